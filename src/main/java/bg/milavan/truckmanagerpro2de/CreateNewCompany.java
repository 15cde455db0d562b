/*
 * Builds a form for entering a new company and saves it as one row of the firma table. onCreate
 * binds each label, character counter and input from the creat_new_company layout. It attaches a
 * TextWatcher to each input so its counter shows how many characters are left, and fills most
 * address and contact inputs with autocomplete suggestions from lookup helpers. The save click
 * checks that the trimmed company name is present and not already stored, turns address and
 * contact text into ID columns through the DBexist helpers, adds the current time and inserts the
 * row. A successful insert returns RESULT_OK and closes the screen, and onDestroy closes the
 * database helper opened in onCreate.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Intent;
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

/**
 * Activity hosting the form. Every view field below is assigned in onCreate, so the save listener
 * and onDestroy depend on onCreate having completed.
 */
public class CreateNewCompany extends ActionBarActivity {
/**
 * Database helper created in onCreate, used by the save click for the insert and closed in
 * onDestroy.
 */
private ProDb db;
/**
 * Typeface taken from MyFonts slot 3 and applied to the section titles. Because the field is
 * static, all instances of this activity share it, and each new instance replaces it.
 */
private static Typeface fonta;
private MyFonts font;
/**
 * The remaining view fields follow one pattern per input. A name ending in t is the title label
 * given fonta and an uppercased string, a name ending in c is the counter showing the number left,
 * and a name ending in ed is the input itself.
 */
private TextView titelnewfirma;
private TextView but_save;	
private TextView imefirmat;
private TextView imefirmac;
private EditText imefirmaed;
private TextView licecontactt; 
private TextView licecontactc;
private EditText licecontacted;
private TextView adrest;
private TextView adresc;
private AutoCompleteTextView adresed;
private TextView gradt;
private TextView gradc;
private AutoCompleteTextView graded;
private TextView pkodt;
private TextView pkodc;
private AutoCompleteTextView pkoded;
private TextView shtatt;
private TextView shtatc;
private AutoCompleteTextView shtated;
private TextView dyrjavat;
private TextView dyrjavac;
private AutoCompleteTextView dyrjavaed;
private TextView tel1t;
private TextView tel1c;
private AutoCompleteTextView tel1ed;
private TextView tel2t;
private TextView tel2c;
private AutoCompleteTextView tel2ed;
private TextView telinct;
private TextView telincc;
private AutoCompleteTextView telinced;
private TextView faxt;
private TextView faxc;
private AutoCompleteTextView faxed;
private TextView emailt;
private TextView emailc;
private AutoCompleteTextView emailed;
private TextView websitet;
private TextView websitec;
private AutoCompleteTextView websiteed;
private TextView skypet;
private TextView skypec;
private AutoCompleteTextView skypeed;
private TextView dott;
private TextView dotc;
private EditText doted;
private TextView scact;
private TextView scacc;
private EditText scaced;
private TextView licenst;
private TextView licensc;
private EditText licensed;
/**
 * Helper whose notNull result decides on save whether an input's text is used and whether the name
 * lookup returned an ID.
 */
private IsNotNull nl;
@Override
protected void onCreate(Bundle savedInstanceState) {
    // setContentView must run before any findViewById below, otherwise each lookup would return
    // null.
    super.onCreate(savedInstanceState);
	setContentView(R.layout.creat_new_company);
    // The value 2 is Configuration.ORIENTATION_LANDSCAPE. Requesting the orientation the activity
    // opened in keeps it there while the form is filled in.
    if(getResources().getConfiguration().orientation==2){setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);}else{setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
    // The action bar title is left blank, and the titelnewfirma label shows the heading instead.
    setTitle("");
    db=new ProDb(this);
    nl=new IsNotNull();
    font=new MyFonts(this);
    fonta=font.font(3);
    titelnewfirma=(TextView)this.findViewById(R.id.titelnewfirma);
    String titt=getString(R.string.newcompany).toUpperCase();
    titelnewfirma.setTypeface(fonta);
    titelnewfirma.setText(titt);
    // The save control is a TextView with a click listener. Unlike the section titles, it keeps
    // the layout's typeface.
    but_save=(TextView)this.findViewById(R.id.but_save);
    String save=getString(R.string.save).toUpperCase();
    but_save.setText(save);
    imefirmat=(TextView)this.findViewById(R.id.imefirmat);
    String ime=getString(R.string.companyname).toUpperCase();
    imefirmat.setTypeface(fonta);
    imefirmat.setText(ime);
    imefirmac=(TextView)this.findViewById(R.id.imefirmac);
    // Each counter starts at the full number because its input is empty. The value here must match
    // the number its watcher uses, or the label would jump on the first keystroke.
    imefirmac.setText(String.valueOf(64));
    imefirmaed=(EditText)this.findViewById(R.id.imefirmaed);
    // Counter watcher, repeated for every input with its own number. beforeTextChanged resets the
    // label to the full number, then onTextChanged overwrites it with that number minus the
    // current length. For example, 20 typed characters show 64-20=44. The watcher only updates the
    // label and never changes the text.
    TextWatcher tlimefirmaed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      imefirmac.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    imefirmac.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	// No callback fires until the text first changes, so the counter keeps the 64 set above until
	// the user types.
	imefirmaed.addTextChangedListener(tlimefirmaed);
	licecontactt=(TextView)this.findViewById(R.id.licecontactt);
    String liceime=getString(R.string.contactperson).toUpperCase();
    licecontactt.setTypeface(fonta);
    licecontactt.setText(liceime);
    licecontactc=(TextView)this.findViewById(R.id.licecontactc);
    licecontactc.setText(String.valueOf(64));
    licecontacted=(EditText)this.findViewById(R.id.licecontacted);
    TextWatcher tllicecontacted = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      licecontactc.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	licecontactc.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	licecontacted.addTextChangedListener(tllicecontacted);
	adrest=(TextView)this.findViewById(R.id.adrest);
	String adres=getString(R.string.address).toUpperCase();
	adrest.setTypeface(fonta);
	adrest.setText(adres);
	adresc=(TextView)this.findViewById(R.id.adresc);	
	adresc.setText(String.valueOf(64));
	adresed=(AutoCompleteTextView)this.findViewById(R.id.adresed);
	TextWatcher tladresed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      adresc.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    adresc.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	adresed.addTextChangedListener(tladresed);
	// Lookup helper built with ID 0. Its all() result is used as a two-row table, and row 1 holds
	// the address strings offered as suggestions.
	DBgetAdresById adresarr=new DBgetAdresById(this,0);
	String[][] adresarrs=adresarr.all();
	// The null check covers a lookup with no result, and the length check avoids attaching an
	// empty adapter. Threshold 1 opens the dropdown after the first typed character. Without data
	// the input stays a plain text field.
	if(adresarrs!=null){if(adresarrs[1].length>0){adresed.setThreshold(1);
	// myspinner lays out the shown item and myspinnerdrop lays out each dropdown row. The same
	// pair is used for every autocomplete input in this method.
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, adresarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);adresed.setAdapter(markiad);}}
	gradt=(TextView)this.findViewById(R.id.gradt);
	String grad=getString(R.string.city).toUpperCase();
	gradt.setTypeface(fonta);
	gradt.setText(grad);
	gradc=(TextView)this.findViewById(R.id.gradc);
	gradc.setText(String.valueOf(64));
	graded=(AutoCompleteTextView)this.findViewById(R.id.graded);
	TextWatcher tlgraded = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      gradc.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	gradc.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	graded.addTextChangedListener(tlgraded);
	// gradarr stays in scope past this block because the postal code suggestions below come from
	// its pkodall().
	DBgetGradById gradarr=new DBgetGradById(this,0);
	String[][] gradarrs=gradarr.all();
	if(gradarrs!=null){if(gradarrs[1].length>0){graded.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, gradarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);graded.setAdapter(markiad);}}
	pkodt=(TextView)this.findViewById(R.id.pkodt);
	String pkod=getString(R.string.postalcode).toUpperCase();
	pkodt.setTypeface(fonta);
	pkodt.setText(pkod);
	pkodc=(TextView)this.findViewById(R.id.pkodc);
	// The postal code counter starts at 24, the number its watcher subtracts from. The state and
	// country titles and counters are set next, before their inputs are bound further down.
	pkodc.setText(String.valueOf(24));
	shtatt=(TextView)this.findViewById(R.id.shtatt);
	String shtat=getString(R.string.state).toUpperCase();
	shtatt.setTypeface(fonta);
	shtatt.setText(shtat);
	shtatc=(TextView)this.findViewById(R.id.shtatc);
	shtatc.setText(String.valueOf(64));
	dyrjavat=(TextView)this.findViewById(R.id.dyrjavat);
	String dyrjava=getString(R.string.country).toUpperCase();
	dyrjavat.setTypeface(fonta);
	dyrjavat.setText(dyrjava);
	dyrjavac=(TextView)this.findViewById(R.id.dyrjavac);
	dyrjavac.setText(String.valueOf(64));
	// pkoded is bound after the state and country labels. Order does not matter here because each
	// watcher only touches its own counter, which is already assigned.
	pkoded=(AutoCompleteTextView)this.findViewById(R.id.pkoded);
	TextWatcher tlpkoded = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      pkodc.setText(String.valueOf((24)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	pkodc.setText(String.valueOf((24)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	pkoded.addTextChangedListener(tlpkoded);
	// Postal code suggestions reuse the city helper and follow the same row-1 convention as the
	// other lookups.
	String[][] pkodarrs=gradarr.pkodall();
	if(pkodarrs!=null){if(pkodarrs[1].length>0){pkoded.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, pkodarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);pkoded.setAdapter(markiad);}}
	shtated=(AutoCompleteTextView)this.findViewById(R.id.shtated);
	TextWatcher tlshtated = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      shtatc.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	shtatc.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	shtated.addTextChangedListener(tlshtated);
	DBgetShtatById shtatarr=new DBgetShtatById(this,0);
	String[][] shtatarrs=shtatarr.all();
	if(shtatarrs!=null){if(shtatarrs[1].length>0){shtated.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, shtatarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);shtated.setAdapter(markiad);}}
	dyrjavaed=(AutoCompleteTextView)this.findViewById(R.id.dyrjavaed);
	TextWatcher tldyrjavaed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      dyrjavac.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	dyrjavac.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	dyrjavaed.addTextChangedListener(tldyrjavaed);
	DBgetDyrjavaById dyrjarr=new DBgetDyrjavaById(this,0);
	String[][] dyrjarrs=dyrjarr.all();
	if(dyrjarrs!=null){if(dyrjarrs[1].length>0){dyrjavaed.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, dyrjarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);dyrjavaed.setAdapter(markiad);}}
	tel1t=(TextView)this.findViewById(R.id.tel1t);
	String tel=getString(R.string.telephone1).toUpperCase();
	tel1t.setTypeface(fonta);
	tel1t.setText(tel);
	tel1c=(TextView)this.findViewById(R.id.tel1c);
	// The telephone counters, and the fax counter below, start at 48 and their watchers subtract
	// from 48.
	tel1c.setText(String.valueOf(48));
	tel1ed=(AutoCompleteTextView)this.findViewById(R.id.tel1ed);
	TextWatcher tltelnomed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      tel1c.setText(String.valueOf((48)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    tel1c.setText(String.valueOf((48)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	tel1ed.addTextChangedListener(tltelnomed);
	// One telephone lookup feeds three inputs. tel1ed uses it here, and tel2ed and telinced reuse
	// telarrs instead of querying again, each with its own adapter.
	DBgetTelnomById telarr=new DBgetTelnomById(this,0);
	String[][] telarrs=telarr.all();
	if(telarrs!=null){if(telarrs[1].length>0){tel1ed.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);tel1ed.setAdapter(markiad);}}
	tel2t=(TextView)this.findViewById(R.id.tel2t);
	String tel2=getString(R.string.telephone2).toUpperCase();
	tel2t.setTypeface(fonta);
	tel2t.setText(tel2);	
	tel2c=(TextView)this.findViewById(R.id.tel2c);
	tel2c.setText(String.valueOf(48));
	tel2ed=(AutoCompleteTextView)this.findViewById(R.id.tel2ed);
	TextWatcher tltelnomed2 = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      tel2c.setText(String.valueOf((48)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    tel2c.setText(String.valueOf((48)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	tel2ed.addTextChangedListener(tltelnomed2);
	if(telarrs!=null){if(telarrs[1].length>0){tel2ed.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);tel2ed.setAdapter(markiad);}}
	telinct=(TextView)this.findViewById(R.id.telinct);
	String telinctt=getString(R.string.emergencycontacttelephone).toUpperCase();
	telinct.setTypeface(fonta);
	telinct.setText(telinctt);	
	telincc=(TextView)this.findViewById(R.id.telincc);
	telincc.setText(String.valueOf(48));
	telinced=(AutoCompleteTextView)this.findViewById(R.id.telinced);
	TextWatcher tltelinced = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      telincc.setText(String.valueOf((48)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	telincc.setText(String.valueOf((48)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	telinced.addTextChangedListener(tltelinced);
	if(telarrs!=null){if(telarrs[1].length>0){telinced.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);telinced.setAdapter(markiad);}}
	faxt=(TextView)this.findViewById(R.id.faxt);
	String faxtt=getString(R.string.fax).toUpperCase();
	faxt.setTypeface(fonta);
	faxt.setText(faxtt);	
	faxc=(TextView)this.findViewById(R.id.faxc);
	faxc.setText(String.valueOf(48));	
	emailt=(TextView)this.findViewById(R.id.emailt);
	String email=getString(R.string.email).toUpperCase();
	emailt.setTypeface(fonta);
	emailt.setText(email);
	emailc=(TextView)this.findViewById(R.id.emailc);
	emailc.setText(String.valueOf(64));
	websitet=(TextView)this.findViewById(R.id.websitet);
	String website=getString(R.string.website).toUpperCase();
	websitet.setTypeface(fonta);
	websitet.setText(website);
	websitec=(TextView)this.findViewById(R.id.websitec);
	websitec.setText(String.valueOf(64));	
	skypet=(TextView)this.findViewById(R.id.skypet);
	String skype=getString(R.string.skype).toUpperCase();
	skypet.setTypeface(fonta);
	skypet.setText(skype);	
	skypec=(TextView)this.findViewById(R.id.skypec);
	skypec.setText(String.valueOf(64));
	// The fax, email, website and skype titles and counters are set above. Their inputs are bound
	// from here on, each with its own lookup helper and the same null and length guard.
	faxed=(AutoCompleteTextView)this.findViewById(R.id.faxed);
	TextWatcher tlfaxed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      faxc.setText(String.valueOf((48)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    faxc.setText(String.valueOf((48)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	faxed.addTextChangedListener(tlfaxed);
	DBgetFaxById faxarr=new DBgetFaxById(this,0);
	String[][] faxarrs=faxarr.all();
	if(faxarrs!=null){if(faxarrs[1].length>0){faxed.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, faxarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);faxed.setAdapter(markiad);}}
	emailed=(AutoCompleteTextView)this.findViewById(R.id.emailed);
	TextWatcher tlemailed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      emailc.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    emailc.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	emailed.addTextChangedListener(tlemailed);
	DBgetEmailById emailarr=new DBgetEmailById(this,0);
	String[][] emailarrs=emailarr.all();
	if(emailarrs!=null){if(emailarrs[1].length>0){emailed.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, emailarrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);emailed.setAdapter(markiad);}}
	websiteed=(AutoCompleteTextView)this.findViewById(R.id.websiteed);
	TextWatcher tlwebsiteed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      websitec.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    websitec.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	websiteed.addTextChangedListener(tlwebsiteed);
	DBgetWebsiteById websitearr=new DBgetWebsiteById(this,0);
	String[][] websitearrs=websitearr.all();
	if(websitearrs!=null){if(websitearrs[1].length>0){websiteed.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, websitearrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);websiteed.setAdapter(markiad);}}
	skypeed=(AutoCompleteTextView)this.findViewById(R.id.skypeed);
	TextWatcher tlskypeimeed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      skypec.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    skypec.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	skypeed.addTextChangedListener(tlskypeimeed);
	DBgetSkypeimeById skypearr=new DBgetSkypeimeById(this,0);
	String[][] skypearrs=skypearr.all();
	if(skypearrs!=null){if(skypearrs[1].length>0){skypeed.setThreshold(1);
	ArrayAdapter<String> markiad=new ArrayAdapter<String>(this, R.layout.myspinner, skypearrs[1]) ;markiad.setDropDownViewResource(R.layout.myspinnerdrop);skypeed.setAdapter(markiad);}}
	dott=(TextView)this.findViewById(R.id.dott);
	// " #" is appended after uppercasing, so the suffix stays outside the translated string.
	String owndot=getString(R.string.dot).toUpperCase()+" #";
	dott.setTypeface(fonta);
	dott.setText(owndot);
	dotc=(TextView)this.findViewById(R.id.dotc);
	// The DOT counter uses 28, and its watcher below uses the same number.
	dotc.setText(String.valueOf(28));
	doted=(EditText)this.findViewById(R.id.doted);
	TextWatcher tldoted = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      dotc.setText(String.valueOf((28)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	dotc.setText(String.valueOf((28)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	doted.addTextChangedListener(tldoted);
	scact=(TextView)this.findViewById(R.id.scact);
	String scactt=getString(R.string.scac).toUpperCase()+" #";
	scact.setTypeface(fonta);
	scact.setText(scactt);
	scacc=(TextView)this.findViewById(R.id.scacc);
	scacc.setText(String.valueOf(64));
	scaced=(EditText)this.findViewById(R.id.scaced);
	TextWatcher tlscaced = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      scacc.setText(String.valueOf((64)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	scacc.setText(String.valueOf((64)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	scaced.addTextChangedListener(tlscaced);
	licenst=(TextView)this.findViewById(R.id.licenst);
	String licenstt=getString(R.string.license).toUpperCase()+" #";
	licenst.setTypeface(fonta);
	licenst.setText(licenstt);
	licensc=(TextView)this.findViewById(R.id.licensc);
	// The license counter starts at 24, matching the number its watcher subtracts from.
	licensc.setText(String.valueOf(24));
	licensed=(EditText)this.findViewById(R.id.licensed);
	TextWatcher tllicensed = new TextWatcher() {
		 @Override
		   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      licensc.setText(String.valueOf((24)));
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		   licensc.setText(String.valueOf((24)-(s.length())));
		    }

		    @Override
		    public void afterTextChanged(Editable s) {}
	};
	licensed.addTextChangedListener(tllicensed);
	// Save handler. It reads every input at click time, so the row stores whatever is on screen
	// when the save control is tapped.
	but_save.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
			// Company lookup, created on each click with ID 0. It is used only to ask whether the
			// entered name is already stored.
			DBfirmaById firma_obj=new DBfirmaById(getApplicationContext(), 0);
			String ftt=imefirmaed.getText().toString().trim();
			long fid=0;
			String fidstr=null;
			// ID(ftt) supplies the stored company ID as a string for the entered name. The lookup
			// runs only when notNull accepts the name, otherwise fidstr stays null.
			if(nl.notNull(ftt)){fidstr=firma_obj.ID(ftt);}
			// parseInt throws NumberFormatException if the returned string is not numeric. fid
			// stays 0 when no ID came back, which is what marks the name as new.
			if(nl.notNull(fidstr)){fid=Integer.parseInt(fidstr);}
			// Two outcomes follow for an accepted name: fid==0 builds and inserts the row, and
			// fid>0 warns that the name exists. An empty name skips to the final branch, which
			// only highlights the label.
			if(nl.notNull(ftt)){if(fid==0){ContentValues vals=new ContentValues();
			// The name is read and trimmed again, giving the same text as ftt. Each optional
			// column below is put only when notNull accepts its text, so blank inputs leave their
			// columns out of vals.
			String firmatt=imefirmaed.getText().toString().trim();if(nl.notNull(firmatt)){vals.put("ime",firmatt);}
			String lickonttt=licecontacted.getText().toString().trim();if(nl.notNull(lickonttt)){vals.put("licezakontakt",lickonttt);}
			// Address text is not stored directly. DBexistAdres.id converts it into the value
			// written to adres_ID.
			String adrestt=adresed.getText().toString().trim();if(nl.notNull(adrestt)){DBexistAdres ad_obj=new DBexistAdres(getApplicationContext());vals.put("adres_ID",ad_obj.id(adrestt));}
			// The city column depends on the postal code. With both filled, id(city, code) is
			// used, and with an empty code, id(city) is used. For example, a city "Berlin" with
			// code "10115" goes through the two-argument call. A postal code without a city adds
			// nothing, since the whole block sits under the city check.
			String gradtt=graded.getText().toString().trim();String pkodtt=pkoded.getText().toString().trim();if(nl.notNull(gradtt)){DBexistGrad gr_obj=new DBexistGrad(getApplicationContext());if(nl.notNull(pkodtt)){vals.put("grad_ID",gr_obj.id(gradtt, pkodtt));}else if(pkodtt.length()==0){vals.put("grad_ID",gr_obj.id(gradtt));}}
			String shtatt=shtated.getText().toString().trim();if(nl.notNull(shtatt)){DBexistShtat st_obj=new DBexistShtat(getApplicationContext());vals.put("shtat_ID",st_obj.id(shtatt));}
			String dyrjavatt=dyrjavaed.getText().toString().trim();if(nl.notNull(dyrjavatt)){DBexistDyrjava dyrjava_obj=new DBexistDyrjava(getApplicationContext());vals.put("dyrjava_ID",dyrjava_obj.id(dyrjavatt));}
			// One DBexistTelnom serves all three numbers. Each filled field is converted the same
			// way and written to its own column: telnom_ID, telnom2_ID or telnomincident_ID.
			String tel1tt=tel1ed.getText().toString().trim();String tel2tt=tel2ed.getText().toString().trim();String telinctt=telinced.getText().toString().trim();DBexistTelnom tels=new DBexistTelnom(getApplicationContext());
			if(nl.notNull(tel1tt)){vals.put("telnom_ID",tels.id(tel1tt));}
			if(nl.notNull(tel2tt)){vals.put("telnom2_ID",tels.id(tel2tt));}
			if(nl.notNull(telinctt)){vals.put("telnomincident_ID",tels.id(telinctt));}
			String faxtt=faxed.getText().toString().trim();if(nl.notNull(faxtt)){DBexistFax fx_obj=new DBexistFax(getApplicationContext());vals.put("fax_ID",fx_obj.id(faxtt));}
			String emailtt=emailed.getText().toString().trim();if(nl.notNull(emailtt)){DBexistEmail em_obj=new DBexistEmail(getApplicationContext());vals.put("email_ID",em_obj.id(emailtt));}
			String webtt=websiteed.getText().toString().trim();if(nl.notNull(webtt)){DBexistWebsite wb_obj=new DBexistWebsite(getApplicationContext());vals.put("website_ID",wb_obj.id(webtt));}
			String skypett=skypeed.getText().toString().trim();if(nl.notNull(skypett)){DBexistSkypeime sk_obj=new DBexistSkypeime(getApplicationContext());vals.put("skypeime_ID",sk_obj.id(skypett));}
			// The DOT, SCAC and license numbers are stored as plain text, not through a lookup
			// helper.
			String dottt=doted.getText().toString().trim();if(nl.notNull(dottt)){vals.put("nomerDOT", dottt);}
			String scactt=scaced.getText().toString().trim();if(nl.notNull(scactt)){vals.put("carierSCAC", scactt);}
			String licenstt=licensed.getText().toString().trim();if(nl.notNull(licenstt)){vals.put("licenznomer", licenstt);}
			// Creation time is formatted as year-month-day and 24-hour time in the device's
			// default time zone, and stored in dobvavendatachas.
			SimpleDateFormat formdate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	      
			Date now = new Date();
			String stampdt=formdate.format(now);	      	
			vals.put("dobvavendatachas",stampdt);
			// insertdb receives the table name, the collected values and the ID column name. A
			// result above 0 is treated as success.
			if(db.insertdb("firma", vals,"firma_ID") > 0 ){
					Intent i=new Intent();
					// The Intent carries no extras, so the calling screen learns only that a
					// company was added, not its ID.
					CreateNewCompany.this.setResult(RESULT_OK, i);
					InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
					  // Hides the soft keyboard before finishing. Both the service and the focused
					  // view are checked for null because no view may hold focus.
					  if(inputManager!=null){if(getCurrentFocus()!=null){inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);}}
					// On a failed insert the screen stays open with all input kept, so the user
					// can tap save again.
					finish();}else{Toast.makeText(getApplicationContext(),getString(R.string.systemerror),Toast.LENGTH_LONG).show();}
			}else{if(fid>0){
			// The existing ID is shown in the toast next to the name. The name input gets focus
			// and its title turns yellow to mark the conflicting field.
			imefirmaed.requestFocus();imefirmat.setTextColor(getResources().getColor(R.color.yellow));Toast.makeText(getApplicationContext(),ftt+" "+getString(R.string.alreadyexists)+" "+fid, Toast.LENGTH_LONG).show();}
			}}else if(ftt.length()==0){imefirmaed.requestFocus();imefirmat.setTextColor(getResources().getColor(R.color.yellow));}
		
	}});
	}
@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the create_new_company menu. Returning true lets it be shown.
        getMenuInflater().inflate(R.menu.create_new_company, menu);
        return true;
    }

    /**
     * Every item selection goes to the superclass's default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the helper opened in onCreate. closedb runs first, then close, both after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy(){super.onDestroy();db.closedb();db.close();}

    /**
     * Static nested fragment with an empty public constructor, which lets the framework recreate
     * it. It only inflates creat_new_company_frag.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootView=inflater.inflate(R.layout.creat_new_company_frag, container, false);
            return rootView;
        }
    }
}
