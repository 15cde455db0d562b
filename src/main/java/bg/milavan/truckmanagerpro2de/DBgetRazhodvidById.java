/*
 * Reads the razhodvid table through ProDb. The constructor turns one numeric ID into its razhodvid
 * text and keeps it for ime(). all() lists every ID with its text, and ID(String) finds the ID for
 * a given text. Each call opens its own ProDb and closes it before returning, and runs a row count
 * first, so an empty table skips the lookup.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetRazhodvidById {

    /**
     * Kept so that all() and ID(String) can open a fresh ProDb after the constructor has finished.
     */
    private Context context;
    private String firma = null;

    public DBgetRazhodvidById(Context context, int id) {
        this.context = context;
        // An id of 0 skips every query and leaves firma null.
        if (id != 0) {
            Cursor curs = null;
            int count = 0;
            ProDb databaseAccess = new ProDb(context);
            String sqlcheck = "select count(*) as broj from razhodvid;";
            curs = databaseAccess.selectdb(sqlcheck, curs);
            if (curs != null) {
                if (curs.moveToFirst()) {
                    count = curs.getInt(curs.getColumnIndex("broj"));
                }
                curs.close();
            }
            curs = null;
            if (count != 0) {
                // id is an int, so it can be joined into the SQL text without quoting.
                String sql = "Select razhodvid from razhodvid where razhodvid_ID=" + id + ";";
                curs = databaseAccess.selectdb(sql, curs);
                if (curs != null) {
                    if (curs.moveToFirst()) {
                        firma = curs.getString(curs.getColumnIndex("razhodvid"));
                    }
                    curs.close();
                }
            }
            databaseAccess.close();
        }
    }

    /**
     * Returns the text found by the constructor, or null when id was 0, the table was empty or no
     * row had that ID.
     */
    public String ime() {
        return firma;
    }

    public String[][] all() {
        String[][] firmi = null;
        Cursor curs = null;
        int count = 0;
        ProDb databaseAccess = new ProDb(context);
        String sqlcheck = "select count(*) as broj from razhodvid;";
        curs = databaseAccess.selectdb(sqlcheck, curs);
        if (curs != null) {
            if (curs.moveToFirst()) {
                count = curs.getInt(curs.getColumnIndex("broj"));
            }
            curs.close();
        }
        curs = null;
        if (count != 0) {
            String sql = "Select razhodvid_ID, razhodvid from razhodvid ;";
            curs = databaseAccess.selectdb(sql, curs);
            if (curs != null) {
                int i = 0;
                // Row 0 holds the IDs and row 1 the matching texts, and column i is the i-th
                // cursor row. An empty table makes the method return null, not an empty array.
                firmi = new String[2][count];
                if (curs.moveToFirst()) {
                    do {
                        firmi[0][i] = curs.getString(curs.getColumnIndex("razhodvid_ID"));
                        firmi[1][i] = curs.getString(curs.getColumnIndex("razhodvid"));
                        i++;
                    } while (curs.moveToNext());
                }
                curs.close();
            }
        }
        databaseAccess.close();
        return firmi;
    }

    public String ID(String s) {
        String firma_ID = null;
        Cursor curs = null;
        int count = 0;
        ProDb databaseAccess = new ProDb(context);
        String sqlcheck = "select count(*) as broj from razhodvid;";
        curs = databaseAccess.selectdb(sqlcheck, curs);
        if (curs != null) {
            if (curs.moveToFirst()) {
                count = curs.getInt(curs.getColumnIndex("broj"));
            }
            curs.close();
        }
        curs = null;
        if (count != 0) {
            // escape quotes and LIKE wildcards; backslash is the LIKE escape character
            s = s.replaceAll("'", "''");
            // Backslashes are doubled before % and _ get their own backslash, so those added
            // escapes are not doubled again. For example 5%_a'b becomes 5\%\_a''b.
            s = s.replaceAll("\\\\", "\\\\\\\\");
            s = s.replaceAll("%", "\\\\%");
            s = s.replaceAll("_", "\\\\_");
            // The pattern matches the whole text literally, and only the first matching row's ID
            // is read. A null s throws NullPointerException when the table has rows.
            String sql = "Select razhodvid_ID from razhodvid where razhodvid like '" + s + "'  ESCAPE '\\';";
            curs = databaseAccess.selectdb(sql, curs);
            if (curs != null) {
                if (curs.moveToFirst()) {
                    firma_ID = curs.getString(curs.getColumnIndex("razhodvid_ID"));
                }
                curs.close();
            }
        }
        databaseAccess.close();
        return firma_ID;
    }

}
