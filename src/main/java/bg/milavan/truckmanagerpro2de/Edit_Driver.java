/*
 * Loads one driver record, chosen by the integer "shid" intent extra, into a long edit form and
 * writes the edited values back to the "shofior" table with an update. The form's table rows are
 * split into three groups: driver, contact and reminder. The three menu actions call driver(),
 * contact() or reminder() to show one group and hide the others. Expiry dates are picked in
 * DateTimePick through startActivityForResult with request codes 200 to 204, and onActivityResult
 * keeps the raw result strings in the *dataset fields. The save handler attached in mymath()
 * checks the name, looks for a duplicate name, turns lookup texts into ids, updates the row and
 * finishes with RESULT_OK.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Single-screen editor for an existing driver. Every field is filled once in onCreate from the
 * shofior_obj snapshot, and all writes happen in the save click handler set up in mymath().
 */
public class Edit_Driver extends ActionBarActivity {
	/**
	 * Static, so every instance of this activity shares it. Each onCreate reassigns it from
	 * font.font(3), and the label TextViews use it as their typeface.
	 */
	private static Typeface fonta;
	/**
	 * Fields ending in t are captions that get the shared typeface and upper-cased text. Fields
	 * ending in c show how many characters remain for the matching input. Fields ending in sel are
	 * clickable date labels. but_save is a TextView that works as the save button.
	 */
	private TextView titelnewtruck,imet,imec,familiat,familiac,firmat,firmac,persnomt,persnomc,adrest,adresc,gradt,gradc,pkodt,pkodc,shtatt,shtatc,dyrjavat,dyrjavac,
	telnomt,telnomc,telnom2t,telnom2c,incilickontaktt,incilickontaktc,incilickontakttelt,incilickontakttelc,faxt,faxc,emailt,emailc,websitet,websitec,
	skypeimet,skypeimec,knijkanomt,knijkanomc,pasportnomt,pasportnomc,lichnakartanomt,lichnakartanomc,knijkadatat,knijkadatasel,pasportdatat,
	pasportdatasel,lichnakaradatat,lichnakaradatasel,medicinskodatat,medicinskodatasel,opasnitovariiztichadatat,opasnitovariiztichadatasel,but_save;
	/**
	 * Plain inputs that have no suggestion list. Each one has a remaining-character counter wired
	 * to a TextWatcher in onCreate.
	 */
	private EditText imeed,familiaed,knijkanomed,pasportnomed,lichnakartanomed,incilickontakted,persnomed;
	/**
	 * Inputs that offer suggestions. An adapter is attached only when the matching lookup returns
	 * a non-null array whose second row is non-empty.
	 */
	private AutoCompleteTextView firmaed,adresed,graded,pkoded,shtated,dyrjavaed,telnomed,telnom2ed,incilickontaktteled,faxed,emailed,websiteed,skypeimeed;
	/**
	 * Each *dataset string holds the raw date string from the database or from DateTimePick, not
	 * the formatted label text. An empty string means no date, and the save handler then writes
	 * SQL NULL for that column. selectdate is the placeholder label that is restored when a pick
	 * is cancelled.
	 */
	private String nll="null",knijkadataset="",pasportdataset="",lichnadataset="",medicinskodataset="",hazmatdataset="",selectdate;
	/**
	 * Id of the driver being edited. It is used to load the record, as the WHERE argument of the
	 * update, and to let a name match that points at this same driver.
	 */
	private int shid=0;
	private ProDb db;
	private IsNotNull nl;
	private MyFonts font;
	private TimeDateforms ff=null;
	private ScrollView scroller=null;
	/**
	 * Snapshot of the driver row taken once in onCreate. getCol(n) reads column n, and later edits
	 * are not read back from it.
	 */
	private DBshofiorById shofior_obj=null;
	/**
	 * Rows and dividers grouped into the three sections. driver(), contact() and reminder() each
	 * set the visibility of every one of these.
	 */
	private TableRow row7,divider7,row8,divider8,row9,divider9,row10,divider10,row11,divider11,row12,divider12,row13,divider13,row14,
	divider14,row15,divider15,row16,divider16,row17,divider17,row18,divider18,row19,divider19,row20,divider20,row21,divider21,row22,
	divider22,row23,divider23,row24,divider24,row25,divider25,row26,
	divider31,row32,divider32,row33,divider33,row34,divider34,row35,divider35,row36;
	
	/**
	 * Binds every view, fills the form from the stored record, attaches counters, date pickers and
	 * suggestion adapters, and then calls mymath() to load the dates and wire the save button. The
	 * order of these steps matters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be inflated before any findViewById call below, otherwise every lookup
		// returns null.
		setContentView(R.layout.edit_driver_act);
		// Lock the current orientation
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		}
		this.setTitle("");
		
		// Helpers are created before any field is filled, because the fill code below calls nl, ff
		// and shofior_obj.
		db=new ProDb(this);
		nl=new IsNotNull();
		font=new MyFonts(this);
		fonta=font.font(3);
		ff=new TimeDateforms(getApplicationContext());
		// Requires the launching intent to carry extras. If the "shid" key is absent,
		// Bundle.getInt returns 0, and the snapshot and the update then use id 0.
		shid=this.getIntent().getExtras().getInt("shid");
		shofior_obj=new DBshofiorById(getApplicationContext(),shid);
		selectdate=this.getString(R.string.selectdate);
		// scroller must be bound before driver() runs at the call below, because driver() scrolls
		// it.
		scroller=(ScrollView) findViewById(R.id.scroller);
		titelnewtruck=(TextView) findViewById(R.id.titelnewtruck);
		String titt=getString(R.string.editdriver).toUpperCase();
		titelnewtruck.setTypeface(fonta);
		titelnewtruck.setText(titt);
		
		
		// Every row and divider is bound here, before the first driver() call, because driver()
		// dereferences each of them.
		row7=(TableRow) findViewById(R.id.row7);
		divider7=(TableRow) findViewById(R.id.divider7);
		row8=(TableRow) findViewById(R.id.row8);
		divider8=(TableRow) findViewById(R.id.divider8);
		row9=(TableRow) findViewById(R.id.row9);
		divider9=(TableRow) findViewById(R.id.divider9);
		row10=(TableRow) findViewById(R.id.row10);
		divider10=(TableRow) findViewById(R.id.divider10);
		row11=(TableRow) findViewById(R.id.row11);
		divider11=(TableRow) findViewById(R.id.divider11);
		row12=(TableRow) findViewById(R.id.row12);
		divider12=(TableRow) findViewById(R.id.divider12);
		row13=(TableRow) findViewById(R.id.row13);
		divider13=(TableRow) findViewById(R.id.divider13);
		row14=(TableRow) findViewById(R.id.row14);
		divider14=(TableRow) findViewById(R.id.divider14);
		row15=(TableRow) findViewById(R.id.row15);
		divider15=(TableRow) findViewById(R.id.divider15);
		row16=(TableRow) findViewById(R.id.row16);
		divider16=(TableRow) findViewById(R.id.divider16);
		row17=(TableRow) findViewById(R.id.row17);
		divider17=(TableRow) findViewById(R.id.divider17);
		row18=(TableRow) findViewById(R.id.row18);
		divider18=(TableRow) findViewById(R.id.divider18);
		row19=(TableRow) findViewById(R.id.row19);
		divider19=(TableRow) findViewById(R.id.divider19);
		row20=(TableRow) findViewById(R.id.row20);
		divider20=(TableRow) findViewById(R.id.divider20);
		row21=(TableRow) findViewById(R.id.row21);
		divider21=(TableRow) findViewById(R.id.divider21);
		row22=(TableRow) findViewById(R.id.row22);
		divider22=(TableRow) findViewById(R.id.divider22);
		row23=(TableRow) findViewById(R.id.row23);
		divider23=(TableRow) findViewById(R.id.divider23);
		row24=(TableRow) findViewById(R.id.row24);
		divider24=(TableRow) findViewById(R.id.divider24);
		row25=(TableRow) findViewById(R.id.row25);
		divider25=(TableRow) findViewById(R.id.divider25);
		row26=(TableRow) findViewById(R.id.row26);
		divider31=(TableRow) findViewById(R.id.divider31);
		row32=(TableRow) findViewById(R.id.row32);
		divider32=(TableRow) findViewById(R.id.divider32);
		row33=(TableRow) findViewById(R.id.row33);
		divider33=(TableRow) findViewById(R.id.divider33);
		row34=(TableRow) findViewById(R.id.row34);
		divider34=(TableRow) findViewById(R.id.divider34);
		row35=(TableRow) findViewById(R.id.row35);
		divider35=(TableRow) findViewById(R.id.divider35);
		row36=(TableRow) findViewById(R.id.row36);
		
		// Opens on the driver section. Placing the call here works because driver() touches only
		// the rows and the scroller, which are already bound.
		driver();
		// Only the label is set here. The click listener is attached later in mymath(), after all
		// input fields exist.
		but_save=(TextView) findViewById(R.id.but_save);
		String save=getString(R.string.save).toUpperCase();
		but_save.setText(save);
		imet=(TextView) findViewById(R.id.imet);
		String ime=getString(R.string.name).toUpperCase();
		imet.setTypeface(fonta);
		imet.setText(ime);
		imec=(TextView) findViewById(R.id.imec);
		// Starts at the full limit. The line that loads the stored name recomputes it from the
		// loaded text.
		imec.setText(String.valueOf(24));
		familiat=(TextView) findViewById(R.id.familiat);
		String familia=getString(R.string.lastname).toUpperCase();
		familiat.setTypeface(fonta);
		familiat.setText(familia);
		familiac=(TextView) findViewById(R.id.familiac);
		familiac.setText(String.valueOf(24));
		firmat=(TextView) findViewById(R.id.firmat);
		String firma=getString(R.string.carrier).toUpperCase();
		firmat.setTypeface(fonta);
		firmat.setText(firma);
		firmac=(TextView) findViewById(R.id.firmac);
		// Limit for the carrier name is 64, the same as the address, city, state, country, e-mail,
		// website and Skype fields below.
		firmac.setText(String.valueOf(64));
		
		persnomt=(TextView) findViewById(R.id.persnomt);
		String persnom=getString(R.string.personnelnumber).toUpperCase();
		persnomt.setTypeface(fonta);
		persnomt.setText(persnom);
		persnomc=(TextView) findViewById(R.id.persnomc);
		persnomc.setText(String.valueOf(24));
		
		adrest=(TextView) findViewById(R.id.adrest);
		String adres=getString(R.string.address).toUpperCase();
		adrest.setTypeface(fonta);
		adrest.setText(adres);
		adresc=(TextView) findViewById(R.id.adresc);
		adresc.setText(String.valueOf(64));
		gradt=(TextView) findViewById(R.id.gradt);
		String grad=getString(R.string.city).toUpperCase();
		gradt.setTypeface(fonta);
		gradt.setText(grad);
		gradc=(TextView) findViewById(R.id.gradc);
		gradc.setText(String.valueOf(64));
		
		pkodt=(TextView) findViewById(R.id.pkodt);
		String pkod=getString(R.string.postalcode).toUpperCase();
		pkodt.setTypeface(fonta);
		pkodt.setText(pkod);
		pkodc=(TextView) findViewById(R.id.pkodc);
		pkodc.setText(String.valueOf(24));
		
		shtatt=(TextView) findViewById(R.id.shtatt);
		String shtat=getString(R.string.state).toUpperCase();
		shtatt.setTypeface(fonta);
		shtatt.setText(shtat);
		shtatc=(TextView) findViewById(R.id.shtatc);
		shtatc.setText(String.valueOf(64));
		dyrjavat=(TextView) findViewById(R.id.dyrjavat);
		String dyrjava=getString(R.string.country).toUpperCase();
		dyrjavat.setTypeface(fonta);
		dyrjavat.setText(dyrjava);
		dyrjavac=(TextView) findViewById(R.id.dyrjavac);
		dyrjavac.setText(String.valueOf(64));
		
		telnomt=(TextView) findViewById(R.id.telnomt);
		String tel=getString(R.string.telephone1).toUpperCase();
		telnomt.setTypeface(fonta);
		telnomt.setText(tel);
		telnomc=(TextView) findViewById(R.id.telnomc);
		telnomc.setText(String.valueOf(48));
		
		telnom2t=(TextView) findViewById(R.id.telnom2t);
		String tel2=getString(R.string.telephone2).toUpperCase();
		telnom2t.setTypeface(fonta);
		telnom2t.setText(tel2);
		telnom2c=(TextView) findViewById(R.id.telnom2c);
		telnom2c.setText(String.valueOf(48));
		
		incilickontaktt=(TextView) findViewById(R.id.incilickontaktt);
		String incilickont=getString(R.string.emergencycontactperson).toUpperCase();
		incilickontaktt.setTypeface(fonta);
		incilickontaktt.setText(incilickont);
		incilickontaktc=(TextView) findViewById(R.id.incilickontaktc);
		incilickontaktc.setText(String.valueOf(128));
		incilickontakttelt=(TextView) findViewById(R.id.incilickontakttelt);
		String incilickonttel=getString(R.string.emergencycontacttelephone).toUpperCase();
		incilickontakttelt.setTypeface(fonta);
		incilickontakttelt.setText(incilickonttel);
		incilickontakttelc=(TextView) findViewById(R.id.incilickontakttelc);
		incilickontakttelc.setText(String.valueOf(48));
		
		faxt=(TextView) findViewById(R.id.faxt);
		String fax=getString(R.string.fax).toUpperCase();
		faxt.setTypeface(fonta);
		faxt.setText(fax);
		faxc=(TextView) findViewById(R.id.faxc);
		faxc.setText(String.valueOf(48));
		emailt=(TextView) findViewById(R.id.emailt);
		String email=getString(R.string.email).toUpperCase();
		emailt.setTypeface(fonta);
		emailt.setText(email);
		emailc=(TextView) findViewById(R.id.emailc);
		emailc.setText(String.valueOf(64));
		websitet=(TextView) findViewById(R.id.websitet);
		String website=getString(R.string.website).toUpperCase();
		websitet.setTypeface(fonta);
		websitet.setText(website);
		websitec=(TextView) findViewById(R.id.websitec);
		websitec.setText(String.valueOf(64));
		skypeimet=(TextView) findViewById(R.id.skypeimet);
		String skype=getString(R.string.skype).toUpperCase();
		skypeimet.setTypeface(fonta);
		skypeimet.setText(skype);
		skypeimec=(TextView) findViewById(R.id.skypeimec);
		skypeimec.setText(String.valueOf(64));
		knijkanomt=(TextView) findViewById(R.id.knijkanomt);
		// Appends " #" so the caption reads as a number label. The passport and ID card captions
		// below follow the same pattern.
		String knijkanom=getString(R.string.driverlicense).toUpperCase()+" #";
		knijkanomt.setTypeface(fonta);
		knijkanomt.setText(knijkanom);
		knijkanomc=(TextView) findViewById(R.id.knijkanomc);
		knijkanomc.setText(String.valueOf(32));
		pasportnomt=(TextView) findViewById(R.id.pasportnomt);
		String pasportnom=getString(R.string.passport).toUpperCase()+" #";
		pasportnomt.setTypeface(fonta);
		pasportnomt.setText(pasportnom);
		pasportnomc=(TextView) findViewById(R.id.pasportnomc);
		pasportnomc.setText(String.valueOf(32));
		lichnakartanomt=(TextView) findViewById(R.id.lichnakartanomt);
		String lichnakartanom=getString(R.string.idcard).toUpperCase()+" #";
		lichnakartanomt.setTypeface(fonta);
		lichnakartanomt.setText(lichnakartanom);
		lichnakartanomc=(TextView) findViewById(R.id.lichnakartanomc);
		lichnakartanomc.setText(String.valueOf(32));
		
		knijkadatat=(TextView) findViewById(R.id.knijkadatat);
		String knijkadata=getString(R.string.driverlicenseexpires).toUpperCase();
		knijkadatat.setTypeface(fonta);
		knijkadatat.setText(knijkadata);
		knijkadatasel=(TextView) findViewById(R.id.knijkadatasel);
		// Opens DateTimePick with datachas 0 and the current raw licence date, so the picker can
		// start from it. The answer arrives in onActivityResult under request code 200.
		knijkadatasel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Drops focus from the three document-number inputs before the picker activity
				// starts.
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
		        DateTimePick.class);
		        sel.putExtra("datachas", 0);
		        sel.putExtra("datetime", knijkadataset);
		        startActivityForResult(sel, 200);
			}});
		pasportdatat=(TextView) findViewById(R.id.pasportdatat);
		String pasportdata=getString(R.string.passportexpires).toUpperCase();
		pasportdatat.setTypeface(fonta);
		pasportdatat.setText(pasportdata);
		pasportdatasel=(TextView) findViewById(R.id.pasportdatasel);
		// Same picker flow for the passport expiry, using the raw value in pasportdataset and
		// request code 201.
		pasportdatasel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
				DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", pasportdataset);
				startActivityForResult(sel, 201);
			}});
		lichnakaradatat=(TextView) findViewById(R.id.lichnakaradatat);
		String lichnakaradata=getString(R.string.idcardexpires).toUpperCase();
		lichnakaradatat.setTypeface(fonta);
		lichnakaradatat.setText(lichnakaradata);
		lichnakaradatasel=(TextView) findViewById(R.id.lichnakaradatasel);
		// Same picker flow for the ID card expiry, using lichnadataset and request code 202.
		lichnakaradatasel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
	             DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", lichnadataset);
				startActivityForResult(sel, 202);
			}});
		medicinskodatat=(TextView) findViewById(R.id.medicinskodatat);
		String medicinskodata=getString(R.string.medicalcardexpires).toUpperCase();
		medicinskodatat.setTypeface(fonta);
		medicinskodatat.setText(medicinskodata);
		medicinskodatasel=(TextView) findViewById(R.id.medicinskodatasel);
		// Same picker flow for the medical expiry, using medicinskodataset and request code 203.
		medicinskodatasel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
		                  DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", medicinskodataset);
				startActivityForResult(sel, 203);
			}});
		opasnitovariiztichadatat=(TextView) findViewById(R.id.opasnitovariiztichadatat);
		String hazmatdata=getString(R.string.hazmatendorsementexpires).toUpperCase();
		opasnitovariiztichadatat.setTypeface(fonta);
		opasnitovariiztichadatat.setText(hazmatdata);
		opasnitovariiztichadatasel=(TextView) findViewById(R.id.opasnitovariiztichadatasel);
		// Same picker flow for the hazmat expiry, using hazmatdataset and request code 204.
		opasnitovariiztichadatasel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
                 DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", hazmatdataset);
				startActivityForResult(sel, 204);
			}});
		
		imeed=(EditText) findViewById(R.id.imeed);
		// Column 1 holds the first name. The input is left empty when the value fails nl.notNull.
		String ime_str=shofior_obj.getCol(1);
		if(nl.notNull(ime_str)) imeed.setText(ime_str);
		// Remaining count is 24 minus the current length, so a 4-character name shows 20. Text
		// longer than 24 characters shows a negative count, because nothing here clamps it.
		imec.setText(String.valueOf(24-imeed.getText().length()));
		 // beforeTextChanged resets the count to 24, but onTextChanged runs right after it on the
		 // same edit and writes 24 minus the new length. Only the second value remains visible.
		 // afterTextChanged does nothing.
		 TextWatcher tlimeed = new TextWatcher() {
				   public void afterTextChanged(Editable s) {}
				   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					   imec.setText(String.valueOf(24));
				   }
				   public void onTextChanged(CharSequence s, int start, int before, int count) {
					   imec.setText(String.valueOf(24-s.length()));
				   }
				  };
		imeed.addTextChangedListener(tlimeed);	
		familiaed=(EditText) findViewById(R.id.familiaed);
		// Column 2 holds the last name, and it uses the same 24-character counter logic as the
		// first name.
		String fam_str=shofior_obj.getCol(2);
		if(nl.notNull(fam_str)) familiaed.setText(fam_str);
		familiac.setText(String.valueOf(24-familiaed.getText().length()));
		 TextWatcher tlfamiliaed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   familiac.setText(String.valueOf(24));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   familiac.setText(String.valueOf(24-s.length()));
			   }
			  };
		familiaed.addTextChangedListener(tlfamiliaed);	
		knijkanomed=(EditText) findViewById(R.id.knijkanomed);
		// Column 17 holds the licence number, and its counter limit is 32.
		String knijka_str=shofior_obj.getCol(17);
		if(nl.notNull(knijka_str)) knijkanomed.setText(knijka_str);
		knijkanomc.setText(String.valueOf(32-knijkanomed.getText().length()));
		 TextWatcher tlknijkanomed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   knijkanomc.setText(String.valueOf(32));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   knijkanomc.setText(String.valueOf(32-s.length()));
			   }
			  };
		knijkanomed.addTextChangedListener(tlknijkanomed);
		pasportnomed=(EditText) findViewById(R.id.pasportnomed);
		// Column 19 holds the passport number, with a limit of 32.
		String pass_str=shofior_obj.getCol(19);
		if(nl.notNull(pass_str)) pasportnomed.setText(pass_str);
		pasportnomc.setText(String.valueOf(32-pasportnomed.getText().length()));
		 TextWatcher tlpasportnomed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   pasportnomc.setText(String.valueOf(32));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   pasportnomc.setText(String.valueOf(32-s.length()));
			   }
			  };
		pasportnomed.addTextChangedListener(tlpasportnomed);		
		lichnakartanomed=(EditText) findViewById(R.id.lichnakartanomed);
		// Column 21 holds the ID card number, with a limit of 32.
		String lichna_str=shofior_obj.getCol(21);
		if(nl.notNull(lichna_str)) lichnakartanomed.setText(lichna_str);
		lichnakartanomc.setText(String.valueOf(32-lichnakartanomed.getText().length()));
		 TextWatcher tllichnakartanomed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   lichnakartanomc.setText(String.valueOf(32));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   lichnakartanomc.setText(String.valueOf(32-s.length()));
			   }
			  };
		lichnakartanomed.addTextChangedListener(tllichnakartanomed);
		incilickontakted=(EditText) findViewById(R.id.incilickontakted);
		// Column 11 holds the emergency contact person, which has the largest limit, 128.
		String lickont_str=shofior_obj.getCol(11);
		if(nl.notNull(lickont_str)) incilickontakted.setText(lickont_str);
		incilickontaktc.setText(String.valueOf(128-incilickontakted.getText().length()));
		TextWatcher tlincilickontakted = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   incilickontaktc.setText(String.valueOf(128));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   incilickontaktc.setText(String.valueOf(128-s.length()));
			   }
			  };
		incilickontakted.addTextChangedListener(tlincilickontakted);
		persnomed= (EditText) findViewById(R.id.persnomed);
		// Column 4 holds the personnel number, with a limit of 24.
		String persn_str=shofior_obj.getCol(4);
		if(nl.notNull(persn_str)) persnomed.setText(persn_str);
		persnomc.setText(String.valueOf(24-persnomed.getText().length()));
		 TextWatcher tlpersnomed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   persnomc.setText(String.valueOf(24));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   persnomc.setText(String.valueOf(24-s.length()));
			   }
			  };
		persnomed.addTextChangedListener(tlpersnomed);
		firmaed= (AutoCompleteTextView) (findViewById(R.id.firmaed));
		// Column 3 stores a carrier id, not a name. The id is parsed and looked up through
		// DBfirmaById, and column 1 of that record is shown. Integer.parseInt requires the stored
		// text to be a decimal integer.
		String firma_str=shofior_obj.getCol(3);
		if(nl.notNull(firma_str)){DBfirmaById firma_obj=new DBfirmaById(getApplicationContext(),Integer.parseInt(firma_str)); firmaed.setText(firma_obj.getCol(1));} 
		firmac.setText(String.valueOf(64-firmaed.getText().length()));
		 TextWatcher tlfirmaed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   firmac.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   firmac.setText(String.valueOf(64-s.length()));
			   }
			  };
			  firmaed.addTextChangedListener(tlfirmaed);		
		// idImeAll is called on an instance built with id 0, and row 1 of the result supplies the
		// suggestion strings. Threshold 1 makes suggestions appear after the first typed
		// character.
		String[][] firmi=new DBfirmaById(this,0).idImeAll();
		if(firmi!=null&&firmi[1].length>0){
			firmaed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,firmi[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			firmaed.setAdapter(markiad);
		}
		adresed= (AutoCompleteTextView) (findViewById(R.id.adresed));
		// Column 5 holds the address text, and its suggestions come from DBgetAdresById.all().
		String adres_str=shofior_obj.getCol(5);
		if(nl.notNull(adres_str))adresed.setText(adres_str);
		adresc.setText(String.valueOf(64-adresed.getText().length()));
		 TextWatcher tladresed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   adresc.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   adresc.setText(String.valueOf(64-s.length()));
			   }
			  };
			  adresed.addTextChangedListener(tladresed);
		String[][] adresarrs=new DBgetAdresById(this,0).all();
		if(adresarrs!=null&&adresarrs[1].length>0){
			adresed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,adresarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			adresed.setAdapter(markiad);
		}
		graded= (AutoCompleteTextView) (findViewById(R.id.graded));
		// Column 6 holds the city.
		String grad_str=shofior_obj.getCol(6);
		if(nl.notNull(grad_str))graded.setText(grad_str);
		gradc.setText(String.valueOf(64-graded.getText().length()));
		 TextWatcher tlgraded = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   gradc.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   gradc.setText(String.valueOf(64-s.length()));
			   }
			  };
			  graded.addTextChangedListener(tlgraded);
		// Kept in a local variable because the same instance also supplies the postal code
		// suggestions through pkodall() below.
		DBgetGradById gradarr=new DBgetGradById(this,0);
		String[][] gradarrs=gradarr.all();
		if(gradarrs!=null&&gradarrs[1].length>0){
			graded.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,gradarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			graded.setAdapter(markiad);
		}	
		pkoded= (AutoCompleteTextView) (findViewById(R.id.pkoded));
		// The postal code is read from column 26, out of sequence with the neighbouring fields,
		// and its counter limit is 24.
		String pkod_str=shofior_obj.getCol(26);
		if(nl.notNull(pkod_str))pkoded.setText(pkod_str);
		pkodc.setText(String.valueOf(24-pkoded.getText().length()));
		 TextWatcher tlpkoded = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   pkodc.setText(String.valueOf(24));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   pkodc.setText(String.valueOf(24-s.length()));
			   }
			  };
			  pkoded.addTextChangedListener(tlpkoded);		
		String[][] pkodarrs=gradarr.pkodall();
		if(pkodarrs!=null&&pkodarrs[1].length>0){
			pkoded.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,pkodarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			pkoded.setAdapter(markiad);
		}
		shtated= (AutoCompleteTextView) (findViewById(R.id.shtated));
		// Column 7 holds the state, with suggestions from DBgetShtatById.
		String shtat_str=shofior_obj.getCol(7);
		if(nl.notNull(shtat_str))shtated.setText(shtat_str);
		shtatc.setText(String.valueOf(64-shtated.getText().length()));
		 TextWatcher tlshtated = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   shtatc.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   shtatc.setText(String.valueOf(64-s.length()));
			   }
			  };
			  shtated.addTextChangedListener(tlshtated);		  
		String[][] shtatarrs=new DBgetShtatById(this,0).all();
		if(shtatarrs!=null&&shtatarrs[1].length>0){
			shtated.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,shtatarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			shtated.setAdapter(markiad);
		}
		
		dyrjavaed= (AutoCompleteTextView) (findViewById(R.id.dyrjavaed));
		// Column 8 holds the country, with suggestions from DBgetDyrjavaById.
		String dyrj_str=shofior_obj.getCol(8);
		if(nl.notNull(dyrj_str))dyrjavaed.setText(dyrj_str);
		dyrjavac.setText(String.valueOf(64-dyrjavaed.getText().length()));
		 TextWatcher tldyrjavaed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   dyrjavac.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   dyrjavac.setText(String.valueOf(64-s.length()));
			   }
			  };
			  dyrjavaed.addTextChangedListener(tldyrjavaed);		  
		String[][] dyrjarrs=new DBgetDyrjavaById(this,0).all();
		if(dyrjarrs!=null&&dyrjarrs[1].length>0){
			dyrjavaed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,dyrjarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			dyrjavaed.setAdapter(markiad);
		}
		telnomed= (AutoCompleteTextView) (findViewById(R.id.telnomed));
		// Column 9 holds the first telephone. Its limit of 48 is shared by the other phone and fax
		// fields.
		String tel1_str=shofior_obj.getCol(9);
		if(nl.notNull(tel1_str))telnomed.setText(tel1_str);
		telnomc.setText(String.valueOf(48-telnomed.getText().length()));
		 TextWatcher tltelnomed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   telnomc.setText(String.valueOf(48));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   telnomc.setText(String.valueOf(48-s.length()));
			   }
			  };
			  telnomed.addTextChangedListener(tltelnomed);		  
		// This single list of phone numbers is reused as the suggestion source for telephone 2 and
		// the emergency contact phone.
		String[][] telarrs=new DBgetTelnomById(this,0).all();
		if(telarrs!=null&&telarrs[1].length>0){
			telnomed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,telarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			telnomed.setAdapter(markiad);
		}
		telnom2ed= (AutoCompleteTextView) (findViewById(R.id.telnom2ed));
		// Column 10 holds the second telephone. Its adapter is a new ArrayAdapter over the same
		// telarrs row.
		String tel2_str=shofior_obj.getCol(10);
		if(nl.notNull(tel2_str))telnom2ed.setText(tel2_str);
		telnom2c.setText(String.valueOf(48-telnom2ed.getText().length()));
		 TextWatcher tltelnom2ed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   telnom2c.setText(String.valueOf(48));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   telnom2c.setText(String.valueOf(48-s.length()));
			   }
			  };
			  telnom2ed.addTextChangedListener(tltelnom2ed);		  
		 if(telarrs!=null&&telarrs[1].length>0){
			telnom2ed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,telarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			telnom2ed.setAdapter(markiad);
		}
		 incilickontaktteled= (AutoCompleteTextView) (findViewById(R.id.incilickontaktteled));
			// Column 12 holds the emergency contact phone, which also suggests from telarrs.
			String incidtel_str=shofior_obj.getCol(12);
			if(nl.notNull(incidtel_str))incilickontaktteled.setText(incidtel_str);
			incilickontakttelc.setText(String.valueOf(48-incilickontaktteled.getText().length()));
			 TextWatcher tlincilickontaktteled = new TextWatcher() {
				   public void afterTextChanged(Editable s) {}
				   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					   incilickontakttelc.setText(String.valueOf(48));
				   }
				   public void onTextChanged(CharSequence s, int start, int before, int count) {
					   incilickontakttelc.setText(String.valueOf(48-s.length()));
				   }
				  };
				  incilickontaktteled.addTextChangedListener(tlincilickontaktteled);			  
			if(telarrs!=null&&telarrs[1].length>0){
				incilickontaktteled.setThreshold(1);
				ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,telarrs[1]);
				markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
				incilickontaktteled.setAdapter(markiad);
			}
		faxed= (AutoCompleteTextView) (findViewById(R.id.faxed));
		// Column 13 holds the fax number, with suggestions from DBgetFaxById.
		String fax_str=shofior_obj.getCol(13);
		if(nl.notNull(fax_str))faxed.setText(fax_str);
		faxc.setText(String.valueOf(48-faxed.getText().length()));
		 TextWatcher tlfaxed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   faxc.setText(String.valueOf(48));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   faxc.setText(String.valueOf(48-s.length()));
			   }
			  };
			  faxed.addTextChangedListener(tlfaxed);		
		String[][] faxarrs=new DBgetFaxById(this,0).all();
		if(faxarrs!=null&&faxarrs[1].length>0){
			faxed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,faxarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			faxed.setAdapter(markiad);
		}	
		emailed= (AutoCompleteTextView) (findViewById(R.id.emailed));
		// Column 14 holds the e-mail address.
		String email_str=shofior_obj.getCol(14);
		if(nl.notNull(email_str))emailed.setText(email_str);
		emailc.setText(String.valueOf(64-emailed.getText().length()));
		 TextWatcher tlemailed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   emailc.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   emailc.setText(String.valueOf(64-s.length()));
			   }
			  };
			  emailed.addTextChangedListener(tlemailed);			  
		String[][] emailarrs=new DBgetEmailById(this,0).all();
		if(emailarrs!=null&&emailarrs[1].length>0){
			emailed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,emailarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			emailed.setAdapter(markiad);
		}	
		websiteed= (AutoCompleteTextView) (findViewById(R.id.websiteed));
		// Column 15 holds the website.
		String webs_str=shofior_obj.getCol(15);
		if(nl.notNull(webs_str))websiteed.setText(webs_str);
		websitec.setText(String.valueOf(64-websiteed.getText().length()));
		 TextWatcher tlwebsiteed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   websitec.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   websitec.setText(String.valueOf(64-s.length()));
			   }
			  };
			  websiteed.addTextChangedListener(tlwebsiteed);			  
		String[][] websitearrs=new DBgetWebsiteById(this,0).all();
		 if(websitearrs!=null&&websitearrs[1].length>0){
				websiteed.setThreshold(1);
				ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,websitearrs[1]);
				markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
				websiteed.setAdapter(markiad);
			}
		skypeimeed= (AutoCompleteTextView) (findViewById(R.id.skypeimeed));
		// Column 16 holds the Skype name.
		String skype_str=shofior_obj.getCol(16);
		if(nl.notNull(skype_str))skypeimeed.setText(skype_str);
		skypeimec.setText(String.valueOf(64-skypeimeed.getText().length()));
		 TextWatcher tlskypeimeed = new TextWatcher() {
			   public void afterTextChanged(Editable s) {}
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				   skypeimec.setText(String.valueOf(64));
			   }
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
				   skypeimec.setText(String.valueOf(64-s.length()));
			   }
			  };
			  skypeimeed.addTextChangedListener(tlskypeimeed);			  
		String[][] skypearrs=new DBgetSkypeimeById(this,0).all();
		if(skypearrs!=null&&skypearrs[1].length>0){
			skypeimeed.setThreshold(1);
			ArrayAdapter<String> markiad=new ArrayAdapter<String>(this,R.layout.myspinner,skypearrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);		
			skypeimeed.setAdapter(markiad);
		}		
		// Must be the last step. It fills the date labels and attaches the save listener, which
		// reads every input bound above.
		mymath();
	}
	/**
	 * Inflates the menu that holds the three section actions handled in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__driver, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean z=true;
		// The three known ids switch the visible section and return true. Any other id goes to the
		// superclass, and its result is returned.
		switch (item.getItemId()) {
		case R.id.action_driver:
			driver();
			break;
			case R.id.action_contact:
			contact();
			break;
			case R.id.action_reminder:
			reminder();
			break;
		default:
			z = super.onOptionsItemSelected(item);
		}
		return z;
	}
	/**
	 * Routes each picker result by request code: 200 is the licence, 201 the passport, 202 the ID
	 * card, 203 the medical date and 204 hazmat. RESULT_OK stores the raw "date" extra and shows
	 * ff.dendata of it. RESULT_CANCELED clears the stored value and restores the placeholder.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 200 && resultCode == RESULT_OK){
        // For RESULT_OK the picker must return a non-null Intent, because it is dereferenced here
        // without a check.
        String date = data.getStringExtra("date");
        // If the returned value fails nl.notNull, both the stored date and the label keep their
        // previous values.
        if(nl.notNull(date)){
        knijkadataset=date;
        String sett=ff.dendata(date);
        knijkadatasel.setText(sett);
        }
	}else if (requestCode == 200 && resultCode == RESULT_CANCELED){
		knijkadatasel.setText(selectdate);
		knijkadataset="";
	}
	if (requestCode == 201 && resultCode == RESULT_OK){
        String date = data.getStringExtra("date");
        if(nl.notNull(date)){
        pasportdataset=date;
        String sett=ff.dendata(date);
        pasportdatasel.setText(sett);
        }
	}else if(requestCode == 201 && resultCode == RESULT_CANCELED){
		pasportdatasel.setText(selectdate);
		pasportdataset="";
	}
	if (requestCode == 202 && resultCode == RESULT_OK){
        String date = data.getStringExtra("date");
        if(nl.notNull(date)){
        lichnadataset=date;
        String sett=ff.dendata(date);
        lichnakaradatasel.setText(sett);
        }
	}else if(requestCode == 202 && resultCode == RESULT_CANCELED){
		lichnakaradatasel.setText(selectdate);
		lichnadataset="";
	}
	if (requestCode == 203 && resultCode == RESULT_OK){
        String date = data.getStringExtra("date");
        if(nl.notNull(date)){
        medicinskodataset=date;
        String sett=ff.dendata(date);
        medicinskodatasel.setText(sett);
        }
	}
	// Written as a separate if rather than else-if. Because resultCode cannot be both OK and
	// CANCELED, the behaviour matches the other four codes.
	if(requestCode == 203 && resultCode == RESULT_CANCELED){
		medicinskodatasel.setText(selectdate);
		medicinskodataset="";
	}
	if (requestCode == 204 && resultCode == RESULT_OK){
        String date = data.getStringExtra("date");
        if(nl.notNull(date)){
        hazmatdataset=date;
        String sett=ff.dendata(date);
        opasnitovariiztichadatasel.setText(sett);
        }
	}else if(requestCode == 204 && resultCode == RESULT_CANCELED){
		opasnitovariiztichadatasel.setText(selectdate);
		hazmatdataset="";
	}
	}	
	/**
	 * Shows rows 7 to 10 with dividers 7 to 9, hides divider10 below the last shown row, and hides
	 * every row of the other two sections. It is also called by the save handler to bring an
	 * invalid name field into view.
	 */
	private void driver(){
		row7.setVisibility(View.VISIBLE);
		divider7.setVisibility(View.VISIBLE);
		row8.setVisibility(View.VISIBLE);
		divider8.setVisibility(View.VISIBLE);
		row9.setVisibility(View.VISIBLE);
		divider9.setVisibility(View.VISIBLE);
		row10.setVisibility(View.VISIBLE);
		divider10.setVisibility(View.GONE);
		row11.setVisibility(View.GONE);
		divider11.setVisibility(View.GONE);
		row12.setVisibility(View.GONE);
		divider12.setVisibility(View.GONE);
		row13.setVisibility(View.GONE);
		divider13.setVisibility(View.GONE);
		row14.setVisibility(View.GONE);
		divider14.setVisibility(View.GONE);
		row15.setVisibility(View.GONE);
		divider15.setVisibility(View.GONE);
		row16.setVisibility(View.GONE);
		divider16.setVisibility(View.GONE);
		row17.setVisibility(View.GONE);
		divider17.setVisibility(View.GONE);
		row18.setVisibility(View.GONE);
		divider18.setVisibility(View.GONE);
		row19.setVisibility(View.GONE);
		divider19.setVisibility(View.GONE);
		row20.setVisibility(View.GONE);
		divider20.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
		divider21.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
		divider22.setVisibility(View.GONE);
		row23.setVisibility(View.GONE);
		divider23.setVisibility(View.GONE);
		row24.setVisibility(View.GONE);
		divider24.setVisibility(View.GONE);
		row25.setVisibility(View.GONE);
		divider25.setVisibility(View.GONE);
		row26.setVisibility(View.GONE);
		divider31.setVisibility(View.GONE);
		row32.setVisibility(View.GONE);
		divider32.setVisibility(View.GONE);
		row33.setVisibility(View.GONE);
		divider33.setVisibility(View.GONE);
		row34.setVisibility(View.GONE);
		divider34.setVisibility(View.GONE);
		row35.setVisibility(View.GONE);
		divider35.setVisibility(View.GONE);
		row36.setVisibility(View.GONE);
		// Scrolls back to the top so the newly shown section starts in view.
		scroller.fullScroll(ScrollView.FOCUS_UP);scroller.fullScroll(ScrollView.FOCUS_UP);
	}
	/**
	 * Shows rows 11 to 23 with dividers 11 to 22, hiding divider23 below the last shown row and
	 * every row of the driver and reminder sections.
	 */
	private void contact(){
		row7.setVisibility(View.GONE);
		divider7.setVisibility(View.GONE);
		row8.setVisibility(View.GONE);
		divider8.setVisibility(View.GONE);
		row9.setVisibility(View.GONE);
		divider9.setVisibility(View.GONE);
		row10.setVisibility(View.GONE);
		divider10.setVisibility(View.GONE);
		row11.setVisibility(View.VISIBLE);
		divider11.setVisibility(View.VISIBLE);
		row12.setVisibility(View.VISIBLE);
		divider12.setVisibility(View.VISIBLE);
		row13.setVisibility(View.VISIBLE);
		divider13.setVisibility(View.VISIBLE);
		row14.setVisibility(View.VISIBLE);
		divider14.setVisibility(View.VISIBLE);
		row15.setVisibility(View.VISIBLE);
		divider15.setVisibility(View.VISIBLE);
		row16.setVisibility(View.VISIBLE);
		divider16.setVisibility(View.VISIBLE);
		row17.setVisibility(View.VISIBLE);
		divider17.setVisibility(View.VISIBLE);
		row18.setVisibility(View.VISIBLE);
		divider18.setVisibility(View.VISIBLE);
		row19.setVisibility(View.VISIBLE);
		divider19.setVisibility(View.VISIBLE);
		row20.setVisibility(View.VISIBLE);
		divider20.setVisibility(View.VISIBLE);
		row21.setVisibility(View.VISIBLE);
		divider21.setVisibility(View.VISIBLE);
		row22.setVisibility(View.VISIBLE);		
		divider22.setVisibility(View.VISIBLE);
		row23.setVisibility(View.VISIBLE);
		divider23.setVisibility(View.GONE);
		row24.setVisibility(View.GONE);
		divider24.setVisibility(View.GONE);
		row25.setVisibility(View.GONE);
		divider25.setVisibility(View.GONE);
		row26.setVisibility(View.GONE);
		divider31.setVisibility(View.GONE);
		row32.setVisibility(View.GONE);
		divider32.setVisibility(View.GONE);
		row33.setVisibility(View.GONE);
		divider33.setVisibility(View.GONE);
		row34.setVisibility(View.GONE);
		divider34.setVisibility(View.GONE);
		row35.setVisibility(View.GONE);
		divider35.setVisibility(View.GONE);
		row36.setVisibility(View.GONE);	
		scroller.fullScroll(ScrollView.FOCUS_UP);scroller.fullScroll(ScrollView.FOCUS_UP);
	}
	/**
	 * Shows rows 24 to 26, divider31 and rows 32 to 36 with their dividers, and hides the driver
	 * and contact sections.
	 */
	private void reminder(){
		row7.setVisibility(View.GONE);
		divider7.setVisibility(View.GONE);
	row8.setVisibility(View.GONE);
		divider8.setVisibility(View.GONE);
		row9.setVisibility(View.GONE);
		divider9.setVisibility(View.GONE);
		row10.setVisibility(View.GONE);
		divider10.setVisibility(View.GONE);
		row11.setVisibility(View.GONE);
		divider11.setVisibility(View.GONE);
		row12.setVisibility(View.GONE);
		divider12.setVisibility(View.GONE);
		row13.setVisibility(View.GONE);
		divider13.setVisibility(View.GONE);
		row14.setVisibility(View.GONE);
		divider14.setVisibility(View.GONE);
		row15.setVisibility(View.GONE);
		divider15.setVisibility(View.GONE);
		row16.setVisibility(View.GONE);
		divider16.setVisibility(View.GONE);
		row17.setVisibility(View.GONE);
		divider17.setVisibility(View.GONE);
		row18.setVisibility(View.GONE);
		divider18.setVisibility(View.GONE);
		row19.setVisibility(View.GONE);
		divider19.setVisibility(View.GONE);
		row20.setVisibility(View.GONE);
		divider20.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
		divider21.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
		divider22.setVisibility(View.GONE);
		row23.setVisibility(View.GONE);
		divider23.setVisibility(View.GONE);
		row24.setVisibility(View.VISIBLE);
		divider24.setVisibility(View.VISIBLE);
		row25.setVisibility(View.VISIBLE);
		divider25.setVisibility(View.VISIBLE);
		row26.setVisibility(View.VISIBLE);
		divider31.setVisibility(View.VISIBLE);
		row32.setVisibility(View.VISIBLE);
		divider32.setVisibility(View.VISIBLE);
		row33.setVisibility(View.VISIBLE);
		divider33.setVisibility(View.VISIBLE);
		row34.setVisibility(View.VISIBLE);
		divider34.setVisibility(View.VISIBLE);
		row35.setVisibility(View.VISIBLE);
		divider35.setVisibility(View.VISIBLE);
		row36.setVisibility(View.VISIBLE);
		scroller.fullScroll(ScrollView.FOCUS_UP);scroller.fullScroll(ScrollView.FOCUS_UP);
	}
	/**
	 * Clears focus from the licence, passport and ID card number inputs. Each date-label click
	 * calls it before opening the picker.
	 */
	private void clearfoc(){
		knijkanomed.clearFocus();
		pasportnomed.clearFocus();
		lichnakartanomed.clearFocus();
	}
	/**
	 * Copies the stored expiry dates from columns 18, 20, 22, 23 and 24 into the *dataset fields
	 * and their labels, then attaches the save handler. A date that fails nl.notNull keeps its
	 * empty string and the layout's label.
	 */
	private void mymath(){
		String knijkadata_str=shofior_obj.getCol(18);
		// The raw string is kept for saving and passing back to the picker, while the label shows
		// ff.dendata's result for it.
		if(nl.notNull(knijkadata_str)){knijkadataset=knijkadata_str; knijkadatasel.setText(ff.dendata(knijkadata_str));}
		String paspordt_str=shofior_obj.getCol(20);
		if(nl.notNull(paspordt_str)){pasportdataset=paspordt_str; pasportdatasel.setText(ff.dendata(paspordt_str));}
		String lichnadt_str=shofior_obj.getCol(22);
		if(nl.notNull(lichnadt_str)){lichnadataset=lichnadt_str; lichnakaradatasel.setText(ff.dendata(lichnadt_str));}
		String meddt_str=shofior_obj.getCol(23);
		if(nl.notNull(meddt_str)){medicinskodataset=meddt_str; medicinskodatasel.setText(ff.dendata(meddt_str));}
		String hazdt_str=shofior_obj.getCol(24);
		if(nl.notNull(hazdt_str)){hazmatdataset=hazdt_str; opasnitovariiztichadatasel.setText(ff.dendata(hazdt_str));}
		// Save flow: first name required, then last name required, then a duplicate-name check,
		// then building the update values and running the update. A failure in any step stops the
		// save and leaves the activity open.
		but_save.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String imetrim=imeed.getText().toString().trim();
				String familiatrim=familiaed.getText().toString().trim();
				// The trimmed first name must be non-empty. If it is blank, the outer else branch
				// flags the name field instead.
				if(nl.notNull(imetrim)&&imetrim.length()>0){
					// A blank last name switches to the driver section, colours the field and its
					// caption yellow and focuses it. Nothing is written.
					if(familiatrim==null || familiatrim.length()==0){driver();
					familiaed.setTextColor(getResources().getColor(R.color.yellow));
					familiat.setTextColor(getResources().getColor(R.color.yellow));
					familiaed.requestFocus();}else if(nl.notNull(familiatrim)&&familiatrim.length()>0 ){
						DBdriverDataById driver_obj=new DBdriverDataById(getApplicationContext(),0);
						// Looks up an existing driver with this exact trimmed name pair. A result
						// that fails nl.notNull leaves idex at 0, which means no match.
						String id_drv=driver_obj.id(imetrim, familiatrim);
						int idex=0;
						if(nl.notNull(id_drv)){
							idex=Integer.parseInt(id_drv);
						}
						// The update is allowed when no driver has this name or the match is this
						// driver. For example, with shid 5, a match of "5" continues, while a
						// match of "8" goes to the else branch and the toast shows 8.
						if(idex==0||idex==shid){
					// Optional fields that are left empty are written with putNull, so clearing an
					// input erases the stored value instead of keeping the old one.
					ContentValues vals = new ContentValues();
					String imetr=imeed.getText().toString().trim();
					// Both names are known to be non-empty at this point, so ime and familia are
					// always included.
					if(nl.notNull(imetr)&&imetr.length()>0)vals.put("ime", imetr);
					String famtr=familiaed.getText().toString().trim();
					if(nl.notNull(famtr)&&famtr.length()>0)vals.put("familia", famtr);
					String knijkanomedtr=knijkanomed.getText().toString().trim();
					if(nl.notNull(knijkanomedtr)&&knijkanomedtr.length()>0) vals.put("knijkanomer",knijkanomedtr);else vals.putNull("knijkanomer");
					String pasportnomedtr=pasportnomed.getText().toString().trim();
					if(nl.notNull(pasportnomedtr)&&pasportnomedtr.length()>0)vals.put("pasportnomer",pasportnomedtr); else vals.putNull("pasportnomer");
					String lichnakartanomedtr=lichnakartanomed.getText().toString().trim();
					if(nl.notNull(lichnakartanomedtr)&&lichnakartanomedtr.length()>0)vals.put("lichnakartanomer",lichnakartanomedtr); else vals.putNull("lichnakartanomer");
					String incilickontaktedtr=incilickontakted.getText().toString().trim();
					if(nl.notNull(incilickontaktedtr)&&incilickontaktedtr.length()>0)vals.put("incidentlicezakontakt",incilickontaktedtr); else vals.putNull("incidentlicezakontakt");
					String persnomedtr=persnomed.getText().toString().trim();
					if(nl.notNull(persnomedtr)&&persnomedtr.length()>0)vals.put("personalennomer",persnomedtr); else vals.putNull("personalennomer");
					String firmaedtr=firmaed.getText().toString().trim();
					// The carrier is stored by id. The typed name is looked up with ID(). If there
					// is no match, a new firma row is inserted with that name and the id returned
					// by insertdb is stored. If there is a match, its id is stored.
					if(nl.notNull(firmaedtr)&&firmaedtr.length()>0){	DBfirmaById firmch=new DBfirmaById(getApplicationContext(),0);
					int fidi=0;
					String fid=firmch.ID(firmaedtr);																				
					// fidi stays 0 when the lookup result is empty or fails nl.notNull, and that 0
					// selects the insert branch.
					if(nl.notNull(fid)&&fid.length()>0){fidi=Integer.parseInt(fid);}
					if(fidi==0){ContentValues fvals = new ContentValues();
					fvals.put("ime", firmaedtr);
					vals.put("firma_ID", db.insertdb("firma", fvals, "firma_ID"));
					}else if(fidi>0){vals.put("firma_ID", fidi);}
					}else vals.putNull("firma_ID");
					String adresedtr=adresed.getText().toString().trim();
					// The address column receives whatever id DBexistAdres.id returns for the
					// typed text.
					if(nl.notNull(adresedtr)&&adresedtr.length()>0)vals.put("adres_ID",new DBexistAdres(getApplicationContext()).id(adresedtr)); else vals.putNull("adres_ID");
					String gradedtr=graded.getText().toString().trim();
					String pkodedtr=pkoded.getText().toString().trim();
					// The city id is derived from both the city and the postal code text. A postal
					// code typed with an empty city is not saved: grad_ID becomes NULL.
					if(nl.notNull(gradedtr)&&gradedtr.length()>0)
					{
						DBexistGrad adr=new DBexistGrad(getApplicationContext());
						vals.put("grad_ID", adr.id(gradedtr,pkodedtr)); 
					}else vals.putNull("grad_ID");
					String shtatedtr=shtated.getText().toString().trim();
					if(nl.notNull(shtatedtr)&&shtatedtr.length()>0)
					{
						// State, country, fax, e-mail, website and Skype each follow the same
						// pattern: the typed text becomes the id returned by its DBexist* helper,
						// and an empty text becomes NULL.
						DBexistShtat adr=new DBexistShtat(getApplicationContext());
						vals.put("shtat_ID", adr.id(shtatedtr)); 
					}else vals.putNull("shtat_ID");
					String dyrjavaedtr=dyrjavaed.getText().toString().trim();
					if(nl.notNull(dyrjavaedtr)&&dyrjavaedtr.length()>0)
					{vals.put("dyrjava_ID",new DBexistDyrjava(getApplicationContext()).id(dyrjavaedtr)); }else vals.putNull("dyrjava_ID");
					String telnomedtr=telnomed.getText().toString().trim();	
					if(nl.notNull(telnomedtr)&&telnomedtr.length()>0)
					{
						// Each of the three phone inputs is resolved through DBexistTelnom. The
						// emergency phone's id goes into incidenttelnomzakontakt rather than a
						// column ending in _ID.
						DBexistTelnom adr=new DBexistTelnom(getApplicationContext());
						vals.put("telnom_ID", adr.id(telnomedtr)); 
					}else vals.putNull("telnom_ID");
					String telnom2edtr=telnom2ed.getText().toString().trim();
					if(nl.notNull(telnom2edtr)&&telnom2edtr.length()>0)
					{
						DBexistTelnom adr=new DBexistTelnom(getApplicationContext());
						vals.put("telnom2_ID", adr.id(telnom2edtr)); 
					}else vals.putNull("telnom2_ID");
					String incilickontaktteledtr=incilickontaktteled.getText().toString().trim();	
					if(nl.notNull(incilickontaktteledtr)&&incilickontaktteledtr.length()>0)
					{
						DBexistTelnom adr=new DBexistTelnom(getApplicationContext());
						vals.put("incidenttelnomzakontakt", adr.id(incilickontaktteledtr)); 
					}else vals.putNull("incidenttelnomzakontakt");
					String faxedtr=faxed.getText().toString().trim();
					if(nl.notNull(faxedtr)&&faxedtr.length()>0)
					{vals.put("fax_ID",new DBexistFax(getApplicationContext()).id(faxedtr)); }else vals.putNull("fax_ID");
					String emailedtr=emailed.getText().toString().trim();
					if(nl.notNull(emailedtr)&&emailedtr.length()>0)
					{vals.put("email_ID",new DBexistEmail(getApplicationContext()).id(emailedtr)); }else vals.putNull("email_ID");
					String websiteedtr=websiteed.getText().toString().trim();
					if(nl.notNull(websiteedtr)&&websiteedtr.length()>0)
					{
						DBexistWebsite adr=new DBexistWebsite(getApplicationContext());
						vals.put("website_ID", adr.id(websiteedtr)); 
					}else vals.putNull("website_ID");
					String skypeimeedtr=skypeimeed.getText().toString().trim();
					if(nl.notNull(skypeimeedtr)&&skypeimeedtr.length()>0)
					{
						DBexistSkypeime adr=new DBexistSkypeime(getApplicationContext());
						vals.put("skypeime_ID", adr.id(skypeimeedtr)); 
					}else vals.putNull("skypeime_ID");
					// Dates come from the *dataset strings, not from the label text, so the stored
					// format is the raw one that the picker or database supplied.
					if(nl.notNull(knijkadataset)&&knijkadataset.length()>0)vals.put("knijkavalidnadodata",knijkadataset); else vals.putNull("knijkavalidnadodata");
					if(nl.notNull(pasportdataset)&&pasportdataset.length()>0)vals.put("pasportvalidendodata",pasportdataset); else vals.putNull("pasportvalidendodata");
					if(nl.notNull(lichnadataset)&&lichnadataset.length()>0)vals.put("lichnakartavalidnado",lichnadataset);else vals.putNull("lichnakartavalidnado");
					if(nl.notNull(medicinskodataset)&&medicinskodataset.length()>0)vals.put("medicinskipreglediztichadata",medicinskodataset); else vals.putNull("medicinskipreglediztichadata");
					if(nl.notNull(hazmatdataset)&&hazmatdataset.length()>0)vals.put("opasnitovariiztichadata",hazmatdataset); else vals.putNull("opasnitovariiztichadata");
					// Local time in the pattern yyyy-MM-dd HH:mm:ss, written on every successful
					// validation pass whether or not any field changed.
					String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
					vals.put("editeddate", editeddate);		
					// Updates only the row whose shofior_ID equals shid. A return above 0 counts
					// as success. A return of 0 or less shows the system error toast and keeps the
					// form open.
					if(db.updatedb("shofior", vals,"shofior_ID=?",new String[]{String.valueOf(shid)})>0){
						Intent i = new Intent();
						// Reports success to the caller with an empty result Intent before the
						// activity closes.
						setResult(RESULT_OK, i);
						InputMethodManager inputManager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE); 

								// The keyboard is hidden only when the input service exists and
								// some view has focus, since getWindowToken needs a focused view.
								if (inputManager != null && getCurrentFocus() != null)
								inputManager.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						// Closes the editor after the successful update. onDestroy then runs the
						// database cleanup.
						finish();					
							}else{Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();}	
			}else if(idex!=0||idex!=shid){
				// Another driver already has this name
				driver();
				// Flags the first name rather than the last name, even though the match was on the
				// pair.
				imeed.setTextColor(getResources().getColor(R.color.yellow));
				imet.setTextColor(getResources().getColor(R.color.yellow));
				imeed.requestFocus();
				// The message joins the typed first name, last name, the alreadyexists text and
				// the id of the other driver.
				Toast.makeText(getApplicationContext(), imetrim+" "+familiatrim+" "+getString(R.string.alreadyexists)+" "+idex, Toast.LENGTH_LONG).show();
			}}}else if(imetrim==null || imetrim.length()==0){
					// Blank first name: show the driver section, colour the name and its caption
					// yellow and focus it. Nothing is saved.
					driver();
					imeed.setTextColor(getResources().getColor(R.color.yellow));
					imet.setTextColor(getResources().getColor(R.color.yellow));
					imeed.requestFocus();
				}
		}});}
	/**
	 * Calls db.closedb() and then db.close() after the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.closedb();db.close();
		}
	/**
	 * Fragment that only inflates edit_driver_frag into its container without attaching it, and
	 * holds no state.
	 */
	public static class PlaceholderFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.edit_driver_frag, container, false);
			return rootView;
		}
	}
}
