/*
 * Lets the user edit one fuel fill-up record from the gorivo table, chosen by the gorid extra,
 * with optional camera photos. onCreate loads the record through DBfuelDataById, and loads its
 * kurs and kamion records through the ids it holds. It then fills the inputs, hints and
 * remaining-character counters, attaches autocomplete lists, and wires the camera, converter,
 * spinner and save handlers. Each camera shot goes through onActivityResult, which inserts a
 * snimka row straight away and records its id in savedSnimka and snimki. Save checks four required
 * fields in order, then builds ContentValues and updates the gorivo row. Only if that update
 * succeeds does it link the captured images and close the activity.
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
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
 * Редакция на запис от табличката gorivo.
 * @получава gorid
 * @обект АКТИВНОСТ edit_fill_up_act
 */
public class Edit_Fill_Up extends ActionBarActivity {
	/**
	 * Fill-up state selector; its listener turns the chosen item into the pylnene code that save
	 * writes.
	 */
	private   Spinner spin0;
	/**
	 * Field labels; t1 to t4 turn yellow when save finds their matching input empty.
	 */
	private   TextView t0,t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13;
	/**
	 * Remaining-character counters, each showing its limit minus the current text length; the
	 * limits are 9, 9, 9, 24, 255, 48, 48, 36, 36, 64, 24, 64 and 64 for fields 1 to 13.
	 */
	private   TextView c1,c2,c3,c4,c5,c6,c7,c8,c9,c10,c11,c12,c13;
	private   TextView timage;
	private   EditText ed1,ed2,ed3,ed5,ed6,ed7;
	private   AutoCompleteTextView ed4,ed8,ed9,ed10,ed11,ed12,ed13;
	private   TextView ed11h;
	private   ImageView imageview;
	private   TextView cancel,save;
	/**
	 * Static, so every instance shares one Typeface reference, which each onCreate reassigns from
	 * font.font(3).
	 */
	private   static Typeface fonta;
	private   MyFonts font;
	private   TimeDateforms ff;
	private   ProDb db;
	private   DBkursaktiv kursstatusdb;
	private   TableRow row11h;
	private   ImageButton c11h;
	/**
	 * Value stored in pylnenedogore: 0 until the spinner listener fires, then 2 for the first
	 * fillups entry or 1 for the second.
	 */
	private   int pylnene=0;
	
	private   IsNotNull nl;
	/**
	 * Source of every prefilled value and of the kurs id in column 6, which is also copied into
	 * each new snimka row.
	 */
	private   DBfuelDataById fuel_obj;
    /**
     * Key of the edited record, used in the update's WHERE clause, in each snimka row's gorivo_ID
     * and when linking images after save.
     */
    private int gorid=0;
    /**
     * Ids of snimka rows inserted during this screen's lifetime; they are linked to the fill-up
     * only after a successful update.
     */
    private List<Long> snimki;

    /**
     * Loading runs strictly in this order: fuel record, then kurs record (from fuel column 6),
     * then kamion record (from kurs column 25). Later labels and hints depend on all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_fill_up_act);
        // Fixes the screen at the orientation it opened in, so rotating the device does not
        // restart the activity and wipe fileUri, savedSnimka and snimki, which live only in
        // fields.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setTitle("");
        getSupportActionBar().hide();
		// ID-то на зареждането с гориво
        Bundle extras=getIntent().getExtras();
        // Bundle.getInt gives 0 when the key is absent, so a missing extra loads record 0 rather
        // than failing here.
        gorid=extras.getInt("gorid");
        fuel_obj = new DBfuelDataById(getApplicationContext(), gorid, 0);
        ff = new TimeDateforms(this);
		nl = new IsNotNull();
		font = new MyFonts(this);
		fonta = font.font(3);
		db = new ProDb(this);
		kursstatusdb = new DBkursaktiv();
        snimki=new ArrayList<Long>();
		// данните за текущия курс
        DBkursById kurs_obj = new DBkursById(this, Integer.parseInt(fuel_obj.getCol(6)));
        int ikamion = Integer.parseInt(kurs_obj.getCol(25));
		DBkamionById kamion_obj = new DBkamionById(this, ikamion);
		// ROWS
		row11h=(TableRow)findViewById(R.id.row11h);
		// imageview
		imageview=(ImageView)findViewById(R.id.imageview);
        // Kept hidden until a stored or newly captured photo gives it a bitmap.
        imageview.setVisibility(View.GONE);
		// бутона за картинка
		c11h=(ImageButton)findViewById(R.id.c11h);
		// preview image
		ed11h=(TextView)findViewById(R.id.ed11h);
		
		 // ТИРА НА ИМЕНАТА
		timage=(TextView)findViewById(R.id.timage);
		timage.setTypeface(fonta);
		timage.setText(this.getString(R.string.picture).toUpperCase());
		cancel=(TextView)findViewById(R.id.cancel);
		// The cancel view is labelled with the convert string and, further down, opens
		// VolumeConverter instead of closing the screen.
		String conv=this.getString(R.string.convert).toUpperCase();
		cancel.setText(conv);
		save=(TextView)findViewById(R.id.save);
		String sav=this.getString(R.string.save).toUpperCase();
		save.setText(sav);
		t0=(TextView)findViewById(R.id.t0);
		String t0_str=getString(R.string.fillup).toUpperCase();
		t0.setTypeface(fonta);
		t0.setText(t0_str);
		
		t1=(TextView)findViewById(R.id.t1);
		// Kamion column 7 is appended to this label and is also the hint of ed1.
		String t1_str=getString(R.string.truckodometer).toUpperCase()+
                " "+kamion_obj.getCol(7).toUpperCase();
		t1.setTypeface(fonta);
		t1.setText(t1_str);
		
		t2=(TextView)findViewById(R.id.t2);
		String t2_str=getString(R.string.fuelvolume).toUpperCase()+
                " "+kamion_obj.getCol(11).toUpperCase();
		t2.setTypeface(fonta);
		t2.setText(t2_str);
		
		t3=(TextView)findViewById(R.id.t3);
		String t3_str=getString(R.string.totalamount).toUpperCase()+
                " "+kurs_obj.getCol(34);
		t3.setTypeface(fonta);
		t3.setText(t3_str);
		
		t4=(TextView)findViewById(R.id.t4);
		String t4_str=getString(R.string.paymentmethod).toUpperCase();
		t4.setTypeface(fonta);
		t4.setText(t4_str);
		
		t5=(TextView)findViewById(R.id.t5);
		String t5_str=getString(R.string.comment).toUpperCase();
		t5.setTypeface(fonta);
		t5.setText(t5_str);
		
		t6=(TextView)findViewById(R.id.t6);
		String t6_str=getString(R.string.purchaseorder).toUpperCase()+" #";
		t6.setTypeface(fonta);
		t6.setText(t6_str);
		
		t7=(TextView)findViewById(R.id.t7);
		String t7_str=getString(R.string.receiptnumber).toUpperCase()+" #";
		t7.setTypeface(fonta);
		t7.setText(t7_str);
		
		t8=(TextView)findViewById(R.id.t8);
		String t8_str=getString(R.string.fuelbrand).toUpperCase();
		t8.setTypeface(fonta);
		t8.setText(t8_str);
		
		t9=(TextView)findViewById(R.id.t9);
		String t9_str=getString(R.string.fuelvendor).toUpperCase();
		t9.setTypeface(fonta);
		t9.setText(t9_str);
		
		t10=(TextView)findViewById(R.id.t10);
		String t10_str=getString(R.string.city).toUpperCase();
		t10.setTypeface(fonta);
		t10.setText(t10_str);
		
		t11=(TextView)findViewById(R.id.t11);
		String t11_str=getString(R.string.postalcode).toUpperCase();
		t11.setTypeface(fonta);
		t11.setText(t11_str);
		
		t12=(TextView)findViewById(R.id.t12);
		String t12_str=getString(R.string.state).toUpperCase();
		t12.setTypeface(fonta);
		t12.setText(t12_str);
		
		t13=(TextView)findViewById(R.id.t13);
		String t13_str=getString(R.string.country).toUpperCase();
		t13.setTypeface(fonta);
		t13.setText(t13_str);
		
		// ПРОБЕЛИ ЗЯ ЛИМИТИ
		c1=(TextView)findViewById(R.id.c1);
		// Counters start at their full limit and are lowered below when the record already has a
		// value for the field.
		c1.setText(String.valueOf(9));
		c2=(TextView)findViewById(R.id.c2);
		c2.setText(String.valueOf(9));
		c3=(TextView)findViewById(R.id.c3);
		c3.setText(String.valueOf(9));
		c4=(TextView)findViewById(R.id.c4);
		c4.setText(String.valueOf(24));
		c5=(TextView)findViewById(R.id.c5);
		c5.setText(String.valueOf(255));
		c6=(TextView)findViewById(R.id.c6);
		c6.setText(String.valueOf(48));
		c7=(TextView)findViewById(R.id.c7);
		c7.setText(String.valueOf(48));
		c8=(TextView)findViewById(R.id.c8);
		c8.setText(String.valueOf(36));
		c9=(TextView)findViewById(R.id.c9);
		c9.setText(String.valueOf(36));
		c10=(TextView)findViewById(R.id.c10);
		c10.setText(String.valueOf(64));
		c11=(TextView)findViewById(R.id.c11);
		c11.setText(String.valueOf(24));
		c12=(TextView)findViewById(R.id.c12);
		c12.setText(String.valueOf(64));
		c13=(TextView)findViewById(R.id.c13);
		c13.setText(String.valueOf(64));
		
		// ПОЛЕТА ЗА ВЪВЕЖДАНЕ ****************************************************
		ed1=(EditText)findViewById(R.id.ed1);
		ed1.setHint(kamion_obj.getCol(7));
		String fodo_str=fuel_obj.getCol(3);
		if(nl.notNull(fodo_str))
		{
			ed1.setText(fodo_str);
			// The counter is set directly here because the watcher is attached only after setText;
			// for example, a stored value "123456" gives 9 - 6 = 3.
			c1.setText(String.valueOf(9-fodo_str.length()));
		}
		// onTextChanged receives the whole new text, so the counter is always the limit minus the
		// full length. Nothing in this watcher blocks input, so ten characters in ed1 display -1.
		// The same pattern repeats for each field below with its own limit.
		TextWatcher nted1 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		         c1.setText(String.valueOf(9));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c1.setText(String.valueOf(9-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){
		    	 
		      }
		};
		ed1.addTextChangedListener(nted1);
		
		ed2=(EditText)findViewById(R.id.ed2);
		ed2.setHint(kamion_obj.getCol(11));
		String fvol_str=fuel_obj.getCol(11);
		if(nl.notNull(fvol_str))
		{
			ed2.setText(fvol_str);
			c2.setText(String.valueOf(9-fvol_str.length()));
		}
		TextWatcher nted2 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		         c2.setText(String.valueOf(9));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c2.setText(String.valueOf(9-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed2.addTextChangedListener(nted2);
		
		ed3=(EditText)findViewById(R.id.ed3);
		ed3.setHint(kurs_obj.getCol(34));
		String famount_str=fuel_obj.getCol(13);
		if(nl.notNull(famount_str))
		{
			ed3.setText(famount_str);
			c3.setText(String.valueOf(9-famount_str.length()));
		}
		TextWatcher nted3 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		         c3.setText(String.valueOf(9));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c3.setText(String.valueOf(9-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed3.addTextChangedListener(nted3);
		
		ed5=(EditText)findViewById(R.id.ed5);
		// ed6 and ed7 get no hint; ed5 uses the stopnameaddress string.
		ed5.setHint(this.getString(R.string.stopnameaddress));
		String fcomm_str=fuel_obj.getCol(21);
		if(nl.notNull(fcomm_str))
		{
			ed5.setText(fcomm_str);
			c5.setText(String.valueOf(255-fcomm_str.length()));
		}
		TextWatcher nted5 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		         c5.setText(String.valueOf(255));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c5.setText(String.valueOf(255-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed5.addTextChangedListener(nted5);
		
		ed6=(EditText)findViewById(R.id.ed6);
		String fpon_str=fuel_obj.getCol(17);
		if(nl.notNull(fpon_str))
		{
			ed6.setText(fpon_str);
			c6.setText(String.valueOf(48-fpon_str.length()));
		}
		TextWatcher nted6 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		         c6.setText(String.valueOf(48));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c6.setText(String.valueOf(48-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed6.addTextChangedListener(nted6);
		
		ed7=(EditText)findViewById(R.id.ed7); 
		String frecn_str=fuel_obj.getCol(16);
		if(nl.notNull(frecn_str))
		{
			ed7.setText(frecn_str);
			c7.setText(String.valueOf(48-frecn_str.length()));
		}
		TextWatcher nted7 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		         c7.setText(String.valueOf(48));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c7.setText(String.valueOf(48-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed7.addTextChangedListener(nted7);
		
		// AUTOCOMPLETE ПОЛЕТА
		ed4=(AutoCompleteTextView)findViewById(R.id.ed4);
		ed4.setHint(this.getString(R.string.cashcredicad));
		String fpaym_str=fuel_obj.getCol(15);
		if(nl.notNull(fpaym_str))
		{
			ed4.setText(fpaym_str);
			c4.setText(String.valueOf(24-fpaym_str.length()));
		}
		TextWatcher nted4 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {		    	 
		         c4.setText(String.valueOf(24));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c4.setText(String.valueOf(24-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed4.addTextChangedListener(nted4);
		
		ed8=(AutoCompleteTextView)findViewById(R.id.ed8);
		String fbrand_str=fuel_obj.getCol(10);
		if(nl.notNull(fbrand_str))
		{
			ed8.setText(fbrand_str);
			c8.setText(String.valueOf(36-fbrand_str.length()));
		}				
		TextWatcher nted8 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {		    	 
		         c8.setText(String.valueOf(36));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c8.setText(String.valueOf(36-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed8.addTextChangedListener(nted8);
		
		ed9=(AutoCompleteTextView)findViewById(R.id.ed9);
		String fvendor_str=fuel_obj.getCol(9);
		if(nl.notNull(fvendor_str))
		{
			ed9.setText(fvendor_str);
			c9.setText(String.valueOf(36-fvendor_str.length()));
		}		
		TextWatcher nted9 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {		    	 
		         c9.setText(String.valueOf(36));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c9.setText(String.valueOf(36-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed9.addTextChangedListener(nted9);
		
		ed10=(AutoCompleteTextView)findViewById(R.id.ed10); 
		String fcity_str=fuel_obj.getCol(18);
		if(nl.notNull(fcity_str))
		{
			ed10.setText(fcity_str);
			c10.setText(String.valueOf(64-fcity_str.length()));
		}	
		TextWatcher nted10 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {		    	 
		         c10.setText(String.valueOf(64));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c10.setText(String.valueOf(64-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed10.addTextChangedListener(nted10);
		
		ed11=(AutoCompleteTextView)findViewById(R.id.ed11); 
		String fpkod_str=fuel_obj.getCol(22);
		if(nl.notNull(fpkod_str))
		{
			ed11.setText(fpkod_str);
			c11.setText(String.valueOf(24-fpkod_str.length()));
		}
		TextWatcher nted11 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {		    	 
		         c11.setText(String.valueOf(24));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c11.setText(String.valueOf(24-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed11.addTextChangedListener(nted11);
		
		ed12=(AutoCompleteTextView)findViewById(R.id.ed12); 
		String fstat_str=fuel_obj.getCol(19);
		if(nl.notNull(fstat_str))
		{
			ed12.setText(fstat_str);
			c12.setText(String.valueOf(64-fstat_str.length()));
		}			
		TextWatcher nted12 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {		    	 
		         c12.setText(String.valueOf(64));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c12.setText(String.valueOf(64-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed12.addTextChangedListener(nted12);
		
		ed13=(AutoCompleteTextView)findViewById(R.id.ed13); 
		String fcountry_str=fuel_obj.getCol(20);
		if(nl.notNull(fcountry_str))
		{
			ed13.setText(fcountry_str);
			c13.setText(String.valueOf(64-fcountry_str.length()));
		}
		TextWatcher nted13 = new TextWatcher(){
		      @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {		    	 
		         c13.setText(String.valueOf(64));
		      }
		      @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) { 	    	  
		    	  c13.setText(String.valueOf(64-s.length()));
		      }
		      @Override
		      public void afterTextChanged(Editable s){}
		};
		ed13.addTextChangedListener(nted13);
		
		// SPINNERS
		spin0=(Spinner)findViewById(R.id.spin0);
		// ПОЛНО
        final String [] fillups=getResources().getStringArray(R.array.fillups);
		ArrayAdapter<String> fills=new  ArrayAdapter<String>(this, R.layout.myspinner, fillups);
		fills.setDropDownViewResource(R.layout.myspinnerdrop);
		spin0.setAdapter(fills);
		String ffillups_str=fuel_obj.getCol(1);
		if(nl.notNull(ffillups_str))
		{
			if(ffillups_str.equals("1"))
			{
				spin0.setSelection(1);
			}
			else  if(ffillups_str.equals("2"))
			{
				spin0.setSelection(0);
			}
		}
		

		
		// ГОРИВО
		// подсказки от тип плащане 
		String[][]plasht_arr=new DBgetPlashtaneById(this, 0).all();
		if(plasht_arr!=null)
		{
			if(plasht_arr[0].length>0)
			{
			ArrayAdapter<String> plasht_arrad= new  ArrayAdapter<String>(this, R.layout.myspinner,plasht_arr[1]);
			plasht_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			// Threshold 1 makes suggestions appear after the first typed character.
			ed4.setThreshold(1);
			ed4.setAdapter(plasht_arrad);
			}
		}
		// подсказки от горивна марка
		String[][]gorbrand_arr=new DBgetGorivoBrandById(this, 0).all();
		if(gorbrand_arr!=null)
		{
			if(gorbrand_arr[0].length>0)
			{			
			ArrayAdapter<String> gorbr_arrad= new  ArrayAdapter<String>(this, R.layout.myspinner,gorbrand_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed8.setThreshold(1);
			ed8.setAdapter(gorbr_arrad);
			}
		}
		// подсказки от горивн vendor
		String[][]gorven_arr=new DBgetGorivovendorById(this, 0).all();
		if(gorven_arr!=null)
		{
			if(gorven_arr[0].length>0)
			{				
			ArrayAdapter<String> gorbr_arrad= new  ArrayAdapter<String>(this, R.layout.myspinner,gorven_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed9.setThreshold(1);
			ed9.setAdapter(gorbr_arrad);
			}
		}
		// подсказки от грaд 
		DBgetGradById grad_obj=new DBgetGradById(this, 0);
		// The same grad_obj supplies both the city list and, through pkodall, the postal-code
		// list.
		String[][]grad_arr=grad_obj.all();		
		if(grad_arr!=null)
		{
			if(grad_arr[0].length>0)
			{			
			ArrayAdapter<String> gorbr_arrad= new  ArrayAdapter<String>(this, R.layout.myspinner,grad_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed10.setThreshold(1);
			ed10.setAdapter(gorbr_arrad);
			}
		}
		// подсказки от пкод
		String[][]pkod_arr=grad_obj.pkodall();		
		if(pkod_arr!=null)
		{		
			if(pkod_arr[0].length>0)
			{	
			ArrayAdapter<String> gorbr_arrad= new  ArrayAdapter<String>(this, R.layout.myspinner,pkod_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed11.setThreshold(1);
			ed11.setAdapter(gorbr_arrad);
			}
		}
		// подсказки от шатат
		String[][]shtat_arr=new DBgetShtatById(this, 0).all();	
		if(shtat_arr!=null)
		{
			if(shtat_arr[0].length>0)
			{		
			ArrayAdapter<String> gorbr_arrad= new  ArrayAdapter<String>(this, R.layout.myspinner,shtat_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed12.setThreshold(1);
			ed12.setAdapter(gorbr_arrad);
			}
		}
		// подсказки от държава
		String[][]dyrj_arr=new DBgetDyrjavaById(this, 0).all();	
		if(dyrj_arr!=null)
		{
			if(dyrj_arr[0].length>0)
			{		
				
			ArrayAdapter<String> gorbr_arrad= new  ArrayAdapter<String>(this, R.layout.myspinner,dyrj_arr[1]);
			gorbr_arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed13.setThreshold(1);
			ed13.setAdapter(gorbr_arrad);
			
			}
		}
		// проверя дали има кърта
		Boolean isSDPresent1 = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);		
			if(checkCameraHardware(getApplicationContext()))
			{
				if(isSDPresent1)
				{
					row11h.setVisibility(View.VISIBLE);
					c11h.setOnClickListener(new View.OnClickListener(){
					     @Override
					            public void onClick(View v) {
					        // create Intent to take a picture and return control to the calling application
					         File file = getOutputPhotoFile(); // create a file to save the image    
					         if(file==null)
					         {
					        	 return;
					         }
					         // Stored in a field so onActivityResult can fall back to this file
					         // when the camera app returns no data.
					         fileUri = Uri.fromFile(file); // create Uri to save image to the file   
					        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set Uri for saving image
					        // The result comes back to onActivityResult under request code 1000.
					        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
					            }
					    });	// end of OnClickListener
			    }	
			
			}
			else if(!checkCameraHardware(getApplicationContext()))
			{
				row11h.setVisibility(View.GONE);
			}	
        // вкарваме пътя към снимката
		String fsnimkaID_str=fuel_obj.getCol(23);
		String fsnimkaPath_str=fuel_obj.getCol(7);
		if(nl.notNull(fsnimkaID_str))
		{
            // Carrying the existing id into savedSnimka keeps the current picture link when the
            // user saves without taking a new photo; Long.parseLong throws on a non-numeric value.
            savedSnimka=Long.parseLong(fsnimkaID_str);
		}
	     if(nl.notNull(fsnimkaPath_str))
	     {
	    	 File snimkata=new File(fsnimkaPath_str);
	    	 // The preview appears only if the file is still on disk; otherwise the image view
	    	 // stays hidden, although savedSnimka still holds the id.
	    	 if(snimkata.exists())
	    	 {
	    		 photoUri = Uri.fromFile(snimkata);
			    	 // предварителен преглед на заредения път
			    	 ed11h.setText(String.valueOf(photoUri.getPath()));
			    	 ed11h.setVisibility(View.VISIBLE);
					 // галериен формат преглед 
					 Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300);	
				     imageview.setImageBitmap(theimage);
				     imageview.setVisibility(View.VISIBLE);           		 
				    if(snimkata.exists())
				    {
					 // photoUri is read when the user taps, so after a new capture a tap opens the
					 // new image, not the stored one.
					 imageview.setOnClickListener(new View.OnClickListener(){
			     		 @Override
			     		 public void onClick(View v){
			     		 Intent intent = new Intent();
			     		 intent.setAction(android.content.Intent.ACTION_VIEW);
			     		 intent.setDataAndType(photoUri, "image/*");
			     		 startActivity(Intent.createChooser(intent, getResources().getText(R.string.openwith)));
			     		 }
					 });
			    } 
	    	 }
	      }
		
		cancel.setOnClickListener(new View.OnClickListener(){
		     @Override
		            public void onClick(View v) {
		    	 	// Request code 600 marks the converter result, whose "obem" extra replaces
		    	 	// ed2's volume text.
		    	 	Intent con=new Intent(getApplicationContext(), VolumeConverter.class); 		    	 
		    	 	startActivityForResult(con, 600);
		            }
		    });
				
		   spin0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
		       @Override
		          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			      	// The choice is matched by its display text against the fillups array, not by
			      	// position; text matching neither entry leaves pylnene unchanged.
			      	String sel= parent.getSelectedItem().toString();
			      	if(fillups[0].equals(sel))
			      	{
			      		pylnene=2;
			      	}
			      	if(fillups[1].equals(sel))
			      	{
			      		pylnene=1;
			      	}		
		         }
		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {}		
			});	
		/*---------------------------
		 * SAVE THE RECORD
		 */
		 save.setOnClickListener(new View.OnClickListener() {
		     @Override
		            public void onClick(View v) {
		    	 // Validation is nested in a fixed order: ed1, then ed2, ed3 and ed4. Only the
		    	 // first empty field gets its label turned yellow and takes the focus; the fields
		    	 // after it are not checked on that tap.
		    	 String ed1_ged=ed1.getText().toString().trim();
		    	 if(nl.notNull(ed1_ged))
		    	 {
		    		 String ed2_ged=ed2.getText().toString().trim();
		    		 if(nl.notNull(ed2_ged))
			    	 {
		    			 String ed3_ged=ed3.getText().toString().trim();
			    		 if(nl.notNull(ed3_ged))
				    	 {
			    			 String ed4_ged=ed4.getText().toString().trim();
				    		 if(nl.notNull(ed4_ged))
					    	 {    		
					/*---------------------------
		    			     * СЪЕДИНЕНИЕТО СЪС СРЕДАТА
					* create or fetch existing 
					*gorivobrand,gorivovendor
					* */
					ContentValues vals=new ContentValues();  
					// Kurs column 3 matched against kurstip entry 0 gives 1, against entry 1 gives
					// 2, and anything else leaves 0.
					int kurstip=0;
					String[]tips_arr=getResources().getStringArray(R.array.kurstip);
					if(tips_arr[0].equals(kurs_obj.getCol(3))){kurstip=1;}
					if(tips_arr[1].equals(kurs_obj.getCol(3))){kurstip=2;}
					vals.put("kurstip_ID",kurstip);
					/*
		    		 * set the gorivovendor_ID
		    		 */
		    		 String vend=ed9.getText().toString().trim();
					 if(nl.notNull(vend))
			    	 {
		    			 DBexistGorVendor gorvenex_obj=new DBexistGorVendor();
		    			 // Any non-empty vendor text becomes an id through DBexistGorVendor; empty
		    			 // text stores NULL and clears an earlier link.
		    			 vals.put("gorivovendor_ID", gorvenex_obj.id(vend, getApplicationContext()));
			    	 }
			    	 else
			    	 {
			    		 vals.putNull("gorivovendor_ID"); 
			    	 }
		    		/*
		    		 * set the gorivobrand_ID
		    		 */
		    		 String brand=ed8.getText().toString().trim();
					 if(nl.notNull(brand))
			    	 {
					 
		    			 DBexistGorBrand gorbrandex_obj=new DBexistGorBrand();
		    			 vals.put("gorivobrand_ID",gorbrandex_obj.id(brand,getApplicationContext()));
			    	 }
			    	 else
			    	 {
			    		 vals.putNull("gorivobrand_ID"); 
			    	 }
		    		/*
		    		 * set the kolichestvo
		    		 */
		    		 String kol=ed2.getText().toString().trim();
		    		 // ed2, ed1, ed3 and ed4 have already passed validation, so kolichestvo,
		    		 // odometar, suma and plashtane_ID are always put here.
		    		 if(nl.notNull(kol))
			    	 	{
		    			 vals.put("kolichestvo", kol);
		    			 
			    	 	}
		    		/*
		    		 * set the odometar
		    		 */
		    		 String odo=ed1.getText().toString().trim();
		    		 if(nl.notNull(odo))
			    	 	{
		    			 vals.put("odometar", odo);
			    	 	}
		    		 /*
		    		 * set the suma
		    		 */
		    		 String sum=ed3.getText().toString().trim();
		    		 if(nl.notNull(sum))
			    	 	{
		    			 vals.put("suma", sum);			    			
			    	 	}
		    		 /*
		    		 * set the smetkanomer
		    		 */
		    		 String kasbonnom=ed7.getText().toString().trim();
		    		 // For the optional text columns, empty input writes NULL rather than leaving
		    		 // the old value in place.
		    		 if(nl.notNull(kasbonnom))
			    	 	{
		    			 vals.put("smetkanomer", kasbonnom);
			    	 	}
		    		 else
		    		 {
		    			 vals.putNull("smetkanomer");
		    		 }
		    		/*
	    			 * set the POnomer
	    			 */
	    			String ponum=ed6.getText().toString().trim();
	    			if(nl.notNull(ponum))
	    			{
	    				vals.put("POnomer", ponum);
	    			}
	    			 else
		    		 {
		    			 vals.putNull("POnomer");
		    		 }
	    			
	    			 /*
		    		 * set the grad_ID
		    		 */
	    			String grad=ed10.getText().toString().trim();
	    			
	    			String pkod=ed11.getText().toString().trim();	    			
	    			
	    			// City plus postal code resolves through id(grad, pkod) and city alone through
	    			// id(grad). A postal code without a city is discarded and grad_ID becomes
	    			// NULL.
	    			if(nl.notNull(grad))
		    		 {
		    			 if(nl.notNull(pkod))
		    			 {	    			
		    				 DBexistGrad exgr_obj=new DBexistGrad(getApplicationContext());
		    				 vals.put("grad_ID", exgr_obj.id(grad,pkod)); 
		    			 }
		    			 else
		    			 {
		    				 if(!nl.notNull(pkod))
		    				 {
		    					 DBexistGrad exgr_obj=new DBexistGrad(getApplicationContext());
		    					 vals.put("grad_ID", exgr_obj.id(grad)); 
		    				 }
		    			 }    			
		    		 }	    		 	 
		    		 else
		    		 {
		    			 vals.putNull("grad_ID");
		    		 }
	    			/*
	    			 * set the shtat_ID
	    			 */
	    			String shtat=ed12.getText().toString().trim();
	    			if(nl.notNull(shtat))
	    			{
	    				 DBexistShtat exshtat_obj=new DBexistShtat(getApplicationContext());
		    			 vals.put("shtat_ID",exshtat_obj.id(shtat));
	    			}
		    		else
		    		{
		    			 vals.putNull("shtat_ID");
		    		}
	    			/*
	    			 * set the dyrjava_ID
	    			 */
	    			String dyrj=ed13.getText().toString().trim();
	    			if(nl.notNull(dyrj))
	    			{
	    				 DBexistDyrjava exdyrj_obj=new DBexistDyrjava(getApplicationContext());
	    				 vals.put("dyrjava_ID",exdyrj_obj.id(dyrj));           			 
	    			} 
	    			else
		    		{
		    			 vals.putNull("dyrjava_ID");
		    		}
		    		/*
		    		 * set the komentar
		    		 */    		
		    		 String koment=ed5.getText().toString().trim();
		    		 if(nl.notNull(koment))
		    	 	{
		    			 vals.put("komentar", koment);
		    	 	}
		    		 else
		    		 {
		    			 vals.putNull("komentar");
		    		 }
		    		/*
		    		 * set the plashtane_ID
		    		 */
		    		 String plasht=ed4.getText().toString().trim();
		    		 if(nl.notNull(plasht))
		    	 	{			    			 
		    			 DBexistPlashtane explasht_obj=new DBexistPlashtane();			    			 
		    			 vals.put("plashtane_ID",explasht_obj.id(plasht, getApplicationContext()));  
		    	 	}
		    		/*
		    		 * set the snimka_ID
		    		 */	
					if(savedSnimka>0)
					{						
						vals.put("snimka_ID",savedSnimka);
					}
					else
					{
						vals.putNull("snimka_ID");
					}
		    		/*
		    		 * set the pylnenedogore
		    		 */
		    		 vals.put("pylnenedogore",pylnene);
					/*
					 * set the editeddate
					 */
				    String editeddate=new SimpleDateFormat(
				    		                               "yyyy-MM-dd HH:mm:ss").format(new Date());
				    vals.put("editeddate",editeddate);
				    /*
	    			 * END gorivo binding
	    			 * BEGIN database update
	    			 */
				    long y=db.updatedb("gorivo", vals, "gorivo_ID=?", new String[]{String.valueOf(gorid)});
		    						if(y>0)
		    					{
		    						// успешен update: записва снимките към зареждането
		    						 db.rawsqlFillupImage(gorid, snimki);
		    						// Both null checks are needed because getCurrentFocus can
		    						// return null when no view has focus; the keyboard is hidden
		    						// before finish.
		    						InputMethodManager inputManager = (InputMethodManager)Edit_Fill_Up.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		                            if(inputManager!=null && Edit_Fill_Up.this.getCurrentFocus()!=null)
                                    {
		                            inputManager.hideSoftInputFromWindow(Edit_Fill_Up.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                                     }
		                            Edit_Fill_Up.this.finish();
		    			    	}
		    			    	else
			    			    	{
		    			    		// On failure the screen stays open with the entered data, so
		    			    		// the user can tap save again.
		    			    		Toast.makeText(getApplicationContext(),getString(R.string.systemerror) ,Toast.LENGTH_LONG).show();
			    			    	}
					    	 }
					    	 else
					    	 {
					    		 if(!nl.notNull(ed4_ged))
					    		 {
					    			 t4.setTextColor(getResources().getColor(R.color.yellow));
					    			 ed4.requestFocus();
					    		 }
					    	 }
				    	 }
			    	 else
			    	 {
			    		 if(!nl.notNull(ed3_ged))
			    		 {
			    			 t3.setTextColor(getResources().getColor(R.color.yellow));
			    			 ed3.requestFocus();
			    		 }
			    	 }
		    	 }
		    	 else
		    	 {				    		 
		    		 if(!nl.notNull(ed2_ged))
		    		 {
		    			 t2.setTextColor(getResources().getColor(R.color.yellow));
		    			 ed2.requestFocus();
		    		 }
		    	 }
		    }
		    else
		    {
		    		 
		    	 if(!nl.notNull(ed1_ged))
		    	 {
		    		 t1.setTextColor(getResources().getColor(R.color.yellow));
		    		 ed1.requestFocus();
		    	 }
		     }
		  }
		});
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__fill__up, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every item goes to default handling; the id read just above does not affect the result.
        return super.onOptionsItemSelected(item);
    }


	 /**
	  * Target file of the most recent camera launch; it stays null until the capture button
	  * succeeds.
	  */
	 private Uri fileUri=null;
	 /**
	  * Id of the snimka row that save writes into snimka_ID; 0 means none.
	  */
	 private   long savedSnimka = 0l;
	 /**
	  * Image shown in the preview and opened on tap; it comes from the stored path or from the
	  * latest capture.
	  */
	 private Uri photoUri=null;
	/**
	 * Kept distinct from the converter's 600, so each result branch handles only its own request.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 1000;

	@Override    
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Assumes the converter always returns extras when it reports RESULT_OK; getExtras() on a
		// data intent without them would be null here.
		if (requestCode == 600 && resultCode == RESULT_OK)
		{		
		String obem=data.getExtras().getString("obem");	
		// if obem is not empty
		if(nl.notNull(obem)){ed2.setText(obem);}
		}      
	// ВЕРНАХКА ОТ КАМЕРАТА     
	if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
	{    
		if (resultCode == RESULT_OK)
		{  
			// new image saved message
			photoUri=null;
			// With EXTRA_OUTPUT set, camera apps may return a null intent or an intent without a
			// URI, so both paths fall back to fileUri.
			if(data==null)
			{
				Toast.makeText(this, getString(R.string.imagesavedsuccessfully), Toast.LENGTH_LONG).show();
				photoUri=fileUri;
			}
			else
			{								
				photoUri=data.getData();
				if(photoUri==null){photoUri=fileUri;}
				Toast.makeText(this, getString(R.string.imagesavedsuccessfullyin)+" "+data.getData(), Toast.LENGTH_LONG).show();

			}        
			if(photoUri!=null)
			{		
		    	ed11h.setText(String.valueOf(photoUri.getPath()));
		    	ed11h.setVisibility(View.VISIBLE);   		    	
				 // галериен формат преглед 
				 Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300);	
			     imageview.setImageBitmap(theimage);
			     imageview.setVisibility(View.VISIBLE);    
			     // деня и часа данес
	        	 SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					 String datestamp= formd.format(new Date());
					// записваме снимката в БД
				  	 ContentValues vals=new ContentValues(); 
			    	 //set datachas
			    	 vals.put("datachas", datestamp);
			    	 // set gruparazhtehgordr
			    	 vals.put("gruparazhtehgordr",2);
			    	 // set kurs_ID
			    	 vals.put("kurs_ID",fuel_obj.getCol(6));
                     // set path
                     vals.put("pytdosnimka",photoUri.getPath());
                    // set gorivo_ID
                    vals.put("gorivo_ID",gorid);
		    		// слагаме в базата данни
		    		long insImg=db.insertdb("snimka", vals, "snimka_ID");
                    if(insImg > 0)
                    {
                        savedSnimka=insImg;
                        snimki.add(insImg);
                        Toast.makeText(getApplicationContext(), getString(R.string.imagesavedindatabase).toUpperCase(), Toast.LENGTH_LONG).show();
                     }
                    }

		}
        else if(resultCode == RESULT_CANCELED)
		{
			// A cancelled capture leaves photoUri null and savedSnimka and snimki unchanged, so
			// the earlier picture link stays.
			Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
        }
		else
		{
			Toast.makeText(this, getString(R.string.imageerror), Toast.LENGTH_LONG).show();
		}
     }     
  }
	/**
	 * @return Device has a camera
	 */
		private boolean checkCameraHardware(Context context) {
		// FEATURE_CAMERA reports a camera facing away from the screen; a device with only a front
		// camera makes this return false.
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
		{  
			return true;
	    } else {   
	    	return false;
	     } 
	}
	    /** Create a file for saving an image */
		private File getOutputPhotoFile() {
			SimpleDateFormat yyyymmdd = new SimpleDateFormat("yyyy.MMM.dd");
			SimpleDateFormat xyyyy = new SimpleDateFormat("yyyy");
			SimpleDateFormat xmm = new SimpleDateFormat("MMMM");
	        SimpleDateFormat xdd = new SimpleDateFormat("dd");
	        yyyymmdd.format(new Date());
	        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
	        String godina=xyyyy.format(new Date());
	        String mesec=xmm.format(new Date());
	        String den=xdd.format(new Date());
	        String dbpapka = this.getString(R.string.picture);
	        String foldertmp2=this.getString(R.string.foldertmp2).toUpperCase();
	        // The path is built as storage root, then the foldertmp2 name in upper case, the
	        // picture string, the year, the full month name in the default locale, and the day.
	        // java.io.File collapses the doubled slashes.
	        File TruckManagerDir=new File(sd+"//"+foldertmp2+"//"+dbpapka+"//"+
	                                      godina+"//"+mesec+"//"+den+"//");
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   
		if(isSDPresent)
		{	
		// Create the storage directory if it does not exist
		if(!TruckManagerDir.exists())
		{
		    TruckManagerDir.mkdirs();
		    }
		// ако папката все още липсва, втори опит
		 if(!TruckManagerDir.exists()){
		     if(!TruckManagerDir.mkdirs()){	        
		     Toast.makeText(getApplicationContext(), getString(R.string.imageerror), Toast.LENGTH_LONG).show();
		        return null;
		    }
		}
		}
		else if(!isSDPresent){
			Toast.makeText(getApplicationContext(), getString(R.string.nosdcard), Toast.LENGTH_LONG).show(); 
		}
		 // Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		// The file name carries a timestamp down to the second.
		File judgeDir = new File(TruckManagerDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
		    return judgeDir;
		}
	@Override
	protected void onDestroy() {    
		super.onDestroy();		
	    // Runs after super.onDestroy, so nothing here runs after the database is closed.
	    db.closedb();
		db.close();  
	}
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

	    public PlaceholderFragment() {
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        // attachToRoot is false because the fragment framework adds the returned view to the
	        // container itself.
	        View rootView = inflater.inflate(R.layout.edit_fill_up_frag, container, false);
	        return rootView;
	    }
	}

}
