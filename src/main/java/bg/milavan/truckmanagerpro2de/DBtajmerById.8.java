package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds HTML summaries of records in the tajmer table, each figure from a SQLite statement built
 * as a string. Every method opens its own ProDb and closes it before returning.
 */
public class DBtajmerById{

    private LFormat df;
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();
    private Context context;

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
                        int available = (int) (3600 - (hhh*60+mmm));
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

}
