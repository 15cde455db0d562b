/*
 * Shows the daily checks of the active run. onCreate reads the run id once, and mymath then counts
 * pending reminders, fills the summary text and, through listshow, reloads the list of checks for
 * that run. mymath runs at the end of onCreate and again in every onResume, so the screen is
 * rebuilt each time the user comes back. The reminder count in vajnoima is shared with the options
 * menu, which can be created after the first mymath and uses the stored count to show or hide the
 * important item.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

public class Check extends ActionBarActivity {
	
	/**
	 * Id of the active run, set only in onCreate; mymath and listshow both query with it, so a
	 * different run is picked up only when the activity is created again.
	 */
	private int kid_int = 0;
	
	/**
	 * Rows of the check list for the active run, replaced on each listshow; column 5 of a row
	 * holds the check id that a tap opens.
	 */
	private String[][] fuel_arr = null;
	
	private static Typeface fonta1;
	private static Typeface fonta2;
	private MyFonts font;
	
	private Context context = null;
	
	private TimeDateforms timeDateForms;
	private IsNotNull nullChecker;
	
	private DBgetDnevnaproverkaById gorivo_obj;
	
	private ProDb db;
	private DBcustomQ custom;
	private DBkamionById kamion_obj;
	private DBdriverDataById shofior_obj = null;
	
	private DBremarkeById remarke_obj;
	
	private DBkursaktiv aktk;
	
	
	private DBgetDnevnaproverkaById dnvpr_obj;
	
	private TextView but_info;
	private TextView but_fuel;
	private TextView but_expenses;
	private TextView but_check;
	private TextView but_timer;
	
	
    private TextView fuelinfo;
    private ImageButton newfillup;
    
	private ListView lview;
	
	/**
	 * Null until onCreateOptionsMenu runs, which is why mymath checks it before toggling
	 * visibility.
	 */
	private MenuItem action_vajno;
	/**
	 * Number of pending reminders and important entries found by the last mymath.
	 */
	private int vajnoima = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_act);
        setTitle ("");
        
        context=this;
        
        this.timeDateForms=new TimeDateforms(this);
        this.nullChecker=new IsNotNull();
        
        font = new MyFonts(this);
        fonta2 = font.font(3);
        fonta1 = font.font(5);
        
        db=new ProDb(this);
        custom=new DBcustomQ(context);
        this.kamion_obj=new DBkamionById(this, 0);
        this.remarke_obj=new DBremarkeById(this, 0);
        this.shofior_obj = new DBdriverDataById(getApplicationContext(), 0);
        
        this.aktk=new DBkursaktiv();
        this.kid_int=aktk.aktivkursid(this);
        
        this.gorivo_obj=new DBgetDnevnaproverkaById(this, 0);
        
        this.dnvpr_obj=new DBgetDnevnaproverkaById(this, 0);
        
        
        
        but_info=(TextView) findViewById(R.id.but_info);
        but_fuel=(TextView) findViewById(R.id.but_fuel);
        but_expenses=(TextView) findViewById(R.id.but_expenses);
        but_check=(TextView) findViewById(R.id.but_check);
        but_timer=(TextView) findViewById(R.id.but_timer);
        
        fuelinfo=(TextView) findViewById(R.id.fuelinfo);
        newfillup = (ImageButton) findViewById(R.id.newfillup);
		
        lview=(ListView) findViewById(R.id.lview);
        lview.setVisibility(View.GONE);
        
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
					// Taps are ignored while no rows are loaded; otherwise column 5 of the tapped
					// row is parsed as the check id, and a row with nothing there opens nothing.
					if(fuel_arr!=null&&fuel_arr[0].length>0) {
						
						if(nullChecker.notNull(fuel_arr[position][5])) {
							int chid= Integer.parseInt(fuel_arr[position][5]);
							Intent showrun = new Intent(getApplicationContext(),
									Show_Check.class);
							
							// Show_Check receives the check id under the key chid.
							showrun.putExtra("chid",chid);
					
							startActivity(showrun);
						}
					}
			}
		});
        
        
        
        
        but_info.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
           	  Intent i = new Intent(getApplicationContext(), InProgress.class);
           	  startActivity(i);
           	  
           	// Finishing here means Back from the opened screen does not return to this one.
           	finish();
             }
        });
        
        but_fuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          	  Intent i = new Intent(getApplicationContext(), Fuel.class);
          	  startActivity(i);
          	  
          	finish();
            }
       });
        
        but_expenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          	  Intent i = new Intent(getApplicationContext(), Expenses.class);
          	  startActivity(i);
          	  
          	finish();
            }
       });
        
        
        but_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          	  Intent i = new Intent(getApplicationContext(), Timer.class);
          	  startActivity(i);
          	  finish();
            }
       });
        
        // Adding a check leaves this screen open, so onResume refreshes the count and list when
        // the user returns.
        newfillup.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			Intent nf = new Intent(getApplicationContext(),
    					NewCheck.class);
    					startActivity(nf);
    			
    		}
    	});
        
		
		   	mymath();
		
    }
    
/**
 * Recomputes the reminder count, updates the important icon and the summary text, then reloads the
 * list.
 */
public void mymath() {
	
	  // Starts from the count returned by vajno1 and adds one for each of the five reminder checks
	  // that returns above zero, so the total is that count plus 0 to 5.
	  this.vajnoima = custom.vajno1();
	    
		if(shofior_obj.shofiorReminderDate()>0) {
			vajnoima++;
		}
		
		if(kamion_obj.kamionReminderDate()>0) {
			vajnoima++;
		}
		
		if(remarke_obj.remarkeReminderDate()>0) {
			vajnoima++;
		}
		if(kamion_obj.kamionRemiderKMMI()>0) {
			vajnoima++;
		}
		
		if(remarke_obj.remarkeRemiderKMMI()>0) {
			vajnoima++;
		}
	
	// On the first call from onCreate the menu does not exist yet, so only vajnoima is kept and
	// onCreateOptionsMenu applies it later.
	if(vajnoima==0) {
 	   
		if(action_vajno!=null) {
			action_vajno.setVisible(false);
		}
		
    }else if(vajnoima>0) {
    	if(action_vajno!=null) {
    		action_vajno.setVisible(true);
		}
    	
    }

    String checks_str = getString(R.string.checks).toUpperCase();
    
    // Default summary is the upper-cased checks label, ": 0" and a line break; a result from
    // dnevProvResKurs that passes notNull replaces it whole.
    String fuelinfo_str=checks_str+": 0"+'\n';
    
    
    String gorsuma_str=  gorivo_obj.dnevProvResKurs(kid_int);

	if(nullChecker.notNull(gorsuma_str)) {
		fuelinfo_str = gorsuma_str;
    } 
	
	fuelinfo.setTypeface(fonta1);
	
	fuelinfo.setText(fuelinfo_str);
	
	 listshow();
	
}
    
    
public void listshow() {
	
	 // Loaded again on every call, so checks added or removed elsewhere show up after returning to
	 // the screen.
	 fuel_arr=dnvpr_obj.checksArrRes(kid_int);

	// The list is shown only when rows exist and the first row has columns; otherwise it is
	// hidden.
	if(fuel_arr!=null&&fuel_arr[0].length>0) {
		// One empty string per row, sized to match fuel_arr for the adapter.
		String[] test = new String[fuel_arr.length];
		for(int s = 0; s<fuel_arr.length; s++) {
			test[s]= "";
		}
		
		ArrayAdapter<String> adapter = new Ad_Expenses_small(
				getApplicationContext(), fuel_arr, test);

		lview.setAdapter(adapter);
		lview.setVisibility(View.VISIBLE);
	}else {
		lview.setVisibility(View.GONE);
	}

   
   
}

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.check, menu);


        // Kept so later mymath calls can toggle it without the menu.
        this.action_vajno=menu.findItem(R.id.action_vajno);
   	    
   	    
   	    // Applies the count that mymath stored before the menu existed.
   	    if(this.vajnoima==0) {
    	   
    	   action_vajno.setVisible(false);
    	    
       }else if(this.vajnoima>0) {
    	   action_vajno.setVisible(true);
       }
        
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean result = true;
		// Each known item opens its screen without finishing this one and returns true; any other
		// item goes to the superclass.
		switch (item.getItemId()) {
	
		
		case R.id.action_vajno:
		
			Intent important = new Intent(context,
					Important.class);
			startActivity(important);


		break;
		
		
		case R.id.action_search:
			
			Intent search = new Intent(context,
					Search.class);
			startActivity(search);


		break;
		
		
		case R.id.action_belejka:
			
			Intent note = new Intent(context,
					 Note.class);
			 	startActivity(note);

		break;
		
		case R.id.action_emergency:
			
			Intent emergency = new Intent(context,
					Emergency.class);
			startActivity(emergency);
			
		break;
		
		
		default:
			result = super.onOptionsItemSelected(item);
		
		}
        return result;
    }

    @Override
    protected void onDestroy() {
    	// Releases the ProDb opened in onCreate.
    	super.onDestroy();
    	db.closedb();
    	db.close();
    }
    @Override
	protected void onResume() {
    	super.onResume();
    	mymath();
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
            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.check_frag, container, false);
            return rootView;
        }
        
    }
}
