/*
 * Drives the expense screens under Robolectric from the dashboard (TMP2) and reads back the
 * rezhodi rows they write, joined to lookup tables for kind, payment, city and country. NewExpense
 * is opened from the Expenses log through its newfillup button; the expense and twoExpenses
 * helpers enter records that way, each time from a dashboard given by start(). A refused save is
 * asserted through a yellow label, a toast, the screen staying open and no row written, and edits
 * are checked by reading the row back by expense_ID.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Expenses of the active run: the expense log, recording and editing an expense.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

	@Test
	public void recordExpense() {
		Expenses ex = expenses(withRun());
		click(ex, R.id.newfillup);
		NewExpense e = open(ex, NewExpense.class);
		// The odometer field ed1 is prefilled with 1000.
		assertEquals("1000", text(e, R.id.ed1));
		type(e, R.id.ed1, "1100");
		type(e, R.id.ed3, "75.5");
		type(e, R.id.ed8, "Parking");
		type(e, R.id.ed4, "Cash");
		type(e, R.id.ed6, "PO-3");
		type(e, R.id.ed7, "R-8");
		type(e, R.id.ed10, "Sofia");
		type(e, R.id.ed13, "Bulgaria");
		type(e, R.id.ed5, "night parking");
		click(e, R.id.save);
		assertTrue(e.isFinishing());

		// Kind, payment, city and country are typed as text but stored as IDs, hence the joins.
		assertEquals("1100|75.5|Parking|Cash|PO-3|R-8|Sofia|Bulgaria|night parking",
				q("select r.odometar||'|'||r.suma||'|'||v.razhodvid||'|'||pl.opisanie||'|'||r.POnomer||'|'"
						+ "||r.smetkanomer||'|'||gr.grad||'|'||dy.dyrjava||'|'||r.komentar from rezhodi r"
						+ " join razhodvid v using(razhodvid_ID) join plashtane pl using(plashtane_ID)"
						+ " join grad gr using(grad_ID) join dyrjava dy using(dyrjava_ID)"));
		// The expense is filed under the run held in kursstatus.
		assertEquals(q("select kurs_ID from kursstatus"), q("select kurs_ID from rezhodi"));
		// Saving also writes a probegkamionsh row tagged 3, linked to expense 1.
		assertEquals("1100:1", q("select kilometri||':'||vryzka_ID from probegkamionsh where opisanieotkydesadannite=3"));
	}

	@Test
	public void expenseChecksItsFields() {
		Expenses ex = expenses(withRun());
		click(ex, R.id.newfillup);
		NewExpense e = open(ex, NewExpense.class);
		int yellow = e.getResources().getColor(R.color.yellow);

		// Each step fixes the previously refused field and empties the next, so t1, t3, t8 and t4
		// are each checked on their own; 900 is below the starting 1000.
		type(e, R.id.ed1, "900");
		type(e, R.id.ed3, "75");
		type(e, R.id.ed8, "Parking");
		type(e, R.id.ed4, "Cash");
		click(e, R.id.save);
		assertEquals(e.getString(R.string.ododataincorrect), toast());
		assertEquals(yellow, ((TextView) e.findViewById(R.id.t1)).getCurrentTextColor());

		type(e, R.id.ed1, "1000");
		type(e, R.id.ed3, "");
		click(e, R.id.save);
		assertEquals(yellow, ((TextView) e.findViewById(R.id.t3)).getCurrentTextColor());

		type(e, R.id.ed3, "75");
		type(e, R.id.ed8, "");
		click(e, R.id.save);
		assertEquals(yellow, ((TextView) e.findViewById(R.id.t8)).getCurrentTextColor());

		type(e, R.id.ed8, "Parking");
		type(e, R.id.ed4, "");
		click(e, R.id.save);
		assertEquals(yellow, ((TextView) e.findViewById(R.id.t4)).getCurrentTextColor());

		assertFalse(e.isFinishing());
		// No refused save wrote an expense or a mileage row.
		assertEquals(0, count("rezhodi"));
		assertEquals("0", q("select count(*) from probegkamionsh where opisanieotkydesadannite=3"));
	}

	@Test
	public void expenseLogShowsTheRunsExpenses() {
		TMP2 t = withRun();
		Expenses empty = expenses(t);
		// With no expenses the total reads 0.00 USD and the list is hidden.
		assertEquals("0.00 USD", text(empty, R.id.fuelinfo).trim());
		assertEquals(View.GONE, empty.findViewById(R.id.lview).getVisibility());

		twoExpenses(t);
		Expenses ex = expenses(start());
		// 75.50 plus 45 gives the 120.50 USD total.
		assertEquals("120.50 USD", text(ex, R.id.fuelinfo).trim());
		ListView l = (ListView) ex.findViewById(R.id.lview);
		assertEquals(View.VISIBLE, l.getVisibility());
		assertEquals(2, l.getAdapter().getCount());
		// newest first
		String row = rowText(l, 0);
		// The odometer is shown grouped with "mi" and the sum with two decimals.
		assertTrue(row, row.contains("1,200 mi") && row.contains("45.00 USD") && row.contains("Toll"));
		assertTrue(rowText(l, 1).contains("Parking"));

		// Row 1 is the older Parking expense, so Show_Expense is started with razid 1.
		shadowOf(l).performItemClick(1);
		Intent it = shadowOf(ex).getNextStartedActivity();
		assertEquals(Show_Expense.class.getName(), it.getComponent().getClassName());
		assertEquals(1, it.getIntExtra("razid", 0));
	}

	/** Statistics → Show, total expenses: a fill-up and an expense of the same sum both count. */
	@Test
	public void totalExpensesCountFuelAndExpenseOfTheSameSum() {
		TMP2 t = withRun();
		expense(t, "1100", "75.5", "Parking", "Cash");
		t = start();
		// A fill-up of the same 75.50 is entered through NewFillUp, a different screen from the
		// expense log.
		click(t, R.id.lingorivo);
		NewFillUp f = open(t, NewFillUp.class);
		type(f, R.id.ed1, "1200");
		type(f, R.id.ed2, "20");
		type(f, R.id.ed3, "75.5");
		type(f, R.id.ed4, "Cash");
		click(f, R.id.save);
		assertTrue(f.isFinishing());

		// Position 22 of the Show list gives the totals: 75.50 twice is 151.00 over 2 records, on
		// both the plain line and the line grouped by Cash.
		Show sum = show(start(), 22);
		String text = allRows((ListView) sum.findViewById(R.id.lview));
		String amount = sum.getString(R.string.amount);
		assertTrue(text, text.contains(amount + "[2]: 151.00 USD\n")
				&& text.contains(amount + "[2]: 151.00 USD[Cash]"));
	}

	@Test
	public void editExpense() {
		TMP2 t = withRun();
		twoExpenses(t);
		Expenses ex = expenses(start());
		// Row 0 is the newest, the Toll expense with expense_ID 2.
		shadowOf((ListView) ex.findViewById(R.id.lview)).performItemClick(0);
		Show_Expense show = open(ex, Show_Expense.class);
		((Spinner) show.findViewById(R.id.incrdecr)).setSelection(1);
		idle();
		Edit_Expense e = open(show, Edit_Expense.class);
		assertEquals("1200", text(e, R.id.ed1));
		assertEquals("Toll", text(e, R.id.ed8));

		// An empty kind marks t8 yellow, and editeddate staying null shows nothing was written.
		type(e, R.id.ed8, "");
		click(e, R.id.save);
		assertEquals(e.getResources().getColor(R.color.yellow), ((TextView) e.findViewById(R.id.t8)).getCurrentTextColor());
		assertFalse(e.isFinishing());
		assertNull(q("select editeddate from rezhodi where expense_ID=2"));

		type(e, R.id.ed8, "Tunnel");
		type(e, R.id.ed3, "52");
		// The saved sum reads back as 52.0, and payment keeps Card since it was not changed.
		click(e, R.id.save);
		assertTrue(e.isFinishing());
		assertEquals("1200|52.0|Tunnel|Card", q("select r.odometar||'|'||r.suma||'|'||v.razhodvid||'|'||pl.opisanie"
				+ " from rezhodi r join razhodvid v using(razhodvid_ID) join plashtane pl using(plashtane_ID)"
				+ " where r.expense_ID=2"));
	}

	/** The expense log opened from the dashboard. */
	private static Expenses expenses(TMP2 t) {
		click(t, R.id.relexpense);
		return open(t, Expenses.class);
	}

	/** Parking for 75.50 at 1100 and a toll for 45 at 1200, both entered from the expense log. */
	private static void twoExpenses(TMP2 t) {
		// The second expense is entered from a new dashboard so the log is opened afresh.
		expense(t, "1100", "75.5", "Parking", "Cash");
		expense(start(), "1200", "45", "Toll", "Card");
	}

	/**
	 * Fills only the required fields: odometer, sum, kind and payment.
	 */
	private static void expense(TMP2 t, String odo, String sum, String kind, String pay) {
		Expenses ex = expenses(t);
		click(ex, R.id.newfillup);
		NewExpense e = open(ex, NewExpense.class);
		type(e, R.id.ed1, odo);
		type(e, R.id.ed3, sum);
		type(e, R.id.ed8, kind);
		type(e, R.id.ed4, pay);
		click(e, R.id.save);
		assertTrue(e.isFinishing());
	}
}
