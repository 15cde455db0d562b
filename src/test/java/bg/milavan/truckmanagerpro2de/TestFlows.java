package bg.milavan.truckmanagerpro2de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared flows for the tests: each step goes through the screens a user goes through.
 */
public final class TestFlows {

	private TestFlows() {
	}

	/** A fresh dashboard. */
	public static TMP2 start() {
		return Robolectric.buildActivity(TMP2.class).setup().get();
	}

	/** Builds and sets up the activity that {@code from} started last, which must be {@code cls}. */
	public static <T extends Activity> T open(Activity from, Class<T> cls) {
		Intent it = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), it);
		assertEquals(cls.getName(), it.getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, it).setup().get();
		idle();
		return a;
	}

	public static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
		idle();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** First column of the first row, or null. */
	public static String q(String sql, String... args) {
		ProDb db = new ProDb(RuntimeEnvironment.getApplication());
		try {
			Cursor c = db.getReadableDatabase().rawQuery(sql, args);
			try {
				return c.moveToFirst() ? c.getString(0) : null;
			} finally {
				c.close();
			}
		} finally {
			db.close();
		}
	}

	public static int count(String table) {
		return Integer.parseInt(q("select count(*) from " + table));
	}

	/** A driver and a truck created from the dashboard and selected in the settings. */
	public static TMP2 withDriverAndTruck() {
		TMP2 t = start();
		click(t, R.id.shoferrowbut);
		CreateNewDriver d = open(t, CreateNewDriver.class);
		type(d, R.id.imeed, "Ivan");
		type(d, R.id.familiaed, "Petrov");
		click(d, R.id.but_save);
		assertTrue(d.isFinishing());

		click(t, R.id.kamionrowbut);
		CreateNewTruck k = open(t, CreateNewTruck.class);
		type(k, R.id.reged, "CA1234AB");
		click(k, R.id.but_save);
		assertTrue(k.isFinishing());

		t = start();
		click(t, R.id.shoferrowbut);
		SettingsM s = open(t, SettingsM.class);
		click(s, R.id.driverrow);
		pick(open(s, SelectDriver.class), 0);
		click(s, R.id.truckrow);
		pick(open(s, SelectTruck.class), 0);
		assertEquals("1", q("select shofior_ID from nastrojki where nastrojki_ID=1"));
		assertEquals("1", q("select kamion_ID from nastrojki where nastrojki_ID=1"));
		return start();
	}

	/** As withDriverAndTruck, plus a run started from the dashboard with start odometer 1000. */
	public static TMP2 withRun() {
		TMP2 t = withDriverAndTruck();
		click(t, R.id.but_newrun);
		CreateNewRun r = open(t, CreateNewRun.class);
		click(r, R.id.selvalsel);
		SelectCurrencyType c = open(r, SelectCurrencyType.class);
		pick(c, 0);
		shadowOf(r).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		idle();
		type(r, R.id.startoded, "1000");
		type(r, R.id.startgradided, "Sofia");
		type(r, R.id.startdyrjided, "Bulgaria");
		type(r, R.id.finishgradided, "Berlin");
		type(r, R.id.finishdyrjided, "Germany");
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
		assertTrue(new DBkursaktiv().aktivkursid(r) > 0);
		return start();
	}

	/** Taps row {@code pos} of the screen's list (lview). */
	private static void pick(Activity a, int pos) {
		ListView l = (ListView) a.findViewById(R.id.lview);
		assertTrue(shadowOf(l).performItemClick(pos));
		idle();
		assertTrue(a.isFinishing());
	}
}
