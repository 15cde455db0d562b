/*
 * Edits one technicheskidefekt record whose row ID arrives as the int extra "tdid". onCreate reads
 * the record once as a string array from DBtechnicheskidefektById.editTehdefLogID and uses it to
 * prefill three text fields with character counters, a repair-date label, a status toggle and an
 * importance toggle. The repair date is chosen in DateTimePick, started for a result and received
 * in onActivityResult, which writes it into dataotstranen. Status and importance live in two 0/1
 * ints that the label click handlers flip. Save gathers everything into one ContentValues with an
 * edit timestamp, updates the row by ID, and finishes only when the update reports a positive
 * count.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Edit_Technical_Defect extends ActionBarActivity {

	/**
	 * Opened in onCreate, used by the save handler, closed in onDestroy.
	 */
	private ProDb db = null;
	private TextView titelfillup, save_but, testt, kommentart, kommentarc,
			mechanikt, mechanikc, kommentarott, kommentarotc,
			dataotstranensel, statussel, vajnosel;
	private EditText tested, kommentared, mechaniked, kommentaroted;
	/**
	 * Static, so all instances share it; each onCreate reassigns it.
	 */
	private static Typeface typeface = null;
	private DBtechnicheskidefektById tehdef_obj = null;
	private MyFonts font = null;
	private IsNotNull nl = new IsNotNull();
	private TimeDateforms ff = null;
	/**
	 * Repair date-time in the string form it is stored in, or null when none is chosen; the
	 * record, a DateTimePick result or a cancelled pick sets it, and save writes it as-is or as
	 * NULL.
	 */
	private String dataotstranen = null;
	/**
	 * tdid selects the row to load and update; status_int and important_int hold only 0 or 1 and
	 * are written to namerenotstranen and vajno.
	 */
	private int tdid = 0, status_int = 0, important_int = 0;
	/**
	 * Indexes used here: 0 test text, 1 found comment, 2 mechanic, 3 repair comment, 4 repair
	 * date, 5 status, 6 importance.
	 */
	private String[] tehdef_arr = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_technical_defect_act);
		// Requests the orientation the activity started in, so the screen stays in it while open.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setTitle("");
		getSupportActionBar().hide();
		// getExtras() must not be null or this throws; a Bundle without "tdid" gives 0.
		tdid = getIntent().getExtras().getInt("tdid");
		db = new ProDb(this);
		font = new MyFonts(this);
		ff = new TimeDateforms(this);
		// Built with 0; the record itself is fetched by tdid on the next line.
		tehdef_obj = new DBtechnicheskidefektById(this, 0);
		// Must run before the view setup below, since every prefill reads from this array.
		tehdef_arr = tehdef_obj.editTehdefLogID(tdid);
		typeface = font.font(3);
		titelfillup = (TextView) findViewById(R.id.titelfillup);
		titelfillup.setText(getString(R.string.edittechnicaldefect));
		save_but = (TextView) findViewById(R.id.save_but);
		save_but.setText(getString(R.string.save).toUpperCase());
		testt = (TextView) findViewById(R.id.testt);
		testt.setTypeface(typeface);
		testt.setText(getString(R.string.test).toUpperCase());
		kommentart = (TextView) findViewById(R.id.kommentart);
		kommentart.setTypeface(typeface);
		kommentart.setText(getString(R.string.commentfound).toUpperCase());
		kommentarc = (TextView) findViewById(R.id.kommentarc);
		// Starting budgets of 255, 64 and 255 characters; each is lowered below if its field is
		// prefilled.
		kommentarc.setText(String
				.valueOf(255));
		mechanikt = (TextView) findViewById(R.id.mechanikt);
		mechanikt.setTypeface(typeface);
		mechanikt.setText(getString(R.string.mechanic).toUpperCase());
		mechanikc = (TextView) findViewById(R.id.mechanikc);
		mechanikc.setText(String
				.valueOf(64));
		kommentarott = (TextView) findViewById(R.id.kommentarott);
		kommentarott.setTypeface(typeface);
		kommentarott.setText(getString(R.string.commentrepair).toUpperCase());
		kommentarotc = (TextView) findViewById(R.id.kommentarotc);
		kommentarotc.setText(String
				.valueOf(255));
		dataotstranensel = (TextView) findViewById(R.id.dataotstranensel);
		String datasel = tehdef_arr[4];
		// A stored date is shown through ff.datachas but kept in raw form in dataotstranen, which
		// save writes back unchanged; otherwise the label prompts for a date.
		if (nl.notNull(datasel)) {
			dataotstranensel.setText(ff.datachas(datasel));
			dataotstranen = datasel;
		} else {
			dataotstranensel.setText(getString(R.string.selectdaterepaired));
		}
		dataotstranensel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 2);
				// The current date is passed to the picker only when one exists; "datachas" is
				// always 2.
				if (nl.notNull(dataotstranen)) {
					sel.putExtra("datetime", dataotstranen);
				}
				// Request code 2301 is matched in onActivityResult.
				startActivityForResult(sel, 2301);
			}
		});
		statussel = (TextView) findViewById(R.id.statussel);
		String status = tehdef_arr[5];
		// Only "0" and "1" are recognised; any other non-empty value leaves the label as laid out
		// and status_int at 0, and an empty value shows the found text without the yellow colour.
		if (nl.notNull(status)) {
			if (status.equals("0")) {
				statussel.setText(getString(R.string.found));
				statussel.setTextColor(getResources().getColor(R.color.yellow));
				status_int = 0;
			} else if (status.equals("1")) {
				statussel.setText(getString(R.string.fixed));
				statussel.setTextColor(getResources().getColor(R.color.green));
				status_int = 1;
			}
		} else {
			statussel.setText(getString(R.string.found));
		}
		statussel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each click flips between 0 (found, yellow) and 1 (fixed, green), so two clicks
				// restore the original state.
				if (status_int == 0) {
					statussel.setText(getString(R.string.fixed));
					statussel.setTextColor(getResources().getColor(
							R.color.green));
					status_int = 1;
				} else if (status_int == 1) {
					statussel.setText(getString(R.string.found));
					statussel.setTextColor(getResources().getColor(
							R.color.yellow));
					status_int = 0;
				}
			}
		});

		vajnosel = (TextView) findViewById(R.id.vajnosel);
		vajnosel.setTypeface(typeface);
		// Default text shown when the stored importance is empty or not "0"/"1"; important_int
		// then stays 0.
		vajnosel.setText(getString(R.string.important).toUpperCase());
		String impo_str = tehdef_arr[6];
		if (nl.notNull(impo_str)) {
			if (impo_str.equals("0")) {
				vajnosel.setText(getString(R.string.important).toUpperCase());
				vajnosel.setTextColor(getResources().getColor(R.color.white));
				important_int = 0;
			} else if (impo_str.equals("1")) {
				// Importance 1 is marked by appending " !!!" to the label and colouring it yellow.
				vajnosel.setText(getString(R.string.important).toUpperCase()
						+ " !!!");
				vajnosel.setTextColor(getResources().getColor(R.color.yellow));
				important_int = 1;
			}
		}
		vajnosel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each click flips between 0 (plain white label) and 1 (" !!!" suffix, yellow).
				if (important_int == 0) {
					important_int = 1;
					vajnosel.setText(getString(R.string.important)
							.toUpperCase() + " !!!");
					vajnosel.setTextColor(getResources().getColor(
							R.color.yellow));
				} else if (important_int == 1) {
					important_int = 0;
					vajnosel.setText(getString(R.string.important)
							.toUpperCase());
					vajnosel.setTextColor(getResources()
							.getColor(R.color.white));
				}

			}
		});
		tested = (EditText) findViewById(R.id.tested);
		String test_str = tehdef_arr[0];
		if (nl.notNull(test_str)) {
			// The test text is shown uppercased.
			tested.setText(test_str.toUpperCase());
		}
		kommentared = (EditText) findViewById(R.id.kommentared);
		String kom_str = tehdef_arr[1];
		if (nl.notNull(kom_str)) {
			kommentared.setText(kom_str);
			// Set before the watcher is attached, so prefilling does not trigger it; a
			// 40-character comment leaves 215.
			kommentarc.setText(String.valueOf(255 - kom_str.length()));
		}
		TextWatcher kommentaredtw = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
				// Resets to 255; onTextChanged replaces it with the real remainder during the same
				// edit.
				kommentarc.setText(String
						.valueOf(255));
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				// Remaining characters are 255 minus the current length, e.g. 100 characters show
				// 155.
				kommentarc
						.setText(String
								.valueOf(255
										- charSequence.length()));
			}
		};
		kommentared.addTextChangedListener(kommentaredtw);

		mechaniked = (EditText) findViewById(R.id.mechaniked);
		String mech_str = tehdef_arr[2];
		if (nl.notNull(mech_str)) {
			mechaniked.setText(mech_str);
			// 64 minus the prefilled length, e.g. a 10-character name leaves 54.
			mechanikc.setText(String.valueOf(64 - mech_str.length()));
		}

		TextWatcher mechanikedtw = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
				// Resets to 64 before onTextChanged writes the real remainder.
				mechanikc.setText(String
						.valueOf(64));
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				// Remaining characters are 64 minus the current length.
				mechanikc
						.setText(String
								.valueOf(64
										- charSequence.length()));
			}
		};
		mechaniked.addTextChangedListener(mechanikedtw);

		kommentaroted = (EditText) findViewById(R.id.kommentaroted);
		String komots_str = tehdef_arr[3];
		if (nl.notNull(komots_str)) {
			kommentaroted.setText(komots_str);
			// 255 minus the prefilled length of the repair comment.
			kommentarotc.setText(String.valueOf(255 - komots_str.length()));
		}
		TextWatcher kommentarotedtw = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
				// Resets to 255 before onTextChanged writes the real remainder.
				kommentarotc.setText(String
						.valueOf(255));
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				// Remaining characters are 255 minus the current length of the repair comment.
				kommentarotc
						.setText(String
								.valueOf(255
										- charSequence.length()));
			}
		};
		kommentaroted.addTextChangedListener(kommentarotedtw);

		save_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each text field becomes its column's value when nl.notNull accepts it, and an
				// explicit NULL otherwise, so clearing a field clears the stored value.
				ContentValues val = new ContentValues();
				String kom1 = kommentared.getText().toString();
				if (nl.notNull(kom1)) {
					val.put("komentarnameren",
							kom1);
				} else {
					val.putNull("komentarnameren");
				}
				String kom2 = kommentaroted.getText().toString();
				if (nl.notNull(kom2)) {
					val.put("komentarotstranen",
							kom2);
				} else {
					val.putNull("komentarotstranen");
				}
				String mech = mechaniked.getText().toString();
				if (nl.notNull(mech)) {
					val.put("tehnikimeotstranen",
							mech);
				} else {
					val.putNull("tehnikimeotstranen");
				}
				String komots = kommentaroted.getText().toString();
				if (nl.notNull(komots)) {
					val.put(
							"komentarotstranen",
							komots);
				} else {
					val.putNull("komentarotstranen");
				}
				// The date goes back in the same string form it was read or picked in.
				if (nl.notNull(dataotstranen)) {
					val.put(
							"datachasotstranen",
							dataotstranen);
				} else {
					val.putNull("datachasotstranen");
				}
				// Status and importance are always written, even if the user did not touch them.
				val.put("namerenotstranen",
						status_int);
				val.put("vajno",
						important_int);

				// Edit timestamp in local time, year-month-day with a 24-hour clock.
				String editeddate = (new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss")).format(new Date());
				val.put("editeddate",
						editeddate);
				// Updates only the row whose technicheskidefektrow_ID equals tdid; a positive
				// result closes the screen, while any other result keeps it open with the
				// system-error toast.
				int res = db.updatedb(
						"technicheskidefekt",
						val,
						"technicheskidefektrow_ID=?", new String[] { String.valueOf(tdid) });
				if (res > 0) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden only when a view has focus, since its window token is
					// needed.
					if (inputManager != null && getCurrentFocus() != null) {
						inputManager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
					finish();

				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.systemerror), Toast.LENGTH_LONG)
							.show();
				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__technical__defect, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result with a non-empty date replaces the current one; an OK result with an empty
		// date changes nothing.
		if (requestCode == 2301 && resultCode == RESULT_OK) {
			String date = data.getStringExtra("datetime");
			if (nl.notNull(date)) {
				dataotstranen = date;
				dataotstranensel.setText(ff.datachas(dataotstranen));
			}
		} else if (requestCode == 2301 && resultCode == 0) {
			dataotstranensel.setText(getString(R.string.selectdaterepaired));
			dataotstranen = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the database helper opened in onCreate; closedb runs before close.
		db.closedb();
		db.close();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false, so the view is returned for the fragment manager to attach.
			View rootView = inflater.inflate(
					R.layout.edit_technical_defect_frag, container, false);
			return rootView;
		}
	}
}
