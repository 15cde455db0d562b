/*
 * Displays one distance-by-state entry and lets the user move from viewing it to editing or
 * exporting it. The entry id arrives as the "statid" extra, and
 * DBprogbeposhtatById.showDistByStateID turns it into the rows behind an Ad_Show1small list
 * adapter. A three-item spinner drives everything after setup. Info fills the list; Edit and
 * Export hand the same id to another activity and finish this one.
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

public class Show_Distance_By_State extends Activity {

	private TimeDateforms timeDateForms;
	private IsNotNull notNullChecker;
	private MyFonts font;
	private LFormat formatter;
	private TextView titel;
	/**
	 * Entry id from the "statid" extra. It is sent on under the same key to the editor and as
	 * "recordid" to the exporter.
	 */
	private int statid=0;
	private DBprogbeposhtatById state_obj;
	private String[][] info_arr=null;
	private ArrayAdapter<String> info_ad;
	private ListView lview1;
	/**
	 * Labels in the order the listener expects: index 0 Info, 1 Edit, 2 Export.
	 */
	private String[] spin_arr=new String[3];
	private Spinner incrdecr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_distance_by_state_act);
		setTitle("");
		timeDateForms= new TimeDateforms(this);
		notNullChecker=new IsNotNull();
		font=new MyFonts(this);
		formatter=new LFormat();
		
		// The intent must carry extras with a "statid" int, because getExtras() is used directly.
		statid=getIntent().getExtras().getInt("statid");
		
		state_obj= new DBprogbeposhtatById(getApplicationContext(), 0);
		
		titel=(TextView) findViewById(R.id.titel);
		incrdecr=(Spinner) findViewById(R.id.incrdecr);
		lview1=(ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(font.font(3));
		titel.setText(this.getString(R.string.showstatelog).toUpperCase());
		
		spin_arr[0]=this.getString(R.string.info);
		spin_arr[1]=this.getString(R.string.edit);
		spin_arr[2]=this.getString(R.string.exportrecord);
		ArrayAdapter<String> spin_ad=new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		info_arr=state_obj.showDistByStateID(statid);
		// Row 0 is handed over on its own in addition to the whole array, so the lookup has to
		// return at least one row.
		info_ad=new Ad_Show1small(getApplicationContext(),info_arr,info_arr[0]);
		
		// The spinner fires once for its initial position 0 after layout, which is how the list
		// first gets its adapter. There is no separate setup call for it.
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				if(pos==0){
					// The divider and its height are set before the adapter is attached, and are
					// set again on each Info pick.
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
		        	lview1.setDividerHeight(1);
		        	lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}else if(pos==1){
					lview1.setVisibility(View.GONE);
					
					Intent edi= new Intent(getApplicationContext(),Edit_Distance_By_State.class);
					
					edi.putExtra("statid", statid);

					startActivity(edi);
					// Finishing here removes this screen from the back stack, so leaving the
					// editor does not return to the pre-edit data.
					Show_Distance_By_State.this.finish();
				}else if(pos==2){
					lview1.setVisibility(View.GONE);
					
					Intent edi= new Intent(getApplicationContext(),ExportRecord.class);
					
					edi.putExtra("recordid", statid);
					// ExportRecord receives the id under "recordid" and a fixed "recordtype"
					// value; this screen always sends 9.
					edi.putExtra("recordtype", 9);

					startActivity(edi);
					Show_Distance_By_State.this.finish();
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
		getMenuInflater().inflate(R.menu.show__distance__by__state, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// No item is matched here; every selection falls through to the default handling.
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
			// attachToRoot is false so that the fragment host, not this method, attaches the view
			// to container.
			View rootView = inflater.inflate(R.layout.show_distance_by_state_frag, container,
					false);
			return rootView;
		}
	}

}
