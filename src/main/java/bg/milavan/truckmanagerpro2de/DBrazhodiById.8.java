package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

// Builds SQL queries for monthly expense figures and turns the results into an HTML table
// and a two-dimensional string array.
public class DBrazhodiById {

    private String[] result = null;
    private Context context;

    private LFormat df;
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();

    /**
     * Returns one HTML table row per group with four cells: month-year, razhodvid, amount with
     * currency, and kamion. pokakvo 0 filters by the optional start and finish dates plus whoid,
     * which is read as kamion_ID when where is 1 and shofior_ID when where is 2. pokakvo 1 filters
     * by kursid alone.
     */
    public String getExpensesDatabyMonth(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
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
        // The count query runs first. When it matches nothing, the grouped query is skipped, the
        // lists stay empty and the method returns an empty string.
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
            // Rounded to two decimals in SQL before df.formatdigit formats it for display.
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
            // This test must match the branches below. WHERE goes in only when at least one
            // condition follows it, so a query with no filters returns the whole table.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(rez.datachas)>=Date('");
                    // Doubling single quotes keeps the caller's date inside the quoted SQL
                    // literal.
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
                // A joining AND is needed only when a date condition has already been written and
                // a kamion_ID or shofior_ID condition will follow.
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
            // Every column except the month-year text is a bare column in this grouped query, so
            // SQLite takes suma, expense_ID and the rest from a single row of each
            // month/razhodvid/valuta/kamion group; suma is not a total.
            sb.append(" GROUP BY strftime('%m-%Y', rez.datachas),razhodvid,valuta,kamion ");
            // The month-year key is text that starts with the month, so rows sort by month number
            // first and by year only within the same month.
            sb.append(" ORDER BY strftime('%m-%Y', rez.datachas) ");
            sb.append(" ASC ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        // The four lists are filled together, so one index in each describes the
                        // same result row.
                        result1.add(d.getString(d.getColumnIndex("razhodvid")));
                        String suma = d.getString(d.getColumnIndex("suma"));
                        // A null suma yields an empty cell. Without this check, the cell would
                        // hold only the currency name.
                        if (nl.notNull(suma)) {
                            result2.add(df.formatdigit(suma) + " " + d.getString(d.getColumnIndex("valuta")));
                        } else {
                            result2.add("");
                        }
                        result3.add(d.getString(d.getColumnIndex("kamion")));
                        // The raw month-year key is converted by ff before it is stored, so the
                        // output never holds the SQL grouping text itself.
                        result4.add(ff.mesecgodinaDB(d.getString(d.getColumnIndex("mesec"))));
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        // Closed only after both cursors are closed, on every path, including when count is zero.
        db.close();
        int size = result1.size();
        StringBuilder sb = new StringBuilder(500);
        // Each list entry becomes one row. A null or empty value leaves its span blank, so every
        // row always has exactly four cells.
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
     * Runs the same queries as getExpensesDatabyMonth. It returns the rows as an array instead of
     * HTML, with the same column order: month-year, razhodvid, amount with currency, and kamion.
     */
    public String[][] getExpensesDatabyMonthXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        ArrayList<String> result1 = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        ArrayList<String> result3 = new ArrayList<>();
        ArrayList<String> result4 = new ArrayList<>();
        int count = 0;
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
            // This WHERE rule, the date and id conditions and the GROUP BY/ORDER BY below must
            // stay identical to getExpensesDatabyMonth, so the table and the sheet show the same
            // rows.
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
            sb.append(" GROUP BY strftime('%m-%Y', rez.datachas),razhodvid,valuta,kamion ");
            sb.append(" ORDER BY strftime('%m-%Y', rez.datachas) ");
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
        // The array is never null. With no matches it has zero rows, and each row always has four
        // columns.
        result = new String[size][4];
        for (int i = 0; i < size; i++) {
            // Each cell starts empty, so a null value from the query becomes "" instead of a null
            // cell.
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
}
