package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Searches kurs rows by one free-text term, with an optional date range and an optional truck or
 * driver filter. It counts the matches first, then loads them. For each match it returns the id
 * and a finished multi-line text.
 */
public class DBkursById {
    private Context context;
    private LFormat df;
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();

    /**
     * startdate and finishdate may be left out; when given they must be text SQLite's Date() can
     * read. where 1 filters by truck and 2 by driver, using whoid, and only when whoid is above
     * zero. orderby 0..3 picks the sort column and orderway 0/1 picks ASC/DESC. The result is null
     * when nothing matches.
     */
    public String [][] allRunsSearch(String startdate, String finishdate, final int pokakvo,final int kursid, int where, int whoid,
                                     int orderby, int orderway, String tofind_str) {
        String[][] list = null;
        int broiki = 0;

        final String tofind = Txtchk.check(tofind_str);

        ProDb db = new ProDb(context);
        Cursor cur = null;
        Cursor cur1 = null;
        StringBuilder str = new StringBuilder();
        StringBuilder str1 = new StringBuilder();
        // yyyy-MM-dd is the form SQLite's Date() produces, so today's date as a literal compares
        // with Date() results as plain text.
        final SimpleDateFormat dfNZ = new SimpleDateFormat("yyyy-MM-dd");
        final String nowdate = dfNZ.format(new Date());
        str.append("select count(*) as broj from kurs as kur ");
        str.append(" left join adresdostavka as adrd on kur.adresdostavka_ID=adrd.adresdostavka_ID ");
        str.append(" left join grad as gradrd on adrd.grad_ID=gradrd.grad_ID ");
        str.append(" left join adres as adradrd on adrd.adres_ID=adradrd.adres_ID ");
        str.append(" left join dyrjava as dyradrd on adrd.dyrjava_ID=dyradrd.dyrjava_ID ");
        str.append(" left join adres as stadr on kur.startadres_ID=stadr.adres_ID ");
        str.append(" left join grad as stgr on kur.startgrad_ID=stgr.grad_ID ");
        str.append(" left join shtat as stsht on kur.startshtat_ID=stsht.shtat_ID ");
        str.append(" left join dyrjava as stdyr on kur.startdyrjava_ID=stdyr.dyrjava_ID ");

        str.append(" left join adres as fadr on kur.finishadres_ID=fadr.adres_ID ");
        str.append(" left join grad as fgr on kur.finishgrad_ID=fgr.grad_ID ");
        str.append(" left join shtat as fsht on kur.finishshtat_ID=fsht.shtat_ID ");
        str.append(" left join dyrjava as fdyr on kur.finishdyrjava_ID=fdyr.dyrjava_ID ");

        str.append(" left join firma as fi on kur.izprashtach_ID=fi.firma_ID ");
        str.append(" left join firma as fp on kur.poluchatel_ID=fp.firma_ID ");
        str.append(" left join firma as fb on kur.billtofirma_ID=fb.firma_ID ");
        str.append(" left join firma as fc on kur.karierfirma_ID=fc.firma_ID ");

        str.append(" left join shofior as sh on kur.shofior_ID=sh.shofior_ID ");
        str.append(" left join kamion as kam on kur.kamion_ID=kam.kamion_ID ");

        str.append(" left join remarke as r1 on kur.remarke1_ID=r1.remarke_ID ");
        str.append(" left join remarke as r2 on kur.remarke2_ID=r2.remarke_ID ");

        str.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
        str.append(" left join valuta as valcod on kur.codvaluta_ID=valcod.valuta_ID ");

        str.append(" WHERE  ");
        // The whole OR group sits in brackets so the date and truck/driver conditions appended
        // later apply to every alternative, not only to the last LIKE. Each LIKE names backslash
        // as its escape character, so a literal % or _ in the term matches itself only when a
        // backslash precedes it.
        str.append(" (kur.kurs_ID LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.startodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.finishodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" gradrd.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" gradrd.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" dyradrd.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" adradrd.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.dokumentbillofladingnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.drugdokumentnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.tiptovar_ID LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.hladilentemperaturakargo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.tempfc LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" fadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" stsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" fi.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fp.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fb.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" fc.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" sh.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" sh.familia LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kam.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" r1.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" r2.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" kur.odoremarke1start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.odoremarke1finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.odoremarke2start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.odoremarke2finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" val.valuta LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.kamionnetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.kamionbrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke1netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke1brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke2netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke2brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.cargonetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.cargobrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" kur.nalichnasuma LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

        str.append(" kur.cenanakmmiprobeg LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.specialniinstrukcii LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.kamionpechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke1pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.remarke2pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.tovarkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.finishkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
        str.append(" kur.codamount LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
        str.append(" valcod.valuta LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' ) ");

        // An AND after the closing bracket is written only when at least one more condition
        // follows.
        if(nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0)){
            str.append(" AND ");
        }

        if(nl.notNull(startdate)){
            // sqlEscapeString wraps the date in single quotes and doubles any quote inside it, so
            // the text reaches Date() as one literal.
            str.append(" Date(kur.startdatachas)>=Date("); str.append(DatabaseUtils.sqlEscapeString(startdate)); str.append(") ");
        }
        if(nl.notNull(finishdate)){
            if(nl.notNull(startdate)){ str.append(" AND "); }
            // In the count query a run with no finish time is treated as finishing today. An open
            // run therefore passes an end-date filter that lies on or after today.
            str.append(" Date(ifnull(kur.finishdatachas,Date('"); str.append(nowdate); str.append("')))<=Date("); str.append(DatabaseUtils.sqlEscapeString(finishdate)); str.append(") ");
        }
        // Joins the date part to the truck/driver part. It is needed only when both parts are
        // present.
        if((where == 1 || where == 2) && whoid>0){
            if(nl.notNull(startdate) || nl.notNull(finishdate)){
                str.append(" AND ");
            }
        }
        // whoid is an int, so it goes into the SQL unquoted. where values other than 1 and 2 add
        // no filter here.
        if(whoid>0){
            if(where == 1){
                str.append(" kur.kamion_ID="); str.append(whoid); str.append(" ");
            }else if(where == 2){
                str.append(" kur.shofior_ID="); str.append(whoid); str.append(" ");
            }
        }
        str.append(" ;");
        cur = db.selectdb(str.toString(),cur);
        if(cur != null) {
            if (cur.moveToFirst()){
                broiki = cur.getInt(cur.getColumnIndex("broj"));
            }
            cur.close();
        }
        // With a zero count the second query never runs and the method returns null, not empty
        // arrays. The same happens when the count cursor is null or has no row, because broiki
        // stays 0.
        if(broiki!= 0 ) {
            str.delete(0, str.length());


            str.append("Select ");
            str.append("kurs_ID, ");
            str.append("kt.kurstip as kurstip, ");

            str.append("dokumentbillofladingnomer, ");
            str.append("drugdokumentnomer, ");
            str.append("sht.shtat as startshtat, ");
            str.append("sht2.shtat as finishshtat, ");
            str.append("adr.adres as startadres, ");
            str.append("gr.grad as startgrad, ");
            str.append("dy.dyrjava as startdyrjava, ");
            str.append("adr2.adres as finishadres, ");
            str.append("gr2.grad as finishgrad, ");
            str.append("dy2.dyrjava as finishdyrjava, ");
            str.append("k.startdatachas as startdatachas, ");
            // When finishodo is null, distance falls back to the highest probegkamionsh.kilometri
            // logged for this run. Example: startodo 1200, no finishodo, highest logged 1450,
            // gives 250. With neither value, distance is null.
            str.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
            str.append("k.shofior_ID as shofiorid, ");
            str.append("k.kamion_ID as kamionID, ");
            str.append("odo.odometric as odomet, ");
            str.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
            // The distance expression is written out again because a column alias cannot be used
            // by another column of the same select list. Example: rate 1.25 and distance 250 give
            // total 312.5. A missing rate counts as 0, so total is 0 whenever distance is known.
            str.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
            str.append("val.valuta as valuta, ");
            str.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
            str.append("kam.regnomer as regnom ");


            str.append("from kurs as k ");
            // odometrics is reached through the run's truck under its own alias kmodo, separate
            // from kam, which serves the registration number and the search.
            str.append("left join kamion as kmodo on k.kamion_ID=kmodo.kamion_ID left join odometrics as odo on kmodo.odometric_ID=odo.odometric_ID ");
            // USING needs a column named kurstip_ID in both kurs and kurstip.
            str.append("left join kurstip as kt using(kurstip_ID) ");
            str.append("left join valuta as val on k.valuta_ID=val.valuta_ID ");
            str.append("left join shtat as sht on k.startshtat_ID = sht.shtat_ID  ");
            str.append("left join shtat as sht2 on k.finishshtat_ID=sht2.shtat_ID  ");
            str.append("left join adres as adr on k.startadres_ID = adr.adres_ID ");
            str.append("left join adres as adr2 on k.finishadres_ID = adr2.adres_ID ");
            str.append("left join grad as gr on k.startgrad_ID =gr.grad_ID ");
            str.append("left join grad as gr2 on k.finishgrad_ID =gr2.grad_ID ");
            str.append("left join dyrjava as dy on k.startdyrjava_ID = dy.dyrjava_ID ");
            str.append("left join dyrjava as dy2 on k.finishdyrjava_ID = dy2.dyrjava_ID ");
            str.append("left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            str.append("left join kamion as kam on k.kamion_ID=kam.kamion_ID ");


            // These joins repeat the count query's joins with the same aliases, only with k in
            // place of kur. That way the search condition below matches exactly the same columns
            // in both queries.
            str.append(" left join adresdostavka as adrd on k.adresdostavka_ID=adrd.adresdostavka_ID ");
            str.append(" left join grad as gradrd on adrd.grad_ID=gradrd.grad_ID ");
            str.append(" left join adres as adradrd on adrd.adres_ID=adradrd.adres_ID ");
            str.append(" left join dyrjava as dyradrd on adrd.dyrjava_ID=dyradrd.dyrjava_ID ");
            str.append(" left join adres as stadr on k.startadres_ID=stadr.adres_ID ");
            str.append(" left join grad as stgr on k.startgrad_ID=stgr.grad_ID ");
            str.append(" left join shtat as stsht on k.startshtat_ID=stsht.shtat_ID ");
            str.append(" left join dyrjava as stdyr on k.startdyrjava_ID=stdyr.dyrjava_ID ");

            str.append(" left join adres as fadr on k.finishadres_ID=fadr.adres_ID ");
            str.append(" left join grad as fgr on k.finishgrad_ID=fgr.grad_ID ");
            str.append(" left join shtat as fsht on k.finishshtat_ID=fsht.shtat_ID ");
            str.append(" left join dyrjava as fdyr on k.finishdyrjava_ID=fdyr.dyrjava_ID ");

            str.append(" left join firma as fi on k.izprashtach_ID=fi.firma_ID ");
            str.append(" left join firma as fp on k.poluchatel_ID=fp.firma_ID ");
            str.append(" left join firma as fb on k.billtofirma_ID=fb.firma_ID ");
            str.append(" left join firma as fc on k.karierfirma_ID=fc.firma_ID ");

            str.append(" left join remarke as r1 on k.remarke1_ID=r1.remarke_ID ");
            str.append(" left join remarke as r2 on k.remarke2_ID=r2.remarke_ID ");

            str.append(" left join valuta as valcod on k.codvaluta_ID=valcod.valuta_ID ");

            str.append(" WHERE  ");
            str.append(" (k.kurs_ID LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
            str.append(" k.startodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.finishodo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" gradrd.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" gradrd.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" dyradrd.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" adradrd.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.dokumentbillofladingnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.drugdokumentnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.tiptovar_ID LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.hladilentemperaturakargo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.tempfc LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" fadr.adres LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fgr.grad LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fgr.pkod LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fdyr.dyrjava LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" stsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fsht.shtat LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" fi.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fp.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fb.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" fc.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" sh.ime LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" sh.familia LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" kam.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" r1.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" r2.regnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.odoremarke1start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.odoremarke1finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.odoremarke2start LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.odoremarke2finish LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" val.valuta LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.kamionnetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.kamionbrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke1netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke1brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke2netoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke2brutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.cargonetoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.cargobrutoteglo LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.nalichnasuma LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.cenanakmmiprobeg LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");

            str.append(" k.specialniinstrukcii LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.kamionpechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke1pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.remarke2pechatnomer LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.tovarkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.finishkomentar LIKE '%");str.append(tofind);str.append("%' ESCAPE '\\' OR ");
            str.append(" k.codamount LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' OR ");
            str.append(" valcod.valuta LIKE '%"); str.append(tofind); str.append("%' ESCAPE '\\' ) ");

            if(nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0)){
                str.append(" AND ");
            }

            if(nl.notNull(startdate)){
                str.append(" Date(k.startdatachas)>=Date("); str.append(DatabaseUtils.sqlEscapeString(startdate)); str.append(") ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){ str.append(" AND "); }
                // Here the end date is compared with the run's start time, startdatachas.
                str.append(" Date(k.startdatachas)<=Date("); str.append(DatabaseUtils.sqlEscapeString(finishdate)); str.append(") ");
            }
            if((where == 1 || where == 2) && whoid>0){
                if(nl.notNull(startdate) || nl.notNull(finishdate)){
                    str.append(" AND ");
                }
            }
            if(whoid>0){
                if(where == 1){
                    str.append(" k.kamion_ID="); str.append(whoid); str.append(" ");
                }else if(where == 2){
                    str.append(" k.shofior_ID="); str.append(whoid); str.append(" ");
                }
            }


            // orderby 0 sorts by start time, 1 by distance, 2 by rate and 3 by total. The
            // select-list aliases can be named in ORDER BY.
            if(orderby == 0){
                str.append(" ORDER BY DateTime(startdatachas) ");
            }else if(orderby == 1){
                str.append(" ORDER BY distance ");
            }else if(orderby == 2){
                str.append(" ORDER BY rate ");
            }else if(orderby == 3){
                str.append(" ORDER BY total ");
            }
            // orderway 0 gives ascending order and 1 descending.
            if(orderway == 0){
                str.append(" ASC ");
            }else if(orderway == 1){
                str.append(" DESC ");
            }


            str.append(" ;");
            cur1 = db.selectdb(str.toString(), cur1);
            if(cur1 != null) {


                // Text labels for the display block; the BOL, PRO, truck and driver labels are
                // upper-cased.
                String to = context.getString(R.string.to);
                String from = context.getString(R.string.from);
                String bol = context.getString(R.string.bol).toUpperCase();
                String pro = context.getString(R.string.pronumber).toUpperCase();
                String truck = context.getString(R.string.truck).toUpperCase();
                String driv = context.getString(R.string.driver).toUpperCase();

                String findsm = "";
                // Twenty fields per run, stored at kursove indices 0 to 19.
                int chislokol =20;
                findsm = df.formatkmmi(String.valueOf(broiki));

                // kursove is indexed field first, then row: kursove[f][i] is field f of the i-th
                // run. It and the first two rows of list are sized by the count from the first
                // query, and each row of the second query fills the next index.
                String[][] kursove = new String[chislokol][broiki];
                // list[0][i] holds the kurs_ID and list[1][i] the display text of the same run.
                // list[2][0] holds the found label followed by the formatted count.
                list = new String[][]{new String[broiki], new String[broiki], new String[1]};

                list[2][0] = context.getString(R.string.found)+" "+findsm;
                int i = 0;


                if (cur1.moveToFirst()) {
                    int kolgroj =0;
                    do {
                        // i takes kolgroj before the increment, so rows fill indices 0, 1, 2 in
                        // cursor order.
                        i = kolgroj;
                        kolgroj++;


                        list[0][i] = cur1.getString(cur1.getColumnIndex("kurs_ID"));
                        kursove[0][i] = cur1.getString(cur1.getColumnIndex("kurs_ID"));
                        kursove[1][i] = cur1.getString(cur1.getColumnIndex("kurstip"));
                        kursove[2][i] = cur1.getString(cur1.getColumnIndex("dokumentbillofladingnomer"));
                        kursove[3][i] = cur1.getString(cur1.getColumnIndex("drugdokumentnomer"));
                        kursove[4][i] = cur1.getString(cur1.getColumnIndex("startshtat"));
                        kursove[5][i] = cur1.getString(cur1.getColumnIndex("finishshtat"));
                        kursove[6][i] = cur1.getString(cur1.getColumnIndex("startadres"));
                        kursove[7][i] = cur1.getString(cur1.getColumnIndex("startgrad"));
                        kursove[8][i] = cur1.getString(cur1.getColumnIndex("startdyrjava"));
                        kursove[9][i] =  cur1.getString(cur1.getColumnIndex("finishadres"));
                        kursove[10][i] = cur1.getString(cur1.getColumnIndex("finishgrad"));
                        kursove[11][i] = cur1.getString(cur1.getColumnIndex("finishdyrjava"));
                        kursove[12][i] = cur1.getString(cur1.getColumnIndex("startdatachas"));
                        // The start time is reformatted only when present; a missing value stays
                        // as read.
                        if(nl.notNull(kursove[12][i])){
                            kursove[12][i] = ff.datachas(kursove[12][i]);
                        }
                        kursove[13][i] = cur1.getString(cur1.getColumnIndex("shofiorime"));
                        kursove[14][i] = cur1.getString(cur1.getColumnIndex("regnom"));
                        kursove[15][i] = cur1.getString(cur1.getColumnIndex("shofiorid"));
                        kursove[16][i] = cur1.getString(cur1.getColumnIndex("kamionID"));

                        // The formatted distance is followed by the odometric text from the
                        // truck's odometrics row.
                        kursove[17][i] = df.formatkmmi(cur1.getString(cur1.getColumnIndex("distance")))+" "+cur1.getString(cur1.getColumnIndex("odomet"));


                        kursove[18][i] = cur1.getString(cur1.getColumnIndex("rate"));
                        if(nl.notNull(kursove[18][i])){
                            // The rate is shown as amount, currency and then the odometric text
                            // after a slash, for example 1.25 followed by the currency and "/ "
                            // with the odometric text.
                            kursove[18][i] = df.formatdigit(cur1.getString(cur1.getColumnIndex("rate")))+
                                    " "+cur1.getString(cur1.getColumnIndex("valuta"))+ " / "
                                    +cur1.getString(cur1.getColumnIndex("odomet"));
                        }

                        kursove[19][i] = df.formatdigit(cur1.getString(cur1.getColumnIndex("total")))+
                                " "+cur1.getString(cur1.getColumnIndex("valuta"));
                        str1.append(kursove[0][i]); str1.append(". ");
                        str1.append(from);
                        str1.append(" ");
                        // The start address comes first, then the city. The comma before the city
                        // appears only when an address was written.
                        if(nl.notNull(kursove[6][i])){
                            str1.append(kursove[6][i]);
                        }
                        if(nl.notNull(kursove[6][i])){
                            str1.append(", ");str1.append(kursove[7][i]);
                        }else{
                            str1.append(kursove[7][i]);
                        }
                        // The state is added only when present; the country always follows a
                        // comma.
                        if(nl.notNull(kursove[4][i])){
                            str1.append(", ");str1.append(kursove[4][i]);
                        }
                        str1.append(", ");str1.append(kursove[8][i]);
                        str1.append("\n");
                        str1.append(to);str1.append(" ");
                        // The finish part follows the same layout as the start part: address,
                        // city, optional state, country.
                        if(nl.notNull(kursove[9][i])){
                            str1.append(kursove[9][i]);
                        }
                        if(nl.notNull(kursove[9][i])){
                            str1.append(", ");str1.append(kursove[10][i]);
                        }else{
                            str1.append(kursove[10][i]);
                        }
                        if(nl.notNull(kursove[5][i])){
                            str1.append(", ");str1.append(kursove[5][i]);
                        }
                        str1.append(", ");str1.append(kursove[11][i]);
                        str1.append("\n");
                        str1.append(kursove[17][i]);
                        // The rate is put in brackets after the distance only when present.
                        if(nl.notNull(kursove[18][i])){str1.append(" (");str1.append(kursove[18][i]); str1.append(")"); }
                        str1.append("\n");
                        str1.append(driv);str1.append(" ");str1.append(kursove[13][i]);

                        str1.append("\n");str1.append(truck);str1.append(" ");str1.append(kursove[14][i]);
                        str1.append("\n");
                        // The BOL and PRO lines appear only when those document numbers exist.
                        if(nl.notNull(kursove[2][i])){
                            str1.append(bol);str1.append("# ");str1.append(kursove[2][i]);
                            str1.append("\n");
                        }
                        if(nl.notNull(kursove[3][i])){
                            str1.append(pro);str1.append("# ");str1.append(kursove[3][i]);
                            str1.append("\n");
                        }
                        // The run type comes with the total in brackets, and the formatted start
                        // time is the last line.
                        str1.append(kursove[1][i]);
                        str1.append(" ("); str1.append(kursove[19][i]); str1.append(")");
                        str1.append("\n");
                        str1.append(kursove[12][i]);
                        list[1][i] = str1.toString();
                        // str1 is emptied here so the next run's text starts fresh.
                        str1.delete(0,str.length());

                    } while (cur1.moveToNext());
                }
                cur1.close();
            }
        }
        // The database is closed only after both cursors have been closed.
        db.close();

        return list;
    }
}
