/*
 * Shows one forklift check record, read by the id kfid from the launching intent, with a spinner
 * that chooses between viewing, editing and exporting it. onCreate loads the record once into
 * info_arr and wraps it in info_ad before it wires the spinner, so the listener only reattaches
 * that prepared adapter. Choosing edit or export hands the same id to the next screen and finishes
 * this one.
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

public class Show_Cart_Forklift extends Activity {
	
	private LFormat formatter;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private DBproverakolmotokarById kolmot_obj;
	private TextView titel;
	private Spinner incrdecr;
	private ListView lview1;
	private int kfid
  	   						= 0;
	private String[][]     info_arr
	   						= null;
	private ArrayAdapter<String> info_ad;
	/**
	 * Static, so every instance of this screen shares it; each onCreate reassigns it from MyFonts.
	 */
	private static Typeface fonta;
	private MyFonts font;
	/**
	 * Holds the three spinner labels, and their order fixes the positions that onItemSelected
	 * tests.
	 */
	private String[] spin_arr
	   = new String[3];

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_cart_forklift_act);
		setTitle("");
		
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();  
        font        = new MyFonts(this);
		fonta       = font.font(3);
		formatter     = new LFormat();
		 
		Bundle	kf_data	= getIntent().getExtras();
		// The launching intent must carry extras; getInt yields 0 when the kfid key is absent.
		kfid = kf_data.getInt("kfid");
		
		kolmot_obj	= new DBproverakolmotokarById(getApplicationContext(),0);	
		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(fonta);
		titel.setText(getString(R.string.showcheck).toUpperCase());
		
		spin_arr[0]       = getString(R.string.info);
		spin_arr[1]       = getString(R.string.edit);
		spin_arr[2]       = getString(R.string.exportrecord);
		
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		// Loaded before the listener is set because the spinner reports its initial position 0
		// once it is laid out, and that branch attaches info_ad at once.
		info_arr = kolmot_obj.showKolMotCheckID(kfid);
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
		
        incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 0) {
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					// Reuses the adapter built in onCreate, so choosing info again shows the data
					// as it was first loaded.
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}
				else if (arg2 == 1) {
					lview1.setVisibility(View.GONE);
					Intent edi     = new Intent(getApplicationContext(),Edit_Cart_Forklift.class);
					edi.putExtra("kfid", kfid);
					startActivity(edi);
					// Finishing removes this screen from the back stack, so Back from the editor
					// does not return here.
					finish();
				}
				else if (arg2 == 2) {
					lview1.setVisibility(View.GONE);
					Intent edi     = new Intent(getApplicationContext(),ExportRecord.class);
					edi.putExtra("recordid", kfid);
					edi.putExtra("recordtype", 5);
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
		getMenuInflater().inflate(R.menu.show__cart__forklift, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		
		// Every menu item is left to the superclass handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * The framework re-creates fragments through a public no-argument constructor, so it has
		 * to stay.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing false leaves the attaching to the framework, which adds the returned root
			// view to container.
			View rootView = inflater.inflate(R.layout.show_cart_forklift_frag, container, false);
			return rootView;
		}
	}
}
