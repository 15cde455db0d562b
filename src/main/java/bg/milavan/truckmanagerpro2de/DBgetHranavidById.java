/*
 * Reads the hranavid table. The constructor fetches one name by ID and exposes it through ime(),
 * all() returns every ID with its name, and ID() looks up the ID of a given name. Each call opens
 * and closes its own ProDb and runs a row count first, skipping the real query on an empty table.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetHranavidById {
	private String firma = null;
	private Context context;
	
	/**
	 * An id of 0 skips the database entirely, so ime() returns null; an empty table or unknown
	 * hranavid_ID has the same result.
	 */
	public DBgetHranavidById(Context context, int id){
        	this.context=context;
        	if(id != 0) {
				int brojka = 0;
        		ProDb fdb =new ProDb(context);
        		Cursor c = null; 
	        		Cursor d = null;
	        		String sql="select count(*) as broj from hranavid;";
			     	c =fdb.selectdb(sql, c);
			     	if(c !=null) {
			     		if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
			     		c.close();
			     	}
	       	  		if(brojka != 0) {
	   	  			sql="Select hranavid from hranavid where hranavid_ID=" + id + ";";
	   	  			d = fdb.selectdb(sql,d);
                      		if(d !=null) {
							if (d.moveToFirst()){ firma=d.getString(d.getColumnIndex("hranavid"));  }
                      			 d.close();
                      		 }
	       	  		}
        		fdb.close();
        	}
	}
	
	public String ime() {
		return firma;
	}

	/**
	 * Returns a 2 by n array, where n is the row count: row 0 holds hranavid_ID and row 1
	 * hranavid, one column per row in cursor order. The result is null for an empty table.
	 */
	public String[][] all() {
		 String[][] alls=null;
		 int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from hranavid;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			sql="Select hranavid_ID, hranavid from hranavid ;";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
								int i=0; 
								 alls= new String[2][brojka];
							   if (d.moveToFirst()){                                  	 	
								  do {
									  alls[0][i]=d.getString(d.getColumnIndex("hranavid_ID"));
									  alls[1][i]=d.getString(d.getColumnIndex("hranavid"));
			                          i++;
			                       } while (d.moveToNext());                          	
								}
                     		 d.close();
                     	  }
      	  		}
		 fdb.close();
		 return alls;
	}
	
	public String ID(String Text) {
	String ids = null;

	int brojka = 0;
	 ProDb fdb =new ProDb(context);
	 Cursor c = null;
	 Cursor d = null;
	 String sql="select count(*) as broj from hranavid;";
     	c =fdb.selectdb(sql, c);
		if(c !=null) {
			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
			c.close();
		}
  	  		if(brojka != 0) {
  	  			// Single quotes are doubled for the literal, and % and _ are prefixed with a
  	  			// backslash so the LIKE with ESCAPE '\' treats them as plain characters. For
  	  			// example, "10%" becomes "10\%". The first matching hranavid_ID is returned, or
  	  			// null.
  	  			Text=Text.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
  	  			sql="Select hranavid_ID from hranavid where hranavid Like '" + Text + "' ESCAPE '\\';";
  	  			d = fdb.selectdb(sql,d);
                 		if(d !=null) {
							if (d.moveToFirst()){
					    	   ids=d.getString(d.getColumnIndex("hranavid_ID"));  	 	
							}
                 		 d.close();
                 	}
  	  		}
	 fdb.close();
	 return ids;
	}
}
