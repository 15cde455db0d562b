/*
 * Edits one saved odometer-state record, chosen by the int extra "statid", and writes the changes
 * back to the "probegposhtat" table. onCreate loads the record, then loads its course and that
 * course's truck, whose column 7 supplies the odometer hint and label suffix. It prefills four
 * autocomplete fields, the odometer and comment fields, and four spinners whose stored values are
 * list positions, then attaches character counters and suggestion adapters. The spinner listeners
 * keep the chosen positions in int fields, and the save handler reads them, validates the required
 * text fields in a fixed order, resolves state and country names to ids and updates the row by
 * statid. The ProDb opened in onCreate is closed in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Редактиране на състояние от разходомер */

public class Edit_Distance_By_State extends Activity {

	/**
	 * Labels whose names start with t are field captions, ones starting with c show how many
	 * characters are left in the matching field, and cancel_but and save_but act as the two
	 * buttons through click listeners.
	 */
	private TextView cancel_but, save_but, todometer, codometer,
	tlocation, clocation, tshtat, cshtat, tdyrjava, cdyrjava,
	troad, croad, tweather, ttrafic, ttemp, tkomentar, ckomentar, ttraficnotice;
	
	/**
	 * Primary key of the row being edited; onCreate sets it from the intent and the save handler
	 * uses it in the update's WHERE clause.
	 */
	private int statid=0;
	
	/**
	 * Free-text fields that also get suggestion lists from earlier entries; state and country are
	 * stored as ids looked up from this text on save.
	 */
	private AutoCompleteTextView edlocation, edshtat, eddyrjava, edroad;
	private EditText edodometer, edkomentar;
	
	private Spinner weatherspin, tempspin, traficspin, traficnoticespin;
	
	/**
	 * Last spinner positions reported by the item-selected listeners; -1 means no position was
	 * reported, and the save handler turns any remaining -1 into 0, the first list entry.
	 */
	private int weather_int=-1, temp_int=-1, trafic_int=-1, traficnote_int=-1;
	
	/**
	 * Static, so every instance shares it, and each onCreate reassigns it from MyFonts.
	 */
	private static Typeface fonta;
	private MyFonts fonts;
	
	private IsNotNull nullChecker;
	
	/**
	 * The record being edited, read by column index: 1 odometer, 2 location, 3 state, 4 country, 6
	 * road, 7 comment, 8 course id, 10 to 13 spinner positions.
	 */
	private DBprogbeposhtatById state_obj;
	/**
	 * Opened in onCreate and closed in onDestroy, so it stays valid for every save attempt while
	 * the screen exists.
	 */
	private ProDb db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_distance_by_state_act);
		
		setTitle(""); // Задава заглавие на активитито
		
		// Заключва ориентацията на активитито към текущата
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Pinning the current orientation means rotation does not recreate the activity, so
			// onCreate does not rerun and overwrite fields the user has changed.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Bundle extras = getIntent().getExtras();
		// Precondition: the launching intent must carry extras; if the "statid" key is absent,
		// getInt returns 0 and the record with id 0 is loaded.
		statid = extras.getInt("statid");
		state_obj = new DBprogbeposhtatById(getApplicationContext(), statid, 0); //Обект за избрано състояние от разходомера
		
		//Обект на фонтове
		fonts=new MyFonts(getApplicationContext());
		fonta=fonts.font(3);
		
		//Обект да игнорира нулева стойност
		nullChecker=new IsNotNull();
		
		db=new ProDb(getApplicationContext());
		
		// Column 8 of the state record must hold the numeric course id, and column 25 of the
		// course the truck id; Integer.parseInt throws on null or non-numeric text, which would
		// stop the screen from opening.
		DBkursById kurs=new DBkursById(getApplicationContext(), Integer.parseInt(state_obj.getCol(8))); //Курсът на състоянието и камионът към него
		DBkamionById kamion_obj=new DBkamionById(getApplicationContext(), Integer.parseInt(kurs.getCol(25)));

		cancel_but=(TextView)findViewById(R.id.cancel_but);
		save_but=(TextView)findViewById(R.id.save_but);
		todometer=(TextView)findViewById(R.id.todometer);
		codometer=(TextView)findViewById(R.id.codometer);
		tlocation=(TextView)findViewById(R.id.tlocation);
		clocation=(TextView)findViewById(R.id.clocation);
		tshtat=(TextView)findViewById(R.id.tshtat);
		cshtat=(TextView)findViewById(R.id.cshtat);
		tdyrjava=(TextView)findViewById(R.id.tdyrjava);
		cdyrjava=(TextView)findViewById(R.id.cdyrjava);
		troad=(TextView)findViewById(R.id.troad);
		croad=(TextView)findViewById(R.id.croad);
		tweather=(TextView)findViewById(R.id.tweather);
		ttrafic=(TextView)findViewById(R.id.ttrafic);
		ttemp=(TextView)findViewById(R.id.ttemp);
		tkomentar=(TextView)findViewById(R.id.tkomentar);
		ckomentar=(TextView)findViewById(R.id.ckomentar);
		ttraficnotice=(TextView)findViewById(R.id.ttraficnotice);

		edodometer=(EditText)findViewById(R.id.edodometer);
		// The same truck column is appended to the odometer caption below, so hint and caption
		// always match.
		edodometer.setHint(kamion_obj.getCol(7));
		String stodo_str=state_obj.getCol(1);
		// Blank database values are skipped, so the field keeps showing the hint instead of empty
		// or null text.
		if (nullChecker.notNull(stodo_str)) {edodometer.setText(stodo_str);}
		
		edkomentar=(EditText)findViewById(R.id.edkomentar);
		String stcomm_str = state_obj.getCol(7);
		if(nullChecker.notNull(stcomm_str)) {edkomentar.setText(stcomm_str);}
		
		edlocation=(AutoCompleteTextView)findViewById(R.id.edlocation);
		String stloc_str = state_obj.getCol(2);
		if (nullChecker.notNull(stloc_str)) {edlocation.setText(stloc_str);}
		
		edshtat=(AutoCompleteTextView)findViewById(R.id.edshtat);
		String ststate_str = state_obj.getCol(3);
		if (nullChecker.notNull(ststate_str)) {edshtat.setText(ststate_str);}
		
		eddyrjava=(AutoCompleteTextView)findViewById(R.id.eddyrjava);
		String stcountry_str = state_obj.getCol(4);
		if (nullChecker.notNull(stcountry_str)) {eddyrjava.setText(stcountry_str);}
		
		edroad=(AutoCompleteTextView)findViewById(R.id.edroad);
		String stroad_str = state_obj.getCol(6);
		if (nullChecker.notNull(stroad_str)) {edroad.setText(stroad_str);}
		
		weatherspin=(Spinner)findViewById(R.id.weatherspin);
		tempspin=(Spinner)findViewById(R.id.tempspin);
		traficspin=(Spinner)findViewById(R.id.traficspin);
		traficnoticespin=(Spinner)findViewById(R.id.traficnoticespin);
		
		todometer.setTypeface(fonta);
		tlocation.setTypeface(fonta);
		tshtat.setTypeface(fonta);
		tdyrjava.setTypeface(fonta);
		troad.setTypeface(fonta);
		tweather.setTypeface(fonta);
		ttemp.setTypeface(fonta);
		tkomentar.setTypeface(fonta);
		ttrafic.setTypeface(fonta);
		ttraficnotice.setTypeface(fonta);
		
		//Задавам интернационализиран string
		cancel_but.setText(getString(R.string.cancel).toUpperCase());
		save_but.setText(getString(R.string.save).toUpperCase());
		todometer.setText(getString(R.string.truckodometer).toUpperCase()+" "+kamion_obj.getCol(7).toUpperCase());
		// Initial counters are computed here because the text was set before the watchers were
		// attached; for example a prefilled odometer "123456" shows 9-6 = 3, and a 20-character
		// location shows 64-20 = 44.
		codometer.setText(String.valueOf(9-edodometer.getText().length()));
		tlocation.setText(getString(R.string.location).toUpperCase());
		clocation.setText(String.valueOf(64-edlocation.getText().length()));
		tshtat.setText(getString(R.string.state).toUpperCase());
		cshtat.setText(String.valueOf(64-edshtat.getText().length()));
		tdyrjava.setText(getString(R.string.country).toUpperCase());
		cdyrjava.setText(String.valueOf(64-eddyrjava.getText().length()));
		troad.setText(getString(R.string.roadhighway).toUpperCase());
		croad.setText(String.valueOf(64-edroad.getText().length()));
		tweather.setText(getString(R.string.weather).toUpperCase());
		ttrafic.setText(getString(R.string.traffic).toUpperCase());
		ttemp.setText(getString(R.string.temperature).toUpperCase());
		tkomentar.setText(getString(R.string.comment).toUpperCase());
		ckomentar.setText(String.valueOf(255-edkomentar.getText().length()));
		ttraficnotice.setText(getString(R.string.trafficnotice).toUpperCase());
		
		TextWatcher twedodometer = new TextWatcher()
		{
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Reset to the full limit before each change; onTextChanged then replaces it
					// with the limit minus the new length, so the reset is never the final value.
					codometer.setText(String.valueOf(9)); ///Правя При всеки промяна да се нулира и да се брои
						}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
						// s is the whole current text, so pasting or deleting several characters
						// at once still gives the right count, e.g. 9 digits gives 0.
						codometer.setText(String.valueOf(9-s.length()));
					}
					@Override public void afterTextChanged(Editable s)	{}
		};
		
		// Attached only after the prefill above, so loading the record does not fire the watcher.
		edodometer.addTextChangedListener(twedodometer);
		
		TextWatcher twedlocation = new TextWatcher()
		{
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					clocation.setText(String.valueOf(64)); ///Правя При всеки промяна да се нулира и да се брои
						}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
						clocation.setText(String.valueOf(64-s.length()));
					}
					@Override public void afterTextChanged(Editable s)	{}
		};
		
		edlocation.addTextChangedListener(twedlocation);
		
		TextWatcher twedshtat = new TextWatcher()
		{
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					cshtat.setText(String.valueOf(64)); ///Правя При всеки промяна да се нулира и да се брои
						}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
						cshtat.setText(String.valueOf(64-s.length()));
					}
					@Override public void afterTextChanged(Editable s)	{}
		};
		
		edshtat.addTextChangedListener(twedshtat);
		
		TextWatcher tweddyrjava = new TextWatcher()
		{
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					cdyrjava.setText(String.valueOf(64)); ///Правя При всеки промяна да се нулира и да се брои
						}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
						cdyrjava.setText(String.valueOf(64-s.length()));
					}
					@Override public void afterTextChanged(Editable s)	{}
		};
		
		eddyrjava.addTextChangedListener(tweddyrjava);
		
		TextWatcher twedroad = new TextWatcher()
		{
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					croad.setText(String.valueOf(64)); ///Правя При всеки промяна да се нулира и да се брои
						}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
						croad.setText(String.valueOf(64-s.length()));
					}
					@Override public void afterTextChanged(Editable s)	{}
		};
		
		edroad.addTextChangedListener(twedroad);
		
		TextWatcher twedkomentar = new TextWatcher()
		{
					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// The comment allows 255 characters, against 64 for the other text fields and
					// 9 for the odometer.
					ckomentar.setText(String.valueOf(255)); ///Правя При всеки промяна да се нулира и да се брои
						}
					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
						ckomentar.setText(String.valueOf(255-s.length()));
					}
					@Override public void afterTextChanged(Editable s)	{}
		};
		
		edkomentar.addTextChangedListener(twedkomentar);
		
		
		// These helpers are built with id 0 only to run their list queries for the suggestion
		// adapters.
		DBprogbeposhtatById pss = new DBprogbeposhtatById(this, 0);
		DBgetShtatById stt = new DBgetShtatById(this, 0);
		DBgetDyrjavaById dss = new DBgetDyrjavaById(this, 0);
		
		if (pss.allLocations()!=null && pss.allLocations().length>0)
		{
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, pss.allLocations());
    		markiad.setDropDownViewResource(R.layout.myspinnerdrop);
    		// A threshold of 1 shows suggestions from the first typed character.
    		edlocation.setThreshold(1);
    		edlocation.setAdapter(markiad);
    		
		}
		
		// all() returns parallel rows; row 0 is checked for emptiness and row 1 supplies the names
		// shown as suggestions, so both rows must have the same length.
		if (stt.all()!=null && stt.all()[0].length>0)
		{
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, stt.all()[1]);
    		markiad.setDropDownViewResource(R.layout.myspinnerdrop);
    		edshtat.setThreshold(1);
    		edshtat.setAdapter(markiad);
		}
		
		
		if (dss.all()!=null && dss.all()[0].length>0)
		{
		ArrayAdapter<String> sqadapter=new ArrayAdapter<String>(this, R.layout.myspinner, dss.all()[1]);
		sqadapter.setDropDownViewResource(R.layout.myspinnerdrop);
		eddyrjava.setThreshold(1);
		eddyrjava.setAdapter(sqadapter);
		}
    	
		// Road suggestions come from roads already stored in state records, like the locations
		// above.
		if (pss.allRoads()!=null && pss.allRoads().length>0)
		{
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, pss.allRoads());
    		markiad.setDropDownViewResource(R.layout.myspinnerdrop);
    		edroad.setThreshold(1);
    		edroad.setAdapter(markiad);
		}
		
		
		//Задават се стойности на spinner-a
		String[] wheaterarr=getResources().getStringArray(R.array.wheaterarr);
		// The database stores positions in these resource arrays rather than their text, so
		// reordering or inserting entries changes the meaning of rows that are already saved.
		ArrayAdapter<String> wheaterad=new ArrayAdapter<String>(this, R.layout.myspinner, wheaterarr);
		wheaterad.setDropDownViewResource(R.layout.myspinnerdrop);
		weatherspin.setAdapter(wheaterad);
		
		String[] temparr=getResources().getStringArray(R.array.temparr);
		ArrayAdapter<String> tempad=new ArrayAdapter<String>(this, R.layout.myspinner, temparr);
		tempad.setDropDownViewResource(R.layout.myspinnerdrop);
		tempspin.setAdapter(tempad);
		
		String[] traficarr=getResources().getStringArray(R.array.traficarr);
		ArrayAdapter<String> traficad=new ArrayAdapter<String>(this, R.layout.myspinner, traficarr);
		traficad.setDropDownViewResource(R.layout.myspinnerdrop);
		traficspin.setAdapter(traficad);
		
		String[] traficnoticearr=getResources().getStringArray(R.array.traficnoticearr);
		ArrayAdapter<String> traficnoticead=new ArrayAdapter<String>(this, R.layout.myspinner, traficnoticearr);
		traficnoticead.setDropDownViewResource(R.layout.myspinnerdrop);
		traficnoticespin.setAdapter(traficnoticead);
		
		// Column 13 holds the temperature position, 10 weather, 11 traffic and 12 traffic notice;
		// each must parse as an int within the array's range for setSelection to apply it.
		String sttemp_str = state_obj.getCol(13);
		if(nullChecker.notNull(sttemp_str))
		{
			int tint = Integer.parseInt(sttemp_str);
			tempspin.setSelection(tint);
		}
		
		String stweather_str = state_obj.getCol(10);
		if(nullChecker.notNull(stweather_str))
		{
			int wint = Integer.parseInt(stweather_str);
			weatherspin.setSelection(wint);
		}
		
		String sttraffic_str = state_obj.getCol(11);
		if(nullChecker.notNull(sttraffic_str))
		{
			int tint = Integer.parseInt(sttraffic_str);
			traficspin.setSelection(tint);
		}
		
		String sttrafnot_str = state_obj.getCol(12);
		if(nullChecker.notNull(sttrafnot_str))
		{
			int nint = Integer.parseInt(sttrafnot_str);
			traficnoticespin.setSelection(nint);
		}
		
		weatherspin.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Clears focus from the text fields before the spinner opens; returning false
				// leaves the touch unconsumed so the spinner still opens its list.
				clearFocus();
				return false;
			}
		});
		tempspin.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				clearFocus();
				return false;
			}
		});
		
		traficspin.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				clearFocus();
				return false;
			}
		});
		
		traficnoticespin.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				clearFocus();
				return false;
			}
		});
		
		weatherspin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The save handler reads this field instead of the spinner's current selection.
				weather_int=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		tempspin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				temp_int=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		traficspin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				trafic_int=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		traficnoticespin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				traficnote_int=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		//При натискане на бутона cancel активитито се затваря като се дивайсва Input metoda
		cancel_but.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hides the soft keyboard of the focused view's window before closing; the null
				// checks cover a missing service or no focused view.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager!=null && getCurrentFocus()!=null)
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
				finish();
			}
		});
		
		//При натискане на бутона "запомни" - запомняне, затваряне на клавиатура и затваряне на активитито
		save_but.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//Проверки за Null
				String getodo_str = edodometer.getText().toString().trim();
				if(nullChecker.notNull(getodo_str))
				{
					String loc_str = edlocation.getText().toString().trim();
					if(nullChecker.notNull(loc_str))
					{
						String state_str = edshtat.getText().toString().trim();
						if(nullChecker.notNull(state_str))
						{
							String country_str = eddyrjava.getText().toString().trim();
							if(nullChecker.notNull(country_str))
							{
								String road_str = edroad.getText().toString().trim();
								if(nullChecker.notNull(road_str))
								{
									// Keys must match the probegposhtat column names, since they
									// go straight into the update.
									ContentValues vals = new ContentValues();
									vals.put("odometarstart",getodo_str);
									vals.put("location",loc_str);
									vals.put("roadhighway",road_str);
								
									String komentar_str = edkomentar.getText().toString().trim();
									// An empty comment is written as SQL NULL, not as an empty
									// string, which matches the notNull check used when
									// prefilling.
									if(nullChecker.notNull(komentar_str)){vals.put("komentar", komentar_str);}else{vals.putNull("komentar");}
								
									// If a listener never reported a position, 0 is written, so
									// the row always gets an index.
									if(weather_int==-1)weather_int=0;
									if(temp_int==-1)temp_int=0;
									if(trafic_int==-1)trafic_int=0;
									if(traficnote_int==-1)traficnote_int=0;
									
									vals.put("usloviameteorologichni",weather_int);
									vals.put("usloviatemperatura",temp_int);
									vals.put("usloviapyttrafik",trafic_int);
									vals.put("usloviapyttrafikpoqsn",traficnote_int);
									
									DBexistDyrjava exd_obj = new DBexistDyrjava(getApplicationContext());
									DBexistShtat exsht_obj = new DBexistShtat(getApplicationContext());
									
									// State and country are saved as ids obtained from their typed
									// names through the DBexist lookups, not as text.
									vals.put("shtat_ID", exsht_obj.id(state_str)); //идентификатор за щат
									vals.put("dyrjava_ID", exd_obj.id(country_str));//идентификатор за държава
									// Local time in the form year-month-day hours:minutes:seconds
									// on a 24-hour clock.
									String editeddate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
									vals.put("editeddate", editeddate);
									
									// Success means at least one row matched probegposhtat_ID =
									// statid; only then is the keyboard hidden and the screen
									// closed.
									if(db.updatedb("probegposhtat", vals, "probegposhtat_ID=?", new String[] {String.valueOf(statid)})>0)
									{
										InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
										if (inputManager!=null && getCurrentFocus()!=null)
										inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
										finish();
									}
									else
									{
										// On failure the screen stays open with the user's input
										// intact, so saving can be retried.
										Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
									}
									
									
								}
								else if(!nullChecker.notNull(road_str))
								{troad.setTextColor(Edit_Distance_By_State.this.getResources().getColor(R.color.yellow));edroad.requestFocus();}
							}
							else if(!nullChecker.notNull(country_str))
							{tdyrjava.setTextColor(Edit_Distance_By_State.this.getResources().getColor(R.color.yellow));eddyrjava.requestFocus();}
						}
						else if(!nullChecker.notNull(state_str))
						{tshtat.setTextColor(Edit_Distance_By_State.this.getResources().getColor(R.color.yellow));edshtat.requestFocus();}
					}
					else if(!nullChecker.notNull(loc_str))
					{tlocation.setTextColor(Edit_Distance_By_State.this.getResources().getColor(R.color.yellow));edlocation.requestFocus();}
				}
				else if(!nullChecker.notNull(getodo_str))
				{todometer.setTextColor(Edit_Distance_By_State.this.getResources().getColor(R.color.yellow));edodometer.requestFocus();}
			}
		});
	}

	
	/**
	 * Fragment that inflates edit_distance_by_state_frag; false tells the inflater not to attach
	 * the view, leaving that to the fragment manager.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(R.layout.edit_distance_by_state_frag, container, false);
			return rootView;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__distance__by__state, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item is handled here; every selection goes to the superclass handling.
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Covers the odometer, location, state, country and road fields; the comment field is not in
	 * this list.
	 */
	private void clearFocus()
	{
		edlocation.clearFocus();
		edshtat.clearFocus();
		eddyrjava.clearFocus();
		edroad.clearFocus();
		edodometer.clearFocus();
	}
	
	/** Поглъща докосванията върху активитито, освен тези извън прозореца */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event except ACTION_OUTSIDE is reported as consumed.
		return event.getAction() != MotionEvent.ACTION_OUTSIDE;
	}
	//EOF TouchEvent
	
	@Override
	protected void onDestroy() 
	{
		// The database helper is released after the activity teardown; closedb runs before close.
		super.onDestroy();
		db.closedb();
		db.close();
	}

}
