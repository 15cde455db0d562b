package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads per-run statistics and the finish destination of the latest run from ProDb. context and df
 * are dereferenced here, so both must be set before either method runs.
 */
public class DBkursById {

    private Context context;
    private LFormat df;
    private IsNotNull nl = new IsNotNull();

    /**
     * Builds the statistics table for run runid: record counts and timer totals as hours and
     * minutes. Labels are always filled; values only when the query returns a row.
     */
    public String[][] showRunStatistics(int runid) {
        // Row 0 holds uppercase labels and row 1 the value for the label at the same index. Both
        // rows have 14 slots.
        String[][] alls = new String[2][14];
        alls[0][0] = context.getString(R.string.expensescount).toUpperCase();
        alls[0][1] = context.getString(R.string.expensesfuelcount).toUpperCase();
        alls[0][2] = context.getString(R.string.checkscount).toUpperCase();
        alls[0][3] = context.getString(R.string.checksok).toUpperCase();
        alls[0][4] = context.getString(R.string.checksfailed).toUpperCase();
        alls[0][5] = context.getString(R.string.notes).toUpperCase();
        alls[0][6] = context.getString(R.string.timerlogs).toUpperCase();
        alls[0][7] = context.getString(R.string.timertimetotal).toUpperCase();

        alls[0][8] = context.getString(R.string.workedtotal).toUpperCase();
        alls[0][9] = context.getString(R.string.drivingtotal).toUpperCase();
        alls[0][10] = context.getString(R.string.otherworktotal).toUpperCase();
        alls[0][11] = context.getString(R.string.restingtotal).toUpperCase();
        alls[0][12] = context.getString(R.string.offdutytotal).toUpperCase();

        alls[0][13] = context.getString(R.string.distancebystateslogs).toUpperCase();

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }

            c.close();
        }
        // When kurs has no rows the query is skipped and every value in row 1 stays null. The same
        // happens if the cursor is null or has no row. Callers must accept null values.
        if (count != 0) {
            // The time is formatted once and spliced into every timer subquery. All open timers,
            // those with a null stopdatachas, are then measured up to the same instant, so the
            // totals stay consistent with each other.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // Record counts of the run and timer totals per timer type, split into hours and remaining minutes;
            // timers still running are counted up to now
            d = db.selectdb("Select " +
                    "(select count(*) from rezhodi where kurs_ID=" + runid + ") as brojrazhodi, " +
                    "(select count(*) from gorivo where kurs_ID=" + runid + ") as brojgorivo, " +
                    "(select count(*) from dnevnaproverka where kurs_ID=" + runid + ") as brojproverki, " +
                    "(select count(*) from dnevnaproverka where statusokproblem=0 and kurs_ID=" + runid + ") as brojproverkiOK, " +
                    "(select count(*) from dnevnaproverka where statusokproblem=1 and kurs_ID=" + runid + ") as brojproverkiF, " +
                    "(select count(*) from belejka where kurs_ID=" + runid + ") as brojbelejki, " +
                    "(select count(*) from tajmer where kurs_ID=" + runid + ") as brojtajmerlog, " +
                    "(select count(*) from probegposhtat where kurs_ID=" + runid + ") as brojposhtat, " +

                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=1 ) as tim1h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=1 ) as tim1m ," +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=2 ) as tim2h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=2 ) as tim2m , " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=3 ) as tim3h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=3 ) as tim3m , " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=4 ) as tim4h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=4 ) as tim4m , " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + "   ) as timXh, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + "   ) as timXm, " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + "  AND (tip=1 OR tip=2) ) as tim0h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + "  AND (tip=1 OR tip=2) ) as tim0m;", d);
            if (d != null) {

                if (d.moveToFirst()) {

                    String h = context.getString(R.string.h);
                    String min = context.getString(R.string.min);

                    alls[1][0] = df.formatkmmi(d.getString(d.getColumnIndex("brojrazhodi")));
                    alls[1][1] = df.formatkmmi(d.getString(d.getColumnIndex("brojgorivo")));
                    alls[1][2] = df.formatkmmi(d.getString(d.getColumnIndex("brojproverki")));
                    alls[1][3] = df.formatkmmi(d.getString(d.getColumnIndex("brojproverkiOK")));
                    // Checks with a statusokproblem other than 0 or 1 count in brojproverki but in
                    // neither of these. Slot 3 plus slot 4 can therefore be less than slot 2.
                    alls[1][4] = df.formatkmmi(d.getString(d.getColumnIndex("brojproverkiF")));
                    alls[1][5] = df.formatkmmi(d.getString(d.getColumnIndex("brojbelejki")));
                    alls[1][6] = df.formatkmmi(d.getString(d.getColumnIndex("brojtajmerlog")));

                    String timxh = d.getString(d.getColumnIndex("timXh"));
                    String timxm = d.getString(d.getColumnIndex("timXm"));

                    String tim1h = d.getString(d.getColumnIndex("tim1h"));
                    String tim1m = d.getString(d.getColumnIndex("tim1m"));
                    String tim2h = d.getString(d.getColumnIndex("tim2h"));
                    String tim2m = d.getString(d.getColumnIndex("tim2m"));
                    String tim3h = d.getString(d.getColumnIndex("tim3h"));
                    String tim3m = d.getString(d.getColumnIndex("tim3m"));
                    String tim4h = d.getString(d.getColumnIndex("tim4h"));
                    String tim4m = d.getString(d.getColumnIndex("tim4m"));

                    String tim0h = d.getString(d.getColumnIndex("tim0h"));
                    String tim0m = d.getString(d.getColumnIndex("tim0m"));


                    // Each hour and minute pair comes from total seconds: minutes = seconds / 60,
                    // hours = minutes / 60, and the minute column is minutes - hours * 60. For
                    // example, 9300 s gives 155 min, then 2 h, then 35 min. With no timer rows the
                    // sums are null and ifnull yields '00', which pads back to "00".
                    // Integer.parseInt throws if the text is not a plain integer.
                    if (nl.notNull(timxh) && nl.notNull(timxm)) {
                        int timxhi = Integer.parseInt(timxh);
                        int timxmi = Integer.parseInt(timxm);
                        // Only values below 10 get a leading zero. Larger values keep the text the
                        // query returned.
                        if (timxhi < 10) {
                            timxh = "0" + timxhi;
                        }
                        if (timxmi < 10) {
                            timxm = "0" + timxmi;
                        }
                        alls[1][7] = timxh + h + ":" + timxm + min;
                    } else {
                        alls[1][7] = "00" + h + ":" + "00" + min;
                    }

                    // tim0 covers tip 1 and tip 2 together, the two types shown separately in
                    // slots 9 and 10.
                    if (nl.notNull(tim0h) && nl.notNull(tim0m)) {
                        int tim0hi = Integer.parseInt(tim0h);
                        int tim0mi = Integer.parseInt(tim0m);
                        if (tim0hi < 10) {
                            tim0h = "0" + tim0hi;
                        }
                        if (tim0mi < 10) {
                            tim0m = "0" + tim0mi;
                        }
                        alls[1][8] = tim0h + h + ":" + tim0m + min;
                    } else {
                        alls[1][8] = "00" + h + ":" + "00" + min;
                    }

                    // Slots 9 to 12 hold tip 1 to tip 4 in order. They must line up with the
                    // labels set in row 0 at the same indexes.
                    if (nl.notNull(tim1h) && nl.notNull(tim1m)) {
                        int tim1hi = Integer.parseInt(tim1h);
                        int tim1mi = Integer.parseInt(tim1m);
                        if (tim1hi < 10) {
                            tim1h = "0" + tim1hi;
                        }
                        if (tim1mi < 10) {
                            tim1m = "0" + tim1mi;
                        }
                        alls[1][9] = tim1h + h + ":" + tim1m + min;
                    } else {
                        alls[1][9] = "00" + h + ":" + "00" + min;
                    }

                    if (nl.notNull(tim2h) && nl.notNull(tim2m)) {
                        int tim2hi = Integer.parseInt(tim2h);
                        int tim2mi = Integer.parseInt(tim2m);
                        if (tim2hi < 10) {
                            tim2h = "0" + tim2hi;
                        }
                        if (tim2mi < 10) {
                            tim2m = "0" + tim2mi;
                        }
                        alls[1][10] = tim2h + h + ":" + tim2m + min;
                    } else {
                        alls[1][10] = "00" + h + ":" + "00" + min;
                    }

                    if (nl.notNull(tim3h) && nl.notNull(tim3m)) {
                        int tim3hi = Integer.parseInt(tim3h);
                        int tim3mi = Integer.parseInt(tim3m);
                        if (tim3hi < 10) {
                            tim3h = "0" + tim3hi;
                        }
                        if (tim3mi < 10) {
                            tim3m = "0" + tim3mi;
                        }
                        alls[1][11] = tim3h + h + ":" + tim3m + min;
                    } else {
                        alls[1][11] = "00" + h + ":" + "00" + min;
                    }

                    if (nl.notNull(tim4h) && nl.notNull(tim4m)) {
                        int tim4hi = Integer.parseInt(tim4h);
                        int tim4mi = Integer.parseInt(tim4m);
                        if (tim4hi < 10) {
                            tim4h = "0" + tim4hi;
                        }
                        if (tim4mi < 10) {
                            tim4m = "0" + tim4mi;
                        }
                        alls[1][12] = tim4h + h + ":" + tim4m + min;
                    } else {
                        alls[1][12] = "00" + h + ":" + "00" + min;
                    }

                    // This count is stored as the query returned it, without formatkmmi, unlike
                    // the other counts.
                    alls[1][13] = d.getString(d.getColumnIndex("brojposhtat"));

                }

                d.close();
            }
        }
        // Reached on every path. Each cursor is closed before the database.
        db.close();
        return alls;
    }


    /**
     * Returns adres, grad, pkod, shtat and dyrjava of the finish of the run with the highest
     * kurs_ID, in that order. Returns null when kurs is empty or no cursor comes back, and five
     * nulls when the query gives no row.
     */
    public String[] lastFinishDest() {
        String[] alls = null;
        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(" Select ");
            sb.append(" adr.adres as adres, ");
            sb.append(" gr.grad as grad, ");
            sb.append(" gr.pkod as pkod, ");
            sb.append(" sht.shtat as shtat, ");
            sb.append(" dy.dyrjava as dyrjava ");
            sb.append(" from kurs as k ");
            // Left joins keep the run even when a finish id has no matching row. That part is then
            // null in the result.
            sb.append(" left join adres as adr on k.finishadres_ID=adr.adres_ID ");
            sb.append(" left join grad as gr on k.finishgrad_ID=gr.grad_ID ");
            sb.append(" left join shtat as sht on k.finishshtat_ID=sht.shtat_ID ");
            sb.append(" left join dyrjava as dy on k.finishdyrjava_ID=dy.dyrjava_ID ");
            // The run with the highest kurs_ID is taken as the last one, not the latest by date.
            sb.append(" WHERE kurs_ID=(SELECT MAX(kurs_ID) FROM KURS) ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                alls = new String[5];
                if (d.moveToFirst()) {

                    alls[0] = d.getString(d.getColumnIndex("adres"));
                    alls[1] = d.getString(d.getColumnIndex("grad"));
                    alls[2] = d.getString(d.getColumnIndex("pkod"));
                    alls[3] = d.getString(d.getColumnIndex("shtat"));
                    alls[4] = d.getString(d.getColumnIndex("dyrjava"));
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }



}
