package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
 * Builds summary text for runs, with optional date, vehicle, driver and run filters.
 */
public class DBkursById {
    /**
     * Must be non-null when showSumRunsAll runs; it opens the database and supplies the report's
     * string resources.
     */
    private Context context;
    private TimeDateforms ff;
    private IsNotNull nl = new IsNotNull();
    private LFormat df;

    /**
     * Returns null when no run matches; otherwise a one-element array holding the whole report
     * text. pokakvo 0 filters by the optional dates plus vehicle (where 1) or driver (where 2)
     * when whoid > 0. pokakvo 1 selects the single run kursid and ignores the other filters.
     */
    String[] showSumRunsAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway){
        int broi = 0;
        String[] res = null;
        ArrayList< String>[] suma ;
        ArrayList< String>[] razvid;
        ArrayList< String>[] am;
        //suma[0] -> distance
        //suma[1] -> odometric
        //suma[2] -> broi
        suma=new ArrayList[3];
        suma[0]=new ArrayList<>();
        suma[1]=new ArrayList<>();
        suma[2]=new ArrayList<>();
        //razvid[0] -> sum
        //razvid[1] -> valuta
        //razvid[2] -> count
        //razvid[3] -> distance
        //razvid[4] -> odometric
        razvid=new ArrayList[5];
        razvid[0]=new ArrayList<>();
        razvid[1]=new ArrayList<>();
        razvid[2]=new ArrayList<>();
        razvid[3]=new ArrayList<>();
        razvid[4]=new ArrayList<>();
        //am[0] -> sum
        //am[1] -> valuta
        //am[2] -> count
        //am[3] -> distance
        //am[4] -> odometric
        //am[5] -> tip
        am=new ArrayList[6];
        am[0]=new ArrayList<>();
        am[1]=new ArrayList<>();
        am[2]=new ArrayList<>();
        am[3]=new ArrayList<>();
        am[4]=new ArrayList<>();
        am[5]=new ArrayList<>();

        ff = new TimeDateforms(this.context);
        df=new LFormat();

        ProDb db = new ProDb(this.context);
        Cursor c = null;
        Cursor d = null;
        Cursor e = null;
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        //count total runs
        StringBuilder sbb = new StringBuilder();
        sbb.append("select count(*) as broj from kurs ");
        // WHERE is added only when at least one condition below will follow. This test must stay
        // in step with those branches in all four queries.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
            sbb.append(" WHERE ");
        }
        //po kakvo
        if (pokakvo == 0) {
            //startdate
            if (nl.notNull(startdate)) {
                sbb.append(" Date(startdatachas)>=Date('");
                // Doubling single quotes keeps the value inside the quoted SQL literal.
                sbb.append(startdate.replace("'", "''"));
                sbb.append("') ");
            }
            //finishdate
            if (nl.notNull(finishdate)) {
                if (nl.notNull(startdate)) {
                    sbb.append(" AND ");
                }
                // A run with no finishdatachas is treated as ending today, so open runs still pass
                // the finish date filter when finishdate is today or later.
                sbb.append(" Date(ifnull(finishdatachas,Date('");
                sbb.append(nowdate);
                sbb.append("')))<=Date('");
                sbb.append(finishdate.replace("'", "''"));
                sbb.append("') ");
            }
            //where
            //kamion
            if ((where == 1) || where == 2) {
                // AND is needed only if a date condition was already written; otherwise the
                // vehicle or driver condition comes first after WHERE.
                if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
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
            }
        } else if (pokakvo == 1) {
            //koi kurs
            sbb.append(" kurs_ID=");
            sbb.append(kursid);
            sbb.append(" ");
        }
        sbb.append(";");
        // The cursor may come back null; every read below checks for that first.
        c = db.selectdb(sbb.toString(), c);
        if (c != null) {
            if (c.moveToFirst()) {
                broi = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        // The three summary queries run only when at least one run matches. With zero matches, res
        // stays null.
        if(broi>0) {
            //summary for all runs - distance
            StringBuilder sb = new StringBuilder();
            sb.append(" Select  ");
            // Distance per run is finishodo minus startodo. A run with no finishodo falls back to
            // the truck's highest logged kilometri, then to 0. For example, startodo 1000 and no
            // finishodo with a logged maximum of 1250 gives 250.
            sb.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb.append(" odm.odometric as odometric, ");
            // count(k.startodo) counts only runs whose startodo is not null, so it can be lower
            // than broi.
            sb.append(" count(k.startodo) as broj ");
            sb.append(" from kurs as k ");
            sb.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            // The subquery yields one row per truck, so the join adds at most one row per run and
            // run rows are not repeated in the sums.
            sb.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
                sb.append(" WHERE ");
            }
            //po kakvo
            if (pokakvo == 0) {
                //startdate
                if (nl.notNull(startdate)) {
                    sb.append(" Date(k.startdatachas)>=Date('");
                    sb.append(startdate.replace("'", "''"));
                    sb.append("') ");
                }
                //finishdate
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb.append(nowdate);
                    sb.append("')))<=Date('");
                    sb.append(finishdate.replace("'", "''"));
                    sb.append("') ");
                }
                //where
                //kamion
                if ((where == 1) || where == 2) {
                    if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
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
                }
            } else if (pokakvo == 1) {
                //koi kurs
                sb.append(" k.kurs_ID=");
                sb.append(kursid);
                sb.append(" ");
            }
            // One row per odometric unit, so distances in different units are never added
            // together.
            sb.append(" group by odometric ");
            sb.append(";");
            d = db.selectdb(sb.toString(), d);
            int i = 0;
            if (d != null) {
                if (d.moveToFirst()) {
                    do {
                        suma[0].add(d.getString(d.getColumnIndex("distance")));
                        // A null value is still added and left unformatted, so suma[0..2] stay
                        // aligned by index, one index per result row.
                        if(nl.notNull(suma[0].get(i))) {
                            suma[0].set(i, df.formatkmmi(suma[0].get(i)));
                        }
                        suma[1].add(d.getString(d.getColumnIndex("odometric")));
                        suma[2].add(d.getString(d.getColumnIndex("broj")));
                        if(nl.notNull(suma[2].get(i))) {
                            suma[2].set(i, df.formatkmmi(suma[2].get(i)));
                        }
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
            //summary for all runs amount
            StringBuilder sb2 = new StringBuilder();
            sb2.append(" Select  ");
            // Amount is distance times price per unit, with a missing price counted as 0, rounded
            // to 2 decimals. For example, 250 at 0.45 gives 112.50.
            sb2.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb2.append(" val.valuta as valuta, ");
            sb2.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb2.append(" odm.odometric as odometric, ");
            sb2.append(" count(k.startodo) as broj ");
            sb2.append(" from kurs as k ");
            sb2.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb2.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb2.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb2.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
                sb2.append(" WHERE ");
            }
            //po kakvo
            if (pokakvo == 0) {
                //startdate
                if (nl.notNull(startdate)) {
                    sb2.append(" Date(k.startdatachas)>=Date('");
                    sb2.append(startdate.replace("'", "''"));
                    sb2.append("') ");
                }
                //finishdate
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb2.append(" AND ");
                    }
                    sb2.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb2.append(nowdate);
                    sb2.append("')))<=Date('");
                    sb2.append(finishdate.replace("'", "''"));
                    sb2.append("') ");
                }
                //where
                //kamion
                if ((where == 1) || where == 2) {
                    if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                        sb2.append(" AND ");
                    }
                    if (whoid > 0) {
                        if (where == 1) {
                            sb2.append(" k.kamion_ID=");
                            sb2.append(whoid);
                            sb2.append(" ");
                        } else if (where == 2) {
                            sb2.append(" k.shofior_ID=");
                            sb2.append(whoid);
                            sb2.append(" ");
                        }
                    }
                }
            } else if (pokakvo == 1) {
                //koi kurs
                sb2.append(" k.kurs_ID=");
                sb2.append(kursid);
                sb2.append(" ");
            }
            // Grouping by currency and unit keeps amounts in different currencies in separate
            // rows.
            sb2.append(" group by valuta,odometric ");
            sb2.append(";");
            e = db.selectdb(sb2.toString(), e);
            int j = 0;
            if (e != null) {
                if (e.moveToFirst()) {
                    do {
                        razvid[0].add(e.getString(e.getColumnIndex("suma")));
                        // razvid[0..4] are parallel lists; every list gets exactly one entry per
                        // cursor row so index j refers to the same group in each.
                        if(nl.notNull(razvid[0].get(j))) {
                            razvid[0].set(j, df.formatdigit(razvid[0].get(j)));
                        }
                        razvid[1].add(e.getString(e.getColumnIndex("valuta")));
                        razvid[2].add(e.getString(e.getColumnIndex("broj")));
                        if(nl.notNull(razvid[2].get(j))) {
                            razvid[2].set(j, df.formatkmmi(razvid[2].get(j)));
                        }
                        razvid[3].add(e.getString(e.getColumnIndex("distance")));
                        if(nl.notNull(razvid[3].get(j))) {
                            razvid[3].set(j, df.formatkmmi(razvid[3].get(j)));
                        }
                        razvid[4].add(e.getString(e.getColumnIndex("odometric")));
                        j++;
                    } while (e.moveToNext());
                }
                e.close();
            }
            //summary for all runs amount by run type
            StringBuilder sb7 = new StringBuilder();
            sb7.append(" Select  ");
            sb7.append(" round(sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)* ifnull(k.cenanakmmiprobeg,0.00)),2) as suma, ");
            sb7.append(" val.valuta as valuta, ");
            sb7.append(" sum((ifnull(k.finishodo,ifnull(prb.kilometri,0)) - k.startodo)) as distance, ");
            sb7.append(" odm.odometric as odometric, ");
            sb7.append(" count(k.startodo) as broj, ");
            sb7.append(" kt.kurstip as tip ");
            sb7.append(" from kurs as k ");
            sb7.append(" left join valuta as val on k.valuta_ID=val.valuta_ID ");
            sb7.append(" left join kamion as kam on k.kamion_ID=kam.kamion_ID ");
            sb7.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
            sb7.append(" left join (select max(kilometri) as kilometri, kamion_ID from probegkamionsh group by kamion_ID) as prb on k.kamion_ID=prb.kamion_ID ");
            sb7.append(" left join kurstip as kt on k.kurstip_ID=kt.kurstip_ID ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || ((where > 0) && (whoid > 0)) || (pokakvo == 1)) {
                sb7.append(" WHERE ");
            }
            //po kakvo
            if (pokakvo == 0) {
                //startdate
                if (nl.notNull(startdate)) {
                    sb7.append(" Date(k.startdatachas)>=Date('");
                    sb7.append(startdate.replace("'", "''"));
                    sb7.append("') ");
                }
                //finishdate
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate)) {
                        sb7.append(" AND ");
                    }
                    sb7.append(" Date(ifnull(k.finishdatachas,Date('");
                    sb7.append(nowdate);
                    sb7.append("')))<=Date('");
                    sb7.append(finishdate.replace("'", "''"));
                    sb7.append("') ");
                }
                //where
                //kamion
                if ((where == 1) || where == 2) {
                    if ((whoid > 0) && (nl.notNull(startdate) || nl.notNull(finishdate))) {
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
                }
            } else if (pokakvo == 1) {
                //koi kurs
                sb7.append(" k.kurs_ID=");
                sb7.append(kursid);
                sb7.append(" ");
            }
            // Same as the amount summary, but split further by run type; a run with no type falls
            // into a null tip group.
            sb7.append(" group by valuta,odometric,tip ");
            sb7.append(";");
            Cursor z = null;
            z = db.selectdb(sb7.toString(), z);
            int i2 = 0;
            if (z != null) {
                if (z.moveToFirst()) {
                    do {
                        am[0].add(z.getString(z.getColumnIndex("suma")));
                        // am[0..5] are parallel lists in the same way, indexed by i2.
                        if(nl.notNull(am[0].get(i2))) {
                            am[0].set(i2, df.formatdigit(am[0].get(i2)));
                        }
                        am[1].add(z.getString(z.getColumnIndex("valuta")));
                        am[2].add(z.getString(z.getColumnIndex("broj")));
                        if(nl.notNull(am[2].get(i2))) {
                            am[2].set(i2, df.formatkmmi(am[2].get(i2)));
                        }
                        am[3].add(z.getString(z.getColumnIndex("distance")));
                        if(nl.notNull(am[3].get(i2))) {
                            am[3].set(i2, df.formatkmmi(am[3].get(i2)));
                        }
                        am[4].add(z.getString(z.getColumnIndex("odometric")));
                        am[5].add(z.getString(z.getColumnIndex("tip")));
                        i2++;
                    } while (z.moveToNext());
                }
                z.close();
            }
            //ALL THE DATA
            StringBuilder fin = new StringBuilder();
            fin.append(context.getString(R.string.run).toUpperCase()).append("\n\n");
            fin.append(context.getString(R.string.runscount)).append(": ").append(broi).append("\n\n");

            fin.append(context.getString(R.string.distance).toUpperCase()).append("\n\n");
            String distance=context.getString(R.string.distance);
            // Each loop below walks the parallel lists up to the size of their first list. This
            // relies on all lists of a group having equal length.
            int zi=am[0].size();
            int sumi=suma[0].size();
            int razvi=razvid[0].size();
            for(int k=0;k<sumi;k++){
                // Line format is "distance[count]: value unit".
                fin.append(distance).append("[").append(suma[2].get(k)).append("]").append(": ").append(suma[0].get(k)).append(" ").append(suma[1].get(k)).append("\n");
            }

            fin.append("\n");

            fin.append(context.getString(R.string.amount).toUpperCase()).append("\n\n");
            for(int k=0;k<razvi;k++){
                // Line format is "distance[count]: value unit / amount currency".
                fin.append(distance).append("[").append(razvid[2].get(k)).append("]").append(": ").append(razvid[3].get(k)).append(" ").append(razvid[4].get(k)).append(" / ").append(razvid[0].get(k)).append(" ").append(razvid[1].get(k)).append("\n");
            }
            fin.append("\n");

            fin.append(context.getString(R.string.runtype).toUpperCase()).append("\n\n");
            for(int zy=0;zy<zi;zy++){
                // Same as the amount line, followed by the run type in brackets.
                fin.append(distance).append("[").append(am[2].get(zy)).append("]").append(": ").append(am[3].get(zy)).append(" ").append(am[4].get(zy)).append(" / ").append(am[0].get(zy)).append(" ").append(am[1].get(zy)).append("[").append(am[5].get(zy)).append("]").append("\n");
            }

            //END ALL THE DATA

            res = new String[1];
            // The whole report is one string in element 0.
            res[0] = fin.toString();
        }
        // Reached on both the empty and the filled path, so the database is closed either way.
        db.close();
        return res;
    }
}
