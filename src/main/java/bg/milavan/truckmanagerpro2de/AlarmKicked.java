/*
 * Receives the broadcast and runs TimerDateFixer.checkTimer with the receiver's context.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmKicked extends BroadcastReceiver {
	

	@Override
	public void onReceive(Context context, Intent intent) {
		TimerDateFixer tdf = new TimerDateFixer();
		tdf.checkTimer(context);
	}

}
