/*
 * Reads inspection records from the kontrolproverka table through ProDb and turns them into
 * display strings, detail fields, reminder counts and export rows. The constructor loads one
 * record into a string array that getCol then serves, turning the grad_ID, organred_ID, dyrjava_ID
 * and valuta_ID values into the ime() of the matching DBget...ById class. Most other methods open
 * their own ProDb and run a count query first. They run the row query only when that count is
 * nonzero, and they size a column-major String[][] from it. The list, search and export methods
 * share one filter scheme: chosendateinp 0 filters by a datachas range plus truck or driver, and 1
 * filters by kurs_ID alone, with date strings passed through sqlLiteral before they are spliced
 * into the SQL. Two reminder methods test three deadline columns against a day window read from
 * the settings.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Only getCol depends on state loaded by the constructor; every query method builds and closes its
 * own ProDb, so those methods can be called on any instance that has a context.
 */
public class DBkontrolproverkaById {
    /**
     * Used for database access, string and array resources, and the lookup classes; the
     * constructor stores it before anything else reads it.
     */
    private Context context;
    /**
     * Single source for both the constructor's SELECT column list and, via split, the names in
     * elements, so editing this string changes both together. Its order fixes the index getCol
     * takes: 0 is kontrolproverka_ID, 8 is grad_ID, 11 is valuta_ID and 21 is odometar, 22 names
     * in all.
     */
    private String elementsc="kontrolproverka_ID, shofior_ID, kurs_ID, kamion_ID, organred_ID, datachas, mestopolojenie, dyrjava_ID, grad_ID, globa, suma, valuta_ID, platenonamqsto, expense_ID, daseplatidodata, zabranazapatuvane, zabranazapatuvanedodata, zabranazashofiraneotneta, zabranazashofiraneotnetadodata, komentar, vajno, odometar";
    /**
     * Splitting on the comma leaves a leading space on every name after the first, for example "
     * shofior_ID"; the constructor trims them in place, and getCol's name comparisons and the
     * cursor column lookups rely on that trimmed form.
     */
    private String[] elements=elementsc.split(",");
    /**
     * Column values in elements order. Stays null unless the constructor ran with a positive ID,
     * found a non-empty table and got a cursor back; it holds all nulls when no row has that ID.
     */
    private String[] result=null;
    private IsNotNull nl=new IsNotNull();
    private LFormat df=new LFormat();
    /**
     * Built in the constructor from the context and rebuilt at the start of the list, search and
     * export methods; showKontrolProvID and globiReminderDateData use whichever instance is
     * current.
     */
    private TimeDateforms ff;

    /**
     * Loads one record by kontrolproverka_ID. With an ID of zero or less nothing is read, elements
     * stays untrimmed and result stays null, so getCol is only meaningful on an instance built
     * with a positive ID.
     */
    public DBkontrolproverkaById(Context context, int kontrolproverka_ID) {
        this.context=context;
        ff=new TimeDateforms(context);
        // Zero and negative IDs skip the database entirely; only the context and ff are set.
        if (kontrolproverka_ID>0){
            Cursor c=null;
            Cursor d=null;
            int i;
            // Trimming must happen before the names are passed to getColumnIndex below, since an
            // untrimmed name such as " grad_ID" would not match the cursor's column name.
            for (i=0;i<elements.length;i++)elements[i]=elements[i].trim();
            int count=0;
            ProDb db=new ProDb(context);
            // This counts the whole table, not this ID; an empty table skips the select and leaves
            // result null, while a non-empty table lets the select run even if the ID is absent.
            String sqlcheck="select count(*) as broj from kontrolproverka;";
            c=db.selectdb(sqlcheck,c);
            // A null cursor leaves count at 0, which has the same effect as an empty table.
            if(c!=null){
                if(c.moveToFirst()){
                    count=c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }
            if(count!=0){
                // The ID is an int, so concatenation yields a plain numeric literal; the column
                // list is elementsc itself, untrimmed, which SQL accepts because spaces after
                // commas are ignored.
                String sql="Select "+elementsc+" from kontrolproverka where kontrolproverka_ID="+kontrolproverka_ID+";";
                d=db.selectdb(sql,d);
                if(d!=null)  {
                    // The array is created before moveToFirst, so an ID with no row still yields a
                    // 22-entry array of nulls rather than null; callers therefore cannot tell a
                    // missing record from a record with all-null columns by looking at result
                    // alone.
                    result=new String[elements.length];
                    if(d.moveToFirst()){
                        // Values are read in elements order so result[i] always pairs with
                        // elements[i]; only the first row is read, which is the only row an ID
                        // match can give if the ID is the table's key.
                        for (i=0;i<elements.length;i++)
                            result[i]=d.getString(d.getColumnIndex(elements[i]));
                    }
                    d.close();
                }
            }
            // The database is closed even when the count or select cursor was null.
            db.close();
        }
    }

    /**
     * Returns the value at index num (0 to 21, in elementsc order). The four columns grad_ID,
     * organred_ID, dyrjava_ID and valuta_ID are replaced by the ime() of a lookup object built
     * from that ID; any other column is returned exactly as stored. A null value in one of the
     * four columns returns null without building a lookup. Example: getCol(8) with stored "14"
     * returns new DBgetGradById(context, 14).ime().
     */
    public String getCol(int num) {
        String res=null;
        // The comparison is against the trimmed name, so it only matches after the constructor's
        // ID>0 branch has run.
        if (elements[num].equals("grad_ID")) {
            // Integer.parseInt needs a whole-number string; a stored value such as "14.0" or text
            // would throw NumberFormatException here.
            if (nl.notNull(result[num])) {
                int grad_ID = Integer.parseInt(result[num]);
                DBgetGradById grad_obj = new DBgetGradById(context, grad_ID);
                res=grad_obj.ime();
            }
        }else if (elements[num].equals("organred_ID")) {
            if (nl.notNull(result[num])) {
                int organred_ID = Integer.parseInt(result[num]);
                DBgetOrganredById organred_obj = new DBgetOrganredById(context, organred_ID);
                res=organred_obj.ime();
            }
        } else if (elements[num].equals("dyrjava_ID")) {
            if (nl.notNull(result[num])) {
                int dyrjava_ID = Integer.parseInt(result[num]);
                DBgetDyrjavaById dyrjava_obj = new DBgetDyrjavaById(context, dyrjava_ID);
                res = dyrjava_obj.ime();
            }
        }else if (elements[num].equals("valuta_ID")) {
            if (nl.notNull(result[num])) {
                int valuta_ID = Integer.parseInt(result[num]);
                DBgetValutaById valuta_obj = new DBgetValutaById(context, valuta_ID);
                res = valuta_obj.ime();
            }
        }else{
            // Everything else, including kamion_ID, shofior_ID, kurs_ID and expense_ID, comes back
            // as the stored string with no name lookup.
            res= result[num];
        }
        // res stays null for a null ID column, so callers must handle null both for absent values
        // and unresolved IDs.
        return res;
    }

    /**
     * Lists records matching the filter as a 14-row, column-major array with one column per
     * record, or null when the count is zero or a cursor is null. startdt and finishdt bound
     * Date(datachas) inclusively; chosenWhat 1 or 2 with id above 0 adds kamion_ID or shofior_ID;
     * chosendateinp 1 switches to kurs_ID equal to chosenID alone; chosenID is ignored in mode 0;
     * i picks the sort column and number the direction.
     */
    public String[][] showChecksAll(String startdt, String finishdt, int chosendateinp, int chosenID, int chosenWhat, int id, int i, int number) {
        // Doubling single quotes lets the strings sit inside the Date('...') literals below, so
        // a'b becomes a''b; null passes through as null, so an absent bound stays absent.
        startdt = sqlLiteral(startdt);
        finishdt = sqlLiteral(finishdt);
        // Entry 0 replaces a stored "0" flag and entry 1 a stored "1"; any other flag text is left
        // exactly as stored.
        String[] yn=context.getResources().getStringArray(R.array.yesno);
        int count = 0, k;
        String[][] holder = null;
        Cursor c = null;
        Cursor d = null;
        // Both formatters are recreated per call, so the field values set here also become the
        // ones later calls on this instance reuse.
        ff=new TimeDateforms(context);
        df=new LFormat();
        // One ProDb serves both the count and the row query and is closed once at the end.
        ProDb db = new ProDb(context);
        StringBuilder sbb=new StringBuilder();
        // The count query has no joins because all its conditions are on kontrolproverka's own
        // columns.
        sbb.append("select count(*) as broj from kontrolproverka ");
        // This test alone decides whether the keyword WHERE is written, so it must stay in step
        // with the condition blocks that follow; any new filter needs a matching term here.
        if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
            sbb.append(" WHERE ");
        }
        // Mode 0 combines up to three conditions with AND. Example: startdt S, finishdt F,
        // chosenWhat 1, id 7 gives WHERE Date(datachas)>=Date('S') AND Date(datachas)<=Date('F')
        // AND kamion_ID=7; with no dates and id 7 only kamion_ID=7 remains.
        if (chosendateinp==0){
            if (nl.notNull(startdt)){
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdt);
                sbb.append("') ");
            }
            // The AND before the end bound is written only when a start bound came first, so an
            // end bound alone starts the condition list.
            if (nl.notNull(finishdt)){
                if (nl.notNull(startdt))sbb.append(" AND ");
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdt);
                sbb.append("') ");
            }
            // The joining AND before the ID condition is written only when at least one date
            // condition precedes it, so an ID filter alone does not begin with AND.
            if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sbb.append(" AND ");
            // id 0 or below adds no ID condition whatever chosenWhat is.
            if (id>0) {
                if (chosenWhat == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }else if (chosenWhat == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }
            }
        } else if (chosendateinp==1) {
            // Mode 1 filters by kurs_ID only; dates, chosenWhat and id are ignored, so chosenID 3
            // gives WHERE kurs_ID=3 even when dates were passed.
            sbb.append(" kurs_ID=");
            sbb.append(chosenID);
            sbb.append(" ");
        }
        sbb.append(";");
        // The count uses the same conditions as the row query, which is what lets it size holder's
        // columns before any row is read.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // With a zero count the row query is skipped and holder stays null, which callers see as
        // no results.
        if (count != 0) {
            StringBuilder sb=new StringBuilder();
            // Names come from left joins, so a record whose grad, dyrjava, organred, kamion or
            // shofior reference has no match still appears, with null in those columns.
            sb.append("Select  ");
            sb.append("kontrolproverka_ID, ");
            sb.append("datachas, ");
            sb.append("odometar, ");
            sb.append("mestopolojenie, ");
            sb.append("gr.grad as grad, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("org.organred as organ, ");
            sb.append("globa, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("odm.odometric as odom, ");
            // In SQLite, concatenating with null gives null, so a missing first or last name makes
            // the whole driver value null rather than half a name.
            sb.append("(sh.ime||' '||sh.familia) as driver ");
            sb.append("from kontrolproverka ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join organred as org using(organred_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            // The odometer unit text is reached through the truck: kam2's odometric_ID selects the
            // odometrics row whose odometric value is later appended after the reading.
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam2.odometric_ID=odm.odometric_ID ");
            sb.append("left join shofior as sh using(shofior_ID) ");

            // Same WHERE test and conditions as the count query; the two must produce the same
            // filter or holder's width will not match the fetched rows.
            if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
                sb.append(" WHERE ");
            }
            if (chosendateinp==0){
                if (nl.notNull(startdt)){
                    // Columns are qualified with the table name here because several tables are
                    // joined into this query, while the count query above reads one table.
                    sb.append(" Date(kontrolproverka.datachas)>=Date('");
                    sb.append(startdt);
                    sb.append("') ");
                }
                if (nl.notNull(finishdt)){
                    if (nl.notNull(startdt))sb.append(" AND ");
                    sb.append(" Date(kontrolproverka.datachas)<=Date('");
                    sb.append(finishdt);
                    sb.append("') ");
                }
                if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sb.append(" AND ");
                if (id>0) {
                    if (chosenWhat == 1) {
                        sb.append(" kontrolproverka.kamion_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }else if (chosenWhat == 2) {
                        sb.append(" kontrolproverka.shofior_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }
                }
            }else if (chosendateinp==1){
                sb.append(" kontrolproverka.kurs_ID=");
                sb.append(chosenID);
                sb.append(" ");
            }
            // i 0 sorts by DateTime(datachas) and i 1 by the globa flag; number 0 appends ASC and
            // 1 DESC, so i 1 with number 1 lists records flagged "1" first.
            if (i == 0) {
                sb.append(" ORDER BY DateTime(datachas) ");
            } else if (i == 1) {
                sb.append(" ORDER BY globa ");
            }
            if (number == 0) {
                sb.append(" ASC ");
            } else if (number == 1) {
                sb.append(" DESC ");
            }
            // The statement ends with a semicolon, just like the count query.
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Column-major: holder[field][record]. Rows 0 to 10 and 13 come from each record,
                // row 11 combines city and country, and row 12 carries only the summary text in
                // column 0, so holder[12][k] is null for every other k.
                holder = new String[14][count];
                k = 0;
                // An empty cursor leaves holder allocated with null cells and without the summary
                // text.
                if (d.moveToFirst()) {
                    do {
                        holder[0][k] = d.getString(d.getColumnIndex("kontrolproverka_ID"));
                        holder[1][k] = ff.datachas(d.getString(d.getColumnIndex("datachas")));
                        holder[2][k] = d.getString(d.getColumnIndex("mestopolojenie"));
                        // Row 3 starts as the raw reading and row 6 keeps the unit text, so the
                        // combined reading can be built below from both.
                        holder[3][k] = d.getString(d.getColumnIndex("odometar"));
                        holder[4][k] = d.getString(d.getColumnIndex("grad"));
                        holder[5][k] = d.getString(d.getColumnIndex("dyrjava"));
                        holder[6][k] = d.getString(d.getColumnIndex("odom"));
                        holder[7][k] = d.getString(d.getColumnIndex("organ"));
                        holder[8][k] = d.getString(d.getColumnIndex("truck"));
                        holder[9][k] = d.getString(d.getColumnIndex("globa"));
                        // Row 13 keeps the raw globa flag while row 9 is replaced below by a
                        // display label, so a caller that needs the stored 0 or 1 reads row 13.
                        holder[13][k] = d.getString(d.getColumnIndex("globa"));
                        holder[10][k] = d.getString(d.getColumnIndex("driver"));
                        // Example: reading 120000 with unit U becomes df.formatkmmi("120000") + "
                        // U"; a null reading stays null and the unit is not shown.
                        if (nl.notNull(holder[3][k]))
                            holder[3][k] = df.formatkmmi(holder[3][k]) + " " + holder[6][k];
                        // Row 11 joins city and country: both present gives "City, Country", only
                        // one gives that one, and neither leaves null.
                        if (nl.notNull(holder[4][k])) holder[11][k] = holder[4][k];
                        if (nl.notNull(holder[5][k])) {
                            if (nl.notNull(holder[4][k])) {
                                holder[11][k] += ", " + holder[5][k];
                            } else {
                                holder[11][k] = holder[5][k];
                            }
                        }
                        // The truck row gets the upper-cased R.string.truck text in front: prefix
                        // P and registration R give "P R" with P upper-cased; a null registration
                        // stays null.
                        if (nl.notNull(holder[8][k]))
                            holder[8][k] = context.getString(R.string.truck).toUpperCase() + " " + holder[8][k];
                        // Flag "1" becomes the upper-cased R.string.fine label plus a space and
                        // yn[1], "0" the label plus yn[0]; any other text stays as stored.
                        if (nl.notNull(holder[9][k])) {
                            if (holder[9][k].equals("0")) {
                                holder[9][k] = context.getString(R.string.fine).toUpperCase() + " " + yn[0];
                            } else if (holder[9][k].equals("1")) {
                                holder[9][k] = context.getString(R.string.fine).toUpperCase() + " " + yn[1];
                            }
                        }
                        // k counts fetched rows and indexes the next column; it stays within count
                        // as long as the select returns no more rows than the count query
                        // reported.
                        k++;
                    } while (d.moveToNext());
                    // Written only when at least one row was read; holder[12][0] then holds
                    // R.string.found followed by the number of rows read, formatted through
                    // df.formatkmmi.
                    holder[12][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(k));
                }
                d.close();
            }
        }
        // Both cursors are already closed here; holder holds plain strings, so it stays usable
        // after the database is closed.
        db.close();
        return holder;
    }

    /**
     * Returns a 3x20 array for one record's detail view: row 0 holds upper-cased labels, row 1 the
     * formatted value at the same index, and row 2 only index 11, the raw platenonamqsto flag. Row
     * 0 is always filled; rows 1 and 2 stay null when the table is empty, the cursor is null or no
     * record has the given ID.
     */
    public String[][] showKontrolProvID(int ID) {

        // The same two-entry mapping as the list methods: "0" to yn[0], "1" to yn[1].
        String[] yn=context.getResources().getStringArray(R.array.yesno);
        String[][] results = new String[3][20];
        // Labels are filled before any query so a caller always gets a full header, even when no
        // data is found.
        results[0][0] = context.getString(R.string.dateandtime).toUpperCase();
        results[0][1] = context.getString(R.string.authority).toUpperCase();
        results[0][2] = context.getString(R.string.location).toUpperCase();
        results[0][3] = context.getString(R.string.city).toUpperCase();
        results[0][4] = context.getString(R.string.country).toUpperCase();
        results[0][5] = context.getString(R.string.run).toUpperCase();
        results[0][6] = context.getString(R.string.driver).toUpperCase();
        results[0][7] = context.getString(R.string.truck).toUpperCase();
        results[0][8] = context.getString(R.string.truckodometer).toUpperCase();
        results[0][9] = context.getString(R.string.fine).toUpperCase();
        results[0][10] = context.getString(R.string.amount).toUpperCase();
        results[0][11] = context.getString(R.string.paid).toUpperCase();
        results[0][12] = context.getString(R.string.tobepaidtill).toUpperCase();
        results[0][13] = context.getString(R.string.truckgrounded).toUpperCase();
        results[0][14] = context.getString(R.string.groundedtill).toUpperCase();
        results[0][15] = context.getString(R.string.drivingprohibition).toUpperCase();
        results[0][16] = context.getString(R.string.drivingprohibitiontill).toUpperCase();
        results[0][17] = context.getString(R.string.comment).toUpperCase();
        results[0][18] = context.getString(R.string.important).toUpperCase();
        results[0][19] = context.getString(R.string.editeddateandtime).toUpperCase();

        Cursor c = null, d= null;
        int count = 0;
        ProDb db = new ProDb(context);
        // The whole-table count guards the detail query; an empty table returns the labels with
        // null values and no join query is run.
        String sql= "Select count(*) as broj from kontrolproverka;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count > 0) {
            // One query joins every name table; kk.valuta_ID is matched with an explicit ON, and
            // the selected kurs_ID is the record's own column, shown raw in results[1][5].
            d = db.selectdb("SELECT kk.datachas, org.organred as organ,  kk.mestopolojenie as mestopolojenie, gr.grad as grad, dy.dyrjava as dyrjava, kk.kurs_ID as kurs_ID, (sh.ime || ' ' || sh.familia) as shofior, kam.regnomer as kamion, kk.odometar as odometar, odo.odometric as odod, kk.globa as globa, kk.suma as suma, val.valuta as valuta, kk.platenonamqsto as platenonamqsto, kk.daseplatidodata as daseplatidodata, kk.zabranazapatuvane as zabranazapatuvane, kk.zabranazapatuvanedodata as zabranazapatuvanedodata, kk.zabranazashofiraneotneta as zabranazashofiraneotneta, kk.zabranazashofiraneotnetadodata as zabranazashofiraneotnetadodata, kk.komentar as komentar, kk.editeddate as editeddate, kk.vajno as vajno  FROM kontrolproverka as kk left join organred as org using(organred_ID) left join grad as gr using (grad_ID) left join dyrjava as dy using(dyrjava_ID) left join shofior as sh using(shofior_ID) left join kamion as kam using(kamion_ID) left join odometrics as odo on kam.odometric_ID=odo.odometric_ID left join kurs as krs using(kurs_ID) left join valuta as val on kk.valuta_ID=val.valuta_ID  WHERE kontrolproverka_ID="+ID+";", d);
            if(d!=null)  {
                if(d.moveToFirst()){
                    // Unit and currency texts are read first because they are appended to the
                    // odometer reading and the amount below.
                    String kmmi="";
                    String valuta="";
                    kmmi=d.getString(d.getColumnIndex("odod"));
                    valuta=d.getString(d.getColumnIndex("valuta"));
                    // The inspection time is reformatted through ff.datachas, the same call the
                    // list methods use for their datetime column.
                    results[1][0]=ff.datachas(d.getString(d.getColumnIndex("datachas")));
                    results[1][1]=d.getString(d.getColumnIndex("organ"));
                    results[1][2]=d.getString(d.getColumnIndex("mestopolojenie"));
                    results[1][3]=d.getString(d.getColumnIndex("grad"));
                    results[1][4]=d.getString(d.getColumnIndex("dyrjava"));
                    results[1][5]=d.getString(d.getColumnIndex("kurs_ID"));
                    results[1][6]=d.getString(d.getColumnIndex("shofior"));
                    results[1][7]=d.getString(d.getColumnIndex("kamion"));
                    results[1][8]=d.getString(d.getColumnIndex("odometar"));
                    // A null reading stays null rather than showing only the unit; a missing unit
                    // with a present reading gives the formatted number followed by " null", as
                    // Java concatenation writes a null reference that way.
                    if (nl.notNull(results[1][8])) {
                        results[1][8] = df.formatkmmi(results[1][8]) + " " + kmmi;
                    }
                    results[1][9]=d.getString(d.getColumnIndex("globa"));
                    // Flags map "0" to yn[0] and "1" to yn[1]; the same mapping is applied below
                    // to the paid, grounded, driving prohibition and important flags.
                    if (nl.notNull(results[1][9])){
                        if (results[1][9].equals("0")){
                            results[1][9]=yn[0];
                        }else if (results[1][9].equals("1")){
                            results[1][9]=yn[1];
                        }
                    }
                    results[1][10]=d.getString(d.getColumnIndex("suma"));
                    // The amount is formatted by df.formatdigit and followed by a space and the
                    // currency text.
                    if (nl.notNull(results[1][10])){
                        results[1][10]=df.formatdigit(results[1][10])+" "+valuta;
                    }
                    // Row 2 keeps the raw flag before row 1 is turned into a label, so a caller
                    // can test the stored value at results[2][11] after display mapping.
                    results[2][11]=d.getString(d.getColumnIndex("platenonamqsto"));
                    results[1][11]=d.getString(d.getColumnIndex("platenonamqsto"));
                    if (nl.notNull(results[1][11])){
                        if (results[1][11].equals("0")){
                            results[1][11]=yn[0];
                        }else if (results[1][11].equals("1")){
                            results[1][11]=yn[1];
                        }
                    }
                    results[1][12]=d.getString(d.getColumnIndex("daseplatidodata"));
                    if (nl.notNull(results[1][12])){
                        // Deadline dates use ff.data, while the inspection time and the edited
                        // time use ff.datachas.
                        results[1][12]=ff.data(results[1][12]);
                    }
                    results[1][13]=d.getString(d.getColumnIndex("zabranazapatuvane"));
                    if (nl.notNull(results[1][13])) {
                        if (results[1][13].equals("0")) {
                            results[1][13] = yn[0];
                        } else if (results[1][13].equals("1")) {
                            results[1][13] = yn[1];
                        }
                    }
                    results[1][14]=d.getString(d.getColumnIndex("zabranazapatuvanedodata"));
                    if (nl.notNull(results[1][14])){
                        results[1][14]=ff.data(results[1][14]);
                    }
                    results[1][15]=d.getString(d.getColumnIndex("zabranazashofiraneotneta"));
                    if (nl.notNull(results[1][15])){
                        if (results[1][15].equals("0")){
                            results[1][15]=yn[0];
                        }else if (results[1][15].equals("1")){
                            results[1][15]=yn[1];
                        }
                    }
                    results[1][16]=d.getString(d.getColumnIndex("zabranazashofiraneotnetadodata"));
                    if (nl.notNull(results[1][16])){
                        results[1][16]=ff.data(results[1][16]);
                    }
                    // The comment is passed through as stored, with no formatting.
                    results[1][17]=d.getString(d.getColumnIndex("komentar"));

                    results[1][18]=d.getString(d.getColumnIndex("vajno"));
                    if(nl.notNull(results[1][18])){
                        if(results[1][18].equals("0")){
                            results[1][18]=yn[0];
                        }else if(results[1][18].equals("1")){
                            results[1][18]=yn[1];
                        }
                    }

                    // editeddate is selected only by this method; elementsc does not list it, so
                    // getCol cannot return it.
                    results[1][19]=d.getString(d.getColumnIndex("editeddate"));
                    if(nl.notNull(results[1][19])){
                        results[1][19]=ff.datachas(results[1][19]);
                    }
                }
                d.close();
            }
        }
        // results is returned even when no row matched, so callers must check row 1 for nulls
        // instead of the array for null.
        db.close();
        return results;
    }

    /**
     * Same result layout and filter parameters as showChecksAll, plus a free-text term that must
     * occur in at least one of twelve columns: kontrolproverka_ID, driver ime or familia, kurs_ID,
     * regnomer, odometar, organred, mestopolojenie, dyrjava, grad, pkod or komentar. Returns null
     * when nothing matches.
     */
    public String[][] searchChecksAll(String startdt, String finishdt, int chosendateinp, int chosenID, int chosenWhat, int id, int i, int number, String searchtofind) {
        startdt = sqlLiteral(startdt);
        finishdt = sqlLiteral(finishdt);
        // The term goes through Txtchk.check before it is placed between % wildcards; every LIKE
        // below declares backslash as its escape character, so a backslash in the checked term
        // makes the following % or _ match literally.
        String searchto = Txtchk.check(searchtofind);
        String[] yn=context.getResources().getStringArray(R.array.yesno);
        int count = 0, k;
        String[][] holder = null;
        Cursor c = null;
        Cursor d = null;
        // Formatters are rebuilt per call, as in showChecksAll.
        ff=new TimeDateforms(context);
        df=new LFormat();
        ProDb db = new ProDb(context);
        StringBuilder sbb=new StringBuilder();
        // The count query joins the name tables itself so the text match can test names, not only
        // IDs stored in kontrolproverka.
        sbb.append("select count(*) as broj from kontrolproverka as kpr ");
        sbb.append(" left join shofior as sh on kpr.shofior_ID=sh.shofior_ID ");
        sbb.append(" left join kamion as kam on kpr.kamion_ID=kam.kamion_ID ");
        sbb.append(" left join organred as orr on kpr.organred_ID=orr.organred_ID ");
        sbb.append(" left join grad as gr on kpr.grad_ID=gr.grad_ID ");
        sbb.append(" left join dyrjava as dyr on kpr.dyrjava_ID=dyr.dyrjava_ID ");
        // WHERE is written unconditionally here because the text group is always present.
        sbb.append(" WHERE ");
        // All twelve LIKE tests sit in one parenthesised OR group, so the AND filters appended
        // after it apply to the whole group rather than to the last test.
        sbb.append(" (kpr.kontrolproverka_ID LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh.ime LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" sh.familia LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kpr.kurs_ID LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kam.regnomer LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kpr.odometar LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" orr.organred LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kpr.mestopolojenie LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" dyr.dyrjava LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" gr.grad LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" gr.pkod LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' OR ");
        sbb.append(" kpr.komentar LIKE '%");
        sbb.append(searchto);
        sbb.append("%' ESCAPE '\\' ) ");
        // Because WHERE and the text group are already written, any further condition needs a
        // leading AND; the test matches the one in showChecksAll.
        if (nl.notNull(startdt) || nl.notNull(finishdt) || chosenWhat > 0 && id > 0 || chosendateinp == 1) {
            sbb.append(" AND ");
        }
        if (chosendateinp == 0) {
            if (nl.notNull(startdt)) {
                sbb.append(" Date(kpr.datachas)>=Date('");
                sbb.append(startdt);
                sbb.append("') ");
            }
            if (nl.notNull(finishdt)) {
                if (nl.notNull(startdt)) sbb.append(" AND ");
                sbb.append(" Date(kpr.datachas)<=Date('");
                sbb.append(finishdt);
                sbb.append("') ");
            }
            // As in showChecksAll, the AND before the ID condition appears only after a date
            // condition.
            if ((chosenWhat == 1 || chosenWhat == 2) && id > 0 && (nl.notNull(startdt) || nl.notNull(finishdt)))
                sbb.append(" AND ");
            if (id > 0) {
                if (chosenWhat == 1) {
                    sbb.append(" kpr.kamion_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                } else if (chosenWhat == 2) {
                    sbb.append(" kpr.shofior_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }
            }
        } else if (chosendateinp == 1) {
            // Mode 1 again narrows by kurs_ID alone, on top of the text match.
            sbb.append(" kpr.kurs_ID=");
            sbb.append(chosenID);
            sbb.append(" ");
        }
        sbb.append(";");
        // Counting with the full text match first gives the exact number of columns holder needs.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // Zero matches skip the row query and return null.
        if (count != 0) {
            StringBuilder sb=new StringBuilder();
            sb.append("Select  ");
            sb.append("kpr.kontrolproverka_ID as kontrolproverka_ID, ");
            sb.append("kpr.datachas as datachas, ");
            sb.append("kpr.odometar as odometar, ");
            sb.append("kpr.mestopolojenie as mestopolojenie, ");
            sb.append("gr.grad as grad, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("org.organred as organ, ");
            sb.append("kpr.globa as globa, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("odm.odometric as odom, ");
            sb.append("(sh.ime||' '||sh.familia) as driver ");
            // Display columns come from the USING joins on gr, dy, org, kam, kam2 and sh, while
            // the LIKE tests below use the sh7, kam7, orr7, gr7 and dyr7 joins; both sets join on
            // the same keys, so they see the same referenced rows.
            sb.append("from kontrolproverka as kpr ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join organred as org using(organred_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam2.odometric_ID=odm.odometric_ID ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append(" left join shofior as sh7 on kpr.shofior_ID=sh7.shofior_ID ");
            sb.append(" left join kamion as kam7 on kpr.kamion_ID=kam7.kamion_ID ");
            sb.append(" left join organred as orr7 on kpr.organred_ID=orr7.organred_ID ");
            sb.append(" left join grad as gr7 on kpr.grad_ID=gr7.grad_ID ");
            sb.append(" left join dyrjava as dyr7 on kpr.dyrjava_ID=dyr7.dyrjava_ID ");
            // The text conditions repeat the count query through the *7 aliases, so the count and
            // the fetched rows agree and holder's width fits.
            sb.append(" WHERE ");
            sb.append(" (kpr.kontrolproverka_ID LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" sh7.ime LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" sh7.familia LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" kpr.kurs_ID LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" kam7.regnomer LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" kpr.odometar LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" orr7.organred LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" kpr.mestopolojenie LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" dyr7.dyrjava LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" gr7.grad LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" gr7.pkod LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' OR ");
            sb.append(" kpr.komentar LIKE '%");
            sb.append(searchto);
            sb.append("%' ESCAPE '\\' ) ");
            // The date, ID and kurs conditions repeat the count query word for word apart from
            // spacing.
            if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
                sb.append( " AND ");
            }
            if (chosendateinp==0){
                if (nl.notNull(startdt)){
                    sb.append(" Date(kpr.datachas)>=Date('");
                    sb.append(startdt);
                    sb.append("') ");
                }
                if (nl.notNull(finishdt)){
                    if (nl.notNull(startdt))sb.append(" AND ");
                    sb.append(" Date(kpr.datachas)<=Date('");
                    sb.append(finishdt);
                    sb.append("') ");
                }
                if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sb.append(" AND ");
                if (id>0) {
                    if (chosenWhat == 1) {
                        sb.append(" kpr.kamion_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }else if (chosenWhat == 2) {
                        sb.append(" kpr.shofior_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }
                }
            }else if (chosendateinp==1){
                sb.append(" kpr.kurs_ID=");
                sb.append(chosenID);
                sb.append(" ");
            }
            // datachas and globa are aliases defined in the select list, so the ORDER BY names
            // resolve to the kpr columns.
            if (i == 0) {
                sb.append( " ORDER BY DateTime(datachas) ");
            } else if (i == 1) {
                sb.append( " ORDER BY globa ");
            }
            if (number == 0) {
                sb.append( " ASC ");
            } else if (number == 1) {
                sb.append( " DESC ");
            }
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Rows are filled exactly as in showChecksAll, with raw globa in row 13 and the
                // summary in holder[12][0], so either method's result can be read the same way.
                holder = new String[14][count];
                k = 0;
                if (d.moveToFirst()) {
                    do {
                        holder[0][k] = d.getString(d.getColumnIndex("kontrolproverka_ID"));
                        holder[1][k] = ff.datachas(d.getString(d.getColumnIndex("datachas")));
                        holder[2][k] = d.getString(d.getColumnIndex("mestopolojenie"));
                        holder[3][k] = d.getString(d.getColumnIndex("odometar"));
                        holder[4][k] = d.getString(d.getColumnIndex("grad"));
                        holder[5][k] = d.getString(d.getColumnIndex("dyrjava"));
                        holder[6][k] = d.getString(d.getColumnIndex("odom"));
                        holder[7][k] = d.getString(d.getColumnIndex("organ"));
                        holder[8][k] = d.getString(d.getColumnIndex("truck"));
                        holder[9][k] = d.getString(d.getColumnIndex("globa"));
                        holder[13][k] = d.getString(d.getColumnIndex("globa"));
                        holder[10][k] = d.getString(d.getColumnIndex("driver"));
                        // Same reading-plus-unit combination as the list method; a null reading
                        // stays null.
                        if (nl.notNull(holder[3][k])) {
                            holder[3][k] = df.formatkmmi(holder[3][k]) + " " + holder[6][k];
                        }
                        if (nl.notNull(holder[4][k])) {
                            holder[11][k] = holder[4][k];
                        }
                        // Row 11 is "City, Country", one of the two, or null.
                        if (nl.notNull(holder[5][k])) {
                            if (nl.notNull(holder[4][k])) {
                                holder[11][k] += ", " + holder[5][k];
                            } else {
                                holder[11][k] = holder[5][k];
                            }
                        }
                        if (nl.notNull(holder[8][k])) {
                            holder[8][k] = context.getString(R.string.truck).toUpperCase() + " " + holder[8][k];
                        }
                        if (nl.notNull(holder[9][k])) {
                            if (holder[9][k].equals("0")) {
                                holder[9][k] = context.getString(R.string.fine).toUpperCase() + " " + yn[0];
                            } else if (holder[9][k].equals("1")) {
                                holder[9][k] = context.getString(R.string.fine).toUpperCase() + " " + yn[1];
                            }
                        }
                        k++;
                    } while (d.moveToNext());
                    // The summary counts rows read from the cursor, which equals the count query's
                    // result when both see the same data.
                    holder[12][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(k));
                }
                d.close();
            }
        }
        db.close();
        return holder;
    }

    /**
     * Counts records whose vajno is 1; returns 0 when the cursor is null or has no row.
     */
    public int getCountImportant() {
        int res=0;
        ProDb db=new ProDb(context);
        // COUNT(vajno) skips nulls, and the WHERE already excludes them, so this equals the number
        // of matching rows.
        String sql="SELECT COUNT(vajno) AS broj FROM kontrolproverka WHERE vajno=1;";
        Cursor c=null;
        c=db.selectdb(sql,c);
        if(c!=null){
            if(c.moveToFirst()){
                res=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        db.close();
        return res;
    }



    /**
     * Counts deadlines, not records: each non-null daseplatidodata, zabranazapatuvanedodata and
     * zabranazashofiraneotnetadodata value that lies at least one whole day and at most the
     * configured number of days ahead adds 1, so one record can add up to 3. Returns 0 when the
     * setting is missing, zero or negative, or when no deadlines are stored.
     */
    public int globiReminderDate() {
        int res=0;
        ProDb db=new ProDb(context);
        ArrayList<String> dati=new ArrayList<>();
        StringBuilder sql=new StringBuilder();
        sql.append(" Select ");
        sql.append(" daseplatidodata, ");
        sql.append(" zabranazapatuvanedodata, ");
        sql.append(" zabranazashofiraneotnetadodata ");
        // There is no WHERE: every record is read, and the window test is done in Java.
        sql.append(" from kontrolproverka ");
        Cursor c=null;
        c=db.selectdb(sql.toString(),c);
        if(c!=null){
            if(c.moveToFirst()){
                do{
                    String holder=c.getString(c.getColumnIndex("daseplatidodata"));
                    // Only values that pass nl.notNull enter dati; the list is flat, so a record's
                    // link to its dates is not kept.
                    if(nl.notNull(holder)){
                        dati.add(holder);
                    }
                    holder=c.getString(c.getColumnIndex("zabranazapatuvanedodata"));
                    if(nl.notNull(holder)){
                        dati.add(holder);
                    }
                    holder=c.getString(c.getColumnIndex("zabranazashofiraneotnetadodata"));
                    if(nl.notNull(holder)){
                        dati.add(holder);
                    }
                }while(c.moveToNext());
            }
            c.close();
        }
        // The database is closed before the settings lookup, which is made through DBgetNastrojki.
        db.close();
        int dni=0;
        DBgetNastrojki nastrojki_obj=new DBgetNastrojki(context);
        // The window length comes from the dniprediproverknapomnq setting; a null setting leaves
        // dni at 0 so the method returns 0, and a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        String brojdni=nastrojki_obj.dniprediproverknapomnq();
        if(nl.notNull(brojdni)){
            dni=Integer.parseInt(brojdni);
        }
        int brojdati=dati.size();
        // Both an empty date list and a non-positive window skip parsing entirely.
        if(brojdati>0&&dni>0){
            Date[] dates=new Date[brojdati];
            Date now=new Date();
            // Strings are parsed with the pattern yyyy-MM-dd HH:mm:ss in the default time zone; a
            // string the format cannot parse gets a null slot and is skipped in the second loop.
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int i;
            for(i=0;i<brojdati;i++){
                try {
                    dates[i]=sdf.parse(dati.get(i));
                } catch (ParseException e) {
                    dates[i]=null;
                }
            }
            // now is taken once, so every date is measured against the same instant.
            for(i=0;i<brojdati;i++){
                if(dates[i]!=null){
                    // Milliseconds divided by 86,400,000 give whole days, truncated toward zero.
                    // Example with dni 5: a deadline 3 days 4 hours ahead gives 3 and counts; 10
                    // hours ahead gives 0 and does not; 6 days ahead gives 6 and does not; a past
                    // deadline is negative and does not.
                    long diffM=dates[i].getTime()-now.getTime();
                    diffM=diffM/(24*60*60*1000);
                    if(diffM>0&&diffM<=dni){
                        res++;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Lists every record whose vajno is 1, oldest datachas first, in the same 14-row layout as
     * showChecksAll, including the summary in holder[12][0]; returns null when there are none.
     */
    public String[][] showChecksImportant() {
        String[] yn=context.getResources().getStringArray(R.array.yesno);
        int count = 0, k;
        String[][] holder = null;
        Cursor c = null;
        Cursor d = null;
        ff=new TimeDateforms(context);
        df=new LFormat();
        ProDb db = new ProDb(context);
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from kontrolproverka where vajno=1;");
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // A zero count skips the join query and returns null.
        if (count != 0) {
            StringBuilder sb=new StringBuilder();
            sb.append("Select  ");
            sb.append("kontrolproverka_ID, ");
            sb.append("datachas, ");
            sb.append("odometar, ");
            sb.append("mestopolojenie, ");
            sb.append("gr.grad as grad, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("org.organred as organ, ");
            sb.append("globa, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("odm.odometric as odom, ");
            sb.append("(sh.ime||' '||sh.familia) as driver ");
            sb.append("from kontrolproverka ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join organred as org using(organred_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam2.odometric_ID=odm.odometric_ID ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            // vajno is the only filter; no date, truck, driver or kurs conditions apply.
            sb.append(" WHERE vajno=1 ");
            sb.append( " ORDER BY DateTime(datachas) ");
            sb.append( " ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Sized from the vajno count, which uses the same condition as this query.
                holder = new String[14][count];
                k = 0;
                if (d.moveToFirst()) {
                    do {
                        holder[0][k] = d.getString(d.getColumnIndex("kontrolproverka_ID"));
                        holder[1][k] = ff.datachas(d.getString(d.getColumnIndex("datachas")));
                        holder[2][k] = d.getString(d.getColumnIndex("mestopolojenie"));
                        holder[3][k] = d.getString(d.getColumnIndex("odometar"));
                        holder[4][k] = d.getString(d.getColumnIndex("grad"));
                        holder[5][k] = d.getString(d.getColumnIndex("dyrjava"));
                        holder[6][k] = d.getString(d.getColumnIndex("odom"));
                        holder[7][k] = d.getString(d.getColumnIndex("organ"));
                        holder[8][k] = d.getString(d.getColumnIndex("truck"));
                        holder[9][k] = d.getString(d.getColumnIndex("globa"));
                        holder[13][k] = d.getString(d.getColumnIndex("globa"));
                        holder[10][k] = d.getString(d.getColumnIndex("driver"));
                        if (nl.notNull(holder[3][k])) {
                            holder[3][k] = df.formatkmmi(holder[3][k]) + " " + holder[6][k];
                        }
                        if (nl.notNull(holder[4][k])) {
                            holder[11][k] = holder[4][k];
                        }
                        if (nl.notNull(holder[5][k])) {
                            if (nl.notNull(holder[4][k])) {
                                holder[11][k] += ", " + holder[5][k];
                            } else {
                                holder[11][k] = holder[5][k];
                            }
                        }
                        if (nl.notNull(holder[8][k])) {
                            holder[8][k] = context.getString(R.string.truck).toUpperCase() + " " + holder[8][k];
                        }
                        if (nl.notNull(holder[9][k])) {
                            if (holder[9][k].equals("0")) {
                                holder[9][k] = context.getString(R.string.fine).toUpperCase() + " " + yn[0];
                            } else if (holder[9][k].equals("1")) {
                                holder[9][k] = context.getString(R.string.fine).toUpperCase() + " " + yn[1];
                            }
                        }
                        k++;
                    } while (d.moveToNext());
                    // The summary is written only when at least one row was read.
                    holder[12][0] = context.getString(R.string.found) + " " + df.formatkmmi(String.valueOf(k));
                }
                d.close();
            }
        }
        db.close();
        return holder;
    }

    /**
     * Applies the same day window as globiReminderDate but returns what matched: a 3xn array whose
     * row 0 is the deadline kind label, row 1 the date passed through ff.dendata and row 2 the
     * record ID. Returns null when nothing falls in the window, when the setting is missing or
     * non-positive, or when no records exist.
     */
    public String[][] globiReminderDateData() {
        int res=0;
        ProDb db=new ProDb(context);
        String[][] result=null;
        // kakvo, koga and id grow together, one entry per matching deadline, so index j in each
        // describes the same reminder.
        ArrayList<String> kakvo=new ArrayList<>();
        ArrayList<String> koga=new ArrayList<>();
        ArrayList<String> id=new ArrayList<>();
        ArrayList<String> dati=new ArrayList<>();
        ArrayList<String> dati2=new ArrayList<>();
        ArrayList<String> dati3=new ArrayList<>();
        // ids, dati, dati2 and dati3 get exactly one entry per cursor row, with null as filler for
        // a missing date, so index i in all four refers to the same record.
        ArrayList<String> ids=new ArrayList<>();
        StringBuilder sql=new StringBuilder();
        sql.append(" Select ");
        sql.append(" kontrolproverka_ID, ");
        sql.append(" daseplatidodata, ");
        sql.append(" zabranazapatuvanedodata, ");
        sql.append(" zabranazashofiraneotnetadodata ");
        sql.append(" from kontrolproverka ");
        Cursor c=null;
        c=db.selectdb(sql.toString(),c);
        if(c!=null){
            if(c.moveToFirst()){
                do{
                    String holder=c.getString(c.getColumnIndex("kontrolproverka_ID"));
                    if(nl.notNull(holder)){
                        ids.add(holder);
                    }else{
                        // A single space stands in for a missing ID so the lists stay aligned.
                        ids.add(" ");
                    }
                    holder=c.getString(c.getColumnIndex("daseplatidodata"));
                    if(nl.notNull(holder)){
                        dati.add(holder);
                    }else{
                        dati.add(null);
                    }
                    holder=c.getString(c.getColumnIndex("zabranazapatuvanedodata"));
                    if(nl.notNull(holder)){
                        dati2.add(holder);
                    }else{
                        dati2.add(null);
                    }
                    holder=c.getString(c.getColumnIndex("zabranazashofiraneotnetadodata"));
                    if(nl.notNull(holder)){
                        dati3.add(holder);
                    }else{
                        dati3.add(null);
                    }
                }while(c.moveToNext());
            }
            c.close();
        }
        // The database is closed before the settings lookup and before any parsing.
        db.close();
        int dni=0;
        DBgetNastrojki nastrojki_obj=new DBgetNastrojki(context);
        String brojdni=nastrojki_obj.dniprediproverknapomnq();
        if(nl.notNull(brojdni)){
            dni=Integer.parseInt(brojdni);
        }
        // The loop bound is the record count, not the number of non-null dates, because the lists
        // are aligned by record.
        int brojdati=ids.size();
        if(brojdati>0&&dni>0){
            Date now=new Date();
            // Same pattern and default time zone as globiReminderDate, so both methods accept the
            // same date strings.
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date datecheck;
            int i;
            for(i=0;i<brojdati;i++){
                // Within one record the fine and tobepaidtill entry is tested first, then truck
                // and groundedtill, then driver and drivingprohibitiontill, so the output lists
                // them in that order per record, with records in cursor order.
                if(nl.notNull(dati.get(i))){
                    // datecheck is reset before each parse so a failed parse cannot reuse the
                    // previous record's date.
                    datecheck=null;
                    try{
                        datecheck=sdf.parse(dati.get(i));
                    }catch(ParseException ignored){

                    }
                    if(datecheck!=null){
                        // Same truncating day difference as globiReminderDate: with dni 3, a
                        // deadline 2 days 23 hours ahead gives 2 and is listed, 23 hours ahead
                        // gives 0 and is not.
                        long diffM=datecheck.getTime()-now.getTime();
                        diffM=diffM/(24*60*60*1000);
                        if(diffM>0&&diffM<=dni){
                            res++;
                            // The label is two upper-cased strings joined by a space; the date
                            // shown is formatted by ff.dendata from the raw string, not from the
                            // parsed Date.
                            kakvo.add(context.getString(R.string.fine).toUpperCase()+" "+context.getString(R.string.tobepaidtill).toUpperCase());
                            koga.add(ff.dendata(dati.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if(nl.notNull(dati2.get(i))){
                    datecheck=null;
                    try{
                        datecheck=sdf.parse(dati2.get(i));
                    }catch(ParseException ignored){

                    }
                    if(datecheck!=null){
                        long diffM=datecheck.getTime()-now.getTime();
                        diffM=diffM/(24*60*60*1000);
                        if(diffM>0&&diffM<=dni){
                            res++;
                            // Truck grounding reminders use the truck and groundedtill labels.
                            kakvo.add(context.getString(R.string.truck).toUpperCase()+" "+context.getString(R.string.groundedtill).toUpperCase());
                            koga.add(ff.dendata(dati2.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                if(nl.notNull(dati3.get(i))){
                    datecheck=null;
                    try{
                        datecheck=sdf.parse(dati3.get(i));
                    }catch(ParseException ignored){

                    }
                    if(datecheck!=null){
                        long diffM=datecheck.getTime()-now.getTime();
                        diffM=diffM/(24*60*60*1000);
                        if(diffM>0&&diffM<=dni){
                            res++;
                            // Driving prohibition reminders use the driver and
                            // drivingprohibitiontill labels.
                            kakvo.add(context.getString(R.string.driver).toUpperCase() + " " + context.getString(R.string.drivingprohibitiontill).toUpperCase());
                            koga.add(ff.dendata(dati3.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
            }
        }
        // The size of kakvo equals the number of matching deadlines; with none, result stays null
        // rather than being a zero-length array.
        int kakvoint=kakvo.size();
        if(kakvoint>0){
            result=new String[3][kakvoint];
            int i;
            // Each index copies one reminder from the three aligned lists into the three result
            // rows.
            for(i=0;i<kakvoint;i++){
                result[0][i]=kakvo.get(i);
                result[1][i]=koga.get(i);
                result[2][i]=id.get(i);
            }
        }
        return result;
    }

    /**
     * Builds HTML table rows for the filtered records, oldest first: each record becomes one tr
     * with 18 td cells of class data2, a running number starting at 1 followed by the 17 holder
     * fields in index order. Filters work as in showChecksAll. Returns an empty string when no
     * records match or a cursor is null.
     */
    public String getChecksDataRecords(String startdt, String finishdt, int chosendateinp, int chosenID, int chosenWhat, int id) {
        startdt = sqlLiteral(startdt);
        finishdt = sqlLiteral(finishdt);
        context.getString(R.string.truck).toUpperCase();
        context.getString(R.string.fine).toUpperCase();
        String[] yn=context.getResources().getStringArray(R.array.yesno);
        int count = 0, k;
        String[][] holder = null;
        Cursor c = null;
        Cursor d = null;
        ff=new TimeDateforms(context);
        df=new LFormat();
        ProDb db = new ProDb(context);
        // The count query and its conditions are the same as in showChecksAll and checkExport.
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from kontrolproverka ");
        if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
            sbb.append(" WHERE ");
        }
        if (chosendateinp==0){
            if (nl.notNull(startdt)){
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdt);
                sbb.append("') ");
            }
            if (nl.notNull(finishdt)){
                if (nl.notNull(startdt))sbb.append(" AND ");
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdt);
                sbb.append("') ");
            }
            if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sbb.append(" AND ");
            if (id>0) {
                if (chosenWhat == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }else if (chosenWhat == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }
            }
        } else if (chosendateinp==1) {
            sbb.append(" kurs_ID=");
            sbb.append(chosenID);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // The select adds kurs_ID, komentar and the paid, deadline and prohibition columns that
        // the list methods leave out.
        if (count != 0) {
            StringBuilder sb=new StringBuilder();
            sb.append("Select  ");
            sb.append("kontrolproverka_ID, ");
            sb.append("datachas, ");
            sb.append("odometar, ");
            sb.append("kurs_ID, ");
            sb.append("komentar, ");
            sb.append("platenonamqsto, ");
            sb.append("daseplatidodata, ");
            sb.append("zabranazapatuvane, ");
            sb.append("zabranazapatuvanedodata, ");
            sb.append("zabranazashofiraneotneta, ");
            sb.append("zabranazashofiraneotnetadodata, ");
            sb.append("mestopolojenie, ");
            sb.append("gr.grad as grad, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("org.organred as organ, ");
            sb.append("globa, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("odm.odometric as odom, ");
            sb.append("(sh.ime||' '||sh.familia) as driver ");
            sb.append("from kontrolproverka ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join organred as org using(organred_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam2.odometric_ID=odm.odometric_ID ");
            sb.append("left join shofior as sh using(shofior_ID) ");

            if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
                sb.append(" WHERE ");
            }
            if (chosendateinp==0){
                if (nl.notNull(startdt)){
                    sb.append(" Date(kontrolproverka.datachas)>=Date('");
                    sb.append(startdt);
                    sb.append("') ");
                }
                if (nl.notNull(finishdt)){
                    if (nl.notNull(startdt))sb.append(" AND ");
                    sb.append(" Date(kontrolproverka.datachas)<=Date('");
                    sb.append(finishdt);
                    sb.append("') ");
                }
                if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sb.append(" AND ");
                if (id>0) {
                    if (chosenWhat == 1) {
                        sb.append(" kontrolproverka.kamion_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }else if (chosenWhat == 2) {
                        sb.append(" kontrolproverka.shofior_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }
                }
            }else if (chosendateinp==1){
                sb.append(" kontrolproverka.kurs_ID=");
                sb.append(chosenID);
                sb.append(" ");
            }
            // The sort order is always ascending by date here; this method takes no i or number
            // parameter.
            sb.append( " ORDER BY DateTime(datachas) ");
            sb.append( " ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Seventeen fields per record: 0 datachas via ff.dendatachas2, 1 organ, 2 odometer
                // with unit, 3 truck, 4 driver, 5 kurs_ID, 6 mestopolojenie, 7 grad, 8 dyrjava, 9
                // komentar, 10, 11, 13 and 15 flags mapped through yn, and 12, 14 and 16 deadlines
                // via ff.datachas.
                holder = new String[17][count];
                k = 0;
                if (d.moveToFirst()) {
                    do {
                        holder[0][k] = ff.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        holder[1][k] = d.getString(d.getColumnIndex("organ"));
                        holder[2][k] = d.getString(d.getColumnIndex("odometar"));
                        if (nl.notNull(holder[2][k])) {
                            // The unit is read straight from the cursor here instead of being kept
                            // in its own holder row.
                            holder[2][k] = df.formatkmmi(holder[2][k]) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        holder[3][k] = d.getString(d.getColumnIndex("truck"));
                        holder[4][k] = d.getString(d.getColumnIndex("driver"));
                        holder[5][k] = d.getString(d.getColumnIndex("kurs_ID"));
                        holder[6][k] = d.getString(d.getColumnIndex("mestopolojenie"));
                        holder[7][k] =d.getString(d.getColumnIndex("grad"));
                        holder[8][k] =d.getString(d.getColumnIndex("dyrjava"));
                        holder[9][k] =d.getString(d.getColumnIndex("komentar"));

                        // Unlike the list methods, the globa flag is mapped to the bare yn entry
                        // with no fine label in front.
                        holder[10][k] = d.getString(d.getColumnIndex("globa"));
                        if (nl.notNull(holder[10][k])) {
                            if (holder[10][k].equals("0")) {
                                holder[10][k] = yn[0];
                            } else if (holder[10][k].equals("1")) {
                                holder[10][k] = yn[1];
                            }
                        }
                        holder[11][k] = d.getString(d.getColumnIndex("platenonamqsto"));
                        if (nl.notNull(holder[11][k])) {
                            if (holder[11][k].equals("0")) {
                                holder[11][k] = yn[0];
                            } else if (holder[11][k].equals("1")) {
                                holder[11][k] = yn[1];
                            }
                        }
                        holder[12][k] =d.getString(d.getColumnIndex("daseplatidodata"));
                        if (nl.notNull(holder[12][k])) {
                            // Deadlines here go through ff.datachas, while showKontrolProvID uses
                            // ff.data for the same columns.
                            holder[12][k] =ff.datachas(holder[12][k]);
                        }
                        holder[13][k] =d.getString(d.getColumnIndex("zabranazapatuvane"));
                        if (nl.notNull(holder[13][k])) {
                            if (holder[13][k].equals("0")) {
                                holder[13][k] = yn[0];
                            } else if (holder[13][k].equals("1")) {
                                holder[13][k] = yn[1];
                            }
                        }
                        holder[14][k] = d.getString(d.getColumnIndex("zabranazapatuvanedodata"));
                        if (nl.notNull(holder[14][k])) {
                            holder[14][k] = ff.datachas(holder[14][k]);
                        }
                        holder[15][k] =d.getString(d.getColumnIndex("zabranazashofiraneotneta"));
                        if (nl.notNull(holder[15][k])) {
                            if (holder[15][k].equals("0")) {
                                holder[15][k] = yn[0];
                            } else if (holder[15][k].equals("1")) {
                                holder[15][k] = yn[1];
                            }
                        }
                        holder[16][k] = d.getString(d.getColumnIndex("zabranazashofiraneotnetadodata"));
                        if (nl.notNull(holder[16][k])) {
                            holder[16][k] = ff.datachas( holder[16][k]);
                        }
                        k++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        // The initial capacity of 10000 only reduces early resizing; the builder grows beyond it
        // as needed.
        StringBuilder sb=new StringBuilder(10000);
        if (holder != null) {
            // One tr per holder column, including any column the cursor left unfilled; such
            // columns print as rows of empty cells.
            if (holder[0].length > 0) {
                for (int i = 0; i < holder[0].length; i++) {
                    sb.append("<tr>");
                    sb.append("<td class=\"data2\">");
                    // The first cell numbers rows from 1 in display order; it is not
                    // kontrolproverka_ID.
                    sb.append("<span>"); sb.append(i+1); sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    // A null field leaves an empty span, which keeps every row at 18 cells so
                    // values stay aligned by position.
                    if (nl.notNull(holder[0][i])) sb.append(holder[0][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[1][i])) sb.append(holder[1][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[2][i])) sb.append(holder[2][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[3][i])) sb.append(holder[3][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[4][i])) sb.append(holder[4][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[5][i])) sb.append(holder[5][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[6][i])) sb.append(holder[6][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[7][i])) sb.append(holder[7][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[8][i])) sb.append(holder[8][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[9][i])) sb.append(holder[9][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[10][i])) sb.append(holder[10][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[11][i])) sb.append(holder[11][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[12][i])) sb.append(holder[12][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[13][i])) sb.append(holder[13][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[14][i])) sb.append(holder[14][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[15][i])) sb.append(holder[15][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("<td class=\"data2\">");
                    sb.append("<span>");
                    if (nl.notNull(holder[16][i])) sb.append(holder[16][i]);
                    sb.append("</span>");
                    sb.append("</td>");
                    sb.append("</tr>");
                }
            }
        }

        // With a null holder the builder is still empty, so the result is an empty string, never
        // null.
        return sb.toString();
    }

    /**
     * Same query and 17 fields as getChecksDataRecords, returned as rows instead of HTML:
     * result[r][0] is the running number r+1 as text and result[r][1] to result[r][17] are holder
     * fields 0 to 16, with empty strings in place of null. Returns a 0x0 array, not null, when
     * nothing matches.
     */
    public String[][] getChecksDataRecordsXLS(String startdt, String finishdt, int chosendateinp, int chosenID, int chosenWhat, int id) {
        startdt = sqlLiteral(startdt);
        finishdt = sqlLiteral(finishdt);
        context.getString(R.string.truck).toUpperCase();
        context.getString(R.string.fine).toUpperCase();
        String[] yn=context.getResources().getStringArray(R.array.yesno);
        int count = 0, k;
        String[][] holder = null;
        Cursor c = null;
        Cursor d = null;
        ff=new TimeDateforms(context);
        df=new LFormat();
        ProDb db = new ProDb(context);
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from kontrolproverka ");
        if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
            sbb.append(" WHERE ");
        }
        if (chosendateinp==0){
            if (nl.notNull(startdt)){
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdt);
                sbb.append("') ");
            }
            if (nl.notNull(finishdt)){
                if (nl.notNull(startdt))sbb.append(" AND ");
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdt);
                sbb.append("') ");
            }
            if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sbb.append(" AND ");
            if (id>0) {
                if (chosenWhat == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }else if (chosenWhat == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }
            }
        } else if (chosendateinp==1) {
            sbb.append(" kurs_ID=");
            sbb.append(chosenID);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        // With a zero count holder stays null and the 0x0 result is returned.
        if (count != 0) {
            StringBuilder sb=new StringBuilder();
            sb.append("Select  ");
            sb.append("kontrolproverka_ID, ");
            sb.append("datachas, ");
            sb.append("odometar, ");
            sb.append("kurs_ID, ");
            sb.append("komentar, ");
            sb.append("platenonamqsto, ");
            sb.append("daseplatidodata, ");
            sb.append("zabranazapatuvane, ");
            sb.append("zabranazapatuvanedodata, ");
            sb.append("zabranazashofiraneotneta, ");
            sb.append("zabranazashofiraneotnetadodata, ");
            sb.append("mestopolojenie, ");
            sb.append("gr.grad as grad, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("org.organred as organ, ");
            sb.append("globa, ");
            sb.append("kam.regnomer as truck, ");
            sb.append("odm.odometric as odom, ");
            sb.append("(sh.ime||' '||sh.familia) as driver ");
            sb.append("from kontrolproverka ");
            sb.append("left join grad as gr using(grad_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join organred as org using(organred_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join kamion as kam2 using(kamion_ID) ");
            sb.append("left join odometrics as odm on kam2.odometric_ID=odm.odometric_ID ");
            sb.append("left join shofior as sh using(shofior_ID) ");

            if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
                sb.append(" WHERE ");
            }
            if (chosendateinp==0){
                if (nl.notNull(startdt)){
                    sb.append(" Date(kontrolproverka.datachas)>=Date('");
                    sb.append(startdt);
                    sb.append("') ");
                }
                if (nl.notNull(finishdt)){
                    if (nl.notNull(startdt))sb.append(" AND ");
                    sb.append(" Date(kontrolproverka.datachas)<=Date('");
                    sb.append(finishdt);
                    sb.append("') ");
                }
                if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sb.append(" AND ");
                if (id>0) {
                    if (chosenWhat == 1) {
                        sb.append(" kontrolproverka.kamion_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }else if (chosenWhat == 2) {
                        sb.append(" kontrolproverka.shofior_ID=");
                        sb.append(id);
                        sb.append(" ");
                    }
                }
            }else if (chosendateinp==1){
                sb.append(" kontrolproverka.kurs_ID=");
                sb.append(chosenID);
                sb.append(" ");
            }
            sb.append( " ORDER BY DateTime(datachas) ");
            sb.append( " ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                // Filled exactly like getChecksDataRecords, so the two exports always agree field
                // for field.
                holder = new String[17][count];
                k = 0;
                if (d.moveToFirst()) {
                    do {
                        holder[0][k] = ff.dendatachas2(d.getString(d.getColumnIndex("datachas")));
                        holder[1][k] = d.getString(d.getColumnIndex("organ"));
                        holder[2][k] = d.getString(d.getColumnIndex("odometar"));
                        if (nl.notNull(holder[2][k])) {
                            holder[2][k] = df.formatkmmi(holder[2][k]) + " " + d.getString(d.getColumnIndex("odom"));
                        }
                        holder[3][k] = d.getString(d.getColumnIndex("truck"));
                        holder[4][k] = d.getString(d.getColumnIndex("driver"));
                        holder[5][k] = d.getString(d.getColumnIndex("kurs_ID"));
                        holder[6][k] = d.getString(d.getColumnIndex("mestopolojenie"));
                        holder[7][k] =d.getString(d.getColumnIndex("grad"));
                        holder[8][k] =d.getString(d.getColumnIndex("dyrjava"));
                        holder[9][k] =d.getString(d.getColumnIndex("komentar"));

                        holder[10][k] = d.getString(d.getColumnIndex("globa"));
                        if (nl.notNull(holder[10][k])) {
                            if (holder[10][k].equals("0")) {
                                holder[10][k] = yn[0];
                            } else if (holder[10][k].equals("1")) {
                                holder[10][k] = yn[1];
                            }
                        }
                        holder[11][k] = d.getString(d.getColumnIndex("platenonamqsto"));
                        if (nl.notNull(holder[11][k])) {
                            if (holder[11][k].equals("0")) {
                                holder[11][k] = yn[0];
                            } else if (holder[11][k].equals("1")) {
                                holder[11][k] = yn[1];
                            }
                        }
                        holder[12][k] =d.getString(d.getColumnIndex("daseplatidodata"));
                        if (nl.notNull(holder[12][k])) {
                            holder[12][k] =ff.datachas(holder[12][k]);
                        }
                        holder[13][k] =d.getString(d.getColumnIndex("zabranazapatuvane"));
                        if (nl.notNull(holder[13][k])) {
                            if (holder[13][k].equals("0")) {
                                holder[13][k] = yn[0];
                            } else if (holder[13][k].equals("1")) {
                                holder[13][k] = yn[1];
                            }
                        }
                        holder[14][k] = d.getString(d.getColumnIndex("zabranazapatuvanedodata"));
                        if (nl.notNull(holder[14][k])) {
                            holder[14][k] = ff.datachas(holder[14][k]);
                        }
                        holder[15][k] =d.getString(d.getColumnIndex("zabranazashofiraneotneta"));
                        if (nl.notNull(holder[15][k])) {
                            if (holder[15][k].equals("0")) {
                                holder[15][k] = yn[0];
                            } else if (holder[15][k].equals("1")) {
                                holder[15][k] = yn[1];
                            }
                        }
                        holder[16][k] = d.getString(d.getColumnIndex("zabranazashofiraneotnetadodata"));
                        if (nl.notNull(holder[16][k])) {
                            holder[16][k] = ff.datachas( holder[16][k]);
                        }
                        k++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        // Starting from an empty array means callers can read result.length without a null check.
        String[][] result=new String[0][0];
        if (holder != null) {
            if (holder[0].length > 0) {
                // Transposes holder from field-major to record-major: holder[f][r] goes to
                // result[r][f+1].
                result=new String[holder[0].length][18];
                for (int i = 0; i < holder[0].length; i++) {
                    result[i][0]=(i+1)+"";
                    // Every cell is set to an empty string first so no null reaches the caller,
                    // whatever the cursor held.
                    result[i][1]="";
                    result[i][2]="";
                    result[i][3]="";
                    result[i][4]="";
                    result[i][5]="";
                    result[i][6]="";
                    result[i][7]="";
                    result[i][8]="";
                    result[i][9]="";
                    result[i][10]="";
                    result[i][11]="";
                    result[i][12]="";
                    result[i][13]="";
                    result[i][14]="";
                    result[i][15]="";
                    result[i][16]="";
                    result[i][17]="";
                    // Each field is copied only when it passes nl.notNull; otherwise the empty
                    // string stays.
                    if (nl.notNull(holder[0][i])) result[i][1]=holder[0][i];
                    if (nl.notNull(holder[1][i])) result[i][2]=holder[1][i];
                    if (nl.notNull(holder[2][i])) result[i][3]=holder[2][i];
                    if (nl.notNull(holder[3][i])) result[i][4]=holder[3][i];
                    if (nl.notNull(holder[4][i])) result[i][5]=holder[4][i];
                    if (nl.notNull(holder[5][i])) result[i][6]=holder[5][i];
                    if (nl.notNull(holder[6][i])) result[i][7]=holder[6][i];
                    if (nl.notNull(holder[7][i])) result[i][8]=holder[7][i];
                    if (nl.notNull(holder[8][i])) result[i][9]=holder[8][i];
                    if (nl.notNull(holder[9][i])) result[i][10]=holder[9][i];
                    if (nl.notNull(holder[10][i])) result[i][11]=holder[10][i];
                    if (nl.notNull(holder[11][i])) result[i][12]=holder[11][i];
                    if (nl.notNull(holder[12][i])) result[i][13]=holder[12][i];
                    if (nl.notNull(holder[13][i])) result[i][14]=holder[13][i];
                    if (nl.notNull(holder[14][i])) result[i][15]=holder[14][i];
                    if (nl.notNull(holder[15][i])) result[i][16]=holder[15][i];
                    if (nl.notNull(holder[16][i])) result[i][17]=holder[16][i];
                }
            }
        }
        // 1+17
        return result;
    }

    /**
     * Prepares a value for a single-quoted SQL literal by doubling each apostrophe, so a'b becomes
     * a''b and a value with no apostrophe is unchanged; null is returned as null so an absent
     * bound stays absent for the callers' checks.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns the number of records the given filter selects, using the same count query as the
     * list and export methods; returns 0 when the cursor is null or has no row.
     */
    public int checkExport(String startdt, String finishdt, int chosendateinp, int chosenID, int chosenWhat, int id, int i, int number) {
        startdt = sqlLiteral(startdt);
        finishdt = sqlLiteral(finishdt);
        int count = 0;
        Cursor c = null;
        ProDb db = new ProDb(context);
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from kontrolproverka ");
        // Same WHERE test as the other filtered methods, so the count matches what
        // getChecksDataRecords and getChecksDataRecordsXLS would return for the same arguments.
        if (nl.notNull(startdt)||nl.notNull(finishdt)||chosenWhat>0&&id>0||chosendateinp==1){
            sbb.append(" WHERE ");
        }
        if (chosendateinp==0){
            if (nl.notNull(startdt)){
                sbb.append(" Date(datachas)>=Date('");
                sbb.append(startdt);
                sbb.append("') ");
            }
            if (nl.notNull(finishdt)){
                if (nl.notNull(startdt))sbb.append(" AND ");
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdt);
                sbb.append("') ");
            }
            // The AND before the truck or driver condition again depends on a date condition being
            // written first.
            if ((chosenWhat==1||chosenWhat==2)&&id>0&&(nl.notNull(startdt)||nl.notNull(finishdt)))sbb.append(" AND ");
            if (id>0) {
                if (chosenWhat == 1) {
                    sbb.append(" kamion_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }else if (chosenWhat == 2) {
                    sbb.append(" shofior_ID=");
                    sbb.append(id);
                    sbb.append(" ");
                }
            }
        } else if (chosendateinp==1) {
            // Mode 1 counts only records with kurs_ID equal to chosenID.
            sbb.append(" kurs_ID=");
            sbb.append(chosenID);
            sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) count = c.getInt(c.getColumnIndex("broj"));
            c.close();
        }
        db.close();
        // The database is closed before returning, and no rows are read beyond the count.
        return count;
    }
}
