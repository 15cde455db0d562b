/*
 * Covers the Statistics hub and the edit and delete paths of stored records. Each test builds its
 * data through the same screens a user would, with `withRun`, `withDriverAndTruck`, `trailer`,
 * `company` or `runWithCod`. It then opens the record with `showRecord(list entry, row)` and
 * reaches the editor by picking a spinner entry through `edit`. The checks cover the database
 * rows, the toasts and whether the editor finished. A refused save must leave the screen open and
 * the stored value unchanged.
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
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The records hub and editing stored records (jobs J1, J5-J12): each record is found through
 * Statistics > Show, opened, and changed through its edit or delete entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsEditTest {

	// J1
	@Test
	public void recordsHub() {
		TMP2 t = start();
		click(t, R.id.but_statistika);
		Statistics s = open(t, Statistics.class);
		// `buttons` and `screens` pair up by index, so both arrays must keep the same length and
		// order.
		int[] buttons = {R.id.but_show, R.id.but_anlytics, R.id.but_export, R.id.but_backup, R.id.but_note,
				R.id.but_search, R.id.but_important, R.id.but_emergency, R.id.but_bolpic, R.id.but_service};
		Class<?>[] screens = {Show.class, Show_Statistics.class, Export.class, Backup.class, Note.class,
				Search.class, Important.class, Emergency.class, PictureDocument.class, ClearDatabase.class};
		for (int i = 0; i < buttons.length; i++) {
			click(s, buttons[i]);
			// Each click's started intent is removed from the queue, so the next button is checked
			// against its own intent.
			assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		}
	}

	// J5
	@Test
	public void odometerLog() {
		withRun();
		String run = q("select kurs_ID from kursstatus where kursstatus_ID=1");
		// Record list 14, row 0, is the odometer entry the run logged at its start.
		Show_Odometer o = (Show_Odometer) showRecord(14, 0);
		click(o, R.id.vryzka);
		Intent it = shadowOf(o).getNextStartedActivity();
		assertEquals(Show_Run.class.getName(), it.getComponent().getClassName());
		// The link must carry the active run's id as `runid`.
		assertEquals(Integer.parseInt(run), it.getIntExtra("runid", 0));

		((Spinner) o.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Odometer e = open(o, Edit_Odometer.class);
		// The editor opens with the start reading 1000.
		assertEquals("1000", text(e, R.id.edodometer));
		type(e, R.id.edodometer, "");
		click(e, R.id.save_but);
		// An empty reading only marks the label yellow and keeps the editor open.
		assertYellow(e, R.id.todometer);
		assertFalse(e.isFinishing());
		type(e, R.id.edodometer, "1005");
		click(e, R.id.save_but);
		assertTrue(e.isFinishing());
		// The change lands on the same row the run's start logged, the one with
		// `opisanieotkydesadannite` = 0.
		assertEquals("1005", q("select kilometri from probegkamionsh where opisanieotkydesadannite=0"));
	}

	// J6
	@Test
	public void editDriver() {
		withDriverAndTruck();
		Edit_Driver e = editDriver(0);
		assertEquals("Ivan", text(e, R.id.imeed));
		type(e, R.id.imeed, "Georgi");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		assertEquals("Georgi", q("select ime from shofior where shofior_ID=1"));
		// One driver row remains, so the edit updated the driver rather than adding one.
		assertEquals("1", q("select count(*) from shofior"));
	}

	// J6 rules: name and family required, the pair unique among other drivers
	@Test
	public void editDriverRules() {
		withDriverAndTruck();
		// A second driver, Maria Ivanova, is created through settings entry 1 and gets id 2.
		CreateNewDriver d = create(settings(), 1, CreateNewDriver.class);
		type(d, R.id.imeed, "Maria");
		type(d, R.id.familiaed, "Ivanova");
		click(d, R.id.but_save);

		Edit_Driver e = editDriver(0);
		type(e, R.id.imeed, "");
		click(e, R.id.but_save);
		assertYellow(e, R.id.imet);
		type(e, R.id.imeed, "Maria");
		type(e, R.id.familiaed, "Ivanova");
		click(e, R.id.but_save);
		assertFalse(e.isFinishing());
		// A duplicate name and family pair is refused with a toast naming the pair and the id of
		// the driver that already has it, here 2.
		assertEquals("Maria Ivanova " + e.getString(R.string.alreadyexists) + " 2", toast());
		// Both refusals leave driver 1's stored name unchanged.
		assertEquals("Ivan", q("select ime from shofior where shofior_ID=1"));
	}

	// J7
	@Test
	public void editTruck() {
		withDriverAndTruck();
		Edit_Truck e = (Edit_Truck) edit(showRecord(10, 0), 4, Edit_Truck.class);
		assertEquals("CA1234AB", text(e, R.id.reged));
		type(e, R.id.reged, "CA9999XX");
		type(e, R.id.markaed, "Scania");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		assertEquals("CA9999XX", q("select regnomer from kamion where kamion_ID=1"));
		assertEquals("Scania", q("select m.marka from kamion k join marka m on k.marka_ID=m.marka_ID"));
		assertEquals("1", q("select count(*) from kamion"));
	}

	// J7 / J8 / J9 rules: plate or name required and unique
	@Test
	public void editPlateAndNameRules() {
		withDriverAndTruck();
		CreateNewTruck k = create(settings(), 2, CreateNewTruck.class);
		type(k, R.id.reged, "PB7777CC");
		click(k, R.id.but_save);
		Edit_Truck et = (Edit_Truck) edit(showRecord(10, 0), 4, Edit_Truck.class);
		// The row order of the list is not fixed, so the test uses the plate of whichever truck is
		// not being edited.
		String other = text(et, R.id.reged).equals("CA1234AB") ? "PB7777CC" : "CA1234AB";
		String otherId = q("select kamion_ID from kamion where regnomer=?", other);
		type(et, R.id.reged, "");
		click(et, R.id.but_save);
		assertYellow(et, R.id.regt);
		type(et, R.id.reged, other);
		click(et, R.id.but_save);
		assertFalse(et.isFinishing());
		// The toast ends with the other truck's id, looked up by its plate.
		assertEquals(other + " " + et.getString(R.string.alreadyexists) + " " + otherId, toast());
		// Two distinct plates remain, so no duplicate was written.
		assertEquals("2", q("select count(distinct regnomer) from kamion"));

		trailer("TR0001");
		trailer("TR0002");
		Edit_Trailer er = (Edit_Trailer) edit(showRecord(11, 0), 4, Edit_Trailer.class);
		// Same rules for trailers: empty is marked, and a taken plate is refused with the owner's
		// `remarke_ID`.
		other = text(er, R.id.reged).equals("TR0001") ? "TR0002" : "TR0001";
		type(er, R.id.reged, "");
		click(er, R.id.but_save);
		assertYellow(er, R.id.regt);
		type(er, R.id.reged, other);
		click(er, R.id.but_save);
		assertFalse(er.isFinishing());
		assertEquals(other + " " + er.getString(R.string.alreadyexists) + " "
				+ q("select remarke_ID from remarke where regnomer=?", other), toast());

		company("Acme Freight");
		company("Blue Line");
		Edit_Company ec = (Edit_Company) edit(showRecord(13, 0), 1, Edit_Company.class);
		// Same rules for company names, with the owner's `firma_ID` in the toast.
		other = text(ec, R.id.imefirmaed).equals("Acme Freight") ? "Blue Line" : "Acme Freight";
		type(ec, R.id.imefirmaed, "");
		click(ec, R.id.but_save);
		assertYellow(ec, R.id.imefirmat);
		type(ec, R.id.imefirmaed, other);
		click(ec, R.id.but_save);
		assertFalse(ec.isFinishing());
		assertEquals(other + " " + ec.getString(R.string.alreadyexists) + " "
				+ q("select firma_ID from firma where ime=?", other), toast());
	}

	// J8
	@Test
	public void editTrailer() {
		trailer("TR0001");
		Edit_Trailer e = (Edit_Trailer) edit(showRecord(11, 0), 4, Edit_Trailer.class);
		assertEquals("TR0001", text(e, R.id.reged));
		type(e, R.id.reged, "TR0009");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		assertEquals("TR0009", q("select regnomer from remarke where remarke_ID=1"));
	}

	// J9
	@Test
	public void editCompany() {
		company("Acme Freight");
		Edit_Company e = (Edit_Company) edit(showRecord(13, 0), 1, Edit_Company.class);
		assertEquals("Acme Freight", text(e, R.id.imefirmaed));
		type(e, R.id.imefirmaed, "Acme Logistics");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		// The company created last, the one with the highest `firma_ID`, is taken as the edited
		// one.
		assertEquals("Acme Logistics", q("select ime from firma where firma_ID=?",
				q("select max(firma_ID) from firma")));
	}

	// J10
	@Test
	public void editCod() {
		TMP2 t = runWithCod("500");
		click(t, R.id.rowcodstatus);
		CodCollect c = open(t, CodCollect.class);
		// Collecting first creates the record that list 9 shows.
		type(c, R.id.ed2, "500");
		click(c, R.id.save);
		assertTrue(c.isFinishing());

		Edit_Cod e = (Edit_Cod) edit(showRecord(9, 0), 1, Edit_Cod.class);
		type(e, R.id.ed2, "");
		click(e, R.id.save);
		// An empty amount gives both the `enteramount` toast and a yellow label.
		assertEquals(e.getString(R.string.enteramount), toast());
		assertYellow(e, R.id.t2);
		assertFalse(e.isFinishing());
		type(e, R.id.ed2, "450");
		click(e, R.id.save);
		assertTrue(e.isFinishing());
		assertEquals("450", q("select sumapoluchena from codcolect"));
	}

	@Test
	public void editCodKeepsAmountMismatch() {
		TMP2 t = runWithCod("500");
		click(t, R.id.rowcodstatus);
		CodCollect c = open(t, CodCollect.class);
		type(c, R.id.ed2, "450");
		click(c, R.id.save);
		assertTrue(c.isFinishing());
		// Collecting 450 of 500 stores `statussumaok` as 1.
		assertEquals("1", q("select statussumaok from codcolect"));

		Edit_Cod e = (Edit_Cod) edit(showRecord(9, 0), 1, Edit_Cod.class);
		type(e, R.id.ed3, "short paid");
		click(e, R.id.save);
		assertTrue(e.isFinishing());
		// Editing only the comment keeps `statussumaok` at 1 and stores the comment.
		assertEquals("1|short paid", q("select statussumaok||'|'||komentar from codcolect"));
	}

	// J11
	@Test
	public void editDistanceByState() {
		distanceByState();
		Edit_Distance_By_State e = (Edit_Distance_By_State) edit(showRecord(8, 0), 1, Edit_Distance_By_State.class);
		// The editor shows the stored odometer, 1100.
		assertEquals("1100", text(e, R.id.edodometer));
		type(e, R.id.edroad, "");
		click(e, R.id.save_but);
		assertYellow(e, R.id.troad);
		type(e, R.id.edroad, "A2");
		type(e, R.id.edshtat, "Sofia");
		click(e, R.id.save_but);
		assertTrue(e.isFinishing());
		assertEquals("A2", q("select roadhighway from probegposhtat"));
		// The state is stored in `shtat` and joined by id.
		assertEquals("Sofia", q("select s.shtat from probegposhtat p join shtat s on p.shtat_ID=s.shtat_ID"));
	}

	@Test
	public void showDistanceByState() {
		distanceByState();
		Activity s = showRecord(8, 0);
		String rows = allRows((ListView) s.findViewById(R.id.lview1));
		// The rows are joined into one string, which also serves as the failure message.
		assertTrue(rows, rows.contains("E85") && rows.contains("Bulgaria") && rows.contains("CA1234AB"));
	}

	/** Records distance by state on the run: odometer 1100 at Ruse, Bulgaria, road E85. */
	private static void distanceByState() {
		TMP2 t = withRun();
		click(t, R.id.rowkmposhtat);
		TravelByState tr = open(t, TravelByState.class);
		type(tr, R.id.edodometer, "1100");
		type(tr, R.id.edlocation, "Ruse");
		type(tr, R.id.edshtat, "Ruse");
		type(tr, R.id.eddyrjava, "Bulgaria");
		type(tr, R.id.edroad, "E85");
		click(tr, R.id.save_but);
		assertTrue(tr.isFinishing());
	}

	// J12
	@Test
	public void retireDriverTruckTrailer() {
		withDriverAndTruck();
		trailer("TR0001");
		SettingsM s = settings();
		click(s, R.id.trailer1row);
		// Selecting the trailer in slot 1 makes `nastrojki` refer to it, so the delete below must
		// clear that reference.
		pick(open(s, SelectTrailer.class), 0);

		Show_Driver d = (Show_Driver) showRecord(12, 0);
		delete(d, "0000");
		assertTrue(d.isFinishing());
		// Retiring sets `deleted` to 1 rather than removing the row, and clears the driver from
		// `nastrojki`.
		assertEquals("1", q("select deleted from shofior where shofior_ID=1"));
		assertNull(q("select shofior_ID from nastrojki"));

		Show_Truck k = (Show_Truck) showRecord(10, 0);
		delete(k, "0000");
		assertTrue(k.isFinishing());
		assertEquals("1", q("select deleted from kamion where kamion_ID=1"));
		assertNull(q("select kamion_ID from nastrojki"));

		Show_Trailer r = (Show_Trailer) showRecord(11, 0);
		delete(r, "0000");
		assertTrue(r.isFinishing());
		assertEquals("1", q("select deleted from remarke where remarke_ID=1"));
		assertNull(q("select remarke1_ID from nastrojki"));
	}

	// J12 rules: a wrong code, or a driver / truck of the active run, is refused
	@Test
	public void retireRules() {
		withRun();
		Show_Driver d = (Show_Driver) showRecord(12, 0);
		// The wrong code is refused before the active-run check. 0000 then passes the code check
		// but is refused because the driver is on the run.
		delete(d, "1234");
		assertEquals(d.getString(R.string.wrongcode).toUpperCase(), toast());
		delete(d, "0000");
		assertEquals(d.getString(R.string.activerun).toUpperCase(), toast());
		assertFalse(d.isFinishing());

		Show_Truck k = (Show_Truck) showRecord(10, 0);
		// An empty code counts as wrong, like 1234.
		delete(k, "");
		assertEquals(k.getString(R.string.wrongcode).toUpperCase(), toast());
		delete(k, "0000");
		assertEquals(k.getString(R.string.activerun).toUpperCase(), toast());
		assertFalse(k.isFinishing());
		assertEquals("0", q("select deleted from shofior where shofior_ID=1"));
		assertEquals("0", q("select deleted from kamion where kamion_ID=1"));
		// After all four refusals nothing is retired, and the settings still point at truck 1.
		assertEquals("1", q("select kamion_ID from nastrojki"));
	}

	/** Picks entry {@code pos} of a record screen's action spinner and opens the editor it starts. */
	private static Activity edit(Activity show, int pos, Class<? extends Activity> cls) {
		((Spinner) show.findViewById(R.id.incrdecr)).setSelection(pos);
		// `idle` lets the spinner's selection listener run, and that listener is what starts the
		// editor.
		idle();
		return open(show, cls);
	}

	private static Edit_Driver editDriver(int row) {
		// Entry 1 of the driver screen's spinner opens `Edit_Driver`.
		return (Edit_Driver) edit(showRecord(12, row), 1, Edit_Driver.class);
	}

	/** The delete entry of a driver / truck / trailer screen, with the given code. */
	private static void delete(Activity show, String code) {
		Spinner sp = (Spinner) show.findViewById(R.id.incrdecr);
		// The delete entry is the last one, whatever the spinner's size.
		sp.setSelection(sp.getCount() - 1);
		idle();
		type(show, R.id.deleteed, code);
		click(show, R.id.delete_but);
	}

	private static void company(String name) {
		// Settings entry 4 opens the company form.
		CreateNewCompany c = create(settings(), 4, CreateNewCompany.class);
		type(c, R.id.imefirmaed, name);
		click(c, R.id.but_save);
		assertTrue(c.isFinishing());
	}

	/** As TestFlows.withRun, with cash on delivery of {@code amount} in the run's currency. */
	private static TMP2 runWithCod(String amount) {
		TMP2 t = withDriverAndTruck();
		click(t, R.id.but_newrun);
		CreateNewRun r = open(t, CreateNewRun.class);
		click(r, R.id.selvalsel);
		SelectCurrencyType c = open(r, SelectCurrencyType.class);
		pick(c, 0);
		// The currency picker's result is handed back by hand with `receiveResult`, using the
		// picker's own result code and intent.
		shadowOf(r).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		idle();
		type(r, R.id.startoded, "1000");
		type(r, R.id.startgradided, "Sofia");
		type(r, R.id.startdyrjided, "Bulgaria");
		type(r, R.id.finishgradided, "Berlin");
		type(r, R.id.finishdyrjided, "Germany");
		((Spinner) r.findViewById(R.id.codespinner)).setSelection(1);
		idle();
		type(r, R.id.codamounted, amount);
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
		// `codtype` 1 confirms the run was stored with cash on delivery.
		assertEquals("1", q("select codtype from kurs"));
		// A fresh dashboard is returned so that it shows the COD row of the new run.
		return start();
	}
}
