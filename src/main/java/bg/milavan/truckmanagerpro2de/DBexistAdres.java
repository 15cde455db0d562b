/*
 * Returns the adres row ID for the text ime, inserting a new row when DBgetAdresById yields no
 * usable ID, meaning empty, rejected by nl.notNull, or "0". Each call opens its own ProDb and
 * closes it before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistAdres {
	
private Context context;
ProDb db;
private IsNotNull nl = new IsNotNull();
	
	public DBexistAdres(Context context){
		this.context = context;
	}
	public long id(String ime){
	
	db = new ProDb(context);
	
	long fidi = 0;
	DBgetAdresById firmch = new DBgetAdresById(context, 0);
	String fid = firmch.ID(ime);
	
	if(nl.notNull(fid) && fid.length() > 0){
		fidi = Integer.parseInt(fid);
	}
	if(fidi == 0){
		ContentValues fvals = new ContentValues();
		fvals.put("adres", ime);
		 fidi = db.insertdb("adres", fvals, "adres_ID");
	}
	db.closedb();
	db.close();
	return fidi;
	}
}
