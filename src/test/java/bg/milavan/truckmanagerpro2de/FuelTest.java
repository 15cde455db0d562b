/*
 * Exercises fuel handling for the run that withRun starts. It covers fill-ups entered from the
 * dashboard and from the fuel log, the form's field checks, the log and dashboard summaries, and
 * the litre and gallon converter. It also covers editing and the record, summary, statistics,
 * search and email screens. Most tests build on twoFillUps, so the figures checked come from its
 * two entries: 530.50 USD spent, 150.00 gal, and 3.505 and 3.60 USD per gallon. Results are read
 * back both from the views and by SQL on gorivo, probegkamionsh and their lookup tables.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.ExportTest.MAIL;
import static bg.milavan.truckmanagerpro2de.ExportTest.chosen;
import static bg.milavan.truckmanagerpro2de.ExportTest.drain;
import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/**
 * Fuel of the active run: fill-ups, the fuel log, the volume converter, editing, and the fuel
 * figures on the dashboard, the run view, the record lists and the statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelTest {

	@Test
	public void recordFillUp() {
		TMP2 t = withRun();
		click(t, R.id.lingorivo);
		NewFillUp f = open(t, NewFillUp.class);
		// The odometer field starts at 1000. A reading of 999, below that, is refused in
		// fillUpChecksItsFields.
		assertEquals("1000", text(f, R.id.ed1));
		type(f, R.id.ed1, "1100");
		type(f, R.id.ed2, "100");
		type(f, R.id.ed3, "350.5");
		type(f, R.id.ed4, "Cash");
		type(f, R.id.ed6, "PO-7");
		type(f, R.id.ed7, "R-19");
		type(f, R.id.ed8, "Shell");
		type(f, R.id.ed9, "Station 4");
		type(f, R.id.ed10, "Plovdiv");
		type(f, R.id.ed11, "4000");
		type(f, R.id.ed12, "Thrace");
		type(f, R.id.ed13, "Bulgaria");
		type(f, R.id.ed5, "first tank");
		((Spinner) f.findViewById(R.id.spin0)).setSelection(1);
		idle();
		click(f, R.id.save);
		assertTrue(f.isFinishing());

		// The form has finished, so a fresh dashboard is started and the second entry is made
		// through the fuel log's own new-fill-up button.
		t = start();
		click(t, R.id.relfuel);
		Fuel fuel = open(t, Fuel.class);
		click(fuel, R.id.newfillup);
		fillUp(fuel, "1250", "50", "180", "Card");

		assertEquals(2, count("gorivo"));
		// Each text field lands in its own column or lookup table: payment, brand, vendor, city
		// with postal code, state and country. They are joined back here into one pipe-separated
		// line. The volume reads 100.0 because it is stored as a number.
		assertEquals("1100|100.0|350.5|Cash|Shell|Station 4|Plovdiv|4000|Thrace|Bulgaria|PO-7|R-19|first tank|1",
				q("select g.odometar||'|'||g.kolichestvo||'|'||g.suma||'|'||pl.opisanie||'|'||br.gorivobrand||'|'"
						+ "||ven.gorivovendor||'|'||gr.grad||'|'||gr.pkod||'|'||sh.shtat||'|'||dy.dyrjava||'|'"
						+ "||g.POnomer||'|'||g.smetkanomer||'|'||g.komentar||'|'||g.pylnenedogore from gorivo g"
						+ " join plashtane pl using(plashtane_ID) join gorivobrand br using(gorivobrand_ID)"
						+ " join gorivovendor ven using(gorivovendor_ID) join grad gr using(grad_ID)"
						+ " join shtat sh using(shtat_ID) join dyrjava dy using(dyrjava_ID) where g.gorivo_ID=1"));
		assertEquals("1250|50.0|180.0|Card|2",
				q("select g.odometar||'|'||g.kolichestvo||'|'||g.suma||'|'||pl.opisanie||'|'||g.pylnenedogore"
						+ " from gorivo g join plashtane pl using(plashtane_ID) where g.gorivo_ID=2"));
		// Both fill-ups carry the run id held in kursstatus, so the distinct list collapses to
		// that one id.
		assertEquals(q("select kurs_ID from kursstatus"), q("select group_concat(distinct kurs_ID) from gorivo"));
		// Each fill-up also writes an odometer log row with source 2, whose vryzka_ID is the
		// fill-up id. That gives 1100 for fill-up 1 and 1250 for fill-up 2.
		assertEquals("1100:1,1250:2", q("select group_concat(kilometri||':'||vryzka_ID) from probegkamionsh"
				+ " where opisanieotkydesadannite=2 order by vryzka_ID"));
	}

	@Test
	public void fillUpChecksItsFields() {
		TMP2 t = withRun();
		click(t, R.id.lingorivo);
		NewFillUp f = open(t, NewFillUp.class);
		// This colour marks the label of a refused field.
		int yellow = f.getResources().getColor(R.color.yellow);

		// Each step fixes the previous field and breaks the next, so the labels turn yellow one
		// after another. The breaks are 999 below the starting odometer, a volume of 0, an empty
		// sum, then an empty payment.
		type(f, R.id.ed1, "999");
		type(f, R.id.ed2, "100");
		type(f, R.id.ed3, "350");
		type(f, R.id.ed4, "Cash");
		click(f, R.id.save);
		assertEquals(f.getString(R.string.ododataincorrect), toast());
		assertEquals(yellow, ((TextView) f.findViewById(R.id.t1)).getCurrentTextColor());

		type(f, R.id.ed1, "1000");
		type(f, R.id.ed2, "0");
		click(f, R.id.save);
		assertEquals(yellow, ((TextView) f.findViewById(R.id.t2)).getCurrentTextColor());

		type(f, R.id.ed2, "100");
		type(f, R.id.ed3, "");
		click(f, R.id.save);
		assertEquals(yellow, ((TextView) f.findViewById(R.id.t3)).getCurrentTextColor());

		type(f, R.id.ed3, "350");
		type(f, R.id.ed4, "");
		click(f, R.id.save);
		assertEquals(yellow, ((TextView) f.findViewById(R.id.t4)).getCurrentTextColor());

		// None of the refused saves closed the form or wrote a fill-up or an odometer log row.
		assertFalse(f.isFinishing());
		assertEquals(0, count("gorivo"));
		assertEquals("0", q("select count(*) from probegkamionsh where opisanieotkydesadannite=2"));
	}

	@Test
	public void fuelLogShowsTheRunsFillUps() {
		TMP2 t = withRun();
		click(t, R.id.relfuel);
		Fuel empty = open(t, Fuel.class);
		// With no fill-ups the total reads 0.00 USD and the list is hidden.
		assertEquals("0.00 USD", text(empty, R.id.fuelinfo).trim());
		assertEquals(View.GONE, empty.findViewById(R.id.lview).getVisibility());

		t = twoFillUps(t);
		click(t, R.id.relfuel);
		Fuel fuel = open(t, Fuel.class);
		assertEquals("530.50 USD", text(fuel, R.id.fuelinfo).trim());
		ListView l = (ListView) fuel.findViewById(R.id.lview);
		assertEquals(View.VISIBLE, l.getVisibility());
		assertEquals(2, l.getAdapter().getCount());
		// newest first
		String row = rowText(l, 0);
		// For fill-up 2 the price is 180 / 50 = 3.60 USD per gallon. The fuel type Diesel appears
		// although fillUp never types one.
		assertTrue(row, row.contains("1,250 mi") && row.contains("50.00 gal") && row.contains("3.60 USD / gal")
				&& row.contains("180.00 USD") && row.contains("Diesel"));
		// Row 1 is fill-up 1: 350.5 / 100 = 3.505, kept to three decimals.
		assertTrue(rowText(l, 1).contains("3.505 USD / gal"));

		// Clicking the older row opens Show_Fill_Up with that row's gorivo_ID in the gorid extra.
		shadowOf(l).performItemClick(1);
		Intent it = shadowOf(fuel).getNextStartedActivity();
		assertEquals(Show_Fill_Up.class.getName(), it.getComponent().getClassName());
		assertEquals(1, it.getIntExtra("gorid", 0));
	}

	@Test
	public void dashboardShowsFillUpCountAndLastFillUp() {
		TMP2 t = withRun();
		assertEquals("0", text(t, R.id.fuelcounter));
		assertEquals("", text(t, R.id.infozarejdane));

		t = twoFillUps(t);
		// The counter includes both fill-ups. The last-fill-up text ends with the volume and fuel
		// type of the latest one, 50 gal.
		assertEquals("2", text(t, R.id.fuelcounter));
		assertTrue(text(t, R.id.infozarejdane), text(t, R.id.infozarejdane).endsWith("\n50.00 gal Diesel"));
	}

	@Test
	public void runViewShowsFuelSum() {
		TMP2 t = withRun();
		click(t, R.id.but_aktivenkurs);
		InProgress before = open(t, InProgress.class);
		// The run view's fuel row stays hidden until the run has a fill-up. It then shows 350.50 +
		// 180 = 530.50 USD.
		assertEquals(View.GONE, before.findViewById(R.id.expensesfuelrow).getVisibility());

		t = twoFillUps(t);
		click(t, R.id.but_aktivenkurs);
		InProgress run = open(t, InProgress.class);
		assertEquals(View.VISIBLE, run.findViewById(R.id.expensesfuelrow).getVisibility());
		assertEquals("530.50 USD", text(run, R.id.expensesfueled));
	}

	@Test
	public void volumeConverterFillsTheVolume() {
		TMP2 t = withRun();
		click(t, R.id.lingorivo);
		NewFillUp f = open(t, NewFillUp.class);
		// On NewFillUp the R.id.cancel view starts VolumeConverter.
		click(f, R.id.cancel);
		VolumeConverter v = open(f, VolumeConverter.class);

		// 100 litres give 26.420 US gallons and 22.000 imperial gallons, each to three decimals.
		type(v, R.id.lited, "100");
		assertEquals("26.420", text(v, R.id.galused));
		assertEquals("22.000", text(v, R.id.galuked));
		// the truck counts in gallons, so litres are not taken
		click(v, R.id.litbut);
		assertFalse(v.isFinishing());

		// The other way round, 10 US gallons give 37.854 litres and 8.327 imperial gallons.
		type(v, R.id.galused, "10");
		assertEquals("37.854", text(v, R.id.lited));
		assertEquals("8.327", text(v, R.id.galuked));
		click(v, R.id.galusbut);
		assertTrue(v.isFinishing());
		// Robolectric does not route an activity result on its own, so the converter's result is
		// handed to the form here. The form then writes the 10 into its volume field.
		shadowOf(f).receiveResult(v.getIntent(), shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
		idle();
		assertEquals("10", text(f, R.id.ed2));
	}

	@Test
	public void editFillUp() {
		TMP2 t = twoFillUps(withRun());
		click(t, R.id.relfuel);
		Fuel fuel = open(t, Fuel.class);
		// Row 0 of the log is the newest entry, fill-up 2 at 1250 paid by Card.
		shadowOf((ListView) fuel.findViewById(R.id.lview)).performItemClick(0);
		Show_Fill_Up show = open(fuel, Show_Fill_Up.class);
		((Spinner) show.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Fill_Up e = open(show, Edit_Fill_Up.class);
		assertEquals("1250", text(e, R.id.ed1));
		assertEquals("Card", text(e, R.id.ed4));

		// An empty payment is refused as on the new form, and nothing is written, so editeddate
		// stays null.
		type(e, R.id.ed4, "");
		click(e, R.id.save);
		assertEquals(e.getResources().getColor(R.color.yellow), ((TextView) e.findViewById(R.id.t4)).getCurrentTextColor());
		assertFalse(e.isFinishing());
		assertNull(q("select editeddate from gorivo where gorivo_ID=2"));

		type(e, R.id.ed4, "Card");
		type(e, R.id.ed1, "1260");
		type(e, R.id.ed3, "200");
		// Saving a new odometer and sum updates fill-up 2 and stamps editeddate. The volume and
		// payment stay as they were.
		click(e, R.id.save);
		assertTrue(e.isFinishing());
		assertEquals("1260|50.0|200.0|Card", q("select g.odometar||'|'||g.kolichestvo||'|'||g.suma||'|'||pl.opisanie"
				+ " from gorivo g join plashtane pl using(plashtane_ID) where g.gorivo_ID=2"));
		assertTrue(q("select editeddate from gorivo where gorivo_ID=2") != null);
		// the odometer log keeps the reading of the fill-up
		assertEquals("1250", q("select kilometri from probegkamionsh where opisanieotkydesadannite=2 and vryzka_ID=2"));
	}

	@Test
	public void browseFuelRecords() {
		TMP2 t = twoFillUps(withRun());
		// Category 6 of Show lists fuel records. Unlike the fuel log, its first row is the older
		// fill-up at 1,100 mi.
		Show s = show(t, 6);
		assertEquals(s.getString(R.string.found) + " 2", text(s, R.id.tinfo));
		ListView l = (ListView) s.findViewById(R.id.lview);
		assertEquals(2, l.getAdapter().getCount());
		String row = rowText(l, 0);
		assertTrue(row, row.contains("1,100 mi") && row.contains("100.00 gal") && row.contains("3.505 USD / gal")
				&& row.contains("350.50 USD"));

		shadowOf(l).performItemClick(0);
		Show_Fill_Up f = open(s, Show_Fill_Up.class);
		// The detail list of fill-up 1 shows the payment together with the truck plate and driver
		// name set up by withRun.
		String info = allRows((ListView) f.findViewById(R.id.lview1));
		assertTrue(info, info.contains("1,100 mi") && info.contains("3.505 USD / gal") && info.contains("Cash")
				&& info.contains("CA1234AB") && info.contains("Ivan Petrov"));

		// Category 21 is a summary: a count of 2, a total of 530.50 USD, a volume of 100 + 50 =
		// 150.00 gal, and each payment type's sum with the type in brackets.
		Show sum = show(start(), 21);
		String text = allRows((ListView) sum.findViewById(R.id.lview));
		assertTrue(text, text.contains(sum.getString(R.string.expensesfuelcount) + ": 2")
				&& text.contains("530.50 USD") && text.contains("150.00 gal") && text.contains("350.50 USD[Cash]"));
	}

	@Test
	public void fuelStatistics() {
		TMP2 t = twoFillUps(withRun());
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_anlytics);
		Show_Statistics s = open(st, Show_Statistics.class);
		((Spinner) s.findViewById(R.id.spinkakvo)).setSelection(1);
		idle();
		click(s, R.id.but_show);
		String text = allRows((ListView) s.findViewById(R.id.lview));
		// Analytics position 1 gives the fuel amounts: a minimum of 180, a maximum of 350.50, and
		// an average of (350.50 + 180) / 2 = 265.25.
		assertTrue(text, text.contains(s.getString(R.string.expensesfuelcount) + ": 2")
				&& text.contains(s.getString(R.string.fuelminimumamount) + ": 180.00 USD")
				&& text.contains(s.getString(R.string.fuelaverageamount) + ": 265.25 USD")
				&& text.contains(s.getString(R.string.fuelmaximumamount) + ": 350.50 USD"));
	}

	/** Statistics → Search in the fuel category: the payment type finds one fill-up of two. */
	@Test
	public void searchFuel() {
		TMP2 t = twoFillUps(withRun());
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_search);
		Search s = open(st, Search.class);
		select(s, R.id.spinkakvo, 6);
		// The lower-case term still matches the payment typed as Cash, so only fill-up 1 is found.
		type(s, R.id.searched, "cash");
		click(s, R.id.but_show);
		ListView l = (ListView) s.findViewById(R.id.lview);
		assertEquals(1, l.getAdapter().getCount());
		assertTrue(rowText(l, 0).contains("350.50 USD"));
		shadowOf(l).performItemClick(0);
		Show_Fill_Up f = open(s, Show_Fill_Up.class);
		assertEquals(1, f.getIntent().getIntExtra("gorid", 0));
		assertTrue(allRows((ListView) f.findViewById(R.id.lview1)).contains("1,100 mi"));
	}

	/** A fill-up's "export record" entry: its figures emailed as text. */
	@Test
	public void emailFillUpRecord() {
		TMP2 t = twoFillUps(withRun());
		click(t, R.id.relfuel);
		Fuel fuel = open(t, Fuel.class);
		shadowOf((ListView) fuel.findViewById(R.id.lview)).performItemClick(0);
		Show_Fill_Up show = open(fuel, Show_Fill_Up.class);
		// Action spinner position 2 opens ExportRecord with record type 7. Its data field is
		// prefilled with the fill-up's figures.
		select(show, R.id.incrdecr, 2);
		ExportRecord x = open(show, ExportRecord.class);
		assertEquals(7, x.getIntent().getIntExtra("recordtype", 0));
		String data = text(x, R.id.dataed);
		assertTrue(data, data.contains("1,250 mi") && data.contains("180.00 USD") && data.contains("Card"));

		drain(x);
		type(x, R.id.emailed, MAIL);
		click(x, R.id.but_email);
		Intent send = chosen(x);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(s(R.string.fillup), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body starts with the fill-up title and its id 2, then three line breaks, then the
		// data field as shown. The address is saved in the email table.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(s(R.string.fillup) + " 2\n\n\n" + data));
		assertEquals(MAIL, q("select email from email"));
	}

	/** Two fill-ups entered from the dashboard: 100 gal for 350.50 at 1100, 50 gal for 180 at 1250. */
	private static TMP2 twoFillUps(TMP2 t) {
		// start() gives a fresh dashboard after each save. The one returned is built after both
		// fill-ups, so its counters include them.
		click(t, R.id.lingorivo);
		fillUp(t, "1100", "100", "350.5", "Cash");
		t = start();
		click(t, R.id.lingorivo);
		fillUp(t, "1250", "50", "180", "Card");
		return start();
	}

	private static void fillUp(Activity from, String odo, String vol, String sum, String pay) {
		// Takes any Activity, so either the dashboard or the fuel log can launch the form. Only
		// the four checked fields are typed, and isFinishing shows the save passed the checks.
		NewFillUp f = open(from, NewFillUp.class);
		type(f, R.id.ed1, odo);
		type(f, R.id.ed2, vol);
		type(f, R.id.ed3, sum);
		type(f, R.id.ed4, pay);
		click(f, R.id.save);
		assertTrue(f.isFinishing());
	}
}
