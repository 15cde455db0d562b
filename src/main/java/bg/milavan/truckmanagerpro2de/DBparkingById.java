/*
 * Loads one parking row, chosen by parking_ID, into a string array at construction time and serves
 * its columns by index. The constructor counts rows in parking first and runs the select only when
 * that count is non-zero, copying all 27 listed columns as text in elementsc order. getCol
 * resolves the reference ID columns, such as adres_ID, grad_ID, telnom_ID or email_ID, to a value
 * from a DBget...ById lookup created on demand, and returns every other column as stored. If the
 * table is empty or the id is absent, every slot stays null.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBparkingById {
    /**
     * The index order for getCol comes from this list: 0 is parking_ID, 4 is grad_ID, 19 is fax
     * and 26 is dobavendatachas.
     */
    private String elementsc = "parking_ID, ime, parkingrazmerkamioni, adres_ID, grad_ID, shtat_ID, dyrjava_ID, telnom_ID, telnom2_ID, fax_ID, email_ID, website_ID, skypeime_ID, ohrana, kameri, dushove, prane, restorant, internet, fax, benzinostancia, hmotel, avtomivka, magazin, serviz, komentar, dobavendatachas";
    /**
     * Names after the first begin with a space after splitting, which the constructor removes.
     */
    private String[] elements = elementsc.split(",");
    /**
     * The array has 27 slots, which stay null until a row is found.
     */
    private String[] result = new String[elements.length];
    private IsNotNull nl=new IsNotNull();
    /**
     * The context is stored for the lookup objects that getCol creates.
     */
    private Context context;

    public DBparkingById(Context context, int id) {
        this.context = context;

        for (int i = 0; i < elements.length; i++) {
            // Trimming precedes both getColumnIndex below and the name comparisons in getCol, and
            // neither would match a name that keeps its space.
            elements[i] = elements[i].trim();
        }

        int count = 0;
        ProDb db = new ProDb(context);
        Cursor cr = null;
        String sql, sqlcheck;
        //Check table have records
        sqlcheck = "select count(*) as broj from parking;";
        // If no cursor or row comes back, count stays 0 and no select is made.
        cr = db.selectdb(sqlcheck, cr);
        if (cr != null) {
            if (cr.moveToFirst())
                count = cr.getInt(cr.getColumnIndex("broj"));
            cr.close();
        }
        if (count != 0) {
            // The int id is written into the SQL directly, and the spaces in elementsc do not
            // affect the select.
            sql = "Select " + elementsc + " from parking where parking_ID=" + id + ";";
            cr = db.selectdb(sql, cr);
            if (cr != null) {
                // An absent id leaves moveToFirst false and result all null.
                if (cr.moveToFirst()) {
                    for (int i = 0; i < elements.length; i++) {
                        // getString returns text for every column, including numeric and flag
                        // columns.
                        result[i] = cr.getString(cr.getColumnIndex(elements[i]));
                    }
                }
                cr.close();
            }
        }
        db.close();
    }

    /**
     * i must be between 0 and 26. For example, getCol(4) reads grad_ID; if the stored text is "5",
     * it returns the ime() of DBgetGradById for id 5. getCol(19) reads fax, which is not fax_ID,
     * so its stored text comes back unchanged.
     */
    public String getCol(int i) {
        String value;

        if((elements[i].equals("skypeime")) || (elements[i].equals("skypeime_ID"))) {
                // When the notNull test fails, the result is null and no lookup is made.
                if (nl.notNull(result[i])) {
                    // Text that is not a plain integer makes parseInt throw NumberFormatException.
                    int id = Integer.parseInt(result[i]);
                    // Each call creates a new lookup, so reading several ID columns makes one
                    // query for each.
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
                // Index 7 (telnom_ID) and index 8 (telnom2_ID) both resolve through
                // DBgetTelnomById.
                if (nl.notNull(result[i])) {
                    int id = Integer.parseInt(result[i]);
                    DBgetTelnomById dtn = new DBgetTelnomById(context, id);
                    value = dtn.ime();
                } else value = null;
        }
        else if(elements[i].equals("adres_ID")) {
                // Index 3, adres_ID, resolves here through DBgetAdresById.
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

        // The result is null either for a missing row or for an empty referenced ID.
        return value;
    }
}
