/*
 * Collects a new run on one long form split into run, contract, cargo and route sections, which
 * the options menu switches between. rund, contractd, cargod and routed each show their own rows
 * and hide the rest. onCreate sets the captions and counters, part2 binds the inputs and their
 * suggestion lists, and mymath wires the spinners, fills the driver, truck and trailer lists and
 * installs the save handler; they must run in that order. Spinner listeners keep the chosen ids
 * and the trailer, COD and refrigeration flags in fields that both the section methods and the
 * save read. Sub-screens started with request codes 400 to 405 report back through
 * onActivityResult, which reloads the matching list.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen that starts a new run, the form of Edit_Run without the finish fields. Driver, truck,
 * trailers and currency start from the settings, and the start odometer from the truck's last
 * reading. Saving inserts the kurs row, marks it active in row 1 of kursstatus (Finish clears that
 * mark) and logs the start odometer in probegkamionsh with code 0.
 */
public class CreateNewRun extends ActionBarActivity {

	/**
	 * Typeface 3 of MyFonts, applied to the captions. It is static, so all instances share it, and
	 * each onCreate assigns it again.
	 */
	private static Typeface fonta;
	private MyFonts font;
	private TextView titelnewtruck;
	/**
	 * The save link; its click handler is set at the end of mymath.
	 */
	private TextView but_save;

	/**
	 * Row holding the link that copies the delivery address into the finish fields. Only routed
	 * shows it.
	 */
	private TableRow finasdelrow;
	private TextView finasdelsel;
	/**
	 * Row of the currency select link. rund shows it and runrowsgone hides it.
	 */
	private TableRow selvalrow;
	private TextView selvalsel;

	/**
	 * Rows with the links to the create screens (402 driver, 403 truck, 404 trailer, 405 company).
	 * The company row belongs to the contract section and the others to the run section.
	 */
	private TableRow createtruck, createdcompany, createdriver, createtrailer;
	private TextView createtruckt, createdrivert, createtrailert, createcompanysel;

	/**
	 * Run section rows. For the numbered rows below, 8 to 13 and 20 to 22 belong to the run
	 * section, 14 to 19 to the contract section, 23 to 32 and 50 to 59 to the cargo section, and
	 * 60 to 69 to the route section.
	 */
	private TableRow driverrow, truckrow, rem1row, rem2row, kolmotrow, kurstiprow, coderow,
			codvalrow, odometrow, hladilsprow, cfspinnrow;
	/**
	 * dividerstart1 and dividerkol belong to the run section, dividerhl and dividcf to the cargo
	 * section.
	 */
	private TableRow dividerstart1, dividerkol, dividerhl, dividcf;
	private TableRow divider1, divider2, divider3, divider4, divider5, divider6, divider7,
			divider8, divider9, divider10, divider11, divider12, divider13, divider14, divider15,
			divider16, divider17, divider18, divider19, divider20, divider21, divider22, divider23,
			divider24, divider25, divider26, divider27, divider28, divider29, divider30, divider31,
			divider32;
	private TableRow divider50, divider51, divider52, divider53, divider54, divider55, divider56,
			divider57, divider58, divider59, divider60, divider61, divider62, divider63, divider64,
			divider65, divider66, divider67, divider68;
	private TableRow row8, row9, row10, row11, row12, row13, row14, row15, row16, row17, row18,
			row19, row20, row21, row22, row23, row24, row25, row26, row27, row28, row29, row30,
			row31, row32;
	private TableRow row50, row51, row52, row53, row54, row55, row56, row57, row58, row59, row60,
			row61, row62, row63, row64, row65, row66, row67, row68, row69;

	/**
	 * Captions and spinners of the run section. validt and obemmetidt caption the read-only
	 * currency and volume fields.
	 */
	private TextView drivert, truckt, rem1t, rem2t, kolmotqt, kurstipt, codet, codvalt, odomett,
			validt, obemmetidt, hladilspt, cftempt, krajnadatachast, krajnadatachassel;
	private Spinner driverspin, truckspinner, rem1spinner, rem2spinner, kolmotqspin,
			kurstipspinner, codespinner, codvalspinner, hladilspin, cfspinner;

	// captions
	private TextView startodt, odorem1t, odorem2t, nalsumt, cenprobkmt, specinst, codamountt,
			bolt, prot, izprashtt, poluchatt, billtot, carriert, tiptovidt, hladcartempt,
			proverkatempchasavmint, dostadrest, dostgradt, dostpkodt, dostdyrjt, kamionsecnumt,
			rem1secnumt, rem2secnumt, kamnetteglot, kambrutteglot, rem1nettegot, rem1bruttegot,
			rem2nettegot, rem2bruttegot, cargonetteglot, cargobrutteglot, cargocomentt,
			startadridt, startgradidt, startpkodidt, startshtatidt, startdyrjidt, finishadridt,
			finishgradidt, finishpkodidt, finishshtatidt, finishdyrjidt;
	/**
	 * Counter views. Each one shows a field's maximum minus its current text length.
	 */
	private TextView startodc, odorem1c, odorem2c, nalsumc, cenprobkmc, specinsc, codamountc,
			bolc, proc, izprashtc, poluchatc, billtoc, carrierc, tiptovidc, hladcartempc,
			proverkatempchasavminc, dostadresc, dostgradc, dostpkodc, dostdyrjc, kamionsecnumc,
			rem1secnumc, rem2secnumc, kamnettegloc, kambruttegloc, rem1nettegoc, rem1bruttegoc,
			rem2nettegoc, rem2bruttegoc, cargonettegloc, cargobruttegloc, cargocomentc,
			startadridc, startgradidc, startpkodidc, startshtatidc, startdyrjidc, finishadridc,
			finishgradidc, finishpkodidc, finishshtatidc, finishdyrjidc;
	/**
	 * Plain inputs. odometed, valided and obemmetided only display values and are disabled once
	 * filled.
	 */
	private EditText startoded, odorem1ed, odorem2ed, nalsumed, cenprobkmed, specinsed,
			codamounted, boled, proed, hladcartemped, proverkatempchasavmined, kamionsecnumed,
			rem1secnumed, rem2secnumed, kamnettegloed, kambruttegloed, rem1nettegoed,
			rem1bruttegoed, rem2nettegoed, rem2bruttegoed, cargonettegloed, cargobruttegloed,
			cargocomented, odometed, valided, obemmetided;
	/**
	 * Inputs with suggestions from lookup tables. On save their text is turned into ids through
	 * the DBexist classes.
	 */
	private AutoCompleteTextView izprashted, poluchated, billtoed, carriered, tiptovided,
			dostadresed, dostgraded, dostpkoded, dostdyrjed, startadrided, startgradided,
			startpkodided, startshtatided, startdyrjided, finishadrided, finishgradided,
			finishpkodided, finishshtatided, finishdyrjided;

	/**
	 * Database helper for the three writes of the save; onDestroy closes it.
	 */
	private ProDb db;
	private TimeDateforms ff;
	/**
	 * Decides whether a string counts as filled for every check on this screen.
	 */
	private IsNotNull nl;
	/**
	 * Delivery date and time as returned by the picker (tehiztichadata) and as shown
	 * (regiztichadata). Both become null when the picker is cancelled.
	 */
	private String tehiztichadata = "";
	private String regiztichadata = "";
	/**
	 * Selected ids, where 0 means nothing or "none" is chosen. The spinner listeners set them.
	 */
	private int trid = 0;
	private int rem1id = 0;
	private int rem2id = 0;
	private int drid = 0;
	private int currid = 0;
	/**
	 * Flags set by the spinner listeners. rund and cargod first hide whole sections and then use
	 * these flags to bring back the rows that depend on them.
	 */
	private boolean trailer1yn = false;
	private boolean trailer2yn = false;
	private boolean codyn = false;
	private boolean cargohlyn = false;
	/**
	 * Currency name from the settings, null when none is set. The save looks its id up by name.
	 */
	private String valutavidedit = null;
	private ScrollView scroller = null;

	@SuppressWarnings({ "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_new_run_act);

		// Locks the screen to the orientation it opened in, so rotating the device does not
		// recreate the activity and drop the half-filled form.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The heading is drawn by titelnewtruck below, so the action bar title is left blank.
		setTitle("");
 	    db = new ProDb(this);
 	    nl = new IsNotNull();
		font=new MyFonts(this);
		// Typeface 3 goes to each caption below, but not to the link texts or the save link.
		fonta=font.font(3);

		// Formats the picked delivery date for display through dendatachas2.
		ff = new TimeDateforms(this);

		// currency of the settings (a name, not an id)
		valutavidedit = new DBgetNastrojki(this).valuta_ID();

		// Scrolled to the top each time a section is switched.
		scroller = (ScrollView)findViewById(R.id.scroller);

		// Every row and divider is looked up once here. The section methods and the show and hide
		// helpers only toggle these fields.
		cfspinnrow = (TableRow)findViewById(R.id.cfspinnrow);
		dividcf = (TableRow)findViewById(R.id.dividcf);

		createdcompany = (TableRow)findViewById(R.id.createdcompany);
		finasdelrow = (TableRow)findViewById(R.id.finasdelrow);
		selvalrow = (TableRow)findViewById(R.id.selvalrow);

		createtruck = (TableRow)findViewById(R.id.createtruck);
		createtrailer = (TableRow)findViewById(R.id.createtrailer);
		createdriver = (TableRow)findViewById(R.id.createdriver);
		driverrow = (TableRow)findViewById(R.id.driverrow);
		dividerstart1 = (TableRow)findViewById(R.id.dividerstart1);
		truckrow = (TableRow)findViewById(R.id.truckrow);
		divider1 = (TableRow)findViewById(R.id.divider1);
		rem1row = (TableRow)findViewById(R.id.rem1row);
		divider2 = (TableRow)findViewById(R.id.divider2);
		rem2row = (TableRow)findViewById(R.id.rem2row);
		kolmotrow = (TableRow)findViewById(R.id.kolmotrow);
		divider3 = (TableRow)findViewById(R.id.divider3);
		dividerkol = (TableRow)findViewById(R.id.dividerkol);
		kurstiprow = (TableRow)findViewById(R.id.kurstiprow);
		divider4 = (TableRow)findViewById(R.id.divider4);
		coderow = (TableRow)findViewById(R.id.coderow);
		divider5 = (TableRow)findViewById(R.id.divider5);
		codvalrow = (TableRow)findViewById(R.id.codvalrow);
		divider6 = (TableRow)findViewById(R.id.divider6);
		odometrow = (TableRow)findViewById(R.id.odometrow);
		divider7= (TableRow)findViewById(R.id.divider7);
		row8 = (TableRow)findViewById(R.id.row8);
		divider8 = (TableRow)findViewById(R.id.divider8);
		row9  = (TableRow)findViewById(R.id.row9);
		divider9 = (TableRow)findViewById(R.id.divider9);
		row10  = (TableRow)findViewById(R.id.row10);
		divider10 = (TableRow)findViewById(R.id.divider10);
		row11  = (TableRow)findViewById(R.id.row11);
		divider11 = (TableRow)findViewById(R.id.divider11);
		row12  = (TableRow)findViewById(R.id.row12);
		divider12 = (TableRow)findViewById(R.id.divider12);
		row13  = (TableRow)findViewById(R.id.row13);
		hladilsprow  = (TableRow)findViewById(R.id.hladilsprow);
		dividerhl  = (TableRow)findViewById(R.id.dividerhl);
		divider13 = (TableRow)findViewById(R.id.divider13);
		row14  = (TableRow)findViewById(R.id.row14);
		divider14 = (TableRow)findViewById(R.id.divider14);
		row15  = (TableRow)findViewById(R.id.row15);
		divider15 = (TableRow)findViewById(R.id.divider15);
		row16 = (TableRow)findViewById(R.id.row16);
		divider16 = (TableRow)findViewById(R.id.divider16);
		row17  = (TableRow)findViewById(R.id.row17);
		divider17 = (TableRow)findViewById(R.id.divider17);
		row18  = (TableRow)findViewById(R.id.row18);
		divider18 = (TableRow)findViewById(R.id.divider18);
		row19  = (TableRow)findViewById(R.id.row19);
		divider19 = (TableRow)findViewById(R.id.divider19);
		row20  = (TableRow)findViewById(R.id.row20);
		divider20 = (TableRow)findViewById(R.id.divider20);
		row21  = (TableRow)findViewById(R.id.row21);
		divider21 = (TableRow)findViewById(R.id.divider21);
		row22  = (TableRow)findViewById(R.id.row22);
		divider22 = (TableRow)findViewById(R.id.divider22);
		row23  = (TableRow)findViewById(R.id.row23);
		divider23= (TableRow)findViewById(R.id.divider23);
		row24  = (TableRow)findViewById(R.id.row24);
		divider24= (TableRow)findViewById(R.id.divider24);
		row25  = (TableRow)findViewById(R.id.row25);
		divider25= (TableRow)findViewById(R.id.divider25);
		row26  = (TableRow)findViewById(R.id.row26);
		divider26= (TableRow)findViewById(R.id.divider26);
		row27  = (TableRow)findViewById(R.id.row27);
		divider27= (TableRow)findViewById(R.id.divider27);
		row28  = (TableRow)findViewById(R.id.row28);
		divider28= (TableRow)findViewById(R.id.divider28);
		row29  = (TableRow)findViewById(R.id.row29);
		divider29= (TableRow)findViewById(R.id.divider29);
		row30  = (TableRow)findViewById(R.id.row30);
		divider30= (TableRow)findViewById(R.id.divider30);
		row31  = (TableRow)findViewById(R.id.row31);
		divider31= (TableRow)findViewById(R.id.divider31);
		row32  = (TableRow)findViewById(R.id.row32);
		divider32= (TableRow)findViewById(R.id.divider32);
		row50  = (TableRow)findViewById(R.id.row50);
		divider50= (TableRow)findViewById(R.id.divider50);
		row51  = (TableRow)findViewById(R.id.row51);
		divider51= (TableRow)findViewById(R.id.divider51);
		row52  = (TableRow)findViewById(R.id.row52);
		divider52= (TableRow)findViewById(R.id.divider52);
		row53  = (TableRow)findViewById(R.id.row53);
		divider53= (TableRow)findViewById(R.id.divider53);
		row54  = (TableRow)findViewById(R.id.row54);
		divider54= (TableRow)findViewById(R.id.divider54);
		row55  = (TableRow)findViewById(R.id.row55);
		divider55= (TableRow)findViewById(R.id.divider55);
		row56  = (TableRow)findViewById(R.id.row56);
		divider56= (TableRow)findViewById(R.id.divider56);
		row57  = (TableRow)findViewById(R.id.row57);
		divider57= (TableRow)findViewById(R.id.divider57);
		row58  = (TableRow)findViewById(R.id.row58);
		divider58= (TableRow)findViewById(R.id.divider58);
		row59  = (TableRow)findViewById(R.id.row59);
		divider59= (TableRow)findViewById(R.id.divider59);
		row60  = (TableRow)findViewById(R.id.row60);
		divider60= (TableRow)findViewById(R.id.divider60);
		row61  = (TableRow)findViewById(R.id.row61);
		divider61= (TableRow)findViewById(R.id.divider61);
		row62  = (TableRow)findViewById(R.id.row62);
		divider62= (TableRow)findViewById(R.id.divider62);
		row63  = (TableRow)findViewById(R.id.row63);
		divider63= (TableRow)findViewById(R.id.divider63);
		row64  = (TableRow)findViewById(R.id.row64);
		divider64= (TableRow)findViewById(R.id.divider64);
		row65  = (TableRow)findViewById(R.id.row65);
		divider65= (TableRow)findViewById(R.id.divider65);
		row66  = (TableRow)findViewById(R.id.row66);
		divider66= (TableRow)findViewById(R.id.divider66);
		row67  = (TableRow)findViewById(R.id.row67);
		divider67= (TableRow)findViewById(R.id.divider67);
		row68  = (TableRow)findViewById(R.id.row68);
		divider68= (TableRow)findViewById(R.id.divider68);
		row69  = (TableRow)findViewById(R.id.row69);

		selvalsel = (TextView)findViewById(R.id.selvalsel);
		String selv = getString(R.string.selectcurrency).toUpperCase();
		selvalsel.setText(selv);
		selvalsel.setOnClickListener(new OnClickListener() {
		   @Override
			 public void onClick(View v1) {
			   // Request codes: 400 date picker, 401 currency, 402 driver, 403 truck, 404
			   // trailer, 405 company.
			   Intent crdrv = new Intent(getApplicationContext(), SelectCurrencyType.class);
			   // The 401 branch of onActivityResult does not read the returned intent; it reads
			   // the currency from the settings again.
			   startActivityForResult(crdrv,401);
		   }
		});

		titelnewtruck = (TextView)findViewById(R.id.titelnewtruck);
		String titt = getString(R.string.newrun).toUpperCase();
		titelnewtruck.setTypeface(fonta);
		titelnewtruck.setText(titt);

		cftempt = (TextView)findViewById(R.id.cftempt);
		String tempttt = getString(R.string.temperature).toUpperCase();
		cftempt.setTypeface(fonta);
		cftempt.setText(tempttt);

		// but_save only gets its text here; mymath installs the click handler.
		but_save = (TextView)findViewById(R.id.but_save);
		String bsavet = getString(R.string.save).toUpperCase();
		but_save.setText(bsavet);

		drivert = (TextView)findViewById(R.id.drivert);
		String distt = getString(R.string.driver).toUpperCase();
		drivert.setTypeface(fonta);
		drivert.setText(distt);

		truckt = (TextView)findViewById(R.id.truckt);
		String flt = getString(R.string.truck).toUpperCase();
		truckt.setTypeface(fonta);
		truckt.setText(flt);

		rem1t = (TextView)findViewById(R.id.rem1t);
		String vol = getString(R.string.trailer1).toUpperCase();
		rem1t.setTypeface(fonta);
		rem1t.setText(vol);

		finasdelsel = (TextView)findViewById(R.id.finasdelsel);
		String fasd = getString(R.string.finishasdeliveryaddress).toUpperCase();
		finasdelsel.setText(fasd);

		createcompanysel = (TextView)findViewById(R.id.createcompanysel);
		String crcomp = getString(R.string.createcompany).toUpperCase();
		createcompanysel.setText(crcomp);

		rem2t = (TextView)findViewById(R.id.rem2t);
		String feff = getString(R.string.trailer2).toUpperCase();
		rem2t.setTypeface(fonta);
		rem2t.setText(feff);

		kurstipt = (TextView)findViewById(R.id.kurstipt);
		String lengt = getString(R.string.runtype).toUpperCase();
		kurstipt.setTypeface(fonta);
		kurstipt.setText(lengt);

		codet = (TextView)findViewById(R.id.codet);
		String weit = getString(R.string.cod).toUpperCase();
		codet.setTypeface(fonta);
		codet.setText(weit);

		codvalt = (TextView)findViewById(R.id.codvalt);
		String press = getString(R.string.codcurrency).toUpperCase();
		codvalt.setTypeface(fonta);
		codvalt.setText(press);

		odomett = (TextView)findViewById(R.id.odomett);
		String desc = getString(R.string.distance).toUpperCase();
		odomett.setTypeface(fonta);
		odomett.setText(desc);

		validt = (TextView)findViewById(R.id.validt);
		String validtt = getString(R.string.currency).toUpperCase();
		validt.setTypeface(fonta);
		validt.setText(validtt);

		obemmetidt = (TextView)findViewById(R.id.obemmetidt);
		String jur = getString(R.string.volume).toUpperCase();
		obemmetidt.setTypeface(fonta);
		obemmetidt.setText(jur);

		createdrivert = (TextView)findViewById(R.id.createdrivert);
		String crdriv = getString(R.string.createdriver).toUpperCase();
		createdrivert.setText(crdriv);
		createdrivert.setOnClickListener(new OnClickListener() {
		   @Override
			 public void onClick(View v1) {
			   Intent crdr = new Intent(getApplicationContext(), CreateNewDriver.class);
			   // On return, 402 refills the driver list and keeps the current drid selected.
			   startActivityForResult(crdr,402);
		   }
		});

		// Budget caption. Its field gets the currency name as hint in part2 and after 401.
		nalsumt = (TextView)findViewById(R.id.nalsumt);
		String unit = getString(R.string.availaberunbudget).toUpperCase();
		nalsumt.setTypeface(fonta);
		nalsumt.setText(unit);

		kolmotqt = (TextView)findViewById(R.id.kolmotqt);
		String kolmotqtt = getString(R.string.cartforklift).toUpperCase();
		kolmotqt.setTypeface(fonta);
		kolmotqt.setText(kolmotqtt);

		createtruckt = (TextView)findViewById(R.id.createtruckt);
		String crtruck = getString(R.string.createtruck).toUpperCase();
		createtruckt.setText(crtruck);
		createtruckt.setOnClickListener(new OnClickListener() {
		   @Override
			 public void onClick(View v1) {
			   Intent crdr2 = new Intent(getApplicationContext(), CreateNewTruck.class);
			   // On return, 403 refills the truck list with trid kept.
			   startActivityForResult(crdr2,403);
		   }
		});

		createtrailert = (TextView)findViewById(R.id.createtrailert);
		String crtrailer = getString(R.string.createtrailer).toUpperCase();
		createtrailert.setText(crtrailer);
		createtrailert.setOnClickListener(new OnClickListener() {
		   @Override
			 public void onClick(View v1) {
			   Intent crdr3 = new Intent(getApplicationContext(), CreateNewTrailer.class);
			   // On return, 404 refills both trailer lists with rem1id and rem2id kept.
			   startActivityForResult(crdr3,404);
		   }
		});

		nalsumc = (TextView)findViewById(R.id.nalsumc);
		// Each counter starts at its field's maximum, the same number its TextWatcher subtracts
		// from. Postal codes use 24, addresses, cities and names 64, weights 10, odometers,
		// amounts per km and temperatures 9, money 12, the check interval 4, and comments 255.
		nalsumc.setText(String.valueOf(12));

		cenprobkmt = (TextView)findViewById(R.id.cenprobkmt);
		String mark = getString(R.string.rateper).toUpperCase();
		cenprobkmt.setTypeface(fonta);
		cenprobkmt.setText(mark);

		cenprobkmc = (TextView)findViewById(R.id.cenprobkmc);
		cenprobkmc.setText(String.valueOf(9));

		specinst = (TextView)findViewById(R.id.specinst);
		String model = getString(R.string.specialinstr).toUpperCase();
		specinst.setTypeface(fonta);
		specinst.setText(model);

		specinsc = (TextView)findViewById(R.id.specinsc);
		specinsc.setText(String.valueOf(255));

		codamountt = (TextView)findViewById(R.id.codamountt);
		String color = getString(R.string.codamount).toUpperCase();
		codamountt.setTypeface(fonta);
		codamountt.setText(color);

		codamountc = (TextView)findViewById(R.id.codamountc);
		codamountc.setText(String.valueOf(12));

		bolt = (TextView)findViewById(R.id.bolt);
		// The BOL, PRO and seal captions carry a trailing " #".
		String motor = getString(R.string.bol).toUpperCase()+" #";
		bolt.setTypeface(fonta);
		bolt.setText(motor);

		bolc = (TextView)findViewById(R.id.bolc);
		bolc.setText(String.valueOf(64));

		prot = (TextView)findViewById(R.id.prot);
		String vin = getString(R.string.pronumber).toUpperCase()+" #";
		prot.setTypeface(fonta);
		prot.setText(vin);

		proc = (TextView)findViewById(R.id.proc);
		proc.setText(String.valueOf(64));

		izprashtt = (TextView)findViewById(R.id.izprashtt);
		String razhod = getString(R.string.shipper).toUpperCase();
		izprashtt.setTypeface(fonta);
		izprashtt.setText(razhod);

		izprashtc = (TextView)findViewById(R.id.izprashtc);
		izprashtc.setText(String.valueOf(64));

		poluchatt = (TextView)findViewById(R.id.poluchatt);
		String rez = getString(R.string.consignee).toUpperCase();
		poluchatt.setTypeface(fonta);
		poluchatt.setText(rez);

		poluchatc = (TextView)findViewById(R.id.poluchatc);
		poluchatc.setText(String.valueOf(64));

		billtot = (TextView)findViewById(R.id.billtot);
		String batt = getString(R.string.billto).toUpperCase();
		billtot.setTypeface(fonta);
		billtot.setText(batt);

		billtoc = (TextView)findViewById(R.id.billtoc);
		billtoc.setText(String.valueOf(64));

		carriert = (TextView)findViewById(R.id.carriert);
		String vis = getString(R.string.carrier).toUpperCase();
		carriert.setTypeface(fonta);
		carriert.setText(vis);

		carrierc = (TextView)findViewById(R.id.carrierc);
		carrierc.setText(String.valueOf(64));

		startodt = (TextView)findViewById(R.id.startodt);
		// The save turns this caption yellow when the start odometer is empty or below the truck's
		// last reading.
		String shir = getString(R.string.truckodometerstart).toUpperCase();
		startodt.setTypeface(fonta);
		startodt.setText(shir);

		startodc = (TextView)findViewById(R.id.startodc);
		startodc.setText(String.valueOf(9));

		odorem1t = (TextView)findViewById(R.id.odorem1t);
		String dyl = getString(R.string.trailer1odometerstart).toUpperCase();
		odorem1t.setTypeface(fonta);
		odorem1t.setText(dyl);

		odorem1c = (TextView)findViewById(R.id.odorem1c);
		odorem1c.setText(String.valueOf(9));

		odorem2t = (TextView)findViewById(R.id.odorem2t);
		String tegl = getString(R.string.trailer2odometerstart).toUpperCase();
		odorem2t.setTypeface(fonta);
		odorem2t.setText(tegl);

		odorem2c = (TextView)findViewById(R.id.odorem2c);
		odorem2c.setText(String.valueOf(9));

		tiptovidt = (TextView)findViewById(R.id.tiptovidt);
		String maxteg = getString(R.string.loadtype).toUpperCase();
		tiptovidt.setTypeface(fonta);
		tiptovidt.setText(maxteg);

		tiptovidc = (TextView)findViewById(R.id.tiptovidc);
		tiptovidc.setText(String.valueOf(64));

		hladcartempt = (TextView)findViewById(R.id.hladcartempt);
		String god = getString(R.string.reefercargotemperature).toUpperCase();
		hladcartempt.setTypeface(fonta);
		hladcartempt.setText(god);

		hladcartempc = (TextView)findViewById(R.id.hladcartempc);
		hladcartempc.setText(String.valueOf(9));

		proverkatempchasavmint = (TextView)findViewById(R.id.proverkatempchasavmint);
		String yp = getString(R.string.temperaturecontrolevery).toUpperCase();
		proverkatempchasavmint.setTypeface(fonta);
		proverkatempchasavmint.setText(yp);

		proverkatempchasavminc = (TextView)findViewById(R.id.proverkatempchasavminc);
		proverkatempchasavminc.setText(String.valueOf(4));

		dostadrest = (TextView)findViewById(R.id.dostadrest);
		String kcen = getString(R.string.deliveryaddress).toUpperCase();
		dostadrest.setTypeface(fonta);
		dostadrest.setText(kcen);

		dostadresc = (TextView)findViewById(R.id.dostadresc);
		dostadresc.setText(String.valueOf(64));

		dostgradt = (TextView)findViewById(R.id.dostgradt);
		String zakkm = getString(R.string.deliverycity).toUpperCase();
		dostgradt.setTypeface(fonta);
		dostgradt.setText(zakkm);

		dostgradc = (TextView)findViewById(R.id.dostgradc);
		dostgradc.setText(String.valueOf(64));

		dostpkodt = (TextView)findViewById(R.id.dostpkodt);
		String sobow = getString(R.string.deliverypostalcode).toUpperCase();
		dostpkodt.setTypeface(fonta);
		dostpkodt.setText(sobow);

		dostpkodc = (TextView)findViewById(R.id.dostpkodc);
		dostpkodc.setText(String.valueOf(24));

		dostdyrjt = (TextView)findViewById(R.id.dostdyrjt);
		String kerr = getString(R.string.deliverycountry).toUpperCase();
		dostdyrjt.setTypeface(fonta);
		dostdyrjt.setText(kerr);

		dostdyrjc = (TextView)findViewById(R.id.dostdyrjc);
		dostdyrjc.setText(String.valueOf(64));

		kamionsecnumt = (TextView)findViewById(R.id.kamionsecnumt);
		String owndot = getString(R.string.trucksealnumber).toUpperCase()+" #";
		kamionsecnumt.setTypeface(fonta);
		kamionsecnumt.setText(owndot);

		kamionsecnumc = (TextView)findViewById(R.id.kamionsecnumc);
		kamionsecnumc.setText(String.valueOf(64));

		rem1secnumt = (TextView)findViewById(R.id.rem1secnumt);
		String cardot = getString(R.string.trailer1sealnumber).toUpperCase()+" #";
		rem1secnumt.setTypeface(fonta);
		rem1secnumt.setText(cardot);

		rem1secnumc = (TextView)findViewById(R.id.rem1secnumc);
		rem1secnumc.setText(String.valueOf(64));

		krajnadatachast = (TextView)findViewById(R.id.krajnadatachast);
		String regizt = getString(R.string.deliverydateandtime).toUpperCase();
		krajnadatachast.setTypeface(fonta);
		krajnadatachast.setText(regizt);

		krajnadatachassel = (TextView)findViewById(R.id.krajnadatachassel);
		// The prompt stays until a date is picked, and a cancel restores it.
		krajnadatachassel.setText(getString(R.string.selectdateandtime));
		krajnadatachassel.setOnClickListener(new OnClickListener() {
			   @Override
				 public void onClick(View v1) {
				   	Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				   	// DateTimePick receives the flag "datachas" = 2 and the current raw date
				   	// string. Its result comes back under request code 400.
				   	sel.putExtra("datachas", 2);
				   	// After a cancel this holds null, so the picker then gets no preset value.
				   	sel.putExtra("datetime", tehiztichadata);
				   	startActivityForResult(sel, 400);
			   }
		});

		rem2secnumt = (TextView)findViewById(R.id.rem2secnumt);
		String nakladkimkttt = getString(R.string.trailer2sealnumber).toUpperCase()+" #";
		rem2secnumt.setTypeface(fonta);
		rem2secnumt.setText(nakladkimkttt);

		rem2secnumc = (TextView)findViewById(R.id.rem2secnumc);
		rem2secnumc.setText(String.valueOf(64));

		kamnetteglot = (TextView)findViewById(R.id.kamnetteglot);
		String kamnetteglottt = getString(R.string.trucknetweight).toUpperCase();
		kamnetteglot.setTypeface(fonta);
		kamnetteglot.setText(kamnetteglottt);

		kamnettegloc = (TextView)findViewById(R.id.kamnettegloc);
		kamnettegloc.setText(String.valueOf(10));

		kambrutteglot = (TextView)findViewById(R.id.kambrutteglot);
		String kambrutteglottt = getString(R.string.truckgrossweight).toUpperCase();
		kambrutteglot.setTypeface(fonta);
		kambrutteglot.setText(kambrutteglottt);

		kambruttegloc = (TextView)findViewById(R.id.kambruttegloc);
		kambruttegloc.setText(String.valueOf(10));

		rem1nettegot = (TextView)findViewById(R.id.rem1nettegot);
		String gorfiltkmttt = getString(R.string.trailer1netweight).toUpperCase();
		rem1nettegot.setTypeface(fonta);
		rem1nettegot.setText(gorfiltkmttt);

		rem1nettegoc = (TextView)findViewById(R.id.rem1nettegoc);
		rem1nettegoc.setText(String.valueOf(10));

		rem1bruttegot = (TextView)findViewById(R.id.rem1bruttegot);
		String masfiltkmttt = getString(R.string.trailer1grossweight).toUpperCase();
		rem1bruttegot.setTypeface(fonta);
		rem1bruttegot.setText(masfiltkmttt);

		rem1bruttegoc = (TextView)findViewById(R.id.rem1bruttegoc);
		rem1bruttegoc.setText(String.valueOf(10));

		rem2nettegot = (TextView)findViewById(R.id.rem2nettegot);
		String vazfiltkmttt = getString(R.string.trailer2netweight).toUpperCase();
		rem2nettegot.setTypeface(fonta);
		rem2nettegot.setText(vazfiltkmttt);

		rem2nettegoc = (TextView)findViewById(R.id.rem2nettegoc);
		rem2nettegoc.setText(String.valueOf(10));

		rem2bruttegot = (TextView)findViewById(R.id.rem2bruttegot);
		String rem2bruttegottt = getString(R.string.trailer2grossweight).toUpperCase();
		rem2bruttegot.setTypeface(fonta);
		rem2bruttegot.setText(rem2bruttegottt);

		rem2bruttegoc = (TextView)findViewById(R.id.rem2bruttegoc);
		rem2bruttegoc.setText(String.valueOf(10));

		cargonetteglot = (TextView)findViewById(R.id.cargonetteglot);
		String cargonetteglottt = getString(R.string.cargonetweight).toUpperCase();
		cargonetteglot.setTypeface(fonta);
		cargonetteglot.setText(cargonetteglottt);

		cargonettegloc = (TextView)findViewById(R.id.cargonettegloc);
		cargonettegloc.setText(String.valueOf(10));

		cargobrutteglot = (TextView)findViewById(R.id.cargobrutteglot);
		String gumirazmprttt = getString(R.string.cargogrossweight).toUpperCase();
		cargobrutteglot.setTypeface(fonta);
		cargobrutteglot.setText(gumirazmprttt);

		cargobruttegloc = (TextView)findViewById(R.id.cargobruttegloc);
		cargobruttegloc.setText(String.valueOf(10));

		cargocomentt = (TextView)findViewById(R.id.cargocomentt);
		String cargocomentttt = getString(R.string.cargocomment).toUpperCase();
		cargocomentt.setTypeface(fonta);
		cargocomentt.setText(cargocomentttt);

		cargocomentc = (TextView)findViewById(R.id.cargocomentc);
		cargocomentc.setText(String.valueOf(255));

		startadridt = (TextView)findViewById(R.id.startadridt);
		// The start and finish city and country captions are the ones the save marks in yellow;
		// the other route captions are never marked.
		String startadridttt = getString(R.string.startaddress).toUpperCase();
		startadridt.setTypeface(fonta);
		startadridt.setText(startadridttt);

		startadridc = (TextView)findViewById(R.id.startadridc);
		startadridc.setText(String.valueOf(64));

		startgradidt = (TextView)findViewById(R.id.startgradidt);
		String startgradidttt = getString(R.string.startcity).toUpperCase();
		startgradidt.setTypeface(fonta);
		startgradidt.setText(startgradidttt);

		startgradidc = (TextView)findViewById(R.id.startgradidc);
		startgradidc.setText(String.valueOf(64));

		startdyrjidt = (TextView)findViewById(R.id.startdyrjidt);
		String startdyrjidttt = getString(R.string.startcountry).toUpperCase();
		startdyrjidt.setTypeface(fonta);
		startdyrjidt.setText(startdyrjidttt);

		startdyrjidc = (TextView)findViewById(R.id.startdyrjidc);
		startdyrjidc.setText(String.valueOf(64));

		hladilspt = (TextView)findViewById(R.id.hladilspt);
		String hladilspttt = getString(R.string.refrigeratedcargo).toUpperCase();
		hladilspt.setTypeface(fonta);
		hladilspt.setText(hladilspttt);

		startpkodidt = (TextView)findViewById(R.id.startpkodidt);
		String startpkodidttt = getString(R.string.startpostalcode).toUpperCase();
		startpkodidt.setTypeface(fonta);
		startpkodidt.setText(startpkodidttt);

		startpkodidc = (TextView)findViewById(R.id.startpkodidc);
		startpkodidc.setText(String.valueOf(24));

		startshtatidt = (TextView)findViewById(R.id.startshtatidt);
		String startshtatidttt = getString(R.string.startstate).toUpperCase();
		startshtatidt.setTypeface(fonta);
		startshtatidt.setText(startshtatidttt);

		startshtatidc = (TextView)findViewById(R.id.startshtatidc);
		startshtatidc.setText(String.valueOf(64));

		finishadridt = (TextView)findViewById(R.id.finishadridt);
		String finishadridttt = getString(R.string.finishaddress).toUpperCase();
		finishadridt.setTypeface(fonta);
		finishadridt.setText(finishadridttt);

		finishadridc = (TextView)findViewById(R.id.finishadridc);
		finishadridc.setText(String.valueOf(64));

		finishgradidt = (TextView)findViewById(R.id.finishgradidt);
		String finishgradidttt = getString(R.string.finishcity).toUpperCase();
		finishgradidt.setTypeface(fonta);
		finishgradidt.setText(finishgradidttt);

		finishgradidc = (TextView)findViewById(R.id.finishgradidc);
		finishgradidc.setText(String.valueOf(64));

		finishdyrjidt = (TextView)findViewById(R.id.finishdyrjidt);
		String finishdyrjidttt = getString(R.string.finishcountry).toUpperCase();
		finishdyrjidt.setTypeface(fonta);
		finishdyrjidt.setText(finishdyrjidttt);

		finishdyrjidc = (TextView)findViewById(R.id.finishdyrjidc);
		finishdyrjidc.setText(String.valueOf(64));

		finishpkodidt = (TextView)findViewById(R.id.finishpkodidt);
		String finishpkodidttt = getString(R.string.finishpostalcode).toUpperCase();
		finishpkodidt.setTypeface(fonta);
		finishpkodidt.setText(finishpkodidttt);

		finishpkodidc = (TextView)findViewById(R.id.finishpkodidc);
		finishpkodidc.setText(String.valueOf(24));

		finishshtatidt = (TextView)findViewById(R.id.finishshtatidt);
		String finishshtatidttt = getString(R.string.finishstate).toUpperCase();
		finishshtatidt.setTypeface(fonta);
		finishshtatidt.setText(finishshtatidttt);

		finishshtatidc = (TextView)findViewById(R.id.finishshtatidc);
		finishshtatidc.setText(String.valueOf(64));

	    cfspinner = (Spinner) findViewById(R.id.cfspinner);
	    // Temperature unit labels. The chosen one becomes the hint of the cargo temperature field
	    // and, for refrigerated cargo, is saved as tempfc.
	    String[] cfunits = getResources().getStringArray(R.array.tempcf);
	    ArrayAdapter<String> cfarr = new ArrayAdapter<String>(this, R.layout.myspinner, cfunits);
	    cfarr.setDropDownViewResource(R.layout.myspinnerdrop);
	    cfspinner.setAdapter(cfarr);

	    // Run type labels. The save matches the chosen label against the first two names of the
	    // kurstip table, so these labels have to equal those names.
	    String[] dylmet = getResources().getStringArray(R.array.kurstip);
	    kurstipspinner = (Spinner) findViewById(R.id.kurstipspinner);
	    ArrayAdapter<String> lenad = new ArrayAdapter<String>(this, R.layout.myspinner, dylmet);
	    lenad.setDropDownViewResource(R.layout.myspinnerdrop);
	    kurstipspinner.setAdapter(lenad);

	    // One yesno array feeds codespinner, kolmotqspin and hladilspin, each through its own
	    // adapter. Entry 0 ("no") is the start position of all three.
	    String[] tegmer = getResources().getStringArray(R.array.yesno);
	    codespinner = (Spinner) findViewById(R.id.codespinner);
	    ArrayAdapter<String> wmer = new ArrayAdapter<String>(this, R.layout.myspinner, tegmer);
	    wmer.setDropDownViewResource(R.layout.myspinnerdrop);
	    codespinner.setAdapter(wmer);

	    kolmotqspin = (Spinner) findViewById(R.id.kolmotqspin);
	    ArrayAdapter<String> kolmotqspinar = new ArrayAdapter<String>(this, R.layout.myspinner, tegmer);
	    kolmotqspinar.setDropDownViewResource(R.layout.myspinnerdrop);
	    kolmotqspin.setAdapter(kolmotqspinar);

		// allcurs returns ids in row 0 and names in row 1, index for index.
		DBgetValutaById valuti_obj = new DBgetValutaById(this,1,0,null);

		String[][] pmet = valuti_obj.allcurs();
		codvalspinner = (Spinner) findViewById(R.id.codvalspinner);
		// With no currencies the spinner gets no adapter and getSelectedItem returns null, which
		// the save checks before reading it.
		if(pmet != null){
		   			if(pmet[0].length > 0){
		   				ArrayAdapter<String> prad = new ArrayAdapter<String>(this, R.layout.myspinner, pmet[1]);
				   	    prad.setDropDownViewResource(R.layout.myspinnerdrop);
				   	    codvalspinner.setAdapter(prad);
		   			// The COD currency starts at the run currency of the settings.
		   			if(nl.notNull(valutavidedit)){
		   				// getPosition is -1 when the name is not in the list, and then the first
		   				// entry stays selected.
		   				int poscodv = prad.getPosition(valutavidedit);
		   				if (poscodv >= 0) {
		   		    		codvalspinner.setSelection(poscodv);
		   				}
		   			}
		   	      }
		   	    }

		hladilspin = (Spinner) findViewById(R.id.hladilspin);
	    ArrayAdapter<String> hladilspinrr = new ArrayAdapter<String>(this, R.layout.myspinner, tegmer);
	    hladilspinrr.setDropDownViewResource(R.layout.myspinnerdrop);
	    hladilspin.setAdapter(hladilspinrr);

	    cenprobkmed = (EditText)findViewById(R.id.cenprobkmed);
		TextWatcher tlcenprobkmed = new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
    			   // Shows the characters left: with 9 allowed, typing "12.50" shows 4.
    			   cenprobkmc.setText(String.valueOf(9 - s.length()));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Resets to the full maximum before each change; onTextChanged then writes the real
            // remainder.
            cenprobkmc.setText(String.valueOf(9));
            }
            @Override
            public void afterTextChanged(Editable s) {}
		};
		cenprobkmed.addTextChangedListener(tlcenprobkmed);

		specinsed = (EditText)findViewById(R.id.specinsed);
		TextWatcher tlspecinsed = new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
    			   // 255 characters are allowed for special instructions, so 20 typed characters
    			   // show 235.
    			   specinsc.setText(String.valueOf(255 - s.length()));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            specinsc.setText(String.valueOf(255));
            }
            @Override
            public void afterTextChanged(Editable s) {}
		};
		specinsed.addTextChangedListener(tlspecinsed);

		codamounted = (EditText)findViewById(R.id.codamounted);
		TextWatcher tlcodamounted = new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
    			   // 12 characters are allowed for the COD amount. The save skips the value when
    			   // it is empty or only ".".
    			   codamountc.setText(String.valueOf(12-s.length()));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            codamountc.setText(String.valueOf(12));
            }
            @Override
            public void afterTextChanged(Editable s) {}
		};
		codamounted.addTextChangedListener(tlcodamounted);

		//sec part
		part2();
		// The cargo rows for each trailer start hidden, and cargod shows them only while
		// trailer1yn or trailer2yn is set. part2 has to come before mymath because mymath uses the
		// spinners and fields that part2 binds.
		trailer1gone();
		trailer2gone();
		//math work
		    mymath();

	} //end oncreate

	/**
	 * Binds the remaining inputs, attaches the autocomplete lists and the characters-left
	 * counters, and shows the currency of the settings.
	 */
	private void part2()
	{
        dostdyrjed = (AutoCompleteTextView)findViewById(R.id.dostdyrjed);

        // All lookup tables are loaded once and shared by several fields below.
        String[][] dyrjavi = (new DBgetDyrjavaById(this, 0)).all();
        // One city lookup supplies two lists: all() for city names and pkodall() for postal codes.
        DBgetGradById gss = new DBgetGradById(this, 0);
        String[][] gradove = gss.all();
        String[][] pkods = gss.pkodall();
        String[][] states = (new DBgetShtatById(this, 0)).all();
        String[][] adresi = (new DBgetAdresById(this, 0)).all();

        // Lookup arrays keep ids in row 0 and labels in row 1, and only the labels go into the
        // adapter. Threshold 1 offers suggestions from the first typed character, and a null or
        // empty table leaves the field without suggestions.
        if ((dyrjavi != null) && (dyrjavi[0].length > 0)) {
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, dyrjavi[1]);
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            dostdyrjed.setThreshold(1);
            dostdyrjed.setAdapter(markiad);
        }
        TextWatcher tldostdyrjed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                dostdyrjc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 64 characters are allowed for the delivery country. Its text is passed to the
                // delivery address lookup on save and can be copied to the finish country.
                dostdyrjc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostdyrjed.addTextChangedListener(tldostdyrjed);

        // The odometer unit is filled from the chosen truck by truckuts().
        odometed = (EditText)findViewById(R.id.odometed);

        //Валута
        valided = (EditText)findViewById(R.id.valided);
        // The currency field only displays a value; the currency changes only through selvalsel
        // and request 401.
        valided.setFocusable(false);
        valided.setClickable(false);
        valided.setEnabled(false);
        nalsumed = (EditText)findViewById(R.id.nalsumed);
        if (nl.notNull(valutavidedit)) {
            valided.setText(valutavidedit);
            // The currency name serves as the hint of the budget and rate fields.
            nalsumed.setHint(valutavidedit);
            cenprobkmed.setHint(valutavidedit);
        } else {
            // No currency set yet: selvalsel starts SelectCurrencyType (401).
            row8.setVisibility(View.GONE);
        }
        obemmetided = (EditText)findViewById(R.id.obemmetided);

        TextWatcher tlnalsumed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                nalsumc.setText(String.valueOf(12));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 12 characters are allowed for the budget. On save an empty value or a lone "."
                // is skipped, and anything else goes through parseDouble.
                nalsumc.setText(String.valueOf(12 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        nalsumed.addTextChangedListener(tlnalsumed);

        //BOL
        boled = (EditText)findViewById(R.id.boled);
        TextWatcher tlboled = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                bolc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The BOL number is saved as text in dokumentbillofladingnomer when it is filled.
                bolc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        boled.addTextChangedListener(tlboled);

        //PRO
        proed = (EditText)findViewById(R.id.proed);
        TextWatcher tlengitlproed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                proc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The PRO number is saved as drugdokumentnomer when it is filled.
                proc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        proed.addTextChangedListener(tlengitlproed);

        // One company list feeds the sender, receiver, bill-to and carrier fields, each through
        // its own adapter.
        String[][] firmi = (new DBfirmaById(this, 0)).idImeAll();

        //ИзпращачFK
        izprashted = (AutoCompleteTextView)findViewById(R.id.izprashted);
        // Each company field gets its own adapter over the same name array, and onActivityResult
        // rebuilds all four after 405.
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markizpr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
            izprashted.setThreshold(1);
            izprashted.setAdapter(markizpr);
        }
        TextWatcher tlizprashted = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                izprashtc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // On save the sender text is turned into an id with DBexistFirma.id.
                izprashtc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        izprashted.addTextChangedListener(tlizprashted);

        //Получател F K
        poluchated = (AutoCompleteTextView)findViewById(R.id.poluchated);
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markpo1 = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markpo1.setDropDownViewResource(R.layout.myspinnerdrop);
            poluchated.setThreshold(1);
            poluchated.setAdapter(markpo1);
        }
        TextWatcher tlpoluchated = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                poluchatc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The receiver becomes poluchatel_ID on save through the same company lookup.
                poluchatc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        poluchated.addTextChangedListener(tlpoluchated);

        //Изпрати Фактура  на
        billtoed = (AutoCompleteTextView)findViewById(R.id.billtoed);
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markibill = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markibill.setDropDownViewResource(R.layout.myspinnerdrop);
            billtoed.setThreshold(1);
            billtoed.setAdapter(markibill);
        }
        TextWatcher tlbilltoed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                billtoc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The bill-to company becomes billtofirma_ID on save.
                billtoc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        billtoed.addTextChangedListener(tlbilltoed);

        //Превозвач
        carriered = (AutoCompleteTextView)findViewById(R.id.carriered);
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markcarr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markcarr.setDropDownViewResource(R.layout.myspinnerdrop);
            carriered.setThreshold(1);
            carriered.setAdapter(markcarr);
        }
        TextWatcher tlcarriered = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                carrierc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The carrier becomes karierfirma_ID on save.
                carrierc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        carriered.addTextChangedListener(tlcarriered);

        //Начално одометър
        startoded = (EditText)findViewById(R.id.startoded);
        TextWatcher tlstartoded = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startodc.setText(String.valueOf(9));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Required on save and compared there with the truck's last logged reading.
                // truckuts overwrites this field whenever a truck is selected.
                startodc.setText(String.valueOf(9 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startoded.addTextChangedListener(tlstartoded);

        //Одометър ремарке 1 Начален
        odorem1ed = (EditText)findViewById(R.id.odorem1ed);
        TextWatcher tlodorem1ed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem1c.setText(String.valueOf(9));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This value is saved only while trailer 1 is chosen, that is, while rem1id is
                // above 0.
                odorem1c.setText(String.valueOf(9 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem1ed.addTextChangedListener(tlodorem1ed);

        //Одометър ремарке 2 Начален
        odorem2ed = (EditText)findViewById(R.id.odorem2ed);
        TextWatcher tlodorem2ed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem2c.setText(String.valueOf(9));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This value is saved only while trailer 2 is chosen, that is, while rem2id is
                // above 0.
                odorem2c.setText(String.valueOf(9 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem2ed.addTextChangedListener(tlodorem2ed);

        //Тип товар
        tiptovided = (AutoCompleteTextView)findViewById(R.id.tiptovided);
        // Load types feed only tiptovided, and the save turns the text into an id with
        // DBexistTipTovar.
        String[][] tovaritip = (new DBgetTiptovarById(this, 0)).all();
        if ((tovaritip != null) && (tovaritip[0].length > 0)) {
            ArrayAdapter<String> marktovarr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, tovaritip[1]);
            marktovarr.setDropDownViewResource(R.layout.myspinnerdrop);
            tiptovided.setThreshold(1);
            tiptovided.setAdapter(marktovarr);
        }
        TextWatcher tltiptovided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                tiptovidc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 64 characters are allowed for the load type.
                tiptovidc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tiptovided.addTextChangedListener(tltiptovided);

        //HladCartemp
        hladcartemped = (EditText)findViewById(R.id.hladcartemped);
        TextWatcher tlhladcartemped = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                hladcartempc.setText(String.valueOf(9));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The temperature is saved as text. The unit label from cfspinner is stored
                // separately, in tempfc, and only for refrigerated cargo.
                hladcartempc.setText(String.valueOf(9 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        hladcartemped.addTextChangedListener(tlhladcartemped);

        //ПрверкаТемпТоварЧасаВминуты
        proverkatempchasavmined = (EditText)findViewById(R.id.proverkatempchasavmined);
        TextWatcher tlproverkatempchasavmined = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                proverkatempchasavminc.setText(String.valueOf(4));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 4 characters are allowed for the check interval, and the hint below says the
                // value is in minutes.
                proverkatempchasavminc.setText(String.valueOf(4 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        proverkatempchasavmined.addTextChangedListener(tlproverkatempchasavmined);
        proverkatempchasavmined.setHint(getString(R.string.minutes));

        //Адрес на Доставка
        dostadresed = (AutoCompleteTextView)findViewById(R.id.dostadresed);
        // The address list feeds the delivery, start and finish address fields, each through its
        // own adapter.
        if ((adresi != null) && (adresi[0].length > 0)) {
            ArrayAdapter<String> dostadrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, adresi[1]);
            dostadrad.setDropDownViewResource(R.layout.myspinnerdrop);
            dostadresed.setThreshold(1);
            dostadresed.setAdapter(dostadrad);
        }
        TextWatcher tldostadresed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                dostadresc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The save stores a delivery address only when this field is filled; city, postal
                // code and country go along into the same lookup.
                dostadresc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostadresed.addTextChangedListener(tldostadresed);

        //град на доставка
        dostgraded = (AutoCompleteTextView)findViewById(R.id.dostgraded);
        if ((gradove != null) && (gradove[0].length > 0)) {
            ArrayAdapter<String> doggrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, gradove[1]);
            doggrad.setDropDownViewResource(R.layout.myspinnerdrop);
            dostgraded.setThreshold(1);
            dostgraded.setAdapter(doggrad);
        }
        TextWatcher tldostgraded = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                dostgradc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The delivery city is not required; it only goes into the delivery address lookup
                // and can be copied to the finish city.
                dostgradc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostgraded.addTextChangedListener(tldostgraded);

        //Пощенски код на доставка
        dostpkoded = (AutoCompleteTextView)findViewById(R.id.dostpkoded);
        if ((pkods != null) && (pkods[0].length > 0)) {
            ArrayAdapter<String> dospkodar = new ArrayAdapter<String>(this,
                    R.layout.myspinner, pkods[1]);
            dospkodar.setDropDownViewResource(R.layout.myspinnerdrop);
            dostpkoded.setThreshold(1);
            dostpkoded.setAdapter(dospkodar);
        }
        TextWatcher tldostpkoded = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                dostpkodc.setText(String.valueOf(24));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 24 characters are allowed for postal codes.
                dostpkodc.setText(String.valueOf(24 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostpkoded.addTextChangedListener(tldostpkoded);

        //Сек.Номер на каиона
        kamionsecnumed = (EditText)findViewById(R.id.kamionsecnumed);
        TextWatcher tlkamionsecnumed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                kamionsecnumc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Seal numbers are saved as text when filled, with 64 characters allowed.
                kamionsecnumc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kamionsecnumed.addTextChangedListener(tlkamionsecnumed);

        //Сек.номер ремарке 1
        rem1secnumed = (EditText)findViewById(R.id.rem1secnumed);
        TextWatcher tlrem1secnumed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem1secnumc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem1secnumc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem1secnumed.addTextChangedListener(tlrem1secnumed);

        //Сек.номер ремарке 2
        rem2secnumed = (EditText)findViewById(R.id.rem2secnumed);
        TextWatcher tlrem2secnumed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem2secnumc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem2secnumc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem2secnumed.addTextChangedListener(tlrem2secnumed);

        //Камион нето тегло
        kamnettegloed = (EditText)findViewById(R.id.kamnettegloed);
        TextWatcher tlkamnettegloed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                kamnettegloc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Weights allow 10 characters and are saved as text. After truckuts the hint shows
                // the truck's weight unit.
                kamnettegloc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kamnettegloed.addTextChangedListener(tlkamnettegloed);

        //Камион брутно тегло
        kambruttegloed = (EditText)findViewById(R.id.kambruttegloed);
        TextWatcher tlkambruttegloed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                kambruttegloc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                kambruttegloc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kambruttegloed.addTextChangedListener(tlkambruttegloed);

        //Ремарке 1 нето тегло
        rem1nettegoed = (EditText)findViewById(R.id.rem1nettegoed);
        TextWatcher tlrem1nettegoed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem1nettegoc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem1nettegoc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem1nettegoed.addTextChangedListener(tlrem1nettegoed);

        //Ремарке 1 брутно тегло
        rem1bruttegoed = (EditText)findViewById(R.id.rem1bruttegoed);
        TextWatcher tlrem1bruttegoed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem1bruttegoc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem1bruttegoc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem1bruttegoed.addTextChangedListener(tlrem1bruttegoed);

        //Ремарке 2 нето тегло
        rem2nettegoed = (EditText)findViewById(R.id.rem2nettegoed);
        TextWatcher tlrem2nettegoed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem2nettegoc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem2nettegoc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem2nettegoed.addTextChangedListener(tlrem2nettegoed);

        //Ремарке 2 брутно тегло
        rem2bruttegoed = (EditText)findViewById(R.id.rem2bruttegoed);
        TextWatcher tlrem2bruttegoed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem2bruttegoc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem2bruttegoc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem2bruttegoed.addTextChangedListener(tlrem2bruttegoed);

        //Товар нето тегло
        cargonettegloed = (EditText)findViewById(R.id.cargonettegloed);
        TextWatcher tlcargonettegloed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                cargonettegloc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cargonettegloc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cargonettegloed.addTextChangedListener(tlcargonettegloed);

        //Товар брутно тегло
        cargobruttegloed = (EditText)findViewById(R.id.cargobruttegloed);
        TextWatcher tlcargobruttegloed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                cargobruttegloc.setText(String.valueOf(10));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cargobruttegloc.setText(String.valueOf(10 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cargobruttegloed.addTextChangedListener(tlcargobruttegloed);

        //Товар въведен с коментар:
        cargocomented = (EditText)findViewById(R.id.cargocomented);
        TextWatcher tlcargocomented = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                cargocomentc.setText(String.valueOf(255));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 255 characters are allowed for the cargo comment, saved as tovarkomentar when
                // filled.
                cargocomentc.setText(String.valueOf(255 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cargocomented.addTextChangedListener(tlcargocomented);

        //Начален Адрес
        startadrided = (AutoCompleteTextView)findViewById(R.id.startadrided);
        if ((adresi != null) && (adresi[0].length > 0)) {
            ArrayAdapter<String> startadrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, adresi[1]);
            startadrad.setDropDownViewResource(R.layout.myspinnerdrop);
            startadrided.setThreshold(1);
            startadrided.setAdapter(startadrad);
        }
        TextWatcher tlstartadrided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startadridc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The start address is optional and is turned into startadres_ID on save.
                startadridc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startadrided.addTextChangedListener(tlstartadrided);

        //Начален Град
        startgradided = (AutoCompleteTextView)findViewById(R.id.startgradided);
        if ((gradove != null) && (gradove[0].length > 0)) {
            ArrayAdapter<String> startgrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, gradove[1]);
            startgrad.setDropDownViewResource(R.layout.myspinnerdrop);
            startgradided.setThreshold(1);
            startgradided.setAdapter(startgrad);
        }
        TextWatcher tlstartgradided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startgradidc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The start city is required on save. When a start postal code is filled, the city
                // id is looked up with both values.
                startgradidc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startgradided.addTextChangedListener(tlstartgradided);

        //Начална Държава ISO 3:
        startdyrjided = (AutoCompleteTextView)findViewById(R.id.startdyrjided);
        if ((dyrjavi != null) && (dyrjavi[0].length > 0)) {
            ArrayAdapter<String> startdyrj = new ArrayAdapter<String>(this,
                    R.layout.myspinner, dyrjavi[1]);
            startdyrj.setDropDownViewResource(R.layout.myspinnerdrop);
            startdyrjided.setThreshold(1);
            startdyrjided.setAdapter(startdyrj);
        }
        TextWatcher tlstartdyrjidt = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startdyrjidc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The start country is required on save.
                startdyrjidc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startdyrjided.addTextChangedListener(tlstartdyrjidt);

        //Начален пощенски код
        startpkodided = (AutoCompleteTextView)findViewById(R.id.startpkodided);
        if ((pkods != null) && (pkods[0].length > 0)) {
            ArrayAdapter<String> startpkods = new ArrayAdapter<String>(this,
                    R.layout.myspinner, pkods[1]);
            startpkods.setDropDownViewResource(R.layout.myspinnerdrop);
            startpkodided.setThreshold(1);
            startpkodided.setAdapter(startpkods);
        }
        TextWatcher tlstartpkodided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startpkodidc.setText(String.valueOf(24));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startpkodidc.setText(String.valueOf(24 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startpkodided.addTextChangedListener(tlstartpkodided);

        //Начален щат
        startshtatided = (AutoCompleteTextView)findViewById(R.id.startshtatided);
        if ((states != null) && (states[0].length > 0)) {
            ArrayAdapter<String> starthtatad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, states[1]);
            starthtatad.setDropDownViewResource(R.layout.myspinnerdrop);
            startshtatided.setThreshold(1);
            startshtatided.setAdapter(starthtatad);
        }
        TextWatcher tlstartshtatided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startshtatidc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The start state is optional and becomes startshtat_ID when filled.
                startshtatidc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startshtatided.addTextChangedListener(tlstartshtatided);

        //Краен Адрес
        finishadrided = (AutoCompleteTextView)findViewById(R.id.finishadrided);
        if ((adresi != null) && (adresi[0].length > 0)) {
            ArrayAdapter<String> finishadad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, adresi[1]);
            finishadad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishadrided.setThreshold(1);
            finishadrided.setAdapter(finishadad);
        }
        TextWatcher tlfinishadrided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishadridc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The finish address is optional and can be filled by the copy link.
                finishadridc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishadrided.addTextChangedListener(tlfinishadrided);

        //Краен град
        finishgradided = (AutoCompleteTextView)findViewById(R.id.finishgradided);
        if ((gradove != null) && (gradove[0].length > 0)) {
            ArrayAdapter<String> finishgrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, gradove[1]);
            finishgrad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishgradided.setThreshold(1);
            finishgradided.setAdapter(finishgrad);
        }
        TextWatcher tlfinishgradided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishgradidc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The finish city is required on save and is looked up together with the finish
                // postal code when that is set.
                finishgradidc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishgradided.addTextChangedListener(tlfinishgradided);

        //Крайна държава ISO 3:
        finishdyrjided = (AutoCompleteTextView)findViewById(R.id.finishdyrjided);
        if ((dyrjavi != null) && (dyrjavi[0].length > 0)) {
            ArrayAdapter<String> finishdyrjad = new ArrayAdapter<String>(
                    this, R.layout.myspinner, dyrjavi[1]);
            finishdyrjad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishdyrjided.setThreshold(1);
            finishdyrjided.setAdapter(finishdyrjad);
        }
        TextWatcher tlfinishdyrjidt = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishdyrjidc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The finish country is required on save.
                finishdyrjidc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishdyrjided.addTextChangedListener(tlfinishdyrjidt);

        //Краен пощенски код
        finishpkodided = (AutoCompleteTextView)findViewById(R.id.finishpkodided);
        if ((pkods != null) && (pkods[0].length > 0)) {
            ArrayAdapter<String> finishpkodad = new ArrayAdapter<String>(
                    this, R.layout.myspinner, pkods[1]);
            finishpkodad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishpkodided.setThreshold(1);
            finishpkodided.setAdapter(finishpkodad);
        }
        TextWatcher tlfinishpkodided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishpkodidc.setText(String.valueOf(24));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The finish postal code selects the two-argument city lookup when filled.
                finishpkodidc.setText(String.valueOf(24 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishpkodided.addTextChangedListener(tlfinishpkodided);

        //Краен щат
        finishshtatided = (AutoCompleteTextView)findViewById(R.id.finishshtatided);
        if ((states != null) && (states[0].length > 0)) {
            ArrayAdapter<String> finishstatad = new ArrayAdapter<String>(
                    this, R.layout.myspinner, states[1]);
            finishstatad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishshtatided.setThreshold(1);
            finishshtatided.setAdapter(finishstatad);
        }
        TextWatcher tlfinishshtatided = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishshtatidc.setText(String.valueOf(64));
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The finish state is optional and becomes finishshtat_ID when filled.
                finishshtatidc.setText(String.valueOf(64 - s.length()));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishshtatided.addTextChangedListener(tlfinishshtatided);

        // These spinners are bound here but filled later by setdriverspin, settruckspin and
        // settrailerspins, which mymath calls.
        rem1spinner = (Spinner) findViewById(R.id.rem1spinner);
        rem2spinner = (Spinner) findViewById(R.id.rem2spinner);
        truckspinner = (Spinner) findViewById(R.id.truckspinner);
        driverspin = (Spinner) findViewById(R.id.driverspin);
        // The create rows stay visible; the selection rows show once there is something to
        // select (setdriverspin, settruckspin, settrailerspins).
        createtrailer.setVisibility(View.VISIBLE);
        createtruck.setVisibility(View.VISIBLE);
        createdriver.setVisibility(View.VISIBLE);
        rem1row.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        rem2row.setVisibility(View.GONE);
        truckrow.setVisibility(View.GONE);
        driverrow.setVisibility(View.GONE);
	}

	/**
	 * Fills the driver spinner from the database and selects the driver with id selid (none
	 * when 0 or not found). The listener keeps drid in step with the selection.
	 */
	private void setdriverspin(int selid) {
        // Row 0 of the driver data holds ids, and rows 1 and 2 hold the two name parts.
        final String[][] shofers = new DBdriverDataById(this, 0).all();
        // When there are no drivers nothing is shown and drid keeps its value.
        if (shofers != null && shofers[0] != null) {
            if (shofers[0].length > 0) {
                driverrow.setVisibility(View.VISIBLE);
                // Row 0 keeps the ids and row 1 the labels "name family", index for index.
                String[][] shofarr = new String[2][shofers[0].length];
                for (int i = 0; i < shofarr[0].length; i++) {
                    shofarr[0][i] = shofers[0][i];
                    // Example: ids {"3","7"} with name parts A, B and C, D give the labels "A B"
                    // and "C D".
                    shofarr[1][i] = shofers[1][i] + " " + shofers[2][i];
                }
                ArrayAdapter<String> ad = new ArrayAdapter<>
                        (this, R.layout.myspinner, shofarr[1]);
                ad.setDropDownViewResource(R.layout.myspinnerdrop);
                driverspin.setAdapter(ad);

                if (selid > 0) {
                    DBshofiorById trnum = new DBshofiorById(this, selid);
                    // The preselected label is rebuilt from DBshofiorById the same way, columns 1
                    // and 2 joined by a space, so that it matches the list entry.
                    int spinnerPosition = ad.getPosition(trnum.getCol(1) + " " + trnum.getCol(2));
                    if (spinnerPosition >= 0) {
                        driverspin.setSelection(spinnerPosition);
                    }
                }
                final String[][] shs = shofarr;
                // A spinner reports its first selection to this listener after layout, so drid is
                // set even when nothing was preselected: position 0, the first driver.
                driverspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // The id is found by label, not by position. With two equal labels the
                        // last matching id wins, since the loop does not stop at a match.
                        String selectedsh = parent.getItemAtPosition(position).toString().trim();
                        for (int ops = 0; ops < shs[0].length; ops++) {
                            if (shs[1][ops].equals(selectedsh)) {
                                drid = Integer.parseInt(shs[0][ops]);
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
	}

	/**
	 * Fills the truck spinner (labels are the registration numbers) and selects the truck with
	 * id selid. Each selection sets trid and applies the truck's units and last odometer.
	 */
	private void settruckspin(int selid) {
        // Row 0 holds ids and row 1 the registration numbers shown as labels.
        final String[][] gorall = new DBkamionById(this, 0).all();
        if (gorall != null) {
            if (gorall[0].length > 0) {
                truckrow.setVisibility(View.VISIBLE);

                ArrayAdapter<String> adgor = new ArrayAdapter<>
                        (this, R.layout.myspinner, gorall[1]);
                adgor.setDropDownViewResource(R.layout.myspinnerdrop);
                truckspinner.setAdapter(adgor);

                if (selid > 0) {
                    DBtruckDataById trnum = new DBtruckDataById(this, selid);
                    // Preselection looks for the registration number of truck selid among the
                    // labels; -1 leaves the first entry selected.
                    int spinnerPosition = adgor.getPosition(trnum.regnomer());
                    if (spinnerPosition >= 0) {
                        truckspinner.setSelection(spinnerPosition);
                    }
                }

                truckspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        String selected = parent.getItemAtPosition(position).toString().trim();
                        for (int y = 0; y < gorall[0].length; y++) {
                            if (gorall[1][y].equals(selected)) {
                                trid = Integer.parseInt(gorall[0][y]);
                                // truckuts refills the units and the start odometer each time,
                                // including for the first reported selection. A start odometer
                                // typed earlier is replaced when another truck is chosen.
                                truckuts();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
	}

	/**
	 * Fills both trailer spinners with the trailers plus a last "none" entry (id 0) and selects
	 * sel1 and sel2, or "none" when 0 or not found. The same trailer cannot be on both.
	 */
	private void settrailerspins(int sel1, int sel2) {
        final String[][] obemmet1 = new DBremarkeById(this, 0).all();
        if (obemmet1 != null) {
            if (obemmet1[0].length > 0) {
                // One slot longer than the trailer list, for the "none" entry at the end.
                final String[][] obemmet = new String[2][obemmet1[1].length+1];
                // Both trailer rows show as soon as at least one trailer exists.
                rem1row.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                rem2row.setVisibility(View.VISIBLE);
                for (int i = 0; i < obemmet[0].length-1; i++) {
                    obemmet[0][i] = obemmet1[0][i];
                    obemmet[1][i] = obemmet1[1][i];
                }
                // Example: three trailers give labels t0, t1, t2, none and ids id0, id1, id2, "0";
                // the "none" slot is index obemmet[0].length-1 = 3.
                obemmet[1][obemmet[0].length-1] = getString(R.string.none);
                obemmet[0][obemmet[0].length-1] = "0";

                final ArrayAdapter<String> vols = new ArrayAdapter<>
                        (this, R.layout.myspinner, obemmet[1]);
                vols.setDropDownViewResource(R.layout.myspinnerdrop);
                // Both spinners share the label array but each has its own adapter, so
                // vols.getCount()-1 and eff.getCount()-1 point to the same "none" index.
                rem1spinner.setAdapter(vols);
                int spinnerPosition = -1;
                if (sel1 > 0) {
                    DBremarkeById trnum = new DBremarkeById(this, sel1);
                    // Trailers are matched by column 23 of the trailer row.
                    spinnerPosition = vols.getPosition(trnum.getCol(23));
                }
                if (spinnerPosition >= 0) {
                    rem1spinner.setSelection(spinnerPosition);
                } else {
                    // No preselection, or no match, selects "none".
                    rem1spinner.setSelection(vols.getCount()-1);
                }

                rem1spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        String selected = parent.getItemAtPosition(position).toString().trim();
                        // Compares with trailer 2's current label. When both show "none", the
                        // reset below changes nothing.
                        String spin2val = rem2spinner.getSelectedItem().toString();

                        // the same trailer can't be selected twice
                        if (selected.equals(spin2val)) {
                            rem2spinner.setSelection(vols.getCount()-1);
                        }

                        // rem1id is looked up by label. "none" yields 0, which hides the trailer 1
                        // start odometer row of the run section.
                        for (int y = 0; y < obemmet[0].length; y++) {
                            if (obemmet[1][y].equals(selected)) {
                                rem1id = Integer.parseInt(obemmet[0][y]);
                                if (rem1id == 0) {
                                    trailer1yn = false;
                                    rem1kmgone();
                                } else if (rem1id > 0) {
                                    trailer1yn = true;
                                    rem1kmvis();
                                    rem1uts();
                                }
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                //Spinner remarke 2
                final ArrayAdapter<String> eff = new ArrayAdapter<>
                        (this, R.layout.myspinner, obemmet[1]);
                eff.setDropDownViewResource(R.layout.myspinnerdrop);
                rem2spinner.setAdapter(eff);
                int spinnerPosition2 = -1;
                if (sel2 > 0) {
                    DBremarkeById trnum2 = new DBremarkeById(this, sel2);
                    spinnerPosition2 = eff.getPosition(trnum2.getCol(23));
                }
                if (spinnerPosition2 >= 0) {
                    rem2spinner.setSelection(spinnerPosition2);
                } else {
                    rem2spinner.setSelection(eff.getCount()-1);
                }
                rem2spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        String selected = parent.getItemAtPosition(position).toString().trim();
                        String spin1val = rem1spinner.getSelectedItem().toString();
                        // Choosing trailer 1's label here moves trailer 2 back to "none". That new
                        // selection comes through this listener again and resets rem2id to 0.
                        if (selected.equals(spin1val)) {
                            rem2spinner.setSelection(eff.getCount()-1);
                        }
                        for (int y = 0; y < obemmet[0].length; y++) {
                            if (obemmet[1][y].equals(selected)) {
                                rem2id = Integer.parseInt(obemmet[0][y]);
                                if (rem2id == 0) {
                                    trailer2yn = false;
                                    rem2kmgone();
                                } else if (rem2id > 0) {
                                    trailer2yn = true;
                                    rem2kmvis();
                                    // Applies trailer 2's odometer unit as hint of its start
                                    // odometer field.
                                    rem2uts();
                                }
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
	}

	/**
	 * Each request code is handled only when its screen returns RESULT_OK: 400 date and time,
	 * 401 currency, 402 driver, 403 truck, 404 trailers, 405 companies. Only 400 also handles
	 * RESULT_CANCELED. The spinners keep what was selected before.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){

        //returning local currency
        if (requestCode == 401 && resultCode == RESULT_OK){
            // The currency name is read from the settings again; when it is null the currency row
            // is hidden.
            DBgetNastrojki locval = new DBgetNastrojki(this);
            final String locvid = locval.valuta_ID();

            valutavidedit = locvid;

            if (nl.notNull(locvid)){
                valided.setText(locvid);
                row8.setVisibility(View.VISIBLE);
                nalsumed.setHint(locvid);
                cenprobkmed.setHint(locvid);
            } else {
                row8.setVisibility(View.GONE);
            }
        }

        //returning driver registration
        if (requestCode == 402 && resultCode == RESULT_OK){
            // drid is passed so the chosen driver stays selected if it is still in the list.
            setdriverspin(drid);
        }

        //returning truck registration
        if (requestCode == 403 && resultCode == RESULT_OK){
            // trid is passed so the current truck stays selected and truckuts runs for it again.
            settruckspin(trid);
        }

        //returning trailer registration
        if (requestCode == 404 && resultCode == RESULT_OK){
            settrailerspins(rem1id, rem2id);
        }

        //returning date and time
        if (requestCode == 400 && resultCode == RESULT_OK){
            // The raw value is kept for the save and its display form for the label.
            final String date = data.getStringExtra("datetime");
            if(nl.notNull(date)){
                tehiztichadata = date;
                String sett = ff.dendatachas2(tehiztichadata);
                regiztichadata = sett;
                krajnadatachassel.setText(regiztichadata);
            }
        } else if (requestCode == 400 && resultCode == RESULT_CANCELED){
            // Cancelling clears both date values and shows the select prompt again.
            tehiztichadata = null;
            regiztichadata = null;
            krajnadatachassel.setText(getString(R.string.selectdateandtime));
        }

        // The company list feeds all four company fields, each with its own adapter.
        if (requestCode == 405 && resultCode == RESULT_OK) {
            final DBfirmaById k = new DBfirmaById(this, 0);
            final String[][] firmi = k.idImeAll();

            ArrayAdapter<String> markizpr ;

            // All four company fields get fresh adapters over the reloaded list. With no companies
            // they keep their old ones.
            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                izprashted.setThreshold(1);
                izprashted.setAdapter(markizpr);

                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                poluchated.setThreshold(1);
                poluchated.setAdapter(markizpr);

                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                billtoed.setThreshold(1);
                billtoed.setAdapter(markizpr);

                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                carriered.setThreshold(1);
                carriered.setAdapter(markizpr);
            }
        }
	}

	/**
	 * Hides the temperature unit row and rows 24 and 25 with their dividers while the cargo is not
	 * refrigerated.
	 */
	private void temphide(){
        cfspinnrow.setVisibility(View.GONE);
        dividcf.setVisibility(View.GONE);
        divider23.setVisibility(View.GONE);
        row24.setVisibility(View.GONE);
        divider24.setVisibility(View.GONE);
        row25.setVisibility(View.GONE);
	}

	/**
	 * Shows the same temperature rows when the cargo is refrigerated.
	 */
	private void tempvis(){
        cfspinnrow.setVisibility(View.VISIBLE);
        dividcf.setVisibility(View.VISIBLE);
        divider23.setVisibility(View.VISIBLE);
        row24.setVisibility(View.VISIBLE);
        divider24.setVisibility(View.VISIBLE);
        row25.setVisibility(View.VISIBLE);
	}

	/**
	 * Wires the spinners and click listeners, fills the driver, truck and trailer spinners with
	 * the settings' choices selected and installs the save handler.
	 */
	private void mymath() {
        // Refrigeration answer, matched by text against yesno: index 0 is no and 1 is yes. It sets
        // cargohlyn and shows or hides the temperature rows, and cargod checks cargohlyn again.
        hladilspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                String[] yn = getResources().getStringArray(R.array.yesno);
                if (yn[0].equals(selected)) {
                    cargohlyn = false;
                    temphide();
                }
                if (yn[1].equals(selected)) {
                    cargohlyn = true;
                    tempvis();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        codvalspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                // The currency list is reloaded on each selection to find the label again. Only
                // the COD amount hint and caption change here; the id is resolved on save.
                DBgetValutaById vals = new DBgetValutaById(getApplicationContext(), 1, 0, null);
                String allcurs[][] = vals.allcurs();
                if (allcurs != null) {
                    if (allcurs[1].length > 0) {
                        for (int x = 0; x < allcurs[0].length; x++) {
                            if (allcurs[1][x].equals(selected)) {
                                codamounted.setHint(allcurs[1][x]);
                                codamountt.setText(getString(R.string.codamount).toUpperCase() + " " + allcurs[1][x]);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Defaults from the settings: an id above 0 is the selected one, 0 or below selects
        // nothing in particular.
        setdriverspin(new DBsettingsDriver().driver(this));
        settruckspin(new DBsettingsTruck().truck(this));
        settrailerspins(new DBsettingsTrailer1().trailer(this), new DBsettingsTrailer2().trailer(this));

        // COD answer: "no" clears codyn and hides the COD currency and amount rows, and "yes"
        // shows them. rund applies codyn again.
        codespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                final String[] arsyn = getResources().getStringArray(R.array.yesno);
                if (arsyn[0].equals(selected)) {
                    codyn = false;
                    codhide();
                }
                if (arsyn[1].equals(selected)) {
                    codyn = true;
                    codvis();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Copies the non-empty delivery address fields into the finish address.
        finasdelsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String add1 = dostadresed.getText().toString().trim();
                String grad1 = dostgraded.getText().toString().trim();
                String pkod1 = dostpkoded.getText().toString().trim();
                String dyrj1 = dostdyrjed.getText().toString().trim();
                if (nl.notNull(add1)) {
                    finishadrided.setText(add1);
                }
                if (nl.notNull(grad1)) {
                    finishgradided.setText(grad1);
                }
                if (nl.notNull(pkod1)) {
                    finishpkodided.setText(pkod1);
                }
                if (nl.notNull(dyrj1)) {
                    finishdyrjided.setText(dyrj1);
                }
            }
        });
        // 405 brings back a refreshed company list for the four company fields.
        createcompanysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), CreateNewCompany.class);
                startActivityForResult(in, 405);
            }
        });
        // The chosen unit becomes the hint of the cargo temperature field.
        cfspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                if (nl.notNull(selected)) {
                    if (selected.length() > 0) {
                        hladcartemped.setHint(selected);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The form opens on the run section.
        rund();
        // The checks read the fields directly, and a failing check returns before any database
        // write.
        but_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order: driver, truck, currency, truck start odometer
                // (filled, and not below the truck's last reading), start city, start country,
                // finish city, finish country. The first failure highlights its label in
                // yellow, moves focus there and shows a toast. Nothing is written until every
                // check passes.
                if (drid == 0) {
                    // A failing driver check switches to the run section, where the create driver
                    // link is.
                    rund();
                    createdrivert.requestFocus();
                    createdrivert.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.createdriver), Toast.LENGTH_LONG).show();
                    return;
                }
                if (trid == 0) {
                    rund();
                    createtruckt.requestFocus();
                    createtruckt.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.createtruck), Toast.LENGTH_LONG).show();
                    return;
                }
                // The currency name is resolved to its id; ID() cannot take null.
                currid = 0;
                if (nl.notNull(valutavidedit)) {
                    // The name is turned into its id. A name that is not found leaves currid at 0
                    // and fails the check below.
                    String validcur = new DBgetValutaById(getApplicationContext(), 0).ID(valutavidedit, getApplicationContext());
                    if (nl.notNull(validcur)) {
                        currid = Integer.parseInt(validcur);
                    }
                }
                if (currid == 0) {
                    rund();
                    selvalsel.requestFocus();
                    selvalsel.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.selectcurrency), Toast.LENGTH_LONG).show();
                    return;
                }
                final String odost = startoded.getText().toString().trim();
                if (!nl.notNull(odost)) {
                    rund();
                    startoded.requestFocus();
                    startodt.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.truckodometerstart), Toast.LENGTH_LONG).show();
                    return;
                }
                // The run starts where the truck's odometer log ends, as NewCheck and Finish
                // check their readings.
                String odolast = new DBgetProbegkamionshById(getApplicationContext(), 0).lastodokam(trid);
                // Example: with a last logged reading of 120500, entering 120400 is rejected and
                // 120500 or more passes. Without any logged reading every value passes.
                if (nl.notNull(odolast) && Integer.parseInt(odost) < Integer.parseInt(odolast)) {
                    rund();
                    startoded.requestFocus();
                    startodt.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
                    return;
                }
                String startgrt = startgradided.getText().toString().trim();
                if (!nl.notNull(startgrt)) {
                    // Failing route checks switch to the route section, so the marked caption is
                    // on screen.
                    routed();
                    startgradided.requestFocus();
                    startgradidt.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.startcity), Toast.LENGTH_LONG).show();
                    return;
                }
                String startdyrt = startdyrjided.getText().toString().trim();
                if (!nl.notNull(startdyrt)) {
                    routed();
                    startdyrjided.requestFocus();
                    startdyrjidt.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.startcountry), Toast.LENGTH_LONG).show();
                    return;
                }
                String finishgrtt = finishgradided.getText().toString().trim();
                if (!nl.notNull(finishgrtt)) {
                    routed();
                    finishgradided.requestFocus();
                    finishgradidt.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.finishcity), Toast.LENGTH_LONG).show();
                    return;
                }
                String finishdytt = finishdyrjided.getText().toString().trim();
                if (!nl.notNull(finishdytt)) {
                    routed();
                    finishdyrjided.requestFocus();
                    finishdyrjidt.setTextColor(getResources().getColor(R.color.yellow));
                    Toast.makeText(getApplicationContext(), getString(R.string.finishcountry), Toast.LENGTH_LONG).show();
                    return;
                }

                // One timestamp serves as the run start and as the time of the odometer log entry.
                final String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                // insertdb binds every value as text and cannot take null, so empty fields are
                // left out and their columns stay NULL.
                ContentValues dbvals = new ContentValues();
                // Required values go in first: the start odometer as typed, then the currency,
                // driver and truck ids.
                dbvals.put("startodo", odost);
                dbvals.put("valuta_ID", currid);
                dbvals.put("shofior_ID", drid);
                dbvals.put("kamion_ID", trid);
                // Trailer ids are stored only when a trailer is chosen; "none" (0) leaves the
                // column unset.
                if (rem1id > 0) {
                    dbvals.put("remarke1_ID", rem1id);
                }
                if (rem2id > 0) {
                    dbvals.put("remarke2_ID", rem2id);
                }
                dbvals.put("startdatachas", stamp);
                // 1 = active; Finish sets 0 and the finish date.
                dbvals.put("kursstatus", 1);
                // Yes/no spinners are stored as 0 or 1 by comparing the label with yesno.
                final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                final String[] yn = getResources().getStringArray(R.array.yesno);
                if (yn[0].equals(motkoldane)) {
                    dbvals.put("kolichkamotokarproveren", 0);
                } else if (yn[1].equals(motkoldane)) {
                    dbvals.put("kolichkamotokarproveren", 1);
                }
                String nalsumtt = nalsumed.getText().toString().trim();
                // Example: "12.5" is stored as 12.5, while "" and "." are left out.
                if (nl.notNull(nalsumtt) && !nalsumtt.equals(".")) {
                    dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                }
                String cenkmmitt = cenprobkmed.getText().toString().trim();
                if (nl.notNull(cenkmmitt) && !cenkmmitt.equals(".")) {
                    dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                }
                // The run type label is matched against the kurstip table (ids 1 and 2).
                final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                if (ktypes[1][0].equals(ktypspintt)) {
                    dbvals.put("kurstip_ID", ktypes[0][0]);
                }
                if (ktypes[1][1].equals(ktypspintt)) {
                    dbvals.put("kurstip_ID", ktypes[0][1]);
                }
                String specinstt = specinsed.getText().toString().trim();
                if (nl.notNull(specinstt)) {
                    dbvals.put("specialniinstrukcii", specinstt);
                }
                String codtyptt = codespinner.getSelectedItem().toString().trim();
                if (yn[0].equals(codtyptt)) {
                    dbvals.put("codtype", 0);
                } else if (yn[1].equals(codtyptt)) {
                    dbvals.put("codtype", 1);
                }
                String codamtt = codamounted.getText().toString().trim();
                if (nl.notNull(codamtt)) {
                    // A lone "." would make parseDouble throw, so it is skipped.
                    if (!codamtt.equals(".")) {
                        dbvals.put("codamount", Double.parseDouble(codamtt));
                    }
                }
                // codvaluta_ID is stored for any selected currency, whatever the COD answer.
                String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                if (allvals != null && codvalspinner.getSelectedItem() != null) {
                    String codvalss = codvalspinner.getSelectedItem().toString().trim();
                    for (int x = 0; x < allvals[0].length; x++) {
                        if (allvals[1][x].equals(codvalss)) {
                            dbvals.put("codvaluta_ID", allvals[0][x]);
                        }
                    }
                }
                // A trailer start odometer belongs to a chosen trailer only; Finish asks for the
                // trailer's finish reading when it is set.
                String odrem1tt = odorem1ed.getText().toString().trim();
                if (rem1id > 0 && nl.notNull(odrem1tt)) {
                    dbvals.put("odoremarke1start", odrem1tt);
                }
                String odrem2tt = odorem2ed.getText().toString().trim();
                if (rem2id > 0 && nl.notNull(odrem2tt)) {
                    dbvals.put("odoremarke2start", odrem2tt);
                }
                String boltt = boled.getText().toString().trim();
                if (nl.notNull(boltt)) {
                    dbvals.put("dokumentbillofladingnomer", boltt);
                }
                String prott = proed.getText().toString().trim();
                if (nl.notNull(prott)) {
                    dbvals.put("drugdokumentnomer", prott);
                }
                // Company names become ids through DBexistFirma.id, one lookup per filled field.
                DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                String izprashtst = izprashted.getText().toString().trim();
                if (nl.notNull(izprashtst)) {
                    dbvals.put("izprashtach_ID", ffex.id(izprashtst));
                }
                String poluchtt = poluchated.getText().toString().trim();
                if (nl.notNull(poluchtt)) {
                    dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                }
                String billtoftt = billtoed.getText().toString().trim();
                if (nl.notNull(billtoftt)) {
                    dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                }
                String carriertt = carriered.getText().toString().trim();
                if (nl.notNull(carriertt)) {
                    dbvals.put("karierfirma_ID", ffex.id(carriertt));
                }
                DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                String tiptovtt = tiptovided.getText().toString().trim();
                if (nl.notNull(tiptovtt)) {
                    dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                }
                // hltt also decides below whether tempfc is stored.
                String hltt = hladilspin.getSelectedItem().toString().trim();
                if (yn[0].equals(hltt)) {
                    dbvals.put("hladilen", 0);
                } else if (yn[1].equals(hltt)) {
                    dbvals.put("hladilen", 1);
                }
                String hladtemptt = hladcartemped.getText().toString().trim();
                if (nl.notNull(hladtemptt)) {
                    dbvals.put("hladilentemperaturakargo", hladtemptt);
                }
                // The temperature unit is stored as its label, for refrigerated cargo only.
                String tempfctt = cfspinner.getSelectedItem().toString().trim();
                if (nl.notNull(tempfctt) && yn[1].equals(hltt)) {
                    dbvals.put("tempfc", tempfctt);
                }
                String proverktt = proverkatempchasavmined.getText().toString().trim();
                if (nl.notNull(proverktt)) {
                    dbvals.put("proverkatempchasavmin", proverktt);
                }
                DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                String adresdosttt = dostadresed.getText().toString().trim();
                String graddosttt = dostgraded.getText().toString().trim();
                String pkoddosttt = dostpkoded.getText().toString().trim();
                String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                if (nl.notNull(adresdosttt)) {
                    // id takes the address, postal code, city and country in that order. Element 3
                    // of its result is the id stored.
                    dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                }
                // The display string is tested but the raw picker value is stored;
                // onActivityResult sets and clears both together.
                if (nl.notNull(regiztichadata)) {
                    dbvals.put("krajnadatachasdostavka", tehiztichadata);
                }
                String kampechttt = kamionsecnumed.getText().toString().trim();
                if (nl.notNull(kampechttt)) {
                    dbvals.put("kamionpechatnomer", kampechttt);
                }
                String rem1pechttt = rem1secnumed.getText().toString().trim();
                if (nl.notNull(rem1pechttt)) {
                    dbvals.put("remarke1pechatnomer", rem1pechttt);
                }
                String rem2pechttt = rem2secnumed.getText().toString().trim();
                if (nl.notNull(rem2pechttt)) {
                    dbvals.put("remarke2pechatnomer", rem2pechttt);
                }
                String kamnettgttt = kamnettegloed.getText().toString().trim();
                if (nl.notNull(kamnettgttt)) {
                    dbvals.put("kamionnetoteglo", kamnettgttt);
                }
                String kambruttt = kambruttegloed.getText().toString().trim();
                if (nl.notNull(kambruttt)) {
                    dbvals.put("kamionbrutoteglo", kambruttt);
                }
                String rem1nettt = rem1nettegoed.getText().toString().trim();
                if (nl.notNull(rem1nettt)) {
                    dbvals.put("remarke1netoteglo", rem1nettt);
                }
                String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                if (nl.notNull(rem1bruttt)) {
                    dbvals.put("remarke1brutoteglo", rem1bruttt);
                }
                String rem2nettt = rem2nettegoed.getText().toString().trim();
                if (nl.notNull(rem2nettt)) {
                    dbvals.put("remarke2netoteglo", rem2nettt);
                }
                String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                if (nl.notNull(rem2bruttt)) {
                    dbvals.put("remarke2brutoteglo", rem2bruttt);
                }
                String cargonettt = cargonettegloed.getText().toString().trim();
                if (nl.notNull(cargonettt)) {
                    dbvals.put("cargonetoteglo", cargonettt);
                }
                String cargobruttt = cargobruttegloed.getText().toString().trim();
                if (nl.notNull(cargobruttt)) {
                    dbvals.put("cargobrutoteglo", cargobruttt);
                }
                String tovkomenttt = cargocomented.getText().toString().trim();
                if (nl.notNull(tovkomenttt)) {
                    dbvals.put("tovarkomentar", tovkomenttt);
                }
                // Lookups for start and finish places. Start and finish city and country are
                // always stored, since they passed the checks.
                DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                String startadtt = startadrided.getText().toString().trim();
                if (nl.notNull(startadtt)) {
                    dbvals.put("startadres_ID", exadr.id(startadtt));
                }
                String startgrpkod = startpkodided.getText().toString().trim();
                if (nl.notNull(startgrpkod)) {
                    // A filled postal code selects the two-argument city lookup; otherwise only
                    // the name is used.
                    dbvals.put("startgrad_ID", exgra.id(startgrt, startgrpkod));
                } else {
                    dbvals.put("startgrad_ID", exgra.id(startgrt));
                }
                String startshttt = startshtatided.getText().toString().trim();
                if (nl.notNull(startshttt)) {
                    dbvals.put("startshtat_ID", exsht.id(startshttt));
                }
                // The start country is stored without an emptiness test because the check above
                // required it.
                dbvals.put("startdyrjava_ID", exdyr.id(startdyrt));
                String finishadtt = finishadrided.getText().toString().trim();
                if (nl.notNull(finishadtt)) {
                    dbvals.put("finishadres_ID", exadr.id(finishadtt));
                }
                String finishgrpkod = finishpkodided.getText().toString().trim();
                if (nl.notNull(finishgrpkod)) {
                    dbvals.put("finishgrad_ID", exgra.id(finishgrtt, finishgrpkod));
                } else {
                    dbvals.put("finishgrad_ID", exgra.id(finishgrtt));
                }
                String finishshttt = finishshtatided.getText().toString().trim();
                if (nl.notNull(finishshttt)) {
                    dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                }
                dbvals.put("finishdyrjava_ID", exdyr.id(finishdytt));

                // insertdb returns the new kurs_ID. When that is 0 or less, nothing else is
                // written.
                long newid = db.insertdb("kurs", dbvals, "kurs_ID");
                if (newid > 0) {
                    // Row 1 of kursstatus marks the active run (DBkursaktiv); Finish sets it to 0.
                    ContentValues ks = new ContentValues();
                    // ks points the status row at the new run and marks it active.
                    ks.put("kurs_ID", newid);
                    ks.put("kursstatus", 1);
                    // check 0 means there is no active-run row yet, so row 1 is inserted.
                    // Otherwise row 1 is updated to the new run.
                    if (new DBkursaktiv().check(getApplicationContext()) == 0) {
                        ks.put("kursstatus_ID", 1);
                        db.insertdb("kursstatus", ks, "kursstatus_ID");
                    } else {
                        db.updatedb("kursstatus", ks, "kursstatus_ID=?", new String[]{"1"});
                    }

                    // Start reading in the truck's odometer log, code 0 = new run (Finish writes
                    // code 1).
                    ContentValues prob = new ContentValues();
                    prob.put("kilometri", odost);
                    prob.put("kamion_ID", trid);
                    prob.put("shofior_ID", drid);
                    prob.put("kurs_ID", newid);
                    // vryzka_ID links the log entry to the new run, as kurs_ID does.
                    prob.put("vryzka_ID", newid);
                    prob.put("datachas", stamp);
                    prob.put("opisanieotkydesadannite", 0);
                    db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");

                    // The keyboard is hidden before the screen closes.
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    // finish returns to the caller without setting a result.
                    finish();
                } else {
                    // On failure the screen stays open with the form intact.
                    Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
                }
            }
        });
	}

	/**
	 * Hides the COD currency row and row13 with their dividers; codvis shows them again.
	 */
	private void codhide() {
		divider5.setVisibility(View.GONE);
		codvalrow.setVisibility(View.GONE);
		divider12.setVisibility(View.GONE);
		row13.setVisibility(View.GONE);
	}
	private void codvis() {
		divider5.setVisibility(View.VISIBLE);
		codvalrow.setVisibility(View.VISIBLE);
		divider12.setVisibility(View.VISIBLE);
		row13.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the cargo rows 31, 53 and 54 tied to trailer 1; cargod brings them back only while
	 * trailer1yn is set.
	 */
	private void trailer1gone() {
		divider30.setVisibility(View.GONE);
		row31.setVisibility(View.GONE);
		divider52.setVisibility(View.GONE);
		row53.setVisibility(View.GONE);
		divider53.setVisibility(View.GONE);
		row54.setVisibility(View.GONE);
	}
	private void trailer1vis() {
		divider30.setVisibility(View.VISIBLE);
		row31.setVisibility(View.VISIBLE);
		divider52.setVisibility(View.VISIBLE);
		row53.setVisibility(View.VISIBLE);
		divider53.setVisibility(View.VISIBLE);
		row54.setVisibility(View.VISIBLE);
	}
	/**
	 * Hides the cargo rows 50, 55 and 56 tied to trailer 2; cargod brings them back only while
	 * trailer2yn is set.
	 */
	private void trailer2gone() {
		divider31.setVisibility(View.GONE);
		row50.setVisibility(View.GONE);
		divider54.setVisibility(View.GONE);
		row55.setVisibility(View.GONE);
		divider55.setVisibility(View.GONE);
		row56.setVisibility(View.GONE);
	}
	private void trailer2vis() {
		divider31.setVisibility(View.VISIBLE);
		row50.setVisibility(View.VISIBLE);
		divider54.setVisibility(View.VISIBLE);
		row55.setVisibility(View.VISIBLE);
		divider55.setVisibility(View.VISIBLE);
		row56.setVisibility(View.VISIBLE);
	}

	// truck defaults
	private void truckuts() {
		// Does nothing until a truck is chosen. It fills the read-only unit fields and every unit
		// hint from DBtruckDataById.
		if (trid>0) {
			DBtruckDataById TRS = new DBtruckDataById(this, trid);
			odometed.setText(TRS.odometric());
			odometed.setEnabled(false); odometed.setFocusable(false); odometed.setClickable(false);
			rem1bruttegoed.setHint(TRS.teglometric());
			rem1nettegoed.setHint(TRS.teglometric());
			rem2bruttegoed.setHint(TRS.teglometric());
			rem2nettegoed.setHint(TRS.teglometric());
			// The rate hint is the currency name again, or null when no currency is set.
			cenprobkmed.setHint(valutavidedit);
			String cenpkm = getString(R.string.rateper).toUpperCase()+
				" "+TRS.odometric().toUpperCase();
			// The rate caption becomes rateper followed by the truck's odometer unit, both
			// uppercased.
			cenprobkmt.setText(cenpkm);
			startoded.setHint(TRS.odometric());
			kambruttegloed.setHint(TRS.teglometric());
			kamnettegloed.setHint(TRS.teglometric());
			cargobruttegloed.setHint(TRS.teglometric());
			cargonettegloed.setHint(TRS.teglometric());
			obemmetided.setText(TRS.obemmetric());
			obemmetided.setEnabled(false); obemmetided.setFocusable(false); obemmetided.setClickable(false);
			// The start odometer begins at the truck's last logged reading.
			String odolast = new DBgetProbegkamionshById(getApplicationContext(), 0).lastodokam(trid);
			// Without any logged reading the field keeps its current text.
			if (nl.notNull(odolast)) {
				startoded.setText(odolast);
			}
		}
	}

	private void rem1uts() {
		// The trailer 1 start odometer hint is column 9 of the trailer row.
		if (rem1id>0) {
			DBremarkeById REM = new DBremarkeById(this, rem1id);
			odorem1ed.setHint(REM.getCol(9));
		}
	}
	private void rem2uts() {
		// The trailer 2 start odometer hint is column 9 of its row.
		if (rem2id>0) {
			DBremarkeById REM = new DBremarkeById(this, rem2id);
			odorem2ed.setHint(REM.getCol(9));
		}
	}

	// shows the run rows and hides the others
	private void rund() {
		// The create links always show in the run section.
		createdriver.setVisibility(View.VISIBLE);
		createtruck.setVisibility(View.VISIBLE);
		createtrailer.setVisibility(View.VISIBLE);

		// dris, tris and remis become 1 when their table has at least one row; the selection rows
		// show only then.
		int dris = 0;
		DBdriverDataById DRS = new DBdriverDataById(this, 0);
		if (DRS.all() != null)
			if (DRS.all()[0].length > 0)
				dris = 1;
		int tris = 0;
		DBkamionById TRS = new DBkamionById(this, 0);
		if (TRS.all() != null)
			if (TRS.all()[0].length > 0)
				tris = 1;
		int remis = 0;
		DBremarkeById REMS = new DBremarkeById(this, 0);
		if (REMS.all() != null)
			if (REMS.all()[0].length > 0)
				remis = 1;

		if (dris > 0) {
			driverrow.setVisibility(View.VISIBLE);
		} else {
			driverrow.setVisibility(View.GONE); }
		// Run section dividers show regardless of the data.
		dividerstart1.setVisibility(View.VISIBLE);
		if (tris > 0) {
			truckrow.setVisibility(View.VISIBLE);
		} else {
			truckrow.setVisibility(View.GONE); }
		divider1.setVisibility(View.VISIBLE);
		if (remis > 0) {
			rem1row.setVisibility(View.VISIBLE);
			divider2.setVisibility(View.VISIBLE);
			rem2row.setVisibility(View.VISIBLE);
		} else {
			rem1row.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
			rem2row.setVisibility(View.GONE);
		}

		kolmotrow.setVisibility(View.VISIBLE);
		divider3.setVisibility(View.VISIBLE);
		dividerkol.setVisibility(View.VISIBLE);
		kurstiprow.setVisibility(View.VISIBLE);
		divider4.setVisibility(View.VISIBLE);

		// The COD rows are shown here; the codyn check at the end may hide them again.
		coderow.setVisibility(View.VISIBLE);
		divider5.setVisibility(View.VISIBLE);
		codvalrow.setVisibility(View.VISIBLE);
		divider6.setVisibility(View.VISIBLE);
		odometrow.setVisibility(View.VISIBLE);

		divider7.setVisibility(View.VISIBLE);
		selvalrow.setVisibility(View.VISIBLE);
		// The currency row shows only once a currency name is known.
		if (nl.notNull(valutavidedit)) {
			row8.setVisibility(View.VISIBLE);
		} else {
			row8.setVisibility(View.GONE);
		}
		divider8.setVisibility(View.VISIBLE);
		row9.setVisibility(View.VISIBLE);
		divider9.setVisibility(View.VISIBLE);
		row10.setVisibility(View.VISIBLE);
		divider10.setVisibility(View.VISIBLE);
		row11.setVisibility(View.VISIBLE);
		divider11.setVisibility(View.VISIBLE);
		row12.setVisibility(View.VISIBLE);
		divider12.setVisibility(View.VISIBLE);

		// row13 and rows 20 to 22 are shown here and then trimmed by the flag checks at the end.
		row13.setVisibility(View.VISIBLE);
		divider19.setVisibility(View.VISIBLE);
		row20.setVisibility(View.VISIBLE);
		divider20.setVisibility(View.VISIBLE);
		row21.setVisibility(View.VISIBLE);
		divider21.setVisibility(View.VISIBLE);
		row22.setVisibility(View.VISIBLE);

		// Everything of the other sections is hidden.
		dividcf.setVisibility(View.GONE);
		dividerhl.setVisibility(View.GONE);
		hladilsprow.setVisibility(View.GONE);
		cfspinnrow.setVisibility(View.GONE);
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
		divider22.setVisibility(View.GONE);
		row23.setVisibility(View.GONE);
		divider23.setVisibility(View.GONE);
		row24.setVisibility(View.GONE);
		divider24.setVisibility(View.GONE);
		row25.setVisibility(View.GONE);
		divider25.setVisibility(View.GONE);
		row26.setVisibility(View.GONE);
		divider26.setVisibility(View.GONE);
		row27.setVisibility(View.GONE);
		divider27.setVisibility(View.GONE);
		row28.setVisibility(View.GONE);
		divider28.setVisibility(View.GONE);
		row29.setVisibility(View.GONE);
		divider29.setVisibility(View.GONE);
		row30.setVisibility(View.GONE);
		divider30.setVisibility(View.GONE);
		row31.setVisibility(View.GONE);
		divider31.setVisibility(View.GONE);
		row32.setVisibility(View.GONE);
		divider32.setVisibility(View.GONE);
		row50.setVisibility(View.GONE);
		divider50.setVisibility(View.GONE);
		row51.setVisibility(View.GONE);
		divider51.setVisibility(View.GONE);
		row52.setVisibility(View.GONE);
		divider52.setVisibility(View.GONE);
		row53.setVisibility(View.GONE);
		divider53.setVisibility(View.GONE);
		row54.setVisibility(View.GONE);
		divider54.setVisibility(View.GONE);
		row55.setVisibility(View.GONE);
		divider55.setVisibility(View.GONE);
		row56.setVisibility(View.GONE);
		divider56.setVisibility(View.GONE);
		row57.setVisibility(View.GONE);
		divider57.setVisibility(View.GONE);
		row58.setVisibility(View.GONE);
		divider58.setVisibility(View.GONE);
		row59.setVisibility(View.GONE);
		divider59.setVisibility(View.GONE);
		row60.setVisibility(View.GONE);
		divider60.setVisibility(View.GONE);
		row61.setVisibility(View.GONE);
		divider61.setVisibility(View.GONE);
		row62.setVisibility(View.GONE);
		divider62.setVisibility(View.GONE);
		row63.setVisibility(View.GONE);
		divider63.setVisibility(View.GONE);
		row64.setVisibility(View.GONE);
		divider64.setVisibility(View.GONE);
		row65.setVisibility(View.GONE);
		divider65.setVisibility(View.GONE);
		row66.setVisibility(View.GONE);
		divider66.setVisibility(View.GONE);
		row67.setVisibility(View.GONE);
		divider67.setVisibility(View.GONE);
		row68.setVisibility(View.GONE);
		divider68.setVisibility(View.GONE);
		row69.setVisibility(View.GONE);
		finasdelrow.setVisibility(View.GONE);
		createdcompany.setVisibility(View.GONE);

		// After the bulk pass, so the flags decide these rows.
		if (trailer1yn) rem1kmvis();
		else rem1kmgone();
		if (trailer2yn) rem2kmvis();
		else rem2kmgone();
		if (codyn) codvis();
		else codhide();

		// Scrolls to the top so the section starts in view.
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	// shows the company rows and hides the others
	private void contractd() {
		// The run rows are hidden first. divider13 stays hidden while the contract rows show.
		runrowsgone();

		divider13.setVisibility(View.GONE);
		createdcompany.setVisibility(View.VISIBLE);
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

		cargorowsgone();
		routerowsgone();

		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	// shows the cargo rows and hides the others
	private void cargod(){
		// The run and contract rows are hidden before the cargo rows are shown.
		runrowsgone();
		contractrowsgone();

		divider22.setVisibility(View.GONE);
		row23.setVisibility(View.VISIBLE);
		dividerhl.setVisibility(View.VISIBLE);
		hladilsprow.setVisibility(View.VISIBLE);
		divider23.setVisibility(View.VISIBLE);
		row24.setVisibility(View.VISIBLE);
		divider24.setVisibility(View.VISIBLE);
		row25.setVisibility(View.VISIBLE);
		divider25.setVisibility(View.VISIBLE);
		row26.setVisibility(View.VISIBLE);
		divider26.setVisibility(View.VISIBLE);
		row27.setVisibility(View.VISIBLE);
		divider27.setVisibility(View.VISIBLE);
		row28.setVisibility(View.VISIBLE);
		divider28.setVisibility(View.VISIBLE);
		row29.setVisibility(View.VISIBLE);
		divider29.setVisibility(View.VISIBLE);
		row30.setVisibility(View.VISIBLE);
		divider30.setVisibility(View.VISIBLE);
		row31.setVisibility(View.VISIBLE);
		divider31.setVisibility(View.VISIBLE);
		row32.setVisibility(View.VISIBLE);
		divider32.setVisibility(View.VISIBLE);
		row50.setVisibility(View.VISIBLE);
		divider50.setVisibility(View.VISIBLE);
		row51.setVisibility(View.VISIBLE);
		divider51.setVisibility(View.VISIBLE);
		row52.setVisibility(View.VISIBLE);
		divider52.setVisibility(View.VISIBLE);
		row53.setVisibility(View.VISIBLE);
		divider53.setVisibility(View.VISIBLE);
		row54.setVisibility(View.VISIBLE);
		divider54.setVisibility(View.VISIBLE);
		row55.setVisibility(View.VISIBLE);
		divider55.setVisibility(View.VISIBLE);
		row56.setVisibility(View.VISIBLE);
		divider56.setVisibility(View.VISIBLE);
		row57.setVisibility(View.VISIBLE);
		divider57.setVisibility(View.VISIBLE);
		row58.setVisibility(View.VISIBLE);
		divider58.setVisibility(View.VISIBLE);
		row59.setVisibility(View.VISIBLE);
		dividcf.setVisibility(View.VISIBLE);
		cfspinnrow.setVisibility(View.VISIBLE);
		// divider59 stays hidden after the last cargo row. The temperature unit row shown here is
		// then decided by cargohlyn.
		divider59.setVisibility(View.GONE);

		routerowsgone();

		// After the bulk pass, so the flags decide these rows.
		if(cargohlyn){tempvis();}else{temphide();}
		if(trailer1yn){trailer1vis();}else{trailer1gone();}
		if(trailer2yn){trailer2vis();}else{trailer2gone();}
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	// shows the route rows and hides the others
	private void routed(){
		// Shows route rows 60 to 69 and the copy link after hiding the other three sections.
		runrowsgone();
		contractrowsgone();
		cargorowsgone();

		row60.setVisibility(View.VISIBLE);
		divider60.setVisibility(View.VISIBLE);
		row61.setVisibility(View.VISIBLE);
		divider61.setVisibility(View.VISIBLE);
		row62.setVisibility(View.VISIBLE);
		divider62.setVisibility(View.VISIBLE);
		row63.setVisibility(View.VISIBLE);
		divider63.setVisibility(View.VISIBLE);
		row64.setVisibility(View.VISIBLE);
		divider64.setVisibility(View.VISIBLE);
		row65.setVisibility(View.VISIBLE);
		divider65.setVisibility(View.VISIBLE);
		row66.setVisibility(View.VISIBLE);
		divider66.setVisibility(View.VISIBLE);
		row67.setVisibility(View.VISIBLE);
		divider67.setVisibility(View.VISIBLE);
		row68.setVisibility(View.VISIBLE);
		divider68.setVisibility(View.VISIBLE);
		row69.setVisibility(View.VISIBLE);
		finasdelrow.setVisibility(View.VISIBLE);
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Hides every run section row, including the create links and the currency row.
	 */
	private void runrowsgone() {
		createdriver.setVisibility(View.GONE);
		createtruck.setVisibility(View.GONE);
		createtrailer.setVisibility(View.GONE);
		driverrow.setVisibility(View.GONE);
		dividerstart1.setVisibility(View.GONE);
		truckrow.setVisibility(View.GONE);
		divider1.setVisibility(View.GONE);
		rem1row.setVisibility(View.GONE);
		divider2.setVisibility(View.GONE);
		rem2row.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		kolmotrow.setVisibility(View.GONE);
		dividerkol.setVisibility(View.GONE);
		kurstiprow.setVisibility(View.GONE);
		divider4.setVisibility(View.GONE);
		coderow.setVisibility(View.GONE);
		divider5.setVisibility(View.GONE);
		codvalrow.setVisibility(View.GONE);
		divider12.setVisibility(View.GONE);
		row13.setVisibility(View.GONE);
		divider6.setVisibility(View.GONE);
		odometrow.setVisibility(View.GONE);
		divider7.setVisibility(View.GONE);
		selvalrow.setVisibility(View.GONE);
		row8.setVisibility(View.GONE);
		divider8.setVisibility(View.GONE);
		row9.setVisibility(View.GONE);
		divider9.setVisibility(View.GONE);
		row10.setVisibility(View.GONE);
		divider10.setVisibility(View.GONE);
		row11.setVisibility(View.GONE);
		divider11.setVisibility(View.GONE);
		row12.setVisibility(View.GONE);
		divider19.setVisibility(View.GONE);
		row20.setVisibility(View.GONE);
		divider20.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
		divider21.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
	}

	/**
	 * Hides the contract rows and the create company link.
	 */
	private void contractrowsgone() {
		divider13.setVisibility(View.GONE);
		createdcompany.setVisibility(View.GONE);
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
	}

	/**
	 * Hides every cargo row, including the refrigeration and temperature unit rows.
	 */
	private void cargorowsgone() {
		divider22.setVisibility(View.GONE);
		row23.setVisibility(View.GONE);
		dividerhl.setVisibility(View.GONE);
		hladilsprow.setVisibility(View.GONE);
		dividcf.setVisibility(View.GONE);
		cfspinnrow.setVisibility(View.GONE);
		divider23.setVisibility(View.GONE);
		row24.setVisibility(View.GONE);
		divider24.setVisibility(View.GONE);
		row25.setVisibility(View.GONE);
		divider25.setVisibility(View.GONE);
		row26.setVisibility(View.GONE);
		divider26.setVisibility(View.GONE);
		row27.setVisibility(View.GONE);
		divider27.setVisibility(View.GONE);
		row28.setVisibility(View.GONE);
		divider28.setVisibility(View.GONE);
		row29.setVisibility(View.GONE);
		divider29.setVisibility(View.GONE);
		row30.setVisibility(View.GONE);
		divider30.setVisibility(View.GONE);
		row31.setVisibility(View.GONE);
		divider31.setVisibility(View.GONE);
		row32.setVisibility(View.GONE);
		divider32.setVisibility(View.GONE);
		row50.setVisibility(View.GONE);
		divider50.setVisibility(View.GONE);
		row51.setVisibility(View.GONE);
		divider51.setVisibility(View.GONE);
		row52.setVisibility(View.GONE);
		divider52.setVisibility(View.GONE);
		row53.setVisibility(View.GONE);
		divider53.setVisibility(View.GONE);
		row54.setVisibility(View.GONE);
		divider54.setVisibility(View.GONE);
		row55.setVisibility(View.GONE);
		divider55.setVisibility(View.GONE);
		row56.setVisibility(View.GONE);
		divider56.setVisibility(View.GONE);
		row57.setVisibility(View.GONE);
		divider57.setVisibility(View.GONE);
		row58.setVisibility(View.GONE);
		divider58.setVisibility(View.GONE);
		row59.setVisibility(View.GONE);
		divider59.setVisibility(View.GONE);
	}

	/**
	 * Hides the route rows and the copy link.
	 */
	private void routerowsgone() {
		row60.setVisibility(View.GONE);
		divider60.setVisibility(View.GONE);
		row61.setVisibility(View.GONE);
		divider61.setVisibility(View.GONE);
		row62.setVisibility(View.GONE);
		divider62.setVisibility(View.GONE);
		row63.setVisibility(View.GONE);
		divider63.setVisibility(View.GONE);
		row64.setVisibility(View.GONE);
		divider64.setVisibility(View.GONE);
		row65.setVisibility(View.GONE);
		divider65.setVisibility(View.GONE);
		row66.setVisibility(View.GONE);
		divider66.setVisibility(View.GONE);
		row67.setVisibility(View.GONE);
		divider67.setVisibility(View.GONE);
		row68.setVisibility(View.GONE);
		divider68.setVisibility(View.GONE);
		row69.setVisibility(View.GONE);
		finasdelrow.setVisibility(View.GONE);
	}

	/**
	 * Hides the trailer 1 start odometer row of the run section.
	 */
	private void rem1kmgone(){
		divider20.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
	}

	/**
	 * Hides the trailer 2 start odometer row of the run section.
	 */
	private void rem2kmgone(){
		divider21.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
	}

	private void rem1kmvis(){
		divider20.setVisibility(View.VISIBLE);
		row21.setVisibility(View.VISIBLE);
	}

	private void rem2kmvis(){
		divider21.setVisibility(View.VISIBLE);
		row22.setVisibility(View.VISIBLE);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database helper created in onCreate.
        db.closedb();
        db.close();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Same four sections as Edit_Run.
		getMenuInflater().inflate(R.menu.edit__run, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = true;
		// Each section item shows its own rows; any other item goes to the superclass.
		switch (item.getItemId()){
		case R.id.action_run:
			rund();
				break;
		case R.id.action_contract:
			contractd();
				break;
		case R.id.action_cargo:
			cargod();
				break;
		case R.id.action_route:
			routed();
				break;
		default:
			b=super.onOptionsItemSelected(item);

		}
		return b;
	}
}
