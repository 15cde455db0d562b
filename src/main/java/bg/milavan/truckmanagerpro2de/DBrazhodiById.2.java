package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class DBrazhodiById {
    private IsNotNull nl = new IsNotNull();
    private String[] rescols = null;
    private Context context;
    private LFormat df;
    private TimeDateforms ff;

    /**
     * Returns the column captions in row 0, the formatted values of one expense in row 1
     * and the picture path in row 2.
     */
    public String[][] showExpenseID(int id) {
        // Same as new String[3][17]. Row 0 is replaced by the captions below, and row 2 only ever
        // fills index 0. Every other cell stays null unless an expense row is found.
        String[][] alls = (String[][]) Array.newInstance(String.class, new int[]{3, 17});
        String sql = "";
        String val = "";
        String s = "";
        int count = 0;
        Cursor c = null;
        Cursor d = null;
        ProDb db = new ProDb(context);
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
        // This counts every expense in the table, not just this id. It only decides whether the
        // detail query runs. When the table is empty, the captions come back with null values.
        sql = "Select count(*) as broj from rezhodi;";
        c = db.selectdb(sql, c);
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count > 0) {
            // Left joins keep the expense even when a related truck, run, currency, place or
            // picture row is missing. Those columns then read as null.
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
            // Only the first row is read; expense_ID is expected to match at most one expense.
            d = db.selectdb(sql, d);
            if (d != null) {
                if (d.moveToFirst()) {
                    // Currency and odometer unit are read first because they are appended as
                    // suffixes to the formatted amount and odometer.
                    val = d.getString(d.getColumnIndex("valuta"));
                    s = d.getString(d.getColumnIndex("odom"));
                    alls[1][0] = ff.datachas(d.getString(d.getColumnIndex("datachas")));
                    alls[1][1] = d.getString(d.getColumnIndex("razhodvid"));
                    alls[1][2] = d.getString(d.getColumnIndex("kamion"));
                    alls[1][3] = d.getString(d.getColumnIndex("odometar"));
                    // Formatting runs only when a value is present. Otherwise the raw database
                    // value, possibly null, is kept.
                    if (nl.notNull(alls[1][3])) {
                        alls[1][3] = df.formatkmmi(alls[1][3]) + " " + s;
                    }
                    alls[1][4] = d.getString(d.getColumnIndex("shofior"));
                    // The run cell holds the raw kurs_ID, not a run name.
                    alls[1][5] = d.getString(d.getColumnIndex("kurs_ID"));
                    alls[1][6] = d.getString(d.getColumnIndex("suma"));
                    if (nl.notNull(alls[1][6])) {
                        alls[1][6] = df.formatdigit(alls[1][6]) + " " + val;
                    }
                    alls[1][7] = d.getString(d.getColumnIndex("plashtane"));
                    alls[1][8] = d.getString(d.getColumnIndex("snimkapyt"));
                    // The picture path is also placed on its own in row 2, so callers can reach it
                    // without the display row.
                    alls[2][0] = d.getString(d.getColumnIndex("snimkapyt"));
                    alls[1][9] = d.getString(d.getColumnIndex("smetkanomer"));
                    alls[1][10] = d.getString(d.getColumnIndex("POnomer"));
                    alls[1][11] = d.getString(d.getColumnIndex("grad"));
                    alls[1][12] = d.getString(d.getColumnIndex("shtat"));
                    alls[1][13] = d.getString(d.getColumnIndex("pkod"));
                    alls[1][14] = d.getString(d.getColumnIndex("dyrjava"));
                    alls[1][15] = d.getString(d.getColumnIndex("komentar"));
                    // The edit time is only reformatted when present, unlike datachas, which is
                    // always passed through ff.datachas.
                    alls[1][16] = d.getString(d.getColumnIndex("editeddate"));
                    if (nl.notNull(alls[1][16])) {
                        alls[1][16] = ff.datachas(alls[1][16]);
                    }
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }

    /**
     * index must lie within rescols, or the array access throws.
     */
    public String getCol(int index) {
        return rescols[index];
    }

    /**
     * Builds a text summary of the expenses, filtered either by date range and truck/driver
     * (pokakvo == 0) or by run (pokakvo == 1). Returns null when no expenses exist.
     */
    String[] showSumExpensesAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String sql = "";
        String[] res = null;
        int count = 0;
        // Parallel lists share one row index: [0] formatted sum, [1] currency, [2] formatted
        // count, [3] payment method.
        ArrayList<String>[] suma = new ArrayList[4];
        suma[0] = new ArrayList();
        suma[1] = new ArrayList();
        suma[2] = new ArrayList();
        suma[3] = new ArrayList();
        // Parallel lists: [0] formatted sum, [1] currency, [2] formatted count, [3] expense type.
        ArrayList<String>[] razvid = new ArrayList[4];
        razvid[0] = new ArrayList();
        razvid[1] = new ArrayList();
        razvid[2] = new ArrayList();
        razvid[3] = new ArrayList();
        // Parallel lists: [0] formatted sum, [1] currency, [2] formatted count.
        ArrayList<String>[] am = new ArrayList[3];
        am[0] = new ArrayList();
        am[1] = new ArrayList();
        am[2] = new ArrayList();
        // showExpenseID reads ff and df as well; in this class only this method assigns them.
        ff = new TimeDateforms(context);
        df = new LFormat();
        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;
        Cursor e = null;
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from rezhodi ");
        // This test must stay in step with the clauses appended below. Otherwise the query gets a
        // WHERE with nothing after it, or conditions with no WHERE.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0)|| pokakvo == 1) {
            sbb.append(" WHERE ");
        }
        if (pokakvo == 0) {
            if (nl.notNull(startdate)) {
                // Date() drops the time of day, so an expense at any hour on the finish date still
                // passes the <= test. The range is inclusive on both ends.
                sbb.append(" Date(datachas)>=Date('");
                // Each single quote is doubled so the value cannot end the SQL string literal
                // early.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                // AND is written only when a start-date clause precedes it.
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                sbb.append(" Date(datachas)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            // AND joins the truck or driver filter only when a date clause was written before it.
            if (((where == 1) || (where == 2)) && (whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate) )) {
                sbb.append(" AND ");
            }
            // where 1 filters by truck and 2 by driver. A whoid of 0 or less means no truck or
            // driver filter.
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
        // Summaries are built only when matching expenses exist; otherwise res stays null.
        if (count > 0) {
            // totals per currency and payment method
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            sb.append(" round(sum(suma),2) as suma, ");
            sb.append(" val.valuta as valuta, ");
            sb.append(" pl.opisanie as plashtane, ");
            // count(suma) skips null amounts, so a bracketed count can be lower than the overall
            // expense count.
            sb.append(" count(suma) as broj ");
            sb.append(" from rezhodi as rez ");
            // Expenses with no run or currency still appear, grouped under a null currency.
            sb.append(" left join kurs as kur using(kurs_ID) ");
            sb.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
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
            // Groups by the payment description alias. Methods with identical descriptions within
            // one currency are merged into one line.
            sb.append(" group by kur.valuta_ID,plashtane ");
            sb.append(";");
            sql = sb.toString();
            d = db.selectdb(sql, d);
            if (d != null) {
                int i = 0;
                if (d.moveToFirst()) {
                    do {
                        suma[0].add(d.getString(d.getColumnIndex("suma")));
                        // Index i is the element just added. A group whose amounts are all null
                        // sums to null and is left unformatted.
                        if (nl.notNull(suma[0].get(i))) {
                            suma[0].set(i, df.formatdigit(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("valuta")));
                        suma[3].add(d.getString(d.getColumnIndex("plashtane")));
                        suma[2].add(d.getString(d.getColumnIndex("broj")));
                        if (nl.notNull(suma[2].get(i))) {
                            // Counts use the same number formatter as distances.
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
            // Sums are split by currency as well as type, because amounts in different currencies
            // are never added together.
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
            // One total per currency; mixed currencies are not converted into a single sum.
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
            // Layout: title, expense count, one total line per currency, then per payment method,
            // then per expense type. Each line reads label[count]: sum currency. For example,
            // three expenses summing to 120.5 in one currency give Amount[3]: followed by the
            // formatted 120.5 and the currency name.
            StringBuilder fin = new StringBuilder();
            String enter = "\n";
            fin.append(context.getString(R.string.expenses).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            fin.append(context.getString(R.string.expensescount));
            fin.append(": ");
            // This is the count from the first query, so it includes expenses whose amount is
            // null.
            fin.append(count);
            fin.append(enter);
            fin.append(enter);
            fin.append(context.getString(R.string.totalamount).toUpperCase());
            fin.append(enter);
            fin.append(enter);
            String amount = context.getString(R.string.amount);
            int zi = am[0].size();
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
            // The whole report is returned as one string in a single-element array.
            res = new String[1];
            res[0] = fin.toString();
        }
        db.close();
        return res;
    }
}
