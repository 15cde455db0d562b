/*
 * Looks up ekipirovka entries through ProDb. The constructor loads the text for a positive id,
 * which ime returns. all lists the id/text pairs whose text is not null, and ID finds the id whose
 * text matches under LIKE. Each query counts rows first and skips the select when the count is 0,
 * and each method opens its own ProDb and closes it. The context is kept for the later calls.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetEkipirovkaById {
    /**
     * Text for the constructor's id; null unless a matching row was found.
     */
    private String firma = null;
    private LFormat df = new LFormat();
    private TimeDateforms ff = null;
    private IsNotNull nl = new IsNotNull();
    private Context context;

    /**
     * Only ids above 0 are looked up, so 0 or a negative id leaves ime null. The TimeDateforms
     * object is built first, whatever the id.
     */
    public DBgetEkipirovkaById(Context context, int id) {
        this.context = context;
        Cursor c;
        Cursor d;
        String sqlcheck;
        String sql;
        ff = new TimeDateforms(context);
        if (id > 0) {
            int count = 0;
            bg.milavan.truckmanagerpro2de.ProDb db
                    = new bg.milavan.truckmanagerpro2de.ProDb(context);
            c = null;
            d = null;
            sqlcheck = "select count(*) as broj from ekipirovka;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count != 0) {
                sql = "Select ekipirovka from ekipirovka where ekipirovka_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        firma = d.getString(d.getColumnIndex("ekipirovka"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * Returns the value loaded at construction.
     */
    public String ime(){
        return firma;
    }

    /**
     * count(ekipirovka) counts only rows whose ekipirovka is not null, and the select returns
     * only those rows. The array width follows the non-null count. Row 0 holds ids and row 1 holds
     * values, and the result is null when that count is 0.
     */
    public String[][] all(){
        int count = 0;
        String[][] alls = null;
        Cursor c;
        Cursor d;
        String sqlcheck;
        bg.milavan.truckmanagerpro2de.ProDb db
                = new bg.milavan.truckmanagerpro2de.ProDb(context);
        c = null;
        d = null;
        sqlcheck = "select count(ekipirovka) as broj from ekipirovka;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            // Example: rows (1,"A"), (2,null) and (3,"B") give count 2 and {{"1","3"},{"A","B"}}.
            // A table holding only null values gives count 0 and a null result.
            String sql = "Select ekipirovka, ekipirovka_ID from ekipirovka where ekipirovka is not null;";
            d = db.selectdb(sql, d);
            if (d != null) {
                alls = new String[2][count];
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("ekipirovka_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("ekipirovka"));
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
     * Returns the ekipirovka_ID of the first row whose text matches under LIKE, or null. Here
     * count(*) includes rows with a null value, but LIKE never matches a null, so those rows are
     * not returned. text must not be null.
     */
    public String ID(String text){
        String ids = null;
        int count = 0;
        Cursor c;
        Cursor d;
        String sqlcheck;
        bg.milavan.truckmanagerpro2de.ProDb db
                = new bg.milavan.truckmanagerpro2de.ProDb(context);
        c = null;
        d = null;
        sqlcheck = "select count(*) as broj from ekipirovka;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            // quotes are doubled, LIKE wildcards are escaped with a backslash
            String sql =
                    "Select ekipirovka_ID from ekipirovka where ekipirovka Like '" +
                            text.replaceAll("'", "''").replaceAll("%", "\\\\%")
                                    .replaceAll("_", "\\\\_") +
                            "' ESCAPE '\\';";
            // Example: text 5%_set becomes '5\%\_set' with ESCAPE '\', so % and _ match only
            // themselves.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("ekipirovka_ID"));
                }
                d.close();
            }
        }
        db.close();
        return ids;
    }
}
