/*
 * Reads fuel brands from the gorivobrand table through ProDb. The constructor fetches the brand
 * name for one gorivobrand_ID and keeps it for ime(), while all() and ID(String) each open their
 * own ProDb from the stored context and close it when done. Every lookup runs count(*) first; a
 * zero count leaves the result null without running the real query, and in all() the count also
 * sizes the array. all() and ID(String) have no access modifier, so only classes in this package
 * can call them.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * <h1>"DBgetGorivoBrandById"</h1>
 * <p>Връщане данните за марка гориво.</p>
 */
 public class DBgetGorivoBrandById
{
	/**Съдържа марка гориво.*/
	private String firma = null;
	/**Context*/
    private Context context;
    /**Конструктор на DBgetGorivoBrandById.
     * @param context Context
     * @param id int*/
    public DBgetGorivoBrandById(Context context, int id)
    {
        this.context = context;
        // An id of 0 skips the database, so ime() returns null.
        if (id != 0) 
        {
            int count = 0;

            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;

            String sqlcheck = "select count(*) as broj from gorivobrand;";
            c = db.selectdb(sqlcheck, c);
            if (c != null) {
                if (c.moveToFirst()) {
                    count = c.getInt(c.getColumnIndex("broj"));
                }
                c.close();
            }

            if (count != 0)
            {
                String sql = "Select gorivobrand from gorivobrand where gorivobrand_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) 
                {
                    if (d.moveToFirst()) 
                    {
                        // Only the first row is read; if the id matches nothing, firma stays null.
                        firma = d.getString(d.getColumnIndex("gorivobrand"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }
    /**Метод връщащ име на марка гориво.
     * @return String*/
    public String ime() 
    {
        return firma;
    }
    /**Метод връщащ всички марки гориво.
     * @return String[][]*/
    String[][] all()
    {
        String[][] alls = null;

        int count = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String sqlcheck = "select count(*) as broj from gorivobrand;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) 
        {
            if (c.moveToFirst()) 
            {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) 
        {
            String sql = "Select gorivobrand_ID, gorivobrand from gorivobrand ;";
            d = db.selectdb(sql, d);
            if (d != null) 
            {
                // Row 0 holds gorivobrand_ID and row 1 the brand name, so three brands give
                // String[2][3]. Columns are read by name, so the order of the select does not
                // matter.
                alls = new String[2][count];
                int i = 0;
                if (d.moveToFirst()) 
                {
                    do {
                        alls[0][i] = d.getString(d.getColumnIndex("gorivobrand_ID"));
                        alls[1][i] = d.getString(d.getColumnIndex("gorivobrand"));
                        i++;
                    } while (d.moveToNext());
                }
                d.close();
            }
        }
        db.close();
        return alls;
    }
    /**Метод връщащ ID на марка гориво*/
    String ID(String t)
    {
        String ids = null;

        int count = 0;

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String sqlcheck = "select count(*) as broj from gorivobrand;";
        c = db.selectdb(sqlcheck, c);
        if (c != null) 
        {
            if (c.moveToFirst()) 
            {
                count = c.getInt(c.getColumnIndex("broj"));
            }
            c.close();
        }

        if (count != 0) 
        {
            // Quotes are doubled and % and _ get a backslash prefix declared by ESCAPE, so the
            // LIKE compares the text literally; for example Brand_1 matches only Brand_1. The
            // first matching ID is returned, or null when nothing matches.
            String sql = "Select gorivobrand_ID from gorivobrand where gorivobrand Like '" + t.replaceAll("'", "''").replace("%", "\\%").replace("_", "\\_") + "'  ESCAPE '\\';";
            d = db.selectdb(sql, d);
            if (d != null) 
            {
                if (d.moveToFirst()) 
                {
                    ids = d.getString(d.getColumnIndex("gorivobrand_ID"));
                }
                d.close();
            }
        }

        db.close();

        return ids;
    }
}
