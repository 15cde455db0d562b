/*
 * Maps dyrjava texts to ids and back through ProDb. The constructor loads the dyrjava text for one
 * id, which ime returns. all lists every id/text pair, and ID finds the id whose text matches
 * under LIKE. Each query counts the rows first and skips the select on an empty table, and each
 * method opens its own ProDb and closes it before returning. The context field lets all and ID
 * open the database after construction.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetDyrjavaById {
    /**
     * Text for the constructor's id, or null for id 0, an empty table or no match.
     */
    private String firma = null;
    Context context;

    /**
     * Any non-zero id is looked up, and the first matching row is used.
     */
    public DBgetDyrjavaById(Context context, int id) {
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
            sqlcheck = "select count(*) as broj from dyrjava;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                sql = "Select dyrjava from dyrjava where dyrjava_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("dyrjava"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Returns the value read at construction, not a fresh query.
     */
    public String ime(){
        return firma;
    }

    /**
     * Returns a 2 x count array with ids in row 0 and dyrjava texts in row 1, or null when the
     * table is empty. Example: rows (1,"A") and (2,"B") give {{"1","2"},{"A","B"}}.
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
        sqlcheck = "select count(*) as broj from dyrjava;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            // Both columns come from one select so that each id keeps the same index as its text.
            String sql = "Select dyrjava_ID,dyrjava from dyrjava;";
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                alls = new String[2][count];
                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("dyrjava_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("dyrjava"));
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
     * Returns the dyrjava_ID of the first row whose text matches under LIKE, or null. text must
     * not be null, since replaceAll is called on it.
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
        sqlcheck = "select count(*) as broj from dyrjava;";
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
                    "Select dyrjava_ID from dyrjava where dyrjava Like '" +
                    text.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_") +
                    "'  ESCAPE '\\';";
            // Example: text St_1 becomes 'St\_1' with ESCAPE '\', so the underscore matches only
            // an underscore and the whole value must match.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("dyrjava_ID"));
                }
                d.close();
            }
        }
        db.close();
        return ids;
    }

}
