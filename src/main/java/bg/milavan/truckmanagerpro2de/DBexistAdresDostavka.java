/*
 * Finds or creates the rows for an address, a city (grad, with or without postcode), and a country
 * (dyrjava). It then finds or creates the adresdostavka row that combines them. The result is
 * long[4] holding the adres, grad, dyrjava and adresdostavka IDs in that order. A part whose input
 * fails nl.notNull keeps ID 0: it is matched as NULL in the lookup and left out of the insert. One
 * ProDb is opened per call and closed before returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DBexistAdresDostavka {
	
	private Context context;
	ProDb db;
	private IsNotNull nl = new IsNotNull();
		
	public DBexistAdresDostavka(Context context){
		this.context = context;
	}
	
	
	public long[] id(String adres, String pkod, String grad, String dyrjava){
	
		long[] ids = new long[4];
		ids[0] = 0; //adres id 
		ids[1] = 0; //grad id
		ids[2] = 0; // dyrjava id
		ids[3] = 0; //adres dostavka
	
	db = new ProDb(context);
	
	long fidi = 0;
	if(nl.notNull(adres)){
		DBgetAdresById firmch = new DBgetAdresById(context, 0);
		String fid = firmch.ID(adres);
	
		if(nl.notNull(fid) && fid.length() > 0){
			fidi = Integer.parseInt(fid);
		}
		if(fidi == 0){
			ContentValues fvals = new ContentValues();
			fvals.put("adres", adres);
			 fidi = db.insertdb("adres", fvals, "adres_ID");
			 ids[0] = fidi; 
		}else{
			ids[0] = fidi;
		}
	}
	// City with postcode: looked up by both, and inserted with both when not found.
	if(nl.notNull(pkod) && nl.notNull(grad)){
		DBgetGradById firmch = new DBgetGradById(context, 0);
		String fid = firmch.ID(grad, pkod);
		
		fidi = 0;
		if(nl.notNull(fid) && fid.length() > 0){
			fidi = Integer.parseInt(fid);
		}
		if(fidi == 0){
			ContentValues fvals = new ContentValues();
			fvals.put("grad", grad);
			fvals.put("pkod", pkod);
			 fidi = db.insertdb("grad", fvals, "grad_ID");
			 ids[1] = fidi;
		}else{
			ids[1] = fidi;
		}
	}
	
	// Runs only when pkod is a null reference. The city is then matched by name alone and inserted
	// without a postcode.
	if(pkod == null && nl.notNull(grad)){
		DBgetGradById firmch = new DBgetGradById(context, 0);
		String fid = firmch.ID(grad);
		
		fidi = 0;
		if(nl.notNull(fid) && fid.length() > 0){
			fidi = Integer.parseInt(fid);
		}
		if(fidi == 0){
			ContentValues fvals = new ContentValues();
			fvals.put("grad", grad);
			 fidi = db.insertdb("grad", fvals, "grad_ID");
			 ids[1] = fidi;
		}else{
			ids[1] = fidi;
		}
	}
	if(nl.notNull(dyrjava)){
		DBgetDyrjavaById firmch = new DBgetDyrjavaById(context, 0);
		String fid = firmch.ID(dyrjava);
		
		fidi = 0;
		if(nl.notNull(fid) && fid.length() > 0){
			fidi = Integer.parseInt(fid);
		}
		if(fidi == 0){
			ContentValues fvals = new ContentValues();
			fvals.put("dyrjava", dyrjava);
			 fidi = db.insertdb("dyrjava", fvals, "dyrjava_ID");
			 ids[2] = fidi;
		}else{
			ids[2] = fidi;
		}
	}
	
	// The lookup is built by pasting in the numeric IDs, with IS NULL for absent parts. For
	// example, address 5, no city and country 2 give "adres_ID=5 AND grad_ID is NULL AND
	// dyrjava_ID=2 ;". Only the first matching row is used.
	String sql = "Select adresdostavka_ID from adresdostavka where ";
	if(nl.notNull(adres)){
		sql = sql + " adres_ID=" + ids[0] + " AND "; 
	}else{
		sql = sql + " adres_ID is NULL AND ";
	}
	
	if(nl.notNull(grad)){
		sql = sql + " grad_ID=" + ids[1] + " AND "; 
	}else{
		sql = sql + " grad_ID is NULL AND ";
	}
	
	if(nl.notNull(dyrjava)){
		sql = sql + " dyrjava_ID=" + ids[2] + " ; "; 
	}else{
		sql = sql + " dyrjava_ID is NULL ; ";
	}
	
	Cursor d = null;
	d = db.selectdb(sql, d);
	if(d != null){
		if (d.moveToFirst()) {
		ids[3] = d.getLong(d.getColumnIndex("adresdostavka_ID"));
			}
		d.close();
		}
	// When nothing matched, only nonzero IDs are stored, so absent parts stay NULL and the same
	// inputs match this row on the next call.
	if(ids[3] == 0){
		
		ContentValues fvals = new ContentValues();
		if(ids[0] != 0){fvals.put("adres_ID", ids[0]);}
		if(ids[1] != 0){fvals.put("grad_ID", ids[1]);}
		if(ids[2] != 0){fvals.put("dyrjava_ID", ids[2]);}
		
		
		 ids[3] = db.insertdb("adresdostavka", fvals, "adresdostavka_ID");
	
	}
	db.closedb();
	db.close();
	
	return ids;
	}
}
