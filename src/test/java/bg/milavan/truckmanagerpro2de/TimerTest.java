package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

	/** yyyy-MM-dd HH:mm:ss of today plus {@code days}, at the given hour. */
	private static String day(int days, int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
	}

	/** Moves the start of the newest timer record, as if it had been set earlier. */
	private static void startedAt(String stamp) {
		ContentValues v = new ContentValues();
		v.put("startdatachas", stamp);
		new ProDb(RuntimeEnvironment.getApplication()).updatedb("tajmer", v, "tajmer_ID=?",
				new String[] { q("select max(tajmer_ID) from tajmer") });
	}

	/** Dashboard timer row → duty status screen (with or without a run) → mode → set. */
	private static Activity setMode(TMP2 t, Class<? extends Activity> screen, int mode) {
		click(t, R.id.tajmerrowbut);
		Activity m = open(t, screen);
		click(m, mode);
		click(m, R.id.set_but);
		return m;
	}

	/** The timer log without a run → the row at {@code pos} (newest first). */
	private static Show_Timer showTimer(int pos) {
		TMP2 t = start();
		click(t, R.id.but_tajmer);
		Timer2 l = open(t, Timer2.class);
		assertTrue(shadowOf((ListView) l.findViewById(R.id.lview1)).performItemClick(pos));
		return open(l, Show_Timer.class);
	}

	/** A3: the daily alarm is set for just after midnight and splits a running timer at each midnight. */
	@Test
	public void midnightSplit() throws Exception {
		TMP2 t = withDriverAndTruck();
		assertEquals(1, count("alarmsetter"));
		ShadowAlarmManager am = shadowOf((AlarmManager) t.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm a = am.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		assertEquals(day(1, 0).replace("00:00:00", "00:00:01"),
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(a.triggerAtTime));
		assertEquals(AlarmManager.INTERVAL_DAY, a.interval);

		assertTrue(setMode(t, SetTimerMode2.class, R.id.driving_but).isFinishing());
		startedAt(day(-2, 22));
		a.operation.send();
		idle();
		assertEquals(3, count("tajmer"));
		assertEquals(day(-1, 0), q("select stopdatachas from tajmer where tajmer_ID=1"));
		assertEquals(day(0, 0), q("select startdatachas from tajmer where tajmer_ID=3"));
		assertEquals("1|1|0|0", q("select tip||'|'||shofior_ID||'|'||kurs_ID||'|'||zanulqvane from tajmer where tajmer_ID=3"));
		assertNull(q("select stopdatachas from tajmer where tajmer_ID=3"));

		startedAt(day(-1, 8));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
		idle();
		assertEquals(4, count("tajmer"));
		assertEquals(day(0, 0), q("select startdatachas from tajmer where tajmer_ID=4"));
	}

	/** G1: with a run the timer log lists the run's records and toggles to the last 7 days; a row opens it. */
	@Test
	public void timerLog() {
		TMP2 t = withRun();
		assertTrue(setMode(t, SetTimerMode.class, R.id.driving_but).isFinishing());
		t = start();
		click(t, R.id.but_tajmer);
		Timer l = open(t, Timer.class);
		ListView lv = (ListView) l.findViewById(R.id.lview1);
		assertEquals(1, lv.getAdapter().getCount());
		click(l, R.id.fuelinfo);
		assertEquals(View.VISIBLE, l.findViewById(R.id.lview2).getVisibility());
		click(l, R.id.fuelinfo);
		assertTrue(shadowOf(lv).performItemClick(0));
		open(l, Show_Timer.class);
	}

	/** G1 rule: without a run the timer needs a driver, created and then selected. */
	@Test
	public void timerNeedsDriver() {
		TMP2 t = start();
		click(t, R.id.but_tajmer);
		assertEquals(s(R.string.createdriver), toast());
		click(t, R.id.tajmerrowbut);
		assertEquals(s(R.string.createdriver), toast());
		click(t, R.id.shoferrowbut);
		CreateNewDriver d = open(t, CreateNewDriver.class);
		type(d, R.id.imeed, "Ivan");
		type(d, R.id.familiaed, "Petrov");
		click(d, R.id.but_save);
		t = start();
		click(t, R.id.but_tajmer);
		assertEquals(s(R.string.selectdriver), toast());
		assertNull(shadowOf(t).getNextStartedActivity());
	}

	/** G2: during a run a new duty status is linked to the run and logs the odometer. */
	@Test
	public void dutyStatusWithRun() {
		TMP2 t = withRun();
		click(t, R.id.tajmerrowbut);
		SetTimerMode m = open(t, SetTimerMode.class);
		click(m, R.id.set_but);
		assertEquals(s(R.string.selecttimermode), toast());
		click(m, R.id.driving_but);
		type(m, R.id.edodometer, "900");
		click(m, R.id.set_but);
		assertEquals(s(R.string.ododataincorrect), toast());
		type(m, R.id.edodometer, "1100");
		click(m, R.id.set_but);
		assertTrue(m.isFinishing());
		String run = q("select kurs_ID from kursstatus where kursstatus_ID=1");
		assertEquals("1|" + run + "|1100", q("select tip||'|'||kurs_ID||'|'||odometar from tajmer"));
		assertEquals("1", q("select count(*) from probegkamionsh where kilometri=1100 and opisanieotkydesadannite=5"));
	}

	/** G2: the odometer logged with the first duty status carries the status's date and time. */
	@Test
	public void dutyStatusOdometerDated() {
		TMP2 t = withRun();
		click(t, R.id.tajmerrowbut);
		SetTimerMode m = open(t, SetTimerMode.class);
		click(m, R.id.driving_but);
		type(m, R.id.edodometer, "1100");
		click(m, R.id.set_but);
		assertTrue(m.isFinishing());
		assertEquals(q("select startdatachas from tajmer"), q("select datachas from probegkamionsh where kilometri=1100"));
	}

	/** G3: without a run a new duty status closes the previous one, is stored for the settings driver and listed. */
	@Test
	public void dutyStatusWithoutRun() {
		TMP2 t = withDriverAndTruck();
		assertTrue(setMode(t, SetTimerMode2.class, R.id.driving_but).isFinishing());
		assertTrue(setMode(start(), SetTimerMode2.class, R.id.otherwork_but).isFinishing());
		assertNotNull(q("select stopdatachas from tajmer where tajmer_ID=1"));
		assertEquals("2|0|1", q("select tip||'|'||kurs_ID||'|'||shofior_ID from tajmer where tajmer_ID=2 and stopdatachas is null"));
		t = start();
		click(t, R.id.but_tajmer);
		Timer2 l = open(t, Timer2.class);
		assertEquals(2, ((ListView) l.findViewById(R.id.lview1)).getAdapter().getCount());
	}

	/** G3: a duty status saved from the timer log's newfillup is stored for the settings truck. */
	@Test
	public void dutyStatusFromTimerLog() {
		TMP2 t = withDriverAndTruck();
		click(t, R.id.but_tajmer);
		Timer2 l = open(t, Timer2.class);
		click(l, R.id.newfillup);
		SetTimerMode2 m = open(l, SetTimerMode2.class);
		click(m, R.id.driving_but);
		click(m, R.id.set_but);
		assertTrue(m.isFinishing());
		assertEquals("1", q("select kamion_ID from tajmer"));
	}

	/** G4: editing a record changes its mode and activity; a start date in the future is refused. */
	@Test
	public void editTimer() {
		TMP2 t = withDriverAndTruck();
		setMode(t, SetTimerMode2.class, R.id.driving_but);
		setMode(start(), SetTimerMode2.class, R.id.otherwork_but);
		Show_Timer st = showTimer(1);
		((Spinner) st.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Timer e = open(st, Edit_Timer.class);
		click(e, R.id.driving_but);
		click(e, R.id.set_but);
		assertEquals(s(R.string.selecttimermode), toast());
		click(e, R.id.resting_but);
		type(e, R.id.eddejnost, "waiting");

		click(e, R.id.startdatatsel);
		Intent pick = shadowOf(e).getNextStartedActivity();
		shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("datetime", day(1, 10)));
		click(e, R.id.set_but);
		assertEquals(s(R.string.errorwrongdatetime), toast());

		String started = q("select startdatachas from tajmer where tajmer_ID=1");
		shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("datetime", started));
		click(e, R.id.set_but);
		assertTrue(e.isFinishing());
		assertEquals("3|waiting", q("select tip||'|'||dejnost from tajmer where tajmer_ID=1"));
	}

	/** G5: an older record is deleted with 0000; a wrong code is refused; the running one offers no delete. */
	@Test
	public void deleteTimer() {
		TMP2 t = withDriverAndTruck();
		setMode(t, SetTimerMode2.class, R.id.driving_but);
		setMode(start(), SetTimerMode2.class, R.id.otherwork_but);
		assertEquals(3, ((Spinner) showTimer(0).findViewById(R.id.incrdecr)).getAdapter().getCount());
		Show_Timer st = showTimer(1);
		((Spinner) st.findViewById(R.id.incrdecr)).setSelection(2);
		idle();
		type(st, R.id.deleteed, "1111");
		click(st, R.id.delete_but);
		assertEquals(s(R.string.wrongcode).toUpperCase(), toast());
		type(st, R.id.deleteed, "0000");
		click(st, R.id.delete_but);
		assertTrue(st.isFinishing());
		assertEquals("2", q("select group_concat(tajmer_ID) from tajmer"));
	}
}
