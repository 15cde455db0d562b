/*
 * Builds and saves a new trailer record from one long form. onCreate binds the table rows, labels,
 * inputs, spinners and remaining-character counters, fills the spinners and autocomplete lists
 * from lookup helpers, and shows only the first group of rows. The options menu switches between
 * four groups of rows: trailer data, owner, technical data and reminders. mymath wires the
 * spinners and the save button, while date fields are filled through a picker activity whose
 * results come back in onActivityResult. Saving checks the plate against existing records,
 * resolves or creates the lookup IDs, collects the non-empty fields and inserts one row into the
 * remarke table.
 */
package bg.milavan.truckmanagerpro2de;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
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
 * Activity that holds the whole new-trailer form. Every input value, chosen date and chosen unit
 * is kept in the views or in instance fields until the save button reads them, so nothing is
 * written to the database before save.
 */
public class CreateNewTrailer extends ActionBarActivity {
	

	/**
	 * titelnewtruck is the screen heading; but_save is a plain TextView used as the save button,
	 * with its click listener attached in mymath.
	 */
	private TextView titelnewtruck, but_save;
	/**
	 * Unit, yes/no and currency pickers. The listeners set in mymath copy each selection into a
	 * String field or a hint, and the save handler reads those fields rather than the spinners,
	 * except for valutaspin, whose position it reads directly.
	 */
	private Spinner distancespin, fueltypspinner, volumespinner, kolmotspin, hladilnospin, lengthspinner, weightspin, pressuresspin, valutaspin;
	/**
	 * Free-text inputs. Each has a TextWatcher that updates a matching counter TextView, and at
	 * save time each trimmed, non-empty value goes into its own column of the new row.
	 */
	private EditText unitnumed, vined, osmaxteged, rezervoared, akumulatored,  visochinaed,
							shirochinaed, dyljinaed, tegloed, teglomaxed, godproizved, godkupened, cenakupened, odopoled,
							descriptioned, reged, regshtated, ohladsisoped, gumrazmed, gumrazmrezed, gumnaled,
							kolmotinfed, sobstved, sobstvdoted, prevozvachdoted, nakladkikmed, maslokmed;
	/**
	 * Inputs that offer suggestions from existing lookup rows. At save time each value is resolved
	 * to an ID, and a new lookup row is inserted when no match is found.
	 */
	private AutoCompleteTextView markaed, modeled, cvqted, sobstvfirmaed;
	/**
	 * Upper-cased caption labels for the inputs. They all get the shared typeface, and regt also
	 * turns yellow when the plate is missing or already in use.
	 */
	private TextView unitnumt, vint,  osmaxtegt, cvqtt, sobstvt, 
	sobstvdott, provozvachdott, nakladkikmt, maslokmt, markat, 
						rezervoart, akumulatort, ohladsisopt, descriptiont,  regt, 
	regshtatt, visochinat, shirochinat, dyljinat, teglot, fueltypet, volumet, lengtht, weightt, pressurest,
							teglomaxt, godproizvt, godkupent, cenakupent, odopolt, sobstvfirmat, kolmott, kolmotinft, gumrazmt, gumrazmrezt, gumnalt;
	/**
	 * Remaining-character counters, one per text input. Each is seeded in onCreate with the same
	 * maximum its watcher subtracts from, so the two numbers must be changed together.
	 */
	private TextView unitnumc,  vinc,  osmaxtegc, cvqtc, sobstvc, 
	sobstvdotc, prevozvachdotc, nakladkikmc, maslokmc, markac,
						rezervoarc, akumulatorc, ohladsisopc, descriptionc, regc, 
	regshtatc, visochinac, shirochinac, dyljinac, tegloc, 
							teglomaxc, godproizvc, godkupenc, cenakupenc, odopolc, sobstvfirmac, kolmotinfc, gumrazmc, gumrazmrezc, gumnalc;
	/**
	 * The unit fields and the two yes/no fields start as null and are set only by spinner
	 * callbacks, so until a selection is reported the matching column is left out of the insert.
	 * The date fields start as "" and hold the raw string returned by the picker, and nll is
	 * compared with lookup results to detect the literal text null.
	 */
	private String distanceunits = null, fueltype = null, volumeunit = null, lengthunit = null, weightunit = null, pressureunit = null, 
			kolmotspinyn = null, hladilnospinyn = null, tehiztichadata = "", regiztichadata = "",
			godtehdata = "", zastrahovkadata = "", ohladsisdata = "", akumulatorkontdata = "",
			gumirezervnakontdata = "", nakladkikontdata = "", maslokontrdata = "", nll = "null";
	/**
	 * Caption and selector pairs for the nine dates, where each "sel" view opens the picker and
	 * later shows the formatted date. This group also holds a few other captions and the model
	 * counter modelc.
	 */
	private TextView tehiztichat, regiztichat, godteht, zastrhovkat, ohladsysinst,
								akumulatorkotnrolt, gumirezervnakotnrolt, nakladkikotnrolt, maslokotnrolt,
								tehiztichasel, regiztichasel, godtehsel, zastrhovkasel, 
								ohladsysinssel, akumulatorkotnrolsel, gumirezervnakotnrolsel,
								nakladkikotnrolsel, maslokotnrolsel,
								distancet, hladilnot, modelt, modelc, valutat;
	/**
	 * Trimmed plate text captured when save is pressed, used both for the duplicate lookup and in
	 * the "already exists" toast.
	 */
	private String regtrim;
	/**
	 * Table rows and divider rows that make up the form. The four section methods show one group
	 * and hide the rest, so a row added to the layout has to be bound here and given a visibility
	 * in onCreate and in all four section methods.
	 */
	private TableRow dividerstart1, truckrow, fueltyprow, divider1, volmetrow, divider2, hladisrow, divider3, lengthrow, divider4, weightrow,
										divider5, pressrow, divider6,divider6x, descrrow, divider7, pressrowx, row8, row9, row10, row11, row12, row13, row14,
										row15, row16, row17, row18, row19, row20, row21, row22, row23, 
										row24, row25, row26, row266, row27,row28,row29,row30,row31,row32,
										row33,row34,row35,row36,row40,row41,row42,row43,row50,row51,row53,
										row58,row60,row61,
										divider8, divider9, divider10, divider11,divider12, divider13, 
										divider14, divider15, divider16, divider17, divider18,divider19, divider20, divider21, divider22, divider23, divider24,
										divider255, divider25, divider26, divider27, divider28,divider29,divider30,divider31,divider32,divider33,divider34,
										divider35,divider36,divider40,divider41, divider42,divider43,divider50,divider51, divider57,divider58,divider60;
	/**
	 * Formatter used to turn a raw picker date into the text shown on a selector.
	 */
	private TimeDateforms ff;
	/**
	 * Database helper used for the insert calls; it is closed in onDestroy.
	 */
	private ProDb db;
	/**
	 * Helper whose notNull check guards every optional value before it is added to the insert.
	 */
	private IsNotNull nl;
	private MyFonts font;
	/**
	 * Static, so the typeface is shared by every instance of the activity and is reassigned each
	 * time onCreate runs.
	 */
	private static Typeface fonta;
	/**
	 * Placeholder text put back on a date selector when the picker is cancelled.
	 */
	private String selectdate;
	/**
	 * Currency table in two parallel rows: index 0 supplies the ID saved with a price and index 1
	 * the label shown. One spinner position indexes both rows.
	 */
	private String[][] valuti = null;
	/**
	 * Scroll container that each section switch sends back to the top.
	 */
	private ScrollView scroller = null;


    /**
     * Binds every view, seeds the labels and counters, fills the spinners and autocomplete lists,
     * and wires the text watchers and date selectors. It finishes with mymath, which needs all of
     * these views already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creat_new_trailer);
        // Locks the screen to whichever orientation the form opened in, so turning the device does
        // not rotate the activity while entered values and chosen dates live only in views and
        // fields.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        // The action bar title is blanked because the heading is drawn by titelnewtruck, with the
        // custom typeface, further down.
        setTitle("");
        // One database helper per activity instance, used for the lookup inserts and the final
        // insert, and closed in onDestroy.
        db = new ProDb(this);
        nl = new IsNotNull();
        font = new MyFonts(this);
        // Loads the typeface once and reuses it for every caption below.
        fonta = font.font(3);
        ff = new TimeDateforms(this);
        // Read once here so that a cancelled date pick can restore the selector to its
        // placeholder.
        selectdate = getString(R.string.selectdate);
        scroller = (ScrollView) findViewById(R.id.scroller);
        // Binds every row and divider of the single long table. Which of them are visible decides
        // the section the user sees.
        dividerstart1 =  (TableRow) findViewById(R.id.dividerstart1);
        truckrow = (TableRow) findViewById(R.id.truckrow);
        fueltyprow = (TableRow) findViewById(R.id.fueltyprow);
        divider1 =  (TableRow) findViewById(R.id.divider1);
        volmetrow = (TableRow) findViewById(R.id.volmetrow);
        divider2 =  (TableRow) findViewById(R.id.divider2);
        hladisrow = (TableRow) findViewById(R.id.hladisrow);
        divider3 =  (TableRow) findViewById(R.id.divider3);
        lengthrow = (TableRow) findViewById(R.id.lengthrow);
        divider4 =  (TableRow) findViewById(R.id.divider4);
        weightrow = (TableRow) findViewById(R.id.weightrow);
        divider5 =  (TableRow) findViewById(R.id.divider5);
        pressrow = (TableRow) findViewById(R.id.pressrow);
        pressrowx = (TableRow) findViewById(R.id.pressrowx);
        divider6 =  (TableRow) findViewById(R.id.divider6);
        divider6x =  (TableRow) findViewById(R.id.divider6x);
        descrrow = (TableRow) findViewById(R.id.descrrow);
        divider7 =  (TableRow) findViewById(R.id.divider7);
        row8 =  (TableRow) findViewById(R.id.row8);
        divider8 =  (TableRow) findViewById(R.id.divider8);
        row9 =  (TableRow) findViewById(R.id.row9);
        divider9 =  (TableRow) findViewById(R.id.divider9);
        row10 =  (TableRow) findViewById(R.id.row10);
        divider10 =  (TableRow) findViewById(R.id.divider10);
        row11 =  (TableRow) findViewById(R.id.row11);
        divider11 =  (TableRow) findViewById(R.id.divider11);
        row12 =  (TableRow) findViewById(R.id.row12);
        divider12 =  (TableRow) findViewById(R.id.divider12);
        row13 =  (TableRow) findViewById(R.id.row13);
        divider13 =  (TableRow) findViewById(R.id.divider13);
        row14 =  (TableRow) findViewById(R.id.row14);
        divider14 =  (TableRow) findViewById(R.id.divider14);
        row15 =  (TableRow) findViewById(R.id.row15);
        divider15 =  (TableRow) findViewById(R.id.divider15);
        row16 =  (TableRow) findViewById(R.id.row16);
        divider16 =  (TableRow) findViewById(R.id.divider16);
        row17 =  (TableRow) findViewById(R.id.row17);
        divider17 =  (TableRow) findViewById(R.id.divider17);
        row18 =  (TableRow) findViewById(R.id.row18);
        divider18 =  (TableRow) findViewById(R.id.divider18);
        row19 =  (TableRow) findViewById(R.id.row19);
        divider19 =  (TableRow) findViewById(R.id.divider19);
        row20 =  (TableRow) findViewById(R.id.row20);
        divider20 =  (TableRow) findViewById(R.id.divider20);
        row21 =  (TableRow) findViewById(R.id.row21);
        divider21 =  (TableRow) findViewById(R.id.divider21);
        row22 =  (TableRow) findViewById(R.id.row22);
        divider22 =  (TableRow) findViewById(R.id.divider22);
        row23 =  (TableRow) findViewById(R.id.row23);
        divider23 =  (TableRow) findViewById(R.id.divider23);
        row24 =  (TableRow) findViewById(R.id.row24);
        divider24 =  (TableRow) findViewById(R.id.divider24);
        row25 =  (TableRow) findViewById(R.id.row25);
        divider25 =  (TableRow) findViewById(R.id.divider25);
        divider255 =  (TableRow) findViewById(R.id.divider255);
        row26 =  (TableRow) findViewById(R.id.row26);
        row266 =  (TableRow) findViewById(R.id.row266);
        divider26 =  (TableRow) findViewById(R.id.divider26);
        row27 =  (TableRow) findViewById(R.id.row27);
        divider27 =  (TableRow) findViewById(R.id.divider27);
        row28 =  (TableRow) findViewById(R.id.row28);
        divider28 =  (TableRow) findViewById(R.id.divider28);
        row29 =  (TableRow) findViewById(R.id.row29);
        divider29 =  (TableRow) findViewById(R.id.divider29);
        row30 =  (TableRow) findViewById(R.id.row30);
        divider30 =  (TableRow) findViewById(R.id.divider30);
        row31 =  (TableRow) findViewById(R.id.row31);
        divider31 =  (TableRow) findViewById(R.id.divider31);
        row32 =  (TableRow) findViewById(R.id.row32);
        divider32 =  (TableRow) findViewById(R.id.divider32);
        row33 =  (TableRow) findViewById(R.id.row33);
        divider33 =  (TableRow) findViewById(R.id.divider33);
        row34 =  (TableRow) findViewById(R.id.row34);
        divider34 =  (TableRow) findViewById(R.id.divider34);
        row35 =  (TableRow) findViewById(R.id.row35);
        divider35 =  (TableRow) findViewById(R.id.divider35);
        row36 =  (TableRow) findViewById(R.id.row36);
        divider36 =  (TableRow) findViewById(R.id.divider36);
        row40 =  (TableRow) findViewById(R.id.row40);
        divider40 =  (TableRow) findViewById(R.id.divider40);
        row41 =  (TableRow) findViewById(R.id.row41);
        divider41 =  (TableRow) findViewById(R.id.divider41);
        row42 =  (TableRow) findViewById(R.id.row42);
        divider42 =  (TableRow) findViewById(R.id.divider42);
        row43 =  (TableRow) findViewById(R.id.row43);
        divider43 =  (TableRow) findViewById(R.id.divider43);
        row50 =  (TableRow) findViewById(R.id.row50);
        divider50 =  (TableRow) findViewById(R.id.divider50);
        row51 =  (TableRow) findViewById(R.id.row51);
        divider51 =  (TableRow) findViewById(R.id.divider51);
        row53 =  (TableRow) findViewById(R.id.row53);
        divider57 =  (TableRow) findViewById(R.id.divider57);
        row58 =  (TableRow) findViewById(R.id.row58);
        divider58 =  (TableRow) findViewById(R.id.divider58);
        row60 =  (TableRow) findViewById(R.id.row60);
        divider60 =  (TableRow) findViewById(R.id.divider60);
        row61 =  (TableRow) findViewById(R.id.row61);
        // Starting visibility matches what truck() sets: the trailer rows up to row13 are shown
        // and everything after them is hidden. A change to either place must be copied to the
        // other.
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
        // From divider13 onward every row and divider starts hidden, covering the owner, technical
        // and reminder groups.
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
        titelnewtruck = (TextView) findViewById(R.id.titelnewtruck);
        // Captions are built from string resources and upper-cased at runtime, so translations
        // only need to supply normal-case text.
        final String titt = getString(R.string.newtrailer).toUpperCase();
        titelnewtruck.setTypeface(fonta);
        titelnewtruck.setText(titt);
        
        // Only the text is set here; the click handler that validates and saves is attached in
        // mymath.
        but_save = (TextView) findViewById(R.id.but_save);
        final String bsavet = getString(R.string.save).toUpperCase();
		but_save.setText(bsavet);
		
		distancet = (TextView) findViewById(R.id.distancet);
        final String distt = getString(R.string.distance).toUpperCase();
        distancet.setTypeface(fonta);
		distancet.setText(distt);
		
		fueltypet = (TextView) findViewById(R.id.fueltypet);
        final String flt = getString(R.string.fueltype).toUpperCase();
        fueltypet.setTypeface(fonta);
		fueltypet.setText(flt);
		
		volumet = (TextView) findViewById(R.id.volumet);
        final String vol = getString(R.string.volume).toUpperCase();
        volumet.setTypeface(fonta);
		volumet.setText(vol);
		
		hladilnot= (TextView) findViewById(R.id.hladilnot);
        final String feff = getString(R.string.refrigeratedtrailer).toUpperCase();
        hladilnot.setTypeface(fonta);
		hladilnot.setText(feff);
		
		lengtht = (TextView) findViewById(R.id.lengtht);
        final String lengt = getString(R.string.length).toUpperCase();
        lengtht.setTypeface(fonta);
		lengtht.setText(lengt);
		
		weightt = (TextView) findViewById(R.id.weightt);
        final String weit = getString(R.string.weight).toUpperCase();
        weightt.setTypeface(fonta);
		weightt.setText(weit);
		
		pressurest = (TextView) findViewById(R.id.pressurest);
        final String press = getString(R.string.pressure).toUpperCase();
        pressurest.setTypeface(fonta);
		pressurest.setText(press);
		
		kolmott = (TextView) findViewById(R.id.kolmott);
        final String kolmotts = getString(R.string.cartforklift).toUpperCase();
        kolmott.setTypeface(fonta);
        kolmott.setText(kolmotts);
        
        descriptiont = (TextView) findViewById(R.id.descriptiont);
        final String desc = getString(R.string.description).toUpperCase();
        descriptiont.setTypeface(fonta);
        descriptiont.setText(desc);
        
        descriptionc = (TextView) findViewById(R.id.descriptionc);
        // Counter seeded with the description field's maximum of 64. It has to equal the constant
        // used in that field's watcher.
        descriptionc.setText(String.valueOf(64));
        
        regt = (TextView) findViewById(R.id.regt);
        // The plate and VIN captions get a trailing " #" after the upper-cased resource text.
        final String regtt = getString(R.string.plate).toUpperCase() +" #";
        regt.setTypeface(fonta);
        regt.setText(regtt);
        
        regc = (TextView) findViewById(R.id.regc);
        // The plate allows 16 characters, and the same 16 is used by the plate watcher.
        regc.setText(String.valueOf(16));
        
        regshtatt = (TextView) findViewById(R.id.regshtatt);
        final String jur = getString(R.string.jurisdiction).toUpperCase();
        regshtatt.setTypeface(fonta);
        regshtatt.setText(jur);
        
        regshtatc = (TextView) findViewById(R.id.regshtatc);
        regshtatc.setText(String.valueOf(45));
        
        unitnumt = (TextView) findViewById(R.id.unitnumt);
        final String unit = getString(R.string.unitn).toUpperCase();
        unitnumt.setTypeface(fonta);
        unitnumt.setText(unit);
        
        unitnumc = (TextView) findViewById(R.id.unitnumc);
        unitnumc.setText(String.valueOf(28));
        
        markat = (TextView) findViewById(R.id.markat);
        final String mark = getString(R.string.make).toUpperCase();
        markat.setTypeface(fonta);
        markat.setText(mark);
        
        markac = (TextView) findViewById(R.id.markac);
        markac.setText(String.valueOf(24));
        
        modelt = (TextView) findViewById(R.id.modelt);
        final String model = getString(R.string.model).toUpperCase();
        modelt.setTypeface(fonta);
        modelt.setText(model);
        
        modelc = (TextView) findViewById(R.id.modelc);
        modelc.setText(String.valueOf(24));
        
        cvqtt = (TextView) findViewById(R.id.cvqtt);
        final String color = getString(R.string.colort).toUpperCase();
        cvqtt.setTypeface(fonta);
        cvqtt.setText(color);
        
        cvqtc = (TextView) findViewById(R.id.cvqtc);
        cvqtc.setText(String.valueOf(48));
        
        ohladsisopt = (TextView) findViewById(R.id.ohladsisopt);
        final String motor = getString(R.string.refrigeratorinfo).toUpperCase();
        ohladsisopt.setTypeface(fonta);
        ohladsisopt.setText(motor);

        ohladsisopc = (TextView) findViewById(R.id.ohladsisopc);
        ohladsisopc.setText(String.valueOf(64));
       
        vint = (TextView) findViewById(R.id.vint);
        final String vin = getString(R.string.vin).toUpperCase() +" #";
        vint.setTypeface(fonta);
        vint.setText(vin);
        
        vinc = (TextView) findViewById(R.id.vinc);
        vinc.setText(String.valueOf(24));
        
        osmaxtegt = (TextView) findViewById(R.id.osmaxtegt);
        final String razhod = getString(R.string.maximumaxleweight).toUpperCase();
        osmaxtegt.setTypeface(fonta);
        osmaxtegt.setText(razhod);
        
        osmaxtegc = (TextView) findViewById(R.id.osmaxtegc);
        // Numeric-style fields such as axle weight, tank, height, width, length and odometer use
        // 9, and the two weights use 10.
        osmaxtegc.setText(String.valueOf(9));
        
        rezervoart = (TextView) findViewById(R.id.rezervoart); 
        final String rez = getString(R.string.tankcapacity).toUpperCase();
        rezervoart.setTypeface(fonta);
        rezervoart.setText(rez);
        
        rezervoarc = (TextView) findViewById(R.id.rezervoarc);
        rezervoarc.setText(String.valueOf(9));
        
        akumulatort = (TextView) findViewById(R.id.akumulatort);
        final String batt = getString(R.string.battery).toUpperCase();
        akumulatort.setTypeface(fonta);
        akumulatort.setText(batt);
        
        akumulatorc = (TextView) findViewById(R.id.akumulatorc);
        akumulatorc.setText(String.valueOf(64));
        
        visochinat = (TextView) findViewById(R.id.visochinat); 
        final String vis = getString(R.string.height).toUpperCase();
        visochinat.setTypeface(fonta);
        visochinat.setText(vis);
        
        visochinac = (TextView) findViewById(R.id.visochinac);
        visochinac.setText(String.valueOf(9));
        
        shirochinat = (TextView) findViewById(R.id.shirochinat); 
        final String shir = getString(R.string.width).toUpperCase();
        shirochinat.setTypeface(fonta);
        shirochinat.setText(shir);
        
        shirochinac = (TextView) findViewById(R.id.shirochinac);
        shirochinac.setText(String.valueOf(9));
        
        dyljinat = (TextView) findViewById(R.id.dyljinat); 
        final String dyl = getString(R.string.length).toUpperCase();
        dyljinat.setTypeface(fonta);
        dyljinat.setText(dyl);
        
        dyljinac = (TextView) findViewById(R.id.dyljinac);
        dyljinac.setText(String.valueOf(9));
        
        teglot = (TextView) findViewById(R.id.teglot); 
        final String tegl = getString(R.string.weight).toUpperCase();
        teglot.setTypeface(fonta);
        teglot.setText(tegl);
        
        tegloc = (TextView) findViewById(R.id.tegloc);
        tegloc.setText(String.valueOf(10));
        
        teglomaxt = (TextView) findViewById(R.id.teglomaxt);
        final String maxteg = getString(R.string.maximumloadweight).toUpperCase();
        teglomaxt.setTypeface(fonta);
        teglomaxt.setText(maxteg);
        
        teglomaxc = (TextView) findViewById(R.id.teglomaxc);
        teglomaxc.setText(String.valueOf(10));
        
        godproizvt = (TextView) findViewById(R.id.godproizvt);
        final String god = getString(R.string.year).toUpperCase();
        godproizvt.setTypeface(fonta);
        godproizvt.setText(god);
        
        godproizvc = (TextView) findViewById(R.id.godproizvc);
        // The two year fields allow 4 characters.
        godproizvc.setText(String.valueOf(4));
        
        godkupent = (TextView) findViewById(R.id.godkupent);
        final String yp = getString(R.string.yearofpurchase).toUpperCase();
        godkupent.setTypeface(fonta);
        godkupent.setText(yp);
        
        godkupenc = (TextView) findViewById(R.id.godkupenc);
        godkupenc.setText(String.valueOf(4));
        
        cenakupent = (TextView) findViewById(R.id.cenakupent);
        final String kcen = getString(R.string.purchaseprice).toUpperCase();
        cenakupent.setTypeface(fonta);
        cenakupent.setText(kcen);
        
        // Caption for the currency spinner. The currency only matters when a purchase price is
        // entered.
        valutat = (TextView) findViewById(R.id.valutat);
        final String valutatstr = getString(R.string.currency).toUpperCase();
        valutat.setTypeface(fonta);
        valutat.setText(valutatstr);
        
        cenakupenc = (TextView) findViewById(R.id.cenakupenc);
        // Price counter seeded with 12, matching the price watcher.
        cenakupenc.setText(String.valueOf(12));
        
        odopolt = (TextView) findViewById(R.id.odopolt);
        final String zakkm = getString(R.string.purchaseodometer).toUpperCase();
        odopolt.setTypeface(fonta);
        odopolt.setText(zakkm);
        
        odopolc = (TextView) findViewById(R.id.odopolc);
        odopolc.setText(String.valueOf(9));
        
        sobstvt = (TextView) findViewById(R.id.sobstvt);
        final String sobow = getString(R.string.owner).toUpperCase();
        sobstvt.setTypeface(fonta);
        sobstvt.setText(sobow);
        
        sobstvc = (TextView) findViewById(R.id.sobstvc);
        sobstvc.setText(String.valueOf(64));
        
        sobstvfirmat = (TextView) findViewById(R.id.sobstvfirmat);
        final String kerr = getString(R.string.carrier).toUpperCase();
        sobstvfirmat.setTypeface(fonta);
        sobstvfirmat.setText(kerr);
        
        sobstvfirmac = (TextView) findViewById(R.id.sobstvfirmac);
        sobstvfirmac.setText(String.valueOf(64));
        
        sobstvdott = (TextView) findViewById(R.id.sobstvdott);
        final String owndot = getString(R.string.ownerdot).toUpperCase();
        sobstvdott.setTypeface(fonta);
        sobstvdott.setText(owndot);
        
        sobstvdotc = (TextView) findViewById(R.id.sobstvdotc);
        sobstvdotc.setText(String.valueOf(28));
        
        provozvachdott = (TextView) findViewById(R.id.provozvachdott);
        final String cardot = getString(R.string.carrierdot).toUpperCase();
        provozvachdott.setTypeface(fonta);
        provozvachdott.setText(cardot);
        
        prevozvachdotc = (TextView) findViewById(R.id.prevozvachdotc);
        prevozvachdotc.setText(String.valueOf(28));
        
        regiztichat = (TextView) findViewById(R.id.regiztichat);
        final String regizt = getString(R.string.plateexpirationdate).toUpperCase();
        regiztichat.setTypeface(fonta);
        regiztichat.setText(regizt);
        
        regiztichasel = (TextView) findViewById(R.id.regiztichasel);
        // Each date selector follows the same pattern: drop focus from the two distance fields,
        // then open DateTimePick with mode extra "datachas" 0 and the currently stored raw date,
        // under a request code unique to that selector.
        regiztichasel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				// Passing the stored value lets the picker start from the previously chosen date.
				// It is "" when none has been chosen.
				sel.putExtra("datetime", regiztichadata);
	            // Request code 300 belongs to the plate expiry date, and onActivityResult matches
	            // on the same number.
	            startActivityForResult(sel, 300);
			}
		});
        
        // On a fresh instance the date fields still hold "", so the selector keeps its layout text
        // until onActivityResult sets a date.
        if(regiztichadata.length()>0){
        	regiztichasel.setText(regiztichadata);
		}
        
        tehiztichat = (TextView) findViewById(R.id.tehiztichat);
        final String tehizt = getString(R.string.tehinspexp).toUpperCase();
        tehiztichat.setTypeface(fonta);
        tehiztichat.setText(tehizt);
        
        tehiztichasel = (TextView) findViewById(R.id.tehiztichasel);
        if(tehiztichadata.length()>0){
			tehiztichasel.setText(tehiztichadata);
		}
        tehiztichasel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", tehiztichadata);
	            // Request code 301 belongs to the technical inspection expiry.
	            startActivityForResult(sel, 301);
			}
		});
        
        godteht = (TextView) findViewById(R.id.godteht);
        final String godtt = getString(R.string.godtehinsp).toUpperCase();
        godteht.setTypeface(fonta);
        godteht.setText(godtt);
        
        godtehsel = (TextView) findViewById(R.id.godtehsel);
        if(godtehdata.length()>0){
			godtehsel.setText(godtehdata);
		}
        godtehsel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", godtehdata);
	            // Request code 302 belongs to the yearly technical check.
	            startActivityForResult(sel, 302);
			}
		});
        
        zastrhovkat = (TextView) findViewById(R.id.zastrhovkat);
        final String zastt = getString(R.string.truckinsurancerenewal).toUpperCase();
        zastrhovkat.setTypeface(fonta);
        zastrhovkat.setText(zastt);
        
        zastrhovkasel = (TextView) findViewById(R.id.zastrhovkasel);
        if(zastrahovkadata.length()>0){
			zastrhovkasel.setText(zastrahovkadata);
		}
        zastrhovkasel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", zastrahovkadata);
	            // Request code 303 belongs to the insurance renewal date.
	            startActivityForResult(sel, 303);
			}
		});
        
        ohladsysinst = (TextView) findViewById(R.id.ohladsysinst);
        final String zastpodt = getString(R.string.refrigeratorinspection).toUpperCase();
        ohladsysinst.setTypeface(fonta);
        ohladsysinst.setText(zastpodt);
        
        ohladsysinssel = (TextView) findViewById(R.id.ohladsysinssel);
        if(ohladsisdata.length()>0){
			ohladsysinssel.setText(ohladsisdata);
		}
        ohladsysinssel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", ohladsisdata);
	            // Request code 304 belongs to the refrigeration inspection date.
	            startActivityForResult(sel, 304);
			}
		});
        
        akumulatorkotnrolt = (TextView) findViewById(R.id.akumulatorkotnrolt);
        final String akutt = getString(R.string.batteryinspection).toUpperCase();
        akumulatorkotnrolt.setTypeface(fonta);
        akumulatorkotnrolt.setText(akutt);
        
        akumulatorkotnrolsel = (TextView) findViewById(R.id.akumulatorkotnrolsel);
        if(akumulatorkontdata.length()>0){
			akumulatorkotnrolsel.setText(akumulatorkontdata);
		}
        akumulatorkotnrolsel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", akumulatorkontdata);
	            // The codes jump from 304 to 308, and 308 belongs to the battery check.
	            // onActivityResult uses the same set, so a new selector needs a code that is not
	            // yet taken.
	            startActivityForResult(sel, 308);
			}
		});
        
        gumirezervnakotnrolt = (TextView) findViewById(R.id.gumirezervnakotnrolt);
        final String gumreztt = getString(R.string.sparetiresinspection).toUpperCase();
        gumirezervnakotnrolt.setTypeface(fonta);
        gumirezervnakotnrolt.setText(gumreztt);
        
        gumirezervnakotnrolsel = (TextView) findViewById(R.id.gumirezervnakotnrolsel);
        if(gumirezervnakontdata.length()>0){
			gumirezervnakotnrolsel.setText(gumirezervnakontdata);
		}
        gumirezervnakotnrolsel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", gumirezervnakontdata);
	            // Request code 309 belongs to the spare tire check.
	            startActivityForResult(sel, 309);
			}
		});
        
        nakladkikotnrolt = (TextView) findViewById(R.id.nakladkikotnrolt);
        final String nakltt = getString(R.string.brakepadsshoes).toUpperCase();
        nakladkikotnrolt.setTypeface(fonta);
        nakladkikotnrolt.setText(nakltt);
        
        nakladkikotnrolsel = (TextView) findViewById(R.id.nakladkikotnrolsel);
        if(nakladkikontdata.length()>0){
			nakladkikotnrolsel.setText(nakladkikontdata);
		}
        nakladkikotnrolsel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", nakladkikontdata);
	            // Request code 310 belongs to the brake pad check.
	            startActivityForResult(sel, 310);
			}
		});
        
        maslokotnrolt = (TextView) findViewById(R.id.maslokotnrolt);
        final String maslott = getString(R.string.oilchange).toUpperCase();
        maslokotnrolt.setTypeface(fonta);
        maslokotnrolt.setText(maslott);
        
        maslokotnrolsel  = (TextView) findViewById(R.id.maslokotnrolsel);
        if(maslokontrdata.length()>0){
        	maslokotnrolsel.setText(maslokontrdata);
		}
        maslokotnrolsel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearfoc();
				Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				sel.putExtra("datachas", 0);
				sel.putExtra("datetime", maslokontrdata);
	            // Request code 311 belongs to the oil change date.
	            startActivityForResult(sel, 311);
			}
		});
        
        nakladkikmt = (TextView) findViewById(R.id.nakladkikmt);
        final String nakladkimkttt = getString(R.string.brakepadsshoeskm).toUpperCase();
        nakladkikmt.setTypeface(fonta);
        nakladkikmt.setText(nakladkimkttt);
        
        nakladkikmc = (TextView) findViewById(R.id.nakladkikmc);
        // The two distance interval fields, brake pads and oil, allow 8 characters each.
        nakladkikmc.setText(String.valueOf(8));
        
        maslokmt = (TextView) findViewById(R.id.maslokmt);
        final String maslokmttt = getString(R.string.oilchangekm).toUpperCase();
        maslokmt.setTypeface(fonta);
        maslokmt.setText(maslokmttt);
        
        maslokmc = (TextView) findViewById(R.id.maslokmc);
        maslokmc.setText(String.valueOf(8));
        
        kolmotinft = (TextView) findViewById(R.id.kolmotinft);
        final String gorfiltkmttt = getString(R.string.cartforkliftinfo).toUpperCase();
        kolmotinft.setTypeface(fonta);
        kolmotinft.setText(gorfiltkmttt);
        
        kolmotinfc = (TextView) findViewById(R.id.kolmotinfc);
        kolmotinfc.setText(String.valueOf(64));
        
        gumrazmt = (TextView) findViewById(R.id.gumrazmt);
        final String gumirazmprttt = getString(R.string.tiresinfo).toUpperCase();
        gumrazmt.setTypeface(fonta);
        gumrazmt.setText(gumirazmprttt);
        
        gumrazmc = (TextView) findViewById(R.id.gumrazmc);
        // The tire size and spare tire fields allow 128 characters, the largest limit on the form.
        gumrazmc.setText(String.valueOf(128));
        
        gumrazmrezt = (TextView) findViewById(R.id.gumrazmrezt);
        final String gumrazmrezttt = getString(R.string.sparetires).toUpperCase();
        gumrazmrezt.setTypeface(fonta);
        gumrazmrezt.setText(gumrazmrezttt);
        
        gumrazmrezc = (TextView) findViewById(R.id.gumrazmrezc);
        gumrazmrezc.setText(String.valueOf(128));
        
        gumnalt = (TextView) findViewById(R.id.gumnalt);
        final String gumnalttt = getString(R.string.tireairpressure).toUpperCase();
        gumnalt.setTypeface(fonta);
        gumnalt.setText(gumnalttt);
        
        gumnalc = (TextView) findViewById(R.id.gumnalc);
        gumnalc.setText(String.valueOf(8));
        
        // The lookup result is used as a two-row array. Row 1 holds the labels that fill the
        // spinner, and at save time the chosen label is turned back into an ID with a second
        // lookup.
        String[][] odos = new DBgetOdometricById(this, 1, 0, null).all();
        distancespin = (Spinner) findViewById(R.id.distancespin);
		// myspinner styles the closed spinner and myspinnerdrop styles the open list. Every
		// spinner and autocomplete on the form uses this pair.
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this, R.layout.myspinner, odos[1]);
		ad.setDropDownViewResource(R.layout.myspinnerdrop);
		distancespin.setAdapter(ad);
		
		// Unlike the other spinners, the currency table is kept in a field so the save handler can
		// read the ID row by the same position as the label row.
		valuti= new DBgetValutaById(this, 1, 0, null).allcurs();
        valutaspin = (Spinner) findViewById(R.id.valutaspin);
		ArrayAdapter<String> adval = new ArrayAdapter<String>(this, R.layout.myspinner, valuti[1]);
		adval.setDropDownViewResource(R.layout.myspinnerdrop);
		valutaspin.setAdapter(adval);

		String[][] gorall = new DBgetGorivotipById(this, 1, 0, null).all();
        fueltypspinner = (Spinner) findViewById(R.id.fueltypspinner);
		ArrayAdapter<String> adgor = new ArrayAdapter<String>(this, R.layout.myspinner, gorall[1]);
		adgor.setDropDownViewResource(R.layout.myspinnerdrop);
		fueltypspinner.setAdapter(adgor);
		
		// Volume, length, weight and pressure units come from helpers built with a context and 0,
		// again showing row 1 as the labels.
		String[][] obemmet = new DBgetObemmetricById(this, 0).all();
        volumespinner = (Spinner) findViewById(R.id.volumespinner);
		ArrayAdapter<String> vols = new ArrayAdapter<String>(this, R.layout.myspinner, obemmet[1]);
		vols.setDropDownViewResource(R.layout.myspinnerdrop);
		volumespinner.setAdapter(vols);

		// The refrigeration spinner shows the yes/no resource array. At save time the chosen text
		// is compared with the entries of that same array to produce 0 or 1.
		String[] hlyn = getResources().getStringArray(R.array.yesno);
        hladilnospin = (Spinner) findViewById(R.id.hladilnospin);
		ArrayAdapter<String> eff = new ArrayAdapter<String>(this, R.layout.myspinner, hlyn);
		eff.setDropDownViewResource(R.layout.myspinnerdrop);
		hladilnospin.setAdapter(eff);
		
		String[][] dylmet = new DBgetDyljinametricById(this, 0).all();
        lengthspinner = (Spinner) findViewById(R.id.lengthspinner);
		ArrayAdapter<String> lenad = new ArrayAdapter<String>(this, R.layout.myspinner, dylmet[1]);
		lenad.setDropDownViewResource(R.layout.myspinnerdrop);
		lengthspinner.setAdapter(lenad);

		String[][] tegmer = new DBgetTeglometricById(this, 0).all();
        weightspin = (Spinner) findViewById(R.id.weightspin);
		ArrayAdapter<String> wmer = new ArrayAdapter<String>(this, R.layout.myspinner, tegmer[1]);
		wmer.setDropDownViewResource(R.layout.myspinnerdrop);
		weightspin.setAdapter(wmer);
		
		String[][] pmet = new DBgetNalqganemetricById(this, 0).all();
        pressuresspin = (Spinner) findViewById(R.id.pressuresspin);
		ArrayAdapter<String> prad = new ArrayAdapter<String>(this, R.layout.myspinner, pmet[1]);
		prad.setDropDownViewResource(R.layout.myspinnerdrop);
		pressuresspin.setAdapter(prad);
		
		// The cart/forklift spinner uses the same yes/no array and the same 0/1 mapping as the
		// refrigeration spinner.
		String[] molmotss = getResources().getStringArray(R.array.yesno);
        kolmotspin = (Spinner) findViewById(R.id.kolmotspin);
		ArrayAdapter<String> pradx = new ArrayAdapter<String>(this, R.layout.myspinner, molmotss);
		pradx.setDropDownViewResource(R.layout.myspinnerdrop);
		kolmotspin.setAdapter(pradx);
		
		markaed = (AutoCompleteTextView) findViewById(R.id.markaed);
		String[][] marki = new DBgetMarkaById(this, 0).all();
        // Suggestions are attached only when the lookup returned a non-empty label row. Otherwise
        // the field behaves as a plain text input with no dropdown.
        if (marki != null && marki[1].length>0){
        	// A threshold of 1 opens the suggestion list after the first typed character.
        	markaed.setThreshold(1);
        	ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, marki[1]);
        	markiad.setDropDownViewResource(R.layout.myspinnerdrop);
    		markaed.setAdapter(markiad);
		}
		
		// Counter watcher used by every input on the form. beforeTextChanged resets to the
		// maximum, then onTextChanged writes the maximum minus the full new length, which
		// overwrites the reset at once. For example, "ABCDE" in this 24-character field shows 19.
		TextWatcher tlmarkaed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            markac.setText(String.valueOf(24));
	        }

	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	markac.setText(String.valueOf((24-s.length())));
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    markaed.addTextChangedListener(tlmarkaed);
	    
	    modeled = (AutoCompleteTextView) findViewById(R.id.modeled);
	    // Model suggestions work exactly like the make suggestions, and an unknown model is
	    // inserted into the model table at save time.
	    String[][] modeli = new DBgetModelById(this, 0).all();
        if (modeli != null && modeli[1].length>0){
        	modeled.setThreshold(1);
        	ArrayAdapter<String> modeliad = new ArrayAdapter<String>(this, R.layout.myspinner, modeli[1]);
        	modeliad.setDropDownViewResource(R.layout.myspinnerdrop);
        	modeled.setAdapter(modeliad);
		}
        
        TextWatcher tlmodeled = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            modelc.setText(String.valueOf(24));
	        }

	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	modelc.setText(String.valueOf((24-s.length())));
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    modeled.addTextChangedListener(tlmodeled);
	    
	    cvqted = (AutoCompleteTextView) findViewById(R.id.cvqted);
	    // Colour suggestions with a 48-character counter. An unknown colour becomes a new cvqt row
	    // at save time.
	    String[][] cvetove = new DBgetCvqtById(this, 0).all();
        if (cvetove != null && cvetove[1].length>0){
        	cvqted.setThreshold(1);
        	ArrayAdapter<String> cvetsad = new ArrayAdapter<String>(this, R.layout.myspinner, cvetove[1]);
        	cvetsad.setDropDownViewResource(R.layout.myspinnerdrop);
        	cvqted.setAdapter(cvetsad);
		}
        
        TextWatcher tlcvqted = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            cvqtc.setText(String.valueOf(48));
	        }

	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	cvqtc.setText(String.valueOf((48-s.length())));
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    
	    cvqted.addTextChangedListener(tlcvqted);
	    
	    sobstvfirmaed = (AutoCompleteTextView) findViewById(R.id.sobstvfirmaed);
	    // The company list uses allimena rather than all, and row 1 still supplies the suggestion
	    // labels.
	    String[][] firmi = new DBgetFirmaImeById(this, 0).allimena();
	    if (firmi != null && firmi[1].length>0){
	    	sobstvfirmaed.setThreshold(1);
	    	ArrayAdapter<String> firmad = new ArrayAdapter<String>(this, R.layout.myspinner, firmi[1]);
	    	firmad.setDropDownViewResource(R.layout.myspinnerdrop);
	    	sobstvfirmaed.setAdapter(firmad);
	    }
	    
	    // Counter for the company field with a 64-character maximum.
	    TextWatcher tlsobstvfirmaed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            sobstvfirmac.setText(String.valueOf(64));
	        }

	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	sobstvfirmac.setText(String.valueOf((64-s.length())));
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    
	    sobstvfirmaed.addTextChangedListener(tlsobstvfirmaed);
	    
		descriptioned = (EditText) findViewById(R.id.descriptioned);
        TextWatcher tldescriptioned = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            descriptionc.setText(String.valueOf(64));
	        }

	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	descriptionc.setText(String.valueOf((64-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    descriptioned.addTextChangedListener(tldescriptioned);
	    
		reged = (EditText) findViewById(R.id.reged);
        // Plate counter watcher. The plate field is the only required input, and save is refused
        // while it is empty.
        TextWatcher tlreged = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            regc.setText(String.valueOf(16));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	regc.setText(String.valueOf((16-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    reged.addTextChangedListener(tlreged);
	    
	    regshtated = (EditText) findViewById(R.id.regshtated);
        TextWatcher tlregshtated = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            regshtatc.setText(String.valueOf(45));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	regshtatc.setText(String.valueOf((45-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    regshtated.addTextChangedListener(tlregshtated);
	    
		unitnumed = (EditText) findViewById(R.id.unitnumed);
        TextWatcher tlunitnumed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            unitnumc.setText(String.valueOf(28));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	unitnumc.setText(String.valueOf((28-s.length())));
	 
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    unitnumed.addTextChangedListener(tlunitnumed);
	    
	    ohladsisoped = (EditText) findViewById(R.id.ohladsisoped);
        TextWatcher tlohladsisoped = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            ohladsisopc.setText(String.valueOf(64));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	ohladsisopc.setText(String.valueOf((64-s.length())));
	 
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    ohladsisoped.addTextChangedListener(tlohladsisoped);
	    
		vined = (EditText) findViewById(R.id.vined);
        // VIN counter with a 24-character maximum.
        TextWatcher tlengitlvined = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            vinc.setText(String.valueOf(24));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	vinc.setText(String.valueOf((24-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    vined.addTextChangedListener(tlengitlvined);
	    
		osmaxteged = (EditText) findViewById(R.id.osmaxteged);
        TextWatcher tlosmaxteged = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            osmaxtegc.setText(String.valueOf(9));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	osmaxtegc.setText(String.valueOf((9-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
		osmaxteged.addTextChangedListener(tlosmaxteged);
		
		rezervoared = (EditText) findViewById(R.id.rezervoared);
        TextWatcher tlrezervoared = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            rezervoarc.setText(String.valueOf(9));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	rezervoarc.setText(String.valueOf((9-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    rezervoared.addTextChangedListener(tlrezervoared);
	    
		akumulatored = (EditText) findViewById(R.id.akumulatored);
        TextWatcher tlakumulatored = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            akumulatorc.setText(String.valueOf(64));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	akumulatorc.setText(String.valueOf((64-s.length())));
	 
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    akumulatored.addTextChangedListener(tlakumulatored);
	    
	    visochinaed = (EditText) findViewById(R.id.visochinaed);
        TextWatcher tlvisochinaed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            visochinac.setText(String.valueOf(9));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	visochinac.setText(String.valueOf((9-s.length())));
	 
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    visochinaed.addTextChangedListener(tlvisochinaed);
	    
	    shirochinaed = (EditText) findViewById(R.id.shirochinaed);
        TextWatcher tlshirochinaed = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            shirochinac.setText(String.valueOf(9));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	shirochinac.setText(String.valueOf((9-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    shirochinaed.addTextChangedListener(tlshirochinaed);
	    
	    dyljinaed = (EditText) findViewById(R.id.dyljinaed);
        TextWatcher tldyljinaed = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            dyljinac.setText(String.valueOf(9));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	dyljinac.setText(String.valueOf((9-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    dyljinaed.addTextChangedListener(tldyljinaed);
	    
	    tegloed = (EditText) findViewById(R.id.tegloed);
        TextWatcher tltegloed = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            tegloc.setText(String.valueOf(10));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	tegloc.setText(String.valueOf((10-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    tegloed.addTextChangedListener(tltegloed);
	    
		teglomaxed = (EditText) findViewById(R.id.teglomaxed);
        TextWatcher tlteglomaxed = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            teglomaxc.setText(String.valueOf(10));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	teglomaxc.setText(String.valueOf((10-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    teglomaxed.addTextChangedListener(tlteglomaxed);
	    
		godproizved = (EditText) findViewById(R.id.godproizved);
        // Year fields count down from 4, so "199" shows 1 left.
        TextWatcher tlgodproizved = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            godproizvc.setText(String.valueOf(4));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	godproizvc.setText(String.valueOf((4-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    godproizved.addTextChangedListener(tlgodproizved);
	    
		godkupened = (EditText) findViewById(R.id.godkupened);
        TextWatcher tlgodkupened = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            godkupenc.setText(String.valueOf(4));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	godkupenc.setText(String.valueOf((4-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    godkupened.addTextChangedListener(tlgodkupened);
	    
		cenakupened = (EditText) findViewById(R.id.cenakupened);
        // Price counter from 12. A non-empty price also causes the selected currency ID to be
        // saved.
        TextWatcher tlcenakupened = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            cenakupenc.setText(String.valueOf(12));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	cenakupenc.setText(String.valueOf((12-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    cenakupened.addTextChangedListener(tlcenakupened);
	    
		odopoled = (EditText) findViewById(R.id.odopoled);
        TextWatcher tlodopoled = new TextWatcher() {
        	@Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            odopolc.setText(String.valueOf(9));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	odopolc.setText(String.valueOf((9-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    odopoled.addTextChangedListener(tlodopoled);
	    
	    sobstved = (EditText) findViewById(R.id.sobstved);
        TextWatcher tlsobstved = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            sobstvc.setText(String.valueOf(64));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	sobstvc.setText(String.valueOf((64-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    sobstved.addTextChangedListener(tlsobstved);
	    
		sobstvdoted = (EditText) findViewById(R.id.sobstvdoted);
        TextWatcher tlsobstvdoted = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            sobstvdotc.setText(String.valueOf(28));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	sobstvdotc.setText(String.valueOf((28-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    sobstvdoted.addTextChangedListener(tlsobstvdoted);
		
		prevozvachdoted = (EditText) findViewById(R.id.prevozvachdoted);
        TextWatcher tlprevozvachdoted = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            prevozvachdotc.setText(String.valueOf(28));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	prevozvachdotc.setText(String.valueOf((28-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    };
	    prevozvachdoted.addTextChangedListener(tlprevozvachdoted);
		
		nakladkikmed = (EditText) findViewById(R.id.nakladkikmed);
        // Brake pad interval counter. Its hint is replaced by the distance unit through the
        // distance spinner listener.
        TextWatcher tlnakladkikmed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            nakladkikmc.setText(String.valueOf(8));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	nakladkikmc.setText(String.valueOf((8-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    }; 
	    nakladkikmed.addTextChangedListener(tlnakladkikmed);
	    
		maslokmed = (EditText) findViewById(R.id.maslokmed);
        TextWatcher tlmaslokmed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            maslokmc.setText(String.valueOf(8));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	maslokmc.setText(String.valueOf((8-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    }; 
	    maslokmed.addTextChangedListener(tlmaslokmed);
	    
	    kolmotinfed = (EditText) findViewById(R.id.kolmotinfed);
        TextWatcher tlkolmotinfed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            kolmotinfc.setText(String.valueOf(64));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	kolmotinfc.setText(String.valueOf((64-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    }; 
	    kolmotinfed.addTextChangedListener(tlkolmotinfed);
		
		gumrazmed = (EditText) findViewById(R.id.gumrazmed);
        // Tire size counter from 128, matching the seed in onCreate.
        TextWatcher tlgumrazmed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            gumrazmc.setText(String.valueOf(128));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	gumrazmc.setText(String.valueOf((128-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    }; 
	    gumrazmed.addTextChangedListener(tlgumrazmed);
	    
	    gumrazmrezed = (EditText) findViewById(R.id.gumrazmrezed);
        TextWatcher tlgumrazmrezed = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            gumrazmrezc.setText(String.valueOf(128));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	gumrazmrezc.setText(String.valueOf((128-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    }; 
	    gumrazmrezed.addTextChangedListener(tlgumrazmrezed);
	    
	    gumnaled = (EditText) findViewById(R.id.gumnaled);
        TextWatcher tlgumnaled = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                                      int count, int after) {
	            gumnalc.setText(String.valueOf(8));
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s,
	                                  int start, int before, int count) {
	        	gumnalc.setText(String.valueOf((8-s.length())));
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	             
	        }
	    }; 
	    gumnaled.addTextChangedListener(tlgumnaled);

     // Wired last because the listeners reference spinners and inputs bound earlier in onCreate.
     mymath();
    }
    

    /**
     * The inflated menu supplies the four section items handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_new_trailer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the four section items report the event as handled. Any other item
        // takes the result of the superclass.
        boolean id =true;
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
			default: id = super.onOptionsItemSelected(item);
				break;
		}
        
        return id;
    }
    

    /**
     * Shows the trailer data group, meaning the rows through row13 with their dividers, and hides
     * the owner, technical and reminder groups. The same state is set in onCreate.
     */
    @SuppressLint("NewApi")
	private void truck(){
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
    	// Everything from divider13 on belongs to the other three groups and is hidden.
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

    	// Scrolls to the top after the switch so the newly shown group starts in view. Both
    	// branches of the version check make the same upward full scroll.
    	scroller.fullScroll(ScrollView.FOCUS_UP);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
        	scroller.fullScroll(ScrollView.FOCUS_UP);
		} else {
			scroller.fullScroll(View.FOCUS_UP);
		}
    	
    }
    
    /**
     * Shows only the owner group, row28 to row31, with dividers 28 to 30. The divider after row31
     * stays hidden because no further row is shown.
     */
    @SuppressLint("NewApi")
	private void owner(){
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
    	// The first visible row in the owner view. Every row before it has just been hidden.
    	row28.setVisibility(View.VISIBLE);
    	divider28.setVisibility(View.VISIBLE);
    	row29.setVisibility(View.VISIBLE);
    	divider29.setVisibility(View.VISIBLE);
    	row30.setVisibility(View.VISIBLE);
    	divider30.setVisibility(View.VISIBLE);
    	row31.setVisibility(View.VISIBLE);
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
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
        	scroller.fullScroll(ScrollView.FOCUS_UP);
		} else {
			scroller.fullScroll(View.FOCUS_UP);
		}
        
    }
    
    /**
     * Shows the technical group, row14 through row27 including row266 and divider255, together
     * with the later block row53, row58, row60 and row61 and their dividers. Everything else is
     * hidden.
     */
    @SuppressLint("NewApi")
	private void tech(){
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
    	// divider27 stays hidden although row27 is shown, because the next visible row in this
    	// view is row53, which has divider57 before row58.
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
    	// These later rows belong to the technical view even though they sit after the reminder
    	// rows in the table.
    	row53.setVisibility(View.VISIBLE);
    	divider57.setVisibility(View.VISIBLE);
    	row58.setVisibility(View.VISIBLE);
    	divider58.setVisibility(View.VISIBLE);
    	row60.setVisibility(View.VISIBLE);
    	divider60.setVisibility(View.VISIBLE);
    	row61.setVisibility(View.VISIBLE);

    	scroller.fullScroll(ScrollView.FOCUS_UP);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
        	scroller.fullScroll(ScrollView.FOCUS_UP);
		} else {
			scroller.fullScroll(View.FOCUS_UP);
		}
        
    }
    
    /**
     * Shows the reminder group, row32 to row36, row40 to row43, row50 and row51 with their
     * dividers, and hides all the others.
     */
    @SuppressLint("NewApi")
	private void reminder(){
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
    	// The reminder rows hold the date selectors and the two distance interval fields.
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
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
        	scroller.fullScroll(ScrollView.FOCUS_UP);
		} else {
			scroller.fullScroll(View.FOCUS_UP);
		}
        
    }
    
    /**
     * Called by each date selector before the picker opens, so the two distance interval fields
     * lose focus before the activity is left.
     */
    private void clearfoc(){
   	 nakladkikmed.clearFocus();
	 maslokmed.clearFocus();
    }
    
	/**
	 * Attaches the spinner listeners that copy selections into fields and unit hints, then
	 * attaches the save handler. onCreate calls it once, after every view it touches has been
	 * bound.
	 */
	public void mymath(){
    	
    	valutaspin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// valuti[1] holds the labels the spinner was built from, so the position picks the
				// matching currency label, which then becomes the price hint.
				if(valuti != null){
					String valn = valuti[1][position];
					cenakupened.setHint(valn);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	distancespin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The distance label is stored for saving and shown as the hint on the odometer
				// and both interval inputs. For example, choosing the second unit puts that label
				// into all three hints.
				distanceunits = parent.getItemAtPosition(position).toString();
				odopoled.setHint(distanceunits);
				nakladkikmed.setHint(distanceunits);
				maslokmed.setHint(distanceunits);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	fueltypspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only stored. The fuel label is converted to an ID when the form is saved.
				fueltype = parent.getItemAtPosition(position).toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	volumespinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long object) {
				// The volume label is stored and also used as the tank capacity hint.
				volumeunit = parent.getItemAtPosition(position).toString();
				rezervoared.setHint(volumeunit);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	hladilnospin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Stores the displayed yes/no text, and the save handler turns it into 0 or 1.
				hladilnospinyn = parent.getItemAtPosition(position).toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	lengthspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// One length unit applies to height, width and length, so all three inputs get the
				// same hint.
				lengthunit = parent.getItemAtPosition(position).toString();
				visochinaed.setHint(lengthunit);
				shirochinaed.setHint(lengthunit);
				dyljinaed.setHint(lengthunit);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	weightspin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// One weight unit is shared by empty weight, maximum load and maximum axle weight.
				weightunit = parent.getItemAtPosition(position).toString();
				tegloed.setHint(weightunit);
				teglomaxed.setHint(weightunit);
				osmaxteged.setHint(weightunit);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	pressuresspin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The pressure unit becomes the hint on the tire pressure input.
				pressureunit = parent.getItemAtPosition(position).toString();
				gumnaled.setHint(pressureunit);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	kolmotspin.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the yes/no text for the cart/forklift field, which is later mapped to 0
				// or 1.
				kolmotspinyn = parent.getItemAtPosition(position).toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	// Save handler. It requires a plate, refuses a plate that already exists, builds the
    	// column values, inserts a remarke row and closes the screen on success.
    	but_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The plate is read and trimmed once here, so surrounding spaces do not count when
				// testing for an empty plate or looking up duplicates.
				regtrim =reged.getText().toString().trim();
				if(nl.notNull(regtrim) && regtrim.length()>0){
			        DBremarkeById truck = new DBremarkeById(getApplicationContext(), 0);
			        // Looks up the trimmed plate. A non-empty result is parsed as the ID of an
			        // existing record, and any non-zero ID blocks the insert.
			        String truckreg = truck.ID(regtrim);
			        int truckidex = 0;
			        if(nl.notNull(truckreg) && truckreg.length()>0){
			        	truckidex = Integer.parseInt(truckreg);
					}
			        
			        // 0 means no record with this plate was found, so a new row is built.
			        if(truckidex == 0){
			        	// Column values for the new row. A column is added only when its value
			        	// passes nl.notNull and is non-empty, so blank inputs leave the column
			        	// unset in the insert.
			        	ContentValues vals = new ContentValues();
			        	
			        	if(nl.notNull(distanceunits) && distanceunits.trim().length()>0){
			        		// The selected distance label is turned back into its ID through a
			        		// helper built with that label.
			        		int odmetID = Integer.parseInt(new DBgetOdometricById(getApplicationContext(), 2, 0, distanceunits).ID());
				        	vals.put("odometric_ID", odmetID);
						}

			        	if(nl.notNull(fueltype) && fueltype.trim().length()>0){
			        		int gorivoID = Integer.parseInt(new DBgetGorivotipById(getApplicationContext(), 2, 0, fueltype).ID());
				        	vals.put("gorivotip_ID", gorivoID);
						}
			        	
			        	if(nl.notNull(volumeunit) && volumeunit.trim().length()>0){
			        		DBgetObemmetricById odos = new DBgetObemmetricById(getApplicationContext(), 0);
			        		// Volume, length, weight and pressure labels are each resolved with
			        		// the ID(label) call of their own helper.
			        		int odmetID =Integer.parseInt(odos.ID(volumeunit));
				        	vals.put("obemmetric_ID", odmetID);
						}
			        	
			        	if(nl.notNull(lengthunit) && lengthunit.trim().length()>0){
			        		DBgetDyljinametricById odos = new DBgetDyljinametricById(getApplicationContext(), 0);
			        		int odmetID =Integer.parseInt(odos.ID(lengthunit));
				        	vals.put("dyljinametric_ID", odmetID);
						}
			        	
			        	if(nl.notNull(weightunit) && weightunit.trim().length()>0){
			        		DBgetTeglometricById odos = new DBgetTeglometricById(getApplicationContext(), 0);
			        		int odmetID =Integer.parseInt(odos.ID(weightunit));
				        	vals.put("teglometric_ID", odmetID);
						}
			        	
			        	if(nl.notNull(pressureunit) && pressureunit.trim().length()>0){
			        		DBgetNalqganemetricById odos = new DBgetNalqganemetricById(getApplicationContext(), 0);
			        		int odmetID =Integer.parseInt(odos.ID(pressureunit));
				        	vals.put("nalqganemetrics_ID", odmetID);
						}
			        	
			        	// Make, model, colour and company use find-or-create: a found ID is
			        	// reused, otherwise a new lookup row is inserted and the key it returns is
			        	// stored.
			        	String markatrim = markaed.getText().toString().trim();
			        	if(nl.notNull(markatrim) && markatrim.length()>0){
			        		long odmetID = 0;
			        		DBgetMarkaById odos = new DBgetMarkaById(getApplicationContext(), 0);
			        		String id = odos.ID(markatrim);
			        		// A non-empty ID from the lookup means the make already exists, and it
			        		// is reused.
			        		if(nl.notNull(id) && id.length()>0){
							 	odmetID = Integer.parseInt(id);
							} else if(id == null || nll.equals(id)){
								// Reached when the lookup gives null or the literal text "null".
								// An ID that is non-null but empty takes neither branch, so 0 is
								// stored as marka_ID.
								ContentValues ins = new ContentValues();
								ins.put("marka", markatrim);
								// insertdb takes the table, the values and the key column name,
								// and the number it returns becomes the foreign key stored on the
								// new record.
								odmetID = db.insertdb("marka", ins, "marka_ID");
							}
			        		
				        	vals.put("marka_ID", odmetID);
						}
			        	
			        	String modeltrim = modeled.getText().toString().trim();
			        	if(nl.notNull(modeltrim) && modeltrim.length()>0){
			        		long odmetID =0;
			        		DBgetModelById odos = new DBgetModelById(getApplicationContext(), 0);
			        		String id = odos.ID(modeltrim);
			        		if(nl.notNull(id) && id.length()>0){
							 	odmetID = Integer.parseInt(id);
							} else if(id == null || nll.equals(id)){
								ContentValues ins = new ContentValues();
								ins.put("model", modeltrim);
								// A model not found by name is added to the model table, and its
								// new key is stored as model_ID.
								odmetID = db.insertdb("model", ins, "model_ID");
							}
				        	vals.put("model_ID", odmetID);
						}
			        	
			        	String cvqttrim = cvqted.getText().toString().trim();
			        	if(nl.notNull(cvqttrim) && cvqttrim.length()>0){
			        		long odmetID = 0;
			        		DBgetCvqtById odos = new DBgetCvqtById(getApplicationContext(), 0);
			        		String id = odos.ID(cvqttrim);
			        		if(nl.notNull(id) && id.length()>0){
							 	odmetID = Integer.parseInt(id);
							} else if(id == null || nll.equals(id)){
								ContentValues ins = new ContentValues();
								ins.put("cvqt", cvqttrim);
								// An unknown colour is inserted into cvqt, and its key is stored
								// as cvqt_ID.
								odmetID = db.insertdb("cvqt", ins, "cvqt_ID");
							}
			        		
				        	vals.put("cvqt_ID", odmetID);
						}
			        	
			        	String sobstvfirmatrim = sobstvfirmaed.getText().toString().trim();
			        	if(nl.notNull(sobstvfirmatrim) && sobstvfirmatrim.length()>0){
			        		long odmetID = 0;
			        		DBgetFirmaImeById odos = new DBgetFirmaImeById(getApplicationContext(), 0);
			        		String id = odos.ID(sobstvfirmatrim);
			        		if(nl.notNull(id) && id.length()>0){
							 	odmetID = Integer.parseInt(id);
							} else if(id == null || nll.equals(id)){
								ContentValues ins = new ContentValues();
								// A newly created company also takes the carrier DOT number from
								// this form when one is given. An existing company is reused
								// without any change.
								String prevozvachdottrim =prevozvachdoted.getText().toString().trim();
			        			if(nl.notNull(prevozvachdottrim) && prevozvachdottrim.length()>0){
			        				ins.put("nomerDOT", prevozvachdottrim);
			        			}
								ins.put("ime", sobstvfirmatrim);
								odmetID = db.insertdb("firma", ins, "firma_ID");
							}
			        		
				        	// The company ID, found or created, is stored as the owner company of
				        	// the record.
				        	vals.put("sobstvenikfirma_ID", odmetID);
						}
			        	
			        	// The plain text fields that follow are copied as trimmed strings, each
			        	// only when non-empty.
			        	String descriptiontrim = descriptioned.getText().toString().trim();
			        	if(nl.notNull(descriptiontrim) && descriptiontrim.length()>0){
				        	vals.put("opisanie", descriptiontrim);
						}
			        	
			        	// The plate is read again from the input. Since regtrim passed the
			        	// non-empty test, regnomer is always set on this path.
			        	String regtrimt = reged.getText().toString().trim();
			        	if(nl.notNull(regtrimt) && regtrimt.length()>0){
				        	vals.put("regnomer", regtrimt);
						}
			        	
			        	String regshtatedtrim = regshtated.getText().toString().trim();
			        	if(nl.notNull(regshtatedtrim) && regshtatedtrim.length()>0){
				        	vals.put("regshtat", regshtatedtrim);
						}
			        	
			        	String unitnumedtrim = unitnumed.getText().toString().trim();
			        	if(nl.notNull(unitnumedtrim) && unitnumedtrim.length()>0){
				        	vals.put("unitnomer", unitnumedtrim);
						}
			        	
			        	String ohladsisopedtrim = ohladsisoped.getText().toString().trim();
			        	if(nl.notNull(ohladsisopedtrim) && ohladsisopedtrim.length()>0){
				        	vals.put("ohladitelnasistemaopisanie", ohladsisopedtrim);
						}
			        	
			        	String vinedtrim = vined.getText().toString().trim();
			        	if(nl.notNull(vinedtrim) && vinedtrim.length()>0){
				        	vals.put("vin", vinedtrim);
						}
			        	
			        	String osmaxtegedrim = osmaxteged.getText().toString().trim();
			        	if(nl.notNull(osmaxtegedrim) && osmaxtegedrim.length()>0){
				        	// Numeric-looking values such as axle weight, tank, dimensions and
				        	// years are stored as the entered text, with no parsing.
				        	vals.put("osmaxteglo", osmaxtegedrim);
						}
			        	
			        	String rezervoaredtrim = rezervoared.getText().toString().trim();
			        	if(nl.notNull(rezervoaredtrim) && rezervoaredtrim.length()>0){
				        	vals.put("rezervoarobem", rezervoaredtrim);
						}
			        	
			        	String akumulatoredtrim = akumulatored.getText().toString().trim();
			        	if(nl.notNull(akumulatoredtrim) && akumulatoredtrim.length()>0){
				        	vals.put("akomulator", akumulatoredtrim);
						}
			        	
			        	String visochinaedtrim = visochinaed.getText().toString().trim();
			        	if(nl.notNull(visochinaedtrim) && visochinaedtrim.length()>0){
				        	vals.put("visochina", visochinaedtrim);
						}
			        	
			        	String shirochinaedtrim = shirochinaed.getText().toString().trim();
			        	if(nl.notNull(shirochinaedtrim) && shirochinaedtrim.length()>0){
				        	vals.put("shirochina", shirochinaedtrim);
						}
			        	
			        	String dyljinaedtrim = dyljinaed.getText().toString().trim();
			        	if(nl.notNull(dyljinaedtrim) && dyljinaedtrim.length()>0){
				        	vals.put("dyljina", dyljinaedtrim);
						}
			        	
			        	String tegloedtrim = tegloed.getText().toString().trim();
			        	if(nl.notNull(tegloedtrim) && tegloedtrim.length()>0){
				        	vals.put("teglo", tegloedtrim);
						}
			        	
			        	String teglomaxedtrim = teglomaxed.getText().toString().trim();
			        	if(nl.notNull(teglomaxedtrim) && teglomaxedtrim.length()>0){
				        	vals.put("maxteglotovar", teglomaxedtrim);
						}
 			        	
			        	String godproizvedtrim = godproizved.getText().toString().trim();
			        	if(nl.notNull(godproizvedtrim) && godproizvedtrim.length()>0){
				        	vals.put("godproizveden", godproizvedtrim);
						}
			        	
			        	String godkupenedtrim = godkupened.getText().toString().trim();
			        	if(nl.notNull(godkupenedtrim) && godkupenedtrim.length()>0){
				        	vals.put("godkupen", godkupenedtrim);
						}
			        	
			        	String cenakupenedtrim = cenakupened.getText().toString().trim();
			        	if(nl.notNull(cenakupenedtrim) && cenakupenedtrim.length()>0){
				        	vals.put("cenapokupka", cenakupenedtrim);
				        	// The currency is saved only together with a price. The current
				        	// spinner position indexes the ID row of valuti, so a blank price
				        	// leaves both columns unset.
				        	int pos = valutaspin.getSelectedItemPosition();
				        	vals.put("valuta_ID",valuti[0][pos]);
						}
			        	
			        	String odopoledtrim = odopoled.getText().toString().trim();
			        	if(nl.notNull(odopoledtrim) && odopoledtrim.length()>0){
				        	vals.put("odopoluchen", odopoledtrim);
						}
			        	
			        	String sobstvedtrim = sobstved.getText().toString().trim();
			        	if(nl.notNull(sobstvedtrim) && sobstvedtrim.length()>0){
				        	vals.put("sobstvenik", sobstvedtrim);
						}
			        	
			        	String sobstvdotedtrim = sobstvdoted.getText().toString().trim();
			        	if(nl.notNull(sobstvdotedtrim) && sobstvdotedtrim.length()>0){
				        	vals.put("sobstvenikDOT", sobstvdotedtrim);
						}
			        	
			        	String prevozvachdotedtrim = prevozvachdoted.getText().toString().trim();
			        	if(nl.notNull(prevozvachdotedtrim) && prevozvachdotedtrim.length()>0){
				        	vals.put("prevozvachDOT", prevozvachdotedtrim);
						}
			        	
			        	String nakladkikmedtrim = nakladkikmed.getText().toString().trim();
			        	if(nl.notNull(nakladkikmedtrim) && nakladkikmedtrim.length()>0){
				        	vals.put("nakladkismqnakm", nakladkikmedtrim);
						}
			        	
			        	String maslokmedtrim = maslokmed.getText().toString().trim();
			        	if(nl.notNull(maslokmedtrim) && maslokmedtrim.length()>0){
				        	vals.put("maslosmqnakm", maslokmedtrim);
						}
			        	
			        	String kolmotinfedtrim = kolmotinfed.getText().toString().trim();
			        	if(nl.notNull(kolmotinfedtrim) && kolmotinfedtrim.length()>0){
				        	vals.put("kolichkamotokaropisanie", kolmotinfedtrim);
						}
			        	
			        	// Maps the chosen yes/no text to an integer: 0 for the first entry of the
			        	// yesno array and 1 for the second. Any other text keeps the starting 0.
			        	if(nl.notNull(kolmotspinyn) && kolmotspinyn.length()>0){
			        		 int yn =0;
			        		 String[] ynar = getResources().getStringArray(R.array.yesno);
			        		 if(kolmotspinyn.equals(ynar[0])){
								 yn=0;
							 }
			        		 if(kolmotspinyn.equals(ynar[1])){
								 yn=1;
							 }
			        		 vals.put("kolichkamotokar", yn);
						}
			        	
			        	// Refrigeration uses the same 0/1 mapping against the same array, so
			        	// reordering that resource changes what is saved.
			        	if(nl.notNull(hladilnospinyn) && hladilnospinyn.length()>0){
			        		 int yn =0;
			        		 String[] ynar = getResources().getStringArray(R.array.yesno);
			        		 if(hladilnospinyn.equals(ynar[0])){
								 yn=0;
							 }
			        		 if(hladilnospinyn.equals(ynar[1])){
								 yn=1;
							 }
			        		 vals.put("hladilno", yn);
						}
			        	
			        	String gumrazmedtrim = gumrazmed.getText().toString().trim();
			        	if(nl.notNull(gumrazmedtrim) && gumrazmedtrim.length()>0){
				        	vals.put("gumirazmer", gumrazmedtrim);
						}
			        	
			        	String gumrazmrezedtrim = gumrazmrezed.getText().toString().trim();
			        	if(nl.notNull(gumrazmrezedtrim) && gumrazmrezedtrim.length()>0){
				        	vals.put("gumirezervna", gumrazmrezedtrim);
						}
			        	
			        	String gumnaledtrim = gumnaled.getText().toString().trim();
			        	if(nl.notNull(gumnaledtrim) && gumnaledtrim.length()>0){
				        	vals.put("nalqganegumi", gumnaledtrim);
						}
			        	

			        	// The dates are saved as the raw strings the picker returned, not as the
			        	// formatted text shown on the selectors. A cancelled or never-chosen date
			        	// stays "" and is skipped.
			        	if(nl.notNull(tehiztichadata) && tehiztichadata.length()>0){
				        	vals.put("tehinspiztichadata", tehiztichadata);
						}
			        	
			        	if(nl.notNull(regiztichadata) && regiztichadata.length()>0){
				        	vals.put("regiztichadata", regiztichadata);
						}

			        	if(nl.notNull(godtehdata) && godtehdata.length()>0){
				        	vals.put("godishnatehproverkadata", godtehdata);
						}

			        	if(nl.notNull(zastrahovkadata) && zastrahovkadata.length()>0){
				        	vals.put("zastrahovkaiztichadata", zastrahovkadata);
						}
			        	
			        	if(nl.notNull(ohladsisdata) && ohladsisdata.length()>0){
				        	vals.put("ohladitelproverkadata", ohladsisdata);
						}
			        	
			        	if(nl.notNull(akumulatorkontdata) && akumulatorkontdata.length()>0){
				        	vals.put("akomulatorproverkadata", akumulatorkontdata);
						}
			        	
			        	if(nl.notNull(gumirezervnakontdata) && gumirezervnakontdata.length()>0){
				        	vals.put("gumirezervnaproverka", gumirezervnakontdata);
						}
			        	
			        	if(nl.notNull(nakladkikontdata) && nakladkikontdata.length()>0){
				        	vals.put("nakladkiproverkadata", nakladkikontdata);
						}
			        	
			        	if(nl.notNull(maslokontrdata) && maslokontrdata.length()>0){
				        	vals.put("masloproverkadata", maslokontrdata);
						}
			        	
			        	// Creation time in "yyyy-MM-dd HH:mm:ss" form, using the device's default
			        	// time zone, which always gives a 19-character stamp.
			        	SimpleDateFormat formdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			        	Date now = new Date();
			        	String stampdt = formdate.format(now);
			        	vals.put("dobavendatachas", stampdt);

			        	// A key greater than 0 counts as success. Anything else keeps the form
			        	// open and shows a system error toast, so the entered data is kept.
			        	if(db.insertdb("remarke", vals, "remarke_ID") > 0){
			        		Intent i = new Intent();
					        // The caller receives RESULT_OK with an empty intent, so it learns
					        // only that a record was added, not which one.
					        setResult(RESULT_OK, i);
					        InputMethodManager inputManager =
				                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				            // Hides the soft keyboard before finishing, and only when a focused
				            // view exists to supply the window token.
				            if (inputManager != null && getCurrentFocus() != null) {
				                inputManager.hideSoftInputFromWindow(getCurrentFocus()
				                        .getWindowToken(),
				                                InputMethodManager.HIDE_NOT_ALWAYS);
				            }
			        		finish();
			        	} else {
			        		Toast.makeText(getApplicationContext(), getString(R.string.systemerror), 
				        			Toast.LENGTH_LONG).show();
						}
			        	
					}else if (truckidex != 0){
						// Duplicate plate: the trailer section is shown, the plate input is
						// focused, the plate caption and text turn yellow, and a toast names the
						// plate and the existing record's ID.
						truck();
						reged.requestFocus();
						regt.setTextColor(getResources().getColor(R.color.yellow));
						reged.setTextColor(getResources().getColor(R.color.yellow));
						Toast.makeText(getApplicationContext(), regtrim
								+" "+getString(R.string.alreadyexists)
								+" "+truckidex, Toast.LENGTH_LONG).show();
					}
			        
				}else if(regtrim == null || regtrim.length()==0){
					// Empty plate: the same highlight as for a duplicate but with no toast, and
					// nothing is written to the database.
					truck();
					reged.requestFocus();
					regt.setTextColor(getResources().getColor(R.color.yellow));
					reged.setTextColor(getResources().getColor(R.color.yellow));
				}
			}
		});
    }
    
    /**
     * Handles results from the date picker. Each request code from 300 to 311 maps to one date
     * field and its selector, and the blocks are independent, so exactly one of them matches a
     * given call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == 301 && resultCode == RESULT_OK){
    		// On RESULT_OK the raw "date" extra is stored for saving, and its dendata-formatted
    		// form is shown on the selector. A null extra leaves both unchanged.
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			tehiztichadata = date;
    			String sett = ff.dendata(date);
    			tehiztichasel.setText(sett);
			}
    	} else if(requestCode == 301 && resultCode == RESULT_CANCELED){
    		// Cancelling the picker clears any earlier chosen date and restores the placeholder,
    		// so that date is not saved.
    		tehiztichasel.setText(selectdate);
    		tehiztichadata = "";
    	}
		
    	// Request code 300 is the plate expiry date and follows the same store-and-format or clear
    	// pattern.
    	if (requestCode == 300 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			regiztichadata = date;
    			String sett = ff.dendata(date);
    			regiztichasel.setText(sett);
			}
    	} else if(requestCode == 300 && resultCode == RESULT_CANCELED){
    		regiztichasel.setText(selectdate);
    		regiztichadata = "";
    	}
    	
    	
    	// Request code 302 is the yearly technical check.
    	if (requestCode == 302 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			godtehdata = date;
    			String sett = ff.dendata(date);
    			godtehsel.setText(sett);
			}
    	} else if(requestCode == 302 && resultCode == RESULT_CANCELED){
    		godtehsel.setText(selectdate);
    		godtehdata = "";
    	}
    	
    	
    	// Request code 303 is the insurance renewal.
    	if (requestCode == 303 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			zastrahovkadata = date;
    			String sett = ff.dendata(date);
    			zastrhovkasel.setText(sett);
			}
    	} else if(requestCode == 303 && resultCode == RESULT_CANCELED){
    		zastrhovkasel.setText(selectdate);
    		zastrahovkadata = "";
    	}
    	
    	// Request code 304 is the refrigeration inspection.
    	if (requestCode == 304 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			ohladsisdata = date;
    			String sett = ff.dendata(date);
    			ohladsysinssel.setText(sett);
			}
    	} else if(requestCode == 304 && resultCode == RESULT_CANCELED){
    		ohladsysinssel.setText(selectdate);
    		ohladsisdata = "";
    	}
    	

    	// Request code 308 is the battery check.
    	if (requestCode == 308 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			akumulatorkontdata = date;
    			String sett = ff.dendata(date);
    			akumulatorkotnrolsel.setText(sett);
			}
    	} else if(requestCode == 308 && resultCode == RESULT_CANCELED){
    		akumulatorkotnrolsel.setText(selectdate);
    		akumulatorkontdata = "";
    	}
    	
    
    	// Request code 309 is the spare tire check.
    	if (requestCode == 309 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			gumirezervnakontdata = date;
    			String sett = ff.dendata(date);
    			gumirezervnakotnrolsel.setText(sett);
			}
    	} else if(requestCode == 309 && resultCode == RESULT_CANCELED){
    		gumirezervnakotnrolsel.setText(selectdate);
    		gumirezervnakontdata = "";
    	}
    	
    	
    	// Request code 310 is the brake pad check.
    	if (requestCode == 310 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			nakladkikontdata = date;
    			String sett = ff.dendata(date);
    			nakladkikotnrolsel.setText(sett);
			}
    	} else if(requestCode == 310 && resultCode == RESULT_CANCELED){
    		nakladkikotnrolsel.setText(selectdate);
    		nakladkikontdata = "";
    	}
    	

    	// Request code 311 is the oil change date.
    	if (requestCode == 311 && resultCode == RESULT_OK){
    		String date = data.getStringExtra("date");
    		if(nl.notNull(date)){
    			maslokontrdata = date;
    			String sett = ff.dendata(date);
    			maslokotnrolsel.setText(sett);
			}
    	} else if(requestCode == 311 && resultCode == RESULT_CANCELED){
    		maslokotnrolsel.setText(selectdate);
    		maslokontrdata = "";
    	}
    }
    
    
    /**
     * Releases the database helper created in onCreate once the activity is torn down.
     */
    @Override   
	protected void onDestroy() { 
		super.onDestroy();
		db.closedb(); 
		db.close();
	}

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * The public no-argument constructor lets the framework recreate the fragment by
         * reflection.
         */
        public PlaceholderFragment() {
        }

        /**
         * Inflates its own layout and returns it without attaching it (false), because the
         * fragment host adds the returned view to the container.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.creat_new_trailer_frag, container, false);
            return rootView;
        }
    }
}
