/*
 * Returns the grad (city) row ID for a name, optionally paired with a postcode, inserting a new
 * row when DBgetGradById yields no usable ID, meaning empty, rejected by nl.notNull, or "0". Both
 * overloads open their own ProDb and close it before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

public class DBexistGrad {
	
private Context context;
ProDb db;
private IsNotNull nl = new IsNotNull();
	
	public DBexistGrad(Context context){
		this.context = context;
	}
	public long id(String ime){
	
	db = new ProDb(context);
	
	long fidi = 0;
	DBgetGradById firmch = new DBgetGradById(context, 0);
	String fid = firmch.ID(ime);
	
	if(nl.notNull(fid) && fid.length() > 0){
		fidi = Integer.parseInt(fid);
	}
	if(fidi == 0){
		ContentValues fvals = new ContentValues();
		fvals.put("grad", ime);
		 fidi = db.insertdb("grad", fvals, "grad_ID");
	}
	db.closedb();
	db.close();
	return fidi;
	}
	/**
	 * A pkod that passes nl.notNull narrows the lookup to name plus postcode and is stored on
	 * insert. Otherwise this overload behaves exactly like id(String).
	 */
	public long id(String ime, String pkod){
		
		db = new ProDb(context);
		
		long fidi = 0;
		DBgetGradById firmch = new DBgetGradById(context, 0);
		String fid;
		
		if(nl.notNull(pkod)){
			 fid = firmch.ID(ime, pkod);
		}else{
			fid = firmch.ID(ime);
		}
		
		if(nl.notNull(fid) && fid.length() > 0){
			fidi = Integer.parseInt(fid);
		}
		if(fidi == 0){
			ContentValues fvals = new ContentValues();
			fvals.put("grad", ime);
			
			if(nl.notNull(pkod)){
				fvals.put("pkod", pkod);
			}
			 fidi = db.insertdb("grad", fvals, "grad_ID");
		}
		db.closedb();
		db.close();
		return fidi;
		}
}
