/*
 * Loads one row of the noshtuvkimhotel table, chosen by noshtuvkimhotel_ID, when the object is
 * built, then returns its columns by position. The constructor first counts the table's rows and
 * runs the select only when that count is non-zero. It copies each column as text into result, in
 * the order of elementsc. getCol later reads from that array without querying the table again,
 * except that a column named as a reference ID is resolved through a matching DBget...ById lookup.
 * If the table is empty or no row has the id, every slot stays null.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBnoshtuvkimhotelById {
    /**
     * This one string is both the SQL column list and the index order for getCol, so index 0 is
     * noshtuvkimhotel_ID and index 10 is komentar; reordering it changes what every index means.
     */
    private String elementsc = "noshtuvkimhotel_ID, hmotel_ID, datachas, otdatachas, dodatachas, ocenka, problemgorivo, problemtovar, problemkrajba, problemdrugo, komentar";
    /**
     * Splitting on the comma leaves a leading space on each name after the first, as in "
     * hmotel_ID", until the constructor trims it.
     */
    private String[] elements = elementsc.split(",");
    /**
     * There is one slot per column, and each stays null until a found row fills it.
     */
    private String[] result = new String[elements.length];
    private IsNotNull nl=new IsNotNull();
    /**
     * The context is kept so that getCol can build lookup objects after construction.
     */
    private Context context;

    public DBnoshtuvkimhotelById(Context context, int id) {
        this.context = context;

        for (int i = 0; i < elements.length; i++) {
            // Trimming must come before the column loop, since getColumnIndex with " datachas"
            // would not match, and before getCol compares names with equals.
            elements[i] = elements[i].trim();
        }

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor cr = null;
        String sql, sqlcheck;
        //Check table have records
        sqlcheck = "select count(*) as broj from noshtuvkimhotel;";
        // If this gives no cursor or no first row, count stays 0 and the select below is skipped.
        cr = db.selectdb(sqlcheck, cr);
        if (cr != null) {
            if (cr.moveToFirst())
                count = cr.getInt(cr.getColumnIndex("broj"));
            cr.close();
        }
        if (count != 0) {
            // Because id is an int, it is inserted directly into the SQL, while the spaces kept in
            // elementsc are ignored by SQL.
            sql = "Select " + elementsc + " from noshtuvkimhotel where noshtuvkimhotel_ID=" + id + ";";
            cr = db.selectdb(sql, cr);
            if (cr != null) {
                // When no row has this id, moveToFirst is false and result keeps its nulls.
                if (cr.moveToFirst()) {
                    for (int i = 0; i < elements.length; i++) {
                        // Every column is read with getString, so numeric columns also reach
                        // callers as text.
                        result[i] = cr.getString(cr.getColumnIndex(elements[i]));
                    }
                }
                cr.close();
            }
        }
        db.close();
    }

    /**
     * Returns column i of elementsc, so i must lie in 0 to 10 or the array access throws. A name
     * matching an ID branch below is replaced by that lookup's ime(), and any other name returns
     * the stored text; getCol(1), hmotel_ID, matches no branch and returns the raw id string.
     */
    public String getCol(int i) {
        String value;

        if((elements[i].equals("skypeime")) || (elements[i].equals("skypeime_ID"))) {
                // A value that fails the notNull test yields null instead of a lookup.
                if (nl.notNull(result[i])) {
                    // parseInt throws NumberFormatException if the stored text is not a plain
                    // integer.
                    int id = Integer.parseInt(result[i]);
                    // Each call builds a new lookup, so repeated calls on an ID column query
                    // again.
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
                // Both phone ID columns go through the same lookup class.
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

        // Null here can mean a missing row, an empty column or an empty referenced ID.
        return value;
    }
}
