package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * Builds the expense (rezhodi) listings. All three public methods apply the same filter rules, so
 * a change to one filter must be copied to the other two.
 */
public class DBrazhodiById {
    private String[] result = null;
    private IsNotNull nl = new IsNotNull();    // Object used to help us check data's veracity
    private Context context;
    private LFormat df;  // Object used to help us format the received digits
    private TimeDateforms ff;    // Object used to help us manipulate dates and times

    /**
     * Returns HTML table rows, one <tr> per expense, oldest first, or an empty string when nothing
     * matches. When pokakvo is 0 it filters by the optional inclusive date bounds, plus kamion_ID
     * (where 1) or shofior_ID (where 2) when whoid > 0. When pokakvo is 1 it filters only by
     * kurs_ID = kursid.
     */
    public String getExpensesDataRecords(String startdate, String finishdate, int pokakvo,
                                         int kursid, int where, int whoid) {
        int count=0;    //We declare a variable in which we will enter the count of all entries in the query
        String[][] res=null; // Final result array
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        DBcustomQ custom = new DBcustomQ(context);
        Cursor c = null; Cursor  d= null;
        StringBuilder sbb;
        sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // WHERE is written only if a condition below will follow, so this test must stay in step
        // with the branches below. For example, startdate S, where 1 and whoid 7 give " WHERE
        // Date(datachas)>=Date('S') AND kamion_ID=7".
        if(nl.notNull(startdate) || nl.notNull(finishdate) || where > 0 && whoid > 0 || pokakvo==1 ){
            sbb.append(" WHERE ");}
        if(pokakvo == 0) {
            if(nl.notNull(startdate)){
                // Doubling single quotes keeps a quote inside the value within the SQL literal.
                // Date() compares calendar days only, so a record late on the finish day still
                // matches.
                sbb.append(" Date(datachas)>=Date('"); sbb.append(startdate.replace("'", "''")); sbb.append("') ");}
            if (nl.notNull(finishdate)) {
                // AND is needed only when a start bound was already written.
                if(nl.notNull(startdate)) {sbb.append(" AND ");}
                sbb.append(" Date(datachas)<=Date('"); sbb.append(finishdate.replace("'", "''")); sbb.append("') ");}
            // AND goes before the id filter only when a date bound came before it. Otherwise the
            // id filter follows WHERE directly.
            if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                sbb.append(" AND ");}
            if ( whoid > 0) {
                if (where == 1) {
                    // whoid is an int, so it is appended unquoted.
                    sbb.append(" kamion_ID="); sbb.append(whoid); sbb.append(" ");}
                else if (where == 2) {
                    sbb.append(" shofior_ID="); sbb.append(whoid); sbb.append(" ");} }}
        else if (pokakvo==1){
            // In kurs mode the dates, where and whoid are ignored.
            sbb.append(" kurs_ID="); sbb.append(kursid); sbb.append(" ");
        }
        sbb.append(";");
        // The rows are counted first so the result array can be sized before the rows are read.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {/*Naredbata ni store v c trqbva da proverim dali ne e null.*/
            if (c.moveToFirst()) {/*Opitvame se da preminem kum purviq element v c. Taka ni se pokazva razultata ot zaqvkata koqto sme napravili.*/
                // count stays 0 if the cursor is null or empty. In that case the second query is
                // skipped and an empty string is returned.
                count = c.getInt(c.getColumnIndex("broj"));/*Zapisva v promenlivata count broq redove, vurnat ot zaqvkata.*/
            }
            c.close();/*Zatvariame kursora*/ }
        StringBuilder sb;
        if (count!=0) {  //If there are records to show...
            sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("gr.pkod as pkod, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            // The sum is rounded to two decimals in SQL, before it is formatted for display.
            sb.append("round(rez.suma,2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("pl.opisanie as plashtane, ");
            sb.append("snm.pytdosnimka as snimka, ");
            sb.append("rez.kurs_ID as kurs, ");
            sb.append("rez.smetkanomer as smetkanomer, ");
            sb.append("rez.POnomer as POnomer, ");
            sb.append("rez.komentar as komentar, ");
            sb.append("kam.regnomer as kamion, ");
            // In SQLite, || yields NULL if either name part is NULL, so the driver cell is then
            // empty.
            sb.append("(sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            // Left joins keep expenses that lack a truck, driver, place or other link. The missing
            // columns come back null.
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            // The odometer unit is reached through the truck, not the expense itself.
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            // The currency is reached through the kurs row of the expense.
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            sb.append("left join plashtane as pl using(plashtane_ID) ");
            sb.append("left join snimka as snm using(snimka_ID) ");
            // This filter must match the count query exactly. rez. is prefixed because the joined
            // tables share column names.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || where > 0 && whoid > 0 || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Oldest expenses come first. The row numbers in the output follow this order.
            sb.append(" ORDER BY DateTime(rez.datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Field-major layout: res[field][record], with 16 fields and count records. dd is
                // the record index.
                res = new String[16][(count)];
                int dd = 0;
                if (d.moveToFirst()) {
                    do {
                        res[0][dd] = ff.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        res[1][dd] = d.getString(d.getColumnIndex("odometar"));
                        if(nl.notNull(res[1][dd])){
                            // The unit suffix is added only when an odometer value exists. A null
                            // value stays null and renders as an empty cell.
                            res[1][dd] = df.formatkmmi(res[1][dd])+ " " + d.getString(d.getColumnIndex("odom"));}
                        res[2][dd] = d.getString(d.getColumnIndex("kamion"));
                        res[3][dd] = d.getString(d.getColumnIndex("shofior"));
                        res[4][dd] = d.getString(d.getColumnIndex("kurs"));
                        res[5][dd] = d.getString(d.getColumnIndex("razhodvid"));
                        res[6][dd] = d.getString(d.getColumnIndex("suma"));
                        if(nl.notNull(res[6][dd])){
                            // The currency suffix is added only when a sum exists.
                            res[6][dd] = df.formatdigit(res[6][dd])+ " " + d.getString(d.getColumnIndex("valuta"));}
                        res[7][dd] = d.getString(d.getColumnIndex("plashtane"));
                        res[8][dd] = d.getString(d.getColumnIndex("komentar"));
                        res[9][dd] = d.getString(d.getColumnIndex("smetkanomer"));
                        res[10][dd] = d.getString(d.getColumnIndex("POnomer"));
                        res[11][dd] = d.getString(d.getColumnIndex("grad"));
                        res[12][dd] = d.getString(d.getColumnIndex("shtat"));
                        res[13][dd] = d.getString(d.getColumnIndex("pkod"));
                        res[14][dd] = d.getString(d.getColumnIndex("dyrjava"));
                        int eeid = d.getInt(d.getColumnIndex("expense_ID"));
                        // This runs one extra lookup per expense row to build its image cell.
                        res[15][dd] = custom.getExpenseImagesHTML(eeid);
                        dd += 1;
                    }
                    while (d.moveToNext());/*Idva ni sledvashtiq red v kursora, ako go ima*/
                } d.close();
            }
        }
        // The database is closed only after both cursors are closed.
        db.close();
        // sb is reused for the HTML output. 5000 is just an initial capacity.
        sb = new StringBuilder(5000);
        // res is null when count was 0 or the row query returned no cursor. The result is then an
        // empty string.
        if (res != null && res[0].length>0){
            for (int i=0; i<res[0].length; i++){
                sb.append("<tr>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                // The first cell is the 1-based position in date order.
                sb.append(i + 1);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                // A null field still emits its td and span, so every row keeps all 17 columns
                // aligned.
                if(nl.notNull(res[0][i])){
                    sb.append(res[0][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[1][i])){
                    sb.append(res[1][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[2][i])){
                    sb.append(res[2][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[3][i])){
                    sb.append(res[3][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[4][i])){
                    sb.append(res[4][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[5][i])){
                    sb.append(res[5][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[6][i])){
                    sb.append(res[6][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[7][i])){
                    sb.append(res[7][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[8][i])){
                    sb.append(res[8][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[9][i])){
                    sb.append(res[9][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[10][i])){
                    sb.append(res[10][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[11][i])){
                    sb.append(res[11][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[12][i])){
                    sb.append(res[12][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[13][i])){
                    sb.append(res[13][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[14][i])){
                    sb.append(res[14][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                if(nl.notNull(res[15][i])){
                    sb.append(res[15][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("</tr>");
            }
        }
        return sb.toString();
    }
    /**
     * Spreadsheet variant with the same filters and query. It returns a record-major
     * String[rows][17]. Column 0 is the 1-based row number and columns 1 to 16 hold fields 0 to
     * 15. With no matches it returns a 0x0 array, never null.
     */
    public String[][] getExpensesDataRecordsXLS(String startdate, String finishdate, int pokakvo,
                                         int kursid, int where, int whoid) {
        int count=0;    //We declare a variable in which we will enter the count of all entries in the query
        String[][] res=null; // Final result array
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        DBcustomQ custom = new DBcustomQ(context);
        Cursor c = null; Cursor  d= null;
        StringBuilder sbb;
        sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        if(nl.notNull(startdate) || nl.notNull(finishdate) || where > 0 && whoid > 0 || pokakvo==1 ){
            sbb.append(" WHERE ");}
        if(pokakvo == 0) {
            if(nl.notNull(startdate)){
                sbb.append(" Date(datachas)>=Date('"); sbb.append(startdate.replace("'", "''")); sbb.append("') ");}
            if (nl.notNull(finishdate)) {
                if(nl.notNull(startdate)) {sbb.append(" AND ");}
                sbb.append(" Date(datachas)<=Date('"); sbb.append(finishdate.replace("'", "''")); sbb.append("') ");}
            if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                sbb.append(" AND ");}
            if ( whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID="); sbb.append(whoid); sbb.append(" ");}
                else if (where == 2) {
                    sbb.append(" shofior_ID="); sbb.append(whoid); sbb.append(" ");} }}
        else if (pokakvo==1){
            sbb.append(" kurs_ID="); sbb.append(kursid); sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {/*Naredbata ni store v c trqbva da proverim dali ne e null.*/
            if (c.moveToFirst()) {/*Opitvame se da preminem kum purviq element v c. Taka ni se pokazva razultata ot zaqvkata koqto sme napravili.*/
                count = c.getInt(c.getColumnIndex("broj"));/*Zapisva v promenlivata count broq redove, vurnat ot zaqvkata.*/
            }
            c.close();/*Zatvariame kursora*/ }
        StringBuilder sb;
        if (count!=0) {  //If there are records to show...
            sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("gr.pkod as pkod, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(rez.suma,2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("pl.opisanie as plashtane, ");
            sb.append("snm.pytdosnimka as snimka, ");
            sb.append("rez.kurs_ID as kurs, ");
            sb.append("rez.smetkanomer as smetkanomer, ");
            sb.append("rez.POnomer as POnomer, ");
            sb.append("rez.komentar as komentar, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("(sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            sb.append("left join plashtane as pl using(plashtane_ID) ");
            sb.append("left join snimka as snm using(snimka_ID) ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || where > 0 && whoid > 0 || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(" ORDER BY DateTime(rez.datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Field-major layout as in the HTML variant: res[field][record].
                res = new String[16][(count)];
                int dd = 0;
                if (d.moveToFirst()) {
                    do {
                        res[0][dd] = ff.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        res[1][dd] = d.getString(d.getColumnIndex("odometar"));
                        if(nl.notNull(res[1][dd])){
                            res[1][dd] = df.formatkmmi(res[1][dd])+ " " + d.getString(d.getColumnIndex("odom"));}
                        res[2][dd] = d.getString(d.getColumnIndex("kamion"));
                        res[3][dd] = d.getString(d.getColumnIndex("shofior"));
                        res[4][dd] = d.getString(d.getColumnIndex("kurs"));
                        res[5][dd] = d.getString(d.getColumnIndex("razhodvid"));
                        res[6][dd] = d.getString(d.getColumnIndex("suma"));
                        if(nl.notNull(res[6][dd])){
                            res[6][dd] = df.formatdigit(res[6][dd])+ " " + d.getString(d.getColumnIndex("valuta"));}
                        res[7][dd] = d.getString(d.getColumnIndex("plashtane"));
                        res[8][dd] = d.getString(d.getColumnIndex("komentar"));
                        res[9][dd] = d.getString(d.getColumnIndex("smetkanomer"));
                        res[10][dd] = d.getString(d.getColumnIndex("POnomer"));
                        res[11][dd] = d.getString(d.getColumnIndex("grad"));
                        res[12][dd] = d.getString(d.getColumnIndex("shtat"));
                        res[13][dd] = d.getString(d.getColumnIndex("pkod"));
                        res[14][dd] = d.getString(d.getColumnIndex("dyrjava"));
                        int eeid = d.getInt(d.getColumnIndex("expense_ID"));
                        // Image data here comes from the spreadsheet-oriented lookup, not the HTML
                        // one.
                        res[15][dd] = custom.getExpenseImagesXLS(eeid);
                        dd += 1;
                    }
                    while (d.moveToNext());           /*Idva ni sledvashtiq red v kursora, ako go ima*/     } d.close();
            }
        }
        db.close();
        // The empty default means callers can iterate the result without a null check.
        String fin[][]= new String[0][0];
        if (res != null && res[0].length>0) {
            // Transposed to record-major: one inner array per expense, 17 cells each.
            fin = new String[res[0].length][17];
            for (int i = 0; i < res[0].length; i++) {
                fin[i][0] = "" + (i + 1);
                // Every cell starts as "" so null fields become empty strings in the export.
                fin[i][1] = "";
                fin[i][2] = "";
                fin[i][3] = "";
                fin[i][4] = "";
                fin[i][5] = "";
                fin[i][6] = "";
                fin[i][7] = "";
                fin[i][8] = "";
                fin[i][9] = "";
                fin[i][10] = "";
                fin[i][11] = "";
                fin[i][12] = "";
                fin[i][13] = "";
                fin[i][14] = "";
                fin[i][15] = "";
                fin[i][16] = "";
                if (nl.notNull(res[0][i])) {
                    fin[i][1] = res[0][i];}
                if (nl.notNull(res[1][i])) {
                    fin[i][2] = res[1][i];}
                if (nl.notNull(res[2][i])) {
                    fin[i][3] = res[2][i];}
                if (nl.notNull(res[3][i])) {
                    fin[i][4] = res[3][i];}
                if (nl.notNull(res[4][i])) {
                    fin[i][5] = res[4][i];}
                if (nl.notNull(res[5][i])) {
                    fin[i][6] = res[5][i];}
                if (nl.notNull(res[6][i])) {
                    fin[i][7] = res[6][i];}
                if (nl.notNull(res[7][i])) {
                    fin[i][8] = res[7][i];}
                if (nl.notNull(res[8][i])) {
                    fin[i][9] = res[8][i];}
                if (nl.notNull(res[9][i])) {
                    fin[i][10] = res[9][i];}
                if (nl.notNull(res[10][i])) {
                    fin[i][11] = res[10][i];}
                if (nl.notNull(res[11][i])) {
                    fin[i][12] = res[11][i];}
                if (nl.notNull(res[12][i])) {
                    fin[i][13] = res[12][i];}
                if (nl.notNull(res[13][i])) {
                    fin[i][14] = res[13][i];}
                if (nl.notNull(res[14][i])) {
                    fin[i][15] = res[14][i];}
                if (nl.notNull(res[15][i])) {
                    fin[i][16] = res[15][i]; } } }
        return fin;
    }
    /**
     * Returns only the number of expenses matching the same filter rules as the two listing
     * methods. It is 0 when nothing matches or the query yields no cursor.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo,
                                                        int kursid, int where, int whoid, int orderby, int orderway ) {
        int count=0;    //We declare a variable in which we will enter the count of all entries in the query
        ProDb db = new ProDb(context);
        Cursor c = null;
        StringBuilder sbb;
        sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        if(nl.notNull(startdate) || nl.notNull(finishdate) || where > 0 && whoid > 0 || pokakvo==1 ){
            sbb.append(" WHERE ");}
        if(pokakvo == 0) {
            if(nl.notNull(startdate)){
                sbb.append(" Date(datachas)>=Date('"); sbb.append(startdate.replace("'", "''")); sbb.append("') ");}
            if (nl.notNull(finishdate)) {
                if(nl.notNull(startdate)) {sbb.append(" AND ");}
                sbb.append(" Date(datachas)<=Date('"); sbb.append(finishdate.replace("'", "''")); sbb.append("') ");}
            if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                sbb.append(" AND ");}
            if ( whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID="); sbb.append(whoid); sbb.append(" ");}
                else if (where == 2) {
                    sbb.append(" shofior_ID="); sbb.append(whoid); sbb.append(" ");} }}
        else if (pokakvo==1){
            sbb.append(" kurs_ID="); sbb.append(kursid); sbb.append(" ");
        }
        sbb.append(";");
        // count stays 0 unless the cursor exists and has a first row.
        c = db.selectdb(sbb.toString(), c); if (c != null) {if (c.moveToFirst()) {count = c.getInt(c.getColumnIndex("broj"));}  c.close();}
        db.close();
        return count;
    }
}
