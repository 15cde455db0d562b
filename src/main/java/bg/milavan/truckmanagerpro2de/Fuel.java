/*
 * Shows the active run's fuel total and its fill-ups, and counts pending reminders for the menu's
 * important item. onCreate looks up the active run id, builds the run, truck, trailer and driver
 * accessors, binds the tab buttons and the list, then calls mymath. mymath sums the reminder
 * checks, formats the fuel total and calls listshow, which reloads fuel_arr and rebuilds the list.
 * onResume runs mymath again, so results from NewFillUp or Show_Fill_Up appear on return. The
 * saved scroll position in index and top is shared between the row click and listshow.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The fuel tab of the active run: the run's fuel total in its currency and the list of its
 * fill-ups. The add button opens NewFillUp and a row opens Show_Fill_Up.
 */
public class Fuel extends ActionBarActivity {

private ImageButton newfillup;
private TextView fuelinfo;	
private LFormat digitformater;
private DBkursById kurs_obj;
private DBkursaktiv aktiviskurs;
private DBfuelDataById gorivo_obj;	
private IsNotNull nullcheck;
	
/**
 * Id of the active run; it selects the run row in kurs_obj and the fuel rows in gorivo_obj.
 */
private int aktiviskurs_id = 0;
private Context context;
private DBkamionById kamion_obj;
/**
 * Truck id read from column 25 of the run row.
 */
private int ikamion=0;
private MyFonts font;
private static Typeface fonta;
private ProDb myDB;
private TimeDateforms dateform;
/**
 * Fill-up rows, indexed by row first; column 7 holds the fill-up id passed to Show_Fill_Up.
 */
private String[][] fuel_arr = null;		
/**
 * Count of pending reminders, which decides whether the important menu item is shown.
 */
private int vajnocount = 0;		

private DBdriverDataById shofior_obj = null;		
private DBremarkeById remarke_obj;
private ListView lview;
private DBcustomQ custom;

private int index = 0;
private View v = null;
private int top = 0;
private TextView but_info;
private TextView but_fuel;
private TextView but_expenses;
private TextView but_check;
private TextView but_timer;
/**
 * Stays null until onCreateOptionsMenu runs, so mymath checks it before use.
 */
private MenuItem action_vajno;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuel_act);
	        setTitle("");
	        dateform = new TimeDateforms(this);
	        nullcheck = new IsNotNull();
	        font = new MyFonts(this);
	        fonta = font.font(3);
	        myDB = new ProDb(this);
	        digitformater = new LFormat();
	        gorivo_obj = new DBfuelDataById(this,0);
			context = this;
			custom = new DBcustomQ(context);
	        kamion_obj = new DBkamionById(this,0);		 
	        remarke_obj = new DBremarkeById(this,0);		
	        shofior_obj = new DBdriverDataById(getApplicationContext(),0);
	        aktiviskurs = new DBkursaktiv();
			// All later run and fuel queries use this id, so it must be read before kurs_obj is
			// built.
			aktiviskurs_id = aktiviskurs.aktivkursid(this);
	        kurs_obj=  new DBkursById(this,aktiviskurs_id);			
	        ikamion=Integer.parseInt(kurs_obj.getCol(25));
	        // Replaces the accessor made above with one for the run's truck, so the truck reminder
	        // checks in mymath test that truck.
	        kamion_obj = new DBkamionById(this,ikamion);

			but_info=(TextView) findViewById(R.id.but_info);
			but_fuel=(TextView) findViewById(R.id.but_fuel);
			but_expenses=(TextView) findViewById(R.id.but_expenses);
			but_check=(TextView) findViewById(R.id.but_check);
			but_timer=(TextView) findViewById(R.id.but_timer);
			fuelinfo=(TextView) findViewById(R.id.fuelinfo);
			newfillup=(ImageButton) findViewById(R.id.newfillup);
				
				but_info.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						// The tab buttons finish this screen, while the new fill-up button leaves
						// it on the back stack so onResume refreshes the list and total.
						Intent i = new Intent(getApplicationContext(), InProgress.class);
					        startActivity(i);
					        finish();
					}
				});
					  
				but_expenses.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent i = new Intent(getApplicationContext(), Expenses.class);
				        startActivity(i);
				        finish();
				}
				});
				
				but_check.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent i = new Intent(getApplicationContext(), Check.class);
				        startActivity(i);
				        finish();
				}
				});
				
				but_timer.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent i = new Intent(getApplicationContext(), Timer.class);
					        startActivity(i);
					        finish();
					}	
				});

				newfillup.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// Resets the saved scroll position so the list starts at the top after a new
					// fill-up is added.
					index =0;
					top=0;			
					      Intent nf = new Intent(getApplicationContext(), NewFillUp.class);
					      startActivity(nf);
				}
				});

			lview = (ListView) findViewById(R.id.lview);
			lview.setVisibility(View.GONE);
				lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					   // Saves the first visible row and its offset; listshow reapplies them when
					   // this screen resumes.
					   index = lview.getFirstVisiblePosition();	
					   v = lview.getChildAt(0);   	
					   top = (v == null) ? 0 : v.getTop();
							// The position indexes fuel_arr directly, so the adapter rows must
							// stay in the same order as the array. Column 7 holds the fill-up id;
							// rows without one do not open anything.
							if(   ((fuel_arr!=null) 
								&& (fuel_arr.length>0)) 
							    && (nullcheck.notNull(fuel_arr[position][7]))){
							int gorid = Integer.parseInt(fuel_arr[position][7]);
							Intent showrun = new Intent(getApplicationContext(), Show_Fill_Up.class);
								showrun.putExtra("gorid", gorid);
								startActivity(showrun);
							}
					}
				});
			mymath();
	}
	
	public void mymath(){
	        // Starts from vajno1 and adds one for each of the five reminder checks that returns
	        // above 0, so the count can exceed vajno1 by at most 5.
	        vajnocount = custom.vajno1();
	        //ШОФЬОР
			if(shofior_obj.shofiorReminderDate()>0){vajnocount++;}
	        //КАМИОН
	        	if(kamion_obj.kamionReminderDate()>0){vajnocount++;}
			//РЕМАРКЕ
	        	if(remarke_obj.remarkeReminderDate()>0){vajnocount++;}
	        //КАМИОН КИЛОМЕТРИ
	        	if(kamion_obj.kamionRemiderKMMI()>0){vajnocount++;}
	        //РЕМАРКЕ КИЛОМЕТРИ
	        	if(remarke_obj.remarkeRemiderKMMI()>0){vajnocount++;}

			// onCreateOptionsMenu applies the same visibility rule, because the menu may be
			// created after this first call.
			if(vajnocount==0){
				if(action_vajno!=null){action_vajno.setVisible(false);}
			} else {
				if(vajnocount>0){
					if(action_vajno!=null){
						action_vajno.setVisible(true);
					}
				}
			}

		// Shows 0.0 when the run has no fuel total, followed by the text in column 34 of the run
		// row.
		String fuelinfo_str = digitformater.formatdigit("0.0") + " " + kurs_obj.getCol(34) +"\n ";     
		String gorsuma_str = gorivo_obj.kursRazhodiGorivo(aktiviskurs_id);
		if(nullcheck.notNull(gorsuma_str)){

		// For example, a total "123.4" is formatted by formatdigit and gets the same column 34
		// suffix.
		fuelinfo_str = digitformater.formatdigit(gorsuma_str) + " " + kurs_obj.getCol(34) +"\n ";
		}


            fuelinfo.setTypeface(font.font(5));
			fuelinfo.setText(fuelinfo_str);

			listshow();
	}

	
public void listshow(){
        // Each call queries again, so the list reflects fill-ups added or changed elsewhere.
        fuel_arr = gorivo_obj.gorivoKurs(aktiviskurs_id);

	if((fuel_arr!=null) && (fuel_arr.length>0)){
        // One empty string per fill-up gives the adapter fuel_arr.length entries; the row content
        // comes from fuel_arr.
        String test[] = new String[fuel_arr.length];
            for(int s=0;s<fuel_arr.length;s++){
                test[s] = "";
            }
		
		    ArrayAdapter<String> adapter = 
		        new Ad_Fuel_small(getApplicationContext(), fuel_arr, test);
		 
		        lview.setAdapter(adapter);
			lview.setVisibility(View.VISIBLE);
				
			// Restores the scroll saved on the last row click, or the top after a new fill-up.
			lview.setSelectionFromTop(index,top);	
	} else {
			// With no fill-ups only the list is hidden; the total above still shows.
			lview.setVisibility(View.GONE);
	}
}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.expenses, menu);	
		// Visibility follows vajnocount from the mymath call made in onCreate.
		action_vajno = menu.findItem(R.id.action_vajno);
		if(vajnocount==0){
			action_vajno.setVisible(false);
		} else {
			if(vajnocount>0){
				action_vajno.setVisible(true);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // These items open their screens on top of this one without finishing it, unlike the tab
	    // buttons.
	    switch(item.getItemId()) {
	    case R.id.action_search:
	    	Intent search = new Intent(context, Search.class);
		    	startActivity(search);
		break;
	    case R.id.action_vajno:
	    	Intent important = new Intent(context, Important.class);
		    	startActivity(important);
		break;	    	
	    case R.id.action_belejka:
	    	Intent note = new Intent(context, Note.class);
		    	startActivity(note);
		break;		    	
	    case R.id.action_emergency:
	    	Intent emergency = new Intent(context, Emergency.class);
		    	startActivity(emergency);
		break;			    	
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	    return true;
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database helper opened in onCreate.
		myDB.closedb();	
		myDB.close();
	}
	@Override
	 protected void onResume() {
	    super.onResume();
	    // Recounts reminders, recomputes the total and reloads the list each time the screen
	    // returns.
	    mymath();		
	}

}
