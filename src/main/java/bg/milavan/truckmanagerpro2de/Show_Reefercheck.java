/*
 * Shows one reefer check record, chosen by the "rchid" extra, whose rows are loaded once and
 * listed through Ad_Show1small. The spinner's three entries show the list, open the edit screen,
 * or open the export screen. Edit and export both pass the same id on and then finish this
 * activity.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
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

public class Show_Reefercheck extends Activity {
	private DBcheckhladilnoremarkeById check_obj;
	
	private LFormat formatter;
	private MyFonts font; 
	
	private TimeDateforms dateFormatter;
	private IsNotNull notNullChecker;
    /**
     * Set from the "rchid" extra and passed unchanged to the editor and the exporter.
     */
    int rchid =0 ;
	private String info_arr[][] = null;
	private Spinner incrdecr;
	/**
	 * The order (info, edit, export) must match positions 0, 1 and 2 in the listener.
	 */
	private String spin_arr[] = new String[3];
	private TextView titel;
	private ArrayAdapter<String> info_ad;
	private ListView lview1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_reefercheck_act);
		setTitle("");
        
		dateFormatter = new TimeDateforms(Show_Reefercheck.this);
		notNullChecker = new IsNotNull();
		font = new MyFonts(Show_Reefercheck.this);
		formatter = new LFormat();
		
		
		rchid = getIntent().getExtras().getInt("rchid");
		check_obj = new DBcheckhladilnoremarkeById(getApplicationContext(),0);
		
		titel = (TextView) findViewById(R.id.titel);
		
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		
		lview1 = (ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(font.font(3));
		titel.setText(getString(R.string.showreefer).toUpperCase());
		

		spin_arr[0] = getString(R.string.info);
		spin_arr[1] = getString(R.string.edit);
		spin_arr[2] = getString(R.string.exportrecord);
		
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner,spin_arr); 
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);								
		incrdecr.setAdapter(spin_ad);														
		
		// Loaded once in onCreate; row 0 is passed as the adapter's second argument.
		info_arr = check_obj.showRefeerCheckID(rchid);
		info_ad = new Ad_Show1small(getApplicationContext(),info_arr,	info_arr[0]);
		

		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int arg2, long arg3) {

				// Runs at startup too, because the spinner first reports position 0, so the list
				// appears on opening.
				if (arg2 == 0) { // InfO
					lview1.setDivider(new ColorDrawable(
							 getResources().getColor(
							 R.color.bluedark)));
					 lview1.setDividerHeight(1);
					 lview1.setAdapter(info_ad);
					 lview1.setVisibility(View.VISIBLE);
				} 
				else if (arg2 == 1) { // EDIT
						lview1.setVisibility(View.GONE);
						Intent edi = new Intent(getApplicationContext(), Edit_Refeercheck.class);
						edi.putExtra("rchid", rchid);
						startActivity(edi);
						// Finishing after the start means Back from the editor does not come back
						// to this screen.
						finish();
				}
				else if (arg2 == 2) { // export
					lview1.setVisibility(View.GONE);
					Intent edi = new Intent(getApplicationContext(), ExportRecord.class);
					edi.putExtra("recordid", rchid );
					// The exporter gets the id as "recordid" and a kind code as "recordtype";
					// Show_Run sends the same keys with its own code.
					edi.putExtra("recordtype", 4);
					startActivity(edi);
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
		getMenuInflater().inflate(R.menu.show__reefercheck, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.show_reefercheck_frag, container, false);
			return rootView;
		}
	}

}
