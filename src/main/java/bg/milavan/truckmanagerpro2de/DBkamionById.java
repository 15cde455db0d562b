/*
 * Reads rows of the kamion table through ProDb and shapes them into String arrays for screens,
 * plus counts and lists of reminders that fall due soon. The constructor caches one row, indexed
 * by position in elements, which getCol later reads, replacing some _ID values with names fetched
 * through DBget...ById classes. Every other public method ignores that cache and opens, queries
 * and closes its own ProDb. Detail methods return a two-row table of upper-cased labels over
 * values, and list methods return column-major arrays sized by a count query run first with the
 * same filters. Mileage reminders compare stored intervals with the highest recorded kilometri,
 * and date reminders compare stored timestamps with the clock, each against a threshold from
 * nastrojki.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each instance keeps the Context it was built with for all later queries. An id of 0 or less
 * skips all loading and leaves result null, so on such an instance getCol throws a
 * NullPointerException when it reads result, while the query methods work normally.
 */
public class DBkamionById {

    /**
     * Column list shared by the constructor's SELECT, which uses it verbatim, and by elements,
     * which splits it. Its order fixes the index every caller of getCol passes: index 0 is
     * kamion_ID, 3 is marka_ID and 7 is odometric_ID. Adding or moving a name shifts every later
     * index, and each name must be a column of kamion for the SELECT to work.
     */
    private String elementsc = "kamion_ID, opisanie, unitnomer, marka_ID, model_ID, cvqt_ID, motor, odometric_ID," +
            " gorivotip_ID, razhodformat_ID, sredenrazhod, obemmetric_ID, rezervoarobem, vin, dyljinametric_ID, visochina," +
            " shirochina, dyljina, teglometric_ID, teglo, maxteglotovar, godproizveden, godkupen, cenapokupka, odopoluchen," +
            " regnomer, regshtat, sobstvenik, sobstvenikfirma_ID, sobstvenikDOT, prevozvachDOT, regiztichadata," +
            " tehinspiztichadata, godishnatehproverkadata, zastrahovkaiztichadata, zastrahovkazadaliztichadata," +
            " vinetkaiztichadata, aptechkakontroldata, pojarogasitelkontroldata, akomulator, akomulatorproverkadata," +
            " nalqganemetrics_ID, gumirazmerpredni, nalqganeprednigumi, gumirazmerzadni," +
            " nalqganezadnigumi, " +
            "gumirezervna, gumirezervnaproverkadata, nakladkiproverkadata, nakladkismqnakm, " +
            "masloproverkadata, maslosmqnakm, ohladitelproverkadata, ohladitelsmqnakm, " +
            "gorivenfiltarsmqnanakm, gorivenfiltarproverkadata, " +
            "maslenfiltarsmqnanakm, maslenfiltarproverkadata, " +
            "vyzdushenfiltarsmqnanakm, vyzdushenfiltarproverkadata, " +
            "ac_vyzdushenfiltartsmqnanakm, ac_proverkadata, " +
            "svheshtidvigatelsmqnanakm, sveshtidvikatelproverkadata, dobavendatachas, valuta_ID, deleted";

    /**
     * Field initializers run in declaration order, so elementsc is already set when this split
     * runs, before the constructor body. Splitting on commas alone keeps the leading spaces of
     * each piece, such as ' opisanie'; the constructor trims them, but only when it is given an id
     * above 0.
     */
    private String elements[] = this.elementsc.split(",");

    /**
     * Values of the cached row, parallel to elements: result[k] is the text of column elements[k].
     * It stays null when the id is 0 or less, the table is empty or the cursor is null. It is
     * allocated but left all-null when the table has rows yet none has the requested kamion_ID.
     */
    private String result[] = null;

    /**
     * The value notNull returns decides every optional step in this class: lookups, label
     * prefixes, unit suffixes and date formatting run only when it accepts the value.
     */
    private IsNotNull nullChecker;

    /**
     * Kept for the object's lifetime and used for every ProDb, label lookup and DBget helper
     * created later.
     */
    private Context context;

    /**
     * Formats stored date-time strings through datachas and dendata; showKamioniAll and
     * searchKamioniAll assign a fresh instance before they use it.
     */
    private TimeDateforms dateFormatter;

    /**
     * Supplies formatdigit for measured values and formatkmmi for odometer figures and row counts.
     */
    private LFormat numberFormatter;

    public DBkamionById(Context c, int id) {
        this.nullChecker = new IsNotNull();
        this.context = c;
        this.dateFormatter = new TimeDateforms(this.context);
        this.numberFormatter = new LFormat();
        // A non-positive id skips both the trimming and the database, so elements keeps its
        // untrimmed names and result stays null.
        if (id > 0) {
            int i = 0;
            // Trimming makes the names usable as keys for getColumnIndex and for the equals tests
            // in getCol; ' opisanie' would not equal the cursor column opisanie.
            for (; i < this.elements.length; i++)
                this.elements[i] = this.elements[i].trim();
            int count = 0;
            ProDb db = new ProDb(c);
            Cursor c2 = null;
            Cursor d = null;
            // The whole table is counted first, and the row query runs only when that count is
            // non-zero; a null cursor or a missing first row leaves count at 0, so nothing more is
            // read.
            String sqlcheck = "select count(*) as broj from kamion;";
            c2 = db.selectdb(sqlcheck, c2);
            if (c2 != null) {
                if (c2.moveToFirst())
                    count = c2.getInt(c2.getColumnIndex("broj"));
                c2.close();
            }
            if (count != 0) {
                // id is an int, so it is inlined as plain digits; only the first row the query
                // returns is read.
                String sql = "Select " + this.elementsc + " from kamion where kamion_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    // Allocated before moveToFirst, so a missing row still yields a non-null array
                    // whose entries are all null, which getCol returns unchanged for columns it
                    // does not translate.
                    this.result = new String[this.elements.length];
                    if (d.moveToFirst()) {
                        for (int j = 0; j < this.elements.length; j++)
                            this.result[j] = d.getString(d.getColumnIndex(this.elements[j]));
                    }
                    d.close();
                }
            }
            // The database is closed after both cursors have been closed, on every path that
            // opened it.
            db.close();
        }
    }

    /**
     * Returns column elements[index] of the cached row, translating some _ID columns into a
     * display name. The index must lie within elements, or an ArrayIndexOutOfBoundsException is
     * thrown. Example: getCol(3) reads elements[3], marka_ID; if result[3] is "5" it returns new
     * DBgetMarkaById(context, 5).ime(), while getCol(1) returns the opisanie text as stored.
     */
    public String getCol(int index) {
        String s = null;

        if (this.elements[index].equals("skypeime") || this.elements[index].equals("skypeime_ID") || this.elements[index].equals("firmaskypeime_ID")) {
            // Each lookup branch runs only when notNull accepts the stored text; otherwise s stays
            // null and null is returned, so an unset foreign key yields null rather than a name.
            if (this.nullChecker.notNull(this.result[index])) {
                // Integer.parseInt throws NumberFormatException if the stored text is not a plain
                // integer, for example a decimal form; every branch below parses the same way.
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetSkypeimeById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("razhodformat_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetRazhodformatById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("nalqganemetrics_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetNalqganemetricById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("teglometric_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetTeglometricById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("dyljinametric_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetDyljinametricById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("obemmetric_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetObemmetricById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("gorivotip_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetGorivotipById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("cvqtkamion_ID") || this.elements[index].equals("cvqt_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetCvqtById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("modelkamion_ID") || this.elements[index].equals("model_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetModelById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("markakamion_ID") || this.elements[index].equals("marka_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetMarkaById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("website_ID") || this.elements[index].equals("firmawebsite_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetWebsiteById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("fax_ID") || this.elements[index].equals("firmafax_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetFaxById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("email_ID") || this.elements[index].equals("firmaemail_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetEmailById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("grad_ID") || this.elements[index].equals("firmagrad_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetGradById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("telnom_ID") || this.elements[index].equals("telnom2_ID") || this.elements[index].equals("telnomincident_ID") ||
                this.elements[index].equals("firmatelnom_ID") || this.elements[index].equals("firmatelnom2_ID") || this.elements[index].equals("firmatelnomincident_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetTelnomById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("adres_ID") || this.elements[index].equals("firmaadres_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetAdresById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("shtat_ID") || this.elements[index].equals("regnomshtat_ID") || this.elements[index].equals("firmashtat_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetShtatById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("organred_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetOrganredById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("dyrjava_ID") || this.elements[index].equals("firmadyrjava_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetDyrjavaById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("valuta_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetValutaById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("tiptovar_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetTiptovarById(this.context, id).ime();
            }
        } else if (this.elements[index].equals("odometric_ID")) {
            if (this.nullChecker.notNull(this.result[index])) {
                int id = Integer.parseInt(this.result[index]);
                s = new DBgetOdometricById(this.context, id).ime();
            }
        } else s = this.result[index];
        return s;
    }

    /**
     * Lists every kamion row with deleted=0, with values[0] holding kamion_ID and values[1]
     * holding regnomer. The layout is column-major, so values[0][i] and values[1][i] belong to the
     * same row. Returns null when the count is 0 or either query yields no cursor; rows come in
     * whatever order the database returns them.
     */
    public String[][] all() {
        String values[][] = null;
        int count = 0;
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        // Uses the same deleted=0 filter as the row query below, so the array sized from this
        // count has one slot per returned row.
        String sqlcheck = "select count(*) as broj from kamion where deleted=0;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        if (count != 0) {
            String sql = "Select kamion_ID, regnomer from kamion where deleted=0;";
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                // When the cursor has no first row, the array is returned with every slot null.
                values = new String[2][count];
                if (d.moveToFirst())
                    do {
                        values[0][i] = d.getString(d.getColumnIndex("kamion_ID"));
                        values[1][i] = d.getString(d.getColumnIndex("regnomer"));
                        i++;
                    }
                    while (d.moveToNext());
                d.close();
            }
        }
        db.close();
        return values;
    }

    /**
     * Builds a list of kamion rows for a screen, filtered by the day each row was added and
     * optionally by a kurs link. pokakvo 1 selects trucks used in kurs kursid; pokakvo 0 with
     * whoid above 0 restricts by kur.kamion_ID when where is 1 or by kur.shofior_ID when where is
     * 2; whoid 0 with pokakvo 0 lists kamion directly. startdate and finishdate are inlined into
     * the SQL text as given. Returns null when the count query finds nothing.
     */
    public String[][] showKamioniAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String values[][] = null;
        int count = 0;
        this.dateFormatter = new TimeDateforms(this.context);
        this.numberFormatter = new LFormat();
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        // The kurs form is used whenever a kurs-side filter applies. Starting from kurs makes each
        // result a truck that appears in kurs, and count(distinct ...) counts such a truck once
        // even when several kurs rows reference it: three kurs rows for one truck give a count of
        // 1.
        if (whoid > 0 || pokakvo == 1) {
            sbb.append(" Select  ");
            sbb.append(" count(distinct(kam.kamion_ID)) as broj   ");
            sbb.append(" from kurs as kur  ");
            // The left join keeps every kurs row; the kam columns come from the kamion row sharing
            // its kamion_ID.
            sbb.append(" left join kamion as kam using(kamion_ID)   ");
            // WHERE is added when a date bound, a where code above 0 or pokakvo 1 will write a
            // condition after it. Example: whoid 7, where 0, no dates and pokakvo 0 add no WHERE
            // at all, so every truck appearing in kurs is counted.
            if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate) || where > 0 || pokakvo == 1)
                sbb.append(" WHERE ");
            if (pokakvo == 0) {
                // Date() on both sides compares only the day part of dobavendatachas, so each
                // bound includes its whole day.
                if (this.nullChecker.notNull(startdate)) {
                    sbb.append(" Date(kam.dobavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (this.nullChecker.notNull(finishdate)) {
                    // AND is written only when the start clause precedes it, so a lone finishdate
                    // puts the upper bound directly after WHERE.
                    if (this.nullChecker.notNull(startdate)) sbb.append(" AND ");
                    sbb.append(" Date(kam.dobavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                // Joins the date clauses to the kurs condition. Example: startdate set, finishdate
                // null, where 2 and whoid 7 produce WHERE
                // Date(kam.dobavendatachas)>=Date('startdate') AND kur.shofior_ID=7; without any
                // date the AND is skipped and the kurs condition follows WHERE directly.
                if (where == 1 || where == 2)
                    if ((whoid > 0) && (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)))
                        sbb.append(" AND ");
                if (whoid > 0)
                    if (where == 1) {
                        sbb.append(" kur.kamion_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    } else if (where == 2) {
                        sbb.append(" kur.shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
            } else if (pokakvo == 1) {
                sbb.append(" kur.kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            }
        } else if (whoid == 0 && pokakvo == 0) {
            sbb.append(" Select  ");
            sbb.append(" count(*) as broj   ");
            sbb.append(" from kamion     ");
            // WHERE appears only when at least one date bound is set; with neither date the whole
            // kamion table is counted.
            if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) if (pokakvo == 0) sbb.append(" WHERE ");
            if (pokakvo == 0) {
                if (this.nullChecker.notNull(startdate)) {
                    sbb.append(" Date(dobavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (this.nullChecker.notNull(finishdate)) {
                    if (this.nullChecker.notNull(startdate)) sbb.append(" AND ");
                    sbb.append(" Date(dobavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
            }
        }
        // Both builders end with a semicolon before selectdb receives the text; a null cursor
        // leaves count at 0, so no list is built.
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // The list query repeats the count query's filters so that the number of rows read matches
        // the size used for values; a filter changed in one builder must be changed in the other
        // as well.
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            if (whoid > 0 || pokakvo == 1) {
                sb.append(" Select  ");
                // DISTINCT spans the whole selected row, and each selected value comes from one
                // kamion row or its fuel-type row, so each truck appears once however many kurs
                // rows reference it.
                sb.append(" distinct(kam.kamion_ID) as kamion_ID,   ");
                sb.append(" kam.dobavendatachas as dobavendatachas,   ");
                // The alias is spelled groivotip and the read loop asks getColumnIndex for the
                // same spelling; both branches must keep the alias and the lookup identical.
                sb.append(" gt.gorivotip as groivotip,  ");
                sb.append(" kam.unitnomer as unitnomer,  ");
                sb.append(" kam.regnomer as regnomer   ");
                sb.append(" from kurs as kur  ");
                sb.append(" left join kamion as kam using(kamion_ID)  ");
                sb.append(" left join gorivotip as gt on kam.gorivotip_ID=gt.gorivotip_ID   ");
                if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate) || where > 0 || pokakvo == 1)
                    sb.append(" WHERE ");
                if (pokakvo == 0) {
                    if (this.nullChecker.notNull(startdate)) {
                        sb.append(" Date(kam.dobavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (this.nullChecker.notNull(finishdate)) {
                        if (this.nullChecker.notNull(startdate)) sb.append(" AND ");
                        sb.append(" Date(kam.dobavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if (where == 1 || where == 2)
                        if ((whoid > 0) && (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)))
                            sb.append(" AND ");
                    if (whoid > 0)
                        if (where == 1) {
                            sb.append(" kur.kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" kur.shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                } else if (pokakvo == 1) {
                    sb.append(" kur.kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                // orderby 0 sorts by DateTime(dobavendatachas) and 1 by regnomer; orderway 0
                // appends ASC and 1 appends DESC. Any other orderby value adds no ORDER BY.
                if (orderby == 0) sb.append(" ORDER BY DateTime(dobavendatachas) ");
                else if (orderby == 1) sb.append(" ORDER BY regnomer ");
                if (orderway == 0) sb.append(" ASC ");
                else if (orderway == 1) sb.append(" DESC ");
            } else if (whoid == 0 || pokakvo == 0) {
                sb.append(" Select  ");
                sb.append(" kamion_ID,   ");
                sb.append(" dobavendatachas,   ");
                sb.append(" regnomer,   ");
                sb.append(" gt.gorivotip as groivotip,  ");
                sb.append(" unitnomer  ");
                sb.append(" from kamion  ");
                // USING(gorivotip_ID) joins the fuel-type table on the shared column name; a truck
                // without a matching fuel type stays in the list with groivotip null.
                sb.append(" left join gorivotip as gt using(gorivotip_ID)   ");
                if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) if (pokakvo == 0) sb.append(" WHERE ");
                if (pokakvo == 0) {
                    if (this.nullChecker.notNull(startdate)) {
                        sb.append(" Date(dobavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (this.nullChecker.notNull(finishdate)) {
                        if (this.nullChecker.notNull(startdate)) sb.append(" AND ");
                        sb.append(" Date(dobavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                }
                if (orderby == 0) sb.append(" ORDER BY DateTime(dobavendatachas) ");
                else if (orderby == 1) sb.append(" ORDER BY regnomer ");
                if (orderway == 0) sb.append(" ASC ");
                else if (orderway == 1) sb.append(" DESC ");
            }
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                int i = 0;
                // Six column-major rows of length count: 0 kamion_ID, 1 formatted dobavendatachas,
                // 2 the plate label plus regnomer, 3 the unit label plus unitnomer, 4 the fuel
                // label plus the fuel type, and 5, whose only filled slot is index 0.
                values = new String[6][count];
                // The labels are fetched and upper-cased once, outside the row loop, and reused
                // for every row.
                String plate = this.context.getString(R.string.plate).toUpperCase();
                String unitn = this.context.getString(R.string.unitn).toUpperCase();
                String ftype = this.context.getString(R.string.fueltype).toUpperCase();
                if (d.moveToFirst()) {
                    do {
                        values[0][i] = d.getString(d.getColumnIndex("kamion_ID"));
                        // dobavendatachas goes to datachas without a null test, unlike the
                        // prefixed fields below.
                        values[1][i] = this.dateFormatter.datachas(d.getString(d.getColumnIndex("dobavendatachas")));
                        values[2][i] = d.getString(d.getColumnIndex("regnomer"));
                        // The label is prefixed only to present values; when notNull rejects the
                        // value, the slot keeps whatever getString returned.
                        if (this.nullChecker.notNull(values[2][i])) values[2][i] = plate + " " + values[2][i];
                        values[3][i] = d.getString(d.getColumnIndex("unitnomer"));
                        if (this.nullChecker.notNull(values[3][i])) values[3][i] = unitn + " " + values[3][i];
                        values[4][i] = d.getString(d.getColumnIndex("groivotip"));
                        if (this.nullChecker.notNull(values[4][i])) values[4][i] = ftype + " " + values[4][i];
                        i++;
                    }
                    while (d.moveToNext());
                    // Written only after at least one row was read. With three rows, i ends at 3
                    // and values[5][0] becomes the found text, a space and formatkmmi("3"); the
                    // other slots of row 5 remain null.
                    values[5][0] = this.context.getString(R.string.found) + " " + this.numberFormatter.formatkmmi(String.valueOf(i));
                }
                d.close();
            }
        }
        db.close();
        return values;
    }

    /**
     * Returns 16 label/value pairs for one kamion_ID. Row 0 is filled with upper-cased labels
     * before any query, so it is complete even when the truck is not found; row 1 holds the values
     * and is left null where data is missing. Lookup columns such as marka, model and cvqt come
     * through left joins, so an unset or unmatched ID gives null without dropping the row.
     */
    public String[][] showInfo(int id) {
        // Both rows have 16 slots, and index k pairs a label with its value.
        String values[][] = new String[2][16];
        values[0][0] = this.context.getString(R.string.dateandtime).toUpperCase();
        values[0][1] = this.context.getString(R.string.plate).toUpperCase() + " #";
        values[0][2] = this.context.getString(R.string.description).toUpperCase();
        values[0][3] = this.context.getString(R.string.jurisdiction).toUpperCase();
        values[0][4] = this.context.getString(R.string.unitn).toUpperCase() + " #";
        values[0][5] = this.context.getString(R.string.make).toUpperCase();
        values[0][6] = this.context.getString(R.string.model).toUpperCase();
        values[0][7] = this.context.getString(R.string.colort).toUpperCase();
        values[0][8] = this.context.getString(R.string.distance).toUpperCase();
        values[0][9] = this.context.getString(R.string.fueltype).toUpperCase();
        values[0][10] = this.context.getString(R.string.volume).toUpperCase();
        values[0][11] = this.context.getString(R.string.efficiency).toUpperCase();
        values[0][12] = this.context.getString(R.string.length).toUpperCase();
        values[0][13] = this.context.getString(R.string.weight).toUpperCase();
        values[0][14] = this.context.getString(R.string.pressure).toUpperCase();
        values[0][15] = this.context.getString(R.string.editeddateandtime).toUpperCase();

        // The emptiness check counts every row of kamion, not the requested one, so a non-empty
        // table with an unknown id still runs the detail query, which then finds no first row.
        int count = 0;
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kamion;", sql;
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // Each lookup joins with USING on the kamion column of the same name. The label at row 0
        // index k describes the value at row 1 index k; for example, index 3 pairs the
        // jurisdiction label with regshtat.
        if (count != 0) {
            sql = " SELECT " +
                    " dobavendatachas, " +
                    " regnomer, " +
                    " opisanie, " +
                    " regshtat, " +
                    " editeddate, " +
                    " unitnomer, " +
                    " mk.marka as marka, " +
                    " md.model as model, " +
                    " cv.cvqt as cvqt, " +
                    " odm.odometric as odometric, " +
                    " gt.gorivotip as gorivotip, " +
                    " obm.obemmetric as obemmetric, " +
                    " rzf.razhodformat as razhodformat, " +
                    " dlm.dyljinametric as dyljinametric, " +
                    " tglm.teglometric as teglometric, " +
                    " nlm.nalqganemetrics as nalqganemetric " +
                    " from kamion " +
                    " left join marka as mk using(marka_ID) " +
                    " left join model as md using(model_ID) " +
                    " left join cvqt as cv using(cvqt_ID) " +
                    " left join odometrics as odm using(odometric_ID) " +
                    " left join gorivotip as gt using(gorivotip_ID) " +
                    " left join obemmetrics as obm using(obemmetric_ID) " +
                    " left join razhodformat as rzf using(razhodformat_ID) " +
                    " left join dyljinametric as dlm using(dyljinametric_ID) " +
                    " left join teglometric as tglm using(teglometric_ID) " +
                    " left join nalqganemetrics as nlm using(nalqganemetrics_ID) " +
                    " WHERE kamion_ID=" + id + " ; ";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // dobavendatachas is passed to datachas unconditionally, while editeddate
                    // below is formatted only when notNull accepts it.
                    values[1][0] = this.dateFormatter.datachas(d.getString(d.getColumnIndex("dobavendatachas")));
                    values[1][1] = d.getString(d.getColumnIndex("regnomer"));
                    values[1][2] = d.getString(d.getColumnIndex("opisanie"));
                    values[1][3] = d.getString(d.getColumnIndex("regshtat"));
                    values[1][4] = d.getString(d.getColumnIndex("unitnomer"));
                    values[1][5] = d.getString(d.getColumnIndex("marka"));
                    values[1][6] = d.getString(d.getColumnIndex("model"));
                    values[1][7] = d.getString(d.getColumnIndex("cvqt"));
                    values[1][8] = d.getString(d.getColumnIndex("odometric"));
                    values[1][9] = d.getString(d.getColumnIndex("gorivotip"));
                    values[1][10] = d.getString(d.getColumnIndex("obemmetric"));
                    values[1][11] = d.getString(d.getColumnIndex("razhodformat"));
                    values[1][12] = d.getString(d.getColumnIndex("dyljinametric"));
                    values[1][13] = d.getString(d.getColumnIndex("teglometric"));
                    values[1][14] = d.getString(d.getColumnIndex("nalqganemetric"));
                    // editeddate sits in the middle of the SELECT but is stored last, at index 15;
                    // values are read by column name, so the SELECT order need not follow the
                    // array order.
                    values[1][15] = d.getString(d.getColumnIndex("editeddate"));
                    if (this.nullChecker.notNull(values[1][15])) values[1][15] = this.dateFormatter.datachas(values[1][15]);
                }
                d.close();
            }
        }
        db.close();
        return values;
    }

    /**
     * Returns the four owner-related pairs for one kamion_ID: sobstvenik, the firma name linked
     * through sobstvenikfirma_ID under the alias carrier, sobstvenikDOT and prevozvachDOT, each
     * under its upper-cased label.
     */
    public String[][] showOwner(int id) {
        String values[][] = new String[2][4];
        values[0][0] = this.context.getString(R.string.owner).toUpperCase();
        values[0][1] = this.context.getString(R.string.carrier).toUpperCase();
        values[0][2] = this.context.getString(R.string.ownerdot).toUpperCase() + " #";
        values[0][3] = this.context.getString(R.string.carrierdot).toUpperCase() + " #";

        int count = 0;
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kamion;", sql;
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        if (count != 0) {
            // The firma join uses an explicit ON because the key names differ between the two
            // tables; the left join keeps the truck when no firma matches, giving carrier null.
            sql = " SELECT " +
                    " sobstvenik, " +
                    " f.ime as carrier, " +
                    " sobstvenikDOT, " +
                    " prevozvachDOT " +
                    " from kamion " +
                    " left join firma as f on kamion.sobstvenikfirma_ID=f.firma_ID " +
                    " WHERE kamion_ID=" + id + " ; ";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // Values are copied raw, without formatting or null handling, so missing
                    // fields stay null under their labels.
                    values[1][0] = d.getString(d.getColumnIndex("sobstvenik"));
                    values[1][1] = d.getString(d.getColumnIndex("carrier"));
                    values[1][2] = d.getString(d.getColumnIndex("sobstvenikDOT"));
                    values[1][3] = d.getString(d.getColumnIndex("prevozvachDOT"));
                }
                d.close();
            }
        }
        db.close();
        return values;
    }

    /**
     * Returns 19 label/value pairs of technical data for one kamion_ID. Measured values pass
     * through formatdigit and are followed by the unit name from their lookup table; the purchase
     * odometer uses formatkmmi instead. motor, vin, akomulator, godproizveden, godkupen and the
     * three tire-size fields are returned as stored.
     */
    public String[][] showTech(int id) {
        String values[][] = new String[2][19];
        values[0][0] = this.context.getString(R.string.engine).toUpperCase();
        values[0][1] = this.context.getString(R.string.vin).toUpperCase() + " #";
        values[0][2] = this.context.getString(R.string.fuelefficiency).toUpperCase();
        values[0][3] = this.context.getString(R.string.tankcapacity).toUpperCase();
        values[0][4] = this.context.getString(R.string.battery).toUpperCase();
        values[0][5] = this.context.getString(R.string.height).toUpperCase();
        values[0][6] = this.context.getString(R.string.width).toUpperCase();
        values[0][7] = this.context.getString(R.string.length).toUpperCase();
        values[0][8] = this.context.getString(R.string.weight).toUpperCase();
        values[0][9] = this.context.getString(R.string.maximumloadweight).toUpperCase();
        values[0][10] = this.context.getString(R.string.year).toUpperCase();
        values[0][11] = this.context.getString(R.string.yearofpurchase).toUpperCase();
        values[0][12] = this.context.getString(R.string.purchaseprice).toUpperCase();
        values[0][13] = this.context.getString(R.string.purchaseodometer).toUpperCase();
        values[0][14] = this.context.getString(R.string.fronttires).toUpperCase();
        values[0][15] = this.context.getString(R.string.reartires).toUpperCase();
        values[0][16] = this.context.getString(R.string.sparetires).toUpperCase();
        values[0][17] = this.context.getString(R.string.fronttireairpressure).toUpperCase();
        values[0][18] = this.context.getString(R.string.reartireairpressure).toUpperCase();

        // count starts at 0, so a null or empty count cursor skips the detail query and leaves row
        // 1 all null.
        int count;
        count = 0;
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kamion;", sql;
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        if (count != 0) {
            // Selects one row with the raw measurements plus the display name of each unit lookup;
            // valuta supplies the suffix for cenapokupka.
            sql = " SELECT " +
                    " motor, " +
                    " vin, " +
                    " val.valuta as valuta, " +
                    " sredenrazhod, " +
                    " rezervoarobem, " +
                    " akomulator, " +
                    " visochina, " +
                    " shirochina, " +
                    " dyljina, " +
                    " teglo, " +
                    " maxteglotovar, " +
                    " godproizveden, " +
                    " godkupen, " +
                    " cenapokupka, " +
                    " odopoluchen, " +
                    " gumirazmerpredni, " +
                    " gumirazmerzadni, " +
                    " gumirezervna, " +
                    " nalqganeprednigumi, " +
                    " nalqganezadnigumi, " +
                    " odm.odometric as odometric, " +
                    " gt.gorivotip as gorivotip, " +
                    " obm.obemmetric as obemmetric, " +
                    " rzf.razhodformat as razhodformat, " +
                    " dlm.dyljinametric as dyljinametric, " +
                    " tglm.teglometric as teglometric, " +
                    " nlm.nalqganemetrics as nalqganemetric " +
                    " from kamion " +
                    " left join valuta as val using(valuta_ID) " +
                    " left join odometrics as odm using(odometric_ID) " +
                    " left join gorivotip as gt using(gorivotip_ID) " +
                    " left join obemmetrics as obm using(obemmetric_ID) " +
                    " left join razhodformat as rzf using(razhodformat_ID) " +
                    " left join dyljinametric as dlm using(dyljinametric_ID) " +
                    " left join teglometric as tglm using(teglometric_ID) " +
                    " left join nalqganemetrics as nlm using(nalqganemetrics_ID) " +
                    " WHERE kamion_ID=" + id + " ; ";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // Unit names are read into locals first because several values share one unit:
                    // visochina, shirochina and dyljina all use dylm, teglo and maxteglotovar use
                    // tegm, and both tire-pressure fields use nalm.
                    String nalm = d.getString(d.getColumnIndex("nalqganemetric"));
                    String tegm = d.getString(d.getColumnIndex("teglometric"));
                    String dylm = d.getString(d.getColumnIndex("dyljinametric"));
                    String razhform = d.getString(d.getColumnIndex("razhodformat"));
                    String obemm = d.getString(d.getColumnIndex("obemmetric"));
                    d.getString(d.getColumnIndex("gorivotip"));
                    String odom = d.getString(d.getColumnIndex("odometric"));
                    String val = d.getString(d.getColumnIndex("valuta"));
                    values[1][0] = d.getString(d.getColumnIndex("motor"));
                    values[1][1] = d.getString(d.getColumnIndex("vin"));
                    values[1][2] = d.getString(d.getColumnIndex("sredenrazhod"));
                    // The suffix is added only to present values. Example: a stored sredenrazhod
                    // of 12.5 becomes formatdigit's output, a space and the razhodformat name; if
                    // that joined name is null, Java string concatenation writes the text null
                    // after the space.
                    if (this.nullChecker.notNull(values[1][2])) values[1][2] = this.numberFormatter.formatdigit(values[1][2]) + " " + razhform;
                    values[1][3] = d.getString(d.getColumnIndex("rezervoarobem"));
                    if (this.nullChecker.notNull(values[1][3])) values[1][3] = this.numberFormatter.formatdigit(values[1][3]) + " " + obemm;
                    values[1][4] = d.getString(d.getColumnIndex("akomulator"));
                    values[1][5] = d.getString(d.getColumnIndex("visochina"));
                    if (this.nullChecker.notNull(values[1][5])) values[1][5] = this.numberFormatter.formatdigit(values[1][5]) + " " + dylm;
                    values[1][6] = d.getString(d.getColumnIndex("shirochina"));
                    if (this.nullChecker.notNull(values[1][6])) values[1][6] = this.numberFormatter.formatdigit(values[1][6]) + " " + dylm;
                    values[1][7] = d.getString(d.getColumnIndex("dyljina"));
                    if (this.nullChecker.notNull(values[1][7])) values[1][7] = this.numberFormatter.formatdigit(values[1][7]) + " " + dylm;
                    values[1][8] = d.getString(d.getColumnIndex("teglo"));
                    if (this.nullChecker.notNull(values[1][8])) values[1][8] = this.numberFormatter.formatdigit(values[1][8]) + " " + tegm;
                    values[1][9] = d.getString(d.getColumnIndex("maxteglotovar"));
                    if (this.nullChecker.notNull(values[1][9])) values[1][9] = this.numberFormatter.formatdigit(values[1][9]) + " " + tegm;
                    values[1][10] = d.getString(d.getColumnIndex("godproizveden"));
                    values[1][11] = d.getString(d.getColumnIndex("godkupen"));
                    values[1][12] = d.getString(d.getColumnIndex("cenapokupka"));
                    // cenapokupka takes the valuta text, joined through USING(valuta_ID), as its
                    // suffix.
                    if (this.nullChecker.notNull(values[1][12])) values[1][12] = this.numberFormatter.formatdigit(values[1][12]) + " " + val;
                    values[1][13] = d.getString(d.getColumnIndex("odopoluchen"));
                    // The purchase odometer is formatted with formatkmmi, the formatter also used
                    // for row counts and reminder mileages, and suffixed with the odometrics name.
                    if (this.nullChecker.notNull(values[1][13])) values[1][13] = this.numberFormatter.formatkmmi(values[1][13]) + " " + odom;
                    values[1][14] = d.getString(d.getColumnIndex("gumirazmerpredni"));
                    values[1][15] = d.getString(d.getColumnIndex("gumirazmerzadni"));
                    values[1][16] = d.getString(d.getColumnIndex("gumirezervna"));
                    values[1][17] = d.getString(d.getColumnIndex("nalqganeprednigumi"));
                    if (this.nullChecker.notNull(values[1][17])) values[1][17] = this.numberFormatter.formatdigit(values[1][17]) + " " + nalm;
                    values[1][18] = d.getString(d.getColumnIndex("nalqganezadnigumi"));
                    if (this.nullChecker.notNull(values[1][18])) values[1][18] = this.numberFormatter.formatdigit(values[1][18]) + " " + nalm;
                }
                d.close();
            }
        }
        db.close();
        return values;
    }

    /**
     * Returns 26 label/value pairs for one kamion_ID. Indices 0 to 17 are date-time columns shown
     * through dendata, and 18 to 25 are mileage intervals shown through formatkmmi followed by the
     * odometrics name. Row 0 is always fully labelled; row 1 entries stay null for unset columns
     * or an unknown id.
     */
    public String[][] showReminder(int id) {
        String values[][] = new String[2][26];
        values[0][0] = this.context.getString(R.string.plateexpirationdate).toUpperCase();
        values[0][1] = this.context.getString(R.string.tehinspexp).toUpperCase();
        values[0][2] = this.context.getString(R.string.godtehinsp).toUpperCase();
        values[0][3] = this.context.getString(R.string.truckinsurancerenewal).toUpperCase();
        values[0][4] = this.context.getString(R.string.truckinsurenaceexpires).toUpperCase();
        values[0][5] = this.context.getString(R.string.annualtollsticker).toUpperCase();
        values[0][6] = this.context.getString(R.string.firstaidkitinspection).toUpperCase();
        values[0][7] = this.context.getString(R.string.fireextinguisherinspection).toUpperCase();
        values[0][8] = this.context.getString(R.string.batteryinspection).toUpperCase();
        values[0][9] = this.context.getString(R.string.sparetiresinspection).toUpperCase();
        values[0][10] = this.context.getString(R.string.brakepadsshoes).toUpperCase();
        values[0][11] = this.context.getString(R.string.oilchange).toUpperCase();
        values[0][12] = this.context.getString(R.string.coolantchange).toUpperCase();
        values[0][13] = this.context.getString(R.string.fuelfilterchange).toUpperCase();
        values[0][14] = this.context.getString(R.string.oilfilterchange).toUpperCase();
        values[0][15] = this.context.getString(R.string.airfilterchange).toUpperCase();
        values[0][16] = this.context.getString(R.string.acairfilterchange).toUpperCase();
        values[0][17] = this.context.getString(R.string.sparkplugschange).toUpperCase();
        values[0][18] = this.context.getString(R.string.brakepadsshoeskm).toUpperCase();
        values[0][19] = this.context.getString(R.string.oilchangekm).toUpperCase();
        values[0][20] = this.context.getString(R.string.coolantchangekm).toUpperCase();
        values[0][21] = this.context.getString(R.string.fuelfilterchangekm).toUpperCase();
        values[0][22] = this.context.getString(R.string.oilfilterchangekm).toUpperCase();
        values[0][23] = this.context.getString(R.string.airfilterchangekm).toUpperCase();
        values[0][24] = this.context.getString(R.string.acairfilterchangekm).toUpperCase();
        values[0][25] = this.context.getString(R.string.sparkplugschangekm).toUpperCase();

        int count = 0;
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from kamion;", sql;
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        if (count != 0) {
            // The SELECT lists zastrahovkazadaliztichadata before zastrahovkaiztichadata while the
            // array stores them the other way round; reading by column name keeps each value under
            // its own label.
            sql = " SELECT " +
                    " regiztichadata, " +
                    " tehinspiztichadata, " +
                    " godishnatehproverkadata, " +
                    " zastrahovkazadaliztichadata, " +
                    " zastrahovkaiztichadata, " +
                    " vinetkaiztichadata, " +
                    " aptechkakontroldata, " +
                    " pojarogasitelkontroldata, " +
                    " akomulatorproverkadata, " +
                    " gumirezervnaproverkadata, " +
                    " nakladkiproverkadata, " +
                    " masloproverkadata, " +
                    " ohladitelproverkadata, " +
                    " gorivenfiltarproverkadata, " +
                    " maslenfiltarproverkadata, " +
                    " vyzdushenfiltarproverkadata, " +
                    " ac_proverkadata, " +
                    " sveshtidvikatelproverkadata, " +
                    " nakladkismqnakm, " +
                    " maslosmqnakm, " +
                    " ohladitelsmqnakm, " +
                    " gorivenfiltarsmqnanakm, " +
                    " maslenfiltarsmqnanakm, " +
                    " vyzdushenfiltarsmqnanakm, " +
                    " ac_vyzdushenfiltartsmqnanakm, " +
                    " svheshtidvigatelsmqnanakm, " +
                    " odm.odometric as odometric " +
                    " from kamion " +
                    " left join odometrics as odm using(odometric_ID) " +
                    " WHERE kamion_ID=" + id + " ; ";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // One unit name serves all eight interval values, since they all come from the
                    // same truck's odometric_ID.
                    String odom = d.getString(d.getColumnIndex("odometric"));
                    // Each date is formatted only when notNull accepts it, so an unset date stays
                    // null instead of being handed to dendata.
                    values[1][0] = d.getString(d.getColumnIndex("regiztichadata"));
                    if (this.nullChecker.notNull(values[1][0])) values[1][0] = this.dateFormatter.dendata(values[1][0]);
                    values[1][1] = d.getString(d.getColumnIndex("tehinspiztichadata"));
                    if (this.nullChecker.notNull(values[1][1])) values[1][1] = this.dateFormatter.dendata(values[1][1]);
                    values[1][2] = d.getString(d.getColumnIndex("godishnatehproverkadata"));
                    if (this.nullChecker.notNull(values[1][2])) values[1][2] = this.dateFormatter.dendata(values[1][2]);
                    values[1][3] = d.getString(d.getColumnIndex("zastrahovkaiztichadata"));
                    if (this.nullChecker.notNull(values[1][3])) values[1][3] = this.dateFormatter.dendata(values[1][3]);
                    values[1][4] = d.getString(d.getColumnIndex("zastrahovkazadaliztichadata"));
                    if (this.nullChecker.notNull(values[1][4])) values[1][4] = this.dateFormatter.dendata(values[1][4]);
                    values[1][5] = d.getString(d.getColumnIndex("vinetkaiztichadata"));
                    if (this.nullChecker.notNull(values[1][5])) values[1][5] = this.dateFormatter.dendata(values[1][5]);
                    values[1][6] = d.getString(d.getColumnIndex("aptechkakontroldata"));
                    if (this.nullChecker.notNull(values[1][6])) values[1][6] = this.dateFormatter.dendata(values[1][6]);
                    values[1][7] = d.getString(d.getColumnIndex("pojarogasitelkontroldata"));
                    if (this.nullChecker.notNull(values[1][7])) values[1][7] = this.dateFormatter.dendata(values[1][7]);
                    values[1][8] = d.getString(d.getColumnIndex("akomulatorproverkadata"));
                    if (this.nullChecker.notNull(values[1][8])) values[1][8] = this.dateFormatter.dendata(values[1][8]);
                    values[1][9] = d.getString(d.getColumnIndex("gumirezervnaproverkadata"));
                    if (this.nullChecker.notNull(values[1][9])) values[1][9] = this.dateFormatter.dendata(values[1][9]);
                    values[1][10] = d.getString(d.getColumnIndex("nakladkiproverkadata"));
                    if (this.nullChecker.notNull(values[1][10])) values[1][10] = this.dateFormatter.dendata(values[1][10]);
                    values[1][11] = d.getString(d.getColumnIndex("masloproverkadata"));
                    if (this.nullChecker.notNull(values[1][11])) values[1][11] = this.dateFormatter.dendata(values[1][11]);
                    values[1][12] = d.getString(d.getColumnIndex("ohladitelproverkadata"));
                    if (this.nullChecker.notNull(values[1][12])) values[1][12] = this.dateFormatter.dendata(values[1][12]);
                    values[1][13] = d.getString(d.getColumnIndex("gorivenfiltarproverkadata"));
                    if (this.nullChecker.notNull(values[1][13])) values[1][13] = this.dateFormatter.dendata(values[1][13]);
                    values[1][14] = d.getString(d.getColumnIndex("maslenfiltarproverkadata"));
                    if (this.nullChecker.notNull(values[1][14])) values[1][14] = this.dateFormatter.dendata(values[1][14]);
                    values[1][15] = d.getString(d.getColumnIndex("vyzdushenfiltarproverkadata"));
                    if (this.nullChecker.notNull(values[1][15])) values[1][15] = this.dateFormatter.dendata(values[1][15]);
                    values[1][16] = d.getString(d.getColumnIndex("ac_proverkadata"));
                    if (this.nullChecker.notNull(values[1][16])) values[1][16] = this.dateFormatter.dendata(values[1][16]);
                    values[1][17] = d.getString(d.getColumnIndex("sveshtidvikatelproverkadata"));
                    if (this.nullChecker.notNull(values[1][17])) values[1][17] = this.dateFormatter.dendata(values[1][17]);
                    values[1][18] = d.getString(d.getColumnIndex("nakladkismqnakm"));
                    // Example: nakladkismqnakm 40000 becomes formatkmmi("40000"), a space and the
                    // odometrics name. These stored figures are the intervals that the mileage
                    // reminder methods divide the current odometer value by.
                    if (this.nullChecker.notNull(values[1][18])) values[1][18] = this.numberFormatter.formatkmmi(values[1][18]) + " " + odom;
                    values[1][19] = d.getString(d.getColumnIndex("maslosmqnakm"));
                    if (this.nullChecker.notNull(values[1][19])) values[1][19] = this.numberFormatter.formatkmmi(values[1][19]) + " " + odom;
                    values[1][20] = d.getString(d.getColumnIndex("ohladitelsmqnakm"));
                    if (this.nullChecker.notNull(values[1][20])) values[1][20] = this.numberFormatter.formatkmmi(values[1][20]) + " " + odom;
                    values[1][21] = d.getString(d.getColumnIndex("gorivenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(values[1][21])) values[1][21] = this.numberFormatter.formatkmmi(values[1][21]) + " " + odom;
                    values[1][22] = d.getString(d.getColumnIndex("maslenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(values[1][22])) values[1][22] = this.numberFormatter.formatkmmi(values[1][22]) + " " + odom;
                    values[1][23] = d.getString(d.getColumnIndex("vyzdushenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(values[1][23])) values[1][23] = this.numberFormatter.formatkmmi(values[1][23]) + " " + odom;
                    values[1][24] = d.getString(d.getColumnIndex("ac_vyzdushenfiltartsmqnanakm"));
                    if (this.nullChecker.notNull(values[1][24])) values[1][24] = this.numberFormatter.formatkmmi(values[1][24]) + " " + odom;
                    values[1][25] = d.getString(d.getColumnIndex("svheshtidvigatelsmqnanakm"));
                    if (this.nullChecker.notNull(values[1][25])) values[1][25] = this.numberFormatter.formatkmmi(values[1][25]) + " " + odom;
                }
                d.close();
            }
        }
        db.close();
        return values;
    }

    /**
     * Takes the same filters as showKamioniAll plus tofind, which is passed to Txtchk.check before
     * any query. The count and list SQL that follow are built from startdate, finishdate, pokakvo,
     * kursid, where, whoid, orderby and orderway by the same rules as showKamioniAll, and the
     * result has the same six-row layout.
     */
    public String[][] searchKamioniAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
        // Any exception Txtchk.check throws leaves the method before a database is opened.
        Txtchk.check(tofind);
        String values[][] = null;
        int count = 0;
        this.dateFormatter = new TimeDateforms(this.context);
        this.numberFormatter = new LFormat();
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        // The kurs-based branch counts distinct trucks reachable from kurs, applying the date,
        // kamion, shofior or kurs_ID conditions as described for showKamioniAll.
        if (whoid > 0 || pokakvo == 1) {
            sbb.append(" Select  ");
            sbb.append(" count(distinct(kam.kamion_ID)) as broj   ");
            sbb.append(" from kurs as kur  ");
            sbb.append(" left join kamion as kam using(kamion_ID)  ");
            if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate) || where > 0 || pokakvo == 1)
                sbb.append(" WHERE ");
            if (pokakvo == 0) {
                if (this.nullChecker.notNull(startdate)) {
                    sbb.append(" Date(kam.dobavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (this.nullChecker.notNull(finishdate)) {
                    if (this.nullChecker.notNull(startdate)) sbb.append(" AND ");
                    sbb.append(" Date(kam.dobavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                if (where == 1 || where == 2)
                    if ((whoid > 0) && (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)))
                        sbb.append(" AND ");
                if (whoid > 0)
                    if (where == 1) {
                        sbb.append(" kur.kamion_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    } else if (where == 2) {
                        sbb.append(" kur.shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
            } else if (pokakvo == 1) {
                sbb.append(" kur.kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            }
        } else if (whoid == 0 && pokakvo == 0) {
            sbb.append(" Select  ");
            sbb.append(" count(*) as broj   ");
            sbb.append(" from kamion  ");
            if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) if (pokakvo == 0) sbb.append(" WHERE ");
            if (pokakvo == 0) {
                if (this.nullChecker.notNull(startdate)) {
                    sbb.append(" Date(dobavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (this.nullChecker.notNull(finishdate)) {
                    if (this.nullChecker.notNull(startdate)) sbb.append(" AND ");
                    sbb.append(" Date(dobavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
            }
        }
        // The finished count text is sent once; the resulting count both gates the list query and
        // sizes values.
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            if (whoid > 0 || pokakvo == 1) {
                sb.append(" Select  ");
                sb.append(" distinct(kam.kamion_ID) as kamion_ID,   ");
                sb.append(" kam.dobavendatachas as dobavendatachas,   ");
                sb.append(" gt.gorivotip as groivotip,  ");
                sb.append(" kam.unitnomer as unitnomer,  ");
                sb.append(" kam.regnomer as regnomer   ");
                sb.append(" from kurs as kur  ");
                sb.append(" left join kamion as kam using(kamion_ID)  ");
                sb.append(" left join gorivotip as gt on kam.gorivotip_ID=gt.gorivotip_ID  ");
                if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate) || where > 0 || pokakvo == 1)
                    sb.append(" WHERE ");
                if (pokakvo == 0) {
                    if (this.nullChecker.notNull(startdate)) {
                        sb.append(" Date(kam.dobavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (this.nullChecker.notNull(finishdate)) {
                        if (this.nullChecker.notNull(startdate)) sb.append(" AND ");
                        sb.append(" Date(kam.dobavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if (where == 1 || where == 2)
                        if ((whoid > 0) && (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)))
                            sb.append(" AND ");
                    if (whoid > 0)
                        if (where == 1) {
                            sb.append(" kur.kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" kur.shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                } else if (pokakvo == 1) {
                    sb.append(" kur.kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                if (orderby == 0) sb.append(" ORDER BY DateTime(dobavendatachas) ");
                else if (orderby == 1) sb.append(" ORDER BY regnomer ");
                if (orderway == 0) sb.append(" ASC ");
                else if (orderway == 1) sb.append(" DESC ");
            } else if (whoid == 0 || pokakvo == 0) {
                sb.append(" Select  ");
                sb.append(" kamion_ID,   ");
                sb.append(" dobavendatachas,   ");
                sb.append(" regnomer,   ");
                sb.append(" gt.gorivotip as groivotip,  ");
                sb.append(" unitnomer  ");
                sb.append(" from kamion  ");
                sb.append(" left join gorivotip as gt using(gorivotip_ID)  ");
                if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) if (pokakvo == 0) sb.append(" WHERE ");
                if (pokakvo == 0) {
                    if (this.nullChecker.notNull(startdate)) {
                        sb.append(" Date(dobavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (this.nullChecker.notNull(finishdate)) {
                        if (this.nullChecker.notNull(startdate)) sb.append(" AND ");
                        sb.append(" Date(dobavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                }
                if (orderby == 0) sb.append(" ORDER BY DateTime(dobavendatachas) ");
                else if (orderby == 1) sb.append(" ORDER BY regnomer ");
                if (orderway == 0) sb.append(" ASC ");
                else if (orderway == 1) sb.append(" DESC ");
            }
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                int i = 0;
                // values[0] to values[4] receive one entry per row read; values[5] carries only
                // the found text at index 0.
                values = new String[6][count];
                String plate = this.context.getString(R.string.plate).toUpperCase();
                String unitn = this.context.getString(R.string.unitn).toUpperCase();
                String ftype = this.context.getString(R.string.fueltype).toUpperCase();
                if (d.moveToFirst()) {
                    do {
                        values[0][i] = d.getString(d.getColumnIndex("kamion_ID"));
                        values[1][i] = this.dateFormatter.datachas(d.getString(d.getColumnIndex("dobavendatachas")));
                        values[2][i] = d.getString(d.getColumnIndex("regnomer"));
                        if (this.nullChecker.notNull(values[2][i])) values[2][i] = plate + " " + values[2][i];
                        values[3][i] = d.getString(d.getColumnIndex("unitnomer"));
                        if (this.nullChecker.notNull(values[3][i])) values[3][i] = unitn + " " + values[3][i];
                        values[4][i] = d.getString(d.getColumnIndex("groivotip"));
                        if (this.nullChecker.notNull(values[4][i])) values[4][i] = ftype + " " + values[4][i];
                        i++;
                    }
                    while (d.moveToNext());
                    // i counts the rows actually read, and that is the number the found text
                    // reports, not the earlier count.
                    values[5][0] = this.context.getString(R.string.found) + " " + this.numberFormatter.formatkmmi(String.valueOf(i));
                }
                d.close();
            }
        }
        db.close();
        return values;
    }

    /**
     * Counts how many service intervals across non-deleted trucks fall due within a mileage
     * threshold. It loads kamion_ID and eight interval columns per truck into parallel lists, the
     * threshold from nastrojki, and each truck's highest kilometri from probegkamionsh, then
     * checks every interval above 0 for each truck that has a mileage record. A truck with no
     * probegkamionsh row contributes nothing, and a threshold of 0 or unset yields 0.
     */
    public int kamionRemiderKMMI() {
        int rem = 0;
        ProDb db = new ProDb(this.context);
        // kamionodo0 and kamionodo1 are parallel: index i holds a kamion_ID and its maximum
        // kilometri. odos0 to odos8 are parallel per truck row: odos0 holds the kamion_ID, and
        // odos1 to odos8 hold the eight interval columns in SELECT order.
        ArrayList<Integer> kamionodo0 = new ArrayList<>(), kamionodo1 = new ArrayList<>();
        ArrayList<Integer> odos0, odos1;
        ArrayList<Integer> odos2, odos3, odos4, odos5, odos6, odos7, odos8;
        odos0 = new ArrayList<>();
        odos1 = new ArrayList<>();
        odos2 = new ArrayList<>();
        odos3 = new ArrayList<>();
        odos4 = new ArrayList<>();
        odos5 = new ArrayList<>();
        odos6 = new ArrayList<>();
        odos7 = new ArrayList<>();
        odos8 = new ArrayList<>();
        // reminder is the mileage window; it stays 0 when nastrojki has no row or a null value,
        // which turns counting off entirely.
        int reminder = 0;
        String sql = "select kamion_ID, nakladkismqnakm, maslosmqnakm, ohladitelsmqnakm, gorivenfiltarsmqnanakm, maslenfiltarsmqnanakm, vyzdushenfiltarsmqnanakm, ac_vyzdushenfiltartsmqnanakm, svheshtidvigatelsmqnanakm from kamion where deleted=0 ;";
        Cursor c = null;
        c = db.selectdb(sql, c);
        String holder;
        if (c != null) {
            if (c.moveToFirst())
                do {
                    holder = c.getString(c.getColumnIndex("kamion_ID"));
                    // Every row appends to every list, using -1 for null, so index j lines up
                    // across odos0 to odos8 even when columns are empty; a -1 interval then fails
                    // the > 0 test and is skipped. Integer.parseInt throws NumberFormatException
                    // for text that is not a plain integer.
                    if (this.nullChecker.notNull(holder)) odos0.add(Integer.parseInt(holder));
                    else odos0.add(-1);
                    holder = c.getString(c.getColumnIndex("nakladkismqnakm"));
                    if (this.nullChecker.notNull(holder)) odos1.add(Integer.parseInt(holder));
                    else odos1.add(-1);
                    holder = c.getString(c.getColumnIndex("maslosmqnakm"));
                    if (this.nullChecker.notNull(holder)) odos2.add(Integer.parseInt(holder));
                    else odos2.add(-1);
                    holder = c.getString(c.getColumnIndex("ohladitelsmqnakm"));
                    if (this.nullChecker.notNull(holder)) odos3.add(Integer.parseInt(holder));
                    else odos3.add(-1);
                    holder = c.getString(c.getColumnIndex("gorivenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos4.add(Integer.parseInt(holder));
                    else odos4.add(-1);
                    holder = c.getString(c.getColumnIndex("maslenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos5.add(Integer.parseInt(holder));
                    else odos5.add(-1);
                    holder = c.getString(c.getColumnIndex("vyzdushenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos6.add(Integer.parseInt(holder));
                    else odos6.add(-1);
                    holder = c.getString(c.getColumnIndex("ac_vyzdushenfiltartsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos7.add(Integer.parseInt(holder));
                    else odos7.add(-1);
                    holder = c.getString(c.getColumnIndex("svheshtidvigatelsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos8.add(Integer.parseInt(holder));
                    else odos8.add(-1);
                } while (c.moveToNext());
            c.close();
        }
        // Only the first row of nastrojki is read.
        sql = "select kilometriprediproverkanapomnq as km from nastrojki;";
        Cursor d = null;
        d = db.selectdb(sql, d);
        if (d != null) {
            if (d.moveToFirst()) {
                holder = d.getString(d.getColumnIndex("km"));
                if (this.nullChecker.notNull(holder)) reminder = Integer.parseInt(holder);
            }
            d.close();
        }
        // GROUP BY kamion_ID with max(kilometri) gives one current mileage per truck, taken as the
        // highest recorded value rather than the most recent entry.
        sql = "Select max(kilometri) as km, kamion_ID from probegkamionsh group by kamion_ID;";
        Cursor e = null;
        e = db.selectdb(sql, e);
        if (e != null) {
            if (e.moveToFirst()) {
                do {
                    holder = e.getString(e.getColumnIndex("kamion_ID"));
                    String kmholder = e.getString(e.getColumnIndex("km"));
                    // A group is used only when both its kamion_ID and its maximum are non-null,
                    // which keeps kamionodo0 and kamionodo1 the same length.
                    if (this.nullChecker.notNull(holder) && this.nullChecker.notNull(kmholder)) {
                        kamionodo0.add(Integer.parseInt(holder));
                        kamionodo1.add(Integer.parseInt(kmholder));
                    }
                } while (e.moveToNext());
            }
            e.close();
        }
        db.close();
        // odokamioni is the number of trucks with mileage data and kamioni the number of
        // non-deleted truck rows; count equals kamioni because each row appends to every list.
        int odokamioni = kamionodo0.size(), kamioni = odos0.size();
        int count = odos1.size();
        // All three must hold: at least one truck row, a positive threshold and at least one
        // mileage record.
        if (count > 0 && reminder > 0 && odokamioni > 0) {
            int base;
            int plsone;
            int checkodo;
            int range;
            double umnojipls;
            // For each service interval, the next due odometer value is the next multiple of the interval
            for (int i = 0; i < odokamioni; i++) {
                // Each mileage record is matched to truck rows by kamion_ID through a nested scan;
                // a mileage record for a deleted truck finds no partner and is ignored.
                for (int j = 0; j < kamioni; j++) {
                    if (kamionodo0.get(i).intValue() == odos0.get(j).intValue()) {
                        if (odos1.get(j).intValue() > 0) {
                            // Example: mileage 95300 and interval 10000 give 9.53, base 9, plsone
                            // 10 and checkodo 100000, so range is 4700; with a threshold of 5000
                            // this interval counts as due. At exactly 90000 the next multiple is
                            // 100000, so for any non-negative mileage range falls between 1 and
                            // the interval and is never 0.
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos1.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos1.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            // The counter rises once per interval inside the window, so one
                            // mileage record can add up to eight.
                            if (range > 0 && range <= reminder) rem++;
                        }
                        // odos2 to odos8 repeat the same test for the other interval columns, in
                        // SELECT order.
                        if (odos2.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos2.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos2.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) rem++;
                        }
                        if (odos3.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos3.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos3.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) rem++;
                        }
                        if (odos4.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos4.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos4.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) rem++;
                        }
                        if (odos5.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos5.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos5.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) rem++;
                        }
                        if (odos6.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos6.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos6.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) rem++;
                        }
                        if (odos7.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos7.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos7.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) rem++;
                        }
                        if (odos8.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos8.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos8.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) rem++;
                        }
                    }
                }
            }
        }
        // rem is the total number of intervals in the window across all trucks, and 0 when any
        // precondition failed.
        return rem;
    }

    /**
     * Counts stored date-time values, across 18 columns of every non-deleted truck, that lie
     * between one and dni whole days in the future, where dni comes from
     * DBgetNastrojki.dniprediproverknapomnq. The values are collected into one flat list, so the
     * count does not tell which truck or column each hit belongs to.
     */
    public int kamionReminderDate() {
        int res = 0;
        ProDb db = new ProDb(this.context);
        ArrayList<String> dati = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append(" Select ");
        sql.append(" regiztichadata, ");
        sql.append(" tehinspiztichadata, ");
        sql.append(" godishnatehproverkadata, ");
        sql.append(" zastrahovkaiztichadata, ");
        sql.append(" zastrahovkazadaliztichadata, ");
        sql.append(" vinetkaiztichadata, ");
        sql.append(" aptechkakontroldata, ");
        sql.append(" pojarogasitelkontroldata, ");
        sql.append(" akomulatorproverkadata, ");
        sql.append(" gumirezervnaproverkadata, ");
        sql.append(" nakladkiproverkadata, ");
        sql.append(" masloproverkadata, ");
        sql.append(" ohladitelproverkadata, ");
        sql.append(" gorivenfiltarproverkadata, ");
        sql.append(" maslenfiltarproverkadata, ");
        sql.append(" vyzdushenfiltarproverkadata, ");
        sql.append(" ac_proverkadata, ");
        sql.append(" sveshtidvikatelproverkadata ");
        // Only non-deleted trucks are read, and no ORDER BY is used because only the total
        // matters.
        sql.append(" from kamion  where deleted=0 ");
        Cursor c = null;
        c = db.selectdb(sql.toString(), c);
        String holder;
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    holder = c.getString(c.getColumnIndex("regiztichadata"));
                    // Null values are skipped here rather than stored, since nothing later needs
                    // to line them up with a truck.
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("tehinspiztichadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("godishnatehproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("zastrahovkaiztichadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("zastrahovkazadaliztichadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("vinetkaiztichadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("aptechkakontroldata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("pojarogasitelkontroldata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("akomulatorproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("gumirezervnaproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("nakladkiproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("masloproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("ohladitelproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("gorivenfiltarproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("maslenfiltarproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("vyzdushenfiltarproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("ac_proverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                    holder = c.getString(c.getColumnIndex("sveshtidvikatelproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati.add(holder);
                } while (c.moveToNext());
            }
            c.close();
        }
        db.close();
        int dni = 0;
        DBgetNastrojki nastrojki_obj = new DBgetNastrojki(this.context);
        // dni is parsed with Integer.parseInt; when notNull rejects the setting, dni stays 0 and
        // nothing is counted.
        String brojdni = nastrojki_obj.dniprediproverknapomnq();
        if (this.nullChecker.notNull(brojdni)) dni = Integer.parseInt(brojdni);
        int brojdati = dati.size();
        // Both a non-empty list and a positive dni are required; with dni 0 no value could pass
        // range <= dni anyway, so parsing is skipped.
        if (brojdati > 0 && dni > 0) {
            Date now;
            long range;
            Date dates[] = new Date[brojdati];
            now = new Date();
            int i;
            // The pattern requires a time part: a value holding only the date, without hours,
            // minutes and seconds, throws ParseException and is left out. Parsing uses the
            // device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (i = 0; i < brojdati; i++) {
                try {
                    dates[i] = sdf.parse(dati.get(i));
                } catch (ParseException e) {
                    // An unparsable value becomes null and is skipped in the counting loop, so one
                    // bad value does not stop the others from being checked.
                    dates[i] = null;
                }
            }
            for (i = 0; i < brojdati; i++) {
                if (dates[i] != null) {
                    // Milliseconds are converted to whole days by long division, which truncates
                    // toward zero. Example: a date 36 hours ahead gives 129600000 / 86400000 = 1
                    // day, while one 20 hours ahead gives 0 and is not counted; past dates give 0
                    // or less.
                    range = (dates[i].getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                    // range must be at least 1 and at most dni, so with dni 7 a value 3 days ahead
                    // counts and one 8 days ahead does not.
                    if (range > 0 && range <= dni) res++;
                }
            }
        }
        return res;
    }

    /**
     * Returns the same due intervals as kamionRemiderKMMI, one column per hit, instead of a count.
     * Row 0 holds regnomer followed by the upper-cased label for the interval type, row 1 the due
     * odometer value from formatkmmi followed by the odometrics name, and row 2 the kamion_ID.
     * Returns null when nothing falls within the window.
     */
    public String[][] kamionRemiderKMMIData() {
        int rem = 0;
        String[][] result = null;
        ArrayList<String> kojid, kakvo, koga;
        kojid = new ArrayList<>();
        kakvo = new ArrayList<>();
        koga = new ArrayList<>();
        ProDb db = new ProDb(this.context);
        ArrayList<Integer> kamionodo0 = new ArrayList<>(), kamionodo1 = new ArrayList<>();
        // reg and odom are parallel with odos0: index j holds the regnomer and odometrics name of
        // truck row j, with a single space stored when the value is null so the text still
        // assembles.
        ArrayList<String> reg, odom;
        ArrayList<Integer> odos0, odos1;
        ArrayList<Integer> odos2, odos3, odos4, odos5, odos6, odos7, odos8;
        reg = new ArrayList<>();
        odom = new ArrayList<>();

        odos0 = new ArrayList<>();
        odos1 = new ArrayList<>();
        odos2 = new ArrayList<>();
        odos3 = new ArrayList<>();
        odos4 = new ArrayList<>();
        odos5 = new ArrayList<>();
        odos6 = new ArrayList<>();
        odos7 = new ArrayList<>();
        odos8 = new ArrayList<>();
        int reminder = 0;
        // The odometrics join uses ON with the table-qualified key, giving the unit name under the
        // alias odom for each truck row.
        String sql = "select regnomer, odm.odometric as odom, kamion_ID, nakladkismqnakm, maslosmqnakm, ohladitelsmqnakm, gorivenfiltarsmqnanakm, maslenfiltarsmqnanakm, vyzdushenfiltarsmqnanakm, ac_vyzdushenfiltartsmqnanakm, svheshtidvigatelsmqnanakm from kamion left join odometrics as odm on kamion.odometric_ID=odm.odometric_ID  where deleted=0;";
        Cursor c = null;
        c = db.selectdb(sql, c);
        String holder;
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    holder = c.getString(c.getColumnIndex("regnomer"));
                    if (this.nullChecker.notNull(holder)) reg.add(holder);
                    else reg.add(" ");
                    holder = c.getString(c.getColumnIndex("odom"));
                    if (this.nullChecker.notNull(holder)) odom.add(holder);
                    else odom.add(" ");
                    holder = c.getString(c.getColumnIndex("kamion_ID"));
                    if (this.nullChecker.notNull(holder)) odos0.add(Integer.parseInt(holder));
                    else odos0.add(-1);
                    holder = c.getString(c.getColumnIndex("nakladkismqnakm"));
                    if (this.nullChecker.notNull(holder)) odos1.add(Integer.parseInt(holder));
                    else odos1.add(-1);
                    holder = c.getString(c.getColumnIndex("maslosmqnakm"));
                    if (this.nullChecker.notNull(holder)) odos2.add(Integer.parseInt(holder));
                    else odos2.add(-1);
                    holder = c.getString(c.getColumnIndex("ohladitelsmqnakm"));
                    if (this.nullChecker.notNull(holder)) odos3.add(Integer.parseInt(holder));
                    else odos3.add(-1);
                    holder = c.getString(c.getColumnIndex("gorivenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos4.add(Integer.parseInt(holder));
                    else odos4.add(-1);
                    holder = c.getString(c.getColumnIndex("maslenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos5.add(Integer.parseInt(holder));
                    else odos5.add(-1);
                    holder = c.getString(c.getColumnIndex("vyzdushenfiltarsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos6.add(Integer.parseInt(holder));
                    else odos6.add(-1);
                    holder = c.getString(c.getColumnIndex("ac_vyzdushenfiltartsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos7.add(Integer.parseInt(holder));
                    else odos7.add(-1);
                    holder = c.getString(c.getColumnIndex("svheshtidvigatelsmqnanakm"));
                    if (this.nullChecker.notNull(holder)) odos8.add(Integer.parseInt(holder));
                    else odos8.add(-1);
                } while (c.moveToNext());
            }
            c.close();
        }
        sql = "select kilometriprediproverkanapomnq as km from nastrojki;";
        Cursor d = null;
        d = db.selectdb(sql, d);
        if (d != null) {
            if (d.moveToFirst()) {
                holder = d.getString(d.getColumnIndex("km"));
                if (this.nullChecker.notNull(holder)) reminder = Integer.parseInt(holder);
            }
            d.close();
        }
        sql = "Select max(kilometri) as km, kamion_ID from probegkamionsh group by kamion_ID;";
        Cursor e = null;
        e = db.selectdb(sql, e);
        if (e != null) {
            if (e.moveToFirst()) {
                do {
                    holder = e.getString(e.getColumnIndex("kamion_ID"));
                    String kmholder = e.getString(e.getColumnIndex("km"));
                    if (this.nullChecker.notNull(holder) && this.nullChecker.notNull(kmholder)) {
                        kamionodo0.add(Integer.parseInt(holder));
                        kamionodo1.add(Integer.parseInt(kmholder));
                    }
                } while (e.moveToNext());
            }
            e.close();
        }
        db.close();
        int odokamioni = kamionodo0.size(), kamioni = odos0.size();
        int count = odos1.size(), checkodo, range, plsone, base;
        double umnojipls;
        // Same preconditions as the counting version: truck rows, a positive threshold and mileage
        // records.
        if (count > 0 && reminder > 0 && odokamioni > 0) {
            for (int i = 0; i < odokamioni; i++) {
                for (int j = 0; j < kamioni; j++) {
                    if (kamionodo0.get(i).intValue() == odos0.get(j).intValue()) {
                        if (odos1.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos1.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos1.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            // A hit appends to kakvo, koga and kojid together, keeping the three
                            // lists the same length for the copy into result.
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.brakepadsshoes).toUpperCase());
                                // koga shows checkodo, the next multiple of the interval, not the
                                // remaining distance. Example: mileage 95300 and interval 10000
                                // report formatkmmi("100000") followed by the unit name.
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        // Each interval column maps to its own label: odos1 brakepadsshoes, odos2
                        // oilchange, odos3 coolantchange, odos4 fuelfilterchange, odos5
                        // oilfilterchange, odos6 airfilterchange, odos7 acairfilterchange and
                        // odos8 sparkplugschange.
                        if (odos2.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos2.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos2.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.oilchange).toUpperCase());
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        if (odos3.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos3.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos3.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.coolantchange).toUpperCase());
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        if (odos4.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos4.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos4.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.fuelfilterchange).toUpperCase());
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        if (odos5.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos5.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos5.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.oilfilterchange).toUpperCase());
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        if (odos6.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos6.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos6.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.airfilterchange).toUpperCase());
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        if (odos7.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos7.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos7.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.acairfilterchange).toUpperCase());
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        if (odos8.get(j).intValue() > 0) {
                            umnojipls = 1.0 * kamionodo1.get(i).intValue() / odos8.get(j).intValue();
                            base = (int) umnojipls;
                            plsone = base + 1;
                            checkodo = plsone * odos8.get(j).intValue();
                            range = checkodo - kamionodo1.get(i).intValue();
                            if (range > 0 && range <= reminder) {
                                rem++;
                                kakvo.add(reg.get(j) + " " + this.context.getString(R.string.sparkplugschange).toUpperCase());
                                koga.add(this.numberFormatter.formatkmmi(String.valueOf(checkodo)) + " " + odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                    }
                }
            }
        }
        // Hits are ordered by mileage record first, then by interval column within each truck.
        int ksize = kakvo.size();
        if (ksize > 0) {
            // Column-major: result[0][k], result[1][k] and result[2][k] describe hit k.
            result = new String[3][ksize];
            for (int i = 0; i < ksize; i++) {
                result[0][i] = kakvo.get(i);
                result[1][i] = koga.get(i);
                result[2][i] = kojid.get(i);
            }
        }
        return result;
    }

    /**
     * Returns the dated items that kamionReminderDate counts, one column per hit: row 0 holds
     * regnomer plus the label for the date column, row 1 the date through dendata, and row 2 the
     * kamion_ID. Returns null when no date lies one to dni days ahead.
     */
    public String[][] kamionReminderDateData() {
        int res = 0;
        String result[][] = null;
        ProDb db = new ProDb(this.context);
        // ids, reg and dati1 to dati18 are parallel per truck row; kakvo, koga and id collect the
        // hits and stay equal in length.
        ArrayList<String> kakvo = new ArrayList<>(), koga = new ArrayList<>(),
                id = new ArrayList<>(), ids = new ArrayList<>(), reg = new ArrayList<>(),
                dati1 = new ArrayList<>(), dati2 = new ArrayList<>(), dati3 = new ArrayList<>(),
                dati4 = new ArrayList<>(), dati5 = new ArrayList<>(), dati6 = new ArrayList<>(),
                dati7 = new ArrayList<>(), dati8 = new ArrayList<>(), dati9 = new ArrayList<>(),
                dati10 = new ArrayList<>(), dati11 = new ArrayList<>(), dati12 = new ArrayList<>(),
                dati13 = new ArrayList<>(), dati14 = new ArrayList<>(), dati15 = new ArrayList<>(),
                dati16 = new ArrayList<>(), dati17 = new ArrayList<>(), dati18 = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append(" Select ");
        sql.append(" kamion_ID, ");
        sql.append(" regnomer, ");
        sql.append(" regiztichadata, ");
        sql.append(" tehinspiztichadata, ");
        sql.append(" godishnatehproverkadata, ");
        sql.append(" zastrahovkaiztichadata, ");
        sql.append(" zastrahovkazadaliztichadata, ");
        sql.append(" vinetkaiztichadata, ");
        sql.append(" aptechkakontroldata, ");
        sql.append(" pojarogasitelkontroldata, ");
        sql.append(" akomulatorproverkadata, ");
        sql.append(" gumirezervnaproverkadata, ");
        sql.append(" nakladkiproverkadata, ");
        sql.append(" masloproverkadata, ");
        sql.append(" ohladitelproverkadata, ");
        sql.append(" gorivenfiltarproverkadata, ");
        sql.append(" maslenfiltarproverkadata, ");
        sql.append(" vyzdushenfiltarproverkadata, ");
        sql.append(" ac_proverkadata, ");
        sql.append(" sveshtidvikatelproverkadata ");
        // There is no ORDER BY, so hit order follows the database's row order and then the column
        // order below.
        sql.append(" from kamion  where deleted=0");

        Cursor c = null;
        c = db.selectdb(sql.toString(), c);
        String holder;
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    holder = c.getString(c.getColumnIndex("kamion_ID"));
                    // A null kamion_ID or regnomer is stored as a single space, so the text
                    // written into the result still has a value.
                    if (this.nullChecker.notNull(holder)) ids.add(holder);
                    else ids.add(" ");
                    holder = c.getString(c.getColumnIndex("regnomer"));
                    if (this.nullChecker.notNull(holder)) reg.add(holder);
                    else reg.add(" ");
                    holder = c.getString(c.getColumnIndex("regiztichadata"));
                    // Unlike kamionReminderDate, a null date is stored here instead of being
                    // skipped, because index i must still refer to the same truck in ids, reg and
                    // every dati list.
                    if (this.nullChecker.notNull(holder)) dati1.add(holder);
                    else dati1.add(null);
                    holder = c.getString(c.getColumnIndex("tehinspiztichadata"));
                    if (this.nullChecker.notNull(holder)) dati2.add(holder);
                    else dati2.add(null);
                    holder = c.getString(c.getColumnIndex("godishnatehproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati3.add(holder);
                    else dati3.add(null);
                    holder = c.getString(c.getColumnIndex("zastrahovkaiztichadata"));
                    if (this.nullChecker.notNull(holder)) dati4.add(holder);
                    else dati4.add(null);
                    holder = c.getString(c.getColumnIndex("zastrahovkazadaliztichadata"));
                    if (this.nullChecker.notNull(holder)) dati5.add(holder);
                    else dati5.add(null);
                    holder = c.getString(c.getColumnIndex("vinetkaiztichadata"));
                    if (this.nullChecker.notNull(holder)) dati6.add(holder);
                    else dati6.add(null);
                    holder = c.getString(c.getColumnIndex("aptechkakontroldata"));
                    if (this.nullChecker.notNull(holder)) dati7.add(holder);
                    else dati7.add(null);
                    holder = c.getString(c.getColumnIndex("pojarogasitelkontroldata"));
                    if (this.nullChecker.notNull(holder)) dati8.add(holder);
                    else dati8.add(null);
                    holder = c.getString(c.getColumnIndex("akomulatorproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati9.add(holder);
                    else dati9.add(null);
                    holder = c.getString(c.getColumnIndex("gumirezervnaproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati10.add(holder);
                    else dati10.add(null);
                    holder = c.getString(c.getColumnIndex("nakladkiproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati11.add(holder);
                    else dati11.add(null);
                    holder = c.getString(c.getColumnIndex("masloproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati12.add(holder);
                    else dati12.add(null);
                    holder = c.getString(c.getColumnIndex("ohladitelproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati13.add(holder);
                    else dati13.add(null);
                    holder = c.getString(c.getColumnIndex("gorivenfiltarproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati14.add(holder);
                    else dati14.add(null);
                    holder = c.getString(c.getColumnIndex("maslenfiltarproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati15.add(holder);
                    else dati15.add(null);
                    holder = c.getString(c.getColumnIndex("vyzdushenfiltarproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati16.add(holder);
                    else dati16.add(null);
                    holder = c.getString(c.getColumnIndex("ac_proverkadata"));
                    if (this.nullChecker.notNull(holder)) dati17.add(holder);
                    else dati17.add(null);
                    holder = c.getString(c.getColumnIndex("sveshtidvikatelproverkadata"));
                    if (this.nullChecker.notNull(holder)) dati18.add(holder);
                    else dati18.add(null);
                } while (c.moveToNext());
            }
            c.close();
        }
        db.close();
        int dni = 0;
        DBgetNastrojki nastrojki_obj = new DBgetNastrojki(this.context);
        String brojdni = nastrojki_obj.dniprediproverknapomnq();
        if (this.nullChecker.notNull(brojdni)) dni = Integer.parseInt(brojdni);
        // brojdati is the number of truck rows, which every dati list also has.
        int brojdati = ids.size();
        if (brojdati > 0 && dni > 0) {
            Date now;
            Date checkd;
            long range;
            now = new Date();
            // Uses the same pattern as kamionReminderDate; values without the time part fail to
            // parse and are skipped.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < brojdati; i++) {
                if (this.nullChecker.notNull(dati1.get(i))) {
                    // checkd is reset before each parse, so a date parsed for an earlier column
                    // cannot be reused when this parse throws.
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati1.get(i));
                    } catch (ParseException e) {
                    }
                    // The ParseException is swallowed and checkd stays null, so an unparsable
                    // value is dropped without affecting the other columns.
                    if (checkd != null) {
                        // Uses the same whole-day truncation as kamionReminderDate: a date 36
                        // hours ahead counts as 1 day.
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            // The label names which column is due: dati1 uses plateexpirationdate,
                            // and dati2 to dati18 follow in SELECT order with their own labels.
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.plateexpirationdate).toUpperCase());
                            // koga shows the stored date through dendata, not the number of days
                            // left.
                            koga.add(this.dateFormatter.dendata(dati1.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati2.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati2.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.tehinspexp).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati2.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati3.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati3.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.godtehinsp).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati3.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati4.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati4.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.truckinsurancerenewal).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati4.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati5.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati5.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.truckinsurenaceexpires).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati5.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati6.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati6.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.annualtollsticker).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati6.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati7.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati7.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.firstaidkitinspection).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati7.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati8.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati8.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.fireextinguisherinspection).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati8.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati9.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati9.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.batteryinspection).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati9.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati10.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati10.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.sparetiresinspection).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati10.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati11.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati11.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.brakepadsshoes).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati11.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati12.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati12.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.oilchange).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati12.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati13.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati13.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.coolantchange).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati13.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati14.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati14.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.fuelfilterchange).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati14.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati15.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati15.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.oilfilterchange).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati15.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati16.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati16.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.airfilterchange).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati16.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if (this.nullChecker.notNull(dati17.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati17.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.acairfilterchange).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati17.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                // dati18, the last column, uses the sparkplugschange label, the same label the
                // mileage list uses for its odos8 interval.
                if (this.nullChecker.notNull(dati18.get(i))) {
                    checkd = null;
                    try {
                        checkd = sdf.parse(dati18.get(i));
                    } catch (ParseException e) {
                    }
                    if (checkd != null) {
                        range = (checkd.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (range > 0 && range <= dni) {
                            res++;
                            kakvo.add(reg.get(i) + " " + this.context.getString(R.string.sparkplugschange).toUpperCase());
                            koga.add(this.dateFormatter.dendata(dati18.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
            }
        }
        // kakvoint equals the number of hits, since every hit appended to kakvo, koga and id
        // together.
        int kakvoint = kakvo.size();
        if (kakvoint > 0) {
            result = new String[3][kakvoint];
            for (int i = 0; i < kakvoint; i++) {
                result[0][i] = kakvo.get(i);
                result[1][i] = koga.get(i);
                result[2][i] = id.get(i);
            }
        }
        // result is null when no date matched, so callers must test for null before reading it.
        return result;
    }

    /**
     * Marks one kamion row as deleted by setting deleted to 1 instead of removing it. all() and
     * the four reminder methods filter on deleted=0, so the row drops out of them, while the
     * constructor, searchKamioniAll and the show methods still read it. Returns whatever
     * ProDb.updatedb returns.
     */
    public int deleteID(int id) {
        int result;
        ContentValues vals = new ContentValues();
        ProDb db = new ProDb(this.context);
        // deleted is stored as the integer 1; the read queries compare it with 0.
        vals.put("deleted", 1);
        // The id is passed as a bound argument for the ? placeholder, so only rows whose kamion_ID
        // equals it are updated.
        result = db.updatedb("kamion", vals, "kamion_ID=?", new String[]{String.valueOf(id)});
        db.close();
        return result;
    }
}
