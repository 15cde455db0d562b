/*
 * Reads the status value of a codcolect row for a given kurs_ID through ProDb, and returns 0 when
 * there is nothing to read. The one method opens a new ProDb on each call. It counts the table's
 * rows before running the real query, and it closes the database before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetCodcolectById {
    private ProDb db;
    private Context context;

    public DBgetCodcolectById(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when kursid is 0, when the table is empty or when no row matches. When several
     * rows match, only the first row's status is used.
     */
    public int getStatusCod(int kursid) {
        int res = 0;
        int count = 0;
        Cursor c;
        String sql;
        String sqlcheck;
        db = new bg.milavan.truckmanagerpro2de.ProDb(context);
        if (kursid != 0) {
            Cursor d = null;
            sqlcheck = "select count(*) as broj from codcolect";
            d = db.selectdb(sqlcheck, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    count = d.getInt(d.getColumnIndex("broj"));
                }
                d.close();
            }
            if (count != 0) {
                c = null;
                sql = "select status from codcolect where kurs_ID=" + kursid + ";";
                c = db.selectdb(sql, c);
                if (c != null) {
                    if (c.moveToFirst()) {
                        res = c.getInt(c.getColumnIndex("status"));
                    }
                }
                c.close();
            }
        }
        db.closedb();
        return res;
    }
}
