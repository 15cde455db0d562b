package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Reads timer entries from the tajmer table and turns them into rows of per-day hour and minute
 * sums.
 */
public class DBtajmerById {

    private TimeDateforms ff;
    private Context context;
    private String[] result = null;
    private LFormat df;
    private IsNotNull nl = new IsNotNull();


    /**
     * Builds per-day time sums from tajmer. With pokakvo 0, filters use the optional start and
     * finish dates, plus kamion_ID when where is 1 or shofior_ID when where is 2, and only when
     * whoid > 0. With pokakvo 1, only kurs_ID is used. Returns one String[7] per day, or a
     * zero-length array when nothing matches.
     */
    public String[][] timerTotalDataSumDayXLS(String startdate,String finishdate,int pokakvo,int kursid,int where,int whoid){

            // 0 date, 1 total, 2 off, 3 rest, 4 driver, 5 other, 6 work
            ArrayList<String>[] dani = new ArrayList[]{
                    new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>(),
                    new ArrayList<String>(),new ArrayList<String>(),new ArrayList<String>()
            };
            // ff and df are replaced on every call.
            ff=new TimeDateforms(context);
            df=new LFormat();
            ProDb mydb= new ProDb(context);
            // kolko stays 0 when the cursor is null or has no row. The sum query is then skipped
            // and the result has zero rows.
            int kolko = 0;

            // dates are embedded in SQL literals, so quotes are escaped
            if (startdate != null) {
                startdate = startdate.replace("'", "''");
            }
            if (finishdate != null) {
                finishdate = finishdate.replace("'", "''");
            }

            String h=context.getString(R.string.h);
            String minutes = context.getString(R.string.min);
            Cursor images=null;
            StringBuilder sbb = new StringBuilder();
            sbb.append("select count(*) as broj from tajmer ");
            // WHERE is written only when at least one filter follows it. Each later clause adds
            // its own AND only when something comes before it.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1) {
                sbb.append(" WHERE ");
            }
            if (pokakvo==0) {
                if (nl.notNull(startdate)) {
                        // The bounds compare only the start day of an entry, both ends inclusive.
                        // The time of day is ignored.
                        sbb.append(" Date(startdatachas)>=Date('");
                        sbb.append(startdate);
                        sbb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if(nl.notNull(startdate)) {
                        sbb.append(" AND ");
                    }
                    sbb.append(" Date(startdatachas)<=Date('");
                    sbb.append(finishdate);
                    sbb.append("') ");
                }
                // This AND joins the ID filter to a date filter written before it, so it is needed
                // only when a date bound was added.
                if((where==1||where==2)&&whoid>0&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
                    sbb.append(" AND ");
                }
                if (whoid>0) {
                    if (where == 1) {
                        sbb.append(" kamion_ID=");
                        // whoid and kursid are ints, so they go into the SQL unquoted and need no
                        // escaping.
                        sbb.append(whoid);
                        sbb.append(" ");
                    } else if (where == 2) {
                        sbb.append(" shofior_ID=");
                        sbb.append(whoid);
                        sbb.append(" ");
                    }
                }
            } else if(pokakvo==1) {
                    sbb.append(" kurs_ID=");
                    sbb.append(kursid);
                    sbb.append(" ");
            }
            sbb.append(";");
            images =mydb.selectdb(sbb.toString(),images);
            if(images!=null){
                if (images.moveToFirst()) {
                    kolko = images.getInt(images.getColumnIndex("broj"));
                }

                images.close();
            }
            if (kolko!=0) {
                // The current time is taken once and reused in every subquery. Open entries in all
                // columns therefore end at the same instant.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date now = new Date();
                String startparser = parser.format(now);


                StringBuilder sb = new StringBuilder();

                StringBuilder d1 = new StringBuilder();
                StringBuilder d2 = new StringBuilder();

                // all2 gives one row for each day that has any entry of tip 1 to 4, and that row
                // holds the total. Each per-tip subquery is LEFT JOINed on dsort22. A day without
                // that tip keeps its row and gets NULL in that tip's columns.
                sb.append("Select all2.dsort as dsort,  all2.whours as thrs, all2.wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest.whours as rhrs, rest.wmin as rmin from ");

                //WORK+DRIVER+OTHER++ON+OFF
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                // dsort22 is the calendar day and serves as the join key between the subqueries.
                // dsort is a bare column in a grouped query, so SQLite takes it from one of that
                // day's rows. It is used only for the date cell.
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                // Tips 1 to 4 together make the total. The subqueries below split it: work is tip
                // 1 or 2, driver is tip 1, drugo is tip 2, rest is tip 3 and off is tip 4.
                sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    // In the sum query every subquery already starts its WHERE with the tip test.
                    // Every filter, kurs_ID included, is therefore prefixed with AND.
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                // Grouping by Date(startdatachas) puts each entry on the day it started. An entry
                // that runs past midnight counts fully toward its start day.
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as all2 ");

                //Work
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=1 or tip=2) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as work on all2.dsort22=work.dsort22 ");

                //driver
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=1) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as driver on all2.dsort22=driver.dsort22 ");

                //drugo
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=2) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as drugo on all2.dsort22=drugo.dsort22 ");

                //rest
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=3) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as rest on all2.dsort22=rest.dsort22 ");

                //OFF
                sb.append(" LEFT JOIN ");
                sb.append("(");
                sb.append("Select  ");
                //broi chasove
                sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
                //broi minuti
                sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
                sb.append(startparser);
                sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
                sb.append(" Date(startdatachas) as dsort22, ");
                sb.append(" startdatachas as dsort ");
                sb.append(" from tajmer ");
                sb.append(" WHERE ");
                sb.append(" (tip=4) ");
                if (pokakvo==0) {
                    if (nl.notNull(startdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)>=Date('");
                        sb.append(startdate);
                        sb.append("') ");
                    }
                    if (nl.notNull(finishdate)) {
                        sb.append(" AND ");
                        sb.append(" Date(startdatachas)<=Date('");
                        sb.append(finishdate);
                        sb.append("') ");
                    }
                    if((where==1||where==2)&&whoid>0) {
                        sb.append(" AND ");
                    }
                    if (whoid>0) {
                        if (where == 1) {
                            sb.append(" kamion_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        } else if (where == 2) {
                            sb.append(" shofior_ID=");
                            sb.append(whoid);
                            sb.append(" ");
                        }
                    }
                } else if(pokakvo==1) {
                    sb.append(" AND ");
                    sb.append(" kurs_ID=");
                    sb.append(kursid);
                    sb.append(" ");
                }
                sb.append(" GROUP BY Date(startdatachas) ORDER BY  Date(startdatachas) ASC");
                sb.append(") as off on all2.dsort22=off.dsort22 ;");
                images =mydb.selectdb(sb.toString(),images);
                if(images!=null){
                    if (images.moveToFirst()) {
                        // Each row adds exactly one entry to every one of the seven lists, which
                        // keeps them aligned by index. The copy loop at the end depends on that.
                        do {
                            d1.append(checkZero(images.getString(images.getColumnIndex("dhrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("dmin"))));
                            // If either part is empty, a single space is stored instead. The cell
                            // is not left blank and the list still grows by one.
                            if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[4].add(d1.toString()+h+":"+d2.toString()+minutes);
                            } else {
                                dani[4].add(" ");
                            }

                            // d1 and d2 are reused for every column. Without clearing, the next
                            // column's value would be appended to this one.
                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("drhrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("drmin"))));

                            if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[5].add(d1.toString() + h + ":" + d2.toString() + minutes);
                            } else {
                                dani[5].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("rhrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("rmin"))));

                            if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[3].add(d1.toString() + h + ":" + d2.toString() + minutes);
                            } else {
                                dani[3].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("ohrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("omin"))));
                            if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[2].add(d1.toString()+h+":"+d2.toString()+minutes);
                            } else {
                                dani[2].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            d1.append(checkZero(images.getString(images.getColumnIndex("whrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("wmin"))));

                            if (nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[6].add(d1.toString() + h + ":" + d2.toString() + minutes);
                            } else {
                                dani[6].add(" ");
                            }

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                            //total
                            d1.append(checkZero(images.getString(images.getColumnIndex("thrs"))));
                            d2.append(checkZero(images.getString(images.getColumnIndex("tmin"))));
                            if(nl.notNull(d1.toString()) && nl.notNull(d2.toString())) {
                                dani[1].add(d1.toString()+h+":"+d2.toString()+minutes);
                            } else {
                                dani[1].add(" ");
                            }

                            //date
                            dani[0].add(ff.dataden(images.getString(images.getColumnIndex("dsort"))));

                            d1.delete(0,d1.length());
                            d2.delete(0,d2.length());

                        } while (images.moveToNext());
                    }
                    sb.delete(0,sb.length());
                    images.close();
                }
            }
        // one row per day: date and six sums
        final int TYPE_SUM=7;

        // The row count comes from the date list. This is correct only because all seven lists
        // have the same length.
        String[][] results = new String[dani[0].size()][TYPE_SUM];
        int daylist=dani[0].size();
        for (int i=0;i<daylist;i++) {
            results[i][0]=dani[0].get(i);
            results[i][1]=dani[1].get(i);
            results[i][2]=dani[2].get(i);
            results[i][3]=dani[3].get(i);
            results[i][4]=dani[4].get(i);
            results[i][5]=dani[5].get(i);
            results[i][6]=dani[6].get(i);
        }
        // Both cursors are closed where they are read. The database helper is closed once here,
        // after the last query.
        mydb.close();
        return results;
    }

}
