/*
 * Records one equipment entry for a truck or a trailer and stores it as a row in the
 * "kamionekipirovka" table. onCreate reads the intent extras, loads the vehicle and equipment
 * lists, and wires the counters, the importance toggle and the save handler. The extra "kakvo"
 * selects the vehicle kind: 0 is a truck and 1 is a trailer. The extra "id" is a column index into
 * that kind's array. The ProDb helper is created in onCreate and closed in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddEquipment extends ActionBarActivity
{
	private MyFonts font;
	private static Typeface fonta;
	private ProDb db;
	private DBkamionById kamion_obj;
	private DBremarkeById remarke_obj;
	private DBgetEkipirovkaById  ekip_obj;
	/**
	 * Equipment list from DBgetEkipirovkaById.all(). Row 1 holds the names that feed the
	 * autocomplete suggestions.
	 */
	private String[][] ekipitems;
	private TextView info,t1,t2,t3,timportant,c1,c2,c3,save;
	private EditText ed2,ed3;
	private AutoCompleteTextView ed1;
	private TableRow rowimportant;
	private IsNotNull nl;
	/**
	 * Flag toggled between 0 and 1 by tapping the importance row, then saved as "vajno".
	 */
	private int important = 0;
	/**
	 * Column index into kams_arr or rems_arr. Row 0 of that column gives the vehicle ID and row 1
	 * its display name.
	 */
	private int ids = -1;
	/**
	 * 0 selects the truck arrays and 1 the trailer arrays. Any other value leaves the info line
	 * unchanged and saves no vehicle ID.
	 */
	private int kakvo = -1;
	private String theid;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_equipment_act);
		// Locks the screen to its current orientation, so turning the device does not switch it
		// while this activity is shown.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)		
		{
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);		
		}
		else 
		{
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		}
		setTitle("");
		getSupportActionBar().hide();
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when a key is absent, so a missing "id" selects the first
		// column.
		int id = extras.getInt("id");
		kakvo = getIntent().getExtras().getInt("kakvo");
		theid = getIntent().getExtras().getString("theid");
		kamion_obj = new DBkamionById(getApplicationContext(),0);
		remarke_obj = new DBremarkeById(getApplicationContext(),0);
		nl = new IsNotNull();
		db = new ProDb(getApplicationContext());
		font = new MyFonts(getApplicationContext());
		fonta = font.font(3);
		ekip_obj = new DBgetEkipirovkaById(getApplicationContext(),0);
		ekipitems = ekip_obj.all();
		save	= (TextView)findViewById(R.id.save);
		info	= (TextView)findViewById(R.id.info);
		t1 		= (TextView)findViewById(R.id.t1);
		t2 		= (TextView)findViewById(R.id.t2);
		t3 		= (TextView)findViewById(R.id.t3);
		c1 		= (TextView)findViewById(R.id.c1);
		c2 		= (TextView)findViewById(R.id.c2);
		c3 		= (TextView)findViewById(R.id.c3);
		timportant 		= (TextView)findViewById(R.id.timportant);
		rowimportant 		= (TableRow)findViewById(R.id.rowimportant);
		ed1 		= (AutoCompleteTextView)findViewById(R.id.ed1);
		ed2 		= (EditText)findViewById(R.id.ed2);
		ed3 		= (EditText)findViewById(R.id.ed3);
		t1.setTypeface(fonta);
		t1.setText(getString(R.string.itemdescription).toUpperCase());
		t2.setTypeface(fonta);
		t2.setText(getString(R.string.quantity).toUpperCase());
		t3.setTypeface(fonta);
		t3.setText(getString(R.string.comment).toUpperCase());
		// Each counter starts at its field's limit: 128 characters for the description, 9 for the
		// quantity and 255 for the comment.
		c1.setText(String.valueOf(128));
		c2.setText(String.valueOf(9));
		c3.setText(String.valueOf(255));
		timportant.setTypeface(fonta);
		timportant.setText(getString(R.string.important).toUpperCase());
		ids = id;
		final String[][] kams_arr = kamion_obj.all();
		final String[][] rems_arr = remarke_obj.all();
		if(kakvo == 0)
		{
			// The title is set only when the array exists, has at least one column and an index
			// was passed.
			if(kams_arr != null && kams_arr[0].length > 0 && ids > -1)
			{
				final String tit = getString(R.string.truck)+ " "+kams_arr[1][ids];
				info.setText(tit);
			}
		}
		else if(kakvo == 1)
		{
			if(rems_arr != null && rems_arr[0].length > 0 && ids > -1)
			{
				final String tit = getString(R.string.trailer)+ " "+rems_arr[1][ids];
				info.setText(tit);
			}
		}
		rowimportant.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each tap flips the flag and restyles the label. Yellow with " !!!" marks an
				// important entry; white without it is the default.
				if(important == 0)
				{
					important = 1;
					timportant.setTextColor(getResources().getColor(R.color.yellow));
					timportant.setText(getString(R.string.important).toUpperCase()+" !!!");
				}
				else if(important == 1)
				{
					important = 0;
					timportant.setTextColor(getResources().getColor(R.color.white));
					timportant.setText(getString(R.string.important).toUpperCase());
				}				
			}
		});
		if(ekipitems != null && ekipitems[0].length > 0)
		{
			// Suggestions are the equipment names. With a threshold of 1 they appear after the
			// first typed character.
			final ArrayAdapter<String> adekips =new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner, ekipitems[1]);
			adekips.setDropDownViewResource(R.layout.myspinnerdrop);
			ed1.setThreshold(1);
			ed1.setAdapter(adekips);
		}
		// onTextChanged overwrites the reset from beforeTextChanged with the remaining count. For
		// example, a 10-character description shows 128 - 10 = 118.
		final TextWatcher twed1 = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{
				c1.setText(String.valueOf(128));
			}				
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count)
			{
				c1.setText(String.valueOf((128-s.length())));
			}					
			@Override
			public void afterTextChanged(Editable s) 
			{
			}
		};
		ed1.addTextChangedListener(twed1);
		// Same counter scheme for the quantity field, with a limit of 9. Typing "12" shows 7.
		final TextWatcher twed2 = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{
				c2.setText(String.valueOf(9));
			}				
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count)
			{
				c2.setText(String.valueOf((9-s.length())));
			}					
			@Override
			public void afterTextChanged(Editable s) 
			{
			}
		};
		ed2.addTextChangedListener(twed2);
		// Same counter scheme for the comment field, with a limit of 255.
		final TextWatcher twed3 = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{
				c3.setText(String.valueOf(255));
			}				
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count)
			{
				c3.setText(String.valueOf((255-s.length())));
			}					
			@Override
			public void afterTextChanged(Editable s) 
			{
			}
		};
		ed3.addTextChangedListener(twed3);
		save.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A description and a quantity are both required. A blank field turns its label
				// yellow and takes focus instead of saving.
				String opisanie = ed1.getText().toString().trim();
				if(nl.notNull(opisanie))
				{
					String kolichestvo = ed2.getText().toString().trim();
					if(nl.notNull(kolichestvo))
					{
						ContentValues vals = new ContentValues();
						// The driver ID defaults to 0. With an active course (ID > 0) it comes
						// from that course's column 24. With no active course (ID 0) it comes from
						// the driver settings when that value is positive. A negative course ID
						// leaves it at 0.
						int shof = 0;
						DBkursaktiv kursak = new DBkursaktiv();
						int aktiv = kursak.aktivkursid(getApplicationContext());
						if(aktiv > 0)
						{
							DBkursById kurs_ob = new DBkursById(getApplicationContext(),aktiv);
							String shof_str = kurs_ob.getCol(24);
							if(nl.notNull(shof_str))
							{
								shof = Integer.parseInt(shof_str);
							}
						}
						else if (aktiv == 0)
						{
							DBsettingsDriver set_ob = new DBsettingsDriver();
							int sh_set = set_ob.driver(getApplicationContext());
							if(sh_set > 0)
								shof = sh_set;
						}
						// The timestamp uses the device's local time, for example "2000-01-31
						// 14:05:09".
						String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
						vals.put("datachas", stamp);
						vals.put("kolichestvo", kolichestvo);
						String komm = ed3.getText().toString().trim();
						// A blank comment is left out of the row, so the column keeps the database
						// default.
						if(nl.notNull(komm))
							vals.put("komentar", komm);
						vals.put("vajno", important);
						vals.put("kamionremarke", kakvo);
						// Only one vehicle ID column is filled, chosen by kakvo. The
						// "kamionremarke" value tells readers which one applies.
						if(kakvo == 0)
							vals.put("kamion_ID", kams_arr[0][ids]);
						else if(kakvo == 1)
							vals.put("remarke_ID", rems_arr[0][ids]);
						vals.put("nalichenpremahnat", 1);
						vals.put("kurs_ID", aktiv);
						vals.put("shofior_ID", shof);
						final DBexistsKamionEkipirovka exi= new DBexistsKamionEkipirovka(getApplicationContext());
						// The equipment ID is looked up from the typed description text rather
						// than from a selected suggestion.
						vals.put("ekipirovka_ID",exi.id(opisanie));
						DBkamionekipirovkaById kamekip = new DBkamionekipirovkaById(getApplicationContext(),0);
						// Each save takes the next lot number. If the current lot is 4, this row
						// gets 5.
						vals.put("ekipirovkalotnom",kamekip.lot()+1);
						// A positive row ID means the insert succeeded: the keyboard is hidden,
						// then the activity closes. Otherwise an error toast is shown and the form
						// stays open for another try.
						long insid = db.insertdb("kamionekipirovka", vals, "kamionekipirovkarow_ID");
						if(insid > 0)
						{
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if(inputManager != null)
								if(getCurrentFocus() != null)
									inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager. HIDE_NOT_ALWAYS);
							finish();
						}
						else
							Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
					}
					else if(!nl.notNull(kolichestvo))
					{				
						t2.setTextColor(getResources().getColor(R.color.yellow));
						ed2.requestFocus();
					}
				}
				else if(!nl.notNull(opisanie))
				{				
					t1.setTextColor(getResources().getColor(R.color.yellow));
					ed1.requestFocus();
				}
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.add_equipment, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every menu selection is passed to the superclass.
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onDestroy() 
	{
		// The database helper is closed in two steps, closedb and then close, after the superclass
		// teardown.
		super.onDestroy();
		db.closedb();
		db.close();
	}
	public static class PlaceholderFragment extends Fragment 
	{
		public PlaceholderFragment() 
		{
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
		{
			// Passing false inflates the layout without attaching it to the container, leaving the
			// attachment to the fragment system.
			View rootView = inflater.inflate(R.layout.add_equipment_frag,container, false);
			return rootView;
		}
	}
	

}
