package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

// Builds expense queries and their results, both as HTML rows and as String arrays for
// spreadsheet export, filtered by date range, vehicle, driver or course.
public class DBrazhodiById {

    private String result[]= null;

    private IsNotNull nl=new IsNotNull();

    private Context context;

    private LFormat df;
    private TimeDateforms ff;

    /**
     * Returns one row per state, expense type, currency and vehicle. Columns are state, expense
     * type, amount with currency, and vehicle registration; empty cells are "". With pokakvo 0 the
     * rows are filtered by the optional start and finish dates and, when whoid > 0, by vehicle
     * (where 1) or driver (where 2). With pokakvo 1 only kursid filters, and dates and whoid are
     * ignored. If nothing matches, the result is a zero-length array.
     */
    public String[][] getExpensesDatabyStateXLS(String startdate, String finishdate, int pokakvo, int kursid,   int where, int whoid) {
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
        // A cheap count over rezhodi alone decides whether the joined, grouped query runs at all.
        // Its WHERE clause must stay in step with the one built below, or the two queries
        // disagree.
        sbb.append("select count(*) as broj from rezhodi ");
        // when any of criterias
        if ((nl.notNull(startdate)) || (nl.notNull(finishdate)) || (where>0 && whoid>0) || (pokakvo==1))
        {
            // WHERE is opened whenever any filter input is set, so every branch below must append
            // at least one condition after it.
            sbb.append(" WHERE ");
        }
        // by period
        if (pokakvo == 0) {

            //by startdate
            if (nl.notNull(startdate)) {
                // Both sides go through SQLite Date(), so the time part of datachas is dropped. A
                // finish date therefore includes the whole of that day.
                sbb.append(" Date(datachas)>=Date('");
                // Single quotes are doubled so a quote inside the date text stays within the SQL
                // string literal.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            //by finishdate
            if (nl.notNull(finishdate)) {
                //check for first criteria
                if (nl.notNull(startdate)) {
                    // AND is only needed when a start condition already precedes the finish
                    // condition.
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
                    // The id condition joins the date conditions with AND only for where 1 or 2,
                    // the only values that append an id condition.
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

            // Course mode filters by course only; dates, where and whoid play no part in it.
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
        // With no matching rows the grouped query is skipped, and the lists stay empty.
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
            sb.append("round(rez.suma,2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            // Left joins keep expenses that lack a vehicle, city, state, country, type or
            // currency. Those columns come back null and end up as empty cells.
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
                    // Columns are qualified with rez. here because the joined tables also carry id
                    // and date columns, unlike the single-table count query above.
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
                        // whoid is an int, so it is appended unquoted.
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



            // One output row per state, expense type, currency and vehicle. suma, valuta and the
            // other selected columns are read from that grouped row.
            sb.append(" GROUP BY shtat,razhodvid,valuta,kamion ");

            // Only the state is ordered, so rows inside one state have no fixed order.
            sb.append(" ORDER BY shtat ");

            sb.append(" ASC ");

            sb.append(";");



            d = db.selectdb(sb.toString(),d);

            if (d != null) {



                if (d.moveToFirst()) {
                    do {
                        // Each row adds exactly one entry to every list, which keeps res0 to res3
                        // aligned by index for the loop below.
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma=d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            // The amount is formatted by df and followed by the currency name, for
                            // example "12.50 EUR". A null suma gives an empty cell instead.
                            res1.add(df.formatdigit(suma)+" "+
                                    d.getString(d.getColumnIndex("valuta")));
                        } else {
                            res1.add("");
                        }
                        res2.add(d.getString(d.getColumnIndex("kamion")));
                        res3.add(d.getString(d.getColumnIndex("shtat")));

                    } while (d.moveToNext());
                }
                // Both cursors are closed before the database itself.
                d.close();
            }

        }
        db.close();
        int leng=res0.size();
        // The array is sized from the row count, so it has zero rows when nothing matched.
        String[][] result=new String[leng][4];
        for (int i = 0; i < leng; i++) {
            // Cells start as "" so that null columns from the left joins never reach the
            // spreadsheet as null.
            result[i][0]="";
            result[i][1]="";
            result[i][2]="";
            result[i][3]="";




            // The column order here differs from the list order: region goes first, then type,
            // amount and vehicle.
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
     * Same filters and grouping as the export methods, keyed by country. The result is HTML table
     * rows only, one <tr> per group with four "data2" cells: country, expense type, amount with
     * currency, vehicle. There is no <table> wrapper, so the caller supplies it. If nothing
     * matches, an empty string is returned.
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
        // The count result alone decides whether the detail query below is built.
        c = db.selectdb(sbb.toString(),c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        StringBuilder sb;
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
                sb.append("round(rez.suma,2) as suma, ");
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



                // Grouping by country instead of state is the only difference from the state
                // export query.
                sb.append(" GROUP BY dyrjava,razhodvid,valuta,kamion ");

                // Rows are ordered by country only; order within one country is not fixed.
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
            db.close();

        int leng = res0.size();
        // sb is reused for the HTML output after the query text has been run. The 500 is only an
        // initial capacity.
        sb = new StringBuilder(500);
        for (int i = 0; i < leng; i++) {


            // Each cell wraps its text in a span, and null values leave the span empty, so every
            // row always has four cells.
            sb.append("<tr>");

            sb.append("<td class=\"data2\">");

            sb.append("<span>");

            // Country comes first, matching the first column of the XLS export.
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
     * Country version of getExpensesDatabyStateXLS with identical filters and cell layout. The
     * first column holds the country instead of the state. If nothing matches, a zero-length array
     * is returned.
     */
    public String[][] getExpensesDatabyCountryXLS(final String startdate, final String finishdate,
                                                  final int pokakvo, final int kursid, final int where,
                                                  final int whoid) {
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
                // The count only serves to skip the grouped query; its value is not used
                // afterwards.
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
            sb.append("round(rez.suma,2) as suma, ");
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



            // Same grouping and ordering as getExpensesDatabyCountry, so the export rows match the
            // HTML rows.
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
        // Four columns per row: country, expense type, amount with currency, vehicle.
        String[][] result=new String[leng][4];
        for (int i = 0; i < leng; i++) {
            // Defaults to "" so that missing joined values never reach the spreadsheet as null.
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



}
