/*
 * Reads the kurstip table: the constructor loads the name for one kurstip_ID, which ime() returns,
 * and all() lists every ID with its name. Both open their own ProDb, count rows first, skip the
 * lookup when the table is empty and close everything before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetKurstipById {
	private String firma = null;
	private Context context;
	
	/**
	 * Passing 0 as id, or having an empty table, leaves the name null without reading any row.
	 */
	public DBgetKurstipById(Context context, int id){
        	this.context=context;
        	if(id != 0) {
				int brojka = 0;
        		ProDb fdb =new ProDb(context);
        		Cursor c = null; 
	        		Cursor d = null;
	        		String sql="select count(*) as broj from kurstip;";
			     	c =fdb.selectdb(sql, c);
			     	if(c !=null) {
			     		if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
			     		c.close();
			     	}
	       	  		if(brojka != 0) {
		  	  			sql="Select kurstip from kurstip where kurstip_ID=" + id + ";";
		  	  			d = fdb.selectdb(sql,d);
	                      		if(d !=null) {
										if (d.moveToFirst()){ firma=d.getString(d.getColumnIndex("kurstip"));  }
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
	 * Builds a 2 by n array with kurstip_ID in row 0 and kurstip in row 1, n being the count found
	 * first; the result is null when the table has no rows.
	 */
	public String[][] all() {
		 String[][] alls=null;
		 int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from kurstip;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			sql="Select kurstip_ID,kurstip from kurstip;";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
								int i=0; 
								 alls= new String[2][brojka];
							   if (d.moveToFirst()){                                  	 	
								  do {
									  alls[0][i]=d.getString(d.getColumnIndex("kurstip_ID"));
									  alls[1][i]=d.getString(d.getColumnIndex("kurstip"));
			                          i++;
			                       } while (d.moveToNext());                          	
								}
                     		 d.close();
                     	  }
      	  		}
		 fdb.close();
		 return alls;
	}

}
