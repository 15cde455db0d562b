package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/*
 * Builds the HTML table rows for the trip and fuel records selected by date range, vehicle,
 * driver or route, and counts the matching records for export.
 */
public class DBprogbeposhtatById {
    private String[] result=null;
    private IsNotNull nl = new IsNotNull();
    private Context context;
    private TimeDateforms ff;
    private LFormat df;

    /**
     * Returns two HTML fragments of table rows: index 0 holds trip records, index 1 fuel records.
     * pokakvo 0 filters by an optional date range plus an optional vehicle (where 1) or driver
     * (where 2) id; pokakvo 1 filters by kursid alone. When nothing matches, both strings are
     * empty.
     */
    public String[] getDocDataIftaRecords(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){
        String[][] res=null;

        int count=0;
        ff=new TimeDateforms(context);
        df=new LFormat();
        ProDb db=new ProDb(context);
        DBcustomQ custom=new DBcustomQ(context);
        Cursor c=null;
        Cursor d=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from probegposhtat ");
        // WHERE is written only when at least one condition follows; this test must match the
        // branches below, which are the only places that append conditions.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sbb.append(" WHERE ");}

        if (pokakvo==0){
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachasstart)>=Date('");
                // Single quotes are doubled so a quote in the date text stays inside the SQL
                // string literal.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)){
                // AND is needed only when a start condition was already written before the end
                // condition.
                if (nl.notNull(startdate)){sbb.append(" AND ");}
                sbb.append(" Date(datachasstart)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if ((where==1)||(where==2)){
                // AND goes before the vehicle or driver filter only when a date condition precedes
                // it.
                if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sbb.append(" AND ");}
            }
            if (whoid>0){
                if (where==1){
                    sbb.append(" kamion_ID=");sbb.append(whoid);sbb.append(" ");
                }else if (where==2){
                    sbb.append(" shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        }else if (pokakvo==1){
            // With pokakvo 1 the dates and the vehicle or driver filter are ignored and only the
            // trip id is used; kursid is an int, so it needs no quoting.
            sbb.append(" kurs_ID=");sbb.append(kursid);sbb.append(" ");
        }
        sbb.append(";");
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // The count sizes the result arrays; with zero matches the select is skipped and res stays
        // null, so no trip rows and no fuel rows are produced.
        if (count!=0){
            StringBuilder sb=new StringBuilder();
            sb.append("Select  ");
            sb.append("pbs.probegposhtat_ID as probegposhtat_ID, ");
            sb.append("pbs.datachasstart as datachasstart, ");
            sb.append("pbs.odometarstart as odometarstart, ");
            sb.append("pbs.kurs_ID as kurs_ID, ");
            sb.append("pbs.location as location, ");
            sb.append("pbs.komentar as komentar, ");
            sb.append("pbs.usloviatemperatura as usloviatemperatura, ");
            sb.append("pbs.usloviameteorologichni as usloviameteorologichni, ");
            sb.append("pbs.usloviapyttrafik as usloviapyttrafik, ");
            sb.append("pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn, ");
            sb.append("sht.shtat as shtat, ");
            sb.append("dy.dyrjava as dyrjava, ");
            sb.append("pbs.roadhighway as roadhighway, ");
            sb.append("kam.regnomer as kamion, ");
            sb.append("odom.odometric as odometric, ");
            // In SQLite, concatenating with a NULL first or last name makes the whole driver name
            // NULL.
            sb.append("(sh.ime ||' '|| sh.familia) as shofior ");
            sb.append("from probegposhtat as pbs ");
            sb.append("left join shtat as sht using(shtat_ID) ");
            sb.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb.append("left join kamion as kam using(kamion_ID) ");
            sb.append("left join shofior as sh using(shofior_ID) ");
            // The odometer unit is reached through the vehicle, not stored on the trip record.
            sb.append("left join odometrics as odom on kam.odometric_ID=odom.odometric_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sb.append(" WHERE ");}

            if (pokakvo==0){
                if (nl.notNull(startdate)) {
                    sb.append(" Date(pbs.datachasstart)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)){
                    if (nl.notNull(startdate)){sb.append(" AND ");}
                    sb.append(" Date(pbs.datachasstart)<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                if ((where==1)||(where==2)){
                    if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sb.append(" AND ");}
                }
                if (whoid>0){
                    if (where==1){
                        sb.append(" pbs.kamion_ID=");sb.append(whoid);sb.append(" ");
                    }else if (where==2){
                        sb.append(" pbs.shofior_ID=");sb.append(whoid);sb.append(" ");
                    }
                }
            }else if (pokakvo==1){
                sb.append(" pbs.kurs_ID=");sb.append(kursid);sb.append(" ");
            }
            // Ascending start time fixes the row order, and with it the running number in the
            // first cell.
            sb.append(" ORDER BY DateTime(datachasstart) ");

            sb.append(" ASC ");
            sb.append(";");
            // The lookup arrays are loaded once before the loop; each code is used as an index
            // into them.
            String[] temp = context.getResources().getStringArray(R.array.temparr);
            String[] weather = context.getResources().getStringArray(R.array.wheaterarr);
            String[] traffic = context.getResources().getStringArray(R.array.traficarr);
            String[] trafnotice = context.getResources().getStringArray(R.array.traficnoticearr);

            d = db.selectdb(sb.toString(), d);

            if (d != null) {
                // Arrays are indexed field first, record second; the record dimension is sized
                // from the count query, which must use the same filter as this select.
                res=new String[16][count];
                int i=0;
                if (d.moveToFirst()){
                    do{
                        res[0][i]=d.getString(d.getColumnIndex("probegposhtat_ID"));
                        res[1][i]=ff.dendatachas2(d.getString(d.getColumnIndex("datachasstart")));
                        // Column 8 is read before column 2 because the formatted odometer reading
                        // below appends this unit text.
                        res[8][i]=d.getString(d.getColumnIndex("odometric"));
                        res[2][i]=d.getString(d.getColumnIndex("odometarstart"));
                        // The unit is appended only when a reading exists, so an empty reading
                        // stays empty rather than showing a bare unit.
                        if (nl.notNull(res[2][i])){res[2][i]=df.formatkmmi(res[2][i])+" "+res[8][i];}
                        res[3][i]=d.getString(d.getColumnIndex("location"));
                        res[4][i]=d.getString(d.getColumnIndex("shtat"));
                        res[5][i]=d.getString(d.getColumnIndex("dyrjava"));
                        res[6][i]=d.getString(d.getColumnIndex("roadhighway"));
                        res[7][i]=d.getString(d.getColumnIndex("kamion"));
                        res[9][i]=d.getString(d.getColumnIndex("shofior"));
                        res[10][i]=d.getString(d.getColumnIndex("komentar"));
                        res[11][i]=d.getString(d.getColumnIndex("kurs_ID"));
                        res[12][i]=d.getString(d.getColumnIndex("usloviatemperatura"));
                        // Codes 0 to 4 are replaced by the matching entry; any other value is kept
                        // as the raw code.
                        if (nl.notNull(res[12][i])){
                            if (res[12][i].equals("0")){res[12][i]=temp[0];}
                            else if (res[12][i].equals("1")){res[12][i]=temp[1];}
                            else if (res[12][i].equals("2")){res[12][i]=temp[2];}
                            else if (res[12][i].equals("3")){res[12][i]=temp[3];}
                            else if (res[12][i].equals("4")){res[12][i]=temp[4];}
                        }
                        res[13][i]=d.getString(d.getColumnIndex("usloviameteorologichni"));
                        if (nl.notNull(res[13][i])){
                            // Codes 0 to 8 are replaced by the matching entry; other values stay
                            // as stored.
                            if (res[13][i].equals("0")){res[13][i]=weather[0];}
                            else if (res[13][i].equals("1")){res[13][i]=weather[1];}
                            else if (res[13][i].equals("2")){res[13][i]=weather[2];}
                            else if (res[13][i].equals("3")){res[13][i]=weather[3];}
                            else if (res[13][i].equals("4")){res[13][i]=weather[4];}
                            else if (res[13][i].equals("5")){res[13][i]=weather[5];}
                            else if (res[13][i].equals("6")){res[13][i]=weather[6];}
                            else if (res[13][i].equals("7")){res[13][i]=weather[7];}
                            else if (res[13][i].equals("8")){res[13][i]=weather[8];}
                        }
                        res[14][i]=d.getString(d.getColumnIndex("usloviapyttrafik"));
                        if (nl.notNull(res[14][i])){
                            // Codes 0 to 4 are replaced by the matching entry; other values stay
                            // as stored.
                            if (res[14][i].equals("0")){res[14][i]=traffic[0];}
                            else if (res[14][i].equals("1")){res[14][i]=traffic[1];}
                            else if (res[14][i].equals("2")){res[14][i]=traffic[2];}
                            else if (res[14][i].equals("3")){res[14][i]=traffic[3];}
                            else if (res[14][i].equals("4")){res[14][i]=traffic[4];}
                        }
                        res[15][i]=d.getString(d.getColumnIndex("usloviapyttrafikpoqsn"));
                        if (nl.notNull(res[15][i])){
                            // Codes 0 to 3 are replaced by the matching entry; other values stay
                            // as stored.
                            if (res[15][i].equals("0")){res[15][i]=trafnotice[0];}
                            else if (res[15][i].equals("1")){res[15][i]=trafnotice[1];}
                            else if (res[15][i].equals("2")){res[15][i]=trafnotice[2];}
                            else if (res[15][i].equals("3")){res[15][i]=trafnotice[3];}
                        }
                        i++;
                    }while (d.moveToNext());
                }
                d.close();
            }
        }

        Cursor c2=null;
        Cursor d2=null;
        int count2=0;
        String[][] res2=null;

        StringBuilder sbb2=new StringBuilder();
        sbb2.append("select count(*) as broj from gorivo ");
        // Fuel records are filtered by the same rules as trip records, but on the datachas column.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sbb2.append(" WHERE ");}

        if (pokakvo==0){
            if (nl.notNull(startdate)) {
                sbb2.append(" Date(datachas)>=Date('");
                sbb2.append(startdate.replace("'", "''"));
                sbb2.append("') ");
            }
            if (nl.notNull(finishdate)){
                if (nl.notNull(startdate)){sbb2.append(" AND ");}
                sbb2.append(" Date(datachas)<=Date('");
                sbb2.append(finishdate.replace("'", "''"));
                sbb2.append("') ");
            }
            if ((where==1)||(where==2)){
                if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sbb2.append(" AND ");}
            }
            if (whoid>0){
                if (where==1){
                    sbb2.append(" kamion_ID=");sbb2.append(whoid);sbb2.append(" ");
                }else if (where==2){
                    sbb2.append(" shofior_ID=");sbb2.append(whoid);sbb2.append(" ");
                }
            }
        }else if (pokakvo==1){
            sbb2.append(" kurs_ID=");sbb2.append(kursid);sbb2.append(" ");
        }
        sbb2.append(";");
        c2 = db.selectdb(sbb2.toString(), c2);

        if (c2 != null) {
            if (c2.moveToFirst()) {
                count2 = c2.getInt(c2.getColumnIndex("broj"));
            }
            c2.close();
        }


        if (count2!=0){
            StringBuilder sb2=new StringBuilder();
            sb2.append("Select  ");
            sb2.append("gor.gorivo_ID as gorivo_ID,");
            sb2.append("gor.datachas as datachas,");
            // Quantity is rounded to three decimals and the sum to two before formatting.
            sb2.append("round(gor.kolichestvo,3) as kolichestvo,");
            sb2.append("gr.grad as grad,");
            sb2.append("gr.pkod as pkod,");
            sb2.append("sht.shtat as shtat,");
            sb2.append("dy.dyrjava as dyrjava,");
            sb2.append("gor.odometar as odo,");
            sb2.append("gor.kurs_ID as kurs,");
            sb2.append("gor.komentar as komentar,");
            sb2.append("br.gorivobrand as brand,");
            sb2.append("ven.gorivovendor as vendor,");
            sb2.append("gor.smetkanomer as smetkanomer,");
            sb2.append("gor.POnomer as POnomer,");
            sb2.append("gor.pylnenedogore as pylnenedogore,");
            sb2.append("odo.odometric as odom,");
            sb2.append("pl.opisanie as plashtane,");
            sb2.append("gt.gorivotip as tipgorivo,");
            sb2.append("sn.pytdosnimka as snimka,");
            sb2.append("obm.obemmetric as obemm,");
            sb2.append("kk.regnomer as kamion,");
            sb2.append("(sh.ime ||' '|| sh.familia) as shofior,");
            sb2.append("round(gor.suma,2) as suma,");
            sb2.append("val.valuta as valuta,");
            // Price per unit is the sum divided by the quantity, rounded to three places; for
            // example suma 150 and kolichestvo 60 give 2.5. In SQLite a zero quantity makes this
            // column NULL.
            sb2.append("round(gor.suma/gor.kolichestvo,3) as total ");
            sb2.append("FROM gorivo as gor ");
            sb2.append("left join grad as gr using(grad_ID) ");
            sb2.append("left join shtat as sht using(shtat_ID) ");
            sb2.append("left join dyrjava as dy using(dyrjava_ID) ");
            sb2.append("left join kamion as kk using(kamion_ID) ");
            sb2.append("left join obemmetrics as obm on kk.obemmetric_ID=obm.obemmetric_ID ");
            sb2.append("left join odometrics as odo on kk.odometric_ID=odo.odometric_ID ");
            sb2.append("left join kurs as kur using(kurs_ID) ");
            sb2.append("left join gorivobrand as br using(gorivobrand_ID) ");
            sb2.append("left join gorivovendor as ven using(gorivovendor_ID) ");
            sb2.append("left join shofior as sh using(shofior_ID) ");
            sb2.append("left join snimka as sn using(snimka_ID) ");
            sb2.append("left join plashtane as pl using(plashtane_ID) ");
            // The currency comes from the trip the fuel record belongs to, while fuel type, volume
            // unit and odometer unit come from the vehicle, so a record with no trip or no vehicle
            // gets NULL for those.
            sb2.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
            sb2.append("left join gorivotip as gt on kk.gorivotip_ID=gt.gorivotip_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sb2.append(" WHERE ");}

            if (pokakvo==0){
                if (nl.notNull(startdate)) {
                    sb2.append(" Date(gor.datachas)>=Date('");
                    sb2.append(startdate.replace("'", "''"));
                    sb2.append("') ");
                }
                if (nl.notNull(finishdate)){
                    if (nl.notNull(startdate)){sb2.append(" AND ");}
                    sb2.append(" Date(gor.datachas)<=Date('");
                    sb2.append(finishdate.replace("'", "''"));
                    sb2.append("') ");
                }
                if ((where==1)||(where==2)){
                    if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sb2.append(" AND ");}
                }
                if (whoid>0){
                    if (where==1){
                        sb2.append(" gor.kamion_ID=");sb2.append(whoid);sb2.append(" ");
                    }else if (where==2){
                        sb2.append(" gor.shofior_ID=");sb2.append(whoid);sb2.append(" ");
                    }
                }
            }else if (pokakvo==1){
                sb2.append(" gor.kurs_ID=");sb2.append(kursid);sb2.append(" ");
            }
            sb2.append(" ORDER BY DateTime(gor.datachas) ");

            sb2.append(" ASC ");
            sb2.append(";");
            String[] fillup = context.getResources().getStringArray(R.array.fillups);
            d2 = db.selectdb(sb2.toString(), d2);

            if (d2 != null) {
                // Twenty-five fields per fuel record, indexed field first; index 17 holds the trip
                // id used to match trip rows.
                res2=new String[25][count2];
                int i=0;
                if (d2.moveToFirst()){
                    do{
                        res2[0][i]=ff.dendatachas2(d2.getString(d2.getColumnIndex("datachas")));
                        res2[1][i]=d2.getString(d2.getColumnIndex("valuta"));
                        res2[2][i]=d2.getString(d2.getColumnIndex("odom"));
                        res2[3][i]=d2.getString(d2.getColumnIndex("tipgorivo"));
                        res2[4][i]=d2.getString(d2.getColumnIndex("obemm"));
                        res2[5][i]=d2.getString(d2.getColumnIndex("gorivo_ID"));
                        // Sum followed by the currency; a missing currency is appended as the text
                        // null.
                        res2[6][i]=df.formatdigit(d2.getString(d2.getColumnIndex("suma")))+" "+res2[1][i];
                        res2[7][i]=df.formatdigit(d2.getString(d2.getColumnIndex("kolichestvo")))+" "+res2[4][i];
                        res2[8][i]=df.formatkmmi(d2.getString(d2.getColumnIndex("odo")))+" "+res2[2][i];
                        // Shown as the price, then the currency, then the volume unit, separated
                        // by " / ".
                        res2[9][i]=df.formatdigit(d2.getString(d2.getColumnIndex("total")))+" "+res2[1][i]+" / "+res2[4][i];
                        res2[10][i]=d2.getString(d2.getColumnIndex("pylnenedogore"));
                        if (nl.notNull(res2[10][i])){
                            // Code "1" maps to the second fillup entry and "2" to the first; any
                            // other value is kept as the raw code.
                            if (res2[10][i].equals("1")){res2[10][i]=fillup[1];}else if (res2[10][i].equals("2")){res2[10][i]=fillup[0];}
                        }
                        res2[11][i]=d2.getString(d2.getColumnIndex("grad"));
                        res2[12][i]=d2.getString(d2.getColumnIndex("shtat"));
                        res2[13][i]=d2.getString(d2.getColumnIndex("dyrjava"));
                        res2[14][i]=d2.getString(d2.getColumnIndex("plashtane"));
                        res2[15][i]=d2.getString(d2.getColumnIndex("kamion"));
                        res2[16][i]=d2.getString(d2.getColumnIndex("shofior"));
                        res2[17][i]=d2.getString(d2.getColumnIndex("kurs"));
                        res2[18][i]=d2.getString(d2.getColumnIndex("komentar"));
                        res2[19][i]=d2.getString(d2.getColumnIndex("POnomer"));
                        res2[20][i]=d2.getString(d2.getColumnIndex("smetkanomer"));
                        res2[21][i]=d2.getString(d2.getColumnIndex("brand"));
                        res2[22][i]=d2.getString(d2.getColumnIndex("vendor"));
                        res2[23][i]=d2.getString(d2.getColumnIndex("pkod"));
                        // The id is read as an int here for the per-record image lookup, which
                        // runs a separate call for every fuel row.
                        int id=d2.getInt(d2.getColumnIndex("gorivo_ID"));
                        res2[24][i]= custom.getFillUpImagesHTML(id);
                        i++;
                    }while (d2.moveToNext());
                }
                d2.close();
            }

        }


        StringBuilder sb=new StringBuilder();
        // Each cell is appended as it is, and appending a null String writes the text null; only
        // the comment cell is checked first.
        if (res!=null && res[0].length>0){
            for (int i=0; i<res[0].length;i++){
                sb.append("<tr>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append((i+1));
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[1][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[2][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[3][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[4][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[5][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[6][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[7][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[9][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[11][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                // An empty comment leaves the cell empty instead of showing null.
                if (nl.notNull(res[10][i])){sb.append(res[10][i]);}
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[12][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[13][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[14][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("<td class=\"data2\">");
                sb.append("<span>");
                sb.append(res[15][i]);
                sb.append("</span>");
                sb.append("</td>");
                sb.append("</tr>");
            }
        }

        // Fuel rows are shown only when their kurs_ID matches a trip record listed above, so a
        // fuel record inside the date range but on a trip outside the trip result is left out of
        // the table even though it was counted and loaded.
        ArrayList<String> kursids=new ArrayList<>();
        if (res!=null && res[0].length>0){
            for (int i=0; i<res[0].length;i++){
                kursids.add(res[11][i]);
            }
        }
        int ikursids=kursids.size();

        StringBuilder sb2=new StringBuilder();
        if (res2!=null && res2[0].length>0){
            for (int i=0; i<res2[0].length;i++){
                boolean kursda=false;
                for (int j=0;j<ikursids;j++){
                    // Ids are compared as the strings the cursor returns for kurs_ID, in a linear
                    // scan over every trip id for every fuel row.
                    if (res2[17][i].equals(kursids.get(j))) {kursda = true;break;}
                }
                if (kursda){
                    sb2.append("<tr>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    // The number is the record's position in the full sorted fuel result, not
                    // among shown rows, so numbering can skip values where records were filtered
                    // out by kurs.
                    sb2.append((i+1));
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[0][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[10][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[8][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[3][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[7][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[6][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[9][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[14][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[15][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[16][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    sb2.append(res2[17][i]);
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    // From here on, optional text fields are checked so missing values give empty
                    // cells.
                    if (nl.notNull(res2[18][i])){sb2.append(res2[18][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[19][i])){sb2.append(res2[19][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[20][i])){sb2.append(res2[20][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[21][i])){sb2.append(res2[21][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[22][i])){sb2.append(res2[22][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[11][i])){sb2.append(res2[11][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[12][i])){sb2.append(res2[12][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[23][i])){sb2.append(res2[23][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[13][i])){sb2.append(res2[13][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("<td class=\"data2\">");
                    sb2.append("<span>");
                    if (nl.notNull(res2[24][i])){sb2.append(res2[24][i]);}
                    sb2.append("</span>");
                    sb2.append("</td>");
                    sb2.append("</tr>");
                }
            }
        }
        // Both result cursors are already closed at this point; the database is closed once after
        // all four queries.
        db.close();
        String[] result=new String[2];
        result[0]=sb.toString();
        result[1]=sb2.toString();
        return result;
    }

    /**
     * Returns how many trip records match the same filter rules as getDocDataIftaRecords, so the
     * count agrees with the trip table it would build.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway){
        int count=0;
        ProDb db=new ProDb(context);
        Cursor c=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append("select count(*) as broj from probegposhtat ");
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo==1)) {sbb.append(" WHERE ");}

        if (pokakvo==0){
            if (nl.notNull(startdate)) {
                sbb.append(" Date(datachasstart)>=Date('");
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            if (nl.notNull(finishdate)){
                if (nl.notNull(startdate)){sbb.append(" AND ");}
                sbb.append(" Date(datachasstart)<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            if ((where==1)||(where==2)){
                if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))){sbb.append(" AND ");}
            }
            if (whoid>0){
                if (where==1){
                    sbb.append(" kamion_ID=");sbb.append(whoid);sbb.append(" ");
                }else if (where==2){
                    sbb.append(" shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        }else if (pokakvo==1){
            sbb.append(" kurs_ID=");sbb.append(kursid);sbb.append(" ");
        }
        sbb.append(";");
        // A null cursor leaves the count at zero.
        c = db.selectdb(sbb.toString(), c);

        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        db.close();
        return count;
    }

}
