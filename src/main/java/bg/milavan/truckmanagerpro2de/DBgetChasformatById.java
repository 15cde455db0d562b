/*
 * Loads the chasformat text for one chasformat_ID through ProDb. ime() returns it, or null when id
 * is 0, the table is empty, or no row matches.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetChasformatById {
	private String firma=null;
	public DBgetChasformatById(Context context, int id) {
		// Negative ids still run the query, since only zero is skipped.
		if(id!=0){
			int count=0;
			ProDb db=new ProDb(context);
			Cursor c=null;
			Cursor d=null;
			
			String sqlcheck="select count(*) as broj from chasformat;";
			c=db.selectdb(sqlcheck, c);
			if(c!=null){
				if(c.moveToFirst()){
					count=c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}
			if(count!=0){
				String sql="Select chasformat from chasformat where chasformat_ID="+id+";";
				d=db.selectdb(sql, d);
				if(d!=null){
					if(d.moveToFirst()){
						firma=d.getString(d.getColumnIndex("chasformat"));
					}
					d.close();
				}
			}
			db.close();
		}
	}
	public String ime(){
		return firma;
	}
}
