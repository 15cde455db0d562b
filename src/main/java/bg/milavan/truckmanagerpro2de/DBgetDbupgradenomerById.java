/*
 * Loads the versia text of the dbupgradenomer row with the given dbupgradenomer_ID at
 * construction, and versia returns it. The ProDb is opened and closed inside the constructor. The
 * row count is checked before the select.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetDbupgradenomerById {
    private String firma = null;

    public DBgetDbupgradenomerById(Context context, int id) {
        Cursor c;
        Cursor d;
        String sqlcheck;
        String sql;
        if (id != 0) {
            int count = 0;
            ProDb db
                    = new ProDb(context);
            c = null;
            d = null;
            sqlcheck = "select count(*) as broj from dbupgradenomer;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            // Only the first matching row's versia is kept.
            if (count != 0) {
                sql = "Select versia from dbupgradenomer where dbupgradenomer_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("versia"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Returns null when id was 0, the table was empty or no row matched.
     */
    public String versia(){
        return firma;
    }

}
