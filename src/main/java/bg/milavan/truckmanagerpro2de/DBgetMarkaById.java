/*
 * Reads the marka table. The constructor fetches one name by marka_ID for ime(), all() returns IDs
 * and names side by side, and ID() turns a name back into its ID. Each method opens a ProDb,
 * counts the rows, runs its query only if the count is nonzero, then closes the cursors and
 * database.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetMarkaById {
	private String firma = null;
	private Context context;

	/**
	 * With id 0 nothing is queried and ime() returns null; the same happens when the table is
	 * empty or no row has that ID.
	 */
	public DBgetMarkaById(Context context, int id){
	        	this.context=context;
	        	if(id != 0) {
	        		int brojka = 0;
	        		ProDb fdb =new ProDb(context);
	        		Cursor c = null; 
	        		Cursor d = null;
	        		String sql="select count(*) as broj from marka;";
			     	c =fdb.selectdb(sql, c);
			     	if(c !=null) {
			     		if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
			     		c.close();
			     	}
	       	  		if(brojka != 0) {
	       	  			sql="Select marka from marka where marka_ID=" + id + ";";
	       	  			d = fdb.selectdb(sql,d);
                      		if(d !=null) {
							if (d.moveToFirst()){ firma=d.getString(d.getColumnIndex("marka"));  }
                      			 d.close();
                      		 }
	       	  		}
	        		fdb.close();
	        	}
	}
	
	public String ime() {
		return firma;
	}

	public String[][] all() {
		 String[][] alls=null;
		 int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from marka;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			// The SELECT lists marka first, but values are read by column name, so row 0
      	  			// still receives marka_ID and row 1 the name. The array has as many columns as
      	  			// the count query found.
      	  			sql="Select marka, marka_ID from marka;";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   int i=0; 
							   alls= new String[2][brojka];
						       if (d.moveToFirst()){                                  	 	
								  do {
									  alls[0][i]=d.getString(d.getColumnIndex("marka_ID"));
									  alls[1][i]=d.getString(d.getColumnIndex("marka"));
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
		 String sql="select count(*) as broj from marka;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			// Escaping doubles quotes and backslash-prefixes % and _, so "A_B" becomes
      	  			// "A\_B" and matches only that exact name, ignoring ASCII case. The first
      	  			// marka_ID found is returned, or null when none matches.
      	  			Text=Text.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
      	  			sql="Select marka_ID from marka where marka Like '" + Text + "'  ESCAPE '\\';";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
						       if (d.moveToFirst()){
						    	   ids=d.getString(d.getColumnIndex("marka_ID"));  	 	
						       }
                     		 d.close();
                     	}
      	  		}
		 fdb.close();
		 return ids;
	}
}
