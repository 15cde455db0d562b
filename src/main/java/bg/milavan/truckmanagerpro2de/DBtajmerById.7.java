package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("ALL")
public class DBtajmerById {
    private Context context;
    private TimeDateforms ff;
    private LFormat df;
    private IsNotNull nl=new IsNotNull();

    /**
     * This builds a per-day summary of timer rows, newest first. Row 0 holds the day label, row 1
     * the day's hh:mm, row 2 the running hh:mm since the last Monday, and row 3 the week label or
     * the first day of a two-week sum row. It returns null when nothing matches. pokakvo 0 filters
     * by dates and by kamion_ID or shofior_ID (where 1 or 2); pokakvo 1 filters by kurs_ID only.
     */
    public String[][] sumTimerEUSum(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
        String[][] res = null;

        int count=0;
        String[][] data=null;
        ff = new TimeDateforms(context);
        df=new LFormat();
        ProDb db= new ProDb(context);
        context.getString(R.string.restart).toUpperCase();
        context.getString(R.string.h);
        context.getString(R.string.min);
        Cursor c=null;
        Cursor d=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append(" select count(*) as broj from tajmer as t  " );
        // WHERE is added only when at least one condition follows. The same test has to stay in
        // step with the branches below.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
            sbb.append(" WHERE " );
        if (pokakvo==0) {
            if (nl.notNull(startdate))
            {
                sbb.append(" Date(t.startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') " );
            }
            if (nl.notNull(finishdate))
            {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                sbb.append(" Date(t.startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') " );
            }
            // The joining AND is needed only when a date condition has already been written and a
            // kamion_ID or shofior_ID condition follows.
            if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
            {
                sbb.append(" AND ");
            }
            if (whoid>0)
            {
                if (where==1) {
                    sbb.append(" t.kamion_ID=");sbb.append(whoid);sbb.append(" ");
                } else
                if (where==2) {
                    sbb.append(" t.shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        } else if (pokakvo==1){
            sbb.append(" t.kurs_ID=");sbb.append(kursid);sbb.append(" ");

        }
        sbb.append(";");

        c=db.selectdb(sbb.toString(),c);
        if (c!=null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            StringBuilder sb=new StringBuilder();
            sb.append(" Select  ");
            sb.append(" t.tip as tip, ");
            sb.append(" t.tajmer_ID as tajmer_ID, ");
            sb.append(" t.startdatachas as startdatachas, ");
            sb.append(" t.stopdatachas as stopdatachas, ");
            sb.append(" t.zanulqvane as zanulqvane ");
            sb.append(" from tajmer as t ");
            // This WHERE clause must stay the same as the one in the count query above.
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
                sb.append(" WHERE " );
            if (pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(t.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sb.append(" AND ");
                    sb.append(" Date(t.startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') " );
                }
                if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid>0) {
                    if (where==1){
                        sb.append(" t.kamion_ID=");sb.append(whoid);sb.append(" ");
                    } else if (where==2) {
                        sb.append(" t.shofior_ID=");sb.append(whoid);sb.append(" ");
                    }
                }
            } else if (pokakvo==1) {
                sb.append(" t.kurs_ID=");sb.append(kursid);sb.append(" ");
            }
            // Rows come newest first. The grouping and the running totals below depend on this
            // order.
            sb.append(" ORDER BY DateTime(t.startdatachas) DESC ");
            sb.append(";");

            d=db.selectdb(sb.toString(),d);

            int resi=0;

            if (d!=null) {

                if (d.moveToFirst()) {
                    // The array is sized from the count query, so both queries must keep identical
                    // WHERE clauses. Otherwise the rows will not match the slots.
                    data = new String[5][count];

                    do {
                        data[0][resi] = d.getString(d.getColumnIndex("tajmer_ID"));    // id
                        data[1][resi] = d.getString(d.getColumnIndex("startdatachas"));
                        data[2][resi] = d.getString(d.getColumnIndex("stopdatachas"));
                        data[3][resi] = d.getString(d.getColumnIndex("zanulqvane"));
                        data[4][resi] = d.getString(d.getColumnIndex("tip"));

                        resi += 1;
                    } while (d.moveToNext());
                }
                d.close();
            }

            if (data!=null && data[0].length>0) {
                // преобразувам в дати всички стойности за старт и за стоп
                SimpleDateFormat smp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Day labels use the device's default locale.
                SimpleDateFormat smp2=new SimpleDateFormat("EEE, dd MMM");
                Date [] datestart=new Date[data[1].length];
                Date [] datestop=new Date[data[2].length];
                for (int i=0;i<datestart.length;i++)
                {
                    try {
                        datestart[i]=smp.parse(data[1][i]);
                        // A missing stop time is replaced with now, so an open timer counts up to
                        // the current moment.
                        if (!nl.notNull(data[2][i])) {
                            data[2][i] = smp.format(new Date());
                        }
                        datestop[i]=smp.parse(data[2][i]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                ArrayList<String> datasega=new ArrayList<String>();
                ArrayList<Long> sum=new ArrayList<Long>();
                ArrayList<Long> totalvreme=new ArrayList<Long>();
                ArrayList<Integer> reseter=new ArrayList<Integer>();
                Calendar[] calstart=new Calendar[datestart.length];
                Calendar[] calstop=new Calendar[datestop.length];
                for (int i=0;i<datestart.length;i++)
                {
                    calstart[i]=Calendar.getInstance();
                    calstop[i]=Calendar.getInstance();
                    calstart[i].setTime(datestart[i]);
                    calstop[i].setTime(datestop[i]);
                }
                boolean switsch=true;
                for (int i=0;i<calstart.length;i++)
                {
                    // Rows whose start and stop lie more than a month or a year apart create no
                    // entry and add no minutes.
                    if (( calstart[i].get(Calendar.YEAR)==calstop[i].get(Calendar.YEAR) ||
                            calstart[i].get(Calendar.YEAR)==calstop[i].get(Calendar.YEAR)+1 ||
                            calstart[i].get(Calendar.YEAR)==calstop[i].get(Calendar.YEAR)-1
                    ) &&
                            ( calstart[i].get(Calendar.MONTH)==calstop[i].get(Calendar.MONTH) ||
                                    calstart[i].get(Calendar.MONTH)==calstop[i].get(Calendar.MONTH)+1 ||
                                    calstart[i].get(Calendar.MONTH)==calstop[i].get(Calendar.MONTH)-1
                            ))
                    {
                        if (i>0)
                        {
                            // Consecutive rows (newest first) that fall on the same day of month
                            // share one entry. A different day opens a new one.
                            if (calstart[i].get(Calendar.DAY_OF_MONTH)==calstart[i-1].get(Calendar.DAY_OF_MONTH)) {
                                switsch=false;
                            } else {
                                switsch=true;
                            }
                        }
                // The first row always opens an entry. A Monday entry is opened in the block below
                // instead, with reseter set to 1 so the running total restarts there.
                if ( i==0 && calstart[i].get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) { // проверявам дали първата дата не е място за рестарт
                    datasega.add(smp2.format(calstart[i].getTime()));
                    sum.add((long) 0);
                    totalvreme.add((long) 0);
                    reseter.add(0);
                } else if (switsch && calstart[i].get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                                datasega.add(smp2.format(calstart[i].getTime()));
                                sum.add((long) 0);
                                reseter.add(0);
                                totalvreme.add((long) 0);
                            }

                            // Only the first Monday row of a run opens an entry, so that later
                            // rows on the same Monday join it.
                            if (calstart[i].get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY) // проверявам дали е точно понеделник
                            {   if (i>0 && calstart[i-1].get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                                totalvreme.add((long) 0);
                                datasega.add(smp2.format(calstart[i].getTime()));
                                sum.add((long) 0);
                                reseter.add(1);}
                            else if (i==0)
                            {
                                totalvreme.add((long) 0);
                                datasega.add(smp2.format(calstart[i].getTime()));
                                sum.add((long) 0);
                                reseter.add(1);
                            }
                            }
                            // Only rows with tip "1" add their whole minutes to the newest entry.
                            // The size check skips rows for which no entry has been opened yet.
                            if (data[4][i].equals("1") && sum.size()>0) {
                                sum.set(sum.size()-1, (long) (sum.get(sum.size()-1)+(datestop[i].getTime()-datestart[i].getTime())/1000/60   ));
                            }
                        }
                    }
                // This walks from the oldest entry to the newest. Each total is the entry's own
                // minutes plus the total of the next older entry, and the chain restarts at Monday
                // entries. For example, Sun 200, Mon 30, Tue 60 and Wed 120 give totals of 200,
                // 30, 90 and 210.
                int sumi=sum.size();
                for (int i=sumi-1;i>=0;i--)
                {
                    if (i==sumi-1) { // ако съм на последния елемент
                        totalvreme.set(i,totalvreme.get(i)+sum.get(i));
                    } else if (i< sumi-1) {
                        if (reseter.get(i)==1) {
                            totalvreme.set(i,totalvreme.get(i)+sum.get(i));
                        } else {
                            totalvreme.set(i,totalvreme.get(i+1)+sum.get(i));
                        }
                    }
                }

                //правя ги буквени и от минути в часове-минути
                ArrayList<String> vremeto1=new ArrayList<String>();
                ArrayList<String> vremeto2=new ArrayList<String>();
                ArrayList<String> vremeto3=new ArrayList<String>();
                ArrayList<String> vremeto4=new ArrayList<String>();
                for (int i=0;i<sumi;i++)
                {
                    // Minutes are split into hours and the remaining minutes. For example, 135
                    // becomes 2 and 15, which is padded below to "02:15".
                    vremeto1.add(String.valueOf((sum.get(i)/60)));
                    vremeto3.add(String.valueOf((totalvreme.get(i)/60)));
                    vremeto2.add(String.valueOf(sum.get(i)-(sum.get(i)/60)*60));
                    vremeto4.add(String.valueOf(totalvreme.get(i)-(totalvreme.get(i)/60)*60));
                }
                for (int i=0;i<sumi;i++)
                {   int i1;
                    // Values under 10 get a leading zero. Larger hour values are kept as they are.
                    if (nl.notNull(vremeto1.get(i))) {
                        i1 = Integer.parseInt(vremeto1.get(i));
                        if (i1 < 10)
                        {
                            vremeto1.set(i, "0" + i1);
                        }
                    }
                    if (nl.notNull(vremeto2.get(i))) {
                        i1 = Integer.parseInt(vremeto2.get(i));
                        if (i1 < 10)
                        {
                            vremeto2.set(i, "0" + i1);
                        }
                    }
                    if (nl.notNull(vremeto3.get(i))) {
                        i1 = Integer.parseInt(vremeto3.get(i));
                        if (i1 < 10)
                        {
                            vremeto3.set(i, "0" + i1);
                        }
                    }
                    if (nl.notNull(vremeto4.get(i))) {
                        i1 = Integer.parseInt(vremeto4.get(i));
                        if (i1 < 10)
                        {
                            vremeto4.set(i, "0" + i1);
                        }
                    }
                }
                ArrayList<String> sres0=new ArrayList<String>();
                ArrayList<String> sres1=new ArrayList<String>();
                ArrayList<String> sres2=new ArrayList<String>();
                ArrayList<String> sres3=new ArrayList<String>();
                int wi=0;
                boolean once=true;
                String restartstr=context.getString(R.string.wweek).toUpperCase();
                for (int i=0;i<sumi;i++)
                {
                    sres0.add(datasega.get(i));
                    sres1.add(vremeto1.get(i) + ":" + vremeto2.get(i));
                    sres2.add(vremeto3.get(i) + ":" + vremeto4.get(i));
                    if (reseter.get(i)==1)
                    {
                        // Week labels are numbered from 1, starting at the newest Monday, because
                        // the rows run newest first.
                        sres3.add(restartstr+(++wi));
                    } else if (reseter.get(i)==0)
                    {
                        sres3.add("");
                    }
                    if (reseter.get(i)==1)
                    {
                        // This finds the next newer Monday entry j. Entry j+1 is the last day of
                        // the week starting at Monday i, and entry i+1 closes the week before it.
                        // The extra row shows those two week totals added together, labelled with
                        // j's day. It needs at least one entry between the two Mondays and one
                        // older than i.
                        for (int j=i-1;j>=0;j--)
                        {
                            if (reseter.get(j)==1) {
                                if (j + 1 < i && i+1<sumi) {
                                    sres0.add("");
                                    long hours=(totalvreme.get(i+1)+totalvreme.get(j+1))/60;
                                    long mins=(totalvreme.get(i+1)+totalvreme.get(j+1))-((totalvreme.get(i+1)+totalvreme.get(j+1))/60)*60;
                                    String mins_str=String.valueOf(mins);
                                    if (mins<10) mins_str="0"+mins;
                                    String hrs_str=String.valueOf(hours);
                                    if (hours<10) hrs_str="0"+hours;
                                    sres1.add(hrs_str+":"+mins_str);
                                    sres2.add("");
                                    sres3.add(datasega.get(j));
                                }
                                break;
                            }
                        }
                        // This runs at the first (newest) Monday only. It adds the current running
                        // total (entry 0) to the total of the week before that Monday, labelled
                        // with the newest day.
                        if (once && i+1<sumi)
                        {
                            sres0.add("");
                            long hours=(totalvreme.get(i+1)+totalvreme.get(0))/60;
                            long mins=(totalvreme.get(i+1)+totalvreme.get(0))-((totalvreme.get(i+1)+totalvreme.get(0))/60)*60;
                            String mins_str=String.valueOf(mins);
                            if (mins<10) mins_str="0"+mins;
                            String hrs_str=String.valueOf(hours);
                            if (hours<10) hrs_str="0"+hours;
                            sres1.add(hrs_str+":"+mins_str);
                            sres2.add("");
                            sres3.add(datasega.get(0));
                            once=false;
                        }
                    }
                }
                //oформям в масив
                res=new String[4][sres2.size()];
                // Extra two-week rows make these lists longer than sumi, so the size is taken from
                // them and not from sumi.
                int resii=sres2.size();
                for (int i=0;i<resii;i++)
                {
                    res[0][i]=sres0.get(i);
                    res[1][i]=sres1.get(i);
                    res[2][i]=sres2.get(i);
                    res[3][i]=sres3.get(i);
                }
            }
        }
        // The database is closed on every path, including the one with no matches.
        db.close();
        return (res);
    }



    /**
     * This returns rows of tip, start and stop as positions from midnight of startdate, oldest
     * first. It returns null when no row matches. The filters follow the same rules as in
     * sumTimerEUSum.
     */
    public int[][] drawtimer(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
        int count=0;
        int[][] data=null;
        ProDb db= new ProDb(context);
        Cursor c=null;
        Cursor d=null;
        StringBuilder sbb=new StringBuilder();
        sbb.append(" select count(*) as broj from tajmer as t " );
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
            sbb.append(" WHERE " );
        if (pokakvo==0) {

            if (nl.notNull(startdate))
            {
                sbb.append(" Date(t.startdatachas)>=Date('");
                sbb.append(startdate);
                sbb.append("') " );
            }
            if (nl.notNull(finishdate))
            {
                if (nl.notNull(startdate))
                    sbb.append(" AND ");
                sbb.append(" Date(t.startdatachas)<=Date('");
                sbb.append(finishdate);
                sbb.append("') " );
            }
            if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate)))
            {
                sbb.append(" AND ");
            }
            if (whoid>0)
            {
                if (where==1) {
                    sbb.append(" t.kamion_ID=");sbb.append(whoid);sbb.append(" ");
                } else
                if (where==2) {
                    sbb.append(" t.shofior_ID=");sbb.append(whoid);sbb.append(" ");
                }
            }
        } else if (pokakvo==1){
            sbb.append(" t.kurs_ID=");sbb.append(kursid);sbb.append(" ");

        }
        sbb.append(";");

        c=db.selectdb(sbb.toString(),c);
        if (c!=null) {
            if (c.moveToFirst()) {
                count=c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }
        if (count!=0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String now=sdf.format(new Date());

            StringBuilder sb=new StringBuilder();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // A startdate that does not match "yyyy-MM-dd HH:mm:ss" (for example one without a
            // time part) leaves this as the current date, so the origin becomes today's midnight.
            Date otkoga = new Date(); // Initialize with current date;
            try {
                otkoga = sdf2.parse(startdate);
            } catch (ParseException e) {
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(otkoga);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            String otkoga_data = sdf2.format(cal.getTime());


            sb.append(" Select  ");
            sb.append(" t.tip as tip, ");
            // Each position is counted from midnight of the startdate day, in minutes divided by
            // 15, rounded to two decimals, then times 10 and truncated to an integer. One unit is
            // a tenth of a quarter hour, or 1.5 minutes. For example, a start at 01:30 gives 90
            // min / 15 = 6.00, times 10 = 60.
            sb.append(" cast((round((((strftime('%s',t.startdatachas) - strftime('%s','");sb.append(otkoga_data);sb.append("'))/60.00)/15.00),2)*10) as integer ) as startdatachas, ");
            // An open timer with no stop time is measured up to now, using the same origin and
            // units as the start column.
            sb.append(" cast((round((((strftime('%s',ifnull(t.stopdatachas,'");sb.append(now);sb.append("')) - strftime('%s','");sb.append(otkoga_data);sb.append("'))/60.00)/15.00),2)*10) as integer ) as stopdatachas ");
            sb.append(" from tajmer as t ");
            if (nl.notNull(startdate) || nl.notNull(finishdate) || (where>0 && whoid>0) || pokakvo==1)
                sb.append(" WHERE " );
            if (pokakvo==0) {
                if (nl.notNull(startdate)) {
                    sb.append(" Date(t.startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate)) {
                    if (nl.notNull(startdate))
                        sb.append(" AND ");
                    sb.append(" Date(t.startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') " );
                }
                if ((where==1 || where==2) && whoid>0 && (nl.notNull(startdate) || nl.notNull(finishdate))) {
                    sb.append(" AND ");
                }

                if (whoid>0) {
                    if (where==1){
                        sb.append(" t.kamion_ID=");sb.append(whoid);sb.append(" ");
                    } else if (where==2) {
                        sb.append(" t.shofior_ID=");sb.append(whoid);sb.append(" ");
                    }
                }
            } else if (pokakvo==1) {
                sb.append(" t.kurs_ID=");sb.append(kursid);sb.append(" ");
            }
            // Rows come oldest first, unlike sumTimerEUSum.
            sb.append(" ORDER BY DateTime(t.startdatachas) ASC ");
            sb.append(";");

            d=db.selectdb(sb.toString(),d);

            int resi=0;

            if (d!=null) {

                if (d.moveToFirst()) {
                    data = new int[3][count];

                    do {
                        data[0][resi] = d.getInt(d.getColumnIndex("tip"));
                        data[1][resi] = d.getInt(d.getColumnIndex("startdatachas"));
                        data[2][resi] = d.getInt(d.getColumnIndex("stopdatachas"));

                        resi += 1;
                    } while (d.moveToNext());
                }
                d.close();
            }

        }
        db.close();
        return (data);
    }
}
