/*
 * Reads one row of the noshtuvkiparking table, picked by noshtuvkiparking_ID, into a string array
 * when the object is constructed, then serves its columns by index. The constructor checks the
 * table's row count first and runs the select only when that count is non-zero. It fills result in
 * the same order as elementsc. getCol later returns a slot's text, or, for a column whose name
 * matches one of its reference ID branches, the ime() of a DBget...ById lookup built on demand. An
 * empty table or an absent id leaves every slot null.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBnoshtuvkiparkingById {
    /**
     * The column order here fixes the getCol indices: 0 is noshtuvkiparking_ID, 1 is parking_ID
     * and 10 is komentar.
     */
    private String elementsc = "noshtuvkiparking_ID, parking_ID, datachas, otdatachas, dodatachas, ocenka, problemgorivo, problemtovar, problemkrajba, problemdrugo, komentar";
    /**
     * Split names after the first keep a leading space until the constructor trims them.
     */
    private String[] elements = elementsc.split(",");
    /**
     * The array is sized from the split, so adding a column to elementsc grows it automatically.
     */
    private String[] result = new String[elements.length];
    private IsNotNull nl=new IsNotNull();
    /**
     * The context is held for the lookups that getCol may start long after the constructor
     * returns.
     */
    private Context context;

    public DBnoshtuvkiparkingById(Context context, int id) {
        this.context = context;

        for (int i = 0; i < elements.length; i++) {
            // Trimmed names are needed both by getColumnIndex in the loop below and by the equals
            // checks in getCol.
            elements[i] = elements[i].trim();
        }

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor cr = null;
        String sql, sqlcheck;
        //Check table have records
        sqlcheck = "select count(*) as broj from noshtuvkiparking;";
        // When no cursor or row comes back, count remains 0 and the select is skipped.
        cr = db.selectdb(sqlcheck, cr);
        if (cr != null) {
            if (cr.moveToFirst())
                count = cr.getInt(cr.getColumnIndex("broj"));
            cr.close();
        }
        if (count != 0) {
            // The int id goes straight into the SQL text, and the untrimmed elementsc is harmless
            // there.
            sql = "Select " + elementsc + " from noshtuvkiparking where noshtuvkiparking_ID=" + id + ";";
            cr = db.selectdb(sql, cr);
            if (cr != null) {
                // Without a matching row the loop never runs and result stays all null.
                if (cr.moveToFirst()) {
                    for (int i = 0; i < elements.length; i++) {
                        // Values are copied with getString, so callers always receive text.
                        result[i] = cr.getString(cr.getColumnIndex(elements[i]));
                    }
                }
                cr.close();
            }
        }
        db.close();
    }

    /**
     * Valid indices are 0 to 10. An index whose name matches an ID branch is turned into a name
     * via that lookup; other names give the stored text, so getCol(1), parking_ID, returns the raw
     * id string.
     */
    public String getCol(int i) {
        String value;

        if((elements[i].equals("skypeime")) || (elements[i].equals("skypeime_ID"))) {
                // The lookup runs only when the notNull test passes, and otherwise the result is
                // null.
                if (nl.notNull(result[i])) {
                    // Non-integer text makes parseInt throw NumberFormatException.
                    int id = Integer.parseInt(result[i]);
                    // A fresh lookup object is made on every call; nothing is cached.
                    DBgetSkypeimeById dsc = new DBgetSkypeimeById(context, id);
                    value = dsc.ime();
                } else value = null;
        }
        else if(elements[i].equals("website_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetWebsiteById dws = new DBgetWebsiteById(context, id);
                    value = dws.ime();
                } else value = null;
        }
        else if(elements[i].equals("fax_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetFaxById dfx = new DBgetFaxById(context, id);
                    value = dfx.ime();
                } else value = null;

        }
        else if(elements[i].equals("email_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetEmailById dml = new DBgetEmailById(context, id);
                    value = dml.ime();
                } else value = null;
        }
        else if(elements[i].equals("grad_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetGradById dgr = new DBgetGradById(context, id);
                    value = dgr.ime();
                } else value = null;
        }
        else if((elements[i].equals("telnom_ID")) || (elements[i].equals("telnom2_ID"))) {
                // The first and second phone ID columns share one lookup class.
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetTelnomById dtn = new DBgetTelnomById(context, id);
                    value = dtn.ime();
                } else value = null;
        }
        else if(elements[i].equals("adres_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetAdresById daa = new DBgetAdresById(context, id);
                    value = daa.ime();
                } else value = null;
        }
        else if(elements[i].equals("shtat_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetShtatById dst = new DBgetShtatById(context, id);
                    value = dst.ime();
                } else value = null;
        }
        else if(elements[i].equals("organred_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetOrganredById dog = new DBgetOrganredById(context, id);
                    value = dog.ime();
                } else value = null;
        }
        else if(elements[i].equals("dyrjava_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetDyrjavaById ddj = new DBgetDyrjavaById(context, id);
                    value = ddj.ime();
                } else value = null;
        }
        else if(elements[i].equals("valuta_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetValutaById dvt = new DBgetValutaById(context, id);
                    value = dvt.ime();
                } else value = null;
        }
        else if(elements[i].equals("tiptovar_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetTiptovarById dtv = new DBgetTiptovarById(context, id);
                    value = dtv.ime();
                } else value = null;
        }
        else if(elements[i].equals("odometric_ID")) {
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetOdometricById dom = new DBgetOdometricById(context, id);
                    value = dom.ime();
                } else value = null;
        }
        else value=result[i];

        // Null is returned for a missing row as well as for an empty ID.
        return value;
    }
}
