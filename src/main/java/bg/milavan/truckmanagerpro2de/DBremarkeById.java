/*
 * Reads rows of the remarke table through ProDb and turns them into strings for display, plus
 * reminder counts and a soft delete. The constructor loads one row into result, aligned index by
 * index with the column names in elements, and getCol later reads that pair, replacing lookup IDs
 * with the ime() of DBget...ById helpers. Each remaining method opens its own ProDb and closes it
 * before returning; most run a count(*) guard first and read cursors by column name. The reminder
 * methods compare maintenance intervals with the highest odometer readings stored in kurs, and
 * stored dates with a day window read from the settings.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// select and show remarke information from 1 record by given id
public class DBremarkeById {
    /**
     * Comma-separated column list used verbatim in the constructor's SELECT and split into
     * elements. The position of each name is the index getCol expects, so inserting or reordering
     * a name shifts every later index. For example marka_ID is index 3, after remarke_ID, opisanie
     * and unitnomer; valuta_ID is index 50 and deleted is the last, index 51.
     */
    private String elementsc="remarke_ID, opisanie, unitnomer, marka_ID, model_ID, cvqt_ID, hladilno, ohladitelnasistemaopisanie, ohladitelproverkadata, odometric_ID, vin, teglometric_ID, teglo, maxteglotovar, osmaxteglo, dyljinametric_ID, visochina, shirochina, dyljina, godproizveden, godkupen, cenapokupka, odopoluchen, regnomer, regshtat, sobstvenik, sobstvenikfirma_ID, sobstvenikDOT, prevozvachDOT, regiztichadata, tehinspiztichadata, godishnatehproverkadata, zastrahovkaiztichadata, kolichkamotokar, kolichkamotokaropisanie, nalqganemetrics_ID, gumirazmer, nalqganegumi, gumirezervna, gumirezervnaproverka, nakladkiproverkadata, masloproverkadata, nakladkismqnakm, maslosmqnakm, dobavendatachas, gorivotip_ID, obemmetric_ID, rezervoarobem, akomulator, akomulatorproverkadata, valuta_ID, deleted ";
    /**
     * Split on commas only, so every name but the first keeps its leading space, and the last
     * keeps a trailing one, until the constructor trims them. The SELECT is unaffected because it
     * uses elementsc directly.
     */
    private String[] elements=elementsc.split(",");// column names
    /**
     * Values of the loaded row as strings, one per entry of elements. Stays null unless the
     * constructor gets a positive id, a non-empty table and a non-null cursor. Holds all nulls
     * when the id matches no row.
     */
    private String[] result=null;

    /**
     * Formatters for the show methods; showRemarketaAll creates fresh instances of both before it
     * uses them.
     */
    private LFormat numberFormatter;
    private TimeDateforms dateFormatter;
    /**
     * Helper used for the null tests on values read from cursors and from the settings.
     */
    private IsNotNull notNullChecker=new IsNotNull();
    /**
     * Kept so methods called after construction can open ProDb, read string resources and build
     * the lookup helpers.
     */
    private Context context;
    /**
     * Loads the row whose remarke_ID equals id into result. With an id of zero or less nothing is
     * queried and result stays null, so getCol must not be called on such an instance; the other
     * methods do not use result and work either way.
     */
    public DBremarkeById(Context cont, int id) {
        context=cont;
        numberFormatter=new LFormat();
        dateFormatter=new TimeDateforms(context);
        if(id>0) {
            // trim white spaces
            for (int i = 0; i < elements.length; i++) {
                // getColumnIndex matches names exactly, so ' opisanie' with its leading space
                // would not be found; trimming makes every name match its cursor column.
                elements[i] = elements[i].trim();
            }

            int count=0;
            ProDb db = new ProDb(cont);
            Cursor c=null;
            Cursor d = null;

            // check broj zapisi
            String sqlcheck="select count(*) as broj from remarke;";
            // Counts the whole table rather than the requested id, so this guard skips the lookup
            // only when remarke is empty; a missing id is handled by moveToFirst below. count
            // keeps 0 when the cursor is null or has no row.
            c= db.selectdb(sqlcheck, c);
            if(c!=null) {
                if(c.moveToFirst())
                {
                    count= c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            if(count!=0) {
                // id is an int, so concatenating it adds only digits to the statement. The column
                // list is the same string elements came from, which keeps cursor columns and array
                // positions in step.
                String sql = "Select " + elementsc + " from remarke where remarke_ID=" + id + ";";

                d = db.selectdb(sql, d);

                if (d != null) {
                    // Allocated before moveToFirst, so when no row has this id result exists but
                    // every entry is null, and getCol returns null for plain columns.
                    result=new String[elements.length];
                    if (d.moveToFirst()) {
                        for(int i=0;i<elements.length;i++) {
                            // Reads by name rather than by position; String.valueOf on a String
                            // returns the same text.
                            result[i] = d.getString(d.getColumnIndex(String.valueOf(elements[i])));
                        }
                    }
                    d.close();
                }
            }
            // Closed whether or not a row was found; each cursor was already closed inside its own
            // null check.
            db.close();

        }
    }
    /**
     * Returns column index of the loaded row as text. For a recognised lookup column the stored
     * number is parsed and replaced by the ime() of the matching DBget...ById helper; a value
     * IsNotNull rejects gives null; any other column returns its raw string. Example: index 3 is
     * marka_ID, so a stored "7" becomes new DBgetMarkaById(context, 7).ime(). index must lie
     * between 0 and 51, the bounds of elements.
     */
    public String getCol(int index) {
        String s;
        // Names are tested in this order and the first match wins. Every lookup branch parses the
        // stored text with Integer.parseInt, so a non-numeric value in such a column throws
        // NumberFormatException.
        if (elements[index].equals("skypeime") || elements[index].equals("skypeime_ID") || elements[index].equals("firmaskypeime_ID")) {
            if(notNullChecker.notNull(result[index])) {
                int id = Integer.parseInt(result[index]);
                s = (new DBgetSkypeimeById(context, id)).ime();
            }
            else
            {
                s = null;
            }
        } else {
            // Each block repeats one shape: match the column name, check for a value, parse it as
            // an id and ask one lookup class for its ime(). A new lookup column needs another
            // block of this form placed before the final raw fallback.
            if (elements[index].equals("kurstip_ID")) {
                if(notNullChecker.notNull(result[index])) {
                    int id = Integer.parseInt(result[index]);
                    s = (new DBgetKurstipById(context, id)).ime();
                }
                else
                {
                    s = null;
                }
            } else {
                if (elements[index].equals("tiptovar_ID")) {
                    if(notNullChecker.notNull(result[index])) {
                        int id = Integer.parseInt(result[index]);
                        s = (new DBgetTiptovarById(context, id)).ime();
                    }
                    else
                    {
                        s = null;
                    }
                } else {
                    if(elements[index].equals("razhodformat_ID"))
                    {
                        if(notNullChecker.notNull(result[index])) {
                            int id = Integer.parseInt(result[index]);
                            s = (new DBgetRazhodformatById(context, id)).ime();
                        }
                        else
                        {
                            s = null;
                        }
                    }
                    else
                    {
                        // nalqganemetrics_ID, index 35, is the one entry in elements ending in
                        // metrics_ID rather than metric_ID, so this comparison must keep the
                        // plural spelling to match.
                        if(elements[index].equals("nalqganemetrics_ID"))
                        {
                            if(notNullChecker.notNull(result[index])) {
                                int id = Integer.parseInt(result[index]);
                                s = (new DBgetNalqganemetricById(context, id)).ime();
                            }
                            else
                            {
                                s = null;
                            }
                        }
                        else
                        {
                            // teglometric_ID is index 11 in elements; the weight-style columns
                            // teglo, maxteglotovar and osmaxteglo come back raw, without this
                            // unit.
                            if(elements[index].equals("teglometric_ID"))
                            {
                                if(notNullChecker.notNull(result[index])) {
                                    int id = Integer.parseInt(result[index]);
                                    s = (new DBgetTeglometricById(context, id)).ime();
                                }
                                else
                                {
                                    s = null;
                                }
                            }
                            else
                            {
                                // dyljinametric_ID is index 15; visochina, shirochina and dyljina
                                // are returned raw by the fallback, with no unit attached.
                                if(elements[index].equals("dyljinametric_ID"))
                                {
                                    if(notNullChecker.notNull(result[index])) {
                                        int id = Integer.parseInt(result[index]);
                                        s = (new DBgetDyljinametricById(context, id)).ime();
                                    }
                                    else
                                    {
                                        s = null;
                                    }
                                }
                                else
                                {
                                    if(elements[index].equals("obemmetric_ID"))
                                    {
                                        if(notNullChecker.notNull(result[index])) {
                                            int id = Integer.parseInt(result[index]);
                                            s = (new DBgetObemmetricById(context, id)).ime();
                                        }
                                        else
                                        {
                                            s = null;
                                        }
                                    }
                                    else
                                    {
                                        if(elements[index].equals("gorivotip_ID"))
                                        {
                                            if(notNullChecker.notNull(result[index])) {
                                                int id = Integer.parseInt(result[index]);
                                                s = (new DBgetGorivotipById(context, id)).ime();
                                            }
                                            else
                                            {
                                                s = null;
                                            }
                                        }
                                        else
                                        {
                                            // Accepts both cvqtkamion_ID and cvqt_ID; from
                                            // elements only cvqt_ID, at index 5, reaches this
                                            // branch.
                                            if (elements[index].equals("cvqtkamion_ID")||elements[index].equals("cvqt_ID")) {
                                                if(notNullChecker.notNull(result[index])) {
                                                    int id = Integer.parseInt(result[index]);
                                                    s = (new DBgetCvqtById(context, id)).ime();
                                                }
                                                else
                                                {
                                                    s = null;
                                                }
                                            } else {
                                                // From elements only model_ID, at index 4, reaches
                                                // this branch.
                                                if (elements[index].equals("modelkamion_ID")||elements[index].equals("model_ID")) {
                                                    if(notNullChecker.notNull(result[index])) {
                                                        int id = Integer.parseInt(result[index]);
                                                        s = (new DBgetModelById(context, id)).ime();
                                                    }
                                                    else
                                                    {
                                                        s = null;
                                                    }
                                                } else {
                                                    // From elements only marka_ID, at index 3, reaches
                                                    // this branch.
                                                    if (elements[index].equals("markakamion_ID")||elements[index].equals("marka_ID")) {
                                                        if(notNullChecker.notNull(result[index])) {
                                                            int id = Integer.parseInt(result[index]);
                                                            s = (new DBgetMarkaById(context, id)).ime();
                                                        }
                                                        else
                                                        {
                                                            s = null;
                                                        }
                                                    } else {
                                                        if (elements[index].equals("website_ID")||elements[index].equals("firmawebsite_ID")) {
                                                            if(notNullChecker.notNull(result[index])) {
                                                                int id = Integer.parseInt(result[index]);
                                                                s = (new DBgetWebsiteById(context, id)).ime();
                                                            }
                                                            else
                                                            {
                                                                s = null;
                                                            }
                                                        } else {
                                                            if (elements[index].equals("fax_ID")||elements[index].equals("firmafax_ID")) {
                                                                if(notNullChecker.notNull(result[index])) {
                                                                    int id = Integer.parseInt(result[index]);
                                                                    s = (new DBgetFaxById(context, id)).ime();
                                                                }
                                                                else
                                                                {
                                                                    s = null;
                                                                }
                                                            } else {
                                                                if (elements[index].equals("email_ID")||elements[index].equals("firmaemail_ID")) {
                                                                    if(notNullChecker.notNull(result[index])) {
                                                                        int id = Integer.parseInt(result[index]);
                                                                        s = (new DBgetEmailById(context, id)).ime();
                                                                    }
                                                                    else
                                                                    {
                                                                        s = null;
                                                                    }
                                                                } else {
                                                                    // Several column names map to one lookup class; the
                                                                    // helper receives only the parsed id, so the name
                                                                    // decides nothing but which class is used.
                                                                    if (elements[index].equals("grad_ID")||elements[index].equals("firmagrad_ID")||elements[index].equals("startgrad_ID")||elements[index].equals("finishgrad_ID")) {
                                                                        if(notNullChecker.notNull(result[index])) {
                                                                            int id = Integer.parseInt(result[index]);
                                                                            s = (new DBgetGradById(context, id)).ime();
                                                                        }
                                                                        else
                                                                        {
                                                                            s = null;
                                                                        }
                                                                    } else {
                                                                        if (elements[index].equals("telnom_ID")||elements[index].equals("telnom2_ID")||elements[index].equals("telnomincident_ID")||elements[index].equals("firmatelnom_ID")||elements[index].equals("firmatelnom2_ID")||elements[index].equals("firmatelnomincident_ID")) {
                                                                            if(notNullChecker.notNull(result[index])) {
                                                                                int id = Integer.parseInt(result[index]);
                                                                                s = (new DBgetTelnomById(context, id)).ime();
                                                                            }
                                                                            else
                                                                            {
                                                                                s = null;
                                                                            }
                                                                        } else {
                                                                            if (elements[index].equals("adres_ID")||elements[index].equals("firmaadres_ID")||elements[index].equals("startadres_ID")||elements[index].equals("finishadres_ID")) {
                                                                                if(notNullChecker.notNull(result[index])) {
                                                                                    int id = Integer.parseInt(result[index]);
                                                                                    s = (new DBgetAdresById(context, id)).ime();
                                                                                }
                                                                                else
                                                                                {
                                                                                    s = null;
                                                                                }
                                                                            } else {
                                                                                if (elements[index].equals("shtat_ID")||elements[index].equals("regnomshtat_ID")||elements[index].equals("firmashtat_ID")||elements[index].equals("startshtat_ID")||elements[index].equals("finishshtat_ID")) {
                                                                                    if(notNullChecker.notNull(result[index])) {
                                                                                        int id = Integer.parseInt(result[index]);
                                                                                        s = (new DBgetShtatById(context, id)).ime();
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        s = null;
                                                                                    }
                                                                                } else {
                                                                                    if (elements[index].equals("organred_ID")) {
                                                                                        if(notNullChecker.notNull(result[index])) {
                                                                                            int id = Integer.parseInt(result[index]);
                                                                                            s = (new DBgetOrganredById(context, id)).ime();
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            s = null;
                                                                                        }
                                                                                    } else {
                                                                                        if (elements[index].equals("dyrjava_ID")||elements[index].equals("firmadyrjava_ID")||elements[index].equals("startdyrjava_ID")||elements[index].equals("finishdyrjava_ID")) {
                                                                                            if(notNullChecker.notNull(result[index])) {
                                                                                                int id = Integer.parseInt(result[index]);
                                                                                                s = (new DBgetDyrjavaById(context, id)).ime();
                                                                                            }
                                                                                            else
                                                                                            {
                                                                                                s = null;
                                                                                            }
                                                                                        } else {
                                                                                            // valuta_ID, index 50, resolves through
                                                                                            // DBgetValutaById; cenapokupka itself stays a raw
                                                                                            // number here.
                                                                                            if (elements[index].equals("valuta_ID")) {
                                                                                                if(notNullChecker.notNull(result[index])) {
                                                                                                    int id = Integer.parseInt(result[index]);
                                                                                                    s = (new DBgetValutaById(context, id)).ime();
                                                                                                }
                                                                                                else
                                                                                                {
                                                                                                    s = null;
                                                                                                }
                                                                                            } else {
                                                                                                if (elements[index].equals("tiptovar_ID")) {
                                                                                                    if(notNullChecker.notNull(result[index])) {
                                                                                                        int id = Integer.parseInt(result[index]);
                                                                                                        s = (new DBgetTiptovarById(context, id)).ime();
                                                                                                    }
                                                                                                    else
                                                                                                    {
                                                                                                        s = null;
                                                                                                    }
                                                                                                } else {
                                                                                                    // odometric_ID, index 9, resolves through
                                                                                                    // DBgetOdometricById; odopoluchen, nakladkismqnakm
                                                                                                    // and maslosmqnakm are returned as stored.
                                                                                                    if (elements[index].equals("odometric_ID")) {
                                                                                                        if(notNullChecker.notNull(result[index])) {
                                                                                                            int id = Integer.parseInt(result[index]);
                                                                                                            s = (new DBgetOdometricById(context, id)).ime();
                                                                                                        }
                                                                                                        else
                                                                                                        {
                                                                                                            s = null;
                                                                                                        }
                                                                                                    } else {
                                                                                                        // Fallback for every unmatched name, including
                                                                                                        // remarke_ID, sobstvenikfirma_ID and deleted. Dates
                                                                                                        // and numbers come back exactly as stored, without
                                                                                                        // the formatting the show methods apply.
                                                                                                        s = result[index];
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return s;
    }

    /**
     * Returns the remarke_ID of the first non-deleted row whose regnomer matches regnum, or null
     * when none matches or no active rows exist. regnum must not be null, since replace is called
     * on it.
     */
    public String ID(String regnum)
    {
        String ids=null;
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c=null;
        Cursor d = null;
        // check broj zapisi
        String sqlcheck="select count(*) as broj from remarke  where deleted=0;";
        c= db.selectdb(sqlcheck, c);
        if(c!=null) {
            if(c.moveToFirst())
            {
                count= c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            // Quotes are doubled so the value stays inside the SQL literal, and % and _ get a
            // backslash, which the ESCAPE clause names as the escape character, so LIKE treats
            // them as ordinary characters. For example AB_12 becomes AB\_12 and matches AB_12 but
            // not ABX12. With no wildcard left the LIKE compares the whole text.
            String sql = "Select remarke_ID from remarke where deleted=0 AND regnomer like '" + (regnum.replace("'", "''").replace("%", "\\%").replace("_", "\\_")) + "'  ESCAPE '\\';";

            d = db.selectdb(sql, d);
            if (d != null) {

                if (d.moveToFirst()) {
                	// Only the first matching row is used; without ORDER BY, which of several rows
                	// sharing the text comes first is up to the database.
                	ids=d.getString(d.getColumnIndex("remarke_ID"));
                }
                d.close();
            }
        }
        db.close();
        return ids;
    }

    /**
     * Lists every non-deleted row as two parallel arrays: alls[0][i] is the remarke_ID and
     * alls[1][i] the regnomer of the same row. Returns null when there are no active rows or the
     * query cursor is null.
     */
    public String[][] all()
    {
        String[][] alls=null;
        int count=0;
        ProDb db = new ProDb(context);
        Cursor c=null;
        Cursor d = null;
        // check broj zapisi
        String sqlcheck="select count(*) as broj from remarke where deleted=0;";
        c= db.selectdb(sqlcheck, c);
        if(c!=null) {
            if(c.moveToFirst())
            {
                count= c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            // get remarkes ID and regnomer
            String sql = "Select remarke_ID,regnomer from remarke  where deleted=0;";

            d = db.selectdb(sql, d);
            if (d != null) {
                int i=0;
                // Sized from the count query; both statements filter on deleted=0, which keeps the
                // count equal to the number of rows the loop reads.
                alls=new String[2][count];
                if (d.moveToFirst()) {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("remarke_ID"));// id
                        alls[1][i] = d.getString(d.getColumnIndex("regnomer"));// regnomer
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
     * Returns six rows of count entries for a list screen, or null when nothing matches. pokakvo 1
     * selects the remarke linked to kurs kursid. pokakvo 0 with whoid above 0 selects those linked
     * to kurs rows whose kamion_ID (where 1) or shofior_ID (where 2) is whoid. pokakvo 0 with
     * whoid 0 lists remarke directly. startdate and finishdate bound Date(dobavendatachas)
     * inclusively when pokakvo is 0. orderby 0 sorts by DateTime(dobavendatachas), 1 by regnomer;
     * orderway 0 and 1 add ASC and DESC.
     */
    public String[][] showRemarketaAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {

        String[][] res = null;
        int count=0;
        dateFormatter=new TimeDateforms(context);
        numberFormatter=new LFormat();

        ProDb db = new ProDb(context);

        Cursor c=null;
        Cursor d=null;

        // sbb holds the count query; its filters must match the list query built in sb, because
        // the count sizes res and the loop writes one column per row read.
        StringBuilder sbb=new StringBuilder();

        // check if empty

        if((whoid<=0)&&(pokakvo!=1))
        {
            // Counting straight from remarke applies when whoid and pokakvo are both 0. The date
            // clauses are joined by AND only when both bounds are present, and WHERE is written
            // only when at least one is.
            if((whoid==0)&&(pokakvo==0))
            {
                sbb.append(" Select  ");
                sbb.append(" count(*) as broj   ");
                sbb.append(" from remarke  ");
                if(((notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))&&pokakvo==0))
                {
                    sbb.append(" WHERE ");
                }
                if(pokakvo==0)
                {
                    if((notNullChecker.notNull(startdate))) {// pokaji po start date
                        // Date() on both sides drops the time of day, so any time on the start day
                        // passes the bound. Single quotes inside the argument are doubled to keep
                        // it inside the literal.
                        sbb.append(" Date(dobavendatachas)>=Date('");
                        sbb.append(startdate.replace("'", "''"));
                        sbb.append("') ");
                    }
                    if(notNullChecker.notNull(finishdate))// pokaji po finish date
                    {
                        if(notNullChecker.notNull(startdate))// pokaji po start date
                        {
                            sbb.append(" AND ");
                        }
                        sbb.append(" Date(dobavendatachas)<=Date('");
                        sbb.append(finishdate.replace("'", "''"));
                        sbb.append("') ");
                    }
                }
            }
        }
        else
        {
            // With a kurs filter the count goes through kurs; count(distinct ...) counts each
            // remarke once even when it appears in several kurs rows or in both slots of one row,
            // and skips the null ids of kurs rows that link to no remarke.
            sbb.append(" Select  ");
            sbb.append(" count(distinct(rem.remarke_ID)) as broj   ");
            sbb.append(" from kurs as kur  ");

            // A kurs row joins its remarke whether it is held in remarke1_ID or remarke2_ID, so
            // one kurs row can yield two remarke rows.
            sbb.append(" left join remarke as rem on kur.remarke1_ID=rem.remarke_ID or kur.remarke2_ID=rem.remarke_ID  ");

            // Example with start S, finish F, where 1 and whoid 5: the clause becomes WHERE
            // Date(rem.dobavendatachas)>=Date('S') AND Date(rem.dobavendatachas)<=Date('F') AND
            // kur.kamion_ID=5.
            if((notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate)||where>0)||pokakvo==1)
            {
                sbb.append(" WHERE ");
            }
            if(pokakvo==0)
            {
                if((notNullChecker.notNull(startdate))) {// pokaji po start date
                    sbb.append(" Date(rem.dobavendatachas)>=Date('");
                    sbb.append(startdate.replace("'", "''"));
                    sbb.append("') ");
                }
                if(notNullChecker.notNull(finishdate))// pokaji po finish date
                {
                    if(notNullChecker.notNull(startdate))// pokaji po start date
                    {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(rem.dobavendatachas)<=Date('");
                    sbb.append(finishdate.replace("'", "''"));
                    sbb.append("') ");
                }

                // A linking AND is needed only when a date clause is already written and a
                // kamion_ID or shofior_ID clause follows.
                if(((where==1)||(where==2))&&(whoid>0))
                {
                    if((notNullChecker.notNull(startdate))||(notNullChecker.notNull(finishdate))) {// pokaji po start date
                        sbb.append(" AND ");
                    }
                }

                if(whoid>0)
                {
                    if(where==1)// pokaji po column
                    {
                        sbb.append(" kur.kamion_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
                    else
                    {
                        if(where==2)// pokaji po column
                        {
                            sbb.append(" kur.shofior_ID=");
                            sbb.append(whoid);
                            sbb.append(" ");
                        }
                    }
                }
            }
            else
            {
                if(pokakvo==1)
                {
                    // With pokakvo 1 the dates, where and whoid are ignored and only the kurs_ID
                    // filter applies; kursid is an int and is appended without quotes.
                    sbb.append(" kur.kurs_ID=");
                    sbb.append(kursid);
                    sbb.append(" ");
                }
            }
        }
        sbb.append(";");

        c= db.selectdb(sbb.toString(), c);
        if(c!=null) {
            if(c.moveToFirst())
            {
                count= c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // The list query runs only when the count found rows, so res stays null for an empty
        // result.
        if(count!=0) {

            StringBuilder sb=new StringBuilder();

            // Same branch choice as the count query: kurs-linked rows when whoid is positive or
            // pokakvo is 1.
            if((whoid>0)||(pokakvo==1))
            {
                sb.append(" Select  ");
                // DISTINCT applies to the whole selected row, but every other column comes from
                // the same remarke row or its gorivotip lookup, so rows are unique per remarke_ID
                // and their number matches the count(distinct) above.
                sb.append(" distinct(rem.remarke_ID) as remarke_ID,   ");
                sb.append(" rem.dobavendatachas as dobavendatachas,   ");

                // The alias groivotip is spelled identically in both branches and in the read
                // below; changing one spelling alone makes getColumnIndex miss the column.
                sb.append(" gt.gorivotip as groivotip,  ");
                sb.append(" rem.unitnomer as unitnomer,  ");
                sb.append(" rem.regnomer as regnomer   ");

                sb.append(" from kurs as kur  ");

                sb.append(" left join remarke as rem on kur.remarke1_ID=rem.remarke_ID or kur.remarke2_ID=rem.remarke_ID  ");

                sb.append(" left join gorivotip as gt on rem.gorivotip_ID=gt.gorivotip_ID  ");

                // Drops kurs rows that reference no remarke, the same rows the count skips through
                // count(distinct), which ignores nulls.
                sb.append(" WHERE (kur.remarke1_ID NOT NULL OR kur.remarke2_ID NOT NULL)  ");

                // Same test the count query uses for WHERE, here opening an AND after the fixed
                // NOT NULL condition.
                if((notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate)||where>0)||pokakvo==1)
                {
                    sb.append(" AND ");
                }
                if(pokakvo==0)
                {
                    if((notNullChecker.notNull(startdate))) {// pokaji po start date
                        sb.append(" Date(rem.dobavendatachas)>=Date('");
                        sb.append(startdate.replace("'", "''"));
                        sb.append("') ");
                    }
                    if(notNullChecker.notNull(finishdate))// pokaji po finish date
                    {
                        if(notNullChecker.notNull(startdate))// pokaji po start date
                        {
                            sb.append(" AND ");
                        }
                        sb.append(" Date(rem.dobavendatachas)<=Date('");
                        sb.append(finishdate.replace("'", "''"));
                        sb.append("') ");
                    }

                    if(((where==1)||(where==2))&&(whoid>0))
                    {
                        if((notNullChecker.notNull(startdate))||(notNullChecker.notNull(finishdate))) {// pokaji po start date
                            sb.append(" AND ");
                        }
                    }

                    if(whoid>0)
                    {
                        if(where==1)// pokaji po column
                        {
                            sb.append(" kur.kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                        else
                        {
                            if(where==2)// pokaji po column
                            {
                                sb.append(" kur.shofior_ID=");
                                sb.append(whoid);
                                sb.append(" ");
                            }
                        }
                    }
                }
                else
                {
                    if(pokakvo==1)
                    {
                        sb.append(" kur.kurs_ID=");
                        sb.append(kursid);
                        sb.append(" ");
                    }
                }
                if(orderby==0)
                {
                    // DateTime() sorts by the full timestamp, time of day included, unlike the
                    // Date() used by the range filter.
                    sb.append(" ORDER BY DateTime(dobavendatachas) ");
                }
                else
                {
                    if(orderby==1)
                    {
                        sb.append(" ORDER BY regnomer ");
                    }
                }

                if(orderway==0)
                {
                    sb.append(" ASC ");
                }
                else
                {
                    if(orderway==1)
                    {
                        sb.append(" DESC ");
                    }
                }
            }
            else
            {
                // Plain listing from remarke; using(gorivotip_ID) needs the gorivotip table to
                // have a column of exactly that name, and a missing fuel lookup leaves groivotip
                // null.
                if((whoid==0)||(pokakvo==0))
                {
                    sb.append(" Select  ");
                    sb.append(" remarke_ID,   ");
                    sb.append(" dobavendatachas,   ");
                    sb.append(" regnomer,   ");

                    sb.append(" gt.gorivotip as groivotip,  ");

                    sb.append(" unitnomer  ");
                    sb.append(" from remarke  ");
                    sb.append(" left join gorivotip as gt using(gorivotip_ID)  ");


                    // Unlike the kurs branch, no where or whoid filter exists here; only the two
                    // date bounds can restrict the rows.
                    if((notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))&&pokakvo==0)
                    {
                        sb.append(" WHERE ");
                    }
                    if(pokakvo==0)
                    {
                        if((notNullChecker.notNull(startdate))) {// pokaji po start date
                            sb.append(" Date(dobavendatachas)>=Date('");
                            sb.append(startdate.replace("'", "''"));
                            sb.append("') ");
                        }
                        if(notNullChecker.notNull(finishdate))// pokaji po finish date
                        {
                            if(notNullChecker.notNull(startdate))// pokaji po start date
                            {
                                sb.append(" AND ");
                            }
                            sb.append(" Date(dobavendatachas)<=Date('");
                            sb.append(finishdate.replace("'", "''"));
                            sb.append("') ");
                        }
                    }

                    if(orderby==0)
                    {
                        sb.append(" ORDER BY DateTime(dobavendatachas) ");
                    }
                    else
                    {
                        if(orderby==1)
                        {
                            sb.append(" ORDER BY regnomer ");
                        }
                    }


                    if(orderway==0)
                    {
                        sb.append(" ASC ");
                    }
                    else
                    {
                        if(orderway==1)
                        {
                            sb.append(" DESC ");
                        }
                    }
                }

            }

            sb.append(";");

            d= db.selectdb(sb.toString(), d);
            if(d!=null) {
                int i=0;
                // Rows of res: 0 remarke_ID, 1 formatted dobavendatachas, 2 regnomer, 3 unitnomer
                // and 4 groivotip each prefixed with its upper-cased label, and 5 holding only a
                // summary in entry 0.
                res=new String[6][count];
                // Labels are read and upper-cased once, before the loop, rather than for every
                // row.
                String plate=context.getString(R.string.plate).toUpperCase();
                String unitn=context.getString(R.string.unitn).toUpperCase();
                String ftype=context.getString(R.string.fueltype).toUpperCase();
                if(d.moveToFirst())
                { do{
                res[0][i]=d.getString(d.getColumnIndex("remarke_ID"));

                // datachas receives the raw value even when it is null, while the next three
                // columns are checked before a label is added.
                res[1][i]=dateFormatter.datachas(d.getString(d.getColumnIndex("dobavendatachas")));// dobaveno ot potrebitel

                res[2][i]=d.getString(d.getColumnIndex("regnomer"));
                if(notNullChecker.notNull(res[2][i])) {
                    // The label is added only to present values, so a missing regnomer stays null
                    // instead of becoming a bare label.
                    res[2][i] = plate + " " + res[2][i];
                }
                res[3][i]=d.getString(d.getColumnIndex("unitnomer"));
                if(notNullChecker.notNull(res[3][i])) {
                    res[3][i] = unitn + " " + res[3][i];
                }
                res[4][i]=d.getString(d.getColumnIndex("groivotip"));
                if(notNullChecker.notNull(res[4][i])) {
                    res[4][i] = ftype + " " + res[4][i];
                }
                i++;
                    } while(d.moveToNext());
                    // After the loop i equals the number of rows read, so for three rows res[5][0]
                    // is the found label, a space and formatkmmi of "3". The other res[5] entries
                    // stay null.
                    res[5][0]= context.getString(R.string.found)+" "+numberFormatter.formatkmmi(String.valueOf(i));
                }


                d.close();
            }
        }
        db.close();
        return res;
    }  public String[][] showInfo(int id)
    {

        // Values of the yesno resource array: entry 0 replaces a stored 0 and entry 1 a stored 1
        // in the two flag columns below.
        String yn[];
        yn=context.getResources().getStringArray(R.array.yesno);

        int count=0;
        // Label i in res[0] describes value i in res[1], so both rows must be changed together
        // when a field is added or moved.
        String[][] res=new String[2][17];
        res[0][0]=context.getString(R.string.dateandtime).toUpperCase();
        res[0][1]=context.getString(R.string.plate).toUpperCase()+" #";
        res[0][2]=context.getString(R.string.description).toUpperCase();
        res[0][3]=context.getString(R.string.jurisdiction).toUpperCase();
        res[0][4]=context.getString(R.string.unitn).toUpperCase()+" #";
        res[0][5]=context.getString(R.string.make).toUpperCase();
        res[0][6]=context.getString(R.string.model).toUpperCase();
        res[0][7]=context.getString(R.string.colort).toUpperCase();
        res[0][8]=context.getString(R.string.distance).toUpperCase();
        res[0][9]=context.getString(R.string.fueltype).toUpperCase();
        res[0][10]=context.getString(R.string.volume).toUpperCase();
        res[0][11]=context.getString(R.string.refrigeratedtrailer).toUpperCase();
        res[0][12]=context.getString(R.string.length).toUpperCase();
        res[0][13]=context.getString(R.string.weight).toUpperCase();
        res[0][14]=context.getString(R.string.pressure).toUpperCase();
        res[0][15]=context.getString(R.string.cartforklift).toUpperCase();
        res[0][16]=context.getString(R.string.editeddateandtime).toUpperCase();

        ProDb db = new ProDb(context);

        Cursor c=null;
        Cursor d=null;

        String sql;


        // Counts the whole table without regard to deleted or id, so a deleted row is still shown
        // and an absent id only leaves the values null.
        String sqlcheck="select count(*) as broj from remarke;";
        c= db.selectdb(sqlcheck, c);
        if(c!=null) {
            if(c.moveToFirst())
            {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            // Each using(...) join needs the lookup table to have a column named as in remarke.
            // Left joins keep the row when a lookup is missing and give null for that name.
            sql=" SELECT "+
                    " dobavendatachas, "+
                    " regnomer, "+
                    " opisanie, "+
                    " regshtat, "+
                    " editeddate, "+
                    " unitnomer, "+
                    " mk.marka as marka, "+
                    " md.model as model, "+
                    " cv.cvqt as cvqt, "+
                    " odm.odometric as odometric, "+
                    " gt.gorivotip as gorivotip, "+
                    " obm.obemmetric as obemmetric, "+
                    " hladilno, "+
                    " kolichkamotokar, "+
                    " dlm.dyljinametric as dyljinametric, "+
                    " tglm.teglometric as teglometric, "+
                    " nlm.nalqganemetrics as nalqganemetric "+
                    " from remarke "+
                    " left join marka as mk using(marka_ID) "+
                    " left join model as md using(model_ID) "+
                    " left join cvqt as cv using(cvqt_ID) "+
                    " left join odometrics as odm using(odometric_ID) "+
                    " left join gorivotip as gt using(gorivotip_ID) "+
                    " left join obemmetrics as obm using(obemmetric_ID) "+
                    " left join dyljinametric as dlm using(dyljinametric_ID) "+
                    " left join teglometric as tglm using(teglometric_ID) "+
                    " left join nalqganemetrics as nlm using(nalqganemetrics_ID) "+
                    " WHERE remarke_ID="+id+" ; ";

            d=db.selectdb(sql, d);
            if(d!=null) {
                if(d.moveToFirst())
                { // rows

                    // dobavendatachas goes to datachas without a null check, while editeddate
                    // below is checked first.
                    res[1][0]=dateFormatter.datachas(d.getString(d.getColumnIndex("dobavendatachas")));

                    res[1][1]=d.getString(d.getColumnIndex("regnomer"));

                    res[1][2]=d.getString(d.getColumnIndex("opisanie"));

                    res[1][3]=d.getString(d.getColumnIndex("regshtat"));

                    res[1][4]=d.getString(d.getColumnIndex("unitnomer"));

                    res[1][5]=d.getString(d.getColumnIndex("marka"));

                    res[1][6]=d.getString(d.getColumnIndex("model"));

                    res[1][7]=d.getString(d.getColumnIndex("cvqt"));

                    // Entries 8, 10, 12, 13 and 14 hold names from the joined lookup tables, shown
                    // under the distance, volume, length, weight and pressure labels.
                    res[1][8]=d.getString(d.getColumnIndex("odometric"));

                    res[1][9]=d.getString(d.getColumnIndex("gorivotip"));

                    res[1][10]=d.getString(d.getColumnIndex("obemmetric"));

                    res[1][11]=d.getString(d.getColumnIndex("hladilno"));
                    // Only the exact strings 0 and 1 are translated through yn; any other stored
                    // value is shown as it is, and null stays null.
                    if(notNullChecker.notNull(res[1][11])) {
                        if (res[1][11].equals("0")) {
                            res[1][11] = yn[0];
                        } else {
                            if (res[1][11].equals("1")) {
                                res[1][11] = yn[1];
                            }
                        }
                    }
                    res[1][12]=d.getString(d.getColumnIndex("dyljinametric"));

                    res[1][13]=d.getString(d.getColumnIndex("teglometric"));

                    res[1][14]=d.getString(d.getColumnIndex("nalqganemetric"));

                    res[1][15]=d.getString(d.getColumnIndex("kolichkamotokar"));
                    if(notNullChecker.notNull(res[1][15])) {
                        if (res[1][15].equals("0")) {
                            res[1][15] = yn[0];
                        } else {
                            if (res[1][15].equals("1")) {
                                res[1][15] = yn[1];
                            }
                        }
                    }

                    res[1][16]=d.getString(d.getColumnIndex("editeddate"));
                    // Formatted only when present, so a row never edited keeps null here.
                    if(notNullChecker.notNull(res[1][16])) {
                        res[1][16] = dateFormatter.datachas(res[1][16]);
                    }
                }
                d.close();
            }

        }

        db.close();
        return res;
    }

    /**
     * Returns the owner block for one row: res[0] holds four labels, res[1] the sobstvenik text,
     * the ime of the firma joined on sobstvenikfirma_ID, and the two DOT fields. Values stay null
     * when the id has no row.
     */
    public String[][] showOwner(int id)
    {
        int count=0;
        String[][] res=new String[2][4];
        res[0][0]=context.getString(R.string.owner).toUpperCase();
        res[0][1]=context.getString(R.string.carrier).toUpperCase();
        res[0][2]=context.getString(R.string.ownerdot).toUpperCase()+" #";
        res[0][3]=context.getString(R.string.carrierdot).toUpperCase()+" #";

        ProDb db = new ProDb(context);

        Cursor c=null;
        Cursor d=null;

        String sql;


        String sqlcheck="select count(*) as broj from remarke;";
        c= db.selectdb(sqlcheck, c);
        if(c!=null) {
            if(c.moveToFirst())
            {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            // The firma join uses ON because the key names differ on the two sides; a missing
            // firma leaves carrier null while the other three values are still read.
            sql=" SELECT "+
                    " sobstvenik, "+
                    " f.ime as carrier, "+
                    " sobstvenikDOT, "+
                    " prevozvachDOT "+
                    " from remarke "+
                    " left join firma as f on remarke.sobstvenikfirma_ID=f.firma_ID "+
                    " WHERE remarke_ID="+id+" ; ";

            d=db.selectdb(sql, d);
            if(d!=null) {
                if(d.moveToFirst())
                { // rows
                    res[1][0]=d.getString(d.getColumnIndex("sobstvenik"));

                    res[1][1]=d.getString(d.getColumnIndex("carrier"));

                    res[1][2]=d.getString(d.getColumnIndex("sobstvenikDOT"));

                    res[1][3]=d.getString(d.getColumnIndex("prevozvachDOT"));
                }
                d.close();
            }

        }
        db.close();
        return res;
    }

    /**
     * Returns 18 labels and values of technical fields for one row. Measurements are formatted
     * with formatdigit and followed by the unit name looked up for that row, the purchase reading
     * uses formatkmmi, and text fields are returned as stored.
     */
    public String[][] showTech(int id)
    {

        String[] yn=context.getResources().getStringArray(R.array.yesno);

        int count=0;
        String[][] res=new String[2][18];
        res[0][0]=context.getString(R.string.refrigeratorinfo).toUpperCase();
        res[0][1]=context.getString(R.string.vin).toUpperCase() +" #";
        res[0][2]=context.getString(R.string.maximumaxleweight).toUpperCase();
        res[0][3]=context.getString(R.string.tankcapacity).toUpperCase();
        res[0][4]=context.getString(R.string.battery).toUpperCase();
        res[0][5]=context.getString(R.string.height).toUpperCase();
        res[0][6]=context.getString(R.string.width).toUpperCase();
        res[0][7]=context.getString(R.string.length).toUpperCase();
        res[0][8]=context.getString(R.string.weight).toUpperCase();
        res[0][9]=context.getString(R.string.maximumloadweight).toUpperCase();
        res[0][10]=context.getString(R.string.year).toUpperCase();
        res[0][11]=context.getString(R.string.yearofpurchase).toUpperCase();
        res[0][12]=context.getString(R.string.purchaseprice).toUpperCase();
        res[0][13]=context.getString(R.string.purchaseodometer).toUpperCase();
        res[0][14]=context.getString(R.string.cartforkliftinfo).toUpperCase();
        res[0][15]=context.getString(R.string.tiresinfo).toUpperCase();
        res[0][16]=context.getString(R.string.sparetires).toUpperCase();
        res[0][17]=context.getString(R.string.tireairpressure).toUpperCase();

        ProDb db = new ProDb(context);

        Cursor c=null;
        Cursor d=null;

        String sql;


        String sqlcheck="select count(*) as broj from remarke;";
        c= db.selectdb(sqlcheck, c);
        if(c!=null) {
            if(c.moveToFirst())
            {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            sql=" SELECT "+
                    " ohladitelnasistemaopisanie, "+
                    " vin, "+
                    " osmaxteglo, "+
                    " rezervoarobem, "+
                    " akomulator, "+
                    " visochina, "+
                    " shirochina, "+
                    " dyljina, "+
                    " teglo, "+
                    " maxteglotovar, "+
                    " godproizveden, "+
                    " godkupen, "+
                    " cenapokupka, "+
                    " val.valuta as valuta, "+
                    " odopoluchen, "+
                    " gumirazmer, "+
                    " kolichkamotokaropisanie, "+
                    " gumirezervna, "+
                    " nalqganegumi, "+
                    " odm.odometric as odometric, "+
                    " gt.gorivotip as gorivotip, "+
                    " obm.obemmetric as obemmetric, "+
                    " dlm.dyljinametric as dyljinametric, "+
                    " tglm.teglometric as teglometric, "+
                    " nlm.nalqganemetrics as nalqganemetric "+
                    " from remarke "+
                    " left join odometrics as odm using(odometric_ID) "+
                    " left join valuta as val using(valuta_ID) "+
                    " left join gorivotip as gt using(gorivotip_ID) "+
                    " left join obemmetrics as obm using(obemmetric_ID) "+
                    " left join dyljinametric as dlm using(dyljinametric_ID) "+
                    " left join teglometric as tglm using(teglometric_ID) "+
                    " left join nalqganemetrics as nlm using(nalqganemetrics_ID) "+
                    " WHERE remarke_ID="+id+" ; ";

            d=db.selectdb(sql, d);
            if(d!=null) {
                if(d.moveToFirst())
                { // rows
                    // Unit names are read first because several values share one: dylm follows
                    // height, width and length, tegm the three weights.
                    String odom=d.getString(d.getColumnIndex("odometric"));
                    String val=d.getString(d.getColumnIndex("valuta"));
                    String gor=d.getString(d.getColumnIndex("gorivotip"));
                    String obemm=d.getString(d.getColumnIndex("obemmetric"));
                    String dylm=d.getString(d.getColumnIndex("dyljinametric"));
                    String tegm=d.getString(d.getColumnIndex("teglometric"));
                    String nalm=d.getString(d.getColumnIndex("nalqganemetric"));

                    res[1][0]=d.getString(d.getColumnIndex("ohladitelnasistemaopisanie"));

                    res[1][1]=d.getString(d.getColumnIndex("vin"));

                    res[1][2]=d.getString(d.getColumnIndex("osmaxteglo"));
                    if(notNullChecker.notNull(res[1][2])) {
                        // Example: a stored osmaxteglo of 12000 becomes formatdigit("12000"), a
                        // space, then the teglometric name. A null measurement stays null and gets
                        // no unit.
                        res[1][2] = numberFormatter.formatdigit(res[1][2]) + " " + tegm;
                    }

                    res[1][3]=d.getString(d.getColumnIndex("rezervoarobem"));
                    if(notNullChecker.notNull(res[1][3])) {
                        res[1][3] = numberFormatter.formatdigit(res[1][3]) + " " + obemm;
                    }

                    res[1][4]=d.getString(d.getColumnIndex("akomulator"));

                    res[1][5]=d.getString(d.getColumnIndex("visochina"));
                    if(notNullChecker.notNull(res[1][5])) {
                        res[1][5] = numberFormatter.formatdigit(res[1][5]) + " " + dylm;
                    }
                    res[1][6]=d.getString(d.getColumnIndex("shirochina"));
                    if(notNullChecker.notNull(res[1][6])) {
                        res[1][6] = numberFormatter.formatdigit(res[1][6]) + " " + dylm;
                    }
                    res[1][7]=d.getString(d.getColumnIndex("dyljina"));
                    if(notNullChecker.notNull(res[1][7])) {
                        res[1][7] = numberFormatter.formatdigit(res[1][7]) + " " + dylm;
                    }
                    res[1][8]=d.getString(d.getColumnIndex("teglo"));
                    if(notNullChecker.notNull(res[1][8])) {
                        res[1][8] = numberFormatter.formatdigit(res[1][8]) + " " + tegm;
                    }
                    res[1][9]=d.getString(d.getColumnIndex("maxteglotovar"));
                    if(notNullChecker.notNull(res[1][9])) {
                        res[1][9] = numberFormatter.formatdigit(res[1][9]) + " " + tegm;
                    }
                    res[1][10]=d.getString(d.getColumnIndex("godproizveden"));

                    res[1][11]=d.getString(d.getColumnIndex("godkupen"));

                    res[1][12]=d.getString(d.getColumnIndex("cenapokupka"));
                    if(notNullChecker.notNull(res[1][12])) {
                        // cenapokupka is followed by the valuta name from the join on valuta_ID.
                        res[1][12] = numberFormatter.formatdigit(res[1][12]) + " " + val;
                    }

                    res[1][13]=d.getString(d.getColumnIndex("odopoluchen"));
                    if(notNullChecker.notNull(res[1][13])) {
                        // The purchase reading goes through formatkmmi, the formatter also used
                        // for the interval reminders, and is followed by the odometric name.
                        res[1][13] = numberFormatter.formatkmmi(res[1][13]) + " " + odom;
                    }
                    res[1][14]=d.getString(d.getColumnIndex("kolichkamotokaropisanie"));


                    res[1][15]=d.getString(d.getColumnIndex("gumirazmer"));

                    res[1][16]=d.getString(d.getColumnIndex("gumirezervna"));

                    res[1][17]=d.getString(d.getColumnIndex("nalqganegumi"));
                    if(notNullChecker.notNull(res[1][17])) {
                        res[1][17] = numberFormatter.formatdigit(res[1][17])+" "+nalm;
                    }

                }
                d.close();
            }

        }
        db.close();
        return res;
    }

    /**
     * Returns 11 labels and values: nine stored dates formatted by dendata, and the intervals
     * nakladkismqnakm and maslosmqnakm formatted by formatkmmi. Values stay null when the id has
     * no row.
     */
    public String[][] showReminder(int id)
    {
        int count=0;
        String[][] res=new String[2][11];
        res[0][0]=context.getString(R.string.plateexpirationdate).toUpperCase();
        res[0][1]=context.getString(R.string.tehinspexp).toUpperCase();
        res[0][2]=context.getString(R.string.godtehinsp).toUpperCase();
        res[0][3]=context.getString(R.string.truckinsurancerenewal).toUpperCase();
        res[0][4]=context.getString(R.string.refrigeratorinspection).toUpperCase();
        res[0][5]=context.getString(R.string.batteryinspection).toUpperCase();
        res[0][6]=context.getString(R.string.sparetiresinspection).toUpperCase();
        res[0][7]=context.getString(R.string.brakepadsshoes).toUpperCase();
        res[0][8]=context.getString(R.string.oilchange).toUpperCase();
        res[0][9]=context.getString(R.string.brakepadsshoeskm).toUpperCase();
        res[0][10]=context.getString(R.string.oilchangekm).toUpperCase();

        ProDb db = new ProDb(context);

        Cursor c=null;
        Cursor d=null;

        String sql;


        String sqlcheck="select count(*) as broj from remarke;";
        c= db.selectdb(sqlcheck, c);
        if(c!=null) {
            if(c.moveToFirst())
            {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if(count!=0) {
            sql=" SELECT "+
                    " regiztichadata, "+
                    " tehinspiztichadata, "+
                    " godishnatehproverkadata, "+
                    " zastrahovkaiztichadata, "+
                    " ohladitelproverkadata, "+
                    " akomulatorproverkadata, "+
                    " gumirezervnaproverka, "+
                    " nakladkiproverkadata, "+
                    " masloproverkadata, "+
                    " nakladkismqnakm, "+
                    " maslosmqnakm, "+
                    " odm.odometric as odometric "+

                    " from remarke "+
                    " left join odometrics as odm using(odometric_ID) "+
                    " WHERE remarke_ID="+id+" ; ";

            d=db.selectdb(sql, d);
            if(d!=null) {
                if(d.moveToFirst())
                { // rows
                    String odom=d.getString(d.getColumnIndex("odometric"));

                    res[1][0]=d.getString(d.getColumnIndex("regiztichadata"));
                    if(notNullChecker.notNull(res[1][0])) {
                        // Each date is formatted only when present, so dendata never receives null
                        // here.
                        res[1][0] = dateFormatter.dendata(res[1][0]);
                    }

                    res[1][1]=d.getString(d.getColumnIndex("tehinspiztichadata"));
                    if(notNullChecker.notNull(res[1][1])) {
                        res[1][1] = dateFormatter.dendata(res[1][1]);
                    }

                    res[1][2]=d.getString(d.getColumnIndex("godishnatehproverkadata"));
                    if(notNullChecker.notNull(res[1][2])) {
                        res[1][2] = dateFormatter.dendata(res[1][2]);
                    }

                    res[1][3]=d.getString(d.getColumnIndex("zastrahovkaiztichadata"));
                    if(notNullChecker.notNull(res[1][3])) {
                        res[1][3] = dateFormatter.dendata(res[1][3]);
                    }

                    res[1][4]=d.getString(d.getColumnIndex("ohladitelproverkadata"));
                    if(notNullChecker.notNull(res[1][4])) {
                        res[1][4] = dateFormatter.dendata(res[1][4]);
                    }

                    res[1][5]=d.getString(d.getColumnIndex("akomulatorproverkadata"));
                    if(notNullChecker.notNull(res[1][5])) {
                        res[1][5] = dateFormatter.dendata(res[1][5]);
                    }

                    res[1][6]=d.getString(d.getColumnIndex("gumirezervnaproverka"));
                    if(notNullChecker.notNull(res[1][6])) {
                        res[1][6] = dateFormatter.dendata(res[1][6]);
                    }

                    res[1][7]=d.getString(d.getColumnIndex("nakladkiproverkadata"));
                    if(notNullChecker.notNull(res[1][7])) {
                        res[1][7] = dateFormatter.dendata(res[1][7]);
                    }

                    res[1][8]=d.getString(d.getColumnIndex("masloproverkadata"));
                    if(notNullChecker.notNull(res[1][8])) {
                        res[1][8] = dateFormatter.dendata(res[1][8]);
                    }

                    res[1][9]=d.getString(d.getColumnIndex("nakladkismqnakm"));
                    if(notNullChecker.notNull(res[1][9])) {
                        // The intervals are shown as plain formatted numbers; no unit name is
                        // appended.
                        res[1][9] = numberFormatter.formatkmmi(res[1][9]);
                    }

                    res[1][10]=d.getString(d.getColumnIndex("maslosmqnakm"));
                    if(notNullChecker.notNull(res[1][10])) {
                        res[1][10] = numberFormatter.formatkmmi(res[1][10]);
                    }

                }
                d.close();
            }

        }
        db.close();
        return res;
    }
    /**
     * Counts due interval reminders. For each non-deleted remarke with a positive nakladkismqnakm
     * or maslosmqnakm, it finds the next multiple of that interval above the highest odometer
     * reading recorded for it in kurs and counts one reminder when that multiple is at most the km
     * setting away. A remarke adds up to two, one per interval. Returns 0 when there are no active
     * rows, no readings, or the setting is missing or not positive.
     */
    public int remarkeRemiderKMMI()
    {
        int rem=0;

        ProDb db = new ProDb(context);

        // kamionodo0 and kamionodo1 are parallel lists of remarke id and highest kurs reading;
        // odos0, odos1 and odos2 are parallel lists of remarke_ID and the two intervals, one entry
        // per active remarke.
        ArrayList<Integer> kamionodo0=new ArrayList<Integer>();
        ArrayList<Integer> kamionodo1=new ArrayList<Integer>();

        ArrayList<Integer> odos0=new ArrayList<Integer>();
        ArrayList<Integer> odos1=new ArrayList<Integer>();
        ArrayList<Integer> odos2=new ArrayList<Integer>();

        String holder;
        int reminder=0;// kilometri predi da se napomni za proverka

        String sql="Select remarke_ID, nakladkismqnakm, maslosmqnakm from remarke  where deleted=0;";

        Cursor c=null;
        c= db.selectdb(sql, c);
        if (c != null) {
            if(c.moveToFirst())
            { // rows
                do {
                    holder=c.getString(c.getColumnIndex("remarke_ID"));
                    if(notNullChecker.notNull(holder)) {
                        odos0.add(Integer.parseInt(holder));
                    }
                    else
                    {
                        // Pushing -1 for a missing value keeps the three lists the same length and
                        // aligned row by row; the interval checks below ignore values that are not
                        // positive.
                        odos0.add(-1);
                    }

                    holder= c.getString(c.getColumnIndex("nakladkismqnakm"));
                    if(notNullChecker.notNull(holder)) {
                        odos1.add(Integer.parseInt(holder));
                    }
                    else
                    {
                        odos1.add(-1);
                    }

                    holder= c.getString(c.getColumnIndex("maslosmqnakm"));
                    if(notNullChecker.notNull(holder)) {
                        odos2.add(Integer.parseInt(holder));
                    }
                    else
                    {
                        odos2.add(-1);
                    }


                } while (c.moveToNext());
            }
            c.close();
        }

        // Only the first row of nastrojki is read; reminder stays 0, which turns the whole check
        // off, when the table is empty or the value is null.
        sql="select kilometriprediproverkanapomnq as km from nastrojki;";

        Cursor d=null;
        d= db.selectdb(sql, d);
        if (d != null) {
            if(d.moveToFirst())
            { // rows
                holder=d.getString(d.getColumnIndex("km"));
                if(notNullChecker.notNull(holder)) {
                    reminder = Integer.parseInt(holder);
                }
            }
            d.close();
        }

        // highest odometer value per remarke from all kurs records
        StringBuilder sb= new StringBuilder();

        // Gathers start and finish readings from both remarke slots of every kurs row with union
        // all, drops null readings and keeps the maximum per id, so each id appears once with its
        // highest reading, whichever slot held it.
        sb.append(" Select t.id as id, max(t.km)as km ");
        sb.append(" from ");
        sb.append(" (Select t.id as id, t.km as km from ");
        sb.append(" (Select odoremarke1finish as km, remarke1_ID as id from kurs ");
        sb.append(" union all ");
        sb.append(" Select odoremarke1start as km, remarke1_ID as id from kurs) as t ");
        sb.append(" union all ");
        sb.append(" Select t.id as id, t.km as km from ");
        sb.append(" (Select odoremarke2finish as km, remarke2_ID as id from kurs ");
        sb.append(" union all ");
        sb.append(" Select odoremarke2start as km, remarke2_ID as id from kurs) as t) as t ");
        sb.append(" where t.km is not null group by id ");


        Cursor e=null;
        e= db.selectdb(sb.toString(), e);
        if (e != null) {
            if(e.moveToFirst())
            { // rows
                do {
                    holder=e.getString(e.getColumnIndex("id"));
                    if(notNullChecker.notNull(holder)) {
                        kamionodo0.add(Integer.parseInt(holder));
                    }

                    holder=e.getString(e.getColumnIndex("km"));
                    if(notNullChecker.notNull(holder)) {
                        kamionodo1.add(Integer.parseInt(holder));
                    }

                } while (e.moveToNext());
            }
            e.close();
        }

        db.close();

        int odokamioni=kamionodo0.size();
        int kamioni=odos0.size();
        int count=odos1.size();
        int umnojipls;
        int base;
        int plsone;
        int checkkmmi;
        int rastojanie;
        // iterate in array
        if((count>0)&&(reminder>0)&&(odokamioni>0))
        {
            for(int i=0; i<odokamioni;i++)
            {
                for(int j=0; j<kamioni;j++)
                {
                    // The Integer objects are compared with equals; == would compare references
                    // and match reliably only for small cached values.
                    if(kamionodo0.get(i).equals(odos0.get(j)))
                    {
                        if(odos1.get(j)>0)
                        {
                            // The double division truncated to int gives how many whole intervals
                            // the reading has passed; the next due point is one more. Example:
                            // reading 48500, interval 10000: 4.85 gives 4, due point 5 × 10000 =
                            // 50000, distance 1500, counted when the km setting is 1500 or more. A
                            // reading exactly on a multiple, 50000, points to 60000, a full
                            // interval away.
                            umnojipls=(int)((1.0*kamionodo1.get(i))/(odos1.get(j)));
                            base=(int)umnojipls;
                            plsone=base+1;
                            checkkmmi=plsone*odos1.get(j);
                            rastojanie=checkkmmi-kamionodo1.get(i);
                            if((rastojanie>0)&&(rastojanie<=reminder))
                            {
                                rem++;
                            }
                        }
                        // Tested independently of the first interval, so both can count for the
                        // same remarke.
                        if(odos2.get(j)>0)
                        {
                            umnojipls=(int)((1.0*kamionodo1.get(i))/(odos2.get(j)));
                            base=(int)umnojipls;
                            plsone=base+1;
                            checkkmmi=plsone*odos2.get(j);
                            rastojanie=checkkmmi-kamionodo1.get(i);
                            if((rastojanie>0)&&(rastojanie<=reminder))
                            {
                                rem++;
                            }
                        }
                    }
                }
            }
        }

        return rem;
    }

    /**
     * Counts the dates, across nine date columns of every non-deleted row, that lie between one
     * and dni whole days ahead of now, where dni comes from DBgetNastrojki.dniprediproverknapomnq.
     * Returns 0 when no dates are stored or the setting is missing or not positive.
     */
    public int remarkeReminderDate()
    {
        StringBuilder sql=new StringBuilder();
        int res=0;
        ProDb db = new ProDb(context);
        // All non-null dates of all rows go into one flat list, since only the total is needed.
        ArrayList<String> dati=new ArrayList<String>();
        sql.append(" Select ");
        sql.append(" ohladitelproverkadata, ");
        sql.append(" akomulatorproverkadata, ");
        sql.append(" regiztichadata, ");
        sql.append(" tehinspiztichadata, ");
        sql.append(" godishnatehproverkadata, ");
        sql.append(" zastrahovkaiztichadata, ");
        sql.append(" gumirezervnaproverka, ");
        sql.append(" nakladkiproverkadata, ");
        sql.append(" masloproverkadata ");
        sql.append(" from remarke  where deleted=0");
        Cursor c=null;
        c=db.selectdb(sql.toString(), c);
        String holder;
        if (c != null) {
            if(c.moveToFirst())
            { // rows
                do {
                    holder= c.getString(c.getColumnIndex("ohladitelproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("akomulatorproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("regiztichadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("tehinspiztichadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("godishnatehproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("zastrahovkaiztichadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("gumirezervnaproverka"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("nakladkiproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                    holder= c.getString(c.getColumnIndex("masloproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati.add(holder);
                    }
                } while (c.moveToNext());
            }
            c.close();
        }
        db.close();
        int dni=0;
        // get napomniprediproverka
        DBgetNastrojki nastrojki_obj = new DBgetNastrojki(context);
        // A value that is present but not an integer makes Integer.parseInt throw
        // NumberFormatException.
        String brojdni = nastrojki_obj.dniprediproverknapomnq();
        if (notNullChecker.notNull(brojdni)) {
            dni = Integer.parseInt(brojdni);
        }

        // prepare for check
        int brojdati=dati.size();
        if((brojdati>0)&&(dni>0))
        {
            // parse all dates

            Date[] dates= new Date[brojdati];
            // now is taken once, so every date is measured against the same instant.
            Date now = new Date();
            // Stored text must follow this pattern from its start; a value holding only the date
            // part fails to parse and is skipped rather than counted.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            for(int i=0;i<brojdati;i++)
            {
                try {
                    // A value that cannot be parsed becomes null and is skipped in the counting
                    // loop instead of ending the method.
                    dates[i] = sdf.parse(dati.get(i));
                } catch (ParseException e) {
                    dates[i]=null;
                }
            }

            // count dates that are ahead of now by at most dni days
            long range;
            for(int i=0;i<brojdati;i++)
            {
                if(dates[i]!=null) {
                    // Dividing by the milliseconds in a day and truncating gives whole days.
                    // Example: a date 36 hours ahead gives 1.5, truncated to 1, and counts when
                    // dni is at least 1; a date 20 hours ahead gives 0 and a past date zero or
                    // less, and neither counts.
                    range = (dates[i].getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                    if((range>0)&&(range<=dni))
                    {
                        res++;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Runs the interval check of remarkeRemiderKMMI but returns the details: result[0] is regnomer
     * plus the brakepadsshoes or oilchange label, result[1] the due point from formatkmmi plus the
     * odometric name, result[2] the remarke_ID. Returns null when no reminder is due.
     */
    public String[][] remarkeRemiderKMMIdata()
    {
        int rem=0;

        String[][] result=null;
        String holder;

        ArrayList<String> kojid=new ArrayList<String>();
        ArrayList<String> kakvo=new ArrayList<String>();
        ArrayList<String> koga=new ArrayList<String>();

        ProDb db = new ProDb(context);

        ArrayList<Integer> kamionodo0=new ArrayList<Integer>();
        ArrayList<Integer> kamionodo1=new ArrayList<Integer>();

        // reg and odom are filled per row alongside odos0, with a single space for a missing
        // value, so index j gives the text of the same remarke.
        ArrayList<String> reg=new ArrayList<String>();
        ArrayList<String> odom=new ArrayList<String>();

        ArrayList<Integer> odos0=new ArrayList<Integer>();
        ArrayList<Integer> odos1=new ArrayList<Integer>();
        ArrayList<Integer> odos2=new ArrayList<Integer>();

        int reminder=0;// kilometri predi da se napomni za proverka

        // The odometrics join uses ON with qualified names; a missing lookup gives null, which is
        // stored as a space.
        String sql="Select regnomer, odm.odometric as odom,remarke_ID, nakladkismqnakm, maslosmqnakm from remarke left join odometrics as odm on remarke.odometric_ID=odm.odometric_ID  where deleted=0;";
        Cursor c=null;
        c= db.selectdb(sql, c);
        if (c != null) {
            if(c.moveToFirst())
            { // rows
                do {
                    holder=c.getString(c.getColumnIndex("regnomer"));
                    if(notNullChecker.notNull(holder)) {
                        reg.add(holder);
                    }
                    else
                    {
                        reg.add(" ");
                    }

                    holder=c.getString(c.getColumnIndex("odom"));
                    if(notNullChecker.notNull(holder)) {
                        odom.add(holder);
                    }
                    else
                    {
                        odom.add(" ");
                    }

                    holder=c.getString(c.getColumnIndex("remarke_ID"));
                    if(notNullChecker.notNull(holder)) {
                        odos0.add(Integer.parseInt(holder));
                    }
                    else
                    {
                        odos0.add(-1);
                    }

                    holder= c.getString(c.getColumnIndex("nakladkismqnakm"));
                    if(notNullChecker.notNull(holder)) {
                        odos1.add(Integer.parseInt(holder));
                    }
                    else
                    {
                        odos1.add(-1);
                    }

                    holder= c.getString(c.getColumnIndex("maslosmqnakm"));
                    if(notNullChecker.notNull(holder)) {
                        odos2.add(Integer.parseInt(holder));
                    }
                    else
                    {
                        odos2.add(-1);
                    }


                } while (c.moveToNext());
            }
            c.close();
        }

        sql="select kilometriprediproverkanapomnq as km from nastrojki;";

        Cursor d=null;
        d= db.selectdb(sql, d);
        if (d != null) {
            if(d.moveToFirst())
            { // rows
                holder=d.getString(d.getColumnIndex("km"));
                if(notNullChecker.notNull(holder)) {
                    reminder = Integer.parseInt(holder);
                }
            }
            d.close();
        }

        // highest odometer value per remarke from all kurs records
        StringBuilder sb= new StringBuilder();

        sb.append(" Select t.id as id, max(t.km)as km ");
        sb.append(" from ");
        sb.append(" (Select t.id as id, t.km as km from ");
        sb.append(" (Select odoremarke1finish as km, remarke1_ID as id from kurs ");
        sb.append(" union all ");
        sb.append(" Select odoremarke1start as km, remarke1_ID as id from kurs) as t ");
        sb.append(" union all ");
        sb.append(" Select t.id as id, t.km as km from ");
        sb.append(" (Select odoremarke2finish as km, remarke2_ID as id from kurs ");
        sb.append(" union all ");
        sb.append(" Select odoremarke2start as km, remarke2_ID as id from kurs) as t) as t ");
        sb.append(" where t.km is not null group by id ");


        Cursor e=null;
        e= db.selectdb(sb.toString(), e);
        if (e != null) {
            if(e.moveToFirst())
            { // rows
                do {
                    holder=e.getString(e.getColumnIndex("id"));
                    if(notNullChecker.notNull(holder)) {
                        kamionodo0.add(Integer.parseInt(holder));
                    }

                    holder=e.getString(e.getColumnIndex("km"));
                    if(notNullChecker.notNull(holder)) {
                        kamionodo1.add(Integer.parseInt(holder));
                    }

                } while (e.moveToNext());
            }
            e.close();
        }

        db.close();

        int odokamioni=kamionodo0.size();
        int kamioni=odos0.size();
        int count=odos1.size();
        int umnojipls;
        int base;
        int plsone;
        int checkkmmi;
        int rastojanie;
        // iterate in array
        if((count>0)&&(reminder>0)&&(odokamioni>0))
        {
            for(int i=0; i<odokamioni;i++)
            {
                for(int j=0; j<kamioni;j++)
                {
                    if(kamionodo0.get(i).equals(odos0.get(j)))
                    {
                        if(odos1.get(j)>0)
                        {
                            umnojipls=(int)((1.0*kamionodo1.get(i))/(odos1.get(j)));
                            base=(int)umnojipls;
                            plsone=base+1;
                            checkkmmi=plsone*odos1.get(j);
                            rastojanie=checkkmmi-kamionodo1.get(i);
                            if((rastojanie>0)&&(rastojanie<=reminder))
                            {
                                rem++;
                                // kakvo, koga and kojid always grow together, which keeps the
                                // columns of result aligned.
                                kakvo.add(reg.get(j)+" "+context.getString(R.string.brakepadsshoes).toUpperCase());
                                // koga shows the computed due point checkkmmi, not the current
                                // reading; in the 48500 and 10000 example it is formatkmmi of
                                // 50000 followed by the unit name.
                                koga.add(numberFormatter.formatkmmi(String.valueOf(checkkmmi))+" "+odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                        if(odos2.get(j)>0)
                        {
                            umnojipls=(int)((1.0*kamionodo1.get(i))/(odos2.get(j)));
                            base=(int)umnojipls;
                            plsone=base+1;
                            checkkmmi=plsone*odos2.get(j);
                            rastojanie=checkkmmi-kamionodo1.get(i);
                            if((rastojanie>0)&&(rastojanie<=reminder))
                            {
                                rem++;
                                kakvo.add(reg.get(j)+" "+context.getString(R.string.oilchange).toUpperCase());
                                koga.add(numberFormatter.formatkmmi(String.valueOf(checkkmmi))+" "+odom.get(j));
                                kojid.add(String.valueOf(odos0.get(j)));
                            }
                        }
                    }
                }
            }
        }

        int ksize=kakvo.size();

        if(ksize>0) {
            // Entry i of each of the three rows describes the same reminder.
            result = new String[3][ksize];
            for (int i = 0; i < ksize; i++) {
                result[0][i] = kakvo.get(i);
                result[1][i] = koga.get(i);
                result[2][i] = kojid.get(i);
            }
        }
        return result;
    }

    /**
     * Runs the date window check of remarkeReminderDate per row and per column. For each date due
     * within dni days it records the regnomer with that column's label, the date formatted by
     * dendata and the remarke_ID, returned as a 3 by n array, or null when nothing is due.
     */
    public String[][] remarkeReminderDateData()
    {
        String[][] result = null;
        StringBuilder sql=new StringBuilder();
        int res=0;
        ProDb db = new ProDb(context);

        String holder;

        ArrayList<String> kakvo=new ArrayList<String>();
        ArrayList<String> koga=new ArrayList<String>();
        ArrayList<String> id=new ArrayList<String>();

        ArrayList<String> ids=new ArrayList<String>();
        ArrayList<String> reg=new ArrayList<String>();

        // One list per date column, each getting exactly one entry per row, null when absent, so
        // index i in every list refers to the same row as ids and reg.
        ArrayList<String> dati1=new ArrayList<String>();
        ArrayList<String> dati2=new ArrayList<String>();
        ArrayList<String> dati3=new ArrayList<String>();
        ArrayList<String> dati4=new ArrayList<String>();
        ArrayList<String> dati5=new ArrayList<String>();
        ArrayList<String> dati6=new ArrayList<String>();
        ArrayList<String> dati7=new ArrayList<String>();
        ArrayList<String> dati8=new ArrayList<String>();
        ArrayList<String> dati9=new ArrayList<String>();


        sql.append(" Select ");
        sql.append(" remarke_ID, ");
        sql.append(" regnomer, ");
        sql.append(" ohladitelproverkadata, ");
        sql.append(" akomulatorproverkadata, ");
        sql.append(" regiztichadata, ");
        sql.append(" tehinspiztichadata, ");
        sql.append(" godishnatehproverkadata, ");
        sql.append(" zastrahovkaiztichadata, ");
        sql.append(" gumirezervnaproverka, ");
        sql.append(" nakladkiproverkadata, ");
        sql.append(" masloproverkadata ");
        sql.append(" from remarke  where deleted=0");

        Cursor c=null;
        c=db.selectdb(sql.toString(), c);
        if (c != null) {
            if(c.moveToFirst())
            { // rows
                do {
                    holder=c.getString(c.getColumnIndex("remarke_ID"));
                    if(notNullChecker.notNull(holder)) {
                        ids.add(holder);
                    }
                    else
                    {
                        ids.add(" ");
                    }

                    holder=c.getString(c.getColumnIndex("regnomer"));
                    if(notNullChecker.notNull(holder)) {
                        reg.add(holder);
                    }
                    else
                    {
                        reg.add(" ");
                    }

                    holder= c.getString(c.getColumnIndex("ohladitelproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati1.add(holder);
                    }
                    else
                    {
                        // Adding null instead of skipping keeps dati1 aligned with ids; the loop
                        // below tests each entry before parsing it.
                        dati1.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("akomulatorproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati2.add(holder);
                    }
                    else
                    {
                        dati2.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("regiztichadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati3.add(holder);
                    }
                    else
                    {
                        dati3.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("tehinspiztichadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati4.add(holder);
                    }
                    else
                    {
                        dati4.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("godishnatehproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati5.add(holder);
                    }
                    else
                    {
                        dati5.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("zastrahovkaiztichadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati6.add(holder);
                    }
                    else
                    {
                        dati6.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("gumirezervnaproverka"));
                    if(notNullChecker.notNull(holder)) {
                        dati7.add(holder);
                    }
                    else
                    {
                        dati7.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("nakladkiproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati8.add(holder);
                    }
                    else
                    {
                        dati8.add(null);
                    }

                    holder= c.getString(c.getColumnIndex("masloproverkadata"));
                    if(notNullChecker.notNull(holder)) {
                        dati9.add(holder);
                    }
                    else
                    {
                        dati9.add(null);
                    }


                } while (c.moveToNext());
            }
            c.close();
        }
        db.close();
        int dni=0;
        // get napomniprediproverka
        DBgetNastrojki nastrojki_obj = new DBgetNastrojki(context);
        String brojdni = nastrojki_obj.dniprediproverknapomnq();
        if (notNullChecker.notNull(brojdni)) {
            dni = Integer.parseInt(brojdni);
        }

        // prepare for check
        int brojdati=ids.size();
        // brojdati counts rows here, not dates as in remarkeReminderDate; each row is checked
        // against nine columns.
        if((brojdati>0)&&(dni>0))
        {
            Date datecheck;
            Date now = new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // check if now less than date
            // if yes=> add to reminder

            long range;
            for(int i=0;i<brojdati;i++)
            {
                // datecheck is reset before every column so a parse result from the previous
                // column is never reused.
                datecheck=null;
                if(notNullChecker.notNull(dati1.get(i))) {// 1
                    try {
                        datecheck = sdf.parse(dati1.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        // Same whole-day rule as remarkeReminderDate: counted only when the date
                        // is between one and dni days ahead.
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            // Labels follow the SELECT order: column 1 ohladitelproverkadata with
                            // refrigeratorinspection, column 2 akomulatorproverkadata with
                            // batteryinspection, and so on to masloproverkadata with oilchange.
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.refrigeratorinspection).toUpperCase());
                            // koga holds the stored text formatted by dendata, not the parsed
                            // Date.
                            koga.add(dateFormatter.dendata(dati1.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati2.get(i))) {// 2
                    try {
                        datecheck = sdf.parse(dati2.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.batteryinspection).toUpperCase());
                            koga.add(dateFormatter.dendata(dati2.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati3.get(i))) {// 3
                    try {
                        datecheck = sdf.parse(dati3.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            // regiztichadata uses the plateexpirationdate label, the same one
                            // showReminder gives its first entry, so both screens name it alike.
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.plateexpirationdate).toUpperCase());
                            koga.add(dateFormatter.dendata(dati3.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati4.get(i))) {// 4
                    try {
                        datecheck = sdf.parse(dati4.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.tehinspexp).toUpperCase());
                            koga.add(dateFormatter.dendata(dati4.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati5.get(i))) {// 5
                    try {
                        datecheck = sdf.parse(dati5.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.godtehinsp).toUpperCase());
                            koga.add(dateFormatter.dendata(dati5.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati6.get(i))) {// 6
                    try {
                        datecheck = sdf.parse(dati6.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.truckinsurancerenewal).toUpperCase());
                            koga.add(dateFormatter.dendata(dati6.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati7.get(i))) {// 7
                    try {
                        datecheck = sdf.parse(dati7.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.sparetiresinspection).toUpperCase());
                            koga.add(dateFormatter.dendata(dati7.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati8.get(i))) {// 8
                    try {
                        datecheck = sdf.parse(dati8.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            // nakladkiproverkadata uses the brakepadsshoes label, which
                            // remarkeRemiderKMMIdata also uses, so date and distance reminders for
                            // this item read alike.
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.brakepadsshoes).toUpperCase());
                            koga.add(dateFormatter.dendata(dati8.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
                datecheck=null;
                if(notNullChecker.notNull(dati9.get(i))) {// 9
                    try {
                        datecheck = sdf.parse(dati9.get(i));
                    } catch (ParseException e) {
                        datecheck=null;
                    }
                    if(datecheck!=null) {
                        range = (datecheck.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
                        if ((range > 0) && (range <= dni)) {
                            res++;
                            kakvo.add(reg.get(i) + " " + context.getString(R.string.oilchange).toUpperCase());
                            koga.add(dateFormatter.dendata(dati9.get(i)));
                            id.add(ids.get(i));
                        }
                    }
                }
            }
        }
        int kakvoint=kakvo.size();
        if(kakvoint>0) {
            // Columns follow the order reminders were found: by row, then by column within a row.
            result = new String[3][kakvoint];
            for (int i = 0; i < kakvoint; i++) {
                result[0][i] = kakvo.get(i);
                result[1][i] = koga.get(i);
                result[2][i] = id.get(i);
            }
        }
        return result;
    }

    /**
     * Soft-deletes one row by setting deleted to 1 and returns what ProDb.updatedb reports. ID,
     * all and the four reminder methods filter on deleted=0 and stop seeing the row; the
     * constructor, showRemarketaAll, showInfo, showOwner, showTech and showReminder have no such
     * filter.
     */
    public int deleteID(int id) {
        int res=0;

        // mark record as deleted
        ContentValues args=new ContentValues();
        ProDb db=new ProDb(context);

        // Only the flag changes; the row and any kurs rows that reference it stay in place.
        args.put("deleted",1);

        // The id is passed as a bound argument for the ? placeholder rather than concatenated into
        // the clause.
        res=db.updatedb("remarke",args,"remarke_ID=?",new String[]{String.valueOf(id)});
        db.close();
        return res;
    }

}
