/*
 * Reads company names from the firma table through ProDb. The constructor fetches ime for one
 * firma_ID and keeps it for ime(), and allimena() and ID(String) each open a fresh ProDb from the
 * stored context and close it before returning. A count(*) query runs before every lookup; a zero
 * count returns null without querying further, and in allimena() the count fixes the array width.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * <h1>"DBgetFirmaImeById"</h1>
 * <p>
 * Връща име на фирма.
 * </p
 */
public class DBgetFirmaImeById {
    /**Съдържа име на фирма.*/
    private String firma = null;
    /**Context*/
    private Context context;
    /**Конструктор на DBgetFirmaImeById.
     * @param context Context
     * @param id int*/
    public DBgetFirmaImeById(Context context, int id) {
	this.context = context;
	// An id of 0 means no company: the database is not touched and ime() returns null.
	if (id != 0) {
	    int count = 0;

	    ProDb db = new ProDb(context);
	    Cursor c = null;
	    Cursor d = null;

	    String sqlcheck = "select count(*) as broj from firma;";
	    c = db.selectdb(sqlcheck, c);
	    if (c != null) {
		if (c.moveToFirst()) {
		    count = c.getInt(c.getColumnIndex("broj"));
		}
		c.close();
	    }

	    if (count != 0) {
		String sql = "Select ime from firma where firma_ID=" + id + ";";
		d = db.selectdb(sql, d);
		if (d != null) {
		    if (d.moveToFirst()) {
			firma = d.getString(d.getColumnIndex("ime"));
		    }
		    d.close();
		}
	    }
	    db.close();
	}
    }
    /**Метод връщащ име на фирма.
     * @return String*/
    public String ime() {
	return firma;
    }
    /**Метод връщащ всички имена на фирма.
     * @return String[][]*/
    public String[][] allimena() {
	String[][] alls = null;

	int count = 0;

	ProDb db = new ProDb(context);
	Cursor c = null;
	Cursor d = null;

	String sqlcheck = "select count(*) as broj from firma;";
	c = db.selectdb(sqlcheck, c);
	if (c != null) {
	    if (c.moveToFirst()) {
		count = c.getInt(c.getColumnIndex("broj"));
	    }
	    c.close();
	}

	if (count != 0) {
	    String sql = "Select ime, firma_ID from firma;";
	    d = db.selectdb(sql, d);
	    if (d != null) {
		int i = 0;
		// Row 0 holds firma_ID and row 1 the name, column by column, so four companies give
		// String[2][4].
		alls = new String[2][count];
		if (d.moveToFirst()) {
		    do {
			alls[0][i] = d.getString(d.getColumnIndex("firma_ID"));
			alls[1][i] = d.getString(d.getColumnIndex("ime"));
			i++;
		    } while (d.moveToNext());
		}
		d.close();
	    }
	}

	db.close();

	return alls;
    }
    /**Метод връщащ ID на фирма.
     * @return String
     * @param t String*/
    public String ID(String t) {
	String ids = null;

	int count = 0;

	ProDb db = new ProDb(context);
	Cursor c = null;
	Cursor d = null;

	String sqlcheck = "select count(*) as broj from firma;";
	c = db.selectdb(sqlcheck, c);
	if (c != null) {
	    if (c.moveToFirst()) {
		count = c.getInt(c.getColumnIndex("broj"));
	    }
	    c.close();
	}

	if (count != 0) {
	    // Quotes are doubled and % and _ get a backslash prefix, declared by ESCAPE, so a name
	    // such as A_B matches only A_B, not AxB. The first matching ID is returned, or null if
	    // none matches.
	    String sql = "Select firma_ID from firma where ime Like '" + t.replaceAll("'", "''").replace("%", "\\%").replace("_", "\\_") + "'  ESCAPE '\\';";
	    d = db.selectdb(sql, d);
	    if (d != null) {
		if (d.moveToFirst()) {
		    ids = d.getString(d.getColumnIndex("firma_ID"));
		}
		d.close();
	    }
	}

	db.close();

	return ids;
    }
}
