package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads one tajmer row into a 13-slot string array, which the accessors read by fixed index. When
 * the table is empty, result stays null and every accessor throws. When the table has rows but the
 * id matches none, every slot is null.
 */
public class DBtajmerById {

  private LFormat df; private TimeDateforms ff;
  /**
   * Used for the database, the helper objects and the series labels. It must be non-null when
   * timerTotalDataSumDayGraph runs, since every label goes through context.getString.
   */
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

	
	// Per-day summary for the last seven days: rows 0-9 hold hours and minutes for
	// tip 1, 2, 3, 4 and tip 1 or 2; rows 10-12 hold weekday, day of month and month.
	public String[][] last7daysDriving(int driverid) {
		// Captured once, so every open entry in every query below is measured up to the same
		// instant.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String[][] allse = null; 
		int count = 0;
		int i;
		
		SimpleDateFormat nowf = new SimpleDateFormat("yyyy-MM-dd");
		String nowd = null;
		SimpleDateFormat day, date, month;
		
		Cursor c = null;
		Cursor d = null;
		Cursor d2 = null;
		Cursor d3 = null;
		Cursor d4 = null;
		Cursor d5 = null;
		String sqlcheck = null;
		String sql1 = null;
		String sql2 = null;
		String sql3 = null;
		String sql4 = null;
		String sql5 = null;
		
		String nowd2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		
		Calendar cal = Calendar.getInstance();
		// Start one day ahead because every loop pass steps back a day first, so column 0 is today
		// and column 6 is six days ago.
		cal.add(Calendar.DATE, 1);
		
		ff = new TimeDateforms(context);
		ProDb db = new ProDb(context);
		
		// The window is today and the six days before it, the same days the loop below visits.
		sqlcheck = "select count(Date(startdatachas)) as broj from tajmer where "
				 + "shofior_ID =" + driverid + "  AND (Date(startdatachas) >= Date('"+nowd2+"','-6 day') "
				 + "AND Date(startdatachas) <= Date('"+nowd2+"'));";
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		// With no entries in the seven-day window the method returns null, not a table of zeros.
		if(count != 0)
		{
			
			allse = new String[13][7]; 
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			day = new SimpleDateFormat("EEEE");
			date = new SimpleDateFormat("dd");
			month = new SimpleDateFormat("MMM");
			
			for(i = 0; i < allse[0].length; i++)
			{
				cal.add(Calendar.DATE, -1);
				nowd = nowf.format(cal.getTime());
				
				// An entry with no stopdatachas counts up to now. Total seconds become whole hours
				// and leftover minutes, e.g. 08:00 to 10:45 is 9900 s, 165 min, 2 hours and 165 -
				// 120 = 45 minutes. An entry counts wholly toward the day it started, even if it
				// runs past midnight.
				sql1 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=1 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d = db.selectdb(sql1, d);
				
				if(d!= null)
				{
					if(d.moveToFirst())
					{
						allse[0][i] = d.getString(d.getColumnIndex("hours")); 
						allse[1][i] = d.getString(d.getColumnIndex("drivingm")); 
						
						if(!nl.notNull(allse[0][i]))
						{
							allse[0][i] = "00";
						}
						if(!nl.notNull(allse[1][i]))
						{
							allse[1][i] = "00";
						}
						
						// A value of "0" becomes "00", and any value below 10 gets one leading
						// zero, so a bare "5" becomes "05".
						if(nl.notNull(allse[0][i]))
						{
							 int a = Integer.parseInt(allse[0][i]);
							 
							 if(a < 10)
							 {
								 allse[0][i] = "0"+allse[0][i];
							 }
						}
						
						if(nl.notNull(allse[1][i]))
						{
							 int a = Integer.parseInt(allse[1][i]);
							 
							 if(a < 10)
							 {
								 allse[1][i] = "0"+allse[1][i];
							 }
						}
					}
					d.close();
				}
				
				
				sql2 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=2 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d2 = db.selectdb(sql2, d2);
				
				if(d2!= null)
				{
					if(d2.moveToFirst())
					{
						allse[2][i] = d2.getString(d2.getColumnIndex("hours"));
						allse[3][i] = d2.getString(d2.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[2][i]))
						{
							allse[2][i] = "00";
						}
						if(!nl.notNull(allse[3][i]))
						{
							allse[3][i] = "00";
						}
						
						if(nl.notNull(allse[2][i]))
						{
							 int a = Integer.parseInt(allse[2][i]);
							 
							 if(a < 10)
							 {
								 allse[2][i] = "0"+allse[2][i];
							 }
						}
						
						if(nl.notNull(allse[3][i]))
						{
							 int a = Integer.parseInt(allse[3][i]);
							 
							 if(a < 10)
							 {
								 allse[3][i] = "0"+allse[3][i];
							 }
						}
					}
					d2.close();
				}
				
				
				sql3 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=3 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d3 = db.selectdb(sql3, d3);
				
				if(d3!= null)
				{
					if(d3.moveToFirst())
					{
						allse[4][i] = d3.getString(d3.getColumnIndex("hours"));
						allse[5][i] = d3.getString(d3.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[4][i]))
						{
							allse[4][i] = "00";
						}
						if(!nl.notNull(allse[5][i]))
						{
							allse[5][i] = "00";
						}
						
						if(nl.notNull(allse[4][i]))
						{
							 int a = Integer.parseInt(allse[4][i]);
							 
							 if(a < 10)
							 {
								 allse[4][i] = "0"+allse[4][i];
							 }
						}
						
						if(nl.notNull(allse[5][i]))
						{
							 int a = Integer.parseInt(allse[5][i]);
							 
							 if(a < 10)
							 {
								 allse[5][i] = "0"+allse[5][i];
							 }
						}
						
					}
					d3.close();
				}
				
				
				sql4 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=4 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d4 = db.selectdb(sql4, d4);
				
				if(d4!= null)
				{
					if(d4.moveToFirst())
					{
						allse[6][i] = d4.getString(d4.getColumnIndex("hours"));
						allse[7][i] = d4.getString(d4.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[6][i]))
						{
							allse[6][i] = "00";
						}
						if(!nl.notNull(allse[7][i]))
						{
							allse[7][i] = "00";
						}
						
						if(nl.notNull(allse[6][i]))
						{
							 int a = Integer.parseInt(allse[6][i]);
							 
							 if(a < 10)
							 {
								 allse[6][i] = "0"+allse[6][i];
							 }
						}
						
						if(nl.notNull(allse[7][i]))
						{
							 int a = Integer.parseInt(allse[7][i]);
							 
							 if(a < 10)
							 {
								 allse[7][i] = "0"+allse[7][i];
							 }
						}
					}
					d4.close();
				}
				
				
				// Tip 1 and tip 2 together, as a combined total for the day.
				sql5 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND "
						+ "(tip=1 OR tip=2) AND Date(startdatachas) = Date('"+nowd+"');";
				d5 = db.selectdb(sql5, d5);
				
				if(d5!= null)
				{
					if(d5.moveToFirst())
					{
						allse[8][i] = d5.getString(d5.getColumnIndex("hours"));
						allse[9][i] = d5.getString(d5.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[8][i]))
						{
							allse[8][i] = "00";
						}
						if(!nl.notNull(allse[9][i]))
						{
							allse[9][i] = "00";
						}
						
						if(nl.notNull(allse[8][i]))
						{
							 int a = Integer.parseInt(allse[8][i]);
							 
							 if(a < 10)
							 {
								 allse[8][i] = "0"+allse[8][i];
							 }
						}
						
						if(nl.notNull(allse[9][i]))
						{
							 int a = Integer.parseInt(allse[9][i]);
							 
							 if(a < 10)
							 {
								 allse[9][i] = "0"+allse[9][i];
							 }
						}
					}
					d5.close();
				}
				
				
				
				// cal still holds the day used by this pass's queries, so the labels match the
				// figures in the same column.
				Date datum = cal.getTime();
				
				// Full weekday name, two-digit day of month and short month name, all in the
				// default locale.
				allse[10][i] = day.format(datum);
				allse[11][i] = date.format(datum);
				allse[12][i] = month.format(datum);
				
				
			}
			
			// Fills every cell that no query set, for example when selectdb returns null, so
			// callers never see null inside the table.
			for(int z = 0; z < allse.length; z++)
			{
				for(int y = 0; y < allse[0].length; y++)
				{
					if(!nl.notNull(allse[z][y]))
					{
						allse[z][y] = "00";
					}
				}
			}
			
		}
		
		db.close();				
		
		return allse;
	}
	
	
	/**
	 * Number of timer entries for this driver on this kurs. Returns 0 when the query yields no
	 * cursor.
	 */
	public int kursdriverCount(int driverid,int kursid) {
		ProDb db = new ProDb(context);
		Cursor c = null;
		
		String sqlcheck = null;
		int count = 0;
		
		sqlcheck = "select count(*) as broj from tajmer where "
				 + "shofior_ID =" + driverid + "  AND kurs_ID="+kursid+" ;";
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		db.close();
		
		return count;
	}
	
	
	/**
	 * Total number of timer entries, for all drivers.
	 */
	public int timerCount() {
		ProDb db = new ProDb(context);
		Cursor c = null;
		
		String sqlcheck = null;
		int count = 0;
		
		sqlcheck = "select count(*) as broj from tajmer ;";
		
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		db.close();
		
		return count;
	}
	
	/**
	 * Builds display rows for the latest timer entries. Columns: 0 stop time or ACTIVE, 1 odometer
	 * with the truck's column 7, 2 activity and location, 3 start time, 4 tip label, 5 restart
	 * marker, 6 duration, 7 tajmer_ID. Returns null when the table is empty.
	 */
	public String[][] bezkursSpinAll() {
		int count = 0;
		String[][] allse = null; 
		String[][] alls = null; 
		
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		
		String sqlcheck = "select count(*) as broj from tajmer ;";
		
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		
		if(count != 0)
		{
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			String sql = null;
			int i;
			
			
			// Newest start first. Entries with the same start are ordered by tajmer_ID, highest
			// first.
			sql = "Select tajmer_ID, tip, startdatachas, stopdatachas, kamion_ID, zanulqvane, mestopolojenie, dejnost, odometar, "
					+ "(((strftime('%s',IFNULL(stopdatachas,'"+now+"')))-strftime('%s',startdatachas))/60)/60 as hours, "
					+ "((strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))-strftime('%s',startdatachas))/60) - "
					+ "((((strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))-strftime('%s',startdatachas))/60)/60)*60)"
					+ " as minuti "
					+ " from tajmer order by DateTime(startdatachas) DESC, tajmer_ID DESC LIMIT 30;";
			
			d = db.selectdb(sql, d);
			
			if(d != null)
			{
				// Both arrays are sized by the total row count, but the query returns at most 30
				// rows. When there are more than 30 entries, the rows past the 30th stay null.
				alls = new String[count][11]; 
				allse = new String[count][8]; 
				
				i = 0;
				String delo = context.getString(R.string.driving);
				String nadselo = context.getString(R.string.offduty);
				String rabota = context.getString(R.string.otherwork);
				String pochivka = context.getString(R.string.resting);
				String aktiven = context.getString(R.string.active).toUpperCase();
				String restart = context.getString(R.string.restart).toUpperCase();
				String chasova = context.getString(R.string.h);
				String minutna = context.getString(R.string.min);
				
				if(d.moveToFirst())
				{
					do
					{
						alls[i][7] = d.getString(d.getColumnIndex("tajmer_ID")); 
						allse[i][7] = alls[i][7];
						
						alls[i][4] = d.getString(d.getColumnIndex("tip")); 
						
						// Tip 1 is driving, 2 other work, 3 resting, 4 off duty. Any other value
						// leaves column 4 null.
						if(alls[i][4].equals("1"))
						{
							allse[i][4] = delo;
						}
						if(alls[i][4].equals("2"))
						{
							allse[i][4] = rabota;
						}
						if(alls[i][4].equals("3"))
						{
							allse[i][4] = pochivka;
						}
						if(alls[i][4].equals("4"))
						{
							allse[i][4] = nadselo;
						}
						
						alls[i][3] = d.getString(d.getColumnIndex("startdatachas"));
						allse[i][3] = ff.dendatachas(alls[i][3]);
						
						
						alls[i][0] = d.getString(d.getColumnIndex("stopdatachas")); 
						if(!nl.notNull(alls[i][0]))
						{
							allse[i][0] = aktiven;
						}
						else
						{
							allse[i][0] = ff.dendatachas(alls[i][0]);
						}
						
						alls[i][5] = d.getString(d.getColumnIndex("zanulqvane")); 
						if(alls[i][5].equals("1"))
						{
							allse[i][5] = restart;
						}
						else
						{
							allse[i][5] = " ";
						}
						
						alls[i][2] = d.getString(d.getColumnIndex("mestopolojenie")); 
						if(nl.notNull(alls[i][2]))
						{
							allse[i][2] = alls[i][2];
						}
						else
						{
							allse[i][2] = " ";
						}
						
						// Activity is upper-cased and put before the location with " / ". With no
						// location, the activity alone is used.
						alls[i][8] = d.getString(d.getColumnIndex("dejnost")); 
						if(nl.notNull(alls[i][8]))
						{
							if(nl.notNull(alls[i][2]))
							{
								allse[i][2] = alls[i][8].toUpperCase()+" / "+allse[i][2];
							}
							else if(!nl.notNull(alls[i][2]))
							{
								allse[i][2] = alls[i][8].toUpperCase();
							}
						}
						
						alls[i][1] = d.getString(d.getColumnIndex("odometar")); 
						String kamionid = d.getString(d.getColumnIndex("kamion_ID")); 
						// A blank odometer or truck id gives a single space. A truck id of zero or
						// less leaves column 1 null.
						if(!nl.notNull(alls[i][1]) || !nl.notNull(kamionid))
						{
							allse[i][1] = " ";
						}
						else
						{
							int kk = Integer.parseInt(kamionid);
							if(kk > 0)
							{
								DBkamionById kamion_obj = new DBkamionById(context,kk);
								allse[i][1] = df.formatkmmi(alls[i][1]) +" "+ kamion_obj.getCol(7);
							}
						}
						
						alls[i][9] = d.getString(d.getColumnIndex("hours")); 
						alls[i][10] = d.getString(d.getColumnIndex("minuti")); 
						
						// Only values from 0 to 9 get a leading zero, so a negative duration keeps
						// its sign as it is.
						if(nl.notNull(alls[i][9]))
						{
							 int hh = Integer.parseInt(alls[i][9]);
							 
							 if(hh >= 0 && hh <10)
							 {
								 alls[i][9] = "0"+alls[i][9];
							 }
						}
						if(nl.notNull(alls[i][10]))
						{
							 int hh = Integer.parseInt(alls[i][10]);
							 
							 if(hh >= 0 && hh < 10)
							 {
								 alls[i][10] = "0"+alls[i][10];
							 }
						}
						
						// For example, 2 hours and 5 minutes gives "02" + h + ":" + "05" + min,
						// using the localized unit strings.
						allse[i][6] = alls[i][9]+chasova+":"+alls[i][10]+minutna;
						
						i++;
					}while(d.moveToNext());
				}
				d.close();
			}
		}
		
		db.close();
		
		return allse;
	}
	
	
	/**
	 * Returns the shofior_ID of the entry with the latest start, or 0 when the table is empty or
	 * nothing matches.
	 */
	public int driverLastID() {
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		String sql = null;
		String sqlcheck = null;
		int count = 0;
		
		sqlcheck = "select count(*) as broj from tajmer ;";
		
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		
		int drvid = 0;
		
		if(count != 0)
		{
			// This compares the stored text with DateTime() output, so only rows stored in that
			// exact format can match. When several rows share the latest start, the first row
			// returned is used.
			sql = "Select shofior_ID from tajmer where startdatachas = "
					+ "(Select max(DateTime(startdatachas)) from tajmer);";
			d = db.selectdb(sql, d);
			
			if(d != null)
			{
				if(d.moveToFirst())
				{
					drvid = d.getInt(d.getColumnIndex("shofior_ID")); 
				}
				d.close();
			}
		}
		
		db.close();
		
		return drvid;
	}

/**
 * Builds SQL over the tajmer table and turns the rows into display strings for the timer list, its
 * summary and a single timer.
 */
//************************** show ALL by Kamion or Shofior ******************************************************
    public String[][] showTimerAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway)
    {

        ProDb db;
        Cursor c=null;
        Cursor d=null;

        int i,hh,aaa;

        int count=0;
        String driving,otherwork,resting,hStr,offduty;
        String activeStr,restartStr;
        String minuti;

        String[] odom;

        String[][] alls2=null;
        String[][] alls=null;

        ff=new TimeDateforms(context);
        df=new LFormat();

        db=new ProDb(context);

        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from tajmer ");
        // WHERE is opened under the same conditions that later append a filter, so the count query
        // and the row query stay in step.
        if(nl.notNull(startdate) || nl.notNull(finishdate)|| (where>0 && whoid>0) || pokakvo==1) {
            sbb.append(" WHERE ");
        }

        if(pokakvo==0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                // Single quotes are doubled so the date stays inside its SQL string literal.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }

            // AND is needed only when a date condition has already been written before the truck
            // or driver id.
            if((where==1 || where==2) && whoid > 0)
            {
                if(nl.notNull(startdate) || nl.notNull(finishdate)){
                    sbb.append(" AND ");
                }
            }

            if(whoid > 0)
            {
                if (where==1)
                {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }  else if(pokakvo==1)
        {  sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        // The count is read first because it sizes the result arrays below; the row query repeats
        // the same filter so it yields the same number of rows.
        c=db.selectdb(sbb.toString(),c);

        if (c!=null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // With no matching timers the method returns null rather than an empty array.
        if (count!=0) {
            // Device local time used as the end of any timer whose stopdatachas is still null, so
            // running timers count up to now.
            String timestampa=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            // duration in hours, seconds and remaining minutes; a running timer counts up to now
            StringBuilder sb=new StringBuilder();
            sb.append("Select tajmer_ID, tip, startdatachas, stopdatachas, zanulqvane, mestopolojenie, dejnost, odometar, odm.odometric as odometric, ");
            // Whole hours by integer division of the seconds, e.g. 9000 s / 60 / 60 = 2.
            sb.append("(((strftime('%s',IFNULL(stopdatachas,'");
            sb.append(timestampa);
            sb.append("')))-strftime('%s',startdatachas))/60)/60 as hours, ");

            sb.append("(((strftime('%s',IFNULL(stopdatachas,'");
            sb.append(timestampa);
            // Raw duration in seconds, kept so ORDER BY difvr sorts by exact length.
            sb.append("')))-strftime('%s',startdatachas))) as difvr, ");

            // Minutes left over after the whole hours, e.g. 9000 s gives 150 min - 2*60 = 30.
            sb.append("((strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(timestampa);
            sb.append("')))-strftime('%s',startdatachas))/60) - ((((strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(timestampa);
            sb.append("')))-strftime('%s',startdatachas))/60)/60)*60) ");
            sb.append(" as minuti ");
            // odometrics is reached through the truck, so the odometer unit comes from the truck's
            // setting.
            sb.append(" from tajmer left join kamion as kam using(kamion_ID) left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

            if(nl.notNull(startdate) || nl.notNull(finishdate)|| (where>0 && whoid>0) || pokakvo==1)
            {sb.append(" WHERE ");}

            if(pokakvo==0)
            {
                if(nl.notNull(startdate)) {
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");}
                if(nl.notNull(finishdate)) {
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");}

                if((where==1 || where==2) && whoid > 0)
                {
                    if(nl.notNull(startdate) || nl.notNull(finishdate)){
                        sb.append(" AND ");
                    }
                }
                if(whoid > 0){
                    if (where==1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if(where==2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }

            }  else if(pokakvo==1){
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            // orderby 0 to 3 picks the sort column; orderway 0 is ASC and 1 is DESC.
            if(orderby==0){
                sb.append(" ORDER BY DateTime(startdatachas) ");
            } else if(orderby==1){
                sb.append(" ORDER BY tip ");
            } else if(orderby==2){
                sb.append(" ORDER BY zanulqvane ");
            } else if(orderby==3){
                sb.append(" ORDER BY difvr ");
            }

            if(orderway==0){
                sb.append(" ASC ");
            } else if(orderway==1){
                sb.append(" DESC ");
            }
            sb.append(";");

            d=db.selectdb(sb.toString(),d);
            if(d!=null)
            {
                // alls holds raw column values and alls2 the display text, indexed alike: 0 stop,
                // 1 odometer, 2 activity and location, 3 start, 4 type, 5 restart, 6 duration, 7
                // id.
                aaa=11;
                alls=new String[count][aaa];
                alls2=new String[count][9];
                i=0;

                driving=context.getString(R.string.driving);
                offduty=context.getString(R.string.offduty);
                otherwork=context.getString(R.string.otherwork);
                resting=context.getString(R.string.resting);
                activeStr=context.getString(R.string.active).toUpperCase();
                restartStr=context.getString(R.string.restart).toUpperCase();
                hStr=context.getString(R.string.h);
                minuti=context.getString(R.string.min);

                odom=new String[count];
                if (d.moveToFirst()) {
                    do {
                        // The unit text is kept per row because it is appended to the odometer
                        // value below.
                        odom[i]=d.getString(d.getColumnIndex("odometric"));

                        alls[i][7]=d.getString(d.getColumnIndex("tajmer_ID"));
                        alls2[i][7]=alls[i][7];

                        alls[i][4]=d.getString(d.getColumnIndex("tip"));
                        // Only types 1 to 4 get a label; any other value leaves the display cell
                        // null.
                        if(alls[i][4].equals("1")){
                            alls2[i][4]=driving;
                        }
                        if(alls[i][4].equals("2")){
                            alls2[i][4]=otherwork;
                        }
                        if(alls[i][4].equals("3")){
                            alls2[i][4]=resting;
                        }
                        if(alls[i][4].equals("4")){
                            alls2[i][4]=offduty;
                        }

                        alls[i][3]=d.getString(d.getColumnIndex("startdatachas"));
                        alls2[i][3]=ff.dendatachas(alls[i][3]);

                        alls[i][0]=d.getString(d.getColumnIndex("stopdatachas"));
                        // A null stop time marks a timer that is still running.
                        if(!nl.notNull(alls[i][0])){
                            alls2[i][0]=activeStr;
                        } else {
                            alls2[i][0]=ff.dendatachas(alls[i][0]);
                        }

                        alls[i][5]=d.getString(d.getColumnIndex("zanulqvane"));
                        if(alls[i][5].equals("1")){
                            alls2[i][5]=restartStr;
                        } else {
                            alls2[i][5]=" ";
                        }

                        alls[i][2]=d.getString(d.getColumnIndex("mestopolojenie"));
                        if(nl.notNull(alls[i][2])){
                            alls2[i][2]=alls[i][2];
                        } else {
                            alls2[i][2]=" ";
                        }

                        // The activity is shown upper-case in front of the location as "ACTIVITY /
                        // location"; when there is no location it replaces the blank placeholder.
                        alls[i][8]=d.getString(d.getColumnIndex("dejnost"));
                        if(nl.notNull(alls[i][8])) {
                            if (nl.notNull(alls[i][2])) {
                                alls2[i][2] = alls[i][8].toUpperCase() + " / " + alls2[i][2];
                            } else if(!nl.notNull(alls[i][2])){
                                alls2[i][2] = alls[i][8].toUpperCase();
                            }
                        }

                        alls[i][1]=d.getString(d.getColumnIndex("odometar"));
                        if(nl.notNull(alls[i][1])){
                            alls2[i][1]=df.formatkmmi(alls[i][1]) + " " + odom[i];
                        } else {
                            alls2[i][1]=" ";
                        }

                        alls[i][9]=d.getString(d.getColumnIndex("hours"));
                        alls[i][10]=d.getString(d.getColumnIndex("minuti"));

                        // Single-digit values are zero-padded, e.g. "5" becomes "05"; negative
                        // values are left as they are.
                        if(nl.notNull(alls[i][9])){
                            hh=Integer.parseInt(alls[i][9]);
                            if (hh>=0 && hh<10){
                                alls[i][9]= "0" + alls[i][9];
                            }
                        }

                        if(nl.notNull(alls[i][10])){
                            hh=Integer.parseInt(alls[i][10]);
                            if (hh>=0 && hh<10){
                                alls[i][10]= "0" + alls[i][10];
                            }
                        }

                        // Joins padded hours and minutes with the localized unit strings, e.g.
                        // "02" + h + ":" + "30" + min.
                        alls2[i][6] =  alls[i][9] + hStr + ":" + alls[i][10] + minuti;
                        i++;
                    }  while(d.moveToNext());
                }
                d.close();
            }
        }

        db.close();
        return alls2;
    }


    /**
     * Returns one text block: the number of timers found, then total, worked, driving, other work,
     * resting and off duty durations.
     */
    public String showTimerAllSum(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway)
    {

        ProDb db;

        Cursor c=null;
        Cursor d=null;
        int count=0;

        // Row 0 holds hours and row 1 minutes per category index; row 2 holds the labelled line
        // for that category.
        String[][] alls=new String[3][6];
        ff=new TimeDateforms(context);
        df=new LFormat();

        db=new ProDb(context);
        String driving=context.getString(R.string.driving);
        String worked=context.getString(R.string.worked);
        String total=context.getString(R.string.timertimetotal);
        String offduty=context.getString(R.string.offduty);
        String otherwork=context.getString(R.string.otherwork);
        String resting=context.getString(R.string.resting);
        context.getString(R.string.active).toUpperCase();
        context.getString(R.string.restart).toUpperCase();
        String hStr=context.getString(R.string.h);
        String minuti=context.getString(R.string.min);

        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from tajmer ");
        if(nl.notNull(startdate) || nl.notNull(finishdate)|| (where>0 && whoid>0) || pokakvo==1) {
            sbb.append(" WHERE ");
        }

        if(pokakvo==0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }

            if((where==1 || where==2) && whoid > 0)
            {
                if(nl.notNull(startdate) || nl.notNull(finishdate)){
                    sbb.append(" AND ");
                }
            }

            if(whoid > 0)
            {
                if (where==1)
                {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }  else if(pokakvo==1)
        {  sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c=db.selectdb(sbb.toString(),c);

        if (c!=null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count!=0) {
            String timestampa=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            StringBuilder sb=new StringBuilder();

            // 0-3: one timer type each, 4: worked (driving + other work), 5: all types
            for(int i=0; i<6; i++) {
                sb.append("Select  ");

                // Seconds are summed across all matching timers before splitting into hours and
                // minutes, e.g. 3600 s + 5400 s = 9000 s gives 2 h 30 min; ifnull gives '00' when
                // no row matches.
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(timestampa);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(timestampa);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(timestampa);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
                sb.append(" from tajmer ");
                // WHERE is always written here because the tip condition always comes first, so
                // every later filter starts with AND.
                sb.append(" WHERE ");
                if(i<4){
                    sb.append(" tip=");
                    sb.append(i+1);
                    sb.append(" ");
                } else if(i==4){
                    sb.append("(tip=1 OR tip=2)");
                    sb.append(" ");
                } else if(i==5){
                    sb.append("(tip=1 OR tip=2 OR tip=3 OR tip=4)");
                    sb.append(" ");
                }

                if(pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate.replace("'", "''"));
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate.replace("'", "''"));
                        sb.append("') ");

                    }
                    if((where==1 || where==2) && whoid > 0)
                    {
                        sb.append(" AND ");
                    }
                    if(whoid > 0){
                        if (where==1)
                        {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if(where==2)
                        {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }

                }  else if(pokakvo==1){
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");

                }
                sb.append(";");
                d=db.selectdb(sb.toString(),d);

                if(d!=null)
                {

                    if (d.moveToFirst()) {
                        alls[0][i]=d.getString(d.getColumnIndex("whours"));
                        alls[1][i]=d.getString(d.getColumnIndex("wmin"));

                        int m;
                        if(nl.notNull(alls[0][i])){
                            m=Integer.parseInt(alls[0][i]);

                            // Values under 10 are zero-padded; larger ones go through formatkmmi.
                            if (m<10){
                                alls[0][i]= "0" + m;
                            } else  if (m>=10){
                                alls[0][i]=df.formatkmmi(alls[0][i]);
                            }
                        }

                        if(nl.notNull(alls[1][i])){
                            m=Integer.parseInt(alls[1][i]);
                            if (m<10){
                                alls[1][i]= "0" + m;
                            } else if (m>=10){
                                alls[1][i]=df.formatkmmi(alls[1][i]);
                            }

                        }


                        if(i==0){
                            alls[2][i]=driving  + " " + alls[0][i] + hStr + ":" + alls[1][i] + minuti;
                        } else if (i==1) {
                            alls[2][i]=otherwork + " " + alls[0][i] + hStr + ":" + alls[1][i] + minuti;
                        }else if (i==2){
                            alls[2][i]=resting + " " + alls[0][i] + hStr + ":" + alls[1][i] + minuti;
                        } else if (i==3){
                            alls[2][i]=offduty + " " + alls[0][i] + hStr + ":" + alls[1][i] + minuti;
                        } else if (i==4){
                            alls[2][i]=worked + " "+ alls[0][i] + hStr + ":" + alls[1][i] + minuti;
                        } else if (i==5){
                            alls[2][i]=total + " " + alls[0][i] + hStr + ":" + alls[1][i] + minuti;
                        }
                    }
                    // The builder is reused across the six categories, so it is emptied before the
                    // next query is built.
                    sb.delete(0,sb.length());
                    d.close();
                }
            }
        }

        String found=context.getString(R.string.found);
        // The lines appear in a different order from the array indexes: total (5) and worked (4)
        // come before the single types (0 to 3).
        String res=found + " " + df.formatkmmi(String.valueOf(count)) + "\n" + alls[2][5] + "\n" + alls[2][4] + "\n" + alls[2][0] + "\n" + alls[2][1] + "\n" + alls[2][2] + "\n" + alls[2][3];
        db.close();
        return res;
    }

    /**
     * Returns a 2 x 12 table: row 0 holds upper-case headers and row 1 the values for the given
     * timer in the same columns.
     */
    public String[][] showRunID(int tajmerid)
    {

        ProDb db;

        String sql;
        String km;
        int count=0;

        String[][] alls=new String[2][12];

        ff=new TimeDateforms(context);
        df=new LFormat();
        Cursor c=null;
        Cursor d=null;
        db=new ProDb(context);
        alls[0][0]=context.getString(R.string.timertype).toUpperCase();
        alls[0][1]=context.getString(R.string.start).toUpperCase();
        alls[0][2]=context.getString(R.string.stop).toUpperCase();
        alls[0][3]=context.getString(R.string.time).toUpperCase();
        alls[0][4]=context.getString(R.string.restart).toUpperCase();
        alls[0][5]=context.getString(R.string.run).toUpperCase();
        alls[0][6]=context.getString(R.string.driver).toUpperCase();
        alls[0][7]=context.getString(R.string.truck).toUpperCase();
        alls[0][8]=context.getString(R.string.truckodometer).toUpperCase();
        alls[0][9]=context.getString(R.string.location).toUpperCase();
        alls[0][10]=context.getString(R.string.activitytim).toUpperCase();
        alls[0][11]=context.getString(R.string.editeddateandtime).toUpperCase();

        context.getString(R.string.restart).toUpperCase();
        String hStr=context.getString(R.string.h);
        String minuti=context.getString(R.string.min);
        String activeStr=context.getString(R.string.active).toUpperCase();
        // The count covers the whole table, not the requested id; it only decides whether the
        // detail query runs at all. An unknown id leaves row 1 all null.
        sql="Select count(*) as broj from tajmer;";

        c=db.selectdb(sql,c);

        if (c!=null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count>0) {
            String timestampa=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            String driving=context.getString(R.string.driving);
            String otherwork=context.getString(R.string.otherwork);
            String resting=context.getString(R.string.resting);
            String offduty=context.getString(R.string.offduty);
            // Same hour and minute arithmetic as the list, with '00' when a part is null; running
            // timers again count up to the current local time.
            String sql3="Select  ifnull((((strftime('%s',IFNULL(stopdatachas,'" + timestampa + "')))-strftime('%s',startdatachas))/60)/60,'00') as hours, " +
                    "(((strftime('%s',IFNULL(stopdatachas,'" + timestampa + "')))-strftime('%s',startdatachas))) as difvr, " +
                    "ifnull(((strftime('%s',IFNULL(stopdatachas,DateTime('" + timestampa + "')))-strftime('%s',startdatachas))/60) - ((((strftime('%s',IFNULL(stopdatachas,DateTime('" + timestampa + "')))-strftime('%s',startdatachas))/60)/60)*60),'00')  as minuti, " +
                    "tip, tajmer.editeddate as editeddate, startdatachas, stopdatachas, zanulqvane, kurs_ID, (sh.ime ||' '|| sh.familia) as shofior, (kam.regnomer) as kamion, ods.odometric as odom, odometar, mestopolojenie, dejnost " +
                    " from tajmer  " +
                    "left join kamion as kam using(kamion_ID)  left join kamion as kam2 using(kamion_ID) left join odometrics  as ods on kam2.odometric_ID=ods.odometric_ID  left join shofior as sh using(shofior_ID)  " +
                    "where tajmer_ID=" + tajmerid + ";";
            d=db.selectdb(sql3,d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    alls[1][0]=d.getString(d.getColumnIndex("tip"));
                    if(nl.notNull(alls[1][0])){
                        if(alls[1][0].equals("1")) {
                            alls[1][0]=driving;
                        } else if(alls[1][0].equals("2")) {
                            alls[1][0]=otherwork;
                        } else if(alls[1][0].equals("3")) {
                            alls[1][0]=resting;
                        } else if(alls[1][0].equals("4")) {
                            alls[1][0]=offduty;
                        }
                    }
                    alls[1][1]=d.getString(d.getColumnIndex("startdatachas"));
                    if(nl.notNull(alls[1][1])) {
                        alls[1][1]=ff.dendatachas(alls[1][1]);
                    }
                    alls[1][2]=d.getString(d.getColumnIndex("stopdatachas"));
                    if(nl.notNull(alls[1][2])) {
                        alls[1][2]=ff.dendatachas(alls[1][2]);
                    } else if(!nl.notNull(alls[1][2])){
                        alls[1][2]=activeStr;
                    }
                    km = d.getString(d.getColumnIndex("odom"));
                    String hh=d.getString(d.getColumnIndex("hours"));
                    String mm=d.getString(d.getColumnIndex("minuti"));
                    // The duration is shown only when both hours and minutes are present.
                    if(nl.notNull(hh) && nl.notNull(mm)) {
                        alls[1][3] = df.formatkmmi(hh) + hStr + ":" + df.formatkmmi(mm) + minuti;
                    }
                    alls[1][4]=d.getString(d.getColumnIndex("zanulqvane"));
                    String[] yn=context.getResources().getStringArray(R.array.yesno);
                    // zanulqvane 0 and 1 map to index 0 and 1 of the yesno array; other values are
                    // shown raw.
                    if(alls[1][4].equals("0")){
                        alls[1][4]=yn[0];
                    } else if(alls[1][4].equals("1")){
                        alls[1][4]=yn[1];
                    }

                    // kurs_ID is shown as the raw id.
                    alls[1][5]=d.getString(d.getColumnIndex("kurs_ID"));
                    alls[1][6]=d.getString(d.getColumnIndex("shofior"));
                    alls[1][7]=d.getString(d.getColumnIndex("kamion"));
                    alls[1][8]=d.getString(d.getColumnIndex("odometar"));
                    if(nl.notNull(alls[1][8])) {
                        // The truck's odometer unit is appended directly after the formatted
                        // reading.
                        alls[1][8]=df.formatkmmi(alls[1][8]) + km;
                    }
                    alls[1][9]=d.getString(d.getColumnIndex("mestopolojenie"));
                    alls[1][10]=d.getString(d.getColumnIndex("dejnost"));
                    alls[1][11]=d.getString(d.getColumnIndex("editeddate"));
                    if(nl.notNull(alls[1][11])) {
                        alls[1][11]=ff.datachas(alls[1][11]);
                    }

                }
                d.close();
            }
        }
        db.close();

        return alls;
    }

    // Deletes, searches and sums up the timer (tajmer) records.
    /**
     * Doubles single quotes so a value placed inside a '...' SQL literal cannot end it early, so
     * O'Neil becomes O''Neil. Null stays null, and the callers test it with notNull before use.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Opens its own database handle for the delete and closes it afterwards.
     */
    public void removeIDLog(int id) {
        ProDb db;
        db = new ProDb(context);
        // The id is passed as a bound argument, and only the row with that tajmer_ID is removed.
        db.deletedb("tajmer", "tajmer_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public String[][] searchTimerAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid,
                                     int orderby, int orderway, String tofind_str) {
        String s = Txtchk.check(tofind_str);
        startdate = sqlText(startdate);
        finishdate = sqlText(finishdate);
        StringBuilder sbb = new StringBuilder();
        String[][] alls2 = null;
        int i = 0;
        int recbr = 0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db;
        db = new ProDb(context);
        Cursor c = null, d = null;

        // The count runs first so the result arrays can be sized, and so the detail query is
        // skipped entirely when nothing matches. The joins are needed because the search text also
        // matches driver names and registration numbers.
        sbb.append(" select count(*) as broj from tajmer as t ");

        sbb.append(" left join kamion as kam on t.kamion_ID=kam.kamion_ID ");

        sbb.append(" left join shofior as sh on t.shofior_ID=sh.shofior_ID ");

        //--search syntax
        sbb.append(" WHERE ");
        // The search text is matched against eight columns. ESCAPE '\\' in Java source is a single
        // backslash in SQL, which lets an escaped % or _ match literally.
        sbb.append(" (t.tajmer_ID LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.kurs_ID LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh.ime LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh.familia LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kam.regnomer LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.mestopolojenie LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.dejnost LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.odometar LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' ) ");
        // The AND is added only when one of the branches below will append a condition. These
        // tests must stay in step with those branches, or the WHERE ends in a bare AND or joins
        // two conditions without one.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" AND ");
        }

        // pokakvo 0 filters by dates and optionally by truck or driver. pokakvo 1 filters only by
        // kurs_ID and ignores dates, where and whoid.
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                // Date() compares calendar days only, so both bounds include the whole day. A
                // timer started at 23:59 on finishdate still matches.
                sbb.append(" Date(t.startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(t.startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            // This joins the date condition to the truck or driver condition, and only when a date
            // condition was actually written.
            if (((where == 1) || (where) == 2) && whoid > 0) {
                if ((nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sbb.append(" AND ");
                }
            }

            // whoid is used only when it is positive, with where 1 selecting a truck and where 2
            // selecting a driver.
            if ((whoid) > 0) {
                if (where == 1) { //kamion
                    sbb.append(" t.kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
                else if (where == 2) { //shofior
                    sbb.append(" t.shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }

            }

        } //pokakvo 0
        else if (pokakvo == 1) {
            // kursid is appended as an int, so no quoting is needed.
            sbb.append(" t.kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        } //pokakvo 1

        //--search syntax END
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                recbr = c.getInt(c.getColumnIndex("broj"));
            } //if c
            c.close();
        }

        //--------search syntax
        if (recbr != 0) {
            // The current time is captured once, so every expression in the statement measures
            // open timers (null stopdatachas) against the same instant.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            sbb.setLength(0);
            sbb.append("Select tajmer_ID, tip, startdatachas, stopdatachas, zanulqvane, mestopolojenie, dejnost, odometar, odm.odometric as odometric, ");
            // strftime('%s') turns each timestamp into seconds. Open timers count up to now, and
            // SQLite's integer division truncates to whole hours, so 9000 s gives 150 min and then
            // 2 h.
            sbb.append("(((strftime('%s',IFNULL(stopdatachas,'");
            sbb.append(now);
            sbb.append("')))-strftime('%s',startdatachas))/60)/60 as hours, ");
            sbb.append("(((strftime('%s',IFNULL(stopdatachas,'");
            sbb.append(now);
            sbb.append("')))-strftime('%s',startdatachas))) as difvr, ");
            sbb.append("((strftime('%s',IFNULL(stopdatachas,DateTime('");
            sbb.append(now);
            // Minutes left over after whole hours are taken out, for example 150 min - 2*60 = 30.
            // The result stays in 0-59 whenever the stop time is not before the start time.
            sbb.append("')))-strftime('%s',startdatachas))/60) - ((((strftime('%s',IFNULL(stopdatachas,DateTime('");
            sbb.append(now);
            sbb.append("')))-strftime('%s',startdatachas))/60)/60)*60) ");
            sbb.append(" as minuti ");
            // odometrics is joined only to read the odometric label shown after each odometer
            // value.
            sbb.append(" from tajmer as t left join kamion as kam on t.kamion_ID=kam.kamion_ID left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sbb.append(" left join shofior as sh on t.shofior_ID=sh.shofior_ID ");

            //--search syntax
            sbb.append(" WHERE ");
            sbb.append(" (t.tajmer_ID LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" t.kurs_ID LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" sh.ime LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" sh.familia LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" kam.regnomer LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" t.mestopolojenie LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" t.dejnost LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" t.odometar LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' ) ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sbb.append(" AND ");
            }

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sbb.append(" Date(t.startdatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(t.startdatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }

                if (((where == 1) || (where) == 2) && whoid > 0) {
                    if ((nl.notNull(startdate) || nl.notNull(finishdate))) {
                        sbb.append(" AND ");
                    }
                }

                if ((whoid) > 0) {
                    if (where == 1) { //kamion
                        sbb.append(" t.kamion_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
                    else if (where == 2) { //shofior
                        sbb.append(" t.shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }

                }

            } //pokakvo 0
            else if (pokakvo == 1) {
                sbb.append(" t.kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            } //pokakvo 1

            //----------sort
            if (orderby == 0) {
                // orderby 0-3 picks start time, tip, restart flag or duration. orderway 0 sorts
                // ascending and 1 descending.
                sbb.append(" ORDER BY DateTime(startdatachas) ");
            }
            else if (orderby == 1) {
                sbb.append(" ORDER BY tip ");
            }
            else if (orderby == 2) {
                sbb.append(" ORDER BY zanulqvane ");
            }
            else if (orderby == 3) {
                // difvr is the duration in seconds, so this orders by how long each timer ran.
                sbb.append(" ORDER BY difvr ");
            }

            if (orderway == 0) {
                sbb.append(" ASC ");
            }
            else if (orderway == 1) {
                sbb.append(" DESC ");
            }
            //----------sort END
            //--search syntax END
            sbb.append(";");
            d = db.selectdb(sbb.toString(), d);

            if (d != null) {

                // raw column values
                String[][] alls = new String[recbr][11];
                // values formatted for display
                alls2 = new String[recbr][9];
                String driving = context.getString(R.string.driving);
                String offduty = context.getString(R.string.offduty);
                String otherwork = context.getString(R.string.otherwork);
                String resting = context.getString(R.string.resting);
                String active = context.getString(R.string.active).toUpperCase();
                String restart = context.getString(R.string.restart).toUpperCase();
                String h = context.getString(R.string.h);
                String min = context.getString(R.string.min);

                String[] odom = new String[recbr];

                int n0 = 0;
                i = 0;

                if (d.moveToFirst()) {
                    do {
                        // The unit label is kept per row because each timer can belong to a
                        // different truck.
                        odom[i] = d.getString(d.getColumnIndex("odometric"));
                        alls[i][7] = d.getString(d.getColumnIndex("tajmer_ID"));
                        alls2[i][7] = alls[i][7];
                        // tip: 1 driving, 2 other work, 3 resting, 4 off duty
                        alls[i][4] = d.getString(d.getColumnIndex("tip"));

                        // Only tip values 1 to 4 get a label. Any other value leaves alls2[i][4]
                        // null.
                        if (alls[i][4].equals("1")) {
                            alls2[i][4] = driving;
                        }

                        if (alls[i][4].equals("2")) {
                            alls2[i][4] = otherwork;
                        }

                        if (alls[i][4].equals("3")) {
                            alls2[i][4] = resting;
                        }

                        if (alls[i][4].equals("4")) {
                            alls2[i][4] = offduty;
                        }


                        alls[i][3] = d.getString(d.getColumnIndex("startdatachas"));
                        alls2[i][3] = ff.dendatachas(alls[i][3]);
                        alls[i][0] = d.getString(d.getColumnIndex("stopdatachas")); //stopdatachas

                        // A null stop time means the timer is still running, so ACTIVE is shown
                        // instead of a date.
                        if (!nl.notNull(alls[i][0])) {
                            alls2[i][0] = active;
                        }
                        else {
                            alls2[i][0] = ff.dendatachas(alls[i][0]);
                        }

                        alls[i][5] = d.getString(d.getColumnIndex("zanulqvane"));

                        // Only "1" marks a restart. Every other value shows a single blank.
                        if (alls[i][5].equals("1")) {
                            alls2[i][5] = restart;
                        }
                        else {
                            alls2[i][5] = " ";
                        }

                        alls[i][2] = d.getString(d.getColumnIndex("mestopolojenie"));

                        if (nl.notNull(alls[i][2])) {
                            alls2[i][2] = alls[i][2];
                        }
                        else {
                            alls2[i][2] = " ";
                        }


                        alls[i][8] = d.getString(d.getColumnIndex("dejnost"));

                        if (nl.notNull(alls[i][8])) {
                            if (nl.notNull(alls[i][2])) {
                                // When both are present the activity is upper-cased and put first,
                                // so "load" at X becomes "LOAD / X".
                                alls2[i][2] = alls[i][8].toUpperCase() + " / " + alls2[i][2];
                            }
                            else if ((!nl.notNull(alls[i][2]))) {
                                alls2[i][2] = alls[i][8].toUpperCase();
                            }
                        }

                        alls[i][1] = d.getString(d.getColumnIndex("odometar"));

                        if (nl.notNull(alls[i][1])) {
                            // The formatted odometer is followed by the truck's odometric label
                            // from the same row.
                            alls2[i][1] = df.formatkmmi(alls[i][1]) + " " + odom[i];
                        }
                        else {
                            alls2[i][1] = " ";
                        }

                        alls[i][9] = d.getString(d.getColumnIndex("hours"));
                        alls[i][10] = d.getString(d.getColumnIndex("minuti"));

                        // Values from 0 to 9 are zero-padded, so "7" becomes "07". Negative or
                        // larger values are left as they are.
                        if (nl.notNull(alls[i][9])) {
                            n0 = Integer.parseInt(alls[i][9]);
                            if (n0 >= 0 && n0 < 10) alls[i][9] = "0" + alls[i][9];
                        }

                        if (nl.notNull(alls[i][10])) {
                            n0 = Integer.parseInt(alls[i][10]);
                            if (n0 >= 0 && n0 < 10) alls[i][10] = "0" + alls[i][10];
                        }

                        // Produces hours, h, colon, minutes, min, for example "02" + h + ":30" +
                        // min.
                        alls2[i][6] = (alls[i][9] + h + ":" + alls[i][10] + min);

                        i++;

                    }
                    while (d.moveToNext());
                }

                d.close();

            } //d null

        } //recbr

        // A single handle serves both queries and is closed only after both cursors are done.
        db.close();

        // This is null when nothing matched or the detail cursor was null.
        return alls2;
    }

    public String searchTimerAllSum(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid,
                                    int orderby, int orderway, String tofind_str) {
        String s = Txtchk.check(tofind_str);
        startdate = sqlText(startdate);
        finishdate = sqlText(finishdate);
        StringBuilder sbb = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        String[][] alls = null;
        int dimenbr = 6;
        int j = 0;
        int recbr = 0;
        alls = new String[3][dimenbr];
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db;
        db = new ProDb(context);
        Cursor c = null, d = null;

        String driving = context.getString(R.string.driving);
        String worked = context.getString(R.string.worked);
        String total = context.getString(R.string.timertimetotal);
        String offduty = context.getString(R.string.offduty);
        String otherwork = context.getString(R.string.otherwork);
        String resting = context.getString(R.string.resting);
        String active = context.getString(R.string.active).toUpperCase();
        String restart = context.getString(R.string.restart).toUpperCase();
        String h = context.getString(R.string.h);
        String min = context.getString(R.string.min);

        sbb.append(" select count(*) as broj from tajmer as t ");

        sbb.append(" left join kamion as kam on t.kamion_ID=kam.kamion_ID ");

        sbb.append(" left join shofior as sh on t.shofior_ID=sh.shofior_ID ");

        //--search syntax
        sbb.append(" WHERE ");
        sbb.append(" (t.tajmer_ID LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.kurs_ID LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh.ime LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh.familia LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kam.regnomer LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.mestopolojenie LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.dejnost LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" t.odometar LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' ) ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" AND ");
        }

        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(t.startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(t.startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            if (((where == 1) || (where) == 2) && whoid > 0) {
                if ((nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sbb.append(" AND ");
                }
            }

            if ((whoid) > 0) {
                if (where == 1) { //kamion
                    sbb.append(" t.kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
                else if (where == 2) { //shofior
                    sbb.append(" t.shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }

            }

        } //pokakvo 0
        else if (pokakvo == 1) {
            sbb.append(" t.kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        } //pokakvo 1

        //--search syntax END
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                recbr = c.getInt(c.getColumnIndex("broj"));
            } //if c
            c.close();
        }

        //--------search syntax
        if (recbr != 0) {


            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            // one sum per tip (1-4), then working (1+2) and total (1-4)
            for (j = 0; j < dimenbr; j++) {
                sb.append("Select ");
                sb.append(" ");
                // Summing stop seconds and start seconds separately and then subtracting gives the
                // total duration of all matching rows. For example, rows of 5400 s and 3600 s give
                // 9000 s, which is 2 whours and 30 wmin. When no row matches, sum is NULL and
                // ifnull yields '00'.
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(now);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(now);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(now);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
                sb.append(" from tajmer as t left join kamion as kam on t.kamion_ID=kam.kamion_ID left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
                sb.append(" left join shofior as sh on t.shofior_ID=sh.shofior_ID ");

                //--search syntax
                sb.append(" WHERE ");
                sb.append("(t.tajmer_ID LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" t.kurs_ID LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" sh.ime LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" sh.familia LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" kam.regnomer LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" t.mestopolojenie LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" t.dejnost LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" t.odometar LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' ) ");

                // The AND is unconditional here because a tip condition always follows it.
                sb.append(" AND ");

                // tip is 1-based while j is 0-based.
                if (j < 4) {
                    sb.append(" (tip=");
                    sb.append(j + 1);
                    sb.append(") ");
                }
                else if (j == 4) {
                    sb.append("(tip=1 OR tip=2)");
                    sb.append(" ");
                }
                else if (j == 5) {
                    sb.append("(tip=1 OR tip=2 OR tip=3 OR tip=4)");
                    sb.append(" ");
                }

                // The same rule as in the count query: AND is added only if a date, owner or kurs
                // condition follows.
                if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                    sb.append(" AND ");
                }

                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" Date(t.startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        if (nl.notNull(startdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" Date(t.startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }

                    if (((where == 1) || (where) == 2) && whoid > 0) {
                        if ((nl.notNull(startdate) || nl.notNull(finishdate))) {
                            sb.append(" AND ");
                        }
                    }

                    if ((whoid) > 0) {
                        if (where == 1) { //kamion
                            sb.append(" t.kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                        else if (where == 2) { //shofior
                            sb.append(" t.shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }

                    }

                } //pokakvo 0
                else if (pokakvo == 1) {
                    sb.append(" t.kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                } //pokakvo 1
                //--search syntax END
                sb.append(";");
                d = db.selectdb(sb.toString(), d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        alls[0][j] = d.getString(d.getColumnIndex("whours"));
                        if (nl.notNull(alls[0][j])) {
                            alls[0][j] = df.formatkmmi(alls[0][j]);
                        }
                        alls[1][j] = d.getString(d.getColumnIndex("wmin"));

                        if (nl.notNull(alls[0][j])) {
                            int n0 = Integer.parseInt(alls[0][j]);
                            // Pads a single-digit hour count to two digits, so 3 becomes "03".
                            if (n0 < 10) {
                                alls[0][j] = "0" + n0;
                            }
                            else if (n0 >= 10) {
                                alls[0][j] = df.formatkmmi(alls[0][j]);
                            }
                        }

                        if (nl.notNull(alls[1][j])) {
                            int n0 = Integer.parseInt(alls[1][j]);
                            // Minutes are padded the same way so the text reads as h:mm.
                            if (n0 < 10) {
                                alls[1][j] = "0" + n0;
                            }
                            else if (n0 >= 10) {
                                alls[1][j] = df.formatkmmi(alls[1][j]);
                            }
                        }


                        if (j == 0) {
                            alls[2][j] = driving + " " + alls[0][j] + h + ":" +
                                    alls[1][j] + min;
                        }
                        else if (j == 1) {
                            alls[2][j] = otherwork + " " + alls[0][j] + h + ":" +
                                    alls[1][j] + min;
                        }
                        else if (j == 2) {
                            alls[2][j] = resting + " " + alls[0][j] + h + ":" +
                                    alls[1][j] + min;
                        }
                        else if (j == 3) {
                            alls[2][j] = offduty + " " + alls[0][j] + h + ":" +
                                    alls[1][j] + min;
                        }
                        else if (j == 4) {
                            alls[2][j] = worked + " " + alls[0][j] + h + ":" +
                                    alls[1][j] + min;
                        }
                        else if (j == 5) {
                            alls[2][j] = total + " " + alls[0][j] + h + ":" +
                                    alls[1][j] + min;
                        }

                    }


                    // The builder is emptied so the next j starts a fresh statement rather than
                    // appending to this one.
                    sb.delete(0, sb.length());
                    d.close();
                }


            } //for


        } //recbr


        // The output is the found count, then the total, worked, driving, other work, resting and
        // off duty lines, each on its own line.
        StringBuilder resstr = new StringBuilder();

        resstr.append(context.getString(R.string.found));

        resstr.append(" ");
        String tmp = String.valueOf(recbr);
        // The record count goes through the same number formatting used for distances.
        resstr.append(df.formatkmmi(tmp));
        resstr.append("\n");
        resstr.append(alls[2][5]);
        resstr.append("\n");
        resstr.append(alls[2][4]);
        resstr.append("\n");
        resstr.append(alls[2][0]);
        resstr.append("\n");
        resstr.append(alls[2][1]);
        resstr.append("\n");
        resstr.append(alls[2][2]);
        resstr.append("\n");
        resstr.append(alls[2][3]);

        db.close();

        String resultstring = resstr.toString();
        return resultstring;
    }

    /**
     * Builds per-day duration totals from the tajmer table for the last 40 days, split by tip and
     * optionally filtered by truck, driver or kurs.
     */
    /**
     * Returns a 13 x 40 string grid of zero-padded hours and minutes plus date labels, or null
     * when nothing is recorded in the window.
     */
    public String[][] last40daysDriving(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[][] allse;
        // Pokazvame vremener chas za 40 dni predhodni
        // Tova ni e danachna data za sega
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        SimpleDateFormat nowf = new SimpleDateFormat("yyyy-MM-dd");
        String nowd2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        Calendar cal = Calendar.getInstance(); //creates calendar
        // Starts one day ahead because the loop steps back a day before each use, so column 0 is
        // today and column 39 is 39 days back.
        cal.add(Calendar.DAY_OF_MONTH, 1);  //first thing in loop is add -1 for date... :)

        int count=0;
        allse = null;

        ff = new TimeDateforms(context);
        ProDb db = new ProDb(context);

        Cursor c = null;
        Cursor d = null;
        Cursor d2 = null;
        Cursor d3 = null;
        Cursor d4 = null;
        Cursor d5 = null;

        //Izbirame daney v kwiato sustestwuwa danni
        StringBuilder sqlcheck = new StringBuilder();
        sqlcheck.append("select count(Date(startdatachas)) as broj ");
        sqlcheck.append("from tajmer ");

        // The window is 40 calendar dates including today, the same span the 40 loop columns
        // cover.
        sqlcheck.append("where (Date(startdatachas) >= Date('");
        sqlcheck.append(nowd2);
        sqlcheck.append("','-39 day') ");
        sqlcheck.append("AND Date(startdatachas) <= Date('");
        sqlcheck.append(nowd2);
        sqlcheck.append("')) ");

        // AND is added only when a filter clause follows: a truck or driver filter when where and
        // whoid are both positive, or a kurs filter when pokakvo is 1.
        if (where > 0 && whoid > 0) {
            sqlcheck.append(" AND ");
        } else {
            if(pokakvo==1) {
                sqlcheck.append(" AND ");
            }
        }

        // With pokakvo 0 the filter is by kamion_ID when where is 1 or by shofior_ID when where is
        // 2. With pokakvo 1 it is by kurs_ID. Other values add no filter.
        if (pokakvo == 0) {
            if (whoid > 0) {
                if (where == 1) {
                    sqlcheck.append(" kamion_ID=");
                    sqlcheck.append(whoid);
                    sqlcheck.append(" ");
                } else if (where == 2) {
                    sqlcheck.append(" shofior_ID=");
                    sqlcheck.append(whoid);
                    sqlcheck.append(" ");
                }
            }
        } else {
            if (pokakvo == 1) {
                sqlcheck.append(" kurs_ID=");
                sqlcheck.append(kursid);
                sqlcheck.append(" ");
            }
        }

        sqlcheck.append(";");

        c = db.selectdb(sqlcheck.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // When the window has no matching entries, the 200 per-day queries (40 days times 5) are
        // skipped and null is returned, so callers must handle a null grid.
        if (count != 0) {
            // Rows 0-1 are hours and minutes for tip=1, 2-3 for tip=2, 4-5 for tip=3, 6-7 for
            // tip=4, 8-9 for tip 1 and 2 together, 10 the weekday name, 11 the day of month and 12
            // the short month name. There is one column per day, newest first.
            allse = new String[13][40]; //zadavame broia kolone
            SimpleDateFormat nowd = new SimpleDateFormat("yyyy-MM-dd");
            // Weekday and month names come out in the device's default locale.
            SimpleDateFormat dayOfTheWeek = new SimpleDateFormat("EEEE");
            SimpleDateFormat dayOfTheMonth = new SimpleDateFormat("dd");
            SimpleDateFormat monthy = new SimpleDateFormat("MMM");

            // i advances with xy, so both index the same column.
            int i = 0;
            for (int xy = 0; xy < allse[0].length; xy++) { //ot 0 do poslednata kolona

                // The step back must come before the date is formatted. Moving it after would
                // shift every column by one day.
                cal.add(Calendar.DAY_OF_MONTH, -1);         //first thing in loop is add -1 for date... :)
                String nowd1 = nowd.format(cal.getTime());

                //----------------------------------- tip=1 ---------------------------------------------------------
                StringBuilder sql1 = new StringBuilder();
                // Entries with no stopdatachas are counted up to the current moment. Total seconds
                // become whole hours, and minutes are what is left after those hours. For example,
                // 9000 s gives 150 min, so hours is 2 and minutes is 150 - 120 = 30.
                // Integer.parseInt below requires both values to come back as whole numbers.
                sql1.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql1.append(now);
                sql1.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql1.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql1.append(now);
                sql1.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql1.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql1.append(now);
                sql1.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql1.append("   Date(startdatachas) as data ");
                sql1.append("from tajmer ");
                // Entries are grouped by the date they started, so an entry running past midnight
                // counts in full on its start day.
                sql1.append("where tip=1 AND Date(startdatachas) = Date('");
                sql1.append(nowd1);
                sql1.append("') ");

                // The same filter as the count query, so the per-day totals cover the same records
                // that made count non-zero.
                if (where > 0 && whoid > 0) {
                    sql1.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql1.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql1.append(" kamion_ID=");
                            sql1.append(whoid);
                            sql1.append(" ");
                        } else if (where == 2) {
                            sql1.append(" shofior_ID=");
                            sql1.append(whoid);
                            sql1.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql1.append(" kurs_ID=");
                        sql1.append(kursid);
                        sql1.append(" ");
                    }
                }

                sql1.append(";");

                // The previous cursor is passed in but has already been closed, or is still null
                // on the first day.
                d = db.selectdb(sql1.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        allse[0][i] = d.getString(d.getColumnIndex("hours"));
                        allse[1][i] = d.getString(d.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[0][i])) {
                            allse[0][i] = "00";
                        }
                        if (!nl.notNull(allse[1][i])) {
                            allse[1][i] = "00";
                        }

                        // Pads single digits to two, so "7" becomes "07" and "0" becomes "00".
                        // Values of 10 or more are left as they are. Integer.parseInt throws if
                        // the text is not a whole number.
                        if (nl.notNull(allse[0][i])) {
                            int a = Integer.parseInt(allse[0][i]);
                            if (a < 10) {
                                allse[0][i] = "0" + allse[0][i];
                            }
                        }

                        if (nl.notNull(allse[1][i])) {
                            int a = Integer.parseInt(allse[1][i]);
                            if (a < 10) {
                                allse[1][i] = "0" + allse[1][i];
                            }
                        }

                    }
                    // Each cursor is closed before the next query reuses the variable, so no more
                    // than one per-day cursor is open at a time.
                    d.close();
                }



                //----------------------------------- tip=2 ---------------------------------------------------------
                StringBuilder sql2 = new StringBuilder();
                sql2.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql2.append(now);
                sql2.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql2.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql2.append(now);
                sql2.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql2.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql2.append(now);
                sql2.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql2.append("   Date(startdatachas) as data ");
                sql2.append("from tajmer ");
                sql2.append("where tip=2 AND Date(startdatachas) = Date('");
                sql2.append(nowd1);
                sql2.append("') ");

                if (where > 0 && whoid > 0) {
                    sql2.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql2.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql2.append(" kamion_ID=");
                            sql2.append(whoid);
                            sql2.append(" ");
                        } else if (where == 2) {
                            sql2.append(" shofior_ID=");
                            sql2.append(whoid);
                            sql2.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql2.append(" kurs_ID=");
                        sql2.append(kursid);
                        sql2.append(" ");
                    }
                }


                sql2.append(";");

                d2 = db.selectdb(sql2.toString(), d2);
                if (d2 != null) {
                    if (d2.moveToFirst()) {
                        allse[2][i] = d2.getString(d2.getColumnIndex("hours"));
                        allse[3][i] = d2.getString(d2.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[2][i])) {
                            allse[2][i] = "00";
                        }
                        if (!nl.notNull(allse[3][i])) {
                            allse[3][i] = "00";
                        }

                        if (nl.notNull(allse[2][i])) {
                            int a = Integer.parseInt(allse[2][i]);
                            if (a < 10) {
                                allse[2][i] = "0" + allse[2][i];
                            }
                        }

                        if (nl.notNull(allse[3][i])) {
                            int a = Integer.parseInt(allse[3][i]);
                            if (a < 10) {
                                allse[3][i] = "0" + allse[3][i];
                            }
                        }


                    }
                    d2.close();
                }

                //----------------------------------- tip=3 ---------------------------------------------------------
                StringBuilder sql3 = new StringBuilder();
                sql3.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql3.append(now);
                sql3.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql3.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql3.append(now);
                sql3.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql3.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql3.append(now);
                sql3.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql3.append("   Date(startdatachas) as data ");
                sql3.append("from tajmer ");
                sql3.append("where tip=3 AND Date(startdatachas) = Date('");
                sql3.append(nowd1);
                sql3.append("') ");

                if (where > 0 && whoid > 0) {
                    sql3.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql3.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql3.append(" kamion_ID=");
                            sql3.append(whoid);
                            sql3.append(" ");
                        } else if (where == 2) {
                            sql3.append(" shofior_ID=");
                            sql3.append(whoid);
                            sql3.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql3.append(" kurs_ID=");
                        sql3.append(kursid);
                        sql3.append(" ");
                    }
                }

                sql3.append(";");

                d3 = db.selectdb(sql3.toString(), d3);
                if (d3 != null) {
                    if (d3.moveToFirst()) {
                        allse[4][i] = d3.getString(d3.getColumnIndex("hours"));
                        allse[5][i] = d3.getString(d3.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[4][i])) {
                            allse[4][i] = "00";
                        }
                        if (!nl.notNull(allse[5][i])) {
                            allse[5][i] = "00";
                        }

                        if (nl.notNull(allse[4][i])) {
                            int a = Integer.parseInt(allse[4][i]);
                            if (a < 10) {
                                allse[4][i] = "0" + allse[4][i];
                            }
                        }

                        if (nl.notNull(allse[5][i])) {
                            int a = Integer.parseInt(allse[5][i]);
                            if (a < 10) {
                                allse[5][i] = "0" + allse[5][i];
                            }
                        }


                    }

                    d3.close();
                }


                //----------------------------------- tip=4 ---------------------------------------------------------
                StringBuilder sql4 = new StringBuilder();
                sql4.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql4.append(now);
                sql4.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql4.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql4.append(now);
                sql4.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql4.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql4.append(now);
                sql4.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql4.append("   Date(startdatachas) as data ");
                sql4.append("from tajmer ");
                sql4.append("where tip=4 AND Date(startdatachas) = Date('");
                sql4.append(nowd1);
                sql4.append("') ");

                if (where > 0 && whoid > 0) {
                    sql4.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql4.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql4.append(" kamion_ID=");
                            sql4.append(whoid);
                            sql4.append(" ");
                        } else if (where == 2) {
                            sql4.append(" shofior_ID=");
                            sql4.append(whoid);
                            sql4.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql4.append(" kurs_ID=");
                        sql4.append(kursid);
                        sql4.append(" ");
                    }
                }

                sql4.append(";");

                d4 = db.selectdb(sql4.toString(), d4);
                if (d4 != null) {
                    if (d4.moveToFirst()) {
                        allse[6][i] = d4.getString(d4.getColumnIndex("hours"));
                        allse[7][i] = d4.getString(d4.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[6][i])) {
                            allse[6][i] = "00";
                        }
                        if (!nl.notNull(allse[7][i])) {
                            allse[7][i] = "00";
                        }

                        if (nl.notNull(allse[6][i])) {
                            int a = Integer.parseInt(allse[6][i]);
                            if (a < 10) {
                                allse[6][i] = "0" + allse[6][i];
                            }
                        }

                        if (nl.notNull(allse[7][i])) {
                            int a = Integer.parseInt(allse[7][i]);
                            if (a < 10) {
                                allse[7][i] = "0" + allse[7][i];
                            }
                        }
                    }

                    d4.close();
                }



                //---------------------------------- tip=1 OR tip=2 ---------------------------------------------------------
                StringBuilder sql5 = new StringBuilder();
                sql5.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql5.append(now);
                sql5.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql5.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql5.append(now);
                sql5.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql5.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql5.append(now);
                sql5.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql5.append("   Date(startdatachas) as data ");
                sql5.append("from tajmer ");
                // tip 1 and 2 are summed in one query rather than by adding rows 0-3, so the
                // combined hours and minutes are split from a single total. For example, 50 min
                // plus 20 min gives 1 hour 10, not 0 hours 70.
                sql5.append("where (tip=1 OR tip=2) AND Date(startdatachas) = Date('");
                sql5.append(nowd1);
                sql5.append("') ");

                if (where > 0 && whoid > 0) {
                    sql5.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql5.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql5.append(" kamion_ID=");
                            sql5.append(whoid);
                            sql5.append(" ");
                        } else if (where == 2) {
                            sql5.append(" shofior_ID=");
                            sql5.append(whoid);
                            sql5.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql5.append(" kurs_ID=");
                        sql5.append(kursid);
                        sql5.append(" ");
                    }
                }

                sql5.append(";");

                d5 = db.selectdb(sql5.toString(), d5);
                if (d5 != null) {
                    if (d5.moveToFirst()) {
                        allse[8][i] = d5.getString(d5.getColumnIndex("hours"));
                        allse[9][i] = d5.getString(d5.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[8][i])) {
                            allse[8][i] = "00";
                        }
                        if (!nl.notNull(allse[9][i])) {
                            allse[9][i] = "00";
                        }

                        if (nl.notNull(allse[8][i])) {
                            int a = Integer.parseInt(allse[8][i]);
                            if (a < 10) {
                                allse[8][i] = "0" + allse[8][i];
                            }
                        }

                        if (nl.notNull(allse[9][i])) {
                            int a = Integer.parseInt(allse[9][i]);
                            if (a < 10) {
                                allse[9][i] = "0" + allse[9][i];
                            }
                        }

                    }

                    d5.close();
                }

                // cal still holds this column's date, because it is only moved at the top of the
                // loop.
                Date datum = cal.getTime();
                allse[10][i] = dayOfTheWeek.format(datum);
                allse[11][i] = dayOfTheMonth.format(datum);
                allse[12][i] = monthy.format(datum);

                i++;

            }

            // Any cell still null, for example when a cursor came back null or empty, becomes
            // "00". Rows 10-12 are always set in the loop, so in practice this only affects the
            // time rows.
            for(int z=0; z<allse.length; z++) {
                for(int y=0; y<allse[0].length; y++) {
                    if (!nl.notNull(allse[z][y])) {
                        allse[z][y] = "00";
                    }
                }
            }

        }

        // The database is closed on both paths, after all cursors have been closed.
        db.close();

        return allse;
    }

    /**
     * Builds per-day timer summaries from rows of the tajmer table whose tip is 1 or 2.
     */
    //pokakvo = 0 - po vsi4ko
    //pokakvo = 1 - po kurs

    public String[][] sumTimerUSCASum(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {

        // Stays null when no timer matches. pokakvo 1 filters by kursid alone, ignoring dates,
        // where and whoid.
        String[][] res = null;
        int count = 0;
        String[][] data = null;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        StringBuilder sb;
        StringBuilder sbb;
        SimpleDateFormat sdf;
        String restartstr = context.getString(R.string.restart).toUpperCase();
        context.getString(R.string.h);
        context.getString(R.string.min);
        Cursor c = null;
        Cursor d = null;
        int j;
        sbb = new StringBuilder();
        sbb.append(" select count(*) as broj from tajmer as t WHERE (tip=1 OR tip=2) ");

        // The leading AND is added only when at least one filter condition will follow. This keeps
        // the WHERE clause from ending in a bare AND.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || pokakvo == 1) {
            sbb.append(" AND ");
        }

        if (pokakvo == 0) {

            if (nl.notNull(startdate)) {
                sbb.append(" Date(t.startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }

                sbb.append(" Date(t.startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            // where = 1 - by truck, where = 2 - by driver
            if ((where == 1) || (where == 2)) {

                if (whoid > 0) {
                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                }
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" t.kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" t.shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");

                }
            }

        } else if (pokakvo == 1) {
            // A kurs filter replaces the date and truck or driver filters entirely.
            sbb.append(" t.kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }

        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // With no matching rows, the second query is skipped and null is returned.
        if (count == 0) {
        } else {


            SimpleDateFormat hf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String todayis = hf.format(new Date());

            sb = new StringBuilder();
            sb.append(" Select  ");
            sb.append(" t.tajmer_ID as tajmer_ID, ");
            sb.append(" t.startdatachas as startdatachas, ");
            sb.append(" t.stopdatachas as stopdatachas, ");
            sb.append(" t.zanulqvane as zanulqvane ");
            sb.append(" from tajmer as t where (tip=1 OR tip=2) ");

            // This WHERE clause must match the count query above. Its rows fill arrays sized by
            // that count.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || pokakvo == 1) {
                sb.append(" AND ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(t.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(t.startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((where == 1) || (where == 2)) {
                    if (whoid > 0) {
                        if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                    }
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" t.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" t.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" t.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            sb.append(" ORDER BY ");

            // Ascending start order is required because day grouping below compares each row only
            // with the previous one.
            sb.append(" DateTime(t.startdatachas) ASC ");

            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                j = 0;
                if (d.moveToFirst()) {
                    // Rows are stored column-wise: id, start, stop, reset flag.
                    data = new String[4][count];
                    do {
                        data[0][j] = d.getString(d.getColumnIndex("tajmer_ID"));
                        data[1][j] = d.getString(d.getColumnIndex("startdatachas"));
                        data[2][j] = d.getString(d.getColumnIndex("stopdatachas"));
                        data[3][j] = d.getString(d.getColumnIndex("zanulqvane"));
                        j = j + 1;
                    } while (d.moveToNext());
                }
                d.close();
            }


            if (data == null || data[0].length <= 0) {
            } else {

                ArrayList<String> datasega;
                ArrayList<Long> summin;
                ArrayList<Long> totalvreme;
                ArrayList<Integer> reseter;
                boolean switsch;

                Calendar[] calendarstart;
                Calendar[] calendarstop;

                Date[] datestart;
                Date[] datestop;

                int l;

                int todayis3;
                long datediffminutes;

                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Day label in the device's default locale, for example "Mon, 05 Mar".
                SimpleDateFormat smp2 = new SimpleDateFormat("EEE, dd MMM");
                switsch = true;
                datestart = new Date[data[1].length];
                datestop = new Date[data[2].length];

                for (j = 0; j < datestart.length; j++) {
                    try {
                        datestart[j] = sdf.parse(data[1][j]);
                        // a running timer has no stop time yet, so it counts until now
                        if (!nl.notNull(data[2][j])) {
                            data[2][j] = sdf.format(new Date());
                        }
                        datestop[j] = sdf.parse(data[2][j]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                datasega = new ArrayList<String>();
                summin = new ArrayList<Long>();
                totalvreme = new ArrayList<Long>();
                reseter = new ArrayList<Integer>();
                calendarstart = new Calendar[datestart.length];
                calendarstop = new Calendar[datestop.length];
                for (j = 0; j < datestart.length; j++) {
                    calendarstart[j] = Calendar.getInstance();
                    calendarstop[j] = Calendar.getInstance();
                    calendarstart[j].setTime(datestart[j]);
                    calendarstop[j].setTime(datestop[j]);
                }

                for (j = 0; j < calendarstart.length; j++) {

                    // only intervals whose start and stop lie at most one year and one month apart are counted
                    if ((calendarstart[j].get(Calendar.YEAR) == calendarstop[j].get(Calendar.YEAR)) || (calendarstart[j].get(Calendar.YEAR) == (calendarstop[j].get(Calendar.YEAR) + 1)) || (calendarstart[j].get(Calendar.YEAR) == (calendarstop[j].get(Calendar.YEAR) - 1))) {
                        if ((calendarstart[j].get(Calendar.MONTH) == calendarstop[j].get(Calendar.MONTH)) || (calendarstart[j].get(Calendar.MONTH) == (calendarstop[j].get(Calendar.MONTH) + 1)) || (calendarstart[j].get(Calendar.MONTH) == (calendarstop[j].get(Calendar.MONTH) - 1))) {
                            // The first counted row always opens a group, so the summin.set below
                            // has an element to update.
                            if (j == 0) {
                                datasega.add(smp2.format(calendarstart[j].getTime()));
                                summin.add(0l);
                                totalvreme.add(0l);
                                reseter.add(0);
                            }

                            if (j > 0) {
                                // Only the day of month of consecutive starts is compared. switsch
                                // stays true for the first row, which already opened its group.
                                if (calendarstart[j].get(Calendar.DAY_OF_MONTH) == calendarstart[j - 1].get(Calendar.DAY_OF_MONTH)) {
                                    switsch = true;
                                } else {
                                    switsch = false;
                                }
                            }

                            // a new day starts a new row
                            if ((switsch == false) && (!data[3][j].equals("1"))) {
                                datasega.add(smp2.format(calendarstart[j].getTime()));
                                summin.add(0l);
                                reseter.add(0);
                                totalvreme.add(0l);
                            }
                            // a reset starts a new row and restarts the running total
                            if (data[3][j].equals("1")) {
                                totalvreme.add(0l);
                                datasega.add(smp2.format(calendarstart[j].getTime()));
                                summin.add(0l);
                                reseter.add(1);
                            }

                            // Whole minutes, truncated. For example, a 119-second interval adds 1
                            // minute.
                            datediffminutes = (long) ((datestop[j].getTime() - datestart[j].getTime()) / 1000 / 60);

                            // The interval is added to the most recently opened group.
                            summin.set(summin.size() - 1, summin.get(summin.size() - 1) + datediffminutes);

                        }
                    }
                }

                // Running total: each group adds to the previous group's total, while a reset
                // group restarts from its own minutes. For example, 120, 45 and then a reset with
                // 30 give totals of 120, 165 and 30.
                l = summin.size();
                for (j = 0; j < l; j++) {
                    if (j == 0) {
                        totalvreme.set(j, totalvreme.get(j) + summin.get(j));

                    } else if (j > 0) {
                        if (reseter.get(j) == 1) {
                            totalvreme.set(j, totalvreme.get(j) + summin.get(j));

                        } else {
                            totalvreme.set(j, totalvreme.get(j - 1) + summin.get(j));
                        }
                    }
                }
                ArrayList<String> vremeto1 = new ArrayList<String>();
                ArrayList<String> vremeto2 = new ArrayList<String>();
                ArrayList<String> vremeto3 = new ArrayList<String>();
                ArrayList<String> vremeto4 = new ArrayList<String>();

                for (j = 0; j < l; j++) {
                    // Splits minutes into hours and the remainder. For example, 165 becomes "2"
                    // and "45".
                    vremeto1.add(String.valueOf(summin.get(j) / 60));
                    vremeto3.add(String.valueOf(totalvreme.get(j) / 60));

                    vremeto2.add(String.valueOf(summin.get(j) - (summin.get(j) / 60) * 60));
                    vremeto4.add(String.valueOf(totalvreme.get(j) - (totalvreme.get(j) / 60) * 60));

                }


                for (j = 0; j < l; j++) {

                    if (nl.notNull(vremeto1.get(j))) {
                        todayis3 = Integer.parseInt(vremeto1.get(j));
                        // Only values below 10 get a leading zero, so "2" becomes "02" and hours
                        // of 10 or more stay as they are.
                        if (todayis3 < 10) {
                            vremeto1.set(j, "0" + todayis3);
                        }
                    }

                    if (nl.notNull(vremeto2.get(j))) {
                        todayis3 = Integer.parseInt(vremeto2.get(j));
                        if (todayis3 < 10) {
                            vremeto2.set(j, "0" + todayis3);
                        }
                    }
                    if (nl.notNull(vremeto3.get(j))) {
                        todayis3 = Integer.parseInt(vremeto3.get(j));
                        if (todayis3 < 10) {
                            vremeto3.set(j, "0" + todayis3);
                        }
                    }

                    if (nl.notNull(vremeto4.get(j))) {
                        todayis3 = Integer.parseInt(vremeto4.get(j));
                        if (todayis3 < 10) {
                            vremeto4.set(j, "0" + todayis3);
                        }
                    }
                }


                // Result rows: [0] day label, [1] that group's h:mm, [2] running total h:mm, [3]
                // restart label or empty.
                res = new String[4][l];

                // Replaces the label read at the start. Reset groups show this upper-cased text.
                restartstr = context.getString(R.string.rrestart).toUpperCase();
                for (j = 0; j < l; j++) {
                    res[0][j] = datasega.get(j);
                    res[1][j] = vremeto1.get(j) + ":" + vremeto2.get(j);
                    res[2][j] = vremeto3.get(j) + ":" + vremeto4.get(j);
                    if (reseter.get(j) == 1) {
                        res[3][j] = restartstr;
                    } else if (reseter.get(j) == 0) {
                        res[3][j] = "";
                    }
                }

            }
        }



        // Reached on every path, including when no rows matched.
        db.close();

        return res;
    }

    /**
     * This builds a per-day summary of timer rows, newest first. Row 0 holds the day label, row 1
     * the day's hh:mm, row 2 the running hh:mm since the last Monday, and row 3 the week label or
     * the first day of a two-week sum row. It returns null when nothing matches. pokakvo 0 filters
     * by dates and by kamion_ID or shofior_ID (where 1 or 2); pokakvo 1 filters by kurs_ID only.
     */
    public String[][] sumTimerEUSum(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[][] res = null;

        int count=0;
        String[][] data=null;
        ff = new TimeDateforms(context);
        df=new LFormat();
        ProDb db= new ProDb(context);
        context.getString(R.string.restart).toUpperCase();
        context.getString(R.string.h);
        context.getString(R.string.min);
        Cursor c=null;
        Cursor d=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append(" select count(*) as broj from tajmer as t  " );
        // WHERE is added only when at least one condition follows. The same test has to stay in
        // step with the branches below.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
            sbb.append(" WHERE " );
        if (pokakvo==0) {
            if (nl.notNull(startdate))
            {
                sbb.append(" Date(t.startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') " );
            }
            if (nl.notNull(finishdate))
            {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                sbb.append(" Date(t.startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') " );
            }
            // The joining AND is needed only when a date condition has already been written and a
            // kamion_ID or shofior_ID condition follows.
            if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
            {
                sbb.append(" AND ");
            }
            if (whoid>0)
            {
                if (where==1) {
                    sbb.append(" t.kamion_ID=");sbb.append(whoid);sbb.append(" ");
                } else
                if (where==2) {
                    sbb.append(" t.shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        } else if (pokakvo==1){
            sbb.append(" t.kurs_ID=");sbb.append(kursid);sbb.append(" ");

        }
        sbb.append(";");

        c=db.selectdb(sbb.toString(),c);
        if (c!=null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            StringBuilder sb=new StringBuilder();
            sb.append(" Select  ");
            sb.append(" t.tip as tip, ");
            sb.append(" t.tajmer_ID as tajmer_ID, ");
            sb.append(" t.startdatachas as startdatachas, ");
            sb.append(" t.stopdatachas as stopdatachas, ");
            sb.append(" t.zanulqvane as zanulqvane ");
            sb.append(" from tajmer as t ");
            // This WHERE clause must stay the same as the one in the count query above.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
                sb.append(" WHERE " );
            if (pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(t.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sb.append(" AND ");
                    sb.append(" Date(t.startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') " );
                }
                if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid>0) {
                    if (where==1){
                        sb.append(" t.kamion_ID=");sb.append(whoid);sb.append(" ");
                    } else if (where==2) {
                        sb.append(" t.shofior_ID=");sb.append(whoid);sb.append(" ");
                    }
                }
            } else if (pokakvo==1) {
                sb.append(" t.kurs_ID=");sb.append(kursid);sb.append(" ");
            }
            // Rows come newest first. The grouping and the running totals below depend on this
            // order.
            sb.append(" ORDER BY DateTime(t.startdatachas) DESC ");
            sb.append(";");

            d=db.selectdb(sb.toString(),d);

            int resi=0;

            if (d!=null) {

                if (d.moveToFirst()) {
                    // The array is sized from the count query, so both queries must keep identical
                    // WHERE clauses. Otherwise the rows will not match the slots.
                    data = new String[5][count];

                    do {
                        data[0][resi] = d.getString(d.getColumnIndex("tajmer_ID"));    // id
                        data[1][resi] = d.getString(d.getColumnIndex("startdatachas"));
                        data[2][resi] = d.getString(d.getColumnIndex("stopdatachas"));
                        data[3][resi] = d.getString(d.getColumnIndex("zanulqvane"));
                        data[4][resi] = d.getString(d.getColumnIndex("tip"));

                        resi += 1;
                    } while (d.moveToNext());
                }
                d.close();
            }

            if (data!=null && data[0].length>0) {
                // преобразувам в дати всички стойности за старт и за стоп
                SimpleDateFormat smp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Day labels use the device's default locale.
                SimpleDateFormat smp2=new SimpleDateFormat("EEE, dd MMM");
                Date [] datestart=new Date[data[1].length];
                Date [] datestop=new Date[data[2].length];
                for (int i=0;i<datestart.length;i++)
                {
                    try {
                        datestart[i]=smp.parse(data[1][i]);
                        // A missing stop time is replaced with now, so an open timer counts up to
                        // the current moment.
                        if (!nl.notNull(data[2][i])) {
                            data[2][i] = smp.format(new Date());
                        }
                        datestop[i]=smp.parse(data[2][i]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                ArrayList<String> datasega=new ArrayList<String>();
                ArrayList<Long> sum=new ArrayList<Long>();
                ArrayList<Long> totalvreme=new ArrayList<Long>();
                ArrayList<Integer> reseter=new ArrayList<Integer>();
                Calendar[] calstart=new Calendar[datestart.length];
                Calendar[] calstop=new Calendar[datestop.length];
                for (int i=0;i<datestart.length;i++)
                {
                    calstart[i]=Calendar.getInstance();
                    calstop[i]=Calendar.getInstance();
                    calstart[i].setTime(datestart[i]);
                    calstop[i].setTime(datestop[i]);
                }
                boolean switsch=true;
                for (int i=0;i<calstart.length;i++)
                {
                    // Rows whose start and stop lie more than a month or a year apart create no
                    // entry and add no minutes.
                    if (( calstart[i].get(Calendar.YEAR)==calstop[i].get(Calendar.YEAR) ||
                            calstart[i].get(Calendar.YEAR)==calstop[i].get(Calendar.YEAR)+1 ||
                            calstart[i].get(Calendar.YEAR)==calstop[i].get(Calendar.YEAR)-1
                    ) &&
                            ( calstart[i].get(Calendar.MONTH)==calstop[i].get(Calendar.MONTH) ||
                                    calstart[i].get(Calendar.MONTH)==calstop[i].get(Calendar.MONTH)+1 ||
                                    calstart[i].get(Calendar.MONTH)==calstop[i].get(Calendar.MONTH)-1
                            ))
                    {
                        if (i>0)
                        {
                            // Consecutive rows (newest first) that fall on the same day of month
                            // share one entry. A different day opens a new one.
                            if (calstart[i].get(Calendar.DAY_OF_MONTH)==calstart[i-1].get(Calendar.DAY_OF_MONTH)) {
                                switsch=false;
                            } else {
                                switsch=true;
                            }
                        }
                // The first row always opens an entry. A Monday entry is opened in the block below
                // instead, with reseter set to 1 so the running total restarts there.
                if ( i==0 && calstart[i].get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) { // проверявам дали първата дата не е място за рестарт
                    datasega.add(smp2.format(calstart[i].getTime()));
                    sum.add((long) 0);
                    totalvreme.add((long) 0);
                    reseter.add(0);
                } else if (switsch && calstart[i].get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                                datasega.add(smp2.format(calstart[i].getTime()));
                                sum.add((long) 0);
                                reseter.add(0);
                                totalvreme.add((long) 0);
                            }

                            // Only the first Monday row of a run opens an entry, so that later
                            // rows on the same Monday join it.
                            if (calstart[i].get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY) // проверявам дали е точно понеделник
                            {   if (i>0 && calstart[i-1].get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                                totalvreme.add((long) 0);
                                datasega.add(smp2.format(calstart[i].getTime()));
                                sum.add((long) 0);
                                reseter.add(1);}
                            else if (i==0)
                            {
                                totalvreme.add((long) 0);
                                datasega.add(smp2.format(calstart[i].getTime()));
                                sum.add((long) 0);
                                reseter.add(1);
                            }
                            }
                            // Only rows with tip "1" add their whole minutes to the newest entry.
                            // The size check skips rows for which no entry has been opened yet.
                            if (data[4][i].equals("1") && sum.size()>0) {
                                sum.set(sum.size()-1, (long) (sum.get(sum.size()-1)+(datestop[i].getTime()-datestart[i].getTime())/1000/60   ));
                            }
                        }
                    }
                // This walks from the oldest entry to the newest. Each total is the entry's own
                // minutes plus the total of the next older entry, and the chain restarts at Monday
                // entries. For example, Sun 200, Mon 30, Tue 60 and Wed 120 give totals of 200,
                // 30, 90 and 210.
                int sumi=sum.size();
                for (int i=sumi-1;i>=0;i--)
                {
                    if (i==sumi-1) { // ако съм на последния елемент
                        totalvreme.set(i,totalvreme.get(i)+sum.get(i));
                    } else if (i< sumi-1) {
                        if (reseter.get(i)==1) {
                            totalvreme.set(i,totalvreme.get(i)+sum.get(i));
                        } else {
                            totalvreme.set(i,totalvreme.get(i+1)+sum.get(i));
                        }
                    }
                }

                //правя ги буквени и от минути в часове-минути
                ArrayList<String> vremeto1=new ArrayList<String>();
                ArrayList<String> vremeto2=new ArrayList<String>();
                ArrayList<String> vremeto3=new ArrayList<String>();
                ArrayList<String> vremeto4=new ArrayList<String>();
                for (int i=0;i<sumi;i++)
                {
                    // Minutes are split into hours and the remaining minutes. For example, 135
                    // becomes 2 and 15, which is padded below to "02:15".
                    vremeto1.add(String.valueOf((sum.get(i)/60)));
                    vremeto3.add(String.valueOf((totalvreme.get(i)/60)));
                    vremeto2.add(String.valueOf(sum.get(i)-(sum.get(i)/60)*60));
                    vremeto4.add(String.valueOf(totalvreme.get(i)-(totalvreme.get(i)/60)*60));
                }
                for (int i=0;i<sumi;i++)
                {   int i1;
                    // Values under 10 get a leading zero. Larger hour values are kept as they are.
                    if (nl.notNull(vremeto1.get(i))) {
                        i1 = Integer.parseInt(vremeto1.get(i));
                        if (i1 < 10)
                        {
                            vremeto1.set(i, "0" + i1);
                        }
                    }
                    if (nl.notNull(vremeto2.get(i))) {
                        i1 = Integer.parseInt(vremeto2.get(i));
                        if (i1 < 10)
                        {
                            vremeto2.set(i, "0" + i1);
                        }
                    }
                    if (nl.notNull(vremeto3.get(i))) {
                        i1 = Integer.parseInt(vremeto3.get(i));
                        if (i1 < 10)
                        {
                            vremeto3.set(i, "0" + i1);
                        }
                    }
                    if (nl.notNull(vremeto4.get(i))) {
                        i1 = Integer.parseInt(vremeto4.get(i));
                        if (i1 < 10)
                        {
                            vremeto4.set(i, "0" + i1);
                        }
                    }
                }
                ArrayList<String> sres0=new ArrayList<String>();
                ArrayList<String> sres1=new ArrayList<String>();
                ArrayList<String> sres2=new ArrayList<String>();
                ArrayList<String> sres3=new ArrayList<String>();
                int wi=0;
                boolean once=true;
                String restartstr=context.getString(R.string.wweek).toUpperCase();
                for (int i=0;i<sumi;i++)
                {
                    sres0.add(datasega.get(i));
                    sres1.add(vremeto1.get(i) + ":" + vremeto2.get(i));
                    sres2.add(vremeto3.get(i) + ":" + vremeto4.get(i));
                    if (reseter.get(i)==1)
                    {
                        // Week labels are numbered from 1, starting at the newest Monday, because
                        // the rows run newest first.
                        sres3.add(restartstr+(++wi));
                    } else if (reseter.get(i)==0)
                    {
                        sres3.add("");
                    }
                    if (reseter.get(i)==1)
                    {
                        // This finds the next newer Monday entry j. Entry j+1 is the last day of
                        // the week starting at Monday i, and entry i+1 closes the week before it.
                        // The extra row shows those two week totals added together, labelled with
                        // j's day. It needs at least one entry between the two Mondays and one
                        // older than i.
                        for (int j=i-1;j>=0;j--)
                        {
                            if (reseter.get(j)==1) {
                                if (j + 1 < i && i+1<sumi) {
                                    sres0.add("");
                                    long hours=(totalvreme.get(i+1)+totalvreme.get(j+1))/60;
                                    long mins=(totalvreme.get(i+1)+totalvreme.get(j+1))-((totalvreme.get(i+1)+totalvreme.get(j+1))/60)*60;
                                    String mins_str=String.valueOf(mins);
                                    if (mins<10) mins_str="0"+mins;
                                    String hrs_str=String.valueOf(hours);
                                    if (hours<10) hrs_str="0"+hours;
                                    sres1.add(hrs_str+":"+mins_str);
                                    sres2.add("");
                                    sres3.add(datasega.get(j));
                                }
                                break;
                            }
                        }
                        // This runs at the first (newest) Monday only. It adds the current running
                        // total (entry 0) to the total of the week before that Monday, labelled
                        // with the newest day.
                        if (once && i+1<sumi)
                        {
                            sres0.add("");
                            long hours=(totalvreme.get(i+1)+totalvreme.get(0))/60;
                            long mins=(totalvreme.get(i+1)+totalvreme.get(0))-((totalvreme.get(i+1)+totalvreme.get(0))/60)*60;
                            String mins_str=String.valueOf(mins);
                            if (mins<10) mins_str="0"+mins;
                            String hrs_str=String.valueOf(hours);
                            if (hours<10) hrs_str="0"+hours;
                            sres1.add(hrs_str+":"+mins_str);
                            sres2.add("");
                            sres3.add(datasega.get(0));
                            once=false;
                        }
                    }
                }
                //oформям в масив
                res=new String[4][sres2.size()];
                // Extra two-week rows make these lists longer than sumi, so the size is taken from
                // them and not from sumi.
                int resii=sres2.size();
                for (int i=0;i<resii;i++)
                {
                    res[0][i]=sres0.get(i);
                    res[1][i]=sres1.get(i);
                    res[2][i]=sres2.get(i);
                    res[3][i]=sres3.get(i);
                }
            }
        }
        // The database is closed on every path, including the one with no matches.
        db.close();
        return (res);
    }



    /**
     * This returns rows of tip, start and stop as positions from midnight of startdate, oldest
     * first. It returns null when no row matches. The filters follow the same rules as in
     * sumTimerEUSum.
     */
    public int[][] drawtimer(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        int count=0;
        int[][] data=null;
        ProDb db= new ProDb(context);
        Cursor c=null;
        Cursor d=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append(" select count(*) as broj from tajmer as t " );
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
            sbb.append(" WHERE " );
        if (pokakvo==0) {

            if (nl.notNull(startdate))
            {
                sbb.append(" Date(t.startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') " );
            }
            if (nl.notNull(finishdate))
            {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                sbb.append(" Date(t.startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') " );
            }
            if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
            {
                sbb.append(" AND ");
            }
            if (whoid>0)
            {
                if (where==1) {
                    sbb.append(" t.kamion_ID=");sbb.append(whoid);sbb.append(" ");
                } else
                if (where==2) {
                    sbb.append(" t.shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        } else if (pokakvo==1){
            sbb.append(" t.kurs_ID=");sbb.append(kursid);sbb.append(" ");

        }
        sbb.append(";");

        c=db.selectdb(sbb.toString(),c);
        if (c!=null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String now=sdf.format(new Date());

            StringBuilder sb=new StringBuilder();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // A null startdate, or one that does not match "yyyy-MM-dd HH:mm:ss" (for example one
            // without a time part), leaves this as the current date, so the origin becomes
            // today's midnight.
            Date otkoga = new Date(); // Initialize with current date;
            try {
                if (nl.notNull(startdate)) otkoga = sdf2.parse(startdate);
            } catch (ParseException e) {
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(otkoga);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            String otkoga_data = sdf2.format(cal.getTime());


            sb.append(" Select  ");
            sb.append(" t.tip as tip, ");
            // Each position is counted from midnight of the startdate day, in minutes divided by
            // 15, rounded to two decimals, then times 10 and truncated to an integer. One unit is
            // a tenth of a quarter hour, or 1.5 minutes. For example, a start at 01:30 gives 90
            // min / 15 = 6.00, times 10 = 60.
            sb.append(" cast((round((((strftime('%s',t.startdatachas) - strftime('%s','");sb.append(otkoga_data);sb.append("'))/60.00)/15.00),2)*10) as integer ) as startdatachas, ");
            // An open timer with no stop time is measured up to now, using the same origin and
            // units as the start column.
            sb.append(" cast((round((((strftime('%s',ifnull(t.stopdatachas,'");sb.append(now);sb.append("')) - strftime('%s','");sb.append(otkoga_data);sb.append("'))/60.00)/15.00),2)*10) as integer ) as stopdatachas ");
            sb.append(" from tajmer as t ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
                sb.append(" WHERE " );
            if (pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(t.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sb.append(" AND ");
                    sb.append(" Date(t.startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') " );
                }
                if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid>0) {
                    if (where==1){
                        sb.append(" t.kamion_ID=");sb.append(whoid);sb.append(" ");
                    } else if (where==2) {
                        sb.append(" t.shofior_ID=");sb.append(whoid);sb.append(" ");
                    }
                }
            } else if (pokakvo==1) {
                sb.append(" t.kurs_ID=");sb.append(kursid);sb.append(" ");
            }
            // Rows come oldest first, unlike sumTimerEUSum.
            sb.append(" ORDER BY DateTime(t.startdatachas) ASC ");
            sb.append(";");

            d=db.selectdb(sb.toString(),d);

            int resi=0;

            if (d!=null) {

                if (d.moveToFirst()) {
                    data = new int[3][count];

                    do {
                        data[0][resi] = d.getInt(d.getColumnIndex("tip"));
                        data[1][resi] = d.getInt(d.getColumnIndex("startdatachas"));
                        data[2][resi] = d.getInt(d.getColumnIndex("stopdatachas"));

                        resi += 1;
                    } while (d.moveToNext());
                }
                d.close();
            }

        }
        db.close();
        return (data);
    }

    /**
     * Builds HTML summaries of records in the tajmer table, each figure from a SQLite statement built
     * as a string. Every method opens its own ProDb and closes it before returning.
     */
    /**
     * Returns six labelled hour:minute totals, one per tip and two combined. kursid is used only
     * when pokakvo is 1; whoid is used only when it is positive and where is 1 or 2.
     */
    public String drawtimerSum(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){

        // Escaped before any use, since the dates are spliced into SQL text.
        startdate = sqlLiteral(startdate);
        finishdate = sqlLiteral(finishdate);

        String[][] alls = new String[3][6];

        ff = new TimeDateforms(context);

        df = new LFormat();

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String driving = context.getString(R.string.driving).toUpperCase();
        String worked = context.getString(R.string.ondutytotal).toUpperCase();
        String total = context.getString(R.string.timertimetotal).toUpperCase();
        String offduty = context.getString(R.string.offduty).toUpperCase();
        String otherwork = context.getString(R.string.otherwork).toUpperCase();
        String resting = context.getString(R.string.resting).toUpperCase();
        String h = context.getString(R.string.h);
        String min = context.getString(R.string.min);


        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from tajmer ");
        // WHERE is added only when at least one condition follows; these checks must stay in step
        // with the branches below, or the statement ends in a bare WHERE or its conditions lack
        // one.
        if(nl.notNull(startdate) || nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1){
            sbb.append(" WHERE ");
        }
        // pokakvo 0 filters by dates and by truck (where 1) or driver (where 2); pokakvo 1 filters
        // only by kurs_ID and ignores the dates and whoid.
        if(pokakvo==0){
            if(nl.notNull(startdate)){
                // Both dates compare by equality with the start day, so when both are given a row
                // matches only if its start day equals each of them.
                sbb.append(" Date(startdatachas)=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate))sbb.append(" AND ");
                sbb.append(" Date(startdatachas)=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            // AND is needed only when a date condition already follows WHERE; with no date the
            // truck or driver filter comes first.
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate)))sbb.append(" AND ");
            if(whoid>0){
                if(where==1){
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }else if(pokakvo==1){
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);
        if(c!=null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // With zero matching rows no sum query runs and every alls entry stays null.
        if(count!=0) {

            SimpleDateFormat fd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = new Date();
            // Formatted in the device's default time zone and taken once, so all six queries
            // measure open records against the same instant.
            String now = fd.format(d1);

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < 6; i++) {

                sb.append("Select  ");
                // Open records with no stopdatachas are measured up to the instant formatted
                // above, so totals grow while a timer runs. whours is the summed seconds over
                // 3600; wmin is the summed minutes less whours times 60, so 9000 seconds give 150
                // minutes, that is 2 hours and 30 minutes. With no matching rows the sums are NULL
                // and '00' comes back instead.
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(now);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(now);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(now);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
                sb.append(" from tajmer ");

                sb.append(" WHERE ");
                // i 0 to 3 select tip 1 to 4 alone, i 4 takes tip 1 and 2 together and i 5 all
                // four; the labels chosen below depend on this index.
                if (i < 4) {
                    sb.append(" tip=");
                    sb.append(i + 1);
                    sb.append(" ");
                } else if (i == 4) {
                    sb.append("(tip=1 OR tip=2)");
                    sb.append(" ");
                } else if (i == 5) {
                    sb.append("(tip=1 OR tip=2 OR tip=3 OR tip=4)");
                    sb.append(" ");
                }
                // Unlike the count query, every filter here starts with AND because the tip
                // condition always comes first.
                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }

                    if ((where == 1 || where == 2) && whoid > 0)sb.append(" AND ");
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(";");
                d = db.selectdb(sb.toString(), d);
                if (d != null) {
                    if(d.moveToFirst()) {
                        alls[0][i] = d.getString(d.getColumnIndex("whours"));
                        alls[1][i] = d.getString(d.getColumnIndex("wmin"));
                        // Values under 10 are padded to two digits, so 7 becomes "07"; larger ones
                        // go through formatkmmi. Integer.parseInt throws NumberFormatException if
                        // the column text is not a whole number.
                        if(nl.notNull(alls[0][i])){
                            int hh = Integer.parseInt(alls[0][i]);
                            if(hh<10){
                                alls[0][i] = new StringBuilder().append("0").append(hh).toString();
                            }else if(hh>=10){
                                alls[0][i] = df.formatkmmi(alls[0][i]);
                            }
                        }
                        if(nl.notNull(alls[1][i])){
                            int mm = Integer.parseInt(alls[1][i]);
                            if(mm<10){
                                alls[1][i] = new StringBuilder().append("0").append(mm).toString();
                            }else if(mm>=10){
                                alls[1][i] = df.formatkmmi(alls[1][i]);
                            }
                        }
                        if (i == 0) {
                            alls[2][i] = new StringBuilder().append(driving).append(": ").append(alls[0][i]).append(h)
                                    .append(":").append(alls[1][i]).append(min).toString();
                        }else if (i == 1) {
                            alls[2][i] = new StringBuilder().append(otherwork).append(": ").append(alls[0][i]).append(h)
                                    .append(":").append(alls[1][i]).append(min).toString();
                        }else if (i == 2) {
                            alls[2][i] = new StringBuilder().append(resting).append(": ").append(alls[0][i]).append(h)
                                    .append(":").append(alls[1][i]).append(min).toString();
                        }else if (i == 3) {
                            alls[2][i] = new StringBuilder().append(offduty).append(": ").append(alls[0][i]).append(h)
                                    .append(":").append(alls[1][i]).append(min).toString();
                        }else if( i == 4) {
                            alls[2][i] = new StringBuilder().append(worked).append(": ").append(alls[0][i]).append(h)
                                    .append(":").append(alls[1][i]).append(min).toString();
                        }else if( i == 5) {
                            alls[2][i] = new StringBuilder().append(total).append(": ").append(alls[0][i]).append(h)
                                    .append(":").append(alls[1][i]).append(min).toString();
                        }
                    }
                    // Resets the builder so the next pass builds a fresh statement instead of
                    // appending to this one.
                    sb.delete(0, sb.length());
                    d.close();
                }
            }
        }

        // Output order differs from query order: off duty, resting, driving, other work, total,
        // then the on-duty total after a blank line, joined with HTML line breaks.
        StringBuilder res1= new StringBuilder();
        res1.append(alls[2][3]);
        res1.append("<br />");
        res1.append(alls[2][2]);
        res1.append("<br />");
        res1.append(alls[2][0]);
        res1.append("<br />");
        res1.append(alls[2][1]);
        res1.append("<br />");
        res1.append(alls[2][5]);
        res1.append("<br /><br />");
        res1.append(alls[2][4]);
        res1.append("<br /><br />");
        String res =res1.toString();

        db.close();
        return res;
    }

    /**
     * Returns the on-duty total from the lower bound described below up to finishdate, as one
     * labelled hour:minute line.
     */
    public String drawtimerLast6days(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){

        startdate = sqlLiteral(startdate);
        finishdate = sqlLiteral(finishdate);

        String[][] alls = new String[3][1];

        ff = new TimeDateforms(context);

        df = new LFormat();

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String h = context.getString(R.string.h);
        String min = context.getString(R.string.min);

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from tajmer ");
        if(nl.notNull(startdate) || nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1){
            sbb.append(" WHERE ");
        }
        if(pokakvo==0){
            if(nl.notNull(startdate)){
                // Lower bound of the window: the latest start day with zanulqvane=1 that falls on
                // or after five days before startdate, or startdate minus five days when no such
                // row exists. This inner lookup is not limited by kamion_ID, shofior_ID or
                // kurs_ID, so a marked row of any truck or driver moves the bound.
                sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where " +
                        "Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("','-5 day') and zanulqvane=1),(Select Date('");
                sbb.append(startdate);
                sbb.append("', '-5 day')))) ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate))sbb.append(" AND ");
                // Both sides are reduced to Date(), so the whole finish day is included.
                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate)))sbb.append(" AND ");
            if(whoid>0){
                if(where==1){
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }else if(pokakvo==1){
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);
        if(c!=null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {

            SimpleDateFormat fd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = new Date();
            // One instant for every open record in the query below.
            String now = fd.format(d1);

            StringBuilder sb = new StringBuilder();

            // Sums only tip 1 and 2, the pair reported as the on-duty total in drawtimerSum.
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");
            sb.append(" (tip=");
            sb.append(1);
            sb.append(" OR tip=");
            sb.append(2);
            sb.append(") ");
            sb.append(" ");


            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where " +
                            "Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("','-5 day') and zanulqvane=1),(Select Date('");
                    sb.append(startdate);
                    sb.append("', '-5 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((where == 1 || where == 2) && whoid > 0)sb.append(" AND ");
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                if(d.moveToFirst()) {
                    alls[0][0] = d.getString(d.getColumnIndex("whours"));
                    alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                    if(nl.notNull(alls[0][0])){
                        int hh = Integer.parseInt(alls[0][0]);
                        if(hh<10){
                            alls[0][0] = new StringBuilder().append("0").append(hh).toString();
                        }else if(hh>=10){
                            alls[0][0] = df.formatkmmi(alls[0][0]);
                        }
                    }
                    if(nl.notNull(alls[1][0])){
                        int mm = Integer.parseInt(alls[1][0]);
                        if(mm<10){
                            alls[1][0] = new StringBuilder().append("0").append(mm).toString();
                        }else if(mm>=10){
                            alls[1][0] = df.formatkmmi(alls[1][0]);
                        }
                    }

                    alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0])
                            .append(min).toString();
                }
                d.close();
            }
        }

        StringBuilder res1= new StringBuilder();
        res1.append(context.getString(R.string.last6days).toUpperCase());
        res1.append(": ");
        // With no matching rows or a NULL sum the line falls back to zero hours and zero minutes.
        if(nl.notNull(alls[2][0])){
            res1.append(alls[2][0]);
        }else if(!nl.notNull(alls[2][0])){
            res1.append("00");
            res1.append(h);
            res1.append(":");
            res1.append("00");
            res1.append(min);
        }
        res1.append("<br />");
        String res =res1.toString();
        db.close();
        return res;
    }

    /**
     * Returns how much of a 60-hour allowance is left after the on-duty total over the same window
     * as drawtimerLast6days.
     */
    public String drawtimerLast760Tomorrow(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){

        startdate = sqlLiteral(startdate);
        finishdate = sqlLiteral(finishdate);

        String[][] alls = new String[3][1];

        ff = new TimeDateforms(context);

        df = new LFormat();

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String h = context.getString(R.string.h);
        String min = context.getString(R.string.min);

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from tajmer ");
        if(nl.notNull(startdate) || nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1){
            sbb.append(" WHERE ");
        }
        if(pokakvo==0){
            if(nl.notNull(startdate)){
                sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where " +
                        "Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("','-5 day') and zanulqvane=1),(Select Date('");
                sbb.append(startdate);
                sbb.append("', '-5 day')))) ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate))sbb.append(" AND ");
                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate)))sbb.append(" AND ");
            if(whoid>0){
                if(where==1){
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }else if(pokakvo==1){
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);
        if(c!=null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {

            SimpleDateFormat fd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = new Date();
            // One instant for every open record in the query below.
            String now = fd.format(d1);

            StringBuilder sb = new StringBuilder();

            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");
            sb.append(" (tip=");
            sb.append(1);
            sb.append(" OR tip=");
            sb.append(2);
            sb.append(") ");
            sb.append(" ");


            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where " +
                            "Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("','-5 day') and zanulqvane=1),(Select Date('");
                    sb.append(startdate);
                    sb.append("', '-5 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((where == 1 || where == 2) && whoid > 0)sb.append(" AND ");
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                if(d.moveToFirst()) {
                    alls[0][0] = d.getString(d.getColumnIndex("whours"));
                    alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                    // Remaining time is worked out only when both parts are present; otherwise the
                    // raw values go on to padding unchanged.
                    if(nl.notNull(alls[0][0])&&nl.notNull(alls[1][0])){
                        int hhh = Integer.parseInt(alls[0][0]);
                        int mmm = Integer.parseInt(alls[1][0]);

                        // minutes left of 3600 (60 hours) after the worked time
                        int available = 3600 - (hhh*60+mmm);
                        // Worked 41 h 15 min gives 2475 minutes, so available is 1125 and this
                        // yields 18 h 45 min. Past 60 worked hours available goes negative and the
                        // cast truncates toward zero: -90 minutes gives -1 h and -30 min.
                        int chas = (int) ((1.00*available)/60);
                        int minuti = (int) (available - chas*60);
                        alls[0][0] = df.formatkmmi(String.valueOf(chas));
                        alls[1][0] = df.formatkmmi(String.valueOf(minuti));
                    }
                    if(nl.notNull(alls[0][0])){
                        int hh = Integer.parseInt(alls[0][0]);
                        // Padding applies only to 0 through 9, so a negative result keeps its sign
                        // without a leading zero.
                        if(hh<10&&hh>=0){
                            alls[0][0] = new StringBuilder().append("0").append(alls[0][0]).toString();
                        }
                    }
                    if(nl.notNull(alls[1][0])){
                        int mm = Integer.parseInt(alls[1][0]);
                        if(mm<10&&mm>=0){
                            alls[1][0] = new StringBuilder().append("0").append(alls[1][0]).toString();
                        }
                    }

                    alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0])
                            .append(min).toString();
                }
                d.close();
            }
        }

        StringBuilder res1= new StringBuilder();
        res1.append(context.getString(R.string.hoursavailabletomorrow).toUpperCase());
        res1.append(": ");
        if(nl.notNull(alls[2][0])){
            res1.append(alls[2][0]);
        }else if(!nl.notNull(alls[2][0])){
            res1.append("00");
            res1.append(h);
            res1.append(":");
            res1.append("00");
            res1.append(min);
        }
        res1.append("<br />");
        String res =res1.toString();
        db.close();
        return res;
    }

    /**
     * Doubles each single quote so a date string can sit inside a '...' SQL literal; null stays
     * null so the notNull checks still skip it.
     */
    private static String sqlLiteral(String value){
        return value == null ? null : value.replace("'", "''");
    }

        /**
         * Builds one-line working-time summaries from the tajmer table for display as HTML. Each result
         * ends with "<br />" so that several results can be joined. Every method reads string resources
         * and opens ProDb through context, so context must be non-null before any call.
         */
        /**
         * pokakvo 0 filters by the date window and, when whoid > 0, by kamion_ID (where 1) or
         * shofior_ID (where 2). pokakvo 1 filters only by kurs_ID. startdate and finishdate go
         * straight into SQLite Date(), so they must be in a form it parses; otherwise Date()
         * yields NULL and nothing matches. The result is always the label plus a time, "00" h :
         * "00" min when nothing was found.
         */
        public String drawtimerLast7days(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
            int count = 0;
            String[][] alls = new String[3][1];
            ff = new bg.milavan.truckmanagerpro2de.TimeDateforms(context);
            df = new bg.milavan.truckmanagerpro2de.LFormat();
            bg.milavan.truckmanagerpro2de.ProDb db = new bg.milavan.truckmanagerpro2de.ProDb(context);
            String h = context.getString(R.string.h);
            String min = context.getString(R.string.min);
            Cursor c = null;
            Cursor d = null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            // WHERE is added only when at least one condition below will follow it. Each later
            // condition adds its own AND only if an earlier one was already written.
            if (nl.notNull(startdate) || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0) || (pokakvo == 1)) {
                sbb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    // The lower bound is the latest date of a row with zanulqvane=1 that falls on
                    // or after startdate minus six days; when no such row exists, it is startdate
                    // minus six days. Minus six days plus startdate itself spans seven calendar
                    // days, and a zanulqvane row moves the start forward to its own date.
                    sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    // Comparing by Date() rather than by timestamp includes every entry started
                    // during finishdate itself.
                    sbb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                }
                // With whoid > 0 but where other than 1 or 2, no ID filter is written and no AND
                // is added.
                if ((where == 1 || where == 2) && whoid > 0) {
                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sbb.append(" kurs_ID=").append(kursid).append(" ");
            }
            sbb.append(";");
            c = db.selectdb(sbb.toString(), c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            // The count query does not filter on tip. A nonzero count can therefore still lead to
            // a sum over zero rows, which the ifnull defaults cover.
            if (count != 0) {
                Date f = new Date();
                // Open intervals are closed at this device-time timestamp. Its format matches what
                // SQLite DateTime() parses.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f);
                StringBuilder sb = new StringBuilder();
                sb.append("Select  ")
                        .append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ")
                        .append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin")
                        .append(" from tajmer ")
                        .append(" WHERE ")
                        .append(" (tip=1 OR tip=2) ")
                        .append(" ");
                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                    }
                    if ((where == 1 || where == 2) && whoid > 0) {
                        sb.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=").append(whoid).append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=").append(whoid).append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=").append(kursid).append(" ");
                }
                sb.append(";");
                d = db.selectdb(sb.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        alls[0][0] = d.getString(d.getColumnIndex("whours"));
                        alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                        int hh = 0;
                        // Strings from the cursor are padded to two digits: 7 becomes "07". Values
                        // of 10 and over go through formatkmmi instead.
                        if (nl.notNull(alls[0][0])) {
                            hh = Integer.parseInt(alls[0][0]);
                            if (hh < 10) {
                                alls[0][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[0][0] = df.formatkmmi(alls[0][0]);
                            }
                        }
                        if (nl.notNull(alls[1][0])) {
                            hh = Integer.parseInt(alls[1][0]);
                            if (hh < 10) {
                                alls[1][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[1][0] = df.formatkmmi(alls[1][0]);
                            }
                        }
                        alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0]).append(min).toString();
                    }
                    d.close();
                }
            }
            StringBuilder res1 = new StringBuilder();
            res1.append(context.getString(R.string.last7days).toUpperCase()).append(": ");
            // alls[2][0] stays null when the count was 0 or the sum query returned no row. In that
            // case the zero time is shown instead.
            if (nl.notNull(alls[2][0])) {
                res1.append(alls[2][0]);
            } else if (!nl.notNull(alls[2][0])) {
                res1.append("00").append(h).append(":")
                        .append("00").append(min);
            }
            res1.append("<br />");
            String res = res1.toString();
            // The cursors are already closed on every path, so only the database handle is left to
            // release.
            db.close();
            return res;
        }

        /**
         * Uses the same seven-day window and filters as drawtimerLast7days. It reports the
         * remainder of a 70-hour budget instead of the time spent.
         */
        public String drawtimerLast870Tomorrow(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
            int count = 0;
            String[][] alls = new String[3][1];
            ff = new bg.milavan.truckmanagerpro2de.TimeDateforms(context);
            df = new bg.milavan.truckmanagerpro2de.LFormat();
            bg.milavan.truckmanagerpro2de.ProDb db = new bg.milavan.truckmanagerpro2de.ProDb(context);
            String h = context.getString(R.string.h);
            String min = context.getString(R.string.min);
            Cursor c = null;
            Cursor d = null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            if (nl.notNull(startdate) || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0) || (pokakvo == 1)) {
                sbb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sbb.append(" kurs_ID=").append(kursid).append(" ");
            }
            sbb.append(";");
            c = db.selectdb(sbb.toString(), c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                Date f = new Date();
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f);
                StringBuilder sb = new StringBuilder();
                sb.append("Select  ")
                        .append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ")
                        .append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin")
                        .append(" from tajmer ")
                        .append(" WHERE ")
                        .append(" (tip=1 OR tip=2) ")
                        .append(" ");
                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-6 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-6 day')))) ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                    }
                    if ((where == 1 || where == 2) && whoid > 0) {
                        sb.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=").append(whoid).append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=").append(whoid).append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=").append(kursid).append(" ");
                }
                sb.append(";");
                d = db.selectdb(sb.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        alls[0][0] = d.getString(d.getColumnIndex("whours"));
                        alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                        // The remainder is computed only when both parts are present. Otherwise
                        // the raw cursor values fall through to the padding below.
                        if (nl.notNull(alls[0][0]) && nl.notNull(alls[1][0])) {
                            int hhh = Integer.parseInt(alls[0][0]);
                            int mmm = Integer.parseInt(alls[1][0]);
                            // 70 hours expressed in minutes
                            int minutitotal = 70 * 60 * 1;
                            int minutitotalspent = hhh * 60 + mmm;
                            int minutitotaltomorrow = minutitotal - minutitotalspent;
                            float chas1 = 1.0f * minutitotaltomorrow / 60;
                            int chas = (int) chas1;
                            int minuti = minutitotaltomorrow - chas * 60;
                            alls[0][0] = df.formatkmmi(String.valueOf(chas));
                            alls[1][0] = df.formatkmmi(String.valueOf(minuti));
                        }
                        // Padding runs on the formatkmmi output, so that output must still parse
                        // as an int here.
                        int hh = 0;
                        if (nl.notNull(alls[0][0])) {
                            hh = Integer.parseInt(alls[0][0]);
                            // The hh >= 0 check leaves negative values (an exceeded budget)
                            // unpadded, so no "0" is put in front of the minus sign.
                            if (hh >= 0 && hh < 10) {
                                alls[0][0] = new StringBuilder().append("0").append(alls[0][0]).toString();
                            }
                        }
                        if (nl.notNull(alls[1][0])) {
                            hh = Integer.parseInt(alls[1][0]);
                            if (hh >= 0 && hh < 10) {
                                alls[1][0] = new StringBuilder().append("0").append(alls[1][0]).toString();
                            }
                        }
                        alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0]).append(min).toString();
                    }
                    d.close();
                }
            }
            StringBuilder res1 = new StringBuilder();
            res1.append(context.getString(R.string.hoursavailabletomorrow).toUpperCase()).append(": ");
            if (nl.notNull(alls[2][0])) {
                res1.append(alls[2][0]);
            } else if (!nl.notNull(alls[2][0])) {
                res1.append("00").append(h).append(":")
                        .append("00").append(min);
            }
            res1.append("<br />");
            String res = res1.toString();
            db.close();
            return res;
        }

        /**
         * Same as drawtimerLast7days except for the eight-day window at the lower bound.
         */
        public String drawtimerLast8days(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
            int count = 0;
            String[][] alls = new String[3][1];
            ff = new bg.milavan.truckmanagerpro2de.TimeDateforms(context);
            df = new bg.milavan.truckmanagerpro2de.LFormat();
            bg.milavan.truckmanagerpro2de.ProDb db = new bg.milavan.truckmanagerpro2de.ProDb(context);
            String h = context.getString(R.string.h);
            String min = context.getString(R.string.min);
            Cursor c = null;
            Cursor d = null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            if (nl.notNull(startdate) || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0) || (pokakvo == 1)) {
                sbb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    // Minus seven days plus startdate spans eight calendar days. Otherwise this is
                    // the same zanulqvane rule as the seven-day window.
                    sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-7 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-7 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sbb.append(" kurs_ID=").append(kursid).append(" ");
            }
            sbb.append(";");
            c = db.selectdb(sbb.toString(), c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                Date f = new Date();
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(f);
                StringBuilder sb = new StringBuilder();
                sb.append("Select  ")
                        .append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ")
                        .append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('").append(now).append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin")
                        .append(" from tajmer ")
                        .append(" WHERE ")
                        .append(" (tip=1 OR tip=2) ")
                        .append(" ");
                if (pokakvo == 0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('").append(startdate).append("','-7 day') and zanulqvane=1),(Select Date('").append(startdate).append("', '-7 day')))) ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('").append(finishdate).append("') ");
                    }
                    if ((where == 1 || where == 2) && whoid > 0) {
                        sb.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=").append(whoid).append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=").append(whoid).append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=").append(kursid).append(" ");
                }
                sb.append(";");
                d = db.selectdb(sb.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        alls[0][0] = d.getString(d.getColumnIndex("whours"));
                        alls[1][0] = d.getString(d.getColumnIndex("wmin"));
                        int hh = 0;
                        if (nl.notNull(alls[0][0])) {
                            hh = Integer.parseInt(alls[0][0]);
                            if (hh < 10) {
                                alls[0][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[0][0] = df.formatkmmi(alls[0][0]);
                            }
                        }
                        if (nl.notNull(alls[1][0])) {
                            hh = Integer.parseInt(alls[1][0]);
                            if (hh < 10) {
                                alls[1][0] = new StringBuilder().append("0").append(hh).toString();
                            } else if (hh >= 10) {
                                alls[1][0] = df.formatkmmi(alls[1][0]);
                            }
                        }
                        alls[2][0] = new StringBuilder().append(alls[0][0]).append(h).append(":").append(alls[1][0]).append(min).toString();
                    }
                    d.close();
                }
            }
            StringBuilder res1 = new StringBuilder();
            res1.append(context.getString(R.string.last8days).toUpperCase()).append(": ");
            if (nl.notNull(alls[2][0])) {
                res1.append(alls[2][0]);
            } else if (!nl.notNull(alls[2][0])) {
                res1.append("00").append(h).append(":")
                        .append("00").append(min);
            }
            res1.append("<br />");
            String res = res1.toString();
            db.close();
            return res;
        }

    /**
     * Builds HTML fragments from rows of the tajmer table. Rows are filtered either by course (pokakvo
     * 1) or by day, truck or driver (pokakvo 0).
     */
    /**
     * vrushta drawtajmer v zavisimost kolko dni/kursove sa izbrani...
     */
    public String drawtimerRemarks(String startdate, String finishdate, int pokakvo, int kursid, int pokoeto, int poid) {
        // Returns one table row of six cells for each run of consecutive entries with the same
        // tip, or an empty string when nothing matches. A pokoeto of 1 filters by truck and 2 by
        // driver, using poid, and both need poid above zero.
        String res1;
        ArrayList<String> danite1 = new ArrayList<>();
        ArrayList<String> danite2 = new ArrayList<>();
        ArrayList<String> danite3 = new ArrayList<>();
        ArrayList<String> danite4 = new ArrayList<>();
        ArrayList<String> danite5 = new ArrayList<>();
        ArrayList<String> danite6 = new ArrayList<>();

        String res = "";

        ff = new TimeDateforms(context);

        df = new LFormat();
        int broi;
        ProDb db = new ProDb(context);

        String driving = context.getString(R.string.driving).toUpperCase();
        String offduty = context.getString(R.string.offduty).toUpperCase();
        String otherwork = context.getString(R.string.otherwork).toUpperCase();
        String resting = context.getString(R.string.resting).toUpperCase();
        String h = context.getString(R.string.h);
        String min = context.getString(R.string.min);

        // broi redove...

        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();

        broi = 0;

        String[][] alls = null;

        // The count sizes the alls array, so this WHERE clause must stay identical to the one
        // built for the row query below. A larger result there would run past the end of the
        // array.
        sbb.append("select count(*) as broj from tajmer ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (pokoeto > 0 && poid > 0) || pokakvo==1)
            sbb.append(" WHERE ");

        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                // When both dates are given, each is matched against the same start day, so only
                // rows whose day equals both are counted.
                sbb.append(" Date(startdatachas)=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                sbb.append(" Date(startdatachas)=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((pokoeto == 1 || pokoeto == 2) && poid > 0 && (nl.notNull(startdate)|| nl.notNull(finishdate)))
                sbb.append(" AND ");

            if (poid > 0) {
                if (pokoeto == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(poid);
                    sbb.append(" ");
                } else if (pokoeto == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(poid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");

        }

        sbb.append(";");


        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                broi = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // A zero count skips the row query and leaves alls null, so the method returns an empty
        // string.
        if (broi != 0) {
            String dnes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            StringBuilder sb = new StringBuilder();
            sb.append(" Select tip,startdatachas,stopdatachas, ");
            // Hours and minutes come from whole seconds, and an open entry (null stopdatachas) is
            // measured up to now. For example, 5400 s gives chas 1 and min 90 - 60 = 30.
            sb.append(" (((strftime('%s',ifnull(stopdatachas,('");
            sb.append(dnes);
            sb.append("'))) - strftime('%s',startdatachas))/60)/60) as chas, ");
            sb.append(" ((strftime('%s',ifnull(stopdatachas,('");
            sb.append(dnes);
            sb.append("'))) - strftime('%s',startdatachas))/60) - ");
            sb.append(" ((((strftime('%s',ifnull(stopdatachas,('");
            sb.append(dnes);
            sb.append("'))) - strftime('%s',startdatachas))/60)/60)*60) as min, ");
            sb.append(" mestopolojenie, ");
            sb.append(" dejnost, ");
            sb.append(" odometar, ");
            sb.append(" odm.odometric as odom ");
            sb.append(" from tajmer ");
            sb.append(" left join kamion as kam on tajmer.kamion_ID=kam.kamion_ID  ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (pokoeto > 0 && poid > 0) || pokakvo==1)
                sb.append(" WHERE ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(startdatachas)=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sb.append(" AND ");
                    sb.append(" Date(startdatachas)=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((pokoeto == 1 || pokoeto == 2) && poid > 0 && (nl.notNull(startdate)|| nl.notNull(finishdate)))
                    sb.append(" AND ");
                if (poid > 0) {
                    if (pokoeto == 1) {
                        sb.append(" tajmer.kamion_ID=");
                        sb.append(poid);
                        sb.append(" ");
                    } else if (pokoeto == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(poid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            sb.append(";");

            d = db.selectdb(sb.toString(), d);

            if (d != null) {

                // Rows of alls are 0 tip, 1 start, 2 hours, 3 minutes, 4 location, 5 activity, 6
                // odometer text, 7 odometric unit and 8 stop.
                alls = new String[9][broi];
                int i = 0;

                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("tip"));
                        alls[1][i] = d.getString(d.getColumnIndex("startdatachas"));
                        alls[8][i] = d.getString(d.getColumnIndex("stopdatachas"));
                        alls[2][i] = d.getString(d.getColumnIndex("chas"));
                        // Pads to two digits, so 7 becomes "07". Durations rewritten by the run
                        // loop below are not padded.
                        if (nl.notNull(alls[2][i])) {
                            int t = Integer.parseInt(alls[2][i]);
                            if (t < 10) {
                                alls[2][i] = "0" + t;
                            }
                        }
                        alls[3][i] = d.getString(d.getColumnIndex("min"));
                        if (nl.notNull(alls[3][i])) {
                            int t = Integer.parseInt(alls[3][i]);
                            if (t < 10) {
                                alls[3][i] = "0" + t;
                            }
                        }
                        alls[4][i] = d.getString(d.getColumnIndex("mestopolojenie"));
                        alls[5][i] = d.getString(d.getColumnIndex("dejnost"));
                        alls[6][i] = d.getString(d.getColumnIndex("odometar"));
                        alls[7][i] = d.getString(d.getColumnIndex("odom"));

                        // The odometer cell reads as the formatted reading followed by the unit
                        // from the truck's odometric row.
                        if (nl.notNull(alls[6][i]))
                            alls[6][i] = df.formatkmmi(alls[6][i]) + " " + alls[7][i];
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int broj;
        long diff;
        long diffH;
        Date date1;
        Date date2;
        if (alls != null && alls[0].length > 0) {
            broj = alls[0].length;
            int vidna4alo = 0;
            // the first row of each run of the same type gets the duration of the whole run
            for (int i = 0; i < alls[0].length; i++) {
                // A run ends at the start of the next run, not at its own last stop, so gaps
                // between entries count toward the earlier run. With driving starting at 08:00 and
                // 09:30 and resting at 11:15, the driving row shows 195 minutes, that is 3 and 15.
                if (i > 0 && i < broj) {
                    if (!alls[0][i].equals(alls[0][i - 1])) {
                        try {
                            date1 = sdf.parse(alls[1][vidna4alo]);
                            date2 = sdf.parse(alls[1][i]);
                            diff = (date2.getTime() - date1.getTime()) / 1000 / 60;
                            diffH = diff / 60;
                            diff = diff - (diffH * 60);

                            alls[2][vidna4alo] = String.valueOf(diffH);
                            alls[3][vidna4alo] = String.valueOf(diff);
                        } catch (ParseException e) {
                            // On a parse failure the row keeps the per-entry duration from the
                            // query.
                            e.printStackTrace();
                        }
                        vidna4alo = i;
                    } else if (i == broj - 1 && vidna4alo == 0) {
                        try {
                            date1 = sdf.parse(alls[1][vidna4alo]);
                            if (nl.notNull(alls[8][i])) date2 = sdf.parse(alls[8][i]);
                            else date2 = new Date();
                            diff = (date2.getTime() - date1.getTime()) / 1000 / 60;
                            diffH = diff / 60;
                            diff = diff - (diffH * 60);

                            alls[2][vidna4alo] = String.valueOf(diffH);
                            alls[3][vidna4alo] = String.valueOf(diff);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (i == broj - 1 && vidna4alo != 0 && alls[0][i].equals(alls[0][i - 1])) {
                        try {
                            date1 = sdf.parse(alls[1][vidna4alo]);
                            if (nl.notNull(alls[8][i])) date2 = sdf.parse(alls[8][i]);
                            else date2 = new Date();
                            diff = (date2.getTime() - date1.getTime()) / 1000 / 60;
                            diffH = diff / 60;
                            diff = diff - (diffH * 60);

                            alls[2][vidna4alo] = String.valueOf(diffH);
                            alls[3][vidna4alo] = String.valueOf(diff);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (i == 0 && broj - 1 == 0 && vidna4alo == 0) {
                    try {
                        date1 = sdf.parse(alls[1][vidna4alo]);
                        if (nl.notNull(alls[8][i]))
                            date2 = sdf.parse(alls[8][i]);
                        else date2 = new Date();
                        diff = (date2.getTime() - date1.getTime()) / 1000 / 60;
                        diffH = diff / 60;
                        diff = diff - (diffH * 60);

                        alls[2][vidna4alo] = String.valueOf(diffH);
                        alls[3][vidna4alo] = String.valueOf(diff);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only the first row of each run is emitted. Tips 1 to 4 map to the driving, other
            // work, resting and off duty labels.
            for (int i = 0; i < alls[0].length; i++) {
                if (i == 0) {
                    if (alls[0][i].equals("1")) danite1.add(driving);
                    else if (alls[0][i].equals("2")) danite1.add(otherwork);
                    else if (alls[0][i].equals("3")) danite1.add(resting);
                    else {
                        if (alls[0][i].equals("4")) danite1.add(offduty);
                    }
                    danite2.add(alls[1][i]);
                    danite3.add(alls[2][i] + h + ":" + alls[3][i] + min);

                    if (nl.notNull(alls[4][i])) danite4.add(alls[4][i]);
                    else danite4.add("");
                    if (nl.notNull(alls[5][i])) danite5.add(alls[5][i]);
                    else danite5.add("");

                    if (nl.notNull(alls[6][i])) danite6.add(alls[6][i]);
                    else danite6.add("");

                } else if (i > 0 && !alls[0][i].equals(alls[0][i - 1])) {

                    if (alls[0][i].equals("1")) danite1.add(driving);
                    else if (alls[0][i].equals("2")) danite1.add(otherwork);
                    else if (alls[0][i].equals("3")) danite1.add(resting);
                    else {
                        if (alls[0][i].equals("4")) danite1.add(offduty);
                    }
                    danite2.add(alls[1][i]);
                    danite3.add(alls[2][i] + h + ":" + alls[3][i] + min);

                    // Rows after the first have location and activity upper-cased.
                    if (nl.notNull(alls[4][i])) danite4.add(alls[4][i].toUpperCase());
                    else danite4.add("");
                    if (nl.notNull(alls[5][i])) danite5.add(alls[5][i].toUpperCase());
                    else danite5.add("");
                    if (nl.notNull(alls[6][i])) danite6.add(alls[6][i]);
                    else danite6.add("");

                }
            }
        }
        int danii;

        StringBuilder res1Builder = new StringBuilder();

        danii = danite1.size();

        // The six lists are read by the same index z, so each must hold exactly one entry per
        // emitted row.
        for (int z = 0; z < danii; z++) {
            res1Builder.append(" <tr> ");
            res1Builder.append(" <td class=\"data\">");
            res1Builder.append(danite1.get(z));
            res1Builder.append("</td> ");
            res1Builder.append(" <td class=\"data\">");
            res1Builder.append(ff.chas(danite2.get(z)));
            res1Builder.append("</td> ");
            res1Builder.append(" <td class=\"data\">");
            res1Builder.append(danite3.get(z));
            res1Builder.append("</td> ");
            res1Builder.append(" <td class=\"data\">");
            res1Builder.append(danite4.get(z));
            res1Builder.append("</td> ");
            res1Builder.append(" <td class=\"data\">");
            res1Builder.append(danite5.get(z));
            res1Builder.append("</td> ");
            res1Builder.append(" <td class=\"data\">");
            res1Builder.append(danite6.get(z));
            res1Builder.append("</td> ");
            res1Builder.append(" </tr> ");
        }

        res1= res1Builder.toString();

        res = res1;

        // db is closed only here, after both cursors are closed.
        db.close();
        return res;
    }


    /**
     * draw tajmerLast770
     */
    public String drawtimerLast770Tomorrow(String startdate, String finishdate, int pokakvo, int kursid, int pokoeto, int poid) {
        // Returns one line with the hours still available out of 70. It counts driving and other
        // work (tip 1 or 2) in a window that ends at finishdate.
        String res;
        int broi;
        String[][] alls = new String[3][1];

        ff = new TimeDateforms(context);

        df = new LFormat();
        ProDb db = new ProDb(context);

        String h = context.getString(R.string.h);
        String min = context.getString(R.string.min);

        // broi redove...

        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();

        broi = 0;

        sbb.append("select count(*) as broj from tajmer ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (pokoeto > 0 && poid > 0) || pokakvo==1)
            sbb.append(" WHERE ");

        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                // The window starts at the latest day with zanulqvane=1 on or after startdate
                // minus 5 days. When there is no such day it starts at startdate minus 5 days.
                sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("','-5 day') and zanulqvane=1),(Select Date('");
                sbb.append(startdate);
                sbb.append("', '-5 day')))) ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((pokoeto == 1 || pokoeto == 2) && poid > 0 && (nl.notNull(startdate)|| nl.notNull(finishdate)))
                sbb.append(" AND ");

            if (poid > 0) {
                if (pokoeto == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(poid);
                    sbb.append(" ");
                } else if (pokoeto == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(poid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");

        }

        sbb.append(";");


        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                broi = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // With no rows at all, alls[2][0] stays null and the text reads 00 hours 00 minutes.
        if (broi != 0) {
            String dnes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(dnes);
            // Sums over no matching rows are null, so ifnull yields "00".
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(dnes);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(dnes);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
            sb.append(" from tajmer ");
            // Opening with the tip filter lets every following condition begin with AND.
            sb.append(" WHERE ");
            sb.append(" (tip=1 OR tip=2) ");
            sb.append(" ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("','-5 day') and zanulqvane=1),(Select Date('");
                    sb.append(startdate);
                    sb.append("', '-5 day')))) ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((pokoeto == 1 || pokoeto == 2) && poid > 0)
                    sb.append(" AND ");
                if (poid > 0) {
                    if (pokoeto == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(poid);
                        sb.append(" ");
                    } else if (pokoeto == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(poid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            sb.append(";");

            d = db.selectdb(sb.toString(), d);

            if (d != null) {

                if (d.moveToFirst()) {
                    alls[0][0] = d.getString(d.getColumnIndex("whours"));
                    alls[1][0] = d.getString(d.getColumnIndex("wmin"));

                    if (nl.notNull(alls[0][0]) && nl.notNull(alls[1][0])) {

                        int hhh = Integer.parseInt(alls[0][0]);

                        int mmm = Integer.parseInt(alls[1][0]);

                        // 4200 minutes = 70 hours
                        int razlika = 4200 - (hhh * 60 + mmm);
                        // For example, 62 hours 45 minutes worked is 3765 minutes, leaving 435,
                        // that is 7 hours and 15 minutes. Above 70 hours razlika is negative and
                        // both parts come out negative, truncated toward zero, so -75 gives -1 and
                        // -15. When no tip 1 or 2 rows fall in the window, "00" parses to 0 and
                        // the full 70 hours show.
                        int whoursa = (int) ((razlika * 1.0f) / 60.0f);
                        int wmin = (int) (razlika - (whoursa * 60));

                        alls[0][0] = df.formatkmmi(String.valueOf(whoursa));
                        alls[1][0] = df.formatkmmi(String.valueOf(wmin));
                    }

                    alls[2][0] = alls[0][0] + h + ":" + alls[1][0] + min;
                }
                d.close();
            }
        }


        StringBuilder res1Builder = new StringBuilder();
        res1Builder.append(context.getString(R.string.hoursavailabletomorrow).toUpperCase());
        res1Builder.append(": ");


        if (nl.notNull(alls[2][0])) res1Builder.append(alls[2][0]);
        else if (nl.notNull(alls[2][0]) == false) {
            res1Builder.append("00");
            res1Builder.append(h);
            res1Builder.append(":");
            res1Builder.append("00");
            res1Builder.append(min);
        }
        res1Builder.append("<br />");

        res =  res1Builder.toString();

        db.close();
        return res;

    }

	/**
	 * Builds HTML text about worked time from the tajmer table: 13- and 14-day totals, hours left for
	 * tomorrow, and a per-day breakdown. Each method opens its own ProDb and closes it before
	 * returning.
	 */
	// Sumira otrabotenoto vreme v poslednite 13 dena
	public String drawtimerLast13days(String startdate, String finishdate,
			int pokakvo, int kursid, int where, int whoid) {

		int broi = 0;
		String[][] otchet = new String[3][1];// 0-h; 1-min, 2-h:min
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		// pokakvo 0 filters by dates and by kamion_ID or shofior_ID. pokakvo 1 filters by kurs_ID
		// alone and ignores the dates and whoid.
		if (pokakvo == 0)
		{
			if (nl.notNull(startdate)) {
				// The window starts 12 days before startdate, so with startdate itself it spans 13
				// calendar days. If a row in that span has zanulqvane=1, the start moves forward
				// to the latest such day.
				sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
				sbb.append(startdate);
				sbb.append("','-12 day') and zanulqvane=1),(Select Date('");
				sbb.append(startdate);
				sbb.append("', '-12 day')))) ");
			}
			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			// An AND is needed only when a date condition was written before it. A where other
			// than 1 or 2 adds no kamion_ID or shofior_ID filter.
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sbb.append(" AND ");
				}
			}

			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}
		} else if (pokakvo == 1)
		{
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");

		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				broi = c.getInt(c.getColumnIndex("broj"));
			}

			c.close();
		}

		// When the count is zero the sum query is skipped and otchet stays null, so the
		// "00h:00min" fallback below is used.
		if (broi != 0) {
			String dataCHas = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());

			StringBuilder sb = new StringBuilder();
			sb.append("Select  ");
			// Timers still running (stopdatachas null) are counted up to the current moment, so
			// repeated calls return growing totals.
			sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			// strftime('%s') yields seconds, and SQLite divides integers by truncating, so 9000 s
			// gives 150 min and whours 2. With no matching row the sum is null and ifnull returns
			// '00'.
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
			sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			// wmin is the total minutes minus whole hours times 60, so 9000 s gives 150 - 2*60 =
			// 30. Both columns use the same dataCHas, so hours and minutes describe one instant.
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
			sb.append(" from tajmer ");
			sb.append(" WHERE ");
			// Only tip 1 and 2 are summed, while the count above covers every tip. Rows of other
			// types alone give the '00' result rather than the fallback.
			sb.append(" (tip=1 OR tip=2) ");
			sb.append(" ");

			if (pokakvo == 0)
			{
				if (nl.notNull(startdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
					sb.append(startdate);
					sb.append("','-12 day') and zanulqvane=1),(Select Date('");
					sb.append(startdate);
					sb.append("', '-12 day')))) ");
				}
				if (nl.notNull(finishdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where == 2) && whoid > 0) {
					// The tip condition always comes first in this query, so an AND is always
					// needed here, unlike in the count query.
					sb.append(" AND ");
				}

				if (whoid > 0) {
					if (where == 1) {
						sb.append(" kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
				}

			} else if (pokakvo == 1)
			{
				sb.append(" AND ");
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");

			}
			sb.append(";");

			d = db.selectdb(sb.toString(), d);
			if (d != null) {

				if (d.moveToFirst()) {

					otchet[0][0] = d.getString(d.getColumnIndex("whours"));
					otchet[1][0] = d.getString(d.getColumnIndex("wmin"));
					if (nl.notNull(otchet[0][0])) {
						int d2 = Integer.parseInt(otchet[0][0]);
						// Values under 10 get a leading zero, so 7 becomes "07". Larger values go
						// through formatkmmi instead.
						if (d2 < 10) {
							otchet[0][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[0][0] = df
										.formatkmmi(otchet[0][0]);
							}
						}
					}

					if (nl.notNull(otchet[1][0])) {
						int d2 = Integer.parseInt(otchet[1][0]);
						if (d2 < 10) {
							otchet[1][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[1][0] = df
										.formatkmmi(otchet[1][0]);
							}
						}
					}

					otchet[2][0] = new StringBuilder().append(otchet[0][0])
							.append(h).append(":").append(otchet[1][0])
							.append(min).toString();

				}

				d.close();
			}
		}

		// dobavia info za 13 dni

		StringBuilder res1 = new StringBuilder();
		// The label is upper-cased and the line ends with "<br />", so the result is meant to be
		// shown as HTML.
		res1.append(context.getString(R.string.last13days).toUpperCase());
		res1.append(": ");
		if (nl.notNull(otchet[2][0])) {
			res1.append(otchet[2][0]);
		} else {
			if (!nl.notNull(otchet[2][0])) {
				res1.append("00").append(h).append(":").append("00").append(min);
			}
		}
		res1.append("<br />");
		String res = res1.toString();

		db.close();

		return res;
	}

	// Izchisliava ostavashtoto vreme za utre: 7200 minuti (120 chasa) minus
	// otrabotenoto vreme v poslednite 13 dena

	public String drawtimerLast14120Tomorrow(String startdate,
			String finishdate, int pokakvo, int kursid, int where, int whoid) {

		int broi = 0;
		String[][] otchet = new String[3][1];// 0-h; 1-min, 2-h:min
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0)
		{
			if (nl.notNull(startdate)) {
				sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
				sbb.append(startdate);
				sbb.append("','-12 day') and zanulqvane=1),(Select Date('");
				sbb.append(startdate);
				sbb.append("', '-12 day')))) ");
			}
			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sbb.append(" AND ");
				}
			}

			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}

		} else if (pokakvo == 1)
		{
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");

		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				broi = c.getInt(c.getColumnIndex("broj"));
			}

			c.close();
		}

		if (broi != 0) {
			String dataCHas = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());

			StringBuilder sb = new StringBuilder();
			sb.append("Select  ");
			sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
			sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
			sb.append(" from tajmer ");
			sb.append(" WHERE ");
			sb.append(" (tip=1 OR tip=2) ");
			sb.append(" ");

			if (pokakvo == 0)
			{
				if (nl.notNull(startdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
					sb.append(startdate);
					sb.append("','-12 day') and zanulqvane=1),(Select Date('");
					sb.append(startdate);
					sb.append("', '-12 day')))) ");
				}
				if (nl.notNull(finishdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where == 2) && whoid > 0) {
					sb.append(" AND ");
				}

				if (whoid > 0) {
					if (where == 1) {
						sb.append(" kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
				}
			} else if (pokakvo == 1)
			{
				sb.append(" AND ");
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			sb.append(";");

			d = db.selectdb(sb.toString(), d);
			if (d != null) {

				if (d.moveToFirst()) {

					otchet[0][0] = d.getString(d.getColumnIndex("whours"));
					otchet[1][0] = d.getString(d.getColumnIndex("wmin"));
					
					if(nl.notNull(otchet[0][0]) && nl.notNull(otchet[1][0]))
					{
						int hhh = Integer.parseInt(otchet[0][0]);
						int mmm = Integer.parseInt(otchet[1][0]);
						
						int x = hhh*60+mmm;
						// The allowance is 7200 minutes (120 h). For 100 h 30 min worked, x = 6030
						// and dostepno = 1170, shown as 19 h 30 min.
						int dostepno = 7200-x;
						
						// The int cast truncates toward zero, so an overrun of 90 minutes gives
						// chasove -1 and minuti -30.
						int chasove = (int) (float)((float)dostepno*1/(float)60); 
						int minuti = dostepno-(chasove*60);
						
						otchet[0][0] = df.formatkmmi(String.valueOf(chasove));
						otchet[1][0] = df.formatkmmi(String.valueOf(minuti));
						
						
					}
					otchet[2][0] = new StringBuilder().append(otchet[0][0])
							.append(h).append(":").append(otchet[1][0])
							.append(min).toString();

				}

				d.close();
			}
		}

		// dobavia info za svobodnoto vreme za utre

		StringBuilder res1 = new StringBuilder();
		res1.append(context.getString(R.string.hoursavailabletomorrow)
				.toUpperCase());
		res1.append(": ");
		if (nl.notNull(otchet[2][0])) {
			res1.append(otchet[2][0]);
		} else {
			if (!nl.notNull(otchet[2][0])) {
				res1.append("00").append(h).append(":").append("00").append(min);
			}
		}
		res1.append("<br />");
		String res = res1.toString();

		db.close();

		return res;
	}

	// Sumira otrabotenoto vreme v poslednite 14 dena
	public String drawtimerLast14days(String startdate, String finishdate,
			int pokakvo, int kursid, int where, int whoid) {

		int broi = 0;
		String[][] otchet = new String[3][1];// 0-h; 1-min, 2-h:min
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0)
		{
			if (nl.notNull(startdate)) {
				// Same as the 13-day window but going 13 days back, so it covers 14 calendar days
				// including startdate.
				sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
				sbb.append(startdate);
				sbb.append("','-13 day') and zanulqvane=1),(Select Date('");
				sbb.append(startdate);
				sbb.append("', '-13 day')))) ");
			}
			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sbb.append(" AND ");
				}
			}

			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}

		} else if (pokakvo == 1)
		{
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");

		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				broi = c.getInt(c.getColumnIndex("broj"));
			}

			c.close();
		}

		if (broi != 0) {
			String dataCHas = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());

			StringBuilder sb = new StringBuilder();
			sb.append("Select  ");
			sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
			sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
			sb.append(" from tajmer ");
			sb.append(" WHERE ");
			sb.append(" (tip=1 OR tip=2) ");
			sb.append(" ");

			if (pokakvo == 0)
			{
				if (nl.notNull(startdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
					sb.append(startdate);
					sb.append("','-13 day') and zanulqvane=1),(Select Date('");
					sb.append(startdate);
					sb.append("', '-13 day')))) ");
				}
				if (nl.notNull(finishdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where == 2) && whoid > 0) {
					sb.append(" AND ");
				}

				if (whoid > 0) {
					if (where == 1) {
						sb.append(" kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
				}
			} else if (pokakvo == 1)
			{
				sb.append(" AND ");
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			sb.append(";");

			d = db.selectdb(sb.toString(), d);
			if (d != null) {

				if (d.moveToFirst()) {

					otchet[0][0] = d.getString(d.getColumnIndex("whours"));
					otchet[1][0] = d.getString(d.getColumnIndex("wmin"));
					if (nl.notNull(otchet[0][0])) {
						int d2 = Integer.parseInt(otchet[0][0]);
						if (d2 < 10) {
							otchet[0][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[0][0] = df
										.formatkmmi(otchet[0][0]);
							}
						}
					}

					if (nl.notNull(otchet[1][0])) {
						int d2 = Integer.parseInt(otchet[1][0]);
						if (d2 < 10) {
							otchet[1][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[1][0] = df
										.formatkmmi(otchet[1][0]);
							}
						}
					}

					otchet[2][0] = new StringBuilder().append(otchet[0][0])
							.append(h).append(":").append(otchet[1][0])
							.append(min).toString();

				}

				d.close();
			}
		}

		// dobavia info za 14 dni

		StringBuilder res1 = new StringBuilder();
		res1.append(context.getString(R.string.last14days).toUpperCase());
		res1.append(": ");
		if (nl.notNull(otchet[2][0])) {
			res1.append(otchet[2][0]);
		} else {
			if (!nl.notNull(otchet[2][0])) {
				res1.append("00").append(h).append(":").append("00").append(min);
			}
		}
		res1.append("<br />");
		String res = res1.toString();

		db.close();

		return res;
	}

	// Sumira otrabotenoto po dni vreme v poslednite 14 dena ot izbranata data
	public String[] drawtimerLast14TotalOnDuty(String startdate,
			String finishdate, int pokakvo, int kursid, int where, int whoid) {

		String[] res = new String[2];// [0] - datite za vseki den v <td> tagove;
										// [1] - h:min za vseki den v <td> tagove

		ProDb db = new ProDb(context);

		Cursor c = null;

		String[][] danni = new String[3][14];
		// danni[0] chasove
		// danni[1] minuti
		// danni[2] data

		// danni2[0] chasove [0]=danni[0][13]; [1]=danni[0][12] i t.n.
		// danni2[1] minuti [0]=danni[1][13]; [1]=danni[1][12] i t.n.
		// danni2[2] data [0]=danni[2][13]; [1]=danni[2][12] i t.n.

		Date start = new Date();

		// startdate must match this exact pattern. If parsing fails, the error is printed and the
		// days are counted back from the current time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		sdf.format(new Date());

		try {
			start = sdf.parse(startdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.setTime(start);
		// The first day queried is the one before startdate, and the loop then walks 13 more days
		// back.
		cal.add(Calendar.DATE, -1); // minus number would decrement the days

		Calendar cal2 = Calendar.getInstance();
		// cal2 is midnight at the end of the day held by cal and moves back in step with it. Each
		// query therefore ends running timers at the end of its own day.
		cal2.setTime(cal.getTime());
		cal2.add(Calendar.DATE, 1);
		cal2.set(Calendar.HOUR_OF_DAY, 0);
		cal2.set(Calendar.MINUTE, 0);
		cal2.set(Calendar.SECOND, 0);

		for (int i = 0; i < 14; i++) 
		{
			String polu = sdf.format(cal.getTime());
			String uto = sdf.format(cal2.getTime());

			String sql = "Select  ((sum(strftime('%s',ifnull(stopdatachas, Date('"
					+ uto
					+ "'))) - strftime('%s',startdatachas))/60)/60) as hrs,"
					+ "((sum(strftime('%s',ifnull(stopdatachas, Date('"
					+ uto
					+ "'))) - strftime('%s',startdatachas))/60) - (((sum(strftime('%s',ifnull(stopdatachas, Date('"
					+ uto
					+ "'))) - strftime('%s',startdatachas))/60)/60)*60) ) as min "
					+ "from tajmer where (tip=1 OR tip=2) and Date(startdatachas)=Date('"
					+ polu + "') and shofior_ID=" + whoid;
			c = db.selectdb(sql, c);
			if (c != null) {

				if (c.moveToFirst()) {

					// An aggregate query always returns one row. On a day without timers, hrs and
					// min are null here and become "00" below.
					danni[0][i] = c.getString(c.getColumnIndex("hrs"));
					danni[1][i] = c.getString(c.getColumnIndex("min"));
					danni[2][i] = sdf.format(cal.getTime());
				}

				c.close();
			}

			cal2.add(Calendar.DATE, -1);
			cal.add(Calendar.DATE, -1);
		}

				
		String danni2[][] = new String[3][14]; //[0] = chasove; [1] = minuti; [2] data
			
		// danni holds the newest day first. Copying with z counting down puts the oldest day at
		// index 0, so the cells run in date order.
		for (int i = 0, z = danni[0].length - 1; i < danni2[0].length; i++, z--) 
		{
			danni2[0][i] = danni[0][z];
			danni2[1][i] = danni[1][z];
			danni2[2][i] = danni[2][z];
			
			//filtriram danni2 za da dobavia 0 i nalojvam format na datata prez TimeDateforms
			if(!nl.notNull(danni2[0][i]))
			{
				danni2[0][i] = "00";
			}
			else
			{
				if(nl.notNull(danni2[0][i]))
				{
					// Only values under 10 are padded, so 125 hours stays "125" and 5 minutes
					// becomes "05".
					int d2 = Integer.parseInt(danni2[0][i]);
					if(d2 < 10)
					{
						danni2[0][i] = new StringBuilder().append("0").append(d2).toString();
					}
				}					
			}
			if(!nl.notNull(danni2[1][i]))
			{
				danni2[1][i] = "00";
			}
			else
			{
				if(nl.notNull(danni2[1][i]))
				{
					int d2 = Integer.parseInt(danni2[1][i]);
					if(d2 < 10)
					{
						danni2[1][i] = new StringBuilder().append("0").append(d2).toString();
					}
				}					
			}
			danni2[2][i] = ff.denmesec(danni2[2][i]);
		}

		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		for (int i = 0; i < danni2[0].length; i++) 
		{
			sb1.append("<td  class=\"data\">").append(danni2[0][i]).append(":")
					.append(danni2[1][i]).append("</td>");
			sb2.append("<td>").append(danni2[2][i]).append("</td>");
		}

		// res[0] gets the date cells and res[1] the h:min cells, each as 14 <td> elements in the
		// same day order.
		res[0] = sb2.toString();
		res[1] = sb1.toString();

		db.close();

		return res;
	}

    /**
     * Builds HTML fragments with timer totals from the tajmer table. The context field must be set
     * before any draw method is called, because every method opens ProDb with it and the weekly
     * methods also read string resources from it.
     */
    ///////////////// timer last 14 days OFF DUTY DRAW  ///////////////////
	
	public String drawtimerLast14TotalOffDuty(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid)
	{
		ProDb db = new ProDb(context);	
		Cursor c = null;
		// Row 0 holds hours and row 1 holds minutes. Index i is the day that lies i+1 days before
		// startdate.
		String[][] danni = new String[2][14];
		Date da3 = new Date();
		SimpleDateFormat smft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Calendar cal = Calendar.getInstance();
		final Date dt = new Date();
		String datetoday = smft.format(dt.getTime());
		try 
		{
			 // If parsing fails, da3 keeps the current time, so the 14 days count back from now.
			 da3 = smft.parse(startdate);
		} catch (ParseException p)
		{
			p.printStackTrace();
		}
		cal.setTime(da3);
		// cal starts at the day before startdate and keeps its time of day. Only its date part
		// reaches the query.
		cal.add(Calendar.DAY_OF_MONTH, -1);
		final Calendar clfin = Calendar.getInstance();
		clfin.setTime(cal.getTime());
		clfin.add(Calendar.DAY_OF_MONTH, +1);
		// clfin is midnight at the end of cal's day. Both calendars step back together, so this
		// stays true on every pass.
		clfin.set(Calendar.HOUR_OF_DAY, 0); 
		clfin.set(Calendar.MINUTE, 0);
		clfin.set(Calendar.SECOND, 0);  
		
		for (int i=0; i<14; i++)
		{
			 String today = smft.format(cal.getTime());
			 String tomorrow = smft.format(clfin.getTime());
			 // Only off-duty timers (tip 3 or 4) that start on this day are summed. A timer that
			 // is still open counts up to Date(tomorrow), which is the midnight ending that day.
			 // Integer division splits the seconds: 9000 s is 150 min, which gives hrs 2 and min
			 // 30.
			 String sq = "Select  ((sum(strftime('%s',ifnull(stopdatachas, Date('"+tomorrow+"'))) - strftime('%s',startdatachas))/60)/60) as hrs,"
					   + "((sum(strftime('%s',ifnull(stopdatachas, Date('"+tomorrow+"'))) - strftime('%s',startdatachas))/60) - (((sum(strftime('%s',ifnull(stopdatachas, Date('"+tomorrow+"'))) - strftime('%s',startdatachas))/60)/60)*60) ) as min "
					   + "from tajmer where (tip=3 OR tip=4) and Date(startdatachas)=Date('"+today+"') and shofior_ID="+whoid;
			 c = db.selectdb(sq, c);
			 if (c!=null)
			 {	
			   if (c.moveToFirst())
			   {
			       // The sum over no rows is NULL, so a day without timers leaves null here.
			       danni[0][i] = c.getString(c.getColumnIndex("hrs"));
			       danni[1][i] = c.getString(c.getColumnIndex("min"));
			   } 
			   c.close();
			 }
			 clfin.add(Calendar.DAY_OF_MONTH, -1);
			 cal.add(Calendar.DAY_OF_MONTH, -1);
		}	
		String[][] danni2 = new String[3][14];
		 		
		/////////////////// additional formats /////////////////////
		 int j=(danni[0].length-1); 
		 for (int i=0; i<danni2[0].length; i++)
		 {
			 danni2[0][i] = danni[0][j];
			 danni2[1][i] = danni[1][j];
			 
			 // A null value becomes "00". Values 0 to 9 get a leading zero.
			 if (!(nl.notNull(danni2[0][i]))) { danni2[0][i] = "00";}
			 else if (nl.notNull(danni2[0][i]))
			 {
				 int l3 = Integer.parseInt(danni2[0][i]);
				 if (l3<10)
				 {
					danni2[0][i] = ("0"+l3);  
				 }
			 }
			 
			 if (!(nl.notNull(danni2[1][i]))) { danni2[1][i] = "00";}
			 else if (nl.notNull(danni2[1][i]))
			 {
				 int l3 = Integer.parseInt(danni2[1][i]);
				 if (l3<10)
				 {
					danni2[1][i] = ("0"+l3);  
				 }
			 } 
			 j--;
		 }
		 StringBuilder resstr =  new StringBuilder();
		 			 
		 for (int i=0; i<danni2[0].length; i++)
		 {
			 // One table cell per day, in the form hh:mm.
			 resstr.append("<td  class=\"data\">");
			 resstr.append(danni2[0][i]);
			 resstr.append(":");
			 resstr.append(danni2[1][i]);	
			 resstr.append("</td>");  
		 }
		 String res = resstr.toString();
		 db.close();
		 return res;
	}
	
	
	///////////////// timer this WEEK driving DRAW  ///////////////////
	
	public String drawtimerThisWeek(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid)
	 {
		int broj = 0;
		String[][] alls = new String[3][1];
		ff = new TimeDateforms(this.context);
    	df = new LFormat();
		ProDb db = new ProDb(context);	 
		Calendar cal =  Calendar.getInstance();
		Date da11 = new Date();
		SimpleDateFormat smft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    try 
	    {
	    	da11 = smft.parse(startdate);
	    } catch (ParseException p)
	    {
	    	p.printStackTrace();
	    }
	    
	    // step back to the Monday of this week
	    cal.setTime(da11);
	    int cdw = cal.get(Calendar.DAY_OF_WEEK);
	    // DAY_OF_WEEK 2 is Calendar.MONDAY. A start date that is already a Monday stays where it
	    // is.
	    while (cdw !=2) {cal.add(Calendar.DAY_OF_MONTH, -1);cdw = cal.get(Calendar.DAY_OF_WEEK);}
	    String today = smft.format(cal.getTime());		
		                   
	    String sdf = context.getString(R.string.h);
	    String mdf = context.getString(R.string.min);
	    
	    Cursor c = null, d = null;
	    
	    StringBuilder squ =  new StringBuilder();
	    // This count only decides whether the sum query runs. It is not limited by tip, so any
	    // timer type in the range lets the sum run. A count of zero leads to the 00 fallback text.
	    squ.append("select count(*) as broj from tajmer ");
	   	// WHERE is added whenever a filter may follow. Inside it, each condition is preceded by
	   	// AND only when an earlier condition was written.
	   	if ((nl.notNull(startdate) || nl.notNull(finishdate)) || (where>0 && whoid>0) || pokakvo==1) {squ.append(" WHERE ");}
	    if (pokakvo==0)
	    {	
	    	if (nl.notNull(startdate)) 
	    	{
	    		squ.append(" Date(startdatachas)>=Date('");
	    		squ.append(today);
	    		squ.append("') ");
	    	}
	    	if (nl.notNull(finishdate)) 
	    	{
	    		if (nl.notNull(startdate)) {squ.append(" AND ");} 
	    		 
	        	squ.append(" Date(startdatachas)<=Date('");
	        	squ.append(startdate);/////////////// za edin den a ne za daden kalendaren 
	        	squ.append("') ");
	    	}
	    	
	    	// The AND goes in only when a date condition is already there to join.
	    	if (((where==1||where==2) && whoid>0)) 
		    	{
	    		if ((nl.notNull(startdate) || nl.notNull(finishdate)))
	    		{
	    		  squ.append(" AND ");	
	    		}
		    	}
	    	if (whoid>0) {if (where==1) {squ.append(" kamion_ID=");squ.append(whoid);squ.append(" ");} else if (where==2) {squ.append(" shofior_ID=");squ.append(whoid);squ.append(" ");}}
	    }
	    else
	    {
	    	if (pokakvo==1) {squ.append(" kurs_ID=");squ.append(kursid);squ.append(" ");}
	    } 
     	squ.append(";");
        c = db.selectdb(squ.toString(),c);
        
        if (c!=null)
	      {
      	   if (c.moveToFirst())
      	   {
      	     broj=c.getInt(c.getColumnIndex("broj"));
      	   }
      	   c.close();
	      }
        
        if (broj!=0)
        {  
           // open timers are counted up to the current time
           java.text.SimpleDateFormat sdfi = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
           String currentDateandTime = sdfi.format(new java.util.Date());
        	StringBuilder sb =  new StringBuilder();
            sb.append("Select  ");
            // Open timers end at the current time. hours = (sum(stop) - sum(start)) / 3600, and
            // minutes = total minutes - hours*60. For example, 7530 s is 125 min, which gives 2 h
            // and 5 min.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");  
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)");
            sb.append(" - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // tip=1 opens the WHERE clause, so every later filter must start with AND.
            sb.append(" tip=1 ");
            sb.append(" ");
        	  
        	if (pokakvo==0)
		      {
		    	if (nl.notNull(startdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)>=Date('");
		    		sb.append(today);
		    		sb.append("') ");
		    	}
		    	if (nl.notNull(finishdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)<=Date('");
		        	sb.append(startdate);/////////////// za edin den a ne za daden kalendaren 
		        	sb.append("') ");
		    	}
		    	
		    	if (((where==1||where==2) && whoid>0)) 
			    {sb.append(" AND ");}
		    	if (whoid>0) {if (where==1) {sb.append(" kamion_ID=");sb.append(whoid);sb.append(" ");} else if (where==2) {sb.append(" shofior_ID=");sb.append(whoid);sb.append(" ");}}
		      }
        	else if (pokakvo==1)	
		      {       
		    	  sb.append(" AND ");
		              sb.append(" kurs_ID=");sb.append(kursid);sb.append(" ");
		      }
         	sb.append(";");

	         d = db.selectdb(sb.toString(),d);
	    	 if (d!=null)
		      {
		    	 if (d.moveToFirst())
		    	 {
		    	  alls[0][0] = d.getString(d.getColumnIndex("whours"));
		    	  alls[1][0] = d.getString(d.getColumnIndex("wmin"));
		    			 
		    	  ////// po 2 cifreni
		    	  if ((nl.notNull(alls[0][0])))
		     	   {
		     		  int hh = Integer.parseInt(alls[0][0]);
		     		  // Only values from 0 to 9 are padded. Larger and negative values stay as
		     		  // they are.
		     		  if (hh>=0 && hh<10)
		     		  {
		     			 alls[0][0] = "0"+alls[0][0];
		     		  }
		     	   }
		     	   if ((nl.notNull(alls[1][0])))
		     	   {
		     		  int hh = Integer.parseInt(alls[1][0]);
		     		  if (hh>=0 && hh<10)
		     		  {
		     			 alls[1][0] = "0"+alls[1][0];
		     		  }
		     	   }
		     	   alls[2][0] = alls[0][0]+sdf+":"+alls[1][0]+mdf;
		    	 }  
		    	 d.close();
		    	
		      }
        }
        StringBuilder res1 =  new StringBuilder();
        res1.append(context.getString(R.string.thisweektotaldrivinghours).toUpperCase());
        res1.append(": ");
        // alls[2][0] stays null when the count was zero or the sum returned nothing, so the text
        // falls back to 00h:00m.
        if ((nl.notNull(alls[2][0])))
      	{
      	 res1.append(alls[2][0]);
      	}
    	else if (!(nl.notNull(alls[2][0])))
    	{
    	  res1.append("00");
    	  res1.append(sdf);
    	  res1.append(":");
    	  res1.append("00");
    	  res1.append(mdf);
    	}
    	res1.append("<br />");
        String res = res1.toString();
        db.close(); 
        return res;
	 }
	
	///////////// week available hours
	 public String drawtimerAvailableThisWeek(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid)
	 {
		int broj = 0;
		String[][] alls = new String[3][1];
		ff = new TimeDateforms(this.context);
    	df = new LFormat();
		ProDb db = new ProDb(context);	 
		Calendar cal =  Calendar.getInstance();
		Date da11 = new Date();
		SimpleDateFormat smft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    try 
	    {
	    	da11 = smft.parse(startdate);
	    } catch (ParseException p)
	    {
	    	p.printStackTrace();
	    }
	    
	    // step back to the Monday of the previous week
	    cal.setTime(da11);
	    int cdw = cal.get(Calendar.DAY_OF_WEEK);
	    while (cdw !=2) {cal.add(Calendar.DAY_OF_MONTH, -1);cdw = cal.get(Calendar.DAY_OF_WEEK);}
	    // Stepping back past Sunday and on to the next Monday moves the start to the Monday of the
	    // previous week. The sum then covers this week and the previous week.
	    cal.add(Calendar.DAY_OF_MONTH, -1);
	    cdw = cal.get(Calendar.DAY_OF_WEEK);
	    while (cdw !=2) {cal.add(Calendar.DAY_OF_MONTH, -1);cdw = cal.get(Calendar.DAY_OF_WEEK);}
	    
	    String today = smft.format(cal.getTime());		
		                   
	    String sdf = context.getString(R.string.h);
	    String mdf = context.getString(R.string.min);
	    
	    Cursor c = null, d = null;
	    
	    StringBuilder squ =  new StringBuilder();
	    squ.append("select count(*) as broj from tajmer ");
	   	if ((nl.notNull(startdate) || nl.notNull(finishdate)) || (where>0 && whoid>0) || pokakvo==1) {squ.append(" WHERE ");}
	    if (pokakvo==0)
	    {	
	    	if (nl.notNull(startdate)) 
	    	{
	    		squ.append(" Date(startdatachas)>=Date('");
	    		squ.append(today);
	    		squ.append("') ");
	    	}
	    	if (nl.notNull(finishdate)) 
	    	{
	    		if (nl.notNull(startdate)) {squ.append(" AND ");} 
	    		 
	        	squ.append(" Date(startdatachas)<=Date('");
	        	squ.append(startdate);/////////////// za edin den a ne za daden kalendaren 
	        	squ.append("') ");
	    	}
	    	
	    	if (((where==1||where==2) && whoid>0)) 
		    	{
	    		if ((nl.notNull(startdate) || nl.notNull(finishdate)))
	    		{
	    		  squ.append(" AND ");	
	    		}
		    	}
	    	if (whoid>0) {if (where==1) {squ.append(" kamion_ID=");squ.append(whoid);squ.append(" ");} else if (where==2) {squ.append(" shofior_ID=");squ.append(whoid);squ.append(" ");}}
	    }
	    else
	    {
	    	if (pokakvo==1) {squ.append(" kurs_ID=");squ.append(kursid);squ.append(" ");}
	    } 
     	squ.append(";");
        c = db.selectdb(squ.toString(),c);
        
        if (c!=null)
	      {
      	   if (c.moveToFirst())
      	   {
      	     broj=c.getInt(c.getColumnIndex("broj"));
      	   }
      	   c.close();
	      }
        
        if (broj!=0)
        {  
           // open timers are counted up to the current time
           java.text.SimpleDateFormat sdfi = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
           String currentDateandTime = sdfi.format(new java.util.Date());
        	StringBuilder sb =  new StringBuilder();
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");  
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)");
            sb.append(" - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" tip=1 ");
            sb.append(" ");
        	  
        	if (pokakvo==0)
		      {
		    	if (nl.notNull(startdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)>=Date('");
		    		sb.append(today);
		    		sb.append("') ");
		    	}
		    	if (nl.notNull(finishdate)) 
		    	{
		    		sb.append(" AND ");
		    		sb.append(" Date(startdatachas)<=Date('");
		        	sb.append(startdate);/////////////// za edin den a ne za daden kalendaren 
		        	sb.append("') ");
		    	}
		    	
		    	if (((where==1||where==2) && whoid>0)) 
			    {sb.append(" AND ");}
		    	if (whoid>0) {if (where==1) {sb.append(" kamion_ID=");sb.append(whoid);sb.append(" ");} else if (where==2) {sb.append(" shofior_ID=");sb.append(whoid);sb.append(" ");}}
		      }
        	else if (pokakvo==1)	
		      {       
		    	  sb.append(" AND ");
		              sb.append(" kurs_ID=");sb.append(kursid);sb.append(" ");
		      }
         	sb.append(";");

	         d = db.selectdb(sb.toString(),d);
	    	 if (d!=null)
		      {
		    	 if (d.moveToFirst())
		    	 {
		    	  alls[0][0] = d.getString(d.getColumnIndex("whours"));
		    	  alls[1][0] = d.getString(d.getColumnIndex("wmin"));
		    		// The remaining time is computed only when both hours and minutes are present.
		    		// Otherwise the raw values are shown.
		    		if ((nl.notNull(alls[0][0])) && (nl.notNull(alls[1][0])))
		    		{
		    	       int hhh = Integer.parseInt(alls[0][0]);
		    	       int mmm = Integer.parseInt(alls[1][0]);
		    	       // minutes left of the 90 hour allowance, or of 56 hours when more than that is left
		    	       int availab = 5400-((hhh)*60+mmm);
		    	       // The cast truncates toward zero. An overrun of 90 minutes gives hh -1 and
		    	       // mm -30.
		    	       int hh = (int)(((float)availab)*1/60);
		    	       int mm = availab-(hh*60); 
		    	       // 84000/25 is 3360 minutes, which is 56 h. For example, 20 h 30 min driven
		    	       // is 1230 min. 5400 - 1230 = 4170 min, which is 69 h 30, and that exceeds
		    	       // 56. So the result becomes 3360 - 1230 = 2130 min, which is 35 h 30.
		    	       if (hh>56) {  availab = (84000/25)-((hhh)*60+mmm);
			    	              hh = (int)(((float)availab)*1/60);
			    	              mm = availab-hh*60;} 
		    	       // Integer.parseInt below needs formatkmmi to return a plain integer string.
		    	       // Anything else throws NumberFormatException.
		    	       alls[0][0]=df.formatkmmi(""+hh);
		    	       alls[1][0]=df.formatkmmi(""+mm);
		    		}
		    	 if ((nl.notNull(alls[0][0])))
		    	 {
		     	  int hh = Integer.parseInt(alls[0][0]);
		     	  // Single-digit values get a leading zero. Others pass through formatkmmi again.
		     	  if (hh<10)
		     	  { 
		     		 alls[0][0] = "0"+hh;
		     	  }
		     	else if (hh>=10)
		     	  {
		     		alls[0][0] = df.formatkmmi(alls[0][0]); 
		     	  }
		     	 }
		     	 if ((nl.notNull(alls[1][0])))
		     	 {
		     	  int mm = Integer.parseInt(alls[1][0]);
		     	  if (mm<10)
		     	  { 
		     		  alls[1][0] = "0"+mm;
		     	  }
		     	else if (mm>=10)
		     	  {
		     		alls[1][0] = df.formatkmmi(alls[1][0]); 
		     	  }
		     	 }
		     	   alls[2][0] = alls[0][0]+sdf+":"+alls[1][0]+mdf;
		    	 }  
		    	 d.close();
		      }
        }
        StringBuilder res1 =  new StringBuilder();
        res1.append(context.getString(R.string.hoursavailablethisweek).toUpperCase());
        res1.append(": ");
        if ((nl.notNull(alls[2][0])))
      	{
      	 res1.append(alls[2][0]);
      	}
    	else if (!(nl.notNull(alls[2][0])))
    	{
    	  res1.append("00");
    	  res1.append(sdf);
    	  res1.append(":");
    	  res1.append("00");
    	  res1.append(mdf);
    	}
    	res1.append("<br />");
        String res = res1.toString();
        db.close(); 
        return res;
	 }

	/**
	 * Sums timer intervals from the tajmer table. Each interval runs from startdatachas to
	 * stopdatachas, or to the current time while stopdatachas is null, and totals are shown as
	 * hours:minutes using R.string.h and R.string.min.
	 */
	/**
	 * Returns an HTML line with the total tip=1 time for the Monday-to-Sunday week before the week
	 * containing startdate. finishdate only decides whether the upper bound is added; its value is
	 * not used.
	 */
	public String drawtimerPreviousWeek(String startdate, String finishdate,int pokakvo,int kursid,int where,int whoid) {

		String[][] vreme = new String[3][1];

		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		Calendar cal = Calendar.getInstance();
		Date novDatanull = new Date();
		SimpleDateFormat sdfnow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int hh, mm;
		Cursor zvcur = null, todbtajmer = null;

		// If startdate cannot be parsed, the calendar keeps the current time, so the week before
		// today is used.
		try {
			novDatanull = sdfnow.parse(startdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.setTime(novDatanull);

		// toi namira poneldel4eto
		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			cal.add(Calendar.DATE, -1);
		}
		// namiram poslednia den na minalata
		cal.add(Calendar.DATE, -1);
		String sunday = sdfnow.format(cal.getTime());

		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			cal.add(Calendar.DATE, -1);
		}
		// Both strings keep startdate's time of day, but Date() in the query drops it, so the
		// whole Sunday is included.
		String monday = sdfnow.format(cal.getTime());

		String oneH = context.getString(R.string.h);
		String oneMin = context.getString(R.string.min);

		// This count has no tip filter and only decides whether the sum query runs. When it finds
		// nothing, the result shows 00h:00min.
		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0)||pokakvo==1) {
			sqlCount.append(" WHERE ");
		}

		if (pokakvo == 0) {
			if(nl.notNull(startdate)) {
				sqlCount.append(" Date(startdatachas)>=Date('");
				sqlCount.append(monday);
				sqlCount.append("') ");
			}
			
			if (nl.notNull(finishdate)) {
				if(nl.notNull(startdate)) {
				sqlCount.append(" AND ");
				}
				sqlCount.append(" Date(startdatachas)<=Date('");
				sqlCount.append(sunday);
				sqlCount.append("') ");

			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sqlCount.append(" AND ");
				}
			}
			if (whoid > 0) {
				if (where == 1) {
					sqlCount.append(" kamion_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				} else if (where == 2) {
					sqlCount.append(" shofior_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				}
			}
		}else if(pokakvo==1) {
			sqlCount.append(" kurs_ID=");
			sqlCount.append(kursid);
			sqlCount.append(" ");
		}
		sqlCount.append(";");

		zvcur = db.selectdb(sqlCount.toString(), zvcur);

		if (zvcur != null) {
			int broew = 0;
			if (zvcur.moveToFirst()) {

				broew = zvcur.getInt(zvcur.getColumnIndex("broj"));
			}
			zvcur.close();

			if (broew != 0) {
				String testCurrTime = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date());
				StringBuilder mainWeek = new StringBuilder();
				mainWeek.append("Select  ");

				// Open intervals end at testCurrTime. Integer division truncates: 9000 s gives 150
				// min, so whours is 2 and wmin is 150 - 120 = 30. ifnull gives '00' when no row
				// matches and the sum is null.
				mainWeek.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");

				mainWeek.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");

				mainWeek.append(" from tajmer ");
				mainWeek.append(" WHERE ");

				mainWeek.append(" tip=1 ");
				mainWeek.append(" ");
				if (pokakvo == 0) {
					if(nl.notNull(startdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)>=Date('");
						mainWeek.append(monday);
						mainWeek.append("') ");
					}
					if (nl.notNull(finishdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)<=Date('");
						mainWeek.append(sunday);
						mainWeek.append("') ");

					}
					if ((where == 1 || where == 2) && whoid > 0) {
						mainWeek.append(" AND ");
					}
					if (whoid > 0) {
						if (where == 1) {
							mainWeek.append(" kamion_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						} else if (where == 2) {
							mainWeek.append(" shofior_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						}
					}
				}else if(pokakvo==1) {
					mainWeek.append(" AND ");
					mainWeek.append(" kurs_ID=");
					mainWeek.append(kursid);
					mainWeek.append(" ");
				}
				
				mainWeek.append(";");

				todbtajmer = db.selectdb(mainWeek.toString(), todbtajmer);
				if (todbtajmer != null) {
					if (todbtajmer.moveToFirst()) {
						String wh = todbtajmer.getString(todbtajmer
								.getColumnIndex("whours"));
						vreme[0][0] = wh;
						String wmin = todbtajmer.getString(todbtajmer
								.getColumnIndex("wmin"));
						vreme[1][0] = wmin;

						// nujno za da mignat niakoi tupotii
						if (nl.notNull(vreme[0][0])) {
							hh = Integer.parseInt(vreme[0][0]);
							if (hh >= 0 && hh < 10) {
								vreme[0][0] = "0" + vreme[0][0];
							} else {
								vreme[0][0] = df.formatkmmi(vreme[0][0]);
							}
						}
						if (nl.notNull(vreme[1][0])) {
							mm = Integer.parseInt(vreme[1][0]);
							if (mm >= 0 && mm < 10) {
								vreme[1][0] = "0" + vreme[1][0];
							} else {
								vreme[1][0] = df.formatkmmi(vreme[1][0]);

							}
						}
						vreme[2][0] = vreme[0][0] + oneH + ":" + vreme[1][0]
								+ oneMin;
					}
					todbtajmer.close();
				}

			}

		}

		StringBuilder drawdiagramma = new StringBuilder();
		drawdiagramma.append(context.getString(R.string.lastweektotaldrivinghours).toUpperCase());
		drawdiagramma.append(": ");
		
		// Without a computed total, a zero duration is written in the same hours:minutes shape.
		if(nl.notNull(vreme[2][0])) {
			drawdiagramma.append(vreme[2][0]);
		}else if(!nl.notNull(vreme[2][0])) {
			drawdiagramma.append("00");
			drawdiagramma.append(oneH);
			drawdiagramma.append(":");
			drawdiagramma.append("00");
			drawdiagramma.append(oneMin);
		}
		// The result is an HTML fragment that ends in a line break.
		drawdiagramma.append("<br />");

		String tmp = drawdiagramma.toString();
		
		db.close();
		return tmp;
	}
	
	
	
	/**
	 * Returns six formatted durations: [0] tips 1 to 4 together, [1] tip 4, [2] tip 3, [3] tip 1,
	 * [4] tip 2, [5] tips 1 and 2. An entry stays null when the count is zero or its query returns
	 * no cursor.
	 */
	public String[] timerTotalDataSum(String startdate, String finishdate,int pokakvo,int kursid,
			int where, int whoid) {
		
		String[] result = new String[6];

		String[][] vreme = new String[3][6];

		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		
		int hh, mm;
		Cursor zvcur = null, todbtajmer = null;

		String oneH = context.getString(R.string.h);
		String oneMin = context.getString(R.string.min);

		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0)||pokakvo==1) {
			sqlCount.append(" WHERE ");
		}

		if (pokakvo == 0) {
			if(nl.notNull(startdate)) {
				// sqlEscapeString adds the surrounding quotes itself, so none are written here.
				// Unlike the weekly method, the given dates bound the range directly.
				sqlCount.append(" Date(startdatachas)>=Date(");
				sqlCount.append(DatabaseUtils.sqlEscapeString(startdate));
				sqlCount.append(") ");
			}
			
			if (nl.notNull(finishdate)) {
				if(nl.notNull(startdate)) {
				sqlCount.append(" AND ");
				}
				sqlCount.append(" Date(startdatachas)<=Date(");
				sqlCount.append(DatabaseUtils.sqlEscapeString(finishdate));
				sqlCount.append(") ");

			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sqlCount.append(" AND ");
				}
			}
			if (whoid > 0) {
				if (where == 1) {
					sqlCount.append(" kamion_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				} else if (where == 2) {
					sqlCount.append(" shofior_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				}
			}
		}else if(pokakvo==1) {
			sqlCount.append(" kurs_ID=");
			sqlCount.append(kursid);
			sqlCount.append(" ");
		}
		sqlCount.append(";");

		zvcur = db.selectdb(sqlCount.toString(), zvcur);

		if (zvcur != null) {
			int broew = 0;
			if (zvcur.moveToFirst()) {

				broew = zvcur.getInt(zvcur.getColumnIndex("broj"));
			}
			zvcur.close();

			if (broew != 0) {
				// One timestamp is shared by all six queries, so open intervals end at the same
				// moment in every total.
				String testCurrTime = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date());
				StringBuilder mainWeek = new StringBuilder();
				
				for(int i=0; i<6; i++) {
				mainWeek.append("Select  ");

				mainWeek.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");

				mainWeek.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");

				mainWeek.append(" from tajmer ");
				mainWeek.append(" WHERE ");

				// Iterations 0 to 3 select a single tip, 1 to 4. Iterations 4 and 5 select the
				// combined groups.
				if (i < 4) {
					mainWeek.append(" tip=");
					mainWeek.append(i + 1);
					mainWeek.append(" ");
				} else if (i == 4) {
					mainWeek.append("(tip=1 OR tip=2)");
					mainWeek.append(" ");
				} else if (i == 5) {
					mainWeek.append("(tip=1 OR tip=2 OR tip=3 OR tip=4)");
					mainWeek.append(" ");
				}
				if (pokakvo == 0) {
					if(nl.notNull(startdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)>=Date(");
						mainWeek.append(DatabaseUtils.sqlEscapeString(startdate));
						mainWeek.append(") ");
					}
					if (nl.notNull(finishdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)<=Date(");
						mainWeek.append(DatabaseUtils.sqlEscapeString(finishdate));
						mainWeek.append(") ");

					}
					if ((where == 1 || where == 2) && whoid > 0) {
						mainWeek.append(" AND ");
					}
					if (whoid > 0) {
						if (where == 1) {
							mainWeek.append(" kamion_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						} else if (where == 2) {
							mainWeek.append(" shofior_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						}
					}
				}else if(pokakvo==1) {
					mainWeek.append(" AND ");
					mainWeek.append(" kurs_ID=");
					mainWeek.append(kursid);
					mainWeek.append(" ");
				}
				
				mainWeek.append(";");

				todbtajmer = db.selectdb(mainWeek.toString(), todbtajmer);
				if (todbtajmer != null) {
					if (todbtajmer.moveToFirst()) {
						String wh = todbtajmer.getString(todbtajmer
								.getColumnIndex("whours"));
						vreme[0][i] = wh;
						String wmin = todbtajmer.getString(todbtajmer
								.getColumnIndex("wmin"));
						vreme[1][i] = wmin;

						// nujno za da mignat niakoi tupotii
						if (nl.notNull(vreme[0][i])) {
							hh = Integer.parseInt(vreme[0][i]);
							if (hh < 10) {
								vreme[0][i] = "0" + hh;
							} else if (hh >= 10){
								vreme[0][i] = df.formatkmmi(vreme[0][i]);
							}
						}
						if (nl.notNull(vreme[1][i])) {
							mm = Integer.parseInt(vreme[1][i]);
							if (mm < 10) {
								vreme[1][i] = "0" + mm;
							} else if (mm >= 10){
								vreme[1][i] = df.formatkmmi(vreme[1][i]);

							}
						}
						//napalvane na rezultati
						if(i==0) {
							result[3] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==1) {
							result[4] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==2) {
							result[2] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==3) {
							result[1] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==4) {
							result[5] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==5) {
							result[0] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}
						
					}
					// The builder is reused across iterations. Clearing it keeps the next SELECT
					// from being appended to this one.
					mainWeek.delete(0, mainWeek.length());
					todbtajmer.close();
				}
				}

			}

		}
		db.close();
		return result;
	}

    /**
     * Builds one HTML table row per month of timer records, each row holding month, total, off,
     * rest, driving, other and work time in that column order. With pokakvo 0 the records are
     * filtered by the optional date range and, when whoid is above zero, by truck (where 1) or
     * driver (where 2); with pokakvo 1 only kurs_ID is matched. Returns an empty string when
     * nothing matches.
     */
    public String timerTotalDataSumMesec(String startdate, String finishdate, int pokakvo, int kursid, int where,
            int whoid) {
        int count = 0;
        //[0] month
        //[1] total (tip 1-4)
        //[2] off (tip 4)
        //[3] rest (tip 3)
        //[4] driving (tip 1)
        //[5] other (tip 2)
        //[6] work (tip 1 or 2)
        ArrayList<String>[] dani = new ArrayList[7];
        dani[0] = new ArrayList<String>();
        dani[1] = new ArrayList<String>();
        dani[2] = new ArrayList<String>();
        dani[3] = new ArrayList<String>();
        dani[4] = new ArrayList<String>();
        dani[5] = new ArrayList<String>();
        dani[6] = new ArrayList<String>();

        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);

        String h = context.getString(R.string.h);
        String min = context.getString(R.string.min);

        // Single quotes are doubled because the dates are placed inside quoted SQL literals.
        if (startdate != null) {
            startdate = startdate.replace("'", "''");
        }
        if (finishdate != null) {
            finishdate = finishdate.replace("'", "''");
        }

        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from tajmer ");
        // WHERE is added only when a condition follows. This test has to stay in step with the
        // branches below, or the query ends with a bare WHERE or joins two conditions without AND.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || where > 0 && whoid > 0 || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('" + startdate + "') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(startdatachas)<=Date('" + finishdate + "') ");
            }

            // AND is needed only when a date condition has already been written in front of the
            // truck or driver filter.
            if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=" + whoid + " ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=" + whoid + " ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=" + kursid + " ");
        }
        sbb.append(";");

        // The count query decides whether the large joined query runs at all. When it finds zero
        // rows the lists stay empty and the method returns an empty string.
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        StringBuilder sb;
        if (count != 0) {

            // Taken once so all six subqueries measure still-running timers (stopdatachas null) up
            // to the same instant; otherwise the total could disagree with the sum of its parts.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            sb = new StringBuilder();
            // all2 covers every month that has any record of tip 1 to 4, and each category
            // subquery is left-joined to it by month. A month with no records of one category
            // still gives a row, with null columns for that category.
            sb.append("Select all2.mesec as mesec, all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");
            sb.append("(");// start all
            sb.append("Select  ");
            // Duration is the sum of stop seconds minus the sum of start seconds, so each record
            // counts as stop minus start, with open records ending at now. Hours are that
            // difference divided by 3600.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            // Minutes are total minutes minus the hours part times 60, so they hold what is left
            // over after the whole hours.
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('" + startdate + "') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('" + finishdate + "') ");
                }
                // The tip condition always comes first here, so the truck or driver filter always
                // needs AND, unlike in the count query.
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=" + whoid + " ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=" + whoid + " ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=" + kursid + " ");
            }
            // Grouping on the month-year text merges every record started in the same calendar
            // month. Sorting on that text compares the month before the year, so 01-2024 comes
            // before 12-2023.
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as all2 "); // end all

            sb.append(" LEFT JOIN ");
            sb.append("(");// start work
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 or tip=2) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('" + startdate + "') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('" + finishdate + "') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=" + whoid + " ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=" + whoid + " ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=" + kursid + " ");
            }
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as work on all2.mesec=work.mesec ");// end work

            sb.append(" LEFT JOIN ");
            sb.append("(");// start driver
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',"
                            + "startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('" + startdate + "') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('" + finishdate + "') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=" + whoid + " ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=" + whoid + " ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=" + kursid + " ");
            }
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as driver on all2.mesec=driver.mesec ");// end driver

            sb.append(" LEFT JOIN ");
            sb.append("(");// start drugo
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=2) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('" + startdate + "') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('" + finishdate + "') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=" + whoid + " ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=" + whoid + " ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=" + kursid + " ");
            }
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as drugo on all2.mesec=drugo.mesec ");// end drugo

            sb.append(" LEFT JOIN ");
            sb.append("(");// start rest
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=3) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('" + startdate + "') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('" + finishdate + "') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=" + whoid + " ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=" + whoid + " ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=" + kursid + " ");
            }
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as rest on all2.mesec=rest.mesec ");// end rest

            sb.append(" LEFT JOIN ");
            sb.append("(");// start off
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',"
                            + "startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=4) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('" + startdate + "') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('" + finishdate + "') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=" + whoid + " ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=" + whoid + " ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=" + kursid + " ");
            }
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as off on all2.mesec=off.mesec ;"); //  end off
            d = db.selectdb(sb.toString(), d);

            StringBuilder d1, d2;
            d1 = new StringBuilder();
            d2 = new StringBuilder();
            if (d != null) {
                if (d.moveToFirst()) {
                    // Each cursor row adds exactly one entry to every list, a blank " " when a
                    // value is empty, so index i in all seven lists refers to the same month.
                    do {
                        d1.append(checkZero(d.getString(d.getColumnIndex("dhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("dmin"))));
                        // The cell is filled only when both hours and minutes are present.
                        // Otherwise a single space keeps the list aligned with the others.
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[4].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[4].add(" ");
                        }
                        // The two buffers are reused for every category and must be cleared after
                        // each one, or the next category's values would be appended to the
                        // previous ones.
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());

                        d1.append(checkZero(d.getString(d.getColumnIndex("drhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("drmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[5].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[5].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());

                        d1.append(checkZero(d.getString(d.getColumnIndex("rhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("rmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[3].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[3].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());

                        d1.append(checkZero(d.getString(d.getColumnIndex("ohrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("omin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[2].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[2].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());

                        d1.append(checkZero(d.getString(d.getColumnIndex("whrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("wmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[6].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[6].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());

                        d1.append(checkZero(d.getString(d.getColumnIndex("thrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("tmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[1].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[1].add(" ");
                        }
                        // The month label is added after the time columns but for the same cursor
                        // row, so it lines up with them by index.
                        dani[0].add(ff.mesecgodinaDB(d.getString(d.getColumnIndex("mesec"))));
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());

                    } while (d.moveToNext());
                }
                sb.delete(0, sb.length());
                d.close();

            }
        }

        // The month list sets the row count. The other lists are read only up to their own size,
        // so a shorter list gives an empty cell instead of an exception.
        int broj = dani[0].size();
        sb = new StringBuilder();
        int dn0 = dani[0].size();
        int dn1 = dani[1].size();
        int dn2 = dani[2].size();
        int dn3 = dani[3].size();
        int dn4 = dani[4].size();
        int dn5 = dani[5].size();
        int dn6 = dani[6].size();

        // Cells are written in the order month, total, off, rest, driving, other, work, which is
        // the index order of dani and not the order the lists were filled.
        for (int i = 0; i < broj; i++) {
            sb
                    .append("<tr>");
            sb
                    .append("<td class=\"data2\">");
            sb
                    .append("<span>");
            if (i < dn0) {
                sb.append(dani[0].get(i));
            }
            sb
                    .append("</span>");
            sb
                    .append("</td>");
            sb
                    .append("<td class=\"data2\">");
            sb
                    .append("<span>");
            if (i < dn1) {
                sb.append(dani[1].get(i));
            }
            sb
                    .append("</span>");
            sb
                    .append("</td>");
            sb
                    .append("<td class=\"data2\">");
            sb
                    .append("<span>");
            if (i < dn2) {
                sb.append(dani[2].get(i));
            }
            sb
                    .append("</span>");
            sb
                    .append("</td>");
            sb
                    .append("<td class=\"data2\">");
            sb
                    .append("<span>");
            if (i < dn3) {
                sb.append(dani[3].get(i));
            }
            sb
                    .append("</span>");
            sb
                    .append("</td>");
            sb
                    .append("<td class=\"data2\">");
            sb
                    .append("<span>");
            if (i < dn4) {
                sb.append(dani[4].get(i));
            }
            sb
                    .append("</span>");
            sb
                    .append("</td>");
            sb
                    .append("<td class=\"data2\">");
            sb
                    .append("<span>");
            if (i < dn5) {
                sb.append(dani[5].get(i));
            }
            sb
                    .append("</span>");
            sb
                    .append("</td>");
            sb
                    .append("<td class=\"data2\">");
            sb
                    .append("<span>");
            if (i < dn6) {
                sb.append(dani[6].get(i));
            }
            sb
                    .append("</span>");
            sb
                    .append("</td>");
            sb
                    .append("</tr>");

        }
        // The database is closed only after both cursors have been read and closed.
        db.close();
        return sb.toString();
    }

    /**
     * Builds per-month time totals from the tajmer table as a string grid, one row per month and seven
     * columns.
     */
    /**
     * startdate and finishdate are written into the SQL as text and passed through Date(), so they
     * need a form SQLite's Date() accepts. An empty or null value, as judged by nl.notNull, drops
     * that bound.
     */
    public String[][] timerTotalDataSumMesecXLS(String startdate, String finishdate, int pokakvo,
                                                int kursid, int where, int whoid) {
        // Output columns by index: 0 is the month label, 1 is tip 1 to 4, 2 is tip 4, 3 is tip 3,
        // 4 is tip 1, 5 is tip 2, and 6 is tip 1 or 2. The order follows the dani indices, not the
        // join order.
        ArrayList<String>[] dani = new ArrayList[]{new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);

        // h and min are the localized unit labels placed after the hours and the minutes in each
        // cell.
        String h = (context.getString(R.string.h));
        String min = (context.getString(R.string.min));

        StringBuilder d1 = new StringBuilder();
        StringBuilder d2 = new StringBuilder();
        Cursor c = null;
        Cursor d = null;
        StringBuilder sb = new StringBuilder();
        StringBuilder sbb = new StringBuilder();
        // The count query applies the same filters as the sub-queries below. pokakvo 0 filters by
        // dates and optionally by truck or driver id. pokakvo 1 filters by kurs_ID only and
        // ignores the dates and whoid. Any other value adds no filter.
        sbb.append("select count(*) as broj from tajmer ");
        // The WHERE keyword is added once, ahead of whichever conditions follow. Each condition
        // below adds its own AND only when an earlier one was written.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {

            if (nl.notNull(startdate)) {
                // Date() drops the time part, so both bounds are inclusive for the whole day. An
                // entry is placed by its start time only, so one crossing midnight or a month end
                // counts wholly on its start date.
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }

                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            // The AND before the id clause is needed only when a date clause precedes it. The id
            // clause is written only for where 1 or 2.
            if ((where == 1 || where == 2) && whoid > 0) {
                if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                    sbb.append(" AND ");
                }
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }

        } else if (pokakvo == 1) {

            // kurs_ID alone selects the rows here. The start and finish dates and whoid are not
            // applied.
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");

        }

        sbb.append(";");
        // selectdb may return null, so the count defaults to 0 and the method then returns no
        // rows.
        c = db.selectdb(sbb.toString(), c);
        int count = 0;
        if (c != null) {
            // count(*) always yields one row, so moveToFirst fails only on an empty cursor.
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // When nothing matches, the large query is skipped and the method returns an empty array
        // with zero rows.
        if (count != 0) {

            // Captured once so all six sub-queries treat still-running entries (no stopdatachas)
            // as ending at the same instant. This keeps the total column equal to the sum of its
            // parts. It is formatted in the device's default time zone and compared against stored
            // text.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());


            sb.append("Select all2.mesec as mesec, all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");
            sb.append("(");


            sb.append("Select  ");
            // Hours are total minutes / 60, and minutes are total minutes minus hours * 60. For
            // example, 9000 seconds is 150 minutes, which gives 2 and 30 when the divisions are
            // whole-number. An entry with a null stopdatachas counts up to now.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            // Months are grouped by the text key month-year, so the same month in different years
            // stays separate. The key is read back by ff.mesecgodinaDB for column 0.
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The total counts tip 1 to 4 only. Rows with any other tip take no part in any
            // column.
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            // The same filter block is repeated in every sub-query. A change to one must be made
            // in all six and in the count query, or the columns will cover different rows.
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }

            } else if (pokakvo == 1) {

                // The tip condition already opened the WHERE here, so every filter starts with
                // AND, unlike the count query.
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }


            // This sorts by year, then month, so months of different years keep their order. The
            // outer query has no ORDER BY of its own.
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as all2 ");


            // all2 holds every month with any tip 1 to 4 entry. Each LEFT JOIN adds that month's
            // subtotal for one tip set, or NULL columns when the month has no entry of that tip.
            sb.append(" LEFT JOIN ");


            sb.append("(");

            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 or tip=2) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            // The work column covers tip 1 and tip 2 together, so it should equal driver plus
            // drugo for the same month.
            sb.append(") as work on all2.mesec=work.mesec ");
            sb.append(" LEFT JOIN ");


            sb.append("(");

            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as driver on all2.mesec=driver.mesec ");

            sb.append(" LEFT JOIN ");


            sb.append("(");

            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=2) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as drugo on all2.mesec=drugo.mesec ");

            sb.append(" LEFT JOIN ");


            sb.append("(");

            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=3) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            sb.append(") as rest on all2.mesec=rest.mesec ");

            sb.append(" LEFT JOIN ");


            sb.append("(");

            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=4) ");
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%Y-%m', startdatachas) ASC");
            // The off sub-query closes the statement. Any further join must go before this
            // semicolon.
            sb.append(") as off on all2.mesec=off.mesec ;");

            // The cursor yields one row per month found in all2.
            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {
                    do {

                        // d1 and d2 are reused for every column. Each is emptied right after use
                        // so one column's digits do not run into the next.
                        d1.append(checkZero(d.getString(d.getColumnIndex("dhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("dmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            // The cell text is hours, the h string, a colon, minutes and the min
                            // string, e.g. "02" + h + ":" + "30" + min.
                            dani[4].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[4].add(" ");
                        }
                        // These are cleared before the next column is read, for the reason given
                        // above.
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());


                        d1.append(checkZero(d.getString(d.getColumnIndex("drhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("drmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[5].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[5].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());


                        d1.append(checkZero(d.getString(d.getColumnIndex("rhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("rmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[3].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[3].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());


                        d1.append(checkZero(d.getString(d.getColumnIndex("ohrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("omin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[2].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[2].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());


                        d1.append(checkZero(d.getString(d.getColumnIndex("whrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("wmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[6].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[6].add(" ");
                        }
                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());


                        d1.append(checkZero(d.getString(d.getColumnIndex("thrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("tmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[1].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[1].add(" ");
                        }
                        // The month label is added last in the row, but it is column 0 of the
                        // result.
                        dani[0].add(ff.mesecgodinaDB(d.getString(d.getColumnIndex("mesec"))));


                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());


                    } while (d.moveToNext());
                }
                // sb is emptied only after a non-null cursor. It is not read again in this method.
                sb.delete(0, sb.length());

                d.close();
            }

        }


        // Every cursor row adds exactly one entry to each of the seven lists, so all lists have
        // dani[0]'s size and each row gets seven cells.
        String[][] result = new String[dani[0].size()][7];

        // broj is taken from dani[0], which sets how many result rows are filled.
        int broj = dani[0].size();
        int dn0 = dani[0].size();
        int dn1 = dani[1].size();
        int dn2 = dani[2].size();
        int dn3 = dani[3].size();
        int dn4 = dani[4].size();
        int dn5 = dani[5].size();
        int dn6 = dani[6].size();
        // Each result row i takes entry i from every list, which keeps the cursor's row order.
        for (int i = 0; i < broj; i++) {

            if (i < dn0)
                result[i][0] = dani[0].get(i);
            if (i < dn1)
                result[i][1] = dani[1].get(i);
            if (i < dn2)
                result[i][2] = dani[2].get(i);
            if (i < dn3)
                result[i][3] = dani[3].get(i);
            if (i < dn4)
                result[i][4] = dani[4].get(i);
            if (i < dn5)
                result[i][5] = dani[5].get(i);
            if (i < dn6)
                result[i][6] = dani[6].get(i);
        }

        // The count cursor and the data cursor are closed above when non-null. Closing the
        // database comes last because both cursors were read from it.
        db.close();
        return result;
    }

    // Pads a single-digit number with a leading zero.
    private String checkZero(String s) {
        // A null or empty value, as judged by nl.notNull, is returned unchanged.
        if (nl.notNull(s)) {
            // Integer.parseInt throws NumberFormatException for text that is not a whole number,
            // such as a value with a decimal point.
            int is = Integer.parseInt(s);
            // Values of 10 and up are returned as the original text. A value like "007" parses to
            // 7 and comes back as "07".
            if (is < 10) {
                s = "0" + is;
            }
        }
        return s;
    }

    /**
     * Builds HTML table rows of per-week timer sums from the tajmer table, one row per week and month
     * found in the data.
     */
    /**
     * Returns only <tr> rows, each with seven cells, and no enclosing table. The result is an
     * empty string when no tajmer row matches the filter. When pokakvo is 0, the filter uses the
     * inclusive start-date bounds plus an optional whoid on kamion_ID (where 1) or shofior_ID
     * (where 2). When pokakvo is 1, it filters by kurs_ID alone and ignores dates and whoid.
     */
    public String timerTotalDataSumWeek(String startdate,String finishdate,int pokakvo,int kursid,int where,int whoid) {

        int count=0;
        // Index map: 0 week number, 1 all types (tip 1-4), 2 tip 4, 3 tip 3, 4 tip 1, 5 tip 2, 6
        // tip 1 or 2, 7 formatted month-year. Every fetched row adds exactly one entry to each
        // list, so index i means the same week in all eight.
        ArrayList<String>[] dani =  new ArrayList[]{new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>()};
        ff=new TimeDateforms(context);
        df=new LFormat();
        ProDb db = new ProDb(context);
        String h=context.getString(R.string.h);
        String min=context.getString(R.string.min);
        Cursor c=null;
        Cursor d=null;
        // Doubles single quotes because both dates are pasted between '...' in the SQL text. Null
        // passes through unchanged.
        startdate=sqlLiteralText(startdate);
        finishdate=sqlLiteralText(finishdate);
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from tajmer ");
        // WHERE is written only when at least one clause can follow it.
        if(nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1){
            sbb.append(" WHERE ");
        }
        if(pokakvo==0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {

                // AND is needed here only if the start-date clause was already written.
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }

                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            // Joins the who clause to a preceding date clause. A where value other than 1 or 2
            // adds no who clause.
            if((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                sbb.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }else if(pokakvo==1){
            // In kurs mode the date and who filters are not applied at all.
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        // The cheap count runs first so the large six-way query is skipped when nothing matches.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        StringBuilder sb;
        // With count 0 every list stays empty, so the loop below emits nothing.
        if (count != 0) {
            // Computed once so all six subqueries measure still-open timers (stopdatachas NULL) up
            // to the same instant.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            sb = new StringBuilder();
            StringBuilder d1 = new StringBuilder();
            StringBuilder d2 = new StringBuilder();
            // Per-week hour/minute sums: all types, then each timer type joined on the week key
            sb.append("Select all2.sedmica as sedmica, all2.mesecgodina as mesecgodina, all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");
            sb.append("(");
            sb.append("Select  ");
            // whours is (sum of stop seconds minus sum of start seconds)/60/60. wmin is the total
            // minutes minus whours*60. An open timer counts as stopping at now.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            // The group key combines week number and month-year. A week that crosses a month
            // boundary therefore yields two rows, one per month.
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // all2 is the base set of weeks. The per-type subqueries are LEFT JOINed to it, so a
            // week with no timers of a given type gets NULL for that type's columns.
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            if(pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else if(pokakvo==1){
                // AND is always needed here because the tip clause always precedes it.
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // This ordering compares the key as text, week number first. The same week number from
            // different months or years sorts next to each other.
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) ASC");
            sb.append(") as all2 ");
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // work covers tip 1 and tip 2 together.
            sb.append(" (tip=1 or tip=2) ");
            if(pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) ASC");
            // The join uses wsort rather than sedmica. Joining on the week number alone would
            // merge the same week number from different months or years.
            sb.append(") as work on all2.wsort=work.wsort ");
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // driver is tip 1 alone; it fills dani[4].
            sb.append(" (tip=1) ");
            if(pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) ASC");
            sb.append(") as driver on all2.wsort=driver.wsort ");
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // drugo is tip 2 alone; it fills dani[5].
            sb.append(" (tip=2) ");
            if(pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) ASC");
            sb.append(") as drugo on all2.wsort=drugo.wsort ");
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // rest is tip 3 and off is tip 4. They fill dani[3] and dani[2].
            sb.append(" (tip=3) ");
            if(pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) ASC");
            sb.append(") as rest on all2.wsort=rest.wsort ");
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=4) ");
            if(pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) ASC");
            sb.append(") as off on all2.wsort=off.wsort ;");
            // Column values come back as strings and are read by alias name below.
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        // The two buffers are reused for every column pair and emptied after each
                        // use. Otherwise each value would be appended to the previous one.
                        d1.append(checkZero(d.getString(d.getColumnIndex("dhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("dmin"))));
                        if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[4].add(d1.toString() + h + ":" + d2.toString() + min);
                        }else{
                            // A blank placeholder keeps this list the same length as the others,
                            // so positions still line up by week.
                            dani[4].add(" ");
                        }
                        d1.delete(0,d1.length());
                        d2.delete(0,d2.length());
                        d1.append(checkZero(d.getString(d.getColumnIndex("drhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("drmin"))));
                        if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[5].add(d1.toString() + h + ":" + d2.toString() + min);
                        }else{
                            dani[5].add(" ");
                        }
                        d1.delete(0,d1.length());
                        d2.delete(0,d2.length());
                        d1.append(checkZero(d.getString(d.getColumnIndex("rhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("rmin"))));
                        if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[3].add(d1.toString() + h + ":" + d2.toString() + min);
                        }else{
                            dani[3].add(" ");
                        }
                        d1.delete(0,d1.length());
                        d2.delete(0,d2.length());
                        d1.append(checkZero(d.getString(d.getColumnIndex("ohrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("omin"))));
                        if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[2].add(d1.toString() + h + ":" + d2.toString() + min);
                        }else{
                            dani[2].add(" ");
                        }
                        d1.delete(0,d1.length());
                        d2.delete(0,d2.length());
                        d1.append(checkZero(d.getString(d.getColumnIndex("whrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("wmin"))));
                        if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[6].add(d1.toString() + h + ":" + d2.toString() + min);
                        }else{
                            dani[6].add(" ");
                        }
                        d1.delete(0,d1.length());
                        d2.delete(0,d2.length());
                        d1.append(checkZero(d.getString(d.getColumnIndex("thrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("tmin"))));
                        if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            dani[1].add(d1.toString() + h + ":" + d2.toString() + min);
                        }else{
                            dani[1].add(" ");
                        }
                        d1.delete(0,d1.length());
                        d2.delete(0,d2.length());
                        // sedmica is kept as the raw week number. mesecgodina ('MM-YYYY' from
                        // strftime) is formatted before being stored at index 7.
                        d1.append(d.getString(d.getColumnIndex("sedmica")));
                        d2.append(d.getString(d.getColumnIndex("mesecgodina")));
                        dani[0].add(d1.toString());
                        dani[7].add(ff.mesecgodinaDB(d2.toString()));
                        d1.delete(0,d1.length());
                        d2.delete(0,d2.length());
                    } while (d.moveToNext());
                }
                sb.delete(0, sb.length());
                d.close();

            }
        }

        // The row count is taken from the week-number list, which gets exactly one entry per
        // fetched row.
        int broj=dani[0].size();
        sb=new StringBuilder();
        int dn0=dani[0].size();
        int dn1=dani[1].size();
        int dn2=dani[2].size();
        int dn3=dani[3].size();
        int dn4=dani[4].size();
        int dn5=dani[5].size();
        int dn6=dani[6].size();
        int dn7=dani[7].size();
        for(int i=0;i<broj;i++){
            // Cell order: week and month, all types, tip 4, tip 3, tip 1, tip 2, tip 1+2. This
            // differs from the index order of dani.
            sb.append("<tr>");
            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            if(i<dn0) {
                // The uppercased label is followed directly by the week number with no separator.
                sb.append(context.getString(R.string.wweek).toUpperCase());
                sb.append(dani[0].get(i));
            }
            sb.append(", ");
            if(i<dn7) {
                sb.append( dani[7].get(i));
            }
            sb.append( "</span>");
            sb.append( "</td>");
            sb.append( "<td class=\"data2\">");
            sb.append( "<span>");
            if(i<dn1) {
                sb.append( dani[1].get(i));
            }
            sb.append( "</span>");
            sb.append( "</td>");
            sb.append( "<td class=\"data2\">");
            sb.append( "<span>");
            if(i<dn2){
                sb.append( dani[2].get(i));
            }
            sb.append( "</span>");
            sb.append( "</td>");
            sb.append( "<td class=\"data2\">");
            sb.append( "<span>");
            if(i<dn3) {
                sb.append( dani[3].get(i));
            }
            sb.append( "</span>");
            sb.append( "</td>");
            sb.append( "<td class=\"data2\">");
            sb.append( "<span>");
            if(i<dn4) {
                sb.append(dani[4].get(i));
            }
            sb.append( "</span>");
            sb.append( "</td>");
            sb.append( "<td class=\"data2\">");
            sb.append( "<span>");
            if(i<dn5) {
                sb.append( dani[5].get(i));
            }
            sb.append( "</span>");
            sb.append( "</td>");
            sb.append( "<td class=\"data2\">");
            sb.append( "<span>");
            if(i<dn6){
                sb.append( dani[6].get(i));
            }
            sb.append( "</span>");
            sb.append( "</td>");
            sb.append( "</tr>");
        }

        // Reached on both the zero-count and the data path.
        db.close();

        return sb.toString();
    }

    /**
     * Escapes a value for use inside a single-quoted SQLite literal by doubling each quote. For
     * example, O'Neil becomes O''Neil.
     */
    private static String sqlLiteralText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds weekly time totals from the tajmer table as a plain string grid for spreadsheet export.
     * The context field is dereferenced for resources and the database, so it must be set before any
     * call.
     */
    /**
     * Returns one row per group of (week number, month-year) with 7 columns. Column 0 is the
     * label. Columns 1 to 6 are "<hours>h:<minutes>min" texts: all types, tip 4, tip 3, tip 1, tip
     * 2, and tip 1 plus 2. With all_custom == 1, only kurs_ID filters and the dates and
     * truck/driver arguments are ignored. With all_custom == 0, the optional inclusive date range
     * applies. kamion_shofior 1 filters on kamion_ID and 2 on shofior_ID, but only when
     * camiondriverId > 0. If nothing matches, the result is an empty 0 x 7 array, not null.
     */
    public String[][] timerTotalDataSumWeekXLS(String startdate, String finishdate, int all_custom, int kurs_id,
                                         int kamion_shofior, int camiondriverId)
    {


        // Slots 0 and 7 hold the week number and the formatted month. Slots 1 to 6 hold the
        // duration texts in the same order as the output columns.
        ArrayList[] totalReport = new ArrayList[8];
        totalReport[0] = new ArrayList();
        totalReport[1] = new ArrayList();
        totalReport[2] = new ArrayList();
        totalReport[3] = new ArrayList();
        totalReport[4] = new ArrayList();
        totalReport[5] = new ArrayList();
        totalReport[6] = new ArrayList();
        totalReport[7] = new ArrayList();
        ff = new TimeDateforms(context);
        df = new LFormat();
        String totalSedmica = "";
        String totalMesec = "";
        String h = context.getResources().getString(R.string.h);
        String min = context.getResources().getString(R.string.min);
        Cursor cursor = null;
        Cursor cursor2 = null;
        StringBuilder sb = new StringBuilder();
        StringBuilder q1 = new StringBuilder();
        StringBuilder q2 = new StringBuilder();
        ProDb datab = new ProDb(this.context);
        int broi = 0;
        // Local time at the call. Every subquery uses it as the stop time of records whose
        // stopdatachas is NULL, so an entry that is still running counts up to now.
        String datum = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // Counting first lets an empty selection skip the six-way join and return an empty grid.
        sb.append("select count(*) as broj from tajmer ");
        // The count needs a WHERE only when some filter is present. Inside it, AND is written only
        // between two parts, because nothing precedes the first condition.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (kamion_shofior > 0 && camiondriverId > 0) || all_custom == 1)
        {
            sb.append(" WHERE ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    if (nl.notNull(startdate))
                    {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                // The join AND is needed only when a date condition was written before the
                // truck/driver condition.
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0 && (nl.notNull
                        (startdate) || nl.notNull(finishdate)))
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
        }
        sb.append(";");
        cursor = datab.selectdb(sb.toString(), cursor);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                broi = cursor.getInt(cursor.getColumnIndex("broj"));
            }
            cursor.close();
        }
        // broi stays 0 when the cursor is null or has no row, which also skips the report query.
        if (broi != 0)
        {

            sb.delete(0, sb.length());
            // all2 covers tip 1 to 4. Each LEFT JOIN adds one category for the same wsort key. A
            // week with no records of that category gives NULL in its columns rather than dropping
            // the row.
            sb.append("Select all2.sedmica as sedmica, all2.mesecgodina as mesecgodina, all2.whours as thrs, all2" +
                    ".wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as " +
                    "dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest" +
                    ".whours as rhrs, rest.wmin as rmin from ");
            //subquery for all times
            sb.append("(");
            sb.append("Select  ");
            // Whole hours come from summed stop seconds minus summed start seconds, divided by 60
            // twice. Subtracting the two sums gives the same total as summing each record's own
            // duration.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            // Minutes are the total minutes minus the hours part times 60, so they are meant to be
            // the remainder under the hour. The same datum must appear in all three places, or
            // hours and minutes would measure open records to different times.
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            // The group key combines the week number and the month-year. A week that crosses a
            // month boundary therefore yields two rows with the same sedmica and different
            // mesecgodina.
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // This WHERE always opens with the tip condition, so every optional filter below
            // starts with its own AND, unlike in the count query.
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                // The AND here does not depend on the dates, because the tip condition already
                // precedes it.
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            // The sort key puts the year before the week number, so weeks of different years keep
            // their order.
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) " +
                    "ASC");
            sb.append(") as all2 ");

            // The work subquery takes tip 1 and 2 together. Its totals land in the whrs/wmin
            // columns and in output column 6.
            sb.append(" LEFT JOIN ");
            //Subquery for all work
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 or tip=2) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) " +
                    "ASC");
            // Joining on wsort rather than sedmica keeps split-month weeks apart in every
            // category.
            sb.append(") as work on all2.wsort=work.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for DRIVE
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 1 totals become dhrs/dmin, which are output column 4.
            sb.append(" (tip=1) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) " +
                    "ASC");
            sb.append(") as driver on all2.wsort=driver.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for other work
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 2 totals become drhrs/drmin, which are output column 5.
            sb.append(" (tip=2) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) " +
                    "ASC");
            sb.append(") as drugo on all2.wsort=drugo.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for REST
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 3 totals become rhrs/rmin, which are output column 3.
            sb.append(" (tip=3) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) " +
                    "ASC");
            sb.append(") as rest on all2.wsort=rest.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for OFF
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 4 totals become ohrs/omin, which are output column 2.
            sb.append(" (tip=4) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%Y-%W, %m', startdatachas) " +
                    "ASC");
            // The outer query has no ORDER BY of its own, so row order comes from how the engine
            // returns all2.
            sb.append(") as off on all2.wsort=off.wsort ;");
            cursor2 = datab.selectdb(sb.toString(), cursor2);
            if (cursor2 != null)
            {
                if (cursor2.moveToFirst())
                {
                    do
                    {
                        // Each category is read in two parts into q1 and q2, which are reused for
                        // every field. They must be cleared after each pair, or the next value
                        // would be appended to the previous one.
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("dhrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("dmin"))));
                        // If either part is empty the cell gets a single space, so the list still
                        // gains exactly one entry for this row.
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[4].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[4].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("drhrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("drmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[5].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[5].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("rhrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("rmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[3].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[3].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("ohrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("omin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[2].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[2].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("whrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("wmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[6].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[6].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("thrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("tmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[1].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[1].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        // Week and month are read raw, without checkZero, because they are labels
                        // rather than durations.
                        q1.append(cursor2.getString(cursor2.getColumnIndex("sedmica")));
                        q2.append(cursor2.getString(cursor2.getColumnIndex("mesecgodina")));
                        totalSedmica = q1.toString();
                        totalMesec = q2.toString();

                        totalReport[0].add(totalSedmica);
                        // mesecgodina is stored as month-year text, such as "03-2024", and is
                        // turned into display form before being added to column 0.
                        totalReport[7].add(ff.mesecgodinaDB(totalMesec));

                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                    } while (cursor2.moveToNext());
                }
                sb.delete(0, sb.length());
                cursor2.close();
            }
        }

        // The row count follows the week list. Every list gains one entry per cursor row, so all
        // the size checks below are equal to result.length and always pass.
        String result[][] = new String[totalReport[0].size()][7];
        int dni0 = totalReport[0].size();
        int dni1 = totalReport[1].size();
        int dni2 = totalReport[2].size();
        int dni3 = totalReport[3].size();
        int dni4 = totalReport[4].size();
        int dni5 = totalReport[5].size();
        int dni6 = totalReport[6].size();
        int dni7 = totalReport[7].size();
        for (int i = 0; i < result.length; i++)
        {
            if(i < dni0) {
                // The localized week label is upper-cased and the week number is appended
                // directly, with no separator added here.
                result[i][0] = context.getResources().getString(R.string.wweek).toUpperCase() + totalReport[0].get(i);
            }
            // The month goes into the same cell as the week, after a comma. totalReport[7] never
            // gets a column of its own.
            if(i<dni7){
                result[i][0]=result[i][0] + ", "+totalReport[7].get(i);
            }
            if(i<dni1){
                result[i][1] = (String) totalReport[1].get(i);
            }
            if(i<dni2){
                result[i][2] =(String) totalReport[2].get(i);
            }
            if(i<dni3){
                result[i][3] = (String) totalReport[3].get(i);
            }
            if(i<dni4){
                result[i][4] = (String) totalReport[4].get(i);
            }
            if(i<dni5){
                result[i][5] = (String) totalReport[5].get(i);
            }
            if(i<dni6){
                result[i][6] =(String) totalReport[6].get(i);
            }
        }

        // The database is closed only here, after both cursors are done. An early return above
        // this line would leave it open.
        datab.close();
        return result;
    }

    /**
     * Builds per-day summaries of tajmer rows as HTML table rows, with one row per distinct start day
     * and seven cells each.
     */
    //sumirane na dateni za posoche sort po den za izbranite shofiori ili camioni
    public String timerTotalDataSumDay(String startdate, String finishdate, int pokakvo, int kursid,int where, int whoid){

        int count=0;

        Cursor c=null;
        Cursor d=null;

        // One list per output column, filled in step per result row: 0 day, 1 total (tip 1-4), 2
        // tip 4, 3 tip 3, 4 tip 1, 5 tip 2, 6 work (tip 1 or 2). Every list must get exactly one
        // entry per row, or the get(i) calls below go out of step.
        ArrayList<String>[] dani = new ArrayList[7];
        for(int a=0; a<7;a++) {
            dani[a] = new ArrayList<>();
        }

        // escape quotes so the dates cannot break out of the SQL string literals
        if(startdate!=null){
            startdate=startdate.replace("'", "''");
        }
        if(finishdate!=null){
            finishdate=finishdate.replace("'", "''");
        }

        ff=new TimeDateforms(context);

        String h=context.getString(R.string.h);
        String min=context.getString(R.string.min);

        String currentTime;

        df=new LFormat();

        StringBuilder sb=new StringBuilder();
        StringBuilder sbb=new StringBuilder();

        ProDb db=new ProDb(context);

        // This cheap count decides whether the large joined query runs at all. Its WHERE clause
        // has to match the one used in the subqueries below.
        sbb.append("select count(*) as broj from tajmer ");
        if(nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo==1){
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {

            if (nl.notNull(startdate)) {
                // Date() drops the time of day, so a finishdate day counts in full and rows from
                // any time that day match.
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if(nl.notNull(startdate)){
                    sbb.append(" AND ");
                }
                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if((where==1 || where==2) && whoid>0){
                // The AND is only needed when a date condition comes before it; in the subqueries
                // a tip condition always comes first, so the AND there is unconditional.
                if(nl.notNull(startdate) || nl.notNull(finishdate)){
                    sbb.append(" AND ");
                }
            }
            if(whoid>0){
                if(where==1){
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
                else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }
        else if(pokakvo==1){
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // With no matching rows, the lists stay empty and the method returns "" after closing the
        // db.
        if (count!=0) {

            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");


            // One instant is taken for all subqueries, so every open timer (null stopdatachas) is
            // measured up to the same moment. This holds only if the stored times use this same
            // local clock and format.
            Date date = new Date();
            currentTime=formatter.format(date);

            StringBuilder s1 = new StringBuilder();
            StringBuilder s2 = new StringBuilder();

            //columns of all subqueries, joined per day
            sb.append("Select all2.dsort as dsort,  all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, " +
                    "driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, " +
                    "off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");

            //common vreme
            sb.append("(");
            // Hours and minutes come from integer division of the summed seconds. For example,
            // 9059 s gives 150 min, which is 2 hours and 150 - 120 = 30 minutes; the leftover
            // seconds are dropped. '00' is used when the sum is NULL.
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            // dsort22 is the join key between subqueries. dsort is a start time from one of the
            // group's rows, and only its day is meaningful.
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");

            // The all2 subquery covers every tip and drives the LEFT JOINs, so a day appears even
            // when some categories have no rows for it. Their columns are then NULL.
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if((where==1 || where==2) && whoid>0){
                        sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }
            else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // A timer that runs past midnight is counted in full on its start day. The groups come
            // out in ascending day order, which sets the row order of the table.
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as all2 ");

            //work time
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");

            // Work time is the sum of tip 1 and tip 2, so it is expected to equal the driver and
            // drugo columns added together for the same day.
            sb.append(" (tip=1 or tip=2) ");

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if((where==1 || where==2) && whoid>0){
                        sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }
            else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as work on all2.dsort22=work.dsort22 ");

            //driver time
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" Date(startdatachas) as dsort22, ");

            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");

            sb.append(" (tip=1) ");

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if((where==1 || where==2) && whoid>0){
                        sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }
            else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as driver on all2.dsort22=driver.dsort22 ");

            //drugo time
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" Date(startdatachas) as dsort22, ");

            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");

            sb.append(" (tip=2) ");

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if((where==1 || where==2) && whoid>0){
                        sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }
            else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as drugo on all2.dsort22=drugo.dsort22 ");

            //rest time
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" Date(startdatachas) as dsort22, ");

            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");

            sb.append(" (tip=3) ");

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if((where==1 || where==2) && whoid>0){
                        sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }
            else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as rest on all2.dsort22=rest.dsort22 ");

            //off time
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            sb.append(" Date(startdatachas) as dsort22, ");

            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");

            sb.append(" WHERE ");

            sb.append(" (tip=4) ");

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if((where==1 || where==2) && whoid>0){
                        sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }
            else if(pokakvo==1){
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as off on all2.dsort22=off.dsort22 ;");

            // Every subquery repeats the same filter as the count query. If a condition is changed
            // in one place, it must be changed in all six subqueries and in the count query.
            d = db.selectdb(sb.toString(), d);

            if (d != null) {

                if (d.moveToFirst()) {

                    do {

                        // s1 and s2 are reused for each column, and they must be emptied after
                        // every column; otherwise the next values get appended to the previous
                        // ones.
                        s1.append(checkZero(d.getString(d
                                .getColumnIndex("dhrs"))));
                        s2.append(checkZero(d.getString(d
                                .getColumnIndex("dmin"))));

                        // When either part is empty, a single space goes in instead, so the cell
                        // still exists and the lists stay aligned.
                        if(nl.notNull(s1.toString()) && nl.notNull(s2.toString())) {

                            //driver
                            dani[4].add(s1.toString()+h+":"+s2.toString()+min);

                        }
                        else{
                            dani[4].add(" ");
                        }
                        s1.delete(0,s1.length());
                        s2.delete(0,s2.length());

                        s1.append(checkZero(d.getString(d
                                .getColumnIndex("drhrs"))));
                        s2.append(checkZero(d.getString(d
                                .getColumnIndex("drmin"))));

                        if(nl.notNull(s1.toString()) && nl.notNull(s2.toString())) {

                            //drugo
                            dani[5].add(s1.toString()+h+":"+s2.toString()+min);

                        }
                        else{
                            dani[5].add(" ");
                        }
                        s1.delete(0,s1.length());
                        s2.delete(0,s2.length());

                        s1.append(checkZero(d.getString(d
                                .getColumnIndex("rhrs"))));
                        s2.append(checkZero(d.getString(d
                                .getColumnIndex("rmin"))));

                        if(nl.notNull(s1.toString()) && nl.notNull(s2.toString())) {

                            //rest
                            dani[3].add(s1.toString()+h+":"+s2.toString()+min);

                        }
                        else{
                            dani[3].add(" ");
                        }
                        s1.delete(0,s1.length());
                        s2.delete(0,s2.length());

                        s1.append(checkZero(d.getString(d
                                .getColumnIndex("ohrs"))));
                        s2.append(checkZero(d.getString(d
                                .getColumnIndex("omin"))));

                        if(nl.notNull(s1.toString()) && nl.notNull(s2.toString())) {

                            //off
                            dani[2].add(s1.toString()+h+":"+s2.toString()+min);

                        }
                        else{
                            dani[2].add(" ");
                        }
                        s1.delete(0,s1.length());
                        s2.delete(0,s2.length());

                        s1.append(checkZero(d.getString(d
                                .getColumnIndex("whrs"))));
                        s2.append(checkZero(d.getString(d
                                .getColumnIndex("wmin"))));

                        if(nl.notNull(s1.toString()) && nl.notNull(s2.toString())) {

                            //work
                            dani[6].add(s1.toString()+h+":"+s2.toString()+min);

                        }
                        else{
                            dani[6].add(" ");
                        }
                        s1.delete(0,s1.length());
                        s2.delete(0,s2.length());

                        s1.append(checkZero(d.getString(d
                                .getColumnIndex("thrs"))));
                        s2.append(checkZero(d.getString(d
                                .getColumnIndex("tmin"))));

                        if(nl.notNull(s1.toString()) && nl.notNull(s2.toString())) {

                            //common
                            dani[1].add(s1.toString()+h+":"+s2.toString()+min);

                        }
                        else{
                            dani[1].add(" ");
                        }

                        // The day cell is added after the six time cells, but it goes into list 0,
                        // so the column order comes from the list indices and not from the order
                        // of these steps.
                        dani[0].add(ff.dataden(d.getString(d
                                .getColumnIndex("dsort"))));

                        s1.delete(0,s1.length());
                        s2.delete(0,s2.length());

                    } while (d.moveToNext());
                }
                sb.delete(0,sb.length());

                d.close();

            }
        }

        // dani[0] gets one entry per cursor row, like every other list, so its size is the row
        // count for all seven lists.
        int broj=dani[0].size();

        // This is a fresh builder, so the HTML never contains leftover SQL text even on paths
        // where sb was not cleared.
        sb = new StringBuilder();

        for(int i=0;i<broj;i++){

            sb.append("<tr>");

            // The cells are written in list order 0-6, so the table header has to list the columns
            // as day, total, tip 4, tip 3, tip 1, tip 2, work.
            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            sb.append(dani[0].get(i));
            sb.append("</span>");
            sb.append("</td>");

            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            sb.append(dani[1].get(i));
            sb.append("</span>");
            sb.append("</td>");

            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            sb.append(dani[2].get(i));
            sb.append("</span>");
            sb.append("</td>");

            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            sb.append(dani[3].get(i));
            sb.append("</span>");
            sb.append("</td>");

            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            sb.append(dani[4].get(i));
            sb.append("</span>");
            sb.append("</td>");

            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            sb.append(dani[5].get(i));
            sb.append("</span>");
            sb.append("</td>");

            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            sb.append(dani[6].get(i));
            sb.append("</span>");
            sb.append("</td>");

            sb.append("</tr>");
        }

        // The db is closed on every path, including when the count was zero and the large query
        // never ran.
        db.close();
        return sb.toString();

    }

    /**
     * Reads timer entries from the tajmer table and turns them into rows of per-day hour and minute
     * sums.
     */
    /**
     * Builds per-day time sums from tajmer. With pokakvo 0, filters use the optional start and
     * finish dates, plus kamion_ID when where is 1 or shofior_ID when where is 2, and only when
     * whoid > 0. With pokakvo 1, only kurs_ID is used. Returns one String[7] per day, or a
     * zero-length array when nothing matches.
     */
    public String[][] timerTotalDataSumDayXLS(String startdate,String finishdate,int pokakvo,int kursid,int where,int whoid){

            // 0 date, 1 total, 2 off, 3 rest, 4 driver, 5 other, 6 work
            ArrayList<String>[] dani = new ArrayList[]{
                    new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),
                    new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>()
            };
            // ff and df are replaced on every call.
            ff=new TimeDateforms(context);
            df=new LFormat();
            ProDb mydb= new ProDb(context);
            // kolko stays 0 when the cursor is null or has no row. The sum query is then skipped
            // and the result has zero rows.
            int kolko = 0;

            // dates are embedded in SQL literals, so quotes are escaped
            if (startdate != null) {
                startdate = startdate.replace("'", "''");
            }
            if (finishdate != null) {
                finishdate = finishdate.replace("'", "''");
            }

            String h=context.getString(R.string.h);
            String minutes = context.getString(R.string.min);
            Cursor images=null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            // WHERE is written only when at least one filter follows it. Each later clause adds
            // its own AND only when something comes before it.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1) {
                sbb.append(" WHERE ");
            }
            if (pokakvo==0) {
                if (nl.notNull(startdate)) {
                        // The bounds compare only the start day of an entry, both ends inclusive.
                        // The time of day is ignored.
                        sbb.append(" Date(startdatachas)>=Date('");
                        sbb.append(startdate);
                        sbb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if(nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(startdatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                // This AND joins the ID filter to a date filter written before it, so it is needed
                // only when a date bound was added.
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sbb.append(" AND ");
                }
                if (whoid>0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=");
                        // whoid and kursid are ints, so they go into the SQL unquoted and need no
                        // escaping.
                        sbb.append(whoid);
                        sbb.append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
                }
            } else if(pokakvo==1) {
                    sbb.append(" kurs_ID=");
                    sbb.append(kursid);
                    sbb.append(" ");
            }
            sbb.append(";");
            images =mydb.selectdb(sbb.toString(),images);
            if(images!=null){
                if (images.moveToFirst()) {
                    kolko = images.getInt(images.getColumnIndex("broj"));
                }

                images.close();
            }
            if (kolko!=0) {
                // The current time is taken once and reused in every subquery. Open entries in all
                // columns therefore end at the same instant.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date now = new Date();
                String startparser = parser.format(now);


                StringBuilder sb = new StringBuilder();

                StringBuilder d1 = new StringBuilder();
                StringBuilder d2 = new StringBuilder();

                // all2 gives one row for each day that has any entry of tip 1 to 4, and that row
                // holds the total. Each per-tip subquery is LEFT JOINed on dsort22. A day without
                // that tip keeps its row and gets NULL in that tip's columns.
                sb.append("Select all2.dsort as dsort,  all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");

                //WORK+DRIVER+OTHER++ON+OFF
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                // dsort22 is the calendar day and serves as the join key between the subqueries.
                // dsort is a bare column in a grouped query, so SQLite takes it from one of that
                // day's rows. It is used only for the date cell.
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                // Tips 1 to 4 together make the total. The subqueries below split it: work is tip
                // 1 or 2, driver is tip 1, drugo is tip 2, rest is tip 3 and off is tip 4.
                sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    // In the sum query every subquery already starts its WHERE with the tip test.
                    // Every filter, kurs_ID included, is therefore prefixed with AND.
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                // Grouping by Date(startdatachas) puts each entry on the day it started. An entry
                // that runs past midnight counts fully toward its start day.
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as all2 ");

                //Work
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=1 or tip=2) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as work on all2.dsort22=work.dsort22 ");

                //driver
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=1) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as driver on all2.dsort22=driver.dsort22 ");

                //drugo
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=2) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as drugo on all2.dsort22=drugo.dsort22 ");

                //rest
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=3) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as rest on all2.dsort22=rest.dsort22 ");

                //OFF
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=4) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as off on all2.dsort22=off.dsort22 ;");
                images =mydb.selectdb(sb.toString(),images);
                if(images!=null){
                    if (images.moveToFirst()) {
                        // Each row adds exactly one entry to every one of the seven lists, which
                        // keeps them aligned by index. The copy loop at the end depends on that.
                        do {
                            d1.append(checkZero(images.getString(images.getColumnIndex("dhrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("dmin"))));
                            // If either part is empty, a single space is stored instead. The cell
                            // is not left blank and the list still grows by one.
                            if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[4].add(d1.toString()+h+":"+d2.toString()+minutes);
                            } else {
                                dani[4].add(" ");
                            }

                            // d1 and d2 are reused for every column. Without clearing, the next
                            // column's value would be appended to this one.
                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("drhrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("drmin"))));

                            if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[5].add(d1.toString() + h + ":" + d2.toString() + minutes);
                            } else {
                                dani[5].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("rhrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("rmin"))));

                            if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[3].add(d1.toString() + h + ":" + d2.toString() + minutes);
                            } else {
                                dani[3].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("ohrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("omin"))));
                            if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[2].add(d1.toString()+h+":"+d2.toString()+minutes);
                            } else {
                                dani[2].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("whrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("wmin"))));

                            if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[6].add(d1.toString() + h + ":" + d2.toString() + minutes);
                            } else {
                                dani[6].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            //total
                            d1.append(checkZero(images.getString(images.getColumnIndex("thrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("tmin"))));
                            if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[1].add(d1.toString()+h+":"+d2.toString()+minutes);
                            } else {
                                dani[1].add(" ");
                            }

                            //date
                            dani[0].add(ff.dataden(images.getString(images.getColumnIndex("dsort"))));

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                        } while (images.moveToNext());
                    }
                    sb.delete(0,sb.length());
                    images.close();
                }
            }
        // one row per day: date and six sums
        final int TYPE_SUM=7;

        // The row count comes from the date list. This is correct only because all seven lists
        // have the same length.
        String[][] results = new String[dani[0].size()][TYPE_SUM];
        int daylist=dani[0].size();
        for (int i=0;i<daylist;i++) {
            results[i][0]=dani[0].get(i);
            results[i][1]=dani[1].get(i);
            results[i][2]=dani[2].get(i);
            results[i][3]=dani[3].get(i);
            results[i][4]=dani[4].get(i);
            results[i][5]=dani[5].get(i);
            results[i][6]=dani[6].get(i);
        }
        // Both cursors are closed where they are read. The database helper is closed once here,
        // after the last query.
        mydb.close();
        return results;
    }

    /**
     * Builds per-day time totals from the tajmer table and returns them as a script fragment that a
     * chart page can read. Each call opens its own ProDb and closes it before returning.
     */
    /**
     * check == 1 filters by kurs_ID alone and ignores the dates, who and whoid. check == 0 filters
     * by the optional date range plus the owner id: who 1 selects kamion_ID, who 2 selects
     * shofior_ID, and only when whoid > 0. A null or empty date adds no bound on that side.
     */
    public String timerTotalDataSumDayGraph(String startdate, String finishdate, int check, int kurs_ID, int who, int whoid) {

        int brr = 0;

        // [0] day timestamps, [1] total, [2] off duty, [3] rest, [4] driving, [5] other, [6] work; values in minutes
        ArrayList<String>[] showing = new ArrayList[]{new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};

        ff = new TimeDateforms(context);
        df = new LFormat();

        ProDb database = new ProDb(context);

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new Date();

        Cursor c = null, c4 = null;
        StringBuilder sadd = new StringBuilder();

        // escape quotes so the dates cannot break out of the SQL literals
        if (startdate != null) {
            startdate = startdate.replace("'", "''");
        }
        if (finishdate != null) {
            finishdate = finishdate.replace("'", "''");
        }

        sadd.append("select count(*) as broj from tajmer ");
        // WHERE is added only when at least one condition will follow it. Otherwise the count runs
        // over the whole table.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || who > 0 && whoid > 0 || check == 1) {
            sadd.append(" WHERE ");
        }

        if (check == 0) {
            if (nl.notNull(startdate)) {
                sadd.append(" Date(startdatachas)>=Date('");
                sadd.append(startdate);
                sadd.append("') ");
            }

            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sadd.append(" AND ");
                }

                sadd.append(" Date(startdatachas)<=Date('");
                sadd.append(finishdate);
                sadd.append("') ");
            }

            // The AND joins the id test to a date test, so it is needed only when a date clause
            // was written just before.
            if ((who == 1 || who == 2) && whoid > 0) {
                if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                    sadd.append(" AND ");
                }
            }

            if (whoid > 0) {

                if (who == 1) {
                    sadd.append(" kamion_ID=");
                    sadd.append(whoid);
                    sadd.append(" ");
                } else if (who == 2) {
                    sadd.append(" shofior_ID=");
                    sadd.append(whoid);
                    sadd.append(" ");
                }

            }

        } else if (check == 1) {
            sadd.append(" kurs_ID=");
            sadd.append(kurs_ID);
            sadd.append(" ");
        }

        sadd.append(";");

        // This count decides whether the large per-day query runs at all. With zero matching rows
        // every list in showing stays empty, and every series is written with an empty values
        // array.
        c = database.selectdb(sadd.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                brr = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (brr != 0) {
            // Timers with a null stopdatachas are measured up to this moment. A running timer
            // therefore adds to today's totals, and the result changes from one call to the next.
            String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            StringBuilder sb3 = new StringBuilder();

            // all2 (tip 1 to 4) is the left side, so a day appears only if it has a row of any of
            // these tips. Each joined subquery groups by the same Date(startdatachas) and matches
            // on dsort22. A day with no row of a subquery's tip gets null columns from that join.
            sb.append("Select all2.dsort as dsort,  all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");
            sb.append("(");
            sb.append("Select  ");
            // whours is the integer hours in the day's summed duration, taking seconds from
            // strftime('%s'), then /60/60. wmin is the remaining minutes: total minutes minus
            // whours*60. Example: 9000 s is 150 min, giving whours 2 and wmin 30. Subtracting the
            // summed starts from the summed stops equals summing each row's own duration.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            // dsort is not grouped or aggregated, so SQLite takes it from one row of the day's
            // group. It is a start time from that day, not necessarily midnight.
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            if (check == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }

            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as all2 ");

            // work holds tip 1 or 2 and is read back as whrs/wmin into showing[6].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 or tip=2) ");
            if (check == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }

            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as work on all2.dsort22=work.dsort22 ");

            // driver holds tip 1 only and is read back as dhrs/dmin into showing[4].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1) ");
            if (check == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as driver on all2.dsort22=driver.dsort22 ");

            // drugo holds tip 2 only and is read back as drhrs/drmin into showing[5].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=2) ");
            if (check == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as drugo on all2.dsort22=drugo.dsort22 ");

            // rest holds tip 3 only and is read back as rhrs/rmin into showing[3].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=3) ");
            if (check == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as rest on all2.dsort22=rest.dsort22 ");

            // off holds tip 4 only and is read back as ohrs/omin into showing[2].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=4) ");
            if (check == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as off on all2.dsort22=off.dsort22 ;");

            c4 = database.selectdb(sb.toString(), c4);

            if (c4 != null) {
                if (c4.moveToFirst()) {

                    // Each result row is one day. Every pass adds exactly one entry to each of
                    // showing[1] to showing[6], so their indexes line up with the row order.
                    do {
                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("dhrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("dmin"))));

                        // When either part is empty according to nl.notNull, the day counts as 0
                        // minutes. Otherwise the text must parse as an int, or parseInt throws.
                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[4].add("0");
                        } else {
                            // Hours and minutes are folded into plain minutes. Example: "2" and
                            // "30" give 150.
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[4].add(String.valueOf(res));
                        }

                        // sb2 and sb3 are reused for every column. Without this reset the next
                        // column's digits would be appended to the previous ones.
                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("drhrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("drmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[5].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[5].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("rhrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("rmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[3].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[3].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("ohrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("omin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[2].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[2].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("whrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("wmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[6].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[6].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("thrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("tmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[1].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[1].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        // the day's start time becomes the graph's x value in epoch millis
                        sb2.append(c4.getString(c4.getColumnIndex("dsort")));
                        if (nl.notNull(sb2.toString())) {
                            Date daten;
                            try {
                                // The text is parsed with myFormat in the device's default time
                                // zone, so the epoch value depends on that zone.
                                daten = myFormat.parse(sb2.toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                daten = null;
                            }
                            // A missing or unparsable start time adds nothing to showing[0], even
                            // though the y lists already got their entry for this row.
                            if (daten != null) {
                                showing[0].add(String.valueOf(daten.getTime()));
                            }
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                    } while (c4.moveToNext());
                }
                sb.delete(0, sb.length());
                c4.close();
            }
        }

        // showing[0] sets the number of points in every series. Where another list is shorter, the
        // missing y values are written as 0.
        int totalchasove = showing[0].size();
        showing[0].size();
        int intotalPositions = showing[1].size();
        int shrchecktotalPositions = showing[2].size();
        int srloschecktotalPositions = showing[3].size();
        int drivetotalPositions = showing[4].size();
        int ondutytotalPositions = showing[5].size();
        int totalLoadingPositions = showing[6].size();

			// The output has the form <script>var histcatexplong_withholes = [{"key" : "LABEL"
			// ,"values" : [[ x, y],...]},...];</script>. x is epoch millis and y is minutes, e.g.
			// [ 86400000, 150]. The series order is total, off duty, sleeper, driving, on duty, on
			// duty total.
			StringBuilder graphContent = new StringBuilder();

			graphContent.append("<script>");
			graphContent.append("var histcatexplong_withholes = [");

			graphContent.append("{");
			// Labels are upper-cased with the default locale and placed inside JSON double quotes
			// as they are.
			graphContent.append("\"key\" : \"" + context.getString(R.string.loggedtime).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");
			for (int i1 = 0; i1 < totalchasove; i1++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i1));
				graphContent.append(", ");

				if (i1 < intotalPositions) {
					graphContent.append(showing[1].get(i1));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				// A comma goes between points but not after the last one, so the array stays valid
				// when read as JavaScript.
				if (i1 != totalchasove - 1) {
					graphContent.append(",");
				}
			}
			graphContent.append("]},");

			graphContent.append("{");
			graphContent.append("\"key\" : \"" + context.getString(R.string.offduty).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");
			for (int i2 = 0; i2 < totalchasove; i2++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i2));
				graphContent.append(", ");

				if (i2 < shrchecktotalPositions) {
					graphContent.append(showing[2].get(i2));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i2 != totalchasove - 1) {
					graphContent.append(",");
				}
			}
			graphContent.append("]},");

			graphContent.append("{");
			graphContent.append("\"key\" : \"" + context.getString(R.string.sleeper).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");
			for (int i3 = 0; i3 < totalchasove; i3++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i3));
				graphContent.append(", ");

				if (i3 < srloschecktotalPositions) {
					graphContent.append(showing[3].get(i3));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i3 != totalchasove - 1) {
					graphContent.append(",");
				}
			}
			graphContent.append("]},");


			graphContent.append("{");
			graphContent.append("\"key\" : \"" + context.getString(R.string.driving).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");

			for (int i4 = 0; i4 < totalchasove; i4++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i4));
				graphContent.append(", ");

				if (i4 < drivetotalPositions) {
					graphContent.append(showing[4].get(i4));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i4 != totalchasove - 1) {
					graphContent.append(",");
				}
			}

			graphContent.append("]},");
			graphContent.append("{");
			// "onduty" shows showing[5], which holds tip 2 only.
			graphContent.append("\"key\" : \"" + context.getString(R.string.onduty).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");

			for (int i5 = 0; i5 < totalchasove; i5++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i5));
				graphContent.append(", ");

				if (i5 < ondutytotalPositions) {
					graphContent.append(showing[5].get(i5));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i5 != totalchasove - 1) {
					graphContent.append(",");
				}
			}

			graphContent.append("]},");



			graphContent.append("{");
			// "ondutytotal" shows showing[6], which holds tip 1 or 2.
			graphContent.append("\"key\" : \"" + context.getString(R.string.ondutytotal).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");

			for (int i6 = 0; i6 < totalchasove; i6++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i6));
				graphContent.append(", ");

				if (i6 < totalLoadingPositions ) {
					graphContent.append(showing[6].get(i6));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i6 != totalchasove - 1) {
					graphContent.append(",");
				}
			}

			// The last series closes without a trailing comma, unlike the ones before it.
			graphContent.append("]}");
			graphContent.append("];");
			graphContent.append("</script>");

			// Both cursors are already closed at this point. Only the database handle is still
			// open.
			database.close();
			return  graphContent.toString();
	}

	// Builds the timer record queries and the HTML and spreadsheet rows for them.
	/**
	 * Returns the HTML table rows for the timer records that match the filters. With pokakvo 1
	 * only the kursid filter applies. With pokakvo 0 the optional date bounds apply, plus a truck
	 * id (where 1) or a driver id (where 2). Returns an empty string when no record matches.
	 */
	public String timerRecords(String datada, String dataot, int pokakvo,
			int kursid, int where, int whoid, int orderby, int orderway) {

		// sort column and direction are fixed here: start time, ascending
		int orders = 0;
		int order2 = 0;
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		String[][] alls = null;
		ff = new TimeDateforms(context);
		ProDb db = null;
		Cursor c = null;
		Cursor cp = null;
		db = new ProDb(context);
		int atajnum = 0;
		StringBuilder sbb = new StringBuilder();
		df = new LFormat();

		// This count sets the size of the result arrays. Its WHERE clause must stay identical to
		// the one built for the row query below. If the row query returned more rows than were
		// counted, the fill loop would index past the arrays.
		sbb.append("select count(*) as broj from tajmer ");

		if (nl.notNull(datada) || nl.notNull(dataot) || (where > 0 && whoid > 0)
				|| pokakvo == 1)
			sbb.append(" WHERE ");

		if (pokakvo == 0) {

			// Doubling the quotes keeps the date text inside the SQL string literal. Only the date
			// part of startdatachas is compared, so both bounds include their whole day.
			if (nl.notNull(datada))
				sbb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''") + "') ");

			if (nl.notNull(dataot)) {
				if (nl.notNull(datada))
					sbb.append(" AND ");

				sbb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''") + "') ");
			}

			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(datada) || nl.notNull(dataot))
					sbb.append(" AND ");
			}

			if (whoid > 0) {

				if (where == 1)
					sbb.append(" kamion_ID=" + whoid + " ");
				else if (where == 2)
					sbb.append(" shofior_ID=" + whoid + " ");
			}

		} else if (pokakvo == 1) {
			sbb.append(" kurs_ID=" + kursid + " ");
		}

		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);

		if (c != null) {
			if (c.moveToFirst()) {
				atajnum = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		// When nothing matches, alls stays null and the method produces an empty result.
		if (atajnum != 0) {

			Date d = new Date();
			SimpleDateFormat normalizedDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			// Timers with no stop time are measured up to this moment, so a running timer shows
			// its elapsed time so far.
			String zdate = normalizedDateFormat.format(d);
			StringBuilder sb = new StringBuilder();

			sb.append("Select "
					+ "tajmer_ID, tip, startdatachas, stopdatachas, zanulqvane, mestopolojenie, dejnost,"
					+ " kam.regnomer as kamion ,odometar, odm.odometric as odometric, (sh.ime||' '||sh.familia) as shofior,");

			// Whole hours, truncated by integer division. Example: start 08:00:00 and stop
			// 10:35:20 give 9320 seconds, which is 2 hours.
			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60 as hours, ");

			// The raw duration in seconds, used only as a sort key.
			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))) as difvr, ");

			// Minutes left over after the whole hours. For the example above, 9320 seconds is 155
			// minutes, less 2*60, which leaves 35.
			sb.append("((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60) - "
					+ "((((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60)*60) ");

			sb.append(" as minuti ");
			sb.append(" from tajmer left join kamion as kam using(kamion_ID) "
					+ "left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

			sb.append("  left join shofior as sh using(shofior_ID)  ");

			if (nl.notNull(datada) || nl.notNull(dataot)
					|| (where > 0 && whoid > 0) || pokakvo == 1)
				sb.append(" WHERE ");

			if (pokakvo == 0) {

				if (nl.notNull(datada))
					sb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''")
							+ "') ");

				if (nl.notNull(dataot)) {
					if (nl.notNull(datada))
						sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''")
							+ "') ");
				}

				if ((where == 1 || where == 2) && whoid > 0) {
					if (nl.notNull(datada) || nl.notNull(dataot))
						sb.append(" AND ");
				}

				if (whoid > 0) {

					// The column is qualified with tajmer because this query joins other tables,
					// while the count query reads tajmer alone.
					if (where == 1)
						sb.append(" tajmer.kamion_ID=" + whoid + " ");
					else if (where == 2)
						sb.append(" tajmer.shofior_ID=" + whoid + " ");
				}

			} else if (pokakvo == 1) {
				sb.append(" tajmer.kurs_ID=" + kursid + " ");
			}

			if (orders == 0)
				sb.append(" ORDER BY DateTime(startdatachas) ");
			else if (orders == 1)
				sb.append(" ORDER BY tip ");
			else if (orders == 2)
				sb.append(" ORDER BY zanulqvane ");
			else if (orders == 3)
				sb.append(" ORDER BY difvr ");

			if (order2 == 0)
				sb.append(" ASC ");
			else if (order2 == 1)
				sb.append(" DESC ");

			sb.append(";");
			cp = db.selectdb(sb.toString(), cp);
			if (cp != null) {

				// The layout is column-major, alls[field][record]: 0 type, 1 start time, 2 hours,
				// 3 minutes, 4 stop time or ACTIVE, 5 restart mark, 6 location, 7 activity, 8
				// truck, 9 odometer with unit, 10 unit, 11 driver, 12 start date.
				alls = new String[13][atajnum];
				int k = 0;

				String driv = context.getString(R.string.driving);
				String offd = context.getString(R.string.offduty);
				String otherw = context.getString(R.string.otherwork);
				String restw = context.getString(R.string.resting);

				String active = context.getString(R.string.active)
						.toUpperCase();
				String restart = context.getString(R.string.restart)
						.toUpperCase();
				String[] tt = new String[atajnum];

				if (cp.moveToFirst()) {
					do {

						// startdatachas is read twice. Here it fills field 12, and below it fills
						// the start time in field 1.
						alls[12][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[12][k]))
							alls[12][k] = ff.dataden(alls[12][k]);

						alls[0][k] = cp.getString(cp.getColumnIndex("tip"));
						// Only type codes 1 to 4 are translated. Any other value is shown as
						// stored.
						if (alls[0][k].equals("1"))
							alls[0][k] = driv.toUpperCase();
						else if (alls[0][k].equals("2"))
							alls[0][k] = otherw.toUpperCase();
						else if (alls[0][k].equals("3"))
							alls[0][k] = restw.toUpperCase();
						else if (alls[0][k].equals("4"))
							alls[0][k] = offd.toUpperCase();

						alls[1][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[1][k]))
							alls[1][k] = ff.chas(alls[1][k]);

						alls[2][k] = cp.getString(cp.getColumnIndex("hours"));
						if (nl.notNull(alls[2][k])) {
							int a = Integer.parseInt(alls[2][k]);
							// Pads to two digits, so 5 becomes "05". Values of 10 and up are kept
							// as returned.
							if (a < 10)
								alls[2][k] = "0" + a;
						}

						alls[3][k] = cp.getString(cp.getColumnIndex("minuti"));
						if (nl.notNull(alls[3][k])) {
							int a = Integer.parseInt(alls[3][k]);
							if (a < 10)
								alls[3][k] = "0" + a;
						}

						alls[4][k] = cp.getString(cp
								.getColumnIndex("stopdatachas"));
						// A null stop time marks a timer that is still running, shown as ACTIVE.
						if (nl.notNull(alls[4][k]))
							alls[4][k] = ff.chas(alls[4][k]);
						else
							alls[4][k] = active.toUpperCase();

						alls[5][k] = cp.getString(cp
								.getColumnIndex("zanulqvane"));
						if (nl.notNull(alls[5][k])) {
							// Only "1" shows RESTART. Any other non-null value becomes a single
							// space.
							if (alls[5][k].equals("1"))
								alls[5][k] = restart.toUpperCase();
							else
								alls[5][k] = " ";
						}

						alls[6][k] = cp.getString(cp
								.getColumnIndex("mestopolojenie"));

						alls[7][k] = cp.getString(cp.getColumnIndex("dejnost"));

						alls[8][k] = cp.getString(cp.getColumnIndex("kamion"));

						alls[9][k] = cp.getString(cp.getColumnIndex("odometar"));
						alls[10][k] = cp
								.getString(cp.getColumnIndex("odometric"));
						// The unit is appended only when an odometer value exists.
						if (nl.notNull(alls[9][k]))
							alls[9][k] = df.formatkmmi(alls[9][k]) + " "
									+ alls[10][k];

						alls[11][k] = cp
								.getString(cp.getColumnIndex("shofior"));

						k++;
					} while (cp.moveToNext());
				}
				cp.close();
			}
		}


		StringBuilder sb = new StringBuilder();
		// Builds one table row per record, numbered from 1, in the same column order as the cells
		// of timerRecordsXLS.
		if (alls != null && alls[0].length > 0) {
			for (int ii = 0; ii < alls[0].length; ii++) {
				sb.append("      <tr>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(ii + 1);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[12][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[0][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[1][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[2][ii]);
				// The duration cell is the hours, the h label, a colon, the minutes and the min
				// label, e.g. "02", h, ":", "35", min.
				sb.append(h);
				sb.append(":");
				sb.append(alls[3][ii]);
				sb.append(min);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[4][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[5][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[6][ii]))
					sb.append(alls[6][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[7][ii]))
					sb.append(alls[7][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[8][ii]))
					sb.append(alls[8][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[9][ii]))
					sb.append(alls[9][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[11][ii]))
					sb.append(alls[11][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("      </tr>");

			}
		}
		// The database is closed only after both cursors have been closed.
		db.close();

		return sb.toString();
	}


	/**
	 * Runs the same queries and field mapping as timerRecords, but returns rows of 12 cells
	 * instead of HTML.
	 */
	public String[][] timerRecordsXLS(String datada, String dataot,
			int pokakvo, int kursid, int where, int whoid, int orderby,
			int orderway) {

		// sort column and direction are fixed here: start time, ascending
		int orders = 0;
		int order2 = 0;
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);


		String[][] alls = null;
		ff = new TimeDateforms(context);
		ProDb db = null;
		Cursor c = null;
		Cursor cp = null;
		db = new ProDb(context);
		int atajnum = 0;
		StringBuilder sbb = new StringBuilder();
		df = new LFormat();

		sbb.append("select count(*) as broj from tajmer ");

		if (nl.notNull(datada) || nl.notNull(dataot) || (where > 0 && whoid > 0)
				|| pokakvo == 1)
			sbb.append(" WHERE ");

		if (pokakvo == 0) {

			if (nl.notNull(datada))
				sbb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''") + "') ");

			if (nl.notNull(dataot)) {
				if (nl.notNull(datada))
					sbb.append(" AND ");

				sbb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''") + "') ");
			}

			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(datada) || nl.notNull(dataot))
					sbb.append(" AND ");
			}

			if (whoid > 0) {

				if (where == 1)
					sbb.append(" kamion_ID=" + whoid + " ");
				else if (where == 2)
					sbb.append(" shofior_ID=" + whoid + " ");
			}

		} else if (pokakvo == 1) {
			sbb.append(" kurs_ID=" + kursid + " ");
		}

		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);

		if (c != null) {
			if (c.moveToFirst()) {
				atajnum = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		if (atajnum != 0) {

			Date d = new Date();
			SimpleDateFormat normalizedDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			String zdate = normalizedDateFormat.format(d);
			StringBuilder sb = new StringBuilder();

			sb.append("Select "
					+ "tajmer_ID, tip, startdatachas, stopdatachas, zanulqvane, mestopolojenie, dejnost,"
					+ " kam.regnomer as kamion ,odometar, odm.odometric as odometric, (sh.ime||' '||sh.familia) as shofior,");

			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60 as hours, ");

			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))) as difvr, ");

			sb.append("((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60) - "
					+ "((((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60)*60) ");

			sb.append(" as minuti ");
			sb.append(" from tajmer left join kamion as kam using(kamion_ID) "
					+ "left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

			sb.append("  left join shofior as sh using(shofior_ID)  ");

			if (nl.notNull(datada) || nl.notNull(dataot)
					|| (where > 0 && whoid > 0) || pokakvo == 1)
				sb.append(" WHERE ");

			if (pokakvo == 0) {

				if (nl.notNull(datada))
					sb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''")
							+ "') ");

				if (nl.notNull(dataot)) {
					if (nl.notNull(datada))
						sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''")
							+ "') ");
				}

				if ((where == 1 || where == 2) && whoid > 0) {
					if (nl.notNull(datada) || nl.notNull(dataot))
						sb.append(" AND ");
				}

				if (whoid > 0) {

					if (where == 1)
						sb.append(" tajmer.kamion_ID=" + whoid + " ");
					else if (where == 2)
						sb.append(" tajmer.shofior_ID=" + whoid + " ");
				}

			} else if (pokakvo == 1) {
				sb.append(" tajmer.kurs_ID=" + kursid + " ");
			}

			if (orders == 0)
				sb.append(" ORDER BY DateTime(startdatachas) ");
			else if (orders == 1)
				sb.append(" ORDER BY tip ");
			else if (orders == 2)
				sb.append(" ORDER BY zanulqvane ");
			else if (orders == 3)
				sb.append(" ORDER BY difvr ");

			if (order2 == 0)
				sb.append(" ASC ");
			else if (order2 == 1)
				sb.append(" DESC ");

			sb.append(";");
			cp = db.selectdb(sb.toString(), cp);
			if (cp != null) {

				alls = new String[13][atajnum];
				int k = 0;

				String driv = context.getString(R.string.driving);
				String offd = context.getString(R.string.offduty);
				String otherw = context.getString(R.string.otherwork);
				String restw = context.getString(R.string.resting);

				String active = context.getString(R.string.active)
						.toUpperCase();
				String restart = context.getString(R.string.restart)
						.toUpperCase();
				String[] tt = new String[atajnum];

				if (cp.moveToFirst()) {
					do {

						alls[12][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[12][k]))
							alls[12][k] = ff.dataden(alls[12][k]);

						alls[0][k] = cp.getString(cp.getColumnIndex("tip"));
						if (alls[0][k].equals("1"))
							alls[0][k] = driv.toUpperCase();
						else if (alls[0][k].equals("2"))
							alls[0][k] = otherw.toUpperCase();
						else if (alls[0][k].equals("3"))
							alls[0][k] = restw.toUpperCase();
						else if (alls[0][k].equals("4"))
							alls[0][k] = offd.toUpperCase();

						alls[1][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[1][k]))
							alls[1][k] = ff.chas(alls[1][k]);

						alls[2][k] = cp.getString(cp.getColumnIndex("hours"));
						if (nl.notNull(alls[2][k])) {
							int a = Integer.parseInt(alls[2][k]);
							if (a < 10)
								alls[2][k] = "0" + a;
						}

						alls[3][k] = cp.getString(cp.getColumnIndex("minuti"));
						if (nl.notNull(alls[3][k])) {
							int a = Integer.parseInt(alls[3][k]);
							if (a < 10)
								alls[3][k] = "0" + a;
						}

						alls[4][k] = cp.getString(cp
								.getColumnIndex("stopdatachas"));
						if (nl.notNull(alls[4][k]))
							alls[4][k] = ff.chas(alls[4][k]);
						else
							alls[4][k] = active.toUpperCase();

						alls[5][k] = cp.getString(cp
								.getColumnIndex("zanulqvane"));
						if (nl.notNull(alls[5][k])) {
							if (alls[5][k].equals("1"))
								alls[5][k] = restart.toUpperCase();
							else
								alls[5][k] = " ";
						}

						alls[6][k] = cp.getString(cp
								.getColumnIndex("mestopolojenie"));

						alls[7][k] = cp.getString(cp.getColumnIndex("dejnost"));

						alls[8][k] = cp.getString(cp.getColumnIndex("kamion"));

						alls[9][k] = cp.getString(cp.getColumnIndex("odometar"));
						alls[10][k] = cp
								.getString(cp.getColumnIndex("odometric"));
						if (nl.notNull(alls[9][k]))
							alls[9][k] = df.formatkmmi(alls[9][k]) + " "
									+ alls[10][k];

						alls[11][k] = cp
								.getString(cp.getColumnIndex("shofior"));

						k++;
					} while (cp.moveToNext());
				}
				cp.close();
			}
		}

		// Holds one row per record with 12 cells, and zero rows when nothing matched.
		String[][] strings = new String[alls != null ? alls[0].length : 0][12];
		if (alls != null && alls[0].length > 0) {
			for (int ii = 0; ii < alls[0].length; ii++) {
				strings[ii][0] = String.valueOf(ii + 1);
				strings[ii][1] = alls[12][ii];
				strings[ii][2] = alls[0][ii];
				strings[ii][3] = alls[1][ii];
				strings[ii][4] = alls[2][ii] + h + ":" + alls[3][ii] + min;
				strings[ii][5] = alls[4][ii];
				strings[ii][6] = alls[5][ii];

				// Optional cells stay null when the value is empty.
				if (nl.notNull(alls[6][ii]))
					strings[ii][7] = alls[6][ii];

				if (nl.notNull(alls[7][ii]))
					strings[ii][8] = alls[7][ii];

				if (nl.notNull(alls[8][ii]))
					strings[ii][9] = alls[8][ii];

				if (nl.notNull(alls[9][ii]))
					strings[ii][10] = alls[9][ii];

				if (nl.notNull(alls[11][ii]))
					strings[ii][11] = alls[11][ii];

			}
		}
		db.close();
		return strings;
	}

	/*
	 * Queries on the timer table: one counts the records matching the export filters,
	 * the other deletes finished records older than a given date-time.
	 */
	public int checkExport(String startdate, String finishdate, int exptype, int idKurs, int type, int idSub, int saveSortType, int saveSortOrder) {
		// Stays 0 when no cursor or no row comes back.
		int lBroiLogove = 0;
		Cursor cursor = null;

		ProDb dba = new ProDb(context);
		StringBuilder query = new StringBuilder(); 
		query.append("select count(*) as broj from tajmer ");
		// WHERE is opened only when some filter will follow. With exptype 1 the course filter
		// always follows, and the date filters are then ignored.
		if(nl.notNull(startdate)||nl.notNull(finishdate)||(type>0 && idSub>0)||exptype==1) {
			query.append(" WHERE ");
		}
		if(exptype==0) {
			if(nl.notNull(startdate)) {
				// Date() compares calendar days only, so every record that starts on finishdate,
				// whatever its time, is counted.
				query.append(" Date(startdatachas)>=Date(");
				query.append(DatabaseUtils.sqlEscapeString(startdate));
				query.append(") ");
			}
			if(nl.notNull(finishdate)) {
				if(nl.notNull(startdate)) {
					query.append(" AND ");
				}
				query.append(" Date(startdatachas)<=Date(");
				query.append(DatabaseUtils.sqlEscapeString(finishdate));
				query.append(") ");
			}
			// AND is needed only when a date condition already precedes the truck or driver
			// filter.
			if(((type == 1) || (type == 2)) && (idSub>0) && (nl.notNull(startdate)||nl.notNull(finishdate))){ 
				query.append(" AND ");	
			}
			if (idSub > 0) {				  
				  if(type==1) {
					  query.append(" kamion_ID=");
					  query.append(idSub);	
					  query.append(" ");
				  } else if(type==2) {
					  query.append(" shofior_ID=");
					  query.append(idSub);	
					  query.append(" ");
				  }
			}
		} else if(exptype==1){
			query.append(" kurs_ID=");
			query.append(idKurs);
			query.append(" ");	
		}
		query.append(";");

		cursor = dba.selectdb(query.toString(), cursor); 
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				lBroiLogove = cursor.getInt(cursor.getColumnIndex("broj"));
			}
			cursor.close();
		}
		dba.close();
		return lBroiLogove;
	}

	public int removeIDLog(String dateStartString) {

		String whereCl;
		int br = 0;
		ProDb dba = new ProDb(context);

		StringBuilder query = new StringBuilder();

		query.append("Datetime(startdatachas) <= Datetime(");
		query.append(DatabaseUtils.sqlEscapeString(dateStartString));
		query.append(") ");
		query.append("AND ");
		query.append("Datetime(stopdatachas) <= Datetime(");
		query.append(DatabaseUtils.sqlEscapeString(dateStartString));
		query.append(") ");
		query.append("AND ");
		// Records whose timer is still running have no stop time, so they are never deleted.
		query.append("stopdatachas IS NOT NULL ");
		whereCl = query.toString();

		br = dba.deletedb("tajmer", whereCl, null);

		dba.close();
		return br;

	}
}
