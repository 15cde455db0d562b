/*
 * Android screen for recording a new expense against the currently active kurs and its truck.
 * onCreate resolves the active kurs id, loads the kurs and truck rows, and labels the headings. It
 * attaches a remaining-character counter to each input and fills the autocomplete fields from
 * lookup tables. It also enables a camera button when the device has a camera and mounted external
 * storage. Each captured photo is inserted into "snimka" in onActivityResult, and its id is
 * collected in snimki and savedSnimka, which the save handler later reads. Saving validates the
 * odometer, amount, expense type and payment method in that order, then writes an "rezhodi" row, a
 * linked "probegkamionsh" mileage row and the photo links before finishing.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form activity whose state lives only in fields; nothing is written to a saved-instance bundle,
 * so field values such as fileUri and snimki last only as long as this instance.
 */
public class NewExpense extends ActionBarActivity {

	/**
	 * Heading typeface shared by all headings, taken from MyFonts entry 3 in onCreate.
	 */
	private static Typeface fonta;
	
	private TimeDateforms ff;
	private MyFonts font;
	/**
	 * Id of the active kurs, resolved in onCreate and stored with the expense, the mileage row and
	 * every photo row.
	 */
	private int kid_int=0;
	
	private ProDb db;
	/**
	 * Used in onCreate for a second active-kurs lookup that prefills the odometer field.
	 */
	private DBkursaktiv kursstatusdb;
	
	private IsNotNull nl;
	
	//picture row
	private TableRow row11h;
	private ImageView imageview;
	
	//headings
	private TextView t1
	,t3,t4,t5,t6
	,t7,t8,t10,t11
	,t12,t13,timage;
	
	//countings symbols
	private TextView c1,c3,c4
	,c5,c6,c7
	,c8,c10,c11
	,c12,c13;
	
	//fields
	private EditText ed1;
	/**
	 * Plain inputs: ed1 odometer, ed3 amount, ed5 comment, ed6 purchase order number, ed7 receipt
	 * number.
	 */
	private EditText ed3,ed5,ed6
	,ed7;
	/**
	 * Autocomplete inputs: ed4 payment method, ed8 expense type, ed10 city, ed11 postal code, ed12
	 * state, ed13 country, each fed by an adapter built in onCreate.
	 */
	private AutoCompleteTextView ed4, ed8, ed10
	,ed11, ed12, ed13;
	
	private TextView ed11h;
	private ImageButton c11h;
	
	private TextView save;
	/**
	 * File handed to the camera app as EXTRA_OUTPUT; onActivityResult falls back to it when the
	 * result intent carries no URI.
	 */
	private Uri fileUri=null;

	/**
	 * Id of the most recently inserted "snimka" row, 0 until a photo is stored; saved as snimka_ID
	 * on the expense.
	 */
	private long savedSnimka=0;
	private Uri photoUri=null;
	/**
	 * Every "snimka" id inserted while this screen is open, in capture order; passed to
	 * rawsqlExpenseImage after the expense row exists.
	 */
	private List<Long> snimki=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_expense_act);
				
		// Orientation value 2 is landscape; the screen is locked to whichever orientation it
		// opened in, so turning the device does not switch layouts while the form is being filled.
		if (getResources().getConfiguration().orientation == 2)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } 
		
		setTitle("");
		// The action bar is hidden, so the menu inflated in onCreateOptionsMenu has no visible bar
		// to appear on.
		getSupportActionBar().hide();
		
		//TimeDateforms class
		ff = new TimeDateforms(this);
		
		//IsNotNull class
		nl=new IsNotNull();
		
		// MyFonts class
		font = new MyFonts(this);
		fonta = font.font(3);


		//ProDb
		db=new ProDb(this);
		kursstatusdb = new DBkursaktiv();

		snimki=new ArrayList<Long>();
		
		//kurs id int
		DBkursaktiv aktk = new DBkursaktiv();
		// kid_int must be resolved before the DBkursById lookup, because every later column read
		// (24 driver, 25 truck, 34 amount label, 3 kurs type) comes from that kurs row.
		kid_int = aktk.aktivkursid(this);
		DBkursById kurs_obj = new DBkursById(this, kid_int);

		// Column 25 of the kurs row is the truck id and must be a numeric string, or parseInt
		// throws and the screen fails to open.
		int ikamion = Integer.parseInt(kurs_obj.getCol(25));

		DBkamionById kamion_obj = new DBkamionById(this, ikamion);
		
		//picture row
		row11h = (TableRow) findViewById(R.id.row11h);
		imageview=(ImageView)findViewById(R.id.imageview);
		// Preview stays hidden until onActivityResult has a photo to show.
		imageview.setVisibility(View.GONE);
		c11h = (ImageButton) findViewById(R.id.c11h);
		ed11h = (TextView) findViewById(R.id.ed11h);
		timage = (TextView) findViewById(R.id.timage);
		timage.setTypeface(fonta);
		String con11 = getString(R.string.picture).toUpperCase();
		timage.setText(con11);
		
		//save
		save = (TextView) findViewById(R.id.save);
		String sav = getString(R.string.save).toUpperCase();
		save.setText(sav);
				
		// 1 odo reading
		t1 = (TextView) findViewById(R.id.t1);
		// Odometer heading is the label followed by truck column 7 in upper case; the same column
		// becomes ed1's hint below.
		String t1_str = getString(R.string.truckodometer).toUpperCase() + " " + kamion_obj.getCol(7).toUpperCase();
		t1.setTypeface(fonta);
		t1.setText(t1_str);
		
		// 3 expense sum amount
		t3 = (TextView) findViewById(R.id.t3);
		// Amount heading appends kurs column 34 as it is, without upper-casing; ed3 uses the same
		// value as its hint.
		String t3_str = getString(R.string.amount).toUpperCase() + " " + kurs_obj.getCol(34);
		t3.setTypeface(fonta);
		t3.setText(t3_str);
		
		//4 payment method
		
		t4 = (TextView) findViewById(R.id.t4);
		String t4_str = getString(R.string.paymentmethod).toUpperCase();
		t4.setTypeface(fonta);
		t4.setText(t4_str);
		
		
		//5 comment 
		
		t5 = (TextView) findViewById(R.id.t5);
		String t5_str = getString(R.string.comment).toUpperCase();
		t5.setTypeface(fonta);
		t5.setText(t5_str);
		
		//6
		t6 = (TextView) findViewById(R.id.t6);
		String t6_str = getString(R.string.purchaseorder).toUpperCase()+" #";
		t6.setTypeface(fonta);
		t6.setText(t6_str);
		
		// 7
		t7 = (TextView) findViewById(R.id.t7);
		String t7_str = getString(R.string.receiptnumber).toUpperCase()+" #";
		t7.setTypeface(fonta);
		t7.setText(t7_str);
		
		// t8
		t8 = (TextView) findViewById(R.id.t8);
		String t8_str = getString(R.string.expensetype).toUpperCase();
		t8.setTypeface(fonta);
		t8.setText(t8_str);
		
		// T10 - grad
		t10 = (TextView) findViewById(R.id.t10);
		String t10_str = getString(R.string.city).toUpperCase();
		t10.setTypeface(fonta);
		t10.setText(t10_str);
		
		// t11 - pkod
		t11 = (TextView) findViewById(R.id.t11);
		String t11_str = getString(R.string.postalcode).toUpperCase();
		t11.setTypeface(fonta);
		t11.setText(t11_str);
		
		// t12 shtat
		t12 = (TextView) findViewById(R.id.t12);
		String t12_str = getString(R.string.state).toUpperCase();
		t12.setTypeface(fonta);
		t12.setText(t12_str);
		
		// t13 dyrjava
		
		t13 = (TextView) findViewById(R.id.t13);
		String t13_str = getString(R.string.country).toUpperCase();
		t13.setTypeface(fonta);
		t13.setText(t13_str);
		
		//-------------- COUNTING SYMBOLS -------------------//
		
		//c1
		c1= (TextView) findViewById(R.id.c1);
		// Each counter starts at its field's character allowance (9, 9, 24, 255, 48, 48, 64, 64,
		// 24, 64, 64 for c1 to c13); the matching watchers below count down from the same numbers.
		c1.setText(String.valueOf(9));
		
		//: c3 
		c3= (TextView) findViewById(R.id.c3);
		c3.setText(String.valueOf(9));
	
		
		//: c4 4 
		c4= (TextView) findViewById(R.id.c4);
		c4.setText(String.valueOf(24));
		
		//: c5 5 
		c5= (TextView) findViewById(R.id.c5);
		c5.setText(String.valueOf(255));
		
		//: c6 6 
		c6= (TextView) findViewById(R.id.c6);
		c6.setText(String.valueOf(48));
		
		//: c7 7 
		c7= (TextView) findViewById(R.id.c7);
		c7.setText(String.valueOf(48));
		
		//: c8 8 
		c8= (TextView) findViewById(R.id.c8);
		c8.setText(String.valueOf(64));
		
		//: c10 10 
		c10= (TextView) findViewById(R.id.c10);
		c10.setText(String.valueOf(64));
		
		//: c11 11 
		c11= (TextView) findViewById(R.id.c11);
		c11.setText(String.valueOf(24));
		
		//: c12 12
		c12= (TextView) findViewById(R.id.c12);
		c12.setText(String.valueOf(64));
		
		//: c13 13
		c13= (TextView) findViewById(R.id.c13);
		c13.setText(String.valueOf(64));
		
		
		//----------------- EDIT TEXT CONTENTS -----------//
		//ed1
		ed1 = (EditText) findViewById(R.id.ed1);
		//-------------AUTOSET------------------//
		ed1.setHint(kamion_obj.getCol(7));
		
		// Looks up the active kurs again; when one exists (id above 0), the last odometer reading
		// recorded for its truck is put into ed1 as a starting value.
		int aktivkursid = kursstatusdb.aktivkursid(getApplicationContext());
		
		if(aktivkursid>0){
			DBkursById kurs_obj_posledenK = new DBkursById(getApplicationContext(),aktivkursid);
			// Column 25 again gives the truck id, this time for the kurs found through the
			// application context.
			int k_id_int_posledenK = Integer.parseInt(kurs_obj_posledenK.getCol(25));			
			
			new DBtruckDataById(getApplicationContext(), k_id_int_posledenK);
			
			DBgetProbegkamionshById probeg_obj = new DBgetProbegkamionshById(getApplicationContext(),0);
			// lastodokam returns the latest stored reading for that truck as text; ed1 is filled
			// only when IsNotNull accepts it, so a truck with no readings leaves just the hint.
			String odolast =probeg_obj.lastodokam(k_id_int_posledenK);
			if(nl.notNull(odolast)){
				ed1.setText(odolast);
			}
		}
			// Counter pattern used for every field: beforeTextChanged resets the counter to the
			// full allowance and onTextChanged shows allowance minus current length, e.g. "12345"
			// in ed1 shows 9 - 5 = 4.
			TextWatcher nted1 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c1.setText(String.valueOf(9));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c1.setText(String.valueOf(9 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    // Adding the watcher after setText means the prefilled odometer does not update c1,
		    // which keeps showing 9 until the next edit.
		    ed1.addTextChangedListener(nted1);
		//ed3
		ed3 = (EditText) findViewById(R.id.ed3);
		//-------------- DEFAULT VALUE------------//
		ed3.setHint(kurs_obj.getCol(34));
		
		TextWatcher nted3 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c3.setText(String.valueOf(9));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c3.setText(String.valueOf(9 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed3.addTextChangedListener(nted3);
			
//ed5
			ed5 = (EditText) findViewById(R.id.ed5);
			TextWatcher nted5 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c5.setText(String.valueOf(255));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c5.setText(String.valueOf(255 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed5.addTextChangedListener(nted5);
			
			//ed6
			ed6 = (EditText) findViewById(R.id.ed6);
			TextWatcher nted6 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c6.setText(String.valueOf(48));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c6.setText(String.valueOf(48 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed6.addTextChangedListener(nted6);
			
			//ed7
			ed7 = (EditText) findViewById(R.id.ed7);
			TextWatcher nted7 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c7.setText(String.valueOf(48));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c7.setText(String.valueOf(48 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed7.addTextChangedListener(nted7);		
			
		//ed4
			ed4 = (AutoCompleteTextView) findViewById(R.id.ed4);
		//-------------- EDIT TEXT CONTEXT --------//	
			ed4.setHint(getString(R.string.cashcredicad));
			
			TextWatcher nted4 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c4.setText(String.valueOf(24));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c4.setText(String.valueOf(24 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed4.addTextChangedListener(nted4);		
			//ed8
			ed8 = (AutoCompleteTextView) findViewById(R.id.ed8);
			
			TextWatcher nted8 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c8.setText(String.valueOf(64));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c8.setText(String.valueOf(64 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed8.addTextChangedListener(nted8);		
			//ed10
			ed10 = (AutoCompleteTextView) findViewById(R.id.ed10);
			TextWatcher nted10 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c10.setText(String.valueOf(64));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c10.setText(String.valueOf(64 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed10.addTextChangedListener(nted10);				
			//ed11
			ed11 = (AutoCompleteTextView) findViewById(R.id.ed11);
			TextWatcher nted11 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c11.setText(String.valueOf(24));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c11.setText(String.valueOf(24 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed11.addTextChangedListener(nted11);			
			//ed12
			ed12 = (AutoCompleteTextView) findViewById(R.id.ed12);
			TextWatcher nted12 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c12.setText(String.valueOf(64));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c12.setText(String.valueOf(64 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed12.addTextChangedListener(nted12);			
			//ed13	
			ed13 = (AutoCompleteTextView) findViewById(R.id.ed13);
			TextWatcher nted13 = new TextWatcher() {

		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		            c13.setText(String.valueOf(64));
		        }

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		            c13.setText(String.valueOf(64 - s.length()));
		        }

		        @Override
		        public void afterTextChanged(Editable s) {

		        }
		    };
		    ed13.addTextChangedListener(nted13);
		    //AUTO COMPLETE FIELDS
		    
		    //ed4 plashtane FROM DBgetPlashtaneById.
		    DBgetPlashtaneById plashtane_calss=new DBgetPlashtaneById(this, 0);
		    
		    // all() yields a two-row table; the guard requires a non-null table and a non-empty
		    // row 0, and row 1 supplies the suggestion strings.
		    String[][] plasht_arr =plashtane_calss.all();
		    if(plasht_arr!=null && plasht_arr[0].length>0){
		    	ArrayAdapter<String> plasht_arrad = new ArrayAdapter<String>(this,R.layout.myspinner,plasht_arr[1]);
		    	plasht_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		    	// Threshold 1 makes suggestions appear after the first typed character.
		    	ed4.setThreshold(1);
		    	ed4.setAdapter(plasht_arrad);
		    }
		    
		    //ed8 razhodvid FROM DBgetRazhodvidById
		    DBgetRazhodvidById gorbrand_calss=new DBgetRazhodvidById(this, 0);
		    
		    // Expense-type suggestions for ed8 come from a separate lookup table, using the same
		    // two-row layout as the payment methods.
		    String[][] gorbrand_arr =gorbrand_calss.all();
		    if(gorbrand_arr!=null && gorbrand_arr[0].length>0){
		    	ArrayAdapter<String> gorbr_arrad = new ArrayAdapter<String>(this,R.layout.myspinner,gorbrand_arr[1]);
		    	gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		    	ed8.setThreshold(1);
		    	ed8.setAdapter(gorbr_arrad);
		    }
		    
		    //ed10 grad
		    DBgetGradById grad_obj = new DBgetGradById(this,0);
		    String[][] grad_arr = grad_obj.all();
		    if(grad_arr!=null && grad_arr[0].length>0){
		    	ArrayAdapter<String> gorbr_arrad = new ArrayAdapter<String>(this,R.layout.myspinner,grad_arr[1]);
		    	gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		    	ed10.setThreshold(1);
		    	ed10.setAdapter(gorbr_arrad);
		    }
		    
		  //ed11 pkod
		    String[][] pkod_arr = grad_obj.pkodall();
		    if(pkod_arr!=null && pkod_arr[0].length>0){
		    	ArrayAdapter<String> gorbr_arrad = new ArrayAdapter<String>(this,R.layout.myspinner,pkod_arr[1]);
		    	gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		    	ed11.setThreshold(1);
		    	ed11.setAdapter(gorbr_arrad);
		    }
		    
		    
		    //ed12
		    DBgetShtatById shtat_obj = new DBgetShtatById(this,0);
		    String[][] shtat_arr = shtat_obj.all();
		    if(shtat_arr!=null && shtat_arr[0].length>0){
		    	ArrayAdapter<String> gorbr_arrad = new ArrayAdapter<String>(this,R.layout.myspinner,shtat_arr[1]);
		    	gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		    	ed12.setThreshold(1);
		    	ed12.setAdapter(gorbr_arrad);
		    }
		    
		  //ed13
		    DBgetDyrjavaById dyrj_obj = new DBgetDyrjavaById(this,0);
		    String[][] dyrj_arr = dyrj_obj.all();
		    if(dyrj_arr!=null && dyrj_arr[0].length>0){
		    	ArrayAdapter<String> gorbr_arrad = new ArrayAdapter<String>(this,R.layout.myspinner,dyrj_arr[1]);
		    	gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		    	ed13.setThreshold(1);
		    	ed13.setAdapter(gorbr_arrad);
		    }
		    
		    
		    //camera settings
		    Boolean isSDPresent1 = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		    if(checkCameraHardware(getApplicationContext())){
		    	if(isSDPresent1){
			    	row11h.setVisibility(View.VISIBLE);
			    	c11h.setOnClickListener(new OnClickListener() {					
						@Override
						public void onClick(View v) {
							// getOutputPhotoFile returns null only when the dated folder cannot be
							// created, in which case the camera is not started.
							File photo = getOutputPhotoFile();
							if (photo == null) {
								return;
							}

							fileUri = Uri.fromFile(photo);
							//intent to run external camera
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
							// Request code 900 is what onActivityResult matches to recognise this
							// capture.
							startActivityForResult(intent, 900);
							
						}
					});  			    
			    	
			    }
		    }else if(!checkCameraHardware(getApplicationContext())){
		    	row11h.setVisibility(View.GONE);
		    }
		    
		    
		    //----------------SAVING-------------------//
			save.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						
						String ed1_ged = ed1.getText().toString().trim();

						if(nl.notNull(ed1_ged)){

							DBgetProbegkamionshById kms = new DBgetProbegkamionshById(
									getApplicationContext(), 0);
							// Last reading for the kurs truck (column 25, the same id as ikamion).
							String kmsdb = kms.lastodokam(Integer.parseInt(kurs_obj
									.getCol(25)));
							// ed1 text must parse as an int here; an absent stored reading counts
							// as 0, so the first entry for a truck always passes the comparison.
							int newod = Integer.parseInt(ed1_ged);
							int lastod = 0;
							if (nl.notNull(kmsdb)) {
								lastod = Integer.parseInt(kmsdb);
							}

							// Equal readings are allowed: with a last reading of 120000, entering
							// 120000 saves, while 119999 shows the incorrect-odometer toast.
							if (newod >= lastod) {

								String ed3_ged = ed3.getText().toString().trim();
								if (nl.notNull(ed3_ged)) {
									String ed8_ged = ed8.getText().toString().trim();
									if (nl.notNull(ed8_ged)) {
										String ed4_ged = ed4.getText().toString()
												.trim();
										if (nl.notNull(ed4_ged)) {
			
											ContentValues vals = new ContentValues();
			
											// kurstip stays 0 unless kurs column 3 equals the
											// first entry of R.array.kurstip (1) or the second
											// (2).
											int kurstip = 0;
											String[] tips_arr = getResources()
													.getStringArray(R.array.kurstip);
			
											if (tips_arr[0].equals(kurs_obj.getCol(3))) {
												kurstip = 1;
											}
			
											if (tips_arr[1].equals(kurs_obj.getCol(3))) {
												kurstip = 2;
											}
			
											// ID for type of kurs
											vals.put("kurstip_ID", kurstip);
			
											// kamion id
											vals.put("kamion_ID", kurs_obj.getCol(25));
			
											// load (kurs_ID) id
											vals.put("kurs_ID", kid_int);
			
											// driver id
											vals.put("shofior_ID", kurs_obj.getCol(24));
			
											// now
											SimpleDateFormat form = new SimpleDateFormat(
													"yyyy-MM-dd HH:mm:ss");
			
											// One timestamp is shared by the expense row and the
											// mileage row, so the two carry identical datachas
											// values.
											java.util.Date now = new java.util.Date();
											String timestamp = form.format(now);
			
											// 2 date
											vals.put("datachas", timestamp);
			
											String brand = ed8.getText().toString()
													.trim();
			
											if (nl.notNull(brand)) {
												DbexistRazhodVid razhodex_obj = new DbexistRazhodVid();
												// Stores the id that DbexistRazhodVid.id returns for
												// the typed expense type rather than the text
												// itself.
												vals.put(
														"razhodvid_ID",
														razhodex_obj.id(brand,
																getApplicationContext()));
											}
			
											// odometar
											String odo = ed1.getText().toString().trim();
			
											// ed1 and ed3 already passed the checks above, so
											// odometar and suma are always present on the row.
											if (nl.notNull(odo)) {
												// kms
												vals.put("odometar", odo);
											}
			
											String sum = ed3.getText().toString().trim();
			
											if (nl.notNull(sum)) {
												// sum
												vals.put("suma", sum);
											}
			
											// smetka nomer = ed7
			
											String kasbonnom = ed7.getText()
													.toString().trim();
			
											if (nl.notNull(kasbonnom)) {
												vals.put("smetkanomer", kasbonnom);
											}
			
											// POnomer ed6
			
											String ponum = ed6.getText().toString()
													.trim();
			
											if (nl.notNull(ponum)) {
												vals.put("POnomer", ponum);
											}
			
											// id-grad, pkod
			
											String grad = ed10.getText().toString()
													.trim();
											String pkod = ed11.getText().toString()
													.trim();
			
											// With both city and postal code, the two-argument id
											// lookup is used; with only a city, the name-only
											// lookup is used; a postal code without a city is not
											// stored at all.
											if (nl.notNull(grad)) {
			
												if (nl.notNull(pkod)) {
													// id
													DBexistGrad exgr_obj = new DBexistGrad(
															getApplicationContext());
			
													vals.put("grad_ID",
															exgr_obj.id(grad, pkod));
			
												} else if (!nl.notNull(pkod)) {
			
													// id
													vals.put("grad_ID",
															new DBexistGrad(
																	getApplicationContext())
																	.id(grad));
												}
			
											}
			
											// id-shtat -ed12
											String shtat = ed12.getText().toString()
													.trim();
											// State and country are stored the same way, as ids
											// returned for the typed names and only when the field
											// is non-empty.
											if (nl.notNull(shtat)) {
												DBexistShtat exshtat_obj = new DBexistShtat(
														getApplicationContext());
												vals.put("shtat_ID",
														exshtat_obj.id(shtat));
											}
			
											// id-dyrjava-ed13
											String dyrj = ed13.getText().toString()
													.trim();
			
											if (nl.notNull(dyrj)) {
			
												vals.put("dyrjava_ID",
														new DBexistDyrjava(
																getApplicationContext())
																.id(dyrj));
											}
			
											// comment
			
											String koment = ed5.getText().toString()
													.trim();
											if (nl.notNull(koment)) {
												vals.put("komentar", koment);
											}
			
											// plashtane_ID
											String plasht = ed4.getText().toString()
													.trim();
											if (nl.notNull(plasht)) {
												// Payment method is mandatory at this point, so
												// plashtane_ID is always looked up.
												DBexistPlashtane explasht_obj = new DBexistPlashtane();
												vals.put(
														"plashtane_ID",
														explasht_obj.id(plasht,
																getApplicationContext()));
											}
			
											// ako ima snimka id
			
											if (savedSnimka > 0) {
												vals.put("snimka_ID", savedSnimka);
			
											}
			
											// insertdb returns the new row id; a value above 0 is
											// treated as success and becomes the link for the
											// mileage row and the photos.
											long y = db.insertdb("rezhodi", vals,
													"expense_ID");
			
											if (y > 0) {
			
												String kmi=ed1.getText().toString().trim();
			
												// append kmi
												ContentValues prob = new ContentValues();
												
												// Mileage row repeats the odometer text, points back
												// to the expense through vryzka_ID and is tagged
												// with source value 3; its own insert result is not
												// checked.
												prob.put("kilometri", kmi);
			
												// append probeg kam
			
												// kamion id
												prob.put("kamion_ID", ikamion);
			
												// driver id
												prob.put("shofior_ID",
														kurs_obj.getCol(24));
			
												// ID ot rezhodi - vryzkaID
			
												prob.put("vryzka_ID", y);
			
												prob.put("kurs_ID", kid_int);
			
												// dd
												prob.put("datachas", timestamp);
			
												prob.put("opisanieotkydesadannite",
														3);
			
												db.insertdb("probegkamionsh", prob,
														"probegkamionsh_ID");
			
												// link the taken pictures to the expense
												db.rawsqlExpenseImage(y, snimki);
												
												// Keyboard is hidden before finish() so it does not
												// stay open over the previous screen.
												InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			
												if (inputManager != null
														&& getCurrentFocus() != null) {
													inputManager.hideSoftInputFromWindow(
															getCurrentFocus()
																	.getWindowToken(),
															InputMethodManager.HIDE_NOT_ALWAYS);
												}
			
												finish();
											} else {
			
												// On a failed insert, nothing else is written and
												// the form stays open for another attempt.
												Toast.makeText(getApplicationContext(),
														getString(R.string.systemerror),
														Toast.LENGTH_LONG).show();
											}
			
										} else if (!nl.notNull(ed4_ged)) {
											// ed4 t4
			
											t4.setTextColor(getResources().getColor(
													R.color.yellow));
			
											ed4.requestFocus();
			
											return;
										}
			
									} else if (!nl.notNull(ed8_ged)) {
										// ed8 t8
			
										t8.setTextColor(getResources().getColor(
												R.color.yellow));
			
										ed8.requestFocus();
			
										return;
									}
			
								} else if (!nl.notNull(ed3_ged)) {
									t3.setTextColor(getResources().getColor(
											R.color.yellow));
									ed3.requestFocus();
									return;
								}
							}else if (newod < lastod) {
								Toast.makeText(
										getApplicationContext(),
										getString(R.string.ododataincorrect),
										Toast.LENGTH_LONG).show();
								
								t1.setTextColor(getResources().getColor(
										R.color.yellow));
								ed1.requestFocus();
								return;
							}

						}else if (!nl.notNull(ed1_ged)) {
							//no data

							t1.setTextColor(getResources().getColor(
									R.color.yellow));

							ed1.requestFocus();

							return;
						}

				}
				
			});




}
	

		
	//---------------- CHECK FOR CAMERA HARDWARE---------------------//  	
	private boolean checkCameraHardware(Context context) {
	    // Checks the package manager's FEATURE_CAMERA flag.
	    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
	        // this device has a camera
	        return true;
	    } else {
	        // no camera on this device
	        return false;
	    }
	}    

	/**
	 * Builds <external storage>/<foldertmp2 upper-cased>/<picture>/<yyyy>/<month
	 * name>/<dd>/IMG_<yyyyMMdd_HHmmss>.jpg. The month name follows the default locale, and the
	 * file itself is not created here.
	 */
	private File getOutputPhotoFile() {
		
		// year, month and day of month for the folder path
		
		SimpleDateFormat sdfc =  new SimpleDateFormat("yyyy.MMM.dd");
		SimpleDateFormat gd =  new SimpleDateFormat("yyyy");
		SimpleDateFormat mnt =  new SimpleDateFormat("MMMM");
		SimpleDateFormat dm =  new SimpleDateFormat("dd");
		
		
		sdfc.format( new java.util.Date());
		String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		String godina=gd.format( new java.util.Date());
		String mesec=mnt.format( new java.util.Date());
		String den=dm.format( new java.util.Date());
		
		String dbpapka = getString(R.string.picture);
		
		String foldertmp2=getString(R.string.foldertmp2).toUpperCase();
		  
		  File TruckManagerDir;

		  // Doubled slashes in the path are collapsed when java.io.File normalizes it, so the
		  // folder levels come out as single separators.
		  TruckManagerDir = new File(sd+"//"+foldertmp2+"//"+dbpapka+"//"+godina+"//"+mesec+"//"+den+"//");	
		  	 
		  Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		  
		  if(isSDPresent){
			  
			// The first mkdirs covers the normal case; the second existence check returns null
			// with an error toast only if the folder still cannot be made.
			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
		    }
			
			if (!TruckManagerDir.exists()){
		      if (!TruckManagerDir.mkdirs()){
		        Toast.makeText(getApplicationContext(), getString(R.string.imageerror), Toast.LENGTH_LONG).show();
		        return null;
		      }
		    }

		  }else if(!isSDPresent){
			  Toast.makeText(getApplicationContext(), getString(R.string.nosdcard), Toast.LENGTH_LONG).show();
		  }
		  
	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
	    File mediaFile;
	    
	    	mediaFile = new File(TruckManagerDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");

	    return mediaFile;	
	    
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Only results for request 900 are handled; others are ignored.
	        if (requestCode == 900) {
	            // if the result is capturing Image
	            if (resultCode == RESULT_OK) {
	                // successfully captured the image
	                // display it in image view
	            	photoUri=null;
	            	
	            	// When the camera app returns no URI, the file passed as EXTRA_OUTPUT is
	            	// assumed to hold the photo; otherwise the returned URI is used and shown in
	            	// the toast.
	            	if (data == null || data.getData() == null) {
	            		Toast.makeText(this, getString(R.string.imagesavedsuccessfully), Toast.LENGTH_LONG).show();
	                	photoUri=fileUri;
	                } else {
	                	photoUri=data.getData();
	                	Toast.makeText(this, getString(R.string.imagesavedsuccessfullyin)+" " + data.getData(), Toast.LENGTH_LONG).show();
	                }

					if(photoUri!=null){										
						
						// Shows the file path under the picture row.
						ed11h.setText(String.valueOf(photoUri.getPath()));
						ed11h.setVisibility(View.VISIBLE);
					
						// Passes 300 by 300 as the requested size to ImageResizer for the preview
						// bitmap.
						Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300);
						imageview.setImageBitmap(theimage);
					
						imageview.setVisibility(View.VISIBLE);
						imageview.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								Intent intent = new Intent();
																
								intent.setAction(android.content.Intent.ACTION_VIEW);
					            intent.setDataAndType(photoUri, "image/*");
					            startActivity(Intent.createChooser(intent, getResources().getText(R.string.openwith)));
												
							}
						});  
						
						
						// save the picture to the database
						SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			

						String datestamp = formd.format((new java.util.Date()));
									
						ContentValues vals = new ContentValues();
						
						vals.put("datachas", datestamp);
						
						// Each photo row is stored with the constant group value 3 together with
						// the kurs id and the file path.
						vals.put("gruparazhtehgordr", 3);
						
							
						vals.put("kurs_ID", kid_int);
						
						
						vals.put("pytdosnimka", photoUri.getPath());
						
					
						long insImg=db.insertdb("snimka", vals, "snimka_ID");
						
						// A photo is recorded in memory only after its row is inserted:
						// savedSnimka is overwritten with the newest id, while snimki keeps all of
						// them.
						if(insImg>0){
							
							savedSnimka = insImg;
							
							snimki.add(insImg);
							
							
							Toast.makeText(getApplicationContext(), getString(R.string.imagesavedindatabase).toUpperCase(), Toast.LENGTH_LONG).show();
							
						}
	            	
					}
					
					
	            	
	            } else if (resultCode == RESULT_CANCELED) {
	                // user cancelled Image capture
	                Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
	            } else {
	                // failed to capture image
	                Toast.makeText(this, getString(R.string.imageerror), Toast.LENGTH_LONG).show();
	                
	            }
	        }
}	
	
	/**
	 * Inflates new_expense_frag without attaching it to the container, leaving that to the
	 * fragment system.
	 */
	public static class PlaceholderFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.new_expense_frag, container,
					false);
			return rootView;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.new_expense, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the ProDb instance created in onCreate when the activity is destroyed.
		db.closedb();
		db.close();
		
	}

}
