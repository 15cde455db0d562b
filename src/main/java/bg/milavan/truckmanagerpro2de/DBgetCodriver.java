/*
 * Keeps codriver names and their ids in the codriver table through ProDb. all lists every row and
 * ID finds the id for a name. idexists calls ID and inserts the name when ID gives nothing, so
 * repeated calls with one name reuse the same row instead of adding copies. Each method opens its
 * own ProDb and closes it before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DBgetCodriver {
    private Context context;
    /**
     * Used only by idexists, to test the looked-up id before it is parsed.
     */
    private IsNotNull nl = new IsNotNull();

    public DBgetCodriver(Context context) {
        this.context = context;
    }

    /**
     * Returns a 2 x count array with ids in row 0 and names in row 1, in cursor order. It returns
     * null when the table is empty or the select gives no cursor. Example: two codrivers with ids
     * 1 and 2 give alls[0] = {"1","2"} and alls[1] = their two names.
     */
    public String[][] all() {
        String[][] alls = null;
        int count = 0;
        Cursor c;
        Cursor d;
        String sqlcheck;
        bg.milavan.truckmanagerpro2de.ProDb db
                = new bg.milavan.truckmanagerpro2de.ProDb(context);
        c = null;
        d = null;
        sqlcheck = "select count(*) as broj from codriver;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count  = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            String sql = "Select codriver_ID, name from codriver;";
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                // The width comes from the earlier count query, so each row of the result has one
                // slot per table row, and index i pairs an id with its name.
                alls = new String[2][count];
                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("codriver_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("name"));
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
     * Returns the codriver_ID of the first row whose name matches text under LIKE. It returns null
     * when the table is empty or nothing matches. text must not be null, since replaceAll is
     * called on it.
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
        sqlcheck = "select count(*) as broj from codriver;";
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
                    "Select codriver_ID from codriver where name Like '" +
                    text.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_") +
                    "'  ESCAPE '\\';";
            // Example: text O'Neil_2 becomes the pattern 'O''Neil\_2' with ESCAPE '\'. The
            // underscore then matches only itself, and with no wildcard left the whole name must
            // match.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    ids = d.getString(d.getColumnIndex("codriver_ID"));
                }
                d.close();
            }
        }
        db.close();
        return ids;
    }

    /**
     * Returns the id of the codriver named ime, and inserts a new row with that name when ID finds
     * none. The id from ID goes through Integer.parseInt, so it must be decimal text. A found id
     * of 0 counts as not found. For a new row, the result is whatever insertdb returns for the
     * codriver_ID column.
     */
    public long idexists(String ime){
        bg.milavan.truckmanagerpro2de.ProDb db
                = new bg.milavan.truckmanagerpro2de.ProDb(context);
        ContentValues fvals;
        long fidi = 0;
        String fid = ID(ime);
        if (nl.notNull(fid)){
            if (fid.length() > 0){
                fidi = Integer.parseInt(fid);
            }
        }
        // Reached both when no row matched and when the table was empty, because ID returns null
        // in either case and fidi stays 0.
        if (fidi == 0) {
            fvals = new ContentValues();
            fvals.put("name", ime);
            fidi = db.insertdb("codriver", fvals, "codriver_ID");
        }
        db.closedb();
        db.close();
        return fidi;
    }
}
