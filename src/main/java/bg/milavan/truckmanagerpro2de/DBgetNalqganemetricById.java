/*
 * Reads the nalqganemetrics table through ProDb in three ways: the constructor fetches the text
 * for one nalqganemetrics_ID and keeps it for ime(), all() returns every ID with its text, and
 * ID(text) maps a text back to its ID. Each method first counts the table's rows and runs its
 * select only when that count is nonzero. Each method opens its own ProDb and closes it before
 * returning. all() and ID() use the Context saved by the constructor.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetNalqganemetricById {
    /**
     * Stays null when id is 0, when the table is empty or when no row has the given ID.
     */
    private String firma = null;
    private Context context;

    public DBgetNalqganemetricById(Context context, int id) {
        this.context = context;
        // An id of 0 skips all database work, so ime() then returns null.
        if (id != 0) {
            int idw = 0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            String sqlcheck = "select count(*) as broj from nalqganemetrics;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            // The row count gates the lookup, so with an empty table the select never runs.
            if (idw != 0) {
                String sql = "Select nalqganemetrics from nalqganemetrics where nalqganemetrics_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("nalqganemetrics"));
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
     * Returns null when the table is empty or the select yields no cursor. Otherwise row 0 holds
     * the IDs and row 1 the matching texts, both sized by the earlier count; for example, three
     * rows give two arrays of length 3.
     */
    String[][] all() {
        String[][] alls = null;
        int idw = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from nalqganemetrics;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (idw != 0) {

            String sql = "Select nalqganemetrics, nalqganemetrics_ID from nalqganemetrics;";
            d = db.selectdb(sql, d);

            if (d != null) {
                int i = 0;

                alls = new String[2][idw];

                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("nalqganemetrics_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("nalqganemetrics"));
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
     * Returns the nalqganemetrics_ID of the first row whose text equals the argument exactly, or
     * null when nothing matches or the table is empty.
     */
    public String ID(String text) {
        String ids = null;

        int idw = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from nalqganemetrics;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (idw != 0) {
            // single quotes are doubled so the text stays inside the SQL literal
            String sql = "Select nalqganemetrics_ID from nalqganemetrics where nalqganemetrics='"
                    + (text == null ? null : text.replace("'", "''")) + "';";
            // A null text is concatenated as the four letters null, so the query then compares
            // against that literal word.
            d = db.selectdb(sql, d);

            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("nalqganemetrics_ID"));
                }
                d.close();
            }

        }
        db.close();
        return ids;
    }
}
