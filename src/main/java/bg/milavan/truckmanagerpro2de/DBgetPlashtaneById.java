/*
 * Reads the plashtane table through ProDb in three ways: the constructor resolves one plashtane_ID
 * to its opisanie text for ime(), all() lists every ID with its opisanie, and ID(text) finds the
 * ID for a given opisanie. Each method first counts the rows and queries only when the count is
 * nonzero. Each opens a fresh ProDb and closes it before returning, and all() and ID() rely on the
 * Context stored by the constructor.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetPlashtaneById {
    /**
     * Holds the opisanie of the requested row; null for id 0, an empty table or an unknown ID.
     */
    private String firma = null;

    private Context context;

    public DBgetPlashtaneById(Context context, int id) {
        this.context = context;
        if (id != 0) {
            int idw = 0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            String sqlcheck = "select count(*) as broj from plashtane;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            if (idw != 0) {

                String sql = "Select opisanie from plashtane where plashtane_ID=" + id + ";";
                d = db.selectdb(sql, d);

                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("opisanie"));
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
     * Returns null when the table is empty or the select yields no cursor. Otherwise alls[0]
     * carries the IDs and alls[1] the opisanie values in cursor order, both sized by the count;
     * for example, two rows give arrays of length 2.
     */
    public String[][] all() {
        String[][] alls = null;
        int idw = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from plashtane;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (idw != 0) {

            String sql = "Select plashtane_ID, opisanie from plashtane ;";
            d = db.selectdb(sql, d);

            if (d != null) {
                alls = new String[2][idw];
                int i = 0;

                if (d.moveToFirst()) {
                    do {

                        alls[0][i] = d.getString(d.getColumnIndex("plashtane_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("opisanie"));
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
     * Returns the plashtane_ID of the first row whose opisanie matches the text, or null; text
     * must not be null, since replaceAll is called on it directly.
     */
    public String ID(String text) {
        int idw;
        String ids = null;
        idw = 0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        String sqlcheck = "select count(*) as broj from plashtane;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (idw != 0) {

            // Quotes are doubled, and % and _ are backslash-prefixed so that under ESCAPE they
            // match as plain characters; for example, 10% becomes the pattern 10\%.
            String sql = "Select plashtane_ID from plashtane where opisanie Like '"
                    + text.replaceAll("'", "''").replace("%", "\\%").replace("_", "\\_")
                    + "'  ESCAPE '\\';";
            d = db.selectdb(sql, d);

            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("plashtane_ID"));
                }
                d.close();
            }

        }
        db.close();

        return ids;
    }
}
