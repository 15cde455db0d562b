/*
 * Reads the organred table through ProDb in three ways: the constructor resolves one organred_ID
 * to its organred text for ime(), all() lists every ID and text, and ID(name) finds the ID for a
 * name. Each method runs a row count first and queries only when the count is nonzero. Each opens
 * its own ProDb and closes it before returning, and all() and ID() use the Context kept by the
 * constructor.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetOrganredById {
    /**
     * Null unless the constructor found a row for a nonzero id.
     */
    private String firma = null;
    private Context context;

    public DBgetOrganredById(Context context, int id) {
        this.context = context;
        if (id != 0) {
            int idw = 0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            String sqlcheck = "select count(*) as broj from organred;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            // An empty table skips the select, so firma keeps its null.
            if (idw != 0) {

                String sql = "Select organred from organred where organred_ID=" + id + ";";
                d = db.selectdb(sql, d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("organred"));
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
     * Returns null when the table is empty or the select yields no cursor. Otherwise alls[0] holds
     * the IDs and alls[1] the texts, each array sized by the count.
     */
    String[][] all() {
        String[][] alls = null;
        int idw = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from organred;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (idw != 0) {

            String sql = "Select organred_ID,organred from organred;";
            d = db.selectdb(sql, d);

            if (d != null) {
                alls = new String[2][idw];
                int ii = 0;

                if (d.moveToFirst()) {
                    do {
                        alls[0][ii] = d.getString(d.getColumnIndex("organred_ID"));
                        alls[1][ii] = d.getString(d.getColumnIndex("organred"));
                        ii++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }

    /**
     * Returns the organred_ID of the first row matched by the name, or null; the name must not be
     * null, since replaceAll is called on it directly.
     */
    public String ID(String Organred) {
        int idw = 0;
        String organ = null;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from organred;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (idw != 0) {

            // Single quotes are doubled to stay inside the literal, and % and _ gain a backslash
            // prefix that the ESCAPE clause makes literal. For example, 50%_A becomes the pattern
            // 50\%\_A and matches only that text, not as wildcards.
            String sql = "Select organred_ID from organred where organred like '"
                    + Organred.replaceAll("'", "''").replace("%", "\\%").replace("_", "\\_")
                    + "'  ESCAPE '\\';";
            d = db.selectdb(sql, d);

            if (d != null) {
                if (d.moveToFirst()) {
                    organ = d.getString(d.getColumnIndex("organred_ID"));
                }
                d.close();
            }

        }
        db.close();
        return organ;
    }
}
