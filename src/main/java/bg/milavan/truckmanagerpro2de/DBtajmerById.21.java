package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

// Builds the timer record queries and the HTML and spreadsheet rows for them.
public class DBtajmerById {
	private LFormat df;
	private TimeDateforms ff;
	private String[] result = null;
	private IsNotNull nl = new IsNotNull();
	private Context context;


	/**
	 * Returns the HTML table rows for the timer records that match the filters. With pokakvo 1
	 * only the kursid filter applies. With pokakvo 0 the optional date bounds apply, plus a truck
	 * id (where 1) or a driver id (where 2). Returns an empty string when no record matches.
	 */
	public String timerRecords(String datada, String dataot, int pokakvo,
			int kursid, int where, int whoid, int orderby, int orderway) {

		// sort column and direction are fixed here: start time, ascending
		int orders = 0;
		int order2 = 0;
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);

		String[][] alls = null;
		ff = new TimeDateforms(context);
		ProDb db = null;
		Cursor c = null;
		Cursor cp = null;
		db = new ProDb(context);
		int atajnum = 0;
		StringBuilder sbb = new StringBuilder();
		df = new LFormat();

		// This count sets the size of the result arrays. Its WHERE clause must stay identical to
		// the one built for the row query below. If the row query returned more rows than were
		// counted, the fill loop would index past the arrays.
		sbb.append("select count(*) as broj from tajmer ");

		if (nl.notNull(datada) || nl.notNull(dataot) || (where > 0 && whoid > 0)
				|| pokakvo == 1)
			sbb.append(" WHERE ");

		if (pokakvo == 0) {

			// Doubling the quotes keeps the date text inside the SQL string literal. Only the date
			// part of startdatachas is compared, so both bounds include their whole day.
			if (nl.notNull(datada))
				sbb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''") + "') ");

			if (nl.notNull(dataot)) {
				if (nl.notNull(datada))
					sbb.append(" AND ");

				sbb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''") + "') ");
			}

			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(datada) || nl.notNull(dataot))
					sbb.append(" AND ");
			}

			if (whoid > 0) {

				if (where == 1)
					sbb.append(" kamion_ID=" + whoid + " ");
				else if (where == 2)
					sbb.append(" shofior_ID=" + whoid + " ");
			}

		} else if (pokakvo == 1) {
			sbb.append(" kurs_ID=" + kursid + " ");
		}

		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);

		if (c != null) {
			if (c.moveToFirst()) {
				atajnum = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		// When nothing matches, alls stays null and the method produces an empty result.
		if (atajnum != 0) {

			Date d = new Date();
			SimpleDateFormat normalizedDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			// Timers with no stop time are measured up to this moment, so a running timer shows
			// its elapsed time so far.
			String zdate = normalizedDateFormat.format(d);
			StringBuilder sb = new StringBuilder();

			sb.append("Select "
					+ "tajmer_ID, tip, startdatachas, stopdatachas, zanulqvane, mestopolojenie, dejnost,"
					+ " kam.regnomer as kamion ,odometar, odm.odometric as odometric, (sh.ime||' '||sh.familia) as shofior,");

			// Whole hours, truncated by integer division. Example: start 08:00:00 and stop
			// 10:35:20 give 9320 seconds, which is 2 hours.
			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60 as hours, ");

			// The raw duration in seconds, used only as a sort key.
			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))) as difvr, ");

			// Minutes left over after the whole hours. For the example above, 9320 seconds is 155
			// minutes, less 2*60, which leaves 35.
			sb.append("((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60) - "
					+ "((((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60)*60) ");

			sb.append(" as minuti ");
			sb.append(" from tajmer left join kamion as kam using(kamion_ID) "
					+ "left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

			sb.append("  left join shofior as sh using(shofior_ID)  ");

			if (nl.notNull(datada) || nl.notNull(dataot)
					|| (where > 0 && whoid > 0) || pokakvo == 1)
				sb.append(" WHERE ");

			if (pokakvo == 0) {

				if (nl.notNull(datada))
					sb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''")
							+ "') ");

				if (nl.notNull(dataot)) {
					if (nl.notNull(datada))
						sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''")
							+ "') ");
				}

				if ((where == 1 || where == 2) && whoid > 0) {
					if (nl.notNull(datada) || nl.notNull(dataot))
						sb.append(" AND ");
				}

				if (whoid > 0) {

					// The column is qualified with tajmer because this query joins other tables,
					// while the count query reads tajmer alone.
					if (where == 1)
						sb.append(" tajmer.kamion_ID=" + whoid + " ");
					else if (where == 2)
						sb.append(" tajmer.shofior_ID=" + whoid + " ");
				}

			} else if (pokakvo == 1) {
				sb.append(" tajmer.kurs_ID=" + kursid + " ");
			}

			if (orders == 0)
				sb.append(" ORDER BY DateTime(startdatachas) ");
			else if (orders == 1)
				sb.append(" ORDER BY tip ");
			else if (orders == 2)
				sb.append(" ORDER BY zanulqvane ");
			else if (orders == 3)
				sb.append(" ORDER BY difvr ");

			if (order2 == 0)
				sb.append(" ASC ");
			else if (order2 == 1)
				sb.append(" DESC ");

			sb.append(";");
			cp = db.selectdb(sb.toString(), cp);
			if (cp != null) {

				// The layout is column-major, alls[field][record]: 0 type, 1 start time, 2 hours,
				// 3 minutes, 4 stop time or ACTIVE, 5 restart mark, 6 location, 7 activity, 8
				// truck, 9 odometer with unit, 10 unit, 11 driver, 12 start date.
				alls = new String[13][atajnum];
				int k = 0;

				String driv = context.getString(R.string.driving);
				String offd = context.getString(R.string.offduty);
				String otherw = context.getString(R.string.otherwork);
				String restw = context.getString(R.string.resting);

				String active = context.getString(R.string.active)
						.toUpperCase();
				String restart = context.getString(R.string.restart)
						.toUpperCase();
				String[] tt = new String[atajnum];

				if (cp.moveToFirst()) {
					do {

						// startdatachas is read twice. Here it fills field 12, and below it fills
						// the start time in field 1.
						alls[12][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[12][k]))
							alls[12][k] = ff.dataden(alls[12][k]);

						alls[0][k] = cp.getString(cp.getColumnIndex("tip"));
						// Only type codes 1 to 4 are translated. Any other value is shown as
						// stored.
						if (alls[0][k].equals("1"))
							alls[0][k] = driv.toUpperCase();
						else if (alls[0][k].equals("2"))
							alls[0][k] = otherw.toUpperCase();
						else if (alls[0][k].equals("3"))
							alls[0][k] = restw.toUpperCase();
						else if (alls[0][k].equals("4"))
							alls[0][k] = offd.toUpperCase();

						alls[1][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[1][k]))
							alls[1][k] = ff.chas(alls[1][k]);

						alls[2][k] = cp.getString(cp.getColumnIndex("hours"));
						if (nl.notNull(alls[2][k])) {
							int a = Integer.parseInt(alls[2][k]);
							// Pads to two digits, so 5 becomes "05". Values of 10 and up are kept
							// as returned.
							if (a < 10)
								alls[2][k] = "0" + a;
						}

						alls[3][k] = cp.getString(cp.getColumnIndex("minuti"));
						if (nl.notNull(alls[3][k])) {
							int a = Integer.parseInt(alls[3][k]);
							if (a < 10)
								alls[3][k] = "0" + a;
						}

						alls[4][k] = cp.getString(cp
								.getColumnIndex("stopdatachas"));
						// A null stop time marks a timer that is still running, shown as ACTIVE.
						if (nl.notNull(alls[4][k]))
							alls[4][k] = ff.chas(alls[4][k]);
						else
							alls[4][k] = active.toUpperCase();

						alls[5][k] = cp.getString(cp
								.getColumnIndex("zanulqvane"));
						if (nl.notNull(alls[5][k])) {
							// Only "1" shows RESTART. Any other non-null value becomes a single
							// space.
							if (alls[5][k].equals("1"))
								alls[5][k] = restart.toUpperCase();
							else
								alls[5][k] = " ";
						}

						alls[6][k] = cp.getString(cp
								.getColumnIndex("mestopolojenie"));

						alls[7][k] = cp.getString(cp.getColumnIndex("dejnost"));

						alls[8][k] = cp.getString(cp.getColumnIndex("kamion"));

						alls[9][k] = cp.getString(cp.getColumnIndex("odometar"));
						alls[10][k] = cp
								.getString(cp.getColumnIndex("odometric"));
						// The unit is appended only when an odometer value exists.
						if (nl.notNull(alls[9][k]))
							alls[9][k] = df.formatkmmi(alls[9][k]) + " "
									+ alls[10][k];

						alls[11][k] = cp
								.getString(cp.getColumnIndex("shofior"));

						k++;
					} while (cp.moveToNext());
				}
				cp.close();
			}
		}


		StringBuilder sb = new StringBuilder();
		// Builds one table row per record, numbered from 1, in the same column order as the cells
		// of timerRecordsXLS.
		if (alls != null && alls[0].length > 0) {
			for (int ii = 0; ii < alls[0].length; ii++) {
				sb.append("      <tr>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(ii + 1);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[12][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[0][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[1][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[2][ii]);
				// The duration cell is the hours, the h label, a colon, the minutes and the min
				// label, e.g. "02", h, ":", "35", min.
				sb.append(h);
				sb.append(":");
				sb.append(alls[3][ii]);
				sb.append(min);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[4][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				sb.append(alls[5][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[6][ii]))
					sb.append(alls[6][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[7][ii]))
					sb.append(alls[7][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[8][ii]))
					sb.append(alls[8][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[9][ii]))
					sb.append(alls[9][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				if (nl.notNull(alls[11][ii]))
					sb.append(alls[11][ii]);
				sb.append("</span>");
				sb.append("        </td>");

				sb.append("      </tr>");

			}
		}
		// The database is closed only after both cursors have been closed.
		db.close();

		return sb.toString();
	}


	/**
	 * Runs the same queries and field mapping as timerRecords, but returns rows of 12 cells
	 * instead of HTML.
	 */
	public String[][] timerRecordsXLS(String datada, String dataot,
			int pokakvo, int kursid, int where, int whoid, int orderby,
			int orderway) {

		// sort column and direction are fixed here: start time, ascending
		int orders = 0;
		int order2 = 0;
		String h = context.getString(R.string.h);
		String min = context.getString(R.string.min);


		String[][] alls = null;
		ff = new TimeDateforms(context);
		ProDb db = null;
		Cursor c = null;
		Cursor cp = null;
		db = new ProDb(context);
		int atajnum = 0;
		StringBuilder sbb = new StringBuilder();
		df = new LFormat();

		sbb.append("select count(*) as broj from tajmer ");

		if (nl.notNull(datada) || nl.notNull(dataot) || (where > 0 && whoid > 0)
				|| pokakvo == 1)
			sbb.append(" WHERE ");

		if (pokakvo == 0) {

			if (nl.notNull(datada))
				sbb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''") + "') ");

			if (nl.notNull(dataot)) {
				if (nl.notNull(datada))
					sbb.append(" AND ");

				sbb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''") + "') ");
			}

			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(datada) || nl.notNull(dataot))
					sbb.append(" AND ");
			}

			if (whoid > 0) {

				if (where == 1)
					sbb.append(" kamion_ID=" + whoid + " ");
				else if (where == 2)
					sbb.append(" shofior_ID=" + whoid + " ");
			}

		} else if (pokakvo == 1) {
			sbb.append(" kurs_ID=" + kursid + " ");
		}

		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);

		if (c != null) {
			if (c.moveToFirst()) {
				atajnum = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		if (atajnum != 0) {

			Date d = new Date();
			SimpleDateFormat normalizedDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			String zdate = normalizedDateFormat.format(d);
			StringBuilder sb = new StringBuilder();

			sb.append("Select "
					+ "tajmer_ID, tip, startdatachas, stopdatachas, zanulqvane, mestopolojenie, dejnost,"
					+ " kam.regnomer as kamion ,odometar, odm.odometric as odometric, (sh.ime||' '||sh.familia) as shofior,");

			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60 as hours, ");

			sb.append("(((strftime('%s',IFNULL(stopdatachas,'" + zdate
					+ "')))-strftime('%s',startdatachas))) as difvr, ");

			sb.append("((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60) - "
					+ "((((strftime('%s',IFNULL(stopdatachas,DateTime('" + zdate
					+ "')))-strftime('%s',startdatachas))/60)/60)*60) ");

			sb.append(" as minuti ");
			sb.append(" from tajmer left join kamion as kam using(kamion_ID) "
					+ "left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");

			sb.append("  left join shofior as sh using(shofior_ID)  ");

			if (nl.notNull(datada) || nl.notNull(dataot)
					|| (where > 0 && whoid > 0) || pokakvo == 1)
				sb.append(" WHERE ");

			if (pokakvo == 0) {

				if (nl.notNull(datada))
					sb.append(" Date(startdatachas)>=Date('" + datada.replace("'", "''")
							+ "') ");

				if (nl.notNull(dataot)) {
					if (nl.notNull(datada))
						sb.append(" AND ");
					sb.append(" Date(startdatachas)<=Date('" + dataot.replace("'", "''")
							+ "') ");
				}

				if ((where == 1 || where == 2) && whoid > 0) {
					if (nl.notNull(datada) || nl.notNull(dataot))
						sb.append(" AND ");
				}

				if (whoid > 0) {

					if (where == 1)
						sb.append(" tajmer.kamion_ID=" + whoid + " ");
					else if (where == 2)
						sb.append(" tajmer.shofior_ID=" + whoid + " ");
				}

			} else if (pokakvo == 1) {
				sb.append(" tajmer.kurs_ID=" + kursid + " ");
			}

			if (orders == 0)
				sb.append(" ORDER BY DateTime(startdatachas) ");
			else if (orders == 1)
				sb.append(" ORDER BY tip ");
			else if (orders == 2)
				sb.append(" ORDER BY zanulqvane ");
			else if (orders == 3)
				sb.append(" ORDER BY difvr ");

			if (order2 == 0)
				sb.append(" ASC ");
			else if (order2 == 1)
				sb.append(" DESC ");

			sb.append(";");
			cp = db.selectdb(sb.toString(), cp);
			if (cp != null) {

				alls = new String[13][atajnum];
				int k = 0;

				String driv = context.getString(R.string.driving);
				String offd = context.getString(R.string.offduty);
				String otherw = context.getString(R.string.otherwork);
				String restw = context.getString(R.string.resting);

				String active = context.getString(R.string.active)
						.toUpperCase();
				String restart = context.getString(R.string.restart)
						.toUpperCase();
				String[] tt = new String[atajnum];

				if (cp.moveToFirst()) {
					do {

						alls[12][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[12][k]))
							alls[12][k] = ff.dataden(alls[12][k]);

						alls[0][k] = cp.getString(cp.getColumnIndex("tip"));
						if (alls[0][k].equals("1"))
							alls[0][k] = driv.toUpperCase();
						else if (alls[0][k].equals("2"))
							alls[0][k] = otherw.toUpperCase();
						else if (alls[0][k].equals("3"))
							alls[0][k] = restw.toUpperCase();
						else if (alls[0][k].equals("4"))
							alls[0][k] = offd.toUpperCase();

						alls[1][k] = cp.getString(cp
								.getColumnIndex("startdatachas"));
						if (nl.notNull(alls[1][k]))
							alls[1][k] = ff.chas(alls[1][k]);

						alls[2][k] = cp.getString(cp.getColumnIndex("hours"));
						if (nl.notNull(alls[2][k])) {
							int a = Integer.parseInt(alls[2][k]);
							if (a < 10)
								alls[2][k] = "0" + a;
						}

						alls[3][k] = cp.getString(cp.getColumnIndex("minuti"));
						if (nl.notNull(alls[3][k])) {
							int a = Integer.parseInt(alls[3][k]);
							if (a < 10)
								alls[3][k] = "0" + a;
						}

						alls[4][k] = cp.getString(cp
								.getColumnIndex("stopdatachas"));
						if (nl.notNull(alls[4][k]))
							alls[4][k] = ff.chas(alls[4][k]);
						else
							alls[4][k] = active.toUpperCase();

						alls[5][k] = cp.getString(cp
								.getColumnIndex("zanulqvane"));
						if (nl.notNull(alls[5][k])) {
							if (alls[5][k].equals("1"))
								alls[5][k] = restart.toUpperCase();
							else
								alls[5][k] = " ";
						}

						alls[6][k] = cp.getString(cp
								.getColumnIndex("mestopolojenie"));

						alls[7][k] = cp.getString(cp.getColumnIndex("dejnost"));

						alls[8][k] = cp.getString(cp.getColumnIndex("kamion"));

						alls[9][k] = cp.getString(cp.getColumnIndex("odometar"));
						alls[10][k] = cp
								.getString(cp.getColumnIndex("odometric"));
						if (nl.notNull(alls[9][k]))
							alls[9][k] = df.formatkmmi(alls[9][k]) + " "
									+ alls[10][k];

						alls[11][k] = cp
								.getString(cp.getColumnIndex("shofior"));

						k++;
					} while (cp.moveToNext());
				}
				cp.close();
			}
		}

		// Holds one row per record with 12 cells, and zero rows when nothing matched.
		String[][] strings = new String[alls != null ? alls[0].length : 0][12];
		if (alls != null && alls[0].length > 0) {
			for (int ii = 0; ii < alls[0].length; ii++) {
				strings[ii][0] = String.valueOf(ii + 1);
				strings[ii][1] = alls[12][ii];
				strings[ii][2] = alls[0][ii];
				strings[ii][3] = alls[1][ii];
				strings[ii][4] = alls[2][ii] + h + ":" + alls[3][ii] + min;
				strings[ii][5] = alls[4][ii];
				strings[ii][6] = alls[5][ii];

				// Optional cells stay null when the value is empty.
				if (nl.notNull(alls[6][ii]))
					strings[ii][7] = alls[6][ii];

				if (nl.notNull(alls[7][ii]))
					strings[ii][8] = alls[7][ii];

				if (nl.notNull(alls[8][ii]))
					strings[ii][9] = alls[8][ii];

				if (nl.notNull(alls[9][ii]))
					strings[ii][10] = alls[9][ii];

				if (nl.notNull(alls[11][ii]))
					strings[ii][11] = alls[11][ii];

			}
		}
		db.close();
		return strings;
	}

}
