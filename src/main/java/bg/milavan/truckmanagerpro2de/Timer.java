/*
 * Shows this activity's timer screen for the active course: one list of timer records for that
 * course and one seven-day driving list for a driver, and the fuelinfo label switches between the
 * two panels. onCreate finds the active course, reads ikamion and shofid_int from columns 25 and
 * 24 of that course row, wires the buttons and the list click, then calls mymath. onResume calls
 * mymath again, so both lists and the action_vajno menu item refresh after returning from another
 * screen. index and top carry lview1's scroll position across reloads.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Timer extends ActionBarActivity {

	private TextView but_info,but_fuel,but_expenses;
	private TextView but_check,but_timer;
	private TextView fuelinfo;
	private ListView lview1,lview2;
	private ImageButton newfillup;
	private RelativeLayout rel1,rel2;
	private MyFonts font;
	private ProDb database;
	private static Typeface fonta;
	private DBkursaktiv activeCourse;
	private int activeCourseId=0;
	private IsNotNull nullChecker;
	private TimeDateforms dateFormatter;
	private LFormat digitFormatter;
	/**
	 * Stays 0 when column 24 of the course row is null, so listshow2 then asks last7daysDriving
	 * for driver 0.
	 */
	private int shofid_int=0;
	/**
	 * Only 0 and 1 are assigned: 0 shows rel1/lview1 with the last7days label, 1 shows rel2/lview2
	 * with the timerlog label.
	 */
	private int fuelinfo_int=0;
	private int ikamion=0;
	private DBcustomQ custom;
	private DBtajmerById fuel_obj;
	private DBkursById kurs_obj;
	private DBkamionById kamion_obj;
	private DBremarkeById remarke_obj;
	/**
	 * Rows from kursSpinAll; column 7 of a row is the id sent to Show_Timer as "tid".
	 */
	private String[][] fuel_arr=null;
	private String[][] fuel_arr2=null;
	private int importantCount=0;
	private DBdriverDataById shofior_obj=null;
	private MenuItem action_vajno;
	private Context context=null;
	/**
	 * index and top are lview1's first visible position and its pixel offset, saved on item click
	 * and restored by listshow1 through setSelectionFromTop.
	 */
	private int index=0;
	private View firstChildView=null;
	private int top=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer_act);
	
		setTitle("");
		dateFormatter=new TimeDateforms(this);
		nullChecker=new IsNotNull();
		font=new MyFonts(this);
		fonta=font.font(3);
		database=new ProDb(this);
		digitFormatter=new LFormat();
		activeCourse=new DBkursaktiv();
		activeCourseId=activeCourse.aktivkursid(this);
		kurs_obj=new DBkursById(this,activeCourseId);
		// Column 25 is parsed without a null check, unlike column 24 below; newfillup sends its
		// value as the "kamion" extra.
		ikamion=Integer.parseInt(kurs_obj.getCol(25));	
		// Built with id 0 and used here only for its list queries kursSpinAll and
		// last7daysDriving.
		fuel_obj=new DBtajmerById(this, 0);
		if(nullChecker.notNull(kurs_obj.getCol(24))){
			shofid_int=Integer.parseInt(kurs_obj.getCol(24));
		}
		context=this;
		custom=new DBcustomQ(context);
		kamion_obj=new DBkamionById(this, 0);
		remarke_obj=new DBremarkeById(this, 0);
		shofior_obj=new DBdriverDataById(getApplicationContext(), 0);
		
		but_info=(TextView)findViewById(R.id.but_info);
		but_fuel=(TextView)findViewById(R.id.but_fuel);
		but_expenses=(TextView)findViewById(R.id.but_expenses);
		but_check=(TextView)findViewById(R.id.but_check);
		but_timer=(TextView)findViewById(R.id.but_timer);
		fuelinfo=(TextView)findViewById(R.id.fuelinfo);
		
		newfillup=(ImageButton)findViewById(R.id.newfillup);
		rel1=(RelativeLayout)findViewById(R.id.rel1);
		rel2=(RelativeLayout)findViewById(R.id.rel2);
		
		but_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each of these four buttons starts another screen and finishes this one, so Back
				// does not return to this activity.
				Intent i=new Intent(getApplicationContext(), InProgress.class);
				startActivity(i);
				finish();				
			}
		});
		
		but_expenses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(), Expenses.class);
				startActivity(i);
				finish();
			}
		});
		
		but_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(), Check.class);
				startActivity(i);
				finish();
			}
		});
		
		but_fuel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(), Fuel.class);
				startActivity(i);
				finish();
			}
		});
		
		newfillup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the saved scroll position makes lview1 open at the top when onResume
				// reloads it after the new entry; this activity is not finished, so onResume runs
				// on return.
				index=0;
				top=0;
				Intent nf=new Intent(getApplicationContext(), SetTimerMode.class);
				nf.putExtra("kamion", ikamion);
				startActivity(nf);
			}
		});
		
		lview1=(ListView)findViewById(R.id.lview1);
		// Both lists start hidden; mymath at the end of onCreate runs listshow1 and listshow2,
		// which set their visibility.
		lview1.setVisibility(ListView.GONE);
		lview2=(ListView)findViewById(R.id.lview2);
		lview2.setVisibility(ListView.GONE);
		
		//events
		fuelinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After switching modes only the list that becomes visible is reloaded.
				if(fuelinfo_int==0){					
					fuelinfo_int=1;
					fuelinfo.setText(getString(R.string.timerlog).toUpperCase());	
					lview1.setVisibility(ListView.GONE);
					rel1.setVisibility(RelativeLayout.GONE);
					lview2.setVisibility(ListView.VISIBLE);
					rel2.setVisibility(RelativeLayout.VISIBLE);
					listshow2();
				} else if(fuelinfo_int==1){
					fuelinfo_int=0;
					fuelinfo.setText(getString(R.string.last7days).toUpperCase());
					rel1.setVisibility(RelativeLayout.VISIBLE);
					lview1.setVisibility(ListView.VISIBLE);
					rel2.setVisibility(RelativeLayout.GONE);
					lview2.setVisibility(ListView.GONE);
					listshow1();
				}
			}
		});
		
		lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The scroll state is captured before opening the detail screen so the reload in
				// onResume can restore it, e.g. first visible row 12 with its top at -30 px comes
				// back as setSelectionFromTop(12, -30).
				index=lview1.getFirstVisiblePosition();
				firstChildView=lview1.getChildAt(0);
			    top=(firstChildView != null) ? firstChildView.getTop() : 0;
			    
				// Rows whose column 7 is null are ignored, so a click on them opens nothing.
				if(fuel_arr!=null&&fuel_arr.length>0){
					if(nullChecker.notNull(fuel_arr[position][7])){
						int tid=Integer.parseInt(fuel_arr[position][7]);
						Intent showrun=new Intent(getApplicationContext(), Show_Timer.class);
						showrun.putExtra("tid", tid);
						startActivity(showrun);
					}
				}
			}
		});
		
		
		mymath();
	}//.onCreate
	
	public void mymath(){
		// The count is vajno1's result plus one for each of the five reminder checks above 0, e.g.
		// 2 plus two matching checks gives 4, which shows action_vajno.
		importantCount=custom.vajno1();
		if(shofior_obj.shofiorReminderDate()>0){
			importantCount++;
		}
		if(kamion_obj.kamionReminderDate()>0){
			importantCount++;
		}
		if(remarke_obj.remarkeReminderDate()>0){
			importantCount++;
		}
		if(kamion_obj.kamionRemiderKMMI()>0){
			importantCount++;
		}
		if(remarke_obj.remarkeRemiderKMMI()>0){
			importantCount++;
		}
		// action_vajno is null until onCreateOptionsMenu runs, so the call from onCreate only
		// stores the count and the menu applies it later.
		if(importantCount==0){
			if(action_vajno!=null){
				action_vajno.setVisible(false);
			}
		} else if(importantCount>0){
			if(action_vajno!=null){
				action_vajno.setVisible(true);
			}
		}
		
		// Only the panels follow the mode here; both lists are then reloaded whatever the mode.
		if(fuelinfo_int==0){
			fuelinfo.setText(getString(R.string.last7days).toUpperCase());
			rel1.setVisibility(RelativeLayout.VISIBLE);		
			rel2.setVisibility(RelativeLayout.GONE);
		} else if(fuelinfo_int==1){
			fuelinfo.setText(getString(R.string.timerlog).toUpperCase());			
			rel1.setVisibility(RelativeLayout.GONE);		
			rel2.setVisibility(RelativeLayout.VISIBLE);
		}
		listshow1();
		listshow2();
	}
	
	public void listshow1(){
		fuel_arr=fuel_obj.kursSpinAll(activeCourseId);		
		if(fuel_arr!=null&&fuel_arr.length>0){
			// The adapter gets one empty string per row as its item list, while the row data comes
			// from fuel_arr.
			String[] test=new String[fuel_arr.length];
			for(int s=0;s<fuel_arr.length;s++){
				test[s]="";
			}
			ArrayAdapter<String> adapter=new Ad_Fuel_small2(getApplicationContext(), fuel_arr, test);
			lview1.setAdapter(adapter);
			lview1.setVisibility(ListView.VISIBLE);
			// Reapplies the saved index and top to the new adapter.
			lview1.setSelectionFromTop(index, top);
		} else{
			// With no rows the adapter is left as set earlier and the list is still shown.
			lview1.setVisibility(ListView.VISIBLE);
		}
	}
	
	public void listshow2(){
		fuel_arr2=fuel_obj.last7daysDriving(shofid_int);
		
		// Here the entry count is fuel_arr2[0].length, so entries run along the second index of
		// this array.
		if(fuel_arr2!=null&&fuel_arr2[0].length>0){
			String[] test=new String[fuel_arr2[0].length];
			for(int s=0;s<test.length;s++){
				test[s]="";
			}
			ArrayAdapter<String> adapter=new Ad_timer_small7days(getApplicationContext(),fuel_arr2, test);
			lview2.setAdapter(adapter);
			lview2.setVisibility(ListView.VISIBLE);
		} else{
			lview2.setVisibility(ListView.GONE);
		}
	}//.listshow2

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.timer, menu);
		action_vajno = menu.findItem(R.id.action_vajno);
		// Applies the count already computed by mymath in onCreate, since the item did not exist
		// then.
		if(importantCount==0){
			action_vajno.setVisible(false);
		} else if(importantCount>0){
			action_vajno.setVisible(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// These actions open a screen without finishing this one, so onResume refreshes the count
		// and lists on return.
		switch (item.getItemId()) {
		case R.id.action_search:
			Intent search=new Intent(context, Search.class);
			startActivity(search);
			return true;
		case R.id.action_vajno:			
			Intent important=new Intent(context, Important.class);
			startActivity(important);
			return true;
		case R.id.action_belejka:
			Intent note=new Intent(context, Note.class);
			startActivity(note);
			return true;
		case R.id.action_emergency:
			Intent emergency=new Intent(context, Emergency.class);
			startActivity(emergency);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database helper built in onCreate is closed when the activity is destroyed.
		database.closedb();
		database.close();
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		mymath();
	}
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates timer_frag without attaching it, leaving the container to add the view.
			View rootView = inflater.inflate(R.layout.timer_frag,
					container, false);
			return rootView;
		}
	}
}
