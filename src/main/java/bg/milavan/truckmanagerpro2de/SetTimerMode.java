/*
 * Records a change of the driver's timer mode in a dialog-sized window. The user picks one of four
 * mode buttons, can toggle alarm and reset flags, can type a location, an activity and an odometer
 * reading, and then taps set. onCreate builds all the views, autocomplete adapters, character
 * counters and click listeners, and starts loading an interstitial ad. The listeners share state
 * only through fields: the mode and flag buttons write timer_type, alarm_int and reset_int, and
 * the set listener reads them. On set, the latest tajmer row is closed and a new one is inserted,
 * with a linked probegkamionsh row when an odometer value was accepted; the activity then
 * finishes, for modes 3 and 4 after the ad closes if one was loaded.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetTimerMode extends Activity {

private MultiAutoCompleteTextView edlocation;
private AutoCompleteTextView eddejnost;
private EditText edodometer;
/**
 * The c* views (clocation, codometer, cdejnost) show how many characters are left in the matching
 * field, the t* views are captions, and the *_but TextViews act as buttons through the click
 * listeners set in onCreate.
 */
private TextView clocation,tlocation,driving_but, otherwork_but, resting_but, offduty_but, cancel_but, set_but, cdejnost, tdejnost, codometer, alarm_but, reset_but,todometer;
private ProDb db;
private DBkursaktiv activeCourse;
/**
 * Static, so every instance of this activity shares it, and each onCreate overwrites it with
 * font(3) before the captions use it.
 */
private static Typeface typeface;
private DBkursById kurs_obj;
private DBtajmerById timer_obj;
private TimeDateforms timeDateForms;
private IsNotNull nullChecker;
private MyFonts font;
/**
 * Toggled between 0 and 1 by alarm_but and written unchanged as alarmapredikrajmin in each new
 * tajmer row.
 */
private int alarm_int = 0;
/**
 * Toggled between 0 and 1 by reset_but and written as zanulqvane in each new tajmer row.
 */
private int reset_int = 0;
/**
 * timer_type is 0 when no mode is chosen, else 1 to 4 for driving_but, otherwork_but, resting_but
 * and offduty_but. insertodo is 0 for no typed odometer, 1 for an accepted reading and 2 for a
 * reading below the last stored one. datadnes is 0 when the new entry falls on the same calendar
 * day as the previous one, else 1. Being fields, all three keep their values between taps of set.
 */
private int datadnes = 0, insertodo = 0, timer_type = 0;  
/**
 * Active course id from aktivkursid; the odometer prefill runs only when it is above 0, but it is
 * written as kurs_ID in every new row regardless.
 */
int kid_int = 0;
/**
 * Loaded once in onCreate and shown at most once, after a successful save in mode 3 or 4; its
 * listener then ends the activity.
 */
private InterstitialAd interstitial;

/**
 * Each mode button has two top icons: the "1" drawable when unselected and the "2" drawable when
 * selected.
 */
private Drawable driving1, driving2, otherwork1, otherwork2, resting1, resting2, offduty1, offduty2;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settimermode_act);
		// Full width but only as tall as the content, so the activity appears as a panel over the
		// screen beneath.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		setTitle("");
		// Locks the screen to whatever orientation it opened in, so turning the device does not
		// rotate the activity while the user's choices live only in fields that are never saved to
		// the Bundle.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); else this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		/* start interstitial ad */
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The set listener calls interstitial.show() instead of finish() for modes 3 and 4, so
		// closing the ad or leaving the app through it must finish the activity here; a failed
		// load only means isLoaded() stays false and set finishes directly.
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				finish();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication()
			{
				super.onAdLeftApplication();
				finish();
			}

			@Override
			public void onAdOpened()
			{
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts at creation so the ad has the whole time the form is open to become ready
		// before set checks isLoaded().
		interstitial.loadAd(adRequest);
		/* end interstitial ad */
		timeDateForms = new TimeDateforms(SetTimerMode.this);
		nullChecker = new IsNotNull();
		font = new MyFonts(this);
		typeface = font.font(3);
		db = new ProDb(this);
		activeCourse = new DBkursaktiv();
		// Later lookups depend on this id: kurs_obj is read with it, and it is written as kurs_ID
		// into every new tajmer and probegkamionsh row.
		kid_int = activeCourse.aktivkursid(SetTimerMode.this);
		kurs_obj = new DBkursById(SetTimerMode.this, kid_int);
		timer_obj = new DBtajmerById(SetTimerMode.this, 0);
		Bundle extras = getIntent().getExtras();
		// The caller must put the truck id under "kamion"; Bundle.getInt returns 0 when the key is
		// absent. The id is written as kamion_ID and used to label the odometer caption.
		final int kamionid_int = extras.getInt("kamion");
		final DBkamionById kamion_obj = new DBkamionById(SetTimerMode.this, kamionid_int); 
		
		driving1 = getResources().getDrawable(R.drawable.driving1);
		driving2 = getResources().getDrawable(R.drawable.driving2);
		offduty1 = getResources().getDrawable(R.drawable.offduty1);
		offduty2 = getResources().getDrawable(R.drawable.offduty2);
		resting1 = getResources().getDrawable(R.drawable.resting1);
		resting2 = getResources().getDrawable(R.drawable.resting2);
		otherwork1 = getResources().getDrawable(R.drawable.drugarabota1);
		otherwork2 = getResources().getDrawable(R.drawable.drugarabota2);
		
		cancel_but = (TextView) findViewById(R.id.cancel_but);
		cancel_but.setText(getString(R.string.cancel).toUpperCase());
		
		set_but = (TextView) findViewById(R.id.set_but);
		set_but.setText(getString(R.string.set).toUpperCase());
		
		
		alarm_but = (TextView) findViewById(R.id.alarm_but);
		alarm_but.setText(getString(R.string.alarm).toUpperCase());
		reset_but = (TextView) findViewById(R.id.reset_but);
		reset_but.setText(getString(R.string.restart).toUpperCase());
		
		
	// Location		
		tlocation = (TextView) findViewById(R.id.tlocation);
		tlocation.setTypeface(typeface);
		tlocation.setText(getString(R.string.location).toUpperCase());
		
		clocation = (TextView) findViewById(R.id.clocation);
		// The counter starts at the 64-character allowance and is kept current by twLocation.
		clocation.setText(String.valueOf(64));
		
	// Truck odometer			
		todometer = (TextView) findViewById(R.id.todometer);
		todometer.setTypeface(typeface);
		todometer.setText(getString(R.string.truckodometer).toUpperCase()+" "+kamion_obj.getCol(7).toUpperCase());
		
		codometer = (TextView) findViewById(R.id.codometer);
		// Same counter idea with a 9-character allowance for the odometer reading.
		codometer.setText(String.valueOf(9));
		
	// Current activity
		tdejnost = (TextView) findViewById(R.id.tdejnost);
		tdejnost.setTypeface(typeface);
		tdejnost.setText(getString(R.string.activitytim).toUpperCase());
		
		cdejnost = (TextView) findViewById(R.id.cdejnost);
		cdejnost.setText(String.valueOf(64));
		
		driving_but = (TextView) findViewById(R.id.driving_but);
		otherwork_but = (TextView) findViewById(R.id.otherwork_but);
		resting_but = (TextView) findViewById(R.id.resting_but);
		offduty_but = (TextView) findViewById(R.id.offduty_but);
		
		edlocation = (MultiAutoCompleteTextView) findViewById(R.id.edlocation);
		
		DBgetGradById gra_obj = new DBgetGradById(getApplicationContext(), 0);
		DBgetDyrjavaById dyr_obj = new DBgetDyrjavaById(getApplicationContext(), 0);
		DBgetShtatById sht_obj = new DBgetShtatById(getApplicationContext(), 0);
		
		// The suggestion array is sized as the sum of row 0 lengths of the three sources, and only
		// non-null, non-empty ones count. For example, 3 entries from sht_obj, 5 from dyr_obj and
		// none from gra_obj give an array of 8.
		int sizear = 0;
		if(gra_obj.all()!=null&&gra_obj.all()[0].length>0) sizear = sizear + gra_obj.all()[0].length;
		if(dyr_obj.all()!=null&&dyr_obj.all()[0].length>0) sizear = sizear + dyr_obj.all()[0].length;
		if(sht_obj.all()!=null&&sht_obj.all()[0].length>0) sizear = sizear + sht_obj.all()[0].length;
		String[] allloc_arr = new String[sizear];
		
		// Entries are copied in the order sht_obj, dyr_obj, gra_obj, each taking its strings from
		// row 1 of its two-row result. totalcount carries the write position across the three
		// loops, so row 1 of each source must be at least as long as its row 0.
		if((sht_obj.all()!=null&&sht_obj.all()[0].length>0)||(dyr_obj.all()!=null&&dyr_obj.all()[0].length>0)||(gra_obj.all()!=null&&gra_obj.all()[0].length>0)) {
			int totalcount = 0;
			if(sht_obj.all()!=null&&sht_obj.all()[0].length>0) {
				String [][] allshtats =	sht_obj.all();
				for(int i=0;i<allshtats[0].length;i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount++;
				 }
			  }
			if(dyr_obj.all()!=null&&dyr_obj.all()[0].length>0) {
				String [][] allshtats =	dyr_obj.all();
				for(int i=0;i<allshtats[0].length;i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount++;
				 }
			  }
			if(gra_obj.all()!=null&&gra_obj.all()[0].length>0) {
				String [][] allshtats =	gra_obj.all();
				for(int i=0;i<allshtats[0].length;i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount++;
				 }
			 }
			if(allloc_arr!=null&&allloc_arr.length>0) {
				// The comma tokenizer lets several locations go into one field, with suggestions
				// shown for each comma-separated part after its first character.
				edlocation.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
				ArrayAdapter<String> checkunarrad = new ArrayAdapter<String>(this,R.layout.myspinner,allloc_arr);
				checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				edlocation.setThreshold(1); // the number of characters required to see suggestions
				edlocation.setAdapter(checkunarrad);
			 }
		  }
		
		// onTextChanged overwrites the value set in beforeTextChanged right away, so the shown
		// number is always 64 minus the current length; 10 typed characters show 54, and text
		// longer than 64 gives a negative number.
		TextWatcher twLocation = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        	clocation.setText(String.valueOf(64));
	        }
	        
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	clocation.setText(String.valueOf(64-s.length()));
	        }
	        
	        @Override
	        public void afterTextChanged(Editable s) {
	        	
	        }
	    };
	    
	    edlocation.addTextChangedListener(twLocation);
	    
	    edodometer = (EditText) findViewById(R.id.edodometer);
	    edodometer.setHint(kamion_obj.getCol(7));
	    // Only with an active course is the field prefilled with the truck's last stored reading
	    // from lastodokam, keyed by kurs_obj column 25 parsed as an int; otherwise the hint stays.
	    if(kid_int>0) {
	    	DBgetProbegkamionshById probeg_obj = new DBgetProbegkamionshById(getApplicationContext(),0);
	    	if(nullChecker.notNull(kurs_obj.getCol(25))) {
                String odolast = probeg_obj.lastodokam(Integer.parseInt(kurs_obj.getCol(25)));
                if(nullChecker.notNull(odolast)) {
                    edodometer.setText(odolast);	
                  }
	    	   }
	        }
	    
	    // Same counting scheme as twLocation with 9 as the limit: a 6-digit reading shows 3.
	    TextWatcher twOdo = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        	codometer.setText(String.valueOf(9));
	        }
	        
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	codometer.setText(String.valueOf(9-s.length()));
	        }
	        
	        @Override
	        public void afterTextChanged(Editable s) {
	        	
	        }
	    };
	    
	    edodometer.addTextChangedListener(twOdo);
		
		eddejnost = (AutoCompleteTextView) findViewById(R.id.eddejnost);
		
		TextWatcher twDejnost = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        	cdejnost.setText(String.valueOf(64));
	        }
	        
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	cdejnost.setText(String.valueOf(64-s.length()));
	        }
	        
	        @Override
	        public void afterTextChanged(Editable s) {
	        	
	        }
	    };
	    
	    eddejnost.addTextChangedListener(twDejnost);
	    
	    // Suggestions come from activities already stored by the timer helper; with none,
	    // eddejnost stays a plain text field.
	    String[]  dejn_arr = timer_obj.allactivities(); 
	    
	    
	    if(dejn_arr!=null&&dejn_arr.length>0) {
		    ArrayAdapter<String> checkunarrad2 = new ArrayAdapter<String>(this,R.layout.myspinner,dejn_arr);
		    checkunarrad2.setDropDownViewResource(R.layout.myspinnerdrop);
		    eddejnost.setThreshold(1); // the number of characters required to see suggestions
		    eddejnost.setAdapter(checkunarrad2);
		  }
		
		
		cancel_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends RESULT_CANCELED with an empty intent and hides the keyboard before
				// finishing, so nothing is written to the database.
				Intent t = new Intent();
				setResult(RESULT_CANCELED,t);
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
				if(inputManager!=null&&getCurrentFocus()!=null) inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				finish();
		    }
		});
		

		alarm_but.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				
				// A two-state switch: yellow text marks 1 (on) and white marks 0. Any other value
				// would make both branches fail, but only 0 and 1 are ever assigned.
				if(alarm_int==0) {
					alarm_int = 1;
					alarm_but.setTextColor(getResources().getColor(R.color.yellow));
				} else if(alarm_int==1) { 
					alarm_int = 0;
					alarm_but.setTextColor(getResources().getColor(R.color.white));
				}
		    }
		});
		
		reset_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(reset_int==0) {
					reset_int = 1;
					reset_but.setTextColor(getResources().getColor(R.color.yellow));
			    } else if(reset_int==1) {
			    	reset_int = 0;
			        reset_but.setTextColor(getResources().getColor(R.color.white));
			    }
		    }
		});
		
// Action after choosing timer mode		
		
		driving_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping an unselected mode selects it and repaints all four buttons, so exactly
				// one is highlighted. Tapping the selected mode again only resets that button and
				// sets timer_type to 0, which set rejects with selecttimermode. The next three
				// listeners follow the same pattern for values 2, 3 and 4.
				if(timer_type!=1) {
					timer_type = 1;
					driving_but.setTextColor(getResources().getColor(R.color.yellow));
					otherwork_but.setTextColor(getResources().getColor(R.color.white));
					resting_but.setTextColor(getResources().getColor(R.color.white));
					offduty_but.setTextColor(getResources().getColor(R.color.white));
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving2, null, null);
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
				    resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
		        }else if(timer_type==1){
		        	timer_type = 0;
		        	driving_but.setTextColor(getResources().getColor(R.color.white));
		        	driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
		            
		        }
		    }
		});
		
		otherwork_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(timer_type!=2) {
					timer_type = 2;
					driving_but.setTextColor(getResources().getColor(R.color.white));
					otherwork_but.setTextColor(getResources().getColor(R.color.yellow));
					resting_but.setTextColor(getResources().getColor(R.color.white));
					offduty_but.setTextColor(getResources().getColor(R.color.white));
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork2, null, null);
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
				    resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
				    driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
		        }else if(timer_type==2){
		        	timer_type = 0;
		        	otherwork_but.setTextColor(getResources().getColor(R.color.white));
		        	otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
		            
		        }
		    }
		});
		
		resting_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(timer_type!=3) {
					timer_type = 3;
					resting_but.setTextColor(getResources().getColor(R.color.yellow));
					driving_but.setTextColor(getResources().getColor(R.color.white));
					otherwork_but.setTextColor(getResources().getColor(R.color.white));
					offduty_but.setTextColor(getResources().getColor(R.color.white));
					resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting2, null, null);
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
				    driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
		        }else if(timer_type==3){
		        	timer_type = 0;
		        	resting_but.setTextColor(getResources().getColor(R.color.white));
		        	resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
		            
		        }
		    }
		});
		
		offduty_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(timer_type!=4) {
					timer_type = 4;
					offduty_but.setTextColor(getResources().getColor(R.color.yellow));
					resting_but.setTextColor(getResources().getColor(R.color.white));
					driving_but.setTextColor(getResources().getColor(R.color.white));
					otherwork_but.setTextColor(getResources().getColor(R.color.white));
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty2, null, null);
					resting_but.setCompoundDrawablesWithIntrinsicBounds(null, resting1, null, null);
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null, driving1, null, null);
				    otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null, otherwork1, null, null);
		        }else if(timer_type==4){
		        	timer_type = 0;
		        	offduty_but.setTextColor(getResources().getColor(R.color.white));
		        	offduty_but.setCompoundDrawablesWithIntrinsicBounds(null, offduty1, null, null);
		            
		        }
		    }
		});
		
		set_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refuses to save when the clock is not after the start time of the last stored
				// timer. datestatus starts at 2 (error) and becomes 0 only if there is no parsable
				// last date, or now is strictly after it; a last date in the future therefore
				// gives errorwrongdatetime.
				DBtajmerById lasttimdate_obj = new DBtajmerById(getApplicationContext(),0);
				Date checdkate = null;
				
				Date nowchk = new Date();
		    	SimpleDateFormat chf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    	if(nullChecker.notNull(lasttimdate_obj.lastIDdate())) {
		    		try {
		    	    checdkate = chf.parse(lasttimdate_obj.lastIDdate());
		    		    } catch (ParseException e) {
		    	        e.printStackTrace();
		    	    }
		    	}
		    	int datestatus = 2;
		    	if(checdkate!=null) {
				if(nowchk.after(checdkate)) {
					datestatus = 0;
			        } 
				}else if(checdkate==null) {
					datestatus = 0;
				}
				
				if(datestatus==0) {
		        if(timer_type>0) {
		        	// A typed reading is compared with the last stored one for the course; with no
		        	// stored value lastod stays 0, so any reading of 0 or more is accepted. Equal
		        	// readings count as valid (insertodo 1). An empty field sets insertodo to 0,
		        	// which still saves the timer but writes no odometar.
		        	String ed1_ged = edodometer.getText().toString().trim();
		        	if(nullChecker.notNull(ed1_ged)) {
		        		DBgetProbegkamionshById kms = new DBgetProbegkamionshById(getApplicationContext(),0);
		        		String kmsdb = nullChecker.notNull(kurs_obj.getCol(25)) ? kms.lastodokam(Integer.parseInt(kurs_obj.getCol(25))) : null;
		        		int newod = Integer.parseInt(ed1_ged), lastod = 0;
		        		if(nullChecker.notNull(kmsdb)) {
		        			lastod = Integer.parseInt(kmsdb);
		        		   }
		        		
		        		if(newod>=lastod) {
			        	       insertodo = 1; 
				        }else if(newod<lastod) {
					        insertodo = 2; 
					       } 
		        	   }else if(!nullChecker.notNull(ed1_ged)) {
		        		    insertodo = 0;
		        	      }
		        
		            if(insertodo==1||insertodo==0){
		            // Seconds are forced to 00, so a tap at 14:37:52 is stored as 14:37:00; the
		            // same string closes the previous row and starts the new one.
		            String stampnow = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		            stampnow = stampnow+":00";
		            String stamplastday = null;
		            /*today data*/
		            Calendar calnow = Calendar.getInstance();
		            /*Previous data*/
		            DBtajmerById lasttajmer_obj = new DBtajmerById(getApplicationContext(),0);
		            // With an existing timer row, its start date decides the timestamps. If it
		            // cannot be parsed, olddate stays null, stamplastday stays null, and datadnes
		            // keeps whatever value it held before.
		            if(lasttajmer_obj.lastID()>0) {
		            	SimpleDateFormat oldform = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		            	Date olddate = null;
		            	try {
                            olddate=oldform.parse(lasttajmer_obj.lastIDdate());
                           } catch (ParseException e) {
		                    e.printStackTrace();
		                       }
		            	if(olddate!=null) {
		        		Calendar calolddate = Calendar.getInstance();
		        		calolddate.setTime(olddate);
		        		/*check wether the date is same or not*/
		        		if(calnow.get(Calendar.YEAR)==calolddate.get(Calendar.YEAR)) {
                          if(calnow.get(Calendar.MONTH)==calolddate.get(Calendar.MONTH)) {
                        	  if(calnow.get(Calendar.DAY_OF_MONTH)==calolddate.get(Calendar.DAY_OF_MONTH)) {
                        		    datadnes = 0;
                        		}else {
                        				datadnes = 1;
                        			}
                             }else{
                            	 datadnes = 1;
                              }
                         }else{
                        	 datadnes = 1;
                          }
		        	    // On a different day the previous row closes, and the new one starts, at
		        	    // midnight after the previous row's start day rather than now. A previous
		        	    // start at 22:10 on one day and a tap two days later both give 00:00:00 of
		        	    // the following day.
		        	    if(datadnes==1){
		        		    SimpleDateFormat fixfo = new SimpleDateFormat("yyyy-MM-dd");
		        		    calolddate.add(Calendar.DAY_OF_MONTH, 1);
		        		    stamplastday = fixfo.format(calolddate.getTime()) + " 00:00:00";
		        		 
		        	     }
		        	   }
		        	
		        	            // ups closes the previous row by setting only its stopdatachas.
		        	            // When datadnes is 1 but stamplastday is null, ups and the new
		        	            // row's startdatachas both stay unset.
		        	            ContentValues ups = new ContentValues();
		        	            if(datadnes==0) {
		        	                ups.put("stopdatachas", stampnow);
		        	                }else if(datadnes==1) {
		        		            if(nullChecker.notNull(stamplastday)) {
		        		              ups.put("stopdatachas", stamplastday);
		        		              }
		        	             }
		        		
			                   ContentValues vals = new ContentValues();
			                   vals.put("tip", timer_type);
			                   if(datadnes==1) {
			        	          if(nullChecker.notNull(stamplastday)) {
			        		          vals.put("startdatachas", stamplastday);
			        		          }
			                  }else if(datadnes==0) {
			        	           vals.put("startdatachas", stampnow);
			                     }
			                  vals.put("kurs_ID", kid_int);
			                  vals.put("shofior_ID", kurs_obj.getCol(24));
			                  vals.put("kamion_ID", kamionid_int);
			                  vals.put("zanulqvane", reset_int);
			                  // Each comma-separated part is trimmed and rejoined with ", ". "A
			                  // ,B," splits into "A " and "B" because String.split drops trailing
			                  // empty strings, and is stored as "A, B".
			                  String locktr_str = edlocation.getText().toString().trim();
								if(nullChecker.notNull(locktr_str)) {
									String[] locs = locktr_str.split(",");
									locktr_str = "";
									for(int z=0;z<locs.length;z++){
										locktr_str = locktr_str + locs[z].trim();
										if(z!=locs.length-1) locktr_str = locktr_str + ", ";
									}
									vals.put("mestopolojenie", locktr_str);
								}
								String dejnost_str = eddejnost.getText().toString().trim();
								if(nullChecker.notNull(dejnost_str)) {
									vals.put("dejnost", dejnost_str);
								}
								// The reading is stored on the timer row only when it passed the
								// check; with insertodo 0 the column is left out.
								if(insertodo == 1) {
				        	        vals.put("odometar", edodometer.getText().toString().trim());
				                   }
								vals.put("alarmapredikrajmin", alarm_int);
								   
									// The previous row is closed before the new one is inserted,
									// so the stop time of the old entry and the start time of the
									// new one come from the same stampnow or stamplastday value.
									// insertdb returns the new row id, which is also used as
									// vryzka_ID below.
									db.updatedb("tajmer", ups, "tajmer_ID=?", new String[]{String.valueOf(lasttajmer_obj.lastID())});
									long isrow = db.insertdb("tajmer", vals,"tajmer_ID");
									InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
							        if(inputManager!=null&&getCurrentFocus()!=null) inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
									// A new id above 0 counts as success. Otherwise a systemerror
									// toast appears and the activity stays open with all fields
									// intact, so set can be tapped again.
									if(isrow>0) {
										// The accepted reading also goes into probegkamionsh,
										// linked to the new timer row through vryzka_ID and dated
										// with stampnow, never with stamplastday.
										if(insertodo == 1) {  // if new odometar value has been typed
											String kmi = edodometer.getText().toString().trim();
											ContentValues prob = new ContentValues();
										    prob.put("kilometri", kmi);
										    prob.put("kamion_ID", kamionid_int);
										    prob.put("shofior_ID", kurs_obj.getCol(24));
										    prob.put("vryzka_ID", isrow);
										    prob.put("kurs_ID", kid_int);
										    prob.put("datachas", stampnow);
										    prob.put("opisanieotkydesadannite", 5);
										    db.insertdb("probegkamionsh", prob,"probegkamionsh_ID");
										    // Only modes 3 and 4 may show the ad; when it is
										    // shown, finishing is left to onAdClosed or
										    // onAdLeftApplication, and in every other case the
										    // activity finishes here.
										    if(timer_type==3||timer_type==4) { // if RESTING OR OFF DUTY
								        		if(interstitial.isLoaded()) { // and if an interstitial ad is loaded, finish after the ad is closed
								        	        interstitial.show(); 
								        	    } else finish(); 
								        	} else finish();
									   }else{
									         if(timer_type==3||timer_type==4) { // if RESTING OR OFF DUTY
									        	 if(interstitial.isLoaded()) { // and if an interstitial ad is loaded, finish after the ad is closed
									        	  interstitial.show();  
									             } else finish(); 
									     } else finish();
									    }
									} else Toast.makeText(getApplicationContext(),getString(R.string.systemerror), Toast.LENGTH_LONG).show();
								
						
		    }else if(lasttajmer_obj.lastID()==0){
		    	    ContentValues vals = new ContentValues();
		    	    vals.put("tip", timer_type);
		    	    vals.put("startdatachas", stampnow);
			        vals.put("kurs_ID", kid_int);
			        vals.put("shofior_ID", kurs_obj.getCol(24));
			        vals.put("kamion_ID", kamionid_int);
			        vals.put("zanulqvane", reset_int);
			        String locktr_str = edlocation.getText().toString().trim();
					if(nullChecker.notNull(locktr_str)) {
						// Here the location is rejoined only when its last character is a comma.
						// "A ,B," becomes "A, B", while "A ,B" is stored exactly as typed after
						// the outer trim.
						String comma = "" + locktr_str.charAt(locktr_str.length() - 1);
		                if(comma.equals(",")){
		                	String[] locs = locktr_str.split(",");
			                locktr_str = "";
			                for(int z=0;z<locs.length;z++) {
			                locs[z] = locs[z].trim();
				        	locktr_str = locktr_str + locs[z];
				        	if(z!=locs.length-1) locktr_str = locktr_str + ", ";
			          }
		         }
		                vals.put("mestopolojenie", locktr_str);
			}
			        String dejnost_str = eddejnost.getText().toString().trim();
					if(nullChecker.notNull(dejnost_str)) {
						vals.put("dejnost", dejnost_str);
					}
					vals.put("alarmapredikrajmin", alarm_int);
					if(insertodo == 1) {
			        	   vals.put("odometar", edodometer.getText().toString().trim());
			           }
		    	long isrow = db.insertdb("tajmer", vals,"tajmer_ID");
		    	InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		        if(inputManager!=null&&getCurrentFocus()!=null) inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if(isrow>0) {
					if(insertodo == 1) {  // if new odometar value has been typed
						String kmi = edodometer.getText().toString().trim();
						ContentValues prob = new ContentValues();
					    prob.put("kilometri", kmi);
					    prob.put("kamion_ID", kamionid_int);
					    prob.put("shofior_ID", kurs_obj.getCol(24));
					    prob.put("vryzka_ID", isrow);
					    prob.put("kurs_ID", kid_int);
					    prob.put("datachas", stampnow);
					    prob.put("opisanieotkydesadannite", 5);
					    db.insertdb("probegkamionsh", prob,"probegkamionsh_ID");
					    if(timer_type==3||timer_type==4) { // if RESTING OR OFF DUTY
			        		if(interstitial.isLoaded()) { // and if an interstitial ad is loaded, finish after the ad is closed
			        	        interstitial.show(); 
			        	    } else finish(); 
			        	} else finish();
					   }else{
					         if(timer_type==3||timer_type==4) { // if RESTING OR OFF DUTY
					        	 if(interstitial.isLoaded()) { // and if an interstitial ad is loaded, finish after the ad is closed
					        	  interstitial.show();  
					             } else finish(); 
					     } else finish();
					    }
			   } else Toast.makeText(getApplicationContext(),getString(R.string.systemerror), Toast.LENGTH_LONG).show();
		    }
		    }else if(insertodo==2) {
		    	// typed odometer value is lower than the last stored one
		    	Toast.makeText(getApplicationContext(),getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
		    	todometer.setTextColor(getResources().getColor(R.color.yellow));
		    	edodometer.requestFocus();
		    }
		    }else if(timer_type==0) {
		    	Toast.makeText(getApplicationContext(),getString(R.string.selecttimermode), Toast.LENGTH_LONG).show();
		    }
			}else if(datestatus!=0) {
				Toast.makeText(getApplicationContext(),getString(R.string.errorwrongdatetime), Toast.LENGTH_LONG).show();
			}
		}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.set_timer_mode, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is read and discarded, so every selection is handled by the default Activity
		// behaviour.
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
			// Inflates settimermode_frag without attaching it, leaving the container to add the
			// returned view.
			View rootView = inflater.inflate(R.layout.settimermode_frag, container, false);
			return rootView;
		}
	}


@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ProDb helper that onCreate opened and every listener wrote through; closedb
		// runs before the helper's own close.
		db.closedb();
		db.close();
	}
@Override
public boolean onTouchEvent(MotionEvent event)
{
    // Touches reported as outside the window are left unhandled; every other touch event is
    // consumed, so none reach the default handling.
    if(MotionEvent.ACTION_OUTSIDE == event.getAction()) {
       return false;
    }
    
    return true;
}

   
}
