package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds per-day time totals from the tajmer table and returns them as a script fragment that a
 * chart page can read. Each call opens its own ProDb and closes it before returning.
 */
public class DBtajmerById {
    private TimeDateforms ff;
    private LFormat df;
    private IsNotNull nl = new IsNotNull();

    /**
     * Used for the database, the helper objects and the series labels. It must be non-null when
     * timerTotalDataSumDayGraph runs, since every label goes through context.getString.
     */
    private Context context;

    /**
     * check == 1 filters by kurs_ID alone and ignores the dates, who and whoid. check == 0 filters
     * by the optional date range plus the owner id: who 1 selects kamion_ID, who 2 selects
     * shofior_ID, and only when whoid > 0. A null or empty date adds no bound on that side.
     */
    public String timerTotalDataSumDayGraph(String startdate, String finishdate, int check, int kurs_ID, int who, int whoid) {

        int brr = 0;

        // [0] day timestamps, [1] total, [2] off duty, [3] rest, [4] driving, [5] other, [6] work; values in minutes
        ArrayList<String>[] showing = new ArrayList[]{new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};

        ff = new TimeDateforms(context);
        df = new LFormat();

        ProDb database = new ProDb(context);

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new Date();

        Cursor c = null, c4 = null;
        StringBuilder sadd = new StringBuilder();

        // escape quotes so the dates cannot break out of the SQL literals
        if (startdate != null) {
            startdate = startdate.replace("'", "''");
        }
        if (finishdate != null) {
            finishdate = finishdate.replace("'", "''");
        }

        sadd.append("select count(*) as broj from tajmer ");
        // WHERE is added only when at least one condition will follow it. Otherwise the count runs
        // over the whole table.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || who > 0 && whoid > 0 || check == 1) {
            sadd.append(" WHERE ");
        }

        if (check == 0) {
            if (nl.notNull(startdate)) {
                sadd.append(" Date(startdatachas)>=Date('");
                sadd.append(startdate);
                sadd.append("') ");
            }

            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sadd.append(" AND ");
                }

                sadd.append(" Date(startdatachas)<=Date('");
                sadd.append(finishdate);
                sadd.append("') ");
            }

            // The AND joins the id test to a date test, so it is needed only when a date clause
            // was written just before.
            if ((who == 1 || who == 2) && whoid > 0) {
                if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                    sadd.append(" AND ");
                }
            }

            if (whoid > 0) {

                if (who == 1) {
                    sadd.append(" kamion_ID=");
                    sadd.append(whoid);
                    sadd.append(" ");
                } else if (who == 2) {
                    sadd.append(" shofior_ID=");
                    sadd.append(whoid);
                    sadd.append(" ");
                }

            }

        } else if (check == 1) {
            sadd.append(" kurs_ID=");
            sadd.append(kurs_ID);
            sadd.append(" ");
        }

        sadd.append(";");

        // This count decides whether the large per-day query runs at all. With zero matching rows
        // every list in showing stays empty, and every series is written with an empty values
        // array.
        c = database.selectdb(sadd.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                brr = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (brr != 0) {
            // Timers with a null stopdatachas are measured up to this moment. A running timer
            // therefore adds to today's totals, and the result changes from one call to the next.
            String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            StringBuilder sb3 = new StringBuilder();

            // all2 (tip 1 to 4) is the left side, so a day appears only if it has a row of any of
            // these tips. Each joined subquery groups by the same Date(startdatachas) and matches
            // on dsort22. A day with no row of a subquery's tip gets null columns from that join.
            sb.append("Select all2.dsort as dsort,  all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");
            sb.append("(");
            sb.append("Select  ");
            // whours is the integer hours in the day's summed duration, taking seconds from
            // strftime('%s'), then /60/60. wmin is the remaining minutes: total minutes minus
            // whours*60. Example: 9000 s is 150 min, giving whours 2 and wmin 30. Subtracting the
            // summed starts from the summed stops equals summing each row's own duration.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            // dsort is not grouped or aggregated, so SQLite takes it from one row of the day's
            // group. It is a start time from that day, not necessarily midnight.
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            if (check == 0) {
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

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }

            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as all2 ");

            // work holds tip 1 or 2 and is read back as whrs/wmin into showing[6].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 or tip=2) ");
            if (check == 0) {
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

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }

            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as work on all2.dsort22=work.dsort22 ");

            // driver holds tip 1 only and is read back as dhrs/dmin into showing[4].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1) ");
            if (check == 0) {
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

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as driver on all2.dsort22=driver.dsort22 ");

            // drugo holds tip 2 only and is read back as drhrs/drmin into showing[5].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=2) ");
            if (check == 0) {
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

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as drugo on all2.dsort22=drugo.dsort22 ");

            // rest holds tip 3 only and is read back as rhrs/rmin into showing[3].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=3) ");
            if (check == 0) {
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

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as rest on all2.dsort22=rest.dsort22 ");

            // off holds tip 4 only and is read back as ohrs/omin into showing[2].
            sb.append(" LEFT JOIN ");
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(currentDateandTime);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" Date(startdatachas) as dsort22, ");
            sb.append(" startdatachas as dsort ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=4) ");
            if (check == 0) {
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

                if ((who == 1 || who == 2) && whoid > 0) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {

                    if (who == 1) {
                        sb.append(" kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (who == 2) {
                        sb.append(" shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else if (check == 1) {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_ID);
                sb.append(" ");
            }
            sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
            sb.append(") as off on all2.dsort22=off.dsort22 ;");

            c4 = database.selectdb(sb.toString(), c4);

            if (c4 != null) {
                if (c4.moveToFirst()) {

                    // Each result row is one day. Every pass adds exactly one entry to each of
                    // showing[1] to showing[6], so their indexes line up with the row order.
                    do {
                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("dhrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("dmin"))));

                        // When either part is empty according to nl.notNull, the day counts as 0
                        // minutes. Otherwise the text must parse as an int, or parseInt throws.
                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[4].add("0");
                        } else {
                            // Hours and minutes are folded into plain minutes. Example: "2" and
                            // "30" give 150.
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[4].add(String.valueOf(res));
                        }

                        // sb2 and sb3 are reused for every column. Without this reset the next
                        // column's digits would be appended to the previous ones.
                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("drhrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("drmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[5].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[5].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("rhrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("rmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[3].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[3].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("ohrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("omin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[2].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[2].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("whrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("wmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[6].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[6].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        sb2.append(checkZero(c4.getString(c4.getColumnIndex("thrs"))));
                        sb3.append(checkZero(c4.getString(c4.getColumnIndex("tmin"))));

                        if (!nl.notNull(sb2.toString()) || !nl.notNull(sb3.toString())) {
                            showing[1].add("0");
                        } else {
                            int res = Integer.parseInt(sb2.toString()) * 60 + Integer.parseInt(sb3.toString());
                            showing[1].add(String.valueOf(res));
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                        // the day's start time becomes the graph's x value in epoch millis
                        sb2.append(c4.getString(c4.getColumnIndex("dsort")));
                        if (nl.notNull(sb2.toString())) {
                            Date daten;
                            try {
                                // The text is parsed with myFormat in the device's default time
                                // zone, so the epoch value depends on that zone.
                                daten = myFormat.parse(sb2.toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                daten = null;
                            }
                            // A missing or unparsable start time adds nothing to showing[0], even
                            // though the y lists already got their entry for this row.
                            if (daten != null) {
                                showing[0].add(String.valueOf(daten.getTime()));
                            }
                        }

                        sb2.delete(0, sb2.length());
                        sb3.delete(0, sb3.length());

                    } while (c4.moveToNext());
                }
                sb.delete(0, sb.length());
                c4.close();
            }
        }

        // showing[0] sets the number of points in every series. Where another list is shorter, the
        // missing y values are written as 0.
        int totalchasove = showing[0].size();
        showing[0].size();
        int intotalPositions = showing[1].size();
        int shrchecktotalPositions = showing[2].size();
        int srloschecktotalPositions = showing[3].size();
        int drivetotalPositions = showing[4].size();
        int ondutytotalPositions = showing[5].size();
        int totalLoadingPositions = showing[6].size();

			// The output has the form <script>var histcatexplong_withholes = [{"key" : "LABEL"
			// ,"values" : [[ x, y],...]},...];</script>. x is epoch millis and y is minutes, e.g.
			// [ 86400000, 150]. The series order is total, off duty, sleeper, driving, on duty, on
			// duty total.
			StringBuilder graphContent = new StringBuilder();

			graphContent.append("<script>");
			graphContent.append("var histcatexplong_withholes = [");

			graphContent.append("{");
			// Labels are upper-cased with the default locale and placed inside JSON double quotes
			// as they are.
			graphContent.append("\"key\" : \"" + context.getString(R.string.loggedtime).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");
			for (int i1 = 0; i1 < totalchasove; i1++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i1));
				graphContent.append(", ");

				if (i1 < intotalPositions) {
					graphContent.append(showing[1].get(i1));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				// A comma goes between points but not after the last one, so the array stays valid
				// when read as JavaScript.
				if (i1 != totalchasove - 1) {
					graphContent.append(",");
				}
			}
			graphContent.append("]},");

			graphContent.append("{");
			graphContent.append("\"key\" : \"" + context.getString(R.string.offduty).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");
			for (int i2 = 0; i2 < totalchasove; i2++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i2));
				graphContent.append(", ");

				if (i2 < shrchecktotalPositions) {
					graphContent.append(showing[2].get(i2));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i2 != totalchasove - 1) {
					graphContent.append(",");
				}
			}
			graphContent.append("]},");

			graphContent.append("{");
			graphContent.append("\"key\" : \"" + context.getString(R.string.sleeper).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");
			for (int i3 = 0; i3 < totalchasove; i3++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i3));
				graphContent.append(", ");

				if (i3 < srloschecktotalPositions) {
					graphContent.append(showing[3].get(i3));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i3 != totalchasove - 1) {
					graphContent.append(",");
				}
			}
			graphContent.append("]},");


			graphContent.append("{");
			graphContent.append("\"key\" : \"" + context.getString(R.string.driving).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");

			for (int i4 = 0; i4 < totalchasove; i4++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i4));
				graphContent.append(", ");

				if (i4 < drivetotalPositions) {
					graphContent.append(showing[4].get(i4));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i4 != totalchasove - 1) {
					graphContent.append(",");
				}
			}

			graphContent.append("]},");
			graphContent.append("{");
			// "onduty" shows showing[5], which holds tip 2 only.
			graphContent.append("\"key\" : \"" + context.getString(R.string.onduty).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");

			for (int i5 = 0; i5 < totalchasove; i5++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i5));
				graphContent.append(", ");

				if (i5 < ondutytotalPositions) {
					graphContent.append(showing[5].get(i5));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i5 != totalchasove - 1) {
					graphContent.append(",");
				}
			}

			graphContent.append("]},");



			graphContent.append("{");
			// "ondutytotal" shows showing[6], which holds tip 1 or 2.
			graphContent.append("\"key\" : \"" + context.getString(R.string.ondutytotal).toUpperCase() + "\" ,");
			graphContent.append("\"values\" : [");

			for (int i6 = 0; i6 < totalchasove; i6++) {
				graphContent.append("[ ");
				graphContent.append(showing[0].get(i6));
				graphContent.append(", ");

				if (i6 < totalLoadingPositions ) {
					graphContent.append(showing[6].get(i6));
				} else   //it is 0 position
				{
					graphContent.append("0");
				}
				graphContent.append( "]" );
				if (i6 != totalchasove - 1) {
					graphContent.append(",");
				}
			}

			// The last series closes without a trailing comma, unlike the ones before it.
			graphContent.append("]}");
			graphContent.append("];");
			graphContent.append("</script>");

			// Both cursors are already closed at this point. Only the database handle is still
			// open.
			database.close();
			return  graphContent.toString();
	}
}
