/*
 * Covers backup, restore and the clearing of old timer data from the Statistics screen, with the
 * code and storage checks each one applies. The work finishes later than the click, so the tests
 * poll the info text through await. await sleeps and runs the main looper until the expected
 * message appears, or about ten seconds pass. code() focuses a field before typing into it, and
 * cutOff() answers the date picker with a time relative to now. timerMode() starts a timer mode
 * from the dashboard, so each timer test ends up with one record that has a stop time and one that
 * has none.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data maintenance (jobs L1-L3): backing up and restoring the database, and clearing old timer
 * data, all from Statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

	// L1
	@Test
	public void backup() {
		// Mounted so the backup can write to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Backup b = backupScreen(withDriverAndTruck());
		code(b, R.id.zerobackup, "0000");
		click(b, R.id.dobackup);
		await(b, b.getString(R.string.backupdone));
		// The backup file is TMP2DB, placed under the two folder names from resources below the
		// external storage root. Each backup logs one row in dbbakypnapraven.
		File f = new File(Environment.getExternalStorageDirectory(), b.getString(R.string.foldertmp2) + "/"
				+ b.getString(R.string.folderdatabase) + "/TMP2DB");
		assertTrue(f.isFile());
		assertTrue(text(b, R.id.infofile).endsWith(f.getAbsolutePath()));
		assertEquals(1, count("dbbakypnapraven"));
	}

	// L2
	@Test
	public void restore() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Backup b = backupScreen(withDriverAndTruck());
		code(b, R.id.zerobackup, "0000");
		click(b, R.id.dobackup);
		await(b, b.getString(R.string.backupdone));

		// A second driver is added after the backup, so the restore has a change to undo.
		TMP2 t = start();
		click(t, R.id.but_settings);
		SettingsM s = open(t, SettingsM.class);
		((Spinner) s.findViewById(R.id.createspin)).setSelection(1);
		idle();
		CreateNewDriver d = open(s, CreateNewDriver.class);
		type(d, R.id.imeed, "Maria");
		type(d, R.id.familiaed, "Ivanova");
		click(d, R.id.but_save);
		assertEquals(2, count("shofior"));

		b = backupScreen(start());
		code(b, R.id.zerorestor, "0000");
		click(b, R.id.dorestore);
		await(b, b.getString(R.string.thedatabasewasrestored));
		// The restore brings back the single driver that existed when the backup was taken.
		assertEquals(1, count("shofior"));
		assertEquals("Ivan", q("select ime from shofior"));
	}

	// L1 / L2 rules: the code 0000 is required; a missing card or a missing backup is reported
	@Test
	public void backupRules() {
		Backup b = backupScreen(start());
		// With no code typed, the backup answers entercode straight away with no wait. The code
		// 1111 on restore gets wrongcode.
		click(b, R.id.dobackup);
		assertEquals(b.getString(R.string.entercode), text(b, R.id.infofile));
		code(b, R.id.zerorestor, "1111");
		click(b, R.id.dorestore);
		assertEquals(b.getString(R.string.wrongcode), text(b, R.id.infofile));

		// With the card removed, the backup reports it and colours the message yellow.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		code(b, R.id.zerobackup, "0000");
		click(b, R.id.dobackup);
		await(b, b.getString(R.string.sdcardmissing));
		assertEquals(b.getResources().getColor(R.color.yellow), ((TextView) b.findViewById(R.id.infofile)).getCurrentTextColor());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The card is mounted but no backup was made in this test, so restore reports the file as
		// missing and no backup row exists.
		code(b, R.id.zerorestor, "0000");
		click(b, R.id.dorestore);
		await(b, b.getString(R.string.databasebackupfilenotfound));
		assertEquals(0, count("dbbakypnapraven"));
	}

	// L3
	@Test
	public void clearOldTimerData() {
		TMP2 t = withRun();
		timerMode(t, R.id.driving_but);
		timerMode(start(), R.id.resting_but);
		// Driving then resting leaves two timer records.
		assertEquals(2, count("tajmer"));

		ClearDatabase c = clearScreen();
		((Spinner) c.findViewById(R.id.sp_category)).setSelection(1);
		idle();
		// A cut-off of tomorrow covers both records, yet only one is deleted. The record left
		// behind is the one without a stop time.
		cutOff(c, 1);
		type(c, R.id.ed_code, "0000");
		click(c, R.id.tv_btn_delete);
		await(c, R.id.infot, c.getString(R.string.timerdata));
		assertTrue(text(c, R.id.infot).endsWith(c.getString(R.string.deleted_records) + ": 1"));
		assertEquals(1, count("tajmer"));
		assertNull(q("select stopdatachas from tajmer"));
	}

	// L3 rules: a cut-off date and the code 0000 are required; only records up to the date go
	@Test
	public void clearRules() {
		TMP2 t = withRun();
		timerMode(t, R.id.driving_but);
		timerMode(start(), R.id.resting_but);

		ClearDatabase c = clearScreen();
		((Spinner) c.findViewById(R.id.sp_category)).setSelection(1);
		idle();
		type(c, R.id.ed_code, "0000");
		// Without a date the delete stops with selectdate. With a date but the three-digit code
		// 000, it stops with wrongcode and nothing is removed.
		click(c, R.id.tv_btn_delete);
		assertEquals(c.getString(R.string.selectdate).toUpperCase(), toast());
		cutOff(c, 1);
		type(c, R.id.ed_code, "000");
		click(c, R.id.tv_btn_delete);
		assertEquals(c.getString(R.string.wrongcode).toUpperCase(), toast());
		assertEquals(2, count("tajmer"));

		// A cut-off of yesterday is earlier than both records, so the delete runs but removes
		// none.
		cutOff(c, -1);
		type(c, R.id.ed_code, "0000");
		click(c, R.id.tv_btn_delete);
		await(c, R.id.infot, c.getString(R.string.timerdata));
		assertTrue(text(c, R.id.infot).endsWith(c.getString(R.string.deleted_records) + ": 0"));
		assertEquals(2, count("tajmer"));
	}

	private static Backup backupScreen(TMP2 t) {
		click(t, R.id.but_statistika);
		Statistics s = open(t, Statistics.class);
		click(s, R.id.but_backup);
		return open(s, Backup.class);
	}

	private static ClearDatabase clearScreen() {
		TMP2 t = start();
		click(t, R.id.but_statistika);
		Statistics s = open(t, Statistics.class);
		click(s, R.id.but_service);
		return open(s, ClearDatabase.class);
	}

	/** Types a code into a field the user has tapped. */
	private static void code(Activity a, int id, String text) {
		View v = a.findViewById(id);
		v.requestFocus();
		// Also records the view as the activity's current focus, so getCurrentFocus returns this
		// field.
		shadowOf(a).setCurrentFocus(v);
		type(a, id, text);
	}

	/** Starts a timer mode through Timer > new > SetTimerMode. */
	private static void timerMode(TMP2 t, int mode) {
		click(t, R.id.but_tajmer);
		Timer tm = open(t, Timer.class);
		click(tm, R.id.newfillup);
		SetTimerMode m = open(tm, SetTimerMode.class);
		click(m, mode);
		click(m, R.id.set_but);
		assertTrue(m.isFinishing());
	}

	/** Answers the cut-off date picker with now plus {@code days}. */
	private static void cutOff(ClearDatabase c, int days) {
		click(c, R.id.tv_select_date);
		Intent pick = shadowOf(c).getNextStartedActivity();
		assertEquals(DateTimePick.class.getName(), pick.getComponent().getClassName());
		// 86400000L is one day in milliseconds, and the long literal keeps days times it in long
		// arithmetic. The formatted time is delivered as the datetime extra of an OK result from
		// the picker.
		String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("datetime", when));
		idle();
	}

	private static void await(Backup b, String start) {
		await(b, R.id.infofile, start);
	}

	/** Lets the screen's worker thread finish and its message arrive. */
	private static void await(Activity a, int id, String start) {
		// Up to 400 rounds of 25 ms, about ten seconds in all. idle() after each sleep runs the
		// messages posted to the main thread. If the wait runs out, the final assert reports the
		// text it saw.
		for (int i = 0; i < 400 && !text(a, id).startsWith(start); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
		assertTrue(text(a, id), text(a, id).startsWith(start));
	}
}
