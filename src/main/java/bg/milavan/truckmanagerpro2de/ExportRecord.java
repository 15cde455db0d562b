/*
 * Lets the user email a plain-text summary of one stored record. The activity reads a record id
 * and a numeric record type from its launching intent. It asks the matching database helper for
 * label/value tables and flattens them into an editable text field. The type also picks a subject
 * label, which is kept in a field for later. A button checks the typed address and the text, then
 * hands both to the system chooser as a plain-text email, while stored addresses feed an
 * autocomplete list and a counter shows how many of 64 characters remain.
 */
package bg.milavan.truckmanagerpro2de;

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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * All setup happens in onCreate; the only later work is in the email button listener, which reads
 * the views and fields that onCreate filled.
 */
public class ExportRecord extends ActionBarActivity {
	
	/**
	 * Label above the address field; the send button also turns it yellow when no address was
	 * entered, and nothing in this class resets that colour.
	 */
	private TextView emailt; 
	/**
	 * Counter view that the address field's watcher keeps at 64 minus the current address length.
	 */
	private TextView emailc; 
	private TextView datat; 
	/**
	 * Holds the flattened record text; the user can edit it, and the button sends whatever it
	 * holds at click time, not the text first built.
	 */
	private EditText dataed; 
	private AutoCompleteTextView emailed; 
	
	private TextView but_email; 
	private TextView titelshow; 
	private Typeface fonta = null;
	private MyFonts font = null;

	private IsNotNull notNullCheck;
	
	/**
	 * Table of stored addresses from DBgetEmailById.all(); only row 1 is read, as the autocomplete
	 * suggestion list.
	 */
	private String[][] allemails = null;	
	/**
	 * Both come from the intent extras "recordid" and "recordtype"; recordtype selects one of the
	 * branches for types 1 to 14 at the end of onCreate.
	 */
	private int recordid = 0;
	private int recordtype = 0;
	/**
	 * Used as the email subject and as the first word of the body. It stays empty when recordtype
	 * matches no branch, and it is assigned only after the listener is installed, which works
	 * because the listener reads it on click, after onCreate has returned.
	 */
	private String recordtype_str = "";
	/**
	 * Label/value table for the record types that print a single section: row 0 holds field labels
	 * and row 1 the matching values, one column per field.
	 */
	private String[][] recorddata = null;

	
	/**
	 * Order: lock orientation, read extras, find and style views, attach the counter and
	 * autocomplete, install the send listener, then build the record text for the given type.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.export_record_act);
	    // Pins the screen to the orientation it had at launch, so the activity keeps that
	    // orientation while the user reads and edits the text.
	    int currentOrientation = getResources().getConfiguration().orientation;
	    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {    
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    } else {
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }	
		setTitle("");
		getSupportActionBar().hide();
        
		// getExtras() must be non-null here. A missing int key reads as 0, which matches no branch
		// below, so the text field and subject stay empty.
		recordid = getIntent().getExtras().getInt("recordid");
		recordtype = getIntent().getExtras().getInt("recordtype");
		
		notNullCheck = new IsNotNull();
		
	    font = new MyFonts(this); 
	    fonta = font.font(3); 				
		
		notNullCheck = new IsNotNull(); 
		
		titelshow = (TextView)findViewById(R.id.titelshow);	
		but_email = (TextView)findViewById(R.id.but_email);	
		but_email.setText(getString(R.string.email).toUpperCase());	
		
		emailt = (TextView)findViewById(R.id.emailt);	
		emailc = (TextView)findViewById(R.id.emailc);	
		datat = (TextView)findViewById(R.id.datat);	
		dataed = (EditText)findViewById(R.id.dataed);	
		emailed = (AutoCompleteTextView)findViewById(R.id.emailed);	
		
		emailt.setTypeface(fonta);
		datat.setTypeface(fonta);
		emailt.setText(getString(R.string.email).toUpperCase());
		datat.setText(getString(R.string.data).toUpperCase());
			
		// Shows how many characters are left of the 64 allowed for the e-mail
		(emailed).addTextChangedListener(new TextWatcher() { 

		    public void afterTextChanged(Editable s) {  
		    } 

		    // Before each edit the counter is reset to 64; onTextChanged overwrites it right after
		    // with the real remainder.
		    public void beforeTextChanged(CharSequence s,int start,int count, int after) { 
		        emailc.setText("64"); 
   
		    } 

		    public void onTextChanged(CharSequence s, int start, int before, int count) { 
		        emailc.setText(String.valueOf(64-s.length())+""); 
		    } 
		}); 	 		
		
		DBgetEmailById email_obj = new DBgetEmailById(this,0); 		
		allemails = email_obj.all();	
			    		    
    	// Suggestions are attached only when the helper returned a table whose row 1 is non-empty.
    	// A threshold of 1 opens the dropdown after the first typed character.
    	if (allemails != null && (allemails[1].length > 0)) { 
	    	emailed.setThreshold(1);
	        ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,R.layout.myspinner, allemails[1]); 
	        markiad.setDropDownViewResource(R.layout.myspinnerdrop); 
	        emailed.setAdapter(markiad); 
	    }

		but_email.setOnClickListener(new View.OnClickListener(){

			// Suppression covers getResources().getColor(int), which is deprecated on newer API
			// levels.
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
			
			    // Checks run in order: address present, address syntax via Txtchk.isEmailValid,
			    // then record text present. Each failure shows its own long toast and sends
			    // nothing.
			    String email = emailed.getText().toString();

			    if (notNullCheck.notNull(email)) { 			    	
			    	boolean emailsyntaxValid = Txtchk.isEmailValid(email);
			    	if(emailsyntaxValid == true) { 
				    	String data = dataed.getText().toString();
						if (notNullCheck.notNull(data)) { 	
					    	DBexistEmail emailchk_obj = new DBexistEmail(getApplicationContext());
					    	emailchk_obj.id(email);
							// Body is the type label, a space, the id, three newlines, the text,
							// three newlines, then the createdwithtmp2 string; for type 7 and id
							// 42 it opens with the fill-up label followed by " 42".
							data = recordtype_str+" "+recordid+"\n\n\n"+data+"\n\n\n"+getString(R.string.createdwithtmp2);
							String subject = recordtype_str;
							String sende = getString(R.string.sendemailwith);
							// ACTION_SEND with type text/plain; EXTRA_EMAIL takes an array, hence
							// the one-element array, and createChooser lets the user pick the
							// sending app under the sendemailwith title.
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { email });
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,data);
							startActivity(Intent.createChooser(emailIntent,sende));						
						} else { 
							Toast.makeText(getApplicationContext(),getString(R.string.nodatafound), Toast.LENGTH_LONG).show();		    		
						} 
					    	
			    	} else { 
			    		Toast.makeText(getApplicationContext(),getString(R.string.enteravalidemail), Toast.LENGTH_LONG).show();	    		
			    	} 
			    	
			    } else if (!notNullCheck.notNull(email)) { 
    				Toast.makeText(getApplicationContext(),getString(R.string.enteremail), Toast.LENGTH_LONG).show();
    				emailed.requestFocus();
    				emailt.setTextColor(getResources().getColor(R.color.yellow));
			    }
			   			  
		   }});    		

		// Each branch fetches tables where row 0 holds labels and row 1 values, appends one
		// "label: value" line per column, and skips columns whose value IsNotNull rejects. For
		// example, labels {A, B} with values {"5", rejected} give only "A: 5" and a newline.
		if (recordtype == 1) { 
			// Type 1 reads five tables for the same record id and prints each under its own
			// upper-cased heading, with two newlines before each later heading.
			DBkursById kurs_obj = new DBkursById(getApplicationContext(),0);	
			String[][] kursinfo = kurs_obj.showRunInfo(recordid);	
			String[][] kursfinance = kurs_obj.showRunFinance(recordid);
			String[][] kurscontract = kurs_obj.showRunContract(recordid);	
			String[][] kurscargo = kurs_obj.showRunCargo(recordid);
			String[][] kursstat = kurs_obj.showRunStatistics(recordid);
			
			// 5000 is only the starting capacity; the builder grows as needed for longer records.
			StringBuilder data = new StringBuilder(5000);
			
			data.append(getString(R.string.runinfo).toUpperCase());
			data.append("\n\n"); 
			for(int dr=0; dr<kursinfo[0].length; dr++) { 
				if (notNullCheck.notNull(kursinfo[1][dr])) { 
					data.append(kursinfo[0][dr]);
					data.append(": "); 
					data.append(kursinfo[1][dr]);
					data.append("\n"); 
				} 
			} 
				
			data.append("\n\n"); 
			data.append(getString(R.string.finance).toUpperCase());
			data.append("\n\n"); 
			for(int dr=0; dr<kursfinance[0].length; dr++) { 
				if (notNullCheck.notNull(kursfinance[1][dr])) { 
					data.append(kursfinance[0][dr]);
					data.append(": "); 
					data.append(kursfinance[1][dr]);
					data.append("\n"); 
				} 
			} 
				
			data.append("\n\n"); 
			data.append(getString(R.string.contract).toUpperCase());
			data.append("\n\n"); 
			for(int dr=0; dr<kurscontract[0].length; dr++) { 
				if (notNullCheck.notNull(kurscontract[1][dr])) { 
					data.append(kurscontract[0][dr]);
					data.append(": "); 
					data.append(kurscontract[1][dr]);
					data.append("\n"); 
				} 
			} 
				
			data.append("\n\n"); 
			data.append(getString(R.string.cargo).toUpperCase());
			data.append("\n\n"); 
			for(int dr=0; dr<kurscargo[0].length; dr++) { 
				if (notNullCheck.notNull(kurscargo[1][dr])) { 
					data.append(kurscargo[0][dr]);
					data.append(": "); 
					data.append(kurscargo[1][dr]);
					data.append("\n"); 
				} 
			} 
				
			data.append("\n\n"); 
			data.append(getString(R.string.statitics).toUpperCase());
			data.append("\n\n"); 
			for(int dr=0; dr<kursstat[0].length; dr++) { 
				if (notNullCheck.notNull(kursstat[1][dr])) { 
					data.append(kursstat[0][dr]);
					data.append(": "); 
					data.append(kursstat[1][dr]);
					data.append("\n"); 
				} 
			} 			
			
			// Replaces any text in the field with the built summary; the subject label is set just
			// after.
			dataed.setText(data.toString());
			
			recordtype_str = getString(R.string.run);
		} else if (recordtype == 2) { 
			
			// Types 2, 4 to 10, 13 and 14 each read one table into recorddata and print it with no
			// heading; they differ only in the helper, its query method and the subject label.
			DBtajmerById tajmer_obj = new DBtajmerById(getApplicationContext(),0);	
			recorddata = tajmer_obj.showRunID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
					
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				if (notNullCheck.notNull(recorddata[1][dr])) { 
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
				} 
			} 				
			
			dataed.setText(data.toString());	
			
			recordtype_str = getString(R.string.timer);
			
		} else if (recordtype == 3) { 
			
			// Type 3 prints an upper-cased title, an info section in the usual label/value form,
			// then a tests section laid out differently.
			DBgetDnevnaproverkaById check_obj = new DBgetDnevnaproverkaById(getApplicationContext(),0);	
			DBproverkarezultatById tests_obj = new DBproverkarezultatById(getApplicationContext(),0);	
			String[][] checkinfo = check_obj.showCheckID(recordid);
			String[][] checktests = tests_obj.showCheckTestsID(recordid);
			
			StringBuilder data = new StringBuilder(5000);
			
			data.append(getString(R.string.dailycheck).toUpperCase());	
			data.append("\n\n"); 	
			data.append(getString(R.string.info));	
			data.append("\n\n"); 				

			for(int dr=0; dr<checkinfo[0].length; dr++) { 
				
				if (notNullCheck.notNull(checkinfo[1][dr])) { 
				
					data.append(checkinfo[0][dr]);
					data.append(": "); 
					data.append(checkinfo[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 
			
			data.append("\n\n"); 				
			data.append(getString(R.string.tests));	
			data.append("\n\n"); 				
			// For tests, a column is skipped only when the name in row 0 is rejected; the status
			// comes from row 3 and is not checked for null before equals.
			for(int dr=0; dr<checktests[0].length; dr++) { 
				
				if (notNullCheck.notNull(checktests[0][dr])) { 
					
					// Each test prints as its name, a newline, then "-" and the status word.
					data.append(checktests[0][dr]);
					data.append("\n-"); 
					// Status codes map "1" to ok, "2" to failed and "0" to notmarked; any other
					// code leaves a bare "-".
					if (checktests[3][dr].equals("1")) {
						data.append(getString(R.string.ok));
					} else if (checktests[3][dr].equals("2")) { 
						data.append(getString(R.string.failed));
					} else if (checktests[3][dr].equals("0")) { 
						data.append(getString(R.string.notmarked));
					} 
					data.append("\n"); 
					
				} 
				
			} 
			
			dataed.setText(data.toString());	
			
			recordtype_str = getString(R.string.dailycheck);
		} else if (recordtype == 4) { 
			
			DBcheckhladilnoremarkeById check_obj = new DBcheckhladilnoremarkeById(getApplicationContext(),0);	
			recorddata = check_obj.showRefeerCheckID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());		
			
			recordtype_str = getString(R.string.reeferinspection);
		} else if (recordtype == 5) { 
			
			DBproverakolmotokarById kolmot_obj = new DBproverakolmotokarById(getApplicationContext(),0);	
			recorddata = kolmot_obj.showKolMotCheckID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());		
			
			recordtype_str = getString(R.string.cartforkliftcheck);
		} else if (recordtype == 6) { 
			
			DBkontrolproverkaById konpr_obj = new DBkontrolproverkaById(getApplicationContext(),0);	
			recorddata = konpr_obj.showKontrolProvID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());		
			
			recordtype_str = getString(R.string.authoritycheck);
		} else if (recordtype == 7) { 
			
			DBfuelDataById fuel_obj = new DBfuelDataById(getApplicationContext(),0);	
			recorddata = fuel_obj.showFillUpID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());		
			
			recordtype_str = getString(R.string.fillup);
		} else if (recordtype == 8) { 
			
			DBrazhodiById expens_obj = new DBrazhodiById(getApplicationContext(),0);	
			recorddata = expens_obj.showExpenseID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());		
			
			recordtype_str = getString(R.string.expense);
		} else if (recordtype == 9) { 
			
			DBprogbeposhtatById state_obj = new DBprogbeposhtatById(getApplicationContext(),0);	
			recorddata = state_obj.showDistByStateID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());		
			
			recordtype_str = getString(R.string.distancebystate);
		} else if (recordtype == 10) { 
			
			DBcodCollected cod_obj = new DBcodCollected(getApplicationContext(),0);	
			recorddata = cod_obj.showCodID(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());	
			
			recordtype_str = getString(R.string.cod);
		} else if (recordtype == 11) { 
			
			// Types 11 and 12 share a layout: an upper-cased title, then info, owner, tech and
			// reminder sections from four tables for the same id.
			DBkamionById kamion_obj = new DBkamionById(getApplicationContext(),0);	
			String[][] kamioninfo = kamion_obj.showInfo(recordid);	
			String[][] kamionowner = kamion_obj.showOwner(recordid);
			String[][] kamiontech = kamion_obj.showTech(recordid);	
			String[][] kamiontrem = kamion_obj.showReminder(recordid);
			
			StringBuilder data = new StringBuilder(5000);
			
			data.append(getString(R.string.truck).toUpperCase());
			data.append("\n\n"); 
			data.append(getString(R.string.info));
			data.append("\n\n"); 
			for(int dr=0; dr<kamioninfo[0].length; dr++) { 
				
				if (notNullCheck.notNull(kamioninfo[1][dr])) { 
				
					data.append(kamioninfo[0][dr]);
					data.append(": "); 
					data.append(kamioninfo[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 					
				
			// Only one newline before later headings here; together with the newline ending the
			// previous line this leaves a single blank line.
			data.append("\n");		
			data.append(getString(R.string.owner));
			data.append("\n\n"); 
			for(int dr=0; dr<kamionowner[0].length; dr++) { 
				
				if (notNullCheck.notNull(kamionowner[1][dr])) { 
				
					data.append(kamionowner[0][dr]);
					data.append(": "); 
					data.append(kamionowner[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 					

			data.append("\n");		
			data.append(getString(R.string.tech));
			data.append("\n\n"); 
			for(int dr=0; dr<kamiontech[0].length; dr++) { 
				
				if (notNullCheck.notNull(kamiontech[1][dr])) { 
				
					data.append(kamiontech[0][dr]);
					data.append(": "); 
					data.append(kamiontech[1][dr]);
					data.append("\n"); 					
					
				} 
				
			} 	
			

			data.append("\n"); 
			data.append(getString(R.string.reminder));
			data.append("\n\n"); 
			for(int dr=0; dr<kamiontrem[0].length; dr++) { 
				
				if (notNullCheck.notNull(kamiontrem[1][dr])) { 
				
					data.append(kamiontrem[0][dr]);
					data.append(": "); 
					data.append(kamiontrem[1][dr]);
					data.append("\n"); 					
					
				} 
				
			} 			
			
			dataed.setText(data.toString());	
			
			recordtype_str = getString(R.string.truck);
		} else if (recordtype == 12) { 
			
			// Same four-section layout as the truck branch, fed by the trailer helper and titled
			// with the trailer string.
			DBremarkeById remarke_obj = new DBremarkeById(getApplicationContext(),0);	
			String[][] remarkeinfo = remarke_obj.showInfo(recordid);	
			String[][] remarkeowner = remarke_obj.showOwner(recordid);
			String[][] remarketech = remarke_obj.showTech(recordid);	
			String[][] remarketrem = remarke_obj.showReminder(recordid);
			
			StringBuilder data = new StringBuilder(5000);
			
			data.append(getString(R.string.trailer).toUpperCase());
			data.append("\n\n"); 
			data.append(getString(R.string.info));
			data.append("\n\n"); 
			for(int dr=0; dr<remarkeinfo[0].length; dr++) { 
				
				if (notNullCheck.notNull(remarkeinfo[1][dr])) { 
				
					data.append(remarkeinfo[0][dr]);
					data.append(": "); 
					data.append(remarkeinfo[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 					
				
			data.append("\n");		
			data.append(getString(R.string.owner));
			data.append("\n\n"); 
			for(int dr=0; dr<remarkeowner[0].length; dr++) { 
				
				if (notNullCheck.notNull(remarkeowner[1][dr])) { 
				
					data.append(remarkeowner[0][dr]);
					data.append(": "); 
					data.append(remarkeowner[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 					

			data.append("\n");		
			data.append(getString(R.string.tech));
			data.append("\n\n"); 
			for(int dr=0; dr<remarketech[0].length; dr++) { 
				
				if (notNullCheck.notNull(remarketech[1][dr])) { 
				
					data.append(remarketech[0][dr]);
					data.append(": "); 
					data.append(remarketech[1][dr]);
					data.append("\n"); 					
					
				} 
				
			} 	
			

			data.append("\n"); 
			data.append(getString(R.string.reminder));
			data.append("\n\n"); 
			for(int dr=0; dr<remarketrem[0].length; dr++) { 
				
				if (notNullCheck.notNull(remarketrem[1][dr])) { 
				
					data.append(remarketrem[0][dr]);
					data.append(": "); 
					data.append(remarketrem[1][dr]);
					data.append("\n"); 					
					
				} 
				
			} 			
			
			dataed.setText(data.toString());	
			
			recordtype_str = getString(R.string.trailer);
		} else if (recordtype == 13) { 
			
			// Driver and company records each come from one showInfo table and print as plain
			// label/value lines.
			DBdriverDataById shofior_obj = new DBdriverDataById(getApplicationContext(),0);	
			recorddata = shofior_obj.showInfo(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());		
			
			recordtype_str = getString(R.string.driver);
		} else if (recordtype == 14) { 
			
			DBfirmaById firma_obj = new DBfirmaById(getApplicationContext(),0);	
			recorddata = firma_obj.showInfo(recordid);	
			
			StringBuilder data = new StringBuilder(5000);
			
			for(int dr=0; dr<recorddata[0].length; dr++) { 
				
				if (notNullCheck.notNull(recorddata[1][dr])) { 
				
					data.append(recorddata[0][dr]);
					data.append(": "); 
					data.append(recorddata[1][dr]);
					data.append("\n"); 
					
				} 
				
			} 				
			
			dataed.setText(data.toString());				
			
			recordtype_str = getString(R.string.company);
		} 
		
	}
		
	/**
	 * Returning true lets the inflated export_record menu be displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.export_record, menu);
		return true;
	}


	/**
	 * Every item is passed on to the superclass; none is handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragments need a public no-argument constructor so the system can re-create them after
		 * the activity is rebuilt.
		 */
		public PlaceholderFragment() {
				
		}

		/**
		 * Inflates export_record_frag with attachToRoot false, because the fragment manager adds
		 * the returned view to the container itself.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.export_record_frag, container, false);
			return rootView;
		}
	}

	
	
}
