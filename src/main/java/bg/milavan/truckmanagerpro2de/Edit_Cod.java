/*
 * Edits one cod collection record, chosen by the int extra "codid", and writes the collected
 * amount, currency, comment, status and edit time back to the codcolect table. onCreate loads the
 * record through DBcodCollected and the currency list through DBgetValutaById, then fills the
 * spinner and fields. It wires three listeners that share state: the spinner sets curr_s, the
 * collected-amount watcher sets amount_s, and together they keep statussuma and the status label
 * in step. The save handler validates the amount and stores statussuma as statussumaok. onDestroy
 * closes the database helper.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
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

public class Edit_Cod extends ActionBarActivity 
{


	private TextView t0,t1,t2,t3,c2,c3,save,status;
	private static Typeface fonta;
	/**
	 * Currency value from column 6 of the record, compared with the spinner labels in pmet[1] to
	 * preselect an entry.
	 */
	private String valutaid_int=null;
	private MyFonts font;
	/**
	 * Expected amount from column 2; the collected amount typed into ed2 is compared with it as
	 * floats.
	 */
	private String sumaold =null;
	private EditText ed1,ed2,ed3;
	private LFormat numberFormatter,digitFormatter;
	private Spinner spin0;
	private TimeDateforms dateFormatter;
	/**
	 * Currency table from allcurs: pmet[0] holds the ids saved as valuta_ID, and pmet[1] holds the
	 * labels shown in the spinner, index for index.
	 */
	private String[][] pmet=null;
	/**
	 * 1 when either the amount or the currency differs from the record, else 0; saved as
	 * statussumaok.
	 */
	private int statussuma=0;
	private int codid=0;
	private DBcodCollected cod_obj=null;
	/**
	 * Column 3 of the record; shown after the amount in ed1 and used as the reference currency
	 * label in the spinner check.
	 */
	private String normval=null;
	/**
	 * amount_s is 1 while the collected amount differs from sumaold, and curr_s is 1 while the
	 * selected currency differs from normval; the status text combines both: "!" for both, the
	 * amount or currency text for one, empty for none.
	 */
	private int amount_s=0;
	private int curr_s=0;
	
	private IsNotNull nullChecker;
	private ProDb db;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
      super.onCreate(savedInstanceState);
      setContentView(R.layout.edit_cod_act);
      this.setTitle("");
      getSupportActionBar().hide();
      dateFormatter=new TimeDateforms(this);
      nullChecker=new IsNotNull();
      font=new MyFonts(this);
      fonta=font.font(3);
      db=new ProDb(this);
      numberFormatter=new LFormat();
      digitFormatter=new LFormat();
      //read the selected codcolect_id
      codid=this.getIntent().getExtras().getInt("codid");
      // Every getCol call below reads a column of this record for codid; getExtras() must be
      // non-null for the read just above.
      cod_obj=new DBcodCollected(getApplicationContext(), codid);
      new DBkursById(this,Integer.parseInt(cod_obj.getCol(1)));
      // prepare all interface
      save=(TextView)findViewById(R.id.save);
      status=(TextView)findViewById(R.id.status);
      t0=(TextView)findViewById(R.id.t0);
      t1=(TextView)findViewById(R.id.t1);
      t2=(TextView)findViewById(R.id.t2);
      t3=(TextView)findViewById(R.id.t3);
      c2=(TextView)findViewById(R.id.c2);
      c3=(TextView)findViewById(R.id.c3);
      t0.setTypeface(fonta);
      t1.setTypeface(fonta);
      t2.setTypeface(fonta);
      t3.setTypeface(fonta);
      // save button
      String save_str=getString(R.string.save).toUpperCase();
      save.setText(save_str);
      // status
      status.setText(" ");
      //currency
      String t0_str=getString(R.string.currency).toUpperCase();
      t0.setText(t0_str);
      // amount from the cod
      String t1_str=getString(R.string.codamount).toUpperCase();	  
      t1.setText(t1_str);

      String t2_str=getString(R.string.collectedamount).toUpperCase();
      t2.setText(t2_str);
      String t3_str=getString(R.string.comment).toUpperCase();
      t3.setText(t3_str);
      // C2 number of max signs
      c2.setText(String.valueOf(9));
      // C3 number of max signs
      c3.setText(String.valueOf(255));
      // amount from the cod
      ed1=(EditText)findViewById(R.id.ed1);
      // collected amount
      ed2=(EditText)findViewById(R.id.ed2);
      // comments
      ed3=(EditText)findViewById(R.id.ed3);
      
      // currencies
      spin0=(Spinner)findViewById(R.id.spin0);
      DBgetValutaById nals=new DBgetValutaById(this,1,0,null);
      pmet=nals.allcurs();
      valutaid_int=cod_obj.getCol(6);
      sumaold=cod_obj.getCol(2);
      // fill the currencies spinner
      if ((pmet!=null)&&(pmet[0].length>0))
		{
			// The spinner is filled only when the list has at least one id; otherwise save also
			// leaves valuta_ID out.
			ArrayAdapter<String> prad = new ArrayAdapter<String>(this,
			R.layout.myspinner, pmet[1]);
				prad.setDropDownViewResource(R.layout.myspinnerdrop);
				spin0.setAdapter(prad);
				if (valutaid_int!=null)
				{
					// The loop does not stop at a match, so with duplicate labels the last
					// matching index ends up selected.
					for (int x=0; x<pmet[0].length; x++)
					{if (valutaid_int.equals(pmet[1][x])==true){spin0.setSelection(x);} }
				}
		}
      // amount from the cod
        String sumata=cod_obj.getCol(2);
        // A missing amount shows the not-available text followed by the currency label; otherwise
        // the formatted amount followed by the label.
        if (nullChecker.notNull(sumata)==false)
        {ed1.setText(getString(R.string.na)+" "+cod_obj.getCol(3));}
        else if (nullChecker.notNull(sumata)==true)
        {
        	ed1.setText(numberFormatter.formatdigit(sumata)+" "+
				      			cod_obj.getCol(3));
        }
        normval=cod_obj.getCol(3);
        spin0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	    {
		  @Override
		  public void onItemSelected(AdapterView<?> parent, View view,
		    int position, long id) 
		  {
			  // Nothing changes when normval is missing. Example: picking a label other than
			  // normval with amount_s 0 shows the currency text, sets curr_s and statussuma to 1
			  // and paints yellow; going back to normval then clears the status and sets
			  // statussuma to amount_s, here 0.
			  if (nullChecker.notNull(normval)==true)
			  {
				  if (pmet[1][position].equals(normval)==true)
				  {
					  // currency is normal
					  if (amount_s==1)
					  {status.setText(getString(R.string.amount));}
					  else
					  {clearStat();}
					  statussuma=amount_s;
					  curr_s=0;
				  }
				  else if (pmet[1][position].equals(normval)==false)
				  {
					  // currency is not normal
					  if (amount_s==1)
					  {status.setText("!");}
					  else
					  {status.setText(getString(R.string.currency));}
					  statussuma=1;
					  curr_s=1;
					  yellowStat();
				  }
			  }			  			  
		  }
		  @Override
		  public void onNothingSelected(AdapterView<?> parent) {}	 
		});
    	// collected amount
        TextWatcher twed2=new TextWatcher()
        {    
          // Scratch values reused across calls; only the parse of the latest text matters.
          String t=null;
          float newam=0;
          float oldcam=0;
        	
          public void afterTextChanged(Editable s) 
          {  }   
          public void beforeTextChanged(CharSequence s, 
               int start, int count, int after) 
          {
        	  c2.setText(String.valueOf(9));	
          }
          public void onTextChanged
          (CharSequence s, int start, int before, int count)
           {
        	  // Counter of characters left out of 9, e.g. "12.50" leaves 4.
        	  c2.setText(String.valueOf(9-s.length()));
        	  // compare the amount from the cod with the text in the editext
        	  if ((sumaold!=null)&(s!=null))
        	  {
        		  t=s.toString();
        		  // An empty text or a lone "." is skipped because Float.parseFloat would reject
        		  // it; the flags then keep their previous values.
        		  if ((t.equals(".")==false)&(t.length()>0))
        		  {
        			  newam=Float.parseFloat(t);
        			  oldcam=Float.parseFloat(sumaold);
        			  // Exact float equality: "100.0" against stored "100" matches and clears
        			  // amount_s, while "99.99" sets amount_s and statussuma to 1 and turns the
        			  // status yellow. On a match statussuma falls back to curr_s, so a currency
        			  // mismatch still counts.
        			  if (newam==oldcam)
        			  {
        				  // amounts are equal - status no problem
        				  if (curr_s==1)
    					  {status.setText(getString(R.string.currency));}
        				  else
        				  {clearStat();}
            			  statussuma=curr_s;
            			  amount_s=0;
        			  }
        			  else if (newam!=oldcam)        			  
        			  {
        				  // amounts are different - status problem
        				  if (curr_s==1)
    					  {status.setText("!");}
        				  else
        				  {status.setText(getString(R.string.amount));}
        				  yellowStat();
            			  statussuma=1;
            			  amount_s=1;
        			  }
        		  }
        	  }
          }
         };
         // Attached before ed2 is filled from column 5, so loading the stored collected amount
         // already runs the comparison and sets amount_s and the status.
         ed2.addTextChangedListener(twed2);
        //collected
        ed2.setText(cod_obj.getCol(5));
        // comment
        String comment=cod_obj.getCol(7);
        // The comment is loaded before its watcher is added, so c3 is set here from its length.
        if (nullChecker.notNull(comment)==true)
        {ed3.setText(comment); c3.setText(String.valueOf(255-comment.length()));}
               // C3 length of comment check
        TextWatcher twed3=new TextWatcher()
        {    
          public void afterTextChanged(Editable s) 
          {  }   
          public void beforeTextChanged(CharSequence s, 
               int start, int count, int after) 
          {
        	  c3.setText(String.valueOf(255));	
          }
          public void onTextChanged(CharSequence s, int start, int before, int count)
           {
        	  // Same 255-character countdown as the starting value set from the loaded comment
        	  // above.
        	  c3.setText(String.valueOf(255-s.length()));
           }
         };
         ed3.addTextChangedListener(twed3);
        // save
         save.setOnClickListener(new View.OnClickListener()
 	    {            
          public void onClick(View v) 
          {
        	// validate all input
        	// 1. amount
        	String colamount_str=ed2.getText().toString().trim();
        	// The trimmed amount must pass notNull and not be a lone "."; it is stored as the
        	// typed string, not as a parsed number.
        	if ((nullChecker.notNull(colamount_str)==true)&(colamount_str.equals(".")==false))
        	{
        		// collect the updated data
        		ContentValues vals=new ContentValues();
        		
				  vals.put("sumapoluchena",colamount_str);
				  // status is written as 1 on every save that reaches here, whatever the mismatch
				  // flags say; the mismatch itself goes into statussumaok.
				  vals.put("statussumaok",statussuma);
				  // update the status
				  vals.put("status",1);
        		// comment
				  String komm=ed3.getText().toString();
				  if (nullChecker.notNull(komm)==true)
				  {vals.put("komentar",komm);} 
				  else {vals.putNull("komentar");}
				  
				  if ((pmet!=null)&&(pmet[0].length>0))
				  {
					  // The spinner position indexes pmet[0] to turn the shown label back into its
					  // currency id.
					  int posval=spin0.getSelectedItemPosition();
					  vals.put("valuta_ID",pmet[0][posval]);
				  }
				  // save the edit date
				  String editeddate=new SimpleDateFormat(
	                        "yyyy-MM-dd HH:mm:ss").format(new Date());
				  // Local time as yyyy-MM-dd HH:mm:ss. The update targets the row whose
				  // codcolect_ID equals codid, and only a positive row count closes the screen.
				  vals.put("editeddate", editeddate);
				  
				// update all in the db
				  if (db.updatedb("codcolect", vals, "codcolect_ID=?",
						  new String[]{//value for question-marks
			          String.valueOf(codid)}) > 0)
			  	{
				// update is ok, hide the keyboard then finish the activity
					InputMethodManager inputManager = 
			        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
					// getCurrentFocus may be null, so it is checked before its window token is
					// used to hide the keyboard.
					if ((inputManager!=null)&&(getCurrentFocus()!=null))
					{
			    	inputManager.hideSoftInputFromWindow(
			    		getCurrentFocus().getWindowToken(), 
			            InputMethodManager.HIDE_NOT_ALWAYS);
					}		
		        	finish();  
		        } // update is ok, hide the keyboard then finish the activity
			  	else
			  	{
			  		Toast.makeText(getApplicationContext(),
			    		getString(R.string.systemerror), 
			    		Toast.LENGTH_LONG).show();
			  	} // end of else		  
				  
        	} //end of if ((nullChecker.notNull(colamount_str)==true)&(colamount_str.equals(".")==false))
        	else
        	{
        		// Only an amount that fails notNull gets the prompt, the yellow collected-amount
        		// label and focus on ed2.
        		if (nullChecker.notNull(colamount_str)==false)
        		{
        			Toast.makeText(getApplicationContext(),
    					getString(R.string.enteramount),
    					Toast.LENGTH_LONG).show();
        			t2.setTextColor(getResources().getColor(R.color.yellow));
        			ed2.requestFocus();
        		}
        	} // end of else but no valid amount        	
          }});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__cod, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	// status - yellow
	private void yellowStat(){
		// Marks a mismatch by painting the status, the cod amount label and its value yellow;
		// clearStat below empties the status text and turns these three back to white.
		status.setTextColor(getResources().getColor(R.color.yellow));
		t1.setTextColor(getResources().getColor(R.color.yellow));
		ed1.setTextColor(getResources().getColor(R.color.yellow));
	}
	// status
	private void clearStat(){
		status.setText("");
		status.setTextColor(getResources().getColor(R.color.white));
		t1.setTextColor(getResources().getColor(R.color.white));
		ed1.setTextColor(getResources().getColor(R.color.white));
	}
	
	@Override
    protected void onDestroy()
   {
  	  // Releases the ProDb helper opened in onCreate.
  	  super.onDestroy();
  	  db.closedb();
 	  db.close();
   }
	public boolean onTouchEvent(MotionEvent event) {
		// Same touch handling as the check-test screen: false for ACTION_OUTSIDE, true for
		// everything else.
		if (MotionEvent.ACTION_OUTSIDE == event.getAction())
		{return false;} else {return true;}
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
			// The view is returned without being attached, leaving that to the fragment framework.
			View rootView = inflater.inflate(R.layout.edit_cod_frag, container,
					false);
			return rootView;
		}
	}
}
