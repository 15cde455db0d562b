/*
 * Drives every report kind of the Export screen on Robolectric, feeding data in through the app's
 * own entry screens. Each export is checked by its file, its folder, its history row and its show
 * and email intents. kind() and xlsToo() cover the common path; custom tests add selections or
 * refusals first. exportIt() locates the written file by the newest eksportdokistoriq row, and
 * showAndEmail() ties that row to the emaileddoc and email tables. The static flow and data
 * helpers are also used by ExportRecordTest.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Statistics → Export: every report kind, written from data entered through the app's screens,
 * then shown, emailed and recorded in the exported-documents history.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

	/**
	 * Positions in the report-kind spinner (spinkakvo) as passed to select(). They must follow the
	 * spinner's entry order, or each test exports a different report.
	 */
	static final int DDL = 0, TIMER = 1, DVIR = 2, CHECKS = 3, IFTA = 4, DISTANCE = 5, COD_REPORT = 6,
			COD_DATA = 7, REEFER_DOC = 8, REEFER_DATA = 9, FUEL = 10, EXPENSES = 11, EQUIPMENT = 12,
			FOOD = 13, TECHDEF = 14, AUTHORITY = 15, RUNS = 16, RUN = 17, TIMELINE = 18, HITCHCOCK = 19;

	/**
	 * Typed into every email field; assertions compare it with the first EXTRA_EMAIL entry and the
	 * stored email row.
	 */
	static final String MAIL = "boss@example.com";

	/**
	 * Runs before each test so exports can write to external storage; k0_refusals switches storage
	 * to removed and back within its own test.
	 */
	@Before
	public void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	// ------------------------------------------------------------------ K0 and its rules

	@Test
	public void k0_exportShowEmailAndHistory() {
		withRun();
		Export e = openExport();
		// Runs data narrowed by truck: position 1 of each narrowing spinner, which the history
		// type below shows as truck CA1234AB.
		select(e, R.id.spinkakvo, RUNS);
		select(e, R.id.spinkakvokamshofior, 1);
		select(e, R.id.spinkojkamshof, 1);
		click(e, R.id.but_show);
		File f = exportIt(e);
		assertEquals(folder(R.string.run), f.getParentFile());
		has(f, "Sofia");
		// The history type is the upper-cased document name plus a line naming the narrowed truck.
		assertEquals(s(R.string.rundata).toUpperCase() + "\n" + s(R.string.truck) + " CA1234AB",
				q("select tipdokument from eksportdokistoriq"));
		// A fresh export is not yet marked as emailed; showAndEmail expects this flag to turn to
		// "1".
		assertEquals("0", q("select izpratenopoemail from eksportdokistoriq"));
		showAndEmail(e, f, R.string.rundata, false);
	}

	@Test
	public void k0_refusals() {
		withRun();
		// no expenses yet
		Export e = openExport();
		select(e, R.id.spinkakvo, EXPENSES);
		click(e, R.id.but_show);
		// With no expense rows, export stops with nodatafound and writes no file.
		click(e, R.id.but_export_it);
		assertEquals(s(R.string.nodatafound), tinfo(e));
		// no SD card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		select(e, R.id.spinkakvo, RUNS);
		click(e, R.id.but_show);
		click(e, R.id.but_export_it);
		// Waits out any progress dialog before reading the status message.
		waitExport();
		assertEquals(s(R.string.nosdcard), tinfo(e));
		// Neither refusal leaves a history row.
		assertEquals(0, count("eksportdokistoriq"));
		// the address is required and must be valid
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Returns to the options pane, so the next show rebuilds the export with storage mounted
		// again.
		click(e, R.id.but_ops);
		click(e, R.id.but_show);
		exportIt(e);
		// Clears earlier started screens so the null check below sees only what the email button
		// started.
		drain(e);
		click(e, R.id.but_email_it);
		assertEquals(s(R.string.enteremail), tinfo(e));
		// Both a domain without a dot-part and an address with an inner space are rejected with
		// the same message.
		type(e, R.id.emailed, "boss@example");
		click(e, R.id.but_email_it);
		assertEquals(s(R.string.enteravalidemail), tinfo(e));
		type(e, R.id.emailed, "boss @example.com");
		click(e, R.id.but_email_it);
		assertEquals(s(R.string.enteravalidemail), tinfo(e));
		assertNull(shadowOf(e).getNextStartedActivity());
		assertEquals(0, count("emaileddoc"));
		// A refused email leaves no emaileddoc row and keeps the export unflagged.
		assertEquals("0", q("select izpratenopoemail from eksportdokistoriq"));
	}

	// ------------------------------------------------------------------ K1 driver's daily log

	@Test
	public void k1_dailyLogFollowsTimerType() {
		TMP2 t = withRun();
		timer(t);
		// The heading text that an EU-type daily log carries; ca is the last-14-days heading.
		String eu = s(R.string.driversdailylog).toUpperCase() + " " + s(R.string.eu).toUpperCase();
		String ca = s(R.string.last14days).toUpperCase();

		// Timer type butt3 gives a log with neither heading, butt5 adds the EU heading, and butt1
		// adds the last-14-days section checked below.
		timerType(R.id.butt3);
		String us = html(dailyLog(false));
		assertFalse(us.contains(eu));
		assertFalse(us.contains(ca));

		timerType(R.id.butt5);
		assertTrue(html(dailyLog(false)).contains(eu));

		timerType(R.id.butt1);
		File f = dailyLog(true);
		// Signing on the pad embeds the signature as a base64 PNG data URI in the page.
		has(f, "data:image/png;base64,");
		has(f, ca);
		has(f, "Petrov");
		assertEquals(folder(R.string.timer), f.getParentFile());
	}

	@Test
	public void k1_dailyLogNeedsOneDayAndTimerType() {
		TMP2 t = withRun();
		timer(t);
		Export e = openExport();
		// Keeps the picker's default start day but sets the end to another day of this month. This
		// is "01", or "02" when today is the 1st, so on the 15th the range is 15 to 01 and the two
		// days always differ.
		pickDate(e, R.id.startdatesel, null);
		String today = new SimpleDateFormat("dd").format(new Date());
		pickDate(e, R.id.enddatesel, today.equals("01") ? "02" : "01");
		click(e, R.id.but_show);
		// A daily log needs one day; the range is refused already at show, and export writes
		// nothing.
		assertEquals(s(R.string.thedatemustbethesame), tinfo(e));
		click(e, R.id.but_export_it);
		assertEquals(0, count("eksportdokistoriq"));

		// A fresh screen with a single day, but no timer type set yet, so export stops with
		// timertypenotsellected.
		e = openExport();
		pickDate(e, R.id.startdatesel, null);
		click(e, R.id.but_show);
		click(e, R.id.but_export_it);
		assertEquals(s(R.string.timertypenotsellected), tinfo(e));
		assertEquals(0, count("eksportdokistoriq"));
	}

	@Test
	public void k1_dailyLogTimerTypeOther() {
		TMP2 t = withRun();
		timer(t);
		// Timer type butt6 is refused with the same message as no timer type at all.
		timerType(R.id.butt6);
		Export e = openExport();
		pickDate(e, R.id.startdatesel, null);
		click(e, R.id.but_show);
		click(e, R.id.but_export_it);
		assertEquals(s(R.string.timertypenotsellected), tinfo(e));
		assertEquals(0, count("eksportdokistoriq"));
	}

	// ------------------------------------------------------------------ K2 - K20

	@Test
	public void k2_timerData() {
		TMP2 t = withRun();
		timer(t);
		// The timer entry typed by timer() (Vakarel) must appear in both HTML and XLS.
		kind(TIMER, R.string.timer, R.string.timerdata, true, "Vakarel");
	}

	@Test
	public void k3_dvir() {
		TMP2 t = withRun();
		dailyCheck(t, false);
		Export e = openExport();
		select(e, R.id.spinkakvo, DVIR);
		click(e, R.id.but_show);
		ListView l = (ListView) e.findViewById(R.id.lview);
		// DVIR needs one saved check chosen from the list before the next step opens the
		// home-terminal field.
		assertTrue(shadowOf(l).performItemClick(0));
		idle();
		click(e, R.id.but_nextexport);
		type(e, R.id.hometermed, "Depot Sofia");
		// The page carries the check item upper-cased and the typed home terminal.
		File f = exportIt(e);
		assertEquals(folder(R.string.dailycheck), f.getParentFile());
		has(f, "BRAKES");
		has(f, "Depot Sofia");
		showAndEmail(e, f, R.string.dvir, false);
	}

	@Test
	public void k4_checkData() {
		TMP2 t = withRun();
		dailyCheck(t, false);
		kind(CHECKS, R.string.dailycheck, R.string.dailycheckdata, true, "Plovdiv");
	}

	@Test
	public void k5_ifta() {
		TMP2 t = withRun();
		travel(t);
		Export e = openExport();
		select(e, R.id.spinkakvo, IFTA);
		// Choosing an entry in spinkursdata meets the run-or-truck requirement that k5_k6 shows
		// refused.
		select(e, R.id.spinkursdata, 1);
		click(e, R.id.but_show);
		type(e, R.id.driveriftaed, "Ivan Petrov");
		type(e, R.id.fleetnoed, "F-77");
		// The IFTA step takes a driver name and fleet number before export.
		click(e, R.id.but_nextexportifta);
		File f = exportIt(e);
		assertEquals(folder(R.string.ddistance), f.getParentFile());
		has(f, "E80");
		has(f, "F-77");
		showAndEmail(e, f, R.string.ivdrlong, false);
	}

	@Test
	public void k6_distanceAndFuel() {
		TMP2 t = withRun();
		travel(t);
		Export e = openExport();
		select(e, R.id.spinkakvo, DISTANCE);
		select(e, R.id.spinkursdata, 1);
		click(e, R.id.but_show);
		File f = exportIt(e);
		assertEquals(folder(R.string.ddistance), f.getParentFile());
		has(f, "E80");
		showAndEmail(e, f, R.string.distanceandfueldata, false);
		// The same report as XLS must also carry the road E80.
		xlsToo(e, R.string.ddistance, R.string.distanceandfueldata, "E80");
	}

	@Test
	public void k5_k6_distanceNeedsRunOrTruckWithDates() {
		TMP2 t = withRun();
		travel(t);
		Export e = openExport();
		select(e, R.id.spinkakvo, IFTA);
		click(e, R.id.but_show);
		type(e, R.id.driveriftaed, "Ivan Petrov");
		click(e, R.id.but_nextexportifta);
		// With nothing narrowed, the IFTA step reports that a truck or a run must be chosen.
		assertTrue(text(e, R.id.iftastatust).contains(s(R.string.selecttruck) + " / " + s(R.string.run)));
		click(e, R.id.but_backoptionsifta);
		select(e, R.id.spinkakvokamshofior, 1);
		select(e, R.id.spinkojkamshof, 1);
		click(e, R.id.but_show);
		click(e, R.id.but_nextexportifta);
		// Narrowed to a truck but without dates, it asks for a date and keeps rel2 hidden.
		assertTrue(text(e, R.id.iftastatust).contains(s(R.string.selectdate)));
		assertEquals(View.GONE, e.findViewById(R.id.rel2).getVisibility());

		e = openExport();
		select(e, R.id.spinkakvo, DISTANCE);
		click(e, R.id.but_show);
		click(e, R.id.but_export_it);
		// Distance export without a run or truck writes no history row.
		assertEquals(0, count("eksportdokistoriq"));
	}

	@Test
	public void k7_codReport() {
		TMP2 t = reeferCodRun();
		cod(t);
		// 480 is the amount cod() collects of the run's 500 on delivery; the COD report has no
		// XLS.
		kind(COD_REPORT, R.string.cod, R.string.codreport, false, "480");
	}

	@Test
	public void k8_codData() {
		TMP2 t = reeferCodRun();
		cod(t);
		kind(COD_DATA, R.string.cod, R.string.coddatalong, true, "480");
	}

	/** A COD report narrowed to a driver, sorted by another field, carries that driver's COD. */
	@Test
	public void k7_codReportForOneDriver() {
		withDriverAndTruck();
		// Adds a second truck through settings and makes it current, so the COD run below belongs
		// to truck id 2.
		CreateNewTruck k = create(settings(), 2, CreateNewTruck.class);
		type(k, R.id.reged, "AA0001AA");
		click(k, R.id.but_save);
		assertTrue(k.isFinishing());
		SettingsM sm = settings();
		click(sm, R.id.truckrow);
		pick(open(sm, SelectTruck.class), 1);
		assertEquals("2", q("select kamion_ID from nastrojki where nastrojki_ID=1"));
		cod(startRun(start(), true));

		Export e = openExport();
		select(e, R.id.spinkakvo, COD_REPORT);
		// Narrowing position 2 picks the driver rather than the truck, and orderby 1 sorts by a
		// field other than the default.
		select(e, R.id.spinkakvokamshofior, 2);
		select(e, R.id.spinkojkamshof, 1);
		select(e, R.id.orderby, 1);
		click(e, R.id.but_show);
		has(exportIt(e), "480");
	}

	@Test
	public void k9_reeferInspection() {
		TMP2 t = reeferCodRun();
		reeferCheck(t);
		Export e = openExport();
		select(e, R.id.spinkakvo, REEFER_DOC);
		click(e, R.id.but_show);
		ListView l = (ListView) e.findViewById(R.id.reeferlview);
		// A reefer inspection export needs one saved reefer check picked from its list.
		assertTrue(shadowOf(l).performItemClick(0));
		idle();
		click(e, R.id.but_reefernextexport);
		File f = exportIt(e);
		assertEquals(folder(R.string.reeferinspection), f.getParentFile());
		has(f, "-18");
		showAndEmail(e, f, R.string.reeferinspection, false);
	}

	@Test
	public void k9_reeferInspectionWithoutChecks() {
		withRun();
		Export e = openExport();
		select(e, R.id.spinkakvo, REEFER_DOC);
		click(e, R.id.but_show);
		// Without reefer checks the pane still opens, showing nodatafound upper-cased.
		assertEquals(View.VISIBLE, e.findViewById(R.id.relreefer).getVisibility());
		assertEquals(s(R.string.nodatafound).toUpperCase(), text(e, R.id.reeferinfocheck));
	}

	@Test
	public void k10_reeferData() {
		TMP2 t = reeferCodRun();
		reeferCheck(t);
		// -18 is the reefer temperature typed by reeferCheck().
		kind(REEFER_DATA, R.string.reeferinspection, R.string.reefercheckdata, true, "-18");
	}

	@Test
	public void k11_fuelData() {
		TMP2 t = withRun();
		fillUp(t);
		kind(FUEL, R.string.fuel, R.string.fueldata, true, "Varna");
	}

	@Test
	public void k12_expensesData() {
		TMP2 t = withRun();
		expense(t);
		kind(EXPENSES, R.string.expense, R.string.expensesdata, true, "Parking");
	}

	/** Two parking fees of 25 show their total of 50 in the report and in its sheet. */
	@Test
	public void k12_expensesDataAddsUpEachKind() {
		TMP2 t = withRun();
		expense(t);
		// A second expense entered from a fresh dashboard; two fees of 25 sum to "50.00" in the
		// page and the sheet.
		expense(start());
		kind(EXPENSES, R.string.expense, R.string.expensesdata, true, "50.00");
	}

	@Test
	public void k13_equipmentData() {
		TMP2 t = withRun();
		equipment(t);
		kind(EQUIPMENT, R.string.equipment, R.string.equipmentdata, false, "Chains");
	}

	@Test
	public void k14_foodData() {
		TMP2 t = withRun();
		food(t);
		kind(FOOD, R.string.food, R.string.fooddata, false, "Water");
	}

	@Test
	public void k15_technicalDefectData() {
		TMP2 t = withRun();
		dailyCheck(t, true);
		// dailyCheck(t, true) records the failed lights item with this defect text.
		kind(TECHDEF, R.string.technicaldefect, R.string.technicaldefectdata, true, "Brake hose leaks");
	}

	@Test
	public void k16_authorityCheckData() {
		TMP2 t = withRun();
		authorityCheck(t);
		kind(AUTHORITY, R.string.authoritycheck, R.string.authoritycheckdata, true, "Police");
	}

	@Test
	public void k17_runsData() {
		withRun();
		kind(RUNS, R.string.run, R.string.rundata, true, "Berlin");
	}

	@Test
	public void k18_singleRun() {
		TMP2 t = withRun();
		expense(t);
		Export e = openExport();
		select(e, R.id.spinkakvo, RUN);
		click(e, R.id.but_show);
		// Single-run export refuses with selectrun until a run is chosen in spinkursdata.
		click(e, R.id.but_export_it);
		assertEquals(s(R.string.selectrun), tinfo(e));
		assertEquals(0, count("eksportdokistoriq"));
		click(e, R.id.but_ops);
		select(e, R.id.spinkursdata, 1);
		click(e, R.id.but_show);
		File f = exportIt(e);
		assertEquals(folder(R.string.run), f.getParentFile());
		has(f, "Parking");
		showAndEmail(e, f, R.string.run, false);
		// The XLS of the single run is filed and mailed under the run string for both folder and
		// subject.
		xlsToo(e, R.string.run, R.string.run, "Parking");
	}

	@Test
	public void k19_timeline() {
		TMP2 t = withRun();
		fillUp(t);
		// The fill-up location Varna must appear on the timeline.
		kind(TIMELINE, R.string.timeline, R.string.timeline, false, "Varna");
	}

	@Test
	public void k20_runReportHitchcock() {
		TMP2 t = withRun();
		expense(t);
		Export e = openExport();
		select(e, R.id.spinkakvo, HITCHCOCK);
		click(e, R.id.but_show);
		File f = exportIt(e);
		assertEquals(folder(R.string.run), f.getParentFile());
		// The run report lists the Parking expense.
		has(f, "Parking");
		showAndEmail(e, f, R.string.runreporthitchcock, false);
	}

	/**
	 * An export narrowed to one truck carries that truck's data and names it, also when the
	 * truck's place in the list differs from its id (an older truck was retired).
	 */
	@Test
	public void k4_checkDataForOneTruck() {
		TMP2 t = withDriverAndTruck();
		click(t, R.id.but_settings);
		SettingsM sm = open(t, SettingsM.class);
		Spinner create = (Spinner) sm.findViewById(R.id.createspin);
		// Picks the create-truck entry by its label from createarr, so the spinner's order does
		// not matter.
		select(sm, R.id.createspin, position(create, sm.getResources().getStringArray(R.array.createarr)[1]));
		CreateNewTruck k = open(sm, CreateNewTruck.class);
		type(k, R.id.reged, "AA0001AA");
		click(k, R.id.but_save);
		assertTrue(k.isFinishing());
		click(sm, R.id.truckrow);
		SelectTruck st = open(sm, SelectTruck.class);
		// Position 1 of SelectTruck is the new truck, which the query confirms as kamion_ID 2.
		assertTrue(shadowOf((ListView) st.findViewById(R.id.lview)).performItemClick(1));
		idle();
		assertEquals("2", q("select kamion_ID from nastrojki where nastrojki_ID=1"));

		t = start();
		click(t, R.id.but_statistika);
		Statistics stat = open(t, Statistics.class);
		click(stat, R.id.but_show);
		Show show = open(stat, Show.class);
		// Show list kind 10 sorted by orderby 1 puts the older truck (trid 1) at position 1.
		select(show, R.id.spinkakvo, 10);
		select(show, R.id.orderby, 1);
		click(show, R.id.but_show);
		assertTrue(shadowOf((ListView) show.findViewById(R.id.lview)).performItemClick(1));
		idle();
		Show_Truck old = open(show, Show_Truck.class);
		assertEquals(1, old.getIntent().getIntExtra("trid", 0));
		select(old, R.id.incrdecr, 6);
		// Deletes the old truck through its screen's delete step with the code "0000"; it is only
		// flagged as deleted.
		type(old, R.id.deleteed, "0000");
		click(old, R.id.delete_but);
		assertEquals("1", q("select deleted from kamion where kamion_ID=1"));

		t = startRun(start(), false);
		dailyCheck(t, false);
		Export e = openExport();
		select(e, R.id.spinkakvo, CHECKS);
		// Position 1 now offers the new truck, whose id is 2, so the export must not pick by id.
		select(e, R.id.spinkakvokamshofior, 1);
		select(e, R.id.spinkojkamshof, 1);
		click(e, R.id.but_show);
		File f = exportIt(e);
		has(f, "AA0001AA");
		has(f, "Plovdiv");
		// The retired truck's plate CA1234AB must appear in neither file.
		assertFalse(html(f).contains("CA1234AB"));
		click(e, R.id.but_ops);
		click(e, R.id.but_xls);
		click(e, R.id.but_show);
		String x = xls(exportIt(e));
		assertTrue(x.contains("AA0001AA"));
		assertTrue(x.contains("Plovdiv"));
		assertFalse(x.contains("CA1234AB"));
	}

	// ------------------------------------------------------------------ export flow

	/** Statistics → Export, opened from a fresh dashboard. */
	static Export openExport() {
		// Each export starts from the dashboard returned by start(), then goes Statistics →
		// Export.
		TMP2 t = start();
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_export);
		return open(st, Export.class);
	}

	/**
	 * One report kind by date over all data: the HTML file in its folder with the data, shown,
	 * emailed and in the history; then the XLS file the same way where the kind offers one.
	 */
	static void kind(int kind, int folder, int subject, boolean xls, String data) {
		// For example, k11 passes FUEL, the fuel folder, the fueldata subject, XLS on and "Varna".
		Export e = openExport();
		select(e, R.id.spinkakvo, kind);
		click(e, R.id.but_show);
		File f = exportIt(e);
		// Without but_xls the export is HTML.
		assertTrue(f.getName().endsWith(".html"));
		assertEquals(folder(folder), f.getParentFile());
		has(f, data);
		showAndEmail(e, f, subject, false);
		if (xls) {
			xlsToo(e, folder, subject, data);
		}
	}

	/** Back to the options, XLS on, and the same kind again. */
	static void xlsToo(Export e, int folder, int subject, String data) {
		// but_ops returns to the options pane, where but_xls switches the output to XLS before
		// showing again.
		click(e, R.id.but_ops);
		click(e, R.id.but_xls);
		click(e, R.id.but_show);
		File x = exportIt(e);
		assertTrue(x.getName().endsWith(".xls"));
		assertEquals(folder(folder), x.getParentFile());
		// Reads every cell of every sheet, so the value may sit in any cell.
		assertTrue(x.getName() + " lacks " + data, xls(x).contains(data));
		showAndEmail(e, x, subject, true);
	}

	/** Presses export, waits for the worker and returns the file the history row points at. */
	static File exportIt(Export e) {
		// The export must add exactly one history row; tinfo is the failure message, so a refusal
		// shows its reason.
		int before = count("eksportdokistoriq");
		click(e, R.id.but_export_it);
		waitExport();
		assertEquals(tinfo(e), before + 1, count("eksportdokistoriq"));
		// The newest row by id holds the saved path of the file just written.
		String path = q("select zapisanopapkaiime from eksportdokistoriq order by eksportdokistoriq_ID desc limit 1");
		// The status line reports that same path.
		assertEquals(s(R.string.exportedfile) + ": " + path, tinfo(e));
		File f = new File(path);
		assertTrue(path, f.isFile());
		return f;
	}

	static void waitExport() {
		// Polls up to 1500 times, about 15 seconds of sleeping plus idle time. It returns as soon
		// as the latest dialog is gone or dismissed, or at once if none was shown.
		for (int i = 0; i < 1500; i++) {
			idle();
			Dialog d = ShadowDialog.getLatestDialog();
			if (d == null || !d.isShowing()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				// An interrupt fails the test instead of being swallowed.
				throw new AssertionError(ex);
			}
		}
		throw new AssertionError("export did not finish");
	}

	/** Show opens the file in a viewer; Email sends it and marks the history row. */
	static void showAndEmail(Export e, File f, int subject, boolean xls) {
		// Drops earlier started screens so chosen() returns the chooser that the show button
		// starts.
		drain(e);
		click(e, R.id.but_show_it);
		Intent view = chosen(e);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(f), view.getData());
		// The viewer MIME type follows the file kind: Excel for XLS, HTML otherwise.
		assertEquals(xls ? "application/vnd.ms-excel" : "text/html", view.getType());

		// The emaileddoc count before mailing, so exactly one new row can be checked.
		int mails = count("emaileddoc");
		type(e, R.id.emailed, MAIL);
		click(e, R.id.but_email_it);
		Intent send = chosen(e);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(MAIL, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(s(subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The history row, found by file path, keeps the upper-cased subject at its start, is
		// flagged as sent and links to the stored address.
		assertTrue(q("select tipdokument from eksportdokistoriq where zapisanopapkaiime=?", f.getPath())
				.startsWith(s(subject).toUpperCase()));
		assertEquals("1", q("select izpratenopoemail from eksportdokistoriq where zapisanopapkaiime=?", f.getPath()));
		assertEquals(MAIL, q("select e.email from eksportdokistoriq d join email e on d.email_ID=e.email_ID where zapisanopapkaiime=?", f.getPath()));
		assertEquals(mails + 1, count("emaileddoc"));
		// The emailed-document row records the subject as its description under the same file
		// path.
		assertEquals(s(subject), q("select docopisanie from emaileddoc where filepath=?", f.getPath()));
	}

	/** Forgets the screens started so far. */
	static void drain(Activity a) {
		// getNextStartedActivity removes the entry it returns, so the empty loop runs until the
		// queue is empty.
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
	}

	/** The intent inside the chooser the screen started last. */
	static Intent chosen(Activity a) {
		// The screen must have started a chooser; its EXTRA_INTENT is the real view or send
		// intent.
		Intent c = shadowOf(a).getNextStartedActivity();
		assertNotNull(c);
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		return c.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Driver's daily log for today with a co-driver, signed on the pad when asked. */
	static File dailyLog(boolean sign) {
		Export e = openExport();
		// Uses the picker's default day for the start, so the log covers one day only.
		pickDate(e, R.id.startdatesel, null);
		click(e, R.id.but_show);
		type(e, R.id.codrivered, "Georgi Ivanov");
		if (sign) {
			click(e, R.id.but_sign_it);
			// tpodpis opens the pad; the three events draw one stroke from (10,10) through (60,40)
			// to (90,20).
			click(e, R.id.tpodpis);
			View pad = e.findViewById(R.id.epodpis);
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 90, 20, 0));
			click(e, R.id.but_podpisdone);
			// After a drawn stroke, the status shows the second yesno entry.
			assertEquals(s(R.string.signature).toUpperCase() + ": "
					+ e.getResources().getStringArray(R.array.yesno)[1], text(e, R.id.podpisstat));
		}
		File f = exportIt(e);
		// The co-driver typed before export must appear in the log.
		has(f, "Georgi Ivanov");
		showAndEmail(e, f, R.string.driversdailylog, false);
		return f;
	}

	/** Opens the date picker behind {@code id}, sets the day of this month when given, and saves. */
	static void pickDate(Activity a, int id, String day) {
		click(a, id);
		DateTimePick p = open(a, DateTimePick.class);
		if (day != null) {
			// Types only the day field; month and year stay as the picker set them.
			type(p, R.id.dd, day);
		}
		click(p, R.id.save);
		assertTrue(p.isFinishing());
		// Robolectric does not deliver the picker's result by itself, so it is handed to the
		// caller with the picker's request intent.
		shadowOf(a).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		idle();
	}

	/** Settings → timer type → the given button. */
	static void timerType(int button) {
		TMP2 t = start();
		click(t, R.id.but_settings);
		SettingsM sm = open(t, SettingsM.class);
		click(sm, R.id.tajmertiprow);
		SelectTimerType st = open(sm, SelectTimerType.class);
		// The selection screen closes on the button, which the finishing check confirms.
		click(st, button);
		assertTrue(st.isFinishing());
	}

	// ------------------------------------------------------------------ data entered through the app

	/** A run like withRun's, with refrigerated cargo and 500 to collect on delivery. */
	static TMP2 reeferCodRun() {
		// Reefer spinner position 1 and COD spinner position 1 with 500 to collect, on the
		// settings' driver and truck.
		return startRun(withDriverAndTruck(), true);
	}

	/** CreateNewRun from the dashboard with the settings' driver and truck, start odometer 1000. */
	static TMP2 startRun(TMP2 t, boolean reeferCod) {
		click(t, R.id.but_newrun);
		CreateNewRun r = open(t, CreateNewRun.class);
		click(r, R.id.selvalsel);
		SelectCurrencyType c = open(r, SelectCurrencyType.class);
		// The first currency is picked and its result fed back, since the run needs a currency
		// before saving.
		assertTrue(shadowOf((ListView) c.findViewById(R.id.lview)).performItemClick(0));
		idle();
		shadowOf(r).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		idle();
		type(r, R.id.startoded, "1000");
		type(r, R.id.startgradided, "Sofia");
		type(r, R.id.startdyrjided, "Bulgaria");
		type(r, R.id.finishgradided, "Berlin");
		type(r, R.id.finishdyrjided, "Germany");
		// Only reefer runs set the cargo and COD fields; plain runs leave their defaults.
		if (reeferCod) {
			select(r, R.id.hladilspin, 1);
			select(r, R.id.codespinner, 1);
			type(r, R.id.codamounted, "500");
		}
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
		// A fresh dashboard, so later entries see the saved run.
		return start();
	}

	/** The next odometer reading, 100 above the last one logged. */
	static String nextOdo() {
		// Keeps each entry's odometer rising: after the run's start of 1000 it gives "1100", then
		// "1200".
		return String.valueOf(Integer.parseInt(q("select max(kilometri) from probegkamionsh")) + 100);
	}

	static void fillUp(TMP2 t) {
		click(t, R.id.lingorivo);
		NewFillUp f = open(t, NewFillUp.class);
		type(f, R.id.ed1, nextOdo());
		type(f, R.id.ed2, "300");
		type(f, R.id.ed3, "450.50");
		type(f, R.id.ed4, "Card");
		// Varna is the location checked by the fuel and timeline tests.
		type(f, R.id.ed10, "Varna");
		click(f, R.id.save);
		assertTrue(f.isFinishing());
	}

	static void expense(TMP2 t) {
		click(t, R.id.relexpense);
		Expenses x = open(t, Expenses.class);
		click(x, R.id.newfillup);
		NewExpense n = open(x, NewExpense.class);
		type(n, R.id.ed1, nextOdo());
		type(n, R.id.ed3, "25");
		// Amount 25 with description Parking, the value that the expense tests look for.
		type(n, R.id.ed8, "Parking");
		type(n, R.id.ed4, "Cash");
		type(n, R.id.ed10, "O'Fallon");
		click(n, R.id.save);
		assertTrue(n.isFinishing());
	}

	static void timer(TMP2 t) {
		click(t, R.id.tajmerrowbut);
		SetTimerMode m = open(t, SetTimerMode.class);
		// Switches the timer to driving at Vakarel, the value that the timer data test looks for.
		click(m, R.id.driving_but);
		type(m, R.id.edlocation, "Vakarel");
		click(m, R.id.set_but);
		assertTrue(m.isFinishing());
	}

	static void travel(TMP2 t) {
		click(t, R.id.rowkmposhtat);
		TravelByState b = open(t, TravelByState.class);
		type(b, R.id.edodometer, nextOdo());
		type(b, R.id.edlocation, "Nis");
		type(b, R.id.edshtat, "Nishava");
		type(b, R.id.eddyrjava, "Serbia");
		// A state-crossing entry on road E80, which the IFTA and distance tests look for.
		type(b, R.id.edroad, "E80");
		click(b, R.id.save_but);
		assertTrue(b.isFinishing());
	}

	static void cod(TMP2 t) {
		click(t, R.id.rowcodstatus);
		CodCollect c = open(t, CodCollect.class);
		// Collects 480 of the run's 500.
		type(c, R.id.ed2, "480");
		click(c, R.id.save);
		assertTrue(c.isFinishing());
	}

	static void equipment(TMP2 t) {
		click(t, R.id.but_ekipirovka);
		Equipment q = open(t, Equipment.class);
		click(q, R.id.add);
		AddEquipment a = open(q, AddEquipment.class);
		type(a, R.id.ed1, "Chains");
		type(a, R.id.ed2, "2");
		click(a, R.id.save);
		assertTrue(a.isFinishing());
	}

	static void food(TMP2 t) {
		click(t, R.id.but_hrana);
		Food f = open(t, Food.class);
		click(f, R.id.add);
		AddFood a = open(f, AddFood.class);
		type(a, R.id.ed1, "Water");
		type(a, R.id.ed2, "6");
		click(a, R.id.save);
		assertTrue(a.isFinishing());
	}

	/** NewCheck of the given checktypes entry, with odometer and location Plovdiv. */
	static NewCheck newCheck(TMP2 t, int checkType) {
		click(t, R.id.tehni4eskaprovrowbut);
		NewCheck n = open(t, NewCheck.class);
		Spinner sp = (Spinner) n.findViewById(R.id.spin0);
		// Chooses the check type by its label from checktypes; 0, 2 and 3 are the reefer,
		// authority and daily-check entries used here.
		select(n, R.id.spin0, position(sp, n.getResources().getStringArray(R.array.checktypes)[checkType]));
		type(n, R.id.ed6, nextOdo());
		type(n, R.id.ed7, "Plovdiv");
		return n;
	}

	static void reeferCheck(TMP2 t) {
		NewCheck n = newCheck(t, 0);
		type(n, R.id.ed5h, "-18");
		click(n, R.id.save);
		assertTrue(n.isFinishing());
	}

	static void authorityCheck(TMP2 t) {
		NewCheck n = newCheck(t, 2);
		type(n, R.id.ed0ktr, "Police");
		type(n, R.id.ed1ktr, "Plovdiv");
		type(n, R.id.ed2ktr, "Bulgaria");
		click(n, R.id.save);
		assertTrue(n.isFinishing());
	}

	/**
	 * A daily check on a new two-item checklist: brakes pass; with {@code defect} the lights fail
	 * with a technical defect. Saved through Dvir.
	 */
	static void dailyCheck(TMP2 t, boolean defect) {
		NewCheck n = newCheck(t, 3);
		click(n, R.id.createchl);
		CreateCheckList c = open(n, CreateCheckList.class);
		type(c, R.id.ed1, "Pre-trip");
		click(c, R.id.addelement);
		click(c, R.id.addelement);
		EditText[] items = new EditText[2];
		int i = 0;
		// Gathers the checklist's text fields except the title ed1; exactly two items are
		// expected, and a third would overflow the array.
		for (EditText ed : editTexts(c.findViewById(R.id.fueltab))) {
			if (ed.getId() != R.id.ed1) {
				items[i++] = ed;
			}
		}
		items[0].setText("Brakes");
		items[1].setText("Lights");
		click(c, R.id.save);
		assertTrue(c.isFinishing());
		// Hands the saved checklist back to NewCheck, which then lists its items.
		shadowOf(n).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		idle();

		ListView l = (ListView) n.findViewById(R.id.lview);
		// Builds row views from the adapter and presses pass on the first item and, with defect,
		// fail on the second.
		assertTrue(l.getAdapter().getView(0, null, l).findViewById(R.id.pass).performClick());
		if (defect) {
			assertTrue(l.getAdapter().getView(1, null, l).findViewById(R.id.fail).performClick());
			// Failing an item opens ChecklistElement, where the defect text is recorded.
			ChecklistElement el = open(n, ChecklistElement.class);
			click(el, R.id.rowtehdef);
			type(el, R.id.tedk, "Brake hose leaks");
			click(el, R.id.but_done);
			assertTrue(el.isFinishing());
		}
		click(n, R.id.save);
		// Saving the check goes on through Dvir, whose result is fed back to NewCheck.
		Dvir d = open(n, Dvir.class);
		click(d, R.id.save);
		assertTrue(d.isFinishing());
		shadowOf(n).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		idle();
		// Exactly one daily check row exists afterwards.
		assertEquals(1, count("dnevnaproverka"));
	}

	// ------------------------------------------------------------------ small helpers

	static String tinfo(Activity a) {
		return text(a, R.id.tinfo);
	}

	static int position(Spinner sp, String label) {
		for (int i = 0; i < sp.getCount(); i++) {
			// Compares each entry's string form with the label.
			if (label.equals(String.valueOf(sp.getItemAtPosition(i)))) {
				return i;
			}
		}
		// Fails the test when the label is not offered.
		throw new AssertionError(label + " not offered");
	}

	static java.util.List<EditText> editTexts(View v) {
		java.util.List<EditText> out = new java.util.ArrayList<EditText>();
		// Depth-first, in child order, so the fields come back in layout order.
		if (v instanceof EditText) {
			out.add((EditText) v);
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				out.addAll(editTexts(g.getChildAt(i)));
			}
		}
		return out;
	}

	/** Where today's documents of a section go. */
	static File folder(int section) {
		Date now = new Date();
		// External storage, then the upper-cased app folder, the section name and today's year,
		// full month name in the default locale and two-digit day.
		return new File(Environment.getExternalStorageDirectory(), s(R.string.foldertmp2).toUpperCase()
				+ File.separator + s(section) + File.separator + new SimpleDateFormat("yyyy").format(now)
				+ File.separator + new SimpleDateFormat("MMMM").format(now) + File.separator
				+ new SimpleDateFormat("dd").format(now));
	}

	/** The page shows the text (the generators upper-case some values). */
	static void has(File f, String text) {
		String page = html(f);
		// Case-insensitive, so "Berlin" matches a page showing "BERLIN".
		assertTrue(f.getName() + " lacks " + text, page.toUpperCase().contains(text.toUpperCase()));
	}

	static String html(File f) {
		try {
			// Reads the whole file as UTF-8.
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (java.io.IOException ex) {
			throw new AssertionError(ex);
		}
	}

	static String xls(File f) {
		try {
			// Joins every cell's contents from every sheet with newlines, row by row, using the
			// jxl reader.
			Workbook w = Workbook.getWorkbook(f);
			StringBuilder sb = new StringBuilder();
			for (Sheet sh : w.getSheets()) {
				for (int r = 0; r < sh.getRows(); r++) {
					for (Cell c : sh.getRow(r)) {
						sb.append(c.getContents()).append('\n');
					}
				}
			}
			// Closes the workbook before returning the text.
			w.close();
			return sb.toString();
		} catch (Exception ex) {
			// Any read or parse failure fails the test.
			throw new AssertionError(ex);
		}
	}
}
