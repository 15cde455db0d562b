package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds per-day duration totals from the tajmer table for the last 40 days, split by tip and
 * optionally filtered by truck, driver or kurs.
 */
public class DBtajmerById {
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();
    private Context context;

    /**
     * Returns a 13 x 40 string grid of zero-padded hours and minutes plus date labels, or null
     * when nothing is recorded in the window.
     */
    public String[][] last40daysDriving(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[][] allse;
        // Pokazvame vremener chas za 40 dni predhodni
        // Tova ni e danachna data za sega
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        SimpleDateFormat nowf = new SimpleDateFormat("yyyy-MM-dd");
        String nowd2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        Calendar cal = Calendar.getInstance(); //creates calendar
        // Starts one day ahead because the loop steps back a day before each use, so column 0 is
        // today and column 39 is 39 days back.
        cal.add(Calendar.DAY_OF_MONTH, 1);  //first thing in loop is add -1 for date... :)

        int count=0;
        allse = null;

        ff = new TimeDateforms(context);
        ProDb db = new ProDb(context);

        Cursor c = null;
        Cursor d = null;
        Cursor d2 = null;
        Cursor d3 = null;
        Cursor d4 = null;
        Cursor d5 = null;

        //Izbirame daney v kwiato sustestwuwa danni
        StringBuilder sqlcheck = new StringBuilder();
        sqlcheck.append("select count(Date(startdatachas)) as broj ");
        sqlcheck.append("from tajmer ");

        // The window is 40 calendar dates including today, the same span the 40 loop columns
        // cover.
        sqlcheck.append("where (Date(startdatachas) >= Date('");
        sqlcheck.append(nowd2);
        sqlcheck.append("','-39 day') ");
        sqlcheck.append("AND Date(startdatachas) <= Date('");
        sqlcheck.append(nowd2);
        sqlcheck.append("')) ");

        // AND is added only when a filter clause follows: a truck or driver filter when where and
        // whoid are both positive, or a kurs filter when pokakvo is 1.
        if (where > 0 && whoid > 0) {
            sqlcheck.append(" AND ");
        } else {
            if(pokakvo==1) {
                sqlcheck.append(" AND ");
            }
        }

        // With pokakvo 0 the filter is by kamion_ID when where is 1 or by shofior_ID when where is
        // 2. With pokakvo 1 it is by kurs_ID. Other values add no filter.
        if (pokakvo == 0) {
            if (whoid > 0) {
                if (where == 1) {
                    sqlcheck.append(" kamion_ID=");
                    sqlcheck.append(whoid);
                    sqlcheck.append(" ");
                } else if (where == 2) {
                    sqlcheck.append(" shofior_ID=");
                    sqlcheck.append(whoid);
                    sqlcheck.append(" ");
                }
            }
        } else {
            if (pokakvo == 1) {
                sqlcheck.append(" kurs_ID=");
                sqlcheck.append(kursid);
                sqlcheck.append(" ");
            }
        }

        sqlcheck.append(";");

        c = db.selectdb(sqlcheck.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // When the window has no matching entries, the 200 per-day queries (40 days times 5) are
        // skipped and null is returned, so callers must handle a null grid.
        if (count != 0) {
            // Rows 0-1 are hours and minutes for tip=1, 2-3 for tip=2, 4-5 for tip=3, 6-7 for
            // tip=4, 8-9 for tip 1 and 2 together, 10 the weekday name, 11 the day of month and 12
            // the short month name. There is one column per day, newest first.
            allse = new String[13][40]; //zadavame broia kolone
            SimpleDateFormat nowd = new SimpleDateFormat("yyyy-MM-dd");
            // Weekday and month names come out in the device's default locale.
            SimpleDateFormat dayOfTheWeek = new SimpleDateFormat("EEEE");
            SimpleDateFormat dayOfTheMonth = new SimpleDateFormat("dd");
            SimpleDateFormat monthy = new SimpleDateFormat("MMM");

            // i advances with xy, so both index the same column.
            int i = 0;
            for (int xy = 0; xy < allse[0].length; xy++) { //ot 0 do poslednata kolona

                // The step back must come before the date is formatted. Moving it after would
                // shift every column by one day.
                cal.add(Calendar.DAY_OF_MONTH, -1);         //first thing in loop is add -1 for date... :)
                String nowd1 = nowd.format(cal.getTime());

                //----------------------------------- tip=1 ---------------------------------------------------------
                StringBuilder sql1 = new StringBuilder();
                // Entries with no stopdatachas are counted up to the current moment. Total seconds
                // become whole hours, and minutes are what is left after those hours. For example,
                // 9000 s gives 150 min, so hours is 2 and minutes is 150 - 120 = 30.
                // Integer.parseInt below requires both values to come back as whole numbers.
                sql1.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql1.append(now);
                sql1.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql1.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql1.append(now);
                sql1.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql1.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql1.append(now);
                sql1.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql1.append("   Date(startdatachas) as data ");
                sql1.append("from tajmer ");
                // Entries are grouped by the date they started, so an entry running past midnight
                // counts in full on its start day.
                sql1.append("where tip=1 AND Date(startdatachas) = Date('");
                sql1.append(nowd1);
                sql1.append("') ");

                // The same filter as the count query, so the per-day totals cover the same records
                // that made count non-zero.
                if (where > 0 && whoid > 0) {
                    sql1.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql1.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql1.append(" kamion_ID=");
                            sql1.append(whoid);
                            sql1.append(" ");
                        } else if (where == 2) {
                            sql1.append(" shofior_ID=");
                            sql1.append(whoid);
                            sql1.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql1.append(" kurs_ID=");
                        sql1.append(kursid);
                        sql1.append(" ");
                    }
                }

                sql1.append(";");

                // The previous cursor is passed in but has already been closed, or is still null
                // on the first day.
                d = db.selectdb(sql1.toString(), d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        allse[0][i] = d.getString(d.getColumnIndex("hours"));
                        allse[1][i] = d.getString(d.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[0][i])) {
                            allse[0][i] = "00";
                        }
                        if (!nl.notNull(allse[1][i])) {
                            allse[1][i] = "00";
                        }

                        // Pads single digits to two, so "7" becomes "07" and "0" becomes "00".
                        // Values of 10 or more are left as they are. Integer.parseInt throws if
                        // the text is not a whole number.
                        if (nl.notNull(allse[0][i])) {
                            int a = Integer.parseInt(allse[0][i]);
                            if (a < 10) {
                                allse[0][i] = "0" + allse[0][i];
                            }
                        }

                        if (nl.notNull(allse[1][i])) {
                            int a = Integer.parseInt(allse[1][i]);
                            if (a < 10) {
                                allse[1][i] = "0" + allse[1][i];
                            }
                        }

                    }
                    // Each cursor is closed before the next query reuses the variable, so no more
                    // than one per-day cursor is open at a time.
                    d.close();
                }



                //----------------------------------- tip=2 ---------------------------------------------------------
                StringBuilder sql2 = new StringBuilder();
                sql2.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql2.append(now);
                sql2.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql2.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql2.append(now);
                sql2.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql2.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql2.append(now);
                sql2.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql2.append("   Date(startdatachas) as data ");
                sql2.append("from tajmer ");
                sql2.append("where tip=2 AND Date(startdatachas) = Date('");
                sql2.append(nowd1);
                sql2.append("') ");

                if (where > 0 && whoid > 0) {
                    sql2.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql2.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql2.append(" kamion_ID=");
                            sql2.append(whoid);
                            sql2.append(" ");
                        } else if (where == 2) {
                            sql2.append(" shofior_ID=");
                            sql2.append(whoid);
                            sql2.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql2.append(" kurs_ID=");
                        sql2.append(kursid);
                        sql2.append(" ");
                    }
                }


                sql2.append(";");

                d2 = db.selectdb(sql2.toString(), d2);
                if (d2 != null) {
                    if (d2.moveToFirst()) {
                        allse[2][i] = d2.getString(d2.getColumnIndex("hours"));
                        allse[3][i] = d2.getString(d2.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[2][i])) {
                            allse[2][i] = "00";
                        }
                        if (!nl.notNull(allse[3][i])) {
                            allse[3][i] = "00";
                        }

                        if (nl.notNull(allse[2][i])) {
                            int a = Integer.parseInt(allse[2][i]);
                            if (a < 10) {
                                allse[2][i] = "0" + allse[2][i];
                            }
                        }

                        if (nl.notNull(allse[3][i])) {
                            int a = Integer.parseInt(allse[3][i]);
                            if (a < 10) {
                                allse[3][i] = "0" + allse[3][i];
                            }
                        }


                    }
                    d2.close();
                }

                //----------------------------------- tip=3 ---------------------------------------------------------
                StringBuilder sql3 = new StringBuilder();
                sql3.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql3.append(now);
                sql3.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql3.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql3.append(now);
                sql3.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql3.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql3.append(now);
                sql3.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql3.append("   Date(startdatachas) as data ");
                sql3.append("from tajmer ");
                sql3.append("where tip=3 AND Date(startdatachas) = Date('");
                sql3.append(nowd1);
                sql3.append("') ");

                if (where > 0 && whoid > 0) {
                    sql3.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql3.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql3.append(" kamion_ID=");
                            sql3.append(whoid);
                            sql3.append(" ");
                        } else if (where == 2) {
                            sql3.append(" shofior_ID=");
                            sql3.append(whoid);
                            sql3.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql3.append(" kurs_ID=");
                        sql3.append(kursid);
                        sql3.append(" ");
                    }
                }

                sql3.append(";");

                d3 = db.selectdb(sql3.toString(), d3);
                if (d3 != null) {
                    if (d3.moveToFirst()) {
                        allse[4][i] = d3.getString(d3.getColumnIndex("hours"));
                        allse[5][i] = d3.getString(d3.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[4][i])) {
                            allse[4][i] = "00";
                        }
                        if (!nl.notNull(allse[5][i])) {
                            allse[5][i] = "00";
                        }

                        if (nl.notNull(allse[4][i])) {
                            int a = Integer.parseInt(allse[4][i]);
                            if (a < 10) {
                                allse[4][i] = "0" + allse[4][i];
                            }
                        }

                        if (nl.notNull(allse[5][i])) {
                            int a = Integer.parseInt(allse[5][i]);
                            if (a < 10) {
                                allse[5][i] = "0" + allse[5][i];
                            }
                        }


                    }

                    d3.close();
                }


                //----------------------------------- tip=4 ---------------------------------------------------------
                StringBuilder sql4 = new StringBuilder();
                sql4.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql4.append(now);
                sql4.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql4.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql4.append(now);
                sql4.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql4.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql4.append(now);
                sql4.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql4.append("   Date(startdatachas) as data ");
                sql4.append("from tajmer ");
                sql4.append("where tip=4 AND Date(startdatachas) = Date('");
                sql4.append(nowd1);
                sql4.append("') ");

                if (where > 0 && whoid > 0) {
                    sql4.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql4.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql4.append(" kamion_ID=");
                            sql4.append(whoid);
                            sql4.append(" ");
                        } else if (where == 2) {
                            sql4.append(" shofior_ID=");
                            sql4.append(whoid);
                            sql4.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql4.append(" kurs_ID=");
                        sql4.append(kursid);
                        sql4.append(" ");
                    }
                }

                sql4.append(";");

                d4 = db.selectdb(sql4.toString(), d4);
                if (d4 != null) {
                    if (d4.moveToFirst()) {
                        allse[6][i] = d4.getString(d4.getColumnIndex("hours"));
                        allse[7][i] = d4.getString(d4.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[6][i])) {
                            allse[6][i] = "00";
                        }
                        if (!nl.notNull(allse[7][i])) {
                            allse[7][i] = "00";
                        }

                        if (nl.notNull(allse[6][i])) {
                            int a = Integer.parseInt(allse[6][i]);
                            if (a < 10) {
                                allse[6][i] = "0" + allse[6][i];
                            }
                        }

                        if (nl.notNull(allse[7][i])) {
                            int a = Integer.parseInt(allse[7][i]);
                            if (a < 10) {
                                allse[7][i] = "0" + allse[7][i];
                            }
                        }
                    }

                    d4.close();
                }



                //---------------------------------- tip=1 OR tip=2 ---------------------------------------------------------
                StringBuilder sql5 = new StringBuilder();
                sql5.append("Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql5.append(now);
                sql5.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, ");
                sql5.append(" ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql5.append(now);
                sql5.append("')))))-sum(strftime('%s',startdatachas)))/60) - ");
                sql5.append(" ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sql5.append(now);
                sql5.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, ");
                sql5.append("   Date(startdatachas) as data ");
                sql5.append("from tajmer ");
                // tip 1 and 2 are summed in one query rather than by adding rows 0-3, so the
                // combined hours and minutes are split from a single total. For example, 50 min
                // plus 20 min gives 1 hour 10, not 0 hours 70.
                sql5.append("where (tip=1 OR tip=2) AND Date(startdatachas) = Date('");
                sql5.append(nowd1);
                sql5.append("') ");

                if (where > 0 && whoid > 0) {
                    sql5.append(" AND ");
                } else {
                    if(pokakvo==1) {
                        sql5.append(" AND ");
                    }
                }

                if (pokakvo == 0) {
                    if (whoid > 0) {
                        if (where == 1) {
                            sql5.append(" kamion_ID=");
                            sql5.append(whoid);
                            sql5.append(" ");
                        } else if (where == 2) {
                            sql5.append(" shofior_ID=");
                            sql5.append(whoid);
                            sql5.append(" ");
                        }
                    }
                } else {
                    if (pokakvo == 1) {
                        sql5.append(" kurs_ID=");
                        sql5.append(kursid);
                        sql5.append(" ");
                    }
                }

                sql5.append(";");

                d5 = db.selectdb(sql5.toString(), d5);
                if (d5 != null) {
                    if (d5.moveToFirst()) {
                        allse[8][i] = d5.getString(d5.getColumnIndex("hours"));
                        allse[9][i] = d5.getString(d5.getColumnIndex("drivingm"));
                        if (!nl.notNull(allse[8][i])) {
                            allse[8][i] = "00";
                        }
                        if (!nl.notNull(allse[9][i])) {
                            allse[9][i] = "00";
                        }

                        if (nl.notNull(allse[8][i])) {
                            int a = Integer.parseInt(allse[8][i]);
                            if (a < 10) {
                                allse[8][i] = "0" + allse[8][i];
                            }
                        }

                        if (nl.notNull(allse[9][i])) {
                            int a = Integer.parseInt(allse[9][i]);
                            if (a < 10) {
                                allse[9][i] = "0" + allse[9][i];
                            }
                        }

                    }

                    d5.close();
                }

                // cal still holds this column's date, because it is only moved at the top of the
                // loop.
                Date datum = cal.getTime();
                allse[10][i] = dayOfTheWeek.format(datum);
                allse[11][i] = dayOfTheMonth.format(datum);
                allse[12][i] = monthy.format(datum);

                i++;

            }

            // Any cell still null, for example when a cursor came back null or empty, becomes
            // "00". Rows 10-12 are always set in the loop, so in practice this only affects the
            // time rows.
            for(int z=0; z<allse.length; z++) {
                for(int y=0; y<allse[0].length; y++) {
                    if (!nl.notNull(allse[z][y])) {
                        allse[z][y] = "00";
                    }
                }
            }

        }

        // The database is closed on both paths, after all cursors have been closed.
        db.close();

        return allse;
    }


}
