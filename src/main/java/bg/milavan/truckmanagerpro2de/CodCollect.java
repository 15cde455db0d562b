/*
 * Records a collected amount against the active kurs record and saves it as one row in the
 * codcolect table. The screen shows the expected amount and currency from that record's columns 57
 * and 58. The user picks the collected currency, types the collected amount and adds a comment.
 * The currency spinner listener and the amount TextWatcher share three 0/1 flags: curr_s for a
 * currency other than the expected one, amount_s for a differing amount, and statussuma, which is
 * 1 whenever either differs. statussuma is saved as statussumaok, and the status text and yellow
 * highlighting follow the same flags.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CodCollect extends ActionBarActivity {

	/**
	 * Helper used for the insert on save; it is closed in onDestroy.
	 */
	private ProDb databaseAccess;
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates codcollect_frag with attachToRoot false, leaving the fragment manager to
			// add the view to the container.
			View rootView = inflater.inflate(R.layout.codcollect_frag,
					container, false);
			return rootView;
		}
	}

	private TextView t0, t1, t2, t3, c2, c3;
	private TextView save;
	private TextView status;

	private Spinner spin0;
	private EditText ed1, ed2, ed3;
	private LFormat formatter;
	/**
	 * Static, so all instances share it; each onCreate replaces it with fonts.font(3).
	 */
	private static Typeface fonta;
	private LFormat numberFormatter;
	private int kid_int = 0,statussuma=0,curr_s=0,amount_s=0;

	/**
	 * Expected currency name from kurs column 58; while it stays null, the spinner listener makes
	 * no checks.
	 */
	private String valutaid_int = null;
	/**
	 * Expected amount text from column 57; while it stays null, twed2 makes no comparison.
	 */
	private String sumaold = null;

	/**
	 * Row 0 holds the values saved as valuta_ID and row 1 the names shown in the spinner; column x
	 * of both rows belongs to the same currency.
	 */
	private String[][] pmet = null;

	private TimeDateforms timeDateForms;
	private IsNotNull nullChecker;
	private MyFonts fonts;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codcollect_act);
		
		//init orientation
				if(getResources().getConfiguration().orientation==2){
					//set landscape
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}else{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);					
				}
		setTitle("");
		getSupportActionBar().hide();
		timeDateForms = new TimeDateforms(this);
		nullChecker = new IsNotNull();		
		//init fonts
		fonts = new MyFonts(this);
		fonta = fonts.font(3);
		databaseAccess = new ProDb(this);
		
		numberFormatter = new LFormat();
		formatter = new LFormat();

		DBkursaktiv kursActive = new DBkursaktiv();
		kid_int = kursActive.aktivkursid(this);
		
		final DBkursById kurs = new DBkursById(this, kid_int);

		save = (TextView) findViewById(R.id.save);
		status = (TextView) findViewById(R.id.status);

		t0 = (TextView) findViewById(R.id.t0);
		t1 = (TextView) findViewById(R.id.t1);
		t2 = (TextView) findViewById(R.id.t2);
		t3 = (TextView) findViewById(R.id.t3);
		c2 = (TextView) findViewById(R.id.c2);
		c3 = (TextView) findViewById(R.id.c3);


		t0.setTypeface(fonta);
		t1.setTypeface(fonta);
		t2.setTypeface(fonta);
		t3.setTypeface(fonta);

		save.setText(getString(R.string.save).toUpperCase());
		status.setText(" ");
		t0.setText(getString(R.string.currency).toUpperCase());
		t1.setText(getString(R.string.codamount).toUpperCase());
		t2.setText(getString(R.string.collectedamount).toUpperCase());
		t3.setText(getString(R.string.comment).toUpperCase());
		// Counters start at the full 9 and 255 characters and count down as ed2 and ed3 are
		// filled.
		c2.setText(String.valueOf(9));
		c3.setText(String.valueOf(255));

		ed1 = (EditText) findViewById(R.id.ed1);
		ed2 = (EditText) findViewById(R.id.ed2);
		ed3 = (EditText) findViewById(R.id.ed3);
		spin0 = (Spinner) findViewById(R.id.spin0);
		
		final DBgetValutaById valutaDb = new DBgetValutaById(this,1,0,null);
		pmet = valutaDb.allcurs();
		
		if(nullChecker.notNull(kurs.getCol(58))){
			valutaid_int = kurs.getCol(58);
		}
		if(nullChecker.notNull(kurs.getCol(57))){
			sumaold = kurs.getCol(57);
		}
		//check for values
		if(pmet!=null && pmet[0].length>0){
		// The adapter is set only when at least one currency exists; otherwise save leaves
		// valuta_ID out.
		ArrayAdapter<String> prad = new ArrayAdapter<String>(this,
				R.layout.myspinner, pmet[1]);
		prad.setDropDownViewResource(R.layout.myspinnerdrop);
		spin0.setAdapter(prad);
		
		//check for selection
		if(valutaid_int!=null){
			// Selects the entry whose name equals the expected currency; the loop does not break,
			// so with duplicate names the last match stays selected.
			for(int x=0;x<pmet[0].length;x++){
			if(valutaid_int.equals(pmet[1][x])){
				spin0.setSelection(x);
			}
			}
		}
		}
		// Shows the formatted expected amount plus currency, or the n/a text plus currency when
		// column 57 is empty.
		if(nullChecker.notNull(kurs.getCol(57))){
			ed1.setText(numberFormatter.formatdigit(kurs.getCol(57))+" "+kurs.getCol(58));
		}else{
			if(!nullChecker.notNull(kurs.getCol(57))){
				ed1.setText(getString(R.string.na)+" "+kurs.getCol(58));
			}
			}
		
		spin0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// With no expected currency known, every flag stays 0.
				if(nullChecker.notNull(valutaid_int)){
					//check old selection
				if (pmet[1][position].equals(valutaid_int)) {
					//current selection match with default currency
					//check for amount
					if(amount_s==1){
						//go with amount
						status.setText(getString(R.string.amount));
					}else{
						//nothing selected
						clearStat();
					}
					// statussuma stays set while the amount still differs.
					statussuma = amount_s;
					curr_s=0;
				} else if (!pmet[1][position].equals(valutaid_int)) {
					//check if amount is selected
					if(amount_s==1){
						//switch to mixed mode
						status.setText("!");
					}else{
						//show currency alert info
						status.setText(getString(R.string.currency));
					}
					//set global values
					statussuma = 1;
					curr_s = 1;
					//call yellow message
					yellowStat();
				}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Compares the typed amount with sumaold as floats, so 50.0 against 50 counts as equal.
		// Example: after a different currency is chosen (curr_s 1), typing 40 against 50 sets
		// amount_s to 1 and shows "!". Correcting it to 50 resets amount_s to 0 and shows the
		// currency text, while statussuma stays 1 through curr_s.
		TextWatcher twed2 = new TextWatcher() {
			String t = null;
			float newam = 0, oldcam = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Remaining characters out of 9; beforeTextChanged first resets it to 9, so the
				// value follows the current length.
				c2.setText(String.valueOf(9 - s.length()));
				if (sumaold != null && s!=null) {
					t = s.toString();
					// A lone "." or empty text is skipped, since neither parses as a float, and
					// the earlier flags remain.
					if (!t.equals(".")) {
						if (t.length() > 0) {
							newam = Float.parseFloat(t);
							oldcam = Float.parseFloat(sumaold);

							if (newam == oldcam) {
								//check for currency alert
								if(curr_s==1){
									//switch to cuurency info
									status.setText(getString(R.string.currency));
								}else{
									clearStat();
								}
								statussuma = curr_s;
								amount_s =0;
							} else if (newam != oldcam) {
								//check for currency alert
								if(curr_s==1){
									//switch to mixed info
									status.setText("!");
								}else{
									//amount info yellow
									status.setText(getString(R.string.amount));
								}
								//call yellow status
								yellowStat();
								statussuma = 1;
								amount_s = 1;
							}
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c2.setText(String.valueOf(9));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		ed2.addTextChangedListener(twed2);

		TextWatcher twed3 = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Same countdown for the comment, out of 255 characters.
				c3.setText(String.valueOf(255 - s.length()));

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				c3.setText(String.valueOf(255));

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		ed3.addTextChangedListener(twed3);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String colamount_str = ed2.getText().toString().trim();
				// Empty amounts and a lone "." are not saved; only the empty case gets a message
				// and highlighting.
				if (nullChecker.notNull(colamount_str) && !colamount_str.equals(".")) {
					ContentValues vals = new ContentValues();
					SimpleDateFormat sf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// Local-time timestamp in yyyy-MM-dd HH:mm:ss, stored as datachas.
					String stamp = sf.format(new Date());
					vals.put("datachas", stamp);
					vals.put("sumapoluchena", colamount_str);
					vals.put("kurs_ID", kid_int);
					// Stores the combined mismatch flag kept by the listeners; status is always 1
					// for a new row.
					vals.put("statussumaok", statussuma);
					vals.put("status", 1);
					String komm = ed3.getText().toString();
					// The comment and the columns taken from kurs are added only when non-empty,
					// so absent values are left out of the insert.
					if(nullChecker.notNull(komm)){
					    vals.put("komentar", komm);					    
					}

					if(nullChecker.notNull(kurs.getCol(57))){
						vals.put("sumazacolect", kurs.getCol(57));
					}
					if(nullChecker.notNull(kurs.getCol(58))){
						// Turns the expected currency name from column 58 into its id through
						// valutaDb.
						vals.put("zacolvaluta_ID", valutaDb.ID(kurs.getCol(58), getApplicationContext()));
					}
					//get spinner position
					if(pmet!=null && pmet[0].length>0){
						int posval = spin0.getSelectedItemPosition();
						// posval indexes pmet[0], the id row that lines up with the spinner label
						// at the same position.
						vals.put("valuta_ID", pmet[0][posval]);
					}
					if(nullChecker.notNull(kurs.getCol(24))){
						vals.put("shofior_ID", kurs.getCol(24));
					}
					
					// inputdata
					
						long result = databaseAccess.insertdb(
								"codcolect", vals,
								"codcolect_ID");
						// A result above 0 counts as a successful insert; the keyboard is hidden
						// only when some view has focus, and then the activity closes.
						if (result > 0) {
		
							//hide keyboard
							InputMethodManager inputManager = 
									(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);						
					        if(inputManager!=null && getCurrentFocus()!=null)
			                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
							
							finish();
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
						}
					
				} else {
					if (!nullChecker.notNull(colamount_str)) {
						Toast.makeText(getApplicationContext(), getString(R.string.enteramount),
								Toast.LENGTH_LONG).show();
						// Highlights the collected-amount label and moves focus to ed2 so the
						// missing amount can be typed.
						t2.setTextColor(getResources()
								.getColor(R.color.yellow));
						ed2.requestFocus();
					}
				}
			}
		});
	}

	/**
	 * Marks a mismatch in yellow on status, t1 and ed1; clearStat sets them back to white and
	 * empties the status text.
	 */
	private void yellowStat() {
		status.setTextColor(getResources().getColor(R.color.yellow));
		t1.setTextColor(getResources().getColor(R.color.yellow));
		ed1.setTextColor(getResources().getColor(R.color.yellow));
	}
	private void clearStat() {
		status.setText("");//clear status display message
		status.setTextColor(getResources().getColor(R.color.white));
		t1.setTextColor(getResources().getColor(R.color.white));
		ed1.setTextColor(getResources().getColor(R.color.white));
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cod_collect, menu);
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
		// Releases the database when the activity ends; closedb runs before close.
		databaseAccess.closedb();
		databaseAccess.close();
	}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
		// Every touch action except code 4 is reported as handled by returning true.
		if(4!=event.getAction()){
			return true;
		}else{
			return false;
		}
		}

}
