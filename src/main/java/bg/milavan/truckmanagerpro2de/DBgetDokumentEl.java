/*
 * Reads the element and obekt columns of the first dokument row whose grad_ID equals the given id,
 * once at construction, and returns them through elements and obekts. Both stay null for id 0, an
 * empty table or no match. The ProDb is opened and closed inside the constructor.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetDokumentEl {
    private String element = null;
    private String obekt = null;

    public DBgetDokumentEl(Context context, int id) {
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
            sqlcheck = "select count(*) as broj from dokument;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                // The filter is on grad_ID, so id is matched against that column; both fields are
                // taken from the same row.
                sql = "Select element, obekt from dokument where grad_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        element = d.getString(d.getColumnIndex("element"));
                        obekt = d.getString(d.getColumnIndex("obekt"));
                    }
                    d.close();
                }
            }
            db.close();
        }

    }

    /**
     * Returns the element read at construction, or null.
     */
    public String elements(){return element;}

    public String obekts(){return obekt;}
}
