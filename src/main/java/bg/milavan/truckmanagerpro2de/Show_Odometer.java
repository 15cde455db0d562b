/*
 * Shows one odometer entry, chosen by the "prbid" integer in the launching intent, and lets the
 * user open either its editor or the record it is linked to. onCreate loads the entry's rows once
 * through DBgetProbegkamionshById into info_arr, which both listeners then read. The spinner
 * listener shows those rows in the list or passes the id to Edit_Odometer and finishes. A click on
 * the vryzka view reads a type code and an id from row 2 of info_arr and opens the matching screen
 * for that record; this activity stays open underneath.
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

public class Show_Odometer extends Activity {

	private TextView titel;
	/**
	 * Entry id taken from the "prbid" extra; it is also the extra sent to the editor.
	 */
	private int prbid = 0;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private MyFonts font;
	private LFormat formatter;
	private DBgetProbegkamionshById probeg_obj;
	private String[][] info_arr = null;
	private Spinner incrdecr;
	private ListView lview1;
	private String spin_arr[] = new String[2];
	private ArrayAdapter<String> info_ad;
	/**
	 * Clickable view that opens the record referenced by this odometer entry.
	 */
	private TextView vryzka;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_odometer_act);

		setTitle("");

		dateFormatter = new TimeDateforms(Show_Odometer.this);
		nullChecker = new IsNotNull();

		// Set fonts
		font = new MyFonts(this);

		// Class for number format
		formatter = new LFormat();

		// The intent must carry extras; a null bundle throws on the next line, and a missing
		// "prbid" key gives 0.
		Bundle extras = getIntent().getExtras();
		prbid = extras.getInt("prbid");

		// Objects
		probeg_obj = new DBgetProbegkamionshById(this.getApplicationContext(),
				0);

		// Initialize layout elements
		titel = (TextView) findViewById(R.id.titel);
		vryzka = (TextView) findViewById(R.id.vryzka);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);

		// Set fonts
		titel.setTypeface(font.font(3));

		// Set text
		titel.setText(this.getString(R.string.showodometer).toUpperCase());

		// Set choice spinner
		spin_arr[0] = this.getString(R.string.info);
		spin_arr[1] = this.getString(R.string.edit);
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);

		// Get all record for info tab
		info_arr = probeg_obj.showProbegID(prbid);
		// info_arr[0] needs at least one row, so an empty result throws here during onCreate.
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr,
				info_arr[0]);

		// Open the record linked to this odometer entry, by its type
		vryzka.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Row 2 of info_arr holds the linked record's id in column 0 and its type code in
				// column 1, so the result must have at least three rows of two columns. A code
				// that matches no branch below opens nothing.
				if (nullChecker.notNull(info_arr[2][1])) {
					// Codes are compared as strings, so "4", "44", "45" and "46" are distinct.
					// Codes "0" and "1" both open Show_Run with the id under "runid". For example,
					// row 2 of {"17", "3"} opens Show_Expense with razid 17.
					if (info_arr[2][1].equals("0")) {
						// Integer.parseInt throws NumberFormatException if column 0 is not a plain
						// integer, so the stored id must be numeric for any linked type.
						int runid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Run.class);
						showrun.putExtra("runid", runid);
						// No finish() here, so back from the linked screen returns to this entry.
						startActivity(showrun);

					} else if (info_arr[2][1].equals("1")) {
						int runid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Run.class);
						showrun.putExtra("runid", runid);
						startActivity(showrun);
					} else if (info_arr[2][1].equals("2")) {
						int gorid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Fill_Up.class);
						showrun.putExtra("gorid", gorid);
						startActivity(showrun);
					} else if (info_arr[2][1].equals("3")) {
						int razid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Expense.class);
						showrun.putExtra("razid", razid);
						startActivity(showrun);
					} else if (info_arr[2][1].equals("4")) {
						int chid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Check.class);
						showrun.putExtra("chid", chid);
						startActivity(showrun);
					}  else if (info_arr[2][1].equals("44")) {
						int rchid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Reefercheck.class);
						showrun.putExtra("rchid", rchid);
						startActivity(showrun);
					}  else if (info_arr[2][1].equals("45")) {
						int kfid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Cart_Forklift.class);
						showrun.putExtra("kfid", kfid);
						startActivity(showrun);
					}  else if (info_arr[2][1].equals("46")) {
						int orfid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Authority_Check.class);
						showrun.putExtra("orfid", orfid);
						startActivity(showrun);
					} else if (info_arr[2][1].equals("5")) {
						int tid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Timer.class);
						showrun.putExtra("tid", tid);
						startActivity(showrun);
					} else if (info_arr[2][1].equals("6")) {
						int statid = Integer.parseInt(info_arr[2][0]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Distance_By_State.class);
						showrun.putExtra("statid", statid);
						startActivity(showrun);
					}
				}

			}
		});

		// Set spinner listener
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner reports position 0 after layout, so the info list is shown as soon
				// as the screen opens.
				if (position == 0) {
					// Fill with info data and show it
					lview1.setDivider(new ColorDrawable(getResources()
							.getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (position == 1) {
					lview1.setVisibility(View.GONE);
					// finish() after starting the editor removes this screen, so going back does
					// not show rows and links loaded before the edit.
					Intent edi = new Intent(getApplicationContext(),
							Edit_Odometer.class);
					edi.putExtra("prbid", prbid);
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
		getMenuInflater().inflate(R.menu.show__odometer, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		default:
			break;
		}
		// No item is handled locally; all go to the default Activity handling.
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
			// attachToRoot is false because the fragment framework attaches the returned view to
			// the container.
			View rootView = inflater.inflate(R.layout.show_odometer_frag,
					container, false);
			return rootView;
		}
	}

}
