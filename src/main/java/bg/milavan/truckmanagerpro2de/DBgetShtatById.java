/*
 * Reads the shtat table through ProDb. The constructor turns one numeric ID into its shtat text
 * and keeps it for ime(). all() returns every ID with its text, and ID(String) finds the ID for a
 * given text. Each call counts rows first, so an empty table yields null, and closes its ProDb
 * before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetShtatById {
    /**
     * Stored so that all() and ID(String) can open their own ProDb later.
     */
    Context context;
    private String firma = null;

    public DBgetShtatById(Context con, int id) {
        this.context = con;
        // With id 0 no query runs and firma stays null.
        if (id != 0) {
            Cursor curs = null;
            int count = 0;
            ProDb databaseAccess = new ProDb(con);
            String sqlcheck = "select count(*) as broj from shtat;";
            curs = databaseAccess.selectdb(sqlcheck, curs);
            if (curs != null) {
                if (curs.moveToFirst()) {
                    count = curs.getInt(curs.getColumnIndex("broj"));
                }
                curs.close();
            }
            curs = null;
            if (count != 0) {
                String sql = "Select shtat from shtat where shtat_ID=" + id + ";";
                curs = databaseAccess.selectdb(sql, curs);
                if (curs != null) {
                    if (curs.moveToFirst()) {
                        firma = curs.getString(curs.getColumnIndex("shtat"));
                    }
                    curs.close();
                }
            }
            databaseAccess.close();
        }
    }

    /**
     * Returns the shtat text resolved in the constructor, or null if id was 0, the table was empty
     * or the ID was absent.
     */
    public String ime() {
        return firma;
    }

    public String[][] all() {
        String[][] firmi = null;
        Cursor curs = null;
        int count = 0;
        ProDb databaseAccess = new ProDb(context);
        String sqlcheck = "select count(*) as broj from shtat;";
        curs = databaseAccess.selectdb(sqlcheck, curs);
        if (curs != null) {
            if (curs.moveToFirst()) {
                count = curs.getInt(curs.getColumnIndex("broj"));
            }
            curs.close();
        }
        curs = null;
        if (count != 0) {
            String sql = "Select shtat,shtat_ID from shtat;";
            curs = databaseAccess.selectdb(sql, curs);
            if (curs != null) {
                int i = 0;
                // Columns are read by name, so the shtat,shtat_ID order in the SELECT does not
                // matter. Row 0 gets the IDs and row 1 the texts, and an empty table returns null.
                firmi = new String[2][count];
                if (curs.moveToFirst()) {
                    do {
                        firmi[0][i] = curs.getString(curs.getColumnIndex("shtat_ID"));
                        firmi[1][i] = curs.getString(curs.getColumnIndex("shtat"));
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
        String sqlcheck = "select count(*) as broj from shtat;";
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
            // The regex "\\\\" matches one backslash and the replacement writes two. This step
            // runs before % and _ are escaped so that their new backslashes stay single: a_b%c
            // becomes a\_b\%c.
            s = s.replaceAll("\\\\", "\\\\\\\\");
            s = s.replaceAll("%", "\\\\%");
            s = s.replaceAll("_", "\\\\_");
            // Only the first matching row's ID is returned, or null when none matches. A null s
            // throws NullPointerException once the table has rows.
            String sql = "Select shtat_ID from shtat where shtat Like '" + s + "' ESCAPE '\\';";
            curs = databaseAccess.selectdb(sql, curs);
            if (curs != null) {
                if (curs.moveToFirst()) {
                    firma_ID = curs.getString(curs.getColumnIndex("shtat_ID"));
                }
                curs.close();
            }
        }
        databaseAccess.close();
        return firma_ID;
    }

}
