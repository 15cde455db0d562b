/*
 * Loads one refrigerated-unit check record by the id passed in the starting intent, shows its
 * values in an edit form, and writes the edited values back to the checkhladilnoremarke table.
 * onCreate does the work in a fixed order: it reads the check, then the truck and course rows that
 * the check points to, binds the views, sets labels and suggestion adapters, fills the spinners
 * and fields from the record, and last wires the listeners. The truck/trailer spinner and its
 * dependent remark spinner both read the course row's columns 26 and 27 to decide which trailer
 * choices exist. Saving validates the first thermometer, the location and the odometer in that
 * order, builds a ContentValues row, updates the record and closes the activity. onDestroy closes
 * the database helper opened here.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Edit screen for a single check record; all state sits in the fields below and is set up once in
 * onCreate.
 */
public class Edit_Refeercheck extends ActionBarActivity {

	/**
	 * Primary key of the check being edited, read from the intent extra rchid and used as the only
	 * argument of the update's where clause.
	 */
	private int rchid=0;
	private MultiAutoCompleteTextView ed5h;
    private AutoCompleteTextView ed9h;
	private EditText ed6h,ed7h,ed8h,ed10h,ed11h,ed12h;
    /**
     * Labels; t4h_but is the text of the important toggle row, and t5h, t6h and t10h are the
     * labels turned yellow when their field fails validation.
     */
    private TextView t0h,t1h,t2h,t3h,t3hx,t4h_but,t5h,t6h,t7h,t8h,t9h,t10h,t11h,t12h;
    /**
     * Remaining-character counters, one per edit field with the same number suffix, kept current
     * by the TextWatchers in onCreate.
     */
    private TextView c5h,c6h,c7h,c8h,c9h,c10h,c11h,c12h;
    private Spinner s0h,s1h,s2h,s3h,s3hx;
    private TextView titelnewtruck,but_save;
    private DBcheckhladilnoremarkeById check_obj;
    /**
     * Static, but reassigned from font(3) on every onCreate before any view uses it.
     */
    private static Typeface fonta;
    private ProDb db;
    private TimeDateforms dateFormatter;

    /**
     * Important flag, only ever 0 or 1; loaded from check column 14, flipped by tapping row4h, and
     * saved as vajno.
     */
    private int importanth=0;
    /**
     * Yes/no labels from R.array.yesno; index 0 stands for stored 0 and index 1 for stored 1, both
     * when restoring s0h and s1h and when mapping the selection back on save, so the array order
     * must match.
     */
    private String[] yn=null;
    
    private DBkamionById kam_obj;
    private DBkursById kurs_obj;
    private IsNotNull notNullCheck;
    
    private MyFonts font;
	private TableRow row4h,divider3hx,row3hx;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_refeercheck_act);
        this.setTitle("");
        getSupportActionBar().hide();
        
        // Requests the orientation the device has at launch, which keeps the screen in that
        // orientation afterwards.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // The starting intent must carry extras; a missing rchid key gives 0 from getInt.
        this.rchid= getIntent().getExtras().getInt("rchid");
        dateFormatter=new TimeDateforms(this);
		notNullCheck=new IsNotNull();
        
        font=new MyFonts(this); fonta=font.font(3);
        db=new ProDb(this);
        // The check must be read first, because its column 16 gives the truck id and its column 1
        // the course id for the next two lookups; both columns must hold integer text for
        // parseInt.
        check_obj=new DBcheckhladilnoremarkeById(getApplicationContext(),rchid);
        kam_obj=new DBkamionById(getApplicationContext(), Integer.parseInt(check_obj.getCol(16)));
        kurs_obj=new DBkursById(getApplicationContext(), Integer.parseInt(check_obj.getCol(1)));
		
        // Course column 55 is appended to all three thermometer labels and used as their hints;
        // truck column 7 is appended to the odometer label.
        String temp=kurs_obj.getCol(55).toUpperCase();
        String kmmi=kam_obj.getCol(7).toUpperCase();
        t0h=(TextView)findViewById(R.id.t0h);
        t1h=(TextView)findViewById(R.id.t1h);
        t2h=(TextView)findViewById(R.id.t2h);
        t3h=(TextView)findViewById(R.id.t3h);
        t3hx=(TextView)findViewById(R.id.t3hx);
        t4h_but=(TextView)findViewById(R.id.t4h_but);
        t5h=(TextView)findViewById(R.id.t5h);
        t6h=(TextView)findViewById(R.id.t6h);
        t7h=(TextView)findViewById(R.id.t7h);
        t8h=(TextView)findViewById(R.id.t8h);
        t9h=(TextView)findViewById(R.id.t9h);
        t10h=(TextView)findViewById(R.id.t10h);
        t11h=(TextView)findViewById(R.id.t11h);
        t12h=(TextView)findViewById(R.id.t12h);
        
        titelnewtruck=(TextView)findViewById(R.id.titelnewtruck);
        but_save=(TextView)findViewById(R.id.but_save);
        
        c5h=(TextView)findViewById(R.id.c5h);
        c6h=(TextView)findViewById(R.id.c6h);
        c7h=(TextView)findViewById(R.id.c7h);
        c8h=(TextView)findViewById(R.id.c8h);
        c9h=(TextView)findViewById(R.id.c9h);
        c10h=(TextView)findViewById(R.id.c10h);
        c11h=(TextView)findViewById(R.id.c11h);
        c12h=(TextView)findViewById(R.id.c12h);
        
        s0h=(Spinner)findViewById(R.id.s0h);
        s1h=(Spinner)findViewById(R.id.s1h);
        s2h=(Spinner)findViewById(R.id.s2h);
        s3h=(Spinner)findViewById(R.id.s3h); 
        s3hx=(Spinner)findViewById(R.id.s3hx);
        
        ed5h=(MultiAutoCompleteTextView)findViewById(R.id.ed5h);
        ed9h=(AutoCompleteTextView)findViewById(R.id.ed9h);
        ed6h=(EditText)findViewById(R.id.ed6h);
        ed7h=(EditText)findViewById(R.id.ed7h);
        ed8h=(EditText)findViewById(R.id.ed8h);
        ed10h=(EditText)findViewById(R.id.ed10h);
        ed11h=(EditText)findViewById(R.id.ed11h);
        ed12h=(EditText)findViewById(R.id.ed12h);
        
        row4h=(TableRow)findViewById(R.id.row4h);
        divider3hx=(TableRow)findViewById(R.id.divider3hx);
        row3hx=(TableRow)findViewById(R.id.row3hx);
        
        String t3h_str=getString(R.string.refrigerated).toUpperCase();
        t0h.setTypeface(fonta); t0h.setText(t3h_str);
        
        String t1h_str=getString(R.string.tempmonitor).toUpperCase();
        t1h.setTypeface(fonta); t1h.setText(t1h_str);

        String t2h_str=getString(R.string.interiorcondition).toUpperCase();
        t2h.setTypeface(fonta); t2h.setText(t2h_str);

        String t1_str=getString(R.string.check).toUpperCase();
        t3h.setTypeface(fonta); t3h.setText(t1_str);
        
        t3hx.setTypeface(fonta);
        t3hx.setText(getString(R.string.trailer).toUpperCase());
        
        String rb4himportant_str= getString(R.string.important).toUpperCase();
        t4h_but.setTypeface(fonta);
        t4h_but.setText(rb4himportant_str);

        String t7_str=getString(R.string.location).toUpperCase();
        t5h.setTypeface(fonta); t5h.setText(t7_str);
        
        String t6_str=getString(R.string.truckodometer).toUpperCase()+" "+kmmi;
        t6h.setTypeface(fonta); t6h.setText(t6_str);
        
        String t8h_str=getString(R.string.lastload).toUpperCase();
        t7h.setTypeface(fonta); t7h.setText(t8h_str);
        
        String t10h_str=getString(R.string.anotherloaddescription).toUpperCase();
        t8h.setTypeface(fonta); t8h.setText(t10h_str);
        
        String t9h_str=getString(R.string.loadtype).toUpperCase();
        t9h.setTypeface(fonta); t9h.setText(t9h_str);
        
        t10h.setTypeface(fonta);
        t10h.setText(getString(R.string.thermometer1).toUpperCase()+" "+temp);
        
        t11h.setTypeface(fonta);
        t11h.setText(getString(R.string.thermometer2).toUpperCase()+" "+temp);
        
        t12h.setTypeface(fonta);
        t12h.setText(getString(R.string.thermometer3).toUpperCase()+" "+temp);
        
        titelnewtruck.setTypeface(fonta);
        titelnewtruck.setText(getString(R.string.editrefeer).toUpperCase());
        
        but_save.setText(getString(R.string.save).toUpperCase());
        
        // Counters start at each field's full budget: 64 for location, last load and load type,
        // 255 for the other-load description, 9 for the odometer and the three thermometers; the
        // watchers below repeat the same numbers.
        c5h.setText(String.valueOf(64));
        c6h.setText(String.valueOf(9));
        c7h.setText(String.valueOf(64));
        c8h.setText(String.valueOf(255));
        c9h.setText(String.valueOf(64));
        c10h.setText(String.valueOf(9));
        c11h.setText(String.valueOf(9));
        c12h.setText(String.valueOf(9));
        
        
    	ed10h.setHint(kmmi);
        ed10h.setHint(temp);
        ed11h.setHint(temp); 
        ed12h.setHint(temp);
        // The trailer remark row stays hidden until s3h has its second entry selected.
        divider3hx.setVisibility(View.GONE);
    	row3hx.setVisibility(View.GONE);
 
    	// Each watcher shows limit minus current length: beforeTextChanged resets the counter to
    	// the full limit and onTextChanged then overwrites it, e.g. typing Berlin into ed5h shows
    	// 64-6=58; text longer than the limit gives a negative count.
    	TextWatcher nted5h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c5h.setText(String.valueOf(64));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c5h.setText(String.valueOf(64-s.length()));
       }
        };
        ed5h.addTextChangedListener(nted5h);

    	// Same pattern with a limit of 9 for the odometer; a seven-digit reading such as 1234567
    	// leaves 2.
    	TextWatcher nted6h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c6h.setText(String.valueOf(9));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c6h.setText(String.valueOf(9-s.length()));
       }
        };
        ed6h.addTextChangedListener(nted6h);

        // Limit 64 for the last-load field.
        TextWatcher nted7h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c7h.setText(String.valueOf(64));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c7h.setText(String.valueOf(64-s.length()));
       }
        };
        ed7h.addTextChangedListener(nted7h);
        
        // Limit 255 for the other-load description.
        TextWatcher nted8h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c8h.setText(String.valueOf(255));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c8h.setText(String.valueOf(255-s.length()));
       }
        };
        ed8h.addTextChangedListener(nted8h); 
        
        // Limit 64 for the load-type field.
        TextWatcher nted9h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c9h.setText(String.valueOf(64));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c9h.setText(String.valueOf(64-s.length()));
       }
        };
        ed9h.addTextChangedListener(nted9h);  
        
        // The three thermometer watchers use a limit of 9 each.
        TextWatcher nted10h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c10h.setText(String.valueOf(9));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c10h.setText(String.valueOf(9-s.length()));
       }
        };
        ed10h.addTextChangedListener(nted10h);
        
        TextWatcher nted11h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c11h.setText(String.valueOf(9));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c11h.setText(String.valueOf(9-s.length()));
       }
        };
        ed11h.addTextChangedListener(nted11h);

        TextWatcher nted12h= new TextWatcher() 
        {
           public void afterTextChanged(Editable s) 
           { }
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {
           c12h.setText(String.valueOf(9));
       }
       public void onTextChanged(CharSequence s, int start, int before,int count) 
       {
               c12h.setText(String.valueOf(9-s.length()));
       }
        };
        ed12h.addTextChangedListener(nted12h);
        
        
        
        
        
      //getarrTipDatovar  
        DBgetTiptovarById tiptov_obj= new DBgetTiptovarById(getApplicationContext(), 0);
		// all() returns a two-row table: row 0's length is taken as the entry count and row 1
		// holds the display texts; the load-type suggestions are attached only when that count is
		// above zero, and they appear after one typed character.
		if(tiptov_obj.all()!=null)
		if(tiptov_obj.all()[0].length>0){
	        ArrayAdapter<String> arrtiptovad= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, tiptov_obj.all()[1]);
	        arrtiptovad.setDropDownViewResource(R.layout.myspinnerdrop);
	        ed9h.setThreshold(1);
	        ed9h.setAdapter(arrtiptovad);}
		
		
		//ChekunLoc
		DBgetGradById gra_obj= new DBgetGradById(getApplicationContext(), 0);
		DBgetDyrjavaById dyr_obj= new DBgetDyrjavaById(getApplicationContext(), 0);
		DBgetShtatById sht_obj= new DBgetShtatById(getApplicationContext(), 0);
		// The location suggestion array is sized to the sum of city, country and state counts,
		// skipping sources whose all() is null or empty.
		int sizear=0;
		if(gra_obj.all()!=null) if(gra_obj.all()[0].length>0) sizear=sizear+gra_obj.all()[0].length;
        if(dyr_obj.all()!=null) if(dyr_obj.all()[0].length>0)  sizear=sizear+dyr_obj.all()[0].length;
        if(sht_obj.all()!=null) if(sht_obj.all()[0].length>0)  sizear=sizear+sht_obj.all()[0].length;   
        
		 String[] allloc_arr= new String[sizear];
		 
		// Suggestions are only set up when at least one source has entries; otherwise ed5h gets no
		// adapter or tokenizer.
		if((sht_obj.all()!=null && sht_obj.all()[0].length>0) || (dyr_obj.all()!=null && dyr_obj.all()[0].length>0) || (gra_obj.all()!=null && gra_obj.all()[0].length>0)) 		
		{
			
        // Write cursor shared by the three copy loops, so entries land back to back: states first,
        // then countries, then cities, e.g. 2 states, 3 countries and 1 city fill indices 0-1, 2-4
        // and 5 of a six-slot array.
        int totalcount=0;	
        
		if(sht_obj.all()!=null)
		if(sht_obj.all()[0].length>0){
			String[][] allshtats=sht_obj.all();
			for(int i=0; i<allshtats[0].length; i++){
				allloc_arr[totalcount]=allshtats[1][i];				
				totalcount++;}}
		
		if(dyr_obj.all()!=null)
		if(dyr_obj.all()[0].length>0){
			String[][] allshtats=dyr_obj.all();
			for(int i=0; i<allshtats[0].length; i++){
				allloc_arr[totalcount]=allshtats[1][i];				
				totalcount++;}}
			
		if(gra_obj.all()!=null)
		if(gra_obj.all()[0].length>0){
			String[][] allshtats=gra_obj.all();
			for(int i=0; i<allshtats[0].length; i++){
				allloc_arr[totalcount]=allshtats[1][i];				
				totalcount++;}}
		
		
		
		 // The comma tokenizer lets ed5h hold several locations; each picked suggestion ends with
		 // a comma and space, which the save handler later tidies.
		 if(allloc_arr!=null)if(allloc_arr.length>0) {
             ed5h.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
             ArrayAdapter<String> checkunarrad= new ArrayAdapter<String>(this, R.layout.myspinner, allloc_arr);
	         checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
	         ed5h.setThreshold(1);
	         ed5h.setAdapter(checkunarrad);}
         }
		
		//Remark spinner
		yn=getResources().getStringArray(R.array.yesno);
        ArrayAdapter<String> yn_arr= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, yn);
        yn_arr.setDropDownViewResource(R.layout.myspinnerdrop);
        s0h.setAdapter(yn_arr);
        
        ArrayAdapter<String> yn_arr1= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, yn);
        yn_arr1.setDropDownViewResource(R.layout.myspinnerdrop);
        s1h.setAdapter(yn_arr1);
        
        // Positions 0, 1 and 2 of this array correspond to stored values 0, 1 and 2, here and in
        // the save handler.
        String[] intcon=getResources().getStringArray(R.array.hladinter);
        ArrayAdapter<String> yn_arr2= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, intcon);
        yn_arr2.setDropDownViewResource(R.layout.myspinnerdrop);
        s2h.setAdapter(yn_arr2);
        
        // Truck is position 0 and trailer position 1; trailer is dropped when neither course
        // column 26 nor 27 passes notNull, leaving a one-entry spinner.
        String[] chkkakvo={getString(R.string.truck),getString(R.string.trailer)};
        
        
		if(!notNullCheck.notNull(kurs_obj.getCol(26)) && !notNullCheck.notNull(kurs_obj.getCol(27)))
		chkkakvo=new String[]{getString(R.string.truck)};
        
        ArrayAdapter<String> yn_arr3= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, chkkakvo);
        yn_arr3.setDropDownViewResource(R.layout.myspinnerdrop);
        s3h.setAdapter(yn_arr3);
        //Remark spinner end
		
		row4h=(TableRow) findViewById(R.id.row4h);
		
		//Set values
		String refyn=check_obj.getCol(8);
		if(notNullCheck.notNull(refyn)){
			if(refyn.equals("0")) s0h.setSelection(0);
			else
				if(refyn.equals("1")) s0h.setSelection(1);
		}
		
		String tmpmonyn=check_obj.getCol(13);
		if(notNullCheck.notNull(tmpmonyn)){
			if(tmpmonyn.equals("0")) s1h.setSelection(0);
			else
				if(tmpmonyn.equals("1")) s1h.setSelection(1);
		}
		
		String vytsys=check_obj.getCol(7);
		if(notNullCheck.notNull(vytsys)){
			if(vytsys.equals("0")) s2h.setSelection(0);
			else
				if(vytsys.equals("1")) s2h.setSelection(1);
			    else
			    	if(vytsys.equals("2")) s2h.setSelection(2);
		}

		// A stored 1 is only applied when the trailer entry exists, since otherwise s3h has a
		// single position.
		String remkam=check_obj.getCol(18);
		if(notNullCheck.notNull(remkam)){
			if(remkam.equals("0")) s3h.setSelection(0);
			else
				if( notNullCheck.notNull(kurs_obj.getCol(26)) || notNullCheck.notNull(kurs_obj.getCol(27)))
				if(remkam.equals("1")) s3h.setSelection(1);
		}
		
		// Restores the important flag and shows it as a yellow label with three exclamation marks,
		// or a white plain label for 0.
		String vajno=check_obj.getCol(14);
		if(notNullCheck.notNull(vajno)){
			if(vajno.equals("1")){ importanth=1;
			t4h_but.setTextColor(getResources().getColor(R.color.yellow));
			String imp=getString(R.string.important).toUpperCase()+" !!!";
			t4h_but.setText(imp);}
			else if(vajno.equals("0")){ importanth=0;
			t4h_but.setTextColor(getResources().getColor(R.color.white));
			String imp=getString(R.string.important).toUpperCase();
			t4h_but.setText(imp);}}
		
		// Text fields are filled only when the stored column passes notNull, so empty columns keep
		// the hints and full counters.
		String loc=check_obj.getCol(19);
		if(notNullCheck.notNull(loc)){ ed5h.setText(loc);}
		
		String odo=check_obj.getCol(4);
		if(notNullCheck.notNull(odo)){ ed6h.setText(odo);}
		
		String lastload=check_obj.getCol(6);
		if(notNullCheck.notNull(lastload)){ ed7h.setText(lastload);}
		
		String anotherldes=check_obj.getCol(12);
		if(notNullCheck.notNull(anotherldes)){ ed8h.setText(anotherldes);}
		
		String tovar=check_obj.getCol(11);
		if(notNullCheck.notNull(tovar)){ ed9h.setText(tovar);}
		
		// Thermometer readings come from check columns 9, 10 and 17 for the first, second and
		// third thermometer.
		String t1=check_obj.getCol(9);
		String t2=check_obj.getCol(10);
		String t3=check_obj.getCol(17);
		
		if(notNullCheck.notNull(t1)){ ed10h.setText(t1);}
		if(notNullCheck.notNull(t2)){ ed11h.setText(t2);}
		if(notNullCheck.notNull(t3)){ ed12h.setText(t3);}
		//Set values End
		  
		s3h.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Android also calls this once for the initial selection, which is how a stored
			// trailer choice opens the remark row when the screen loads.
			public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
				if(pos==1){
					
					if(notNullCheck.notNull(kurs_obj.getCol(26)) || notNullCheck.notNull(kurs_obj.getCol(27))){
					
					
					// With both course columns set, the remark spinner lists the column 23 text of
					// each referenced remark record, in the order column 26 then 27.
					if(notNullCheck.notNull(kurs_obj.getCol(26)) && notNullCheck.notNull(kurs_obj.getCol(27))){
					String[] remar=new String[2];
					
				    	DBremarkeById rem1=new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				    	DBremarkeById rem2=new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				    	    
						        remar[0]=rem1.getCol(23); 
                                remar[1]=rem2.getCol(23); 
				                    	
					ArrayAdapter<String> arremad= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, remar);
			        arremad.setDropDownViewResource(R.layout.myspinnerdrop);
			        s3hx.setAdapter(arremad);
			        t3hx.setText(getString(R.string.trailer).toUpperCase());
			        
			        
			        row3hx.setVisibility(View.VISIBLE);
			        divider3hx.setVisibility(View.VISIBLE);
			        
			        // Check column 2 holds the stored remark id; it is compared as text with the
			        // two course columns to preselect the matching entry, and no match leaves
			        // position 0.
			        String rem=check_obj.getCol(2);
			        
			        if(notNullCheck.notNull(rem)){
			        	if(rem.equals(kurs_obj.getCol(26)))
			        	s3hx.setSelection(0);
			        	else
			        	if(rem.equals(kurs_obj.getCol(27)))
				        s3hx.setSelection(1);
			        }
			        }
					else
                    if(!notNullCheck.notNull(kurs_obj.getCol(26)) && notNullCheck.notNull(kurs_obj.getCol(27)))
	                    {
					       // Only column 27 set: a single entry, so no preselection is needed.
					       String[] remar=new String[1];
					
				    	DBremarkeById rem2=new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
	                       remar[0]=rem2.getCol(23); 
                           ArrayAdapter<String> arremad= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, remar);
			               arremad.setDropDownViewResource(R.layout.myspinnerdrop);
			               s3hx.setAdapter(arremad);
			               t3hx.setText(getString(R.string.trailer).toUpperCase());
			        
			               row3hx.setVisibility(View.VISIBLE);
			               divider3hx.setVisibility(View.VISIBLE);
			        
	                       }
					else if(notNullCheck.notNull(kurs_obj.getCol(26)) && !notNullCheck.notNull(kurs_obj.getCol(27)))  
	                    {
						// Only column 26 set: likewise a single entry.
						String[] remar=new String[1];
		                	DBremarkeById rem1=new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
		                    remar[0]=rem1.getCol(23); 	    
							
							
		                    ArrayAdapter<String> arremad= new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, remar);
			                arremad.setDropDownViewResource(R.layout.myspinnerdrop);
			                s3hx.setAdapter(arremad);
			                t3hx.setText(getString(R.string.trailer).toUpperCase());
	       
			                row3hx.setVisibility(View.VISIBLE);
			                divider3hx.setVisibility(View.VISIBLE);    	  
	                       
	                   } 
				
					}
					
					
				}
				else
					if(pos==0){		
				    // Choosing truck hides the remark row; its spinner keeps its adapter but is
				    // not read on save.
				    row3hx.setVisibility(View.GONE);
				    divider3hx.setVisibility(View.GONE);
					}
				}

			public void onNothingSelected(AdapterView<?> arg0) {}
			});
        


    	
         //row4his important
         row4h.setOnClickListener	(new View.OnClickListener(){
 			@Override
 			public void onClick(View v) 
 			{
 				if(importanth==0){
 					importanth=1;
 					t4h_but.setTextColor(getResources().getColor(R.color.yellow));
 					String imp=getString(R.string.important).toUpperCase()+" !!!";
 					t4h_but.setText(imp);
 				}
 				else
 					if(importanth==1){
 						importanth=0;
 						t4h_but.setTextColor(getResources().getColor(R.color.white));
 						String imp=getString(R.string.important).toUpperCase();
 						t4h_but.setText(imp);
 					}
 			}
 		});
    
        // Checks run in order thermometer 1, location, odometer; the first empty one turns its
        // label yellow, takes focus and stops the save without a message.
        but_save.setOnClickListener	(new View.OnClickListener(){
   			@Override
   			public void onClick(View v) {
   				
   				String temp1_Str=ed10h.getText().toString().trim(); 
   				if(notNullCheck.notNull(temp1_Str))
   	       		{
   					String locstr=ed5h.getText().toString().trim();
   					
   					if(notNullCheck.notNull(locstr))
   	       		    {
   						
   		                String odostr=ed6h.getText().toString().trim();
   					    if(notNullCheck.notNull(odostr))
   	       		        {
   					    // Course column 25 must hold integer text, as it is parsed as the truck id
   					    // passed to lastodokam.
   					    DBgetProbegkamionshById kms=new DBgetProbegkamionshById(getApplicationContext(),0);
   					    // The new reading is checked against the last odometer stored for the
   					    // truck id in course col 25. With no stored reading, or a reading left
   					    // as stored, the floor is 0.
   					    String kmsdb=kms.lastodokam(Integer.parseInt(kurs_obj.getCol(25)));
   					    
   					    // Example: stored odometer 120000 and last truck reading 125000; saving
   					    // 120000 unchanged uses a floor of 0 and passes, while typing 121000 sets
   					    // the floor to 125000 and shows the ododataincorrect toast.
   					    int newod=Integer.parseInt(odostr);
   					    int lastod=0;
   					    if(notNullCheck.notNull(kmsdb)&&!odostr.equals(check_obj.getCol(4)))
   					    lastod=Integer.parseInt(kmsdb);

   					    if(newod>=lastod)
   					    {
   						// Only the columns put into dbhl are written; for instance remarke_ID is
   						// left out when the truck entry is selected.
   						ContentValues dbhl= new ContentValues(); 
   						
   						// Empty optional texts are written as SQL NULL rather than as empty
   						// strings.
   						String poslt_str=ed7h.getText().toString().trim();
   		       			if(notNullCheck.notNull(poslt_str))
   		       			dbhl.put( "posledentovar",poslt_str);
   		       			else dbhl.putNull("posledentovar");
   		       			
   		       			// The typed load type is turned into its id through DBexistTipTovar and
   		       			// stored as a long.
   		       			String opistov_str=ed9h.getText().toString().trim();
   		       			if(notNullCheck.notNull(opistov_str)){
   		       			DBexistTipTovar tiptov_obj= new DBexistTipTovar(getApplicationContext());
   			    		dbhl.put("tiptovar_ID",Long.valueOf(tiptov_obj.id(opistov_str)));}
   		       			else dbhl.putNull("tiptovar_ID");
   		       			
   		       			// Selections are mapped back by comparing the label text with yn, so a
   		       			// label found at neither index leaves the column out of the update.
   		       			String tempmon_str=s1h.getSelectedItem().toString();
   			       	     if(yn[0].equals(tempmon_str)){
 			                dbhl.put("instaliranmonitornatemperatura",0);}
 			              else 
 			                if(yn[1].equals(tempmon_str)){
 	                        dbhl.put("instaliranmonitornatemperatura",1);}
   		       			
 			              String zamraz_str=s0h.getSelectedItem().toString();
 			       	     if(yn[0].equals(zamraz_str)){
			                dbhl.put("remarkezamrazeno",0);}
			              else
			                if(yn[1].equals(zamraz_str)){
	                        dbhl.put("remarkezamrazeno",1);}
 			       	     
 			       	    String drugtiptov_str=ed8h.getText().toString().trim();
		       			if(notNullCheck.notNull(drugtiptov_str)){
		       			dbhl.put("drugtiptovar",drugtiptov_str);}
	       			    else dbhl.putNull("drugtiptovar");
 			       	     
 			       	    // Same text comparison against hladinter positions 0 to 2.
 			       	    String vytrsyst_str=s2h.getSelectedItem().toString();
				        String[]syst=getResources().getStringArray(R.array.hladinter);
			       	     if(syst[0].equals(vytrsyst_str)){
			                dbhl.put("vytreshnosystoqnie",0);}
			              else
			            	 if(syst[1].equals(vytrsyst_str)){
			 	             dbhl.put("vytreshnosystoqnie",1);}
			            	  else
			                   if(syst[2].equals(vytrsyst_str)){
			 	               dbhl.put("vytreshnosystoqnie",2);}
			       	     
			       	     // Saved as shown on screen, after any toggles.
			       	     dbhl.put("vajno",importanth);
 			       	       
			       	     // For the trailer entry, the remark spinner's displayed text is turned
			       	     // back into a remark id via DBremarkeById.ID.
			       	     if(s3h.getSelectedItemPosition()==0){
			       	       dbhl.put("checkkakvo",0);}
			                else if(s3h.getSelectedItemPosition()==1){
		                   dbhl.put("checkkakvo",1);
		                   
		                   String remspinsel_Str=s3hx.getSelectedItem().toString();
			               DBremarkeById remss_obj= new DBremarkeById(getApplicationContext(), 0);
		                   dbhl.put("remarke_ID",remss_obj.ID(remspinsel_Str));
		                   
			       	         }
		       			
 			       	      
 			       	     // The odometer is stored as the trimmed text that passed the floor check.
 			       	     String odom_str=ed6h.getText().toString().trim();
 			       	     dbhl.put("odometar",odom_str);
 			       	    
 			       	     String loc_str=ed5h.getText().toString().trim();
 			       	     // A trailing comma is removed by splitting and re-joining the trimmed
 			       	     // parts with a comma and space, e.g. "Berlin ,Hamburg," becomes "Berlin,
 			       	     // Hamburg", since split drops the trailing empty piece; text without a
 			       	     // trailing comma is stored as typed.
 			       	     String comma=loc_str.charAt(loc_str.length()-1)+"";
                         if(comma.equals(",")){
                    	 String[] locs=loc_str.split(",");
                    	 loc_str="";
                    	 for(int z=0; z<locs.length; z++){
                    		 loc_str=loc_str+locs[z].trim();
                    	     if(z!=locs.length-1) loc_str=loc_str+", ";
                    	     }
                      }
 			       	     dbhl.put("location",loc_str);
 			     		
			       		 // Edit time in the device's local time zone, as text in year-month-day
			       		 // hour:minute:second form.
			       		 String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			       		 dbhl.put("editeddate",editeddate);
			       		 
			       		 // Thermometer 1 is the trimmed, required value; thermometers 2 and 3 are
			       		 // taken untrimmed, and an empty value or a lone dash becomes NULL.
			       		 dbhl.put("dannitermometar1",temp1_Str);
			       		 
			       		 String temp2_Str=ed11h.getText().toString();
			       		 if(notNullCheck.notNull(temp2_Str) && !temp2_Str.equals("-"))
			       		dbhl.put("dannitermometar2",temp2_Str);
			       		 else dbhl.putNull("dannitermometar2");
			       		 
			       		 String temp3_Str=ed12h.getText().toString();
			       		 if(notNullCheck.notNull(temp3_Str) && !temp3_Str.equals("-"))
			       		dbhl.put("dannitermometar3",temp3_Str);
			       		 else dbhl.putNull("dannitermometar3");
			       		 
			       		// Updates just the row whose id equals rchid.
			       		db.updatedb("checkhladilnoremarke",dbhl,"checkhladilnoremarke_ID=?", new String [] {String.valueOf(rchid)});
			       		
			       	 // Flag 2 is HIDE_NOT_ALWAYS; the keyboard is hidden only when a view
			       	 // currently has focus.
			       	 InputMethodManager inputManager = (InputMethodManager)getSystemService("input_method"); 
			         if(inputManager!=null)
			         if(getCurrentFocus()!=null)
			         inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
			       		
			       		// Closing right after the update returns to the calling screen.
			       		finish();  
 				    }
   				
   				     else
   				     {
   				     // Shown when the odometer is below the floor; nothing is written.
   				     Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
   				     }
   	       		    }
   				
   				        else
   				        if(!notNullCheck.notNull(odostr)){
   				        // Empty odometer: highlight its label and move focus to its field.
   				        t6h.setTextColor(getResources().getColor(R.color.yellow));
   				        ed6h.requestFocus();}
   				   
   	       		     }
   				
   				else
   				if(!notNullCheck.notNull(locstr)){
				// Empty location: highlight its label and move focus to its field.
				t5h.setTextColor(getResources().getColor(R.color.yellow));
				ed5h.requestFocus();}
 	       				
 				}
   				
   				else
   					if(!notNullCheck.notNull(temp1_Str)){
   					// Empty first thermometer: highlight its label and move focus to its field.
   					t10h.setTextColor(getResources().getColor(R.color.yellow));
   					ed10h.requestFocus();} 
   			}
   			});  
		
        
        
    }


   @Override
      public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__refeercheck, menu);
        // Returning true shows the inflated menu.
        return true;
      }

   @Override
      public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the default handling.
        item.getItemId();
        return super.onOptionsItemSelected(item);
      }

   @Override
      protected void onDestroy() {
           super.onDestroy();
           // Releases the ProDb helper created in onCreate.
           db.closedb();
    db.close();
      }

   /**
    * A placeholder fragment containing a simple view.
    */
   public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment(){
        }

        @Override    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
             // Inflated with attachToRoot false, since the fragment manager attaches the returned
             // view itself.
             View rootView=inflater.inflate(R.layout.edit_refeercheck_frag,container, false);
             return rootView;
        }
} 
}
