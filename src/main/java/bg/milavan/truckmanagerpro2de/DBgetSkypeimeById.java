/*
 * Reads the skypeime table through ProDb. The constructor resolves one numeric ID to its skypeime
 * text and holds it for ime(). all() returns every ID with its text, and ID(String) gives the ID
 * for a text. Every call counts rows first and skips the lookup on an empty table, then closes the
 * ProDb it opened.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetSkypeimeById {

    /**
     * Needed by all() and ID(String), which each open a new ProDb.
     */
    private Context context;
    private String firma = null;


    public DBgetSkypeimeById(Context context, int id) {
        this.context = context;
        // id 0 means no lookup, so ime() will return null.
        if (id != 0) {
            Cursor curs = null;
            int count = 0;
            ProDb databaseAccess = new ProDb(context);
            String sqlcheck = "select count(*) as broj from skypeime;";
            curs = databaseAccess.selectdb(sqlcheck, curs);
            if (curs != null) {
                if (curs.moveToFirst()) {
                    count = curs.getInt(curs.getColumnIndex("broj"));
                }
                curs.close();
            }
            curs = null;
            if (count != 0) {
                String sql = "Select skypeime from skypeime where skypeime_ID=" + id + ";";
                curs = databaseAccess.selectdb(sql, curs);
                if (curs != null) {
                    if (curs.moveToFirst()) {
                        firma = curs.getString(curs.getColumnIndex("skypeime"));
                    }
                    curs.close();
                }
            }
            databaseAccess.close();
        }
    }

    /**
     * Returns the skypeime text found for the constructor's id, or null when id was 0, the table
     * was empty or nothing matched.
     */
    public String ime() {
        return firma;
    }


    public String[][] all() {
        String[][] firmi = null;
        Cursor curs = null;
        int count = 0;
        ProDb databaseAccess = new ProDb(context);
        String sqlcheck = "select count(*) as broj from skypeime;";
        curs = databaseAccess.selectdb(sqlcheck, curs);
        if (curs != null) {
            if (curs.moveToFirst()) {
                count = curs.getInt(curs.getColumnIndex("broj"));
            }
            curs.close();
        }
        curs = null;
        if (count != 0) {
            String sql = "Select skypeime_ID,skypeime from skypeime;";
            curs = databaseAccess.selectdb(sql, curs);
            if (curs != null) {
                int i = 0;
                // The count from the first query sizes the array: column i holds the i-th row's ID
                // in row 0 and its text in row 1. With no rows the method returns null.
                firmi = new String[2][count];
                if (curs.moveToFirst()) {
                    do {
                        firmi[0][i] = curs.getString(curs.getColumnIndex("skypeime_ID"));
                        firmi[1][i] = curs.getString(curs.getColumnIndex("skypeime"));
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
        String sqlcheck = "select count(*) as broj from skypeime;";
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
            // Doubling backslashes first keeps the escapes added next from being doubled. For
            // example x'y%z becomes x''y\%z.
            s = s.replaceAll("\\\\", "\\\\\\\\");
            s = s.replaceAll("%", "\\\\%");
            s = s.replaceAll("_", "\\\\_");
            // Compares the whole literal text and reads only the first row's ID, returning null if
            // none matches. Passing null throws NullPointerException when rows exist.
            String sql = "Select skypeime_ID from skypeime where skypeime Like '" + s + "'  ESCAPE '\\';";
            curs = databaseAccess.selectdb(sql, curs);
            if (curs != null) {
                if (curs.moveToFirst()) {
                    firma_ID = curs.getString(curs.getColumnIndex("skypeime_ID"));
                }
                curs.close();
            }
        }
        databaseAccess.close();
        return firma_ID;
    }


}
