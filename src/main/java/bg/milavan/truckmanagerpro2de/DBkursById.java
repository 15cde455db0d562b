package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * Loads one course row by id, turns stored ids into display text and builds the table of all
 * courses.
 */
public class DBkursById {

    private String elementsc = "kurs_ID, startodo, finishodo, kurstip_ID, adresdostavka_ID, krajnadatachasdostavka, dokumentbillofladingnomer, drugdokumentnomer, tiptovar_ID, hladilen, hladilentemperaturakargo, proverkatempchasavmin, startadres_ID, startgrad_ID, startdyrjava_ID, finishadres_ID, finishgrad_ID, finishdyrjava_ID, izprashtach_ID, poluchatel_ID, billtofirma_ID, karierfirma_ID, startdatachas, finishdatachas, shofior_ID, kamion_ID, remarke1_ID, remarke2_ID, odoremarke1start, odoremarke1finish, odoremarke2start, odoremarke2finish, kursstatus, odometric_ID, valuta_ID, kamionnetoteglo, kamionbrutoteglo, remarke1netoteglo, remarke1brutoteglo, remarke2netoteglo, remarke2brutoteglo, cargonetoteglo, cargobrutoteglo, obemmetric_ID, kolichkamotokarproveren, nalichnasuma, cenanakmmiprobeg, specialniinstrukcii, kamionpechatnomer, remarke1pechatnomer, remarke2pechatnomer, tovarkomentar, finishkomentar, startshtat_ID, finishshtat_ID, tempfc, codtype, codamount, codvaluta_ID , gr1.pkod as spkod, gr2.pkod as fpkod";
    /**
     * The split keeps the space after each comma, and "codvaluta_ID " has one before its comma
     * too. Entries only match plain names once the constructor has trimmed them.
     */
    private String[] elements = elementsc.split(",");
    private String[] result = null;
    private IsNotNull nl = new IsNotNull();
    private Context context;
    private TimeDateforms ff;
    private LFormat df;

    public DBkursById(Context ct, int id_c) {
        context = ct;
        ff = new TimeDateforms(context);
        df = new LFormat();

        if (id_c > 0) {

            // test is the same array as elements, not a copy. The trimming and alias rewriting
            // below therefore also change elements, which getCol compares against "spkod", "fpkod"
            // and the other plain names.
            String[] test = elements;

            // column names as the cursor reports them (aliases instead of "x as y")
            for (int i = 0; i < test.length; i++) {

                // This also strips the trailing space of "codvaluta_ID ". getColumnIndex needs the
                // exact name the cursor reports.
                test[i] = test[i].trim();

                // The cursor reports aliased columns under the alias, so the full "x as y" text
                // would not be found by getColumnIndex.
                if (test[i].equals("gr1.pkod as spkod")) {
                    test[i] = "spkod";
                }

                if (test[i].equals("gr2.pkod as fpkod")) {
                    test[i] = "fpkod";
                }

            }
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

            // The second query runs only when kurs has rows. On an empty table result stays null.
            if (count != 0) {
                // id_c is an int, so only digits and an optional sign reach the SQL text. The two
                // grad joins supply the start and finish pkod as spkod and fpkod.
                String sql = "Select " + elementsc + " from kurs  left join grad as gr1 on gr1.grad_ID=startgrad_ID left join grad as gr2 on gr2.grad_ID=finishgrad_ID where kurs_ID=" + id_c + ";";
                d = db.selectdb(sql, d);

                if (d != null) {
                    // If no course has this id, moveToFirst fails and every entry stays null.
                    result = new String[test.length];

                    if (d.moveToFirst()) {

                        for (int i = 0; i < test.length; i++) {

                            result[i] = d.getString(d.getColumnIndex(test[i]));
                        }

                    }
                    d.close();
                }
            }
            db.close();
        }

    }

    /**
     * The index a follows the column order in elementsc: 0 is kurs_ID, 3 is kurstip_ID, 59 is
     * spkod and 60 is fpkod, 61 columns in all. Adding or moving a column there shifts every
     * caller's index. result is only filled when the constructor got an id above 0 and the table
     * has rows. A stored id must be integer text, or parseInt throws NumberFormatException.
     */
    public String getCol(int a) {
        String s;

        // spkod and fpkod are returned as read, without the null test the last branch applies.
        if (elements[a].equals("spkod")) {
            s = result[a];
        } else if (elements[a].equals("fpkod")) {
            s = result[a];
        } else if (elements[a].equals("skypeime") || elements[a].equals("skypeime_ID") || elements[a].equals("firmaskypeime_ID")) {
            // A value rejected by notNull gives null instead of being parsed. The same holds in
            // every id branch below.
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

            // Columns with no lookup branch return their stored text unchanged.
            if (nl.notNull(result[a])) {
                s = result[a];
            } else {
                s = null;
            }

        }

        return s;
    }

    public String[][] all() {

        String[][] all = null;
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

        // On an empty table, or when the select returns no cursor, all() returns null rather than
        // an empty array.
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
            // For a course without finishodo, the highest kilometri logged for it in
            // probegkamionsh stands in as the end reading. For example, startodo 1000 with no
            // finishodo and a max kilometri of 1250 gives distance 250.
            sb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            sb.append("k.shofior_ID as shofiorid, ");
            sb.append("k.kamion_ID as kamionID, ");
            sb.append("odo.odometric as odomet, ");
            sb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
            // This repeats the distance expression and multiplies it by the rounded rate. A rate
            // of 1.499 rounds to 1.5, and over the 250 above that gives a total of 375. A missing
            // rate counts as 0.
            sb.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
            sb.append("val.valuta as valuta, ");
            // In SQLite, || with a NULL operand gives NULL, so the name is null when either part
            // is missing.
            sb.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            sb.append("kam.regnomer as regnom ");
            sb.append("from kurs as k ");
            // kamion is joined twice: unaliased here to reach its odometric unit, and as kam
            // further down for regnomer.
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
            // DateTime() makes the sort follow time rather than text. In SQLite a value it cannot
            // parse yields NULL, and NULL sorts last under DESC.
            sb.append(" order by DateTime(startdatachas) DESC;");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {

                // The first index picks the field (0 to 19, in the order filled below) and the
                // second picks the course row. The row count comes from the count query run before
                // the select.
                all = new String[20][count];
                int i = 0;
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
                        // Only non-null start times are passed to datachas. Others stay null.
                        if (nl.notNull(all[12][i])) {
                            all[12][i] = ff.datachas(all[12][i]);
                        }

                        all[13][i] = d.getString(d.getColumnIndex("shofiorime"));
                        all[14][i] = d.getString(d.getColumnIndex("regnom"));
                        all[15][i] = d.getString(d.getColumnIndex("shofiorid"));
                        all[16][i] = d.getString(d.getColumnIndex("kamionID"));
                        // The distance is followed by the truck's odometric unit name, e.g. "250
                        // km" style text.
                        all[17][i] = df.formatkmmi(d.getString(d.getColumnIndex("distance"))) + " " + d.getString(d.getColumnIndex("odomet"));

                        String rate = d.getString(d.getColumnIndex("rate"));
                        // all[18] is left null for a row when notNull rejects the rate.
                        if (nl.notNull(rate)) {
                            all[18][i] = df.formatdigit(rate) + " " + d.getString(d.getColumnIndex("valuta")) + " / " + d.getString(d.getColumnIndex("odomet"));
                        }

                        // The total is shown followed by the currency name from valuta.
                        all[19][i] = df.formatdigit(d.getString(d.getColumnIndex("total"))) + " " + d.getString(d.getColumnIndex("valuta"));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();

            }

        }

        // The database is closed only after both cursors have been closed.
        db.close();
        return all;
    }

}
