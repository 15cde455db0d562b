package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds HTML fragments from rows of the tajmer table. Rows are filtered either by course (pokakvo
 * 1) or by day, truck or driver (pokakvo 0).
 */
public class DBtajmerById {

    private Context context;
    private LFormat df;
    private IsNotNull nl = new IsNotNull();
    private TimeDateforms ff;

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

}
