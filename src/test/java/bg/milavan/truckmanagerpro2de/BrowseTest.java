package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Statistics → Show: every record kind lists the data entered through the app. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/** J2: each kind lists without failing; two state logs give the distance driven in the first state. */
	@Test
	public void browseEveryCategory() {
		TMP2 t = ExportTest.reeferCodRun();
		ExportTest.fillUp(t);
		ExportTest.expense(t);
		ExportTest.timer(t);
		ExportTest.travel(t);
		ExportTest.travel(t);
		ExportTest.cod(t);
		ExportTest.dailyCheck(t, false);
		int kinds = t.getResources().getStringArray(R.array.spinkakvoarr).length;
		for (int kind = 0; kind < kinds; kind++) {
			ListView l = (ListView) show(t, kind).findViewById(R.id.lview);
			if (kind == 25) {
				// the state logs were at 1300 and 1400, both in Nishava
				String sum = String.valueOf(l.getAdapter().getItem(0));
				assertTrue(sum, sum.contains(": 100 mi[Nishava]"));
			}
		}
	}
}
