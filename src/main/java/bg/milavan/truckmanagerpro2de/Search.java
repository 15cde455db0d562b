/*
 * Builds a search screen that queries several kinds of stored trucking records and lists the
 * matches. onCreate loads the option lists, creates one database helper per record kind, fills the
 * filter spinners and wires listeners that rebuild the dependent spinners when a choice changes.
 * showRes reads the keyword, dates and filter selections, runs the matching search, swaps the
 * filter panel for a result panel, and shows a summary line. Clicking a result opens that record's
 * detail screen; the result arrays, selected dates, scroll position and the isdate/res_int flags
 * are shared between the listeners, onActivityResult, onResume and showRes so that returning to
 * this screen repeats the last search.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Only one layout is used: the filter panel scr1 and the result panel rel2 take turns being
 * visible, with but_show switching to results and but_ops switching back to the filters.
 */
public class Search extends ActionBarActivity {

	private RelativeLayout rel1,reldates, rel2, scr1;
	private ListView lview;
	/**
	 * spinkakvo picks the record kind and its position drives the search branch in showRes, the
	 * order-by list and the click handling; spinkursdata picks date range or single run;
	 * spinkursove lists runs; spinkakvokamshofior and spinkojkamshof pick a truck or driver
	 * filter; orderby and incrdecr pick sort column and direction.
	 */
	private Spinner spinkakvo, spinkursdata, spinkursove, spinkakvokamshofior,
			spinkojkamshof, orderby, incrdecr;
	private TextView but_show, but_ops, startdatesel, enddatesel,
			orderbyt, tinfo;
	private EditText searched;
	/**
	 * Spinner labels for runs, drivers and trucks; the driver and truck lists carry the all label
	 * at index 0, so spinner position p maps to row p - 1 of shofiors_arr or kamions_arr.
	 */
	private String[] kursspin_arr, shofspin_arr, kamionspin_arr;
	private String startdate = null;
	private String enddate = null;
	/**
	 * Option lists read from resources in onCreate; datekurs_arr is rebuilt whenever the record
	 * kind changes, the order-by arrays are chosen by record-kind position in the spinkakvo
	 * listener.
	 */
	private String[] kakvo_arr = null;
	private String[] datekurs_arr = null;
	private String[] kamshof_arr = null;
	private String[] ascdesc_arr = null;
	private String[] runorderby_arr = null;
	private String[] timerorderby_arr = null;
	private String[] checkorderby_arr = null;
	private String[] reeferorderby_arr = null;
	private String[] cartforkorderby_arr = null;
	private String[] authorityorderby_arr = null;
	private String[] fuelorderby_arr = null;
	private String[] expenseorderby_arr = null;
	private String[] distancestateorderby_arr = null;
	private String[] codorderby_arr = null;
	private String[] truckodoorderby_arr = null;
	private String[] equipmentorderby_arr = null;
	private String[] foodorderby_arr = null;
	private String[] snimkaorderby_arr = null;
	private String[] tehdeforderby_arr = null;
	private String[] truckorderby_arr = null;
	private String[] trailerorderby_arr = null;
	private String[] driverorderby_arr = null;
	private String[] companyorderby_arr = null;
	private String[] noteorderby_arr = null;
	private String[] sumexpensesorderby_arr = null;
	private String[] sumfuelorderby_arr = null;

	/**
	 * Database helpers, one per record kind, created once in onCreate and reused by every showRes
	 * call.
	 */
	private DBkursById kurs_obj = null;
	private IsNotNull notNullChecker;
	private MyFonts font;
	private static Typeface fonta;

	private DBtajmerById tajmer_obj = null;
	private DBgetDnevnaproverkaById check_obj = null;
	private DBcheckhladilnoremarkeById hlad_obj = null;
	private DBproverakolmotokarById kolmot_obj = null;
	private DBkontrolproverkaById orgred_obj = null;
	private DBfuelDataById gorivo_obj = null;
	private DBrazhodiById razhod_obj = null;
	private DBprogbeposhtatById stated_obj = null;
	private DBcodCollected cod_obj = null;
	private DBkamionById kamion_obj = null;
	private DBdriverDataById shofior_obj = null;
	private DBfirmaById firma_obj = null;
	private DBkamionekipirovkaById ekipirovka_obj = null;
	private DBhranaById hrana_obj = null;
	private DBtechnicheskidefektById tehdef_obj = null;
	private DBgetBelejkaById belejka_obj = null;
	private TimeDateforms timeDateForms;

	/**
	 * kad holds whichever result adapter showRes built last; runordad holds the current order-by
	 * adapter and survives between selections.
	 */
	private ArrayAdapter<String> kad, runordad, datekursad;

	/**
	 * Localized labels; truck, driver and all also act as the values that the spinkakvokamshofior
	 * listener compares the selected item against, so they must stay identical to the entries
	 * placed in kamshof_arr.
	 */
	private String to, from, date, run, bol, driver, pro, all, truck;
	/**
	 * Single-entry list holding only the all label, shown in spinkojkamshof when no truck or
	 * driver filter is chosen.
	 */
	private String[] koj;
	/**
	 * Query results as two-dimensional string arrays; most are indexed column first
	 * ([column][row]) with ids in a fixed column, while timer_arr and check_arr are indexed row
	 * first, as the click handler and the length checks in showRes show.
	 */
	private String[][] kursove_arr, kamions_arr, shofiors_arr, reckurs,
			timer_arr, check_arr, hlad_arr, kolmot_arr, orgred_arr,
			gorivo_arr, razhod_arr, stated_arr, cod_arr, kamion_arr,
			remarke_arr, shofior_arr, firma_arr, probeg_arr, ekipirovka_arr,
			hrana_arr, snimka_arr, tehdef_arr, belejka_arr;
	private String[] sumexpenses_arr=null,sumfuel_arr=null,sumexpensestotal_arr=null, sumrunstotal_arr=null, sumcodstotal_arr=null;
	/**
	 * isdate is set to 1 just before a date picker opens so onResume skips the automatic re-search
	 * once; res_int turns 1 after the first search so later resumes repeat it; index and top store
	 * the list scroll position.
	 */
	private int isdate=0,res_int=0,index=0;
	private View v=null;
	/**
	 * Pixel offset of the first visible row, paired with index for setSelectionFromTop at the end
	 * of showRes.
	 */
	private int top=0;

	/**
	 * Text shown in tinfo when a search returns null.
	 */
	private String noresultsfound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_act);

		// Pins the screen to whichever orientation it started in, so turning the device later does
		// not change the layout while filters and results are on screen.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setTitle("");
		// The action bar is hidden, so the menu inflated in onCreateOptionsMenu does not appear in
		// it.
		getSupportActionBar().hide();

		rel1 = (RelativeLayout) findViewById(R.id.rel1);
		scr1 = (RelativeLayout) findViewById(R.id.scr1);
		rel2 = (RelativeLayout) findViewById(R.id.rel2);
		// Results panel starts hidden; showRes reveals it and hides scr1.
		rel2.setVisibility(View.GONE);
		lview = (ListView) findViewById(R.id.lview);
		spinkakvo = (Spinner) findViewById(R.id.spinkakvo);
		spinkursdata = (Spinner) findViewById(R.id.spinkursdata);
		spinkursove = (Spinner) findViewById(R.id.spinkursove);
		spinkakvokamshofior = (Spinner) findViewById(R.id.spinkakvokamshofior);
		spinkojkamshof = (Spinner) findViewById(R.id.spinkojkamshof);
		orderby = (Spinner) findViewById(R.id.orderby);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		but_show = (TextView) findViewById(R.id.but_show);
		but_show.setText(getString(R.string.search).toUpperCase());
		but_ops = (TextView) findViewById(R.id.but_ops);
		but_ops.setText(getString(R.string.options).toUpperCase());
		startdatesel = (TextView) findViewById(R.id.startdatesel);
		enddatesel = (TextView) findViewById(R.id.enddatesel);
		orderbyt = (TextView) findViewById(R.id.orderbyt);
		tinfo = (TextView) findViewById(R.id.tinfo);
		searched = (EditText) findViewById(R.id.searched);

		// Prompt text restored on a date label when its picker is cancelled in onActivityResult.
		selectdate = getString(R.string.selectdate);
		reldates = (RelativeLayout) findViewById(R.id.reldates);

		// All order-by lists are loaded up front so the spinkakvo listener can swap them without
		// touching resources again.
		kakvo_arr = getResources().getStringArray(R.array.spinkakvoarrsearch);
		ascdesc_arr = getResources().getStringArray(R.array.ordertypearr);
		runorderby_arr = getResources().getStringArray(R.array.runorderbyarr);
		timerorderby_arr = getResources().getStringArray(
				R.array.timerorderbyarr);
		checkorderby_arr = getResources().getStringArray(
				R.array.checkorderbyarr);
		reeferorderby_arr = getResources().getStringArray(
				R.array.reeferorderbyarr);
		cartforkorderby_arr = getResources().getStringArray(
				R.array.cartforkorderbyarr);
		authorityorderby_arr = getResources().getStringArray(
				R.array.authorityorderbyarr);
		fuelorderby_arr = getResources().getStringArray(R.array.fuelorderbyarr);
		expenseorderby_arr = getResources().getStringArray(
				R.array.expenseorderbyarr);
		distancestateorderby_arr = getResources().getStringArray(
				R.array.distancestateorderbyarr);
		codorderby_arr = getResources().getStringArray(R.array.codorderbyarr);
		truckodoorderby_arr = getResources().getStringArray(
				R.array.truckodoorderbyarr);
		equipmentorderby_arr = getResources().getStringArray(
				R.array.equipmentorderbyarr);
		foodorderby_arr = getResources().getStringArray(R.array.foodorderbyarr);
		snimkaorderby_arr = getResources().getStringArray(
				R.array.snimkaorderbyarr);
		tehdeforderby_arr = getResources().getStringArray(
				R.array.techdeforderbyarr);
		truckorderby_arr = getResources().getStringArray(
				R.array.truckorderbyarr);
		trailerorderby_arr = getResources().getStringArray(
				R.array.trailerorderbyarr);
		driverorderby_arr = getResources().getStringArray(
				R.array.driverorderbyarr);
		companyorderby_arr = getResources().getStringArray(
				R.array.companyorderbyarr);
		noteorderby_arr = getResources().getStringArray(R.array.noteorderbyarr);
		sumexpensesorderby_arr = getResources().getStringArray(
				R.array.sumexpensesorderbyarr);
		sumfuelorderby_arr = getResources().getStringArray(
				R.array.sumfuelorderbyarr);
		noresultsfound=getString(R.string.noresultsfound);
		
		// Sort direction spinner; showRes reads its position as podredikak, and for timers 1
		// selects Ad_Fuel_small2 while 0 selects the reverse adapter.
		if (ascdesc_arr != null) {
			ArrayAdapter<String> ascdesc_ad = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.myspinner, ascdesc_arr);
			ascdesc_ad.setDropDownViewResource(R.layout.myspinnerdrop);
			incrdecr.setAdapter(ascdesc_ad);
		}

		// Run helper; its all() result, loaded below, feeds both the run spinner and the run id
		// lookup in showRes.
		kurs_obj = new DBkursById(getApplicationContext(), 0);

		notNullChecker = new IsNotNull();
		font = new MyFonts(getApplicationContext());
		fonta = font.font(3);
		timeDateForms = new TimeDateforms(this);

		kamion_obj = new DBkamionById(getApplicationContext(), 0);
		shofior_obj = new DBdriverDataById(getApplicationContext(), 0);
		tajmer_obj = new DBtajmerById(getApplicationContext(), 0);
		check_obj = new DBgetDnevnaproverkaById(getApplicationContext(), 0);
		hlad_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);
		kolmot_obj = new DBproverakolmotokarById(getApplicationContext(), 0);

		orgred_obj = new DBkontrolproverkaById(getApplicationContext(), 0);
		gorivo_obj = new DBfuelDataById(getApplicationContext(), 0);
		razhod_obj = new DBrazhodiById(getApplicationContext(), 0);
		stated_obj = new DBprogbeposhtatById(getApplicationContext(), 0);
		cod_obj = new DBcodCollected(getApplicationContext(), 0);
		firma_obj = new DBfirmaById(getApplicationContext(), 0);
		ekipirovka_obj = new DBkamionekipirovkaById(getApplicationContext(), 0);
		hrana_obj = new DBhranaById(getApplicationContext(), 0);
		tehdef_obj = new DBtechnicheskidefektById(getApplicationContext(), 0);
		belejka_obj = new DBgetBelejkaById(getApplicationContext(), 0);

		orderbyt.setTypeface(fonta);
		orderbyt.setText(getString(R.string.order).toUpperCase());

		// Labels are read once here and reused by the run text builder, the spinner contents and
		// the spinner listeners.
		to = getString(R.string.to);
		from = getString(R.string.from);
		date = getString(R.string.bydate);
		run = getString(R.string.byrun);
		all = getString(R.string.all);
		bol = getString(R.string.bol).toUpperCase();
		pro = getString(R.string.pronumber).toUpperCase();
		truck = getString(R.string.truck).toUpperCase();
		driver = getString(R.string.driver).toUpperCase();

		// kursove_arr[0] holds run ids, one per row; its length is the run count used for every
		// size check below.
		kursove_arr = kurs_obj.all();

		kamions_arr = kamion_obj.all();
		shofiors_arr = shofior_obj.all();

		// Fixed one-entry list for the all choice, used when spinkakvokamshofior is on all.
		koj = new String[1];
		koj[0] = all;

		// With runs present, both date and run filters are offered; with a null result only the
		// date filter is offered.
		if (kursove_arr != null && kursove_arr[0].length > 0) {
			kursspin_arr = new String[kursove_arr[0].length];
			datekurs_arr = new String[2];
			datekurs_arr[0] = date;
			datekurs_arr[1] = run;
		} else if (kursove_arr == null) {
			datekurs_arr = new String[1];
			datekurs_arr[0] = date;
		}

		// Builds one multi-line label per run from the columns of kursove_arr. The first line is
		// the run id, a period, the from label, then column 6 and column 7 joined by a comma, then
		// optional column 4 and column 8. If column 6 is empty, the line reads "12. from X, Y"
		// with column 7 first and no leading comma. The second line does the same with columns 9,
		// 10, 5 and 11. Later lines add columns 17 and 18, then driver and truck, optional BOL and
		// PRO numbers, columns 1 and 19, and column 12.
		if (kursspin_arr != null && kursove_arr != null) {
			StringBuilder sb = new StringBuilder();
			int lenarr = kursspin_arr.length;
			for (int i = 0; i < lenarr; i++) {
				sb.append(kursove_arr[0][i]);
				sb.append(". ");
				sb.append(from);
				sb.append(" ");
				// The same notNull test guards both the value and the comma before column 7, so an
				// empty column 6 never leaves a stray separator.
				if (notNullChecker.notNull(kursove_arr[6][i]))
					sb.append(kursove_arr[6][i]);

				if (notNullChecker.notNull(kursove_arr[6][i])) {
					sb.append(", ");
					sb.append(kursove_arr[7][i]);
				} else
					sb.append(kursove_arr[7][i]);

				if (notNullChecker.notNull(kursove_arr[4][i])) {
					sb.append(", ");
					sb.append(kursove_arr[4][i]);
				}

				sb.append(", ");
				sb.append(kursove_arr[8][i]);

				sb.append("\n");
				sb.append(to);
				sb.append(" ");

				if (notNullChecker.notNull(kursove_arr[9][i]))
					sb.append(kursove_arr[9][i]);

				if (notNullChecker.notNull(kursove_arr[9][i])) {
					sb.append(", ");
					sb.append(kursove_arr[10][i]);
				} else
					sb.append(kursove_arr[10][i]);
				if (notNullChecker.notNull(kursove_arr[5][i])) {
					sb.append(", ");
					sb.append(kursove_arr[5][i]);
				}

				sb.append(", ");
				sb.append(kursove_arr[11][i]);

				sb.append("\n");
				sb.append(kursove_arr[17][i]);

				if (notNullChecker.notNull(kursove_arr[18][i])) {
					sb.append(" (");
					sb.append(kursove_arr[18][i]);
					sb.append(")");
				}

				sb.append("\n");
				sb.append(driver);
				sb.append(" ");
				sb.append(kursove_arr[13][i]);
				sb.append("\n");
				sb.append(truck);
				sb.append(" ");
				sb.append(kursove_arr[14][i]);
				sb.append("\n");

				// BOL and PRO lines are only added when present, so labels can differ in height by
				// up to two lines.
				if (notNullChecker.notNull(kursove_arr[2][i])) {
					sb.append(bol);
					sb.append("# ");
					sb.append(kursove_arr[2][i]);
					sb.append("\n");
				}

				if (notNullChecker.notNull(kursove_arr[3][i])) {
					sb.append(pro);
					sb.append("# ");
					sb.append(kursove_arr[3][i]);
					sb.append("\n");
				}

				sb.append(kursove_arr[1][i]);
				sb.append(" (");
				sb.append(kursove_arr[19][i]);
				sb.append(")");
				sb.append("\n");
				sb.append(kursove_arr[12][i]);

				// Label index i matches row i of kursove_arr, which is what lets showRes turn the
				// spinkursove position straight into kursove_arr[0][position].
				kursspin_arr[i] = sb.toString();
				sb.delete(0, sb.length());
			}
		}

		// Both filter areas start hidden; the spinkursdata listener shows the one that matches the
		// selected mode.
		reldates.setVisibility(View.GONE);
		spinkursove.setVisibility(View.GONE);

		if (kakvo_arr != null && kakvo_arr.length > 0) {
			ArrayAdapter<String> kakvoad = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.myspinner, kakvo_arr);
			kakvoad.setDropDownViewResource(R.layout.myspinnerdrop);
			spinkakvo.setAdapter(kakvoad);
		}
		if (datekurs_arr != null && datekurs_arr.length > 0) {
			ArrayAdapter<String> datekursad = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.myspinner, datekurs_arr);
			datekursad.setDropDownViewResource(R.layout.myspinnerdrop);
			spinkursdata.setAdapter(datekursad);
		}
		// The run spinner only gets an adapter when at least one run label exists; otherwise it
		// stays empty and hidden.
		if (kursspin_arr != null && kursspin_arr.length > 0) {
			ArrayAdapter<String> kursovead = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.myspinner2, kursspin_arr);
			kursovead.setDropDownViewResource(R.layout.myspinner2drop);
			spinkursove.setAdapter(kursovead);
		}

		// Truck labels come from column 1 of kamions_arr, shifted by one place so the all label
		// can sit at index 0.
		if (kamions_arr != null && kamions_arr[0].length > 0) {
			kamionspin_arr = new String[kamions_arr[0].length + 1];
			kamionspin_arr[0] = all;
			int kslen = kamionspin_arr.length;
			for (int y = 0, i = 1; i < kslen; i++, y++) {
				kamionspin_arr[i] = kamions_arr[1][y];
			}
		}
		// Driver labels join columns 1 and 2 with a space, with the same one-place shift as the
		// truck labels.
		if (shofiors_arr != null && shofiors_arr[0].length > 0) {
			shofspin_arr = new String[shofiors_arr[0].length + 1];
			shofspin_arr[0] = all;
			int kslen = shofspin_arr.length;
			StringBuilder sbs = new StringBuilder();
			for (int y = 0, i = 1; i < kslen; i++, y++) {
				sbs.append(shofiors_arr[1][y]);
				sbs.append(" ");
				sbs.append(shofiors_arr[2][y]);
				shofspin_arr[i] = sbs.toString();
				sbs.delete(0, sbs.length());
			}
		}

		// The filter-type list offers only the kinds that actually have entries: all, truck and
		// driver when both exist, one of them when only that one exists, or all alone.
		if (kamionspin_arr != null && shofspin_arr != null
				&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
			kamshof_arr = new String[3];
			kamshof_arr[0] = all;
			kamshof_arr[1] = truck;
			kamshof_arr[2] = driver;
		} else if (kamionspin_arr != null && shofspin_arr == null
				&& kamionspin_arr.length > 0) {
			kamshof_arr = new String[2];
			kamshof_arr[0] = all;
			kamshof_arr[1] = truck;
		} else if (kamionspin_arr == null && shofspin_arr != null
				&& shofspin_arr.length > 0) {
			kamshof_arr = new String[2];
			kamshof_arr[0] = all;
			kamshof_arr[1] = driver;
		} else if (kamionspin_arr == null && shofspin_arr == null) {
			kamshof_arr = new String[1];
			kamshof_arr[0] = all;
		}

		// The spinkakvokamshofior listener then fills spinkojkamshof to match the type chosen
		// here.
		if (kamshof_arr != null && kamshof_arr.length > 0) {
			ArrayAdapter<String> kamshoad = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.myspinner, kamshof_arr);
			kamshoad.setDropDownViewResource(R.layout.myspinnerdrop);
			spinkakvokamshofior.setAdapter(kamshoad);
		}
		
		// Date mode (position 0) shows the date range row; run mode (position 1) shows the run
		// spinner when runs exist.
		spinkursdata.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				if (position == 0) {
					reldates.setVisibility(View.VISIBLE);
					spinkursove.setVisibility(View.GONE);
				} else if (position == 1) {
					if (kursove_arr != null && kursove_arr[0].length > 0) {
						reldates.setVisibility(View.GONE);
						spinkursove.setVisibility(View.VISIBLE);
					} else if (kursove_arr == null
							|| kursove_arr[0].length > 0) {
						// Falling back to position 0 calls this listener again, which reopens the
						// date range row.
						Toast.makeText(getApplicationContext(),
								getString(R.string.norundata), Toast.LENGTH_LONG)
								.show();
						spinkursdata.setSelection(0);
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		// Rebuilds the second filter spinner each time the filter type changes, so its positions
		// always match the list that showRes will index.
		spinkakvokamshofior.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> adapterView, View v,
							int position, long id) {
						String sel = adapterView.getSelectedItem()
								.toString();

						// The all choice shows the single all entry, which makes position 0 and
						// leaves kojid at 0 in showRes.
						if (sel.equals(all)) {
							ArrayAdapter<String> allad = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.myspinner, koj);
							allad.setDropDownViewResource(R.layout.myspinnerdrop);
							spinkojkamshof.setAdapter(allad);
						} else if (sel.equals(truck)
								&& kamionspin_arr != null
								&& kamionspin_arr.length > 0) {
							ArrayAdapter<String> kamssad = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.myspinner, kamionspin_arr);
							kamssad.setDropDownViewResource(R.layout.myspinnerdrop);
							spinkojkamshof.setAdapter(kamssad);
						}

						// The driver list uses a separate if, and the truck list is only used when
						// it exists, so a label with no list behind it leaves the old adapter in
						// place.
						if (sel.equals(driver) && shofspin_arr != null
								&& shofspin_arr.length > 0) {
							ArrayAdapter<String> shofsad = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.myspinner, shofspin_arr);
							shofsad.setDropDownViewResource(R.layout.myspinnerdrop);
							spinkojkamshof.setAdapter(shofsad);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
		
		// Reacts to a new record kind by rebuilding the mode list and the order-by list.
		spinkakvo.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,
					long id) {
				// Kinds 0, 15 and 16 can only be filtered by date; every other kind also allows
				// filtering by run.
				if (position == 0 || position == 15 || position == 16) {
					datekurs_arr = new String[1];
					datekurs_arr[0] = date;
				} else {
					datekurs_arr = new String[2];
					datekurs_arr[0] = date;
					datekurs_arr[1] = run;
				}
				// Setting a new adapter resets spinkursdata to its first entry, date, so a run
				// filter never carries over to a new record kind by accident.
				if (datekurs_arr != null && datekurs_arr.length > 0) {
					 datekursad = new ArrayAdapter<String>(getApplicationContext(),
							R.layout.myspinner, datekurs_arr);
					datekursad.setDropDownViewResource(R.layout.myspinnerdrop);
					spinkursdata.setAdapter(datekursad);
				}
				
				// Picks the order-by list for positions 0 to 14. Positions 15 and 16 match no
				// branch, so runordad keeps the adapter from the previous choice.
				if (position == 0) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							runorderby_arr);
				} else if (position == 1) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							timerorderby_arr);
				} else if (position == 2) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							checkorderby_arr);
				} else if (position == 3) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							reeferorderby_arr);
				} else if (position == 4) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							cartforkorderby_arr);
				} else if (position == 5) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							authorityorderby_arr);
				} else if (position == 6) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							fuelorderby_arr);
				} else if (position == 7) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							expenseorderby_arr);
				} else if (position == 8) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							distancestateorderby_arr);
				} else if (position == 9) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							codorderby_arr);
				}else if (position == 10) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							companyorderby_arr);
				} else if (position == 11) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							equipmentorderby_arr);
				} else if (position == 12) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							foodorderby_arr);
				}  else if (position == 13) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							tehdeforderby_arr);
				} else if (position == 14) {
					runordad = new ArrayAdapter<String>(
							getApplicationContext(), R.layout.myspinner,
							noteorderby_arr);
				}
				
				// runordad is only null before the first selection, when position 0 has already
				// assigned it, so this guard only matters if no branch matched.
				if (runordad != null) {
					runordad.setDropDownViewResource(R.layout.myspinnerdrop);
					orderby.setAdapter(runordad);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		// Opens the date picker with the current start date as its starting value; the picked date
		// comes back in onActivityResult under request code 4400.
		startdatesel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent t = new Intent(getApplicationContext(),
						DateTimePick.class);
				t.putExtra("datachas", 0);
				t.putExtra("datetime", startdate);
				startActivityForResult(t, 4400);
				// Tells onResume not to re-run the search when the picker closes, since no new
				// result is needed just because a date was picked.
				isdate=1;
			}
		});

		// Same as the start date picker but for the end date, using request code 4401.
		enddatesel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent t = new Intent(getApplicationContext(),
						DateTimePick.class);
				t.putExtra("datachas", 0);
				t.putExtra("datetime", enddate);
				startActivityForResult(t, 4401);
				isdate=1;
			}
		});

		// Starts a new search only when a keyword is present.
		but_show.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				String tofind = searched.getText().toString();
				if (notNullChecker.notNull(tofind)) {
					// Resets the scroll position so a new search opens at the top of the list
					// rather than where a previous result list was scrolled.
					index=0;
					top=0;
					
					showRes();
				} else if(notNullChecker.notNull(tofind)==false) {
					// With an empty keyword the field is cleared and shows a prompt instead of
					// running a search.
					searched.setText("");
					searched.setHint(getString(R.string.enterkeyword));
					
				}
			}
		});

		// Returns to the filter panel without clearing results, so showRes can be run again with
		// changed filters.
		but_ops.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				scr1.setVisibility(View.VISIBLE);
				rel2.setVisibility(View.GONE);
				
			}
		});

		// Opens the detail screen for the clicked row, taking the record id from the column that
		// the active record kind stores it in.
		lview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {

				int runid, tid, chid, rchid, kfid, orfid, gorid, razid, statid, blid, codid, cmpid,hrid, eqid, tdid;
				int kakvo = spinkakvo.getSelectedItemPosition();
				// Saves the scroll position before leaving, so the re-search triggered by onResume
				// or onActivityResult can restore it through setSelectionFromTop.
				index = lview.getFirstVisiblePosition();
			    v = lview.getChildAt(0);
			    top = (v == null) ? 0 : v.getTop();

				// The kind is read from spinkakvo now, not from when the search ran, so changing
				// the spinner between search and click uses the new kind's array.
				if (kakvo == 0) {
					// Runs are the only kind whose id is checked for empty and for a positive
					// value before opening.
					if (reckurs != null && notNullChecker.notNull(reckurs[0][position])) {
						runid = Integer.parseInt(reckurs[0][position]);
						if (runid > 0) {
							Intent showrun = new Intent(getApplicationContext(),
									Show_Run.class);
							showrun.putExtra("runid", runid);
							startActivity(showrun);
						}
					}
				} else if (kakvo == 1) {
					if (timer_arr != null) {
						// Timer results are indexed row first, so the id is read as
						// timer_arr[position][7].
						tid = Integer.parseInt(timer_arr[position][7]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Timer.class);
						showrun.putExtra("tid", tid);
						// Opened for a result; request code 4402 with RESULT_OK makes
						// onActivityResult run the search again.
						startActivityForResult(showrun, 4402);
					}
				} else if (kakvo == 2) {
					// Check results are also indexed row first, with the id at column 5.
					if (check_arr != null) {
						chid = Integer.parseInt(check_arr[position][5]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Check.class);
						showrun.putExtra("chid", chid);
						startActivity(showrun);
					}
				} else if (kakvo == 3) {
					if (hlad_arr != null) {
						// From here on the arrays are indexed column first, and each kind keeps
						// its id in its own column, for example 12 for reefer checks, 15 for fuel
						// and 8 for COD.
						rchid = Integer.parseInt(hlad_arr[12][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Reefercheck.class);
						showrun.putExtra("rchid", rchid);
						startActivity(showrun);
					}
				} else if (kakvo == 4) {
					if (kolmot_arr != null) {
						kfid = Integer.parseInt(kolmot_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Cart_Forklift.class);
						showrun.putExtra("kfid", kfid);
						startActivity(showrun);
					}
				} else if (kakvo == 5) {
					if (orgred_arr != null) {
						orfid = Integer.parseInt(orgred_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Authority_Check.class);
						showrun.putExtra("orfid", orfid);
						startActivity(showrun);
					}
				} else if (kakvo == 6) {
					if (gorivo_arr != null) {
						gorid = Integer.parseInt(gorivo_arr[15][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Fill_Up.class);
						showrun.putExtra("gorid", gorid);
						startActivity(showrun);
					}
				} else if (kakvo == 7) {
					if (razhod_arr != null) {
						razid = Integer.parseInt(razhod_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Expense.class);
						showrun.putExtra("razid", razid);
						startActivity(showrun);
					}
				} else if (kakvo == 8) {
					if (stated_arr != null) {
						statid = Integer.parseInt(stated_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Distance_By_State.class);
						showrun.putExtra("statid", statid);
						startActivity(showrun);
					}
				}  else if (kakvo == 9) {
					if (cod_arr != null) {
						codid = Integer.parseInt(cod_arr[8][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Cod.class);
						showrun.putExtra("codid", codid);
						startActivity(showrun);
					}
				} else if (kakvo == 10) {
					if (firma_arr != null) {
						cmpid = Integer.parseInt(firma_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Company.class);
						showrun.putExtra("cmpid", cmpid);
						startActivity(showrun);
					}
				} else if (kakvo == 11) {
					if (ekipirovka_arr != null) {
						eqid = Integer.parseInt(ekipirovka_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Equipment.class);
						showrun.putExtra("eqid", eqid);
						startActivity(showrun);
					}
				} else if (kakvo == 12) {
					if (hrana_arr != null) {
						hrid = Integer.parseInt(hrana_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Food.class);
						showrun.putExtra("hrid", hrid);
						startActivity(showrun);
					}
				} else if (kakvo == 13) {
					if (tehdef_arr != null) {
						tdid = Integer.parseInt(tehdef_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Technical_Defect.class);
						showrun.putExtra("tdid", tdid);
						startActivity(showrun);
					}
				} else if (kakvo == 14) {
					if (belejka_arr != null) {
						blid = Integer.parseInt(belejka_arr[0][position]);
						Intent showrun = new Intent(getApplicationContext(),
								Show_Note.class);
						showrun.putExtra("blid", blid);
						startActivity(showrun);
					}
				}

			}
		});

	}

	/**
	 * Runs one search from the current filter state and shows its results. The run id, truck or
	 * driver id, mode, sort column and direction are worked out once, then passed in the same
	 * order to the search method of the chosen record kind. Each branch stores its result in a
	 * field so the click handler can read ids from it later.
	 */
	private void showRes() {
		String tofind_str = searched.getText().toString();
		int kakvo = spinkakvo.getSelectedItemPosition();
		int pokakvo = spinkursdata.getSelectedItemPosition();
		// The run id is taken from the run spinner's position whenever runs exist, even in date
		// mode; the search method receives the mode in pokakvo.
		String kursid_str = null;
		if (kursove_arr != null && kursove_arr[0].length > 0) {
			kursid_str =kursove_arr[0][spinkursove
					.getSelectedItemPosition()];
		}

		// 0 stands for no run selected when the run list is empty.
		int kursid = 0;
		if (notNullChecker.notNull(kursid_str)) {
			kursid = Integer.parseInt(kursid_str);
		}

		// kyde is the filter type position (0 all, 1 truck, 2 driver when both lists exist) and is
		// corrected below when only one list exists.
		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		// This local koj shadows the koj field and holds the position in the truck or driver list,
		// where 0 is all.
		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		String koj_str;
		// Position 0 is the all entry, so no id lookup happens and kojid stays 0.
		if (koj > 0) {
			// Subtracts one from the position because the all entry shifts every list by one; for
			// example, position 3 in the truck list reads kamions_arr[0][2].
			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (notNullChecker.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (notNullChecker.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& shofspin_arr != null && shofspin_arr.length > 0) {
				// With only drivers listed, the filter type list is all and driver, so position 1
				// there means driver; kyde is rewritten to 2 so the search gets the same code as
				// when both lists exist.
				koj_str = shofiors_arr[0][koj - 1];
				if (notNullChecker.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
				kyde = 2;
			} else if (kamionspin_arr != null && kamionspin_arr.length > 0
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				// With only trucks, kyde is rewritten to 1 for the same reason.
				koj_str = kamions_arr[0][koj - 1];
				if (notNullChecker.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
				kyde = 1;
			}
		}
		int podredipo = orderby.getSelectedItemPosition();
		int podredikak = incrdecr.getSelectedItemPosition();

		// search here

		if (kakvo == 0) {// runs
			// Each search method gets the same nine arguments in the same order: start and end
			// date (null when unset), mode, run id, filter type, truck or driver id, sort column,
			// sort direction and keyword.
			reckurs = kurs_obj.allRunsSearch(
					startdate, enddate, pokakvo,
					kursid, kyde, kojid, podredipo, podredikak, tofind_str);

			// A non-null but empty result matches neither branch, so the screen is left as it was.
			if (reckurs != null && reckurs[0].length > 0) {
				kad = new Ad_Run1small(getApplicationContext(), reckurs, reckurs[0]);
				lview.setAdapter(kad);
				tinfo.setText(reckurs[2][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (reckurs == null) {
				// A null result still switches to the result panel but hides the list and shows
				// the no-results text.
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}

		} else if (kakvo == 1) {// timers
			// Timer results are indexed row first, so the success check and the adapter's second
			// array use the row count timer_arr.length.
			timer_arr = tajmer_obj
					.searchTimerAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);

			if (timer_arr != null && timer_arr.length > 0) {
				String[] tarr = new String[timer_arr.length];

				// The direction position picks between two adapters instead of being applied only
				// in the query.
				if (podredikak == 1) {
					kad = new Ad_Fuel_small2(getApplicationContext(),
							timer_arr, tarr);
				} else if (podredikak == 0) {
					kad = new Ad_Fuel_small2reverse(
							getApplicationContext(), timer_arr, tarr);
				}
				lview.setAdapter(kad);
				// The summary text comes from a second query with identical arguments, unlike most
				// kinds, which read it from a cell of the result.
				tinfo.setText(tajmer_obj
						.searchTimerAllSum(startdate, enddate,
								pokakvo, kursid, kyde, kojid, podredipo,
								podredikak,tofind_str));
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (timer_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}

		} else if (kakvo == 2) {// checks
			// Checks follow the timer pattern: row-first array, row count from length, summary
			// from a separate query.
			check_arr = check_obj
					.searchChecksAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);

			if (check_arr != null && check_arr.length > 0) {
				String[] tarr = new String[check_arr.length];

				kad = new Ad_Expenses_small(getApplicationContext(),
						check_arr, tarr);

				lview.setAdapter(kad);
				tinfo.setText(check_obj
						.searchChecksAllStat(startdate, enddate,
								pokakvo, kursid, kyde, kojid, podredipo,
								podredikak, tofind_str));
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (check_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}

		} else if (kakvo == 3) {// hlads
			hlad_arr = hlad_obj.searchHladChecksAll(startdate,enddate,
					pokakvo, kursid, kyde,
					kojid, podredipo,podredikak,tofind_str);

			// From here on each kind reads its summary from the first row of a fixed column, such
			// as column 11 for reefer checks, 7 for cart and forklift checks and 12 for authority
			// checks.
			if (hlad_arr != null && hlad_arr[0].length > 0) {
				String[] tarr = new String[hlad_arr[0].length];

				kad = new Ad_ShowHlad_small(getApplicationContext(),
						hlad_arr, tarr);

				lview.setAdapter(kad);
				tinfo.setText(hlad_arr[11][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (hlad_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}

		} else if (kakvo == 4) {// cart / forklift checks
			kolmot_arr = kolmot_obj
					.searchChecksAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);

			if (kolmot_arr != null && kolmot_arr[0].length > 0) {
				String[] tarr = new String[kolmot_arr[0].length];

				kad = new Ad_Kolmot_small(getApplicationContext(), kolmot_arr,
						tarr);

				lview.setAdapter(kad);
				tinfo.setText(kolmot_arr[7][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (kolmot_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}

		} else if (kakvo == 5) {// authority
			orgred_arr = orgred_obj
					.searchChecksAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (orgred_arr != null && orgred_arr[0].length > 0) {
				kad = new Ad_Authorities_small(
						getApplicationContext(), orgred_arr, orgred_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(orgred_arr[12][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (orgred_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 6) {// fuel
			gorivo_arr = gorivo_obj
					.searchFuelAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (gorivo_arr != null && gorivo_arr[0].length > 0) {
				kad = new Ad_Fuel_smallShow(getApplicationContext(),
						gorivo_arr, gorivo_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(gorivo_arr[14][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (gorivo_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 7) {// razhod
			razhod_arr = razhod_obj
					.searchExpensesAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (razhod_arr != null && razhod_arr[0].length > 0) {
				kad = new Ad_Expenses_smallShow(getApplicationContext(),
						razhod_arr, razhod_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(razhod_arr[11][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (razhod_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 8) {// distbystate
			stated_arr = stated_obj
					.searchDisByStateAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (stated_arr != null && stated_arr[0].length > 0) {
				kad = new Ad_DistByState_smallShow(getApplicationContext(),
						stated_arr, stated_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(stated_arr[11][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (stated_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		}else if (kakvo == 9) {// cod
			cod_arr = cod_obj
					.searchCodsAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (cod_arr != null && cod_arr[0].length > 0) {
				kad = new Ad_Cod_smallShow(getApplicationContext(),
						cod_arr, cod_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(cod_arr[7][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (cod_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 10) {// firma
			firma_arr = firma_obj
					.searchFirmiAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (firma_arr != null && firma_arr[0].length > 0) {
				kad = new Ad_Firmi_smallShow(getApplicationContext(),
						firma_arr, firma_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(firma_arr[7][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (firma_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 11) {// equip
			ekipirovka_arr = ekipirovka_obj
					.searchEkipirovkaAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (ekipirovka_arr != null && ekipirovka_arr[0].length > 0) {
				kad = new Ad_Ekippirovka_smallShow(getApplicationContext(),
						ekipirovka_arr, ekipirovka_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(ekipirovka_arr[9][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (ekipirovka_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 12) {// hrana
			hrana_arr = hrana_obj
					.searchHranaAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (hrana_arr != null && hrana_arr[0].length > 0) {
				kad = new Ad_Hrana_smallShow(getApplicationContext(),
						hrana_arr, hrana_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(hrana_arr[10][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (hrana_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 13) {// tehdef
			tehdef_arr = tehdef_obj
					.searchTechdefAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo,
							podredikak,tofind_str);
			if (tehdef_arr != null && tehdef_arr[0].length > 0) {
				kad = new Ad_TechDef_smallShow(getApplicationContext(),
						tehdef_arr, tehdef_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(tehdef_arr[7][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (tehdef_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		} else if (kakvo == 14) {// notes
			belejka_arr = belejka_obj
					.searchBelejkiAll(startdate, enddate, pokakvo,
							kursid, kyde, kojid, podredipo, podredikak,tofind_str);
			if (belejka_arr != null && belejka_arr[0].length > 0) {
				kad = new Ad_Notes_smallShow(getApplicationContext(),
						belejka_arr, belejka_arr[0]);

				lview.setAdapter(kad);
				tinfo.setText(belejka_arr[6][0]);
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			} else if (belejka_arr == null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		}
		// Marks that a search has run, which lets onResume repeat it when the user comes back from
		// a detail screen.
		res_int=1;
		// Restores the saved scroll position: the top of the list after but_show, or the row
		// clicked last after returning from a detail screen.
		lview.setSelectionFromTop(index, top);
	}

	/**
	 * Prompt text for the date labels, assigned in onCreate.
	 */
	private String selectdate;
	
	/**
	 * Handles date picker results and refreshes the search after a detail screen reports a change.
	 * Android calls this before onResume, so the date is already stored when onResume checks
	 * isdate.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An empty date from the picker leaves both the stored date and its label unchanged.
		if (requestCode == 4400 && resultCode == RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				startdate = date;
				String sett = timeDateForms.data(date);
				startdatesel.setText(sett);
			}

		}else if (requestCode == 4400 && resultCode == RESULT_CANCELED) {
			// Cancelling clears the start date, so later searches have no lower bound and the
			// label goes back to the prompt.
			startdatesel.setText(selectdate);
			startdate=null;
		}
		if (requestCode == 4401 && resultCode == RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				enddate = date;
				String sett = timeDateForms.data(date);
				enddatesel.setText(sett);
			}
			

		}else if (requestCode == 4401 && resultCode == RESULT_CANCELED) {
			enddatesel.setText(selectdate);
			enddate=null;
		}
		
		// Repeats the search so edits made on a detail screen show up in the list; onResume may
		// then run it again if isdate is 0.
		if( (requestCode == 4402 || requestCode == 4403) && resultCode == RESULT_OK) {
			showRes();
		}
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search, menu);
		return true;
	}

	/**
	 * Every menu item is passed on to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Repeats the last search on each return to this screen, except once right after a date
	 * picker, when it only clears isdate for the next time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Both flags must match: a search must already have run and the return must not be from a
		// date picker.
		if(res_int>0 && isdate==0) {
			showRes();
		}else {
			isdate=0;
		}
		
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Empty constructor, as the framework needs when it recreates a fragment.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing false inflates the layout without adding it to the container, since the
			// fragment framework adds the returned view itself.
			View rootView = inflater.inflate(R.layout.search_frag, container,
					false);
			return rootView;
		}
	}

}
