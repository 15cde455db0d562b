/*
 * Drives the search screen under Robolectric. One test stores an expense, reaches Search through
 * Statistics, and checks three keywords: one with an apostrophe finds exactly one row, and tapping
 * that row opens that same expense, while a non-matching word and a lone percent sign both report
 * no results. The other test opens Search from the dashboard menu and checks that a blank keyword
 * is cleared, the hint asks for a keyword and the result area stays hidden.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.ExportTest.*;
import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search records by keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** Statistics → Search: an expense found by its city, whose name holds an apostrophe. */
	@Test
	public void j3_searchByKeyword() {
		TMP2 t = withRun();
		expense(t);
		click(t, R.id.but_statistika);
		Statistics st = open(t, Statistics.class);
		click(st, R.id.but_search);
		Search s = open(st, Search.class);
		// Position 7 of the spinkakvo spinner chooses the field the keyword is matched against;
		// the test relies on it being the city field, so reordering the spinner's entries breaks
		// this test.
		select(s, R.id.spinkakvo, 7);
		type(s, R.id.searched, "O'Fallon");
		click(s, R.id.but_show);
		ListView l = (ListView) s.findViewById(R.id.lview);
		assertEquals(View.VISIBLE, l.getVisibility());
		assertEquals(1, l.getAdapter().getCount());
		assertTrue(shadowOf(l).performItemClick(0));
		idle();
		Show_Expense x = open(s, Show_Expense.class);
		// The extra defaults to 0 when absent, so a missing razid fails here rather than passing
		// silently.
		assertEquals(Integer.parseInt(q("select expense_ID from rezhodi")), x.getIntent().getIntExtra("razid", 0));

		click(s, R.id.but_ops);
		type(s, R.id.searched, "O'Hare");
		click(s, R.id.but_show);
		assertEquals(s(R.string.noresultsfound), tinfo(s));
		// % is matched as a character, not as a wildcard
		click(s, R.id.but_ops);
		// Exactly one expense is stored, so a wildcard would have matched it; the no-results text
		// therefore shows the sign was taken literally.
		type(s, R.id.searched, "%");
		click(s, R.id.but_show);
		assertEquals(s(R.string.noresultsfound), tinfo(s));
	}

	/** The menu's search needs a keyword. */
	@Test
	public void j3_keywordRequired() {
		TMP2 t = withRun();
		assertTrue(shadowOf(t).clickMenuItem(R.id.action_search));
		idle();
		Search s = open(t, Search.class);
		// Only spaces are typed, and the checks below expect an empty field, so the keyword counts
		// as missing.
		type(s, R.id.searched, "   ");
		click(s, R.id.but_show);
		EditText ed = (EditText) s.findViewById(R.id.searched);
		assertEquals("", ed.getText().toString());
		assertEquals(s(R.string.enterkeyword), ed.getHint().toString());
		assertEquals(View.GONE, s.findViewById(R.id.rel2).getVisibility());
	}
}
