/*
 * Lets the user change the odometer reading of one probegkamionsh record, whose row ID arrives as
 * the int extra "prbid". onCreate loads the record through DBgetProbegkamionshById, fills the
 * truck and activity labels from the array that showProbegID returns, and prefills the input with
 * kilometri(). A TextWatcher keeps a remaining-digit counter in step with the input. Save writes
 * the text and an edit timestamp to the row with that ID and closes on success; cancel just
 * closes. The ProDb opened in onCreate is closed in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Edit_Odometer extends ActionBarActivity {

	/**
	 * Opened in onCreate, used by the save handler, and closed in onDestroy.
	 */
	private ProDb db = null;
	private DBgetProbegkamionshById probeg_obj = null;
	private TextView kamioned, activityed, kamiont, activityt, codometer,
			todometer, cancel_but, save_but, tit1;
	private EditText edodometer;
	/**
	 * Static, so all instances share it, and each onCreate replaces it.
	 */
	private static Typeface typeface;
	/**
	 * Row ID of the record being edited; it selects the record to load and is the WHERE argument
	 * of the update.
	 */
	private int prbid = 0;
	private MyFonts font = null;
	private IsNotNull nl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_odometer_act);
		// Requests the orientation the activity started in, so the screen stays in that
		// orientation while it is open.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setTitle("");
		getSupportActionBar().hide();
		db = new ProDb(this);
		font = new MyFonts(this);
		typeface = font.font(3);
		nl = new IsNotNull();
		// getExtras() must not be null or this line throws; a Bundle without "prbid" gives 0.
		prbid = getIntent().getExtras().getInt("prbid");
		probeg_obj = new DBgetProbegkamionshById(getApplicationContext(),
				prbid);
		kamioned = (TextView) findViewById(R.id.kamioned);
		activityed = (TextView) findViewById(R.id.activityed);
		kamiont = (TextView) findViewById(R.id.kamiont);
		kamiont.setTypeface(typeface);
		kamiont.setText(getString(R.string.truck).toUpperCase());
		activityt = (TextView) findViewById(R.id.activityt);
		activityt.setTypeface(typeface);
		activityt.setText(getString(R.string.activitytim).toUpperCase());
		todometer = (TextView) findViewById(R.id.todometer);
		todometer.setTypeface(typeface);
		todometer.setText(getString(R.string.truckodometer).toUpperCase());
		codometer = (TextView) findViewById(R.id.codometer);
		codometer.setText("9");
		cancel_but = (TextView) findViewById(R.id.cancel_but);
		cancel_but.setText(getString(R.string.cancel).toUpperCase());
		save_but = (TextView) findViewById(R.id.save_but);
		save_but.setText(getString(R.string.save).toUpperCase());
		tit1 = (TextView) findViewById(R.id.tit1);
		tit1.setText(getString(R.string.editodometer));
		// Only row 1 of the returned array is read: column 2 goes to the truck label, column 1 to
		// the activity label and column 3 to the field hint.
		String[][] data_arr = probeg_obj.showProbegID(prbid);
		kamioned.setText(data_arr[1][2]);
		activityed.setText(data_arr[1][1]);
		edodometer = (EditText) findViewById(R.id.edodometer);
		edodometer.setText(probeg_obj.kilometri());
		// Set after the prefill and before the watcher is attached, so the counter starts from the
		// prefilled length; a prefilled "123456" shows 3.
		codometer.setText(String.valueOf(9 - edodometer.getText().length()));
		edodometer.setHint(data_arr[1][3]);

		// Shows how many of the 9 allowed digits are left
		TextWatcher odomtw = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
				// Resets to 9; onTextChanged overwrites it with the real count during the same
				// edit.
				codometer.setText("9");
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
				// Remaining digits are 9 minus the current length, e.g. 7 characters show 2.
				codometer.setText(String.valueOf(9 - charSequence.length()));
			}
		};

		edodometer.addTextChangedListener(odomtw);

		cancel_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard only when a view has focus, since its window token is needed;
				// then closes without saving.
				if (inputManager != null && getCurrentFocus() != null) {
					inputManager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				finish();
			}
		});

		save_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String odonew = edodometer.getText().toString();
				// Text that nl.notNull rejects is not saved; the else branch turns the odometer
				// label yellow and moves focus back to the field.
				if (nl.notNull(odonew)) {
					ContentValues vals = new ContentValues();
					// The reading is stored as the entered text, without numeric parsing.
					vals.put("kilometri",
							odonew);
					// Edit timestamp in local time, year-month-day with a 24-hour clock.
					String editeddate = (new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss")).format(new Date());
					vals.put("editeddate",
							editeddate);
					// Updates only the row whose probegkamionsh_ID equals prbid; a positive result
					// closes the screen, while any other result keeps it open and shows the
					// system-error toast.
					int res = db.updatedb(
							"probegkamionsh",
							vals,
							"probegkamionsh_ID=?", new String[] { String.valueOf(prbid) });
					if (res > 0) {
						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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

				} else if (!nl.notNull(odonew)) {
					todometer.setTextColor(getResources().getColor(
							R.color.yellow));
					edodometer.requestFocus();
				}

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__odometer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reports every touch as handled except ACTION_OUTSIDE, which is returned as unhandled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
			return false;
		}

		return true;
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
			View rootView = inflater.inflate(R.layout.edit_odometer_frag,
					container, false);
			return rootView;
		}
	}
}
