package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Builds label/value tables for one run (kurs). Row 0 of each table holds the uppercase localized
 * labels and row 1 the values at the same index. context, df and ff must be set before either
 * method runs.
 */
public class DBkursById {
    private IsNotNull nl = new IsNotNull();
    private LFormat df;
    private TimeDateforms ff;
    private Context context;

    /**
     * Returns a 2 x 27 table whose row 0 is always filled. Every row 1 cell stays null when the
     * kurs table is empty or no run has the id. Many row 1 cells also stay null when their source
     * field is null.
     */
    public String[][] showRunInfo(int runid) {
        String[][] allInfo = new String[2][27];
        // main categories for Kurs
        allInfo[0][0] = context.getString(R.string.startlocation).toUpperCase();
        allInfo[0][1] = context.getString(R.string.destination).toUpperCase();
        allInfo[0][2] = context.getString(R.string.runtype).toUpperCase();
        allInfo[0][3] = context.getString(R.string.status).toUpperCase();
        allInfo[0][4] = context.getString(R.string.specialinstr).toUpperCase();
        allInfo[0][5] = context.getString(R.string.startdate).toUpperCase();
        allInfo[0][6] = context.getString(R.string.finishdate).toUpperCase();
        allInfo[0][7] = context.getString(R.string.duration).toUpperCase();
        allInfo[0][8] = context.getString(R.string.ddistance).toUpperCase();
        // technology details
        allInfo[0][9] = context.getString(R.string.driver).toUpperCase();
        allInfo[0][10] = context.getString(R.string.truck).toUpperCase();
        allInfo[0][11] = context.getString(R.string.truckodometerstart).toUpperCase();
        allInfo[0][12] = context.getString(R.string.truckodometerfinish).toUpperCase();
        allInfo[0][13] = context.getString(R.string.trailer1).toUpperCase();
        allInfo[0][14] = context.getString(R.string.trailer1odometerstart).toUpperCase();
        allInfo[0][15] = context.getString(R.string.trailer1odometerfinish).toUpperCase();
        allInfo[0][16] = context.getString(R.string.trailer2).toUpperCase();
        allInfo[0][17] = context.getString(R.string.trailer2odometerstart).toUpperCase();
        allInfo[0][18] = context.getString(R.string.trailer2odometerfinish).toUpperCase();
        allInfo[0][19] = context.getString(R.string.deliveryaddress).toUpperCase();
        // finish categories
        allInfo[0][20] = context.getString(R.string.deliverydateandtime).toUpperCase();
        allInfo[0][21] = context.getString(R.string.cartforklift).toUpperCase();
        allInfo[0][22] = context.getString(R.string.finishcomment).toUpperCase();
        // system defaults
        allInfo[0][23] = context.getString(R.string.currency).toUpperCase();
        allInfo[0][24] = context.getString(R.string.fueltype).toUpperCase();
        allInfo[0][25] = context.getString(R.string.distanceunit).toUpperCase();
        allInfo[0][26] = context.getString(R.string.editeddateandtime).toUpperCase();

        // The count covers the whole kurs table, not runid. An empty table skips the detail query
        // and returns only the labels in row 0. An unknown runid in a non-empty table still runs
        // the query but gets no row, so row 1 stays all null.
        int count = 0;
        String sqlcheck;
        ProDb db = new ProDb(context);
        Cursor c = null, d = null;
        sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            StringBuilder sqlkurs = new StringBuilder();
            sqlkurs.append("Select ");
            sqlkurs.append("kt.kurstip as kurstip, ");
            sqlkurs.append("k.kursstatus as Status, ");
            sqlkurs.append("k.finishkomentar as finishkomentar, ");
            sqlkurs.append("k.kolichkamotokarproveren as kolichkamotokarproveren, ");
            sqlkurs.append("k.krajnadatachasdostavka as krajnadatachasdostavka, ");
            sqlkurs.append("sht.shtat as startshtat, ");
            sqlkurs.append("sht2.shtat as finishshtat, ");
            sqlkurs.append("adr.adres as startadres, ");
            sqlkurs.append("adr3.adres as dostadres, ");

            sqlkurs.append("gr.grad as startgrad, ");
            sqlkurs.append("gr3.grad as dostgrad, ");
            sqlkurs.append("gr.pkod as startpkod, ");
            sqlkurs.append("gr3.pkod as dostpkod, ");
            sqlkurs.append("dy.dyrjava as startdyrjava, ");
            sqlkurs.append("dy3.dyrjava as dostdyrjava, ");
            sqlkurs.append("adr2.adres as finishadres, ");
            sqlkurs.append("gr2.grad as finishgrad, ");
            sqlkurs.append("gr2.pkod as finishpkod, ");
            sqlkurs.append("dy2.dyrjava as finishdyrjava, ");
            sqlkurs.append("k.editeddate as editeddate, ");
            sqlkurs.append("k.odoremarke1start as odoremarke1start, ");
            sqlkurs.append("k.odoremarke1finish as odoremarke1finish, ");
            sqlkurs.append("k.odoremarke2finish as odoremarke2finish, ");
            sqlkurs.append("k.odoremarke2start as odoremarke2start, ");
            sqlkurs.append("k.startdatachas as startdatachas, ");
            sqlkurs.append("k.finishdatachas as finishdatachas, ");
            sqlkurs.append("k.specialniinstrukcii as specialniinstrukcii, ");
            sqlkurs.append("k.startodo  as kamstartodo, ");
            sqlkurs.append("k.finishodo as kamfinishodo, ");
            // Distance is the finish odometer minus the start odometer. While the run has no
            // finish reading, the highest kilometri logged in probegkamionsh for this run is used
            // instead. An active run with start 120000 and latest log 120450 shows 450. If
            // startodo is null, the result is null and cell 8 stays empty.
            sqlkurs.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID="
                    + runid + "))" + " - startodo) as distance, ");
            sqlkurs.append("k.shofior_ID as shofiorid, ");
            sqlkurs.append("k.kamion_ID as kamionID, ");
            sqlkurs.append("gort.gorivotip as gorivotip, ");
            sqlkurs.append("odo.odometric as odomet, ");
            sqlkurs.append("val.valuta as valuta, ");
            sqlkurs.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            sqlkurs.append("rem.regnomer as rem1, ");
            sqlkurs.append("rem2.regnomer as rem2, ");
            sqlkurs.append("odore1.odometric as rem1odom, ");
            sqlkurs.append("odore2.odometric as rem2odom, ");
            sqlkurs.append("kam.regnomer as regnom ");
            sqlkurs.append("from kurs as k ");
            // kamkk supplies odomet, the truck's odometer unit. It is appended to the distance and
            // to both truck odometer readings, and it fills cell 25.
            sqlkurs.append(
                    "left join kamion as kamkk using(kamion_ID) " + "left join odometrics as odo on kamkk.odometric_ID=odo.odometric_ID ");
            // Each trailer gets its own unit through its remarke row, so trailer readings carry
            // rem1odom or rem2odom rather than the truck's unit.
            sqlkurs.append("left join remarke as rem1odo on k.remarke1_ID=rem1odo.remarke_ID " + "left join odometrics as odore1 on "
                    + "rem1odo.odometric_ID=odore1.odometric_ID ");
            sqlkurs.append("left join remarke as rem2odo on k.remarke2_ID=rem2odo.remarke_ID " + "left join odometrics as odore2 on "
                    + "rem2odo.odometric_ID=odore2.odometric_ID ");
            sqlkurs.append("left join kamion using(kamion_ID) left join gorivotip as gort on kamion.gorivotip_ID=gort.gorivotip_ID ");
            sqlkurs.append("left join kurstip as kt using(kurstip_ID) ");
            sqlkurs.append("left join valuta as val using(valuta_ID) ");
            sqlkurs.append("left join shtat as sht on k.startshtat_ID = sht.shtat_ID  ");
            sqlkurs.append("left join shtat as sht2 on k.finishshtat_ID=sht2.shtat_ID  ");
            sqlkurs.append("left join adres as adr on k.startadres_ID = adr.adres_ID ");
            sqlkurs.append("left join adres as adr2 on k.finishadres_ID = adr2.adres_ID ");
            // The delivery address is reached through adresdostavka three times, with one alias
            // each for the street, the city with postcode, and the country.
            sqlkurs.append("left join adresdostavka as add1 using (adresdostavka_ID) left join adres as adr3 on add1.adres_ID = adr3" +
                    ".adres_ID ");
            sqlkurs.append("left join adresdostavka as add2 using (adresdostavka_ID) left join grad as gr3 on add2.grad_ID = gr3.grad_ID "
            );
            sqlkurs.append("left join adresdostavka as add3 using (adresdostavka_ID) left join dyrjava as dy3 on add3.dyrjava_ID = dy3" +
                    ".dyrjava_ID ");
            sqlkurs.append("left join grad as gr on k.startgrad_ID =gr.grad_ID ");
            sqlkurs.append("left join grad as gr2 on k.finishgrad_ID =gr2.grad_ID ");
            sqlkurs.append("left join dyrjava as dy on k.startdyrjava_ID = dy.dyrjava_ID ");
            sqlkurs.append("left join dyrjava as dy2 on k.finishdyrjava_ID = dy2.dyrjava_ID ");
            sqlkurs.append("left join shofior as sh using(shofior_ID) ");
            sqlkurs.append("left join kamion as kam using(kamion_ID) ");
            sqlkurs.append("left join remarke as rem on k.remarke1_ID=rem.remarke_ID ");
            sqlkurs.append("left join remarke as rem2 on k.remarke2_ID=rem2.remarke_ID ");
            sqlkurs.append(" WHERE k.kurs_ID=" + runid + ";");
            d = db.selectdb(sqlkurs.toString(), d);
            if (d != null) {
                // retrieve data to String[][] allInfo.
                StringBuilder stringbuildstart = new StringBuilder();
                StringBuilder stringbuildfinish = new StringBuilder();
                StringBuilder stringbuilddeljvery = new StringBuilder();
                // moveToFirst together with the break at the end reads only the first matching
                // row, so the body runs once or not at all.
                while (d.moveToFirst()) {
                    // data for start address.
                    String startad = d.getString(d.getColumnIndex("startadres"));
                    String startgr = d.getString(d.getColumnIndex("startgrad"));
                    String startpkod = d.getString(d.getColumnIndex("startpkod"));
                    String startsht = d.getString(d.getColumnIndex("startshtat"));
                    String startdy = d.getString(d.getColumnIndex("startdyrjava"));

                    if (nl.notNull(startad)) {
                        stringbuildstart.append(startad);
                    }

                    // When the street is present it takes its own line, and the city starts the
                    // next one.
                    if (nl.notNull(startad)) {
                        stringbuildstart.append("\n");
                        stringbuildstart.append(startgr);
                    } else {
                        stringbuildstart.append(startgr);
                    }

                    if (nl.notNull(startsht)) {
                        stringbuildstart.append(", ");
                        stringbuildstart.append(startsht);
                    }

                    // The postcode follows the state after a space, or follows the city after a
                    // comma when there is no state: "City, ST 12345" versus "City, 12345".
                    if (nl.notNull(startpkod)) {
                        if (nl.notNull(startsht)) {
                            stringbuildstart.append(" ");
                            stringbuildstart.append(startpkod);
                        } else if (!nl.notNull(startsht)) {
                            stringbuildstart.append(", ");
                            stringbuildstart.append(startpkod);
                        }
                    }

                    stringbuildstart.append("\n");
                    stringbuildstart.append(startdy);

                    allInfo[1][0] = stringbuildstart.toString();

                    // data for finish address
                    String finishad = d.getString(d.getColumnIndex("finishadres"));
                    String finishgr = d.getString(d.getColumnIndex("finishgrad"));
                    String finishpkod = d.getString(d.getColumnIndex("finishpkod"));
                    String finishsht = d.getString(d.getColumnIndex("finishshtat"));
                    String finishdy = d.getString(d.getColumnIndex("finishdyrjava"));

                    if (nl.notNull(finishad)) {
                        stringbuildfinish.append(finishad);
                    }

                    if (nl.notNull(finishad)) {
                        stringbuildfinish.append("\n");
                        stringbuildfinish.append(finishgr);
                    } else {
                        stringbuildfinish.append(finishgr);
                    }

                    if (nl.notNull(finishsht)) {
                        stringbuildfinish.append(", ");
                        stringbuildfinish.append(finishsht);
                    }

                    if (nl.notNull(finishpkod)) {
                        if (nl.notNull(finishsht)) {
                            stringbuildfinish.append(" ");
                            stringbuildfinish.append(finishpkod);
                        } else if (!nl.notNull(finishsht)) {
                            stringbuildfinish.append(", ");
                            stringbuildfinish.append(finishpkod);
                        }
                    }

                    stringbuildfinish.append("\n");
                    stringbuildfinish.append(finishdy);

                    allInfo[1][1] = stringbuildfinish.toString();

                    // data for delivery address.
                    String delad = d.getString(d.getColumnIndex("dostadres"));
                    String delgr = d.getString(d.getColumnIndex("dostgrad"));
                    String delpkod = d.getString(d.getColumnIndex("dostpkod"));
                    String deldy = d.getString(d.getColumnIndex("dostdyrjava"));

                    if (nl.notNull(delad)) {
                        stringbuilddeljvery.append(delad);
                    }

                    if (nl.notNull(delad)) {
                        stringbuilddeljvery.append("\n");
                        stringbuilddeljvery.append(delgr);
                    } else {
                        stringbuilddeljvery.append(delgr);
                    }

                    if (nl.notNull(delpkod)) {
                        if (nl.notNull(delgr)) {
                            stringbuilddeljvery.append(" ");
                            stringbuilddeljvery.append(delpkod);
                        } else if (!nl.notNull(delgr)) {
                            stringbuilddeljvery.append(" ");
                            stringbuilddeljvery.append(delpkod);
                        }
                    }

                    // The country goes on its own line only when some earlier part was written, so
                    // the delivery text never starts with a line break.
                    if (nl.notNull(deldy)) {
                        if (nl.notNull(delad) || nl.notNull(delgr) || nl.notNull(delpkod)) {
                            stringbuilddeljvery.append("\n");
                            stringbuilddeljvery.append(deldy);
                        } else {
                            stringbuilddeljvery.append(deldy);
                        }
                    }
                    allInfo[1][1] = stringbuildfinish.toString();

                    stringbuilddeljvery.trimToSize();

                    // When every delivery part is null nothing is appended and the length stays 0,
                    // so cell 19 is left null rather than set to an empty string.
                    if (stringbuilddeljvery.length() > 0) {
                        allInfo[1][19] = stringbuilddeljvery.toString();
                    }

                    allInfo[1][2] = d.getString(d.getColumnIndex("kurstip"));
                    allInfo[1][3] = d.getString(d.getColumnIndex("Status"));
                    // Status 1 shows as active and 0 as finished; any other value is shown as
                    // stored.
                    if (nl.notNull(allInfo[1][3])) {
                        if (allInfo[1][3].equals("1")) {
                            allInfo[1][3] = context.getString(R.string.active);
                        } else if (allInfo[1][3].equals("0")) {
                            allInfo[1][3] = context.getString(R.string.finished);
                        }
                    }
                    allInfo[1][4] = d.getString(d.getColumnIndex("specialniinstrukcii"));
                    allInfo[1][5] = d.getString(d.getColumnIndex("startdatachas"));
                    if (nl.notNull(allInfo[1][5])) {
                        allInfo[1][5] = ff.datachas(allInfo[1][5]);
                    }
                    allInfo[1][6] = d.getString(d.getColumnIndex("finishdatachas"));
                    if (nl.notNull(allInfo[1][6])) {
                        allInfo[1][6] = ff.datachas(allInfo[1][6]);
                    } else {
                        // An open run has no finish date, so the finish cell shows the active
                        // label instead.
                        allInfo[1][6] = context.getString(R.string.active);
                    }

                    // duration calculation
                    int dayss;
                    String days = null;
                    // The raw stored strings are read again because cells 5 and 6 were already
                    // rewritten by ff.datachas or replaced by the active label. The parser below
                    // needs the yyyy-MM-dd HH:mm:ss form.
                    String stdate = d.getString(d.getColumnIndex("startdatachas"));
                    String fidate = d.getString(d.getColumnIndex("finishdatachas"));
                    // Both stored dates are parsed in the device's default time zone.
                    SimpleDateFormat dfr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    java.util.Date importd = new java.util.Date();
                    java.util.Date importd2 = new java.util.Date();
                    try {
                        importd = dfr.parse(stdate);
                        if (nl.notNull(fidate)) {
                            importd2 = dfr.parse(fidate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (nl.notNull(stdate) && nl.notNull(fidate)) {
                        // Days are counted whole and truncated. 36 hours is 129600000 ms, which
                        // divided by 86400000.0 gives 1.5 and casts to 1. Only exactly 1 takes the
                        // singular label; 0 and anything above 1 take the plural. A negative
                        // result matches no branch, so days stays null and cell 7 is left empty.
                        dayss = (int) ((importd2.getTime() - importd.getTime()) / (24 * 60 * 60 * 1000.0));
                        if (dayss == 0) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.days);
                        } else if (dayss == 1) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.day);
                        }
                        if (dayss > 1) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.days);
                        }
                    } else if (nl.notNull(stdate) && !nl.notNull(fidate)) {
                        // A run with no finish date is measured up to the current time.
                        dayss = (int) ((System.currentTimeMillis() - importd.getTime()) / (24 * 60 * 60 * 1000.0));
                        if (dayss == 0) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.days);
                        } else if (dayss == 1) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.day);
                        }
                        if (dayss > 1) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.days);
                        }
                    }
                    if (nl.notNull(days)) {
                        allInfo[1][7] = days;
                    }

                    // calculation distance
                    allInfo[1][8] = d.getString(d.getColumnIndex("distance"));
                    if (nl.notNull(allInfo[1][8])) {
                        // Cell 8 is the formatted distance followed by the truck's unit.
                        allInfo[1][8] = df.formatkmmi(allInfo[1][8]) + " " + d.getString(d.getColumnIndex("odomet"));
                    }

                    // shofiorime
                    allInfo[1][9] = d.getString(d.getColumnIndex("shofiorime"));

                    // kamionima
                    allInfo[1][10] = d.getString(d.getColumnIndex("regnom"));

                    // kamstartodo and odometric unit
                    allInfo[1][11] = d.getString(d.getColumnIndex("kamstartodo"));
                    if (nl.notNull(allInfo[1][11])) {
                        allInfo[1][11] = df.formatkmmi(allInfo[1][11]) + " " + d.getString(d.getColumnIndex("odomet"));
                    }

                    // kamfinishodo and odometric unit
                    allInfo[1][12] = d.getString(d.getColumnIndex("kamfinishodo"));
                    if (nl.notNull(allInfo[1][12])) {
                        allInfo[1][12] = df.formatkmmi(allInfo[1][12]) + " " + d.getString(d.getColumnIndex("odomet"));
                    }

                    // rem1ima, start and finish
                    allInfo[1][13] = d.getString(d.getColumnIndex("rem1"));
                    allInfo[1][14] = d.getString(d.getColumnIndex("odoremarke1start"));
                    if (nl.notNull(allInfo[1][14])) {
                        allInfo[1][14] = df.formatkmmi(allInfo[1][14]) + " " + d.getString(d.getColumnIndex("rem1odom"));
                    }
                    allInfo[1][15] = d.getString(d.getColumnIndex("odoremarke1finish"));
                    if (nl.notNull(allInfo[1][15])) {
                        allInfo[1][15] = df.formatkmmi(allInfo[1][15]) + " " + d.getString(d.getColumnIndex("rem1odom"));
                    }

                    // rem2ima, start and finish
                    allInfo[1][16] = d.getString(d.getColumnIndex("rem2"));
                    allInfo[1][17] = d.getString(d.getColumnIndex("odoremarke2start"));
                    if (nl.notNull(allInfo[1][17])) {
                        allInfo[1][17] = df.formatkmmi(allInfo[1][17]) + " " + d.getString(d.getColumnIndex("rem2odom"));
                    }
                    allInfo[1][18] = d.getString(d.getColumnIndex("odoremarke2finish"));
                    if (nl.notNull(allInfo[1][18])) {
                        allInfo[1][18] = df.formatkmmi(allInfo[1][18]) + " " + d.getString(d.getColumnIndex("rem2odom"));
                    }

                    // final delivery date and time
                    allInfo[1][20] = d.getString(d.getColumnIndex("krajnadatachasdostavka"));
                    if (nl.notNull(allInfo[1][20])) {
                        allInfo[1][20] = ff.datachas(allInfo[1][20]);
                    }

                    // whether the cart/forklift was checked
                    allInfo[1][21] = d.getString(d.getColumnIndex("kolichkamotokarproveren"));
                    // yesno must hold the "no" text at index 0 and "yes" at index 1 to match the
                    // stored 0 and 1. Any other stored value passes through unchanged.
                    String[] yn = context.getResources().getStringArray(R.array.yesno);
                    if (nl.notNull(allInfo[1][21])) {
                        if (allInfo[1][21].equals("0")) {
                            allInfo[1][21] = yn[0];
                        } else if (allInfo[1][21].equals("1")) {
                            allInfo[1][21] = yn[1];
                        }
                    }

                    // finishkomentar
                    allInfo[1][22] = d.getString(d.getColumnIndex("finishkomentar"));

                    // data for valuta, gorivo and so on
                    allInfo[1][23] = d.getString(d.getColumnIndex("valuta"));
                    allInfo[1][24] = d.getString(d.getColumnIndex("gorivotip"));
                    allInfo[1][25] = d.getString(d.getColumnIndex("odomet"));
                    allInfo[1][26] = d.getString(d.getColumnIndex("editeddate"));

                    if (nl.notNull(allInfo[1][26])) {
                        allInfo[1][26] = ff.datachas(allInfo[1][26]);
                    }
                    // Leaves the loop after the first row.
                    break;
                }
                d.close();
            }
        }
        db.close();
        return allInfo;
    }

    /**
     * Returns a 2 x 6 table of shipping-document data for the run. It holds the bill of lading and
     * the second document number, then the shipper, consignee, bill-to and carrier names, each
     * resolved from firma through its own alias.
     */
    public String[][] showRunContract(int runid) {
        // categories for kontrakt
        String[][] kontrakt = new String[2][6];
        kontrakt[0][0] = context.getString(R.string.bol).toUpperCase();
        kontrakt[0][1] = context.getString(R.string.pronumber).toUpperCase();
        kontrakt[0][2] = context.getString(R.string.shipper).toUpperCase();
        kontrakt[0][3] = context.getString(R.string.consignee).toUpperCase();
        kontrakt[0][4] = context.getString(R.string.billto).toUpperCase();
        kontrakt[0][5] = context.getString(R.string.carrier).toUpperCase();


        int count = 0;
        String sqlcheck;
        ProDb db = new ProDb(context);
        Cursor c = null, d = null;
        sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // As in showRunInfo, an empty kurs table skips the query and leaves row 1 all null.
        if (count != 0) {
            StringBuilder sqlkontrakt = new StringBuilder();
            sqlkontrakt.append(
                    "Select k.dokumentbillofladingnomer as bol, k.drugdokumentnomer as pro, " + "f1.ime as shipper, f2.ime as consignee, " +
                            "f3" + ".ime as carrier, f4.ime as billto from ");
            sqlkontrakt.append("kurs as k left join firma as f1 on k.izprashtach_ID = f1.firma_ID ");
            sqlkontrakt.append("left join firma as f2 on k.poluchatel_ID = f2.firma_ID ");
            sqlkontrakt.append("left join firma as f3 on k.karierfirma_ID = f3.firma_ID ");
            sqlkontrakt.append("left join firma as f4 on k.billtofirma_ID = f4.firma_ID ");
            sqlkontrakt.append(" WHERE k.kurs_ID=" + runid + ";");
            d = db.selectdb(sqlkontrakt.toString(), d);
            if (d != null) {
                while (d.moveToFirst()) {
                    kontrakt[1][0] = d.getString(d.getColumnIndex("bol"));
                    kontrakt[1][1] = d.getString(d.getColumnIndex("pro"));
                    kontrakt[1][2] = d.getString(d.getColumnIndex("shipper"));
                    kontrakt[1][3] = d.getString(d.getColumnIndex("consignee"));
                    // Values are read by alias, so the select order does not matter. Cell 4 is
                    // billto and cell 5 is carrier, to line up with the labels.
                    kontrakt[1][4] = d.getString(d.getColumnIndex("billto"));
                    kontrakt[1][5] = d.getString(d.getColumnIndex("carrier"));
                    break;
                }
                d.close();
            }
        }
        db.close();
        return kontrakt;
    }

}
