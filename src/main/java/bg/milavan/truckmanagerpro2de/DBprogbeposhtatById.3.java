package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DBprogbeposhtatById {

    private Context context;
    private IsNotNull nl = new IsNotNull();
    private TimeDateforms ff;
    private LFormat df;

    /**
     * Builds a text report of distance per state and truck. With pokakvo 0 it filters by the date
     * range and, when whoid > 0, by truck (where 1) or driver (where 2). With pokakvo 1 it filters
     * by kursid only and ignores the dates. Returns a single-element array, or null when no log
     * matches.
     */
    String[] showSumDisByStateAll(String startdate,
                                 String finishdate,
                                 int pokakvo, int kursid,
                                 int where, int whoid, int orderby, int orderway) {

        // escape quotes, the dates are put into the SQL text
        if (startdate != null) startdate = startdate.replace("'", "''");
        if (finishdate != null) finishdate = finishdate.replace("'", "''");

        String[] res = null;
        StringBuilder sb, fin;

        // 0 distance, 1 odometric unit, 2 truck, 3 state
        ArrayList<String>[] suma = new ArrayList[]{
                new ArrayList<String>(),
                new ArrayList<String>(),
                new ArrayList<String>(),
                new ArrayList<String>()
        };

        Cursor c = null, d = null;

        ProDb db;
        ff = new TimeDateforms(context);
        df = new LFormat();

        db = new ProDb(context);

        StringBuilder sbb = new StringBuilder();
        int count = 0;
        sbb.append("select count(*) as broj from probegposhtat ");
        // WHERE is added under the same conditions that add a clause below, so keep the two in
        // step. This filter is repeated in every query of both methods and must stay identical.
        if (nl.notNull(startdate) || nl.notNull(finishdate) ||
                (where > 0 && whoid > 0) || pokakvo == 1)
            sbb.append(" WHERE ");

        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachasstart)>=Date('").append(startdate).append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachasstart)<=Date('").append(finishdate).append("') ");
            }
            // AND is needed only when a date clause comes before it, because the truck or driver
            // clause is always written last.
            if (where == 1 || where == 2) {
                if (whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
                    sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=").append(whoid).append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=").append(whoid).append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=").append(kursid).append(" ");
        }
        sbb.append(";");
        // If selectdb returns null, count stays 0 and the method returns null.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // With no matching logs nothing else is queried and the result is null.
        if (count > 0) {
            sb = new StringBuilder();
            // Each log's distance is its own start odometer minus that of the log paired with it.
            // For example, log 5 at 1000 in state A followed by log 6 at 1120 gives 120, credited
            // to state A.
            sb.append(" Select sum(t.odo- tt.odo) as izminato, odm.odometric as odom, t.shtat as shtat ,kam.regnomer as kamion ");

            sb.append(" from ");
            // t is the later log of each pair. It uses the same filter as the count query.
            sb.append(" (Select p.datachasstart as datachasstart,p.kurs_ID as kurs_ID,p.shofior_ID as shofior_ID,p.kamion_ID as kam,p.odometarstart as odo, p.probegposhtat_ID as ID, sht.shtat from probegposhtat as p left join shtat as sht on p.shtat_ID=sht.shtat_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) ||
                    (where > 0 && whoid > 0) || pokakvo == 1)
                sb.append(" WHERE ");

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(p.datachasstart)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(p.datachasstart)<=Date('").append(finishdate).append("') ");
                }
                if (where == 1 || where == 2) {
                    if (whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
                        sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" p.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb.append(" p.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" p.kurs_ID=").append(kursid).append(" ");
            }
            sb.append(" ORDER BY Datetime(p.datachasstart) ASC ");
            // This ORDER BY does not decide the pairing; the join on ID below does.
            sb.append(" ) as t left join ");

            // tt is the earlier log, filtered the same way. A predecessor outside the filter has
            // no match here, so the first log in the range adds no distance.
            sb.append(" (Select p.datachasstart as datachasstart,p.kurs_ID as kurs_ID,p.shofior_ID as shofior_ID,p.kamion_ID as kam,p.odometarstart as odo, p.probegposhtat_ID as ID, sht.shtat as shtat2 from probegposhtat as p left join shtat as sht on p.shtat_ID=sht.shtat_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) ||
                    (where > 0 && whoid > 0) || pokakvo == 1)
                sb.append(" WHERE ");

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(p.datachasstart)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(p.datachasstart)<=Date('").append(finishdate).append("') ");
                }
                if (where == 1 || where == 2) {
                    if (whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
                        sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" p.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb.append(" p.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" p.kurs_ID=").append(kursid).append(" ");
            }
            sb.append(" ORDER BY Datetime(p.datachasstart) ASC ");
            // A row pairs with the log whose ID is exactly one less, not the previous log by date.
            sb.append(" ) as tt on t.ID=tt.ID+1 ");
            // Truck and odometric unit come from the earlier log of the pair.
            sb.append(" left join kamion as kam on tt.kam=kam.kamion_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // Dropping rows with no earlier log makes the left join act as an inner join. The kurs
            // check keeps a distance from spanning two kurs.
            sb.append(" where tt.odo not null and tt.kurs_ID=t.kurs_ID ");
            // Grouping is by the earlier log's state, so distance driven after a log counts toward
            // that log's state.
            sb.append(" group by shtat2,kamion ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        suma[0].add(d.getString(d.getColumnIndex("izminato")));
                        // Only non-null sums are formatted with the odometric unit rules.
                        if (nl.notNull(suma[0].get(i))) {
                            suma[0].set(i, df.formatkmmi(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("odom")));
                        // suma[3] holds shtat2, the state of the earlier log of the pair.
                        suma[3].add(d.getString(d.getColumnIndex("shtat2")));
                        suma[2].add(d.getString(d.getColumnIndex("kamion")));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
            fin = new StringBuilder();
            // Report layout: a title, the log count, a heading, then one line per state and truck
            // group.
            fin.append(context.getString(R.string.distancebystate).toUpperCase());//DISTANCE BY STATE
            fin.append("\n\n");
            fin.append(context.getString(R.string.distancebystateslogs));//number of logs
            fin.append(": ");
            // This is the number of logs matching the filter, not the number of groups listed.
            fin.append(count);
            fin.append("\n\n");
            fin.append(context.getString(R.string.totaldistance).toUpperCase());//total distance
            fin.append("\n\n");
            String distance = context.getString(R.string.ddistance);
            int sumi = suma[0].size();
            for (int i = 0; i < sumi; i++) {
                fin.append(distance);
                fin.append("[");
                fin.append(suma[2].get(i));
                fin.append("]");
                fin.append(": ");
                fin.append(suma[0].get(i));
                fin.append(" ");
                fin.append(suma[1].get(i));
                fin.append("[");
                fin.append(suma[3].get(i));
                fin.append("]");
                fin.append("\n");
            }

            // The whole report is returned as one string.
            res = new String[]{fin.toString()};

        }
        // All cursors are already closed at this point.
        db.close();
        return res;
    }

    /**
     * Returns 13 parallel column arrays, each holding count entries and indexed as listed below.
     * It returns null when no log matches or the row query gives no cursor. The filters work as in
     * showSumDisByStateAll.
     */
    String[][] getDocDisByStateAll(String startdate,
                                 String finishdate,
                                 int pokakvo,
                                 int kursid,
                                 int where, int whoid) {
        // escape quotes, the dates are put into the SQL text
        if (startdate != null) startdate = startdate.replace("'", "''");
        if (finishdate != null) finishdate = finishdate.replace("'", "''");

        String[][] res = null;
        StringBuilder sb;
        Cursor c = null, d = null;
        ProDb db;

        ff = new TimeDateforms(context);
        df = new LFormat();

        db = new ProDb(context);
        StringBuilder sbb = new StringBuilder();
        int count = 0;
        sbb.append("select count(*) as broj from probegposhtat ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) ||
                (where > 0 && whoid > 0) || pokakvo == 1)
            sbb.append(" WHERE ");

        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachasstart)>=Date('").append(startdate).append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachasstart)<=Date('").append(finishdate).append("') ");
            }
            if (where == 1 || where == 2) {
                if (whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
                    sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=").append(whoid).append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=").append(whoid).append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=").append(kursid).append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // Dates are not escaped again here; the escaping above already covers this query.
        if (count != 0) {
            sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("pbs.probegposhtat_ID as probegposhtat_ID, ");
            sb.append("pbs.datachasstart as datachasstart, ");
            sb.append("pbs.odometarstart as odometarstart, ");
            sb.append("pbs.kurs_ID as kurs_ID, ");
            sb.append("pbs.location as location, ");
            sb.append("pbs.komentar as komentar, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("pbs.roadhighway as roadhighway, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("odom.odometric as odometric, ");
            sb.append("(sh.ime ||' '|| sh.familia) as shofior ");
            sb.append("from probegposhtat as pbs ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append("left join odometrics as odom on kam.odometric_ID=odom.odometric_ID ");

            if (nl.notNull(startdate) || nl.notNull(finishdate) ||
                    (where > 0 && whoid > 0) || pokakvo == 1)
                sb.append(" WHERE ");

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(pbs.datachasstart)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(pbs.datachasstart)<=Date('").append(finishdate).append("') ");
                }
                if (where == 1 || where == 2) {
                    if (whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
                        sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" pbs.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb.append(" pbs.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" pbs.kurs_ID=").append(kursid).append(" ");
            }
            // Rows come back in start-time order, so index i follows the log's chronology.
            sb.append(" ORDER BY DateTime(datachasstart) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // The arrays are sized from the count query. That query's filter must match this
                // one, or i can run past count.
                res = new String[13][count];
                int i = 0;

                if (d.moveToFirst()) {
                    do {
                        //0 id
                        //1 data
                        //2 odometarstart
                        //3 location
                        //4 shtat
                        //5 dyrjava
                        //6 roadhighway
                        //7 kamion
                        //8 odometric
                        //9 shofior
                        //10 road, shtat, dyrjava
                        //11 komentar
                        //12 kurs id
                        res[0][i] = d.getString(d.getColumnIndex("probegposhtat_ID"));
                        res[1][i] = d.getString(d.getColumnIndex("datachasstart"));
                        res[8][i] = d.getString(d.getColumnIndex("odometric"));
                        res[2][i] = d.getString(d.getColumnIndex("odometarstart"));
                        res[3][i] = d.getString(d.getColumnIndex("location"));
                        res[4][i] = d.getString(d.getColumnIndex("shtat"));
                        res[5][i] = d.getString(d.getColumnIndex("dyrjava"));
                        res[6][i] = d.getString(d.getColumnIndex("roadhighway"));
                        res[7][i] = d.getString(d.getColumnIndex("kamion"));
                        res[9][i] = d.getString(d.getColumnIndex("shofior"));
                        res[11][i] = d.getString(d.getColumnIndex("komentar"));
                        res[12][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        // Starts empty so the appends below can add to it.
                        res[10][i] = "";
                        if (nl.notNull(res[6][i])) {
                            res[10][i] = res[6][i];
                        }

                        // Index 10 joins road, state and country, skipping null ones. With no
                        // road, state S and country C it gives "S, C".
                        if (nl.notNull(res[4][i])) {
                            if (nl.notNull(res[6][i])) {
                                res[10][i] += ", " + res[4][i];
                            } else {
                                res[10][i] = res[4][i];
                            }
                        }

                        if (nl.notNull(res[5][i])) {
                            // A comma is added only when something was already written.
                            if (nl.notNull(res[4][i]) || nl.notNull(res[6][i])) {
                                res[10][i] += ", " + res[5][i];
                            } else {
                                res[10][i] = res[5][i];
                            }
                        }
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return res;
    }

}
