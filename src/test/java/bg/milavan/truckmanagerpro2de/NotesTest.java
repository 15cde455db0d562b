package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	private static int yellow() {
		return RuntimeEnvironment.getApplication().getResources().getColor(R.color.yellow);
	}

	/** Whether the dashboard's options menu shows the important item. */
	private static boolean importantShown(TMP2 t) {
		RoboMenu m = new RoboMenu(t);
		t.onCreateOptionsMenu(m);
		return m.findItem(R.id.action_vajno).isVisible();
	}

	/** Dashboard menu → note → tag, comment, important → save. */
	private static Note note(TMP2 t, String tag, String comment) {
		assertTrue(shadowOf(t).clickMenuItem(R.id.action_belejka));
		Note n = open(t, Note.class);
		type(n, R.id.taged, tag);
		type(n, R.id.komentared, comment);
		click(n, R.id.important);
		click(n, R.id.save);
		return n;
	}

	/** I1: a note is stored as important, with its tag, for the active run and its driver. */
	@Test
	public void writeNote() {
		TMP2 t = withRun();
		assertTrue(note(t, "fuel card", "PIN in the glove box").isFinishing());
		String run = q("select kurs_ID from kursstatus where kursstatus_ID=1");
		assertEquals(run + "|1|1|PIN in the glove box", q("select kurs_ID||'|'||shofior_ID||'|'||vajno||'|'||komentar from belejka"));
		assertEquals("fuel card", q("select t.tag from belejka b join tagove t on t.tag_ID=b.tag_ID"));
	}

	/** I1 rules: tag and comment are required; the missing one is marked and nothing is stored. */
	@Test
	public void writeNoteChecks() {
		TMP2 t = withDriverAndTruck();
		Note n = note(t, "", "text");
		assertEquals(yellow(), ((TextView) n.findViewById(R.id.tagt)).getCurrentTextColor());
		type(n, R.id.taged, "tag");
		type(n, R.id.komentared, "");
		click(n, R.id.save);
		assertEquals(yellow(), ((TextView) n.findViewById(R.id.komentart)).getCurrentTextColor());
		assertFalse(n.isFinishing());
		assertEquals(0, count("belejka"));
	}

	/** I2: a note found through statistics → show is edited; an emptied comment is refused first. */
	@Test
	public void editNote() {
		TMP2 t = withDriverAndTruck();
		note(t, "parking", "gate code 1234");
		assertEquals("0|1", q("select kurs_ID||'|'||shofior_ID from belejka"));
		t = start();
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_show);
		Show sh = open(st, Show.class);
		((Spinner) sh.findViewById(R.id.spinkakvo)).setSelection(19);
		idle();
		click(sh, R.id.but_show);
		assertTrue(shadowOf((ListView) sh.findViewById(R.id.lview)).performItemClick(0));
		Show_Note sn = open(sh, Show_Note.class);
		((Spinner) sn.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Note e = open(sn, Edit_Note.class);
		assertEquals("gate code 1234", text(e, R.id.komentared));
		type(e, R.id.komentared, "");
		click(e, R.id.save);
		assertFalse(e.isFinishing());
		type(e, R.id.komentared, "gate code 4321");
		click(e, R.id.save);
		assertTrue(e.isFinishing());
		assertEquals("gate code 4321", q("select komentar from belejka"));
	}

	/** I3: an important note turns on the important menu item; its tile lists the note, which opens. */
	@Test
	public void importantItems() {
		TMP2 t = withDriverAndTruck();
		assertFalse(importantShown(t));
		note(t, "tyres", "check pressure");
		t = start();
		assertTrue(importantShown(t));
		assertTrue(shadowOf(t).clickMenuItem(R.id.action_vajno));
		Important im = open(t, Important.class);
		assertEquals("1", text(im, R.id.belejkaed));
		click(im, R.id.belejka);
		ImportantResults r = open(im, ImportantResults.class);
		assertTrue(shadowOf((ListView) r.findViewById(R.id.lview)).performItemClick(0));
		open(r, Show_Note.class);
	}

	/** I3 due reminders: a driver's licence expiring within the reminder days counts by date and lists the driver. */
	@Test
	public void dueReminder() {
		TMP2 t = start();
		click(t, R.id.shoferrowbut);
		CreateNewDriver d = open(t, CreateNewDriver.class);
		type(d, R.id.imeed, "Ivan");
		type(d, R.id.familiaed, "Petrov");
		click(d, R.id.knijkadatasel);
		Intent pick = shadowOf(d).getNextStartedActivity();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 10);
		String due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("date", due));
		click(d, R.id.but_save);
		assertTrue(d.isFinishing());
		assertFalse(importantShown(start()));

		t = start();
		click(t, R.id.but_settings);
		SettingsM sm = open(t, SettingsM.class);
		click(sm, R.id.dnirediproverkarow);
		click(open(sm, SelectDueTime.class), R.id.butt6);
		t = start();
		assertTrue(importantShown(t));
		assertTrue(shadowOf(t).clickMenuItem(R.id.action_vajno));
		Important im = open(t, Important.class);
		assertEquals("1", text(im, R.id.bydateed));
		click(im, R.id.bydate);
		open(im, ImportantResults.class);
	}

	/** I4: with a run, the emergency screen shows the run, truck and driver; sections open on tap. */
	@Test
	public void emergencyInfo() {
		TMP2 t = withRun();
		assertTrue(shadowOf(t).clickMenuItem(R.id.action_emergency));
		Emergency e = open(t, Emergency.class);
		assertTrue(text(e, R.id.startped).contains("Sofia"));
		assertEquals("CA1234AB", text(e, R.id.regnomered));
		assertEquals("Ivan Petrov", text(e, R.id.imshed));
		click(e, R.id.but_driver);
		assertEquals(View.VISIBLE, e.findViewById(R.id.tabdriverinfo).getVisibility());
	}

	/** I4 without a run: no active run is shown, and the driver and truck come from the settings. */
	@Test
	public void emergencyWithoutRun() {
		TMP2 t = withDriverAndTruck();
		assertTrue(shadowOf(t).clickMenuItem(R.id.action_emergency));
		Emergency e = open(t, Emergency.class);
		assertEquals(s(R.string.noactiverun), text(e, R.id.startped));
		assertEquals("CA1234AB", text(e, R.id.regnomered));
		assertEquals("Ivan Petrov", text(e, R.id.imshed));
	}
}
