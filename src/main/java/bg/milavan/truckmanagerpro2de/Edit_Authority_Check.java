/*
 * Edits one stored authority-check record: it loads the row whose ID comes in the "orfid" extra,
 * fills the form from it, and writes the edited values back to the "kontrolproverka" table.
 * onCreate does all the setup in one pass: it binds views, prefills fields and their
 * remaining-character counters, attaches suggestion adapters, and wires the spinners that show or
 * hide the detail rows. The three date rows start DateTimePick for a result, and onActivityResult
 * stores the chosen date in date1ktr, date2ktr or date3ktr. The save handler checks the fields in
 * a fixed order, builds a ContentValues from the form and those dates, and finishes only when the
 * update changes at least one row.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Edit_Authority_Check extends ActionBarActivity {

	/**
	 * Record being edited, loaded once in onCreate. It is read by column index through getCol,
	 * while the save handler writes by column name, so the index-to-field mapping used in onCreate
	 * must match the table layout.
	 */
	private DBkontrolproverkaById konpr_obj;	
	
	/**
	 * Text labels. Several of them (t0ktr, t1ktr, t2ktr, t6) are turned yellow by the save handler
	 * to mark the field that failed validation.
	 */
	private TextView t0ktr,t1ktr,t2ktr,t3ktr,save,t4ktr,c6;
	private EditText ed11ktr,ed6;
	private AutoCompleteTextView ed0ktr,ed1ktr,ed2ktr;
        private TextView t5ktr,t6ktr,t7ktr,t8ktr,t7_1ktr,t5_1ktr,t10ktr,t11ktr,t10_1ktr,tktrimport;
	
	private TableRow divider3ktr,divider4ktr,divider5ktr,divider6ktr,divider7ktr,row10ktr,divider9ktr,row7ktr,rowimp,row4ktr,row5ktr,row6ktr,row8ktr;
	private TableRow row0ktr;
	/**
	 * The four yes/no spinners share one adapter built from R.array.yesno. s1ktr is the master
	 * switch; s4ktr, s6ktr and s8ktr matter only when s1ktr is on index 1.
	 */
	private Spinner s1ktr,s4ktr,s6ktr,s8ktr;
	/**
	 * Remaining-character counters for the authority, city, country and comment fields, showing
	 * 64, 64, 64 and 255 minus the current text length.
	 */
	private TextView c1ktr,c2ktr,c0ktr,c11ktr;
	private MultiAutoCompleteTextView ed7;
        private TextView t6,t7,c7;
        
    private IsNotNull nl;
    private MyFonts font;
    private static Typeface fonta;
    private TimeDateforms ff;
    private ProDb db;
    /**
     * Important flag, only ever 0 or 1. It is loaded from column 20, flipped by tapping rowimp,
     * and saved as "vajno".
     */
    private int importantktr=0;
    /**
     * Raw date strings for the pay-by, grounded-till and driving-prohibition-till rows. null means
     * no date is chosen, and then the matching column is saved as NULL.
     */
    private String date1ktr=null,date2ktr=null,date3ktr=null;
    /**
     * Primary key of the record being edited. It is used both to load the record and in the WHERE
     * clause of the update.
     */
    private int orfid=0;    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_authority_check_act);
       setTitle("");
 // The action bar is hidden, so the save button in the layout is the only way to commit changes.
 android.support.v7.app.ActionBar ab = getSupportActionBar();
 ab.hide();
// Locks the activity to the orientation it started in, so rotating the device does not recreate
// it. The date strings and the important flag live only in fields and are not written to
// savedInstanceState, so a recreation would lose them.
if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
    {   
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
    }else  {  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
   }
ff=new TimeDateforms(Edit_Authority_Check.this);
nl=new IsNotNull();
font=new MyFonts(this);
fonta=font.font(3);
db=new ProDb(this);
Intent intk=this.getIntent();
Bundle bundlek=intk.getExtras();
// The caller must pass an extras bundle holding the int "orfid". Bundle.getInt yields 0 if the key
// is missing.
orfid=bundlek.getInt("orfid");
konpr_obj=new DBkontrolproverkaById(getApplicationContext(),orfid);
// Column 3 of the record holds the truck ID. It is parsed as an int to load the truck, whose
// column 7 is later shown next to the odometer label and used as its hint.
DBkamionById kamion_obj=new DBkamionById(this,Integer.parseInt(konpr_obj.getCol(3)));

divider6ktr=(TableRow)findViewById(R.id.divider6ktr);
divider4ktr=(TableRow)findViewById(R.id.divider4ktr);
divider5ktr=(TableRow)findViewById(R.id.divider5ktr);
divider3ktr=(TableRow)findViewById(R.id.divider3ktr);
divider7ktr=(TableRow)findViewById(R.id.divider7ktr);
row10ktr=(TableRow)findViewById(R.id.row10ktr);
divider9ktr=(TableRow)findViewById(R.id.divider9ktr);
row7ktr=(TableRow)findViewById(R.id.row7ktr);
rowimp=(TableRow)findViewById(R.id.rowimp);
row4ktr=(TableRow)findViewById(R.id.row4ktr);
row5ktr=(TableRow)findViewById(R.id.row5ktr);
row6ktr=(TableRow)findViewById(R.id.row6ktr);
row8ktr=(TableRow)findViewById(R.id.row8ktr);
row0ktr=(TableRow)findViewById(R.id.row0ktr);
tktrimport=(TextView)findViewById(R.id.tktrimport);
                // Each section title comes from a string resource, upper-cased, with the shared
                // typeface. The three "select date" placeholders further down keep their default
                // font and casing.
                String tktrimportimportant_str=getString(R.string.important).toUpperCase();
                tktrimport.setTypeface(fonta);
                tktrimport.setText(tktrimportimportant_str);
                t0ktr=(TextView)findViewById(R.id.t0ktr);
                String t0ktrkmimportant_str=getString(R.string.authority).toUpperCase();
                t0ktr.setTypeface(fonta);
                t0ktr.setText(t0ktrkmimportant_str);
                t1ktr=(TextView)findViewById(R.id.t1ktr);
                String t1ktrkmimportant_str=getString(R.string.city).toUpperCase();
                t1ktr.setTypeface(fonta);
                t1ktr.setText(t1ktrkmimportant_str);
                t2ktr=(TextView)findViewById(R.id.t2ktr);
                String t2ktrkmimportant_str=getString(R.string.country).toUpperCase();
                t2ktr.setTypeface(fonta);
                t2ktr.setText(t2ktrkmimportant_str);
                t3ktr=(TextView)findViewById(R.id.t3ktr);
                String t3ktrkmimportant_str=getString(R.string.fine).toUpperCase();
                t3ktr.setTypeface(fonta);
                t3ktr.setText(t3ktrkmimportant_str);
                t4ktr=(TextView)findViewById(R.id.t4ktr);
                String t4ktrkmimportant_str=getString(R.string.paid).toUpperCase();
                t4ktr.setTypeface(fonta);
                t4ktr.setText(t4ktrkmimportant_str);
                t5ktr=(TextView)findViewById(R.id.t5ktr);
                String t5ktrkmimportant_str=getString(R.string.tobepaidtill).toUpperCase();
                t5ktr.setTypeface(fonta);
                t5ktr.setText(t5ktrkmimportant_str);
                t7ktr=(TextView)findViewById(R.id.t7ktr);
                String t7ktrkmimportant_str=getString(R.string.groundedtill).toUpperCase();
                t7ktr.setTypeface(fonta);
                t7ktr.setText(t7ktrkmimportant_str);
                t6ktr=(TextView)findViewById(R.id.t6ktr);
                String t6ktrkmimportant_str=getString(R.string.truckgrounded).toUpperCase();
                t6ktr.setTypeface(fonta);
                t6ktr.setText(t6ktrkmimportant_str);
                t8ktr=(TextView)findViewById(R.id.t8ktr);
                String t8ktrkmimportant_str=getString(R.string.drivingprohibition).toUpperCase();
                t8ktr.setTypeface(fonta);
                t8ktr.setText(t8ktrkmimportant_str);
                t11ktr=(TextView)findViewById(R.id.t11ktr);
                String t11ktrkmimportant_str=getString(R.string.comment).toUpperCase();
                t11ktr.setTypeface(fonta);
                t11ktr.setText(t11ktrkmimportant_str);
                t10ktr=(TextView)findViewById(R.id.t10ktr);
                String t10ktrkmimportant_str=getString(R.string.drivingprohibitiontill).toUpperCase();
                t10ktr.setTypeface(fonta);
                t10ktr.setText(t10ktrkmimportant_str);
                t10_1ktr=(TextView)findViewById(R.id.t10_1ktr);
                String t10_1ktrkmimportant_str=getString(R.string.selectdate);
                t10_1ktr.setText(t10_1ktrkmimportant_str);
                t5_1ktr=(TextView)findViewById(R.id.t5_1ktr);
                String t5_1ktrkmimportant_str=getString(R.string.selectdate);
                t5_1ktr.setText(t5_1ktrkmimportant_str);
                t7_1ktr=(TextView)findViewById(R.id.t7_1ktr);
                String t7_1ktrkmimportant_str=getString(R.string.selectdate);
                t7_1ktr.setText(t7_1ktrkmimportant_str);
// Counters start at their maximums. The prefill blocks below lower them when the record already
// has text.
c1ktr=(TextView)findViewById(R.id.c1ktr);
c1ktr.setText(String.valueOf(64));
c2ktr=(TextView)findViewById(R.id.c2ktr);
c2ktr.setText(String.valueOf(64));
c0ktr=(TextView)findViewById(R.id.c0ktr);
c0ktr.setText(String.valueOf(64));
c11ktr=(TextView)findViewById(R.id.c11ktr);
c11ktr.setText(String.valueOf(255));
ed0ktr=(AutoCompleteTextView)findViewById(R.id.ed0ktr);
// Column 4 holds the authority name. A stored name of 12 characters shows 64 - 12 = 52 in c0ktr.
String auth_str=konpr_obj.getCol(4);
if(nl.notNull(auth_str))
{
ed0ktr.setText(auth_str);    
c0ktr.setText(String.valueOf(64-auth_str.length()));
}

// beforeTextChanged briefly resets the counter and onTextChanged recomputes it, so after any edit
// it shows 64 minus the full current length. Typing a 70-character name shows -6, because nothing
// here limits the input.
TextWatcher nted0ktr = new TextWatcher(){
public void afterTextChanged(Editable editable)
{
    
}
public void beforeTextChanged (CharSequence s, int start, int count, int after)
{
    c0ktr.setText(String.valueOf(64));
}
public void onTextChanged(CharSequence s, int start, int before, int count)
{
   c0ktr.setText(String.valueOf(64-s.length()));
 }
};
ed0ktr.addTextChangedListener(nted0ktr);

// all() returns a two-row table. Row 0 is only checked for being non-empty, and row 1 supplies the
// names for the suggestions. A threshold of 1 makes suggestions appear after the first typed
// character.
DBgetOrganredById organred_obj=new DBgetOrganredById(getApplicationContext(), 0);
if((organred_obj.all()!=null)&&(organred_obj.all()[0].length>0))
{
ArrayAdapter<String> orgarrad=new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner,organred_obj.all()[1]);
orgarrad.setDropDownViewResource(R.layout.myspinnerdrop);
ed0ktr.setThreshold(1);
ed0ktr.setAdapter(orgarrad);
}
t6=(TextView)findViewById(R.id.t6);
// Odometer label is the translated title followed by the truck's column 7 value, both upper-cased.
String t6_str=getString(R.string.truckodometer).toUpperCase()+" "+kamion_obj.getCol(7).toUpperCase();
t6.setTypeface(fonta);
t6.setText(t6_str);        
t7=(TextView)findViewById(R.id.t7);
String t7_str=getString(R.string.location).toUpperCase();
t7.setTypeface(fonta);
t7.setText(t7_str);        
c6=(TextView)findViewById(R.id.c6);
// Odometer counter allows 9 characters, and the save handler parses this field with
// Integer.parseInt.
c6.setText(String.valueOf(9));
c7=(TextView)findViewById(R.id.c7);
c7.setText(String.valueOf(64));
ed6=(EditText)findViewById(R.id.ed6);
// Column 21 holds the stored odometer reading. The save handler compares the field against it to
// decide whether the reading changed.
String odo_str=konpr_obj.getCol(21);
if(nl.notNull(odo_str))
{
ed6.setText(odo_str);    
c6.setText(String.valueOf(9-odo_str.length()));
}
TextWatcher nted6 = new TextWatcher(){
public void afterTextChanged(Editable editable)
{
    
}
public void beforeTextChanged (CharSequence s, int start, int count, int after)
{
    c6.setText(String.valueOf(9));
}
public void onTextChanged(CharSequence s, int start, int before, int count)
{
   c6.setText(String.valueOf(9-s.length()));
 }
};
ed6.addTextChangedListener(nted6);
ed6.setHint(kamion_obj.getCol(7));
ed7=(MultiAutoCompleteTextView)findViewById(R.id.ed7);

// Column 6 holds the location text, which may be several comma-separated places.
String mest_str=konpr_obj.getCol(6);
if(nl.notNull(mest_str))
{
ed7.setText(mest_str);    
c7.setText(String.valueOf(64-mest_str.length()));
}
TextWatcher nted7 = new TextWatcher(){
public void afterTextChanged(Editable editable)
{
    
}
public void beforeTextChanged (CharSequence s, int start, int count, int after)
{
    c7.setText(String.valueOf(64));
}
public void onTextChanged(CharSequence s, int start, int before, int count)
{
   c7.setText(String.valueOf(64-s.length()));
 }
};
ed7.addTextChangedListener(nted7);
// Builds one suggestion list for the location field from three sources. sizear is the sum of the
// non-empty tables' row-0 lengths, so the array exactly fits all names.
DBgetGradById gra_obj=new DBgetGradById(getApplicationContext(), 0);
DBgetDyrjavaById dyr_obj=new DBgetDyrjavaById(getApplicationContext(), 0);
DBgetShtatById sht_obj=new DBgetShtatById(getApplicationContext(), 0);
String allloc_arr[]=null;
int sizear=0;
if((gra_obj.all()!=null)&&(gra_obj.all()[0].length>0))
{
    sizear=sizear+gra_obj.all()[0].length;
}
if((dyr_obj.all()!=null)&&(dyr_obj.all()[0].length>0))
{
    sizear=sizear+dyr_obj.all()[0].length;
}
if((sht_obj.all()!=null)&&(sht_obj.all()[0].length>0))
{
     sizear=sizear+sht_obj.all()[0].length;
}
allloc_arr=new String[sizear];
// Fills the array in a fixed order: DBgetShtatById names first, then DBgetDyrjavaById, then
// DBgetGradById. totalcount keeps running across the three loops so no slot is overwritten.
if(((sht_obj.all()!=null)&&(sht_obj.all()[0].length>0))||((dyr_obj.all()!=null)&&(dyr_obj.all()[0].length>0))||((gra_obj.all()!=null)&&(gra_obj.all()[0].length>0)))
{
    int totalcount=0;
    if((sht_obj.all()!=null)&&(sht_obj.all()[0].length>0))
    {
     String allshtats[][]=sht_obj.all();
     for(int i=0;i<allshtats[0].length;i++)
     {
         allloc_arr[totalcount]=allshtats[1][i];
          totalcount++;
     }
    }
    if((dyr_obj.all()!=null)&&(dyr_obj.all()[0].length>0))
    {
     String allshtats[][]=dyr_obj.all();
     for(int i=0;i<allshtats[0].length;i++)
     {
         allloc_arr[totalcount]=allshtats[1][i];
          totalcount++;
     }
    }
    if((gra_obj.all()!=null)&&(gra_obj.all()[0].length>0))
    {
     String allshtats[][]=gra_obj.all();
     for(int i=0;i<allshtats[0].length;i++)
     {
         allloc_arr[totalcount]=allshtats[1][i];
          totalcount++;
     }
    }
    if((allloc_arr!=null)&&(allloc_arr.length>0))
	{
// CommaTokenizer completes each comma-separated item separately and appends ", " after a chosen
// suggestion. That is why the saved location often ends in a comma, which the save handler then
// tidies.
ed7.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
ArrayAdapter<String> checkunarrad1=new ArrayAdapter<String>(this,R.layout.myspinner,allloc_arr);
checkunarrad1.setDropDownViewResource(R.layout.myspinnerdrop);
ed7.setThreshold(1);
ed7.setAdapter(checkunarrad1);
	}
}
ed1ktr=(AutoCompleteTextView)findViewById(R.id.ed1ktr);
// Column 8 holds the city name, with suggestions drawn from the same DBgetGradById source.
String gr_str=konpr_obj.getCol(8);
if(nl.notNull(gr_str))
{
ed1ktr.setText(gr_str);    
c1ktr.setText(String.valueOf(64-gr_str.length()));
}
TextWatcher nted1ktr = new TextWatcher(){
public void afterTextChanged(Editable editable)
{
    
}
public void beforeTextChanged (CharSequence s, int start, int count, int after)
{
    c1ktr.setText(String.valueOf(64));
}
public void onTextChanged(CharSequence s, int start, int before, int count)
{
   c1ktr.setText(String.valueOf(64-s.length()));
 }
};
ed1ktr.addTextChangedListener(nted1ktr);
DBgetGradById grad_obj=new DBgetGradById(getApplicationContext(), 0);
if((grad_obj.all()!=null)&&(grad_obj.all()[0].length>0))
{
ArrayAdapter<String> gradarrad=new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner,grad_obj.all()[1]);
gradarrad.setDropDownViewResource(R.layout.myspinnerdrop);
ed1ktr.setThreshold(1);
ed1ktr.setAdapter(gradarrad);
}
ed2ktr=(AutoCompleteTextView)findViewById(R.id.ed2ktr);
// Column 7 holds the country name, completed from DBgetDyrjavaById names.
String dyr_str=konpr_obj.getCol(7);
if(nl.notNull(dyr_str))
{
ed2ktr.setText(dyr_str);    
c2ktr.setText(String.valueOf(64-dyr_str.length()));
}
TextWatcher nted2ktr = new TextWatcher(){
public void afterTextChanged(Editable editable)
{
    
}
public void beforeTextChanged (CharSequence s, int start, int count, int after)
{
    c2ktr.setText(String.valueOf(64));
}
public void onTextChanged(CharSequence s, int start, int before, int count)
{
   c2ktr.setText(String.valueOf(64-s.length()));
 }
};
ed2ktr.addTextChangedListener(nted2ktr);
DBgetDyrjavaById dyrj_obj=new DBgetDyrjavaById(getApplicationContext(), 0);
if((dyrj_obj.all()!=null)&&(dyrj_obj.all()[0].length>0))
{
ArrayAdapter<String> dyrjarrad=new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner,dyrj_obj.all()[1]);
dyrjarrad.setDropDownViewResource(R.layout.myspinnerdrop);
ed2ktr.setThreshold(1);
ed2ktr.setAdapter(dyrjarrad);
}

ed11ktr=(EditText)findViewById(R.id.ed11ktr);
// Column 19 holds the free-text comment, counted against 255 characters.
String com_str=konpr_obj.getCol(19);
if(nl.notNull(com_str))
{
ed11ktr.setText(com_str);    
c11ktr.setText(String.valueOf(255-com_str.length()));
}
TextWatcher nted11ktr = new TextWatcher(){
public void afterTextChanged(Editable editable)
{
    
}
public void beforeTextChanged (CharSequence s, int start, int count, int after)
{
    c11ktr.setText(String.valueOf(255));
}
public void onTextChanged(CharSequence s, int start, int before, int count)
{
   c11ktr.setText(String.valueOf(255-s.length()));
 }
};
ed11ktr.addTextChangedListener(nted11ktr);        
               	
// Final so the save handler's anonymous class can read it. Index 0 is saved as 0 and index 1 as 1
// for every spinner, so the order of R.array.yesno decides the stored values.
final String[] tempmonyn=getResources().getStringArray(R.array.yesno);
ArrayAdapter<String> tempmonynarr=new ArrayAdapter<String>(this,R.layout.myspinner,tempmonyn);
tempmonynarr.setDropDownViewResource(R.layout.myspinnerdrop);
s1ktr=(Spinner)findViewById(R.id.s1ktr);
s1ktr.setAdapter(tempmonynarr);
s4ktr=(Spinner)findViewById(R.id.s4ktr);
s4ktr.setAdapter(tempmonynarr);
s6ktr=(Spinner)findViewById(R.id.s6ktr);
s6ktr.setAdapter(tempmonynarr);
s8ktr=(Spinner)findViewById(R.id.s8ktr);
s8ktr.setAdapter(tempmonynarr);
// All detail rows start hidden. The spinner listeners below then show the right ones when each
// spinner reports its selection.
divider3ktr.setVisibility(View.GONE);
row4ktr.setVisibility(View.GONE);
divider4ktr.setVisibility(View.GONE);
row5ktr.setVisibility(View.GONE);
divider5ktr.setVisibility(View.GONE);
row6ktr.setVisibility(View.GONE);
divider6ktr.setVisibility(View.GONE);
row7ktr.setVisibility(View.GONE);
divider7ktr.setVisibility(View.GONE);
row8ktr.setVisibility(View.GONE);
divider9ktr.setVisibility(View.GONE);
row10ktr.setVisibility(View.GONE); 
// Column 20 is the stored important flag. Only "1" and "0" change the state; any other value
// leaves importantktr at 0 with the plain label.
String imp_str=konpr_obj.getCol(20);
if(nl.notNull(imp_str))
{
    if(imp_str.equals("1"))
               {
                 importantktr=1;
                 tktrimport.setTextColor(getResources().getColor(R.color.yellow));
                 String imp=getString(R.string.important).toUpperCase()+" !!!";
                 tktrimport.setText(imp);
               }
               else if(imp_str.equals("0"))
               {
                importantktr=0;  
                tktrimport.setTextColor(getResources().getColor(R.color.white));
                 String imp=getString(R.string.important).toUpperCase();    
                tktrimport.setText(imp);
               }    
}      
// s1ktr on index 0 hides every detail row. Index 1 shows row4ktr, row6ktr and row8ktr, then
// re-applies the three sub-spinners' own rules so each date row matches its current choice.
s1ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
       public void onItemSelected(AdapterView<?> parent, View view, int selpos, long l) {
        String posim=parent.getSelectedItem().toString();
        String[] ops=getResources().getStringArray(R.array.yesno);
        if(ops[0].equals(posim))
        {
            divider3ktr.setVisibility(View.GONE);
row4ktr.setVisibility(View.GONE);
divider4ktr.setVisibility(View.GONE);
row5ktr.setVisibility(View.GONE);
divider5ktr.setVisibility(View.GONE);
row6ktr.setVisibility(View.GONE);
divider6ktr.setVisibility(View.GONE);
row7ktr.setVisibility(View.GONE);
divider7ktr.setVisibility(View.GONE);
row8ktr.setVisibility(View.GONE);
divider9ktr.setVisibility(View.GONE);
row10ktr.setVisibility(View.GONE);
        }
        else if(ops[1].equals(posim))
        {
  divider3ktr.setVisibility(View.VISIBLE);
row4ktr.setVisibility(View.VISIBLE);
divider5ktr.setVisibility(View.VISIBLE);
row6ktr.setVisibility(View.VISIBLE);
divider7ktr.setVisibility(View.VISIBLE);
row8ktr.setVisibility(View.VISIBLE);  
//restore vizibility
String pos4=s4ktr.getSelectedItem().toString();
          // Same inverted rule as the s4ktr listener: index 1 hides the pay-by date row and index
          // 0 shows it.
          if(ops[1].equals(pos4))
          {
              divider4ktr.setVisibility(View.GONE);
              row5ktr.setVisibility(View.GONE);
          }else if(ops[0].equals(pos4))
          {
              divider4ktr.setVisibility(View.VISIBLE);
              row5ktr.setVisibility(View.VISIBLE);
          }
String pos6=s6ktr.getSelectedItem().toString();
          if(ops[0].equals(pos6))
          {
              divider6ktr.setVisibility(View.GONE);
              row7ktr.setVisibility(View.GONE);
          }else if(ops[1].equals(pos6))
          {
              divider6ktr.setVisibility(View.VISIBLE);
              row7ktr.setVisibility(View.VISIBLE);
          }
String pos8=s8ktr.getSelectedItem().toString(); 
          if(ops[0].equals(pos8))
          {
              divider9ktr.setVisibility(View.GONE);
              row10ktr.setVisibility(View.GONE);
              
          }else if(ops[1].equals(pos8))
          {
              divider9ktr.setVisibility(View.VISIBLE);
              row10ktr.setVisibility(View.VISIBLE);
              
              
          }   
        }
                                                                                     }
         public void onNothingSelected(AdapterView<?> parent) {

                        }
                }
        );
// Unlike s6ktr and s8ktr, index 1 here hides row5ktr and index 0 shows it.
s4ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
       public void onItemSelected(AdapterView<?> parent, View view, int selpos, long l) {
           
           String[] ops=getResources().getStringArray(R.array.yesno);
        String posim=parent.getSelectedItem().toString();
  if(ops[1].equals(posim))
     {
         divider4ktr.setVisibility(View.GONE);
         row5ktr.setVisibility(View.GONE);
     }else if(ops[0].equals(posim))
     {
         divider4ktr.setVisibility(View.VISIBLE);
         row5ktr.setVisibility(View.VISIBLE);
     }     
          
                                                                                     }
         public void onNothingSelected(AdapterView<?> parent) {

                        }
                }
        );
// s6ktr on index 1 shows the grounded-till date row (row7ktr, opening picker 702). Index 0 hides
// it.
s6ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
       public void onItemSelected(AdapterView<?> parent, View view, int selpos, long l) {
           
           String[] ops=getResources().getStringArray(R.array.yesno);
        String posim=parent.getSelectedItem().toString();
  if(ops[0].equals(posim))
     {
         divider6ktr.setVisibility(View.GONE);
         row7ktr.setVisibility(View.GONE);
     }else if(ops[1].equals(posim))
     {
         divider6ktr.setVisibility(View.VISIBLE);
         row7ktr.setVisibility(View.VISIBLE);
     }     
          
                                                                                     }
         public void onNothingSelected(AdapterView<?> parent) {

                        }
                }
        );
// s8ktr on index 1 shows the driving-prohibition-till row (row10ktr, opening picker 703). Index 0
// hides it.
s8ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
       public void onItemSelected(AdapterView<?> parent, View view, int selpos, long l) {
           
           String[] ops=getResources().getStringArray(R.array.yesno);
        String posim=parent.getSelectedItem().toString();
  if(ops[0].equals(posim))
     {
         divider9ktr.setVisibility(View.GONE);
         row10ktr.setVisibility(View.GONE);
     }else if(ops[1].equals(posim))
     {
         divider9ktr.setVisibility(View.VISIBLE);
         row10ktr.setVisibility(View.VISIBLE);
         
     }     
          
                                                                                     }
         public void onNothingSelected(AdapterView<?> parent) {

                        }
                }
        );       
// Each date row opens DateTimePick with "datachas" 0 and the current date string, which may be
// null. The request code (701, 702 or 703) tells onActivityResult which date field to update.
row10ktr.setOnClickListener(new View.OnClickListener() 
                                                         {
                                                           @Override
                                                           public void onClick(View v) 
                                                           {
                                                           clrFocus();
   Intent dt = new Intent(getApplicationContext(), DateTimePick.class);
   dt.putExtra("datachas",0);
   dt.putExtra("datetime", date3ktr);     
   startActivityForResult(dt, 703);
                                                            }
                                                            });
                                                            row5ktr .setOnClickListener(new View.OnClickListener() 
                                                            {
                                                              @Override
                                                              public void onClick(View v) 
                                                              {
                                                              clrFocus();
                                                              Intent dt = new Intent(getApplicationContext(), DateTimePick.class);
                                                              dt.putExtra("datachas",0);
                                                              dt.putExtra("datetime", date1ktr);
                                                              startActivityForResult(dt,701);
                                                               }
                                                               });
row7ktr.setOnClickListener(new View.OnClickListener() 
                                                            {
                                                              @Override
                                                              public void onClick(View v) 
                                                              {
                                                              clrFocus();
   Intent dt = new Intent(getApplicationContext(), DateTimePick.class);
   dt.putExtra("datachas",0);
   dt.putExtra("datetime", date2ktr);
   startActivityForResult(dt, 702);
                                                               }
                                                               });   
// Tapping the important row flips importantktr between 0 and 1, with a yellow "!!!" label for 1
// and a plain white one for 0. The value is saved only when save is pressed.
rowimp.setOnClickListener(new View.OnClickListener() 
                                                         {
                                                           @Override
                                                           public void onClick(View v) 
                                                           {
                                                           if(importantktr==0)
                                                           {
                                                            importantktr=1;
                                                            tktrimport.setTextColor(getResources().getColor(R.color.yellow));
                                                            String imp=getString(R.string.important).toUpperCase()+" !!!";
                                                            tktrimport.setText(imp);
                                                           }else if(importantktr==1)
                                                           {
                                                            importantktr=0;
                                                            tktrimport.setTextColor(getResources().getColor(R.color.white));
                                                            String imp=getString(R.string.important).toUpperCase();
                                                            tktrimport.setText(imp);
                                                           }
                                                          }
                                                        }); 
                                                        

// Column 9 is the fine flag. The paid, grounded and driving-prohibition spinners (columns 12, 15
// and 17) are restored only when it is "1"; otherwise they stay on index 0.
String fine_str=konpr_obj.getCol(9);
if(nl.notNull(fine_str))
{
    if(fine_str.equals("0"))
    {
        s1ktr.setSelection(0);
    }
    else if(fine_str.equals("1"))
    {
        s1ktr.setSelection(1);
        
        String paid_str=konpr_obj.getCol(12);
        if(nl.notNull(paid_str))
        {
			   if(paid_str.equals("0"))
               {
                s4ktr.setSelection(0);
               }
               else if(paid_str.equals("1"))
               {
                s4ktr.setSelection(1);
                
               }
        }
        
        
        
        String grnd_str=konpr_obj.getCol(15);
        if(nl.notNull(grnd_str))
        {
		    if(grnd_str.equals("0"))
               {
                s6ktr.setSelection(0);
               }
               else if(grnd_str.equals("1"))
               {
                s6ktr.setSelection(1);
                
               }
        }
        
        
        
        String zabsh_str=konpr_obj.getCol(17);
        if(nl.notNull(zabsh_str))
        {
		    if(zabsh_str.equals("0"))
               {
                s8ktr.setSelection(0);
               }
               else if(zabsh_str.equals("1"))
               {
                s8ktr.setSelection(1);
                
               
               }
        }
                                              
         
        
    }
}

// Stored dates in columns 14, 16 and 18 are loaded whatever the fine flag is, so they are written
// back on save unless the user clears them.
String datepaid_str=konpr_obj.getCol(14);
if(nl.notNull(datepaid_str))
{
    date1ktr=datepaid_str;
t5_1ktr.setText(ff.data(datepaid_str));
}

String datagrnd_str=konpr_obj.getCol(16);
if(nl.notNull(datagrnd_str))
{
    date2ktr=datagrnd_str;
t7_1ktr.setText(ff.data(datagrnd_str));
}

String datadriv_str=konpr_obj.getCol(18);
if(nl.notNull(datadriv_str))
{
    date3ktr=datadriv_str;
t10_1ktr.setText(ff.data(datadriv_str));
}                                                                      
save=(TextView)findViewById(R.id.save);
String sav=getString(R.string.save).toUpperCase();
save.setText(sav);
save.setOnClickListener(new View.OnClickListener() {
 @Override
 public void onClick(View v)
 {
 // Odometer is checked first. Validation then runs in this order: reading not below the last one,
 // location, authority, city, country. The first failure highlights its label and focuses its
 // field.
 String odom_str=ed6.getText().toString().trim();
 if(nl.notNull(odom_str))
 {
     DBgetProbegkamionshById kms=new DBgetProbegkamionshById(getApplicationContext(), 0);
     // This is the last recorded odometer for the same truck, not used when the reading is left as
     // stored. With no history, or an unchanged reading, it counts as 0, so any non-negative
     // reading passes.
     String kmsdb=kms.lastodokam(Integer.parseInt(konpr_obj.getCol(3)));
        // Example: if the truck's last recorded reading is 150000 and the user types a new 149000,
        // newod < lastod and the save is refused.
        int newod=Integer.parseInt(odom_str);
        int lastod=0;
        if(nl.notNull(kmsdb)&&!odom_str.equals(konpr_obj.getCol(21)))
        {
            lastod=Integer.parseInt(kmsdb);
        }
        
    if(newod>=lastod)
    {
     String loccc_str=ed7.getText().toString().trim();
             if(nl.notNull(loccc_str))
             {
        String aut_str=ed0ktr.getText().toString().trim();
              if(nl.notNull(aut_str))
              {
        String grad_str=ed1ktr.getText().toString().trim();
              if(nl.notNull(grad_str))
              {
        String fyr_str=ed2ktr.getText().toString().trim();
              if(nl.notNull(fyr_str))
              {
        // Only columns put here are changed by the update. Any column left out keeps its stored
        // value.
        ContentValues dbktr = new ContentValues(); 
        String globyn=s1ktr.getSelectedItem().toString();
        // globa mirrors s1ktr. When it is index 0, the paid, grounded and prohibition columns and
        // their dates are not put, so their stored values stay untouched.
        if(tempmonyn[0].equals(globyn))
        {
         dbktr.put("globa",0);	
        }else if(tempmonyn[1].equals(globyn))
              {
                  dbktr.put("globa",1);
                  // platenonamqsto follows s4ktr. daseplatidodata is written from date1ktr in both
                  // branches, or NULL when no date is set.
                  String plateno_Str = s4ktr.getSelectedItem().toString();
                        if(tempmonyn[0].equals(plateno_Str))
                        {
                        dbktr.put("platenonamqsto", 0);
                           if(nl.notNull(date1ktr))
                           {
                           dbktr.put("daseplatidodata",date1ktr);
                           }else
                           {
                           dbktr.putNull("daseplatidodata");
                           } 
                        }else if(tempmonyn[1].equals(plateno_Str))
                        {
                          dbktr.put("platenonamqsto", 1);
                          if(nl.notNull(date1ktr))
                          {
                          dbktr.put("daseplatidodata",date1ktr);
                          }else
                          {
                          dbktr.putNull("daseplatidodata");
                          }  
                        }
                 // zabranazapatuvane follows s6ktr. Its date column gets date2ktr whichever way
                 // the spinner is set, or NULL when no date is chosen.
                 String grounded_Str = s6ktr.getSelectedItem().toString();
                        if(tempmonyn[1].equals(grounded_Str))
                        {
                            dbktr.put("zabranazapatuvane",1);
                            if(nl.notNull(date2ktr))
                            {
                            dbktr.put("zabranazapatuvanedodata",date2ktr);
                            }else
                            {
                            dbktr.putNull("zabranazapatuvanedodata");
                            } 
                        }else if(tempmonyn[0].equals(grounded_Str))
                        {
                            dbktr.put("zabranazapatuvane",0);
                            if(nl.notNull(date2ktr))
                            {
                            dbktr.put("zabranazapatuvanedodata",date2ktr);
                            }else
                            {
                            dbktr.putNull("zabranazapatuvanedodata");
                            } 
                        } 
                 // zabranazashofiraneotneta follows s8ktr, with date3ktr or NULL as its date.
                 String drivbanyn = s8ktr.getSelectedItem().toString();
                        if(tempmonyn[1].equals(drivbanyn))
                        {
                            dbktr.put("zabranazashofiraneotneta",1);
                            if(nl.notNull(date3ktr))
                            {
                            dbktr.put("zabranazashofiraneotnetadodata",date3ktr);
                            }else
                            {
                            dbktr.putNull("zabranazashofiraneotnetadodata");
                            } 
                        }else if(tempmonyn[0].equals(drivbanyn))
                        {
                            dbktr.put("zabranazashofiraneotneta",0);
                            if(nl.notNull(date3ktr))
                            {
                            dbktr.put("zabranazashofiraneotnetadodata",date3ktr);
                            }else
                            {
                            dbktr.putNull("zabranazashofiraneotnetadodata");
                            } 
                        } 
              }
        // Important flag and an edit timestamp are written on every save. The timestamp uses local
        // time in "yyyy-MM-dd HH:mm:ss" form.
        dbktr.put("vajno",importantktr);
        String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        dbktr.put("editeddate",editeddate);
                // Comment text is stored as typed, not trimmed, and NULL when IsNotNull rejects
                // it.
                String komm_ktr=ed11ktr.getText().toString();
                if(nl.notNull(komm_ktr))
                {
                dbktr.put("komentar",komm_ktr);
                }else
                {
                dbktr.putNull("komentar");
                }
                // Stores the raw odometer text, while validation used the trimmed copy odom_str.
                String odomktr_str=ed6.getText().toString();
                dbktr.put("odometar",odomktr_str);
                String locktr_str=ed7.getText().toString().trim();
              if(nl.notNull(locktr_str))
              {
              // Trailing-comma cleanup: "Rome ,Paris," splits into "Rome " and "Paris", because
              // String.split drops the trailing empty part. Each piece is trimmed and rejoined as
              // "Rome, Paris". Text without a trailing comma is stored only trimmed.
              String comma=locktr_str.charAt(locktr_str.length()-1)+"";
              if(comma.equals(","))
              {
                  String[] locs=locktr_str.split(",");
                  locktr_str="";
                  for(int z=0;z<locs.length;z++)
                  {
                      locs[z]=locs[z].trim();
                      locktr_str=locktr_str+locs[z];
                       if(z!=locs.length-1)
                       {
                       locktr_str= locktr_str+", ";    
                       }
                       
                  }
              }
              dbktr.put("mestopolojenie",locktr_str);
              }    
              
        
        // Typed authority, city and country names are turned into foreign-key IDs by the DBexist*
        // helpers, and those IDs are stored instead of the text.
        DBexistOrganRed orgred_objex=new DBexistOrganRed(getApplicationContext());
        String aut_str1=ed0ktr.getText().toString().trim();
        dbktr.put("organred_ID",orgred_objex.id(aut_str1));									
         
        String grad_Str2 = ed1ktr.getText().toString().trim();
        DBexistGrad grex_obj=new DBexistGrad(getApplicationContext());  
        dbktr.put("grad_ID",grex_obj.id(grad_Str2));									
        String dyr_Str2 = ed2ktr.getText().toString().trim();
        dbktr.put("dyrjava_ID",new DBexistDyrjava(getApplicationContext()).id(dyr_Str2));									
        // The update targets only the row with kontrolproverka_ID equal to orfid. A result of 0
        // rows counts as failure and shows the system-error toast, leaving the form open.
        if (db.updatedb("kontrolproverka", dbktr, "kontrolproverka_ID=?",new String[] { String.valueOf(orfid) }) > 0) 
        {
        // Hides the soft keyboard before finishing, using the token of whichever view has focus.
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
        if(inputManager != null)
        if (getCurrentFocus() != null)
        {
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
        } else 
        {         
        Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
        }
              }else if(!nl.notNull(fyr_str))
              {
               // Each failure branch turns the matching label yellow and moves focus to its field.
               // Nothing is written to the database.
               t2ktr.setTextColor(getResources().getColor(R.color.yellow));
               ed2ktr.requestFocus();    
              }
              }else if(!nl.notNull(grad_str))
              {
               t1ktr.setTextColor(getResources().getColor(R.color.yellow));
               ed1ktr.requestFocus();    
              }
              }else if(!nl.notNull(aut_str))
              {
               t0ktr.setTextColor(getResources().getColor(R.color.yellow));
               ed0ktr.requestFocus();    
              }
             }else if(!nl.notNull(loccc_str))
             {
               t7.setTextColor(getResources().getColor(R.color.yellow));
               ed7.requestFocus();  
             }    
    }else if(newod<lastod)
    {
      t6.setTextColor(getResources().getColor(R.color.yellow));
      ed6.requestFocus();  
    }
                 
 }else if(!nl.notNull(odom_str))
 {
   t6.setTextColor(getResources().getColor(R.color.yellow));
   ed6.requestFocus();   
 }
 }
});                                           
    }
    
    /**
     * Clears focus from the location, authority, city and country fields before a date picker
     * opens. The odometer and comment fields are not cleared.
     */
    private void clrFocus()
{
ed7.clearFocus();
ed0ktr.clearFocus();
ed1ktr.clearFocus();
ed2ktr.clearFocus();
}
    
    /**
     * Inflates this screen's options menu. With the action bar hidden it may never be shown.
     */
    @Override
public boolean onCreateOptionsMenu(Menu menu)
{
        getMenuInflater().inflate(R.menu.edit__authority__check, menu);
        return true;
}

/**
 * Reads the item ID without using it, so every item falls through to the default handling.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item)
{
        item.getItemId();
        return super.onOptionsItemSelected(item);
}
       
/**
 * resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. OK with a non-empty "date" extra
 * stores it and shows it formatted by TimeDateforms.data. Cancel clears the date to null and
 * restores the "select date" text, which makes the save write NULL for that column.
 */
@Override
protected void onActivityResult( int requestCode, int resultCode, Intent data) 
{ 
// An OK result whose "date" extra is empty leaves the previous date and label unchanged.
if ((requestCode == 701) && (resultCode == -1)) {
String sel_intpos = data.getExtras().getString("date");
if (nl.notNull(sel_intpos))
{
    date1ktr=sel_intpos;
    t5_1ktr.setText(ff.data(sel_intpos));
}
}else if ((requestCode == 701) && (resultCode == 0)) {
date1ktr=null;
t5_1ktr.setText(getString(R.string.selectdate));
}
if ((requestCode == 702) && (resultCode == -1)) {
String sel_intpos = data.getExtras().getString("date");
if (nl.notNull(sel_intpos))
{
    date2ktr=sel_intpos;
    t7_1ktr.setText(ff.data(sel_intpos));
}
}else if ((requestCode == 702) && (resultCode == 0)) {
date2ktr=null;
t7_1ktr.setText(getString(R.string.selectdate));

}
if ((requestCode == 703) && (resultCode == -1)) {
String sel_intpos = data.getExtras().getString("date");
if (nl.notNull(sel_intpos))
{
    date3ktr=sel_intpos;
    t10_1ktr.setText(ff.data(sel_intpos));
}
}else if ((requestCode == 703) && (resultCode == 0)) {
date3ktr=null;
t10_1ktr.setText(getString(R.string.selectdate));
}
}
 
    /**
     * Closes the ProDb helper opened in onCreate, first through its own closedb and then through
     * close.
     */
    @Override
protected void onDestroy()
{
super.onDestroy();
db.closedb();
db.close();
}
        

        /**
         * Fragment that only inflates edit_authority_check_frag. The activity code shown never
         * adds it.
         */
        public static class PlaceholderFragment extends Fragment {

                public PlaceholderFragment() {}

                @Override
                public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
                        View rootView = inflater.inflate(R.layout.edit_authority_check_frag, container, false);
                        return rootView;
                }
        }
        
}
