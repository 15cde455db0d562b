package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds HTML text about worked time from the tajmer table: 13- and 14-day totals, hours left for
 * tomorrow, and a per-day breakdown. Each method opens its own ProDb and closes it before
 * returning.
 */
public class DBtajmerById {

	private Context context;
	private LFormat df;
	private TimeDateforms ff;
	private IsNotNull nl = new IsNotNull();

	// Sumira otrabotenoto vreme v poslednite 13 dena
	public String drawtimerLast13days(String startdate, String finishdate,
			int pokakvo, int kursid, int where, int whoid) {

		int broi = 0;
		String[][] otchet = new String[3][1];// 0-h; 1-min, 2-h:min
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		// pokakvo 0 filters by dates and by kamion_ID or shofior_ID. pokakvo 1 filters by kurs_ID
		// alone and ignores the dates and whoid.
		if (pokakvo == 0)
		{
			if (nl.notNull(startdate)) {
				// The window starts 12 days before startdate, so with startdate itself it spans 13
				// calendar days. If a row in that span has zanulqvane=1, the start moves forward
				// to the latest such day.
				sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
				sbb.append(startdate);
				sbb.append("','-12 day') and zanulqvane=1),(Select Date('");
				sbb.append(startdate);
				sbb.append("', '-12 day')))) ");
			}
			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			// An AND is needed only when a date condition was written before it. A where other
			// than 1 or 2 adds no kamion_ID or shofior_ID filter.
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sbb.append(" AND ");
				}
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
		} else if (pokakvo == 1)
		{
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");

		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				broi = c.getInt(c.getColumnIndex("broj"));
			}

			c.close();
		}

		// When the count is zero the sum query is skipped and otchet stays null, so the
		// "00h:00min" fallback below is used.
		if (broi != 0) {
			String dataCHas = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());

			StringBuilder sb = new StringBuilder();
			sb.append("Select  ");
			// Timers still running (stopdatachas null) are counted up to the current moment, so
			// repeated calls return growing totals.
			sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			// strftime('%s') yields seconds, and SQLite divides integers by truncating, so 9000 s
			// gives 150 min and whours 2. With no matching row the sum is null and ifnull returns
			// '00'.
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
			sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			// wmin is the total minutes minus whole hours times 60, so 9000 s gives 150 - 2*60 =
			// 30. Both columns use the same dataCHas, so hours and minutes describe one instant.
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
			sb.append(" from tajmer ");
			sb.append(" WHERE ");
			// Only tip 1 and 2 are summed, while the count above covers every tip. Rows of other
			// types alone give the '00' result rather than the fallback.
			sb.append(" (tip=1 OR tip=2) ");
			sb.append(" ");

			if (pokakvo == 0)
			{
				if (nl.notNull(startdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
					sb.append(startdate);
					sb.append("','-12 day') and zanulqvane=1),(Select Date('");
					sb.append(startdate);
					sb.append("', '-12 day')))) ");
				}
				if (nl.notNull(finishdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where == 2) && whoid > 0) {
					// The tip condition always comes first in this query, so an AND is always
					// needed here, unlike in the count query.
					sb.append(" AND ");
				}

				if (whoid > 0) {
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

			} else if (pokakvo == 1)
			{
				sb.append(" AND ");
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");

			}
			sb.append(";");

			d = db.selectdb(sb.toString(), d);
			if (d != null) {

				if (d.moveToFirst()) {

					otchet[0][0] = d.getString(d.getColumnIndex("whours"));
					otchet[1][0] = d.getString(d.getColumnIndex("wmin"));
					if (nl.notNull(otchet[0][0])) {
						int d2 = Integer.parseInt(otchet[0][0]);
						// Values under 10 get a leading zero, so 7 becomes "07". Larger values go
						// through formatkmmi instead.
						if (d2 < 10) {
							otchet[0][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[0][0] = df
										.formatkmmi(otchet[0][0]);
							}
						}
					}

					if (nl.notNull(otchet[1][0])) {
						int d2 = Integer.parseInt(otchet[1][0]);
						if (d2 < 10) {
							otchet[1][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[1][0] = df
										.formatkmmi(otchet[1][0]);
							}
						}
					}

					otchet[2][0] = new StringBuilder().append(otchet[0][0])
							.append(h).append(":").append(otchet[1][0])
							.append(min).toString();

				}

				d.close();
			}
		}

		// dobavia info za 13 dni

		StringBuilder res1 = new StringBuilder();
		// The label is upper-cased and the line ends with "<br />", so the result is meant to be
		// shown as HTML.
		res1.append(context.getString(R.string.last13days).toUpperCase());
		res1.append(": ");
		if (nl.notNull(otchet[2][0])) {
			res1.append(otchet[2][0]);
		} else {
			if (!nl.notNull(otchet[2][0])) {
				res1.append("00").append(h).append(":").append("00").append(min);
			}
		}
		res1.append("<br />");
		String res = res1.toString();

		db.close();

		return res;
	}

	// Izchisliava ostavashtoto vreme za utre: 7200 minuti (120 chasa) minus
	// otrabotenoto vreme v poslednite 13 dena

	public String drawtimerLast14120Tomorrow(String startdate,
			String finishdate, int pokakvo, int kursid, int where, int whoid) {

		int broi = 0;
		String[][] otchet = new String[3][1];// 0-h; 1-min, 2-h:min
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0)
		{
			if (nl.notNull(startdate)) {
				sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
				sbb.append(startdate);
				sbb.append("','-12 day') and zanulqvane=1),(Select Date('");
				sbb.append(startdate);
				sbb.append("', '-12 day')))) ");
			}
			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sbb.append(" AND ");
				}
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

		} else if (pokakvo == 1)
		{
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");

		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				broi = c.getInt(c.getColumnIndex("broj"));
			}

			c.close();
		}

		if (broi != 0) {
			String dataCHas = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());

			StringBuilder sb = new StringBuilder();
			sb.append("Select  ");
			sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
			sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
			sb.append(" from tajmer ");
			sb.append(" WHERE ");
			sb.append(" (tip=1 OR tip=2) ");
			sb.append(" ");

			if (pokakvo == 0)
			{
				if (nl.notNull(startdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
					sb.append(startdate);
					sb.append("','-12 day') and zanulqvane=1),(Select Date('");
					sb.append(startdate);
					sb.append("', '-12 day')))) ");
				}
				if (nl.notNull(finishdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where == 2) && whoid > 0) {
					sb.append(" AND ");
				}

				if (whoid > 0) {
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
			} else if (pokakvo == 1)
			{
				sb.append(" AND ");
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			sb.append(";");

			d = db.selectdb(sb.toString(), d);
			if (d != null) {

				if (d.moveToFirst()) {

					otchet[0][0] = d.getString(d.getColumnIndex("whours"));
					otchet[1][0] = d.getString(d.getColumnIndex("wmin"));
					
					if(nl.notNull(otchet[0][0]) && nl.notNull(otchet[1][0]))
					{
						int hhh = Integer.parseInt(otchet[0][0]);
						int mmm = Integer.parseInt(otchet[1][0]);
						
						int x = hhh*60+mmm;
						// The allowance is 7200 minutes (120 h). For 100 h 30 min worked, x = 6030
						// and dostepno = 1170, shown as 19 h 30 min.
						int dostepno = 7200-x;
						
						// The int cast truncates toward zero, so an overrun of 90 minutes gives
						// chasove -1 and minuti -30.
						int chasove = (int) (float)((float)dostepno*1/(float)60); 
						int minuti = dostepno-(chasove*60);
						
						otchet[0][0] = df.formatkmmi(String.valueOf(chasove));
						otchet[1][0] = df.formatkmmi(String.valueOf(minuti));
						
						
					}
					otchet[2][0] = new StringBuilder().append(otchet[0][0])
							.append(h).append(":").append(otchet[1][0])
							.append(min).toString();

				}

				d.close();
			}
		}

		// dobavia info za svobodnoto vreme za utre

		StringBuilder res1 = new StringBuilder();
		res1.append(context.getString(R.string.hoursavailabletomorrow)
				.toUpperCase());
		res1.append(": ");
		if (nl.notNull(otchet[2][0])) {
			res1.append(otchet[2][0]);
		} else {
			if (!nl.notNull(otchet[2][0])) {
				res1.append("00").append(h).append(":").append("00").append(min);
			}
		}
		res1.append("<br />");
		String res = res1.toString();

		db.close();

		return res;
	}

	// Sumira otrabotenoto vreme v poslednite 14 dena
	public String drawtimerLast14days(String startdate, String finishdate,
			int pokakvo, int kursid, int where, int whoid) {

		int broi = 0;
		String[][] otchet = new String[3][1];// 0-h; 1-min, 2-h:min
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0)
		{
			if (nl.notNull(startdate)) {
				// Same as the 13-day window but going 13 days back, so it covers 14 calendar days
				// including startdate.
				sbb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
				sbb.append(startdate);
				sbb.append("','-13 day') and zanulqvane=1),(Select Date('");
				sbb.append(startdate);
				sbb.append("', '-13 day')))) ");
			}
			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sbb.append(" AND ");
				}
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

		} else if (pokakvo == 1)
		{
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");

		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				broi = c.getInt(c.getColumnIndex("broj"));
			}

			c.close();
		}

		if (broi != 0) {
			String dataCHas = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());

			StringBuilder sb = new StringBuilder();
			sb.append("Select  ");
			sb.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");
			sb.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
			sb.append(dataCHas);
			sb.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");
			sb.append(" from tajmer ");
			sb.append(" WHERE ");
			sb.append(" (tip=1 OR tip=2) ");
			sb.append(" ");

			if (pokakvo == 0)
			{
				if (nl.notNull(startdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)>=Date(ifnull((select max(Date(startdatachas)) from tajmer where Date(startdatachas)>=Date('");
					sb.append(startdate);
					sb.append("','-13 day') and zanulqvane=1),(Select Date('");
					sb.append(startdate);
					sb.append("', '-13 day')))) ");
				}
				if (nl.notNull(finishdate)) {
					sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where == 2) && whoid > 0) {
					sb.append(" AND ");
				}

				if (whoid > 0) {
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
			} else if (pokakvo == 1)
			{
				sb.append(" AND ");
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			sb.append(";");

			d = db.selectdb(sb.toString(), d);
			if (d != null) {

				if (d.moveToFirst()) {

					otchet[0][0] = d.getString(d.getColumnIndex("whours"));
					otchet[1][0] = d.getString(d.getColumnIndex("wmin"));
					if (nl.notNull(otchet[0][0])) {
						int d2 = Integer.parseInt(otchet[0][0]);
						if (d2 < 10) {
							otchet[0][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[0][0] = df
										.formatkmmi(otchet[0][0]);
							}
						}
					}

					if (nl.notNull(otchet[1][0])) {
						int d2 = Integer.parseInt(otchet[1][0]);
						if (d2 < 10) {
							otchet[1][0] = new StringBuilder().append("0")
									.append(d2).toString();
						} else {
							if (d2 >= 10) {
								otchet[1][0] = df
										.formatkmmi(otchet[1][0]);
							}
						}
					}

					otchet[2][0] = new StringBuilder().append(otchet[0][0])
							.append(h).append(":").append(otchet[1][0])
							.append(min).toString();

				}

				d.close();
			}
		}

		// dobavia info za 14 dni

		StringBuilder res1 = new StringBuilder();
		res1.append(context.getString(R.string.last14days).toUpperCase());
		res1.append(": ");
		if (nl.notNull(otchet[2][0])) {
			res1.append(otchet[2][0]);
		} else {
			if (!nl.notNull(otchet[2][0])) {
				res1.append("00").append(h).append(":").append("00").append(min);
			}
		}
		res1.append("<br />");
		String res = res1.toString();

		db.close();

		return res;
	}

	// Sumira otrabotenoto po dni vreme v poslednite 14 dena ot izbranata data
	public String[] drawtimerLast14TotalOnDuty(String startdate,
			String finishdate, int pokakvo, int kursid, int where, int whoid) {

		String[] res = new String[2];// [0] - datite za vseki den v <td> tagove;
										// [1] - h:min za vseki den v <td> tagove

		ProDb db = new ProDb(context);

		Cursor c = null;

		String[][] danni = new String[3][14];
		// danni[0] chasove
		// danni[1] minuti
		// danni[2] data

		// danni2[0] chasove [0]=danni[0][13]; [1]=danni[0][12] i t.n.
		// danni2[1] minuti [0]=danni[1][13]; [1]=danni[1][12] i t.n.
		// danni2[2] data [0]=danni[2][13]; [1]=danni[2][12] i t.n.

		Date start = new Date();

		// startdate must match this exact pattern. If parsing fails, the error is printed and the
		// days are counted back from the current time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		sdf.format(new Date());

		try {
			start = sdf.parse(startdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.setTime(start);
		// The first day queried is the one before startdate, and the loop then walks 13 more days
		// back.
		cal.add(Calendar.DATE, -1); // minus number would decrement the days

		Calendar cal2 = Calendar.getInstance();
		// cal2 is midnight at the end of the day held by cal and moves back in step with it. Each
		// query therefore ends running timers at the end of its own day.
		cal2.setTime(cal.getTime());
		cal2.add(Calendar.DATE, 1);
		cal2.set(Calendar.HOUR_OF_DAY, 0);
		cal2.set(Calendar.MINUTE, 0);
		cal2.set(Calendar.SECOND, 0);

		for (int i = 0; i < 14; i++) 
		{
			String polu = sdf.format(cal.getTime());
			String uto = sdf.format(cal2.getTime());

			String sql = "Select  ((sum(strftime('%s',ifnull(stopdatachas, Date('"
					+ uto
					+ "'))) - strftime('%s',startdatachas))/60)/60) as hrs,"
					+ "((sum(strftime('%s',ifnull(stopdatachas, Date('"
					+ uto
					+ "'))) - strftime('%s',startdatachas))/60) - (((sum(strftime('%s',ifnull(stopdatachas, Date('"
					+ uto
					+ "'))) - strftime('%s',startdatachas))/60)/60)*60) ) as min "
					+ "from tajmer where (tip=1 OR tip=2) and Date(startdatachas)=Date('"
					+ polu + "') and shofior_ID=" + whoid;
			c = db.selectdb(sql, c);
			if (c != null) {

				if (c.moveToFirst()) {

					// An aggregate query always returns one row. On a day without timers, hrs and
					// min are null here and become "00" below.
					danni[0][i] = c.getString(c.getColumnIndex("hrs"));
					danni[1][i] = c.getString(c.getColumnIndex("min"));
					danni[2][i] = sdf.format(cal.getTime());
				}

				c.close();
			}

			cal2.add(Calendar.DATE, -1);
			cal.add(Calendar.DATE, -1);
		}

				
		String danni2[][] = new String[3][14]; //[0] = chasove; [1] = minuti; [2] data
			
		// danni holds the newest day first. Copying with z counting down puts the oldest day at
		// index 0, so the cells run in date order.
		for (int i = 0, z = danni[0].length - 1; i < danni2[0].length; i++, z--) 
		{
			danni2[0][i] = danni[0][z];
			danni2[1][i] = danni[1][z];
			danni2[2][i] = danni[2][z];
			
			//filtriram danni2 za da dobavia 0 i nalojvam format na datata prez TimeDateforms
			if(!nl.notNull(danni2[0][i]))
			{
				danni2[0][i] = "00";
			}
			else
			{
				if(nl.notNull(danni2[0][i]))
				{
					// Only values under 10 are padded, so 125 hours stays "125" and 5 minutes
					// becomes "05".
					int d2 = Integer.parseInt(danni2[0][i]);
					if(d2 < 10)
					{
						danni2[0][i] = new StringBuilder().append("0").append(d2).toString();
					}
				}					
			}
			if(!nl.notNull(danni2[1][i]))
			{
				danni2[1][i] = "00";
			}
			else
			{
				if(nl.notNull(danni2[1][i]))
				{
					int d2 = Integer.parseInt(danni2[1][i]);
					if(d2 < 10)
					{
						danni2[1][i] = new StringBuilder().append("0").append(d2).toString();
					}
				}					
			}
			danni2[2][i] = ff.denmesec(danni2[2][i]);
		}

		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		for (int i = 0; i < danni2[0].length; i++) 
		{
			sb1.append("<td  class=\"data\">").append(danni2[0][i]).append(":")
					.append(danni2[1][i]).append("</td>");
			sb2.append("<td>").append(danni2[2][i]).append("</td>");
		}

		// res[0] gets the date cells and res[1] the h:min cells, each as 14 <td> elements in the
		// same day order.
		res[0] = sb2.toString();
		res[1] = sb1.toString();

		db.close();

		return res;
	}

}
