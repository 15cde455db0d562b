package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds per-day summaries of tajmer rows as HTML table rows, with one row per distinct start day
 * and seven cells each.
 */
public class DBtajmerById {

    private Context context;

    private IsNotNull nl=new IsNotNull();

    private LFormat df;

    private TimeDateforms ff;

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

}
