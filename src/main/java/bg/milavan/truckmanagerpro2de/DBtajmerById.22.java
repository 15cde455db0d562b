package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

/*
 * Queries on the timer table: one counts the records matching the export filters,
 * the other deletes finished records older than a given date-time.
 */
public class DBtajmerById {

    private Context context;
    private IsNotNull nl = new IsNotNull();

	public int checkExport(String startdate, String finishdate, int exptype, int idKurs, int type, int idSub, int saveSortType, int saveSortOrder) {
		// Stays 0 when no cursor or no row comes back.
		int lBroiLogove = 0;
		Cursor cursor = null;

		ProDb dba = new ProDb(context);
		StringBuilder query = new StringBuilder(); 
		query.append("select count(*) as broj from tajmer ");
		// WHERE is opened only when some filter will follow. With exptype 1 the course filter
		// always follows, and the date filters are then ignored.
		if(nl.notNull(startdate)||nl.notNull(finishdate)||(type>0 && idSub>0)||exptype==1) {
			query.append(" WHERE ");
		}
		if(exptype==0) {
			if(nl.notNull(startdate)) {
				// Date() compares calendar days only, so every record that starts on finishdate,
				// whatever its time, is counted.
				query.append(" Date(startdatachas)>=Date(");
				query.append(DatabaseUtils.sqlEscapeString(startdate));
				query.append(") ");
			}
			if(nl.notNull(finishdate)) {
				if(nl.notNull(startdate)) {
					query.append(" AND ");
				}
				query.append(" Date(startdatachas)<=Date(");
				query.append(DatabaseUtils.sqlEscapeString(finishdate));
				query.append(") ");
			}
			// AND is needed only when a date condition already precedes the truck or driver
			// filter.
			if(((type == 1) || (type == 2)) && (idSub>0) && (nl.notNull(startdate)||nl.notNull(finishdate))){ 
				query.append(" AND ");	
			}
			if (idSub > 0) {				  
				  if(type==1) {
					  query.append(" kamion_ID=");
					  query.append(idSub);	
					  query.append(" ");
				  } else if(type==2) {
					  query.append(" shofior_ID=");
					  query.append(idSub);	
					  query.append(" ");
				  }
			}
		} else if(exptype==1){
			query.append(" kurs_ID=");
			query.append(idKurs);
			query.append(" ");	
		}
		query.append(";");

		cursor = dba.selectdb(query.toString(), cursor); 
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				lBroiLogove = cursor.getInt(cursor.getColumnIndex("broj"));
			}
			cursor.close();
		}
		dba.close();
		return lBroiLogove;
	}

	public int removeIDLog(String dateStartString) {

		String whereCl;
		int br = 0;
		ProDb dba = new ProDb(context);

		StringBuilder query = new StringBuilder();

		query.append("Datetime(startdatachas) <= Datetime(");
		query.append(DatabaseUtils.sqlEscapeString(dateStartString));
		query.append(") ");
		query.append("AND ");
		query.append("Datetime(stopdatachas) <= Datetime(");
		query.append(DatabaseUtils.sqlEscapeString(dateStartString));
		query.append(") ");
		query.append("AND ");
		// Records whose timer is still running have no stop time, so they are never deleted.
		query.append("stopdatachas IS NOT NULL ");
		whereCl = query.toString();

		br = dba.deletedb("tajmer", whereCl, null);

		dba.close();
		return br;

	}
}
