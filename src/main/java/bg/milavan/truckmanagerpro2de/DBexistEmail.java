/*
 * Returns the email row ID for the address ime, inserting a new row when DBgetEmailById yields no
 * usable ID, meaning empty, rejected by nl.notNull, or "0". Each call opens its own ProDb and
 * closes it before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistEmail {
	
private Context context;
ProDb db;
private IsNotNull nl = new IsNotNull();
	
	public DBexistEmail(Context context){
		this.context = context;
	}
	public long id(String ime){
	
	db = new ProDb(context);
	
	long fidi = 0;
	DBgetEmailById firmch = new DBgetEmailById(context, 0);
	String fid = firmch.ID(ime);
	
	if(nl.notNull(fid) && fid.length() > 0){
		fidi = Integer.parseInt(fid);
	}
	if(fidi == 0){
		ContentValues fvals = new ContentValues();
		fvals.put("email", ime);
		 fidi = db.insertdb("email", fvals, "email_ID");
	}
	db.closedb();
	db.close();
	return fidi;
	}
}
