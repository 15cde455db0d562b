/*
 * Loads one row of the kamion table by its numeric key into a 65-slot string array and exposes
 * each column through a getter. The constructor does all the database work. It first counts the
 * rows in kamion, and only when that count is non-zero does it select the row whose kamion_ID
 * equals the given id, copying every column as text into result at fixed indices. Plain getters
 * return a slot unchanged. Getters for the *_ID columns turn the stored key into a display name
 * through a separate DBget...ById lookup built from the saved context. id(String) ignores the
 * loaded row and searches non-deleted trucks by registration number.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBtruckDataById {

    private Context context;
    /**
     * One string per selected column, indexed as in the column list inside the constructor. It
     * stays null unless the constructor ran the row query and got back a non-null cursor. Every
     * getter therefore needs an instance built with a positive id over a non-empty table, or the
     * array access throws a NullPointerException.
     */
    private String[] result = null;

    /**
     * Used by the lookup getters to decide whether a stored key is present before it is parsed as
     * an int.
     */
    private IsNotNull nl = new IsNotNull();

    /**
     * The queries run right here rather than lazily. The context is kept because the lookup
     * getters and id(String) build their own database objects from it later.
     */
    public DBtruckDataById(Context context, int id) {
        this.context = context;
        // An id of zero or below skips every query and never opens a ProDb, leaving result null;
        // only id(String) stays usable on such an instance.
        if(id>0) {
            int count = 0;
            ProDb db = new ProDb(this.context);

            Cursor c = null;
            // Counts every kamion row, deleted or not, so a table holding only deleted rows still
            // goes on to the row query; for example, 3 rows in total give count 3.
            String sqlcheck = "select count(*) as broj from kamion;";
            // selectdb is handed the null cursor and its return value is used; a null return skips
            // the read and leaves count at 0.
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            Cursor d = null;
            // With an empty table the row query is skipped and result stays null.
            if (count != 0) {
                // 0 kamion_ID
                // 1 opisanie
                // 2 unitnomer
                // 3 marka_ID
                // 4 model_ID
                // 5 cvqt_ID
                // 6 motor
                // 7 odometric_ID
                // 8 gorivotip_ID
                // 9 razhodformat_ID
                // 10 sredenrazhod
                // 11 obemmetric_ID
                // 12 rezervoarobem
                // 13 vin
                // 14 dyljinametric_ID
                // 15 visochina
                // 16 shirochina
                // 17 dyljina
                // 18 teglometric_ID
                // 19 teglo
                // 20 maxteglotovar
                // 21 godproizveden
                // 22 godkupen
                // 23 cenapokupka
                // 24 odopoluchen
                // 25 regnomer
                // 26 regshtat
                // 27 sobstvenik
                // 28 sobstvenikfirma_ID
                // 29 sobstvenikDOT
                // 30 prevozvachDOT
                // 31 regiztichadata
                // 32 tehinspiztichadata
                // 33 godishnatehproverkadata
                // 34 zastrahovkaiztichadata
                // 35 zastrahovkazadaliztichadata
                // 36 vinetkaiztichadata
                // 37 aptechkakontroldata
                // 38 pojarogasitelkontroldata
                // 39 akomulator
                // 40 akomulatorproverkadata
                // 41 nalqganemetrics_ID
                // 42 gumirazmerpredni
                // 43 nalqganeprednigumi
                // 44 gumirazmerzadni
                // 45 nalqganezadnigumi
                // 46 gumirezervna
                // 47 gumirezervnaproverkadata
                // 48 nakladkiproverkadata
                // 49 nakladkismqnakm
                // 50 masloproverkadata
                // 51 maslosmqnakm
                // 52 ohladitelproverkadata
                // 53 ohladitelsmqnakm
                // 54 gorivenfiltarsmqnanakm
                // 55 gorivenfiltarproverkadata
                // 56 maslenfiltarsmqnanakm
                // 57 maslenfiltarproverkadata
                // 58 vyzdushenfiltarsmqnanakm
                // 59 vyzdushenfiltarproverkadata
                // 60 ac_vyzdushenfiltartsmqnanakm
                // 61 ac_proverkadata
                // 62 svheshtidvigatelsmqnanakm
                // 63 sveshtidvikatelproverkadata
                // 64 dobavendatachas

                String sql = "Select kamion_ID, opisanie, unitnomer, marka_ID, model_ID, cvqt_ID, motor,odometric_ID, gorivotip_ID, razhodformat_ID, " +
                        "sredenrazhod, obemmetric_ID,rezervoarobem, vin, dyljinametric_ID, visochina, shirochina, dyljina, teglometric_ID, teglo, " +
                        "maxteglotovar, godproizveden, godkupen, cenapokupka, odopoluchen, regnomer, regshtat, sobstvenik, sobstvenikfirma_ID, " +
                        "sobstvenikDOT, prevozvachDOT, regiztichadata, tehinspiztichadata, godishnatehproverkadata, zastrahovkaiztichadata, " +
                        "zastrahovkazadaliztichadata, vinetkaiztichadata, aptechkakontroldata, pojarogasitelkontroldata, akomulator, " +
                        "akomulatorproverkadata, nalqganemetrics_ID, gumirazmerpredni, nalqganeprednigumi, gumirazmerzadni, nalqganezadnigumi, " +
                        "gumirezervna, gumirezervnaproverkadata, nakladkiproverkadata, nakladkismqnakm, masloproverkadata, maslosmqnakm, " +
                        "ohladitelproverkadata, ohladitelsmqnakm, gorivenfiltarsmqnanakm, gorivenfiltarproverkadata, maslenfiltarsmqnanakm, " +
                        "maslenfiltarproverkadata, vyzdushenfiltarsmqnanakm, vyzdushenfiltarproverkadata, ac_vyzdushenfiltartsmqnanakm, " +
                        "ac_proverkadata, svheshtidvigatelsmqnanakm, sveshtidvikatelproverkadata, dobavendatachas " +
                        " from kamion where kamion_ID=" + id + ";";
                // The id is concatenated as a Java int, so the WHERE clause holds only its decimal
                // digits. The cursor returned by selectdb replaces d and may be null, which skips
                // filling the array.
                d = db.selectdb(sql, d);
                if (d != null) {
                    // This string repeats the select list only so that its commas can size the
                    // array; the names themselves are never read.
                    String elmns = "kamion_ID, opisanie, unitnomer, marka_ID, model_ID, cvqt_ID, motor,odometric_ID, gorivotip_ID, razhodformat_ID, " +
                            "sredenrazhod, obemmetric_ID,rezervoarobem, vin, dyljinametric_ID, visochina, shirochina, dyljina, teglometric_ID, teglo, " +
                            "maxteglotovar, godproizveden, godkupen, cenapokupka, odopoluchen, regnomer, regshtat, sobstvenik, sobstvenikfirma_ID, " +
                            "sobstvenikDOT, prevozvachDOT, regiztichadata, tehinspiztichadata, godishnatehproverkadata, zastrahovkaiztichadata, " +
                            "zastrahovkazadaliztichadata, vinetkaiztichadata, aptechkakontroldata, pojarogasitelkontroldata, akomulator, " +
                            "akomulatorproverkadata, nalqganemetrics_ID, gumirazmerpredni, nalqganeprednigumi, gumirazmerzadni, nalqganezadnigumi, " +
                            "gumirezervna, gumirezervnaproverkadata, nakladkiproverkadata, nakladkismqnakm, masloproverkadata, maslosmqnakm, " +
                            "ohladitelproverkadata, ohladitelsmqnakm, gorivenfiltarsmqnanakm, gorivenfiltarproverkadata, maslenfiltarsmqnanakm, " +
                            "maslenfiltarproverkadata, vyzdushenfiltarsmqnanakm, vyzdushenfiltarproverkadata, ac_vyzdushenfiltartsmqnanakm, " +
                            "ac_proverkadata, svheshtidvigatelsmqnanakm, sveshtidvikatelproverkadata, dobavendatachas ";
                    // Splitting on commas gives one piece per column, 65 in all, so result has
                    // indices 0 to 64, matching the highest index written below. A column added to
                    // the select list and assigned below, but not added here, would index past the
                    // end of the array.
                    String[] elss = elmns.split(",");
                    result = new String[elss.length];

                    // If no row has this kamion_ID, the array stays allocated with every slot
                    // null, and the plain getters then return null.
                    if (d.moveToFirst()) {
                        // Slot 0 comes from the argument rather than the cursor, so it holds the
                        // requested id as text; for example, id 7 gives "7".
                        result[0] = String.valueOf(id);
                        // Each value is found by column name, so the order of the select list does
                        // not affect reading; only the index it is stored at matters. All values
                        // are kept as strings, and numeric keys are parsed back only when a lookup
                        // getter needs them.
                        result[1] = d.getString(d.getColumnIndex("opisanie"));
                        result[2] = d.getString(d.getColumnIndex("unitnomer"));
                        result[3] = d.getString(d.getColumnIndex("marka_ID"));
                        result[4] = d.getString(d.getColumnIndex("model_ID"));
                        result[5] = d.getString(d.getColumnIndex("cvqt_ID"));
                        result[6] = d.getString(d.getColumnIndex("motor"));
                        result[7] = d.getString(d.getColumnIndex("odometric_ID"));
                        result[8] = d.getString(d.getColumnIndex("gorivotip_ID"));
                        result[9] = d.getString(d.getColumnIndex("razhodformat_ID"));
                        result[10] = d.getString(d.getColumnIndex("sredenrazhod"));
                        result[11] = d.getString(d.getColumnIndex("obemmetric_ID"));
                        result[12] = d.getString(d.getColumnIndex("rezervoarobem"));
                        result[13] = d.getString(d.getColumnIndex("vin"));
                        result[14] = d.getString(d.getColumnIndex("dyljinametric_ID"));
                        result[15] = d.getString(d.getColumnIndex("visochina"));
                        result[16] = d.getString(d.getColumnIndex("shirochina"));
                        result[17] = d.getString(d.getColumnIndex("dyljina"));
                        result[18] = d.getString(d.getColumnIndex("teglometric_ID"));
                        result[19] = d.getString(d.getColumnIndex("teglo"));
                        result[20] = d.getString(d.getColumnIndex("maxteglotovar"));
                        result[21] = d.getString(d.getColumnIndex("godproizveden"));
                        result[22] = d.getString(d.getColumnIndex("godkupen"));
                        result[23] = d.getString(d.getColumnIndex("cenapokupka"));
                        result[24] = d.getString(d.getColumnIndex("odopoluchen"));
                        result[25] = d.getString(d.getColumnIndex("regnomer"));
                        result[26] = d.getString(d.getColumnIndex("regshtat"));
                        result[27] = d.getString(d.getColumnIndex("sobstvenik"));
                        result[28] = d.getString(d.getColumnIndex("sobstvenikfirma_ID"));
                        result[29] = d.getString(d.getColumnIndex("sobstvenikDOT"));
                        result[30] = d.getString(d.getColumnIndex("prevozvachDOT"));
                        result[31] = d.getString(d.getColumnIndex("regiztichadata"));
                        result[32] = d.getString(d.getColumnIndex("tehinspiztichadata"));
                        result[33] = d.getString(d.getColumnIndex("godishnatehproverkadata"));
                        result[34] = d.getString(d.getColumnIndex("zastrahovkaiztichadata"));
                        result[35] = d.getString(d.getColumnIndex("zastrahovkazadaliztichadata"));
                        result[36] = d.getString(d.getColumnIndex("vinetkaiztichadata"));
                        result[37] = d.getString(d.getColumnIndex("aptechkakontroldata"));
                        result[38] = d.getString(d.getColumnIndex("pojarogasitelkontroldata"));
                        result[39] = d.getString(d.getColumnIndex("akomulator"));
                        result[40] = d.getString(d.getColumnIndex("akomulatorproverkadata"));
                        result[41] = d.getString(d.getColumnIndex("nalqganemetrics_ID"));
                        result[42] = d.getString(d.getColumnIndex("gumirazmerpredni"));
                        result[43] = d.getString(d.getColumnIndex("nalqganeprednigumi"));
                        result[44] = d.getString(d.getColumnIndex("gumirazmerzadni"));
                        result[45] = d.getString(d.getColumnIndex("nalqganezadnigumi"));
                        result[46] = d.getString(d.getColumnIndex("gumirezervna"));
                        result[47] = d.getString(d.getColumnIndex("gumirezervnaproverkadata"));
                        result[48] = d.getString(d.getColumnIndex("nakladkiproverkadata"));
                        result[49] = d.getString(d.getColumnIndex("nakladkismqnakm"));
                        result[50] = d.getString(d.getColumnIndex("masloproverkadata"));
                        result[51] = d.getString(d.getColumnIndex("maslosmqnakm"));
                        result[52] = d.getString(d.getColumnIndex("ohladitelproverkadata"));
                        result[53] = d.getString(d.getColumnIndex("ohladitelsmqnakm"));
                        result[54] = d.getString(d.getColumnIndex("gorivenfiltarsmqnanakm"));
                        result[55] = d.getString(d.getColumnIndex("gorivenfiltarproverkadata"));
                        result[56] = d.getString(d.getColumnIndex("maslenfiltarsmqnanakm"));
                        result[57] = d.getString(d.getColumnIndex("maslenfiltarproverkadata"));
                        result[58] = d.getString(d.getColumnIndex("vyzdushenfiltarsmqnanakm"));
                        result[59] = d.getString(d.getColumnIndex("vyzdushenfiltarproverkadata"));
                        result[60] = d.getString(d.getColumnIndex("ac_vyzdushenfiltartsmqnanakm"));
                        result[61] = d.getString(d.getColumnIndex("ac_proverkadata"));
                        result[62] = d.getString(d.getColumnIndex("svheshtidvigatelsmqnanakm"));
                        result[63] = d.getString(d.getColumnIndex("sveshtidvikatelproverkadata"));
                        result[64] = d.getString(d.getColumnIndex("dobavendatachas"));
                    }
                    // Closed once all values are copied, whether or not a row was found.
                    d.close();
                }
            }
            // The ProDb is closed before the constructor returns, so no getter reuses it; the
            // lookup getters work through their own objects.
            db.close();
        }
    }
    //// Get Kamion elements
    //////////////////////
    public String opisanie(){
        return result[1];
    }
    public String unitnomer(){
        return result[2];
    }
    /**
     * Turns the marka_ID key in slot 3 into a name. When nl accepts the slot, it is parsed with
     * Integer.parseInt, which throws NumberFormatException on non-numeric text, and the ime() of a
     * fresh DBgetMarkaById is returned; otherwise the result is null. A new lookup object is built
     * on every call, and nothing is cached in this class.
     */
    public String marka(){
        String marka_ID;
        if(nl.notNull(result[3])){
            int id = Integer.parseInt(result[3]);
            DBgetMarkaById marka = new DBgetMarkaById(context, id);
            marka_ID = marka.ime();
        } else {marka_ID = null;}
        return marka_ID;
    }
    /**
     * Same pattern as marka(), over slot 4 with DBgetModelById.
     */
    public String model(){
        String model_ID;
        if(nl.notNull(result[4])){
            int id = Integer.parseInt(result[4]);
            DBgetModelById model = new DBgetModelById(context, id);
            model_ID = model.ime();
        } else {model_ID = null;}
        return model_ID;
    }
    /**
     * Same pattern as marka(), over slot 5 with DBgetCvqtById.
     */
    public String cvqt(){
        String cvqt_ID;
        if(nl.notNull(result[5])){
            int id = Integer.parseInt(result[5]);
            DBgetCvqtById cvqt = new DBgetCvqtById(context, id);
            cvqt_ID = cvqt.ime();
        } else {cvqt_ID = null;}
        return cvqt_ID;
    }
    public String motor(){
        return result[6];
    }
    /**
     * Same pattern as marka(), over slot 7 with DBgetOdometricById.
     */
    public String odometric(){
        String odometric_ID;
        if(nl.notNull(result[7])){
            int id = Integer.parseInt(result[7]);
            DBgetOdometricById odometric = new DBgetOdometricById(context, id);
            odometric_ID = odometric.ime();
        } else {odometric_ID = null;}
        return odometric_ID;
    }
    /**
     * Same pattern as marka(), over slot 8 with DBgetGorivotipById.
     */
    public String gorivotip(){
        String gorivotip_ID;
        if(nl.notNull(result[8])){
            int id = Integer.parseInt(result[8]);
            DBgetGorivotipById gorivotip = new DBgetGorivotipById(context, id);
            gorivotip_ID = gorivotip.ime();
        } else {gorivotip_ID = null;}
        return gorivotip_ID;
    }
    /**
     * Same pattern as marka(), over slot 9 with DBgetRazhodformatById.
     */
    public String razhodformat(){
        String razhodformat_ID;
        if(nl.notNull(result[9])){
            int id = Integer.parseInt(result[9]);
            DBgetRazhodformatById razhodformat = new DBgetRazhodformatById(context, id);
            razhodformat_ID = razhodformat.ime();
        } else {razhodformat_ID = null;}
        return razhodformat_ID;
    }
    public String sredenrazhod(){
        return result[10];
    }
    /**
     * Same pattern as marka(), over slot 11 with DBgetObemmetricById.
     */
    public String obemmetric(){
        String obemmetric_ID;
        if(nl.notNull(result[11])){
            int id = Integer.parseInt(result[11]);
            DBgetObemmetricById obemmetric = new DBgetObemmetricById(context, id);
            obemmetric_ID = obemmetric.ime();
        } else {obemmetric_ID = null;}
        return obemmetric_ID;
    }
    public String rezervoarobem(){
        return result[12];
    }
    public String vin(){
        return result[13];
    }
    /**
     * Same pattern as marka(), over slot 14 with DBgetDyljinametricById.
     */
    public String dyljinametric(){
        String dyljinametric_ID;
        if(nl.notNull(result[14])){
            int id = Integer.parseInt(result[14]);
            DBgetDyljinametricById dyljinametric = new DBgetDyljinametricById(context, id);
            dyljinametric_ID = dyljinametric.ime();
        } else {dyljinametric_ID = null;}
        return dyljinametric_ID;
    }
    public String visochina(){
        return result[15];
    }
    public String shirochina(){
        return result[16];
    }
    public String dyljina(){
        return result[17];
    }
    /**
     * Same pattern as marka(), over slot 18 with DBgetTeglometricById.
     */
    public String teglometric(){
        String teglometric_ID;
        if(nl.notNull(result[18])){
            int id = Integer.parseInt(result[18]);
            DBgetTeglometricById teglometric = new DBgetTeglometricById(context, id);
            teglometric_ID = teglometric.ime();
        } else {teglometric_ID = null;}
        return teglometric_ID;
    }
    public String teglo(){
        return result[19];
    }
    public String maxteglotovar(){
        return result[20];
    }
    public String godproizveden(){
        return result[21];
    }
    public String godkupen(){
        return result[22];
    }
    public String cenapokupka(){
        return result[23];
    }
    public String odopoluchen(){
        return result[24];
    }
    public String regnomer(){
        return result[25];
    }
    public String regshtat(){
        return result[26];
    }
    public String sobstvenik(){
        return result[27];
    }
    /**
     * Resolves the sobstvenikfirma_ID key in slot 28 through DBgetFirmaImeById and returns its
     * ime(), or null when nl rejects the slot.
     */
    public String sobstvenikfirma(){
        String sobstvenikfirma_ID;
        if(nl.notNull(result[28])){
            int id = Integer.parseInt(result[28]);
            DBgetFirmaImeById firma = new DBgetFirmaImeById(context, id);
            sobstvenikfirma_ID = firma.ime();
        } else {sobstvenikfirma_ID = null;}
        return sobstvenikfirma_ID;
    }
    public String sobstvenikDOT(){
        return result[29];
    }
    public String prevozvachDOT(){
        return result[30];
    }
    public String regiztichadata(){
        return result[31];
    }
    public String tehinspiztichadata(){
        return result[32];
    }
    public String godishnatehproverkadata(){
        return result[33];
    }
    public String zastrahovkaiztichadata(){
        return result[34];
    }
    public String zastrahovkazadaliztichadata(){
        return result[35];
    }
    public String vinetkaiztichadata(){
        return result[36];
    }
    public String aptechkakontroldata(){
        return result[37];
    }
    public String pojarogasitelkontroldata(){
        return result[38];
    }
    public String akomulator(){
        return result[39];
    }
    public String akomulatorproverkadata(){
        return result[40];
    }
    /**
     * Reads slot 41, filled from the nalqganemetrics_ID column, and resolves it through
     * DBgetNalqganemetricById like the other lookup getters.
     */
    public String nalqganemetric(){
        String nalqganemetrics_ID;
        if(nl.notNull(result[41])){
            int id = Integer.parseInt(result[41]);
            DBgetNalqganemetricById nalqganemetric = new DBgetNalqganemetricById(context, id);
            nalqganemetrics_ID = nalqganemetric.ime();
        } else {nalqganemetrics_ID = null;}
        return nalqganemetrics_ID;
    }
    public String gumirazmerpredni(){
        return result[42];
    }
    public String nalqganeprednigumi(){
        return result[43];
    }
    public String gumirazmerzadni(){
        return result[44];
    }
    public String nalqganezadnigumi(){
        return result[45];
    }
    public String gumirezervna(){
        return result[46];
    }
    public String gumirezervnaproverkadata(){
        return result[47];
    }
    public String nakladkiproverkadata(){
        return result[48];
    }
    public String nakladkismqnakm(){
        return result[49];
    }
    public String masloproverkadata(){
        return result[50];
    }
    public String maslosmqnakm(){
        return result[51];
    }
    public String ohladitelproverkadata(){
        return result[52];
    }
    public String ohladitelsmqnakm(){
        return result[53];
    }
    public String gorivenfiltarsmqnanakm(){
        return result[54];
    }
    public String gorivenfiltarproverkadata(){
        return result[55];
    }
    public String maslenfiltarsmqnanakm(){
        return result[56];
    }
    public String maslenfiltarproverkadata(){
        return result[57];
    }
    public String vyzdushenfiltarsmqnanakm(){
        return result[58];
    }
    public String vyzdushenfiltarproverkadata(){
        return result[59];
    }
    public String ac_vyzdushenfiltartsmqnanakm(){
        return result[60];
    }
    public String ac_proverkadata(){
        return result[61];
    }
    public String svheshtidvigatelsmqnanakm(){
        return result[62];
    }
    public String sveshtidvikatelproverkadata(){
        return result[63];
    }
    /**
     * Slot 64 is the last one the array holds.
     */
    public String dobavendatachas(){
        return result[64];
    }

    /**
     * Finds a truck key by registration number without using result, so it works even on an
     * instance built with an id of 0, since the constructor stores the context first. It returns
     * the kamion_ID of a non-deleted row whose regnomer matches reg, or null when nothing matches
     * or no non-deleted rows exist.
     */
    public String id(String reg){
        String ids = null;
        int count = 0;
        ProDb db = new ProDb(this.context);

        Cursor c = null;
        // Unlike the constructor's count, this one skips rows whose deleted value is not 0. A
        // table holding only deleted trucks therefore returns null without running the search.
        String sqlcheck = "select count(*) as broj from kamion where deleted=0;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        Cursor d = null;
        if (count != 0) {
            // reg is escaped for a quoted SQL literal and for LIKE. Single quotes are doubled, and
            // % and _ get a backslash, which the ESCAPE clause names as the escape character, so
            // they match literally; for example, AB_1'2 becomes 'AB\_1''2'. A null reg throws a
            // NullPointerException here once count is non-zero.
            String sql = "Select kamion_ID from kamion where deleted=0 and regnomer Like '" +
                    reg.replaceAll("'", "''").replace("%","\\%").replace("_","\\_") + "' ESCAPE '\\';";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // Only the first row the cursor yields is used; if several non-deleted trucks
                    // match, the others are ignored. The key is returned as text.
                    ids = d.getString(d.getColumnIndex("kamion_ID"));
                }
                d.close();
            }
        }
        // Closed on every path before returning, including when count was 0.
        db.close();
        return ids;
    }

}
