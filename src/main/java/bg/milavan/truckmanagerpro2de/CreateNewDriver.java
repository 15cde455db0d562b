/*
 * Shows a form for entering a new record and stores it as one row of the shofior table through
 * ProDb. onCreate binds the labels, remaining-character counters, date selectors and edit fields,
 * fills autocomplete lists from lookup classes, and wires the save button last through mymath. The
 * form rows are split into three groups; driver, contact and reminder each show one group and hide
 * the others, and the options menu chooses between them. Date selectors start DateTimePick with
 * request codes 200 to 204, and onActivityResult keeps each chosen string in a field that the save
 * handler reads later. Saving needs non-empty imeed and familiaed values and refuses a pair for
 * which DBdriverDataById returns a non-zero id.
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
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity behind the creat_new_driver layout. All view references are fields because the click
 * handlers, the TextWatchers, onActivityResult and the group-switching methods reach the same
 * views after onCreate returns. Its only output to the caller is RESULT_OK, set just before finish
 * once a row has been inserted.
 */
public class CreateNewDriver extends ActionBarActivity
{

	/**
	 * declare for variables
	 */
	private MyFonts fonts;
	/**
	 * Static, so one Typeface is shared by every instance of this activity; each onCreate
	 * reassigns it from fonts.font(3) before any label uses it.
	 */
	private static Typeface titleFont;
	/**
	 * Formats the raw date strings returned by DateTimePick into the text shown on the five date
	 * selectors.
	 */
	private TimeDateforms dateForms;
	/**
	 * Database helper opened in onCreate, used by the save handler to insert the firma and shofior
	 * rows, and closed in onDestroy.
	 */
	private ProDb db;
	/**
	 * Every emptiness test in this class goes through notNull, usually paired with a length check
	 * on a trimmed string.
	 */
	private IsNotNull nullChecker;
	/**
	 * Screen title, set to R.string.newdriver in upper case with titleFont.
	 */
	private TextView titelnewtruck;
	private String nll = "null";
	/**
	 * Placeholder text from R.string.selectdate; a date selector gets it back when DateTimePick is
	 * cancelled.
	 */
	private String selectdate;
	/**
	 * A TextView, not a Button, that serves as the save control; its click listener is attached in
	 * mymath.
	 */
	private TextView but_save;
	/**
	 * Each editable field has a matching label (ending in t) and a counter (ending in c) that
	 * shows how many characters are left under that field's limit.
	 */
	private TextView imet,imec;
	private EditText imeed;
	private TextView familiat,familiac;
	private EditText familiaed;
	private TextView knijkanomt, knijkanomc;
	private EditText knijkanomed;
	private TextView pasportnomt, pasportnomc;
	private EditText pasportnomed;
	private TextView lichnakartanomt, lichnakartanomc;
	private EditText lichnakartanomed;
	private TextView incilickontaktt, incilickontaktc;
	private EditText incilickontakted;
	private TextView persnomt, persnomc;
	private EditText persnomed;
	private TextView firmat, firmac;
	private AutoCompleteTextView firmaed;
	private TextView adrest, adresc;
	private AutoCompleteTextView adresed;
	private TextView gradt, gradc;
	private AutoCompleteTextView graded;
	private TextView pkodt, pkodc;
	private AutoCompleteTextView pkoded;
	private TextView shtatt, shtatc;
	private AutoCompleteTextView shtated;
	private TextView dyrjavat, dyrjavac;
	private AutoCompleteTextView dyrjavaed;
	private TextView telnomt, telnomc;
	private AutoCompleteTextView telnomed;
	private TextView telnom2t, telnom2c;
	private AutoCompleteTextView telnom2ed;
	private TextView incilickontakttelt, incilickontakttelc;
	private AutoCompleteTextView incilickontaktteled;
	private TextView faxt, faxc;
	private AutoCompleteTextView faxed;
	private TextView emailt, emailc;
	private AutoCompleteTextView emailed;
	private TextView websitet, websitec;
	private AutoCompleteTextView websiteed;
	private TextView skypeimet, skypeimec;
	private AutoCompleteTextView skypeimeed;
	private TextView knijkadatat;
	/**
	 * Raw string returned by DateTimePick for request 200. An empty string means no date is
	 * chosen, and the save handler then leaves its column out.
	 */
	private String knijkadataset = "";
	private TextView knijkadatasel;
	private TextView pasportdatat;
	/**
	 * Raw date string for request 201, kept the same way as knijkadataset and saved as
	 * pasportvalidendodata when non-empty.
	 */
	private String pasportdataset = "";
	private TextView pasportdatasel;
	private TextView lichnakaradatat;
	/**
	 * Raw date string for request 202, saved as lichnakartavalidnado when non-empty.
	 */
	private String lichnadataset = "";
	private TextView lichnakaradatasel;
	private TextView medicinskodatat;
	/**
	 * Raw date string for request 203, saved as medicinskipreglediztichadata when non-empty.
	 */
	private String medicinskodataset = "";
	private TextView medicinskodatasel;
	private TextView opasnitovariiztichadatat;
	/**
	 * Raw date string for request 204, saved as opasnitovariiztichadata when non-empty.
	 */
	private String hazmatdataset = "";
	private TextView opasnitovariiztichadatasel; // hazmat

	/**
	 * Rows 7 to 10 form the group shown by driver, rows 11 to 23 the group shown by contact, and
	 * rows 24 to 36 the group shown by reminder. There are no divider26 to divider30 fields; row26
	 * is followed by divider31.
	 */
	private TableRow row7;
	private TableRow divider7;
	private TableRow row8;
	private TableRow divider8;
	private TableRow row9;
	private TableRow divider9;
	private TableRow row10;
	private TableRow divider10;
	private TableRow row11;
	private TableRow divider11;
	private TableRow row12;
	private TableRow divider12;
	private TableRow row13;
	private TableRow divider13;
	private TableRow row14;
	private TableRow divider14;
	private TableRow row15;
	private TableRow divider15;
	private TableRow row16;
	private TableRow divider16;
	private TableRow row17;
	private TableRow divider17;
	private TableRow row18;
	private TableRow divider18;
	private TableRow row19;
	private TableRow divider19;
	private TableRow row20;
	private TableRow divider20;
	private TableRow row21;
	private TableRow divider21;
	private TableRow row22;
	private TableRow divider22;
	private TableRow row23;
	private TableRow divider23;
	private TableRow row24;
	private TableRow divider24;
	private TableRow row25;
	private TableRow divider25;
	private TableRow row26;
	private TableRow divider31;
	private TableRow row32;
	private TableRow divider32;
	private TableRow row33;
	private TableRow divider33;
	private TableRow row34;
	private TableRow divider34;
	private TableRow row35;
	private TableRow divider35;
	private TableRow row36;
	/**
	 * Scroll container for the whole form; each group switch scrolls it back to the top so the
	 * newly shown group starts in view.
	 */
	private ScrollView scroller = null;

	/**
	 * Builds the whole form in a fixed order. The layout is inflated first, then the row fields
	 * are bound, and only after that can driver run. The labels, counters, selectors and
	 * autocomplete fields follow, and mymath comes last because the save listener reads nearly
	 * every field assigned here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creat_new_driver);

		// Reads the orientation the device is in now and locks the activity to it. Without the
		// lock a rotation would recreate the activity, and the date strings kept in plain fields,
		// which are never written to a Bundle, would be reset to empty.
		int orientation = this.getResources().getConfiguration().orientation;

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Clears the action bar title; the form's own titelnewtruck view carries the heading
		// instead.
		setTitle("");
		// One ProDb instance per activity, tied to this context and released in onDestroy.
		db = new ProDb(CreateNewDriver.this);
		nullChecker = new IsNotNull();
		fonts = new MyFonts(this);
		titleFont = fonts.font(3);
		dateForms = new TimeDateforms(this);
		// Read once, so onActivityResult can restore a selector to its placeholder without another
		// resource lookup.
		selectdate = this.getString(R.string.selectdate);

		/**
		 * layout elements and variables
		 */
		scroller = (ScrollView) findViewById(R.id.scroller);
		titelnewtruck = (TextView) findViewById(R.id.titelnewtruck);
		String titt = this.getString(R.string.newdriver).toUpperCase();
		titelnewtruck.setTypeface(titleFont);
		titelnewtruck.setText(titt);

		// Every row and divider must be bound before driver is called below; otherwise its
		// setVisibility calls would hit null fields.
		row7 = (TableRow) findViewById(R.id.row7);
		divider7 = (TableRow) findViewById(R.id.divider7);
		row8 = (TableRow) findViewById(R.id.row8);
		divider8 = (TableRow) findViewById(R.id.divider8);
		row9 = (TableRow) findViewById(R.id.row9);
		divider9 = (TableRow) findViewById(R.id.divider9);
		row10 = (TableRow) findViewById(R.id.row10);
		divider10 = (TableRow) findViewById(R.id.divider10);
		row11 = (TableRow) findViewById(R.id.row11);
		divider11 = (TableRow) findViewById(R.id.divider11);
		row12 = (TableRow) findViewById(R.id.row12);
		divider12 = (TableRow) findViewById(R.id.divider12);
		row13 = (TableRow) findViewById(R.id.row13);
		divider13 = (TableRow) findViewById(R.id.divider13);
		row14 = (TableRow) findViewById(R.id.row14);
		divider14 = (TableRow) findViewById(R.id.divider14);
		row15 = (TableRow) findViewById(R.id.row15);
		divider15 = (TableRow) findViewById(R.id.divider15);
		row16 = (TableRow) findViewById(R.id.row16);
		divider16 = (TableRow) findViewById(R.id.divider16);
		row17 = (TableRow) findViewById(R.id.row17);
		divider17 = (TableRow) findViewById(R.id.divider17);
		row18 = (TableRow) findViewById(R.id.row18);
		divider18 = (TableRow) findViewById(R.id.divider18);
		row19 = (TableRow) findViewById(R.id.row19);
		divider19 = (TableRow) findViewById(R.id.divider19);
		row20 = (TableRow) findViewById(R.id.row20);
		divider20 = (TableRow) findViewById(R.id.divider20);
		row21 = (TableRow) findViewById(R.id.row21);
		divider21 = (TableRow) findViewById(R.id.divider21);
		row22 = (TableRow) findViewById(R.id.row22);
		divider22 = (TableRow) findViewById(R.id.divider22);
		row23 = (TableRow) findViewById(R.id.row23);
		divider23 = (TableRow) findViewById(R.id.divider23);
		row24 = (TableRow) findViewById(R.id.row24);
		divider24 = (TableRow) findViewById(R.id.divider24);
		row25 = (TableRow) findViewById(R.id.row25);
		divider25 = (TableRow) findViewById(R.id.divider25);
		row26 = (TableRow) findViewById(R.id.row26);
		divider31 = (TableRow) findViewById(R.id.divider31);
		row32 = (TableRow) findViewById(R.id.row32);
		divider32 = (TableRow) findViewById(R.id.divider32);
		row33 = (TableRow) findViewById(R.id.row33);
		divider33 = (TableRow) findViewById(R.id.divider33);
		row34 = (TableRow) findViewById(R.id.row34);
		divider34 = (TableRow) findViewById(R.id.divider34);
		row35 = (TableRow) findViewById(R.id.row35);
		divider35 = (TableRow) findViewById(R.id.divider35);
		row36 = (TableRow) findViewById(R.id.row36);

		// Starts the form on the driver group with the other two groups hidden. This call depends
		// on scroller and every row field already being assigned above.
		driver();
		/**
		 * word save
		 */
		but_save = (TextView) findViewById(R.id.but_save);
		// The save caption is upper-cased from R.string.save; the click behaviour is attached
		// later, in mymath.
		String save = this.getString(R.string.save).toUpperCase();
		but_save.setText(save);

/**
 * driver
 * leters limits
 */
		/**
		 * Име
		 */
		imet = (TextView) findViewById(R.id.imet);
		// Each label below follows the same pattern: the upper-cased resource string is shown in
		// titleFont, and the paired counter starts at the field's limit. The limits used are 24,
		// 32, 48, 64 and 128, and the matching TextWatcher must use the same number, or the
		// counter will jump when typing starts.
		String ime = this.getString(R.string.name).toUpperCase();
		imet.setTypeface(titleFont);
		imet.setText(ime);
		imec = (TextView) findViewById(R.id.imec);
		// Initial counter value for imeed; the TextWatcher on imeed later replaces it with 24
		// minus the text length.
		imec.setText(String.valueOf(24));
		
		/**
		 * Фамилия
		 */
		familiat = (TextView) findViewById(R.id.familiat);
		String familia = this.getString(R.string.lastname).toUpperCase();
		familiat.setTypeface(titleFont);
		familiat.setText(familia);
		familiac = (TextView) findViewById(R.id.familiac);
		familiac.setText(String.valueOf(24));

		/**
		 * Фирма
		 */
		firmat = (TextView) findViewById(R.id.firmat);
		String firma = this.getString(R.string.carrier).toUpperCase();
		firmat.setTypeface(titleFont);
		firmat.setText(firma);
		firmac = (TextView) findViewById(R.id.firmac);
		firmac.setText(String.valueOf(64));

		/**
		 * Служебен номер
		 */
		persnomt = (TextView) findViewById(R.id.persnomt);
		String persnom = this.getString(R.string.personnelnumber).toUpperCase();
		persnomt.setTypeface(titleFont);
		persnomt.setText(persnom);
		persnomc = (TextView) findViewById(R.id.persnomc);
		persnomc.setText(String.valueOf(24));

		/**
		 * Адрес
		 */
		adrest = (TextView) findViewById(R.id.adrest);
		String adres = this.getString(R.string.address).toUpperCase();
		adrest.setTypeface(titleFont);
		adrest.setText(adres);
		adresc = (TextView) findViewById(R.id.adresc);
		adresc.setText(String.valueOf(64));

		/**
		 * Град
		 */
		gradt = (TextView) findViewById(R.id.gradt);
		String grad = this.getString(R.string.city).toUpperCase();
		gradt.setTypeface(titleFont);
		gradt.setText(grad);
		gradc = (TextView) findViewById(R.id.gradc);
		gradc.setText(String.valueOf(64));

		/**
		 * Пощенски Код
		 */
		pkodt = (TextView) findViewById(R.id.pkodt);
		String pkod = this.getString(R.string.postalcode).toUpperCase();
		pkodt.setTypeface(titleFont);
		pkodt.setText(pkod);
		pkodc = (TextView) findViewById(R.id.pkodc);
		pkodc.setText(String.valueOf(24));

		/**
		 * Щат
		 */
		shtatt = (TextView) findViewById(R.id.shtatt);
		String shtat = this.getString(R.string.state).toUpperCase();
		shtatt.setTypeface(titleFont);
		shtatt.setText(shtat);
		shtatc = (TextView) findViewById(R.id.shtatc);
		shtatc.setText(String.valueOf(64));

		/**
		 * Държава
		 */
		dyrjavat = (TextView) findViewById(R.id.dyrjavat);
		String dyrjava = this.getString(R.string.country).toUpperCase();
		dyrjavat.setTypeface(titleFont);
		dyrjavat.setText(dyrjava);
		dyrjavac = (TextView) findViewById(R.id.dyrjavac);
		dyrjavac.setText(String.valueOf(64));

		/**
		 * Телефон 1
		 */
		telnomt = (TextView) findViewById(R.id.telnomt);
		String tel = this.getString(R.string.telephone1).toUpperCase();
		telnomt.setTypeface(titleFont);
		telnomt.setText(tel);
		telnomc = (TextView) findViewById(R.id.telnomc);
		telnomc.setText(String.valueOf(48));

		/**
		 * Телефон 2
		 */
		telnom2t = (TextView) findViewById(R.id.telnom2t);
		String tel2 = this.getString(R.string.telephone2).toUpperCase();
		telnom2t.setTypeface(titleFont);
		telnom2t.setText(tel2);
		telnom2c = (TextView) findViewById(R.id.telnom2c);
		telnom2c.setText(String.valueOf(48));

		/**
		 * Лице за контакт при инцидент
		 */
		incilickontaktt = (TextView) findViewById(R.id.incilickontaktt);
		String incilickont = this.getString(R.string.emergencycontactperson).toUpperCase();
		incilickontaktt.setTypeface(titleFont);
		incilickontaktt.setText(incilickont);
		incilickontaktc = (TextView) findViewById(R.id.incilickontaktc);
		incilickontaktc.setText(String.valueOf(128));

		/**
		 * телефон за контакт при инцидент
		 */
		incilickontakttelt = (TextView) findViewById(R.id.incilickontakttelt);
		String incilickonttel = this.getString(R.string.emergencycontacttelephone).toUpperCase();
		incilickontakttelt.setTypeface(titleFont);
		incilickontakttelt.setText(incilickonttel);
		incilickontakttelc = (TextView) findViewById(R.id.incilickontakttelc);
		incilickontakttelc.setText(String.valueOf(48));

		/**
		 * Факс
		 */
		faxt = (TextView) findViewById(R.id.faxt);
		String fax = this.getString(R.string.fax).toUpperCase();
		faxt.setTypeface(titleFont);
		faxt.setText(fax);
		faxc = (TextView) findViewById(R.id.faxc);
		faxc.setText(String.valueOf(48));

		/**
		 * Емайл
		 */
		emailt = (TextView) findViewById(R.id.emailt);
		String email = this.getString(R.string.email).toUpperCase();
		emailt.setTypeface(titleFont);
		emailt.setText(email);
		emailc = (TextView) findViewById(R.id.emailc);
		emailc.setText(String.valueOf(64));

		/**
		 * Уебсайт
		 */
		websitet = (TextView) findViewById(R.id.websitet);
		String website = this.getString(R.string.website).toUpperCase();
		websitet.setTypeface(titleFont);
		websitet.setText(website);
		websitec = (TextView) findViewById(R.id.websitec);
		websitec.setText(String.valueOf(64));

		/**
		 * Skype име
		 */
		skypeimet = (TextView) findViewById(R.id.skypeimet);
		String skype = this.getString(R.string.skype).toUpperCase();
		skypeimet.setTypeface(titleFont);
		skypeimet.setText(skype);
		skypeimec = (TextView) findViewById(R.id.skypeimec);
		skypeimec.setText(String.valueOf(64));

/**
 * Документи - номера
 */
		/**
		 * Шофьорска книжка
		 */
		knijkanomt = (TextView) findViewById(R.id.knijkanomt);
		// The three document-number labels get " #" appended after upper-casing, so the mark is
		// not affected by toUpperCase.
		String knijkanom = this.getString(R.string.driverlicense).toUpperCase()+" #";
		knijkanomt.setTypeface(titleFont);
		knijkanomt.setText(knijkanom);
		knijkanomc = (TextView) findViewById(R.id.knijkanomc);
		knijkanomc.setText(String.valueOf(32));

		/**
		 * паспорт
		 */
		pasportnomt = (TextView) findViewById(R.id.pasportnomt);
		String pasportnom = this.getString(R.string.passport).toUpperCase()+" #";
		pasportnomt.setTypeface(titleFont);
		pasportnomt.setText(pasportnom);
		pasportnomc = (TextView) findViewById(R.id.pasportnomc);
		pasportnomc.setText(String.valueOf(32));

		/**
		 * лична карта
		 */
		lichnakartanomt = (TextView) findViewById(R.id.lichnakartanomt);
		String lichnakartanom = this.getString(R.string.idcard).toUpperCase()+" #";
		lichnakartanomt.setTypeface(titleFont);
		lichnakartanomt.setText(lichnakartanom);
		lichnakartanomc = (TextView) findViewById(R.id.lichnakartanomc);
		lichnakartanomc.setText(String.valueOf(32));

/**
 * Введете валидна до дата
 */
		/**
		 * шофьорска книжка изтича на:
		 */
		knijkadatat = (TextView) findViewById(R.id.knijkadatat);
		String knijkadata = this.getString(R.string.driverlicenseexpires).toUpperCase();
		knijkadatat.setTypeface(titleFont);
		knijkadatat.setText(knijkadata);
		knijkadatasel = (TextView) findViewById(R.id.knijkadatasel);
		// Each of the five date selectors opens DateTimePick with its own request code, from 200
		// to 204. onActivityResult uses that code to decide which selector and which stored string
		// to update, so a new selector needs both an unused code here and a matching branch there.
		knijkadatasel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Drops focus from the three document-number fields before the picker opens;
				// clearfoc touches only those three EditTexts.
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				// Passes 0 under "datachas", as every selector in this class does.
				sel.putExtra("datachas", 0);
				// Sends the currently stored raw string, which is empty when nothing is chosen
				// yet, so the picker can start from the previous choice.
				sel.putExtra("datetime", knijkadataset);
				// Request code 200 is tied to knijkadatasel and knijkadataset in onActivityResult.
				startActivityForResult(sel, 200);
			}
		});
		/**
		 * паспорт изтича на:
		 */
		pasportdatat = (TextView) findViewById(R.id.pasportdatat);
		String pasportdata = this.getString(R.string.passportexpires).toUpperCase();
		pasportdatat.setTypeface(titleFont);
		pasportdatat.setText(pasportdata);
		pasportdatasel = (TextView) findViewById(R.id.pasportdatasel);
		pasportdatasel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", pasportdataset);
				startActivityForResult(sel, 201);
			}
		});
		/**
		 * лична карта изтича на:
		 */
		lichnakaradatat = (TextView) findViewById(R.id.lichnakaradatat);
		String lichnakaradata = this.getString(R.string.idcardexpires).toUpperCase();
		lichnakaradatat.setTypeface(titleFont);
		lichnakaradatat.setText(lichnakaradata);
		lichnakaradatasel = (TextView) findViewById(R.id.lichnakaradatasel);
		lichnakaradatasel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", lichnadataset);
				startActivityForResult(sel, 202);
			}
		});
		/**
		 * медицинско свидетелство изтича на:
		 */
		medicinskodatat = (TextView) findViewById(R.id.medicinskodatat);
		String medicinskodata = this.getString(R.string.medicalcardexpires).toUpperCase();
		medicinskodatat.setTypeface(titleFont);
		medicinskodatat.setText(medicinskodata);
		medicinskodatasel = (TextView) findViewById(R.id.medicinskodatasel);
		medicinskodatasel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", medicinskodataset);
				startActivityForResult(sel, 203);
			}
		});
		/**
		 * оправомощаване за опасни товари изтича на:
		 */
		opasnitovariiztichadatat = (TextView) findViewById(R.id.opasnitovariiztichadatat);
		String hazmatdata = this.getString(R.string.hazmatendorsementexpires).toUpperCase();
		opasnitovariiztichadatat.setTypeface(titleFont);
		opasnitovariiztichadatat.setText(hazmatdata);
		opasnitovariiztichadatasel = (TextView) findViewById(R.id.opasnitovariiztichadatasel);
		opasnitovariiztichadatasel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", hazmatdataset);
				startActivityForResult(sel, 204);
			}
		});

/**
 * поле за писане едитируемо
 */

		/***
		 *  име на шофьор
		 */
		imeed = (EditText) findViewById(R.id.imeed);
		// Every field gets a watcher of this shape. beforeTextChanged resets the counter to the
		// full limit, then onTextChanged overwrites it with the limit minus the new text length.
		// Typing "abcd" into imeed leaves s.length() at 4, so imec shows 24 - 4 = 20.
		// afterTextChanged does nothing.
		TextWatcher tlimeed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				imec.setText(String.valueOf(24));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// s is the whole current text, not just the changed part, so the count is right
				// after pastes and deletions too.
				imec.setText(String.valueOf(24-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		// The watcher is attached only after the counter view imec is bound above, because the
		// callbacks write to it.
		imeed.addTextChangedListener(tlimeed);

		/**
		 * Фамилия на шофьор
		 */
		familiaed = (EditText) findViewById(R.id.familiaed);
		TextWatcher tlfamiliaed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				familiac.setText(String.valueOf(24));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				familiac.setText(String.valueOf(24-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		familiaed.addTextChangedListener(tlfamiliaed);

		/**
		 * номер Шофьорска книжка
		 */
		knijkanomed = (EditText) findViewById(R.id.knijkanomed);
		TextWatcher tlknijkanomed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				knijkanomc.setText(String.valueOf(32));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				knijkanomc.setText(String.valueOf(32-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		knijkanomed.addTextChangedListener(tlknijkanomed);

		/**
		 * номер на паспорт
		 */
		pasportnomed = (EditText) findViewById(R.id.pasportnomed);
		TextWatcher tlpasportnomed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				pasportnomc.setText(String.valueOf(32));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				pasportnomc.setText(String.valueOf(32-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		pasportnomed.addTextChangedListener(tlpasportnomed);

		/**
		 * номер на лична карта
		 */
		lichnakartanomed = (EditText) findViewById(R.id.lichnakartanomed);
		TextWatcher tllichnakartanomed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lichnakartanomc.setText(String.valueOf(32));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				lichnakartanomc.setText(String.valueOf(32-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		lichnakartanomed.addTextChangedListener(tllichnakartanomed);

		/**
		 * лице за контакт при инцидент
		 */
		incilickontakted = (EditText) findViewById(R.id.incilickontakted);
		TextWatcher tlincilickontakted = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				incilickontaktc.setText(String.valueOf(128));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				incilickontaktc.setText(String.valueOf(128-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		incilickontakted.addTextChangedListener(tlincilickontakted);

		/**
		 * служебен номер
		 */
		persnomed = (EditText) findViewById(R.id.persnomed);
		TextWatcher tlpersnomed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				persnomc.setText(String.valueOf(24));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				persnomc.setText(String.valueOf(24-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		persnomed.addTextChangedListener(tlpersnomed);

		/**
		 * фирма
		 */
		firmaed = (AutoCompleteTextView) findViewById(R.id.firmaed);
		TextWatcher tlfirmaed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				firmac.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				firmac.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		firmaed.addTextChangedListener(tlfirmaed);
		// Suggestion lists are loaded once per onCreate, so entries added elsewhere while this
		// screen is open do not appear until it is created again.
		DBfirmaById firmach = new DBfirmaById(CreateNewDriver.this, 0);
		String[][] firmi = firmach.idImeAll();
		// Only row index 1 of the returned two-dimensional array feeds the adapter, so a non-null
		// result is expected to have at least two rows. When the result is null or row 1 is empty,
		// the field stays a plain text field with no adapter.
		if (firmi != null && firmi[1].length > 0) {
			// A threshold of 1 makes the drop-down appear after the first typed character instead
			// of the platform default of two.
			firmaed.setThreshold(1);
			// R.layout.myspinner is used for the item view and R.layout.myspinnerdrop for the
			// drop-down rows; every autocomplete field in this form uses the same pair.
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, firmi[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			firmaed.setAdapter(markiad);
		}

		/**
		 * Адрес
		 */
		adresed = (AutoCompleteTextView) findViewById(R.id.adresed);
		TextWatcher tladresed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				adresc.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				adresc.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		adresed.addTextChangedListener(tladresed);
		DBgetAdresById adresch = new DBgetAdresById(CreateNewDriver.this, 0);
		String[][] adresarrs = adresch.all();
		if (adresarrs != null && adresarrs[1].length > 0) {
			adresed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, adresarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			adresed.setAdapter(markiad);
		}

		/**
		 * град
		 */
		graded = (AutoCompleteTextView) findViewById(R.id.graded);
		TextWatcher tlgraded = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				gradc.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				gradc.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		graded.addTextChangedListener(tlgraded);
		// This gradch instance also serves the postal-code list below through pkodall, so it must
		// stay created before that call.
		DBgetGradById gradch = new DBgetGradById(CreateNewDriver.this, 0);
		String[][] gradarrs = gradch.all();
		if (gradarrs != null && gradarrs[1].length > 0) {
			graded.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, gradarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			graded.setAdapter(markiad);
		}

		/**
		 * пощенски код
		 */
		pkoded = (AutoCompleteTextView) findViewById(R.id.pkoded);
		TextWatcher tlpkoded = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				pkodc.setText(String.valueOf(24));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				pkodc.setText(String.valueOf(24-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		pkoded.addTextChangedListener(tlpkoded);
		// Postal-code suggestions come from the same DBgetGradById object as the graded
		// suggestions, again using only row 1.
		String[][] pkodarrs = gradch.pkodall();
		if (pkodarrs != null && pkodarrs[1].length > 0) {
			pkoded.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, pkodarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			pkoded.setAdapter(markiad);
		}

		/**
		 * щат
		 */
		shtated = (AutoCompleteTextView) findViewById(R.id.shtated);
		TextWatcher tlshtated = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				shtatc.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				shtatc.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		shtated.addTextChangedListener(tlshtated);
		DBgetShtatById shtatch = new DBgetShtatById(CreateNewDriver.this, 0);
		String[][] shtatarrs = shtatch.all();
		if (shtatarrs != null && shtatarrs[1].length > 0) {
			shtated.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, shtatarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			shtated.setAdapter(markiad);
		}

		/**
		 * държава
		 */
		dyrjavaed = (AutoCompleteTextView) findViewById(R.id.dyrjavaed);
		TextWatcher tldyrjavaed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				dyrjavac.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				dyrjavac.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		dyrjavaed.addTextChangedListener(tldyrjavaed);
		DBgetDyrjavaById dyrjach = new DBgetDyrjavaById(CreateNewDriver.this, 0);
		String[][] dyrjarrs = dyrjach.all();
		if (dyrjarrs != null && dyrjarrs[1].length > 0) {
			dyrjavaed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, dyrjarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			dyrjavaed.setAdapter(markiad);
		}

		/**
		 * телефон 1
		 */
		telnomed = (AutoCompleteTextView) findViewById(R.id.telnomed);
		TextWatcher tltelnomed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				telnomc.setText(String.valueOf(48));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				telnomc.setText(String.valueOf(48-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		telnomed.addTextChangedListener(tltelnomed);
		// telarrs is loaded once and reused for telnomed, telnom2ed and incilickontaktteled, so
		// all three phone fields offer the same suggestion list.
		DBgetTelnomById telch = new DBgetTelnomById(CreateNewDriver.this, 0);
		String[][] telarrs = telch.all();
		if (telarrs != null && telarrs[1].length > 0) {
			telnomed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			telnomed.setAdapter(markiad);
		}

		/**
		 * телефон 2
		 */
		telnom2ed = (AutoCompleteTextView) findViewById(R.id.telnom2ed);
		TextWatcher tltelnom2ed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				telnom2c.setText(String.valueOf(48));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				telnom2c.setText(String.valueOf(48-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		telnom2ed.addTextChangedListener(tltelnom2ed);
		// Same guard as for telnomed, reusing telarrs with a new adapter instance for this field.
		if (telarrs != null && telarrs[1].length > 0) {
			telnom2ed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			telnom2ed.setAdapter(markiad);
		}

		/**
		 * телефон за контакт при инцидент
		 */
		incilickontaktteled = (AutoCompleteTextView) findViewById(R.id.incilickontaktteled);
		TextWatcher tlincilickontaktteled = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				incilickontakttelc.setText(String.valueOf(48));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				incilickontakttelc.setText(String.valueOf(48-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		incilickontaktteled.addTextChangedListener(tlincilickontaktteled);
		// Third use of telarrs, giving the incident-contact phone field the same suggestions as
		// the two phone fields.
		if (telarrs != null && telarrs[1].length > 0) {
			incilickontaktteled.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			incilickontaktteled.setAdapter(markiad);
		}

		/**
		 * факс
		 */
		faxed = (AutoCompleteTextView) findViewById(R.id.faxed);
		TextWatcher tlfaxed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				faxc.setText(String.valueOf(48));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				faxc.setText(String.valueOf(48-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		faxed.addTextChangedListener(tlfaxed);
		DBgetFaxById faxch = new DBgetFaxById(CreateNewDriver.this, 0);
		String[][] faxarrs = faxch.all();
		if (faxarrs != null && faxarrs[1].length > 0) {
			faxed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, faxarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			faxed.setAdapter(markiad);
		}

		/**
		 * email
		 */
		emailed = (AutoCompleteTextView) findViewById(R.id.emailed);
		TextWatcher tlemailed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				emailc.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				emailc.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		emailed.addTextChangedListener(tlemailed);
		DBgetEmailById emailch = new DBgetEmailById(CreateNewDriver.this, 0);
		String[][] emailarrs = emailch.all();
		if (emailarrs != null && emailarrs[1].length > 0) {
			emailed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, emailarrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			emailed.setAdapter(markiad);
		}

		/**
		 * website
		 */
		websiteed = (AutoCompleteTextView) findViewById(R.id.websiteed);
		TextWatcher tlwebsiteed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				websitec.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				websitec.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		websiteed.addTextChangedListener(tlwebsiteed);
		DBgetWebsiteById websitech = new DBgetWebsiteById(CreateNewDriver.this, 0);
		String[][] websitearrs = websitech.all();
		if (websitearrs != null && websitearrs[1].length > 0) {
			websiteed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, websitearrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			websiteed.setAdapter(markiad);
		}

		/**
		 * skype ime
		 */
		skypeimeed = (AutoCompleteTextView) findViewById(R.id.skypeimeed);
		TextWatcher tlskypeimeed = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				skypeimec.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				skypeimec.setText(String.valueOf(64-s.length()));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		skypeimeed.addTextChangedListener(tlskypeimeed);
		DBgetSkypeimeById skypech = new DBgetSkypeimeById(CreateNewDriver.this, 0);
		String[][] skypearrs = skypech.all();
		if (skypearrs != null && skypearrs[1].length > 0) {
			skypeimeed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, skypearrs[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			skypeimeed.setAdapter(markiad);
		}
		
		// The save listener is attached only now, once every edit field and selector it reads has
		// been bound.
		mymath();
	}

	// ------------------------------------------------option menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_new_driver, menu);
		// Returning true makes the inflated create_new_driver menu visible.
		return true;
	}

	/**
	 * Switches the visible group of form rows. Each of the three known item ids calls the matching
	 * method and reports the click handled with true; any other id is left to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		switch (id) {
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
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	// ----------------------------------------
	/**
	 * on activity result for DatetimePick
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code has two outcomes. RESULT_OK with a string that passes notNull stores
		// the raw string and shows its formatted form from dendata, while resultCode 0, the value
		// of Activity.RESULT_CANCELED, restores the placeholder and clears the stored string.
		// RESULT_OK without a usable string leaves both the label and the stored value unchanged.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			// The result Intent is read under the key "date"; this is the same raw string the save
			// handler later writes to the database.
			String date = data.getStringExtra("date");
			if (nullChecker.notNull(date)) {
				knijkadataset = date;
				// Only the label text is formatted; knijkadataset keeps the unformatted value for
				// saving and for reopening the picker.
				String sett = dateForms.dendata(date);
				knijkadatasel.setText(sett);
			}
		} else if (requestCode == 200 && resultCode == 0) {
			// Clearing to "" matters because the save handler skips any date whose stored string
			// is empty.
			knijkadatasel.setText(selectdate);
			knijkadataset = "";
		}
		// Request 201 follows the same pattern for pasportdatasel and pasportdataset.
		if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (nullChecker.notNull(date)) {
				pasportdataset = date;
				String sett = dateForms.dendata(date);
				pasportdatasel.setText(sett);
			}
		} else if (requestCode == 201 && resultCode == 0) {
			pasportdatasel.setText(selectdate);
			pasportdataset = "";
		}
		// Request 202 follows the same pattern for lichnakaradatasel and lichnadataset.
		if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (nullChecker.notNull(date)) {
				lichnadataset = date;
				String sett = dateForms.dendata(date);
				lichnakaradatasel.setText(sett);
			}
		} else if (requestCode == 202 && resultCode == 0) {
			lichnakaradatasel.setText(selectdate);
			lichnadataset = "";
		}
		// Request 203 uses two separate ifs instead of if and else if, but a single resultCode
		// cannot match both, so the outcome is the same as for the other codes.
		if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (nullChecker.notNull(date)) {
				medicinskodataset = date;
				String sett = dateForms.dendata(date);
				medicinskodatasel.setText(sett);
			}
		}
		if (requestCode == 203 && resultCode == 0) {
			medicinskodatasel.setText(selectdate);
			medicinskodataset = "";
		}
		// Request 204 follows the same pattern for opasnitovariiztichadatasel and hazmatdataset.
		if (requestCode == 204 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (nullChecker.notNull(date)) {
				hazmatdataset = date;
				String sett = dateForms.dendata(date);
				opasnitovariiztichadatasel.setText(sett);
			}
		} else if (requestCode == 204 && resultCode == 0) {
			opasnitovariiztichadatasel.setText(selectdate);
			hazmatdataset = "";
		}
	}

	//-------------------------------------------------
	/**
	 * показваме избрания tablerow
	 */
	private void driver() {
		// наши данни
		row7.setVisibility(View.VISIBLE);
		// Shows rows 7 to 10 with dividers 7 to 9, and hides every row and divider of the other
		// two groups. divider10 stays hidden so that no divider is drawn under the last visible
		// row. Hidden rows keep their text, so switching groups never loses input. The save
		// handler also calls this so that a highlighted imeed or familiaed field is on screen.
		divider7.setVisibility(View.VISIBLE);
		row8.setVisibility(View.VISIBLE);
		divider8.setVisibility(View.VISIBLE);
		row9.setVisibility(View.VISIBLE);
		divider9.setVisibility(View.VISIBLE);

		row10.setVisibility(View.VISIBLE);
		divider10.setVisibility(View.GONE);

		// контакти
		row11.setVisibility(View.GONE);
		// GONE rather than INVISIBLE, so the hidden rows take no space and the visible group sits
		// at the top of the table.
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

		// напомняния
		row24.setVisibility(View.GONE);
		divider24.setVisibility(View.GONE);
		row25.setVisibility(View.GONE);
		divider25.setVisibility(View.GONE);
		row26.setVisibility(View.GONE);
		// divider31 is the divider that follows row26 in this group.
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
		// Scrolls to the top after the visibility change, so the newly shown group starts in view.
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * показваме избрания tablerow
	 */
	private void contact() {
		// наши данни
		row7.setVisibility(View.GONE);
		// Mirror of driver for rows 11 to 23. The driver and reminder groups are hidden, and
		// divider23, under the last visible row, is kept hidden as well.
		divider7.setVisibility(View.GONE);
		row8.setVisibility(View.GONE);
		divider8.setVisibility(View.GONE);
		row9.setVisibility(View.GONE);
		divider9.setVisibility(View.GONE);

		row10.setVisibility(View.GONE);
		divider10.setVisibility(View.GONE);

		// контакти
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
		// divider23 stays GONE even while its group is visible, matching divider10 in driver.
		divider23.setVisibility(View.GONE);

		// напомняния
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
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * показваме избрания tablerow
	 */
	private void reminder() {
		// наши данни
		row7.setVisibility(View.GONE);
		// Mirror of driver for rows 24 to 36. The other groups are hidden, and since there is no
		// divider after row36, every divider in this group is shown.
		divider7.setVisibility(View.GONE);
		row8.setVisibility(View.GONE);
		divider8.setVisibility(View.GONE);
		row9.setVisibility(View.GONE);
		divider9.setVisibility(View.GONE);

		row10.setVisibility(View.GONE);
		divider10.setVisibility(View.GONE);

		// контакти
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

		// напомняния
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
		// row36 is the last row of this group and has no divider field after it.
		row36.setVisibility(View.VISIBLE);
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	// -------------------------------------------------
	private void clearfoc() {
		// Removes focus from the three document-number EditTexts only; the other fields keep
		// whatever focus they have.
		knijkanomed.clearFocus();
		pasportnomed.clearFocus();
		lichnakartanomed.clearFocus();
	}

	// -------------------------------------------------
	/**
	 * Математика
	 * тук обработваме данните от формата
	 */
	private void mymath() {
/**
 * запис/update на данните
 */
		but_save.setOnClickListener(new View.OnClickListener() {
			// Validates and saves in one pass. The trimmed imeed text must be non-empty, then the
			// trimmed familiaed text, and the pair must not already match a stored id. Only then
			// is a ContentValues filled from every non-empty field and inserted into shofior,
			// after which the activity returns RESULT_OK and closes. Each failing check highlights
			// the offending field in yellow, switches to the driver group, and keeps the screen
			// open.
			public void onClick(View v) {
				// trim() is applied here and again when building the row, so surrounding spaces
				// are never stored and a value made only of spaces counts as empty.
				String imetrim = imeed.getText().toString().trim();
				String familiatrim = familiaed.getText().toString().trim();
				if (nullChecker.notNull(imetrim) && imetrim.length() > 0) {
					if (nullChecker.notNull(familiatrim) && familiatrim.length() > 0) {
						// Lookup helper built with id 0; its id method is asked whether this exact
						// name pair already exists.
						DBdriverDataById driver_obj = new DBdriverDataById(getApplicationContext(), 0);
						String id_drv = driver_obj.id(imetrim, familiatrim);
						int idex = 0;
						// A non-null id string is parsed as an int, so a value that is not a
						// number throws NumberFormatException. When notNull fails, idex stays 0
						// and the record is treated as new.
						if (nullChecker.notNull(id_drv)) {
							idex = Integer.parseInt(id_drv);
						}
						// 0 means no existing record; any other value reaches the duplicate branch
						// below.
						if (idex == 0) {
							// Columns are added only for non-empty trimmed values, so a blank
							// field leaves its column out of the insert entirely rather than
							// storing an empty string.
							ContentValues vals = new ContentValues();
							String imetr = imeed.getText().toString().trim();
							// imetr and famtr repeat the imetrim and familiatrim reads from the
							// same views, so they hold the same values and both columns are always
							// filled on this path.
							if (nullChecker.notNull(imetr) && imetr.length() > 0) vals.put("ime", imetr);
							String famtr = familiaed.getText().toString().trim();
							if (nullChecker.notNull(famtr) && famtr.length() > 0) vals.put("familia", famtr);
							String knijkanomedtr = knijkanomed.getText().toString().trim();
							if (nullChecker.notNull(knijkanomedtr) && knijkanomedtr.length() > 0) vals.put("knijkanomer", knijkanomedtr);
							String pasportnomedtr = pasportnomed.getText().toString().trim();
							if (nullChecker.notNull(pasportnomedtr) && pasportnomedtr.length() > 0) vals.put("pasportnomer", pasportnomedtr);
							String lichnakartanomedtr = lichnakartanomed.getText().toString().trim();
							if (nullChecker.notNull(lichnakartanomedtr) && lichnakartanomedtr.length() > 0) vals.put("lichnakartanomer", lichnakartanomedtr);
							String incilickontaktedtr = incilickontakted.getText().toString().trim();
							if (nullChecker.notNull(incilickontaktedtr) && incilickontaktedtr.length() > 0) vals.put("incidentlicezakontakt", incilickontaktedtr);
							String persnomedtr = persnomed.getText().toString().trim();
							if (nullChecker.notNull(persnomedtr) && persnomedtr.length() > 0) vals.put("personalennomer", persnomedtr);

							// The company column stores a foreign key, not the text. Non-empty
							// text is looked up with DBfirmaById.ID; a result of 0 inserts a new
							// firma row whose ime is the text and stores the value returned by
							// insertdb as firma_ID, and a positive result stores that id directly.
							String firmaedtr = firmaed.getText().toString().trim();
							if (nullChecker.notNull(firmaedtr) && firmaedtr.length() > 0) {
								DBfirmaById firmch = new DBfirmaById(getApplicationContext(), 0);
								// An empty or null id string leaves fidi at 0, which leads to the
								// insert branch.
								String fid = firmch.ID(firmaedtr);
								int fidi = 0;
								if (nullChecker.notNull(fid) && fid.length() > 0) {
									fidi = Integer.parseInt(fid);
								}
								// A negative fidi matches neither branch, so firma_ID is then left
								// out of the row.
								if (fidi == 0) {
									ContentValues fvals = new ContentValues();
									fvals.put("ime", firmaedtr);
									// firma is inserted before shofior, so the new id exists by
									// the time the driver row refers to it.
									vals.put("firma_ID", db.insertdb("firma", fvals, "firma_ID"));
								} else if (fidi > 0) {
									// Existing company: its id is reused, so the same company text
									// does not produce a second firma row.
									vals.put("firma_ID", fidi);
								}
							}

							// The remaining lookup columns each store whatever the matching
							// DBexist* helper's id method returns for the trimmed text; a blank
							// field adds no column.
							String adresedtr = adresed.getText().toString().trim();
							if (nullChecker.notNull(adresedtr) && adresedtr.length() > 0) {
								DBexistAdres adr = new DBexistAdres(getApplicationContext());
								vals.put("adres_ID", adr.id(adresedtr));
							}

							// pkoded is read here but used only as the second argument when graded
							// is non-empty, so a postal code without a city is not saved.
							String gradedtr = graded.getText().toString().trim();
							String pkodedtr = pkoded.getText().toString().trim();
							if (nullChecker.notNull(gradedtr) && gradedtr.length() > 0) {
								DBexistGrad adr = new DBexistGrad(getApplicationContext());
								// The grad_ID lookup takes the city and postal code together, so
								// the same city text with different codes may give different ids.
								vals.put("grad_ID", adr.id(gradedtr, pkodedtr));
							}
							
							String shtatedtr = shtated.getText().toString().trim();
							if (nullChecker.notNull(shtatedtr) && shtatedtr.length() > 0) {
								DBexistShtat adr = new DBexistShtat(getApplicationContext());
								vals.put("shtat_ID", adr.id(shtatedtr));
							}
							
							String dyrjavaedtr = dyrjavaed.getText().toString().trim();
							if (nullChecker.notNull(dyrjavaedtr) && dyrjavaedtr.length() > 0) {
								DBexistDyrjava adr = new DBexistDyrjava(getApplicationContext());
								vals.put("dyrjava_ID", adr.id(dyrjavaedtr));
							}
							
							// The three phone fields all go through DBexistTelnom, storing
							// telnom_ID, telnom2_ID and incidenttelnomzakontakt respectively.
							String telnomedtr = telnomed.getText().toString().trim();
							if (nullChecker.notNull(telnomedtr) && telnomedtr.length() > 0) {
								DBexistTelnom adr = new DBexistTelnom(getApplicationContext());
								vals.put("telnom_ID", adr.id(telnomedtr));
							}
							
							String telnom2edtr = telnom2ed.getText().toString().trim();
							if (nullChecker.notNull(telnom2edtr) && telnom2edtr.length() > 0) {
								DBexistTelnom adr = new DBexistTelnom(getApplicationContext());
								// A new DBexistTelnom is built for each phone field, though the
								// class is the same as the one used for telnomed.
								vals.put("telnom2_ID", adr.id(telnom2edtr));
							}
							
							String incilickontaktteledtr = incilickontaktteled.getText().toString().trim();
							if (nullChecker.notNull(incilickontaktteledtr) && incilickontaktteledtr.length() > 0) {
								DBexistTelnom adr = new DBexistTelnom(getApplicationContext());
								// The incident-contact phone is stored in incidenttelnomzakontakt,
								// a column name without the _ID suffix used for the other lookups.
								vals.put("incidenttelnomzakontakt", adr.id(incilickontaktteledtr));
							}
							
							String faxedtr = faxed.getText().toString().trim();
							if (nullChecker.notNull(faxedtr) && faxedtr.length() > 0) {
								DBexistFax adr = new DBexistFax(getApplicationContext());
								vals.put("fax_ID", adr.id(faxedtr));
							}
							
							String emailedtr = emailed.getText().toString().trim();
							if (nullChecker.notNull(emailedtr) && emailedtr.length() > 0) {
								DBexistEmail adr = new DBexistEmail(getApplicationContext());
								vals.put("email_ID", adr.id(emailedtr));
							}
							
							String websiteedtr = websiteed.getText().toString().trim();
							if (nullChecker.notNull(websiteedtr) && websiteedtr.length() > 0) {
								DBexistWebsite adr = new DBexistWebsite(getApplicationContext());
								vals.put("website_ID", adr.id(websiteedtr));
							}
							
							String skypeimeedtr = skypeimeed.getText().toString().trim();
							if (nullChecker.notNull(skypeimeedtr) && skypeimeedtr.length() > 0) {
								DBexistSkypeime adr = new DBexistSkypeime(getApplicationContext());
								vals.put("skypeime_ID", adr.id(skypeimeedtr));
							}
							
							// The five date columns take the raw strings kept by onActivityResult,
							// not the formatted text shown on the selectors; an empty string,
							// meaning none chosen or cancelled, omits the column.
							if (nullChecker.notNull(knijkadataset) && knijkadataset.length() > 0) vals.put("knijkavalidnadodata", knijkadataset);
							
							if (nullChecker.notNull(pasportdataset) && pasportdataset.length() > 0) vals.put("pasportvalidendodata", pasportdataset);
							
							if (nullChecker.notNull(lichnadataset) && lichnadataset.length() > 0) vals.put("lichnakartavalidnado", lichnadataset);
							
							if (nullChecker.notNull(medicinskodataset) && medicinskodataset.length() > 0) vals.put("medicinskipreglediztichadata", medicinskodataset);
							
							if (nullChecker.notNull(hazmatdataset) && hazmatdataset.length() > 0) vals.put("opasnitovariiztichadata", hazmatdataset);

							// Creation timestamp in the pattern yyyy-MM-dd HH:mm:ss, a
							// 19-character string with a 24-hour clock in the device's default
							// time zone.
							SimpleDateFormat formdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date now = new Date();
							String stampdt = formdate.format(now);
							vals.put("dobavendatachas", stampdt);
							
							// The single insert of the driver row; its return value is not used
							// here.
							db.insertdb("shofior", vals, "shofior_ID");
							Intent i = new Intent();
							// RESULT_OK with an empty Intent tells the caller a row was added; no
							// id or data travels back.
							setResult(RESULT_OK, i);
							// hide keyboard
							InputMethodManager inputManager = (InputMethodManager) CreateNewDriver.this.getSystemService(Context.INPUT_METHOD_SERVICE);
							// hideSoftInputFromWindow needs the window token of a focused view, so
							// the keyboard is hidden only when some view has focus.
							if (inputManager != null && CreateNewDriver.this.getCurrentFocus() != null) {
								inputManager.hideSoftInputFromWindow(CreateNewDriver.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							}
							// Closes the form after saving; onDestroy then closes the database
							// helper.
							finish();
						} else if (idex != 0) {
							// Duplicate name pair. Nothing is inserted; the driver group is shown
							// so imeed is visible, both imeed and its label turn yellow, and focus
							// moves to imeed.
							driver();
							imeed.setTextColor(getResources().getColor(R.color.yellow));
							imet.setTextColor(getResources().getColor(R.color.yellow));
							imeed.requestFocus();
							// The toast shows the trimmed names, the R.string.alreadyexists text
							// and the id found, so the user can tell which stored record matched.
							Toast.makeText(getApplicationContext(),imetrim+" "+familiatrim+" "+getString(R.string.alreadyexists)+" "+idex, Toast.LENGTH_LONG).show();
						}
					} else if (familiatrim == null || familiatrim.length() == 0) {
						driver();
						// Reached when the family name is empty after trimming; only familiaed and
						// its label are highlighted, and nothing is saved.
						familiaed.setTextColor(getResources().getColor(R.color.yellow));
						familiat.setTextColor(getResources().getColor(R.color.yellow));
						familiaed.requestFocus();
					}
				} else if (imetrim == null || imetrim.length() == 0) {
					driver();
					// Reached when the name is empty after trimming, before the family name is
					// checked at all, so only imeed and its label are highlighted.
					imeed.setTextColor(getResources().getColor(R.color.yellow));
					imet.setTextColor(getResources().getColor(R.color.yellow));
					imeed.requestFocus();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The superclass runs first, then the helper is released through closedb and close, in
		// that order; db is not used after this point.
		super.onDestroy();
		db.closedb();
		db.close();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Inflates creat_new_driver_frag with attachToRoot false: the container supplies layout
		 * parameters, and the fragment manager attaches the returned view itself.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.creat_new_driver_frag, container, false);
			return rootView;
		}
	}

}
