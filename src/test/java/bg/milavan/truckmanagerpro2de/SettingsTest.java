/*
 * Each test starts from the settings screen, drives a create screen or a selector through the
 * shared flow helpers, and then checks both the stored row and the text shown when settings is
 * opened again. The create screens share one pattern. A missing required field keeps the activity
 * open and marks its label. A duplicate is refused with a toast made of the value, the
 * already-exists text and the existing row's id. Selectors write into the single settings row with
 * id 1, which is only created by the first accepted choice. The due-distance and due-time tests
 * also read the reminder counts on Statistics > Important, so they show a threshold change
 * reaching those counts.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Settings and master data (jobs B1-B15): the settings screen, the create screens for drivers,
 * trucks, trailers and companies, and every selector the settings rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	// B1
	@Test
	public void openSettings() {
		SettingsM s = settings();
		assertEquals(s.getString(R.string.createtruck), text(s, R.id.truckopisanie));
		assertEquals(s.getString(R.string.createdriver), text(s, R.id.driveropisanie));
		assertEquals(s.getString(R.string.createtrailer), text(s, R.id.trailer1opisanie));
		assertEquals(s.getString(R.string.selectcurrency), text(s, R.id.valutaopisanie));
		// With no truck stored, the truck row opens the create screen; after withDriverAndTruck
		// the same row opens the selector instead.
		click(s, R.id.truckrow);
		open(s, CreateNewTruck.class);

		withDriverAndTruck();
		s = settings();
		assertEquals("Ivan Petrov", text(s, R.id.driveropisanie));
		assertTrue(text(s, R.id.truckopisanie).contains("CA1234AB"));
		click(s, R.id.truckrow);
		open(s, SelectTruck.class);
	}

	// B2
	@Test
	public void createDriver() {
		SettingsM s = settings();
		// The number passed to create picks the screen: here 1 gives CreateNewDriver, 2
		// CreateNewTruck, 3 CreateNewTrailer and 4 CreateNewCompany.
		CreateNewDriver d = create(s, 1, CreateNewDriver.class);
		// Padded with spaces so the stored value of Ivan shows the first name is trimmed before
		// saving.
		type(d, R.id.imeed, " Ivan ");
		type(d, R.id.familiaed, "Petrov");
		type(d, R.id.firmaed, "Acme");
		click(d, R.id.but_save);
		assertTrue(d.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		assertEquals("Ivan", q("select ime from shofior where familia='Petrov'"));
		// The company typed on the driver screen is stored in firma and linked through firma_ID.
		assertEquals("Acme", q("select f.ime from shofior s join firma f on s.firma_ID=f.firma_ID"));
		// Creating a driver does not select it: the settings row still shows the select-driver
		// prompt.
		assertEquals(s.getString(R.string.selectdriver), text(settings(), R.id.driveropisanie));
	}

	// B2 rules: both names required, name + family unique
	@Test
	public void createDriverRules() {
		CreateNewDriver d = create(settings(), 1, CreateNewDriver.class);
		type(d, R.id.familiaed, "Petrov");
		// With the first name left empty, only its label imet is marked.
		click(d, R.id.but_save);
		assertYellow(d, R.id.imet);
		type(d, R.id.imeed, "Ivan");
		// A single space counts as a missing family name, so trimming happens before the required
		// check.
		type(d, R.id.familiaed, " ");
		click(d, R.id.but_save);
		assertYellow(d, R.id.familiat);
		assertFalse(d.isFinishing());
		// Neither failed save stored anything.
		assertEquals(0, count("shofior"));

		// This save succeeds, giving the first driver id 1 for the duplicate check below.
		type(d, R.id.familiaed, "Petrov");
		click(d, R.id.but_save);
		d = create(settings(), 1, CreateNewDriver.class);
		type(d, R.id.imeed, "Ivan");
		type(d, R.id.familiaed, "Petrov");
		click(d, R.id.but_save);
		assertFalse(d.isFinishing());
		// The toast ends with the id of the existing driver, 1, and no second row is added.
		assertEquals("Ivan Petrov " + d.getString(R.string.alreadyexists) + " 1", toast());
		assertEquals(1, count("shofior"));
	}

	// B3
	@Test
	public void createTruck() {
		CreateNewTruck k = create(settings(), 2, CreateNewTruck.class);
		type(k, R.id.reged, "CA1234AB");
		type(k, R.id.markaed, "Volvo");
		click(k, R.id.but_save);
		assertTrue(k.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(k).getResultCode());
		// The make is kept in the marka table and linked by marka_ID.
		assertEquals("Volvo", q("select m.marka from kamion k join marka m on k.marka_ID=m.marka_ID where k.regnomer='CA1234AB'"));
	}

	// B3 rules: plate required and unique
	@Test
	public void createTruckRules() {
		CreateNewTruck k = create(settings(), 2, CreateNewTruck.class);
		// Nothing typed, so the plate label regt is marked and the screen stays open.
		click(k, R.id.but_save);
		assertYellow(k, R.id.regt);
		assertFalse(k.isFinishing());
		type(k, R.id.reged, "CA1234AB");
		click(k, R.id.but_save);

		k = create(settings(), 2, CreateNewTruck.class);
		// The trailing space still collides with the stored plate, so plates are compared after
		// trimming; the toast shows the stored plate followed by the separating space.
		type(k, R.id.reged, "CA1234AB ");
		click(k, R.id.but_save);
		assertFalse(k.isFinishing());
		assertEquals("CA1234AB " + k.getString(R.string.alreadyexists) + " 1", toast());
		assertEquals(1, count("kamion"));
	}

	// B4
	@Test
	public void createTrailer() {
		SettingsM s = settings();
		// No trailer exists yet, so the trailer-1 row opens the create screen directly.
		click(s, R.id.trailer1row);
		CreateNewTrailer r = open(s, CreateNewTrailer.class);
		type(r, R.id.reged, "TR0001");
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		assertEquals("1", q("select count(*) from remarke where regnomer='TR0001'"));
		// As with drivers, creating a trailer leaves the slot on its select prompt.
		assertEquals(s.getString(R.string.selecttrailer), text(settings(), R.id.trailer1opisanie));
	}

	// B4 rules: plate required and unique
	@Test
	public void createTrailerRules() {
		CreateNewTrailer r = create(settings(), 3, CreateNewTrailer.class);
		click(r, R.id.but_save);
		assertYellow(r, R.id.regt);
		assertFalse(r.isFinishing());
		type(r, R.id.reged, "TR0001");
		click(r, R.id.but_save);

		r = create(settings(), 3, CreateNewTrailer.class);
		type(r, R.id.reged, "TR0001");
		click(r, R.id.but_save);
		assertFalse(r.isFinishing());
		// The duplicate toast carries the existing trailer's id, 1.
		assertEquals("TR0001 " + r.getString(R.string.alreadyexists) + " 1", toast());
		assertEquals(1, count("remarke"));
	}

	// B5
	@Test
	public void createCompany() {
		CreateNewCompany c = create(settings(), 4, CreateNewCompany.class);
		type(c, R.id.imefirmaed, "Acme Freight");
		click(c, R.id.but_save);
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals("1", q("select count(*) from firma where ime='Acme Freight'"));
	}

	// B5: an email with an underscore is stored as typed, not matched to a similar one
	@Test
	public void createCompanyKeepsItsOwnEmail() {
		CreateNewCompany c = create(settings(), 4, CreateNewCompany.class);
		type(c, R.id.imefirmaed, "Acme Freight");
		// The dot address is stored first; in SQL LIKE an underscore matches any single character,
		// so a LIKE lookup for the second address would also match this one.
		type(c, R.id.emailed, "john.doe@example.com");
		click(c, R.id.but_save);
		assertTrue(c.isFinishing());
		c = create(settings(), 4, CreateNewCompany.class);
		type(c, R.id.imefirmaed, "Blue Line");
		type(c, R.id.emailed, "john_doe@example.com");
		click(c, R.id.but_save);
		assertTrue(c.isFinishing());
		// The second company must be linked to its own underscore address, not to the first
		// company's row.
		assertEquals("john_doe@example.com",
				q("select e.email from firma f join email e on f.email_ID=e.email_ID where f.ime='Blue Line'"));
	}

	// B5 rules: name required and unique
	@Test
	public void createCompanyRules() {
		CreateNewCompany c = create(settings(), 4, CreateNewCompany.class);
		click(c, R.id.but_save);
		assertYellow(c, R.id.imefirmat);
		assertFalse(c.isFinishing());
		type(c, R.id.imefirmaed, "Acme Freight");
		click(c, R.id.but_save);

		c = create(settings(), 4, CreateNewCompany.class);
		type(c, R.id.imefirmaed, "Acme Freight");
		click(c, R.id.but_save);
		assertFalse(c.isFinishing());
		// The id is read back rather than assumed, so the expected toast matches whatever id the
		// first save received.
		String id = q("select firma_ID from firma where ime='Acme Freight'");
		assertEquals("Acme Freight " + c.getString(R.string.alreadyexists) + " " + id, toast());
		// The refused second save leaves exactly one company with this name.
		assertEquals("1", q("select count(*) from firma where ime='Acme Freight'"));
	}

	// B6
	@Test
	public void selectDriver() {
		withDriverAndTruck();
		CreateNewDriver d = create(settings(), 1, CreateNewDriver.class);
		type(d, R.id.imeed, "Maria");
		type(d, R.id.familiaed, "Ivanova");
		click(d, R.id.but_save);
		SettingsM s = settings();
		click(s, R.id.driverrow);
		// After withDriverAndTruck and this save there are two drivers; list position 1 is Maria
		// Ivanova, whose id is 2.
		pick(open(s, SelectDriver.class), 1);
		assertEquals("2", q("select shofior_ID from nastrojki where nastrojki_ID=1"));
		assertEquals("Maria Ivanova", text(settings(), R.id.driveropisanie));
	}

	// B7
	@Test
	public void selectTruck() {
		withDriverAndTruck();
		CreateNewTruck k = create(settings(), 2, CreateNewTruck.class);
		type(k, R.id.reged, "PB7777CC");
		click(k, R.id.but_save);
		SettingsM s = settings();
		click(s, R.id.truckrow);
		// Position 1 is the second truck, PB7777CC, with id 2.
		pick(open(s, SelectTruck.class), 1);
		assertEquals("2", q("select kamion_ID from nastrojki where nastrojki_ID=1"));
		assertTrue(text(settings(), R.id.truckopisanie).contains("PB7777CC"));
	}

	// B8 and its slot rules
	@Test
	public void selectTrailers() {
		// The two trailers get ids 1 and 2.
		trailer("TR0001");
		trailer("TR0002");
		SettingsM s = settings();
		click(s, R.id.trailer1row);
		// Slot 1 takes TR0001 from position 0, and slot 2 takes TR0002 from position 1.
		pick(open(s, SelectTrailer.class), 0);
		click(s, R.id.trailer2row);
		pick(open(s, SelectTrailer2.class), 1);
		assertEquals("1", q("select remarke1_ID from nastrojki where nastrojki_ID=1"));
		assertEquals("2", q("select remarke2_ID from nastrojki where nastrojki_ID=1"));
		s = settings();
		assertTrue(text(s, R.id.trailer1opisanie).contains("TR0001"));
		assertTrue(text(s, R.id.trailer2opisanie).contains("TR0002"));

		// slot 2 refuses the trailer of slot 1
		click(s, R.id.trailer2row);
		SelectTrailer2 t2 = open(s, SelectTrailer2.class);
		// tap is used instead of pick because the selector is expected to stay open after the
		// refusal.
		tap(t2, 0);
		assertFalse(t2.isFinishing());
		assertEquals(s.getString(R.string.alreadyselectedastr1), toast());
		// The refused choice leaves slot 2 on trailer 2.
		assertEquals("2", q("select remarke2_ID from nastrojki where nastrojki_ID=1"));

		// slot 1 takes the trailer of slot 2 and empties slot 2
		click(s, R.id.trailer1row);
		pick(open(s, SelectTrailer.class), 1);
		assertEquals("2", q("select remarke1_ID from nastrojki where nastrojki_ID=1"));
		// Moving trailer 2 into slot 1 clears slot 2 to null, so the same trailer is not held in
		// both slots.
		assertNull(q("select remarke2_ID from nastrojki where nastrojki_ID=1"));
	}

	// B9
	@Test
	public void selectCurrency() {
		SettingsM s = settings();
		click(s, R.id.valutarow);
		SelectCurrencyType c = open(s, SelectCurrencyType.class);
		// The name is read before picking, so the test does not depend on which currency the
		// database lists first.
		String first = q("select valuta from valuta where valuta_ID=1");
		pick(c, 0);
		assertEquals("1", q("select valuta_ID from nastrojki where nastrojki_ID=1"));
		s = settings();
		assertEquals(first, text(s, R.id.valutaopisanie));

		int before = count("valuta");
		click(s, R.id.valutarow);
		c = open(s, SelectCurrencyType.class);
		type(c, R.id.edcutsom, "XAU");
		// Pressing the custom radio button with a code typed adds a valuta row, selects it and
		// closes the screen.
		click(c, R.id.rbutcustom);
		assertTrue(c.isFinishing());
		assertEquals(before + 1, count("valuta"));
		assertEquals("XAU", q("select v.valuta from nastrojki n join valuta v on n.valuta_ID=v.valuta_ID"));
		assertEquals("XAU", text(settings(), R.id.valutaopisanie));
	}

	// B9 rule: an empty or "0" custom code is refused
	@Test
	public void selectCurrencyRules() {
		SettingsM s = settings();
		click(s, R.id.valutarow);
		SelectCurrencyType c = open(s, SelectCurrencyType.class);
		int before = count("valuta");
		// The first press has the field empty and the second has 0; both must be refused.
		click(c, R.id.rbutcustom);
		type(c, R.id.edcutsom, "0");
		click(c, R.id.rbutcustom);
		assertFalse(c.isFinishing());
		// A refusal colours the custom field's text yellow instead of closing the screen.
		assertEquals(c.getResources().getColor(R.color.yellow), ((TextView) c.findViewById(R.id.edcutsom)).getCurrentTextColor());
		assertEquals(before, count("valuta"));
		// No settings row exists yet, and a refused value does not create one.
		assertEquals(0, count("nastrojki"));
	}

	// B10
	@Test
	public void selectDateFormat() {
		SettingsM s = settings();
		click(s, R.id.dataformatrow);
		SelectDateFormat f = open(s, SelectDateFormat.class);
		click(f, R.id.butt3);
		assertTrue(f.isFinishing());
		assertEquals("3", q("select dataformat_ID from nastrojki where nastrojki_ID=1"));
		// Format 3 shows today's date as day/month/year, for example 02/01/2020 for 2 January
		// 2020.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(settings(), R.id.dataformatopisanie));
	}

	// B11
	@Test
	public void selectTimeFormat() {
		SettingsM s = settings();
		// Before any choice the row shows its prompt instead of a sample time.
		assertEquals(s.getString(R.string.selecttimeformat), text(s, R.id.chasformatopisanie));
		click(s, R.id.chasformatrow);
		SelectTimeFormat f = open(s, SelectTimeFormat.class);
		click(f, R.id.butt2);
		assertTrue(f.isFinishing());
		assertEquals("2", q("select chasformat_ID from nastrojki where nastrojki_ID=1"));
		assertTrue(text(settings(), R.id.chasformatopisanie).matches("\\d\\d:\\d\\d .+"));
		// Format 2 is the 12-hour clock with a marker: 14:07 becomes 02:07 PM.
		assertTrue(new TimeDateforms(s).datachas("2020-01-02 14:07:00").endsWith(" 02:07 PM"));

		s = settings();
		click(s, R.id.chasformatrow);
		click(open(s, SelectTimeFormat.class), R.id.butt1);
		assertEquals("1", q("select chasformat_ID from nastrojki where nastrojki_ID=1"));
		assertTrue(text(settings(), R.id.chasformatopisanie).matches("\\d\\d:\\d\\d"));
		// Format 1 is the 24-hour clock, so 14:07 stays 14:07 with no marker.
		assertTrue(new TimeDateforms(s).datachas("2020-01-02 14:07:00").endsWith(" 14:07"));
	}

	// B12
	@Test
	public void selectTimerType() {
		SettingsM s = settings();
		click(s, R.id.tajmertiprow);
		SelectTimerType t = open(s, SelectTimerType.class);
		click(t, R.id.butt5);
		assertTrue(t.isFinishing());
		assertEquals("5", q("select tajmertip from nastrojki where nastrojki_ID=1"));
		// The stored value is 1-based: button 5 stores 5, and its label is entry 4 of the
		// timertypes array.
		assertEquals(s.getResources().getStringArray(R.array.timertypes)[4], text(settings(), R.id.tajmertipopisanie));
	}

	// B13, and the distance reminders that read it
	@Test
	public void selectDueDistance() {
		withRun();
		// showRecord(10, 0) gives the first truck's record screen; selecting position 4 of its
		// incrdecr spinner opens Edit_Truck.
		Show_Truck k = (Show_Truck) showRecord(10, 0);
		((Spinner) k.findViewById(R.id.incrdecr)).setSelection(4);
		idle();
		Edit_Truck e = open(k, Edit_Truck.class);
		// A value of 1500 for maslokmed gives the truck a distance-based check.
		type(e, R.id.maslokmed, "1500");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		// While the distance threshold is unset, no distance reminder is counted.
		assertEquals("0", important(R.id.byodoed));

		SettingsM s = settings();
		assertEquals(s.getString(R.string.distancebeforedue), text(s, R.id.kmprediproverkaopisanie));
		click(s, R.id.kmprediproverkarow);
		SelectDueDistance d = open(s, SelectDueDistance.class);
		click(d, R.id.butt2);
		assertTrue(d.isFinishing());
		// Button 2 stores a threshold of 500 km.
		assertEquals("500", q("select kilometriprediproverkanapomnq from nastrojki where nastrojki_ID=1"));
		String shown = text(settings(), R.id.kmprediproverkaopisanie);
		assertTrue(shown, shown.startsWith("500") && shown.endsWith(" " + s.getString(R.string.kmbeforecheck)));
		// With the 500 km threshold in place, the truck's check becomes one of the counted
		// reminders.
		assertEquals("1", important(R.id.byodoed));

		click(s, R.id.kmprediproverkarow);
		click(open(s, SelectDueDistance.class), R.id.butt1);
		assertEquals("0", q("select kilometriprediproverkanapomnq from nastrojki where nastrojki_ID=1"));
		// Button 1 stores 0, which is shown as the never text and drops the reminder count back to
		// 0.
		assertEquals(s.getString(R.string.never), text(settings(), R.id.kmprediproverkaopisanie));
		assertEquals("0", important(R.id.byodoed));
	}

	// B14, and the date reminders that read it
	@Test
	public void selectDueTime() {
		CreateNewDriver d = create(settings(), 1, CreateNewDriver.class);
		type(d, R.id.imeed, "Ivan");
		type(d, R.id.familiaed, "Petrov");
		click(d, R.id.knijkadatasel);
		Intent pick = shadowOf(d).getNextStartedActivity();
		// The date is three days and one hour from now, 3 × 86,400,000 ms plus 3,600,000 ms, in
		// the yyyy-MM-dd HH:mm:ss form the picker result carries.
		String in3days = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * 86400000L + 3600000L));
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("date", in3days));
		click(d, R.id.but_save);
		// With no days threshold set, the date three days ahead is not yet counted.
		assertEquals("0", important(R.id.bydateed));

		SettingsM s = settings();
		assertEquals(s.getString(R.string.daysbeforedue), text(s, R.id.dniprediproverkaopisanie));
		click(s, R.id.dnirediproverkarow);
		SelectDueTime t = open(s, SelectDueTime.class);
		click(t, R.id.butt4);
		assertTrue(t.isFinishing());
		// Button 4 stores 7 days, which puts the date about three days away inside the warning
		// window, so the count becomes 1.
		assertEquals("7", q("select dniprediproverknapomnq from nastrojki where nastrojki_ID=1"));
		assertEquals("7 " + s.getString(R.string.daysbeforecheck), text(settings(), R.id.dniprediproverkaopisanie));
		assertEquals("1", important(R.id.bydateed));

		click(s, R.id.dnirediproverkarow);
		click(open(s, SelectDueTime.class), R.id.butt1);
		assertEquals(s.getString(R.string.never), text(settings(), R.id.dniprediproverkaopisanie));
		// Going back to button 1, shown as never, removes the date reminder again.
		assertEquals("0", important(R.id.bydateed));
	}

	// B15
	@Test
	public void selectTimerMinutes() {
		SettingsM s = settings();
		assertEquals(s.getString(R.string.enterminbeforetimerends), text(s, R.id.tajmeralarmminopisanie));
		click(s, R.id.tajmeralarmminrow);
		SelectTimerMin m = open(s, SelectTimerMin.class);
		click(m, R.id.butt3);
		assertTrue(m.isFinishing());
		// Button 3 stores 15 minutes.
		assertEquals("15", q("select tajmeralarmamin from nastrojki where nastrojki_ID=1"));
		assertEquals("15 " + s.getString(R.string.minutes), text(settings(), R.id.tajmeralarmminopisanie));
	}

	// B13-B15 custom values: a whole number is stored as typed, anything else is refused
	@Test
	public void customValueRules() {
		SettingsM s = settings();
		click(s, R.id.kmprediproverkarow);
		SelectDueDistance d = open(s, SelectDueDistance.class);
		type(d, R.id.edcutsom, "-5");
		// A negative number is refused, as is the non-numeric abc that follows.
		click(d, R.id.rbutcustom);
		type(d, R.id.edcutsom, "abc");
		click(d, R.id.rbutcustom);
		assertFalse(d.isFinishing());
		assertEquals(d.getResources().getColor(R.color.yellow), ((TextView) d.findViewById(R.id.edcutsom)).getCurrentTextColor());
		// Both refusals leave the settings table without a row.
		assertEquals(0, count("nastrojki"));
		type(d, R.id.edcutsom, "0250");
		// The leading zero is accepted; 0250 is stored as 250.
		click(d, R.id.rbutcustom);
		assertTrue(d.isFinishing());
		assertEquals("250", q("select kilometriprediproverkanapomnq from nastrojki where nastrojki_ID=1"));

		click(s, R.id.dnirediproverkarow);
		SelectDueTime t = open(s, SelectDueTime.class);
		// An empty custom days value is refused and the screen stays open.
		type(t, R.id.edcutsom, "");
		click(t, R.id.rbutcustom);
		assertFalse(t.isFinishing());
		type(t, R.id.edcutsom, "1");
		click(t, R.id.rbutcustom);
		assertEquals("1", q("select dniprediproverknapomnq from nastrojki where nastrojki_ID=1"));

		click(s, R.id.tajmeralarmminrow);
		SelectTimerMin m = open(s, SelectTimerMin.class);
		// 1.5 is refused because it is not a whole number.
		type(m, R.id.edcutsom, "1.5");
		click(m, R.id.rbutcustom);
		assertFalse(m.isFinishing());
		type(m, R.id.edcutsom, "1");
		click(m, R.id.rbutcustom);
		assertEquals("1", q("select tajmeralarmamin from nastrojki where nastrojki_ID=1"));

		// The three custom values share the one settings row.
		assertEquals(1, count("nastrojki"));
		s = settings();
		assertEquals("250 " + s.getString(R.string.kmbeforecheck), text(s, R.id.kmprediproverkaopisanie));
		// A value of 1 switches the day and minute labels to their singular strings, while the
		// distance label uses the same kmbeforecheck text as for 500.
		assertEquals("1 " + s.getString(R.string.daybeforecheck), text(s, R.id.dniprediproverkaopisanie));
		assertEquals("1 " + s.getString(R.string.minute), text(s, R.id.tajmeralarmminopisanie));
	}

	/** A count shown on Statistics > Important. */
	private static String important(int id) {
		// A new dashboard is started on each call, so the count reflects the settings and records
		// saved up to that point.
		TMP2 t = start();
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_important);
		return text(open(st, Important.class), id);
	}
}
