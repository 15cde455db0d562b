/*
 * Looks up rows of the email table through ProDb. The constructor fetches the email for one
 * email_ID and keeps it for ime(). all() and ID(String) each open their own ProDb from the stored
 * context and close it before returning. Every lookup first runs a count(*) query; a zero count
 * skips the real query and leaves the result null, and in all() the count also sizes the result
 * array.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * <h1>"DBgetEmailById"</h1>
 * <p>
 * Връща име на Email.
 * </p
 */
public class DBgetEmailById {
	/**
	 * Съдържа име на Email.
	 * */
	private String firma = null;
	/**
	 * Context
	 * */
	private Context context;

	/**
	 * Конструктор на DBgetEmailById.
	 * 
	 * @param context
	 *            Context
	 * @param id
	 *            int
	 * */
	public DBgetEmailById(Context context, int id) {
		this.context = context;
		// An id of 0 skips the database entirely, so ime() returns null.
		if (id != 0) {
			int count = 0;

			ProDb db = new ProDb(context);
			Cursor c = null;
			Cursor d = null;

			String sqlcheck = "select count(*) as broj from email;";
			c = db.selectdb(sqlcheck, c);
			if (c != null) {
				if (c.moveToFirst()) {
					count = c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}

			if (count != 0) {
				String sql = "Select email from email where email_ID=" + id
						+ ";";
				d = db.selectdb(sql, d);
				if (d != null) {
					if (d.moveToFirst()) {
						firma = d.getString(d.getColumnIndex("email"));
					}
					d.close();
				}
			}
			db.close();
		}
	}

	/**
	 * Метод връщащ име на Email.
	 * 
	 * @return String
	 * */
	public String ime() {
		return firma;
	}

	/**
	 * Метод връщащ всички имена на Email.
	 * 
	 * @return String[][]
	 * */
	public String[][] all() {
		String[][] alls = null;

		int count = 0;

		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;

		String sqlcheck = "select count(*) as broj from email;";
		c = db.selectdb(sqlcheck, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		if (count != 0) {
			String sql = "Select email,email_ID from email;";
			d = db.selectdb(sql, d);
			if (d != null) {
				int i = 0;
				// The result is column-major: row 0 holds email_ID and row 1 the email text, with
				// one column per table row, so 3 emails give String[2][3].
				alls = new String[2][count];
				if (d.moveToFirst()) {
					do {
						alls[0][i] = d.getString(d.getColumnIndex("email_ID"));
						alls[1][i] = d.getString(d.getColumnIndex("email"));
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
	 * Метод връщащ ID на Email.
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

		String sqlcheck = "select count(*) as broj from email;";
		c = db.selectdb(sqlcheck, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		if (count != 0) {
			// The backslash is doubled first, then quotes are doubled and % and _ get a backslash
			// prefix, which the ESCAPE clause declares, so the LIKE matches the text literally.
			// For example a_b becomes a\_b and matches only a_b, not axb. Only the first matching
			// ID is returned.
			String sql = "Select email_ID from email where email Like '"
					+ t.replace("\\", "\\\\").replace("'", "''").replace("%", "\\%")
							.replace("_", "\\_") + "'  ESCAPE '\\';";
			d = db.selectdb(sql, d);
			if (d != null) {
				if (d.moveToFirst()) {
					ids = d.getString(d.getColumnIndex("email_ID"));
				}
				d.close();
			}
		}

		db.close();

		return ids;
	}
}
