package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Reads run data from the kurs table and aggregates it into the string tables returned by
 * getRunsDataTotalXLS.
 */
public class DBkursById {
	private Context context;
	private LFormat df;
    private IsNotNull nl = new IsNotNull();
    private TimeDateforms ff;

    /**
     * Returns five tables of display strings. When pokakvo is 1, only run kursid is used. When
     * pokakvo is 0, runs are filtered by the optional dates and by whoid (a kamion_ID when where
     * is 1, a shofior_ID when where is 2). A blank cell is an empty string, never null.
     */
    public String[][][] getRunsDataTotalXLS(String startdate,
                                            String finishdate,
                                            int pokakvo,
                                            int kursid,
                                            int where,
                                            int whoid){

        int sizekursvaltip = 0;
        int sizekursval = 0;
        int sizekursmesec = 0;
        int sizetotal = 0;
        int sizekurstip = 0;
   
        ArrayList<String>[] suma = new ArrayList[(4)];
        suma[0] = new ArrayList<String>();
        suma[1] = new ArrayList<String>();
        suma[2] = new ArrayList<String>();
        suma[3] = new ArrayList<String>();

        ArrayList<String>[] suma2 = new ArrayList[(5)];
        suma2[0] = new ArrayList<String>();
        suma2[1] = new ArrayList<String>();
        suma2[2] = new ArrayList<String>();
        suma2[3] = new ArrayList<String>();
        suma2[4] = new ArrayList<String>();

        ArrayList<String>[] razvid = new ArrayList[(6)];
        razvid[0] = new ArrayList<String>();
        razvid[1] = new ArrayList<String>();
        razvid[2] = new ArrayList<String>();
        razvid[3] = new ArrayList<String>();
        razvid[4] = new ArrayList<String>();
        razvid[5] = new ArrayList<String>();

        ArrayList<String>[] am = new ArrayList[(7)];
        am[0] = new ArrayList<String>();
        am[1] = new ArrayList<String>();
        am[2] = new ArrayList<String>();
        am[3] = new ArrayList<String>();
        am[4] = new ArrayList<String>();
        am[5] = new ArrayList<String>();
        am[6] = new ArrayList<String>();

        ArrayList<String>[] am2 = new ArrayList[8];
        am2[0] = new ArrayList<String>();
        am2[1] = new ArrayList<String>();
        am2[2] = new ArrayList<String>();
        am2[3] = new ArrayList<String>();
        am2[4] = new ArrayList<String>();
        am2[5] = new ArrayList<String>();
        am2[6] = new ArrayList<String>();
        am2[7] = new ArrayList<String>();

        ff = new TimeDateforms(context);
        
        df = new LFormat();
        
        ProDb db = new ProDb(context);
        Cursor c=null;
        Cursor d=null;
        Cursor e=null;
        
        // Taken once in the same yyyy-MM-dd form that SQLite Date() produces, so all six queries
        // treat open runs as ending on the same day.
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // escape quotes, the dates are put into SQL string literals below
        if (startdate != null) {
            // Doubling a quote keeps it inside the literal, so 2024-01'x becomes 2024-01''x. Only
            // the dates need this; whoid and kursid are ints appended as numbers.
            startdate = startdate.replace("'", "''");
        }
        if (finishdate != null) {
            finishdate = finishdate.replace("'", "''");
        }
        
        // Counts the matching runs first, so that all five aggregate queries are skipped when
        // nothing matches.
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from kurs ");
        // This WHERE condition and the filter branches below are repeated in every query. A change
        // to the filter must go into all six copies, or the count and the tables will select
        // different runs.
        if (nl.notNull(startdate)
                || nl.notNull(finishdate)
                || (where > 0 && whoid > 0)
                || pokakvo == 1
                ){
            sbb.append(" WHERE ");
        }
        
        if (pokakvo == 0) {
        	
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') ");
            }

            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                // A run with no finishdatachas counts as finishing today, so a run still open
                // passes any finish date on or after today.
                sbb.append(" Date(ifnull(finishdatachas,Date('");
                sbb.append(nowdate);
                sbb.append("')))<=Date('");
                sbb.append(finishdate);
                sbb.append("') ");
            }

            // The AND is needed only when a date condition was already written before the kamion
            // or shofior condition.
            if ((where == 1 || where == 2)
                    && whoid > 0
                    && (nl.notNull(startdate)
                    || nl.notNull(finishdate))) {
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
            // A single run is selected by id; the dates and whoid are ignored in this mode.
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        
        String kk = sbb.toString();
        int count = 0;
        c = db.selectdb(kk,c);
        // When the query gives no cursor or no row, count stays 0 and every returned table is
        // empty.
        if (c!=null){
            if(c.moveToFirst()){
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
     
        //TOTALS
        if (count > 0) {
            //Kolko kurs po kamion
            StringBuilder sb = new StringBuilder();
            // Per truck and driver: total distance, with its odometer unit.
            sb.append(" Select  ");
            // An unfinished run uses the truck's highest probegkamionsh reading in place of
            // finishodo, and 0 if the truck has none. Example: startodo 1200 and max kilometri
            // 1500 give 300.
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            sb.append(" kam.regnomer as kamion, ");
            sb.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append(" count(k.startodo) as broj ");
            sb.append(" from kurs as k ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // The subquery gives one row per truck, so the join cannot multiply the run rows being
            // summed.
            sb.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
              
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb.append(" WHERE ");
            }

            if (pokakvo == 0) {
            	
                if (nl.notNull(startdate)) {
                    sb.append(" Date(k.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb.append(nowdate);
                    sb.append("')))<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" k.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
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
            // Grouping by odometric keeps distances in different units in separate rows, because
            // each total is shown next to a single unit label.
            sb.append(" group by odometric,kamion,shofior ");
            sb.append(" ORDER BY  distance ASC ;");

            String ss = sb.toString();
            
            d = db.selectdb(ss,d);
            if (d!=null){
            	// i is the index of the row just added, so the formatted distance replaces the raw
            	// value at the same position. Every list in suma gets exactly one entry per row,
            	// which keeps the lists aligned by index.
            	int i = 0;
                if(d.moveToFirst()){
                    do{  
                        suma[0].add(d.getString(d.getColumnIndex("distance")));
                        if (nl.notNull(suma[0].get(i))) {
                        	// Formatting is applied only to values that pass notNull. Others are
                        	// kept as read and become an empty cell later.
                        	suma[0].set(i,df.formatkmmi(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("odometric")));
                        suma[2].add(d.getString(d.getColumnIndex("kamion")));
                        suma[3].add(d.getString(d.getColumnIndex("shofior")));
                        i++;
                    }while(d.moveToNext());
                }
                d.close();
            }

            //Probeg po Kursove tipove 
            StringBuilder sb7 = new StringBuilder();
            // Per run type, truck and driver: total distance, with its odometer unit.
            sb7.append(" Select  ");
            sb7.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb7.append(" odm.odometric as odometric, ");
            sb7.append(" kam.regnomer as kamion, ");
            sb7.append(" kt.kurstip as kurstip, ");
            sb7.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb7.append(" count(k.startodo) as broj ");
            sb7.append(" from kurs as k ");
            sb7.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb7.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
            sb7.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb7.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb7.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
              
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb7.append(" WHERE ");
            }

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb7.append(" Date(k.startdatachas)>=Date('");
                    sb7.append(startdate);
                    sb7.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb7.append(" AND ");
                    }
                    sb7.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb7.append(nowdate);
                    sb7.append("')))<=Date('");
                    sb7.append(finishdate);
                    sb7.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb7.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb7.append(" k.kamion_ID=");
                        sb7.append(whoid);
                        sb7.append(" ");
                    } else if (where == 2) {
                        sb7.append(" k.shofior_ID=");
                        sb7.append(whoid);
                        sb7.append(" ");
                    }
                }
            } else if (pokakvo == 1) {

                sb7.append(" k.kurs_ID=");
                sb7.append(kursid);
                sb7.append(" ");
            }
            // The grouping is on kurstip_ID rather than on the type name, so two types with the
            // same name still give separate rows.
            sb7.append(" group by odometric,k.kurstip_ID,kamion,shofior ");
            sb7.append(" ORDER BY  distance ASC ;");

            String ss2 = sb7.toString();

            Cursor d2 = null;
            d2 = db.selectdb(ss2,d2);
            if (d2!=null){
                int i = 0;
                if(d2.moveToFirst()){
                    do{
                        // Same index rule as the first query: suma2[0..4] each get one entry per
                        // row.
                        suma2[0].add(d2.getString(d2.getColumnIndex("distance")));
                        if (nl.notNull(suma2[0].get(i))) {
                            suma2[0].set(i,df.formatkmmi(suma2[0].get(i)));
                        }
                        suma2[1].add(d2.getString(d2.getColumnIndex("odometric")));
                        suma2[2].add(d2.getString(d2.getColumnIndex("kamion")));
                        suma2[3].add(d2.getString(d2.getColumnIndex("shofior")));
                        suma2[4].add(d2.getString(d2.getColumnIndex("kurstip")));
                        i++;
                    }while(d2.moveToNext());
                }
                d2.close();
            }

            //Razvid Po valuta
            sb = new StringBuilder();
            sb.append(" Select  ");
            // Money per group is distance times the run's cenanakmmiprobeg, summed and rounded to
            // 2 places. A missing price counts as 0. Example: 300 at 0.45 gives 135.00.
            sb.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb.append(" val.valuta as valuta, ");
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            sb.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb.append(" kam.regnomer as kamion ");
            sb.append(" from kurs as k ");
            sb.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
                
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb.append(" WHERE ");
            }

            if (pokakvo == 0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(k.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb.append(nowdate);
                    sb.append("')))<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb.append(" k.kamion_ID=");
                        sb.append(whoid);
                        sb.append(" ");
                    } else if (where == 2) {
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
            // Grouping by currency keeps sums in different currencies apart, because each sum is
            // shown with one valuta label.
            sb.append(" group by valuta,odometric,kamion,shofior ");
            sb.append(" ORDER BY  distance ASC;");

            ss = sb.toString();
                         
            e = db.selectdb(ss,e);
            if (e!=null){
            	int i = 0;
                if(e.moveToFirst()){
                    do{  
                        // razvid[0] holds the sum, [1] the currency, [2] the truck, [3] the
                        // distance, [4] the unit and [5] the driver, all aligned by i.
                        razvid[0].add(e.getString(e.getColumnIndex("suma")));
                        if (nl.notNull(razvid[0].get(i))) {
                        	razvid[0].set(i,df.formatdigit(razvid[0].get(i)));
                        }
                        razvid[1].add(e.getString(e.getColumnIndex("valuta")));
                        razvid[2].add(e.getString(e.getColumnIndex("kamion")));
                        razvid[3].add(e.getString(e.getColumnIndex("distance")));
	                    if (nl.notNull(razvid[3].get(i))) {
	                    	razvid[3].set(i,df.formatkmmi(razvid[3].get(i)));
	                    }
	                    razvid[4].add(e.getString(e.getColumnIndex("odometric")));
	                    razvid[5].add(e.getString(e.getColumnIndex("shofior")));
                        i++;
                    }while(e.moveToNext());
                }
                e.close();
            }
            
            //Razvid Po valuta kurs tip  
            StringBuilder sb9 = new StringBuilder();
            sb9.append(" Select  ");
            // Same money and distance totals as the currency breakdown, split further by run type.
            sb9.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb9.append(" val.valuta as valuta, ");
            sb9.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb9.append(" odm.odometric as odometric, ");
            sb9.append(" kam.regnomer as kamion, ");
            sb9.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb9.append(" kt.kurstip as tip ");
            sb9.append(" from kurs as k ");
            sb9.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb9.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb9.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb9.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb9.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            sb9.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
                        
            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb9.append(" WHERE ");
            }

            if (pokakvo == 0) {
            	
                if (nl.notNull(startdate)) {
                    sb9.append(" Date(k.startdatachas)>=Date('");
                    sb9.append(startdate);
                    sb9.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb9.append(" AND ");
                    }
                    sb9.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb9.append(nowdate);
                    sb9.append("')))<=Date('");
                    sb9.append(finishdate);
                    sb9.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb9.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb9.append(" k.kamion_ID=");
                        sb9.append(whoid);
                        sb9.append(" ");
                    } else if (where == 2) {
                        sb9.append(" k.shofior_ID=");
                        sb9.append(whoid);
                        sb9.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb9.append(" k.kurs_ID=");
                sb9.append(kursid);
                sb9.append(" ");
            }
            // The grouping uses the alias tip, which is kt.kurstip, so here types are merged by
            // name.
            sb9.append(" group by valuta,odometric,tip,kamion,shofior ");
            sb9.append(" ORDER BY  distance ASC;");

            String ss9 = sb9.toString();

            Cursor z = null;
            z = db.selectdb(ss9,z);
            if (z!=null){
                int i = 0;
                if(z.moveToFirst()){
                    do{
                        // am[0] holds the sum, [1] the currency, [2] the truck, [3] the distance,
                        // [4] the unit, [5] the type and [6] the driver, all aligned by i.
                        am[0].add(z.getString(z.getColumnIndex("suma")));
                        if (nl.notNull(am[0].get(i))) {
                            am[0].set(i,df.formatdigit(am[0].get(i)));
                        }
                        am[1].add(z.getString(z.getColumnIndex("valuta")));
                        am[2].add(z.getString(z.getColumnIndex("kamion")));
                        am[3].add(z.getString(z.getColumnIndex("distance")));
                        if (nl.notNull(am[3].get(i))) {
                            am[3].set(i,df.formatkmmi(am[3].get(i)));
                        }
                        am[4].add(z.getString(z.getColumnIndex("odometric")));
                        am[5].add(z.getString(z.getColumnIndex("tip")));
                        am[6].add(z.getString(z.getColumnIndex("shofior")));
                        i++;
                    }while(z.moveToNext());
                }
                z.close();
            }
            
            
            StringBuilder sb99 = new StringBuilder();
            sb99.append(" Select  ");
            sb99.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb99.append(" val.valuta as valuta, ");
            sb99.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb99.append(" odm.odometric as odometric, ");
            // The month key comes from the run's start date, so a run spanning two months is
            // counted wholly in the month it started. Example: a start of 2024-03-31 gives
            // 03-2024.
            sb99.append(" strftime('%m-%Y', k.startdatachas) as mesec, ");
            sb99.append(" kam.regnomer as kamion, ");
            sb99.append(" (sh.ime ||' '|| sh.familia) as shofior, ");
            sb99.append(" kt.kurstip as tip ");
            sb99.append(" from kurs as k ");
            sb99.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb99.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb99.append(" left join shofior as sh on k.shofior_ID=sh.shofior_ID ");
            sb99.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb99.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            sb99.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");

            if (nl.notNull(startdate)
                    || nl.notNull(finishdate)
                    || (where > 0 && whoid > 0)
                    || pokakvo == 1
                    ){
                sb99.append(" WHERE ");
            }

            if (pokakvo == 0) {

                if (nl.notNull(startdate)) {
                    sb99.append(" Date(k.startdatachas)>=Date('");
                    sb99.append(startdate);
                    sb99.append("') ");
                }

                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb99.append(" AND ");
                    }
                    sb99.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb99.append(nowdate);
                    sb99.append("')))<=Date('");
                    sb99.append(finishdate);
                    sb99.append("') ");
                }

                if ((where == 1 || where == 2)
                        && whoid > 0
                        && (nl.notNull(startdate)
                        || nl.notNull(finishdate))) {
                    sb99.append(" AND ");
                }

                if (whoid > 0) {
                    if (where == 1) {
                        sb99.append(" k.kamion_ID=");
                        sb99.append(whoid);
                        sb99.append(" ");
                    } else if (where == 2) {
                        sb99.append(" k.shofior_ID=");
                        sb99.append(whoid);
                        sb99.append(" ");
                    }
                }
            } else if (pokakvo == 1) {
                sb99.append(" k.kurs_ID=");
                sb99.append(kursid);
                sb99.append(" ");
            }
            // The grouping repeats the strftime expression instead of using mesec, so the grouping
            // and the ordering use the same key.
            sb99.append(" group by strftime('%m-%Y', k.startdatachas),valuta,odometric,tip,kamion,shofior ");
            sb99.append(" ORDER BY strftime('%m-%Y', k.startdatachas) ASC ;");

            String ss99 = sb99.toString();

            Cursor zz = null;
            zz = db.selectdb(ss99,zz);
            if (zz!=null){
                int i = 0;
                if(zz.moveToFirst()){
                    do{
                        am2[0].add(zz.getString(zz.getColumnIndex("suma")));
                        if (nl.notNull(am2[0].get(i))) {
                            am2[0].set(i,df.formatdigit(am2[0].get(i)));
                        }
                        am2[1].add(zz.getString(zz.getColumnIndex("valuta")));
                        am2[2].add(zz.getString(zz.getColumnIndex("kamion")));
                        am2[3].add(zz.getString(zz.getColumnIndex("distance")));
                        if (nl.notNull(am2[3].get(i))) {
                            am2[3].set(i,df.formatkmmi(am2[3].get(i)));
                        }
                        am2[4].add(zz.getString(zz.getColumnIndex("odometric")));
                        am2[5].add(zz.getString(zz.getColumnIndex("tip")));
                        am2[6].add(zz.getString(zz.getColumnIndex("shofior")));

                        // am2[7] holds the month label built from mesec. It is added for every
                        // row, like the other seven lists, so indexes stay aligned.
                        am2[7].add(ff.mesecgodinaDB(zz.getString(zz.getColumnIndex("mesec"))));

                        i++;
                    }while(zz.moveToNext());
                }
                zz.close();
            }
           
        }
        // All cursors were closed above, so the database is closed only after the last query has
        // been read.
        db.close();

        // Each of the five slots is replaced below with an array sized from its list, so a skipped
        // query gives a table with zero rows.
        String[][][] rezzenkli = new String[5][0][0];
        
        sizetotal = suma[0].size();
        // Table 0 columns: distance with unit, truck, driver.
        rezzenkli[0] = new String[sizetotal][3];

        for (int i = 0; i < sizetotal; i++) {
            rezzenkli[0][i][0]="";
            rezzenkli[0][i][1]="";
            rezzenkli[0][i][2]="";

            // Cells start as "" and are overwritten only when the source value passes notNull. The
            // unit is appended only when the distance itself is present.
            if (nl.notNull(suma[0].get(i))) {
                rezzenkli[0][i][0] = suma[0].get(i) + " " + suma[1].get(i);
            }
            if (nl.notNull(suma[2].get(i))) {
                rezzenkli[0][i][1] = suma[2].get(i);
            }
            if (nl.notNull(suma[3].get(i))) {
                rezzenkli[0][i][2] = suma[3].get(i);
            }
        }

        sizekurstip = suma2[0].size();
        // Table 1 columns: distance with unit, run type, truck, driver.
        rezzenkli[1] = new String[sizekurstip][4];

        for (int i = 0; i < sizekurstip; i++) {
            rezzenkli[1][i][0]="";
            rezzenkli[1][i][1]="";
            rezzenkli[1][i][2]="";
            rezzenkli[1][i][3]="";
            if (nl.notNull(suma2[0].get(i))) {
                rezzenkli[1][i][0] = suma2[0].get(i) + " " + suma2[1].get(i);
            }
            if (nl.notNull(suma2[4].get(i))) {
                rezzenkli[1][i][1] = suma2[4].get(i);
            }
            if (nl.notNull(suma2[2].get(i))) {
                rezzenkli[1][i][2] = suma2[2].get(i);
            }
            if (nl.notNull(suma2[3].get(i))) {
                rezzenkli[1][i][3] = suma2[3].get(i);
            }
        }

        sizekursval = razvid[0].size();
        // Table 2 columns: distance with unit, sum with currency, truck, driver.
        rezzenkli[2] = new String[sizekursval][4];

        for (int i = 0; i < sizekursval; i++) {
            rezzenkli[2][i][0]="";
            rezzenkli[2][i][1]="";
            rezzenkli[2][i][2]="";
            rezzenkli[2][i][3]="";
            // The column order differs from the razvid index order: distance (index 3) comes
            // first, then the sum (index 0).
            if (nl.notNull(razvid[3].get(i))) {
                rezzenkli[2][i][0] = razvid[3].get(i) + " " + razvid[4].get(i);
            }
            if (nl.notNull(razvid[0].get(i))) {
                rezzenkli[2][i][1] = razvid[0].get(i) + " " + razvid[1].get(i);
            }
            if (nl.notNull(razvid[2].get(i))) {
                rezzenkli[2][i][2] = razvid[2].get(i);
            }
            if (nl.notNull(razvid[5].get(i))) {
                rezzenkli[2][i][3] = razvid[5].get(i);
            }
        }

        sizekursvaltip = am[0].size();
        // Table 3 columns: distance with unit, run type, sum with currency, truck, driver.
        rezzenkli[3] = new String[sizekursvaltip][5];

        for (int i = 0; i < sizekursvaltip; i++) {
            rezzenkli[3][i][0]="";
            rezzenkli[3][i][1]="";
            rezzenkli[3][i][2]="";
            rezzenkli[3][i][3]="";
            rezzenkli[3][i][4]="";
            if (nl.notNull(am[3].get(i))) {
                rezzenkli[3][i][0] = am[3].get(i) + " " + am[4].get(i);
            }
            if (nl.notNull(am[5].get(i))) {
                rezzenkli[3][i][1] = am[5].get(i);
            }
            if (nl.notNull(am[0].get(i))) {
                rezzenkli[3][i][2] = am[0].get(i) + " " + am[1].get(i);
            }
            if (nl.notNull(am[2].get(i))) {
                rezzenkli[3][i][3] = am[2].get(i);
            }
            if (nl.notNull(am[6].get(i))) {
                rezzenkli[3][i][4] = am[6].get(i);
            }
        }

        sizekursmesec = am2[0].size();
        // Table 4 columns: month, distance with unit, run type, sum with currency, truck, driver.
        // Rows keep the month ordering of the query.
        rezzenkli[4] = new String[sizekursmesec][6];

        for (int i = 0; i < sizekursmesec; i++) {
            rezzenkli[4][i][0]="";
            rezzenkli[4][i][1]="";
            rezzenkli[4][i][2]="";
            rezzenkli[4][i][3]="";
            rezzenkli[4][i][4]="";
            rezzenkli[4][i][5]="";

            if (nl.notNull(am2[7].get(i))) {
                rezzenkli[4][i][0] = am2[7].get(i);
            }

            if (nl.notNull(am2[3].get(i))) {
                rezzenkli[4][i][1] = am2[3].get(i) + " " + am2[4].get(i);
            }
            if (nl.notNull(am2[5].get(i))) {
                rezzenkli[4][i][2] = am2[5].get(i);
            }
            if (nl.notNull(am2[0].get(i))) {
                rezzenkli[4][i][3] = am2[0].get(i) + " " + am2[1].get(i);
            }
            if (nl.notNull(am2[2].get(i))) {
                rezzenkli[4][i][4] = am2[2].get(i);
            }
            if (nl.notNull(am2[6].get(i))) {
                rezzenkli[4][i][5] = am2[6].get(i);
            }
        }


        return rezzenkli;
    }
}
