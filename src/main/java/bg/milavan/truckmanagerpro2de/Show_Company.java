/*
 * Shows one company record as a read-only list, with a spinner to switch to editing or exporting
 * it. onCreate reads the company id from the launching intent and loads its rows through
 * DBfirmaById.showInfo. It wraps those rows in an Ad_Show1small adapter and then waits on the
 * spinner. Choosing Info attaches that adapter to the list. Choosing Edit or Export starts the
 * matching screen with the id and closes this one.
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

public class Show_Company extends Activity {

	private TimeDateforms timeDateForms;
	private IsNotNull notNullChecker;
	private MyFonts font;
	private LFormat formatter;
	private TextView titel;
	/**
	 * Company id from the "cmpid" extra. It keys the data lookup and every intent this screen
	 * starts.
	 */
	private int cmpid=0;
	private DBfirmaById firma_obj;
	private String[][] info_arr=null;
	private ArrayAdapter<String> info_ad;
	private ListView lview1;
	/**
	 * The order of these three labels gives the pos values the listener tests: 0 Info, 1 Edit, 2
	 * Export.
	 */
	private String[] spin_arr=new String[3];
	private Spinner incrdecr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_company_act);
		setTitle("");
		timeDateForms= new TimeDateforms(this);
		notNullChecker=new IsNotNull();
		font=new MyFonts(this);
		formatter=new LFormat();
		
		// getExtras() is read without a check, so the launching intent has to carry the "cmpid"
		// int.
		cmpid=getIntent().getExtras().getInt("cmpid");
		
		firma_obj= new DBfirmaById(getApplicationContext(), 0);
		
		titel=(TextView) findViewById(R.id.titel);
		incrdecr=(Spinner) findViewById(R.id.incrdecr);
		lview1=(ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(font.font(3));
		titel.setText(this.getString(R.string.showcompany).toUpperCase());
		
		spin_arr[0]=this.getString(R.string.info);
		spin_arr[1]=this.getString(R.string.edit);
		spin_arr[2]=this.getString(R.string.exportrecord);
		ArrayAdapter<String> spin_ad=new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		info_arr=firma_obj.showInfo(cmpid);
		// Row 0 of the result is passed to the adapter separately, next to the full array, so
		// showInfo must return at least one row here.
		info_ad=new Ad_Show1small(getApplicationContext(),info_arr,info_arr[0]);
		
		// A Spinner reports its starting selection once it is laid out, so position 0 runs on
		// first display and fills the list. Later picks go through the same branches.
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				if(pos==0){
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
		        	lview1.setDividerHeight(1);
		        	lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}else if(pos==1){
					lview1.setVisibility(View.GONE);
					
					// Calling finish() after startActivity takes this screen off the back stack,
					// so returning from the editor does not land on the values shown before the
					// edit.
					Intent edi= new Intent(getApplicationContext(),Edit_Company.class);
					
					edi.putExtra("cmpid", cmpid);

					startActivity(edi);
					Show_Company.this.finish();
				}else if(pos==2){
					lview1.setVisibility(View.GONE);
					
					Intent edi= new Intent(getApplicationContext(),ExportRecord.class);
					
					edi.putExtra("recordid", cmpid);
					// ExportRecord gets the id and a fixed type value under separate keys; this
					// screen always sends 14.
					edi.putExtra("recordtype", 14);

					startActivity(edi);
					Show_Company.this.finish();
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
		getMenuInflater().inflate(R.menu.show__company, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// The item id is read but no item is matched here, so every menu selection goes to the
		// default handling.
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
			// attachToRoot is false because the fragment host adds the returned view to container
			// itself.
			View rootView = inflater.inflate(R.layout.show_company_frag, container,
					false);
			return rootView;
		}
	}

}
