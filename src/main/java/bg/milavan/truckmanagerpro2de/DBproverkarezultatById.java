/*
 * Reads check results from the proverkarezultat table through ProDb and turns them into strings
 * and string arrays for screens. The constructor caches one row, chosen by proverkarezultatrow_ID,
 * in result, and getCol reads that cache by column position. showCheckTestsID, showCheckTestID and
 * editCheckTestID each run their own joined queries and return two-dimensional arrays, and
 * getCountImportant counts flagged rows. Every method opens its own ProDb and closes it before
 * returning, so nothing but the cached row is shared between calls. getCol depends on the
 * constructor having been given a positive id.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBproverkarezultatById {
    /**
     * Kept so that getCol and the query methods can open ProDb, read string resources and build
     * lookup objects after the constructor has returned.
     */
    private Context context;
    /**
     * Holds the cached row with one slot per entry of elements, in the same order. It stays null
     * when the id is not positive, when the table is empty or when the cursor is null.
     */
    private String [] result = null;
    private String elementsc = "proverkarezultatrow_ID, dnevnaproverka_ID, spisyk_ID, spisykproverkarow_ID, status, komentar, komentarHTML, vajno, snimka_ID ";
    /**
     * Field initialisers run before the constructor body, so elements already holds the split
     * pieces, such as " dnevnaproverka_ID" with its leading space, when the trim loop runs.
     */
    private String[] elements = elementsc.split(",");
    private IsNotNull nullChecker = new IsNotNull();
    private LFormat formatter;
    private TimeDateforms dateFormatter;

    public DBproverkarezultatById(Context context, int id) {
        this.context = context;
        formatter = new LFormat();
        dateFormatter = new TimeDateforms(context);

        // When the id is zero or negative, nothing is loaded and the names in elements keep their
        // leading spaces. Any later getCol call then fails on the null result.
        if(id>0){
            // Splitting on commas leaves a leading space on every name after the first. Without
            // the trim, getColumnIndex would not match those names.
            for(int i=0; i<elements.length; i++) {
                elements[i] = elements[i].trim();
            }

            int count = 0;

            ProDb db = new ProDb(context);
            Cursor c = null, d = null;
            String sqlcheck = "select count(*) as broj from proverkarezultat;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst())
                    count = c.getInt(c.getColumnIndex("broj"));
                c.close();
            }

            if (count != 0) {
                String sql = "Select " +elementsc+ " from proverkarezultat where proverkarezultatrow_ID="+id+";";

                d = db.selectdb(sql, d);
                if (d != null) {
                    // The array is allocated before moveToFirst, so an id with no matching row
                    // gives an array of nulls rather than a null result.
                    result = new String[elements.length];
                    if (d.moveToFirst()) {
                        for(int i=0; i<elements.length; i++) {
                            // Position i in result matches position i in elements. For example,
                            // result[4] holds the status column.
                            result[i] = d.getString(d.getColumnIndex(elements[i]));
                        }
                    }
                    d.close();
                }
            }
            db.close();
        }
    }

    /**
     * index is a position in elementsc, from 0 for proverkarezultatrow_ID to 8 for snimka_ID. When
     * the name at that position is one of the names tested below, the stored value is parsed as an
     * int and replaced by the ime() of the matching lookup class. A value that nullChecker rejects
     * gives null, and a non-numeric value makes Integer.parseInt throw NumberFormatException. Each
     * call builds a new lookup object, so nothing from a lookup is cached.
     */
    public String getCol(int index){
        String s;

        if(elements[index].equals("skypeime") ||
                elements[index].equals("skypeime_ID")){
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetSkypeimeById skype = new DBgetSkypeimeById(context, id);
                s = skype.ime();
            } else  s = null;
        }
        else if (elements[index].equals("website_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetWebsiteById web = new DBgetWebsiteById(context, id);
                s = web.ime();
            } else s = null;
        }
        else if (elements[index].equals("fax_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetFaxById fax = new DBgetFaxById(context, id);
                s = fax.ime();
            } else s = null;
        }
        else if (elements[index].equals("email_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetEmailById mail = new DBgetEmailById(context, id);
                s = mail.ime();
            } else s = null;
        }
        else if (elements[index].equals("grad_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetGradById grad = new DBgetGradById(context, id);
                s = grad.ime();
            } else s = null;
        }
        else if (elements[index].equals("telnom_ID") ||
                elements[index].equals("telnom2_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetTelnomById telnom = new DBgetTelnomById(context, id);
                s = telnom.ime();
            } else s = null;
        }
        else if (elements[index].equals("adres_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetAdresById adres = new DBgetAdresById(context, id);
                s = adres.ime();
            } else s = null;
        }
        else if (elements[index].equals("shtat_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetShtatById shtat = new DBgetShtatById(context, id);
                s = shtat.ime();
            } else s = null;
        }
        else if (elements[index].equals("organred_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetOrganredById organ = new DBgetOrganredById(context, id);
                s = organ.ime();
            } else s = null;
        }
        else if (elements[index].equals("dyrjava_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
                s = dyrjava.ime();
            } else s = null;
        }
        else if (elements[index].equals("valuta_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetValutaById valuta = new DBgetValutaById(context, id);
                s = valuta.ime();
            } else s = null;
        }
        else if (elements[index].equals("tiptovar_ID")) {
            if (nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetTiptovarById tiptovar = new DBgetTiptovarById(context, id);
                s = tiptovar.ime();
            } else s = null;
        }
        else if (elements[index].equals("odometric_ID")) {
            if(nullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                DBgetOdometricById odom = new DBgetOdometricById(context, id);
                s = odom.ime();
            } else s = null;
        }
        else s= result[index];
        return s;
    }

    /**
     * Returns alls[field][row] for every result of the given dnevnaproverka_ID. The fields are 0
     * for the labelled test, 1 for vajno, 2 for snimka_ID, 3 for status, 4 for komentar, 5 for the
     * technical defect comment and 6 for the result's row id. When no rows match, it returns null
     * rather than an empty array.
     */
    public String[][] showCheckTestsID(int id){
        String[][] alls = null;
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);

        // The count sizes the arrays, so it uses the same dnevnaproverka_ID filter as the row
        // query below.
        String sql="Select count(*) as broj from proverkarezultat where dnevnaproverka_ID="+id+";";
        c=db.selectdb(sql, c);
        if (c != null) {
            if(c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if(count>0){
            // The array is field-major: the first index picks the field and the second picks the
            // row. Callers walk alls[k] with length count.
            alls = new String[7][count];
            context.getResources().getStringArray(R.array.yesno);
            // The left joins keep a result row even when there is no spisykproverka entry or no
            // technicheskidefekt entry, and the missing columns come back as null. The defect join
            // matches on both the daily check id and the result row id.
            d=db.selectdb("select sp.testnomer as tnom, sp.testopisanie as test, pr.proverkarezultatrow_ID as IDp, pr.vajno as vajno, pr.snimka_ID as snimka_ID, pr.status as status, pr.komentar as komentar, td.komentarnameren as tehdefkom from proverkarezultat as pr left join spisykproverka as sp using(spisykproverkarow_ID) left join technicheskidefekt as td on  pr.dnevnaproverka_ID = td.dnevnaproverka_ID and pr.proverkarezultatrow_ID = td.proverkarezultatrow_ID  where pr.dnevnaproverka_ID="+id+";", d);
            if(d != null) {
                int i = 0;
                if(d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("test"));
                        // The test number is prefixed only when a description exists. For example,
                        // tnom "3" and test "brakes" give "3. BRAKES".
                        if(nullChecker.notNull(alls[0][i]))
                            alls[0][i] = d.getString(d.getColumnIndex("tnom"))+". "+alls[0][i].toUpperCase();
                        alls[1][i] = d.getString(d.getColumnIndex("vajno"));
                        alls[2][i] = d.getString(d.getColumnIndex("snimka_ID"));
                        alls[3][i] = d.getString(d.getColumnIndex("status"));
                        alls[4][i] = d.getString(d.getColumnIndex("komentar"));
                        alls[5][i] = d.getString(d.getColumnIndex("tehdefkom"));
                        // The result's own row id is kept so that a caller can pass it to
                        // showCheckTestID or editCheckTestID.
                        alls[6][i] = d.getString(d.getColumnIndex("IDp"));

                        i++;
                    }while(d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }

    /**
     * Row 0 holds upper-cased localized headers and row 1 holds the display values for one result.
     * Row 2 fills only [0] with the picture path and [1] with the raw status code, and the rest of
     * row 2 stays null. Header slots 2 and 6 use the same technicaldefect label.
     */
    public String[][] showCheckTestID(int id) {
        String [][] alls = new String[3][8];
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);

        alls[0][0] = context.getString(R.string.test).toUpperCase();
        alls[0][1] = context.getString(R.string.status).toUpperCase();
        alls[0][2] = context.getString(R.string.technicaldefect).toUpperCase();
        alls[0][3] = context.getString(R.string.important).toUpperCase();
        alls[0][4] = context.getString(R.string.comment).toUpperCase();
        alls[0][5] = context.getString(R.string.picture).toUpperCase();
        alls[0][6] = context.getString(R.string.technicaldefect).toUpperCase();
        alls[0][7] = context.getString(R.string.editeddateandtime).toUpperCase();

        // This is a whole-table count. When the table is empty, only the header row is filled and
        // rows 1 and 2 stay null.
        String sql="Select count(*) as broj from proverkarezultat;";
        c=db.selectdb(sql, c);
        if (c != null) {
            if(c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if(count>0){

            // The snimka join turns snimka_ID into the stored picture path pytdosnimka. The other
            // two joins add the test text and the defect comment, and they can be null when there
            // is no match.
            d = db.selectdb(" SELECT" +
                    " snm.pytdosnimka as snimka," +
                    " pr.status as status," +
                    " pr.techdef as techdef," +
                    " pr.komentar as komentar," +
                    " pr.vajno as vajno," +
                    " pr.editeddate as editeddate," +
                    " spp.testopisanie as testopsianie," +
                    " spp.testnomer as testnomer," +
                    " tdf.komentarnameren as tehdefkomentar" +
                    " FROM proverkarezultat as pr" +
                    " left join snimka as snm on pr.snimka_ID=snm.snimka_ID" +
                    " left join spisykproverka as spp using(spisykproverkarow_ID)" +
                    " left join technicheskidefekt as tdf on pr.proverkarezultatrow_ID=tdf.proverkarezultatrow_ID" +
                    " WHERE pr.proverkarezultatrow_ID="+id+";", d);

            if (d != null) {
                final String[] yn = context.getResources().getStringArray(R.array.yesno);
                final String failed = context.getString(R.string.failed);
                final String ok = context.getString(R.string.ok);
                final String ntmarked = context.getString(R.string.notmarked);

                if(d.moveToFirst()) {
                    String testnum = d.getString(d.getColumnIndex("testnomer"));
                    alls[1][0] = d.getString(d.getColumnIndex("testopsianie"));
                    if(nullChecker.notNull(alls[1][0]))
                        alls[1][0] = testnum+". "+alls[1][0].toUpperCase();
                    alls[1][1] = d.getString(d.getColumnIndex("status"));
                    // Maps the stored status code to its label: "0" becomes notmarked, "1" becomes
                    // ok and "2" becomes failed. Any other value is shown unchanged.
                    if(nullChecker.notNull(alls[1][1])) {
                        if (alls[1][1].equals("0"))
                            alls[1][1] = ntmarked;
                        else if (alls[1][1].equals("1"))
                            alls[1][1] = ok;
                        else if (alls[1][1].equals("2"))
                            alls[1][1] = failed;
                    }
                    alls[1][2] = d.getString(d.getColumnIndex("techdef"));
                    // Maps "0" to yn[0] and "1" to yn[1] from the yesno array, so the order of the
                    // entries in that array decides which word appears.
                    if(nullChecker.notNull(alls[1][2])) {
                        if (alls[1][2].equals("0"))
                            alls[1][2] = yn[0];
                        else if (alls[1][2].equals("1"))
                            alls[1][2] = yn[1];
                    }
                    alls[1][3] = d.getString(d.getColumnIndex("vajno"));
                    if(nullChecker.notNull(alls[1][3])) {
                        if (alls[1][3].equals("0"))
                            alls[1][3] = yn[0];
                        else if (alls[1][3].equals("1"))
                            alls[1][3] = yn[1];
                    }
                    alls[1][4] = d.getString(d.getColumnIndex("komentar"));
                    alls[1][5] = d.getString(d.getColumnIndex("snimka"));
                    // Row 2 repeats the picture path and keeps the status before mapping, so a
                    // caller can still branch on the code after row 1 has been localized.
                    alls[2][0] = d.getString(d.getColumnIndex("snimka"));
                    alls[2][1] = d.getString(d.getColumnIndex("status"));
                    alls[1][6] = d.getString(d.getColumnIndex("tehdefkomentar"));
                    alls[1][7] = d.getString(d.getColumnIndex("editeddate"));
                    // The stored date string is reformatted through TimeDateforms.datachas. A null
                    // date stays null.
                    if(nullChecker.notNull(alls[1][7]))
                        alls[1][7] = dateFormatter.datachas(alls[1][7]);
                }
                d.close();
            }
        }
        db.close();

        return alls;
    }


    /**
     * Uses the same layout and query as showCheckTestID, but with 7 columns and no edited date.
     * techdef and vajno in row 1 keep their stored codes rather than yes/no words, and only status
     * is turned into a label.
     */
    public String[][] editCheckTestID(int id) {
        String [][] alls = new String[3][7];
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);

        alls[0][0] = context.getString(R.string.test).toUpperCase();
        alls[0][1] = context.getString(R.string.status).toUpperCase();
        alls[0][2] = context.getString(R.string.technicaldefect).toUpperCase();
        alls[0][3] = context.getString(R.string.important).toUpperCase();
        alls[0][4] = context.getString(R.string.comment).toUpperCase();
        alls[0][5] = context.getString(R.string.picture).toUpperCase();
        alls[0][6] = context.getString(R.string.technicaldefect).toUpperCase();

        String sql="Select count(*) as broj from proverkarezultat;";
        c=db.selectdb(sql, c);
        if (c != null) {
            if(c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if(count>0){

            d = db.selectdb(" SELECT" +
                    " snm.pytdosnimka as snimka," +
                    " pr.status as status," +
                    " pr.techdef as techdef," +
                    " pr.komentar as komentar," +
                    " pr.vajno as vajno," +
                    " spp.testopisanie as testopsianie," +
                    " spp.testnomer as testnomer," +
                    " tdf.komentarnameren as tehdefkomentar" +
                    " FROM proverkarezultat as pr" +
                    " left join snimka as snm on pr.snimka_ID=snm.snimka_ID" +
                    " left join spisykproverka as spp using(spisykproverkarow_ID)" +
                    " left join technicheskidefekt as tdf on pr.proverkarezultatrow_ID=tdf.proverkarezultatrow_ID" +
                    " WHERE pr.proverkarezultatrow_ID="+id+";", d);

            if (d != null) {
                context.getResources().getStringArray(R.array.yesno);
                final String failed = context.getString(R.string.failed);
                final String ok = context.getString(R.string.ok);
                final String ntmarked = context.getString(R.string.notmarked);

                if(d.moveToFirst()) {
                    String testnum = d.getString(d.getColumnIndex("testnomer"));
                    alls[1][0] = d.getString(d.getColumnIndex("testopsianie"));
                    if(nullChecker.notNull(alls[1][0]))
                        alls[1][0] = testnum+". "+alls[1][0].toUpperCase();
                    alls[1][1] = d.getString(d.getColumnIndex("status"));
                    if(nullChecker.notNull(alls[1][1])) {
                        if (alls[1][1].equals("0"))
                            alls[1][1] = ntmarked;
                        else if (alls[1][1].equals("1"))
                            alls[1][1] = ok;
                        else if (alls[1][1].equals("2"))
                            alls[1][1] = failed;
                    }
                    alls[1][2] = d.getString(d.getColumnIndex("techdef"));
                    // Unlike showCheckTestID, this value is not mapped, so a caller receives "0"
                    // or "1" as stored.
                    alls[1][3] = d.getString(d.getColumnIndex("vajno"));
                    alls[1][4] = d.getString(d.getColumnIndex("komentar"));
                    alls[1][5] = d.getString(d.getColumnIndex("snimka"));
                    alls[2][0] = d.getString(d.getColumnIndex("snimka"));
                    alls[2][1] = d.getString(d.getColumnIndex("status"));
                    alls[1][6] = d.getString(d.getColumnIndex("tehdefkomentar"));

                }
                d.close();
            }
        }
        db.close();

        return alls;
    }

    /**
     * Counts rows with vajno equal to 1 across the whole table, not within one daily check.
     * Because the WHERE clause excludes nulls, COUNT(vajno) equals the number of matching rows. A
     * null cursor yields 0.
     */
    public int getCountImportant() {
        int count = 0;
        ProDb db = new ProDb(context);
        String sql = "SELECT COUNT(vajno) AS broj FROM proverkarezultat WHERE vajno=1;";
        Cursor c = null;
        c = db.selectdb(sql, c);
        if (c != null) {
            if(c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        db.close();
        return count;
    }
}
