/*
 * Splits a timer record that spans midnight into one record per day. checkTimer reads the newest
 * row of the tajmer table and checks whether its date falls on an earlier day than today. If so,
 * it closes that row at the next midnight and inserts a copy starting there, repeating until a
 * copy starts today; each new row's id becomes the one closed next. The database handle is closed
 * at the end.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimerDateFixer {

	public void checkTimer(Context context){
		IsNotNull nullChecker = new IsNotNull();
		ProDb db = new ProDb(context);
		DBtajmerById lasttimdate_obj = new DBtajmerById(context,0);
		// Nothing happens unless the table has rows and lastID gives a positive id; that same id
		// loads the active record whose fields the new rows copy.
		if (lasttimdate_obj.count() > 0){
			int lastid = lasttimdate_obj.lastID();
			if (lastid > 0){
				DBtajmerById activetajm_obj = new DBtajmerById(context,lastid);
				Date checdkate = null;
				Date now = new Date();
				SimpleDateFormat chf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		    	SimpleDateFormat datesf = new SimpleDateFormat ("yyyy-MM-dd");
		    	String timechas = "";
		    	timechas = lasttimdate_obj.lastIDdate();
		    	if (nullChecker.notNull(timechas)){
		    		try {
		    			checdkate = chf.parse(timechas);
		    			// Reformatting both dates through "yyyy-MM-dd" drops the time of day, so
		    			// before() compares calendar days only. A parse failure leaves checdkate
		    			// null and skips the split.
		    			checdkate = datesf.parse(datesf.format(checdkate));
		    			now = datesf.parse(datesf.format(now));
		    		} catch (ParseException e) {
		    			e.printStackTrace();
		    		}
		    	}
		    	if (nullChecker.notNull(timechas) && (checdkate != null)){
		    		if (checdkate.before(now)){
		    			Calendar calnow = Calendar.getInstance();
		    	    	Calendar calold = Calendar.getInstance();
		    	    	calold.setTime(checdkate);
		    	    	SimpleDateFormat smp = new SimpleDateFormat ("yyyy-MM-dd");
		    	    	StringBuilder buffer = new StringBuilder(20);
		    	    	long inclast = lastid;
		    	    	ContentValues ups = new ContentValues();
		    	    	ContentValues vals = new ContentValues();
		    	    	String[] where = new String[1];
		    	    	String tip = "";
		    	    	String kursid = "";
		    	    	String shofiorid = "";
		    	    	String kamionid = "";
		    	    	String alarmapredikraj = "";
		    	    	tip = activetajm_obj.tip();
		    			kursid = activetajm_obj.kurs_ID();
		    			shofiorid = activetajm_obj.shofior_ID();
		    			kamionid = activetajm_obj.kamion_ID();
		    			// zanulqvane() is called on the active record before the loop, while each
		    			// inserted row gets zanulqvane 0.
		    			activetajm_obj.zanulqvane();
		    			alarmapredikraj = activetajm_obj.alarmapredikrajmin();
		    			// calnow is yesterday at the current time, while calold is at midnight.
		    			// Example: the last record is dated two days ago. The first pass moves
		    			// calold to yesterday 00:00, closes the record there and opens a new one.
		    			// Yesterday 00:00 is still before calnow, so a second pass closes that row
		    			// and opens one at today 00:00, and then the loop stops.
		    			calnow.add(Calendar.DAY_OF_MONTH, -1);
		    			// Split the open record at each midnight up to today
		    			while (calold.before(calnow)){
		    				calold.add(Calendar.DAY_OF_MONTH, 1);
		    				buffer.append(smp.format(calold.getTime()));
		    				buffer.append(" 00:00:00");
		    				// ups and vals are reused on each pass, and every key is put again, so
		    				// no value from the previous pass is left behind.
		    				ups.put("stopdatachas", buffer.toString());
		    				where[0] = String.valueOf(inclast);
		    				db.updatedb("tajmer",ups,"tajmer_ID=?",where);
		    				vals.put("startdatachas", buffer.toString());
		    				vals.put("tip", tip);
		    				vals.put("kurs_ID", kursid);
		    				vals.put("shofior_ID", shofiorid);
		    				vals.put("kamion_ID", kamionid);
		    				vals.put("zanulqvane", 0);
		    				vals.put("alarmapredikrajmin", alarmapredikraj);
		    				// inclast takes the new row's id, so the next pass closes the row just
		    				// inserted.
		    				inclast = db.insertdb("tajmer", vals, "tajmer_ID");
		    				buffer.delete(0, buffer.length() );
		    				}
		    			}
		    		}
			}
		}
			db.close();
		}
}
