package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads one probegposhtat row by id. The two-argument constructor fills result for the getters;
 * the three-argument one fills rescols with joined display values.
 */
public class DBprogbeposhtatById {

    private String[] result=null;
    private IsNotNull nl = new IsNotNull();
    private String[] rescols=null;
    private Context context;
    private TimeDateforms ff;
    private LFormat df;

    public DBprogbeposhtatById(Context context, int id) {
        this.context = context;
        ff = new TimeDateforms(context);
        df = new LFormat();

        int count = 0;


        if (id > 0) {
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;

            // The count covers the whole table, not this id; an empty table skips the row query.
            String sqlcheck = "select count(*) as broj from probegposhtat;";

            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            if (count != 0) {
                // id is an int, so only digits can enter the SQL text.
                String sql = "Select probegposhtat_ID, odometarstart, odometarfinish, shtat_ID, dyrjava_ID, kurs_ID, kamion_ID, odometric_ID, shofior_ID, komentar, datachasstart, datachasfinish, status, usloviameteorologichni, usloviapyttrafik, dobavendatachas  from probegposhtat where probegposhtat_ID=" + id + ";";

                d = db.selectdb(sql, d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        result = new String[16];

                        // Slot 0 holds the requested id, not a value read from the cursor.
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
                    d.close();
                }
            }
            // The database is closed only after both cursors are closed.
            db.close();
        }
    }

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
            // Splitting on "," works only because no column expression contains a comma; the
            // driver name uses || concatenation. A comma inside an expression would split it into
            // two broken entries.
            String[] elem1 = co.split(",");
            for (int i = 0; i < elem1.length; i++) {
                elem1[i] = elem1[i].trim();
            }
            String[] elem2 = new String[elem1.length];
            // rescols is sized from the column list before any query runs, so its length is fixed
            // even when no row is found.
            rescols= new String[elem1.length];
            for (int i = 0; i < elem2.length; i++) {
                // Takes the text after " as " as the cursor column name, e.g. "pbs.odometarstart
                // as odometarstart" gives "odometarstart". Every entry must contain " as " exactly
                // once.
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
                // This select list repeats sql2 by hand. Each alias must stay identical to the
                // ones parsed into elem2, because rescols is filled by looking up those names.
                String sql = " select  pbs.datachasstart as datachasstart,  pbs.odometarstart as odometarstart,  pbs.location as location,  sht.shtat as shtat,  dy.dyrjava as dyrjava,  odom.odometric as odometric,  pbs.roadhighway as roadhighway,  pbs.komentar as komentar,  pbs.kurs_ID as kurs_ID,  pbs.kamion_ID as kamion_ID,  pbs.usloviameteorologichni as usloviameteorologichni,  pbs.usloviapyttrafik as usloviapyttrafik,  pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn,  pbs.usloviatemperatura as usloviatemperatura,  kam.regnomer as kamion,  (sh.ime ||' '|| sh.familia) as shofior  from probegposhtat as pbs  left join shtat as sht using(shtat_ID)  left join dyrjava as dy using(dyrjava_ID)  left join kamion as kam using(kamion_ID)  left join shofior as sh using(shofior_ID)  left join odometrics as odom on kam.odometric_ID=odom.odometric_ID  where pbs.probegposhtat_ID="+id+";";

                d = db.selectdb(sql, d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        for (int i = 0; i < elem2.length; i++) {
                            // rescols follows the sql2 order: rescols[0] is datachasstart and
                            // rescols[15] is shofior. It stays all null when no row matches.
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
     * Getters index result, so they need the two-argument constructor to have found the row;
     * otherwise result is null.
     */
    public String odometarstart() {
        return result[1];
    }

    public String odometarfinish() {
        return result[2];
    }

    public String shtat() {
        String s = null;
        if (nl.notNull(result[3])) {
            // The stored value must be integer text, or parseInt throws. Each call runs a further
            // lookup to turn the id into a name.
            int id = Integer.parseInt(result[3]);
            DBgetShtatById shtat = new DBgetShtatById(context, id);
            s = shtat.ime();
        }
        return s;
    }

    public String dyrjava() {
        String s = null;
        if (nl.notNull(result[4])) {
            int id = Integer.parseInt(result[4]);
            DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
            s = dyrjava.ime();
        }
        return s;
    }

    public String kurs_ID() {
        return result[5];
    }

    public String kamion_ID() {
        return result[6];
    }

    public String odometric() {
        String s = null;
        if (nl.notNull(result[7])) {
            int id = Integer.parseInt(result[7]);
            DBgetOdometricById odom = new DBgetOdometricById(context, id);
            s = odom.ime();
        }
        return s;
    }

    public String shofior_ID() {
        return result[8];
    }

    public String komentar() {
        return result[9];
    }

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
     * Returns null when the kurs has no rows or no cursor is returned, and "" when no row is read.
     * Otherwise it returns text shaped "date \nodometer truck\nlocation, shtat, dyrjava", with
     * absent parts left out.
     */
    public String isAktive(int kursid) {
        String stat = null;

        int count = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String sqlcheck = "select count(*) as broj from probegposhtat where kurs_ID="+kursid+";";

        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) {
            String[] status = new String[8];
            status[0] = String.valueOf("1");

            // The max is taken over the whole table, not just this kurs_ID. A row comes back only
            // when the newest row overall belongs to kursid; otherwise stat stays "".
            String sql = "Select odometarstart, location, shtat_ID, dyrjava_ID, kamion_ID,datachasstart, status  from probegposhtat where kurs_ID="+kursid+" and probegposhtat_ID=(Select max(probegposhtat_ID) from probegposhtat);";

            d = db.selectdb(sql, d);

            if (d != null) {
                // stat becomes "" only after a cursor exists, so a null result still means nothing
                // was queried.
                stat = "";
                if (d.moveToFirst()) {

                    status[1] = d.getString(d.getColumnIndex("odometarstart"));
                    status[2] = d.getString(d.getColumnIndex("location"));
                    status[3] = d.getString(d.getColumnIndex("shtat_ID"));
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
                        status[5] = kamion.getCol(7);
                    }
                    status[6] = d.getString(d.getColumnIndex("datachasstart"));
                    if (nl.notNull(status[6])) {
                        status[6] = ff.datachas(status[6]);
                    }
                    status[7] = d.getString(d.getColumnIndex("status"));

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
     * Returns null when no non-null location exists. The array length comes from the count query,
     * so the distinct select must return the same number of rows.
     */
    public String[] allLocations() {
        String[] status = null;

        int count = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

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
                // Sized from the count query; each distinct value fills one slot in cursor order.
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
     * Same pattern as allLocations, over roadhighway values; returns null when there are none.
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
     * Returns res[12][count] indexed [field][row]. Fields are 0 id, 1 formatted start, 2 odometer
     * with unit, 3 location, 4 shtat, 5 dyrjava, 6 road, 7 regnomer, 8 odometric, 9 driver and 10
     * combined place. Only [11][0] is set, to the found text. Returns null when nothing matches.
     */
    String[][] showDisByStateAll(String startdate, String finishdate, int pokakvo,
                                 int kursid,
                                 int where, int whoid, int orderby, int orderway) {
        int count = 0;

        String[][] res = null;

        // ff and df are recreated here before formatting the rows.
        ff = new TimeDateforms(context);
        df = new LFormat();

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from probegposhtat ");
        // The count query must apply the same filters as the row query below, because its count
        // sizes res. Change both together.
        if (nl.notNull(startdate) || nl.notNull(finishdate)|| (where > 0 && whoid>0)||pokakvo==1) {
            sbb.append(" WHERE ");
        }
        // pokakvo 0 filters by optional date range plus kamion_ID (where 1) or shofior_ID (where
        // 2). pokakvo 1 filters by kurs_ID alone.
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                // Date() compares calendar days, so both bounds include the whole day. Each ' is
                // doubled to keep the text inside the SQL literal.
                sbb.append(" Date(datachasstart)>=Date('");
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

            // AND is needed only when a date condition is already written before the id condition.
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
            if (orderby == 0) {
                // DateTime() is used so rows sort by parsed time rather than raw text. orderway
                // adds the direction after this.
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
                res = new String[12][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        res[0][i] = d.getString(d.getColumnIndex("probegposhtat_ID"));
                        res[1][i] = ff.datachas(d.getString(d.getColumnIndex("datachasstart")));

                        // odometric is read before odometarstart because the formatted odometer
                        // text appends it as the unit.
                        res[8][i] = d.getString(d.getColumnIndex("odometric"));
                        res[2][i] = d.getString(d.getColumnIndex("odometarstart"));
                        if (nl.notNull(res[2][i])) {
                            // Applies only when a reading exists, giving the formatkmmi result, a
                            // space, then the odometric name.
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
                        // dyrjava alone becomes the whole text; otherwise it is appended after ",
                        // ". For example, road A1 with no shtat gives "A1, " plus dyrjava.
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
                    // i equals the number of rows read and is formatted through formatkmmi.
                    res[11][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(i));
                }
                d.close();
            }
        }
        db.close();
        return res;
    }
}
