/*
 * Loads the settings row from the nastrojki table once, in the constructor, and serves its columns
 * through getters named after them. The constructor always looks up nastrojki_ID 1 and records the
 * table's total row count in counte. It reads the twelve columns only when that count is nonzero,
 * so every field otherwise stays null. Getters return the stored strings unchanged, except
 * valuta_ID(), which turns the stored ID into text by building a DBgetValutaById with the saved
 * Context.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetNastrojki {
    private String kamion_ID = null;
    private String shofior_ID = null;
    private String remarke1_ID = null;
    private String remarke2_ID = null;
    private String valuta_ID = null;
    private String dataformat_ID = null;
    private String chasformat_ID = null;
    private String desetichensimvol = null;
    private String tajmertip = null;
    private String kilometriprediproverkanapomnq = null;
    private String dniprediproverknapomnq = null;
    private String tajmeralarmamin = null;
    /**
     * Decides in valuta_ID() whether the stored valuta_ID goes on to be parsed and resolved.
     */
    private IsNotNull nl = new IsNotNull();
    /**
     * Number of rows in nastrojki as counted by the constructor; it stays 0 when the count query
     * yields no cursor or no row.
     */
    int counte = 0;
    Context context;

    public DBgetNastrojki(Context context) {
        this.context = context;
        // The settings row is fixed at ID 1, so the id != 0 check below always passes.
        int id = 1;
        if (id != 0) {
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            int idw = 0;
            String sqlcheck = "select count(*) as broj from nastrojki;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    idw = c.getInt(c.getColumnIndex("broj"));
                    counte = idw;
                }
                c.close();
            }
            // With a nonzero count but no row whose ID is 1, moveToFirst fails and every column
            // field stays null.
            if (idw != 0) {
                String id1 = String.valueOf(id);
                String sql = "Select kamion_ID, shofior_ID, remarke1_ID, remarke2_ID, valuta_ID, dataformat_ID, chasformat_ID, desetichensimvol, tajmertip, kilometriprediproverkanapomnq, dniprediproverknapomnq, tajmeralarmamin  from nastrojki where nastrojki_ID=" + id1 + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    if (d.moveToFirst()) {
                        kamion_ID = d.getString(d.getColumnIndex("kamion_ID"));
                        shofior_ID = d.getString(d.getColumnIndex("shofior_ID"));
                        remarke1_ID = d.getString(d.getColumnIndex("remarke1_ID"));
                        remarke2_ID = d.getString(d.getColumnIndex("remarke2_ID"));

                        valuta_ID = d.getString(d.getColumnIndex("valuta_ID"));
                        dataformat_ID = d.getString(d.getColumnIndex("dataformat_ID"));
                        chasformat_ID = d.getString(d.getColumnIndex("chasformat_ID"));

                        desetichensimvol = d.getString(d.getColumnIndex("desetichensimvol"));
                        tajmertip = d.getString(d.getColumnIndex("tajmertip"));
                        kilometriprediproverkanapomnq = d.getString(d.getColumnIndex("kilometriprediproverkanapomnq"));
                        dniprediproverknapomnq = d.getString(d.getColumnIndex("dniprediproverknapomnq"));
                        tajmeralarmamin = d.getString(d.getColumnIndex("tajmeralarmamin"));
                    }
                    d.close();
                }
            }
            db.close();
        }

    }

    /**
     * Lets callers tell an empty settings table, which gives 0, from one that holds rows, even
     * when row 1 itself is absent.
     */
    public int counte() {
        return counte;
    }

    public String kamion_ID() {
        return kamion_ID;
    }

    public String shofior_ID() {
        return shofior_ID;
    }

    public String remarke1_ID() {
        return remarke1_ID;
    }

    public String remarke2_ID() {
        return remarke2_ID;
    }


    /**
     * Returns the text that DBgetValutaById.ime() yields for the stored ID, not the ID itself, and
     * null when nl.notNull rejects the field. The stored value is parsed with Integer.parseInt, so
     * it must be a decimal integer; for example, "2" becomes 2. Nothing is cached, so each call
     * builds a new DBgetValutaById and queries again.
     */
    public String valuta_ID() {
        String s = null;
        if (nl.notNull(valuta_ID)) {
            int id = Integer.parseInt(valuta_ID);

            DBgetValutaById valuta = new DBgetValutaById(context, id);
            s = valuta.ime();
        }

        return s;
    }

    public String dataformat_ID() {
        return dataformat_ID;
    }

    public String chasformat_ID() {
        return chasformat_ID;
    }

    public String desetichensimvol() {
        return desetichensimvol;
    }

    public String tajmertip() {
        return tajmertip;
    }

    public String kilometriprediproverkanapomnq() {
        return kilometriprediproverkanapomnq;
    }

    public String dniprediproverknapomnq() {
        return dniprediproverknapomnq;
    }

    public String tajmeralarmamin() {
        return tajmeralarmamin;
    }
}
