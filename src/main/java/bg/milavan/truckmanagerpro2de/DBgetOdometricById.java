/*
 * Reads the odometrics table once per object, entirely inside a constructor, and exposes the
 * result through getters. The four-argument constructor uses izbor to choose what to load: 1 fills
 * both rows of all with every ID and text, 2 stores in ids the ID whose text equals ime. The
 * two-argument constructor instead resolves one odometric_ID to its text for ime(). Each
 * constructor counts the rows first and closes its ProDb before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetOdometricById {
    private String firma;
    /**
     * The outer array always has two slots. Its inner arrays are created only when the
     * four-argument constructor sees a nonzero count, and otherwise they stay null.
     */
    private String[][] all = new String[2][];
    /**
     * Set only by the four-argument constructor with izbor 2; null when no row matches.
     */
    private String ids;

    public DBgetOdometricById(Context context, int izbor, int id, String ime) {
        firma = null;
        ids = null;
        ProDb db;
        Cursor c;
        String sql = "";
        Cursor d;
        String sqlcheck;
        String sqlted;
        sqlted = "";
        // izbor 1 loads all rows, izbor 2 looks up the ID of the given name
        if (izbor == 1) {
            sqlted = "Select odometric_ID, odometric from odometrics;";
        }
        if (izbor == 2) {
            sqlted = "Select odometric_ID from odometrics where odometric='"
                    + (ime == null ? null : ime.replace("'", "''")) + "';";
        }

        int idw = 0;
        db = new ProDb(context);
        c = null;
        sqlcheck = "select count(*) as broj from odometrics;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                idw = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }


        // The inner arrays are sized to the row count even for izbor 2, where they stay filled
        // with nulls.
        if (idw != 0) {
            int i;
            all[0] = new String[idw];
            all[1] = new String[idw];
            d = null;
            sql = sqlted;
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    if (izbor == 1) {
                        i = 0;
                        do {
                            all[0][i] = d.getString(d.getColumnIndex("odometric_ID"));
                            all[1][i] = d.getString(d.getColumnIndex("odometric"));
                            i++;
                        } while (d.moveToNext());
                    }
                    // For izbor 2 only the first matching row's ID is kept.
                    if (izbor == 2) {
                        ids = d.getString(d.getColumnIndex("odometric_ID"));
                    }
                }

                d.close();
            }

        }
        db.close();

    }

    /**
     * Leaves both inner arrays of all and ids null, so only ime() carries a result. An id of 0
     * skips the database entirely.
     */
    public DBgetOdometricById(Context context, int id) {
        if (id != 0) {
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            String sqlcheck = "select count(*) as broj from odometrics;";
            int idw = 0;
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));

                }
                c.close();
            }
            if (idw != 0) {
                String sql = "Select odometric from odometrics where odometric_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("odometric"));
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


    public String[][] all() {
        return all;
    }

    public String ID() {
        return ids;
    }


}
