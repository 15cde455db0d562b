/*
 * Builds a statistics screen where the user picks what to total, whether to filter by date range
 * or by a single run, and an optional truck or driver, then lists the results. onCreate loads
 * runs, trucks and drivers from the DB helper objects and turns them into spinner labels. The
 * spinner listeners keep the dependent spinners and panels in step with each other. Start and end
 * dates come back from DateTimePick through onActivityResult. showRes maps spinner positions back
 * to row ids through the same arrays and calls one of four statistics queries, so spinner order
 * and array order must stay aligned.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Show_Statistics extends ActionBarActivity {

	/**
	 * Turns the raw date string returned by the picker into the text shown on the date buttons.
	 */
	private TimeDateforms dateFormatter;
	
	private RelativeLayout rel1;
	private RelativeLayout scr1;
	private RelativeLayout rel2;
	private RelativeLayout reldates;
	private ListView lview;
	private Spinner spinkakvo;
	private Spinner spinkursdata;
	private Spinner spinkursove;
	private Spinner spinkakvokamshofior;
	private Spinner spinkojkamshof;
	private TextView but_show;
	private TextView but_ops;
	private TextView startdatesel;
	private TextView enddatesel;
	private TextView tinfo;
	/**
	 * Placeholder text put back on a date button when the picker is cancelled.
	 */
	private String selectdate;
	
	/**
	 * Raw picker strings passed unchanged to every query. They stay null until a date is picked
	 * and return to null when the picker is cancelled.
	 */
	private String startdate = null;
	private String enddate = null;
	/**
	 * Spinner labels from a string-array resource. Only positions 0 to 3 lead to a query in
	 * showRes.
	 */
	private String[] kakvo_arr = null;
	private String[] datekurs_arr = null;
	private String[] kamshof_arr = null;
	/**
	 * Index i holds the label for row i of kursove_arr, so the spinkursove position maps straight
	 * to that row's column 0.
	 */
	private String[] kursspin_arr;
	/**
	 * These two arrays are one entry longer than their source rows because index 0 holds the "all"
	 * label, so entry i describes row i-1.
	 */
	private String[] kamionspin_arr;
	private String[] shofspin_arr;
	
	private DBkursById kurs_obj = null;
	private DBfuelDataById gorivo_obj = null;
	private DBrazhodiById razhod_obj = null;
	private DBprogbeposhtatById stated_obj = null;
	private DBcodCollected cod_obj = null;
	private DBkamionById kamion_obj = null;
	private DBdriverDataById shofior_obj = null;

	private ArrayAdapter<String> kad;
	private ArrayAdapter<String> datekursad = null;
	
	private String noresultsfound;
	
	/**
	 * Stored column-major as [column][row]: kursove_arr[0].length is the row count, and
	 * kursove_arr[k][i] is column k of row i.
	 */
	private String[][] kursove_arr;
	private String[][] kamions_arr = null;
	private String[][] shofiors_arr = null;
	/**
	 * Single-entry list shown in spinkojkamshof when the filter type is "all", so that spinner's
	 * position stays 0.
	 */
	private String[] koj;
	private String all;
	
	private String[] reckurs = null;
	private String[] gorivo_arr = null;
	private String[] razhod_arr = null;
	private String[] cod_arr = null;
	
	private String to;
	private String from;
	private String date;
	private String run;
	private String bol;
	private String pro;
	private String truck;
	private String driver;
	
	private IsNotNull nullChecker;
	
	private MyFonts font;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_statistics_act);

		// Locks the screen to the orientation in effect at start, so rotating the device does not
		// rebuild the activity and drop the selections and dates held only in these fields.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setTitle("");
		getSupportActionBar().hide();
		
		dateFormatter = new TimeDateforms(this);
		
		rel1 = (RelativeLayout) findViewById(R.id.rel1);
		scr1 = (RelativeLayout) findViewById(R.id.scr1);
		rel2 = (RelativeLayout) findViewById(R.id.rel2);
		// The result panel stays hidden until showRes fills it.
		rel2.setVisibility(View.GONE);
		
		lview = (ListView) findViewById(R.id.lview);
		spinkakvo = (Spinner) findViewById(R.id.spinkakvo);
		spinkursdata = (Spinner) findViewById(R.id.spinkursdata);
		spinkursove = (Spinner) findViewById(R.id.spinkursove);
		spinkakvokamshofior = (Spinner) findViewById(R.id.spinkakvokamshofior);
		spinkojkamshof  = (Spinner) findViewById(R.id.spinkojkamshof);
		but_show = (TextView) findViewById(R.id.but_show);
		but_show.setText(getString(R.string.show).toUpperCase());
		but_ops = (TextView) findViewById(R.id.but_ops);
		but_ops.setText(getString(R.string.options).toUpperCase());
		startdatesel = (TextView) findViewById(R.id.startdatesel);
		enddatesel = (TextView) findViewById(R.id.enddatesel);
		tinfo = (TextView) findViewById(R.id.tinfo);
		selectdate = getString(R.string.selectdate);
		
		reldates = (RelativeLayout) findViewById(R.id.reldates);
		kakvo_arr = getResources().getStringArray(R.array.spinstats);
		noresultsfound = getString(R.string.noresultsfound);
		kurs_obj = new DBkursById(getApplicationContext(), 0);
		nullChecker = new IsNotNull();
		font = new MyFonts(getApplicationContext());
		
		kamion_obj = new DBkamionById(getApplicationContext(), 0);
		shofior_obj = new DBdriverDataById(getApplicationContext(), 0);

		gorivo_obj = new DBfuelDataById(getApplicationContext(), 0);
		razhod_obj = new DBrazhodiById(getApplicationContext(), 0);
		stated_obj = new DBprogbeposhtatById(getApplicationContext(), 0);
		cod_obj = new DBcodCollected(getApplicationContext(), 0);		
		
		to = getString(R.string.to);
		from = getString(R.string.from);
		date = getString(R.string.bydate);
		run = getString(R.string.byrun);
		all = getString(R.string.all);
		bol = getString(R.string.bol).toUpperCase();
		pro = getString(R.string.pronumber).toUpperCase();
		truck = getString(R.string.truck).toUpperCase();
		driver = getString(R.string.driver).toUpperCase();
		
		//ZARAZHDAME OBEKTA SAS SPISUCI ЗА КУРс СПИНЪРА - МАС ПРЕМНОГО ИНФО ОТ НЕГО ЩЕ ТРЯБВА ДА СЕ РАЗБЕРЕ КАКВОТО ПОТРЕБИТЕЛЯТ Е ИЗБРАЛ
		kursove_arr = kurs_obj.all();
		
		kamions_arr = kamion_obj.all();
		shofiors_arr = shofior_obj.all();
		
		koj = new String[1];
		koj[0] = all;
	
		// When runs exist, the second spinner offers both the date and the run option. When
		// kursove_arr is null, it offers only the date option.
		if (kursove_arr != null && kursove_arr[0].length > 0) {
			
			kursspin_arr  = new String[kursove_arr[0].length];
			
			datekurs_arr = new String[2];
			datekurs_arr[0] = date;
			datekurs_arr[1] = run;
		
		} else if (kursove_arr == null) {
			datekurs_arr = new String[1];
			datekurs_arr[0] = date;
		}

		// Builds one multi-line label per run. For example, with columns 6 and 4 empty, the first
		// line reads "<col0>. <from> <col7>, <col8>". The second line repeats the pattern with
		// columns 9, 10, 5 and 11. After that come column 17 (with column 18 in brackets when
		// present), the driver and truck labels with columns 13 and 14, optional BOL# and PRO#
		// lines, column 1 with column 19 in brackets, and column 12.
		if (kursspin_arr != null && kursove_arr != null) {
			
			//set kursove spinner
			StringBuilder sb = new StringBuilder();
			int lenarr = kursspin_arr.length;
			
			for (int i = 0; i < lenarr; i++) {
				sb.append(kursove_arr[0][i]);
				sb.append(". ");
				sb.append(from);
				sb.append(" ");
				if (nullChecker.notNull(kursove_arr[6][i])) sb.append(kursove_arr[6][i]);
				
				// When column 6 is present, a comma separates it from column 7. Otherwise column 7
				// follows the label's space directly.
				if (nullChecker.notNull(kursove_arr[6][i])) {
					sb.append(", ");
					sb.append(kursove_arr[7][i]);
				} else sb.append(kursove_arr[7][i]);
				
				if (nullChecker.notNull(kursove_arr[4][i])) {
					sb.append(", ");
					sb.append(kursove_arr[4][i]);	
				}
				sb.append(", ");
				sb.append(kursove_arr[8][i]);
				
				sb.append("\n");
				sb.append(to);
				sb.append(" ");
				if (nullChecker.notNull(kursove_arr[9][i])) sb.append(kursove_arr[9][i]);
				
				if (nullChecker.notNull(kursove_arr[9][i])) {
					sb.append(", ");
					sb.append(kursove_arr[10][i]);
				} else sb.append(kursove_arr[10][i]);
				
				if (nullChecker.notNull(kursove_arr[5][i])) {
					sb.append(", ");
					sb.append(kursove_arr[5][i]);	
				}
				sb.append(", ");
				sb.append(kursove_arr[11][i]);
				
				sb.append("\n");
				sb.append(kursove_arr[17][i]);
				if (nullChecker.notNull(kursove_arr[18][i])) {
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
				if (nullChecker.notNull(kursove_arr[2][i])) {
					sb.append(bol);
					sb.append("# ");
					sb.append(kursove_arr[2][i]);
					sb.append("\n");
				}
				
				if (nullChecker.notNull(kursove_arr[3][i])) {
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
				
				kursspin_arr[i] = sb.toString();
				// The builder is emptied so that each row's label starts fresh.
				sb.delete(0, sb.length());
			}
			
		}
		
		// Both selection areas start hidden. Choosing an option in spinkursdata reveals one of
		// them.
		reldates.setVisibility(View.GONE);
		spinkursove.setVisibility(View.GONE);
		
		if (kakvo_arr != null && kakvo_arr.length > 0) {
			ArrayAdapter<String> kakvoad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, kakvo_arr);
			kakvoad.setDropDownViewResource(R.layout.myspinnerdrop);
			spinkakvo.setAdapter(kakvoad);
		}

		if (datekurs_arr != null && datekurs_arr.length > 0) {
			ArrayAdapter<String> datekursad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, datekurs_arr);
			datekursad.setDropDownViewResource(R.layout.myspinnerdrop);
			spinkursdata.setAdapter(datekursad);
		}
		
		if (kursspin_arr != null && kursspin_arr.length > 0) {
			ArrayAdapter<String> kursovead = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner2, kursspin_arr);
			kursovead.setDropDownViewResource(R.layout.myspinner2drop);
			spinkursove.setAdapter(kursovead);
		}
		
		//set kamioni spinner
		if (kamions_arr != null && kamions_arr[0].length > 0) {
			
			// Example: three truck rows give length 4, ["all", row0 col1, row1 col1, row2 col1].
			kamionspin_arr  = new String[kamions_arr[0].length + 1];
			kamionspin_arr[0] = all;
			
			int y = 0;
			int kslen = kamionspin_arr.length;
				for (int i = 1; i < kslen; i++) {
					kamionspin_arr[i] = kamions_arr[1][y];
					y++;
				}
		}
		
		//set shofiors spinner
		if (shofiors_arr != null && shofiors_arr[0].length > 0) {
			
			// Each driver entry joins columns 1 and 2 of its row with a space, after the leading
			// "all" entry.
			shofspin_arr  = new String[shofiors_arr[0].length + 1];
			shofspin_arr[0] = all;
			
			int y = 0;
			int kslen = shofspin_arr.length;
			StringBuilder sbs = new StringBuilder();
				for (int i = 1; i < kslen; i++) {
					sbs.append(shofiors_arr[1][y]);
					sbs.append(" ");
					sbs.append(shofiors_arr[2][y]);
					shofspin_arr[i] = sbs.toString();
					sbs.delete(0, sbs.length());
					y++;
				}
		}
		
		// Entries keep the order all, truck, driver. When only one list exists, its label takes
		// position 1, and showRes relies on that when it remaps kyde.
		if (kamionspin_arr != null && shofspin_arr != null && kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
			
			kamshof_arr = new String[3];
			kamshof_arr[0] = all;
			kamshof_arr[1] = truck;
			kamshof_arr[2] = driver;
			
		} else if (kamionspin_arr != null && shofspin_arr == null && kamionspin_arr.length > 0) {
			kamshof_arr = new String[2];
			kamshof_arr[0] = all;
			kamshof_arr[1] = truck;
		} else if (kamionspin_arr == null && shofspin_arr != null && shofspin_arr.length > 0) {
			kamshof_arr = new String[2];
			kamshof_arr[0] = all;
			kamshof_arr[1] = driver;
		} else if (kamionspin_arr == null && shofspin_arr == null) {
			kamshof_arr = new String[1];
			kamshof_arr[0] = all;
		}
		
		if (kamshof_arr != null && kamshof_arr.length > 0) {
			ArrayAdapter<String> kamshoad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, kamshof_arr);
			kamshoad.setDropDownViewResource(R.layout.myspinnerdrop);
			spinkakvokamshofior.setAdapter(kamshoad);
		}
		
		//SLUSHALKA ZA ITEMSELECT OT SPINKURSDATA
		
		spinkursdata.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the date mode and shows the start and end date buttons. Position 1
				// is the run mode and shows the run spinner instead.
				if (position == 0) {
					reldates.setVisibility(View.VISIBLE);
					spinkursove.setVisibility(View.GONE);
				}
				if (position == 1) {
					
					if (kursove_arr != null && kursove_arr[0].length > 0) {
						reldates.setVisibility(View.GONE);
						spinkursove.setVisibility(View.VISIBLE);
					} else if (kursove_arr == null || kursove_arr[0].length == 0) {
						
						// With no runs, the run option is refused and the spinner is reset to the
						// date option.
						Toast.makeText(getApplicationContext(), getString(R.string.norundata), Toast.LENGTH_LONG).show();
						spinkursdata.setSelection(0);
						
					}
					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		//SLUSHALKA ZA ITEMSELECT OT SPINKAKVOKAMSHOFIOR
				
		spinkakvokamshofior.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Matches on the label text rather than the position, because the entry list holds
				// three or two options depending on which lists exist.
				String sel = parent.getSelectedItem().toString();
				
				if (sel.equals(all)) {
					ArrayAdapter<String> allad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, koj);
					allad.setDropDownViewResource(R.layout.myspinnerdrop);
					spinkojkamshof.setAdapter(allad);									
				}
				
				// A selection with no matching list leaves the previous adapter in spinkojkamshof.
				if (sel.equals(truck)) {
					if (kamionspin_arr != null && kamionspin_arr.length > 0) {
						
						ArrayAdapter<String> kamssad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, kamionspin_arr);
						kamssad.setDropDownViewResource(R.layout.myspinnerdrop);
						spinkojkamshof.setAdapter(kamssad);

					}
				}
				
				if (sel.equals(driver)) {
					
					if (shofspin_arr != null && shofspin_arr.length > 0) {
						
						ArrayAdapter<String> shofsad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, shofspin_arr);
						shofsad.setDropDownViewResource(R.layout.myspinnerdrop);
						spinkojkamshof.setAdapter(shofsad);
						
					}
				}				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		//SLUSHALKA ZA SPINKAKVO
		
		spinkakvo.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Categories 0, 15 and 16 can only be filtered by date. Every other category also
				// offers the run option. Because of this, the adapter for spinkursdata is rebuilt
				// on each category change.
				if (position == 0 || position == 15 || position == 16) {
					datekurs_arr = new String[1];
					datekurs_arr[0] = date;
				}
				
				if (position != 0 && position != 15 && position != 16) {
					datekurs_arr = new String[2];
					datekurs_arr[0] = date;
					datekurs_arr[1] = run;
				}
				
				if (datekurs_arr != null && datekurs_arr.length > 0) {
					datekursad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, datekurs_arr);
					datekursad.setDropDownViewResource(R.layout.myspinnerdrop);
					spinkursdata.setAdapter(datekursad);					
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
				
		startdatesel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Sends the current value under "datetime", which may be null. Request code 3000
				// routes the answer to the start date in onActivityResult.
				Intent t = new Intent(getApplicationContext(), DateTimePick.class);
				t.putExtra("datachas", 0);
				t.putExtra("datetime", startdate);
				startActivityForResult(t, 3000);
				
			}
			
		});
		
		enddatesel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent t = new Intent(getApplicationContext(), DateTimePick.class);
				t.putExtra("datachas", 0);
				t.putExtra("datetime", enddate);
				// Request code 3001 routes the answer to the end date.
				startActivityForResult(t, 3001);
				
			}
			
		});
		
		but_show.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				showRes();
				
			}
			
		});
		
		
		but_ops.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Returns from the result panel to the options panel. The list contents are kept
				// until the next showRes call.
				scr1.setVisibility(View.VISIBLE);
				rel2.setVisibility(View.GONE);
				
			}
			
		});
		
	}
	
	/**
	 * Reads every spinner position, turns the run and the truck or driver choice into numeric ids,
	 * then runs the query for the chosen category and swaps the options panel for the result
	 * panel. Only categories 0 to 3 produce output.
	 */
	private void showRes() {
		
		int kakvo = spinkakvo.getSelectedItemPosition();
		int pokakvo = spinkursdata.getSelectedItemPosition(); //"по дата" = 0; "по курс" = 1
		String kursid_str = null;
		// The run id is taken from column 0 of the row at the spinkursove position. It is read
		// even in date mode, and pokakvo is passed alongside it.
		if (kursove_arr != null && kursove_arr[0].length > 0) kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
		int kursid = 0;
		// kursid stays 0 when there are no runs or the id cell is empty.
		if (nullChecker.notNull(kursid_str)) kursid = Integer.parseInt(kursid_str);
		int kyde = spinkakvokamshofior.getSelectedItemPosition(); // "КАМИОНИ" = 1; "ШОФЬОРИ" = 2;
		// This local variable hides the koj field.
		int koj = spinkojkamshof.getSelectedItemPosition(); //position + 1 suvpada s tova v kamions_arr и shofiors_arr
		String koj_str;
		int kojid = 0;
		
		// Position 0 is the "all" entry, so kojid stays 0. Example: trucks selected at position 2
		// read kamions_arr[0][1], which is column 0 of the second row, parsed as an int.
		if (koj > 0) {
			if (kamionspin_arr != null && shofspin_arr != null && kamionspin_arr.length > 0 && shofspin_arr.length > 0) {

				if (kyde == 1) {//ИЗБРАНИ СА КАМИОНИ И ТОВА ОЗНАЧАВА, ЧЕ КОЙ > 0 /понеже се парси иначе ако = 0 - значи отговарят на всички в кам_шоф/
					koj_str = kamions_arr[0][koj - 1];
					if (nullChecker.notNull(koj_str)) kojid = Integer.parseInt(koj_str);
				} else if (kyde == 2) { //ИЗБРАНИ СА ШОФЬОРИ
					koj_str = shofiors_arr[0][koj - 1];
					if (nullChecker.notNull(koj_str)) kojid = Integer.parseInt(koj_str);
				}
			
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0) && shofspin_arr != null && shofspin_arr.length > 0) {
				
				koj_str = shofiors_arr[0][koj - 1];
				if (nullChecker.notNull(koj_str)) kojid = Integer.parseInt(koj_str);
				kyde = 2; //прехвърляме кам_шоф на 2
				
			} else if (kamionspin_arr != null && kamionspin_arr.length > 0 && (shofspin_arr == null || shofspin_arr.length == 0)) { //прехвърляме кам_шоф на 1
				
				koj_str = kamions_arr[0][koj - 1];
				if (nullChecker.notNull(koj_str)) kojid = Integer.parseInt(koj_str);
				kyde = 1;
				
			}
			
		}
		
		// Sort field and sort direction are always passed as 0.
		int podredipo = 0;
		int podredikak = 0;
		
		if (kakvo == 0) { //ПРОВЕРЯВАМЕ за kamion/shofior
			
			// All four branches follow the same pattern. A non-null result fills the list and
			// shows rel2, and a null result shows rel2 with the no-results text. An empty non-null
			// array matches neither branch and leaves the screen unchanged.
			reckurs = kurs_obj.allRunsStatistics(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
						
			if (reckurs != null && reckurs.length > 0) {

				// kad is reused across categories. Each query replaces the list's adapter with a
				// new one built on its result array.
				kad = new Ad_SumShow_Small(getApplicationContext(), reckurs);
				lview.setAdapter(kad);
				tinfo.setText(getString(R.string.run).toUpperCase());
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);

			} else if (reckurs == null) {

				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);

			}

		} else if (kakvo == 1) {//ПРОВЕРЯВАМЕ ЗА kamion/shofior

			gorivo_arr = gorivo_obj.statisticsFuelAll(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
			
			if (gorivo_arr != null && gorivo_arr.length > 0) {

				kad = new Ad_SumShow_Small(getApplicationContext(), gorivo_arr);
				lview.setAdapter(kad);
				tinfo.setText(getString(R.string.fuel).toUpperCase());
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);

			} else if (gorivo_arr == null) {

				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);

			}
			
		} else if (kakvo == 2) { //ПРОВЕРЯВАМЕ ЗА kamion/shofior
			
			razhod_arr = razhod_obj.statisticsExpensesAll(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
			
			if (razhod_arr != null && razhod_arr.length > 0) {

				kad = new Ad_SumShow_Small(getApplicationContext(), razhod_arr);
				lview.setAdapter(kad);
				tinfo.setText(getString(R.string.expenses).toUpperCase());
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);

			} else if (razhod_arr == null) {

				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);

			}
			
		} else if (kakvo == 3) {
			
			cod_arr = cod_obj.statisticsCodsAll(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
					
					if (cod_arr != null && cod_arr.length > 0) {

						kad = new Ad_SumShow_Small(getApplicationContext(), cod_arr);
						lview.setAdapter(kad);
						tinfo.setText(getString(R.string.collectedamount).toUpperCase());
						lview.setVisibility(View.VISIBLE);
						scr1.setVisibility(View.GONE);
						rel2.setVisibility(View.VISIBLE);

					} else if (cod_arr == null) {

						scr1.setVisibility(View.GONE);
						rel2.setVisibility(View.VISIBLE);
						lview.setVisibility(View.GONE);
						tinfo.setText(noresultsfound);

					}
			
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This local variable hides the date field, which holds the "by date" label.
		String date;
		String sett;
		
		if (requestCode == 3000 && resultCode == RESULT_OK) {
			
			 date = data.getStringExtra("date");
			 
			 // An OK result with an empty date leaves both the field and the button text
			 // unchanged.
			 if (nullChecker.notNull(date)) {
				 
				 // The raw string is kept for the queries, and only the formatted copy is
				 // displayed.
				 startdate = date;
				 sett = dateFormatter.data(date);
				 startdatesel.setText(sett);
				 
			 }
			
		} else 
			
			if (requestCode == 3000 && resultCode == RESULT_CANCELED) {

				// Cancelling clears the chosen date, so later queries run with a null start.
				startdatesel.setText(selectdate);
				startdate = null;

		}	
		
		if (requestCode == 3001 && resultCode == RESULT_OK) {
			
			 date = data.getStringExtra("date");
			 
			 if (nullChecker.notNull(date)) {
				 
				 enddate = date;
				 sett = dateFormatter.data(date);
				 enddatesel.setText(sett);
				 
			 }
			
		} else
		
			if (requestCode == 3001 && resultCode == RESULT_CANCELED) {

				enddatesel.setText(selectdate);
				enddate = null;

		}	

		
		// These codes re-run the current query with the existing selections and dates.
		if ((requestCode == 3002 || requestCode == 3003) && resultCode == RESULT_OK) {

				showRes();

		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show__statistics, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		
		// Every menu item is passed to the default handling.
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
			// Passing false keeps the inflated view unattached, so the fragment's container adds
			// it itself.
			View rootView = inflater.inflate(R.layout.show_statistics_frag,
					container, false);
			return rootView;
		}
	}
}
