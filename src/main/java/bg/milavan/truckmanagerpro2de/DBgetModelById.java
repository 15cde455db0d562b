/*
 * Reads the model table. The constructor looks up one model name by model_ID and keeps it for
 * ime(), all() lists every ID with its name, and ID() finds the ID for a name. Every method opens
 * its own ProDb, counts rows, skips its query on an empty table and closes all cursors and the
 * database itself.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetModelById {
	private String firma = null;
	private Context context;
	
	/**
	 * id 0 skips all queries, and ime() then returns null; an empty table or unknown ID leaves it
	 * null as well.
	 */
	public DBgetModelById(Context context, int id){
       	this.context=context;
       	if(id != 0) {
				int brojka = 0;
       		ProDb fdb =new ProDb(context);
       		Cursor c = null; 
       		Cursor d = null;
       		String sql="select count(*) as broj from model;";
		     	c =fdb.selectdb(sql, c);
		     	if(c !=null) {
		     		if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
		     		c.close();
		     	}
       	  		if(brojka != 0) {
  	  			sql="Select model from model where model_ID=" + id + ";";
  	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							if (d.moveToFirst()){ firma=d.getString(d.getColumnIndex("model"));  }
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
	 * Fills a 2 by n array, where n is the count: row 0 holds model_ID and row 1 the model name,
	 * one column per row in cursor order. The result is null if the table is empty.
	 */
	public String[][] all() {
		 String[][] alls=null;
		 int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from model;";
	     	c =fdb.selectdb(sql, c);
  		if(c !=null) {
  			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
  			c.close();
  		}
    	  		if(brojka != 0) {
  	  			sql="Select model_ID, model from model;";
  	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
								int i=0; 
								 alls= new String[2][brojka];
							   if (d.moveToFirst()){                                  	 	
								  do {
									  alls[0][i]=d.getString(d.getColumnIndex("model_ID"));
									  alls[1][i]=d.getString(d.getColumnIndex("model"));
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
		 String sql="select count(*) as broj from model;";
	     	c =fdb.selectdb(sql, c);
  		if(c !=null) {
  			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
  			c.close();
  		}
    	  		if(brojka != 0) {
  	  			// Quotes are doubled and % and _ get a backslash, so "X%" becomes "X\%" and the
  	  			// LIKE matches only the literal name, ignoring ASCII case. The first model_ID
  	  			// found is returned, or null.
  	  			Text=Text.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
  	  			sql="Select model_ID from model where model Like '" + Text + "'  ESCAPE '\\';";
  	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   if (d.moveToFirst()){
							    	   ids=d.getString(d.getColumnIndex("model_ID"));  	 	
							   }
                     		 d.close();
                     	}
    	  		}
		 fdb.close();
		 return ids;
	}

}
