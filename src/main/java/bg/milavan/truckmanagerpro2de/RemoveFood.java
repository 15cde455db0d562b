/*
 * Records a new food log row for one lot on a screen labelled for removal. onCreate gets the lot
 * number from the launching intent, finds that lot's row id and log array, and fills the locked
 * description and the quantity from it. The user can edit the quantity, add a comment and toggle
 * an important flag. The save click checks the description and then the quantity. It builds
 * ContentValues from the inputs plus context columns copied from the loaded array, inserts them
 * into the "hrana" table and finishes on success. The ProDb helper created in onCreate is closed
 * in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RemoveFood extends ActionBarActivity {
	private IsNotNull notNullChecker;
	private MyFonts font;
	private static Typeface fonta;
	private ProDb db;
	/**
	 * A 0/1 flag flipped by tapping timportant and stored under "vajno".
	 */
	private int important=0;
	private String bestbeforedate=null;
	/**
	 * Selects the lot row in onCreate and is written back under "hranakontrolennomlot" on save.
	 */
	private int lot=0;
	private DBhranaById hrana_obj=null;
	/**
	 * Loaded by editHranaLogID; column 4 of rows 0 and 1 forms the info text, and row 1 columns 8
	 * to 13 are copied into the saved row.
	 */
	private String[][] info_arr=null;
	private String add=null,remove=null;
	private TimeDateforms timeDateForms=null;
	/**
	 * Nothing in this class changes it, so every saved row gets 0 for "nalichnoizqdeno".
	 */
	private int naliizqdeno_int=0;
	private DBgetHranavidById hran_obj;
	private String[][] ekipitems;
	private TextView save,info,t1,t2,t3,c1,c2,c3,timportant,addremove;
	private AutoCompleteTextView ed1;
	private EditText ed2,ed3;
	
	private String id=null;
	
	private DBremarkeById remarke_obj;
	private DBkamionById kamion_obj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.removefood_act);

		// Locks the screen to whatever orientation it opened in, so turning the device does not
		// rotate this screen.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)      
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		this.setTitle("");
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		
		lot=getIntent().getExtras().getInt("lot");
		
		hrana_obj=new DBhranaById(getApplicationContext(),0);
		
		id=hrana_obj.getIDbyLot(lot);
		
		// parseInt needs id to be a decimal string, otherwise it throws NumberFormatException and
		// onCreate stops here.
		int idi=Integer.parseInt(id);
		
		info_arr=hrana_obj.editHranaLogID(idi);
		
		add=getString(R.string.add).toUpperCase();
		remove=getString(R.string.remove).toUpperCase();
		
		timeDateForms=new TimeDateforms(getApplicationContext());

		notNullChecker=new IsNotNull();
		db=new ProDb(getApplicationContext());
		
		font=new MyFonts(getApplicationContext());
		fonta=font.font(3);
		
		hran_obj=new DBgetHranavidById(getApplicationContext(),0);
		
		ekipitems=hran_obj.all();
		
		save=(TextView)findViewById(R.id.save);
		
		info=(TextView)findViewById(R.id.info);
		t1=(TextView)findViewById(R.id.t1);
		t2=(TextView)findViewById(R.id.t2);
		t3=(TextView)findViewById(R.id.t3);
		c1=(TextView)findViewById(R.id.c1);
		c2=(TextView)findViewById(R.id.c2);
		c3=(TextView)findViewById(R.id.c3);
		timportant=(TextView)findViewById(R.id.timportant);
		addremove=(TextView)findViewById(R.id.addremove);
		
		info.setText(info_arr[0][4]+" "+info_arr[1][4]);
		ed1=(AutoCompleteTextView)findViewById(R.id.ed1);
		// The description comes from the stored entry and is then made non-focusable and
		// non-clickable, so the user cannot edit it here.
		ed1.setText(info_arr[1][1]);
		ed1.setFocusable(false);
		ed1.setClickable(false);
		
		ed2=(EditText)findViewById(R.id.ed2);
		ed2.setText(info_arr[1][3]);
		ed3=(EditText)findViewById(R.id.ed3);
		
		t1.setTypeface(fonta);
		t1.setText(getString(R.string.itemdescription).toUpperCase());
		t2.setTypeface(fonta);
		t2.setText(getString(R.string.quantity).toUpperCase());
		t3.setTypeface(fonta);
		t3.setText(getString(R.string.comment).toUpperCase());
		addremove.setTypeface(fonta);
		addremove.setText(getString(R.string.remove).toUpperCase());
		
		// The counters show how many characters are left out of 128, 9 and 255; the text watchers
		// below keep them current.
		c1.setText(String.valueOf(128));
		c2.setText(String.valueOf(9));
		c3.setText(String.valueOf(255));
		
		timportant.setTypeface(fonta);
		timportant.setText(getString(R.string.important).toUpperCase());
		
		timportant.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Each tap switches between 0 and 1 and updates the label colour and the " !!!"
				// suffix to match, so the label always shows the value that will be saved.
				if(important==0){
					important=1;
					timportant.setTextColor(getResources().getColor(R.color.yellow));
					timportant.setText(getString(R.string.important).toUpperCase()+" !!!");
				}else if(important==1){
					important=0;
					timportant.setTextColor(getResources().getColor(R.color.white));
					timportant.setText(getString(R.string.important).toUpperCase());
				}
			}
			
		});
		
		
		
		// Suggestions are attached only when the list exists and its first row is non-empty; row 1
		// supplies the strings, and threshold 1 shows them after one typed character.
		if(ekipitems!=null&&ekipitems[0].length>0)
		{
			ArrayAdapter<String> adekips = new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner,ekipitems[1]);
			adekips.setDropDownViewResource(R.layout.myspinnerdrop);
			ed1.setThreshold(1);
			ed1.setAdapter(adekips);
		}
		
		
		TextWatcher twed1=new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c1.setText(String.valueOf(128));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Remaining is 128 minus the current length, so "Milk" shows 124; text longer than
				// 128 shows a negative number.
				c1.setText(String.valueOf(128-s.length()));
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		};
		ed1.addTextChangedListener(twed1);

		
		TextWatcher twed2=new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c2.setText(String.valueOf(9));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A quantity of "12" leaves 9 - 2 = 7.
				c2.setText(String.valueOf(9-s.length()));
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		};
		ed2.addTextChangedListener(twed2);
		
		TextWatcher twed3=new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c3.setText(String.valueOf(255));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				c3.setText(String.valueOf(255-s.length()));
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		};
		ed3.addTextChangedListener(twed3);
		

		
		save.setOnClickListener(new OnClickListener(){

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View arg0) {
				// Description is checked before quantity; the first one that fails turns its label
				// yellow, gets focus and stops the save.
				String opisanie=ed1.getText().toString().trim();
				if(notNullChecker.notNull(opisanie)){
				String kolichestvo=ed2.getText().toString().trim();
				if(notNullChecker.notNull(kolichestvo)){
				ContentValues vals=new ContentValues();
				
				// Stamps the row with the device's local time as text, for example "2000-01-31
				// 14:05:09".
				SimpleDateFormat myDateTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String datachas=myDateTime.format(new Date());
				vals.put("datachas", datachas);
				
				vals.put("kolichestvo", kolichestvo);
				
				String komm=ed3.getText().toString().trim();
				// An empty comment leaves "komentar" out of the row instead of storing an empty
				// string.
				if(notNullChecker.notNull(komm)){
				vals.put("komentar", komm);
				}
				vals.put("vajno", important);
				vals.put("nalichnoizqdeno", Integer.valueOf(naliizqdeno_int));
			
				// Each context column from row 1 of info_arr is copied only when notNull accepts
				// it, so empty source values are left out of the insert.
				if(notNullChecker.notNull(info_arr[1][13]))
				vals.put("hranavid_ID", info_arr[1][13]);
				vals.put("hranakontrolennomlot", lot);
				if(notNullChecker.notNull(info_arr[1][8]))
				vals.put("kamionremarke",info_arr[1][8]);
				
				if(notNullChecker.notNull(info_arr[1][9]))
				vals.put("kurs_ID",info_arr[1][9]);
				
				if(notNullChecker.notNull(info_arr[1][10]))
				vals.put("shofior_ID",info_arr[1][10]);
				
				if(notNullChecker.notNull(info_arr[1][11]))
				vals.put("kamion_ID",info_arr[1][11]);
					
				if(notNullChecker.notNull(info_arr[1][12]))
				vals.put("remarke_ID",info_arr[1][12]);
				
				long idrow=-1;
				// idrow starts at -1 and only a positive returned row id counts as success below.
				idrow=db.insertdb("hrana", vals, "hranarow_ID");
				
				if(idrow>0){
					// The soft keyboard is hidden before finish, and only when a view holds focus,
					// since getCurrentFocus supplies the window token.
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if(inputManager!=null&&getCurrentFocus()!=null)
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					finish();
				}else{
					// On failure the activity stays open with the inputs intact, so the user can
					// press save again.
					Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
				}
				}else if(!notNullChecker.notNull(kolichestvo)){
					// Marks the quantity label yellow and moves focus to it; the label does not
					// change back after a later save.
					t2.setTextColor(getResources().getColor(R.color.yellow));
					ed2.requestFocus();
				}
			  }else if(!notNullChecker.notNull(opisanie)){
					t1.setTextColor(getResources().getColor(R.color.yellow));
					ed1.requestFocus();
				}
			}
			
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.remove_food, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ProDb helper created in onCreate when the activity is destroyed.
		db.closedb();
		db.close();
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
			// Passes false so the inflater does not attach the view, leaving that to the
			// fragment's host.
			View rootView = inflater.inflate(R.layout.removefood_frag, container, false);
			return rootView;
		}
	}

}
