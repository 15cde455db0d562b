package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Builds expense summaries from the rezhodi table, grouped by city or by state, either as HTML
 * table rows or as a four-column string array. Each method counts matching rows first and runs the
 * grouped query only when that count is non-zero.
 */
public class DBrazhodiById {
    private String[] result = null;
    private IsNotNull nl = new IsNotNull();
    private Context context;
    private LFormat df;
    private TimeDateforms ff;

    /**
     * Returns table rows with four cells each: city, expense type, amount with currency, and
     * truck. pokakvo 1 filters by kursid alone. pokakvo 0 filters by the optional date range plus
     * truck (where 1) or driver (where 2) when whoid > 0. With no matching expenses the result is
     * an empty string.
     */
    public String getExpensesDatabyCity(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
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

        // The && binds tighter than the ||, so this reads as: a date is given, or (where > 0 and
        // whoid > 0), or pokakvo is 1.
        if (nl.notNull(startdate) || nl.notNull(finishdate)|| where>0 && whoid>0 || pokakvo==1) {
            sbb.append(" WHERE ");
        }

        if (pokakvo==0) {
            if (nl.notNull(startdate)) {
                // Date() strips the time of day, so both bounds are whole calendar days. A record
                // at any time on finishdate's day still passes the <= bound.
                sbb.append(" Date(datachas)>=Date('");
                // Doubling each single quote keeps the value inside the SQL string literal: a'b
                // becomes a''b.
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
                    // AND is needed only when a date condition has already been written; otherwise
                    // the truck or driver condition follows WHERE directly.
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
            // kursid is an int, so it is appended without quotes or escaping. In this branch the
            // dates, where and whoid are not applied.
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");

        // The count decides whether the joined, grouped query below runs at all. With a null
        // cursor or no row, count stays 0 and the method returns no rows.
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // The conditions below repeat the count query's filter, so both queries select the same
        // rezhodi rows. A change to one filter must be made in both.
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
            sb.append("round(rez.suma,2) as suma, ");
            sb.append("odm.odometric as odom, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("val.valuta as valuta ");
            sb.append("from rezhodi as rez ");
            // Left joins keep an expense even when its truck, city, state, currency or type row is
            // missing. Those columns then come back as null and render as empty cells.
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
                // Columns carry the rez. prefix because joined tables may share names; kurs_ID,
                // for example, also exists in kurs through its USING join.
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

            // One result row per combination of city, expense type, currency and truck. Amounts in
            // different currencies therefore stay on separate rows.
            sb.append(" GROUP BY grad,razhodvid,valuta,kamion ");

            sb.append(" ORDER BY grad ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        // All four lists get exactly one entry per cursor row. That keeps them
                        // index-aligned, so the loop below can take its length from res0 alone.
                        res0.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma = d.getString(d.getColumnIndex("suma"));
                        if (nl.notNull(suma)) {
                            // The amount is already rounded to two decimals in SQL. It is then
                            // formatted and followed by the currency code. A null amount becomes
                            // an empty cell.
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
        // Runs after both cursors are closed, whether or not the grouped query was executed.
        db.close();

        int lengthmax = res0.size();
        // 500 is only the starting capacity; the builder grows for larger reports.
        StringBuilder joindData = new StringBuilder(500);

        for (i=0;i<lengthmax;i++) {
            joindData.append("<tr>");

            //Град
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            // Null values are skipped, so a missing city or truck still produces an empty <span>.
            // Every row keeps four cells.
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
     * Same filters, grouping and ordering as getExpensesDatabyCity. Returns one String[4] per
     * group: [0] city, [1] expense type, [2] amount with currency, [3] truck. With no matching
     * expenses the result is a zero-length array.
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

        // With a null cursor or no row, count stays 0 and an empty array is returned.
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // The filter below must match the count query above, so both see the same rows.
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

            // Grouping and ordering are identical to the HTML variant. The two outputs list the
            // same groups in the same order.
            sb.append(" GROUP BY grad,razhodvid,valuta,kamion ");

            sb.append(" ORDER BY grad ");
            sb.append(" ASC ");
            sb.append(";");

            d = db.selectdb(sb.toString(), d);

            // One entry per list per cursor row keeps the four lists index-aligned.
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


        int lengthmax = res0.size();

        // Sized from res0, which has the same length as the other three lists.
        String result[][]=new String[lengthmax][4];

        for (i=0;i<lengthmax;i++) {
            // Every cell starts as an empty string, so callers never receive a null cell. This
            // holds even when a joined value such as city or truck is missing.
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
     * Same as getExpensesDatabyCity but grouped and ordered by state (shtat). The first cell of
     * each row holds the state instead of the city.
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

        // Because && binds before ||, the truck or driver part counts only when both where > 0 and
        // whoid > 0.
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

        // No row or a null cursor leaves count at 0. The method then returns an empty string
        // without running the grouped query.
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

            // This filter must stay in step with the count query's filter above.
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

            // One row per state, expense type, currency and truck. City is not part of the key, so
            // expenses from different cities in one state add up to a single row.
            sb.append(" GROUP BY shtat,razhodvid,valuta,kamion ");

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
                        // The state column fills res3 here, where the city methods put the city.
                        res3.add(d.getString(d.getColumnIndex("shtat")));
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();

        int lengthmax = res0.size();
        StringBuilder joindData = new StringBuilder(500);

        for (i=0;i<lengthmax;i++) {
            joindData.append("<tr>");

            //Щат
            joindData.append("<td class=\"data2\">");
            joindData.append("<span>");
            // A missing state gives an empty first cell, so the row still has four cells.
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
}
