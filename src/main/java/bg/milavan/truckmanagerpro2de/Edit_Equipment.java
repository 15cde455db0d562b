/*
 * Lets the user edit one saved equipment entry, picked by the "eqid" intent extra. onCreate loads
 * that row through DBkamionekipirovkaById into info_arr, fills the three inputs and the two toggle
 * labels from it, and attaches listeners. The toggles keep their state in the fields important and
 * addrem_int, which the save listener reads. On save the description text is turned into an id,
 * and the kamionekipirovka row with the same eqid is updated; the screen finishes only if at least
 * one row changed. The database helper created in onCreate is closed again in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Edit_Equipment extends ActionBarActivity {

	private ProDb db;
	private MyFonts font;
	/**
	 * Static, so the typeface from MyFonts.font(3) is shared by every instance of this activity
	 * and replaced on each onCreate.
	 */
	private static Typeface fonta;
	private String theid;
	private DBkamionById kamion_obj;

	private DBgetEkipirovkaById ekip_obj;
	private DBremarkeById remarke_obj;
	private String[][] ekipitems;

	private AutoCompleteTextView ed1;
	private EditText ed2;
	private EditText ed3;

	private TextView save;
	private TextView info;
	private TextView t1;
	private TextView t2;
	private TextView t3;
	private TextView c1;
	private TextView c2;
	private TextView c3;
	private TextView timportant;
	/**
	 * Flag written to the vajno column: 1 shows the label yellow with " !!!", 0 shows it white.
	 */
	private int important = 0;
	private TextView addremove;
	/**
	 * Flag written to the nalichenpremahnat column: 1 pairs with the ADD label, 0 with REMOVE.
	 */
	private int addrem_int = 0;
	private String add = null;
	private String remove = null;
	private String[][] info_arr = null;

	private IsNotNull notNullChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_equipment_act);

		// Pins the requested orientation to whatever the screen had at creation, so later device
		// rotation does not switch this screen's orientation.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setTitle("");
		getSupportActionBar().hide();

		Intent intention = getIntent();
		Bundle bundel = intention.getExtras();
		// The same id loads the row here and later selects it in the update's WHERE clause.
		int eqid = bundel.getInt("eqid");

		kamion_obj = new DBkamionById(getApplicationContext(),0);
		remarke_obj = new DBremarkeById(getApplicationContext(),0);

		add = getString(R.string.add).toUpperCase();
		remove = getString(R.string.remove).toUpperCase();

		notNullChecker = new IsNotNull();
		db = new ProDb(getApplicationContext());
		font = new MyFonts(getApplicationContext());
		fonta = font.font(3);

		ekip_obj = new DBgetEkipirovkaById(getApplicationContext(),0);
		ekipitems = ekip_obj.all();

		DBkamionekipirovkaById ekipirovka_obj = new DBkamionekipirovkaById(getApplicationContext(),0);
		// Row 1 of the returned array holds the record. Column 1 is the description, 2 the
		// quantity, 5 the comment, 4 the add/remove flag and 6 the important flag, as read below.
		info_arr = ekipirovka_obj.editEkipirovkaLogID(eqid);


		save = (TextView) findViewById(R.id.save);
		info = (TextView) findViewById(R.id.info);
		addremove = (TextView) findViewById(R.id.addremove);
		t1 = (TextView) findViewById(R.id.t1);
		t2 = (TextView) findViewById(R.id.t2);
		t3 = (TextView) findViewById(R.id.t3);
		c1 = (TextView) findViewById(R.id.c1);
		c2 = (TextView) findViewById(R.id.c2);
		c3 = (TextView) findViewById(R.id.c3);
		timportant = (TextView) findViewById(R.id.timportant);


		// The header joins column 3 of row 0 and row 1 with a space.
		info.setText(info_arr[0][3] + " " + info_arr[1][3]);

		ed1 = (AutoCompleteTextView) findViewById(R.id.ed1);
		ed1.setText(info_arr[1][1]);
		ed2 = (EditText) findViewById(R.id.ed2);
		ed2.setText(info_arr[1][2]);
		ed3 = (EditText) findViewById(R.id.ed3);
		ed3.setText(info_arr[1][5]);

		// ************Задаване на Font**************************** //
		t1.setTypeface(fonta);
		t1.setText(getString(R.string.itemdescription).toUpperCase());
		t2.setTypeface(fonta);
		t2.setText(getString(R.string.quantity).toUpperCase());
		t3.setTypeface(fonta);
		t3.setText(getString(R.string.comment).toUpperCase());

		// Each counter shows the characters left against a fixed budget of 128, 9 and 255. For
		// example, a loaded quantity "12" makes c2 read 7.
		c1.setText(String.valueOf(128 - ed1.getText().length()));
		c2.setText(String.valueOf(9 - ed2.getText().length()));
		c3.setText(String.valueOf(255 - ed3.getText().length()));

		timportant.setTypeface(fonta);
		timportant.setText(getString(R.string.important).toUpperCase());
		addremove.setTypeface(fonta);
		// ADD is the default label. It stays if the stored flag is neither "1" nor "0", while
		// addrem_int keeps its initial 0.
		addremove.setText(getString(R.string.add).toUpperCase());

		String add_rem = info_arr[1][4];

		if (add_rem.equals("1")) {
			addremove.setText(getString(R.string.add).toUpperCase());
			addrem_int = 1;
		} else if (add_rem.equals("0")) {
			addremove.setText(getString(R.string.remove).toUpperCase());
			addrem_int = 0;
		}

		addremove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips between the two states, keeping the label text and addrem_int in step.
				if (addrem_int == 0) {
					addrem_int = 1;
					addremove.setText(getString(R.string.add).toUpperCase());
				} else if (addrem_int == 1) {
					addrem_int = 0;
					addremove.setText(getString(R.string.remove).toUpperCase());
				}
			}
		});//end addremove


		// Any stored value other than "0" or "1" leaves important at its initial 0.
		if (info_arr[1][6].equals("0")) {
			important = 0;
		} else if (info_arr[1][6].equals("1")) {
			important = 1;
		}

		if (important == 1) {
			important = 1;
			timportant.setTextColor(getResources().getColor(R.color.yellow));
			timportant.setText(getString(R.string.important).toUpperCase() + " !!!");
		} else if (important == 0) {
			important = 0;
			timportant.setTextColor(getResources().getColor(R.color.white));
			timportant.setText(getString(R.string.important).toUpperCase());
		}

		timportant.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (important == 0) {
					important = 1;
					timportant.setTextColor(getResources().getColor(R.color.yellow));
					timportant.setText(getString(R.string.important).toUpperCase() + " !!!");
				} else if (important == 1) {
					important = 0;
					timportant.setTextColor(getResources().getColor(R.color.white));
					timportant.setText(getString(R.string.important).toUpperCase());
				}
			}
		});//end timportant

		// Suggestions come from row 1 of the equipment table, and are only set up when the table
		// is non-null and row 0 is non-empty. With threshold 1 the list appears after the first
		// typed character.
		if ((ekipitems != null) && (ekipitems[0].length > 0)) {
			ArrayAdapter<String> adekips = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.myspinner, ekipitems[1]);
			adekips.setDropDownViewResource(R.layout.myspinnerdrop);
			ed1.setThreshold(1);
			ed1.setAdapter(adekips);
		}

		TextWatcher twed1 = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				// beforeTextChanged resets the counter to the full budget, and onTextChanged then
				// replaces it with the remaining count for the new text. The same pattern is used
				// for c2 and c3.
				c1.setText(String.valueOf(128));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				c1.setText(String.valueOf(128 - s.length()));

			}
		};
		ed1.addTextChangedListener(twed1);

		TextWatcher twed2 = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				c2.setText(String.valueOf(9));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				c2.setText(String.valueOf(9 - s.length()));

			}
		};
		ed2.addTextChangedListener(twed2);

		TextWatcher twed3 = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				c3.setText(String.valueOf(255));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				c3.setText(String.valueOf(255 - s.length()));

			}
		};
		ed3.addTextChangedListener(twed3);

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: description first, then quantity. The first one that is
				// empty turns its label yellow and takes focus, and nothing is saved.
				String opisanie = ed1.getText().toString().trim();
				if (notNullChecker.notNull(opisanie)) {
					String kolichestvo = ed2.getText().toString().trim();
					if (notNullChecker.notNull(kolichestvo)) {
						ContentValues vals = new ContentValues();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date datenow = new Date();
						// Edit time as local "yyyy-MM-dd HH:mm:ss", e.g. 2-digit month and 24-hour
						// clock.
						String editeddate = formatter.format(datenow);
						vals.put("editeddate", editeddate);
						vals.put("kolichestvo", kolichestvo);
						String komm = ed3.getText().toString().trim();
						// The comment is optional. Blank text is stored as SQL NULL rather than as
						// an empty string.
						if (notNullChecker.notNull(komm)) {
							vals.put("komentar", komm);
						} else {
							vals.putNull("komentar");
						}
						vals.put("vajno", important);
						vals.put("nalichenpremahnat", addrem_int);
						// The free-text description is mapped to an equipment id, which is stored
						// in ekipirovka_ID.
						long cid = new DBexistsKamionEkipirovka(
								getApplicationContext()).id(opisanie);
						vals.put("ekipirovka_ID", cid);
						// A return value greater than 0 means the row matched eqid and was
						// changed. Otherwise the screen stays open with a system error toast so
						// the input is not lost.
						if (db.updatedb("kamionekipirovka",
								vals,
								"kamionekipirovkarow_ID=?",
								new String[]{String.valueOf(eqid)}
						) > 0) {
							InputMethodManager inputManager = (InputMethodManager)
									getSystemService(INPUT_METHOD_SERVICE);
							if (inputManager != null) {
								// The keyboard can only be hidden through a focused view's window
								// token, so it is skipped when nothing has focus.
								if (getCurrentFocus() != null) {
									inputManager.hideSoftInputFromWindow(
											getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
								}
							}
							finish();
						} else {
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.systemerror),
									Toast.LENGTH_LONG
							).show();
						}
					} else if (!notNullChecker.notNull(kolichestvo)) {
						t2.setTextColor(
								getResources().getColor(R.color.yellow));
						ed2.requestFocus();
					}
				} else if (!notNullChecker.notNull(opisanie)) {
					t1.setTextColor(getResources().getColor(R.color.yellow));
					ed1.requestFocus();
				}
			}
		});

	}
	/**
	 *
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		public PlaceholderFragment() {}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.edit_equipment_frag,
					container, false);
			return rootView;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__equipment, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The id is read but not used, so every item is handled by the superclass.
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both closing calls on the helper run only after the superclass teardown.
		db.closedb();
		db.close();
	}
}
