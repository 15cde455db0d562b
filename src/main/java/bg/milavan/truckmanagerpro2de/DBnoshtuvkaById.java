/*
 * Loads one noshtuvka row by noshtuvka_ID into a string array, ordered like its eight-name column
 * list, then hands the values out by index. The constructor counts the rows, queries the single
 * row and closes everything. getCol only reads the stored array. When the column name matches one
 * of its listed id names, it turns the value into a name through a lookup class; otherwise it
 * returns the text as stored.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBnoshtuvkaById {
	
	/**
	 * The index order runs from 0 (noshtuvka_ID) to 7 (status). A name added here goes into both
	 * the SQL and result.
	 */
	private String elementsc = "noshtuvka_ID, parkinghmotel, noshtuvkiparking_ID, noshtuvkihmotel_ID, shofior_ID, kurs_ID, kamion_ID, status";
	private String [] elements = elementsc.split(",");
	private String result[] = null;
	private Context context;
	private IsNotNull nullCheck = new IsNotNull();
	
	public DBnoshtuvkaById(Context context, int id)
	{
		this.context = context;

		 // Trimming removes the space left after each comma; without it getColumnIndex would not
		 // find names like " kurs_ID".
		 for (int i =0; i < elements.length;i++)
		  {
			elements[i] = elements[i].trim();
		
		  }
		 
		int count = 0;
				ProDb db = new ProDb(context);
				
	  			Cursor c = null;
	  			Cursor d = null;
				String sqlcheck = "select count(*) as broj from noshtuvka;";
				
				c = db.selectdb(sqlcheck, c);
				
				if (c != null)
				{
					if (c.moveToFirst())
						{							
							count = c.getInt(c.getColumnIndex("broj"));		
						}
					c.close();
				}
	  
	  // An empty table skips the row query, leaving result null.
	  if (count != 0)
	  {
	  
			String sql = "Select " + elementsc +" from noshtuvka where noshtuvka_ID="+ id+ ";";
		
			d = db.selectdb(sql, d);
			
			if (d != null)
			{
				// Only the first matching row is copied. With no match, result stays null and any
				// later getCol call would index a null array.
				if (d.moveToFirst())
					{
						result = new String[elements.length];
						
					 for (int i =0; i < elements.length;i++)
						  {
							
							  result[i] = d.getString(d.getColumnIndex(elements[i]));
					
						  }
							
					}			
				d.close();	
			}
	  }	
			db.close();	 
	}
	
	
	/**
	 * Expects index in 0..7 after a successful load. Each lookup object is built fresh on every
	 * call, with no caching.
	 */
	public String getCol(int index)
	{
		
		String s = null;
		int id;
   	
		// The first exact name match decides the branch. Integer.parseInt throws on non-numeric
		// stored text, and a value rejected by nullCheck.notNull yields null.
		if(elements[index].equals("grad_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				
				DBgetGradById c = new DBgetGradById(context, id);
				s = c.ime();
				
			}
			else
			{
				s = null;
			}
   
		}
		
		else if(elements[index].equals("organred_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				
				DBgetOrganredById c = new DBgetOrganredById(context, id);
				s = c.ime();
				
			}
			else
			{
				s = null;
			}
   
		}
		else if(elements[index].equals("dyrjava_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				
				DBgetDyrjavaById c = new DBgetDyrjavaById(context, id);
				s = c.ime();
				
			}
			else
			{
				s = null;
			}
   
		}
		else if(elements[index].equals("valuta_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				
				DBgetValutaById c = new DBgetValutaById(context, id);
				s = c.ime();
				
			}
			else
			{
				s = null;
			}
   
		}
		else if(elements[index].equals("tiptovar_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				
				DBgetTiptovarById c = new DBgetTiptovarById(context, id);
				s = c.ime();
				
			}
			else
			{
				s = null;
			}
   
		}
		else if(elements[index].equals("odometric_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				
				DBgetOdometricById c = new DBgetOdometricById(context, id);
				s = c.ime();
				
			}
			else
			{
				s = null;
			}
   
		}
		else 
		{
	    	// Example: getCol(7) returns the stored status text unchanged.
	    	s =  this.result[index];
		}
    	
		return s;
	}

}
