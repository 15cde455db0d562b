/*
 * Reads the valuta table through ProDb. The first constructor fetches one valuta by id for ime().
 * When izbor is 1, the second constructor fills a two-row array of every valuta_ID and valuta.
 * ID() finds the valuta_ID for a given text. Each path runs a count(*) query first, stores the
 * result in counts for count(), and skips further queries when it is zero; each opens and closes
 * its own ProDb.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetValutaById {
    private String firma=null;   
    private int counts=0;
    private String[][] all = null;
    public DBgetValutaById(Context context, int id)
    {	
    	// An id of 0 runs no query, so ime() returns null and count() returns 0.
    	if (id!=0)
    	{
    	int count = 0;
    	ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from valuta;";
c = null;
c=db.selectdb(sqlcheck, c);
if (c!=null)
	{if (c.moveToFirst())
	{
		count= c.getInt(c.getColumnIndex("broj"));
		// counts keeps the total for count() after the constructor ends; the local count only
		// guards the lookup below.
		counts=count;
	}
	c.close();}
if (count !=0)
{
	sql="Select valuta from valuta where valuta_ID="+id+";";
	
	d = null;
	d=db.selectdb(sql, d);
	
	if (d!=null)
	{
		if(d.moveToFirst())
		{
			firma= d.getString(d.getColumnIndex("valuta"));
		}				
			
		d.close();
	}
	
	
}
db.close();
    	}
	}
    // Loads all currencies into allcurs() when izbor is 1.
    public DBgetValutaById(Context context, int izbor, int id,String nl)
    {
    	String sql="";
    	if (izbor==1)
    	{
    		sql="Select valuta_ID,valuta from valuta ;";    		
    	}
    	int count =0;
    	ProDb db = new ProDb(context);
    	Cursor c ;
    	Cursor d=null;
    	String sqlcheck="";
    	sqlcheck="select count(*) as broj from valuta;";
    	c = null;
    	c=db.selectdb(sqlcheck, c);
    	if (c!=null && c.moveToFirst())
    	{
    		count= c.getInt(c.getColumnIndex("broj"));
    		counts=count;
    	}
    	c.close();
    	if (count !=0)
    	{
    		d = null;
    		d=db.selectdb(sql, d);
    	
    		if (d!=null)
    		{
    			// Both rows are sized from the total, then count is reused as the row index, so
    			// all[0][k] is the valuta_ID and all[1][k] the valuta of the k-th row.
    			all=new String[2][count];	
    			if(d.moveToFirst())
    			{
    				count=0;
    				do
    				{
    					all[0][count]= d.getString(d.getColumnIndex("valuta_ID"));
    					all[1][count]= d.getString(d.getColumnIndex("valuta"));
    				count+=1;
    				}
    				while(d.moveToNext());
    			
    			}				
    				
    			d.close();
    		}
	
	
    	}
    	db.close();
    	
	}
  public	 String ime(){
    	return firma;
    	
    }
  	public String[][] allcurs(){
    	return all;
    	
    }
    public int count(){
    	return counts;
    	
    }
    /**
     * This class stores no Context, so ID() takes one. It also refreshes counts and returns null
     * for an empty table, a null cursor or no match.
     */
    public String ID(String t,Context ctx){
    	int c=0;
    	String id=null;
    ProDb db = new ProDb(ctx);
    Cursor c1=null;
    Cursor d=null;
   
    String sqlcheck=" ";
    String sql="";
    
sqlcheck="select count(*) as broj from valuta;";
		c1 = null;
		c1=db.selectdb(sqlcheck, c1);
		if (c1!=null)
			{if (c1.moveToFirst())
			{
				c= c1.getInt(c1.getColumnIndex("broj"));
				counts=c;
			}
			c1.close();}
		if (c!=0)
		{
			// escape quotes and LIKE wildcards
			sql="Select valuta_ID from valuta where valuta LIKE '"
					+t.replace("'","''").replace("\\","\\\\").replace("%","\\%").replace("_","\\_")+"'  ESCAPE '\\';";
		
			d=db.selectdb(sql, d);
			if (d!=null)
			{
				if(d.moveToFirst())
				{
					id= d.getString(d.getColumnIndex("valuta_ID"));
				}
				d.close();
			}
		}
		db.close();
		return id;
	
	}	
   
}
