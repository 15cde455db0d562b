package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/** A1 without a run: the new-run row shows, driver and truck ask to be created, the info table toggles. */
	@Test
	public void dashboardWithoutRun() {
		TMP2 t = start();
		assertEquals(View.VISIBLE, t.findViewById(R.id.tbr_newrunsettings).getVisibility());
		assertEquals(View.GONE, t.findViewById(R.id.tbr_aktivenkurs).getVisibility());
		assertEquals(s(R.string.createdriver), text(t, R.id.aktivenshofiorime));
		assertEquals(s(R.string.createtruck), text(t, R.id.aktivenkamionime));
		click(t, R.id.informaciarowbut);
		assertEquals(View.VISIBLE, t.findViewById(R.id.linshof).getVisibility());
		click(t, R.id.informaciarowbut);
		assertEquals(View.GONE, t.findViewById(R.id.linshof).getVisibility());
	}

	/** A1 with a run: the run, driver, truck, timer state and counters are shown, and the tiles open. */
	@Test
	public void dashboardWithRun() {
		TMP2 t = withRun();
		assertEquals(View.GONE, t.findViewById(R.id.tbr_newrunsettings).getVisibility());
		assertTrue(text(t, R.id.kursinformacia).contains("Sofia, Bulgaria"));
		assertEquals("Ivan Petrov", text(t, R.id.aktivenshofiorime));
		assertEquals("CA1234AB", text(t, R.id.aktivenkamionime));
		assertEquals(s(R.string.off), text(t, R.id.statustjamer));
		assertEquals(s(R.string.newrecord), text(t, R.id.kmposhtated));
		assertEquals("0", text(t, R.id.expensecounter));
		assertEquals("0", text(t, R.id.fuelcounter));
		assertTrue(text(t, R.id.datachas).contains("1,000"));
		click(t, R.id.relexpense);
		open(t, Expenses.class);
	}

	/** A2: the first start creates and seeds the schema and brings it to the latest step; later starts keep it. */
	@Test
	public void databaseCreatedAndUpgraded() {
		start();
		assertEquals("2", q("select versia from dbupgradenomer"));
		assertEquals(0, count("prihod"));
		assertEquals(0, count("gorivosnimka"));
		assertEquals("0", q("select count(*) from kamion where deleted=0"));
		assertTrue(count("valuta") > 0);
		assertEquals(2, count("kurstip"));
		start();
		assertEquals(1, count("dbupgradenomer"));
		assertEquals("2", q("select versia from dbupgradenomer"));
	}
}
