/*
 * Edits one stored check record whose row id arrives as the int extra "kfid". onCreate loads that
 * record and the course and truck rows it points to. It then builds labels, length counters, a
 * location autocomplete and three spinners, and fills the widgets from the record's columns. The
 * save button checks the location and odometer and compares the odometer with the last stored
 * reading. If those pass, it writes one ContentValues update to proverkakolmotokar and finishes.
 * The ProDb opened in onCreate is closed in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Edit_Cart_Forklift extends ActionBarActivity {

	public Edit_Cart_Forklift() {
	}

	/**
	 * Static, so it is shared by every instance; onCreate reassigns it from font(3) each time.
	 */
	private static Typeface fonta;
	private TextView t2h;
	private TextView t3h;
	private TextView t3hx;
	private TextView t4h_but;
	private TextView t5h;
	private TextView t6h;
	private TextView t7h;
	private TextView c5h;
	private TextView c6h;
	private TextView c7h;
	private Spinner s2h;
	private Spinner s3h;
	private Spinner s3hx;
	private MultiAutoCompleteTextView ed5h;
	private EditText ed6h;
	private EditText ed7h;
	private TextView but_save;
	private TableRow row4h;
	private TextView titelnewtruck;
	private TableRow divider2h;
	private TableRow row3h;
	private IsNotNull nullChecker;
	/**
	 * Row id taken from the intent; it is the key in the WHERE clause of the update on save.
	 */
	private int kfid = 0;
	private MyFonts font;
	private ProDb db;
	/**
	 * Filled from R.array.cartforkconds; the selected position is saved as "systoqnie" and
	 * restored from record column 6.
	 */
	private String[] status=null;
	/**
	 * Stays null when the course row has neither column 26 nor 27; the restore step checks this
	 * before selecting a remark.
	 */
	private ArrayAdapter<String> yn_arrems = null;
	private DBproverakolmotokarById kolmot_obj;
	private DBkursById kurs_obj;
	private DBkamionById kam_obj;
	/**
	 * Holds 0 or 1, toggled by row4h and restored from record column 8; saved as "vajno".
	 */
	private int importanth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_cart_forklift_act);
		setTitle("");
		ActionBar bar = getSupportActionBar();
		bar.hide();

		// Fixes the screen to the orientation the activity started in, so later rotation does not
		// change it.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// getExtras() must not be null; a missing "kfid" key gives the Bundle default of 0.
		kfid = this.getIntent().getExtras().getInt("kfid");

		db = new ProDb(getApplicationContext());
		nullChecker = new IsNotNull();
		font = new MyFonts(this);
		fonta = font.font(3);

		// Record column 1 is parsed as the course id and column 3 as the truck id; parseInt throws
		// on null or non-numeric text.
		kolmot_obj = new DBproverakolmotokarById(getApplicationContext(), kfid);
		kurs_obj = new DBkursById(getApplicationContext(),
				Integer.parseInt(kolmot_obj.getCol(1)));
		kam_obj = new DBkamionById(getApplicationContext(),
				Integer.parseInt(kolmot_obj.getCol(3)));
		// Truck column 7, upper-cased, is appended to the odometer label and shown as the odometer
		// hint.
		String kmmi = kam_obj.getCol(7).toUpperCase(Locale.getDefault());

		t2h = (TextView) findViewById(R.id.t2h);
		t3h = (TextView) findViewById(R.id.t3h);
		t3hx = (TextView) findViewById(R.id.t3hx);
		t4h_but = (TextView) findViewById(R.id.t4h_but);
		t5h = (TextView) findViewById(R.id.t5h);
		t6h = (TextView) findViewById(R.id.t6h);
		t7h = (TextView) findViewById(R.id.t7h);
		c5h = (TextView) findViewById(R.id.c5h);
		c6h = (TextView) findViewById(R.id.c6h);
		c7h = (TextView) findViewById(R.id.c7h);
		s2h = (Spinner) findViewById(R.id.s2h);
		s3h = (Spinner) findViewById(R.id.s3h);
		s3hx = (Spinner) findViewById(R.id.s3hx);
		ed5h = (MultiAutoCompleteTextView) findViewById(R.id.ed5h);
		ed6h = (EditText) findViewById(R.id.ed6h);
		ed7h = (EditText) findViewById(R.id.ed7h);
		row4h = (TableRow) findViewById(R.id.row4h);
		divider2h = (TableRow) findViewById(R.id.divider2h);
		row3h = (TableRow) findViewById(R.id.row3h);
		titelnewtruck = (TextView) findViewById(R.id.titelnewtruck);
		but_save = (TextView) findViewById(R.id.but_save);
		
		String t2h_str = getString(R.string.check).toUpperCase(
				Locale.getDefault());
		t2h.setTypeface(fonta);
		t2h.setText(t2h_str);
		String t1_str = getString(R.string.trailer).toUpperCase(
				Locale.getDefault());
		t3h.setTypeface(fonta);
		t3h.setText(t1_str);
		t3hx.setTypeface(fonta);
		t3hx.setText(getString(R.string.status).toUpperCase(Locale.getDefault()));
		String rb4himportant_str = getString(R.string.important)
				.toUpperCase(Locale.getDefault());
		t4h_but.setTypeface(fonta);
		t4h_but.setText(rb4himportant_str);
		String t7_str = getString(R.string.location).toUpperCase(
				Locale.getDefault());
		t5h.setTypeface(fonta);
		t5h.setText(t7_str);
		String t6_str = getString(R.string.truckodometer).toUpperCase(
				Locale.getDefault())
				+ " "
				+ kmmi;
		t6h.setTypeface(fonta);
		t6h.setText(t6_str);
		String t8h_str = getString(R.string.comment).toUpperCase(
				Locale.getDefault());
		t7h.setTypeface(fonta);
		t7h.setText(t8h_str);
		titelnewtruck.setTypeface(fonta);
		titelnewtruck.setText(getString(R.string.editcheck).toUpperCase(
				Locale.getDefault()));
		but_save.setText(getString(R.string.save).toUpperCase(
				Locale.getDefault()));
		// Counters start at the per-field limits: 64 for location, 9 for odometer, 255 for
		// comment.
		c5h.setText(String.valueOf(64));
		c6h.setText(String.valueOf(9));
		c7h.setText(String.valueOf(255));
		ed6h.setHint(kmmi);

		// Each watcher shows the limit minus the current length. With "A12" typed in location, the
		// counter reads 61. The reset in beforeTextChanged is overwritten by onTextChanged in the
		// same edit.
		TextWatcher nted5h = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				c5h.setText(String.valueOf(64 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c5h.setText(String.valueOf(64));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		ed5h.addTextChangedListener(nted5h);
		TextWatcher nted6h = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				c6h.setText(String.valueOf(9 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c6h.setText(String.valueOf(9));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		ed6h.addTextChangedListener(nted6h);
		TextWatcher nted7h = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				c7h.setText(String.valueOf(255 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c7h.setText(String.valueOf(255));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		ed7h.addTextChangedListener(nted7h);

		// Built with id 0 only so that all() can be called. The code reads row 0 of the result
		// only for its length and takes the text from row 1.
		DBgetGradById gra_obj = new DBgetGradById(getApplicationContext(), 0);
		DBgetDyrjavaById dyr_obj = new DBgetDyrjavaById(getApplicationContext(),
				0);
		DBgetShtatById sht_obj = new DBgetShtatById(getApplicationContext(), 0);

		// sizear is the sum of the three row-0 lengths. A null or empty result adds nothing.
		int sizear = 0;
		if (gra_obj.all() != null) {
			if (gra_obj.all()[0].length > 0) {
				sizear = sizear + gra_obj.all()[0].length;
			}
		}
		if (dyr_obj.all() != null) {
			if (dyr_obj.all()[0].length > 0) {
				sizear = sizear + dyr_obj.all()[0].length;
			}
		}
		if (sht_obj.all() != null) {
			if (sht_obj.all()[0].length > 0) {
				sizear = sizear + sht_obj.all()[0].length;
			}
		}

		String[] allloc_arr = new String[sizear];

		// Entries are copied in order: sht_obj first, then dyr_obj, then gra_obj, with totalcount
		// as the running index. With 3, 2 and 4 entries, they land at indices 0–2, 3–4 and 5–8 of
		// a 9-slot array.
		if (((sht_obj.all() != null) && (sht_obj.all()[0].length > 0))
				|| ((dyr_obj.all() != null) && (dyr_obj.all()[0].length > 0))
				|| ((gra_obj.all() != null) && (gra_obj.all()[0].length > 0))) {
			int totalcount = 0;
			if ((sht_obj.all() != null) && (sht_obj.all()[0].length > 0)) {
				String[][] allshtats = sht_obj.all();
				for (int i = 0; i < allshtats[0].length; i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount = totalcount + 1;
				}
			}
			if ((dyr_obj.all() != null) && (dyr_obj.all()[0].length > 0)) {
				String[][] allshtats = dyr_obj.all();
				for (int i = 0; i < allshtats[0].length; i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount = totalcount + 1;
				}
			}
			if ((gra_obj.all() != null) && (gra_obj.all()[0].length > 0)) {
				String[][] allshtats = gra_obj.all();
				for (int i = 0; i < allshtats[0].length; i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount = totalcount + 1;
				}
			}

			if ((allloc_arr != null) && (allloc_arr.length > 0)) {
				// CommaTokenizer allows several comma-separated locations in one field. A
				// threshold of 1 offers suggestions after the first typed character.
				ed5h.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
				ArrayAdapter<String> checkunarrad = new ArrayAdapter<String>(
						Edit_Cart_Forklift.this, R.layout.myspinner, allloc_arr);
				checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				ed5h.setThreshold(1);
				ed5h.setAdapter(checkunarrad);
			}

		}

		String[] checkkakvo;

		// Position 0 is truck and position 1 is trailer. The trailer entry is dropped when the
		// course has neither column 26 nor 27, leaving a single choice.
		checkkakvo = new String[] { getString(R.string.truck), getString(R.string.trailer)};

		if ((!nullChecker.notNull(kurs_obj.getCol(26)) && (!nullChecker
				.notNull(kurs_obj.getCol(27))))) {
			checkkakvo = new String[] { getString(R.string.truck) };

		}
		ArrayAdapter<String> checkkakvo_arr = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.myspinner, checkkakvo);
		checkkakvo_arr.setDropDownViewResource(R.layout.myspinnerdrop);
		s2h.setAdapter(checkkakvo_arr);

		// Remark choices show column 23 of each remarke row referenced by course columns 26 and
		// 27, in that order. The three branches cover both set, only 27 set, and only 26 set.
		if (nullChecker.notNull(kurs_obj.getCol(26))
				|| nullChecker.notNull(kurs_obj.getCol(27))) {
			String[] rems = null;

			if (nullChecker.notNull(kurs_obj.getCol(26))
					&& nullChecker.notNull(kurs_obj.getCol(27))) {
				DBremarkeById rem1_obj = new DBremarkeById(
						getApplicationContext(),
						Integer.parseInt(kurs_obj.getCol(26)));
				DBremarkeById rem2_obj = new DBremarkeById(
						getApplicationContext(),
						Integer.parseInt(kurs_obj.getCol(27)));

				rems = new String[2];
				rems[0] = rem1_obj.getCol(23);
				rems[1] = rem2_obj.getCol(23);
			} else if (!nullChecker.notNull(kurs_obj.getCol(26))
					&& nullChecker.notNull(kurs_obj.getCol(27))) {
				DBremarkeById rem2_obj = new DBremarkeById(
						getApplicationContext(),
						Integer.parseInt(kurs_obj.getCol(27)));
				rems = new String[1];
				rems[0] = rem2_obj.getCol(23);
			} else if (nullChecker.notNull(kurs_obj.getCol(26))
					&& !nullChecker.notNull(kurs_obj.getCol(27))) {
				DBremarkeById rem1_obj = new DBremarkeById(
						getApplicationContext(),
						Integer.parseInt(kurs_obj.getCol(26)));
				rems = new String[1];
				rems[0] = rem1_obj.getCol(23);
			}
			if (rems != null) {
				yn_arrems = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.myspinner, rems);
				yn_arrems.setDropDownViewResource(R.layout.myspinnerdrop);
				s3h.setAdapter(yn_arrems);
			}
		}
		
		status = getResources().getStringArray(R.array.cartforkconds);
		ArrayAdapter<String> yn_arr = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, status);
		yn_arr.setDropDownViewResource(R.layout.myspinnerdrop);
		s3hx.setAdapter(yn_arr);
		
		// Each tap flips importanth. A value of 1 shows yellow text with " !!!", and 0 shows plain
		// white text.
		row4h.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (importanth == 0) {
					importanth = 1;
					t4h_but.setTextColor(getResources().getColor(
							R.color.yellow));
					String imp = getString(R.string.important).toUpperCase(
							Locale.getDefault())
							+ " !!!";
					t4h_but.setText(imp);
				} else if (importanth == 1) {
					importanth = 0;
					t4h_but.setTextColor(getResources()
							.getColor(R.color.white));
					String imp = getString(R.string.important).toUpperCase(
							Locale.getDefault());
					t4h_but.setText(imp);
				}
			}
		});
		
		// Position 1 (trailer) shows the remark row and its divider; position 0 hides them.
		// Restoring the selection below fires this listener, so the rows match the loaded record.
		s2h.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				if (position == 0) {
					row3h.setVisibility(View.GONE);
					divider2h.setVisibility(View.GONE);
				} else if (position == 1) {
					row3h.setVisibility(View.VISIBLE);
					divider2h.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
			
		// Record column 9 holds "0" or "1"; any other value leaves the spinner at its default,
		// position 0.
		String checkkakvo_str = kolmot_obj.getCol(9);
		if (nullChecker.notNull(checkkakvo_str)) {
			if (checkkakvo_str.equals("0")) {
				s2h.setSelection(0);
			} else if (checkkakvo_str.equals("1")) {
				s2h.setSelection(1);
			}
		}
		
		// The remark is matched by text: the remarke row from record column 2 is looked up, and
		// its column-23 text is searched in the adapter.
		String rem_str = kolmot_obj.getCol(2);
		if (yn_arrems != null) {
			if (nullChecker.notNull(rem_str)) {
				DBremarkeById koerem_obj = new DBremarkeById(getApplicationContext(),
						Integer.parseInt(rem_str));
				int pos = yn_arrems.getPosition(koerem_obj.getCol(23));
				s3h.setSelection(pos);
			}}
		
		// Record column 6 maps "0", "1" and "2" straight to status positions, the same numbers
		// saved as "systoqnie".
		String status_str = kolmot_obj.getCol(6);
		if (nullChecker.notNull(status_str)) {
			if (status_str.equals("0")) {
				s3hx.setSelection(0);
			} else if (status_str.equals("1")) {
				s3hx.setSelection(1);
			} else if (status_str.equals("2")) {
				s3hx.setSelection(2);
			}
		}
		
		String important_str = kolmot_obj.getCol(8);
		if (nullChecker.notNull(important_str)) {
			if (important_str.equals("1")) {
				importanth = 1;
				t4h_but.setTextColor(getResources()
						.getColor(R.color.yellow));
				String imp = getString(R.string.important).toUpperCase(
						Locale.getDefault())
						+ " !!!";
				t4h_but.setText(imp);
			} else if (important_str.equals("0")) {
				importanth = 0;
				t4h_but.setTextColor(getResources().getColor(R.color.white));
				String imp = getString(R.string.important).toUpperCase(
						Locale.getDefault());
				t4h_but.setText(imp);
			}
		}
		
		// Record columns 10, 11 and 7 fill location, odometer and comment. Setting the text fires
		// the watchers, so the counters show the remaining length for the loaded values.
		String location_str = kolmot_obj.getCol(10);
		if (nullChecker.notNull(location_str)) {
			ed5h.setText(location_str);
		}
		
		String odometer_str = kolmot_obj.getCol(11);
		if (nullChecker.notNull(odometer_str)) {
			ed6h.setText(odometer_str);
		}
		
		String comment_str = kolmot_obj.getCol(7);
		if (nullChecker.notNull(comment_str)) {
			ed7h.setText(comment_str);
		}
		
		// Location is required first, then odometer. A missing value turns that field's label
		// yellow, focuses the field, and saves nothing.
		but_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String locstr = ed5h.getText().toString().trim();

				if (nullChecker.notNull(locstr)) {
					String odostr = ed6h.getText().toString().trim();

					if (nullChecker.notNull(odostr)) {

						DBgetProbegkamionshById kms = new DBgetProbegkamionshById(
								getApplicationContext(), 0);

						// Blocks saving unless the new odometer is at least the last reading
						// stored for the id in kurs column 25. An equal value is accepted. With a
						// last reading of 120000, entering 119999 shows the toast and saves
						// nothing. An empty last reading, or a reading left as stored, counts as 0.
						// A non-numeric entry makes parseInt throw.
						String kmsdb = kms.lastodokam(Integer
								.parseInt(kurs_obj
										.getCol(25)));
						// Parsed before the comparison, so non-numeric odometer text throws here.
						int newod = Integer.parseInt(odostr);
						int lastod = 0;
						if (nullChecker.notNull(kmsdb) && !odostr.equals(kolmot_obj.getCol(11))) {
							lastod = Integer.parseInt(kmsdb);
						}
						if (newod >= lastod) {
							ContentValues vals = new ContentValues();

							// Strip a trailing comma left by the tokenizer and normalise separators
							if (nullChecker.notNull(locstr)) {
								// Only a value ending in a comma is rebuilt. For example, "Berlin
								// , Hamburg," splits into "Berlin " and " Hamburg" because split
								// drops the trailing empty part, and it becomes "Berlin, Hamburg".
								// Other values are stored trimmed but otherwise as typed.
								String comma = "" + locstr.charAt(locstr.length() - 1);
								if (comma.equals(",")) {
									String[] locs = locstr.split(",");
									locstr = "";
									for (int z = 0; z < locs.length; z++) {
										locstr = locstr +locs[z].trim();
										if (z != locs.length - 1) {
											locstr = locstr +", "; 
										}
									}

								}
							}

							vals.put("location", locstr);
							vals.put("odometar", odostr);
							// The truck/trailer position is stored as "proverkakoeremkam".
							int kakvochecki = s2h.getSelectedItemPosition();
							vals.put("proverkakoeremkam", kakvochecki);

							// remarke_ID is written only for trailer. For truck, the column is
							// left unchanged. The selected text is mapped back to an id with ID(),
							// and the column is set to null when no id is found.
							if (kakvochecki == 1) {
								String koereme = s3h.getSelectedItem().toString();
								DBremarkeById krem_obj = new DBremarkeById(
										getApplicationContext(), 0);

								if (nullChecker.notNull(koereme)) {
									String remid = krem_obj.ID(koereme);
									if (nullChecker.notNull(remid)) {
										vals.put("remarke_ID", remid);
									} else {
										vals.putNull("remarke_ID");
									}
								}
							}

							// Spinner positions go in as stored numbers, so reordering
							// R.array.cartforkconds changes the meaning of saved rows.
							vals.put("systoqnie", s3hx.getSelectedItemPosition());
							vals.put("vajno", importanth);

							// Local time from the default time zone, as text such as "2024-03-05
							// 14:07:09" in the given pattern.
							String editeddate = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss").format(new Date());
							vals.put("editeddate", editeddate);

							// Unlike location and odometer, the comment is not trimmed before the
							// check or the save.
							String komentara = ed7h.getText().toString();
							if (nullChecker.notNull(komentara)) {
								vals.put("komentar", komentara);
							} else {
								vals.putNull("komentar");
							}
							
							// Updates only the row whose proverkakolmotokar_ID equals kfid;
							// columns not put in vals keep their values.
							db.updatedb("proverkakolmotokar",
									vals,
									"proverkakolmotokar_ID=?",
									new String[] { String.valueOf(kfid) });

							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if ((inputManager != null)
									&& (getCurrentFocus() != null)) {
								// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The keyboard is
								// hidden only when a view has focus.
								inputManager.hideSoftInputFromWindow(
										getCurrentFocus().getWindowToken(), 2);
							}
							finish();

						} else {
							// The screen stays open with the entered values so the odometer can be
							// corrected.
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.ododataincorrect),
									Toast.LENGTH_LONG).show();
						}
					} else if (!nullChecker.notNull(odostr)) {
						t6h.setTextColor(getResources().getColor(
								R.color.yellow));
						ed6h.requestFocus();
					}
				} else if (!nullChecker.notNull(locstr)) {
					t5h.setTextColor(getResources().getColor(
							R.color.yellow));
					ed5h.requestFocus();
				}
				
			}
		});

	}

	/**
	 * Returning true makes the inflated menu display.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__cart__forklift, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is passed to the superclass, whose result is returned.
		item.getItemId();
		return super.onOptionsItemSelected(item);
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
			// Inflated without attaching; the container adds the view itself.
			View rootView = inflater.inflate(
					R.layout.edit_cart_forklift_frag, container, false);
			return rootView;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// closedb() runs before close() on the same ProDb created in onCreate.
		db.closedb();
		db.close();
	}

}
