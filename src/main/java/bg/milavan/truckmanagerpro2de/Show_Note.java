/*
 * Shows one note, chosen by the "blid" integer in the launching intent, and offers a switch to
 * editing it. onCreate reads the note's rows once through DBgetBelejkaById into info_arr and
 * builds a first Ad_Show1small adapter. A two-entry spinner then drives the screen: Info puts the
 * rows into the list, and Edit hands the same id to Edit_Note and closes this activity. info_arr
 * is loaded only in onCreate, so everything shown reflects the note as it was when the screen
 * opened.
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

public class Show_Note extends Activity {

	private TextView titel;
	private int blid = 0;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private MyFonts font;
	private LFormat formatter;
	private DBgetBelejkaById belejka_obj;
	private String[][] info_arr = null;
	private Spinner incrdecr;
	private ListView lview1;
	/**
	 * Labels for the spinner, where the array index equals the position tested in the listener.
	 */
	private String spin_arr[] = new String[2];
	private ArrayAdapter<String> info_ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_note_act);

		setTitle("");

		dateFormatter = new TimeDateforms(Show_Note.this);
		nullChecker = new IsNotNull();

		// Set fonts
		font = new MyFonts(this);

		// Class for number format
		formatter = new LFormat();

		// getExtras is null when the intent carries no extras, and the next line then throws; an
		// absent "blid" key gives 0.
		Bundle extras = getIntent().getExtras();
		blid = extras.getInt("blid");

		// Objects
		belejka_obj = new DBgetBelejkaById(this.getApplicationContext(), 0);

		// Initialize layout elements
		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);

		// Set fonts
		titel.setTypeface(font.font(3));

		titel.setText(this.getString(R.string.shownote).toUpperCase());

		// Get all record for info tab
		info_arr = belejka_obj.showNoteID(blid);
		// Requires at least one row from showNoteID, since info_arr[0] on an empty array throws.
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr,
				info_arr[0]);

		// Set choice spinner
		spin_arr[0] = this.getString(R.string.info);
		spin_arr[1] = this.getString(R.string.edit);
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);

		// Set spinner listener
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is also the spinner's initial selection after layout, so this branch
				// runs when the screen opens.
				if (position == 0) {
					// Fill with info data and show it
					info_ad = new Ad_Show1small(getApplicationContext(),
							info_arr, info_arr[0]);
					lview1.setDivider(new ColorDrawable(getResources()
							.getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (position == 1) {
					lview1.setVisibility(View.GONE);
					// After passing the id, finish() takes this screen off the back stack, so
					// returning from the editor does not land on the old data.
					Intent edi = new Intent(getApplicationContext(),
							Edit_Note.class);
					edi.putExtra("blid", blid);
					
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
		getMenuInflater().inflate(R.menu.show__note, menu);
		// true lets the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		default:
			break;
		}
		// The switch has only a default case, so every item goes to the Activity base handling.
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
			// Inflated with attachToRoot false; the fragment framework attaches the returned view.
			View rootView = inflater.inflate(R.layout.show_note_frag,
					container, false);
			return rootView;
		}
	}

}
