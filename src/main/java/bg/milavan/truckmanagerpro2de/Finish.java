/*
 * Android activity that closes the currently active kurs by collecting the final truck odometer,
 * up to two trailer odometers and a comment. onCreate fills the truck field with the last recorded
 * odometer for the kurs's truck. It hides each trailer row whose starting value in the kurs record
 * is empty. The save handler checks every shown reading against its stored baseline, in the order
 * truck, trailer #1, trailer #2. If all pass, it updates the kurs and kursstatus tables, adds a
 * probegkamionsh row and rolls over the latest tajmer row, all through the ProDb opened in
 * onCreate and closed in onDestroy. It then finishes with RESULT_OK; cancel finishes with
 * RESULT_CANCELED.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs as a window sized to its content. All behaviour is wired in onCreate through text watchers
 * and two click listeners, which read the view and database fields below after onCreate returns.
 */
public class Finish extends Activity {

	
	/**
	 * Used in onCreate only, to look up the active kurs id for prefilling the truck odometer
	 * field.
	 */
	private DBkursaktiv kursstatusdb;
	/**
	 * Fields ending in "t" are field titles and fields ending in "c" are counters of remaining
	 * characters. save and cancel are plain TextViews that act as buttons through their click
	 * listeners.
	 */
	private TextView titel, truckfinishodot, truckfinishodoc,
	trailer1finishodot, trailer1finishodoc, trailer2finishodot, 
	trailer2finishodoc,	finishcommentt, finishcommentc, save, cancel;
	/**
	 * Input fields that the save handler reads, trims and parses when validating and writing the
	 * finish data.
	 */
	private EditText truckfinishodoed, trailer1finishodoed, trailer2finishodoed,
	finishcommented;
	/**
	 * Trailer rows and their dividers, hidden together when the kurs has no starting value for
	 * that trailer.
	 */
	private TableRow  row2, row3, divider2, divider3;
	/**
	 * Static, so it is shared by every instance of this activity and replaced each time onCreate
	 * runs.
	 */
	private static Typeface fonta;
	private MyFonts font;
	private IsNotNull nullChecker;
	/**
	 * Created in onCreate and used for every update and insert in the save handler. onDestroy
	 * closes it, so no write may happen after the activity is destroyed.
	 */
	private ProDb db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_kurs);
		// Width fills the screen and height wraps the form, so the activity shows as a dialog-like
		// strip rather than a full screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
		// An empty title keeps the window header blank; the layout's own title view is used
		// instead.
		setTitle("");
		// Lock the current portrait/landscape orientation
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Fixing the orientation that is current at start means a later rotation does not
			// restart the activity while the driver is typing.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		nullChecker = new IsNotNull();
		font = new MyFonts(Finish.this);
		// This typeface is applied only to the four field titles; the counters, save and cancel
		// keep the layout's font.
		fonta = font.font(3);
		
		db = new ProDb(this);
		/** Database initialization */
        kursstatusdb = new DBkursaktiv();
        
        // title
		titel = (TextView) findViewById(R.id.titel);
		
		// Current truck odometer title 
		truckfinishodot = (TextView) findViewById(R.id.truckfinishodot);
		// Titles are shown in upper case, whatever the case of the string resource.
		String truckfinodo_str = getString(R.string.truckodometerfinish).toUpperCase();
		truckfinishodot.setTypeface(fonta);
		truckfinishodot.setText(truckfinodo_str);
		
		// Current truck odometer chars
		truckfinishodoc = (TextView) findViewById(R.id.truckfinishodoc);
		// Starts at 9, the same limit the truck field's watcher subtracts from, so an empty field
		// shows 9 remaining.
		truckfinishodoc.setText(String.valueOf("9"));
		
		// Trailer #1 marka odometer title 
		trailer1finishodot = (TextView) findViewById(R.id.trailer1finishodot);
		String tr1finod_str = getString(R.string.trailer1odometerfinish).toUpperCase();
		trailer1finishodot.setTypeface(fonta);
		trailer1finishodot.setText(tr1finod_str);
		
		// Trailer #1 marka odometer chars 
		trailer1finishodoc = (TextView) findViewById(R.id.trailer1finishodoc);
		trailer1finishodoc.setText(String.valueOf("9"));
		
		// Trailer #2 marka odometer title 
		trailer2finishodot = (TextView) findViewById(R.id.trailer2finishodot);
		String tr2finod_str = getString(R.string.trailer2odometerfinish).toUpperCase();
		trailer2finishodot.setTypeface(fonta);
		trailer2finishodot.setText(tr2finod_str);
		
		// Trailer #2 marka odometer chars 
		trailer2finishodoc = (TextView) findViewById(R.id.trailer2finishodoc);
		trailer2finishodoc.setText(String.valueOf("9"));
		
		// Comment finish title
		finishcommentt = (TextView) findViewById(R.id.finishcommentt);
		String fincom_str = getString(R.string.finishcomment).toUpperCase();
		finishcommentt.setTypeface(fonta);
		finishcommentt.setText(fincom_str);
		
		// Comment finish chars 
		finishcommentc = (TextView) findViewById(R.id.finishcommentc);
		// Starts at 255, matching the limit used by the comment watcher below.
		finishcommentc.setText(String.valueOf("255"));
		
		// Save
		 save = (TextView) findViewById(R.id.save);
		// The save button's label comes from R.string.finish, not from a "save" string.
		String save_str = getString(R.string.finish).toUpperCase();
		save.setText(save_str);
		
		// Cancel button 
		cancel = (TextView) findViewById(R.id.cancel);
		String cancel_str = getString(R.string.cancel).toUpperCase();
		cancel.setText(cancel_str);
		
		// Current truck odometer edittext
		truckfinishodoed = (EditText) findViewById(R.id.truckfinishodoed);
		/**last probeg kamion* start */
		int aktivkursid2 = kursstatusdb.aktivkursid(
				getApplicationContext()); 
		// A result of 0 or less means no active kurs, and the truck field is then left empty for
		// manual entry.
		if (aktivkursid2 > 0) {
			DBkursById curkurs2 = new DBkursById(
					getApplicationContext(),
					aktivkursid2);
			// Column 25 of the kurs record is parsed as the truck id. The same column is later
			// written as kamion_ID and is used again in the save handler's lookup.
			int kamid = Integer.parseInt(curkurs2.getCol(25));
            new DBtruckDataById(getApplicationContext(),kamid);
			// Built with id 0 and used here only for its lastodokam lookup.
			DBgetProbegkamionshById probeg_obj = new DBgetProbegkamionshById(getApplicationContext(), 0);
			// get last km
			String odolast = probeg_obj.lastodokam(kamid);
			// The field is filled only when a previous reading exists; otherwise it stays empty
			// and the save handler will insist on input.
			if (nullChecker.notNull(odolast)) {
				truckfinishodoed.setText(odolast);
			}
		}
		
		/**last probeg kamion* end */
		
		// acoutn odometer edittext chars
		TextWatcher nltruckfinishodoed=new TextWatcher() {
			// Resetting to 9 here is overwritten straight away by onTextChanged, which then shows
			// the real remaining count.
			public void beforeTextChanged(CharSequence s, int start, int count, int after){
				truckfinishodoc.setText(String.valueOf("9"));
		}
		public void onTextChanged(CharSequence s, int start, int before, int count){
				// Remaining digits are 9 minus the current length. For example, "120500" has 6
				// characters and shows 3. Nothing here caps the length, so text longer than 9
				// characters gives a negative count.
				truckfinishodoc.setText(String.valueOf(9-s.length()));
		}
		// Left empty; TextWatcher requires all three methods.
		public void afterTextChanged(Editable s){	        	
		}
		};
		
		// set listener to odometer km edittext
		truckfinishodoed.addTextChangedListener(nltruckfinishodoed);
		
		// Trailer #1 marka odometer edittext
		trailer1finishodoed = (EditText) findViewById(R.id.trailer1finishodoed);
		// acoutn odometer edittext chars
		TextWatcher nltrailer1finishodoed=new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after){	        	
				trailer1finishodoc.setText(String.valueOf("9"));
		}
		public void onTextChanged(CharSequence s, int start, int before, int count){
				// Same count as the truck field: "45210" leaves 4.
				trailer1finishodoc.setText(String.valueOf(9-s.length()));
		}
		public void afterTextChanged(Editable s){	        	
		}
		};
		
		// set listener to odometer km edittext
		trailer1finishodoed.addTextChangedListener(nltrailer1finishodoed);
		
		// Trailer #2 marka odometer edittext
		trailer2finishodoed = (EditText) findViewById(R.id.trailer2finishodoed);
		// acoutn odometer edittext chars
		TextWatcher nltrailer2finishodoed=new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after){	        	
				trailer2finishodoc.setText(String.valueOf("9"));
		}
		public void onTextChanged(CharSequence s, int start, int before, int count){
				// Same 9-character count for the trailer #2 field.
				trailer2finishodoc.setText(String.valueOf(9-s.length()));
		}
		public void afterTextChanged(Editable s){	        	
		}
		};
		
		// set listener to odometer km edittext
		trailer2finishodoed.addTextChangedListener(nltrailer2finishodoed);
		
		// Comment finish edittext
		finishcommented = (EditText) findViewById(R.id.finishcommented);
		// acount comment edittext chars
		TextWatcher nlfinishcommented=new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after){	        	
				finishcommentc.setText(String.valueOf("255"));
		}
		public void onTextChanged(CharSequence s, int start, int before, int count){
				// A 40-character comment shows 215 remaining.
				finishcommentc.setText(String.valueOf(255-s.length()));
		}
		public void afterTextChanged(Editable s){	        	
		}
		};
		
		// set listener to comment edittext
		finishcommented.addTextChangedListener(nlfinishcommented);
		
		// remarks 1
		 divider2 = (TableRow) findViewById(R.id.divider2);
		// remarks 2
		 divider3 = (TableRow) findViewById(R.id.divider3);
		
		// remark 1
		row2 =  (TableRow) findViewById(R.id.row2);
		// remark 2
		row3 =  (TableRow) findViewById(R.id.row3);
		
		// loaded kurs
		DBkursaktiv kurs_aktiv = new DBkursaktiv();
		// The active kurs id is fetched again here. kid is captured by the save handler as the row
		// key for kurs_ID, vryzka_ID and the kurs update.
		int kid = kurs_aktiv.aktivkursid(Finish.this);
		// Declared final so that the save click listener can read the kurs columns at click time.
		final DBkursById kurs = new DBkursById(Finish.this, kid);
		
		// remark 1
		final String rem1odo_str = kurs.getCol(28);
		// Column 28 is the trailer #1 baseline that the input must not be below. When it is empty,
		// the row is hidden and the save handler skips trailer #1 entirely.
		if (!(nullChecker.notNull(rem1odo_str))) {
			divider2.setVisibility(View.GONE);
			row2.setVisibility(View.GONE);
		}
		// remark 2
		final String rem2odo_str = kurs.getCol(30);
		// Column 30 plays the same role for trailer #2. When it is empty, row 3 is hidden and
		// trailer #2 is neither checked nor saved.
		if (!(nullChecker.notNull(rem2odo_str))) {
			divider3.setVisibility(View.GONE);
			row3.setVisibility(View.GONE);
		}
		
		// Cancel
		cancel.setOnClickListener(new OnClickListener() { 
	        public void onClick(View v) {

	        	Intent i = new Intent();
	    		// Returns an empty Intent with RESULT_CANCELED, so the caller can tell that
	    		// nothing was written.
	    		setResult(Activity.RESULT_CANCELED, i);
	    		InputMethodManager inputManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
	     	    // The keyboard is hidden before finishing, but only when there is a focused view
	     	    // whose window token can be passed.
	     	    if(inputManager != null && getCurrentFocus() != null) { 
	     	         inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
	     	                                              InputMethodManager.HIDE_NOT_ALWAYS); 
	     	    }
	    		finish();
	        } 
	    });
	    
		// save
		save.setOnClickListener(new OnClickListener() { 
	        // Validation is nested: the truck reading first, then trailer #1 if its baseline
	        // exists, then trailer #2 if its baseline exists. It ends in one of four save branches
	        // that differ only in which trailer columns they write. Each failed check marks its
	        // field and returns without writing anything.
	        public void onClick(View v) {
	        	
	        	// check for row #1 - true odometer
	    		String  truckodo_ted = truckfinishodoed.getText().toString().trim();
	    		
	    		if (nullChecker.notNull(truckodo_ted)) {
	    			// The trimmed text must be a plain integer for parseInt to succeed.
	    			int odoi = Integer.parseInt(truckodo_ted);
		    				/**last probeg kamion* start */
		    				DBgetProbegkamionshById kms = new DBgetProbegkamionshById(getApplicationContext(), 0);
		    				// Looks up the last recorded odometer for the kurs's truck, using the
		    				// same column 25 id as the prefill in onCreate.
		    				String kmsdb = kms.lastodokam(Integer.parseInt(kurs.getCol(25)));
			    			// The kurs's column 1 is the fallback baseline when no odometer is
			    			// recorded for the truck.
			    			int odoold = Integer.parseInt(kurs.getCol(1));
		    				/**last probeg kamion* end */
	    				if (nullChecker.notNull(kmsdb)) {
	    					// A recorded reading replaces the fallback. For example, with column 1
	    					// at 120000 and a last reading of 120480, an entry of 120480 or more
	    					// passes and 120400 fails.
	    					odoold = Integer.parseInt(kmsdb); 
	    				}
		    				// entered odometer data are correct
		    				if (odoi >= odoold) {
		    					
						        	// remark #1 exist
						        	if (nullChecker.notNull(rem1odo_str)) {
						        		// check for remark 1 edittext
						        		String rem1odo_ted = trailer1finishodoed.getText().toString().trim();
						        		if (nullChecker.notNull(rem1odo_ted)) {
						        			// Parsed only after the empty check, so an empty
						        			// trailer #1 field goes to the highlight branch
						        			// instead of parseInt.
						        			int odor1i = Integer.parseInt(rem1odo_ted);						
						        			int odor1old = Integer.parseInt(rem1odo_str);						
								    		// Equal readings are accepted. A baseline of 45210
								    		// allows 45210 but rejects 45209.
								    		if (odor1i >= odor1old) {

								        	// remark #2 exist
								        	if (nullChecker.notNull(rem2odo_str)) {
								        		// check for remark 2 edittext
								        		String rem2odo_ted = trailer2finishodoed.getText().toString().trim();
								        		if (nullChecker.notNull(rem2odo_ted)) {
								        			// Trailer #2 input, parsed only when it is
								        			// non-empty.
								        			int odor2i = Integer.parseInt(rem2odo_ted);						
								        			int odor2old = Integer.parseInt(rem2odo_str);						
										    		// Last check of this path. Reaching the body means
										    		// all three readings are at or above their
										    		// baselines, so the full save follows.
										    		if (odor2i >= odor2old) {

										    	// save and exit
										    	String dnow = "";
										    	// Save branch for a kurs with both trailers. It
										    	// writes the truck reading, both trailer readings
										    	// and the comment.
										    	ContentValues vals = new ContentValues();
										    	
										    			// get truck odometer
										  
								        				String odotr = truckfinishodoed.getText().toString().trim();
										    			if ( nullChecker.notNull(odotr)) {
										    				// The truck field was already validated above, so
										    				// finishodo is always set on this path.
										    				vals.put("finishodo", Integer.parseInt(odotr));
										    			}
	
										    			// get trailer #1 marka odometer
	
								        				String odorem1 = trailer1finishodoed.getText().toString().trim();
										    			if ( nullChecker.notNull(odorem1)) {
										    				// The trailer #1 finish reading goes into
										    				// odoremarke1finish.
										    				vals.put("odoremarke1finish", Integer.parseInt(odorem1));
										    			}
	
										    			// get trailer #2 marka odometer
	
								        				String odorem2 = trailer2finishodoed.getText().toString().trim();
										    			if ( nullChecker.notNull(odorem2)) {
										    				// The trailer #2 finish reading goes into
										    				// odoremarke2finish.
										    				vals.put("odoremarke2finish", Integer.parseInt(odorem2));
										    			}
	
										   
										    			// get comment
	
								        				String comment = finishcommented.getText().toString().trim();
										    			if ( nullChecker.notNull(comment)) {
										    				// An empty comment is not put into vals, so the kurs
										    				// update leaves finishkomentar as it was.
										    				vals.put("finishkomentar", comment);
	
										    			}
	
											    		// Marks this kurs row with status "0" along with its
											    		// finish data.
											    		vals.put("kursstatus", "0");
											    		
											    		// The kurs update targets only the row whose kurs_ID
											    		// equals kid.
											    		String[] ups = new String[]{String.valueOf(kid)};

											    		/**
											    		 * Get datametime format
											    		 * insert to kurs finishdatachas field this data and time
											    		 */
											    		SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											    		Date nnow = new Date();
											    		dnow = formd.format(nnow);
											    		// The same timestamp string, dnow, is reused as
											    		// datachas in the probegkamionsh row, so the finish
											    		// time and the mileage entry match exactly.
											    		vals.put("finishdatachas", dnow);

											    		// overwirte all data
											    		db.updatedb("kurs", vals, "kurs_ID=?", ups);
											    		
	
									        			// update kursstatus table
									    		    		ContentValues val = new ContentValues();
									    		    		
									    		    		// Sets kursstatus to 0 in the kursstatus table's row
									    		    		// with id 1. That is the only row this update
									    		    		// touches.
									    		    		val.put("kursstatus", 0);
									    		    		
									    		    		String[] st = new String[]{"1"};
								    		    		
									    		    		// overwirte all data
									    		    		db.updatedb("kursstatus", val, "kursstatus_ID=?",st);
									    		// Insert odometer value to probeg table
									        					String kmi = truckfinishodoed.getText().toString().trim();
												    			
									        					// A new mileage row records the finish reading
									        					// against the same truck, the driver id from column
									        					// 24, and kid.
									        					ContentValues prob = new ContentValues();
												    			// Stored as the raw trimmed text of the truck field,
												    			// not the parsed int.
												    			prob.put("kilometri",kmi);
												    			prob.put("kamion_ID",kurs.getCol(25));
												    			prob.put("shofior_ID",kurs.getCol(24));
												    			prob.put("kurs_ID",kid);
												    			// vryzka_ID is set to kid as well, so this row
												    			// carries the kurs id in two columns.
												    			prob.put("vryzka_ID",kid);
												    			prob.put("datachas",dnow);
												    			prob.put("opisanieotkydesadannite",1);
												    			
												    			
												    			db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");
									    		
													    	
										    		// Built with id 0 and used only to count timers and
										    		// find the latest id.
										    		DBtajmerById tajmer_obj = new DBtajmerById(getApplicationContext(), 0);
										    		// The timer rollover runs only when at least one
										    		// tajmer row exists and the latest id is positive;
										    		// otherwise the save just finishes.
										    		if (tajmer_obj.timerCount() > 0) {
										    			int activetimid = tajmer_obj.lastID();
										    			
										    			if (activetimid > 0) {
										    		// Loaded by the latest id so that its tip and
										    		// shofior_ID can be copied into the new timer row.
										    		DBtajmerById tajmer_obj2 = new DBtajmerById(getApplicationContext(), activetimid);
										    		
										    		
										    		// susherni nulite
												    		String stampnow = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
												    		
												    		// Seconds are forced to zero, so "14:37" becomes
												    		// "14:37:00". The stop of the old timer and the
												    		// start of the new one then carry the identical
												    		// value.
												    		stampnow = stampnow +":00";
												    		
													    		ContentValues upst = new ContentValues();
													    		
													    		// Closes the latest timer at the current minute.
													    		upst.put("stopdatachas", stampnow);
													    	
													    		ContentValues valst = new ContentValues();
													    		valst.put("tip", tajmer_obj2.tip());
													    		valst.put("startdatachas", stampnow);
													    		// The new timer keeps the old one's type and driver
													    		// but has kurs_ID and kamion_ID set to 0, so it is
													    		// no longer tied to the finished kurs or its truck.
													    		valst.put("kurs_ID", 0);
													    		valst.put("shofior_ID", tajmer_obj2.shofior_ID());
													    		valst.put("kamion_ID", 0);
													    		valst.put("zanulqvane", 0);
													    		valst.put("alarmapredikrajmin", 0);
													    		
															   // The old timer is stopped before the new one is
															   // inserted. The update uses activetimid, which was
															   // read before the insert, so the new row is never
															   // the one stopped.
															   db.updatedb("tajmer", upst, "tajmer_ID=?", new String[]{String.valueOf(activetimid)});
															   db.insertdb("tajmer", valst, "tajmer_ID");
										    		
										    			}
										    		}
										    		
										    		Intent i = new Intent();
										    		// RESULT_OK tells the caller that the kurs was
										    		// finished and all tables were written.
										    		setResult(Activity.RESULT_OK, i);
										    		InputMethodManager inputManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
										     	    if(inputManager != null && getCurrentFocus() != null) { 
										     	         inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
										     	                                              InputMethodManager.HIDE_NOT_ALWAYS); 
										     	    }
												    		finish();
									    		    		
										    		} else if (odor2i < odor2old) {
								    		    		
								    		    		// wrong number 
								    		    		Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
								    		    		
								    		    		// highlight text yellow
								    		    		
								    		    		trailer2finishodot.setTextColor(getResources().getColor(R.color.yellow));
								    		    		// A lower reading shows a toast, turns both the
								    		    		// title and the input yellow, and moves focus there.
								    		    		// An empty field, handled below, gets the highlight
								    		    		// and focus but no toast.
								    		    		trailer2finishodoed.setTextColor(getResources().getColor(R.color.yellow));
								    		    		
								    		    		// set focus on element
								    		    		trailer2finishodoed.requestFocus();
								    		    	}
								        		} else if (!nullChecker.notNull(rem2odo_ted)) {
								    		    		
								    		    		// highlight text yellow
								    		    	trailer2finishodot.setTextColor(getResources().getColor(R.color.yellow));
								    		    	// set focus on element
								    		    	trailer2finishodoed.requestFocus();
								        		}
								        		// end of remark 2 edittext check
								        	}
								        	else if (!nullChecker.notNull(rem2odo_str)) {
								        		
								        		// save and exit
										    	String dnow = "";
										    	// Save branch for trailer #1 only, since trailer #2
										    	// has no baseline. It matches the first save branch
										    	// but never writes odoremarke2finish.
										    	ContentValues vals = new ContentValues();
										    					
										    			// get truck odometer
										  
								        				String odotr = truckfinishodoed.getText().toString().trim();
										    			if ( nullChecker.notNull(odotr)) {
										    				vals.put("finishodo", Integer.parseInt(odotr));
										    			}
	
										    			// get trailer #1 marka odometer
	
								        				String odorem1 = trailer1finishodoed.getText().toString().trim();
										    			if ( nullChecker.notNull(odorem1)) {
										    				// Only the trailer #1 finish reading is stored on
										    				// this path.
										    				vals.put("odoremarke1finish", Integer.parseInt(odorem1));
										    			}
	
										   
										    			// get comment
	
								        				String comment = finishcommented.getText().toString().trim();
										    			if ( nullChecker.notNull(comment)) {
										    				vals.put("finishkomentar", comment);
	
										    			}
	
											    		vals.put("kursstatus", "0");
											    		
											    		String[] ups = new String[]{String.valueOf(kid)};

											    		/**
											    		 * Get datametime format
											    		 * insert to kurs finishdatachas field this data and time
											    		 */
											    		SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											    		Date nnow = new Date();
											    		dnow = formd.format(nnow);
											    		vals.put("finishdatachas", dnow);

											    		// overwirte all data
											    		db.updatedb("kurs", vals, "kurs_ID=?", ups);
											    		
	
									        			// update kursstatus table
									    		    		ContentValues val = new ContentValues();
									    		    		
									    		    		val.put("kursstatus", "0");
									    		    		
									    		    		String[] st = new String[]{"1"};
								    		    		
									    		    		// overwirte all data
									    		    		db.updatedb("kursstatus", val, "kursstatus_ID=?",st);
									    		// Insert odometer value to probeg table
									        					String kmi = truckfinishodoed.getText().toString().trim();
												    			
									        					ContentValues prob = new ContentValues();
												    			prob.put("kilometri",kmi);
												    			prob.put("kamion_ID",kurs.getCol(25));
												    			prob.put("shofior_ID",kurs.getCol(24));
												    			prob.put("vryzka_ID",kid);
												    			prob.put("kurs_ID",kid);
												    			prob.put("datachas",dnow);
												    			prob.put("opisanieotkydesadannite",1);
												    			
												    			
												    			db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");
									    		
													    	
										    		// Same timer rollover as in the first save branch:
										    		// stop the latest timer and start a detached copy at
										    		// the same minute.
										    		DBtajmerById tajmer_obj = new DBtajmerById(getApplicationContext(), 0);
										    		if (tajmer_obj.timerCount() > 0) {
										    			int activetimid = tajmer_obj.lastID();
										    			
										    			if (activetimid > 0) {
										    		DBtajmerById tajmer_obj2 = new DBtajmerById(getApplicationContext(), activetimid);
										    		
										    		
										    		// susherni nulite
												    		String stampnow = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
												    		
												    		stampnow = stampnow +":00";
												    		
													    		ContentValues upst = new ContentValues();
													    		
													    		upst.put("stopdatachas", stampnow);
													    	
													    		ContentValues valst = new ContentValues();
													    		valst.put("tip", tajmer_obj2.tip());
													    		valst.put("startdatachas", stampnow);
													    		valst.put("kurs_ID", 0);
													    		valst.put("shofior_ID", tajmer_obj2.shofior_ID());
													    		valst.put("kamion_ID", 0);
													    		valst.put("zanulqvane", 0);
													    		valst.put("alarmapredikrajmin", 0);
													    		
															   db.updatedb("tajmer", upst, "tajmer_ID=?", new String[]{String.valueOf(activetimid)});
															   db.insertdb("tajmer", valst, "tajmer_ID");
										    		
										    			}
										    		}
										    		
										    		Intent i = new Intent();
										    		setResult(Activity.RESULT_OK, i);
										    		InputMethodManager inputManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
										     	    if(inputManager != null && getCurrentFocus() != null) { 
										     	         inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
										     	                                              InputMethodManager.HIDE_NOT_ALWAYS); 
										     	    }
												    		finish();
									    		    		   
								        		}
								        		// end of check for remark 2
								        	} else if (odor1i < odor1old) {
							    		    		
							    		    		// wrong number 
							    		    		Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
							    		    		
							    		    		// highlight text yellow
							    		    		trailer1finishodot.setTextColor(getResources().getColor(R.color.yellow));
							    		    		// Trailer #1 below its column 28 baseline: a toast
							    		    		// and yellow highlight, and no write happens.
							    		    		trailer1finishodoed.setTextColor(getResources().getColor(R.color.yellow));
							    		    		
							    		    		// set focus on element
							    		    		trailer1finishodoed.requestFocus();
								        	}
						        		}
						        		else if (!nullChecker.notNull(rem1odo_ted)) {
							    		    		
							    		    		// highlight text yellow
							    		    	trailer1finishodot.setTextColor(getResources().getColor(R.color.yellow));
							    		    	// set focus on element
							    		    	trailer1finishodoed.requestFocus();
							        	}
						        		// end of remark 1 edittext check
						        	} 
						        	// remark 1 doesn't exist 
						        	// check for remark 2 exist
						        	else if (nullChecker.notNull(rem2odo_str)) {
						        		// check for remark 2 edittext
						        		String rem2odo_ted = trailer2finishodoed.getText().toString().trim();
						        		if (nullChecker.notNull(rem2odo_ted)) {
						        			int odor2i = Integer.parseInt(rem2odo_ted);						
						        			int odor2old = Integer.parseInt(rem2odo_str);						
								    		if (odor2i >= odor2old) {
								    			
								    			// save and exit
										    	String dnow = "";
										    	// Save branch for trailer #2 only, since trailer #1
										    	// has no baseline. It writes odoremarke2finish and
										    	// never odoremarke1finish.
										    	ContentValues vals = new ContentValues();
										    	
										    			// get truck odometer
										  
								        				String odotr = truckfinishodoed.getText().toString().trim();
										    			if ( nullChecker.notNull(odotr)) {
										    				vals.put("finishodo", Integer.parseInt(odotr));
										    			}
	
								        				String odorem2 = trailer2finishodoed.getText().toString().trim();
										    			if ( nullChecker.notNull(odorem2)) {
										    				// Only the trailer #2 finish reading is stored on
										    				// this path.
										    				vals.put("odoremarke2finish", Integer.parseInt(odorem2));
										    			}
	
										   
										    			// get comment
	
								        				String comment = finishcommented.getText().toString().trim();
										    			if ( nullChecker.notNull(comment)) {
										    				vals.put("finishkomentar", comment);
	
										    			}
	
											    		vals.put("kursstatus", "0");
											    		
											    		String[] ups = new String[]{String.valueOf(kid)};

											    		/**
											    		 * Get datametime format
											    		 * insert to kurs finishdatachas field this data and time
											    		 */
											    		SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											    		Date nnow = new Date();
											    		dnow = formd.format(nnow);
											    		vals.put("finishdatachas", dnow);

											    		// overwirte all data
											    		db.updatedb("kurs", vals, "kurs_ID=?", ups);
											    		
	
									        			// update kursstatus table
									    		    		ContentValues val = new ContentValues();
									    		    		
									    		    		val.put("kursstatus", 0);
									    		    		
									    		    		String[] st = new String[]{"1"};
								    		    		
									    		    		// overwirte all data
									    		    		db.updatedb("kursstatus", val, "kursstatus_ID=?",st);
									    		// Insert odometer value to probeg table
									        					String kmi = truckfinishodoed.getText().toString().trim();
												    			
									        					ContentValues prob = new ContentValues();
												    			prob.put("kilometri",kmi);
												    			prob.put("kamion_ID",kurs.getCol(25));
												    			prob.put("shofior_ID",kurs.getCol(24));
												    			prob.put("vryzka_ID",kid);
												    			prob.put("kurs_ID",kid);
												    			prob.put("datachas",dnow);
												    			prob.put("opisanieotkydesadannite",1);
												    			
												    			
												    			db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");
									    		
													    	
										    		// Same timer rollover as the other save branches.
										    		DBtajmerById tajmer_obj = new DBtajmerById(getApplicationContext(), 0);
										    		if (tajmer_obj.timerCount() > 0) {
										    			int activetimid = tajmer_obj.lastID();
										    			
										    			if (activetimid > 0) {
										    		DBtajmerById tajmer_obj2 = new DBtajmerById(getApplicationContext(), activetimid);
										    		
										    		
										    		// susherni nulite
												    		String stampnow = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
												    		
												    		stampnow = stampnow +":00";
												    		
													    		ContentValues upst = new ContentValues();
													    		
													    		upst.put("stopdatachas", stampnow);
													    	
													    		ContentValues valst = new ContentValues();
													    		valst.put("tip", tajmer_obj2.tip());
													    		valst.put("startdatachas", stampnow);
													    		valst.put("kurs_ID", 0);
													    		valst.put("shofior_ID", tajmer_obj2.shofior_ID());
													    		valst.put("kamion_ID", 0);
													    		valst.put("zanulqvane", 0);
													    		valst.put("alarmapredikrajmin", 0);
													    		
															   db.updatedb("tajmer", upst, "tajmer_ID=?", new String[]{String.valueOf(activetimid)});
															   db.insertdb("tajmer", valst, "tajmer_ID");
										    		
										    			}
										    		}
										    		
										    		Intent i = new Intent();
										    		setResult(Activity.RESULT_OK, i);
										    		InputMethodManager inputManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
										     	    if(inputManager != null && getCurrentFocus() != null) { 
										     	         inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
										     	                                              InputMethodManager.HIDE_NOT_ALWAYS); 
										     	    }
												    		finish();
								    			
								    		} else if (odor2i < odor2old) {
								    		    		
								    		    		// wrong number 
								    		    		Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
								    		    		
								    		    		// highlight text yellow
								    		    		
								    		    	trailer2finishodot.setTextColor(getResources().getColor(R.color.yellow));
								    		    	// Trailer #2 below its column 30 baseline: a toast
								    		    	// and yellow highlight, and no write happens.
								    		    	trailer2finishodoed.setTextColor(getResources().getColor(R.color.yellow));
								    		    		
								    		    		// set focus on element
								    		    	trailer2finishodoed.requestFocus();
								    		}
						        		}
						        		// end of check for remark 2 edittext
						        		else if (!nullChecker.notNull(rem2odo_ted)) {
						    		    		
						    		    		// highlight text yellow
						    		    	trailer2finishodot.setTextColor(getResources().getColor(R.color.yellow));
						    		    	// set focus on element
						    		    	trailer2finishodoed.requestFocus();
						        			}
						        		
						        	} // remark 2 exist
						        	// remark 2 doesn't exist
						        	else if (!nullChecker.notNull(rem2odo_str)) {
						        		/** save and exit */
								    	String dnow = "";
								    	// Save branch for a kurs without trailers. Only finishodo,
								    	// the comment, the status and the finish time go to the
								    	// kurs row.
								    	ContentValues vals = new ContentValues();
								    	
								    			// get truck odometer
								  
						        				String odotr = truckfinishodoed.getText().toString().trim();
								    			if ( nullChecker.notNull(odotr)) {
								    				// No trailer columns are written here because
								    				// neither trailer row was shown.
								    				vals.put("finishodo", Integer.parseInt(odotr));
								    			}

								   
								    			// get comment

						        				String comment = finishcommented.getText().toString().trim();
								    			if ( nullChecker.notNull(comment)) {
								    				vals.put("finishkomentar", comment);

								    			}

									    		vals.put("kursstatus", "0");
									    		
									    		String[] ups = new String[]{String.valueOf(kid)};

									    		/**
									    		 * Get datametime format
									    		 * insert to kurs finishdatachas field this data and time
									    		 */
									    		SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									    		Date nnow = new Date();
									    		dnow = formd.format(nnow);
									    		vals.put("finishdatachas", dnow);

									    		// overwirte all data
									    		db.updatedb("kurs", vals, "kurs_ID=?", ups);
									    		

							        			// update kursstatus table
							    		    		ContentValues val = new ContentValues();
							    		    		
							    		    		val.put("kursstatus", 0);
							    		    		
							    		    		String[] st = new String[]{"1"};
						    		    		
							    		    		// overwirte all data
							    		    		db.updatedb("kursstatus", val, "kursstatus_ID=?",st);
							    		// Insert odometer value to probeg table
							        					String kmi = truckfinishodoed.getText().toString().trim();
										    			
							        					ContentValues prob = new ContentValues();
										    			prob.put("kilometri",kmi);
										    			prob.put("kamion_ID",kurs.getCol(25));
										    			prob.put("shofior_ID",kurs.getCol(24));
										    			prob.put("vryzka_ID",kid);
										    			prob.put("kurs_ID",kid);
										    			prob.put("datachas",dnow);
										    			prob.put("opisanieotkydesadannite",1);
										    			
										    			
										    			// The mileage row is identical in all four save
										    			// branches, whichever trailers exist.
										    			db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");
									    		
	
									    		
									    	
								    		// Same timer rollover as the other save branches.
								    		DBtajmerById tajmer_obj = new DBtajmerById(getApplicationContext(), 0);
								    		if (tajmer_obj.timerCount() > 0) {
								    			int activetimid = tajmer_obj.lastID();
								    			
								    			if (activetimid > 0) {
								    		DBtajmerById tajmer_obj2 = new DBtajmerById(getApplicationContext(), activetimid);
								    		
								    		
								    		// susherni nulite
										    		String stampnow = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
										    		
										    		stampnow = stampnow +":00";
										    		
											    		ContentValues upst = new ContentValues();
											    		
											    		upst.put("stopdatachas", stampnow);
											    	
											    		ContentValues valst = new ContentValues();
											    		valst.put("tip", tajmer_obj2.tip());
											    		valst.put("startdatachas", stampnow);
											    		valst.put("kurs_ID", 0);
											    		valst.put("shofior_ID", tajmer_obj2.shofior_ID());
											    		valst.put("kamion_ID", 0);
											    		valst.put("zanulqvane", 0);
											    		valst.put("alarmapredikrajmin", 0);
											    		
													   db.updatedb("tajmer", upst, "tajmer_ID=?", new String[]{String.valueOf(activetimid)});
													   db.insertdb("tajmer", valst, "tajmer_ID");
								    		
								    			}
								    		}
								    		
								    		Intent i = new Intent();
								    		// Same successful result and exit as the other save
								    		// branches.
								    		setResult(Activity.RESULT_OK, i);
								    		InputMethodManager inputManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
								     	    if(inputManager != null && getCurrentFocus() != null) { 
								     	         inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
								     	                                              InputMethodManager.HIDE_NOT_ALWAYS); 
								     	    }
										    		finish();
						        		}
								    	
								    		
							    		// end of entered odometer data are correct
								    	} else if (odoi < odoold) {
							    		// wrong number 
				    		    		Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
				    		    		
				    		    		// highlight text yellow
	    		    		
			    		    	truckfinishodot.setTextColor(getResources().getColor(R.color.yellow));
			    		    	// The truck reading is below the last recorded or fallback value.
			    		    	// This case is reported before any trailer is checked.
			    		    	truckfinishodoed.setTextColor(getResources().getColor(R.color.yellow));
			    		    	
			    		    	// set focus on element
			    		    	truckfinishodoed.requestFocus();
					    		}
	    			// end of not null for truck odmeter check
	    		} else if (!nullChecker.notNull(truckodo_ted)) {
			    		    		
			    		    		// highlight text yellow
			    		    	truckfinishodot.setTextColor(getResources().getColor(R.color.yellow));
			    		    	// set focus on element
			    		    	truckfinishodoed.requestFocus();
	    		}
	    		// end of save button click
	        } 
		});
		
		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.finish, menu);
		// Returning true shows the menu inflated from R.menu.finish.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// No menu item is handled here; every selection goes to the default Activity handling.
		return super.onOptionsItemSelected(item);
	}
	
	 @Override
	    protected void onDestroy() {     	        
	    super.onDestroy();
	    // The database is closed after super.onDestroy, so no click handler may write through db
	    // once the activity is destroyed.
	    db.closedb();
	    db.close();
		
	    }
	

	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		

		/**
		 * Fragment that only inflates R.layout.finish_kurs_frag and adds no behaviour.
		 */
		public PlaceholderFragment() {
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.finish_kurs_frag,
					container, false);

			return rootView;
		}
		
	}
	
	
	
	// consume touch events, except touches outside the window
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		  // The raw action value is compared as is, without getActionMasked.
		  int actionMasked = event.getAction();
		  // Returns false only for ACTION_OUTSIDE and true for every other action, so touches
		  // inside the window are consumed while a touch outside is left unhandled.
		  return !(MotionEvent.ACTION_OUTSIDE == actionMasked);
	}
}
