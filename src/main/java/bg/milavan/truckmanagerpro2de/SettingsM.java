/*
 * Builds and refreshes a settings screen. It shows the current truck, driver, two trailers,
 * currency, date and time formats, timer type, due distance, due days and timer alarm, and each
 * row opens the screen that changes it. onCreate binds the views, the title texts and the helper
 * objects once. onResume calls mymath, which reads fresh values, rewrites every description and
 * replaces every row's click listener, so changes made on other screens show on return. mymath
 * also counts pending reminders to decide whether the important-items menu entry is visible,
 * working with onCreateOptionsMenu through the shared fields vajnoima and action_vajno.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingsM extends ActionBarActivity {

	/**
	 * Menu entry kept so mymath can change its visibility later; it stays null until
	 * onCreateOptionsMenu has run, which is why mymath checks it before use.
	 */
	private MenuItem action_vajno;

	/**
	 * Number of pending reminder items, recomputed by mymath; zero hides the menu entry and any
	 * positive value shows it.
	 */
	private int vajnoima = 0;
	
	private ProDb db;
	private IsNotNull nl;
	
	private MyFonts fonts;
	
	/**
	 * Static, so the typeface is shared by every instance of this activity and is set again by
	 * each onCreate.
	 */
	private static Typeface fonta;
	
	private TextView but_save;
	
	private TextView settingstitel;
	
	private TextView trucktitel;
	private TextView truckopisanie;
	
	private TextView drivertitel;
	private TextView driveropisanie;
	
	private TextView trailer1titel;
	private TextView trailer1opisanie;
	
	private TextView trailer2titel;
	private TextView trailer2opisanie;
	
	private Spinner createspin;
	
	private TextView valutatitel;
	private TextView valutaopisanie;
	
	private TextView dataformatitel;
	private TextView dataformatopisanie;
	
	private TextView chasformattitel;
	private TextView chasformatopisanie;
	
	private TextView tajmertiptitel;
	private TextView tajmertipopisanie;
	
	private TextView kmprediproverkatitel;
	private TextView kmprediproverkaopisanie;
	
	private TextView dniprediproverkatitel;
	private TextView dniprediproverkaopisanie;
	
	private TextView tajmeralarmmintitel;
	private TextView tajmeralarmminopisanie;
	
	/**
	 * Each of these returns the stored selection for its row as an int: 0 leads to a create
	 * prompt, -1 to a select prompt, and a positive value is used as the record id to load.
	 */
	private DBsettingsTruck settingstruckexist;
	private DBdriverDataById driver;
	private DBsettingsDriver settingsdriverexist;
	private DBtruckDataById truck;
	private DBsettingsTrailer1 settingstrailer1exist;
	/**
	 * Reassigned for trailer 1 and then for trailer 2 within one mymath pass, so it holds the
	 * trailer 2 record once that row has been filled.
	 */
	private DBremarkeById remarke;
	private DBsettingsTrailer2 settingstrailer2exist;

	private TableRow truckrow;
	private TableRow driverrow;
	private TableRow trailer1row;
	private TableRow trailer2row;
	private TableRow valutarow;
	private TableRow dataformatrow;
	private TableRow chasformatrow;
	private TableRow tajmertiprow;
	private TableRow kmprediproverkarow;
	private TableRow dnirediproverkarow;
	private TableRow tajmeralarmminrow;
	
	/**
	 * These four helpers feed the reminder count in mymath; the three ById objects are built with
	 * id 0 in onCreate and are not rebuilt afterwards.
	 */
	private DBcustomQ custom;
	private DBkamionById kamion_obj;
	private DBremarkeById remarke_obj;
	private DBdriverDataById shofior_obj = null;
	
	/**
	 * Set to this activity in onCreate; used as the Intent context in onOptionsItemSelected.
	 */
	private Context context = null;
	
	/**
	 * Runs once per instance. It inflates the layout, creates the database and query helpers, and
	 * sets the uppercase title text and font of every row; the row descriptions and click handlers
	 * are left to mymath, which needs these view fields to be bound first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		db = new ProDb(this);
		setTitle("");
		nl = new IsNotNull();
		fonts = new MyFonts(this);
		fonta = fonts.font(3);
		settingstruckexist = new DBsettingsTruck();
		settingsdriverexist = new DBsettingsDriver();
		settingstrailer1exist = new DBsettingsTrailer1();
		settingstrailer2exist = new DBsettingsTrailer2();
		// Only bound here; its adapter and listener are attached in mymath on each resume.
		createspin = (Spinner) findViewById(R.id.createspin);
		context = this;
		custom = new DBcustomQ(context);
		// Helpers built with id 0, used only for their reminder checks in mymath.
		kamion_obj = new DBkamionById(this, 0);
		remarke_obj = new DBremarkeById(this, 0);
		shofior_obj = new DBdriverDataById(getApplicationContext(), 0);
		
		settingstitel = (TextView) findViewById(R.id.settingstitel);
		// Titles are shown in upper case in the font loaded above; the same pattern repeats for
		// each row title below.
		String settingst = getString(R.string.settings).toUpperCase();
		settingstitel.setTypeface(fonta);
		settingstitel.setText(settingst);
		
		trucktitel = (TextView) findViewById(R.id.trucktitel);
		String trucktitelt = getString(R.string.truck).toUpperCase();
		trucktitel.setTypeface(fonta);
		trucktitel.setText(trucktitelt);
		truckopisanie = (TextView) findViewById(R.id.truckopisanie);
		
		drivertitel = (TextView) findViewById(R.id.drivertitel);
		String drivertitelt = getString(R.string.driver).toUpperCase();
		drivertitel.setTypeface(fonta);
		drivertitel.setText(drivertitelt);
		driveropisanie = (TextView) findViewById(R.id.driveropisanie);
		
		trailer1titel = (TextView) findViewById(R.id.trailer1titel);
		String tr1 = getString(R.string.trailer1).toUpperCase();
		trailer1titel.setTypeface(fonta);
		trailer1titel.setText(tr1);
		trailer1opisanie = (TextView) findViewById(R.id.trailer1opisanie);
		
		trailer2titel = (TextView) findViewById(R.id.trailer2titel);
		String tr2 = getString(R.string.trailer2).toUpperCase();
		trailer2titel.setTypeface(fonta);
		trailer2titel.setText(tr2);
		trailer2opisanie = (TextView) findViewById(R.id.trailer2opisanie);
		
		valutatitel = (TextView) findViewById(R.id.valutatitel);
		String curr = getString(R.string.currency).toUpperCase();
		valutatitel.setTypeface(fonta);
		valutatitel.setText(curr);
		valutaopisanie = (TextView) findViewById(R.id.valutaopisanie);
		
		dataformatitel = (TextView) findViewById(R.id.dataformatitel);
		String df = getString(R.string.dateformat).toUpperCase();
		dataformatitel.setTypeface(fonta);
		dataformatitel.setText(df);
		dataformatopisanie = (TextView) findViewById(R.id.dataformatopisanie);
		
		chasformattitel = (TextView) findViewById(R.id.chasformattitel);
		String cf = getString(R.string.timeformat).toUpperCase();
		chasformattitel.setTypeface(fonta);
		chasformattitel.setText(cf);
		chasformatopisanie = (TextView) findViewById(R.id.chasformatopisanie);
		
		tajmertiptitel = (TextView) findViewById(R.id.tajmertiptitel);
		String ttip = getString(R.string.timertype).toUpperCase();
		tajmertiptitel.setTypeface(fonta);
		tajmertiptitel.setText(ttip);
		tajmertipopisanie = (TextView) findViewById(R.id.tajmertipopisanie);
		
		kmprediproverkatitel = (TextView) findViewById(R.id.kmprediproverkatitel);
		String ddis = getString(R.string.duedistance).toUpperCase();
		kmprediproverkatitel.setTypeface(fonta);
		kmprediproverkatitel.setText(ddis);
		kmprediproverkaopisanie = (TextView) findViewById(R.id.kmprediproverkaopisanie);
		
		dniprediproverkatitel = (TextView) findViewById(R.id.dniprediproverkatitel);
		String dtim = getString(R.string.duetime).toUpperCase();
		dniprediproverkatitel.setTypeface(fonta);
		dniprediproverkatitel.setText(dtim);
		dniprediproverkaopisanie = (TextView) findViewById(R.id.dniprediproverkaopisanie);
		
		tajmeralarmmintitel = (TextView) findViewById(R.id.tajmeralarmmintitel);
		String timal = getString(R.string.timeralarm).toUpperCase();
		tajmeralarmmintitel.setTypeface(fonta);
		tajmeralarmmintitel.setText(timal);
		tajmeralarmminopisanie = (TextView) findViewById(R.id.tajmeralarmminopisanie);
		
		// Whole rows are the click targets; mymath assigns their listeners according to the stored
		// settings.
		truckrow = (TableRow) findViewById(R.id.truckrow);
		driverrow = (TableRow) findViewById(R.id.driverrow);
		trailer1row = (TableRow) findViewById(R.id.trailer1row);
		trailer2row = (TableRow) findViewById(R.id.trailer2row);
		valutarow = (TableRow) findViewById(R.id.valutarow);
		dataformatrow = (TableRow) findViewById(R.id.dataformatrow);
		chasformatrow = (TableRow) findViewById(R.id.chasformatrow);
		tajmertiprow = (TableRow) findViewById(R.id.tajmertiprow);
		kmprediproverkarow = (TableRow) findViewById(R.id.kmprediproverkarow);
		dnirediproverkarow = (TableRow) findViewById(R.id.dnirediproverkarow);
		tajmeralarmminrow = (TableRow) findViewById(R.id.tajmeralarmminrow);
	}


	/**
	 * Inflates the menu and hides or shows the important-items entry from the count mymath last
	 * computed. If the menu is built after onResume, the count is already current; if it is built
	 * before, mymath updates the entry itself.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.settings, menu);
		action_vajno = menu.findItem(R.id.action_vajno);
		
		// A negative count matches neither branch, and the visibility set by the menu resource
		// stays as it is.
		if (vajnoima == 0) {
			
			action_vajno.setVisible(false);

		} else if (vajnoima > 0) {
			
			action_vajno.setVisible(true);
			
		}
		
		return true;
	}


	/**
	 * Each of the four known entries opens its own screen and returns true; any other id is passed
	 * to the superclass, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		
        switch (item.getItemId()) {
    		case R.id.action_search:
    			Intent search = new Intent(context, Search.class);
    			startActivity(search);
    			break;
    		case R.id.action_vajno:
    			Intent important = new Intent(context, Important.class);
    			startActivity(important);
    			break;
    		case R.id.action_belejka:
    			Intent note = new Intent(context, Note.class);
    			startActivity(note);
    			break;
    		case R.id.action_emergency:
    			Intent emergency = new Intent(context, Emergency.class);
    			startActivity(emergency);
    			break;
    		default:
    			// Covers items not handled here, such as the home or up action.
    			flag = super.onOptionsItemSelected(item);
            break;
        }
        
		return flag;

	}
	
	
	/**
	 * Refreshes the whole screen from stored data, in this order: reminder count and menu entry,
	 * the create spinner, the truck, driver and two trailer rows, then the general settings rows.
	 * Each call replaces the spinner adapter and every row listener, so repeated calls from
	 * onResume do not pile up handlers.
	 */
	public void mymath() {
		
		// The base count from the custom query, plus one for each of five reminder checks that
		// returns a positive value. Example: a base of 2, with only the driver date check and the
		// truck km check positive, gives 4, and the entry is shown.
		vajnoima = custom.vajno1();
    	
    	if (shofior_obj.shofiorReminderDate() > 0) {
    		vajnoima++;
    	}
    	if (kamion_obj.kamionReminderDate() > 0) {
    		vajnoima++;
    	}
    	if (remarke_obj.remarkeReminderDate() > 0) {
    		vajnoima++;
    	}
    	if (kamion_obj.kamionRemiderKMMI() > 0) {
    		vajnoima++;
    	}
    	if (remarke_obj.remarkeRemiderKMMI() > 0) {
    		vajnoima++;
    	}

        
		// action_vajno is null if the menu has not been created yet; in that case
		// onCreateOptionsMenu applies the count when it runs.
		if (vajnoima == 0) {

			if (action_vajno != null) {
				action_vajno.setVisible(false);
			}
			

		} else if (vajnoima > 0) {
			
			if (action_vajno != null) {
				action_vajno.setVisible(true);
			}
			
		}
		
		
		
	    // Final so the spinner listener below can compare the selection against the original
	    // entries.
	    final String[] createarrs = getResources().getStringArray(R.array.createarr);
		String cr = getString(R.string.create).toUpperCase();
		
		// One slot longer than the resource array so that index 0 can hold the uppercase create
		// header, which acts as the idle selection and starts nothing.
		String[] createarr = new String[createarrs.length + 1];
		
		createarr[0] = cr;
		
		// Shifts the entries down by one. With four resource entries, the result has five: s runs
		// 0 to 3 while i runs 1 to 4.
		for (int s = 0, i = 1; i < createarr.length; i++, s++) {
			
			createarr[i] = createarrs[s];
			
		}
		
		ArrayAdapter<String> adgor = new ArrayAdapter<String>(SettingsM.this,
				R.layout.myspinnerdropsettings, createarr);
		adgor.setDropDownViewResource(R.layout.myspinnerdrop);
		createspin.setAdapter(adgor);
		// Starts on the header, so the selection made while laying out the spinner matches none of
		// the entries compared below.
		createspin.setSelection(0);
		createspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Matches by the selected text rather than by position; entries 0 to 3 of the
				// resource array open the driver, truck, trailer and company create screens, so
				// the array must hold at least four entries.
				String sel = parent.getSelectedItem().toString();
				
				if (createarrs[0].equals(sel)) {
					
					Intent in = new Intent(getApplicationContext(), CreateNewDriver.class);
					// The spinner is reset to the header before the new screen starts, so on
					// return it shows the header again and picking the same entry once more still
					// fires a change.
					createspin.setSelection(0);
					startActivity(in);
					
				}
				
				if (createarrs[1].equals(sel)) {
					
					Intent in = new Intent(getApplicationContext(), CreateNewTruck.class);
					createspin.setSelection(0);
					startActivity(in);
					
				}
				
				if (createarrs[2].equals(sel)) {
					
					Intent in = new Intent(getApplicationContext(), CreateNewTrailer.class);
					createspin.setSelection(0);
					startActivity(in);
					
				}
				
				if (createarrs[3].equals(sel)) {
					
					Intent in = new Intent(getApplicationContext(), CreateNewCompany.class);
					createspin.setSelection(0);
					startActivity(in);
					
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		
		// 0 means the row asks to create a truck, -1 means it asks to select one, and a positive
		// value is the id of the current truck. Any other negative value leaves the row as it was.
		int truckyesno = settingstruckexist.truck(this);
		
		if (truckyesno == 0) {
			
			truckopisanie.setText(getString(R.string.createtruck));
			
			truckrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					Intent ntr = new Intent(getApplicationContext(), CreateNewTruck.class);
					startActivity(ntr);
					
				}
				
			});
			
		}
		
		// In this state the description is the select prompt, and clicking opens the truck
		// chooser.
		if (truckyesno == -1) {
			
			truckopisanie.setText(getString(R.string.selecttruck));
			
			truckrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					Intent ntr = new Intent(getApplicationContext(), SelectTruck.class);
					startActivity(ntr);
					
				}
				
			});
			
			
		}
		
		// Only a positive id reaches the block that loads and describes the truck.
		if (truckyesno != -1) {

			if (truckyesno > 0) {
				
				truckrow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						
						Intent ntr = new Intent(getApplicationContext(), SelectTruck.class);
						startActivity(ntr);
						
					}
					
				});
			
				// Loads the selected truck's record by id.
				truck = new DBtruckDataById(this, truckyesno);
				
				// Builds a multi-line summary, skipping empty fields. Example: description A, make
				// B, model C and registration D give "A\nB C\nD"; with no unit number, nothing
				// more is added.
				String truckinfo = "";
				
				if (nl.notNull(truck.opisanie())) {
					truckinfo = truck.opisanie();
				}
				
				if (nl.notNull(truck.marka())) {
					
					if (truckinfo.equals("")) {
						
						truckinfo = truck.marka();
						
					} else {
						
						truckinfo = truckinfo + "\n" + truck.marka();
						
					}
					
				}

				// With a make present, the model joins the make's line after a space; without a
				// make, the model starts a new line, or becomes the first text if nothing came
				// before.
				if (nl.notNull(truck.model())) {
					
					if (nl.notNull(truck.marka())) {
						
						if (truckinfo.equals("")) {
							
							truckinfo = truck.model();
							
						} else {
							
							if (!truckinfo.equals("")) {
								truckinfo = truckinfo + " " + truck.model();
							}

						}
						
					} else {
						
						truckinfo = truckinfo.equals("") ? truck.model() : truckinfo + "\n" + truck.model();
						
					}

				}
				
				// Registration and unit number each go on their own line, or become the first text
				// if nothing came before.
				if (nl.notNull(truck.regnomer())) {
					
					if (!truckinfo.equals("")) {
						
						truckinfo = truckinfo + "\n" + truck.regnomer();
						
					} else if (truckinfo.equals("")) {
						
						truckinfo = truck.regnomer();
						
					}
					
				}
				
				if (nl.notNull(truck.unitnomer())) {
					
					if (!truckinfo.equals("")) {
						
						truckinfo = truckinfo + "\n" + truck.unitnomer();
						
					} else if (truckinfo.equals("")) {
						
						truckinfo = truck.unitnomer();
						
					}
					
				}
				
				truckopisanie.setText(truckinfo);
				
			}
			
		}
		
		
		// Same 0 / -1 / id convention as the truck row, but the branch below accepts any value
		// other than 0 and -1 as a driver id.
		int driveryesno = settingsdriverexist.driver(this);
		
		if (driveryesno == 0) {
			
			driveropisanie.setText(getString(R.string.createdriver));
			
			driverrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					Intent ntr = new Intent(getApplicationContext(), CreateNewDriver.class);
					startActivity(ntr);
					
				}
				
			});
			
		}
		
		if (driveryesno == -1) {
			
			driveropisanie.setText(getString(R.string.selectdriver));
			
			driverrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					Intent ntr = new Intent(getApplicationContext(), SelectDriver.class);
					startActivity(ntr);
					
				}
				
			});
			
			
		}
		
		if (driveryesno != -1) {

			// Reached for any value other than 0 and -1, including negative values.
			if (driveryesno != 0) {
				
				driverrow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						
						Intent ntr = new Intent(getApplicationContext(), SelectDriver.class);
						startActivity(ntr);
						
					}
					
				});
			
				driver = new DBdriverDataById(this, driveryesno);
				
				// First name and surname share a line, and the personal number follows on a new
				// line after the uppercase pn label and "# ". Example: names X and Y with number
				// 12 give "X Y\n<label># 12".
				String driverinfo = "";
				
				if (nl.notNull(driver.ime())) {
					driverinfo = driver.ime();
				}

				if (nl.notNull(driver.familia())) {
					
					if (!driverinfo.equals("")) {
						
						driverinfo = driverinfo + " " + driver.familia();
						
					} else {
						
						driverinfo = driver.familia();
						
					}
					
				}

				if (nl.notNull(driver.personalennomer())) {
					
					if (!driverinfo.equals("")) {
						
						driverinfo = driverinfo + "\n" + getString(R.string.pn).toUpperCase() + "# " + driver.personalennomer();
						
					} else if (driverinfo.equals("")) {
						
						driverinfo = getString(R.string.pn).toUpperCase() + "# " + driver.personalennomer();
						
					}
					
				}
				
				driveropisanie.setText(driverinfo);
			
			}
			
		}
		
		
		// Trailer 1 uses the same 0 / -1 / id convention, and its create and select screens are
		// CreateNewTrailer and SelectTrailer.
		int trailer1yesno = settingstrailer1exist.trailer(this);
		
		if (trailer1yesno == 0) {
			
			trailer1opisanie.setText(getString(R.string.createtrailer));
			
			trailer1row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					Intent ntr = new Intent(getApplicationContext(), CreateNewTrailer.class);
					startActivity(ntr);
					
				}
				
			});
			
		}
		
		if (trailer1yesno == -1) {
			
			trailer1opisanie.setText(getString(R.string.selecttrailer));
			
			trailer1row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					Intent ntr = new Intent(getApplicationContext(), SelectTrailer.class);
					startActivity(ntr);
					
				}
				
			});
			
		}
		
		if (trailer1yesno != -1) {

			if (trailer1yesno != 0) {
				
				trailer1row.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						
						Intent ntr = new Intent(getApplicationContext(), SelectTrailer.class);
						startActivity(ntr);
						
					}
					
				});
			
				// Trailer records are read by column index; columns 1, 3, 4 and 23 make up the
				// summary.
				remarke = new DBremarkeById(this, trailer1yesno);
				
				// Column 1 comes first, column 3 goes on a new line, column 4 is added to that
				// same line after a space, and column 23 goes on a final line. Example: values P,
				// Q, R and S give "P\nQ R\nS"; if P is empty, the text becomes "Q R\nS".
				String trailerinfo = "";
				
				if (nl.notNull(remarke.getCol(1))) {
					trailerinfo = remarke.getCol(1);
				}

				if (nl.notNull(remarke.getCol(3))) {
					
					if (!trailerinfo.equals("")) {
						
						trailerinfo = trailerinfo + "\n" + remarke.getCol(3);
						
					} else {
						
						trailerinfo = remarke.getCol(3);
						
					}
					
				}

				if (nl.notNull(remarke.getCol(4))) {
					
					if (!trailerinfo.equals("")) {
						
						trailerinfo = trailerinfo + " " + remarke.getCol(4);
						
					} else {
						
						if (trailerinfo.equals("")) {
							
							trailerinfo = remarke.getCol(4);
							
						}
						
					}
					
				}
				
				// Column 23 starts a new line if something came before it; otherwise it becomes
				// the whole text.
				if (nl.notNull(remarke.getCol(23))) {
					
					if (trailerinfo.equals("")) {
						
						trailerinfo = remarke.getCol(23);
						
					} else if (!trailerinfo.equals("")) {
						
						trailerinfo = trailerinfo + "\n" + remarke.getCol(23);
						
					}
					
				}
				
				trailer1opisanie.setText(trailerinfo);
			
			}
			
		}
		
		
		
		// Same layout as trailer 1, but with its own stored selection. Both trailers share the
		// create screen, while selection uses a separate screen.
		int trailer2yesno = settingstrailer2exist.trailer(this);
		
		if (trailer2yesno == 0) {
			
			trailer2opisanie.setText(getString(R.string.createtrailer));
			
			trailer2row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					Intent ntr = new Intent(getApplicationContext(), CreateNewTrailer.class);
					startActivity(ntr);
					
				}
				
			});
			
		}
		
		if (trailer2yesno == -1) {
			
			trailer2opisanie.setText(getString(R.string.selecttrailer));
			
			trailer2row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					// Trailer 2 selection goes to SelectTrailer2, not the trailer 1 chooser.
					Intent ntr = new Intent(getApplicationContext(), SelectTrailer2.class);
					startActivity(ntr);
					
				}
				
			});
			
		}
		
		if (trailer2yesno != -1) {

			if (trailer2yesno != 0) {
				
				trailer2row.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						
						Intent ntr = new Intent(getApplicationContext(), SelectTrailer2.class);
						startActivity(ntr);
						
					}
					
				});
			
				// Overwrites the record loaded for trailer 1; that row's text is already set, so
				// nothing is lost.
				remarke = new DBremarkeById(this, trailer2yesno);
				
				String trailerinfo = "";
				
				if (nl.notNull(remarke.getCol(1))) {
					trailerinfo = remarke.getCol(1);
				}

				if (nl.notNull(remarke.getCol(3))) {
					
					if (!trailerinfo.equals("")) {
						
						trailerinfo = trailerinfo + "\n" + remarke.getCol(3);
						
					} else {
						
						trailerinfo = remarke.getCol(3);
						
					}
					
				}

				if (nl.notNull(remarke.getCol(4))) {
					
					if (!trailerinfo.equals("")) {
						
						trailerinfo = trailerinfo + " " + remarke.getCol(4);
						
					} else {
						
						if (trailerinfo.equals("")) {
							
							trailerinfo = remarke.getCol(4);
							
						}
						
					}
					
				}
				
				if (nl.notNull(remarke.getCol(23))) {
					
					if (trailerinfo.equals("")) {
						
						trailerinfo = remarke.getCol(23);
						
					} else if (!trailerinfo.equals("")) {
						
						trailerinfo = trailerinfo + "\n" + remarke.getCol(23);
						
					}
					
				}
				
				trailer2opisanie.setText(trailerinfo);
			
			}
			
		}
		
		
		// Loads the general settings record once; each getter below returns a stored value as a
		// string.
		DBgetNastrojki nastrojkiall = new DBgetNastrojki(this);
		
		// When a currency is stored, its value is shown as it is; otherwise the select prompt is
		// shown.
		if (nl.notNull(nastrojkiall.valuta_ID())) {
			
			valutaopisanie.setText(nastrojkiall.valuta_ID());
			
		} else {
			
			valutaopisanie.setText(getString(R.string.selectcurrency));
			
		}
		
		
		valutarow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent selval = new Intent(getApplicationContext(), SelectCurrencyType.class);
				startActivity(selval);
				
			}
			
		});
		
		
		// Preview of today's date in the chosen format. Ids 1 to 6 map, in order, to
		// day.month.year, month.day.year, day/month/year, month/day/year, year.month.day and
		// year/month/day, with a four-digit year and two-digit day and month.
		Date now = new Date();
		SimpleDateFormat format1 = new SimpleDateFormat("dd.MM.yyyy");
		SimpleDateFormat format2 = new SimpleDateFormat("MM.dd.yyyy");
		SimpleDateFormat format3 = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat format4 = new SimpleDateFormat("MM/dd/yyyy");
		SimpleDateFormat format5 = new SimpleDateFormat("yyyy.MM.dd");
		SimpleDateFormat format6 = new SimpleDateFormat("yyyy/MM/dd");
		String datenow = "";
		
		if (nl.notNull(nastrojkiall.dataformat_ID())) {
			
			int id = 0;
			
			// An empty stored value leaves id at 0, which matches no format.
			if (nastrojkiall.dataformat_ID().length() != 0) {
			
				id = Integer.parseInt(nastrojkiall.dataformat_ID());
			
			}
			
			if (id == 1) {
				
				datenow = format1.format(now);
				
			}
			
			
			if (id == 2) {
				
				datenow = format2.format(now);
				
			}
			
			
			if (id == 3) {
				
				datenow = format3.format(now);
				
			}
			
			
			if (id == 4) {
				
				datenow = format4.format(now);
				
			}
			
			
			if (id == 5) {
				
				datenow = format5.format(now);
				
			}
			
			
			if (id == 6) {
				
				datenow = format6.format(now);
				
			}
			
			// For an id outside 1 to 6, datenow stays empty and the row shows blank text instead
			// of the prompt.
			dataformatopisanie.setText(datenow);
			
		} else {
			
			dataformatopisanie.setText(getString(R.string.selectdateformat));
			
		}
		
		
		dataformatrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent dform = new Intent(getApplicationContext(), SelectDateFormat.class);
				startActivity(dform);
				
			}
			
		});
		
		
		// Both time previews are made from the same moment, and the stored id picks which one is
		// shown.
		if (nl.notNull(nastrojkiall.chasformat_ID())) {
			
			Date timenow = new Date();
			SimpleDateFormat f1 = new SimpleDateFormat("HH:mm");
			// Twelve-hour clock with an AM/PM marker, while f1 uses a 24-hour clock.
			SimpleDateFormat f2 = new SimpleDateFormat("hh:mm a");
			String f1t = f1.format(timenow);
			String f2t = f2.format(timenow);
			
			int cf = 0;
			
			if (nastrojkiall.chasformat_ID().length() != 0) {
			
				cf = Integer.parseInt(nastrojkiall.chasformat_ID());
			
			}
			
			// An id other than 1 or 2 leaves the description text unchanged.
			if (cf == 1) {
				
				chasformatopisanie.setText(f1t);
				
			}
			
			if (cf == 2) {
				
				chasformatopisanie.setText(f2t);
				
			}
			
			
			
		} else {
			
			chasformatopisanie.setText(getString(R.string.selecttimeformat));
			
		}
		
		chasformatrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent chfsel = new Intent(getApplicationContext(), SelectTimeFormat.class);
				startActivity(chfsel);
				
			}
			
		});
		
		
		if (nl.notNull(nastrojkiall.tajmertip())) {
			
			int type = 0;
			
			if (nastrojkiall.tajmertip().length() != 0) {
				
				type = Integer.parseInt(nastrojkiall.tajmertip());
				
			}
			
			// Type n shows entry n-1 of the timertypes array, for n from 1 to 6; any other number
			// leaves the text unchanged.
			if (type == 1) {
				
				tajmertipopisanie.setText(getResources().getStringArray(R.array.timertypes)[0]);
				
			}

			if (type == 2) {
				
				tajmertipopisanie.setText(getResources().getStringArray(R.array.timertypes)[1]);
				
			}

			if (type == 3) {
				
				tajmertipopisanie.setText(getResources().getStringArray(R.array.timertypes)[2]);
				
			}

			if (type == 4) {
				
				tajmertipopisanie.setText(getResources().getStringArray(R.array.timertypes)[3]);
				
			}

			if (type == 5) {
				
				tajmertipopisanie.setText(getResources().getStringArray(R.array.timertypes)[4]);
				
			}

			if (type == 6) {
				
				tajmertipopisanie.setText(getResources().getStringArray(R.array.timertypes)[5]);
				
			}
			
		} else {
			
			tajmertipopisanie.setText(getString(R.string.selecttimertype));
			
		}
		
		
		tajmertiprow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent types = new Intent(getApplicationContext(), SelectTimerType.class);
				startActivity(types);
				
			}
			
		});
		
		
		// The stored distance is parsed as an int; an empty string counts as 0, and 0 is shown as
		// never.
		if (nl.notNull(nastrojkiall.kilometriprediproverkanapomnq())) {
			
			int km = 0;
			
			if (nastrojkiall.kilometriprediproverkanapomnq().length() > 0) {
				
				km = Integer.parseInt(nastrojkiall.kilometriprediproverkanapomnq());
				
			}
			
			if (km == 0) {
				
				kmprediproverkaopisanie.setText(getString(R.string.never));
				
			}
			
			if (km > 0) {

				int trid = 0;
				DBtruckDataById truckx = null;
				
				// When a current truck id is stored, the text is the distance setting directly
				// followed by the truck's odometer reading and then the label; it is written only
				// when the odometer value is non-empty.
				if (nl.notNull(nastrojkiall.kamion_ID())) {
					
					if (nastrojkiall.kamion_ID().length() > 0) {
						
						trid = Integer.parseInt(nastrojkiall.kamion_ID());
						truckx = new DBtruckDataById(this, trid);
						
					}
					
					if (nl.notNull(truckx.odometric())) {
						
						if (truckx.odometric().length() > 0) {
							
							kmprediproverkaopisanie.setText(nastrojkiall.kilometriprediproverkanapomnq()
									+ truckx.odometric() + " " + getString(R.string.kmbeforecheck));
							
						}
						
					}
					
				} else {
					
					// Without a stored truck id, the text is just the distance, a space and the
					// label.
					kmprediproverkaopisanie.setText(nastrojkiall.kilometriprediproverkanapomnq()
							+ " " + getString(R.string.kmbeforecheck));
					
				}
				
			}
			
		} else {
			
			kmprediproverkaopisanie.setText(getString(R.string.distancebeforedue));
			
		}
		
		
		kmprediproverkarow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			
				Intent setduedis = new Intent(getApplicationContext(), SelectDueDistance.class);
				startActivity(setduedis);
				
			}
			
		});
		
		
		// An empty stored value parses as 0 and is shown as never.
		if (nl.notNull(nastrojkiall.dniprediproverknapomnq())) {
			
			int check = 0;
			
			if (nastrojkiall.dniprediproverknapomnq().length() != 0) {
				
				check = Integer.parseInt(nastrojkiall.dniprediproverknapomnq());
				
			}
			
			if (nastrojkiall.dniprediproverknapomnq().equals("0") || check == 0) {
				
				dniprediproverkaopisanie.setText(getString(R.string.never));
				
			} else if (check == 1) {
				
				dniprediproverkaopisanie.setText(nastrojkiall.dniprediproverknapomnq()
						+ " " + getString(R.string.daybeforecheck));
				
			} else if (check > 1) {
				
				// Two or more days use the plural label; a negative value matches none of the
				// branches and leaves the text unchanged.
				dniprediproverkaopisanie.setText(nastrojkiall.dniprediproverknapomnq()
						+ " " + getString(R.string.daysbeforecheck));
				
			}
			
		} else {
			
			dniprediproverkaopisanie.setText(getString(R.string.daysbeforedue));
			
		}
		
		
		dnirediproverkarow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent setdue = new Intent(getApplicationContext(), SelectDueTime.class);
				startActivity(setdue);
				
			}
			
		});
		
		
		// The value is parsed without an empty check; 1 takes the singular minute label, and every
		// other number takes the plural.
		if (nl.notNull(nastrojkiall.tajmeralarmamin())) {
			
			int timm = Integer.parseInt(nastrojkiall.tajmeralarmamin());
			
			if (timm == 1) {
				
				tajmeralarmminopisanie.setText(nastrojkiall.tajmeralarmamin()
						+ " " + getString(R.string.minute));
				
			} else {
				
				tajmeralarmminopisanie.setText(nastrojkiall.tajmeralarmamin()
						+ " " + getString(R.string.minutes));
				
			}
			
			
		} else {
			
			tajmeralarmminopisanie.setText(getString(R.string.enterminbeforetimerends));
			
		}
		
		tajmeralarmminrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent settimer = new Intent(getApplicationContext(), SelectTimerMin.class);
				startActivity(settimer);
				
			}
			
		});
		
	}


	/**
	 * Closes the database helper opened in onCreate once the activity is finished.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.closedb();
		db.close();
	}
	
	
	/**
	 * Refreshing here rather than in onCreate means values changed on the selection and create
	 * screens appear as soon as the user comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mymath();
	}


	/**
	 * Inflates fragment_main without attaching it, so the container attaches the view itself.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container, false);
			return rootView;
		}
		
	}
	
}
