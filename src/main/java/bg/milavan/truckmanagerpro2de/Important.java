/*
 * Shows a summary screen of counts for ten categories taken from the app's database helpers, and
 * opens ImportantResults for a category when its row is tapped. onCreate builds one helper per
 * source, binds each row layout and its title and count text views, applies one typeface, and
 * fills in the titles and counts. The counts are kept in int fields that the click listeners read
 * at tap time, so a row navigates only while its last computed count is above zero. onResume calls
 * math() to recompute every count; because Android runs onResume right after onCreate, the counts
 * are queried twice on first display.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Important extends ActionBarActivity {
		
	
	/**
	 * Static, so it is shared by every instance of this activity; each onCreate overwrites it with
	 * the typeface from MyFonts.font(3).
	 */
	private static Typeface fonta = null;

	/**
	 * Tappable rows; each row's listener starts ImportantResults with its own "kakvo" value.
	 */
	private LinearLayout checkforkcart;
    private LinearLayout authcheck;
    private LinearLayout hrana;
    private LinearLayout ekipirovka;   
    private LinearLayout haldcheck;
	private LinearLayout belejka;
	private LinearLayout tehcheck;
	private LinearLayout tehdef;
	private LinearLayout bydate;
	private LinearLayout byodo;
	
	
	/**
	 * Paired views per row: the name ending in t receives the upper-cased category title, and the
	 * one ending in ed receives the formatted count.
	 */
	private TextView forkcartt;
    private TextView forkcarted;
    private TextView authcheckt;
    private TextView authchecked;
    private TextView hranat;
    private TextView hranaed;
    private TextView ekipirovkat;
    private TextView ekipirovkaed;
    private TextView haldcheckt;
    private TextView haldchecked;
    private TextView belejkat;
    private TextView belejkaed;
    private TextView tehcheckt;
    private TextView tehchecked;
    private TextView tehdeft;
    private TextView tehdefed;
    private TextView bydatet;
    private TextView bydateed;
    private TextView byodot;
    private TextView byodoed;
   
    
	
	private MyFonts font = null;
	private LFormat formatter = null;
	
	/**
	 * Database helpers, all built with id 0 in onCreate; organred_obj and kontrol_obj are separate
	 * instances of the same class, the first supplying the authority-check count and the second
	 * its share of the date reminders.
	 */
	private DBproverakolmotokarById kolmot_obj = null;
	private DBkontrolproverkaById organred_obj = null;
	private DBhranaById hrana_obj = null;
	private DBkamionekipirovkaById ekipirovka_obj = null;
	private DBcheckhladilnoremarkeById hlad_obj = null;
	private DBgetBelejkaById belejka_obj = null;
	private DBproverkarezultatById provrez_obj = null;
	private DBtechnicheskidefektById tehdef_obj = null;
	private DBkamionById kamion_obj = null;
	private DBremarkeById remarke_obj = null;
	private DBdriverDataById shofior_obj = null;
	private DBkontrolproverkaById kontrol_obj = null;		
	
	/**
	 * Last computed counts, written by onCreate and math() and read by the click listeners to
	 * decide whether a tap opens ImportantResults.
	 */
	private int fork_int = 0;
	private int organ_int = 0;
	private int hrana_int = 0;
	private int ekip_int = 0;
	private int hlad_int = 0;
	private int belej_int = 0;
	private int teh_int = 0;
	private int tehdef_int = 0;
	/**
	 * Sum of the date reminder counts from kamion_obj, remarke_obj, shofior_obj and kontrol_obj.
	 */
	private int totaldates = 0;
	/**
	 * Sum of the KMMI reminder counts from kamion_obj and remarke_obj only.
	 */
	private int total = 0;

	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.important_act);
		
		getSupportActionBar().hide();
		
		font = new MyFonts(this);
		
		// Type 3 has no case in MyFonts.font, so it falls to the default branch and returns
		// RobotoCondensed-Bold.
		fonta = font.font(3);
		
		formatter = new LFormat();
		
        // Each helper gets the application context rather than the activity, and id 0; all of them
        // must exist before the count queries below run.
        kolmot_obj = new DBproverakolmotokarById(getApplicationContext(), 0);
        organred_obj = new DBkontrolproverkaById(getApplicationContext(), 0);
        hrana_obj = new DBhranaById(getApplicationContext(), 0);
        ekipirovka_obj = new DBkamionekipirovkaById(getApplicationContext(), 0);
    	hlad_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);
    	belejka_obj = new DBgetBelejkaById(getApplicationContext(), 0);
    	provrez_obj = new DBproverkarezultatById(getApplicationContext(), 0);
    	tehdef_obj = new DBtechnicheskidefektById(getApplicationContext(), 0);
    	kamion_obj = new DBkamionById(getApplicationContext(), 0);
    	remarke_obj = new DBremarkeById(getApplicationContext(), 0);
    	shofior_obj = new DBdriverDataById(getApplicationContext(), 0);	
    	kontrol_obj = new DBkontrolproverkaById(getApplicationContext(), 0);
    	
	    // The casts assume important_act declares these ids as LinearLayout and the ones below as
	    // TextView; a missing id yields null, and the later setTypeface or setOnClickListener call
	    // then throws.
	    checkforkcart = (LinearLayout) findViewById(R.id.checkforkcart);
	    authcheck = (LinearLayout) findViewById(R.id.authcheck);
	    hrana = (LinearLayout) findViewById(R.id.hrana);
	    ekipirovka = (LinearLayout) findViewById(R.id.ekipirovka);
	    haldcheck = (LinearLayout) findViewById(R.id.haldcheck);
	    belejka = (LinearLayout) findViewById(R.id.belejka);
	    tehcheck = (LinearLayout) findViewById(R.id.tehcheck);
	    tehdef = (LinearLayout) findViewById(R.id.tehdef);
	    bydate = (LinearLayout) findViewById(R.id.bydate);
	    byodo = (LinearLayout) findViewById(R.id.byodo);	    
			
		forkcartt = (TextView) findViewById(R.id.forkcartt);
		forkcarted = (TextView) findViewById(R.id.forkcarted);
		authcheckt = (TextView) findViewById(R.id.authcheckt);
		authchecked = (TextView) findViewById(R.id.authchecked);
		hranat = (TextView) findViewById(R.id.hranat);
		hranaed = (TextView) findViewById(R.id.hranaed);
		ekipirovkat = (TextView) findViewById(R.id.ekipirovkat);
		ekipirovkaed = (TextView) findViewById(R.id.ekipirovkaed);
		haldcheckt = (TextView) findViewById(R.id.haldcheckt);
		haldchecked = (TextView) findViewById(R.id.haldchecked);
		belejkat = (TextView) findViewById(R.id.belejkat);
		belejkaed = (TextView) findViewById(R.id.belejkaed);
		tehcheckt = (TextView) findViewById(R.id.tehcheckt);
		tehchecked = (TextView) findViewById(R.id.tehchecked);
		tehdeft = (TextView) findViewById(R.id.tehdeft);
		tehdefed = (TextView) findViewById(R.id.tehdefed);
		bydatet = (TextView) findViewById(R.id.bydatet);
		bydateed = (TextView) findViewById(R.id.bydateed);
		byodot = (TextView) findViewById(R.id.byodot);
		byodoed = (TextView) findViewById(R.id.byodoed);
	    
		
		
		forkcartt.setTypeface(fonta);
		forkcarted.setTypeface(fonta);
		authcheckt.setTypeface(fonta);
		authchecked.setTypeface(fonta);
		hranat.setTypeface(fonta);
		hranaed.setTypeface(fonta);
		ekipirovkat.setTypeface(fonta);
		ekipirovkaed.setTypeface(fonta);
		haldcheckt.setTypeface(fonta);
		haldchecked.setTypeface(fonta);
		belejkat.setTypeface(fonta);
		belejkaed.setTypeface(fonta);
		tehcheckt.setTypeface(fonta);
		tehchecked.setTypeface(fonta);
		tehdeft.setTypeface(fonta);
		tehdefed.setTypeface(fonta);
		bydatet.setTypeface(fonta);
		bydateed.setTypeface(fonta);
		byodot.setTypeface(fonta);
		byodoed.setTypeface(fonta);
	
		// toUpperCase() with no argument uses the device's default locale, so the casing of the
		// localized titles follows that locale.
		forkcartt.setText(getString(R.string.cartforkliftcheck).toUpperCase());
		authcheckt.setText(getString(R.string.authoritycheck).toUpperCase());
		hranat.setText(getString(R.string.food).toUpperCase());
		ekipirovkat.setText(getString(R.string.equipment).toUpperCase());
		haldcheckt.setText(getString(R.string.reefertemperaturecheck).toUpperCase());
		belejkat.setText(getString(R.string.note).toUpperCase());
		tehcheckt.setText(getString(R.string.dailycheck).toUpperCase());
		tehdeft.setText(getString(R.string.technicaldefect).toUpperCase());
		bydatet.setText(getString(R.string.bydate).toUpperCase());
		byodot.setText(getString(R.string.byodometer).toUpperCase());
	
	 
		// Each block queries a count, stores it in the matching field for the click listener, and
		// shows it through formatkmmi, which adds locale grouping, e.g. 1234 becomes "1,234" under
		// a US locale. The same blocks are repeated in math(), and the two must stay in step.
		fork_int = kolmot_obj.getCountImportant();
		String kolmot_str = formatter.formatkmmi(String.valueOf(fork_int));
		forkcarted.setText(kolmot_str);
		
		organ_int = organred_obj.getCountImportant();
		String prov_str = formatter.formatkmmi(String.valueOf(organ_int));
		authchecked.setText(prov_str);
	       
		
		hrana_int = hrana_obj.getCountImportant();
		String hrana_str = formatter.formatkmmi(String.valueOf(hrana_int));
		hranaed.setText(hrana_str);
       
		
		ekip_int = ekipirovka_obj.getCountImportant();
		String ekip_str = formatter.formatkmmi(String.valueOf(ekip_int));
		ekipirovkaed.setText(ekip_str);
      		
        
		hlad_int = hlad_obj.getCountImportant();
		String hlad_str = formatter.formatkmmi(String.valueOf(hlad_int));
		haldchecked.setText(hlad_str);
		        
		
		belej_int = belejka_obj.getCountImportant();
		String bel_str = formatter.formatkmmi(String.valueOf(belej_int));
		belejkaed.setText(bel_str);
       
		
		teh_int = provrez_obj.getCountImportant();
		String provrez_str = formatter.formatkmmi(String.valueOf(teh_int));
		tehchecked.setText(provrez_str);
		
		
		tehdef_int = tehdef_obj.getCountImportant();
		String tehdef_str = formatter.formatkmmi(String.valueOf(tehdef_int));
		tehdefed.setText(tehdef_str);
		   
		
		// Adds four reminder counts, e.g. 2 + 0 + 1 + 3 gives 6; the row responds to taps whenever
		// the sum is above zero, even if some parts are 0.
		totaldates = kamion_obj.kamionReminderDate() + remarke_obj.remarkeReminderDate() + shofior_obj.shofiorReminderDate() + kontrol_obj.globiReminderDate();
		bydateed.setText(formatter.formatkmmi(String.valueOf(totaldates)));
	        
		
		// Only kamion_obj and remarke_obj contribute here; shofior_obj and kontrol_obj are not
		// part of this total.
		total =  kamion_obj.kamionRemiderKMMI() + remarke_obj.remarkeRemiderKMMI();
		byodoed.setText(formatter.formatkmmi(String.valueOf(total)));
		
	     // control carts forklift main click handle
	     checkforkcart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {  
					// The count field is read at tap time, so it reflects the last onCreate or
					// math() run; with a count of 0 the tap does nothing and shows no feedback.
					if (fork_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						// The "kakvo" extra carries this row's key; every row passes a different
						// fixed string.
						res.putExtra("kakvo", "checkforkcart");
						startActivity(res);
						
					}
					
					
				}
			});
	     
	     // authority control main click handle
	     authcheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (organ_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "authcheck");
						startActivity(res);
						
					}
					
				}
			});  
	     
	     // food main click handle
	     hrana.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (hrana_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "hrana");
						startActivity(res);
						
					}
					
				}
			});      
	     
	     
	     // equipment main click handle
	     ekipirovka.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {					
					
					if (ekip_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "ekipirovka");
						startActivity(res);
						
					}
				}
			}); 
	     
	     
	     // reefer temperature check main click handle
	     haldcheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {				
					
					if (hlad_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "haldcheck");
						startActivity(res);
						
					}
				}
			});    
	     
	     
	     
	     // note (belejka) main click handle
	     belejka.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {							
					if (belej_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "belejka");
						startActivity(res);
						
					}
				}
			});      
	     
	     
	     // daily technical check handle
	     
	     tehcheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (teh_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "tehcheck");
						startActivity(res);
						
					}
					
				}
			});   
	     
	     
	     
	     // technical defect main click handle
	     tehdef.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					if (tehdef_int > 0) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "tehdef");
						startActivity(res);
						
					}
				}
			});    
	     
	     
	     // reminder by date main click handle
	     bydate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					// Opens the combined date reminder list when the four summed sources together
					// have at least one entry.
					if (totaldates > 0) {						
						
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "bydate");
						startActivity(res);	
											
					}
					
				}
			});   
	     
	     // reminder by kmmi main click handle
	     byodo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					// Gated on the two-part KMMI sum rather than on a single helper's count.
					if (total > 0 ) {
						Intent res = new Intent(getApplicationContext(), ImportantResults.class);
						res.putExtra("kakvo", "byodo");
						startActivity(res);						
					}					
				}
			}); 
	
	}
	
	
	
	/**
	 * Recomputes all ten counts and their texts exactly as onCreate does, refreshing the fields
	 * the click listeners read.
	 */
	private void math(){
		fork_int = kolmot_obj.getCountImportant();
		String kolmot_str = formatter.formatkmmi(String.valueOf(fork_int));
		forkcarted.setText(kolmot_str);
		
		organ_int = organred_obj.getCountImportant();
		String prov_str = formatter.formatkmmi(String.valueOf(organ_int));
		authchecked.setText(prov_str);
	       
		
		hrana_int = hrana_obj.getCountImportant();
		String hrana_str = formatter.formatkmmi(String.valueOf(hrana_int));
		hranaed.setText(hrana_str);
     
		
		ekip_int = ekipirovka_obj.getCountImportant();
		String ekip_str = formatter.formatkmmi(String.valueOf(ekip_int));
		ekipirovkaed.setText(ekip_str);
    		
      
		hlad_int = hlad_obj.getCountImportant();
		String hlad_str = formatter.formatkmmi(String.valueOf(hlad_int));
		haldchecked.setText(hlad_str);
	        
		
		belej_int = belejka_obj.getCountImportant();
		String bel_str = formatter.formatkmmi(String.valueOf(belej_int));
		belejkaed.setText(bel_str);
     
		
		teh_int = provrez_obj.getCountImportant();
		String provrez_str = formatter.formatkmmi(String.valueOf(teh_int));
		tehchecked.setText(provrez_str);
		
		
		tehdef_int = tehdef_obj.getCountImportant();
		String tehdef_str = formatter.formatkmmi(String.valueOf(tehdef_int));
		tehdefed.setText(tehdef_str);
		   
		
		totaldates = kamion_obj.kamionReminderDate() + remarke_obj.remarkeReminderDate() + shofior_obj.shofiorReminderDate() + kontrol_obj.globiReminderDate();
		bydateed.setText(formatter.formatkmmi(String.valueOf(totaldates)));
	        
		
		total =  kamion_obj.kamionRemiderKMMI() + remarke_obj.remarkeRemiderKMMI();
		byodoed.setText(formatter.formatkmmi(String.valueOf(total)));
	}
	
	
	

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every return to the screen, e.g. after ImportantResults finishes, so changes
		// made elsewhere show up both in the counts and in which rows respond to taps.
		math();
		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.important, menu);
		// Returning true lets the menu inflated from R.menu.important be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// No item is handled here; every selection is passed on to the superclass.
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
			
			
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.important_frag, container, false);
			return rootView;
		}
		
	}
}
