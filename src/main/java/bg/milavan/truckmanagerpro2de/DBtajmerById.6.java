package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds per-day timer summaries from rows of the tajmer table whose tip is 1 or 2.
 */
public class DBtajmerById {
    private IsNotNull nl = new IsNotNull();
    private Context context;
    private TimeDateforms ff;
    private LFormat df;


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

}
