/*
 * Screen that records one food item against a truck or a trailer. The caller passes an array index
 * ("id"), the kind ("kakvo") and "theid" through the intent extras. The form collects a
 * description with autocomplete, a quantity, a comment, an "important" flag and an optional
 * best-before date. Save builds one row and inserts it into the hrana table through ProDb. The
 * best-before date comes back from DateTimePick in onActivityResult and waits in bestbeforedate
 * until Save reads it. The ProDb opened in onCreate is closed in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddFood extends ActionBarActivity {

	private MyFonts font;
	private static Typeface fonta;
	private EditText ed2,ed3;
	private AutoCompleteTextView ed1;
	private TextView save,info,tbestbefore;
	private TextView t1,t2,t3,c1,c2,c3,timportant;
	private TableRow rowimportant,rowbestbefore;
	/**
	 * Flips between 0 and 1 on each tap of rowimportant and is stored as vajno.
	 */
	private int important=0;
	/**
	 * Raw string returned by DateTimePick; it is null when no date is chosen or the picker was
	 * cancelled, and it is only written to the row when nl.notNull accepts it.
	 */
	private String bestbeforedate = null;
	private ProDb db;
	/**
	 * ids is a column index into the truck or trailer arrays, and kakvo picks which one: 0 for
	 * truck, 1 for trailer.
	 */
	private int ids=-1,kakvo=-1;
	private String theid;
	private IsNotNull nl;
	private DBkamionById kamion_obj;
	private DBremarkeById remarke_obj;
	private DBgetHranavidById hran_obj;
	private String[][] ekipitems;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_food_act);
		
		/*
		 * Ориентация
		 */
		int orientation = getResources().getConfiguration().orientation;

	    // Fixing the orientation the screen opened in stops a rotation from recreating the
	    // activity, which would lose important and bestbeforedate.
	    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        		}else{
        			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
		
		setTitle("");
		getSupportActionBar().hide();
		
		/*
		 * Връзки
		 */
		
		//intent
		int id = getIntent().getExtras().getInt("id");
		kakvo = getIntent().getExtras().getInt("kakvo");
		theid = getIntent().getExtras().getString("theid");
		
		kamion_obj = new DBkamionById(getApplicationContext(),0);
		remarke_obj = new DBremarkeById(getApplicationContext(),0);
		nl = new IsNotNull();
		db = new ProDb(getApplicationContext());
		font = new MyFonts(getApplicationContext());
		fonta=font.font(3);
		hran_obj = new DBgetHranavidById(getApplicationContext(),0);
		// Row 1 of ekipitems supplies the autocomplete suggestions for ed1.
		ekipitems = hran_obj.all();
		
		
		save = (TextView)findViewById(R.id.save);
		info = (TextView)findViewById(R.id.info);
		t1=(TextView)findViewById(R.id.t1);
		t2=(TextView)findViewById(R.id.t2);
		t3=(TextView)findViewById(R.id.t3);
		c1=(TextView)findViewById(R.id.c1);
		c2=(TextView)findViewById(R.id.c2);
		c3=(TextView)findViewById(R.id.c3);
		timportant=(TextView)findViewById(R.id.timportant);
		tbestbefore=(TextView)findViewById(R.id.tbestbefore);
		rowimportant=(TableRow)findViewById(R.id.rowimportant);
		rowbestbefore=(TableRow)findViewById(R.id.rowbestbefore);
		ed1 =(AutoCompleteTextView) findViewById(R.id.ed1);
		ed2 =(EditText) findViewById(R.id.ed2);
		ed3 =(EditText) findViewById(R.id.ed3);
		t1.setTypeface(fonta);t1.setText(getString(R.string.itemdescription).toUpperCase());
		t2.setTypeface(fonta);t2.setText(getString(R.string.quantity).toUpperCase());
		t3.setTypeface(fonta);t3.setText(getString(R.string.comment).toUpperCase());
		// The counters start at the limits the text watchers below count down from: 128, 9 and 255
		// characters.
		c1.setText(String.valueOf(128));
		c2.setText(String.valueOf(9));
		c3.setText(String.valueOf(255));
		timportant.setTypeface(fonta);timportant.setText(getString(R.string.important).toUpperCase());
		tbestbefore.setTypeface(fonta);tbestbefore.setText(getString(R.string.bestbefore).toUpperCase());
		/*
		 * Данни
		 */
		ids = id;
		// These are final so the save listener can read them; row 0 gives the value stored as the
		// foreign key and row 1 the label shown in info, both taken at column ids.
		final String [][] kams_arr = kamion_obj.all();
		final String [][] rems_arr = remarke_obj.all(); 
		
		// The title is set only when the array exists, has at least one column and ids is
		// non-negative; otherwise info keeps its layout text.
		if(kakvo == 0){
			if(kams_arr != null){
				if(kams_arr[0].length>0){
					if(ids>-1){
						String tit = getString(R.string.truck)+" "+kams_arr[1][ids];
						info.setText(tit);
					}}}
		}else if(kakvo == 1){
			if(rems_arr != null){
				if(rems_arr[0].length>0){
					if(ids>-1){
						String tit = getString(R.string.trailer)+" "+rems_arr[1][ids];
						info.setText(tit);	
					}}}
		}
		
		
		rowimportant.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Each tap switches the flag and its label together: 0 shows white plain text, 1
            	// shows yellow text with "!!!".
            	if(important==0){
            		important = 1;
            		timportant.setTextColor(getResources().getColor(R.color.yellow));
            		timportant.setText(getString(R.string.important).toUpperCase()+" !!!");
            	}else if(important==1){
            		important = 0;
            		timportant.setTextColor(getResources().getColor(R.color.white));
            		timportant.setText(getString(R.string.important).toUpperCase());
            	}
            };
    });
		
		rowbestbefore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	 	    	sel.putExtra("datachas",0);
	 	    	// Request code 2000 is the one onActivityResult checks for; "datachas" 0 is passed
	 	    	// to the picker as given.
	 	    	startActivityForResult(sel, 2000);
            };
    });
		
		
		if(ekipitems != null){
			if(ekipitems[0].length>0){
				ArrayAdapter<String> adekips = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, ekipitems[1]);
				adekips.setDropDownViewResource(R.layout.myspinnerdrop);
				// A threshold of 1 offers suggestions after the first typed character.
				ed1.setThreshold(1);
				ed1.setAdapter(adekips);
				}}
		
		TextWatcher twed1 = new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the characters left: for example, 5 characters typed in ed1 shows 123.
				c1.setText(String.valueOf(128-s.length()));
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				c1.setText(String.valueOf(128));
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		};
		
		ed1.addTextChangedListener(twed1);
		
		TextWatcher twed2 = new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				c2.setText(String.valueOf(9-s.length()));
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				c2.setText(String.valueOf(9));
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		};
		ed2.addTextChangedListener(twed2);
		
		TextWatcher twed3 = new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				c3.setText(String.valueOf(255-s.length()));
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				c3.setText(String.valueOf(255));
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		};
		ed3.addTextChangedListener(twed3);
		
		save.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
            	String opisanie = "";
            	opisanie = ed1.getText().toString().trim();
            	// The description is required, then the quantity; if either is rejected, its label
            	// turns yellow and the field takes focus, and nothing is saved.
            	if(nl.notNull(opisanie)){
            		String kolichestvo = "";
            		kolichestvo = ed2.getText().toString().trim();
            		if(nl.notNull(kolichestvo)){
            			
            			int shof=0;
            			DBkursaktiv kursak = new DBkursaktiv();
            			int aktiv = kursak.aktivkursid(getApplicationContext());
            			
            			// Driver id: with an active trip (aktiv > 0), column 24 of that trip is
            			// parsed; with aktiv == 0, the driver from settings is used if it is
            			// positive; otherwise shof stays 0.
            			if(aktiv>0){
            				DBkursById kurs_ob = new DBkursById(getApplicationContext(),aktiv);
            				String shof_str = kurs_ob.getCol(24);
            				if(nl.notNull(shof_str)){
            					shof = Integer.parseInt(shof_str);
            					}
            				
            			}else if(aktiv==0){
            				DBsettingsDriver set_ob = new DBsettingsDriver();
            				int sh_set = set_ob.driver(getApplicationContext());
            				if(sh_set>0){
            					shof = sh_set;
            				}
            				
            			}
            			
            			ContentValues vals = new ContentValues();
            			// The row is stamped with the time of the save, not the time the screen
            			// opened.
            			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            			Date now = new Date();
            			String stamp = smp.format(now);
            			vals.put("datachas", stamp);
            			vals.put("kolichestvo", kolichestvo);
            	
            			String komm = ed3.getText().toString().trim();
            			if(nl.notNull(komm)){vals.put("komentar", komm);}
            			vals.put("vajno", important);
            			vals.put("kamionremarke", kakvo);
            				
            				// Only one of kamion_ID and remarke_ID is filled in, and kamionremarke
            				// records which one.
            				if(kakvo == 0){
            					vals.put("kamion_ID", kams_arr[0][ids]);
            				}else if(kakvo == 1){
            					vals.put("remarke_ID", rems_arr[0][ids]);
            				}
            				
            			vals.put("nalichnoizqdeno", 1);
            			vals.put("kurs_ID", aktiv);
            			vals.put("shofior_ID",shof);
            			if(nl.notNull(bestbeforedate)){vals.put("najdobyrdodata", bestbeforedate);}
            			
            			//aktualizirame hranavid_ID
            			DBexistHranaVid vidhrana = new DBexistHranaVid(getApplicationContext());
            			// hranavid_ID is whatever DBexistHranaVid.id returns for the description
            			// text.
            			long vidhran_id = vidhrana.id(opisanie);
            			vals.put("hranavid_ID", vidhran_id);
            			
            			//kontrolen lot
            			DBhranaById kamekip = new DBhranaById(getApplicationContext(),0);
            			// The control lot number is one above the value lot() reports; for
            			// example, 41 becomes 42.
            			int nexlot = kamekip.lot()+1;
            			vals.put("hranakontrolennomlot",nexlot);
            			
            			// A positive result counts as success; otherwise a system error toast is
            			// shown and the screen stays open.
            			long ins = db.insertdb("hrana",vals,"hranarow_ID");
            			if(ins>0){
            				InputMethodManager inputManager = (InputMethodManager) AddFood.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            		    	// The keyboard is hidden only when a view has focus, because the
            		    	// window token is taken from it.
            		    	if(inputManager!=null && getCurrentFocus()!=null){inputManager.hideSoftInputFromWindow(AddFood.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);	}
            				finish();
            			}else{Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();}

            		}else if(!nl.notNull(kolichestvo)){t2.setTextColor(getResources().getColor(R.color.yellow));ed2.requestFocus();}
            	}else if(!nl.notNull(opisanie)){t1.setTextColor(getResources().getColor(R.color.yellow));ed1.requestFocus();}
            	
            }
    });
		
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_food, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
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
			View rootView = inflater.inflate(R.layout.add_food_frag, container,
					false);
			return rootView;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only results for request 2000 are handled. On success with a non-empty date, the raw
		// string is kept and a readable form such as "weekday, dd MMM yyyy" is shown.
		if (requestCode == 2000 && resultCode == RESULT_OK)
		{
			SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date now = new Date();
			String date = data.getStringExtra("date");

			if(nl.notNull(date)){
				bestbeforedate = date;
				// If parsing fails, now keeps the current time, so the label shows today while
				// bestbeforedate still holds the raw string.
				try {now = (Date) smp.parse(date);} catch (ParseException e) {e.printStackTrace();}
				SimpleDateFormat smp2 = new SimpleDateFormat("EEEE, dd MMM yyyy");
				String sett = smp2.format(now);
				
				tbestbefore.setTextColor(getResources().getColor(R.color.yellow));
				tbestbefore.setText(getString(R.string.bestbefore)+"\n"+sett);
			}}else if (requestCode == 2000 && resultCode == RESULT_CANCELED){
				tbestbefore.setTextColor(getResources().getColor(R.color.white));
        		tbestbefore.setText(getString(R.string.bestbefore).toUpperCase());
				bestbeforedate = null;
				
			}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ProDb opened in onCreate.
		db.closedb();
		db.close();
	}

}
