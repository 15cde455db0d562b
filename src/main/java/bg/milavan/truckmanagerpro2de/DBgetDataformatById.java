/*
 * Loads the dataformat text for one dataformat_ID at construction, through a ProDb opened and
 * closed inside the constructor, and ime returns it. The value stays null for id 0, an empty table
 * or no matching row.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetDataformatById {
    private String firma = null;
    public DBgetDataformatById(Context context, int id) {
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
            sqlcheck = "select count(*) as broj from dataformat;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            // The count query guards the select, so an empty table leaves the value null without a
            // second query.
            if (count != 0) {
                sql = "Select dataformat from dataformat where dataformat_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("dataformat"));
                    }
                    d.close();
                }
            }
            db.close();
        }

    }

    /**
     * Returns the value read at construction; it is not refreshed.
     */
    public String ime(){
        return firma;
    }
}
