/*
 * Each test reaches the equipment or food list from a dashboard, adds or removes stock through the
 * add and remove screens, and checks the stored rows joined to their description tables. Adding
 * creates one lot row flagged as present. Removing part of a lot adds a second row flagged 0, with
 * the same lot number and the removed quantity, and the list then shows the difference. The
 * private helpers at the end open a list from a dashboard, run the add screens, and read text from
 * list rows by building the adapter's view for a position. Several tests add a second truck or a
 * trailer to check that lists and the dashboard follow the vehicle chosen in their spinners.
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
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Equipment and food stock (jobs H1-H8): the stock lists opened from the dashboard, adding and
 * removing a lot, and editing a stored record from the records hub.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

	// H1
	@Test
	public void viewEquipment() {
		Equipment e = equipment(withDriverAndTruck());
		// An empty list shows the nodata view.
		assertEquals(View.VISIBLE, e.findViewById(R.id.nodata).getVisibility());
		addEquipment(e, "Chains", "4");
		e = equipment(start());
		ListView l = (ListView) e.findViewById(R.id.lview);
		assertEquals(View.VISIBLE, l.getVisibility());
		assertEquals(1, l.getAdapter().getCount());
		// One stored lot shows the singular item text in the counter.
		assertEquals("1 " + e.getString(R.string.item), text(e, R.id.counter));
	}

	// H2
	@Test
	public void addEquipment() {
		Equipment e = equipment(withDriverAndTruck());
		AddEquipment a = addEquipment(e, "Chains", "4");
		assertTrue(a.isFinishing());
		// The lot is flagged 1 as present, tied to truck 1 and stored with kamionremarke 0.
		assertEquals("4", q("select k.kolichestvo from kamionekipirovka k join ekipirovka e on k.ekipirovka_ID=e.ekipirovka_ID"
				+ " where e.ekipirovka='Chains' and k.nalichenpremahnat=1 and k.kamion_ID=1 and k.kamionremarke=0"));
		// The driver id from the settings, 1, is also stored on the row.
		assertEquals("1", q("select shofior_ID from kamionekipirovka"));
	}

	// H1 / H2: back from adding, the list stays on the truck the item was added to
	@Test
	public void equipmentKeepsChosenTruckOnReturn() {
		withDriverAndTruck();
		CreateNewTruck k = create(settings(), 2, CreateNewTruck.class);
		type(k, R.id.reged, "CB5678BB");
		click(k, R.id.but_save);
		TMP2 t = start();
		click(t, R.id.but_ekipirovka);
		// The controller keeps the same Equipment instance alive, so the lifecycle calls below can
		// replay a return from the add screen.
		ActivityController<Equipment> c = Robolectric.buildActivity(Equipment.class,
				shadowOf(t).getNextStartedActivity()).setup();
		idle();
		Equipment e = c.get();
		// Position 1 of spinkoe is the second truck, CB5678BB.
		select(e, R.id.spinkoe, 1);
		addEquipment(e, "Straps", "4");
		c.pause().stop().restart().start().resume();
		idle();
		// After pause, stop, restart and resume, the spinner must still point at the second truck,
		// and the list must show that truck's Straps.
		assertEquals(1, ((Spinner) e.findViewById(R.id.spinkoe)).getSelectedItemPosition());
		assertEquals("Straps", item(e, 0));
	}

	// H3
	@Test
	public void removeEquipment() {
		Equipment e = equipment(withDriverAndTruck());
		addEquipment(e, "Chains", "4");
		e = equipment(start());
		// Tapping the first row opens the remove screen for that lot.
		tap(e, 0);
		RemoveEquipment r = open(e, RemoveEquipment.class);
		type(r, R.id.ed2, "1");
		click(r, R.id.save);
		assertTrue(r.isFinishing());
		assertEquals("1", q("select kolichestvo from kamionekipirovka where nalichenpremahnat=0 and ekipirovkalotnom="
				+ "(select ekipirovkalotnom from kamionekipirovka where nalichenpremahnat=1)"));
		assertEquals(2, count("kamionekipirovka"));
		e = equipment(start());
		// The list now shows 4 minus 1, so the shown stock starts with 3.
		assertTrue(stock(e, 0).startsWith("3"));
	}

	// H2 / H5 rules: description and quantity are required; a specific vehicle must be chosen
	@Test
	public void stockRules() {
		TMP2 t = start();
		click(t, R.id.but_hrana);
		// Without a truck, the food button only shows the create-truck toast and starts no
		// activity.
		assertEquals(t.getString(R.string.createtruck), toast());
		assertNull(shadowOf(t).getNextStartedActivity());

		Equipment e = equipment(withDriverAndTruck());
		click(e, R.id.add);
		AddEquipment a = open(e, AddEquipment.class);
		type(a, R.id.ed2, "4");
		// A quantity without a description marks label t1.
		click(a, R.id.save);
		assertYellow(a, R.id.t1);
		type(a, R.id.ed1, "Chains");
		type(a, R.id.ed2, "");
		click(a, R.id.save);
		// A description with an empty quantity marks label t2; neither attempt stores a row.
		assertYellow(a, R.id.t2);
		assertFalse(a.isFinishing());
		assertEquals(0, count("kamionekipirovka"));

		Food f = food(start());
		click(f, R.id.add);
		AddFood af = open(f, AddFood.class);
		// With nothing typed, the description label t1 is marked first; with only a description,
		// t2 is marked.
		click(af, R.id.save);
		assertYellow(af, R.id.t1);
		type(af, R.id.ed1, "Water");
		click(af, R.id.save);
		assertYellow(af, R.id.t2);
		assertFalse(af.isFinishing());
		assertEquals(0, count("hrana"));

		// with a trailer the lists offer "all", where nothing can be added
		CreateNewTrailer r = create(settings(), 3, CreateNewTrailer.class);
		type(r, R.id.reged, "TR0001");
		click(r, R.id.but_save);
		f = food(start());
		((Spinner) f.findViewById(R.id.spinkakvo)).setSelection(2);
		idle();
		click(f, R.id.add);
		// Adding is refused there with a toast and no activity is started.
		assertEquals(f.getString(R.string.selecttruckortrailer), toast());
		assertNull(shadowOf(f).getNextStartedActivity());
		e = equipment(start());
		((Spinner) e.findViewById(R.id.spinkakvo)).setSelection(2);
		idle();
		click(e, R.id.add);
		assertEquals(e.getString(R.string.selecttruckortrailer), toast());
	}

	// H4
	@Test
	public void viewFood() {
		Food f = food(withDriverAndTruck());
		assertEquals(View.VISIBLE, f.findViewById(R.id.nodata).getVisibility());
		assertEquals(f.getString(R.string.none), text(f, R.id.counter));
		addFood(f, "Water", "6");
		addFood(food(start()), "Bread", "2");
		f = food(start());
		ListView l = (ListView) f.findViewById(R.id.lview);
		assertEquals(View.VISIBLE, l.getVisibility());
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("2 " + f.getString(R.string.items), text(f, R.id.counter));
	}

	// H5
	@Test
	public void addFood() {
		Food f = food(withDriverAndTruck());
		click(f, R.id.add);
		AddFood a = open(f, AddFood.class);
		// The info line names the vehicle the food will be stored on, the current truck CA1234AB.
		assertEquals(a.getString(R.string.truck) + " CA1234AB", text(a, R.id.info));
		type(a, R.id.ed1, "Water");
		type(a, R.id.ed2, "6");
		click(a, R.id.rowbestbefore);
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(DateTimePick.class.getName(), pick.getComponent().getClassName());
		// The picker's result is simulated, with the best-before date in the date extra.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("date", "2030-05-01 00:00:00"));
		click(a, R.id.save);
		assertTrue(a.isFinishing());
		assertEquals("6", q("select h.kolichestvo from hrana h join hranavid v on h.hranavid_ID=v.hranavid_ID"
				+ " where v.hranavid='Water' and h.nalichnoizqdeno=1 and h.kamion_ID=1 and h.kamionremarke=0"));
		// The date is stored exactly as the picker returned it.
		assertEquals("2030-05-01 00:00:00", q("select najdobyrdodata from hrana"));
		// The first food lot receives lot number 1.
		assertEquals("1", q("select hranakontrolennomlot from hrana"));
	}

	// H6, from the truck's list and from the list of all vehicles
	@Test
	public void removeFood() {
		Food f = food(withDriverAndTruck());
		addFood(f, "Water", "6");
		f = food(start());
		tap(f, 0);
		RemoveFood r = open(f, RemoveFood.class);
		assertEquals("Water", text(r, R.id.ed1));
		type(r, R.id.ed2, "2");
		click(r, R.id.save);
		assertTrue(r.isFinishing());
		// Taking 2 of 6 is stored as a row flagged 0 for lot 1 on truck 1, so the list then shows
		// 4.
		assertEquals("2", q("select kolichestvo from hrana where nalichnoizqdeno=0 and hranakontrolennomlot=1 and kamion_ID=1"));
		f = food(start());
		assertTrue(stock(f, 0).startsWith("4"));

		CreateNewTrailer t = create(settings(), 3, CreateNewTrailer.class);
		type(t, R.id.reged, "TR0001");
		click(t, R.id.but_save);
		addFood(food(start()), "Bread", "2");
		f = food(start());
		((Spinner) f.findViewById(R.id.spinkakvo)).setSelection(2);
		idle();
		// The all-vehicles view lists both the truck's Water and the Bread added after the trailer
		// was created.
		assertEquals(2, ((ListView) f.findViewById(R.id.lview)).getAdapter().getCount());
		// The name is read from row 1 rather than assumed, so the test does not depend on the
		// order of the rows.
		String item = item(f, 1);
		tap(f, 1);
		r = open(f, RemoveFood.class);
		assertEquals(item, text(r, R.id.ed1));
		type(r, R.id.ed2, "1");
		click(r, R.id.save);
		// The removal row is found through the name read earlier, which is passed as a query
		// parameter.
		assertEquals("1", q("select h.kolichestvo from hrana h join hranavid v on h.hranavid_ID=v.hranavid_ID"
				+ " where h.nalichnoizqdeno=0 and v.hranavid=?", item));
	}

	// H7
	@Test
	public void editEquipment() {
		addEquipment(equipment(withDriverAndTruck()), "Chains", "4");
		// showRecord(15, 0) gives the first equipment record; spinner position 1 opens its edit
		// screen.
		Show_Equipment s = (Show_Equipment) showRecord(15, 0);
		((Spinner) s.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Equipment ed = open(s, Edit_Equipment.class);
		assertEquals("Chains", text(ed, R.id.ed1));
		type(ed, R.id.ed1, "Snow chains");
		type(ed, R.id.ed2, "");
		click(ed, R.id.save);
		// An emptied quantity is refused by marking label t2.
		assertYellow(ed, R.id.t2);
		type(ed, R.id.ed2, "6");
		click(ed, R.id.save);
		assertTrue(ed.isFinishing());
		assertEquals("6", q("select k.kolichestvo from kamionekipirovka k join ekipirovka e on k.ekipirovka_ID=e.ekipirovka_ID"
				+ " where e.ekipirovka='Snow chains'"));
	}

	// H8
	@Test
	public void editFood() {
		addFood(food(withDriverAndTruck()), "Water", "6");
		// showRecord(16, 0) gives the first food record; again, spinner position 1 opens editing.
		Show_Food s = (Show_Food) showRecord(16, 0);
		((Spinner) s.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Food ed = open(s, Edit_Food.class);
		assertEquals("Water", text(ed, R.id.ed1));
		type(ed, R.id.ed1, "");
		click(ed, R.id.save);
		// An empty description is refused by marking label t1.
		assertYellow(ed, R.id.t1);
		type(ed, R.id.ed1, "Mineral water");
		type(ed, R.id.ed2, "12");
		click(ed, R.id.rowbestbefore);
		Intent pick = shadowOf(ed).getNextStartedActivity();
		assertEquals(DateTimePick.class.getName(), pick.getComponent().getClassName());
		shadowOf(ed).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("date", "2031-01-15 00:00:00"));
		click(ed, R.id.save);
		assertTrue(ed.isFinishing());
		assertEquals("12", q("select h.kolichestvo from hrana h join hranavid v on h.hranavid_ID=v.hranavid_ID"
				+ " where v.hranavid='Mineral water'"));
		// The new best-before date replaces the one from the add screen.
		assertEquals("2031-01-15 00:00:00", q("select najdobyrdodata from hrana"));
	}

	// H1 / H4 on the dashboard: the stock shown is the selected truck's, not the fleet's
	@Test
	public void dashboardStockOfSelectedTruck() {
		withDriverAndTruck();
		CreateNewTruck k = create(settings(), 2, CreateNewTruck.class);
		type(k, R.id.reged, "CB5678BB");
		click(k, R.id.but_save);
		addFood(food(start()), "Water", "3");
		addEquipment(equipment(start()), "Chains", "3");
		Food f = food(start());
		select(f, R.id.spinkoe, 1);
		addFood(f, "Bread", "4");
		Equipment e = equipment(start());
		select(e, R.id.spinkoe, 1);
		addEquipment(e, "Straps", "4");
		TMP2 t = start();
		// The dashboard follows the first truck: 3 Water shown as 3.00 and 3 Chains, not the fleet
		// totals of 7 each (3 + 4).
		assertEquals("3.00", text(t, R.id.hranastatus));
		assertEquals("3", text(t, R.id.ekipirovkastatus));
	}

	private static Equipment equipment(TMP2 t) {
		// Clicks the dashboard's equipment button and returns the list activity it started.
		click(t, R.id.but_ekipirovka);
		return open(t, Equipment.class);
	}

	private static Food food(TMP2 t) {
		// Clicks the dashboard's food button and returns the list activity it started.
		click(t, R.id.but_hrana);
		return open(t, Food.class);
	}

	private static AddEquipment addEquipment(Equipment e, String what, String qty) {
		click(e, R.id.add);
		AddEquipment a = open(e, AddEquipment.class);
		type(a, R.id.ed1, what);
		type(a, R.id.ed2, qty);
		// The add screen is returned without checking that it finished, so callers can assert on a
		// failed save.
		click(a, R.id.save);
		return a;
	}

	private static void addFood(Food f, String what, String qty) {
		click(f, R.id.add);
		AddFood a = open(f, AddFood.class);
		type(a, R.id.ed1, what);
		type(a, R.id.ed2, qty);
		click(a, R.id.save);
		// Unlike addEquipment, this helper itself requires the save to succeed.
		assertTrue(a.isFinishing());
	}

	/** The stock shown in row {@code pos} of the list. */
	private static String stock(Activity a, int pos) {
		return row(a, pos, R.id.broj);
	}

	/** The item shown in row {@code pos} of the list. */
	private static String item(Activity a, int pos) {
		return row(a, pos, R.id.item);
	}

	private static String row(Activity a, int pos, int id) {
		ListView l = (ListView) a.findViewById(R.id.lview);
		// The row view is built fresh from the adapter with no recycled view, so it can be read
		// without any list layout having run.
		return ((TextView) l.getAdapter().getView(pos, null, l).findViewById(id)).getText().toString();
	}
}
