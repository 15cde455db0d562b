package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DBkursById {

    private IsNotNull nl = new IsNotNull();
    private LFormat df;

    private TimeDateforms ff;

    private Context context;

    /**
     * Builds the list of runs (kurs) for a date range, optionally narrowed to one truck (location
     * 1) or one driver (location 2) by orderidfind. It counts first, then fetches. Returns null
     * when the count is 0.
     */
    public String[][] allRunsShow(String startDate, String finishDate, int what, int typefindindex,
                                  int location, int orderidfind, int foundby, int orderbywhith) {
        String[][] returned = null;
        String[][] allruns = null;

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        // yyyy-MM-dd matches the text that SQLite's Date() produces, so nowdate can be compared
        // directly inside the query.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date();
        String nowdate = dateformat.format(date);

        sbb.append("select count(*) as broj from kurs ");
        // && binds tighter than ||, so WHERE is opened when either date is given, or when location
        // and orderidfind are both positive.
        if ((nl.notNull(startDate)) || (nl.notNull(finishDate)) || (location > 0) && (orderidfind > 0)) {
            sbb.append(" WHERE ");
        }
        if (nl.notNull(startDate)) {
            sbb.append(" Date(startdatachas)>=Date('");
            // Doubling single quotes keeps the date text inside its SQL string literal.
            sbb.append(startDate.replace("'", "''"));
            sbb.append("') ");
        }
        if (nl.notNull(finishDate)) {
            if (nl.notNull(startDate)) {
                sbb.append(" AND ");
            }
            // A run with no finishdatachas counts as ending today, so unfinished runs still pass
            // the finish-date bound.
            sbb.append(" Date(ifnull(finishdatachas,Date('");
            sbb.append(nowdate);
            sbb.append("')))<=Date('");
            sbb.append(finishDate.replace("'", "''"));
            sbb.append("') ");
        }
        // The joining AND is needed only when an id filter follows a date filter.
        if ((((location == 1) || (location == 2)) && (orderidfind > 0)) && ((nl.notNull(startDate)) || (nl.notNull(finishDate)))) {
            sbb.append(" AND ");
        }
        if (orderidfind > 0) {
            if (location == 1) {
                sbb.append(" kamion_ID=");
                sbb.append(orderidfind);
                sbb.append(" ");
            } else if (location == 2) {
                sbb.append(" shofior_ID=");
                sbb.append(orderidfind);
                sbb.append(" ");
            }
        }
        sbb.append(";");

        c = db.selectdb(String.valueOf(sbb), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // A count of 0 skips the second query, and the method returns null, so callers must handle
        // null.
        if (count != 0) {
            int cou = 0;
            StringBuilder sb = new StringBuilder();
            sb.append("Select ");
            sb.append("kurs_ID, ");
            sb.append("kt.kurstip as kurstip, ");
            sb.append("dokumentbillofladingnomer, ");
            sb.append("drugdokumentnomer, ");
            sb.append("sht.shtat as startshtat, ");
            sb.append("sht2.shtat as finishshtat, ");
            sb.append("adr.adres as startadres, ");
            sb.append("gr.grad as startgrad, ");
            sb.append("dy.dyrjava as startdyrjava, ");
            sb.append("adr2.adres as finishadres, ");
            sb.append("gr2.grad as finishgrad, ");
            sb.append("dy2.dyrjava as finishdyrjava, ");
            sb.append("k.startdatachas as startdatachas, ");
            // Uses the finish odometer or, when it is missing, the highest probegkamionsh reading
            // for this run, minus startodo. Example: startodo 1000, no finishodo, readings up to
            // 1250 gives 250.
            sb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            sb.append("k.shofior_ID as shofiorid, ");
            sb.append("k.kamion_ID as kamionID, ");
            sb.append("odo.odometric as odomet, ");
            sb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
            // The total uses the rate already rounded to 2 places. Example: 1.234 becomes 1.23,
            // and 1.23 × 250 = 307.5.
            sb.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
            sb.append("val.valuta as valuta, ");
            sb.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            sb.append("kam.regnomer as regnom ");
            sb.append("from kurs as k ");
            sb.append("left join kamion using(kamion_ID) left join odometrics as odo on kamion.odometric_ID=odo.odometric_ID ");
            sb.append("left join kurstip as kt using(kurstip_ID) ");
            sb.append("left join valuta as val using(valuta_ID) ");
            sb.append("left join shtat as sht on k.startshtat_ID = sht.shtat_ID  ");
            sb.append("left join shtat as sht2 on k.finishshtat_ID=sht2.shtat_ID  ");
            sb.append("left join adres as adr on k.startadres_ID = adr.adres_ID ");
            sb.append("left join adres as adr2 on k.finishadres_ID = adr2.adres_ID ");
            sb.append("left join grad as gr on k.startgrad_ID =gr.grad_ID ");
            sb.append("left join grad as gr2 on k.finishgrad_ID =gr2.grad_ID ");
            sb.append("left join dyrjava as dy on k.startdyrjava_ID = dy.dyrjava_ID ");
            sb.append("left join dyrjava as dy2 on k.finishdyrjava_ID = dy2.dyrjava_ID ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");

            // The WHERE rules repeat the count query's, except that here the finish bound tests
            // startdatachas rather than finishdatachas.
            if ((nl.notNull(startDate)) || (nl.notNull(finishDate)) || (location > 0) && (orderidfind > 0)) {
                sb.append(" WHERE ");
            }
            if (nl.notNull(startDate)) {
                sb.append(" Date(startdatachas)>=Date('");
                sb.append(startDate.replace("'", "''"));
                sb.append("') ");
            }
            if (nl.notNull(finishDate)) {
                if (nl.notNull(startDate)) {
                    sb.append(" AND ");
                }
                sb.append(" Date(startdatachas)<=Date('");
                sb.append(finishDate.replace("'", "''"));
                sb.append("') ");
            }
            if ((((location == 1) || (location == 2)) && (orderidfind > 0)) && ((nl.notNull(startDate)) || (nl.notNull(finishDate)))) {
                sb.append(" AND ");
            }
            if (orderidfind > 0) {
                if (location == 1) {
                    sb.append(" k.kamion_ID=");
                    sb.append(orderidfind);
                    sb.append(" ");
                } else if (location == 2) {
                    sb.append(" k.shofior_ID=");
                    sb.append(orderidfind);
                    sb.append(" ");
                }
            }

            // 0 sorts by start time, 1 by distance, 2 by rate, 3 by total. ASC or DESC is appended
            // after it.
            if (foundby == 0) {
                sb.append(" ORDER BY DateTime(startdatachas) ");
            } else if (foundby == 1) {
                sb.append(" ORDER BY distance ");
            } else if (foundby == 2) {
                sb.append(" ORDER BY rate ");
            } else if (foundby == 3) {
                sb.append(" ORDER BY total ");
            }

            if (orderbywhith == 0) {
                sb.append(" ASC ");
            } else if (orderbywhith == 1) {
                sb.append(" DESC ");
            }

            sb.append(";");
            d = db.selectdb(String.valueOf(sb), d);
            if (d != null) {
                StringBuilder sb2 = new StringBuilder();
                String to = context.getString(R.string.to);
                String from = context.getString(R.string.from);
                String bol = context.getString(R.string.bol).toUpperCase();
                String pro = context.getString(R.string.pronumber).toUpperCase();
                String truck = context.getString(R.string.truck).toUpperCase();
                String driver = context.getString(R.string.driver).toUpperCase();

                // The layout is field-major: allruns[field][row], with 20 fields and count rows.
                int[] is = {20, count};
                allruns = (String[][]) Array.newInstance(String.class, is);
                // returned[0] holds the run ids, returned[1] holds the display text at the same
                // index, and returned[2][0] holds the "found N" summary.
                returned = new String[][]{new String[count], new String[count]
                        , new String[1]};

                returned[2][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(count));

                // cou indexes arrays that were sized by the count query, so each fetched row needs
                // a slot from that count.
                if (d.moveToFirst()) {
                    do {
                        returned[0][cou] = d.getString(d.getColumnIndex("kurs_ID"));
                        allruns[0][cou] = d.getString(d.getColumnIndex("kurs_ID"));

                        allruns[1][cou] = d.getString(d.getColumnIndex("kurstip"));
                        allruns[2][cou] = d.getString(d.getColumnIndex("dokumentbillofladingnomer"));
                        allruns[3][cou] = d.getString(d.getColumnIndex("drugdokumentnomer"));
                        allruns[4][cou] = d.getString(d.getColumnIndex("startshtat"));
                        allruns[5][cou] = d.getString(d.getColumnIndex("finishshtat"));

                        allruns[6][cou] = d.getString(d.getColumnIndex("startadres"));
                        allruns[7][cou] = d.getString(d.getColumnIndex("startgrad"));
                        allruns[8][cou] = d.getString(d.getColumnIndex("startdyrjava"));
                        allruns[9][cou] = d.getString(d.getColumnIndex("finishadres"));
                        allruns[10][cou] = d.getString(d.getColumnIndex("finishgrad"));
                        allruns[11][cou] = d.getString(d.getColumnIndex("finishdyrjava"));

                        allruns[12][cou] = d.getString(d.getColumnIndex("startdatachas"));
                        // The timestamp is reformatted by ff only when nl.notNull accepts it;
                        // otherwise the raw value is kept.
                        if (nl.notNull(allruns[12][cou])) {
                            allruns[12][cou] = ff.datachas(allruns[12][cou]);
                        }
                        allruns[13][cou] = d.getString(d.getColumnIndex("shofiorime"));
                        allruns[14][cou] = d.getString(d.getColumnIndex("regnom"));
                        allruns[15][cou] = d.getString(d.getColumnIndex("shofiorid"));
                        allruns[16][cou] = d.getString(d.getColumnIndex("kamionID"));

                        // The distance is followed by the unit name taken from the truck's
                        // odometric record.
                        allruns[17][cou] = df.formatkmmi(d.getString(d.getColumnIndex("distance"))) + " " + d.getString(d.getColumnIndex("odomet"));

                        String ch = d.getString(d.getColumnIndex("rate"));
                        // allruns[18] stays null when the rate is absent, which later drops the
                        // parenthesised rate from the text.
                        if (nl.notNull(ch)) {
                            allruns[18][cou] = df.formatdigit(ch) + " " +
                                    d.getString(d.getColumnIndex("valuta")) + " / " + d.getString(d.getColumnIndex("odomet"));
                        }

                        allruns[19][cou] = df.formatdigit(d.getString(d.getColumnIndex("total"))) + " " + d.getString(d.getColumnIndex("valuta"));
                        sb2.append(allruns[0][cou]);
                        sb2.append(". ");
                        sb2.append(from);
                        sb2.append(" ");
                        // The address is printed, then the city after a comma; the city stands
                        // alone when there is no address.
                        if (nl.notNull(allruns[6][cou])) {
                            sb2.append(allruns[6][cou]);
                        }
                        if (nl.notNull(allruns[6][cou])) {
                            sb2.append(", ");
                            sb2.append(allruns[7][cou]);
                        } else {
                            sb2.append(allruns[7][cou]);
                        }
                        // The state is optional, while the country after it is always appended.
                        if (nl.notNull(allruns[4][cou])) {
                            sb2.append(", ");
                            sb2.append(allruns[4][cou]);
                        }
                        sb2.append(", ");
                        sb2.append(allruns[8][cou]);
                        sb2.append("\n");
                        sb2.append(to);
                        sb2.append(" ");
                        if (nl.notNull(allruns[9][cou])) {
                            sb2.append(allruns[9][cou]);
                        }
                        if (nl.notNull(allruns[9][cou])) {
                            sb2.append(", ");
                            sb2.append(allruns[10][cou]);
                        } else {
                            sb2.append(allruns[10][cou]);
                        }
                        if (nl.notNull(allruns[5][cou])) {
                            sb2.append(", ");
                            sb2.append(allruns[5][cou]);
                        }
                        sb2.append(", ");
                        sb2.append(allruns[11][cou]);
                        sb2.append("\n");

                        sb2.append(allruns[17][cou]);
                        if (nl.notNull(allruns[18][cou])) {
                            sb2.append(" (");
                            sb2.append(allruns[18][cou]);
                            sb2.append(")");
                        }
                        sb2.append("\n");
                        sb2.append(driver);
                        sb2.append(" ");
                        sb2.append(allruns[13][cou]);
                        sb2.append("\n");
                        sb2.append(truck);
                        sb2.append(" ");
                        sb2.append(allruns[14][cou]);
                        sb2.append("\n");
                        // The BOL and PRO lines appear only when their numbers are present.
                        if (nl.notNull(allruns[2][cou])) {
                            sb2.append(bol);
                            sb2.append("# ");
                            sb2.append(allruns[2][cou]);
                            sb2.append("\n");
                        }
                        if (nl.notNull(allruns[3][cou])) {
                            sb2.append(pro);
                            sb2.append("# ");
                            sb2.append(allruns[3][cou]);
                            sb2.append("\n");
                        }
                        sb2.append(allruns[1][cou]);

                        sb2.append(" (");
                        sb2.append(allruns[19][cou]);
                        sb2.append(")");
                        sb2.append("\n");

                        sb2.append(allruns[12][cou]);

                        // Each row's text follows this order: from, to, distance (rate), driver,
                        // truck, optional BOL/PRO, run type (total), start time.
                        returned[1][cou] = sb2.toString();
                        sb2.delete(0, sb.length());

                        cou++;
                    } while (d.moveToNext());
                }

                d.close();
            }
        }
        db.close();
        return (returned);
    }
}
