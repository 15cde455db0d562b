/*
 * Stores home terminal addresses in the hometerminal table. all() lists IDs and addresses, and
 * ID() finds a terminal_ID by address. idexists() builds on ID() to return either the existing ID
 * or the ID of a newly inserted row. Each method opens and closes its own ProDb; only the Context
 * and an IsNotNull helper live on the object.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DBgetHometerminal {
		private Context context;
    	private IsNotNull nullchecker = new IsNotNull();
		
		public DBgetHometerminal(Context context){
	    	this.context=context;
		}

		/**
		 * Returns a 2 by n array with terminal_ID in row 0 and adres in row 1, n taken from the
		 * count query; the result is null when the table is empty.
		 */
		public String[][] all() {
			 String[][] alls=null;
			 int brojka = 0;
			 ProDb fdb =new ProDb(context);
			 Cursor c = null;
			 Cursor d = null;
			 String sql="select count(*) as broj from hometerminal;";
		     	c =fdb.selectdb(sql, c);
		    		if(c !=null) {
		    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
		    			c.close();
		    		}
		      	  		if(brojka != 0) {
		      	  			sql="Select terminal_ID, adres from hometerminal;";
		      	  			d = fdb.selectdb(sql,d);
		                     		if(d !=null) {
						int i=0; 
						alls= new String[2][brojka];
						if (d.moveToFirst()){                                  	 	
						  do {
							  alls[0][i]=d.getString(d.getColumnIndex("terminal_ID"));
							  alls[1][i]=d.getString(d.getColumnIndex("adres"));
							  i++;
					               } while (d.moveToNext());                          	
						}
		                     		 d.close();
		                     	  }
		      	  		}
			 fdb.close();
			 return alls;
		}
			
		public String ID(String adres) {
			String ids = null;

			int brojka = 0;
			 ProDb fdb =new ProDb(context);
			 Cursor c = null;
			 Cursor d = null;
			 String sql="select count(*) as broj from hometerminal;";
		     	c =fdb.selectdb(sql, c);
		    		if(c !=null) {
		    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
		    			c.close();
		    		}
		      	  		if(brojka != 0) {
		      	  			// Doubles quotes and backslash-escapes % and _ before the LIKE, so
		      	  			// "Hall_1" matches only that address, ignoring ASCII case. The first
		      	  			// terminal_ID found is returned, or null.
		      	  			adres=adres.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
		      	  			sql="Select terminal_ID from hometerminal where adres Like '" + adres + "'  ESCAPE '\\';";
		      	  			d = fdb.selectdb(sql,d);
		                     		if(d !=null) {
									       if (d.moveToFirst()){
									    	   ids=d.getString(d.getColumnIndex("terminal_ID"));  	 	
									       }
		                     		 d.close();
		                     	}
		      	  		}
			 fdb.close();
			 return ids;
		}

	    /**
	     * Calls ID() first, which opens and closes its own ProDb. Only when that lookup yields
	     * null, empty text or 0 is the address inserted. In that case the value returned is
	     * whatever insertdb gives back for terminal_ID.
	     */
	    public long idexists(String address) {
		     ProDb fdb =new ProDb(context);
		     long nad = 0;
		     String nadazi = this.ID(address);	
	         if(nullchecker.notNull(nadazi) && nadazi.length() > 0) { nad = Integer.parseInt(nadazi); }
	         if(nad == 0){
		     		ContentValues values = new ContentValues();
		     		values.put("adres", address);
		     		nad = fdb.insertdb("hometerminal", values, "terminal_ID");
	         }
		 	fdb.closedb();
		    fdb.close();
		    return nad;
	    }
}
