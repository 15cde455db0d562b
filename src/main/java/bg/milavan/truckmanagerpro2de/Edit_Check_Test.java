/*
 * Loads one check test result by the int extra "chktid", fills the form from row 1 of the array
 * that DBproverkarezultatById.editCheckTestID returns, and writes the edited comment, important
 * flag and edit time back to the proverkarezultat table. onCreate does all the work. It binds the
 * views, attaches character counters to the two text fields, fills the fields from the loaded row,
 * and wires a toggle on the important row and a save handler on the done label. The fields
 * important, chktid and db are shared between onCreate and those listeners. Back finishes without
 * writing anything, and onDestroy closes the database helper.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Edit_Check_Test extends Activity
{
	// activity to edit the current check test
    private TextView but_done,testinfo,t10h,ttd,c10h,ctd,timportant;
    private EditText ed10h,tedk;
    private TextView t11h,ed11h;
    private ImageView imageview;
    private TextView ttechdef;
    private ImageButton c11h;
    /**
     * Important flag as 0 or 1; set from the loaded row, flipped by the row click and written as
     * the vajno column on save.
     */
    private int important=0;
    /**
     * Technical-defect flag, 0 or 1, read from the loaded row; it decides the label colour and
     * whether the description row is shown.
     */
    private int techdef_int=0;
    private Uri fileUri=null;
    private long savedSnimka=0;
    private int sel_intpos=0;
    private static Typeface fonta;
    private MyFonts font;
    private IsNotNull nullChecker;
    private TableRow rowimportant,row11h,divider11h,rowtehdef,rowtechkom;
    private ProDb db;
    private int kid_int=0;
    private int chktid=0;
    private DBproverkarezultatById proverka_obj=null;
    /**
     * Filled by editCheckTestID and read only in row 1: column 0 is the test name, 2 the defect
     * flag, 3 the important flag, 4 the comment, 5 the picture path and 6 the defect description.
     */
    private String[][] info_arr=null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_check_test_act);
		// Locks the activity to the orientation it was opened in, so turning the device afterwards
		// does not rotate this screen.
		if (this.getResources().getConfiguration().orientation ==
			     Configuration.ORIENTATION_LANDSCAPE) 
		{
			 setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		}
		else 
		{
			  setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	   
		}
		this.setTitle("");
        // read the id of the check test result which is to be edited
		chktid=this.getIntent().getExtras().getInt("chktid");
		// read the test data: title, technical defect, important, comment, picture etc.
		proverka_obj=new DBproverkarezultatById(getApplicationContext(),0);
		// Every later info_arr[1][...] read needs this array to have at least two rows;
		// getExtras() must be non-null for the chktid read just above.
		info_arr=proverka_obj.editCheckTestID(chktid);
	    // prepare the appearance
        font=new MyFonts(getApplicationContext());
        fonta=font.font(3);
        db=new ProDb(getApplicationContext());
        nullChecker=new IsNotNull();
        // show the picture path if available
        ed11h=(TextView)findViewById(R.id.ed11h);
        ed11h.setVisibility(View.GONE);
        // The path text is shown whenever the stored column passes notNull, even if the file is
        // gone; the image block below also checks the file on disk.
        if (nullChecker.notNull(info_arr[1][5])==true)
    	{
    		// picture exists
        	ed11h.setText(info_arr[1][5]);
        	ed11h.setVisibility(View.VISIBLE);
    	}
        // show image if available
        imageview=(ImageView)findViewById(R.id.imageview);
        imageview.setVisibility(View.GONE);
        if (nullChecker.notNull(info_arr[1][5])==true)
    	{
        	// picture exists
        	File file = new File(info_arr[1][5]);
    		// Only an existing file is decoded; ImageResizer gets 300 by 300 as the target size
    		// before the bitmap is put in the image view.
    		if (file.exists()==true)
    		{
    			// picture exists
    			Uri snimka=null;
        		snimka=Uri.fromFile(file);
        		// show file
        		Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(
        				snimka.getPath(), 300,300);
        		imageview.setImageBitmap(theimage);
        		imageview.setVisibility(View.VISIBLE);
    		}    		
    	}
        t11h=(TextView)findViewById(R.id.t11h);
        t11h.setTypeface(fonta);
        String t11h_str=getString(R.string.picture).toUpperCase();
        t11h.setText(t11h_str);
        c11h=(ImageButton)findViewById(R.id.c11h);
        timportant=(TextView)findViewById(R.id.timportant);
        timportant.setTypeface(fonta);
        String timportant_str=getString(R.string.important).toUpperCase();
        timportant.setText(timportant_str);
        ttechdef=(TextView)findViewById(R.id.ttechdef);
        ttechdef.setTypeface(fonta);
        String ttechdef_str=getString(R.string.technicaldefect).toUpperCase();
        ttechdef.setText(ttechdef_str);
        but_done=(TextView)findViewById(R.id.but_done);
        String but_done_str=getString(R.string.save).toUpperCase();
        but_done.setText(but_done_str);
        // test description
        testinfo=(TextView)findViewById(R.id.testinfo);
        // row important
        rowimportant=(TableRow)findViewById(R.id.rowimportant);
        // row image
        row11h=(TableRow)findViewById(R.id.row11h);
        divider11h=(TableRow)findViewById(R.id.divider11h);
        // technical defect
        rowtehdef=(TableRow)findViewById(R.id.rowtehdef);
        // technical defect description
        rowtechkom=(TableRow)findViewById(R.id.rowtechkom);
        // Hidden by default; shown later only when the loaded defect flag is 1.
        rowtechkom.setVisibility(View.GONE);
        // comment
        t10h=(TextView)findViewById(R.id.t10h);
        String t10h_str=getString(R.string.comment).toUpperCase();
        t10h.setTypeface(fonta);
        t10h.setText(t10h_str);
        // technical defect description
        ttd=(TextView)findViewById(R.id.ttd);
        String ttd_str=getString(R.string.comment).toUpperCase();
        ttd.setTypeface(fonta);
        ttd.setText(ttd_str);
        //counter
        c10h=(TextView)findViewById(R.id.c10h);
        // Both counters start at 255, and the watchers below recompute them as 255 minus the
        // current text length.
        c10h.setText(String.valueOf(255));
        ctd=(TextView)findViewById(R.id.ctd);
        ctd.setText(String.valueOf(255));
        // the comment editext
        ed10h=(EditText)findViewById(R.id.ed10h);
        // beforeTextChanged resets the counter and onTextChanged then overwrites it with 255 minus
        // the new length, e.g. five characters show 250; afterTextChanged does nothing.
        TextWatcher nted10h=new TextWatcher()
		{                
           public void afterTextChanged(Editable s) {

           }   
            public void beforeTextChanged(CharSequence s, 
            		int start, int count, int after)
            {
            	c10h.setText(String.valueOf(255));	
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            	c10h.setText(String.valueOf(255-s.length()));
          	}
  
		};
	    // Attached before the stored comment is set further down, so loading that comment also
	    // updates c10h.
	    ed10h.addTextChangedListener(nted10h);
	    // the technical defect description 
	    tedk=(EditText)findViewById(R.id.tedk);
	    TextWatcher nttedk=new TextWatcher()
		{
            
           public void afterTextChanged(Editable s) {

           }   
           public void beforeTextChanged(CharSequence s, 
            		int start, int count, int after)
            {
            	ctd.setText(String.valueOf(255));	
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            	ctd.setText(String.valueOf(255-s.length()));
          	}
  
		};
	    // Attached before the stored defect description is loaded, so ctd reflects its length too.
	    tedk.addTextChangedListener(nttedk);
	    // insert the data from the db
	    // test name
	    testinfo.setText(info_arr[1][0]);
	    // is test important? (extract from database, set the global important=0/1)
	    String imp=info_arr[1][3];
	    // A null value or anything other than "0" or "1" leaves important at its default 0.
	    if (nullChecker.notNull(imp)==true)
	    {
	    	if (imp.equals("0")==true) {important=0;}
	    	else if (imp.equals("1")==true) {important=1; }
	    }
	    // Yellow label with " !!!" for 1, plain white label for 0; these are the same two looks
	    // the click toggle switches between.
	    if (important==1)
	    {
	    	// test is important
	    	important=1;
	    	timportant.setTextColor(getResources().getColor(R.color.yellow));
	    	timportant.setText(getString(R.string.important).toUpperCase()+" !!!");
	    }
	    else if (important==0)
	    {
	    	// test is not important
	    	important=0;
	    	timportant.setTextColor(getResources().getColor(R.color.white));
	    	timportant.setText(getString(R.string.important).toUpperCase());
	    }
	    // listener for changes
	    rowimportant.setOnClickListener(new View.OnClickListener() 
        {            
	        // Flips important between 0 and 1 and repaints the label; the new value lives only in
	        // the field until save writes it.
	        public void onClick(View v) 
	        {
	        if (important==0)
		    {
	        	// test is not important
		    	important=1;
		    	timportant.setTextColor(getResources().getColor(R.color.yellow));
		    	timportant.setText(getString(R.string.important).toUpperCase()+" !!!");
		    }
	        else if (important==1)
		    {
		    	// test is important
		    	important=0;
		    	timportant.setTextColor(getResources().getColor(R.color.white));
		    	timportant.setText(getString(R.string.important).toUpperCase());
		    }
	         }});	    
	    // is a technical defect existing?
	    String techdef=info_arr[1][2];
	    // As with the important flag, any other value keeps techdef_int at 0, which keeps the
	    // description row hidden.
	    if (nullChecker.notNull(techdef)==true)
	    {
	    	if (techdef.equals("0")==true) {techdef_int=0;}
	    	else if (techdef.equals("1")==true) {techdef_int=1; }
	    }
	    // Yellow label and visible description row for 1; white label and hidden row for 0.
	    if (techdef_int==1)
	    {
	    	// technical defect is available
	    	techdef_int=1;
	    	ttechdef.setTextColor(getResources().getColor(R.color.yellow));
	    	rowtechkom.setVisibility(View.VISIBLE);
	    }
	    else if (techdef_int==0)
	    {
	    	// no technical defect
	    	techdef_int=0;
	    	ttechdef.setTextColor(getResources().getColor(R.color.white));
	    	rowtechkom.setVisibility(View.GONE);
	    }
	    	// description of the technical defect (extract from database)
	    	String td_descript=info_arr[1][6];
	    	// A stored description is shown and the field loses click and focus, so it can be read
	    	// but not edited here.
	    	if (nullChecker.notNull(td_descript)==true)
	    	{
	    		tedk.setText(td_descript);
	    		tedk.setClickable(false);
	    		tedk.setFocusable(false);
	    	}
	    	
	    //comment if available (extract from database)
	    String comment=info_arr[1][4];
	    if (nullChecker.notNull(comment)==true)
	    {
	    	ed10h.setText(comment);	
	    }	   
	    but_done.setOnClickListener(new View.OnClickListener() 
	    {            
        public void onClick(View v) 
        {
          // update all information
          ContentValues vals=new ContentValues();
          // comment
          String komment=ed10h.getText().toString();
			// When notNull rejects the text, the komentar column is set to NULL instead.
			if (nullChecker.notNull(komment)==true)
			{vals.put("komentar",komment);}
			else {vals.putNull("komentar");}
			// important
			vals.put("vajno",important);
			// save the edit date
			String editeddate=new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date());
			// Local time as yyyy-MM-dd HH:mm:ss. The update below targets the row whose
			// proverkarezultatrow_ID equals chktid; only a result above 0 closes the screen,
			// otherwise the system error toast shows and the screen stays open.
			vals.put("editeddate", editeddate);
			// update all in the db
			if (db.updatedb("proverkarezultat", vals,"proverkarezultatrow_ID=?",new String[]{
			          		String.valueOf(chktid)})>0)
			{
					// update is ok, hide the keyboard then finish the activity
					InputMethodManager inputManager = 
		        		            (InputMethodManager) 
		        		            getSystemService(Context.INPUT_METHOD_SERVICE); 
						// getCurrentFocus can return null when no view holds focus, so it and the
						// service are both checked before the window token is read.
						if ((inputManager!=null)&&(getCurrentFocus()!=null)){
					    inputManager.hideSoftInputFromWindow(
					    		getCurrentFocus().getWindowToken(), 
					            InputMethodManager.HIDE_NOT_ALWAYS);}		

	        		finish();
					
				} // update is ok, hide the keyboard then finish the activity
				else { Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();}	
          
          
        }});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__check__test, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false only for ACTION_OUTSIDE and true for every other action, marking those
		// touches as consumed by the activity.
		if (MotionEvent.ACTION_OUTSIDE == event.getAction())
		{return false;} else {return true;}
	}
	
	private boolean checkCameraHardware(Context context) 
	{
	    // Reports whether the package manager lists FEATURE_CAMERA for this device.
	    if (context.getPackageManager().hasSystemFeature(
	    		PackageManager.FEATURE_CAMERA))
	    {
	        // this device has a camera
	        return true;
	    } else 
	    {
	        // no camera on this device
	        return false;
	    }
	}
	@Override
    public void onBackPressed() 
    {
      // Back reports RESULT_CANCELED with an empty intent, hides the keyboard the same way save
      // does, and finishes without touching the database.
      Intent it=new Intent();
      setResult(RESULT_CANCELED, it);
      InputMethodManager inputManager = 
              (InputMethodManager) 
              getSystemService(Context.INPUT_METHOD_SERVICE); 
	if ((inputManager!=null)&&(getCurrentFocus()!=null)){
    inputManager.hideSoftInputFromWindow(
    		getCurrentFocus().getWindowToken(), 
            InputMethodManager.HIDE_NOT_ALWAYS);}
      finish();
    }
	@Override
    protected void onDestroy()
   {
  	  // Releases the ProDb helper opened in onCreate by calling both closedb and close.
  	  super.onDestroy();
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
			// attachToRoot is false, so the view is not added to container here; the fragment
			// framework attaches the returned view.
			View rootView = inflater.inflate(R.layout.edit_check_test_frag,
					container, false);
			return rootView;
		}
	}
}
