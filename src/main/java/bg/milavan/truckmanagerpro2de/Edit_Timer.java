/*
 * Edits one stored timer record, whose ID arrives in the launching intent's "tid" extra. onCreate
 * loads the timer, its truck and the location lookup lists, fills the form (four mode buttons,
 * alarm and reset toggles, location, activity, odometer, start and stop), and wires listeners that
 * keep timer_type, alarm_int, reset_int, startdate and stopdate in step with what the screen
 * shows. Start and stop values come back from the DateTimePick activity through onActivityResult.
 * The set button checks the device clock against the last stored timer date, validates the chosen
 * times, then writes the form into the tajmer row and finishes; cancel finishes with
 * RESULT_CANCELED.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A dialog-sized activity; all editing state lives in the fields below and is read and changed by
 * the listeners created in onCreate.
 */
public class Edit_Timer extends Activity  {

	
	/**
	 * Loaded for the active course ID in onCreate; no member of it is read anywhere in this class.
	 */
	private DBkursById kurs_obj;
	private  DBkursaktiv aktk;
	private  DBkamionById kamion_obj;
	private DBtajmerById timer_obj;
	/**
	 * ID of the active course, as returned by DBkursaktiv.aktivkursid.
	 */
	private	 int kid_int=0;
	/**
	 * ID of the timer row being edited; read from the "tid" extra and used as the key of the final
	 * update.
	 */
	private  int tid=0;
	private  TextView cancel_but;
	private  TextView set_but;
	private  TextView startdatat;
	private  TextView stopdatat;
	private  TextView startdatatsel;
	private  TextView stopdatatsel;
	/**
	 * Start and stop as "yyyy-MM-dd HH:mm:ss" strings, the form the set button parses; null means
	 * nothing is chosen. A null stopdate together with no stored stop means the timer is still
	 * running.
	 */
	private  String startdate=null;
	private  String stopdate=null;
	private  IsNotNull nullChecker;
	private  TimeDateforms dateFormatter;
	private  TableRow rowstopdata;
	private  TextView driving_but;
	private  TextView otherwork_but;
	private  TextView resting_but;
	private  TextView offduty_but;
	/**
	 * Each mode button has two icons: the 1 version while the button is not chosen and the 2
	 * version while it is.
	 */
	private  Drawable driving1;
	private  Drawable driving2;
	private  Drawable offduty1;
	private  Drawable offduty2;
	private  Drawable resting1;
	private  Drawable resting2;
	private  Drawable otherwork1;
	private  Drawable otherwork2;
	private  TableRow divstopdate;
	/**
	 * Chosen mode: 0 means none, 1 to 4 match the driving, other-work, resting and off-duty
	 * buttons and are written to the "tip" column.
	 */
	private  int timer_type=0;
	private TextView tlocation;
	private TextView clocation;
	private TextView tdejnost;
	private TextView cdejnost;
	private AutoCompleteTextView eddejnost;
	private MultiAutoCompleteTextView edlocation;
	/**
	 * Truck ID string from the timer row; "0" or null means no truck, and kamion_obj then stays
	 * null.
	 */
	private String camion=null;
	private TextView todometer;
	private TextView codometer;
	private EditText edodometer;
	private int insertodo=0;
	private TextView alarm_but;
	/**
	 * 0 or 1, toggled by the alarm button and written to "alarmapredikrajmin"; yellow button text
	 * means 1.
	 */
	private int alarm_int=0;
	private TextView reset_but;
    /**
     * 0 or 1, toggled by the reset button and written to "zanulqvane"; yellow button text means 1.
     */
    private int reset_int=0;
    private int datadnes=0;
    private ProDb db;
    private MyFonts font;
    /**
     * Static, so each onCreate replaces the typeface shared by every instance with font(3) of its
     * new MyFonts.
     */
    private static Typeface fonta;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_timer_act);
        // Width fills the screen and height wraps the form, so the window sits like a dialog over
        // the previous screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        		WindowManager.LayoutParams.WRAP_CONTENT);
        
        setTitle("");
        
        // The activity is pinned to the orientation it opened in, so turning the device does not
        // restart it; a restart would run onCreate again, reload the row and lose unsaved edits
        // that live only in fields.
        int orientation = this.getResources().getConfiguration().orientation;
        if(orientation==Configuration.ORIENTATION_LANDSCAPE){
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }        
        dateFormatter= new TimeDateforms(this);
        nullChecker=new IsNotNull();
        font= new MyFonts(this);
        fonta=font.font(3);		
        
        db=new ProDb(this);
       
        // getExtras is used without a null check; a missing "tid" key gives 0 from getInt.
        Bundle getings=getIntent().getExtras();
        tid=getings.getInt("tid");
        aktk=new DBkursaktiv();
       
        // The active course ID is looked up first because kurs_obj is built from it on the next
        // line.
        kid_int=aktk.aktivkursid(this);
        kurs_obj= new DBkursById(this, kid_int);
        
        // Every stored value shown on this screen comes from timer_obj, loaded once here for tid.
        timer_obj=new DBtajmerById(this, tid);
        
        // A truck row is loaded only for a non-null ID other than "0"; it then supplies column 7
        // for the odometer title and hint.
        camion=timer_obj.kamion_ID();
        if(nullChecker.notNull(camion)){
        	if(!camion.equals("0")){
        		kamion_obj=new DBkamionById(this, Integer.parseInt(camion));
        	}
        }       
        // Both icon variants are loaded once here so the click handlers can swap them without
        // reloading resources.
        driving1=getResources().getDrawable(R.drawable.driving1); 
    	driving2=getResources().getDrawable(R.drawable.driving2);
    	offduty1=getResources().getDrawable(R.drawable.offduty1);
    	offduty2=getResources().getDrawable(R.drawable.offduty2);
    	resting1=getResources().getDrawable(R.drawable.resting1);
    	resting2=getResources().getDrawable(R.drawable.resting2);
    	otherwork1=getResources().getDrawable(R.drawable.drugarabota1);
    	otherwork2=getResources().getDrawable(R.drawable.drugarabota2);
        
        // Button captions are upper-cased copies of the string resources.
        cancel_but=(TextView)findViewById(R.id.cancel_but);        
        cancel_but.setText(getString(R.string.cancel).toUpperCase());
        
        set_but=(TextView)findViewById(R.id.set_but);        
        set_but.setText(getString(R.string.set).toUpperCase());
        
        alarm_but=(TextView)findViewById(R.id.alarm_but);        
        alarm_but.setText(getString(R.string.alarm).toUpperCase());
        
        reset_but=(TextView)findViewById(R.id.reset_but);        
        reset_but.setText(getString(R.string.restart).toUpperCase());
        
        tlocation=(TextView)findViewById(R.id.tlocation);
        tlocation.setTypeface(fonta);
        tlocation.setText(getString(R.string.location).toUpperCase());
        
        clocation=(TextView)findViewById(R.id.clocation);
        // The counters show characters left: 64 for location and activity, 9 for the odometer; the
        // text watchers below lower them as the user types.
        clocation.setText(String.valueOf(64));
        
        todometer=(TextView)findViewById(R.id.todometer);
        todometer.setTypeface(fonta);
        if(kamion_obj!=null){
        	// With a truck, column 7 of its row is appended to the odometer title; without one
        	// only the plain title is shown.
        	todometer.setText(getString(R.string.truckodometer).toUpperCase()+" "+kamion_obj.getCol(7).toUpperCase());
        }else{
        	todometer.setText(getString(R.string.truckodometer).toUpperCase());
        }
        
        codometer=(TextView)findViewById(R.id.codometer);
        codometer.setText(String.valueOf(9));
        
        tdejnost=(TextView)findViewById(R.id.tdejnost);
        tdejnost.setTypeface(fonta);
        tdejnost.setText(getString(R.string.activitytim).toUpperCase());
        
        cdejnost=(TextView)findViewById(R.id.cdejnost);
        cdejnost.setText(String.valueOf(64));
        
        // The four mode buttons get their colours and icons from the stored "tip" further down and
        // from their own click handlers.
        driving_but=(TextView)findViewById(R.id.driving_but);
        otherwork_but=(TextView)findViewById(R.id.otherwork_but);
        resting_but=(TextView)findViewById(R.id.resting_but);
        offduty_but=(TextView)findViewById(R.id.offduty_but);
	    
        
        startdatat=(TextView)findViewById(R.id.startdatat);
        startdatat.setTypeface(fonta);
        startdatat.setText(getString(R.string.start).toUpperCase());
        stopdatat=(TextView)findViewById(R.id.stopdatat);
        stopdatat.setTypeface(fonta);
        stopdatat.setText(getString(R.string.stop).toUpperCase());
        // Both selectors start with the prompt text and are overwritten below when the row has
        // stored times.
        startdatatsel=(TextView)findViewById(R.id.startdatatsel);
        startdatatsel.setText(getString(R.string.selectdateandtime));
        stopdatatsel=(TextView)findViewById(R.id.stopdatatsel);
        stopdatatsel.setText(getString(R.string.selectdateandtime));
        divstopdate=(TableRow)findViewById(R.id.divstopdate);
        rowstopdata=(TableRow)findViewById(R.id.rowstopdata);
        
        edlocation=(MultiAutoCompleteTextView)findViewById(R.id.edlocation);
        
        // Each lookup is built with ID 0 and only its all() table is used: the length of row 0
        // gives the count and row 1 supplies the names.
        DBgetGradById gra_obj=new DBgetGradById(getApplicationContext(), 0);
		DBgetDyrjavaById dyr_obj=new DBgetDyrjavaById(getApplicationContext(), 0);
		DBgetShtatById sht_obj=new DBgetShtatById(getApplicationContext(), 0);
		
		// The first pass sums the three row counts so the array is sized exactly; the fill pass
		// runs in another order, which only changes the order of suggestions. Example: gra 2, dyr
		// 5 and sht 3 entries give an array of 10, with sht names at 0 to 2, dyr at 3 to 7 and gra
		// at 8 to 9.
		int sizear=0;
		
		if(gra_obj.all()!=null && gra_obj.all()[0].length>0){
			sizear=sizear+gra_obj.all()[0].length;
		}
		if(dyr_obj.all()!=null && dyr_obj.all()[0].length>0){
			sizear=sizear+dyr_obj.all()[0].length;
		}
		if(sht_obj.all()!=null && sht_obj.all()[0].length>0){
			sizear=sizear+sht_obj.all()[0].length;
		}
		 
		String[]allloc_arr=new String[sizear];
		
		// The adapter is set up only when at least one table has rows; with none, edlocation gets
		// no suggestions.
		if((sht_obj.all()!=null && sht_obj.all()[0].length>0) || (dyr_obj.all()!=null && dyr_obj.all()[0].length>0)
				|| (gra_obj.all()!=null && gra_obj.all()[0].length>0)){
			
			int totalcount=0;
			
			if(sht_obj.all()!=null && sht_obj.all()[0].length>0){
		    	
		    	String[][] allshtats=sht_obj.all();
				
				for(int i=0;i<allshtats[0].length;i++){
					allloc_arr[totalcount]=allshtats[1][i];
					totalcount++;
				}
				
		    }
			if(dyr_obj.all()!=null && dyr_obj.all()[0].length>0){
		    	
		    	String[][] allshtats=dyr_obj.all();
				
				for(int i=0;i<allshtats[0].length;i++){
					allloc_arr[totalcount]=allshtats[1][i];
					totalcount++;
				}
				
		    }
			if(gra_obj.all()!=null && gra_obj.all()[0].length>0){
		    	
		    	String[][] allshtats=gra_obj.all();
				
				for(int i=0;i<allshtats[0].length;i++){
					allloc_arr[totalcount]=allshtats[1][i];
					totalcount++;
				}
				
		    }			
					
			if(allloc_arr!=null && allloc_arr.length>0){

				// The comma tokenizer lets several names be picked into one field; each completion
				// is followed by ", ", which the save step later tidies.
				edlocation.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
				
				ArrayAdapter<String> checkunarrad=new ArrayAdapter<String>(this, 
						R.layout.myspinner, 
						allloc_arr);
				checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				// Threshold 1 opens the suggestion list after the first typed character.
				edlocation.setThreshold(1);
		    	edlocation.setAdapter(checkunarrad);	
			    
			}		  
			
			
		}
		
		// beforeTextChanged resets the counter to 64 and onTextChanged sets 64 minus the current
		// length; for "ab, cd" the counter reads 58.
		TextWatcher twLocation = new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            	clocation.setText(String.valueOf(64));
            }
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                clocation.setText(String.valueOf(64-s.length()));
            }
        };
        // The watcher is attached before the stored location is set below, so loading the text
        // also updates the counter.
        edlocation.addTextChangedListener(twLocation);
        
        edodometer=(EditText)findViewById(R.id.edodometer);
        // The truck's column 7 value is shown only as a hint, so it is not saved unless the user
        // types it.
        if(kamion_obj!=null){
        edodometer.setHint(kamion_obj.getCol(7));
        }
        
        // Same counting as for location but from 9: entering "12345" leaves 4.
        TextWatcher twOdo = new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            	codometer.setText(String.valueOf(9));
            }
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                codometer.setText(String.valueOf(9-s.length()));
            }
        };
        edodometer.addTextChangedListener(twOdo);
        
        eddejnost= (AutoCompleteTextView)findViewById(R.id.eddejnost);
        
        TextWatcher twDejnost = new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            	cdejnost.setText(String.valueOf(64));
            }
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                cdejnost.setText(String.valueOf(64-s.length()));
            }
        };
        eddejnost.addTextChangedListener(twDejnost);
        
        // Activity suggestions come from timer_obj.allactivities(); a null or empty result leaves
        // the field without an adapter.
        String[] dejn_arr=timer_obj.allactivities();
        if(dejn_arr!=null && dejn_arr.length>0){
        	
        	ArrayAdapter<String> checkunarrad2=new ArrayAdapter<String>(this, 
					R.layout.myspinner, 
					dejn_arr);				
		    checkunarrad2.setDropDownViewResource(R.layout.myspinnerdrop);
		    
		    	
		    	eddejnost.setThreshold(1);
		    	eddejnost.setAdapter(checkunarrad2);		
        	
        	
        }
        
        // The stored "tip" picks the starting mode with the same colours and icons the mode
        // buttons' click handlers use; null or any value other than "1" to "4" leaves timer_type
        // at 0 and the buttons as laid out.
        String tip= timer_obj.tip();
        if(nullChecker.notNull(tip)){
        	
        	if(tip.equals("1")){
        		
        		timer_type=1;
        		
        		driving_but.setTextColor(getResources().getColor(R.color.yellow));
        		otherwork_but.setTextColor(getResources().getColor(R.color.white));
        		resting_but.setTextColor(getResources().getColor(R.color.white));
        		offduty_but.setTextColor(getResources().getColor(R.color.white));
        		
        		driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving2, null, null);
        		otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
		        resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
        		
        		
        	}else if(tip.equals("2")){
        		
        		timer_type=2;
        		
        		driving_but.setTextColor(getResources().getColor(R.color.white));
        		otherwork_but.setTextColor(getResources().getColor(R.color.yellow));        		
        		resting_but.setTextColor(getResources().getColor(R.color.white));
        		offduty_but.setTextColor(getResources().getColor(R.color.white));
        		
        		otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork2, null, null);
        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
		        resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
		        driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
        		
        	}else if(tip.equals("3")){
        		
        		timer_type=3;
        		
        		resting_but.setTextColor(getResources().getColor(R.color.yellow));
        		driving_but.setTextColor(getResources().getColor(R.color.white));
        		otherwork_but.setTextColor(getResources().getColor(R.color.white));
        		offduty_but.setTextColor(getResources().getColor(R.color.white));   		
        		
        		resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting2, null, null);
        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
		        otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
		        driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
		        
        	}else if(tip.equals("4")){
        		
        		timer_type=4;
        		
        		offduty_but.setTextColor(getResources().getColor(R.color.yellow));
        		resting_but.setTextColor(getResources().getColor(R.color.white));
        		driving_but.setTextColor(getResources().getColor(R.color.white));
        		otherwork_but.setTextColor(getResources().getColor(R.color.white));   		
        		
        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty2, null, null);
        		resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
        		driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
        		otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
        	}
        }
        
        // Stored "1" or "0" sets alarm_int and the button colour; null or any other value keeps
        // the field's default 0 and the layout colour.
        String alarm=timer_obj.alarmapredikrajmin();
        if(nullChecker.notNull(alarm)){
        	if(alarm.equals("1")){
        		
        		alarm_int=1;
        		alarm_but.setTextColor(getResources().getColor(R.color.yellow));        		
        		
        	}else if(alarm.equals("0")){
        		
        		alarm_int=0;
        		alarm_but.setTextColor(getResources().getColor(R.color.white));        		
        		
        	}
        }
        
        // Same handling as the alarm flag, for the reset flag and reset_int.
        String rest_str=timer_obj.zanulqvane();
        if(nullChecker.notNull(rest_str)){
        	if(rest_str.equals("1")){
        		
        		reset_int=1;
        		reset_but.setTextColor(getResources().getColor(R.color.yellow));        		
        		
        	}else if(rest_str.equals("0")){
        		
        		reset_int=0;
        		reset_but.setTextColor(getResources().getColor(R.color.white));        		
        		
        	}
        }
        
        // Stored location, odometer and activity texts fill the fields; since their watchers are
        // already attached, the counters match the loaded text.
        String edlocation_str= timer_obj.mestopolojenie();
        if(nullChecker.notNull(edlocation_str)){
        	edlocation.setText(edlocation_str);
        }	
        
        String truckodo_str=timer_obj.odometar();
        if(nullChecker.notNull(truckodo_str)){
        	edodometer.setText(truckodo_str);
        }
        
        // The odometer can take focus and clicks only when the timer has a truck ID other than
        // "0"; with "0" or null it is made not focusable. The last test runs only when kam_str
        // failed notNull, so its equals call is never reached.
        String kam_str= timer_obj.kamion_ID();
        if(nullChecker.notNull(kam_str)){
        	if(!kam_str.equals("0")){
        		
        		edodometer.setFocusable(true);
            	edodometer.setClickable(true);        		
        		
        	}else if(kam_str.equals("0")){
        		
        		edodometer.setFocusable(false);
            	edodometer.setClickable(false);        		
        		
        	}
        	
        }else if(!nullChecker.notNull(kam_str) || kam_str.equals("0")){
        	
        	edodometer.setFocusable(false);
        	edodometer.setClickable(false);
        	
        }
        
        
        String eddejnost_str= timer_obj.dejnost();
        if(nullChecker.notNull(eddejnost_str)){
        	eddejnost.setText(eddejnost_str);
        }
        
        
        // Both times are kept raw for the set button and shown to the user through dendatachas.
        String sttd=timer_obj.startdatachas();
        String stpd=timer_obj.stopdatachas();
        if(nullChecker.notNull(sttd)){
        	startdate=sttd;
        	String sttsel=dateFormatter.dendatachas(sttd);
        	startdatatsel.setText(sttsel);
        }
        // With no stored stop the timer counts as running: the stop row reads the "active" text
        // and the selector is set not clickable and not focusable.
        if(nullChecker.notNull(stpd)){
        	stopdate=stpd;
        	String stpsel=dateFormatter.dendatachas(stpd);
        	stopdatatsel.setText(stpsel);
        	stopdatatsel.setClickable(true);
    		stopdatatsel.setFocusable(true);
        }else if(!nullChecker.notNull(stpd)){
        	stopdatatsel.setText(getString(R.string.active));
        	stopdatatsel.setClickable(false);
    		stopdatatsel.setFocusable(false);
        }
        
        // Request codes 5000 and 5001 tell onActivityResult which field to fill; the current
        // value, possibly null, goes along as "datetime" together with "datachas" 2.
        startdatatsel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent sel=new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datetime", startdate);
				sel.putExtra("datachas", 2);			
				startActivityForResult(sel, 5000);
				
			}
		});		
      
        stopdatatsel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent sel=new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datetime", stopdate);
				sel.putExtra("datachas", 2);			
				startActivityForResult(sel, 5001);
				
			}
		});
        
        // Cancel returns RESULT_CANCELED and hides the soft keyboard before finishing;
        // getCurrentFocus is checked because hiding needs the focused view's window token.
        cancel_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent t=new Intent();
				setResult(RESULT_CANCELED, t);
				
				//Keyboard
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
                if(inputManager != null && getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
                }               
				
				finish();
				
			}
		});        
        
        // Flips alarm_int between 0 and 1 and colours the button yellow for 1, white for 0.
        alarm_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(alarm_int==0){
					alarm_int=1;
					alarm_but.setTextColor(getResources().getColor(R.color.yellow));
				}else if(alarm_int==1){
					alarm_int=0;
					alarm_but.setTextColor(getResources().getColor(R.color.white));
				}
								
			}
		});
        
        // Flips reset_int between 0 and 1 with the same colour rule as the alarm button.
        reset_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(reset_int==0){
					reset_int=1;
					reset_but.setTextColor(getResources().getColor(R.color.yellow));
				}else if(reset_int==1){
					reset_int=0;
					reset_but.setTextColor(getResources().getColor(R.color.white));
				}
								
			}
		});
        
        // The mode buttons form a group that also allows no choice: tapping an unchosen mode
        // selects it and resets the other three to white text and the 1 icon; tapping the chosen
        // one sets timer_type to 0 and resets only that button, since the others are already
        // unselected.
        driving_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(timer_type!=1){
					
					timer_type=1;
					
					driving_but.setTextColor(getResources().getColor(R.color.yellow));
	        		otherwork_but.setTextColor(getResources().getColor(R.color.white));
	        		resting_but.setTextColor(getResources().getColor(R.color.white));
	        		offduty_but.setTextColor(getResources().getColor(R.color.white));
	        		
	        		driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving2, null, null);
	        		otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
	        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
			        resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
			        
				}else if(timer_type==1){
					
					timer_type=0;
					driving_but.setTextColor(getResources().getColor(R.color.white));
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
					
				}				
								
			}			
		});
        
        // Same selection rule as the driving button, for mode 2.
        otherwork_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(timer_type!=2){
					
					timer_type=2;
					
					driving_but.setTextColor(getResources().getColor(R.color.white));
	        		otherwork_but.setTextColor(getResources().getColor(R.color.yellow));        		
	        		resting_but.setTextColor(getResources().getColor(R.color.white));
	        		offduty_but.setTextColor(getResources().getColor(R.color.white));
	        		
	        		otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork2, null, null);
	        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
			        resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
			        driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
			        
				}else if(timer_type==2){
					
					timer_type=0;
					otherwork_but.setTextColor(getResources().getColor(R.color.white));
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
					
				}
				
			}
		});
        
        // Same selection rule, for mode 3.
        resting_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(timer_type!=3){
					
					timer_type=3;
					
					resting_but.setTextColor(getResources().getColor(R.color.yellow));
	        		driving_but.setTextColor(getResources().getColor(R.color.white));
	        		otherwork_but.setTextColor(getResources().getColor(R.color.white));
	        		offduty_but.setTextColor(getResources().getColor(R.color.white));
	        		
	        		resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting2, null, null);
	        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
			        otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
			        driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
			        
				}else if(timer_type==3){
					
					timer_type=0;
					
					resting_but.setTextColor(getResources().getColor(R.color.white));
					resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
					
				}
				
			}
		});
        
        // Same selection rule, for mode 4.
        offduty_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(timer_type!=4){
					
					timer_type=4;
					
					offduty_but.setTextColor(getResources().getColor(R.color.yellow));
	        		resting_but.setTextColor(getResources().getColor(R.color.white));
	        		driving_but.setTextColor(getResources().getColor(R.color.white));
	        		otherwork_but.setTextColor(getResources().getColor(R.color.white));   		
	        		
	        		offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty2, null, null);
	        		resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
	        		driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
	        		otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
			        
				}else if(timer_type==4){
					
					timer_type=0;
					
					offduty_but.setTextColor(getResources().getColor(R.color.white));
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
					
				}
				
			}
		});
        
        // Validation fills codes before anything is written: startd_i 0 is valid, 1 missing, 5 in
        // the future; stopd_i 0 means still running, 33 means write the stop, 1 missing, 3 too
        // many days after the start, 4 before the start, 5 in the future.
        set_but.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// The timer lookup with ID 0 gives the last stored timer date through
				// lastIDdate(); a parse failure is only logged and leaves checdkate null.
				DBtajmerById lasttimdate_obj=new DBtajmerById(getApplicationContext(), 0);
				Date checdkate=null;
				Date nowchk=new Date();
				SimpleDateFormat chf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
				if(nullChecker.notNull(lasttimdate_obj.lastIDdate())){
					try {
						checdkate=chf.parse(lasttimdate_obj.lastIDdate());
					} catch (ParseException e3) {
						
						e3.printStackTrace();
					}
				}
				
				// datestatus starts at 2 and becomes 0 when the device clock is after the last
				// stored date, or when that date is missing or unparsable; a clock at or before it
				// shows the wrong-date message and writes nothing.
				int datestatus=2;
				
				if(checdkate!=null){
					
					if(nowchk.after(checdkate)){
						datestatus=0;						
					}
					
				}else if(checdkate==null){
					
					datestatus=0;
					
				}
				
				
				if(datestatus==0){
				
					// A mode must be chosen; with timer_type 0 only the select-mode message is
					// shown.
					if(timer_type>0){
						
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
						
						Date stopd=new Date();
						Date startd=new Date();
						Date now=new Date();
						
						int startd_i=0;
						int stopd_i=0;
						
						// startd_i is 1 when no start has been picked or the start picker was
						// cancelled.
						if(startdate==null){
							startd_i=1;
						}
						
						// std is the stop stored in the row, not the edited one; comparing both
						// separates a running timer from one whose stop was cleared. Stored stop
						// with null stopdate gives 1, an error; both present give 33. No stored
						// stop with a picked stopdate leaves 0, so the stop column is not written.
						String std=timer_obj.stopdatachas();
						
						
						if(!nullChecker.notNull(std) && stopdate==null){
							stopd_i=0;
						}
						
						if(nullChecker.notNull(std) && stopdate==null){
							stopd_i=1;
						}
						
						if(nullChecker.notNull(std) && stopdate!=null){
							stopd_i=33;
						}	
						
						// A parse failure is only logged; startd and stopd then keep the moment
						// they were created, which is not after now, so the future checks do not
						// fire.
						try {
							
							if(nullChecker.notNull(startdate)){
								startd=sdf.parse(startdate);
							}
							if(nullChecker.notNull(stopdate)){
								stopd=sdf.parse(stopdate);
							}
						} catch (ParseException e) {
							
							e.printStackTrace();
						}
						
						// Later checks overwrite earlier codes: a stop that is both in the future
						// and before the start ends as 4.
						if(nullChecker.notNull(startdate) && startd.after(now)){
							startd_i=5;
						}
						if(nullChecker.notNull(stopdate) && stopd.after(now)){
							stopd_i=5;
						}
						
						if(nullChecker.notNull(startdate) && nullChecker.notNull(stopdate) && startd.after(stopd)){
							stopd_i=4;
						}
						
						// Days are compared only when start and stop fall in the same year and
						// month. A stop on the day after the start is cut to that day's 00:00:00:
						// start day 14 at 22:00 with stop day 15 at 03:00 saves stop day 15
						// 00:00:00. A gap of two or more days, such as day 14 to day 17, sets
						// stopd_i to 3. Stops in another month are not checked here.
						if(nullChecker.notNull(startdate) && nullChecker.notNull(stopdate)){
							
							
							Calendar cal1 = Calendar.getInstance();
							Calendar cal2 = Calendar.getInstance();
							Calendar cal3 = Calendar.getInstance();
							
							SimpleDateFormat smpdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							SimpleDateFormat smpdf2 = new SimpleDateFormat("yyyy-MM-dd");
							
							Date sttd=null;
							Date stpd=null;
														
							try {
								sttd=smpdf.parse(startdate);
								stpd=smpdf.parse(stopdate);
							} catch (ParseException e) {
								
								e.printStackTrace();
							}
							
							cal1.setTime(sttd);
							cal2.setTime(stpd);							
							
							if((cal1.get(Calendar.YEAR)==cal2.get(Calendar.YEAR)) && (cal1.get(Calendar.MONTH)==cal2.get(Calendar.MONTH))){
								
								if((cal1.get(Calendar.DAY_OF_MONTH)+1)==(cal2.get(Calendar.DAY_OF_MONTH))){
									
									// The cut happens after the future and order checks, so those
									// codes were decided on the stop as picked.
									stopdate=smpdf2.format(stpd)+" 00:00:00";
									
								}else if(cal1.get(Calendar.DAY_OF_MONTH)!=cal2.get(Calendar.DAY_OF_MONTH)){
									
									if((cal2.get(Calendar.DAY_OF_MONTH)-cal1.get(Calendar.DAY_OF_MONTH))>1){
										stopd_i=3;
									}
								}								
							}							
						}
						
						if(nullChecker.notNull(startdate) && !nullChecker.notNull(std)){
							
							Calendar cal1 = Calendar.getInstance();
							Calendar cal2 = Calendar.getInstance();
															
							SimpleDateFormat smpdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							
							Date sttd=null;
							
														
							try {
								sttd=smpdf.parse(startdate);
							} catch (ParseException e) {
						
									e.printStackTrace();
							}
							
							cal1.setTime(sttd);
							
						}
						
						
						
						// Only a valid start with a running or writable stop reaches the update;
						// every other case falls to the error branch.
						if(startd_i==0 && (stopd_i==0 || stopd_i==33)){
							
							ContentValues vals=new ContentValues();
							
							// timer_type is between 1 and 4 here, checked above.
							vals.put("tip", timer_type);
							vals.put("startdatachas", startdate);
							
							// The stop column is written only for code 33, so a running timer
							// keeps its stored NULL stop.
							if(stopd_i==33){
								vals.put("stopdatachas", stopdate);
							}
							
							vals.put("zanulqvane", reset_int);
							
							String locktr_str=edlocation.getText().toString().trim();
							if(nullChecker.notNull(locktr_str)){
								
								// A location ending in a comma, as the comma tokenizer leaves it,
								// has the trailing empty piece dropped and the rest joined with ",
								// ". Example: "A, B," becomes "A, B". Each piece is trimmed.
								String comma=""+locktr_str.charAt(locktr_str.length()-1);
								if(comma.equals(",")){
									
									String[] locs =locktr_str.split(",");
									locktr_str="";							   
									for(int z=0;z<locs.length;z++){
									    locktr_str=locktr_str+locs[z].trim();
									    if(z!=locs.length-1){
									    	locktr_str=locktr_str+", ";
									    }
									}
									
								}
								
								vals.put("mestopolojenie", locktr_str);
								
							}else{
								
								vals.putNull("mestopolojenie");
								
							}
							
							// When notNull rejects the trimmed activity or odometer text, the
							// column is set to NULL instead.
							String dejnost_str= eddejnost.getText().toString().trim();
							if(nullChecker.notNull(dejnost_str)){
								vals.put("dejnost", dejnost_str);
							}else{
								vals.putNull("dejnost");
							}
							
							
						    String odomt=edodometer.getText().toString().trim();
							if(nullChecker.notNull(odomt)){
								vals.put("odometar", odomt);
							}else{
								vals.putNull("odometar");
							}
							
							vals.put("alarmapredikrajmin", alarm_int);
							
							// editeddate records the save time in the same "yyyy-MM-dd HH:mm:ss"
							// format as the timer dates.
							SimpleDateFormat sdfpdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String editeddate= sdfpdt.format(new Date());
							vals.put("editeddate", editeddate);
							
							// Only the row whose tajmer_ID equals tid is changed; the keyboard is
							// then hidden before the activity closes.
							db.updatedb("tajmer", vals, "tajmer_ID=?", 
									new String[]{String.valueOf(tid)});
							
							//Keyboard
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		                    if(inputManager != null && getCurrentFocus() != null) {
		                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
		                    }
							
							finish();
							
						}else{
							// Start errors are checked first, so a bad start and a bad stop
							// together highlight only the start label; the label turns yellow and
							// focus moves to its selector.
							if(startd_i==1 || startd_i==5 || startd_i==66){
								
								Toast.makeText(getApplicationContext(), getString(R.string.errorwrongdatetime), Toast.LENGTH_LONG).show();
								
								startdatat.setTextColor(getResources()
										.getColor(R.color.yellow));
								startdatatsel.requestFocus();
								
							}else if(stopd_i==1 || stopd_i==3 || stopd_i==4 || stopd_i==5){
							
								Toast.makeText(getApplicationContext(), getString(R.string.errorwrongdatetime), Toast.LENGTH_LONG).show();
								
								stopdatat.setTextColor(getResources()
										.getColor(R.color.yellow));
								stopdatatsel.requestFocus();
									
							}							
						}
						
					}else if(timer_type==0){
						
						Toast.makeText(getApplicationContext(), getString(R.string.selecttimermode), Toast.LENGTH_LONG).show();
					}
					
				}else if(datestatus!=0){
					
					Toast.makeText(getApplicationContext(), getString(R.string.errorwrongdatetime), Toast.LENGTH_LONG).show();
				}
				
			}
		});
        
    }
    
    /**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragment subclasses need a public no-argument constructor so the framework can re-create
		 * them.
		 */
		public PlaceholderFragment() {
			
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(
					R.layout.edit_timer_frag, container,
					false);
			
			return rootView;
		}
	}
	
	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__timer, menu);
        return true;
    }
       
	/**
	 * No item IDs are handled here; every selection goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	 
    /**
     * The database helper is closed through both closedb() and close() after super.onDestroy.
     */
    @Override
	protected void onDestroy() {		
		super.onDestroy();
		db.closedb();
		db.close();
		
	}
    
    /**
     * Touches outside the window return false so they are not consumed; every other touch event is
     * reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        int eventaction = event.getAction(); 
        switch (eventaction) 
        {           
            case MotionEvent.ACTION_OUTSIDE: 
                return false; 
        } 

        return true; 
    }
    
    /**
     * RESULT_OK with a non-null "datetime" stores the value and shows it through dendatachas;
     * RESULT_CANCELED sets the field to null and restores the prompt, so backing out of the picker
     * erases a date that was loaded from the row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
        if (requestCode == 5000) {
            
            if(resultCode == RESULT_OK){
                
                String date=data.getStringExtra("datetime");
                
                if(nullChecker.notNull(date)){
                	
                	startdate=date;
                	String sett=dateFormatter.dendatachas(date);
                	startdatatsel.setText(sett);                	
                	
                }

            }
            
            if (resultCode == RESULT_CANCELED) {    
            		
            	startdatatsel.setText(getString(R.string.selectdateandtime));
            	startdate=null;            	
            	
            }
        }
        
        // Clearing a stored stop through cancel here makes the set button report stopd_i 1 and
        // refuse to save.
        if (requestCode == 5001) {
            
            if(resultCode == RESULT_OK){
                
                String date=data.getStringExtra("datetime");
                
                if(nullChecker.notNull(date)){
                	
                	stopdate=date;
                	
                	String sett=dateFormatter.dendatachas(date);
                	stopdatatsel.setText(sett);                	
                	
                }

            }
            
            if (resultCode == RESULT_CANCELED) {    
            		
            	stopdatatsel.setText(getString(R.string.selectdateandtime));
            	stopdate=null;
            	
            }
        }
    }
    
}
