package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * <h1>"DBgetGorivotipById"</h1>
 * <p>Връщане данните за гориво тип</p>
 */
public class DBgetGorivotipById
{
	/**Съдържа име на гориво тип.*/
	private String firma = null;
    /**Данни за гориво тип.*/
    private String[][] all= null;
    /**Съдържа ID на гориво.*/
    private String ids = null;
    /**Конструктор на DBgetGorivotipById.
     * @param context Context
     * @param id int*/
    public DBgetGorivotipById(Context context, int id)
    {
        // Only this constructor sets ime(). all() and ID() stay null here. An id of 0 skips the
        // database entirely.
        if (id != 0) 
        {
            int count = 0;

            ProDb db = new ProDb(context);
            Cursor c = null;
            Cursor d = null;

            String sqlcheck = "select count(*) as broj from gorivotip;";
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
                String sql = "Select gorivotip from gorivotip where gorivotip_ID=" + id + ";";
                d = db.selectdb(sql, d);
                if (d != null) 
                {
                    if (d.moveToFirst()) 
                    {
                        firma = d.getString(d.getColumnIndex("gorivotip"));
                    }
                    d.close();
                }
            }
            db.close();
        }
    }
    /**Конструктор на DBgetGorivotipById.
     * @param context Context
     * @param izbor int
     * @param id int
     * @param text String*/
    public DBgetGorivotipById(Context context,int izbor,int id,String text)
    {
    	// izbor 1 loads every row for all(). izbor 2 finds the ID of text for ID(). ime() stays
    	// null with this constructor.
    	int count = 0;
      	
      	String sql="";
      	if (izbor==1) 
      	{
      		sql="select gorivotip_ID,gorivotip from gorivotip";
		}
      	if (izbor==2) 
      	{
      		// This is an exact equality match, not LIKE. Single quotes are doubled to keep the
      		// text inside one literal.
      		sql="select gorivotip_ID from gorivotip where gorivotip='"+String.valueOf(text).replace("'", "''")+"';";
		}

        ProDb db = new ProDb(context);
        Cursor c = null;
        Cursor d = null;

        String sqlcheck = "select count(*) as broj from gorivotip;";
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
            d = db.selectdb(sql, d);
            if (d != null) 
            {
                if (d.moveToFirst()) 
                {
                	if (izbor==1) 
                  	{
                		// The array is sized from the earlier count. Row 0 holds the IDs and row 1
                		// the type names.
                		all = new String[2][count];
                        int i = 0;
                    	do {
	                		all[0][i] = d.getString(d.getColumnIndex("gorivotip_ID"));
	                		all[1][i] = d.getString(d.getColumnIndex("gorivotip"));
	                		i++;
                    	} while (d.moveToNext());
                  	}
                	if (izbor==2) 
                  	{
                		// Only the first matching row's ID is kept.
                		ids= d.getString(d.getColumnIndex("gorivotip_ID"));
                  	}
                }
                d.close();
            }
        }
        db.close();  	
    }
    /**Метод връщащ име на гориво тип.
     * @return String*/
    public String ime() 
    {
      return firma;
    }
    /**Метод връщащ всички данни на гориво тип.
     * @return String[][]*/
    public String[][] all() 
    {
      return all;
    }
    /**Метод връщащ ID на гориво.
     * @return String*/
    public String ID() 
    {
      return ids;
    }
}
