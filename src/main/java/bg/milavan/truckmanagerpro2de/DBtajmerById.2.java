package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DBtajmerById {
	private Context context;
	private TimeDateforms ff;
	private IsNotNull nl = new IsNotNull();
	
	// Per-day summary for the last seven days: rows 0-9 hold hours and minutes for
	// tip 1, 2, 3, 4 and tip 1 or 2; rows 10-12 hold weekday, day of month and month.
	public String[][] last7daysDriving(int driverid) {
		// Captured once, so every open entry in every query below is measured up to the same
		// instant.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String[][] allse = null; 
		int count = 0;
		int i;
		
		SimpleDateFormat nowf = new SimpleDateFormat("yyyy-MM-dd");
		String nowd = null;
		SimpleDateFormat day, date, month;
		
		Cursor c = null;
		Cursor d = null;
		Cursor d2 = null;
		Cursor d3 = null;
		Cursor d4 = null;
		Cursor d5 = null;
		String sqlcheck = null;
		String sql1 = null;
		String sql2 = null;
		String sql3 = null;
		String sql4 = null;
		String sql5 = null;
		
		String nowd2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		
		Calendar cal = Calendar.getInstance();
		// Start one day ahead because every loop pass steps back a day first, so column 0 is today
		// and column 6 is six days ago.
		cal.add(Calendar.DATE, 1);
		
		ff = new TimeDateforms(context);
		ProDb db = new ProDb(context);
		
		// The window is today and the six days before it, the same days the loop below visits.
		sqlcheck = "select count(Date(startdatachas)) as broj from tajmer where "
				 + "shofior_ID =" + driverid + "  AND (Date(startdatachas) >= Date('"+nowd2+"','-6 day') "
				 + "AND Date(startdatachas) <= Date('"+nowd2+"'));";
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		// With no entries in the seven-day window the method returns null, not a table of zeros.
		if(count != 0)
		{
			
			allse = new String[13][7]; 
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			day = new SimpleDateFormat("EEEE");
			date = new SimpleDateFormat("dd");
			month = new SimpleDateFormat("MMM");
			
			for(i = 0; i < allse[0].length; i++)
			{
				cal.add(Calendar.DATE, -1);
				nowd = nowf.format(cal.getTime());
				
				// An entry with no stopdatachas counts up to now. Total seconds become whole hours
				// and leftover minutes, e.g. 08:00 to 10:45 is 9900 s, 165 min, 2 hours and 165 -
				// 120 = 45 minutes. An entry counts wholly toward the day it started, even if it
				// runs past midnight.
				sql1 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=1 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d = db.selectdb(sql1, d);
				
				if(d!= null)
				{
					if(d.moveToFirst())
					{
						allse[0][i] = d.getString(d.getColumnIndex("hours")); 
						allse[1][i] = d.getString(d.getColumnIndex("drivingm")); 
						
						if(!nl.notNull(allse[0][i]))
						{
							allse[0][i] = "00";
						}
						if(!nl.notNull(allse[1][i]))
						{
							allse[1][i] = "00";
						}
						
						// A value of "0" becomes "00", and any value below 10 gets one leading
						// zero, so a bare "5" becomes "05".
						if(nl.notNull(allse[0][i]))
						{
							 int a = Integer.parseInt(allse[0][i]);
							 
							 if(a < 10)
							 {
								 allse[0][i] = "0"+allse[0][i];
							 }
						}
						
						if(nl.notNull(allse[1][i]))
						{
							 int a = Integer.parseInt(allse[1][i]);
							 
							 if(a < 10)
							 {
								 allse[1][i] = "0"+allse[1][i];
							 }
						}
					}
					d.close();
				}
				
				
				sql2 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=2 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d2 = db.selectdb(sql2, d2);
				
				if(d2!= null)
				{
					if(d2.moveToFirst())
					{
						allse[2][i] = d2.getString(d2.getColumnIndex("hours"));
						allse[3][i] = d2.getString(d2.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[2][i]))
						{
							allse[2][i] = "00";
						}
						if(!nl.notNull(allse[3][i]))
						{
							allse[3][i] = "00";
						}
						
						if(nl.notNull(allse[2][i]))
						{
							 int a = Integer.parseInt(allse[2][i]);
							 
							 if(a < 10)
							 {
								 allse[2][i] = "0"+allse[2][i];
							 }
						}
						
						if(nl.notNull(allse[3][i]))
						{
							 int a = Integer.parseInt(allse[3][i]);
							 
							 if(a < 10)
							 {
								 allse[3][i] = "0"+allse[3][i];
							 }
						}
					}
					d2.close();
				}
				
				
				sql3 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=3 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d3 = db.selectdb(sql3, d3);
				
				if(d3!= null)
				{
					if(d3.moveToFirst())
					{
						allse[4][i] = d3.getString(d3.getColumnIndex("hours"));
						allse[5][i] = d3.getString(d3.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[4][i]))
						{
							allse[4][i] = "00";
						}
						if(!nl.notNull(allse[5][i]))
						{
							allse[5][i] = "00";
						}
						
						if(nl.notNull(allse[4][i]))
						{
							 int a = Integer.parseInt(allse[4][i]);
							 
							 if(a < 10)
							 {
								 allse[4][i] = "0"+allse[4][i];
							 }
						}
						
						if(nl.notNull(allse[5][i]))
						{
							 int a = Integer.parseInt(allse[5][i]);
							 
							 if(a < 10)
							 {
								 allse[5][i] = "0"+allse[5][i];
							 }
						}
						
					}
					d3.close();
				}
				
				
				sql4 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND tip=4 AND "
						+ "Date(startdatachas) = Date('"+nowd+"');";
				d4 = db.selectdb(sql4, d4);
				
				if(d4!= null)
				{
					if(d4.moveToFirst())
					{
						allse[6][i] = d4.getString(d4.getColumnIndex("hours"));
						allse[7][i] = d4.getString(d4.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[6][i]))
						{
							allse[6][i] = "00";
						}
						if(!nl.notNull(allse[7][i]))
						{
							allse[7][i] = "00";
						}
						
						if(nl.notNull(allse[6][i]))
						{
							 int a = Integer.parseInt(allse[6][i]);
							 
							 if(a < 10)
							 {
								 allse[6][i] = "0"+allse[6][i];
							 }
						}
						
						if(nl.notNull(allse[7][i]))
						{
							 int a = Integer.parseInt(allse[7][i]);
							 
							 if(a < 10)
							 {
								 allse[7][i] = "0"+allse[7][i];
							 }
						}
					}
					d4.close();
				}
				
				
				// Tip 1 and tip 2 together, as a combined total for the day.
				sql5 = "Select ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60)/60),'0') as hours, "
						+ " ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))))-sum(strftime('%s',startdatachas)))/60) - "
						+ " ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'0') as drivingm, "
						+ "   Date(startdatachas) as data from tajmer where shofior_ID =" + driverid + " AND "
						+ "(tip=1 OR tip=2) AND Date(startdatachas) = Date('"+nowd+"');";
				d5 = db.selectdb(sql5, d5);
				
				if(d5!= null)
				{
					if(d5.moveToFirst())
					{
						allse[8][i] = d5.getString(d5.getColumnIndex("hours"));
						allse[9][i] = d5.getString(d5.getColumnIndex("drivingm"));
						
						if(!nl.notNull(allse[8][i]))
						{
							allse[8][i] = "00";
						}
						if(!nl.notNull(allse[9][i]))
						{
							allse[9][i] = "00";
						}
						
						if(nl.notNull(allse[8][i]))
						{
							 int a = Integer.parseInt(allse[8][i]);
							 
							 if(a < 10)
							 {
								 allse[8][i] = "0"+allse[8][i];
							 }
						}
						
						if(nl.notNull(allse[9][i]))
						{
							 int a = Integer.parseInt(allse[9][i]);
							 
							 if(a < 10)
							 {
								 allse[9][i] = "0"+allse[9][i];
							 }
						}
					}
					d5.close();
				}
				
				
				
				// cal still holds the day used by this pass's queries, so the labels match the
				// figures in the same column.
				Date datum = cal.getTime();
				
				// Full weekday name, two-digit day of month and short month name, all in the
				// default locale.
				allse[10][i] = day.format(datum);
				allse[11][i] = date.format(datum);
				allse[12][i] = month.format(datum);
				
				
			}
			
			// Fills every cell that no query set, for example when selectdb returns null, so
			// callers never see null inside the table.
			for(int z = 0; z < allse.length; z++)
			{
				for(int y = 0; y < allse[0].length; y++)
				{
					if(!nl.notNull(allse[z][y]))
					{
						allse[z][y] = "00";
					}
				}
			}
			
		}
		
		db.close();				
		
		return allse;
	}
	
	
	/**
	 * Number of timer entries for this driver on this kurs. Returns 0 when the query yields no
	 * cursor.
	 */
	public int kursdriverCount(int driverid,int kursid) {
		ProDb db = new ProDb(context);
		Cursor c = null;
		
		String sqlcheck = null;
		int count = 0;
		
		sqlcheck = "select count(*) as broj from tajmer where "
				 + "shofior_ID =" + driverid + "  AND kurs_ID="+kursid+" ;";
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		db.close();
		
		return count;
	}
	
	
	/**
	 * Total number of timer entries, for all drivers.
	 */
	public int timerCount() {
		ProDb db = new ProDb(context);
		Cursor c = null;
		
		String sqlcheck = null;
		int count = 0;
		
		sqlcheck = "select count(*) as broj from tajmer ;";
		
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		db.close();
		
		return count;
	}
	
	
	private LFormat df;
	
	/**
	 * Builds display rows for the latest timer entries. Columns: 0 stop time or ACTIVE, 1 odometer
	 * with the truck's column 7, 2 activity and location, 3 start time, 4 tip label, 5 restart
	 * marker, 6 duration, 7 tajmer_ID. Returns null when the table is empty.
	 */
	public String[][] bezkursSpinAll() {
		int count = 0;
		String[][] allse = null; 
		String[][] alls = null; 
		
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		
		String sqlcheck = "select count(*) as broj from tajmer ;";
		
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		
		if(count != 0)
		{
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			String sql = null;
			int i;
			
			
			// Newest start first. Entries with the same start are ordered by tajmer_ID, highest
			// first.
			sql = "Select tajmer_ID, tip, startdatachas, stopdatachas, kamion_ID, zanulqvane, mestopolojenie, dejnost, odometar, "
					+ "(((strftime('%s',IFNULL(stopdatachas,'"+now+"')))-strftime('%s',startdatachas))/60)/60 as hours, "
					+ "((strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))-strftime('%s',startdatachas))/60) - "
					+ "((((strftime('%s',IFNULL(stopdatachas,DateTime('" + now + "')))-strftime('%s',startdatachas))/60)/60)*60)"
					+ " as minuti "
					+ " from tajmer order by DateTime(startdatachas) DESC, tajmer_ID DESC LIMIT 30;";
			
			d = db.selectdb(sql, d);
			
			if(d != null)
			{
				// Both arrays are sized by the total row count, but the query returns at most 30
				// rows. When there are more than 30 entries, the rows past the 30th stay null.
				alls = new String[count][11]; 
				allse = new String[count][8]; 
				
				i = 0;
				String delo = context.getString(R.string.driving);
				String nadselo = context.getString(R.string.offduty);
				String rabota = context.getString(R.string.otherwork);
				String pochivka = context.getString(R.string.resting);
				String aktiven = context.getString(R.string.active).toUpperCase();
				String restart = context.getString(R.string.restart).toUpperCase();
				String chasova = context.getString(R.string.h);
				String minutna = context.getString(R.string.min);
				
				if(d.moveToFirst())
				{
					do
					{
						alls[i][7] = d.getString(d.getColumnIndex("tajmer_ID")); 
						allse[i][7] = alls[i][7];
						
						alls[i][4] = d.getString(d.getColumnIndex("tip")); 
						
						// Tip 1 is driving, 2 other work, 3 resting, 4 off duty. Any other value
						// leaves column 4 null.
						if(alls[i][4].equals("1"))
						{
							allse[i][4] = delo;
						}
						if(alls[i][4].equals("2"))
						{
							allse[i][4] = rabota;
						}
						if(alls[i][4].equals("3"))
						{
							allse[i][4] = pochivka;
						}
						if(alls[i][4].equals("4"))
						{
							allse[i][4] = nadselo;
						}
						
						alls[i][3] = d.getString(d.getColumnIndex("startdatachas"));
						allse[i][3] = ff.dendatachas(alls[i][3]);
						
						
						alls[i][0] = d.getString(d.getColumnIndex("stopdatachas")); 
						if(!nl.notNull(alls[i][0]))
						{
							allse[i][0] = aktiven;
						}
						else
						{
							allse[i][0] = ff.dendatachas(alls[i][0]);
						}
						
						alls[i][5] = d.getString(d.getColumnIndex("zanulqvane")); 
						if(alls[i][5].equals("1"))
						{
							allse[i][5] = restart;
						}
						else
						{
							allse[i][5] = " ";
						}
						
						alls[i][2] = d.getString(d.getColumnIndex("mestopolojenie")); 
						if(nl.notNull(alls[i][2]))
						{
							allse[i][2] = alls[i][2];
						}
						else
						{
							allse[i][2] = " ";
						}
						
						// Activity is upper-cased and put before the location with " / ". With no
						// location, the activity alone is used.
						alls[i][8] = d.getString(d.getColumnIndex("dejnost")); 
						if(nl.notNull(alls[i][8]))
						{
							if(nl.notNull(alls[i][2]))
							{
								allse[i][2] = alls[i][8].toUpperCase()+" / "+allse[i][2];
							}
							else if(!nl.notNull(alls[i][2]))
							{
								allse[i][2] = alls[i][8].toUpperCase();
							}
						}
						
						alls[i][1] = d.getString(d.getColumnIndex("odometar")); 
						String kamionid = d.getString(d.getColumnIndex("kamion_ID")); 
						// A blank odometer or truck id gives a single space. A truck id of zero or
						// less leaves column 1 null.
						if(!nl.notNull(alls[i][1]) || !nl.notNull(kamionid))
						{
							allse[i][1] = " ";
						}
						else
						{
							int kk = Integer.parseInt(kamionid);
							if(kk > 0)
							{
								DBkamionById kamion_obj = new DBkamionById(context,kk);
								allse[i][1] = df.formatkmmi(alls[i][1]) +" "+ kamion_obj.getCol(7);
							}
						}
						
						alls[i][9] = d.getString(d.getColumnIndex("hours")); 
						alls[i][10] = d.getString(d.getColumnIndex("minuti")); 
						
						// Only values from 0 to 9 get a leading zero, so a negative duration keeps
						// its sign as it is.
						if(nl.notNull(alls[i][9]))
						{
							 int hh = Integer.parseInt(alls[i][9]);
							 
							 if(hh >= 0 && hh <10)
							 {
								 alls[i][9] = "0"+alls[i][9];
							 }
						}
						if(nl.notNull(alls[i][10]))
						{
							 int hh = Integer.parseInt(alls[i][10]);
							 
							 if(hh >= 0 && hh < 10)
							 {
								 alls[i][10] = "0"+alls[i][10];
							 }
						}
						
						// For example, 2 hours and 5 minutes gives "02" + h + ":" + "05" + min,
						// using the localized unit strings.
						allse[i][6] = alls[i][9]+chasova+":"+alls[i][10]+minutna;
						
						i++;
					}while(d.moveToNext());
				}
				d.close();
			}
		}
		
		db.close();
		
		return allse;
	}
	
	
	/**
	 * Returns the shofior_ID of the entry with the latest start, or 0 when the table is empty or
	 * nothing matches.
	 */
	public int driverLastID() {
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		String sql = null;
		String sqlcheck = null;
		int count = 0;
		
		sqlcheck = "select count(*) as broj from tajmer ;";
		
		c = db.selectdb(sqlcheck, c);
		
		if(c!= null)
		{
			if(c.moveToFirst())
			{
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		
		int drvid = 0;
		
		if(count != 0)
		{
			// This compares the stored text with DateTime() output, so only rows stored in that
			// exact format can match. When several rows share the latest start, the first row
			// returned is used.
			sql = "Select shofior_ID from tajmer where startdatachas = "
					+ "(Select max(DateTime(startdatachas)) from tajmer);";
			d = db.selectdb(sql, d);
			
			if(d != null)
			{
				if(d.moveToFirst())
				{
					drvid = d.getInt(d.getColumnIndex("shofior_ID")); 
				}
				d.close();
			}
		}
		
		db.close();
		
		return drvid;
	}

}
