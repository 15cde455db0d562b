/*
 * Looks up entries of the cvqt table through ProDb. The constructor loads the cvqt text for one
 * id, which ime then returns. all lists every id/text pair, and ID maps a text back to its id.
 * Each query counts the rows first and skips the select on an empty table, and each method opens
 * its own ProDb and closes it before returning. The context is kept so that all and ID can open
 * the database after construction.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetCvqtById {
    /**
     * Holds the cvqt text found by the constructor. It stays null for id 0, an empty table or no
     * matching row.
     */
    private String firma = null;
    private Context context;

    /**
     * Any non-zero id runs the query, negative ones included, and the first matching row is used.
     */
    public DBgetCvqtById(Context context, int id) {
        this.context = context;
        Cursor c;
        Cursor d;
        String sqlcheck;
        String sql;
        if (id != 0){
            int count = 0;
            bg.milavan.truckmanagerpro2de.ProDb db
                    = new bg.milavan.truckmanagerpro2de.ProDb(context);
            c = null;
            d = null;
            sqlcheck = "select count(*) as broj from cvqt;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                sql = "Select cvqt from cvqt where cvqt_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("cvqt"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Returns the value loaded once at construction, so later changes to the table are not seen.
     */
    public String ime(){
        return firma;
    }

    /**
     * Returns a 2 x count array with ids in row 0 and cvqt texts in row 1, index by index in
     * cursor order. It returns null when the table is empty. Example: rows (1,"A") and (2,"B")
     * give {{"1","2"},{"A","B"}}.
     */
    public String[][] all(){
        String[][] alls = null;
        int count = 0;
        Cursor c;
        Cursor d;
        String sqlcheck;
        bg.milavan.truckmanagerpro2de.ProDb db
                = new bg.milavan.truckmanagerpro2de.ProDb(context);
        c = null;
        d = null;
        sqlcheck = "select count(*) as broj from cvqt;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count  = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            // Both columns are read in one pass so that each id stays at the same index as its
            // text.
            String sql = "Select cvqt, cvqt_ID from cvqt;";
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                alls = new String[2][count];
                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("cvqt_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("cvqt"));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }

    /**
     * Returns the cvqt_ID of the first row whose cvqt matches text under LIKE, or null when the
     * table is empty or none matches. text must not be null.
     */
    public String ID(String text){
        String ids = null;
        int count = 0;
        Cursor c;
        Cursor d;
        String sqlcheck;
        bg.milavan.truckmanagerpro2de.ProDb db
                = new bg.milavan.truckmanagerpro2de.ProDb(context);
        c = null;
        d = null;
        sqlcheck = "select count(*) as broj from cvqt;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            // quotes are doubled, LIKE wildcards are escaped with a backslash
            String sql =
                    "Select cvqt_ID from cvqt where cvqt Like '" +
                    text.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_") +
                    "'  ESCAPE '\\';";
            // Example: text 10%_x becomes the pattern '10\%\_x' with ESCAPE '\'. The % and _ then
            // match only themselves, and the whole value must match.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("cvqt_ID"));
                }
                d.close();
            }
        }
        db.close();
        return ids;
    }

}
