/*
 * Reads the spisyk table through ProDb. The int constructor fetches one opisanie by spisyk_ID for
 * ime(). The String constructor only stores the row count for count(), and all() loads every row.
 * Each path first runs a count(*) query and skips the row query when the count is zero; all() also
 * sizes its array from that count. Each call opens and closes its own ProDb.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetSpisykById {
    private String firma=null;   
    int count=0;
    private Context context;

    public DBgetSpisykById(Context context, int id)
    {	this.context=context;
    	// An id of 0 runs no query, so ime() returns null and count() returns 0.
    	if (id!=0)
    	{
    ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from spisyk;";
c = null;
c=db.selectdb(sqlcheck, c);
if (c!=null)
	{if (c.moveToFirst())
	{
		// count stays 0 when the cursor is null or has no row, and a zero count skips the opisanie
		// lookup below.
		count= c.getInt(c.getColumnIndex("broj"));
	}
	c.close();}
if (count!=0)
{
	sql="Select opisanie from spisyk where spisyk_ID="+id+";";
	
	d = null;
	d=db.selectdb(sql, d);
	
	if (d!=null)
	{
		if(d.moveToFirst())
		{
			firma= d.getString(d.getColumnIndex("opisanie"));
		}				
			
		d.close();
	}
	
	
}
db.close();
    	}
	}
    // Only counts the entries; the second argument is not used.
    public DBgetSpisykById(Context context, String counte)
    {	this.context=context;
    	
    ProDb db = new ProDb(context);
    Cursor c ;
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from spisyk;";
c = null;
c=db.selectdb(sqlcheck, c);
if (c!=null)
	{if (c.moveToFirst())
	{
		count= c.getInt(c.getColumnIndex("broj"));
	}
	c.close();}
db.close();
    	
	}
    public String ime(){
    	return firma;
    	
    }
    public int count(){
    	return count;
    	
    }
    String[][] all()
    {
    	
    	String[][] alls = null;
    	
    ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    int i=0;
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from spisyk;";
c = null;
c=db.selectdb(sqlcheck, c);
if (c!=null)
	{if (c.moveToFirst())
	{
		count= c.getInt(c.getColumnIndex("broj"));
	}
	c.close();}
if (count!=0)
{
	i=0;
	sql="Select spisyk_ID,opisanie from spisyk order by spisyk_ID desc;";
	
	d = null;
	d=db.selectdb(sql, d);

	if (d!=null)
	{
		// Row 0 takes spisyk_ID and row 1 opisanie, paired by index, highest id first; an empty
		// table or a null cursor makes all() return null instead.
		alls=new String[2][count];	
		if(d.moveToFirst())
		{
			do
			{
				alls[0][i]= d.getString(d.getColumnIndex("spisyk_ID"));
				alls[1][i]= d.getString(d.getColumnIndex("opisanie"));
			i+=1;
			}
			while(d.moveToNext());
		
		}				
			
		d.close();
	}
	
	
}
db.close();
return alls;
}	
	
	}
