/*
 * Reads the gorivovendor table. The constructor fetches one name by ID, which ime() then returns.
 * all() lists every ID with its name, and ID() maps a name back to its ID. Each method opens its
 * own ProDb and first counts the table's rows, skipping the real query when that count is zero. It
 * then closes its cursors and the database, so only the Context is kept between calls.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetGorivovendorById {
	private String firma = null;
	private Context context;

	/**
	 * An id of 0 runs no query, and so does an empty table; ime() then returns null, as it does
	 * when no row has this gorivovendor_ID.
	 */
	public DBgetGorivovendorById(Context context, int id){
	        	this.context=context;
	        	if(id != 0) {
	        		int brojka = 0;
	        		ProDb fdb =new ProDb(context);
	        		Cursor c = null; 
	        		Cursor d = null;
	        		String sql="select count(*) as broj from gorivovendor;";
			     	c =fdb.selectdb(sql, c);
			     	if(c !=null) {
			     		if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
			     		c.close();
			     	}
	       	  		if(brojka != 0) {
	       	  			sql="Select gorivovendor from gorivovendor where gorivovendor_ID=" + id + ";";
	       	  			d = fdb.selectdb(sql,d);
                      		if(d !=null) {
							if (d.moveToFirst()){ firma=d.getString(d.getColumnIndex("gorivovendor"));  }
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
	 * Builds a 2 by n array with IDs in row 0 and names in row 1, one column per record in cursor
	 * order. n comes from the count query. The result is null when the table is empty or selectdb
	 * returns no cursor.
	 */
	public String[][] all() {
		 String[][] alls=null;
		 int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from gorivovendor;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			sql="Select gorivovendor_ID, gorivovendor from gorivovendor ;";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   int i=0; 
							   alls= new String[2][brojka];
						       if (d.moveToFirst()){                                  	 	
								  do {
									  alls[0][i]=d.getString(d.getColumnIndex("gorivovendor_ID"));
									  alls[1][i]=d.getString(d.getColumnIndex("gorivovendor"));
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
		 String sql="select count(*) as broj from gorivovendor;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			// Doubles single quotes so the text stays inside the SQL literal, then puts a
      	  			// backslash before % and _ so LIKE with ESCAPE '\' reads them literally,
      	  			// turning "5%_a" into "5\%\_a". With no wildcards left, LIKE compares the
      	  			// whole value, ignoring ASCII case in SQLite. The first matching ID is
      	  			// returned, or null.
      	  			Text=Text.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
      	  			sql="Select gorivovendor_ID from gorivovendor where gorivovendor Like '" + Text + "'  ESCAPE '\\';";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
						       if (d.moveToFirst()){
						    	   ids=d.getString(d.getColumnIndex("gorivovendor_ID"));  	 	
						       }
                     		 d.close();
                     	}
      	  		}
		 fdb.close();
		 return ids;
	}
}
