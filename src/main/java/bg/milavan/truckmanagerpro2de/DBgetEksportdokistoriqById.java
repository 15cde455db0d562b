/*
 * Loads one eksportdokistoriq row by eksportdokistoriq_ID at construction and returns its
 * datachas, tipdokument, zapisanopapkaiime, izpratenopoemail and email_ID columns, each through
 * the getter of the same name. All five stay null for id 0, an empty table or no match. The ProDb
 * is opened and closed inside the constructor.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetEksportdokistoriqById {
    private String datachas = null;
    private String tipdokument = null;
    private String zapisanopapkaiime = null;
    private String izpratenopoemail = null;
    private String email_ID = null;
    private IsNotNull nl = new IsNotNull();
    Context context;

    /**
     * Any non-zero id runs the query. When a row is found, all five fields come from that one row,
     * so they describe the same record.
     */
    public DBgetEksportdokistoriqById(Context context, int id) {
        this.context = context;
        Cursor c;
        Cursor d;
        String sqlcheck;
        String sql;
        if (id != 0) {
            int count = 0;
            bg.milavan.truckmanagerpro2de.ProDb db
                    = new bg.milavan.truckmanagerpro2de.ProDb(context);
            c = null;
            d = null;
            sqlcheck = "select count(*) as broj from eksportdokistoriq;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                sql =
                        "Select datachas, tipdokument, zapisanopapkaiime, " +
                                "izpratenopoemail, email_ID  from eksportdokistoriq " +
                                "where eksportdokistoriq_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    // If moveToFirst finds no row, no field is set and all five keep null.
                    if (d.moveToFirst()) {
                        datachas = d.getString(d.getColumnIndex("datachas"));
                        tipdokument = d.getString(d.getColumnIndex("tipdokument"));
                        zapisanopapkaiime = d.getString(d.getColumnIndex("zapisanopapkaiime"));
                        datachas = d.getString(d.getColumnIndex("datachas"));
                        izpratenopoemail = d.getString(d.getColumnIndex("izpratenopoemail"));
                        email_ID = d.getString(d.getColumnIndex("email_ID"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Returns null when no row was loaded.
     */
    public String datachas() {
        return datachas;
    }

    public String tipdokument() {
        return tipdokument;
    }

    public String zapisanopapkaiime() {
        return zapisanopapkaiime;
    }

    public String izpratenopoemail() {
        return izpratenopoemail;
    }

    /**
     * email_ID is kept as the text the cursor gave; callers parse it when they need a number.
     */
    public String email_ID() {
        return email_ID;
    }
}
