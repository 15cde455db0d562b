/*
 * Reads driver records from the shofior table through ProDb and turns them into display strings.
 * The constructor loads one row by id into a 26-slot array. Plain getters return those slots
 * directly, and lookup getters turn stored foreign-key ids into text by creating a DBget…ById
 * helper on every call. The list, search and info methods each open their own ProDb, usually run a
 * count query first to size their arrays, fill a String[][] from a second query, and close cursors
 * and the database before returning. The two reminder methods compare five document expiry dates
 * per driver with a day window read from DBgetNastrojki.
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
 * An instance built with id 0 loads nothing, so only all, id, showShofioriAll, showInfo and the
 * reminder methods may be used on it; every field getter reads the array filled by the
 * constructor.
 */
public class DBdriverDataById {

    /**
     * Filled by the constructor in a fixed slot order that does not follow the SELECT column order
     * from slot 20 on. It stays null when id is 0 or the shofior table has no rows, and it holds
     * only nulls when no row has the requested id.
     */
    private String[] result = null;

    private Context context;

    /**
     * Presence test applied to cursor strings, settings values and date parameters before they are
     * parsed, formatted or written into SQL.
     */
    private IsNotNull nullChecker = new IsNotNull();

    /**
     * Used only to format the number of found rows in the summary text of showShofioriAll.
     */
    private LFormat formatter;

    /**
     * datachas formats stored date-time values and dendata formats date-only expiry values for
     * display.
     */
    private TimeDateforms timeFormat;

    /**
     * Runs two queries on one ProDb: a count over the whole table, then a select of the single row
     * with shofior_ID equal to id. The getters below depend on the slot numbers assigned here, so
     * adding a column means choosing a new slot and widening the array.
     */
    public DBdriverDataById(Context cont, int id) {

        this.context = cont;

        this.formatter = new LFormat();

        this.timeFormat = new TimeDateforms(context);

        ProDb db;
        Cursor cursor = null;

        // id 0 means "no record", so no database is opened and result stays null.
        if (id != 0) {

            int count = 0;

            db = new ProDb(context);

            Cursor dataCursor = null;

            StringBuilder sbb = new StringBuilder();

            sbb.append(" select count(*) as broj from ");

            sbb.append(" shofior;");

            String sqlcheck = sbb.toString();

            // The count covers every row, including rows marked deleted, and the data query below
            // has no deleted filter either, so a deleted driver can still be loaded by id.
            // count(*) returns one row, so the loop body runs once.
            cursor = db.selectdb(sqlcheck, cursor);

            if(cursor != null){
                if (cursor.moveToFirst()) {
                    do {
                        count = cursor.getInt(cursor.getColumnIndex("broj"));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            // When the table is empty the data query is skipped and result stays null, not an
            // array of nulls.
            if (count != 0) {

                StringBuilder sb = new StringBuilder();

                sb.append(" Select ");
                sb.append(" shofior_ID, ");
                sb.append(" ime, ");
                sb.append(" familia, ");
                sb.append(" firma_ID, ");
                sb.append(" personalennomer, ");
                sb.append(" adres_ID, ");
                sb.append(" grad_ID, ");
                sb.append(" shtat_ID, ");
                sb.append(" dyrjava_ID, ");
                sb.append(" telnom_ID, ");
                sb.append(" telnom2_ID, ");
                sb.append(" incidentlicezakontakt, ");
                sb.append(" incidenttelnomzakontakt, ");
                sb.append(" fax_ID, ");
                sb.append(" email_ID, ");
                sb.append(" website_ID, ");
                sb.append(" skypeime_ID, ");
                sb.append(" knijkanomer, ");
                sb.append(" knijkavalidnadodata, ");
                sb.append(" pasportnomer, ");
                sb.append(" pasportvalidendodata, ");
                sb.append(" lichnakartanomer, ");
                sb.append(" lichnakartavalidnado, ");
                sb.append(" medicinskipreglediztichadata, ");
                sb.append(" opasnitovariiztichadata, ");
                sb.append(" dobavendatachas ");
                sb.append(" from shofior ");
                // id is an int appended directly, so the WHERE clause needs no quoting or
                // escaping.
                sb.append(" where shofior_ID=");
                sb.append(id);
                sb.append(";");

                String sql = sb.toString();

                dataCursor = db.selectdb(sql, dataCursor);

                if (dataCursor != null) {

                    // The array is allocated before moveToFirst, so a valid table with no row for
                    // this id gives 26 null slots and the getters return null instead of throwing.
                    this.result = new String[26];

                    if (dataCursor.moveToFirst()) {

                        // Slot 0 takes the constructor argument rather than the shofior_ID column,
                        // so it is set as soon as any row is found.
                        result[0] = String.valueOf(id);

                        result[1] = dataCursor.getString(dataCursor.getColumnIndex("ime"));

                        result[2] = dataCursor.getString(dataCursor.getColumnIndex("familia"));

                        result[3] = dataCursor.getString(dataCursor.getColumnIndex("firma_ID"));

                        result[4] = dataCursor.getString(dataCursor.getColumnIndex("personalennomer"));

                        result[5] = dataCursor.getString(dataCursor.getColumnIndex("adres_ID"));

                        result[6] = dataCursor.getString(dataCursor.getColumnIndex("grad_ID"));

                        result[7] = dataCursor.getString(dataCursor.getColumnIndex("shtat_ID"));

                        result[8] = dataCursor.getString(dataCursor.getColumnIndex("dyrjava_ID"));

                        result[9] = dataCursor.getString(dataCursor.getColumnIndex("telnom_ID"));

                        result[10] = dataCursor.getString(dataCursor.getColumnIndex("telnom2_ID"));

                        result[11] = dataCursor.getString(dataCursor.getColumnIndex("incidentlicezakontakt"));

                        result[12] = dataCursor.getString(dataCursor.getColumnIndex("incidenttelnomzakontakt"));

                        result[13] = dataCursor.getString(dataCursor.getColumnIndex("fax_ID"));

                        result[14] = dataCursor.getString(dataCursor.getColumnIndex("email_ID"));

                        result[15] = dataCursor.getString(dataCursor.getColumnIndex("website_ID"));

                        result[16] = dataCursor.getString(dataCursor.getColumnIndex("skypeime_ID"));

                        result[17] = dataCursor.getString(dataCursor.getColumnIndex("knijkanomer"));

                        result[18] = dataCursor.getString(dataCursor.getColumnIndex("pasportnomer"));

                        result[19] = dataCursor.getString(dataCursor.getColumnIndex("lichnakartanomer"));

                        // Slots 17 to 23 hold the document numbers, the ID-card date and the
                        // remaining dates. The licence and passport validity dates are placed
                        // last, in slots 24 and 25, even though they come earlier in the SELECT.
                        result[20] = dataCursor.getString(dataCursor.getColumnIndex("lichnakartavalidnado"));

                        result[21] = dataCursor.getString(dataCursor.getColumnIndex("medicinskipreglediztichadata"));

                        result[22] = dataCursor.getString(dataCursor.getColumnIndex("opasnitovariiztichadata"));

                        result[23] = dataCursor.getString(dataCursor.getColumnIndex("dobavendatachas"));

                        result[24] = dataCursor.getString(dataCursor.getColumnIndex("knijkavalidnadodata"));

                        result[25] = dataCursor.getString(dataCursor.getColumnIndex("pasportvalidendodata"));

                    }

                    // The cursor is closed only when it is non-null; the database itself is closed
                    // after both queries, at the end of the id branch.
                    dataCursor.close();
                }

            }

            db.close();

        }

    }

    /**
     * Like every getter, this reads a slot of result directly and needs a constructor id that is
     * not 0 with at least one row in the table.
     */
    public String ime() {
        return result[1];
    }

    public String familia() {
        return result[2];
    }

    /**
     * Resolves the stored carrier id in slot 3 into a name through DBgetFirmaImeById. A new
     * helper, and so a new query, is created on each call. A stored value that is not an integer
     * makes Integer.parseInt throw NumberFormatException, and a missing value returns null.
     */
    public String firma() {

        String s = null;
        if(this.nullChecker.notNull(result[3])) {
            int id = Integer.parseInt(result[3]);
            DBgetFirmaImeById firma = new DBgetFirmaImeById(this.context, id);
            s = firma.ime();
        }
        return s;
    }

    public String personalennomer() {
        return result[4];
    }

    /**
     * Same lookup pattern as firma, applied to the address id in slot 5.
     */
    public String adres() {

        String s = null;
        if (this.nullChecker.notNull(result[5])) {
            int id = Integer.parseInt(result[5]);
            DBgetAdresById adres = new DBgetAdresById(this.context, id);
            s = adres.ime();
        }
        return s;

    }

    /**
     * Resolves the city id in slot 6 into the city name.
     */
    public String grad() {

        String s = null;
        if (this.nullChecker.notNull(result[6])) {
            int id = Integer.parseInt(result[6]);
            DBgetGradById grad = new DBgetGradById(this.context, id);
            s = grad.ime();
        }
        return s;

    }

    /**
     * Also uses the city id in slot 6, because the postal code belongs to the city record;
     * showInfo likewise reads pkod from the joined grad row.
     */
    public String pkod() {

        String s = null;
        if (this.nullChecker.notNull(result[6])) {
            int id = Integer.parseInt(result[6]);
            DBgetPkodById pkod = new DBgetPkodById(this.context, id);
            s = pkod.ime();
        }
        return s;

    }

    /**
     * Resolves the state id in slot 7 with the same parse-then-lookup steps.
     */
    public String shtat() {

        String s = null;
        if (this.nullChecker.notNull(result[7])) {
            int id = Integer.parseInt(result[7]);
            DBgetShtatById shtat = new DBgetShtatById(this.context, id);
            s = shtat.ime();
        }
        return s;

    }

    /**
     * Resolves the country id in slot 8.
     */
    public String dyrjava() {

        String s = null;
        if (this.nullChecker.notNull(result[8])) {
            int id = Integer.parseInt(result[8]);
            DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(this.context, id);
            s = dyrjava.ime();
        }
        return s;

    }

    /**
     * Resolves the first telephone id in slot 9.
     */
    public String telnom() {

        String s = null;
        if (this.nullChecker.notNull(result[9])) {
            int id = Integer.parseInt(result[9]);
            DBgetTelnomById telnom = new DBgetTelnomById(this.context, id);
            s = telnom.ime();
        }
        return s;

    }

    /**
     * Uses the same DBgetTelnomById helper as telnom; only the source slot, 10, differs.
     */
    public String telnom2() {

        String s = null;
        if (this.nullChecker.notNull(result[10])) {
            int id = Integer.parseInt(result[10]);
            DBgetTelnomById telnom = new DBgetTelnomById(this.context, id);
            s = telnom.ime();
        }
        return s;

    }

    /**
     * Returns the emergency contact name as stored, without any lookup.
     */
    public String incidentlicezakontakt() {
        return result[11];
    }

    /**
     * Returns the stored column value unresolved, whereas showInfo joins this same column to
     * telnom.telnom_ID to show the number itself.
     */
    public String incidenttelnomzakontakt() {
        return result[12];
    }

    /**
     * Resolves the fax id in slot 13.
     */
    public String fax() {

        String s = null;
        if (this.nullChecker.notNull(result[13])) {
            int id = Integer.parseInt(result[13]);
            DBgetFaxById fax = new DBgetFaxById(this.context, id);
            s = fax.ime();
        }
        return s;

    }

    /**
     * Resolves the e-mail id in slot 14.
     */
    public String email() {

        String s = null;
        if (this.nullChecker.notNull(result[14])) {
            int id = Integer.parseInt(result[14]);
            DBgetEmailById email = new DBgetEmailById(this.context, id);
            s = email.ime();
        }
        return s;

    }

    /**
     * Resolves the website id in slot 15.
     */
    public String website() {

        String s = null;
        if (this.nullChecker.notNull(result[15])) {
            int id = Integer.parseInt(result[15]);
            DBgetWebsiteById website = new DBgetWebsiteById(this.context, id);
            s = website.ime();
        }
        return s;

    }

    /**
     * Resolves the Skype name id in slot 16.
     */
    public String skypeime() {

        String s = null;
        if (this.nullChecker.notNull(result[16])) {
            int id = Integer.parseInt(result[16]);
            DBgetSkypeimeById skypeime = new DBgetSkypeimeById(this.context, id);
            s = skypeime.ime();
        }
        return s;

    }

    /**
     * This and the getters below return raw stored strings; expiry dates come back in database
     * form, whereas showInfo formats them with dendata.
     */
    public String knijkanomer() {
        return result[17];
    }

    public String pasportnomer() {
        return result[18];
    }

    public String lichnakartanomer() {
        return result[19];
    }

    /**
     * Slot 20 holds the ID-card expiry, read in the constructor between the ID-card number and the
     * medical date.
     */
    public String lichnakartavalidnado() {
        return result[20];
    }

    public String medicinskipreglediztichadata() {
        return result[21];
    }

    public String opasnitovariiztichadata() {
        return result[22];
    }

    /**
     * Slot 23 holds the creation date-time, unformatted.
     */
    public String dobavendatachas() {
        return result[23];
    }

    /**
     * Slots 24 and 25 hold the licence and passport expiry dates, which the constructor fills
     * last.
     */
    public String knijkavalidnadodata() {
        return result[24];
    }

    public String pasportvalidendodata() {
        return result[25];
    }

    /**
     * Returning the List of all shofiors
     * Return 2D String [FIELD][ROW]
     */
    public String[][] all() {

        // Stays null when there are no non-deleted drivers or the data cursor is null, so callers
        // must check for null before reading rows.
        String[][] alls = null;

        int count = 0;

        ProDb db = new ProDb(this.context);

        Cursor cursor = null;

        Cursor dataCursor = null;

        StringBuilder sbb = new StringBuilder();

        // Counts only rows with deleted=0, the same filter as the data query, so the array has
        // exactly one column per returned row.
        sbb.append(" select count(*) as broj from ");

        sbb.append(" shofior where deleted=0;");

        String sqlcheck = sbb.toString();

        cursor = db.selectdb(sqlcheck, cursor);

        if(cursor != null){
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(cursor.getColumnIndex("broj"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (count != 0) {

            StringBuilder sb = new StringBuilder();

            sb.append(" Select ");
            sb.append(" shofior_ID, ");
            sb.append(" ime, ");
            sb.append(" familia  ");
            sb.append(" from shofior where deleted=0;");

            String sql = sb.toString();

            dataCursor = db.selectdb(sql, dataCursor);

            if (dataCursor != null) {

                int i=0;

                // Layout is [field][row]: row 0 holds ids, row 1 first names and row 2 surnames.
                // With count 3, alls[1][2] is the third driver's first name and alls[0][2] is that
                // driver's id.
                alls = new String[3][count];

                if (dataCursor.moveToFirst()) {
                    do {
                        alls[0][i] = dataCursor.getString(dataCursor.getColumnIndex("shofior_ID"));

                        alls[1][i] = dataCursor.getString(dataCursor.getColumnIndex("ime"));

                        alls[2][i] = dataCursor.getString(dataCursor.getColumnIndex("familia"));

                        // Rows come in database order, because the query has no ORDER BY.
                        i++;
                    } while (dataCursor.moveToNext());
                }

                dataCursor.close();
            }

        }

        db.close();

        return alls;
    }

    /**
     * Returns id of the record where ime like 'name' and familia like 'surname'.
     */
    public String id(String name, String surname) {

        // Returned as null when there are no live drivers or no row matches.
        String ids = null;

        int count = 0;

        ProDb db = new ProDb(this.context);

        Cursor cursor = null;

        Cursor dataCursor = null;

        StringBuilder sbb = new StringBuilder();

        sbb.append(" select count(*) as broj from ");

        sbb.append(" shofior  where deleted=0;");

        String sqlcheck = sbb.toString();

        cursor = db.selectdb(sqlcheck, cursor);

        if(cursor != null){
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(cursor.getColumnIndex("broj"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // The name search is skipped when no non-deleted drivers exist. Otherwise name and surname
        // must be non-null, since replaceAll on null throws NullPointerException.
        if (count != 0) {

            StringBuilder sb = new StringBuilder();

            sb.append(" Select ");
            sb.append(" shofior_ID ");
            sb.append(" from shofior where deleted=0 AND ");
            sb.append(" ime LIKE '");
            // Quotes are doubled for the SQL literal, and % and _ are prefixed with a backslash so
            // LIKE treats them literally. For example O'Neil_1 becomes O''Neil\_1, which matches
            // only that text, while SQLite's LIKE still ignores ASCII letter case.
            sb.append(name.replaceAll("'", "''").replace("%", "\\%").replace("_", "\\_"));
            sb.append("' AND ");
            sb.append(" familia Like '");
            sb.append(surname.replaceAll("'", "''").replace("%", "\\%").replace("_", "\\_"));
            // The ESCAPE clause makes the backslash added above the escape character for both LIKE
            // patterns.
            sb.append("'  ESCAPE '\\';");

            String sql = sb.toString();

            dataCursor = db.selectdb(sql, dataCursor);

            if (dataCursor != null) {
                // Only the first matching row is read, so when duplicates of the same name exist
                // the one returned depends on database row order.
                if (dataCursor.moveToFirst()) {
                    ids = dataCursor.getString(dataCursor.getColumnIndex("shofior_ID"));
                }

                dataCursor.close();
            }

        }

        db.close();

        return ids;

    }

    /**
     * Lists shofiors, optionally filtered by date, kurs, kamion or shofior.
     */
    public String[][] showShofioriAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {

	    /*
	    Order by -> 0 by date time, 1 by shofior name
	    Order way -> 0 ASC, 1 DESC

	    WHERE -> 0 all, 1 kamion_ID, 2 shofior_ID
	    WHO - ID kamion ili shofior
	     */

        String[][] res = null;

        // Sizes the result arrays, so the count query and the data query below must apply exactly
        // the same filters.
        int count = 0;

        // Fresh formatter objects are created here before building any text.
        this.timeFormat = new TimeDateforms(context);

        this.formatter = new LFormat();

        ProDb db = new ProDb(this.context);

        Cursor cursor = null;

        Cursor dataCursor = null;

        StringBuilder sbb = new StringBuilder();

        // A truck or driver filter, or a kurs filter (pokakvo 1), needs the kurs table joined to
        // shofior. Otherwise only shofior is queried in the branch below.
        if (whoid > 0 || pokakvo == 1) {

            sbb.append(" Select ");
            // Counts distinct drivers, because one driver can appear in many kurs rows and the
            // data query returns each driver once.
            sbb.append(" count(distinct(sh.shofior_ID)) as broj ");
            sbb.append(" from kurs as kur ");
            sbb.append(" left join shofior as sh using(shofior_ID) ");
            // WHERE is added only when at least one condition will follow. For pokakvo 1 the kurs
            // condition always follows.
            if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate) || where > 0 || pokakvo == 1) {
                sbb.append(" WHERE ");
            }
            // With pokakvo 0 the creation date range and the truck/driver filter apply. With
            // pokakvo 1 only the kurs id is used and the dates and where are ignored.
            if (pokakvo == 0) {
                if (this.nullChecker.notNull(startdate)) {
                    // sqlEscapeString quotes the value and doubles embedded quotes; Date() on both
                    // sides compares calendar days, so the start day itself is included.
                    sbb.append(" Date(sh.dobavendatachas)>=Date(");
                    sbb.append(DatabaseUtils.sqlEscapeString(startdate));
                    sbb.append(") ");
                }
                if (this.nullChecker.notNull(finishdate)) {
                    if (this.nullChecker.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(sh.dobavendatachas)<=Date(");
                    sbb.append(DatabaseUtils.sqlEscapeString(finishdate));
                    sbb.append(") ");
                }

                // AND is prefixed only when a date condition was already written. For example,
                // startdate only with where 1 and whoid 7 yields
                // "Date(sh.dobavendatachas)>=Date('…') AND kur.kamion_ID=7".
                if ((where == 1 || where == 2) && (whoid > 0)) {
                    if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                    if (where == 1) {
                        sbb.append(" kur.kamion_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    } else if (where == 2) {
                        sbb.append(" kur.shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                // kursid is an int, so it is appended without quoting.
                sbb.append(" kur.kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            }
        } else if (whoid == 0 && pokakvo == 0) {

            sbb.append(" Select ");
            sbb.append(" count(*) as broj ");
            sbb.append(" from shofior ");
            if ((this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) && pokakvo == 0) {
                sbb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (this.nullChecker.notNull(startdate)) {
                    sbb.append(" Date(dobavendatachas)>=Date(");
                    sbb.append(DatabaseUtils.sqlEscapeString(startdate));
                    sbb.append(") ");
                }
                if (this.nullChecker.notNull(finishdate)) {
                    if (this.nullChecker.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(dobavendatachas)<=Date(");
                    sbb.append(DatabaseUtils.sqlEscapeString(finishdate));
                    sbb.append(") ");
                }
            }
        }

        // The semicolon closes whichever count statement the branches built.
        sbb.append(";");

        String sqlcheck = sbb.toString();

        cursor = db.selectdb(sqlcheck, cursor);

        if(cursor != null){
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(cursor.getColumnIndex("broj"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // A count of 0 leaves res null, so callers get null rather than an empty array.
        if (count > 0) {

            StringBuilder sb = new StringBuilder();

            // Mirrors the count query's join and WHERE logic condition by condition. If one is
            // changed without the other, the array size and the row count no longer agree.
            if (whoid > 0 || pokakvo == 1) {

                sb.append(" Select ");
                // The inline comments give the res slot each column lands in; the order of the
                // select list does not matter, because columns are read by name.
                sb.append(" distinct(sh.shofior_ID) as shofior_ID, ");   //res[0][i]
                sb.append(" sh.dobavendatachas as dobavendatachas, "); //res[1][i]
                sb.append(" sh.personalennomer as personalennomer, "); //res[3][i]
                sb.append(" (sh.ime ||' '|| sh.familia) as shofior "); //res[2][i]
                sb.append(" from kurs as kur ");
                sb.append(" left join shofior as sh using(shofior_ID) ");
                if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate) || where > 0 || pokakvo == 1) {
                    sb.append(" WHERE ");
                }
                if (pokakvo == 0) {
                    if (this.nullChecker.notNull(startdate)) {
                        sb.append(" Date(sh.dobavendatachas)>=Date(");
                        sb.append(DatabaseUtils.sqlEscapeString(startdate));
                        sb.append(") ");
                    }
                    if (this.nullChecker.notNull(finishdate)) {
                        if (this.nullChecker.notNull(startdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" Date(sh.dobavendatachas)<=Date(");
                        sb.append(DatabaseUtils.sqlEscapeString(finishdate));
                        sb.append(") ");
                    }
                    if ((where == 1 || where == 2) && (whoid > 0)) {
                        if (this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                        if (where == 1) {
                            sb.append(" kur.kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" kur.shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if (pokakvo == 1) {
                    sb.append(" kur.kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                // orderby 0 sorts by creation date-time and 1 by the combined "first last" name;
                // orderway 0 appends ASC and 1 appends DESC.
                if (orderby == 0) {
                    sb.append(" ORDER BY DateTime(dobavendatachas) ");  //Order by -> 0 by date time, 1 by shofior name
                } else if (orderby == 1) {
                    sb.append(" ORDER BY shofior ");
                }
                if (orderway == 0) {   //Order way -> 0 ASC, 1 DESC
                    sb.append(" ASC ");
                } else if (orderway == 1) {
                    sb.append(" DESC ");
                }
            } else if (whoid == 0 || pokakvo == 0) {

                sb.append(" Select ");
                sb.append(" shofior_ID, ");   //res[0][i]
                sb.append(" dobavendatachas, "); //res[1][i]
                sb.append(" personalennomer, "); //res[3][i]
                sb.append(" (ime ||' '|| familia) as shofior "); //res[2][i]
                sb.append(" from shofior ");
                if ((this.nullChecker.notNull(startdate) || this.nullChecker.notNull(finishdate)) && pokakvo == 0) {
                    sb.append(" WHERE ");
                }
                if (pokakvo == 0) {
                    if (this.nullChecker.notNull(startdate)) {
                        sb.append(" Date(dobavendatachas)>=Date(");
                        sb.append(DatabaseUtils.sqlEscapeString(startdate));
                        sb.append(") ");
                    }
                    if (this.nullChecker.notNull(finishdate)) {
                        if (this.nullChecker.notNull(startdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" Date(dobavendatachas)<=Date(");
                        sb.append(DatabaseUtils.sqlEscapeString(finishdate));
                        sb.append(") ");
                    }
                }

                if (orderby == 0) {
                    sb.append(" ORDER BY DateTime(dobavendatachas) ");  //Order by -> 0 by date time, 1 by shofior name
                } else if (orderby == 1) {
                    sb.append(" ORDER BY shofior ");
                }
                if (orderway == 0) {   //Order way -> 0 ASC, 1 DESC
                    sb.append(" ASC ");
                } else if (orderway == 1) {
                    sb.append(" DESC ");
                }

            }

            sb.append(";");

            String sql = sb.toString();

            dataCursor = db.selectdb(sql, dataCursor);

            if (dataCursor != null) {

                // Rows 0 to 3 hold id, formatted creation time, labelled name and labelled
                // personnel number per driver. Row 4 uses only index 0 for the summary text.
                res = new String[5][count];

                // Labels are read once, outside the row loop, and upper-cased to prefix every name
                // and personnel number.
                String name = this.context.getString(R.string.name).toUpperCase();
                String pnum = this.context.getString(R.string.personnelnumber).toUpperCase();

                int i = 0;
                if (dataCursor.moveToFirst()) {

                    do {
                        res[0][i] = dataCursor.getString(dataCursor.getColumnIndex("shofior_ID"));

                        // The stored creation date-time is converted to display form before it is
                        // stored.
                        res[1][i] = this.timeFormat.datachas(dataCursor.getString(dataCursor.getColumnIndex("dobavendatachas")));

                        res[2][i] = dataCursor.getString(dataCursor.getColumnIndex("shofior"));
                        // A name is prefixed only when present. For example "Ivan Petrov" becomes
                        // the upper-cased name label, a space, then "Ivan Petrov", while a null
                        // name stays null.
                        if (this.nullChecker.notNull(res[2][i])) {
                            res[2][i] = name + " " + res[2][i];
                        }

                        res[3][i] = dataCursor.getString(dataCursor.getColumnIndex("personalennomer"));
                        if (this.nullChecker.notNull(res[3][i])) {
                            res[3][i] = pnum + " " + res[3][i];
                        }

                        i++;

                    } while (dataCursor.moveToNext());

                    // i equals the number of rows read; it is formatted with formatkmmi and placed
                    // after the localized "found" text in res[4][0], leaving the other row-4 slots
                    // null.
                    res[4][0] = this.context.getString(R.string.found) + " " + formatter.formatkmmi(String.valueOf(i));

                }

                // The cursor is closed here and the database after the whole count branch, so both
                // are released on every path.
                dataCursor.close();

            }

        }

        db.close();

        return res;
    }

    /**
     * Reading info for specific shofior.
     * Totally 27 available fields. Each item in the first row correspond to each item in the second row.
     */
    public String[][] showInfo(int id) {

        // Row 0 holds the upper-cased labels and row 1 the matching values, so res[0][k] describes
        // res[1][k] for all 27 k.
        String[][] res = new String[2][27];

        // Labels are always filled, so even when the driver is missing the caller gets a table of
        // labels with null values.
        res[0][0] = this.context.getString(R.string.dateandtime).toUpperCase();
        res[0][1] = this.context.getString(R.string.name).toUpperCase();
        res[0][2] = this.context.getString(R.string.lastname).toUpperCase();
        res[0][3] = this.context.getString(R.string.carrier).toUpperCase();
        res[0][4] = this.context.getString(R.string.personnelnumber).toUpperCase();
        res[0][5] = this.context.getString(R.string.address).toUpperCase();
        res[0][6] = this.context.getString(R.string.city).toUpperCase();
        res[0][7] = this.context.getString(R.string.state).toUpperCase();
        res[0][8] = this.context.getString(R.string.postalcode).toUpperCase();
        res[0][9] = this.context.getString(R.string.country).toUpperCase();
        res[0][10] = this.context.getString(R.string.telephone1).toUpperCase();
        res[0][11] = this.context.getString(R.string.telephone2).toUpperCase();
        res[0][12] = this.context.getString(R.string.emergencycontactperson).toUpperCase();
        res[0][13] = this.context.getString(R.string.emergencycontacttelephone).toUpperCase();
        res[0][14] = this.context.getString(R.string.fax).toUpperCase();
        res[0][15] = this.context.getString(R.string.email).toUpperCase();
        res[0][16] = this.context.getString(R.string.website).toUpperCase();
        res[0][17] = this.context.getString(R.string.skype).toUpperCase();
        // The number labels get a " #" suffix to tell them apart from the expiry label in the next
        // slot.
        res[0][18] = this.context.getString(R.string.driverlicense).toUpperCase()+" #";
        res[0][19] = this.context.getString(R.string.driverlicenseexpires).toUpperCase();
        res[0][20] = this.context.getString(R.string.passport).toUpperCase()+" #";
        res[0][21] = this.context.getString(R.string.passportexpires).toUpperCase();
        res[0][22] = this.context.getString(R.string.idcard).toUpperCase()+" #";
        res[0][23] = this.context.getString(R.string.idcardexpires).toUpperCase();
        res[0][24] = this.context.getString(R.string.medicalcardexpires).toUpperCase();
        res[0][25] = this.context.getString(R.string.hazmatendorsementexpires).toUpperCase();
        res[0][26] = this.context.getString(R.string.editeddateandtime).toUpperCase();

        int count = 0;

        ProDb db = new ProDb(this.context);

        Cursor cursor = null;

        Cursor dataCursor = null;

        StringBuilder sbb = new StringBuilder();

        sbb.append(" select count(*) as broj from ");

        sbb.append(" shofior;");

        String sqlcheck = sbb.toString();

        cursor = db.selectdb(sqlcheck, cursor);

        if(cursor != null){
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(cursor.getColumnIndex("broj"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // An empty table skips the join query and leaves every value in row 1 null.
        if (count != 0) {

            StringBuilder sb = new StringBuilder();

            sb.append(" SELECT ");

            sb.append(" shofior.ime as ime, ");       //1

            sb.append(" familia, ");            //2

            // editeddate is selected here and ends in slot 26, while dobavendatachas goes to slot
            // 0.
            sb.append(" shofior.editeddate as editeddate, ");        //26

            sb.append(" fi.ime as firma, ");            //3

            sb.append(" personalennomer, "); //4

            // Left joins keep the driver row when a referenced address, city or other record is
            // absent, giving null for that column.
            sb.append(" adr.adres as adres, "); //5

            sb.append(" gr.grad as grad, "); //6

            sb.append(" gr.pkod as pkod, ");

            sb.append(" st.shtat as shtat, "); //7

            sb.append(" dy.dyrjava as dyrjava, ");

            sb.append(" tel.telnom as tel1, ");

            sb.append(" tel2.telnom as tel2, ");

            sb.append(" incidentlicezakontakt, ");

            sb.append(" inctel.telnom as incidenttelnomzakontakt, ");

            sb.append(" fx.fax as fax, ");

            sb.append(" em.email as email, ");

            sb.append(" ww.website as website, ");

            sb.append(" sk.skypeime as skype, ");

            sb.append(" knijkanomer, ");

            sb.append(" knijkavalidnadodata, ");

            sb.append(" pasportnomer, ");

            sb.append(" pasportvalidendodata, ");

            sb.append(" lichnakartanomer, ");

            sb.append(" lichnakartavalidnado, ");

            sb.append(" medicinskipreglediztichadata, ");

            sb.append(" opasnitovariiztichadata, ");

            sb.append(" dobavendatachas "); //0

            sb.append(" FROM shofior ");

            sb.append(" left join firma as fi using(firma_ID) ");

            sb.append(" left join adres as adr using(adres_ID) ");

            sb.append(" left join grad as gr using(grad_ID) ");

            sb.append(" left join shtat as st using(shtat_ID) ");

            sb.append(" left join dyrjava as dy using(dyrjava_ID) ");

            sb.append(" left join telnom as tel using(telnom_ID) ");

            // telnom is joined three times under different aliases, because the first phone,
            // second phone and emergency phone each hold a telnom id; USING works only for the
            // first, where the column names match.
            sb.append(" left join telnom as tel2 on shofior.telnom2_ID=tel2.telnom_ID ");

            sb.append(" left join telnom as inctel on shofior.incidenttelnomzakontakt=inctel.telnom_ID ");

            sb.append(" left join fax as fx using(fax_ID) ");

            sb.append(" left join email as em using(email_ID) ");

            sb.append(" left join website as ww using(website_ID) ");

            sb.append(" left join skypeime as sk using(skypeime_ID) ");

            // The unqualified shofior_ID is unambiguous because the USING joins do not add a
            // second shofior_ID column.
            sb.append(" WHERE shofior_ID=");

            sb.append(id);

            sb.append(" ; ");

            String sql = sb.toString();

            dataCursor = db.selectdb(sql, dataCursor);

            if (dataCursor != null) {

                if (dataCursor.moveToFirst()) {

                    // Slot 0 is the creation date-time in display form, matching the first label.
                    res[1][0] = this.timeFormat.datachas(dataCursor.getString(dataCursor.getColumnIndex("dobavendatachas")));

                    res[1][1] = dataCursor.getString(dataCursor.getColumnIndex("ime")); //1

                    res[1][2] = dataCursor.getString(dataCursor.getColumnIndex("familia"));  //2

                    res[1][3] = dataCursor.getString(dataCursor.getColumnIndex("firma")); //3

                    res[1][4] = dataCursor.getString(dataCursor.getColumnIndex("personalennomer")); //4

                    res[1][5] = dataCursor.getString(dataCursor.getColumnIndex("adres")); //5

                    res[1][6] = dataCursor.getString(dataCursor.getColumnIndex("grad")); //6

                    res[1][7] = dataCursor.getString(dataCursor.getColumnIndex("shtat")); //7

                    // The postal code goes to slot 8 after the state in slot 7, following the
                    // label order rather than the SELECT order.
                    res[1][8] = dataCursor.getString(dataCursor.getColumnIndex("pkod"));

                    res[1][9] = dataCursor.getString(dataCursor.getColumnIndex("dyrjava"));

                    res[1][10] = dataCursor.getString(dataCursor.getColumnIndex("tel1"));

                    res[1][11] = dataCursor.getString(dataCursor.getColumnIndex("tel2"));

                    res[1][12] = dataCursor.getString(dataCursor.getColumnIndex("incidentlicezakontakt"));

                    // Comes from the inctel join, so this is the emergency telephone number
                    // itself, not the stored id.
                    res[1][13] = dataCursor.getString(dataCursor.getColumnIndex("incidenttelnomzakontakt"));

                    res[1][14] = dataCursor.getString(dataCursor.getColumnIndex("fax"));

                    res[1][15] = dataCursor.getString(dataCursor.getColumnIndex("email"));

                    res[1][16] = dataCursor.getString(dataCursor.getColumnIndex("website"));

                    res[1][17] = dataCursor.getString(dataCursor.getColumnIndex("skype"));

                    res[1][18] = dataCursor.getString(dataCursor.getColumnIndex("knijkanomer"));

                    res[1][19] = dataCursor.getString(dataCursor.getColumnIndex("knijkavalidnadodata"));
                    // Expiry dates are formatted with dendata only when present; a null date is
                    // left null.
                    if (this.nullChecker.notNull(res[1][19])) {
                        res[1][19] = this.timeFormat.dendata(res[1][19]);
                    }

                    res[1][20] = dataCursor.getString(dataCursor.getColumnIndex("pasportnomer"));

                    res[1][21] = dataCursor.getString(dataCursor.getColumnIndex("pasportvalidendodata"));
                    if (this.nullChecker.notNull(res[1][21])) {
                        res[1][21] = this.timeFormat.dendata(res[1][21]);
                    }

                    res[1][22] = dataCursor.getString(dataCursor.getColumnIndex("lichnakartanomer"));

                    res[1][23] = dataCursor.getString(dataCursor.getColumnIndex("lichnakartavalidnado"));
                    if (this.nullChecker.notNull(res[1][23])) {
                        res[1][23] = this.timeFormat.dendata(res[1][23]);
                    }

                    res[1][24] = dataCursor.getString(dataCursor.getColumnIndex("medicinskipreglediztichadata"));
                    if (this.nullChecker.notNull(res[1][24])) {
                        res[1][24] = this.timeFormat.dendata(res[1][24]);
                    }

                    res[1][25] = dataCursor.getString(dataCursor.getColumnIndex("opasnitovariiztichadata"));
                    if (this.nullChecker.notNull(res[1][25])) {
                        res[1][25] = this.timeFormat.dendata(res[1][25]);
                    }

                    // The edit time uses datachas, the date-time formatter, like slot 0, unlike
                    // the date-only expiry fields.
                    res[1][26] = dataCursor.getString(dataCursor.getColumnIndex("editeddate"));
                    if (this.nullChecker.notNull(res[1][26])) {
                        res[1][26] = this.timeFormat.datachas(res[1][26]);
                    }

                }

                dataCursor.close();

            }

        }

        db.close();

        return res;
    }

    /**
     * Returns the number of driver documents (license, passport, ID card, medical card and hazardous goods endorsement)
     * whose expiration dates fall within the number of days from the settings.
     *
     */
    public int shofiorReminderDate() {

        // Counts dates, not drivers: one driver with both licence and passport inside the window
        // adds 2.
        int res = 0;

        ProDb db = new ProDb(this.context);

        // Flat list of every non-null expiry date from every non-deleted driver, up to five per
        // driver.
        ArrayList<String> dati = new ArrayList<>();

        StringBuilder sql = new StringBuilder();

        sql.append(" Select ");
        sql.append(" knijkavalidnadodata, ");
        sql.append(" pasportvalidendodata, ");
        sql.append(" lichnakartavalidnado, ");
        sql.append(" medicinskipreglediztichadata, ");
        sql.append(" opasnitovariiztichadata ");
        sql.append(" from shofior  where deleted=0 ");

        Cursor cursor = null;

        cursor = db.selectdb(sql.toString(), cursor);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String holder = cursor.getString(cursor.getColumnIndex("knijkavalidnadodata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("pasportvalidendodata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("lichnakartavalidnado"));
                    if (this.nullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("medicinskipreglediztichadata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("opasnitovariiztichadata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // The database is closed before the settings object is created, so only one ProDb from
        // this method is open at a time.
        db.close();

        // Stays 0 when the setting is absent, which makes the method return 0 without parsing any
        // dates.
        int dni = 0;

        DBgetNastrojki nastrojki_obj = new DBgetNastrojki(this.context);

        String brojdni = nastrojki_obj.dniprediproverknapomnq();

        if (this.nullChecker.notNull(brojdni)) {
            // A stored setting that is not an integer makes Integer.parseInt throw
            // NumberFormatException.
            dni = Integer.parseInt(brojdni);
        }

        int brojdati = dati.size();

        // Returns 0 when there are no dates or the window is 0 or negative.
        if (brojdati > 0 && dni > 0) {

            Date now;
            long difference;
            Date[] dates = new Date[brojdati];
            now = new Date();

            // The pattern needs a time part, so a stored value holding only a date throws
            // ParseException and is skipped.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < brojdati; i++) {
                try {
                    dates[i] = sdf.parse(dati.get(i));
                } catch (ParseException e) {
                    // Unparseable entries are kept as null and skipped in the counting loop below.
                    dates[i] = null;
                }
            }

            for (int i = 0; i < brojdati; i++) {
                if (dates[i] != null) {
                    // Milliseconds are divided by 86,400,000 with truncation toward zero. An
                    // expiry 10 days and 5 hours ahead gives 10 and counts when the window is 10
                    // or more; one 12 hours ahead gives 0 and is not counted, and past dates give
                    // 0 or less.
                    difference = (dates[i].getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                    // Only dates strictly in the future by at least one whole day and no more than
                    // dni days are counted.
                    if (difference > 0 && difference <= dni) {
                        res++;
                    }
                }
            }

        }

        return res;
    }

    /**
     * Return an array [3][number of results] where: [0] - string containing record text according to the found field/s
    [1] - string containing the expiration date according to the found field/s
    [2] - string containing record id according to the found field/s
     */
    public String[][] shofiorReminderDateData() {

        // Tracks the number of hits, which always equals kakvo.size().
        int res = 0;

        String[][] result = null;

        // Output lists kept in step: each hit appends exactly one entry to kakvo (label text),
        // koga (formatted date) and id (driver id).
        ArrayList<String> kakvo = new ArrayList<>();
        ArrayList<String> koga = new ArrayList<>();
        ArrayList<String> id = new ArrayList<>();

        ProDb db = new ProDb(this.context);

        // Per-row lists share one index with ids and the five date lists, so position i always
        // refers to the same driver.
        ArrayList<String> reg = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();

        ArrayList<String> dati1 = new ArrayList<>();
        ArrayList<String> dati2 = new ArrayList<>();
        ArrayList<String> dati3 = new ArrayList<>();
        ArrayList<String> dati4 = new ArrayList<>();
        ArrayList<String> dati5 = new ArrayList<>();

        StringBuilder sql = new StringBuilder();

        sql.append(" Select ");
        sql.append(" shofior_ID, ");
        sql.append(" (ime||' '|| familia) as ime, ");
        sql.append(" knijkavalidnadodata, ");
        sql.append(" pasportvalidendodata, ");
        sql.append(" lichnakartavalidnado, ");
        sql.append(" medicinskipreglediztichadata, ");
        sql.append(" opasnitovariiztichadata ");
        sql.append(" from shofior  where deleted=0 ");

        Cursor cursor = null;

        cursor = db.selectdb(sql.toString(), cursor);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String holder = cursor.getString(cursor.getColumnIndex("shofior_ID"));
                    if (this.nullChecker.notNull(holder)) {
                        ids.add(holder);
                    } else {
                        // A null id or name is replaced by a single space so
                        // reg.get(i).toUpperCase() and the id output never receive null.
                        ids.add(" ");
                    }
                    holder = cursor.getString(cursor.getColumnIndex("ime"));
                    if (this.nullChecker.notNull(holder)) {
                        reg.add(holder);
                    } else {
                        reg.add(" ");
                    }
                    holder = cursor.getString(cursor.getColumnIndex("knijkavalidnadodata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati1.add(holder);
                    } else {
                        // null is stored instead of skipping, so each date list keeps one entry
                        // per row and stays aligned with ids.
                        dati1.add(null);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("pasportvalidendodata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati2.add(holder);
                    } else {
                        dati2.add(null);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("lichnakartavalidnado"));
                    if (this.nullChecker.notNull(holder)) {
                        dati3.add(holder);
                    } else {
                        dati3.add(null);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("medicinskipreglediztichadata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati4.add(holder);
                    } else {
                        dati4.add(null);
                    }
                    holder = cursor.getString(cursor.getColumnIndex("opasnitovariiztichadata"));
                    if (this.nullChecker.notNull(holder)) {
                        dati5.add(holder);
                    } else {
                        dati5.add(null);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        db.close();

        //NASTROIKI get dni pred proverki
        int dni = 0;

        DBgetNastrojki nastrojki_obj = new DBgetNastrojki(this.context);

        // Reads the same reminder window setting as shofiorReminderDate; an absent value leaves
        // dni 0 and produces no hits.
        String brojdni = nastrojki_obj.dniprediproverknapomnq();

        if (this.nullChecker.notNull(brojdni)) {
            dni = Integer.parseInt(brojdni);
        }

        // All seven per-row lists have this same size, one entry per returned driver.
        int brojdati = ids.size();

        if (brojdati > 0 && dni > 0) {

            Date now;
            Date datecheck;
            long difference;
            now = new Date();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // For each driver the five documents are checked in a fixed order: licence, passport,
            // ID card, medical card, hazmat, so one driver's hits stay adjacent in the output.
            for (int i = 0; i < brojdati; i++) {

                if (this.nullChecker.notNull(dati1.get(i))) {
                    datecheck = null;
                    // datecheck is reset to null before parsing, so a ParseException, which is
                    // swallowed, leaves it null and the date is skipped instead of reusing the
                    // previous value.
                    try {
                        datecheck = sdf.parse(dati1.get(i));
                    } catch (ParseException e) {
                    }
                    if (datecheck != null) {
                        // Same whole-day truncation as in shofiorReminderDate: 3 days 20 hours
                        // ahead gives 3.
                        difference = (datecheck.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (difference > 0 && difference <= dni) {
                            res++;
                            // The text joins the upper-cased driver name, a newline and the
                            // upper-cased document label, for example a name line followed by the
                            // licence-expiry label.
                            kakvo.add(reg.get(i).toUpperCase() + "\n" + this.context.getString(R.string.driverlicenseexpires).toUpperCase());
                            // The date is stored in display form through dendata, not in database
                            // form.
                            koga.add(this.timeFormat.dendata(dati1.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }

                if (this.nullChecker.notNull(dati2.get(i))) {
                    datecheck = null;
                    try {
                        datecheck = sdf.parse(dati2.get(i));
                    } catch (ParseException e) {
                    }
                    if (datecheck != null) {
                        difference = (datecheck.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (difference > 0 && difference <= dni) {
                            res++;
                            kakvo.add(reg.get(i).toUpperCase() + "\n" + this.context.getString(R.string.passportexpires).toUpperCase());
                            koga.add(this.timeFormat.dendata(dati2.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }

                if (this.nullChecker.notNull(dati3.get(i))) {
                    datecheck = null;
                    try {
                        datecheck = sdf.parse(dati3.get(i));
                    } catch (ParseException e) {
                    }
                    if (datecheck != null) {
                        difference = (datecheck.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (difference > 0 && difference <= dni) {
                            res++;
                            kakvo.add(reg.get(i).toUpperCase() + "\n" + this.context.getString(R.string.idcardexpires).toUpperCase());
                            koga.add(this.timeFormat.dendata(dati3.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }

                if (this.nullChecker.notNull(dati4.get(i))) {
                    datecheck = null;
                    try {
                        datecheck = sdf.parse(dati4.get(i));
                    } catch (ParseException e) {
                    }
                    if (datecheck != null) {
                        difference = (datecheck.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (difference > 0 && difference <= dni) {
                            res++;
                            kakvo.add(reg.get(i).toUpperCase() + "\n" + this.context.getString(R.string.medicalcardexpires).toUpperCase());
                            koga.add(this.timeFormat.dendata(dati4.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }

                if (this.nullChecker.notNull(dati5.get(i))) {
                    datecheck = null;
                    try {
                        datecheck = sdf.parse(dati5.get(i));
                    } catch (ParseException e) {
                    }
                    if (datecheck != null) {
                        difference = (datecheck.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                        if (difference > 0 && difference <= dni) {
                            res++;
                            kakvo.add(reg.get(i).toUpperCase() + "\n" + this.context.getString(R.string.hazmatendorsementexpires).toUpperCase());
                            koga.add(this.timeFormat.dendata(dati5.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }

            }

        }

        // Copies the three parallel lists into [3][hits]: row 0 is text, row 1 is date and row 2
        // is driver id, at the same index.
        int kakvoint = kakvo.size();
        if (kakvoint > 0) {
            result = new String[3][kakvoint];
            for (int i = 0; i < kakvoint; i++) {
                result[0][i] = kakvo.get(i);
                result[1][i] = koga.get(i);
                result[2][i] = id.get(i);
            }
        }

        // null when nothing falls in the window, when the setting is 0, or when no drivers exist.
        return result;
    }
}
