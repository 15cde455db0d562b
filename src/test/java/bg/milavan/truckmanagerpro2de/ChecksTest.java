/*
 * Drives the check screens under Robolectric from the dashboard (TMP2) and verifies both what they
 * show and the rows they write, read back with q and count. Each test builds its own run with
 * withRun or reeferRun, then walks NewCheck, CreateCheckList, ChecklistElement, Dvir and the
 * Show_/Edit_ screens, handing one activity's result to the next by hand with receiveResult
 * followed by idle. The private helpers stack: checklist creates list "Daily" with items Brakes
 * and Lights, dailyChecklist opens an inspection on it, and dailyCheck completes one, so IDs 1 and
 * 2 in later queries are those two items and that single inspection. A refused save is asserted
 * through a yellow label, a toast, the screen staying open and an unchanged row count.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks of the active run: checklists, reefer, cart/forklift and authority checks, the daily
 * inspection with its results, reviewing and editing each kind, and repairing a defect.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {

	/**
	 * Runs before every test, so the MediaStoreStandIn install is in place before any screen
	 * opens.
	 */
	@Before
	public void phone() {
		MediaStoreStandIn.install();
	}

	@Test
	public void viewChecks() {
		TMP2 t = start();
		// A fresh start has no run, so the checks tile answers with the noactiverun toast instead
		// of opening Check.
		click(t, R.id.but_tehkontrol);
		assertEquals(t.getString(R.string.noactiverun), toast());

		t = withRun();
		Check empty = checks(t);
		// A run without any check hides the list.
		assertEquals(View.GONE, empty.findViewById(R.id.lview).getVisibility());

		dailyCheck(start());
		Check c = checks(start());
		ListView l = (ListView) c.findViewById(R.id.lview);
		assertEquals(1, l.getAdapter().getCount());
		// Item 2 of the inspection failed, so its row carries the failed word in upper case.
		assertTrue(rowText(l, 0).contains(c.getString(R.string.failed).toUpperCase()));
		shadowOf(l).performItemClick(0);
		Show_Check s = open(c, Show_Check.class);
		// chid carries the inspection's ID, which is 1 because it is the first row of
		// dnevnaproverka.
		assertEquals(1, s.getIntent().getIntExtra("chid", 0));
	}

	@Test
	public void createChecklist() {
		NewCheck n = newCheck(withRun());
		click(n, R.id.row0chk);
		CreateCheckList cl = open(n, CreateCheckList.class);
		// Three clicks of addelement add three item fields, which items finds by excluding the
		// name field ed1.
		click(cl, R.id.addelement);
		click(cl, R.id.addelement);
		click(cl, R.id.addelement);
		List<EditText> items = items(cl);
		assertEquals(3, items.size());

		items.get(0).setText("Brakes");
		click(cl, R.id.save);
		// An item but no name: save marks the name label t1 yellow and keeps the screen open.
		assertEquals(cl.getResources().getColor(R.color.yellow), ((TextView) cl.findViewById(R.id.t1)).getCurrentTextColor());
		assertFalse(cl.isFinishing());

		// The name is set now, but the one filled item is cleared again, so all three items are
		// blank.
		items.get(0).setText("");
		type(cl, R.id.ed1, "Daily");
		click(cl, R.id.save);
		// only blank items: nothing is stored
		assertFalse(cl.isFinishing());
		assertEquals(0, count("spisyk"));

		// The middle field stays blank; the stored result shows it is skipped and numbering stays
		// consecutive, giving Brakes 1 and Lights 2, both on list 1.
		items.get(0).setText("Brakes");
		items.get(2).setText("Lights");
		click(cl, R.id.save);
		assertTrue(cl.isFinishing());
		assertEquals("Daily", q("select opisanie from spisyk"));
		assertEquals("1:Brakes:1,2:Lights:1", q("select group_concat(testnomer||':'||testopisanie||':'||spisyk_ID)"
				+ " from spisykproverka order by testnomer"));

		// NewCheck only learns of the new list once CreateCheckList's result is passed back by
		// hand and idle lets it be handled.
		shadowOf(n).receiveResult(cl.getIntent(), shadowOf(cl).getResultCode(), shadowOf(cl).getResultIntent());
		idle();
		// The new list is selected in s2chk and its items are listed numbered and upper-cased.
		assertEquals("Daily", ((Spinner) n.findViewById(R.id.s2chk)).getSelectedItem().toString());
		ListView l = (ListView) n.findViewById(R.id.lview);
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("1. BRAKES", l.getAdapter().getItem(0));
		assertEquals("2. LIGHTS", l.getAdapter().getItem(1));
	}

	@Test
	public void recordReeferCheck() {
		NewCheck n = newCheck(reeferRun());
		Spinner kinds = (Spinner) n.findViewById(R.id.spin0);
		String[] types = n.getResources().getStringArray(R.array.checktypes);
		// reeferRun carries refrigerated cargo, so all four kinds from checktypes are offered and
		// the first is preselected.
		assertEquals(4, kinds.getAdapter().getCount());
		assertEquals(types[0], kinds.getSelectedItem().toString());
		// The run started at odometer 1000, so 1100 passes the odometer check.
		type(n, R.id.ed6, "1100");
		type(n, R.id.ed7, "Sofia");
		page(n, R.id.hladtab);
		// Saving without ed5h, which feeds dannitermometar1, marks t5h yellow and writes nothing.
		click(n, R.id.save);
		assertEquals(n.getResources().getColor(R.color.yellow), ((TextView) n.findViewById(R.id.t5h)).getCurrentTextColor());
		assertTrue(n.findViewById(R.id.t5h).isShown());
		assertEquals(0, count("checkhladilnoremarke"));

		type(n, R.id.ed5h, "-18");
		type(n, R.id.ed6h, "-17");
		type(n, R.id.ed8h, "Fish");
		((Spinner) n.findViewById(R.id.s3h)).setSelection(1);
		idle();
		click(n, R.id.save);
		assertTrue(n.isFinishing());
		// The readings come back as -18.0 and -17.0, so they are stored as real numbers.
		assertEquals("1100|Sofia|-18.0|-17.0|Fish|1|0", q("select odometar||'|'||location||'|'||dannitermometar1||'|'"
				+ "||dannitermometar2||'|'||posledentovar||'|'||remarkezamrazeno||'|'||checkkakvo from checkhladilnoremarke"));
		// The check's odometer is also written to probegkamionsh, tagged 44 and linked by
		// vryzka_ID to check 1.
		assertEquals("1100:1", q("select kilometri||':'||vryzka_ID from probegkamionsh where opisanieotkydesadannite=44"));
	}

	@Test
	public void recordCartForkliftCheck() {
		NewCheck n = newCheck(withRun());
		Spinner kinds = (Spinner) n.findViewById(R.id.spin0);
		String[] types = n.getResources().getStringArray(R.array.checktypes);
		// without refrigerated cargo the reefer check is not offered
		assertEquals(3, kinds.getAdapter().getCount());
		// The reefer kind being absent, position 0 now holds types[1].
		assertEquals(types[1], kinds.getSelectedItem().toString());
		type(n, R.id.ed6, "1150");
		// The trailing comma is dropped on save, as the stored "Depot, Sofia" below shows.
		type(n, R.id.ed7, "Depot, Sofia,");
		page(n, R.id.kolmottab);
		((Spinner) n.findViewById(R.id.s1km)).setSelection(1);
		type(n, R.id.ed10km, "wheel loose");
		click(n, R.id.row4km);
		idle();
		click(n, R.id.save);
		assertTrue(n.isFinishing());
		assertEquals("1150|Depot, Sofia|1|1|wheel loose|0", q("select odometar||'|'||location||'|'||systoqnie||'|'"
				+ "||vajno||'|'||komentar||'|'||proverkakoeremkam from proverkakolmotokar"));
		// Each kind tags its mileage row differently; this one uses 45.
		assertEquals("1150:1", q("select kilometri||':'||vryzka_ID from probegkamionsh where opisanieotkydesadannite=45"));
	}

	@Test
	public void recordAuthorityCheck() {
		NewCheck n = newCheck(withRun());
		String[] types = n.getResources().getStringArray(R.array.checktypes);
		((Spinner) n.findViewById(R.id.spin0)).setSelection(1);
		idle();
		assertEquals(types[2], ((Spinner) n.findViewById(R.id.spin0)).getSelectedItem().toString());
		type(n, R.id.ed6, "1200");
		type(n, R.id.ed7, "Border");
		page(n, R.id.kontroltab);
		type(n, R.id.ed0ktr, "Police");
		type(n, R.id.ed1ktr, "Ruse");
		// Organ and city are filled but the country ed2ktr is empty, so t2ktr turns yellow and no
		// row is written.
		click(n, R.id.save);
		assertEquals(n.getResources().getColor(R.color.yellow), ((TextView) n.findViewById(R.id.t2ktr)).getCurrentTextColor());
		assertEquals(0, count("kontrolproverka"));

		type(n, R.id.ed2ktr, "Bulgaria");
		((Spinner) n.findViewById(R.id.s1ktr)).setSelection(1);
		((Spinner) n.findViewById(R.id.s8ktr)).setSelection(1);
		idle();
		type(n, R.id.ed11ktr, "speeding");
		click(n, R.id.save);
		assertTrue(n.isFinishing());
		// Organ, city and country are kept in their own tables and referenced by ID, hence the
		// three joins.
		assertEquals("1200|Border|Police|Ruse|Bulgaria|1|1|speeding", q("select k.odometar||'|'||k.mestopolojenie||'|'"
				+ "||o.organred||'|'||g.grad||'|'||d.dyrjava||'|'||k.globa||'|'||k.zabranazashofiraneotneta||'|'||k.komentar"
				+ " from kontrolproverka k join organred o using(organred_ID) join grad g using(grad_ID)"
				+ " join dyrjava d using(dyrjava_ID)"));
		assertEquals("1200:1", q("select kilometri||':'||vryzka_ID from probegkamionsh where opisanieotkydesadannite=46"));
	}

	@Test
	public void newCheckRefusesLowOdometerAndMissingLocation() {
		NewCheck n = newCheck(withRun());
		// 999 is below the run's starting 1000, so save is refused with ododataincorrect and t6
		// turns yellow.
		type(n, R.id.ed6, "999");
		type(n, R.id.ed7, "Depot");
		click(n, R.id.save);
		assertEquals(n.getString(R.string.ododataincorrect), toast());
		assertEquals(n.getResources().getColor(R.color.yellow), ((TextView) n.findViewById(R.id.t6)).getCurrentTextColor());

		// 1000 equals the start and passes, but the empty location then marks t7.
		type(n, R.id.ed6, "1000");
		type(n, R.id.ed7, "");
		click(n, R.id.save);
		assertEquals(n.getResources().getColor(R.color.yellow), ((TextView) n.findViewById(R.id.t7)).getCurrentTextColor());
		assertFalse(n.isFinishing());
		assertEquals(0, count("proverkakolmotokar"));
		// The probegkamionsh count stays at 1, so neither refused save added a mileage row.
		assertEquals("1", q("select count(*) from probegkamionsh"));
	}

	@Test
	public void dailyInspection() {
		File photo = dailyCheck(withRun());
		// Checklist 1 at 1200 in Sofia, with statusokproblem 1 since an item failed, proverkatip
		// 0, and truck and driver 1.
		assertEquals("1|1200|Sofia|1|0|1|1", q("select spisyk_ID||'|'||odometar||'|'||mestopolojenie||'|'||statusokproblem"
				+ "||'|'||proverkatip||'|'||kamion_ID||'|'||shofior_ID from dnevnaproverka"));
		// Worked result: item 1 has status 1, no comment, vajno 0 and no defect; item 2 has status
		// 2, "lamp broken", vajno 1 and techdef 1.
		assertEquals("1:1::0:0,2:2:lamp broken:1:1", q("select group_concat(spisykproverkarow_ID||':'||status||':'"
				+ "||ifnull(komentar,'')||':'||vajno||':'||techdef) from proverkarezultat where dnevnaproverka_ID=1"
				+ " order by spisykproverkarow_ID"));
		// The defect is stored as not repaired (namerenotstranen 0) and points to inspection 1 and
		// result row 2.
		assertEquals("left light|0|1|2", q("select komentarnameren||'|'||namerenotstranen||'|'||dnevnaproverka_ID||'|'"
				+ "||proverkarezultatrow_ID from technicheskidefekt"));
		assertEquals("1200:1", q("select kilometri||':'||vryzka_ID from probegkamionsh where opisanieotkydesadannite=4"));
		// The photo is stored with group 4 and inspection 1, linked to item 2 through
		// dnevnaproverkatestsnimka and set as snimka_ID 1 on that item's result row.
		assertEquals(photo.getPath() + "|4|1", q("select pytdosnimka||'|'||gruparazhtehgordr||'|'||dnevnaproverka_ID from snimka"));
		assertEquals("1|2|1", q("select dnevnaproverka_ID||'|'||spisykproverkarow_ID||'|'||snimka_ID from dnevnaproverkatestsnimka"));
		assertEquals("1", q("select snimka_ID from proverkarezultat where spisykproverkarow_ID=2"));
	}

	@Test
	public void dailyInspectionWithdrawnDefect() {
		NewCheck n = dailyChecklist(withRun());
		ListView l = (ListView) n.findViewById(R.id.lview);
		// Row views are built straight from the adapter; pressing fail on row 1 leads to
		// ChecklistElement for item 2.
		l.getAdapter().getView(1, null, l).findViewById(R.id.fail).performClick();
		idle();
		ChecklistElement el = open(n, ChecklistElement.class);
		click(el, R.id.rowtehdef);
		type(el, R.id.tedk, "left light");
		click(el, R.id.but_done);
		assertTrue(el.isFinishing());

		l.getAdapter().getView(1, null, l).findViewById(R.id.fail).performClick();
		idle();
		el = open(n, ChecklistElement.class);
		// Reopening the item keeps the defect text entered before.
		assertEquals("left light", text(el, R.id.tedk));
		// A second click on rowtehdef unticks the defect, so the result keeps status 2 with
		// techdef 0 and no technicheskidefekt row is written.
		click(el, R.id.rowtehdef);
		click(el, R.id.but_done);
		assertTrue(el.isFinishing());
		click(n, R.id.save);
		// Saving NewCheck opens Dvir, whose save ends the inspection.
		Dvir d = open(n, Dvir.class);
		click(d, R.id.save);
		assertTrue(d.isFinishing());
		assertEquals("2:0", q("select spisykproverkarow_ID||':'||techdef from proverkarezultat where status=2"));
		assertEquals(0, count("technicheskidefekt"));
	}

	@Test
	public void dailyInspectionNeedsChecklistAndAMark() {
		NewCheck n = newCheck(withRun());
		((Spinner) n.findViewById(R.id.spin0)).setSelection(2);
		idle();
		type(n, R.id.ed7, "Sofia");
		click(n, R.id.save);
		assertEquals(n.getString(R.string.checklistnotselected), toast());

		checklist(n);
		click(n, R.id.save);
		// With a checklist but no item marked pass or fail, save is refused with the markatest
		// toast.
		assertEquals(n.getString(R.string.markatest), toast());
		assertFalse(n.isFinishing());
		assertEquals(0, count("dnevnaproverka"));
	}

	@Test
	public void reviewDailyCheck() {
		File photo = dailyCheck(withRun());
		Check c = checks(start());
		shadowOf((ListView) c.findViewById(R.id.lview)).performItemClick(0);
		Show_Check s = open(c, Show_Check.class);
		String info = allRows((ListView) s.findViewById(R.id.lview1));
		// The overview rows show list name, location, truck plate and the failed status.
		assertTrue(info, info.contains("Daily") && info.contains("Sofia") && info.contains("CA1234AB")
				&& info.contains(s.getString(R.string.failed).toUpperCase()));

		((Spinner) s.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		ListView tests = (ListView) s.findViewById(R.id.lview1);
		assertEquals(2, tests.getAdapter().getCount());
		shadowOf(tests).performItemClick(1);
		Show_Check_Test t = open(s, Show_Check_Test.class);
		// A failed item is shown with a red status background.
		assertEquals(t.getResources().getColor(R.color.red),
				((ColorDrawable) t.findViewById(R.id.status).getBackground()).getColor());
		String test = allRows((ListView) t.findViewById(R.id.lview1));
		assertTrue(test, test.contains("lamp broken"));
		View image = t.findViewById(R.id.imageview);
		assertEquals(View.VISIBLE, image.getVisibility());
		// Clicking the visible photo starts a chooser whose wrapped ACTION_VIEW intent points at
		// the photo file.
		image.performClick();
		Intent chooser = shadowOf(t).getNextStartedActivity();
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(photo.getPath(), view.getData().getPath());
	}

	@Test
	public void editCheckTest() {
		dailyCheck(withRun());
		Check c = checks(start());
		shadowOf((ListView) c.findViewById(R.id.lview)).performItemClick(0);
		Show_Check s = open(c, Show_Check.class);
		((Spinner) s.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		shadowOf((ListView) s.findViewById(R.id.lview1)).performItemClick(1);
		Show_Check_Test t = open(s, Show_Check_Test.class);
		((Spinner) t.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Check_Test e = open(t, Edit_Check_Test.class);
		assertEquals("lamp broken", ((TextView) e.findViewById(R.id.ed10h)).getText().toString());
		type(e, R.id.ed10h, "lamp replaced");
		// rowimportant was ticked when recorded, so this click stores vajno 0.
		click(e, R.id.rowimportant);
		click(e, R.id.but_done);
		assertTrue(e.isFinishing());
		assertEquals("lamp replaced|0", q("select komentar||'|'||vajno from proverkarezultat where proverkarezultatrow_ID=2"));
		// Saving an edit also sets editeddate.
		assertNotNull(q("select editeddate from proverkarezultat where proverkarezultatrow_ID=2"));
	}

	@Test
	public void editReeferCheck() {
		NewCheck n = newCheck(reeferRun());
		type(n, R.id.ed6, "1100");
		type(n, R.id.ed7, "Sofia");
		type(n, R.id.ed5h, "-18");
		// The first reading is the only reefer field required, so save succeeds with just ed5h.
		click(n, R.id.save);
		assertTrue(n.isFinishing());

		// Position 3 of the Show list holds reefer checks; its item opens Show_Reefercheck.
		Show s = show(start(), 3);
		shadowOf((ListView) s.findViewById(R.id.lview)).performItemClick(0);
		Show_Reefercheck r = open(s, Show_Reefercheck.class);
		String info = allRows((ListView) r.findViewById(R.id.lview1));
		assertTrue(info, info.contains("Sofia") && info.contains("-18"));
		((Spinner) r.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Refeercheck e = open(r, Edit_Refeercheck.class);
		// The editor uses other field IDs: ed10h holds the first reading, ed6h the odometer and
		// ed5h the location, as the saves below confirm.
		assertEquals("-18", ((TextView) e.findViewById(R.id.ed10h)).getText().toString());
		assertEquals("1100", ((TextView) e.findViewById(R.id.ed6h)).getText().toString());

		// An empty location marks t5h yellow.
		type(e, R.id.ed5h, "");
		click(e, R.id.but_save);
		assertEquals(e.getResources().getColor(R.color.yellow), ((TextView) e.findViewById(R.id.t5h)).getCurrentTextColor());
		type(e, R.id.ed5h, "Plovdiv");
		// 1050 is refused although above the run's starting 1000, and the stored location stays
		// Sofia, so a refused edit writes nothing.
		type(e, R.id.ed6h, "1050");
		click(e, R.id.but_save);
		assertEquals(e.getString(R.string.ododataincorrect), toast());
		assertFalse(e.isFinishing());
		assertEquals("Sofia", q("select location from checkhladilnoremarke"));

		// Keeping 1100 passes; the row then holds the new location, reading -20.0 and odometer
		// 1100.
		type(e, R.id.ed6h, "1100");
		type(e, R.id.ed10h, "-20");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		assertEquals("Plovdiv|-20.0|1100", q("select location||'|'||dannitermometar1||'|'||odometar from checkhladilnoremarke"));
		assertNotNull(q("select editeddate from checkhladilnoremarke"));
	}

	@Test
	public void editCartForkliftCheck() {
		NewCheck n = newCheck(withRun());
		type(n, R.id.ed6, "1150");
		type(n, R.id.ed7, "Depot");
		click(n, R.id.save);
		assertTrue(n.isFinishing());

		// Position 4 of the Show list holds cart and forklift checks.
		Show s = show(start(), 4);
		shadowOf((ListView) s.findViewById(R.id.lview)).performItemClick(0);
		Show_Cart_Forklift k = open(s, Show_Cart_Forklift.class);
		String info = allRows((ListView) k.findViewById(R.id.lview1));
		// The odometer is shown with a thousands separator, 1,150.
		assertTrue(info, info.contains("Depot") && info.contains("1,150"));
		((Spinner) k.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Cart_Forklift e = open(k, Edit_Cart_Forklift.class);
		assertEquals("Depot", ((TextView) e.findViewById(R.id.ed5h)).getText().toString());

		// An empty odometer ed6h marks t6h yellow and keeps the editor open.
		type(e, R.id.ed6h, "");
		click(e, R.id.but_save);
		assertEquals(e.getResources().getColor(R.color.yellow), ((TextView) e.findViewById(R.id.t6h)).getCurrentTextColor());
		assertFalse(e.isFinishing());

		type(e, R.id.ed6h, "1150");
		type(e, R.id.ed5h, "Yard");
		((Spinner) e.findViewById(R.id.s3hx)).setSelection(2);
		type(e, R.id.ed7h, "out of order");
		click(e, R.id.but_save);
		assertTrue(e.isFinishing());
		assertEquals("Yard|1150|2|out of order", q("select location||'|'||odometar||'|'||systoqnie||'|'||komentar"
				+ " from proverkakolmotokar"));
		assertNotNull(q("select editeddate from proverkakolmotokar"));
	}

	@Test
	public void editAuthorityCheck() {
		NewCheck n = newCheck(withRun());
		((Spinner) n.findViewById(R.id.spin0)).setSelection(1);
		idle();
		type(n, R.id.ed6, "1200");
		type(n, R.id.ed7, "Border");
		type(n, R.id.ed0ktr, "Police");
		type(n, R.id.ed1ktr, "Ruse");
		type(n, R.id.ed2ktr, "Bulgaria");
		click(n, R.id.save);
		assertTrue(n.isFinishing());

		// Position 5 of the Show list holds authority checks.
		Show s = show(start(), 5);
		shadowOf((ListView) s.findViewById(R.id.lview)).performItemClick(0);
		Show_Authority_Check a = open(s, Show_Authority_Check.class);
		String info = allRows((ListView) a.findViewById(R.id.lview1));
		assertTrue(info, info.contains("Police") && info.contains("Ruse") && info.contains("Border"));
		((Spinner) a.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Authority_Check e = open(a, Edit_Authority_Check.class);
		assertEquals("Police", ((TextView) e.findViewById(R.id.ed0ktr)).getText().toString());

		// An empty city marks t1ktr yellow.
		type(e, R.id.ed1ktr, "");
		click(e, R.id.save);
		assertEquals(e.getResources().getColor(R.color.yellow), ((TextView) e.findViewById(R.id.t1ktr)).getCurrentTextColor());
		assertFalse(e.isFinishing());

		type(e, R.id.ed1ktr, "Varna");
		// New organ and city names are stored through their lookup tables, while country and
		// odometer stay unchanged.
		type(e, R.id.ed0ktr, "Customs");
		click(e, R.id.save);
		assertTrue(e.isFinishing());
		assertEquals("Customs|Varna|Bulgaria|1200", q("select o.organred||'|'||g.grad||'|'||d.dyrjava||'|'||k.odometar"
				+ " from kontrolproverka k join organred o using(organred_ID) join grad g using(grad_ID)"
				+ " join dyrjava d using(dyrjava_ID)"));
	}

	@Test
	public void repairTechnicalDefect() {
		dailyCheck(withRun());
		// Position 18 of the Show list holds technical defects; dailyCheck left exactly one.
		Show s = show(start(), 18);
		ListView l = (ListView) s.findViewById(R.id.lview);
		assertEquals(1, l.getAdapter().getCount());
		shadowOf(l).performItemClick(0);
		Show_Technical_Defect d = open(s, Show_Technical_Defect.class);
		String info = allRows((ListView) d.findViewById(R.id.lview1));
		assertTrue(info, info.contains("left light"));
		((Spinner) d.findViewById(R.id.incrdecr)).setSelection(2);
		idle();
		Edit_Technical_Defect e = open(d, Edit_Technical_Defect.class);
		// An unrepaired defect starts with the status reading found.
		assertEquals(e.getString(R.string.found), ((TextView) e.findViewById(R.id.statussel)).getText().toString());

		// One click on statussel marks it repaired, stored as namerenotstranen 1.
		click(e, R.id.statussel);
		type(e, R.id.mechaniked, "Georgi");
		type(e, R.id.kommentaroted, "bulb replaced");
		click(e, R.id.dataotstranensel);
		DateTimePick p = open(e, DateTimePick.class);
		type(p, R.id.yyyy, "2024");
		type(p, R.id.mm, "5");
		type(p, R.id.dd, "6");
		type(p, R.id.hh, "10");
		type(p, R.id.min, "30");
		// The am/pm toggle is clicked only when it reads pm, so hour 10 is kept as morning and
		// stored as 10:30:00.
		if (text(p, R.id.apm).equals(p.getString(R.string.pm))) {
			click(p, R.id.apm);
		}
		click(p, R.id.save);
		assertTrue(p.isFinishing());
		// The picked moment reaches Edit_Technical_Defect only after the result is passed back by
		// hand.
		shadowOf(e).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		idle();
		click(e, R.id.save_but);
		assertTrue(e.isFinishing());
		// The time is stored as yyyy-MM-dd HH:mm:ss text, with a single-digit month and day
		// zero-padded.
		assertEquals("1|Georgi|bulb replaced|2024-05-06 10:30:00|left light", q("select namerenotstranen||'|'"
				+ "||tehnikimeotstranen||'|'||komentarotstranen||'|'||datachasotstranen||'|'||komentarnameren"
				+ " from technicheskidefekt"));
	}

	/** Opens a daily inspection of the run's truck at 1200 in Sofia on its checklist "Daily". */
	private static NewCheck dailyChecklist(TMP2 t) {
		NewCheck n = newCheck(t);
		((Spinner) n.findViewById(R.id.spin0)).setSelection(2);
		idle();
		type(n, R.id.ed6, "1200");
		type(n, R.id.ed7, "Sofia");
		page(n, R.id.checktab);
		checklist(n);
		return n;
	}

	/**
	 * A daily inspection of the run's truck at 1200 in Sofia with checklist "Daily": item 1 passed,
	 * item 2 failed with a comment, a technical defect and a photo. Returns the photo file.
	 */
	private static File dailyCheck(TMP2 t) {
		NewCheck n = dailyChecklist(t);
		ListView l = (ListView) n.findViewById(R.id.lview);
		// Item 1 is passed and item 2 failed; ChecklistElement then opens for item 2, as its
		// header confirms.
		l.getAdapter().getView(0, null, l).findViewById(R.id.pass).performClick();
		l.getAdapter().getView(1, null, l).findViewById(R.id.fail).performClick();
		idle();
		ChecklistElement el = open(n, ChecklistElement.class);
		assertEquals("2. LIGHTS", ((TextView) el.findViewById(R.id.testinfo)).getText().toString());
		type(el, R.id.ed10h, "lamp broken");
		click(el, R.id.rowimportant);
		click(el, R.id.rowtehdef);
		type(el, R.id.tedk, "left light");
		// shoot takes the photo through c11h and returns its file, which the callers compare with
		// stored paths.
		File photo = shoot(el, R.id.c11h);
		click(el, R.id.but_done);
		assertTrue(el.isFinishing());

		click(n, R.id.save);
		Dvir d = open(n, Dvir.class);
		click(d, R.id.save);
		assertTrue(d.isFinishing());
		// NewCheck finishes only after Dvir's result is handed back to it.
		shadowOf(n).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
		idle();
		assertTrue(n.isFinishing());
		return photo;
	}

	/** Creates checklist "Daily" with items Brakes and Lights from the open NewCheck screen. */
	private static void checklist(NewCheck n) {
		click(n, R.id.row0chk);
		CreateCheckList cl = open(n, CreateCheckList.class);
		type(cl, R.id.ed1, "Daily");
		click(cl, R.id.addelement);
		click(cl, R.id.addelement);
		items(cl).get(0).setText("Brakes");
		items(cl).get(1).setText("Lights");
		// Two named items and a name make a valid list, so CreateCheckList closes.
		click(cl, R.id.save);
		assertTrue(cl.isFinishing());
		shadowOf(n).receiveResult(cl.getIntent(), shadowOf(cl).getResultCode(), shadowOf(cl).getResultIntent());
		idle();
	}

	/** The item fields CreateCheckList adds below its name field. */
	private static List<EditText> items(CreateCheckList cl) {
		List<EditText> found = new ArrayList<EditText>();
		// edits walks fueltab in layout order, and removing the name field ed1 leaves only the
		// item fields, so get(0) is the first added item.
		edits(cl.findViewById(R.id.fueltab), found);
		found.remove(cl.findViewById(R.id.ed1));
		return found;
	}

	/**
	 * Pre-order walk: a view is added before its children, so the list keeps layout order; an
	 * EditText is added and, being no ViewGroup, ends its branch.
	 */
	private static void edits(View v, List<EditText> found) {
		if (v instanceof EditText) {
			found.add((EditText) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				edits(((ViewGroup) v).getChildAt(i), found);
			}
		}
	}

	/** As withRun, but the run carries refrigerated cargo, which enables reefer checks. */
	private static TMP2 reeferRun() {
		TMP2 t = withDriverAndTruck();
		click(t, R.id.but_newrun);
		CreateNewRun r = open(t, CreateNewRun.class);
		click(r, R.id.selvalsel);
		SelectCurrencyType c = open(r, SelectCurrencyType.class);
		// Picks the first currency and passes the result back to CreateNewRun by hand.
		assertTrue(shadowOf((ListView) c.findViewById(R.id.lview)).performItemClick(0));
		idle();
		shadowOf(r).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		idle();
		// The starting odometer 1000 is the value later odometer checks are measured against.
		type(r, R.id.startoded, "1000");
		type(r, R.id.startgradided, "Sofia");
		type(r, R.id.startdyrjided, "Bulgaria");
		type(r, R.id.finishgradided, "Berlin");
		type(r, R.id.finishdyrjided, "Germany");
		((Spinner) r.findViewById(R.id.hladilspin)).setSelection(1);
		idle();
		click(r, R.id.but_save);
		assertTrue(r.isFinishing());
		assertEquals("1", q("select hladilen from kurs"));
		return start();
	}

	/** Presses check and asserts that {@code section} stands on the page it opens. */
	private static void page(NewCheck n, int section) {
		// The check button moves NewCheck to the page holding section.
		click(n, R.id.check);
		assertTrue(n.findViewById(section).isShown());
	}

	private static NewCheck newCheck(TMP2 t) {
		click(t, R.id.tehni4eskaprovrowbut);
		return open(t, NewCheck.class);
	}

	private static Check checks(TMP2 t) {
		click(t, R.id.but_tehkontrol);
		return open(t, Check.class);
	}
}
