/*
 * Shows one run, chosen by the "runid" extra, split into five sections: info, finance, contract,
 * cargo and statistics. Each section is loaded once into its own Ad_Show1small adapter. The
 * spinner swaps the adapter shown in lview1, opens the edit or export screen, or reveals the
 * delete panel. The delete entry is offered only when hasRecords is false. Deletion needs the code
 * "0000" and is refused for the run DBkursaktiv reports as active. After a delete that affects
 * rows, the screen returns RESULT_OK and closes.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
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

public class Show_Run extends Activity {
	private DBkursById kurs_obj;

	private LFormat formatter;
	private MyFonts font;

	private TimeDateforms dateFormatter;
	private IsNotNull notNullChecker;
	/**
	 * Read from the "runid" extra; Show_Picture opens this screen with the same key.
	 */
	int runid = 0;
	private String info_arr[][] = null;
	private String contract_arr[][] = null;
	private String cargo_arr[][] = null;
	private String finance_arr[][] = null;
	private String statistics_arr[][] = null;
	private Spinner incrdecr;
	/**
	 * Starts with eight entries. onCreate swaps it for a seven-entry array when the run has
	 * records.
	 */
	private String spin_arr[] = new String[8];
	private TextView titel;
	private ArrayAdapter<String> info_ad;
	private ArrayAdapter<String> contract_ad;
	private ArrayAdapter<String> cargo_ad;
	private ArrayAdapter<String> finance_ad;
	private ArrayAdapter<String> statistics_ad;
	private ListView lview1;
	private TextView delete_but;
	private EditText deleteed;
	private LinearLayout titeltmp3;

	/**
	 * Must be set before the spinner array is built, because it decides whether the delete entry
	 * exists.
	 */
	private boolean hasRecords = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_run_act);
		setTitle("");

		dateFormatter = new TimeDateforms(Show_Run.this);
		notNullChecker = new IsNotNull();
		font = new MyFonts(Show_Run.this);
		formatter = new LFormat();

		runid = getIntent().getExtras().getInt("runid");
		kurs_obj = new DBkursById(getApplicationContext(), 0);

		hasRecords = kurs_obj.hasRecords(runid);

		titel = (TextView) findViewById(R.id.titel);

		incrdecr = (Spinner) findViewById(R.id.incrdecr);

		lview1 = (ListView) findViewById(R.id.lview1);

		titel.setTypeface(font.font(3));
		titel.setText(getString(R.string.showrun).toUpperCase());

		delete_but = (TextView) findViewById(R.id.delete_but);
		delete_but.setText(getString(R.string.delete).toUpperCase());

		deleteed = (EditText) findViewById(R.id.deleteed);
		deleteed.setHint("0000");
		deleteed.setHintTextColor(getResources().getColor(R.color.gray));
		titeltmp3 = (LinearLayout) findViewById(R.id.titeltmp3);
		titeltmp3.setVisibility(View.GONE);

		spin_arr[0] = getString(R.string.runinfo);
		spin_arr[1] = getString(R.string.finance);
		spin_arr[2] = getString(R.string.contract);
		spin_arr[3] = getString(R.string.cargo);
		spin_arr[4] = getString(R.string.statitics);
		spin_arr[5] = getString(R.string.edit);
		spin_arr[6] = getString(R.string.exportrecord);
		spin_arr[7] = getString(R.string.delete);

		// With records present, only positions 0 to 6 exist, so branch 7 cannot be chosen and the
		// delete panel never appears.
		if (hasRecords) {
			spin_arr = new String[7];
			spin_arr[0] = getString(R.string.runinfo);
			spin_arr[1] = getString(R.string.finance);
			spin_arr[2] = getString(R.string.contract);
			spin_arr[3] = getString(R.string.cargo);
			spin_arr[4] = getString(R.string.statitics);
			spin_arr[5] = getString(R.string.edit);
			spin_arr[6] = getString(R.string.exportrecord);

		}

		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);

		// All five sections are loaded up front, so changing the spinner only swaps adapters; each
		// array's row 0 goes to its adapter.
		info_arr = kurs_obj.showRunInfo(runid);
		contract_arr = kurs_obj.showRunContract(runid);
		cargo_arr = kurs_obj.showRunCargo(runid);
		finance_arr = kurs_obj.showRunFinance(runid);
		statistics_arr = kurs_obj.showRunStatistics(runid);

		info_ad = new Ad_Show1small(getApplicationContext(), info_arr,
				info_arr[0]);
		contract_ad = new Ad_Show1small(getApplicationContext(), contract_arr,
				contract_arr[0]);
		cargo_ad = new Ad_Show1small(getApplicationContext(), cargo_arr,
				cargo_arr[0]);
		finance_ad = new Ad_Show1small(getApplicationContext(), finance_arr,
				finance_arr[0]);
		statistics_ad = new Ad_Show1small(getApplicationContext(),
				statistics_arr, statistics_arr[0]);

		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int arg2, long arg3) {

				// Each list branch hides the delete panel, so it shows only while delete is
				// selected. The first automatic selection of position 0 fills the list on opening.
				if (arg2 == 0) { // INFO
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (arg2 == 1) { // finance
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(finance_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (arg2 == 2) { // contract
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(contract_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (arg2 == 3) { // cargo
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(cargo_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (arg2 == 4) { // statistics
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(statistics_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (arg2 == 5) { // EDIT
					titeltmp3.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					Intent edi = new Intent(getApplicationContext(),
							Edit_Run.class);
					edi.putExtra("runid", runid);
					startActivity(edi);
					// Finishing means Back from the editor does not come back to this screen.
					finish();
				}

				else if (arg2 == 6) { // export

					titeltmp3.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					Intent edi = new Intent(getApplicationContext(),
							ExportRecord.class);
					edi.putExtra("recordid", runid);
					// Same export keys as Show_Reefercheck, with this screen's own kind code.
					edi.putExtra("recordtype", 1);
					startActivity(edi);
					finish();

				} else if (arg2 == 7) { // delete

					// Only reveals the code panel; the list keeps whatever section was last shown.
					titeltmp3.setVisibility(View.VISIBLE);

				} else {
					lview1.setVisibility(View.GONE);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		delete_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The entered text is trimmed and must match "0000" exactly; otherwise a
				// wrong-code toast appears.
				if (deleteed.getText().toString().trim().equals("0000")) {
					DBkursaktiv aktivenkurs = new DBkursaktiv();
					// Compared with runid below. For example, if the active id is 12, run 12 shows
					// the activerun toast while run 9 goes on to deleteID.
					int kursID = aktivenkurs.aktivkursid(getApplicationContext());
					boolean aktivenKurs = true;

					if (kursID == runid) {
						aktivenKurs = true;
					} else {
						aktivenKurs = false;
					}

					if (aktivenKurs != true) {
						// A result above 0 counts as success: the screen returns RESULT_OK and
						// closes. Zero or less shows the systemerror toast and leaves the screen
						// open.
						int res = kurs_obj.deleteID(runid);
						if (res > 0) {
							// Checked called Activity and clean exit
							Intent tt = new Intent();
							setResult(Activity.RESULT_OK, tt);
							finish();
						} else {
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.systemerror)
											.toUpperCase(), Toast.LENGTH_LONG)
									.show();
						}
					} else if (aktivenKurs == true) {
						Toast.makeText(
								getApplicationContext(),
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
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show__run, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment's container adds the returned view
			// itself.
			View rootView = inflater.inflate(R.layout.show_run_frag,
					container, false);
			return rootView;
		}
	}

}
