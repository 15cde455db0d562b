/*
 * Looks up the teglometric table through ProDb. The constructor fetches one teglometric value by
 * id for ime(), all() returns every id with its value, and ID() finds the id of an exact value.
 * Each method first runs a count(*) query and skips the row query when the count is zero. Each
 * method opens and closes its own ProDb.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetTeglometricById {
    private String firma=null;   
    private Context context;

    public DBgetTeglometricById(Context context, int id)
    {	this.context=context;
    	// An id of 0 runs no query and leaves ime() returning null.
    	if (id!=0)
    	{
    	int count=0;

    ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from teglometric;";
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
	sql="Select teglometric from teglometric where teglometric_ID="+id+";";
	
	d = null;
	d=db.selectdb(sql, d);
	
	if (d!=null)
	{
		if(d.moveToFirst())
		{
			firma= d.getString(d.getColumnIndex("teglometric"));
		}				
			
		d.close();
	}
	
	
}
db.close();
    	}
	}
    public String ime(){
    	return firma;
    	
    }
    String[][] all()
{
    	// The outer array is always returned; for an empty table or a null cursor its two rows
    	// stay null, so callers must test alls[0], not alls.
    	String[][] alls = new String[2][];
    	int count=0;
    	
    ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from teglometric;";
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
	sql="Select teglometric,teglometric_ID from teglometric;";
	
	d = null;
	d=db.selectdb(sql, d);
	
	if (d!=null)
	{
        alls[0]= new String[count];
        alls[1]= new String[count];
		int i=0;
		if(d.moveToFirst())
		{
			do
			{
				// Values are read by column name, so row 0 gets teglometric_ID and row 1
				// teglometric even though the query lists them the other way round.
				alls[0][i]= d.getString(d.getColumnIndex("teglometric_ID"));
				alls[1][i]= d.getString(d.getColumnIndex("teglometric"));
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
    public String ID(String t){
    	String ids = null;
    	int count=0;
    ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from teglometric;";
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
	// This is exact equality rather than LIKE, so only quotes need doubling: a'b becomes a''b
	// inside the literal. Null comes back when nothing matches.
	sql="Select teglometric_ID from teglometric where teglometric='"+t.replaceAll("'","''")+"';";
	
	 
d = null;
d=db.selectdb(sql, d);

if (d!=null)
{
	if(d.moveToFirst())
	{
		ids= d.getString(d.getColumnIndex("teglometric_ID"));
	}				
		
	d.close();
}


}
db.close();
return ids;
}	
}
