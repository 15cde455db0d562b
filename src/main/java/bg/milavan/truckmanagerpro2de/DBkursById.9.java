package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBkursById {

    private Context context;
    private LFormat df;
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();

    /**
     * Builds five strings of HTML table rows summarising runs (kurs). pokakvo 0 filters by an
     * optional start and finish date, plus a truck (where 1) or driver (where 2) when whoid > 0.
     * pokakvo 1 selects the single run kursid. Result order: [0] distance by truck/driver, [1] by
     * run type, [2] sums by currency/truck/driver, [3] sums by type, [4] sums by type per month.
     */
    public String[] getRunsDataTotal(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {

        // Five slots, one per HTML section filled at the end.
        String[] res = new String[5];
        StringBuilder st = new StringBuilder(500);

        // --------------------html by valuta/kamion/shofior
        StringBuilder st3 = new StringBuilder(500);
        int sizekursval;
        // --------------------html by tip
        StringBuilder stsumam = new StringBuilder(500);
        int sizesummanager;
        // --------------------html by tip per month
        StringBuilder stsummesan = new StringBuilder(500);
        int sizesummanagermesec;
        // --------------------html by kurstip
        StringBuilder st2 = new StringBuilder(500);
        int sizekurstip;
        Cursor c = null;
        Cursor d = null;
        Cursor e = null;

        // Parallel columns, one entry per result row: [0] formatted distance, [1] odometric unit,
        // [2] truck, [3] driver. They must grow together, because the rows are built by reading
        // every column at the same index.
        ArrayList<String>[] suma = new ArrayList[4];
        suma[0] = new ArrayList<String>();
        suma[1] = new ArrayList<String>();
        suma[2] = new ArrayList<String>();
        suma[3] = new ArrayList<String>();


        // Same layout as suma, plus [4] run type name.
        ArrayList<String>[] suma2 = new ArrayList[5];
        suma2[0] = new ArrayList<String>();
        suma2[1] = new ArrayList<String>();
        suma2[2] = new ArrayList<String>();
        suma2[3] = new ArrayList<String>();
        suma2[4] = new ArrayList<String>();

        // Parallel columns: [0] formatted money sum, [1] currency, [2] truck, [3] formatted
        // distance, [4] odometric unit, [5] driver.
        ArrayList<String>[] razvid = new ArrayList[6];
        razvid[0] = new ArrayList<String>();
        razvid[1] = new ArrayList<String>();
        razvid[2] = new ArrayList<String>();
        razvid[3] = new ArrayList<String>();
        razvid[4] = new ArrayList<String>();
        razvid[5] = new ArrayList<String>();
        // Parallel columns: [0] sum, [1] currency, [2] truck, [3] distance, [4] unit, [5] run
        // type, [6] driver.
        ArrayList<String>[] am = new ArrayList[7];
        am[0] = new ArrayList<String>();
        am[1] = new ArrayList<String>();
        am[2] = new ArrayList<String>();
        am[3] = new ArrayList<String>();
        am[4] = new ArrayList<String>();
        am[5] = new ArrayList<String>();
        am[6] = new ArrayList<String>();

        // Same layout as am, plus [7] the month label.
        ArrayList<String>[] am2 = new ArrayList[8];
        am2[0] = new ArrayList<String>();
        am2[1] = new ArrayList<String>();
        am2[2] = new ArrayList<String>();
        am2[3] = new ArrayList<String>();
        am2[4] = new ArrayList<String>();
        am2[5] = new ArrayList<String>();
        am2[6] = new ArrayList<String>();
        am2[7] = new ArrayList<String>();

        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        //------------ check if exist run for this period
        String nowdate;
        SimpleDateFormat lastUsed = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd, the form SQLite Date() reads. It is taken from the device
        // clock in the default time zone and stands in for a missing finish date.
        nowdate = lastUsed.format(new Date());
        // escape quotes for the SQL string literals below
        if (startdate != null) startdate = startdate.replace("'", "''");
        if (finishdate != null) finishdate = finishdate.replace("'", "''");
        StringBuilder sbb = new StringBuilder();
        int count = 0;
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is opened only when at least one of the filters below will be appended. The same
        // test is repeated before each query, so keep it in step with the filter branches.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            //za period
            if (nl.notNull(startdate)) {
                // Date() cuts the timestamp to the day, so a run that starts at any hour on
                // startdate is included.
                sbb.append(" Date(startdatachas)>=Date('").append(startdate).append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                // A run with no finish date counts as ending today (nowdate), so a run still going
                // is included only when finishdate is today or later.
                sbb.append(" Date(ifnull(finishdatachas,Date('").append(nowdate).append("')))<=Date('").append(finishdate).append("') ");
            }
            //za kamion/shofior
            if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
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
            //za running
            sbb.append(" kurs_ID=").append(kursid).append(" ");
        }
        sbb.append(";");
        // selectdb may return null. In that case count stays 0 and no detail query runs.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();

        }
        // All five detail queries run only when the count finds at least one matching run.
        // Otherwise every list stays empty and each of the five result strings is "".
        if (count > 0) {
            //------------------IF RUNS FOR GIVEN DATA EXIST
            //BY KAMION SHOFIOR
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            // Distance per run is the finish odometer minus the start odometer. A run with no
            // finishodo uses the truck's highest kilometri from probegkamionsh instead. Example:
            // startodo 120000, finishodo null, highest kilometri 120450 gives 450. With neither
            // value the term becomes 0 - startodo. The same expression is repeated in every query
            // below, so change them together.
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append(" count(k.startodo) as broj ");
            sb.append(" from kurs as k ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // The subquery is grouped by kamion_ID, so it yields one row per truck and the join
            // never multiplies kurs rows before they are summed.
            sb.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID "); ///maksimum kilometrite
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                //za period
                if (nl.notNull(startdate)) {
                    sb.append(" Date(k.startdatachas)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(ifnull(k.finishdatachas,Date('").append(nowdate).append("')))<=Date('").append(finishdate).append("') ");
                }
                //za kamion/shofior
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" k.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb.append(" k.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                //za running
                sb.append(" k.kurs_ID=").append(kursid).append(" ");
            }
            // odometric is grouped too, so each row carries a single unit label to show next to
            // its distance.
            sb.append(" group by odometric,kamion,shofior ");
            // Sorting is on the numeric sum in SQL, before the value is turned into formatted
            // text.
            sb.append(" ORDER BY  distance ASC ;");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        suma[0].add(d.getString(d.getColumnIndex("distance")));
                        // The value just added sits at index i. Only non-null sums are formatted,
                        // and a null sum stays null so its table cell is left empty.
                        if (nl.notNull(suma[0].get(i))) {
                            suma[0].set(i, df.formatkmmi(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("odometric")));
                        suma[2].add(d.getString(d.getColumnIndex("kamion")));
                        suma[3].add(d.getString(d.getColumnIndex("shofior")));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
            //--------------------------------------------
            //-----------------BY KURSTIP ---------------
            StringBuilder sb7 = new StringBuilder();
            sb7.append(" Select  ");

            sb7.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb7.append(" odm.odometric as odometric, ");
            sb7.append(" kam.regnomer as kamion, ");
            sb7.append(" kt.kurstip as kurstip, ");
            sb7.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb7.append(" count(k.startodo) as broj ");
            sb7.append(" from kurs as k ");
            sb7.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb7.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
            sb7.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb7.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb7.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID "); ///max kilometrite
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb7.append(" WHERE ");
            }
            if (pokakvo == 0) {
                //za period
                if (nl.notNull(startdate)) {
                    sb7.append(" Date(k.startdatachas)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb7.append(" AND ");
                    }
                    sb7.append(" Date(ifnull(k.finishdatachas,Date('").append(nowdate).append("')))<=Date('").append(finishdate).append("') ");
                }
                //za kamion/shofior
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb7.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb7.append(" k.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb7.append(" k.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                //za running
                sb7.append(" k.kurs_ID=").append(kursid).append(" ");
            }
            // Grouped by the kurstip_ID rather than the type name, so two types that share a name
            // still get separate rows.
            sb7.append(" group by odometric,k.kurstip_ID,kamion,shofior ");
            sb7.append(" ORDER BY  distance ASC ;");

            Cursor d2 = null;
            d2 = db.selectdb(sb7.toString(), d2);
            if (d2 != null) {
                int i = 0;
                if (d2.moveToFirst()) {
                    do {
                        suma2[0].add(d2.getString(d2.getColumnIndex("distance")));
                        if (nl.notNull(suma2[0].get(i))) {
                            suma2[0].set(i, df.formatkmmi(suma2[0].get(i)));
                        }
                        suma2[1].add(d2.getString(d2.getColumnIndex("odometric")));
                        suma2[2].add(d2.getString(d2.getColumnIndex("kamion")));
                        suma2[3].add(d2.getString(d2.getColumnIndex("shofior")));
                        suma2[4].add(d2.getString(d2.getColumnIndex("kurstip")));
                        i++;
                    } while (d2.moveToNext());
                }
                d2.close();
            }
            //--------------------------------------------
            //BY KAMION
            StringBuilder sb2 = new StringBuilder();
            sb2.append(" Select  ");
            // suma is distance times the run's price per km/mi, with a missing price counted as
            // 0.00, rounded to 2 decimals. Example: 450 * 0.35 = 157.50. Prices are summed per
            // valuta group, so amounts in different currencies are never added together.
            sb2.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb2.append(" val.valuta as valuta, ");
            sb2.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb2.append(" odm.odometric as odometric, ");
            sb2.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb2.append(" kam.regnomer as kamion ");
            sb2.append(" from kurs as k ");
            sb2.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb2.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb2.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb2.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb2.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID "); ///maksimum kilometrite
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb2.append(" WHERE ");
            }
            if (pokakvo == 0) {
                //za period
                if (nl.notNull(startdate)) {
                    sb2.append(" Date(k.startdatachas)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb2.append(" AND ");
                    }
                    sb2.append(" Date(ifnull(k.finishdatachas,Date('").append(nowdate).append("')))<=Date('").append(finishdate).append("') ");
                }
                //za kamion/shofior
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb2.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb2.append(" k.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb2.append(" k.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                //za running
                sb2.append(" k.kurs_ID=").append(kursid).append(" ");
            }
            // Grouping by valuta keeps one row per currency for each truck/driver pair.
            sb2.append(" group by valuta,odometric,kamion,shofior ");
            sb2.append(" ORDER BY  distance ASC;");
            e = db.selectdb(sb2.toString(), e);

            if (e != null) {
                int j = 0;
                if (e.moveToFirst()) {
                    do {
                        razvid[0].add(e.getString(e.getColumnIndex("suma")));
                        if (nl.notNull(razvid[0].get(j))) {
                            // Money sums go through formatdigit and distances through formatkmmi.
                            // The two are not interchangeable.
                            razvid[0].set(j, df.formatdigit(razvid[0].get(j)));
                        }
                        razvid[1].add(e.getString(e.getColumnIndex("valuta")));
                        razvid[2].add(e.getString(e.getColumnIndex("kamion")));
                        razvid[3].add(e.getString(e.getColumnIndex("distance")));
                        if (nl.notNull(razvid[3].get(j))) {
                            razvid[3].set(j, df.formatkmmi(razvid[3].get(j)));
                        }
                        razvid[4].add(e.getString(e.getColumnIndex("odometric")));
                        razvid[5].add(e.getString(e.getColumnIndex("shofior")));
                        j++;
                    } while (e.moveToNext());
                }
                e.close();
            }
            //--------------------------------------------
            //BY KAMION TIP KURS
            //--------------------------------------------
            StringBuilder sb9 = new StringBuilder();
            sb9.append(" Select  ");
            sb9.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb9.append(" val.valuta as valuta, ");
            sb9.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb9.append(" odm.odometric as odometric, ");
            sb9.append(" kam.regnomer as kamion, ");
            sb9.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb9.append(" kt.kurstip as tip ");
            sb9.append(" from kurs as k ");
            sb9.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb9.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb9.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb9.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb9.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID "); ///max kilometrite
            sb9.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb9.append(" WHERE ");
            }
            if (pokakvo == 0) {
                //za period
                if (nl.notNull(startdate)) {
                    sb9.append(" Date(k.startdatachas)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb9.append(" AND ");
                    }
                    sb9.append(" Date(ifnull(k.finishdatachas,Date('").append(nowdate).append("')))<=Date('").append(finishdate).append("') ");
                }
                //za kamion/shofior
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb9.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb9.append(" k.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb9.append(" k.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                //za running
                sb9.append(" k.kurs_ID=").append(kursid).append(" ");
            }
            sb9.append(" group by valuta,odometric,tip,kamion,shofior ");
            sb9.append(" ORDER BY  distance ASC;");

            Cursor z = null;
            z = db.selectdb(sb9.toString(), z);
            if (z != null) {
                int i = 0;
                if (z.moveToFirst()) {
                    do {
                        am[0].add(z.getString(z.getColumnIndex("suma")));
                        if (nl.notNull(am[0].get(i))) {
                            am[0].set(i, df.formatdigit(am[0].get(i)));
                        }
                        am[1].add(z.getString(z.getColumnIndex("valuta")));
                        am[2].add(z.getString(z.getColumnIndex("kamion")));
                        am[3].add(z.getString(z.getColumnIndex("distance")));
                        if (nl.notNull(am[3].get(i))) {
                            am[3].set(i, df.formatkmmi(am[3].get(i)));
                        }
                        am[4].add(z.getString(z.getColumnIndex("odometric")));
                        am[5].add(z.getString(z.getColumnIndex("tip")));
                        am[6].add(z.getString(z.getColumnIndex("shofior")));
                        i++;
                    } while (z.moveToNext());
                }
                z.close();
            }
            //--------------------------------------------
            //--------------------------------------------
            //BY KAMION TIP KURS POMESECHNO
            //--------------------------------------------
            StringBuilder sb99 = new StringBuilder();
            sb99.append(" Select  ");
            sb99.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb99.append(" val.valuta as valuta, ");
            sb99.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb99.append(" odm.odometric as odometric, ");
            // The month key is the run's start date as 'MM-YYYY'. It is null when startdatachas is
            // null.
            sb99.append(" strftime('%m-%Y', k.startdatachas) as mesec, ");
            sb99.append(" kam.regnomer as kamion, ");
            sb99.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb99.append(" kt.kurstip as tip ");
            sb99.append(" from kurs as k ");
            sb99.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb99.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb99.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb99.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb99.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID "); ///max kilometrite
            sb99.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb99.append(" WHERE ");
            }
            if (pokakvo == 0) {
                //za period
                if (nl.notNull(startdate)) {
                    sb99.append(" Date(k.startdatachas)>=Date('").append(startdate).append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb99.append(" AND ");
                    }
                    sb99.append(" Date(ifnull(k.finishdatachas,Date('").append(nowdate).append("')))<=Date('").append(finishdate).append("') ");
                }
                //za kamion/shofior
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb99.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb99.append(" k.kamion_ID=").append(whoid).append(" ");
                    } else if (where == 2) {
                        sb99.append(" k.shofior_ID=").append(whoid).append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                //za running
                sb99.append(" k.kurs_ID=").append(kursid).append(" ");
            }
            // One row per month of the start date plus currency, unit, type, truck and driver. A
            // run that spans two months is counted wholly in the month it started.
            sb99.append(" group by strftime('%m-%Y', k.startdatachas),valuta,odometric,tip,kamion,shofior ");
            sb99.append(" ORDER BY strftime('%m-%Y', k.startdatachas) ASC ;");

            Cursor zz = null;
            zz = db.selectdb(sb99.toString(), zz);
            if (zz != null) {
                int i = 0;
                if (zz.moveToFirst()) {
                    do {
                        am2[0].add(zz.getString(zz.getColumnIndex("suma")));
                        if (nl.notNull(am2[0].get(i))) {
                            am2[0].set(i, df.formatdigit(am2[0].get(i)));
                        }
                        am2[1].add(zz.getString(zz.getColumnIndex("valuta")));
                        am2[2].add(zz.getString(zz.getColumnIndex("kamion")));
                        am2[3].add(zz.getString(zz.getColumnIndex("distance")));
                        if (nl.notNull(am2[3].get(i))) {
                            am2[3].set(i, df.formatkmmi(am2[3].get(i)));
                        }
                        am2[4].add(zz.getString(zz.getColumnIndex("odometric")));
                        am2[5].add(zz.getString(zz.getColumnIndex("tip")));
                        am2[6].add(zz.getString(zz.getColumnIndex("shofior")));
                        // The raw month key is converted by ff.mesecgodinaDB before it is stored
                        // for display.
                        am2[7].add(ff.mesecgodinaDB(zz.getString(zz.getColumnIndex("mesec"))));

                        i++;
                    } while (zz.moveToNext());
                }
                zz.close();
            }
        }
        // Closed once, after every query, whether or not any runs were found.
        db.close();
        //---------------HTML TABLE ROWS STRING--------------------------------
        int sizetotal = suma[0].size();
        for (int i = 0; i < sizetotal; i++) {
            st.append("      <tr>");
            st.append("        <td class=\"data2\">");
            st.append("          <span>");
            if (nl.notNull(suma[0].get(i))) {
                // Distance is shown with its odometric unit and is left blank when the sum is
                // null.
                st.append(suma[0].get(i)).append(" ").append(suma[1].get(i));
            }
            st.append("</span>");
            st.append("        </td>");
            ///KAMION
            st.append("        <td class=\"data2\">");
            st.append("          <span>");
            if (nl.notNull(suma[2].get(i))) {
                st.append(suma[2].get(i));
            }
            st.append("</span>");
            st.append("        </td>");
            ///SHOFIOR
            st.append("        <td class=\"data2\">");
            st.append("          <span>");
            if (nl.notNull(suma[3].get(i))) {
                st.append(suma[3].get(i));
            }
            st.append("</span>");
            st.append("        </td>");
            st.append("      </tr>");
        }

        //--------------ZA KURSOVE PO TIP KURS
        sizekurstip = suma2[0].size();
        for (int i = 0; i < sizekurstip; i++) {
            st2.append("      <tr>");
            st2.append("        <td class=\"data2\">");
            st2.append("          <span>");
            if (nl.notNull(suma2[0].get(i))){
                 st2.append(suma2[0].get(i)).append(" ").append(suma2[1].get(i));
            }
            st2.append("</span>");
            st2.append("        </td>");
            ///TIP KURS
            st2.append("        <td class=\"data2\">");
            st2.append("          <span>");
            if (nl.notNull(suma2[4].get(i))){
                 st2.append(suma2[4].get(i));
            }
            st2.append("</span>");
            st2.append("        </td>");
            ///KAMION
            st2.append("        <td class=\"data2\">");
            st2.append("          <span>");
            if (nl.notNull(suma2[2].get(i))){
                st2.append(suma2[2].get(i));
            }
            st2.append("</span>");
            st2.append("        </td>");
            ///SHOFIOR
            st2.append("        <td class=\"data2\">");
            st2.append("          <span>");
            if (nl.notNull(suma2[3].get(i))){
                st2.append(suma2[3].get(i));
            }
            st2.append("</span>");
            st2.append("        </td>");
            st2.append("      </tr>");
        }

        //--------------ZA KURSOVE PO VALUTA/KAMION/SHOFIOR
        sizekursval = razvid[0].size();
        for (int i = 0; i < sizekursval; i++) {
            st3.append("      <tr>");
            st3.append("        <td class=\"data2\">");
            st3.append("          <span>");
            if (nl.notNull(razvid[3].get(i))){
                st3.append(razvid[3].get(i)).append(" ").append(razvid[4].get(i));
            }
            st3.append("</span>");
            st3.append("        </td>");
            // suma
            st3.append("        <td class=\"data2\">");
            st3.append("          <span>");
            if (nl.notNull(razvid[0].get(i))){
                // Money sum is followed by its currency name.
                st3.append(razvid[0].get(i)).append(" ").append(razvid[1].get(i));
            }
            st3.append("</span>");
            st3.append("        </td>");
            // kamion
            st3.append("        <td class=\"data2\">");
            st3.append("          <span>");
            if (nl.notNull(razvid[2].get(i))){
                st3.append(razvid[2].get(i));
            }
            st3.append("</span>");
            st3.append("        </td>");
            // shofior
            st3.append("        <td class=\"data2\">");
            st3.append("          <span>");
            if (nl.notNull(razvid[5].get(i))){
                st3.append(razvid[5].get(i));
            }
            st3.append("</span>");
            st3.append("        </td>");
            st3.append("      </tr>");
        }

        //--------------ZA KURSOVE PO TIP
        sizesummanager = am[0].size();
        for (int i = 0; i < sizesummanager; i++) {
            stsumam.append("      <tr>");
            stsumam.append("        <td class=\"data2\">");
            stsumam.append("          <span>");
            if (nl.notNull( am[3].get(i))){

            stsumam.append(am[3].get(i)).append(" ").append(am[4].get(i));
    }
            stsumam.append("</span>");
            stsumam.append("        </td>");
            ///tip kurs
            stsumam.append("        <td class=\"data2\">");
            stsumam.append("          <span>");
            if (nl.notNull(am[5].get(i))){

            stsumam.append(am[5].get(i));
    }
            stsumam.append("</span>");
            stsumam.append("        </td>");
            // suma
            stsumam.append("        <td class=\"data2\">");
            stsumam.append("          <span>");
            if (nl.notNull(am[0].get(i))){

            stsumam.append(am[0].get(i)).append(" ").append(am[1].get(i));
    }
            stsumam.append("</span>");
            stsumam.append("        </td>");
            ///kamion
            stsumam.append("        <td class=\"data2\">");
            stsumam.append("          <span>");
            if (nl.notNull( am[2].get(i))){

            stsumam.append(am[2].get(i));
    }
            stsumam.append("</span>");
            stsumam.append("        </td>");
            ///shofior
            stsumam.append("        <td class=\"data2\">");
            stsumam.append("          <span>");
            if (nl.notNull(am[6].get(i))){
                  stsumam.append(am[6].get(i));
            }
            stsumam.append("</span>");
            stsumam.append("        </td>");

            stsumam.append("      </tr>");
        }

        //--------------ZA KURSOVE PO TIP POMESECHNO
        sizesummanagermesec = am2[0].size();
        for (int i = 0; i < sizesummanagermesec; i++) {
            stsummesan.append("      <tr>");
            stsummesan.append("        <td class=\"data2\">");
            stsummesan.append("          <span>");
            // First cell of the monthly table is the month label built from the start date.
            if (nl.notNull(am2[7].get(i))){

            stsummesan.append(am2[7].get(i));
    }
            stsummesan.append("</span>");
            stsummesan.append("        </td>");
            ///KM ZA MESECA
            stsummesan.append("        <td class=\"data2\">");
            stsummesan.append("          <span>");
            if (nl.notNull( am2[3].get(i))){

            stsummesan.append(am2[3].get(i)).append(" ").append(am2[4].get(i));
    }
            stsummesan.append("</span>");
            stsummesan.append("        </td>");
            ///tip kurs
            stsummesan.append("        <td class=\"data2\">");
            stsummesan.append("          <span>");
            if (nl.notNull(am2[5].get(i))){

            stsummesan.append(am2[5].get(i));
    }
            stsummesan.append("</span>");
            stsummesan.append("        </td>");
            //  suma
            stsummesan.append("        <td class=\"data2\">");
            stsummesan.append("          <span>");
            if (nl.notNull(am2[0].get(i))){

            stsummesan.append(am2[0].get(i)).append(" ").append(am2[1].get(i));
    }
            stsummesan.append("</span>");
            stsummesan.append("        </td>");
            ///kamion
            stsummesan.append("        <td class=\"data2\">");
            stsummesan.append("          <span>");
            if (nl.notNull(am2[2].get(i))){

            stsummesan.append(am2[2].get(i));
    }
            stsummesan.append("</span>");
            stsummesan.append("        </td>");
            ///shofior
            stsummesan.append("        <td class=\"data2\">");
            stsummesan.append("          <span>");
            if (nl.notNull(am2[6].get(i))){

            stsummesan.append(am2[6].get(i));
    }
            stsummesan.append("</span>");
            stsummesan.append("        </td>");

            stsummesan.append("      </tr>");
        }

        // The order of the entries here is what callers index by; it follows the order of the
        // builders, not the order of the queries.
        res[0] = st.toString();
        res[1] = st2.toString();
        res[2] = st3.toString();
        res[3] = stsumam.toString();
        res[4] = stsummesan.toString();

        return res;

    }

}
