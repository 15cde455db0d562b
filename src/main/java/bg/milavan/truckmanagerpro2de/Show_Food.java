/*
 * Shows one food log record, chosen by the "hrid" integer in the launching intent, as a read-only
 * list, and lets the user switch to editing it. onCreate loads the record's rows once through
 * DBhranaById and wraps them in an Ad_Show1small adapter. It then fills a two-entry spinner whose
 * listener either attaches that adapter to the list or passes the same id to Edit_Food and closes
 * this screen.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

public class Show_Food extends Activity {

	private TextView titel;
	private int hrid = 0;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private MyFonts font;
	private LFormat formatter;
	private DBhranaById hrana_obj;
	private String[][] info_arr = null;
	private Spinner incrdecr;
	private ListView lview1;
	/**
	 * Spinner labels; index 0 is Info and index 1 is Edit, matching the positions the listener
	 * checks.
	 */
	private String spin_arr[] = new String[2];
	private ArrayAdapter<String> info_ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_food_act);

		setTitle("");

		dateFormatter = new TimeDateforms(Show_Food.this);
		nullChecker = new IsNotNull();

		// Set fonts
		font = new MyFonts(this);

		// Class for number format
		formatter = new LFormat();

		// The launching intent must carry extras, because getExtras returns null otherwise and the
		// next line throws; a missing "hrid" key yields 0.
		Bundle extras = getIntent().getExtras();
		hrid = extras.getInt("hrid");

		// Objects
		hrana_obj = new DBhranaById(this.getApplicationContext(), 0);

		// Initialize layout elements
		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);

		// Set fonts
		titel.setTypeface(font.font(3));

		titel.setText(this.getString(R.string.showfood).toUpperCase());

		// Set choice spinner
		spin_arr[0] = this.getString(R.string.info);
		spin_arr[1] = this.getString(R.string.edit);
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);

		// Get all record for info tab
		info_arr = hrana_obj.showHranaLogID(hrid);
		// Reading info_arr[0] needs the query to return at least one row; an empty result throws
		// here before the screen appears.
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr,
				info_arr[0]);

		// Set spinner listener
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner reports its initial selection, position 0, after layout, so the info
				// list shows on open with no user action.
				if (position == 0) {
					// Fill with info data and show it
					lview1.setDivider(new ColorDrawable(getResources()
							.getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (position == 1) {
					lview1.setVisibility(View.GONE);
					// The same id goes to the editor under the same key, and finish() removes this
					// screen so going back does not show rows loaded before the edit.
					Intent edi = new Intent(getApplicationContext(),
							Edit_Food.class);
					edi.putExtra("hrid", hrid);
					startActivity(edi);
					finish();
				} else {
					lview1.setVisibility(View.GONE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show__food, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		default:
			break;
		}
		// No item is handled here; every selection falls through to the default Activity handling.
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
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.show_food_frag,
					container, false);
			return rootView;
		}
	}

}
