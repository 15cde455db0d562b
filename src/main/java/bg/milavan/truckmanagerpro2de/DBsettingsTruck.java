/*
 * Reports which truck the settings point to: 0 when DBisTruckExistingAndIds gives flag 0, -1 when
 * the flag is 1 but no truck ID is stored, the stored kamion_ID when one is found, and -2 for any
 * other flag.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBsettingsTruck{

	public int truck(Context con){

		DBisTruckExistingAndIds checkAndIds;
		int id = -2;

		checkAndIds = new DBisTruckExistingAndIds();
		if((checkAndIds.truckId(con)[0][0]) == 0) {//if empty
			id = 0;
		}

		if((checkAndIds.truckId(con)[0][0]) == 1) {
			id = -1;

			ProDb db = new ProDb(con);
			Cursor c = null;
			Cursor d = null;
			String sqlcheck;
			int count = 0;

			//check if table is empty
			sqlcheck = "select count(kamion_ID) as broj from nastrojki;";
			c = db.selectdb(sqlcheck, c);
			if (c != null) {
				if (c.moveToFirst()) {
					count = c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}

			if (count != 0) {

				String sql = "Select kamion_ID as ID from nastrojki where nastrojki_ID=1;";
				d = db.selectdb(sql, d);
				if (d != null) {
					if (d.moveToFirst()) {
						id = d.getInt(d.getColumnIndex("ID"));
					}
					d.close();
				}
			}
			db.close();

		}
		return id;
	}// end truck()
}// end class
