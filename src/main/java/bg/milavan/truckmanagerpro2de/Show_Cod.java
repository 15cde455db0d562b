/*
 * Shows one collected cod record, read by the id codid from the launching intent, with a spinner
 * that shows its details, opens the editor or opens the export screen. The record is loaded once
 * in onCreate and wrapped in info_ad before the listener is attached, so the listener's info
 * branch only reattaches it. Edit and export pass codid on and finish this screen.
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

public class Show_Cod extends Activity {
	
	private LFormat formatter;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private DBcodCollected cod_obj;
	private TextView titel;
	private Spinner incrdecr;
	private ListView lview1;
	private int codid
   							 = 0;
	private String[][]     info_arr
   							 = null;
	private ArrayAdapter<String> info_ad;
	/**
	 * Static, so all instances share it; each onCreate reassigns it from MyFonts.
	 */
	private static Typeface fonta;
	private MyFonts font;
	/**
	 * The label order fixes the positions that onItemSelected tests.
	 */
	private String[] spin_arr
	   = new String[3];

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_cod_act);
		setTitle("");
		
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();  
        font        = new MyFonts(this);
		fonta       = font.font(3);
		formatter     = new LFormat();
		
		Bundle	chch_data	= getIntent().getExtras();
		// Needs extras on the intent; getInt gives 0 when codid is absent.
		codid    	          = chch_data.getInt("codid");
		
		cod_obj	= new DBcodCollected(getApplicationContext(),0);	
		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(fonta);
		titel.setText(getString(R.string.showcod).toUpperCase());
		
		spin_arr[0]       = getString(R.string.info);
		spin_arr[1]       = getString(R.string.edit);
		spin_arr[2]       = getString(R.string.exportrecord);
		
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		info_arr = cod_obj.showCodID(codid);
		// Prepared before the listener because the spinner reports position 0 once it is laid out,
		// and the info branch needs info_ad ready.
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
		
        incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 0) {
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					// The same adapter each time, so the data stays as loaded in onCreate until
					// the screen is opened again.
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}
				else if (arg2 == 1) {
					lview1.setVisibility(View.GONE);
					Intent edi     = new Intent(getApplicationContext(),Edit_Cod.class);
					edi.putExtra("codid", codid);
					startActivity(edi);
					// Finishing removes this screen from the back stack, so Back from the editor
					// does not return here.
					finish();
				}
				else if (arg2 == 2) {
					lview1.setVisibility(View.GONE);
					Intent edi     = new Intent(getApplicationContext(),ExportRecord.class);
					edi.putExtra("recordid", codid);
					edi.putExtra("recordtype", 10);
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
		getMenuInflater().inflate(R.menu.show__cod, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Returning true marks the settings item as handled without any action; other items go
			// to the superclass.
			return true;
		}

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
			View rootView = inflater.inflate(R.layout.show_cod_frag, container, false);
			return rootView;
		}
	}
}
