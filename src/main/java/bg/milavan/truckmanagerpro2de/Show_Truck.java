/*
 * Shows one truck record, chosen by the "trid" intent extra, through a spinner whose positions
 * switch a single ListView between four prebuilt adapters or open the edit and export screens. All
 * four data arrays are loaded once in onCreate from a DBkamionById bound to that id, so the lists
 * don't refresh while this screen stays open. The last spinner entry reveals a hidden container.
 * Clicking delete_but with 0000 typed in deleteed removes the truck, unless the active run points
 * at it. It also clears the truck from the settings row when that row held it.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Show_Truck extends Activity {

	private EditText deleteed;

	private TextView titel, delete_but;

	private Spinner incrdecr;
	private ListView lview1;
	private LinearLayout titeltmp3;

	private MyFonts font;
	private DBkamionById kamion_obj;

	private IsNotNull nl;
	private ArrayAdapter<String> truck_ad, owner_ad, tech_ad, reminder_ad;


	/**
	 * Truck id read from the launching intent; Bundle.getInt gives 0 when the extras exist but
	 * lack the "trid" key.
	 */
	int trid = 0;

	private String[][] truck_arr = null, owner_arr = null, tech_arr = null,
			reminder_arr = null;
	/**
	 * Spinner labels in position order; the selection listener branches on these positions, so
	 * entries 0 to 6 must stay aligned with its branches.
	 */
	private String[] spin_arr = new String[7];

	private TimeDateforms tdf;
	private LFormat lf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_truck_act);
		setTitle("");

		tdf = new TimeDateforms(this);
		nl = new IsNotNull();

		font = new MyFonts(this);
		lf = new LFormat();

		trid = getIntent().getExtras().getInt("trid");

		kamion_obj = new DBkamionById(getApplicationContext(), trid);

		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);

		titel.setTypeface(font.font(3));
		titel.setText(getString(R.string.showtruck).toUpperCase());

		delete_but = (TextView) findViewById(R.id.delete_but);
		delete_but.setText(getString(R.string.delete).toUpperCase());

		deleteed = (EditText) findViewById(R.id.deleteed);
		deleteed.setHint("0000");
		deleteed.setHintTextColor(getResources().getColor(R.color.gray));
		titeltmp3 = (LinearLayout) findViewById(R.id.titeltmp3);
		// The container starts hidden and is shown only when the spinner reaches its delete entry.
		titeltmp3.setVisibility(View.GONE);

		spin_arr[0] = getString(R.string.info);
		spin_arr[1] = getString(R.string.owner);
		spin_arr[2] = getString(R.string.tech);
		spin_arr[3] = getString(R.string.reminder);
		spin_arr[4] = getString(R.string.edit);
		spin_arr[5] = getString(R.string.exportrecord);
		spin_arr[6] = getString(R.string.delete);

		// When column 66 of the truck row equals "1", the array is rebuilt without the delete
		// label, so position 6 can't be selected and the container is never shown.
		if (kamion_obj.getCol(66).equals("1")) {
			spin_arr = new String[6];
			spin_arr[0] = getString(R.string.info);
			spin_arr[1] = getString(R.string.owner);
			spin_arr[2] = getString(R.string.tech);
			spin_arr[3] = getString(R.string.reminder);
			spin_arr[4] = getString(R.string.edit);
			spin_arr[5] = getString(R.string.exportrecord);

		}

		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);

		truck_arr = kamion_obj.showInfo(trid);
		owner_arr = kamion_obj.showOwner(trid);
		tech_arr = kamion_obj.showTech(trid);
		reminder_arr = kamion_obj.showReminder(trid);

		// Index 0 of each result is passed as a second argument, so each show* call must return at
		// least one row; an empty array would throw ArrayIndexOutOfBoundsException here.
		truck_ad = new Ad_Show1small(getApplicationContext(), truck_arr,
				truck_arr[0]);

		owner_ad = new Ad_Show1small(getApplicationContext(), owner_arr,
				owner_arr[0]);

		tech_ad = new Ad_Show1small(getApplicationContext(), tech_arr,
				tech_arr[0]);

		reminder_ad = new Ad_Show1small(getApplicationContext(), reminder_arr,
				reminder_arr[0]);

		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,
					long rowId) {

				// Spinner fires this for its initial position 0 after the adapter is set, which is
				// what first fills the list with truck info.
				if (position == 0) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(truck_ad);
					lview1.setVisibility(View.VISIBLE);

				} else if (position == 1) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(owner_ad);
					lview1.setVisibility(View.VISIBLE);

				} else if (position == 2) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(tech_ad);
					lview1.setVisibility(View.VISIBLE);

				} else if (position == 3) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(reminder_ad);
					lview1.setVisibility(View.VISIBLE);

				} else if (position == 4) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					// The screen finishes after launching the editor, so going back from it
					// doesn't return to this instance with the arrays loaded before the edit.
					Intent edi = new Intent(getApplicationContext(),
							Edit_Truck.class);
					edi.putExtra("trid", trid);
					startActivity(edi);
					finish();

				} else if (position == 5) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					Intent edi = new Intent(getApplicationContext(),
							ExportRecord.class);
					edi.putExtra("recordid", trid);
					edi.putExtra("recordtype", 11);
					startActivity(edi);
					finish();

				} else if (position == 6) {
					// Only reveals the container; deletion waits for the delete_but click.
					titeltmp3.setVisibility(View.VISIBLE);

				} else {
					lview1.setVisibility(View.GONE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		delete_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The typed code must equal 0000 after trimming, so " 0000 " passes, and anything
				// else shows the wrong-code toast.
				if (deleteed.getText().toString().trim().equals("0000")) {

					DBkursaktiv aktivenkurs = new DBkursaktiv();
					int kursID = aktivenkurs
							.aktivkursid(getApplicationContext());
					DBkursById kurs = new DBkursById(getApplicationContext(),
							kursID);

					String aktivenKursKamion = null;
					// With no active run (kursID of 0 or less) the run's truck stays null, which
					// leads to the second delete branch below.
					if (kursID > 0) {
						aktivenKursKamion = kurs.getCol(25);
					}

					// Deletion is refused only when the active run's truck column matches this id
					// ignoring case; e.g. trid 5 with run truck "7" deletes, while run truck "5"
					// shows the active-run toast.
					if (nl.notNull(aktivenKursKamion)
							&& !aktivenKursKamion.equalsIgnoreCase(String
									.valueOf(trid))) {

						kamion_obj.deleteID(trid);
						DBgetNastrojki nastrojki = new DBgetNastrojki(
								getApplicationContext());
						// After deleting, a settings truck id equal to this one is set to NULL in
						// row nastrojki_ID=1, and only when counte() is above 0, so settings don't
						// keep pointing at the removed truck.
						String kamionNastrojki = nastrojki.kamion_ID();
						if (nl.notNull(kamionNastrojki)) {
							if (kamionNastrojki.equalsIgnoreCase(String
									.valueOf(trid))) {
								ProDb db = new ProDb(
										getApplicationContext());
								ContentValues vals = new ContentValues();
								vals.putNull("kamion_ID");
								if (nastrojki.counte() > 0) {
									db.updatedb("nastrojki", vals,
											"nastrojki_ID=1", null);
								}

								db.close();

							}

						}

						Intent tt = new Intent();
						// RESULT_OK tells the activity that started this one that the truck was
						// removed.
						setResult(RESULT_OK, tt);
						finish();

					} else if (!nl.notNull(aktivenKursKamion)) {

						kamion_obj.deleteID(trid);

						DBgetNastrojki nastrojki = new DBgetNastrojki(
								getApplicationContext());
						String kamionNastrojki = nastrojki.kamion_ID();
						if (nl.notNull(kamionNastrojki)) {
							if (kamionNastrojki.equalsIgnoreCase(String
									.valueOf(trid))) {
								ProDb db = new ProDb(
										getApplicationContext());
								ContentValues vals = new ContentValues();
								vals.putNull("kamion_ID");
								if (nastrojki.counte() > 0) {
									db.updatedb("nastrojki", vals,
											"nastrojki_ID=1", null);
								}
								db.close();

							}

						}

						Intent tt = new Intent();
						setResult(RESULT_OK, tt);
						finish();

					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.activerun).toUpperCase(),
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.wrongcode).toUpperCase(),
							Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.show__truck, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.show_truck_frag,
					container, false);
			return rootView;
		}
	}

}
