/*
 * Walks from the dashboard through Statistics and Show to a run's Show_Run screen and opens its
 * export-record entry, which prefills a text of the run. It then checks that the email button
 * refuses an empty address and a padded one without starting anything or storing an address.
 * Finally, a valid address with appended text yields a send intent carrying both.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.ExportTest.*;
import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A single record emailed as text from its Show_* screen's "export record" entry. */
@RunWith(RobolectricTestRunner.class)
public class ExportRecordTest {

	@Test
	public void k23_emailRunRecordAsText() {
		TMP2 t = withRun();
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_show);
		Show show = open(st, Show.class);
		select(show, R.id.spinkakvo, 0);
		click(show, R.id.but_show);
		assertTrue(shadowOf((ListView) show.findViewById(R.id.lview)).performItemClick(0));
		idle();
		Show_Run run = open(show, Show_Run.class);
		// Position 6 of the incrdecr spinner is the entry the test expects to open ExportRecord.
		select(run, R.id.incrdecr, 6);
		ExportRecord x = open(run, ExportRecord.class);
		String text = ((TextView) x.findViewById(R.id.dataed)).getText().toString();
		assertTrue(text, text.contains("Berlin"));

		// Empties the started-activity queue so that the null check and chosen() below see only
		// what the email button starts.
		drain(x);
		click(x, R.id.but_email);
		assertEquals(s(R.string.enteremail), toast());
		// The leading space alone makes the address invalid, as the next toast shows.
		type(x, R.id.emailed, " " + MAIL);
		click(x, R.id.but_email);
		assertEquals(s(R.string.enteravalidemail), toast());
		assertNull(shadowOf(x).getNextStartedActivity());
		// Neither refusal stores an address in the email table.
		assertEquals(0, count("email"));

		type(x, R.id.emailed, MAIL);
		// The edited field text, not only the generated record, must reach EXTRA_TEXT.
		type(x, R.id.dataed, text + "\nCall me");
		click(x, R.id.but_email);
		Intent send = chosen(x);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(MAIL, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Berlin"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Call me"));
		assertEquals(MAIL, q("select email from email"));
	}
}
