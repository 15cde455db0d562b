package bg.milavan.truckmanagerpro2de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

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
		CreateNewRun r = newRun(withDriverAndTruck());
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
		assertTrue(new DBkursaktiv().aktivkursid(r) > 0);
		return start();
	}

	/** The new-run screen opened from the dashboard, with its required fields filled in and not saved. */
	public static CreateNewRun newRun(TMP2 t) {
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
		return r;
	}

	public static String s(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void assertYellow(Activity a, int id) {
		assertEquals(a.getResources().getColor(R.color.yellow), ((TextView) a.findViewById(id)).getCurrentTextColor());
	}

	/** Picks entry {@code pos} of spinner {@code id}. */
	public static void select(Activity a, int id, int pos) {
		((Spinner) a.findViewById(id)).setSelection(pos);
		idle();
	}

	/** Taps row {@code pos} of the screen's list (lview). */
	public static void tap(Activity a, int pos) {
		assertTrue(shadowOf((ListView) a.findViewById(R.id.lview)).performItemClick(pos));
		idle();
	}

	/** Taps row {@code pos} of a picker's list, which then closes. */
	public static void pick(Activity a, int pos) {
		tap(a, pos);
		assertTrue(a.isFinishing());
	}

	/** The texts of row {@code pos} of a list, as its adapter draws them. */
	public static String rowText(ListView l, int pos) {
		StringBuilder sb = new StringBuilder();
		texts(l.getAdapter().getView(pos, null, l), sb);
		return sb.toString();
	}

	/** The texts of every row of a list, as its adapter draws them. */
	public static String allRows(ListView l) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			texts(l.getAdapter().getView(i, null, l), sb);
		}
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** Statistics, then Show with record kind {@code kind}, listed for all dates. */
	public static Show show(TMP2 t, int kind) {
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_show);
		Show s = open(st, Show.class);
		select(s, R.id.spinkakvo, kind);
		click(s, R.id.but_show);
		return s;
	}

	/** Statistics > Show: lists record kind {@code kind} and opens the record at row {@code pos}. */
	public static Activity showRecord(int kind, int pos) {
		Show s = show(start(), kind);
		tap(s, pos);
		Intent it = shadowOf(s).getNextStartedActivity();
		Activity a;
		try {
			a = Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		idle();
		return a;
	}

	/** The settings screen opened from the dashboard. */
	public static SettingsM settings() {
		TMP2 t = start();
		click(t, R.id.but_settings);
		return open(t, SettingsM.class);
	}

	/** Picks entry {@code pos} (1 driver, 2 truck, 3 trailer, 4 company) of the settings' create spinner. */
	public static <T extends Activity> T create(SettingsM s, int pos, Class<T> cls) {
		select(s, R.id.createspin, pos);
		return open(s, cls);
	}

	/** A trailer created from the settings. */
	public static void trailer(String plate) {
		CreateNewTrailer r = create(settings(), 3, CreateNewTrailer.class);
		type(r, R.id.reged, plate);
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
	}

	/** Answers the camera started by button {@code id} with a JPEG written where the screen asked. */
	public static File shoot(Activity a, int id) {
		click(a, id);
		Intent cam = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
		assertNotNull(cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		File f = MediaStoreStandIn.lastScanned();
		try {
			assertTrue(ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", f));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
		idle();
		return f;
	}
}
