package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds weekly time totals from the tajmer table as a plain string grid for spreadsheet export.
 * The context field is dereferenced for resources and the database, so it must be set before any
 * call.
 */
public class DBtajmerById
{

    private String result[] = null;
    private Context context;
    private IsNotNull nl = new IsNotNull();
    private TimeDateforms ff;
    private LFormat df;

    /**
     * Returns one row per group of (week number, month-year) with 7 columns. Column 0 is the
     * label. Columns 1 to 6 are "<hours>h:<minutes>min" texts: all types, tip 4, tip 3, tip 1, tip
     * 2, and tip 1 plus 2. With all_custom == 1, only kurs_ID filters and the dates and
     * truck/driver arguments are ignored. With all_custom == 0, the optional inclusive date range
     * applies. kamion_shofior 1 filters on kamion_ID and 2 on shofior_ID, but only when
     * camiondriverId > 0. If nothing matches, the result is an empty 0 x 7 array, not null.
     */
    public String[][] timerTotalDataSumWeekXLS(String startdate, String finishdate, int all_custom, int kurs_id,
                                         int kamion_shofior, int camiondriverId)
    {


        // Slots 0 and 7 hold the week number and the formatted month. Slots 1 to 6 hold the
        // duration texts in the same order as the output columns.
        ArrayList[] totalReport = new ArrayList[8];
        totalReport[0] = new ArrayList();
        totalReport[1] = new ArrayList();
        totalReport[2] = new ArrayList();
        totalReport[3] = new ArrayList();
        totalReport[4] = new ArrayList();
        totalReport[5] = new ArrayList();
        totalReport[6] = new ArrayList();
        totalReport[7] = new ArrayList();
        ff = new TimeDateforms(context);
        df = new LFormat();
        String totalSedmica = "";
        String totalMesec = "";
        String h = context.getResources().getString(R.string.h);
        String min = context.getResources().getString(R.string.min);
        Cursor cursor = null;
        Cursor cursor2 = null;
        StringBuilder sb = new StringBuilder();
        StringBuilder q1 = new StringBuilder();
        StringBuilder q2 = new StringBuilder();
        ProDb datab = new ProDb(this.context);
        int broi = 0;
        // Local time at the call. Every subquery uses it as the stop time of records whose
        // stopdatachas is NULL, so an entry that is still running counts up to now.
        String datum = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // Counting first lets an empty selection skip the six-way join and return an empty grid.
        sb.append("select count(*) as broj from tajmer ");
        // The count needs a WHERE only when some filter is present. Inside it, AND is written only
        // between two parts, because nothing precedes the first condition.
        if (nl.notNull(startdate) || nl.notNull(finishdate) || (kamion_shofior > 0 && camiondriverId > 0) || all_custom == 1)
        {
            sb.append(" WHERE ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    if (nl.notNull(startdate))
                    {
                        sb.append(" AND ");
                    }
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                // The join AND is needed only when a date condition was written before the
                // truck/driver condition.
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0 && (nl.notNull
                        (startdate) || nl.notNull(finishdate)))
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
        }
        sb.append(";");
        cursor = datab.selectdb(sb.toString(), cursor);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                broi = cursor.getInt(cursor.getColumnIndex("broj"));
            }
            cursor.close();
        }
        // broi stays 0 when the cursor is null or has no row, which also skips the report query.
        if (broi != 0)
        {

            sb.delete(0, sb.length());
            // all2 covers tip 1 to 4. Each LEFT JOIN adds one category for the same wsort key. A
            // week with no records of that category gives NULL in its columns rather than dropping
            // the row.
            sb.append("Select all2.sedmica as sedmica, all2.mesecgodina as mesecgodina, all2.whours as thrs, all2" +
                    ".wmin as tmin, work.whours as whrs, work.wmin as wmin, driver.whours as dhrs, driver.wmin as " +
                    "dmin, drugo.whours as drhrs, drugo.wmin as drmin, off.whours as ohrs, off.wmin as omin, rest" +
                    ".whours as rhrs, rest.wmin as rmin from ");
            //subquery for all times
            sb.append("(");
            sb.append("Select  ");
            // Whole hours come from summed stop seconds minus summed start seconds, divided by 60
            // twice. Subtracting the two sums gives the same total as summing each record's own
            // duration.
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            // Minutes are the total minutes minus the hours part times 60, so they are meant to be
            // the remainder under the hour. The same datum must appear in all three places, or
            // hours and minutes would measure open records to different times.
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            // The group key combines the week number and the month-year. A week that crosses a
            // month boundary therefore yields two rows with the same sedmica and different
            // mesecgodina.
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // This WHERE always opens with the tip condition, so every optional filter below
            // starts with its own AND, unlike in the count query.
            sb.append(" (tip=1 OR tip=2 OR tip=3 or tip=4) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                // The AND here does not depend on the dates, because the tip condition already
                // precedes it.
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            // The key is text, so sorting is by week number first. For example, "01, 01-2025"
            // sorts before "52, 12-2024", and weeks of different years interleave.
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) " +
                    "ASC");
            sb.append(") as all2 ");

            // The work subquery takes tip 1 and 2 together. Its totals land in the whrs/wmin
            // columns and in output column 6.
            sb.append(" LEFT JOIN ");
            //Subquery for all work
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            sb.append(" (tip=1 or tip=2) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) " +
                    "ASC");
            // Joining on wsort rather than sedmica keeps split-month weeks apart in every
            // category.
            sb.append(") as work on all2.wsort=work.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for DRIVE
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 1 totals become dhrs/dmin, which are output column 4.
            sb.append(" (tip=1) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) " +
                    "ASC");
            sb.append(") as driver on all2.wsort=driver.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for other work
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 2 totals become drhrs/drmin, which are output column 5.
            sb.append(" (tip=2) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) " +
                    "ASC");
            sb.append(") as drugo on all2.wsort=drugo.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for REST
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 3 totals become rhrs/rmin, which are output column 3.
            sb.append(" (tip=3) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) " +
                    "ASC");
            sb.append(") as rest on all2.wsort=rest.wsort ");

            sb.append(" LEFT JOIN ");
            //Subquery for OFF
            sb.append("(");
            sb.append("Select  ");
            sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
            sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
            sb.append(datum);
            sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas," +
                    "DateTime('");
            sb.append(datum);
            sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin, ");
            sb.append(" strftime('%W, %m-%Y', startdatachas) as wsort, ");
            sb.append(" strftime('%m-%Y', startdatachas) as mesecgodina, ");
            sb.append(" strftime('%W', startdatachas) as sedmica ");
            sb.append(" from tajmer ");
            sb.append(" WHERE ");
            // The tip 4 totals become ohrs/omin, which are output column 2.
            sb.append(" (tip=4) ");
            if (all_custom == 0)
            {
                if (nl.notNull(startdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)>=Date('");
                    sb.append(startdate);
                    sb.append("') ");
                }
                if (nl.notNull(finishdate))
                {
                    sb.append(" AND ");
                    sb.append(" Date(startdatachas)<=Date('");
                    sb.append(finishdate);
                    sb.append("') ");
                }
                if ((kamion_shofior == 1 || kamion_shofior == 2) && camiondriverId > 0)
                {
                    sb.append(" AND ");
                }
                if (camiondriverId > 0)
                {
                    if (kamion_shofior == 1)
                    {
                        sb.append(" kamion_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                    else if (kamion_shofior == 2)
                    {
                        sb.append(" shofior_ID=");
                        sb.append(camiondriverId);
                        sb.append(" ");
                    }
                }
            }
            else if (all_custom == 1)
            {
                sb.append(" AND ");
                sb.append(" kurs_ID=");
                sb.append(kurs_id);
                sb.append(" ");
            }
            sb.append(" GROUP BY strftime('%W, %m-%Y', startdatachas) ORDER BY  strftime('%W, %m-%Y', startdatachas) " +
                    "ASC");
            // The outer query has no ORDER BY of its own, so row order comes from how the engine
            // returns all2.
            sb.append(") as off on all2.wsort=off.wsort ;");
            cursor2 = datab.selectdb(sb.toString(), cursor2);
            if (cursor2 != null)
            {
                if (cursor2.moveToFirst())
                {
                    do
                    {
                        // Each category is read in two parts into q1 and q2, which are reused for
                        // every field. They must be cleared after each pair, or the next value
                        // would be appended to the previous one.
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("dhrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("dmin"))));
                        // If either part is empty the cell gets a single space, so the list still
                        // gains exactly one entry for this row.
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[4].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[4].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("drhrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("drmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[5].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[5].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("rhrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("rmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[3].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[3].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("ohrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("omin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[2].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[2].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("whrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("wmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[6].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[6].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        q1.append(checkZero(cursor2.getString(cursor2.getColumnIndex("thrs"))));
                        q2.append(checkZero(cursor2.getString(cursor2.getColumnIndex("tmin"))));
                        if (nl.notNull(q1.toString()) && nl.notNull(q2.toString()))
                        {
                            totalReport[1].add(q1.toString() + h + ":" + q2.toString() + min);
                        }
                        else
                        {
                            totalReport[1].add(" ");
                        }
                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                        // Week and month are read raw, without checkZero, because they are labels
                        // rather than durations.
                        q1.append(cursor2.getString(cursor2.getColumnIndex("sedmica")));
                        q2.append(cursor2.getString(cursor2.getColumnIndex("mesecgodina")));
                        totalSedmica = q1.toString();
                        totalMesec = q2.toString();

                        totalReport[0].add(totalSedmica);
                        // mesecgodina is stored as month-year text, such as "03-2024", and is
                        // turned into display form before being added to column 0.
                        totalReport[7].add(ff.mesecgodinaDB(totalMesec));

                        q1.delete(0, q1.length());
                        q2.delete(0, q2.length());
                    } while (cursor2.moveToNext());
                }
                sb.delete(0, sb.length());
                cursor2.close();
            }
        }

        // The row count follows the week list. Every list gains one entry per cursor row, so all
        // the size checks below are equal to result.length and always pass.
        String result[][] = new String[totalReport[0].size()][7];
        int dni0 = totalReport[0].size();
        int dni1 = totalReport[1].size();
        int dni2 = totalReport[2].size();
        int dni3 = totalReport[3].size();
        int dni4 = totalReport[4].size();
        int dni5 = totalReport[5].size();
        int dni6 = totalReport[6].size();
        int dni7 = totalReport[7].size();
        for (int i = 0; i < result.length; i++)
        {
            if(i < dni0) {
                // The localized week label is upper-cased and the week number is appended
                // directly, with no separator added here.
                result[i][0] = context.getResources().getString(R.string.wweek).toUpperCase() + totalReport[0].get(i);
            }
            // The month goes into the same cell as the week, after a comma. totalReport[7] never
            // gets a column of its own.
            if(i<dni7){
                result[i][0]=result[i][0] + ", "+totalReport[7].get(i);
            }
            if(i<dni1){
                result[i][1] = (String) totalReport[1].get(i);
            }
            if(i<dni2){
                result[i][2] =(String) totalReport[2].get(i);
            }
            if(i<dni3){
                result[i][3] = (String) totalReport[3].get(i);
            }
            if(i<dni4){
                result[i][4] = (String) totalReport[4].get(i);
            }
            if(i<dni5){
                result[i][5] = (String) totalReport[5].get(i);
            }
            if(i<dni6){
                result[i][6] =(String) totalReport[6].get(i);
            }
        }

        // The database is closed only here, after both cursors are done. An early return above
        // this line would leave it open.
        datab.close();
        return result;
    }
}
