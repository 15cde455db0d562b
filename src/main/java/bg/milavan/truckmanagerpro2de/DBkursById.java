/*
 * Reads truck runs (kurs rows) from the app's SQLite database through ProDb and turns them into
 * display text, label/value tables, HTML table rows and spreadsheet-style cell arrays. The
 * constructor loads one run into the result field, and getCol later turns a column index of that
 * row into text, resolving foreign ids through per-table lookup classes. Every other method opens
 * its own ProDb, queries it, closes it and shares only context, nl and the two formatters ff and
 * df with the rest. Most methods first run a count(*) query, skip the detail query when it returns
 * 0, and build their SQL by string concatenation from date, truck, driver or run filters. When a
 * run has no finish odometer, the list queries take the highest probegkamionsh reading instead,
 * per run or, in the summaries, per truck, and payments multiply that distance by the per-unit
 * rate cenanakmmiprobeg.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Loads one course row by id, turns stored ids into display text and builds the table of all
 * courses.
 */
public class DBkursById {

    /**
     * Column list used both as the select list in the constructor and as the source of elements,
     * so a column's position in this string is also its index in result and the index getCol
     * expects; kurs_ID is index 0, startodo 1, finishodo 2 and kurstip_ID 3. Adding, removing or
     * reordering an entry shifts every later index that callers pass to getCol. The last two
     * entries are the postal codes of the start and finish cities, joined under the aliases gr1
     * and gr2 in the constructor's query.
     */
    private String elementsc = "kurs_ID, startodo, finishodo, kurstip_ID, adresdostavka_ID, krajnadatachasdostavka, dokumentbillofladingnomer, drugdokumentnomer, tiptovar_ID, hladilen, hladilentemperaturakargo, proverkatempchasavmin, startadres_ID, startgrad_ID, startdyrjava_ID, finishadres_ID, finishgrad_ID, finishdyrjava_ID, izprashtach_ID, poluchatel_ID, billtofirma_ID, karierfirma_ID, startdatachas, finishdatachas, shofior_ID, kamion_ID, remarke1_ID, remarke2_ID, odoremarke1start, odoremarke1finish, odoremarke2start, odoremarke2finish, kursstatus, odometric_ID, valuta_ID, kamionnetoteglo, kamionbrutoteglo, remarke1netoteglo, remarke1brutoteglo, remarke2netoteglo, remarke2brutoteglo, cargonetoteglo, cargobrutoteglo, obemmetric_ID, kolichkamotokarproveren, nalichnasuma, cenanakmmiprobeg, specialniinstrukcii, kamionpechatnomer, remarke1pechatnomer, remarke2pechatnomer, tovarkomentar, finishkomentar, startshtat_ID, finishshtat_ID, tempfc, codtype, codamount, codvaluta_ID , gr1.pkod as spkod, gr2.pkod as fpkod";
    /**
     * Splitting on commas keeps the blanks around each name, so entries start as " startodo" or
     * "codvaluta_ID " until the constructor trims them in place. getCol compares against these
     * entries, so it sees the trimmed and renamed names only after a constructor call with a
     * positive id.
     */
    private String[] elements = elementsc.split(",");
    /**
     * Text values of the loaded row, parallel to elements. It stays null when the constructor gets
     * an id of 0 or less, when the kurs table is empty or when the row cursor is null, and it
     * holds only nulls when the table has rows but none with the requested id.
     */
    private String[] result = null;
    /**
     * Null test applied before values are parsed, formatted or appended throughout the class; what
     * it accepts is decided by IsNotNull.
     */
    private IsNotNull nl = new IsNotNull();
    /**
     * Kept for ProDb access, string and array resources, and for the lookup objects that getCol
     * creates on every call.
     */
    private Context context;
    /**
     * Date formatter used for start times, finish times and month labels; showSumRunsAll and both
     * data-total methods replace it with a fresh instance, which later calls on the same object
     * then use.
     */
    private TimeDateforms ff;
    private LFormat df;

    /**
     * Loads the run with kurs_ID id_c into result. The table-wide count only decides whether to
     * query at all; it does not check that id_c exists, so an absent id leaves result as an array
     * of nulls. With id_c of 0 or less nothing is queried, elements stay untrimmed and result
     * stays null, so getCol may only be used after loading a positive id.
     */
    public DBkursById(Context ct, int id_c) {
        context = ct;
        // Both formatters are created before the id test, so the object is usable for the list
        // methods even when it was built with id 0.
        ff = new TimeDateforms(context);
        df = new LFormat();

        if (id_c > 0) {

            // test is the same array object as elements, not a copy, so the trimming and renaming
            // below change elements itself; that is what lets getCol later match names such as
            // "kurstip_ID" or "spkod".
            String[] test = elements;

            // column names as the cursor reports them (aliases instead of "x as y")
            for (int i = 0; i < test.length; i++) {

                // Trimming turns " startodo" into "startodo"; getColumnIndex looks names up
                // exactly, so an entry with a blank left on it would not be found in the cursor.
                test[i] = test[i].trim();

                // The whole expression "gr1.pkod as spkod" is not a column name the cursor knows;
                // only its alias is, so the entry must be replaced by the alias before the read
                // loop, and fpkod gets the same treatment below.
                if (test[i].equals("gr1.pkod as spkod")) {
                    test[i] = "spkod";
                }

                if (test[i].equals("gr2.pkod as fpkod")) {
                    test[i] = "fpkod";
                }

            }
            // count stays 0 when the count cursor is null or empty, and 0 makes the constructor
            // skip the row query entirely.
            int count = 0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            // Counts every kurs row, not only id_c; a result of 0 means the database holds no runs
            // at all.
            String sqlcheck = "select count(*) as broj from kurs;";

            // selectdb gets the null cursor variable and returns the cursor to use; every result
            // is checked for null before it is read.
            c = db.selectdb(sqlcheck, c);

            if (c != null) {

                if (c.moveToFirst()) {
                    // The count is read by the alias broj given to count(*) in the query text.
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                // The count cursor is closed before the row cursor is opened, so at most one
                // cursor is open at a time.
                c.close();
            }

            if (count != 0) {
                // The select reuses elementsc verbatim, so its column order matches elements and
                // result. gr1 and gr2 are the start and finish cities, joined only for their
                // postal codes. id_c is an int, so its decimal text goes straight into the WHERE
                // clause; no row matches when the id is absent.
                String sql = "Select " + elementsc + " from kurs  left join grad as gr1 on gr1.grad_ID=startgrad_ID left join grad as gr2 on gr2.grad_ID=finishgrad_ID where kurs_ID=" + id_c + ";";
                d = db.selectdb(sql, d);

                if (d != null) {
                    // The array is allocated before moveToFirst, so an id missing from a non-empty
                    // table yields an array of nulls rather than a null field.
                    result = new String[test.length];

                    if (d.moveToFirst()) {

                        // Only the first row is read; kurs_ID is compared for equality, so a
                        // second row would have to share the same id.
                        for (int i = 0; i < test.length; i++) {

                            // Each value is fetched by name; getString returns numbers as their
                            // text, which is why getCol turns stored ids back into ints with
                            // Integer.parseInt.
                            result[i] = d.getString(d.getColumnIndex(test[i]));
                        }

                    }
                    // The row cursor is closed whether or not a row was found.
                    d.close();
                }
            }
            // The database is released on every path that opened it, including when either cursor
            // came back null.
            db.close();
        }

    }

    /**
     * Returns display text for index a of the loaded row. Postal-code aliases come back unchanged,
     * plain columns come back as stored or null, and foreign-key columns are parsed as ints and
     * passed to a lookup class whose ime() supplies the name. Example: kurstip_ID sits at index 3;
     * if it holds "2", the result is new DBgetKurstipById(context, 2).ime(). Each call builds a
     * fresh lookup object. An index outside 0 to elements.length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getCol(int a) {
        String s;

        // Postal codes are returned as read, without the nl.notNull test the final branch applies
        // to other plain columns.
        if (elements[a].equals("spkod")) {
            s = result[a];
        } else if (elements[a].equals("fpkod")) {
            s = result[a];
        } else if (elements[a].equals("skypeime") || elements[a].equals("skypeime_ID") || elements[a].equals("firmaskypeime_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetSkypeimeById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("kurstip_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetKurstipById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("tiptovar_ID")) {
            // The cargo type id of the run resolves to the cargo type name.
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetTiptovarById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("razhodformat_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetRazhodformatById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("nalqganemetrics_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetNalqganemetricById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("teglometric_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetTeglometricById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("dyljinametric_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetDyljinametricById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("obemmetric_ID")) {
            // The volume unit id resolves to the unit name through its own lookup class.
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetObemmetricById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("gorivotip_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetGorivotipById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("cvqtkamion_ID") || elements[a].equals("cvqt_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetCvqtById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("modelkamion_ID") || elements[a].equals("model_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetModelById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("markakamion_ID") || elements[a].equals("marka_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetMarkaById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("website_ID") || elements[a].equals("firmawebsite_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetWebsiteById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("fax_ID") || elements[a].equals("firmafax_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetFaxById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("email_ID") || elements[a].equals("firmaemail_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetEmailById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("grad_ID") || elements[a].equals("firmagrad_ID") || elements[a].equals("startgrad_ID") || elements[a].equals("finishgrad_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetGradById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("telnom_ID") || elements[a].equals("telnom2_ID") || elements[a].equals("telnomincident_ID")
                || elements[a].equals("firmatelnom_ID") || elements[a].equals("firmatelnom2_ID") || elements[a].equals("firmatelnomincident_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetTelnomById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("adres_ID") || elements[a].equals("firmaadres_ID") || elements[a].equals("startadres_ID") || elements[a].equals("finishadres_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetAdresById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("shtat_ID") || elements[a].equals("regnomshtat_ID") || elements[a].equals("firmashtat_ID") || elements[a].equals("startshtat_ID") || elements[a].equals("finishshtat_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetShtatById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("organred_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetOrganredById(context, id).ime();
            } else {
                s = null;
            }

        } else if ((elements[a].equals("dyrjava_ID")) || (elements[a].equals("firmadyrjava_ID")) || (elements[a].equals("startdyrjava_ID")) || (elements[a].equals("finishdyrjava_ID"))) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetDyrjavaById(context, id).ime();
            } else {
                s = null;
            }

        } else if ((elements[a].equals("valuta_ID")) || (elements[a].equals("codvaluta_ID"))) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetValutaById(context, id).ime();
            } else {
                s = null;
            }
        } else if (elements[a].equals("tiptovar_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetTiptovarById(context, id).ime();
            } else {
                s = null;
            }

        } else if (elements[a].equals("odometric_ID")) {
            if (nl.notNull(result[a])) {
                int id = Integer.parseInt(result[a]);
                s = new DBgetOdometricById(context, id).ime();
            } else {
                s = null;
            }

        } else {

            if (nl.notNull(result[a])) {
                s = result[a];
            } else {
                s = null;
            }

        }

        // s is assigned on every branch, either text or null.
        return s;
    }

    /**
     * Returns every run as twenty parallel arrays, all[field][run], newest start first, or null
     * when the table is empty or the cursor is null. Fields 0 to 11 hold the id, type name,
     * document numbers, states, addresses, cities and countries; 12 is the formatted start time;
     * 13 to 16 hold driver name, truck plate, driver id and truck id; 17 to 19 hold ready-made
     * distance, rate and total text. The arrays are sized by the table count, so the joined select
     * is expected to return one row per kurs row.
     */
    public String[][] all() {

        String[][] all = null;
        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        // This gate counts the whole table; the select below has no WHERE clause, so both refer to
        // the same set of runs.
        String sqlcheck = "select count(*) as broj from kurs;";

        c = db.selectdb(sqlcheck, c);

        if (c != null) {

            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) {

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
            // An unfinished run has no finishodo, so distance falls back to the highest kilometri
            // logged in probegkamionsh for this run: with startodo 1000 and readings up to 1250
            // the value is 250. With neither a finish odometer nor any reading the subtraction
            // involves NULL and the distance is NULL.
            sb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            sb.append("k.shofior_ID as shofiorid, ");
            sb.append("k.kamion_ID as kamionID, ");
            sb.append("odo.odometric as odomet, ");
            // ifnull makes a missing rate 0, so the rate column is a number for every row; round
            // keeps two decimals, turning 1.257 into 1.26.
            sb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
            // total multiplies the rounded rate by the same distance expression: a rate of 1.26
            // over 400 units gives 504.0. It is NULL exactly when the distance is NULL.
            sb.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
            sb.append("val.valuta as valuta, ");
            // First and last name joined by a space; SQLite's || yields NULL when either part is
            // NULL.
            sb.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            sb.append("kam.regnomer as regnom ");
            sb.append("from kurs as k ");
            // The truck is joined twice, unaliased for its odometer unit and as kam for its plate;
            // both match the run's kamion_ID through USING.
            sb.append("left join kamion using(kamion_ID) left join odometrics as odo on kamion.odometric_ID=odo.odometric_ID ");
            sb.append("left join kurstip as kt using(kurstip_ID) ");
            sb.append("left join valuta as val using(valuta_ID) ");
            // States, addresses, cities and countries are each joined twice under different
            // aliases, once for the start and once for the finish place.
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
            // DateTime() reads the stored text as a time value, so runs sort by the moment they
            // started; DESC puts the newest first.
            sb.append(" order by DateTime(startdatachas) DESC;");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {

                // The dimensions are fields by runs, the reverse of a usual row table; callers
                // read all[f][i] for field f of the i-th run.
                all = new String[20][count];
                int i = 0;
                // With no rows from the select the arrays stay allocated but full of nulls.
                if (d.moveToFirst()) {

                    do {
                        all[0][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        all[1][i] = d.getString(d.getColumnIndex("kurstip"));
                        all[2][i] = d.getString(d.getColumnIndex("dokumentbillofladingnomer"));
                        all[3][i] = d.getString(d.getColumnIndex("drugdokumentnomer"));
                        all[4][i] = d.getString(d.getColumnIndex("startshtat"));
                        all[5][i] = d.getString(d.getColumnIndex("finishshtat"));
                        all[6][i] = d.getString(d.getColumnIndex("startadres"));
                        all[7][i] = d.getString(d.getColumnIndex("startgrad"));
                        all[8][i] = d.getString(d.getColumnIndex("startdyrjava"));
                        all[9][i] = d.getString(d.getColumnIndex("finishadres"));
                        all[10][i] = d.getString(d.getColumnIndex("finishgrad"));
                        all[11][i] = d.getString(d.getColumnIndex("finishdyrjava"));
                        all[12][i] = d.getString(d.getColumnIndex("startdatachas"));
                        // Only a present start time goes through ff.datachas; a null stays null.
                        if (nl.notNull(all[12][i])) {
                            all[12][i] = ff.datachas(all[12][i]);
                        }

                        all[13][i] = d.getString(d.getColumnIndex("shofiorime"));
                        all[14][i] = d.getString(d.getColumnIndex("regnom"));
                        all[15][i] = d.getString(d.getColumnIndex("shofiorid"));
                        all[16][i] = d.getString(d.getColumnIndex("kamionID"));
                        // Distance text is the formatted number, a space and the unit name of the
                        // run's truck, for example 250 with the unit km gives the formatkmmi text
                        // of 250 followed by " km".
                        all[17][i] = df.formatkmmi(d.getString(d.getColumnIndex("distance"))) + " " + d.getString(d.getColumnIndex("odomet"));

                        // The rate text is built only when the rate passes nl.notNull, leaving
                        // all[18][i] null otherwise; it reads amount, currency, a slash and the
                        // unit, such as "1.26 EUR / km".
                        String rate = d.getString(d.getColumnIndex("rate"));
                        if (nl.notNull(rate)) {
                            all[18][i] = df.formatdigit(rate) + " " + d.getString(d.getColumnIndex("valuta")) + " / " + d.getString(d.getColumnIndex("odomet"));
                        }

                        // The total text is built for every row; it joins the formatted total and
                        // the run currency.
                        all[19][i] = df.formatdigit(d.getString(d.getColumnIndex("total"))) + " " + d.getString(d.getColumnIndex("valuta"));
                        // i advances once per cursor row, so row i of the cursor fills index i of
                        // all twenty arrays.
                        i++;
                    } while (d.moveToNext());
                }
                d.close();

            }

        }

        // The database is closed after the cursors on every path, including an empty table.
        db.close();
        return all;
    }

    /**
     * Returns the runs matching the filters as a display list: [0] run ids, [1] one multi-line
     * summary per run at the same index, and [2][0] the localized found text with the count. The
     * dates bound the start date of a run; location 1 filters by truck id and 2 by driver id, each
     * only when orderidfind is positive. foundby picks the sort column (0 start time, 1 distance,
     * 2 rate, 3 total) and orderbywhith the direction (0 ascending, 1 descending). Returns null
     * when nothing matches or the cursor is null.
     */
    public String[][] allRunsShow(String startDate, String finishDate, int what, int typefindindex,
                                  int location, int orderidfind, int foundby, int orderbywhith) {
        String[][] returned = null;
        String[][] allruns = null;

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        // sbb holds the count query; the detail query in sb repeats its filter logic.
        StringBuilder sbb = new StringBuilder();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date();
        String nowdate = dateformat.format(date);

        sbb.append("select count(*) as broj from kurs ");
        // Java's && binds tighter than ||, so WHERE is opened when a start date or finish date is
        // given, or when location and orderidfind are both positive.
        if ((nl.notNull(startDate)) || (nl.notNull(finishDate)) || (location > 0) && (orderidfind > 0)) {
            sbb.append(" WHERE ");
        }
        if (nl.notNull(startDate)) {
            sbb.append(" Date(startdatachas)>=Date('");
            // Doubling single quotes keeps the caller's date text inside the quoted SQL literal.
            // Date() reduces both sides to a day, so a run starting late on the bound day still
            // matches.
            sbb.append(startDate.replace("'", "''"));
            sbb.append("') ");
        }
        if (nl.notNull(finishDate)) {
            // AND is needed only when the start-date condition already precedes this one.
            if (nl.notNull(startDate)) {
                sbb.append(" AND ");
            }
            // The finish-date bound tests startdatachas, as the select below does.
            sbb.append(" Date(startdatachas)<=Date('");
            sbb.append(finishDate.replace("'", "''"));
            sbb.append("') ");
        }
        // A joining AND is written only when a date condition precedes the truck or driver test;
        // without dates the id test follows WHERE directly.
        if ((((location == 1) || (location == 2)) && (orderidfind > 0)) && ((nl.notNull(startDate)) || (nl.notNull(finishDate)))) {
            sbb.append(" AND ");
        }
        if (orderidfind > 0) {
            if (location == 1) {
                // The count query reads kurs alone, so the plain kamion_ID and shofior_ID refer to
                // kurs columns.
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

        // String.valueOf on a StringBuilder gives the same text as toString().
        c = db.selectdb(String.valueOf(sbb), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // A count of 0 skips the detail query and the method returns null. Otherwise count sets
        // the size of every result array, so a change to the filters has to be made in both
        // queries to keep the sizes in step with the rows.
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
            // Same distance fallback as in all(): the finish reading, or else the highest logged
            // reading of this run, minus the start reading.
            sb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            sb.append("k.shofior_ID as shofiorid, ");
            sb.append("k.kamion_ID as kamionID, ");
            sb.append("odo.odometric as odomet, ");
            sb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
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

            // The WHERE rules repeat the count query's.
            if ((nl.notNull(startDate)) || (nl.notNull(finishDate)) || (location > 0) && (orderidfind > 0)) {
                sb.append(" WHERE ");
            }
            // The start-date bound is built exactly as in the count query, including the quote
            // doubling.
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
                    // Here the ids are qualified with k because the select also joins kamion and
                    // shofior, whose tables carry the same id columns.
                    sb.append(" k.kamion_ID=");
                    sb.append(orderidfind);
                    sb.append(" ");
                } else if (location == 2) {
                    sb.append(" k.shofior_ID=");
                    sb.append(orderidfind);
                    sb.append(" ");
                }
            }

            // Sorting uses the select's aliases; distance, rate and total are computed columns, so
            // the list is ordered by the same values the summaries show.
            if (foundby == 0) {
                sb.append(" ORDER BY DateTime(startdatachas) ");
            } else if (foundby == 1) {
                sb.append(" ORDER BY distance ");
            } else if (foundby == 2) {
                sb.append(" ORDER BY rate ");
            } else if (foundby == 3) {
                sb.append(" ORDER BY total ");
            }

            // The direction is appended separately from the sort column, so the two choices
            // combine freely, e.g. foundby 3 with orderbywhith 1 lists the highest totals first.
            if (orderbywhith == 0) {
                sb.append(" ASC ");
            } else if (orderbywhith == 1) {
                sb.append(" DESC ");
            }

            sb.append(";");
            d = db.selectdb(String.valueOf(sb), d);
            if (d != null) {
                StringBuilder sb2 = new StringBuilder();
                // The localized words are fetched once before the loop and reused for every row.
                String to = context.getString(R.string.to);
                String from = context.getString(R.string.from);
                String bol = context.getString(R.string.bol).toUpperCase();
                String pro = context.getString(R.string.pronumber).toUpperCase();
                String truck = context.getString(R.string.truck).toUpperCase();
                String driver = context.getString(R.string.driver).toUpperCase();

                // Array.newInstance with {20, count} creates a String[20][count], the same shape
                // all() returns; here it only holds the fields used to build each summary.
                int[] is = {20, count};
                allruns = (String[][]) Array.newInstance(String.class, is);
                // ids and summaries get arrays of equal length, so index i of [0] and [1] describe
                // the same run, plus a one-element [2] for the header.
                returned = new String[][]{new String[count], new String[count]
                        , new String[1]};

                // The count goes through formatkmmi like other counts; for 12 matches the header
                // is the found word, a space and the formatted 12.
                returned[2][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(count));

                if (d.moveToFirst()) {
                    do {
                        // The id goes both to the returned list and to the field array the summary
                        // is built from.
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
                        if (nl.notNull(allruns[12][cou])) {
                            // The start time is shown in the form ff.datachas produces; a null
                            // start time stays null.
                            allruns[12][cou] = ff.datachas(allruns[12][cou]);
                        }
                        allruns[13][cou] = d.getString(d.getColumnIndex("shofiorime"));
                        allruns[14][cou] = d.getString(d.getColumnIndex("regnom"));
                        allruns[15][cou] = d.getString(d.getColumnIndex("shofiorid"));
                        allruns[16][cou] = d.getString(d.getColumnIndex("kamionID"));

                        // The distance field joins the formatted distance with the truck's unit
                        // name.
                        allruns[17][cou] = df.formatkmmi(d.getString(d.getColumnIndex("distance"))) + " " + d.getString(d.getColumnIndex("odomet"));

                        String ch = d.getString(d.getColumnIndex("rate"));
                        if (nl.notNull(ch)) {
                            // The rate text is only built for a rate that passes nl.notNull; the
                            // summary below shows it in parentheses only in that case.
                            allruns[18][cou] = df.formatdigit(ch) + " " +
                                    d.getString(d.getColumnIndex("valuta")) + " / " + d.getString(d.getColumnIndex("odomet"));
                        }

                        allruns[19][cou] = df.formatdigit(d.getString(d.getColumnIndex("total"))) + " " + d.getString(d.getColumnIndex("valuta"));
                        // The summary is built line by line: id and start place, destination,
                        // distance with rate, driver, truck, optional BOL and PRO numbers, run
                        // type with total, and start time. For run 12 starting in city B, state S,
                        // country C without an address, the first line reads "12. " plus the from
                        // word and " B, S, C".
                        sb2.append(allruns[0][cou]);
                        sb2.append(". ");
                        sb2.append(from);
                        sb2.append(" ");
                        if (nl.notNull(allruns[6][cou])) {
                            sb2.append(allruns[6][cou]);
                        }
                        // The comma before the city is written only when an address precedes it,
                        // so a run without a start address begins its place with the city.
                        if (nl.notNull(allruns[6][cou])) {
                            sb2.append(", ");
                            sb2.append(allruns[7][cou]);
                        } else {
                            sb2.append(allruns[7][cou]);
                        }
                        // The state is optional and adds its comma only when present; the country
                        // always follows after a comma.
                        if (nl.notNull(allruns[4][cou])) {
                            sb2.append(", ");
                            sb2.append(allruns[4][cou]);
                        }
                        sb2.append(", ");
                        sb2.append(allruns[8][cou]);
                        sb2.append("\n");
                        // The destination line follows the same pattern as the start line, using
                        // the finish address, city, state and country.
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

                        // The distance line shows the rate in parentheses only when a rate text
                        // was built for this run.
                        sb2.append(allruns[17][cou]);
                        if (nl.notNull(allruns[18][cou])) {
                            sb2.append(" (");
                            sb2.append(allruns[18][cou]);
                            sb2.append(")");
                        }
                        sb2.append("\n");
                        // Driver name and truck plate each get their own line after the
                        // upper-cased driver and truck words.
                        sb2.append(driver);
                        sb2.append(" ");
                        sb2.append(allruns[13][cou]);
                        sb2.append("\n");
                        sb2.append(truck);
                        sb2.append(" ");
                        sb2.append(allruns[14][cou]);
                        sb2.append("\n");
                        // Document numbers are skipped entirely when absent, so the summary has no
                        // empty BOL or PRO line.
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
                        // The run type is followed by the total in parentheses, then the start
                        // time on the last line without a trailing newline.
                        sb2.append(allruns[1][cou]);

                        sb2.append(" (");
                        sb2.append(allruns[19][cou]);
                        sb2.append(")");
                        sb2.append("\n");

                        sb2.append(allruns[12][cou]);

                        // The summary lands in [1] at the same index as the id in [0].
                        returned[1][cou] = sb2.toString();
                        sb2.delete(0, sb.length());

                        cou++;
                    } while (d.moveToNext());
                }

                d.close();
            }
        }
        // The database is closed on every path, whether or not the count passed.
        db.close();
        return (returned);
    }

    /**
     * Returns a 2x27 table for one run: row 0 holds upper-cased labels in a fixed order and row 1
     * the formatted values at the same indexes. Labels are filled even when the run or the table
     * is missing, and every value then stays null. Values cover start, destination and delivery
     * places, run type, status, instructions, dates and duration, distance, driver, truck and
     * trailers with their odometers, delivery deadline, forklift check, finish comment, and the
     * run's currency, fuel type, distance unit and edit time.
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

        // The gate counts the whole table, so a runid that does not exist still passes it and
        // simply yields no row.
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
            // adr3, gr3 and dy3 belong to the delivery address of the run, separate from the start
            // and finish places.
            sqlkurs.append("adr3.adres as dostadres, ");

            sqlkurs.append("gr.grad as startgrad, ");
            sqlkurs.append("gr3.grad as dostgrad, ");
            // Postal codes come from the city rows, for the start, delivery and finish cities
            // alike.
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
            // The probegkamionsh fallback is filtered on runid, the same run the WHERE clause
            // selects.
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
            // The truck is joined three times: as kamkk for the odometer unit, unaliased for the
            // fuel type and as kam for the plate; each matches the run's kamion_ID.
            sqlkurs.append(
                    "left join kamion as kamkk using(kamion_ID) " + "left join odometrics as odo on kamkk.odometric_ID=odo.odometric_ID ");
            // Each trailer is joined once here for its odometer unit (rem1odo, rem2odo) and again
            // below as rem and rem2 for its registration number.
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
            // The delivery address row is joined three times through USING(adresdostavka_ID), once
            // each for its address, its city and its country.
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
            // runid is an int, so the WHERE clause matches only rows whose kurs_ID equals it.
            sqlkurs.append(" WHERE k.kurs_ID=" + runid + ";");
            d = db.selectdb(sqlkurs.toString(), d);
            if (d != null) {
                // retrieve data to String[][] allInfo.
                StringBuilder stringbuildstart = new StringBuilder();
                StringBuilder stringbuildfinish = new StringBuilder();
                StringBuilder stringbuilddeljvery = new StringBuilder();
                // The loop ends with break, so it reads only the first row; if moveToFirst fails
                // the body never runs and the values stay null.
                while (d.moveToFirst()) {
                    // data for start address.
                    String startad = d.getString(d.getColumnIndex("startadres"));
                    String startgr = d.getString(d.getColumnIndex("startgrad"));
                    String startpkod = d.getString(d.getColumnIndex("startpkod"));
                    String startsht = d.getString(d.getColumnIndex("startshtat"));
                    String startdy = d.getString(d.getColumnIndex("startdyrjava"));

                    // Start place layout: address line, then city with optional state and postal
                    // code, then the country on its own line. Address A, city C, no state, postal
                    // code P and country N give "A\nC, P\nN"; with state S the middle line is "C,
                    // S P".
                    if (nl.notNull(startad)) {
                        stringbuildstart.append(startad);
                    }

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

                    // The postal code follows the state with a space, or the city with a comma
                    // when there is no state.
                    if (nl.notNull(startpkod)) {
                        if (nl.notNull(startsht)) {
                            stringbuildstart.append(" ");
                            stringbuildstart.append(startpkod);
                        } else if (!nl.notNull(startsht)) {
                            stringbuildstart.append(", ");
                            stringbuildstart.append(startpkod);
                        }
                    }

                    // The country always closes the text on its own line.
                    stringbuildstart.append("\n");
                    stringbuildstart.append(startdy);

                    allInfo[1][0] = stringbuildstart.toString();

                    // data for finish address
                    String finishad = d.getString(d.getColumnIndex("finishadres"));
                    String finishgr = d.getString(d.getColumnIndex("finishgrad"));
                    String finishpkod = d.getString(d.getColumnIndex("finishpkod"));
                    String finishsht = d.getString(d.getColumnIndex("finishshtat"));
                    String finishdy = d.getString(d.getColumnIndex("finishdyrjava"));

                    // The finish place follows the same layout as the start place, built in its
                    // own builder.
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

                    // The delivery text differs from the start and finish layout: it has no state,
                    // the postal code always follows with a space, and the country moves to a new
                    // line only when something precedes it. Address A, city C, postal code P and
                    // country N give "A\nC P\nN".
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

                    if (nl.notNull(deldy)) {
                        if (nl.notNull(delad) || nl.notNull(delgr) || nl.notNull(delpkod)) {
                            stringbuilddeljvery.append("\n");
                            stringbuilddeljvery.append(deldy);
                        } else {
                            stringbuilddeljvery.append(deldy);
                        }
                    }
                    // [1][1] is assigned the same finish text a second time; the delivery text
                    // goes only to [19].
                    allInfo[1][1] = stringbuildfinish.toString();

                    stringbuilddeljvery.trimToSize();

                    if (stringbuilddeljvery.length() > 0) {
                        allInfo[1][19] = stringbuilddeljvery.toString();
                    }

                    // The run type is shown by its name from the kurstip join.
                    allInfo[1][2] = d.getString(d.getColumnIndex("kurstip"));
                    allInfo[1][3] = d.getString(d.getColumnIndex("Status"));
                    // A stored status "1" shows the active text and "0" the finished text; any
                    // other value is shown as stored.
                    if (nl.notNull(allInfo[1][3])) {
                        if (allInfo[1][3].equals("1")) {
                            allInfo[1][3] = context.getString(R.string.active);
                        } else if (allInfo[1][3].equals("0")) {
                            allInfo[1][3] = context.getString(R.string.finished);
                        }
                    }
                    // Special instructions are free text and shown as stored.
                    allInfo[1][4] = d.getString(d.getColumnIndex("specialniinstrukcii"));
                    allInfo[1][5] = d.getString(d.getColumnIndex("startdatachas"));
                    if (nl.notNull(allInfo[1][5])) {
                        allInfo[1][5] = ff.datachas(allInfo[1][5]);
                    }
                    // A missing finish time is shown as the active text, so an open run reads as
                    // ongoing.
                    allInfo[1][6] = d.getString(d.getColumnIndex("finishdatachas"));
                    if (nl.notNull(allInfo[1][6])) {
                        allInfo[1][6] = ff.datachas(allInfo[1][6]);
                    } else {
                        allInfo[1][6] = context.getString(R.string.active);
                    }

                    // duration calculation
                    int dayss;
                    // Duration in whole days: the millisecond difference is divided by 86,400,000
                    // and truncated by the int cast. A run that ended 50 hours after it started
                    // gives 2.08, shown as 2 with the plural word; 30 hours gives 1 with the
                    // singular; 20 hours gives 0, again with the plural.
                    String days = null;
                    String stdate = d.getString(d.getColumnIndex("startdatachas"));
                    String fidate = d.getString(d.getColumnIndex("finishdatachas"));
                    // The pattern expects stored times as year-month-day hour:minute:second text.
                    SimpleDateFormat dfr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    java.util.Date importd = new java.util.Date();
                    java.util.Date importd2 = new java.util.Date();
                    // A parse failure is only printed; the affected date keeps its initial value,
                    // the current time, so an open run then shows 0 days.
                    try {
                        importd = dfr.parse(stdate);
                        if (nl.notNull(fidate)) {
                            importd2 = dfr.parse(fidate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A finished run is measured from start to finish, an open run from start to
                    // the current time.
                    if (nl.notNull(stdate) && nl.notNull(fidate)) {
                        dayss = (int) ((importd2.getTime() - importd.getTime()) / (24 * 60 * 60 * 1000.0));
                        if (dayss == 0) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.days);
                        } else if (dayss == 1) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.day);
                        }
                        // A negative difference, from a finish before the start, matches no
                        // branch, so days stays null and [7] is left empty.
                        if (dayss > 1) {
                            days = df.formatkmmi(String.valueOf(dayss)) + " " + context.getString(R.string.days);
                        }
                    } else if (nl.notNull(stdate) && !nl.notNull(fidate)) {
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
                    // A present distance gets the truck's unit appended; a NULL distance stays
                    // null.
                    if (nl.notNull(allInfo[1][8])) {
                        allInfo[1][8] = df.formatkmmi(allInfo[1][8]) + " " + d.getString(d.getColumnIndex("odomet"));
                    }

                    // shofiorime
                    allInfo[1][9] = d.getString(d.getColumnIndex("shofiorime"));

                    // kamionima
                    allInfo[1][10] = d.getString(d.getColumnIndex("regnom"));

                    // kamstartodo and odometric unit
                    allInfo[1][11] = d.getString(d.getColumnIndex("kamstartodo"));
                    // Truck odometer readings use the truck's unit, like the distance.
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
                    // Trailer odometer readings carry the unit of the trailer's own odometric row,
                    // read as rem1odom and rem2odom, not the truck's unit.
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
                    // The delivery deadline is reformatted like the other timestamps when present.
                    if (nl.notNull(allInfo[1][20])) {
                        allInfo[1][20] = ff.datachas(allInfo[1][20]);
                    }

                    // whether the cart/forklift was checked
                    allInfo[1][21] = d.getString(d.getColumnIndex("kolichkamotokarproveren"));
                    // The yesno array maps a stored "0" to its first entry and "1" to its second;
                    // other stored values are shown as they are.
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
                    // The fuel type comes from the truck joined for gorivotip, not from the run
                    // itself.
                    allInfo[1][24] = d.getString(d.getColumnIndex("gorivotip"));
                    // [25] repeats the unit name that the distance and odometer texts already use.
                    allInfo[1][25] = d.getString(d.getColumnIndex("odomet"));
                    allInfo[1][26] = d.getString(d.getColumnIndex("editeddate"));

                    if (nl.notNull(allInfo[1][26])) {
                        // The edit time is reformatted like the other timestamps when present.
                        allInfo[1][26] = ff.datachas(allInfo[1][26]);
                    }
                    break;
                }
                d.close();
            }
        }
        db.close();
        // allInfo is returned on every path, with labels set and values left null when nothing was
        // found.
        return allInfo;
    }

    /**
     * Returns a 2x6 label/value table with the run's BOL and PRO numbers and the names of the
     * shipper, consignee, bill-to and carrier firms. All four names come from the one firma table,
     * joined under different aliases by the run's izprashtach_ID, poluchatel_ID, billtofirma_ID
     * and karierfirma_ID, so a missing firm leaves only its own value null.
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


        // The same whole-table gate as the other detail methods; a missing runid still passes it
        // and yields no row.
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
            StringBuilder sqlkontrakt = new StringBuilder();
            // Values are read by alias, so the order of carrier and billto in the select does not
            // affect their positions in the table.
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
                // The same single-pass loop as in showRunInfo: break after the first row.
                while (d.moveToFirst()) {
                    kontrakt[1][0] = d.getString(d.getColumnIndex("bol"));
                    kontrakt[1][1] = d.getString(d.getColumnIndex("pro"));
                    kontrakt[1][2] = d.getString(d.getColumnIndex("shipper"));
                    kontrakt[1][3] = d.getString(d.getColumnIndex("consignee"));
                    kontrakt[1][4] = d.getString(d.getColumnIndex("billto"));
                    kontrakt[1][5] = d.getString(d.getColumnIndex("carrier"));
                    break;
                }
                d.close();
            }
        }
        db.close();
        // The labels are returned even when no values were found.
        return kontrakt;
    }

    /**
     * Builds two-row tables for one kurs row: row 0 holds fixed upper-cased labels and row 1 the
     * matching values, with the same index in both rows.
     */
    // Upper-cased labels (row 0) and formatted values (row 1) for a run's cargo details
    public String[][] showRunCargo(int runid){
        // Sixteen slots, all labels filled before any query, so a missing run still yields labels
        // with null values.
        String[][] alls=new String[2][16];

        alls[0][0]=context.getString(R.string.loadtype).toUpperCase();
        alls[0][1]=context.getString(R.string.refrigeratedcargo).toUpperCase();
        alls[0][2]=context.getString(R.string.temperature).toUpperCase();
        alls[0][3]=context.getString(R.string.temperaturecontrolevery).toUpperCase();
        alls[0][4]=context.getString(R.string.cargonetweight).toUpperCase();
        alls[0][5]=context.getString(R.string.cargogrossweight).toUpperCase();
        alls[0][6]=context.getString(R.string.cargocomment).toUpperCase();
        alls[0][7]=context.getString(R.string.trucknetweight).toUpperCase();
        alls[0][8]=context.getString(R.string.truckgrossweight).toUpperCase();
        alls[0][9]=context.getString(R.string.trailer1netweight).toUpperCase();
        alls[0][10]=context.getString(R.string.trailer1grossweight).toUpperCase();
        alls[0][11]=context.getString(R.string.trailer2netweight).toUpperCase();
        alls[0][12]=context.getString(R.string.trailer2grossweight).toUpperCase();
        alls[0][13]=context.getString(R.string.trucksealnumber).toUpperCase();
        alls[0][14]=context.getString(R.string.trailer1sealnumber).toUpperCase();
        alls[0][15]=context.getString(R.string.trailer2sealnumber).toUpperCase();



        int count=0;
        ProDb db=new ProDb(context);
        Cursor c=null;
        Cursor k=null;
        // As elsewhere the gate counts the whole table, so a missing runid passes it and just
        // produces no row.
        String sqlcheck="select count(*) as broj from kurs;";
        c=db.selectdb(sqlcheck,c);
        if (c!=null) {
            if (c.moveToFirst()) {
                count = Integer.valueOf(c.getInt(c.getColumnIndex("broj")));

            }
            c.close();
        }

        if (count!=0){
            // The weight unit comes from teglometric joined through the run's truck; the cargo
            // type name comes from tiptovar. The temperature is rounded to two decimals, and
            // tempfc is read so it can be appended after it. Values are read by their aliases,
            // e.g. re1gros for the first trailer's gross weight.
            k=db.selectdb("Select  " +
                    " tt.tiptovar as tip," +
                    " k.hladilen as refrigerated," +
                    " round(k.hladilentemperaturakargo,2) as temp," +
                    " k.tempfc as tempfc," +
                    " k.proverkatempchasavmin as provvseki," +
                    " k.cargonetoteglo as cargoneto," +
                    " k.cargobrutoteglo as cargogros," +
                    " k.tovarkomentar as cargocomment," +
                    " k.kamionnetoteglo as trucknet," +
                    " k.kamionbrutoteglo as truckgros," +
                    " k.remarke1netoteglo as rem1net," +
                    " k.remarke1brutoteglo as re1gros," +
                    " k.remarke2netoteglo as rem2net," +
                    " k.remarke2brutoteglo as rem2gros," +
                    " k.kamionpechatnomer as trucksealn," +
                    " k.remarke1pechatnomer as rem1sealn," +
                    " k.remarke2pechatnomer as rem2sealn," +
                    " teg.teglometric as teglokglb " +
                    " from kurs as k " +
                    " left join kamion using(kamion_ID)" +
                    " left join teglometric  as teg using(teglometric_ID) " +
                    " left join tiptovar as tt using(tiptovar_ID) " +
                    " " +
                    " WHERE k.kurs_ID="+runid+";",k);


            if (k!=null) {
                if (k.moveToFirst()) {

                    // teglo is read once and appended to every weight, so all weights of a run are
                    // shown in the truck's unit.
                    String teglo=k.getString(k.getColumnIndex("teglokglb"));
                    alls[1][0] = k.getString(k.getColumnIndex("tip"));
                    // The refrigeration flag is stored as "0" or "1" and mapped to the yesno
                    // entries.
                    alls[1][1] = k.getString(k.getColumnIndex("refrigerated"));
                    String[] yn=context.getResources().getStringArray(R.array.yesno);
                    if (alls[1][1].equals("0")){
                        alls[1][1]=yn[0];
                    }else if (alls[1][1].equals("1")){
                        alls[1][1]=yn[1];
                    }
                    alls[1][2] = k.getString(k.getColumnIndex("temp"));
                    if (nl.notNull(alls[1][2])){
                        // A present temperature becomes formatdigit of the value, a space and the
                        // tempfc text; 3.5 with "C" reads as the formatted 3.5 followed by " C".
                        alls[1][2]=df.formatdigit(alls[1][2])+" "+k.getString(k.getColumnIndex("tempfc"));
                    }
                    alls[1][3] = k.getString(k.getColumnIndex("provvseki"));
                    if (nl.notNull(alls[1][3])){
                        // The check interval is shown as a formatted count followed by the minutes
                        // word.
                        alls[1][3]=df.formatkmmi(alls[1][3])+" "+context.getString(R.string.minutes);
                    }
                    alls[1][4] = k.getString(k.getColumnIndex("cargoneto"));
                    if (nl.notNull(alls[1][4])){
                        // Example: a net cargo weight of 12000 with unit kg reads as the formatted
                        // 12000 followed by " kg"; the gross weights and the truck and trailer
                        // weights below follow the same pattern.
                        alls[1][4]=df.formatdigit(alls[1][4])+" "+teglo;
                    }
                    alls[1][5] = k.getString(k.getColumnIndex("cargogros"));
                    if (nl.notNull(alls[1][5])){
                        alls[1][5]=df.formatdigit(alls[1][5])+" "+teglo;
                    }
                    // The cargo comment is free text and shown as stored.
                    alls[1][6] = k.getString(k.getColumnIndex("cargocomment"));
                    alls[1][7] = k.getString(k.getColumnIndex("trucknet"));
                    if (nl.notNull(alls[1][7])){
                        alls[1][7]=df.formatdigit(alls[1][7])+" "+teglo;
                    }
                    alls[1][8] = k.getString(k.getColumnIndex("truckgros"));
                    if (nl.notNull(alls[1][8])){
                        alls[1][8]=df.formatdigit(alls[1][8])+" "+teglo;
                    }
                    alls[1][9] = k.getString(k.getColumnIndex("rem1net"));
                    if (nl.notNull(alls[1][9])){
                        alls[1][9]=df.formatdigit(alls[1][9])+" "+teglo;
                    }

                    alls[1][10] = k.getString(k.getColumnIndex("re1gros"));
                    if (nl.notNull(alls[1][10])){
                        alls[1][10]=df.formatdigit(alls[1][10])+" "+teglo;
                    }
                    alls[1][11] = k.getString(k.getColumnIndex("rem2net"));
                    if (nl.notNull(alls[1][11])){
                        alls[1][11]=df.formatdigit(alls[1][11])+" "+teglo;
                    }
                    alls[1][12] = k.getString(k.getColumnIndex("rem2gros"));
                    if (nl.notNull(alls[1][12])){
                        alls[1][12]=df.formatdigit(alls[1][12])+" "+teglo;
                    }
                    // Seal numbers are shown as stored, without number formatting.
                    alls[1][13] = k.getString(k.getColumnIndex("trucksealn"));
                    alls[1][14] = k.getString(k.getColumnIndex("rem1sealn"));
                    alls[1][15] = k.getString(k.getColumnIndex("rem2sealn"));



                }
                // The cursor is closed whether or not a row was found.
                k.close();
            }
        }

        db.close();
        return alls;
    }

    // Upper-cased labels (row 0) and formatted values (row 1) for a run's finances
    public String[][] showRunFinance(int runid) {
        // Fourteen slots. Most amounts are shown in the run currency; the COD amount and the
        // collected amount use their own currencies instead.
        String[][] alls = new String[2][14];

        alls[0][0] = context.getString(R.string.availaberunbudget).toUpperCase();
        alls[0][1] = context.getString(R.string.rateper).toUpperCase();
        alls[0][2] = context.getString(R.string.cod).toUpperCase();
        alls[0][3] = context.getString(R.string.codamount).toUpperCase();
        alls[0][4] = context.getString(R.string.codcurrency).toUpperCase();
        alls[0][5] = context.getString(R.string.collectedamount).toUpperCase();
        alls[0][6] = context.getString(R.string.codcomment).toUpperCase();
        alls[0][7] = context.getString(R.string.collectedcurrency).toUpperCase();
        alls[0][8] = context.getString(R.string.expenses).toUpperCase();
        alls[0][9] = context.getString(R.string.expensesfuel).toUpperCase();
        alls[0][10] = context.getString(R.string.expensestotal).toUpperCase();
        alls[0][11] = context.getString(R.string.cashpayments).toUpperCase();
        alls[0][12] = context.getString(R.string.currency).toUpperCase();
        alls[0][13] = context.getString(R.string.paymentrun).toUpperCase();






        // The same whole-table gate as the other detail methods.
        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor k = null;
        String sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = Integer.valueOf(c.getInt(c.getColumnIndex("broj")));

            }
            c.close();
        }

        if (count != 0) {
            // Expense sums come from subqueries on rezhodi and gorivo for runid, each rounded and
            // defaulting to '0.00'; totalrazhodi adds the two, SQLite turning the '0.00' text into
            // a number for the addition. vbroj adds only rows with plashtane_ID=1 from both
            // tables. payment uses ifnull(finishodo, startodo), so an open run pays 0: rate 1.5
            // from 10000 to 10400 gives 600.0, while a missing finish reading gives 1.5 times 0.
            k=db.selectdb("Select ifnull(round(k.nalichnasuma,2),'0.00') as runbudget," +
                    " v.valuta as currency," +
                    " k.cenanakmmiprobeg as rate," +
                    " k.codtype as cod," +
                    " k.codamount as codamount," +
                    " val1.valuta as codcurrency," +
                    " ods.odometric as odos," +
                    " codc.komentar as codkomentar," +
                    " codc.sumapoluchena as collected," +
                    " val2.valuta as collectedcurrency," +
                    " ifnull((Select round(sum(suma),2) as suma from rezhodi where kurs_ID="+runid+"),'0.00') as razhodi," +
                    " ifnull((Select round(sum(suma),2) as suma from gorivo where kurs_ID="+runid+"),'0.00') as razhodigorivo," +
                    " (ifnull((Select round(sum(suma),2) as suma from rezhodi where kurs_ID="+runid+"),'0.00')+ifnull((Select round(sum(suma),2) as suma from gorivo where kurs_ID="+runid+"),'0.00')) as totalrazhodi," +
                    " (Select round((ifnull((Select sum(suma) from gorivo where kurs_ID="+runid+" and plashtane_ID=1),0.00)+ifnull((Select sum(suma)from rezhodi where kurs_ID="+runid+" and plashtane_ID=1),0.00)),2)) as vbroj, " +
                    " round((ifnull(k.cenanakmmiprobeg,0)*(ifnull(k.finishodo,k.startodo) - k.startodo)),2) as payment " +
                    " from " +
                    " kurs as k " +
                    " left join valuta as val1 on k.codvaluta_ID=val1.valuta_ID" +
                    " left join valuta as v on k.valuta_ID=v.valuta_ID" +
                    " left join kamion as kam on kam.kamion_ID=k.kamion_ID" +
                    " left join odometrics as ods on kam.odometric_ID=ods.odometric_ID" +
                    " left join codcolect as codc on k.kurs_ID=codc.kurs_ID" +
                    " left join valuta as val2 on codc.valuta_ID=val2.valuta_ID" +
                    " " +
                    " WHERE k.kurs_ID=" + runid + ";", k);


            // codcolect is left-joined by run; only the first returned row is read, so one
            // collected amount is shown per run.
            if (k != null) {
                if (k.moveToFirst()) {
                    String[] yn=context.getResources().getStringArray(R.array.yesno);
                    // The currency and unit names are read first because several values below
                    // append them.
                    String valutakurs=k.getString(k.getColumnIndex("currency"));
                    String odos=k.getString(k.getColumnIndex("odos"));
                    String valutacod=k.getString(k.getColumnIndex("codcurrency"));
                    String valutacodcolected=k.getString(k.getColumnIndex("collectedcurrency"));
                    // runbudget is never NULL because of the ifnull in the query; it is shown in
                    // the run currency.
                    alls[1][0] = k.getString(k.getColumnIndex("runbudget"));
                    if (nl.notNull(alls[1][0])){
                        alls[1][0]=df.formatdigit(alls[1][0])+" "+valutakurs;
                    }
                    alls[1][1] = k.getString(k.getColumnIndex("rate"));
                    // The rate label itself gets the unit, e.g. the label followed by " KM" for
                    // the unit km, so the value only needs the currency.
                    if (nl.notNull(odos)) {
                        alls[0][1]=alls[0][1]+" "+odos.toUpperCase();
                    }
                    if (nl.notNull(alls[1][1])){
                        alls[1][1]=df.formatdigit(alls[1][1])+" "+valutakurs;
                    }
                    alls[1][2] = k.getString(k.getColumnIndex("cod"));
                    // codtype "0" or "1" maps to the yesno entries; any other stored text is shown
                    // as it is.
                    if (alls[1][2].equals("0")){
                        alls[1][2]=yn[0];
                    }else if (alls[1][2].equals("1")){
                        alls[1][2]=yn[1];
                    }
                    alls[1][3] = k.getString(k.getColumnIndex("codamount"));
                    if (nl.notNull(alls[1][3])){
                        // The COD amount is shown in the COD currency, not the run currency.
                        alls[1][3]=df.formatdigit(alls[1][3])+" "+valutacod;
                    }
                    // The COD currency and the collected currency also appear as separate raw
                    // fields, [1][4] and [1][7].
                    alls[1][4] = k.getString(k.getColumnIndex("codcurrency"));
                    alls[1][5] = k.getString(k.getColumnIndex("collected"));
                    if (nl.notNull(alls[1][5])){
                        // The collected amount is shown in the currency recorded with the
                        // collection.
                        alls[1][5]=df.formatdigit(alls[1][5])+" "+valutacodcolected;
                    }
                    alls[1][6] = k.getString(k.getColumnIndex("codkomentar"));
                    alls[1][7] = k.getString(k.getColumnIndex("collectedcurrency"));
                    // Expense, fuel and total expense sums are all shown in the run currency.
                    alls[1][8] = k.getString(k.getColumnIndex("razhodi"));
                    if (nl.notNull(alls[1][8])){
                        alls[1][8]=df.formatdigit(alls[1][8])+" "+valutakurs;
                    }
                    alls[1][9] = k.getString(k.getColumnIndex("razhodigorivo"));
                    if (nl.notNull(alls[1][9])){
                        alls[1][9]=df.formatdigit(alls[1][9])+" "+valutakurs;
                    }
                    alls[1][10] = k.getString(k.getColumnIndex("totalrazhodi"));
                    if (nl.notNull(alls[1][10])){
                        alls[1][10]=df.formatdigit(alls[1][10])+" "+valutakurs;
                    }
                    // The cash-payments value counts only records with plashtane_ID=1, while [10]
                    // counts all expenses.
                    alls[1][11] = k.getString(k.getColumnIndex("vbroj"));
                    if (nl.notNull(alls[1][11])){
                        alls[1][11]=df.formatdigit(alls[1][11])+" "+valutakurs;
                    }
                    alls[1][12] = k.getString(k.getColumnIndex("currency"));
                    // The run payment is shown in the run currency read into [1][12] just above.
                    alls[1][13] = k.getString(k.getColumnIndex("payment"));
                    if (nl.notNull(alls[1][13])){
                        alls[1][13]=df.formatdigit(alls[1][13])+" "+alls[1][12];
                    }



                }
                // The cursor is closed whether or not a row was found.
                k.close();
            }
        }

        db.close();



        return alls;
    }

    public String[][] showRunStatistics(int runid) {
        // Row 0 labels and row 1 values for how many records of each kind belong to the run and
        // for timer totals. Counts come from separate tables filtered by kurs_ID; timer totals are
        // summed per timer type from tajmer and shown as hours and minutes.
        String[][] alls = new String[2][14];
        alls[0][0] = context.getString(R.string.expensescount).toUpperCase();
        alls[0][1] = context.getString(R.string.expensesfuelcount).toUpperCase();
        alls[0][2] = context.getString(R.string.checkscount).toUpperCase();
        alls[0][3] = context.getString(R.string.checksok).toUpperCase();
        alls[0][4] = context.getString(R.string.checksfailed).toUpperCase();
        alls[0][5] = context.getString(R.string.notes).toUpperCase();
        alls[0][6] = context.getString(R.string.timerlogs).toUpperCase();
        alls[0][7] = context.getString(R.string.timertimetotal).toUpperCase();

        alls[0][8] = context.getString(R.string.workedtotal).toUpperCase();
        alls[0][9] = context.getString(R.string.drivingtotal).toUpperCase();
        alls[0][10] = context.getString(R.string.otherworktotal).toUpperCase();
        alls[0][11] = context.getString(R.string.restingtotal).toUpperCase();
        alls[0][12] = context.getString(R.string.offdutytotal).toUpperCase();

        alls[0][13] = context.getString(R.string.distancebystateslogs).toUpperCase();

        // The same whole-table gate as the other detail methods.
        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }

            c.close();
        }
        if (count != 0) {
            // The same timestamp is written into every subquery, so all totals share one current
            // time.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // Record counts of the run and timer totals per timer type, split into hours and remaining minutes;
            // timers still running are counted up to now
            d = db.selectdb("Select " +
                    "(select count(*) from rezhodi where kurs_ID=" + runid + ") as brojrazhodi, " +
                    "(select count(*) from gorivo where kurs_ID=" + runid + ") as brojgorivo, " +
                    "(select count(*) from dnevnaproverka where kurs_ID=" + runid + ") as brojproverki, " +
                    "(select count(*) from dnevnaproverka where statusokproblem=0 and kurs_ID=" + runid + ") as brojproverkiOK, " +
                    "(select count(*) from dnevnaproverka where statusokproblem=1 and kurs_ID=" + runid + ") as brojproverkiF, " +
                    "(select count(*) from belejka where kurs_ID=" + runid + ") as brojbelejki, " +
                    "(select count(*) from tajmer where kurs_ID=" + runid + ") as brojtajmerlog, " +
                    "(select count(*) from probegposhtat where kurs_ID=" + runid + ") as brojposhtat, " +

                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=1 ) as tim1h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=1 ) as tim1m ," +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=2 ) as tim2h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=2 ) as tim2m , " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=3 ) as tim3h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=3 ) as tim3m , " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + " AND tip=4 ) as tim4h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + " AND tip=4 ) as tim4m , " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + "   ) as timXh, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + "   ) as timXm, " +
                    "( Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') " +
                    "from tajmer where kurs_ID =" + runid + "  AND (tip=1 OR tip=2) ) as tim0h, " +
                    "(Select ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "')))))-sum(strftime('%s',startdatachas)))/60) " +
                    "- ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + timestamp + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') " +
                    " from tajmer where kurs_ID =" + runid + "  AND (tip=1 OR tip=2) ) as tim0m;", d);
            if (d != null) {

                if (d.moveToFirst()) {

                    // The localized hour and minute words are appended after the numbers.
                    String h = context.getString(R.string.h);
                    String min = context.getString(R.string.min);

                    // Record counts go through formatkmmi like other counts.
                    alls[1][0] = df.formatkmmi(d.getString(d.getColumnIndex("brojrazhodi")));
                    alls[1][1] = df.formatkmmi(d.getString(d.getColumnIndex("brojgorivo")));
                    alls[1][2] = df.formatkmmi(d.getString(d.getColumnIndex("brojproverki")));
                    alls[1][3] = df.formatkmmi(d.getString(d.getColumnIndex("brojproverkiOK")));
                    alls[1][4] = df.formatkmmi(d.getString(d.getColumnIndex("brojproverkiF")));
                    alls[1][5] = df.formatkmmi(d.getString(d.getColumnIndex("brojbelejki")));
                    alls[1][6] = df.formatkmmi(d.getString(d.getColumnIndex("brojtajmerlog")));

                    String timxh = d.getString(d.getColumnIndex("timXh"));
                    String timxm = d.getString(d.getColumnIndex("timXm"));

                    String tim1h = d.getString(d.getColumnIndex("tim1h"));
                    String tim1m = d.getString(d.getColumnIndex("tim1m"));
                    String tim2h = d.getString(d.getColumnIndex("tim2h"));
                    String tim2m = d.getString(d.getColumnIndex("tim2m"));
                    String tim3h = d.getString(d.getColumnIndex("tim3h"));
                    String tim3m = d.getString(d.getColumnIndex("tim3m"));
                    String tim4h = d.getString(d.getColumnIndex("tim4h"));
                    String tim4m = d.getString(d.getColumnIndex("tim4m"));

                    String tim0h = d.getString(d.getColumnIndex("tim0h"));
                    String tim0m = d.getString(d.getColumnIndex("tim0m"));


                    // Both parts must be present for a value; a part under 10 gets a leading zero,
                    // so 7 hours and 5 minutes read "07" + h + ":05" + min, and the '00' from
                    // ifnull parses to 0 and becomes "00" again.
                    if (nl.notNull(timxh) && nl.notNull(timxm)) {
                        int timxhi = Integer.parseInt(timxh);
                        int timxmi = Integer.parseInt(timxm);
                        if (timxhi < 10) {
                            timxh = "0" + timxhi;
                        }
                        if (timxmi < 10) {
                            timxm = "0" + timxmi;
                        }
                        alls[1][7] = timxh + h + ":" + timxm + min;
                    } else {
                        // When either part is missing the total shows as zero hours and zero
                        // minutes.
                        alls[1][7] = "00" + h + ":" + "00" + min;
                    }

                    // [8] holds timer types 1 and 2 together; [9] to [12] hold types 1 to 4 each,
                    // in the order of the labels set above.
                    if (nl.notNull(tim0h) && nl.notNull(tim0m)) {
                        int tim0hi = Integer.parseInt(tim0h);
                        int tim0mi = Integer.parseInt(tim0m);
                        if (tim0hi < 10) {
                            tim0h = "0" + tim0hi;
                        }
                        if (tim0mi < 10) {
                            tim0m = "0" + tim0mi;
                        }
                        alls[1][8] = tim0h + h + ":" + tim0m + min;
                    } else {
                        alls[1][8] = "00" + h + ":" + "00" + min;
                    }

                    if (nl.notNull(tim1h) && nl.notNull(tim1m)) {
                        int tim1hi = Integer.parseInt(tim1h);
                        int tim1mi = Integer.parseInt(tim1m);
                        if (tim1hi < 10) {
                            tim1h = "0" + tim1hi;
                        }
                        if (tim1mi < 10) {
                            tim1m = "0" + tim1mi;
                        }
                        alls[1][9] = tim1h + h + ":" + tim1m + min;
                    } else {
                        alls[1][9] = "00" + h + ":" + "00" + min;
                    }

                    if (nl.notNull(tim2h) && nl.notNull(tim2m)) {
                        int tim2hi = Integer.parseInt(tim2h);
                        int tim2mi = Integer.parseInt(tim2m);
                        if (tim2hi < 10) {
                            tim2h = "0" + tim2hi;
                        }
                        if (tim2mi < 10) {
                            tim2m = "0" + tim2mi;
                        }
                        alls[1][10] = tim2h + h + ":" + tim2m + min;
                    } else {
                        alls[1][10] = "00" + h + ":" + "00" + min;
                    }

                    if (nl.notNull(tim3h) && nl.notNull(tim3m)) {
                        int tim3hi = Integer.parseInt(tim3h);
                        int tim3mi = Integer.parseInt(tim3m);
                        if (tim3hi < 10) {
                            tim3h = "0" + tim3hi;
                        }
                        if (tim3mi < 10) {
                            tim3m = "0" + tim3mi;
                        }
                        alls[1][11] = tim3h + h + ":" + tim3m + min;
                    } else {
                        alls[1][11] = "00" + h + ":" + "00" + min;
                    }

                    if (nl.notNull(tim4h) && nl.notNull(tim4m)) {
                        int tim4hi = Integer.parseInt(tim4h);
                        int tim4mi = Integer.parseInt(tim4m);
                        if (tim4hi < 10) {
                            tim4h = "0" + tim4hi;
                        }
                        if (tim4mi < 10) {
                            tim4m = "0" + tim4mi;
                        }
                        alls[1][12] = tim4h + h + ":" + tim4m + min;
                    } else {
                        alls[1][12] = "00" + h + ":" + "00" + min;
                    }

                    // The per-state distance log count is shown as stored, without formatkmmi.
                    alls[1][13] = d.getString(d.getColumnIndex("brojposhtat"));

                }

                // The cursor is closed whether or not a row was found.
                d.close();
            }
        }
        db.close();
        return alls;
    }


    /**
     * Returns the finish place of the run with the highest kurs_ID as address, city, postal code,
     * state and country, or null when the table is empty or the cursor is null.
     */
    public String[] lastFinishDest() {
        String[] alls = null;
        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kurs;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(" Select ");
            sb.append(" adr.adres as adres, ");
            sb.append(" gr.grad as grad, ");
            sb.append(" gr.pkod as pkod, ");
            sb.append(" sht.shtat as shtat, ");
            sb.append(" dy.dyrjava as dyrjava ");
            sb.append(" from kurs as k ");
            sb.append(" left join adres as adr on k.finishadres_ID=adr.adres_ID ");
            sb.append(" left join grad as gr on k.finishgrad_ID=gr.grad_ID ");
            sb.append(" left join shtat as sht on k.finishshtat_ID=sht.shtat_ID ");
            sb.append(" left join dyrjava as dy on k.finishdyrjava_ID=dy.dyrjava_ID ");
            // MAX(kurs_ID) picks the newest id regardless of dates; KURS matches kurs because
            // SQLite table names are not case-sensitive.
            sb.append(" WHERE kurs_ID=(SELECT MAX(kurs_ID) FROM KURS) ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Allocated once the cursor exists, so a missing row leaves five nulls rather than
                // null.
                alls = new String[5];
                if (d.moveToFirst()) {

                    alls[0] = d.getString(d.getColumnIndex("adres"));
                    alls[1] = d.getString(d.getColumnIndex("grad"));
                    alls[2] = d.getString(d.getColumnIndex("pkod"));
                    alls[3] = d.getString(d.getColumnIndex("shtat"));
                    alls[4] = d.getString(d.getColumnIndex("dyrjava"));
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }

    /*
     * Builds summary text for runs, with optional date, vehicle, driver and run filters.
     */
    String[] showSumRunsAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway){
        // Builds one plain-text report in res[0], or returns null when no run matches. pokakvo 0
        // filters by dates and by truck (where 1) or driver (where 2) with id whoid; pokakvo 1
        // selects only kursid. Three grouped queries feed three sections: distance per unit,
        // distance and amount per currency and unit, and the same split by run type.
        int broi = 0;
        String[] res = null;
        ArrayList< String>[] suma ;
        ArrayList< String>[] razvid;
        ArrayList< String>[] am;
        //suma[0] -> distance
        //suma[1] -> odometric
        //suma[2] -> broi
        suma=new ArrayList[3];
        suma[0]=new ArrayList<>();
        suma[1]=new ArrayList<>();
        suma[2]=new ArrayList<>();
        //razvid[0] -> sum
        //razvid[1] -> valuta
        //razvid[2] -> count
        //razvid[3] -> distance
        //razvid[4] -> odometric
        razvid=new ArrayList[5];
        razvid[0]=new ArrayList<>();
        razvid[1]=new ArrayList<>();
        razvid[2]=new ArrayList<>();
        razvid[3]=new ArrayList<>();
        razvid[4]=new ArrayList<>();
        //am[0] -> sum
        //am[1] -> valuta
        //am[2] -> count
        //am[3] -> distance
        //am[4] -> odometric
        //am[5] -> tip
        am=new ArrayList[6];
        am[0]=new ArrayList<>();
        am[1]=new ArrayList<>();
        am[2]=new ArrayList<>();
        am[3]=new ArrayList<>();
        am[4]=new ArrayList<>();
        am[5]=new ArrayList<>();

        // These replace the formatter fields, so methods called later on this object use the new
        // instances.
        ff = new TimeDateforms(this.context);
        df=new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        Cursor e = null;
        // Today's date is used as the finish date of runs that are still open.
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        //count total runs
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is opened for any date, for a truck or driver id, or for the single-run mode; the
        // condition blocks that follow must agree with this test.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
            sbb.append(" WHERE ");
        }
        //po kakvo
        if (pokakvo == 0) {
            //startdate
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            //finishdate
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                // An open run counts as finishing today: ifnull puts today's date in place of a
                // NULL finishdatachas before comparing with finishdate, so a still-open run is
                // left out by any finish bound earlier than today.
                sbb.append(" Date(ifnull(finishdatachas,Date('");
                sbb.append(nowdate);
                sbb.append("')))<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            //where
            //kamion
            if ((where == 1) || where == 2) {
                // The AND is written only when a date condition precedes the id test.
                if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sbb.append(" AND ");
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
            }
        } else if (pokakvo == 1) {
            //koi kurs
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        // broi is the filtered run count; it gates the three grouped queries and is also printed
        // in the report.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                broi = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if(broi>0) {
            //summary for all runs - distance
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            // Here an open run falls back to prb, the highest kilometri per truck over all of its
            // runs, not per run; with no reading the fallback is 0. count(k.startodo) counts runs
            // whose startodo is not NULL, so broj can be lower than broi.
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            sb.append(" count(k.startodo) as broj ");
            sb.append(" from kurs as k ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // The derived table groups probegkamionsh by truck, so each run joins at most one
            // reading row.
            sb.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
                sb.append(" WHERE ");
            }
            //po kakvo
            if (pokakvo == 0) {
                //startdate
                if (nl.notNull(startdate)) {
                    sb.append(" Date(k.startdatachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                //finishdate
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb.append(nowdate);
                    sb.append("')))<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                //where
                //kamion
                if ((where == 1) || where == 2) {
                    if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                        sb.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb.append(" k.kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" k.shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                }
            } else if (pokakvo == 1) {
                //koi kurs
                sb.append(" k.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Grouping by unit gives one distance line per odometer unit, so distances in
            // different units are never added together.
            sb.append(" group by odometric ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            int i = 0;
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        // Each list gets one entry per cursor row and is formatted in place, so
                        // suma[0], suma[1] and suma[2] stay parallel.
                        suma[0].add(d.getString(d.getColumnIndex("distance")));
                        if(nl.notNull(suma[0].get(i))) {
                            suma[0].set(i, df.formatkmmi(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("odometric")));
                        suma[2].add(d.getString(d.getColumnIndex("broj")));
                        if(nl.notNull(suma[2].get(i))) {
                            suma[2].set(i, df.formatkmmi(suma[2].get(i)));
                        }
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
            //summary for all runs amount
            StringBuilder sb2 = new StringBuilder();
            sb2.append(" Select  ");
            // The amount sums distance times rate per run before rounding the total: runs of 100
            // at 1.5 and 200 at 2 give 150 + 400 = 550.00.
            sb2.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb2.append(" val.valuta as valuta, ");
            sb2.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb2.append(" odm.odometric as odometric, ");
            sb2.append(" count(k.startodo) as broj ");
            sb2.append(" from kurs as k ");
            sb2.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb2.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb2.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb2.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
                sb2.append(" WHERE ");
            }
            //po kakvo
            if (pokakvo == 0) {
                //startdate
                if (nl.notNull(startdate)) {
                    sb2.append(" Date(k.startdatachas)>=Date('");
                    sb2.append(startdate.replace("'", "''"));
                    sb2.append("') ");
                }
                //finishdate
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb2.append(" AND ");
                    }
                    sb2.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb2.append(nowdate);
                    sb2.append("')))<=Date('");
                    sb2.append(finishdate.replace("'", "''"));
                    sb2.append("') ");
                }
                //where
                //kamion
                if ((where == 1) || where == 2) {
                    if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                        sb2.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb2.append(" k.kamion_ID=");
                            sb2.append(whoid);
                            sb2.append(" ");
                        } else if (where == 2) {
                            sb2.append(" k.shofior_ID=");
                            sb2.append(whoid);
                            sb2.append(" ");
                        }
                    }
                }
            } else if (pokakvo == 1) {
                //koi kurs
                sb2.append(" k.kurs_ID=");
                sb2.append(kursid);
                sb2.append(" ");
            }
            // Grouping by currency and unit keeps amounts in different currencies on separate
            // lines.
            sb2.append(" group by valuta,odometric ");
            sb2.append(";");
            e = db.selectdb(sb2.toString(), e);
            int j = 0;
            if (e != null) {
                if (e.moveToFirst()) {
                    do {
                        // razvid lists stay parallel: one entry per row in each of the five lists.
                        razvid[0].add(e.getString(e.getColumnIndex("suma")));
                        if(nl.notNull(razvid[0].get(j))) {
                            razvid[0].set(j, df.formatdigit(razvid[0].get(j)));
                        }
                        razvid[1].add(e.getString(e.getColumnIndex("valuta")));
                        razvid[2].add(e.getString(e.getColumnIndex("broj")));
                        if(nl.notNull(razvid[2].get(j))) {
                            razvid[2].set(j, df.formatkmmi(razvid[2].get(j)));
                        }
                        razvid[3].add(e.getString(e.getColumnIndex("distance")));
                        if(nl.notNull(razvid[3].get(j))) {
                            razvid[3].set(j, df.formatkmmi(razvid[3].get(j)));
                        }
                        razvid[4].add(e.getString(e.getColumnIndex("odometric")));
                        j++;
                    } while (e.moveToNext());
                }
                e.close();
            }
            //summary for all runs amount by run type
            StringBuilder sb7 = new StringBuilder();
            sb7.append(" Select  ");
            sb7.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb7.append(" val.valuta as valuta, ");
            sb7.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb7.append(" odm.odometric as odometric, ");
            sb7.append(" count(k.startodo) as broj, ");
            sb7.append(" kt.kurstip as tip ");
            sb7.append(" from kurs as k ");
            sb7.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb7.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb7.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb7.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            sb7.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
                sb7.append(" WHERE ");
            }
            //po kakvo
            if (pokakvo == 0) {
                //startdate
                if (nl.notNull(startdate)) {
                    sb7.append(" Date(k.startdatachas)>=Date('");
                    sb7.append(startdate.replace("'", "''"));
                    sb7.append("') ");
                }
                //finishdate
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb7.append(" AND ");
                    }
                    sb7.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb7.append(nowdate);
                    sb7.append("')))<=Date('");
                    sb7.append(finishdate.replace("'", "''"));
                    sb7.append("') ");
                }
                //where
                //kamion
                if ((where == 1) || where == 2) {
                    if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                        sb7.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb7.append(" k.kamion_ID=");
                            sb7.append(whoid);
                            sb7.append(" ");
                        } else if (where == 2) {
                            sb7.append(" k.shofior_ID=");
                            sb7.append(whoid);
                            sb7.append(" ");
                        }
                    }
                }
            } else if (pokakvo == 1) {
                //koi kurs
                sb7.append(" k.kurs_ID=");
                sb7.append(kursid);
                sb7.append(" ");
            }
            // Adding tip splits the same totals by run type name.
            sb7.append(" group by valuta,odometric,tip ");
            sb7.append(";");
            Cursor z = null;
            // A third cursor variable is used so the earlier ones are not reused.
            z = db.selectdb(sb7.toString(), z);
            int i2 = 0;
            if (z != null) {
                if (z.moveToFirst()) {
                    do {
                        am[0].add(z.getString(z.getColumnIndex("suma")));
                        if(nl.notNull(am[0].get(i2))) {
                            am[0].set(i2, df.formatdigit(am[0].get(i2)));
                        }
                        am[1].add(z.getString(z.getColumnIndex("valuta")));
                        am[2].add(z.getString(z.getColumnIndex("broj")));
                        if(nl.notNull(am[2].get(i2))) {
                            am[2].set(i2, df.formatkmmi(am[2].get(i2)));
                        }
                        am[3].add(z.getString(z.getColumnIndex("distance")));
                        if(nl.notNull(am[3].get(i2))) {
                            am[3].set(i2, df.formatkmmi(am[3].get(i2)));
                        }
                        am[4].add(z.getString(z.getColumnIndex("odometric")));
                        am[5].add(z.getString(z.getColumnIndex("tip")));
                        i2++;
                    } while (z.moveToNext());
                }
                z.close();
            }
            //ALL THE DATA
            StringBuilder fin = new StringBuilder();
            // Report layout: a title, the run count, then one line per group in each section. A
            // distance line reads label[count]: distance unit; amount lines add " / " amount
            // currency; run-type lines end with the type in brackets, as in label[3]: 1200 km /
            // 1800.00 EUR[Cargo] with the numbers in their formatted form.
            fin.append(context.getString(R.string.run).toUpperCase()).append("\n\n");
            // broi is the filtered count from the first query, appended without formatting.
            fin.append(context.getString(R.string.runscount)).append(": ").append(broi).append("\n\n");

            fin.append(context.getString(R.string.distance).toUpperCase()).append("\n\n");
            String distance=context.getString(R.string.distance);
            int zi=am[0].size();
            int sumi=suma[0].size();
            int razvi=razvid[0].size();
            // Each section loops over its own list size, so a section with no groups prints only
            // its heading.
            for(int k=0;k<sumi;k++){
                fin.append(distance).append("[").append(suma[2].get(k)).append("]").append(": ").append(suma[0].get(k)).append(" ").append(suma[1].get(k)).append("\n");
            }

            fin.append("\n");

            fin.append(context.getString(R.string.amount).toUpperCase()).append("\n\n");
            for(int k=0;k<razvi;k++){
                fin.append(distance).append("[").append(razvid[2].get(k)).append("]").append(": ").append(razvid[3].get(k)).append(" ").append(razvid[4].get(k)).append(" / ").append(razvid[0].get(k)).append(" ").append(razvid[1].get(k)).append("\n");
            }
            fin.append("\n");

            fin.append(context.getString(R.string.runtype).toUpperCase()).append("\n\n");
            for(int zy=0;zy<zi;zy++){
                fin.append(distance).append("[").append(am[2].get(zy)).append("]").append(": ").append(am[3].get(zy)).append(" ").append(am[4].get(zy)).append(" / ").append(am[0].get(zy)).append(" ").append(am[1].get(zy)).append("[").append(am[5].get(zy)).append("]").append("\n");
            }

            //END ALL THE DATA

            res = new String[1];
            // res exists only when broi is positive; otherwise the method returns null.
            res[0] = fin.toString();
        }
        // The database is closed on every path, whether or not runs matched.
        db.close();
        return res;
    }

    /**
     * Text search over runs: a run matches when any of many columns, its own or joined (places,
     * postal codes, firms, driver, truck and trailer plates, currencies), contains tofind_str;
     * then the date and truck/driver filters apply. Returns the three-part list of allRunsShow,
     * [0] ids, [1] summaries, [2][0] the found text, or null when nothing matches. orderby 0 to 3
     * and orderway 0 and 1 mean what foundby and orderbywhith mean there.
     */
    public String [][] allRunsSearch(String startdate, String finishdate, final int pokakvo,final int kursid, int where, int whoid,
                                     int orderby, int orderway, String tofind_str) {
        String[][] list = null;
        int broiki = 0;

        // The checked text is placed inside '%...%' patterns that declare backslash as their
        // escape character, so a backslash in it escapes the character that follows for LIKE.
        final String tofind = Txtchk.check(tofind_str);

        ProDb db = new ProDb(context);
        Cursor cur = null;
        Cursor cur1 = null;
        StringBuilder str = new StringBuilder();
        StringBuilder str1 = new StringBuilder();
        final SimpleDateFormat dfNZ = new SimpleDateFormat("yyyy-MM-dd");
        final String nowdate = dfNZ.format(new Date());
        // The count query carries all joins the search conditions need, so it counts exactly the
        // runs the select below will list.
        str.append("select count(*) as broj from kurs as kur ");
        str.append(" left join adresdostavka as adrd on kur.adresdostavka_ID=adrd.adresdostavka_ID ");
        str.append(" left join grad as gradrd on adrd.grad_ID=gradrd.grad_ID ");
        str.append(" left join adres as adradrd on adrd.adres_ID=adradrd.adres_ID ");
        str.append(" left join dyrjava as dyradrd on adrd.dyrjava_ID=dyradrd.dyrjava_ID ");
        str.append(" left join adres as stadr on kur.startadres_ID=stadr.adres_ID ");
        str.append(" left join grad as stgr on kur.startgrad_ID=stgr.grad_ID ");
        str.append(" left join shtat as stsht on kur.startshtat_ID=stsht.shtat_ID ");
        str.append(" left join dyrjava as stdyr on kur.startdyrjava_ID=stdyr.dyrjava_ID ");

        str.append(" left join adres as fadr on kur.finishadres_ID=fadr.adres_ID ");
        str.append(" left join grad as fgr on kur.finishgrad_ID=fgr.grad_ID ");
        str.append(" left join shtat as fsht on kur.finishshtat_ID=fsht.shtat_ID ");
        str.append(" left join dyrjava as fdyr on kur.finishdyrjava_ID=fdyr.dyrjava_ID ");

        // The four firms of the run (shipper, consignee, bill-to, carrier) are searchable by name.
        str.append(" left join firma as fi on kur.izprashtach_ID=fi.firma_ID ");
        str.append(" left join firma as fp on kur.poluchatel_ID=fp.firma_ID ");
        str.append(" left join firma as fb on kur.billtofirma_ID=fb.firma_ID ");
        str.append(" left join firma as fc on kur.karierfirma_ID=fc.firma_ID ");

        str.append(" left join shofior as sh on kur.shofior_ID=sh.shofior_ID ");
        str.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");

        str.append(" left join remarke as r1 on kur.remarke1_ID=r1.remarke_ID ");
        str.append(" left join remarke as r2 on kur.remarke2_ID=r2.remarke_ID ");

        str.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
        str.append(" left join valuta as valcod on kur.codvaluta_ID=valcod.valuta_ID ");

        str.append(" WHERE  ");
        // A leading and trailing % match the text anywhere in the value; numeric columns such as
        // startodo are compared as text, so "25" finds an odometer of 1250. SQLite's LIKE ignores
        // case for ASCII letters.
        str.append(" (kur.kurs_ID LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.startodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.finishodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" gradrd.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" gradrd.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" dyradrd.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" adradrd.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.dokumentbillofladingnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.drugdokumentnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        // tiptovar_ID is matched as a raw id, not as the cargo type name.
        str.append(" kur.tiptovar_ID LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.hladilentemperaturakargo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.tempfc LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" fadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" fi.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fp.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fb.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fc.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" sh.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" sh.familia LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kam.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" r1.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" r2.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" kur.odoremarke1start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.odoremarke1finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.odoremarke2start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.odoremarke2finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" val.valuta LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.kamionnetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.kamionbrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke1netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke1brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke2netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke2brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.cargonetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.cargobrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" kur.nalichnasuma LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" kur.cenanakmmiprobeg LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.specialniinstrukcii LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.kamionpechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke1pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke2pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.tovarkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.finishkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.codamount LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
        // The OR group is closed in parentheses, so the date and id conditions that follow are
        // ANDed with the whole search rather than with its last term.
        str.append(" valcod.valuta LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' ) ");

        // WHERE already holds the search group, so any further filter starts with AND.
        if(nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0)){
            str.append(" AND ");
        }

        if(nl.notNull(startdate)){
            // DatabaseUtils.sqlEscapeString wraps the date in single quotes and doubles any
            // inside, so no quotes are written around it by hand here.
            str.append(" Date(kur.startdatachas)>=Date("); str.append(DatabaseUtils.sqlEscapeString(startdate)); str.append(") ");
        }
        if(nl.notNull(finishdate)){
            if(nl.notNull(startdate)){ str.append(" AND "); }
            // In the count query the end date is compared with the run's start time, as in the
            // select below.
            str.append(" Date(kur.startdatachas)<=Date("); str.append(DatabaseUtils.sqlEscapeString(finishdate)); str.append(") ");
        }
        // An AND between the date and id conditions is added only when both are present.
        if((where == 1 || where == 2) && whoid>0){
            if(nl.notNull(startdate) || nl.notNull(finishdate)){
                str.append(" AND ");
            }
        }
        if(whoid>0){
            if(where == 1){
                str.append(" kur.kamion_ID="); str.append(whoid); str.append(" ");
            }else if(where == 2){
                str.append(" kur.shofior_ID="); str.append(whoid); str.append(" ");
            }
        }
        str.append(" ;");
        cur = db.selectdb(str.toString(),cur);
        if(cur != null) {
            if (cur.moveToFirst()){
                // broiki sizes both result arrays, so the detail query must return the same number
                // of rows.
                broiki = cur.getInt(cur.getColumnIndex("broj"));
            }
            cur.close();
        }
        if(broiki!= 0 ) {
            // The builder is emptied and reused for the detail query.
            str.delete(0, str.length());


            str.append("Select ");
            str.append("kurs_ID, ");
            str.append("kt.kurstip as kurstip, ");

            str.append("dokumentbillofladingnomer, ");
            str.append("drugdokumentnomer, ");
            str.append("sht.shtat as startshtat, ");
            str.append("sht2.shtat as finishshtat, ");
            str.append("adr.adres as startadres, ");
            str.append("gr.grad as startgrad, ");
            str.append("dy.dyrjava as startdyrjava, ");
            str.append("adr2.adres as finishadres, ");
            str.append("gr2.grad as finishgrad, ");
            str.append("dy2.dyrjava as finishdyrjava, ");
            str.append("k.startdatachas as startdatachas, ");
            str.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            str.append("k.shofior_ID as shofiorid, ");
            str.append("k.kamion_ID as kamionID, ");
            str.append("odo.odometric as odomet, ");
            str.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
            str.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
            str.append("val.valuta as valuta, ");
            str.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            str.append("kam.regnomer as regnom ");


            str.append("from kurs as k ");
            // The display joins come first, then the same search joins and aliases as the count
            // query, so the WHERE text is the count's with kur written as k.
            str.append("left join kamion as kmodo on k.kamion_ID=kmodo.kamion_ID left join odometrics as odo on kmodo.odometric_ID=odo.odometric_ID ");
            str.append("left join kurstip as kt using(kurstip_ID) ");
            str.append("left join valuta as val on k.valuta_ID=val.valuta_ID ");
            str.append("left join shtat as sht on k.startshtat_ID = sht.shtat_ID  ");
            str.append("left join shtat as sht2 on k.finishshtat_ID=sht2.shtat_ID  ");
            str.append("left join adres as adr on k.startadres_ID = adr.adres_ID ");
            str.append("left join adres as adr2 on k.finishadres_ID = adr2.adres_ID ");
            str.append("left join grad as gr on k.startgrad_ID =gr.grad_ID ");
            str.append("left join grad as gr2 on k.finishgrad_ID =gr2.grad_ID ");
            str.append("left join dyrjava as dy on k.startdyrjava_ID = dy.dyrjava_ID ");
            str.append("left join dyrjava as dy2 on k.finishdyrjava_ID = dy2.dyrjava_ID ");
            str.append("left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            str.append("left join kamion as kam on k.kamion_ID=kam.kamion_ID ");


            str.append(" left join adresdostavka as adrd on k.adresdostavka_ID=adrd.adresdostavka_ID ");
            str.append(" left join grad as gradrd on adrd.grad_ID=gradrd.grad_ID ");
            str.append(" left join adres as adradrd on adrd.adres_ID=adradrd.adres_ID ");
            str.append(" left join dyrjava as dyradrd on adrd.dyrjava_ID=dyradrd.dyrjava_ID ");
            str.append(" left join adres as stadr on k.startadres_ID=stadr.adres_ID ");
            str.append(" left join grad as stgr on k.startgrad_ID=stgr.grad_ID ");
            str.append(" left join shtat as stsht on k.startshtat_ID=stsht.shtat_ID ");
            str.append(" left join dyrjava as stdyr on k.startdyrjava_ID=stdyr.dyrjava_ID ");

            str.append(" left join adres as fadr on k.finishadres_ID=fadr.adres_ID ");
            str.append(" left join grad as fgr on k.finishgrad_ID=fgr.grad_ID ");
            str.append(" left join shtat as fsht on k.finishshtat_ID=fsht.shtat_ID ");
            str.append(" left join dyrjava as fdyr on k.finishdyrjava_ID=fdyr.dyrjava_ID ");

            str.append(" left join firma as fi on k.izprashtach_ID=fi.firma_ID ");
            str.append(" left join firma as fp on k.poluchatel_ID=fp.firma_ID ");
            str.append(" left join firma as fb on k.billtofirma_ID=fb.firma_ID ");
            str.append(" left join firma as fc on k.karierfirma_ID=fc.firma_ID ");

            str.append(" left join remarke as r1 on k.remarke1_ID=r1.remarke_ID ");
            str.append(" left join remarke as r2 on k.remarke2_ID=r2.remarke_ID ");

            str.append(" left join valuta as valcod on k.codvaluta_ID=valcod.valuta_ID ");

            str.append(" WHERE  ");
            str.append(" (k.kurs_ID LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
            str.append(" k.startodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.finishodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" gradrd.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" gradrd.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" dyradrd.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" adradrd.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.dokumentbillofladingnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.drugdokumentnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.tiptovar_ID LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.hladilentemperaturakargo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.tempfc LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" fadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" fi.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fp.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fb.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fc.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" sh.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" sh.familia LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" kam.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" r1.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" r2.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.odoremarke1start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.odoremarke1finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.odoremarke2start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.odoremarke2finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" val.valuta LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.kamionnetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.kamionbrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke1netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke1brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke2netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke2brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.cargonetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.cargobrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.nalichnasuma LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.cenanakmmiprobeg LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.specialniinstrukcii LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.kamionpechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke1pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke2pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.tovarkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.finishkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.codamount LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
            str.append(" valcod.valuta LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' ) ");

            if(nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0)){
                str.append(" AND ");
            }

            if(nl.notNull(startdate)){
                str.append(" Date(k.startdatachas)>=Date("); str.append(DatabaseUtils.sqlEscapeString(startdate)); str.append(") ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){ str.append(" AND "); }
                str.append(" Date(k.startdatachas)<=Date("); str.append(DatabaseUtils.sqlEscapeString(finishdate)); str.append(") ");
            }
            if((where == 1 || where == 2) && whoid>0){
                if(nl.notNull(startdate) || nl.notNull(finishdate)){
                    str.append(" AND ");
                }
            }
            if(whoid>0){
                if(where == 1){
                    str.append(" k.kamion_ID="); str.append(whoid); str.append(" ");
                }else if(where == 2){
                    str.append(" k.shofior_ID="); str.append(whoid); str.append(" ");
                }
            }


            // Sorting by the computed aliases, as in allRunsShow.
            if(orderby == 0){
                str.append(" ORDER BY DateTime(startdatachas) ");
            }else if(orderby == 1){
                str.append(" ORDER BY distance ");
            }else if(orderby == 2){
                str.append(" ORDER BY rate ");
            }else if(orderby == 3){
                str.append(" ORDER BY total ");
            }
            if(orderway == 0){
                str.append(" ASC ");
            }else if(orderway == 1){
                str.append(" DESC ");
            }


            str.append(" ;");
            cur1 = db.selectdb(str.toString(), cur1);
            if(cur1 != null) {


                String to = context.getString(R.string.to);
                String from = context.getString(R.string.from);
                String bol = context.getString(R.string.bol).toUpperCase();
                String pro = context.getString(R.string.pronumber).toUpperCase();
                String truck = context.getString(R.string.truck).toUpperCase();
                String driv = context.getString(R.string.driver).toUpperCase();

                String findsm = "";
                // Twenty fields per run, the same layout allRunsShow uses.
                int chislokol =20;
                findsm = df.formatkmmi(String.valueOf(broiki));

                String[][] kursove = new String[chislokol][broiki];
                // ids and summaries get equal-length arrays, plus the one-element header slot.
                list = new String[][]{new String[broiki], new String[broiki], new String[1]};

                list[2][0] = context.getString(R.string.found)+" "+findsm;
                int i = 0;


                if (cur1.moveToFirst()) {
                    int kolgroj =0;
                    do {
                        // i takes kolgroj's value before the increment, so it counts rows 0, 1, 2
                        // in cursor order.
                        i = kolgroj;
                        kolgroj++;


                        list[0][i] = cur1.getString(cur1.getColumnIndex("kurs_ID"));
                        kursove[0][i] = cur1.getString(cur1.getColumnIndex("kurs_ID"));
                        kursove[1][i] = cur1.getString(cur1.getColumnIndex("kurstip"));
                        kursove[2][i] = cur1.getString(cur1.getColumnIndex("dokumentbillofladingnomer"));
                        kursove[3][i] = cur1.getString(cur1.getColumnIndex("drugdokumentnomer"));
                        kursove[4][i] = cur1.getString(cur1.getColumnIndex("startshtat"));
                        kursove[5][i] = cur1.getString(cur1.getColumnIndex("finishshtat"));
                        kursove[6][i] = cur1.getString(cur1.getColumnIndex("startadres"));
                        kursove[7][i] = cur1.getString(cur1.getColumnIndex("startgrad"));
                        kursove[8][i] = cur1.getString(cur1.getColumnIndex("startdyrjava"));
                        kursove[9][i] =  cur1.getString(cur1.getColumnIndex("finishadres"));
                        kursove[10][i] = cur1.getString(cur1.getColumnIndex("finishgrad"));
                        kursove[11][i] = cur1.getString(cur1.getColumnIndex("finishdyrjava"));
                        kursove[12][i] = cur1.getString(cur1.getColumnIndex("startdatachas"));
                        if(nl.notNull(kursove[12][i])){
                            kursove[12][i] = ff.datachas(kursove[12][i]);
                        }
                        kursove[13][i] = cur1.getString(cur1.getColumnIndex("shofiorime"));
                        kursove[14][i] = cur1.getString(cur1.getColumnIndex("regnom"));
                        kursove[15][i] = cur1.getString(cur1.getColumnIndex("shofiorid"));
                        kursove[16][i] = cur1.getString(cur1.getColumnIndex("kamionID"));

                        // The distance text joins the formatted distance and the truck's unit.
                        kursove[17][i] = df.formatkmmi(cur1.getString(cur1.getColumnIndex("distance")))+" "+cur1.getString(cur1.getColumnIndex("odomet"));


                        // The rate text is built from a second read of the rate column, only when
                        // the value passes nl.notNull.
                        kursove[18][i] = cur1.getString(cur1.getColumnIndex("rate"));
                        if(nl.notNull(kursove[18][i])){
                            kursove[18][i] = df.formatdigit(cur1.getString(cur1.getColumnIndex("rate")))+
                                    " "+cur1.getString(cur1.getColumnIndex("valuta"))+ " / "
                                    +cur1.getString(cur1.getColumnIndex("odomet"));
                        }

                        kursove[19][i] = df.formatdigit(cur1.getString(cur1.getColumnIndex("total")))+
                                " "+cur1.getString(cur1.getColumnIndex("valuta"));
                        // The summary has the same line layout as in allRunsShow: start place,
                        // destination, distance and rate, driver, truck, documents, type with
                        // total, start time.
                        str1.append(kursove[0][i]); str1.append(". ");
                        str1.append(from);
                        str1.append(" ");
                        if(nl.notNull(kursove[6][i])){
                            str1.append(kursove[6][i]);
                        }
                        if(nl.notNull(kursove[6][i])){
                            str1.append(", ");str1.append(kursove[7][i]);
                        }else{
                            str1.append(kursove[7][i]);
                        }
                        if(nl.notNull(kursove[4][i])){
                            str1.append(", ");str1.append(kursove[4][i]);
                        }
                        str1.append(", ");str1.append(kursove[8][i]);
                        str1.append("\n");
                        str1.append(to);str1.append(" ");
                        if(nl.notNull(kursove[9][i])){
                            str1.append(kursove[9][i]);
                        }
                        if(nl.notNull(kursove[9][i])){
                            str1.append(", ");str1.append(kursove[10][i]);
                        }else{
                            str1.append(kursove[10][i]);
                        }
                        if(nl.notNull(kursove[5][i])){
                            str1.append(", ");str1.append(kursove[5][i]);
                        }
                        str1.append(", ");str1.append(kursove[11][i]);
                        str1.append("\n");
                        str1.append(kursove[17][i]);
                        if(nl.notNull(kursove[18][i])){str1.append(" (");str1.append(kursove[18][i]); str1.append(")"); }
                        str1.append("\n");
                        str1.append(driv);str1.append(" ");str1.append(kursove[13][i]);

                        str1.append("\n");str1.append(truck);str1.append(" ");str1.append(kursove[14][i]);
                        str1.append("\n");
                        if(nl.notNull(kursove[2][i])){
                            str1.append(bol);str1.append("# ");str1.append(kursove[2][i]);
                            str1.append("\n");
                        }
                        if(nl.notNull(kursove[3][i])){
                            str1.append(pro);str1.append("# ");str1.append(kursove[3][i]);
                            str1.append("\n");
                        }
                        str1.append(kursove[1][i]);
                        str1.append(" ("); str1.append(kursove[19][i]); str1.append(")");
                        str1.append("\n");
                        str1.append(kursove[12][i]);
                        // Summary i lands beside id i in list[0].
                        list[1][i] = str1.toString();
                        str1.delete(0,str.length());

                    } while (cur1.moveToNext());
                }
                cur1.close();
            }
        }
        // The database is closed on every path, whether or not runs matched.
        db.close();

        return list;
    }

    /**
     * Builds one text of run statistics for the date and truck/driver filters: total runs, counts
     * for kurstip_ID 1 and 2, minimum, average and maximum distance, rate and payment. Distance
     * and payment figures use finished runs only, rate figures runs with a rate. Distances are
     * grouped by odometer unit, rates and payments by unit and currency, one line per group.
     * Returns null when the gate count is 0.
     */
    public String[] allRunsStatistics(String startdate,String finishdate, int pokakvo,
                                      int kursid, int where, int whoid,int orderby, int orderway){

        String[] alls=null;
        ArrayList<String> res=new ArrayList<>();
        Cursor c=null;
        Cursor d=null;
        int count=0;
        ProDb db=new ProDb(context);

        StringBuilder sbb=new StringBuilder();
        String nowdate=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        sbb.append("select count(*) as broj from kurs ");
        if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
            sbb.append( " WHERE ");
        }
        if(nl.notNull(startdate)){
            // The start date goes into the literal as given by the caller.
            sbb.append( " Date(startdatachas)>=Date('"+startdate+"') ");
        }
        if(nl.notNull(finishdate)){
            if(nl.notNull(startdate)){
                sbb.append(" AND ");
            }
            // unfinished runs count as finishing today
            sbb.append( " Date(ifnull(finishdatachas,Date('"+nowdate+"')))<=Date('"+ finishdate+"') ");
        }
        // The AND before the id is written only when a date condition precedes it.
        if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
            sbb.append(" AND ");
        }
        if(whoid>0){
            if(where==1){
                sbb.append(" kamion_ID="+whoid+" ");
            }else if(where==2){
                sbb.append( " shofior_ID="+whoid+" ");
            }

        }

        sbb.append(";");
        c=db.selectdb(sbb.toString(),c);
        if (c!=null){
            if (c.moveToFirst()){
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // The run count shown below comes from a second query that bounds the start date instead
        // of ifnull(finishdatachas), so the shown number can differ from the gate count that
        // decided whether to continue.
        if(count!=0){

            StringBuilder sb=new StringBuilder();
            sb.append("Select ");
            sb.append(" count(*) as broj from kurs ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb.append( " WHERE ");
            }
            if(nl.notNull(startdate)){
                sb.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb.append(" AND ");
                }
                sb.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb.append(" kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb.append( " shofior_ID="+whoid+" ");
                }

            }
            sb.append(";");

            String getcopy=null;
            d=db.selectdb(sb.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    // Each statistic adds its label, ": ", the value and blank lines as separate
                    // list items, all joined at the end.
                    res.add(context.getString(R.string.runscount));
                    res.add(": ");
                    getcopy=d.getString(d.getColumnIndex("broj"));
                    if(nl.notNull(getcopy)){
                        getcopy=df.formatkmmi(getcopy);
                    }
                    res.add(getcopy);
                    res.add("\n\n");
                }
                d.close();
            }

            StringBuilder sb2=new StringBuilder();
            // The cursor variable is reset before each new query.
            d=null;
            sb2.append("Select ");
            // kurstip_ID 1 is counted under the empty-runs label and 2 under the cargo-runs label.
            // WHERE already holds the type test, so any filter that follows starts with AND.
            sb2.append(" count(*) as broj from kurs WHERE kurstip_ID=1 ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb2.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb2.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb2.append( " AND ");
                }
                sb2.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb2.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb2.append(" kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb2.append( " shofior_ID="+whoid+" ");
                }

            }
            sb2.append(";");

            d=db.selectdb(sb2.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    res.add(context.getString(R.string.emptyrunscount));
                    res.add(": ");
                    getcopy=d.getString(d.getColumnIndex("broj"));
                    if(nl.notNull(getcopy)){
                        getcopy=df.formatkmmi(getcopy);
                    }
                    res.add(getcopy);
                    res.add("\n\n");
                }
                d.close();
            }

            StringBuilder sb3=new StringBuilder();
            d=null;
            sb3.append("Select ");
            sb3.append(" count(*) as broj from kurs WHERE kurstip_ID=2 ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb3.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb3.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb3.append( " AND ");
                }
                sb3.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb3.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb3.append(" kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb3.append( " shofior_ID="+whoid+" ");
                }

            }
            sb3.append(";");

            d=db.selectdb(sb3.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    res.add(context.getString(R.string.cargorunscount));
                    res.add(": ");
                    getcopy=d.getString(d.getColumnIndex("broj"));
                    if(nl.notNull(getcopy)){
                        getcopy=df.formatkmmi(getcopy);
                    }
                    res.add(getcopy);
                    res.add("\n\n");
                }
                d.close();
            }

            StringBuilder sb4=new StringBuilder();
            d=null;
            sb4.append("Select ");
            // finishodo not null limits these to finished runs; open runs take no part in the
            // minimum, average or maximum. Finished runs of 100, 250 and 400 give 100, 250 and 400
            // as minimum, average and maximum.
            sb4.append(" min(finishodo-startodo) as mindis, odm.odometric as odom from kurs ");
            sb4.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb4.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // The trailer tests follow this fixed first condition, so they start with AND.
            sb4.append("where finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb4.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb4.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb4.append(" AND ");
                }
                sb4.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb4.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    // kurs_ID columns are qualified with kurs because kam, the joined truck, also
                    // has a kamion_ID.
                    sb4.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb4.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            // Grouping by unit gives one minimum line per odometer unit.
            sb4.append(" GROUP BY odom ;");
            String getodo=null;
            d=db.selectdb(sb4.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    do{
                        // One line per group: label, value, a space and the unit name, then a
                        // blank line after the last group.
                        res.add(context.getString(R.string.minimumrundistance));
                        res.add(": ");
                        getcopy=d.getString(d.getColumnIndex("mindis"));
                        if(nl.notNull(getcopy)){
                            getcopy=df.formatkmmi(getcopy);
                        }
                        res.add(getcopy);
                        res.add(" ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb5=new StringBuilder();
            d=null;
            sb5.append("Select ");
            sb5.append(" avg(finishodo-startodo) as avgdis, odm.odometric as odom from kurs ");
            sb5.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb5.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb5.append("where finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb5.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb5.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb5.append(" AND ");
                }
                sb5.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb5.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb5.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb5.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb5.append(" GROUP BY odom ;");

            d=db.selectdb(sb5.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getavgdis=null;
                    do{
                        res.add(context.getString(R.string.averagerundistance));
                        res.add(": ");
                        getavgdis=d.getString(d.getColumnIndex("avgdis"));
                        if(nl.notNull(getavgdis)){
                            // The average is formatted with formatdigit because it can be
                            // fractional, while minimum and maximum use formatkmmi.
                            getavgdis=df.formatdigit(getavgdis);
                        }
                        res.add(getavgdis);
                        res.add(" ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb6=new StringBuilder();
            d=null;
            sb6.append("Select ");
            sb6.append(" max(finishodo-startodo) as maxdis, odm.odometric as odom from kurs ");
            sb6.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb6.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb6.append("where finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb6.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb6.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb6.append(" AND ");
                }
                sb6.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb6.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb6.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb6.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb6.append(" GROUP BY odom ;");

            d=db.selectdb(sb6.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmaxdis=null;
                    do{
                        res.add(context.getString(R.string.maximumrundistance));
                        res.add(": ");
                        getmaxdis=d.getString(d.getColumnIndex("maxdis"));
                        if(nl.notNull(getmaxdis)){
                            getmaxdis=df.formatkmmi(getmaxdis);
                        }
                        res.add(getmaxdis);
                        res.add(" ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb7=new StringBuilder();
            d=null;
            sb7.append("Select ");
            // The minimum rate is rounded to two decimals and grouped by unit and currency, giving
            // lines such as label: 1.20 EUR / km.
            sb7.append(" round(min(cenanakmmiprobeg),2)as mincena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb7.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb7.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb7.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb7.append("where cenanakmmiprobeg not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb7.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb7.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb7.append(" AND ");
                }
                sb7.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb7.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb7.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb7.append( " kurs.shofior_ID="+whoid+" ");
                }

            }

            sb7.append(" GROUP BY odom,valuta ;");
            String getvaluta=null;
            d=db.selectdb(sb7.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmincen=null;
                    do{
                        res.add(context.getString(R.string.minimumrate));
                        res.add(": ");
                        getmincen=d.getString(d.getColumnIndex("mincena"));
                        if(nl.notNull(getmincen)){
                            getmincen=df.formatdigit(getmincen);
                        }
                        res.add(getmincen);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add(" / ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb8=new StringBuilder();
            d=null;
            sb8.append("Select ");
            // The average rate follows the same grouping and line format as the minimum.
            sb8.append(" round(avg(cenanakmmiprobeg),2) as avgcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb8.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb8.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb8.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb8.append("where cenanakmmiprobeg not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb8.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb8.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb8.append(" AND ");
                }
                sb8.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb8.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb8.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb8.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb8.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb8.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getavgcen=null;
                    do{
                        res.add(context.getString(R.string.averagerate));
                        res.add(": ");
                        getavgcen=d.getString(d.getColumnIndex("avgcena"));
                        if(nl.notNull(getavgcen)){
                            getavgcen=df.formatdigit(getavgcen);
                        }
                        res.add(getavgcen);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add(" / ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb9=new StringBuilder();
            d=null;
            sb9.append("Select ");
            // The maximum rate follows the same grouping and line format.
            sb9.append(" round(max(cenanakmmiprobeg),2) as maxcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb9.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb9.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb9.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb9.append("where cenanakmmiprobeg not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb9.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb9.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb9.append(" AND ");
                }
                sb9.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb9.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb9.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb9.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb9.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb9.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmaxcen=null;
                    do{
                        res.add(context.getString(R.string.maximumrate));
                        res.add(": ");
                        getmaxcen=d.getString(d.getColumnIndex("maxcena"));
                        if(nl.notNull(getmaxcen)){
                            getmaxcen=df.formatdigit(getmaxcen);
                        }
                        res.add(getmaxcen);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add(" / ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb10=new StringBuilder();
            d=null;
            sb10.append("Select ");
            // Payment per run is distance times rate, taken only over runs with both a finish
            // reading and a rate: 300 at 1.5 is 450 and 200 at 2 is 400, so the minimum is 400.00.
            // These lines put the unit in brackets, as in 400.00 EUR[km].
            sb10.append(" round(min((finishodo-startodo)*cenanakmmiprobeg),2) as mincena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb10.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb10.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb10.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb10.append("where cenanakmmiprobeg not null AND finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb10.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb10.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb10.append(" AND ");
                }
                sb10.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb10.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb10.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb10.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb10.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb10.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getminpay=null;
                    do{
                        res.add(context.getString(R.string.minimumpaymentrun));
                        res.add(": ");
                        getminpay=d.getString(d.getColumnIndex("mincena"));
                        if(nl.notNull(getminpay)){
                            getminpay=df.formatdigit(getminpay);
                        }
                        res.add(getminpay);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add("[");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("]");
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb11=new StringBuilder();
            d=null;
            sb11.append("Select ");
            // The average payment uses the same filters, grouping and bracketed unit as the
            // minimum.
            sb11.append(" round(avg((finishodo-startodo)*cenanakmmiprobeg),2) as avgcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb11.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb11.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb11.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb11.append("where cenanakmmiprobeg not null AND finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb11.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb11.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb11.append(" AND ");
                }
                sb11.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb11.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb11.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb11.append( " kurs.shofior_ID="+whoid+" ");
                }
            }
            sb11.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb11.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getavgpay=null;
                    do{
                        res.add(context.getString(R.string.averagepaymentrun));
                        res.add(": ");
                        getavgpay=d.getString(d.getColumnIndex("avgcena"));
                        if(nl.notNull(getavgpay)){
                            getavgpay=df.formatdigit(getavgpay);
                        }
                        res.add(getavgpay);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add("[");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("]");
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb12=new StringBuilder();
            d=null;
            sb12.append("Select ");
            // The maximum payment uses the same filters, grouping and bracketed unit.
            sb12.append(" round(max((finishodo-startodo)*cenanakmmiprobeg),2) as maxcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb12.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb12.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb12.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb12.append("where cenanakmmiprobeg not null AND finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb12.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb12.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb12.append(" AND ");
                }
                sb12.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb12.append(" AND ");

            }
            if(whoid>0){
                if(where==1){
                    sb12.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb12.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb12.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb12.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmaxpay=null;
                    do{
                        res.add(context.getString(R.string.maximumpaymentrun));
                        res.add(": ");
                        getmaxpay=d.getString(d.getColumnIndex("maxcena"));
                        if(nl.notNull(getmaxpay)){
                            getmaxpay=df.formatdigit(getmaxpay);
                        }
                        res.add(getmaxpay);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add("[");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("]");
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            // All parts are joined into one string and returned as a one-element array.
            StringBuilder finali=new StringBuilder();
            int resi=res.size();
            for(int z=0; z<resi; z++){
                finali.append(res.get(z));
            }
            alls=new String[]{finali.toString()};
        }
        db.close();
        return alls;
    }

    /**
     * Finds the run relevant to a given day and returns its driver, truck and trailer ids and
     * names, the truck's unit and the run id, or null when no run qualifies. A run qualifies when
     * it started on or before date and either finishes, or for an open run the current time falls,
     * on or after date, or the current time is on or after date. Among those, the run with the
     * highest kurs_ID supplies all values.
     */
    public String[] exportDDLData(String date){

        String[] resultt=null;
        ProDb db=new ProDb(context);
        // The current time stands in for the finish time of open runs and for the comparison with
        // date.
        String now=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        Cursor c=null;
        // GROUP BY NULL puts all matching rows into one group; SQLite fills the plain columns from
        // the row holding max(kurs_ID), so names and ids belong to that run. With no matching row
        // a grouped query returns no row at all, and the method returns null.
        c=db.selectdb(" Select "+
                " max(k.kurs_ID) as kurs_ID , "+
                " k.shofior_ID as shofior_ID, "+
                " k.kamion_ID as kamion_ID, "+
                " k.remarke1_ID as remarke1_ID, "+
                " k.remarke2_ID as remarke2_ID, "+
                " (sh.ime||' '||sh.familia) as shofior, "+
                " kam.regnomer as kamion, "+
                " rem1.regnomer as remarke1, "+
                " rem2.regnomer as remarke2, "+
                " odm.odometric as odom "+
                " from kurs as k "+
                " left join shofior as sh on k.shofior_ID=sh.shofior_ID "+
                " left join kamion as kam on k.kamion_ID=kam.kamion_ID "+
                " left join remarke as rem1 on k.remarke1_ID=rem1.remarke_ID "+
                " left join remarke as rem2 on k.remarke2_ID=rem2.remarke_ID "+
                " left join odometrics as odm on kam.odometric_ID=odm.odometric_ID "+
                " where Date(startdatachas)<=Date('"+date+"') "+
                "AND "+
                " (Date(ifnull(finishdatachas,'"+now+"'))>=Date('"+date+"') "+
                "OR Date('"+now+"')>= Date('"+date+"') ) "+
        "GROUP BY NULL;",c);
        if (c!=null){
            if (c.moveToFirst()){
                // The order is driver id, truck id, trailer 1 and 2 ids, driver name, truck plate,
                // trailer plates, unit name and run id; callers index into it by position.
                resultt=new String[]{
                c.getString(c.getColumnIndex("shofior_ID")),
                c.getString(c.getColumnIndex("kamion_ID")),
                c.getString(c.getColumnIndex("remarke1_ID")),   //3
                c.getString(c.getColumnIndex("remarke2_ID")),
                c.getString(c.getColumnIndex("shofior")),   //5
                c.getString(c.getColumnIndex("kamion")),
                c.getString(c.getColumnIndex("remarke1")),  //7
                c.getString(c.getColumnIndex("remarke2")),
                c.getString(c.getColumnIndex("odom")),  //9
                c.getString(c.getColumnIndex("kurs_ID"))
                };
            }
            c.close();
        }
        // The database is closed on every path, whether or not a run was found.
        db.close();
        return resultt;
    }

    /**
     * Returns five strings of HTML table rows (a tr with data2 cells per group) summarising runs
     * for the filters: [0] distance per truck and driver, [1] that split by run type, [2] distance
     * and amount per currency, truck and driver, [3] that split by run type, [4] that split by
     * month. All five are empty strings when no run matches. pokakvo, kursid, where and whoid work
     * as in showSumRunsAll.
     */
    public String[] getRunsDataTotal(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {

        // Each of the five slots is filled from its own builder at the end, so none stays null.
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

        // suma holds distance, unit, truck and driver per group, in that index order.
        ArrayList<String>[] suma = new ArrayList[4];
        suma[0] = new ArrayList<String>();
        suma[1] = new ArrayList<String>();
        suma[2] = new ArrayList<String>();
        suma[3] = new ArrayList<String>();


        // suma2 adds the run type name at index 4.
        ArrayList<String>[] suma2 = new ArrayList[5];
        suma2[0] = new ArrayList<String>();
        suma2[1] = new ArrayList<String>();
        suma2[2] = new ArrayList<String>();
        suma2[3] = new ArrayList<String>();
        suma2[4] = new ArrayList<String>();

        // razvid holds amount, currency, truck, distance, unit and driver per group.
        ArrayList<String>[] razvid = new ArrayList[6];
        razvid[0] = new ArrayList<String>();
        razvid[1] = new ArrayList<String>();
        razvid[2] = new ArrayList<String>();
        razvid[3] = new ArrayList<String>();
        razvid[4] = new ArrayList<String>();
        razvid[5] = new ArrayList<String>();
        // am adds the run type at index 5 and the driver at index 6.
        ArrayList<String>[] am = new ArrayList[7];
        am[0] = new ArrayList<String>();
        am[1] = new ArrayList<String>();
        am[2] = new ArrayList<String>();
        am[3] = new ArrayList<String>();
        am[4] = new ArrayList<String>();
        am[5] = new ArrayList<String>();
        am[6] = new ArrayList<String>();

        // am2 adds the display month at index 7.
        ArrayList<String>[] am2 = new ArrayList[8];
        am2[0] = new ArrayList<String>();
        am2[1] = new ArrayList<String>();
        am2[2] = new ArrayList<String>();
        am2[3] = new ArrayList<String>();
        am2[4] = new ArrayList<String>();
        am2[5] = new ArrayList<String>();
        am2[6] = new ArrayList<String>();
        am2[7] = new ArrayList<String>();

        // The formatter fields are replaced with fresh instances before use.
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        //------------ check if exist run for this period
        String nowdate;
        SimpleDateFormat lastUsed = new SimpleDateFormat("yyyy-MM-dd");
        nowdate = lastUsed.format(new Date());
        // escape quotes for the SQL string literals below
        if (startdate != null) startdate = startdate.replace("'", "''");
        if (finishdate != null) finishdate = finishdate.replace("'", "''");
        StringBuilder sbb = new StringBuilder();
        int count = 0;
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is opened for any date, a truck or driver id, or the single-run mode.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            //za period
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('").append(startdate).append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                // An open run counts as finishing today, as in showSumRunsAll.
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
        // count gates all five grouped queries; with 0 none of them runs.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();

        }
        if (count > 0) {
            //------------------IF RUNS FOR GIVEN DATA EXIST
            //BY KAMION SHOFIOR
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            // Each group sums, per run, the finish reading or else the truck's highest kilometri,
            // minus the start reading.
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append(" count(k.startodo) as broj ");
            sb.append(" from kurs as k ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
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
            // Groups by unit, truck plate and driver name; ORDER BY distance sorts the groups by
            // their summed distance, smallest first.
            sb.append(" group by odometric,kamion,shofior ");
            sb.append(" ORDER BY  distance ASC ;");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        // Distances are formatted in place so every list index stays aligned with
                        // the others.
                        suma[0].add(d.getString(d.getColumnIndex("distance")));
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
            // Grouping uses kurstip_ID rather than the name, so two types that share a name stay
            // on separate rows.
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
            // The amount sums distance times rate per run and rounds the total to two decimals.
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
            // Grouping adds the currency, so amounts in different currencies never share a row.
            sb2.append(" group by valuta,odometric,kamion,shofior ");
            sb2.append(" ORDER BY  distance ASC;");
            e = db.selectdb(sb2.toString(), e);

            if (e != null) {
                int j = 0;
                if (e.moveToFirst()) {
                    do {
                        razvid[0].add(e.getString(e.getColumnIndex("suma")));
                        if (nl.notNull(razvid[0].get(j))) {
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
            // Adds the run type name to the grouping of the previous query.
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
            // mesec is the month followed by the year of each run's start; ff.mesecgodinaDB turns
            // it into the display label stored in am2[7].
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
            // Rows are grouped by month-year text but sorted by year-month text, so months of
            // different years come out in time order.
            sb99.append(" group by strftime('%m-%Y', k.startdatachas),valuta,odometric,tip,kamion,shofior ");
            sb99.append(" ORDER BY strftime('%Y-%m', k.startdatachas) ASC ;");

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
                        am2[7].add(ff.mesecgodinaDB(zz.getString(zz.getColumnIndex("mesec"))));

                        i++;
                    } while (zz.moveToNext());
                }
                zz.close();
            }
        }
        // The database is closed before the HTML is built; the loops below only read the lists,
        // which stay empty when count was 0.
        db.close();
        //---------------HTML TABLE ROWS STRING--------------------------------
        int sizetotal = suma[0].size();
        // Each group becomes one tr; a null value leaves its span empty so every row keeps the
        // same cells. The distance cell reads number, space and unit.
        for (int i = 0; i < sizetotal; i++) {
            st.append("      <tr>");
            st.append("        <td class=\"data2\">");
            st.append("          <span>");
            if (nl.notNull(suma[0].get(i))) {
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
        // Run-type rows: distance, type, truck, driver.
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
        // Column order here is distance, amount, truck, driver; every razvid list has an entry per
        // group, so index i refers to the same group in all of them.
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
        // Per-type rows: distance, type, amount, truck, driver.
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
        // Monthly rows start with the month label, then distance, run type, amount, truck and
        // driver.
        for (int i = 0; i < sizesummanagermesec; i++) {
            stsummesan.append("      <tr>");
            stsummesan.append("        <td class=\"data2\">");
            stsummesan.append("          <span>");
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

        // The slot order is total, by type, by currency, by currency and type, by month.
        res[0] = st.toString();
        res[1] = st2.toString();
        res[2] = st3.toString();
        res[3] = stsumam.toString();
        res[4] = stsummesan.toString();

        return res;

    }

    /**
     * Runs the same five grouped queries as getRunsDataTotal and returns them as cell arrays
     * instead of HTML: result[t][row][col] for table t 0 to 4, with 3, 4, 4, 5 and 6 columns, the
     * cells in the same order as the HTML columns. Missing values become empty strings, and a
     * table that matches nothing has zero rows.
     */
    public String[][][] getRunsDataTotalXLS(String startdate,
                                            String finishdate,
                                            int pokakvo,
                                            int kursid,
                                            int where,
                                            int whoid){

        int sizekursvaltip = 0;
        int sizekursval = 0;
        int sizekursmesec = 0;
        int sizetotal = 0;
        int sizekurstip = 0;
   
        ArrayList<String>[] suma = new ArrayList[(4)];
        suma[0] = new ArrayList<String>();
        suma[1] = new ArrayList<String>();
        suma[2] = new ArrayList<String>();
        suma[3] = new ArrayList<String>();

        ArrayList<String>[] suma2 = new ArrayList[(5)];
        suma2[0] = new ArrayList<String>();
        suma2[1] = new ArrayList<String>();
        suma2[2] = new ArrayList<String>();
        suma2[3] = new ArrayList<String>();
        suma2[4] = new ArrayList<String>();

        ArrayList<String>[] razvid = new ArrayList[(6)];
        razvid[0] = new ArrayList<String>();
        razvid[1] = new ArrayList<String>();
        razvid[2] = new ArrayList<String>();
        razvid[3] = new ArrayList<String>();
        razvid[4] = new ArrayList<String>();
        razvid[5] = new ArrayList<String>();

        ArrayList<String>[] am = new ArrayList[(7)];
        am[0] = new ArrayList<String>();
        am[1] = new ArrayList<String>();
        am[2] = new ArrayList<String>();
        am[3] = new ArrayList<String>();
        am[4] = new ArrayList<String>();
        am[5] = new ArrayList<String>();
        am[6] = new ArrayList<String>();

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
        Cursor c=null;
        Cursor d=null;
        Cursor e=null;
        
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // escape quotes, the dates are put into SQL string literals below
        if (startdate != null) {
            startdate = startdate.replace("'", "''");
        }
        if (finishdate != null) {
            finishdate = finishdate.replace("'", "''");
        }
        
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is opened for any date, a truck or driver id, or the single-run mode; the same
        // test opens WHERE in every query below.
        if (nl.notNull(startdate)
                || nl.notNull(finishdate)
                || (where > 0 && whoid > 0)
                || pokakvo == 1
                ){
            sbb.append(" WHERE ");
        }
        
        if (pokakvo == 0) {
        	
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }

            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                // An open run counts as finishing today through ifnull with today's date.
                sbb.append(" Date(ifnull(finishdatachas,Date('");
                sbb.append(nowdate);
                sbb.append("')))<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            if ((where == 1 || where == 2)
                    && whoid > 0
                    && (nl.notNull(startdate)
                    || nl.notNull(finishdate))) {
                sbb.append(" AND ");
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
            // pokakvo 1 keeps only the one run and ignores all other filters.
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        
        String kk = sbb.toString();
        int count = 0;
        c = db.selectdb(kk,c);
        if (c!=null){
            if(c.moveToFirst()){
                // count gates the five grouped queries; with 0 every table comes back with zero
                // rows.
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
     
        //TOTALS
        if (count > 0) {
            //Kolko kurs po kamion
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append(" count(k.startodo) as broj ");
            sb.append(" from kurs as k ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
              
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb.append(" WHERE ");
            }

            if (pokakvo == 0) {
            	
                if (nl.notNull(startdate)) {
                    sb.append(" Date(k.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb.append(nowdate);
                    sb.append("')))<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" k.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" k.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
            	
                sb.append(" k.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Groups by unit, truck and driver and sorts groups by summed distance, smallest
            // first.
            sb.append(" group by odometric,kamion,shofior ");
            sb.append(" ORDER BY  distance ASC ;");

            String ss = sb.toString();
            
            d = db.selectdb(ss,d);
            if (d!=null){
            	int i = 0;
                if(d.moveToFirst()){
                    do{  
                        suma[0].add(d.getString(d.getColumnIndex("distance")));
                        if (nl.notNull(suma[0].get(i))) {
                        	suma[0].set(i,df.formatkmmi(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("odometric")));
                        suma[2].add(d.getString(d.getColumnIndex("kamion")));
                        suma[3].add(d.getString(d.getColumnIndex("shofior")));
                        i++;
                    }while(d.moveToNext());
                }
                d.close();
            }

            //Probeg po Kursove tipove 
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
            sb7.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
              
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb7.append(" WHERE ");
            }

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb7.append(" Date(k.startdatachas)>=Date('");
                    sb7.append(startdate);
                    sb7.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb7.append(" AND ");
                    }
                    sb7.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb7.append(nowdate);
                    sb7.append("')))<=Date('");
                    sb7.append(finishdate);
                    sb7.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb7.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb7.append(" k.kamion_ID=");
                        sb7.append(whoid);
                        sb7.append(" ");
                    } else if (where == 2) {
                        sb7.append(" k.shofior_ID=");
                        sb7.append(whoid);
                        sb7.append(" ");
                    }
                }
            } else if (pokakvo == 1) {

                sb7.append(" k.kurs_ID=");
                sb7.append(kursid);
                sb7.append(" ");
            }
            // Grouping by kurstip_ID keeps types with the same name apart.
            sb7.append(" group by odometric,k.kurstip_ID,kamion,shofior ");
            sb7.append(" ORDER BY  distance ASC ;");

            String ss2 = sb7.toString();

            Cursor d2 = null;
            d2 = db.selectdb(ss2,d2);
            if (d2!=null){
                int i = 0;
                if(d2.moveToFirst()){
                    do{
                        suma2[0].add(d2.getString(d2.getColumnIndex("distance")));
                        if (nl.notNull(suma2[0].get(i))) {
                            suma2[0].set(i,df.formatkmmi(suma2[0].get(i)));
                        }
                        suma2[1].add(d2.getString(d2.getColumnIndex("odometric")));
                        suma2[2].add(d2.getString(d2.getColumnIndex("kamion")));
                        suma2[3].add(d2.getString(d2.getColumnIndex("shofior")));
                        suma2[4].add(d2.getString(d2.getColumnIndex("kurstip")));
                        i++;
                    }while(d2.moveToNext());
                }
                d2.close();
            }

            //Razvid Po valuta
            sb = new StringBuilder();
            sb.append(" Select  ");
            sb.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb.append(" val.valuta as valuta, ");
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            sb.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append(" kam.regnomer as kamion ");
            sb.append(" from kurs as k ");
            sb.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
                
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb.append(" WHERE ");
            }

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(k.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb.append(nowdate);
                    sb.append("')))<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" k.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" k.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" k.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Adds the currency to the grouping so amounts in different currencies stay on
            // separate rows.
            sb.append(" group by valuta,odometric,kamion,shofior ");
            sb.append(" ORDER BY  distance ASC;");

            ss = sb.toString();
                         
            e = db.selectdb(ss,e);
            if (e!=null){
            	int i = 0;
                if(e.moveToFirst()){
                    do{  
                        razvid[0].add(e.getString(e.getColumnIndex("suma")));
                        if (nl.notNull(razvid[0].get(i))) {
                        	razvid[0].set(i,df.formatdigit(razvid[0].get(i)));
                        }
                        razvid[1].add(e.getString(e.getColumnIndex("valuta")));
                        razvid[2].add(e.getString(e.getColumnIndex("kamion")));
                        razvid[3].add(e.getString(e.getColumnIndex("distance")));
	                    if (nl.notNull(razvid[3].get(i))) {
	                    	razvid[3].set(i,df.formatkmmi(razvid[3].get(i)));
	                    }
	                    razvid[4].add(e.getString(e.getColumnIndex("odometric")));
	                    razvid[5].add(e.getString(e.getColumnIndex("shofior")));
                        i++;
                    }while(e.moveToNext());
                }
                e.close();
            }
            
            //Razvid Po valuta kurs tip  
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
            sb9.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            sb9.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
                        
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb9.append(" WHERE ");
            }

            if (pokakvo == 0) {
            	
                if (nl.notNull(startdate)) {
                    sb9.append(" Date(k.startdatachas)>=Date('");
                    sb9.append(startdate);
                    sb9.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb9.append(" AND ");
                    }
                    sb9.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb9.append(nowdate);
                    sb9.append("')))<=Date('");
                    sb9.append(finishdate);
                    sb9.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb9.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb9.append(" k.kamion_ID=");
                        sb9.append(whoid);
                        sb9.append(" ");
                    } else if (where == 2) {
                        sb9.append(" k.shofior_ID=");
                        sb9.append(whoid);
                        sb9.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb9.append(" k.kurs_ID=");
                sb9.append(kursid);
                sb9.append(" ");
            }
            // Adds the run type name to the grouping of the currency query.
            sb9.append(" group by valuta,odometric,tip,kamion,shofior ");
            sb9.append(" ORDER BY  distance ASC;");

            String ss9 = sb9.toString();

            Cursor z = null;
            z = db.selectdb(ss9,z);
            if (z!=null){
                int i = 0;
                if(z.moveToFirst()){
                    do{
                        am[0].add(z.getString(z.getColumnIndex("suma")));
                        if (nl.notNull(am[0].get(i))) {
                            am[0].set(i,df.formatdigit(am[0].get(i)));
                        }
                        am[1].add(z.getString(z.getColumnIndex("valuta")));
                        am[2].add(z.getString(z.getColumnIndex("kamion")));
                        am[3].add(z.getString(z.getColumnIndex("distance")));
                        if (nl.notNull(am[3].get(i))) {
                            am[3].set(i,df.formatkmmi(am[3].get(i)));
                        }
                        am[4].add(z.getString(z.getColumnIndex("odometric")));
                        am[5].add(z.getString(z.getColumnIndex("tip")));
                        am[6].add(z.getString(z.getColumnIndex("shofior")));
                        i++;
                    }while(z.moveToNext());
                }
                z.close();
            }
            
            
            StringBuilder sb99 = new StringBuilder();
            sb99.append(" Select  ");
            sb99.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb99.append(" val.valuta as valuta, ");
            sb99.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb99.append(" odm.odometric as odometric, ");
            sb99.append(" strftime('%m-%Y', k.startdatachas) as mesec, ");
            sb99.append(" kam.regnomer as kamion, ");
            sb99.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb99.append(" kt.kurstip as tip ");
            sb99.append(" from kurs as k ");
            sb99.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb99.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb99.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb99.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb99.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            sb99.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");

            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb99.append(" WHERE ");
            }

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb99.append(" Date(k.startdatachas)>=Date('");
                    sb99.append(startdate);
                    sb99.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb99.append(" AND ");
                    }
                    sb99.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb99.append(nowdate);
                    sb99.append("')))<=Date('");
                    sb99.append(finishdate);
                    sb99.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb99.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb99.append(" k.kamion_ID=");
                        sb99.append(whoid);
                        sb99.append(" ");
                    } else if (where == 2) {
                        sb99.append(" k.shofior_ID=");
                        sb99.append(whoid);
                        sb99.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb99.append(" k.kurs_ID=");
                sb99.append(kursid);
                sb99.append(" ");
            }
            // The grouping repeats the strftime expression instead of using mesec. The ordering
            // puts the year before the month, so months of different years keep their order.
            sb99.append(" group by strftime('%m-%Y', k.startdatachas),valuta,odometric,tip,kamion,shofior ");
            sb99.append(" ORDER BY strftime('%Y-%m', k.startdatachas) ASC ;");

            String ss99 = sb99.toString();

            Cursor zz = null;
            zz = db.selectdb(ss99,zz);
            if (zz!=null){
                int i = 0;
                if(zz.moveToFirst()){
                    do{
                        am2[0].add(zz.getString(zz.getColumnIndex("suma")));
                        if (nl.notNull(am2[0].get(i))) {
                            am2[0].set(i,df.formatdigit(am2[0].get(i)));
                        }
                        am2[1].add(zz.getString(zz.getColumnIndex("valuta")));
                        am2[2].add(zz.getString(zz.getColumnIndex("kamion")));
                        am2[3].add(zz.getString(zz.getColumnIndex("distance")));
                        if (nl.notNull(am2[3].get(i))) {
                            am2[3].set(i,df.formatkmmi(am2[3].get(i)));
                        }
                        am2[4].add(zz.getString(zz.getColumnIndex("odometric")));
                        am2[5].add(zz.getString(zz.getColumnIndex("tip")));
                        am2[6].add(zz.getString(zz.getColumnIndex("shofior")));

                        // The display month comes from ff.mesecgodinaDB, applied to the month-year
                        // text of the group.
                        am2[7].add(ff.mesecgodinaDB(zz.getString(zz.getColumnIndex("mesec"))));

                        i++;
                    }while(zz.moveToNext());
                }
                zz.close();
            }
           
        }
        // The database is closed before the tables are built from the lists.
        db.close();

        // new String[5][0][0] gives five empty tables; each is then replaced by an array sized to
        // its list.
        String[][][] rezzenkli = new String[5][0][0];
        
        sizetotal = suma[0].size();
        rezzenkli[0] = new String[sizetotal][3];

        for (int i = 0; i < sizetotal; i++) {
            // Every cell starts as an empty string, so null values from the database end up as
            // empty cells.
            rezzenkli[0][i][0]="";
            rezzenkli[0][i][1]="";
            rezzenkli[0][i][2]="";

            if (nl.notNull(suma[0].get(i))) {
                // The first cell joins the formatted distance and the unit name.
                rezzenkli[0][i][0] = suma[0].get(i) + " " + suma[1].get(i);
            }
            if (nl.notNull(suma[2].get(i))) {
                rezzenkli[0][i][1] = suma[2].get(i);
            }
            if (nl.notNull(suma[3].get(i))) {
                rezzenkli[0][i][2] = suma[3].get(i);
            }
        }

        sizekurstip = suma2[0].size();
        // Four columns: distance, run type, truck, driver.
        rezzenkli[1] = new String[sizekurstip][4];

        for (int i = 0; i < sizekurstip; i++) {
            rezzenkli[1][i][0]="";
            rezzenkli[1][i][1]="";
            rezzenkli[1][i][2]="";
            rezzenkli[1][i][3]="";
            if (nl.notNull(suma2[0].get(i))) {
                rezzenkli[1][i][0] = suma2[0].get(i) + " " + suma2[1].get(i);
            }
            if (nl.notNull(suma2[4].get(i))) {
                rezzenkli[1][i][1] = suma2[4].get(i);
            }
            if (nl.notNull(suma2[2].get(i))) {
                rezzenkli[1][i][2] = suma2[2].get(i);
            }
            if (nl.notNull(suma2[3].get(i))) {
                rezzenkli[1][i][3] = suma2[3].get(i);
            }
        }

        sizekursval = razvid[0].size();
        // Four columns: distance, amount with currency, truck, driver.
        rezzenkli[2] = new String[sizekursval][4];

        for (int i = 0; i < sizekursval; i++) {
            rezzenkli[2][i][0]="";
            rezzenkli[2][i][1]="";
            rezzenkli[2][i][2]="";
            rezzenkli[2][i][3]="";
            if (nl.notNull(razvid[3].get(i))) {
                rezzenkli[2][i][0] = razvid[3].get(i) + " " + razvid[4].get(i);
            }
            if (nl.notNull(razvid[0].get(i))) {
                // The amount cell joins the formatted sum and the currency, e.g. 550.00 followed
                // by " EUR".
                rezzenkli[2][i][1] = razvid[0].get(i) + " " + razvid[1].get(i);
            }
            if (nl.notNull(razvid[2].get(i))) {
                rezzenkli[2][i][2] = razvid[2].get(i);
            }
            if (nl.notNull(razvid[5].get(i))) {
                rezzenkli[2][i][3] = razvid[5].get(i);
            }
        }

        sizekursvaltip = am[0].size();
        // Five columns: distance, run type, amount, truck, driver.
        rezzenkli[3] = new String[sizekursvaltip][5];

        for (int i = 0; i < sizekursvaltip; i++) {
            rezzenkli[3][i][0]="";
            rezzenkli[3][i][1]="";
            rezzenkli[3][i][2]="";
            rezzenkli[3][i][3]="";
            rezzenkli[3][i][4]="";
            if (nl.notNull(am[3].get(i))) {
                rezzenkli[3][i][0] = am[3].get(i) + " " + am[4].get(i);
            }
            if (nl.notNull(am[5].get(i))) {
                rezzenkli[3][i][1] = am[5].get(i);
            }
            if (nl.notNull(am[0].get(i))) {
                rezzenkli[3][i][2] = am[0].get(i) + " " + am[1].get(i);
            }
            if (nl.notNull(am[2].get(i))) {
                rezzenkli[3][i][3] = am[2].get(i);
            }
            if (nl.notNull(am[6].get(i))) {
                rezzenkli[3][i][4] = am[6].get(i);
            }
        }

        sizekursmesec = am2[0].size();
        // Six columns, the first being the display month.
        rezzenkli[4] = new String[sizekursmesec][6];

        for (int i = 0; i < sizekursmesec; i++) {
            rezzenkli[4][i][0]="";
            rezzenkli[4][i][1]="";
            rezzenkli[4][i][2]="";
            rezzenkli[4][i][3]="";
            rezzenkli[4][i][4]="";
            rezzenkli[4][i][5]="";

            if (nl.notNull(am2[7].get(i))) {
                rezzenkli[4][i][0] = am2[7].get(i);
            }

            if (nl.notNull(am2[3].get(i))) {
                rezzenkli[4][i][1] = am2[3].get(i) + " " + am2[4].get(i);
            }
            if (nl.notNull(am2[5].get(i))) {
                rezzenkli[4][i][2] = am2[5].get(i);
            }
            if (nl.notNull(am2[0].get(i))) {
                rezzenkli[4][i][3] = am2[0].get(i) + " " + am2[1].get(i);
            }
            if (nl.notNull(am2[2].get(i))) {
                rezzenkli[4][i][4] = am2[2].get(i);
            }
            if (nl.notNull(am2[6].get(i))) {
                rezzenkli[4][i][5] = am2[6].get(i);
            }
        }


        // Each of the five tables is non-null, even when its size is zero.
        return rezzenkli;
    }

	/**
	 * Returns one HTML string with a tr per matching run, ordered by start time, oldest first: a
	 * row-number cell, then one cell per field. Fields cover dates, odometer readings, distance,
	 * run type, rate, total, truck, driver, trailers, instructions, document numbers, cargo, start
	 * and finish places, firms, finish comment, expense, fuel and combined totals, profit and
	 * photo paths. An empty string means no run matched.
	 */
	public  String  getRunsDataRecords(String startdate, String finishdate,
			int pokakvo, int kursid, int where, int whoid) {

		
		String[][] alls = null;
		
		// Loaded before the queries; its first entry is shown for a run with no photos.
		String[]typeYESNO=context.getResources().getStringArray(R.array.yesno);
		
		
		int itog = 0;

		ProDb dB = new ProDb(context);
		Cursor r = null, r2 = null;

		StringBuilder sbb = new StringBuilder();

		String temD1 = "";

		SimpleDateFormat tmm = new SimpleDateFormat("yyyy-MM-dd");

		Date nowdata1 = new Date();
		temD1 = tmm.format(nowdata1);

		
		
		// count of all matching runs
		sbb.append("select count(*) as broj from kurs ");

		// WHERE is opened for any date, a truck or driver id, or the single-run mode.
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0) {

			if (nl.notNull(startdate)) {
				sbb.append(" Date(startdatachas)>=Date('");
				// Doubling single quotes keeps the date text inside its SQL literal.
				sbb.append(startdate.replace("'", "''"));
				sbb.append("') ");
			}

			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				// The count filters the finish bound on the start date, as the detail query does.
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate.replace("'", "''"));
				sbb.append("') ");
			}

			if (((where == 1) || (where == 2)) && (whoid > 0)
					&& (nl.notNull(startdate) || nl.notNull(finishdate))) {
				// The AND is written only when a date condition precedes the id test.
				sbb.append(" AND ");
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
			
		}else if(pokakvo==1){
			
				// pokakvo 1 keeps only the one run.
				sbb.append(" kurs_ID=");
				sbb.append(kursid);
				sbb.append(" ");
			 
		}
		sbb.append(";");

		String db1 = sbb.toString();

		r = dB.selectdb(db1, r);

		if (r != null) {

			if (r.moveToFirst()) {
				// itog stays 0 when the cursor is null or empty, and 0 skips the detail query.
				itog = r.getInt(r.getColumnIndex("broj"));
			}
			r.close();
			 

		}

		
		// itog sets the number of runs in alls, so the detail select must return exactly as many
		// rows; it repeats the count's conditions for that reason.
		if(itog!=0){
		
		sbb = new StringBuilder();
		sbb.append("Select ");
		sbb.append("kurs_ID, ");
		sbb.append("kt.kurstip as kurstip, ");
		sbb.append("dokumentbillofladingnomer, ");
		sbb.append("drugdokumentnomer, ");
		sbb.append("sht.shtat as startshtat, ");
		sbb.append("sht2.shtat as finishshtat, ");
		sbb.append("adr.adres as startadres, ");
		sbb.append("gr.grad as startgrad, ");
		sbb.append("gr.pkod as startpkod, ");
		sbb.append("dy.dyrjava as startdyrjava, ");
		sbb.append("adr2.adres as finishadres, ");
		sbb.append("gr2.grad as finishgrad, ");
		sbb.append("gr2.pkod as finishpkod, ");
		sbb.append("dy2.dyrjava as finishdyrjava, ");
		sbb.append("k.startdatachas as startdatachas, ");
		sbb.append("k.finishdatachas as finishdatachas, ");
		// Raw start and finish readings are selected as well as the distance, each formatted with
		// the unit below.
		sbb.append("startodo, ");
		sbb.append("finishodo, ");
		// Distance falls back to this run's highest logged reading when finishodo is NULL.
		sbb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
		sbb.append("k.shofior_ID as shofiorid, ");
		sbb.append("k.kamion_ID as kamionID, ");
		sbb.append("odo.odometric as odomet, ");
		sbb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
		sbb.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
		sbb.append("val.valuta as valuta, ");
		sbb.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
		// Both trailers are joined from remarke for their plates.
		sbb.append("rem1.regnomer as remarke1, ");
		sbb.append("rem2.regnomer as remarke2, ");
		sbb.append("k.specialniinstrukcii as specialniinstrukcii, ");
		sbb.append("k.dokumentbillofladingnomer as dokumentbillofladingnomer, ");
		sbb.append("k.drugdokumentnomer as drugdokumentnomer, ");
		sbb.append("tipt.tiptovar as tiptovar, ");
		sbb.append("k.tovarkomentar as tovarkomentar, ");
		// Shipper, consignee and bill-to names come from three joins of the firma table.
		sbb.append("ship.ime as shipper, ");
		sbb.append("consi.ime as consignee, ");
		sbb.append("bill.ime as billto, ");
		sbb.append("k.finishkomentar as finishkomentar, ");

		// Expense and fuel totals are built as text: the rounded sum, a space and the run
		// currency. Expenses of 150 and fuel of 200 make totall read 350.0 followed by the
		// currency. When the run has no currency, || with NULL makes these texts NULL.
		sbb.append("(SELECT round(ifnull(SUM(rez.suma),0),2) ||' '|| val.valuta from rezhodi as rez where k.kurs_ID=rez.kurs_ID) as totalrazhod, ");
		sbb.append("(SELECT round(ifnull(SUM(gor.suma),0),2) ||' '|| val.valuta from gorivo as gor where k.kurs_ID=gor.kurs_ID) as totalgorivo, ");
		sbb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2)||' '|| val.valuta) as totall,");
		// pechalba is payment minus both expense sums, each side rounded: rate 2 over 300 units
		// pays 600.0, less 350 in expenses leaves 250.0, followed by the currency.
		sbb.append("round((round(((ifnull(k.cenanakmmiprobeg,0)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo))),2) - ");
		sbb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2))),2)||' '|| val.valuta as pechalba,");
		// Photo paths of snimka rows in group 8 for the run are joined with <br/>, so they show as
		// separate lines in one HTML cell; with no photos the subquery gives NULL.
		sbb.append("(SELECT group_concat(snm.pytdosnimka,'<br/>') as snimki from snimka as snm WHERE snm.gruparazhtehgordr=8 and k.kurs_ID=snm.kurs_ID) as snimki, ");
		sbb.append("kam.regnomer as kamion ");

		sbb.append("from kurs as k ");
		// The truck is joined unaliased for its unit and as kam for its plate.
		sbb.append("left join kamion using(kamion_ID) left join odometrics as odo on kamion.odometric_ID=odo.odometric_ID ");
		sbb.append("left join kurstip as kt using(kurstip_ID) ");
		sbb.append("left join valuta as val using(valuta_ID) ");
		sbb.append("left join shtat as sht on k.startshtat_ID = sht.shtat_ID  ");
		sbb.append("left join shtat as sht2 on k.finishshtat_ID=sht2.shtat_ID  ");
		sbb.append("left join adres as adr on k.startadres_ID = adr.adres_ID ");
		sbb.append("left join adres as adr2 on k.finishadres_ID = adr2.adres_ID ");
		sbb.append("left join grad as gr on k.startgrad_ID =gr.grad_ID ");
		sbb.append("left join grad as gr2 on k.finishgrad_ID =gr2.grad_ID ");
		sbb.append("left join dyrjava as dy on k.startdyrjava_ID = dy.dyrjava_ID ");
		sbb.append("left join dyrjava as dy2 on k.finishdyrjava_ID = dy2.dyrjava_ID ");
		sbb.append("left join shofior as sh using(shofior_ID) ");
		sbb.append("left join kamion as kam using(kamion_ID) ");
		sbb.append("left join remarke as rem1 on k.remarke1_ID=rem1.remarke_ID ");
		sbb.append("left join remarke as rem2 on k.remarke2_ID=rem2.remarke_ID ");
		sbb.append("left join tiptovar as tipt on k.tiptovar_ID=tipt.tiptovar_ID ");
		sbb.append("left join firma as ship on k.izprashtach_ID=ship.firma_ID ");
		sbb.append("left join firma as consi on k.poluchatel_ID=consi.firma_ID ");
		sbb.append("left join firma as bill on k.billtofirma_ID=bill.firma_ID ");

		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0) {

			if (nl.notNull(startdate)) {
				sbb.append(" Date(startdatachas)>=Date('");
				sbb.append(startdate.replace("'", "''"));
				sbb.append("') ");
			}

			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				// Like the count query, this filters the finish bound on the start date.
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate.replace("'", "''"));
				sbb.append("') ");
			}

			if (((where == 1) || (where == 2)) && (whoid > 0)
					&& (nl.notNull(startdate) || nl.notNull(finishdate))) {
				sbb.append(" AND ");
			}

			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" k.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" k.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}
			
		}else if(pokakvo==1){
			
				sbb.append(" k.kurs_ID=");
				sbb.append(kursid);
				sbb.append(" ");
			 
		}
		// Ascending start time, so row numbers in the HTML follow the order in which runs began.
		sbb.append(" ORDER BY DateTime(startdatachas) ");
		sbb.append(" ASC ");
		sbb.append(";");

		db1 = sbb.toString();

		// A null cursor leaves alls null and the result empty.
		r2 = dB.selectdb(db1, r2);	
		
		if (r2 != null) {
			
			final StringBuilder sbrg = new StringBuilder();
			
			// The active word, upper-cased, is shown in place of a finish date for open runs.
			String onGoing=context.getString(R.string.active);
			
			 // alls is fields by runs, 28 fields, the same layout getRunsDataRecordsXLS builds.
			 alls = new String [28][itog];		
			 
			// Two reusable four-slot arrays hold city, state, postal code and country of the
			// current run.
			String[]startplace=new String[4];
			String[]finishplace=new String[4];		
			
			
			
			int i=0;
			
			if(r2.moveToFirst()){
				
				do{
					
					alls[0][i]=r2.getString(r2.getColumnIndex("startdatachas"));					
					if(nl.notNull(alls[0][i])){
						// Dates go through ff.dendatachas2, a different display form than the list
						// methods use.
						alls[0][i]=ff.dendatachas2(alls[0][i]);
					}					
					
					alls[1][i]=r2.getString(r2.getColumnIndex("finishdatachas"));
					if(nl.notNull(alls[1][i])){
						alls[1][i]=ff.dendatachas2(alls[1][i]);
					}else{
						alls[1][i]=onGoing.toUpperCase();
					}
				
					
					alls[2][i]=r2.getString(r2.getColumnIndex("startodo"));
					if(nl.notNull(alls[2][i])){
					// Odometer readings and distance are formatted numbers followed by the truck's
					// unit.
					alls[2][i]=df.formatkmmi(alls[2][i])+" "+r2.getString(r2.getColumnIndex("odomet"));
					}
					
					alls[3][i]=r2.getString(r2.getColumnIndex("finishodo"));
					if(nl.notNull(alls[3][i])){
					alls[3][i]=df.formatkmmi(alls[3][i])+" "+r2.getString(r2.getColumnIndex("odomet"));
					}
									
					alls[4][i]=r2.getString(r2.getColumnIndex("distance"));
					if(nl.notNull(alls[4][i])){
					alls[4][i]=df.formatkmmi(alls[4][i])+" "+r2.getString(r2.getColumnIndex("odomet"));
					}
					
					alls[5][i]=r2.getString(r2.getColumnIndex("kurstip"));
					
					alls[6][i]=r2.getString(r2.getColumnIndex("rate"));
					if(nl.notNull(alls[6][i])){
					// The rate reads amount, currency, slash and unit, built only when present.
					alls[6][i]=df.formatdigit(alls[6][i])+ " "+r2.getString(r2.getColumnIndex("valuta"))+" / "+r2.getString(r2.getColumnIndex("odomet"));
					}
					
					// The total is formatted for every row and followed by the run currency.
					alls[7][i]=df.formatdigit(r2.getString(r2.getColumnIndex("total")))+ " "+r2.getString(r2.getColumnIndex("valuta")); 
					
					alls[8][i]=r2.getString(r2.getColumnIndex("kamion"));
					
					alls[9][i]=r2.getString(r2.getColumnIndex("shofiorime"));
					
					alls[10][i]=r2.getString(r2.getColumnIndex("remarke1"));
					
					alls[11][i]=r2.getString(r2.getColumnIndex("remarke2"));
					
					alls[12][i]=r2.getString(r2.getColumnIndex("specialniinstrukcii"));
					
					alls[13][i]=r2.getString(r2.getColumnIndex("dokumentbillofladingnomer"));
					
					alls[14][i]=r2.getString(r2.getColumnIndex("drugdokumentnomer"));
					
					alls[15][i]=r2.getString(r2.getColumnIndex("tiptovar"));
					
					alls[16][i]=r2.getString(r2.getColumnIndex("tovarkomentar"));
					
					startplace[0]=r2.getString(r2.getColumnIndex("startgrad"));					
					startplace[1]=r2.getString(r2.getColumnIndex("startshtat"));
					startplace[2]=r2.getString(r2.getColumnIndex("startpkod"));
					startplace[3]=r2.getString(r2.getColumnIndex("startdyrjava"));
					
					finishplace[0]=r2.getString(r2.getColumnIndex("finishgrad"));
					finishplace[1]=r2.getString(r2.getColumnIndex("finishshtat"));
					finishplace[2]=r2.getString(r2.getColumnIndex("finishpkod"));
					finishplace[3]=r2.getString(r2.getColumnIndex("finishdyrjava"));
					
					// Places read city, state, postal code, country, each part with its comma only
					// when present: C, S, P, N with all four parts, or C, N without state and
					// code.
					if(nl.notNull(startplace[0])){
						sbrg.append(startplace[0]);
					}					
										
					if(nl.notNull(startplace[1])){
						sbrg.append(", ");
						sbrg.append(startplace[1]);
					}
					
					if(nl.notNull(startplace[2])){
						sbrg.append(", ");
						sbrg.append(startplace[2]);
					}
					
					if(nl.notNull(startplace[3])){
						sbrg.append(", ");
						sbrg.append(startplace[3]);
					}
					
					// The start place text is stored, then the builder is cleared for the finish
					// place.
					alls[17][i]=sbrg.toString();
					
					sbrg.delete(0, sbb.length());
					
					if(nl.notNull(finishplace[0])){
						sbrg.append(finishplace[0]);
					}					
										
					if(nl.notNull(finishplace[1])){
						sbrg.append(", ");
						sbrg.append(finishplace[1]);
					}
					
					if(nl.notNull(finishplace[2])){
						sbrg.append(", ");
						sbrg.append(finishplace[2]);
					}
					
					if(nl.notNull(finishplace[3])){
						sbrg.append(", ");
						sbrg.append(finishplace[3]);
					}
					
					alls[18][i]=sbrg.toString();
					
					sbrg.delete(0, sbb.length());
					
					// Firm names and the finish comment are stored as read.
					alls[19][i]=r2.getString(r2.getColumnIndex("shipper"));
					
					alls[20][i]=r2.getString(r2.getColumnIndex("consignee"));
					
					alls[21][i]=r2.getString(r2.getColumnIndex("billto"));
					
					alls[22][i]=r2.getString(r2.getColumnIndex("finishkomentar"));
					
					// The money texts arrive already combined with the currency from the query.
					alls[23][i]=r2.getString(r2.getColumnIndex("totalrazhod"));
					
					alls[24][i]=r2.getString(r2.getColumnIndex("totalgorivo"));
					
					alls[25][i]=r2.getString(r2.getColumnIndex("totall"));
					
					alls[26][i]=r2.getString(r2.getColumnIndex("pechalba"));
					
					alls[27][i]=r2.getString(r2.getColumnIndex("snimki"));
					// A run without photos shows the first yesno entry instead of an empty cell.
					if(!nl.notNull(alls[27][i])){
						alls[27][i]=typeYESNO[0];
					}
					
					// i advances once per row, so run i fills column i of every field.
					i++;
					
				}while(r2.moveToNext());
			}			
			r2.close();			
		}
		}		

		// The database is closed before the HTML is built.
		dB.close();
		
  StringBuilder sb=new StringBuilder(1000);
		
		// alls is null when nothing matched, and then the returned string is empty.
		if(alls!=null && alls[0].length>0){
			
			for(int i=0;i<alls[0].length;i++){
				
				sb.append("      <tr>");
				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				// The first cell is a 1-based row number.
				sb.append(i+1);
				sb.append("</span>");
				sb.append("        </td>");
								
				// One cell per field, in field order 0 to 27.
				for(int j=0;j<alls.length;j++){
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");
					
					// Null fields become empty spans, keeping every row at the same number of
					// cells.
					if(nl.notNull(alls[j][i])){
						sb.append(alls[j][i]);
					}
					
					sb.append("</span>");
					sb.append("        </td>");
				}			
									
			   sb.append("      </tr>");
			}
		}
		
		return sb.toString();
		
	}

    /**
     * Same query and 28 fields as getRunsDataRecords, returned row-major as result[run][col]:
     * column 0 is a 1-based row number and columns 1 to 28 the fields, with empty strings for
     * nulls. When nothing matches the result is a 0x0 array rather than null.
     */
    public String[][] getRunsDataRecordsXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        int broj = 0;
        String[][] alls = null, result;
        ProDb dbacc;
        Cursor c = null, d = null;
        int a = 0;
        StringBuilder sb, sbb;
        // Its first entry is shown for runs with no photos.
        String[] yno = context.getResources().getStringArray(R.array.yesno);
        sbb = new StringBuilder();
        // Today's date in the yyyy-MM-dd form.
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is opened for any date, a truck or driver id, or the single-run mode.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sbb.append(" Date(startdatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sbb.append(" AND ");
                    sbb.append(" Date(startdatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sbb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) { // kamion
                        sbb.append(" kamion_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    } else if (where == 2) { // shofior
                        sbb.append(" shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
                }
            } else if ( pokakvo==1){
                sbb.append(" kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            }

        sbb.append(";");
        dbacc = new ProDb(context);
        c = dbacc.selectdb(sbb.toString(), c);
        if (c != null) {
            // The loop reads every row, but count(*) yields one, so broj is that row's count.
            if (c.moveToFirst()) do {
                broj = c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        // broj gates the detail query and sizes the field arrays.
        if (broj != 0) {
            sb = new StringBuilder();
            sb.append("Select ");
            sb.append("kurs_ID, ");
            sb.append("kt.kurstip as kurstip, ");
            sb.append("dokumentbillofladingnomer, ");
            sb.append("drugdokumentnomer, ");


            sb.append("sht.shtat as startshtat, ");
            sb.append("sht2.shtat as finishshtat, ");
            sb.append("adr.adres as startadres, ");
            sb.append("gr.grad as startgrad, ");
            sb.append("gr.pkod as startpkod, ");
            sb.append("dy.dyrjava as startdyrjava, ");

            sb.append("adr2.adres as finishadres, ");
            sb.append("gr2.grad as finishgrad, ");
            sb.append("gr2.pkod as finishpkod, ");
            sb.append("dy2.dyrjava as finishdyrjava, ");
            sb.append("k.startdatachas as startdatachas, ");
            sb.append("k.finishdatachas as finishdatachas, ");
            sb.append("startodo, ");
            sb.append("finishodo, ");
            // Distance uses this run's finish reading, or else its highest logged reading, minus
            // the start reading.
            sb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            sb.append("k.shofior_ID as shofiorid, ");
            sb.append("k.kamion_ID as kamionID, ");
            sb.append("odo.odometric as odomet, ");
            sb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
            sb.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
            sb.append("val.valuta as valuta, ");
            sb.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            sb.append("rem1.regnomer as remarke1, ");
            sb.append("rem2.regnomer as remarke2, ");
            sb.append("k.specialniinstrukcii as specialniinstrukcii, ");
            sb.append("k.dokumentbillofladingnomer as dokumentbillofladingnomer, ");


            sb.append("k.drugdokumentnomer as drugdokumentnomer, ");
            sb.append("tipt.tiptovar as tiptovar, ");
            sb.append("k.tovarkomentar as tovarkomentar, ");
            sb.append("ship.ime as shipper, ");
            sb.append("consi.ime as consignee, ");
            sb.append("bill.ime as billto, ");

            sb.append("k.finishkomentar as finishkomentar, ");
            sb.append("(SELECT round(ifnull(SUM(rez.suma),0),2) ||' '|| val.valuta from rezhodi as rez where k.kurs_ID=rez.kurs_ID) as totalrazhod, ");
            sb.append("(SELECT round(ifnull(SUM(gor.suma),0),2) ||' '|| val.valuta from gorivo as gor where k.kurs_ID=gor.kurs_ID) as totalgorivo, ");
            sb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2)||' '|| val.valuta) as totall,");
            sb.append("round((round(((ifnull(k.cenanakmmiprobeg,0)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo))),2) - ");
            sb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2))),2)||' '|| val.valuta as pechalba,");

            // Photo paths of group 8 are joined with <br/>, the same text the HTML report shows.
            sb.append("(SELECT group_concat(snm.pytdosnimka,'<br/>') as snimki from snimka as snm WHERE snm.gruparazhtehgordr=8 and k.kurs_ID=snm.kurs_ID) as snimki, ");
            sb.append("kam.regnomer as kamion ");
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
            sb.append("left join remarke as rem1 on k.remarke1_ID=rem1.remarke_ID ");
            sb.append("left join remarke as rem2 on k.remarke2_ID=rem2.remarke_ID ");
            sb.append("left join tiptovar as tipt on k.tiptovar_ID=tipt.tiptovar_ID ");
            sb.append("left join firma as ship on k.izprashtach_ID=ship.firma_ID ");
            sb.append("left join firma as consi on k.poluchatel_ID=consi.firma_ID ");
            sb.append("left join firma as bill on k.billtofirma_ID=bill.firma_ID ");
            // The WHERE rules mirror the count query, with the ids qualified by k.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sb.append(" AND ");
                    // Here the finish bound is applied to startdatachas, as in the count query.
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) { // kamion
                        sb.append(" k.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) { // shofior
                        sb.append(" k.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" k.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }
            // Runs come out oldest first, so row numbers follow the start order.
            sb.append(" ORDER BY DateTime(startdatachas) ");
            sb.append(" ASC ");
            sb.append(";");

            d = dbacc.selectdb(sb.toString(), d);
            if (d != null) {
                StringBuilder sbs2 = new StringBuilder();
                final String active=context.getString(R.string.active);
                // {28, broj} creates String[28][broj], fields by runs.
                int[] dims = {28, broj};
                alls = (String[][]) Array.newInstance(String.class, dims);

                String[] start, finish;
                start = new String[4];
                finish = new String[4];
                // a advances once per row, indexing the run in every field array.
                if (d.moveToFirst()) do {
                    alls[0][a] = d.getString(d.getColumnIndex("startdatachas"));
                    if (nl.notNull(alls[0][a])) {
                        alls[0][a] = ff.dendatachas2(alls[0][a]);
                    }


                    alls[1][a] = d.getString(d.getColumnIndex("finishdatachas"));
                    if (nl.notNull(alls[1][a])) {
                        alls[1][a] = ff.dendatachas2(alls[1][a]);
                    }
                    else {
                        // Open runs show the upper-cased active word in place of a finish date.
                        alls[1][a] = active.toUpperCase();
                    }


                    alls[2][a] = d.getString(d.getColumnIndex("startodo"));
                    if (nl.notNull(alls[2][a])) {
                        alls[2][a] = df.formatkmmi(alls[2][a]) + " " +d.getString(d.getColumnIndex("odomet"));
                    }
                    alls[3][a] = d.getString(d.getColumnIndex("finishodo"));
                    if (nl.notNull(alls[3][a])) {
                        alls[3][a] = df.formatkmmi(alls[3][a]) + " " +d.getString(d.getColumnIndex("odomet"));
                    }
                    alls[4][a] = d.getString(d.getColumnIndex("distance"));
                    if (nl.notNull(alls[4][a])) {
                        alls[4][a] = df.formatkmmi(alls[4][a]) + " " +d.getString(d.getColumnIndex("odomet"));
                    }
                    alls[5][a] = d.getString(d.getColumnIndex("kurstip"));
                    alls[6][a] = d.getString(d.getColumnIndex("rate"));
                    if (nl.notNull(alls[6][a])) {
                        alls[6][a] = df.formatdigit(alls[6][a]) + " " +d.getString(d.getColumnIndex("valuta"))+" / " + d.getString(d.getColumnIndex("odomet"));
                    }
                    // The total is formatted for every row and followed by the run currency.
                    alls[7][a] = df.formatdigit(d.getString(d.getColumnIndex("total")))+ " " +d.getString(d.getColumnIndex("valuta"));
                    alls[8][a] = d.getString(d.getColumnIndex("kamion"));
                    alls[9][a] = d.getString(d.getColumnIndex("shofiorime"));
                    alls[10][a] = d.getString(d.getColumnIndex("remarke1"));
                    alls[11][a] = d.getString(d.getColumnIndex("remarke2"));
                    alls[12][a] = d.getString(d.getColumnIndex("specialniinstrukcii"));
                    alls[13][a] = d.getString(d.getColumnIndex("dokumentbillofladingnomer"));
                    alls[14][a] = d.getString(d.getColumnIndex("drugdokumentnomer"));
                    alls[15][a] = d.getString(d.getColumnIndex("tiptovar"));
                    alls[16][a] = d.getString(d.getColumnIndex("tovarkomentar"));

                    // City, state, postal code and country are read into the reusable arrays and
                    // joined like the HTML report's places.
                    start[0] = d.getString(d.getColumnIndex("startgrad"));
                    start[1] = d.getString(d.getColumnIndex("startshtat"));
                    start[2] = d.getString(d.getColumnIndex("startpkod"));
                    start[3] = d.getString(d.getColumnIndex("startdyrjava"));

                    finish[0] = d.getString(d.getColumnIndex("finishgrad"));
                    finish[1] = d.getString(d.getColumnIndex("finishshtat"));
                    finish[2] = d.getString(d.getColumnIndex("finishpkod"));
                    finish[3] = d.getString(d.getColumnIndex("finishdyrjava"));

                    if (nl.notNull(start[0]))
                        sbs2.append(start[0]);
                    if (nl.notNull(start[1])) {
                        sbs2.append(", ");
                        sbs2.append(start[1]);
                    }
                    if (nl.notNull(start[2])) {
                        sbs2.append(", ");
                        sbs2.append(start[2]);
                    }
                    if (nl.notNull(start[3])) {
                        sbs2.append(", ");
                        sbs2.append(start[3]);
                    }
                    // The start place text is stored and the builder is cleared for the finish
                    // place.
                    alls[17][a] = sbs2.toString();//start
                    sbs2.delete(0, sb.length());

                    if (nl.notNull(finish[0]))
                        sbs2.append(finish[0]);
                    if (nl.notNull(finish[1])) {
                        sbs2.append(", ");
                        sbs2.append(finish[1]);
                    }
                    if (nl.notNull(finish[2])) {
                        sbs2.append(", ");
                        sbs2.append(finish[2]);
                    }
                    if (nl.notNull(finish[3])) {
                        sbs2.append(", ");
                        sbs2.append(finish[3]);
                    }

                    alls[18][a] =sbs2.toString();//finish
                    sbs2.delete(0, sb.length());

                    alls[19][a] = d.getString(d.getColumnIndex("shipper"));
                    alls[20][a] = d.getString(d.getColumnIndex("consignee"));
                    alls[21][a] = d.getString(d.getColumnIndex("billto"));
                    alls[22][a] = d.getString(d.getColumnIndex("finishkomentar"));
                    alls[23][a] = d.getString(d.getColumnIndex("totalrazhod"));

                    alls[24][a] = d.getString(d.getColumnIndex("totalgorivo"));
                    alls[25][a] = d.getString(d.getColumnIndex("totall"));
                    alls[26][a] = d.getString(d.getColumnIndex("pechalba"));
                    alls[27][a]= d.getString(d.getColumnIndex("snimki"));
                    if (!nl.notNull(alls[27][a])) {
                        // A run without photos shows the first yesno entry.
                        alls[27][a] = yno[0];
                    }
                    a++;
                } while (d.moveToNext());

                d.close();
            }
        }
        // The database is closed before the transposition.
        dbacc.close();

        // The empty 0x0 array is the result whenever no run was loaded.
        int[] emptyDims = {0, 0};
        result = (String[][]) Array.newInstance(String.class, emptyDims);
        if (alls != null) {
            // alls is column-major, result is row-major with a leading row number column
            if (alls[0].length > 0) {
                // Example: two runs give a 2 x 29 array whose rows begin with "1" and "2".
                int[] resultDims = {alls[0].length, alls.length + 1};
                result = (String[][]) Array.newInstance(String.class, resultDims);
                for (int j = 0; j < alls[0].length; j++) {
                    result[j][0] = "" + (j + 1);
                    // Column k holds field k-1, so field 0, the start date, lands in column 1.
                    for (int k = 1; k <= alls.length; k++) {
                        result[j][k] = "";
                        // Missing fields stay as the empty string set just above.
                        if (nl.notNull(alls[k - 1][j])) {
                            result[j][k] = alls[k - 1][j];
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Counts kurs records by date and truck/driver filters, without the pokakvo branch; an open
     * record counts as finishing today. Returns 0 when the cursor is null.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        int result, broj = 0;
        ProDb dbacc;
        Cursor c = null;
        StringBuilder sbb = new StringBuilder();
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is opened only for dates or a truck or driver id.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0)) {
            sbb.append(" WHERE ");
        }
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                // This count compares the finish date, or today for an open run, with finishdate,
                // while getRunsDataRecordsXLS bounds the start date, so the two counts can differ
                // for runs that started within range and finished after it.
                sbb.append(" Date(ifnull(finishdatachas,Date('");
                sbb.append(nowdate);
                sbb.append("')))<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            // where 1 filters by truck and 2 by driver, each only with a positive whoid.
            if (whoid > 0) {
                if (where == 1) { // kamion
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) { // shofior
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }

        sbb.append(";");
        dbacc = new ProDb(context);
        c = dbacc.selectdb(sbb.toString(), c);
        if (c != null) {
            // The loop reads every row, but count(*) yields one, so broj is that row's count.
            if (c.moveToFirst()) do {
                broj = c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        dbacc.close();
        result = broj;
        return result;
    }

    /**
     * Reports whether any of nine tables (gorivo, rezhodi and seven more) holds rows for kursId.
     * The counts are summed, so two rezhodi rows and nothing else already give true; the result is
     * false only when every count is 0 or its cursor is null.
     */
    public boolean hasRecords(int kursId) {
        boolean result=false;
        ProDb dbacc;
        int countRecords=0;
        Cursor c = null;
        String sql="SELECT count(*) as broj FROM gorivo WHERE kurs_ID = "+kursId+";";
        dbacc=new ProDb(context);
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                // The first count is assigned and the later ones added, so the order of the
                // queries does not change the sum.
                countRecords=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        sql="SELECT count(*) as broj FROM rezhodi WHERE kurs_ID = "+kursId+";";
        // The same cursor variable is handed back to selectdb after being closed; each query's
        // result replaces it.
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM dnevnaproverka WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM snimka WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM codcolect WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM probegposhtat WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM proverkakolmotokar WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM kontrolproverka WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM checkhladilnoremarke WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        // Any positive sum makes the result true.
        if (countRecords>0){
            result=true;
        }

        // One ProDb serves all nine queries and is closed once at the end.
        dbacc.close();
        return result;
    }

    /**
     * Deletes the kurs row with this id through ProDb.deletedb and returns its result. Only the
     * kurs table is named in this call; hasRecords tells whether other tables still hold rows with
     * the same kurs_ID.
     */
    public int deleteID(int id) {
        int result;
        ProDb dba = new ProDb(context);
        // id is an int, so the condition text is kurs_ID followed by its decimal value, and no
        // selection arguments are passed.
        result = dba.deletedb("kurs", "kurs_ID=" + id, null);
        dba.close();
        return result;
    }
}
