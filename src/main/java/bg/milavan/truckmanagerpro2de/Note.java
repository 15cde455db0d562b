/*
 * Shows a form for adding a note with a tag, an optional due date and time, a comment and an
 * importance flag, and stores it as one row in the "belejka" table. onCreate looks up the active
 * course id, wires the character counters, the tag suggestions, the importance toggle and the date
 * picker. It then attaches the save handler, which reads those fields when it is tapped. The date
 * picker returns through onActivityResult, which sets datenotesel for the save handler to read. A
 * successful insert closes the screen, and onDestroy closes the database.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Note extends ActionBarActivity {

	private TextView save;
	private AutoCompleteTextView taged;
	private TextView tagt;
	private TextView tagc;
	private TextView datesel;
	private TextView important;
	private TextView komentarc;
	private TextView komentart;
	private EditText komentared;
	
	private TimeDateforms dateFormatter;
	private ProDb database;
	private IsNotNull nullChecker;
	private DBkursaktiv kursstatusdb;
	private MyFonts font;
	private static Typeface fonta;
	
	/**
	 * Toggled between 0 and 1 by taps on the important label and saved as the "vajno" column.
	 */
	private int important_int = 0;
	/**
	 * Active course id read in onCreate; the save handler treats a value above 0 as a course and 0
	 * as no course.
	 */
	private int kid_int = 0;

	/**
	 * Stays null until DateTimePick returns a value; it is sent back to the picker as the
	 * preselection and saved as "datachassrok" only when set.
	 */
	private String datenotesel = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_act);
		// Locks the screen to the orientation it had at creation, so rotating the device does not
		// recreate the activity and lose the typed text.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}	
		setTitle("");
		getSupportActionBar().hide();
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();
		font = new MyFonts(this);
		fonta = font.font(3);
		database = new ProDb(this);
		
		kursstatusdb = new DBkursaktiv();
		DBkursaktiv aktk = new DBkursaktiv();
		kid_int = aktk.aktivkursid(this);
		// Built once here and captured by the save listener, which reads the driver id from it
		// only when kid_int is above 0.
		DBkursById kurs_obj = new DBkursById(this, kid_int);
		
		save = (TextView) findViewById(R.id.save);
    	save.setText(getString(R.string.save).toUpperCase());
    	
    	tagt = (TextView) findViewById(R.id.tagt);
    	tagt.setTypeface(fonta);
    	tagt.setText(getString(R.string.tag).toUpperCase());
    	
    	tagc = (TextView) findViewById(R.id.tagc);
    	// Tag length budget shown as a remaining-character counter; the tag watcher below
    	// recomputes it from the same 64.
    	int tagdlyga = (Integer) 64;
    	tagc.setText(String.valueOf(tagdlyga));
    	
    	datesel = (TextView) findViewById(R.id.datesel);
    	datesel.setText(getString(R.string.selectdateandtime));
    	
    	important = (TextView) findViewById(R.id.important);
    	important.setTypeface(fonta);
    	important.setText(getString(R.string.important).toUpperCase());
    	
    	komentart = (TextView) findViewById(R.id.komentart);
    	komentart.setTypeface(fonta);
    	komentart.setText(getString(R.string.comment).toUpperCase());    	
    	
    	komentarc = (TextView) findViewById(R.id.komentarc);
    	// Comment length budget, handled the same way as the tag counter but starting at 255.
    	int komentardlyga = (Integer) 255;
    	komentarc.setText(String.valueOf(komentardlyga));
    	
    	taged = (AutoCompleteTextView) findViewById(R.id.taged);
    	
    	DBgetTagoveById tag_obj = new DBgetTagoveById(this,0);
    	String[][] tagove = tag_obj.all();
    	
    	// Row 1 of the returned table supplies the suggestion strings; the adapter is set only
    	// when the table exists and row 0 is non-empty.
    	if ((tagove != null) && (tagove[0].length>0))
    	{
	    		ArrayAdapter<String> tagad =  new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner,tagove[1]);
	    		tagad.setDropDownViewResource(R.layout.myspinnerdrop);
	    		// Suggestions appear after the first typed character.
	    		taged.setThreshold(1);
	    		taged.setAdapter(tagad);
    	}
    	
		TextWatcher tagedtw = new TextWatcher() {
			public void afterTextChanged(Editable s) {
				
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				tagc.setText(String.valueOf(64));
			}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Remaining count is the budget minus the current length, e.g. typing "Diesel" (6
				// chars) shows 58.
				int dlyga = 64 - s.length();
				tagc.setText(String.valueOf(dlyga));
			}
		};
		
		taged.addTextChangedListener(tagedtw);
		komentared = (EditText) findViewById(R.id.komentared);
		
		TextWatcher komentaredtw = new TextWatcher() {
			public void afterTextChanged(Editable s) {
				
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				komentarc.setText(String.valueOf(255));
			}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// For example, a 10-character comment shows 245.
				int dlyga = 255 - s.length();
				komentarc.setText(String.valueOf(dlyga));
			}
		};
		
		komentared.addTextChangedListener(komentaredtw);
		
		important.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				// Each tap flips between 0 and 1 and mirrors the state in the label: " !!!" and
				// yellow when set, plain text and white when cleared.
				if (important_int == 0)
		    	{
		    		important_int = 1;
		    		important.setText(getString(R.string.important).toUpperCase()+" !!!");
		    		important.setTextColor(getResources().getColor(R.color.yellow));
		    	}
		    	else if (important_int == 1)
		    	{
		    		important_int = 0;
		    		important.setText(getString(R.string.important).toUpperCase());
		    		important.setTextColor(getResources().getColor(R.color.white));
		    	}
			}
		});
		
		datesel.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
				Intent sel = new Intent(getApplicationContext(),DateTimePick.class);
	    		sel.putExtra("datachas", 2);
    			if (nullChecker.notNull(datenotesel))
	    		{
    				sel.putExtra("datetime", datenotesel);
	    		}
	    		// Request code 3301 is the one onActivityResult checks to pick up the chosen date.
	    		startActivityForResult(sel,3301);
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
				
				String tag_str = taged.getText().toString();
				// Validation runs tag first, then comment; the first empty field gets its label
				// turned yellow and takes focus, and nothing is saved.
				if (nullChecker.notNull(tag_str))
				{
					String kommentar_str = komentared.getText().toString();
					if (nullChecker.notNull(kommentar_str))
					{
						int kursid = kid_int;
						int shofiorid = 0;
						// The driver id comes from the course row when a course is active, from
						// the driver settings when kursid is 0, and stays 0 if neither yields a
						// positive value.
						if (kursid>0)
		    			{
							String shid = kurs_obj.getCol(24);//shofior_ID V tablicata kurs
		    				if (nullChecker.notNull(shid))
		    				{
		    					// Only reached after the notNull check on the column value.
		    					shofiorid = Integer.parseInt(shid);
		    				}
		    			}
						else if (kursid==0)
		    			{
							DBsettingsDriver set_obj = new DBsettingsDriver();
							int shid = set_obj.driver(getApplicationContext());
							
							// Only a positive id from the settings is used; otherwise the note is
							// saved with driver 0.
							if (shid>0)
		    				{
								shofiorid = shid;
		    				}
		    			}
						
						ContentValues val = new ContentValues();
						val.put("shofior_ID", shofiorid);
						val.put("kurs_ID", kursid);
						val.put("komentar", kommentar_str);
						val.put("vajno", important_int);
						
    					if (nullChecker.notNull(datenotesel))
    					{
    						val.put("datachassrok",datenotesel);
    					}
    					
						// "datachas" records when the note was created, formatted like "yyyy-MM-dd
						// HH:mm:ss", separate from the optional chosen date in "datachassrok".
						SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				    	Date now = new Date();						
    					String timestamp = form.format(now);
	    				val.put("datachas",timestamp);	
						
				    	DBexistTag tagex_obj = new DBexistTag(getApplicationContext());
	    				// The typed tag text is turned into a tag id through DBexistTag before
	    				// insertion.
	    				val.put("tag_ID",tagex_obj.id(tag_str));
	    				
	    				long noteid = 0;
	    				noteid = database.insertdb("belejka", val, "belejka_ID");
	    				
	    				// A returned id above 0 counts as success.
	    				if (noteid > 0)
	    				{
	    					InputMethodManager inputManager = 
	    							(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
							// Hides the soft keyboard before finish() so it is not left open over
							// the previous screen; both null checks are needed because either may
							// be absent.
							if (inputManager!=null)
		    					if (getCurrentFocus()!=null)
		    					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    					finish();
	    				}
	    				else
	    				{
	    					// On failure the activity stays open with the entered data intact so
	    					// the user can retry.
	    					Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
	    				}
	    				
					}
					else if (!nullChecker.notNull(kommentar_str))
					{
						komentart.setTextColor(getResources().getColor(R.color.yellow));
						komentared.requestFocus();
					}
				}
				else if (!nullChecker.notNull(tag_str))
				{
					tagt.setTextColor(getResources().getColor(R.color.yellow));
					taged.requestFocus();
				}		
			}
		});
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.note, menu);
		return true;
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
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
            View rootView = inflater.inflate(R.layout.note_frag, container, false);
            return rootView;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only results for request code 3301 are handled; a non-empty "datetime" extra is stored
    	// and shown through TimeDateforms.datachas.
    	if (requestCode == 3301 && resultCode == RESULT_OK)
	    {
    		String date = data.getStringExtra("datetime");
    		if (nullChecker.notNull(date))
    		{
    			datenotesel = date;
	    		datesel.setText(dateFormatter.datachas(datenotesel));
    		}
    	}
    	else if (requestCode == 3301 && resultCode == RESULT_CANCELED)
	    {
    		// A cancelled picker clears any earlier selection, so the note is then saved without
    		// "datachassrok".
    		datesel.setText(getString(R.string.selectdate));
    		datenotesel = null; 
    	 }
	 }
    @Override
	protected void onDestroy() {
		super.onDestroy(); 
		// Releases the ProDb instance opened in onCreate.
		database.closedb();
		database.close();
	}
}
