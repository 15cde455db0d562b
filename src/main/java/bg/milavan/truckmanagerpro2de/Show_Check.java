/*
 * Shows one daily check, read by the id chid from the launching intent, and switches a single list
 * between the check's details and its test results, or sends the id on to export. Both tables are
 * loaded in onCreate and loaded again on each spinner choice, so a view always reflects the
 * database when it is chosen. In the tests view a tapped row opens that test's own screen, found
 * by the id stored in row 6 of the table.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

public class Show_Check extends Activity {
	
	private LFormat formatter;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private DBgetDnevnaproverkaById check_obj;
	private DBproverkarezultatById tests_obj;
	private TextView titel;
	private Spinner incrdecr;
	private ListView lview1;
	/**
	 * Package-private, unlike the other fields, so classes in the same package can read it.
	 */
	int chid
	   							= 0;
	private String[][]     info_arr
	   							= null;
	private String[][]     tests_arr
							    = null;
	private ArrayAdapter<String> info_ad;
	private ArrayAdapter<String> tests_ad;
	private static Typeface fonta;
	private MyFonts font;
	private String[] spin_arr
	   = new String[3];

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_check_act);
		setTitle("");
		
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();  
        font        = new MyFonts(this);
		fonta       = font.font(3);
		formatter     = new LFormat();
		
		Bundle	chch_data	= getIntent().getExtras();
		// Needs extras on the intent; getInt gives 0 when chid is missing.
		chid    	          	= chch_data.getInt("chid");
		
		check_obj	= new DBgetDnevnaproverkaById(getApplicationContext(),0);	
		tests_obj	= new DBproverkarezultatById(getApplicationContext(),0);	
		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(fonta);
		titel.setText(getString(R.string.showcheck).toUpperCase());
		
		spin_arr[0]       = getString(R.string.info);
		spin_arr[1]       = getString(R.string.tests);
		spin_arr[2]       = getString(R.string.exportrecord);
		
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		info_arr = check_obj.showCheckID(chid);		
		tests_arr = tests_obj.showCheckTestsID(chid);
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
		tests_ad = new Ad_chechtest_showres_tests2(getApplicationContext(), tests_arr);
		
        
        incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 0) {
					// Queried afresh and the adapter rebuilt, so the list matches the database
					// each time info is chosen.
					info_arr = check_obj.showCheckID(chid);
					info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
					// Clears the row listener that the tests branch sets; otherwise a tap on an
					// info row would open a test screen with an index into the tests table.
					lview1.setOnItemClickListener(null);
				}
				else if (arg2 == 1) {
					// Re-read before the listener below is set; that listener reads the field
					// tests_arr when the tap happens, so it sees this latest query.
					tests_arr = tests_obj.showCheckTestsID(chid);
					tests_ad = new Ad_chechtest_showres_tests2(getApplicationContext(), tests_arr);
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.blue)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(tests_ad);
					lview1.setVisibility(View.VISIBLE);	
					
					lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				        @Override
				        public void onItemClick(AdapterView<?> l, View v, int position, long id) {     
				        	// tests_arr is indexed column first: row 6 holds one test id per list
				        	// position, so tapping the third row (position 2) parses
				        	// tests_arr[6][2]. A non-numeric cell throws NumberFormatException
				        	// here.
				        	Integer chktid = Integer.parseInt(tests_arr[6][position]);
				        	Intent edi     = new Intent(getApplicationContext(),Show_Check_Test.class);
				        	edi.putExtra("chktid", chktid);
				        	// Unlike the other branches this does not finish, so Back returns to
				        	// the tests list.
				        	startActivity(edi);
				        }  
				    }); 
					
				}
				else if (arg2 == 2) {
					lview1.setVisibility(View.GONE);
					Intent edi     = new Intent(getApplicationContext(),ExportRecord.class);
					edi.putExtra("recordid", chid);
					edi.putExtra("recordtype", 3);
					startActivity(edi);
					// Finishing drops this screen from the back stack once the export screen is
					// started with the check id and record type 3.
					finish();
				}
				else {
					lview1.setVisibility(View.GONE);
				} 
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
        
      
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show__check, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		
		// Every menu item goes to the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragments are re-created through a public no-argument constructor, so it must stay.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing false leaves attaching to the framework, which adds the returned view to
			// container.
			View rootView = inflater.inflate(R.layout.show_check_frag, container, false);
			return rootView;
		}
	}
}
