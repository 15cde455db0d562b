/*
 * Reads the razhodformat table through ProDb in three ways: the constructor resolves one
 * razhodformat_ID to its text for ime(), all() lists every ID with its text, and ID(text) maps a
 * text back to its ID. Each method checks the row count first and runs its select only when the
 * count is nonzero. Each opens and closes its own ProDb, and all() and ID() use the Context saved
 * by the constructor.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetRazhodformatById {
    /**
     * Null unless a nonzero id matched a row in a non-empty table.
     */
    private String firma = null;
    Context context;

    public DBgetRazhodformatById(Context context, int id) {
        this.context = context;

        // An id of 0 skips the database, leaving firma null.
        if (id != 0) {
            int idw = 0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            String sqlcheck = "select count(*) as broj from razhodformat;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            if (idw != 0) {

                String sql = "Select razhodformat from razhodformat where razhodformat_ID=" + id + ";";
                d = db.selectdb(sql, d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("razhodformat"));
                    }
                    d.close();
                }

            }

            db.close();
        }
    }

    public String ime() {
        return firma;
    }


    /**
     * Never returns null: for an empty table or a null cursor both inner arrays stay null, so
     * callers should test alls[0]. With rows, alls[0] holds the IDs and alls[1] the texts, each
     * sized by the count.
     */
    public String[][] all() {
        String[][] alls = new String[2][];
        int idw = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from razhodformat;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));

            }
            c.close();
        }

        if (idw != 0) {
            String sql = "Select razhodformat_ID,razhodformat from razhodformat;";
            d = db.selectdb(sql, d);

            if (d != null) {
                alls[0] = new String[idw];
                alls[1] = new String[idw];
                int i = 0;

                if (d.moveToFirst()) {
                    do {
                        // The two assignments share index i, so their order does not matter; i
                        // advances once per row.
                        alls[1][i] = d.getString(d.getColumnIndex("razhodformat"));
                        alls[0][i] = d.getString(d.getColumnIndex("razhodformat_ID"));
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
     * Returns the razhodformat_ID of the first row whose text equals the argument exactly, or null
     * when nothing matches or the table is empty.
     */
    public String ID(String text) {
        int idw = 0;
        String ids = null;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from razhodformat;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (idw != 0) {

            // single quotes are doubled so the text stays inside the SQL literal
            String sql = "Select razhodformat_ID from razhodformat where razhodformat='"
                    + (text == null ? null : text.replace("'", "''")) + "';";
            // A null text is concatenated as the word null, so the query then compares against
            // that literal word.
            d = db.selectdb(sql, d);

            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("razhodformat_ID"));
                }
                d.close();
            }

        }
        db.close();

        return ids;
    }
}
