/*
 * Looks up the fax table through ProDb. The constructor reads the fax for one fax_ID and keeps it
 * for ime(), while all() and ID(String) open and close their own ProDb from the stored context.
 * Each lookup runs a count(*) first; zero rows leave the result null without running the real
 * query, and in all() the count sizes the array.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * <h1>"DBgetFaxById"</h1>
 * <p>
 * Връща име на Fax.
 * </p
 */
public class DBgetFaxById {
	/**
	 * Съдържа име на Fax.
	 * */
	private String firma = null;
	/**
	 * Context
	 * */
	private Context context;

	/**
	 * Конструктор на DBgetFaxById.
	 * 
	 * @param context
	 *            Context
	 * @param id
	 *            int
	 * */
	public DBgetFaxById(Context context, int id) {
		this.context = context;
		// An id of 0 skips the database, leaving ime() null.
		if (id != 0) {
			int count = 0;

			ProDb db = new ProDb(context);
			Cursor c = null;
			Cursor d = null;

			String sqlcheck = "select count(*) as broj from fax;";
			c = db.selectdb(sqlcheck, c);
			if (c != null) {
				if (c.moveToFirst()) {
					count = c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}

			if (count != 0) {
				String sql = "Select fax from fax where fax_ID=" + id + ";";
				d = db.selectdb(sql, d);
				if (d != null) {
					if (d.moveToFirst()) {
						firma = d.getString(d.getColumnIndex("fax"));
					}
					d.close();
				}
			}
			db.close();
		}
	}

	/**
	 * Метод връщащ име на Fax.
	 * 
	 * @return String
	 * */
	public String ime() {
		return firma;
	}

	/**
	 * Метод връщащ всички имена на Fax.
	 * 
	 * @return String[][]
	 * */
	public String[][] all() {
		String[][] alls = null;

		int count = 0;

		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;

		String sqlcheck = "select count(*) as broj from fax;";
		c = db.selectdb(sqlcheck, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		if (count != 0) {
			String sql = "Select fax,fax_ID from fax;";
			d = db.selectdb(sql, d);
			if (d != null) {
				int i = 0;
				// Row 0 holds fax_ID and row 1 the fax text, with one column per table row, so two
				// faxes give String[2][2].
				alls = new String[2][count];
				if (d.moveToFirst()) {
					do {
						alls[0][i] = d.getString(d.getColumnIndex("fax_ID"));
						alls[1][i] = d.getString(d.getColumnIndex("fax"));
						i++;
					} while (d.moveToNext());
				}
				d.close();
			}
		}

		db.close();

		return alls;
	}

	/**
	 * Метод връщащ ID на Fax.
	 * 
	 * @param t
	 *            String
	 * @return String
	 * */
	public String ID(String t) {
		String ids = null;

		int count = 0;

		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;

		String sqlcheck = "select count(*) as broj from fax;";
		c = db.selectdb(sqlcheck, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		if (count != 0) {
			// Quotes are doubled and % and _ get a backslash prefix that the ESCAPE clause
			// honours, so those characters match literally; for example 12_34 matches only 12_34.
			// Only the first matching fax_ID is returned.
			String sql = "Select fax_ID from fax where fax Like '"
					+ t.replaceAll("'", "''").replace("%", "\\%")
							.replace("_", "\\_") + "'  ESCAPE '\\';";
			d = db.selectdb(sql, d);
			if (d != null) {
				if (d.moveToFirst()) {
					ids = d.getString(d.getColumnIndex("fax_ID"));
				}
				d.close();
			}
		}

		db.close();

		return ids;
	}
}
