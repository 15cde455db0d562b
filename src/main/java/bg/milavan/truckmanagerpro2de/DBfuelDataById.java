/*
 * Reads fuel fill-ups from the gorivo table and turns them into text for display, search results,
 * summaries and spreadsheet-style exports. Every query opens its own ProDb, reads the Cursor into
 * String arrays and closes the cursor and database before returning, so no connection is held
 * between calls. The list, summary, statistics and export methods all go through filter, which
 * builds the WHERE text and appends its bound values to an args list in placeholder order. They
 * also call a count query, which either sizes the result array or stops the method early with null
 * or an empty table. The constructor with an int third argument loads one fill-up for getCol, and
 * the constructor with a String second argument loads a truck's latest fill-up for datachas and
 * kolichestvo; the other methods need only the context.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Reads the gorivo (fuel fill-up) table for the fuel tab, the lists, the search, the summaries and
 * the exports. The fuel type, volume unit and odometer unit come from the truck, and the currency
 * from the run: the gorivo columns gorivotip_ID, obemmetric_ID, odometric_ID and valuta_ID are
 * never written.
 */
public class DBfuelDataById {

    /**
     * Set only by the (Context, String, int) constructor, as [gorivo_ID, datachas, kolichestvo];
     * it stays null when the truck has no fill-up, which is why datachas() and kolichestvo() test
     * it before indexing.
     */
    private String[] result = null;
    /**
     * Set only by the (Context, int, int) constructor; its 24 slots follow the order of the SELECT
     * entries built there, so getCol(i) returns the column tagged //i.
     */
    private String[] rescols = null;
    private IsNotNull nl = new IsNotNull();
    private Context context;
    /**
     * df and ff are created in each of the three constructors and context is kept by each one, so
     * any method can run whichever constructor built the object.
     */
    private LFormat df;
    private TimeDateforms ff;

    // Joins shared by the queries below. Every join names its columns with ON, so the truck's and
    // the run's units and currency are used, not the empty columns of the gorivo row.
    private static final String JOINS = " from gorivo as gor "
            + " left join kamion as kam on gor.kamion_ID=kam.kamion_ID "
            + " left join odometrics as odm on kam.odometric_ID=odm.odometric_ID "
            + " left join obemmetrics as obm on kam.obemmetric_ID=obm.obemmetric_ID "
            + " left join gorivotip as gt on kam.gorivotip_ID=gt.gorivotip_ID "
            + " left join kurs as kur on gor.kurs_ID=kur.kurs_ID "
            + " left join valuta as val on kur.valuta_ID=val.valuta_ID "
            + " left join grad as gr on gor.grad_ID=gr.grad_ID "
            + " left join shtat as sht on gor.shtat_ID=sht.shtat_ID "
            + " left join dyrjava as dy on gor.dyrjava_ID=dy.dyrjava_ID "
            + " left join plashtane as pl on gor.plashtane_ID=pl.plashtane_ID "
            + " left join gorivobrand as br on gor.gorivobrand_ID=br.gorivobrand_ID "
            + " left join gorivovendor as ven on gor.gorivovendor_ID=ven.gorivovendor_ID "
            + " left join shofior as sh on gor.shofior_ID=sh.shofior_ID "
            + " left join snimka as snm on gor.snimka_ID=snm.snimka_ID ";

    /**
     * Service object for the list, summary and export methods. No row is loaded.
     */
    public DBfuelDataById(Context context, int id) {
        this.context = context;
        df = new LFormat();
        ff = new TimeDateforms(context);
    }

    /**
     * Loads one fill-up into rescols for getCol. When no row has this id, every column is null.
     */
    public DBfuelDataById(Context context, int id, int zeronull) {
        this.context = context;
        df = new LFormat();
        ff = new TimeDateforms(context);
        //COLS COLLECTION
        StringBuilder sb = new StringBuilder();
        // The order of these appends fixes each getCol index (the trailing numbers). Inserting an
        // entry shifts every later index for all getCol callers. Only the last entry lacks a
        // trailing comma, which keeps the SELECT list valid and makes the split below yield
        // exactly 24 parts.
        sb.append(" gor.datachas as datachas , ");          //0
        sb.append(" gor.pylnenedogore as pylnenedogore , "); //1
        sb.append(" gt.gorivotip as gorivotip , ");         //2
        sb.append(" gor.odometar as odometar , ");          //3
        sb.append(" odm.odometric as odom , ");             //4
        sb.append(" kam.regnomer as kamion , ");            //5
        sb.append(" gor.kurs_ID as kurs_ID , ");            //6
        sb.append(" snm.pytdosnimka as snimkapyt , ");      //7
        sb.append(" gor.shofior_ID as shofior_ID , ");      //8
        sb.append(" ven.gorivovendor as vendor , ");        //9
        sb.append(" br.gorivobrand as brand , ");           //10
        sb.append(" gor.kolichestvo as kolichestvo , ");    //11
        sb.append(" obm.obemmetric as obemm , ");           //12
        sb.append(" gor.suma as suma , ");                  //13
        sb.append(" val.valuta as valuta , ");              //14
        sb.append(" pl.opisanie as plashtane , ");          //15
        sb.append(" gor.smetkanomer as smetkanomer , ");    //16
        sb.append(" gor.POnomer as POnomer , ");            //17
        sb.append(" gr.grad as grad , ");                   //18
        sb.append(" sht.shtat as shtat , ");                //19
        sb.append(" dy.dyrjava as dyrjava , ");             //20
        sb.append(" gor.komentar as komentar , ");          //21
        sb.append(" gr.pkod as pkod , ");                   //22
        sb.append(" gor.snimka_ID as snimka_ID ");          //23
        // Each entry becomes one array element and its alias is the text after " as ". No entry
        // may contain a comma, or the split breaks it apart; the values are read raw, because
        // Edit_Fill_Up writes them back.
        String[] elem1 = sb.toString().split(",");
        // elem2 holds the aliases in the same order as the SELECT list, and getColumnIndex uses
        // them to find each value.
        String[] elem2 = new String[elem1.length];
        for (int i = 0; i < elem1.length; i++) {
            // Worked trace: the part " gor.kurs_ID as kurs_ID " is trimmed, split on " as " into
            // ["gor.kurs_ID", "kurs_ID"], and element [1] gives the alias "kurs_ID".
            elem2[i] = elem1[i].trim().split(" as ")[1].trim();
        }
        ProDb db = new ProDb(context);
        // The id is bound as a parameter. The shared joins turn the foreign keys for fuel type,
        // units, currency, place, brand, vendor and picture into their names, and they yield null
        // when a link is missing.
        Cursor d = db.getReadableDatabase().rawQuery(" SELECT " + sb.toString() + JOINS
                + " WHERE gor.gorivo_ID=?;", new String[]{String.valueOf(id)});
        if (d != null) {
            // rescols is allocated before moveToFirst, so an id with no row leaves 24 nulls
            // instead of a null array.
            rescols = new String[elem2.length];
            if (d.moveToFirst()) {
                for (int i = 0; i < elem2.length; i++) {
                    // Values are read as text as stored: unlike showFillUpID, nothing is rounded
                    // or joined to a unit here.
                    rescols[i] = d.getString(d.getColumnIndex(elem2[i]));
                }
            }
            d.close();
        }
        db.close();
    }

    /**
     * Loads the latest fill-up of truck kamionId into result, for datachas() and kolichestvo().
     * The String argument is not used.
     */
    public DBfuelDataById(Context context, String unused, int kamionId) {
        this.context = context;
        df = new LFormat();
        ff = new TimeDateforms(context);
        ProDb db = new ProDb(context);
        // datetime() puts the stored timestamps in a common form before sorting. gorivo_ID desc
        // breaks ties between fill-ups with the same time in favour of the highest id, and limit 1
        // keeps only the newest.
        Cursor d = db.getReadableDatabase().rawQuery("select gorivo_ID, datachas, kolichestvo from gorivo "
                + " where kamion_ID=? order by datetime(datachas) desc, gorivo_ID desc limit 1;",
                new String[]{String.valueOf(kamionId)});
        if (d != null) {
            if (d.moveToFirst()) {
                // The array is created only when a row exists, so the getters' null checks are
                // what signal that the truck has no fill-up.
                result = new String[3];
                result[0] = d.getString(d.getColumnIndex("gorivo_ID"));
                result[1] = d.getString(d.getColumnIndex("datachas"));
                result[2] = d.getString(d.getColumnIndex("kolichestvo"));
            }
            d.close();
        }
        db.close();
    }

    /**
     * Raw datachas of the loaded fill-up, or null when the truck has none.
     */
    public String datachas() {
        return result != null ? result[1] : null;
    }

    /**
     * Raw kolichestvo of the loaded fill-up, or null when the truck has none.
     */
    public String kolichestvo() {
        return result != null ? result[2] : null;
    }

    /**
     * index must lie within rescols (0 to 23), or the array access throws.
     */
    public String getCol(int index) {
        return rescols[index];
    }

    /**
     * Returns the captions in row 0, the formatted values of one fill-up in row 1 and the picture
     * path in [2][0]. Never null: without the row only the captions are set.
     */
    public String[][] showFillUpID(int id) {
        // Row 0 is replaced by the 22 captions below. Row 1 receives the value for each caption at
        // the same index, and row 2 uses only [2][0].
        String[][] alls = new String[3][22];
        alls[0] = new String[]{
                context.getString(R.string.dateandtime).toUpperCase(),
                context.getString(R.string.fillup).toUpperCase(),
                context.getString(R.string.truck).toUpperCase(),
                context.getString(R.string.truckodometer).toUpperCase(),
                context.getString(R.string.driver).toUpperCase(),
                context.getString(R.string.run).toUpperCase(),
                context.getString(R.string.fueltype).toUpperCase(),
                context.getString(R.string.fuelvolume).toUpperCase(),
                context.getString(R.string.totalamount).toUpperCase(),
                context.getString(R.string.priceper).toUpperCase(),
                context.getString(R.string.paymentmethod).toUpperCase(),
                context.getString(R.string.picture).toUpperCase(),
                context.getString(R.string.receiptnumber).toUpperCase(),
                context.getString(R.string.purchaseorder).toUpperCase(),
                context.getString(R.string.fuelbrand).toUpperCase(),
                context.getString(R.string.fuelvendor).toUpperCase(),
                context.getString(R.string.city).toUpperCase(),
                context.getString(R.string.state).toUpperCase(),
                context.getString(R.string.postalcode).toUpperCase(),
                context.getString(R.string.country).toUpperCase(),
                context.getString(R.string.comment).toUpperCase(),
                context.getString(R.string.editeddateandtime).toUpperCase()
        };
        // The fillups resource array supplies the two labels for the pylnenedogore flag used
        // below.
        String[] fpan = context.getResources().getStringArray(R.array.fillups);
        ProDb db = new ProDb(context);
        // Amounts are rounded to 2 decimals, volume and price per unit to 3. total is
        // suma/kolichestvo, for example 120.5 / 50 = 2.41. SQLite gives NULL on division by zero,
        // so a zero volume leaves the price null. The driver is built as first name, space, family
        // name, and the result is null if either part is null.
        String sql = " SELECT gor.datachas as datachas, "
                + " gor.pylnenedogore as pylnenedogore, "
                + " kam.regnomer as kamion, "
                + " gor.odometar as odometar, "
                + " odm.odometric as odom, "
                + " (sh.ime || ' ' || sh.familia) as shofior, "
                + " gor.kurs_ID as kurs_ID, "
                + " gt.gorivotip as tipgorivo, "
                + " round(gor.kolichestvo,3) as kolichestvo, "
                + " obm.obemmetric as obemm, "
                + " round(gor.suma,2) as suma, "
                + " val.valuta as valuta, "
                + " round(gor.suma/gor.kolichestvo,3) as total, "
                + " pl.opisanie as plashtane, "
                + " snm.pytdosnimka as snimkapyt, "
                + " gor.smetkanomer as smetkanomer, "
                + " gor.POnomer as POnomer, "
                + " br.gorivobrand as brand, "
                + " ven.gorivovendor as vendor, "
                + " gr.grad as grad, "
                + " sht.shtat as shtat, "
                + " gr.pkod as pkod, "
                + " dy.dyrjava as dyrjava, "
                + " gor.komentar as komentar, "
                + " gor.editeddate as editeddate "
                + JOINS
                + " WHERE gor.gorivo_ID=?;";
        Cursor d = db.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(id)});
        if (d != null) {
            if (d.moveToFirst()) {
                // Currency and volume unit are read once because the volume, amount and price
                // fields below all append them.
                String val = d.getString(d.getColumnIndex("valuta"));
                String obemm = d.getString(d.getColumnIndex("obemm"));
                // datachas goes through ff.datachas only when nl.notNull accepts it, so a missing
                // date stays null in the result.
                alls[1][0] = d.getString(d.getColumnIndex("datachas"));
                if (nl.notNull(alls[1][0])) {
                    alls[1][0] = ff.datachas(alls[1][0]);
                }
                // The mapping is crossed: stored "1" is fillups[1] and "2" is fillups[0].
                alls[1][1] = d.getString(d.getColumnIndex("pylnenedogore"));
                if ("1".equals(alls[1][1])) {
                    alls[1][1] = fpan[1];
                } else if ("2".equals(alls[1][1])) {
                    alls[1][1] = fpan[0];
                } else {
                    alls[1][1] = null;
                }
                alls[1][2] = d.getString(d.getColumnIndex("kamion"));
                alls[1][3] = d.getString(d.getColumnIndex("odometar"));
                if (nl.notNull(alls[1][3])) {
                    // The odometer value is followed by the truck's odometer unit from the odm
                    // join.
                    alls[1][3] = df.formatkmmi(alls[1][3]) + " " + d.getString(d.getColumnIndex("odom"));
                }
                alls[1][4] = d.getString(d.getColumnIndex("shofior"));
                // The run is shown by its kurs_ID number, not by a name.
                alls[1][5] = d.getString(d.getColumnIndex("kurs_ID"));
                alls[1][6] = d.getString(d.getColumnIndex("tipgorivo"));
                alls[1][7] = d.getString(d.getColumnIndex("kolichestvo"));
                if (nl.notNull(alls[1][7])) {
                    alls[1][7] = df.formatdigit(alls[1][7]) + " " + obemm;
                }
                alls[1][8] = d.getString(d.getColumnIndex("suma"));
                if (nl.notNull(alls[1][8])) {
                    alls[1][8] = df.formatdigit(alls[1][8]) + " " + val;
                }
                alls[1][9] = d.getString(d.getColumnIndex("total"));
                if (nl.notNull(alls[1][9])) {
                    // The price reads as "<number> <currency> / <volume unit>", for example 2.41
                    // followed by the currency and the unit.
                    alls[1][9] = df.formatdigit(alls[1][9]) + " " + val + " / " + obemm;
                }
                alls[1][10] = d.getString(d.getColumnIndex("plashtane"));
                // The picture path fills both the display slot [1][11] and [2][0], so callers can
                // read the path without going through the display row.
                alls[1][11] = d.getString(d.getColumnIndex("snimkapyt"));
                alls[2][0] = d.getString(d.getColumnIndex("snimkapyt"));
                alls[1][12] = d.getString(d.getColumnIndex("smetkanomer"));
                alls[1][13] = d.getString(d.getColumnIndex("POnomer"));
                alls[1][14] = d.getString(d.getColumnIndex("brand"));
                alls[1][15] = d.getString(d.getColumnIndex("vendor"));
                alls[1][16] = d.getString(d.getColumnIndex("grad"));
                alls[1][17] = d.getString(d.getColumnIndex("shtat"));
                alls[1][18] = d.getString(d.getColumnIndex("pkod"));
                alls[1][19] = d.getString(d.getColumnIndex("dyrjava"));
                alls[1][20] = d.getString(d.getColumnIndex("komentar"));
                // editeddate is handled like datachas: it goes through ff.datachas only when
                // present.
                alls[1][21] = d.getString(d.getColumnIndex("editeddate"));
                if (nl.notNull(alls[1][21])) {
                    alls[1][21] = ff.datachas(alls[1][21]);
                }
            }
            d.close();
        }
        db.close();
        return alls;
    }

    /**
     * Number of fill-ups of run id, 0 when none.
     */
    int kursCounter(int id) {
        int count = 0;
        ProDb db = new ProDb(context);
        // count(*) always returns exactly one row, so count is 0 only when the run has no
        // fill-ups.
        Cursor c = db.getReadableDatabase().rawQuery("select count(*) as broj from gorivo where kurs_ID=?;",
                new String[]{String.valueOf(id)});
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        db.close();
        return count;
    }

    /**
     * Fuel spending of run id, rounded to 2 decimals, or null when the run has no fill-ups.
     */
    String kursRazhodiGorivo(int id) {
        String suma = null;
        // The count check returns null rather than a total for a run with no fill-ups. sum() over
        // zero rows is NULL as well, so the result would be the same without it.
        if (kursCounter(id) != 0) {
            ProDb db = new ProDb(context);
            Cursor d = db.getReadableDatabase().rawQuery("select round(sum(suma),2) as suma from gorivo where kurs_ID=?;",
                    new String[]{String.valueOf(id)});
            if (d != null) {
                if (d.moveToFirst()) {
                    suma = d.getString(d.getColumnIndex("suma"));
                }
                d.close();
            }
            db.close();
        }
        return suma;
    }

    /**
     * The fill-ups of run id, newest first, one row each: [0] date, [1] odometer, [2] location,
     * [3] fuel type, [4] volume, [5] price per unit, [6] amount, [7] gorivo_ID. Null when the run
     * has none.
     */
    String[][] gorivoKurs(int id) {
        String[][] res = null;
        // This asks fuelAll for every fill-up of run id (pokakvo 1), which ignores the dates,
        // truck and driver. It sorts by date (orderby 0) descending (orderway 1) and searches for
        // nothing.
        String[][] all = fuelAll(null, null, 1, id, 0, 0, 0, 1, null);
        // fuelAll returns null when the count is zero. Otherwise every field array has one slot
        // per fill-up, so all[0].length is the row count.
        if (all != null && all[0].length > 0) {
            res = new String[all[0].length][8];
            for (int i = 0; i < all[0].length; i++) {
                // This turns fuelAll's column-major table into rows and keeps fields 0 to 6 plus
                // gorivo_ID in slot 7. With 3 fill-ups, all is 16 x 3 and res is 3 x 8, and
                // res[2][4] = all[4][2].
                for (int j = 0; j < 7; j++) {
                    res[i][j] = all[j][i];
                }
                res[i][7] = all[15][i];
            }
        }
        return res;
    }

    // pokakvo: 0 - date filters, 1 - by kurs id
    // where: 1 - by kamion, 2 - by shofior
    String[][] showFuelAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        return fuelAll(startdate, finishdate, pokakvo, kursid, where, whoid, orderby, orderway, null);
    }

    /**
     * This differs from showFuelAll only in passing tofind; a null tofind gives the same result as
     * showFuelAll.
     */
    String[][] searchFuelAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
        return fuelAll(startdate, finishdate, pokakvo, kursid, where, whoid, orderby, orderway, tofind);
    }

    /**
     * Column-major res[field][row] with 16 fields: 0 date, 1 odometer, 2 location, 3 fuel type,
     * 4 volume, 5 price per unit, 6 amount, 7 city, 8 state, 9 country, 10 currency, 11 odometer
     * unit, 12 fuel type, 13 volume unit, [14][0] the found text, 15 gorivo_ID. With tofind set,
     * only fill-ups whose text columns contain it are kept. Returns null when nothing matches.
     */
    private String[][] fuelAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
        String[][] res = null;
        int count = 0;
        ArrayList<String> args = new ArrayList<String>();
        StringBuilder wh = new StringBuilder();
        if (tofind != null) {
            // The text is bound as a parameter; the backslash escapes % and _ so they match
            // literally.
            String pattern = "%" + tofind.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            // Every column gets its own placeholder and its own copy of pattern, so args gains 18
            // values. Numeric columns such as gor.suma and gor.odometar are matched by their text
            // form. Several of these columns come from joined tables, which is why the count below
            // needs JOINS.
            String[] cols = {"gor.gorivo_ID", "gor.kurs_ID", "sh.ime", "sh.familia", "kam.regnomer", "gor.suma",
                    "gor.kolichestvo", "gor.odometar", "gor.smetkanomer", "gor.POnomer", "gr.grad", "gr.pkod",
                    "sht.shtat", "dy.dyrjava", "gor.komentar", "pl.opisanie", "br.gorivobrand", "ven.gorivovendor"};
            wh.append(" (");
            for (int k = 0; k < cols.length; k++) {
                if (k > 0) {
                    wh.append(" OR ");
                }
                wh.append(cols[k]);
                wh.append(" LIKE ? ESCAPE '\\' ");
                args.add(pattern);
            }
            wh.append(") ");
        }
        // The search values are already in args and filter appends its values after them. This
        // matches the order of the clauses in wh, where the search group comes first and filter's
        // text follows after AND. Building them the other way round would bind values to the wrong
        // placeholders.
        String filt = filter(args, startdate, finishdate, pokakvo, kursid, where, whoid);
        if (filt.length() > 0) {
            if (wh.length() > 0) {
                wh.append(" AND ");
            }
            wh.append(filt);
        }
        if (wh.length() > 0) {
            // With no search and no filter, wh stays empty and every fill-up is listed.
            wh.insert(0, " WHERE ");
        }
        // The same sel array serves both the count and the data query because both use the same
        // wh.
        String[] sel = args.toArray(new String[args.size()]);
        ProDb db = new ProDb(context);
        // The count sizes the result, so it runs with the same joins and WHERE as the data query.
        Cursor c = db.getReadableDatabase().rawQuery("select count(*) as broj " + JOINS + wh + ";", sel);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select ");
            sb.append("gor.gorivo_ID as gorivo_ID, ");
            sb.append("gor.datachas as datachas, ");
            sb.append("round(gor.kolichestvo,3) as kolichestvo, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("gor.odometar as odometar, ");
            sb.append("odm.odometric as odom, ");
            sb.append("gt.gorivotip as tipgorivo, ");
            sb.append("obm.obemmetric as obemm, ");
            sb.append("round(gor.suma,2) as suma, ");
            sb.append("val.valuta as valuta, ");
            sb.append("round(gor.suma/gor.kolichestvo,3) as total ");
            sb.append(JOINS);
            sb.append(wh);
            //ORDER BY 0 - datachas, 1 - suma, 2 - kolichestvo; ORDER WAY 0 - ASC, 1 - DESC
            String order = null;
            if (orderby == 0) {
                order = " ORDER BY DateTime(gor.datachas) ";
            } else if (orderby == 1) {
                order = " ORDER BY gor.suma ";
            } else if (orderby == 2) {
                order = " ORDER BY gor.kolichestvo ";
            }
            if (order != null) {
                sb.append(order);
                if (orderway == 0) {
                    sb.append(" ASC, gor.gorivo_ID ASC ");
                } else if (orderway == 1) {
                    sb.append(" DESC, gor.gorivo_ID DESC ");
                }
            }
            sb.append(";");
            Cursor d = db.getReadableDatabase().rawQuery(sb.toString(), sel);
            if (d != null) {
                // The array is sized from the earlier count. Both queries use the same joins,
                // WHERE and arguments, so the cursor yields as many rows as count reports.
                res = new String[16][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        // The raw fields 7 to 13 and 15 are read first because the display fields
                        // 1, 4, 5 and 6 append the units and currency stored in them.
                        res[7][i] = d.getString(d.getColumnIndex("grad"));
                        res[8][i] = d.getString(d.getColumnIndex("shtat"));
                        res[9][i] = d.getString(d.getColumnIndex("dyrjava"));
                        res[10][i] = d.getString(d.getColumnIndex("valuta"));
                        res[11][i] = d.getString(d.getColumnIndex("odom"));
                        res[12][i] = d.getString(d.getColumnIndex("tipgorivo"));
                        res[13][i] = d.getString(d.getColumnIndex("obemm"));
                        res[15][i] = d.getString(d.getColumnIndex("gorivo_ID"));
                        // The date goes through ff.datachas here without a notNull check.
                        res[0][i] = ff.datachas(d.getString(d.getColumnIndex("datachas")));
                        res[1][i] = d.getString(d.getColumnIndex("odometar"));
                        if (nl.notNull(res[1][i])) {
                            // For example, a present odometer reads as the result of
                            // df.formatkmmi, a space, and the truck's odometer unit.
                            res[1][i] = df.formatkmmi(res[1][i]) + " " + res[11][i];
                        }
                        // Field 3 is a copy of the raw fuel type in field 12.
                        res[3][i] = res[12][i];
                        res[4][i] = d.getString(d.getColumnIndex("kolichestvo"));
                        if (nl.notNull(res[4][i])) {
                            res[4][i] = df.formatdigit(res[4][i]) + " " + res[13][i];
                        }
                        res[5][i] = d.getString(d.getColumnIndex("total"));
                        if (nl.notNull(res[5][i])) {
                            // The price per unit is present only when total is not null, which a
                            // zero volume would prevent.
                            res[5][i] = df.formatdigit(res[5][i]) + " " + res[10][i] + " / " + res[13][i];
                        }
                        res[6][i] = d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(res[6][i])) {
                            res[6][i] = df.formatdigit(res[6][i]) + " " + res[10][i];
                        }
                        // Field 2 joins city, state and country with ", ", skipping empty parts.
                        res[2][i] = "";
                        if (nl.notNull(res[7][i])) {
                            res[2][i] = res[7][i];
                        }
                        if (nl.notNull(res[8][i])) {
                            if (nl.notNull(res[7][i])) {
                                res[2][i] = res[2][i] + ", " + res[8][i];
                            } else {
                                res[2][i] = res[8][i];
                            }
                        }
                        if (nl.notNull(res[9][i])) {
                            if (nl.notNull(res[7][i]) || nl.notNull(res[8][i])) {
                                res[2][i] = res[2][i] + ", " + res[9][i];
                            } else {
                                res[2][i] = res[9][i];
                            }
                        }
                        i++;
                    } while (d.moveToNext());
                    // The found caption is set only when at least one row was read; i then equals
                    // the number of rows filled.
                    res[14][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(i));
                }
                d.close();
            }
        }
        db.close();
        return res;
    }

    /**
     * One text block: the fill-up count, then the amount per currency, the volume per unit, the
     * amount per currency and payment method and per currency and fuel type. Null when nothing
     * matches.
     */
    String[] showSumFuelAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[] res = null;
        ArrayList<String> args = new ArrayList<String>();
        // Only filter conditions are used here; there is no text search, and the order arguments
        // do not affect the output.
        String wh = filter(args, startdate, finishdate, pokakvo, kursid, where, whoid);
        if (wh.length() > 0) {
            wh = " WHERE " + wh;
        }
        String[] sel = args.toArray(new String[args.size()]);
        // count() queries gorivo alone, which works because filter refers only to gor columns.
        int count = count(wh, sel);
        if (count > 0) {
            ProDb db = new ProDb(context);
            String enter = "\n";
            String amount = context.getString(R.string.amount);
            StringBuilder fin = new StringBuilder();
            fin.append(context.getString(R.string.fuel).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            fin.append(context.getString(R.string.expensesfuelcount));
            fin.append(": ");
            fin.append(count);
            fin.append(enter);
            fin.append(enter);
            // totals per currency
            fin.append(context.getString(R.string.totalamount).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            // Grouping by kur.valuta_ID means fill-ups without a run, or whose run has no
            // currency, fall into one group with a null valuta, and sumText prints their amount
            // without a currency. count(gor.suma) counts only non-null amounts, so these bracketed
            // counts can add up to less than the overall count.
            Cursor z = db.getReadableDatabase().rawQuery("Select round(sum(gor.suma),2) as suma, val.valuta as valuta, "
                    + " count(gor.suma) as broj " + JOINS + wh + " group by kur.valuta_ID;", sel);
            if (z != null) {
                if (z.moveToFirst()) {
                    do {
                        fin.append(amount);
                        fin.append("[");
                        fin.append(df.formatkmmi(z.getString(z.getColumnIndex("broj"))));
                        fin.append("]: ");
                        fin.append(sumText(z.getString(z.getColumnIndex("suma")), z.getString(z.getColumnIndex("valuta"))));
                        fin.append(enter);
                    } while (z.moveToNext());
                }
                z.close();
            }
            fin.append(enter);
            // volume per volume unit
            String volume = context.getString(R.string.volume);
            fin.append(volume.toUpperCase());
            fin.append(enter);
            fin.append(enter);
            // Volume is grouped by the truck's volume unit, the same kam.obemmetric_ID that the
            // obm join displays. Volumes in different units are therefore never added together.
            Cursor v = db.getReadableDatabase().rawQuery("Select round(sum(gor.kolichestvo),3) as kolichestvo, obm.obemmetric as obemm, "
                    + " count(gor.kolichestvo) as broj " + JOINS + wh + " group by kam.obemmetric_ID;", sel);
            if (v != null) {
                if (v.moveToFirst()) {
                    do {
                        fin.append(volume);
                        fin.append("[");
                        fin.append(df.formatkmmi(v.getString(v.getColumnIndex("broj"))));
                        fin.append("]: ");
                        fin.append(sumText(v.getString(v.getColumnIndex("kolichestvo")), v.getString(v.getColumnIndex("obemm"))));
                        fin.append(enter);
                    } while (v.moveToNext());
                }
                v.close();
            }
            fin.append(enter);
            // totals per currency and payment method
            fin.append(context.getString(R.string.paymentmethod).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            // Each currency and payment method pair gets its own line. The method is appended in
            // brackets only when present, for example the caption, [3], ": ", the amount with
            // currency, then [the method].
            Cursor d = db.getReadableDatabase().rawQuery("Select round(sum(gor.suma),2) as suma, val.valuta as valuta, "
                    + " pl.opisanie as plashtane, count(gor.suma) as broj " + JOINS + wh
                    + " group by kur.valuta_ID, pl.opisanie;", sel);
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        fin.append(amount);
                        fin.append("[");
                        fin.append(df.formatkmmi(d.getString(d.getColumnIndex("broj"))));
                        fin.append("]: ");
                        fin.append(sumText(d.getString(d.getColumnIndex("suma")), d.getString(d.getColumnIndex("valuta"))));
                        String plashtane = d.getString(d.getColumnIndex("plashtane"));
                        if (nl.notNull(plashtane)) {
                            fin.append("[");
                            fin.append(plashtane);
                            fin.append("]");
                        }
                        fin.append(enter);
                    } while (d.moveToNext());
                }
                d.close();
            }
            fin.append(enter);
            // totals per currency and fuel type
            fin.append(context.getString(R.string.fueltype).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            // Here the fuel type name takes the place of the amount caption. When the type is
            // null, nothing is printed before the bracket, so the line starts with "[".
            Cursor e = db.getReadableDatabase().rawQuery("Select round(sum(gor.suma),2) as suma, val.valuta as valuta, "
                    + " gt.gorivotip as tipgorivo, count(gor.suma) as broj " + JOINS + wh
                    + " group by kur.valuta_ID, gt.gorivotip;", sel);
            if (e != null) {
                if (e.moveToFirst()) {
                    do {
                        String tip = e.getString(e.getColumnIndex("tipgorivo"));
                        if (nl.notNull(tip)) {
                            fin.append(tip);
                        }
                        fin.append("[");
                        fin.append(df.formatkmmi(e.getString(e.getColumnIndex("broj"))));
                        fin.append("]: ");
                        fin.append(sumText(e.getString(e.getColumnIndex("suma")), e.getString(e.getColumnIndex("valuta"))));
                        fin.append(enter);
                    } while (e.moveToNext());
                }
                e.close();
            }
            db.close();
            // The whole block is returned as a single-element array, so callers test for null
            // rather than for an empty array.
            res = new String[1];
            res[0] = fin.toString();
        }
        return res;
    }

    /**
     * One text block: the fill-up count, then the minimum, average and maximum amount per
     * currency. Null when nothing matches.
     */
    String[] statisticsFuelAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[] resall = null;
        ArrayList<String> args = new ArrayList<String>();
        String wh = filter(args, startdate, finishdate, pokakvo, kursid, where, whoid);
        if (wh.length() > 0) {
            wh = " WHERE " + wh;
        }
        String[] sel = args.toArray(new String[args.size()]);
        int count = count(wh, sel);
        if (count != 0) {
            ArrayList<String> min = new ArrayList<String>();
            ArrayList<String> avg = new ArrayList<String>();
            ArrayList<String> max = new ArrayList<String>();
            ProDb db = new ProDb(context);
            // min, avg and max are taken over the suma of single fill-ups within each currency and
            // rounded to 2 decimals. For example, amounts 100, 60 and 80 give 60, 80 and 100.
            Cursor e = db.getReadableDatabase().rawQuery("Select round(min(gor.suma),2) as minsuma, "
                    + " round(avg(gor.suma),2) as avgsuma, round(max(gor.suma),2) as maxsuma, "
                    + " val.valuta as valuta " + JOINS + wh + " GROUP BY kur.valuta_ID;", sel);
            if (e != null) {
                if (e.moveToFirst()) {
                    do {
                        String valuta = e.getString(e.getColumnIndex("valuta"));
                        // The three lists are filled in the same loop, so entry i of min, avg and
                        // max always belongs to the same currency.
                        min.add(sumText(e.getString(e.getColumnIndex("minsuma")), valuta));
                        avg.add(sumText(e.getString(e.getColumnIndex("avgsuma")), valuta));
                        max.add(sumText(e.getString(e.getColumnIndex("maxsuma")), valuta));
                    } while (e.moveToNext());
                }
                e.close();
            }
            db.close();
            StringBuilder fin = new StringBuilder();
            fin.append(context.getString(R.string.expensesfuelcount));
            fin.append(": ");
            fin.append(df.formatkmmi(String.valueOf(count)));
            fin.append("\n\n");
            String minimum = context.getString(R.string.fuelminimumamount);
            // The figures are printed as three blocks: all minimums, then all averages, then all
            // maximums, each block in the cursor's currency order.
            for (int i = 0; i < min.size(); i++) {
                fin.append(minimum);
                fin.append(": ");
                fin.append(min.get(i));
                fin.append("\n");
            }
            fin.append("\n");
            String average = context.getString(R.string.fuelaverageamount);
            for (int i = 0; i < avg.size(); i++) {
                fin.append(average);
                fin.append(": ");
                fin.append(avg.get(i));
                fin.append("\n");
            }
            fin.append("\n");
            String maximum = context.getString(R.string.fuelmaximumamount);
            for (int i = 0; i < max.size(); i++) {
                fin.append(maximum);
                fin.append(": ");
                fin.append(max.get(i));
                fin.append("\n");
            }
            resall = new String[1];
            resall[0] = fin.toString();
        }
        return resall;
    }

    /**
     * Number of fill-ups matching the filter; the order arguments are not used.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        ArrayList<String> args = new ArrayList<String>();
        String wh = filter(args, startdate, finishdate, pokakvo, kursid, where, whoid);
        if (wh.length() > 0) {
            wh = " WHERE " + wh;
        }
        // The value is the same count that gates the export methods, so a return of 0 means they
        // would produce empty tables.
        return count(wh, args.toArray(new String[args.size()]));
    }

    /**
     * Rows of 5 columns: 0 fuel type, 1 volume, 2 amount, 3 price per unit, 4 truck, one per fuel
     * type, currency, volume unit and truck.
     */
    public String[][] getFuelDataTotalXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        return groupXLS(null, startdate, finishdate, pokakvo, kursid, where, whoid);
    }

    /**
     * Rows of 6 columns: 0 payment method, then the 5 columns of getFuelDataTotalXLS.
     */
    public String[][] getFuelDataByPaymentMethodXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        return groupXLS("pl.opisanie", startdate, finishdate, pokakvo, kursid, where, whoid);
    }

    /**
     * Rows of 6 columns: 0 city, then the 5 columns of getFuelDataTotalXLS.
     */
    public String[][] getFuelDataByCityTotalXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        return groupXLS("gr.grad", startdate, finishdate, pokakvo, kursid, where, whoid);
    }

    /**
     * Rows of 6 columns: 0 state, then the 5 columns of getFuelDataTotalXLS.
     */
    public String[][] getFuelDataByStateTotalXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        return groupXLS("sht.shtat", startdate, finishdate, pokakvo, kursid, where, whoid);
    }

    /**
     * Rows of 6 columns: 0 country, then the 5 columns of getFuelDataTotalXLS.
     */
    public String[][] getFuelDataByCountryTotalXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        return groupXLS("dy.dyrjava", startdate, finishdate, pokakvo, kursid, where, whoid);
    }

    /**
     * Rows of 6 columns: 0 month, then the 5 columns of getFuelDataTotalXLS, in month order.
     */
    public String[][] getFuelDataByMonthTotalXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        // strftime('%m-%Y') makes one group per calendar month and year. groupXLS recognises this
        // expression by its strftime prefix, passes the group text through ff.mesecgodinaDB and
        // sorts the months by year first.
        return groupXLS("strftime('%m-%Y', gor.datachas)", startdate, finishdate, pokakvo, kursid, where, whoid);
    }

    /**
     * Sums volume and amount per group (when grupa is set), fuel type, currency, volume unit and
     * truck. Row-major, every cell "" instead of null, never null.
     */
    private String[][] groupXLS(String grupa, String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        ArrayList<String> args = new ArrayList<String>();
        String wh = filter(args, startdate, finishdate, pokakvo, kursid, where, whoid);
        if (wh.length() > 0) {
            wh = " WHERE " + wh;
        }
        String[] sel = args.toArray(new String[args.size()]);
        // Any grupa starting with strftime is treated as the month grouping, which changes both
        // the ORDER BY and how the group value is read.
        boolean month = grupa != null && grupa.startsWith("strftime");
        // When nothing matches, rows stays empty and the method returns a zero-length array rather
        // than null.
        if (count(wh, sel) != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select ");
            if (grupa != null) {
                // grupa is pasted into the SQL as text; the only callers are the wrappers above,
                // and each passes a fixed expression.
                sb.append(grupa);
                sb.append(" as grupa, ");
            }
            sb.append("gt.gorivotip as tipgorivo, ");
            sb.append("round(sum(gor.kolichestvo),3) as kolichestvo, ");
            sb.append("obm.obemmetric as obemm, ");
            sb.append("round(sum(gor.suma),2) as suma, ");
            sb.append("val.valuta as valuta, ");
            // The price is total amount over total volume for the group, not an average of
            // per-fill prices. For example, 100 for 50 and 60 for 20 give 160 / 70 = 2.286.
            sb.append("round(sum(gor.suma)/sum(gor.kolichestvo),3) as total, ");
            sb.append("kam.regnomer as kamion ");
            sb.append(JOINS);
            sb.append(wh);
            sb.append(" GROUP BY ");
            if (grupa != null) {
                sb.append(grupa);
                sb.append(", ");
            }
            // Grouping also by truck registration and volume unit means the same fuel type bought
            // for two trucks gives two rows.
            sb.append(" gt.gorivotip, val.valuta, obm.obemmetric, kam.regnomer ");
            sb.append(" ORDER BY ");
            if (month) {
                // The selected '%m-%Y' text would sort by month number first, putting January of a
                // later year before December of an earlier one; ordering by '%Y-%m' keeps the
                // months in time order.
                sb.append(" strftime('%Y-%m', gor.datachas), ");
            } else if (grupa != null) {
                sb.append(grupa);
                sb.append(", ");
            }
            sb.append(" gt.gorivotip ASC;");
            ProDb db = new ProDb(context);
            Cursor d = db.getReadableDatabase().rawQuery(sb.toString(), sel);
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        String valuta = d.getString(d.getColumnIndex("valuta"));
                        String obemm = d.getString(d.getColumnIndex("obemm"));
                        // With a group column the row has 6 cells and k starts the shared columns
                        // at 1; without one they start at 0.
                        String[] row = new String[grupa != null ? 6 : 5];
                        int k = 0;
                        if (grupa != null) {
                            row[k] = d.getString(d.getColumnIndex("grupa"));
                            if (month && nl.notNull(row[k])) {
                                row[k] = ff.mesecgodinaDB(row[k]);
                            }
                            k++;
                        }
                        row[k] = d.getString(d.getColumnIndex("tipgorivo"));
                        // Volume and amount go through sumText, so each carries its unit or
                        // currency when known and is null when the sum is missing.
                        row[k + 1] = sumText(d.getString(d.getColumnIndex("kolichestvo")), obemm);
                        row[k + 2] = sumText(d.getString(d.getColumnIndex("suma")), valuta);
                        row[k + 3] = d.getString(d.getColumnIndex("total"));
                        if (nl.notNull(row[k + 3])) {
                            row[k + 3] = df.formatdigit(row[k + 3]) + " " + valuta + " / " + obemm;
                        }
                        row[k + 4] = d.getString(d.getColumnIndex("kamion"));
                        // Nulls become "" so that callers get no null cells.
                        for (int j = 0; j < row.length; j++) {
                            if (!nl.notNull(row[j])) {
                                row[j] = "";
                            }
                        }
                        rows.add(row);
                    } while (d.moveToNext());
                }
                d.close();
            }
            db.close();
        }
        // Passing an array already sized to the list makes toArray fill and return it; with no
        // rows the result has length 0.
        return rows.toArray(new String[rows.size()][grupa != null ? 6 : 5]);
    }

    /**
     * One row of 22 columns per fill-up, oldest first: 0 number, 1 date, 2 fill-up, 3 odometer,
     * 4 fuel type, 5 volume, 6 amount, 7 price per unit, 8 payment method, 9 truck, 10 driver,
     * 11 run, 12 comment, 13 PO number, 14 receipt number, 15 brand, 16 vendor, 17 city, 18 state,
     * 19 postal code, 20 country, 21 pictures. Every cell "" instead of null, never null.
     */
    public String[][] getFuelDataRecordsAllXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        ArrayList<String> args = new ArrayList<String>();
        String wh = filter(args, startdate, finishdate, pokakvo, kursid, where, whoid);
        if (wh.length() > 0) {
            wh = " WHERE " + wh;
        }
        String[] sel = args.toArray(new String[args.size()]);
        if (count(wh, sel) != 0) {
            // fpan gives the labels for the pylnenedogore flag, and custom supplies the picture
            // text for each fill-up.
            String[] fpan = context.getResources().getStringArray(R.array.fillups);
            DBcustomQ custom = new DBcustomQ(context);
            StringBuilder sb = new StringBuilder();
            sb.append("Select ");
            sb.append("gor.gorivo_ID as gorivo_ID, ");
            sb.append("gor.datachas as datachas, ");
            sb.append("gor.pylnenedogore as pylnenedogore, ");
            sb.append("gor.odometar as odometar, ");
            sb.append("odm.odometric as odom, ");
            sb.append("gt.gorivotip as tipgorivo, ");
            sb.append("round(gor.kolichestvo,3) as kolichestvo, ");
            sb.append("obm.obemmetric as obemm, ");
            sb.append("round(gor.suma,2) as suma, ");
            sb.append("val.valuta as valuta, ");
            sb.append("round(gor.suma/gor.kolichestvo,3) as total, ");
            sb.append("pl.opisanie as plashtane, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("(sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append("gor.kurs_ID as kurs, ");
            sb.append("gor.komentar as komentar, ");
            sb.append("gor.POnomer as POnomer, ");
            sb.append("gor.smetkanomer as smetkanomer, ");
            sb.append("br.gorivobrand as brand, ");
            sb.append("ven.gorivovendor as vendor, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("gr.pkod as pkod, ");
            sb.append("dy.dyrjava as dyrjava ");
            sb.append(JOINS);
            sb.append(wh);
            // The export lists fill-ups oldest first, and gorivo_ID keeps fill-ups with the same
            // time in insertion-id order.
            sb.append(" ORDER BY DateTime(gor.datachas) ASC, gor.gorivo_ID ASC;");
            ProDb db = new ProDb(context);
            Cursor d = db.getReadableDatabase().rawQuery(sb.toString(), sel);
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        String valuta = d.getString(d.getColumnIndex("valuta"));
                        String obemm = d.getString(d.getColumnIndex("obemm"));
                        String[] row = new String[22];
                        // The row number counts the rows already added plus one, so it follows the
                        // sort order, starting at 1.
                        row[0] = String.valueOf(rows.size() + 1);
                        row[1] = d.getString(d.getColumnIndex("datachas"));
                        if (nl.notNull(row[1])) {
                            // This export passes the date through ff.dendatachas2, not the
                            // ff.datachas used by the list and detail views.
                            row[1] = ff.dendatachas2(row[1]);
                        }
                        // The mapping is crossed: stored "1" is fillups[1] and "2" is fillups[0].
                        row[2] = d.getString(d.getColumnIndex("pylnenedogore"));
                        if ("1".equals(row[2])) {
                            row[2] = fpan[1];
                        } else if ("2".equals(row[2])) {
                            row[2] = fpan[0];
                        } else {
                            // Unlike showFillUpID, which leaves null for an unknown flag, the
                            // export writes "" here.
                            row[2] = "";
                        }
                        row[3] = d.getString(d.getColumnIndex("odometar"));
                        if (nl.notNull(row[3])) {
                            row[3] = df.formatkmmi(row[3]) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        row[4] = d.getString(d.getColumnIndex("tipgorivo"));
                        row[5] = sumText(d.getString(d.getColumnIndex("kolichestvo")), obemm);
                        row[6] = sumText(d.getString(d.getColumnIndex("suma")), valuta);
                        row[7] = d.getString(d.getColumnIndex("total"));
                        if (nl.notNull(row[7])) {
                            row[7] = df.formatdigit(row[7]) + " " + valuta + " / " + obemm;
                        }
                        row[8] = d.getString(d.getColumnIndex("plashtane"));
                        row[9] = d.getString(d.getColumnIndex("kamion"));
                        row[10] = d.getString(d.getColumnIndex("shofior"));
                        row[11] = d.getString(d.getColumnIndex("kurs"));
                        row[12] = d.getString(d.getColumnIndex("komentar"));
                        row[13] = d.getString(d.getColumnIndex("POnomer"));
                        row[14] = d.getString(d.getColumnIndex("smetkanomer"));
                        row[15] = d.getString(d.getColumnIndex("brand"));
                        row[16] = d.getString(d.getColumnIndex("vendor"));
                        row[17] = d.getString(d.getColumnIndex("grad"));
                        row[18] = d.getString(d.getColumnIndex("shtat"));
                        row[19] = d.getString(d.getColumnIndex("pkod"));
                        row[20] = d.getString(d.getColumnIndex("dyrjava"));
                        // getFillUpImagesXLS is called once per fill-up with its gorivo_ID, so the
                        // export runs one extra lookup per row.
                        row[21] = custom.getFillUpImagesXLS(d.getInt(d.getColumnIndex("gorivo_ID")));
                        for (int j = 0; j < row.length; j++) {
                            if (!nl.notNull(row[j])) {
                                row[j] = "";
                            }
                        }
                        rows.add(row);
                    } while (d.moveToNext());
                }
                d.close();
            }
            db.close();
        }
        return rows.toArray(new String[rows.size()][22]);
    }

    /**
     * Builds the filter shared by the list, summary, statistics and export queries and adds its
     * values to args. pokakvo 0 keeps the optional date range (whole days, both ends included),
     * plus the truck (where 1) or driver (where 2) when whoid > 0; pokakvo 1 keeps only the run
     * kursid. Returns "" when nothing filters.
     */
    private String filter(ArrayList<String> args, String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        StringBuilder sb = new StringBuilder();
        // Each ? is appended together with its value in args, so the placeholders and values stay
        // in the same order. Callers that put clauses before this text must add their own values
        // to args first.
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                // Date() drops the time of day, so a fill-up late on finishdate's day still passes
                // the <= test. Both ends of the range are inclusive, and either end may be left
                // out on its own.
                sb.append(" Date(gor.datachas)>=Date(?) ");
                args.add(startdate);
            }
            if (nl.notNull(finishdate)) {
                if (sb.length() > 0) {
                    sb.append(" AND ");
                }
                sb.append(" Date(gor.datachas)<=Date(?) ");
                args.add(finishdate);
            }
            // A whoid of 0 or below, or a where other than 1 or 2, adds no truck or driver
            // condition.
            if (whoid > 0 && (where == 1 || where == 2)) {
                if (sb.length() > 0) {
                    sb.append(" AND ");
                }
                if (where == 1) {
                    sb.append(" gor.kamion_ID=? ");
                } else {
                    sb.append(" gor.shofior_ID=? ");
                }
                args.add(String.valueOf(whoid));
            }
        } else if (pokakvo == 1) {
            // The run filter ignores the dates, the truck and the driver. A pokakvo other than 0
            // or 1 adds nothing, and the queries then cover every fill-up.
            sb.append(" gor.kurs_ID=? ");
            args.add(String.valueOf(kursid));
        }
        return sb.toString();
    }

    /**
     * Counts the fill-ups matching the WHERE clause wh (with its values in sel).
     */
    private int count(String wh, String[] sel) {
        int count = 0;
        ProDb db = new ProDb(context);
        // Only gorivo is queried, with no joins. This works while filter refers only to gor
        // columns; a condition on a joined alias would make this query fail, and fuelAll's search
        // therefore runs its own count with JOINS.
        Cursor c = db.getReadableDatabase().rawQuery("select count(*) as broj from gorivo as gor " + wh + ";", sel);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        db.close();
        return count;
    }

    /**
     * A formatted number followed by its unit or currency, e.g. "120.50 EUR"; null when the number
     * is missing, and without the unit when that is missing.
     */
    private String sumText(String value, String unit) {
        String s = null;
        // A missing value gives null, so callers' notNull checks skip the field. A missing unit
        // leaves only the result of df.formatdigit, with no trailing space.
        if (nl.notNull(value)) {
            s = df.formatdigit(value);
            if (nl.notNull(unit)) {
                s = s + " " + unit;
            }
        }
        return s;
    }
}
