package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Queries the kurs table and its related tables, filtered by a date range, by truck (kamion_ID) or
 * driver (shofior_ID), or by a single kurs_ID. The methods build export data, count records, check
 * for dependent records and delete records.
 */
public class DBkursById {
    private String[] result = null;
    private IsNotNull nl = new IsNotNull();
    private Context context;
    private TimeDateforms ff;
    private LFormat df;

    /**
     * With pokakvo 0, records are filtered by startdate/finishdate and, when whoid > 0, by where
     * (1 = kamion_ID, 2 = shofior_ID). With pokakvo 1, only kursid is selected. The result is
     * row-major with one row per record: column 0 is a 1-based row number and columns 1..28 hold
     * the 28 fields. A 0x0 array is returned when nothing matches.
     */
    public String[][] getRunsDataRecordsXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        int broj = 0;
        String[][] alls = null, result;
        ProDb dbacc;
        Cursor c = null, d = null;
        int a = 0;
        StringBuilder sb, sbb;
        String[] yno = context.getResources().getStringArray(R.array.yesno);
        sbb = new StringBuilder();
        // Today's date replaces a missing finishdatachas in the count query, so open records pass
        // the finish bound whenever today is not after finishdate.
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is added only when at least one condition follows. The same test is repeated for
        // the data query.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
            sbb.append(" WHERE ");
        }

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sbb.append(" Date(startdatachas)>=Date('");
                    sbb.append(startdate);
                    sbb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sbb.append(" AND ");
                    sbb.append(" Date(ifnull(finishdatachas,Date('");
                    sbb.append(nowdate);
                    sbb.append("')))<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                // AND is needed only when a date condition precedes the id filter. Without a date
                // condition, the id filter follows WHERE directly.
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sbb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) { // kamion
                        sbb.append(" kamion_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    } else if (where == 2) { // shofior
                        sbb.append(" shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
                }
            } else if ( pokakvo==1){
                sbb.append(" kurs_ID=");
                sbb.append(kursid);
                sbb.append(" ");
            }

        sbb.append(";");
        dbacc = new ProDb(context);
        // This count sets the second dimension of alls. When broj is 0, the data query is skipped
        // and the empty result is returned.
        c = dbacc.selectdb(sbb.toString(), c);
        if (c != null) {
            // count(*) yields one row, so the loop reads it once.
            if (c.moveToFirst()) do {
                broj = c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        if (broj != 0) {
            sb = new StringBuilder();
            sb.append("Select ");
            sb.append("kurs_ID, ");
            sb.append("kt.kurstip as kurstip, ");
            sb.append("dokumentbillofladingnomer, ");
            sb.append("drugdokumentnomer, ");


            sb.append("sht.shtat as startshtat, ");
            sb.append("sht2.shtat as finishshtat, ");
            sb.append("adr.adres as startadres, ");
            sb.append("gr.grad as startgrad, ");
            sb.append("gr.pkod as startpkod, ");
            sb.append("dy.dyrjava as startdyrjava, ");

            sb.append("adr2.adres as finishadres, ");
            sb.append("gr2.grad as finishgrad, ");
            sb.append("gr2.pkod as finishpkod, ");
            sb.append("dy2.dyrjava as finishdyrjava, ");
            sb.append("k.startdatachas as startdatachas, ");
            sb.append("k.finishdatachas as finishdatachas, ");
            sb.append("startodo, ");
            sb.append("finishodo, ");
            // An open record has a null finishodo, so the highest kilometri logged in
            // probegkamionsh for this kurs is used instead. This reports the distance so far. For
            // example, startodo 1000 with a max kilometri of 1250 gives 250.
            sb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            sb.append("k.shofior_ID as shofiorid, ");
            sb.append("k.kamion_ID as kamionID, ");
            sb.append("odo.odometric as odomet, ");
            sb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
            // The total is the rate rounded to 2 decimals times the same distance. For example,
            // 0.50 * 250 = 125.
            sb.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
            sb.append("val.valuta as valuta, ");
            sb.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            sb.append("rem1.regnomer as remarke1, ");
            sb.append("rem2.regnomer as remarke2, ");
            sb.append("k.specialniinstrukcii as specialniinstrukcii, ");
            sb.append("k.dokumentbillofladingnomer as dokumentbillofladingnomer, ");


            sb.append("k.drugdokumentnomer as drugdokumentnomer, ");
            sb.append("tipt.tiptovar as tiptovar, ");
            sb.append("k.tovarkomentar as tovarkomentar, ");
            sb.append("ship.ime as shipper, ");
            sb.append("consi.ime as consignee, ");
            sb.append("bill.ime as billto, ");

            sb.append("k.finishkomentar as finishkomentar, ");
            // Each sum is rounded and then concatenated with the currency, so these columns come
            // back as text such as "30.0 EUR".
            sb.append("(SELECT round(ifnull(SUM(rez.suma),0),2) ||' '|| val.valuta from rezhodi as rez where k.kurs_ID=rez.kurs_ID) as totalrazhod, ");
            sb.append("(SELECT round(ifnull(SUM(gor.suma),0),2) ||' '|| val.valuta from gorivo as gor where k.kurs_ID=gor.kurs_ID) as totalgorivo, ");
            sb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2)||' '|| val.valuta) as totall,");
            // Profit = round(rate * distance, 2) - round(expenses + fuel, 2), rounded again and
            // followed by the currency. For example, 125 - (30 + 40) = 55.
            sb.append("round((round(((ifnull(k.cenanakmmiprobeg,0)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo))),2) - ");
            sb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2))),2)||' '|| val.valuta as pechalba,");

            // Photo paths from group 8 are joined with "<br/>". The value is null when there are
            // none, and the loop then replaces it with yno[0].
            sb.append("(SELECT group_concat(snm.pytdosnimka,'<br/>') as snimki from snimka as snm WHERE snm.gruparazhtehgordr=8 and k.kurs_ID=snm.kurs_ID) as snimki, ");
            sb.append("kam.regnomer as kamion ");
            sb.append("from kurs as k ");
            // kamion is joined twice. The unaliased join supplies the odometric unit, and the
            // "kam" alias supplies regnomer.
            sb.append("left join kamion using(kamion_ID) left join odometrics as odo on kamion.odometric_ID=odo.odometric_ID ");
            sb.append("left join kurstip as kt using(kurstip_ID) ");
            sb.append("left join valuta as val using(valuta_ID) ");
            sb.append("left join shtat as sht on k.startshtat_ID = sht.shtat_ID  ");
            sb.append("left join shtat as sht2 on k.finishshtat_ID=sht2.shtat_ID  ");
            sb.append("left join adres as adr on k.startadres_ID = adr.adres_ID ");
            sb.append("left join adres as adr2 on k.finishadres_ID = adr2.adres_ID ");
            sb.append("left join grad as gr on k.startgrad_ID =gr.grad_ID ");
            sb.append("left join grad as gr2 on k.finishgrad_ID =gr2.grad_ID ");
            sb.append("left join dyrjava as dy on k.startdyrjava_ID = dy.dyrjava_ID ");
            sb.append("left join dyrjava as dy2 on k.finishdyrjava_ID = dy2.dyrjava_ID ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join remarke as rem1 on k.remarke1_ID=rem1.remarke_ID ");
            sb.append("left join remarke as rem2 on k.remarke2_ID=rem2.remarke_ID ");
            sb.append("left join tiptovar as tipt on k.tiptovar_ID=tipt.tiptovar_ID ");
            sb.append("left join firma as ship on k.izprashtach_ID=ship.firma_ID ");
            sb.append("left join firma as consi on k.poluchatel_ID=consi.firma_ID ");
            sb.append("left join firma as bill on k.billtofirma_ID=bill.firma_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0) || pokakvo == 1) {
                sb.append(" WHERE ");
            }
            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sb.append(" AND ");
                    // Here the finish bound is applied to startdatachas, while the count query
                    // applies it to finishdatachas or today.
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }
                if (whoid > 0) {
                    if (where == 1) { // kamion
                        sb.append(" k.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) { // shofior
                        sb.append(" k.shofior_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb.append(" k.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");

            }
            // Rows are ordered by start time, and the row numbers in the result follow that order.
            sb.append(" ORDER BY DateTime(startdatachas) ");
            sb.append(" ASC ");
            sb.append(";");

            d = dbacc.selectdb(sb.toString(), d);
            if (d != null) {
                StringBuilder sbs2 = new StringBuilder();
                final String active=context.getString(R.string.active);
                // alls is column-major: alls[field][record], with 28 fields and broj records. The
                // variable a is the record index and advances once per cursor row.
                int[] dims = {28, broj};
                alls = (String[][]) Array.newInstance(String.class, dims);

                String[] start, finish;
                start = new String[4];
                finish = new String[4];
                if (d.moveToFirst()) do {
                    alls[0][a] = d.getString(d.getColumnIndex("startdatachas"));
                    if (nl.notNull(alls[0][a])) {
                        alls[0][a] = ff.dendatachas2(alls[0][a]);
                    }


                    alls[1][a] = d.getString(d.getColumnIndex("finishdatachas"));
                    if (nl.notNull(alls[1][a])) {
                        alls[1][a] = ff.dendatachas2(alls[1][a]);
                    }
                    else {
                        // A record with no finish time shows the "active" string in upper case.
                        alls[1][a] = active.toUpperCase();
                    }


                    alls[2][a] = d.getString(d.getColumnIndex("startodo"));
                    if (nl.notNull(alls[2][a])) {
                        // Odometer values and the distance are followed by the unit taken from
                        // odometrics.
                        alls[2][a] = df.formatkmmi(alls[2][a]) + " " +d.getString(d.getColumnIndex("odomet"));
                    }
                    alls[3][a] = d.getString(d.getColumnIndex("finishodo"));
                    if (nl.notNull(alls[3][a])) {
                        alls[3][a] = df.formatkmmi(alls[3][a]) + " " +d.getString(d.getColumnIndex("odomet"));
                    }
                    alls[4][a] = d.getString(d.getColumnIndex("distance"));
                    if (nl.notNull(alls[4][a])) {
                        alls[4][a] = df.formatkmmi(alls[4][a]) + " " +d.getString(d.getColumnIndex("odomet"));
                    }
                    alls[5][a] = d.getString(d.getColumnIndex("kurstip"));
                    alls[6][a] = d.getString(d.getColumnIndex("rate"));
                    if (nl.notNull(alls[6][a])) {
                        // The rate is shown as "<amount> <currency> / <unit>".
                        alls[6][a] = df.formatdigit(alls[6][a]) + " " +d.getString(d.getColumnIndex("valuta"))+" / " + d.getString(d.getColumnIndex("odomet"));
                    }
                    alls[7][a] = df.formatdigit(d.getString(d.getColumnIndex("total")))+ " " +d.getString(d.getColumnIndex("valuta"));
                    alls[8][a] = d.getString(d.getColumnIndex("kamion"));
                    alls[9][a] = d.getString(d.getColumnIndex("shofiorime"));
                    alls[10][a] = d.getString(d.getColumnIndex("remarke1"));
                    alls[11][a] = d.getString(d.getColumnIndex("remarke2"));
                    alls[12][a] = d.getString(d.getColumnIndex("specialniinstrukcii"));
                    alls[13][a] = d.getString(d.getColumnIndex("dokumentbillofladingnomer"));
                    alls[14][a] = d.getString(d.getColumnIndex("drugdokumentnomer"));
                    alls[15][a] = d.getString(d.getColumnIndex("tiptovar"));
                    alls[16][a] = d.getString(d.getColumnIndex("tovarkomentar"));

                    start[0] = d.getString(d.getColumnIndex("startgrad"));
                    start[1] = d.getString(d.getColumnIndex("startshtat"));
                    start[2] = d.getString(d.getColumnIndex("startpkod"));
                    start[3] = d.getString(d.getColumnIndex("startdyrjava"));

                    finish[0] = d.getString(d.getColumnIndex("finishgrad"));
                    finish[1] = d.getString(d.getColumnIndex("finishshtat"));
                    finish[2] = d.getString(d.getColumnIndex("finishpkod"));
                    finish[3] = d.getString(d.getColumnIndex("finishdyrjava"));

                    // The location is built as city, state, postcode and country. Each part after
                    // the city is prefixed by ", " only when present, so city and country alone
                    // give "city, country". Without a city, the text starts with ", ".
                    if (nl.notNull(start[0]))
                        sbs2.append(start[0]);
                    if (nl.notNull(start[1])) {
                        sbs2.append(", ");
                        sbs2.append(start[1]);
                    }
                    if (nl.notNull(start[2])) {
                        sbs2.append(", ");
                        sbs2.append(start[2]);
                    }
                    if (nl.notNull(start[3])) {
                        sbs2.append(", ");
                        sbs2.append(start[3]);
                    }
                    alls[17][a] = sbs2.toString();//start
                    // StringBuilder.delete clamps an end index that is past the length, so this
                    // call empties sbs2. The builder is then reused for the finish location and
                    // the next record.
                    sbs2.delete(0, sb.length());

                    if (nl.notNull(finish[0]))
                        sbs2.append(finish[0]);
                    if (nl.notNull(finish[1])) {
                        sbs2.append(", ");
                        sbs2.append(finish[1]);
                    }
                    if (nl.notNull(finish[2])) {
                        sbs2.append(", ");
                        sbs2.append(finish[2]);
                    }
                    if (nl.notNull(finish[3])) {
                        sbs2.append(", ");
                        sbs2.append(finish[3]);
                    }

                    alls[18][a] =sbs2.toString();//finish
                    sbs2.delete(0, sb.length());

                    alls[19][a] = d.getString(d.getColumnIndex("shipper"));
                    alls[20][a] = d.getString(d.getColumnIndex("consignee"));
                    alls[21][a] = d.getString(d.getColumnIndex("billto"));
                    alls[22][a] = d.getString(d.getColumnIndex("finishkomentar"));
                    alls[23][a] = d.getString(d.getColumnIndex("totalrazhod"));

                    alls[24][a] = d.getString(d.getColumnIndex("totalgorivo"));
                    alls[25][a] = d.getString(d.getColumnIndex("totall"));
                    alls[26][a] = d.getString(d.getColumnIndex("pechalba"));
                    alls[27][a]= d.getString(d.getColumnIndex("snimki"));
                    // A record without photos gets yno[0] instead of null.
                    if (!nl.notNull(alls[27][a])) {
                        alls[27][a] = yno[0];
                    }
                    a++;
                } while (d.moveToNext());

                d.close();
            }
        }
        dbacc.close();

        // The result stays 0x0 when no rows were read.
        int[] emptyDims = {0, 0};
        result = (String[][]) Array.newInstance(String.class, emptyDims);
        if (alls != null) {
            // alls is column-major, result is row-major with a leading row number column
            if (alls[0].length > 0) {
                int[] resultDims = {alls[0].length, alls.length + 1};
                result = (String[][]) Array.newInstance(String.class, resultDims);
                for (int j = 0; j < alls[0].length; j++) {
                    result[j][0] = "" + (j + 1);
                    // k is shifted by one because column 0 of the result holds the row number.
                    // Null fields become "" so the export never contains null cells.
                    for (int k = 1; k <= alls.length; k++) {
                        result[j][k] = "";
                        if (nl.notNull(alls[k - 1][j])) {
                            result[j][k] = alls[k - 1][j];
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Counts kurs records using the same date and truck/driver filters as the count query in
     * getRunsDataRecordsXLS, without the pokakvo branch. Returns 0 when the cursor is null.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        int result, broj = 0;
        ProDb dbacc;
        Cursor c = null;
        StringBuilder sbb = new StringBuilder();
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is added only when a condition follows. The AND logic below matches the export
        // count.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where > 0 && whoid > 0)) {
            sbb.append(" WHERE ");
        }
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                sbb.append(" Date(ifnull(finishdatachas,Date('");
                sbb.append(nowdate);
                sbb.append("')))<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }
            if ((where == 1 || where == 2) && whoid > 0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                sbb.append(" AND ");
            }
            if (whoid > 0) {
                if (where == 1) { // kamion
                    sbb.append(" kamion_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                } else if (where == 2) { // shofior
                    sbb.append(" shofior_ID=");
                    sbb.append(whoid);
                    sbb.append(" ");
                }
            }

        sbb.append(";");
        dbacc = new ProDb(context);
        c = dbacc.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) do {
                broj = c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        dbacc.close();
        result = broj;
        return result;
    }

    /**
     * Returns true when any of the nine dependent tables has a row with this kurs_ID. The counts
     * from all tables are summed, so one row anywhere is enough.
     */
    public boolean hasRecords(int kursId) {
        boolean result=false;
        ProDb dbacc;
        int countRecords=0;
        Cursor c = null;
        String sql="SELECT count(*) as broj FROM gorivo WHERE kurs_ID = "+kursId+";";
        dbacc=new ProDb(context);
        // One cursor variable is reused for every query. Each cursor is closed before the next
        // query, and dbacc is closed only after the last one.
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        sql="SELECT count(*) as broj FROM rezhodi WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM dnevnaproverka WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM snimka WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM codcolect WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM probegposhtat WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM proverkakolmotokar WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM kontrolproverka WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }

        sql="SELECT count(*) as broj FROM checkhladilnoremarke WHERE kurs_ID = "+kursId+";";
        c=dbacc.selectdb(sql,c);
        if (c!=null){
            if (c.moveToFirst()) do {
                countRecords+=c.getInt(c.getColumnIndex("broj"));
            } while (c.moveToNext());
            c.close();
        }
        if (countRecords>0){
            result=true;
        }

        dbacc.close();
        return result;
    }

    /**
     * Removes only the kurs row here and returns the value from deletedb. hasRecords reports
     * whether the dependent tables still reference the id.
     */
    public int deleteID(int id) {
        int result;
        ProDb dba = new ProDb(context);
        result = dba.deletedb("kurs", "kurs_ID=" + id, null);
        dba.close();
        return result;
    }

}
