/*
 * Edits one stored expense, whose id arrives as the "razid" intent extra. onCreate loads the row
 * through DBrazhodiById, fills the form fields and their characters-left counters, and attaches
 * autocomplete lists read from the lookup tables. The camera button launches a capture with
 * request code 900; onActivityResult then stores a photo row at once and records its id in
 * savedSnimka and snimki. The save listener reads those two fields when it updates the "rezhodi"
 * row. The ProDb handle is opened in onCreate and closed in onDestroy, so every database call here
 * must happen between the two.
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

public class Edit_Expense extends ActionBarActivity {
	/**
	 * Target file of the pending camera capture. It is set just before the capture intent starts
	 * and is read in onActivityResult when the camera returns no data URI.
	 */
	private Uri fileUri = null;
	/**
	 * Id of the photo row linked to this expense. It is loaded from column 8 and replaced by each
	 * new photo insert; save writes it to snimka_ID when it is above 0 and writes NULL otherwise.
	 */
	private long savedSnimka = 0;
	private EditText ed1, ed3, ed5, ed6, ed7;
	private AutoCompleteTextView ed8, ed10, ed11, ed12, ed13, ed4;
	private TextView save;
	private TextView c1, c3, c4, c5, c6, c7, c8, c10, c11, c12, c13,
			t1, t3, t4, t5, t6, t7, t8, t10, t11, t12, t13, ed11h;
	private TableRow row11h;
	private ImageButton c11h;
	private ImageView imageview;
	private TextView timage;
	private ProDb db;
	private MyFonts font;
	/**
	 * Static, so it is shared by all instances, and each onCreate assigns it again from
	 * MyFonts.font(3).
	 */
	private static Typeface fonta;
	private IsNotNull nullChecker;
	private DBrazhodiById expns_obj;
	/**
	 * Parsed from column 12 of the expense. It selects the DBkursById record and becomes kurs_ID
	 * of every photo row inserted here.
	 */
	private int kid_int = 0;
	/**
	 * Expense key from the intent. getInt yields 0 when the key is absent. It keys the load, the
	 * update's where clause and new photo rows.
	 */
	private int razid = 0;
	/**
	 * URI of the picture on screen, taken from the stored path or from the camera result. The
	 * viewer click listener reads it when clicked, so it opens the latest picture.
	 */
	private Uri photoUri = null;
	private TimeDateforms timeDateforms;
	private DBkursaktiv kursstatusdb;
	/**
	 * Ids of photo rows inserted during this session. They are handed to rawsqlExpenseImage only
	 * after a successful update; the list stays empty if no photo was taken.
	 */
	private List<Long> snimki = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);      
		setContentView(R.layout.edit_expense_act);
		// Configuration orientation 2 is landscape. The activity is pinned to whatever orientation
		// is current at creation, so later device rotation does not change it.
		int orientation = this.getResources().getConfiguration().orientation;
		if(orientation == 2){  
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		}
		this.setTitle("");
		getSupportActionBar().hide();
		Intent intent = getIntent();         
		Bundle extras = intent.getExtras();
		razid = extras.getInt("razid");
		expns_obj = new DBrazhodiById(getApplicationContext(),razid, 0);
		timeDateforms = new TimeDateforms(this);
		nullChecker = new IsNotNull();
		font = new MyFonts(this);
		fonta = font.font(3);
		db = new ProDb(this);
		snimki = new ArrayList<Long>();
		// Integer.parseInt throws NumberFormatException if column 12 is empty or not numeric.
		// Column 25 of the course record is parsed the same way to find the truck.
		kid_int = Integer.parseInt(expns_obj.getCol(12));
		DBkursById kurs_obj = new DBkursById(this,kid_int);
		int ikamion = Integer.parseInt(kurs_obj.getCol(25));
		DBkamionById kamion_obj = new DBkamionById(this,ikamion);
		row11h = (TableRow) findViewById(R.id.row11h);
		imageview = (ImageView) findViewById(R.id.imageview);
		imageview.setVisibility(View.GONE);
		c11h = (ImageButton) findViewById(R.id.c11h);
		ed11h = (TextView) findViewById(R.id.ed11h);
		timage = (TextView) findViewById(R.id.timage);
		timage.setTypeface(fonta);
		timage.setText(getString(R.string.picture).toUpperCase());
		save = (TextView) findViewById(R.id.save);
		String sav = getString(R.string.save).toUpperCase();
		save.setText(sav);
		t1 = (TextView) findViewById(R.id.t1);
		// The odometer label is suffixed with truck column 7, which also serves as the ed1 hint.
		// The amount label below is suffixed with course column 34, which is the ed3 hint.
		String t1_str = getString(R.string.truckodometer).toUpperCase()+" "+kamion_obj.getCol(7).toUpperCase();
		t1.setTypeface(fonta);
		t1.setText(t1_str);
		t3 = (TextView) findViewById(R.id.t3);
		String t3_str = getString(R.string.amount).toUpperCase()+" "+kurs_obj.getCol(34);
		t3.setTypeface(fonta);
		t3.setText(t3_str);
		t4 = (TextView) findViewById(R.id.t4);
		String t4_str = getString(R.string.paymentmethod).toUpperCase();
		t4.setTypeface(fonta);
		t4.setText(t4_str);
		t5 = (TextView) findViewById(R.id.t5);
		String t5_str = getString(R.string.comment).toUpperCase();
		t5.setTypeface(fonta);
		t5.setText(t5_str);
		t6 = (TextView) findViewById(R.id.t6);
		String t6_str = getString(R.string.purchaseorder).toUpperCase()+" #";
		t6.setTypeface(fonta);
		t6.setText(t6_str);
		t7 = (TextView) findViewById(R.id.t7);
		String t7_str = getString(R.string.receiptnumber).toUpperCase()+" #";
		t7.setTypeface(fonta);
		t7.setText(t7_str);
		t8 = (TextView) findViewById(R.id.t8);
		String t8_str = getString(R.string.expensetype).toUpperCase();
		t8.setTypeface(fonta);
		t8.setText(t8_str);
		t10 = (TextView) findViewById(R.id.t10);
		String t10_str = getString(R.string.city).toUpperCase();
		t10.setTypeface(fonta);
		t10.setText(t10_str);
		t11 = (TextView) findViewById(R.id.t11);
		String t11_str = getString(R.string.postalcode).toUpperCase();
		t11.setTypeface(fonta);
		t11.setText(t11_str);
		t12 = (TextView) findViewById(R.id.t12);
		String t12_str = getString(R.string.state).toUpperCase();
		t12.setTypeface(fonta);
		t12.setText(t12_str);
		t13 = (TextView) findViewById(R.id.t13);
		String t13_str = getString(R.string.country).toUpperCase();
		t13.setTypeface(fonta);
		t13.setText(t13_str);
		/*
		 * Counters of the characters left in each field.
		 */
		c1 = (TextView) findViewById(R.id.c1);
		// Starting limits per field: odometer and amount 9, payment and postal code 24, comment
		// 255, PO and receipt numbers 48, and type, city, state and country 64. These counters
		// only display a number and do not restrict typing.
		c1.setText(String.valueOf(9));
		c3 = (TextView) findViewById(R.id.c3);
		c3.setText(String.valueOf(9));
		c4 = (TextView) findViewById(R.id.c4);
		c4.setText(String.valueOf(24));
		c5 = (TextView) findViewById(R.id.c5);
		c5.setText(String.valueOf(255));
		c6 = (TextView) findViewById(R.id.c6);
		c6.setText(String.valueOf(48));
		c7 = (TextView) findViewById(R.id.c7);
		c7.setText(String.valueOf(48));
		c8 = (TextView) findViewById(R.id.c8);
		c8.setText(String.valueOf(64));
		c10 = (TextView) findViewById(R.id.c10);
		c10.setText(String.valueOf(64));
		c11 = (TextView) findViewById(R.id.c11);
		c11.setText(String.valueOf(24));
		c12 = (TextView) findViewById(R.id.c12);
		c12.setText(String.valueOf(64));
		c13 = (TextView) findViewById(R.id.c13);
		c13.setText(String.valueOf(64));
		ed1 = (EditText)findViewById(R.id.ed1);
		// Expense columns used by the form: 1 type, 2 city, 3 state, 4 country, 5 odometer, 6
		// amount, 7 photo path, 8 photo id, 9 payment, 15 comment, 16 PO, 17 receipt, 18 postal
		// code.
		ed1.setHint(kamion_obj.getCol(7));
		String eodo_str = expns_obj.getCol(5);
		if(nullChecker.notNull(eodo_str)){
			ed1.setText(eodo_str);
			// The counter for a loaded value is the limit minus its length; for example, a stored
			// odometer of "123456" shows 3.
			c1.setText(String.valueOf(9 - eodo_str.length()));
		}
		// beforeTextChanged resets the counter to the full limit and onTextChanged immediately
		// overwrites it with the real remainder, so after each edit the counter matches the text.
		// All ten watchers below follow this pattern with their own limit.
		TextWatcher nted1 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c1.setText(String.valueOf(9 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c1.setText(String.valueOf(9));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};

		// The watcher is attached after the stored value is set, so loading does not fire it and
		// the counter is set where the value is loaded; beyond 9 characters it goes negative, e.g. 11
		// characters show -2.
		ed1.addTextChangedListener(nted1);
		ed3 = (EditText)findViewById(R.id.ed3);
		// The amount hint is course column 34, the same text appended to the amount label.
		ed3.setHint(kurs_obj.getCol(34));
		String eamount_str = expns_obj.getCol(6);
		if(nullChecker.notNull(eamount_str)){
			ed3.setText(eamount_str);
			c3.setText(String.valueOf(9 - eamount_str.length()));
		}
		TextWatcher nted3 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c3.setText(String.valueOf(9 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c3.setText(String.valueOf(9));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed3.addTextChangedListener(nted3);
		ed5 = (EditText)findViewById(R.id.ed5);
		String ecomm_str = expns_obj.getCol(15);
		if(nullChecker.notNull(ecomm_str)){
			ed5.setText(ecomm_str);
			c5.setText(String.valueOf(255 - ecomm_str.length()));
		}
		TextWatcher nted5 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c5.setText(String.valueOf(255 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c5.setText(String.valueOf(255));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed5.addTextChangedListener(nted5);
		ed6 = (EditText)findViewById(R.id.ed6);
		String eponum_str = expns_obj.getCol(16);
		if(nullChecker.notNull(eponum_str)){
			ed6.setText(eponum_str);
			c6.setText(String.valueOf(48 - eponum_str.length()));
		}
		TextWatcher nted6 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c6.setText(String.valueOf(48 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c6.setText(String.valueOf(48));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed6.addTextChangedListener(nted6);
		ed7 = (EditText)findViewById(R.id.ed7);
		String ercpn_str = expns_obj.getCol(17);
		if(nullChecker.notNull(ercpn_str)){
			ed7.setText(ercpn_str);
			c7.setText(String.valueOf(48 - ercpn_str.length()));
		}
		TextWatcher nted7 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c7.setText(String.valueOf(48 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c7.setText(String.valueOf(48));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed7.addTextChangedListener(nted7);
		// Payment method field. Its stored value, counter and suggestions follow the same scheme
		// as the plain fields, with a limit of 24.
		ed4 = (AutoCompleteTextView)findViewById(R.id.ed4);
		ed4.setHint(getString(R.string.cashcredicad));
		String epymnt = expns_obj.getCol(9);
		if(nullChecker.notNull(epymnt)){
			ed4.setText(epymnt);
			c4.setText(String.valueOf(24 - epymnt.length()));
		}
		TextWatcher nted4 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c4.setText(String.valueOf(24 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c4.setText(String.valueOf(24));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed4.addTextChangedListener(nted4);
		ed8 = (AutoCompleteTextView)findViewById(R.id.ed8);
		String etype_str = expns_obj.getCol(1);
		if(nullChecker.notNull(etype_str)){
			ed8.setText(etype_str);
			c8.setText(String.valueOf(64 - etype_str.length()));
		}
		TextWatcher nted8 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c8.setText(String.valueOf(64 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c8.setText(String.valueOf(64));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed8.addTextChangedListener(nted8);
		ed10 = (AutoCompleteTextView)findViewById(R.id.ed10);
		String egrad_str = expns_obj.getCol(2);
		if(nullChecker.notNull(egrad_str)){
			ed10.setText(egrad_str);
			c10.setText(String.valueOf(64 - egrad_str.length()));
		}
		TextWatcher nted10 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c10.setText(String.valueOf(64 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c10.setText(String.valueOf(64));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed10.addTextChangedListener(nted10);
		ed11 = (AutoCompleteTextView)findViewById(R.id.ed11);
		String ezip_str = expns_obj.getCol(18);
		if(nullChecker.notNull(ezip_str)){
			ed11.setText(ezip_str);
			c11.setText(String.valueOf(24 - ezip_str.length()));
		}
		TextWatcher nted11 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c11.setText(String.valueOf(24 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c11.setText(String.valueOf(24));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed11.addTextChangedListener(nted11);
		ed12 = (AutoCompleteTextView)findViewById(R.id.ed12);
		String estate_str = expns_obj.getCol(3);
		if(nullChecker.notNull(estate_str)){
			ed12.setText(estate_str);
			c12.setText(String.valueOf(64 - estate_str.length()));
		}
		TextWatcher nted12 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c12.setText(String.valueOf(64 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c12.setText(String.valueOf(64));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed12.addTextChangedListener(nted12);
		ed13 = (AutoCompleteTextView)findViewById(R.id.ed13);
		String ecountry_str = expns_obj.getCol(4);
		if(nullChecker.notNull(ecountry_str)){
			ed13.setText(ecountry_str);
			c13.setText(String.valueOf(64 - ecountry_str.length()));
		}
		TextWatcher nted13 = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {              
				c13.setText(String.valueOf(64 - arg0.length()));
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {              
				c13.setText(String.valueOf(64));
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
		};
		ed13.addTextChangedListener(nted13);

		/*
		 * AutoComplete suggestions
		 */
		//Plashtane
		DBgetPlashtaneById plashtaneObj = new DBgetPlashtaneById(this, 0);


		// all() returns a two-row table. The suggestions come from row 1, while the emptiness test
		// looks at row 0, so an empty lookup table leaves the field without an adapter. A
		// threshold of 1 shows suggestions after the first typed character.
		String[][] plasht_arr = plashtaneObj.all();
		if(plasht_arr !=null && plasht_arr[0].length>0){ 
			ArrayAdapter<String> plasht_arrad =  new ArrayAdapter<String>(this, R.layout.myspinner, plasht_arr[1]);
			plasht_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed4.setThreshold(1);
			ed4.setAdapter(plasht_arrad);
		}

		DBgetRazhodvidById razhodvidObj = new DBgetRazhodvidById(this, 0);
		String[][] gorbrand_arr = razhodvidObj.all();
		if(gorbrand_arr !=null && gorbrand_arr[0].length>0){ 
			ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(this, R.layout.myspinner, gorbrand_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed8.setThreshold(1);
			ed8.setAdapter(gorbr_arrad);
		}

		DBgetGradById gradObj = new DBgetGradById(this, 0);
		String[][] grad_arr = gradObj.all();
		if(grad_arr !=null && grad_arr[0].length>0){ 
			ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(this, R.layout.myspinner, grad_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed10.setThreshold(1);
			ed10.setAdapter(gorbr_arrad);
		}
		// Postal code suggestions come from pkodall() on the same city lookup object rather than
		// from a table of their own.
		String[][] pkod_arr = gradObj.pkodall();
		if(pkod_arr !=null && pkod_arr[0].length>0){ 
			ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(this, R.layout.myspinner, pkod_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed11.setThreshold(1);
			ed11.setAdapter(gorbr_arrad);
		}
		DBgetShtatById shtatObj = new DBgetShtatById(this, 0);
		String[][] shtat_arr = shtatObj.all();
		if(shtat_arr !=null && shtat_arr[0].length>0){ 
			ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(this, R.layout.myspinner, shtat_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed12.setThreshold(1);
			ed12.setAdapter(gorbr_arrad);
		}
		DBgetDyrjavaById dyrjavaObj = new DBgetDyrjavaById(this, 0);
		String[][] dyrj_arr = dyrjavaObj.all();
		if(dyrj_arr !=null && dyrj_arr[0].length>0){ 
			ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(this, R.layout.myspinner, dyrj_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed13.setThreshold(1);
			ed13.setAdapter(gorbr_arrad);
		}
		/*
		 * SDcard Check
		 */
		Boolean isSDPresent1 = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		/*
		 * Check for camera
		 */
		if(checkCameraHardware(getApplicationContext())!=false){//and SDcard
			if(isSDPresent1!=false){
				row11h.setVisibility(View.VISIBLE);
				c11h.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// create a file to save the image
						File file = getOutputPhotoFile();
						// getOutputPhotoFile returns null only when the dated folder cannot be
						// created; in that case no capture is started.
						if (file == null) {
							return;
						}
						// create Intent to take a picture and return control to the calling application
						fileUri = Uri.fromFile(file);
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file name
						// start the image capture Intent
						startActivityForResult(intent, 900);
					}
				});
			}
		}else if(checkCameraHardware(getApplicationContext())==false){
			row11h.setVisibility(View.GONE);
		}
		String fsnimkaID_str = expns_obj.getCol(8);
		String fsnimkaPath_str = expns_obj.getCol(7);
		if(nullChecker.notNull(fsnimkaID_str)){
			// Long.parseLong throws for a non-numeric column 8. The id is kept even when the file
			// itself has since been deleted, so save preserves the link.
			savedSnimka = Long.parseLong(fsnimkaID_str);
		}
		if(nullChecker.notNull(fsnimkaPath_str)){
			File snimkata = new File(fsnimkaPath_str);
			// The path and preview are shown only when the stored file still exists; otherwise the
			// image view stays GONE, as set earlier.
			if(snimkata.exists()==true){
				photoUri = Uri.fromFile(snimkata);
				ed11h.setText(String.valueOf(photoUri.getPath()));
				ed11h.setVisibility(View.VISIBLE);
				/*
				 * Create a scaled bitmap for the imageview.
				 */
				Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300);
				imageview.setImageBitmap(theimage);
				imageview.setVisibility(View.VISIBLE);
				/*
				 * Open the image in some app
				 */
				if(snimkata.exists()==true){
					imageview.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(photoUri, "image/*");
							startActivity(Intent.createChooser(intent, getResources().getText(R.string.openwith)));
						}

					});

				}

			}

		}

		save.setOnClickListener(new OnClickListener() {
			// Required fields are checked in the order odometer, amount, type, payment, and the
			// first empty one stops the save. For example, with odometer filled and amount blank,
			// t3 turns yellow, ed3 gets focus and nothing is written. Labels turned yellow are not
			// reset by later attempts.
			public void onClick(View v) {

				String ed1_ged = ed1.getText().toString().trim();
				if(nullChecker.notNull(ed1_ged)){
					String ed3_ged = ed3.getText().toString().trim();
					if(nullChecker.notNull(ed3_ged)){
						String ed8_ged = ed8.getText().toString().trim();
						if(nullChecker.notNull(ed8_ged)){
							String ed4_ged = ed4.getText().toString().trim();
							if(nullChecker.notNull(ed4_ged)){
								ContentValues vals = new ContentValues();
								/*
								 * Obligatory values
								 */
								//Razhod Vids
								String brand = ed8.getText().toString().trim();
								if(nullChecker.notNull(brand)){
									DbexistRazhodVid razhodex_obj = new DbexistRazhodVid();
									// The typed type name is converted to an id through
									// DbexistRazhodVid and stored in razhodvid_ID.
									vals.put("razhodvid_ID", razhodex_obj.id(brand, getApplicationContext()));
								}
								//Odometar
								String odo = ed1.getText().toString().trim();
								if(nullChecker.notNull(odo)){
									vals.put("odometar", odo);
								}
								//Suma
								String sum = ed3.getText().toString().trim();
								if(nullChecker.notNull(sum)){
									vals.put("suma", sum);
								}
								/*
								 * Optional values
								 */
								//smetkanomer
								String kasbonnom = ed7.getText().toString().trim();
								// Optional fields left empty are written as SQL NULL, so clearing
								// a field clears its column. The four required fields are only put
								// when non-empty, which the checks above guarantee.
								if(nullChecker.notNull(kasbonnom)){
									vals.put("smetkanomer", kasbonnom);
								}else{
									vals.putNull("smetkanomer");
								}
								//POnomer
								String ponum  = ed6.getText().toString().trim();
								if(nullChecker.notNull(ponum)){
									vals.put("POnomer", ponum);
								}else{
									vals.putNull("POnomer");
								}
								//Grad_ID
								String grad = ed10.getText().toString().trim();
								String pkod = ed11.getText().toString().trim();
								// A city with a postal code uses the two-argument id lookup and a
								// city alone uses the one-argument lookup. A postal code without a
								// city is dropped, and grad_ID becomes NULL.
								if(nullChecker.notNull(grad)){
									DBexistGrad exgr_obj;
									if(nullChecker.notNull(pkod)){
										exgr_obj = new DBexistGrad(getApplicationContext());
										vals.put("grad_ID", exgr_obj.id(grad,pkod));
									}else if(nullChecker.notNull(pkod)==false){
										exgr_obj = new DBexistGrad(getApplicationContext());
										vals.put("grad_ID", exgr_obj.id(grad));
									}
								}else{
									vals.putNull("grad_ID");
								}
								//Shtat_ID
								String shtat = ed12.getText().toString().trim();
								if(nullChecker.notNull(shtat)){
									DBexistShtat exshtat_obj = new DBexistShtat(getApplicationContext());
									vals.put("shtat_ID", exshtat_obj.id(shtat));
								}else{
									vals.putNull("shtat_ID");
								}
								//Dyrjava ID
								String dyrj = ed13.getText().toString().trim();
								if(nullChecker.notNull(dyrj)){
									DBexistDyrjava krdyrj_obj = new DBexistDyrjava(getApplicationContext());
									vals.put("dyrjava_ID", krdyrj_obj.id(dyrj));
								}else{
									vals.putNull("dyrjava_ID");
								}
								//komentar
								String koment = ed5.getText().toString().trim();
								if(nullChecker.notNull(koment)){
									vals.put("komentar", koment);
								}else{
									vals.putNull("komentar");
								}

								//plashtane_ID
								String plasht = ed4.getText().toString().trim();
								if(nullChecker.notNull(plasht)){
									DBexistPlashtane explasht_obj = new DBexistPlashtane();
									vals.put("plashtane_ID", explasht_obj.id(plasht, getApplicationContext()));
								}
								//Photos
								if(savedSnimka>0){
									vals.put("snimka_ID",savedSnimka);
								}else{
									vals.putNull("snimka_ID");
								}
								/*
								 * Editeddate
								 */
								SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
								Date data = new Date(); 
								String editeddate = formd.format(data);
								vals.put("editeddate", editeddate);
								/*
								 * update Expense table
								 */
								long y = db.updatedb("rezhodi", vals, "expense_ID=?", new String[]{String.valueOf(razid)});
								if(y>0){
									/*
									 * Insert bindings
									 */
									db.rawsqlExpenseImage(razid,snimki);
									/*
									 * Hide the keybord
									 */
									InputMethodManager inputManager = (InputMethodManager)
											getSystemService(Context.INPUT_METHOD_SERVICE);
									// getCurrentFocus can return null when no view has focus, so
									// it is checked before its window token is used.
									if (inputManager != null&&getCurrentFocus() != null) {
										inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
												InputMethodManager.HIDE_NOT_ALWAYS);
									}
									/*
									 * Close the activity
									 */
									finish();	
								}else{
									Toast.makeText(getApplicationContext(), getString(R.string.systemerror),Toast.LENGTH_LONG).show();
								}
							}else if(nullChecker.notNull(ed4_ged)==false){
								t4.setTextColor(getResources().getColor(R.color.yellow));
								ed4.requestFocus();
							}
						}else if(nullChecker.notNull(ed8_ged)==false){
							t8.setTextColor(getResources().getColor(R.color.yellow));
							ed8.requestFocus();
						}
					}else if(nullChecker.notNull(ed3_ged)==false){
						t3.setTextColor(getResources().getColor(R.color.yellow));
						ed3.requestFocus();
					}
				}else if(nullChecker.notNull(ed1_ged)==false){
					t1.setTextColor(getResources().getColor(R.color.yellow));
					ed1.requestFocus();
				}

			}
		});
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__expense, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is read and discarded; every item goes to the default handling.
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates edit_expense_frag with attachToRoot false; the caller attaches the returned
			// view.
			View rootView = inflater.inflate(R.layout.edit_expense_frag, container, false);
			return rootView;
		}
	}

	/*
	 * Check for the camera is in or not.
	 */
	private boolean checkCameraHardware(Context context) {
		// Asks PackageManager for FEATURE_CAMERA. The result decides whether the capture row is
		// offered.
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}
	/*
	 * Create a file Uri for saving an image
	 */
	private File getOutputPhotoFile() {

		/*
		 * Build the dated folder for the images on the external storage.
		 */
		SimpleDateFormat formgodina = new SimpleDateFormat("yyyy.MMM.dd");
		// The folder path is external storage / FOLDERTMP2 label / picture label / year / full
		// month name / day. The month name follows the default locale, and a photo taken on the
		// 5th goes into a folder named "05".
		SimpleDateFormat formy = new SimpleDateFormat("yyyy");
		SimpleDateFormat formM = new SimpleDateFormat("MMMM");
		SimpleDateFormat formd = new SimpleDateFormat("dd");
		formgodina.format(new Date()); 
		String sd=Environment.getExternalStorageDirectory().getAbsolutePath();
		String godina = formy.format(new Date());
		String mesec = formM.format(new Date());
		String den = formd.format(new Date());
		String dbpapka = getString(R.string.picture);
		String foldertmp2 = getString(R.string.foldertmp2).toUpperCase();

		File TruckManagerDir = new File(sd+"//"+foldertmp2+"//"+dbpapka+"//"+godina+"//"+mesec+"//"+den+"//");        

		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

		if(isSDPresent){
			// mkdirs is tried once, and the second existence check tries again. null is returned
			// only if that second attempt also fails, which the click handler treats as "do not
			// capture".
			if(TruckManagerDir.exists()==false){
				/*
				 * This will create the folder on the sd card, if not exist:
				 */
				TruckManagerDir.mkdirs();
			}
			if(TruckManagerDir.exists()==false){
				/*
				 * Let's make the new directory:
				 */
				if(!TruckManagerDir.mkdirs()){
					/*
					 * Alert:
					 */
					Toast.makeText(getApplicationContext(), getString(R.string.imageerror), Toast.LENGTH_LONG).show();
					return null;
				}
			} 
		}else if(isSDPresent==false){
			Toast.makeText(getApplicationContext(), getString(R.string.nosdcard), Toast.LENGTH_LONG).show();
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File mediaFile = new File(TruckManagerDir.getPath() + File.separator +
				"IMG_" + timeStamp + ".jpg");

		return mediaFile;
	}
	/*
	 * Saving
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==900){
			if (resultCode == RESULT_OK) {
				// Image captured and saved to fileUri specified in the Intent
				if (data == null || data.getData() == null) {
					Toast.makeText(this, getString(R.string.imagesavedsuccessfully), Toast.LENGTH_LONG).show();
					photoUri = fileUri;
				} else {
					photoUri = data.getData();
					Toast.makeText(this, getString(R.string.imagesavedsuccessfullyin)+" "+data.getData(), Toast.LENGTH_LONG).show();
				}
				if(photoUri!=null){
					/*
					 * Show the saved path in the textview
					 */
					ed11h.setText(String.valueOf(photoUri.getPath()));
					ed11h.setVisibility(View.VISIBLE);
					/*
					 * Create a scaled bitmap for the imageview.
					 */
					Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300);
					imageview.setImageBitmap(theimage);
					imageview.setVisibility(View.VISIBLE);
					/*
					 * inser the image to db
					 */
					//snimka connected to rezhod
					SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
					Date data1 = new Date(); 
					String datestamp = formd.format(data1);
					ContentValues vals = new ContentValues();
					vals.put("datachas", datestamp);//yyyy-MM-dd HH:mm:ss
					vals.put("gruparazhtehgordr", 3);
					vals.put("kurs_ID", kid_int);
					String photostr = photoUri.getPath();
					vals.put("pytdosnimka",photostr);
					vals.put("expense_ID",razid);
					long insImg = db.insertdb("snimka",  vals,
							"snimka_ID");
					//snimkaID
					if(insImg>0){
						savedSnimka = insImg;
						snimki.add(insImg);
						Toast.makeText(getApplicationContext(), getString(R.string.imagesavedindatabase).toUpperCase(), Toast.LENGTH_LONG).show();
					}
				}

			} else if (resultCode == RESULT_CANCELED) {
				// User cancelled the image capture
				Toast.makeText(this, getString(R.string.cancelled),Toast.LENGTH_SHORT).show();
			} else {
				// Image capture failed, advise user
				Toast.makeText(this, getString(R.string.imageerror), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The same ProDb opened in onCreate is shut here with closedb and then close, so no
		// database call may follow destruction.
		db.closedb();
		db.close();
	}
}
