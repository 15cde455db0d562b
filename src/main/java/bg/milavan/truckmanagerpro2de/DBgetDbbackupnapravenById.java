/*
 * Loads the data column of the dbbakypnapraven row whose dbbakypnapraven_INTEGER equals the given
 * id, once at construction, and datachas returns it. The ProDb is opened and closed inside the
 * constructor. The value stays null for id 0, an empty table or no match.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetDbbackupnapravenById {
    private String firma = null;

    public DBgetDbbackupnapravenById(Context context, int id) {
        Cursor c;
        Cursor d;
        String sqlcheck;
        String sql;
        if (id != 0) {
            int count = 0;
            bg.milavan.truckmanagerpro2de.ProDb db
                    = new bg.milavan.truckmanagerpro2de.ProDb(context);
            c = null;
            d = null;
            sqlcheck = "select count(*) as broj from dbbakypnapraven;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                // The key column here is dbbakypnapraven_INTEGER, not an _ID column as in the
                // other lookups; only the first matching row is read.
                sql = "Select data from dbbakypnapraven where dbbakypnapraven_INTEGER=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("data"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Returns the stored data text, or null when nothing was found.
     */
    public String datachas(){
        return firma;
    }
}
