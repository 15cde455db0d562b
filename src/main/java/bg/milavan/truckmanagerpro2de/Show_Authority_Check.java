/*
 * Shows one stored authority-check record, chosen by the int extra "orfid". A spinner offers three
 * actions. Position 0 fills the list with the record's details through Ad_Show1small. Position 1
 * opens Edit_Authority_Check, and position 2 opens ExportRecord with record type 6. Both hand over
 * the record ID and finish this screen. The record is loaded once in onCreate, and its adapter is
 * reused whenever the info entry is selected.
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

public class Show_Authority_Check extends Activity 
{
	private DBkontrolproverkaById konpr_obj;
	private TextView titel;
	private Spinner incrdecr;
	/**
	 * The ID of the record shown. It is read from the launching intent, which must carry extras,
	 * because getExtras() returns null otherwise and the call throws.
	 */
	private int orfid=0;
	private ListView lview1;
	private TimeDateforms ff;
	private String[][] info_arr=null;
	private ArrayAdapter<String> info_ad;
	/**
	 * Static, so it is shared by all instances; each onCreate assigns it again from MyFonts.
	 */
	private static Typeface fonta;
    private MyFonts font;
    private IsNotNull nl;
    private LFormat df;
	/**
	 * The three spinner entries. Their order fixes the positions checked in the listener: 0 shows
	 * info, 1 opens edit, 2 opens export.
	 */
	private String[] spin_arr=new String[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_authority_check_act);
		setTitle("");
		ff=new TimeDateforms(this);
		nl=new IsNotNull();
		font=new MyFonts(this);
		fonta=font.font(3);
		df=new LFormat();
		
		//Get extras
		orfid=getIntent().getExtras().getInt("orfid");
		
		//Занимаме се с обектите и данните
		konpr_obj=new DBkontrolproverkaById(getApplicationContext(), 0);
		
		//Намираме уюджетите
		titel=(TextView) findViewById(R.id.titel);
		incrdecr=(Spinner) findViewById(R.id.incrdecr);
		lview1=(ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(fonta);
		titel.setText(getString(R.string.showcheck).toUpperCase());
		
		spin_arr[0]=getString(R.string.info);
		spin_arr[1]=getString(R.string.edit);
		spin_arr[2]=getString(R.string.exportrecord);
		

		ArrayAdapter<String> spin_ad=new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		//Зареждаме данните в адаптерите
		info_arr=konpr_obj.showKontrolProvID(orfid);
		// Built once from the loaded record, with info_arr[0] passed as the second argument.
		// Reselecting the info entry reuses this adapter without reloading.
		info_ad= new Ad_Show1small(getApplicationContext(),info_arr,info_arr[0]);
		
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			// Spinner reports its initial selection, position 0, once laid out, so the info list
			// appears on opening without a tap.
			public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id)
			{
				if (position==0)
				{
					
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}else
				if (position==1)
				{
					// Finishing after startActivity removes this screen from the back stack.
					// Returning from the editor therefore goes past it rather than showing stale
					// data.
					lview1.setVisibility(View.GONE);
					Intent edi=new Intent(getApplicationContext(),Edit_Authority_Check.class);
					edi.putExtra("orfid", orfid);
					startActivity(edi);
					finish();
				}else
				if (position==2)
				{
					lview1.setVisibility(View.GONE);
					Intent edi=new Intent(getApplicationContext(),ExportRecord.class);
					// ExportRecord receives the ID under the key recordid, not orfid, together
					// with the record type.
					edi.putExtra("recordid", orfid);
					edi.putExtra("recordtype", 6);
					startActivity(edi);
					finish();
				}else
				{
					// Any other position only hides the list. With three spinner entries this
					// branch is not reached.
					lview1.setVisibility(View.GONE);
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show__authority__check, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment 
	{

		public PlaceholderFragment() 
		{
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
		{
			View rootView = inflater.inflate(R.layout.show_authority_check_frag, container,false);
			return rootView;
		}
	}
}
