/*
 * Returns the driver ID stored in row 1 of nastrojki: 0 when DBisDriverExistingAndId's flag is 0,
 * -2 when the flag is neither 0 nor 1, and for flag 1 the stored shofior_ID, or -1 when no row has
 * a non-null shofior_ID or row 1 is absent.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBsettingsDriver {
	
	public int driver(Context contx){
	int result = -2,   
	   	    count = 0;
	   	   
	   DBisDriverExistingAndId drivers = new DBisDriverExistingAndId(); 
	   
	   if(drivers.driverId(contx)[0][0]==0) result = 0;
	   
	   // driverId is called once for each test, so the flag is fetched twice.
	   if(drivers.driverId(contx)[0][0]==1){
			   result = -1;
			   
			   ProDb db = new ProDb(contx);
			    
				Cursor  c=null, 
				        d=null;
			          
				// count(shofior_ID) counts only non-null values across all rows.
				String sqlcheck = "select count(shofior_ID) as broj from nastrojki;";
				    
				c = db.selectdb(sqlcheck, c);
				    
				if(c!=null){
					if(c.moveToFirst()){
				            count = c.getInt(c.getColumnIndex("broj"));
					}
					c.close();
				}
		                
				if(count != 0){
			        String sql = "Select shofior_ID as ID from nastrojki where nastrojki_ID=1;"; 
			        			        
			        d = db.selectdb(sql, d);
			        
			        if(d!=null){
			        	if(d.moveToFirst()){
			        		result = d.getInt(d.getColumnIndex("ID")); 
			        	}
			        	d.close();        	 	
			        }
				}
				
				db.close();
	   }
	   
	   return result;
	}
}
