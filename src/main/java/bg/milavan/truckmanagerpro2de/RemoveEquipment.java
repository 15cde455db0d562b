/*
 * Activity for saving an equipment entry for the lot number passed in the intent extras. onCreate
 * resolves the lot to an id and loads an info table from it. The item and quantity from that table
 * prefill the inputs, a character counter is attached to each of the three inputs, and tapping
 * timportant toggles the important flag. Save validates description and quantity, then inserts a
 * new kamionekipirovka row that copies the link ids from the loaded table. The activity finishes
 * on a successful insert and shows a toast otherwise; the database helper is closed in onDestroy.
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

public class RemoveEquipment extends ActionBarActivity {
	private TextView save, info, addremove, t1, t2, t3, c1, c2, c3, timportant;
	private AutoCompleteTextView ed1;
	private EditText ed2, ed3;
	private String[][] ekipitems;
	private DBgetEkipirovkaById ekip_obj;
	private IsNotNull notNullChecker;
	private MyFonts font;
	private static Typeface fonta;
	private ProDb db;
	private DBkamionById kamion_obj;
	private DBremarkeById remarke_obj;
	private String theid;
	/**
	 * important is a 0/1 flag toggled by timportant. addrem_int is not reassigned in this class,
	 * so every save writes 0 to nalichenpremahnat.
	 */
	private int important = 0, addrem_int = 0, lot = 0;
	private String add = null, remove = null;
	/**
	 * Only rows 0 and 1 are read. Column 3 of both forms the info text, and row 1 supplies the
	 * item (1), quantity (2) and link ids (columns 7 to 12).
	 */
	private String info_arr[][] = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.removeequipment_act);
		// Locks the orientation the activity started in, so rotating the device does not rotate
		// this screen.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setTitle("");
		getSupportActionBar().hide();
		// The intent must carry extras. A missing "lot" key yields 0.
		lot = getIntent().getExtras().getInt("lot");
		kamion_obj = new DBkamionById(getApplicationContext(), 0);
		remarke_obj = new DBremarkeById(getApplicationContext(), 0);
		add = getString(R.string.add).toUpperCase();
		remove = getString(R.string.remove).toUpperCase();
		notNullChecker = new IsNotNull();
		db = new ProDb(getApplicationContext());
		font = new MyFonts(getApplicationContext());
		fonta = font.font(3);
		ekip_obj = new DBgetEkipirovkaById(getApplicationContext(), 0);
		ekipitems = ekip_obj.all();
		DBkamionekipirovkaById ekipirovka_obj = new DBkamionekipirovkaById(getApplicationContext(), 0);
		String ID = ekipirovka_obj.IDbylot(lot);
		// parseInt throws NumberFormatException when IDbylot returns null or non-numeric text, so
		// the lot must already resolve to an id.
		int idi = Integer.parseInt(ID);
		info_arr = ekipirovka_obj.editEkipirovkaLogID(idi);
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
		info.setText(info_arr[0][3] + " " + info_arr[1][3]);
		ed1 = (AutoCompleteTextView) findViewById(R.id.ed1);
		ed1.setText(info_arr[1][1]);
		// The prefilled description cannot be typed into, so save always takes it from the loaded
		// record.
		ed1.setClickable(false);
		ed1.setFocusable(false);
		ed2 = (EditText) findViewById(R.id.ed2);
		ed2.setText(info_arr[1][2]);
		ed3 = (EditText) findViewById(R.id.ed3);
		t1.setTypeface(fonta);
		t1.setText(getString(R.string.itemdescription).toUpperCase());
		t2.setTypeface(fonta);
		t2.setText(getString(R.string.quantity).toUpperCase());
		t3.setTypeface(fonta);
		t3.setText(getString(R.string.comment).toUpperCase());
		// Counters start at the full limits even though ed1 and ed2 already hold text. The
		// watchers are attached after setText, so they update only on the next edit.
		c1.setText(String.valueOf(128));
		c2.setText(String.valueOf(9));
		c3.setText(String.valueOf(255));
		timportant.setTypeface(fonta);
		timportant.setText(getString(R.string.important).toUpperCase());
		addremove.setTypeface(fonta);
		addremove.setText(getString(R.string.remove).toUpperCase());
		timportant.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Flips between 0 and 1; the yellow text with " !!!" marks the important state.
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
		});
		// populate combo
		if (ekipitems != null) {
			// Suggestions come from ekipitems[1] and are shown after one typed character. The
			// adapter is built only when row 0 is non-empty.
			if (ekipitems[0].length > 0) {
				ArrayAdapter<String> adekips = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, ekipitems[1]);
				adekips.setDropDownViewResource(R.layout.myspinnerdrop);
				ed1.setThreshold(1);
				ed1.setAdapter(adekips);
			}
		}
		TextWatcher twed1 = new TextWatcher() {
			public void afterTextChanged(Editable actual2) {
			}

			public void beforeTextChanged(CharSequence actual2, int start, int count, int after) {
				c1.setText(String.valueOf(128));
			}

			public void onTextChanged(CharSequence actual2, int start, int before, int count) {
				// Shows the remaining count, the limit minus the current length. For example,
				// three characters in ed2 shows 6. Nothing here stops the count from going
				// negative.
				c1.setText(String.valueOf(128 - actual2.length()));
			}
		};
		ed1.addTextChangedListener(twed1);
		TextWatcher twed2 = new TextWatcher() {
			public void afterTextChanged(Editable actual2) {
			}

			public void beforeTextChanged(CharSequence actual2, int start, int count, int after) {
				c2.setText(String.valueOf(9));
			}

			public void onTextChanged(CharSequence actual2, int start, int before, int count) {
				c2.setText(String.valueOf(9 - actual2.length()));
			}
		};
		ed2.addTextChangedListener(twed2);
		TextWatcher twed3 = new TextWatcher() {
			public void afterTextChanged(Editable actual2) {
			}

			public void beforeTextChanged(CharSequence actual2, int start, int count, int after) {
				c3.setText(String.valueOf(255));
			}

			public void onTextChanged(CharSequence actual2, int start, int before, int count) {
				c3.setText(String.valueOf(255 - actual2.length()));
			}
		};
		ed3.addTextChangedListener(twed3);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Description is checked before quantity. The first empty one gets a yellow title
				// and focus, and nothing is saved.
				String opisanie = ed1.getText().toString().trim();
				if (notNullChecker.notNull(opisanie)) {
					String kolichestvo = ed2.getText().toString().trim();
					if (notNullChecker.notNull(kolichestvo)) {
						ContentValues vals = new ContentValues();
						// zapisvane na data
						String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
						vals.put("datachas", stamp);
						vals.put("kolichestvo", kolichestvo);
						String komm = ed3.getText().toString().trim();
						// A blank comment is left out of the row rather than stored as an empty
						// string.
						if (notNullChecker.notNull(komm)) {
							vals.put("komentar", komm);
						}
						vals.put("vajno", important);
						vals.put("nalichenpremahnat", addrem_int);
						vals.put("ekipirovkalotnom", lot);
						// Each link id is copied only when notNull accepts it, so absent links are
						// omitted from the new row.
						if (notNullChecker.notNull(info_arr[1][12])) {
							vals.put("ekipirovka_ID", info_arr[1][12]);
						}
						if (notNullChecker.notNull(info_arr[1][11])) {
							vals.put("remarke_ID", info_arr[1][11]);
						}
						if (notNullChecker.notNull(info_arr[1][10])) {
							vals.put("kamion_ID", info_arr[1][10]);
						}
						if (notNullChecker.notNull(info_arr[1][9])) {
							vals.put("shofior_ID", info_arr[1][9]);
						}
						if (notNullChecker.notNull(info_arr[1][8])) {
							vals.put("kurs_ID", info_arr[1][8]);
						}
						if (notNullChecker.notNull(info_arr[1][7])) {
							vals.put("kamionremarke", info_arr[1][7]);
						}
						// Insert results greater than 0 are treated as success.
						long idchie = db.insertdb("kamionekipirovka", vals, "kamionekipirovkarow_ID");
						if (idchie > 0) {
							// close keyboard
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (inputManager != null) {
								if (getCurrentFocus() != null) {
									inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
								}
							}
							finish();
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
						}
					} else if (!notNullChecker.notNull(kolichestvo)) {
						t2.setTextColor(getResources().getColor(R.color.yellow));
						ed2.requestFocus();
					}
				} else if (!notNullChecker.notNull(opisanie)) {
					t1.setTextColor(getResources().getColor(R.color.yellow));
					ed1.requestFocus();
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.remove_equipment, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is ignored, so every menu selection goes to the default handling.
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both closedb and close are called on the helper when the activity is destroyed.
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
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// false leaves attaching the view to the fragment framework, which adds it to the
			// container itself.
			View rootView = inflater.inflate(R.layout.removeequipment_frag, container, false);
			return rootView;
		}
	}
}
