package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBtajmerById {
    private LFormat df;
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();
    private Context context;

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
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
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
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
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

}
