/*
 * Reads the obemmetrics table through ProDb in three ways: the constructor resolves one
 * obemmetric_ID to its obemmetric text for ime(), all() lists every ID with its text, and ID(text)
 * maps a text back to its ID. Each method counts the rows first and runs its select only when the
 * count is nonzero. Each opens a fresh ProDb and closes it before returning, and all() and ID()
 * rely on the Context stored by the constructor.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetObemmetricById {
    /**
     * Text of the row found by the constructor; null when id is 0, when the table is empty or when
     * no row has that ID.
     */
    private String firma;
    private Context context;

    public String ime() {
        return firma;
    }

    public DBgetObemmetricById(Context context, int id) {
        firma = null;
        this.context = context;
        String ids;
        int idw;
        // An id of 0 leaves firma null without opening the database.
        if (id != 0) {
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            idw = 0;
            String sqlcheck = "select count(*) as broj from obemmetrics;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (idw != 0) {
                ids = String.valueOf(id);
                String sql = "Select obemmetric from obemmetrics where obemmetric_ID=" + ids + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("obemmetric"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Never returns null: an empty table or a null cursor yields an outer array whose two rows are
     * null, so callers must check all2[0] rather than the returned reference. With rows, all2[0]
     * holds the IDs and all2[1] the texts at the same index i.
     */
    public String[][] all() {
        String[][] all2 = new String[2][];
        int idw;
        ProDb db = new ProDb(context);
        Cursor c;
        Cursor d = null;
        idw = 0;

        c = null;
        String sqlcheck = "select count(*) as broj from obemmetrics;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (idw != 0) {
            String sql = "Select obemmetric_ID,obemmetric from obemmetrics ;";
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                all2[0] = new String[idw];
                all2[1] = new String[idw];
                if (d.moveToFirst()) {
                    do {
                        all2[0][i] = d.getString(d.getColumnIndex("obemmetric_ID"));
                        all2[1][i] = d.getString(d.getColumnIndex("obemmetric"));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return all2;
    }


    /**
     * Returns the obemmetric_ID of the first row whose obemmetric equals the text exactly, or null
     * when no row matches or the table is empty.
     */
    public String ID(String text) {
        int idw;
        String idw2 = null;
        ProDb db = new ProDb(context);
        Cursor c;
        Cursor d = null;
        idw = 0;
        c = null;
        String sqlcheck = "select count(*) as broj from obemmetrics;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (idw != 0) {
            // single quotes are doubled so the text stays inside the SQL literal
            String sql = "Select obemmetric_ID from obemmetrics where obemmetric='"
                    + (text == null ? null : text.replace("'", "''")) + "';";
            // A null text is concatenated as the word null, so the query then looks for that
            // literal value.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    idw2 = d.getString(d.getColumnIndex("obemmetric_ID"));
                }
                d.close();
            }
        }
        db.close();
        return idw2;
    }

}
