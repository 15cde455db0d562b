/*
 * Reads company rows from the local SQLite database through ProDb and turns them into string
 * arrays for display. The constructor loads one firma row by id into result, using the names in
 * elements; getCol then reads that cached row and turns reference columns into text through the
 * DBget...ById lookup classes. idImeAll, ID, showFirmiAll, showInfo and searchFirmiAll each open
 * their own ProDb and run a count query first. They fetch rows only when the count is non-zero,
 * and they close every cursor and the database before returning. The two list methods build their
 * SQL from a set of mode numbers, and searchFirmiAll adds a text filter over many joined fields.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * Instances are built for one firm id. Only getCol depends on that id; the other methods query the
 * database afresh and ignore the cached row.
 */
public class DBfirmaById {
    /**
     * Column list for the constructor's single-row query. It is pasted into the SELECT text as is,
     * and it is also split to get the names used to read the cursor. The last entry takes pkod
     * from the city table joined as gr, not from firma. Adding or moving an entry changes the
     * index callers must pass to getCol.
     */
    private String elementsc = "firma_ID, ime, licezakontakt, adres_ID, grad_ID, shtat_ID, dyrjava_ID, telnom_ID, telnom2_ID, telnomincident_ID, fax_ID, email_ID, website_ID, skypeime_ID, nomerDOT, carierSCAC, licenznomer, dobvavendatachas, gr.pkod as pkod ";
    /**
     * Splitting on commas gives 19 entries: index 0 is firma_ID and index 18 is the pkod entry.
     * Right after the split, every entry but the first still has a leading space, and the last
     * still carries its alias text; the constructor cleans both.
     */
    private String[] elements = elementsc.split(",");
    /**
     * One raw value per entry of elements, in the same order. It is allocated only for a positive
     * id and stays null otherwise.
     */
    private String[] result = null;
    /**
     * Used for database access and string resources in every method, and passed to each lookup
     * object that getCol creates.
     */
    private Context context;
    /**
     * Checks whether a value is present before the code parses it, adds a label to it or formats
     * it.
     */
    private IsNotNull nullChecker = new IsNotNull();
    /**
     * Formats the "found" count at the end of the two list methods; both of those methods replace
     * it with a fresh instance on each call.
     */
    private LFormat df = new LFormat();
    /**
     * Turns stored date-time text into display form. It is created in the constructor and again in
     * each list method.
     */
    private TimeDateforms ff = null;

    /**
     * For a positive id, cleans the column names, checks that firma has rows, and copies the row
     * with that id into result. The database is opened and closed within the call, so afterwards
     * the object holds only strings.
     */
    public DBfirmaById(Context context, int id) {
        this.context = context;
        ff = new TimeDateforms(context);
        // An id of zero or less skips all of this. elements then keeps its untrimmed text and
        // result stays null, so getCol is only usable on an object built with a positive id.
        if (id > 0) {
            // Trimming is needed because Cursor.getColumnIndex matches names exactly, and the
            // split left a leading space on entries such as " ime".
            for (int i = 0; i < elements.length; i++)
                elements[i] = elements[i].trim();
            // Turns "gr.pkod as pkod" into "pkod" by splitting on " as ". The cursor reports the
            // aliased column under that short name, so the full text would not be found.
            elements[elements.length - 1] = elements[elements.length - 1].split(" as ")[1];
            // Sized from the cleaned elements, so result[i] always pairs with elements[i], 19
            // slots in all.
            result = new String[elements.length];
            Cursor c = null;
            Cursor d = null;
            int count = 0;
            // A new ProDb is opened for this call and closed once both cursors are done.
            ProDb db = new ProDb(context);
            // Guard count over the whole table. When firma is empty the row query is skipped and
            // every result slot stays null.
            String sqlcheck = "select count(*) as broj from firma;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst())
                    count = c.getInt(c.getColumnIndex("broj"));
                c.close();
            }
            // A count above zero only means some firm exists; the id may still match nothing,
            // which the row query handles.
            if (count != 0) {
                // The integer id is joined into the SQL text. using(grad_ID) links the firm to its
                // city for pkod; the left join keeps the firm even when it has no city, and pkod
                // is then null.
                String sql = "Select " + elementsc + " from firma left join grad as gr using(grad_ID) where firma_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    // If no row has this id, moveToFirst is false and result stays all null. Only
                    // the first row is read, in column order of elements.
                    if (d.moveToFirst())
                        for (int i = 0; i < elements.length; i++)
                            result[i] = d.getString(d.getColumnIndex(elements[i]));
                    d.close();
                }
            }
            // Closed last, after both cursors are closed, because each method owns its own ProDb
            // from open to close.
            db.close();
        }
    }

    /**
     * Returns the value at index of the cached row as display text. Reference columns are resolved
     * by building a lookup object with the stored number and calling its ime(); any other column
     * returns the raw stored string. Valid indexes are 0 to 18, as laid out in elements.
     */
    public String getCol(int index) {

        String s;

        // The chain is keyed on the column name at index. Many of the names tested never occur in
        // elements. For this class only website_ID, fax_ID, email_ID, grad_ID, the three telnom
        // columns, adres_ID, shtat_ID, dyrjava_ID and skypeime_ID can match. Each matched branch
        // returns null when nullChecker reports the stored value as absent.
        if (elements[index].equals("skypeime") | elements[index].equals("skypeime_ID") | elements[index].equals("firmaskypeime_ID")) if (nullChecker.notNull(result[index])) {
            // Integer.parseInt needs plain decimal digits. Any other stored text throws
            // NumberFormatException out of getCol.
            int id = Integer.parseInt(result[index]);
            s = new DBgetSkypeimeById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("kurstip_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetKurstipById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("tiptovar_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetTiptovarById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("razhodformat_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetRazhodformatById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("nalqganemetrics_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetNalqganemetricById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("teglometric_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetTeglometricById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("dyljinametric_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetDyljinametricById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("obemmetric_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetObemmetricById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("gorivotip_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetGorivotipById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("cvqtkamion_ID") | elements[index].equals("cvqt_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetCvqtById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("modelkamion_ID") | elements[index].equals("model_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetModelById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("markakamion_ID") | elements[index].equals("marka_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetMarkaById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("website_ID") | elements[index].equals("firmawebsite_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetWebsiteById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("fax_ID") | elements[index].equals("firmafax_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetFaxById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("email_ID") | elements[index].equals("firmaemail_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetEmailById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("grad_ID") | elements[index].equals("firmagrad_ID") | elements[index].equals("startgrad_ID") | elements[index].equals("finishgrad_ID"))
            if (nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                s = new DBgetGradById(context, id).ime();
            } else s = null;
        else if (elements[index].equals("telnom_ID") | elements[index].equals("telnom2_ID") | elements[index].equals("telnomincident_ID") | elements[index].equals("firmatelnom_ID") | elements[index].equals("firmatelnom2_ID") | elements[index].equals("firmatelnomincident_ID"))
            if (nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                s = new DBgetTelnomById(context, id).ime();
            } else s = null;
        else if (elements[index].equals("adres_ID") | elements[index].equals("firmaadres_ID") | elements[index].equals("startadres_ID") | elements[index].equals("finishadres_ID"))
            if (nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                s = new DBgetAdresById(context, id).ime();
            } else s = null;
        else if (elements[index].equals("shtat_ID") | elements[index].equals("regnomshtat_ID") | elements[index].equals("firmashtat_ID") | elements[index].equals("startshtat_ID") | elements[index].equals("finishshtat_ID"))
            if (nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                s = new DBgetShtatById(context, id).ime();
            } else s = null;
        else if (elements[index].equals("organred_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetOrganredById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("dyrjava_ID") | elements[index].equals("firmadyrjava_ID") | elements[index].equals("startdyrjava_ID") | elements[index].equals("finishdyrjava_ID"))
            if (nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                s = new DBgetDyrjavaById(context, id).ime();
            } else s = null;
        else if (elements[index].equals("valuta_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetValutaById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("tiptovar_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetTiptovarById(context, id).ime();
        } else s = null;
        else if (elements[index].equals("odometric_ID")) if (nullChecker.notNull(result[index])) {
            int id = Integer.parseInt(result[index]);
            s = new DBgetOdometricById(context, id).ime();
        } else s = null;
        else s = result[index];
        return s;
    }

    /**
     * Returns every firm as two parallel rows: alls[0][i] holds the firma_ID and alls[1][i] the
     * ime of the same firm. The result is null when the table is empty or the row query returns no
     * cursor. Rows come in whatever order SQLite returns them, since no ORDER BY is given.
     */
    public String[][] idImeAll() {
        String[][] alls = null;
        Cursor c = null;
        Cursor d = null;
        int count = 0;
        ProDb db = new ProDb(context);
        String sqlcheck = "select count(*) as broj from firma;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // The count sizes the arrays, so it is read before the row query runs.
        if (count != 0) {
            String sql = "Select firma_ID, ime from firma;";
            d = db.selectdb(sql, d);
            if (d != null) {
                // The arrays are allocated only once a cursor exists. If that cursor is empty they
                // are still returned, holding nulls.
                alls = new String[2][count];
                int i = 0;
                // moveToFirst already places the cursor on the first row, so a do-while is used. A
                // plain while(moveToNext) loop would skip that row.
                if (d.moveToFirst())
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("firma_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("ime"));
                        i++;
                    } while (d.moveToNext());
                d.close();
            }
        }
        db.close();
        return alls;
    }

    /**
     * Finds a firm by exact name and returns its firma_ID as text. It returns null when firma is
     * empty or no name matches. When several firms share the name, the first row SQLite returns is
     * used.
     */
    public String ID(String text) {
        String ids = null;
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);
        String sqlcheck = "select count(*) as broj from firma;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        if (count != 0) {
            // Doubling each single quote keeps the name inside the SQL literal: A'B becomes A''B.
            // The match is an equality test, so only whole names match.
            String sql = "Select firma_ID from firma where ime='" + text.replaceAll("'", "''").replaceAll("%", "\\%").replaceAll("_", "\\_") + "'  ;";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst())
                    ids = d.getString(d.getColumnIndex("firma_ID"));
                d.close();
            }
        }
        db.close();
        return ids;
    }

    /**
     * Lists firms as an 8 x count array, or returns null when nothing matches. pokakvo 0 filters
     * by added date (startdate, finishdate) and optionally by whoid: where 1 matches kur.kamion_ID
     * and where 2 matches kur.shofior_ID. pokakvo 1 lists the firms of trip kursid. orderby 0
     * sorts by added date-time and 1 by ime; orderway 0 sorts ascending and 1 descending.
     */
    public String[][] showFirmiAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[][] res = null;
        Cursor c = null;
        Cursor d = null;
        int count = 0;
        // Both helpers are replaced on each call, before any formatting is done.
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        StringBuilder sbb = new StringBuilder();
        // The query goes through the kurs table when a whoid is given or a single trip is asked
        // for. Otherwise it reads firma directly. The same test picks the branch of the list query
        // below, so both queries count and fetch the same set.
        if (whoid > 0 | pokakvo == 1) {
            sbb.append(" Select  ");
            // count(distinct) counts a firm once even when it sits in several trips or several
            // roles, and it does not count the null IDs the left join brings in. That keeps the
            // count equal to the distinct rows the list query returns.
            sbb.append(" count(distinct(fi.firma_ID)) as broj   ");
            sbb.append(" from kurs as kur  ");
            // A firm belongs to a trip when its id is in any of the four role columns of that kurs
            // row.
            sbb.append(" left join firma as fi on (kur.izprashtach_ID=fi.firma_ID OR kur.poluchatel_ID=fi.firma_ID OR kur.billtofirma_ID=fi.firma_ID OR kur.karierfirma_ID=fi.firma_ID) ");
            // WHERE is opened only when a condition will follow it: a date bound, a where
            // selector, or pokakvo 1.
            if (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate) | where > 0 | pokakvo == 1)
                sbb.append(" WHERE ");
            // Dates and the whoid filter apply only when pokakvo is 0. With pokakvo 1 the trip id
            // is the only condition and any dates are ignored.
            if (pokakvo == 0) {
                if (nullChecker.notNull(startdate)) {
                    sbb.append(" Date(fi.dobvavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (nullChecker.notNull(finishdate)) {
                    if (nullChecker.notNull(startdate))
                        sbb.append(" AND ");
                    sbb.append(" Date(fi.dobvavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                // AND is needed only between a date condition and the whoid condition. For
                // example, start S, no finish, where 1 and whoid 7 give WHERE
                // Date(fi.dobvavendatachas)>=Date('S') AND kur.kamion_ID=7.
                if ((where == 1 | where == 2) & whoid > 0 & (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate)))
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
                // Example: pokakvo 1 and kursid 12 give WHERE kur.kurs_ID=12, the firms in any
                // role of that one trip.
                sbb.append(" kur.kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            }
        } else if (whoid == 0 && pokakvo == 0) {
            // Plain branch: counts firms straight from the table, optionally within the date
            // range.
            sbb.append(" Select  ");
            sbb.append(" count(*) as broj   ");
            sbb.append(" from firma  ");
            // Without dates no WHERE is written, so every firm is counted.
            if ((nullChecker.notNull(startdate) | nullChecker.notNull(finishdate)) && pokakvo == 0)
                sbb.append(" WHERE ");
            if (pokakvo == 0) {
                if (nullChecker.notNull(startdate)) {
                    sbb.append(" Date(dobvavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (nullChecker.notNull(finishdate)) {
                    // AND goes between the two bounds only when both are given. Date() on both
                    // sides compares calendar days, so the time part of dobvavendatachas is
                    // ignored and both bounds are inclusive.
                    if (nullChecker.notNull(startdate))
                        sbb.append(" AND ");
                    sbb.append(" Date(dobvavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
            }
        }
        // The statement ends with ';' whichever branch built it.
        sbb.append(";");
        // The count decides whether the list query runs, and it also fixes the length of the
        // result array.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // A count of 0 returns null without running the list query.
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            // Same branch test and same filters as the count query, so the number of rows fetched
            // equals count.
            if (whoid > 0 | pokakvo == 1) {
                sb.append(" Select  ");
                // distinct drops repeats when one firm appears in several trips or roles.
                sb.append(" distinct(fi.firma_ID) as firma_ID,   ");
                sb.append(" fi.dobvavendatachas as dobvavendatachas,   ");
                sb.append(" fi.ime as ime,  ");
                sb.append(" fi.licezakontakt as licezakontakt,  ");
                sb.append(" fi.nomerDOT as nomerDOT,   ");
                sb.append(" fi.carierSCAC as carierSCAC,   ");
                sb.append(" gr.grad as grad   ");
                sb.append(" from kurs as kur  ");
                // An inner join here drops trips with no matching firm. The count leaves those
                // rows out as well, because count(distinct) skips their null IDs.
                sb.append(" join firma as fi on (kur.izprashtach_ID=fi.firma_ID OR kur.poluchatel_ID=fi.firma_ID OR kur.billtofirma_ID=fi.firma_ID OR kur.karierfirma_ID=fi.firma_ID)  ");
                sb.append(" left join grad as gr on fi.grad_ID=gr.grad_ID ");
                // Same WHERE rule as the count query, so the two queries filter the same rows.
                if (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate) | where > 0 | pokakvo == 1)
                    sb.append(" WHERE ");
                if (pokakvo == 0) {
                    if (nullChecker.notNull(startdate)) {
                        sb.append(" Date(fi.dobvavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nullChecker.notNull(finishdate)) {
                        if (nullChecker.notNull(startdate))
                            sb.append(" AND ");
                        sb.append(" Date(fi.dobvavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if ((where == 1 | where == 2) & whoid > 0 & (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate)))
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
                // Sort key: 0 uses DateTime(dobvavendatachas), 1 uses ime. orderway then sets the
                // direction, 0 for ASC and 1 for DESC.
                if (orderby == 0)
                    sb.append(" ORDER BY DateTime(dobvavendatachas) ");
                else if (orderby == 1)
                    sb.append(" ORDER BY ime ");
                if (orderway == 0)
                    sb.append(" ASC ");
                else if (orderway == 1)
                    sb.append(" DESC ");
            } else if (whoid == 0 || pokakvo == 0) {
                // Plain list of firms from firma, with the city name taken from the joined grad
                // row.
                sb.append(" Select  ");
                sb.append(" firma_ID,   ");
                sb.append(" dobvavendatachas,   ");
                sb.append(" ime,  ");
                sb.append(" licezakontakt,  ");
                sb.append(" nomerDOT,   ");
                sb.append(" carierSCAC,   ");
                sb.append(" gr.grad as grad   ");
                sb.append(" from firma  ");
                // The left join keeps firms that have no city; grad is then null and no city label
                // is added.
                sb.append(" left join grad as gr using(grad_ID) ");
                // Same condition as the count query: WHERE only when a date bound is given.
                if ((nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)) && pokakvo == 0)
                    sb.append(" WHERE ");
                if (pokakvo == 0) {
                    if (nullChecker.notNull(startdate)) {
                        sb.append(" Date(dobvavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nullChecker.notNull(finishdate)) {
                        if (nullChecker.notNull(startdate))
                            sb.append(" AND ");
                        sb.append(" Date(dobvavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                }
                // Same sort choices as the trip branch.
                if (orderby == 0)
                    sb.append(" ORDER BY DateTime(dobvavendatachas) ");
                else if (orderby == 1)
                    sb.append(" ORDER BY ime ");
                if (orderway == 0)
                    sb.append(" ASC ");
                else if (orderway == 1)
                    sb.append(" DESC ");
            }
            sb.append(";");
            // Runs the list query built above.
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Rows 0 to 6 hold, per firm i: id, formatted added date-time, name, contact, DOT,
                // SCAC and city. Row 7 uses only [7][0], for the "found" summary; its other slots
                // stay null.
                res = new String[8][count];
                int i = 0;
                // Labels are read from resources and uppercased once, before the loop, then placed
                // in front of each value.
                String city = context.getString(R.string.city).toUpperCase();
                String contper = context.getString(R.string.contactperson).toUpperCase();
                String dot = context.getString(R.string.dot).toUpperCase() + " #";
                String scac = context.getString(R.string.scac).toUpperCase() + " #";
                if (d.moveToFirst()) {
                    do {
                        res[0][i] = d.getString(d.getColumnIndex("firma_ID"));
                        // The stored added date-time goes through ff.datachas for display.
                        res[1][i] = ff.datachas(d.getString(d.getColumnIndex("dobvavendatachas")));
                        res[2][i] = d.getString(d.getColumnIndex("ime"));
                        res[3][i] = d.getString(d.getColumnIndex("licezakontakt"));
                        // The label is added only when a value is present, so a missing contact
                        // stays null instead of becoming a bare label. For example, a contact X
                        // becomes the uppercased contact label, a space, then X.
                        if (nullChecker.notNull(res[3][i])) res[3][i] = contper + " " + res[3][i];
                        res[4][i] = d.getString(d.getColumnIndex("nomerDOT"));
                        // The DOT label already ends in " #", so a number 123 becomes that label,
                        // a space, then 123.
                        if (nullChecker.notNull(res[4][i])) res[4][i] = dot + " " + res[4][i];
                        res[5][i] = d.getString(d.getColumnIndex("carierSCAC"));
                        if (nullChecker.notNull(res[5][i])) res[5][i] = scac + " " + res[5][i];
                        res[6][i] = d.getString(d.getColumnIndex("grad"));
                        // A city is shown the same way: the uppercased city label, a space, then
                        // the city name.
                        if (nullChecker.notNull(res[6][i])) res[6][i] = city + " " + res[6][i];
                        i++;
                    } while (d.moveToNext());
                    // i equals the number of rows read, and df.formatkmmi formats it after the
                    // found text. This is written only when at least one row was read.
                    res[7][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(i));
                }
                // The cursor is closed before the database is.
                d.close();
            }
        }
        db.close();
        return res;
    }

    /**
     * Returns a 2 x 19 array for one firm. Row 0 is always filled with uppercased labels. Row 1
     * holds the matching values, or nulls when the table is empty or the id matches nothing. Slot
     * 18 pairs the edited date-time label with editeddate.
     */
    public String[][] showInfo(int id) {
        String[][] res = new String[2][19];
        res[0][0] = context.getString(R.string.dateandtime).toUpperCase();
        res[0][1] = context.getString(R.string.companyname).toUpperCase();
        res[0][2] = context.getString(R.string.contactperson).toUpperCase();
        res[0][3] = context.getString(R.string.address).toUpperCase();
        res[0][4] = context.getString(R.string.city).toUpperCase();
        res[0][5] = context.getString(R.string.state).toUpperCase();
        res[0][6] = context.getString(R.string.postalcode).toUpperCase();
        res[0][7] = context.getString(R.string.country).toUpperCase();
        res[0][8] = context.getString(R.string.telephone1).toUpperCase();
        res[0][9] = context.getString(R.string.telephone2).toUpperCase();
        res[0][10] = context.getString(R.string.emergencycontacttelephone).toUpperCase();
        res[0][11] = context.getString(R.string.fax).toUpperCase();
        res[0][12] = context.getString(R.string.email).toUpperCase();
        res[0][13] = context.getString(R.string.website).toUpperCase();
        res[0][14] = context.getString(R.string.skype).toUpperCase();
        // The DOT, SCAC and license labels end in " #" to match the numbers in the same slots of
        // row 1.
        res[0][15] = context.getString(R.string.dot).toUpperCase() + " #";
        res[0][16] = context.getString(R.string.scac).toUpperCase() + " #";
        res[0][17] = context.getString(R.string.license).toUpperCase() + " #";
        res[0][18] = context.getString(R.string.editeddateandtime).toUpperCase();
        Cursor c = null;
        Cursor d = null;
        int count = 0;
        ProDb db = new ProDb(context);
        // Guard count, as in the other methods; an empty table leaves row 1 all null.
        String sqlcheck = "select count(*) as broj from firma;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        if (count != 0) {
            // One query turns each reference id into its text through left joins, so a firm with
            // an empty reference still returns with null in that slot. telnom is joined three
            // times, under tel1, tel2 and tel3, because three phone id columns point at the same
            // table. The id is joined into the text.
            d = db.selectdb(" SELECT  dobvavendatachas,  ime,  editeddate,  licezakontakt,  adr.adres as adres,  gr.grad as grad,  gr.pkod as pkod,  sht.shtat as shtat,  dy.dyrjava as dyrjava,  tel1.telnom as tel1,  tel2.telnom as tel2,  tel3.telnom as telinc,  fx.fax as fax,  em.email as email,  ww.website as website,  sk.skypeime as skype,  nomerDOT,  carierSCAC,  licenznomer  FROM firma  left join adres as adr using(adres_ID)  left join grad as gr using(grad_ID)  left join shtat as sht using(shtat_ID)  left join dyrjava as dy using(dyrjava_ID)  left join telnom as tel1 using(telnom_ID)  left join telnom as tel2 on firma.telnom2_ID=tel2.telnom_ID  left join telnom as tel3 on firma.telnomincident_ID=tel3.telnom_ID  left join fax as fx using(fax_ID)  left join email as em using(email_ID)  left join website as ww using(website_ID)  left join skypeime as sk using(skypeime_ID)  WHERE firma_ID=" + id + " ; ", d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // dobvavendatachas is always formatted. editeddate is formatted only when
                    // present, a few lines below.
                    res[1][0] = ff.datachas(d.getString(d.getColumnIndex("dobvavendatachas")));
                    res[1][1] = d.getString(d.getColumnIndex("ime"));
                    res[1][2] = d.getString(d.getColumnIndex("licezakontakt"));
                    res[1][3] = d.getString(d.getColumnIndex("adres"));
                    res[1][4] = d.getString(d.getColumnIndex("grad"));
                    res[1][5] = d.getString(d.getColumnIndex("shtat"));
                    // pkod comes from the city row, so slot 6 is null when the firm has no city.
                    res[1][6] = d.getString(d.getColumnIndex("pkod"));
                    res[1][7] = d.getString(d.getColumnIndex("dyrjava"));
                    res[1][8] = d.getString(d.getColumnIndex("tel1"));
                    res[1][9] = d.getString(d.getColumnIndex("tel2"));
                    res[1][10] = d.getString(d.getColumnIndex("telinc"));
                    res[1][11] = d.getString(d.getColumnIndex("fax"));
                    res[1][12] = d.getString(d.getColumnIndex("email"));
                    res[1][13] = d.getString(d.getColumnIndex("website"));
                    res[1][14] = d.getString(d.getColumnIndex("skype"));
                    res[1][15] = d.getString(d.getColumnIndex("nomerDOT"));
                    res[1][16] = d.getString(d.getColumnIndex("carierSCAC"));
                    res[1][17] = d.getString(d.getColumnIndex("licenznomer"));
                    res[1][18] = d.getString(d.getColumnIndex("editeddate"));
                    // The edited date-time is passed to ff.datachas only when nullChecker finds it
                    // present; otherwise slot 18 keeps its raw value.
                    if (nullChecker.notNull(res[1][18]))
                        res[1][18] = ff.datachas(res[1][18]);
                }
                d.close();
            }
        }
        db.close();
        return res;
    }

    /**
     * Works like showFirmiAll with the same mode numbers and the same 8 x count result, and adds a
     * free-text filter: a firm is kept only when tofind appears in one of 17 of its own or joined
     * fields.
     */
    public String[][] searchFirmiAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid,
                                     int orderby, int orderway, String tofind) {
        // s is the text that Txtchk.check returns, and it is pasted into every LIKE pattern below.
        String s = Txtchk.check(tofind);
        String[][] res = null;
        Cursor c = null;
        Cursor d = null;
        int count = 0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        StringBuilder sbb = new StringBuilder();
        if (whoid > 0 | pokakvo == 1) {
            sbb.append(" Select  ");
            sbb.append(" count(distinct(fi.firma_ID)) as broj   ");
            sbb.append(" from kurs as kur  ");
            sbb.append(" left join firma as fi on (kur.izprashtach_ID=fi.firma_ID OR kur.poluchatel_ID=fi.firma_ID OR kur.billtofirma_ID=fi.firma_ID OR kur.karierfirma_ID=fi.firma_ID) ");
            // These left joins bring in the text of each reference so the pattern can match an
            // address, city, phone and so on. A firm with an empty reference is still tested on
            // its other fields.
            sbb.append(" left join adres as adr7 on fi.adres_ID=adr7.adres_ID ");
            sbb.append(" left join grad as gr7 on fi.grad_ID=gr7.grad_ID ");
            sbb.append(" left join shtat as sht7 on fi.shtat_ID=sht7.shtat_ID ");
            sbb.append(" left join dyrjava as dyr7 on fi.dyrjava_ID=dyr7.dyrjava_ID ");
            sbb.append(" left join telnom as tel7 on fi.telnom_ID=tel7.telnom_ID ");
            sbb.append(" left join telnom as tel27 on fi.telnom2_ID=tel27.telnom_ID ");
            sbb.append(" left join telnom as tel37 on fi.telnomincident_ID=tel37.telnom_ID ");
            sbb.append(" left join fax as fax7 on fi.fax_ID=fax7.fax_ID ");
            sbb.append(" left join email as em7 on fi.email_ID=em7.email_ID ");
            sbb.append(" left join website as ww7 on fi.website_ID=ww7.website_ID ");
            sbb.append(" left join skypeime as sky7 on fi.skypeime_ID=sky7.skypeime_ID ");
            // WHERE is always written here, because the text group is always applied.
            sbb.append(" WHERE ");
            // Each field is tested with LIKE '%s%' for a substring match; for example, s "ab"
            // matches "xaby". ESCAPE '\' lets a backslash in s mark a following % or _ as a
            // literal character.
            sbb.append(" (fi.firma_ID LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.ime LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.licezakontakt LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" adr7.adres LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" gr7.grad LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" sht7.shtat LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" dyr7.dyrjava LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" tel7.telnom LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" tel27.telnom LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" tel37.telnom LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fax7.fax LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" em7.email LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" ww7.website LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" sky7.skypeime LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.nomerDOT LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.carierSCAC LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.licenznomer LIKE '%");
            sbb.append(s);
            // The parenthesis closes the OR group, so the AND conditions after it apply to the
            // whole group and not only to the last LIKE.
            sbb.append("%' ESCAPE '\\' ) ");
            // Here AND joins the date, whoid or trip conditions to the text group, since WHERE is
            // already open.
            if (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate) | where > 0 | pokakvo == 1)
                sbb.append(" AND ");
            if (pokakvo == 0) {
                if (nullChecker.notNull(startdate)) {
                    sbb.append(" Date(fi.dobvavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (nullChecker.notNull(finishdate)) {
                    if (nullChecker.notNull(startdate))
                        sbb.append(" AND ");
                    sbb.append(" Date(fi.dobvavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                // Example: finish F only, where 2 and whoid 3 add AND
                // Date(fi.dobvavendatachas)<=Date('F') AND kur.shofior_ID=3 after the text group.
                if ((where == 1 | where == 2) & whoid > 0 & (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate)))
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
                // With pokakvo 1 the trip id is the only condition after the text group, and dates
                // are ignored.
                sbb.append(" kur.kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            }
        } else if (whoid == 0 && pokakvo == 0) {
            // In the plain branch firma is aliased as fi, so the same joins and LIKE text work
            // unchanged.
            sbb.append(" Select  ");
            sbb.append(" count(*) as broj   ");
            sbb.append(" from firma as fi ");
            sbb.append(" left join adres as adr7 on fi.adres_ID=adr7.adres_ID ");
            sbb.append(" left join grad as gr7 on fi.grad_ID=gr7.grad_ID ");
            sbb.append(" left join shtat as sht7 on fi.shtat_ID=sht7.shtat_ID ");
            sbb.append(" left join dyrjava as dyr7 on fi.dyrjava_ID=dyr7.dyrjava_ID ");
            sbb.append(" left join telnom as tel7 on fi.telnom_ID=tel7.telnom_ID ");
            sbb.append(" left join telnom as tel27 on fi.telnom2_ID=tel27.telnom_ID ");
            sbb.append(" left join telnom as tel37 on fi.telnomincident_ID=tel37.telnom_ID ");
            sbb.append(" left join fax as fax7 on fi.fax_ID=fax7.fax_ID ");
            sbb.append(" left join email as em7 on fi.email_ID=em7.email_ID ");
            sbb.append(" left join website as ww7 on fi.website_ID=ww7.website_ID ");
            sbb.append(" left join skypeime as sky7 on fi.skypeime_ID=sky7.skypeime_ID ");
            sbb.append(" WHERE ");
            sbb.append(" (fi.firma_ID LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.ime LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.licezakontakt LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" adr7.adres LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" gr7.grad LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" sht7.shtat LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" dyr7.dyrjava LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" tel7.telnom LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" tel27.telnom LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" tel37.telnom LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fax7.fax LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" em7.email LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" ww7.website LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" sky7.skypeime LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.nomerDOT LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.carierSCAC LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' OR ");
            sbb.append(" fi.licenznomer LIKE '%");
            sbb.append(s);
            sbb.append("%' ESCAPE '\\' ) ");
            // AND follows the text group only when a date bound is given.
            if ((nullChecker.notNull(startdate) | nullChecker.notNull(finishdate)) && pokakvo == 0)
                sbb.append(" AND ");
            if (pokakvo == 0) {
                if (nullChecker.notNull(startdate)) {
                    sbb.append(" Date(fi.dobvavendatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (nullChecker.notNull(finishdate)) {
                    if (nullChecker.notNull(startdate))
                        sbb.append(" AND ");
                    sbb.append(" Date(fi.dobvavendatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
            }
        }
        sbb.append(";");
        // The count decides whether the list query runs and fixes the size of res.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst())
                count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // A count of 0 returns null, as in showFirmiAll.
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            if (whoid > 0 | pokakvo == 1) {
                sb.append(" Select  ");
                sb.append(" distinct(fi.firma_ID) as firma_ID,   ");
                sb.append(" fi.dobvavendatachas as dobvavendatachas,   ");
                sb.append(" fi.ime as ime,  ");
                sb.append(" fi.licezakontakt as licezakontakt,  ");
                sb.append(" fi.nomerDOT as nomerDOT,   ");
                sb.append(" fi.carierSCAC as carierSCAC,   ");
                sb.append(" gr.grad as grad   ");
                sb.append(" from kurs as kur  ");
                // Here the firm is left-joined. A trip with no matching firm has every fi field
                // and every joined text null, so no LIKE is true and that row is dropped, which
                // matches the count.
                sb.append(" left join firma as fi on (kur.izprashtach_ID=fi.firma_ID OR kur.poluchatel_ID=fi.firma_ID OR kur.billtofirma_ID=fi.firma_ID OR kur.karierfirma_ID=fi.firma_ID)  ");
                // gr supplies the city shown in row 6, while gr7 is the copy used for matching.
                // Both join on the same grad_ID.
                sb.append(" left join grad as gr on fi.grad_ID=gr.grad_ID ");
                sb.append(" left join adres as adr7 on fi.adres_ID=adr7.adres_ID ");
                sb.append(" left join grad as gr7 on fi.grad_ID=gr7.grad_ID ");
                sb.append(" left join shtat as sht7 on fi.shtat_ID=sht7.shtat_ID ");
                sb.append(" left join dyrjava as dyr7 on fi.dyrjava_ID=dyr7.dyrjava_ID ");
                sb.append(" left join telnom as tel7 on fi.telnom_ID=tel7.telnom_ID ");
                sb.append(" left join telnom as tel27 on fi.telnom2_ID=tel27.telnom_ID ");
                sb.append(" left join telnom as tel37 on fi.telnomincident_ID=tel37.telnom_ID ");
                sb.append(" left join fax as fax7 on fi.fax_ID=fax7.fax_ID ");
                sb.append(" left join email as em7 on fi.email_ID=em7.email_ID ");
                sb.append(" left join website as ww7 on fi.website_ID=ww7.website_ID ");
                sb.append(" left join skypeime as sky7 on fi.skypeime_ID=sky7.skypeime_ID ");
                sb.append(" WHERE ");
                sb.append(" (fi.firma_ID LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.ime LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.licezakontakt LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" adr7.adres LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" gr7.grad LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" sht7.shtat LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" dyr7.dyrjava LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" tel7.telnom LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" tel27.telnom LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" tel37.telnom LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fax7.fax LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" em7.email LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" ww7.website LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" sky7.skypeime LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.nomerDOT LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.carierSCAC LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.licenznomer LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' ) ");
                // Same rule as the count query, so the list fetches exactly the counted set.
                if (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate) | where > 0 | pokakvo == 1)
                    sb.append(" AND ");
                if (pokakvo == 0) {
                    if (nullChecker.notNull(startdate)) {
                        sb.append(" Date(fi.dobvavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nullChecker.notNull(finishdate)) {
                        if (nullChecker.notNull(startdate))
                            sb.append(" AND ");
                        sb.append(" Date(fi.dobvavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if ((where == 1 | where == 2) & whoid > 0 & (nullChecker.notNull(startdate) | nullChecker.notNull(finishdate)))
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
                // Sort key 0 is the added date-time and 1 is ime; orderway 0 sorts ASC and 1 DESC.
                if (orderby == 0)
                    sb.append(" ORDER BY DateTime(dobvavendatachas) ");
                else if (orderby == 1)
                    sb.append(" ORDER BY ime ");
                if (orderway == 0)
                    sb.append(" ASC ");
                else if (orderway == 1)
                    sb.append(" DESC ");
            } else if (whoid == 0 || pokakvo == 0) {
                sb.append(" Select  ");
                sb.append(" fi.firma_ID as firma_ID,   ");
                sb.append(" fi.dobvavendatachas as dobvavendatachas,   ");
                sb.append(" fi.ime as ime,  ");
                sb.append(" fi.licezakontakt as licezakontakt,  ");
                sb.append(" fi.nomerDOT as nomerDOT,   ");
                sb.append(" fi.carierSCAC as carierSCAC,   ");
                sb.append(" gr.grad as grad   ");
                sb.append(" from firma as fi ");
                // using(grad_ID) joins the firm's own city for display; gr7 below joins it again
                // for matching.
                sb.append(" left join grad as gr using(grad_ID) ");
                sb.append(" left join adres as adr7 on fi.adres_ID=adr7.adres_ID ");
                sb.append(" left join grad as gr7 on fi.grad_ID=gr7.grad_ID ");
                sb.append(" left join shtat as sht7 on fi.shtat_ID=sht7.shtat_ID ");
                sb.append(" left join dyrjava as dyr7 on fi.dyrjava_ID=dyr7.dyrjava_ID ");
                sb.append(" left join telnom as tel7 on fi.telnom_ID=tel7.telnom_ID ");
                sb.append(" left join telnom as tel27 on fi.telnom2_ID=tel27.telnom_ID ");
                sb.append(" left join telnom as tel37 on fi.telnomincident_ID=tel37.telnom_ID ");
                sb.append(" left join fax as fax7 on fi.fax_ID=fax7.fax_ID ");
                sb.append(" left join email as em7 on fi.email_ID=em7.email_ID ");
                sb.append(" left join website as ww7 on fi.website_ID=ww7.website_ID ");
                sb.append(" left join skypeime as sky7 on fi.skypeime_ID=sky7.skypeime_ID ");
                sb.append(" WHERE ");
                sb.append(" (fi.firma_ID LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.ime LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.licezakontakt LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" adr7.adres LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" gr7.grad LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" sht7.shtat LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" dyr7.dyrjava LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" tel7.telnom LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" tel27.telnom LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" tel37.telnom LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fax7.fax LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" em7.email LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" ww7.website LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" sky7.skypeime LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.nomerDOT LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.carierSCAC LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' OR ");
                sb.append(" fi.licenznomer LIKE '%");
                sb.append(s);
                sb.append("%' ESCAPE '\\' ) ");
                // AND after the text group only when a date bound is given, matching the count
                // query.
                if ((nullChecker.notNull(startdate) | nullChecker.notNull(finishdate)) && pokakvo == 0)
                    sb.append(" AND ");
                if (pokakvo == 0) {
                    if (nullChecker.notNull(startdate)) {
                        sb.append(" Date(fi.dobvavendatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nullChecker.notNull(finishdate)) {
                        if (nullChecker.notNull(startdate))
                            sb.append(" AND ");
                        sb.append(" Date(fi.dobvavendatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                }
                if (orderby == 0)
                    sb.append(" ORDER BY DateTime(dobvavendatachas) ");
                else if (orderby == 1)
                    sb.append(" ORDER BY ime ");
                if (orderway == 0)
                    sb.append(" ASC ");
                else if (orderway == 1)
                    sb.append(" DESC ");
            }
            // The statement is closed and run just below.
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Same row layout as showFirmiAll: rows 0 to 6 per firm, and only [7][0] in row 7.
                res = new String[8][count];
                int i = 0;
                String city = context.getString(R.string.city).toUpperCase();
                String contper = context.getString(R.string.contactperson).toUpperCase();
                String dot = context.getString(R.string.dot).toUpperCase() + " #";
                String scac = context.getString(R.string.scac).toUpperCase() + " #";
                if (d.moveToFirst()) {
                    do {
                        res[0][i] = d.getString(d.getColumnIndex("firma_ID"));
                        // The added date-time is formatted by ff.datachas for display.
                        res[1][i] = ff.datachas(d.getString(d.getColumnIndex("dobvavendatachas")));
                        res[2][i] = d.getString(d.getColumnIndex("ime"));
                        res[3][i] = d.getString(d.getColumnIndex("licezakontakt"));
                        // Labels are added only to values that are present, so a missing contact,
                        // DOT, SCAC or city stays null.
                        if (nullChecker.notNull(res[3][i])) res[3][i] = contper + " " + res[3][i];
                        res[4][i] = d.getString(d.getColumnIndex("nomerDOT"));
                        if (nullChecker.notNull(res[4][i])) res[4][i] = dot + " " + res[4][i];
                        res[5][i] = d.getString(d.getColumnIndex("carierSCAC"));
                        if (nullChecker.notNull(res[5][i])) res[5][i] = scac + " " + res[5][i];
                        res[6][i] = d.getString(d.getColumnIndex("grad"));
                        if (nullChecker.notNull(res[6][i])) res[6][i] = city + " " + res[6][i];
                        i++;
                    } while (d.moveToNext());
                    // The found summary uses the number of rows actually read and is written only
                    // when the cursor had at least one row.
                    res[7][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(i));
                }
                d.close();
            }
        }
        // Closed after the count and list cursors are closed, and before returning; res stays null
        // when nothing matched.
        db.close();
        return res;
    }
}
