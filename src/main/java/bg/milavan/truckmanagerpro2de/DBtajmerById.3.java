package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds SQL over the tajmer table and turns the rows into display strings for the timer list, its
 * summary and a single timer.
 */
public class DBtajmerById {
    private Context context;

    private IsNotNull nl=new IsNotNull();

    private TimeDateforms ff;
    private LFormat df;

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

}
