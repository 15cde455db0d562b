/*
 * Returns the gorivovendor row ID for the name ime, inserting a new row when DBgetGorivovendorById
 * yields no usable ID, meaning empty, rejected by nl.notNull, or "0". The Context is passed per
 * call, and each call opens and closes its own ProDb.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistGorVendor {
	
	public DBexistGorVendor(){
		
	}
	
	public long id(String ime, Context context){
	
		IsNotNull nl = new IsNotNull();
		ProDb db = new ProDb(context);
	
		long fidi = 0;
		DBgetGorivovendorById firmch = new DBgetGorivovendorById(context, 0);
		String fid = firmch.ID(ime);
	
		if(nl.notNull(fid) && fid.length() > 0){
			fidi = Integer.parseInt(fid);
		}
		if(fidi == 0){
			ContentValues fvals = new ContentValues();
			fvals.put("gorivovendor", ime);
			 fidi = db.insertdb("gorivovendor", fvals, "gorivovendor_ID");
		}
	db.closedb();
	db.close();
	return fidi;
	}
	
}
