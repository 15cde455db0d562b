package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest {

	private static String active() {
		return q("select kurs_ID from kursstatus where kursstatus_ID=1 and kursstatus=1");
	}

	/** Fills the required route and odometer fields of a new run. */
	private static void fill(CreateNewRun r, String odo) {
		type(r, R.id.startoded, odo);
		type(r, R.id.startgradided, "Plovdiv");
		type(r, R.id.startdyrjided, "Bulgaria");
		type(r, R.id.finishgradided, "Wien");
		type(r, R.id.finishdyrjided, "Austria");
	}

	/** Dashboard → active run → finish, with the given truck finish odometer. */
	private static Finish finishScreen(TMP2 t, String odo) {
		click(t, R.id.but_aktivenkurs);
		InProgress p = open(t, InProgress.class);
		click(p, R.id.but_info);
		Finish f = open(p, Finish.class);
		type(f, R.id.truckfinishodoed, odo);
		click(f, R.id.save);
		return f;
	}

	/** Dashboard → statistics → show (runs, all dates) → the first run listed. */
	private static Show_Run showRun(TMP2 t) {
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_show);
		Show sh = open(st, Show.class);
		click(sh, R.id.but_show);
		assertTrue(shadowOf((ListView) sh.findViewById(R.id.lview)).performItemClick(0));
		return open(sh, Show_Run.class);
	}

	/** C1 with a trailer, which none of the settings selects: the run takes it with its start odometer. */
	@Test
	public void startRunWithTrailer() {
		withDriverAndTruck();
		trailer("PB5678");
		CreateNewRun r = newRun(start());
		select(r, R.id.rem1spinner, 0);
		type(r, R.id.odorem1ed, "300");
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
		assertEquals("1|300", q("select remarke1_ID||'|'||odoremarke1start from kurs"));
	}

	/** C1: the run is stored, marked active, logged at its start odometer and shown on the dashboard. */
	@Test
	public void startRun() {
		TMP2 t = withRun();
		String id = active();
		assertEquals("1000", q("select startodo from kurs where kurs_ID=?", id));
		assertEquals("1", q("select count(*) from probegkamionsh where kurs_ID=? and kilometri=1000 and opisanieotkydesadannite=0", id));
		assertEquals("Sofia", q("select g.grad from kurs k join grad g on g.grad_ID=k.startgrad_ID where kurs_ID=?", id));
		assertEquals(View.VISIBLE, t.findViewById(R.id.tbr_aktivenkurs).getVisibility());
		assertTrue(text(t, R.id.kursinformacia).contains("Berlin, Germany"));
	}

	/** C1 rules: no driver, a required field left empty, and a start odometer below the truck's last reading save nothing. */
	@Test
	public void startRunChecks() {
		TMP2 f = start();
		click(f, R.id.but_newrun);
		click(open(f, CreateNewRun.class), R.id.but_save);
		assertEquals(s(R.string.createdriver), toast());

		TMP2 t = withRun();
		assertTrue(finishScreen(t, "1200").isFinishing());
		t = start();
		click(t, R.id.but_newrun);
		CreateNewRun r = open(t, CreateNewRun.class);
		fill(r, "1300");
		type(r, R.id.finishdyrjided, "");
		click(r, R.id.but_save);
		assertEquals(s(R.string.finishcountry), toast());
		fill(r, "1100");
		click(r, R.id.but_save);
		assertEquals(s(R.string.ododataincorrect), toast());
		assertFalse(r.isFinishing());
		assertEquals(1, count("kurs"));
	}

	/** C2: the active run's screen shows the route, driver and truck; its tabs open their screens. */
	@Test
	public void viewRun() {
		TMP2 t = withRun();
		click(t, R.id.aktivenkursrowbut);
		InProgress p = open(t, InProgress.class);
		assertTrue(text(p, R.id.startped).contains("Sofia"));
		assertTrue(text(p, R.id.finishped).contains("Berlin"));
		assertEquals("Ivan Petrov", text(p, R.id.driverted).trim());
		assertTrue(text(p, R.id.truckted).contains("CA1234AB"));
		click(p, R.id.runrowbut);
		assertEquals(View.VISIBLE, p.findViewById(R.id.runinfotab).getVisibility());
		click(p, R.id.but_expenses);
		open(p, Expenses.class);
	}

	/** C3: finishing closes the run, logs the finish odometer and frees the dashboard. */
	@Test
	public void finishRun() {
		TMP2 t = withRun();
		String id = active();
		assertTrue(finishScreen(t, "1450").isFinishing());
		assertEquals("0", q("select kursstatus from kurs where kurs_ID=?", id));
		assertEquals("1450", q("select finishodo from kurs where kurs_ID=?", id));
		assertEquals("0", q("select kursstatus from kursstatus where kursstatus_ID=1"));
		assertEquals("1", q("select count(*) from probegkamionsh where kilometri=1450 and opisanieotkydesadannite=1"));
		assertEquals(View.VISIBLE, start().findViewById(R.id.tbr_newrunsettings).getVisibility());
	}

	/** C3 rules: a finish odometer below the start shows ododataincorrect; an empty one only marks the field. */
	@Test
	public void finishRunChecks() {
		TMP2 t = withRun();
		Finish f = finishScreen(t, "999");
		assertEquals(s(R.string.ododataincorrect), toast());
		type(f, R.id.truckfinishodoed, "");
		click(f, R.id.save);
		assertFalse(f.isFinishing());
		assertEquals("1", q("select kursstatus from kursstatus where kursstatus_ID=1"));
	}

	/** C4: a run with COD offers the collection on the dashboard; the amount is required and stored. */
	@Test
	public void collectCod() {
		TMP2 t = withRun();
		assertTrue(finishScreen(t, "1000").isFinishing());
		t = start();
		click(t, R.id.but_newrun);
		CreateNewRun r = open(t, CreateNewRun.class);
		fill(r, "1000");
		((Spinner) r.findViewById(R.id.codespinner)).setSelection(1);
		idle();
		type(r, R.id.codamounted, "500");
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());

		t = start();
		click(t, R.id.rowcodstatus);
		CodCollect c = open(t, CodCollect.class);
		click(c, R.id.save);
		assertEquals(s(R.string.enteramount), toast());
		type(c, R.id.ed2, "450");
		assertEquals(s(R.string.amount), text(c, R.id.status));
		click(c, R.id.save);
		assertTrue(c.isFinishing());
		assertEquals("450", q("select sumapoluchena from codcolect where kurs_ID=? and status=1 and statussumaok=1", active()));
		assertEquals(s(R.string.done), text(start(), R.id.codstatused));
	}

	/** C5: a distance-by-state entry is stored with its odometer; a reading below the last one is refused. */
	@Test
	public void distanceByState() {
		TMP2 t = withRun();
		click(t, R.id.rowkmposhtat);
		TravelByState b = open(t, TravelByState.class);
		type(b, R.id.edodometer, "990");
		type(b, R.id.edlocation, "Vidin");
		type(b, R.id.edshtat, "Vidin");
		type(b, R.id.eddyrjava, "Bulgaria");
		type(b, R.id.edroad, "E79");
		click(b, R.id.save_but);
		assertEquals(s(R.string.ododataincorrect), toast());
		type(b, R.id.edodometer, "1100");
		click(b, R.id.save_but);
		assertTrue(b.isFinishing());
		assertEquals("E79", q("select roadhighway from probegposhtat where kurs_ID=? and odometarstart=1100", active()));
		assertEquals("1", q("select count(*) from probegkamionsh where kilometri=1100 and opisanieotkydesadannite=6"));
	}
	/** C6: editing the active run changes its route. */
	@Test
	public void editRun() {
		TMP2 t = withRun();
		Show_Run sr = showRun(t);
		select(sr, R.id.incrdecr, 5);
		Edit_Run e = open(sr, Edit_Run.class);
		type(e, R.id.finishgradided, "Hamburg");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		assertEquals("Hamburg", q("select g.grad from kurs k join grad g on g.grad_ID=k.finishgrad_ID where kurs_ID=?", active()));
		assertEquals("1000", q("select startodo from kurs"));
	}

	/** C6 rules: a finished run needs a truck finish odometer, not below the start. */
	@Test
	public void editRunChecks() {
		TMP2 t = withRun();
		assertTrue(finishScreen(t, "1200").isFinishing());
		Show_Run sr = showRun(start());
		select(sr, R.id.incrdecr, 5);
		Edit_Run e = open(sr, Edit_Run.class);
		type(e, R.id.startodedff, "900");
		click(e, R.id.but_save);
		assertEquals(s(R.string.ododataincorrect), toast());
		type(e, R.id.startodedff, "");
		click(e, R.id.but_save);
		assertEquals(s(R.string.truckodometerfinish), toast());
		assertFalse(e.isFinishing());
		assertEquals("1200", q("select finishodo from kurs"));
	}

	/** C7: a stored run shows its information, and its statistics on request. */
	@Test
	public void reviewRun() {
		TMP2 t = withRun();
		Show_Run sr = showRun(t);
		ListView l = (ListView) sr.findViewById(R.id.lview1);
		assertTrue(allRows(l).contains("Sofia"));
		assertTrue(allRows(l).contains("CA1234AB"));
		select(sr, R.id.incrdecr, 4);
		assertTrue(l.getAdapter().getCount() > 0);
	}

	/** C8: a finished run without records is deleted with the code 0000. */
	@Test
	public void deleteRun() {
		TMP2 t = withRun();
		assertTrue(finishScreen(t, "1200").isFinishing());
		Show_Run sr = showRun(start());
		select(sr, R.id.incrdecr, 7);
		type(sr, R.id.deleteed, "0000");
		click(sr, R.id.delete_but);
		assertTrue(sr.isFinishing());
		assertEquals(0, count("kurs"));
	}

	/** C8 rules: a wrong code and the active run are refused; a run with records offers no delete. */
	@Test
	public void deleteRunChecks() {
		TMP2 t = withRun();
		Show_Run sr = showRun(t);
		assertEquals(8, ((Spinner) sr.findViewById(R.id.incrdecr)).getAdapter().getCount());
		select(sr, R.id.incrdecr, 7);
		type(sr, R.id.deleteed, "1234");
		click(sr, R.id.delete_but);
		assertEquals(s(R.string.wrongcode).toUpperCase(), toast());
		type(sr, R.id.deleteed, "0000");
		click(sr, R.id.delete_but);
		assertEquals(s(R.string.activerun).toUpperCase(), toast());
		assertEquals(1, count("kurs"));

		click(t, R.id.rowkmposhtat);
		TravelByState b = open(t, TravelByState.class);
		type(b, R.id.edodometer, "1100");
		type(b, R.id.edlocation, "Vidin");
		type(b, R.id.edshtat, "Vidin");
		type(b, R.id.eddyrjava, "Bulgaria");
		type(b, R.id.edroad, "E79");
		click(b, R.id.save_but);
		sr = showRun(start());
		assertEquals(7, ((Spinner) sr.findViewById(R.id.incrdecr)).getAdapter().getCount());
	}
}
