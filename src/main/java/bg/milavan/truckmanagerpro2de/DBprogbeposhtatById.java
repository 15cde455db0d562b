/*
 * Reads and reports on rows of the probegposhtat table, resolving their ids through left joins to
 * shtat, dyrjava, kamion, shofior and odometrics, and for the fuel reports also reads the gorivo
 * table. Most query methods open their own ProDb and first run a count(*) with the same filter.
 * They run the detail query only when that count is non-zero, size column-major result arrays from
 * it, and close every cursor and the database before returning. A shared filter scheme runs
 * through the methods: pokakvo 0 filters by a date range on the start timestamp plus an optional
 * kamion_ID (where 1) or shofior_ID (where 2), and pokakvo 1 filters by kurs_ID alone. The two
 * constructors load one row by id into either result, read by the named getters, or rescols, read
 * by getCol. The IFTA report methods reuse getDocDisByStateAll and getDocFuelAllpoShtat, turn
 * odometer differences between consecutive rows into distance per shtat and per month, and sum
 * fuel quantities per shtat.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DBprogbeposhtatById {

    /**
     * Filled only by the two-argument constructor, with 16 slots in the order of its select list;
     * slot 0 is the id argument, not a cursor value. It stays null when the id is not positive,
     * the table is empty or no row matches, so the named getters may only be called after a row
     * was found.
     */
    private String[] result=null;
    /**
     * Used throughout as the guard before a column value is parsed, looked up or appended to
     * report text.
     */
    private IsNotNull nl = new IsNotNull();
    /**
     * Filled only by the three-argument constructor, one slot per alias of its column list in list
     * order, and read through getCol.
     */
    private String[] rescols=null;
    /**
     * Kept for later calls: each query method opens a new ProDb with it, reads string and array
     * resources from it and passes it to the lookup helpers.
     */
    private Context context;
    /**
     * Several report methods replace this and df with fresh instances before they use them.
     */
    private TimeDateforms ff;
    private LFormat df;

    /**
     * Loads the row with this id into result. The count over the whole table only gates the detail
     * query, so an empty table leaves result null. An id of zero or less skips the database
     * entirely, not even opening it.
     */
    public DBprogbeposhtatById(Context context, int id) {
        this.context = context;
        ff = new TimeDateforms(context);
        df = new LFormat();

        int count = 0;


        // Non-positive ids are treated as no record; ProDb is created and closed only inside this
        // branch.
        if (id > 0) {
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;

            String sqlcheck = "select count(*) as broj from probegposhtat;";

            // ProDb.selectdb is handed the still-null cursor variable and its return value is
            // used; a null return simply skips reading the count.
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            if (count != 0) {
                // The id is an int, so concatenating it into the SQL needs no quoting. Values are
                // later read by column name, so the order of the select list does not matter.
                String sql = "Select probegposhtat_ID, odometarstart, odometarfinish, shtat_ID, dyrjava_ID, kurs_ID, kamion_ID, odometric_ID, shofior_ID, komentar, datachasstart, datachasfinish, status, usloviameteorologichni, usloviapyttrafik, dobavendatachas  from probegposhtat where probegposhtat_ID=" + id + ";";

                d = db.selectdb(sql, d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        // The array is allocated only when the cursor has a row, so result stays
                        // null when the id does not exist even though the table has rows.
                        result = new String[16];

                        result[0] = String.valueOf(id);
                        result[1] = d.getString(d.getColumnIndex("odometarstart"));
                        result[2] = d.getString(d.getColumnIndex("odometarfinish"));
                        result[3] = d.getString(d.getColumnIndex("shtat_ID"));
                        result[4] = d.getString(d.getColumnIndex("dyrjava_ID"));
                        result[5] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[6] = d.getString(d.getColumnIndex("kamion_ID"));
                        result[7] = d.getString(d.getColumnIndex("odometric_ID"));
                        result[8] = d.getString(d.getColumnIndex("shofior_ID"));
                        result[9] = d.getString(d.getColumnIndex("komentar"));
                        result[10] = d.getString(d.getColumnIndex("datachasstart"));
                        result[11] = d.getString(d.getColumnIndex("datachasfinish"));
                        result[12] = d.getString(d.getColumnIndex("status"));
                        result[13] = d.getString(d.getColumnIndex("usloviameteorologichni"));
                        result[14] = d.getString(d.getColumnIndex("usloviapyttrafik"));
                        result[15] = d.getString(d.getColumnIndex("dobavendatachas"));
                    }
                    // The cursor is closed whether or not a row was found; the database is closed
                    // after both cursors, once for the whole positive-id branch.
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Loads a joined view of one row into rescols, in which names replace the raw ids: shtat,
     * dyrjava, odometrics, the kamion regnomer and the shofior first and family name joined by a
     * space. Column indices follow the order of the sql2 list, so getCol(0) is datachasstart,
     * getCol(3) shtat, getCol(14) the kamion regnomer and getCol(15) shofior.
     */
    public DBprogbeposhtatById(Context context, int id, int zeronull) {
        this.context = context;
        ff = new TimeDateforms(context);
        df = new LFormat();

        int count = 0;


        if (id > 0) {
            ProDb db = new ProDb(context);

            // Column list; the alias after " as " of each entry names the cursor column
            StringBuilder sql2 = new StringBuilder();

            sql2.append(" pbs.datachasstart as datachasstart, ");
            sql2.append(" pbs.odometarstart as odometarstart, ");
            sql2.append(" pbs.location as location, ");
            sql2.append(" sht.shtat as shtat, ");
            sql2.append(" dy.dyrjava as dyrjava, ");
            sql2.append(" odom.odometric as odometric, ");
            sql2.append(" pbs.roadhighway as roadhighway, ");
            sql2.append(" pbs.komentar as komentar, ");
            sql2.append(" pbs.kurs_ID as kurs_ID, ");
            sql2.append(" pbs.kamion_ID as kamion_ID, ");
            sql2.append(" pbs.usloviameteorologichni as usloviameteorologichni, ");
            sql2.append(" pbs.usloviapyttrafik as usloviapyttrafik, ");
            sql2.append(" pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn, ");
            sql2.append(" pbs.usloviatemperatura as usloviatemperatura, ");
            sql2.append(" kam.regnomer as kamion, ");
            sql2.append(" (sh.ime ||' '|| sh.familia) as shofior ");
            String co = sql2.toString();
            // Splitting on commas yields one piece per entry because no entry contains a comma;
            // the name concatenation uses || instead. Trimming turns " pbs.datachasstart as
            // datachasstart" into "pbs.datachasstart as datachasstart".
            String[] elem1 = co.split(",");
            for (int i = 0; i < elem1.length; i++) {
                elem1[i] = elem1[i].trim();
            }
            String[] elem2 = new String[elem1.length];
            // rescols is allocated before any query runs. When the table is empty or the id does
            // not exist it therefore stays an array of 16 null slots rather than null.
            rescols= new String[elem1.length];
            for (int i = 0; i < elem2.length; i++) {
                // The text after " as " is the alias, so "(sh.ime ||' '|| sh.familia) as shofior"
                // gives "shofior". An entry added to the list without " as " would throw
                // ArrayIndexOutOfBoundsException here.
                elem2[i] = (elem1[i].split(" as "))[1].trim();
            }
            Cursor c = null;
            Cursor d = null;

            String sqlcheck = "select count(*) as broj from probegposhtat;";

            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            if (count != 0) {
                // This literal repeats the sql2 list; sql2 only supplies the alias names. Adding a
                // column therefore means editing both, in the same position. The left joins keep
                // the row when a referenced row is missing and yield null for that name, and
                // odometrics is reached through the kamion row's odometric_ID.
                String sql = " select  pbs.datachasstart as datachasstart,  pbs.odometarstart as odometarstart,  pbs.location as location,  sht.shtat as shtat,  dy.dyrjava as dyrjava,  odom.odometric as odometric,  pbs.roadhighway as roadhighway,  pbs.komentar as komentar,  pbs.kurs_ID as kurs_ID,  pbs.kamion_ID as kamion_ID,  pbs.usloviameteorologichni as usloviameteorologichni,  pbs.usloviapyttrafik as usloviapyttrafik,  pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn,  pbs.usloviatemperatura as usloviatemperatura,  kam.regnomer as kamion,  (sh.ime ||' '|| sh.familia) as shofior  from probegposhtat as pbs  left join shtat as sht using(shtat_ID)  left join dyrjava as dy using(dyrjava_ID)  left join kamion as kam using(kamion_ID)  left join shofior as sh using(shofior_ID)  left join odometrics as odom on kam.odometric_ID=odom.odometric_ID  where pbs.probegposhtat_ID="+id+";";

                d = db.selectdb(sql, d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        for (int i = 0; i < elem2.length; i++) {
                            // Each alias is looked up by name, so rescols[i] lines up with the
                            // i-th entry of the sql2 list whatever order the select returns.
                            rescols[i] = d.getString(d.getColumnIndex(elem2[i]));
                        }
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Raw stored text of odometarstart, without number formatting or unit.
     */
    public String odometarstart() {
        return result[1];
    }

    public String odometarfinish() {
        return result[2];
    }

    /**
     * Turns the stored shtat_ID into text through DBgetShtatById and opens a new lookup on each
     * call. It returns null when the guard rejects the id; text that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public String shtat() {
        String s = null;
        if (nl.notNull(result[3])) {
            int id = Integer.parseInt(result[3]);
            DBgetShtatById shtat = new DBgetShtatById(context, id);
            s = shtat.ime();
        }
        return s;
    }

    /**
     * Same lookup pattern as shtat(), through DBgetDyrjavaById on the dyrjava_ID in slot 4.
     */
    public String dyrjava() {
        String s = null;
        if (nl.notNull(result[4])) {
            int id = Integer.parseInt(result[4]);
            DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
            s = dyrjava.ime();
        }
        return s;
    }

    /**
     * Raw kurs_ID text; unlike shtat() there is no lookup.
     */
    public String kurs_ID() {
        return result[5];
    }

    public String kamion_ID() {
        return result[6];
    }

    /**
     * Same lookup pattern as shtat(), through DBgetOdometricById on the odometric_ID in slot 7.
     */
    public String odometric() {
        String s = null;
        if (nl.notNull(result[7])) {
            int id = Integer.parseInt(result[7]);
            DBgetOdometricById odom = new DBgetOdometricById(context, id);
            s = odom.ime();
        }
        return s;
    }

    /**
     * Returns the stored shofior_ID as text, not a name; the three-argument constructor is the
     * path that yields the joined name.
     */
    public String shofior_ID() {
        return result[8];
    }

    public String komentar() {
        return result[9];
    }

    /**
     * Stored start timestamp text, unformatted; the report methods pass the same column through ff
     * before display.
     */
    public String datachasstart() {
        return result[10];
    }

    public String datachasfinish() {
        return result[11];
    }

    public String status() {
        return result[12];
    }

    public String usloviameteorologichni() {
        return result[13];
    }

    public String usloviapyttrafik() {
        return result[14];
    }

    public String dobavendatachas() {
        return result[15];
    }

    /**
     * Builds a short status text for the kurs: date, then odometer and truck on a new line, then
     * location, shtat and dyrjava. It returns null when the kurs has no rows or a cursor is null,
     * and an empty string when the detail query ran but matched nothing. That happens whenever the
     * row with the largest probegposhtat_ID in the whole table belongs to another kurs, because
     * the subquery takes its maximum over every row.
     */
    public String isAktive(int kursid) {
        String stat = null;

        int count = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        // kursid is an int, so it goes into the SQL without quoting.
        String sqlcheck = "select count(*) as broj from probegposhtat where kurs_ID="+kursid+";";

        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) {
            // Slots 1 to 7 follow the select list and are replaced in place by names or formatted
            // text before the output is assembled.
            String[] status = new String[8];
            status[0] = String.valueOf("1");

            String sql = "Select odometarstart, location, shtat_ID, dyrjava_ID, kamion_ID,datachasstart, status  from probegposhtat where kurs_ID="+kursid+" and probegposhtat_ID=(Select max(probegposhtat_ID) from probegposhtat);";

            d = db.selectdb(sql, d);

            if (d != null) {
                // Setting stat to "" before checking for a row is what separates "query ran,
                // nothing found" (empty text) from "no rows for this kurs" (null).
                stat = "";
                if (d.moveToFirst()) {

                    status[1] = d.getString(d.getColumnIndex("odometarstart"));
                    status[2] = d.getString(d.getColumnIndex("location"));
                    status[3] = d.getString(d.getColumnIndex("shtat_ID"));
                    // Each id slot is swapped for its looked-up name only when the guard accepts
                    // it; otherwise the raw value stays.
                    if (nl.notNull(status[3])) {
                        int id = Integer.parseInt(status[3]);
                        DBgetShtatById shtat = new DBgetShtatById(context, id);
                        status[3] = shtat.ime();
                    }
                    status[4] = d.getString(d.getColumnIndex("dyrjava_ID"));
                    if (nl.notNull(status[4])) {
                        int id = Integer.parseInt(status[4]);
                        DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
                        status[4] = dyrjava.ime();
                    }
                    status[5] = d.getString(d.getColumnIndex("kamion_ID"));
                    if (nl.notNull(status[5])) {
                        int id = Integer.parseInt(status[5]);
                        DBkamionById kamion = new DBkamionById(context, id);
                        // Column 7 of the DBkamionById record is what replaces the kamion_ID shown
                        // next to the odometer value.
                        status[5] = kamion.getCol(7);
                    }
                    status[6] = d.getString(d.getColumnIndex("datachasstart"));
                    if (nl.notNull(status[6])) {
                        // The timestamp is reformatted only when present, so a missing value skips
                        // ff entirely.
                        status[6] = ff.datachas(status[6]);
                    }
                    status[7] = d.getString(d.getColumnIndex("status"));

                    // Assembly example: date D, odometer 12000, truck T, location L, shtat S,
                    // dyrjava C gives "D \n12000 T\nL, S, C". Every part whose guard fails is left
                    // out together with its separator, except that the truck rides along with the
                    // odometer.
                    if (nl.notNull(status[6])) {
                        stat += status[6] + " ";
                    }
                    if (nl.notNull(status[1])) {
                        stat += "\n"
                                + status[1] + " "
                                + status[5] + "\n";
                    }
                    if (nl.notNull(status[2])) {
                        stat += status[2] + ", ";
                    }
                    if (nl.notNull(status[3])) {
                        stat += status[3] + ", ";
                    }
                    if (nl.notNull(status[4])) {
                        stat += status[4];
                    }
                }
                d.close();
            }
        }
        db.close();
        return stat;
    }

    /**
     * Returns every distinct non-null location in an array sized by the count query, or null when
     * there are none. No ORDER BY is used, so the order is whatever SQLite returns.
     */
    public String[] allLocations() {
        String[] status = null;

        int count = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        // The count uses the same DISTINCT and IS NOT NULL conditions as the list query, so the
        // loop below fills exactly count slots.
        String sqlcheck = "select count(Distinct location) as broj from probegposhtat where location IS NOT NULL;";

        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) {
            String sql = "Select DISTINCT location as locs from probegposhtat where location IS NOT NULL;";

            d = db.selectdb(sql, d);

            if (d != null) {
                // The array is created once the cursor exists, so a cursor without rows gives
                // count null slots rather than null.
                status = new String[count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        status[i] = d.getString(d.getColumnIndex("locs"));
                        i++;
                    }
                    while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return status;
    }

    /**
     * Same as allLocations, applied to the distinct non-null roadhighway values.
     */
    public String[] allRoads() {
        String[] status = null;

        int count = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String sqlcheck = "select count(Distinct roadhighway) as broj from probegposhtat where roadhighway IS NOT NULL;";

        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) {
            String sql = "Select DISTINCT roadhighway as locs from probegposhtat where roadhighway IS NOT NULL;";

            d = db.selectdb(sql, d);

            if (d != null) {
                status = new String[count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        status[i] = d.getString(d.getColumnIndex("locs"));
                        i++;
                    }
                    while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return status;
    }

    /**
     * Lists log rows for display, column-major as res[column][row] with 12 columns: id, formatted
     * date, odometer with unit, location, shtat, dyrjava, roadhighway, truck, unit, driver, a
     * combined place text, and a summary in res[11][0]. pokakvo 0 filters by dates and optionally
     * truck (where 1) or driver (where 2) given whoid > 0; pokakvo 1 filters by kurs_ID only.
     * orderby picks the sort key and orderway the direction. It returns null when nothing matches.
     */
    String[][] showDisByStateAll(String startdate, String finishdate, int pokakvo,
                                 int kursid,
                                 int where, int whoid, int orderby, int orderway) {
        int count = 0;

        String[][] res = null;

        // ff and df are replaced with new instances here, so values from earlier calls are not
        // reused.
        ff = new TimeDateforms(context);
        df = new LFormat();

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from probegposhtat ");
        // WHERE is emitted only when at least one condition will follow. Example: pokakvo 0, dates
        // S and F, where 1, whoid 7 produce "WHERE Date(datachasstart)>=Date('S') AND
        // Date(datachasstart)<=Date('F') AND kamion_ID=7".
        if (nl.notNull(startdate) || nl.notNull(finishdate)|| (where > 0 && whoid>0)||pokakvo==1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachasstart)>=Date('");
                // Single quotes are doubled so the date text stays inside the SQL string literal;
                // an input of x'y becomes x''y.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachasstart)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }

            // The AND before the truck or driver condition is needed only when a date condition
            // came first; with no dates the id condition directly follows WHERE.
            if ((where==1||where==2)&&whoid>0) {
                if (nl.notNull(startdate) ||
                        nl.notNull(finishdate))
                    sbb.append(" AND ");
            }
            if (whoid>0) {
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
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }

        sbb.append(";");

        // The count uses exactly the filter of the detail query below, because it sizes the result
        // array; changing one filter without the other breaks the row indexing.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) {
            StringBuilder sb = new StringBuilder();

            sb.append("Select  ");
            sb.append("pbs.probegposhtat_ID as probegposhtat_ID, ");
            sb.append("pbs.datachasstart as datachasstart, ");
            sb.append("pbs.odometarstart as odometarstart, ");
            sb.append("pbs.location as location, ");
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

            if (nl.notNull(startdate) || nl.notNull(finishdate)|| (where > 0 && whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(pbs.datachasstart)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(pbs.datachasstart)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }

                if ((where==1||where==2)&&whoid>0) {
                    if (nl.notNull(startdate) ||
                            nl.notNull(finishdate))
                        sb.append(" AND ");
                }
                if (whoid>0) {
                    if (where == 1) {
                        sb.append(" pbs.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" pbs.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" pbs.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // orderby 0 sorts by start time, 1 by the shtat name, 2 by odometarstart. Any other
            // value adds no ORDER BY, and the ASC or DESC from orderway would then follow the
            // WHERE clause with no sort key.
            if (orderby == 0) {
                sb.append(" ORDER BY DateTime(datachasstart) ");
            } else if (orderby == 1) {
                sb.append(" ORDER BY shtat ");
            } else if (orderby == 2) {
                sb.append(" ORDER BY odometarstart ");
            }
            if (orderway == 0) {
                sb.append(" ASC ");
            } else if (orderway == 1) {
                sb.append(" DESC ");
            }
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Columns are sized to the count from the first query; the loop writes one column
                // index per cursor row.
                res = new String[12][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        res[0][i] = d.getString(d.getColumnIndex("probegposhtat_ID"));
                        // Slot 1 holds the start timestamp after ff.datachas, not the stored text.
                        res[1][i] = ff.datachas(d.getString(d.getColumnIndex("datachasstart")));

                        // The unit in slot 8 is read first because slot 2 appends it to the
                        // formatted odometer, for example df.formatkmmi("12345") + " " + unit.
                        res[8][i] = d.getString(d.getColumnIndex("odometric"));
                        res[2][i] = d.getString(d.getColumnIndex("odometarstart"));
                        if (nl.notNull(res[2][i])) {
                            res[2][i] = df.formatkmmi(res[2][i])+" "+res[8][i];
                        }
                        res[3][i] = d.getString(d.getColumnIndex("location"));
                        res[4][i] = d.getString(d.getColumnIndex("shtat"));
                        res[5][i] = d.getString(d.getColumnIndex("dyrjava"));
                        res[6][i] = d.getString(d.getColumnIndex("roadhighway"));
                        res[7][i] = d.getString(d.getColumnIndex("kamion"));
                        res[9][i] = d.getString(d.getColumnIndex("shofior"));

                        // Combined place text: road, state, country
                        res[10][i] = "";
                        // Joins road, shtat and dyrjava with ", ", skipping missing parts. Road R,
                        // shtat S and dyrjava C give "R, S, C"; only S and C give "S, C"; only C
                        // gives "C"; none leaves "".
                        if (nl.notNull(res[6][i])) {
                            res[10][i] = res[6][i];
                        }
                        if (nl.notNull(res[4][i])) {
                            if (nl.notNull(res[6][i])) {
                                res[10][i] = res[10][i] + ", " + res[4][i];
                            } else {
                                res[10][i] = res[4][i];
                            }
                        }
                        // dyrjava replaces the text outright only when both road and shtat are
                        // missing; otherwise it is appended after a comma.
                        if (nl.notNull(res[5][i])) {
                            if (!nl.notNull(res[4][i]) &&
                                    !nl.notNull(res[6][i])) {
                                res[10][i] = res[5][i];
                            } else {
                                res[10][i] = res[10][i] + ", " + res[5][i];
                            }
                        }
                        i++;
                    }
                    while (d.moveToNext());
                    // The summary goes into only the first row of column 11 and counts rows
                    // actually read. It is set only when the cursor had at least one row, so a
                    // null here means nothing was read.
                    res[11][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(i));
                }
                d.close();
            }
        }
        db.close();
        return res;
    }

	
	/**
	 * Returns a 2x15 table for one log entry: row 0 holds upper-cased labels from string
	 * resources, row 1 the matching values, with names for ids, formatted dates and texts decoded
	 * from code columns. When the table is empty or the id does not exist, row 1 stays all null
	 * while row 0 is still filled.
	 */
	public String[][] showDistByStateID(int probegposhtat_ID) {
		String[][] alls = new String[2][15];
		Cursor cr = null;
		Cursor crr = null;
		ProDb data = new ProDb(context);
		// The resource arrays decode the stored numeric codes by position, so their item order
		// must match the codes written for these columns.
		String[] wheaterarr = context.getResources().getStringArray(R.array.wheaterarr);
		String[] temparr = context.getResources().getStringArray(R.array.temparr);
		String[] traficarr = context.getResources().getStringArray(R.array.traficarr);
		String[] traficnoticearr = context.getResources().getStringArray(R.array.traficnoticearr);
		alls[0][0] = context.getString(R.string.dateandtime).toUpperCase();
		alls[0][1] = context.getString(R.string.truck).toUpperCase();
		alls[0][2] = context.getString(R.string.truckodometer).toUpperCase();
		alls[0][3] = context.getString(R.string.driver).toUpperCase();
		alls[0][4] = context.getString(R.string.run).toUpperCase();
		alls[0][5] = context.getString(R.string.location).toUpperCase();
		alls[0][6] = context.getString(R.string.roadhighway).toUpperCase();
		alls[0][7] = context.getString(R.string.state).toUpperCase();
		alls[0][8] = context.getString(R.string.country).toUpperCase();
		alls[0][9] = context.getString(R.string.comment).toUpperCase();
		alls[0][10] = context.getString(R.string.temperature).toUpperCase();
		alls[0][11] = context.getString(R.string.weather).toUpperCase();
		alls[0][12] = context.getString(R.string.traffic).toUpperCase();
		alls[0][13] = context.getString(R.string.trafficnotice).toUpperCase();
		alls[0][14] = context.getString(R.string.editeddateandtime).toUpperCase();
		String metr = "";
		int number = 0;
		String sql = 
		"Select count(*) as broj from probegposhtat;";
		cr = data.selectdb(sql, cr);
		if (cr!=null) {
			if (cr.moveToFirst()) {
			number = cr.getInt(cr.getColumnIndex("broj"));}
			cr.close();
		}
		if (number>0){
		String sqlpbs = 
		   " SELECT  "
		+ " pbs.datachasstart as datachasstart, "
		+ " pbs.odometarstart as odometarstart, "
		+ " pbs.location as location, "
		+ " pbs.editeddate as editeddate, "
		+ " sht.shtat as shtat, "
		+ " dy.dyrjava as dyrjava, "
		+ " odom.odometric as odometric, "
		+ " pbs.roadhighway as roadhighway, "
		+ " pbs.komentar as komentar, "
		+ " pbs.kurs_ID as kurs_ID, "
		+ " pbs.usloviameteorologichni as usloviameteorologichni, "
		+ " pbs.usloviapyttrafik as usloviapyttrafik, "
		+ " pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn, "
		+ " pbs.usloviatemperatura as usloviatemperatura, "
		+ " kam.regnomer as kamion, "
		+ " (sh.ime ||' '|| sh.familia) as shofior "
		+ " from probegposhtat as pbs "
		+ " left join shtat as sht using(shtat_ID) "
		+ " left join dyrjava as dy using(dyrjava_ID) "
		+ " left join kamion as kam using(kamion_ID) "
		+ " left join shofior as sh using(shofior_ID) "
		+ " left join odometrics as odom on kam.odometric_ID=odom.odometric_ID "
		+ " WHERE pbs.probegposhtat_ID="+probegposhtat_ID+";";
		crr = data.selectdb(sqlpbs, crr);
		if (crr!=null) {			
			if (crr.moveToFirst()) {
				metr = "";
			    // The distance unit is kept in metr so the odometer value can be shown with it.
			    metr = crr.getString(crr.getColumnIndex("odometric"));
				alls[1][0] = ff.datachas(crr.getString(crr
						.getColumnIndex("datachasstart")));
				alls[1][1] = crr.getString(crr.getColumnIndex("kamion"));
				alls[1][2] = crr.getString(crr.getColumnIndex("odometarstart"));
				// The odometer is formatted and suffixed only when present; 12000 with unit U
				// becomes df.formatkmmi("12000") + " U".
				if (nl.notNull(alls[1][2])) {
					alls[1][2] = df.formatkmmi(alls[1][2]) + " "
							+ metr;
				}
				alls[1][3] = crr.getString(crr.getColumnIndex("shofior"));
				alls[1][4] = crr.getString(crr.getColumnIndex("kurs_ID"));
				alls[1][5] = crr.getString(crr.getColumnIndex("location"));
				alls[1][6] = crr.getString(crr.getColumnIndex("roadhighway"));
				alls[1][7] = crr.getString(crr.getColumnIndex("shtat"));
				alls[1][8] = crr.getString(crr.getColumnIndex("dyrjava"));
				alls[1][9] = crr.getString(crr.getColumnIndex("komentar"));
				alls[1][10] = crr.getString(crr
						.getColumnIndex("usloviatemperatura"));
				// Codes "0" to "4" are replaced by temparr entries; for example "2" becomes
				// temparr[2]. Any other text stays as stored.
				if (nl.notNull(alls[1][10])) {
					if (alls[1][10].equals("0")) {
						alls[1][10] = temparr[0];
					} else if (alls[1][10].equals("1")) {
						alls[1][10] = temparr[1];
					} else if (alls[1][10].equals("2")) {
						alls[1][10] = temparr[2];
					} else if (alls[1][10].equals("3")) {
						alls[1][10] = temparr[3];
					} else if (alls[1][10].equals("4")) {
						alls[1][10] = temparr[4];
					}
				}
				alls[1][11] = crr.getString(crr
						.getColumnIndex("usloviameteorologichni"));
				// Weather codes "0" to "8" map to wheaterarr by position; other values are left as
				// stored.
				if (nl.notNull(alls[1][11])) {
					if (alls[1][11].equals("0")) {
						alls[1][11] = wheaterarr[0];
					} else if (alls[1][11].equals("1")) {
						alls[1][11] = wheaterarr[1];
					} else if (alls[1][11].equals("2")) {
						alls[1][11] = wheaterarr[2];
					} else if (alls[1][11].equals("3")) {
						alls[1][11] = wheaterarr[3];
					} else if (alls[1][11].equals("4")) {
						alls[1][11] = wheaterarr[4];
					} else if (alls[1][11].equals("5")) {
						alls[1][11] = wheaterarr[5];
					} else if (alls[1][11].equals("6")) {
						alls[1][11] = wheaterarr[6];
					} else if (alls[1][11].equals("7")) {
						alls[1][11] = wheaterarr[7];
					} else if (alls[1][11].equals("8")) {
						alls[1][11] = wheaterarr[8];
					}
				}
				alls[1][12] = crr.getString(crr
						.getColumnIndex("usloviapyttrafik"));
				// Traffic codes "0" to "4" map to traficarr by position.
				if (nl.notNull(alls[1][12])) {
					if (alls[1][12].equals("0")) {
						alls[1][12] = traficarr[0];
					} else if (alls[1][12].equals("1")) {
						alls[1][12] = traficarr[1];
					} else if (alls[1][12].equals("2")) {
						alls[1][12] = traficarr[2];
					} else if (alls[1][12].equals("3")) {
						alls[1][12] = traficarr[3];
					} else if (alls[1][12].equals("4")) {
						alls[1][12] = traficarr[4];
					}
				}
				alls[1][13] = crr.getString(crr
						.getColumnIndex("usloviapyttrafikpoqsn"));
				// Traffic notice codes "0" to "3" map to traficnoticearr by position.
				if (nl.notNull(alls[1][13])) {
					if (alls[1][13].equals("0")) {
						alls[1][13] = traficnoticearr[0];
					} else if (alls[1][13].equals("1")) {
						alls[1][13] = traficnoticearr[1];
					} else if (alls[1][13].equals("2")) {
						alls[1][13] = traficnoticearr[2];
					} else if (alls[1][13].equals("3")) {
						alls[1][13] = traficnoticearr[3];
					}
				}
				// editeddate is passed through ff.datachas only when present, unlike
				// datachasstart, which always goes through it.
				alls[1][14] = crr.getString(crr.getColumnIndex("editeddate"));
				if (nl.notNull(alls[1][14])) {
				alls[1][14] = ff.datachas(alls[1][14]);
				}
			}
			crr.close();
		}
	
		}
		data.close();
		return alls;
	}

	/**
	 * Reads slot i of rescols as filled by the three-argument constructor, where i runs from 0 to
	 * 15 in sql2 list order.
	 */
	public String getCol(int i) {
		return rescols[i];
	}

	/**
	 * Same listing as showDisByStateAll with the same 12 columns and summary, narrowed further by
	 * a text search. tofind, after Txtchk.check, must appear as a substring of any of eleven
	 * columns: id, odometer, shtat, dyrjava, kurs, truck registration, driver first or family
	 * name, comment, location or road. It returns null when nothing matches.
	 */
	String[][] searchDisByStateAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
		String[][] res = null;
		int number = 0;
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb psql = new ProDb(context);
		Cursor cr = null;
		Cursor cr1 = null;
		String sql = "";
		String sqlr = "";
		String sqljoins = "";
		String sqlsearchjoins = "";
		int i1 = 0;
		String s = Txtchk.check(tofind);
		StringBuilder sbb = new StringBuilder();
		// Select list of the display query; its aliases are the names read back from the cursor
		// below.
		sql =  "pbs.probegposhtat_ID as probegposhtat_ID, "
			+ "pbs.datachasstart as datachasstart, "
			+ "pbs.odometarstart as odometarstart, "
			+ "pbs.location as location, "
			+ "sht.shtat as shtat, "
			+ "dy.dyrjava as dyrjava, "
			+ "pbs.roadhighway as roadhighway, "
			+ "kam.regnomer as kamion, "
			+ "odom.odometric as odometric, "
			+ "(sh.ime ||' '|| sh.familia) as shofior ";
		// Joins for the display columns. The search conditions use the separate sht7, dyr7, kam7
		// and sh7 joins so the count query can apply the same filter without needing these.
		sqljoins = "from probegposhtat as pbs "
			+ "left join shtat as sht using(shtat_ID) "
			+ "left join dyrjava as dy using(dyrjava_ID) "
			+ "left join kamion as kam using(kamion_ID) "
			+ "left join shofior as sh using(shofior_ID) "
			+ "left join odometrics as odom on kam.odometric_ID=odom.odometric_ID ";
		// joins used by the search filter, shared by the count and the result query
		sqlsearchjoins = " left join shofior as sh7 on pbs.shofior_ID=sh7.shofior_ID "
			+ " left join kamion as kam7 on pbs.kamion_ID=kam7.kamion_ID "
			+ " left join shtat as sht7 on pbs.shtat_ID=sht7.shtat_ID "
			+ " left join dyrjava as dyr7 on pbs.dyrjava_ID=dyr7.dyrjava_ID ";
			// The search clause is always present, so this WHERE is unconditional and the date, id
			// or kurs conditions are attached after an AND.
			sqlr += " WHERE ";
		// Each pattern is '%s%' with backslash as the LIKE escape character, so a backslash in s
		// makes the next % or _ match literally.
		sqlr += " (pbs.probegposhtat_ID LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.odometarstart LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " sht7.shtat LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " dyr7.dyrjava LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.kurs_ID LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " kam7.regnomer LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " sh7.ime LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " sh7.familia LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.komentar LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.location LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.roadhighway LIKE '%" + s + "%' ESCAPE '\\' ) ";
		// The AND joining the search to the filters is added only when at least one filter
		// condition will follow.
		if (nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||(pokakvo==1)) {
			sqlr += " AND ";
		}
		if (pokakvo==0) {
		if (nl.notNull(startdate)) {
		    // DatabaseUtils.sqlEscapeString wraps the date in single quotes and doubles any quote
		    // inside it, so no quotes are written around it here.
		    sqlr += " Date(pbs.datachasstart)>=Date(" + DatabaseUtils.sqlEscapeString(startdate) + ") ";
		}
		if (nl.notNull(finishdate)) {
			if (nl.notNull(startdate)) {
				sqlr += " AND ";
			}
		    sqlr += " Date(pbs.datachasstart)<=Date(" + DatabaseUtils.sqlEscapeString(finishdate) + ") ";
		}
		// Inside date mode the truck or driver condition needs where 1 or 2 and whoid > 0, with an
		// AND only when a date condition precedes it.
		if ((where==1)||(where==2)) {	
			if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
				sqlr += " AND ";
			}
		if (whoid > 0) {
			if (where==1) {
				sqlr += " pbs.kamion_ID=" + whoid + " ";
			} else if (where==2){
				sqlr += " pbs.shofior_ID=" + whoid + " ";
			}
		}
		}
		} else if (pokakvo==1) {
					sqlr += " pbs.kurs_ID=" + kursid + " ";
			}
		// The count joins only the search tables under the pbs alias, which is enough for every
		// column the WHERE text names.
		String sqlcount = "select count(*) as broj from probegposhtat as pbs " + sqlsearchjoins + sqlr + ";";
		cr = psql.selectdb(sqlcount, cr);
		if (cr!=null) {
			if (cr.moveToFirst()) {
				number = cr.getInt(cr.getColumnIndex("broj"));
			}
			cr.close();
		}
		if (number != 0) {
			sbb.append("Select  ");
			sbb.append(sql);
			sbb.append(sqljoins);
			sbb.append(sqlsearchjoins);
			sbb.append(sqlr);
			// Same sort choices as showDisByStateAll: 0 by start time, 1 by shtat, 2 by odometer,
			// with orderway 0 ascending and 1 descending.
			if (orderby == 0) {
				 sbb.append(" ORDER BY DateTime(datachasstart) ");
			} else if (orderby == 1) {
				 sbb.append(" ORDER BY shtat ");
			} else if (orderby == 2) {
				 sbb.append(" ORDER BY odometarstart ");
			}
			if (orderway == 0) {
				sbb.append(" ASC ");
			} else if (orderway == 1) {
				sbb.append(" DESC ");
			}
			sbb.append(";");
			cr1 = psql.selectdb(sbb.toString(), cr1);
			if (cr1!=null) {
				// Sized from the count; both queries share sqlr and the search joins, so they see
				// the same rows.
				res = new String[12][number];
				if (cr1.moveToFirst()) {
					do {
						res[0][i1] = cr1.getString(cr1.getColumnIndex("probegposhtat_ID"));
						res[1][i1] = ff.datachas(cr1.getString(cr1.getColumnIndex("datachasstart")));
						res[8][i1] = cr1.getString(cr1.getColumnIndex("odometric"));
						res[2][i1] = cr1.getString(cr1.getColumnIndex("odometarstart"));
						if (nl.notNull(res[2][i1])) {
							res[2][i1] = df.formatkmmi(res[2][i1]) + " " + res[8][i1];
						}
						res[3][i1] = cr1.getString(cr1.getColumnIndex("location"));
						res[4][i1] = cr1.getString(cr1.getColumnIndex("shtat"));
						res[5][i1] = cr1.getString(cr1.getColumnIndex("dyrjava"));
						res[6][i1] = cr1.getString(cr1.getColumnIndex("roadhighway"));
						res[7][i1] = cr1.getString(cr1.getColumnIndex("kamion"));
						res[9][i1] = cr1.getString(cr1.getColumnIndex("shofior"));
						res[10][i1] = "";
						if (nl.notNull(res[6][i1])) {
							res[10][i1] = res[6][i1];
						}
					    if (nl.notNull(res[4][i1])) {
					    	if (nl.notNull(res[6][i1])) {
					    	res[10][i1] = res[10][i1] + ", " + res[4][i1];
					    	} else {
					    		res[10][i1] = res[4][i1];
					    	}
					    }
					    if (nl.notNull(res[5][i1])) {
					    	// Same place text as in showDisByStateAll, written with an OR test:
					    	// dyrjava is appended after a comma when shtat or road is present, and
					    	// otherwise stands alone.
					    	if (nl.notNull(res[4][i1])||nl.notNull(res[6][i1])) {
					    	res[10][i1] = res[10][i1] + ", " + res[5][i1];
					    	} else {
					    		res[10][i1] = res[5][i1];
					    	}
					    }
						i1++;
					} while (cr1.moveToNext());
					// Summary only in the first row of column 11, and only when at least one row
					// was read.
					res[11][0] = context.getString(R.string.found) + " "
							+ df.formatkmmi(String.valueOf(i1));
				}
				cr1.close();
			}
		}
		psql.close();
		return res;
	}

    /**
     * Returns a one-element array holding a text summary of distance per shtat and truck, or null
     * when no rows match the filter. Distance comes from pairing each filtered row with the row
     * whose probegposhtat_ID is one lower, within the same kurs, and summing the odometer
     * difference. orderby and orderway are accepted to match the other report signatures.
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

        // c carries the count query and d the pairing query; both are closed in their own blocks
        // before db.close.
        Cursor c = null, d = null;

        ProDb db;
        ff = new TimeDateforms(context);
        df = new LFormat();

        db = new ProDb(context);

        StringBuilder sbb = new StringBuilder();
        int count = 0;
        // Count of filtered rows; it appears in the summary as the number of logs and also gates
        // the pairing query.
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
        if (count > 0) {
            sb = new StringBuilder();
            // t is a row and tt the row whose ID is one lower (t.ID=tt.ID+1). Each pair adds t.odo
            // - tt.odo to the group of tt's shtat (shtat2) and truck. Example: ID 10 at 1000 in
            // shtat A and ID 11 at 1250 in shtat B, same kurs, add 250 to group (A, truck).
            sb.append(" Select sum(t.odo- tt.odo) as izminato, odm.odometric as odom, tt.shtat2 as shtat2 ,kam.regnomer as kamion ");

            sb.append(" from ");
            // Both derived tables apply the same filter, so a pair only forms when both rows pass
            // it; pairing follows the IDs and is not changed by the inner ORDER BY.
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
            sb.append(" ) as t left join ");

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
            // The join condition defines "previous row" by ID alone, so a gap in IDs leaves that
            // row without a partner and its distance is not counted.
            sb.append(" ) as tt on t.ID=tt.ID+1 ");
            sb.append(" left join kamion as kam on tt.kam=kam.kamion_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // Rows whose partner has no odometer value, or whose partner belongs to a different
            // kurs, are dropped, so distance never spans two kurs.
            sb.append(" where tt.odo not null and tt.kurs_ID=t.kurs_ID ");
            // One result row per combination of shtat2 and truck registration; the same shtat on
            // two trucks gives two lines.
            sb.append(" group by shtat2,kamion ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        // i tracks the index of the element just added, so a sum can be formatted
                        // in place once the guard accepts it.
                        suma[0].add(d.getString(d.getColumnIndex("izminato")));
                        if (nl.notNull(suma[0].get(i))) {
                            suma[0].set(i, df.formatkmmi(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("odom")));
                        suma[3].add(d.getString(d.getColumnIndex("shtat2")));
                        suma[2].add(d.getString(d.getColumnIndex("kamion")));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
            // Summary layout: an upper-cased heading, a blank line, "<logs label>: <count>",
            // another heading, then one line per group shaped like "<distance label>[T]: 250 U[A]"
            // for truck T, unit U and shtat A.
            fin = new StringBuilder();
            fin.append(context.getString(R.string.distancebystate).toUpperCase());//DISTANCE BY STATE
            fin.append("\n\n");
            fin.append(context.getString(R.string.distancebystateslogs));//number of logs
            fin.append(": ");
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

            // The whole summary is one string in a one-element array; it is set only when the
            // filtered count was positive.
            res = new String[]{fin.toString()};

        }
        db.close();
        return res;
    }

    /**
     * Returns filtered log rows in ascending start-time order with raw values, no formatting, as
     * res[column][row] over the 13 columns listed in the loop. The IFTA methods rely on slot 1
     * being parseable as yyyy-MM-dd HH:mm:ss and slot 2 being an integer odometer. It returns null
     * when nothing matches.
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
        // The count only gates and sizes the detail query; when it is zero the method returns
        // null, which getDocDataIfta and getDocDataIftaPoMesec check before doing any work.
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
            // Ascending start time is required by the IFTA callers, which take each row minus the
            // one before it as distance travelled.
            sb.append(" ORDER BY DateTime(datachasstart) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Thirteen columns; slots 11 and 12 carry komentar and kurs_ID, which the other
                // listings do not return.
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
                        // Raw timestamp text; no ff formatting here, because callers parse it with
                        // SimpleDateFormat.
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
                        // Same road, shtat, dyrjava joining as in the display listings, giving for
                        // example "R, S, C" or just "C".
                        res[10][i] = "";
                        if (nl.notNull(res[6][i])) {
                            res[10][i] = res[6][i];
                        }

                        if (nl.notNull(res[4][i])) {
                            if (nl.notNull(res[6][i])) {
                                res[10][i] += ", " + res[4][i];
                            } else {
                                res[10][i] = res[4][i];
                            }
                        }

                        if (nl.notNull(res[5][i])) {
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

	/**
	 * Builds fuel and IFTA report data from the gorivo table and the mileage records. Result arrays
	 * are column-major: res[field][row].
	 */
	//Процедура която връща като резултат от избора данни от таблица гориво
	String[][] getDocFuelAllpoShtat(String startdate,String finishdate,int pokakvo,int kursid, int where,int whoid){ 
    	String[][] res=null;
    	ff=new TimeDateforms(context);
    	df=new LFormat();
    	ProDb db = new ProDb(this.context); 
		Cursor c=null;
    	Cursor b=null;
		int broj=0;
		StringBuilder sbb=new StringBuilder();
    	sbb.append("select count(*) as broj from gorivo ");
		// WHERE appears only when at least one condition follows, exactly as in the mileage
		// counts.
		if (nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
			sbb.append(" WHERE ");;
		}
		if (pokakvo==0) {
			if (nl.notNull(startdate)){
				sbb.append(" Date(datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");;
			}
			if (nl.notNull(finishdate)){
				if (nl.notNull(startdate)) sbb.append(" AND ");;
				sbb.append(" Date(datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");;
			}
			if (where==1||where==2) {
				if (whoid>0) {
					if (nl.notNull(startdate)||nl.notNull(finishdate)) sbb.append(" AND ");;
				}
			}

			if (whoid>0){
				if (where==1){
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");;
				} else if (where==2){
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");;
				}
			}
		} else if (pokakvo==1){
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");;
		}
    	sbb.append(";");
    	c=db.selectdb(sbb.toString(), c);
    	if(c!=null){
    		if (c.moveToFirst()){
    			broj=c.getInt(c.getColumnIndex("broj"));}
    		c.close();
    	}
    	// The count sizes the 18 result columns, so the detail query below must keep the same
    	// conditions.
    	if (broj!=0){
    		StringBuilder sb=new StringBuilder();
    		sb.append("Select  ");
			sb.append("gor.gorivo_ID as gorivo_ID,");
    		sb.append("gor.kurs_ID as kurs_ID,");
    		sb.append("gor.datachas as datachas,");
			// Quantity is rounded to 3 decimals in SQL and total is price per unit: suma 300 for
			// kolichestvo 120 gives 2.5.
			sb.append("round(gor.kolichestvo,3) as kolichestvo,");
    		sb.append("gr.grad as grad,");
    		sb.append("sht.shtat as shtat,");
    		sb.append("dy.dyrjava as dyrjava,");
    		sb.append("gor.odometar as odo,");
    		sb.append("gor.komentar as komentar,");
    		sb.append("odo.odometric as odom,");
    		sb.append("gt.gorivotip as tipgorivo,");
			sb.append("obm.obemmetric as obemm,");
			sb.append("round(gor.suma,2) as suma,");
			sb.append("val.valuta as valuta,");
			sb.append("round(gor.suma/gor.kolichestvo,3) as total ");
    		sb.append("FROM gorivo as gor ");
    		sb.append("left join grad as gr using(grad_ID) ");
    		sb.append("left join shtat as sht using(shtat_ID) ");
    		sb.append("left join dyrjava as dy using(dyrjava_ID) ");
    		sb.append("left join kamion as kk using(kamion_ID) ");
    		// Volume unit, distance unit and fuel type all come from the truck's row, so a fill-up
    		// without a truck leaves them null.
    		sb.append("left join obemmetrics as obm on kk.obemmetric_ID=obm.obemmetric_ID ");
    		sb.append("left join odometrics as odo on kk.odometric_ID=odo.odometric_ID ");
			// The currency is reached through the kurs row's valuta_ID, not through the gorivo
			// row.
			sb.append("left join kurs as kur using(kurs_ID) ");
			sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
			sb.append("left join gorivotip as gt on kk.gorivotip_ID=gt.gorivotip_ID ");
			if (nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
				sb.append(" WHERE ");;
			}
			if (pokakvo==0) {
				if (nl.notNull(startdate)){
					sb.append(" Date(gor.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");;
				}
				if (nl.notNull(finishdate)){
					if (nl.notNull(startdate)) sb.append(" AND ");;
					sb.append(" Date(gor.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");;
				}
				if (where==1||where==2) {
					if (whoid>0) {
						if (nl.notNull(startdate)||nl.notNull(finishdate)) sb.append(" AND ");;
					}
				}

				if (whoid>0){
					if (where==1){
						sb.append(" gor.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");;
					} else if (where==2){
						sb.append(" gor.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");;
					}
				}
			} else if (pokakvo==1){
				sb.append(" gor.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");;
			}
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
    		sb.append(";");
    		b=db.selectdb(sb.toString(), b);  
    		if(b!=null){
    			// Column-major, 18 columns by the filtered count; slot 14 is not written and stays
    			// null.
    			res=new String[18][broj];
    			int i=0;
    			if (b.moveToFirst()){
    				do{   
						// Slots 10, 11 and 13 are read first because slots 6, 1 and 5 append them
						// as currency and unit suffixes.
						res[10][i]=b.getString(b.getColumnIndex("valuta"));
						res[11][i]=b.getString(b.getColumnIndex("odom"));
						res[12][i]=b.getString(b.getColumnIndex("tipgorivo"));
						res[13][i]=b.getString(b.getColumnIndex("obemm"));
						res[15][i]=b.getString(b.getColumnIndex("gorivo_ID"));
						res[6][i]=df.formatdigit(b.getString(b.getColumnIndex("suma")))+" "+res[10][i];
						res[0][i]=b.getString(b.getColumnIndex("datachas")); //Дата на зареждане
						res[4][i]=b.getString(b.getColumnIndex("kolichestvo"));
						res[1][i]=df.formatkmmi(b.getString(b.getColumnIndex("odo")))+" "+res[11][i];
						// Price text shaped like "2.5 CUR / L", using the formatted total, the
						// currency and the volume unit.
						res[5][i]=df.formatdigit(b.getString(b.getColumnIndex("total")))+" "+res[10][i]+" / "+res[13][i];;
						// Slot 3 repeats the fuel type from slot 12.
						res[3][i]=res[12][i];
						res[2][i]="";
						res[7][i]=b.getString(b.getColumnIndex("grad"));
						res[8][i]=b.getString(b.getColumnIndex("shtat"));
						res[9][i]=b.getString(b.getColumnIndex("dyrjava"));
						res[16][i]=b.getString(b.getColumnIndex("komentar"));
						res[17][i]=b.getString(b.getColumnIndex("kurs_ID"));
						// Place text joins grad, shtat and dyrjava with ", ", skipping missing
						// parts, the same way the mileage listings join their place fields.
						if (nl.notNull(res[7][i])) {
							res[2][i]=res[7][i];
						}
						if (nl.notNull(res[8][i])){
							if (nl.notNull(res[7][i])) {
								res[2][i]=res[2][i]+", "+res[8][i];
							} else {
								res[2][i]=res[8][i];
							}
						}
						if (nl.notNull(res[9][i])){
							if (nl.notNull(res[7][i])||nl.notNull(res[8][i])) {
								res[2][i]=res[2][i]+", "+res[9][i];
							} else {
								res[2][i]=res[9][i];
							}
						}
						i++;
	    			}
	    			while (b.moveToNext());
	    		}
	    		b.close();   			  					  					
    		}
    	}
    	db.close();
    	return res; //Връщаме резултата  
    }

	//Процедура която връща данните за IFTA отчета - пробег и гориво по щати
	String[] getDocDataIfta(String startdate,String finishdate,int pokakvo,int kursid, int where,int whoid){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date pdthis;
		Date pdnext;
		Date gdthis;
		String[][] probeg=null;
		String[][] row;
		String[][] gorivo=null;
		String[] res;
		int i,j;
		StringBuilder localetoyo=new StringBuilder();
		//Данни за изминат път и за заредено гориво за периода
		probeg=getDocDisByStateAll(startdate,finishdate,pokakvo,kursid, where,whoid);
		if (probeg==null) return new String[]{"","","","","","","","",""};
		gorivo=getDocFuelAllpoShtat(startdate,finishdate,pokakvo,kursid, where,whoid);
		// One odometer difference and one fuel sum per log row; the fuel sum stays 0 when no
		// fill-up attaches.
		int[] ododata=new int[probeg[0].length];
		double[] gorivodata=new double[probeg[0].length];
		// row[field][log], with 9 fields: number, place, odometer, distance since previous, road,
		// date, fuel details, fuel quantities, remark.
		row=new String[9][probeg[0].length];
		for (i=0;i<row[0].length;i++){
			row[0][i]=String.valueOf(i+1);
			// Place text joins location, shtat and dyrjava, so "L", "S" and "C" give "L, S, C".
			if (nl.notNull(probeg[3][i])){
				localetoyo.append(probeg[3][i]);
			}
			if (nl.notNull(probeg[4][i])){
				if (nl.notNull(probeg[3][i])) localetoyo.append(", ");
				localetoyo.append(probeg[4][i]);
			}
			if (nl.notNull(probeg[5][i])){
				if (nl.notNull(probeg[3][i])||nl.notNull(probeg[4][i])) localetoyo.append(", ");
				localetoyo.append(probeg[5][i]);
			}
			row[1][i]=localetoyo.toString();
			// The builder is cleared after every use because it is reused for each text field of
			// every row.
			localetoyo.delete(0, localetoyo.length());
			localetoyo.append(df.formatkmmi(probeg[2][i]));
			localetoyo.append(" ");
			localetoyo.append(probeg[8][i]);
			row[2][i]=localetoyo.toString();
			localetoyo.delete(0, localetoyo.length());
			// Distance is this odometer minus the previous one: readings 1000, 1250, 1600 give 0,
			// 250, 350. The raw odometer must be an integer string or Integer.parseInt throws.
			if (i==0)ododata[0]=0;
			else if (i>0)ododata[i]=Integer.parseInt(probeg[2][i])-Integer.parseInt(probeg[2][i-1]);
			row[3][i]=df.formatkmmi(String.valueOf(ododata[i]));
			row[4][i]=probeg[6][i];
			// Only the date part is shown, through ff.data on the raw timestamp.
			row[5][i]=ff.data(probeg[1][i]);
			if (gorivo!=null){
				if (gorivo[0].length>0){
					for (j=0;j<gorivo[0].length;j++){
						// The fill-up must be in the same dyrjava (slot 9) and the same shtat
						// (slot 8) as the log row before its time is checked.
						if (probeg[5][i].equals(gorivo[9][j])){
							if (probeg[4][i].equals(gorivo[8][j])){
								// Every log except the last uses a half-open window [this start,
								// next start); the last log takes any fill-up at or after its
								// start.
								if (i<probeg[0].length-1) {
									pdthis=null;
									try {
										pdthis = sdf.parse(probeg[1][i]);
									} catch (ParseException ignored) {}
									pdnext=null;
									try {
										pdnext = sdf.parse(probeg[1][i+1]);
									} catch (ParseException ignored) {}
									gdthis=null;
									try {
										gdthis = sdf.parse(gorivo[0][j]);
									} catch (ParseException ignored) {}
									// A timestamp that fails to parse leaves its Date null, and
									// the fill-up is then skipped for this row.
									if (pdthis!=null&&gdthis!=null&&pdnext!=null){
										long probthis=pdthis.getTime();
										long probnext=pdnext.getTime();
										long gorivothis=gdthis.getTime();
										if (gorivothis>=probthis) {
											if (gorivothis<probnext){
												// The kurs must match too, so fuel from another kurs
												// never attaches, even in the same place and time
												// window.
												if (probeg[12][i].equals(gorivo[17][j])){
													// Adds the fill-up's quantity from slot 4 to this
													// log's fuel total, which later feeds res[3].
													gorivodata[i]=gorivodata[i]+Double.parseDouble(gorivo[4][j]);
													localetoyo.delete(0,localetoyo.length());

													// Fuel details are joined with " / "; each entry is
													// "komentar, shtat - quantity unit", and the
													// "komentar, shtat - " prefix appears only when a
													// komentar exists. Two fill-ups of 100 and 50 give
													// "K, S - 100 U / K2, S - 50 U".
													if (nl.notNull(row[6][i])) {
														localetoyo.append(row[6][i]);
														localetoyo.append(" / ");
														if (nl.notNull(gorivo[16][j])){
															localetoyo.append(gorivo[16][j]);
															if (nl.notNull(gorivo[8][j])) {
																localetoyo.append(", ");
																localetoyo.append(gorivo[8][j]);
															}
															localetoyo.append(" - ");
														}
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													} else if (!nl.notNull(row[6][i])){
														if (nl.notNull(gorivo[16][j])){
															localetoyo.append(gorivo[16][j]);
															if (nl.notNull(gorivo[8][j])) {
																localetoyo.append(", ");
																localetoyo.append(gorivo[8][j]);
															}
															localetoyo.append(" - ");
														}
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													}
													row[6][i] = localetoyo.toString();
													localetoyo.delete(0, localetoyo.length());
													// Quantities only, joined the same way: "100 U / 50
													// U".
													if (nl.notNull(row[7][i])) {
														localetoyo.append(row[7][i]);
														localetoyo.append(" / ");
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													} else if (!nl.notNull(row[7][i])){
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													}
													row[7][i] = localetoyo.toString();
													localetoyo.delete(0, localetoyo.length());
												}
											}
										}
									}
								} else if (i==probeg[0].length-1) {
									pdthis=null;
									try {
										pdthis = sdf.parse(probeg[1][i]);
									} catch (ParseException ignored) {}
									gdthis=null;
									try {
										gdthis = sdf.parse(gorivo[0][j]);
									} catch (ParseException ignored) {}
									if (pdthis!=null&&gdthis!=null){
										long probthis=pdthis.getTime();
										long gorivothis=gdthis.getTime();
										if (gorivothis>=probthis) {
											if (probeg[12][i].equals(gorivo[17][j])){
												gorivodata[i] = gorivodata[i] + Double.parseDouble(gorivo[4][j]);
												localetoyo.delete(0, localetoyo.length());
												if (nl.notNull(row[6][i])) {
													localetoyo.append(row[6][i]);
													localetoyo.append(" / ");
													if (nl.notNull(gorivo[16][j])) {
														localetoyo.append(gorivo[16][j]);
														if (nl.notNull(gorivo[8][j])) {
															localetoyo.append(", ");
															localetoyo.append(gorivo[8][j]);
														}
														localetoyo.append(" - ");
													}
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												} else if (!nl.notNull(row[6][i])) {
													if (nl.notNull(gorivo[16][j])) {
														localetoyo.append(gorivo[16][j]);
														if (nl.notNull(gorivo[8][j])) {
															localetoyo.append(", ");
															localetoyo.append(gorivo[8][j]);
														}
														localetoyo.append(" - ");
													}
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												}
												row[6][i] = localetoyo.toString();
												localetoyo.delete(0, localetoyo.length());
												if (nl.notNull(row[7][i])) {
													localetoyo.append(row[7][i]);
													localetoyo.append(" / ");
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												} else if (!nl.notNull(row[7][i])) {
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												}
												row[7][i] = localetoyo.toString();
												localetoyo.delete(0, localetoyo.length());
											}
										}
									}
								}
							}
						}
					}
				}	
			}
			// Remark for the row, or "" so the remarks loop can test it safely.
			if (nl.notNull(probeg[11][i])){
				row[8][i]=probeg[11][i];
			} else row[8][i]="";
		}
		// Distinct shtat values in first-seen order, each with a distance total starting at 0;
		// state and statedata stay index-aligned.
		ArrayList<String> state=new ArrayList<>();
		ArrayList<Integer> statedata=new ArrayList<>();
		for (i=0;i<probeg[0].length;i++){
			boolean addstate=true;
			for (j=0;j<state.size();j++){
				if (state.get(j).equals(probeg[4][i])) {
					addstate = false;
					break;
				}
			}
			if (addstate){
				state.add(probeg[4][i]);
				statedata.add(0);
			}
		}
		int statei=0;
		int localsize;
		int localsizenext;
		int result;
		int statesi=state.size();
		// Distance is credited to the shtat being entered. When shtat changes between rows i-1 and
		// i within one kurs, odo[i] - odo[statei] goes to row i's shtat and statei moves to i.
		// Example: A 1000, A 1200, B 1500 gives B 500.
		for (i=0;i<probeg[0].length;i++){
			if (i>0){
				if (!probeg[4][i].equals(probeg[4][i-1])&&probeg[12][i].equals(probeg[12][i-1])) {
					for (j=0;j<statesi;j++){
						if (probeg[4][i].equals(state.get(j))) {
							localsize = Integer.parseInt(probeg[2][i]);
							localsizenext = Integer.parseInt(probeg[2][statei]);
							result = localsize - localsizenext;
							if (statedata.get(j) == null) {
								statedata.set(j, result);
							} else if (statedata.get(j) != null) {
								statedata.set(j, (statedata.get(j) + result));
							}
						}
					}
					statei=i;
				} else if (statei==0&&i==probeg[0].length-1&&probeg[12][statei].equals(probeg[12][i])){
					for (j=0;j<statesi;j++){
						if (probeg[4][i].equals(state.get(j))) {
							localsize = Integer.parseInt(probeg[2][i]);
							localsizenext = Integer.parseInt(probeg[2][statei]);
							result = localsize - localsizenext;
							if (statedata.get(j) == null) {
								statedata.set(j, result);
							} else if (statedata.get(j) != null) {
								statedata.set(j, (statedata.get(j) + result));
							}
						}
					}
					statei=i;
				}
			}
		}
			// One HTML table row per log, with seven cells: number and place, odometer, distance,
			// road, date, fuel details and fuel quantities; the fuel cells stay empty when nothing
			// attached.
			StringBuilder sb=new StringBuilder();
			for (i=0;i<row[0].length;i++){
				sb.append("            <tr>");
				sb.append("         <td id=\"carname2\" class=\"center\"><div class=\"datadivleft\">");
				sb.append(row[0][i]);//порядков  номер
				sb.append(". ");;
				sb.append(row[1][i]);//местоположение
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[2][i]);//одометрично състояние
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[3][i]);//изминат път
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[4][i]);
				sb.append("</div></td>");
				sb.append("              <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[5][i]);//дата
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				if (nl.notNull(row[6][i])){
					sb.append(row[6][i]);//покупка гориво с местоположение
				}
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				if (nl.notNull(row[7][i])){
					sb.append(row[7][i]);//покупка гориво количество
				}
				sb.append("</div></td>    ");
				sb.append("              </tr>");
			}
			// Remarks become "1. K / 3. K3", each prefixed with its row number, joined with " / ".
			StringBuilder rems=new StringBuilder();
			for (i=0;i<probeg[0].length;i++){
				if (nl.notNull(row[8][i])){
					if (rems.length()>0&&i>0){
						rems.append(" / ");
					}
					rems.append(row[0][i]);
					rems.append(". ");
					rems.append(row[8][i]);
				}
			}
		    // Per-shtat text shaped like "A - 300 / B - 500 / ", with a trailing separator after
		    // every entry.
		    StringBuilder sbstate=new StringBuilder();
			for (i=0;i<statesi;i++){
				sbstate.append(state.get(i));
				sbstate.append(" - ");
				sbstate.append(statedata.get(i));
				sbstate.append(" / ");
			}
		res = new String[9];
		res[0]=rems.toString();//забележка
		res[1]=sb.toString();// информация за пробег и гориво по записи
		// Last and first odometer text come from row[2], already formatted with the unit.
		res[2]=row[2][row[2].length-1];//последно одометрично състояние
		// Total fuel is the sum of the per-log quantities that attached to some log, not every
		// fill-up in gorivo.
		double totalfuel=0;
		for (i=0;i<gorivodata.length;i++){
			totalfuel=totalfuel+gorivodata[i];
		}
		res[3]=df.formatdigit(String.valueOf(totalfuel));//общо заредено гориво
		res[4]=row[2][0];//първо одометрично състояние
		// The differences in ododata telescope, so totalodo below equals this last-minus-first
		// value; res[5], res[6] and res[7] carry the same number.
		int distancetotal=Integer.parseInt(probeg[2][probeg[2].length-1])-Integer.parseInt(probeg[2][0]);
		res[5]=df.formatkmmi(String.valueOf(distancetotal));//изминат път между първо и последно одометрично състояние
		int totalodo=0;
		for (i=0;i<ododata.length;i++){
			totalodo=totalodo+ododata[i];
		}
		res[6]=df.formatkmmi(String.valueOf(totalodo));//изминат общо път
		res[7]=df.formatkmmi(String.valueOf(totalodo));
		res[8]=sbstate.toString(); //информация за изминат път в щата поотделно
		return res;
	}

	/**
	 * Builds two HTML row strings: [0] distance and fuel per shtat over the whole period, [1]
	 * distance and fuel per shtat per month. It returns two empty strings when no log matches.
	 * Monthly distance comes from snapshots of the running per-shtat totals taken whenever a
	 * counted shtat change crosses a month or year boundary; fuel is summed per shtat the same way
	 * from gorivo.
	 */
	String[] getDocDataIftaPoMesec(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String[][] probeg = getDocDisByStateAll(startdate, finishdate, pokakvo, kursid, where, whoid);
		if (probeg == null) return new String[]{"", ""};

		String[][] gorivo = getDocFuelAllpoShtat(startdate, finishdate, pokakvo, kursid, where, whoid);

		ArrayList<String> state = new ArrayList<String>();
		ArrayList<Integer> statedata = new ArrayList<Integer>();

		// kilomètres par etat
		for (int i = 0; i < probeg[0].length; i++) {
			boolean addstate = true;
			for (int j = 0; j < state.size(); j++) {
				if (state.get(j).equals(probeg[4][i])) {
					addstate = false;
					break;
				}
			}
			if (addstate == true) {
				state.add(probeg[4][i]);
				statedata.add(0);
			}
		}
		// Same per-shtat crediting as getDocDataIfta: on a shtat change within one kurs, the
		// entered shtat gets odo[i] - odo[base], and base moves to i.
		int base = 0;
		int statesi = state.size();
		for (int i = 0; i < probeg[0].length; i++) {
			if (i > 0) {
				if (!probeg[4][i].equals(probeg[4][i - 1]) && probeg[12][i].equals(probeg[12][i - 1])) {

					for (int j = 0; j < statesi; j++) {

						if (probeg[4][i].equals(state.get(j))) {
							int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
							if (statedata.get(j) == null) {
								statedata.set(j, result);
							} else if (statedata.get(j) != null) {
								statedata.set(j, (statedata.get(j) + result));
							}
						}

					}
					base = i;

				} else if (base == 0 && i == probeg[0].length - 1) {
					if (probeg[12][0].equals(probeg[12][i])) {
						for (int j = 0; j < statesi; j++) {

							if (probeg[4][i].equals(state.get(j))) {
								int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
								if (statedata.get(j) == null) {
									statedata.set(j, result);
								} else if (statedata.get(j) != null) {
									statedata.set(j, (statedata.get(j) + result));
								}
							}

						}
						base = i;
					}
				}
			}
		}

		// Second pass with the same crediting, which also records monthly snapshots. Each snapshot
		// is a block of statesi2 entries, one per shtat in state2 order, in Mstatedate, Mstate and
		// Mstatedata.
		ArrayList<String> state2 = new ArrayList<String>();
		ArrayList<Integer> statedata2 = new ArrayList<Integer>();
		ArrayList<String> Mstatedate = new ArrayList<String>();
		ArrayList<String> Mstate = new ArrayList<String>();
		ArrayList<Integer> Mstatedata = new ArrayList<Integer>();
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();

		for (int i = 0; i < probeg[0].length; i++) {
			boolean addstate2 = true;
			for (int j = 0; j < state2.size(); j++) {
				if (state2.get(j).equals(probeg[4][i])) {
					addstate2 = false;
					break;
				}
			}
			if (addstate2 == true) {
				state2.add(probeg[4][i]);
				statedata2.add(0);
			}
		}
		int base2 = 0;
		int statesi2 = state2.size();

		for (int i = 0; i < probeg[0].length; i++) {
			if (i > 0) {

				Date date1;
				Date date2;
				// Snapshots are taken only on counted shtat changes, so a month boundary with no
				// shtat change produces no block.
				if (!probeg[4][i].equals(probeg[4][i - 1]) && probeg[12][i].equals(probeg[12][i - 1])) {

					for (int j = 0; j < statesi2; j++) {
						if (probeg[4][i].equals(state2.get(j))) {
							try {

								date1 = sdf.parse(probeg[1][i]);
								date2 = sdf.parse(probeg[1][i - 1]);

								cal1.setTime(date1);
								cal2.setTime(date2);

							} catch (ParseException e) {
								date1 = null;
								date2 = null;
							}
							if (date1 != null && date2 != null) {
								// Same year with a different month, or a different year, marks a
								// boundary between rows i-1 and i. The block is dated with row i-1
								// and holds the totals before this change is added.
								if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
									if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
										if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {

											for (int k = 0; k < statesi2; k++) {
												Mstatedate.add(probeg[1][i - 1]);
												Mstate.add(state2.get(k));
												Mstatedata.add(statedata2.get(k));
											}
										}
									}
								} else if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
									for (int k = 0; k < statesi2; k++) {
										Mstatedate.add(probeg[1][i - 1]);
										Mstate.add(state2.get(k));
										Mstatedata.add(statedata2.get(k));
									}
								}
							}

							// The credit is added after the snapshot, so a block dated month M
							// holds the running totals up to the last change inside M.
							int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);

							if (statedata2.get(j) == null) {
								statedata2.set(j, result);
							} else if (statedata2.get(j) != null) {
								statedata2.set(j, (statedata2.get(j) + result));
							}
							// When the change happens on the last row, a final block dated with
							// that row records the totals after the update.
							if (i == probeg[0].length - 1) {
								for (int k = 0; k < statesi2; k++) {
									Mstatedate.add(probeg[1][i]);
									Mstate.add(state2.get(k));
									Mstatedata.add(statedata2.get(k));
								}
							}
						}
					}
					base2 = i;

				} else if (base2 == 0 && i == probeg[0].length - 1) {
					if (probeg[12][0].equals(probeg[12][i])) {

						for (int j = 0; j < statesi2; j++) {
							if (probeg[4][i].equals(state2.get(j))) {
								try {
									date1 = sdf.parse(probeg[1][i]);
									date2 = sdf.parse(probeg[1][i - 1]);
									cal1.setTime(date1);
									cal2.setTime(date2);

								} catch (ParseException e) {
									date1 = null;
									date2 = null;
								}
								if (date1 != null && date2 != null) {
									if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
										if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
											if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
												for (int k = 0; k < statesi2; k++) {
													Mstatedate.add(probeg[1][i - 1]);
													Mstate.add(state2.get(k));
													Mstatedata.add(statedata2.get(k));
												}
											}
										}
									} else if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
										for (int k = 0; k < statesi2; k++) {
											Mstatedate.add(probeg[1][i - 1]);
											Mstate.add(state2.get(k));
											Mstatedata.add(statedata2.get(k));
										}
									}
								}
								int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);
								if (statedata2.get(j) == null) {
									statedata2.set(j, result);
								} else if (statedata2.get(j) != null) {
									statedata2.set(j, (statedata2.get(j) + result));
								}
								if (i == probeg[0].length - 1) {
									for (int k = 0; k < statesi2; k++) {
										Mstatedate.add(probeg[1][i]);
										Mstate.add(state2.get(k));
										Mstatedata.add(statedata2.get(k));
									}
								}
							}
						}
						base2 = i;
					}
				}
			}
		}

		// Dates become month-and-year text through ff.mesecgodina. At the start of each block
		// whose text differs from the previous entry, each shtat's value has the previous block's
		// value subtracted. With shtat A and B, cumulative blocks M1 (A 0, B 500) and M2 (A 300, B
		// 500) become M2 (A 300, B 0).
		int sizelist = Mstatedata.size();
		ArrayList<String> Mstatedatastr = new ArrayList<String>();
		for (int i = 0; i < sizelist; i++) {
			Mstatedate.set(i, ff.mesecgodina(Mstatedate.get(i)));
			if (i > 0) {
				if (!Mstatedate.get(i).equals(Mstatedate.get(i - 1))) {
					// turn cumulative totals into per-month values by subtracting the previous month's block
					int n = i;
					// p walks the previous block and n the current one in parallel; matching by
					// Mstate keeps each subtraction on the same shtat.
					for (int p = i - statesi2; p < i; p++) {
						if (n < i + statesi2) {
							if (Mstate.get(n).equals(Mstate.get(p))) {
								Mstatedata.set(n, Mstatedata.get(n) - Mstatedata.get(p));
							}
							n++;
						}
					}
				}
			}
			Mstatedatastr.add(i, df.formatkmmi(String.valueOf(Mstatedata.get(i))));

		}

		// Distinct kurs ids of the logs; only fill-ups from these kurs count toward fuel.
		ArrayList<String> kursids = new ArrayList<String>();
		for (int i = 0; i < probeg[0].length; i++) {
			boolean addkursid = true;
			for (int j = 0; j < kursids.size(); j++) {
				if (kursids.get(j).equals(probeg[12][i])) {
					addkursid = false;
					break;
				}
			}
			if (addkursid) {
				kursids.add(probeg[12][i]);
			}
		}

		// fuel part
		ArrayList<String> gorivostate = new ArrayList<String>();
		ArrayList<Double> gorivoobem = new ArrayList<Double>();
		ArrayList<String> Mgorivodate = new ArrayList<String>();
		ArrayList<String> Mgorivostate = new ArrayList<String>();
		ArrayList<Double> Mgorivoobem = new ArrayList<Double>();
		ArrayList<String> Mgorivoobemstr = new ArrayList<String>();
		// gorivostate copies state2, so fuel totals share the distance tables' shtat order and
		// index.
		for (int i = 0; i < statesi2; i++) {
			gorivostate.add(state2.get(i));
			gorivoobem.add(0.0);
		}
		Date gdate1 = new Date();
		Date gdate2 = new Date();
		Calendar gcal1 = Calendar.getInstance();
		Calendar gcal2 = Calendar.getInstance();

		int idssize = kursids.size();
		// Walks fill-ups in ascending time. For each one in a known kurs and a known shtat, it
		// snapshots all fuel totals when the month or year differs from the previous fill-up, adds
		// its quantity, and adds a final block on the last fill-up.
		if (gorivo != null && gorivo[0].length > 0) {
			for (int i = 0; i < gorivo[0].length; i++) {
				for (int j = 0; j < idssize; j++) {
					if (gorivo[17][i].equals(kursids.get(j))) {

						for (int s = 0; s < statesi2; s++) {

							// A fill-up with no shtat text is ignored for fuel totals.
							if (nl.notNull(gorivo[8][i]) && gorivo[8][i].equals(gorivostate.get(s))) {

								// The boundary test compares with fill-up i-1 whatever its kurs or
								// shtat, and the block is dated with that fill-up's time.
								if (i > 0) {

									try {

										gdate1 = sdf.parse(gorivo[0][i]);
										gdate2 = sdf.parse(gorivo[0][i - 1]);

										gcal1.setTime(gdate1);
										gcal2.setTime(gdate2);

									} catch (ParseException e) {
										gdate1 = null;
										gdate2 = null;
									}
									if (gdate1 != null && gdate2 != null) {
										if (gcal1.get(Calendar.YEAR) == gcal2.get(Calendar.YEAR)) {
											if (gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)) {
												if (gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)) {
													for (int ss = 0; ss < statesi2; ss++) {
														Mgorivodate.add(gorivo[0][i - 1]);
														Mgorivoobem.add(gorivoobem.get(ss));
														Mgorivostate.add(gorivostate.get(ss));
													}
												}
											}
										} else if (gcal1.get(Calendar.YEAR) != gcal2.get(Calendar.YEAR)) {
											for (int ss = 0; ss < statesi2; ss++) {
												Mgorivodate.add(gorivo[0][i - 1]);
												Mgorivoobem.add(gorivoobem.get(ss));
												Mgorivostate.add(gorivostate.get(ss));
											}
										}
									}
								}
								if (gorivoobem.get(s) != null) {
									gorivoobem.set(s, gorivoobem.get(s) + Double.parseDouble(gorivo[4][i]));
								} else {
									gorivoobem.set(s, Double.parseDouble(gorivo[4][i]));
								}
								// The closing block is written only when the last fill-up itself
								// passes the kurs and shtat tests.
								if (i == gorivo[0].length - 1) {
									for (int ss = 0; ss < statesi2; ss++) {
										Mgorivodate.add(gorivo[0][i]);
										Mgorivoobem.add(gorivoobem.get(ss));
										Mgorivostate.add(gorivostate.get(ss));
									}
								}
							}
						}
					}
				}

			}

		}

		// Dates become month-and-year text through ff.mesecgodina so they can be matched against
		// Mstatedate, and quantities are formatted into a parallel string list.
		int formatr = Mgorivodate.size();
		for (int i = 0; i < formatr; i++) {
			if (nl.notNull(Mgorivodate.get(i))) {
				Mgorivodate.set(i, ff.mesecgodina(Mgorivodate.get(i)));
			}
			if (Mgorivoobem.get(i) != null) {
				Mgorivoobemstr.add(df.formatdigit(String.valueOf(Mgorivoobem.get(i))));
			}
		}

		StringBuilder sb = new StringBuilder();

		// Table 1 row: number, shtat, distance with the distance unit of the first log, and fuel
		// with the volume unit of the first fill-up; the fuel cell stays empty when gorivo is null
		// or no shtat matches.
		for (int i = 0; i < statesi; i++) {

			sb.append("<tr>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			sb.append(i + 1);
			sb.append("</span>");
			sb.append("</td>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			sb.append(state.get(i));
			sb.append("</span>");
			sb.append("</td>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			sb.append(df.formatkmmi(String.valueOf(statedata.get(i))));
			sb.append(" ");
			sb.append(probeg[8][0]);
			sb.append("</span>");
			sb.append("</td>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			if (gorivo != null) {
				if (gorivo[0].length > 0) {
					// statesi equals statesi2 because both lists are built by the same first-seen
					// loop over probeg, so indexing gorivostate up to statesi stays in range.
					for (int j = 0; j < statesi; j++) {
						if (gorivostate.get(j).equals(state.get(i))) {
							sb.append(df.formatdigit(String.valueOf(gorivoobem.get(j))));
							sb.append(" ");
							sb.append(gorivo[13][0]);

						}
					}
				}
			}
			sb.append("</span>");
			sb.append("</td>");

			sb.append("</tr>");
		}

		int gorivosize = Mgorivodate.size();
		StringBuilder sb2 = new StringBuilder();
		int rows = Mstatedate.size();

		// Table 2 row per snapshot entry: number, month text, shtat, monthly distance and unit.
		// The fuel cell gets every fuel snapshot with the same shtat and month text, appended back
		// to back.
		for (int i = 0; i < rows; i++) {

			sb2.append("<tr>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(i + 1);
			sb2.append("</span>");
			sb2.append("</td>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(Mstatedate.get(i));
			sb2.append("</span>");
			sb2.append("</td>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(Mstate.get(i));
			sb2.append("</span>");
			sb2.append("</td>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(Mstatedatastr.get(i));
			sb2.append(" ");
			sb2.append(probeg[8][0]);
			sb2.append("</span>");
			sb2.append("</td>");

			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			if (gorivo != null) {
				if (gorivo[0].length > 0) {
					for (int j = 0; j < gorivosize; j++) {
						if (Mgorivostate.get(j).equals(Mstate.get(i))) {
							if (Mgorivodate.get(j).equals(Mstatedate.get(i))) {
								sb2.append(Mgorivoobemstr.get(j));
								sb2.append(" ");
								sb2.append(gorivo[13][0]);
							}
						}
					}
				}
			}
			sb2.append("</span>");
			sb2.append("</td>");

			sb2.append("</tr>");
		}

		String[] res = new String[2];
		res[0] = sb.toString();
		res[1] = sb2.toString();
		return res;
	}

    /**
     * Builds IFTA-style distance and fuel tables per state from the probeg and gorivo arrays. Both
     * arrays are indexed as [column][row].
     */
    // Builds two tables: [0] total distance and fuel per state, [1] distance and fuel per state and month.
    // probeg columns used: 1 - date, 2 - odometr, 4 - state, 8 - distance unit, 12 - kurs
    String [][][] getDocDataIftaPoMesecXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String[][] probeg = getDocDisByStateAll(startdate, finishdate, pokakvo, kursid, where, whoid);
        String[][] gorivo = getDocFuelAllpoShtat(startdate, finishdate, pokakvo, kursid, where, whoid);
        ArrayList<String> state = new ArrayList<>();
        ArrayList<Integer> statedata = new ArrayList<>();
        boolean addstate;
        int sizeProbeg = 0;
        if (probeg != null) {
            sizeProbeg = probeg[0].length;
        }

        int i, j,s,k;
        for (i = 0; i < sizeProbeg; i++) {
            addstate = true;
            for (j = 0; j < state.size(); j++) {
                // Distinct shtat values in first-seen order, each starting at distance 0.
                if (state.get(j).equals(probeg[4][i])) { addstate = false; break;  }
            }
            if (addstate) { state.add(probeg[4][i]); statedata.add(0);  }
        }
        int base = 0, result, statesi = state.size();

        for (i = 0; i < sizeProbeg; i++) {
            if (i > 0) {
                // On a shtat change within one kurs, the entered shtat gets odo[i] - odo[base];
                // for example A 1000 then B 1400 gives B 400.
                if (!probeg[4][i].equals(probeg[4][i-1])&&probeg[12][i].equals(probeg[12][i-1])){
                    for (j = 0; j < statesi; j++) {
                        if (probeg[4][i].equals(state.get(j))) {
                            result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
                            if (statedata.get(j) == null) {
                                statedata.set(j, result);
                            } else if (statedata.get(j) != null) {
                                statedata.set(j, statedata.get(j) + result);
                            }
                        }
                    }
                    base = i;
                }else if(base == 0&&i == probeg[0].length-1&&probeg[12][0].equals(probeg[12][i])){
                    for (j = 0; j < statesi; j++) {
                        if (probeg[4][i].equals(state.get(j))) {
                            result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
                            if (statedata.get(j) == null) {
                                statedata.set(j, result);
                            } else if (statedata.get(j) != null) {
                                statedata.set(j, statedata.get(j) + result);
                            }
                        }
                    }
                    base = i;
                } }
        }

        ArrayList<String> state2 = new ArrayList<>();
        ArrayList<Integer> statedata2 = new ArrayList<>();
        ArrayList<String> Mstatedate = new ArrayList<>();
        ArrayList<String> Mstate = new ArrayList<>();
        ArrayList<Integer> Mstatedata = new ArrayList<>();
        Date date1,date2;
        Calendar cal1 = Calendar.getInstance(),cal2 = Calendar.getInstance();

        for (i = 0; i < sizeProbeg; i++) {
            addstate = true;
            for (j = 0; j < state2.size(); j++) {
                if (state2.get(j).equals(probeg[4][i])) { addstate = false; break;  }
            }
            if (addstate) { state2.add(probeg[4][i]); statedata2.add(0);  }
        }
        int base2 = 0, result2, statesi2 = state2.size();
        for (i = 0; i < sizeProbeg; i++) {
            if (i > 0) {
                // Second crediting pass that snapshots every shtat total, dated with row i-1, when
                // rows i-1 and i lie in different months or years.
                if (!probeg[4][i].equals(probeg[4][i-1])&&probeg[12][i].equals(probeg[12][i-1])){
                    for (j = 0; j < statesi2; j++) {
                        if (probeg[4][i].equals(state2.get(j))) {

                            try {
                                date1 = simpleDateFormat.parse(probeg[1][i]);
                                date2 = simpleDateFormat.parse(probeg[1][i-1]);
                                cal1.setTime(date1);
                                cal2.setTime(date2);
                            } catch (ParseException e) {
                                date1 = null;
                                date2 = null;
                            }
                            if(date1 != null && date2 != null){
                                if(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)){
                                    if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
                                        if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)){
                                            for (k = 0; k < statesi2; k++) {
                                                Mstatedate.add(probeg[1][i-1]);
                                                Mstate.add(state2.get(k));
                                                Mstatedata.add(statedata2.get(k));
                                            } }
                                    } }else if(cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)){
                                    for (k = 0; k < statesi2; k++) {
                                        Mstatedate.add(probeg[1][i-1]);
                                        Mstate.add(state2.get(k));
                                        Mstatedata.add(statedata2.get(k));
                                    } } }

                            // The credit follows the snapshot, so the block holds the totals
                            // before this change.
                            result2 = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);
                            if (statedata2.get(j) == null) {
                                statedata2.set(j, result2);
                            } else if (statedata2.get(j) != null) {
                                statedata2.set(j, statedata2.get(j) + result2);
                            }
                        // A change on the last row closes the series with a block dated with that
                        // row.
                        if(i == (probeg[0].length-1)){
                            for (k = 0; k < statesi2; k++) {
                                Mstatedate.add(probeg[1][i]);
                                Mstate.add(state2.get(k));
                                Mstatedata.add(statedata2.get(k));
                            } } } }
                    base2 = i;
                }else if(base2 == 0&&i == probeg[0].length-1&&probeg[12][0].equals(probeg[12][i])){
                    for (j = 0; j < statesi2; j++) {
                        if (probeg[4][i].equals(state2.get(j))) {

                            try {
                                date1 = simpleDateFormat.parse(probeg[1][i]);
                                date2 = simpleDateFormat.parse(probeg[1][i-1]);
                                cal1.setTime(date1);
                                cal2.setTime(date2);
                            } catch (ParseException e) {
                                date1 = null;
                                date2 = null;
                            }
                            if(date1 != null && date2 != null){
                                if(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)){
                                    if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
                                        if(cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)){
                                            for (k = 0; k < statesi2; k++) {
                                                Mstatedate.add(probeg[1][i-1]);
                                                Mstate.add(state2.get(k));
                                                Mstatedata.add(statedata2.get(k));
                                            } } } }else if(cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)){
                                for (k = 0; k < statesi2; k++) {
                                    Mstatedate.add(probeg[1][i-1]);
                                    Mstate.add(state2.get(k));
                                    Mstatedata.add(statedata2.get(k));
                                } } }

                            result2 = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);
                            if (statedata2.get(j) == null) {
                                statedata2.set(j, result2);
                            } else if (statedata2.get(j) != null) {
                                statedata2.set(j, statedata2.get(j) + result2);
                            }
                            if(i == (probeg[0].length-1)){
                                for (k = 0; k < statesi2; k++) {
                                    Mstatedate.add(probeg[1][i]);
                                    Mstate.add(state2.get(k));
                                    Mstatedata.add(statedata2.get(k));
                                } } } }
                    base2 = i;
                } }
        }

        final int sizelist = Mstatedata.size();
        ArrayList<String> Mstatedatastr = new ArrayList<>();
        for (i = 0; i < sizelist; i++) {
            // Month text replaces the raw date before comparison; a new month block has the
            // previous block subtracted shtat by shtat, turning running totals into per-month
            // values.
            Mstatedate.set(i,ff.mesecgodina(Mstatedate.get(i)));
            // cumulative values: subtract the previous month's block to get this month's distance
            if(i>0){ if(!Mstatedate.get(i).equals(Mstatedate.get(i-1))){
                int n = i;
                for(int p = i-statesi2; p < i; p++){
                    // The break stops once a full block of statesi2 entries has been adjusted.
                    if(n < i+statesi2){
                        if(Mstate.get(n).equals(Mstate.get(p))){
                            Mstatedata.set(n, Mstatedata.get(n)-Mstatedata.get(p));
                        }
                        n++;
                    }else{
                        break;
                    }
                } } }
            Mstatedatastr.add(i,df.formatkmmi(String.valueOf(Mstatedata.get(i))));

        }
        boolean addkursid;
        ArrayList<String> kursids = new ArrayList<>();
        // Distinct kurs ids of the logs; fill-ups from other kurs are ignored below.
        for (i = 0; i < sizeProbeg; i++) {
            addkursid = true;
            for (j = 0; j < kursids.size(); j++) {
                if (kursids.get(j).equals(probeg[12][i])) { addkursid = false; break;  }   }
            if (addkursid) { kursids.add(probeg[12][i]);  }   }

        //gorivo17 [ 0 - date realdate, 1 - course, 2 - course_date, 3 - reason, 4 - vol, 5 - summa, 6 - currency,
        //7 - odometr, 8 - country, 9 - countrymsm, 10 - countryid, 11 - mr, 12 - idd, 13 - dv, 14 - number,
        //15 - who, 16 - docret, 17 - kursid, 18 - isebro];
        ArrayList<String> gorivostate = new ArrayList<>();
        ArrayList<Double> gorivoobem = new ArrayList<>();
        ArrayList<String> Mgorivodate = new ArrayList<>();
        ArrayList<String> Mgorivostate = new ArrayList<>();
        ArrayList<Double> Mgorivoobem = new ArrayList<>();
        ArrayList<String> Mgorivoobemstr = new ArrayList<>();
        for (i = 0; i < statesi2; i++) {
            gorivostate.add(state2.get(i));
            gorivoobem.add(0.0);
        }

        Date gdate1,gdate2;
        Calendar gcal1 = Calendar.getInstance(),gcal2 = Calendar.getInstance();
        int idssize = kursids.size();
        // Fill-up slots used here: 0 raw timestamp, 4 quantity, 8 shtat, 13 volume unit, 17
        // kurs_ID, as returned by getDocFuelAllpoShtat.
        if (gorivo != null && gorivo[0].length > 0) {
            for (i = 0; i < gorivo[0].length; i++) {
                for(j = 0; j < idssize; j++){
                    if(gorivo[17][i].equals(kursids.get(j))){
                        for (s = 0; s < statesi2; s++) {
                            if (nl.notNull(gorivo[8][i])){
                                if(gorivo[8][i].equals(state2.get(s))){

                                    // The month or year test compares with the previous fill-up in
                                    // time order; on a change all current fuel totals are stored,
                                    // dated with that previous fill-up.
                                    if(i>0){

                                        try {
                                            gdate1 = simpleDateFormat.parse(gorivo[0][i]);
                                            gdate2 = simpleDateFormat.parse(gorivo[0][i-1]);
                                            gcal1.setTime(gdate1);
                                            gcal2.setTime(gdate2);
                                        } catch (ParseException e) {
                                            gdate1 = null;
                                            gdate2 = null;
                                        }
                                        if(gdate1 !=null && gdate2 !=null){
                                            if(gcal1.get(Calendar.YEAR) == gcal2.get(Calendar.YEAR)){
                                                if(gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)) {
                                                    if(gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)){
                                                        for (k = 0; k < statesi2; k++) {
                                                            Mgorivodate.add(gorivo[0][i-1]);
                                                            Mgorivoobem.add(gorivoobem.get(k));
                                                            Mgorivostate.add(gorivostate.get(k));
                                                        } } }
                                            }else if(gcal1.get(Calendar.YEAR) != gcal2.get(Calendar.YEAR)){
                                                for (k = 0; k < statesi2; k++) {
                                                    Mgorivodate.add(gorivo[0][i-1]);
                                                    Mgorivoobem.add(gorivoobem.get(k));
                                                    Mgorivostate.add(gorivostate.get(k));
                                                } } } }

                                    // The quantity is parsed with Double.parseDouble, so the
                                    // rounded text from getDocFuelAllpoShtat must be numeric.
                                    if(gorivoobem.get(s) != null){
                                        gorivoobem.set(s,gorivoobem.get(s)+Double.parseDouble(gorivo[4][i]) );
                                    }else{
                                        gorivoobem.set(s,Double.parseDouble(gorivo[4][i]));
                                    }

                                    // The final block is written only when the last fill-up passes
                                    // the kurs and shtat tests.
                                    if(i == (gorivo[0].length-1)){
                                        for (k = 0; k < statesi2; k++) {
                                            Mgorivodate.add(gorivo[0][i]);
                                            Mgorivoobem.add(gorivoobem.get(k));
                                            Mgorivostate.add(gorivostate.get(k));
                                        } } } } } } }
            }
        }

        // Dates become month text to match Mstatedate, and quantities are formatted in a parallel
        // list.
        int formatr = Mgorivodate.size();
        for (i = 0; i < formatr; i++) {
            if(nl.notNull(Mgorivodate.get(i))){
                Mgorivodate.set(i,ff.mesecgodina(Mgorivodate.get(i))); }
            if(Mgorivoobem.get(i) != null){
                Mgorivoobemstr.add(df.formatdigit(String.valueOf(Mgorivoobem.get(i)))); } }

        StringBuilder sbz;

        String[][] part0, part1;
        String[][][] res = new String[2][][];
        // One row per shtat, in the same order as state and statedata.
        part0 = new String[statesi][5];
        for (i = 0; i < statesi; i++) {
            part0[i][0] = ""+(i+1);
            part0[i][1] = state.get(i);
            // The distance unit comes from the first log row and is applied to every shtat.
            part0[i][2] = df.formatkmmi(String.valueOf(statedata.get(i)))+" "+probeg[8][0];

            part0[i][3] = "";

            sbz = new StringBuilder();
            if (gorivo != null && gorivo[0].length > 0) {
            for (j = 0; j < statesi; j++) {
                // gorivostate holds each shtat once, so at most one fuel total matches and fills
                // slot 3; without fuel data the slot stays "".
                if(gorivostate.get(j).equals(state.get(i))){
                    sbz.append(df.formatdigit(String.valueOf(gorivoobem.get(j))));
                    sbz.append(" ");
                    sbz.append(gorivo[13][0]);
                    part0[i][3] = sbz.toString();
                    sbz.delete(0, sbz.length());
                } } }

        }

        int gorivosize = Mgorivodate.size();
        int Mstatedatasize = Mstatedate.size();
        // One row per snapshot entry; slot 4 is written only when a fuel snapshot with the same
        // shtat and month exists.
        part1 = new String[Mstatedatasize][5];
        for (i = 0; i < Mstatedatasize; i++) {
            part1[i][0] = ""+(i+1);
            part1[i][1] = Mstatedate.get(i);
            part1[i][2] = Mstate.get(i);
            part1[i][3] = Mstatedatastr.get(i)+" "+probeg[8][0];

            StringBuilder sb2 = new StringBuilder();
            if (gorivo != null && gorivo[0].length > 0) {
                for (j = 0; j < gorivosize; j++) {
                    if((Mgorivostate.get(j).equals(Mstate.get(i)))&&(Mgorivodate.get(j).equals(Mstatedate.get(i)))){
                        sb2.append(Mgorivoobemstr.get(j));
                        sb2.append(" ");
                        sb2.append(gorivo[13][0]);
                        part1[i][4] = sb2.toString();
                        sb2.delete(0, sb2.length());
                    } } }

        }
        res[0] = part0;
        res[1] = part1;
        return res;
    }

	
	// Builds the trip and fuel record tables for export.
	public String[][][] getDocDataIftaRecordsXLS(String datefrom,
			String dateto, int pokakvo, int kursid, int where, int whoid){
		
		// Builds two row-major tables for spreadsheet export: result[0] has one 15-slot row per
		// filtered log and result[1] one 22-slot row per filtered fill-up whose kurs also appears
		// among the logs. Either table is an empty array, not null, when nothing matches. Logs and
		// fill-ups use the same pokakvo, where and whoid filter on their own timestamp columns.
		String[][] resultp=null;
		int ibroi=0;
		ff=new TimeDateforms(context);
		df=new LFormat();
		ProDb db=new ProDb(context);
		// DBcustomQ supplies the image text placed in the last slot of each fill-up row.
		DBcustomQ custom=new DBcustomQ(context);
		
		Cursor citer=null;
	    //get count for probeg;
		StringBuilder sbb=new StringBuilder();
		// The log count sizes resultp and gates the detail query, so its filter must stay in step
		// with the one below.
		sbb.append("select count(*) as broj from probegposhtat ");		
		if((nl.notNull(datefrom))||(nl.notNull(dateto))
				||(where>0&&whoid>0)||(pokakvo==1)){
			sbb.append(" WHERE ");
		}//if with or without trip filter	
		if(pokakvo==0){
		  if(nl.notNull(datefrom)){
			  sbb.append(" Date(datachasstart)>=Date('");
			  sbb.append(datefrom.replace("'","''"));
			  sbb.append("') ");
		   }//end if 
		   if(nl.notNull(dateto)){
			  if(nl.notNull(datefrom)){
				  sbb.append(" AND ");
			  }
			  sbb.append(" Date(datachasstart)<=Date('");
			  sbb.append(dateto.replace("'","''"));
			  sbb.append("') ");
		   }//end if
		   if((where==1)||(where==2)){
			   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
				  sbb.append(" AND "); 
			   }
		   }
		   if(whoid>0){
			   if(where==1){
				   sbb.append(" kamion_ID=");
				   sbb.append(whoid);
				   sbb.append(" ");
			   }else{
				   if(where==2){
					   sbb.append(" shofior_ID=");
					   sbb.append(whoid);
					   sbb.append(" ");
				   } 
			   }
		   }
		 }else{
			 if(pokakvo==1){
			   sbb.append(" kurs_ID=");
			   sbb.append(kursid);
			   sbb.append(" ");
			 }
		 }
		 sbb.append(";");
	 	citer=db.selectdb(sbb.toString(),citer);
	 	
	 	if(citer!=null){
		   if(citer.moveToFirst()){
			   ibroi=citer.getInt(citer.getColumnIndex("broj"));
		   }
		   citer.close();
	    } 
	 	StringBuilder sb;
	  //fill main structure
	 if(ibroi!=0){
		 sb= new StringBuilder();
	 	 sb.append("Select  ");
		 sb.append("pbs.probegposhtat_ID as probegposhtat_ID, ");
		 sb.append("pbs.datachasstart as datachasstart, ");
		 sb.append("pbs.odometarstart as odometarstart, ");
		 sb.append("pbs.kurs_ID as kurs_ID, ");
		 sb.append("pbs.location as location, ");
		 sb.append("pbs.komentar as komentar, ");
		 sb.append("pbs.usloviatemperatura as usloviatemperatura, ");
		 sb.append("pbs.usloviameteorologichni as usloviameteorologichni, ");
		 sb.append("pbs.usloviapyttrafik as usloviapyttrafik, ");
		 sb.append("pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn, ");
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
		 if((nl.notNull(datefrom))||(nl.notNull(dateto))
					||(where>0&&whoid>0)||(pokakvo==1)){
				sb.append(" WHERE ");
			}//if with or without trip filter	
			if(pokakvo==0){
			  if(nl.notNull(datefrom)){
				  sb.append(" Date(pbs.datachasstart)>=Date('");
				  sb.append(datefrom.replace("'","''"));
				  sb.append("') ");
			   }//end if 
			   if(nl.notNull(dateto)){
				  if(nl.notNull(datefrom)){
					  sb.append(" AND ");
				  }
				  sb.append(" Date(pbs.datachasstart)<=Date('");
				  sb.append(dateto.replace("'","''"));
				  sb.append("') ");
			   }
			   if((where==1)||(where==2)){
				   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
					  sb.append(" AND "); 
				   }
			   }
			   if(whoid>0){
				   if(where==1){
					   sb.append(" pbs.kamion_ID=");
					   sb.append(whoid);
					   sb.append(" ");
				   }else{
					   if(where==2){
						   sb.append(" pbs.shofior_ID=");
						   sb.append(whoid);
						   sb.append(" ");
					   } 
				   }
			   }
			 }else{
				 if(pokakvo==1){
				   sb.append(" pbs.kurs_ID=");
				   sb.append(kursid);
				   sb.append(" ");
				 }
			}
		 // Ascending start time fixes the row numbering used in result[0].
		 sb.append(" ORDER BY DateTime(datachasstart) ");
		 sb.append(" ASC ");
		 sb.append(";");
		 // The four resource arrays decode the condition codes by position: temperature 0-4,
		 // weather 0-8, traffic 0-4, traffic notice 0-3.
		 String[] allarr=context.getResources().getStringArray(R.array.temparr);
		 String[] alltime=context.getResources().getStringArray(R.array.wheaterarr);
		 String[] allii=context.getResources().getStringArray(R.array.traficarr);
		 String[] allutfro=context.getResources().getStringArray(R.array.traficnoticearr);
		 Cursor mcurp=null;
		 mcurp=db.selectdb(sb.toString(),mcurp);
		 int i=0;
		 if(mcurp!=null){
		     // Column-major, 16 columns: id, date, odometer with unit, location, shtat, dyrjava,
		     // road, truck, unit, driver, komentar, kurs_ID, then the four decoded conditions.
		     resultp= new String[16][ibroi];
		     if(mcurp.moveToFirst()){
		          do{
		        	 resultp[0][i]=mcurp.getString(mcurp.getColumnIndex("probegposhtat_ID"));
		        	 // Dates shown here go through ff.dendatachas2, which differs from the
		        	 // ff.datachas used by the on-screen listings.
		        	 resultp[1][i]=ff.dendatachas2(mcurp.getString(mcurp.getColumnIndex("datachasstart")));
		             resultp[8][i]=mcurp.getString(mcurp.getColumnIndex("odometric"));
		             resultp[2][i]=mcurp.getString(mcurp.getColumnIndex("odometarstart"));
		             if(nl.notNull(resultp[2][i])){
		               resultp[2][i]=df.formatkmmi(resultp[2][i])+" "+resultp[8][i];
		             }
		             resultp[3][i]=mcurp.getString(mcurp.getColumnIndex("location"));
		             resultp[4][i]=mcurp.getString(mcurp.getColumnIndex("shtat"));
		             resultp[5][i]=mcurp.getString(mcurp.getColumnIndex("dyrjava"));
		             resultp[6][i]=mcurp.getString(mcurp.getColumnIndex("roadhighway"));
		             resultp[7][i]=mcurp.getString(mcurp.getColumnIndex("kamion"));
		             resultp[9][i]=mcurp.getString(mcurp.getColumnIndex("shofior"));
		             resultp[10][i]=mcurp.getString(mcurp.getColumnIndex("komentar"));
		             resultp[11][i]=mcurp.getString(mcurp.getColumnIndex("kurs_ID"));
		             resultp[12][i]=mcurp.getString(mcurp.getColumnIndex("usloviatemperatura"));
		             // Temperature code "3" becomes allarr[3]; values outside "0" to "4" stay as
		             // stored.
		             if(nl.notNull(resultp[12][i])){
		              if(resultp[12][i].equals("0")){
		            	resultp[12][i]=allarr[0];  
		              }else{
		            	 if( resultp[12][i].equals("1")){
		                 	resultp[12][i]=allarr[1];     
		                 }else{
		                	if(resultp[12][i].equals("2")){
		                	   resultp[12][i]=allarr[2];       
		                	}else{
		                		if(resultp[12][i].equals("3")){
		                		   resultp[12][i]=allarr[3];     
		                		}else{
		                			if(resultp[12][i].equals("4")){
		                			   resultp[12][i]=allarr[4];       
		                			}
		                		} 
		                 	}
		                 }
		              }
		             }//if is not null        		
		              // Weather codes "0" to "8" are replaced by the matching alltime entry.
		              resultp[13][i]=mcurp.getString(mcurp.getColumnIndex("usloviameteorologichni"));
		             if(nl.notNull(resultp[13][i])){
		              if(resultp[13][i].equals("0")){
		            	resultp[13][i]=alltime[0];  
		              }else{
		            	 if(resultp[13][i].equals("1")){
		            	 	resultp[13][i]=alltime[1];            		 
		            	 }else{
		            		 if(resultp[13][i].equals("2")){
		            			 resultp[13][i]=alltime[2];        		 
		            		 }else{
		            			 if(resultp[13][i].equals("3")){
		            				 resultp[13][i]=alltime[3];        		 
		            			 }else{
		            				 if(resultp[13][i].equals("4")){
		            					 resultp[13][i]=alltime[4];
		            				 }else{
		            					 if(resultp[13][i].equals("5")){
		            						 resultp[13][i]=alltime[5]; 
		            					 }else{
		            						 if(resultp[13][i].equals("6")){
		            						     resultp[13][i]=alltime[6];	        					 
		            						 }else{
		            							 if(resultp[13][i].equals("7")){
		            								 resultp[13][i]=alltime[7];	        					 
		            							 }else{
		            								 if(resultp[13][i].equals("8")){
		            								    resultp[13][i]=alltime[8];									 
		            								 }
		            							}
		            					   }
		            				     }
		            			     } 
		            		   }
		            	   }
		               }		              
		              }
		             }//if is not null 
		             // Traffic codes "0" to "4" are replaced by the matching allii entry.
		             resultp[14][i]=mcurp.getString(mcurp.getColumnIndex("usloviapyttrafik"));
		             if(nl.notNull(resultp[14][i])){
		              if(resultp[14][i].equals("0")){
		            	resultp[14][i]=allii[0];  
		              }else{
		            	 if( resultp[14][i].equals("1")){
		                 	resultp[14][i]=allii[1];     
		                 }else{
		                	if(resultp[14][i].equals("2")){
		                	   resultp[14][i]=allii[2];       
		                	}else{
		                		if(resultp[14][i].equals("3")){
		                		   resultp[14][i]=allii[3];     
		                		}else{
		                			if(resultp[14][i].equals("4")){
		                			   resultp[14][i]=allii[4];       
		                			}
		                		} 
		                 	}
		                 }
		              }
		             }//if is not null      		 
		             // Traffic notice codes "0" to "3" are replaced by the matching allutfro
		             // entry.
		             resultp[15][i]=mcurp.getString(mcurp.getColumnIndex("usloviapyttrafikpoqsn"));
		             if(nl.notNull(resultp[15][i])){
		              if(resultp[15][i].equals("0")){
		            	resultp[15][i]=allutfro[0];  
		              }else{
		            	 if( resultp[15][i].equals("1")){
		                 	resultp[15][i]=allutfro[1];     
		                 }else{
		                	if(resultp[15][i].equals("2")){
		                	   resultp[15][i]=allutfro[2];       
		                	}else{
		                		if(resultp[15][i].equals("3")){
		                		   resultp[15][i]=allutfro[3];     
		                		}
		                 	}//if 3
		               }//if 2
		             }//if 1
		           }//if is not null
		         i++;
		        }while(mcurp.moveToNext());  
		     }
		   mcurp.close();
		 }
	 }// if ibroi!=0
	 //trips fill up information  gorivo 
	 Cursor cittt=null;
	 int ibroi2=0;
	 String[][] resultfup=null;
	 //get count gorivo
     StringBuilder sbb2=new StringBuilder();
	 // The fill-up count uses gorivo.datachas with the same filter values and sizes resultfup.
	 sbb2.append("select count(*) as broj from gorivo ");		
	 if((nl.notNull(datefrom))||(nl.notNull(dateto))
			||(where>0&&whoid>0)||(pokakvo==1)){
		sbb2.append(" WHERE ");
	 }//if with or without trip filter	
     if(pokakvo==0){
		  if(nl.notNull(datefrom)){
			  sbb2.append(" Date(datachas)>=Date('");
			  sbb2.append(datefrom.replace("'","''"));
			  sbb2.append("') ");
		   }//end if 
		   if(nl.notNull(dateto)){
			  if(nl.notNull(datefrom)){
				  sbb2.append(" AND ");
			  }
			  sbb2.append(" Date(datachas)<=Date('");
			  sbb2.append(dateto.replace("'","''"));
			  sbb2.append("') ");
		   }
		   if((where==1)||(where==2)){
			   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
				  sbb2.append(" AND "); 
			   }
		   }
		   if(whoid>0){
			   if(where==1){
				   sbb2.append(" kamion_ID=");
				   sbb2.append(whoid);
				   sbb2.append(" ");
			   }else{
				   if(where==2){
					   sbb2.append(" shofior_ID=");
					   sbb2.append(whoid);
					   sbb2.append(" ");
				   } 
			   }
		   }
		 }else{
			 if(pokakvo==1){
			   sbb2.append(" kurs_ID=");
			   sbb2.append(kursid);
			   sbb2.append(" ");
			 }
		 }
	 sbb2.append(";");
	
	 cittt=db.selectdb(sbb2.toString(),cittt);
	 if(cittt!=null){
	   if(cittt.moveToFirst()){
	    	ibroi2=cittt.getInt(cittt.getColumnIndex("broj"));
	   }
	   cittt.close();
     }
	 if(ibroi2!=0){
		 //fill the main structure with gorivo
		 sb= new StringBuilder();		 
	 	 sb.append("Select  ");
	 	 sb.append("gor.gorivo_ID as gorivo_ID,");
	 	 sb.append("gor.datachas as datachas,");
	 	 sb.append("round(gor.kolichestvo,3) as kolichestvo,");
	 	 sb.append("gr.grad as grad,");
	 	 sb.append("gr.pkod as pkod,");
	 	 sb.append("sht.shtat as shtat,");
	 	 sb.append("dy.dyrjava as dyrjava,");
	 	 sb.append("gor.odometar as odo,");
	 	 sb.append("gor.kurs_ID as kurs,");
	 	 sb.append("gor.komentar as komentar,");
	 	 sb.append("br.gorivobrand as brand,");
	 	 sb.append("ven.gorivovendor as vendor,");
	 	 sb.append("gor.smetkanomer as smetkanomer,");
	 	 sb.append("gor.POnomer as POnomer,");
	 	 sb.append("gor.pylnenedogore as pylnenedogore,");
	 	 sb.append("odo.odometric as odom,");
	 	 sb.append("pl.opisanie as plashtane,"); 
	 	 sb.append("gt.gorivotip as tipgorivo,");
	 	 sb.append("sn.pytdosnimka as snimka,");
	 	 sb.append("obm.obemmetric as obemm,");
	 	 sb.append("kk.regnomer as kamion,");
	 	 sb.append("(sh.ime ||' '|| sh.familia) as shofior,");
	 	 sb.append("round(gor.suma,2) as suma,");
	 	 sb.append("val.valuta as valuta,");
	 	 sb.append("round(gor.suma/gor.kolichestvo,3) as total ");	
	 	sb.append("FROM gorivo as gor ");
		 sb.append("left join grad as gr using(grad_ID) ");
		 sb.append("left join shtat as sht using(shtat_ID) ");
		 sb.append("left join dyrjava as dy using(dyrjava_ID) ");
		 sb.append("left join kamion as kk using(kamion_ID) ");
		 sb.append("left join obemmetrics as obm on kk.obemmetric_ID=obm.obemmetric_ID ");
		 sb.append("left join odometrics as odo on kk.odometric_ID=odo.odometric_ID ");
		 sb.append("left join kurs as kur using(kurs_ID) ");
		 sb.append("left join gorivobrand as br using(gorivobrand_ID) ");
		 sb.append("left join gorivovendor as ven using(gorivovendor_ID) ");
		 sb.append("left join shofior as sh using(shofior_ID) ");
		 sb.append("left join snimka as sn using(snimka_ID) ");
		 sb.append("left join plashtane as pl using(plashtane_ID) ");
		 sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
		 sb.append("left join gorivotip as gt on kk.gorivotip_ID=gt.gorivotip_ID ");
		
		 
		 if((nl.notNull(datefrom))||(nl.notNull(dateto))
					||(where>0&&whoid>0)||(pokakvo==1)){
					sb.append(" WHERE ");
			}//if with or without trip filter	
			if(pokakvo==0){
			  if(nl.notNull(datefrom)){
				  sb.append(" Date(gor.datachas)>=Date('");
				  sb.append(datefrom.replace("'","''"));
				  sb.append("') ");
			   }//end if 
			   if(nl.notNull(dateto)){
				  if(nl.notNull(datefrom)){
					  sb.append(" AND ");
				  }
				  sb.append(" Date(gor.datachas)<=Date('");
				  sb.append(dateto.replace("'","''"));
				  sb.append("') ");
			   }
			   if((where==1)||(where==2)){
				   if((whoid>0)&&((nl.notNull(datefrom))||(nl.notNull(dateto)))){
					  sb.append(" AND "); 
				   }
			   }
			   if(whoid>0){
				   if(where==1){
					   sb.append(" gor.kamion_ID=");
					   sb.append(whoid);
					   sb.append(" ");
				   }else{
					   if(where==2){
						   sb.append(" gor.shofior_ID=");
						   sb.append(whoid);
						   sb.append(" ");
					   } 
				   }
			   }
			 }else{
				 if(pokakvo==1){
				   sb.append(" gor.kurs_ID=");
				   sb.append(kursid);
				   sb.append(" ");
				 }
			}
		 // Fill-ups in ascending time, so result[1] follows their chronological order.
		 sb.append(" ORDER BY DateTime(gor.datachas) ");
		 sb.append(" ASC ");
		 sb.append(";");
		 int k=0;
		 String[] fpan=context.getResources().getStringArray(R.array.fillups);
		 Cursor mcurp=null;
		 mcurp=db.selectdb(sb.toString(),mcurp);
		 if(mcurp!=null){
		     // Column-major, 25 columns. Amounts and quantities are formatted with their currency
		     // or unit, for example slot 9 becomes "2.5 CUR / L", and slot 24 holds the image text
		     // from DBcustomQ.
		     resultfup= new String[25][ibroi2];
		     if(mcurp.moveToFirst()){
		          do{
		        	 resultfup[0][k]=ff.dendatachas2(mcurp.getString(mcurp.getColumnIndex("datachas")));
		             resultfup[1][k]=mcurp.getString(mcurp.getColumnIndex("valuta"));
		             resultfup[2][k]=mcurp.getString(mcurp.getColumnIndex("odom"));
		             resultfup[3][k]=mcurp.getString(mcurp.getColumnIndex("tipgorivo"));
		             resultfup[4][k]=mcurp.getString(mcurp.getColumnIndex("obemm"));
		             resultfup[5][k]=mcurp.getString(mcurp.getColumnIndex("gorivo_ID"));
		             resultfup[6][k]=df.formatdigit(mcurp.getString(mcurp.getColumnIndex("suma")))+" "+resultfup[1][k];
			         resultfup[7][k]=df.formatdigit(mcurp.getString(mcurp.getColumnIndex("kolichestvo")))+" "+resultfup[4][k];
			         resultfup[8][k]=df.formatkmmi(mcurp.getString(mcurp.getColumnIndex("odo")))+" "+resultfup[2][k];
			         resultfup[9][k]=df.formatdigit(mcurp.getString(mcurp.getColumnIndex("total")))+" "+resultfup[1][k]+" / "+resultfup[4][k];
		             resultfup[10][k]=mcurp.getString(mcurp.getColumnIndex("pylnenedogore"));
		             // Fill flag "1" maps to fpan[1] and "2" to fpan[0]; any other value stays as
		             // stored.
		             if(nl.notNull(resultfup[10][k])){
		              if(resultfup[10][k].equals("1")){
		            	resultfup[10][k]=fpan[1];  
		              }else{
		            	 if( resultfup[10][k].equals("2")){
		                 	resultfup[10][k]=fpan[0];     
		                 }
		              }
		             }//if is not null
		             resultfup[11][k]=mcurp.getString(mcurp.getColumnIndex("grad"));  
		             resultfup[12][k]=mcurp.getString(mcurp.getColumnIndex("shtat"));
		             resultfup[13][k]=mcurp.getString(mcurp.getColumnIndex("dyrjava"));
		             resultfup[14][k]=mcurp.getString(mcurp.getColumnIndex("plashtane"));
		             resultfup[15][k]=mcurp.getString(mcurp.getColumnIndex("kamion"));
		             resultfup[16][k]=mcurp.getString(mcurp.getColumnIndex("shofior"));
		             resultfup[17][k]=mcurp.getString(mcurp.getColumnIndex("kurs"));
		             resultfup[18][k]=mcurp.getString(mcurp.getColumnIndex("komentar"));
		             resultfup[19][k]=mcurp.getString(mcurp.getColumnIndex("POnomer"));
		             resultfup[20][k]=mcurp.getString(mcurp.getColumnIndex("smetkanomer"));
		             resultfup[21][k]=mcurp.getString(mcurp.getColumnIndex("brand"));
		             resultfup[22][k]=mcurp.getString(mcurp.getColumnIndex("vendor"));
		             resultfup[23][k]=mcurp.getString(mcurp.getColumnIndex("pkod"));
		             // The id is read again as an int because getFillUpImagesXLS takes an int
		             // gorivo_ID.
		             int maxid=mcurp.getInt(mcurp.getColumnIndex("gorivo_ID"));
		             resultfup[24][k]=custom.getFillUpImagesXLS(maxid);
		             k++;
		          }while(mcurp.moveToNext());  
		     }
		   mcurp.close();
		 }
	 }//if ibroi2!=0
	 
	// result[0] holds the logs and result[1] the fill-ups, each row-major, which is the reverse
	// layout of the internal column-major arrays.
	String [][][] result= new String [2][][]; //0-probeg,1-gorivo  
	 
	 result[0]= new String[0][0];
	 if((resultp!=null)&&(resultp[0].length>0)){
		 // Log row slots: 0 number from 1, 1 date, 2 odometer, 3 location, 4 shtat, 5 dyrjava, 6
		 // road, 7 truck, 8 driver, 9 kurs_ID, 10 komentar or "", 11 to 14 the conditions.
		 result[0]= new String[resultp[0].length][15];
		 for(int i=0;i<resultp[0].length;i++){
			 result[0][i][0]=(i+1)+"";
             result[0][i][1]=resultp[1][i];
             result[0][i][2]=resultp[2][i]; 
             result[0][i][3]=resultp[3][i];
             result[0][i][4]=resultp[4][i]; 
             result[0][i][5]=resultp[5][i];
             result[0][i][6]=resultp[6][i]; 
             result[0][i][7]=resultp[7][i];
             result[0][i][8]=resultp[9][i]; 
             result[0][i][9]=resultp[11][i];
             result[0][i][10]=""; 
             if(nl.notNull(resultp[10][i])){
               result[0][i][10]=resultp[10][i];}
             result[0][i][11]=resultp[12][i]; 
             result[0][i][12]=resultp[13][i];
             result[0][i][13]=resultp[14][i]; 
             result[0][i][14]=resultp[15][i];
		 }	
	 }
	 //fill second string array 
	 ArrayList<String> spisq= new ArrayList<String>();
	 if((resultp!=null)&&(resultp[0].length>0)){
	 for(int i=0;i<resultp[0].length;i++){
		 spisq.add(resultp[11][i]);	 
	   }
	 }
	 int ispq=spisq.size();
	 
     StringBuilder sfgb= new StringBuilder();
	 result[1]=new String[0][0];
	 if((resultfup!=null)&&(resultfup[0].length>0)){
		 
		 // One 22-slot row per fill-up. A fill-up whose kurs is not among the logs leaves its row
		 // as 22 nulls, and numbering uses i+1, so it counts skipped fill-ups too.
		 result[1]= new String[resultfup[0].length][22];
		 for(int i=0;i<resultfup[0].length;i++){
			 boolean he=false;
			 for(int j=0;j<ispq;j++){
                 if(resultfup[17][i].equals(spisq.get(j))){
                	 he=true;
                	 break;
                 }
			 }//for j
			 if(he){
				 // Fill-up row slots: number, date, fill flag, odometer, fuel type, quantity,
				 // amount, price per unit, payment, truck, driver and kurs, then the optional
				 // fields, each "" when missing.
				 result[1][i][0]=(i+1)+"";
	             result[1][i][1]=resultfup[0][i];
	             result[1][i][2]=resultfup[10][i]; 
	             result[1][i][3]=resultfup[8][i];
	             result[1][i][4]=resultfup[3][i]; 
	             result[1][i][5]=resultfup[7][i];
	             result[1][i][6]=resultfup[6][i];; 
	             result[1][i][7]=resultfup[9][i];
	             result[1][i][8]=resultfup[14][i]; 
	             result[1][i][9]=resultfup[15][i];
	             result[1][i][10]=resultfup[16][i]; 
	             result[1][i][11]=resultfup[17][i];
	             result[1][i][12]="";
	             if(nl.notNull(resultfup[18][i])){
                   result[1][i][12]=resultfup[18][i];}
	             result[1][i][13]="";
	             if(nl.notNull(resultfup[19][i])){
                   result[1][i][13]=resultfup[19][i];}
	             result[1][i][14]="";
	             if(nl.notNull(resultfup[20][i])){
                   result[1][i][14]=resultfup[20][i];}
	             result[1][i][15]="";
	             if(nl.notNull(resultfup[21][i])){
                   result[1][i][15]=resultfup[21][i];} 
	             result[1][i][16]="";
	             if(nl.notNull(resultfup[22][i])){
                   result[1][i][16]=resultfup[22][i];}
	             result[1][i][17]="";
	             if(nl.notNull(resultfup[11][i])){
                   result[1][i][17]=resultfup[11][i];}
	             result[1][i][18]="";
	             if(nl.notNull(resultfup[12][i])){
                   result[1][i][18]=resultfup[12][i];}
	             result[1][i][19]="";
	             if(nl.notNull(resultfup[23][i])){
                   result[1][i][19]=resultfup[23][i];}
	             result[1][i][20]="";
	             if(nl.notNull(resultfup[13][i])){
                   result[1][i][20]=resultfup[13][i];}
	             result[1][i][21]="";
	             if(nl.notNull(resultfup[24][i])){
                   result[1][i][21]=resultfup[24][i];}
			 }//if he
		   }//for		 
	    }
     db.close();
	 return result;	
     }

    /*
     * Builds the HTML table rows for the trip and fuel records selected by date range, vehicle,
     * driver or route, and counts the matching records for export.
     */
    public String[] getDocDataIftaRecords(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){
        // Builds two HTML row strings: [0] one row per filtered log with its decoded conditions,
        // [1] one row per filtered fill-up whose kurs appears among those logs. Either string is
        // empty when nothing matches. Queries and decoding match getDocDataIftaRecordsXLS, except
        // that fill-up images come from getFillUpImagesHTML.
        String[][] res=null;

        int count=0;
        ff=new TimeDateforms(context);
        df=new LFormat();
        ProDb db=new ProDb(context);
        DBcustomQ custom=new DBcustomQ(context);
        Cursor c=null;
        Cursor d=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from probegposhtat ");
        // WHERE is added only when a condition follows; dates get doubled quotes before insertion.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sbb.append(" WHERE ");}

        if (pokakvo==0){
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachasstart)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)){
                if (nl.notNull(startdate)){sbb.append(" AND ");}
                sbb.append(" Date(datachasstart)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if ((where==1)||(where==2)){
                if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sbb.append(" AND ");}
            }
            if (whoid>0){
                if (where==1){
                    sbb.append(" kamion_ID=");sbb.append(whoid);sbb.append(" ");
                }else if (where==2){
                    sbb.append(" shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        }else if (pokakvo==1){
            sbb.append(" kurs_ID=");sbb.append(kursid);sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count!=0){
            StringBuilder sb=new StringBuilder();
            sb.append("Select  ");
            sb.append("pbs.probegposhtat_ID as probegposhtat_ID, ");
            sb.append("pbs.datachasstart as datachasstart, ");
            sb.append("pbs.odometarstart as odometarstart, ");
            sb.append("pbs.kurs_ID as kurs_ID, ");
            sb.append("pbs.location as location, ");
            sb.append("pbs.komentar as komentar, ");
            sb.append("pbs.usloviatemperatura as usloviatemperatura, ");
            sb.append("pbs.usloviameteorologichni as usloviameteorologichni, ");
            sb.append("pbs.usloviapyttrafik as usloviapyttrafik, ");
            sb.append("pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn, ");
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
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sb.append(" WHERE ");}

            if (pokakvo==0){
                if (nl.notNull(startdate)) {
                    sb.append(" Date(pbs.datachasstart)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)){
                    if (nl.notNull(startdate)){sb.append(" AND ");}
                    sb.append(" Date(pbs.datachasstart)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                if ((where==1)||(where==2)){
                    if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sb.append(" AND ");}
                }
                if (whoid>0){
                    if (where==1){
                        sb.append(" pbs.kamion_ID=");sb.append(whoid);sb.append(" ");
                    }else if (where==2){
                        sb.append(" pbs.shofior_ID=");sb.append(whoid);sb.append(" ");
                    }
                }
            }else if (pokakvo==1){
                sb.append(" pbs.kurs_ID=");sb.append(kursid);sb.append(" ");
            }
            // Ascending start time sets the row numbers shown in the first cell.
            sb.append(" ORDER BY DateTime(datachasstart) ");

            sb.append(" ASC ");
            sb.append(";");
            String[] temp = context.getResources().getStringArray(R.array.temparr);
            String[] weather = context.getResources().getStringArray(R.array.wheaterarr);
            String[] traffic = context.getResources().getStringArray(R.array.traficarr);
            String[] trafnotice = context.getResources().getStringArray(R.array.traficnoticearr);

            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                // Same 16 columns as resultp in getDocDataIftaRecordsXLS, filled in the same
                // order.
                res=new String[16][count];
                int i=0;
                if (d.moveToFirst()){
                    do{
                        res[0][i]=d.getString(d.getColumnIndex("probegposhtat_ID"));
                        res[1][i]=ff.dendatachas2(d.getString(d.getColumnIndex("datachasstart")));
                        res[8][i]=d.getString(d.getColumnIndex("odometric"));
                        res[2][i]=d.getString(d.getColumnIndex("odometarstart"));
                        if (nl.notNull(res[2][i])){res[2][i]=df.formatkmmi(res[2][i])+" "+res[8][i];}
                        res[3][i]=d.getString(d.getColumnIndex("location"));
                        res[4][i]=d.getString(d.getColumnIndex("shtat"));
                        res[5][i]=d.getString(d.getColumnIndex("dyrjava"));
                        res[6][i]=d.getString(d.getColumnIndex("roadhighway"));
                        res[7][i]=d.getString(d.getColumnIndex("kamion"));
                        res[9][i]=d.getString(d.getColumnIndex("shofior"));
                        res[10][i]=d.getString(d.getColumnIndex("komentar"));
                        res[11][i]=d.getString(d.getColumnIndex("kurs_ID"));
                        res[12][i]=d.getString(d.getColumnIndex("usloviatemperatura"));
                        // Code "0" to "4" maps to temp by position; unknown values stay as stored
                        // text.
                        if (nl.notNull(res[12][i])){
                            if (res[12][i].equals("0")){res[12][i]=temp[0];}
                            else if (res[12][i].equals("1")){res[12][i]=temp[1];}
                            else if (res[12][i].equals("2")){res[12][i]=temp[2];}
                            else if (res[12][i].equals("3")){res[12][i]=temp[3];}
                            else if (res[12][i].equals("4")){res[12][i]=temp[4];}
                        }
                        res[13][i]=d.getString(d.getColumnIndex("usloviameteorologichni"));
                        if (nl.notNull(res[13][i])){
                            if (res[13][i].equals("0")){res[13][i]=weather[0];}
                            else if (res[13][i].equals("1")){res[13][i]=weather[1];}
                            else if (res[13][i].equals("2")){res[13][i]=weather[2];}
                            else if (res[13][i].equals("3")){res[13][i]=weather[3];}
                            else if (res[13][i].equals("4")){res[13][i]=weather[4];}
                            else if (res[13][i].equals("5")){res[13][i]=weather[5];}
                            else if (res[13][i].equals("6")){res[13][i]=weather[6];}
                            else if (res[13][i].equals("7")){res[13][i]=weather[7];}
                            else if (res[13][i].equals("8")){res[13][i]=weather[8];}
                        }
                        res[14][i]=d.getString(d.getColumnIndex("usloviapyttrafik"));
                        if (nl.notNull(res[14][i])){
                            if (res[14][i].equals("0")){res[14][i]=traffic[0];}
                            else if (res[14][i].equals("1")){res[14][i]=traffic[1];}
                            else if (res[14][i].equals("2")){res[14][i]=traffic[2];}
                            else if (res[14][i].equals("3")){res[14][i]=traffic[3];}
                            else if (res[14][i].equals("4")){res[14][i]=traffic[4];}
                        }
                        res[15][i]=d.getString(d.getColumnIndex("usloviapyttrafikpoqsn"));
                        if (nl.notNull(res[15][i])){
                            if (res[15][i].equals("0")){res[15][i]=trafnotice[0];}
                            else if (res[15][i].equals("1")){res[15][i]=trafnotice[1];}
                            else if (res[15][i].equals("2")){res[15][i]=trafnotice[2];}
                            else if (res[15][i].equals("3")){res[15][i]=trafnotice[3];}
                        }
                        i++;
                    }while (d.moveToNext());
                }
                d.close();
            }
        }

        Cursor c2=null;
        Cursor d2=null;
        int count2=0;
        String[][] res2=null;

        StringBuilder sbb2=new StringBuilder();
        // The fill-up count and query repeat the filter on gorivo.datachas; the count sizes res2.
        sbb2.append("select count(*) as broj from gorivo ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sbb2.append(" WHERE ");}

        if (pokakvo==0){
            if (nl.notNull(startdate)) {
                sbb2.append(" Date(datachas)>=Date('");
                sbb2.append(startdate.replace("'", "''"));
                sbb2.append("') ");
            }
            if (nl.notNull(finishdate)){
                if (nl.notNull(startdate)){sbb2.append(" AND ");}
                sbb2.append(" Date(datachas)<=Date('");
                sbb2.append(finishdate.replace("'", "''"));
                sbb2.append("') ");
            }
            if ((where==1)||(where==2)){
                if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sbb2.append(" AND ");}
            }
            if (whoid>0){
                if (where==1){
                    sbb2.append(" kamion_ID=");sbb2.append(whoid);sbb2.append(" ");
                }else if (where==2){
                    sbb2.append(" shofior_ID=");sbb2.append(whoid);sbb2.append(" ");
                }
            }
        }else if (pokakvo==1){
            sbb2.append(" kurs_ID=");sbb2.append(kursid);sbb2.append(" ");
        }
        sbb2.append(";");
        c2 = db.selectdb(sbb2.toString(), c2);

        if (c2 != null) {
            if (c2.moveToFirst()) {
                count2 = c2.getInt(c2.getColumnIndex("broj"));
            }
            c2.close();
        }


        if (count2!=0){
            StringBuilder sb2=new StringBuilder();
            sb2.append("Select  ");
            sb2.append("gor.gorivo_ID as gorivo_ID,");
            sb2.append("gor.datachas as datachas,");
            sb2.append("round(gor.kolichestvo,3) as kolichestvo,");
            sb2.append("gr.grad as grad,");
            sb2.append("gr.pkod as pkod,");
            sb2.append("sht.shtat as shtat,");
            sb2.append("dy.dyrjava as dyrjava,");
            sb2.append("gor.odometar as odo,");
            sb2.append("gor.kurs_ID as kurs,");
            sb2.append("gor.komentar as komentar,");
            sb2.append("br.gorivobrand as brand,");
            sb2.append("ven.gorivovendor as vendor,");
            sb2.append("gor.smetkanomer as smetkanomer,");
            sb2.append("gor.POnomer as POnomer,");
            sb2.append("gor.pylnenedogore as pylnenedogore,");
            sb2.append("odo.odometric as odom,");
            sb2.append("pl.opisanie as plashtane,");
            sb2.append("gt.gorivotip as tipgorivo,");
            sb2.append("sn.pytdosnimka as snimka,");
            sb2.append("obm.obemmetric as obemm,");
            sb2.append("kk.regnomer as kamion,");
            sb2.append("(sh.ime ||' '|| sh.familia) as shofior,");
            sb2.append("round(gor.suma,2) as suma,");
            sb2.append("val.valuta as valuta,");
            sb2.append("round(gor.suma/gor.kolichestvo,3) as total ");
            sb2.append("FROM gorivo as gor ");
            sb2.append("left join grad as gr using(grad_ID) ");
            sb2.append("left join shtat as sht using(shtat_ID) ");
            sb2.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb2.append("left join kamion as kk using(kamion_ID) ");
            sb2.append("left join obemmetrics as obm on kk.obemmetric_ID=obm.obemmetric_ID ");
            sb2.append("left join odometrics as odo on kk.odometric_ID=odo.odometric_ID ");
            sb2.append("left join kurs as kur using(kurs_ID) ");
            sb2.append("left join gorivobrand as br using(gorivobrand_ID) ");
            sb2.append("left join gorivovendor as ven using(gorivovendor_ID) ");
            sb2.append("left join shofior as sh using(shofior_ID) ");
            sb2.append("left join snimka as sn using(snimka_ID) ");
            sb2.append("left join plashtane as pl using(plashtane_ID) ");
            sb2.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb2.append("left join gorivotip as gt on kk.gorivotip_ID=gt.gorivotip_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sb2.append(" WHERE ");}

            if (pokakvo==0){
                if (nl.notNull(startdate)) {
                    sb2.append(" Date(gor.datachas)>=Date('");
                    sb2.append(startdate.replace("'", "''"));
                    sb2.append("') ");
                }
                if (nl.notNull(finishdate)){
                    if (nl.notNull(startdate)){sb2.append(" AND ");}
                    sb2.append(" Date(gor.datachas)<=Date('");
                    sb2.append(finishdate.replace("'", "''"));
                    sb2.append("') ");
                }
                if ((where==1)||(where==2)){
                    if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sb2.append(" AND ");}
                }
                if (whoid>0){
                    if (where==1){
                        sb2.append(" gor.kamion_ID=");sb2.append(whoid);sb2.append(" ");
                    }else if (where==2){
                        sb2.append(" gor.shofior_ID=");sb2.append(whoid);sb2.append(" ");
                    }
                }
            }else if (pokakvo==1){
                sb2.append(" gor.kurs_ID=");sb2.append(kursid);sb2.append(" ");
            }
            sb2.append(" ORDER BY DateTime(gor.datachas) ");

            sb2.append(" ASC ");
            sb2.append(";");
            String[] fillup = context.getResources().getStringArray(R.array.fillups);
            d2 = db.selectdb(sb2.toString(), d2);

            if (d2 != null) {
                // Same 25 columns as resultfup in the XLS variant.
                res2=new String[25][count2];
                int i=0;
                if (d2.moveToFirst()){
                    do{
                        res2[0][i]=ff.dendatachas2(d2.getString(d2.getColumnIndex("datachas")));
                        res2[1][i]=d2.getString(d2.getColumnIndex("valuta"));
                        res2[2][i]=d2.getString(d2.getColumnIndex("odom"));
                        res2[3][i]=d2.getString(d2.getColumnIndex("tipgorivo"));
                        res2[4][i]=d2.getString(d2.getColumnIndex("obemm"));
                        res2[5][i]=d2.getString(d2.getColumnIndex("gorivo_ID"));
                        res2[6][i]=df.formatdigit(d2.getString(d2.getColumnIndex("suma")))+" "+res2[1][i];
                        res2[7][i]=df.formatdigit(d2.getString(d2.getColumnIndex("kolichestvo")))+" "+res2[4][i];
                        res2[8][i]=df.formatkmmi(d2.getString(d2.getColumnIndex("odo")))+" "+res2[2][i];
                        res2[9][i]=df.formatdigit(d2.getString(d2.getColumnIndex("total")))+" "+res2[1][i]+" / "+res2[4][i];
                        res2[10][i]=d2.getString(d2.getColumnIndex("pylnenedogore"));
                        if (nl.notNull(res2[10][i])){
                            // Fill flag "1" maps to fillup[1] and "2" to fillup[0].
                            if (res2[10][i].equals("1")){res2[10][i]=fillup[1];}else if (res2[10][i].equals("2")){res2[10][i]=fillup[0];}
                        }
                        res2[11][i]=d2.getString(d2.getColumnIndex("grad"));
                        res2[12][i]=d2.getString(d2.getColumnIndex("shtat"));
                        res2[13][i]=d2.getString(d2.getColumnIndex("dyrjava"));
                        res2[14][i]=d2.getString(d2.getColumnIndex("plashtane"));
                        res2[15][i]=d2.getString(d2.getColumnIndex("kamion"));
                        res2[16][i]=d2.getString(d2.getColumnIndex("shofior"));
                        res2[17][i]=d2.getString(d2.getColumnIndex("kurs"));
                        res2[18][i]=d2.getString(d2.getColumnIndex("komentar"));
                        res2[19][i]=d2.getString(d2.getColumnIndex("POnomer"));
                        res2[20][i]=d2.getString(d2.getColumnIndex("smetkanomer"));
                        res2[21][i]=d2.getString(d2.getColumnIndex("brand"));
                        res2[22][i]=d2.getString(d2.getColumnIndex("vendor"));
                        res2[23][i]=d2.getString(d2.getColumnIndex("pkod"));
                        int id=d2.getInt(d2.getColumnIndex("gorivo_ID"));
                        // Image markup comes from getFillUpImagesHTML, so it is placed in the cell
                        // unescaped.
                        res2[24][i]= custom.getFillUpImagesHTML(id);
                        i++;
                    }while (d2.moveToNext());
                }
                d2.close();
            }

        }


        // Log row cells: number, date, odometer, location, shtat, dyrjava, road, truck, driver,
        // kurs, komentar and the four conditions; only komentar is guarded, so a null elsewhere is
        // appended as the text null.
        StringBuilder sb=new StringBuilder();
        if (res!=null && res[0].length>0){
            for (int i=0; i<res[0].length;i++){
                sb.append("<tr>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append((i+1));
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[1][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[2][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[3][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[4][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[5][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[6][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[7][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[9][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[11][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (nl.notNull(res[10][i])){sb.append(res[10][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[12][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[13][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[14][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[15][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("</tr>");
            }
        }

        // kurs ids of the listed logs; a fill-up row is emitted only when its kurs is in this
        // list.
        ArrayList<String> kursids=new ArrayList<>();
        if (res!=null && res[0].length>0){
            for (int i=0; i<res[0].length;i++){
                kursids.add(res[11][i]);
            }
        }
        int ikursids=kursids.size();

        StringBuilder sb2=new StringBuilder();
        // The number cell uses i+1 over all fill-ups, so skipped fill-ups leave gaps in the
        // visible numbering.
        if (res2!=null && res2[0].length>0){
            for (int i=0; i<res2[0].length;i++){
                boolean kursda=false;
                for (int j=0;j<ikursids;j++){
                    if (res2[17][i].equals(kursids.get(j))) {kursda = true;break;}
                }
                if (kursda){
                    sb2.append("<tr>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append((i+1));
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[0][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[10][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[8][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[3][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[7][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[6][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[9][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[14][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[15][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[16][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[17][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[18][i])){sb2.append(res2[18][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[19][i])){sb2.append(res2[19][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[20][i])){sb2.append(res2[20][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[21][i])){sb2.append(res2[21][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[22][i])){sb2.append(res2[22][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[11][i])){sb2.append(res2[11][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[12][i])){sb2.append(res2[12][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[23][i])){sb2.append(res2[23][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[13][i])){sb2.append(res2[13][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[24][i])){sb2.append(res2[24][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("</tr>");
                }
            }
        }
        db.close();
        // [0] log rows and [1] fill-up rows; the caller supplies the surrounding table markup.
        String[] result=new String[2];
        result[0]=sb.toString();
        result[1]=sb2.toString();
        return result;
    }

    /**
     * Returns how many probegposhtat rows match the export filter, built exactly like the log
     * counts of the report methods; 0 when nothing matches or the cursor is null. orderby and
     * orderway are accepted but do not affect a count.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway){
        int count=0;
        ProDb db=new ProDb(context);
        Cursor c=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from probegposhtat ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sbb.append(" WHERE ");}

        if (pokakvo==0){
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachasstart)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)){
                if (nl.notNull(startdate)){sbb.append(" AND ");}
                sbb.append(" Date(datachasstart)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if ((where==1)||(where==2)){
                if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sbb.append(" AND ");}
            }
            if (whoid>0){
                if (where==1){
                    sbb.append(" kamion_ID=");sbb.append(whoid);sbb.append(" ");
                }else if (where==2){
                    sbb.append(" shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        }else if (pokakvo==1){
            sbb.append(" kurs_ID=");sbb.append(kursid);sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        db.close();
        return count;
    }
}
