/*
 * Loads one truck row, picked by the int id passed in the starting intent, and fills a long edit
 * form with its text fields, unit and currency choices and check dates, then writes the edited
 * values back to the same row. Setup runs as a chain: onCreate finds the rows and labels and wires
 * the date selectors, then calls create2 (spinners, autocomplete fields and text fields with
 * remaining-character counters), which calls mymath (stored dates and spinner listeners), which
 * calls loadsave (the save handler). Each step uses views found by an earlier one, so the order
 * cannot change. The form's table rows fall into four groups, and the options menu chooses which
 * group is shown. Each date field holds the raw string returned by DateTimePick through
 * onActivityResult, while its selector shows a formatted copy. Saving rejects a plate number that
 * belongs to another truck, finds or inserts lookup rows for make, model, colour and firm, and
 * updates the kamion row.
 */
package bg.milavan.truckmanagerpro2de;
import android.annotation.SuppressLint;
import android.content.ContentValues;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Edit form of a truck. Holds the table rows and dividers of the form, the options
 * menu setup, and the helpers that show or hide groups of rows for the truck, owner
 * and technical views.
 */
/**
 * Screen for editing a truck's check dates. Each check keeps its date in a string field and shows
 * it in a matching TextView.
 */
// Screen for editing a truck: holds its views, database handle, date and null helpers, and its state.
public class Edit_Truck extends ActionBarActivity {

	/**
	 * Shared label typeface, loaded in onCreate from the MyFonts helper and applied to every
	 * upper-cased label. It is static, so all instances of this screen write and read the same
	 * field.
	 */
	private static Typeface fonta;

	/**
	 * Font helper created in onCreate with this activity as context; it is only used to obtain
	 * fonta.
	 */
	private MyFonts font;

	/**
	 * Database handle used on save, both to insert new make, model, colour and firm rows and for
	 * the final update of the kamion row; onDestroy closes it.
	 */
	private ProDb db;
	/**
	 * Created in onCreate from trid. Each stored value the form shows comes from its getCol(n) by
	 * column number, for example getCol(3) for the make text, getCol(28) for the owning firm's id
	 * and getCol(32) for the technical inspection date.
	 */
	private DBkamionById kamion_obj; // nov obekt ot klasa DBkamionById za vzimane na danni za avtomobila

	/**
	 * Views ending in "t" get an upper-cased label in the shared typeface. Views ending in "c" get
	 * a fixed number as text. Views ending in "sel" are tappable date fields that open the picker.
	 */
	//  definicii na letricite ot darvoto
	private TextView titelnewtruck, regt, regc, markat, markac, modelt,
			modelc, enginet, enginec, sobstvt, sobstvc, sobstvfirmat,
			sobstvfirmac, cvqtt, cvqtc, unitnumt, unitnumc, fuelconst,
			fuelconsc, vint, vinc, tehiztichat, tegloc, teglot, odopolt,
			odopolc, pressurest, regshtatt, regshtatc, lengtht, weightt,
			volumet, fuelefficiencyt, distancet, fueltypet, dyljinat, dyljinac,
			valutat, teglomaxc, teglomaxt, prevozvachdotc, sobstvdotc,
			provozvachdott, sobstvdott, tehiztichasel, regiztichasel,
			regiztichat, godkupenc, godkupent, godproizvc, godproizvt,
			shirochinac, shirochinat, visochinac, visochinat, nakladkikmt,
			godteht, zastrhovkat, zastrhovkasel, gumprednalc, gumprednalt,
			gumzadnalc, gumzadnalt, gumrazmprc, gumrazmprt, gumrazmzadc,
			gumrazmzadt, gumrazmrezc, gumrazmrezt, zastrhovkapodsel,
			zastrhovkapodt, godtehsel, pojarogasitelkotnrolt,
			pojarogasitelkotnrolsel, akumulatorkotnrolsel,
			maslokmt, vinetkaiztichat,
			vinetkaiztichasel, aptechkakotnrolt,
			nakladkikmc, gumirezervnakotnrolt,
			gumirezervnakotnrolsel, nakladkikotnrolt, akumulatort,
			akumulatorc, maslokmc, sveshtikmt,
			sveshtikmc, akumulatorkotnrolt, rezervoarc, rezervoart,
			cenakupenc, cenakupent, descriptionc, descriptiont;

	//  definicii na inputite
	private EditText reged, unitnumed, vined, engineed,
			fuelconsed, sobstved, tegloed, odopoled, prevozvachdoted,
			sobstvdoted, rezervoared, dyljinaed, teglomaxed, visochinaed,
			shirochinaed, godkupened, godproizved, regshtated,
			gumprednaled, gumrazmpred, gumrazmzaded, gumrazmrezed,
			vazfiltarkmed, gorfiltarkmed, ohladitelkmed, sveshtikmed,
			acvazfiltarkmed, akumulatored, masfiltarkmed, maslokmed,
			cenakupened, descriptioned;

	/**
	 * Autocomplete fields for make, model, colour and firm. Each offers suggestions from its
	 * lookup table. On save, each field's text is matched to an existing lookup row or inserted as
	 * a new one, and the row id is stored in the truck.
	 */
	private AutoCompleteTextView sobstvfirmaed, markaed, modeled, cvqted;

	/**
	 * Form rows and the divider rows between them. truck, owner, tech and reminder each show their
	 * own set of these rows and hide the rest, so between them the four methods cover every row
	 * and no row belongs to two views.
	 */
	private TableRow pressrow, lengthrow, weightrow, volmetrow,
			fueltyprow, fueleffrow, truckrow, descrrow, dividerstart1,
			row8, row9, row10, row11, row12, row13, row14, row15, row16, row17,
			row18, row19, row20, row21, row22, row23, row24, row25, row26,
			row27, row28, row29, row30, row31, row32, row33, row34, row35,
			row36, row37, row38, row39, row40, row41, row42, row43, row44,
			row45, row46, row47, row48, row49, row50, row51, row52, row53,
			row54, row55, row57, row56, divider1, divider2, divider3, divider4,
			divider5, divider6, divider7, divider8, divider9, divider10,
			divider11, divider12, divider13, divider14, divider15, divider16,
			divider17, divider18, divider19, divider20, divider21, divider22,
			divider23, divider24, divider25, divider26, divider27, divider28,
			divider29, divider30, divider31, divider32, divider33, divider34,
			divider35, divider36, divider37, divider38, divider39, divider40,
			divider41, divider42, divider43, divider44, divider45, divider46,
			divider47, divider48, divider49, divider50, divider51, divider52,
			divider53, divider54, divider55, divider255, row266;

	/**
	 * Unit and currency pickers. Each is filled from row [1] of a string table that a DB helper
	 * loads in create2, and is preselected from the stored text of the matching truck column.
	 */
	private Spinner distancespin, fueltypspinner, volumespinner,
			fefficspinner, valutaspin, pressuresspin, lengthspinner,
			weightspin;

	/**
	 * Labels, counters and date selectors for the filter, coolant, oil and spark plug checks. The
	 * views ending in sel open the date picker with their own request code.
	 */
	private TextView gorfiltarkmt, gorfiltarkmc, masfiltarkmt, masfiltarkmc,
			ohladitelkmt, ohladitelkmc, vazfiltarkmt, vazfiltarkmc,
			acvazfiltarkmt, acvazfiltarkmc, vazfiltarkotnrolt,
			vazfiltarkotnrolsel, acvazfiltarkotnrolt, acvazfiltarkotnrolsel,
			ohladitelkotnrolt, ohladitelkotnrolsel, gorfiltarkotnrolt,
			gorfiltarkotnrolsel, masfiltarkotnrolt, masfiltarkotnrolsel,
			maslokotnrolt, maslokotnrolsel, sveshtikotnrolsel, sveshtikotnrolt;

	/**
	 * Formatter that turns a raw picked date into the text shown on a selector through dendata.
	 * onActivityResult uses it for every returned date.
	 */
	private TimeDateforms ff;
	/**
	 * regtrim holds the trimmed plate text read when save is pressed. selectdate is the prompt
	 * text a selector shows again after its picker is cancelled.
	 */
	private String regtrim, selectdate;
	/**
	 * Currency table loaded in create2. valuti[0] holds the ids stored as valuta_ID, and valuti[1]
	 * holds the names shown in valutaspin. The two rows are matched by index, so position 2 of the
	 * spinner maps to id valuti[0][2].
	 */
	private String[][] valuti;
	/**
	 * Rows of the tech group from row58 to row62, and the dividers that belong to the tech and
	 * reminder groups.
	 */
	private TableRow divider56, divider57, divider58, row62, divider59,
			row59, divider60, divider61, row60, row58, row61;
	/**
	 * Date selectors for the first-aid kit check (request code 106) and the brake pad check
	 * (request code 110).
	 */
	private TextView aptechkakotnrolsel, nakladkikotnrolsel;
	/**
	 * Brake pad distance field and rear tyre pressure field. Their hints come from the distance
	 * and pressure spinners in mymath.
	 */
	private EditText nakladkikmed, gumzadnaled;

	/**
	 * Save label. It acts as the save button once loadsave attaches its click handler.
	 */
	private TextView but_save;

	/**
	 * Each optional value read from the truck row or typed into the form passes through nl.notNull
	 * before it is shown or stored.
	 */
	private IsNotNull nl; // nov obekt za chequnata dali polete ne e null

	// Unit and type selections; null until chosen
	private String distanceunits = null, fueltype = null, volumeunit = null,
			efficanncy = null, lengthunit = null, weightunit = null,
			pressureunit = null;

	/**
	 * Raw date string for each check, exactly as read from the truck row or returned by
	 * DateTimePick. An empty string means no date and is saved as NULL. nll is the literal text
	 * null, which the save code compares against lookup results to decide that a make, model,
	 * colour or firm is new.
	 */
	private String tehiztichadata = "", regiztichadata = "", godtehdata = "",
			zastrahovkadata = "", zastrahovpoddata = "",
			vinetkaiztichadata = "", aptechkakontroldata = "",
			pojarogaskontdata = "", akumulatorkontdata = "",
			gumirezervnakontdata = "", nakladkikontdata = "",
			maslokontrdata = "", ohladkontdata = "", gorfiltkontdata = "",
			masfiltkontdata = "", vazfiltkontdata = "", acvazfiltkontdata = "",
			sveshtkontdata = "", nll = "null";
	/**
	 * Id of the truck row being edited, read from the trid extra. It serves both as the update key
	 * and as the value the duplicate-plate check compares against.
	 */
	private int trid = 0;
	/**
	 * Scroll container of the form. Each group switch scrolls it back to the top, so the newly
	 * shown rows start in view.
	 */
	private ScrollView scroller = null;


    /**
     * Builds the whole screen in one pass and ends by calling create2. The starting intent must
     * carry an int extra named trid with the id of an existing truck.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_truck_act);
        // Reads the orientation the screen starts in so the next step can pin the activity to it;
        // after that, turning the device does not change the layout while the form is being
        // edited.
        int pageOrientation = this.getResources().getConfiguration().orientation;

        // keep the orientation the activity was started in
        if(pageOrientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // lock the app to the landscape orientation
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            // Any orientation reported as other than landscape, including undefined, pins the
            // screen to portrait.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clears the action bar title; the upper-cased screen title is shown in titelnewtruck
        // instead.
        setTitle("");
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an intent without trid leaves trid at 0,
        // and both loading and the later update would use id 0.
        trid = extras.getInt("trid");
        // Loaded once here. Every later getCol call in create2 and mymath reads from this object,
        // so it must exist before create2 runs.
        kamion_obj = new DBkamionById(getApplicationContext(),trid);
        db = new ProDb(this);
        nl = new IsNotNull();
        font = new MyFonts(this);
        // fonta must be set before any label below is styled; every setTypeface(fonta) call relies
        // on it.
        fonta = font.font(3);
        ff = new TimeDateforms(this);
        // Kept so that onActivityResult can restore a selector's prompt after its picker is
        // cancelled.
        selectdate = getString(R.string.selectdate);
        scroller = (ScrollView)findViewById(R.id.scroller);
        // Rows are found once and kept in fields because the four group methods toggle them again
        // and again later.
        truckrow = (TableRow)findViewById(R.id.truckrow);
        dividerstart1 = (TableRow)findViewById(R.id.dividerstart1);
        fueltyprow = (TableRow)findViewById(R.id.fueltyprow);
        divider1 = (TableRow)findViewById(R.id.divider1);
        volmetrow = (TableRow)findViewById(R.id.volmetrow);
        divider2 = (TableRow)findViewById(R.id.divider2);
        fueleffrow = (TableRow)findViewById(R.id.fueleffrow);
        divider3 = (TableRow)findViewById(R.id.divider3);
        lengthrow = (TableRow)findViewById(R.id.lengthrow);
        divider4 = (TableRow)findViewById(R.id.divider4);
        weightrow = (TableRow)findViewById(R.id.weightrow);
        divider5 = (TableRow)findViewById(R.id.divider5);
        pressrow = (TableRow)findViewById(R.id.pressrow);
        divider6 = (TableRow)findViewById(R.id.divider6);
        descrrow = (TableRow)findViewById(R.id.descrrow);
        divider7 = (TableRow)findViewById(R.id.divider7);
        row8 = (TableRow)findViewById(R.id.row8);
        divider8 = (TableRow)findViewById(R.id.divider8);
        row9 = (TableRow)findViewById(R.id.row9);
        divider9 = (TableRow)findViewById(R.id.divider9);
        row10 = (TableRow)findViewById(R.id.row10);
        divider10 = (TableRow)findViewById(R.id.divider10);
        row11 = (TableRow)findViewById(R.id.row11);
        divider11 = (TableRow)findViewById(R.id.divider11);
        row12 = (TableRow)findViewById(R.id.row12);
        divider12 = (TableRow)findViewById(R.id.divider12);
        row13 = (TableRow)findViewById(R.id.row13);
        divider13 = (TableRow)findViewById(R.id.divider13);
        row14 = (TableRow)findViewById(R.id.row14);
        divider14 = (TableRow)findViewById(R.id.divider14);
        row15 = (TableRow)findViewById(R.id.row15);
        divider15 = (TableRow)findViewById(R.id.divider15);
        row16 = (TableRow)findViewById(R.id.row16);
        divider16 = (TableRow)findViewById(R.id.divider16);
        row17 = (TableRow)findViewById(R.id.row17);
        divider17 = (TableRow)findViewById(R.id.divider17);
        row18 = (TableRow)findViewById(R.id.row18);
        divider18 = (TableRow)findViewById(R.id.divider18);
        row19 = (TableRow)findViewById(R.id.row19);
        divider19 = (TableRow)findViewById(R.id.divider19);
        row20 = (TableRow)findViewById(R.id.row20);
        divider20 = (TableRow)findViewById(R.id.divider20);
        row21 = (TableRow)findViewById(R.id.row21);
        divider21 = (TableRow)findViewById(R.id.divider21);
        row22 = (TableRow)findViewById(R.id.row22);
        divider22 = (TableRow)findViewById(R.id.divider22);
        row23 = (TableRow)findViewById(R.id.row23);
        divider23 = (TableRow)findViewById(R.id.divider23);
        row24 = (TableRow)findViewById(R.id.row24);
        divider24 = (TableRow)findViewById(R.id.divider24);
        row25 = (TableRow)findViewById(R.id.row25);
        divider25 = (TableRow)findViewById(R.id.divider25);
        divider255 = (TableRow)findViewById(R.id.divider255);
        row26 = (TableRow)findViewById(R.id.row26);
        row266 = (TableRow)findViewById(R.id.row266);
        divider26 = (TableRow)findViewById(R.id.divider26);
        row27 = (TableRow)findViewById(R.id.row27);
        divider27 = (TableRow)findViewById(R.id.divider27);
        row28 = (TableRow)findViewById(R.id.row28);
        divider28 = (TableRow)findViewById(R.id.divider28);
        row29 = (TableRow)findViewById(R.id.row29);
        divider29 = (TableRow)findViewById(R.id.divider29);
        row30 = (TableRow)findViewById(R.id.row30);
        divider30 = (TableRow)findViewById(R.id.divider30);
        row31 = (TableRow)findViewById(R.id.row31);
        divider31 = (TableRow)findViewById(R.id.divider31);
        row32 = (TableRow)findViewById(R.id.row32);
        divider32 = (TableRow)findViewById(R.id.divider32);
        row33 = (TableRow)findViewById(R.id.row33);
        divider33 = (TableRow)findViewById(R.id.divider33);
        row34 = (TableRow)findViewById(R.id.row34);
        divider34 = (TableRow)findViewById(R.id.divider34);
        row35= (TableRow)findViewById(R.id.row35);
        divider35 = (TableRow)findViewById(R.id.divider35);
        row36 = (TableRow)findViewById(R.id.row36);
        divider36 = (TableRow)findViewById(R.id.divider36);
        row37 = (TableRow)findViewById(R.id.row37);
        divider37 = (TableRow)findViewById(R.id.divider37);
        row38 = (TableRow)findViewById(R.id.row38);
        divider38 = (TableRow)findViewById(R.id.divider38);
        row39 = (TableRow)findViewById(R.id.row39);
        divider39 = (TableRow)findViewById(R.id.divider39);
        row40 = (TableRow)findViewById(R.id.row40);
        divider40 = (TableRow)findViewById(R.id.divider40);
        row41 = (TableRow)findViewById(R.id.row41);
        divider41 = (TableRow)findViewById(R.id.divider41);
        row42 = (TableRow)findViewById(R.id.row42);
        divider42 = (TableRow)findViewById(R.id.divider42);
        row43 = (TableRow)findViewById(R.id.row43);
        divider43 = (TableRow)findViewById(R.id.divider43);
        row44 = (TableRow)findViewById(R.id.row44);
        divider44 = (TableRow)findViewById(R.id.divider44);
        row45 = (TableRow)findViewById(R.id.row45);
        divider45 = (TableRow)findViewById(R.id.divider45);
        row46 = (TableRow)findViewById(R.id.row46);
        divider46 = (TableRow)findViewById(R.id.divider46);
        row47 = (TableRow)findViewById(R.id.row47);
        divider47 = (TableRow)findViewById(R.id.divider47);
        row48 = (TableRow)findViewById(R.id.row48);
        divider48 = (TableRow)findViewById(R.id.divider48);
        row49 = (TableRow)findViewById(R.id.row49);
        divider49 = (TableRow)findViewById(R.id.divider49);
        row50 = (TableRow)findViewById(R.id.row50);
        divider50 = (TableRow)findViewById(R.id.divider50);
        row51 = (TableRow)findViewById(R.id.row51);
        divider51 = (TableRow)findViewById(R.id.divider51);
        row52 = (TableRow)findViewById(R.id.row52);
        divider52 = (TableRow)findViewById(R.id.divider52);
        row53 = (TableRow)findViewById(R.id.row53);
        divider53 = (TableRow)findViewById(R.id.divider53);
        row54 = (TableRow)findViewById(R.id.row54);
        divider54 = (TableRow)findViewById(R.id.divider54);
        row55 = (TableRow)findViewById(R.id.row55);
        divider55 = (TableRow)findViewById(R.id.divider55);
        row56 = (TableRow)findViewById(R.id.row56);
        divider56 = (TableRow)findViewById(R.id.divider56);
        row57 = (TableRow)findViewById(R.id.row57);
        divider57 = (TableRow)findViewById(R.id.divider57);
        row58 = (TableRow)findViewById(R.id.row58);
        divider58 = (TableRow)findViewById(R.id.divider58);
        row59 = (TableRow)findViewById(R.id.row59);
        divider59 = (TableRow)findViewById(R.id.divider59);
        row60 = (TableRow)findViewById(R.id.row60);
        divider60 = (TableRow)findViewById(R.id.divider60);
        row61 = (TableRow)findViewById(R.id.row61);
        divider61 = (TableRow)findViewById(R.id.divider61);
        row62 = (TableRow)findViewById(R.id.row62);
        // The starting visibility matches truck(). The general truck rows up to row13 are shown
        // along with their dividers, and everything from divider13 on is hidden, so the form opens
        // on the truck group.
        truckrow.setVisibility(View.VISIBLE);
        dividerstart1.setVisibility(View.VISIBLE);
        fueltyprow.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        volmetrow.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        fueleffrow.setVisibility(View.VISIBLE);
        divider3.setVisibility(View.VISIBLE);
        lengthrow.setVisibility(View.VISIBLE);
        divider4.setVisibility(View.VISIBLE);
        weightrow.setVisibility(View.VISIBLE);
        divider5.setVisibility(View.VISIBLE);
        pressrow.setVisibility(View.VISIBLE);
        divider6.setVisibility(View.VISIBLE);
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
        row37.setVisibility(View.GONE);
        divider37.setVisibility(View.GONE);
        row38.setVisibility(View.GONE);
        divider38.setVisibility(View.GONE);
        row39.setVisibility(View.GONE);
        divider39.setVisibility(View.GONE);
        row40.setVisibility(View.GONE);
        divider40.setVisibility(View.GONE);
        row41.setVisibility(View.GONE);
        divider41.setVisibility(View.GONE);
        row42.setVisibility(View.GONE);
        divider42.setVisibility(View.GONE);
        row43.setVisibility(View.GONE);
        divider43.setVisibility(View.GONE);
        row44.setVisibility(View.GONE);
        divider44.setVisibility(View.GONE);
        row45.setVisibility(View.GONE);
        divider45.setVisibility(View.GONE);
        row46.setVisibility(View.GONE);
        divider46.setVisibility(View.GONE);
        row47.setVisibility(View.GONE);
        divider47.setVisibility(View.GONE);
        row48.setVisibility(View.GONE);
        divider48.setVisibility(View.GONE);
        row49.setVisibility(View.GONE);
        divider49.setVisibility(View.GONE);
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
        // Each label below takes its string resource upper-cased in the default locale and the
        // shared typeface, and each counter next to it starts at that field's maximum length.
        titelnewtruck = (TextView)findViewById(R.id.titelnewtruck);
        String titt = getString(R.string.edittruck).toUpperCase();
        titelnewtruck.setTypeface(fonta);
        titelnewtruck.setText(titt);
        // The save label is upper-cased like the others but keeps the typeface set in its layout,
        // since no setTypeface call is made for it.
        but_save = (TextView)findViewById(R.id.but_save);
        String bsavet = getString(R.string.save).toUpperCase();
        but_save.setText(bsavet);
        distancet = (TextView)findViewById(R.id.distancet);
        String distt = getString(R.string.distance).toUpperCase();
        distancet.setTypeface(fonta);
        distancet.setText(distt);
        fueltypet = (TextView)findViewById(R.id.fueltypet);
        String flt = getString(R.string.fueltype).toUpperCase();
        fueltypet.setTypeface(fonta);
        fueltypet.setText(flt);
        volumet = (TextView)findViewById(R.id.volumet);
        String vol = getString(R.string.volume).toUpperCase();
        volumet.setTypeface(fonta);
        volumet.setText(vol);
        fuelefficiencyt = (TextView)findViewById(R.id.fuelefficiencyt);
        String feff = getString(R.string.efficiency).toUpperCase();
        fuelefficiencyt.setTypeface(fonta);
        fuelefficiencyt.setText(feff);
        lengtht = (TextView)findViewById(R.id.lengtht);
        String lengt = getString(R.string.length).toUpperCase();
        lengtht.setTypeface(fonta);
        lengtht.setText(lengt);
        weightt = (TextView)findViewById(R.id.weightt);
        String weit = getString(R.string.weight).toUpperCase();
        weightt.setTypeface(fonta);
        weightt.setText(weit);
        pressurest = (TextView)findViewById(R.id.pressurest);
        String press = getString(R.string.pressure).toUpperCase();
        pressurest.setTypeface(fonta);
        pressurest.setText(press);
        descriptiont = (TextView)findViewById(R.id.descriptiont);
        String desc = getString(R.string.description).toUpperCase();
        descriptiont.setTypeface(fonta);
        descriptiont.setText(desc);
        // Counters start at the full limit, here 128 for the description. create2 lowers a counter
        // when stored text is loaded, and the text watchers keep it current while typing.
        descriptionc = (TextView)findViewById(R.id.descriptionc);
        descriptionc.setText(String.valueOf(128));
        regt = (TextView)findViewById(R.id.regt);
        // Plate, unit, VIN and DOT labels get a trailing space and hash sign after the upper-cased
        // text.
        String regtt = getString(R.string.plate).toUpperCase()+" #";
        regt.setTypeface(fonta);
        regt.setText(regtt);
        regc = (TextView)findViewById(R.id.regc);
        // The plate field has a 16-character limit, so a stored 7-character plate later shows 16 −
        // 7 = 9.
        regc.setText(String.valueOf(16));
        regshtatt = (TextView)findViewById(R.id.regshtatt);
        String jur = getString(R.string.jurisdiction).toUpperCase();
        regshtatt.setTypeface(fonta);
        regshtatt.setText(jur);
        regshtatc = (TextView)findViewById(R.id.regshtatc);
        // The jurisdiction counter starts at 45, the longest limit of the registration fields.
        regshtatc.setText(String.valueOf(45));
        unitnumt = (TextView)findViewById(R.id.unitnumt);
        String unit = getString(R.string.unitn).toUpperCase()+" #";
        unitnumt.setTypeface(fonta);
        unitnumt.setText(unit);
        unitnumc = (TextView)findViewById(R.id.unitnumc);
        unitnumc.setText(String.valueOf(28));
        markat = (TextView)findViewById(R.id.markat);
        String mark = getString(R.string.make).toUpperCase();
        markat.setTypeface(fonta);
        markat.setText(mark);
        markac = (TextView)findViewById(R.id.markac);
        markac.setText(String.valueOf(24));
        modelt = (TextView)findViewById(R.id.modelt);
        String model = getString(R.string.model).toUpperCase();
        modelt.setTypeface(fonta);
        modelt.setText(model);
        modelc = (TextView)findViewById(R.id.modelc);
        modelc.setText(String.valueOf(24));
        cvqtt = (TextView)findViewById(R.id.cvqtt);
        String color = getString(R.string.colort).toUpperCase();
        cvqtt.setTypeface(fonta);
        cvqtt.setText(color);
        cvqtc = (TextView)findViewById(R.id.cvqtc);
        cvqtc.setText(String.valueOf(48));
        enginet = (TextView)findViewById(R.id.enginet);
        String motor = getString(R.string.engine).toUpperCase();
        enginet.setTypeface(fonta);
        enginet.setText(motor);
        enginec = (TextView)findViewById(R.id.enginec);
        enginec.setText(String.valueOf(28));
        vint = (TextView)findViewById(R.id.vint);
        String vin = getString(R.string.vin).toUpperCase()+" #";
        vint.setTypeface(fonta);
        vint.setText(vin);
        vinc = (TextView)findViewById(R.id.vinc);
        vinc.setText(String.valueOf(24));
        fuelconst = (TextView)findViewById(R.id.fuelconst);
        String razhod = getString(R.string.fuelefficiency).toUpperCase();
        fuelconst.setTypeface(fonta);
        fuelconst.setText(razhod);
        fuelconsc = (TextView)findViewById(R.id.fuelconsc);
        // Fuel consumption, tank, height, width, length and odometer counters all use 9, while the
        // two weight counters use 10.
        fuelconsc.setText(String.valueOf(9));
        rezervoart = (TextView)findViewById(R.id.rezervoart);
        String rez = getString(R.string.tankcapacity).toUpperCase();
        rezervoart.setTypeface(fonta);
        rezervoart.setText(rez);
        rezervoarc = (TextView)findViewById(R.id.rezervoarc);
        rezervoarc.setText(String.valueOf(9));
        akumulatort = (TextView)findViewById(R.id.akumulatort);
        String batt = getString(R.string.battery).toUpperCase();
        akumulatort.setTypeface(fonta);
        akumulatort.setText(batt);
        akumulatorc = (TextView)findViewById(R.id.akumulatorc);
        akumulatorc.setText(String.valueOf(64));
        visochinat = (TextView)findViewById(R.id.visochinat);
        String vis = getString(R.string.height).toUpperCase();
        visochinat.setTypeface(fonta);
        visochinat.setText(vis);
        visochinac = (TextView)findViewById(R.id.visochinac);
        visochinac.setText(String.valueOf(9));
        shirochinat = (TextView)findViewById(R.id.shirochinat);
        String shir = getString(R.string.width).toUpperCase();
        shirochinat.setTypeface(fonta);
        shirochinat.setText(shir);
        shirochinac = (TextView)findViewById(R.id.shirochinac);
        shirochinac.setText(String.valueOf(9));
        dyljinat = (TextView)findViewById(R.id.dyljinat);
        String dyl = getString(R.string.length).toUpperCase();
        dyljinat.setTypeface(fonta);
        dyljinat.setText(dyl);
        dyljinac = (TextView)findViewById(R.id.dyljinac);
        dyljinac.setText(String.valueOf(9));
        teglot = (TextView)findViewById(R.id.teglot);
        String tegl = getString(R.string.weight).toUpperCase();
        teglot.setTypeface(fonta);
        teglot.setText(tegl);
        tegloc = (TextView)findViewById(R.id.tegloc);
        tegloc.setText(String.valueOf(10));
        teglomaxt = (TextView)findViewById(R.id.teglomaxt);
        String maxteg = getString(R.string.maximumloadweight).toUpperCase();
        teglomaxt.setTypeface(fonta);
        teglomaxt.setText(maxteg);
        teglomaxc = (TextView)findViewById(R.id.teglomaxc);
        teglomaxc.setText(String.valueOf(10));
        godproizvt = (TextView)findViewById(R.id.godproizvt);
        String god = getString(R.string.year).toUpperCase();
        godproizvt.setTypeface(fonta);
        godproizvt.setText(god);
        godproizvc = (TextView)findViewById(R.id.godproizvc);
        // The year counters start at 4, so a full four-digit year brings the counter to 0.
        godproizvc.setText(String.valueOf(4));
        godkupent = (TextView)findViewById(R.id.godkupent);
        String yp = getString(R.string.yearofpurchase).toUpperCase();
        godkupent.setTypeface(fonta);
        godkupent.setText(yp);
        godkupenc = (TextView)findViewById(R.id.godkupenc);
        godkupenc.setText(String.valueOf(4));
        cenakupent = (TextView)findViewById(R.id.cenakupent);
        String kcen = getString(R.string.purchaseprice).toUpperCase();
        cenakupent.setTypeface(fonta);
        cenakupent.setText(kcen);
        valutat = (TextView)findViewById(R.id.valutat);
        String val_str = getString(R.string.currency).toUpperCase();
        valutat.setTypeface(fonta);
        valutat.setText(val_str);
        cenakupenc = (TextView)findViewById(R.id.cenakupenc);
        // The purchase price counter starts at 12; the currency is picked separately in
        // valutaspin.
        cenakupenc.setText(String.valueOf(12));
        odopolt = (TextView)findViewById(R.id.odopolt);
        String zakkm = getString(R.string.purchaseodometer).toUpperCase();
        odopolt.setTypeface(fonta);
        odopolt.setText(zakkm);
        odopolc = (TextView)findViewById(R.id.odopolc);
        odopolc.setText(String.valueOf(9));
        sobstvt = (TextView)findViewById(R.id.sobstvt);
        String sobow = getString(R.string.owner).toUpperCase();
        sobstvt.setTypeface(fonta);
        sobstvt.setText(sobow);
        sobstvc = (TextView)findViewById(R.id.sobstvc);
        sobstvc.setText(String.valueOf(64));
        sobstvfirmat = (TextView)findViewById(R.id.sobstvfirmat);
        String kerr = getString(R.string.carrier).toUpperCase();
        sobstvfirmat.setTypeface(fonta);
        sobstvfirmat.setText(kerr);
        sobstvfirmac = (TextView)findViewById(R.id.sobstvfirmac);
        // The owner and carrier name counters use 64, the same limit as the battery field.
        sobstvfirmac.setText(String.valueOf(64));
        sobstvdott = (TextView)findViewById(R.id.sobstvdott);
        String owndot = getString(R.string.ownerdot).toUpperCase()+" #";
        sobstvdott.setTypeface(fonta);
        sobstvdott.setText(owndot);
        sobstvdotc = (TextView)findViewById(R.id.sobstvdotc);
        sobstvdotc.setText(String.valueOf(28));
        provozvachdott = (TextView)findViewById(R.id.provozvachdott);
        String cardot = getString(R.string.carrierdot).toUpperCase()+" #";
        provozvachdott.setTypeface(fonta);
        provozvachdott.setText(cardot);
        prevozvachdotc = (TextView)findViewById(R.id.prevozvachdotc);
        prevozvachdotc.setText(String.valueOf(28));
        regiztichat = (TextView)findViewById(R.id.regiztichat);
        String regizt = getString(R.string.plateexpirationdate).toUpperCase();
        regiztichat.setTypeface(fonta);
        regiztichat.setText(regizt);
        // Each date selector follows the same pattern. A tap clears focus from the distance
        // fields, starts DateTimePick with datachas 0 and the current raw date under datetime, and
        // uses a request code of its own; 100 marks the registration expiry in onActivityResult.
        regiztichasel = (TextView)findViewById(R.id.regiztichasel);
        regiztichasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", regiztichadata);
                startActivityForResult(sel, 100);
            }
        });
        // At this point the date field still holds its starting value. The stored registration
        // date reaches this selector later, in mymath.
        if(regiztichadata.length()>0)
        {
            regiztichasel.setText(regiztichadata);
        }
        tehiztichat = (TextView)findViewById(R.id.tehiztichat);
        String tehizt = getString(R.string.tehinspexp).toUpperCase();
        tehiztichat.setTypeface(fonta);
        tehiztichat.setText(tehizt);
        // The technical inspection expiry selector uses request code 101.
        tehiztichasel = (TextView)findViewById(R.id.tehiztichasel);
        if(tehiztichadata.length()>0)
        {
            tehiztichasel.setText(tehiztichadata);
        }
        tehiztichasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", tehiztichadata);
                startActivityForResult(sel, 101);
            }
        });
        godteht = (TextView)findViewById(R.id.godteht);
        String godtt = getString(R.string.godtehinsp).toUpperCase();
        godteht.setTypeface(fonta);
        godteht.setText(godtt);
        // The annual technical check selector uses request code 102 and reads and writes
        // godtehdata.
        godtehsel = (TextView)findViewById(R.id.godtehsel);
        if(godtehdata.length()>0)
        {
            godtehsel.setText(godtehdata);
        }
        godtehsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", godtehdata);
                startActivityForResult(sel, 102);
            }
        });
        zastrhovkat = (TextView)findViewById(R.id.zastrhovkat);
        String zastt = getString(R.string.truckinsurancerenewal).toUpperCase();
        zastrhovkat.setTypeface(fonta);
        zastrhovkat.setText(zastt);
        // The insurance renewal selector uses request code 103 and reads and writes
        // zastrahovkadata.
        zastrhovkasel = (TextView)findViewById(R.id.zastrhovkasel);
        if(zastrahovkadata.length()>0)
        {
            zastrhovkasel.setText(zastrahovkadata);
        }
        zastrhovkasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", zastrahovkadata);
                startActivityForResult(sel, 103);
            }
        });
        zastrhovkapodt = (TextView)findViewById(R.id.zastrhovkapodt);
        String zastpodt = getString(R.string.truckinsurenaceexpires).toUpperCase();
        zastrhovkapodt.setTypeface(fonta);
        zastrhovkapodt.setText(zastpodt);
        // The insurance expiry selector uses request code 104 and reads and writes
        // zastrahovpoddata.
        zastrhovkapodsel = (TextView)findViewById(R.id.zastrhovkapodsel);
        if(zastrahovpoddata.length()>0)
        {
            zastrhovkapodsel.setText(zastrahovpoddata);
        }
        zastrhovkapodsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", zastrahovpoddata);
                startActivityForResult(sel, 104);
            }
        });

        vinetkaiztichat = (TextView)findViewById(R.id.vinetkaiztichat);
        String vinett = getString(R.string.annualtollsticker).toUpperCase();
        vinetkaiztichat.setTypeface(fonta);
        vinetkaiztichat.setText(vinett);
        // The toll sticker selector uses request code 105 and reads and writes vinetkaiztichadata.
        vinetkaiztichasel = (TextView)findViewById(R.id.vinetkaiztichasel);
        if(vinetkaiztichadata.length()>0)
        {
            vinetkaiztichasel.setText(vinetkaiztichadata);
        }
        vinetkaiztichasel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", vinetkaiztichadata);
                startActivityForResult(sel, 105);
            }
        });


        aptechkakotnrolt = (TextView)findViewById(R.id.aptechkakotnrolt);
        String aptkt = getString(R.string.firstaidkitinspection).toUpperCase();
        aptechkakotnrolt.setTypeface(fonta);
        aptechkakotnrolt.setText(aptkt);
        // The first-aid kit selector uses request code 106.
        aptechkakotnrolsel = (TextView)findViewById(R.id.aptechkakotnrolsel);
        if(aptechkakontroldata.length()>0)
        {
            aptechkakotnrolsel.setText(aptechkakontroldata);
        }
        aptechkakotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", aptechkakontroldata);
                startActivityForResult(sel, 106);
            }
        });

        pojarogasitelkotnrolt = (TextView)findViewById(R.id.pojarogasitelkotnrolt);
        String pojargtt = getString(R.string.fireextinguisherinspection).toUpperCase();
        pojarogasitelkotnrolt.setTypeface(fonta);
        pojarogasitelkotnrolt.setText(pojargtt);
        // The fire extinguisher selector uses request code 107.
        pojarogasitelkotnrolsel = (TextView)findViewById(R.id.pojarogasitelkotnrolsel);
        if(pojarogaskontdata.length()>0)
        {
            pojarogasitelkotnrolsel.setText(pojarogaskontdata);
        }
        pojarogasitelkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", pojarogaskontdata);
                startActivityForResult(sel, 107);
            }
        });

        akumulatorkotnrolt = (TextView)findViewById(R.id.akumulatorkotnrolt);
        String akutt = getString(R.string.batteryinspection).toUpperCase();
        akumulatorkotnrolt.setTypeface(fonta);
        akumulatorkotnrolt.setText(akutt);
        // The battery check selector uses request code 108.
        akumulatorkotnrolsel = (TextView)findViewById(R.id.akumulatorkotnrolsel);
        if(akumulatorkontdata.length()>0)
        {
            akumulatorkotnrolsel.setText(akumulatorkontdata);
        }
        akumulatorkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", akumulatorkontdata);
                startActivityForResult(sel, 108);
            }
        });

        gumirezervnakotnrolt = (TextView)findViewById(R.id.gumirezervnakotnrolt);
        String gumreztt = getString(R.string.sparetiresinspection).toUpperCase();
        gumirezervnakotnrolt.setTypeface(fonta);
        gumirezervnakotnrolt.setText(gumreztt);
        // The spare tyre check selector uses request code 109.
        gumirezervnakotnrolsel = (TextView)findViewById(R.id.gumirezervnakotnrolsel);
        if(gumirezervnakontdata.length()>0)
        {
            gumirezervnakotnrolsel.setText(gumirezervnakontdata);
        }
        gumirezervnakotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", gumirezervnakontdata);
                startActivityForResult(sel, 109);
            }
        });

        nakladkikotnrolt = (TextView)findViewById(R.id.nakladkikotnrolt);
        String nakltt = getString(R.string.brakepadsshoes).toUpperCase();
        nakladkikotnrolt.setTypeface(fonta);
        nakladkikotnrolt.setText(nakltt);
        // The brake pad check selector uses request code 110.
        nakladkikotnrolsel = (TextView)findViewById(R.id.nakladkikotnrolsel);
        if(nakladkikontdata.length()>0)
        {
            nakladkikotnrolsel.setText(nakladkikontdata);
        }
        nakladkikotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", nakladkikontdata);
                startActivityForResult(sel, 110);
            }
        });

        maslokotnrolt = (TextView)findViewById(R.id.maslokotnrolt);
        String maslott = getString(R.string.oilchange).toUpperCase();
        maslokotnrolt.setTypeface(fonta);
        maslokotnrolt.setText(maslott);
        // The oil change selector uses request code 111.
        maslokotnrolsel = (TextView)findViewById(R.id.maslokotnrolsel);
        if(maslokontrdata.length()>0)
        {
            maslokotnrolsel.setText(maslokontrdata);
        }
        maslokotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", maslokontrdata);
                startActivityForResult(sel, 111);
            }
        });

        ohladitelkotnrolt = (TextView)findViewById(R.id.ohladitelkotnrolt);
        String ohladtt = getString(R.string.coolantchange).toUpperCase();
        ohladitelkotnrolt.setTypeface(fonta);
        ohladitelkotnrolt.setText(ohladtt);
        // The coolant change selector uses request code 112.
        ohladitelkotnrolsel = (TextView)findViewById(R.id.ohladitelkotnrolsel);
        if(ohladkontdata.length()>0)
        {
            ohladitelkotnrolsel.setText(ohladkontdata);
        }
        ohladitelkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", ohladkontdata);
                startActivityForResult(sel, 112);
            }
        });

        gorfiltarkotnrolt = (TextView)findViewById(R.id.gorfiltarkotnrolt);
        String gorfilktt = getString(R.string.fuelfilterchange).toUpperCase();
        gorfiltarkotnrolt.setTypeface(fonta);
        gorfiltarkotnrolt.setText(gorfilktt);
        // The fuel filter selector uses request code 113.
        gorfiltarkotnrolsel = (TextView)findViewById(R.id.gorfiltarkotnrolsel);
        if(gorfiltkontdata.length()>0)
        {
            gorfiltarkotnrolsel.setText(gorfiltkontdata);
        }
        gorfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", gorfiltkontdata);
                startActivityForResult(sel, 113);
            }
        });

        masfiltarkotnrolt = (TextView)findViewById(R.id.masfiltarkotnrolt);
        String masfilttt = getString(R.string.oilfilterchange).toUpperCase();
        masfiltarkotnrolt.setTypeface(fonta);
        masfiltarkotnrolt.setText(masfilttt);
        // The oil filter selector uses request code 114.
        masfiltarkotnrolsel = (TextView)findViewById(R.id.masfiltarkotnrolsel);
        if(masfiltkontdata.length()>0)
        {
            masfiltarkotnrolsel.setText(masfiltkontdata);
        }
        masfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", masfiltkontdata);
                startActivityForResult(sel, 114);
            }
        });

        vazfiltarkotnrolt = (TextView)findViewById(R.id.vazfiltarkotnrolt);
        String vazfilttt = getString(R.string.airfilterchange).toUpperCase();
        vazfiltarkotnrolt.setTypeface(fonta);
        vazfiltarkotnrolt.setText(vazfilttt);
        // The air filter selector uses request code 115.
        vazfiltarkotnrolsel = (TextView)findViewById(R.id.vazfiltarkotnrolsel);
        if(vazfiltkontdata.length()>0)
        {
            vazfiltarkotnrolsel.setText(vazfiltkontdata);
        }
        vazfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", vazfiltkontdata);
                startActivityForResult(sel, 115);
            }
        });

        acvazfiltarkotnrolt = (TextView)findViewById(R.id.acvazfiltarkotnrolt);
        String acvazfilttt = getString(R.string.acairfilterchange).toUpperCase();
        acvazfiltarkotnrolt.setTypeface(fonta);
        acvazfiltarkotnrolt.setText(acvazfilttt);
        // The AC air filter selector uses request code 116.
        acvazfiltarkotnrolsel = (TextView)findViewById(R.id.acvazfiltarkotnrolsel);
        if(acvazfiltkontdata.length()>0)
        {
            acvazfiltarkotnrolsel.setText(acvazfiltkontdata);
        }
        acvazfiltarkotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", acvazfiltkontdata);
                startActivityForResult(sel, 116);
            }
        });

        // Setup continues in create2, which in turn calls mymath and loadsave. It must run after
        // the selectors above are found, because mymath writes stored dates into them.
        create2();
    }

    /**
     * Loads the spark plug selector, the distance and tyre labels, the seven unit spinners, the
     * currency spinner and every text field. It puts each stored value and its counter in place,
     * attaches a counter watcher to each field and finishes by calling mymath.
     */
    private void create2() {

        sveshtikotnrolt = (TextView) findViewById(R.id.sveshtikotnrolt);
        String sveshtkonttt = getString(R.string.sparkplugschange).toUpperCase();
        sveshtikotnrolt.setTypeface(fonta);
        sveshtikotnrolt.setText(sveshtkonttt);

        // The spark plug selector uses request code 117, the last code of the 100 to 117 range
        // that onActivityResult handles.
        sveshtikotnrolsel = (TextView) findViewById(R.id.sveshtikotnrolsel);
        if(sveshtkontdata.length()>0) {
            sveshtikotnrolsel.setText(sveshtkontdata);
        }

        sveshtikotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleafoc();
                Intent sel = new Intent(getApplicationContext(),DateTimePick.class);

                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", sveshtkontdata);
                startActivityForResult(sel, 117);
            }
        });

        // The distance interval fields all share an 8-character counter.
        nakladkikmt = (TextView) findViewById(R.id.nakladkikmt);
        String nakladkimkttt = getString(R.string.brakepadsshoeskm).toUpperCase();
        nakladkikmt.setTypeface(fonta);
        nakladkikmt.setText(nakladkimkttt);
        nakladkikmc = (TextView) findViewById(R.id.nakladkikmc);
        nakladkikmc.setText(String.valueOf(8));

        maslokmt = (TextView) findViewById(R.id.maslokmt);
        String maslokmttt = getString(R.string.oilchangekm).toUpperCase();
        maslokmt.setTypeface(fonta);
        maslokmt.setText(maslokmttt);
        maslokmc = (TextView) findViewById(R.id.maslokmc);
        maslokmc.setText(String.valueOf(8));

        ohladitelkmt = (TextView) findViewById(R.id.ohladitelkmt);
        String ohladitelkmttt = getString(R.string.coolantchangekm).toUpperCase();
        ohladitelkmt.setTypeface(fonta);
        ohladitelkmt.setText(ohladitelkmttt);
        ohladitelkmc = (TextView) findViewById(R.id.ohladitelkmc);
        ohladitelkmc.setText(String.valueOf(8));

        gorfiltarkmt = (TextView) findViewById(R.id.gorfiltarkmt);
        String gorfiltkmttt = getString(R.string.fuelfilterchangekm).toUpperCase();
        gorfiltarkmt.setTypeface(fonta);
        gorfiltarkmt.setText(gorfiltkmttt);
        gorfiltarkmc = (TextView) findViewById(R.id.gorfiltarkmc);
        gorfiltarkmc.setText(String.valueOf(8));


        masfiltarkmt = (TextView) findViewById(R.id.masfiltarkmt);
        String masfiltkmttt = getString(R.string.oilfilterchangekm).toUpperCase();
        masfiltarkmt.setTypeface(fonta);
        masfiltarkmt.setText(masfiltkmttt);
        masfiltarkmc = (TextView) findViewById(R.id.masfiltarkmc);
        masfiltarkmc.setText(String.valueOf(8));


        vazfiltarkmt = (TextView) findViewById(R.id.vazfiltarkmt);
        String vazfiltkmttt = getString(R.string.airfilterchangekm).toUpperCase();
        vazfiltarkmt.setTypeface(fonta);
        vazfiltarkmt.setText(vazfiltkmttt);
        vazfiltarkmc = (TextView) findViewById(R.id.vazfiltarkmc);
        vazfiltarkmc.setText(String.valueOf(8));

        acvazfiltarkmt = (TextView) findViewById(R.id.acvazfiltarkmt);
        String acvazfiltarkmttt = getString(R.string.acairfilterchangekm).toUpperCase();
        acvazfiltarkmt.setTypeface(fonta);
        acvazfiltarkmt.setText(acvazfiltarkmttt);
        acvazfiltarkmc = (TextView) findViewById(R.id.acvazfiltarkmc);
        acvazfiltarkmc.setText(String.valueOf(8));

        sveshtikmt = (TextView) findViewById(R.id.sveshtikmt);
        String sveshtikmttt = getString(R.string.sparkplugschangekm).toUpperCase();
        sveshtikmt.setTypeface(fonta);
        sveshtikmt.setText(sveshtikmttt);
        sveshtikmc = (TextView) findViewById(R.id.sveshtikmc);
        sveshtikmc.setText(String.valueOf(8));

        // The three tyre size fields allow 128 characters each.
        gumrazmprt = (TextView) findViewById(R.id.gumrazmprt);
        String gumirazmprttt = getString(R.string.fronttires).toUpperCase();
        gumrazmprt.setTypeface(fonta);
        gumrazmprt.setText(gumirazmprttt);
        gumrazmprc = (TextView) findViewById(R.id.gumrazmprc);
        gumrazmprc.setText(String.valueOf(128));

        gumrazmzadt = (TextView) findViewById(R.id.gumrazmzadt);
        String gumrazmzadttt = getString(R.string.reartires).toUpperCase();
        gumrazmzadt.setTypeface(fonta);
        gumrazmzadt.setText(gumrazmzadttt);
        gumrazmzadc = (TextView) findViewById(R.id.gumrazmzadc);
        gumrazmzadc.setText(String.valueOf(128));

        gumrazmrezt = (TextView) findViewById(R.id.gumrazmrezt);
        String gumrazmrezttt = getString(R.string.sparetires).toUpperCase();
        gumrazmrezt.setTypeface(fonta);
        gumrazmrezt.setText(gumrazmrezttt);
        gumrazmrezc = (TextView) findViewById(R.id.gumrazmrezc);
        gumrazmrezc.setText(String.valueOf(128));

        // The two tyre pressure counters start at 8.
        gumprednalt = (TextView) findViewById(R.id.gumprednalt);
        String gumprednalttt = getString(R.string.fronttireairpressure).toUpperCase();
        gumprednalt.setTypeface(fonta);
        gumprednalt.setText(gumprednalttt);
        gumprednalc = (TextView) findViewById(R.id.gumprednalc);
        gumprednalc.setText(String.valueOf(8));


        gumzadnalt = (TextView) findViewById(R.id.gumzadnalt);
        String gumzadnalttt = getString(R.string.reartireairpressure).toUpperCase();
        gumzadnalt.setTypeface(fonta);
        gumzadnalt.setText(gumzadnalttt);
        gumzadnalc = (TextView) findViewById(R.id.gumzadnalc);
        gumzadnalc.setText(String.valueOf(8));



// myspinner

        String[][] odos = new DBgetOdometricById(this, 1, 0, null).all();
        // The spinner shows row [1] of the odometric table. The stored distance text in column 7
        // is matched by exact string through getPosition, and that position is selected.
        distancespin= (Spinner)findViewById(R.id.distancespin);
        ArrayAdapter<String> ad = new ArrayAdapter<String>(this, R.layout.myspinner, odos[1]);
        ad.setDropDownViewResource(R.layout.myspinnerdrop);
        distancespin.setAdapter(ad);
        String distance_str = kamion_obj.getCol(7);
        if(nl.notNull(distance_str)) {
            int posdist_i = ad.getPosition(distance_str);
            distancespin.setSelection(posdist_i);
        }

        // allcurs loads currency ids into valuti[0] and names into valuti[1]. The same array is
        // used later by the price hint listener and by the save code to map the selected index
        // back to an id.
        valuti = new DBgetValutaById(this,1,0,null).allcurs();
        valutaspin= (Spinner)findViewById(R.id.valutaspin);
        ArrayAdapter<String> valad = new ArrayAdapter<String>(this, R.layout.myspinner, valuti[1]);
        valad.setDropDownViewResource(R.layout.myspinnerdrop);
        valutaspin.setAdapter(valad);
        // Column 65 holds the stored currency name, which is matched against the names shown in
        // valutaspin.
        String valuta_str=kamion_obj.getCol(65);
        if(nl.notNull(valuta_str)){
            int val_pos=valad.getPosition(valuta_str);
            valutaspin.setSelection(val_pos);
        }

        // Fuel types come from their table's row [1], and the stored type from column 8 selects
        // the matching entry.
        String[][] gorall = new DBgetGorivotipById(this, 1, 0, null).all();
        fueltypspinner= (Spinner)findViewById(R.id.fueltypspinner);
        ArrayAdapter<String> adgor = new ArrayAdapter<String>(this, R.layout.myspinner,gorall[1]);
        adgor.setDropDownViewResource(R.layout.myspinnerdrop);
        fueltypspinner.setAdapter(adgor);
        String gor_str=kamion_obj.getCol(8);
        if(nl.notNull(gor_str)) {
            int gorpos_i = adgor.getPosition(gor_str);
            fueltypspinner.setSelection(gorpos_i);
        }

        // Volume units come from their table's row [1], and column 11 holds the stored unit.
        String[][] obemmet = new DBgetObemmetricById(this, 0).all();
        volumespinner= (Spinner)findViewById(R.id.volumespinner);
        ArrayAdapter<String> vols = new ArrayAdapter<String>(this, R.layout.myspinner, obemmet[1]);
        vols.setDropDownViewResource(R.layout.myspinnerdrop);
        volumespinner.setAdapter(vols);
        String obem_str=kamion_obj.getCol(11);
        if(nl.notNull(obem_str)) {
            int obempos_i = vols.getPosition(obem_str);
            volumespinner.setSelection(obempos_i);
        }

        // Fuel efficiency formats come from their table's row [1], and column 9 holds the stored
        // format.
        String[][] effforms = new DBgetRazhodformatById(this, 0).all();
        fefficspinner= (Spinner)findViewById(R.id.fefficspinner);
        ArrayAdapter<String> eff = new ArrayAdapter<String>(this, R.layout.myspinner, effforms[1]);
        eff.setDropDownViewResource(R.layout.myspinnerdrop);
        fefficspinner.setAdapter(eff);
        String fefic_str=kamion_obj.getCol(9);
        if(nl.notNull(fefic_str)) {
            int feffic_i = eff.getPosition(fefic_str);
            fefficspinner.setSelection(feffic_i);
        }

        // Length units preselect from column 14.
        String[][] dylmet = new DBgetDyljinametricById(this, 0).all();
        lengthspinner= (Spinner)findViewById(R.id.lengthspinner);
        ArrayAdapter<String> lenad = new ArrayAdapter<String>(this, R.layout.myspinner, dylmet[1]);
        lenad.setDropDownViewResource(R.layout.myspinnerdrop);
        lengthspinner.setAdapter(lenad);
        String dyl_str=kamion_obj.getCol(14);
        if(nl.notNull(dyl_str)) {
            int lengpos_i = lenad.getPosition(dyl_str);
            lengthspinner.setSelection(lengpos_i);
        }

        // Weight units preselect from column 18.
        String[][] tegmer = new DBgetTeglometricById(this, 0).all();
        weightspin= (Spinner)findViewById(R.id.weightspin);
        ArrayAdapter<String> wmer = new ArrayAdapter<String>(this, R.layout.myspinner,  tegmer[1]);
        wmer.setDropDownViewResource(R.layout.myspinnerdrop);
        weightspin.setAdapter(wmer);
        String teg_str=kamion_obj.getCol(18);
        if(nl.notNull(teg_str)) {
            int tegpos_i = wmer.getPosition(teg_str);
            weightspin.setSelection(tegpos_i);
        }

        // Pressure units preselect from column 41.
        String[][] pmet = new DBgetNalqganemetricById(this, 0).all();
        pressuresspin= (Spinner)findViewById(R.id.pressuresspin);
        ArrayAdapter<String> prad = new ArrayAdapter<String>(this, R.layout.myspinner, pmet[1]);
        prad.setDropDownViewResource(R.layout.myspinnerdrop);
        pressuresspin.setAdapter(prad);
        String nal_str=kamion_obj.getCol(41);
        if(nl.notNull(nal_str)) {
            int nalpos_i = prad.getPosition(nal_str);
            pressuresspin.setSelection(nalpos_i);
        }




        //AutoCompleteTextView

        markaed=(AutoCompleteTextView)findViewById(R.id.markaed);
        // Column 3 holds the make text shown in the field.
        String marka_str=kamion_obj.getCol(3);
        // The stored text is set before the watcher is attached, so loading does not run the
        // watcher. The counter is set from the stored text where it is loaded. Every field below
        // follows the same order.
        if(nl.notNull(marka_str)){
            markaed.setText(marka_str);
            // The counter is lowered by the loaded length; a stored 5-character make leaves 24 − 5
            // = 19.
            markac.setText(String.valueOf(24-markaed.getText().length()));
        }
        // Suggestions are attached only when the make table has at least one entry. A threshold of
        // 1 makes the list appear after the first typed character.
        String[][] marki = new DBgetMarkaById(this,0).all();
        if(marki!=null){
            if(marki[1].length>0){
                markaed.setThreshold(1);
                ArrayAdapter<String> markiad= new ArrayAdapter<String>(this, R.layout.myspinner,marki[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                markaed.setAdapter(markiad);
            }
        }
        // beforeTextChanged resets the counter to the full 24, and onTextChanged then writes 24
        // minus the new length. Typing a sixth character therefore shows 18. afterTextChanged does
        // nothing.
        TextWatcher tlmarkaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                markac.setText(String.valueOf(24));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                markac.setText(String.valueOf(24 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        markaed.addTextChangedListener(tlmarkaed);


        modeled=(AutoCompleteTextView)findViewById(R.id.modeled);
        // Column 4 holds the model text, which has the same 24-character limit as the make.
        String model_str=kamion_obj.getCol(4);
        if(nl.notNull(model_str)){
            modeled.setText(model_str);
            modelc.setText(String.valueOf(24-modeled.getText().length()));
        }
        String[][] modeli = new DBgetModelById(this,0).all();
        if(modeli!=null){
            if(modeli[1].length>0){
                modeled.setThreshold(1);
                ArrayAdapter<String> modeliad= new ArrayAdapter<String>(this, R.layout.myspinner,modeli[1]);
                modeliad.setDropDownViewResource(R.layout.myspinnerdrop);
                modeled.setAdapter(modeliad);
            }
        }
        TextWatcher tlmodeled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                modelc.setText(String.valueOf(24));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                modelc.setText(String.valueOf(24 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        modeled.addTextChangedListener(tlmodeled);


        cvqted=(AutoCompleteTextView)findViewById(R.id.cvqted);
        // Column 5 holds the colour text, which has a 48-character limit.
        String cvqt_str=kamion_obj.getCol(5);
        if(nl.notNull(cvqt_str)){
            cvqted.setText(cvqt_str);
            cvqtc.setText(String.valueOf(48-cvqted.getText().length()));
        }
        // Colour suggestions come from the colour table and are attached only when that table is
        // not empty.
        String[][] cvetove= new DBgetCvqtById(this,0).all();
        if(cvetove!=null){
            if(cvetove[1].length>0){
                cvqted.setThreshold(1);
                ArrayAdapter<String> cvetsad= new ArrayAdapter<String>(this, R.layout.myspinner,cvetove[1]);
                cvetsad.setDropDownViewResource(R.layout.myspinnerdrop);
                cvqted.setAdapter(cvetsad);
            }
        }
        TextWatcher tlcvqted=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                cvqtc.setText(String.valueOf(48));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                cvqtc.setText(String.valueOf(48-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        cvqted.addTextChangedListener(tlcvqted);

        sobstvfirmaed=(AutoCompleteTextView)findViewById(R.id.sobstvfirmaed);
        // Column 28 holds the owning firm's id, not its name. The id must be numeric text, since
        // Integer.parseInt throws NumberFormatException otherwise.
        String sobfi_str=kamion_obj.getCol(28);
        if(nl.notNull(sobfi_str)){
            DBfirmaById firma_obj = new DBfirmaById(getApplicationContext(),Integer.parseInt(sobfi_str));
            // The firm's name comes from column 1 of its own record and is what the field shows;
            // on save the name is turned back into an id.
            sobstvfirmaed.setText(firma_obj.getCol(1));
            sobstvfirmac.setText(String.valueOf(64-sobstvfirmaed.getText().length()));
        }
        // allimena supplies the list of firm names used for suggestions.
        String[][] firmi = new DBgetFirmaImeById(this,0).allimena();
        if(firmi!=null){
            if(firmi[1].length>0){
                sobstvfirmaed.setThreshold(1);
                ArrayAdapter<String> firmad= new ArrayAdapter<String>(this, R.layout.myspinner,firmi[1]);
                firmad.setDropDownViewResource(R.layout.myspinnerdrop);
                sobstvfirmaed.setAdapter(firmad);
            }
        }
        TextWatcher tlsobstvfirmaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                sobstvfirmac.setText(String.valueOf(64));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sobstvfirmac.setText(String.valueOf(64-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sobstvfirmaed.addTextChangedListener(tlsobstvfirmaed);



        descriptioned = (EditText) findViewById(R.id.descriptioned);
        // Column 1 holds the description, which has a 128-character limit.
        String opis_str=kamion_obj.getCol(1);
        if(nl.notNull(opis_str)){
            descriptioned.setText(opis_str);
            descriptionc.setText(String.valueOf(128-descriptioned.getText().length()));
        }
        TextWatcher tldescriptioned=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                descriptionc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                descriptionc.setText(String.valueOf(128-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        descriptioned.addTextChangedListener(tldescriptioned);

        reged=(EditText)findViewById(R.id.reged);
        // Column 25 holds the plate number. The save code requires this field to be non-empty.
        String regno_str=kamion_obj.getCol(25);
        if(nl.notNull(regno_str)){
            reged.setText(regno_str);
            regc.setText(String.valueOf(16-reged.getText().length()));
        }
        TextWatcher tlreged=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                regc.setText(String.valueOf(16));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                regc.setText(String.valueOf(16-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        reged.addTextChangedListener(tlreged);

        regshtated=(EditText)findViewById(R.id.regshtated);
        // Column 26 holds the registration jurisdiction.
        String regst_str=kamion_obj.getCol(26);
        if(nl.notNull(regst_str)){
            regshtated.setText(regst_str);
            regshtatc.setText(String.valueOf(45-regshtated.getText().length()));
        }
        TextWatcher tlregshtated=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                regshtatc.setText(String.valueOf(45));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                regshtatc.setText(String.valueOf(45 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        regshtated.addTextChangedListener(tlregshtated);

        unitnumed=(EditText)findViewById(R.id.unitnumed);
        // Column 2 holds the unit number.
        String unit_str=kamion_obj.getCol(2);
        if(nl.notNull(unit_str)){
            unitnumed.setText(unit_str);
            unitnumc.setText(String.valueOf(28-unitnumed.getText().length()));
        }
        TextWatcher tlunitnumed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                unitnumc.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                unitnumc.setText(String.valueOf(28 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        unitnumed.addTextChangedListener(tlunitnumed);

        engineed=(EditText)findViewById(R.id.engineed);
        // Column 6 holds the engine text.
        String motor_str=kamion_obj.getCol(6);
        if(nl.notNull(motor_str)){
            engineed.setText(motor_str);
            enginec.setText(String.valueOf(28-engineed.getText().length()));
        }
        TextWatcher tlengineed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                enginec.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                enginec.setText(String.valueOf(28-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        engineed.addTextChangedListener(tlengineed);


        vined=(EditText)findViewById(R.id.vined);
        // Column 13 holds the VIN, shown against a 24-character counter.
        String vin_str=kamion_obj.getCol(13);
        if(nl.notNull(vin_str)){
            vined.setText(vin_str);
            vinc.setText(String.valueOf(24-vined.getText().length()));
        }
        TextWatcher tlengitlvined=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                vinc.setText(String.valueOf(24));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                vinc.setText(String.valueOf(24-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        vined.addTextChangedListener(tlengitlvined);


        fuelconsed=(EditText)findViewById(R.id.fuelconsed);
        // Column 10 holds the average fuel consumption. Its hint is the efficiency format picked
        // in fefficspinner.
        String gorkons_str=kamion_obj.getCol(10);
        if(nl.notNull(gorkons_str)){
            fuelconsed.setText(gorkons_str);
            fuelconsc.setText(String.valueOf(9-fuelconsed.getText().length()));
        }
        TextWatcher tlfuelconsed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                fuelconsc.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                fuelconsc.setText(String.valueOf(9-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        fuelconsed.addTextChangedListener(tlfuelconsed);



        rezervoared=(EditText)findViewById(R.id.rezervoared);
        // Column 12 holds the tank capacity. Its hint is the volume unit picked in volumespinner.
        String rezerv_str=kamion_obj.getCol(12);
        if(nl.notNull(rezerv_str)){
            rezervoared.setText(rezerv_str);
            rezervoarc.setText(String.valueOf(9-rezervoared.getText().length()));
        }
        TextWatcher tlrezervoared=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                rezervoarc.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                rezervoarc.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        rezervoared.addTextChangedListener(tlrezervoared);


        akumulatored=(EditText)findViewById(R.id.akumulatored);
        // Column 39 holds the battery text.
        String aku_str=kamion_obj.getCol(39);
        if(nl.notNull(aku_str)){
            akumulatored.setText(aku_str);
            akumulatorc.setText(String.valueOf(64-akumulatored.getText().length()));
        }
        TextWatcher tlakumulatored=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                akumulatorc.setText(String.valueOf(64));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                akumulatorc.setText(String.valueOf(64 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        akumulatored.addTextChangedListener(tlakumulatored);


        visochinaed=(EditText)findViewById(R.id.visochinaed);
        // Columns 15, 16 and 17 hold height, width and length. All three take their hint from the
        // length unit spinner.
        String visoch_str=kamion_obj.getCol(15);
        if(nl.notNull(visoch_str)){
            visochinaed.setText(visoch_str);
            visochinac.setText(String.valueOf(9-visochinaed.getText().length()));
        }
        TextWatcher tlvisochinaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                visochinac.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                visochinac.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        visochinaed.addTextChangedListener(tlvisochinaed);


        shirochinaed=(EditText)findViewById(R.id.shirochinaed);
        String shir_str=kamion_obj.getCol(16);
        if(nl.notNull(shir_str)){
            shirochinaed.setText(shir_str);
            shirochinac.setText(String.valueOf(9-shirochinaed.getText().length()));
        }
        TextWatcher tlshirochinaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                shirochinac.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                shirochinac.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        shirochinaed.addTextChangedListener(tlshirochinaed);


        dyljinaed=(EditText)findViewById(R.id.dyljinaed);
        String dylm_str=kamion_obj.getCol(17);
        if(nl.notNull(dylm_str)){
            dyljinaed.setText(dylm_str);
            dyljinac.setText(String.valueOf(9-dyljinaed.getText().length()));
        }
        TextWatcher tldyljinaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                dyljinac.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                dyljinac.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        dyljinaed.addTextChangedListener(tldyljinaed);


        tegloed=(EditText)findViewById(R.id.tegloed);
        // Column 19 holds the weight and column 20 holds the maximum load. Both take their hint
        // from the weight unit spinner.
        String tegk_str=kamion_obj.getCol(19);
        if(nl.notNull(tegk_str)){
            tegloed.setText(tegk_str);
            tegloc.setText(String.valueOf(10-tegloed.getText().length()));
        }
        TextWatcher tltegloed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                tegloc.setText(String.valueOf(10));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                tegloc.setText(String.valueOf(10 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        tegloed.addTextChangedListener(tltegloed);


        teglomaxed=(EditText)findViewById(R.id.teglomaxed);
        String teglmax_str=kamion_obj.getCol(20);
        if(nl.notNull(teglmax_str)){
            teglomaxed.setText(teglmax_str);
            teglomaxc.setText(String.valueOf(10-teglomaxed.getText().length()));
        }
        TextWatcher tlteglomaxed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                teglomaxc.setText(String.valueOf(10));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                teglomaxc.setText(String.valueOf(10 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        teglomaxed.addTextChangedListener(tlteglomaxed);



        godproizved=(EditText)findViewById(R.id.godproizved);
        // Column 21 holds the year of manufacture and column 22 holds the year of purchase; each
        // has a 4-character counter.
        String godpr_str=kamion_obj.getCol(21);
        if(nl.notNull(godpr_str)){
            godproizved.setText(godpr_str);
            godproizvc.setText(String.valueOf(4-godproizved.getText().length()));
        }
        TextWatcher tlgodproizved=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                godproizvc.setText(String.valueOf(4));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                godproizvc.setText(String.valueOf(4 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        godproizved.addTextChangedListener(tlgodproizved);


        godkupened=(EditText)findViewById(R.id.godkupened);
        String godkup_str=kamion_obj.getCol(22);
        if(nl.notNull(godkup_str)){
            godkupened.setText(godkup_str);
            godkupenc.setText(String.valueOf(4-godkupened.getText().length()));
        }
        TextWatcher tlgodkupened=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                godkupenc.setText(String.valueOf(4));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                godkupenc.setText(String.valueOf(4 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        godkupened.addTextChangedListener(tlgodkupened);


        cenakupened=(EditText)findViewById(R.id.cenakupened);
        // Column 23 holds the purchase price. The save code stores a currency id only when this
        // field is not empty.
        String cenkup_str=kamion_obj.getCol(23);
        if(nl.notNull(cenkup_str)){
            cenakupened.setText(cenkup_str);
            cenakupenc.setText(String.valueOf(12-cenakupened.getText().length()));
        }
        TextWatcher tlcenakupened=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                cenakupenc.setText(String.valueOf(12));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                cenakupenc.setText(String.valueOf(12 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        cenakupened.addTextChangedListener(tlcenakupened);


        odopoled=(EditText)findViewById(R.id.odopoled);
        // Column 24 holds the odometer reading at purchase. Its hint is the distance unit.
        String odpol_str=kamion_obj.getCol(24);
        if(nl.notNull(odpol_str)){
            odopoled.setText(odpol_str);
            odopolc.setText(String.valueOf(9-odopoled.getText().length()));
        }
        TextWatcher tlodopoled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                odopolc.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                odopolc.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        odopoled.addTextChangedListener(tlodopoled);



        sobstved=(EditText)findViewById(R.id.sobstved);
        // Column 27 holds the owner's name, and columns 29 and 30 hold the owner's and the
        // carrier's DOT numbers.
        String sobstv_str=kamion_obj.getCol(27);
        if(nl.notNull(sobstv_str)){
            sobstved.setText(sobstv_str);
            sobstvc.setText(String.valueOf(64-sobstved.getText().length()));
        }
        TextWatcher tlsobstved=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                sobstvc.setText(String.valueOf(64));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sobstvc.setText(String.valueOf(64 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sobstved.addTextChangedListener(tlsobstved);


        sobstvdoted=(EditText)findViewById(R.id.sobstvdoted);
        String sobdot_str=kamion_obj.getCol(29);
        if(nl.notNull(sobdot_str)){
            sobstvdoted.setText(sobdot_str);
            sobstvdotc.setText(String.valueOf(28-sobstvdoted.getText().length()));
        }
        TextWatcher tlsobstvdoted=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                sobstvdotc.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sobstvdotc.setText(String.valueOf(28 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sobstvdoted.addTextChangedListener(tlsobstvdoted);



        prevozvachdoted=(EditText)findViewById(R.id.prevozvachdoted);
        String prevdot_str=kamion_obj.getCol(30);
        if(nl.notNull(prevdot_str)){
            prevozvachdoted.setText(prevdot_str);
            prevozvachdotc.setText(String.valueOf(28-prevozvachdoted.getText().length()));
        }
        TextWatcher tlprevozvachdoted=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                prevozvachdotc.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                prevozvachdotc.setText(String.valueOf(28 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        prevozvachdoted.addTextChangedListener(tlprevozvachdoted);


        nakladkikmed=(EditText)findViewById(R.id.nakladkikmed);
        // Column 49 holds the brake pad distance interval. The following fields read the oil,
        // coolant, fuel filter, oil filter, air filter, AC filter and spark plug intervals from
        // columns 51, 53, 54, 56, 58, 60 and 62.
        String naklkm_str=kamion_obj.getCol(49);
        if(nl.notNull(naklkm_str)){
            nakladkikmed.setText(naklkm_str);
            nakladkikmc.setText(String.valueOf(8-nakladkikmed.getText().length()));
        }
        TextWatcher tlnakladkikmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                nakladkikmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                nakladkikmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        nakladkikmed.addTextChangedListener(tlnakladkikmed);


        maslokmed=(EditText)findViewById(R.id.maslokmed);
        String maslkm_str=kamion_obj.getCol(51);
        if(nl.notNull(maslkm_str)){
            maslokmed.setText(maslkm_str);
            maslokmc.setText(String.valueOf(8-maslokmed.getText().length()));
        }
        TextWatcher tlmaslokmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                maslokmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                maslokmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        maslokmed.addTextChangedListener(tlmaslokmed);


        ohladitelkmed=(EditText)findViewById(R.id.ohladitelkmed);
        String ohladkm_str=kamion_obj.getCol(53);
        if(nl.notNull(ohladkm_str)){
            ohladitelkmed.setText(ohladkm_str);
            ohladitelkmc.setText(String.valueOf(8-ohladitelkmed.getText().length()));
        }
        TextWatcher tlohladitelkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                ohladitelkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ohladitelkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ohladitelkmed.addTextChangedListener(tlohladitelkmed);


        gorfiltarkmed=(EditText)findViewById(R.id.gorfiltarkmed);
        String gorfikm_str=kamion_obj.getCol(54);
        if(nl.notNull(gorfikm_str)){
            gorfiltarkmed.setText(gorfikm_str);
            gorfiltarkmc.setText(String.valueOf(8-gorfiltarkmed.getText().length()));
        }
        TextWatcher tlgorfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gorfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gorfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gorfiltarkmed.addTextChangedListener(tlgorfiltarkmed);


        masfiltarkmed=(EditText)findViewById(R.id.masfiltarkmed);
        String masfilkm_str=kamion_obj.getCol(56);
        if(nl.notNull(masfilkm_str)){
            masfiltarkmed.setText(masfilkm_str);
            masfiltarkmc.setText(String.valueOf(8-masfiltarkmed.getText().length()));
        }
        TextWatcher tlmasfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                masfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                masfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        masfiltarkmed.addTextChangedListener(tlmasfiltarkmed);


        vazfiltarkmed=(EditText)findViewById(R.id.vazfiltarkmed);
        String vazfikm_str=kamion_obj.getCol(58);
        if(nl.notNull(vazfikm_str)){
            vazfiltarkmed.setText(vazfikm_str);
            vazfiltarkmc.setText(String.valueOf(8-vazfiltarkmed.getText().length()));
        }
        TextWatcher tlvazfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                vazfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                vazfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        vazfiltarkmed.addTextChangedListener(tlvazfiltarkmed);


        acvazfiltarkmed=(EditText)findViewById(R.id.acvazfiltarkmed);
        String acvazfikm_str=kamion_obj.getCol(60);
        if(nl.notNull(acvazfikm_str)){
            acvazfiltarkmed.setText(acvazfikm_str);
            acvazfiltarkmc.setText(String.valueOf(8-acvazfiltarkmed.getText().length()));
        }
        TextWatcher tlacvazfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                acvazfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                acvazfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        acvazfiltarkmed.addTextChangedListener(tlacvazfiltarkmed);



        sveshtikmed=(EditText)findViewById(R.id.sveshtikmed);
        String sveshtkm_str=kamion_obj.getCol(62);
        if(nl.notNull(sveshtkm_str)){
            sveshtikmed.setText(sveshtkm_str);
            sveshtikmc.setText(String.valueOf(8-sveshtikmed.getText().length()));
        }
        TextWatcher tlsveshtikmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                sveshtikmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sveshtikmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sveshtikmed.addTextChangedListener(tlsveshtikmed);



        gumrazmpred=(EditText)findViewById(R.id.gumrazmpred);
        // Columns 42, 44 and 46 hold the front, rear and spare tyre sizes, each with a
        // 128-character limit.
        String gurazpr_str=kamion_obj.getCol(42);
        if(nl.notNull(gurazpr_str)){
            gumrazmpred.setText(gurazpr_str);
            gumrazmprc.setText(String.valueOf(128-gumrazmpred.getText().length()));
        }
        TextWatcher tlgumrazmpred=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumrazmprc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumrazmprc.setText(String.valueOf(128 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumrazmpred.addTextChangedListener(tlgumrazmpred);


        gumrazmzaded=(EditText)findViewById(R.id.gumrazmzaded);
        String gumrazmzad_str=kamion_obj.getCol(44);
        if(nl.notNull(gumrazmzad_str)){
            gumrazmzaded.setText(gumrazmzad_str);
            gumrazmzadc.setText(String.valueOf(128-gumrazmzaded.getText().length()));
        }
        TextWatcher tlgumrazmzaded=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumrazmzadc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumrazmzadc.setText(String.valueOf(128 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumrazmzaded.addTextChangedListener(tlgumrazmzaded);


        gumrazmrezed=(EditText)findViewById(R.id.gumrazmrezed);
        String gumrazrez_str=kamion_obj.getCol(46);
        if(nl.notNull(gumrazrez_str)){
            gumrazmrezed.setText(gumrazrez_str);
            gumrazmrezc.setText(String.valueOf(128-gumrazmrezed.getText().length()));
        }
        TextWatcher tlgumrazmrezed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumrazmrezc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumrazmrezc.setText(String.valueOf(128 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumrazmrezed.addTextChangedListener(tlgumrazmrezed);


        gumprednaled=(EditText)findViewById(R.id.gumprednaled);
        // Columns 43 and 45 hold the front and rear tyre pressures, each with an 8-character
        // limit.
        String gumprnal_str=kamion_obj.getCol(43);
        if(nl.notNull(gumprnal_str)){
            gumprednaled.setText(gumprnal_str);
            gumprednalc.setText(String.valueOf(8-gumprednaled.getText().length()));
        }
        TextWatcher tlgumprednaled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumprednalc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumprednalc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumprednaled.addTextChangedListener(tlgumprednaled);

        gumzadnaled=(EditText)findViewById(R.id.gumzadnaled);
        String gumzadnal_str=kamion_obj.getCol(45);
        if(nl.notNull(gumzadnal_str)){
            gumzadnaled.setText(gumzadnal_str);
            gumzadnalc.setText(String.valueOf(8-gumzadnaled.getText().length()));
        }
        TextWatcher tlgumzadnaled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumzadnalc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumzadnalc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumzadnaled.addTextChangedListener(tlgumzadnaled);

        // Setup continues in mymath once every field and spinner exists, because its listeners
        // write hints into those fields.
        mymath();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__truck, menu);
        return true;
    }

    /**
     * The four menu items switch the visible group and report the event as handled. Any other item
     * is left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;

        switch (item.getItemId()) {
            case R.id.action_owner:
                owner();
                success=true;
                break;
            case R.id.action_tech:
                tech();
                success=true;
                break;

            case R.id.action_rem:
               reminder();
                success=true;
                break;

            case R.id.action_truck:
                truck();
                success=true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    /**
     * Shows the general truck group, from truckrow to row13 with divider12 as its last divider,
     * and hides every row from divider13 on. It is also used by the save code to bring the plate
     * field back into view.
     */
    private void truck() {
        truckrow.setVisibility(TableRow.VISIBLE);
        dividerstart1.setVisibility(TableRow.VISIBLE);
        fueltyprow.setVisibility(TableRow.VISIBLE);
        divider1.setVisibility(TableRow.VISIBLE);
        volmetrow.setVisibility(TableRow.VISIBLE);
        divider2.setVisibility(TableRow.VISIBLE);
        fueleffrow.setVisibility(TableRow.VISIBLE);
        divider3.setVisibility(TableRow.VISIBLE);
        lengthrow.setVisibility(TableRow.VISIBLE);
        divider4.setVisibility(TableRow.VISIBLE);
        weightrow.setVisibility(TableRow.VISIBLE);
        divider5.setVisibility(TableRow.VISIBLE);
        pressrow.setVisibility(TableRow.VISIBLE);
        divider6.setVisibility(TableRow.VISIBLE);
        descrrow.setVisibility(TableRow.VISIBLE);
        divider7.setVisibility(TableRow.VISIBLE);
        row8.setVisibility(TableRow.VISIBLE);
        divider8.setVisibility(TableRow.VISIBLE);
        row9.setVisibility(TableRow.VISIBLE);
        divider9.setVisibility(TableRow.VISIBLE);
        row10.setVisibility(TableRow.VISIBLE);
        divider10.setVisibility(TableRow.VISIBLE);
        row11.setVisibility(TableRow.VISIBLE);
        divider11.setVisibility(TableRow.VISIBLE);
        row12.setVisibility(TableRow.VISIBLE);
        divider12.setVisibility(TableRow.VISIBLE);
        row13.setVisibility(TableRow.VISIBLE);
        divider13.setVisibility(TableRow.GONE);
        row14.setVisibility(TableRow.GONE);
        divider14.setVisibility(TableRow.GONE);
        row15.setVisibility(TableRow.GONE);
        divider15.setVisibility(TableRow.GONE);
        row16.setVisibility(TableRow.GONE);
        divider16.setVisibility(TableRow.GONE);
        row17.setVisibility(TableRow.GONE);
        divider17.setVisibility(TableRow.GONE);
        row18.setVisibility(TableRow.GONE);
        divider18.setVisibility(TableRow.GONE);
        row19.setVisibility(TableRow.GONE);
        divider19.setVisibility(TableRow.GONE);
        row20.setVisibility(TableRow.GONE);
        divider20.setVisibility(TableRow.GONE);
        row21.setVisibility(TableRow.GONE);
        divider21.setVisibility(TableRow.GONE);
        row22.setVisibility(TableRow.GONE);
        divider22.setVisibility(TableRow.GONE);
        row23.setVisibility(TableRow.GONE);
        divider23.setVisibility(TableRow.GONE);
        row24.setVisibility(TableRow.GONE);
        divider24.setVisibility(TableRow.GONE);
        row25.setVisibility(TableRow.GONE);
        divider25.setVisibility(TableRow.GONE);
        divider255.setVisibility(TableRow.GONE);
        row26.setVisibility(TableRow.GONE);
        row266.setVisibility(TableRow.GONE);
        divider26.setVisibility(TableRow.GONE);
        row27.setVisibility(TableRow.GONE);
        divider27.setVisibility(TableRow.GONE);
        row28.setVisibility(TableRow.GONE);
        divider28.setVisibility(TableRow.GONE);
        row29.setVisibility(TableRow.GONE);
        divider29.setVisibility(TableRow.GONE);
        row30.setVisibility(TableRow.GONE);
        divider30.setVisibility(TableRow.GONE);
        row31.setVisibility(TableRow.GONE);
        divider31.setVisibility(TableRow.GONE);
        row32.setVisibility(TableRow.GONE);
        divider32.setVisibility(TableRow.GONE);
        row33.setVisibility(TableRow.GONE);
        divider33.setVisibility(TableRow.GONE);
        row34.setVisibility(TableRow.GONE);
        divider34.setVisibility(TableRow.GONE);
        row35.setVisibility(TableRow.GONE);
        divider35.setVisibility(TableRow.GONE);
        row36.setVisibility(TableRow.GONE);
        divider36.setVisibility(TableRow.GONE);
        row37.setVisibility(TableRow.GONE);
        divider37.setVisibility(TableRow.GONE);
        row38.setVisibility(TableRow.GONE);
        divider38.setVisibility(TableRow.GONE);
        row39.setVisibility(TableRow.GONE);
        divider39.setVisibility(TableRow.GONE);
        row40.setVisibility(TableRow.GONE);
        divider40.setVisibility(TableRow.GONE);
        row41.setVisibility(TableRow.GONE);
        divider41.setVisibility(TableRow.GONE);
        row42.setVisibility(TableRow.GONE);
        divider42.setVisibility(TableRow.GONE);
        row43.setVisibility(TableRow.GONE);
        divider43.setVisibility(TableRow.GONE);
        row44.setVisibility(TableRow.GONE);
        divider44.setVisibility(TableRow.GONE);
        row45.setVisibility(TableRow.GONE);
        divider45.setVisibility(TableRow.GONE);
        row46.setVisibility(TableRow.GONE);
        divider46.setVisibility(TableRow.GONE);
        row47.setVisibility(TableRow.GONE);
        divider47.setVisibility(TableRow.GONE);
        row48.setVisibility(TableRow.GONE);
        divider48.setVisibility(TableRow.GONE);
        row49.setVisibility(TableRow.GONE);
        divider49.setVisibility(TableRow.GONE);
        row50.setVisibility(TableRow.GONE);
        divider50.setVisibility(TableRow.GONE);
        row51.setVisibility(TableRow.GONE);
        divider51.setVisibility(TableRow.GONE);
        row52.setVisibility(TableRow.GONE);
        divider52.setVisibility(TableRow.GONE);
        row53.setVisibility(TableRow.GONE);
        divider53.setVisibility(TableRow.GONE);
        row54.setVisibility(TableRow.GONE);
        divider54.setVisibility(TableRow.GONE);
        row55.setVisibility(TableRow.GONE);
        divider55.setVisibility(TableRow.GONE);
        row56.setVisibility(TableRow.GONE);
        divider56.setVisibility(TableRow.GONE);
        row57.setVisibility(TableRow.GONE);
        divider57.setVisibility(TableRow.GONE);
        row58.setVisibility(TableRow.GONE);
        divider58.setVisibility(TableRow.GONE);
        row59.setVisibility(TableRow.GONE);
        divider59.setVisibility(TableRow.GONE);
        row60.setVisibility(TableRow.GONE);
        divider60.setVisibility(TableRow.GONE);
        row61.setVisibility(TableRow.GONE);
        divider61.setVisibility(TableRow.GONE);
        row62.setVisibility(TableRow.GONE);
        // Scrolls to the top after the switch, so the first row of the newly shown group is in
        // view.
        scroller.fullScroll(ScrollView.FOCUS_UP);
        scroller.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Shows only the owner group, row28 to row31 with dividers 28 to 30, and hides every other
     * row, including divider31.
     */
    private void owner() {
        truckrow.setVisibility(TableRow.GONE);
        dividerstart1.setVisibility(TableRow.GONE);
        fueltyprow.setVisibility(TableRow.GONE);
        divider1.setVisibility(TableRow.GONE);
        volmetrow.setVisibility(TableRow.GONE);
        divider2.setVisibility(TableRow.GONE);
        fueleffrow.setVisibility(TableRow.GONE);
        divider3.setVisibility(TableRow.GONE);
        lengthrow.setVisibility(TableRow.GONE);
        divider4.setVisibility(TableRow.GONE);
        weightrow.setVisibility(TableRow.GONE);
        divider5.setVisibility(TableRow.GONE);
        pressrow.setVisibility(TableRow.GONE);
        divider6.setVisibility(TableRow.GONE);
        descrrow.setVisibility(TableRow.GONE);
        divider7.setVisibility(TableRow.GONE);
        row8.setVisibility(TableRow.GONE);
        divider8.setVisibility(TableRow.GONE);
        row9.setVisibility(TableRow.GONE);
        divider9.setVisibility(TableRow.GONE);
        row10.setVisibility(TableRow.GONE);
        divider10.setVisibility(TableRow.GONE);
        row11.setVisibility(TableRow.GONE);
        divider11.setVisibility(TableRow.GONE);
        row12.setVisibility(TableRow.GONE);
        divider12.setVisibility(TableRow.GONE);
        row13.setVisibility(TableRow.GONE);
        divider13.setVisibility(TableRow.GONE);
        row14.setVisibility(TableRow.GONE);
        divider14.setVisibility(TableRow.GONE);
        row15.setVisibility(TableRow.GONE);
        divider15.setVisibility(TableRow.GONE);
        row16.setVisibility(TableRow.GONE);
        divider16.setVisibility(TableRow.GONE);
        row17.setVisibility(TableRow.GONE);
        divider17.setVisibility(TableRow.GONE);
        row18.setVisibility(TableRow.GONE);
        divider18.setVisibility(TableRow.GONE);
        row19.setVisibility(TableRow.GONE);
        divider19.setVisibility(TableRow.GONE);
        row20.setVisibility(TableRow.GONE);
        divider20.setVisibility(TableRow.GONE);
        row21.setVisibility(TableRow.GONE);
        divider21.setVisibility(TableRow.GONE);
        row22.setVisibility(TableRow.GONE);
        divider22.setVisibility(TableRow.GONE);
        row23.setVisibility(TableRow.GONE);
        divider23.setVisibility(TableRow.GONE);
        row24.setVisibility(TableRow.GONE);
        divider24.setVisibility(TableRow.GONE);
        row25.setVisibility(TableRow.GONE);
        divider25.setVisibility(TableRow.GONE);
        divider255.setVisibility(TableRow.GONE);
        row26.setVisibility(TableRow.GONE);
        row266.setVisibility(TableRow.GONE);
        divider26.setVisibility(TableRow.GONE);
        row27.setVisibility(TableRow.GONE);
        divider27.setVisibility(TableRow.GONE);
        row28.setVisibility(TableRow.VISIBLE);
        divider28.setVisibility(TableRow.VISIBLE);
        row29.setVisibility(TableRow.VISIBLE);
        divider29.setVisibility(TableRow.VISIBLE);
        row30.setVisibility(TableRow.VISIBLE);
        divider30.setVisibility(TableRow.VISIBLE);
        row31.setVisibility(TableRow.VISIBLE);
        divider31.setVisibility(TableRow.GONE);
        row32.setVisibility(TableRow.GONE);
        divider32.setVisibility(TableRow.GONE);
        row33.setVisibility(TableRow.GONE);
        divider33.setVisibility(TableRow.GONE);
        row34.setVisibility(TableRow.GONE);
        divider34.setVisibility(TableRow.GONE);
        row35.setVisibility(TableRow.GONE);
        divider35.setVisibility(TableRow.GONE);
        row36.setVisibility(TableRow.GONE);
        divider36.setVisibility(TableRow.GONE);
        row37.setVisibility(TableRow.GONE);
        divider37.setVisibility(TableRow.GONE);
        row38.setVisibility(TableRow.GONE);
        divider38.setVisibility(TableRow.GONE);
        row39.setVisibility(TableRow.GONE);
        divider39.setVisibility(TableRow.GONE);
        row40.setVisibility(TableRow.GONE);
        divider40.setVisibility(TableRow.GONE);
        row41.setVisibility(TableRow.GONE);
        divider41.setVisibility(TableRow.GONE);
        row42.setVisibility(TableRow.GONE);
        divider42.setVisibility(TableRow.GONE);
        row43.setVisibility(TableRow.GONE);
        divider43.setVisibility(TableRow.GONE);
        row44.setVisibility(TableRow.GONE);
        divider44.setVisibility(TableRow.GONE);
        row45.setVisibility(TableRow.GONE);
        divider45.setVisibility(TableRow.GONE);
        row46.setVisibility(TableRow.GONE);
        divider46.setVisibility(TableRow.GONE);
        row47.setVisibility(TableRow.GONE);
        divider47.setVisibility(TableRow.GONE);
        row48.setVisibility(TableRow.GONE);
        divider48.setVisibility(TableRow.GONE);
        row49.setVisibility(TableRow.GONE);
        divider49.setVisibility(TableRow.GONE);
        row50.setVisibility(TableRow.GONE);
        divider50.setVisibility(TableRow.GONE);
        row51.setVisibility(TableRow.GONE);
        divider51.setVisibility(TableRow.GONE);
        row52.setVisibility(TableRow.GONE);
        divider52.setVisibility(TableRow.GONE);
        row53.setVisibility(TableRow.GONE);
        divider53.setVisibility(TableRow.GONE);
        row54.setVisibility(TableRow.GONE);
        divider54.setVisibility(TableRow.GONE);
        row55.setVisibility(TableRow.GONE);
        divider55.setVisibility(TableRow.GONE);
        row56.setVisibility(TableRow.GONE);
        divider56.setVisibility(TableRow.GONE);
        row57.setVisibility(TableRow.GONE);
        divider57.setVisibility(TableRow.GONE);
        row58.setVisibility(TableRow.GONE);
        divider58.setVisibility(TableRow.GONE);
        row59.setVisibility(TableRow.GONE);
        divider59.setVisibility(TableRow.GONE);
        row60.setVisibility(TableRow.GONE);
        divider60.setVisibility(TableRow.GONE);
        row61.setVisibility(TableRow.GONE);
        divider61.setVisibility(TableRow.GONE);
        row62.setVisibility(TableRow.GONE);
        scroller.fullScroll(ScrollView.FOCUS_UP);
        scroller.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Shows the technical group, which comes in two parts: row14 to row27 together with divider255
     * and row266, and divider57 to row62. row57 stays hidden because it belongs to the reminder
     * group.
     */
    private void tech() {
        truckrow.setVisibility(TableRow.GONE);
        dividerstart1.setVisibility(TableRow.GONE);
        fueltyprow.setVisibility(TableRow.GONE);
        divider1.setVisibility(TableRow.GONE);
        volmetrow.setVisibility(TableRow.GONE);
        divider2.setVisibility(TableRow.GONE);
        fueleffrow.setVisibility(TableRow.GONE);
        divider3.setVisibility(TableRow.GONE);
        lengthrow.setVisibility(TableRow.GONE);
        divider4.setVisibility(TableRow.GONE);
        weightrow.setVisibility(TableRow.GONE);
        divider5.setVisibility(TableRow.GONE);
        pressrow.setVisibility(TableRow.GONE);
        divider6.setVisibility(TableRow.GONE);
        descrrow.setVisibility(TableRow.GONE);
        divider7.setVisibility(TableRow.GONE);
        row8.setVisibility(TableRow.GONE);
        divider8.setVisibility(TableRow.GONE);
        row9.setVisibility(TableRow.GONE);
        divider9.setVisibility(TableRow.GONE);
        row10.setVisibility(TableRow.GONE);
        divider10.setVisibility(TableRow.GONE);
        row11.setVisibility(TableRow.GONE);
        divider11.setVisibility(TableRow.GONE);
        row12.setVisibility(TableRow.GONE);
        divider12.setVisibility(TableRow.GONE);
        row13.setVisibility(TableRow.GONE);
        divider13.setVisibility(TableRow.GONE);
        row14.setVisibility(TableRow.VISIBLE);
        divider14.setVisibility(TableRow.VISIBLE);
        row15.setVisibility(TableRow.VISIBLE);
        divider15.setVisibility(TableRow.VISIBLE);
        row16.setVisibility(TableRow.VISIBLE);
        divider16.setVisibility(TableRow.VISIBLE);
        row17.setVisibility(TableRow.VISIBLE);
        divider17.setVisibility(TableRow.VISIBLE);
        row18.setVisibility(TableRow.VISIBLE);
        divider18.setVisibility(TableRow.VISIBLE);
        row19.setVisibility(TableRow.VISIBLE);
        divider19.setVisibility(TableRow.VISIBLE);
        row20.setVisibility(TableRow.VISIBLE);
        divider20.setVisibility(TableRow.VISIBLE);
        row21.setVisibility(TableRow.VISIBLE);
        divider21.setVisibility(TableRow.VISIBLE);
        row22.setVisibility(TableRow.VISIBLE);
        divider22.setVisibility(TableRow.VISIBLE);
        row23.setVisibility(TableRow.VISIBLE);
        divider23.setVisibility(TableRow.VISIBLE);
        row24.setVisibility(TableRow.VISIBLE);
        divider24.setVisibility(TableRow.VISIBLE);
        row25.setVisibility(TableRow.VISIBLE);
        divider25.setVisibility(TableRow.VISIBLE);
        divider255.setVisibility(TableRow.VISIBLE);
        row26.setVisibility(TableRow.VISIBLE);
        row266.setVisibility(TableRow.VISIBLE);
        divider26.setVisibility(TableRow.VISIBLE);
        row27.setVisibility(TableRow.VISIBLE);
        divider27.setVisibility(TableRow.GONE);
        row28.setVisibility(TableRow.GONE);
        divider28.setVisibility(TableRow.GONE);
        row29.setVisibility(TableRow.GONE);
        divider29.setVisibility(TableRow.GONE);
        row30.setVisibility(TableRow.GONE);
        divider30.setVisibility(TableRow.GONE);
        row31.setVisibility(TableRow.GONE);
        divider31.setVisibility(TableRow.GONE);
        row32.setVisibility(TableRow.GONE);
        divider32.setVisibility(TableRow.GONE);
        row33.setVisibility(TableRow.GONE);
        divider33.setVisibility(TableRow.GONE);
        row34.setVisibility(TableRow.GONE);
        divider34.setVisibility(TableRow.GONE);
        row35.setVisibility(TableRow.GONE);
        divider35.setVisibility(TableRow.GONE);
        row36.setVisibility(TableRow.GONE);
        divider36.setVisibility(TableRow.GONE);
        row37.setVisibility(TableRow.GONE);
        divider37.setVisibility(TableRow.GONE);
        row38.setVisibility(TableRow.GONE);
        divider38.setVisibility(TableRow.GONE);
        row39.setVisibility(TableRow.GONE);
        divider39.setVisibility(TableRow.GONE);
        row40.setVisibility(TableRow.GONE);
        divider40.setVisibility(TableRow.GONE);
        row41.setVisibility(TableRow.GONE);
        divider41.setVisibility(TableRow.GONE);
        row42.setVisibility(TableRow.GONE);
        divider42.setVisibility(TableRow.GONE);
        row43.setVisibility(TableRow.GONE);
        divider43.setVisibility(TableRow.GONE);
        row44.setVisibility(TableRow.GONE);
        divider44.setVisibility(TableRow.GONE);
        row45.setVisibility(TableRow.GONE);
        divider45.setVisibility(TableRow.GONE);
        row46.setVisibility(TableRow.GONE);
        divider46.setVisibility(TableRow.GONE);
        row47.setVisibility(TableRow.GONE);
        divider47.setVisibility(TableRow.GONE);
        row48.setVisibility(TableRow.GONE);
        divider48.setVisibility(TableRow.GONE);
        row49.setVisibility(TableRow.GONE);
        divider49.setVisibility(TableRow.GONE);
        row50.setVisibility(TableRow.GONE);
        divider50.setVisibility(TableRow.GONE);
        row51.setVisibility(TableRow.GONE);
        divider51.setVisibility(TableRow.GONE);
        row52.setVisibility(TableRow.GONE);
        divider52.setVisibility(TableRow.GONE);
        row53.setVisibility(TableRow.GONE);
        divider53.setVisibility(TableRow.GONE);
        row54.setVisibility(TableRow.GONE);
        divider54.setVisibility(TableRow.GONE);
        row55.setVisibility(TableRow.GONE);
        divider55.setVisibility(TableRow.GONE);
        row56.setVisibility(TableRow.GONE);
        divider56.setVisibility(TableRow.GONE);
        row57.setVisibility(TableRow.GONE);
        divider57.setVisibility(TableRow.VISIBLE);
        row58.setVisibility(TableRow.VISIBLE);
        divider58.setVisibility(TableRow.VISIBLE);
        row59.setVisibility(TableRow.VISIBLE);
        divider59.setVisibility(TableRow.VISIBLE);
        row60.setVisibility(TableRow.VISIBLE);
        divider60.setVisibility(TableRow.VISIBLE);
        row61.setVisibility(TableRow.VISIBLE);
        divider61.setVisibility(TableRow.VISIBLE);
        row62.setVisibility(TableRow.VISIBLE);
        scroller.fullScroll(ScrollView.FOCUS_UP);
        scroller.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Shows the reminder group, row32 to row57 with dividers 32 to 56, and hides everything else,
     * including the tech rows from divider57 on.
     */
    private void reminder() {
        truckrow.setVisibility(View.GONE);

        divider1.setVisibility(View.GONE);
        dividerstart1.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        divider3.setVisibility(View.GONE);
        divider4.setVisibility(View.GONE);
        divider5.setVisibility(View.GONE);
        divider6.setVisibility(View.GONE);

        fueltyprow.setVisibility(View.GONE);
        volmetrow.setVisibility(View.GONE);
        fueleffrow.setVisibility(View.GONE);
        lengthrow.setVisibility(View.GONE);
        weightrow.setVisibility(View.GONE);
        pressrow.setVisibility(View.GONE);
        descrrow.setVisibility(View.GONE);

        divider7.setVisibility(View.GONE);
        divider8.setVisibility(View.GONE);
        divider9.setVisibility(View.GONE);
        divider10.setVisibility(View.GONE);
        divider11.setVisibility(View.GONE);
        divider12.setVisibility(View.GONE);
        divider13.setVisibility(View.GONE);
        divider14.setVisibility(View.GONE);
        divider15.setVisibility(View.GONE);
        divider16.setVisibility(View.GONE);
        divider17.setVisibility(View.GONE);
        divider18.setVisibility(View.GONE);
        divider19.setVisibility(View.GONE);
        divider20.setVisibility(View.GONE);
        divider21.setVisibility(View.GONE);
        divider22.setVisibility(View.GONE);
        divider23.setVisibility(View.GONE);
        divider24.setVisibility(View.GONE);
        divider25.setVisibility(View.GONE);
        divider255.setVisibility(View.GONE);
        divider26.setVisibility(View.GONE);
        divider27.setVisibility(View.GONE);
        divider28.setVisibility(View.GONE);
        divider29.setVisibility(View.GONE);


        divider30.setVisibility(View.GONE);
        divider31.setVisibility(View.GONE);

        divider32.setVisibility(View.VISIBLE);
        divider33.setVisibility(View.VISIBLE);
        divider34.setVisibility(View.VISIBLE);
        divider35.setVisibility(View.VISIBLE);
        divider36.setVisibility(View.VISIBLE);
        divider37.setVisibility(View.VISIBLE);
        divider38.setVisibility(View.VISIBLE);
        divider39.setVisibility(View.VISIBLE);
        divider40.setVisibility(View.VISIBLE);
        divider41.setVisibility(View.VISIBLE);
        divider42.setVisibility(View.VISIBLE);
        divider43.setVisibility(View.VISIBLE);
        divider44.setVisibility(View.VISIBLE);
        divider45.setVisibility(View.VISIBLE);
        divider46.setVisibility(View.VISIBLE);
        divider47.setVisibility(View.VISIBLE);
        divider48.setVisibility(View.VISIBLE);
        divider49.setVisibility(View.VISIBLE);
        divider50.setVisibility(View.VISIBLE);
        divider51.setVisibility(View.VISIBLE);
        divider52.setVisibility(View.VISIBLE);
        divider53.setVisibility(View.VISIBLE);
        divider54.setVisibility(View.VISIBLE);
        divider55.setVisibility(View.VISIBLE);
        divider56.setVisibility(View.VISIBLE);
        divider57.setVisibility(View.GONE);
        divider58.setVisibility(View.GONE);
        divider59.setVisibility(View.GONE);
        divider60.setVisibility(View.GONE);
        divider61.setVisibility(View.GONE);


        row8.setVisibility(View.GONE);
        row9.setVisibility(View.GONE);
        row10.setVisibility(View.GONE);
        row11.setVisibility(View.GONE);
        row12.setVisibility(View.GONE);
        row13.setVisibility(View.GONE);
        row14.setVisibility(View.GONE);
        row15.setVisibility(View.GONE);
        row16.setVisibility(View.GONE);
        row17.setVisibility(View.GONE);
        row18.setVisibility(View.GONE);
        row19.setVisibility(View.GONE);
        row20.setVisibility(View.GONE);
        row21.setVisibility(View.GONE);
        row22.setVisibility(View.GONE);
        row23.setVisibility(View.GONE);
        row24.setVisibility(View.GONE);
        row25.setVisibility(View.GONE);
        row26.setVisibility(View.GONE);
        row266.setVisibility(View.GONE);
        row27.setVisibility(View.GONE);
        row28.setVisibility(View.GONE);
        row29.setVisibility(View.GONE);


        row30.setVisibility(View.GONE);
        row31.setVisibility(View.GONE);

        row32.setVisibility(View.VISIBLE);
        row33.setVisibility(View.VISIBLE);
        row34.setVisibility(View.VISIBLE);
        row35.setVisibility(View.VISIBLE);
        row36.setVisibility(View.VISIBLE);
        row37.setVisibility(View.VISIBLE);
        row38.setVisibility(View.VISIBLE);
        row39.setVisibility(View.VISIBLE);
        row40.setVisibility(View.VISIBLE);
        row41.setVisibility(View.VISIBLE);
        row42.setVisibility(View.VISIBLE);
        row43.setVisibility(View.VISIBLE);
        row44.setVisibility(View.VISIBLE);
        row45.setVisibility(View.VISIBLE);
        row46.setVisibility(View.VISIBLE);
        row47.setVisibility(View.VISIBLE);
        row48.setVisibility(View.VISIBLE);
        row49.setVisibility(View.VISIBLE);
        row50.setVisibility(View.VISIBLE);
        row51.setVisibility(View.VISIBLE);
        row52.setVisibility(View.VISIBLE);
        row53.setVisibility(View.VISIBLE);
        row54.setVisibility(View.VISIBLE);
        row55.setVisibility(View.VISIBLE);
        row56.setVisibility(View.VISIBLE);
        row57.setVisibility(View.VISIBLE);
        row58.setVisibility(View.GONE);
        row59.setVisibility(View.GONE);
        row60.setVisibility(View.GONE);
        row61.setVisibility(View.GONE);
        row62.setVisibility(View.GONE);
        scroller.fullScroll(View.FOCUS_UP);


        scroller.fullScroll(View.FOCUS_UP);
    }

    /**
     * Called by every date selector before its picker starts. It removes focus from the eight
     * distance interval fields only; the other text fields keep theirs.
     */
    private void cleafoc() {
        nakladkikmed.clearFocus();
        maslokmed.clearFocus();
        ohladitelkmed.clearFocus();
        gorfiltarkmed.clearFocus();
        masfiltarkmed.clearFocus();
        vazfiltarkmed.clearFocus();
        acvazfiltarkmed.clearFocus();
        sveshtikmed.clearFocus();
    }

    /**
     * Copies each stored check date into its raw field and shows the formatted text on the
     * selector. It then attaches the currency and unit spinner listeners and ends by calling
     * loadsave. A date column that nl.notNull rejects leaves its field empty and its selector
     * unchanged.
     */
    public void mymath() {
        // A separate formatter with the application context; it produces selector text through the
        // same dendata call as ff.
        TimeDateforms dateFormatter = new TimeDateforms(getApplicationContext());
        String tehiztdt_str = kamion_obj.getCol(32);
        if (nl.notNull(tehiztdt_str)) {
            // The raw column value is kept for saving, so an untouched date goes back to the
            // database exactly as it was read; only the selector shows the formatted form.
            tehiztichadata = tehiztdt_str;
            tehiztichasel.setText(dateFormatter.dendata(tehiztdt_str));
        }
        // Column 31 holds the registration expiry date and column 33 holds the annual technical
        // check date.
        String regiztdt_str = kamion_obj.getCol(31);
        if (nl.notNull(regiztdt_str)) {
            regiztichadata = regiztdt_str;
            regiztichasel.setText(dateFormatter.dendata(regiztdt_str));
        }
        String godtehdt_str = kamion_obj.getCol(33);
        if (nl.notNull(godtehdt_str)) {
            godtehdata = godtehdt_str;
            godtehsel.setText(dateFormatter.dendata(godtehdt_str));
        }
        // Columns 34 and 35 hold the two insurance dates and column 36 holds the toll sticker
        // date.
        String zastrzadt_str = kamion_obj.getCol(34);
        if (nl.notNull(zastrzadt_str)) {
            zastrahovkadata = zastrzadt_str;
            zastrhovkasel.setText(dateFormatter.dendata(zastrzadt_str));
        }
        String zastrdt_str = kamion_obj.getCol(35);
        if (nl.notNull(zastrdt_str)) {
            zastrahovpoddata = zastrdt_str;
            zastrhovkapodsel.setText(dateFormatter.dendata(zastrdt_str));
        }
        String vinizdt_str = kamion_obj.getCol(36);
        if (nl.notNull(vinizdt_str)) {
            vinetkaiztichadata = vinizdt_str;
            vinetkaiztichasel.setText(dateFormatter.dendata(vinizdt_str));
        }
        // Columns 37, 38 and 40 hold the first-aid kit, extinguisher and battery check dates.
        String aptechkondt_str = kamion_obj.getCol(37);
        if (nl.notNull(aptechkondt_str)) {
            aptechkakontroldata = aptechkondt_str;
            aptechkakotnrolsel.setText(dateFormatter.dendata(aptechkondt_str));
        }
        String pojarogkondt_str = kamion_obj.getCol(38);
        if (nl.notNull(pojarogkondt_str)) {
            pojarogaskontdata = pojarogkondt_str;
            pojarogasitelkotnrolsel.setText(dateFormatter.dendata(pojarogkondt_str));
        }
        String akukondt_str = kamion_obj.getCol(40);
        if (nl.notNull(akukondt_str)) {
            akumulatorkontdata = akukondt_str;
            akumulatorkotnrolsel.setText(dateFormatter.dendata(akukondt_str));
        }
        // Columns 47, 48, 50 and 52 hold the spare tyre, brake pad, oil and coolant dates; columns
        // 55, 57, 59, 61 and 63 follow for the filters and spark plugs.
        String gumrezkondt_str = kamion_obj.getCol(47);
        if (nl.notNull(gumrezkondt_str)) {
            gumirezervnakontdata = gumrezkondt_str;
            gumirezervnakotnrolsel.setText(dateFormatter.dendata(gumrezkondt_str));
        }
        String naklkondt_str = kamion_obj.getCol(48);
        if (nl.notNull(naklkondt_str)) {
            nakladkikontdata = naklkondt_str;
            nakladkikotnrolsel.setText(dateFormatter.dendata(naklkondt_str));
        }
        String maslkondt_str = kamion_obj.getCol(50);
        if (nl.notNull(maslkondt_str)) {
            maslokontrdata = maslkondt_str;
            maslokotnrolsel.setText(dateFormatter.dendata(maslkondt_str));
        }
        String ohlkondt_str = kamion_obj.getCol(52);
        if (nl.notNull(ohlkondt_str)) {
            ohladkontdata = ohlkondt_str;
            ohladitelkotnrolsel.setText(dateFormatter.dendata(ohlkondt_str));
        }
        String gorfikondt_str = kamion_obj.getCol(55);
        if (nl.notNull(gorfikondt_str)) {
            gorfiltkontdata = gorfikondt_str;
            gorfiltarkotnrolsel.setText(dateFormatter.dendata(gorfikondt_str));
        }
        String masfikondt_str = kamion_obj.getCol(57);
        if (nl.notNull(masfikondt_str)) {
            masfiltkontdata = masfikondt_str;
            masfiltarkotnrolsel.setText(dateFormatter.dendata(masfikondt_str));
        }
        String vazfikondt_str = kamion_obj.getCol(59);
        if (nl.notNull(vazfikondt_str)) {
            vazfiltkontdata = vazfikondt_str;
            vazfiltarkotnrolsel.setText(dateFormatter.dendata(vazfikondt_str));
        }
        String acvazkondt_str = kamion_obj.getCol(61);
        if (nl.notNull(acvazkondt_str)) {
            acvazfiltkontdata = acvazkondt_str;
            acvazfiltarkotnrolsel.setText(dateFormatter.dendata(acvazkondt_str));
        }
        String sveshtkondt_str = kamion_obj.getCol(63);
        if (nl.notNull(sveshtkondt_str)) {
            sveshtkontdata = sveshtkondt_str;
            sveshtikotnrolsel.setText(dateFormatter.dendata(sveshtkondt_str));
        }
        // Shows the name of the chosen currency as the price field's hint. The index also
        // addresses valuti[0] on save, so both rows of valuti must stay the same length.
        valutaspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (null != valuti) {
                    cenakupened.setHint(valuti[1][position]);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Keeps the chosen distance unit name and shows it as the hint on the odometer field and
        // on all eight interval fields. Until this listener runs, distanceunits stays null and the
        // save skips odometric_ID.
        distancespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                distanceunits = adapterView.getItemAtPosition(i).toString();
                odopoled.setHint(distanceunits);
                nakladkikmed.setHint(distanceunits);
                maslokmed.setHint(distanceunits);
                ohladitelkmed.setHint(distanceunits);
                gorfiltarkmed.setHint(distanceunits);
                masfiltarkmed.setHint(distanceunits);
                vazfiltarkmed.setHint(distanceunits);
                acvazfiltarkmed.setHint(distanceunits);
                sveshtikmed.setHint(distanceunits);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only remembers the fuel type name for the save; no field hint depends on it.
        fueltypspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                fueltype = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The volume unit becomes the tank field's hint and is turned back into obemmetric_ID on
        // save.
        volumespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                volumeunit = adapterView.getItemAtPosition(i).toString();
                rezervoared.setHint(volumeunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The efficiency format becomes the fuel consumption hint and is turned back into
        // razhodformat_ID on save.
        fefficspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                efficanncy = adapterView.getItemAtPosition(i).toString();
                fuelconsed.setHint(efficanncy);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The length unit becomes the hint of the height, width and length fields.
        lengthspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                lengthunit = adapterView.getItemAtPosition(i).toString();
                visochinaed.setHint(lengthunit);
                shirochinaed.setHint(lengthunit);
                dyljinaed.setHint(lengthunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The weight unit becomes the hint of the weight and maximum load fields.
        weightspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                weightunit = adapterView.getItemAtPosition(i).toString();
                tegloed.setHint(weightunit);
                teglomaxed.setHint(weightunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The pressure unit becomes the hint of both tyre pressure fields.
        pressuresspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pressureunit = adapterView.getItemAtPosition(i).toString();
                gumprednaled.setHint(pressureunit);
                gumzadnaled.setHint(pressureunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // This is the last step of the setup chain; only after it does the save label react to
        // taps.
        loadsave();
    }

	/**
	 * Installs the save handler. It checks the plate, then builds one ContentValues from every
	 * field and picked date and updates the kamion row. On success it finishes the screen with
	 * RESULT_OK.
	 */
	private void loadsave() {
		but_save.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("SimpleDateFormat")			
			public void onClick(View v) {

				// The plate is trimmed, so text made only of spaces counts as empty.
				regtrim = reged.getText().toString().trim();

				// An empty plate blocks the save. The form switches to the truck group, focuses
				// the plate field and colours its label and text yellow.
				if (!nl.notNull(regtrim) || !(regtrim.length() > 0)) {
					if (regtrim == null || regtrim.length() == 0) {
						truck();
						reged.requestFocus();
						regt.setTextColor(getResources().getColor(R.color.yellow));
						reged.setTextColor(getResources().getColor(R.color.yellow));
					}
				}else{

					// Looks up which truck already holds this plate. The returned id text is
					// parsed below, and a missing or empty result is treated as 0.
					DBtruckDataById trucks = new DBtruckDataById(getApplicationContext(), 0);
					String truck = trucks.id(regtrim);

					// 0 means no truck holds the plate. A value equal to trid means only the truck
					// being edited holds it; both cases let the save go on.
					int truckidex = 0;

					if (nl.notNull(truck) && truck.length() > 0) {
						truckidex = Integer.parseInt(truck);
					}

					// the registration number already belongs to another truck
					if (truckidex != trid && truckidex != 0) {
						// The plate belongs to a different truck. The form points the user at the
						// plate field and names that truck's id in the message, for example plate
						// text, message, then 7 when truck 7 holds it while truck 3 is edited.
						if (truckidex != trid && truckidex != 0) {
							truck();
							reged.requestFocus();
							regt.setTextColor(getResources().getColor(R.color.yellow));
							reged.setTextColor(getResources().getColor(R.color.yellow));
							Toast.makeText(getApplicationContext(), regtrim + " "
									+ getString(R.string.alreadyexists) + " " + truckidex, Toast.LENGTH_LONG).show();
						}

					} else {


						// Holds only the columns to write. A key left out keeps the row's current
						// value, and putNull clears it. An unset unit name is left out, so an
						// untouched unit spinner leaves its column unchanged.
						ContentValues store = new ContentValues();

						if (nl.notNull(distanceunits) && distanceunits.trim().length() > 0) {// if "distance units" exists or has value
							// The unit name is turned back into its table id. Integer.parseInt
							// requires the helper to return numeric text.
							long odmetID = Integer.parseInt(new DBgetOdometricById(getApplicationContext(), 2, 0, distanceunits).ID());// look up the ID of the selected "distance unit"
							store.put("odometric_ID", Integer.valueOf((int) odmetID));// save "distance unit" according to user's input into DB
						}

						if (nl.notNull(fueltype) && fueltype.trim().length() > 0) {// if "fuel type" exists or has value
							long odmetID = Integer.parseInt(new DBgetGorivotipById(getApplicationContext(), 2, 0, fueltype).ID());// look up the ID of the selected "fuel type"
							store.put("gorivotip_ID", Integer.valueOf((int) odmetID));// save "fuel type" according to user's input into DB
						}

						if (nl.notNull(volumeunit) && volumeunit.trim().length() > 0) {// if "volume unit" exists or has value
							// The volume, efficiency, length, weight and pressure units use the
							// one-argument ID(name) lookup instead of the constructor form above.
							DBgetObemmetricById odos = new DBgetObemmetricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(volumeunit));
							store.put("obemmetric_ID", Integer.valueOf((int) odmetID));// save "volume unit" according to user's input into DB
						}

						if (nl.notNull(efficanncy) && efficanncy.trim().length() > 0) {// if "fuel efficiency" exists or has value
							DBgetRazhodformatById odos = new DBgetRazhodformatById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(efficanncy));
							store.put("razhodformat_ID", Integer.valueOf((int) odmetID));// save "fuel expenses" according to user's input into DB
						}

						if (nl.notNull(lengthunit) && lengthunit.trim().length() > 0) {// if "length unit" exists or has value
							DBgetDyljinametricById odos = new DBgetDyljinametricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(lengthunit));
							store.put("dyljinametric_ID", Integer.valueOf((int) odmetID));// save "length unit" according to user's input into DB
						}

						if (nl.notNull(weightunit) && weightunit.trim().length() > 0) {// if "weight unit" exists or has value
							DBgetTeglometricById odos = new DBgetTeglometricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(weightunit));
							store.put("teglometric_ID", Integer.valueOf((int) odmetID));// save "weight unit" according to user's input into DB
						}

						if (nl.notNull(pressureunit) && pressureunit.trim().length() > 0) {// if "pressure unit" exists or has value
							DBgetNalqganemetricById odos = new DBgetNalqganemetricById(getApplicationContext(), 0);
							long odmetID = Integer.parseInt(odos.ID(pressureunit));
							store.put("nalqganemetrics_ID", Integer.valueOf((int) odmetID));// save "pressure unit" according to user's input into DB
						}

						// Make handling: a name already in the marka table reuses its id, a name
						// the lookup returns as null or as the text null is inserted and the new
						// row's id is used, and an empty field clears marka_ID.
						String markatrim = markaed.getText().toString().trim();

						if(nl.notNull(markatrim) && markatrim.length() > 0) {
							DBgetMarkaById marki = new DBgetMarkaById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = marki.ID(markatrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								// unknown manufacturer: insert it and use the new ID
								ContentValues mark = new ContentValues();
								mark.put("marka", markatrim);
								// insertdb's long result becomes the stored marka_ID.
								odmetID = db.insertdb("marka", mark, "marka_ID");
							}
							store.put("marka_ID", odmetID);
						} else {
							store.putNull("marka_ID");
						}

						// The model follows the same find-or-insert rule against the model table.
						String modeltrim = modeled.getText().toString().trim();

						if(nl.notNull(modeltrim) && modeltrim.length() > 0) {
							DBgetModelById modeli = new DBgetModelById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = modeli.ID(modeltrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								ContentValues model = new ContentValues();
								model.put("model", modeltrim);
								odmetID = db.insertdb("model", model, "model_ID");
							}
							store.put("model_ID", odmetID);
						} else {
							store.putNull("model_ID");
						}

						// The colour follows the same find-or-insert rule against the cvqt table.
						String cvqttrim = cvqted.getText().toString().trim();

						if(nl.notNull(cvqttrim) && cvqttrim.length() > 0) {
							DBgetCvqtById cvqti = new DBgetCvqtById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = cvqti.ID(cvqttrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								ContentValues cvqt = new ContentValues();
								cvqt.put("cvqt", cvqttrim);
								odmetID = db.insertdb("cvqt", cvqt, "cvqt_ID");
							}
							store.put("cvqt_ID", odmetID);
						} else {
							store.putNull("cvqt_ID");
						}

						// The firm follows the same rule. When a new firm is inserted, the carrier
						// DOT number typed in this form is copied into its nomerDOT; an existing
						// firm row is not changed.
						String sobstvfirmatrim = sobstvfirmaed.getText().toString().trim();

						if(nl.notNull(sobstvfirmatrim) && sobstvfirmatrim.length() > 0) {
							DBgetFirmaImeById ime = new DBgetFirmaImeById(getApplicationContext(), 0);
							long odmetID = 0L;
							String id = ime.ID(sobstvfirmatrim);
							if (nl.notNull(id) && id.length() > 0) {
								odmetID = Integer.parseInt(id);
							} else if (id==null || nll.equals(id)) {
								ContentValues firma = new ContentValues();
								String prevozvachdottrim = prevozvachdoted.getText().toString().trim();
								if (nl.notNull(prevozvachdottrim) && prevozvachdottrim.length() > 0) {
									firma.put("nomerDOT", prevozvachdottrim);
								}
								firma.put("ime", sobstvfirmatrim);
								odmetID = db.insertdb("firma", firma, "firma_ID");
							}
							store.put("sobstvenikfirma_ID", odmetID);
						} else {
							store.putNull("sobstvenikfirma_ID");
						}

						// From here on each text field is trimmed. Non-empty text is stored as
						// typed, with no numeric parsing, and empty text stores NULL.
						String descriptiontrim = descriptioned.getText().toString().trim();

						if(nl.notNull(descriptiontrim) && descriptiontrim.length() > 0) {
							store.put("opisanie", descriptiontrim);
						} else {
							store.putNull("opisanie");
						}

						// The plate is only ever put, never cleared; this branch is reached only
						// after the plate proved non-empty.
						String regtrimt = reged.getText().toString().trim();
						if(nl.notNull(regtrimt) && regtrimt.length() > 0) {
							store.put("regnomer", regtrimt);// save "registration number" according to user's input into DB
						}

						String regshtatedtrim = regshtated.getText().toString().trim();
						if(nl.notNull(regshtatedtrim) && regshtatedtrim.length() > 0) {
							store.put("regshtat", regshtatedtrim);// save "registration state" according to user's input into DB
						} else {
							store.putNull("regshtat");
						}

						String unitnumedtrim = unitnumed.getText().toString().trim();
						if(nl.notNull(unitnumedtrim) && unitnumedtrim.length() > 0) {
							store.put("unitnomer", unitnumedtrim);// save "unit number" according to user's input into DB
						} else {
							store.putNull("unitnomer");
						}

						String engineedtrim = engineed.getText().toString().trim();
						if(nl.notNull(engineedtrim) && engineedtrim.length() > 0) {
							store.put("motor", engineedtrim);// save "engine number" according to user's input into DB
						} else {
							store.putNull("motor");
						}

						String vinedtrim = vined.getText().toString().trim();
						if(nl.notNull(vinedtrim) && vinedtrim.length() > 0) {
							store.put("vin", vinedtrim);// save "vin number" according to user's input into DB
						} else {
							store.putNull("vin");
						}

						String fuelconsedrim = fuelconsed.getText().toString().trim();
						if(nl.notNull(fuelconsedrim) && fuelconsedrim.length() > 0) {
							store.put("sredenrazhod", fuelconsedrim);// save "average fuel consumption" according to user's input into DB
						} else {
							store.putNull("sredenrazhod");
						}

						String rezervoaredtrim = rezervoared.getText().toString().trim();
						if(nl.notNull(rezervoaredtrim) && rezervoaredtrim.length() > 0) {
							store.put("rezervoarobem", rezervoaredtrim);// save "rezervoar size" according to user's input into DB
						} else {
							store.putNull("rezervoarobem");
						}

						String akumulatoredtrim = akumulatored.getText().toString().trim();
						if(nl.notNull(akumulatoredtrim) && akumulatoredtrim.length() > 0) {
							store.put("akomulator", akumulatoredtrim);// save "akumulator" according to user's input into DB
						} else {
							store.putNull("akomulator");
						}

						String visochinaedtrim = visochinaed.getText().toString().trim();
						if(nl.notNull(visochinaedtrim) && visochinaedtrim.length() > 0) {
							store.put("visochina", visochinaedtrim);// save "height" according to user's input into DB
						} else {
							store.putNull("visochina");
						}

						String shirochinaedtrim = shirochinaed.getText().toString().trim();
						if(nl.notNull(shirochinaedtrim) && shirochinaedtrim.length() > 0) {
							store.put("shirochina", shirochinaedtrim);// save "width" according to user's input into DB
						} else {
							store.putNull("shirochina");
						}


						String dyljinaedtrim = dyljinaed.getText().toString().trim();
						if(nl.notNull(dyljinaedtrim) && dyljinaedtrim.length() > 0) {
							store.put("dyljina", dyljinaedtrim);// save "length" according to user's input into DB
						} else {
							store.putNull("dyljina");
						}

						String tegloedtrim = tegloed.getText().toString().trim();
						if(nl.notNull(tegloedtrim) && tegloedtrim.length() > 0) {
							store.put("teglo", tegloedtrim);// save "weight" according to user's input into DB
						} else {
							store.putNull("teglo");
						}

						String teglomaxedtrim = teglomaxed.getText().toString().trim();
						if(nl.notNull(teglomaxedtrim) && teglomaxedtrim.length() > 0) {
							store.put("maxteglotovar", teglomaxedtrim);// save "max load" according to user's input into DB
						} else {
							store.putNull("maxteglotovar");
						}

						String godproizvedtrim = godproizved.getText().toString().trim();
						if(nl.notNull(godproizvedtrim) && godproizvedtrim.length() > 0) {
							store.put("godproizveden", godproizvedtrim);// save "manufacturing year" according to user's input into DB
						} else {
							store.putNull("godproizveden");
						}

						String godkupenedtrim = godkupened.getText().toString().trim();
						if(nl.notNull(godkupenedtrim) && godkupenedtrim.length() > 0) {
							store.put("godkupen", godkupenedtrim);// save "purchase year" according to user's input into DB
						} else {
							store.putNull("godkupen");
						}

						// A purchase price is stored together with the currency id at the
						// spinner's selected index; for example, index 1 stores valuti[0][1].
						// Without a price, both columns are cleared.
						String cenakupenedtrim = cenakupened.getText().toString().trim();
						if(nl.notNull(cenakupenedtrim) && cenakupenedtrim.length() > 0) {
							store.put("cenapokupka", cenakupenedtrim);// save "purchase price" according to user's input into DB
							int pos = valutaspin.getSelectedItemPosition();
							store.put("valuta_ID", valuti[0][pos]);
						} else {
							store.putNull("cenapokupka");
							store.putNull("valuta_ID");
						}

						String odopoledtrim = odopoled.getText().toString().trim();
						if (nl.notNull(odopoledtrim) && odopoledtrim.length() > 0) {
							store.put("odopoluchen", odopoledtrim);// save "odometric" according to user's input into DB
						} else {
							store.putNull("odopoluchen");
						}

						String sobstvedtrim = sobstved.getText().toString().trim();
						if (nl.notNull(sobstvedtrim) && sobstvedtrim.length() > 0) {
							store.put("sobstvenik", sobstvedtrim);// save "owner name" according to user's input into DB
						} else {
							store.putNull("sobstvenik");
						}

						String sobstvdotedtrim = sobstvdoted.getText().toString().trim();
						if (nl.notNull(sobstvdotedtrim) && sobstvdotedtrim.length() > 0) {
							store.put("sobstvenikDOT", sobstvdotedtrim);// save "owner's DOT number" according to user's input into DB
						} else {
							store.putNull("sobstvenikDOT");
						}

						String prevozvachdotedtrim = prevozvachdoted.getText().toString().trim();
						if (nl.notNull(prevozvachdotedtrim) && prevozvachdotedtrim.length() > 0) {
							store.put("prevozvachDOT", prevozvachdotedtrim);// save "carrier's DOT number" according to user's input
						} else {
							store.putNull("prevozvachDOT");
						}

						// The interval fields keep whatever text was typed, so units come only
						// from the separate distance unit column.
						String nakladkikmedtrim = nakladkikmed.getText().toString().trim();
						if (nl.notNull(nakladkikmedtrim) && nakladkikmedtrim.length() > 0) {
							store.put("nakladkismqnakm", nakladkikmedtrim);// save "nakladki smqna na km" according to user's input into DB
						} else {
							store.putNull("nakladkismqnakm");
						}

						String maslokmedtrim = maslokmed.getText().toString().trim();
						if (nl.notNull(maslokmedtrim) && maslokmedtrim.length() > 0) {
							store.put("maslosmqnakm", maslokmedtrim);// save "maslo smqna na km" according to user's input into DB
						} else {
							store.putNull("maslosmqnakm");
						}

						String ohladitelkmedtrim = ohladitelkmed.getText().toString().trim();
						if (nl.notNull(ohladitelkmedtrim) && ohladitelkmedtrim.length() > 0) {
							store.put("ohladitelsmqnakm", ohladitelkmedtrim);// save "ohladitel smqna na km" according to user's input into DB
						} else {
							store.putNull("ohladitelsmqnakm");
						}

						String gorfiltarkmedtrim = gorfiltarkmed.getText().toString().trim();
						if (nl.notNull(gorfiltarkmedtrim) && gorfiltarkmedtrim.length() > 0) {
							store.put("gorivenfiltarsmqnanakm", gorfiltarkmedtrim);// save "gorivenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("gorivenfiltarsmqnanakm");
						}

						String masfiltarkmedtrim = masfiltarkmed.getText().toString().trim();
						if (nl.notNull(masfiltarkmedtrim) && masfiltarkmedtrim.length() > 0) {
							store.put("maslenfiltarsmqnanakm", masfiltarkmedtrim);// save "maslenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("maslenfiltarsmqnanakm");
						}
						String vazfiltarkmedtrim = vazfiltarkmed.getText().toString().trim();
						if (nl.notNull(vazfiltarkmedtrim) && vazfiltarkmedtrim.length() > 0) {
							store.put("vyzdushenfiltarsmqnanakm", vazfiltarkmedtrim);// save "vyzdushenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("vyzdushenfiltarsmqnanakm");
						}
						String acvazfiltarkmedtrim = acvazfiltarkmed.getText().toString().trim();
						if (nl.notNull(acvazfiltarkmedtrim) && acvazfiltarkmedtrim.length() > 0) {
							store.put("ac_vyzdushenfiltartsmqnanakm", acvazfiltarkmedtrim);// save "ac_vyzdushenfiltar smqna na km" according to user's input into DB
						} else {
							store.putNull("ac_vyzdushenfiltartsmqnanakm");
						}
						String sveshtikmedtrim = sveshtikmed.getText().toString().trim();
						if (nl.notNull(sveshtikmedtrim) && sveshtikmedtrim.length() > 0) {
							store.put("svheshtidvigatelsmqnanakm", sveshtikmedtrim);// save "sveshti dvigatel smqna na km" according to user's input into DB
						} else {
							store.putNull("svheshtidvigatelsmqnanakm");
						}
						String gumrazmpredtrim = gumrazmpred.getText().toString().trim();
						if (nl.notNull(gumrazmpredtrim) && gumrazmpredtrim.length() > 0) {
							store.put("gumirazmerpredni", gumrazmpredtrim);// save "gumi razmer predni" according to user's input into DB
						} else {
							store.putNull("gumirazmerpredni");
						}
						String gumrazmzadedtrim = gumrazmzaded.getText().toString().trim();
						if (nl.notNull(gumrazmzadedtrim) && gumrazmzadedtrim.length() > 0) {
							store.put("gumirazmerzadni", gumrazmzadedtrim);// save "gumi razmer zadni" according to user's input into DB
						} else {
							store.putNull("gumirazmerzadni");
						}
						String gumrazmrezedtrim = gumrazmrezed.getText().toString().trim();
						if (nl.notNull(gumrazmrezedtrim) && gumrazmrezedtrim.length() > 0) {
							store.put("gumirezervna", gumrazmrezedtrim);// save "gumi rezervna" according to user's input into DB
						} else {
							store.putNull("gumirezervna");
						}

						String gumprednaledtrim = gumprednaled.getText().toString().trim();
						if (nl.notNull(gumprednaledtrim) && gumprednaledtrim.length() > 0) {
							store.put("nalqganeprednigumi", gumprednaledtrim);// save "nalqgane predni gumi" according to user's input into DB
						} else {
							store.putNull("nalqganeprednigumi");
						}

						String gumzadnaledtrim = gumzadnaled.getText().toString().trim();
						if (nl.notNull(gumzadnaledtrim) && gumzadnaledtrim.length() > 0) {
							store.put("nalqganezadnigumi", gumzadnaledtrim);// save "nalqgane zadni gumi" according to user's input into DB
						} else {
							store.putNull("nalqganezadnigumi");
						}

						// Each check date is written from its raw field. A picker that was
						// cancelled left the field as an empty string, so cancelling a picker
						// clears that date in the database on save.
						if (nl.notNull(tehiztichadata) && tehiztichadata.length() > 0) {
							store.put("tehinspiztichadata", tehiztichadata);// save "technical inspection expiry date" according to user's input into DB
						}else{
							store.putNull("tehinspiztichadata");
						}

						if (nl.notNull(regiztichadata) && regiztichadata.length() > 0) {
							store.put("regiztichadata", regiztichadata);// save "registration expiry date" according to user's input into DB
						}else{
							store.putNull("regiztichadata");
						}

						if (nl.notNull(godtehdata) && godtehdata.length() > 0) {
							store.put("godishnatehproverkadata", godtehdata);// save "godishna teh. proverka data" according to user's input into DB
						}else{
							store.putNull("godishnatehproverkadata");
						}

						if (nl.notNull(zastrahovkadata) && zastrahovkadata.length() > 0) {
							store.put("zastrahovkaiztichadata", zastrahovkadata);// save "zastrahovka iztichane data" according to user's input into DB
						}else{
							store.putNull("zastrahovkaiztichadata");
						}

						if (nl.notNull(zastrahovpoddata) && zastrahovpoddata.length() > 0) {
							store.put("zastrahovkazadaliztichadata", zastrahovpoddata);// save "zastrahovka zadal iztichane data" according to user's input into DB
						}else{
							store.putNull("zastrahovkazadaliztichadata");
						}

						if (nl.notNull(vinetkaiztichadata) && vinetkaiztichadata.length() > 0) {
							store.put("vinetkaiztichadata", vinetkaiztichadata);// save "vinetka iztichane data" according to user's input into DB
						}else{
							store.putNull("vinetkaiztichadata");
						}

						if (nl.notNull(aptechkakontroldata) && aptechkakontroldata.length() > 0) {
							store.put("aptechkakontroldata", aptechkakontroldata);// save "aptechka kontrol data" according to user's input into DB
						}else{
							store.putNull("aptechkakontroldata");
						}

						if (nl.notNull(pojarogaskontdata) && pojarogaskontdata.length() > 0) {
							store.put("pojarogasitelkontroldata", pojarogaskontdata);// save "pojarogasitel kontrol data" according to user's input into DB
						}else{
							store.putNull("pojarogasitelkontroldata");
						}

						if (nl.notNull(akumulatorkontdata) && akumulatorkontdata.length() > 0) {
							store.put("akomulatorproverkadata", akumulatorkontdata);// save "akumulator proverka data" according to user's input into DB
						}else{
							store.putNull("akomulatorproverkadata");
						}

						if (nl.notNull(gumirezervnakontdata) && gumirezervnakontdata.length() > 0) {
							store.put("gumirezervnaproverkadata", gumirezervnakontdata);// save "gumi rezervna proverka data" according to user's input into DB
						}else{
							store.putNull("gumirezervnaproverkadata");
						}

						if (nl.notNull(nakladkikontdata) && nakladkikontdata.length() > 0) {
							store.put("nakladkiproverkadata", nakladkikontdata);// save "nakladki proverka data" according to user's input into DB
						}else{
							store.putNull("nakladkiproverkadata");
						}

						if (nl.notNull(maslokontrdata) && maslokontrdata.length() > 0) {
							store.put("masloproverkadata", maslokontrdata);// save "maslo proverka data" according to user's input into DB
						}else{
							store.putNull("masloproverkadata");
						}

						if (nl.notNull(ohladkontdata) && ohladkontdata.length() > 0) {
							store.put("ohladitelproverkadata", ohladkontdata);// save "ohladitel proverka data" according to user's input into DB
						}else{
							store.putNull("ohladitelproverkadata");
						}

						if (nl.notNull(gorfiltkontdata) && gorfiltkontdata.length() > 0) {
							store.put("gorivenfiltarproverkadata", gorfiltkontdata);// save "gorivenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("gorivenfiltarproverkadata");
						}

						if (nl.notNull(masfiltkontdata) && masfiltkontdata.length() > 0) {
							store.put("maslenfiltarproverkadata", masfiltkontdata);// save "maslenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("maslenfiltarproverkadata");
						}

						if (nl.notNull(vazfiltkontdata) && vazfiltkontdata.length() > 0) {
							store.put("vyzdushenfiltarproverkadata", vazfiltkontdata);// save "vyzdushenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("vyzdushenfiltarproverkadata");
						}

						if (nl.notNull(acvazfiltkontdata) && acvazfiltkontdata.length() > 0) {
							store.put("ac_proverkadata", acvazfiltkontdata);// save "ac_vyzdushenfiltar proverka data" according to user's input into DB
						}else{
							store.putNull("ac_proverkadata");
						}

						if (nl.notNull(sveshtkontdata) && sveshtkontdata.length() > 0) {
							store.put("sveshtidvikatelproverkadata", sveshtkontdata);// save "sveshti dvigatel proverka data" according to user's input into DB
						}else{
							store.putNull("sveshtidvikatelproverkadata");
						}

						// Edit stamp in 24-hour year-month-day form, using the device's default
						// time zone.
						String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
						store.put("editeddate", editeddate);

						// Updates only the row whose kamion_ID equals trid; a res value greater
						// than 0 is taken as success.
						long res = db.updatedb("kamion",
								store, "kamion_ID=?",
								new String[]{String.valueOf(trid)});

						// On success, the caller receives RESULT_OK with an empty intent, the
						// keyboard is hidden if a view has focus, and the screen closes.
						if(res>0){
							Intent i = new Intent();
							setResult(RESULT_OK, i);

							InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
							if (inputManager != null && getCurrentFocus() != null) {
								inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
							}
							finish();
						}else{
							// On failure, the screen stays open with the edited values so the user
							// can try again.
							Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
						}					
					}
				}
			}
		});
	}

	//callback from selecting dates of diferent chacks
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each block matches one selector's request code. With RESULT_OK, a date that passes
		// nl.notNull replaces the raw field and the selector shows its formatted form. With
		// RESULT_CANCELED, the prompt returns and the field is emptied. Any other result code
		// leaves both unchanged.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				// A result without a usable date leaves the earlier raw value and selector text in
				// place.
				if (nl.notNull(date) != false) {
					tehiztichadata = date;
					String sett = ff.dendata(date);
					tehiztichasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				// Emptying the field here is what makes the save write NULL for this check.
				tehiztichasel.setText(selectdate);
				tehiztichadata = "";
			}
		}

		// Request code 100 belongs to the registration expiry selector.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					regiztichadata = date;
					String sett = ff.dendata(date);
					regiztichasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				regiztichasel.setText(selectdate);
				regiztichadata = "";
			}
		}

		// Request code 102 belongs to the annual technical check.
		if (requestCode == 102) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					godtehdata = date;
					String sett = ff.dendata(date);
					godtehsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				godtehsel.setText(selectdate);
				godtehdata = "";
			}
		}

		// Request code 103 belongs to the insurance renewal date.
		if (requestCode == 103) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					zastrahovkadata = date;
					String sett = ff.dendata(date);
					zastrhovkasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				zastrhovkasel.setText(selectdate);
				zastrahovkadata = "";
			}
		}

		// Request code 104 belongs to the insurance expiry date.
		if (requestCode == 104) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					zastrahovpoddata = date;
					String sett = ff.dendata(date);
					zastrhovkapodsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				zastrhovkapodsel.setText(selectdate);
				zastrahovpoddata = "";

			}
		}
		// Request code 105 belongs to the toll sticker date.
		if (requestCode == 105) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					vinetkaiztichadata = date;
					String sett = ff.dendata(date);
					vinetkaiztichasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				vinetkaiztichasel.setText(selectdate);
				vinetkaiztichadata = "";
			}
		}
		// Request code 106 belongs to the first-aid kit check.
		if (requestCode == 106) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					aptechkakontroldata = date;
					String sett = ff.dendata(date);
					aptechkakotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				aptechkakotnrolsel.setText(selectdate);
				aptechkakontroldata = "";
			}
		}
		// Request code 107 belongs to the fire extinguisher check.
		if (requestCode == 107) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					pojarogaskontdata = date;
					String sett = ff.dendata(date);
					pojarogasitelkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				pojarogasitelkotnrolsel.setText(selectdate);
				pojarogaskontdata = "";
			}
		}
		// Request code 108 belongs to the battery check.
		if (requestCode == 108) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					akumulatorkontdata = date;
					String sett = ff.dendata(date);
					akumulatorkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				akumulatorkotnrolsel.setText(selectdate);
				akumulatorkontdata = "";
			}
		}
		// Request code 109 belongs to the spare tyre check.
		if (requestCode == 109) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					gumirezervnakontdata = date;
					String sett = ff.dendata(date);
					gumirezervnakotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				gumirezervnakotnrolsel.setText(selectdate);
				gumirezervnakontdata = "";
			}
		}
		// Request code 110 belongs to the brake pad check.
		if (requestCode == 110) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					nakladkikontdata = date;
					String sett = ff.dendata(date);
					nakladkikotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				nakladkikotnrolsel.setText(selectdate);
				nakladkikontdata = "";
			}
		}
		// Request code 111 belongs to the oil change.
		if (requestCode == 111) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					maslokontrdata = date;
					String sett = ff.dendata(date);
					maslokotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				maslokotnrolsel.setText(selectdate);
				maslokontrdata = "";
			}
		}
		// Request code 112 belongs to the coolant change.
		if (requestCode == 112) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					ohladkontdata = date;
					String sett = ff.dendata(date);
					ohladitelkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				ohladitelkotnrolsel.setText(selectdate);
				ohladkontdata = "";
			}
		}
		// Request code 113 belongs to the fuel filter change.
		if (requestCode == 113) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					gorfiltkontdata = date;
					String sett = ff.dendata(date);
					gorfiltarkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				gorfiltarkotnrolsel.setText(selectdate);
				gorfiltkontdata = "";
			}
		}
		// Request code 114 belongs to the oil filter change.
		if (requestCode == 114) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					masfiltkontdata = date;
					String sett = ff.dendata(date);
					masfiltarkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				masfiltarkotnrolsel.setText(selectdate);
				masfiltkontdata = "";
			}
		}
		// Request code 115 belongs to the air filter change.
		if (requestCode == 115) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					vazfiltkontdata = date;
					String sett = ff.dendata(date);
					vazfiltarkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				vazfiltarkotnrolsel.setText(selectdate);
				vazfiltkontdata = "";
			}
		}
		if (requestCode == 116) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					acvazfiltkontdata = date;
					String sett = ff.dendata(date);
					acvazfiltarkotnrolsel.setText(sett);
				}
			}
			// Written as a separate if rather than else-if; since OK and CANCELED are different
			// codes, the result is the same as in the other blocks.
			if (resultCode == RESULT_CANCELED) {
				acvazfiltarkotnrolsel.setText(selectdate);
				acvazfiltkontdata = "";
			}
		}
		// Request code 117 belongs to the spark plug change, the last selector.
		if (requestCode == 117) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					sveshtkontdata = date;
					String sett = ff.dendata(date);
					sveshtikotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				sveshtikotnrolsel.setText(selectdate);
				sveshtkontdata = "";
			}
		}
	}
	
	// close db connections on destroy of the activity
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both close calls run on the handle opened in onCreate, after the superclass has finished
		// its own teardown.
		db.closedb();
		db.close();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates the fragment layout without attaching it to the container; false leaves
			// attaching to the fragment framework.
			View rootView = inflater.inflate(R.layout.edit_truck_frag,
					container, false);

			return rootView;
		}
	}
}
