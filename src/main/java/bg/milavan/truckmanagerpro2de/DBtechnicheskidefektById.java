/*
 * Reads rows of the technicheskidefekt table through ProDb and turns them into display strings,
 * search results, HTML table rows and spreadsheet cells. The constructor loads one row by
 * technicheskidefektrow_ID into a 17-slot array, and the single-field getters read that array by
 * index, so they work only after the constructor has found a row. The list, search, log, count and
 * export methods do not depend on that array. Each one opens its own ProDb and runs a count query
 * first. It then sizes its arrays by that count, fills them from a second query, and closes every
 * cursor and the database before returning. The date, kamion_ID, shofior_ID and kurs_ID filter is
 * rebuilt by hand in several methods, so the count query and the row query inside one method must
 * keep identical WHERE clauses and joins.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * Every query method uses the Context given to the constructor, both to open ProDb and to read
 * string resources. An instance built with an id of 0 therefore still serves the list, search and
 * export methods, even though its getters have nothing to return.
 */
public class DBtechnicheskidefektById {

    /**
     * Holds one row in a fixed order: slot 0 is the id passed in, and slots 1 to 16 follow the
     * SELECT list of the constructor. It stays null when the id is not positive, when the table is
     * empty or when no row matches. In those cases every getter below throws NullPointerException
     * when it indexes the array.
     */
    private String[] result = null;
    private Context context;
    /**
     * Shared null check used before every label mapping, prefix and formatting step, so that null
     * column values are passed through untouched instead of being formatted.
     */
    private IsNotNull isnotnull = new IsNotNull();
    private LFormat getnumberformat = new LFormat();
    /**
     * Created in the constructor and created again at the start of each formatting method, so each
     * method formats with a fresh TimeDateforms built from the current context.
     */
    private TimeDateforms getTimeDateforms = null;

    public DBtechnicheskidefektById(Context contexts, int id) {
        context = contexts;
        getTimeDateforms = new TimeDateforms(context);
        // An id of zero or less skips all database work and no ProDb is opened. result stays null,
        // but the object can still be used for the methods that take their own filter arguments.
        if (id > 0) {
            int count = 0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            // The whole table is counted first, and the row query runs only when the count is not
            // 0. With an empty table the second statement is never sent, and result keeps its null
            // value.
            String sqlcheck = "select count(*) as broj from technicheskidefekt;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    // The count is read through the alias broj that the statement gives it. If
                    // moveToFirst fails, count stays 0 and the row lookup is skipped.
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            // A non-zero count only means the table has some row, not that this id exists. A
            // missing id is caught later by moveToFirst returning false.
            if (count != 0) {
                String sql = "Select technicheskidefektrow_ID, defektlotnum, kurs_ID, " +
                        "shofior_ID, kamion_ID, remarke1_ID, " +
                        "remarke2_ID, komentarnameren, datachas, namerenotstranen, " +
                        "vajno, komentarotstranen, tehnikimeotstranen, dnevnaproverka_ID, " +
                        "spisyk_ID, spisykproverkarow_ID, proverkarezultatrow_ID  from technicheskidefekt " +
                        "where technicheskidefektrow_ID=" + id + ";";
                // selectdb receives the cursor variable and returns the cursor to use. A null
                // return is handled by leaving result null.
                d = db.selectdb(sql, d);
                if (d != null) {
                    // Only the first row of the result is read. The array is allocated only here,
                    // so any failure before this point leaves result null.
                    if (d.moveToFirst()) {
                        result = new String[17];
                        // Slot 0 is filled from the argument rather than from the selected
                        // technicheskidefektrow_ID column. It therefore equals the requested id
                        // exactly.
                        result[0] = String.valueOf(id);
                        // Each column is looked up by name, so these names must stay in step with
                        // the SELECT list above. getColumnIndex returns -1 for a name that was not
                        // selected, and getString then fails.
                        result[1] = d.getString(d.getColumnIndex("defektlotnum"));
                        result[2] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[3] = d.getString(d.getColumnIndex("shofior_ID"));
                        result[4] = d.getString(d.getColumnIndex("kamion_ID"));
                        result[5] = d.getString(d.getColumnIndex("remarke1_ID"));
                        result[6] = d.getString(d.getColumnIndex("remarke2_ID"));
                        result[7] = d.getString(d.getColumnIndex("komentarnameren"));
                        result[8] = d.getString(d.getColumnIndex("datachas"));
                        result[9] = d.getString(d.getColumnIndex("namerenotstranen"));
                        result[10] = d.getString(d.getColumnIndex("vajno"));
                        result[11] = d.getString(d.getColumnIndex("komentarotstranen"));
                        result[12] = d.getString(d.getColumnIndex("tehnikimeotstranen"));
                        result[13] = d.getString(d.getColumnIndex("dnevnaproverka_ID"));
                        result[14] = d.getString(d.getColumnIndex("spisyk_ID"));
                        result[15] = d.getString(d.getColumnIndex("spisykproverkarow_ID"));
                        result[16] = d.getString(d.getColumnIndex("proverkarezultatrow_ID"));
                    }
                    // The cursor is closed inside the null check, on both the found and the
                    // not-found path.
                    d.close();
                }
            }
            // The database is closed on every path that opened it, whether or not a row was read.
            db.close();
        }
    }

    /**
     * This getter and the simple getters after it return one slot of result unchanged, as the
     * cursor delivered it. A database NULL comes back as null, and numeric columns come back as
     * their text form, for example "5".
     */
    public String defektlotnum() {
        return result[1];
    }

    public String kurs_ID() {
        return result[2];
    }

    public String shofior_ID() {
        return result[3];
    }

    public String kamion_ID() {
        return result[4];
    }

    public String remarke1_ID() {
        return result[5];
    }

    public String remarke2_ID() {
        return result[6];
    }

    public String komentarnameren() {
        return result[7];
    }

    /**
     * Returns the stored datachas text without formatting. The list methods pass the same column
     * through TimeDateforms before showing it.
     */
    public String datachas() {
        return result[8];
    }

    public String namerenotstranen() {
        return result[9];
    }

    /**
     * Returns vajno raw, for example "1". Only showTehdefLogID turns 0 and 1 into the yes/no
     * labels.
     */
    public String vajno() {
        return result[10];
    }

    public String komentarotstranen() {
        return result[11];
    }

    public String tehnikimeotstranen() {
        return result[12];
    }

    public String dnevnaproverka_ID() {
        return result[13];
    }

    /**
     * Turns the stored spisyk_ID in slot 14 into a name. It parses the text as an int, builds
     * DBgetSpisykById with it and returns ime(). When slot 14 fails the notNull check, it returns
     * null without touching the database. Integer.parseInt accepts "12" as 12 but throws
     * NumberFormatException for text such as "12.0".
     */
    public String spisyk() {
        String s = null;
        if (isnotnull.notNull(result[14])) {
            int id = Integer.parseInt(result[14]);
            DBgetSpisykById spisyk = new DBgetSpisykById(context, id);
            s = spisyk.ime();
        }
        return s;
    }

    public String spisykproverkarow_ID() {
        return result[15];
    }

    public String proverkarezultatrow_ID() {
        return result[16];
    }

    /**
     * Returns the highest defektlotnum in the whole table, or 0 when the table is empty. For
     * stored lot numbers 3, 7 and 5, max gives 7. The method does not read result, so it also
     * works on an instance built with id 0.
     */
    public int activeLotN() {
        int count = 0;
        int lotnum = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from technicheskidefekt;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // The max query runs only when at least one row exists. An empty table keeps lotnum at its
        // initial 0.
        if (count > 0) {
            String sql = "Select max(defektlotnum) as lot from technicheskidefekt ;";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // If every defektlotnum is NULL, max returns NULL, and the cursor's getInt
                    // reads that as 0.
                    lotnum = d.getInt(d.getColumnIndex("lot"));
                }
                d.close();
            }
        }
        db.close();
        return lotnum;
    }


    /**
     * Lists the defects that match a filter as a column-major array, result[column][row]. pokakvo
     * 0 filters by the optional startdate and finishdate and by whoid, which means kamion_ID when
     * where is 1 and shofior_ID when where is 2. pokakvo 1 filters only by kurs_ID. orderby picks
     * the sort key from 0 to 4, and orderway picks ASC for 0 or DESC for 1. Returns null when
     * nothing matches.
     */
    String[][] showTechdefAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[][] result = null;
        // Labels are read once and uppercased before the loop. They are used as prefixes for
        // registration numbers and as names for the status codes.
        String str_truck = context.getString(R.string.truck).toUpperCase();
        String str_trailer1 = context.getString(R.string.trailer1).toUpperCase();
        String str_trailer2 = context.getString(R.string.trailer2).toUpperCase();
        String str_found = context.getString(R.string.found).toUpperCase();
        String str_fixed = context.getString(R.string.fixed).toUpperCase();
        int count = 0;
        // Both helpers are re-created here. The formatting in the loop and the row summary use
        // these fresh instances, not the ones the constructor made.
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from technicheskidefekt ");
        // WHERE is written only when at least one condition will follow it. The same test is
        // repeated before the row query, so that both statements filter alike. With no dates,
        // where 0 and pokakvo 0, neither statement gets a WHERE, and every row is counted and
        // listed.
        if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        // Dates and the truck or driver id apply only in this branch. When pokakvo is 1, the
        // branch below ignores them entirely.
        if (pokakvo == 0) {
            if (isnotnull.notNull(startdate)) {
                // Date() on both sides compares calendar days only. A row stored at any time on
                // the finishdate day therefore still passes the upper bound.
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (isnotnull.notNull(finishdate)) {
                // AND is placed between the two bounds only when both are present. With a
                // finishdate alone, the clause starts directly with the upper bound.
                if (isnotnull.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            // The AND before the id test is needed only when a date bound has already been
            // written. With where 1, whoid 5 and only startdate S, the statement ends in WHERE
            // Date(datachas)>=Date('S') AND kamion_ID=5.
            if ((where == 1 || where == 2) && whoid > 0
                    && (isnotnull.notNull(startdate)
                    || isnotnull.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            // whoid 0 or less adds no id condition. where 1 matches kamion_ID and where 2 matches
            // shofior_ID.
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
        } else if (pokakvo == 1) {//kurs
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        // This count sizes the arrays filled below, so it must be taken with exactly the same
        // filter as the row query.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // Zero matches skip the row query, and the method returns null rather than an empty array.
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            // defektlotnum, dnevnaproverka_ID and spisyk_ID are selected but never copied into
            // result. They serve only as the sort keys that orderby can name.
            sb.append(" td.technicheskidefektrow_ID as ID, ");
            sb.append(" td.defektlotnum as defektlotnum, ");
            sb.append(" td.dnevnaproverka_ID as dnevnaproverka_ID, ");
            sb.append(" td.spisyk_ID as spisyk_ID, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" rem1.regnomer as remarke1, ");
            sb.append(" rem2.regnomer as remarke2, ");
            sb.append(" td.datachas as datachas, ");
            sb.append(" td.namerenotstranen as namotstr ");
            sb.append(" from technicheskidefekt as td ");
            // Left joins keep defects that have no truck or trailer linked. The regnomer for such
            // a link comes back null, and no label prefix is added to it.
            sb.append(" left join kamion as kam on td.kamion_ID=kam.kamion_ID ");
            sb.append(" left join remarke as rem1 on td.remarke1_ID=rem1.remarke_ID ");
            sb.append(" left join remarke as rem2 on td.remarke2_ID=rem2.remarke_ID ");

            // In this statement the columns carry the td. prefix, because kamion has its own
            // kamion_ID column and a bare name would be ambiguous. The count statement above has
            // no joins, so it can use bare names.
            if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (isnotnull.notNull(startdate)) {
                    sb.append(" Date(td.datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (isnotnull.notNull(finishdate)) {
                    if (isnotnull.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(td.datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0
                        && (isnotnull.notNull(startdate)
                        || isnotnull.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" td.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" td.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {//kurs
                sb.append(" td.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // orderby 0 sorts by the parsed date and time. Values 1 to 4 sort by the status code,
            // defektlotnum, dnevnaproverka_ID or spisyk_ID. Any other value adds no ORDER BY, and
            // rows come in the order SQLite returns them.
            if (orderby == 0) {
                sb.append(" ORDER BY DateTime(datachas) ");
            } else if (orderby == 1) {
                sb.append(" ORDER BY namotstr ");
            } else if (orderby == 2) {
                sb.append(" ORDER BY defektlotnum ");
            } else if (orderby == 3) {
                sb.append(" ORDER BY dnevnaproverka_ID ");
            } else if (orderby == 4) {
                sb.append(" ORDER BY spisyk_ID ");
            }
            if (orderway == 0) {
                sb.append(" ASC ");
            } else if (orderway == 1) {
                sb.append(" DESC ");
            }
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Eight columns of count rows each. Columns 0 to 6 hold one value per row, while
                // column 7 uses only its slot 0, for the summary text.
                result = new String[8][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        // Column 0 keeps the row id as text. Callers can pass it back to
                        // showTehdefLogID or to the constructor to open one defect.
                        result[0][i] = d.getString(d.getColumnIndex("ID"));


                        result[1][i] = d.getString(d.getColumnIndex("kamion"));
                        // A non-null regnomer is prefixed with the truck label and a space. A
                        // truck without a registration number stays null instead of showing a bare
                        // label.
                        if (isnotnull.notNull(result[1][i])) {
                            result[1][i] = str_truck + " " + result[1][i];
                        }
                        result[2][i] = d.getString(d.getColumnIndex("remarke1"));
                        if (isnotnull.notNull(result[2][i])) {
                            result[2][i] = str_trailer1 + " " + result[2][i];
                        }
                        result[3][i] = d.getString(d.getColumnIndex("remarke2"));
                        if (isnotnull.notNull(result[3][i])) {
                            result[3][i] = str_trailer2 + " " + result[3][i];
                        }
                        // The raw datachas text is formatted through TimeDateforms.datachas for
                        // display. Unlike the other columns, it is not checked for null first.
                        result[4][i] = getTimeDateforms.datachas(d.getString(d.getColumnIndex("datachas")));
                        result[5][i] = d.getString(d.getColumnIndex("namotstr"));
                        if (isnotnull.notNull(result[5][i])) {
                            // Status code "0" becomes the found label and "1" becomes the fixed
                            // label. Any other text stays as it is.
                            if (result[5][i].equals("0")) {
                                result[5][i] = str_found;
                            } else if (result[5][i].equals("1")) {
                                result[5][i] = str_fixed;
                            }
                        }
                        // The raw status code is read again into column 6, because column 5 now
                        // holds a label. Callers can then test the code itself, for example "1",
                        // without comparing translated text.
                        result[6][i] = d.getString(d.getColumnIndex("namotstr"));
                        // i counts the rows copied so far. After the loop it becomes the number
                        // shown in result[7][0]: found label, a space, and i formatted by
                        // formatkmmi. Three rows give the found label followed by the formatted 3.
                        i++;
                    } while (d.moveToNext());
                    // total number of rows read
                    result[7][0] = context.getString(R.string.found) + " "
                            + getnumberformat.formatkmmi(String.valueOf(i));
                }//if movetofirst
                d.close();
            }//if d
        }//if count
        // Returns null when the filter matched nothing or the row cursor was null. If the cursor
        // was empty, it returns the allocated array with every slot null.
        db.close();
        return result;
    }


    /**
     * Builds a detail table for one defect as a 3x11 array. Row 0 holds uppercased headers and row
     * 1 the display values in the same column order. alls[2][0] holds the raw status code. The
     * count check covers the whole table, not this id, so an unknown id still returns the headers
     * with row 1 all null.
     */
    public String[][] showTehdefLogID(int id) {
        int count = 0;
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        String[][] alls = new String[3][11];
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);
        // The yes/no resource array is indexed by the vajno code: "0" maps to yn[0] and "1" to
        // yn[1].
        String[] yn = context.getResources().getStringArray(R.array.yesno);
        // Unlike the list methods, these status labels are not uppercased, because this table
        // already shows its headers in upper case.
        String str_found = context.getString(R.string.found);
        String str_fixed = context.getString(R.string.fixed);


        // Header positions 0 to 10 line up with the value slots alls[1][0] to alls[1][10] filled
        // below.
        alls[0][0] = context.getString(R.string.dateandtime).toUpperCase();
        alls[0][1] = context.getString(R.string.test).toUpperCase();
        alls[0][2] = context.getString(R.string.comment).toUpperCase();
        alls[0][3] = context.getString(R.string.status).toUpperCase();
        alls[0][4] = context.getString(R.string.truck).toUpperCase();
        alls[0][5] = context.getString(R.string.trailer1).toUpperCase();
        alls[0][6] = context.getString(R.string.trailer2).toUpperCase();
        alls[0][7] = context.getString(R.string.driver).toUpperCase();
        alls[0][8] = context.getString(R.string.run).toUpperCase();
        alls[0][9] = context.getString(R.string.important).toUpperCase();
        alls[0][10] = context.getString(R.string.editeddateandtime).toUpperCase();


        String sql = "Select count(*) as broj from technicheskidefekt;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count > 0) {
            // In SQLite, || yields NULL when either side is NULL. A defect without a driver, or
            // without a linked check item, therefore gets null in the shofior or test slot, not a
            // partial string.
            sql = " SELECT  " +
                    " kam.regnomer as kamion, " +
                    " rem1.regnomer as remarke1, " +
                    " rem2.regnomer as remarke2, " +
                    " td.datachas as datachas, " +
                    " td.editeddate as editeddate, " +
                    " td.kurs_ID as kurs_ID, " +
                    " (sh.ime||' '||sh.familia) as shofior, " +
                    " td.namerenotstranen as namotstr, " +
                    " td.komentarnameren as komentarnameren, " +
                    " td.vajno as vajno, " +
                    " (spp.testnomer||'. '|| spp.testopisanie ) as test " +
                    " from technicheskidefekt as td " +
                    " left join kamion as kam on td.kamion_ID=kam.kamion_ID " +
                    " left join remarke as rem1 on td.remarke1_ID=rem1.remarke_ID " +
                    " left join remarke as rem2 on td.remarke2_ID=rem2.remarke_ID " +
                    " left join spisykproverka as spp on td.spisykproverkarow_ID=spp.spisykproverkarow_ID " +
                    " left join shofior as sh on td.shofior_ID=sh.shofior_ID " +
                    " WHERE technicheskidefektrow_ID=" + id + ";";
            // The statement selects at most the one row with this technicheskidefektrow_ID. Only
            // its first row is read.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // The recording date and time is formatted for display, and the editing date
                    // is formatted further down only when present.
                    alls[1][0] = getTimeDateforms.datachas(d.getString(d.getColumnIndex("datachas")));
                    alls[1][1] = d.getString(d.getColumnIndex("test"));
                    alls[1][2] = d.getString(d.getColumnIndex("komentarnameren"));
                    alls[1][3] = d.getString(d.getColumnIndex("namotstr"));
                    // The raw status is saved in row 2 before slot 3 is overwritten with a label.
                    // Reversing these two steps would store the label instead of the code.
                    alls[2][0] = d.getString(d.getColumnIndex("namotstr"));
                    if (isnotnull.notNull(alls[1][3])) {
                        if (alls[1][3].equals("0")) {
                            alls[1][3] = str_found;
                        } else if (alls[1][3].equals("1")) {
                            alls[1][3] = str_fixed;
                        }
                    }
                    alls[1][4] = d.getString(d.getColumnIndex("kamion"));
                    alls[1][5] = d.getString(d.getColumnIndex("remarke1"));
                    alls[1][6] = d.getString(d.getColumnIndex("remarke2"));
                    alls[1][7] = d.getString(d.getColumnIndex("shofior"));
                    // kurs_ID is shown as its stored number, not as a looked-up name.
                    alls[1][8] = d.getString(d.getColumnIndex("kurs_ID"));
                    alls[1][9] = d.getString(d.getColumnIndex("vajno"));

                    // vajno "0" or "1" becomes the matching yes/no text. Other values and null
                    // stay as they are.
                    if (isnotnull.notNull(alls[1][9])) {
                        if (alls[1][9].equals("0")) {
                            alls[1][9] = yn[0];
                        } else if (alls[1][9].equals("1")) {
                            alls[1][9] = yn[1];
                        }
                    }
                    // editeddate is formatted only when present, so an unedited defect shows null
                    // in the last column.
                    alls[1][10] = d.getString(d.getColumnIndex("editeddate"));
                    if (isnotnull.notNull(alls[1][10])) {
                        alls[1][10] = getTimeDateforms.datachas(alls[1][10]);
                    }
                }//if movetofirst
                d.close();
            }//if d elect
        }//if count
        db.close();
        return alls;
    }

    /**
     * Returns the repair part of one defect as a 2x3 array. Row 0 holds the headers for date,
     * mechanic and comment, and row 1 the matching values. An unknown id or an empty table leaves
     * row 1 null.
     */
    public String[][] showTehdefLogRepairID(int id) {
        int count = 0;
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        String[][] alls = new String[2][3];
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);
        String[] yn = context.getResources().getStringArray(R.array.yesno);
        String str_found = context.getString(R.string.found);
        String str_fixed = context.getString(R.string.fixed);


        alls[0][0] = context.getString(R.string.dateandtime).toUpperCase();
        alls[0][1] = context.getString(R.string.mechanic).toUpperCase();
        alls[0][2] = context.getString(R.string.comment).toUpperCase();

        String sql = "Select count(*) as broj from technicheskidefekt;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count > 0) {
            // The SELECT order differs from the slot order. Below, tehnikimeotstranen goes to slot
            // 1 and komentarotstranen to slot 2, to match the headers.
            sql = " SELECT  " +
                    " datachasotstranen, " +
                    " komentarotstranen, " +
                    " tehnikimeotstranen " +
                    " from technicheskidefekt  " +
                    " WHERE technicheskidefektrow_ID=" + id + ";";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // The repair date is formatted only when a repair date is stored. An open
                    // defect keeps null here.
                    alls[1][0] = d.getString(d.getColumnIndex("datachasotstranen"));
                    if (isnotnull.notNull(alls[1][0])) {
                        alls[1][0] = getTimeDateforms.datachas(alls[1][0]);
                    }
                    alls[1][1] = d.getString(d.getColumnIndex("tehnikimeotstranen"));
                    alls[1][2] = d.getString(d.getColumnIndex("komentarotstranen"));

                }//if movetofirst
                d.close();
            }//if d elect
        }//if count
        db.close();
        return alls;
    }

    /**
     * Returns the editable fields of one defect as seven raw strings. The order is: test text,
     * komentarnameren, tehnikimeotstranen, komentarotstranen, datachasotstranen, status code,
     * vajno code. Nothing is formatted or mapped, so the values can be written back as read. The
     * array is never null, but all seven slots stay null when the id is not found.
     */
    public String[] editTehdefLogID(int id) {
        int count = 0;
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        String[] alls = new String[7];
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);
        String sql = "Select count(*) as broj from technicheskidefekt;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count > 0) {
            // The test text is built as testnomer, a dot and a space, then testopisanie. It is
            // null when the defect has no spisykproverka row.
            sql = " SELECT  " +
                    " td.datachasotstranen as datachasotstranen, " +
                    " td.komentarotstranen as komentarotstranen, " +
                    " td.komentarnameren as komentarnameren, " +
                    " td.namerenotstranen as namotstr, " +
                    " td.vajno as vajno, " +
                    " (spp.testnomer||'. '|| spp.testopisanie ) as test, " +
                    " td.tehnikimeotstranen as tehnikimeotstranen " +
                    " from technicheskidefekt as td " +
                    " left join spisykproverka as spp on td.spisykproverkarow_ID=spp.spisykproverkarow_ID " +
                    " WHERE technicheskidefektrow_ID=" + id + ";";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // Slots follow this fixed order and not the SELECT order, so callers rely on
                    // positions 0 to 6 exactly as written here.
                    alls[0] = d.getString(d.getColumnIndex("test"));
                    alls[1] = d.getString(d.getColumnIndex("komentarnameren"));
                    alls[2] = d.getString(d.getColumnIndex("tehnikimeotstranen"));
                    alls[3] = d.getString(d.getColumnIndex("komentarotstranen"));
                    alls[4] = d.getString(d.getColumnIndex("datachasotstranen"));
                    alls[5] = d.getString(d.getColumnIndex("namotstr"));
                    alls[6] = d.getString(d.getColumnIndex("vajno"));
                }//if movetofirst
                d.close();
            }//if d elect
        }//if count
        db.close();
        return alls;
    }


    /**
     * Works like showTechdefAll and returns the same eight-column layout, but first keeps only the
     * defects where tofind appears in one of eleven columns. The date, truck, driver and kurs
     * filter is then added on top with AND.
     */
    String[][] searchTechdefAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
        // The term is passed through Txtchk.check, and the returned text is placed between %
        // wildcards in every LIKE. ESCAPE '\' lets a backslash in that text mark a following %, _
        // or backslash as literal.
        String stotfinu = Txtchk.check(tofind);

        String[][] result = null;
        String str_truck = context.getString(R.string.truck).toUpperCase();
        String str_trailer1 = context.getString(R.string.trailer1).toUpperCase();
        String str_trailer2 = context.getString(R.string.trailer2).toUpperCase();
        String str_found = context.getString(R.string.found).toUpperCase();
        String str_fixed = context.getString(R.string.fixed).toUpperCase();
        int count = 0;
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        // The count statement carries the same joins as the row statement. Only then can the
        // driver, registration and list-description conditions be evaluated, and the count equal
        // the rows returned.
        sbb.append("select count(*) as broj from technicheskidefekt as td ");
        sbb.append(" left join shofior as sh7 on td.shofior_ID=sh7.shofior_ID ");
        sbb.append(" left join kamion as kam7 on td.kamion_ID=kam7.kamion_ID ");
        sbb.append(" left join remarke as r17 on td.remarke1_ID=r17.remarke_ID ");
        sbb.append(" left join remarke as r27 on td.remarke2_ID=r27.remarke_ID ");
        sbb.append(" left join spisyk as spi7 on td.spisyk_ID=spi7.spisyk_ID ");
        sbb.append(" WHERE ");
        // The eleven LIKE tests are wrapped in one pair of parentheses. The AND filters below then
        // apply to the whole OR group, not only to its last test. LIKE on the numeric id and
        // kurs_ID compares their text form, so term 12 matches ids 12, 112 and 120.
        sbb.append(" (td.technicheskidefektrow_ID LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" td.kurs_ID LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh7.ime LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh7.familia LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        // Registration numbers are searched through the kam7, r17 and r27 aliases. A term AB
        // matches a defect whose truck, first trailer or second trailer regnomer contains AB.
        sbb.append(" kam7.regnomer LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" r17.regnomer LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" r27.regnomer LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" td.komentarnameren LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" td.komentarotstranen LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" td.tehnikimeotstranen LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' OR ");
        // The list description comes from spisyk through spisyk_ID, so a defect is found by the
        // name of the checklist it came from.
        sbb.append(" spi7.opisanie LIKE '%");
        sbb.append(stotfinu);
        sbb.append("%' ESCAPE '\\' ) ");

        // WHERE is already written, so the extra filter is joined with AND. The condition matches
        // the one the other list methods use to decide whether to write WHERE.
        if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" AND ");
        }
        if (pokakvo == 0) {
            if (isnotnull.notNull(startdate)) {
                sbb.append(" Date(td.datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (isnotnull.notNull(finishdate)) {
                if (isnotnull.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(td.datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((where == 1 || where == 2) && whoid > 0
                    && (isnotnull.notNull(startdate)
                    || isnotnull.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" td.kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" td.shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {//kurs
            sbb.append(" td.kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        // The count reflects both the search term and the filter, and it sizes result below.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            sb.append(" td.technicheskidefektrow_ID as ID, ");
            sb.append(" td.defektlotnum as defektlotnum, ");
            sb.append(" td.dnevnaproverka_ID as dnevnaproverka_ID, ");
            sb.append(" td.spisyk_ID as spisyk_ID, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" rem1.regnomer as remarke1, ");
            sb.append(" rem2.regnomer as remarke2, ");
            sb.append(" td.datachas as datachas, ");
            sb.append(" td.namerenotstranen as namotstr ");
            sb.append(" from technicheskidefekt as td ");
            sb.append(" left join kamion as kam on td.kamion_ID=kam.kamion_ID ");
            sb.append(" left join remarke as rem1 on td.remarke1_ID=rem1.remarke_ID ");
            sb.append(" left join remarke as rem2 on td.remarke2_ID=rem2.remarke_ID ");
            // The sh7, kam7, r17, r27 and spi7 joins repeat the count statement. kam7 and kam,
            // like r17 and rem1, join the same rows under different aliases: one set feeds the
            // displayed columns, the other the search.
            sb.append(" left join shofior as sh7 on td.shofior_ID=sh7.shofior_ID ");
            sb.append(" left join kamion as kam7 on td.kamion_ID=kam7.kamion_ID ");
            sb.append(" left join remarke as r17 on td.remarke1_ID=r17.remarke_ID ");
            sb.append(" left join remarke as r27 on td.remarke2_ID=r27.remarke_ID ");
            sb.append(" left join spisyk as spi7 on td.spisyk_ID=spi7.spisyk_ID ");

            // The search group and the filter below must stay identical to the count statement,
            // otherwise the row loop could receive more rows than count allows.
            sb.append(" WHERE ");
            sb.append(" (td.technicheskidefektrow_ID LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" td.kurs_ID LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" sh7.ime LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" sh7.familia LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" kam7.regnomer LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" r17.regnomer LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" r27.regnomer LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" td.komentarnameren LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" td.komentarotstranen LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" td.tehnikimeotstranen LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" spi7.opisanie LIKE '%");
            sb.append(stotfinu);
            sb.append("%' ESCAPE '\\' ) ");


            if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" AND ");
            }
            if (pokakvo == 0) {
                if (isnotnull.notNull(startdate)) {
                    sb.append(" Date(td.datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (isnotnull.notNull(finishdate)) {
                    if (isnotnull.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(td.datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0
                        && (isnotnull.notNull(startdate)
                        || isnotnull.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" td.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" td.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {//kurs
                sb.append(" td.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Same sort choices as showTechdefAll: 0 by date and time, 1 by status, 2 by lot
            // number, 3 by dnevnaproverka_ID, 4 by spisyk_ID.
            if (orderby == 0) {
                sb.append(" ORDER BY DateTime(datachas) ");
            } else if (orderby == 1) {
                sb.append(" ORDER BY namotstr ");
            } else if (orderby == 2) {
                sb.append(" ORDER BY defektlotnum ");
            } else if (orderby == 3) {
                sb.append(" ORDER BY dnevnaproverka_ID ");
            } else if (orderby == 4) {
                sb.append(" ORDER BY spisyk_ID ");
            }
            if (orderway == 0) {
                sb.append(" ASC ");
            } else if (orderway == 1) {
                sb.append(" DESC ");
            }
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Same shape as in showTechdefAll: columns 0 to 6 per row, column 7 only at slot
                // 0.
                result = new String[8][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        result[0][i] = d.getString(d.getColumnIndex("ID"));


                        // Registration numbers shown here come from the kam, rem1 and rem2 joins,
                        // each with its label prefix when present.
                        result[1][i] = d.getString(d.getColumnIndex("kamion"));
                        if (isnotnull.notNull(result[1][i])) {
                            result[1][i] = str_truck + " " + result[1][i];
                        }
                        result[2][i] = d.getString(d.getColumnIndex("remarke1"));
                        if (isnotnull.notNull(result[2][i])) {
                            result[2][i] = str_trailer1 + " " + result[2][i];
                        }
                        result[3][i] = d.getString(d.getColumnIndex("remarke2"));
                        if (isnotnull.notNull(result[3][i])) {
                            result[3][i] = str_trailer2 + " " + result[3][i];
                        }
                        result[4][i] = getTimeDateforms.datachas(d.getString(d.getColumnIndex("datachas")));
                        result[5][i] = d.getString(d.getColumnIndex("namotstr"));
                        if (isnotnull.notNull(result[5][i])) {
                            if (result[5][i].equals("0")) {
                                result[5][i] = str_found;
                            } else if (result[5][i].equals("1")) {
                                result[5][i] = str_fixed;
                            }
                        }
                        // Column 6 again keeps the raw status code next to the label in column 5.
                        result[6][i] = d.getString(d.getColumnIndex("namotstr"));
                        // After the loop, i becomes the number in the found summary of
                        // result[7][0].
                        i++;
                    } while (d.moveToNext());
                    // total number of rows read
                    result[7][0] = context.getString(R.string.found) + " "
                            + getnumberformat.formatkmmi(String.valueOf(i));
                }//if movetofirst
                d.close();
            }//if d
        }//if count
        db.close();
        // Returns null when the term and the filter together match nothing.
        return result;
    }

    /**
     * Counts the defects whose vajno equals 1. COUNT(vajno) equals COUNT(*) here, because the
     * WHERE clause already excludes NULL vajno. Returns 0 for an empty table.
     */
    public int getCountImportant() {
        int count = 0;
        ProDb db = new ProDb(context);
        String sql = "SELECT COUNT(vajno) AS broj FROM technicheskidefekt WHERE vajno=1;";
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
     * Lists every defect marked with vajno 1, oldest first, in the same eight-column layout as
     * showTechdefAll. There is no filter or sort argument. Returns null when no such defect
     * exists.
     */
    String[][] showTechdefImportant() {
        String[][] result = null;
        String str_truck = context.getString(R.string.truck).toUpperCase();
        String str_trailer1 = context.getString(R.string.trailer1).toUpperCase();
        String str_trailer2 = context.getString(R.string.trailer2).toUpperCase();
        String str_found = context.getString(R.string.found).toUpperCase();
        String str_fixed = context.getString(R.string.fixed).toUpperCase();
        int count = 0;
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from technicheskidefekt ");
        // The count uses the same vajno condition as the row query, so that count rows are enough.
        sbb.append("where vajno=1 ");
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
            sb.append(" Select  ");
            sb.append(" td.technicheskidefektrow_ID as ID, ");
            sb.append(" td.defektlotnum as defektlotnum, ");
            sb.append(" td.dnevnaproverka_ID as dnevnaproverka_ID, ");
            sb.append(" td.spisyk_ID as spisyk_ID, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" rem1.regnomer as remarke1, ");
            sb.append(" rem2.regnomer as remarke2, ");
            sb.append(" td.datachas as datachas, ");
            sb.append(" td.namerenotstranen as namotstr ");
            sb.append(" from technicheskidefekt as td ");
            sb.append(" left join kamion as kam on td.kamion_ID=kam.kamion_ID ");
            sb.append(" left join remarke as rem1 on td.remarke1_ID=rem1.remarke_ID ");
            sb.append(" left join remarke as rem2 on td.remarke2_ID=rem2.remarke_ID ");

            // vajno needs no td. prefix, since only technicheskidefekt is joined with a column of
            // that name here.
            sb.append(" WHERE vajno=1 ");
            sb.append(" ORDER BY DateTime(datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Columns 0 to 6 hold per-row values, and column 7 only the found summary at slot
                // 0.
                result = new String[8][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        result[0][i] = d.getString(d.getColumnIndex("ID"));


                        result[1][i] = d.getString(d.getColumnIndex("kamion"));
                        if (isnotnull.notNull(result[1][i])) {
                            result[1][i] = str_truck + " " + result[1][i];
                        }
                        result[2][i] = d.getString(d.getColumnIndex("remarke1"));
                        if (isnotnull.notNull(result[2][i])) {
                            result[2][i] = str_trailer1 + " " + result[2][i];
                        }
                        result[3][i] = d.getString(d.getColumnIndex("remarke2"));
                        if (isnotnull.notNull(result[3][i])) {
                            result[3][i] = str_trailer2 + " " + result[3][i];
                        }
                        result[4][i] = getTimeDateforms.datachas(d.getString(d.getColumnIndex("datachas")));
                        result[5][i] = d.getString(d.getColumnIndex("namotstr"));
                        if (isnotnull.notNull(result[5][i])) {
                            if (result[5][i].equals("0")) {
                                result[5][i] = str_found;
                            } else if (result[5][i].equals("1")) {
                                result[5][i] = str_fixed;
                            }
                        }
                        // Raw status code kept next to its label, as in the other list methods.
                        result[6][i] = d.getString(d.getColumnIndex("namotstr"));
                        i++;
                    } while (d.moveToNext());
                    // total number of rows read
                    result[7][0] = context.getString(R.string.found) + " "
                            + getnumberformat.formatkmmi(String.valueOf(i));
                }//if movetofirst
                d.close();
            }//if d
        }//if count
        db.close();
        return result;
    }


    /**
     * Builds HTML table rows for a report of the filtered defects, using the same filter arguments
     * as showTechdefAll but always sorting by date ascending. Each row gets a running number cell
     * and twelve value cells. Returns an empty string when nothing matches.
     */
    String getTechdefDataRecords(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        String str_truck = context.getString(R.string.truck).toUpperCase();
        String str_trailer1 = context.getString(R.string.trailer1).toUpperCase();
        String str_trailer2 = context.getString(R.string.trailer2).toUpperCase();
        String str_found = context.getString(R.string.found).toUpperCase();
        String str_fixed = context.getString(R.string.fixed).toUpperCase();
        String[][] result = null;
        int count = 0;
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from technicheskidefekt ");
        if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (isnotnull.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (isnotnull.notNull(finishdate)) {
                if (isnotnull.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((where == 1 || where == 2) && whoid > 0
                    && (isnotnull.notNull(startdate)
                    || isnotnull.notNull(finishdate))) {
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
        } else if (pokakvo == 1) {//kurs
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
            sb.append(" Select  ");
            sb.append(" td.technicheskidefektrow_ID as ID, ");
            sb.append(" td.defektlotnum as defektlotnum, ");
            sb.append(" td.dnevnaproverka_ID as dnevnaproverka_ID, ");
            sb.append(" td.spisyk_ID as spisyk_ID, ");
            // The odometer reading comes from the dnevnaproverka row linked to the defect. The
            // unit text comes from odometrics through the truck's odometric_ID.
            sb.append(" dnp.odometar as odometar, ");
            sb.append(" odm.odometric as odom, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" (sh.ime ||' '||sh.familia) as shofior, ");
            sb.append(" rem1.regnomer as remarke1, ");
            sb.append(" rem2.regnomer as remarke2, ");
            sb.append(" td.kurs_ID as kurs_ID, ");
            sb.append(" td.komentarnameren as komentarnameren, ");
            sb.append(" td.datachasotstranen as datachasotstranen, ");
            sb.append(" td.datachas as datachas, ");
            sb.append(" td.komentarotstranen as komentarotstranen, ");
            sb.append(" td.tehnikimeotstranen as tehnikimeotstranen, ");
            sb.append(" td.namerenotstranen as namotstr ");
            sb.append(" from technicheskidefekt as td ");
            sb.append(" left join shofior as sh on td.shofior_ID=sh.shofior_ID ");
            sb.append(" left join kamion as kam on td.kamion_ID=kam.kamion_ID ");
            sb.append(" left join remarke as rem1 on td.remarke1_ID=rem1.remarke_ID ");
            sb.append(" left join remarke as rem2 on td.remarke2_ID=rem2.remarke_ID ");
            sb.append(" left join dnevnaproverka as dnp on td.dnevnaproverka_ID=dnp.dnevnaproverka_ID ");
            // This join goes through kam, so it must stay after the kamion join. A defect without
            // a truck gets no unit.
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (isnotnull.notNull(startdate)) {
                    sb.append(" Date(td.datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (isnotnull.notNull(finishdate)) {
                    if (isnotnull.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(td.datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0
                        && (isnotnull.notNull(startdate)
                        || isnotnull.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" td.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" td.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {//kurs
                sb.append(" td.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" ORDER BY DateTime(td.datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Twelve columns of count rows each, in the report's column order, from date
                // through mechanic name.
                result = new String[12][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        // The recording time is formatted with dendatachas2, while the repair time
                        // below uses datachas.
                        result[0][i] = getTimeDateforms.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        // "0" and "1" become the uppercased found and fixed labels. Other codes
                        // pass through.
                        result[1][i] = d.getString(d.getColumnIndex("namotstr"));
                        if (isnotnull.notNull(result[1][i])) {
                            if (result[1][i].equals("0")) {
                                result[1][i] = str_found;
                            } else if (result[1][i].equals("1")) {
                                result[1][i] = str_fixed;
                            }
                        }
                        // A non-null reading is formatted by formatkmmi and followed by a space
                        // and the unit text from odom. The text "123456" becomes the formatted
                        // number, a space, and the stored unit.
                        result[2][i] = d.getString(d.getColumnIndex("odometar"));
                        if (isnotnull.notNull(result[2][i])) {
                            result[2][i] = getnumberformat.formatkmmi(result[2][i])
                                    + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        result[3][i] = d.getString(d.getColumnIndex("kamion"));
                        result[4][i] = d.getString(d.getColumnIndex("shofior"));
                        result[5][i] = d.getString(d.getColumnIndex("remarke1"));
                        result[6][i] = d.getString(d.getColumnIndex("remarke2"));
                        result[7][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[8][i] = d.getString(d.getColumnIndex("komentarnameren"));
                        // The repair time is formatted only when present, so open defects leave
                        // this cell empty in the HTML.
                        result[9][i] = d.getString(d.getColumnIndex("datachasotstranen"));
                        if (isnotnull.notNull(result[9][i])) {
                            result[9][i] = getTimeDateforms.datachas(result[9][i]);
                        }
                        result[10][i] = d.getString(d.getColumnIndex("komentarotstranen"));
                        result[11][i] = d.getString(d.getColumnIndex("tehnikimeotstranen"));
                        i++;
                    } while (d.moveToNext());
                }//if movetofirst
                d.close();
            }//if d
        }//if count
        // The database is closed before the HTML is built. The loop below works only on the copied
        // strings.
        db.close();

        // Starts with room for 10000 characters. StringBuilder grows past that as needed for long
        // reports.
        StringBuilder sb = new StringBuilder(10000);

        // When result is null, no rows were matched and the empty builder gives "".
        // result[0].length equals count, so the loop runs once per matched row.
        if (result != null && result[0].length > 0) {
            for (int i = 0; i < result[0].length; i++) {
                // Each row has the same layout: a cell with the 1-based row number, then twelve
                // cells in column order. A null value leaves its span empty, so columns stay
                // aligned.
                sb.append("<tr>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                // i + 1 numbers rows from 1, so the third row shows 3.
                sb.append(i + 1);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[0][i])) {
                    sb.append(result[0][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[1][i])) {
                    sb.append(result[1][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[2][i])) {
                    sb.append(result[2][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[3][i])) {
                    sb.append(result[3][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[4][i])) {
                    sb.append(result[4][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[5][i])) {
                    sb.append(result[5][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[6][i])) {
                    sb.append(result[6][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[7][i])) {
                    sb.append(result[7][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[8][i])) {
                    sb.append(result[8][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[9][i])) {
                    sb.append(result[9][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[10][i])) {
                    sb.append(result[10][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if (isnotnull.notNull(result[11][i])) {
                    sb.append(result[11][i]);
                }
                sb.append("</span>");
                sb.append("</td>");
                // One closed tr per defect, so the caller can place the returned rows directly
                // inside its own table.
                sb.append("</tr>");
            }//for(i
        }//if
        return sb.toString();
    }


    /**
     * Runs the same filtered query as getTechdefDataRecords, but returns spreadsheet cells instead
     * of HTML. The result is row-major, thiscell[row][cell], with 13 cells per row: cell 0 is the
     * 1-based row number and cells 1 to 12 are the report columns. Null values become empty
     * strings.
     */
    String[][] getTechdefDataRecordsXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        String str_truck = context.getString(R.string.truck).toUpperCase();
        String str_trailer1 = context.getString(R.string.trailer1).toUpperCase();
        String str_trailer2 = context.getString(R.string.trailer2).toUpperCase();
        String str_found = context.getString(R.string.found).toUpperCase();
        String str_fixed = context.getString(R.string.fixed).toUpperCase();
        String[][] result = null;
        int count = 0;
        getTimeDateforms = new TimeDateforms(context);
        getnumberformat = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from technicheskidefekt ");
        if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (isnotnull.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (isnotnull.notNull(finishdate)) {
                if (isnotnull.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((where == 1 || where == 2) && whoid > 0
                    && (isnotnull.notNull(startdate)
                    || isnotnull.notNull(finishdate))) {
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
        } else if (pokakvo == 1) {//kurs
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
            sb.append(" Select  ");
            sb.append(" td.technicheskidefektrow_ID as ID, ");
            sb.append(" td.defektlotnum as defektlotnum, ");
            sb.append(" td.dnevnaproverka_ID as dnevnaproverka_ID, ");
            sb.append(" td.spisyk_ID as spisyk_ID, ");
            sb.append(" dnp.odometar as odometar, ");
            sb.append(" odm.odometric as odom, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" (sh.ime ||' '||sh.familia) as shofior, ");
            sb.append(" rem1.regnomer as remarke1, ");
            sb.append(" rem2.regnomer as remarke2, ");
            sb.append(" td.kurs_ID as kurs_ID, ");
            sb.append(" td.komentarnameren as komentarnameren, ");
            sb.append(" td.datachasotstranen as datachasotstranen, ");
            sb.append(" td.datachas as datachas, ");
            sb.append(" td.komentarotstranen as komentarotstranen, ");
            sb.append(" td.tehnikimeotstranen as tehnikimeotstranen, ");
            sb.append(" td.namerenotstranen as namotstr ");
            sb.append(" from technicheskidefekt as td ");
            sb.append(" left join shofior as sh on td.shofior_ID=sh.shofior_ID ");
            sb.append(" left join kamion as kam on td.kamion_ID=kam.kamion_ID ");
            sb.append(" left join remarke as rem1 on td.remarke1_ID=rem1.remarke_ID ");
            sb.append(" left join remarke as rem2 on td.remarke2_ID=rem2.remarke_ID ");
            sb.append(" left join dnevnaproverka as dnp on td.dnevnaproverka_ID=dnp.dnevnaproverka_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");


            if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (isnotnull.notNull(startdate)) {
                    sb.append(" Date(td.datachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (isnotnull.notNull(finishdate)) {
                    if (isnotnull.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(td.datachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0
                        && (isnotnull.notNull(startdate)
                        || isnotnull.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" td.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" td.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {//kurs
                sb.append(" td.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" ORDER BY DateTime(td.datachas) ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Column-major, like the HTML report: result[column][row].
                result = new String[12][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        // Same formatting as the HTML report, so both exports show identical texts
                        // for the same defect.
                        result[0][i] = getTimeDateforms.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        result[1][i] = d.getString(d.getColumnIndex("namotstr"));
                        if (isnotnull.notNull(result[1][i])) {
                            if (result[1][i].equals("0")) {
                                result[1][i] = str_found;
                            } else if (result[1][i].equals("1")) {
                                result[1][i] = str_fixed;
                            }
                        }
                        result[2][i] = d.getString(d.getColumnIndex("odometar"));
                        if (isnotnull.notNull(result[2][i])) {
                            result[2][i] = getnumberformat.formatkmmi(result[2][i])
                                    + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        result[3][i] = d.getString(d.getColumnIndex("kamion"));
                        result[4][i] = d.getString(d.getColumnIndex("shofior"));
                        result[5][i] = d.getString(d.getColumnIndex("remarke1"));
                        result[6][i] = d.getString(d.getColumnIndex("remarke2"));
                        result[7][i] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[8][i] = d.getString(d.getColumnIndex("komentarnameren"));
                        result[9][i] = d.getString(d.getColumnIndex("datachasotstranen"));
                        if (isnotnull.notNull(result[9][i])) {
                            result[9][i] = getTimeDateforms.datachas(result[9][i]);
                        }
                        result[10][i] = d.getString(d.getColumnIndex("komentarotstranen"));
                        result[11][i] = d.getString(d.getColumnIndex("tehnikimeotstranen"));
                        i++;
                    } while (d.moveToNext());
                }//if movetofirst
                d.close();
            }//if d
        }//if count
        db.close();

        // With no matches, the method returns an empty array rather than null. Callers can then
        // iterate without a null check.
        String[][] thiscell = new String[0][0];
        if (result != null && result[0].length > 0) {
            // The loop transposes the data: report column k of row i goes to thiscell[i][k+1],
            // leaving cell 0 for the row number.
            thiscell = new String[result[0].length][13];
            for (int i = 0; i < result[0].length; i++) {
                // Every cell is first set to an empty string, so cells whose source is null end up
                // as "" and never as null.
                thiscell[i][0] = "" + (i + 1);
                thiscell[i][1] = "";
                thiscell[i][2] = "";
                thiscell[i][3] = "";
                thiscell[i][4] = "";
                thiscell[i][5] = "";
                thiscell[i][6] = "";
                thiscell[i][7] = "";
                thiscell[i][8] = "";
                thiscell[i][9] = "";
                thiscell[i][10] = "";
                thiscell[i][11] = "";
                thiscell[i][12] = "";

                // Each copy step is guarded by the null check, keeping the empty-string default
                // when the value is missing.
                if (isnotnull.notNull(result[0][i])) {
                    thiscell[i][1] = result[0][i];
                }
                if (isnotnull.notNull(result[1][i])) {
                    thiscell[i][2] = result[1][i];
                }
                if (isnotnull.notNull(result[2][i])) {
                    thiscell[i][3] = result[2][i];
                }
                if (isnotnull.notNull(result[3][i])) {
                    thiscell[i][4] = result[3][i];
                }
                if (isnotnull.notNull(result[4][i])) {
                    thiscell[i][5] = result[4][i];
                }
                if (isnotnull.notNull(result[5][i])) {
                    thiscell[i][6] = result[5][i];
                }
                if (isnotnull.notNull(result[6][i])) {
                    thiscell[i][7] = result[6][i];
                }
                if (isnotnull.notNull(result[7][i])) {
                    thiscell[i][8] = result[7][i];
                }
                if (isnotnull.notNull(result[8][i])) {
                    thiscell[i][9] = result[8][i];
                }
                if (isnotnull.notNull(result[9][i])) {
                    thiscell[i][10] = result[9][i];
                }
                if (isnotnull.notNull(result[10][i])) {
                    thiscell[i][11] = result[10][i];
                }
                if (isnotnull.notNull(result[11][i])) {
                    thiscell[i][12] = result[11][i];
                }
            }//for(i
        }//if(result
        return thiscell;
    }


    /**
     * Returns how many rows the HTML and spreadsheet exports would read for the same filter
     * arguments. The count statement matches theirs, and orderby and orderway do not change it.
     * Returns 0 when nothing matches.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        int count = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from technicheskidefekt ");
        // Same WHERE rule as the export methods: WHERE is written only when a date, a positive
        // whoid with a positive where, or pokakvo 1 is given.
        if (isnotnull.notNull(startdate) || isnotnull.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (isnotnull.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (isnotnull.notNull(finishdate)) {
                if (isnotnull.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((where == 1 || where == 2) && whoid > 0
                    && (isnotnull.notNull(startdate)
                    || isnotnull.notNull(finishdate))) {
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
        } else if (pokakvo == 1) {//kurs
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        // A null cursor or an empty result leaves the count at 0.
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
