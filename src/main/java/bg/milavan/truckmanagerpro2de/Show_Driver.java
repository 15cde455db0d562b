/*
 * Shows one driver record, lets the user edit or export it, and handles a guarded delete. The
 * driver id from the "shid" extra loads the record's rows through DBshofiorById into a list
 * adapter. A spinner picks a mode: Info fills the list, Edit and Export open other screens, and
 * Delete reveals a code field with a button. The button deletes only after the user types "0000"
 * and the driver is not set on the active run. It then clears the driver from the settings row if
 * it is stored there, returns RESULT_OK and finishes.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Show_Driver extends Activity {

	private TimeDateforms timeDateForms;
	private IsNotNull notNullChecker;
	private MyFonts font;
	private LFormat formatter;

	/**
	 * Driver id from the "shid" extra, used for the lookup, the intents, the delete and the string
	 * comparisons against stored ids.
	 */
	int shid=0;
	private DBshofiorById shofior_obj;
	private String[][] shofior_arr=null;
	private ArrayAdapter<String> shofior_ad;
	private ListView lview1;
	/**
	 * Starts with four labels; index 3 is Delete and maps to pos==3 in the listener.
	 */
	private String[] spin_arr=new String[4];
	private Spinner incrdecr;
	private EditText deleteed;
	private TextView delete_but;
	/**
	 * Container for the delete field and button. It is hidden at start and shown only when Delete
	 * is picked.
	 */
	private LinearLayout titeltmp3;
	
	private TextView titel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_driver_act);
		setTitle("");

		timeDateForms= new TimeDateforms(this);
		notNullChecker=new IsNotNull();
		font=new MyFonts(this);
		formatter=new LFormat();

		shid=getIntent().getExtras().getInt("shid");

		// Built with shid; its getCol value below decides whether Delete is offered.
		shofior_obj= new DBshofiorById(getApplicationContext(), shid);

		titel=(TextView) findViewById(R.id.titel);
		incrdecr=(Spinner) findViewById(R.id.incrdecr);
		lview1=(ListView) findViewById(R.id.lview1);

		titel.setTypeface(font.font(3));
		titel.setText(this.getString(R.string.showdriver).toUpperCase());

		delete_but=(TextView) findViewById(R.id.delete_but);
		delete_but.setText(this.getString(R.string.delete).toUpperCase());
		deleteed=(EditText) findViewById(R.id.deleteed);
		// The hint shows the exact code the delete button accepts, so the confirmation text is
		// visible in the empty field.
		deleteed.setHint("0000");
		deleteed.setHintTextColor(getResources().getColor(R.color.gray));

		titeltmp3=(LinearLayout) findViewById(R.id.titeltmp3);
		
		titeltmp3.setVisibility(View.GONE);

		spin_arr[0]=this.getString(R.string.info);
		spin_arr[1]=this.getString(R.string.edit);
		spin_arr[2]=this.getString(R.string.exportrecord);
		spin_arr[3]=this.getString(R.string.delete);
		
		// When column 27 is "1", the array is rebuilt with only three labels. Position 3 can then
		// never be selected, so the delete panel stays hidden for this record.
		if(shofior_obj.getCol(27).equals("1")){
			spin_arr=new String[3];
			
			spin_arr[0]=this.getString(R.string.info);
			spin_arr[1]=this.getString(R.string.edit);
			spin_arr[2]=this.getString(R.string.exportrecord);
		}
		
		ArrayAdapter<String> spin_ad=new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);

		shofior_arr=shofior_obj.showInfo(shid);
		shofior_ad=new Ad_Show1small(getApplicationContext(),shofior_arr,shofior_arr[0]);

		// A Spinner reports its initial position 0 after layout, so the Info branch runs on first
		// display. It hides the delete panel and fills the list.
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				if(pos==0){
					titeltmp3.setVisibility(View.GONE);
					lview1.setAdapter(shofior_ad);
					lview1.setVisibility(View.VISIBLE);

				}else if(pos==1){
					titeltmp3.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);

					Intent edi= new Intent(getApplicationContext(),Edit_Driver.class);

					edi.putExtra("shid", shid);

					startActivity(edi);
					// finish() after startActivity drops this screen from the back stack, so
					// returning from the editor does not show stale values.
					Show_Driver.this.finish();

				}else if(pos==2){
					titeltmp3.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);

					Intent edi= new Intent(getApplicationContext(),ExportRecord.class);

					edi.putExtra("recordid", shid);
					// ExportRecord receives the id and a fixed type value; this screen always
					// sends 13.
					edi.putExtra("recordtype", 13);

					startActivity(edi);
					Show_Driver.this.finish();

				}else if(pos==3){
					// Only reveals the panel. Nothing is deleted until the button is pressed with
					// the right code.
					titeltmp3.setVisibility(View.VISIBLE);

				}else{
					lview1.setVisibility(View.GONE);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		delete_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Surrounding spaces are trimmed, so " 0000 " is accepted but "000" or "1234" gets
				// the wrong-code toast.
				if(deleteed.getText().toString().trim().equals("0000")){
					DBkursaktiv aktivenkurs=new DBkursaktiv();
					int kursID=aktivenkurs.aktivkursid(Show_Driver.this.getApplicationContext());

					DBkursById kurs=new DBkursById(Show_Driver.this.getApplicationContext(), kursID);
					
					boolean aktiven=false;
					
					// kursID > 0 means an active run exists. Only then is its column 24 compared,
					// as text, with this driver's id, for example "7" against shid 7.
					if(kursID>0){
						String aktivenShofer=kurs.getCol(24);
						if(notNullChecker.notNull(aktivenShofer)){
							if(aktivenShofer.equalsIgnoreCase(String.valueOf(shid))){
								aktiven=true;
							}
						}
					}
					
					// The delete goes ahead only when the driver is not the one on the active run.
					// Otherwise the active-run toast is shown and the record stays.
					if(!aktiven){
						shofior_obj.deleteID(shid);
						
						DBgetNastrojki nastrojki=new DBgetNastrojki(Show_Driver.this.getApplicationContext());

						String shofiorNastrojki=nastrojki.shofior_ID();
						
						// If the settings row stores this driver's id, that column is set to null
						// so it does not keep pointing at the deleted record.
						if(notNullChecker.notNull(shofiorNastrojki)){
							if(shofiorNastrojki.equalsIgnoreCase(String.valueOf(shid))){
								ProDb db= new ProDb(Show_Driver.this.getApplicationContext());
								ContentValues vals= new ContentValues();
								
								vals.putNull("shofior_ID");
								
								// The update runs only when counte() reports at least one settings
								// row, and it targets the row with nastrojki_ID=1.
								if(nastrojki.counte()>0){
							        db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
								}
							// The database is opened and closed only inside this branch, so the
							// close sits here.
							db.close();
							}
						}
					
						Intent tt= new Intent();
						// RESULT_OK with an empty intent tells a caller that used
						// startActivityForResult that the driver was deleted.
						setResult(RESULT_OK, tt);

						Show_Driver.this.finish();
					}else{
						Toast.makeText(Show_Driver.this.getApplicationContext(), Show_Driver.this.getString(R.string.activerun).toUpperCase(), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(Show_Driver.this.getApplicationContext(), Show_Driver.this.getString(R.string.wrongcode).toUpperCase(), Toast.LENGTH_LONG).show();	

				}
			}
		});	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show__driver, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// No item id is matched, so every selection goes to the default handling.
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
			// attachToRoot is false because the fragment host adds the returned view to container.
			View rootView = inflater.inflate(R.layout.show_driver_frag, container,
					false);
			return rootView;
		}
	}

}
