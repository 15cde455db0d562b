/*
 * Turns one servizchastrab_ID into its servizchastrab text in the constructor and keeps it for
 * ime(). An id of 0 or an empty table skips the query, and the ProDb opened for it is closed
 * before the constructor returns.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetServizchastrabById {

    private String firma = null;

    public DBgetServizchastrabById(Context context, int id) {
        if (id != 0) {
            Cursor curs = null;
            int count = 0;
            ProDb databaseAccess = new ProDb(context);
            String sqlcheck = "select count(*) as broj from servizchastrab;";
            curs = databaseAccess.selectdb(sqlcheck, curs);
            if (curs != null) {
                if (curs.moveToFirst()) {
                    count = curs.getInt(curs.getColumnIndex("broj"));
                }
                curs.close();
            }
            curs = null;
            if (count != 0) {
                String sql = "Select servizchastrab from servizchastrab where servizchastrab_ID=" + id + ";";
                curs = databaseAccess.selectdb(sql, curs);
                if (curs != null) {
                    if (curs.moveToFirst()) {
                        firma = curs.getString(curs.getColumnIndex("servizchastrab"));
                    }
                    curs.close();
                }
            }
            databaseAccess.close();
        }

    }

    /**
     * Returns the looked-up text, or null when id was 0, the table was empty or no row matched.
     */
    public String ime() {
        return firma;
    }
}
