package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds HTML table rows of per-week timer sums from the tajmer table, one row per week and month
 * found in the data.
 */
public class DBtajmerById {

    private Context context;
    private IsNotNull nl=new IsNotNull();
    private TimeDateforms ff;
    private LFormat df;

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
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) ASC");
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

}
