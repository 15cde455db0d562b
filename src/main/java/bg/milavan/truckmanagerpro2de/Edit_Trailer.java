/*
 * Edits one stored trailer record whose id arrives as the "remid" intent extra. onCreate fills
 * spinners, autocomplete fields, text fields and counters from that record's columns and shows
 * only the general section of rows. The options menu switches the visible row group through truck,
 * owner, tech and reminder, which all act on the same row fields. Date labels open DateTimePick
 * with request codes 300 to 311, and onActivityResult stores each chosen raw date in a string
 * field. mymath must run last in onCreate: it shows stored dates, adds the spinner listeners and
 * wires the save button, which updates the remarke row.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * The support action bar hosts the menu inflated from edit__trailer, whose four items drive the
 * section switching below.
 */
public class Edit_Trailer extends ActionBarActivity {

	/**
	 * Opened in onCreate, used by the save handler for insertdb and updatedb, and closed in
	 * onDestroy; the activity owns it for its whole lifetime.
	 */
	private ProDb db = null;
	/**
	 * Gate used before every stored column value, selected label and typed text is used; its exact
	 * test is not shown, so callers here also check length separately.
	 */
	private IsNotNull notNullChecker = null;
	/**
	 * Turns raw stored date strings into display text through dendata; the raw strings themselves
	 * live in the date fields below, and only those are saved.
	 */
	private TimeDateforms timeDateForms = null;
	private MyFonts font = null;
	/**
	 * Static, so it is shared by every instance of this activity and reassigned on each onCreate
	 * from the MyFonts helper.
	 */
	private static Typeface fonta = null;
	/**
	 * Each form row has a matching divider row; truck, owner, tech and reminder set all of them,
	 * showing one group and hiding the rest, and the last visible row of a group keeps its divider
	 * hidden.
	 */
	private TableRow truckrow = null, fueltyprow = null, volmetrow = null,
			hladisrow = null, lengthrow = null, weightrow = null, pressrow = null,
			descrrow = null, dividerstart1 = null, divider1 = null,
			divider2 = null, divider3 = null, divider4 = null, divider5 = null,
			divider6 = null, divider7 = null, row8 = null, divider8 = null, row9 = null,
			divider9 = null, row10 = null, divider10 = null, row11 = null,
			divider11 = null, row12 = null, divider12 = null, row13 = null,
			divider13 = null, row14 = null, divider14 = null, row15 = null,
			divider15 = null, row16 = null, divider16 = null, row17 = null,
			divider17 = null, row18 = null, divider18 = null, row19 = null,
			divider19 = null, row20 = null, divider20 = null, row21 = null,
			divider21 = null, row22 = null, divider22 = null, row23 = null,
			divider23 = null, row24 = null, divider24 = null, row25 = null,
			divider25 = null, divider255 = null, row26 = null, row266 = null, divider26 = null,
			row27 = null, divider27 = null, row28 = null, divider28 = null, row29 = null,
			divider29 = null, row30 = null, divider30 = null, row31 = null,
			divider31 = null, row32 = null, divider32 = null, row33 = null,
			divider33 = null, row34 = null, divider34 = null, row35 = null,
			divider35 = null, row36 = null, divider36 = null, row40 = null, 
			divider40 = null, row41 = null, divider41 = null, row42 = null,
			divider42 = null, row43 = null, divider43 = null, row50 = null,
			divider50 = null, row51 = null, divider51 = null, row53 = null,
			divider57 = null, row58 = null, divider58 = null, row60 = null,
			divider60 = null, row61 = null, pressrowx = null, divider6x = null;
	/**
	 * Set only by the spinner listeners in mymath and read by the save handler; while null or
	 * blank the matching unit or yes/no column is left out of the update, so the stored value
	 * stays.
	 */
	private String distanceunits = null, fueltype = null,
			volumeunit = null, lengthunit = null,
			weightunit = null, pressureunit = null, kolmotspinyn = null,
			hladilnospinyn = null;
	/**
	 * Raw date values as stored and as returned by the picker; "" means no date, which the save
	 * handler writes as NULL, and a cancelled picker resets a field to "".
	 */
	private String tehiztichadata = "", regiztichadata = "", godtehdata = "",
			zastrahovkadata = "", ohladsisdata = "", akumulatorkontdata = "",
			gumirezervnakontdata = "", nakladkikontdata = "",
			maslokontrdata = "";
	/**
	 * Fields ending in t are uppercase captions, ending in c are remaining-character counters, and
	 * ending in sel are clickable date labels that open the picker.
	 */
	private TextView titelnewtruck = null, but_save = null, distancet = null,
			fueltypet = null, volumet = null, hladilnot = null, lengtht = null,
			weightt = null, pressurest = null, kolmott = null,
			descriptiont = null, regt = null, regshtatt = null, unitnumt = null,
			markat = null, modelt = null, cvqtt = null, ohladsisopt = null,
			vint = null, rezervoart = null, akumulatort = null,
			visochinat = null, shirochinat = null, dyljinat = null,
			teglot = null, teglomaxt = null, godproizvt = null,
			godkupent = null, cenakupent = null, valutat = null, odopolt = null,
			sobstvt = null, sobstvfirmat = null, sobstvdott = null,
			provozvachdott = null, regiztichat = null, regiztichasel = null,
			tehiztichat = null, tehiztichasel = null, godteht = null,
			godtehsel = null, zastrhovkat = null, zastrhovkasel = null,
			ohladsysinst = null, ohladsysinssel = null,
			akumulatorkotnrolt = null, akumulatorkotnrolsel = null,
			gumirezervnakotnrolt = null, gumirezervnakotnrolsel = null,
			nakladkikotnrolt = null, nakladkikotnrolsel = null,
			maslokotnrolt = null, maslokotnrolsel = null,
			nakladkikmt = null, nakladkikmc = null, maslokmt = null, maslokmc = null,
			kolmotinft = null, kolmotinfc = null,
			gumrazmt = null, gumrazmc = null, gumrazmrezt = null, gumrazmrezc = null,
			gumnalt = null, gumnalc = null, odopolc = null, cenakupenc = null,
			godkupenc = null, godproizvc = null,
			teglomaxc = null, tegloc = null, dyljinac = null,
			shirochinac = null, visochinac = null,
			akumulatorc = null, rezervoarc = null, osmaxtegc = null,
			osmaxtegt = null, vinc = null, ohladsisopc = null,
			cvqtc = null, modelc = null, markac = null, unitnumc = null,
			regshtatc = null, regc = null, descriptionc = null,
			sobstvc = null, sobstvfirmac = null, sobstvdotc = null;
	/**
	 * Unit and yes/no choices; each adapter is built from a label array, and the chosen label is
	 * converted back to a stored id or 0/1 when saving.
	 */
	private Spinner pressuresspin = null, lengthspinner = null,
			weightspin = null, volumespinner = null, distancespin = null,
			hladilnospin = null, kolmotspin = null, fueltypspinner = null, valutaspin = null;
	/**
	 * Free text with suggestions from existing lookup tables; on save the text is matched to an
	 * existing id or inserted as a new row.
	 */
	private AutoCompleteTextView markaed = null, modeled = null,
			cvqted = null, sobstvfirmaed = null;
	private EditText descriptioned = null, reged = null, regshtated = null,
			unitnumed = null, ohladsisoped = null, vined = null,
			rezervoared = null, akumulatored = null, visochinaed = null,
			shirochinaed = null, dyljinaed = null, tegloed = null,
			teglomaxed = null, godproizved = null, godkupened = null,
			cenakupened = null, odopoled = null, sobstved = null,
			sobstvdoted = null, prevozvachdoted = null, nakladkikmed = null,
			maslokmed = null, kolmotinfed = null, gumrazmed = null,
			osmaxteged = null, gumrazmrezed = null, gumnaled = null;
	private ScrollView scroller = null;
	/**
	 * Id of the record being edited; used to load it, to tell a duplicate plate apart from the
	 * record's own plate, and as the key of the update.
	 */
	private int remid = 0;
	/**
	 * Held as a field because the anonymous save listener assigns it and both of its branches read
	 * it.
	 */
	private String regtrim;
	/**
	 * Placeholder caption put back on a date label when the picker is cancelled.
	 */
	private String selectdate = null;
	/**
	 * Snapshot of the record taken once in onCreate; every getCol call reads from it, so the form
	 * shows the values as they were when the screen opened.
	 */
	private DBremarkeById remarke_obj = null;
	/**
	 * Two parallel rows: row 1 holds the currency labels shown in the spinner and used as the
	 * price hint, row 0 holds the value saved as valuta_ID for the same index.
	 */
	private String[][] valuti = null;
	/**
	 * Text compared with lookup results in the save handler so that a literal "null" result is
	 * treated like a missing id and triggers an insert.
	 */
	private String nll = "null";
	private TextView prevozvachdotc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call below, otherwise every lookup
		// returns null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_trailer_act);

		// Requests whatever orientation the screen opened in, so turning the device does not
		// switch this activity to the other orientation while editing.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The action bar title is cleared; the uppercase titelnewtruck label carries the screen
		// title instead.
		this.setTitle("");
		// getExtras must be non-null or this line throws; a missing "remid" key makes
		// Bundle.getInt return 0.
		remid = getIntent().getExtras().getInt("remid");

		// Loads the record with id remid once; all later getCol reads in onCreate and mymath come
		// from this object.
		remarke_obj = new DBremarkeById(getApplicationContext(), remid);
		db = new ProDb(this);
		notNullChecker = new IsNotNull();
		font = new MyFonts(this);
		// The argument picks one of the MyFonts typefaces; the result is applied to every caption
		// below.
		fonta = font.font(3);
		timeDateForms = new TimeDateforms(this);
		selectdate = getString(R.string.selectdate);

		// Scrolled to the top each time a section is switched.
		scroller = (ScrollView) findViewById(R.id.scroller);

		// Every row and divider id must exist in edit_trailer_act, since the visibility calls
		// below and in the section methods dereference each one without a null check.
		truckrow = (TableRow) findViewById(R.id.truckrow);
		dividerstart1 = (TableRow) findViewById(R.id.dividerstart1);

			fueltyprow = (TableRow) findViewById(R.id.fueltyprow);
		divider1 = (TableRow) findViewById(R.id.divider1);
		
			volmetrow = (TableRow) findViewById(R.id.volmetrow);
		divider2 = (TableRow) findViewById(R.id.divider2);
		
			hladisrow = (TableRow) findViewById(R.id.hladisrow);
		divider3 = (TableRow) findViewById(R.id.divider3);
		
			lengthrow = (TableRow) findViewById(R.id.lengthrow);
		divider4 = (TableRow) findViewById(R.id.divider4);
		
			weightrow = (TableRow) findViewById(R.id.weightrow);
		divider5 = (TableRow) findViewById(R.id.divider5);
		
			pressrow = (TableRow) findViewById(R.id.pressrow);
			pressrowx = (TableRow) findViewById(R.id.pressrowx);
		divider6 = (TableRow) findViewById(R.id.divider6);
		divider6x = (TableRow) findViewById(R.id.divider6x);
		
			descrrow = (TableRow) findViewById(R.id.descrrow);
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
		divider255 = (TableRow) findViewById(R.id.divider255);
		
		row26 = (TableRow) findViewById(R.id.row26);
		row266 = (TableRow) findViewById(R.id.row266);
		divider26 = (TableRow) findViewById(R.id.divider26);
		
		row27 = (TableRow) findViewById(R.id.row27);
		divider27 = (TableRow) findViewById(R.id.divider27);
		
		row28 = (TableRow) findViewById(R.id.row28);
		divider28 = (TableRow) findViewById(R.id.divider28);
		
		row29 = (TableRow) findViewById(R.id.row29);
		divider29 = (TableRow) findViewById(R.id.divider29);
		
		row30 = (TableRow) findViewById(R.id.row30);
		divider30 = (TableRow) findViewById(R.id.divider30);
		
		row31 = (TableRow) findViewById(R.id.row31);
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
		divider36 = (TableRow) findViewById(R.id.divider36);

		row40 = (TableRow) findViewById(R.id.row40);
		divider40 = (TableRow) findViewById(R.id.divider40);
		
		row41 = (TableRow) findViewById(R.id.row41);
		divider41 = (TableRow) findViewById(R.id.divider41);
		
		row42 = (TableRow) findViewById(R.id.row42);
		divider42 = (TableRow) findViewById(R.id.divider42);
		
		row43 = (TableRow) findViewById(R.id.row43);
		divider43 = (TableRow) findViewById(R.id.divider43);
		
		row50 = (TableRow) findViewById(R.id.row50);
		divider50 = (TableRow) findViewById(R.id.divider50);
		
		row51 = (TableRow) findViewById(R.id.row51);
		divider51 = (TableRow) findViewById(R.id.divider51);
		
		row53 = (TableRow) findViewById(R.id.row53);
		divider57 = (TableRow) findViewById(R.id.divider57);
		
		row58 = (TableRow) findViewById(R.id.row58);
		divider58 = (TableRow) findViewById(R.id.divider58);
		
		row60 = (TableRow) findViewById(R.id.row60);
		divider60 = (TableRow) findViewById(R.id.divider60);
		
		row61 = (TableRow) findViewById(R.id.row61);

		// Initial state matches truck(): truckrow through row13 are shown with their dividers and
		// everything else is gone, so the screen opens on the general section; keep the two in
		// step when adding rows.
		truckrow.setVisibility(View.VISIBLE);
		dividerstart1.setVisibility(View.VISIBLE);
		fueltyprow.setVisibility(View.VISIBLE);
		divider1.setVisibility(View.VISIBLE);
		volmetrow.setVisibility(View.VISIBLE);
		divider2.setVisibility(View.VISIBLE);
		hladisrow.setVisibility(View.VISIBLE);
		divider3.setVisibility(View.VISIBLE);
		lengthrow.setVisibility(View.VISIBLE);
		divider4.setVisibility(View.VISIBLE);
		weightrow.setVisibility(View.VISIBLE);
		divider5.setVisibility(View.VISIBLE);
		pressrow.setVisibility(View.VISIBLE);
		pressrowx.setVisibility(View.VISIBLE);
		divider6.setVisibility(View.VISIBLE);
		divider6x.setVisibility(View.VISIBLE);
		descrrow.setVisibility(View.VISIBLE);
		divider7.setVisibility(View.VISIBLE);
		row8.setVisibility(View.VISIBLE);
		divider8.setVisibility(View.VISIBLE);
		row9.setVisibility(View.VISIBLE);
		divider9.setVisibility(View.VISIBLE);
		row10.setVisibility(View.VISIBLE);
		divider10.setVisibility(View.VISIBLE);
		row11.setVisibility(View.VISIBLE);
		divider11.setVisibility(View.VISIBLE);
		row12.setVisibility(View.VISIBLE);
		divider12.setVisibility(View.VISIBLE);
		row13.setVisibility(View.VISIBLE);
		// row13 is the last visible row of the general section, so its divider is hidden to avoid
		// a trailing separator.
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
		divider255.setVisibility(View.GONE);
		row26.setVisibility(View.GONE);
		row266.setVisibility(View.GONE);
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
		row33.setVisibility(View.GONE);
		divider33.setVisibility(View.GONE);
		row34.setVisibility(View.GONE);
		divider34.setVisibility(View.GONE);
		row35.setVisibility(View.GONE);
		divider35.setVisibility(View.GONE);
		row36.setVisibility(View.GONE);
		divider36.setVisibility(View.GONE);
		row40.setVisibility(View.GONE);
		divider40.setVisibility(View.GONE);
		row41.setVisibility(View.GONE);
		divider41.setVisibility(View.GONE);
		row42.setVisibility(View.GONE);
		divider42.setVisibility(View.GONE);
		row43.setVisibility(View.GONE);
		divider43.setVisibility(View.GONE);
		row50.setVisibility(View.GONE);
		divider50.setVisibility(View.GONE);
		row51.setVisibility(View.GONE);
		divider51.setVisibility(View.GONE);
		row53.setVisibility(View.GONE);
		divider57.setVisibility(View.GONE);
		row58.setVisibility(View.GONE);
		divider58.setVisibility(View.GONE);
		row60.setVisibility(View.GONE);
		divider60.setVisibility(View.GONE);
		row61.setVisibility(View.GONE);

		// Each caption below is taken from resources, uppercased and drawn in fonta; uppercasing
		// follows the default locale.
		titelnewtruck = (TextView) findViewById(R.id.titelnewtruck);
		String titt = getString(R.string.edittrailer).toUpperCase();
		titelnewtruck.setTypeface(fonta);
		titelnewtruck.setText(titt);

		// The save button is a TextView with a click listener set in mymath, not a Button.
		but_save = (TextView) findViewById(R.id.but_save);
		String bsavet = getString(R.string.save).toUpperCase();
		but_save.setText(bsavet);

		distancet = (TextView) findViewById(R.id.distancet);
		String distt = getString(R.string.distance).toUpperCase();
		distancet.setTypeface(fonta);
		distancet.setText(distt);

		fueltypet = (TextView) findViewById(R.id.fueltypet);
		String flt = getString(R.string.fueltype).toUpperCase();
		fueltypet.setTypeface(fonta);
		fueltypet.setText(flt);

		volumet = (TextView) findViewById(R.id.volumet);
		String vol = getString(R.string.volume).toUpperCase();
		volumet.setTypeface(fonta);
		volumet.setText(vol);

		hladilnot = (TextView) findViewById(R.id.hladilnot);
		String feff = getString(R.string.refrigeratedtrailer)
				.toUpperCase();
		hladilnot.setTypeface(fonta);
		hladilnot.setText(feff);

		lengtht = (TextView) findViewById(R.id.lengtht);
		String lengt = getString(R.string.length).toUpperCase();
		lengtht.setTypeface(fonta);
		lengtht.setText(lengt);

		weightt = (TextView) findViewById(R.id.weightt);
		String weit = getString(R.string.weight).toUpperCase();
		weightt.setTypeface(fonta);
		weightt.setText(weit);

		pressurest = (TextView) findViewById(R.id.pressurest);
		String press = getString(R.string.pressure).toUpperCase();
		pressurest.setTypeface(fonta);
		pressurest.setText(press);

		kolmott = (TextView) findViewById(R.id.kolmott);
		String kolmotts = getString(R.string.cartforklift).toUpperCase();
		kolmott.setTypeface(fonta);
		kolmott.setText(kolmotts);

		descriptiont = (TextView) findViewById(R.id.descriptiont);
		String desc = getString(R.string.description).toUpperCase();
		descriptiont.setTypeface(fonta);
		descriptiont.setText(desc);
		// Counters start at the full character budget and are recomputed once a stored value is
		// loaded; the description budget is 64, so an empty field shows 64.
		descriptionc = (TextView) findViewById(R.id.descriptionc);
		descriptionc.setText(String.valueOf(64));

		regt = (TextView) findViewById(R.id.regt);
		// A " #" suffix is appended to the plate caption text after uppercasing.
		String regtt = getString(R.string.plate).toUpperCase() + " #";
		regt.setTypeface(fonta);
		regt.setText(regtt);
		regc = (TextView) findViewById(R.id.regc);
		// Plate budget is 16; a stored 7-character plate later shows 16 - 7 = 9.
		regc.setText(String.valueOf(16));

		regshtatt = (TextView) findViewById(R.id.regshtatt);
		String jur = getString(R.string.jurisdiction).toUpperCase();
		regshtatt.setTypeface(fonta);
		regshtatt.setText(jur);
		regshtatc = (TextView) findViewById(R.id.regshtatc);
		// Jurisdiction budget is 45.
		regshtatc.setText(String.valueOf(45));

		unitnumt = (TextView) findViewById(R.id.unitnumt);
		String unit = getString(R.string.unitn).toUpperCase();
		unitnumt.setTypeface(fonta);
		unitnumt.setText(unit);
		unitnumc = (TextView) findViewById(R.id.unitnumc);
		// Unit number budget is 28.
		unitnumc.setText(String.valueOf(28));

		markat = (TextView) findViewById(R.id.markat);
		String mark = getString(R.string.make).toUpperCase();
		markat.setTypeface(fonta);
		markat.setText(mark);
		markac = (TextView) findViewById(R.id.markac);
		// Make and model below share a budget of 24.
		markac.setText(String.valueOf(24));

		modelt = (TextView) findViewById(R.id.modelt);
		String model = getString(R.string.model).toUpperCase();
		modelt.setTypeface(fonta);
		modelt.setText(model);
		modelc = (TextView) findViewById(R.id.modelc);
		modelc.setText(String.valueOf(24));

		cvqtt = (TextView) findViewById(R.id.cvqtt);
		String color = getString(R.string.colort).toUpperCase();
		cvqtt.setTypeface(fonta);
		cvqtt.setText(color);
		cvqtc = (TextView) findViewById(R.id.cvqtc);
		// Colour budget is 48, the largest of the short text fields.
		cvqtc.setText(String.valueOf(48));

		ohladsisopt = (TextView) findViewById(R.id.ohladsisopt);
		String motor = getString(R.string.refrigeratorinfo).toUpperCase();
		ohladsisopt.setTypeface(fonta);
		ohladsisopt.setText(motor);
		ohladsisopc = (TextView) findViewById(R.id.ohladsisopc);
		// Refrigerator description budget is 64.
		ohladsisopc.setText(String.valueOf(64));

		vint = (TextView) findViewById(R.id.vint);
		String vin = getString(R.string.vin).toUpperCase() + " #";
		vint.setTypeface(fonta);
		vint.setText(vin);
		vinc = (TextView) findViewById(R.id.vinc);
		// VIN budget is 24; the VIN caption also gets the " #" suffix.
		vinc.setText(String.valueOf(24));

		osmaxtegt = (TextView) findViewById(R.id.osmaxtegt);
		String razhod = getString(R.string.maximumaxleweight)
				.toUpperCase();
		osmaxtegt.setTypeface(fonta);
		osmaxtegt.setText(razhod);
		osmaxtegc = (TextView) findViewById(R.id.osmaxtegc);
		// Axle weight, tank, height, width, length and purchase odometer fields use a budget of 9.
		osmaxtegc.setText(String.valueOf(9));

		rezervoart = (TextView) findViewById(R.id.rezervoart);
		String rez = getString(R.string.tankcapacity).toUpperCase();
		rezervoart.setTypeface(fonta);
		rezervoart.setText(rez);
		rezervoarc = (TextView) findViewById(R.id.rezervoarc);
		rezervoarc.setText(String.valueOf(9));

		akumulatort = (TextView) findViewById(R.id.akumulatort);
		String batt = getString(R.string.battery).toUpperCase();
		akumulatort.setTypeface(fonta);
		akumulatort.setText(batt);
		akumulatorc = (TextView) findViewById(R.id.akumulatorc);
		akumulatorc.setText(String.valueOf(64));

		visochinat = (TextView) findViewById(R.id.visochinat);
		String vis = getString(R.string.height).toUpperCase();
		visochinat.setTypeface(fonta);
		visochinat.setText(vis);
		visochinac = (TextView) findViewById(R.id.visochinac);
		visochinac.setText(String.valueOf(9));

		shirochinat = (TextView) findViewById(R.id.shirochinat);
		String shir = getString(R.string.width).toUpperCase();
		shirochinat.setTypeface(fonta);
		shirochinat.setText(shir);
		shirochinac = (TextView) findViewById(R.id.shirochinac);
		shirochinac.setText(String.valueOf(9));

		dyljinat = (TextView) findViewById(R.id.dyljinat);
		String dyl = getString(R.string.length).toUpperCase();
		dyljinat.setTypeface(fonta);
		dyljinat.setText(dyl);
		dyljinac = (TextView) findViewById(R.id.dyljinac);
		dyljinac.setText(String.valueOf(9));

		teglot = (TextView) findViewById(R.id.teglot);
		String tegl = getString(R.string.weight).toUpperCase();
		teglot.setTypeface(fonta);
		teglot.setText(tegl);
		tegloc = (TextView) findViewById(R.id.tegloc);
		// Weight and maximum load weight both use a budget of 10.
		tegloc.setText(String.valueOf(10));

		teglomaxt = (TextView) findViewById(R.id.teglomaxt);
		String maxteg = getString(R.string.maximumloadweight).toUpperCase();
		teglomaxt.setTypeface(fonta);
		teglomaxt.setText(maxteg);
		teglomaxc = (TextView) findViewById(R.id.teglomaxc);
		teglomaxc.setText(String.valueOf(10));

		godproizvt = (TextView) findViewById(R.id.godproizvt);
		String god = getString(R.string.year).toUpperCase();
		godproizvt.setTypeface(fonta);
		godproizvt.setText(god);
		godproizvc = (TextView) findViewById(R.id.godproizvc);
		// Year of manufacture and year of purchase use a budget of 4, enough for a four-digit
		// year.
		godproizvc.setText(String.valueOf(4));

		godkupent = (TextView) findViewById(R.id.godkupent);
		String yp = getString(R.string.yearofpurchase).toUpperCase();
		godkupent.setTypeface(fonta);
		godkupent.setText(yp);
		godkupenc = (TextView) findViewById(R.id.godkupenc);
		godkupenc.setText(String.valueOf(4));

		cenakupent = (TextView) findViewById(R.id.cenakupent);
		String kcen = getString(R.string.purchaseprice).toUpperCase();
		cenakupent.setTypeface(fonta);
		cenakupent.setText(kcen);
		
		// Caption for the currency spinner; the currency only gets saved together with a purchase
		// price.
		valutat = (TextView) findViewById(R.id.valutat);
		String valutatstr = getString(R.string.currency).toUpperCase();
		valutat.setTypeface(fonta);
		valutat.setText(valutatstr);

		cenakupenc = (TextView) findViewById(R.id.cenakupenc);
		// Purchase price budget is 12.
		cenakupenc.setText(String.valueOf(12));

		odopolt = (TextView) findViewById(R.id.odopolt);
		String zakkm = getString(R.string.purchaseodometer)
				.toUpperCase();
		odopolt.setTypeface(fonta);
		odopolt.setText(zakkm);
		odopolc = (TextView) findViewById(R.id.odopolc);
		odopolc.setText(String.valueOf(9));

		sobstvt = (TextView) findViewById(R.id.sobstvt);
		String sobow = getString(R.string.owner).toUpperCase();
		sobstvt.setTypeface(fonta);
		sobstvt.setText(sobow);
		sobstvc = (TextView) findViewById(R.id.sobstvc);
		// Owner and carrier name budgets are 64; both DOT number fields below use 28.
		sobstvc.setText(String.valueOf(64));

		sobstvfirmat = (TextView) findViewById(R.id.sobstvfirmat);
		String kerr = getString(R.string.carrier).toUpperCase();
		sobstvfirmat.setTypeface(fonta);
		sobstvfirmat.setText(kerr);
		sobstvfirmac = (TextView) findViewById(R.id.sobstvfirmac);
		sobstvfirmac.setText(String.valueOf(64));

		sobstvdott = (TextView) findViewById(R.id.sobstvdott);
		String owndot = getString(R.string.ownerdot).toUpperCase();
		sobstvdott.setTypeface(fonta);
		sobstvdott.setText(owndot);
		sobstvdotc = (TextView) findViewById(R.id.sobstvdotc);
		sobstvdotc.setText(String.valueOf(28));

		provozvachdott = (TextView) findViewById(R.id.provozvachdott);
		String cardot = getString(R.string.carrierdot).toUpperCase();
		provozvachdott.setTypeface(fonta);
		provozvachdott.setText(cardot);
		prevozvachdotc = (TextView) findViewById(R.id.prevozvachdotc);
		prevozvachdotc.setText(String.valueOf(28));
		
		regiztichat = (TextView) findViewById(R.id.regiztichat);
		String regizt = getString(R.string.plateexpirationdate)
				.toUpperCase();
		regiztichat.setTypeface(fonta);
		regiztichat.setText(regizt);
		// Each date label below follows the same pattern: clear focus, start DateTimePick with
		// "datachas" 0 and the current raw value under "datetime", and wait for the result under
		// its own request code.
		regiztichasel = (TextView) findViewById(R.id.regiztichasel);
		regiztichasel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				// Passes the raw value, "" when no date is set yet, not the formatted text shown
				// on the label.
				sel.putExtra("datetime", regiztichadata);
				// Request code 300 routes the result to regiztichadata and this label in
				// onActivityResult.
				startActivityForResult(sel, 300);
			}
		});
		// regiztichadata still holds its initial "" here, so the label keeps its layout text;
		// mymath fills stored dates later.
		if (regiztichadata.length() > 0)
			regiztichasel.setText(regiztichadata);

		tehiztichat = (TextView) findViewById(R.id.tehiztichat);
		String tehizt = getString(R.string.tehinspexp).toUpperCase();
		tehiztichat.setTypeface(fonta);
		tehiztichat.setText(tehizt);
		// Technical inspection expiry label; its results come back under request code 301.
		tehiztichasel = (TextView) findViewById(R.id.tehiztichasel);
		if (tehiztichadata.length() > 0)
			tehiztichasel.setText(tehiztichadata);
		tehiztichasel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", tehiztichadata);
				startActivityForResult(sel, 301);
			}
		});

		// Yearly technical check label; request code 302.
		godteht = (TextView) findViewById(R.id.godteht);
		String godtt = getString(R.string.godtehinsp).toUpperCase();
		godteht.setTypeface(fonta);
		godteht.setText(godtt);
		godtehsel = (TextView) findViewById(R.id.godtehsel);
		if (godtehdata.length() > 0)
			godtehsel.setText(godtehdata);
		godtehsel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", godtehdata);
				startActivityForResult(sel, 302);
			}
		});

		// Insurance renewal label; request code 303.
		zastrhovkat = (TextView) findViewById(R.id.zastrhovkat);
		String zastt = getString(R.string.truckinsurancerenewal)
				.toUpperCase();
		zastrhovkat.setTypeface(fonta);
		zastrhovkat.setText(zastt);
		zastrhovkasel = (TextView) findViewById(R.id.zastrhovkasel);
		if (zastrahovkadata.length() > 0)
			zastrhovkasel.setText(zastrahovkadata);
		zastrhovkasel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", zastrahovkadata);
				startActivityForResult(sel, 303);
			}
		});

		// Refrigerator inspection label; request code 304.
		ohladsysinst = (TextView) findViewById(R.id.ohladsysinst);
		String zastpodt = getString(R.string.refrigeratorinspection)
				.toUpperCase();
		ohladsysinst.setTypeface(fonta);
		ohladsysinst.setText(zastpodt);
		ohladsysinssel = (TextView) findViewById(R.id.ohladsysinssel);
		if (ohladsisdata.length() > 0)
			ohladsysinssel.setText(ohladsisdata);
		ohladsysinssel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", ohladsisdata);
				startActivityForResult(sel, 304);
			}
		});

		// Battery check label; request code 308. Codes 305 to 307 are not used by this activity.
		akumulatorkotnrolt = (TextView) findViewById(R.id.akumulatorkotnrolt);
		String akutt = getString(R.string.batteryinspection).toUpperCase();
		akumulatorkotnrolt.setTypeface(fonta);
		akumulatorkotnrolt.setText(akutt);
		akumulatorkotnrolsel = (TextView) findViewById(R.id.akumulatorkotnrolsel);
		if (akumulatorkontdata.length() > 0)
			akumulatorkotnrolsel.setText(akumulatorkontdata);
		akumulatorkotnrolsel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", akumulatorkontdata);
				startActivityForResult(sel, 308);
			}
		});

		// Spare tyre check label; request code 309.
		gumirezervnakotnrolt = (TextView) findViewById(R.id.gumirezervnakotnrolt);
		String gumreztt = getString(R.string.sparetiresinspection)
				.toUpperCase();
		gumirezervnakotnrolt.setTypeface(fonta);
		gumirezervnakotnrolt.setText(gumreztt);
		gumirezervnakotnrolsel = (TextView) findViewById(R.id.gumirezervnakotnrolsel);
		if (gumirezervnakontdata.length() > 0)
			gumirezervnakotnrolsel.setText(gumirezervnakontdata);
		gumirezervnakotnrolsel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", gumirezervnakontdata);
				startActivityForResult(sel, 309);
			}
		});

		// Brake pads check label; request code 310.
		nakladkikotnrolt = (TextView) findViewById(R.id.nakladkikotnrolt);
		String nakltt = getString(R.string.brakepadsshoes).toUpperCase();
		nakladkikotnrolt.setTypeface(fonta);
		nakladkikotnrolt.setText(nakltt);
		nakladkikotnrolsel = (TextView) findViewById(R.id.nakladkikotnrolsel);
		if (nakladkikontdata.length() > 0)
			nakladkikotnrolsel.setText(nakladkikontdata);
		nakladkikotnrolsel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", nakladkikontdata);
				startActivityForResult(sel, 310);
			}
		});

		// Oil change label; request code 311, the last code handled in onActivityResult.
		maslokotnrolt = (TextView) findViewById(R.id.maslokotnrolt);
		String maslott = getString(R.string.oilchange).toUpperCase();
		maslokotnrolt.setTypeface(fonta);
		maslokotnrolt.setText(maslott);
		maslokotnrolsel = (TextView) findViewById(R.id.maslokotnrolsel);
		if (maslokontrdata.length() > 0)
			maslokotnrolsel.setText(maslokontrdata);
		maslokotnrolsel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(),
						DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", maslokontrdata);
				startActivityForResult(sel, 311);
			}
		});

		// Brake pads and oil change distance fields share a budget of 8 and take the distance unit
		// as hint.
		nakladkikmt = (TextView) findViewById(R.id.nakladkikmt);
		String nakladkimkttt = getString(R.string.brakepadsshoeskm)
				.toUpperCase();
		nakladkikmt.setTypeface(fonta);
		nakladkikmt.setText(nakladkimkttt);
		nakladkikmc = (TextView) findViewById(R.id.nakladkikmc);
		nakladkikmc.setText(String.valueOf(8));

		maslokmt = (TextView) findViewById(R.id.maslokmt);
		String maslokmttt = getString(R.string.oilchangekm)
				.toUpperCase();
		maslokmt.setTypeface(fonta);
		maslokmt.setText(maslokmttt);
		maslokmc = (TextView) findViewById(R.id.maslokmc);
		maslokmc.setText(String.valueOf(8));

		kolmotinft = (TextView) findViewById(R.id.kolmotinft);
		String gorfiltkmttt = getString(R.string.cartforkliftinfo)
				.toUpperCase();
		kolmotinft.setTypeface(fonta);
		kolmotinft.setText(gorfiltkmttt);
		kolmotinfc = (TextView) findViewById(R.id.kolmotinfc);
		// Cart or forklift description budget is 64.
		kolmotinfc.setText(String.valueOf(64));

		gumrazmt = (TextView) findViewById(R.id.gumrazmt);
		String gumirazmprttt = getString(R.string.tiresinfo)
				.toUpperCase();
		gumrazmt.setTypeface(fonta);
		gumrazmt.setText(gumirazmprttt);
		gumrazmc = (TextView) findViewById(R.id.gumrazmc);
		// Tyre and spare tyre description fields have the largest budget, 128.
		gumrazmc.setText(String.valueOf(128));

		gumrazmrezt = (TextView) findViewById(R.id.gumrazmrezt);
		String gumrazmrezttt = getString(R.string.sparetires)
				.toUpperCase();
		gumrazmrezt.setTypeface(fonta);
		gumrazmrezt.setText(gumrazmrezttt);
		gumrazmrezc = (TextView) findViewById(R.id.gumrazmrezc);
		gumrazmrezc.setText(String.valueOf(128));

		gumnalt = (TextView) findViewById(R.id.gumnalt);
		String gumnalttt = getString(R.string.tireairpressure)
				.toUpperCase();
		gumnalt.setTypeface(fonta);
		gumnalt.setText(gumnalttt);
		gumnalc = (TextView) findViewById(R.id.gumnalc);
		// Tyre pressure budget is 8; its hint becomes the pressure unit.
		gumnalc.setText(String.valueOf(8));

		// Only row 1, the labels, feeds the spinner; on save the chosen label is turned back into
		// an id by another DBgetOdometricById lookup, so labels must be unique.
		String[][] odos = new DBgetOdometricById(this,
				1, 0, null).all();
		distancespin = (Spinner) findViewById(R.id.distancespin);
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
				R.layout.myspinner, odos[1]);
		ad.setDropDownViewResource(R.layout.myspinnerdrop);
		distancespin.setAdapter(ad);

		// Column 9 holds the distance unit text; getPosition finds that text among the adapter
		// labels, and the selection is only changed when the column has a value.
		String odom_str = remarke_obj.getCol(9);
		if (notNullChecker.notNull(odom_str)) {
			int odopos_i = ad.getPosition(odom_str);
			distancespin.setSelection(odopos_i);
		}

		// Kept in a field because the currency listener and the save handler both index into it
		// with spinner positions.
		valuti = new DBgetValutaById(this, 1, 0, null)
				.allcurs();
		valutaspin = (Spinner) findViewById(R.id.valutaspin);
		ArrayAdapter<String> valad = new ArrayAdapter<String>(this,
				R.layout.myspinner, valuti[1]);
		valad.setDropDownViewResource(R.layout.myspinnerdrop);
		valutaspin.setAdapter(valad);

		// Column 50 holds the stored currency label, matched against row 1 the same way as the
		// distance unit.
		String valuta_str = remarke_obj
				.getCol(50);
		if (notNullChecker.notNull(valuta_str)) {
			int val_pos = valad.getPosition(valuta_str);
			valutaspin.setSelection(val_pos);
		}

		// Fuel types come from their own table; column 45 holds the stored label.
		String[][] gorall = new DBgetGorivotipById(this,
				1, 0, null).all();
		fueltypspinner = (Spinner) findViewById(R.id.fueltypspinner);
		ArrayAdapter<String> adgor = new ArrayAdapter<String>(this,
				R.layout.myspinner, gorall[1]);
		adgor.setDropDownViewResource(R.layout.myspinnerdrop);
		fueltypspinner.setAdapter(adgor);

		String fuel_str = remarke_obj
				.getCol(45);
		if (notNullChecker.notNull(fuel_str)) {
			int fuelpos_i = adgor.getPosition(fuel_str);
			fueltypspinner.setSelection(fuelpos_i);
		}

		// Volume units; column 46 holds the stored label and the chosen one becomes the tank field
		// hint.
		String[][] obemmet = new DBgetObemmetricById(this, 0).all();
		volumespinner = (Spinner) findViewById(R.id.volumespinner);
		ArrayAdapter<String> vols = new ArrayAdapter<String>(this,
				R.layout.myspinner, obemmet[1]);
		vols.setDropDownViewResource(R.layout.myspinnerdrop);
		volumespinner.setAdapter(vols);

		String vol_str = remarke_obj
				.getCol(46);
		if (notNullChecker.notNull(vol_str)) {
			int volpos_i = vols.getPosition(vol_str);
			volumespinner.setSelection(volpos_i);
		}

		// Refrigerated yes/no: list position 0 pairs with stored "0" and position 1 with "1", and
		// the save handler maps the chosen label back to 0 or 1 by comparing with this same array.
		String[] hlyn = getResources().getStringArray(R.array.yesno);
		hladilnospin = (Spinner) findViewById(R.id.hladilnospin);
		ArrayAdapter<String> eff = new ArrayAdapter<String>(this,
				R.layout.myspinner, hlyn);
		eff.setDropDownViewResource(R.layout.myspinnerdrop);
		hladilnospin.setAdapter(eff);

		String hlad_str = remarke_obj
				.getCol(6);
		if (notNullChecker.notNull(hlad_str)) {
			// Any other stored value leaves the spinner at its default first entry.
			if (hlad_str.equals("0")) {
				hladilnospin.setSelection(0);
			} else if (hlad_str.equals("1")) {
				hladilnospin.setSelection(1);
			}
		}

		// Length units; column 15 holds the stored label and the chosen one becomes the hint of
		// the height, width and length fields.
		String[][] dylmet = new DBgetDyljinametricById(this, 0).all();
		lengthspinner = (Spinner) findViewById(R.id.lengthspinner);
		ArrayAdapter<String> lenad = new ArrayAdapter<String>(this,
				R.layout.myspinner, dylmet[1]);
		lenad.setDropDownViewResource(R.layout.myspinnerdrop);
		lengthspinner.setAdapter(lenad);

		String leng_str = remarke_obj
				.getCol(15);
		if (notNullChecker.notNull(leng_str)) {
			int lenpos_i = lenad.getPosition(leng_str);
			lengthspinner.setSelection(lenpos_i);
		}

		// Weight units; column 11 holds the stored label and the chosen one is shown as hint on
		// the three weight fields.
		String[][] tegmer = new DBgetTeglometricById(this, 0).all();
		weightspin = (Spinner) findViewById(R.id.weightspin);
		ArrayAdapter<String> wmer = new ArrayAdapter<String>(this,
				R.layout.myspinner, tegmer[1]);
		wmer.setDropDownViewResource(R.layout.myspinnerdrop);
		weightspin.setAdapter(wmer);

		String weig_str = remarke_obj
				.getCol(11);
		if (notNullChecker.notNull(weig_str)) {
			int weigpos_i = wmer.getPosition(weig_str);
			weightspin.setSelection(weigpos_i);
		}

		// Pressure units; column 35 holds the stored label.
		String[][] pmet = new DBgetNalqganemetricById(this, 0).all();
		pressuresspin = (Spinner) findViewById(R.id.pressuresspin);
		ArrayAdapter<String> prad = new ArrayAdapter<String>(this,
				R.layout.myspinner, pmet[1]);
		prad.setDropDownViewResource(R.layout.myspinnerdrop);
		pressuresspin.setAdapter(prad);

		String pres_str = remarke_obj
				.getCol(35);
		if (notNullChecker.notNull(pres_str)) {
			int prespos_i = prad.getPosition(pres_str);
			pressuresspin.setSelection(prespos_i);
		}
		
		// Cart or forklift yes/no, read from column 33 and mapped by position exactly as the
		// refrigerated spinner.
		String[] molmotss = getResources().getStringArray(R.array.yesno);
		kolmotspin = (Spinner) findViewById(R.id.kolmotspin);
		ArrayAdapter<String> pradx = new ArrayAdapter<String>(this,
				R.layout.myspinner, molmotss);
		pradx.setDropDownViewResource(R.layout.myspinnerdrop);
		kolmotspin.setAdapter(pradx);

		String kolmot_str = remarke_obj
				.getCol(33);
		if (notNullChecker.notNull(kolmot_str)) {
			if (kolmot_str.equals("0")) {
				kolmotspin.setSelection(0);
			} else if (kolmot_str.equals("1")) {
				kolmotspin.setSelection(1);
			}
		}

		// Make text comes from column 3; setText runs before the watcher is added, so the counter
		// is computed here by hand, e.g. a 6-character make leaves 24 - 6 = 18.
		markaed = (AutoCompleteTextView) findViewById(R.id.markaed);
		String marka_str = remarke_obj
				.getCol(3);
		if (notNullChecker.notNull(marka_str)) {
			markaed.setText(marka_str);
			markac.setText(String.valueOf(24 - markaed.getText().length()));
		}
		// Suggestions are attached only when the make table returned at least one name; threshold
		// 1 opens them after the first typed character.
		String[][] marki = new DBgetMarkaById(this, 0).all();
		if (marki != null && marki[1].length > 0) {
			markaed.setThreshold(1);
			ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,
					R.layout.myspinner, marki[1]);
			markiad.setDropDownViewResource(R.layout.myspinnerdrop);
			markaed.setAdapter(markiad);
		}

		// beforeTextChanged resets the counter to the full 24 and onTextChanged at once overwrites
		// it with 24 minus the new length, so after each edit the counter shows what is left.
		TextWatcher tlmarkaed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				markac.setText(String.valueOf(24 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				markac.setText(String.valueOf(24));
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		markaed.addTextChangedListener(tlmarkaed);
		// Model text comes from column 4 and follows the same load, suggest and count pattern as
		// the make.
		modeled = (AutoCompleteTextView) findViewById(R.id.modeled);
		String model_str = remarke_obj
				.getCol(4);
		if (notNullChecker.notNull(model_str)) {
			modeled.setText(model_str);
			modelc.setText(String.valueOf(24 - modeled.getText().length()));
		}
		String[][] modeli = new DBgetModelById(this, 0).all();
		if (modeli != null && modeli[1].length > 0) {
			modeled.setThreshold(1);
			ArrayAdapter<String> modeliad = new ArrayAdapter<String>(this,
					R.layout.myspinner, modeli[1]);
			modeliad.setDropDownViewResource(R.layout.myspinnerdrop);
			modeled.setAdapter(modeliad);
		}

		TextWatcher tlmodeled = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				modelc.setText(String.valueOf(24 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				modelc.setText(String.valueOf(24));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		modeled.addTextChangedListener(tlmodeled);
		// Colour text comes from column 5 with a budget of 48; a stored "white" leaves 43.
		cvqted = (AutoCompleteTextView) findViewById(R.id.cvqted);
		String cvqt_str = remarke_obj.getCol(5);
		if (notNullChecker.notNull(cvqt_str)) {
			cvqted.setText(cvqt_str);
			cvqtc.setText(String.valueOf(48 - cvqted.getText().length()));
		}
		String[][] cvetove = new DBgetCvqtById(this, 0).all();
		if (cvetove != null && cvetove[1].length > 0) {
			cvqted.setThreshold(1);
			ArrayAdapter<String> cvetsad = new ArrayAdapter<String>(this,
					R.layout.myspinner, cvetove[1]);
			cvetsad.setDropDownViewResource(R.layout.myspinnerdrop);
			cvqted.setAdapter(cvetsad);
		}

		TextWatcher tlcvqted = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				cvqtc.setText(String.valueOf(48 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				cvqtc.setText(String.valueOf(48));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		cvqted.addTextChangedListener(tlcvqted);
		// Column 26 holds a numeric firm id, not a name; the name is fetched through DBfirmaById.
		// Integer.parseInt throws if that column holds anything other than digits.
		sobstvfirmaed = (AutoCompleteTextView) findViewById(R.id.sobstvfirmaed);
		String firma_str = remarke_obj
				.getCol(26);
		if (notNullChecker.notNull(firma_str)) {
			DBfirmaById firma_obj = new DBfirmaById(getApplicationContext(),
					Integer.parseInt(firma_str));
			sobstvfirmaed.setText(firma_obj.getCol(1));
			sobstvfirmac.setText(String.valueOf(64 - sobstvfirmaed.getText().length()));
		}
		// Suggestions come from all firm names, so picking one lets the save handler resolve it to
		// the existing firm id instead of inserting a new firm.
		String[][] firmi = new DBgetFirmaImeById(this, 0).allimena();
		if (firmi != null && firmi[1].length > 0) {
			sobstvfirmaed.setThreshold(1);
			ArrayAdapter<String> firmad = new ArrayAdapter<String>(this,
					R.layout.myspinner, firmi[1]);
			firmad.setDropDownViewResource(R.layout.myspinnerdrop);
			sobstvfirmaed.setAdapter(firmad);
		}

		TextWatcher tlsobstvfirmaed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				sobstvfirmac.setText(String.valueOf(64 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				sobstvfirmac.setText(String.valueOf(64));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		sobstvfirmaed.addTextChangedListener(tlsobstvfirmaed);

		// Description from column 1; as with every EditText below, setText happens before the
		// watcher is attached, so the counter is set manually.
		descriptioned = (EditText) findViewById(R.id.descriptioned);
		String desc_str = remarke_obj
				.getCol(1);
		if (notNullChecker.notNull(desc_str)) {
			descriptioned.setText(desc_str);
			descriptionc.setText(String.valueOf(64 - descriptioned.getText().length()));
		}
		TextWatcher tldescriptioned = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				descriptionc.setText(String.valueOf(64 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				descriptionc.setText(String.valueOf(64));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		descriptioned.addTextChangedListener(tldescriptioned);

		// Plate from column 23; this is the only required field, and on save it is also checked
		// against other records.
		reged = (EditText) findViewById(R.id.reged);
		String regn_str = remarke_obj
				.getCol(23);
		if (notNullChecker.notNull(regn_str)) {
			reged.setText(regn_str);
			regc.setText(String.valueOf(16 - reged.getText().length()));
		}
		TextWatcher tlreged = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				regc.setText(String.valueOf(16 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				regc.setText(String.valueOf(16));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		reged.addTextChangedListener(tlreged);
		// Jurisdiction from column 24; a 2-character value leaves 45 - 2 = 43.
		regshtated = (EditText) findViewById(R.id.regshtated);
		String regst_str = remarke_obj
				.getCol(24);
		if (notNullChecker.notNull(regst_str)) {
			regshtated.setText(regst_str);
			regshtatc.setText(String.valueOf(45 - regshtated.getText().length()));
		}
		TextWatcher tlregshtated = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				regshtatc.setText(String.valueOf(45 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				regshtatc.setText(String.valueOf(45));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		regshtated.addTextChangedListener(tlregshtated);
		// Unit number from column 2.
		unitnumed = (EditText) findViewById(R.id.unitnumed);
		String unit_str = remarke_obj.getCol(2);
		if (notNullChecker.notNull(unit_str)) {
			unitnumed.setText(unit_str);
			unitnumc.setText(String.valueOf(28 - unitnumed.getText().length()));
		}
		TextWatcher tlunitnumed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				unitnumc.setText(String.valueOf(28 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				unitnumc.setText(String.valueOf(28));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		unitnumed.addTextChangedListener(tlunitnumed);
		// Refrigerator description from column 7.
		ohladsisoped = (EditText) findViewById(R.id.ohladsisoped);
		String ohladsis_str = remarke_obj
				.getCol(7);
		if (notNullChecker.notNull(ohladsis_str)) {
			ohladsisoped.setText(ohladsis_str);
			ohladsisopc.setText(String.valueOf(64 - ohladsisoped.getText().length()));
		}
		TextWatcher tlohladsisoped = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				ohladsisopc.setText(String.valueOf(64 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				ohladsisopc.setText(String.valueOf(64));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		ohladsisoped.addTextChangedListener(tlohladsisoped);
		// VIN from column 10; a 17-character VIN leaves 24 - 17 = 7.
		vined = (EditText) findViewById(R.id.vined);
		String vin_str = remarke_obj.getCol(10);
		if (notNullChecker.notNull(vin_str)) {
			vined.setText(vin_str);
			vinc.setText(String.valueOf(24 - vined.getText().length()));
		}
		TextWatcher tlengitlvined = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				vinc.setText(String.valueOf(24 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				vinc.setText(String.valueOf(24));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		vined.addTextChangedListener(tlengitlvined);
		// Maximum axle weight from column 14; its hint is replaced by the weight unit once the
		// weight spinner reports a selection.
		osmaxteged = (EditText) findViewById(R.id.osmaxteged);
		String osmax_str = remarke_obj
				.getCol(14);
		if (notNullChecker.notNull(osmax_str)) {
			osmaxteged.setText(osmax_str);
			osmaxtegc.setText(String.valueOf(9 - osmaxteged.getText().length()));
		}
		TextWatcher tlosmaxteged = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				osmaxtegc.setText(String.valueOf(9 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				osmaxtegc.setText(String.valueOf(9));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		osmaxteged.addTextChangedListener(tlosmaxteged);

		// Tank capacity from column 47; its hint follows the volume spinner.
		rezervoared = (EditText) findViewById(R.id.rezervoared);
		String rezervoar_str = remarke_obj
				.getCol(47);
		if (notNullChecker.notNull(rezervoar_str)) {
			rezervoared.setText(rezervoar_str);
			rezervoarc.setText(String.valueOf(9 - rezervoared.getText().length()));
		}
		TextWatcher tlrezervoared = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				rezervoarc.setText(String.valueOf(9 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				rezervoarc.setText(String.valueOf(9));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		rezervoared.addTextChangedListener(tlrezervoared);
		// Battery text from column 48.
		akumulatored = (EditText) findViewById(R.id.akumulatored);
		String akumol_str = remarke_obj
				.getCol(48);
		if (notNullChecker.notNull(akumol_str)) {
			akumulatored.setText(akumol_str);
			akumulatorc.setText(String.valueOf(64 - akumulatored.getText().length()));
		}
		TextWatcher tlakumulatored = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				akumulatorc.setText(String.valueOf(64 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				akumulatorc.setText(String.valueOf(64));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		akumulatored.addTextChangedListener(tlakumulatored);
		// Height from column 16; height, width and length all take the length unit as hint.
		visochinaed = (EditText) findViewById(R.id.visochinaed);
		String visoch_str = remarke_obj
				.getCol(16);
		if (notNullChecker.notNull(visoch_str)) {
			visochinaed.setText(visoch_str);
			visochinac.setText(String.valueOf(9 - visochinaed.getText().length()));
		}
		TextWatcher tlvisochinaed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				visochinac.setText(String.valueOf(9 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				visochinac.setText(String.valueOf(9));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		visochinaed.addTextChangedListener(tlvisochinaed);
		// Width from column 17.
		shirochinaed = (EditText) findViewById(R.id.shirochinaed);
		String shir_str = remarke_obj.getCol(17);
		if (notNullChecker.notNull(shir_str)) {
			shirochinaed.setText(shir_str);
			shirochinac.setText(String.valueOf(9 - shirochinaed.getText().length()));
		}
		TextWatcher tlshirochinaed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				shirochinac.setText(String.valueOf(9 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				shirochinac.setText(String.valueOf(9));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		shirochinaed.addTextChangedListener(tlshirochinaed);
		// Length from column 18.
		dyljinaed = (EditText) findViewById(R.id.dyljinaed);
		String dylj_str = remarke_obj.getCol(18);
		if (notNullChecker.notNull(dylj_str)) {
			dyljinaed.setText(dylj_str);
			dyljinac.setText(String.valueOf(9 - dyljinaed.getText().length()));
		}
		TextWatcher tldyljinaed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				dyljinac.setText(String.valueOf(9 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				dyljinac.setText(String.valueOf(9));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		dyljinaed.addTextChangedListener(tldyljinaed);
		// Weight from column 12; budget 10, so "12500" leaves 5.
		tegloed = (EditText) findViewById(R.id.tegloed);
		String teglo_str = remarke_obj.getCol(12);
		if (notNullChecker.notNull(teglo_str)) {
			tegloed.setText(teglo_str);
			tegloc.setText(String.valueOf(10 - tegloed.getText().length()));
		}
		TextWatcher tltegloed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				tegloc.setText(String.valueOf(10 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tegloc.setText(String.valueOf(10));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		tegloed.addTextChangedListener(tltegloed);
		// Maximum load weight from column 13.
		teglomaxed = (EditText) findViewById(R.id.teglomaxed);
		String teglomax_str = remarke_obj
				.getCol(13);
		if (notNullChecker.notNull(teglomax_str)) {
			teglomaxed.setText(teglomax_str);
			teglomaxc.setText(String.valueOf(10 - teglomaxed.getText().length()));
		}
		TextWatcher tlteglomaxed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				teglomaxc.setText(String.valueOf(10 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				teglomaxc.setText(String.valueOf(10));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		teglomaxed.addTextChangedListener(tlteglomaxed);
		// Year of manufacture from column 19; "2015"-style four-digit text leaves 0.
		godproizved = (EditText) findViewById(R.id.godproizved);
		String godpr_str = remarke_obj
				.getCol(19);
		if (notNullChecker.notNull(godpr_str)) {
			godproizved.setText(godpr_str);
			godproizvc.setText(String.valueOf(4 - godproizved.getText().length()));
		}
		TextWatcher tlgodproizved = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				godproizvc.setText(String.valueOf(4 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				godproizvc.setText(String.valueOf(4));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		godproizved.addTextChangedListener(tlgodproizved);
		// Year of purchase from column 20.
		godkupened = (EditText) findViewById(R.id.godkupened);
		String godkup_str = remarke_obj
				.getCol(20);
		if (notNullChecker.notNull(godkup_str)) {
			godkupened.setText(godkup_str);
			godkupenc.setText(String.valueOf(4 - godkupened.getText().length()));
		}
		TextWatcher tlgodkupened = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				godkupenc.setText(String.valueOf(4 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				godkupenc.setText(String.valueOf(4));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		godkupened.addTextChangedListener(tlgodkupened);
		// Purchase price from column 21; its hint becomes the selected currency label.
		cenakupened = (EditText) findViewById(R.id.cenakupened);
		String cenkup_str = remarke_obj
				.getCol(21);
		if (notNullChecker.notNull(cenkup_str)) {
			cenakupened.setText(cenkup_str);
			cenakupenc.setText(String.valueOf(12 - cenakupened.getText().length()));
		}
		TextWatcher tlcenakupened = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				cenakupenc.setText(String.valueOf(12 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				cenakupenc.setText(String.valueOf(12));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		cenakupened.addTextChangedListener(tlcenakupened);
		// Purchase odometer from column 22; its hint follows the distance unit.
		odopoled = (EditText) findViewById(R.id.odopoled);
		String odopol_str = remarke_obj
				.getCol(22);
		if (notNullChecker.notNull(odopol_str)) {
			odopoled.setText(odopol_str);
			odopolc.setText(String.valueOf(9 - odopoled.getText().length()));
		}
		TextWatcher tlodopoled = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				odopolc.setText(String.valueOf(9 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				odopolc.setText(String.valueOf(9));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		odopoled.addTextChangedListener(tlodopoled);

		// Owner name from column 25, stored as plain text unlike the carrier firm, which is stored
		// by id.
		sobstved = (EditText) findViewById(R.id.sobstved);
		String sobstv_str = remarke_obj
				.getCol(25);
		if (notNullChecker.notNull(sobstv_str)) {
			sobstved.setText(sobstv_str);
			sobstvc.setText(String.valueOf(64 - sobstved.getText().length()));
		}
		TextWatcher tlsobstved = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				sobstvc.setText(String.valueOf(64 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				sobstvc.setText(String.valueOf(64));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		sobstved.addTextChangedListener(tlsobstved);

		// Owner DOT number from column 27.
		sobstvdoted = (EditText) findViewById(R.id.sobstvdoted);
		String sobstvdot_str = remarke_obj
				.getCol(27);
		if (notNullChecker.notNull(sobstvdot_str)) {
			sobstvdoted.setText(sobstvdot_str);
			sobstvdotc.setText(String.valueOf(28 - sobstvdoted.getText().length()));
		}
		TextWatcher tlsobstvdoted = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				sobstvdotc.setText(String.valueOf(28 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				sobstvdotc.setText(String.valueOf(28));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		sobstvdoted.addTextChangedListener(tlsobstvdoted);

		// Carrier DOT number from column 28; on save it is also written into a newly inserted firm
		// row.
		prevozvachdoted = (EditText) findViewById(R.id.prevozvachdoted);
		String prevozvachdot_str = remarke_obj
				.getCol(28);
		if (notNullChecker.notNull(prevozvachdot_str)) {
			prevozvachdoted.setText(prevozvachdot_str);
			prevozvachdotc.setText(String.valueOf(28 - prevozvachdoted.getText().length()));
		}
		TextWatcher tlprevozvachdoted = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				prevozvachdotc.setText(String.valueOf(28 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				prevozvachdotc.setText(String.valueOf(28));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		prevozvachdoted.addTextChangedListener(tlprevozvachdoted);

		// Brake pads distance from column 42.
		nakladkikmed = (EditText) findViewById(R.id.nakladkikmed);
		String naklkm_str = remarke_obj
				.getCol(42);
		if (notNullChecker.notNull(naklkm_str)) {
			nakladkikmed.setText(naklkm_str);
			nakladkikmc.setText(String.valueOf(8 - nakladkikmed.getText().length()));
		}
		TextWatcher tlnakladkikmed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				nakladkikmc.setText(String.valueOf(8 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				nakladkikmc.setText(String.valueOf(8));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		nakladkikmed.addTextChangedListener(tlnakladkikmed);
		// Oil change distance from column 43.
		maslokmed = (EditText) findViewById(R.id.maslokmed);
		String maslokm_str = remarke_obj
				.getCol(43);
		if (notNullChecker.notNull(maslokm_str)) {
			maslokmed.setText(maslokm_str);
			maslokmc.setText(String.valueOf(8 - maslokmed.getText().length()));
		}
		TextWatcher tlmaslokmed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				maslokmc.setText(String.valueOf(8 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				maslokmc.setText(String.valueOf(8));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		maslokmed.addTextChangedListener(tlmaslokmed);
		// Cart or forklift description from column 34.
		kolmotinfed = (EditText) findViewById(R.id.kolmotinfed);
		String kolmotinf_str = remarke_obj
				.getCol(34);
		if (notNullChecker.notNull(kolmotinf_str)) {
			kolmotinfed.setText(kolmotinf_str);
			kolmotinfc.setText(String.valueOf(64 - kolmotinfed.getText().length()));
		}
		TextWatcher tlkolmotinfed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				kolmotinfc.setText(String.valueOf(64 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				kolmotinfc.setText(String.valueOf(64));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		kolmotinfed.addTextChangedListener(tlkolmotinfed);
		// Tyre description from column 36; budget 128.
		gumrazmed = (EditText) findViewById(R.id.gumrazmed);
		String gumiraz_str = remarke_obj.getCol(36);
		if (notNullChecker.notNull(gumiraz_str)) {
			gumrazmed.setText(gumiraz_str);
			gumrazmc.setText(String.valueOf(128 - gumrazmed.getText().length()));
		}
		TextWatcher tlgumrazmed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				gumrazmc.setText(String.valueOf(128 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				gumrazmc.setText(String.valueOf(128));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		gumrazmed.addTextChangedListener(tlgumrazmed);
		// Spare tyre description from column 38.
		gumrazmrezed = (EditText) findViewById(R.id.gumrazmrezed);
		String gumrezraz_str = remarke_obj
				.getCol(38);
		if (notNullChecker.notNull(gumrezraz_str)) {
			gumrazmrezed.setText(gumrezraz_str);
			gumrazmrezc.setText(String.valueOf(128 - gumrazmrezed.getText().length()));
		}
		TextWatcher tlgumrazmrezed = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				gumrazmrezc.setText(String.valueOf(128 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				gumrazmrezc.setText(String.valueOf(128));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		gumrazmrezed.addTextChangedListener(tlgumrazmrezed);
		// Tyre pressure from column 37; a value like "110" leaves 8 - 3 = 5.
		gumnaled = (EditText) findViewById(R.id.gumnaled);
		String gumnal_str = remarke_obj
				.getCol(37);
		if (notNullChecker.notNull(gumnal_str)) {
			gumnaled.setText(gumnal_str);
			gumnalc.setText(String.valueOf(8 - gumnaled.getText().length()));
		}
		TextWatcher tlgumnaled = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				gumnalc.setText(String.valueOf(8 - s.length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				gumnalc.setText(String.valueOf(8));

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		};
		gumnaled.addTextChangedListener(tlgumnaled);

		// Must come after every findViewById above, because mymath writes to the date labels and
		// attaches listeners to the spinners and fields found here.
		mymath();
	}

	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__trailer, menu);
		return true;
	}

	/**
	 * Each of the four items shows one group of rows; any other item, such as the home button,
	 * goes to the default handling and its result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.action_trailer:
			truck();
			break;
		case R.id.action_owner:
			owner();
			break;
		case R.id.action_tech:
			tech();
			break;
		case R.id.action_rem:
			reminder();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	/**
	 * Shows the general section, truckrow through row13, and hides all other rows; onCreate starts
	 * in this same state and the save handler calls it to bring the plate row into view.
	 */
	private void truck() {

		truckrow.setVisibility(View.VISIBLE);
		dividerstart1.setVisibility(View.VISIBLE);
		
		
		fueltyprow.setVisibility(View.VISIBLE);
		divider1.setVisibility(View.VISIBLE);
		
		volmetrow.setVisibility(View.VISIBLE);
		divider2.setVisibility(View.VISIBLE);
		
		hladisrow.setVisibility(View.VISIBLE);
		divider3.setVisibility(View.VISIBLE);
		
		lengthrow.setVisibility(View.VISIBLE);
		divider4.setVisibility(View.VISIBLE);
		
		weightrow.setVisibility(View.VISIBLE);
		divider5.setVisibility(View.VISIBLE);
		
		pressrow.setVisibility(View.VISIBLE);
		pressrowx.setVisibility(View.VISIBLE);
		divider6.setVisibility(View.VISIBLE);
		divider6x.setVisibility(View.VISIBLE);
		
		descrrow.setVisibility(View.VISIBLE);
		divider7.setVisibility(View.VISIBLE);
		row8.setVisibility(View.VISIBLE);
		divider8.setVisibility(View.VISIBLE);
		row9.setVisibility(View.VISIBLE);
		divider9.setVisibility(View.VISIBLE);
		
		row10.setVisibility(View.VISIBLE);
		divider10.setVisibility(View.VISIBLE);
		
		row11.setVisibility(View.VISIBLE);
		divider11.setVisibility(View.VISIBLE);
		
		row12.setVisibility(View.VISIBLE);
		divider12.setVisibility(View.VISIBLE);
		
		row13.setVisibility(View.VISIBLE);
		// row13 is the last visible row here, so its divider stays hidden.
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
		divider255.setVisibility(View.GONE);
		
		row26.setVisibility(View.GONE);
		row266.setVisibility(View.GONE);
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

		row33.setVisibility(View.GONE);
		divider33.setVisibility(View.GONE);
		
		row34.setVisibility(View.GONE);
		divider34.setVisibility(View.GONE);
		
		row35.setVisibility(View.GONE);
		divider35.setVisibility(View.GONE);
		
		row36.setVisibility(View.GONE);
		divider36.setVisibility(View.GONE);
		
		row40.setVisibility(View.GONE);
		divider40.setVisibility(View.GONE);
		
		row41.setVisibility(View.GONE);
		divider41.setVisibility(View.GONE);

		row42.setVisibility(View.GONE);
		divider42.setVisibility(View.GONE);
		
		row43.setVisibility(View.GONE);
		divider43.setVisibility(View.GONE);
		
		row50.setVisibility(View.GONE);
		divider50.setVisibility(View.GONE);
		
		row51.setVisibility(View.GONE);
		divider51.setVisibility(View.GONE);
		row53.setVisibility(View.GONE);
		divider57.setVisibility(View.GONE);
		
		row58.setVisibility(View.GONE);
		divider58.setVisibility(View.GONE);
		
		row60.setVisibility(View.GONE);
		divider60.setVisibility(View.GONE);
		
		row61.setVisibility(View.GONE);
		
		// Jumps to the top so the newly shown group starts in view instead of at the old scroll
		// offset.
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);

	}

	/**
	 * Shows only the owner section, row28 through row31, with everything else gone.
	 */
	private void owner() {

		truckrow.setVisibility(View.GONE);
		dividerstart1.setVisibility(View.GONE);
		
		fueltyprow.setVisibility(View.GONE);
		divider1.setVisibility(View.GONE);
		
		volmetrow.setVisibility(View.GONE);
		divider2.setVisibility(View.GONE);
		
		hladisrow.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		
		lengthrow.setVisibility(View.GONE);
		divider4.setVisibility(View.GONE);
		
		weightrow.setVisibility(View.GONE);
		divider5.setVisibility(View.GONE);
		
		pressrow.setVisibility(View.GONE);
		pressrowx.setVisibility(View.GONE);
		divider6.setVisibility(View.GONE);
		divider6x.setVisibility(View.GONE);
		
		descrrow.setVisibility(View.GONE);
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
		
		row24.setVisibility(View.GONE);
		divider24.setVisibility(View.GONE);
		
		row25.setVisibility(View.GONE);
		divider25.setVisibility(View.GONE);
		divider255.setVisibility(View.GONE);
		
		row26.setVisibility(View.GONE);
		row266.setVisibility(View.GONE);
		divider26.setVisibility(View.GONE);
		
		row27.setVisibility(View.GONE);
		divider27.setVisibility(View.GONE);
		
		row28.setVisibility(View.VISIBLE);
		divider28.setVisibility(View.VISIBLE);
		
		row29.setVisibility(View.VISIBLE);
		divider29.setVisibility(View.VISIBLE);
		
		row30.setVisibility(View.VISIBLE);
		divider30.setVisibility(View.VISIBLE);
		
		row31.setVisibility(View.VISIBLE);
		// row31 closes the owner section, so divider31 stays hidden.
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
		divider36.setVisibility(View.GONE);
		
		row40.setVisibility(View.GONE);
		divider40.setVisibility(View.GONE);
		
		row41.setVisibility(View.GONE);
		divider41.setVisibility(View.GONE);

		row42.setVisibility(View.GONE);
		divider42.setVisibility(View.GONE);
		
		row43.setVisibility(View.GONE);
		divider43.setVisibility(View.GONE);
		
		row50.setVisibility(View.GONE);
		divider50.setVisibility(View.GONE);
		
		row51.setVisibility(View.GONE);
		divider51.setVisibility(View.GONE);
		row53.setVisibility(View.GONE);
		divider57.setVisibility(View.GONE);
		
		row58.setVisibility(View.GONE);
		divider58.setVisibility(View.GONE);
		
		row60.setVisibility(View.GONE);
		divider60.setVisibility(View.GONE);
		
		row61.setVisibility(View.GONE);
		
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);

	}

	/**
	 * Shows the technical section, row14 through row27 plus the extra row266, divider255 and rows
	 * 53, 58, 60 and 61.
	 */
	private void tech() {

		truckrow.setVisibility(View.GONE);
		dividerstart1.setVisibility(View.GONE);
		
		fueltyprow.setVisibility(View.GONE);
		divider1.setVisibility(View.GONE);
		
		volmetrow.setVisibility(View.GONE);
		divider2.setVisibility(View.GONE);
		
		hladisrow.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		
		lengthrow.setVisibility(View.GONE);
		divider4.setVisibility(View.GONE);
		
		weightrow.setVisibility(View.GONE);
		divider5.setVisibility(View.GONE);
		
		pressrow.setVisibility(View.GONE);
		pressrowx.setVisibility(View.GONE);
		divider6.setVisibility(View.GONE);
		divider6x.setVisibility(View.GONE);
		
		descrrow.setVisibility(View.GONE);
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
		divider23.setVisibility(View.VISIBLE);
		
		row24.setVisibility(View.VISIBLE);
		divider24.setVisibility(View.VISIBLE);
		
		row25.setVisibility(View.VISIBLE);
		divider25.setVisibility(View.VISIBLE);
		divider255.setVisibility(View.VISIBLE);
		
		row26.setVisibility(View.VISIBLE);
		row266.setVisibility(View.VISIBLE);
		divider26.setVisibility(View.VISIBLE);
		
		row27.setVisibility(View.VISIBLE);
		// row27 is followed directly by row53 here, and divider57 under row53 is the separator
		// that stays visible.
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
	
		row33.setVisibility(View.GONE);
		divider33.setVisibility(View.GONE);
		
		row34.setVisibility(View.GONE);
		divider34.setVisibility(View.GONE);
		
		row35.setVisibility(View.GONE);
		divider35.setVisibility(View.GONE);
		
		row36.setVisibility(View.GONE);
		divider36.setVisibility(View.GONE);
		
		row40.setVisibility(View.GONE);
		divider40.setVisibility(View.GONE);
		
		row41.setVisibility(View.GONE);
		divider41.setVisibility(View.GONE);

		row42.setVisibility(View.GONE);
		divider42.setVisibility(View.GONE);
		
		row43.setVisibility(View.GONE);
		divider43.setVisibility(View.GONE);
		
		row50.setVisibility(View.GONE);
		divider50.setVisibility(View.GONE);
		
		row51.setVisibility(View.GONE);
		divider51.setVisibility(View.GONE);
		
		// These four rows belong to the technical section even though their numbers sit after the
		// reminder rows.
		row53.setVisibility(View.VISIBLE);
		divider57.setVisibility(View.VISIBLE);
		
		row58.setVisibility(View.VISIBLE);
		divider58.setVisibility(View.VISIBLE);
		
		row60.setVisibility(View.VISIBLE);
		divider60.setVisibility(View.VISIBLE);
		
		row61.setVisibility(View.VISIBLE);
		
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);

	}
	
	/**
	 * Shows the reminder section, row32 through row36, row40 through row43, row50 and row51, each
	 * with its divider; the date labels that open the picker sit among these rows.
	 */
	private void reminder() {

		truckrow.setVisibility(View.GONE);
		dividerstart1.setVisibility(View.GONE);
		
		fueltyprow.setVisibility(View.GONE);
		divider1.setVisibility(View.GONE);
		
		volmetrow.setVisibility(View.GONE);
		divider2.setVisibility(View.GONE);
		
		hladisrow.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		
		lengthrow.setVisibility(View.GONE);
		divider4.setVisibility(View.GONE);
		
		weightrow.setVisibility(View.GONE);
		divider5.setVisibility(View.GONE);
		
		pressrow.setVisibility(View.GONE);
		pressrowx.setVisibility(View.GONE);
		divider6.setVisibility(View.GONE);
		divider6x.setVisibility(View.GONE);
		
		descrrow.setVisibility(View.GONE);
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
		
		row24.setVisibility(View.GONE);
		divider24.setVisibility(View.GONE);
		
		row25.setVisibility(View.GONE);
		divider25.setVisibility(View.GONE);
		divider255.setVisibility(View.GONE);
		
		row26.setVisibility(View.GONE);
		row266.setVisibility(View.GONE);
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
		
		row32.setVisibility(View.VISIBLE);
		divider32.setVisibility(View.VISIBLE);
	
		row33.setVisibility(View.VISIBLE);
		divider33.setVisibility(View.VISIBLE);
		
		row34.setVisibility(View.VISIBLE);
		divider34.setVisibility(View.VISIBLE);
		
		row35.setVisibility(View.VISIBLE);
		divider35.setVisibility(View.VISIBLE);
		
		row36.setVisibility(View.VISIBLE);
		divider36.setVisibility(View.VISIBLE);
		
		row40.setVisibility(View.VISIBLE);
		divider40.setVisibility(View.VISIBLE);
		
		row41.setVisibility(View.VISIBLE);
		divider41.setVisibility(View.VISIBLE);

		row42.setVisibility(View.VISIBLE);
		divider42.setVisibility(View.VISIBLE);
		
		row43.setVisibility(View.VISIBLE);
		divider43.setVisibility(View.VISIBLE);
		
		row50.setVisibility(View.VISIBLE);
		divider50.setVisibility(View.VISIBLE);
		
		row51.setVisibility(View.VISIBLE);
		divider51.setVisibility(View.VISIBLE);
		
		row53.setVisibility(View.GONE);
		divider57.setVisibility(View.GONE);
		
		row58.setVisibility(View.GONE);
		divider58.setVisibility(View.GONE);
		
		row60.setVisibility(View.GONE);
		divider60.setVisibility(View.GONE);
		
		row61.setVisibility(View.GONE);
		
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);

	}

	/**
	 * Called before each date picker is started; removes focus from the two distance fields so
	 * neither keeps it while the picker activity is in front.
	 */
	private void clearfoc() {
		nakladkikmed.clearFocus();
		maslokmed.clearFocus();
	}

	/**
	 * Loads stored dates into the raw date fields and their labels, then adds the spinner
	 * listeners and the save handler; it reads views and remarke_obj, so it only works after
	 * onCreate has set them.
	 */
	public void mymath() {

		// Column 30 holds the technical inspection expiry; the raw text is kept for saving and the
		// picker, while dendata produces the label text.
		String tehiztdt_str = remarke_obj
				.getCol(30);

		if (notNullChecker.notNull(tehiztdt_str)) {
			tehiztichadata = tehiztdt_str;
			tehiztichasel.setText(timeDateForms.dendata(tehiztdt_str));
		}
		// Column 29 holds the plate expiry date.
		String regiztdt_str = remarke_obj
				.getCol(29);

		if (notNullChecker.notNull(regiztdt_str)) {
			regiztichadata = regiztdt_str;
			regiztichasel.setText(timeDateForms.dendata(regiztdt_str));
		}
		// Column 31 holds the yearly technical check date.
		String godtehdt_str = remarke_obj
				.getCol(31);

		if (notNullChecker.notNull(godtehdt_str)) {
			godtehdata = godtehdt_str;
			godtehsel.setText(timeDateForms.dendata(godtehdt_str));
		}
		// Column 32 holds the insurance renewal date.
		String zastrdt_str = remarke_obj
				.getCol(32);

		if (notNullChecker.notNull(zastrdt_str)) {
			zastrahovkadata = zastrdt_str;
			zastrhovkasel.setText(timeDateForms.dendata(zastrdt_str));
		}
		// Column 8 holds the refrigerator inspection date.
		String ohladdt_str = remarke_obj
				.getCol(8);

		if (notNullChecker.notNull(ohladdt_str)) {
			ohladsisdata = ohladdt_str;
			ohladsysinssel.setText(timeDateForms.dendata(ohladdt_str));
		}
		// Column 49 holds the battery check date.
		String akumuldt_str = remarke_obj
				.getCol(49);

		if (notNullChecker.notNull(akumuldt_str)) {
			akumulatorkontdata = akumuldt_str;
			akumulatorkotnrolsel.setText(timeDateForms.dendata(akumuldt_str));
		}
		// Column 39 holds the spare tyre check date.
		String gumirezdt_str = remarke_obj
				.getCol(39);

		if (notNullChecker.notNull(gumirezdt_str)) {
			gumirezervnakontdata = gumirezdt_str;
			gumirezervnakotnrolsel.setText(timeDateForms.dendata(gumirezdt_str));
		}
		// Column 40 holds the brake pads check date.
		String nakldt_str = remarke_obj
				.getCol(40);

		if (notNullChecker.notNull(nakldt_str)) {
			nakladkikontdata = nakldt_str;
			nakladkikotnrolsel.setText(timeDateForms.dendata(nakldt_str));
		}
		// Column 41 holds the oil change date.
		String masldt_str = remarke_obj
				.getCol(41);

		if (notNullChecker.notNull(masldt_str)) {
			maslokontrdata = masldt_str;
			maslokotnrolsel.setText(timeDateForms.dendata(masldt_str));
		}

		// Spinners report their initial selection to this listener after layout, so distanceunits
		// is normally set even if the user never opens the spinner; the label also becomes the
		// hint of the three distance fields.
		distancespin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				distanceunits = adapterView.getItemAtPosition(i).toString();
				odopoled.setHint(distanceunits);
				nakladkikmed.setHint(distanceunits);
				maslokmed.setHint(distanceunits);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// The adapter was built from valuti[1], so position i indexes the same currency in both
		// rows; the label becomes the price hint.
		valutaspin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				if (valuti != null)
					cenakupened.setHint(valuti[1][i]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Only records the label; the save handler turns it into gorivotip_ID.
		fueltypspinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				fueltype = adapterView.getItemAtPosition(i).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Records the volume label and shows it as the tank capacity hint.
		volumespinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				volumeunit = adapterView.getItemAtPosition(i).toString();
				rezervoared.setHint(volumeunit);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Records the yes/no label; it is compared with the yesno array on save to produce 0 or 1.
		hladilnospin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				hladilnospinyn = adapterView.getItemAtPosition(i).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// One length unit serves height, width and length.
		lengthspinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				lengthunit = adapterView.getItemAtPosition(i).toString();
				visochinaed.setHint(lengthunit);
				shirochinaed.setHint(lengthunit);
				dyljinaed.setHint(lengthunit);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// One weight unit serves weight, maximum load weight and axle weight.
		weightspin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				weightunit = adapterView.getItemAtPosition(i).toString();
				tegloed.setHint(weightunit);
				teglomaxed.setHint(weightunit);
				osmaxteged.setHint(weightunit);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// The pressure unit is shown only on the tyre pressure field.
		pressuresspin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				pressureunit = adapterView.getItemAtPosition(i).toString();
				gumnaled.setHint(pressureunit);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		
		// Records the cart or forklift yes/no label for the save handler.
		kolmotspin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				kolmotspinyn = adapterView.getItemAtPosition(i).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Saving requires a non-empty plate that no other record uses; it then builds one
		// ContentValues with every editable column and updates this record.
		but_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trimmed plate decides the path: empty text only highlights the field,
				// otherwise it is checked for duplicates.
				regtrim = reged.getText().toString().trim();
				if (notNullChecker.notNull(regtrim) && regtrim.length() > 0) {
					DBremarkeById truck = new DBremarkeById(
							getApplicationContext(), 0);
					// Looks up which record already has this plate; a DBremarkeById built with id
					// 0 is used only for this lookup.
					String truckreg = truck.ID(regtrim);
					// 0 stands for no matching record, since the id is only parsed when the lookup
					// returned text.
					int truckidex = 0;
					if (notNullChecker.notNull(truckreg)
							&& truckreg.length() > 0) {
						truckidex = Integer.parseInt(truckreg);
					}
					// The plate is accepted when unused or owned by this record: editing record 12
					// with a plate found on record 12 saves, while the same plate found on record
					// 12 when editing record 7 goes to the duplicate branch.
					if (truckidex == 0 || truckidex == remid) {

						ContentValues vals = new ContentValues();

						// Unit columns are written only when a label was selected; otherwise the
						// column is left as stored.
						if (notNullChecker.notNull(distanceunits)
								&& distanceunits.trim().length() > 0) {
							// The selected label is looked up back to its id; Integer.parseInt
							// throws if that lookup does not return digits, so the label must
							// exist in the table.
							vals.put("odometric_ID",
									Integer.parseInt(new DBgetOdometricById(
											getApplicationContext(),
											2, 0,
											distanceunits).ID()));
						}
						if (notNullChecker.notNull(fueltype)
								&& fueltype.trim().length() > 0) {
							vals.put("gorivotip_ID",
									Integer.parseInt(new DBgetGorivotipById(
											getApplicationContext(),
											2, 0, fueltype)
											.ID()));
						}
						// Volume, length, weight and pressure units are resolved through an
						// ID(label) call on their lookup object rather than a constructor
						// argument.
						if (notNullChecker.notNull(volumeunit)
								&& volumeunit.trim().length() > 0) {
							DBgetObemmetricById odos = new DBgetObemmetricById(
									getApplicationContext(), 0);
							vals.put("obemmetric_ID", Integer.parseInt(odos
									.ID(volumeunit)));
						}
						if (notNullChecker.notNull(lengthunit) && lengthunit.trim().length() > 0) {
							DBgetDyljinametricById odos = new DBgetDyljinametricById(
									getApplicationContext(), 0);
							vals.put(
									"dyljinametric_ID",
									Integer.parseInt(odos
											.ID(lengthunit)));
						}
						if (notNullChecker.notNull(weightunit) && weightunit.trim().length() > 0) {
							DBgetTeglometricById odos = new DBgetTeglometricById(
									getApplicationContext(), 0);
							vals.put(
									"teglometric_ID",
									Integer.parseInt(odos
											.ID(weightunit)));
						}
						if (notNullChecker.notNull(pressureunit) && pressureunit.trim().length() > 0) {
							DBgetNalqganemetricById odos = new DBgetNalqganemetricById(
									getApplicationContext(), 0);
							vals.put(
									"nalqganemetrics_ID",
									Integer.parseInt(odos
											.ID(pressureunit)));
						}
						// Make text is resolved to a marka row: an existing id is reused,
						// otherwise a new row is inserted and its returned id used; empty text
						// clears the column.
						String markatrim = markaed.getText().toString().trim();
						// Reused for model, colour and firm below, which is why it is reset to 0
						// before each of them.
						long odmetID = 0;
						if (notNullChecker.notNull(markatrim)
								&& markatrim.length() > 0) {
							DBgetMarkaById odos = new DBgetMarkaById(
									getApplicationContext(), 0);
							String id = odos.ID(markatrim);
							if (notNullChecker.notNull(id)
									&& id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id == null || nll.equals(id)) {
								ContentValues ins = new ContentValues();
								ins.put("marka", markatrim);
								// insertdb returns the new row id, which becomes marka_ID so the
								// next opening of this record shows the typed make.
								odmetID = db
										.insertdb("marka",
												ins, "marka_ID");
							}
							vals.put("marka_ID", odmetID);
						} else {
							// An empty make field removes the link instead of keeping the old one.
							vals.putNull("marka_ID");
						}
						// Model follows the same find-or-insert rule against the model table.
						String modeltrim = modeled.getText().toString().trim();
						odmetID = 0;
						if (notNullChecker.notNull(modeltrim)
								&& modeltrim.length() > 0) {
							DBgetModelById odos = new DBgetModelById(
									getApplicationContext(), 0);
							String id = odos.ID(modeltrim);
							if (notNullChecker.notNull(id)
									&& id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id == null || nll.equals(id)) {
								ContentValues ins = new ContentValues();
								ins.put("model", modeltrim);
								odmetID = db
										.insertdb("model",
												ins, "model_ID");
							}
							vals.put("model_ID", odmetID);
						} else {
							vals.putNull("model_ID");
						}
						
						
						// Colour follows the same find-or-insert rule against the cvqt table.
						String cvqttrim = cvqted.getText().toString().trim();
						odmetID = 0;
						if (notNullChecker.notNull(cvqttrim)
								&& cvqttrim.length() > 0) {
							DBgetCvqtById odos = new DBgetCvqtById(
									getApplicationContext(), 0);
							String id = odos.ID(cvqttrim);
							if (notNullChecker.notNull(id)
									&& id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id == null || nll.equals(id)) {
								ContentValues ins = new ContentValues();
								ins.put("cvqt", cvqttrim);
								odmetID = db
										.insertdb("cvqt",
												ins, "cvqt_ID");
							}
							vals.put("cvqt_ID", odmetID);
						} else {
							vals.putNull("cvqt_ID");
						}

						// Carrier firm follows the find-or-insert rule against the firma table,
						// matched by name.
						String sobstvfirmatrim = sobstvfirmaed.getText()
								.toString().trim();
						odmetID = 0;
						if (notNullChecker.notNull(sobstvfirmatrim)
								&& sobstvfirmatrim.length() > 0) {
							DBgetFirmaImeById odos = new DBgetFirmaImeById(
									getApplicationContext(), 0);
							String id = odos.ID(sobstvfirmatrim);

							if (notNullChecker.notNull(id)
									&& id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id == null || nll.equals(id)) {
								ContentValues ins = new ContentValues();
								// A newly inserted firm also gets the carrier DOT number when one
								// is typed; an existing firm row is not changed here.
								String prevozvachdottrim = prevozvachdoted
										.getText().toString().trim();
								if (notNullChecker.notNull(prevozvachdottrim)
										&& prevozvachdottrim.length() > 0)
									ins.put("nomerDOT",
											prevozvachdottrim);
								ins.put("ime",
										sobstvfirmatrim);
								odmetID = db.insertdb(
										"firma", ins,
										"firma_ID");
							}
							vals.put("sobstvenikfirma_ID", odmetID);
						} else {
							vals.putNull("sobstvenikfirma_ID");
						}
						 // Each text field below is written when non-empty after trimming and set
						 // to NULL otherwise, so clearing a field clears the column.
						 String descriptiontrim =
						 descriptioned.getText().toString().trim();
						 if (notNullChecker.notNull(descriptiontrim) &&
						 descriptiontrim.length() > 0)
						 vals.put("opisanie", descriptiontrim);
						 else
						 vals.putNull("opisanie");
						 // No NULL branch is needed: the plate was checked as non-empty before
						 // this point, so regnomer is always written.
						 String regtrimt =
						 reged.getText().toString().trim();
						 if (notNullChecker.notNull(regtrimt) &&
						 regtrimt.length() > 0)
						 vals.put("regnomer", regtrimt);
						 String regshtatedtrim =
						 regshtated.getText().toString().trim();
						 if (notNullChecker.notNull(regshtatedtrim) &&
						 regshtatedtrim.length() > 0)
						 vals.put("regshtat", regshtatedtrim);
						 else
						 vals.putNull("regshtat");
						 String unitnumedtrim =
						 unitnumed.getText().toString().trim();
						 if (notNullChecker.notNull(unitnumedtrim) &&
						 unitnumedtrim.length() > 0)
						 vals.put("unitnomer", unitnumedtrim);
						 else
						 vals.putNull("unitnomer");
						 String ohladsisopedtrim =
						 ohladsisoped.getText().toString().trim();
						 if (notNullChecker.notNull(ohladsisopedtrim) &&
						 ohladsisopedtrim.length() > 0)
						 vals.put("ohladitelnasistemaopisanie",
						 ohladsisopedtrim);
						 else
						 vals.putNull("ohladitelnasistemaopisanie");
						 String vinedtrim = vined.getText().toString().trim();
						 if (notNullChecker.notNull(vinedtrim) &&
						 vinedtrim.length() > 0)
						 vals.put("vin", vinedtrim);
						 else
						 vals.putNull("vin");
						 String osmaxtegedrim =
						 osmaxteged.getText().toString().trim();
						 if (notNullChecker.notNull(osmaxtegedrim) &&
						 osmaxtegedrim.length() > 0)
						 vals.put("osmaxteglo", osmaxtegedrim);
						 else
						 vals.putNull("osmaxteglo");
						 String rezervoaredtrim =
						 rezervoared.getText().toString().trim();
						 if (notNullChecker.notNull(rezervoaredtrim) &&
						 rezervoaredtrim.length() > 0)
						 vals.put("rezervoarobem", rezervoaredtrim);
						 else
						 vals.putNull("rezervoarobem");
						 String akumulatoredtrim =
						 akumulatored.getText().toString().trim();
						 if (notNullChecker.notNull(akumulatoredtrim) &&
						 akumulatoredtrim.length() > 0)
						 vals.put("akomulator", akumulatoredtrim);
						 else
						 vals.putNull("akomulator");
						 String visochinaedtrim =
						 visochinaed.getText().toString().trim();
						 if (notNullChecker.notNull(visochinaedtrim) &&
						 visochinaedtrim.length() > 0)
						 vals.put("visochina", visochinaedtrim);
						 else
						 vals.putNull("visochina");
						 String shirochinaedtrim =
						 shirochinaed.getText().toString().trim();
						 if (notNullChecker.notNull(shirochinaedtrim) &&
						 shirochinaedtrim.length() > 0)
						 vals.put("shirochina", shirochinaedtrim);
						 else
						 vals.putNull("shirochina");
						 String dyljinaedtrim =
						 dyljinaed.getText().toString().trim();
						 if (notNullChecker.notNull(dyljinaedtrim) &&
						 dyljinaedtrim.length() > 0)
						 vals.put("dyljina", dyljinaedtrim);
						 else
						 vals.putNull("dyljina");
						 String tegloedtrim =
						 tegloed.getText().toString().trim();
						 if (notNullChecker.notNull(tegloedtrim) &&
						 tegloedtrim.length() > 0)
						 vals.put("teglo", tegloedtrim);
						 else
						 vals.putNull("teglo");
						 String teglomaxedtrim =
						 teglomaxed.getText().toString().trim();
						 if (notNullChecker.notNull(teglomaxedtrim) &&
						 teglomaxedtrim.length() > 0)
						 vals.put("maxteglotovar", teglomaxedtrim);
						 else
						 vals.putNull("maxteglotovar");
						 String godproizvedtrim =
						 godproizved.getText().toString().trim();
						 if (notNullChecker.notNull(godproizvedtrim) &&
						 godproizvedtrim.length() > 0)
						 vals.put("godproizveden", godproizvedtrim);
						 else
						 vals.putNull("godproizveden");
						 String godkupenedtrim =
						 godkupened.getText().toString().trim();
						 if (notNullChecker.notNull(godkupenedtrim) &&
						 godkupenedtrim.length() > 0)
						 vals.put("godkupen", godkupenedtrim);
						 else
						 vals.putNull("godkupen");
						
						 // Price and currency travel together: a price stores the currency at the
						 // spinner's position from valuti[0], and an empty price clears both.
						 String cenakupenedtrim =
						 cenakupened.getText().toString().trim();
						 if (notNullChecker.notNull(cenakupenedtrim) &&
						 cenakupenedtrim.length() > 0) {
							 vals.put("cenapokupka", cenakupenedtrim);
							 // The selected position indexes valuti[0] directly, so the adapter
							 // and valuti must stay in the same order.
							 int pos = valutaspin.getSelectedItemPosition();
							 vals.put("valuta_ID", valuti[0][pos]);
						 } 
						 else {
							 vals.putNull("cenapokupka");
							 vals.putNull("valuta_ID");
						 }
						 String odopoledtrim =
						 odopoled.getText().toString().trim();
						 if (notNullChecker.notNull(odopoledtrim) &&
						 odopoledtrim.length() > 0)
						 vals.put("odopoluchen", odopoledtrim);
						 else
						 vals.putNull("odopoluchen");
						 String sobstvedtrim =
						 sobstved.getText().toString().trim();
						 if (notNullChecker.notNull(sobstvedtrim) &&
						 sobstvedtrim.length() > 0)
						 vals.put("sobstvenik", sobstvedtrim);
						 else
						 vals.putNull("sobstvenik");
						 String sobstvdotedtrim =
						 sobstvdoted.getText().toString().trim();
						 if (notNullChecker.notNull(sobstvdotedtrim) &&
						 sobstvdotedtrim.length() > 0)
						 vals.put("sobstvenikDOT", sobstvdotedtrim);
						 else
						 vals.putNull("sobstvenikDOT");
						 String prevozvachdotedtrim =
						 prevozvachdoted.getText().toString().trim();
						 if (notNullChecker.notNull(prevozvachdotedtrim) &&
						 prevozvachdotedtrim.length() > 0)
						 vals.put("prevozvachDOT", prevozvachdotedtrim);
						 else
						 vals.putNull("prevozvachDOT");
						 String nakladkikmedtrim =
						 nakladkikmed.getText().toString().trim();
						 if (notNullChecker.notNull(nakladkikmedtrim) &&
						 nakladkikmedtrim.length() > 0)
						 vals.put("nakladkismqnakm", nakladkikmedtrim);
						 else
						 vals.putNull("nakladkismqnakm");
						 String maslokmedtrim =
						 maslokmed.getText().toString().trim();
						 if (notNullChecker.notNull(maslokmedtrim) &&
						 maslokmedtrim.length() > 0)
						 vals.put("maslosmqnakm", maslokmedtrim);
						 else
						 vals.putNull("maslosmqnakm");
						 String kolmotinfedtrim =
						 kolmotinfed.getText().toString().trim();
						 if (notNullChecker.notNull(kolmotinfedtrim) &&
						 kolmotinfedtrim.length() > 0)
						 vals.put("kolichkamotokaropisanie", kolmotinfedtrim);
						 else
						 vals.putNull("kolichkamotokaropisanie");
						 
						 // Converts the chosen label back to the stored number by comparing with
						 // the yesno array: first entry gives 0, second gives 1, and any other
						 // text gives 0.
						 if (notNullChecker.notNull(kolmotspinyn) && kolmotspinyn.length() > 0) {
								int yn = 0;
								String[] ynar = getResources().getStringArray(R.array.yesno);
								if (kolmotspinyn.equals(ynar[0])) {
									yn = 0;
								}
								if (kolmotspinyn.equals(ynar[1])) {
									yn = 1;
								}
								vals.put("kolichkamotokar", yn);
							}

						 // Same 0/1 conversion for the refrigerated flag; like the units, it is
						 // skipped while no label has been recorded.
						 if (notNullChecker.notNull(hladilnospinyn) && hladilnospinyn.length() > 0) {
								int yn = 0;
								String[] ynar = getResources().getStringArray(R.array.yesno);
								if (hladilnospinyn.equals(ynar[0])) {
									yn = 0;
								}
								if (hladilnospinyn.equals(ynar[1])) {
									yn = 1;
								}
								vals.put("hladilno", yn);
							}
						 String gumrazmedtrim =
						 gumrazmed.getText().toString().trim();
						 if (notNullChecker.notNull(gumrazmedtrim) &&
						 gumrazmedtrim.length() > 0)
						 vals.put("gumirazmer", gumrazmedtrim);
						 else
						 vals.putNull("gumirazmer");
						 String gumrazmrezedtrim =
						 gumrazmrezed.getText().toString().trim();
						 if (notNullChecker.notNull(gumrazmrezedtrim) &&
						 gumrazmrezedtrim.length() > 0)
						 vals.put("gumirezervna", gumrazmrezedtrim);
						 else
						 vals.putNull("gumirezervna");
						 String gumnaledtrim =
						 gumnaled.getText().toString().trim();
						 if (notNullChecker.notNull(gumnaledtrim) &&
						 gumnaledtrim.length() > 0)
						 vals.put("nalqganegumi", gumnaledtrim);
						 else
						 vals.putNull("nalqganegumi");
						 // Date columns take the raw picker values; "" from a cleared or never-set
						 // date is written as NULL.
						 if (notNullChecker.notNull(tehiztichadata)
										&& tehiztichadata.length() > 0)
									vals.put(
											"tehinspiztichadata",
											tehiztichadata);
								else
									vals.putNull("tehinspiztichadata");
							
								if (notNullChecker.notNull(regiztichadata)
											&& regiztichadata.length() > 0)
										vals.put(
												"regiztichadata",
												regiztichadata);
									else
										vals.putNull("regiztichadata");
								
					if (notNullChecker.notNull(godtehdata)
							&& godtehdata.length() > 0)
						vals.put(
								"godishnatehproverkadata",
								godtehdata);
					else
						vals.putNull("godishnatehproverkadata");
				
					if (notNullChecker.notNull(zastrahovkadata)
							&& zastrahovkadata.length() > 0)
						vals.put(
								"zastrahovkaiztichadata",
								zastrahovkadata);
					else
						vals.putNull("zastrahovkaiztichadata");
				
					if (notNullChecker.notNull(ohladsisdata)
							&& ohladsisdata.length() > 0)
						vals.put(
								"ohladitelproverkadata",
								ohladsisdata);
					else
						vals.putNull("ohladitelproverkadata");
				
					if (notNullChecker.notNull(akumulatorkontdata)
							&& akumulatorkontdata.length() > 0)
						vals.put(
								"akomulatorproverkadata",
								akumulatorkontdata);
					else
						vals.putNull("akomulatorproverkadata");
				
					if (notNullChecker.notNull(gumirezervnakontdata)
							&& gumirezervnakontdata.length() > 0)
						vals.put(
								"gumirezervnaproverka",
								gumirezervnakontdata);
					else
						vals.putNull("gumirezervnaproverka");
				
					if (notNullChecker.notNull(nakladkikontdata)
							&& nakladkikontdata.length() > 0)
						vals.put(
								"nakladkiproverkadata",
								nakladkikontdata);
					else
						vals.putNull("nakladkiproverkadata");
				
					if (notNullChecker.notNull(maslokontrdata)
							&& maslokontrdata.length() > 0)
						vals.put(
								"masloproverkadata",
								maslokontrdata);
					else
						vals.putNull("masloproverkadata");		
						 
						 // Stamps the edit time as text in the device's default time zone, with
						 // 24-hour time and seconds.
						 SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							String editeddate = sdf.format(new Date());
							vals.put("editeddate", editeddate);

						// Updates only the row whose remarke_ID equals remid; a result of 0 or
						// less means no row was changed.
						long res = db.updatedb("remarke",
								vals, "remarke_ID=?",
								new String[] { String.valueOf(remid) });
						// On success the caller receives RESULT_OK with an empty intent, then the
						// keyboard is hidden and the screen closes.
						if (res > 0) {
							Intent i = new Intent();
							setResult(Activity.RESULT_OK, i);
							// getCurrentFocus can be null when no view has focus, which is why
							// both checks guard the window token call.
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (inputManager != null
									&& getCurrentFocus() != null) {
								inputManager.hideSoftInputFromWindow(
										getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
							}
							finish();
						} else {
							// On failure the screen stays open with all entered values, so the
							// user can retry.
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.systemerror),
									Toast.LENGTH_LONG).show();
						}
					} else if (truckidex != 0 && truckidex != remid) {
						// Duplicate plate: the general section is shown so the plate row is
						// visible, the caption and field turn yellow, and the toast names the
						// record id that already uses the plate.
						truck();
						reged.requestFocus();
						regt.setTextColor(getResources().getColor(
								R.color.yellow));
						reged.setTextColor(getResources().getColor(
								R.color.yellow));
						Toast.makeText(
								getApplicationContext(),
								regtrim + " " + getString(R.string.alreadyexists)
										+ " " + truckidex, Toast.LENGTH_LONG)
								.show();
					}
				} else if (regtrim == null || regtrim.length() == 0) {
					// Empty plate: no toast, only the general section, focus and yellow highlight;
					// nothing is saved.
					truck();
					reged.requestFocus();
					regt.setTextColor(getResources().getColor(R.color.yellow));
					reged.setTextColor(getResources().getColor(R.color.yellow));
				}

			}
		});
	}

	/**
	 * Each request code pairs with one raw date field and one label; a result with a non-null date
	 * replaces both, while a cancel clears the field to "" and restores the placeholder, so the
	 * next save writes NULL for that date.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 301 is the technical inspection expiry; an OK result without a "date" extra leaves
		// the field unchanged.
		if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				tehiztichadata = date;
				String sett = timeDateForms.dendata(date);
				tehiztichasel.setText(sett);
			}
		} else if (requestCode == 301 && resultCode == Activity.RESULT_CANCELED) {
			tehiztichasel.setText(selectdate);
			tehiztichadata = "";
		}
		// Code 300 is the plate expiry date.
		if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				regiztichadata = date;
				String sett = timeDateForms.dendata(date);
				regiztichasel.setText(sett);
			}
		} else if (requestCode == 300 && resultCode == Activity.RESULT_CANCELED) {
			regiztichasel.setText(selectdate);
			regiztichadata = "";
		}
		// Code 302 is the yearly technical check date.
		if (requestCode == 302 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				godtehdata = date;
				String sett = timeDateForms.dendata(date);
				godtehsel.setText(sett);
			}
		} else if (requestCode == 302 && resultCode == Activity.RESULT_CANCELED) {
			godtehsel.setText(selectdate);
			godtehdata = "";
		}
		// Code 303 is the insurance renewal date.
		if (requestCode == 303 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				zastrahovkadata = date;
				String sett = timeDateForms.dendata(date);
				zastrhovkasel.setText(sett);
			}
		} else if (requestCode == 303 && resultCode == Activity.RESULT_CANCELED) {
			zastrhovkasel.setText(selectdate);
			zastrahovkadata = "";
		}
		// Code 304 is the refrigerator inspection date.
		if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				ohladsisdata = date;
				String sett = timeDateForms.dendata(date);
				ohladsysinssel.setText(sett);
			}
		} else if (requestCode == 304 && resultCode == Activity.RESULT_CANCELED) {
			ohladsysinssel.setText(selectdate);
			ohladsisdata = "";
		}
		// Code 308 is the battery check date.
		if (requestCode == 308 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				akumulatorkontdata = date;
				String sett = timeDateForms.dendata(date);
				akumulatorkotnrolsel.setText(sett);
			}
		} else if (requestCode == 308 && resultCode == Activity.RESULT_CANCELED) {
			akumulatorkotnrolsel.setText(selectdate);
			akumulatorkontdata = "";
		}
		// Code 309 is the spare tyre check date.
		if (requestCode == 309 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				gumirezervnakontdata = date;
				String sett = timeDateForms.dendata(date);
				gumirezervnakotnrolsel.setText(sett);
			}
		} else if (requestCode == 309 && resultCode == Activity.RESULT_CANCELED) {
			gumirezervnakotnrolsel.setText(selectdate);
			gumirezervnakontdata = "";
		}
		// Code 310 is the brake pads check date.
		if (requestCode == 310 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				nakladkikontdata = date;
				String sett = timeDateForms.dendata(date);
				nakladkikotnrolsel.setText(sett);
			}
		} else if (requestCode == 310 && resultCode == Activity.RESULT_CANCELED) {
			nakladkikotnrolsel.setText(selectdate);
			nakladkikontdata = "";
		}
		// Code 311 is the oil change date.
		if (requestCode == 311 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			if (notNullChecker.notNull(date)) {
				maslokontrdata = date;
				String sett = timeDateForms.dendata(date);
				maslokotnrolsel.setText(sett);
			}
		} else if (requestCode == 311 && resultCode == Activity.RESULT_CANCELED) {
			maslokotnrolsel.setText(selectdate);
			maslokontrdata = "";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database opened in onCreate is released here; both closedb and close are called on
		// it.
		db.closedb();
		db.close();
	};

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * A Fragment subclass needs a public no-argument constructor so the system can recreate
		 * it.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing false for attachToRoot returns the inflated view unattached, leaving the
			// fragment manager to add it to the container.
			View rootView = inflater.inflate(R.layout.edit_trailer_frag,
					container, false);
			return rootView;
		}
	}

}
