/*
 * Reads the kursstatus row with kursstatus_ID 1 to report its status value, the table's row count
 * or the active kurs_ID. Each method opens its own ProDb, runs its count(*) query first and closes
 * the database before returning, so the methods share no state and may be called in any order. All
 * three return 0 for an empty table.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBkursaktiv {
	

		    	
	    	/**
	    	 * Returns the kursstatus value of row 1, or 0 when the table is empty or that row is
	    	 * missing, so a stored 0 looks the same as no row.
	    	 */
	    	public int kursstatus(Context context)
	    	{
	    		
	    		int result = 0;
		    	int count = 0;
				
			
				ProDb db = new ProDb(context);
					
		  			Cursor c = null;
		  			Cursor d = null;
					String sqlcheck = "select count(*) as broj from kursstatus;";
					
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
		  
				String sql = "Select kursstatus from kursstatus where kursstatus_ID=1;";
			
				d = db.selectdb(sql, d);
				
				if (d != null)
				{
					if (d.moveToFirst())
						{
							result = d.getInt(d.getColumnIndex("kursstatus"));
						}			
					d.close();	
				}
		  }	
				db.close();	
				
	    		return result;
	    	}
	    	
	    	
	    		    	
	    	/**
	    	 * Returns only the row count, which is 0 for an empty table or a null cursor.
	    	 */
	    	public int check(Context context)
	    	{
	    		
		    	int count = 0;		
			
				ProDb db = new ProDb(context);
					
		  			Cursor c = null;
					String sqlcheck = "select count(*) as broj from kursstatus;";
					
					c = db.selectdb(sqlcheck, c);
					
					if (c != null)
					{
						if (c.moveToFirst())
							{							
								count = c.getInt(c.getColumnIndex("broj"));		
							}
						c.close();
					}
					
				db.close();	
    		return count;
	    	}

	    	

	    		    	
	    	/**
	    	 * Returns kurs_ID only when row 1 also has kursstatus=1. For example, if row 1 has
	    	 * kursstatus 0 the query finds nothing and the method returns 0.
	    	 */
	    	public int aktivkursid(Context context)
	    	{
	    		
		    	int result = 0;
		    	int count = 0;
				
			
				ProDb db = new ProDb(context);
					
		  			Cursor c = null;
		  			Cursor d = null;
					String sqlcheck = "select count(*) as broj from kursstatus;";
					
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
		  
				String sql = "Select kurs_ID from kursstatus where kursstatus_ID=1 AND kursstatus=1;";
			
				d = db.selectdb(sql, d);
				
				if (d != null)
				{
					if (d.moveToFirst())
						{
							result = d.getInt(d.getColumnIndex("kurs_ID"));
						}			
					d.close();	
				}
		  }	
				db.close();	
				
	    		return result;
	    	}

	

}
