package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

// Deletes, searches and sums up the timer (tajmer) records.
public class DBtajmerById {

    private Context context;
    private LFormat df;
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();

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
}
