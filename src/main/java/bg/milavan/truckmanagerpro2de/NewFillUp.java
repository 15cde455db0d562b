/*
 * Records one fuel fill-up for the active course. onCreate loads the course and its truck, labels
 * and pre-fills a form, attaches remaining-character counters and database-backed autocomplete
 * lists, and wires the camera, volume-converter and save buttons. Photos come back in
 * onActivityResult, where each one is stored as a snimka row and its id is kept in savedSnimka and
 * the snimki list. The save handler checks odometer, volume, amount and payment method in that
 * order. It then inserts a gorivo row, a matching probegkamionsh odometer row and the links to the
 * collected photos, and finishes the activity. The ProDb handle opened in onCreate is closed in
 * onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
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
 * Activity behind the new_fill_up layout. All wiring happens in onCreate and the result callbacks,
 * and the activity finishes itself after a successful save.
 */
public class NewFillUp extends ActionBarActivity {
	/**
	 * Camera button inside row11h; a click starts image capture with request code 1000.
	 */
	private ImageButton c11h ;
	/**
	 * t0 to t13 are field labels, and t1 to t4 turn yellow when validation fails. c1 to c13 show
	 * how many characters remain for the matching ed field. The cancel view opens the volume
	 * converter rather than closing the form.
	 */
	private TextView t0,t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,c1,c2,c3,cancel,save,c4,c5,c6,c7,c8,c9,c10,c11,c12,c13,timage;
	private ImageView imageview;
	/**
	 * ed1 odometer, ed2 volume, ed3 total amount, ed5 comment, ed6 purchase order and ed7 receipt
	 * number are plain inputs. ed4 payment method, ed8 brand, ed9 vendor, ed10 city, ed11 postal
	 * code, ed12 state and ed13 country get autocomplete lists. ed11h displays the path of the
	 * last captured photo.
	 */
	private EditText ed1,ed2,ed3,ed5,ed6,ed7; private AutoCompleteTextView ed4,ed8,ed9,ed10,ed11,ed12,ed13;private TextView ed11h;
	private MyFonts font; private static  Typeface fonta; private ProDb db;private IsNotNull nullChecker; private TableRow row11h;
	/**
	 * pylnene is written to the pylnenedogore column: 2 for the first spinner entry, 1 for the
	 * second, and 0 as long as neither has been selected.
	 */
	private Spinner  spin0;private TimeDateforms ff;private DBkursaktiv kursstatusdb; private int pylnene = 0 ;
	/**
	 * fileUri is the capture target handed to the camera, and it is reused when the camera returns
	 * no Uri. savedSnimka holds the id of the most recent stored photo, and snimki holds the id of
	 * every photo stored while this form is open. kid_int is the active course id.
	 */
	private Uri fileUri = null;private long savedSnimka = 0;private List<Long> snimki;private int kid_int = 0; private Uri photoUri = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_fill_up);
        // Requests the orientation the device is already in, locking the screen so that turning
        // the device does not switch layouts while the form is being filled.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else
        {
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The title is cleared and the action bar hidden; the layout's t0 header carries the
        // heading instead.
        this.setTitle("");	
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        ff = new TimeDateforms(NewFillUp.this);
            nullChecker = new IsNotNull();
            font = new MyFonts(NewFillUp.this);
            // fonta is static, so every instance of this activity shares the face for font index 3
            // that is loaded here.
            fonta = font.font(3);
            db = new ProDb(NewFillUp.this);
            kursstatusdb = new DBkursaktiv(); 
            snimki = new ArrayList<Long>();
         //take active course data       
            DBkursaktiv aktk = new DBkursaktiv(); 
    	     // kid_int feeds the course lookup below and is written as kurs_ID into the fill-up,
    	     // odometer and photo rows.
    	     kid_int = aktk.aktivkursid(NewFillUp.this);
    	    
    	     //active course and the id of its truck
            DBkursById kurs_obj = new DBkursById(NewFillUp.this,kid_int);
	           // Column 25 of the course row is the truck id. It is used for the truck lookup, the
	           // last-odometer check and as kamion_ID in the odometer row.
	           int ikamion = Integer.parseInt(kurs_obj.getCol(25));
    	    
    	    //truck data used in the labels and hints
	           DBkamionById kamion_obj = new DBkamionById(NewFillUp.this,ikamion);
   	    
    	      //access to the pictures    	    
		      row11h = (TableRow)findViewById(R.id.row11h);
    	      imageview = (ImageView)findViewById(R.id.imageview);
    	      // The preview stays hidden until a capture succeeds in onActivityResult.
    	      imageview.setVisibility(View.GONE);     
    	      c11h = (ImageButton) findViewById(R.id.c11h);
    	      ed11h = (TextView) findViewById(R.id.ed11h);
    	      timage = (TextView) findViewById(R.id.timage);
    	      timage.setTypeface(fonta);
    	      String ti = getString(R.string.picture).toUpperCase();
    	      timage.setText(ti);
        
        //lower buttons
        cancel = (TextView) findViewById(R.id.cancel);
        // The bottom-left view is labelled with the convert string because its click opens
        // VolumeConverter.
        String conv = getString(R.string.convert).toUpperCase();
        cancel.setText(conv);
        save = (TextView) findViewById(R.id.save);
        String sav = getString(R.string.save).toUpperCase();
        save.setText(sav);
        t0  = (TextView) findViewById(R.id.t0);
          String t0_str = getString(R.string.fillup).toUpperCase();  
          t0.setTypeface(fonta);
          t0.setText(t0_str);
        t1  = (TextView) findViewById(R.id.t1);
          String t1_str = getString(R.string.truckodometer).toUpperCase()+" "+kamion_obj.getCol(7).toUpperCase();
          t1.setTypeface(fonta);
          t1.setText(t1_str);
        t2  = (TextView) findViewById(R.id.t2);
          String t2_str = getString(R.string.fuelvolume).toUpperCase() +" "+kamion_obj.getCol(11).toUpperCase();
          t2.setTypeface(fonta);
          t2.setText(t2_str);
        t3  = (TextView) findViewById(R.id.t3);
         // Column 34 of the course row is appended to the amount label and reused as the ed3 hint.
         String t3_str = getString(R.string.totalamount).toUpperCase()+" "+kurs_obj.getCol(34);
          t3.setTypeface(fonta);
          t3.setText(t3_str);
        t4  = (TextView) findViewById(R.id.t4);
          String t4_str = getString(R.string.paymentmethod).toUpperCase();
          t4.setTypeface(fonta);
          t4.setText(t4_str);
        t5  = (TextView) findViewById(R.id.t5);
          String t5_str = getString(R.string.comment).toUpperCase();
          t5.setTypeface(fonta);
          t5.setText(t5_str);
        t6  = (TextView) findViewById(R.id.t6);
        String t6_str = getString(R.string.purchaseorder).toUpperCase()+" #";
          t6.setTypeface(fonta);
          t6.setText(t6_str);
        t7  = (TextView) findViewById(R.id.t7);
            String t7_str = getString(R.string.receiptnumber).toUpperCase()+" #";
            t7.setTypeface(fonta);
           t7.setText(t7_str);
        t8  = (TextView) findViewById(R.id.t8);
            String t8_str = getString(R.string.fuelbrand).toUpperCase();
            t8.setTypeface(fonta);
            t8.setText(t8_str);
        t9  = (TextView) findViewById(R.id.t9);
            String t9_str = getString(R.string.fuelvendor).toUpperCase();
            t9.setTypeface(fonta);
            t9.setText(t9_str);
        t10  = (TextView) findViewById(R.id.t10);
            String t10_str = getString(R.string.city).toUpperCase();
            t10.setTypeface(fonta);
            t10.setText(t10_str);
        t11  = (TextView) findViewById(R.id.t11);
            String t11_str = getString(R.string.postalcode).toUpperCase();
            t11.setTypeface(fonta);
            t11.setText(t11_str);

        t12  = (TextView) findViewById(R.id.t12);
            String t12_str = getString(R.string.state).toUpperCase();
            t12.setTypeface(fonta);
            t12.setText(t12_str);
        t13  = (TextView) findViewById(R.id.t13);
            String t13_str = getString(R.string.country).toUpperCase();
            t13.setTypeface(fonta);
            t13.setText(t13_str);

        
        // Each counter starts at its field's limit: 9 for odometer, volume and amount; 24 for
        // payment and postal code; 255 for the comment; 48 for purchase order and receipt; 36 for
        // brand and vendor; 64 for city, state and country.
        c1 = (TextView) findViewById(R.id.c1); c1.setText(String.valueOf(9));
        c2 = (TextView) findViewById(R.id.c2); c2.setText(String.valueOf(9));
        c3 = (TextView) findViewById(R.id.c3); c3.setText(String.valueOf(9));
        c4 = (TextView) findViewById(R.id.c4); c4.setText(String.valueOf(24));
        c5 = (TextView) findViewById(R.id.c5); c5.setText(String.valueOf(255));
        c6 = (TextView) findViewById(R.id.c6); c6.setText(String.valueOf(48));
        c7 = (TextView) findViewById(R.id.c7); c7.setText(String.valueOf(48));
        c8 = (TextView) findViewById(R.id.c8); c8.setText(String.valueOf(36));
        c9 = (TextView) findViewById(R.id.c9); c9.setText(String.valueOf(36));
        c10 = (TextView) findViewById(R.id.c10); c10.setText(String.valueOf(64));
        c11 = (TextView) findViewById(R.id.c11); c11.setText(String.valueOf(24));
        c12 = (TextView) findViewById(R.id.c12); c12.setText(String.valueOf(64));
        c13 = (TextView) findViewById(R.id.c13);    c13.setText(String.valueOf(64));
    
        ed1 = (EditText) findViewById(R.id.ed1);
        ed1.setHint(kamion_obj.getCol(7));
        //add the last ODO as initial value
        int aktivkursid2 = kursstatusdb.aktivkursid(getApplicationContext());
	     if(aktivkursid2>0)
	     {
	     
		         DBkursById kurs = new DBkursById(getApplicationContext(),aktivkursid2);
		         int kamid = Integer.parseInt(kurs.getCol(25));
		         new DBtruckDataById(getApplicationContext(),kamid); 
		         DBgetProbegkamionshById probeg_obj = new DBgetProbegkamionshById(getApplicationContext(),0);
		         String odolast = probeg_obj.lastodokam(kamid);
		         // With no stored reading, ed1 stays empty and shows only the hint.
		         if(nullChecker.notNull(odolast)){ed1.setText(odolast);}
	     }
        // beforeTextChanged resets the counter to the full limit, and onTextChanged then shows the
        // limit minus the new length. For example, typing 123456 shows 9 - 6 = 3.
        TextWatcher nted1 = new TextWatcher(){
  		  public void beforeTextChanged(CharSequence s, int start, int count, int after){c1.setText(String.valueOf(9) );	  }
  		  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 9-s.length();
  		             c1.setText(String.valueOf(i) );}
  		  public void afterTextChanged(Editable s){}	};
        ed1.addTextChangedListener(nted1);
        ed2 = (EditText) findViewById(R.id.ed2);
          ed2.setHint(kamion_obj.getCol(11));  
          TextWatcher nted2 = new TextWatcher(){
	    		  public void beforeTextChanged(CharSequence s, int start, int count, int after){c2.setText(String.valueOf(9) );	  }
	    		  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 9-s.length();
	    		             c2.setText(String.valueOf(i) );}
	    		  public void afterTextChanged(Editable s){}	
	          };
          ed2.addTextChangedListener(nted2);
          ed3 = (EditText) findViewById(R.id.ed3);
            ed3.setHint(kurs_obj.getCol(34)); 
            TextWatcher nted3 = new TextWatcher(){
	    		  public void beforeTextChanged(CharSequence s, int start, int count, int after){c3.setText(String.valueOf(9) );	  }
	    		  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 9-s.length();
	    		             c3.setText(String.valueOf(i) );}
	    		  public void afterTextChanged(Editable s){}	
	          };
	        ed3.addTextChangedListener(nted3);
          ed5 = (EditText) findViewById(R.id.ed5);
          ed5.setHint(getString(R.string.stopnameaddress)); 
          // Same counting as ed1 with a limit of 255; a 40-character comment shows 215.
          TextWatcher nted5 = new TextWatcher(){
	    		  public void beforeTextChanged(CharSequence s, int start, int count, int after){c5.setText(String.valueOf(255) );	  }
	    		  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 255-s.length();
	    		             c5.setText(String.valueOf(i) );}
	    		  public void afterTextChanged(Editable s){}	
	          };
	        ed5.addTextChangedListener(nted5);
          ed6 = (EditText) findViewById(R.id.ed6);
          TextWatcher nted6 = new TextWatcher(){
	    		  public void beforeTextChanged(CharSequence s, int start, int count, int after){c6.setText(String.valueOf(48) );	  }
	    		  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 48-s.length();
	    		             c6.setText(String.valueOf(i) );}
	    		  public void afterTextChanged(Editable s){}	
	          };
	        ed6.addTextChangedListener(nted6);          
          ed7 = (EditText) findViewById(R.id.ed7);
          TextWatcher nted7 = new TextWatcher(){
	    		  public void beforeTextChanged(CharSequence s, int start, int count, int after){c7.setText(String.valueOf(48) );	  }
	    		  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 48-s.length();
	    		             c7.setText(String.valueOf(i) );}
	    		  public void afterTextChanged(Editable s){}	
	          };
	        ed7.addTextChangedListener(nted7);          
        // ed4 and ed8 to ed13 are AutoCompleteTextViews. Their counters work like those of the
        // plain fields, and their suggestion lists are attached after the spinner setup.
        ed4 = (AutoCompleteTextView) findViewById(R.id.ed4);
          ed4.setHint(getString(R.string.cashcredicad)); 
          TextWatcher nted4 = new TextWatcher(){
        	  public void beforeTextChanged(CharSequence s, int start, int count, int after){c4.setText(String.valueOf(24) );	  }
        	  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 24-s.length();
        	             c4.setText(String.valueOf(i) );}
        	  public void afterTextChanged(Editable s){}	
          };
        ed4.addTextChangedListener(nted4);  
        ed8 = (AutoCompleteTextView) findViewById(R.id.ed8);
        TextWatcher nted8 = new TextWatcher(){
        	  public void beforeTextChanged(CharSequence s, int start, int count, int after){c8.setText(String.valueOf(36) );	  }
        	  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 36-s.length();
        	             c8.setText(String.valueOf(i) );}
        	  public void afterTextChanged(Editable s){}	
          };
        ed8.addTextChangedListener(nted8);  
        ed9 = (AutoCompleteTextView) findViewById(R.id.ed9);
        TextWatcher nted9 = new TextWatcher(){
        	  public void beforeTextChanged(CharSequence s, int start, int count, int after){c9.setText(String.valueOf(36) );	  }
        	  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 36-s.length();
        	             c9.setText(String.valueOf(i) );}
        	  public void afterTextChanged(Editable s){}	
          };
        ed9.addTextChangedListener(nted9);  
        ed10 = (AutoCompleteTextView) findViewById(R.id.ed10);
        TextWatcher nted10 = new TextWatcher(){
      	  public void beforeTextChanged(CharSequence s, int start, int count, int after){c10.setText(String.valueOf(64) );	  }
      	  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 64-s.length();
      	             c10.setText(String.valueOf(i) );}
      	  public void afterTextChanged(Editable s){}	
        };
      ed10.addTextChangedListener(nted10);  
        ed11 = (AutoCompleteTextView) findViewById(R.id.ed11);
        TextWatcher nted11 = new TextWatcher(){
      	  public void beforeTextChanged(CharSequence s, int start, int count, int after){c11.setText(String.valueOf(24) );	  }
      	  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 24-s.length();
      	             c11.setText(String.valueOf(i) );}
      	  public void afterTextChanged(Editable s){}	
        };
      ed11.addTextChangedListener(nted11);  
        ed12 = (AutoCompleteTextView) findViewById(R.id.ed12);
        TextWatcher nted12 = new TextWatcher(){
      	  public void beforeTextChanged(CharSequence s, int start, int count, int after){c12.setText(String.valueOf(64) );	  }
      	  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 64-s.length();
      	             c12.setText(String.valueOf(i) );}
      	  public void afterTextChanged(Editable s){}	
        };
      ed12.addTextChangedListener(nted12);  
        ed13 = (AutoCompleteTextView) findViewById(R.id.ed13);
        TextWatcher nted13 = new TextWatcher(){
      	  public void beforeTextChanged(CharSequence s, int start, int count, int after){c13.setText(String.valueOf(64) );	  }
      	  public void onTextChanged(CharSequence s, int start, int before, int count){int i = 64-s.length();
      	             c13.setText(String.valueOf(i) );}
      	  public void afterTextChanged(Editable s){}	
        };
      ed13.addTextChangedListener(nted13);  
      // spinner    
        spin0 = (Spinner) findViewById(R.id.spin0);		
	   // fillups is final so the selection listener can compare the chosen text against its first
	   // two entries.
	   final String[] fillups = getResources().getStringArray(R.array.fillups);
	   final ArrayAdapter<String> fills = new ArrayAdapter<String>(this, R.layout.myspinner, fillups);
	   fills.setDropDownViewResource(R.layout.myspinnerdrop);
	   spin0.setAdapter(fills);  
	   //fillup auto complete fields
	   String[][] plasht_arr = new DBgetPlashtaneById(NewFillUp.this,0).all();
		if(plasht_arr != null && plasht_arr[0].length>0)
		{
		  ArrayAdapter<String>	plasht_arrad =  new ArrayAdapter<String>(NewFillUp.this,R.layout.myspinner,plasht_arr[1]);
		  plasht_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		  // A threshold of 1 shows suggestions after the first typed character.
		  ed4.setThreshold(1);
		  ed4.setAdapter(plasht_arrad);
		}
		String[][] gorbrand_arr = new DBgetGorivoBrandById(NewFillUp.this,0).all();
		if(gorbrand_arr != null && gorbrand_arr[0].length>0)
		{
		  ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(NewFillUp.this,R.layout.myspinner,gorbrand_arr[1]);
		  gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		  ed8.setThreshold(1);
		  ed8.setAdapter(gorbr_arrad);
		}
		String[][] gorven_arr = new DBgetGorivovendorById(NewFillUp.this,0).all();
		if(gorven_arr != null && gorven_arr[0].length>0)
		{
		  ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(NewFillUp.this,R.layout.myspinner,gorven_arr[1]);
		  gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		  ed9.setThreshold(1);
		  ed9.setAdapter(gorbr_arrad);
		}
		// grad_obj serves two lists: all() feeds city suggestions to ed10, and pkodall() feeds
		// postal-code suggestions to ed11.
		DBgetGradById grad_obj = new DBgetGradById(NewFillUp.this,0);		
		String[][] grad_arr = grad_obj.all();
		if(grad_arr != null && grad_arr[0].length>0)
		{
		  ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(NewFillUp.this,R.layout.myspinner,grad_arr[1]);
		  gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
		  ed10.setThreshold(1);
		  ed10.setAdapter(gorbr_arrad);
		}
		String[][] pkod_arr = grad_obj.pkodall();
			if(pkod_arr != null && pkod_arr[0].length>0)
			{
			  ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(NewFillUp.this,R.layout.myspinner,pkod_arr[1]);
			  gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			  ed11.setThreshold(1);
			  ed11.setAdapter(gorbr_arrad);
			}
			String[][] shtat_arr = new DBgetShtatById(NewFillUp.this,0).all();
				if(shtat_arr != null && shtat_arr[0].length>0)
				{
				  ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(NewFillUp.this,R.layout.myspinner,shtat_arr[1]);
				  gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				  ed12.setThreshold(1);
				  ed12.setAdapter(gorbr_arrad);
				}
		String[][] dyrj_arr = new DBgetDyrjavaById(NewFillUp.this,0).all();
			if(dyrj_arr != null && dyrj_arr[0].length>0)
			{
			  ArrayAdapter<String> gorbr_arrad =  new ArrayAdapter<String>(NewFillUp.this,R.layout.myspinner,dyrj_arr[1]);
			  gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			  ed13.setThreshold(1);
			  ed13.setAdapter(gorbr_arrad);
			}
	   
	   // check and then if there is a sdcrad add the button image 
	   Boolean isSDPresent1 = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	   // The photo row is made visible only when a camera exists and external storage is mounted.
	   // Without a camera it is hidden; with a camera but no mounted storage it keeps the layout's
	   // own visibility.
	   if(checkCameraHardware(getApplicationContext())) {
		   if(isSDPresent1){
		
			   row11h.setVisibility(View.VISIBLE);
		   // set image button listener
		   c11h.setOnClickListener(new OnClickListener() {
			   public void onClick(View v){
				   // When getOutputPhotoFile returns null, the capture is not started.
				   File file = getOutputPhotoFile();
				   if(file == null){return;}
				   // fileUri is stored in a field before launching because onActivityResult falls
				   // back to it when the camera returns no data or no Uri.
				   fileUri = Uri.fromFile(file);
				   Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				    // Request code 1000 routes the result to the photo branch of onActivityResult.
				    startActivityForResult(intent, 1000);
			   }		
		   });	   
		   }		   
	   }
	         else if(!checkCameraHardware(getApplicationContext())) {row11h.setVisibility(View.GONE);}
	   //volume converter listener
		cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v){
               Intent con = new Intent(getApplicationContext(),VolumeConverter.class);
               // Request code 600 routes the converter's result into ed2.
               startActivityForResult(con,600);	
            }		
        });
		//spinner clicking
		spin0.setOnItemSelectedListener(new OnItemSelectedListener() {
		   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			   // Get selected value    
			   String sel = parent.getSelectedItem().toString();
			   // Only the first two entries change pylnene; picking any other entry keeps the
			   // previous value.
			   if(fillups[0].equals(sel)){pylnene = 2; 
			   }
			   if(fillups[1].equals(sel)){pylnene = 1; 
			   }
		   }
		   public void onNothingSelected(AdapterView<?> parent) { }});

		//saving

		   save.setOnClickListener(new OnClickListener() {
            public void onClick(View v){
               // Validation is a chain: odometer, then volume, then total amount, then payment
               // method. The first failing field gets a yellow label and focus, and nothing after
               // it is checked or saved.
               String ed1_ged = ed1.getText().toString().trim();
               if(!nullChecker.notNull(ed1_ged)){t1.setTextColor(getResources()
				.getColor(R.color.yellow));ed1.requestFocus();}
               else if(nullChecker.notNull(ed1_ged))
			   {
                // The truck's latest stored odometer is fetched at click time rather than reusing
                // the value loaded in onCreate.
                DBgetProbegkamionshById kms = new DBgetProbegkamionshById(getApplicationContext(),0);
                String kmsdb = kms.lastodokam(Integer.parseInt(kurs_obj.getCol(25)));
                int newod = Integer.parseInt(ed1_ged); int lastod = 0;
                // With no stored reading, lastod stays 0 and any non-negative reading passes.
                // Otherwise the new value must not be lower: with a last reading of 120500,
                // entering 120500 continues, while 120499 goes to the ododataincorrect branch.
                if(nullChecker.notNull(kmsdb))
                {lastod=Integer.parseInt(kmsdb);}
                if(newod>=lastod)
				{
            
               String ed2_ged = ed2.getText().toString().trim(); double ed2d = 0;
               if(nullChecker.notNull(ed2_ged)){ed2d=Double.parseDouble(ed2_ged);}
               // The volume fails when it is empty or parses to exactly zero; for example, 0 and
               // 0.0 both fail and 42.5 continues.
               if(!nullChecker.notNull(ed2_ged) || ed2d == 0){t2.setTextColor(getResources()
               		.getColor(R.color.yellow));ed2.requestFocus();}
               else if(nullChecker.notNull(ed2_ged) && ed2d > 0)
			   { 
            	   String ed3_ged = ed3.getText().toString().trim(); double ed3d = 0;
                   if(nullChecker.notNull(ed3_ged)){ed3d=Double.parseDouble(ed3_ged);}
            	   // The total amount follows the same empty-or-zero rule as the volume.
            	   if(!nullChecker.notNull(ed3_ged) || ed3d == 0){t3.setTextColor(getResources()
            		.getColor(R.color.yellow));ed3.requestFocus();}
            	   else if(nullChecker.notNull(ed3_ged) && ed3d > 0)
			   { 
            		   String ed4_ged = ed4.getText().toString().trim();
                       // Payment method is the last required field. Every other field is optional
                       // and is left out of the row when empty.
                       if(!nullChecker.notNull(ed4_ged))
                       {
                           t4.setTextColor(getResources()
                           .getColor(R.color.yellow));ed4.requestFocus();}
                       else if(nullChecker.notNull(ed4_ged))
            		   {
            			  
            			   //saving to the database
            	            	   ContentValues vals = new ContentValues();

                                   // kurstip is 1 when course column 3 equals the first kurstip
                                   // string, 2 when it equals the second, and 0 otherwise.
                                   int kurstip = 0;
                                   String[] tips_arr = getResources().getStringArray(R.array.kurstip);
                                   if(tips_arr[0].equals(kurs_obj.getCol(3))){kurstip = 1;}
                                   if(tips_arr[1].equals(kurs_obj.getCol(3))){kurstip = 2;}
                                   vals.put("kurstip_ID", kurstip);
                                   
            	            	   // The truck id comes from course column 25 and the driver id
            	            	   // from column 24; the same values go into the odometer row.
            	            	   vals.put("kamion_ID", kurs_obj.getCol(25));
                                   vals.put("kurs_ID", kid_int);
            	            	   vals.put("shofior_ID", kurs_obj.getCol(24));
            	               
            	            	   // One timestamp in yyyy-MM-dd HH:mm:ss form is shared by the
            	            	   // gorivo row and the probegkamionsh row, so both carry the same
            	            	   // time.
            	            	   SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            					   Date now = new Date();
            					   String timestamp=form.format(now);
            	            	   vals.put("datachas",timestamp);
            						// Vendor, brand, payment, city, state and country are typed as
            						// text, and the DBexist helpers turn the trimmed text into
            						// ids. The row stores only those ids.
            						String vend =ed9.getText().toString().trim();
            						if(nullChecker.notNull(vend))
            						{DBexistGorVendor gorvenex_obj = new DBexistGorVendor();
            						vals.put("gorivovendor_ID",gorvenex_obj.id(vend,getApplicationContext()));}
            						String brand =ed8.getText().toString().trim();
            						if(nullChecker.notNull(brand))
            						{DBexistGorBrand gorbrandex_obj = new DBexistGorBrand();
            						vals.put("gorivobrand_ID",gorbrandex_obj.id(brand,getApplicationContext()));}
            	                    // Volume, odometer and amount are stored as the trimmed typed
            	                    // strings, not as the numbers parsed during validation.
            	                    String kol =ed2.getText().toString().trim();
            	               	if(nullChecker.notNull(kol)){vals.put("kolichestvo",kol);}
            	               	String odo =ed1.getText().toString().trim();
            	               	if(nullChecker.notNull(odo)){vals.put("odometar",odo);}
            	               	String sum =ed3.getText().toString().trim();
            	               	if(nullChecker.notNull(sum)){vals.put("suma",sum);}
            	               	String kasbonnom =ed7.getText().toString().trim();
            	               	if(nullChecker.notNull(kasbonnom)){vals.put("smetkanomer",kasbonnom);}
            	               	String ponum =ed6.getText().toString().trim();
            	               	if(nullChecker.notNull(ponum)){vals.put("POnomer",ponum);}
            	               	String grad = ed10.getText().toString().trim();
	               				String pkod =ed11.getText().toString().trim();					
					      // A city is resolved together with its postal code when one is entered,
					      // otherwise by name alone. A postal code entered without a city is not
					      // stored.
					      if(nullChecker.notNull(grad))
					{
						if(nullChecker.notNull(pkod))		
					{DBexistGrad exgr_obj = new DBexistGrad(getApplicationContext());
					vals.put("grad_ID",exgr_obj.id(grad,pkod));}
					else if(!nullChecker.notNull(pkod))	
					{DBexistGrad exgr_obj = new DBexistGrad(getApplicationContext());
					vals.put("grad_ID",exgr_obj.id(grad));}
					}//end of grad condition
            	               String shtat =ed12.getText().toString().trim();
   							if(nullChecker.notNull(shtat))
   							{DBexistShtat exshtat_obj = new DBexistShtat(getApplicationContext());
   							vals.put("shtat_ID",exshtat_obj.id(shtat));} 
   							String dyrj =ed13.getText().toString().trim();
   				            if(nullChecker.notNull(dyrj))
   							{DBexistDyrjava dyrj_obj = new DBexistDyrjava(getApplicationContext());
   							vals.put("dyrjava_ID",dyrj_obj.id(dyrj));}
            						
            	               String koment =ed5.getText().toString().trim();
            	               	if(nullChecker.notNull(koment)){vals.put("komentar",koment);}
                                String plasht =ed4.getText().toString().trim();
                                if(nullChecker.notNull(plasht))
            	                {DBexistPlashtane explasht_obj = new DBexistPlashtane();
            						vals.put("plashtane_ID",explasht_obj.id(plasht,getApplicationContext()));}
               
            					// snimka_ID receives only the most recent photo's id. All photos
            					// of this form are linked through rawsqlFillupImage after the
            					// insert.
            					if(savedSnimka > 0){vals.put("snimka_ID",savedSnimka);}
            					// pylnene is always written, so an untouched spinner stores 0.
            					vals.put("pylnenedogore",pylnene);
            					//insert to db and get id back
            			long y = db.insertdb("gorivo",vals,"gorivo_ID");
            			if(y>0){
            			//make ODO input in DB
            			String kmi = ed1.getText().toString().trim();
            			// The odometer row repeats the reading from ed1, with vryzka_ID pointing
            			// at the new fill-up and opisanieotkydesadannite set to 2.
            			ContentValues prob = new ContentValues();
                        prob.put("kilometri", kmi);
            			prob.put("kamion_ID",ikamion );
                        prob.put("shofior_ID",kurs_obj.getCol(24) );
                        prob.put("vryzka_ID",y );
                        prob.put("datachas", timestamp);
                        prob.put("opisanieotkydesadannite", 2);
                        prob.put("kurs_ID",kid_int);       
                        db.insertdb("probegkamionsh",prob,"probegkamionsh_ID");
                 //add images to the database and link them with gorivo_ID       
                  db.rawsqlFillupImage(y,snimki);       
                        InputMethodManager manager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when some view still has focus, because its
                        // window token is needed for the call.
                        if(manager!=null && getCurrentFocus()!=null){manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);}
            					//close activity
            					finish();}
            			else
            			{ Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();        			
            			}
			   }
			   }
			   }
               }
                else
				{
                    // Reached only when the entered odometer is below the last stored reading; the
                    // form stays open for correction.
                    if(newod<lastod)
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
                        t1.setTextColor(getResources()
                        .getColor(R.color.yellow));ed1.requestFocus();	
                    }
               }
               }
		    }		
        });
		
	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.new_fill_up, menu);
		// Returning true keeps the inflated menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		// Every item falls through to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
	    if (requestCode == 600) {
	        // result OK
	      if(resultCode == RESULT_OK)
	        {
	        	// The converter returns its value under the obem extra. A non-empty value replaces
	        	// whatever volume was already typed in ed2.
	        	String obem = data.getExtras().getString("obem");
	        	if(nullChecker.notNull(obem))
	        	{ed2.setText(obem);}
	        }
	      }
	    //get the image
	    if (requestCode == 1000) {
	        // result Ok
	      if(resultCode == RESULT_OK)
	        {
	    	   // A Uri returned by the camera takes precedence. When no Uri is returned, the Uri passed
	    	   // as EXTRA_OUTPUT is used instead. A duration of 1 equals Toast.LENGTH_LONG.
	    	   photoUri = null;
	    	   // When data is present, the toast shows the returned Uri and that Uri is taken
	    	   // first; the next two checks fall back to fileUri when no usable Uri came back.
	    	   if(data != null)
	    	   {	  Toast.makeText(this, getString(R.string.imagesavedsuccessfullyin)+" "+data.getData(),Toast.LENGTH_LONG).show();   
		    	   // get the full image path
		    	   photoUri = data.getData();  
		    	   }
	    	   if(data == null){Toast.makeText(this, getString(R.string.imagesavedsuccessfully),Toast.LENGTH_LONG).show(); photoUri = fileUri;}
	    	   if(photoUri == null){photoUri = fileUri;}
	    	 
	    	   if(photoUri != null){
	    		   //work with imageview and adding picture to the database
	    		   ed11h.setText(String.valueOf(photoUri.getPath()));
	    	         ed11h.setVisibility(View.VISIBLE);
	    		   //show image
	    		   //the decodeSampledBitmapFromPath is in ImageResizer class
	    	       Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300); 	               
	    	  	        imageview.setImageBitmap(theimage);
	    	  	        imageview.setVisibility(View.VISIBLE);
	    	  	      // Tapping the preview opens the photo in a viewer app chosen by the user
	    	  	      // through a chooser.
	    	  	      imageview.setOnClickListener(new OnClickListener() {		
	    		        public void onClick(View v){
	    		        	
	    		        	   Intent intent = new Intent();
	    		        	   intent.setAction(Intent.ACTION_VIEW);
	    		        	   intent.setDataAndType(photoUri, "image/*");
	    		        	   startActivity(Intent.createChooser(intent, getResources().getText(R.string.openwith)));

	    		        }       
	    	  	             });
		      SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		      Date now = new Date();
		      String datestamp=formd.format(now);	      
		      ContentValues vals = new ContentValues();
		      vals.put("datachas",datestamp);	      
		      // Each captured photo becomes its own snimka row tied to the active course, with
		      // gruparazhtehgordr set to 2 and the file path in pytdosnimka.
		      vals.put("gruparazhtehgordr", 2 );
		      vals.put("kurs_ID",kid_int);	
		      vals.put("pytdosnimka",photoUri.getPath());	
		      long insImg =  db.insertdb("snimka", vals, "snimka_ID");
		      // Only a successful insert updates savedSnimka and snimki, so a photo whose insert
		      // fails is not linked to the fill-up. Several captures accumulate in snimki, while
		      // savedSnimka keeps only the last.
		      if(insImg > 0){
		    	  savedSnimka = insImg;
		    	  snimki.add(insImg);
		    	  Toast.makeText(getApplicationContext(),getString(R.string.imagesavedindatabase).toUpperCase(), Toast.LENGTH_LONG).show();
		    	  }
	    		   }	
	    	  }
		     else if (resultCode == RESULT_CANCELED) {Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();}
		        // Image capture failed, advise user
		      else {Toast.makeText(this, getString(R.string.imageerror), Toast.LENGTH_LONG).show();}
	    	}
	    
	}
	  /**
	   * Reports whether the package manager lists FEATURE_CAMERA; onCreate uses the result to
	   * decide whether the photo row is shown.
	   */
	  private boolean checkCameraHardware(Context context) {
		    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
		        // this device has a camera
		        return true;
		    } else {
		        // no camera on this device
		        return false;
		    }
	  }
	  /**
	   * Builds the capture target under the external storage root: the upper-cased foldertmp2
	   * string, the picture string, then year, full month name and day subfolders, with a file
	   * named IMG_yyyyMMdd_HHmmss.jpg. It returns null only when storage is mounted and the folder
	   * still cannot be created. Without mounted storage it shows a warning but still returns the
	   * path.
	   */
	  private File getOutputPhotoFile() {
		  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MMM.dd");
		  SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
		  SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
		  SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
		  String datastr = dateFormat.format(new Date()); // Find todays date
		 String sd =  Environment.getExternalStorageDirectory().getAbsolutePath();
		  String godina = dateFormat2.format(new Date());
		  String mesec = dateFormat3.format(new Date());
		  String den = dateFormat4.format(new Date());
		  String dbpapka = getString(R.string.picture);
		  String foldertmp2 = getString(R.string.foldertmp2).toUpperCase();
		  File TruckManagerDir = new File(sd + "//"	+ foldertmp2+ "//" + dbpapka +"//"+ godina+ "//" + mesec +"//" + den +"//");
		 
		  Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		     
		     if(isSDPresent)
		      {                    
		            // mkdirs is tried once. If the folder still does not exist, a second attempt
		            // is made before the error toast and the null return.
		            if (!TruckManagerDir.exists()) {
		                TruckManagerDir.mkdirs();}
		  
		            if (!TruckManagerDir.exists()) {
		                if(!TruckManagerDir.mkdirs()){//if the file coul't be created error will be shown
		                	Toast.makeText(getApplicationContext(), getString(R.string.imageerror), Toast.LENGTH_LONG).show();
		                	return null;
		                	} 
		           }
		       } 
		      
		      else if(!isSDPresent)
		      { Toast.makeText(getApplicationContext(), getString(R.string.nosdcard), Toast.LENGTH_LONG).show();
		      }	 
		      
		  // The second-level timestamp keeps file names from two captures in different seconds
		  // apart within the same day folder.
		  String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		  return  new File(TruckManagerDir.getPath() + File.separator + "IMG_"+  timeStamp + ".jpg");
	  }
    //close DB 
  	@Override
  	protected void onDestroy() {
  		// Both closedb and close run on the ProDb opened in onCreate, after the framework's own
  		// teardown.
  		super.onDestroy();
  		db.closedb();
  		db.close();}
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Public no-argument constructor, which the framework requires to re-create a fragment.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.new_fill_up_frag, container, false);
			return rootView;
		}
	}

}
