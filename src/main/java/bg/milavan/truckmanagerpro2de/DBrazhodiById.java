/*
 * Reads expense rows from the rezhodi table through ProDb and turns them into strings for screens,
 * text summaries, HTML table rows and spreadsheet-style arrays. The two constructors load a single
 * expense by expense_ID into an array field, result or rescols, which the getters below then read;
 * the getters that return names build a separate DBget...ById lookup object on each call. The
 * remaining methods share one filter scheme built from startdate, finishdate, pokakvo, kursid,
 * where and whoid. Each of them first runs a count(*) query and runs its data query only when that
 * count is not zero, then copies cursor columns into arrays, lists, text or markup. Every method
 * that queries opens its own ProDb and closes it at the end, and most of them replace the ff and
 * df fields with fresh formatter instances first.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Holds the Android Context used to open ProDb, build lookup objects and read string resources.
 * Which getters work depends on the constructor used. The two-argument constructor fills result,
 * which kurs_ID() through plashtane() read. The three-argument constructor fills rescols, which
 * getCol reads. The array the other constructor would fill stays null, so reading it throws a
 * NullPointerException. The report and export methods read neither array, so they work after
 * either constructor, even one given an id of zero.
 */
public class DBrazhodiById {

    /**
     * Filled only by the two-argument constructor, and only when id is positive, rezhodi holds at
     * least one row and the data cursor is not null. Slot order does not follow the SELECT list: 0
     * id, 1 kurs_ID, 2 kurstip_ID, 3 shofior_ID, 4 kamion_ID, 5 datachas, 6 razhodvid_ID, 7
     * valuta_ID, 8 suma, 9 odometar, 10 odometric_ID, 11 smetkanomer, 12 POnomer, 13 grad_ID, 14
     * shtat_ID, 15 dyrjava_ID, 16 komentar, 17 plashtane_ID, 18 snimka_ID.
     */
    private String[] result = null;
    /**
     * Shared IsNotNull instance. The methods call its notNull check before parsing an ID,
     * formatting a value, joining address parts or writing a cell, so notNull alone decides which
     * values count as present in every output of this class.
     */
    private IsNotNull nl = new IsNotNull();
    /**
     * Needed by every ProDb, lookup and formatter object this class creates, and by getString for
     * captions. It is kept for the lifetime of the object and is never replaced after
     * construction.
     */
    private Context context;
    /**
     * LFormat whose formatdigit is applied to amounts and whose formatkmmi is applied to odometer
     * readings and counts. The report methods assign a fresh LFormat before use, so the instance
     * made by the constructor is read only by showExpenseID, which does not reassign it.
     */
    private LFormat df;
    /**
     * TimeDateforms built with the context. Its datachas, dendatachas2 and mesecgodinaDB methods
     * turn stored timestamps into display text. As with df, showExpenseID is the only method that
     * relies on the instance the constructor made; the others replace it or use a local one.
     */
    private TimeDateforms ff;

    /**
     * Loads one expense by primary key into result. Nothing is queried for an id of zero or less,
     * and no data query runs when rezhodi is empty; in both cases result stays null, and every
     * getter that reads it then throws a NullPointerException.
     */
    public DBrazhodiById(Context context, int id) {
        this.context=context;
        df = new LFormat();
        ff=new TimeDateforms(context);
        if (id > 0) {
            int count=0;
            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;
            // Counts the whole table, not the requested id. The count only decides whether the
            // second query runs, so a non-zero count does not mean that this id exists;
            // moveToFirst below settles that.
            String sqlcheck="select count(*) as broj from rezhodi;";
            // selectdb receives the unassigned cursor and returns the one to use. The code treats
            // a null return the same as an empty table: count stays 0 and no data query follows.
            c = db.selectdb(sqlcheck,c);
            if (c != null) {
                if (c.moveToFirst()) {
                    // The lookup by name depends on the alias broj in sqlcheck. getColumnIndex
                    // returns -1 for a name the query does not produce, and getInt then fails, so
                    // renaming the alias means changing both places.
                    count=c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if (count!=0) {
                // id is an int, so concatenation adds only digits, and only positive values reach
                // this line. Every column named here must match a getColumnIndex call below.
                // snimka_ID is selected fifth but stored in the last slot.
                String sql = "Select expense_ID, kurs_ID, kurstip_ID, shofior_ID, snimka_ID, kamion_ID, datachas, razhodvid_ID, valuta_ID, suma, odometar, odometric_ID, smetkanomer, POnomer, grad_ID, shtat_ID, dyrjava_ID, komentar, plashtane_ID  from rezhodi where expense_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) {
                    // The array is allocated before moveToFirst is checked, so an id with no
                    // matching row still yields a 19-slot array in which every slot is null,
                    // rather than a null result. The plain getters then return null.
                    result = new String[19];
                    if (d.moveToFirst()) {
                        // Slot 0 takes the id argument rather than the expense_ID column; the two
                        // are equal whenever a row was found, because the WHERE clause matches on
                        // that value.
                        result[0] = String.valueOf(id);
                        result[1] = d.getString(d.getColumnIndex("kurs_ID"));
                        result[2] = d.getString(d.getColumnIndex("kurstip_ID"));
                        result[3] = d.getString(d.getColumnIndex("shofior_ID"));
                        // Slot 4 is kamion_ID. kamion_ID() reads slot 4 and snimka_ID() reads slot
                        // 18, so the slot numbers here and in the getters must change together.
                        result[4] = d.getString(d.getColumnIndex("kamion_ID"));
                        result[5] = d.getString(d.getColumnIndex("datachas"));
                        result[6] = d.getString(d.getColumnIndex("razhodvid_ID"));
                        result[7] = d.getString(d.getColumnIndex("valuta_ID"));
                        result[8] = d.getString(d.getColumnIndex("suma"));
                        result[9] = d.getString(d.getColumnIndex("odometar"));
                        result[10] = d.getString(d.getColumnIndex("odometric_ID"));
                        result[11] = d.getString(d.getColumnIndex("smetkanomer"));
                        result[12] = d.getString(d.getColumnIndex("POnomer"));
                        result[13] = d.getString(d.getColumnIndex("grad_ID"));
                        result[14] = d.getString(d.getColumnIndex("shtat_ID"));
                        result[15] = d.getString(d.getColumnIndex("dyrjava_ID"));
                        result[16] = d.getString(d.getColumnIndex("komentar"));
                        result[17] = d.getString(d.getColumnIndex("plashtane_ID"));
                        // snimka_ID lands in the last slot, 18, which snimka_ID() reads. The other
                        // slots keep the order of the getters rather than the order of the SELECT
                        // list.
                        result[18] = d.getString(d.getColumnIndex("snimka_ID"));
                    }
                    // The cursor is closed before the database object. This close runs whether or
                    // not a first row existed.
                    d.close();
                }
            }
            // Closed inside the id check because the ProDb was opened there; an id of zero or less
            // never creates one.
            db.close();
        }
    }

    //  ********************** START NEW DBrazhodiById CONSTRUCTOR SECTION ********************** //
    private String[] rescols=null;
    /**
     * Second loader for one expense, this time through joins, so rescols holds display names
     * instead of foreign keys. It turns the alias list in sb into bare names, runs sb2, and reads
     * each alias by name into rescols in the order of sb: 0 datachas, 1 razhodvid, 2 grad, 3
     * shtat, 4 dyrjava, 5 odometar, 6 suma, 7 snimkapyt, 8 snimka_ID, 9 plashtane, 10 odom, 11
     * valuta, 12 kurs_ID, 13 shofior_ID, 14 kamion, 15 komentar, 16 POnomer, 17 smetkanomer, 18
     * pkod.
     */
    public  DBrazhodiById(Context context,int id, int zeronull) {
        this.context=context;
        df = new LFormat();
        ff=new TimeDateforms(context);
    // Without a positive id, rescols stays null and getCol throws on any index.
    if (id > 0) {
    //COLS COLLECTION
    StringBuilder sb = new StringBuilder();
    // sb is only a list of "expression as alias" pieces; it is never executed. Its order defines
    // the getCol indices, so inserting a piece here shifts every later index, and each alias added
    // here must also be selected in sb2.
    sb.append(" rez.datachas as datachas , ");
    sb.append(" rzv.razhodvid as razhodvid , ");
    sb.append(" gr.grad as grad , ");
    sb.append(" sht.shtat as shtat , ");
    sb.append(" dy.dyrjava as dyrjava , ");
    sb.append(" rez.odometar as odometar , ");
    sb.append(" rez.suma as suma , ");
    sb.append(" snm.pytdosnimka as snimkapyt , ");
    sb.append(" rez.snimka_ID as snimka_ID , ");
    sb.append(" pl.opisanie as plashtane , ");
    sb.append(" odm.odometric as odom , ");
    sb.append(" val.valuta as valuta , ");
    sb.append(" rez.kurs_ID as kurs_ID , ");
    sb.append(" rez.shofior_ID as shofior_ID , ");
    sb.append(" kam.regnomer as kamion , ");
    sb.append(" rez.komentar as komentar , ");
    sb.append(" rez.POnomer as POnomer , ");
    sb.append(" rez.smetkanomer as smetkanomer , ");
    sb.append(" gr.pkod as pkod ");
    // Splitting on commas gives one piece per column, so no expression here may contain a comma of
    // its own, such as a function call with two arguments. Each piece ends with a comma except the
    // last, which gives 19 pieces.
    String[] elem1 = sb.toString().split(",");
    for(int i=0;i<elem1.length;i++)
    {
    // trim removes the padding spaces: " rez.datachas as datachas " becomes "rez.datachas as
    // datachas", which keeps the split on " as " below predictable.
    elem1[i]=elem1[i].trim();
    }
    String[] elem2=new String[elem1.length];
    for(int i=0;i<elem2.length;i++)
    {
    // Takes the text after " as ", so "snm.pytdosnimka as snimkapyt" yields snimkapyt. A piece
    // without a lowercase " as " between spaces would have no index 1 and throw
    // ArrayIndexOutOfBoundsException.
    elem2[i]=elem1[i].split(" as ")[1].trim();
    }
    int count=0;
    ProDb db = new ProDb(context);
    Cursor c = null;
    Cursor d = null;
    // Same whole-table guard as in the first constructor: when rezhodi is empty, rescols stays
    // null.
    String sqlcheck="select count(*) as broj from rezhodi;";
    c = db.selectdb(sqlcheck,c);
    // Condensed form of the count read. The cursor is closed whether or not it had a first row.
    if (c != null) {if (c.moveToFirst()) {count=c.getInt(c.getColumnIndex("broj")); }c.close();}
    // Reached only when the table has rows. rescols is then sized to the 19 aliases before the
    // query runs, so an expense that does not exist leaves 19 nulls rather than a null array.
    if (count!=0) {

    //COLS COLLECTION
    rescols=new String[elem2.length];

    //STRING BUILDER SECTION
    StringBuilder sb2=new StringBuilder();
    // The select list repeats the aliases of sb in a different order. Because values are fetched
    // by name, the order here does not matter, but a name present in sb and absent here makes
    // getColumnIndex return -1 and getString fail.
    sb2.append(" SELECT  rez.datachas as datachas,  rzv.razhodvid as razhodvid,  gr.grad as grad,  gr.pkod as pkod,  sht.shtat as shtat,  dy.dyrjava as dyrjava ,  rez.odometar as odometar,  rez.suma as suma,  snm.pytdosnimka as snimkapyt,  rez.snimka_ID as snimka_ID,  pl.opisanie as plashtane,  odm.odometric as odom,  val.valuta as valuta,  rez.kurs_ID as kurs_ID,  rez.shofior_ID as shofior_ID,  kam.regnomer as kamion,  rez.komentar as komentar,  rez.POnomer as POnomer,  rez.smetkanomer as smetkanomer ");
    sb2.append(" from rezhodi as rez ");
    // Every join is a left join, so the expense row is kept even when a referenced row is missing,
    // and the matching aliases then read as null. using(kamion_ID) pairs rez.kamion_ID with
    // kam.kamion_ID.
    sb2.append(" left join kamion as kam using(kamion_ID) ");
    // The odom unit comes from the truck's odometric_ID, not from the expense's own odometric_ID
    // column, which the first constructor stores in slot 10.
    sb2.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
    sb2.append(" left join kurs as kur using(kurs_ID) ");
    // The currency name comes through the kurs row's valuta_ID, not rez.valuta_ID, so it can
    // differ from what valuta() returns for the same expense.
    sb2.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
    sb2.append(" left join grad as gr using(grad_ID) ");
    sb2.append(" left join shtat as sht using(shtat_ID) ");
    sb2.append(" left join dyrjava as dy using(dyrjava_ID) ");
    sb2.append(" left join razhodvid as rzv using(razhodvid_ID) ");
    sb2.append(" left join shofior as sh using(shofior_ID) ");
    sb2.append(" left join plashtane as pl using(plashtane_ID) ");
    sb2.append(" left join snimka as snm using(snimka_ID) ");
    sb2.append(" WHERE rez.expense_ID=");
    // id is appended as an int, so the WHERE clause compares expense_ID with a plain number and
    // matches at most the rows with that key.
    sb2.append(id);
    sb2.append(";");

    d = db.selectdb(sb2.toString(), d);
    if (d != null) {

    if (d.moveToFirst()) {
    // The loop runs over elem2, so rescols[i] pairs with the i-th alias of sb and not with the
    // column order of sb2.
    for(int i=0;i<elem2.length;i++)
    {
    rescols[i]=d.getString(d.getColumnIndex(elem2[i]));
    }
    }//END moveToFirst();

    d.close();}//END Cursor d

    }//END Count

    // Closed inside the id check, where it was opened; the cursors c and d were closed before this
    // line.
    db.close();
    }//END if id

    }//END Constructor

    /**
     * Raw kurs_ID text from slot 1. It needs the two-argument constructor with a loaded row and
     * returns null when the row was not found.
     */
    public String kurs_ID(){
    return result[1];
    }

    /**
     * Resolves slot 2 to a name by building a new DBgetKurstipById on every call, so repeated
     * calls repeat the lookup. Integer.parseInt throws NumberFormatException when the slot holds
     * text that passes notNull but is not an integer. A slot that fails notNull yields null.
     */
    public String kurstip(){
        String s=null;
         if (nl.notNull(result[2])){
            int id=Integer.parseInt(result[2]);
            DBgetKurstipById tip = new DBgetKurstipById(context, id);
            s=tip.ime();
        } else{s=null;}
        return s;

    }

    /**
     * Slot 3, the stored shofior_ID as text, with no name lookup.
     */
    public String shofior_ID(){
        return result[3];
    }

    /**
     * Slot 4 holds kamion_ID because of how the constructor fills result; this is not the fourth
     * column of the SELECT.
     */
    public String kamion_ID(){
        return result[4];
    }

    /**
     * Reads the last slot, 18, where the constructor puts snimka_ID.
     */
    public String snimka_ID(){
    return result[18];
    }

    /**
     * Stored datachas text, unformatted. The report methods pass the same column through
     * ff.datachas instead.
     */
    public String datachas(){
        return result[5];
    }

    /**
     * Turns razhodvid_ID in slot 6 into a name with a new DBgetRazhodvidById on each call. It
     * returns null when the slot fails notNull, and parseInt rules are as in kurstip().
     */
    public String razhodvid(){
        String s=null;
        if (nl.notNull(result[6])){
            int id=Integer.parseInt(result[6]);
            DBgetRazhodvidById vid = new DBgetRazhodvidById(context, id);
            s=vid.ime();
        } else{s=null;}
        return s;
    }

    /**
     * Name for the expense's own valuta_ID in slot 7. The joined reports take the currency from
     * the kurs instead, so the two can differ.
     */
    public String valuta(){
        String s=null;
        if (nl.notNull(result[7])){
            int id=Integer.parseInt(result[7]);
            DBgetValutaById valuta = new DBgetValutaById(context, id);
            s=valuta.ime();
        } else{s=null;}
        return s;
    }

    /**
     * Raw suma text, without the SQL rounding or formatdigit that the report columns apply.
     */
    public String suma(){
        return result[8];
    }

    /**
     * Raw odometar text. The unit name is available separately through odometric().
     */
    public String odometar(){
        return result[9];
    }

    /**
     * Resolves the expense's own odometric_ID in slot 10. The joined queries elsewhere take the
     * unit from the truck's odometric_ID instead.
     */
    public String odometric(){
        String s=null;
        if (nl.notNull(result[10])){
            int id=Integer.parseInt(result[10]);
            DBgetOdometricById odometric = new DBgetOdometricById(context, id);
            s=odometric.ime();
        } else{s=null;}
        return s;
    }

    /**
     * Slot 11 as stored; no formatting is applied.
     */
    public String smetkanomer(){
        return result[11];
    }

    /**
     * Slot 12 as stored; no formatting is applied.
     */
    public String POnomer(){
        return result[12];
    }

    /**
     * Slots 13, 14 and 15 are each resolved by their own lookup object, so grad(), shtat() and
     * dyrjava() each cost one lookup per call. A caller building an address should call each once
     * and keep the results.
     */
    public String grad(){
        String s=null;
        if (nl.notNull(result[13])){
            int id=Integer.parseInt(result[13]);
            DBgetGradById grad = new DBgetGradById(context, id);
            s=grad.ime();
        } else{s=null;}
        return s;

    }

    /**
     * Same pattern as grad() for slot 14, with DBgetShtatById.
     */
    public String shtat(){
        String s=null;
        if (nl.notNull(result[14])){
            int id=Integer.parseInt(result[14]);
            DBgetShtatById shtat = new DBgetShtatById(context, id);
            s=shtat.ime();
        } else{s=null;}
        return s;
    }

    /**
     * Same pattern for slot 15, with DBgetDyrjavaById.
     */
    public String dyrjava(){
        String s=null;
        if (nl.notNull(result[15])){
            int id=Integer.parseInt(result[15]);
            DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context, id);
            s=dyrjava.ime();
        } else{s=null;}
        return s;
    }

    /**
     * Comment text as stored; it may be null.
     */
    public String komentar(){
        return result[16];
    }

    /**
     * plashtane_ID in slot 17, resolved through DBgetPlashtaneById. parseInt rules are as in
     * kurstip().
     */
    public String plashtane(){
        String s=null;
        if (nl.notNull(result[17])){
            int id=Integer.parseInt(result[17]);
            DBgetPlashtaneById plashtane = new DBgetPlashtaneById(context, id);
            s=plashtane.ime();
        } else{s=null;}
        return s;
    }

    // ************************** END DBrazhodiById DATA GETTERS SECTION ******************************

    String kursRazhodSum(int id) {
        // Sum of suma over every expense of kurs id, computed by SQLite and rounded to two
        // decimals. For example, rows of 12.5 and 7.456 give round(19.956, 2) = 19.96, returned as
        // text. It returns null rather than zero when the kurs has no expenses or a cursor comes
        // back null.
        String suma = null;
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        // This count is restricted to the kurs, so the sum query runs only when at least one row
        // matches and never sums an empty set.
        String sqlcheck="select count(*) as broj from rezhodi where kurs_ID="+id+";";
        c = db.selectdb(sqlcheck,c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            // round is applied after sum, so the total is rounded once rather than rounding each
            // amount; 1.111 and 2.222 give 3.333 and then 3.33.
            String sql = "Select round(sum(suma),2) as suma from rezhodi where kurs_ID="+id+";";
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // The value comes back as the cursor renders it, without formatdigit, unlike
                    // the report columns.
                    suma=d.getString(d.getColumnIndex("suma"));
                }
                d.close();
            }
        }
        // Closed after both cursors; the method opens no other database object.
        db.close();
        return suma;
    }

    /**
     * Lists the expenses of one kurs as rows of eight strings, highest expense_ID first. Slots 5
     * and 6 of each row are never assigned and stay null. It returns null when the kurs has no
     * expenses. The truck is taken from the kurs record rather than from each expense, so every
     * row appends the same text, column 7 of that kamion record, after its odometer, and column 34
     * of the kurs record after its sum.
     */
    String[][] razhodiKurs(int id){
    //Този метод уточнява за даден курс, броя на разходите и ги показва всеки ред
    // с колони 0.Дата - 1.Одометър - 2.Адрес - 3. Сума - 4. Вид - 7. expense_ID
        String[][] suma = null;
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        // Counted per kurs. This count also fixes the number of rows of suma below, so the data
        // query must keep the same WHERE clause.
        String sqlcheck="select count(*) as broj from rezhodi where kurs_ID="+id+";";
        c = db.selectdb(sqlcheck,c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            // Selects IDs rather than joined names. Each ID is resolved later with its own lookup
            // object, so a kurs with n expenses runs up to four lookups per row.
            String sql = "Select expense_ID,datachas,razhodvid_ID, grad_ID, shtat_ID, dyrjava_ID , odometar , round(suma,2) as suma from rezhodi where kurs_ID="+id+" order by expense_ID DESC ;";

            d = db.selectdb(sql, d);
            if (d != null) {

                //1.дата
                //2.одометър
                //3. адрес
                //4. сума
                //5. вид разход
                DBkursById kurs_obj =new DBkursById(context,id);
                // Column 25 of the kurs record is parsed as the id for DBkamionById. parseInt
                // throws if that column is null or not an integer, so every kurs passed here needs
                // that column filled.
                DBkamionById kamion_obj=new DBkamionById(context,Integer.parseInt(kurs_obj.getCol(25)));
                // Rows are sized from the count just taken. Each row has eight slots although only
                // 0 to 4 and 7 are written.
                suma=new String[count][8];
                String[][] adr=new String[count][3];//Адреса се записва във временен масив, защото има възможности да не е пълен (NULL) но показаното ще е само с непразни елементи

                // These lookups and the razhodvid one below are first built with id 0. Each is
                // reassigned to a new object per row before its ime() is read, so only the per-row
                // instances supply names.
                DBgetGradById grad_obj=new DBgetGradById(context,0);
                DBgetShtatById shtat_obj=new DBgetShtatById(context,0);
                DBgetDyrjavaById dyrj_obj=new DBgetDyrjavaById(context,0);
                // Local formatters are used here instead of the ff and df fields, so this method
                // does not change the object's state.
                TimeDateforms dateFormatter= new TimeDateforms(context);
                LFormat formatter= new LFormat();
                DBgetRazhodvidById razhod = new DBgetRazhodvidById(context,0);

                if (d.moveToFirst()) {

                    int i=0;
                    do {
                        // The address IDs are read into adr and then overwritten in place by
                        // names, or by an empty string when the ID fails notNull.
                        adr[i][0]=d.getString(d.getColumnIndex("grad_ID"));
                        adr[i][1]=d.getString(d.getColumnIndex("shtat_ID"));
                        adr[i][2]=d.getString(d.getColumnIndex("dyrjava_ID"));

                        //grad
                        if (nl.notNull(adr[i][0])) {
                            grad_obj=new DBgetGradById(context, Integer.parseInt(adr[i][0]));
                            adr[i][0]=grad_obj.ime();
                        } else{adr[i][0]="";}
                        //shtat
                        if (nl.notNull(adr[i][1])) {
                            shtat_obj=new DBgetShtatById(context, Integer.parseInt(adr[i][1]));
                            adr[i][1]=shtat_obj.ime();
                        } else{adr[i][1]="";}
                        //dyrjava
                        if (nl.notNull(adr[i][2])) {
                            dyrj_obj=new DBgetDyrjavaById(context, Integer.parseInt(adr[i][2]));
                            adr[i][2]=dyrj_obj.ime();
                        } else{adr[i][2]="";}

                    //1.дата
                    suma[i][0] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
                    //2.одометър
                    suma[i][1] = formatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) +" "+ kamion_obj.getCol(7);
                    //3. адрес
                    suma[i][2] = "";
                    //5. вид разход
                    suma[i][4] = d.getString(d.getColumnIndex("razhodvid_ID"));
                    // razhodvid_ID is required: parseInt throws on a null or non-numeric value, so
                    // a single expense row without a type stops the whole listing.
                    razhod = new DBgetRazhodvidById(context,Integer.parseInt(suma[i][4]));
                    suma[i][4]=razhod.ime();
                    //4. сума
                    suma[i][3] = formatter.formatdigit(d.getString(d.getColumnIndex("suma"))) + " " + kurs_obj.getCol(34) ;
                    //expense_ID
                    suma[i][7] = d.getString(d.getColumnIndex("expense_ID"));

                        //Състави Адреса
                        if (nl.notNull(adr[i][0])){
                            // Address parts are joined with ", " only between parts that pass
                            // notNull. With grad A, no shtat and dyrjava C, the text is A after
                            // the grad step, the shtat step is skipped, and the dyrjava step sees
                            // no shtat but text that passes notNull, giving "A, C". With only
                            // dyrjava C the result is "C".
                            suma[i][2]=adr[i][0];
                        }
                        if (nl.notNull(adr[i][1])){
                            if (nl.notNull(adr[i][0])){
                                suma[i][2]=suma[i][2]+", "+adr[i][1];
                            }else{
                                suma[i][2]=adr[i][1];
                            }
                        }
                        // The dyrjava branch checks shtat first and then the text built so far, so
                        // a separator is added after either grad or shtat but not at the start.
                        if (nl.notNull(adr[i][2])){
                            if (nl.notNull(adr[i][1])) {
                                suma[i][2]=suma[i][2]+", "+adr[i][2];
                            }else if (nl.notNull(suma[i][2])) {
                                suma[i][2]=suma[i][2]+", "+adr[i][2];
                            }else
                            {suma[i][2]=adr[i][2];}
                        }//Състави Адреса

                        // i advances once per cursor row. It stays inside the array as long as the
                        // data query returns no more rows than the count taken before it.
                        i++;
                }while (d.moveToNext());
                }//end moveToFirst()

                // The data cursor is closed inside the null check; the count cursor was closed
                // earlier.
                d.close();
            }
        }//end if count!0
        // Closed whether or not any rows were found.
        db.close();
        return suma;
    }

    /**
     * Number of expenses stored for one kurs. It returns 0 both when none match and when the
     * cursor comes back null.
     */
    public int kursCount(int id){
        //за даден курс, колко разхода има записани
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c = null;
        String sqlcheck="select count(*) as broj from rezhodi where kurs_ID="+id+";";
        c = db.selectdb(sqlcheck,c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // Closed before returning; the count is the only thing read.
        db.close();
        return count;
    }

    // pokakvo: 0 - date filters, 1 - by kurs id
    // where: 1 - by kamion, 2 - by shofior
    String[][] showExpensesAll(String startdate,String finishdate,int pokakvo,int kursid,int where, int whoid, int orderby, int orderway){

        // Lists expenses for a screen as a table stored by field, then row: res[f][i] is field f
        // of the i-th row in the chosen order. Fields 0 to 9 are expense_ID, formatted date, type,
        // grad, shtat, dyrjava, odometer with unit, sum with currency, unit and currency; field 10
        // is the joined address and res[11][0] holds the found message. It returns null when
        // nothing matches.
        int count=0;
        String[][] res=null;
        // Fresh formatters replace the fields before any row is formatted, so this method does not
        // depend on the constructor's instances.
        ff= new TimeDateforms(context);
        df=new LFormat();
        ProDb db;
        db = new ProDb(context);
        Cursor c = null;//for counting
        Cursor d = null;//for data

        //Броя заредени
        //WHERE
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // WHERE is written when a clause can follow: a date, a where/whoid pair or the kurs
        // filter. With only startdate set the text becomes select count(*) as broj from rezhodi
        // WHERE Date(datachas)>=Date('<startdate>') ; and with pokakvo 1 and kursid 7 it becomes
        // ... WHERE kurs_ID=7 ;
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1 ){
            sbb.append(" WHERE ");
        }
        // pokakvo 0 applies the date and truck or driver filters. pokakvo 1 applies only the kurs
        // filter, and then startdate, finishdate, where and whoid are ignored.
        if (pokakvo==0){
            // филтри с дати
            if (nl.notNull(startdate)){//ok date
                // Date() on both sides compares calendar days only, so a record at any time on the
                // start day passes this test.
                sbb.append(" Date(datachas)>=Date('");
                // Doubling single quotes keeps the value inside one SQL literal: O'B becomes O''B.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)){//ok date
                // AND goes between the two dates only when the start clause was written; a finish
                // date alone follows WHERE directly.
                if (nl.notNull(startdate)){
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // Joins the truck or driver clause to a preceding date clause. Without a date, that
            // clause follows WHERE directly.
            if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                sbb.append(" AND ");
            }
            // where 1 filters by kamion_ID and 2 by shofior_ID. whoid is an int, so only digits
            // are appended.
            if (whoid>0)
            {
                if (where==1)
                {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
                else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo==1){//За даден курс
            // The kurs filter is the whole condition in this branch; kursid is an int.
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        // The semicolon ends the statement; nothing is appended after it.
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);
        if (c != null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // The data query runs only for a non-zero count, and that count sizes res, so both queries
        // need the same filter apart from the rez. prefixes.
        if (count!=0){
        //Select
            StringBuilder sb= new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            // Rounded per row, so an amount of 7.456 is returned as 7.46 before formatdigit sees
            // it.
            sb.append("round(rez.suma,2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // The currency comes through the kurs, so all expenses of one kurs show the same
            // currency name.
            sb.append("left join kurs as kur using(kurs_ID) ");
            // The valuta join depends on kur; an expense whose kurs_ID matches no kurs row gets a
            // null currency.
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            //======================================================================
            //WHERE
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1 ){
                sb.append(" WHERE ");
            }
            // Same clauses as the count query, qualified with rez. because joined tables share
            // column names such as kamion_ID.
            if (pokakvo==0){
                // филтри с дати
                if (nl.notNull(startdate)){//ok date
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)){//ok date
                    if (nl.notNull(startdate)){
                        sb.append(" AND ");
                    }
                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))){
                    sb.append(" AND ");
                }
                if (whoid>0)
                {
                    if (where==1)
                    {
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                    else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo==1){//За даден курс
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            //ORDER BY
            //0 -datachas
            //1-suma
            //2-razhodvid
            if (orderby==0){
                // orderby 0 sorts by DateTime(datachas), so stored timestamps compare as times. 1
                // sorts by the rounded suma alias and 2 by the type name. orderway then adds ASC
                // for 0 or DESC for 1.
                sb.append(" ORDER BY DateTime(datachas) ");
            }
            else if(orderby==1){
                sb.append(" ORDER BY suma ");
            }
            else if(orderby==2){
                sb.append(" ORDER BY razhodvid ");
            }
            //ORDER WAY 0-ASC 1-DESC
            if (orderway==0){
                sb.append(" ASC ");
            }
            else if(orderway==1){
                sb.append(" DESC ");
            }
            sb.append(";");
            d = db.selectdb(sb.toString(),d);

            if (d != null) {
                // Twelve fields by count rows. Fields are filled per row, and row slots stay null
                // if the cursor returns fewer rows than were counted.
                res=new String[12][count];
                int i=0;
                if (d.moveToFirst()) {
                    do {
                        //expense_ID
                        res[0][i]=d.getString(d.getColumnIndex("expense_ID"));
                        //datachas
                        res[1][i]=ff.datachas(d.getString(d.getColumnIndex("datachas")));
                        //razhodvid
                        res[2][i]=d.getString(d.getColumnIndex("razhodvid"));
                        //grad
                        res[3][i]=d.getString(d.getColumnIndex("grad"));
                        //shtat
                        res[4][i]=d.getString(d.getColumnIndex("shtat"));
                        //dyrjava
                        res[5][i]=d.getString(d.getColumnIndex("dyrjava"));
                        //odometar
                        res[6][i]=d.getString(d.getColumnIndex("odometar"));
                        //suma
                        res[7][i]=d.getString(d.getColumnIndex("suma"));
                        //odom
                        res[8][i]=d.getString(d.getColumnIndex("odom"));
                        //valuta
                        res[9][i]=d.getString(d.getColumnIndex("valuta"));

                        //odometar with unit
                        if (nl.notNull(res[6][i])){
                            // The unit is appended only when an odometer value exists; the raw
                            // unit stays in field 8.
                            res[6][i]=df.formatkmmi(res[6][i])+" "+res[8][i];
                        }
                        //suma with currency
                        if (nl.notNull(res[7][i])){
                            // Field 7 becomes formatdigit of the rounded sum, a space and the
                            // currency name from field 9 of the same row.
                            res[7][i]=df.formatdigit(res[7][i])+" "+res[9][i];
                        }
                        // The address starts empty and gains grad, shtat and dyrjava in that
                        // order, separated by ", ". dyrjava gets a separator when either earlier
                        // part passed notNull, so an empty grad, shtat S and dyrjava D give "S,
                        // D".
                        res[10][i]="";
                        //10.address
                        if (nl.notNull(res[3][i])){//first
                            res[10][i]=res[3][i];
                        }
                        if (nl.notNull(res[4][i])){
                            if (nl.notNull(res[3][i]))//two
                            {res[10][i]=res[10][i]+", "+res[4][i];}
                            else{res[10][i]=res[4][i];}
                        }
                        if (nl.notNull(res[5][i])){
                            if (nl.notNull(res[3][i]) || nl.notNull(res[4][i]))//two
                            {res[10][i]=res[10][i]+", "+res[5][i];}
                            else{res[10][i]=res[5][i];}
                        }

                        i++;
                    }while (d.moveToNext());
                    //row 11 - text message
                    res[11][0]=context.getString(R.string.found) + " "+df.formatkmmi(String.valueOf(i));
                }//end moveToFirst()
                d.close();
            }
        }
        // Closed on every path, including a zero count.
        db.close();

        return res;
    }

    /**
     * Returns the column captions in row 0, the formatted values of one expense in row 1
     * and the picture path in row 2.
     */
    public String[][] showExpenseID(int id) {
        // Array.newInstance with dimensions 3 and 17 builds the same String[3][17] as new
        // String[3][17]. Row 0 is replaced just below by a fresh 17-caption array, row 1 holds
        // values aligned with those captions by index, and row 2 uses only slot 0. Without a
        // matching expense, rows 1 and 2 stay entirely null.
        String[][] alls = (String[][]) Array.newInstance(String.class, new int[]{3, 17});
        String sql = "";
        String val = "";
        String s = "";
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);
        // Captions are read from resources and uppercased with the default locale. Position k here
        // names the value in alls[1][k], so both lists must keep the same order.
        alls[0] = new String[]{
                context.getString(R.string.dateandtime).toUpperCase(),
                context.getString(R.string.expensetype).toUpperCase(),
                context.getString(R.string.truck).toUpperCase(),
                context.getString(R.string.truckodometer).toUpperCase(),
                context.getString(R.string.driver).toUpperCase(),
                context.getString(R.string.run).toUpperCase(),
                context.getString(R.string.amount).toUpperCase(),
                context.getString(R.string.paymentmethod).toUpperCase(),
                context.getString(R.string.picture).toUpperCase(),
                context.getString(R.string.receiptnumber).toUpperCase(),
                context.getString(R.string.purchaseorder).toUpperCase(),
                context.getString(R.string.city).toUpperCase(),
                context.getString(R.string.state).toUpperCase(),
                context.getString(R.string.postalcode).toUpperCase(),
                context.getString(R.string.country).toUpperCase(),
                context.getString(R.string.comment).toUpperCase(),
                context.getString(R.string.editeddateandtime).toUpperCase()
        };
        // Whole-table count again; a non-zero count does not guarantee the id exists, and
        // moveToFirst settles that.
        sql = "Select count(*) as broj from rezhodi;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count > 0) {
            // shofior is built with ||, and in SQLite || yields NULL when either name part is
            // NULL, so a driver missing either part gives a null slot. Unlike the report queries,
            // this one rounds suma per row and also reads editeddate.
            sql = " SELECT  rez.datachas as datachas, " +
                    " rzv.razhodvid as razhodvid, " +
                    " gr.grad as grad, " +
                    " gr.pkod as pkod, " +
                    " sht.shtat as shtat, " +
                    " dy.dyrjava as dyrjava , " +
                    " rez.odometar as odometar, " +
                    " rez.editeddate as editeddate, " +
                    " round(rez.suma,2) as suma, " +
                    " snm.pytdosnimka as snimkapyt, " +
                    " pl.opisanie as plashtane, " +
                    " odm.odometric as odom, " +
                    " val.valuta as valuta, " +
                    " rez.kurs_ID as kurs_ID, " +
                    " (sh.ime || ' ' || sh.familia) as shofior, " +
                    " kam.regnomer as kamion, " +
                    " rez.komentar as komentar, " +
                    " rez.POnomer as POnomer, " +
                    " rez.smetkanomer as smetkanomer " +
                    " from rezhodi as rez " +
                    " left join kamion as kam using(kamion_ID) " +
                    " left join odometrics as odm on kam.odometric_ID=odm.odometric_ID " +
                    " left join kurs as kur using(kurs_ID) " +
                    " left join valuta as val on kur.valuta_ID=val.valuta_ID " +
                    " left join grad as gr using(grad_ID) " +
                    " left join shtat as sht using(shtat_ID) " +
                    " left join dyrjava as dy using(dyrjava_ID) " +
                    " left join razhodvid as rzv using(razhodvid_ID) " +
                    " left join shofior as sh using(shofior_ID) " +
                    " left join plashtane as pl using(plashtane_ID) " +
                    " left join snimka as snm using(snimka_ID) " +
                    " WHERE rez.expense_ID=" + id + ";";
            // One row at most is expected, because the WHERE clause compares expense_ID with the
            // given int.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // Currency and unit are read first because the sum and odometer slots below
                    // append them.
                    val = d.getString(d.getColumnIndex("valuta"));
                    s = d.getString(d.getColumnIndex("odom"));
                    alls[1][0] = ff.datachas(d.getString(d.getColumnIndex("datachas")));
                    alls[1][1] = d.getString(d.getColumnIndex("razhodvid"));
                    alls[1][2] = d.getString(d.getColumnIndex("kamion"));
                    alls[1][3] = d.getString(d.getColumnIndex("odometar"));
                    // Formatting is skipped for a missing odometer, so the slot stays null rather
                    // than holding a unit alone.
                    if (nl.notNull(alls[1][3])) {
                        alls[1][3] = df.formatkmmi(alls[1][3]) + " " + s;
                    }
                    alls[1][4] = d.getString(d.getColumnIndex("shofior"));
                    alls[1][5] = d.getString(d.getColumnIndex("kurs_ID"));
                    alls[1][6] = d.getString(d.getColumnIndex("suma"));
                    if (nl.notNull(alls[1][6])) {
                        alls[1][6] = df.formatdigit(alls[1][6]) + " " + val;
                    }
                    alls[1][7] = d.getString(d.getColumnIndex("plashtane"));
                    // The picture path is stored twice: once as a displayed value in row 1 and
                    // once on its own in alls[2][0].
                    alls[1][8] = d.getString(d.getColumnIndex("snimkapyt"));
                    alls[2][0] = d.getString(d.getColumnIndex("snimkapyt"));
                    alls[1][9] = d.getString(d.getColumnIndex("smetkanomer"));
                    alls[1][10] = d.getString(d.getColumnIndex("POnomer"));
                    alls[1][11] = d.getString(d.getColumnIndex("grad"));
                    alls[1][12] = d.getString(d.getColumnIndex("shtat"));
                    alls[1][13] = d.getString(d.getColumnIndex("pkod"));
                    alls[1][14] = d.getString(d.getColumnIndex("dyrjava"));
                    alls[1][15] = d.getString(d.getColumnIndex("komentar"));
                    // editeddate, the value for the last caption, goes through ff.datachas only
                    // when present.
                    alls[1][16] = d.getString(d.getColumnIndex("editeddate"));
                    if (nl.notNull(alls[1][16])) {
                        alls[1][16] = ff.datachas(alls[1][16]);
                    }
                }
                d.close();
            }
        }
        // Closed on every path; alls is returned even when the count was zero, with only row 0
        // filled.
        db.close();
        return alls;
    }

    /**
     * Returns slot index of rescols, in the order of the alias list in the three-argument
     * constructor (0 datachas through 18 pkod). rescols is null after the two-argument
     * constructor, and an index outside 0 to 18 throws ArrayIndexOutOfBoundsException.
     */
    public String getCol(int index) {
        return rescols[index];
    }

    /**
     * Builds a text summary of the expenses, filtered either by date range and truck/driver
     * (pokakvo == 0) or by run (pokakvo == 1). Returns null when no expenses exist.
     */
    String[] showSumExpensesAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        // Runs three grouped queries after the shared count and writes one text block: the header
        // and count, totals per currency, totals per currency and payment method, then totals per
        // currency and expense type. The parallel lists below hold the columns of each query by
        // row index.
        String sql = "";
        String[] res = null;
        int count = 0;
        // suma holds the payment query: [0] formatted total, [1] currency, [2] formatted count,
        // [3] payment description. Each result row adds one element to every list.
        ArrayList<String>[] suma = new ArrayList[4];
        suma[0] = new ArrayList();
        suma[1] = new ArrayList();
        suma[2] = new ArrayList();
        suma[3] = new ArrayList();
        // razvid holds the type query: [0] formatted total, [1] currency, [2] formatted count, [3]
        // type name.
        ArrayList<String>[] razvid = new ArrayList[4];
        razvid[0] = new ArrayList();
        razvid[1] = new ArrayList();
        razvid[2] = new ArrayList();
        razvid[3] = new ArrayList();
        // am holds the per-currency query: [0] formatted total, [1] currency, [2] formatted count.
        ArrayList<String>[] am = new ArrayList[3];
        am[0] = new ArrayList();
        am[1] = new ArrayList();
        am[2] = new ArrayList();
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        Cursor e = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // Same WHERE scheme as the other report methods. This count is printed in the header and
        // gates the three queries.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0)|| pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate) )) {
                sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        sql = sbb.toString();
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // With a zero count no query runs and res stays null, so callers receive null rather than
        // an empty summary.
        if (count > 0) {
            // totals per currency and payment method
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            sb.append(" round(sum(suma),2) as suma, ");
            sb.append(" val.valuta as valuta, ");
            sb.append(" pl.opisanie as plashtane, ");
            // count(suma) skips NULL amounts, so a group's count can be lower than the header
            // count, which counts all rows.
            sb.append(" count(suma) as broj ");
            sb.append(" from rezhodi as rez ");
            sb.append(" left join kurs as kur using(kurs_ID) ");
            sb.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            // Payment descriptions come from plashtane by rez.plashtane_ID; a missing one gives a
            // NULL description and its own group.
            sb.append(" left join plashtane as pl on rez.plashtane_ID=pl.plashtane_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0)|| pokakvo == 1) {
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
                if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate) )) {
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
            // One row per pair of kurs currency ID and payment description. Grouping by
            // kur.valuta_ID while showing val.valuta keeps two currencies that share a name apart.
            sb.append(" group by kur.valuta_ID,plashtane ");
            sb.append(";");
            sql = sb.toString();
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        suma[0].add(d.getString(d.getColumnIndex("suma")));
                        // Index i matches the element just added, because every pass adds exactly
                        // one element to each list.
                        if (nl.notNull(suma[0].get(i))) {
                            suma[0].set(i, df.formatdigit(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("valuta")));
                        suma[3].add(d.getString(d.getColumnIndex("plashtane")));
                        suma[2].add(d.getString(d.getColumnIndex("broj")));
                        if (nl.notNull(suma[2].get(i))) {
                            suma[2].set(i, df.formatkmmi(suma[2].get(i)));
                        }
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
            // totals per currency and expense type
            StringBuilder sb2 = new StringBuilder();
            sb2.append(" Select  ");
            sb2.append(" round(sum(suma),2) as suma, ");
            sb2.append(" val.valuta as valuta, ");
            sb2.append(" count(suma) as broj, ");
            sb2.append(" rzv.razhodvid as razhodvid ");
            sb2.append(" from rezhodi as rez ");
            sb2.append(" left join kurs as kur using(kurs_ID) ");
            sb2.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            // The type name comes from razhodvid; a missing type gives a NULL name and its own
            // group.
            sb2.append(" left join razhodvid as rzv using(razhodvid_ID) ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0)|| pokakvo == 1) {
                sb2.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb2.append(" Date(rez.datachas)>=Date('");
                    sb2.append(startdate.replace("'", "''"));
                    sb2.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb2.append(" AND ");
                    }
                    sb2.append(" Date(rez.datachas)<=Date('");
                    sb2.append(finishdate.replace("'", "''"));
                    sb2.append("') ");
                }
                if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate) )) {
                    sb2.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb2.append(" rez.kamion_ID=");
                        sb2.append(whoid);
                        sb2.append(" ");
                    } else if (where == 2) {
                        sb2.append(" rez.shofior_ID=");
                        sb2.append(whoid);
                        sb2.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb2.append(" rez.kurs_ID=");
                sb2.append(kursid);
                sb2.append(" ");
            }
            // One row per kurs currency ID and type name. Three rows of type T, two in currency A
            // and one in B, give two lines, with counts 2 and 1.
            sb2.append(" group by kur.valuta_ID, razhodvid ");
            sb2.append(";");
            sql = sb2.toString();
            e = db.selectdb(sql, e);
            if (e != null) {
                int j = 0;
                if (e.moveToFirst()) {
                    do {
                        razvid[0].add(e.getString(e.getColumnIndex("suma")));
                        if (nl.notNull(razvid[0].get(j))) {
                            razvid[0].set(j, df.formatdigit(razvid[0].get(j)));
                        }
                        razvid[1].add(e.getString(e.getColumnIndex("valuta")));
                        razvid[2].add(e.getString(e.getColumnIndex("broj")));
                        if (nl.notNull(razvid[2].get(j))) {
                            razvid[2].set(j, df.formatkmmi(razvid[2].get(j)));
                        }
                        razvid[3].add(e.getString(e.getColumnIndex("razhodvid")));
                        j++;
                    } while (e.moveToNext());
                }
                e.close();
            }
            // totals per currency
            StringBuilder sb7 = new StringBuilder();
            sb7.append(" Select  ");
            sb7.append(" round(sum(suma),2) as suma, ");
            sb7.append(" val.valuta as valuta, ");
            sb7.append(" count(suma) as broj ");
            sb7.append(" from rezhodi as rez ");
            sb7.append(" left join kurs as kur using(kurs_ID) ");
            sb7.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0)|| pokakvo == 1) {
                sb7.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb7.append(" Date(rez.datachas)>=Date('");
                    sb7.append(startdate.replace("'", "''"));
                    sb7.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb7.append(" AND ");
                    }
                    sb7.append(" Date(rez.datachas)<=Date('");
                    sb7.append(finishdate.replace("'", "''"));
                    sb7.append("') ");
                }
                if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate) )) {
                    sb7.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) {
                        sb7.append(" rez.kamion_ID=");
                        sb7.append(whoid);
                        sb7.append(" ");
                    } else if (where == 2) {
                        sb7.append(" rez.shofior_ID=");
                        sb7.append(whoid);
                        sb7.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb7.append(" rez.kurs_ID=");
                sb7.append(kursid);
                sb7.append(" ");
            }
            // Per-currency totals; the lines built from am come first in the text.
            sb7.append(" group by kur.valuta_ID ");
            sb7.append(";");
            sql = sb7.toString();
            Cursor z = null;
            z = db.selectdb(sql, z);
            if (z != null) {
                int i = 0;
                if (z.moveToFirst()) {
                    do {
                        am[0].add(z.getString(z.getColumnIndex("suma")));
                        if (nl.notNull(am[0].get(i))) {
                            am[0].set(i, df.formatdigit(am[0].get(i)));
                        }
                        am[1].add(z.getString(z.getColumnIndex("valuta")));
                        am[2].add(z.getString(z.getColumnIndex("broj")));
                        if (nl.notNull(am[2].get(i))) {
                            am[2].set(i, df.formatkmmi(am[2].get(i)));
                        }
                        i++;
                    } while (z.moveToNext());
                }
                z.close();
            }
            // The text is built only when the count was non-zero; the three lists may still be
            // empty if their cursors were null.
            StringBuilder fin = new StringBuilder();
            String enter = "\n";
            fin.append(context.getString(R.string.expenses).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            fin.append(context.getString(R.string.expensescount));
            fin.append(": ");
            // The header count is appended raw, while the per-group counts went through
            // formatkmmi.
            fin.append(count);
            fin.append(enter);
            fin.append(enter);
            fin.append(context.getString(R.string.totalamount).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            String amount = context.getString(R.string.amount);
            int zi = am[0].size();
            // Each line is the amount caption, the group count in brackets, a colon, the total and
            // the currency name. A group of 3 expenses gives caption[3]: followed by the total as
            // formatdigit renders it, a space and the name.
            for (int zy = 0; zy < zi; zy++) {
                fin.append(amount);
                fin.append("[");
                fin.append(am[2].get(zy));
                fin.append("]");
                fin.append(": ");
                fin.append(am[0].get(zy));
                fin.append(" ");
                fin.append(am[1].get(zy));
                fin.append(enter);
            }
            fin.append(enter);
            int k;
            int sumi = suma[0].size();
            int razvi = razvid[0].size();
            String payment = context.getString(R.string.paymentmethod).toUpperCase();
            fin.append(payment);
            fin.append(enter);
            fin.append(enter);
            // Payment lines add the payment description in brackets after the currency.
            for (k = 0; k < sumi; k++) {
                fin.append(amount);
                fin.append("[");
                fin.append(suma[2].get(k));
                fin.append("]");
                fin.append(": ");
                fin.append(suma[0].get(k));
                fin.append(" ");
                fin.append(suma[1].get(k));
                fin.append("[");
                fin.append(suma[3].get(k));
                fin.append("]");
                fin.append(enter);
            }
            fin.append(enter);
            String expenses = context.getString(R.string.expensetype).toUpperCase();
            fin.append(expenses);
            fin.append(enter);
            fin.append(enter);
            // Type lines start with the type name instead of the amount caption.
            for (k = 0; k < razvi; k++) {
                fin.append(razvid[3].get(k));
                fin.append("[");
                fin.append(razvid[2].get(k));
                fin.append("]");
                fin.append(": ");
                fin.append(razvid[0].get(k));
                fin.append(" ");
                fin.append(razvid[1].get(k));
                fin.append(enter);
            }
            // A one-element array carries the whole text. null means the count was zero or its
            // cursor was null.
            res = new String[1];
            res[0] = fin.toString();
        }
        db.close();
        return res;
    }

    // Expense search: one query counts the matching rows, and a second query, built
    // the same way, fetches the rows and fills a table of display strings.
    String [][] searchExpensesAll (String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
        // Txtchk.check turns tofind into the text placed between the % wildcards of every LIKE
        // pattern below, each declared with backslash as its escape character. Its result is
        // inserted with no further quoting.
        String finded = Txtchk.check(tofind);
        String [][] data = null;
        ff = new TimeDateforms(context);
        df = new LFormat();
        int totallen = 0;
        ProDb entry = new ProDb(context);
        Cursor point = null;
        Cursor namecur = null;
        StringBuilder sqlQueryName = new StringBuilder();

        //building the count query
        sqlQueryName.append("select count(*) as broj from rezhodi as rez ");
        // The aliases with the 7 suffix join the same tables as the data query's joins under
        // different names, so both sets can stand in one statement. Here they only expose the text
        // fields to search.
        sqlQueryName.append(" left join shofior as sh7 on rez.shofior_ID=sh7.shofior_ID ");
        sqlQueryName.append(" left join kamion as kam7 on rez.kamion_ID=kam7.kamion_ID ");
        sqlQueryName.append(" left join razhodvid as rzv7 on rez.razhodvid_ID=rzv7.razhodvid_ID ");
        sqlQueryName.append(" left join grad as gr7 on rez.grad_ID=gr7.grad_ID ");
        sqlQueryName.append(" left join shtat as sht7 on rez.shtat_ID=sht7.shtat_ID ");
        sqlQueryName.append(" left join dyrjava as dyr7 on rez.dyrjava_ID=dyr7.dyrjava_ID ");
        sqlQueryName.append(" left join plashtane as pl7 on rez.plashtane_ID=pl7.plashtane_ID ");
        sqlQueryName.append(" WHERE ");
        // All sixteen LIKE tests are ORed inside one pair of parentheses, so the filters ANDed on
        // afterwards apply to the whole search. A row matches when any listed column contains the
        // text: with the text 2.5, an expense whose suma is 12.5 matches through rez.suma.
        sqlQueryName.append(" (rez.expense_ID LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.kurs_ID LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" sh7.ime LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" sh7.familia LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" kam7.regnomer LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rzv7.razhodvid LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.suma LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.odometar LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.smetkanomer LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.POnomer LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" gr7.grad LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" gr7.pkod LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" sht7.shtat LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" dyr7.dyrjava LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" rez.komentar LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' OR ");
        sqlQueryName.append(" pl7.opisanie LIKE '%");
        sqlQueryName.append(finded);
        sqlQueryName.append("%' ESCAPE '\\' ) ");

        //join the search condition with the filters, if any
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where>0) && (whoid>0)) || pokakvo == 1) {
            sqlQueryName.append(" AND ");
        }

        //conditions for the count query
        //between dates
        if (pokakvo == 0) {
            //from date
            if (nl.notNull(startdate)) {
                sqlQueryName.append(" Date(rez.datachas)>=Date('");
                // quoteText doubles single quotes, exactly as the inline replace calls elsewhere
                // do.
                sqlQueryName.append(quoteText(startdate));
                sqlQueryName.append("') ");
            }
            //to date
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sqlQueryName.append(" AND ");
                }
                sqlQueryName.append(" Date(rez.datachas)<=Date('");
                sqlQueryName.append(quoteText(finishdate));
                sqlQueryName.append("') ");
            }
            //some of them selected
            if (((where==1) || (where==2)) && (whoid>0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                sqlQueryName.append(" AND ");
            }
            //Truck or shofior selected
            if (whoid > 0) {
                if (where == 1) {
                    sqlQueryName.append(" rez.kamion_ID=");
                    sqlQueryName.append(whoid);
                    sqlQueryName.append(" ");
                } else if (where == 2) {
                    sqlQueryName.append(" rez.shofior_ID=");
                    sqlQueryName.append(whoid);
                    sqlQueryName.append(" ");
                } //else = 0 vsichki kamioni
            }
        //Check Courses
        } else if (pokakvo == 1) {
            sqlQueryName.append(" rez.kurs_ID=");
            sqlQueryName.append(kursid);
            sqlQueryName.append(" ");
        } //end if for courses

        sqlQueryName.append(";");

        //runs the count query
        namecur = entry.selectdb(sqlQueryName.toString(), namecur);
        if (namecur != null) {
            if (namecur.moveToFirst()) {
                // totallen sizes the data array, so the data query must repeat the search and the
                // filters word for word.
                totallen = namecur.getInt(namecur.getColumnIndex("broj"));
            }
            namecur.close();
        }

        //check len of result
        if ( totallen != 0) {
            //Building the query rezhodi.
            StringBuilder sqlQuery = new StringBuilder();
            // The select list and USING joins match showExpensesAll, so the returned table has the
            // same layout.
            sqlQuery.append("Select  ");
            sqlQuery.append( "rez.expense_ID as expense_ID, ");
            sqlQuery.append( "rez.datachas as datachas, ");
            sqlQuery.append( "rzv.razhodvid as razhodvid, ");
            sqlQuery.append( "gr.grad as grad, ");
            sqlQuery.append( "sht.shtat as shtat, ");
            sqlQuery.append( "dy.dyrjava as dyrjava , ");
            sqlQuery.append( "rez.odometar as odometar, ");
            sqlQuery.append( "round(rez.suma,2) as suma, ");
            sqlQuery.append( "odm.odometric as odom, ");
            sqlQuery.append( "val.valuta as valuta ");
            sqlQuery.append( "from rezhodi as rez ");
            sqlQuery.append( "left join kamion as kam using(kamion_ID) ");
            sqlQuery.append( "left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sqlQuery.append( "left join kurs as kur using(kurs_ID) ");
            sqlQuery.append( "left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sqlQuery.append( "left join grad as gr using(grad_ID) ");
            sqlQuery.append( "left join shtat as sht using(shtat_ID) ");
            sqlQuery.append( "left join dyrjava as dy using(dyrjava_ID) ");
            sqlQuery.append( "left join razhodvid as rzv using(razhodvid_ID) ");
            // A second set of joins, identical to the count query's, so the search condition below
            // can be copied unchanged.
            sqlQuery.append(" left join shofior as sh7 on rez.shofior_ID=sh7.shofior_ID ");
            sqlQuery.append(" left join kamion as kam7 on rez.kamion_ID=kam7.kamion_ID ");
            sqlQuery.append(" left join razhodvid as rzv7 on rez.razhodvid_ID=rzv7.razhodvid_ID ");
            sqlQuery.append(" left join grad as gr7 on rez.grad_ID=gr7.grad_ID ");
            sqlQuery.append(" left join shtat as sht7 on rez.shtat_ID=sht7.shtat_ID ");
            sqlQuery.append(" left join dyrjava as dyr7 on rez.dyrjava_ID=dyr7.dyrjava_ID ");
            sqlQuery.append(" left join plashtane as pl7 on rez.plashtane_ID=pl7.plashtane_ID ");
            sqlQuery.append(" WHERE ");
            sqlQuery.append(" (rez.expense_ID LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.kurs_ID LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" sh7.ime LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" sh7.familia LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" kam7.regnomer LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rzv7.razhodvid LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.suma LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.odometar LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.smetkanomer LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.POnomer LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" gr7.grad LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" gr7.pkod LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" sht7.shtat LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" dyr7.dyrjava LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" rez.komentar LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' OR ");
            sqlQuery.append(" pl7.opisanie LIKE '%");
            sqlQuery.append(finded);
            sqlQuery.append("%' ESCAPE '\\' ) ");

            //join the search condition with the filters, if any
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where>0) && (whoid>0)) || pokakvo == 1) {
                sqlQuery.append(" AND ");
            }

            //conditions for real select
            //between dates
            if (pokakvo == 0) {
                //from date
                if (nl.notNull(startdate)) {
                    sqlQuery.append(" Date(rez.datachas)>=Date('");
                    sqlQuery.append(quoteText(startdate));
                    sqlQuery.append("') ");
                }
                //to date
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sqlQuery.append(" AND ");
                    }
                    sqlQuery.append(" Date(rez.datachas)<=Date('");
                    sqlQuery.append(quoteText(finishdate));
                    sqlQuery.append("') ");
                }
                //some of them selected
                if (((where==1) || (where==2)) && (whoid>0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sqlQuery.append(" AND ");
                }
                //Truck or shofior selected
                if (whoid > 0) {
                    if (where == 1) {
                        sqlQuery.append(" rez.kamion_ID=");
                        sqlQuery.append(whoid);
                        sqlQuery.append(" ");
                    } else if (where == 2) {
                        sqlQuery.append(" rez.shofior_ID=");
                        sqlQuery.append(whoid);
                        sqlQuery.append(" ");
                    } //else = 0 vsichki kamioni
                }
            //Check Courses
            } else if (pokakvo == 1) {
                sqlQuery.append(" rez.kurs_ID=");
                sqlQuery.append(kursid);
                sqlQuery.append(" ");
            } //end if for courses

            //order query
            if ( orderby == 0) {
                // ORDER BY names refer to the result aliases, so suma sorts by the rounded value
                // and razhodvid by the type name.
                sqlQuery.append(" ORDER BY DateTime(datachas) ");
            } else  if ( orderby == 1) {
                sqlQuery.append(" ORDER BY suma ");
            } else  if ( orderby == 2) {
                sqlQuery.append(" ORDER BY razhodvid ");
            }

            //way query
            if ( orderway == 0) {
                sqlQuery.append(" ASC ");
            } else  if ( orderway == 1) {
                sqlQuery.append(" DESC ");
            }

            //ending query
            sqlQuery.append(";");

            //Making query rezhodi
            point = entry.selectdb(sqlQuery.toString(), point);

            //does the query
            if (point != null) {
                //get the int array for initing the data array
                int [] lennum = new int [2];
                // Twelve fields, the same layout as showExpensesAll: fields 0 to 9 from the
                // cursor, 10 the address, 11 the found message.
                lennum [0] = 12;
                lennum [1] = totallen;
                data = new String [lennum[0]][lennum[1]];

                //starts the query
                int i = 0;
                if (point.moveToFirst()) {
                    do {
                        data[0][i] = point.getString(point.getColumnIndex("expense_ID"));
                        data[1][i] = ff.datachas(point.getString(point.getColumnIndex("datachas")));
                        data[2][i] = point.getString(point.getColumnIndex("razhodvid"));
                        data[3][i] = point.getString(point.getColumnIndex("grad"));
                        data[4][i] = point.getString(point.getColumnIndex("shtat"));
                        data[5][i] = point.getString(point.getColumnIndex("dyrjava"));
                        data[6][i] = point.getString(point.getColumnIndex("odometar"));
                        data[7][i] = point.getString(point.getColumnIndex("suma"));
                        data[8][i] = point.getString(point.getColumnIndex("odom"));
                        data[9][i] = point.getString(point.getColumnIndex("valuta"));

                        // Odometer and sum are formatted in place, with the unit and currency
                        // taken from fields 8 and 9 of the same row.
                        if (nl.notNull(data[6][i])) {
                            data[6][i] = df.formatkmmi(data[6][i]) + " " + data[8][i];
                        }
                        if (nl.notNull(data[7][i])) {
                            data[7][i] = df.formatdigit(data[7][i]) + " " + data[9][i];
                        }

                        //put the location string
                        data[10][i] = "";
                        // Same address rule as showExpensesAll: grad, shtat, dyrjava, joined by ",
                        // " only between parts that pass notNull.
                        if (nl.notNull(data[3][i])) {
                            data[10][i] = data[3][i];
                        }
                        if (nl.notNull(data[4][i])) {
                            if (nl.notNull(data[3][i])) {
                                data[10][i] = data[10][i] + ", " + data[4][i];
                            } else {
                                data[10][i] = data[4][i];
                            }
                        }
                        if (nl.notNull(data[5][i])) {
                            if (nl.notNull(data[3][i]) || nl.notNull(data[4][i])) {
                                data[10][i] = data[10][i] + ", " + data[5][i];
                            } else {
                                data[10][i] = data[5][i];
                            }
                        }

                        // i counts the rows actually read; it also supplies the number in the
                        // found message.
                        i++;
                    } while (point.moveToNext());

                    //write found amount
                    data [11][0] = context.getString(R.string.found) + " " +df.formatkmmi(String.valueOf(i));
                }
                point.close();

            }

        }

        // entry is closed even when the count was zero, after both cursors.
        entry.close();
        return  data;
    }

    /**
     * Doubles each single quote so the value stays one SQL string literal: O'B becomes O''B. A
     * null value throws NullPointerException, which is why the callers test notNull first.
     */
    private static String quoteText(String value) {
        return value.replace("'", "''");
    }

    // Builds expense statistics text and HTML table rows of expense totals from the expense
    // records, filtered by date range, vehicle, driver or route.
    String [] statisticsExpensesAll(String startdate, String finishdate, int pokakvo, int kursid,
                                    int where, int whoid, int orderby, int orderway){
        // Collects text pieces in res and joins them at the end: the record count, then for each
        // currency the minimum, average and maximum amount, each block followed by a blank line.
        // It returns a one-element array, or null when nothing matches.
        ArrayList<String> res =new ArrayList<>();
        int count=0;
        String[] resall = null;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d=null;
        StringBuilder sb;
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // Same WHERE scheme as the other report methods; only the table alias differs in the
        // queries that follow.
        if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
            sbb.append(" WHERE ");
        }
        if(pokakvo==0){
            if(nl.notNull(startdate)){
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");

            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }else if(where==2){
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }

            }
        }else if(pokakvo==1){
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c=db.selectdb(sbb.toString(),c);
        if (c!=null){
            if(c.moveToFirst()){
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // Every query below runs only after this check; with a zero count, resall stays null.
        if(count!=0) {
            sb = new StringBuilder();
            sb.append("Select  ");
            // Counts again with the same filter to print the number; the count above only decides
            // whether to continue.
            sb.append(" count(*) as broj from rezhodi as rez ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            sb.append(";");
            d=db.selectdb(sb.toString(),d);
            if (d!=null) {
                if(d.moveToFirst()){
                    res.add(context.getString(R.string.expenselogscount));
                    res.add(": ");
                    String holder=d.getString(d.getColumnIndex("broj"));
                    if(nl.notNull(holder)){
                        // The count is formatted with formatkmmi, as the counts of the other
                        // summaries are.
                        holder=df.formatkmmi(holder);
                    }
                    res.add(holder);
                    res.add("\n\n");
                }
                d.close();
            }

            Cursor e=null;
            sb = new StringBuilder();
            sb.append("Select  ");

            // min over the rows of each currency name. Rows whose kurs has no currency form one
            // group with a NULL name. round(..., 2) turns 3.456 into 3.46.
            sb.append(" round(min(rez.suma),2) as minsuma,val.valuta as valuta from rezhodi as rez left join kurs as kur on rez.kurs_ID=kur.kurs_ID left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            // Groups by the valuta name rather than the currency ID, so two currencies sharing a
            // name fall into one line.
            sb.append(" GROUP BY valuta ;");
            e=db.selectdb(sb.toString(),e);
            if (e!=null) {
                if(e.moveToFirst()){
                    do {
                        // Each currency gives one line: caption, colon, formatted minimum, a space
                        // and the currency name.
                        res.add(context.getString(R.string.expenseminimumamount));
                        res.add(": ");
                        String holder=e.getString(e.getColumnIndex("minsuma"));
                        if(nl.notNull(holder)){
                            holder=df.formatdigit(holder);
                        }
                        res.add(holder);
                        res.add(" ");
                        res.add(e.getString(e.getColumnIndex("valuta")));
                        res.add("\n");
                    }while (e.moveToNext());
                    // One blank line ends the block, and only when at least one row was read.
                    res.add("\n");
                }
                e.close();
            }

            Cursor f=null;
            sb = new StringBuilder();
            sb.append("Select  ");

            // avg ignores NULL amounts; 10, 20 and 25 give 18.333..., which is rounded to 18.33.
            sb.append(" round(avg(rez.suma),2) as avgsuma,val.valuta as valuta from rezhodi as rez left join kurs as kur on rez.kurs_ID=kur.kurs_ID left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            sb.append(" GROUP BY valuta ;");
            f=db.selectdb(sb.toString(),f);
            if (f!=null) {
                if(f.moveToFirst()){
                    do {
                        res.add(context.getString(R.string.expenseaverageamount));
                        res.add(": ");
                        String holder=f.getString(f.getColumnIndex("avgsuma"));
                        if(nl.notNull(holder)){
                            holder=df.formatdigit(holder);
                        }

                        res.add(holder);
                        res.add(" ");
                        res.add(f.getString(f.getColumnIndex("valuta")));
                        res.add("\n");

                    }while (f.moveToNext());
                    res.add("\n");
                }
                f.close();
            }

            Cursor g=null;
            sb = new StringBuilder();
            sb.append("Select  ");

            // Same grouping as the minimum and average queries, so the three blocks list
            // currencies in matching groups.
            sb.append(" round(max(rez.suma),2) as maxsuma,val.valuta as valuta from rezhodi as rez left join kurs as kur on rez.kurs_ID=kur.kurs_ID left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            sb.append(" GROUP BY valuta ;");
            g=db.selectdb(sb.toString(),g);
            if (g!=null) {
                if(g.moveToFirst()){
                    do {
                        res.add(context.getString(R.string.expensemaximumamount));
                        res.add(": ");
                        String holder=g.getString(g.getColumnIndex("maxsuma"));
                        if(nl.notNull(holder)){
                            holder=df.formatdigit(holder);
                        }
                        res.add(holder);
                        res.add(" ");
                        res.add(g.getString(g.getColumnIndex("valuta")));
                        res.add("\n");
                    }while (g.moveToNext());
                    res.add("\n");
                }
                g.close();
            }
            // Pieces are concatenated in the order added; nothing separates them beyond the ": ",
            // spaces and newlines added above.
            StringBuilder fin=new StringBuilder();
            int resi=res.size();
            for(int z=0;z<resi;z++){
                fin.append(res.get(z));
            }
            resall=new String[1];
            resall[0]=fin.toString();
        }
        db.close();
        return resall;
    }



    /**
     * Builds HTML table rows, one <tr> per group of expense type, kurs currency and truck
     * registration, each with three data2 cells: type, total with currency and truck. It returns
     * an empty string when nothing matches.
     */
    public String getExpensesDataTotal(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){
        // Three parallel lists, one element per group: type, formatted total text and truck.
        ArrayList<String> res0 =new ArrayList<>();
        ArrayList<String> res1 =new ArrayList<>();
        ArrayList<String> res2 =new ArrayList<>();
        int count=0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        //Opening access to the database
        ProDb db = new ProDb(context);
        //Creating Cursor and StringBuilder variable
        Cursor c = null;
        Cursor d=null;
        StringBuilder sb;
        StringBuilder sb3=new StringBuilder();
        sb3.append("select count(*) as broj from rezhodi ");
        // Same WHERE scheme as the other report methods; this count only gates the grouped query.
        if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
            sb3.append(" WHERE ");
        }
        if(pokakvo==0){
            if(nl.notNull(startdate)){
                sb3.append(" Date(datachas)>=Date('");
                sb3.append(startdate.replace("'", "''"));
                sb3.append("') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb3.append(" AND ");
                }
                sb3.append(" Date(datachas)<=Date('");
                sb3.append(finishdate.replace("'", "''"));
                sb3.append("') ");

            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                sb3.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb3.append(" kamion_ID=");
                    sb3.append(whoid);
                    sb3.append(" ");
                }else if(where==2){
                    sb3.append(" shofior_ID=");
                    sb3.append(whoid);
                    sb3.append(" ");
                }

            }
        }else if(pokakvo==1){
            sb3.append(" kurs_ID=");
            sb3.append(kursid);
            sb3.append(" ");
        }
        sb3.append(";");
        c=db.selectdb(sb3.toString(),c);
        if (c!=null){
            if(c.moveToFirst()){
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // No grouped query runs on a zero count, so the lists stay empty and the loop below writes
        // nothing.
        if(count!=0){
            sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            // Sum per group, rounded after summing: amounts 1.111 and 2.222 sum to 3.333 and give
            // 3.33.
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
                sb.append(" WHERE ");
            }
            if(pokakvo==0){
                if(nl.notNull(startdate)){
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if(nl.notNull(finishdate)){
                    if(nl.notNull(startdate)){
                        sb.append(" AND ");
                    }

                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");

                }
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if(whoid>0){
                    if(where==1){
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }else if(where==2){
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            }else if(pokakvo==1){
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Each result row stands for one combination of expense type, currency and vehicle.
            // suma is the total of that group. datachas and the other columns outside GROUP BY are
            // not aggregated, so SQLite takes them from one row of that group.
            sb.append(" GROUP BY razhodvid,valuta,kamion ");
            // Sorted by type name only; no further sort key is given for groups sharing a type.
            sb.append(" ORDER BY razhodvid ");
            sb.append(" ASC ");
            sb.append(";");

            d=db.selectdb(sb.toString(),d);
            if (d!=null){
                if(d.moveToFirst()){
                    do{
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String dig=d.getString(d.getColumnIndex("suma"));
                        if(nl.notNull(dig)){
                            dig=df.formatdigit(dig);
                            // Total and currency are joined by a space. A null currency name
                            // appears as the text null through Java string concatenation.
                            res1.add(dig+" "+d.getString(d.getColumnIndex("valuta")));
                        }else{
                            // An empty string is added so the three lists keep the same length.
                            res1.add("");
                        }

                        res2.add(d.getString(d.getColumnIndex("kamion")));
                    }while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();

        // The row count comes from res0; res1 and res2 have the same size because each cursor row
        // adds to all three.
        int size=res0.size();
        // Starts with room for 500 characters and grows as needed.
        StringBuilder sblast=new StringBuilder(500);
        for(int i=0; i<size; i++){
            sblast.append("<tr>");
            sblast.append("<td class=\"data2\">");
            sblast.append("<span>");
            // Cells stay as an empty span for values that fail notNull.
            if(nl.notNull(res0.get(i))) {
                sblast.append(res0.get(i));
            }
            sblast.append("</span>");
            sblast.append("</td>");

            sblast.append("<td class=\"data2\">");
            sblast.append("<span>");
            if(nl.notNull(res1.get(i))) {
                sblast.append(res1.get(i));
            }
            sblast.append("</span>");
            sblast.append("</td>");

            sblast.append("<td class=\"data2\">");
            sblast.append("<span>");
            if(nl.notNull(res2.get(i))) {
                sblast.append(res2.get(i));
            }
            sblast.append("</span>");
            sblast.append("</td>");

            sblast.append("</tr>");
        }
        return sblast.toString();
    }

    // Builds the expense report queries and turns their rows into string tables and HTML for the expense exports.
    public String[][] getExpensesDataTotalXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        // pokakvo----0 Ne filtrirai
        //pokakvo---1 filtriraj po kurs
        //where --00 NE FILTRIRAI, -- 1-kamion, 2- kasofior
        //whoid-----ID NA KAMION ili ID na shofior

        ArrayList<String> res0 = new ArrayList<String>();//0. Expense
        // Same group query as getExpensesDataTotal, returned as rows of three strings (type, total
        // with currency, truck) instead of markup.
        ArrayList<String> res1 = new ArrayList<String>();// 1. Suma
        ArrayList<String> res2 = new ArrayList<String>();//2. kamion

        // Formatters are refreshed here too; only df is used, for the totals.
        int count = 0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb dbpp = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        //po datachas
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // The nested where and whoid checks write the same clauses as the single combined
            // check in the other methods: AND only after a date, then kamion_ID or shofior_ID.
            if (where == 1) {// filtriraj po kamion
                if (whoid > 0) {

                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            } else if (where == 2) {//filtraj po shofior
                if (whoid > 0) {

                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }

            }
        } else  if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        c = dbpp.selectdb(sbb.toString(), c);
        if (c != null) {

            if (c.moveToFirst()) {

                count = c.getInt(c.getColumnIndex("broj"));
            }

            c.close();
        }

        // A zero count skips the grouped query and leads to a zero-length result below.
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            // Adds up the group's amounts and rounds the total to two decimals in SQL, for example
            // 7.456 becomes 7.46, before it is formatted.
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");//10
            sb.append("val.valuta as valuta "); //11
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");//kam.kamion_ID
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

            sb.append("left join kurs as kur using(kurs_ID) ");//kur.kurs_ID
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");//gr.grad_ID
            sb.append("left join shtat as sht using(shtat_ID) ");//sht.shtat_ID
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");//dy.dyrjava_ID
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");//rzv.razhodvid_ID
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            //po datachas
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
                if (where == 1) {// filtriraj po kamion
                    if (whoid > 0) {

                        if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                } else if (where == 2) {//filtraj po shofior
                    if (whoid > 0) {

                        if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else  if (pokakvo == 1) {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // One row per type, currency name and registration, with the total over that group.
            sb.append(" GROUP BY razhodvid,valuta,kamion ");
            sb.append(" ORDER BY razhodvid ");
            sb.append(" ASC ");
            sb.append(";");

            d = dbpp.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {

                    do {
                        String fill_ = d.getString(d.getColumnIndex("razhodvid"));
                        res0.add(fill_);

                        fill_ = d.getString(d.getColumnIndex("suma"));

                        if (nl.notNull(fill_)) {
                            res1.add(df.formatdigit(fill_) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }

                        res2.add(d.getString(d.getColumnIndex("kamion")));


                    } while (d.moveToNext());
                }

                d.close();
            }


        }

        // The database is closed before the array is built; the lists already hold every value.
        dbpp.close();
        int countexpense = res0.size();
        // Sized from the list, so no matches give a zero-length array, never null.
        String [][] result = new String[countexpense][3];


        for(int b = 0; b < countexpense;b++){
            // Cells default to empty strings, so the result has no null entries.
            result[b][0] = "";
            result[b][1] = "";
            result[b][2] = "";
            if(nl.notNull(res0.get(b))){
                result[b][0] = res0.get(b);
            }
            if(nl.notNull(res1.get(b))){
                result[b][1] = res1.get(b);
            }
            if(nl.notNull(res2.get(b))){
                result[b][2] = res2.get(b);
            }


        }



        return result;
    }// end  public String[][] getExpensesDataTotalXLS

    /**
     * HTML rows grouped by payment description, type, kurs currency and truck, sorted by payment
     * description. Each row has four cells in the order payment, type, total and truck.
     */
    public String getExpensesDatabyPaymentMethod(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        // pokakvo----0 Ne filtrirai
        //pokakvo---1 filtriraj po kurs
        //where --00 NE FILTRIRAI, -- 1-kamion, 2- kasofior
        //whoid-----ID NA KAMION ili ID na shofior

        ArrayList<String> res0 = new ArrayList<String>();//0. Expense

        // Parallel to res0, res2 and res3; every cursor row adds one element to each.
        ArrayList<String> res1 = new ArrayList<String>();// 1. Suma

        ArrayList<String> res2 = new ArrayList<String>();//2. kamion

        // Payment description per group; written as the first cell although it is filled last.
        ArrayList<String> res3 = new ArrayList<String>();//3. Plashtane

        int count = 0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb dbpp = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        //po datachas
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (where == 1) {// filtriraj po kamion
                if (whoid > 0) {

                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            } else if (where == 2) {//filtraj po shofior
                if (whoid > 0) {

                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }

            }
        } else  if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        c = dbpp.selectdb(sbb.toString(), c);
        if (c != null) {

            if (c.moveToFirst()) {

                count = c.getInt(c.getColumnIndex("broj"));
            }

            c.close();
        }

        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");//10
            sb.append("pl.opisanie as plashtane, ");//11
            sb.append("val.valuta as valuta "); //12

            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");//kam.kamion_ID
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

            sb.append("left join kurs as kur using(kurs_ID) ");//kur.kurs_ID
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");//gr.grad_ID
            sb.append("left join shtat as sht using(shtat_ID) ");//sht.shtat_ID
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");//dy.dyrjava_ID
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");//rzv.razhodvid_ID
            // using(plashtane_ID) brings in the payment description; a missing one gives a NULL
            // plashtane and its own group.
            sb.append("left join plashtane as pl using(plashtane_ID) ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            //po datachas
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
                if (where == 1) {// filtriraj po kamion
                    if (whoid > 0) {

                        if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                } else if (where == 2) {//filtraj po shofior
                    if (whoid > 0) {

                        if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else  if (pokakvo == 1) {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Payment description leads the grouping, so groups with the same type but different
            // payment methods stay apart.
            sb.append(" GROUP BY plashtane,razhodvid,valuta,kamion ");
            sb.append(" ORDER BY plashtane ");
            sb.append(" ASC ");
            sb.append(";");

            d = dbpp.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {

                    do {
                        String fill_ = d.getString(d.getColumnIndex("razhodvid"));
                        res0.add(fill_);

                        fill_ = d.getString(d.getColumnIndex("suma"));

                        if (nl.notNull(fill_)) {
                            res1.add(df.formatdigit(fill_) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }

                        res2.add(d.getString(d.getColumnIndex("kamion")));

                        res3.add(d.getString(d.getColumnIndex("plashtane")));


                    } while (d.moveToNext());
                }

                d.close();
            }


        }

        dbpp.close();
        // The loop bound comes from res0, the list every cursor row adds to first.
        int countexpense = res0.size();
        StringBuilder sj = new StringBuilder(500);

        // res3, the payment description, is written first although it was filled last.
        for (int b = 0; b < countexpense; b++) {
            sj.append("<tr>");

            sj.append("<td class=\"data2\">");
            sj.append("<span>");
            if(nl.notNull(res3.get(b))){
                sj.append(res3.get(b));}
            sj.append("</span>");
            sj.append("</td>");

            sj.append("<td class=\"data2\">");
            sj.append("<span>");
            if(nl.notNull(res0.get(b))){
                sj.append(res0.get(b));}
            sj.append("</span>");
            sj.append("</td>");

            sj.append("<td class=\"data2\">");
            sj.append("<span>");
            if(nl.notNull(res1.get(b))){
                sj.append(res1.get(b));}
            sj.append("</span>");
            sj.append("</td>");

            sj.append("<td class=\"data2\">");
            sj.append("<span>");
            if(nl.notNull(res2.get(b))){
                sj.append(res2.get(b));}
            sj.append("</span>");
            sj.append("</td>");

            sj.append("</tr>");
        }// end for

        return sj.toString();
    }//end public String getExpensesDatabyPaymentMethod

    /**
     * Same data as getExpensesDatabyPaymentMethod as an [n][4] table: 0 payment, 1 type, 2 total,
     * 3 truck, with empty strings for missing values.
     */
    public String[][] getExpensesDatabyPaymentMethodXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        // pokakvo----0 Ne filtrirai
        //pokakvo---1 filtriraj po kurs
        //where --00 NE FILTRIRAI, -- 1-kamion, 2- kasofior
        //whoid-----ID NA KAMION ili ID na shofior

        ArrayList<String> res0 = new ArrayList<String>();//0. Expense
        ArrayList<String> res1 = new ArrayList<String>();// 1. Suma
        ArrayList<String> res2 = new ArrayList<String>();//2. kamion
        ArrayList<String> res3 = new ArrayList<String>();//3. Plashtane

        int count = 0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb dbpp = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        //po datachas
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (where == 1) {// filtriraj po kamion
                if (whoid > 0) {

                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            } else if (where == 2) {//filtraj po shofior
                if (whoid > 0) {

                    if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }

            }
        } else  if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        c = dbpp.selectdb(sbb.toString(), c);
        if (c != null) {

            if (c.moveToFirst()) {

                count = c.getInt(c.getColumnIndex("broj"));
            }

            c.close();
        }

        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");//10
            sb.append("pl.opisanie as plashtane, ");//11
            sb.append("val.valuta as valuta "); //12

            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");//kam.kamion_ID
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

            sb.append("left join kurs as kur using(kurs_ID) ");//kur.kurs_ID
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");//gr.grad_ID
            sb.append("left join shtat as sht using(shtat_ID) ");//sht.shtat_ID
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");//dy.dyrjava_ID
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");//rzv.razhodvid_ID
            sb.append("left join plashtane as pl using(plashtane_ID) ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            //po datachas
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
                if (where == 1) {// filtriraj po kamion
                    if (whoid > 0) {

                        if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                } else if (where == 2) {//filtraj po shofior
                    if (whoid > 0) {

                        if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                            sb.append(" AND ");
                        }
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }

                }
            } else  if (pokakvo == 1) {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // Same grouping and order as the HTML version, so both outputs list groups
            // identically.
            sb.append(" GROUP BY plashtane,razhodvid,valuta,kamion ");
            sb.append(" ORDER BY plashtane ");
            sb.append(" ASC ");
            sb.append(";");

            d = dbpp.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {

                    do {
                        String fill_ = d.getString(d.getColumnIndex("razhodvid"));
                        res0.add(fill_);

                        fill_ = d.getString(d.getColumnIndex("suma"));

                        if (nl.notNull(fill_)) {
                            res1.add(df.formatdigit(fill_) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }

                        res2.add(d.getString(d.getColumnIndex("kamion")));

                        res3.add(d.getString(d.getColumnIndex("plashtane")));


                    } while (d.moveToNext());
                }

                d.close();
            }


        }

        dbpp.close();
        int countexpense = res0.size();
        // Sized from the list, so no matches give a zero-length array, never null.
        String [][] result = new String[countexpense][4];


        for(int b = 0; b < countexpense;b++){
            result[b][0] = "";
            result[b][1] = "";
            result[b][2] = "";
            result[b][3] = "";
            // Column 0 takes the payment description, matching the first cell of the HTML version.
            if(nl.notNull(res3.get(b))){
                result[b][0] = res3.get(b);
            }
            if(nl.notNull(res0.get(b))){
                result[b][1] = res0.get(b);
            }
            if(nl.notNull(res1.get(b))){
                result[b][2] = res1.get(b);
            }
            if(nl.notNull(res2.get(b))){
                result[b][3] = res2.get(b);
            }


        }



        return result;
    }// end   public     String[][] getExpensesDatabyPaymentMethodXLS

    /**
     * HTML rows grouped by grad name, type, kurs currency and truck, sorted by grad. Cells are
     * grad, type, total and truck.
     */
    public String getExpensesDatabyCity(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        ArrayList<String> res0 = new ArrayList<String>();     // Вид разход
        ArrayList<String> res1 = new ArrayList<String>();     // Размер на разхода
        ArrayList<String> res2 = new ArrayList<String>();     // Камион
        ArrayList<String> res3 = new ArrayList<String>();     // Grad

        Cursor c = null;
        Cursor d = null;

        // i is declared here and reused as the loop index of the markup loop below.
        int i = 0;
        int count = 0;

        ff = new TimeDateforms(context);
        df = new LFormat();


        ProDb db = new ProDb(context);
        StringBuilder sbb = new StringBuilder();

        sbb.append("select count(*) as broj from rezhodi ");

        // && binds tighter than ||, so where>0 && whoid>0 acts as one term, the same test as the
        // parenthesised form in the other methods.
        if (nl.notNull(startdate) || nl.notNull(finishdate)|| where>0 && whoid>0 || pokakvo==1) {
            sbb.append(" WHERE ");
        }

        if (pokakvo==0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // The nested checks produce the same AND as the combined condition elsewhere: only
            // with where 1 or 2, a positive whoid and a date already written.
            if (where == 1 || where == 2) {
                if (whoid > 0) {
                    if ((nl.notNull(startdate) || nl.notNull(finishdate)) ) {
                        sbb.append(" AND ");
                    }
                }
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }
        else if (pokakvo==1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // On a zero count the grouped query is skipped and an empty string is returned.
        if(count!=0) {
            StringBuilder sb = new StringBuilder();

            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");

            if (nl.notNull(startdate) || nl.notNull(finishdate) || where>0 && whoid>0 || pokakvo==1) {
                sb.append(" WHERE ");
            }
            if (pokakvo==0) {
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
                if (where == 1 || where == 2) {
                    if (whoid > 0) {
                        if ((nl.notNull(startdate) || nl.notNull(finishdate)) ) {
                            sb.append(" AND ");
                        }
                    }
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
        }
        else if (pokakvo==1) {
            sb.append(" rez.kurs_ID=");
            sb.append(kursid);
            sb.append(" ");
        }

            // Expenses without a grad form a group with a NULL grad, shown as an empty cell.
            sb.append(" GROUP BY grad,razhodvid,valuta,kamion ");

            // In SQLite, NULL sorts first in ascending order, so the group without a grad comes
            // first.
            sb.append(" ORDER BY grad ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma = d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            res1.add(df.formatdigit(suma) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }
                        res2.add(d.getString(d.getColumnIndex("kamion")));
                        res3.add(d.getString(d.getColumnIndex("grad")));
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();

        // Row count from res0; the other three lists grow in step with it.
        int lengthmax = res0.size();
        StringBuilder joindData = new StringBuilder(500);

        // Cells go out in the order grad, type, total, truck, which differs from the order the
        // lists were filled.
        for (i=0;i<lengthmax;i++) {
            joindData.append("<tr>");

            //Град
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res3.get(i))) {
                joindData.append(res3.get(i));
            }
            joindData.append("</span>");
            joindData.append("</td>");

            //Вид разход
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res0.get(i))) {
                joindData.append(res0.get(i));
            }
            joindData.append("</span>");
            joindData.append("</td>");

            //Сума
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res1.get(i))) {
                joindData.append(res1.get(i));
            }
            joindData.append("</span>");
            joindData.append("</td>");

            //Kamion
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res2.get(i))) {
                joindData.append(res2.get(i));
            }

            joindData.append("</span>");
            joindData.append("</td>");

            joindData.append("</tr>");
        }
        return joindData.toString();
    }
    /**
     * Same data as getExpensesDatabyCity as an [n][4] table: 0 grad, 1 type, 2 total, 3 truck,
     * with empty strings for missing values.
     */
    public String[][] getExpensesDatabyCityXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        ArrayList<String> res0 = new ArrayList<String>();     // Вид разход
        ArrayList<String> res1 = new ArrayList<String>();     // Размер на разхода
        ArrayList<String> res2 = new ArrayList<String>();     // Камион
        ArrayList<String> res3 = new ArrayList<String>();     // Grad

        Cursor c = null;
        Cursor d = null;

        int i = 0;
        int count = 0;

        ff = new TimeDateforms(context);
        df = new LFormat();


        ProDb db = new ProDb(context);
        StringBuilder sbb = new StringBuilder();

        sbb.append("select count(*) as broj from rezhodi ");

        if (nl.notNull(startdate) || nl.notNull(finishdate)|| where>0 && whoid>0 || pokakvo==1) {
            sbb.append(" WHERE ");
        }

        if (pokakvo==0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (where == 1 || where == 2) {
                if (whoid > 0) {
                    if ((nl.notNull(startdate) || nl.notNull(finishdate)) ) {
                        sbb.append(" AND ");
                    }
                }
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }
        else if (pokakvo==1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            StringBuilder sb = new StringBuilder();

            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");

            if (nl.notNull(startdate) || nl.notNull(finishdate) || where>0 && whoid>0 || pokakvo==1) {
                sb.append(" WHERE ");
            }
            if (pokakvo==0) {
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
                if (where == 1 || where == 2) {
                    if (whoid > 0) {
                        if ((nl.notNull(startdate) || nl.notNull(finishdate)) ) {
                            sb.append(" AND ");
                        }
                    }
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
            }
            else if (pokakvo==1) {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            // Same grouping and order as the HTML version, so both outputs list groups
            // identically.
            sb.append(" GROUP BY grad,razhodvid,valuta,kamion ");

            sb.append(" ORDER BY grad ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma = d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            res1.add(df.formatdigit(suma) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }
                        res2.add(d.getString(d.getColumnIndex("kamion")));
                        res3.add(d.getString(d.getColumnIndex("grad")));
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();


        // Row count from res0; the other lists grow in step with it.
        int lengthmax = res0.size();

        // String result[][] is the C-style form of String[][]; its size is zero when nothing
        // matched.
        String result[][]=new String[lengthmax][4];

        for (i=0;i<lengthmax;i++) {
            result[i][0] = "";
            result[i][1] = "";
            result[i][2] = "";
            result[i][3] = "";

            //Град
            if (nl.notNull(res3.get(i))) {
                result[i][0] = res3.get(i);
            }
            //Вид разход
            if (nl.notNull(res0.get(i))) {
                result[i][1] = res0.get(i);
            }

            //Сума
            if (nl.notNull(res1.get(i))) {
                result[i][2] = res1.get(i);
            }

            //Kamion
            if (nl.notNull(res2.get(i))) {
                result[i][3] = res2.get(i);
            }
        }
        return result;
    }

    /**
     * HTML rows grouped by shtat name, type, kurs currency and truck, sorted by shtat. Cells are
     * shtat, type, total and truck.
     */
    public String getExpensesDatabyState(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        ArrayList<String> res0 = new ArrayList<String>();     // Вид разход
        ArrayList<String> res1 = new ArrayList<String>();     // Размер на разхода
        ArrayList<String> res2 = new ArrayList<String>();     // Камион
        ArrayList<String> res3 = new ArrayList<String>();     // Щат

        Cursor c = null;
        Cursor d = null;

        int i = 0;
        int count = 0;

        ff = new TimeDateforms(context);
        df = new LFormat();


        ProDb db = new ProDb(context);
        StringBuilder sbb = new StringBuilder();

        sbb.append("select count(*) as broj from rezhodi ");

        if (nl.notNull(startdate) || nl.notNull(finishdate)|| where>0 && whoid>0 || pokakvo==1) {
            sbb.append(" WHERE ");
        }

        if (pokakvo==0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (where == 1 || where == 2) {
                if (whoid > 0) {
                    if ((nl.notNull(startdate) || nl.notNull(finishdate)) ) {
                        sbb.append(" AND ");
                    }
                }
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        }
        else if (pokakvo==1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            StringBuilder sb = new StringBuilder();

            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");

            if (nl.notNull(startdate) || nl.notNull(finishdate) || where>0 && whoid>0 || pokakvo==1) {
                sb.append(" WHERE ");
            }
            if (pokakvo==0) {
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
                if (where == 1 || where == 2) {
                    if (whoid > 0) {
                        if ((nl.notNull(startdate) || nl.notNull(finishdate)) ) {
                            sb.append(" AND ");
                        }
                    }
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
            }
            else if (pokakvo==1) {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }

            // Expenses without a shtat form one group with a NULL name, which sorts first and
            // shows as an empty cell.
            sb.append(" GROUP BY shtat,razhodvid,valuta,kamion ");

            // Only the shtat name orders the rows; groups inside one shtat have no further sort
            // key.
            sb.append(" ORDER BY shtat ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma = d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            res1.add(df.formatdigit(suma) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }
                        res2.add(d.getString(d.getColumnIndex("kamion")));
                        res3.add(d.getString(d.getColumnIndex("shtat")));
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();

        // Row count from res0; res3 holds the shtat names written into the first cell.
        int lengthmax = res0.size();
        StringBuilder joindData = new StringBuilder(500);

        for (i=0;i<lengthmax;i++) {
            joindData.append("<tr>");

            //Щат
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res3.get(i))) {
                joindData.append(res3.get(i));
            }
            joindData.append("</span>");
            joindData.append("</td>");

            //Вид разход
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res0.get(i))) {
                joindData.append(res0.get(i));
            }
            joindData.append("</span>");
            joindData.append("</td>");

            //Сума
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res1.get(i))) {
                joindData.append(res1.get(i));
            }
            joindData.append("</span>");
            joindData.append("</td>");

            //Kamion
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            if (nl.notNull(res2.get(i))) {
                joindData.append(res2.get(i));
            }

            joindData.append("</span>");
            joindData.append("</td>");

            joindData.append("</tr>");
        }
        return joindData.toString();
    }

    // Builds expense queries and their results, both as HTML rows and as String arrays for
    // spreadsheet export, filtered by date range, vehicle, driver or course.
    public String[][] getExpensesDatabyStateXLS(String startdate, String finishdate, int pokakvo, int kursid,   int where, int whoid) {
        // Returns the shtat grouping as an [n][4] table: 0 shtat, 1 type, 2 total, 3 truck, with
        // empty strings for missing values.
        ArrayList<String> res0 = new ArrayList<>();
        ArrayList<String> res1= new ArrayList<>();
        ArrayList<String> res2= new ArrayList<>();
        ArrayList<String> res3= new ArrayList<>();

        int count = 0;


        // this.context is the same field the other methods read as context.
        ff = new TimeDateforms(this.context);

        df = new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        //Check - is data exists
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // when any of criterias
        if ((nl.notNull(startdate)) || (nl.notNull(finishdate)) || (where>0 && whoid>0) || (pokakvo==1))
        {
            sbb.append(" WHERE ");
        }
        // by period
        if (pokakvo == 0) {

            //by startdate
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            //by finishdate
            if (nl.notNull(finishdate)) {
                //check for first criteria
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }

                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // what for
            if ((where == 1 || where == 2) && whoid > 0) {
                //if Start or Finish date is set
                if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                    sbb.append(" AND ");
                }
            }
            // whoid
            if (whoid > 0) {
                //vehicle id
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                    //driver id
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {

            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");

        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // On a zero count the lists stay empty and the method returns a zero-length array.
        if(count!=0)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");



            // when any of criterias
            if ((nl.notNull(startdate)) || (nl.notNull(finishdate)) || (where>0 && whoid>0) || (pokakvo==1))
            {
                sb.append(" WHERE ");
            }
            // by period
            if(pokakvo==0)
            {

                //by startdate
                if (nl.notNull(startdate))
                {
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                //by finishdate
                if (nl.notNull(finishdate))
                {
                    //check for first criteria
                    if (nl.notNull(startdate))
                    {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                // what for
                if((where==1 || where==2) && whoid>0)
                {
                    //if Start or Finish date is set
                    if ((nl.notNull(startdate) || nl.notNull(finishdate)) )
                    {
                        sb.append(" AND ");
                    }

                }
                // whoid
                if(whoid>0)
                {
                    //vehicle id
                    if(where==1) {
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                        //driver id
                    }else if(where==2)
                    {
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else  if(pokakvo==1)
            {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");


            }



            // Same grouping as getExpensesDatabyState, so both outputs list groups identically.
            sb.append(" GROUP BY shtat,razhodvid,valuta,kamion ");

            sb.append(" ORDER BY shtat ");

            sb.append(" ASC ");

            sb.append(";");



            d = db.selectdb(sb.toString(),d);

            if (d != null) {



                if (d.moveToFirst()) {
                    do {
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma=d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            res1.add(df.formatdigit(suma)+" "+
                                    d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }
                        res2.add(d.getString(d.getColumnIndex("kamion")));
                        res3.add(d.getString(d.getColumnIndex("shtat")));

                    } while (d.moveToNext());
                }
                d.close();
            }

        }
        db.close();
        int leng=res0.size();
        // Sized from the list, so no matches give a zero-length array, never null.
        String[][] result=new String[leng][4];
        for (int i = 0; i < leng; i++) {
            result[i][0]="";
            result[i][1]="";
            result[i][2]="";
            result[i][3]="";




            if (nl.notNull(res3.get(i))) {

                result[i][0]=res3.get(i);
            }
            if (nl.notNull(res0.get(i))) {

                result[i][1]=res0.get(i);

            }
            if (nl.notNull(res1.get(i))) {

                result[i][2]=res1.get(i);

            }
            if (nl.notNull(res2.get(i))) {

                result[i][3]=res2.get(i);


            }


        }

        return result;
    }








    /**
     * HTML rows grouped by dyrjava name, type, kurs currency and truck, sorted by dyrjava. Cells
     * are dyrjava, type, total and truck.
     */
    public String getExpensesDatabyCountry(String startdate, String finishdate,  int pokakvo, int kursid, int where, int whoid) {



        ArrayList<String> res0 = new ArrayList<>();
        ArrayList<String> res1= new ArrayList<>();
        ArrayList<String> res2= new ArrayList<>();
        ArrayList<String> res3= new ArrayList<>();

        int count = 0;


        ff = new TimeDateforms(this.context);

        df = new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        //Check - is data exists
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // when any of criterias
        if ((nl.notNull(startdate)) || (nl.notNull(finishdate)) || (where>0 && whoid>0) || (pokakvo==1))
        {
            sbb.append(" WHERE ");
        }
        // by period
        if (pokakvo == 0) {

            //by startdate
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            //by finishdate
            if (nl.notNull(finishdate)) {
                //check for first criteria
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }

                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // what for
            if ((where == 1 || where == 2) && whoid > 0) {
                //if Start or Finish date is set
                if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                    sbb.append(" AND ");
                }
            }
            // whoid
            if (whoid > 0) {
                //vehicle id
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                    //driver id
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {

            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");

        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // sb is declared outside the count check because the same variable is reused for the
        // markup after the query.
        StringBuilder sb;
            // With a zero count the lists stay empty and the loop below writes nothing, so an
            // empty string is returned.
            if(count!=0)
            {
                sb = new StringBuilder();
                sb.append("Select  ");
                sb.append("rez.expense_ID as expense_ID, ");
                sb.append("rez.datachas as datachas, ");
                sb.append("rzv.razhodvid as razhodvid, ");
                sb.append("gr.grad as grad, ");
                sb.append("sht.shtat as shtat, ");
                sb.append("dy.dyrjava as dyrjava , ");
                sb.append("rez.odometar as odometar, ");
                sb.append("round(sum(rez.suma),2) as suma, ");
                sb.append("odm.odometric as odom, ");
                sb.append("kam.regnomer as kamion, ");
                sb.append("val.valuta as valuta ");
                sb.append("from rezhodi as rez ");
                sb.append("left join kamion as kam using(kamion_ID) ");
                sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
                sb.append("left join kurs as kur using(kurs_ID) ");
                sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
                sb.append("left join grad as gr using(grad_ID) ");
                sb.append("left join shtat as sht using(shtat_ID) ");
                sb.append("left join dyrjava as dy using(dyrjava_ID) ");
                sb.append("left join razhodvid as rzv using(razhodvid_ID) ");



                // when any of criterias
                if ((nl.notNull(startdate)) || (nl.notNull(finishdate)) || (where>0 && whoid>0) || (pokakvo==1))
                {
                    sb.append(" WHERE ");
                }
                // by period
                if(pokakvo==0)
                {

                    //by startdate
                    if (nl.notNull(startdate))
                    {
                        sb.append(" Date(rez.datachas)>=Date('");
                        sb.append(startdate.replace("'", "''"));
                        sb.append("') ");
                    }
                    //by finishdate
                    if (nl.notNull(finishdate))
                    {
                        //check for first criteria
                        if (nl.notNull(startdate))
                        {
                            sb.append(" AND ");
                        }
                        sb.append(" Date(rez.datachas)<=Date('");
                        sb.append(finishdate.replace("'", "''"));
                        sb.append("') ");
                    }
                    // what for
                    if((where==1 || where==2) && whoid>0)
                    {
                        //if Start or Finish date is set
                        if ((nl.notNull(startdate) || nl.notNull(finishdate)) )
                        {
                            sb.append(" AND ");
                        }

                    }
                    // whoid
                    if(whoid>0)
                    {
                        //vehicle id
                        if(where==1) {
                            sb.append(" rez.kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                            //driver id
                        }else if(where==2)
                        {
                            sb.append(" rez.shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                }else  if(pokakvo==1)
                {
                    sb.append(" rez.kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");


                }



                // Expenses without a dyrjava form one group with a NULL name, which sorts first
                // and shows as an empty cell.
                sb.append(" GROUP BY dyrjava,razhodvid,valuta,kamion ");

                sb.append(" ORDER BY dyrjava ");

                sb.append(" ASC ");




                sb.append(";");



                d = db.selectdb(sb.toString(),d);

                if (d != null) {



                    if (d.moveToFirst()) {
                        do {
                            res0.add(d.getString(d.getColumnIndex("razhodvid")));
                            String suma = d.getString(d.getColumnIndex("suma"));
                            if (nl.notNull(suma)) {
                                res1.add(df.formatdigit(suma) + " " +
                                        d.getString(d.getColumnIndex("valuta")));
                            } else {
                                res1.add("");
                            }
                            res2.add(d.getString(d.getColumnIndex("kamion")));
                            res3.add(d.getString(d.getColumnIndex("dyrjava")));

                        } while (d.moveToNext());
                    }
                    d.close();
                }

            }
            // Closed on every path, before the markup is built.
            db.close();

        int leng = res0.size();
        // sb is reassigned to a new builder with room for 500 characters; the SQL text it held is
        // dropped.
        sb = new StringBuilder(500);
        for (int i = 0; i < leng; i++) {


            sb.append("<tr>");

            sb.append("<td class=\"data2\">");

            sb.append("<span>");

            if (nl.notNull(res3.get(i))) {

                sb.append(res3.get(i));
            }
            sb.append("</span>");

            sb.append("</td>");

            sb.append("<td class=\"data2\">");

            sb.append("<span>");

            if (nl.notNull(res0.get(i))) {

                sb.append(res0.get(i));
            }
            sb.append("</span>");

            sb.append("</td>");


            sb.append("<td class=\"data2\">");

            sb.append("<span>");
            if (nl.notNull(res1.get(i))) {
                sb.append(res1.get(i));
            }
            sb.append("</span>");
            sb.append("</td>");


            sb.append("<td class=\"data2\">");

            sb.append("<span>");
            if (nl.notNull(res2.get(i))) {

                sb.append(res2.get(i));

            }
            sb.append("</span>");

            sb.append("</td>");


            sb.append("</tr>");

            }




        return sb.toString();

        }

    /**
     * Returns the dyrjava grouping as an [n][4] table: 0 dyrjava, 1 type, 2 total, 3 truck, with
     * empty strings for missing values. The parameters are final but are read the same way as in
     * the other methods.
     */
    public String[][] getExpensesDatabyCountryXLS(final String startdate, final String finishdate,
                                                  final int pokakvo, final int kursid, final int where,
                                                  final int whoid) {
        ArrayList<String> res0 = new ArrayList<>();
        ArrayList<String> res1= new ArrayList<>();
        ArrayList<String> res2= new ArrayList<>();
        ArrayList<String> res3= new ArrayList<>();

        int count = 0;


        // Fresh formatters; only df is used, for the totals.
        ff = new TimeDateforms(this.context);

        df = new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        //Check - is data exists
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // when any of criterias
        if ((nl.notNull(startdate)) || (nl.notNull(finishdate)) || (where>0 && whoid>0) || (pokakvo==1))
        {
            sbb.append(" WHERE ");
        }
        // by period
        if (pokakvo == 0) {

            //by startdate
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            //by finishdate
            if (nl.notNull(finishdate)) {
                //check for first criteria
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }

                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // what for
            if ((where == 1 || where == 2) && whoid > 0) {
                //if Start or Finish date is set
                if (nl.notNull(startdate) || nl.notNull(finishdate)) {
                    sbb.append(" AND ");
                }
            }
            // whoid
            if (whoid > 0) {
                //vehicle id
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                    //driver id
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {

            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");

        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(),c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if(count!=0)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");



            // when any of criterias
            if ((nl.notNull(startdate)) || (nl.notNull(finishdate)) || (where>0 && whoid>0) || (pokakvo==1))
            {
                sb.append(" WHERE ");
            }
            // by period
            if(pokakvo==0)
            {

                //by startdate
                if (nl.notNull(startdate))
                {
                    sb.append(" Date(rez.datachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                //by finishdate
                if (nl.notNull(finishdate))
                {
                    //check for first criteria
                    if (nl.notNull(startdate))
                    {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(rez.datachas)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                // what for
                if((where==1 || where==2) && whoid>0)
                {
                    //if Start or Finish date is set
                    if ((nl.notNull(startdate) || nl.notNull(finishdate)) )
                    {
                        sb.append(" AND ");
                    }

                }
                // whoid
                if(whoid>0)
                {
                    //vehicle id
                    if(where==1) {
                        sb.append(" rez.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                        //driver id
                    }else if(where==2)
                    {
                        sb.append(" rez.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            }else  if(pokakvo==1)
            {
                sb.append(" rez.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");


            }



            // Same grouping as getExpensesDatabyCountry, so both outputs list groups identically.
            sb.append(" GROUP BY dyrjava,razhodvid,valuta,kamion ");

            sb.append(" ORDER BY dyrjava ");

            sb.append(" ASC ");

            sb.append(";");



            d = db.selectdb(sb.toString(), d);

            if (d != null) {



                if (d.moveToFirst()) {
                    do {
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma=d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            res1.add(df.formatdigit(suma)+
                                    " "+d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }
                        res2.add(d.getString(d.getColumnIndex("kamion")));
                        res3.add(d.getString(d.getColumnIndex("dyrjava")));

                    } while (d.moveToNext());
                }
                d.close();
            }

        }
        db.close();
        int leng=res0.size();
        // Sized from the list, so no matches give a zero-length array, never null.
        String[][] result=new String[leng][4];
        for (int i = 0; i < leng; i++) {
            result[i][0]="";
            result[i][1]="";
            result[i][2]="";
            result[i][3]="";




            if (nl.notNull(res3.get(i))) {

                result[i][0]=res3.get(i);
            }
            if (nl.notNull(res0.get(i))) {

                result[i][1]=res0.get(i);

            }
            if (nl.notNull(res1.get(i))) {

                result[i][2]=res1.get(i);

            }
            if (nl.notNull(res2.get(i))) {

                result[i][3]=res2.get(i);


            }


        }

        return result;
        }

    // Builds SQL queries for monthly expense figures and turns the results into an HTML table
    // and a two-dimensional string array.
    public String getExpensesDatabyMonth(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        // HTML rows grouped by month, type, kurs currency and truck. There are four cells per row:
        // the month text from ff.mesecgodinaDB, type, total and truck.
        ArrayList<String> result1 = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        ArrayList<String> result3 = new ArrayList<>();
        ArrayList<String> result4 = new ArrayList<>();
        int count = 0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");

        // Same WHERE scheme as the other report methods; the month grouping applies only to the
        // data query.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            // strftime('%m-%Y') gives a two-digit month, a hyphen and a four-digit year. A
            // datachas that SQLite cannot parse yields NULL, and all such rows share one NULL
            // month group.
            sb.append(" strftime('%m-%Y', rez.datachas) as mesec, ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            // The total is summed over each month group and then rounded to two decimals.
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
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
                if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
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
            // suma is the total of each month/razhodvid/valuta/kamion group. The other bare
            // columns, such as expense_ID, come from a single row of the group.
            sb.append(" GROUP BY strftime('%m-%Y', rez.datachas),razhodvid,valuta,kamion ");
            // Rows sort by year first and then by month.
            sb.append(" ORDER BY strftime('%Y-%m', rez.datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            // One cursor row per month, type, currency and truck group.
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        result1.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma = d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            result2.add(df.formatdigit(suma) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            result2.add("");
                        }
                        result3.add(d.getString(d.getColumnIndex("kamion")));
                        // The month key goes to ff.mesecgodinaDB, so that method must accept the
                        // month-year form produced above.
                        result4.add(ff.mesecgodinaDB(d.getString(d.getColumnIndex("mesec"))));
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        // Row count from result1; the other three lists grow in step with it.
        int size = result1.size();
        StringBuilder sb = new StringBuilder(500);
        for (int i = 0; i < size; i++) {
            sb.append("<tr>");
            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            if (nl.notNull(result4.get(i))) {
                sb.append(result4.get(i));
            }

            sb.append("</span>");
            sb.append("</td>");
            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            if (nl.notNull(result1.get(i))) {
                sb.append(result1.get(i));
            }

            sb.append("</span>");
            sb.append("</td>");
            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            if (nl.notNull(result2.get(i))) {
                sb.append(result2.get(i));
            }

            sb.append("</span>");
            sb.append("</td>");
            sb.append("<td class=\"data2\">");
            sb.append("<span>");
            if (nl.notNull(result3.get(i))) {
                sb.append(result3.get(i));
            }

            sb.append("</span>");
            sb.append("</td>");
            sb.append("</tr>");
        }
        return sb.toString();
    }

    /**
     * Same data as getExpensesDatabyMonth as an [n][4] table: 0 month text, 1 type, 2 total, 3
     * truck, with empty strings for missing values.
     */
    public String[][] getExpensesDatabyMonthXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        ArrayList<String> result1 = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        ArrayList<String> result3 = new ArrayList<>();
        ArrayList<String> result4 = new ArrayList<>();
        int count = 0;
        // result is assigned after the query on every path, so the method never returns null.
        String[][] result = null;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");

        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }
        } else if (pokakvo == 1) {
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Select  ");
            sb.append(" strftime('%m-%Y', rez.datachas) as mesec, ");
            sb.append("rez.expense_ID as expense_ID, ");
            sb.append("rez.datachas as datachas, ");
            sb.append("rzv.razhodvid as razhodvid, ");
            sb.append("gr.grad as grad, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava , ");
            sb.append("rez.odometar as odometar, ");
            sb.append("round(sum(rez.suma),2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append("left join kurs as kur using(kurs_ID) ");
            sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join razhodvid as rzv using(razhodvid_ID) ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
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
                if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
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
            // Same grouping and month order as the HTML version, so both outputs list rows
            // identically.
            sb.append(" GROUP BY strftime('%m-%Y', rez.datachas),razhodvid,valuta,kamion ");
            sb.append(" ORDER BY strftime('%Y-%m', rez.datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        result1.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma = d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            result2.add(df.formatdigit(suma) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            result2.add("");
                        }
                        result3.add(d.getString(d.getColumnIndex("kamion")));
                        result4.add(ff.mesecgodinaDB(d.getString(d.getColumnIndex("mesec"))));
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        int size = result1.size();
        // Sized from the list, so no matches give a zero-length array.
        result = new String[size][4];
        for (int i = 0; i < size; i++) {
            result[i][0] = "";
            result[i][1] = "";
            result[i][2] = "";
            result[i][3] = "";
            if (nl.notNull(result4.get(i))) {
                result[i][0] = result4.get(i);
            }
            if (nl.notNull(result1.get(i))) {
                result[i][1] = result1.get(i);
            }
            if (nl.notNull(result2.get(i))) {
                result[i][2] = result2.get(i);
            }
            if (nl.notNull(result3.get(i))) {
                result[i][3] = result3.get(i);
            }
        }
        return result;

    }

    /**
     * Builds one HTML row per expense, in ascending date order, with 17 cells: a 1-based number
     * followed by the 16 fields of res. It returns an empty string when nothing matches.
     */
    public String getExpensesDataRecords(String startdate, String finishdate, int pokakvo,
                                         int kursid, int where, int whoid) {
        int count=0;    //We declare a variable in which we will enter the count of all entries in the query
        String[][] res=null; // Final result array
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        // DBcustomQ supplies the picture markup for each expense through getExpenseImagesHTML.
        DBcustomQ custom = new DBcustomQ(context);
        Cursor c = null; Cursor  d= null;
        StringBuilder sbb;
        sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // && binds tighter than ||, so where > 0 && whoid > 0 acts as one term, as in the other
        // methods.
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
            // pkod comes from the same grad row as the grad name.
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
            // In SQLite, || yields NULL when either name part is NULL, so a driver missing either
            // part gives an empty cell.
            sb.append("(sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            // Only these record methods and showExpenseID join shofior to show the driver name.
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
            // Rows are ordered by DateTime(rez.datachas) ascending, so the running number follows
            // time.
            sb.append(" ORDER BY DateTime(rez.datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Sixteen fields by count rows: 0 date from dendatachas2, 1 odometer with unit, 2
                // truck, 3 driver, 4 kurs_ID, 5 type, 6 sum with currency, 7 payment, 8 comment, 9
                // smetkanomer, 10 POnomer, 11 grad, 12 shtat, 13 pkod, 14 dyrjava, 15 picture
                // markup.
                res = new String[16][(count)];
                int dd = 0;
                if (d.moveToFirst()) {
                    do {
                        // The date cell uses dendatachas2 rather than the datachas form used by
                        // the list screens.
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
                        // expense_ID is read as an int for the picture lookup, so there is one
                        // DBcustomQ call per row.
                        int eeid = d.getInt(d.getColumnIndex("expense_ID"));
                        res[15][dd] = custom.getExpenseImagesHTML(eeid);
                        dd += 1;
                    }
                    while (d.moveToNext());/*Idva ni sledvashtiq red v kursora, ako go ima*/
                } d.close();
            }
        }
        db.close();
        // sb is reused for markup with room for 5000 characters; the SQL text it held is dropped.
        sb = new StringBuilder(5000);
        // res stays null when the count was zero or the data cursor was null; this check keeps
        // res[0] from being read in those cases.
        if (res != null && res[0].length>0){
            for (int i=0; i<res[0].length; i++){
                sb.append("<tr>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                // The first cell is a running number, i + 1, so the first row shows 1.
                sb.append(i + 1);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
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
                // The picture markup is inserted as getExpenseImagesHTML produced it.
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
     * Same query as getExpensesDataRecords, returned as an [n][17] table: column 0 the running
     * number, columns 1 to 16 the 16 fields with picture data from getExpenseImagesXLS, and empty
     * strings for missing values.
     */
    public String[][] getExpensesDataRecordsXLS(String startdate, String finishdate, int pokakvo,
                                         int kursid, int where, int whoid) {
        int count=0;    //We declare a variable in which we will enter the count of all entries in the query
        String[][] res=null; // Final result array
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        // This version asks DBcustomQ for getExpenseImagesXLS instead of the HTML form.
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
                        // The picture data for each row comes from getExpenseImagesXLS, one call
                        // per expense.
                        res[15][dd] = custom.getExpenseImagesXLS(eeid);
                        dd += 1;
                    }
                    while (d.moveToNext());           /*Idva ni sledvashtiq red v kursora, ako go ima*/     } d.close();
            }
        }
        db.close();
        // Starts as a 0 by 0 array, so callers receive an empty table rather than null when
        // nothing matches.
        String fin[][]= new String[0][0];
        if (res != null && res[0].length>0) {
            // One row per record read, with 17 columns: the running number and the 16 fields
            // shifted one column right.
            fin = new String[res[0].length][17];
            for (int i = 0; i < res[0].length; i++) {
                // "" + (i + 1) turns the running number into text, "1" for the first row.
                fin[i][0] = "" + (i + 1);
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
     * Returns only the number of expenses the shared filter matches, built with the same WHERE
     * text as the export methods. For the same arguments its result equals the count those methods
     * compute before they query, and it is 0 when nothing matches or the cursor is null.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo,
                                                        int kursid, int where, int whoid, int orderby, int orderway ) {
        int count=0;    //We declare a variable in which we will enter the count of all entries in the query
        ProDb db = new ProDb(context);
        Cursor c = null;
        StringBuilder sbb;
        sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // && binds tighter than ||, so the where and whoid test forms one term of the condition.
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
        // Condensed count read; the cursor is closed whether or not it had a first row.
        c = db.selectdb(sbb.toString(), c); if (c != null) {if (c.moveToFirst()) {count = c.getInt(c.getColumnIndex("broj"));}  c.close();}
        db.close();
        // The ProDb was closed on the line before, so no database object stays open after this
        // method.
        return count;
    }
}
