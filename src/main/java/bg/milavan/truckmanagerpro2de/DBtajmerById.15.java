package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds per-month time totals from the tajmer table as a string grid, one row per month and seven
 * columns.
 */
public class DBtajmerById {

    private LFormat df;
    private TimeDateforms ff;
    private Context context;
    private String[] result = null;
    private IsNotNull nl = new IsNotNull();


    /**
     * startdate and finishdate are written into the SQL as text and passed through Date(), so they
     * need a form SQLite's Date() accepts. An empty or null value, as judged by nl.notNull, drops
     * that bound.
     */
    public String[][] timerTotalDataSumMesecXLS(String startdate, String finishdate, int pokakvo,
                                                int kursid, int where, int whoid) {
        // Output columns by index: 0 is the month label, 1 is tip 1 to 4, 2 is tip 4, 3 is tip 3,
        // 4 is tip 1, 5 is tip 2, and 6 is tip 1 or 2. The order follows the dani indices, not the
        // join order.
        ArrayList<String>[] dani = new ArrayList[]{new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);

        // h and min are the localized unit labels placed after the hours and the minutes in each
        // cell.
        String h = (context.getString(R.string.h));
        String min = (context.getString(R.string.min));

        StringBuilder d1 = new StringBuilder();
        StringBuilder d2 = new StringBuilder();
        Cursor c = null;
        Cursor d = null;
        StringBuilder sb = new StringBuilder();
        StringBuilder sbb = new StringBuilder();
        // The count query applies the same filters as the sub-queries below. pokakvo 0 filters by
        // dates and optionally by truck or driver id. pokakvo 1 filters by kurs_ID only and
        // ignores the dates and whoid. Any other value adds no filter.
        sbb.append("select count(*) as broj from tajmer ");
        // The WHERE keyword is added once, ahead of whichever conditions follow. Each condition
        // below adds its own AND only when an earlier one was written.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {

            if (nl.notNull(startdate)) {
                // Date() drops the time part, so both bounds are inclusive for the whole day. An
                // entry is placed by its start time only, so one crossing midnight or a month end
                // counts wholly on its start date.
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }

                sbb.append(" Date(startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            // The AND before the id clause is needed only when a date clause precedes it. The id
            // clause is written only for where 1 or 2.
            if ((where == 1 || where == 2) && whoid > 0) {
                if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                    sbb.append(" AND ");
                }
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }

        } else if (pokakvo == 1) {

            // kurs_ID alone selects the rows here. The start and finish dates and whoid are not
            // applied.
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");

        }

        sbb.append(";");
        // selectdb may return null, so the count defaults to 0 and the method then returns no
        // rows.
        c = db.selectdb(sbb.toString(), c);
        int count = 0;
        if (c != null) {
            // count(*) always yields one row, so moveToFirst fails only on an empty cursor.
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // When nothing matches, the large query is skipped and the method returns an empty array
        // with zero rows.
        if (count != 0) {

            // Captured once so all six sub-queries treat still-running entries (no stopdatachas)
            // as ending at the same instant. This keeps the total column equal to the sum of its
            // parts. It is formatted in the device's default time zone and compared against stored
            // text.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());


            sb.append("Select all2.mesec as mesec, all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");
            sb.append("(");


            sb.append("Select  ");
            // Hours are total minutes / 60, and minutes are total minutes minus hours * 60. For
            // example, 9000 seconds is 150 minutes, which gives 2 and 30 when the divisions are
            // whole-number. An entry with a null stopdatachas counts up to now.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(now);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");

            // Months are grouped by the text key month-year, so the same month in different years
            // stays separate. The key is read back by ff.mesecgodinaDB for column 0.
            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The total counts tip 1 to 4 only. Rows with any other tip take no part in any
            // column.
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            // The same filter block is repeated in every sub-query. A change to one must be made
            // in all six and in the count query, or the columns will cover different rows.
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

            } else if (pokakvo == 1) {

                // The tip condition already opened the WHERE here, so every filter starts with
                // AND, unlike the count query.
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }


            // This sorts the month-first text key, so January of any year sorts before December of
            // an earlier year. The outer query has no ORDER BY of its own.
            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
            sb.append(") as all2 ");


            // all2 holds every month with any tip 1 to 4 entry. Each LEFT JOIN adds that month's
            // subtotal for one tip set, or NULL columns when the month has no entry of that tip.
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

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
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

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
            // The work column covers tip 1 and tip 2 together, so it should equal driver plus
            // drugo for the same month.
            sb.append(") as work on all2.mesec=work.mesec ");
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

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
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

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
            sb.append(") as driver on all2.mesec=driver.mesec ");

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

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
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

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
            sb.append(") as drugo on all2.mesec=drugo.mesec ");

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

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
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

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
            sb.append(") as rest on all2.mesec=rest.mesec ");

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

            sb.append(" strftime('%m-%Y', startdatachas) as mesec ");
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

            } else if (pokakvo == 1) {

                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }

            sb.append(" GROUP BY strftime('%m-%Y', startdatachas) ORDER BY  strftime('%m-%Y', startdatachas) ASC");
            // The off sub-query closes the statement. Any further join must go before this
            // semicolon.
            sb.append(") as off on all2.mesec=off.mesec ;");

            // The cursor yields one row per month found in all2.
            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {
                    do {

                        // d1 and d2 are reused for every column. Each is emptied right after use
                        // so one column's digits do not run into the next.
                        d1.append(checkZero(d.getString(d.getColumnIndex("dhrs"))));
                        d2.append(checkZero(d.getString(d.getColumnIndex("dmin"))));
                        if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                            // The cell text is hours, the h string, a colon, minutes and the min
                            // string, e.g. "02" + h + ":" + "30" + min.
                            dani[4].add(d1.toString() + h + ":" + d2.toString() + min);
                        } else {
                            dani[4].add(" ");
                        }
                        // These are cleared before the next column is read, for the reason given
                        // above.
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
                        // The month label is added last in the row, but it is column 0 of the
                        // result.
                        dani[0].add(ff.mesecgodinaDB(d.getString(d.getColumnIndex("mesec"))));


                        d1.delete(0, d1.length());
                        d2.delete(0, d2.length());


                    } while (d.moveToNext());
                }
                // sb is emptied only after a non-null cursor. It is not read again in this method.
                sb.delete(0, sb.length());

                d.close();
            }

        }


        // Every cursor row adds exactly one entry to each of the seven lists, so all lists have
        // dani[0]'s size and each row gets seven cells.
        String[][] result = new String[dani[0].size()][7];

        // broj is taken from dani[0], which sets how many result rows are filled.
        int broj = dani[0].size();
        int dn0 = dani[0].size();
        int dn1 = dani[1].size();
        int dn2 = dani[2].size();
        int dn3 = dani[3].size();
        int dn4 = dani[4].size();
        int dn5 = dani[5].size();
        int dn6 = dani[6].size();
        // Each result row i takes entry i from every list, which keeps the cursor's row order.
        for (int i = 0; i < broj; i++) {

            if (i < dn0)
                result[i][0] = dani[0].get(i);
            if (i < dn1)
                result[i][1] = dani[1].get(i);
            if (i < dn2)
                result[i][2] = dani[2].get(i);
            if (i < dn3)
                result[i][3] = dani[3].get(i);
            if (i < dn4)
                result[i][4] = dani[4].get(i);
            if (i < dn5)
                result[i][5] = dani[5].get(i);
            if (i < dn6)
                result[i][6] = dani[6].get(i);
        }

        // The count cursor and the data cursor are closed above when non-null. Closing the
        // database comes last because both cursors were read from it.
        db.close();
        return result;
    }

    // Pads a single-digit number with a leading zero.
    private String checkZero(String s) {
        // A null or empty value, as judged by nl.notNull, is returned unchanged.
        if (nl.notNull(s)) {
            // Integer.parseInt throws NumberFormatException for text that is not a whole number,
            // such as a value with a decimal point.
            int is = Integer.parseInt(s);
            // Values of 10 and up are returned as the original text. A value like "007" parses to
            // 7 and comes back as "07".
            if (is < 10) {
                s = "0" + is;
            }
        }
        return s;
    }
}
