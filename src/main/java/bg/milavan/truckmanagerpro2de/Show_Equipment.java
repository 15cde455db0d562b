/*
 * Displays one truck-equipment log entry and offers only Info and Edit; this screen has no export
 * or delete. The id from the "eqid" extra is passed to DBkamionekipirovkaById.showEkipirovkaLogID,
 * and the rows it returns back an Ad_Show1small list adapter. A two-item spinner decides between
 * showing that list and opening the editor. Picking Edit passes the id to the editor and closes
 * this screen.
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

public class Show_Equipment extends Activity {

	private TimeDateforms timeDateForms;
	private IsNotNull notNullChecker;
	private MyFonts font;
	private LFormat formatter;
	private TextView titel;
	/**
	 * Equipment log id from the "eqid" extra. It is used for the lookup and forwarded to the
	 * editor under the same key.
	 */
	private int eqid=0;
	private DBkamionekipirovkaById ekipirovka_obj;
	private String[][] info_arr=null;
	private ArrayAdapter<String> info_ad;
	private ListView lview1;
	/**
	 * Two labels only, so the listener sees pos 0 or 1 and has no export branch.
	 */
	private String[] spin_arr=new String[2];
	private Spinner incrdecr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_equipment_act);
		setTitle("");
		timeDateForms= new TimeDateforms(this);
		notNullChecker=new IsNotNull();
		font=new MyFonts(this);
		formatter=new LFormat();
		
		// getExtras() is used directly, so the launching intent must carry an "eqid" int.
		eqid=getIntent().getExtras().getInt("eqid");
		
		ekipirovka_obj= new DBkamionekipirovkaById(getApplicationContext(), 0);
		
		titel=(TextView) findViewById(R.id.titel);
		incrdecr=(Spinner) findViewById(R.id.incrdecr);
		lview1=(ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(font.font(3));
		titel.setText(this.getString(R.string.showequipment).toUpperCase());
		
		spin_arr[0]=this.getString(R.string.info);
		spin_arr[1]=this.getString(R.string.edit);
		ArrayAdapter<String> spin_ad=new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		info_arr=ekipirovka_obj.showEkipirovkaLogID(eqid);
		// Row 0 is passed separately alongside the full array, which requires the lookup to return
		// at least one row.
		info_ad=new Ad_Show1small(getApplicationContext(),info_arr,info_arr[0]);
		
		// The spinner reports its initial position 0 once laid out, so the Info branch runs on
		// first display and attaches the adapter.
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				if(pos==0){
					// The divider colour and height are set each time Info is chosen, just before
					// the adapter is attached.
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
		        	lview1.setDividerHeight(1);
		        	lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}else if(pos==1){
					lview1.setVisibility(View.GONE);
					
					Intent edi= new Intent(getApplicationContext(),Edit_Equipment.class);
					
					edi.putExtra("eqid", eqid);

					startActivity(edi);
					// Finishing after starting the editor keeps this screen off the back stack, so
					// going back does not show the values from before the edit.
					Show_Equipment.this.finish();
				}else{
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
		getMenuInflater().inflate(R.menu.show__equipment, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// Nothing is matched on the item id, so selections go to the default handling.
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
			// attachToRoot is false; the fragment host attaches the view to container.
			View rootView = inflater.inflate(R.layout.show_equipment_frag, container,
					false);
			return rootView;
		}
	}

}
