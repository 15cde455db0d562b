/*
 * Maps between tag_ID and tag text in the tagove table through ProDb. The constructor fetches one
 * tag by id for ime(), all() loads every pair, and ID() finds the tag_ID for a given text. Each
 * method first runs a count(*) query and goes no further when the count is zero. Each method opens
 * and closes its own ProDb.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetTagoveById {
    private String firma=null;   
    private Context context=null;

    public DBgetTagoveById(Context context, int id)
    {	this.context=context;
    	// Only positive ids are looked up; zero or a negative id leaves ime() returning null.
    	if (id>0)
    	{
    	int count=0;

    ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from tagove;";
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
	sql="Select tag from tagove where tag_ID="+id+";";
	
	d = null;
	d=db.selectdb(sql, d);
	
	if (d!=null)
	{
		if(d.moveToFirst())
		{
			firma= d.getString(d.getColumnIndex("tag"));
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
    public String[][] all()
    {
    	String[][] alls = null;
    	int count=0;
    	
    ProDb db = new ProDb(context);
    Cursor c ;
    Cursor d=null;
    
    int i=0;
    String sql="";
    String sqlcheck="";
    

sqlcheck="select count(*) as broj from tagove;";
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
	sql="Select tag_ID,tag from tagove;";
	
	d = null;
	d=db.selectdb(sql, d);

	if (d!=null)
	{
		// Row 0 holds tag_ID and row 1 tag, paired by index in cursor order; an empty table or a
		// null cursor gives null.
		alls=new String[2][count];	
		if(d.moveToFirst())
		{
			do
			{
				alls[0][i]= d.getString(d.getColumnIndex("tag_ID"));
				alls[1][i]= d.getString(d.getColumnIndex("tag"));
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
	
    /**
     * Returns null for an empty table, a null cursor or no match; t must be non-null once the
     * table has rows, since it is rewritten with replaceAll.
     */
    public String ID(String t){
    	String ids = null;
    	int count=0;
    	
ProDb db = new ProDb(context);
Cursor c ;
Cursor d=null;

String sql="";
String sqlcheck="";


sqlcheck="select count(*) as broj from tagove;";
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
	// escape quotes and LIKE wildcards
	t=t.replaceAll("'","''").replace("%","\\%").replace("_","\\_");
	// After escaping, the input 5%_a becomes 5\%\_a, which with ESCAPE matches only the literal
	// text 5%_a; the tag_ID of the first matching row is returned.
	sql="Select tag_ID from tagove where tag Like '"+t+"'  ESCAPE '\\';";
	
	 
d = null;
d=db.selectdb(sql, d);

if (d!=null)
{
	if(d.moveToFirst())
	{
		ids= d.getString(d.getColumnIndex("tag_ID"));
	}				
		
	d.close();
}


}
db.close();
return ids;
}	
}
