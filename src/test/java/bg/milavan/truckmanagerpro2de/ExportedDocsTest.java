/*
 * Drives the exported-documents screen end to end. exportRunsTwice makes an HTML and an XLS runs
 * report for a fresh run, and openDoc walks from the dashboard through Statistics and Show to the
 * list row of one file. The tests then check the view intent each document offers, deletion
 * guarded by a code, the state shown for a missing file, and emailing with its field checks. Both
 * tests need the card mounted before they run, so the export can write its files and add its
 * eksportdokistoriq rows.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.ExportTest.*;
import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Statistics → Show → exported documents: open, delete and email a document exported earlier. */
@RunWith(RobolectricTestRunner.class)
public class ExportedDocsTest {

	@Before
	public void sdCard() {
		// Runs before every test, so each export in this class can write to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void k21_openAndDeleteExportedDocuments() {
		File[] docs = exportRunsTwice();

		Show_Exported_Doc d = openDoc(docs[0]);
		click(d, R.id.vryzka);
		Intent view = chosen(d);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(docs[0]), view.getData());
		assertEquals("text/html", view.getType());

		d = openDoc(docs[1]);
		click(d, R.id.vryzka);
		view = chosen(d);
		assertEquals(Uri.fromFile(docs[1]), view.getData());
		assertEquals("application/vnd.ms-excel", view.getType());

		// Spinner position 1 is the delete entry. The code 1234 is refused with the upper-case
		// wrong-code toast and leaves the file in place. The code 0000 closes the screen, removes
		// the file and drops the history from two rows to one.
		select(d, R.id.incrdecr, 1);
		type(d, R.id.deleteed, "1234");
		click(d, R.id.delete_but);
		assertEquals(s(R.string.wrongcode).toUpperCase(), toast());
		assertTrue(docs[1].exists());
		type(d, R.id.deleteed, "0000");
		click(d, R.id.delete_but);
		assertTrue(d.isFinishing());
		assertFalse(docs[1].exists());
		assertEquals(1, count("eksportdokistoriq"));

		// a document whose file is gone is flagged and offers no email
		assertTrue(docs[0].delete());
		d = openDoc(docs[0]);
		assertEquals(s(R.string.missingdocument).toUpperCase(), ((TextView) d.findViewById(R.id.titel)).getText().toString());
		// Position 2 of this spinner opens the email screen for a document whose file is present
		// (see k22), so a count of two shows that entry has been dropped.
		assertEquals(2, ((Spinner) d.findViewById(R.id.incrdecr)).getCount());
	}

	@Test
	public void k22_emailExportedDocument() {
		File[] docs = exportRunsTwice();
		Show_Exported_Doc d = openDoc(docs[0]);
		// Position 2 of the action spinner opens EmailDocument, whose data field is prefilled with
		// text holding the document's path.
		select(d, R.id.incrdecr, 2);
		EmailDocument m = open(d, EmailDocument.class);
		assertTrue(((TextView) m.findViewById(R.id.dataed)).getText().toString().contains(docs[0].getPath()));

		drain(m);
		// Three sends are refused in turn: no address, then an address without an @, then an empty
		// data field. None of them starts an activity or writes an emaileddoc row.
		click(m, R.id.but_email);
		assertEquals(s(R.string.enteremail), toast());
		type(m, R.id.emailed, "boss.example.com");
		click(m, R.id.but_email);
		assertEquals(s(R.string.enteravalidemail), toast());
		type(m, R.id.emailed, MAIL);
		type(m, R.id.dataed, "");
		click(m, R.id.but_email);
		assertEquals(s(R.string.nodatafound), toast());
		assertNull(shadowOf(m).getNextStartedActivity());
		assertEquals(0, count("emaileddoc"));

		type(m, R.id.dataed, "Runs for the office");
		click(m, R.id.but_email);
		Intent send = chosen(m);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(MAIL, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(Uri.fromFile(docs[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A send that passes the checks stores the file path in emaileddoc and links it through
		// email_ID to the stored address.
		assertEquals(docs[0].getPath(), q("select filepath from emaileddoc"));
		assertEquals(MAIL, q("select e.email from emaileddoc d join email e on d.email_ID=e.email_ID"));
		assertTrue(m.isFinishing());
	}

	/** The runs report of a fresh run, as HTML and as XLS. */
	private static File[] exportRunsTwice() {
		// The first export uses the screen's starting format, which k21 shows to be HTML. but_ops
		// and then but_xls switch to XLS before the second show and export.
		withRun();
		Export e = openExport();
		select(e, R.id.spinkakvo, RUNS);
		click(e, R.id.but_show);
		File html = exportIt(e);
		click(e, R.id.but_ops);
		click(e, R.id.but_xls);
		click(e, R.id.but_show);
		File xls = exportIt(e);
		assertEquals(2, count("eksportdokistoriq"));
		return new File[] {html, xls};
	}

	/** Statistics → Show → exported documents → the row of the given file. */
	private static Show_Exported_Doc openDoc(File f) {
		TMP2 t = start();
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_show);
		Show show = open(st, Show.class);
		// Position 29 of the category spinner is the exported-documents list.
		select(show, R.id.spinkakvo, 29);
		click(show, R.id.but_show);
		ListView l = (ListView) show.findViewById(R.id.lview);
		// The document's id is looked up by its saved path with a bound parameter. Each row is
		// then clicked in turn and the started screen's expdocid extra is compared as text,
		// because q returns a String and the extra is an int. The first match is returned.
		String id = q("select eksportdokistoriq_ID from eksportdokistoriq where zapisanopapkaiime=?", f.getPath());
		for (int i = 0; i < l.getCount(); i++) {
			assertTrue(shadowOf(l).performItemClick(i));
			idle();
			Show_Exported_Doc d = open(show, Show_Exported_Doc.class);
			if (id.equals(String.valueOf(d.getIntent().getIntExtra("expdocid", 0)))) {
				return d;
			}
		}
		throw new AssertionError(f + " not listed");
	}
}
