/*
 * Looks up the pkod column of the grad row whose grad_ID equals the given id, once in the
 * constructor, and exposes it through ime(). It counts the grad rows first and queries only when
 * the count is nonzero. An id of 0, an empty table or a missing row each leave ime() returning
 * null.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetPkodById {
    private String firma = null;
    public DBgetPkodById(Context context, int id) {
        if (id != 0) {
            int idw = 0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            String sqlcheck = "select count(*) as broj from grad;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if(idw!=0){
                String sql = "Select pkod from grad where grad_ID="+id+ ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("pkod"));
                    }
                    d.close();
                }
            }db.close();
        }
    }
    public String ime() {
        return firma;
    }
}
