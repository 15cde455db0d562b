/*
 * Returns the remarke1_ID kept in row 1 of nastrojki: 0 when DBisTrailerExistingAndId's flag is 0,
 * -2 when the flag is neither 0 nor 1, and for flag 1 the stored ID, or -1 when no row holds a
 * non-null remarke1_ID or row 1 is absent.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBsettingsTrailer1 {
	
public int trailer(Context contx){
			int result = -2,   
				count = 0;
			DBisTrailerExistingAndId trailer = new DBisTrailerExistingAndId(); 
				
			if(trailer.trailerId(contx)[0][0]==0) result = 0;
				
			if(trailer.trailerId(contx)[0][0]==1){
				result = -1;
						   
				ProDb db = new ProDb(contx);
				Cursor  c=null, d=null;
				// count(remarke1_ID) ignores nulls, so if no row has a value the select is skipped
				// and -1 is returned.
				String sqlcheck = "select count(remarke1_ID) as broj from nastrojki;";
				c = db.selectdb(sqlcheck, c);
					    
				if(c!=null){
					if(c.moveToFirst()){
						count = c.getInt(c.getColumnIndex("broj"));
					}
					c.close();
				}
				
				if(count != 0){
					String sql = "Select remarke1_ID as ID from nastrojki where nastrojki_ID=1;"; 
			        			        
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
