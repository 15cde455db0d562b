/*
 * Maps dyljinametric texts to ids and back through ProDb. The constructor loads the text for one
 * id, which ime returns, all lists every id/text pair, and ID finds the id of an exact text. Every
 * query counts rows first and skips the select on an empty table, and each method opens its own
 * ProDb and closes it. The context field keeps the constructor's context for later calls to all
 * and ID.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetDyljinametricById {
    /**
     * Text for the constructor's id; it stays null when id is 0 or nothing matched.
     */
    private String firma = null;
    Context context;

    public DBgetDyljinametricById(Context context, int id) {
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
            sqlcheck = "select count(*) as broj from dyljinametric;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                sql = "Select dyljinametric from dyljinametric where dyljinametric_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("dyljinametric"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    public String ime(){
        return firma;
    }

    /**
     * Unlike the other all methods, this one does not return null. With an empty table it returns
     * an outer array of length 2 whose two rows are null, so callers must check alls[0] before
     * reading it. With rows, row 0 holds ids and row 1 holds texts, count entries each.
     */
    public String[][] all(){
        String[][] alls = new String[2][];
        int count = 0;
        Cursor c;
        Cursor d;
        String sqlcheck;
        bg.milavan.truckmanagerpro2de.ProDb db
                = new bg.milavan.truckmanagerpro2de.ProDb(context);
        c = null;
        d = null;
        sqlcheck = "select count(*) as broj from dyljinametric;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            String sql = "Select dyljinametric,dyljinametric_ID from dyljinametric;";
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                // Both rows take their width from the count query, so index i pairs an id with its
                // text.
                alls[0] = new String[count];
                alls[1] = new String[count];
                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("dyljinametric_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("dyljinametric"));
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
     * Returns the id of the first row whose dyljinametric equals text, or null when none does.
     * text must not be null.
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
        sqlcheck = "select count(*) as broj from dyljinametric;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            // The replacement strings "\\%" and "\\_" reach replaceAll as \% and \_, which it
            // reads as a literal % and _. Those characters therefore stay as they are and only
            // quotes are doubled. Example: a_b'c becomes a_b''c. The comparison uses = rather than
            // LIKE, so % and _ have no special meaning here.
            String sql =
                    "Select dyljinametric_ID from dyljinametric where dyljinametric='" +
                    text.replaceAll("'","''").replaceAll("%","\\%").replaceAll("_","\\_") +
                            "' ;";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("dyljinametric_ID"));
                }
                d.close();
            }
        }
        db.close();
        return ids;
    }

}
