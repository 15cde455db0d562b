/*
 * Shows one list of records flagged as important, chosen by the "kakvo" intent extra, and opens a
 * detail screen for a tapped row. onCreate maps the extra to a branch index, builds the database
 * helper objects and calls math(); onResume calls math() again, so the list is reloaded each time
 * the screen comes back to the front. math() fetches the data for the chosen branch and sets an
 * adapter and a title, or calls finish() when the result is empty. The by-date and by-odometer
 * branches merge several reminder sources into one array tagged by source. The click listener
 * saves the scroll position before starting a detail activity, and math() restores it.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ImportantResults extends ActionBarActivity {

	private ListView lview = null;
	private TextView titel = null;
	private String kakvo = null;
	/**
	 * The position of the matching string in this array becomes pos, which picks the branch in
	 * math() and in the click listener; entries are distinct, so at most one can match.
	 */
	private String[] reskakvo = {"checkforkcart","authcheck","hrana","ekipirovka","haldcheck","belejka","tehcheck","tehdef","bydate","byodo"};
	private DBproverakolmotokarById kolmot_obj = null;
	private DBkontrolproverkaById organred_obj = null;
	private DBhranaById hrana_obj = null;
	private DBkamionekipirovkaById ekipirovka_obj = null;
	private DBcheckhladilnoremarkeById hlad_obj = null;
	private DBgetBelejkaById belejka_obj = null;
	private DBproverkarezultatById provrez_obj = null;
	private DBtechnicheskidefektById tehdef_obj = null;
	private DBkamionById kamion_obj = null;
	private DBremarkeById remarke_obj = null;
	private DBdriverDataById shofior_obj = null;
	private DBkontrolproverkaById kontrol_obj = null;
	private DBgetDnevnaproverkaById check_obj = null;
	/**
	 * Stays -1 when the extra is missing or matches no entry, and then no branch in math() or the
	 * click listener runs.
	 */
	private int pos = -1;
	/**
	 * Holds whichever adapter the current branch built; it is replaced on every call to math().
	 */
	private ArrayAdapter<String> kad = null;
	/**
	 * Most result arrays are indexed as [field][row], so [0].length is the row count and [0][i] is
	 * field 0 of row i; check_arr is the exception and is indexed [row][field].
	 */
	private String[][] kolmot_arr = null;
	private String[][] orgred_arr = null;
	private String[][] hrana_arr = null;
	private String[][] ekipirovka_arr = null;
	private String[][] hlad_arr = null;
	private String[][] belejka_arr = null;
	private String[][] check_arr = null;
	private String[][] tehdef_arr = null;
	private String[][] odos_arr = null;
	private String[][] dati_arr = null;
	/**
	 * index, v and top keep the list's scroll state from the moment a row is tapped, so the reload
	 * in onResume can return the list to the same place.
	 */
	private int index = 0;
	private View v = null;
	private int top = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.importantresults_act);
		
		// The action bar is hidden, and the layout's titel view serves as the heading instead.
		getSupportActionBar().hide();

		titel = (TextView) findViewById(R.id.titel);
		// This generic title stays only when pos is -1; each branch overwrites it.
		titel.setText(getString(R.string.important));
		lview = (ListView) findViewById(R.id.lview);
		kakvo = getIntent().getStringExtra("kakvo");
		// The loop has no break, but because entries are distinct the result is the same; a null
		// kakvo skips every comparison.
		for (int i = 0 ; i < reskakvo.length; i++) {
			if (kakvo != null && kakvo.equals(reskakvo[i])) {
				pos = i;
			}
		}
		// Each helper is built once with the application context; math() then only queries them,
		// so repeated resumes reuse the same objects.
		kolmot_obj = new DBproverakolmotokarById(getApplicationContext(),0);
		organred_obj = new DBkontrolproverkaById(getApplicationContext(),0);
		hrana_obj = new DBhranaById(getApplicationContext(),0);
		ekipirovka_obj = new DBkamionekipirovkaById(getApplicationContext(),0);
		hlad_obj = new DBcheckhladilnoremarkeById(getApplicationContext(),0);
		belejka_obj = new DBgetBelejkaById(getApplicationContext(),0);
		provrez_obj = new DBproverkarezultatById(getApplicationContext(),0);
		tehdef_obj = new DBtechnicheskidefektById(getApplicationContext(),0);
		kamion_obj = new DBkamionById(getApplicationContext(),0);
		remarke_obj = new DBremarkeById(getApplicationContext(),0);
		shofior_obj = new DBdriverDataById(getApplicationContext(),0);
		kontrol_obj = new DBkontrolproverkaById(getApplicationContext(),0);
		check_obj = new DBgetDnevnaproverkaById(getApplicationContext(),0);
		// Android calls onResume right after onCreate, so on first launch math() runs twice and
		// the second run sets the adapter again.
		math();
	}
	
	private void math() {

		if (pos == 0) { //KOLMOT PROVERKA
			kolmot_arr = kolmot_obj.showChecksImportant();
			titel.setText(getString(R.string.cartforkliftcheck));
			// The null test comes first so that the [0] access is never made on a null result; a
			// result with zero rows also closes the screen.
			if (kolmot_arr != null && kolmot_arr[0].length > 0) {
				// A new String array holds nulls; only its length matters here, giving the adapter
				// one item per row while the adapter reads the data from kolmot_arr.
				String[] tarr = new String[kolmot_arr[0].length];
				kad = new Ad_Kolmot_small(getApplicationContext(), kolmot_arr, tarr);
				lview.setAdapter(kad);
				// The heading adds field 7 of the first row; this is safe because the check above
				// guarantees at least one row.
				titel.setText(getString(R.string.cartforkliftcheck)+ " / " +kolmot_arr[7][0]);
				lview.setVisibility(View.VISIBLE);
			} else {
				// finish() does not return from math(), so the code after the branches still runs
				// on the now-finishing activity.
				finish();
			}
		} else if (pos == 1) { //ORG. REDOVNI PROVERKI
			orgred_arr = organred_obj.showChecksImportant();
			titel.setText(getString(R.string.authoritycheck));
			if (orgred_arr != null && orgred_arr[0].length > 0) {
				// Column 0 is passed as the item list, so the adapter's count equals the row
				// count.
				kad = new Ad_Authorities_small(getApplicationContext(), orgred_arr, orgred_arr[0]);
				lview.setAdapter(kad);
				titel.setText(getString(R.string.authoritycheck)+ " / " + orgred_arr[12][0]);
				lview.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} else if (pos == 2) { //HRANA
			hrana_arr = hrana_obj.showHranaImportant();
			titel.setText(getString(R.string.food));
			if (hrana_arr != null && hrana_arr[0].length > 0) {
				kad = new Ad_Hrana_smallShow(getApplicationContext(), hrana_arr, hrana_arr[0]);
				lview.setAdapter(kad);
				titel.setText(getString(R.string.food)+ " / " +hrana_arr[10][0]);
				lview.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} else if (pos == 3) { //EKIPIROVKA
			ekipirovka_arr = ekipirovka_obj.showEkipirovkaImportant();
			titel.setText(getString(R.string.equipment));
			if (ekipirovka_arr != null && ekipirovka_arr[0].length > 0) {
				kad = new Ad_Ekippirovka_smallShow(getApplicationContext(), ekipirovka_arr, ekipirovka_arr[0]);
				lview.setAdapter(kad);
				titel.setText(getString(R.string.equipment)+ " / " +ekipirovka_arr[9][0]);
				lview.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} else if (pos == 4) { //HLAD. CHECK
			hlad_arr = hlad_obj.showHladChecksImportant();
			titel.setText(getString(R.string.reefertemperaturecheck));
			if (hlad_arr != null && hlad_arr[0].length > 0) {
				
				String[]tarr = new String[hlad_arr[0].length];
				kad = new Ad_ShowHlad_small(getApplicationContext(), hlad_arr, tarr);
				lview.setAdapter(kad);
				titel.setText(getString(R.string.reefertemperaturecheck)+ " / " + hlad_arr[11][0]); 
				lview.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} else if (pos == 5) { //BELEJKA
			belejka_arr = belejka_obj.showBelejkiImportant();
			titel.setText(getString(R.string.note));
			if (belejka_arr != null && belejka_arr[0].length > 0) {
				kad = new Ad_Notes_smallShow(getApplicationContext(), belejka_arr, belejka_arr[0]);
				lview.setAdapter(kad);
				titel.setText(getString(R.string.note)+ " / " + belejka_arr[6][0]);
				lview.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} else if (pos == 6) { //DNEVNA PROV.
			check_arr = check_obj.showChecksImportant();
			titel.setText(getString(R.string.dailycheck));
			// check_arr is row-major, so its own length is the row count, unlike the other
			// branches that test [0].length.
			if (check_arr != null && check_arr.length > 0) {
				String[] tarr = new String[check_arr.length];
				kad = new Ad_Expenses_small(getApplicationContext(), check_arr, tarr);
				lview.setAdapter(kad);
				// The heading gets a second line from a separate statistics query instead of a
				// field of the first row.
				titel.setText(getString(R.string.dailycheck)+ "\n" + check_obj.showChecksImportantStat());
				lview.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} else if (pos == 7) { //TEH.DEF
			tehdef_arr =tehdef_obj.showTechdefImportant();
			titel.setText(getString(R.string.technicaldefect)); 
			if (tehdef_arr != null && tehdef_arr[0].length > 0) {
				kad = new Ad_TechDef_smallShow(getApplicationContext(), tehdef_arr, tehdef_arr[0]);
				lview.setAdapter(kad);
				titel.setText(getString(R.string.technicaldefect)+ " " + tehdef_arr[7][0]);
				lview.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		}else if (pos==8) { //BYDATE
			String [][] kamdati = kamion_obj.kamionReminderDateData();//0~id,1~remindertext,2~date
			String [][] remdati = remarke_obj.remarkeReminderDateData();//0~id,1~remindertext,2~date
			String [][] shodati = shofior_obj.shofiorReminderDateData();//0~shofid,1~remindertext,2~date
			String [][] glodati = kontrol_obj.globiReminderDateData();//0~id,1~remindertext,2~date
			// Turning an empty result into null lets the merge branches below test only for null
			// when deciding offsets; glodati is left as is, but every branch that copies it checks
			// its length.
			if (kamdati != null && kamdati[0].length == 0) {
				kamdati = null;
			}
			if (remdati != null && remdati[0].length == 0) {
				remdati = null;
			}
			if (shodati != null && shodati[0].length == 0) {
				shodati = null;
			}
			
			// The total from every non-empty source fixes the width of dati_arr; for example, 2
			// truck, 0 trailer, 3 driver and 1 global reminders give tsize 6.
			int tsize = 0; //0-ka1; 1-rem2; 2-shof3; 3-glob4 
			if (kamdati != null && kamdati[0].length > 0) {
				tsize +=kamdati[0].length;
			}if (remdati != null && remdati[0].length > 0) {
				tsize +=remdati[0].length;
			}if (shodati != null && shodati[0].length > 0) {
				tsize +=shodati[0].length;
			}if (glodati != null && glodati[0].length > 0) {
				tsize +=glodati[0].length;
			}
			
			if (tsize > 0) {
				// Sources are laid out one after another in the order kamdati, remdati, shodati,
				// glodati, and row 3 holds the tag "1" to "4" that tells the click listener which
				// detail screen to open.
				dati_arr = new String[4][tsize]; //0..3 | 0~id,1~remindertext,2~date | 3~znak 1 ka 2 rem
				
				// M1 -------------
				if (kamdati != null && kamdati[0].length > 0) { 
					// Truck reminders, when present, always start at column 0.
					for (int i = 0; i < kamdati[0].length; i++) { 
						dati_arr[0][i]=kamdati[0][i]; 
						dati_arr[1][i]=kamdati[1][i];
						dati_arr[2][i]=kamdati[2][i];
						dati_arr[3][i]="1";
					}
				}
				
				// M2 --------------
				if (kamdati != null && kamdati[0].length > 0 && remdati != null && remdati[0].length > 0) { 
					// With truck reminders present, trailer reminders start right after them; for
					// example, 2 truck and 3 trailer rows fill columns 0-1 and 2-4.
					for (int i = kamdati[0].length, z = 0; i < kamdati[0].length+remdati[0].length; i++,z++) { 
						dati_arr[0][i]=remdati[0][z]; 
						dati_arr[1][i]=remdati[1][z];
						dati_arr[2][i]=remdati[2][z];
						dati_arr[3][i]="2";
					}
				}else if (kamdati == null && remdati != null && remdati[0].length > 0) { 
					for (int i = 0; i < remdati[0].length; i++) { 
						dati_arr[0][i]=remdati[0][i]; 
						dati_arr[1][i]=remdati[1][i];
						dati_arr[2][i]=remdati[2][i];
						dati_arr[3][i]="2";
					}
				}
				
				// M3 --------------
				if (kamdati != null && kamdati[0].length > 0 && remdati != null && remdati[0].length > 0 
						&& shodati != null && shodati[0].length > 0) { 
					 
					// Each M3 branch handles one combination of truck and trailer being present,
					// so driver reminders start at the sum of the lengths of the sources before
					// them.
					for (int i=kamdati[0].length + remdati[0].length, z = 0; i < kamdati[0].length + remdati[0].length + shodati[0].length; i++,z++) { 
						dati_arr[0][i]=shodati[0][z]; 
						dati_arr[1][i]=shodati[1][z];
						dati_arr[2][i]=shodati[2][z];
						dati_arr[3][i]="3";
					}
				}else if (kamdati == null && remdati != null && remdati[0].length > 0 
						&& shodati != null && shodati[0].length > 0) { 
					for (int i=remdati[0].length , z = 0; i <  remdati[0].length + shodati[0].length;i++,z++) { 
						dati_arr[0][i]=shodati[0][z]; 
						dati_arr[1][i]=shodati[1][z];
						dati_arr[2][i]=shodati[2][z];
						dati_arr[3][i]="3";
					}
				}else if (kamdati != null && kamdati[0].length > 0 && remdati == null 
						&& shodati != null && shodati[0].length > 0) { 
					// With no trailer reminders, driver reminders follow the truck block directly;
					// 2 truck and 3 driver rows fill columns 0-1 and 2-4.
					for (int i=kamdati[0].length , z = 0; i <  kamdati[0].length + shodati[0].length;i++,z++) { 
						dati_arr[0][i]=shodati[0][z]; 
						dati_arr[1][i]=shodati[1][z];
						dati_arr[2][i]=shodati[2][z];
						dati_arr[3][i]="3";
					}
				}else if (kamdati == null && remdati == null
						&& shodati != null && shodati[0].length > 0) { 
					for (int i = 0, z = 0; i <  shodati[0].length; i++,z++) { 
						dati_arr[0][i]=shodati[0][z]; 
						dati_arr[1][i]=shodati[1][z];
						dati_arr[2][i]=shodati[2][z];
						dati_arr[3][i]="3";
					}
				}
				// M4 ---------------------------------------------------
				if (kamdati != null && kamdati[0].length > 0 && remdati != null && remdati[0].length > 0
						&& shodati != null && shodati[0].length > 0 && glodati != null && glodati[0].length > 0) { 
					 
					// The M4 branches cover all eight present/absent combinations of the first
					// three sources, and each one starts the global block after every earlier
					// source that is present.
					for (int i=kamdati[0].length + remdati[0].length + shodati[0].length,z = 0; i < kamdati[0].length + remdati[0].length + shodati[0].length + glodati[0].length;i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}else if (kamdati == null && remdati != null && remdati[0].length > 0
						&& shodati != null && shodati[0].length > 0 && glodati != null && glodati[0].length > 0) {
					for (int i= remdati[0].length + shodati[0].length,z = 0; i < remdati[0].length + shodati[0].length + glodati[0].length;i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}else if (kamdati != null && kamdati[0].length > 0 && remdati == null
						&& shodati != null && shodati[0].length > 0 && glodati != null && glodati[0].length > 0) {
					// Worked case for 2 truck, no trailer, 3 driver and 1 global row: i starts at
					// 2+3=5 and stops before 6, so the one global row lands in the last column.
					for (int i= kamdati[0].length + shodati[0].length, z = 0; i < kamdati[0].length +shodati[0].length+ glodati[0].length;i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}else if (kamdati != null && kamdati[0].length > 0 && remdati != null && remdati[0].length > 0
						&& shodati == null && glodati != null && glodati[0].length > 0) {
					for (int i= kamdati[0].length + remdati[0].length,z = 0; i < kamdati[0].length + remdati[0].length + glodati[0].length; i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}else if (kamdati == null && remdati == null&& shodati != null && shodati[0].length > 0
						&& glodati != null && glodati[0].length > 0) {
					for (int i= shodati[0].length,z = 0; i < shodati[0].length + glodati[0].length; i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}else if (kamdati == null && remdati != null && remdati[0].length > 0 && shodati == null
						&& glodati != null && glodati[0].length > 0) {
					for (int i= remdati[0].length,z = 0; i < remdati[0].length + glodati[0].length; i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}else if (kamdati != null && kamdati[0].length > 0 && remdati == null && shodati == null
						&& glodati != null && glodati[0].length > 0) {
					for (int i= kamdati[0].length,z = 0; i < kamdati[0].length + glodati[0].length; i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}else if (kamdati == null && remdati == null && shodati == null
						&& glodati != null && glodati[0].length > 0) {
					for (int i= 0,z = 0; i < glodati[0].length; i++,z++) { 
						dati_arr[0][i]=glodati[0][z]; 
						dati_arr[1][i]=glodati[1][z];
						dati_arr[2][i]=glodati[2][z];
						dati_arr[3][i]="4";
					}
				}
				
			}
			
			// When tsize is 0, dati_arr is cleared so the screen closes.
			if (tsize == 0) {
				// dati_arr is a field that survives between calls to math(), so without this reset
				// a result from an earlier resume would still pass the check below.
				dati_arr = null;
			}
			titel.setText(getString(R.string.bydate));
			if (dati_arr != null && dati_arr[0].length > 0) {
				// Row 0 is passed as the item list, giving one list item per merged reminder
				// across all sources.
				kad = new Ad_Show1smallImportant(getApplicationContext(), dati_arr, dati_arr[0]);
				lview.setAdapter(kad);
				// The heading shows the merged count, for example 6 in the case traced above.
				titel.setText(getString(R.string.bydate) + " " + getString(R.string.found) + " " + dati_arr[0].length);
				lview.setVisibility(View.VISIBLE);
			}else {finish();}
		}else if (pos==9) { //BYODOMETER
			String [][] kamion = kamion_obj.kamionRemiderKMMIData();
			String [][] remarke = remarke_obj.remarkeRemiderKMMIdata();
			
			int tsize = 0;
			if (kamion != null && kamion[0].length > 0) {
				tsize += kamion[0].length;
			}if (remarke != null && remarke[0].length > 0) {
				tsize += remarke[0].length;
			}
			// Unlike the by-date branch, the array is built even when tsize is 0; a width of zero
			// then fails the check below and the screen closes.
			odos_arr = new String[4][tsize];
			
			// Truck odometer reminders go first, tagged "1", starting at column 0.
			if (kamion != null && kamion[0].length > 0) {
				for (int i = 0; i < kamion[0].length; i++) { 
					odos_arr[0][i]=kamion[0][i];
					odos_arr[1][i]=kamion[1][i];
					odos_arr[2][i]=kamion[2][i];
					odos_arr[3][i]="1";
				}
			} 
			
			if (remarke != null && remarke[0].length > 0 && kamion != null && kamion[0].length > 0) {
				// The loop ends at odos_arr[0].length, which equals the truck count plus the
				// trailer count; for example, 3 trucks and 2 trailers put trailers in columns 3-4.
				for (int i = kamion[0].length, z = 0; i < odos_arr[0].length; i++, z++) { 
					odos_arr[0][i]=remarke[0][z];
					odos_arr[1][i]=remarke[1][z];
					odos_arr[2][i]=remarke[2][z];
					odos_arr[3][i]="2";
				}
			} else if (remarke != null && remarke[0].length > 0 && (kamion == null || kamion[0].length == 0)) {
				for (int i = 0; i < remarke[0].length; i++) { 
					odos_arr[0][i]=remarke[0][i];
					odos_arr[1][i]=remarke[1][i];
					odos_arr[2][i]=remarke[2][i];
					odos_arr[3][i]="2";
				}
			}
			
			titel.setText(getString(R.string.byodometer));
			if (odos_arr != null && odos_arr[0].length > 0) {
				kad = new Ad_Show1smallImportant(getApplicationContext(), odos_arr, odos_arr[0]);
				lview.setAdapter(kad);
				titel.setText(getString(R.string.byodometer)+ " " + getString(R.string.found) + " " + odos_arr[0].length );
				lview.setVisibility(View.VISIBLE);
			} else {finish(); }
		}
		
		// index and top are 0 on the first run; after a tap they hold the saved scroll state,
		// which is reapplied once the new adapter is set.
		lview.setSelectionFromTop(index, top);
		// A new listener is set on every call to math() and replaces the old one; it reads the
		// array fields as they are when a row is tapped.
		lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Saving the first visible position and its pixel offset here lets the math() run
				// in onResume, after the detail screen closes, restore the same view.
				index = lview.getFirstVisiblePosition();
				v = lview.getChildAt(0);
				// getChildAt(0) is null when the list shows no rows, so the offset falls back to
				// 0.
				top = (v == null) ? 0 : v.getTop();
				// For the [field][row] arrays the clicked position i selects the column, and field
				// 0 holds the integer id passed as the extra.
				if (pos == 0) { 
					if (kolmot_arr != null ) { 
						int kfid = Integer.parseInt(kolmot_arr[0][i]);
						Intent showrun = new Intent(getApplicationContext(),Show_Cart_Forklift.class);
						showrun.putExtra("kfid", kfid);
						startActivity(showrun);
					}
				} else if (pos == 1) { 
					if (orgred_arr != null) { 
						int orfid = Integer.parseInt(orgred_arr[0][i]);
						Intent showrun = new Intent(getApplicationContext(),Show_Authority_Check.class);
						showrun.putExtra("orfid", orfid);
						startActivity(showrun);
					}
				} else if (pos == 2) { 
					if (hrana_arr != null) { 
						int hrid = Integer.parseInt(hrana_arr[0][i]);
						Intent showrun = new Intent(getApplicationContext(),Show_Food.class);
						showrun.putExtra("hrid", hrid);
						startActivity(showrun);
					}
				} else if (pos == 3) { 
					if (ekipirovka_arr != null) { 
						int eqid = Integer.parseInt(ekipirovka_arr[0][i]);
						Intent showrun = new Intent(getApplicationContext(),Show_Equipment.class);
						showrun.putExtra("eqid", eqid);
						startActivity(showrun);
					}
				} else if (pos == 4) { 
					if (hlad_arr != null) { 
						// This branch reads the id from field 12, not field 0.
						int rchid = Integer.parseInt(hlad_arr[12][i]);
						Intent showrun = new Intent(getApplicationContext(),Show_Reefercheck.class);
						showrun.putExtra("rchid", rchid);
						startActivity(showrun);
					}
				} else if (pos == 5) { 
					if (belejka_arr != null) { 
						int blid = Integer.parseInt(belejka_arr[0][i]);
						Intent showrun = new Intent(getApplicationContext(),Show_Note.class);
						showrun.putExtra("blid", blid);
						startActivity(showrun);
					}
				}  else if (pos == 6) { 
					if (check_arr != null) { 
						// check_arr is row-major, so the tapped row is check_arr[i] and its field
						// 5 gives the id.
						int chid = Integer.parseInt(check_arr[i][5]);
						Intent showrun = new Intent(getApplicationContext(),Show_Check.class);
						showrun.putExtra("chid", chid);
						startActivity(showrun);
					}
				} else if (pos == 7) { 
					if (tehdef_arr != null) { 
						int tdid = Integer.parseInt(tehdef_arr[0][i]);
						Intent showrun = new Intent(getApplicationContext(),Show_Technical_Defect.class);
						showrun.putExtra("tdid", tdid);
						startActivity(showrun);
					}
				}else if(pos==8){
					if (dati_arr != null) { 
						// The source tag in row 3 picks the detail activity and extra key, and the
						// value in row 2 is parsed as the integer extra.
						if(dati_arr[3][i].equals("1")){ //show kamion
							int trid = Integer.parseInt(dati_arr[2][i]) ;
							Intent showrun = new Intent(getApplicationContext(),Show_Truck.class); 
							showrun.putExtra("trid", trid);
							startActivity(showrun);
						}else if(dati_arr[3][i].equals("2")){ //show remarke
							int remid = Integer.parseInt(dati_arr[2][i]) ;
							Intent showrun = new Intent(getApplicationContext(),Show_Trailer.class); 
							showrun.putExtra("remid", remid );
							startActivity(showrun);
						}else if(dati_arr[3][i].equals("3")){ //show shofior reminder
							int shid = Integer.parseInt(dati_arr[2][i]) ;
							Intent showrun = new Intent(getApplicationContext(),Show_Driver.class); 
							showrun.putExtra("shid", shid );
							startActivity(showrun);
						}else if(dati_arr[3][i].equals("4")){
							int orfid = Integer.parseInt(dati_arr[2][i]) ;
							Intent showrun = new Intent(getApplicationContext(),Show_Authority_Check.class); 
							showrun.putExtra("orfid", orfid );
							startActivity(showrun);
						}
					}
				}else if(pos==9){
					if (odos_arr != null) { 
						// Only tags "1" and "2" occur in odos_arr, so two cases are enough here.
						if(odos_arr[3][i].equals("1")){ //show kamion
							int trid = Integer.parseInt(odos_arr[2][i]) ;
							Intent showrun = new Intent(getApplicationContext(),Show_Truck.class); 
							showrun.putExtra("trid", trid);
							startActivity(showrun);
						}else if(odos_arr[3][i].equals("2")){ //show remarke
							int remid = Integer.parseInt(odos_arr[2][i]) ;
							Intent showrun = new Intent(getApplicationContext(),Show_Trailer.class); 
							showrun.putExtra("remid", remid );
							startActivity(showrun);
						}
					}
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {//Shi suzdadem spisaka na menuto
		// The menu items come from the important_results resource, and returning true makes the
		// menu appear.
		getMenuInflater().inflate(R.menu.important_results, menu); 
		return true;
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// Item handling is left to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here makes the list reflect any changes made on a detail screen, and math()
		// restores the saved scroll position.
		math();
	}

	public static class PlaceholderFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			// Passing false leaves attaching the view to the container, which the fragment manager
			// does with the returned view.
			View rootView = inflater.inflate(R.layout.importantresults_frag,container, false);
			return rootView;
		}
	}

}
