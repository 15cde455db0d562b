package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads one tajmer row into a 13-slot string array, which the accessors read by fixed index. When
 * the table is empty, result stays null and every accessor throws. When the table has rows but the
 * id matches none, every slot is null.
 */
public class DBtajmerById {

  private LFormat df; private TimeDateforms ff;
  private Context context; private String[] result = null; private int counte = 0; private IsNotNull nl = new IsNotNull();
  public DBtajmerById(Context c, int id){
    context=c;
    String sql = "";
    int count = 0;
    ProDb db = new ProDb(context);
    Cursor c1 = null;
    Cursor c2 = null;
    String sqlcheck = "select count(*) as broj from tajmer;";
    c1 = db.selectdb(sqlcheck,c1);
    if(c1!=null){
      if(c1.moveToFirst()) {
        count = c1.getInt(c1.getColumnIndex("broj"));
        counte=count;
      }
      c1.close();
    }
    // The row query is skipped on an empty table, which leaves result null.
    if(count!=0){
      sql= "Select tajmer_ID, tip, startdatachas, stopdatachas, kurs_ID, shofior_ID, kamion_ID, zanulqvane, mestopolojenie, dejnost, odometar, odometric_ID, alarmapredikrajmin "+
           " from tajmer where tajmer_ID="+id+";";
      c2 = db.selectdb(sql,c2);
      if(c2!=null){
        // The array is allocated before moveToFirst, so a missing row yields nulls rather than a
        // null array.
        result= new String[13];
        if(c2.moveToFirst()){
          result[0] = String.valueOf(id);
          result[1] = c2.getString(c2.getColumnIndex("tip"));
          result[2] = c2.getString(c2.getColumnIndex("startdatachas"));
          result[3] = c2.getString(c2.getColumnIndex("stopdatachas"));
          result[4] = c2.getString(c2.getColumnIndex("kurs_ID"));
          result[5] = c2.getString(c2.getColumnIndex("shofior_ID"));
          result[6] = c2.getString(c2.getColumnIndex("kamion_ID"));
          result[7] = c2.getString(c2.getColumnIndex("zanulqvane"));
          result[8] = c2.getString(c2.getColumnIndex("mestopolojenie"));
          result[9] = c2.getString(c2.getColumnIndex("dejnost"));
          result[10] = c2.getString(c2.getColumnIndex("odometar"));
          result[11] = c2.getString(c2.getColumnIndex("odometric_ID"));
          result[12] = c2.getString(c2.getColumnIndex("alarmapredikrajmin"));
        }
        c2.close();
      }
    }
    db.close();
  }

  public DBtajmerById(Context c, int izbor, int id){
    context=c;
    String sql = "";
    if(izbor==1) {
        sql = "Select tajmer_ID, tip, startdatachas, stopdatachas, kurs_ID, shofior_ID, kamion_ID, zanulqvane, mestopolojenie, dejnost, odometar, odometric_ID, alarmapredikrajmin " +
                " from tajmer order by tajmer_ID desc limit 1;";
    }
    int count = 0;
    ProDb db = new ProDb(context);
    Cursor c1 = null;
    Cursor c2 = null;
    String sqlcheck = "select count(*) as broj from tajmer;";
    c1 = db.selectdb(sqlcheck,c1);
    if(c1!=null){
      if(c1.moveToFirst()) {
        count = c1.getInt(c1.getColumnIndex("broj"));
        counte=count;
      }
      c1.close();
    }
    if(count!=0){
      c2 = db.selectdb(sql,c2);
      if(c2!=null){
        result= new String[13];
        if(c2.moveToFirst()){
          // result[0] holds the id argument, not the tajmer_ID of the row fetched by order by desc
          // limit 1.
          result[0] = String.valueOf(id);
          result[1] = c2.getString(c2.getColumnIndex("tip"));
          result[2] = c2.getString(c2.getColumnIndex("startdatachas"));
          result[3] = c2.getString(c2.getColumnIndex("stopdatachas"));
          result[4] = c2.getString(c2.getColumnIndex("kurs_ID"));
          result[5] = c2.getString(c2.getColumnIndex("shofior_ID"));
          result[6] = c2.getString(c2.getColumnIndex("kamion_ID"));
          result[7] = c2.getString(c2.getColumnIndex("zanulqvane"));
          result[8] = c2.getString(c2.getColumnIndex("mestopolojenie"));
          result[9] = c2.getString(c2.getColumnIndex("dejnost"));
          result[10] = c2.getString(c2.getColumnIndex("odometar"));
          result[11] = c2.getString(c2.getColumnIndex("odometric_ID"));
          result[12] = c2.getString(c2.getColumnIndex("alarmapredikrajmin"));
        }
        c2.close();
      }
    }
    db.close();
  }

  /**
   * The total row count of tajmer, not the number of rows matching the id. It is 0 when the table
   * is empty.
   */
  public int count(){
    return counte;
  }

  public String id(){
      return result[0];
  }
  public String tip(){
      return result[1];
  }
  public String startdatachas(){
      return result[2];
  }
  public String stopdatachas(){
      return result[3];
  }
  public String kurs_ID(){
      return result[4];
  }
  public String shofior_ID(){
      return result[5];
  }
  public String kamion_ID(){
      return result[6];
  }
  public String zanulqvane(){
      return result[7];
  }
  public String mestopolojenie(){
      return result[8];
  }
  public String dejnost(){
      return result[9];
  }
  public String odometar(){
      return result[10];
  }
  /**
   * Resolves the stored odometric_ID to a name through DBgetOdometricById. It returns null when
   * the id is null, and throws if the id is not numeric.
   */
  public String odometric(){
    String s = null;
    if (nl.notNull(result[11])) {
      int id = Integer.parseInt(result[11]);
      DBgetOdometricById odom = new DBgetOdometricById(context, id);
      s = odom.ime();
    }
    return s;
  }
  public String alarmapredikrajmin(){
      return result[12];
  }

  /**
   * Returns 0 when the table is empty or the query yields no cursor.
   */
  public int lastID(){
      int count = 0; int ids = 0;
      ProDb db = new ProDb(context);
      Cursor c1 = null;
      Cursor c2 = null;
      String sqlcheck = "select count(*) as broj from tajmer;";
      c1 = db.selectdb(sqlcheck,c1);
      if(c1!=null){
          if(c1.moveToFirst()) {
              count = c1.getInt(c1.getColumnIndex("broj"));
          }
          c1.close();
      }
      if(count!=0){
          String sql = "Select max(tajmer_ID) as ids from tajmer;";
          c2 = db.selectdb(sql,c2);
          if(c2!=null){
              if(c2.moveToFirst()){
                  ids = c2.getInt(c2.getColumnIndex("ids"));
              }
              c2.close();
          }
      }
      db.close();
      return ids;
  }

  public String lastIDdate(){
      int count = 0; String date = null;
      ProDb db = new ProDb(context);
      Cursor c1 = null;
      Cursor c2 = null;
      String sqlcheck = "select count(*) as broj from tajmer;";
      c1 = db.selectdb(sqlcheck,c1);
      if(c1!=null){
          if(c1.moveToFirst()) {
              count = c1.getInt(c1.getColumnIndex("broj"));
          }
          c1.close();
      }
      if(count!=0){
          // DateTime() normalises startdatachas so max compares by time. It returns null when the
          // table is empty.
          String sql = "Select max(DateTime(startdatachas)) as ids from tajmer;";
          c2 = db.selectdb(sql,c2);
          if(c2!=null){
              if(c2.moveToFirst()){
                  date = c2.getString(c2.getColumnIndex("ids"));
              }
              c2.close();
          }
      }
      db.close();
      return date;
  }

  /**
   * The array is sized by a DISTINCT count that uses the same not-NULL filter as the listing
   * query, so the two agree. It returns null when no dejnost is set.
   */
  public String[] allactivities(){
      int count = 0; String[] date=null;
      ProDb db = new ProDb(context);
      Cursor c1 = null;
      Cursor c2 = null;
      String sqlcheck = "select count(DISTINCT(dejnost)) as broj from tajmer where dejnost is not NULL;";
      c1 = db.selectdb(sqlcheck,c1);
      if(c1!=null){
          if(c1.moveToFirst()) {
              count = c1.getInt(c1.getColumnIndex("broj"));
          }
          c1.close();
      }
      if(count!=0){
          String sql = "Select DISTINCT(dejnost) as ids from tajmer where dejnost is not NULL;";
          c2 = db.selectdb(sql,c2);
          if(c2!=null){
              date = new String[count];
              int sss=0;
              if(c2.moveToFirst()){
                  do{
                      date[sss]=c2.getString(c2.getColumnIndex("ids"));
                      sss++;
                  } while(c2.moveToNext());
              }
              c2.close();
          }
      }
      db.close();
      return date;
  }

  public String [][] kursSpinAll(int kursid){
      int count = 0; String[][] alls2 = null;
      ff = new TimeDateforms(context);
      df = new LFormat();
      ProDb db = new ProDb(context);
      Cursor c1 = null;
      Cursor c2 = null;
      String sqlcheck = "select count(*) as broj from tajmer where kurs_ID="+kursid+";";
      c1 = db.selectdb(sqlcheck,c1);
      if(c1!=null){
          if(c1.moveToFirst()) {
              count = c1.getInt(c1.getColumnIndex("broj"));
          }
          c1.close();
      }
      if(count!=0){
          // Local time is formatted as yyyy-MM-dd HH:mm:ss because SQLite strftime('%s') parses
          // that form. A timer with no stop time is measured up to this moment.
          String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
          // Duration in whole hours and remaining minutes; a running timer is measured up to now
          String sql = "Select tajmer_ID, tip, startdatachas, stopdatachas, zanulqvane, mestopolojenie, dejnost, odometar, "+
          "(((strftime('%s',IFNULL(stopdatachas,'"+currentDateandTime+"')))-strftime('%s',startdatachas))/60)/60 as hours, "+
          "((strftime('%s',IFNULL(stopdatachas,DateTime('"+currentDateandTime+"')))-strftime('%s',startdatachas))/60) - " +
          "((((strftime('%s',IFNULL(stopdatachas,DateTime('"+currentDateandTime+"')))-strftime('%s',startdatachas))/60)/60)*60)" +
          " as minuti "+
          " from tajmer where kurs_ID="+kursid+" order by DateTime(startdatachas) DESC, tajmer_ID DESC;";
          // The SQL works in whole seconds with integer division. Example: start 08:00:00, end
          // 10:35:00 gives 9300 s, 155 min, hours 2, minuti 155-120=35. Rows come newest start
          // first, and ties go to the higher tajmer_ID.
          c2 = db.selectdb(sql,c2);
          if(c2!=null){
              // alls keeps the raw column values, with dejnost at 8, hours at 9 and minuti at 10.
              // alls2 keeps the display strings: 0 stop, 1 odometer, 2 activity/location, 3 start,
              // 4 type label, 5 restart mark, 6 duration, 7 id. Both are sized by the earlier
              // count for this kurs_ID.
              String[][] alls = new String[count][11];
              alls2 = new String[count][8];
              int sss=0;
              DBkursById kurs_obj = new DBkursById(context,kursid);
              // kurs column 25 must parse as an int, or this throws NumberFormatException. Kamion
              // column 7 is appended after the odometer value.
              DBkamionById kamion_obj = new DBkamionById(context, Integer.parseInt(kurs_obj.getCol(25)));
              String driving = context.getString(R.string.driving);
              String offduty = context.getString(R.string.offduty);
              String otherwork = context.getString(R.string.otherwork);
              String resting = context.getString(R.string.resting);
              String active = context.getString(R.string.active).toUpperCase();
              String restart = context.getString(R.string.restart).toUpperCase();
              String h = context.getString(R.string.h);
              String min = context.getString(R.string.min);
              if(c2.moveToFirst()){
                  do{
                      alls[sss][7]=c2.getString(c2.getColumnIndex("tajmer_ID"));
                      alls2[sss][7]=alls[sss][7];
                      alls[sss][4]=c2.getString(c2.getColumnIndex("tip"));
                      // tip must not be null or equals throws. Only "1" to "4" get a label; any
                      // other value leaves alls2[sss][4] null.
                      if(alls[sss][4].equals("1")) alls2[sss][4]=driving;
                      if(alls[sss][4].equals("2")) alls2[sss][4]=otherwork;
                      if(alls[sss][4].equals("3")) alls2[sss][4]=resting;
                      if(alls[sss][4].equals("4")) alls2[sss][4]=offduty;
                      alls[sss][3]=c2.getString(c2.getColumnIndex("startdatachas"));
                      alls2[sss][3]=ff.dendatachas(alls[sss][3]);
                      alls[sss][0]=c2.getString(c2.getColumnIndex("stopdatachas"));
                      if(!nl.notNull(alls[sss][0])) {alls2[sss][0]=active;}
                      else {
                          alls2[sss][0]=ff.dendatachas(alls[sss][0]);
                      }
                      alls[sss][5]=c2.getString(c2.getColumnIndex("zanulqvane"));
                      // zanulqvane must not be null. "1" shows the restart mark; anything else
                      // shows a single space.
                      if(alls[sss][5].equals("1")) alls2[sss][5]=restart; else alls2[sss][5]=" ";
                      alls[sss][2]=c2.getString(c2.getColumnIndex("mestopolojenie"));
                      // Empty display fields are a single space rather than null.
                      if(nl.notNull(alls[sss][2])) {alls2[sss][2]=alls[sss][2];} else alls2[sss][2]=" ";
                      alls[sss][8]=c2.getString(c2.getColumnIndex("dejnost"));
                      // When dejnost is set it is uppercased and put in front, as "DEJNOST /
                      // location", or shown alone when there is no location.
                      if(nl.notNull(alls[sss][8])) {
                          if (nl.notNull(alls[sss][2])) {
                              alls2[sss][2] = alls[sss][8].toUpperCase()+" / "+alls2[sss][2];
                          }
                          else if(!nl.notNull(alls[sss][2])){
                              alls2[sss][2] = alls[sss][8].toUpperCase();
                          }
                      }
                      alls[sss][1]=c2.getString(c2.getColumnIndex("odometar"));
                      if(nl.notNull(alls[sss][1])) {alls2[sss][1]=df.formatkmmi(alls[sss][1])+" "+kamion_obj.getCol(7);} else alls2[sss][1]=" ";
                      alls[sss][9]=c2.getString(c2.getColumnIndex("hours"));
                      alls[sss][10]=c2.getString(c2.getColumnIndex("minuti"));
                      // Values 0 to 9 get a leading zero, so 7 becomes "07". Values of 10 or more,
                      // and negative values, stay as they are.
                      if(nl.notNull(alls[sss][9])){
                          int hh = Integer.parseInt(alls[sss][9]);
                          if(hh >= 0 && hh < 10){
                              alls[sss][9] = "0" + alls[sss][9];
                          }
                      }
                      if(nl.notNull(alls[sss][10])){
                          int hh = Integer.parseInt(alls[sss][10]);
                          if(hh >= 0 && hh < 10){
                              alls[sss][10] = "0" + alls[sss][10];
                          }
                      }
                      alls2[sss][6]=alls[sss][9]+h+":"+alls[sss][10]+min;
                      sss++;
                  } while(c2.moveToNext());
              }
              c2.close();
          }
      }
      db.close();
      return alls2;
  }

}
