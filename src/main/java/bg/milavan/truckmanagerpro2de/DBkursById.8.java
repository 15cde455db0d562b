package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds run statistics and the per-date run lookup from the kurs table and its joined tables.
 */
public class DBkursById {

    private Context context;
    private IsNotNull nl=new IsNotNull();
    private LFormat df;

    /**
     * Builds one text report of run statistics for the given period and filter. It returns the
     * report as a one-element array, or null when the gate count finds no runs. startdate and
     * finishdate are spliced into SQL and passed to SQLite Date(), so they must be in a form
     * Date() accepts. A value Date() cannot read gives null and matches no row. where 1 filters on
     * kamion_ID and where 2 on shofior_ID, and the id filter is written only when whoid is above
     * 0.
     */
    public String[] allRunsStatistics(String startdate,String finishdate, int pokakvo,
                                      int kursid, int where, int whoid,int orderby, int orderway){

        String[] alls=null;
        ArrayList<String> res=new ArrayList<>();
        Cursor c=null;
        Cursor d=null;
        int count=0;
        ProDb db=new ProDb(context);

        StringBuilder sbb=new StringBuilder();
        // nowdate is the device's local date as yyyy-MM-dd, a form Date() reads. It stands in for
        // an empty finishdatachas in the gate count.
        String nowdate=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is opened once when any condition follows. The AND between the date part and the
        // id part is added separately, only when a date condition comes first.
        if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
            sbb.append( " WHERE ");
        }
        if(nl.notNull(startdate)){
            sbb.append( " Date(startdatachas)>=Date('"+startdate+"') ");
        }
        if(nl.notNull(finishdate)){
            if(nl.notNull(startdate)){
                sbb.append(" AND ");
            }
            // unfinished runs count as finishing today
            sbb.append( " Date(ifnull(finishdatachas,Date('"+nowdate+"')))<=Date('"+ finishdate+"') ");
        }
        // The id condition is written only for where 1 or 2, so the joining AND uses the same
        // test. A date filter with no id filter ends without a trailing AND.
        if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
            sbb.append(" AND ");
        }
        if(whoid>0){
            if(where==1){
                sbb.append(" kamion_ID="+whoid+" ");
            }else if(where==2){
                sbb.append( " shofior_ID="+whoid+" ");
            }

        }

        sbb.append(";");
        // Only the first row is read, and count(*) without GROUP BY always returns exactly one
        // row.
        c=db.selectdb(sbb.toString(),c);
        if (c!=null){
            if (c.moveToFirst()){
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        // The gate count bounds the end of the period on the finish date, with an open run taking
        // today. Every query below bounds both ends on the start date. A run that starts inside
        // the period and finishes after finishdate is therefore missing from the gate count but
        // counted below. When the gate count is 0, nothing else runs and null is returned.
        if(count!=0){

            StringBuilder sb=new StringBuilder();
            sb.append("Select ");
            sb.append(" count(*) as broj from kurs ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb.append( " WHERE ");
            }
            if(nl.notNull(startdate)){
                sb.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb.append(" AND ");
                }
                sb.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb.append(" kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb.append( " shofior_ID="+whoid+" ");
                }

            }
            sb.append(";");

            String getcopy=null;
            d=db.selectdb(sb.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    // Each block adds its label, separator, value and blank line as separate list
                    // items. They are joined only at the end.
                    res.add(context.getString(R.string.runscount));
                    res.add(": ");
                    getcopy=d.getString(d.getColumnIndex("broj"));
                    if(nl.notNull(getcopy)){
                        getcopy=df.formatkmmi(getcopy);
                    }
                    res.add(getcopy);
                    res.add("\n\n");
                }
                d.close();
            }

            StringBuilder sb2=new StringBuilder();
            d=null;
            sb2.append("Select ");
            // kurstip_ID 1 is reported under the emptyrunscount label and kurstip_ID 2 (next
            // block) under cargorunscount. Runs with any other kurstip_ID appear only in the
            // total.
            sb2.append(" count(*) as broj from kurs WHERE kurstip_ID=1 ");
            // The kurstip_ID condition already opened the WHERE, so any further condition is
            // joined with AND.
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb2.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb2.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb2.append( " AND ");
                }
                sb2.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb2.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb2.append(" kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb2.append( " shofior_ID="+whoid+" ");
                }

            }
            sb2.append(";");

            d=db.selectdb(sb2.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    res.add(context.getString(R.string.emptyrunscount));
                    res.add(": ");
                    getcopy=d.getString(d.getColumnIndex("broj"));
                    if(nl.notNull(getcopy)){
                        getcopy=df.formatkmmi(getcopy);
                    }
                    res.add(getcopy);
                    res.add("\n\n");
                }
                d.close();
            }

            StringBuilder sb3=new StringBuilder();
            d=null;
            sb3.append("Select ");
            sb3.append(" count(*) as broj from kurs WHERE kurstip_ID=2 ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb3.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb3.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb3.append( " AND ");
                }
                sb3.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb3.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb3.append(" kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb3.append( " shofior_ID="+whoid+" ");
                }

            }
            sb3.append(";");

            d=db.selectdb(sb3.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    res.add(context.getString(R.string.cargorunscount));
                    res.add(": ");
                    getcopy=d.getString(d.getColumnIndex("broj"));
                    if(nl.notNull(getcopy)){
                        getcopy=df.formatkmmi(getcopy);
                    }
                    res.add(getcopy);
                    res.add("\n\n");
                }
                d.close();
            }

            StringBuilder sb4=new StringBuilder();
            d=null;
            sb4.append("Select ");
            // Distance is finishodo minus startodo, so a run from 1200 to 1450 gives 250. Rows are
            // grouped by odometric unit, which keeps readings in different units out of the same
            // min and gives each unit its own output line.
            sb4.append(" min(finishodo-startodo) as mindis, odm.odometric as odom from kurs ");
            // The left joins keep runs whose kamion or odometrics row is missing. Those runs fall
            // into a group whose odom is null.
            sb4.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb4.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // Runs without finishodo have no distance yet and are left out of all distance
            // figures.
            sb4.append("where finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb4.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb4.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb4.append(" AND ");
                }
                sb4.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb4.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb4.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb4.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb4.append(" GROUP BY odom ;");
            String getodo=null;
            d=db.selectdb(sb4.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    do{
                        res.add(context.getString(R.string.minimumrundistance));
                        res.add(": ");
                        getcopy=d.getString(d.getColumnIndex("mindis"));
                        if(nl.notNull(getcopy)){
                            getcopy=df.formatkmmi(getcopy);
                        }
                        res.add(getcopy);
                        res.add(" ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb5=new StringBuilder();
            d=null;
            sb5.append("Select ");
            // The average distance can be fractional. It goes through formatdigit, while the min
            // and max distances use formatkmmi.
            sb5.append(" avg(finishodo-startodo) as avgdis, odm.odometric as odom from kurs ");
            sb5.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb5.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb5.append("where finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb5.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb5.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb5.append(" AND ");
                }
                sb5.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb5.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb5.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb5.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb5.append(" GROUP BY odom ;");

            d=db.selectdb(sb5.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getavgdis=null;
                    do{
                        res.add(context.getString(R.string.averagerundistance));
                        res.add(": ");
                        getavgdis=d.getString(d.getColumnIndex("avgdis"));
                        if(nl.notNull(getavgdis)){
                            getavgdis=df.formatdigit(getavgdis);
                        }
                        res.add(getavgdis);
                        res.add(" ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb6=new StringBuilder();
            d=null;
            sb6.append("Select ");
            sb6.append(" max(finishodo-startodo) as maxdis, odm.odometric as odom from kurs ");
            sb6.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb6.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb6.append("where finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb6.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb6.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb6.append(" AND ");
                }
                sb6.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb6.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb6.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb6.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb6.append(" GROUP BY odom ;");

            d=db.selectdb(sb6.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmaxdis=null;
                    do{
                        res.add(context.getString(R.string.maximumrundistance));
                        res.add(": ");
                        getmaxdis=d.getString(d.getColumnIndex("maxdis"));
                        if(nl.notNull(getmaxdis)){
                            getmaxdis=df.formatkmmi(getmaxdis);
                        }
                        res.add(getmaxdis);
                        res.add(" ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb7=new StringBuilder();
            d=null;
            sb7.append("Select ");
            // Rates are aggregated per pair of odometric unit and currency, one output line each,
            // so values in different currencies never share a min. round(...,2) keeps two decimals
            // before formatting.
            sb7.append(" round(min(cenanakmmiprobeg),2)as mincena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb7.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb7.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb7.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb7.append("where cenanakmmiprobeg not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb7.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb7.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb7.append(" AND ");
                }
                sb7.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb7.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb7.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb7.append( " kurs.shofior_ID="+whoid+" ");
                }

            }

            sb7.append(" GROUP BY odom,valuta ;");
            String getvaluta=null;
            d=db.selectdb(sb7.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmincen=null;
                    do{
                        res.add(context.getString(R.string.minimumrate));
                        res.add(": ");
                        getmincen=d.getString(d.getColumnIndex("mincena"));
                        if(nl.notNull(getmincen)){
                            getmincen=df.formatdigit(getmincen);
                        }
                        res.add(getmincen);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add(" / ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb8=new StringBuilder();
            d=null;
            sb8.append("Select ");
            sb8.append(" round(avg(cenanakmmiprobeg),2) as avgcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb8.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb8.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb8.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb8.append("where cenanakmmiprobeg not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb8.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb8.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb8.append(" AND ");
                }
                sb8.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb8.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb8.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb8.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb8.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb8.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getavgcen=null;
                    do{
                        res.add(context.getString(R.string.averagerate));
                        res.add(": ");
                        getavgcen=d.getString(d.getColumnIndex("avgcena"));
                        if(nl.notNull(getavgcen)){
                            getavgcen=df.formatdigit(getavgcen);
                        }
                        res.add(getavgcen);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add(" / ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb9=new StringBuilder();
            d=null;
            sb9.append("Select ");
            sb9.append(" round(max(cenanakmmiprobeg),2) as maxcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb9.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb9.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb9.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb9.append("where cenanakmmiprobeg not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb9.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb9.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb9.append(" AND ");
                }
                sb9.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb9.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb9.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb9.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb9.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb9.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmaxcen=null;
                    do{
                        res.add(context.getString(R.string.maximumrate));
                        res.add(": ");
                        getmaxcen=d.getString(d.getColumnIndex("maxcena"));
                        if(nl.notNull(getmaxcen)){
                            getmaxcen=df.formatdigit(getmaxcen);
                        }
                        res.add(getmaxcen);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add(" / ");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb10=new StringBuilder();
            d=null;
            sb10.append("Select ");
            // The run payment is distance times cenanakmmiprobeg: 250 * 1.20 = 300.00 after
            // round(...,2). Both inputs must be present, hence the two not-null conditions, and a
            // run lacking either is skipped here.
            sb10.append(" round(min((finishodo-startodo)*cenanakmmiprobeg),2) as mincena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb10.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb10.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb10.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb10.append("where cenanakmmiprobeg not null AND finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb10.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb10.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb10.append(" AND ");
                }
                sb10.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb10.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb10.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb10.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb10.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb10.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getminpay=null;
                    do{
                        res.add(context.getString(R.string.minimumpaymentrun));
                        res.add(": ");
                        getminpay=d.getString(d.getColumnIndex("mincena"));
                        if(nl.notNull(getminpay)){
                            getminpay=df.formatdigit(getminpay);
                        }
                        res.add(getminpay);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        // Payment lines put the unit in brackets after the currency, while rate
                        // lines separate the two with " / ".
                        res.add("[");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("]");
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb11=new StringBuilder();
            d=null;
            sb11.append("Select ");
            sb11.append(" round(avg((finishodo-startodo)*cenanakmmiprobeg),2) as avgcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb11.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb11.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb11.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb11.append("where cenanakmmiprobeg not null AND finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb11.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb11.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb11.append(" AND ");
                }
                sb11.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb11.append(" AND ");
            }
            if(whoid>0){
                if(where==1){
                    sb11.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb11.append( " kurs.shofior_ID="+whoid+" ");
                }
            }
            sb11.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb11.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getavgpay=null;
                    do{
                        res.add(context.getString(R.string.averagepaymentrun));
                        res.add(": ");
                        getavgpay=d.getString(d.getColumnIndex("avgcena"));
                        if(nl.notNull(getavgpay)){
                            getavgpay=df.formatdigit(getavgpay);
                        }
                        res.add(getavgpay);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add("[");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("]");
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder sb12=new StringBuilder();
            d=null;
            sb12.append("Select ");
            sb12.append(" round(max((finishodo-startodo)*cenanakmmiprobeg),2) as maxcena, odm.odometric as odom, val.valuta as valuta from kurs ");
            sb12.append("left join kamion as kam on kurs.kamion_ID=kam.kamion_ID ");
            sb12.append("left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb12.append("left join valuta as val on kurs.valuta_ID=val.valuta_ID ");
            sb12.append("where cenanakmmiprobeg not null AND finishodo not null ");
            if(nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)){
                sb12.append( " AND ");
            }
            if(nl.notNull(startdate)){
                sb12.append( " Date(startdatachas)>=Date('"+startdate+"') ");
            }
            if(nl.notNull(finishdate)){
                if(nl.notNull(startdate)){
                    sb12.append(" AND ");
                }
                sb12.append( " Date(startdatachas)<=Date('"+ finishdate+"') ");
            }
            if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))){
                sb12.append(" AND ");

            }
            if(whoid>0){
                if(where==1){
                    sb12.append(" kurs.kamion_ID="+whoid+" ");
                }else if(where==2){
                    sb12.append( " kurs.shofior_ID="+whoid+" ");
                }

            }
            sb12.append(" GROUP BY odom,valuta ;");

            d=db.selectdb(sb12.toString(),d);
            if (d!=null) {
                if (d.moveToFirst()) {
                    String getmaxpay=null;
                    do{
                        res.add(context.getString(R.string.maximumpaymentrun));
                        res.add(": ");
                        getmaxpay=d.getString(d.getColumnIndex("maxcena"));
                        if(nl.notNull(getmaxpay)){
                            getmaxpay=df.formatdigit(getmaxpay);
                        }
                        res.add(getmaxpay);
                        res.add(" ");
                        getvaluta=d.getString(d.getColumnIndex("valuta"));
                        res.add(getvaluta);
                        res.add("[");
                        getodo=d.getString(d.getColumnIndex("odom"));
                        res.add(getodo);
                        res.add("]");
                        res.add("\n");
                    }while(d.moveToNext());
                    res.add("\n");
                }
                d.close();
            }

            StringBuilder finali=new StringBuilder();
            // The pieces are concatenated in insertion order. The caller gets the whole report as
            // the single element of the array.
            int resi=res.size();
            for(int z=0; z<resi; z++){
                finali.append(res.get(z));
            }
            alls=new String[]{finali.toString()};
        }
        // This is reached on both the empty and the filled path, so the database is closed whether
        // or not statistics were produced.
        db.close();
        return alls;
    }

    /**
     * Looks up the run that covers the given date and returns ten strings, or null when no run
     * matches. date is spliced into the SQL and must be readable by SQLite Date().
     */
    public String[] exportDDLData(String date){

        String[] resultt=null;
        ProDb db=new ProDb(context);
        // now includes the time of day. Date() trims it to the day in every comparison below.
        String now=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        Cursor c=null;
        // SQLite fills the bare columns next to max(k.kurs_ID) from the row that holds that
        // maximum, so every id and name returned comes from the matching run with the highest
        // kurs_ID. GROUP BY NULL puts all matching rows into one group. With no matching rows it
        // yields no row at all instead of a single row of nulls, so resultt stays null in that
        // case.
        c=db.selectdb(" Select "+
                " max(k.kurs_ID) as kurs_ID , "+
                " k.shofior_ID as shofior_ID, "+
                " k.kamion_ID as kamion_ID, "+
                " k.remarke1_ID as remarke1_ID, "+
                " k.remarke2_ID as remarke2_ID, "+
                " (sh.ime||' '||sh.familia) as shofior, "+
                " kam.regnomer as kamion, "+
                " rem1.regnomer as remarke1, "+
                " rem2.regnomer as remarke2, "+
                " odm.odometric as odom "+
                " from kurs as k "+
                " left join shofior as sh on k.shofior_ID=sh.shofior_ID "+
                " left join kamion as kam on k.kamion_ID=kam.kamion_ID "+
                " left join remarke as rem1 on k.remarke1_ID=rem1.remarke_ID "+
                " left join remarke as rem2 on k.remarke2_ID=rem2.remarke_ID "+
                " left join odometrics as odm on kam.odometric_ID=odm.odometric_ID "+
                " where Date(startdatachas)<=Date('"+date+"') "+
                "AND "+
                " (Date(ifnull(finishdatachas,'"+now+"'))>=Date('"+date+"') "+
                "OR Date('"+now+"')>= Date('"+date+"') ) "+
        "GROUP BY NULL;",c);
        if (c!=null){
            if (c.moveToFirst()){
                // The order is fixed for callers: 0 shofior_ID, 1 kamion_ID, 2 remarke1_ID, 3
                // remarke2_ID, 4 shofior, 5 kamion, 6 remarke1, 7 remarke2, 8 odom, 9 kurs_ID. The
                // inline numbers count from 1, not from 0. Entries are null where a left join
                // found no row. shofior is also null when either ime or familia is null, because
                // || gives null on a null operand.
                resultt=new String[]{
                c.getString(c.getColumnIndex("shofior_ID")),
                c.getString(c.getColumnIndex("kamion_ID")),
                c.getString(c.getColumnIndex("remarke1_ID")),   //3
                c.getString(c.getColumnIndex("remarke2_ID")),
                c.getString(c.getColumnIndex("shofior")),   //5
                c.getString(c.getColumnIndex("kamion")),
                c.getString(c.getColumnIndex("remarke1")),  //7
                c.getString(c.getColumnIndex("remarke2")),
                c.getString(c.getColumnIndex("odom")),  //9
                c.getString(c.getColumnIndex("kurs_ID"))
                };
            }
            c.close();
        }
        db.close();
        return resultt;
    }
}
