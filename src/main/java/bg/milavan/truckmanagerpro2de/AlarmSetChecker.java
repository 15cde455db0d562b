/*
 * Reads the alarmsetter table to tell whether the alarm entry is recorded and whether it was set
 * today. Each method opens its own ProDb and closes it before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmSetChecker {
	
	/**
	 * Returns true only when the table has rows and the datachas of the row with alarm_ID=1 falls
	 * on today's calendar day. A null cursor, an empty table or a missing value gives false.
	 */
	public boolean setDnes(Context context){
		boolean result = false;
		IsNotNull nl = new IsNotNull();
		String ids = null;
		int count = 0;
		
		ProDb db = new ProDb(context);
		Cursor c=null,d=null;
		
		String sqlcheck = "select count(*) as broj from alarmsetter;";
		c = db.selectdb(sqlcheck, c);
		if(c!=null){
            if(c.moveToFirst()){
            	count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
		}
		
		if(count!=0){
            String sql = "select datachas as broj from alarmsetter where alarm_ID=1;";
            d = db.selectdb(sql, d);
            if(d!=null){
                    if(d.moveToFirst()){
                    	ids = d.getString(d.getColumnIndex("broj"));
                    }
            d.close();
           }
		}
		
		
		if(nl.notNull(ids)){
			SimpleDateFormat standart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
			Date now = new Date();
			Date data1 = null;
			Date tab = new Date();
			// Both dates are cut to yyyy-MM-dd and parsed back to midnight, so only the day is
			// compared; for example, a stored 08:15 and a current 23:40 on the same day compare
			// equal.
			try {tab = (Date) standart.parse(ids);tab = (Date) dates.parse(dates.format(tab));data1 = (Date) dates.parse(dates.format(now));
			}catch (ParseException p){p.printStackTrace();}
			
			// If the first parse fails, data1 stays null and the result is false.
			if(tab!=null && data1 !=null){
			if(tab.compareTo(data1) == 0 ){result = true;}
			}
		}
		
		db.close();
		return result;
		
	}
	
	/**
	 * Returns the row count of alarmsetter, or 0 when the cursor is null or empty.
	 */
	public int setCount(Context context){
		int count = 0;
		
		ProDb db = new ProDb(context);
		Cursor c=null;
		
		String sqlcheck = "select count(*) as broj from alarmsetter;";
		c = db.selectdb(sqlcheck, c);
		if(c!=null){
            if(c.moveToFirst()){
            	count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
		}

		
		db.close();
		return count;
		
	}


}
