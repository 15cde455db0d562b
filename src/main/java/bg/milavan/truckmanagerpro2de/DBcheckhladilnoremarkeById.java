/*
 * Reads refrigerated-unit check records from the checkhladilnoremarke table and turns them into
 * display strings, HTML table rows and spreadsheet rows. The constructor can load one record's raw
 * columns into result, which getCol then reads. The listing and document methods each open their
 * own ProDb, run a count query, and run the detail query only when that count is non-zero; they
 * close cursors and the database before returning. In the filtered methods, the result arrays are
 * sized from the count, so each count query and its detail query must filter the same way. Labels
 * and value words come from Android string resources read through the stored Context.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the Context, the two formatters and the null check that the methods share. Only the
 * constructor fills elements and result, which getCol reads. The other methods build and return
 * fresh arrays or strings. The listing methods re-create dateFormatter and numberFormatter, while
 * showRefeerCheckID, getDocumentData and getDocumentDataRows use the ones created by the
 * constructor.
 */
public class DBcheckhladilnoremarkeById {
    /**
     * Comma-separated column list for the record loaded by the constructor. It is spliced verbatim
     * into that SELECT and also split into elements, so its order fixes the getCol indexes: index
     * 0 is checkhladilnoremarke_ID, 11 is tiptovar_ID, 15 is odometric_ID and 19 is location,
     * twenty columns in all.
     */
    private String elementsc = "checkhladilnoremarke_ID, kurs_ID, remarke_ID, shofior_ID, odometar, datachas, "
            + "posledentovar, vytreshnosystoqnie, remarkezamrazeno, dannitermometar1, "
            + "dannitermometar2, tiptovar_ID, drugtiptovar, instaliranmonitornatemperatura, vajno, "
            + "odometric_ID, kamion_ID, dannitermometar3, checkkakvo, location ";
    /**
     * Splitting on the comma alone keeps the surrounding blanks, so entries such as " kurs_ID" and
     * "location " must be trimmed before they match cursor column names. The constructor trims
     * them in place, but only when it is given a positive id.
     */
    private String elements[] = elementsc.split(",");
    /**
     * Raw column values of the single loaded record, indexed like elements. It stays null when id
     * is not positive, the table is empty or the query returns no cursor. It holds twenty nulls
     * when the table has rows but none with that id.
     */
    private String result[] = null;
    private Context context;
    private IsNotNull notNullCheck;
    private TimeDateforms dateFormatter;
    private LFormat numberFormatter;

    /**
     * Loads one check record by primary key into result so getCol can read it. The formatters and
     * null check are created first because other methods use them even when no record is loaded.
     */
    public DBcheckhladilnoremarkeById(Context context, int id) {
        notNullCheck = new IsNotNull();
        this.context = context;

        this.dateFormatter = new TimeDateforms(this.context);
        numberFormatter = new LFormat();

        // A non-positive id skips the trimming and every query and leaves result null, so getCol
        // is only usable on an instance built with a positive id.
        if (id > 0) {
            // Trims the split names in place, for example " odometar" becomes "odometar". Without
            // this, getColumnIndex would not find the columns and the name comparisons in getCol
            // would not match.
            for (int i = 0; i < elements.length; i++) {
                elements[i] = elements[i].trim();
            }

            int count = 0;
            ProDb db = new ProDb(this.context);
            Cursor c = null;
            Cursor d = null;
            // Counts the whole table rather than the requested id, so this only detects an empty
            // table; a missing id shows up later when moveToFirst returns false.
            String sqlcheck = "select count(*) as broj from checkhladilnoremarke;";
            // selectdb hands back the cursor for the query; when it is null, count stays 0 and the
            // record is not loaded.
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                // The id is an int, so concatenating it yields a plain numeric literal. The
                // selected columns are exactly elementsc, which lets the loop below read them back
                // by the trimmed element names.
                String sql = "Select " + elementsc + " from checkhladilnoremarke where checkhladilnoremarke_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    // Allocated before moveToFirst, so an id with no row gives an array of twenty
                    // nulls rather than a null array.
                    result = new String[elements.length];
                    if (d.moveToFirst()) {
                        for (int i = 0; i < elements.length; i++) {
                            // Copies each column as text in elements order, so result[i]
                            // corresponds to elements[i] for every i.
                            result[i] = d.getString(d.getColumnIndex(elements[i]));
                        }
                    }
                    d.close();
                }
            }
            // The database is closed whether or not the detail query ran, once both cursors have
            // been closed.
            db.close();
        }
    }

    /**
     * Returns column index of the loaded record as text. For the id columns handled by the
     * branches below, the stored id is resolved to a name through a separate lookup object; any
     * other column is returned raw. index must lie in 0..19 in elementsc order, and a stored id
     * that fails the notNull check gives null.
     */
    public String getCol(int index) {
        String s = null;
        // Each branch compares the trimmed element name, so the branch taken depends on which
        // column sits at index, not on the index number itself.
        if (elements[index].equals("grad_ID")) {
            if (notNullCheck.notNull(result[index])) {
                // Integer.parseInt throws NumberFormatException if the stored id is not a plain
                // integer string; a value reaches this call only after the notNull check.
                int id = Integer.parseInt(result[index]);
                DBgetGradById grad = new DBgetGradById(context, id);
                s = grad.ime();
            }
        } else if (elements[index].equals("organred_ID")) {
            if (notNullCheck.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetOrganredById organ = new DBgetOrganredById(context, id);
                s = organ.ime();
            }
        } else if (elements[index].equals("dyrjava_ID")) {
            if (notNullCheck.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
                s = dyrjava.ime();
            }
        } else if (elements[index].equals("valuta_ID")) {
            if (notNullCheck.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetValutaById valuta = new DBgetValutaById(context, id);
                s = valuta.ime();
            }
        } else if (elements[index].equals("tiptovar_ID")) {
            if (notNullCheck.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetTiptovarById tiptovar = new DBgetTiptovarById(context, id);
                s = tiptovar.ime();
            }
        } else if (elements[index].equals("odometric_ID")) {
            if (notNullCheck.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetOdometricById odom = new DBgetOdometricById(context, id);
                s = odom.ime();
            }
        } else {
            s = result[index];
        }
        return s;
    }

    /**
     * Lists check records as thirteen parallel rows indexed [field][record]: date, truck,
     * odometer, load type, location, trailer, checked unit, three thermometer readings, cargo
     * temperature, a found-count footer and the record id. With pokakvo 0 it filters by optional
     * start and finish dates and, when whoid > 0, by truck (where 1) or driver (where 2). With
     * pokakvo 1 it filters by kurs_ID only. It returns null when nothing matches.
     */
    public String[][] showHladChecksAll(String startdate, String finishdate, int pokakvo,
                                        int kursid, int where, int whoid, int orderby, int orderway) {
        // The dates are pasted inside single-quoted SQL literals below, so doubling any quote
        // keeps a value such as a'b from ending the literal early. Null stays null, so the notNull
        // checks still see a missing date.
        startdate = escapeQuotes(startdate);
        finishdate = escapeQuotes(finishdate);
        int count = 0;
        String[][] alls2 = null;

        // Fresh formatters are created on every call, replacing the instances made by the
        // constructor.
        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from checkhladilnoremarke ");
        // A condition has to follow the WHERE keyword for the SQL to be valid. The branches below
        // supply one for a date with pokakvo 0, for where 1 or 2 with a positive whoid, and for
        // pokakvo 1.
        if (notNullCheck.notNull(startdate)
                || notNullCheck.notNull(finishdate)
                || (where > 0 && whoid > 0)
                || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            // With both dates set, the two conditions are joined by AND, giving an inclusive range
            // of calendar days, because Date() drops the time of day on both sides of each
            // comparison.
            if (notNullCheck.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (notNullCheck.notNull(finishdate)) {
                if (notNullCheck.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            // The AND before the owner condition is needed only when a date condition precedes it.
            // Trace: startdate null, finishdate set, where 2, whoid 7 gives WHERE
            // Date(datachas)<=Date('…') AND shofior_ID=7.
            if (((where == 1) || (where == 2))
                    && whoid > 0 && (notNullCheck.notNull(startdate)
                            || notNullCheck.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            // whoid is an int and is appended as a bare number. where 1 compares it to kamion_ID
            // and where 2 to shofior_ID; any other where adds no owner condition.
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
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        // count sizes the result arrays below, so a count of 0 or a null cursor skips the row
        // query and the method returns null.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // COUNT(*) is never negative, so this check and the count > 0 checks in other methods
        // behave alike.
        if (count != 0) {
            int indeks = 0;
            long currentTimestamp = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateTimeString = simpleDateFormat.format(new Date(currentTimestamp));

            // The row query reaches the display columns through left joins, so a check with no
            // matching load type, truck, trailer or run still appears, with those columns null.
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("checkhladilnoremarke_ID, ");
            sb.append("datachas, ");
            sb.append("odometar, ");
            sb.append("tt.tiptovar as tovarop, ");
            sb.append("location, ");
            sb.append("dannitermometar1, ");
            sb.append("dannitermometar2, ");
            sb.append("dannitermometar3, ");
            sb.append("k.tempfc as temp, ");
            sb.append("k.hladilentemperaturakargo as tk, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("rem.regnomer as trailer, ");
            sb.append("od.odometric as odom, ");
            sb.append("checkkakvo ");
            sb.append("from checkhladilnoremarke ");
            sb.append("left join tiptovar as tt using(tiptovar_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join remarke as rem using(remarke_ID) ");
            // kamion is joined a second time as kam2 only to reach its odometric_ID and then
            // odometrics, whose odometric value is appended to the odometer reading.
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as od on kam2.odometric_ID=od.odometric_ID ");
            // The run supplies tempfc, which is appended after every temperature reading, and
            // hladilentemperaturakargo, read back as tk.
            sb.append("left join kurs as k using(kurs_ID) ");
            // This filter repeats the count query's filter clause for clause. The two must stay
            // identical, since the rows are written into arrays sized by that count.
            if (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (notNullCheck.notNull(startdate)) {
                    sb.append(" Date(datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (notNullCheck.notNull(finishdate)) {
                    if (notNullCheck.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if (((where == 1) || (where == 2))
                        && whoid > 0 && (notNullCheck.notNull(startdate)
                        || notNullCheck.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        // The owner and run filters name the check table explicitly because
                        // several joined tables carry id columns with the same names.
                        sb.append(" checkhladilnoremarke.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" checkhladilnoremarke.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" checkhladilnoremarke.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // orderby 0 sorts chronologically through DateTime(datachas): ascending for orderway 0
            // and descending for 1. Any other orderway leaves SQLite's default ascending
            // direction.
            if (orderby == 0) {
                sb.append(" ORDER BY DateTime(datachas) ");
                if (orderway == 0) {
                    sb.append(" ASC ");
                } else if (orderway == 1) {
                    sb.append(" DESC ");
                }
            } else if (orderby == 1) {
                // orderby 1 sorts by the three thermometer readings in turn, so the second and
                // third only break ties. If orderway is not 0 or 1 here, or orderby is neither 0
                // nor 1, no ORDER BY is added.
                if (orderway == 0) {
                    sb.append(" ORDER BY dannitermometar1 asc ,dannitermometar2 asc ,dannitermometar3 asc ");
                } else if (orderway == 1) {
                    sb.append(" ORDER BY dannitermometar1 desc ,dannitermometar2 desc ,dannitermometar3 desc ");
                }
            }
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // The labels are read once per call and upper-cased for the checked-unit text and
                // the thermometer prefixes below.
                String truck = this.context.getString(R.string.truck).toUpperCase();
                String trailer = this.context.getString(R.string.trailer).toUpperCase();
                String t1 = this.context.getString(R.string.t1).toUpperCase();
                String t2 = this.context.getString(R.string.t2).toUpperCase();
                String t3 = this.context.getString(R.string.t3).toUpperCase();

                // The shape is [13][count]: the first index picks the field and the second the
                // record, so a caller reads alls2[f][i] for i from 0 to count-1.
                alls2 = new String[13][count];
                indeks = 0;
                if (d.moveToFirst()) {
                    do {
                        // datachas is passed through dateFormatter.datachas, so the display form
                        // is whatever that formatter produces.
                        alls2[0][indeks] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                        alls2[1][indeks] = d.getString(d.getColumnIndex("truck"));
                        // The odometer text is filled only when the record has a truck
                        // registration; otherwise alls2[2] stays null for that record. It joins
                        // formatkmmi of the raw reading with the odometric label.
                        if (notNullCheck.notNull(alls2[1][indeks])) {
                            alls2[2][indeks] = numberFormatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        alls2[3][indeks] = d.getString(d.getColumnIndex("tovarop"));
                        alls2[4][indeks] = d.getString(d.getColumnIndex("location"));
                        alls2[5][indeks] = d.getString(d.getColumnIndex("trailer"));
                        alls2[6][indeks] = d.getString(d.getColumnIndex("checkkakvo"));
                        // checkkakvo 0 becomes the truck label plus the truck registration, and 1
                        // the trailer label plus the trailer registration, for example TRUCK AB123
                        // when the label text is Truck. Any other stored value is kept as it is.
                        if (notNullCheck.notNull(alls2[6][indeks])) {
                            if (alls2[6][indeks].equals("0")) {
                                alls2[6][indeks] = truck + " " + alls2[1][indeks];
                            } else if (alls2[6][indeks].equals("1")) {
                                alls2[6][indeks] = trailer + " " + alls2[5][indeks];
                            }
                        }
                        alls2[7][indeks] = d.getString(d.getColumnIndex("dannitermometar1"));
                        if (notNullCheck.notNull(alls2[7][indeks])) {
                            // For label L, reading 4 and tempfc U, this yields "L: " +
                            // formatdigit("4") + " U". A null reading stays null, and the same
                            // pattern applies to the second and third thermometers.
                            alls2[7][indeks] = t1 + ": " + numberFormatter.formatdigit(alls2[7][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[8][indeks] = d.getString(d.getColumnIndex("dannitermometar2"));
                        if (notNullCheck.notNull(alls2[8][indeks])) {
                            alls2[8][indeks] = t2 + ": " + numberFormatter.formatdigit(alls2[8][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[9][indeks] = d.getString(d.getColumnIndex("dannitermometar3"));
                        if (notNullCheck.notNull(alls2[9][indeks])) {
                            alls2[9][indeks] = t3 + ": " + numberFormatter.formatdigit(alls2[9][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        // tk gets no label prefix, only the formatted value followed by tempfc.
                        alls2[10][indeks] = d.getString(d.getColumnIndex("tk"));
                        if (notNullCheck.notNull(alls2[10][indeks])) {
                            alls2[10][indeks] = numberFormatter.formatdigit(alls2[10][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        // Row 12 keeps the raw record id, which is the id that showRefeerCheckID
                        // and getDocumentData accept.
                        alls2[12][indeks] = d.getString(d.getColumnIndex("checkhladilnoremarke_ID"));
                        indeks++;
                    } while (d.moveToNext());

                    // Only alls2[11][0] is filled. It reads the found label, a space and
                    // formatkmmi of the number of rows actually read; for example, 3 rows give
                    // formatkmmi("3"). The rest of row 11 stays null.
                    alls2[11][0] = context.getString(R.string.found)
                            + " " + numberFormatter.formatkmmi(String.valueOf(indeks));
                }
                d.close();
            }
        }
        // The database is closed on every path, including when the count was 0.
        db.close();
        return alls2;
    }

    /**
     * Returns the full detail of one check as label/value pairs. alls[0] holds twenty upper-cased
     * labels and alls[1] the matching values, in this order: date, location, driver, truck,
     * odometer, trailer, run, last load, interior condition, checked unit, load type, other load,
     * refrigerated, temperature monitor, three thermometers, important, cargo temperature and edit
     * date.
     */
    public String[][] showRefeerCheckID(int id) {
        // The array always has two rows of twenty. When the table is empty or id matches no row,
        // the labels are still filled and alls[1] stays all null.
        String[][] alls = new String[2][20];
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(this.context);

        String truck = this.context.getString(R.string.truck).toUpperCase();
        String trailer = this.context.getString(R.string.trailer).toUpperCase();
        // yesno maps stored flags 0 and 1 to its first two entries, and hladinter maps
        // interior-condition codes 0, 1 and 2 to its first three. Each array needs at least that
        // many entries.
        String[] yn = this.context.getResources().getStringArray(R.array.yesno);
        String[] vytsyst = this.context.getResources().getStringArray(R.array.hladinter);

        alls[0][0] = this.context.getString(R.string.dateandtime).toUpperCase();
        alls[0][1] = this.context.getString(R.string.location).toUpperCase();
        alls[0][2] = this.context.getString(R.string.driver).toUpperCase();
        alls[0][3] = this.context.getString(R.string.truck).toUpperCase();
        alls[0][4] = this.context.getString(R.string.truckodometer).toUpperCase();
        alls[0][5] = this.context.getString(R.string.trailer).toUpperCase();
        alls[0][6] = this.context.getString(R.string.run).toUpperCase();
        alls[0][7] = this.context.getString(R.string.lastload).toUpperCase();
        alls[0][8] = this.context.getString(R.string.interiorcondition).toUpperCase();
        alls[0][9] = this.context.getString(R.string.check).toUpperCase();
        alls[0][10] = this.context.getString(R.string.loadtype).toUpperCase();
        alls[0][11] = this.context.getString(R.string.anotherloaddescription).toUpperCase();
        alls[0][12] = this.context.getString(R.string.refrigerated).toUpperCase();
        alls[0][13] = this.context.getString(R.string.tempmonitor).toUpperCase();
        alls[0][14] = this.context.getString(R.string.thermometer1).toUpperCase();
        alls[0][15] = this.context.getString(R.string.thermometer2).toUpperCase();
        alls[0][16] = this.context.getString(R.string.thermometer3).toUpperCase();
        alls[0][17] = this.context.getString(R.string.important).toUpperCase();
        alls[0][18] = this.context.getString(R.string.reefercargotemperature).toUpperCase();
        alls[0][19] = this.context.getString(R.string.editeddateandtime).toUpperCase();

        // Counts the whole table, only to skip the detail query when the table is empty.
        String sql = "Select count(*) as broj from checkhladilnoremarke;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count > 0) {
            // The driver's name joins ime and familia with a space. With SQLite's || operator, the
            // whole expression is NULL when either part is NULL.
            d = db.selectdb("Select  "
                    + "checkhladilnoremarke.checkhladilnoremarke_ID as checkhladilnoremarke_ID, "
                    + "checkhladilnoremarke.datachas as datachas, "
                    + "checkhladilnoremarke.odometar as odometar, "
                    + "checkhladilnoremarke.kurs_ID as kurs_ID, "
                    + "tt.tiptovar as tovarop, "
                    + "checkhladilnoremarke.location as location, "
                    + "(sh.ime||' '||sh.familia) as shofer, "
                    + "dannitermometar1, "
                    + "dannitermometar2, "
                    + "dannitermometar3, "
                    + "checkhladilnoremarke.editeddate as editeddate, "
                    + "posledentovar, "
                    + "drugtiptovar, "
                    + "vytreshnosystoqnie, "
                    + "remarkezamrazeno, "
                    + "instaliranmonitornatemperatura, "
                    + "checkhladilnoremarke.vajno as vajno, "
                    + "kam.regnomer as truck, "
                    + "rem.regnomer as trailer, "
                    + "od.odometric as odom, "
                    + "k.tempfc as temp, "
                    + "k.hladilentemperaturakargo as tk, "
                    + "checkhladilnoremarke.checkkakvo as checkkakvo "
                    + "from checkhladilnoremarke "
                    + "left join tiptovar as tt using(tiptovar_ID) "
                    + "left join kamion as kam using(kamion_ID) "
                    + "left join remarke as rem using(remarke_ID) "
                    + "left join kamion as kam2 using(kamion_ID) "
                    + "left join odometrics as od on kam2.odometric_ID=od.odometric_ID  "
                    + "left join kurs as k using(kurs_ID) "
                    + "left join shofior as sh using(shofior_ID)"
                    + " WHERE checkhladilnoremarke_ID ="
                    + id + ";", d);
            if (d != null) {
                if (d.moveToFirst()) {
                    alls[1][0] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                    alls[1][1] = d.getString(d.getColumnIndex("location"));
                    alls[1][2] = d.getString(d.getColumnIndex("shofer"));
                    alls[1][3] = d.getString(d.getColumnIndex("truck"));

                    // The raw odometer string is replaced by formatkmmi of it plus the odometric
                    // label, and only when a reading is present.
                    alls[1][4] = d.getString(d.getColumnIndex("odometar"));
                    if (notNullCheck.notNull(alls[1][4])) {
                        alls[1][4] = numberFormatter.formatkmmi(alls[1][4]) + " " + d.getString(d.getColumnIndex("odom"));
                    }
                    alls[1][5] = d.getString(d.getColumnIndex("trailer"));
                    // The run id is shown as stored, with no lookup.
                    alls[1][6] = d.getString(d.getColumnIndex("kurs_ID"));
                    alls[1][7] = d.getString(d.getColumnIndex("posledentovar"));
                    alls[1][8] = d.getString(d.getColumnIndex("vytreshnosystoqnie"));
                    // Interior-condition codes 0, 1 and 2 become the matching hladinter entries;
                    // any other code is left as raw text.
                    if (notNullCheck.notNull(alls[1][8])) {
                        if (alls[1][8].equals("0")) {
                            alls[1][8] = vytsyst[0];
                        } else if (alls[1][8].equals("1")) {
                            alls[1][8] = vytsyst[1];
                        } else if (alls[1][8].equals("2")) {
                            alls[1][8] = vytsyst[2];
                        }
                    }
                    // Here checkkakvo becomes only the truck or trailer label, without a
                    // registration, because the registrations have their own entries 3 and 5.
                    alls[1][9] = d.getString(d.getColumnIndex("checkkakvo"));
                    if (notNullCheck.notNull(alls[1][9])) {
                        if (alls[1][9].equals("0")) {
                            alls[1][9] = truck;
                        } else if (alls[1][9].equals("1")) {
                            alls[1][9] = trailer;
                        }
                    }
                    alls[1][10] = d.getString(d.getColumnIndex("tovarop"));
                    alls[1][11] = d.getString(d.getColumnIndex("drugtiptovar"));
                    alls[1][12] = d.getString(d.getColumnIndex("remarkezamrazeno"));
                    // Flags stored as 0 or 1 are translated through yesno, for example 1 becomes
                    // yn[1]; null or any other value is kept unchanged.
                    if (notNullCheck.notNull(alls[1][12])) {
                        if (alls[1][12].equals("0")) {
                            alls[1][12] = yn[0];
                        } else if (alls[1][12].equals("1")) {
                            alls[1][12] = yn[1];
                        }
                    }
                    alls[1][13] = d.getString(d.getColumnIndex("instaliranmonitornatemperatura"));
                    if (notNullCheck.notNull(alls[1][13])) {
                        if (alls[1][13].equals("0")) {
                            alls[1][13] = yn[0];
                        } else if (alls[1][13].equals("1")) {
                            alls[1][13] = yn[1];
                        }
                    }
                    // The thermometer values get no T1/T2/T3 prefix here, since the labels in
                    // alls[0] already name them.
                    alls[1][14] = d.getString(d.getColumnIndex("dannitermometar1"));
                    if (notNullCheck.notNull(alls[1][14])) {
                        alls[1][14] = numberFormatter.formatdigit(alls[1][14]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                    alls[1][15] = d.getString(d.getColumnIndex("dannitermometar2"));
                    if (notNullCheck.notNull(alls[1][15])) {
                        alls[1][15] = numberFormatter.formatdigit(alls[1][15]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                    alls[1][16] = d.getString(d.getColumnIndex("dannitermometar3"));
                    if (notNullCheck.notNull(alls[1][16])) {
                        alls[1][16] = numberFormatter.formatdigit(alls[1][16]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                    alls[1][17] = d.getString(d.getColumnIndex("vajno"));
                    if (notNullCheck.notNull(alls[1][17])) {
                        if (alls[1][17].equals("0")) {
                            alls[1][17] = yn[0];
                        } else if (alls[1][17].equals("1")) {
                            alls[1][17] = yn[1];
                        }
                    }
                    alls[1][18] = d.getString(d.getColumnIndex("tk"));
                    if (notNullCheck.notNull(alls[1][18])) {
                        alls[1][18] = numberFormatter.formatdigit(alls[1][18]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                    // The edit time uses the same datachas formatter as the check time and is
                    // formatted only when present.
                    alls[1][19] = d.getString(d.getColumnIndex("editeddate"));
                    if (notNullCheck.notNull(alls[1][19])) {
                        alls[1][19] = dateFormatter.datachas(alls[1][19]);
                    }
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }

    /**
     * Uses the same output layout as showHladChecksAll. It first keeps only records where tofind
     * occurs in any of thirteen id or text columns, then applies the same date, owner or run
     * filters with AND.
     */
    public String[][] searchHladChecksAll(String startdate, String finishdate, int pokakvo,
                                          int kursid, int where, int whoid, int orderby, int orderway,
                                          String tofind) {
        // tofind goes through Txtchk.check, and the result is pasted between % wildcards in every
        // LIKE below. Each pattern declares backslash as its escape character.
        String s = Txtchk.check(tofind);
        startdate = escapeQuotes(startdate);
        finishdate = escapeQuotes(finishdate);
        int count = 0;
        String[][] alls2 = null;

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        // The count query joins the trailer, truck, driver and load-type tables only so their text
        // columns can be searched.
        sbb.append("select count(*) as broj from checkhladilnoremarke chh ");
        sbb.append("left join remarke as r1 on chh.remarke_ID=r1.remarke_ID ");
        sbb.append("left join kamion as kam on chh.kamion_ID=kam.kamion_ID ");
        sbb.append("left join shofior as sh on chh.shofior_ID=sh.shofior_ID ");
        sbb.append("left join tiptovar as tt on chh.tiptovar_ID=tt.tiptovar_ID ");
        // WHERE is always present here because the search group below is unconditional.
        sbb.append(" WHERE ");
        // The LIKE conditions are ORed inside one pair of parentheses so the date, owner or run
        // conditions appended afterwards apply to the whole group, not just the last LIKE.
        sbb.append(" (chh.checkhladilnoremarke_ID LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.kurs_ID LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" r1.regnomer LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kam.regnomer LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        // First and last names are matched separately, so a term spanning both, such as a full
        // name with its space, matches neither column.
        sbb.append(" sh.ime LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh.familia LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.location LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.odometar LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.posledentovar LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.dannitermometar1 LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.dannitermometar2 LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.dannitermometar3 LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" tt.tiptovar LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" chh.drugtiptovar LIKE '%");
        sbb.append(s);
        sbb.append("%' ESCAPE '\\' ) ");
        // Unlike the plain listing, the further filters are joined with AND, because the search
        // group has already opened the WHERE.
        if (notNullCheck.notNull(startdate)
                || notNullCheck.notNull(finishdate)
                || (where > 0 && whoid > 0)
                || pokakvo == 1) {
            sbb.append(" AND ");
        }
        if (pokakvo == 0) {
            if (notNullCheck.notNull(startdate)) {
                sbb.append(" Date(chh.datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (notNullCheck.notNull(finishdate)) {
                if (notNullCheck.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(chh.datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if (((where == 1) || (where == 2))
                    && whoid > 0 && (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" chh.kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" chh.shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" chh.kurs_ID=");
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
        // Only a positive match count leads to the row query; otherwise alls2 stays null.
        if (count != 0) {
            int indeks = 0;
            long currentTimestamp = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateTimeString = simpleDateFormat.format(new Date(currentTimestamp));

            // The row query repeats the selection list of showHladChecksAll but aliases the check
            // table as chh, so the search conditions can be written exactly as in the count query.
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("checkhladilnoremarke_ID, ");
            sb.append("datachas, ");
            sb.append("odometar, ");
            sb.append("tt.tiptovar as tovarop, ");
            sb.append("location, ");
            sb.append("dannitermometar1, ");
            sb.append("dannitermometar2, ");
            sb.append("dannitermometar3, ");
            sb.append("k.tempfc as temp, ");
            sb.append("k.hladilentemperaturakargo as tk, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("rem.regnomer as trailer, ");
            sb.append("od.odometric as odom, ");
            sb.append("checkkakvo ");
            sb.append("from checkhladilnoremarke as chh ");
            // The display joins through USING and the search joins through ON under separate
            // aliases (r1, kamm, sh, ttt) are kept apart. The search columns then match the count
            // query, while the displayed columns keep their own aliases.
            sb.append("left join tiptovar as tt using(tiptovar_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join remarke as rem using(remarke_ID) ");
            // Here the odometric label comes through kam directly, without a second kamion alias.
            sb.append("left join odometrics as od on kam.odometric_ID=od.odometric_ID ");
            sb.append("left join kurs as k using(kurs_ID) ");
            sb.append("left join remarke as r1 on chh.remarke_ID=r1.remarke_ID ");
            sb.append("left join kamion as kamm on chh.kamion_ID=kamm.kamion_ID ");
            sb.append("left join shofior as sh on chh.shofior_ID=sh.shofior_ID ");
            sb.append("left join tiptovar as ttt on chh.tiptovar_ID=ttt.tiptovar_ID ");
            // This clause must select exactly the records the count query counted, because alls2
            // is sized from that count.
            sb.append(" WHERE ");
            sb.append(" (chh.checkhladilnoremarke_ID LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.kurs_ID LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" r1.regnomer LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" kamm.regnomer LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" sh.ime LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" sh.familia LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.location LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.odometar LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.posledentovar LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.dannitermometar1 LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.dannitermometar2 LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.dannitermometar3 LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" ttt.tiptovar LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" chh.drugtiptovar LIKE '%");
            sb.append(s);
            sb.append("%' ESCAPE '\\' ) ");
            // Here too the extra filters are joined to the search group with AND rather than
            // opening a WHERE.
            if (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1) {
                sb.append(" AND  ");
            }
            if (pokakvo == 0) {
                if (notNullCheck.notNull(startdate)) {
                    sb.append(" Date(chh.datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (notNullCheck.notNull(finishdate)) {
                    if (notNullCheck.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(chh.datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if (((where == 1) || (where == 2))
                        && whoid > 0 && (notNullCheck.notNull(startdate)
                        || notNullCheck.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" chh.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" chh.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" chh.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Ordering follows the same orderby and orderway codes as showHladChecksAll.
            if (orderby == 0) {
                sb.append(" ORDER BY DateTime(datachas) ");
                if (orderway == 0) {
                    sb.append(" ASC ");
                } else if (orderway == 1) {
                    sb.append(" DESC ");
                }
            } else if (orderby == 1) {
                if (orderway == 0) {
                    sb.append(" ORDER BY dannitermometar1 asc ,dannitermometar2 asc ,dannitermometar3 asc ");
                } else if (orderway == 1) {
                    sb.append(" ORDER BY dannitermometar1 desc ,dannitermometar2 desc ,dannitermometar3 desc ");
                }
            }
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                String truck = this.context.getString(R.string.truck).toUpperCase();
                String trailer = this.context.getString(R.string.trailer).toUpperCase();
                String t1 = this.context.getString(R.string.t1).toUpperCase();
                String t2 = this.context.getString(R.string.t2).toUpperCase();
                String t3 = this.context.getString(R.string.t3).toUpperCase();

                // The rows are filled exactly as in showHladChecksAll, so both results share the
                // same field layout, footer and id row.
                alls2 = new String[13][count];
                indeks = 0;
                if (d.moveToFirst()) {
                    do {
                        alls2[0][indeks] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                        alls2[1][indeks] = d.getString(d.getColumnIndex("truck"));
                        if (notNullCheck.notNull(alls2[1][indeks])) {
                            alls2[2][indeks] = numberFormatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        alls2[3][indeks] = d.getString(d.getColumnIndex("tovarop"));
                        alls2[4][indeks] = d.getString(d.getColumnIndex("location"));
                        alls2[5][indeks] = d.getString(d.getColumnIndex("trailer"));
                        alls2[6][indeks] = d.getString(d.getColumnIndex("checkkakvo"));
                        if (notNullCheck.notNull(alls2[6][indeks])) {
                            if (alls2[6][indeks].equals("0")) {
                                alls2[6][indeks] = truck + " " + alls2[1][indeks];
                            } else if (alls2[6][indeks].equals("1")) {
                                alls2[6][indeks] = trailer + " " + alls2[5][indeks];
                            }
                        }
                        alls2[7][indeks] = d.getString(d.getColumnIndex("dannitermometar1"));
                        if (notNullCheck.notNull(alls2[7][indeks])) {
                            alls2[7][indeks] = t1 + ": " + numberFormatter.formatdigit(alls2[7][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[8][indeks] = d.getString(d.getColumnIndex("dannitermometar2"));
                        if (notNullCheck.notNull(alls2[8][indeks])) {
                            alls2[8][indeks] = t2 + ": " + numberFormatter.formatdigit(alls2[8][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[9][indeks] = d.getString(d.getColumnIndex("dannitermometar3"));
                        if (notNullCheck.notNull(alls2[9][indeks])) {
                            alls2[9][indeks] = t3 + ": " + numberFormatter.formatdigit(alls2[9][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[10][indeks] = d.getString(d.getColumnIndex("tk"));
                        if (notNullCheck.notNull(alls2[10][indeks])) {
                            alls2[10][indeks] = numberFormatter.formatdigit(alls2[10][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[12][indeks] = d.getString(d.getColumnIndex("checkhladilnoremarke_ID"));
                        indeks++;
                    } while (d.moveToNext());

                    alls2[11][0] = context.getString(R.string.found)
                            + " " + numberFormatter.formatkmmi(String.valueOf(indeks));
                }
                d.close();
            }
        }
        db.close();
        return alls2;
    }

    /**
     * Counts the checks whose vajno flag equals 1, without loading them; returns 0 when the cursor
     * is null.
     */
    public int getCountImportant() {
        int count = 0;
        ProDb db = new ProDb(this.context);
        // COUNT(vajno) counts non-null values, and under vajno=1 every counted row is non-null, so
        // the result equals the number of flagged rows.
        String sql = "SELECT COUNT(vajno) AS broj FROM checkhladilnoremarke WHERE vajno=1;";
        Cursor c = null;
        c = db.selectdb(sql, c);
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
     * Uses the same thirteen-row layout as showHladChecksAll, limited to checks flagged vajno=1
     * and ordered oldest first. Returns null when there are none.
     */
    public String[][] showHladChecksImportant() {
        int indeks = 0;
        int count = 0;
        String[][] alls2 = null;

        dateFormatter = new TimeDateforms(context);
        numberFormatter = new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from checkhladilnoremarke ");
        // The count and row queries both filter on vajno=1 alone, which keeps the array size equal
        // to the number of rows read.
        sbb.append(" WHERE vajno=1 ");
        sbb.append(";");

        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            indeks = 0;
            long currentTimestamp = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateTimeString = simpleDateFormat.format(new Date(currentTimestamp));

            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("checkhladilnoremarke_ID, ");
            sb.append("datachas, ");
            sb.append("odometar, ");
            sb.append("tt.tiptovar as tovarop, ");
            sb.append("location, ");
            sb.append("dannitermometar1, ");
            sb.append("dannitermometar2, ");
            sb.append("dannitermometar3, ");
            sb.append("k.tempfc as temp, ");
            sb.append("k.hladilentemperaturakargo as tk, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("rem.regnomer as trailer, ");
            sb.append("od.odometric as odom, ");
            sb.append("checkkakvo ");
            sb.append("from checkhladilnoremarke ");
            sb.append("left join tiptovar as tt using(tiptovar_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join remarke as rem using(remarke_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as od on kam2.odometric_ID=od.odometric_ID ");
            sb.append("left join kurs as k using(kurs_ID) ");
            sb.append(" WHERE vajno=1 ");
            // Ascending chronological order is fixed, because this list takes no sort arguments.
            sb.append(" ORDER BY DateTime(datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                String truck = this.context.getString(R.string.truck).toUpperCase();
                String trailer = this.context.getString(R.string.trailer).toUpperCase();
                String t1 = this.context.getString(R.string.t1).toUpperCase();
                String t2 = this.context.getString(R.string.t2).toUpperCase();
                String t3 = this.context.getString(R.string.t3).toUpperCase();

                alls2 = new String[13][count];
                indeks = 0;
                if (d.moveToFirst()) {
                    do {
                        alls2[0][indeks] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                        alls2[1][indeks] = d.getString(d.getColumnIndex("truck"));
                        if (notNullCheck.notNull(alls2[1][indeks])) {
                            alls2[2][indeks] = numberFormatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        alls2[3][indeks] = d.getString(d.getColumnIndex("tovarop"));
                        alls2[4][indeks] = d.getString(d.getColumnIndex("location"));
                        alls2[5][indeks] = d.getString(d.getColumnIndex("trailer"));
                        alls2[6][indeks] = d.getString(d.getColumnIndex("checkkakvo"));
                        if (notNullCheck.notNull(alls2[6][indeks])) {
                            if (alls2[6][indeks].equals("0")) {
                                alls2[6][indeks] = truck + " " + alls2[1][indeks];
                            } else if (alls2[6][indeks].equals("1")) {
                                alls2[6][indeks] = trailer + " " + alls2[5][indeks];
                            }
                        }
                        alls2[7][indeks] = d.getString(d.getColumnIndex("dannitermometar1"));
                        if (notNullCheck.notNull(alls2[7][indeks])) {
                            alls2[7][indeks] = t1 + ": " + numberFormatter.formatdigit(alls2[7][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[8][indeks] = d.getString(d.getColumnIndex("dannitermometar2"));
                        if (notNullCheck.notNull(alls2[8][indeks])) {
                            alls2[8][indeks] = t2 + ": " + numberFormatter.formatdigit(alls2[8][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[9][indeks] = d.getString(d.getColumnIndex("dannitermometar3"));
                        if (notNullCheck.notNull(alls2[9][indeks])) {
                            alls2[9][indeks] = t3 + ": " + numberFormatter.formatdigit(alls2[9][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[10][indeks] = d.getString(d.getColumnIndex("tk"));
                        if (notNullCheck.notNull(alls2[10][indeks])) {
                            alls2[10][indeks] = numberFormatter.formatdigit(alls2[10][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        alls2[12][indeks] = d.getString(d.getColumnIndex("checkhladilnoremarke_ID"));
                        indeks++;
                    } while (d.moveToNext());

                    alls2[11][0] = context.getString(R.string.found)
                            + " " + numberFormatter.formatkmmi(String.valueOf(indeks));
                }
                d.close();
            }
        }
        db.close();
        return alls2;
    }

    /**
     * Gathers one check's fields for a printable document into a 24-entry array. It adds data the
     * other views lack: the truck-owning company and its address, the run's bol and pro numbers,
     * the shipper, and the run's start and finish places. Returns null when the table is empty or
     * the cursor is null, and all-null entries when id matches no row.
     */
    public String[] getDocumentData(int id) {
        // This local array shadows the result field, so the record loaded by the constructor is
        // left untouched.
        String result[] = null;
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(this.context);

        String truck = this.context.getString(R.string.truck).toUpperCase();
        String trailer = this.context.getString(R.string.trailer).toUpperCase();
        String[] yn = this.context.getResources().getStringArray(R.array.yesno);
        String[] vytsyst = this.context.getResources().getStringArray(R.array.hladinter);

        String sql = "Select count(*) as broj from checkhladilnoremarke ;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // count is the size of the whole table and only serves to skip the query when the table is
        // empty.
        if (count > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("checkhladilnoremarke.checkhladilnoremarke_ID as checkhladilnoremarke_ID, ");
            sb.append("checkhladilnoremarke.datachas as datachas, ");
            sb.append("checkhladilnoremarke.odometar as odometar, ");
            sb.append("od.odometric as odom, ");
            sb.append("checkhladilnoremarke.location as location, ");
            // firma is the company joined through the truck's sobstvenikfirma_ID. Its address
            // parts come from the adres, grad, shtat and dyrjava rows it points to, and pkod is
            // taken from the grad row.
            sb.append("fi.ime as firma, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("checkhladilnoremarke.checkkakvo as checkkakvo, ");
            sb.append("rem.regnomer as trailer, ");
            sb.append("adr.adres as adres, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("gr.pkod as pkod, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("(sh.ime||' '||sh.familia) as shofer, ");
            sb.append("instaliranmonitornatemperatura, ");
            sb.append("tt.tiptovar as tovarop, ");
            sb.append("drugtiptovar, ");
            sb.append("remarkezamrazeno, ");
            sb.append("vytreshnosystoqnie, ");
            sb.append("posledentovar, ");
            sb.append("dannitermometar1, ");
            sb.append("dannitermometar2, ");
            sb.append("dannitermometar3, ");
            sb.append("k.tempfc as temp, ");
            sb.append("k.hladilentemperaturakargo as tk, ");
            sb.append("k.dokumentbillofladingnomer as bol, ");
            sb.append("k.drugdokumentnomer as pro, ");
            // shipper comes from a second firma join, through the run's izprashtach_ID.
            sb.append("shi.ime as shipper, ");
            sb.append("stgr.grad as startgrad, ");
            sb.append("stsht.shtat as startshtat, ");
            sb.append("stdy.dyrjava as startdyrjava, ");
            sb.append("fgr.grad as finishgrad, ");
            sb.append("fsht.shtat as finishshtat, ");
            sb.append("fdy.dyrjava as finishdyrjava ");
            sb.append("from checkhladilnoremarke ");
            sb.append("left join tiptovar as tt using(tiptovar_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join remarke as rem using(remarke_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as od on kam2.odometric_ID=od.odometric_ID  ");
            sb.append("left join kurs as k using(kurs_ID) ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append("left join firma as fi on kam.sobstvenikfirma_ID=fi.firma_ID ");
            sb.append("left join firma as shi on k.izprashtach_ID=shi.firma_ID ");
            sb.append("left join adres as adr on fi.adres_ID=adr.adres_ID ");
            sb.append("left join grad as gr on fi.grad_ID=gr.grad_ID ");
            sb.append("left join shtat as sht on fi.shtat_ID=sht.shtat_ID ");
            sb.append("left join dyrjava as dy on fi.dyrjava_ID=dy.dyrjava_ID ");
            // The start and finish places each join grad, shtat and dyrjava again under separate
            // aliases, so six more joins feed the from and to strings.
            sb.append("left join grad as stgr on k.startgrad_ID=stgr.grad_ID ");
            sb.append("left join shtat as stsht on k.startshtat_ID=stsht.shtat_ID ");
            sb.append("left join dyrjava as stdy on k.startdyrjava_ID=stdy.dyrjava_ID ");
            sb.append("left join grad as fgr on k.finishgrad_ID=fgr.grad_ID ");
            sb.append("left join shtat as fsht on k.finishshtat_ID=fsht.shtat_ID ");
            sb.append("left join dyrjava as fdy on k.finishdyrjava_ID=fdy.dyrjava_ID ");
            sb.append("WHERE checkhladilnoremarke_ID =");
            sb.append(id);
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // The entries are: 0 date, 1 odometer, 2 location, 3 company, 4 truck, 5 checked
                // unit, 6 trailer, 7 company address, 8 driver, 9 monitor, 10 load type, 11 other
                // load, 12 refrigerated, 13 interior condition, 14 last load, 15 to 17
                // thermometers, 18 bol, 19 pro, 20 shipper, 21 start place, 22 finish place and 23
                // cargo temperature.
                result = new String[24];
                if (d.moveToFirst()) {
                    // Uses dendatachas2 rather than the datachas formatter used by the list views.
                    result[0] = dateFormatter.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                    result[1] = d.getString(d.getColumnIndex("odometar"));
                    if (notNullCheck.notNull(result[1])) {
                        result[1] = numberFormatter.formatkmmi(result[1]) + " " + d.getString(d.getColumnIndex("odom"));
                    }
                    result[2] = d.getString(d.getColumnIndex("location"));
                    result[3] = d.getString(d.getColumnIndex("firma"));
                    result[4] = d.getString(d.getColumnIndex("truck"));
                    // checkkakvo becomes only the truck or trailer label, since the registrations
                    // are entries 4 and 6.
                    result[5] = d.getString(d.getColumnIndex("checkkakvo"));
                    if (notNullCheck.notNull(result[5])) {
                        if (result[5].equals("0")) {
                            result[5] = truck;
                        } else if (result[5].equals("1")) {
                            result[5] = trailer;
                        }
                    }
                    result[6] = d.getString(d.getColumnIndex("trailer"));

                    // Builds the company address from the parts that are present, putting ", "
                    // between parts and a space before the postal code. Trace: adres null, grad A,
                    // shtat B, pkod C, dyrjava D gives "A, B C, D".
                    StringBuilder adrescar = new StringBuilder(50);
                    String adres = d.getString(d.getColumnIndex("adres"));
                    String grad = d.getString(d.getColumnIndex("grad"));
                    String shtat = d.getString(d.getColumnIndex("shtat"));
                    String pkod = d.getString(d.getColumnIndex("pkod"));
                    String dyrjava = d.getString(d.getColumnIndex("dyrjava"));

                    if (notNullCheck.notNull(adres)) {
                        adrescar.append(adres);
                    }
                    if (notNullCheck.notNull(grad)) {
                        if (notNullCheck.notNull(adres)) {
                            adrescar.append(", ");
                            adrescar.append(grad);
                        } else {
                            adrescar.append(grad);
                        }
                    }
                    if (notNullCheck.notNull(shtat)) {
                        if (notNullCheck.notNull(adres)
                                || notNullCheck.notNull(grad)) {
                            adrescar.append(", ");
                            adrescar.append(shtat);
                        } else {
                            adrescar.append(shtat);
                        }
                    }
                    // The postal code is added only after a city or state, so with only a street
                    // and a code, the code is left out.
                    if (notNullCheck.notNull(pkod)) {
                        if (notNullCheck.notNull(grad)
                                || notNullCheck.notNull(shtat)) {
                            adrescar.append(" ");
                            adrescar.append(pkod);
                        }
                    }
                    // The ", " before the country depends on adres, grad, shtat or pkod being
                    // present.
                    if (notNullCheck.notNull(dyrjava)) {
                        if (notNullCheck.notNull(adres)
                                || notNullCheck.notNull(grad)
                                || notNullCheck.notNull(shtat)
                                || notNullCheck.notNull(pkod)) {
                            adrescar.append(", ");
                            adrescar.append(dyrjava);
                        } else {
                            adrescar.append(dyrjava);
                        }
                    }
                    result[7] = adrescar.toString();

                    result[8] = d.getString(d.getColumnIndex("shofer"));
                    result[9] = d.getString(d.getColumnIndex("instaliranmonitornatemperatura"));
                    if (notNullCheck.notNull(result[9])) {
                        if (result[9].equals("0")) {
                            result[9] = yn[0];
                        } else if (result[9].equals("1")) {
                            result[9] = yn[1];
                        }
                    }
                    result[10] = d.getString(d.getColumnIndex("tovarop"));
                    result[11] = d.getString(d.getColumnIndex("drugtiptovar"));
                    result[12] = d.getString(d.getColumnIndex("remarkezamrazeno"));
                    if (notNullCheck.notNull(result[12])) {
                        if (result[12].equals("0")) {
                            result[12] = yn[0];
                        } else if (result[12].equals("1")) {
                            result[12] = yn[1];
                        }
                    }
                    result[13] = d.getString(d.getColumnIndex("vytreshnosystoqnie"));
                    if (notNullCheck.notNull(result[13])) {
                        if (result[13].equals("0")) {
                            result[13] = vytsyst[0];
                        } else if (result[13].equals("1")) {
                            result[13] = vytsyst[1];
                        } else if (result[13].equals("2")) {
                            result[13] = vytsyst[2];
                        }
                    }
                    result[14] = d.getString(d.getColumnIndex("posledentovar"));
                    result[15] = d.getString(d.getColumnIndex("dannitermometar1"));
                    if (notNullCheck.notNull(result[15])) {
                        result[15] = numberFormatter.formatdigit(result[15]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                    result[16] = d.getString(d.getColumnIndex("dannitermometar2"));
                    if (notNullCheck.notNull(result[16])) {
                        result[16] = numberFormatter.formatdigit(result[16]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                    result[17] = d.getString(d.getColumnIndex("dannitermometar3"));
                    if (notNullCheck.notNull(result[17])) {
                        result[17] = numberFormatter.formatdigit(result[17]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                    // bol and pro are copied from the run exactly as stored.
                    result[18] = d.getString(d.getColumnIndex("bol"));
                    result[19] = d.getString(d.getColumnIndex("pro"));
                    result[20] = d.getString(d.getColumnIndex("shipper"));

                    // The run's start place is assembled the same way from city, state and
                    // country. With only city A and country D it reads "A, D"; with nothing
                    // present it is an empty string, not null.
                    String sgrad = d.getString(d.getColumnIndex("startgrad"));
                    String sshtat = d.getString(d.getColumnIndex("startshtat"));
                    String sdyrjava = d.getString(d.getColumnIndex("startdyrjava"));
                    StringBuilder from = new StringBuilder(50);
                    if (notNullCheck.notNull(sgrad)) {
                        from.append(sgrad);
                    }
                    if (notNullCheck.notNull(sshtat)) {
                        if (notNullCheck.notNull(sgrad)) {
                            from.append(", ");
                            from.append(sshtat);
                        } else {
                            from.append(sshtat);
                        }
                    }
                    if (notNullCheck.notNull(sdyrjava)) {
                        if (notNullCheck.notNull(sgrad)
                                || notNullCheck.notNull(sshtat)) {
                            from.append(", ");
                            from.append(sdyrjava);
                        } else {
                            from.append(sdyrjava);
                        }
                    }
                    result[21] = from.toString();

                    // The finish place follows the identical rule and becomes entry 22.
                    String fgrad = d.getString(d.getColumnIndex("finishgrad"));
                    String fshtat = d.getString(d.getColumnIndex("finishshtat"));
                    String fdyrjava = d.getString(d.getColumnIndex("finishdyrjava"));
                    StringBuilder to = new StringBuilder(50);
                    if (notNullCheck.notNull(fgrad)) {
                        to.append(fgrad);
                    }
                    if (notNullCheck.notNull(fshtat)) {
                        if (notNullCheck.notNull(fgrad)) {
                            to.append(", ");
                            to.append(fshtat);
                        } else {
                            to.append(fshtat);
                        }
                    }
                    if (notNullCheck.notNull(fdyrjava)) {
                        if (notNullCheck.notNull(fgrad)
                                || notNullCheck.notNull(fshtat)) {
                            to.append(", ");
                            to.append(fdyrjava);
                        } else {
                            to.append(fdyrjava);
                        }
                    }
                    result[22] = to.toString();

                    // The cargo temperature is stored last, at entry 23, after the places, even
                    // though it was selected earlier.
                    result[23] = d.getString(d.getColumnIndex("tk"));
                    if (notNullCheck.notNull(result[23])) {
                        result[23] = numberFormatter.formatdigit(result[23]) + " " + d.getString(d.getColumnIndex("temp"));
                    }
                }
                d.close();
            }
        }
        db.close();
        return result;
    }

    /**
     * Produces one HTML tr element per matching check in chronological order, using the same
     * filter arguments as showHladChecksAll. The string holds only rows, with no table element or
     * heading, and is empty when nothing matches.
     */
    public String getDocumentDataRows(String startdate, String finishdate, int pokakvo,
                                      int kursid, int where, int whoid) {
        startdate = escapeQuotes(startdate);
        finishdate = escapeQuotes(finishdate);
        // result becomes [20][count]: the first index is the field, the second the record.
        String result[][] = null;
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(this.context);

        String truck = this.context.getString(R.string.truck).toUpperCase();
        String trailer = this.context.getString(R.string.trailer).toUpperCase();
        String[] yn = this.context.getResources().getStringArray(R.array.yesno);
        String[] vytsyst = this.context.getResources().getStringArray(R.array.hladinter);

        // The count query uses the shared filter scheme. Its count sizes result, so the row query
        // below must keep the same conditions.
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from checkhladilnoremarke ");
        if (notNullCheck.notNull(startdate)
                || notNullCheck.notNull(finishdate)
                || (where > 0 && whoid > 0)
                || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (notNullCheck.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (notNullCheck.notNull(finishdate)) {
                if (notNullCheck.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if (((where == 1) || (where == 2))
                    && whoid > 0 && (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate))) {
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
        // The detail query selects the same joined columns as getDocumentData plus the run id.
        if (count > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("checkhladilnoremarke.checkhladilnoremarke_ID as checkhladilnoremarke_ID, ");
            sb.append("checkhladilnoremarke.datachas as datachas, ");
            sb.append("checkhladilnoremarke.odometar as odometar, ");
            sb.append("od.odometric as odom, ");
            sb.append("checkhladilnoremarke.location as location, ");
            sb.append("checkhladilnoremarke.kurs_ID as kurs_ID, ");
            sb.append("fi.ime as firma, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("checkhladilnoremarke.checkkakvo as checkkakvo, ");
            sb.append("rem.regnomer as trailer, ");
            sb.append("adr.adres as adres, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("gr.pkod as pkod, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("(sh.ime||' '||sh.familia) as shofer, ");
            sb.append("instaliranmonitornatemperatura, ");
            sb.append("tt.tiptovar as tovarop, ");
            sb.append("drugtiptovar, ");
            sb.append("remarkezamrazeno, ");
            sb.append("vytreshnosystoqnie, ");
            sb.append("posledentovar, ");
            sb.append("dannitermometar1, ");
            sb.append("dannitermometar2, ");
            sb.append("dannitermometar3, ");
            sb.append("k.tempfc as temp, ");
            sb.append("k.hladilentemperaturakargo as tk, ");
            sb.append("k.dokumentbillofladingnomer as bol, ");
            sb.append("k.drugdokumentnomer as pro, ");
            sb.append("shi.ime as shipper, ");
            sb.append("stgr.grad as startgrad, ");
            sb.append("stsht.shtat as startshtat, ");
            sb.append("stdy.dyrjava as startdyrjava, ");
            sb.append("fgr.grad as finishgrad, ");
            sb.append("fsht.shtat as finishshtat, ");
            sb.append("fdy.dyrjava as finishdyrjava ");
            sb.append("from checkhladilnoremarke ");
            sb.append("left join tiptovar as tt using(tiptovar_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join remarke as rem using(remarke_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as od on kam2.odometric_ID=od.odometric_ID  ");
            sb.append("left join kurs as k using(kurs_ID) ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append("left join firma as fi on kam.sobstvenikfirma_ID=fi.firma_ID ");
            sb.append("left join firma as shi on k.izprashtach_ID=shi.firma_ID ");
            sb.append("left join adres as adr on fi.adres_ID=adr.adres_ID ");
            sb.append("left join grad as gr on fi.grad_ID=gr.grad_ID ");
            sb.append("left join shtat as sht on fi.shtat_ID=sht.shtat_ID ");
            sb.append("left join dyrjava as dy on fi.dyrjava_ID=dy.dyrjava_ID ");
            sb.append("left join grad as stgr on k.startgrad_ID=stgr.grad_ID ");
            sb.append("left join shtat as stsht on k.startshtat_ID=stsht.shtat_ID ");
            sb.append("left join dyrjava as stdy on k.startdyrjava_ID=stdy.dyrjava_ID ");
            sb.append("left join grad as fgr on k.finishgrad_ID=fgr.grad_ID ");
            sb.append("left join shtat as fsht on k.finishshtat_ID=fsht.shtat_ID ");
            sb.append("left join dyrjava as fdy on k.finishdyrjava_ID=fdy.dyrjava_ID ");
            // These conditions mirror the count query but qualify datachas and the ids with the
            // table name.
            if (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (notNullCheck.notNull(startdate)) {
                    sb.append(" Date(checkhladilnoremarke.datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (notNullCheck.notNull(finishdate)) {
                    if (notNullCheck.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(checkhladilnoremarke.datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if (((where == 1) || (where == 2))
                        && whoid > 0 && (notNullCheck.notNull(startdate)
                        || notNullCheck.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" checkhladilnoremarke.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" checkhladilnoremarke.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" checkhladilnoremarke.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // The order is fixed to ascending check time, so the sequence numbers in the HTML
            // follow the check time.
            sb.append(" ORDER BY DateTime(datachas) ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Sized from count. A field that is null in the database stays null here and
                // becomes an empty span later.
                result = new String[20][count];
                int indeks = 0;

                // from and to are reused for every record and emptied at the end of each
                // iteration; without that, each place string would start with the previous
                // record's text.
                StringBuilder from = new StringBuilder(50);
                StringBuilder to = new StringBuilder(50);

                if (d.moveToFirst()) {
                    do {
                        // Applies the same per-field conversions as getDocumentData, but stores
                        // them column-wise at [field][indeks] and adds kurs_ID at field 7.
                        result[0][indeks] = dateFormatter.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        result[1][indeks] = d.getString(d.getColumnIndex("odometar"));
                        if (notNullCheck.notNull(result[1][indeks])) {
                            result[1][indeks] = numberFormatter.formatkmmi(result[1][indeks]) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        result[2][indeks] = d.getString(d.getColumnIndex("truck"));
                        result[3][indeks] = d.getString(d.getColumnIndex("location"));
                        result[4][indeks] = d.getString(d.getColumnIndex("shofer"));
                        // checkkakvo again becomes only the unit label, since the registrations
                        // sit in fields 2 and 6.
                        result[5][indeks] = d.getString(d.getColumnIndex("checkkakvo"));
                        if (notNullCheck.notNull(result[5][indeks])) {
                            if (result[5][indeks].equals("0")) {
                                result[5][indeks] = truck;
                            } else if (result[5][indeks].equals("1")) {
                                result[5][indeks] = trailer;
                            }
                        }
                        result[6][indeks] = d.getString(d.getColumnIndex("trailer"));
                        result[7][indeks] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[8][indeks] = d.getString(d.getColumnIndex("tovarop"));
                        result[9][indeks] = d.getString(d.getColumnIndex("drugtiptovar"));

                        // Flags 0 and 1 become yn entries and interior-condition codes 0 to 2
                        // become hladinter entries, as in the other views.
                        result[10][indeks] = d.getString(d.getColumnIndex("instaliranmonitornatemperatura"));
                        if (notNullCheck.notNull(result[10][indeks])) {
                            if (result[10][indeks].equals("0")) {
                                result[10][indeks] = yn[0];
                            } else if (result[10][indeks].equals("1")) {
                                result[10][indeks] = yn[1];
                            }
                        }
                        result[11][indeks] = d.getString(d.getColumnIndex("vytreshnosystoqnie"));
                        if (notNullCheck.notNull(result[11][indeks])) {
                            if (result[11][indeks].equals("0")) {
                                result[11][indeks] = vytsyst[0];
                            } else if (result[11][indeks].equals("1")) {
                                result[11][indeks] = vytsyst[1];
                            } else if (result[11][indeks].equals("2")) {
                                result[11][indeks] = vytsyst[2];
                            }
                        }
                        result[12][indeks] = d.getString(d.getColumnIndex("posledentovar"));

                        result[13][indeks] = d.getString(d.getColumnIndex("remarkezamrazeno"));
                        if (notNullCheck.notNull(result[13][indeks])) {
                            if (result[13][indeks].equals("0")) {
                                result[13][indeks] = yn[0];
                            } else if (result[13][indeks].equals("1")) {
                                result[13][indeks] = yn[1];
                            }
                        }
                        result[14][indeks] = d.getString(d.getColumnIndex("dannitermometar1"));
                        if (notNullCheck.notNull(result[14][indeks])) {
                            result[14][indeks] = numberFormatter.formatdigit(result[14][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        result[15][indeks] = d.getString(d.getColumnIndex("dannitermometar2"));
                        if (notNullCheck.notNull(result[15][indeks])) {
                            result[15][indeks] = numberFormatter.formatdigit(result[15][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        result[16][indeks] = d.getString(d.getColumnIndex("dannitermometar3"));
                        if (notNullCheck.notNull(result[16][indeks])) {
                            result[16][indeks] = numberFormatter.formatdigit(result[16][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        result[17][indeks] = d.getString(d.getColumnIndex("tk"));
                        if (notNullCheck.notNull(result[17][indeks])) {
                            result[17][indeks] = numberFormatter.formatdigit(result[17][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }

                        String sgrad = d.getString(d.getColumnIndex("startgrad"));
                        String sshtat = d.getString(d.getColumnIndex("startshtat"));
                        String sdyrjava = d.getString(d.getColumnIndex("startdyrjava"));
                        if (notNullCheck.notNull(sgrad)) {
                            from.append(sgrad);
                        }
                        if (notNullCheck.notNull(sshtat)) {
                            if (notNullCheck.notNull(sgrad)) {
                                from.append(", ");
                                from.append(sshtat);
                            } else {
                                from.append(sshtat);
                            }
                        }
                        if (notNullCheck.notNull(sdyrjava)) {
                            if (notNullCheck.notNull(sgrad)
                                    || notNullCheck.notNull(sshtat)) {
                                from.append(", ");
                                from.append(sdyrjava);
                            } else {
                                from.append(sdyrjava);
                            }
                        }
                        result[18][indeks] = from.toString();

                        String fgrad = d.getString(d.getColumnIndex("finishgrad"));
                        String fshtat = d.getString(d.getColumnIndex("finishshtat"));
                        String fdyrjava = d.getString(d.getColumnIndex("finishdyrjava"));
                        if (notNullCheck.notNull(fgrad)) {
                            to.append(fgrad);
                        }
                        if (notNullCheck.notNull(fshtat)) {
                            if (notNullCheck.notNull(fgrad)) {
                                to.append(", ");
                                to.append(fshtat);
                            } else {
                                to.append(fshtat);
                            }
                        }
                        if (notNullCheck.notNull(fdyrjava)) {
                            if (notNullCheck.notNull(fgrad)
                                    || notNullCheck.notNull(fshtat)) {
                                to.append(", ");
                                to.append(fdyrjava);
                            } else {
                                to.append(fdyrjava);
                            }
                        }
                        result[19][indeks] = to.toString();
                        // Clearing happens only after both place strings have been stored, because
                        // toString copies the current content first.
                        if (from.length() > 0) {
                            from.delete(0, from.length());
                        }
                        if (to.length() > 0) {
                            to.delete(0, to.length());
                        }
                        indeks++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();

        // The rows are built after the database is closed, from the result array alone. The
        // capacity of 5000 is only an initial size; the builder grows as needed.
        StringBuilder sb = new StringBuilder(5000);
        if (result != null) {
            // result[0].length equals count, so no rows are produced when the array has zero
            // columns.
            if (result[0].length > 0) {
                for (int indeks = 0; indeks < result[0].length; indeks++) {
                    // Each row has twenty-one cells, all with class data2 and one span each; a
                    // null field gives an empty span.
                    sb.append("      <tr>");
                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    // The first cell is a 1-based sequence number, so the first record shows 1.
                    sb.append(indeks + 1);
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[0][indeks])) {
                        sb.append(result[0][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    // Cells 2 to 11 carry fields 1 to 10 in order: odometer, truck, location,
                    // driver, checked unit, trailer, run id, load type, other load and temperature
                    // monitor.
                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[1][indeks])) {
                        sb.append(result[1][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[2][indeks])) {
                        sb.append(result[2][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[3][indeks])) {
                        sb.append(result[3][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[4][indeks])) {
                        sb.append(result[4][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[5][indeks])) {
                        sb.append(result[5][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[6][indeks])) {
                        sb.append(result[6][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[7][indeks])) {
                        sb.append(result[7][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[8][indeks])) {
                        sb.append(result[8][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[9][indeks])) {
                        sb.append(result[9][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[10][indeks])) {
                        sb.append(result[10][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    // The next three cells are taken out of field order: refrigerated (field 13),
                    // then interior condition (11), then last load (12). Any column headings
                    // placed over these rows have to follow this order.
                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[13][indeks])) {
                        sb.append(result[13][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[11][indeks])) {
                        sb.append(result[11][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[12][indeks])) {
                        sb.append(result[12][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    // The last six cells are the three thermometer readings, the cargo
                    // temperature, and the from and to places, fields 14 to 19 in order.
                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[14][indeks])) {
                        sb.append(result[14][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[15][indeks])) {
                        sb.append(result[15][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[16][indeks])) {
                        sb.append(result[16][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[17][indeks])) {
                        sb.append(result[17][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[18][indeks])) {
                        sb.append(result[18][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("        <td class=\"data2\">");
                    sb.append("          <span>");
                    if (notNullCheck.notNull(result[19][indeks])) {
                        sb.append(result[19][indeks]);
                    }
                    sb.append("</span>");
                    sb.append("        </td>");

                    sb.append("      </tr>");
                }
            }
        }
        // An empty string, not null, is returned when the filter matched nothing.
        return sb.toString();
    }

    /**
     * Returns how many checks match the given filter, with no rows loaded; returns 0 when the
     * cursor is null.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo,
                           int kursid, int where, int whoid, int orderby, int orderway) {
        startdate = escapeQuotes(startdate);
        finishdate = escapeQuotes(finishdate);
        int count = 0;
        ProDb db = new ProDb(this.context);
        Cursor c = null;
        StringBuilder sbb = new StringBuilder();
        // Applies the same pokakvo, date, where and whoid rules as the count queries of
        // getDocumentDataRows and getDocumentDataRowsXLS, clause for clause.
        sbb.append("select count(*) as broj from checkhladilnoremarke ");
        if (notNullCheck.notNull(startdate)
                || notNullCheck.notNull(finishdate)
                || (where > 0 && whoid > 0)
                || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (notNullCheck.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (notNullCheck.notNull(finishdate)) {
                if (notNullCheck.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if (((where == 1) || (where == 2))
                    && whoid > 0 && (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate))) {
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
        db.close();
        return count;
    }

    /**
     * Returns the same data as getDocumentDataRows, but as a [record][21] string matrix. Column 0
     * is the 1-based number and columns 1 to 20 follow the HTML cell order. Returns an empty 0x0
     * array when nothing matches.
     */
    public String[][] getDocumentDataRowsXLS(String startdate, String finishdate, int pokakvo,
                                             int kursid, int where, int whoid) {
        startdate = escapeQuotes(startdate);
        finishdate = escapeQuotes(finishdate);
        String result[][] = null;
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(this.context);

        String truck = this.context.getString(R.string.truck).toUpperCase();
        String trailer = this.context.getString(R.string.trailer).toUpperCase();
        String[] yn = this.context.getResources().getStringArray(R.array.yesno);
        String[] vytsyst = this.context.getResources().getStringArray(R.array.hladinter);

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from checkhladilnoremarke ");
        if (notNullCheck.notNull(startdate)
                || notNullCheck.notNull(finishdate)
                || (where > 0 && whoid > 0)
                || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (notNullCheck.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (notNullCheck.notNull(finishdate)) {
                if (notNullCheck.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if (((where == 1) || (where == 2))
                    && whoid > 0 && (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate))) {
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
        // The query and field conversion below repeat getDocumentDataRows field for field.
        // Changing one without the other would make the HTML and matrix outputs differ.
        if (count > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("checkhladilnoremarke.checkhladilnoremarke_ID as checkhladilnoremarke_ID, ");
            sb.append("checkhladilnoremarke.datachas as datachas, ");
            sb.append("checkhladilnoremarke.odometar as odometar, ");
            sb.append("od.odometric as odom, ");
            sb.append("checkhladilnoremarke.location as location, ");
            sb.append("checkhladilnoremarke.kurs_ID as kurs_ID, ");
            sb.append("fi.ime as firma, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("checkhladilnoremarke.checkkakvo as checkkakvo, ");
            sb.append("rem.regnomer as trailer, ");
            sb.append("adr.adres as adres, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("gr.pkod as pkod, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("(sh.ime||' '||sh.familia) as shofer, ");
            sb.append("instaliranmonitornatemperatura, ");
            sb.append("tt.tiptovar as tovarop, ");
            sb.append("drugtiptovar, ");
            sb.append("remarkezamrazeno, ");
            sb.append("vytreshnosystoqnie, ");
            sb.append("posledentovar, ");
            sb.append("dannitermometar1, ");
            sb.append("dannitermometar2, ");
            sb.append("dannitermometar3, ");
            sb.append("k.tempfc as temp, ");
            sb.append("k.hladilentemperaturakargo as tk, ");
            sb.append("k.dokumentbillofladingnomer as bol, ");
            sb.append("k.drugdokumentnomer as pro, ");
            sb.append("shi.ime as shipper, ");
            sb.append("stgr.grad as startgrad, ");
            sb.append("stsht.shtat as startshtat, ");
            sb.append("stdy.dyrjava as startdyrjava, ");
            sb.append("fgr.grad as finishgrad, ");
            sb.append("fsht.shtat as finishshtat, ");
            sb.append("fdy.dyrjava as finishdyrjava ");
            sb.append("from checkhladilnoremarke ");
            sb.append("left join tiptovar as tt using(tiptovar_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join remarke as rem using(remarke_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as od on kam2.odometric_ID=od.odometric_ID  ");
            sb.append("left join kurs as k using(kurs_ID) ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append("left join firma as fi on kam.sobstvenikfirma_ID=fi.firma_ID ");
            sb.append("left join firma as shi on k.izprashtach_ID=shi.firma_ID ");
            sb.append("left join adres as adr on fi.adres_ID=adr.adres_ID ");
            sb.append("left join grad as gr on fi.grad_ID=gr.grad_ID ");
            sb.append("left join shtat as sht on fi.shtat_ID=sht.shtat_ID ");
            sb.append("left join dyrjava as dy on fi.dyrjava_ID=dy.dyrjava_ID ");
            sb.append("left join grad as stgr on k.startgrad_ID=stgr.grad_ID ");
            sb.append("left join shtat as stsht on k.startshtat_ID=stsht.shtat_ID ");
            sb.append("left join dyrjava as stdy on k.startdyrjava_ID=stdy.dyrjava_ID ");
            sb.append("left join grad as fgr on k.finishgrad_ID=fgr.grad_ID ");
            sb.append("left join shtat as fsht on k.finishshtat_ID=fsht.shtat_ID ");
            sb.append("left join dyrjava as fdy on k.finishdyrjava_ID=fdy.dyrjava_ID ");
            if (notNullCheck.notNull(startdate)
                    || notNullCheck.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (notNullCheck.notNull(startdate)) {
                    sb.append(" Date(checkhladilnoremarke.datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (notNullCheck.notNull(finishdate)) {
                    if (notNullCheck.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(checkhladilnoremarke.datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if (((where == 1) || (where == 2))
                        && whoid > 0 && (notNullCheck.notNull(startdate)
                        || notNullCheck.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" checkhladilnoremarke.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" checkhladilnoremarke.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" checkhladilnoremarke.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" ORDER BY DateTime(datachas) ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Sized [20][count] from the count query, field first and record second.
                result = new String[20][count];
                int indeks = 0;

                // As in getDocumentDataRows, these builders are shared across records and cleared
                // after each one.
                StringBuilder from = new StringBuilder(50);
                StringBuilder to = new StringBuilder(50);

                if (d.moveToFirst()) {
                    do {
                        result[0][indeks] = dateFormatter.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        result[1][indeks] = d.getString(d.getColumnIndex("odometar"));
                        if (notNullCheck.notNull(result[1][indeks])) {
                            result[1][indeks] = numberFormatter.formatkmmi(result[1][indeks]) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        result[2][indeks] = d.getString(d.getColumnIndex("truck"));
                        result[3][indeks] = d.getString(d.getColumnIndex("location"));
                        result[4][indeks] = d.getString(d.getColumnIndex("shofer"));
                        result[5][indeks] = d.getString(d.getColumnIndex("checkkakvo"));
                        if (notNullCheck.notNull(result[5][indeks])) {
                            if (result[5][indeks].equals("0")) {
                                result[5][indeks] = truck;
                            } else if (result[5][indeks].equals("1")) {
                                result[5][indeks] = trailer;
                            }
                        }
                        result[6][indeks] = d.getString(d.getColumnIndex("trailer"));
                        result[7][indeks] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[8][indeks] = d.getString(d.getColumnIndex("tovarop"));
                        result[9][indeks] = d.getString(d.getColumnIndex("drugtiptovar"));

                        result[10][indeks] = d.getString(d.getColumnIndex("instaliranmonitornatemperatura"));
                        if (notNullCheck.notNull(result[10][indeks])) {
                            if (result[10][indeks].equals("0")) {
                                result[10][indeks] = yn[0];
                            } else if (result[10][indeks].equals("1")) {
                                result[10][indeks] = yn[1];
                            }
                        }
                        result[11][indeks] = d.getString(d.getColumnIndex("vytreshnosystoqnie"));
                        if (notNullCheck.notNull(result[11][indeks])) {
                            if (result[11][indeks].equals("0")) {
                                result[11][indeks] = vytsyst[0];
                            } else if (result[11][indeks].equals("1")) {
                                result[11][indeks] = vytsyst[1];
                            } else if (result[11][indeks].equals("2")) {
                                result[11][indeks] = vytsyst[2];
                            }
                        }
                        result[12][indeks] = d.getString(d.getColumnIndex("posledentovar"));

                        result[13][indeks] = d.getString(d.getColumnIndex("remarkezamrazeno"));
                        if (notNullCheck.notNull(result[13][indeks])) {
                            if (result[13][indeks].equals("0")) {
                                result[13][indeks] = yn[0];
                            } else if (result[13][indeks].equals("1")) {
                                result[13][indeks] = yn[1];
                            }
                        }
                        result[14][indeks] = d.getString(d.getColumnIndex("dannitermometar1"));
                        if (notNullCheck.notNull(result[14][indeks])) {
                            result[14][indeks] = numberFormatter.formatdigit(result[14][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        result[15][indeks] = d.getString(d.getColumnIndex("dannitermometar2"));
                        if (notNullCheck.notNull(result[15][indeks])) {
                            result[15][indeks] = numberFormatter.formatdigit(result[15][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        result[16][indeks] = d.getString(d.getColumnIndex("dannitermometar3"));
                        if (notNullCheck.notNull(result[16][indeks])) {
                            result[16][indeks] = numberFormatter.formatdigit(result[16][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }
                        result[17][indeks] = d.getString(d.getColumnIndex("tk"));
                        if (notNullCheck.notNull(result[17][indeks])) {
                            result[17][indeks] = numberFormatter.formatdigit(result[17][indeks]) + " " + d.getString(d.getColumnIndex("temp"));
                        }

                        String sgrad = d.getString(d.getColumnIndex("startgrad"));
                        String sshtat = d.getString(d.getColumnIndex("startshtat"));
                        String sdyrjava = d.getString(d.getColumnIndex("startdyrjava"));
                        if (notNullCheck.notNull(sgrad)) {
                            from.append(sgrad);
                        }
                        if (notNullCheck.notNull(sshtat)) {
                            if (notNullCheck.notNull(sgrad)) {
                                from.append(", ");
                                from.append(sshtat);
                            } else {
                                from.append(sshtat);
                            }
                        }
                        if (notNullCheck.notNull(sdyrjava)) {
                            if (notNullCheck.notNull(sgrad)
                                    || notNullCheck.notNull(sshtat)) {
                                from.append(", ");
                                from.append(sdyrjava);
                            } else {
                                from.append(sdyrjava);
                            }
                        }
                        result[18][indeks] = from.toString();

                        String fgrad = d.getString(d.getColumnIndex("finishgrad"));
                        String fshtat = d.getString(d.getColumnIndex("finishshtat"));
                        String fdyrjava = d.getString(d.getColumnIndex("finishdyrjava"));
                        if (notNullCheck.notNull(fgrad)) {
                            to.append(fgrad);
                        }
                        if (notNullCheck.notNull(fshtat)) {
                            if (notNullCheck.notNull(fgrad)) {
                                to.append(", ");
                                to.append(fshtat);
                            } else {
                                to.append(fshtat);
                            }
                        }
                        if (notNullCheck.notNull(fdyrjava)) {
                            if (notNullCheck.notNull(fgrad)
                                    || notNullCheck.notNull(fshtat)) {
                                to.append(", ");
                                to.append(fdyrjava);
                            } else {
                                to.append(fdyrjava);
                            }
                        }
                        result[19][indeks] = to.toString();
                        if (from.length() > 0) {
                            from.delete(0, from.length());
                        }
                        if (to.length() > 0) {
                            to.delete(0, to.length());
                        }
                        indeks++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();

        // Starting from an empty array means the caller gets a zero-length array, never null, when
        // no rows were read.
        String[][] resultre = new String[0][0];
        if (result != null) {
            if (result[0].length > 0) {
                // Transposes the data into one array per record with twenty-one columns.
                resultre = new String[result[0].length][21];
                for (int indeks = 0; indeks < result[0].length; indeks++) {
                    // Column 0 holds the 1-based sequence number as text, for example "1" for the
                    // first record.
                    resultre[indeks][0] = "" + (indeks + 1);
                    // Every cell is preset to an empty string, so a null field never reaches the
                    // caller as null.
                    resultre[indeks][1] = "";
                    resultre[indeks][2] = "";
                    resultre[indeks][3] = "";
                    resultre[indeks][4] = "";
                    resultre[indeks][5] = "";
                    resultre[indeks][6] = "";
                    resultre[indeks][7] = "";
                    resultre[indeks][8] = "";
                    resultre[indeks][9] = "";
                    resultre[indeks][10] = "";
                    resultre[indeks][11] = "";
                    resultre[indeks][12] = "";
                    resultre[indeks][13] = "";
                    resultre[indeks][14] = "";
                    resultre[indeks][15] = "";
                    resultre[indeks][16] = "";
                    resultre[indeks][17] = "";
                    resultre[indeks][18] = "";
                    resultre[indeks][19] = "";
                    resultre[indeks][20] = "";

                    if (notNullCheck.notNull(result[0][indeks])) {
                        resultre[indeks][1] = result[0][indeks];
                    }
                    if (notNullCheck.notNull(result[1][indeks])) {
                        resultre[indeks][2] = result[1][indeks];
                    }
                    if (notNullCheck.notNull(result[2][indeks])) {
                        resultre[indeks][3] = result[2][indeks];
                    }
                    if (notNullCheck.notNull(result[3][indeks])) {
                        resultre[indeks][4] = result[3][indeks];
                    }
                    if (notNullCheck.notNull(result[4][indeks])) {
                        resultre[indeks][5] = result[4][indeks];
                    }
                    if (notNullCheck.notNull(result[5][indeks])) {
                        resultre[indeks][6] = result[5][indeks];
                    }
                    if (notNullCheck.notNull(result[6][indeks])) {
                        resultre[indeks][7] = result[6][indeks];
                    }
                    if (notNullCheck.notNull(result[7][indeks])) {
                        resultre[indeks][8] = result[7][indeks];
                    }
                    if (notNullCheck.notNull(result[8][indeks])) {
                        resultre[indeks][9] = result[8][indeks];
                    }
                    if (notNullCheck.notNull(result[9][indeks])) {
                        resultre[indeks][10] = result[9][indeks];
                    }
                    if (notNullCheck.notNull(result[10][indeks])) {
                        resultre[indeks][11] = result[10][indeks];
                    }
                    // Columns 12 to 14 take fields 13, 11 and 12, the same swapped order as the
                    // HTML cells.
                    if (notNullCheck.notNull(result[13][indeks])) {
                        resultre[indeks][12] = result[13][indeks];
                    }
                    if (notNullCheck.notNull(result[11][indeks])) {
                        resultre[indeks][13] = result[11][indeks];
                    }
                    if (notNullCheck.notNull(result[12][indeks])) {
                        resultre[indeks][14] = result[12][indeks];
                    }
                    // Columns 15 to 20 take fields 14 to 19 without reordering.
                    if (notNullCheck.notNull(result[14][indeks])) {
                        resultre[indeks][15] = result[14][indeks];
                    }
                    if (notNullCheck.notNull(result[15][indeks])) {
                        resultre[indeks][16] = result[15][indeks];
                    }
                    if (notNullCheck.notNull(result[16][indeks])) {
                        resultre[indeks][17] = result[16][indeks];
                    }
                    if (notNullCheck.notNull(result[17][indeks])) {
                        resultre[indeks][18] = result[17][indeks];
                    }
                    if (notNullCheck.notNull(result[18][indeks])) {
                        resultre[indeks][19] = result[18][indeks];
                    }
                    if (notNullCheck.notNull(result[19][indeks])) {
                        resultre[indeks][20] = result[19][indeks];
                    }
                }
            }
        }
        return resultre;
    }

    /**
     * Doubles each single quote so the value can sit inside a single-quoted SQL string literal,
     * for example a'b becomes a''b. Null is returned as null, so the callers' notNull checks still
     * treat the date as absent.
     */
    private String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
