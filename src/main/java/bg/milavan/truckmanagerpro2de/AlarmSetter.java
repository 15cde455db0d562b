/*
 * Schedules a daily wake-up broadcast to AlarmKicked, which then runs the timer check.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmSetter {
	
	public void SetAlarma(Context context){
		
		// First trigger is 00:00:01 of the next day; for example, a call at 15:30 first fires just
		// after the coming midnight.
		Calendar calendar2day = Calendar.getInstance();
		calendar2day.setTimeInMillis(System.currentTimeMillis());
		calendar2day.set(Calendar.SECOND, 1);
		calendar2day.set(Calendar.MINUTE, 0);
		calendar2day.set(Calendar.HOUR_OF_DAY, 0);
		calendar2day.add(Calendar.DAY_OF_MONTH, 1);
		
		Intent mi = new Intent(context, AlarmKicked.class);
		mi.setAction("TruckManagerPro2v1");
		// A fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so
		// AlarmManager replaces an earlier alarm instead of adding a second one.
		PendingIntent pi = PendingIntent.getBroadcast(context, 19872345, mi, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar2day.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
		
	}

}
