package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

// Builds the expense report queries and turns their rows into string tables and HTML for the expense exports.
public class DBrazhodiById {

    private String[] result = null;

    private IsNotNull nl = new IsNotNull();

    private Context context;

    private LFormat df;

    private TimeDateforms ff;

    /**
     * Builds the expense totals table for the spreadsheet export. pokakvo 0 filters by the
     * optional date range plus a truck (where 1) or driver (where 2) when whoid is above zero;
     * pokakvo 1 filters by course kursid only.
     */
    public String[][] getExpensesDataTotalXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        // pokakvo----0 Ne filtrirai
        //pokakvo---1 filtriraj po kurs
        //where --00 NE FILTRIRAI, -- 1-kamion, 2- kasofior
        //whoid-----ID NA KAMION ili ID na shofior

        ArrayList<String> res0 = new ArrayList<String>();//0. Expense
        ArrayList<String> res1 = new ArrayList<String>();// 1. Suma
        ArrayList<String> res2 = new ArrayList<String>();//2. kamion

        int count = 0;
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb dbpp = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // WHERE is added only when at least one filter below will follow it. The count query
        // mirrors the report query's filters, so change both together, or the count can be zero
        // while the report would have rows.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        //po datachas
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                // Date() keeps only the day part, so both bounds are inclusive whole days: a row
                // stamped late on the finish day still matches.
                sbb.append(" Date(datachas)>=Date('");
                // Doubling each single quote keeps the date inside its SQL string literal; the
                // integer ids below are appended as numbers and need no quoting.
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

                    // AND is written only when a date clause came before, so a truck filter alone
                    // follows WHERE directly.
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

        // A zero count skips the joined report query, so the method returns an empty table (or an
        // empty string in the HTML variant) without running the joins.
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
            // Rounds the stored amount to two decimals in SQL, for example 7.456 becomes 7.46,
            // before it is formatted.
            sb.append("round(rez.suma,2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");//10
            sb.append("val.valuta as valuta "); //11
            sb.append("from rezhodi as rez ");
            // Left joins keep an expense even when its truck, course, place, type or payment
            // method is missing; those columns then come back null and end up as empty cells.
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
            // One output row per expense type, currency and truck, so amounts in different
            // currencies never share a row; rows are sorted by expense type.
            sb.append(" GROUP BY razhodvid,valuta,kamion ");
            sb.append(" ORDER BY razhodvid ");
            sb.append(" ASC ");
            sb.append(";");

            d = dbpp.selectdb(sb.toString(), d);

            if (d != null) {
                // Columns are read by the aliases set in the select list, so renaming an alias
                // there means changing these names too.
                if (d.moveToFirst()) {

                    // Every list gets exactly one entry per cursor row, so index b points to the
                    // same row in all of them; keep additions in step.
                    do {
                        String fill_ = d.getString(d.getColumnIndex("razhodvid"));
                        res0.add(fill_);

                        fill_ = d.getString(d.getColumnIndex("suma"));

                        // A null amount leaves the cell empty even when a currency is known.
                        // Otherwise the formatted amount is followed by a space and the currency
                        // name.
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

        // The database is closed only after both cursors have been read and closed.
        dbpp.close();
        int countexpense = res0.size();
        // Three columns per row: 0 expense type, 1 amount with currency, 2 truck registration. An
        // empty report gives a zero-length array.
        String [][] result = new String[countexpense][3];


        for(int b = 0; b < countexpense;b++){
            // Cells start as empty strings so callers never receive null from the table.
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
     * Same filters as getExpensesDataTotalXLS, grouped by payment method, returned as HTML table
     * rows without the enclosing table element.
     */
    public String getExpensesDatabyPaymentMethod(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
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
            sb.append("round(rez.suma,2) as suma, ");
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
            // One row per payment method, expense type, currency and truck, sorted by payment
            // method so each method's rows appear together.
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
        // Each row holds four cells in this order: payment method, expense type, amount with
        // currency, truck registration. No rows give an empty string.
        StringBuilder sj = new StringBuilder(500);

        for (int b = 0; b < countexpense; b++) {
            sj.append("<tr>");

            sj.append("<td class=\"data2\">");
            sj.append("<span>");
            // Null values leave the span empty instead of printing the text null.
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
     * Same query as getExpensesDatabyPaymentMethod, returned as a table for the spreadsheet export
     * instead of HTML.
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
            sb.append("round(rez.suma,2) as suma, ");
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
        // Four columns per row, in the same order as the HTML variant: 0 payment method, 1 expense
        // type, 2 amount with currency, 3 truck registration.
        String [][] result = new String[countexpense][4];


        for(int b = 0; b < countexpense;b++){
            result[b][0] = "";
            result[b][1] = "";
            result[b][2] = "";
            result[b][3] = "";
            // The payment method is taken from res3 but goes into column 0, so the list order and
            // the column order differ here.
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




}
