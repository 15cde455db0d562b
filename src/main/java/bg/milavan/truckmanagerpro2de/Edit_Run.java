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
import android.view.View.OnClickListener;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for editing one existing run. onCreate loads the run record for the "runid" extra and the
 * truck it points to. It then binds every row, label and counter of edit_run_act and preselects
 * the spinners and inputs from the stored columns.
 */
/**
 * Activity for editing an existing run. Fields ending in ed are inputs; the matching fields ending
 * in c show how many characters are left in them.
 */
/**
 * Screen for editing an existing run, stored as one row of the "kurs" table. Saving overwrites
 * that row, chosen by runid, with the form contents and then closes the screen.
 */
/**
 * Edit screen whose table holds two row sets: rund() shows the run rows and contractd() shows the
 * company rows. Each mode sets the visibility of its rows explicitly, so switching modes depends
 * only on the mode last called. All view fields must be bound before either mode or any helper
 * below runs.
 */
// Edits a run; the options menu switches the form between its run, contract, cargo and route sections.
/**
 * Activity built on the support library's ActionBarActivity, so the action bar is available on
 * platform versions that lack a native one. Every field except fonta belongs to a single instance
 * of this screen.
 */
public class Edit_Run extends ActionBarActivity {
	
	/**
	 * This field is static, so one value is shared by every instance of this activity. It outlives
	 * a single activity instance and survives recreation while the process lives. Assigning it
	 * from one instance changes it for all others.
	 */
	private static Typeface fonta;
	private MyFonts font;
	private TextView titelnewtruck;
	private TextView but_save;
	
	private TableRow finasdelrow;
	private TextView finasdelsel;
	private TableRow selvalrow;
	private TextView selvalsel;
	
	private TableRow dividerstart1;
	// divider
	private TableRow divider1;
	/**
	 * Row with the currency.
	 */
	private TableRow row8;
	private TextView startodt;
	private EditText startoded;
	/**
	 * The watcher is kept in a field so the same instance can later be passed to
	 * removeTextChangedListener. A watcher that is reachable only through the view cannot be
	 * detached that way.
	 */
	/**
	 * The watchers for the truck start and finish odometer are kept as fields, so they outlive
	 * part2.
	 */
	private TextWatcher tlstartoded;
	
	private TableRow divider2;
	private TableRow row9;
	private TextView izprashtt;
	/**
	 *  Auto completed text field with name of sender company in this run.
	 */
	private AutoCompleteTextView izprashted;
	
	private TableRow divider3;
	private TableRow row10;
	private TextView poluchatt;
	/**
	 *  Auto completed text field with name of receiver company in this run.
	 */
	private AutoCompleteTextView poluchated;
	
	private TableRow divider4;
	private TableRow row11;
	private AutoCompleteTextView tiptovided;
	
	private TableRow divider5;
	private TableRow row12;
	private TextView kurstipt;
	private Spinner kurstipspinner;
	
	private TableRow dividerhl;
	private TableRow row12ff;
	private TableRow hladilsprow;
	private TextView hladilspt;
	private Spinner hladilspin;
	
	private TableRow dividcf;
	private TableRow cfspinnrow;
	private TextView cftempt;
	private Spinner cfspinner;

	
	private TableRow divider6;
	private TableRow row13;
	private TextView kamionsecnumt;
	private EditText kamionsecnumed;
	
	private TableRow divider7;
	private TableRow row14;
	
	private TableRow divider8;
	private TableRow row15;
	private TextView kamnetteglot;
	private EditText kamnettegloed;
	
	private TableRow divider9;
	private TableRow row16;
	private TextView kambrutteglot;
	private EditText kambruttegloed;
	
	private TableRow divider10;
	private TableRow row17;
	private TextView cargonetteglot;
	private EditText cargonettegloed;
	
	private TableRow divider11;
	private TableRow divider11ff;
	private TableRow row18;
	private TextView cargobrutteglot;
	private EditText cargobruttegloed;
	
	private TableRow divider12;
	private TableRow row19;
	
	private TableRow divider13;
	private TableRow row20;
	private TableRow row20ff;
	
	private TableRow divider14;
	private TableRow row21;
	private TableRow row21ff;
	private TextView nalsumt;
	/**
	 * Editable field with the amount, hinted with the currency.
	 */
	private EditText nalsumed;
	
	private TableRow divider15;
	private TableRow row22;
	private TextView codamountt;
	private EditText codamounted;
	
	private TableRow dividerkol;
	private TableRow row22ff;
	private TextView kolmotqt;
	private Spinner kolmotqspin;
	
	private TableRow divider16;
	private TableRow row23;
	private TextView cenprobkmt;
	/**
	 *  Editable field hinted with the currency.
	 */
	private EditText cenprobkmed;
	
	private TableRow divider17;
	private TableRow row24;
	private TextView obemmetidt;
	private EditText obemmetided;

	private TableRow divider18;
	private TableRow row25;
	private TextView validt;
	/**
	 * Field with the currency.
	 */
	private EditText valided;
	
	private TableRow divider19;
	private TableRow row26;
	private TableRow odometrow;
	private TextView odomett;
	private EditText odometed;
	
	private TableRow divider19ff;
	private TextView startodtff;
	private EditText startodedff;
	/**
	 * This is held in a field for the same reason as tlstartoded.
	 */
	private TextWatcher tlstartodedff;
	
	private TableRow divider20ff;
	private TextView specinstff;
	private EditText specinsedff;
	
	private TableRow divider20;
	private TableRow row27;
	
	private TableRow divider21;
	private TableRow row28;
	
	private TableRow divider21ff;
	private TextView specinst;
	private EditText specinsed;
	
	private TableRow coderow;
	private TextView codet;
	private Spinner codespinner;
	
	private TableRow divider22;
	private TableRow row29;
	private TextView codvalt;
	private Spinner codvalspinner;
	
	private TableRow divider23;
	private TableRow row30;
	private TextView prot;
	private EditText proed;
	
	private TableRow divider24;
	private TableRow row31;
	
	private TableRow divider25;
	private TableRow row32;
	
	private TableRow divider30, divider31, divider32;
	
	private TableRow divider26;
	private TableRow row50;
	private TextView carriert;
	/**
	 *  Auto completed text field with name of carrier company in this run.
	 */
	private AutoCompleteTextView carriered;
	
	private TableRow row51;
	private TextView tiptovidt;
	
	private TableRow row52;
	
	private TableRow row53;
	private TextView bolt;
	private EditText boled;
	
	private TableRow row54;
	private TextView specinscff;
	
	private TableRow row55;
	private TextView billtot;
	/**
	 *  Auto completed text field with name of company billed in this run.
	 */
	private AutoCompleteTextView billtoed;
	
	private TableRow row56;
	private TextView startodcff;
	
	private TableRow row66;
	private TextView startpkodidt;
	private AutoCompleteTextView startpkodided;
	
	private TableRow row57;
	private TextView startgradidt;
	private AutoCompleteTextView startgradided;
	
	private TableRow row58;
	private TextView startshtatidt;
	private AutoCompleteTextView startshtatided;
	
	private TableRow row59;
	private TextView startadridt;
	private AutoCompleteTextView startadrided;
	
	private TableRow row60;
	private TextView startdyrjidt;
	private AutoCompleteTextView startdyrjided;
	
	private TableRow row61;
	
	private TableRow row67;
	private TextView finishpkodidt;
	private AutoCompleteTextView finishpkodided;
	
	private TableRow row62;
	private TextView finishgradidt;
	private AutoCompleteTextView finishgradided;
	
	private TableRow row63;
	private TextView finishshtatidt;
	private AutoCompleteTextView finishshtatided;
	
	private TableRow row64;
	private TextView finishadridt;
	private AutoCompleteTextView finishadrided;
	
	private TableRow row65;
	private TextView finishdyrjidt;
	private AutoCompleteTextView finishdyrjided;
	
	private TableRow divider50, divider51, divider52, divider53, divider54, divider55, divider56,
			divider57, divider58, divider59, divider60, divider61, divider62, divider63, divider64,
			divider65, divider66, divider67;
	
	/**
	 * Row with the driver spinner.
	 */
	// Driver
	private TableRow divider27, driverrow;
	/**
	 * Driver in this run.
	 */
	private Spinner driverspin;
	private TextView drivert;
	
	private TableRow  divider28, row69, divider68, row68, divider29;
	// Create
	private TableRow createtruck, createdcompany,
			createdriver, createtrailer;
	private TextView createtruckt, createdrivert, createtrailert, createcompanysel;
	/**
	 * Row with the truck spinner.
	 */
	//Rows
	// Truck		
	private TableRow truckrow;
	private TextView truckt;
	/**
	 * Truck in this run.
	 */
	private Spinner truckspinner;
	
	private TextView nalsumc;
	
	private TextView izprashtc;
	
	private TextView poluchatc;
	
	private TextView startadridc;
	
	private TextView startpkodidc;
	
	private TextView finishdyrjidc;
	
	private TextView dostpkodt;
	private TextView dostpkodc;
	private AutoCompleteTextView dostpkoded;
	
	private TextView dostgradt;
	private TextView dostgradc;
	private AutoCompleteTextView dostgraded;
	
	private TextView dostadrest;
	private TextView dostadresc;
	private AutoCompleteTextView dostadresed;
	
	private TextView dostdyrjt;
	private TextView dostdyrjc;
	private AutoCompleteTextView dostdyrjed;
	
	private TextView cargocomentt;
	private EditText cargocomented;
	
	private TextView cargocomentc;
	
	private TextView specinsc, kamionsecnumc;
	
	private TextView hladcartempt;
	private TextView hladcartempc;
	private EditText  hladcartemped;
	
	private TextView proverkatempchasavmint;
	private TextView proverkatempchasavminc;
	private EditText proverkatempchasavmined;
	
	private TextView finishshtatidc;
	
	private TextView finishgradidc;
	
	private TextView finishadridc;
	
	/**
	 * Counter views. Each one shows a field's maximum minus its current text length, and is
	 * updated only while that field is being edited.
	 */
	private TextView startodc;
	
	private TextView startdyrjidc;
	
	private TextView startgradidc;
	
	private TextView startshtatidc;
	
	private TextView rem1t;
	/**
	 * Trailer 1 in this run.
	 */
	private Spinner rem1spinner;
	private TextView rem1secnumt;
	private TextView rem1secnumc;
	private EditText rem1secnumed;
	
	private TextView rem2t;
	/**
	 * Trailer 2 in this run.
	 */
	private Spinner rem2spinner;
	private TextView rem2secnumt;
	private TextView rem2secnumc;
	private EditText rem2secnumed;
	
	private TextView rem1nettegot;
	private TextView rem1nettegoc;
	private EditText rem1nettegoed;
	
	private TextView rem1bruttegot;
	private TextView rem1bruttegoc;
	private EditText rem1bruttegoed;
	
	private TextView rem2nettegot;
	private TextView rem2nettegoc;
	private EditText rem2nettegoed;
	
	private TextView rem2bruttegot;
	private TextView rem2bruttegoc;
	private EditText rem2bruttegoed;
	
	private TextView codamountc;
	
	private TextView proc;
	
	private TextView carrierc;
	
	private TextView tiptovidc;
	
	private TextView cenprobkmc;
	
	private TextView billtoc;
	
	private TextView bolc;
	
	private TextView odorem1t;
	private TextView odorem1c;
	private EditText odorem1ed;
	
	private TextView odorem1tff;
	private TextView odorem1cff;
	private EditText odorem1edff;
	
	private TextView odorem2t;
	private TextView odorem2c;
	private EditText odorem2ed;
	
	private TextView odorem2tff;
	private TextView odorem2cff;
	private EditText odorem2edff;
	
	private TextView finishpkodidc, kamnettegloc, kambruttegloc, cargonettegloc;
	
	private TextView cargobruttegloc;
	
	private TableRow kurstiprow, kolmotrow;
	/**
	 * TextView with the selected date and time.
	 */
	private TextView krajnadatachast, krajnadatachassel;
	
	private TableRow codvalrow;
    // Variables
    /**
     * Every row field must be bound before any section method runs. A single unbound row throws a
     * NullPointerException partway through, leaving the form half switched.
     */
    private TableRow rem1row, rem2row;

	//Database access
	private ProDb db;
	private TimeDateforms ff;
	/**
	 * Every value read from the database passes through notNull before it reaches a field. A
	 * rejected value leaves the field as the layout defines it.
	 */
	/**
	 * Used as the emptiness test on every form field before a value is stored or a save check
	 * passes.
	 */
	private IsNotNull nl;
	/**
	 * The run being edited. Every prefilled value in part2 is read from it by column index.
	 */
	private DBkursById kurs_obj;
	private DBkursaktiv kursstatusdb;
	/**
	 * Truck record for this run. getCol(n) reads column n, and its numbering is separate from
	 * kurs_obj.
	 */
	private DBkamionById kamionkurs_obj;
	/**
	 * These two start as empty strings rather than null, so reading them before they are assigned
	 * gives "" instead of null.
	 */
	/**
	 * Date and time as returned by the picker. regiztichadata holds the text shown. Both become
	 * null when the picker is cancelled.
	 */
	private String tehiztichadata ="";
	private String regiztichadata = "";
	/**
	 * Java already gives int fields 0 and boolean fields false, so these initializers only spell
	 * out the starting state. Any code that treats 0 or false specially sees these values until
	 * they are first assigned.
	 */
	/**
	 * Selected ids, where 0 means nothing or "none" is chosen.
	 */
	/**
	 * A value of 0 means nothing is chosen. drid and trid must both be above 0 before the save
	 * goes any further. rem1id and rem2id are 0 when a trailer spinner shows its added "none"
	 * entry. When rem1ods or rem2ods is above 0, the save requires a finish odometer for that
	 * trailer.
	 */
	// Id
	private int trid = 0;
	private int rem1id = 0;
	private int rem2id = 0;
	private int drid = 0;
	private int currid = 0;
	/**
	 * rund() reads this: 0 shows the "ff" rows, 1 hides them, and any other value leaves them as
	 * they were.
	 */
	/**
	 * Starts at 0, so the ff rows in rem1kmvis and rem2kmvis are shown until this is set to 1. Only 0
	 * and 1 change anything.
	 */
	private int kursakt_i = 0;
	/**
	 * True only while a trailer with a positive id is selected in the matching spinner.
	 */
	/**
	 * These flags follow the yes/no spinners and the trailer spinners. Each listener sets its flag
	 * before it shows or hides the matching views.
	 */
	// trailer kilometers
	/**
	 * Read only when cargod runs, so changing a flag has no effect on the rows until the cargo section
	 * is shown again.
	 */
	private boolean trailer1yn = false;
	private boolean trailer2yn = false;
	/**
	 * rund() applies this flag after forcing the four COD views visible, so it decides their final
	 * state.
	 */
	private boolean codyn = false;
	private boolean cargohlyn = false;
	/**
	 * Id of the run being edited. It stays 0 until set, and the cash-on-delivery check uses it.
	 */
	private int runid=0;
	private int rem1ods=0;
	private int rem2ods=0;
	/**
	 * These references start as null, which is also Java's default for reference fields. They must
	 * be assigned before any member is dereferenced.
	 */
	/**
	 * Holds the currency read in part2. It stays null when the run has none.
	 */
	/**
	 * Currency id from settings. It is null until a 401 result arrives.
	 */
	/**
	 * The currency name that the save looks up by name. If it is null or matches no currency,
	 * currid stays 0 and the save stops with the "select currency" message.
	 */
	private String valutavidedit = null;
	/**
	 * Reports whether cash on delivery is already collected for a run. It is null until assigned.
	 */
	private DBcodCollected codcol_obj = null;
	/**
	 * Must be assigned before rund() or contractd() runs, since both scroll it without a null
	 * check.
	 */
	private ScrollView scroller = null;

	
											   
	@SuppressWarnings({ "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_run_act);
		
		// Pins the screen to the orientation it was opened in, so turning the device later does
		// not rotate this screen.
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
		// fonta is static and reassigned on every onCreate. All caption views below use font 3
		// from MyFonts.
		fonta=font.font(3);
		
		ff = new TimeDateforms(this);
		
		codcol_obj = new DBcodCollected(getApplicationContext(), 0);
		// The starting intent must carry extras: getExtras() is dereferenced directly, so an
		// intent with no extras throws here. A bundle without the "runid" key yields 0.
		runid = this.getIntent().getExtras().getInt("runid");
		
		// kurs_obj is the only source of initial form values. getCol takes a column index, and
		// this method reads columns 3, 5, 9, 25, 28, 30, 32, 44, 46, 47, 52, 55, 56, 57 and 58.
		kurs_obj = new DBkursById(getApplicationContext(),runid);
		// Column 25 of the run record must hold the truck id as a decimal string. Integer.parseInt
		// throws NumberFormatException on null, empty or non-numeric text, which aborts onCreate.
		kamionkurs_obj = new DBkamionById(getApplicationContext(),Integer.parseInt(kurs_obj.getCol(25)));
		
		
		// Status (column 32) and the two trailer odometer columns (28 and 30) are optional. Each
		// is parsed only when nl.notNull accepts it, and the field otherwise keeps its prior
		// value. Present but non-numeric text throws.
		String kstat = kurs_obj.getCol(32);
		if(nl.notNull(kstat)){
			kursakt_i = Integer.parseInt(kstat);
		}
		String rems1_str = kurs_obj.getCol(28);
		if(nl.notNull(rems1_str)){
			rem1ods = Integer.parseInt(rems1_str);
		}
		String rems2_str = kurs_obj.getCol(30);
		if(nl.notNull(rems2_str)){
			rem2ods = Integer.parseInt(rems2_str);
		}
	    
		scroller = (ScrollView)findViewById(R.id.scroller);
		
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
		divider11ff = (TableRow)findViewById(R.id.divider11ff);
		row12  = (TableRow)findViewById(R.id.row12);
		row12ff  = (TableRow)findViewById(R.id.row12ff);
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
		divider19ff = (TableRow)findViewById(R.id.divider19ff);
		
		row20  = (TableRow)findViewById(R.id.row20);
		row20ff  = (TableRow)findViewById(R.id.row20ff);
		divider20 = (TableRow)findViewById(R.id.divider20);
		divider20ff = (TableRow)findViewById(R.id.divider20ff);
		row21  = (TableRow)findViewById(R.id.row21);
		row21ff  = (TableRow)findViewById(R.id.row21ff);
		divider21 = (TableRow)findViewById(R.id.divider21);
		divider21ff = (TableRow)findViewById(R.id.divider21ff);
		row22  = (TableRow)findViewById(R.id.row22);
		row22ff  = (TableRow)findViewById(R.id.row22ff);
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
		// Captions are upper-cased with toUpperCase() and no explicit locale, so the device
		// default locale decides the casing.
		String selv = getString(R.string.selectcurrency).toUpperCase();
		selvalsel.setText(selv);
		selvalsel.setOnClickListener(new OnClickListener() {
		   @Override
			 public void onClick(View v1) {
			   Intent crdrv = new Intent(getApplicationContext(), SelectCurrencyType.class);
			   // Request codes 400 to 404 tell onActivityResult which child screen returned: 400
			   // date picker, 401 currency, 402 driver, 403 truck, 404 trailer. A new launcher
			   // needs a code not yet taken.
			   startActivityForResult(crdrv,401);
		   }
		});
		
		titelnewtruck = (TextView)findViewById(R.id.titelnewtruck);
		String titt = getString(R.string.editrun).toUpperCase();
		titelnewtruck.setTypeface(fonta);
		titelnewtruck.setText(titt);
		
		cftempt = (TextView)findViewById(R.id.cftempt);
		String tempttt = getString(R.string.temperature).toUpperCase();
		cftempt.setTypeface(fonta);
		cftempt.setText(tempttt);
		
		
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
		        // Starting activity
			   Intent crdr = new Intent(getApplicationContext(), CreateNewDriver.class);
			   startActivityForResult(crdr,402);
		   }
		});
		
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
		        // Starting activity
			   Intent crdr2 = new Intent(getApplicationContext(), CreateNewTruck.class);
			   startActivityForResult(crdr2,403);
		   }
		});
		
		createtrailert = (TextView)findViewById(R.id.createtrailert);
		String crtrailer = getString(R.string.createtrailer).toUpperCase();
		createtrailert.setText(crtrailer);
		createtrailert.setOnClickListener(new OnClickListener() {
		   @Override
			 public void onClick(View v1) {
		        // Starting activity
			   Intent crdr3 = new Intent(getApplicationContext(), CreateNewTrailer.class);
			   startActivityForResult(crdr3,404);
		   }
		});
		
		nalsumc = (TextView)findViewById(R.id.nalsumc);
		// Each view ending in c beside an input shows the characters left, starting at the full
		// budget (here 12). Only the inputs given a TextWatcher below update their counter
		// afterwards.
		nalsumc.setText(String.valueOf(12));
		
		cenprobkmt = (TextView)findViewById(R.id.cenprobkmt);
		String mark = getString(R.string.rateper).toUpperCase();
		cenprobkmt.setTypeface(fonta);
		cenprobkmt.setText(mark);
		
		cenprobkmc = (TextView)findViewById(R.id.cenprobkmc);
		// The rate field counter starts at 9, the same budget its watcher subtracts from.
		cenprobkmc.setText(String.valueOf(9));
		
		specinst = (TextView)findViewById(R.id.specinst);
		specinstff = (TextView)findViewById(R.id.specinstff);
		String model = getString(R.string.specialinstr).toUpperCase();
		String modelff = getString(R.string.finishcomment).toUpperCase();
		specinst.setTypeface(fonta);
		specinstff.setTypeface(fonta);
		specinst.setText(model);
		specinstff.setText(modelff);
		
		specinsc = (TextView)findViewById(R.id.specinsc);
		specinscff = (TextView)findViewById(R.id.specinscff);
		// Both comment counters start at 255, matching the budget used by their watchers.
		specinsc.setText(String.valueOf(255));
		specinscff.setText(String.valueOf(255));
		
		codamountt = (TextView)findViewById(R.id.codamountt);
		String color = getString(R.string.codamount).toUpperCase();
		codamountt.setTypeface(fonta);
		codamountt.setText(color);
		
		codamountc = (TextView)findViewById(R.id.codamountc);
		codamountc.setText(String.valueOf(12));
		 
		bolt = (TextView)findViewById(R.id.bolt);
		// " #" is appended after upper-casing, so it is added unchanged to the caption.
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
		startodtff = (TextView)findViewById(R.id.startodtff);
		String shir = getString(R.string.truckodometerstart).toUpperCase();
		String shirff = getString(R.string.truckodometerfinish).toUpperCase();
		startodt.setTypeface(fonta);
		startodtff.setTypeface(fonta);
		startodt.setText(shir);
		startodtff.setText(shirff);

		startodc = (TextView)findViewById(R.id.startodc);
		startodcff = (TextView)findViewById(R.id.startodcff);
		startodc.setText(String.valueOf(9));
		startodcff.setText(String.valueOf(9));
		
		odorem1t = (TextView)findViewById(R.id.odorem1t);
		odorem1tff = (TextView)findViewById(R.id.odorem1tff);
		String dyl = getString(R.string.trailer1odometerstart).toUpperCase();
		String dylff = getString(R.string.trailer1odometerfinish).toUpperCase();
		odorem1t.setTypeface(fonta);
		odorem1tff.setTypeface(fonta);
		odorem1t.setText(dyl);
		odorem1tff.setText(dylff);

		odorem1c = (TextView)findViewById(R.id.odorem1c);
		odorem1cff = (TextView)findViewById(R.id.odorem1cff);
		odorem1c.setText(String.valueOf(9));
		odorem1cff.setText(String.valueOf(9));
		
		odorem2t = (TextView)findViewById(R.id.odorem2t);
		odorem2tff = (TextView)findViewById(R.id.odorem2tff);
		String tegl = getString(R.string.trailer2odometerstart).toUpperCase();
		String teglff = getString(R.string.trailer2odometerfinish).toUpperCase();
		odorem2t.setTypeface(fonta);
		odorem2tff.setTypeface(fonta);
		odorem2t.setText(tegl);
		odorem2tff.setText(teglff);

		odorem2c = (TextView)findViewById(R.id.odorem2c);
		odorem2cff = (TextView)findViewById(R.id.odorem2cff);
		odorem2c.setText(String.valueOf(9));
		odorem2cff.setText(String.valueOf(9));
		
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
		
		krajnadatachassel.setOnClickListener(new OnClickListener() {
			   @Override
				 public void onClick(View v1) {
				   	Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
				   	// DateTimePick receives the flag "datachas" = 2 and the current raw date
				   	// string. Its result comes back under request code 400.
				   	sel.putExtra("datachas", 2);
				   	sel.putExtra("datetime", tehiztichadata);
				   	startActivityForResult(sel, 400);
			   }
		});
		// Column 5 holds the delivery date and time as yyyy-MM-dd HH:mm:ss. The raw string goes to
		// tehiztichadata for the picker, and a formatted copy goes to regiztichadata for display.
		String ndatetime = kurs_obj.getCol(5);
		if(nl.notNull(ndatetime)){
			final SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date now = new Date();
			String date = ndatetime;
			
			int timeformat = -1; //-1 default, 1 - 24h, 2 - 12h
			DBgetNastrojki sets = new DBgetNastrojki(this);
			
				// The setting arrives as a string and must be numeric when present. If it is
				// missing, timeformat stays -1 and the 12h pattern applies.
				if(nl.notNull(sets.chasformat_ID())){
					timeformat = Integer.parseInt(sets.chasformat_ID());
				}
			
				if(nl.notNull(date)){
				tehiztichadata = date;
				// On a parse failure the exception is only printed. now then keeps the current
				// time, so the label shows the present moment while tehiztichadata still holds the
				// unparsed text.
				try {
					now = smp.parse(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				// Any timeformat other than -1, 1 or 2 keeps this date-only pattern. Day and month
				// names follow the device default locale. For example, a stored time of 14:05:00
				// shows as 02:05 PM under the default or 12h setting, and as 14:05 under 24h.
				SimpleDateFormat smp2 = new SimpleDateFormat("EEEE, dd MMM yyyy");
				//default or 12h
				if(timeformat == -1 || timeformat == 2){
					smp2 = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm a");
				}
				//24h
				if(timeformat == 1){
					smp2 = new SimpleDateFormat("EEEE, dd MMM yyyy, HH:mm");
				}
				
				String sett = smp2.format(now);
				regiztichadata = sett;
				krajnadatachassel.setText(regiztichadata);
				}
		}
		// regiztichadata is read without a null check, so it must already be a non-null string by
		// this point. When a date was formatted above, this sets the same text a second time.
		if(regiztichadata.length() > 0){
			krajnadatachassel.setText(regiztichadata);
		}
		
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
	    String[] cfunits = getResources().getStringArray(R.array.tempcf);
	    ArrayAdapter<String> cfarr = new ArrayAdapter<String>(this, R.layout.myspinner, cfunits);
	    cfarr.setDropDownViewResource(R.layout.myspinnerdrop);
	    cfspinner.setAdapter(cfarr);
	    
	    // The temperature unit is stored as the spinner's label text and looked up with
	    // getPosition, which matches by equals and returns -1 for text that is not in
	    // R.array.tempcf.
	    String tempunit = kurs_obj.getCol(55);
		if(nl.notNull(tempunit)){
			int poscfi = cfarr.getPosition(tempunit);
	    	cfspinner.setSelection(poscfi);
		}
		
	    String[] dylmet = getResources().getStringArray(R.array.kurstip);
	    kurstipspinner = (Spinner) findViewById(R.id.kurstipspinner);
	    ArrayAdapter<String> lenad = new ArrayAdapter<String>(this, R.layout.myspinner, dylmet);
	    lenad.setDropDownViewResource(R.layout.myspinnerdrop);
	    kurstipspinner.setAdapter(lenad);
	    
	    // Column 3 holds the run type as label text. Unlike the other stored columns, it is looked
	    // up without an nl.notNull check.
	    int poskursspin = lenad.getPosition(kurs_obj.getCol(3)); 
	    kurstipspinner.setSelection(poskursspin);
	    
	    // One yesno array feeds codespinner, kolmotqspin and hladilspin. Each spinner gets its own
	    // adapter, so their selections stay independent.
	    String[] tegmer = getResources().getStringArray(R.array.yesno);
	    codespinner = (Spinner) findViewById(R.id.codespinner);
	    ArrayAdapter<String> wmer = new ArrayAdapter<String>(this, R.layout.myspinner, tegmer);
	    wmer.setDropDownViewResource(R.layout.myspinnerdrop);
	    codespinner.setAdapter(wmer);
	    
	    // Column 56 stores a position in R.array.yesno, not its text, so reordering that array
	    // changes which answer a saved index selects. Columns 44 and 9 below follow the same rule.
	    String codtype = kurs_obj.getCol(56);
		if(nl.notNull(codtype)){
			int codpos = Integer.parseInt(codtype);
	    	codespinner.setSelection(codpos);
		}
	    
	    kolmotqspin = (Spinner) findViewById(R.id.kolmotqspin);
	    ArrayAdapter<String> kolmotqspinar = new ArrayAdapter<String>(this, R.layout.myspinner, tegmer);
	    kolmotqspinar.setDropDownViewResource(R.layout.myspinnerdrop);
	    kolmotqspin.setAdapter(kolmotqspinar);
	    
	    String kolmotpos = kurs_obj.getCol(44);
		if(nl.notNull(kolmotpos)){
			int kolmotposi = Integer.parseInt(kolmotpos);
	    	kolmotqspin.setSelection(kolmotposi);
		}
		
		// Row 1 of allcurs() supplies the labels shown; row 0 only decides whether any currency
		// exists. When the result is null or row 0 is empty, codvalspinner gets no adapter and no
		// selection.
		DBgetValutaById valuti_obj = new DBgetValutaById(this,1,0,null);
		
		String[][] pmet = valuti_obj.allcurs();
		codvalspinner = (Spinner) findViewById(R.id.codvalspinner);
		if(pmet != null){
		   			if(pmet[0].length > 0){
		   				ArrayAdapter<String> prad = new ArrayAdapter<String>(this, R.layout.myspinner, pmet[1]);
				   	    prad.setDropDownViewResource(R.layout.myspinnerdrop);
				   	    codvalspinner.setAdapter(prad);
		   			// Column 58 holds the currency as label text, matched by getPosition like the
		   			// temperature unit.
		   			String valk = kurs_obj.getCol(58);
		   			if(nl.notNull(valk)){
		   				int poscodv = prad.getPosition(valk); 
		   		    	codvalspinner.setSelection(poscodv);
		   			}
		   	      }
		   	    }
		
		hladilspin = (Spinner) findViewById(R.id.hladilspin);
	    ArrayAdapter<String> hladilspinrr = new ArrayAdapter<String>(this, R.layout.myspinner, tegmer);
	    hladilspinrr.setDropDownViewResource(R.layout.myspinnerdrop);
	    hladilspin.setAdapter(hladilspinrr);
	    
	    String hladpos = kurs_obj.getCol(9);
		if(nl.notNull(hladpos)){
			int hladposi = Integer.parseInt(hladpos);
	    	hladilspin.setSelection(hladposi);
		}
		
	    cenprobkmed = (EditText)findViewById(R.id.cenprobkmed);
	    
	    String cenaprob_str = kurs_obj.getCol(46);
		if(nl.notNull(cenaprob_str)){
			cenprobkmed.setText(cenaprob_str);
			cenprobkmc.setText(String.valueOf(9 - cenprobkmed.getText().length()));
		}
		
		// Live character counter. beforeTextChanged resets it to the full budget, and
		// onTextChanged overwrites it with budget minus current length: a 4-character rate leaves
		// 9 - 4 = 5. The watcher is added after setText above, so the counter is set there from
		// the stored text.
		TextWatcher tlcenprobkmed = new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
    			   cenprobkmc.setText(String.valueOf(9 - s.length()));
            }       
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            cenprobkmc.setText(String.valueOf(9));
            }       
            @Override
            public void afterTextChanged(Editable s) {}
		};
		cenprobkmed.addTextChangedListener(tlcenprobkmed);
		
		// The ff views belong to the finish section: specinstff is captioned with the finish
		// comment string and filled from column 52.
		specinsed = (EditText)findViewById(R.id.specinsed);
		specinsedff = (EditText)findViewById(R.id.specinsedff);
	    
	    String specinst_str = kurs_obj.getCol(47);
		if(nl.notNull(specinst_str)){
			specinsed.setText(specinst_str);
			specinsc.setText(String.valueOf(255 - specinsed.getText().length()));
		}
		String specinstff_str = kurs_obj.getCol(52);
		if(nl.notNull(specinstff_str)){
			specinsedff.setText(specinstff_str);
			specinscff.setText(String.valueOf(255 - specinsedff.getText().length()));
		}
		
		// Same counter with a budget of 255: 40 characters typed leaves 215. It starts at 255 less
		// the text column 47 already filled the field with.
		TextWatcher tlspecinsed = new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
		
		// The finish comment (column 52) has its own counter view, specinscff, with the same 255
		// budget.
		TextWatcher tlspecinsedff = new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
    			   specinscff.setText(String.valueOf(255 - s.length()));
            }       
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            specinscff.setText(String.valueOf(255));
            }       
            @Override
            public void afterTextChanged(Editable s) {}
		};
		specinsedff.addTextChangedListener(tlspecinsedff);
		
		codamounted = (EditText)findViewById(R.id.codamounted);
	    String codam_str = kurs_obj.getCol(57);
		if(nl.notNull(codam_str)){
			codamounted.setText(codam_str);
			codamountc.setText(String.valueOf(12 - codamounted.getText().length()));
		}
		// The COD amount from column 57 uses a 12-character budget: "1500.00" leaves 12 - 7 = 5.
		TextWatcher tlcodamounted = new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
		trailer1gone(); 
		trailer2gone();
		//math work
		    mymath(); 
		
	} //end oncreate


    /**
     * Fills the edit form from the loaded run (kurs_obj) and its truck record (kamionkurs_obj),
     * attaches autocomplete lists and remaining-character counters, and sets which rows and
     * spinners can be used. It reads many fields without assigning them, and each must be non-null
     * beforehand or the first access throws: nl, kurs_obj, kamionkurs_obj, row8, cenprobkmed,
     * createtrailer, rem1row, rem2row, divider2, truckrow, createtruck, driverrow, createdriver,
     * codespinner, codvalspinner, codamounted, codcol_obj and every counter TextView.
     */
    private void part2()
    {

        dostdyrjed = (AutoCompleteTextView)findViewById(R.id.dostdyrjed);
        String adrdost_str = kurs_obj.getCol(4);
        if (nl.notNull(adrdost_str)) {
            // Column 4 holds the numeric id of a delivery-address record, not the text itself.
            // Integer.parseInt throws NumberFormatException if the stored value is not a plain
            // integer, for example "12a" or " 12".
            DBgetAdresdostavkaById adrdos_obj = new DBgetAdresdostavkaById(
                    getApplicationContext(), Integer.parseInt(adrdost_str));
            // The country comes from the same delivery-address record as the address, city and
            // postal code filled below.
            String dosdyr = adrdos_obj.getDyrjava();
            if (nl.notNull(dosdyr)) {
                // The text is set before the watcher is attached further down. The prefilled value
                // therefore does not update the counter, so the counter is set here from the loaded
                // length. The same order holds for every field in this
                // method.
                dostdyrjed.setText(dosdyr);
                dostdyrjc.setText(String.valueOf(64 - dostdyrjed.getText().length()));
            }
        }


        // All lookup tables are loaded once up front and reused by several fields below. Countries
        // feed the delivery, start and finish country fields. Cities and postal codes both come
        // from the same gss instance. Addresses feed the delivery, start and finish address
        // fields.
        String[][] dyrjavi = (new DBgetDyrjavaById(this, 0)).all();
        DBgetGradById gss = new DBgetGradById(this, 0);
        String[][] gradove = gss.all();
        String[][] pkods = gss.pkodall();
        String[][] states = (new DBgetShtatById(this, 0)).all();
        String[][] adresi = (new DBgetAdresById(this, 0)).all();

        // Each lookup table is read as parallel rows. The guard tests row 0 for emptiness, but the
        // adapter shows the strings in row 1. A null table or an empty row 0 leaves the field
        // without suggestions and it still accepts free text.
        if ((dyrjavi != null) && (dyrjavi[0].length > 0)) {
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, dyrjavi[1]);
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            // A threshold of 1 makes suggestions appear after the first typed character instead of
            // the default two.
            dostdyrjed.setThreshold(1);
            dostdyrjed.setAdapter(markiad);
        }
        // The counter pattern used throughout: beforeTextChanged resets the counter to the
        // maximum, and onTextChanged overwrites it with maximum minus current length. With 10
        // characters typed, the counter shows 64 - 10 = 54. Nothing in this method caps the
        // length, so text longer than 64 makes the counter negative.
        TextWatcher tldostdyrjed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // This value is overwritten by onTextChanged within the same edit, so the reset
                // alone is never what the user ends up seeing.
                dostdyrjc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                dostdyrjc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The delivery country counter counts down from 64.
        dostdyrjed.addTextChangedListener(tldostdyrjed);
        //Отчетен пробег от камиона
        odometed = (EditText)findViewById(R.id.odometed);
        // The odometer shown here comes from the truck record (column 7 of kamionkurs_obj), not
        // from the run. Column 7 of kurs_obj is the PRO value read further down.
        String odomettruck_str = kamionkurs_obj.getCol(7);
        if (nl.notNull(odomettruck_str)) {

            odometed.setText(odomettruck_str);

        }
        //Валута
        valided = (EditText)findViewById(R.id.valided);
        // The currency field is made read-only before any value is known. This way it is never
        // editable, even on the path where no currency is loaded.
        valided.setFocusable(false);
        valided.setClickable(false);
        valided.setEnabled(false);
        // The currency comes from column 34 of the run. It is also kept in valutavidedit, so the
        // rest of the class sees the same value that was shown here, including null.
        String val = kurs_obj.getCol(34);
        // valutavidedit is set even when val is null, so later reads see null rather than a stale
        // currency.
        valutavidedit = val;
        //nalsum
        nalsumed = (EditText)findViewById(R.id.nalsumed);
        String nalsum_str = kurs_obj.getCol(45);
        if (nl.notNull(nalsum_str)) {

            nalsumed.setText(nalsum_str);
            nalsumc.setText(String.valueOf(12 - nalsumed.getText().length()));
        }
        // The two branches cover different cases. If val passes nl.notNull, the currency is shown
        // read-only and used as the hint on both amount fields. If val is exactly null, row8 is
        // hidden. A non-null value that nl.notNull rejects matches neither branch, so row8 keeps
        // its current visibility and valided stays empty.
        if (nl.notNull(val)) {
            valided.setText(val);
            // These repeat the read-only settings applied above, so the state is unchanged when a
            // currency is present.
            valided.setFocusable(false);
            valided.setClickable(false);
            valided.setEnabled(false);
            nalsumed.setHint(val);
            // cenprobkmed is not looked up anywhere in part2. It must already be bound before this
            // method runs, or this hint throws a NullPointerException whenever a currency is
            // present.
            cenprobkmed.setHint(val);
        } else if (val == null) {
            // With no currency at all, the whole row is removed from layout with GONE, not just
            // hidden.
            row8.setVisibility(View.GONE);
        }
        //Обем на мета
        obemmetided = (EditText)findViewById(R.id.obemmetided);
        // This is column 11 of the truck record. The same index on kurs_obj is the
        // temperature-check interval read further down. The two objects number their columns
        // independently.
        String obemmet_str = kamionkurs_obj.getCol(11);
        if (nl.notNull(obemmet_str)) {

            obemmetided.setText(obemmet_str);
        }

        TextWatcher tlnalsumed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The cash amount allows 12 characters, so 1234.56 leaves 12 - 7 = 5.
                nalsumc.setText(String.valueOf(12));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                nalsumc.setText(String.valueOf(12 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The cash amount watcher is attached after setText above, so the counter is set there
        // from the loaded amount.
        nalsumed.addTextChangedListener(tlnalsumed);

        //BOL
        boled = (EditText)findViewById(R.id.boled);
        // The BOL value is read from column 6 and shown as is.
        String bol_str = kurs_obj.getCol(6);
        if (nl.notNull(bol_str)) {

            boled.setText(bol_str);
            bolc.setText(String.valueOf(64 - boled.getText().length()));
        }

        TextWatcher tlboled = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                bolc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                bolc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        boled.addTextChangedListener(tlboled);

        //PRO
        proed = (EditText)findViewById(R.id.proed);
        // The PRO value is read from column 7 of the run.
        String pro_str = kurs_obj.getCol(7);
        if (nl.notNull(pro_str)) {

            proed.setText(pro_str);
            proc.setText(String.valueOf(64 - proed.getText().length()));
        }

        TextWatcher tlengitlproed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                proc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                proc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        proed.addTextChangedListener(tlengitlproed);

        //ИзпращачFK
        izprashted = (AutoCompleteTextView)findViewById(R.id.izprashted);
        String izprfi_str = kurs_obj.getCol(18);
        if (nl.notNull(izprfi_str)) {
            // Columns 18 to 21 store company ids, and the visible name is looked up by id. A name
            // that nl.notNull rejects leaves the field empty while the id column still holds a
            // value.
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(izprfi_str)).ime();
            if (nl.notNull(fime)) {
                izprashted.setText(fime);
                izprashtc.setText(String.valueOf(64 - izprashted.getText().length()));
            }
        }

        // The company list is loaded once and shared by the sender, receiver, bill-to and carrier
        // fields. Each field still gets its own ArrayAdapter because an ArrayAdapter's filter
        // narrows that adapter's visible list. A shared adapter would let typing in one field
        // change the suggestions in another.
        String[][] firmi = (new DBfirmaById(this, 0)).idImeAll();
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
                izprashtc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        izprashted.addTextChangedListener(tlizprashted);

        //Получател F K
        poluchated = (AutoCompleteTextView)findViewById(R.id.poluchated);
        String poluch_str = kurs_obj.getCol(19);
        if (nl.notNull(poluch_str)) {
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(poluch_str)).ime();
            if (nl.notNull(fime)) {
                poluchated.setText(fime);
                poluchatc.setText(String.valueOf(64 - poluchated.getText().length()));
            }
        }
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
                poluchatc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        poluchated.addTextChangedListener(tlpoluchated);

        //Изпрати Фактура  на
        billtoed = (AutoCompleteTextView)findViewById(R.id.billtoed);
        String billto_str = kurs_obj.getCol(20);
        if (nl.notNull(billto_str)) {
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(billto_str)).ime();
            if (nl.notNull(fime)) {
                billtoed.setText(fime);
                billtoc.setText(String.valueOf(64 - billtoed.getText().length()));
            }
        }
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
                billtoc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        billtoed.addTextChangedListener(tlbilltoed);

        //Превозвач
        carriered = (AutoCompleteTextView)findViewById(R.id.carriered);
        String carr_str = kurs_obj.getCol(21);
        if (nl.notNull(carr_str)) {
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(carr_str)).ime();
            if (nl.notNull(fime)) {
                carriered.setText(fime);
                carrierc.setText(String.valueOf(64 - carriered.getText().length()));
            }
        }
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
                carrierc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        carriered.addTextChangedListener(tlcarriered);

        //Начално одометърНачален- Краен
        startoded = (EditText)findViewById(R.id.startoded);
        startodedff = (EditText)findViewById(R.id.startodedff);
        // The truck start and finish odometer readings are columns 1 and 2 of the run.
        String odostart_str = kurs_obj.getCol(1);
        if (nl.notNull(odostart_str)) {

            startoded.setText(odostart_str);
            startodc.setText(String.valueOf(9 - startoded.getText().length()));
        }
        String odofin_str = kurs_obj.getCol(2);
        if (nl.notNull(odofin_str)) {

            startodedff.setText(odofin_str);
            startodcff.setText(String.valueOf(9 - startodedff.getText().length()));
        }
        // This watcher and the finish odometer watcher are kept in fields, unlike the others, so
        // code elsewhere in the class can reach these two instances.
        tlstartoded = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Odometer fields count down from 9. With 6 digits entered, the counter shows 9 -
                // 6 = 3.
                startodc.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startodc.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startoded.addTextChangedListener(tlstartoded);

        tlstartodedff = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startodcff.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startodcff.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startodedff.addTextChangedListener(tlstartodedff);

        //Одометър ремарке 1 Начален-Краен
        odorem1ed = (EditText)findViewById(R.id.odorem1ed);
        odorem1edff = (EditText)findViewById(R.id.odorem1edff);
        // Trailer 1 start and finish odometer readings are columns 28 and 29.
        String odorem1_str = kurs_obj.getCol(28);
        String odorem1ff_str = kurs_obj.getCol(29);
        if (nl.notNull(odorem1_str)) {

            odorem1ed.setText(odorem1_str);
            odorem1c.setText(String.valueOf(9 - odorem1ed.getText().length()));
        }
        if (nl.notNull(odorem1ff_str)) {

            odorem1edff.setText(odorem1ff_str);
            odorem1cff.setText(String.valueOf(9 - odorem1edff.getText().length()));
        }

        TextWatcher tlodorem1ed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem1c.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem1c.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem1ed.addTextChangedListener(tlodorem1ed);

        TextWatcher tlodorem1edff = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem1cff.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem1cff.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem1edff.addTextChangedListener(tlodorem1edff);

        //Одометър ремарке 2 Начален-Краен
        odorem2ed = (EditText)findViewById(R.id.odorem2ed);
        odorem2edff = (EditText)findViewById(R.id.odorem2edff);
        // Trailer 2 start and finish odometer readings are columns 30 and 31.
        String odorem2_str = kurs_obj.getCol(30);
        if (nl.notNull(odorem2_str)) {

            odorem2ed.setText(odorem2_str);
            odorem2c.setText(String.valueOf(9 - odorem2ed.getText().length()));
        }
        String odorem2ff_str = kurs_obj.getCol(31);
        if (nl.notNull(odorem2ff_str)) {

            odorem2edff.setText(odorem2ff_str);
            odorem2cff.setText(String.valueOf(9 - odorem2edff.getText().length()));
        }


        TextWatcher tlodorem2ed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem2c.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem2c.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem2ed.addTextChangedListener(tlodorem2ed);

        TextWatcher tlodorem2edff = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem2cff.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem2cff.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem2edff.addTextChangedListener(tlodorem2edff);

        //Тип товар
        tiptovided = (AutoCompleteTextView)findViewById(R.id.tiptovided);
        // The cargo type is stored as text in column 8, not as an id into the cargo-type table.
        String tiptov_str = kurs_obj.getCol(8);
        if (nl.notNull(tiptov_str)) {

            tiptovided.setText(tiptov_str);
            tiptovidc.setText(String.valueOf(64 - tiptovided.getText().length()));
        }

        // The cargo-type table only supplies suggestions. A typed value not in it is still
        // accepted.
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
                tiptovidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tiptovided.addTextChangedListener(tltiptovided);

        //HladCartemp
        hladcartemped = (EditText)findViewById(R.id.hladcartemped);
        // The refrigerated temperature in column 10 counts down from 9 characters, the same as the
        // odometers.
        String hladcartemp_str = kurs_obj.getCol(10);
        if (nl.notNull(hladcartemp_str)) {

            hladcartemped.setText(hladcartemp_str);
            hladcartempc.setText(String.valueOf(9 - hladcartemped.getText().length()));
        }
        TextWatcher tlhladcartemped = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                hladcartempc.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                hladcartempc.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        hladcartemped.addTextChangedListener(tlhladcartemped);

        //ПрверкаТемпТоварЧасаВминуты
        proverkatempchasavmined = (EditText)findViewById(R.id.proverkatempchasavmined);
        // This is column 11 of the run. The field takes at most 4 characters and is hinted as
        // minutes, so 90 leaves 4 - 2 = 2.
        String provtempvmin_str = kurs_obj.getCol(11);
        if (nl.notNull(provtempvmin_str)) {

            proverkatempchasavmined.setText(provtempvmin_str);
            proverkatempchasavminc.setText(String.valueOf(4 - proverkatempchasavmined.getText().length()));
        }
        TextWatcher tlproverkatempchasavmined = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                proverkatempchasavminc.setText(String.valueOf(4));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                proverkatempchasavminc.setText(String.valueOf(4 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        proverkatempchasavmined.addTextChangedListener(tlproverkatempchasavmined);
        // The hint is set after the watcher is attached. It shows only while the field is empty.
        proverkatempchasavmined.setHint(getString(R.string.minutes));


        //Адрес на Доставка
        dostadresed = (AutoCompleteTextView)findViewById(R.id.dostadresed);
        // This reads the same column 4 as adrdost_str above. The address, city and postal code
        // below each build their own DBgetAdresdostavkaById for that id, so the record is looked
        // up once per field. All three fields stay empty when the id is rejected.
        String adrdost2_str = kurs_obj.getCol(4);
        if (nl.notNull(adrdost2_str)) {
            String adres = new DBgetAdresdostavkaById(
                    getApplicationContext(),
                    Integer.parseInt(adrdost2_str)).getAdres();
            if (nl.notNull(adres)) {
                dostadresed.setText(adres);
                dostadresc.setText(String.valueOf(64 - dostadresed.getText().length()));
            }
        }

        // The same address list feeds the delivery, start and finish address fields, each through
        // its own adapter.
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
                dostadresc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostadresed.addTextChangedListener(tldostadresed);

        //град на доставка
        dostgraded = (AutoCompleteTextView)findViewById(R.id.dostgraded);
        // City and postal code are filled only from the delivery-address record. When column 4 is
        // empty, both stay blank even if a city or code was typed when the run was created.
        if (nl.notNull(adrdost2_str)) {
            String grad = new DBgetAdresdostavkaById(
                    getApplicationContext(),
                    Integer.parseInt(adrdost2_str)).getGrad();
            if (nl.notNull(grad)) {
                dostgraded.setText(grad);
                dostgradc.setText(String.valueOf(64 - dostgraded.getText().length()));
            }
        }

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
                dostgradc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostgraded.addTextChangedListener(tldostgraded);

        //Пощенски код на доставка
        dostpkoded = (AutoCompleteTextView)findViewById(R.id.dostpkoded);
        if (nl.notNull(adrdost2_str)) {
            String pkod = new DBgetAdresdostavkaById(
                    getApplicationContext(),
                    Integer.parseInt(adrdost2_str)).getPkod();
            if (nl.notNull(pkod)) {
                dostpkoded.setText(pkod);
                dostpkodc.setText(String.valueOf(24 - dostpkoded.getText().length()));
            }
        }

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
                // Postal codes count down from 24 rather than 64. The start and finish postal code
                // fields use the same limit.
                dostpkodc.setText(String.valueOf(24));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                dostpkodc.setText(String.valueOf(24 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostpkoded.addTextChangedListener(tldostpkoded);

        //Сек.Номер на каиона
        kamionsecnumed = (EditText)findViewById(R.id.kamionsecnumed);
        // Security numbers for the truck and the two trailers are columns 48, 49 and 50, each
        // counting down from 64.
        String kamsecn_str = kurs_obj.getCol(48);
        if (nl.notNull(kamsecn_str)) {

            kamionsecnumed.setText(kamsecn_str);
            kamionsecnumc.setText(String.valueOf(64 - kamionsecnumed.getText().length()));
        }

        TextWatcher tlkamionsecnumed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                kamionsecnumc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                kamionsecnumc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kamionsecnumed.addTextChangedListener(tlkamionsecnumed);

        //Сек.номер ремарке 1
        rem1secnumed = (EditText)findViewById(R.id.rem1secnumed);
        String rem1secn_str = kurs_obj.getCol(49);
        if (nl.notNull(rem1secn_str)) {

            rem1secnumed.setText(rem1secn_str);
            rem1secnumc.setText(String.valueOf(64 - rem1secnumed.getText().length()));
        }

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
        String rem2secn_str = kurs_obj.getCol(50);
        if (nl.notNull(rem2secn_str)) {

            rem2secnumed.setText(rem2secn_str);
            rem2secnumc.setText(String.valueOf(64 - rem2secnumed.getText().length()));
        }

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
        // Truck, trailer and cargo weights occupy columns 35 to 42 in net and gross pairs.
        String kamnetteg_str = kurs_obj.getCol(35);
        if (nl.notNull(kamnetteg_str)) {

            kamnettegloed.setText(kamnetteg_str);
            kamnettegloc.setText(String.valueOf(10 - kamnettegloed.getText().length()));
        }
        TextWatcher tlkamnettegloed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // All six weight fields (truck, trailer 1, trailer 2 and cargo, net and gross)
                // count down from 10.
                kamnettegloc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                kamnettegloc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kamnettegloed.addTextChangedListener(tlkamnettegloed);

        //Камион брутно тегло
        kambruttegloed = (EditText)findViewById(R.id.kambruttegloed);
        String kambrtteg_str = kurs_obj.getCol(36);
        if (nl.notNull(kambrtteg_str)) {

            kambruttegloed.setText(kambrtteg_str);
            kambruttegloc.setText(String.valueOf(10 - kambruttegloed.getText().length()));
        }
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
        String rem1netteg_str = kurs_obj.getCol(37);
        if (nl.notNull(rem1netteg_str)) {

            rem1nettegoed.setText(rem1netteg_str);
            rem1nettegoc.setText(String.valueOf(10 - rem1nettegoed.getText().length()));
        }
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
        String rem1brtteg_str = kurs_obj.getCol(38);
        if (nl.notNull(rem1brtteg_str)) {

            rem1bruttegoed.setText(rem1brtteg_str);
            rem1bruttegoc.setText(String.valueOf(10 - rem1bruttegoed.getText().length()));
        }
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
        String rem2netteg_str = kurs_obj.getCol(39);
        if (nl.notNull(rem2netteg_str)) {

            rem2nettegoed.setText(rem2netteg_str);
            rem2nettegoc.setText(String.valueOf(10 - rem2nettegoed.getText().length()));
        }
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
        String rem2brtteg_str = kurs_obj.getCol(40);
        if (nl.notNull(rem2brtteg_str)) {

            rem2bruttegoed.setText(rem2brtteg_str);
            rem2bruttegoc.setText(String.valueOf(10 - rem2bruttegoed.getText().length()));
        }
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
        String cargonetteg_str = kurs_obj.getCol(41);
        if (nl.notNull(cargonetteg_str)) {

            cargonettegloed.setText(cargonetteg_str);
            cargonettegloc.setText(String.valueOf(10 - cargonettegloed.getText().length()));
        }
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
        String cargobrtteg_str = kurs_obj.getCol(42);
        if (nl.notNull(cargobrtteg_str)) {

            cargobruttegloed.setText(cargobrtteg_str);
            cargobruttegloc.setText(String.valueOf(10 - cargobruttegloed.getText().length()));
        }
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
        // The cargo comment is column 51.
        String cargocom_str = kurs_obj.getCol(51);
        if (nl.notNull(cargocom_str)) {

            cargocomented.setText(cargocom_str);
            cargocomentc.setText(String.valueOf(255 - cargocomented.getText().length()));
        }
        TextWatcher tlcargocomented = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The cargo comment is the longest field here, counting down from 255.
                cargocomentc.setText(String.valueOf(255));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cargocomentc.setText(String.valueOf(255 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cargocomented.addTextChangedListener(tlcargocomented);
        //Начален Адрес
        startadrided = (AutoCompleteTextView)findViewById(R.id.startadrided);
        // Unlike the delivery address, the start and finish address, city and country columns (12
        // to 17) hold the text itself. They are shown as is, with no id lookup. An autocomplete
        // pick stores the chosen string rather than an id.
        String startadr_str = kurs_obj.getCol(12);
        if (nl.notNull(startadr_str)) {

            startadrided.setText(startadr_str);
            startadridc.setText(String.valueOf(64 - startadrided.getText().length()));
        }

        if ((adresi != null) && (adresi[0].length > 0)) {
            ArrayAdapter<String> startadr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, adresi[1]);
            startadr.setDropDownViewResource(R.layout.myspinnerdrop);
            startadrided.setThreshold(1);
            startadrided.setAdapter(startadr);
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
                startadridc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startadrided.addTextChangedListener(tlstartadrided);

        //Начален Град
        startgradided = (AutoCompleteTextView)findViewById(R.id.startgradided);
        String startgr_str = kurs_obj.getCol(13);
        if (nl.notNull(startgr_str)) {

            startgradided.setText(startgr_str);
            startgradidc.setText(String.valueOf(64 - startgradided.getText().length()));
        }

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
                startgradidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startgradided.addTextChangedListener(tlstartgradided);

        //Начална Държава ISO 3:
        startdyrjided = (AutoCompleteTextView)findViewById(R.id.startdyrjided);
        // The start country is stored as text and matched against the country list only for
        // suggestions.
        String stardy_str = kurs_obj.getCol(14);
        if (nl.notNull(stardy_str)) {

            startdyrjided.setText(stardy_str);
            startdyrjidc.setText(String.valueOf(64 - startdyrjided.getText().length()));
        }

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
                startdyrjidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startdyrjided.addTextChangedListener(tlstartdyrjidt);

        //Начален пощенски код
        startpkodided = (AutoCompleteTextView)findViewById(R.id.startpkodided);
        // The start and finish postal codes are in columns 59 and 60, and the states in 53 and 54.
        // They are not next to the other start and finish columns.
        String starpk_str = kurs_obj.getCol(59);
        if (nl.notNull(starpk_str)) {

            startpkodided.setText(starpk_str);
            startpkodidc.setText(String.valueOf(24 - startpkodided.getText().length()));
        }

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
        String starsht_str = kurs_obj.getCol(53);
        if (nl.notNull(starsht_str)) {

            startshtatided.setText(starsht_str);
            startshtatidc.setText(String.valueOf(64 - startshtatided.getText().length()));
        }

        // The states list feeds both the start and finish state fields.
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
                startshtatidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startshtatided.addTextChangedListener(tlstartshtatided);


        //Краен Адрес
        finishadrided = (AutoCompleteTextView)findViewById(R.id.finishadrided);
        String finadr_str = kurs_obj.getCol(15);
        if (nl.notNull(finadr_str)) {

            finishadrided.setText(finadr_str);
            finishadridc.setText(String.valueOf(64 - finishadrided.getText().length()));
        }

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
                finishadridc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishadrided.addTextChangedListener(tlfinishadrided);

        //Краен град
        finishgradided = (AutoCompleteTextView)findViewById(R.id.finishgradided);
        String fingr_str = kurs_obj.getCol(16);
        if (nl.notNull(fingr_str)) {

            finishgradided.setText(fingr_str);
            finishgradidc.setText(String.valueOf(64 - finishgradided.getText().length()));
        }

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
                finishgradidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishgradided.addTextChangedListener(tlfinishgradided);

        //Крайна държава ISO 3:
        finishdyrjided = (AutoCompleteTextView)findViewById(R.id.finishdyrjided);
        String findy_str = kurs_obj.getCol(17);
        if (nl.notNull(findy_str)) {

            finishdyrjided.setText(findy_str);
            finishdyrjidc.setText(String.valueOf(64 - finishdyrjided.getText().length()));
        }

        // The finish country reuses the same country table as the delivery and start country
        // fields.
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
                finishdyrjidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishdyrjided.addTextChangedListener(tlfinishdyrjidt);

        //Краен пощенски код
        finishpkodided = (AutoCompleteTextView)findViewById(R.id.finishpkodided);
        String finpk_str = kurs_obj.getCol(60);
        if (nl.notNull(finpk_str)) {

            finishpkodided.setText(finpk_str);
            finishpkodidc.setText(String.valueOf(24 - finishpkodided.getText().length()));
        }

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
                finishpkodidc.setText(String.valueOf(24 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishpkodided.addTextChangedListener(tlfinishpkodided);

        //Краен щат
        finishshtatided = (AutoCompleteTextView)findViewById(R.id.finishshtatided);
        String finsht_str = kurs_obj.getCol(54);
        if (nl.notNull(finsht_str)) {

            finishshtatided.setText(finsht_str);
            finishshtatidc.setText(String.valueOf(64 - finishshtatided.getText().length()));
        }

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
                finishshtatidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishshtatided.addTextChangedListener(tlfinishshtatided);



        // Spinner for rem 1
        rem1spinner = (Spinner) findViewById(R.id.rem1spinner);

        // Spinner for rem 2
        rem2spinner = (Spinner) findViewById(R.id.rem2spinner);

        // Row which creates new trailer
        createtrailer.setVisibility(View.VISIBLE);

        // Row with remarke 1
        rem1row.setVisibility(View.GONE);

        // Divider 2
        divider2.setVisibility(View.GONE);

        // Row with remarke 2
        rem2row.setVisibility(View.GONE);

        // Truck spinner
        truckspinner = (Spinner) findViewById(R.id.truckspinner);
        // In edit mode the selection rows for trailers, truck and driver are hidden, and the
        // create rows stay visible. The spinners are still bound so the rest of the class can read
        // them.
        truckrow.setVisibility(View.GONE);

        // Create new truck
        createtruck.setVisibility(View.VISIBLE);

        // Row for driver
        driverrow.setVisibility(View.GONE);
        // The create-driver row is shown even though the driver row above is hidden.
        createdriver.setVisibility(View.VISIBLE);

        // Driver spinner
        driverspin = (Spinner) findViewById(R.id.driverspin);

        // Spinners set to not clickable and not focusable keep whatever selection they already
        // hold, so the truck, driver and trailers cannot be changed from this screen.
        driverspin.setClickable(false);
        driverspin.setFocusable(false);

        // Spin kamionspinner za da e stoinoto v false
        truckspinner.setClickable(false);
        // The truck spinner is locked the same way as the driver spinner.
        truckspinner.setFocusable(false);
        // Spin remspin1 za da e stoinoto v false
        rem1spinner.setClickable(false);
        // Trailer 1 spinner is locked so its current value stays fixed.
        rem1spinner.setFocusable(false);
        // Spin remspin2 za da e stoinoto v false
        rem2spinner.setClickable(false);
        // Trailer 2 spinner is locked so its current value stays fixed.
        rem2spinner.setFocusable(false);

        //Стойностите не се позволяват
        if (codcol_obj.codCollected(runid)) {
            // The code spinner is locked only when the cash is already recorded as collected.
            codespinner.setClickable(false);
            codespinner.setFocusable(false);
            codvalspinner.setClickable(false);
            codvalspinner.setFocusable(false);
            // The cash amount field is locked together with both spinners, so none of the three
            // can drift from the collected record.
            codamounted.setClickable(false);
            codamounted.setFocusable(false);
        }

    }

    /**
     * Each request code is handled only when its sub-screen returns RESULT_OK: 400 date and time,
     * 401 currency, 402 driver, 403 truck, 404 trailers, 405 companies. Only 400 also handles
     * RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){

        String DriverName;


        //returning local currency
        if (requestCode == 401 && resultCode == RESULT_OK){
            // The local currency is read from settings. When present, it becomes the hint on both
            // money fields and its row is shown. Otherwise the row is hidden.
            DBgetNastrojki locval = new DBgetNastrojki(this);
            final String locvid = locval.valuta_ID();

            // Stored even when no currency is set.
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
            final DBdriverDataById driv = new DBdriverDataById(this,0);
            final String shofers[][] = driv.all();

            if(shofers!=null && shofers[0]!=null && shofers[0].length>0){
                driverrow.setVisibility(View.VISIBLE);

                // Row 0 keeps the driver ids. Row 1 holds the labels, built as name parts 1 and 2
                // joined by one space.
                final String[][] shofarr = new String[2][shofers[0].length];



                for(int i = 0; i < shofarr[0].length; i++){
                    shofarr[0][i] = shofers[0][i];
                    shofarr[1][i] = shofers[1][i]+" "+shofers[2][i];
                }



                if(shofarr[0]!=null && shofarr[0].length >0){
                    final ArrayAdapter<String> ad = new ArrayAdapter<String>(this, R.layout.myspinner, shofarr[1]);
                    ad.setDropDownViewResource(R.layout.myspinnerdrop);

                    driverspin.setAdapter(ad);

                    String[][] shs = shofarr;
                    // Column 24 must hold a numeric driver id, or parseInt throws. DriverName is
                    // built the same way as the labels above, because getPosition matches exact
                    // text.
                    final DBshofiorById trnum = new DBshofiorById(this, Integer.parseInt(kurs_obj.getCol(24)));
                    DriverName = trnum.getCol(1)+ " "+trnum.getCol(2);

                    final int spinnerPosition = ad.getPosition(DriverName);
                    driverspin.setSelection(spinnerPosition);

                    driverspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                            int i =0;
                            final String selectedsh = parent.getItemAtPosition(position).toString().trim();
                            // Maps the chosen label back to its id by text. If two drivers share
                            // the same label, the last match wins.
                            for(; i<shs[0].length;i++){
                                if(shs[1][i].equals(selectedsh)){
                                    drid=Integer.parseInt(shs[0][i]);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });



                }

            }
        }


        //returning truck registration
        if (requestCode == 403 && resultCode == RESULT_OK){
            final DBkamionById gor = new DBkamionById(this,0);
            final String gorall[][] = gor.all();
            // Row 0 holds truck ids and row 1 the registration numbers shown in the spinner.
            if (gorall!=null && gorall[0].length>0) {
                truckrow.setVisibility(View.VISIBLE);
                final ArrayAdapter<String> adgor = new ArrayAdapter<>(this, R.layout.myspinner, gorall[1]);
                adgor.setDropDownViewResource(R.layout.myspinnerdrop);
                truckspinner.setAdapter(adgor);

                // Column 25 must hold a numeric truck id. The stored truck is then found by its
                // registration number text.
                final DBtruckDataById trnum = new DBtruckDataById(this, Integer.parseInt(kurs_obj.getCol(25)));
                final String regn =  trnum.regnomer();
                final int spinnerPosition = adgor.getPosition(regn);
                truckspinner.setSelection(spinnerPosition);

                truckspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        int i = 0;
                        final String selected = parent.getItemAtPosition(position).toString().trim();
                        // truckuts() runs once for every row whose label matches the selection.
                        for (; i < gorall[0].length; i++) {
                            if (gorall[1][i].equals(selected)) {
                                trid = Integer.parseInt(gorall[0][i]);
                                truckuts();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


            }

        }

        //returning trailer registration
        if (requestCode == 404 && resultCode == RESULT_OK){
            final DBremarkeById obem = new DBremarkeById(this,0);
            final String obemmet1[][] = obem.all();

            if (obemmet1!=null && obemmet1[0].length>0) {

                // one extra slot for the "none" entry
                final String[][] obemmet = new String[2][obemmet1[1].length+1];

                rem1row.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                rem2row.setVisibility(View.VISIBLE);



                // Copies the n loaded trailers and, on the last pass, fills the extra slot with
                // "none" and id "0". For example, 3 trailers give 4 slots: indices 0 to 2 are
                // copied and index 3 is "none". The check on obemmet1[0].length above makes the
                // loop run at least once.
                for(int p = 0; p < obemmet[0].length-1 ; p++){

                    obemmet[0][p] = obemmet1[0][p];
                    obemmet[1][p] = obemmet1[1][p];

                    if(p+1 == obemmet[0].length-1) {
                        obemmet[1][obemmet[0].length - 1] = getString(R.string.none);
                        obemmet[0][obemmet[0].length - 1] = "0";
                    }
                }

                if(obemmet1!=null && obemmet1[0]!=null && obemmet1[0].length>0){

                    final ArrayAdapter<String> vols = new ArrayAdapter<>(this, R.layout.myspinner, obemmet[1]);
                    vols.setDropDownViewResource(R.layout.myspinnerdrop);
                    rem1spinner.setAdapter(vols);

                    // Columns 26 and 27 hold the stored trailer ids. When a column holds a value,
                    // it must parse as an int.
                    final String setrem1 = kurs_obj.getCol(26);
                    final String setrem2 = kurs_obj.getCol(27);

                    if(nl.notNull(setrem1)){
                        final DBremarkeById remarke = new DBremarkeById(this, Integer.parseInt(setrem1));

                        // Selection is matched by exact text against column 23 of the trailer
                        // record.
                        String remarkName = remarke.getCol(23) ;
                        final int spinnerPosition = vols.getPosition(remarkName);
                        rem1spinner.setSelection(spinnerPosition);
                    } else {
                        // With no stored first trailer, the last entry, which is always "none", is
                        // selected.
                        rem1spinner.setSelection(vols.getCount() - 1);
                    }

                    rem1spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            int i = 0;
                            String spin2val="";
                            final String selected = parent.getItemAtPosition(position).toString().trim();
                            spin2val = rem2spinner.getSelectedItem().toString();



                            // the same trailer can't be selected twice
                            if(selected.equals(spin2val)){
                                rem2spinner.setSelection(vols.getCount() - 1);
                            }





                            for (; i < obemmet[0].length; i++) {
                                if (obemmet[1][i].equals(selected)) {
                                    rem1id = Integer.parseInt(obemmet[0][i]);


                                    // Id 0 can only come from the "none" slot. It clears the
                                    // trailer flag and hides the trailer km fields. A positive id
                                    // sets the flag, then refreshes and shows them.
                                    if (rem1id == 0) {

                                        trailer1yn = false;
                                        rem1kmgone();
                                    } else if (rem1id > 0) {
                                        trailer1yn = true;

                                        rem1uts();
                                        rem1kmvis();
                                    }
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    final ArrayAdapter<String> eff = new ArrayAdapter<>(this, R.layout.myspinner, obemmet[1]);
                    eff.setDropDownViewResource(R.layout.myspinnerdrop);
                    rem2spinner.setAdapter(eff);

                    if(nl.notNull(setrem2)){
                        final DBremarkeById remarke2 = new DBremarkeById(this, Integer.parseInt(setrem2));

                        String remarkName2 = remarke2.getCol(23) ;
                        final int spinnerPosition2 = eff.getPosition(remarkName2);
                        rem2spinner.setSelection(spinnerPosition2);
                    } else {
                        // Both trailer adapters share the obemmet[1] array, so vols and eff have
                        // the same count and the same last "none" entry.
                        rem2spinner.setSelection(vols.getCount() - 1);
                    }


                    rem2spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            int i = 0;
                            String spin1val="";
                            final String selected = parent.getItemAtPosition(position).toString().trim();

                            spin1val = rem1spinner.getSelectedItem().toString();

                            // If this picks the same trailer as the first spinner, this spinner is
                            // reset to the last entry, "none". The loop below still handles the
                            // value that was picked.
                            if(selected.equals(spin1val)){
                                rem2spinner.setSelection(eff.getCount() - 1);
                            }





                            for (; i < obemmet[0].length; i++) {
                                if (obemmet[1][i].equals(selected)) {
                                    rem2id = Integer.parseInt(obemmet[0][i]);


                                    if (rem2id == 0) {

                                        trailer2yn = false;
                                        rem2kmgone();
                                    } else if (rem2id > 0) {
                                        trailer2yn = true;

                                        rem2kmvis();
                                        rem2uts();
                                    }

                                }
                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });




                }



            }

        }




        //returning date and time
        if (requestCode == 400 && resultCode == RESULT_OK){

            // tehiztichadata keeps the value as returned, and the text shown comes from
            // dendatachas2.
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

        // The company list feeds all four company fields. Each field gets its own adapter
        // instance, and with threshold 1 suggestions start after the first typed character.
        if (requestCode == 405 && resultCode == RESULT_OK) {
            final DBfirmaById k = new DBfirmaById(this, 0);
            final String[][] firmi = k.idImeAll();

            ArrayAdapter<String> markizpr ;

            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                izprashted.setThreshold(1);
                izprashted.setAdapter(markizpr);
            }

            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                poluchated.setThreshold(1);
                poluchated.setAdapter(markizpr);
            }

            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                billtoed.setThreshold(1);
                billtoed.setAdapter(markizpr);
            }



            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                carriered.setThreshold(1);
                carriered.setAdapter(markizpr);
            }

        }



    }


    /**
     * Hides the same six rows that tempvis() shows, so the two lists must stay in step.
     */
    private void temphide(){
        cfspinnrow.setVisibility(View.GONE);
        dividcf.setVisibility(View.GONE);
        divider23.setVisibility(View.GONE);
        row24.setVisibility(View.GONE);
        divider24.setVisibility(View.GONE);
        row25.setVisibility(View.GONE);
    }

    private void tempvis(){
        cfspinnrow.setVisibility(View.VISIBLE);
        dividcf.setVisibility(View.VISIBLE);
        divider23.setVisibility(View.VISIBLE);
        row24.setVisibility(View.VISIBLE);
        divider24.setVisibility(View.VISIBLE);
        row25.setVisibility(View.VISIBLE);
    }

    /**
     * Wires every spinner and click listener and fills the driver, truck and trailer spinners from
     * the database. Each spinner is preselected from the stored run: kurs_obj column 24 is the
     * driver, 25 the truck, 26 and 27 the two trailers. Also installs the save handler. kurs_obj,
     * nl and db must already be set before this runs, because they are used right away. runid must
     * already hold the edited row's kurs_ID.
     */
    private void mymath() {
        hladilspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // For every yes/no spinner on this screen, yesno entry 0 is the "off" choice and
                // entry 1 the "on" choice. The save writes them as 0 and 1 in the same order.
                String selected = parent.getItemAtPosition(position).toString().trim();
                String[] yn = getResources().getStringArray(R.array.yesno);
                // Two separate ifs rather than if/else. Text that matches neither entry leaves
                // cargohlyn and the temperature views as they were.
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
                // allcurs()[0] holds currency IDs and allcurs()[1] holds their labels, index for
                // index. The spinner text is matched against the labels.
                DBgetValutaById vals = new DBgetValutaById(getApplicationContext(), 1, 0, null);
                String allcurs[][] = vals.allcurs();
                if (allcurs != null) {
                    // The loop is bounded by row 0 but reads row 1, so both rows must have the
                    // same length.
                    if (allcurs[1].length > 0) {
                        for (int x = 0; x < allcurs[0].length; x++) {
                            if (allcurs[1][x].equals(selected)) {
                                // The hint and the caption take the matched label, so the amount
                                // field shows the currency of the cash-on-delivery amount being
                                // typed.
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
        kolmotqspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                String[] yn = getResources().getStringArray(R.array.yesno);
                if (yn[0].equals(selected)) {

                }
                if (yn[1].equals(selected)) {

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Row 0 of the driver data holds IDs; rows 1 and 2 are joined with a space to form the
        // label shown in the spinner.
        final String[][] shofers = new DBdriverDataById(this, 0).all();
        // With no drivers, driverrow stays as the layout left it and no adapter or listener is
        // set. drid then stays 0 and saving always stops at the driver check.
        if (shofers != null && shofers[0] != null) {
            if (shofers[0].length > 0) {
                driverrow.setVisibility(View.VISIBLE);
                // Row 0 keeps the IDs and row 1 the labels, index for index. The listener below
                // maps a chosen label back to its ID through this pairing.
                String[][] shofarr = new String[2][shofers[0].length];
                for (int i = 0; i < shofarr[0].length; i++) {
                    shofarr[0][i] = shofers[0][i];
                    shofarr[1][i] = shofers[1][i] + " " + shofers[2][i];
                }
                if (shofarr[0] != null && shofarr[0].length > 0) {
                    ArrayAdapter<String> ad = new ArrayAdapter<>
                            (this, R.layout.myspinner, shofarr[1]);
                    ad.setDropDownViewResource(R.layout.myspinnerdrop);
                    driverspin.setAdapter(ad);

                    // Column 24 must hold a numeric driver ID. parseInt throws
                    // NumberFormatException on an empty or non-numeric value, so a run without a
                    // stored driver cannot open this screen.
                    DBshofiorById trnum = new DBshofiorById(this, Integer.parseInt(kurs_obj.getCol(24)));
                    // The label is built exactly like the spinner labels, "col1 col2", so
                    // getPosition can find it. A driver missing from the list gives -1.
                    int spinnerPosition = ad.getPosition(trnum.getCol(1) + " " + trnum.getCol(2));
                    // The selection is made before the listener is attached. drid is filled only
                    // by the listener, so until it has fired for this selection drid is still 0.
                    driverspin.setSelection(spinnerPosition);
                    final String[][] shs = shofarr;
                    driverspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            String selectedsh = parent.getItemAtPosition(position).toString().trim();
                            // The loop does not break. If two drivers share the same label, the
                            // one appearing last wins, e.g. labels [A, B, A] always give the ID at
                            // index 2.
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
        // Row 0 holds truck IDs and row 1 the labels shown. The stored truck is found again
        // through its regnomer(), so labels must match that value exactly.
        final String[][] gorall = new DBkamionById(this, 0).all();
        // Only the outer array is null-checked. Row 0 must exist whenever the array does.
        if (gorall != null) {
            if (gorall[0].length > 0) {
                truckrow.setVisibility(View.VISIBLE);

                ArrayAdapter<String> adgor = new ArrayAdapter<>
                        (this, R.layout.myspinner, gorall[1]);
                adgor.setDropDownViewResource(R.layout.myspinnerdrop);
                truckspinner.setAdapter(adgor);

                // Column 25 must hold a numeric truck ID, or parseInt throws as it does for the
                // driver.
                DBtruckDataById trnum = new DBtruckDataById(this, Integer.parseInt(kurs_obj.getCol(25)));
                int spinnerPosition = adgor.getPosition(trnum.regnomer());
                truckspinner.setSelection(spinnerPosition);

                truckspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        String selected = parent.getItemAtPosition(position).toString().trim();
                        // As with drivers, the last truck with a matching label wins. trid is set
                        // before truckuts() is called, so truckuts() already sees the new truck.
                        for (int y = 0; y < gorall[0].length; y++) {
                            if (gorall[1][y].equals(selected)) {
                                trid = Integer.parseInt(gorall[0][y]);
                                truckuts();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
        // Row 0 holds trailer IDs and row 1 the labels. Both trailer spinners share this list plus
        // one added "none" entry.
        final String[][] obemmet1 = new DBremarkeById(this, 0).all();
        if (obemmet1 != null) {
            if (obemmet1[0].length > 0) {
                // One slot longer than the trailer list, to hold the "none" entry at the end.
                // Example: 3 trailers give 4 slots, indices 0 to 2 copied and index 3 = none with
                // ID "0".
                String[][] obemmet = new String[2][obemmet1[1].length+1];
                rem1row.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                rem2row.setVisibility(View.VISIBLE);
                // The loop stops one short of the end, so it copies exactly the real trailers.
                for (int i = 0; i < obemmet[0].length-1; i++) {
                    obemmet[0][i] = obemmet1[0][i];
                    obemmet[1][i] = obemmet1[1][i];
                    // True only on the last copied index (i = length-2). The "none" entry is
                    // written once, after the final real trailer. With 3 trailers this happens at
                    // i = 2, filling index 3.
                    if ((i+2)==obemmet[0].length){
                        obemmet[1][obemmet[0].length-1] = getString(R.string.none);
                        // ID "0" is what the listeners read as "no trailer": rem1id or rem2id
                        // becomes 0 and the trailer flag is cleared.
                        obemmet[0][obemmet[0].length-1] = "0";
                    }
                }
                if (obemmet1 != null && obemmet1[0] != null && obemmet1[0].length > 0) {
                    ArrayAdapter<String> vols = new ArrayAdapter<>
                            (this, R.layout.myspinner, obemmet[1]);
                    vols.setDropDownViewResource(R.layout.myspinnerdrop);
                    // The list is sized by row 1 but the check above uses row 0. Both rows are
                    // expected to have the same length.
                    rem1spinner.setAdapter(vols);

                    //Set current trailer 1 and 2 for edit
                    String setrem1 = kurs_obj.getCol(26);
                    // Columns 26 and 27 may be empty; an empty value selects "none" instead of
                    // being parsed.
                    String setrem2 = kurs_obj.getCol(27);

                    if (nl.notNull(setrem1)) {
                        // A non-empty value must be a numeric trailer ID, or parseInt throws.
                        DBremarkeById trnum = new DBremarkeById(this, Integer.parseInt(setrem1));
                        // Column 23 of the trailer record must equal that trailer's label in the
                        // list, or getPosition returns -1.
                        int spinnerPosition = vols.getPosition(trnum.getCol(23));
                        rem1spinner.setSelection(spinnerPosition);
                    } else {
                        // The last adapter position is always the "none" entry appended above.
                        rem1spinner.setSelection(vols.getCount()-1);
                    }


                    rem1spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            String selected = parent.getItemAtPosition(position).toString().trim();
                            // The second spinner's current label is compared so the same trailer
                            // cannot be chosen on both spinners.
                            String spin2val = rem2spinner.getSelectedItem().toString();

                            // When the first spinner takes the trailer already on the second, the
                            // second is switched to "none" and the first keeps its choice.
                            if (selected.equals(spin2val)) {
                                rem2spinner.setSelection(vols.getCount()-1);
                            }

                            // The label is mapped back to its ID. If two trailers have the same
                            // label, the last one wins.
                            for (int y = 0; y < obemmet[0].length; y++) {
                                if (obemmet[1][y].equals(selected)) {
                                    rem1id = Integer.parseInt(obemmet[0][y]);
                                    // ID 0 is the "none" entry: the flag is cleared and the
                                    // trailer-1 odometer views are hidden. Any real trailer sets
                                    // the flag and shows them.
                                    if (rem1id == 0) {
                                        trailer1yn = false;
                                        rem1kmgone();
                                    } else if (rem1id > 0) {
                                        trailer1yn = true;
                                        rem1kmvis();
                                        // rem1id is already updated when rem1uts() runs.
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
                    if (nl.notNull(setrem2)) {
                        DBremarkeById trnum2 = new DBremarkeById(this, Integer.parseInt(setrem2));
                        int spinnerPosition2 = eff.getPosition(trnum2.getCol(23));
                        rem2spinner.setSelection(spinnerPosition2);
                    } else {
                        // vols and eff have the same count, so this also lands on the "none"
                        // entry.
                        rem2spinner.setSelection(vols.getCount()-1);
                    }
                    rem2spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            String selected = parent.getItemAtPosition(position).toString().trim();
                            String spin1val = rem1spinner.getSelectedItem().toString();
                            // Choosing the trailer already on the first spinner sends this spinner
                            // back to "none". The first spinner's choice takes priority in both
                            // listeners.
                            if (selected.equals(spin1val)) {
                                rem2spinner.setSelection(eff.getCount()-1);
                            }
                            for (int y = 0; y < obemmet[0].length; y++) {
                                if (obemmet[1][y].equals(selected)) {
                                    rem2id = Integer.parseInt(obemmet[0][y]);
                                    // Same rule as trailer 1: 0 means "none", hides the trailer-2
                                    // odometer views and clears trailer2yn.
                                    if (rem2id == 0) {
                                        trailer2yn = false;
                                        rem2kmgone();
                                    } else if (rem2id > 0) {
                                        trailer2yn = true;
                                        rem2kmvis();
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
        codespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                final String[] arsyn = getResources().getStringArray(R.array.yesno);
                // Entry 0 turns cash-on-delivery off and hides its views; entry 1 turns it on.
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
        // Copies the delivery address into the finish address. Only non-empty delivery fields are
        // copied, so a blank delivery field never clears a filled finish field.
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
        createcompanysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), CreateNewCompany.class);
                // 405 is the request code that comes back with the new company's result.
                startActivityForResult(in, 405);
            }
        });
        cfspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                // An empty unit leaves the previous hint in place.
                if (nl.notNull(selected)) {
                    if (selected.length() > 0) {
                        hladcartemped.setHint(selected);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Run once before the save handler is installed; the save's error branches call it again.
        rund();
        but_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order: driver, truck, currency, truck start odometer,
                // start city, start country, finish city, finish country. The first failure
                // highlights its label in yellow, moves focus there and shows a toast. Nothing is
                // written until every check passes.
                if (drid > 0) {
                    if (trid > 0) {
                        DBgetValutaById vals_obj = new DBgetValutaById(getApplicationContext(), 0);
                        // valutavidedit is resolved to a currency ID by name. A result that fails
                        // the emptiness test keeps currid at 0, which stops the save.
                        String validcur = vals_obj.ID(valutavidedit, getApplicationContext());
                        currid = 0;
                        if (nl.notNull(validcur)) {
                            // A non-numeric ID from the lookup would make parseInt throw here.
                            currid = Integer.parseInt(validcur);
                        }
                        if (currid > 0) {
                            String odost = startoded.getText().toString().trim();
                            if (nl.notNull(odost)) {
                                String startgrt = startgradided.getText().toString().trim();
                                if (nl.notNull(startgrt)) {
                                    String startdyrt = startdyrjided.getText().toString().trim();
                                    if (nl.notNull(startdyrt)) {
                                        String finishgrtt = finishgradided.getText().toString().trim();
                                        if (nl.notNull(finishgrtt)) {
                                            String finishdytt = finishdyrjided.getText().toString().trim();
                                            if (nl.notNull(finishdytt)) {
                                                // Column 32 of the stored run chooses how odometers
                                                // are handled. With 0, the truck finish odometer and
                                                // any required trailer finish odometers are checked
                                                // and written. With 1, none of the finish odometer
                                                // fields are written. Any other value passes every
                                                // check above but saves nothing.
                                                String aktdane = kurs_obj.getCol(32);
                                                int aktdanei = 0;
                                                // An empty column counts as 0. A non-numeric one
                                                // makes parseInt throw.
                                                if (nl.notNull(aktdane)){
                                                    aktdanei = Integer.parseInt(aktdane);
                                                }
                                                if (aktdanei == 0){
                                                    int finod_i;
                                                    // The truck finish odometer is read from
                                                    // startodedff.
                                                    String finishodotruck = startodedff.getText().toString().trim();
                                                    if (nl.notNull(finishodotruck)) {
                                                        // Both odometers must be plain integers up to
                                                        // 2147483647. Other text, such as "12 500" or
                                                        // "12.5", makes parseInt throw
                                                        // NumberFormatException. odost was already checked
                                                        // for emptiness above.
                                                        finod_i = Integer.parseInt(finishodotruck);
                                                        int startod_i = Integer.parseInt(odost);
                                                        // Equal values pass, so a run with no distance can
                                                        // be saved. Example: start 120000 and finish 120450
                                                        // pass; finish 119900 fails.
                                                        if (finod_i >= startod_i) {
                                                            //exist rem1 and rem2
                                                            String rem1fodo = odorem1edff.getText().toString().trim();
                                                            String rem2fodo = odorem2edff.getText().toString().trim();
                                                            // Four cases by rem1ods and rem2ods: both trailers,
                                                            // trailer 2 only, trailer 1 only, or none. A trailer
                                                            // whose flag is above 0 must have its finish
                                                            // odometer filled before anything is saved. Each
                                                            // case builds its own full set of values.
                                                            if (rem1ods > 0 && rem2ods > 0) {
                                                                // Trailer 1 is checked before trailer 2, so with
                                                                // both missing the message names trailer 1.
                                                                if (nl.notNull(rem1fodo)) {
                                                                    if (nl.notNull(rem2fodo)) {
                                                                        //save all odometars
                                                                        ContentValues dbvals = new ContentValues();
                                                                        // Trailer finish odometers are stored as the raw
                                                                        // trimmed text, unlike the truck finish odometer,
                                                                        // which is stored as the parsed int.
                                                                        dbvals.put("odoremarke1finish", rem1fodo);
                                                                        dbvals.put("odoremarke2finish", rem2fodo);
                                                                        dbvals.put("finishodo", finod_i);
                                                                        final String startodometar = startoded.getText().toString().trim();
                                                                        // Re-read from the field rather than reusing odost.
                                                                        // Both hold the same trimmed text.
                                                                        dbvals.put("startodo", startodometar);
                                                                        dbvals.put("valuta_ID", currid);
                                                                        final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                        final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                        // Text matching neither yes/no entry puts nothing,
                                                                        // so the stored kolichkamotokarproveren value stays.
                                                                        if (yn[0].equals(motkoldane)) {
                                                                            dbvals.put("kolichkamotokarproveren", 0);
                                                                        } else if (yn[1].equals(motkoldane)) {
                                                                            dbvals.put("kolichkamotokarproveren", 1);
                                                                        }
                                                                        String nalsumtt = nalsumed.getText().toString().trim();
                                                                        if (nl.notNull(nalsumtt)) {
                                                                            // parseDouble takes a dot as the decimal separator:
                                                                            // "12.5" gives 12.5, and "12,5" throws
                                                                            // NumberFormatException.
                                                                            dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                        } else {
                                                                            dbvals.putNull("nalichnasuma");
                                                                        }
                                                                        String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                        if (nl.notNull(cenkmmitt)) {
                                                                            dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                        } else {
                                                                            dbvals.putNull("cenanakmmiprobeg");
                                                                        }
                                                                        // Only the first two run types are compared. If the
                                                                        // selection matches neither, kurstip_ID is left as
                                                                        // stored. The lookup needs at least two entries
                                                                        // whenever the first one does not match, or index 1
                                                                        // is out of range.
                                                                        final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                        String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                        if (ktypes[1][0].equals(ktypspintt)) {
                                                                            dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                        } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                            dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                        }
                                                                        String specinstt = specinsed.getText().toString().trim();
                                                                        if (nl.notNull(specinstt)) {
                                                                            dbvals.put("specialniinstrukcii", specinstt);
                                                                        } else {
                                                                            dbvals.putNull("specialniinstrukcii");
                                                                        }
                                                                        String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                        if (yn[0].equals(codtyptt)) {
                                                                            dbvals.put("codtype", 0);
                                                                        } else if (yn[1].equals(codtyptt)) {
                                                                            dbvals.put("codtype", 1);
                                                                        }
                                                                        String codamtt = codamounted.getText().toString().trim();
                                                                        if (nl.notNull(codamtt)) {
                                                                            // A lone "." would make parseDouble throw, so it is
                                                                            // skipped and the stored codamount stays. "12."
                                                                            // gives 12.0 and ".5" gives 0.5.
                                                                            if (!codamtt.equals(".")) {
                                                                                dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                            }
                                                                        } else {
                                                                            dbvals.putNull("codamount");
                                                                        }
                                                                        // Same ID/label layout as in the currency spinner
                                                                        // listener. The loop does not break, so the last
                                                                        // matching label wins. With no match, codvaluta_ID
                                                                        // is left as stored.
                                                                        String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                        String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                        for (int vv = 0; vv < allvals[0].length; vv++) {
                                                                            if (allvals[1][vv].equals(codvalss)) {
                                                                                dbvals.put("codvaluta_ID", allvals[0][vv]);
                                                                            }
                                                                        }
                                                                        String odrem1tt = odorem1ed.getText().toString().trim();
                                                                        // Trailer start odometers are stored as the raw
                                                                        // text, empty ones as NULL.
                                                                        if (nl.notNull(odrem1tt)) {
                                                                            dbvals.put("odoremarke1start", odrem1tt);
                                                                        } else {
                                                                            dbvals.putNull("odoremarke1start");
                                                                        }
                                                                        String odrem2tt = odorem2ed.getText().toString().trim();
                                                                        if (nl.notNull(odrem2tt)) {
                                                                            dbvals.put("odoremarke2start", odrem2tt);
                                                                        } else {
                                                                            dbvals.putNull("odoremarke2start");
                                                                        }
                                                                        String boltt = boled.getText().toString().trim();
                                                                        if (nl.notNull(boltt)) {
                                                                            dbvals.put("dokumentbillofladingnomer", boltt);
                                                                        } else {
                                                                            dbvals.putNull("dokumentbillofladingnomer");
                                                                        }
                                                                        String prott = proed.getText().toString().trim();
                                                                        if (nl.notNull(prott)) {
                                                                            dbvals.put("drugdokumentnomer", prott);
                                                                        } else {
                                                                            dbvals.putNull("drugdokumentnomer");
                                                                        }
                                                                        // One resolver maps the sender, receiver, bill-to
                                                                        // and carrier names to company IDs. Each name is
                                                                        // looked up on its own, so the same company can fill
                                                                        // several roles.
                                                                        DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                        String izprashtt = izprashted.getText().toString().trim();
                                                                        if (nl.notNull(izprashtt)) {
                                                                            dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                        } else {
                                                                            dbvals.putNull("izprashtach_ID");
                                                                        }
                                                                        String poluchtt = poluchated.getText().toString().trim();
                                                                        if (nl.notNull(poluchtt)) {
                                                                            dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                        } else {
                                                                            dbvals.putNull("poluchatel_ID");
                                                                        }
                                                                        String billtoftt = billtoed.getText().toString().trim();
                                                                        if (nl.notNull(billtoftt)) {
                                                                            dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                        } else {
                                                                            dbvals.putNull("billtofirma_ID");
                                                                        }
                                                                        String carriertt = carriered.getText().toString().trim();
                                                                        if (nl.notNull(carriertt)) {
                                                                            dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                        } else {
                                                                            dbvals.putNull("karierfirma_ID");
                                                                        }
                                                                        // The goods type name is resolved to an ID through
                                                                        // its own lookup.
                                                                        DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                        String tiptovtt = tiptovided.getText().toString().trim();
                                                                        if (nl.notNull(tiptovtt)) {
                                                                            dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                        } else {
                                                                            dbvals.putNull("tiptovar_ID");
                                                                        }
                                                                        String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                        // Same yes/no mapping: entry 0 is stored as 0 and
                                                                        // entry 1 as 1. Other text leaves hladilen as
                                                                        // stored.
                                                                        if (yn[0].equals(hltt)) {
                                                                            dbvals.put("hladilen", 0);
                                                                        } else if (yn[1].equals(hltt)) {
                                                                            dbvals.put("hladilen", 1);
                                                                        }
                                                                        String hladtemptt = hladcartemped.getText().toString().trim();
                                                                        if (nl.notNull(hladtemptt)) {
                                                                            dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                        } else {
                                                                            dbvals.putNull("hladilentemperaturakargo");
                                                                        }
                                                                        // In this case the unit is stored only when the
                                                                        // refrigerated spinner is on "yes". Otherwise tempfc
                                                                        // is cleared.
                                                                        String tempfctt;
                                                                        tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                        if (nl.notNull(tempfctt)) {
                                                                            if (yn[1].equals(hltt)) {
                                                                                dbvals.put("tempfc", tempfctt);
                                                                            } else {
                                                                                dbvals.putNull("tempfc");
                                                                            }
                                                                        } else {
                                                                            dbvals.putNull("tempfc");
                                                                        }
                                                                        String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                        if (nl.notNull(proverktt)) {
                                                                            dbvals.put("proverkatempchasavmin", proverktt);
                                                                        } else {
                                                                            dbvals.putNull("proverkatempchasavmin");
                                                                        }
                                                                        // The delivery address is resolved from all four
                                                                        // delivery fields. The fields are read as address,
                                                                        // city, postcode, country but passed as address,
                                                                        // postcode, city, country. Element 3 of the result
                                                                        // is stored as the ID.
                                                                        DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                        String adresdosttt = dostadresed.getText().toString().trim();
                                                                        String graddosttt = dostgraded.getText().toString().trim();
                                                                        String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                        String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                        // Only the address line decides between an ID and
                                                                        // NULL. City, postcode and country alone are not
                                                                        // stored.
                                                                        if (nl.notNull(adresdosttt)) {
                                                                            dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                        } else {
                                                                            dbvals.putNull("adresdostavka_ID");
                                                                        }
                                                                        if (nl.notNull(regiztichadata)) {
                                                                            dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                        } else {
                                                                            dbvals.putNull("krajnadatachasdostavka");
                                                                        }
                                                                        String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                        if (nl.notNull(kampechttt)) {
                                                                            dbvals.put("kamionpechatnomer", kampechttt);
                                                                        } else {
                                                                            dbvals.putNull("kamionpechatnomer");
                                                                        }
                                                                        String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                        if (nl.notNull(rem1pechttt)) {
                                                                            dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke1pechatnomer");
                                                                        }
                                                                        String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                        if (nl.notNull(rem2pechttt)) {
                                                                            dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke2pechatnomer");
                                                                        }
                                                                        String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                        if (nl.notNull(kamnettgttt)) {
                                                                            dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                        } else {
                                                                            dbvals.putNull("kamionnetoteglo");
                                                                        }
                                                                        String kambruttt = kambruttegloed.getText().toString().trim();
                                                                        if (nl.notNull(kambruttt)) {
                                                                            dbvals.put("kamionbrutoteglo", kambruttt);
                                                                        } else {
                                                                            dbvals.putNull("kamionbrutoteglo");
                                                                        }
                                                                        String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem1nettt)) {
                                                                            dbvals.put("remarke1netoteglo", rem1nettt);
                                                                        } else {
                                                                            dbvals.putNull("remarke1netoteglo");
                                                                        }
                                                                        String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem1bruttt)) {
                                                                            dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke1brutoteglo");
                                                                        }
                                                                        String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem2nettt)) {
                                                                            dbvals.put("remarke2netoteglo", rem2nettt);
                                                                        } else {
                                                                            dbvals.putNull("remarke2netoteglo");
                                                                        }
                                                                        String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem2bruttt)) {
                                                                            dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke2brutoteglo");
                                                                        }
                                                                        String cargonettt = cargonettegloed.getText().toString().trim();
                                                                        if (nl.notNull(cargonettt)) {
                                                                            dbvals.put("cargonetoteglo", cargonettt);
                                                                        } else {
                                                                            dbvals.putNull("cargonetoteglo");
                                                                        }
                                                                        String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                        if (nl.notNull(cargobruttt)) {
                                                                            dbvals.put("cargobrutoteglo", cargobruttt);
                                                                        } else {
                                                                            dbvals.putNull("cargobrutoteglo");
                                                                        }
                                                                        String tovkomenttt = cargocomented.getText().toString().trim();
                                                                        if (nl.notNull(tovkomenttt)) {
                                                                            dbvals.put("tovarkomentar", tovkomenttt);
                                                                        } else {
                                                                            dbvals.putNull("tovarkomentar");
                                                                        }
                                                                        // One resolver per address part. The start and
                                                                        // finish parts share them, so matching text resolves
                                                                        // the same way for both.
                                                                        DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                        DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                        DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                        DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                        // An empty start address clears startadres_ID. An
                                                                        // empty finish address clears finishadres_ID.
                                                                        String startadtt = startadrided.getText().toString().trim();
                                                                        if (nl.notNull(startadtt)) {
                                                                            dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                        } else {
                                                                            dbvals.putNull("startadres_ID");
                                                                        }
                                                                        String startgratt = startgradided.getText().toString().trim();
                                                                        String startgrpkod = startpkodided.getText().toString().trim();
                                                                        // No NULL branch is needed: start city and country
                                                                        // passed the checks above, so both keys are always
                                                                        // written.
                                                                        if (nl.notNull(startgratt)) {
                                                                            // The postcode is added to the city lookup only when
                                                                            // it is filled; otherwise the city is looked up by
                                                                            // name alone.
                                                                            if (nl.notNull(startgrpkod)) {
                                                                                dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                            } else {
                                                                                dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                            }
                                                                        }
                                                                        // The state is optional; an empty one clears
                                                                        // startshtat_ID.
                                                                        String startshttt = startshtatided.getText().toString().trim();
                                                                        if (nl.notNull(startshttt)) {
                                                                            dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                        } else {
                                                                            dbvals.putNull("startshtat_ID");
                                                                        }
                                                                        String startdyrttt = startdyrjided.getText().toString().trim();
                                                                        if (nl.notNull(startdyrttt)) {
                                                                            dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                        }
                                                                        String finishadtt = finishadrided.getText().toString().trim();
                                                                        if (nl.notNull(finishadtt)) {
                                                                            dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                        } else {
                                                                            dbvals.putNull("finishadres_ID");
                                                                        }
                                                                        String finishgratt = finishgradided.getText().toString().trim();
                                                                        String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                        // Finish city and country were also checked above,
                                                                        // so these keys are always written.
                                                                        if (nl.notNull(finishgratt)) {
                                                                            if (nl.notNull(finishgrpkod)) {
                                                                                dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                            } else {
                                                                                dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                            }
                                                                        }
                                                                        String finishshttt = finishshtatided.getText().toString().trim();
                                                                        if (nl.notNull(finishshttt)) {
                                                                            dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                        } else {
                                                                            dbvals.putNull("finishshtat_ID");
                                                                        }
                                                                        String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                        if (nl.notNull(finishdyrttt)) {
                                                                            dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                        }

                                                                        //kurs atributes end

                                                                        final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                        dbvals.put("editeddate", editeddate);
                                                                        // Only the row whose kurs_ID equals runid is
                                                                        // updated. A runid that matches no row updates
                                                                        // nothing.
                                                                        db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                        // The keyboard is closed before finish() so it does
                                                                        // not stay over the next screen. getCurrentFocus()
                                                                        // is null when no view has focus, and then there is
                                                                        // no window token to pass.
                                                                        InputMethodManager imm =
                                                                                (InputMethodManager) getSystemService(
                                                                                        Context.INPUT_METHOD_SERVICE);
                                                                        if (imm != null) {
                                                                            if (getCurrentFocus() != null) {
                                                                                imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                            }
                                                                        }
                                                                        // The screen closes only after a successful update.
                                                                        // Every error branch keeps it open with the typed
                                                                        // values.
                                                                        finish();
                                                                    } else {
                                                                        // Error path: nothing is written. rund() runs again,
                                                                        // then focus, yellow highlight and toast point to
                                                                        // the trailer-2 finish odometer.
                                                                        rund();
                                                                        odorem2edff.requestFocus();
                                                                        odorem2tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                        Toast.makeText(getApplicationContext(), getString(R.string.trailer2odometerfinish), Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    // Error path for a missing trailer-1 finish
                                                                    // odometer. It is reached even when the trailer-2
                                                                    // value is also missing.
                                                                    rund();
                                                                    odorem1edff.requestFocus();
                                                                    odorem1tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                    Toast.makeText(getApplicationContext(), getString(R.string.trailer1odometerfinish), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else if (rem1ods == 0 && rem2ods > 0) {
                                                                // Without the trailer-2 finish odometer nothing is
                                                                // saved, and the else branch points to that field.
                                                                if (nl.notNull(rem2fodo)) {
                                                                    //save all odometars
                                                                    ContentValues dbvals = new ContentValues();
                                                                    dbvals.put("odoremarke2finish", rem2fodo);
                                                                    dbvals.put("finishodo", finod_i);
                                                                    final String startodometar = startoded.getText().toString().trim();
                                                                    dbvals.put("startodo", startodometar);
                                                                    dbvals.put("valuta_ID", currid);
                                                                    final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                    final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                    if (yn[0].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 0);
                                                                    } else if (yn[1].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 1);
                                                                    }
                                                                    String nalsumtt = nalsumed.getText().toString().trim();
                                                                    if (nl.notNull(nalsumtt)) {
                                                                        dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                    } else {
                                                                        dbvals.putNull("nalichnasuma");
                                                                    }
                                                                    String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                    if (nl.notNull(cenkmmitt)) {
                                                                        dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                    } else {
                                                                        dbvals.putNull("cenanakmmiprobeg");
                                                                    }
                                                                    final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                    String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                    if (ktypes[1][0].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                    } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                    }
                                                                    String specinstt = specinsed.getText().toString().trim();
                                                                    if (nl.notNull(specinstt)) {
                                                                        dbvals.put("specialniinstrukcii", specinstt);
                                                                    } else {
                                                                        dbvals.putNull("specialniinstrukcii");
                                                                    }
                                                                    String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 0);
                                                                    } else if (yn[1].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 1);
                                                                    }
                                                                    String codamtt = codamounted.getText().toString().trim();
                                                                    if (nl.notNull(codamtt)) {
                                                                        if (!codamtt.equals(".")) {
                                                                            dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                        }
                                                                    } else {
                                                                        dbvals.putNull("codamount");
                                                                    }
                                                                    String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                    String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                    for (int vv = 0; vv < allvals[0].length; vv++) {
                                                                        if (allvals[1][vv].equals(codvalss)) {
                                                                            dbvals.put("codvaluta_ID", allvals[0][vv]);
                                                                        }
                                                                    }
                                                                    String odrem1tt = odorem1ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem1tt)) {
                                                                        dbvals.put("odoremarke1start", odrem1tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke1start");
                                                                    }
                                                                    String odrem2tt = odorem2ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem2tt)) {
                                                                        dbvals.put("odoremarke2start", odrem2tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke2start");
                                                                    }
                                                                    String boltt = boled.getText().toString().trim();
                                                                    if (nl.notNull(boltt)) {
                                                                        dbvals.put("dokumentbillofladingnomer", boltt);
                                                                    } else {
                                                                        dbvals.putNull("dokumentbillofladingnomer");
                                                                    }
                                                                    String prott = proed.getText().toString().trim();
                                                                    if (nl.notNull(prott)) {
                                                                        dbvals.put("drugdokumentnomer", prott);
                                                                    } else {
                                                                        dbvals.putNull("drugdokumentnomer");
                                                                    }
                                                                    DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                    String izprashtt = izprashted.getText().toString().trim();
                                                                    if (nl.notNull(izprashtt)) {
                                                                        dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                    } else {
                                                                        dbvals.putNull("izprashtach_ID");
                                                                    }
                                                                    String poluchtt = poluchated.getText().toString().trim();
                                                                    if (nl.notNull(poluchtt)) {
                                                                        dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                    } else {
                                                                        dbvals.putNull("poluchatel_ID");
                                                                    }
                                                                    String billtoftt = billtoed.getText().toString().trim();
                                                                    if (nl.notNull(billtoftt)) {
                                                                        dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                    } else {
                                                                        dbvals.putNull("billtofirma_ID");
                                                                    }
                                                                    String carriertt = carriered.getText().toString().trim();
                                                                    if (nl.notNull(carriertt)) {
                                                                        dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                    } else {
                                                                        dbvals.putNull("karierfirma_ID");
                                                                    }
                                                                    DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                    String tiptovtt = tiptovided.getText().toString().trim();
                                                                    if (nl.notNull(tiptovtt)) {
                                                                        dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                    } else {
                                                                        dbvals.putNull("tiptovar_ID");
                                                                    }
                                                                    String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(hltt)) {
                                                                        dbvals.put("hladilen", 0);
                                                                    } else if (yn[1].equals(hltt)) {
                                                                        dbvals.put("hladilen", 1);
                                                                    }
                                                                    String hladtemptt = hladcartemped.getText().toString().trim();
                                                                    if (nl.notNull(hladtemptt)) {
                                                                        dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                    } else {
                                                                        dbvals.putNull("hladilentemperaturakargo");
                                                                    }
                                                                    // Unlike the two-trailer case, the unit is written
                                                                    // whenever it is non-empty, whatever the
                                                                    // refrigerated choice. An empty one leaves tempfc as
                                                                    // stored.
                                                                    String tempfctt;
                                                                    tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                    if (nl.notNull(tempfctt)) {
                                                                        dbvals.put("tempfc", tempfctt);
                                                                    }
                                                                    String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                    if (nl.notNull(proverktt)) {
                                                                        dbvals.put("proverkatempchasavmin", proverktt);
                                                                    } else {
                                                                        dbvals.putNull("proverkatempchasavmin");
                                                                    }
                                                                    DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                    String adresdosttt = dostadresed.getText().toString().trim();
                                                                    String graddosttt = dostgraded.getText().toString().trim();
                                                                    String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                    String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                    if (nl.notNull(adresdosttt)) {
                                                                        dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                    } else {
                                                                        dbvals.putNull("adresdostavka_ID");
                                                                    }
                                                                    if (nl.notNull(regiztichadata)) {
                                                                        dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                    } else {
                                                                        dbvals.putNull("krajnadatachasdostavka");
                                                                    }
                                                                    String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                    if (nl.notNull(kampechttt)) {
                                                                        dbvals.put("kamionpechatnomer", kampechttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionpechatnomer");
                                                                    }
                                                                    String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem1pechttt)) {
                                                                        dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1pechatnomer");
                                                                    }
                                                                    String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem2pechttt)) {
                                                                        dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2pechatnomer");
                                                                    }
                                                                    String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                    if (nl.notNull(kamnettgttt)) {
                                                                        dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionnetoteglo");
                                                                    }
                                                                    String kambruttt = kambruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(kambruttt)) {
                                                                        dbvals.put("kamionbrutoteglo", kambruttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionbrutoteglo");
                                                                    }
                                                                    String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1nettt)) {
                                                                        dbvals.put("remarke1netoteglo", rem1nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1netoteglo");
                                                                    }
                                                                    String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1bruttt)) {
                                                                        dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1brutoteglo");
                                                                    }
                                                                    String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2nettt)) {
                                                                        dbvals.put("remarke2netoteglo", rem2nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2netoteglo");
                                                                    }
                                                                    String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2bruttt)) {
                                                                        dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2brutoteglo");
                                                                    }
                                                                    String cargonettt = cargonettegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargonettt)) {
                                                                        dbvals.put("cargonetoteglo", cargonettt);
                                                                    } else {
                                                                        dbvals.putNull("cargonetoteglo");
                                                                    }
                                                                    String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargobruttt)) {
                                                                        dbvals.put("cargobrutoteglo", cargobruttt);
                                                                    } else {
                                                                        dbvals.putNull("cargobrutoteglo");
                                                                    }
                                                                    String tovkomenttt = cargocomented.getText().toString().trim();
                                                                    if (nl.notNull(tovkomenttt)) {
                                                                        dbvals.put("tovarkomentar", tovkomenttt);
                                                                    } else {
                                                                        dbvals.putNull("tovarkomentar");
                                                                    }
                                                                    DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                    DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                    DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                    DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                    String startadtt = startadrided.getText().toString().trim();
                                                                    if (nl.notNull(startadtt)) {
                                                                        dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                    } else {
                                                                        dbvals.putNull("startadres_ID");
                                                                    }
                                                                    String startgratt = startgradided.getText().toString().trim();
                                                                    String startgrpkod = startpkodided.getText().toString().trim();
                                                                    if (nl.notNull(startgratt)) {
                                                                        if (nl.notNull(startgrpkod)) {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                        } else {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                        }
                                                                    }
                                                                    String startshttt = startshtatided.getText().toString().trim();
                                                                    if (nl.notNull(startshttt)) {
                                                                        dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                    } else {
                                                                        dbvals.putNull("startshtat_ID");
                                                                    }
                                                                    String startdyrttt = startdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(startdyrttt)) {
                                                                        dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                    }
                                                                    String finishadtt = finishadrided.getText().toString().trim();
                                                                    if (nl.notNull(finishadtt)) {
                                                                        dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                    } else {
                                                                        dbvals.putNull("finishadres_ID");
                                                                    }
                                                                    String finishgratt = finishgradided.getText().toString().trim();
                                                                    String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                    if (nl.notNull(finishgratt)) {
                                                                        if (nl.notNull(finishgrpkod)) {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                        } else {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                        }
                                                                    }
                                                                    String finishshttt = finishshtatided.getText().toString().trim();
                                                                    if (nl.notNull(finishshttt)) {
                                                                        dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                    } else {
                                                                        dbvals.putNull("finishshtat_ID");
                                                                    }
                                                                    String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(finishdyrttt)) {
                                                                        dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                    }

                                                                    //kurs atributes end

                                                                    final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                    dbvals.put("editeddate", editeddate);
                                                                    // Same single-row update by runid as the other
                                                                    // odometer cases.
                                                                    db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                    InputMethodManager imm =
                                                                            (InputMethodManager) getSystemService(
                                                                                    Context.INPUT_METHOD_SERVICE);
                                                                    if (imm != null) {
                                                                        if (getCurrentFocus() != null) {
                                                                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                        }
                                                                    }
                                                                    finish();
                                                                } else {
                                                                    rund();
                                                                    odorem2edff.requestFocus();
                                                                    odorem2tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                    Toast.makeText(getApplicationContext(), getString(R.string.trailer2odometerfinish), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else if (rem1ods > 0 && rem2ods == 0) {
                                                                // Without the trailer-1 finish odometer nothing is
                                                                // saved, and the else branch points to that field.
                                                                if (nl.notNull(rem1fodo)) {
                                                                    //save all odometars
                                                                    ContentValues dbvals = new ContentValues();
                                                                    dbvals.put("odoremarke1finish", rem1fodo);
                                                                    dbvals.put("finishodo", finod_i);
                                                                    final String startodometar = startoded.getText().toString().trim();
                                                                    dbvals.put("startodo", startodometar);
                                                                    dbvals.put("valuta_ID", currid);
                                                                    final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                    final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                    if (yn[0].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 0);
                                                                    } else if (yn[1].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 1);
                                                                    }
                                                                    String nalsumtt = nalsumed.getText().toString().trim();
                                                                    if (nl.notNull(nalsumtt)) {
                                                                        dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                    } else {
                                                                        dbvals.putNull("nalichnasuma");
                                                                    }
                                                                    String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                    if (nl.notNull(cenkmmitt)) {
                                                                        dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                    } else {
                                                                        dbvals.putNull("cenanakmmiprobeg");
                                                                    }
                                                                    final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                    String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                    if (ktypes[1][0].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                    } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                    }
                                                                    String specinstt = specinsed.getText().toString().trim();
                                                                    if (nl.notNull(specinstt)) {
                                                                        dbvals.put("specialniinstrukcii", specinstt);
                                                                    } else {
                                                                        dbvals.putNull("specialniinstrukcii");
                                                                    }
                                                                    String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 0);
                                                                    } else if (yn[1].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 1);
                                                                    }
                                                                    String codamtt = codamounted.getText().toString().trim();
                                                                    if (nl.notNull(codamtt)) {
                                                                        if (!codamtt.equals(".")) {
                                                                            dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                        }
                                                                    } else {
                                                                        dbvals.putNull("codamount");
                                                                    }
                                                                    String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                    String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                    for (int vv = 0; vv < allvals[0].length; vv++) {
                                                                        if (allvals[1][vv].equals(codvalss)) {
                                                                            dbvals.put("codvaluta_ID", allvals[0][vv]);
                                                                        }
                                                                    }
                                                                    String odrem1tt = odorem1ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem1tt)) {
                                                                        dbvals.put("odoremarke1start", odrem1tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke1start");
                                                                    }
                                                                    String odrem2tt = odorem2ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem2tt)) {
                                                                        dbvals.put("odoremarke2start", odrem2tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke2start");
                                                                    }
                                                                    String boltt = boled.getText().toString().trim();
                                                                    if (nl.notNull(boltt)) {
                                                                        dbvals.put("dokumentbillofladingnomer", boltt);
                                                                    } else {
                                                                        dbvals.putNull("dokumentbillofladingnomer");
                                                                    }
                                                                    String prott = proed.getText().toString().trim();
                                                                    if (nl.notNull(prott)) {
                                                                        dbvals.put("drugdokumentnomer", prott);
                                                                    } else {
                                                                        dbvals.putNull("drugdokumentnomer");
                                                                    }
                                                                    DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                    String izprashtt = izprashted.getText().toString().trim();
                                                                    if (nl.notNull(izprashtt)) {
                                                                        dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                    } else {
                                                                        dbvals.putNull("izprashtach_ID");
                                                                    }
                                                                    String poluchtt = poluchated.getText().toString().trim();
                                                                    if (nl.notNull(poluchtt)) {
                                                                        dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                    } else {
                                                                        dbvals.putNull("poluchatel_ID");
                                                                    }
                                                                    String billtoftt = billtoed.getText().toString().trim();
                                                                    if (nl.notNull(billtoftt)) {
                                                                        dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                    } else {
                                                                        dbvals.putNull("billtofirma_ID");
                                                                    }
                                                                    String carriertt = carriered.getText().toString().trim();
                                                                    if (nl.notNull(carriertt)) {
                                                                        dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                    } else {
                                                                        dbvals.putNull("karierfirma_ID");
                                                                    }
                                                                    DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                    String tiptovtt = tiptovided.getText().toString().trim();
                                                                    if (nl.notNull(tiptovtt)) {
                                                                        dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                    } else {
                                                                        dbvals.putNull("tiptovar_ID");
                                                                    }
                                                                    String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(hltt)) {
                                                                        dbvals.put("hladilen", 0);
                                                                    } else if (yn[1].equals(hltt)) {
                                                                        dbvals.put("hladilen", 1);
                                                                    }
                                                                    String hladtemptt = hladcartemped.getText().toString().trim();
                                                                    if (nl.notNull(hladtemptt)) {
                                                                        dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                    } else {
                                                                        dbvals.putNull("hladilentemperaturakargo");
                                                                    }
                                                                    // As in the trailer-2-only case, tempfc is written
                                                                    // whenever the unit text is non-empty.
                                                                    String tempfctt;
                                                                    tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                    if (nl.notNull(tempfctt)) {
                                                                        dbvals.put("tempfc", tempfctt);
                                                                    }
                                                                    String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                    if (nl.notNull(proverktt)) {
                                                                        dbvals.put("proverkatempchasavmin", proverktt);
                                                                    } else {
                                                                        dbvals.putNull("proverkatempchasavmin");
                                                                    }
                                                                    DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                    String adresdosttt = dostadresed.getText().toString().trim();
                                                                    String graddosttt = dostgraded.getText().toString().trim();
                                                                    String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                    String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                    if (nl.notNull(adresdosttt)) {
                                                                        dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                    } else {
                                                                        dbvals.putNull("adresdostavka_ID");
                                                                    }
                                                                    if (nl.notNull(regiztichadata)) {
                                                                        dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                    } else {
                                                                        dbvals.putNull("krajnadatachasdostavka");
                                                                    }
                                                                    String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                    if (nl.notNull(kampechttt)) {
                                                                        dbvals.put("kamionpechatnomer", kampechttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionpechatnomer");
                                                                    }
                                                                    String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem1pechttt)) {
                                                                        dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1pechatnomer");
                                                                    }
                                                                    String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem2pechttt)) {
                                                                        dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2pechatnomer");
                                                                    }
                                                                    String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                    if (nl.notNull(kamnettgttt)) {
                                                                        dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionnetoteglo");
                                                                    }
                                                                    String kambruttt = kambruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(kambruttt)) {
                                                                        dbvals.put("kamionbrutoteglo", kambruttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionbrutoteglo");
                                                                    }
                                                                    String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1nettt)) {
                                                                        dbvals.put("remarke1netoteglo", rem1nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1netoteglo");
                                                                    }
                                                                    String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1bruttt)) {
                                                                        dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1brutoteglo");
                                                                    }
                                                                    String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2nettt)) {
                                                                        dbvals.put("remarke2netoteglo", rem2nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2netoteglo");
                                                                    }
                                                                    String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2bruttt)) {
                                                                        dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2brutoteglo");
                                                                    }
                                                                    String cargonettt = cargonettegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargonettt)) {
                                                                        dbvals.put("cargonetoteglo", cargonettt);
                                                                    } else {
                                                                        dbvals.putNull("cargonetoteglo");
                                                                    }
                                                                    String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargobruttt)) {
                                                                        dbvals.put("cargobrutoteglo", cargobruttt);
                                                                    } else {
                                                                        dbvals.putNull("cargobrutoteglo");
                                                                    }
                                                                    String tovkomenttt = cargocomented.getText().toString().trim();
                                                                    if (nl.notNull(tovkomenttt)) {
                                                                        dbvals.put("tovarkomentar", tovkomenttt);
                                                                    } else {
                                                                        dbvals.putNull("tovarkomentar");
                                                                    }
                                                                    DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                    DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                    DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                    DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                    String startadtt = startadrided.getText().toString().trim();
                                                                    if (nl.notNull(startadtt)) {
                                                                        dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                    } else {
                                                                        dbvals.putNull("startadres_ID");
                                                                    }
                                                                    String startgratt = startgradided.getText().toString().trim();
                                                                    String startgrpkod = startpkodided.getText().toString().trim();
                                                                    if (nl.notNull(startgratt)) {
                                                                        if (nl.notNull(startgrpkod)) {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                        } else {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                        }
                                                                    }
                                                                    String startshttt = startshtatided.getText().toString().trim();
                                                                    if (nl.notNull(startshttt)) {
                                                                        dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                    } else {
                                                                        dbvals.putNull("startshtat_ID");
                                                                    }
                                                                    String startdyrttt = startdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(startdyrttt)) {
                                                                        dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                    }
                                                                    String finishadtt = finishadrided.getText().toString().trim();
                                                                    if (nl.notNull(finishadtt)) {
                                                                        dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                    } else {
                                                                        dbvals.putNull("finishadres_ID");
                                                                    }
                                                                    String finishgratt = finishgradided.getText().toString().trim();
                                                                    String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                    if (nl.notNull(finishgratt)) {
                                                                        if (nl.notNull(finishgrpkod)) {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                        } else {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                        }
                                                                    }
                                                                    String finishshttt = finishshtatided.getText().toString().trim();
                                                                    if (nl.notNull(finishshttt)) {
                                                                        dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                    } else {
                                                                        dbvals.putNull("finishshtat_ID");
                                                                    }
                                                                    String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(finishdyrttt)) {
                                                                        dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                    }

                                                                    //kurs atributes end

                                                                    final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                    dbvals.put("editeddate", editeddate);
                                                                    // Same single-row update by runid.
                                                                    db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                    InputMethodManager imm =
                                                                            (InputMethodManager) getSystemService(
                                                                                    Context.INPUT_METHOD_SERVICE);
                                                                    if (imm != null) {
                                                                        if (getCurrentFocus() != null) {
                                                                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                        }
                                                                    }
                                                                    finish();
                                                                } else {
                                                                    rund();
                                                                    odorem1edff.requestFocus();
                                                                    odorem1tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                    Toast.makeText(getApplicationContext(), getString(R.string.trailer1odometerfinish), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else if (rem1ods == 0 && rem2ods == 0) {
                                                                ContentValues dbvals = new ContentValues();
                                                                dbvals.put("finishodo", finod_i);
                                                                final String startodometar = startoded.getText().toString().trim();
                                                                dbvals.put("startodo", startodometar);
                                                                dbvals.put("valuta_ID", currid);
                                                                final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                if (yn[0].equals(motkoldane)) {
                                                                    dbvals.put("kolichkamotokarproveren", 0);
                                                                } else if (yn[1].equals(motkoldane)) {
                                                                    dbvals.put("kolichkamotokarproveren", 1);
                                                                }
                                                                String nalsumtt = nalsumed.getText().toString().trim();
                                                                if (nl.notNull(nalsumtt)) {
                                                                    dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                } else {
                                                                    dbvals.putNull("nalichnasuma");
                                                                }
                                                                String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                if (nl.notNull(cenkmmitt)) {
                                                                    dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                } else {
                                                                    dbvals.putNull("cenanakmmiprobeg");
                                                                }
                                                                final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                if (ktypes[1][0].equals(ktypspintt)) {
                                                                    dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                    dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                }
                                                                String specinstt = specinsed.getText().toString().trim();
                                                                if (nl.notNull(specinstt)) {
                                                                    dbvals.put("specialniinstrukcii", specinstt);
                                                                } else {
                                                                    dbvals.putNull("specialniinstrukcii");
                                                                }
                                                                String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                if (yn[0].equals(codtyptt)) {
                                                                    dbvals.put("codtype", 0);
                                                                } else if (yn[1].equals(codtyptt)) {
                                                                    dbvals.put("codtype", 1);
                                                                }
                                                                String codamtt = codamounted.getText().toString().trim();
                                                                if (nl.notNull(codamtt)) {
                                                                    if (!codamtt.equals(".")) {
                                                                        dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                    }
                                                                } else {
                                                                    dbvals.putNull("codamount");
                                                                }
                                                                String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                for (int vv = 0; vv < allvals[0].length; vv++) {
                                                                    if (allvals[1][vv].equals(codvalss)) {
                                                                        dbvals.put("codvaluta_ID", allvals[0][vv]);
                                                                    }
                                                                }
                                                                String odrem1tt = odorem1ed.getText().toString().trim();
                                                                if (nl.notNull(odrem1tt)) {
                                                                    dbvals.put("odoremarke1start", odrem1tt);
                                                                } else {
                                                                    dbvals.putNull("odoremarke1start");
                                                                }
                                                                String odrem2tt = odorem2ed.getText().toString().trim();
                                                                if (nl.notNull(odrem2tt)) {
                                                                    dbvals.put("odoremarke2start", odrem2tt);
                                                                } else {
                                                                    dbvals.putNull("odoremarke2start");
                                                                }
                                                                String boltt = boled.getText().toString().trim();
                                                                if (nl.notNull(boltt)) {
                                                                    dbvals.put("dokumentbillofladingnomer", boltt);
                                                                } else {
                                                                    dbvals.putNull("dokumentbillofladingnomer");
                                                                }
                                                                String prott = proed.getText().toString().trim();
                                                                if (nl.notNull(prott)) {
                                                                    dbvals.put("drugdokumentnomer", prott);
                                                                } else {
                                                                    dbvals.putNull("drugdokumentnomer");
                                                                }
                                                                DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                String izprashtt = izprashted.getText().toString().trim();
                                                                if (nl.notNull(izprashtt)) {
                                                                    dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                } else {
                                                                    dbvals.putNull("izprashtach_ID");
                                                                }
                                                                String poluchtt = poluchated.getText().toString().trim();
                                                                if (nl.notNull(poluchtt)) {
                                                                    dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                } else {
                                                                    dbvals.putNull("poluchatel_ID");
                                                                }
                                                                String billtoftt = billtoed.getText().toString().trim();
                                                                if (nl.notNull(billtoftt)) {
                                                                    dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                } else {
                                                                    dbvals.putNull("billtofirma_ID");
                                                                }
                                                                String carriertt = carriered.getText().toString().trim();
                                                                if (nl.notNull(carriertt)) {
                                                                    dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                } else {
                                                                    dbvals.putNull("karierfirma_ID");
                                                                }
                                                                DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                String tiptovtt = tiptovided.getText().toString().trim();
                                                                if (nl.notNull(tiptovtt)) {
                                                                    dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                } else {
                                                                    dbvals.putNull("tiptovar_ID");
                                                                }
                                                                String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                if (yn[0].equals(hltt)) {
                                                                    dbvals.put("hladilen", 0);
                                                                } else if (yn[1].equals(hltt)) {
                                                                    dbvals.put("hladilen", 1);
                                                                }
                                                                String hladtemptt = hladcartemped.getText().toString().trim();
                                                                if (nl.notNull(hladtemptt)) {
                                                                    dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                } else {
                                                                    dbvals.putNull("hladilentemperaturakargo");
                                                                }
                                                                // As in the single-trailer cases, tempfc is written
                                                                // whenever the unit text is non-empty.
                                                                String tempfctt;
                                                                tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                if (nl.notNull(tempfctt)) {
                                                                    dbvals.put("tempfc", tempfctt);
                                                                }
                                                                String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                if (nl.notNull(proverktt)) {
                                                                    dbvals.put("proverkatempchasavmin", proverktt);
                                                                } else {
                                                                    dbvals.putNull("proverkatempchasavmin");
                                                                }
                                                                DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                String adresdosttt = dostadresed.getText().toString().trim();
                                                                String graddosttt = dostgraded.getText().toString().trim();
                                                                String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                if (nl.notNull(adresdosttt)) {
                                                                    dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                } else {
                                                                    dbvals.putNull("adresdostavka_ID");
                                                                }
                                                                if (nl.notNull(regiztichadata)) {
                                                                    dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                } else {
                                                                    dbvals.putNull("krajnadatachasdostavka");
                                                                }
                                                                String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                if (nl.notNull(kampechttt)) {
                                                                    dbvals.put("kamionpechatnomer", kampechttt);
                                                                } else {
                                                                    dbvals.putNull("kamionpechatnomer");
                                                                }
                                                                String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                if (nl.notNull(rem1pechttt)) {
                                                                    dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                } else {
                                                                    dbvals.putNull("remarke1pechatnomer");
                                                                }
                                                                String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                if (nl.notNull(rem2pechttt)) {
                                                                    dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                } else {
                                                                    dbvals.putNull("remarke2pechatnomer");
                                                                }
                                                                String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                if (nl.notNull(kamnettgttt)) {
                                                                    dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                } else {
                                                                    dbvals.putNull("kamionnetoteglo");
                                                                }
                                                                String kambruttt = kambruttegloed.getText().toString().trim();
                                                                if (nl.notNull(kambruttt)) {
                                                                    dbvals.put("kamionbrutoteglo", kambruttt);
                                                                } else {
                                                                    dbvals.putNull("kamionbrutoteglo");
                                                                }
                                                                String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                if (nl.notNull(rem1nettt)) {
                                                                    dbvals.put("remarke1netoteglo", rem1nettt);
                                                                } else {
                                                                    dbvals.putNull("remarke1netoteglo");
                                                                }
                                                                String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                if (nl.notNull(rem1bruttt)) {
                                                                    dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                } else {
                                                                    dbvals.putNull("remarke1brutoteglo");
                                                                }
                                                                String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                if (nl.notNull(rem2nettt)) {
                                                                    dbvals.put("remarke2netoteglo", rem2nettt);
                                                                } else {
                                                                    dbvals.putNull("remarke2netoteglo");
                                                                }
                                                                String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                if (nl.notNull(rem2bruttt)) {
                                                                    dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                } else {
                                                                    dbvals.putNull("remarke2brutoteglo");
                                                                }
                                                                String cargonettt = cargonettegloed.getText().toString().trim();
                                                                if (nl.notNull(cargonettt)) {
                                                                    dbvals.put("cargonetoteglo", cargonettt);
                                                                } else {
                                                                    dbvals.putNull("cargonetoteglo");
                                                                }
                                                                String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                if (nl.notNull(cargobruttt)) {
                                                                    dbvals.put("cargobrutoteglo", cargobruttt);
                                                                } else {
                                                                    dbvals.putNull("cargobrutoteglo");
                                                                }
                                                                String tovkomenttt = cargocomented.getText().toString().trim();
                                                                if (nl.notNull(tovkomenttt)) {
                                                                    dbvals.put("tovarkomentar", tovkomenttt);
                                                                } else {
                                                                    dbvals.putNull("tovarkomentar");
                                                                }
                                                                DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                String startadtt = startadrided.getText().toString().trim();
                                                                if (nl.notNull(startadtt)) {
                                                                    dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                } else {
                                                                    dbvals.putNull("startadres_ID");
                                                                }
                                                                String startgratt = startgradided.getText().toString().trim();
                                                                String startgrpkod = startpkodided.getText().toString().trim();
                                                                if (nl.notNull(startgratt)) {
                                                                    if (nl.notNull(startgrpkod)) {
                                                                        dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                    } else {
                                                                        dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                    }
                                                                }
                                                                String startshttt = startshtatided.getText().toString().trim();
                                                                if (nl.notNull(startshttt)) {
                                                                    dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                } else {
                                                                    dbvals.putNull("startshtat_ID");
                                                                }
                                                                String startdyrttt = startdyrjided.getText().toString().trim();
                                                                if (nl.notNull(startdyrttt)) {
                                                                    dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                }
                                                                String finishadtt = finishadrided.getText().toString().trim();
                                                                if (nl.notNull(finishadtt)) {
                                                                    dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                } else {
                                                                    dbvals.putNull("finishadres_ID");
                                                                }
                                                                String finishgratt = finishgradided.getText().toString().trim();
                                                                String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                if (nl.notNull(finishgratt)) {
                                                                    if (nl.notNull(finishgrpkod)) {
                                                                        dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                    } else {
                                                                        dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                    }
                                                                }
                                                                String finishshttt = finishshtatided.getText().toString().trim();
                                                                if (nl.notNull(finishshttt)) {
                                                                    dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                } else {
                                                                    dbvals.putNull("finishshtat_ID");
                                                                }
                                                                String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                if (nl.notNull(finishdyrttt)) {
                                                                    dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                }

                                                                //kurs atributes end

                                                                final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                dbvals.put("editeddate", editeddate);
                                                                // Same single-row update by runid.
                                                                db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                InputMethodManager imm =
                                                                        (InputMethodManager) getSystemService(
                                                                                Context.INPUT_METHOD_SERVICE);
                                                                if (imm != null) {
                                                                    if (getCurrentFocus() != null) {
                                                                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                    }
                                                                }
                                                                finish();
                                                            }
                                                        } else if (startod_i > finod_i) {
                                                            rund();
                                                            // The highlight and focus go to the truck finish
                                                            // odometer field, where the smaller value was typed.
                                                            startodtff.setTextColor(getResources().getColor(R.color.yellow));
                                                            startodedff.requestFocus();
                                                            Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {
                                                        // Reached only when the finish odometer text is
                                                        // empty. The message asks for the truck finish
                                                        // odometer.
                                                        if (!nl.notNull(finishodotruck)) {
                                                            rund();
                                                            startodtff.setTextColor(getResources().getColor(R.color.yellow));
                                                            startodedff.requestFocus();
                                                            Toast.makeText(getApplicationContext(), getString(R.string.truckodometerfinish), Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                }else if (aktdanei == 1){
                                                    ContentValues dbvals = new ContentValues();
                                                    final String startodometar = startoded.getText().toString().trim();
                                                    dbvals.put("startodo", startodometar);
                                                    dbvals.put("valuta_ID", currid);
                                                    final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                    final String[] yn = getResources().getStringArray(R.array.yesno);
                                                    if (yn[0].equals(motkoldane)) {
                                                        dbvals.put("kolichkamotokarproveren", 0);
                                                    } else if (yn[1].equals(motkoldane)) {
                                                        dbvals.put("kolichkamotokarproveren", 1);
                                                    }
                                                    String nalsumtt = nalsumed.getText().toString().trim();
                                                    if (nl.notNull(nalsumtt)) {
                                                        dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                    } else {
                                                        dbvals.putNull("nalichnasuma");
                                                    }
                                                    String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                    if (nl.notNull(cenkmmitt)) {
                                                        dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                    } else {
                                                        dbvals.putNull("cenanakmmiprobeg");
                                                    }
                                                    final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                    String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                    // Two separate ifs rather than if/else. If both run
                                                    // types had the same label, the second one's ID
                                                    // would be written.
                                                    if (ktypes[1][0].equals(ktypspintt)) {
                                                        dbvals.put("kurstip_ID", ktypes[0][0]);
                                                    }
                                                    if (ktypes[1][1].equals(ktypspintt)) {
                                                        dbvals.put("kurstip_ID", ktypes[0][1]);
                                                    }
                                                    String specinstt = specinsed.getText().toString().trim();
                                                    if (nl.notNull(specinstt)) {
                                                        dbvals.put("specialniinstrukcii", specinstt);
                                                    } else {
                                                        dbvals.putNull("specialniinstrukcii");
                                                    }
                                                    String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                    if (yn[0].equals(codtyptt)) {
                                                        dbvals.put("codtype", 0);
                                                    } else if (yn[1].equals(codtyptt)) {
                                                        dbvals.put("codtype", 1);
                                                    }
                                                    String codamtt = codamounted.getText().toString().trim();
                                                    if (nl.notNull(codamtt)) {
                                                        if (!codamtt.equals(".")) {
                                                            dbvals.put("codamount", Double.parseDouble(codamtt));
                                                        }
                                                    } else {
                                                        dbvals.putNull("codamount");
                                                    }
                                                    String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                    String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                    for (int vv = 0; vv < allvals[0].length; vv++) {
                                                        if (allvals[1][vv].equals(codvalss)) {
                                                            dbvals.put("codvaluta_ID", allvals[0][vv]);
                                                        }
                                                    }
                                                    String odrem1tt = odorem1ed.getText().toString().trim();
                                                    if (nl.notNull(odrem1tt)) {
                                                        dbvals.put("odoremarke1start", odrem1tt);
                                                    } else {
                                                        dbvals.putNull("odoremarke1start");
                                                    }
                                                    String odrem2tt = odorem2ed.getText().toString().trim();
                                                    if (nl.notNull(odrem2tt)) {
                                                        dbvals.put("odoremarke2start", odrem2tt);
                                                    } else {
                                                        dbvals.putNull("odoremarke2start");
                                                    }
                                                    String boltt = boled.getText().toString().trim();
                                                    if (nl.notNull(boltt)) {
                                                        dbvals.put("dokumentbillofladingnomer", boltt);
                                                    } else {
                                                        dbvals.putNull("dokumentbillofladingnomer");
                                                    }
                                                    String prott = proed.getText().toString().trim();
                                                    if (nl.notNull(prott)) {
                                                        dbvals.put("drugdokumentnomer", prott);
                                                    } else {
                                                        dbvals.putNull("drugdokumentnomer");
                                                    }
                                                    DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                    String izprashtt = izprashted.getText().toString().trim();
                                                    if (nl.notNull(izprashtt)) {
                                                        dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                    } else {
                                                        dbvals.putNull("izprashtach_ID");
                                                    }
                                                    String poluchtt = poluchated.getText().toString().trim();
                                                    if (nl.notNull(poluchtt)) {
                                                        dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                    } else {
                                                        dbvals.putNull("poluchatel_ID");
                                                    }
                                                    String billtoftt = billtoed.getText().toString().trim();
                                                    if (nl.notNull(billtoftt)) {
                                                        dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                    } else {
                                                        dbvals.putNull("billtofirma_ID");
                                                    }
                                                    String carriertt = carriered.getText().toString().trim();
                                                    if (nl.notNull(carriertt)) {
                                                        dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                    } else {
                                                        dbvals.putNull("karierfirma_ID");
                                                    }
                                                    DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                    String tiptovtt = tiptovided.getText().toString().trim();
                                                    if (nl.notNull(tiptovtt)) {
                                                        dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                    } else {
                                                        dbvals.putNull("tiptovar_ID");
                                                    }
                                                    String hltt = hladilspin.getSelectedItem().toString().trim();
                                                    if (yn[0].equals(hltt)) {
                                                        dbvals.put("hladilen", 0);
                                                    } else if (yn[1].equals(hltt)) {
                                                        dbvals.put("hladilen", 1);
                                                    }
                                                    String hladtemptt = hladcartemped.getText().toString().trim();
                                                    if (nl.notNull(hladtemptt)) {
                                                        dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                    } else {
                                                        dbvals.putNull("hladilentemperaturakargo");
                                                    }
                                                    String tempfctt;
                                                    tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                    // tempfc is written whenever the unit text is
                                                    // non-empty, as in the single-trailer cases.
                                                    if (nl.notNull(tempfctt)) {
                                                        dbvals.put("tempfc", tempfctt);
                                                    }
                                                    String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                    if (nl.notNull(proverktt)) {
                                                        dbvals.put("proverkatempchasavmin", proverktt);
                                                    } else {
                                                        dbvals.putNull("proverkatempchasavmin");
                                                    }
                                                    DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                    String adresdosttt = dostadresed.getText().toString().trim();
                                                    String graddosttt = dostgraded.getText().toString().trim();
                                                    String pkoddosttt = dostpkoded.getText().toString().trim();
                                                    String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                    if (nl.notNull(adresdosttt)) {
                                                        dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                    } else {
                                                        dbvals.putNull("adresdostavka_ID");
                                                    }
                                                    if (nl.notNull(regiztichadata)) {
                                                        dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                    } else {
                                                        dbvals.putNull("krajnadatachasdostavka");
                                                    }
                                                    String kampechttt = kamionsecnumed.getText().toString().trim();
                                                    if (nl.notNull(kampechttt)) {
                                                        dbvals.put("kamionpechatnomer", kampechttt);
                                                    } else {
                                                        dbvals.putNull("kamionpechatnomer");
                                                    }
                                                    String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                    if (nl.notNull(rem1pechttt)) {
                                                        dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                    } else {
                                                        dbvals.putNull("remarke1pechatnomer");
                                                    }
                                                    String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                    if (nl.notNull(rem2pechttt)) {
                                                        dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                    } else {
                                                        dbvals.putNull("remarke2pechatnomer");
                                                    }
                                                    String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                    if (nl.notNull(kamnettgttt)) {
                                                        dbvals.put("kamionnetoteglo", kamnettgttt);
                                                    } else {
                                                        dbvals.putNull("kamionnetoteglo");
                                                    }
                                                    String kambruttt = kambruttegloed.getText().toString().trim();
                                                    if (nl.notNull(kambruttt)) {
                                                        dbvals.put("kamionbrutoteglo", kambruttt);
                                                    } else {
                                                        dbvals.putNull("kamionbrutoteglo");
                                                    }
                                                    String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                    if (nl.notNull(rem1nettt)) {
                                                        dbvals.put("remarke1netoteglo", rem1nettt);
                                                    } else {
                                                        dbvals.putNull("remarke1netoteglo");
                                                    }
                                                    String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                    if (nl.notNull(rem1bruttt)) {
                                                        dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                    } else {
                                                        dbvals.putNull("remarke1brutoteglo");
                                                    }
                                                    String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                    if (nl.notNull(rem2nettt)) {
                                                        dbvals.put("remarke2netoteglo", rem2nettt);
                                                    } else {
                                                        dbvals.putNull("remarke2netoteglo");
                                                    }
                                                    String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                    if (nl.notNull(rem2bruttt)) {
                                                        dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                    } else {
                                                        dbvals.putNull("remarke2brutoteglo");
                                                    }
                                                    String cargonettt = cargonettegloed.getText().toString().trim();
                                                    if (nl.notNull(cargonettt)) {
                                                        dbvals.put("cargonetoteglo", cargonettt);
                                                    } else {
                                                        dbvals.putNull("cargonetoteglo");
                                                    }
                                                    String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                    if (nl.notNull(cargobruttt)) {
                                                        dbvals.put("cargobrutoteglo", cargobruttt);
                                                    } else {
                                                        dbvals.putNull("cargobrutoteglo");
                                                    }
                                                    String tovkomenttt = cargocomented.getText().toString().trim();
                                                    if (nl.notNull(tovkomenttt)) {
                                                        dbvals.put("tovarkomentar", tovkomenttt);
                                                    } else {
                                                        dbvals.putNull("tovarkomentar");
                                                    }
                                                    DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                    DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                    DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                    DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                    String startadtt = startadrided.getText().toString().trim();
                                                    if (nl.notNull(startadtt)) {
                                                        dbvals.put("startadres_ID", exadr.id(startadtt));
                                                    } else {
                                                        dbvals.putNull("startadres_ID");
                                                    }
                                                    String startgratt = startgradided.getText().toString().trim();
                                                    String startgrpkod = startpkodided.getText().toString().trim();
                                                    if (nl.notNull(startgratt)) {
                                                        if (nl.notNull(startgrpkod)) {
                                                            dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                        } else {
                                                            dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                        }
                                                    }
                                                    String startshttt = startshtatided.getText().toString().trim();
                                                    if (nl.notNull(startshttt)) {
                                                        dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                    } else {
                                                        dbvals.putNull("startshtat_ID");
                                                    }
                                                    String startdyrttt = startdyrjided.getText().toString().trim();
                                                    if (nl.notNull(startdyrttt)) {
                                                        dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                    }
                                                    String finishadtt = finishadrided.getText().toString().trim();
                                                    if (nl.notNull(finishadtt)) {
                                                        dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                    } else {
                                                        dbvals.putNull("finishadres_ID");
                                                    }
                                                    String finishgratt = finishgradided.getText().toString().trim();
                                                    String finishgrpkod = finishpkodided.getText().toString().trim();
                                                    if (nl.notNull(finishgratt)) {
                                                        if (nl.notNull(finishgrpkod)) {
                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                        } else {
                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                        }
                                                    }
                                                    String finishshttt = finishshtatided.getText().toString().trim();
                                                    if (nl.notNull(finishshttt)) {
                                                        dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                    } else {
                                                        dbvals.putNull("finishshtat_ID");
                                                    }
                                                    String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                    if (nl.notNull(finishdyrttt)) {
                                                        dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                    }
                                                    final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                    dbvals.put("editeddate", editeddate);
                                                    // Same single-row update by runid.
                                                    db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                    InputMethodManager imm =
                                                            (InputMethodManager) getSystemService(
                                                                    Context.INPUT_METHOD_SERVICE);
                                                    if (imm != null) {
                                                        if (getCurrentFocus() != null) {
                                                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                        }
                                                    }
                                                    finish();
                                                }
                                            } else {
                                                // The message is shown only when the text is empty.
                                                // The address-check failures call routed() rather
                                                // than rund().
                                                if (finishdytt.length() == 0) {
                                                    routed();
                                                    finishdyrjided.requestFocus();
                                                    finishdyrjidt.setTextColor(getResources().getColor(R.color.yellow));
                                                    Toast.makeText(getApplicationContext(), getString(R.string.finishcountry), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        } else {
                                            // Finish city missing: the label is highlighted, focus
                                            // moves to the field and the toast asks for it.
                                            if (finishgrtt.length() == 0) {
                                                routed();
                                                finishgradided.requestFocus();
                                                finishgradidt.setTextColor(getResources().getColor(R.color.yellow));
                                                Toast.makeText(getApplicationContext(), getString(R.string.finishcity), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } else {
                                        // Start country missing: same highlight, focus and toast
                                        // pattern.
                                        if (startdyrt.length() == 0) {
                                            routed();
                                            startdyrjided.requestFocus();
                                            startdyrjidt.setTextColor(getResources().getColor(R.color.yellow));
                                            Toast.makeText(getApplicationContext(), getString(R.string.startcountry), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } else {
                                    // Start city missing: same highlight, focus and toast pattern.
                                    if (startgrt.length() == 0) {
                                        routed();
                                        startgradided.requestFocus();
                                        startgradidt.setTextColor(getResources().getColor(R.color.yellow));
                                        Toast.makeText(getApplicationContext(), getString(R.string.startcity), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                // Truck start odometer missing. This check runs before any address
                                // check, so it is reported first.
                                if (odost.length() == 0) {
                                    rund();
                                    startoded.requestFocus();
                                    startodt.setTextColor(getResources().getColor(R.color.yellow));
                                    Toast.makeText(getApplicationContext(), getString(R.string.truckodometerstart), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // The currency name matched no currency. The highlight goes to the
                            // currency selector, not to an input field.
                            if (currid == 0) {
                                rund();
                                selvalsel.requestFocus();
                                selvalsel.setTextColor(getResources().getColor(R.color.yellow));
                                Toast.makeText(getApplicationContext(), getString(R.string.selectcurrency), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // No truck chosen, including the case where no trucks exist, because then
                        // trid never leaves 0. The highlight goes to the "create truck" caption.
                        if (trid == 0) {
                            rund();
                            createtruckt.requestFocus();
                            createtruckt.setTextColor(getResources().getColor(R.color.yellow));
                            Toast.makeText(getApplicationContext(), getString(R.string.createtruck), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // No driver chosen, including the case where no drivers exist. This is the
                    // first check, so it is reported before any other problem.
                    if (drid == 0) {
                        rund();
                        createdrivert.requestFocus();
                        createdrivert.setTextColor(getResources().getColor(R.color.yellow));
                        Toast.makeText(getApplicationContext(), getString(R.string.createdriver), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

	/**
	 * Hides exactly the four views that codvis() shows; change both together.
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
	 * Mirror of trailer1vis(); both must list the same six views.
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
	 * Mirror of trailer2vis(); both must list the same six views.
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
		if (trid>0) {
			DBtruckDataById TRS = new DBtruckDataById(this, trid);
			// The odometer unit is written as text and then locked. Disabling, unfocusing and
			// unclicking together stop the user from editing it.
			odometed.setText(TRS.odometric());
			odometed.setEnabled(false); odometed.setFocusable(false); odometed.setClickable(false);
			// All weight fields take the truck's weight unit as a hint only, so it never becomes
			// entered data.
			rem1bruttegoed.setHint(TRS.teglometric());
			rem1nettegoed.setHint(TRS.teglometric());
			rem2bruttegoed.setHint(TRS.teglometric());
			rem2nettegoed.setHint(TRS.teglometric());
			String val = kurs_obj.getCol(34);
			cenprobkmed.setHint(val);
			// The label is the upper-cased rate string, a space, then the upper-cased unit. For
			// example, "Rate per" and "km" give "RATE PER KM".
			String cenpkm = getString(R.string.rateper).toUpperCase()+
				" "+TRS.odometric().toUpperCase();
			cenprobkmt.setText(cenpkm);
			startoded.setHint(TRS.odometric());
			startodedff.setHint(TRS.odometric());
			kambruttegloed.setHint(TRS.teglometric());
			kamnettegloed.setHint(TRS.teglometric());
			cargobruttegloed.setHint(TRS.teglometric());
			cargonettegloed.setHint(TRS.teglometric());
			// The volume unit is locked the same way as the odometer unit.
			obemmetided.setText(TRS.obemmetric());
			obemmetided.setEnabled(false); obemmetided.setFocusable(false); obemmetided.setClickable(false);
		}
	}
	
	/**
	 * Sets only hints, from column 9 of the first trailer's record. When rem1id is 0, the previous
	 * hints stay.
	 */
	private void rem1uts() {
		if (rem1id>0) {
			DBremarkeById REM = new DBremarkeById(this, rem1id);
			odorem1ed.setHint(REM.getCol(9));
			odorem1edff.setHint(REM.getCol(9));
		}
	}
	/**
	 * Same as rem1uts() for the second trailer, keyed by rem2id.
	 */
	private void rem2uts() {
		if (rem2id>0) {
			DBremarkeById REM = new DBremarkeById(this, rem2id);
			odorem2ed.setHint(REM.getCol(9));
			odorem2edff.setHint(REM.getCol(9));
		}
	}	
	
	// shows the run rows and hides the company rows
	private void rund() {
		createdriver.setVisibility(View.VISIBLE);
		createtruck.setVisibility(View.VISIBLE);
		createtrailer.setVisibility(View.VISIBLE);
			
		// Each count ends as 0 or 1. It is 1 only when all() is non-null and its first row is
		// non-empty. A non-null result with no rows would throw on [0].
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
		
		// The driver row appears only when at least one driver exists, so the user never faces an
		// empty choice.
		if (dris > 0) { 
			driverrow.setVisibility(View.VISIBLE);
		} else { 
			driverrow.setVisibility(View.GONE); }
		dividerstart1.setVisibility(View.VISIBLE);	
		if (tris > 0) { 
			truckrow.setVisibility(View.VISIBLE);
		} else { 
			truckrow.setVisibility(View.GONE); }
		divider1.setVisibility(View.VISIBLE);	
		// Both trailer rows follow the same single test: they show only when at least one trailer
		// exists.
		if (remis > 0) { 
			rem1row.setVisibility(View.VISIBLE); 
		} else { 
			rem1row.setVisibility(View.GONE);
		}
		if (remis > 0) {
			divider2.setVisibility(View.VISIBLE);
			rem2row.setVisibility(View.VISIBLE);
		} else {
			if (remis == 0) {
				divider2.setVisibility(View.GONE);
			    rem2row.setVisibility(View.GONE);
		    }
		}
		
		kolmotrow.setVisibility(View.VISIBLE);
		divider3.setVisibility(View.VISIBLE);		
		dividerkol.setVisibility(View.VISIBLE);
		kurstiprow.setVisibility(View.VISIBLE);
		divider4.setVisibility(View.VISIBLE);
				
		// These COD views are forced visible here. The codyn check at the end may hide them again,
		// so it has to stay after this block.
		coderow.setVisibility(View.VISIBLE);
		divider5.setVisibility(View.VISIBLE);
		codvalrow.setVisibility(View.VISIBLE);
		divider6.setVisibility(View.VISIBLE);
		odometrow.setVisibility(View.VISIBLE);
	
		divider7.setVisibility(View.VISIBLE);		
		selvalrow.setVisibility(View.VISIBLE);
		row8.setVisibility(View.VISIBLE);
		divider8.setVisibility(View.VISIBLE);		
		row9.setVisibility(View.VISIBLE);
		divider9.setVisibility(View.VISIBLE);
		row10.setVisibility(View.VISIBLE);
		divider10.setVisibility(View.VISIBLE);
		row11.setVisibility(View.VISIBLE);
		divider11.setVisibility(View.VISIBLE);
		divider11ff.setVisibility(View.VISIBLE);
		row12.setVisibility(View.VISIBLE);
		row12ff.setVisibility(View.VISIBLE);
		divider12.setVisibility(View.VISIBLE);
	
		row13.setVisibility(View.VISIBLE);
		divider19.setVisibility(View.VISIBLE);
		row20.setVisibility(View.VISIBLE);
		// The "ff" rows depend on kursakt_i, while their plain counterparts below are always shown
		// in run mode.
		if (kursakt_i==0) {
			divider19ff.setVisibility(View.VISIBLE);
			row20ff.setVisibility(View.VISIBLE);
			divider20ff.setVisibility(View.VISIBLE);
			row21ff.setVisibility(View.VISIBLE);
			divider21ff.setVisibility(View.VISIBLE);
			row22ff.setVisibility(View.VISIBLE);
		} else if (kursakt_i==1) {
			divider19ff.setVisibility(View.GONE);
			row20ff.setVisibility(View.GONE);
			divider20ff.setVisibility(View.GONE);
			row21ff.setVisibility(View.GONE);
			divider21ff.setVisibility(View.GONE);
			row22ff.setVisibility(View.GONE);			
		}
		divider20.setVisibility(View.VISIBLE);
		row21.setVisibility(View.VISIBLE);
		divider21.setVisibility(View.VISIBLE);
		row22.setVisibility(View.VISIBLE);
		
		// Everything that belongs to company mode is hidden from here on, including the trailer
		// kilometre rows. They are restored afterwards.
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

		// These calls come after the bulk hiding above so their result is not overwritten by it.
		// Moving them earlier would leave the trailer kilometre rows always hidden.
		if (trailer1yn) rem1kmvis();
		else rem1kmgone();
		if (trailer2yn) rem2kmvis();
		else rem2kmgone();
		if (codyn) codvis();
		else codhide();
		
		// Returns the view to the top after the row set changed, so the user starts at the first
		// field of the new mode.
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}

	// shows the company rows and hides the run rows
	private void contractd() {		
		// Company mode hides every run row, including the "ff" rows, whatever kursakt_i holds. The
		// trailer and COD flags are left untouched, so rund() can restore those rows later.
		cfspinnrow.setVisibility(View.GONE);
		dividcf.setVisibility(View.GONE);
		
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
		kolmotrow.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		
		dividerkol.setVisibility(View.GONE);
		kurstiprow.setVisibility(View.GONE);		
		divider4.setVisibility(View.GONE);		
				
		coderow.setVisibility(View.GONE);		
		divider5.setVisibility(View.GONE);			
		codvalrow.setVisibility(View.GONE);		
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
		divider11ff.setVisibility(View.GONE);
		row12.setVisibility(View.GONE);	
		row12ff.setVisibility(View.GONE);		
		divider12.setVisibility(View.GONE);
	
		row13.setVisibility(View.GONE);
		divider19.setVisibility(View.GONE);
		
		divider19ff.setVisibility(View.GONE);
		row20.setVisibility(View.GONE);
		row20ff.setVisibility(View.GONE);
		divider20.setVisibility(View.GONE);
		
		divider20ff.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
		row21ff.setVisibility(View.GONE);		
		divider21.setVisibility(View.GONE);
		
		divider21ff.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
		row22ff.setVisibility(View.GONE);		
		
		// Only rows 14 to 19 and the created-company row are shown; divider13 stays hidden above
		// row14. Rows 23 onward stay hidden in both modes as far as these two methods go.
		divider13.setVisibility(View.GONE);
		row14.setVisibility(View.VISIBLE);
		divider14.setVisibility(View.VISIBLE);
		row15.setVisibility(View.VISIBLE);
		divider15.setVisibility(View.VISIBLE);	
			createdcompany.setVisibility(View.VISIBLE);		
		row16.setVisibility(View.VISIBLE);
		divider16.setVisibility(View.VISIBLE);
		row17.setVisibility(View.VISIBLE);
		divider17.setVisibility(View.VISIBLE);
			row18.setVisibility(View.VISIBLE);
			divider18.setVisibility(View.VISIBLE);
			row19.setVisibility(View.VISIBLE);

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
		
		dividerhl.setVisibility(View.GONE);
		hladilsprow.setVisibility(View.GONE);
		
		// Scrolls back to the top, as in rund(), once the company rows replace the run rows.
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}	
	

	/**
	 * Shows the cargo section. Every row the other sections use is set to GONE here, so the result
	 * does not depend on which section was showing before.
	 */
	private void cargod(){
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
		kolmotrow.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		dividerkol.setVisibility(View.GONE);
		kurstiprow.setVisibility(View.GONE);
		divider4.setVisibility(View.GONE);
		coderow.setVisibility(View.GONE);
		divider5.setVisibility(View.GONE);
		codvalrow.setVisibility(View.GONE);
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
		divider11ff.setVisibility(View.GONE);
		row12.setVisibility(View.GONE);
		row12ff.setVisibility(View.GONE);
		divider12.setVisibility(View.GONE);
		row13.setVisibility(View.GONE);
		divider19.setVisibility(View.GONE);
		divider19ff.setVisibility(View.GONE);
		row20.setVisibility(View.GONE);
		row20ff.setVisibility(View.GONE);
		divider20.setVisibility(View.GONE);
		divider20ff.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
		row21ff.setVisibility(View.GONE);
		divider21.setVisibility(View.GONE);
		divider21ff.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
		row22ff.setVisibility(View.GONE);
		divider13.setVisibility(View.GONE);
		row14.setVisibility(View.GONE);
		divider14.setVisibility(View.GONE);
		row15.setVisibility(View.GONE);
		divider15.setVisibility(View.GONE);
		createdcompany.setVisibility(View.GONE);		
		row16.setVisibility(View.GONE);	
		divider16.setVisibility(View.GONE);
		row17.setVisibility(View.GONE);
		divider17.setVisibility(View.GONE);
		row18.setVisibility(View.GONE);
		divider18.setVisibility(View.GONE);
		row19.setVisibility(View.GONE);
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
		// row59 stays visible but its divider is hidden, so nothing follows the last cargo row
		// except dividcf and cfspinnrow, which are shown above.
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
		// These calls run after the bulk pass, so whatever rows the flag helpers set keep that
		// state and are not overwritten by the lines above. Keep them last if more rows are added.
		if(cargohlyn){tempvis();}else{temphide();}
		if(trailer1yn){trailer1vis();}else{trailer1gone();}
		if(trailer2yn){trailer2vis();}else{trailer2gone();}
		// Jumps the scroll view to the top so the newly shown section starts at its first row.
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}
	
	/**
	 * Shows the route section: rows 60 to 69 plus finasdelrow, and nothing from the run, contract
	 * or cargo rows. Unlike cargod, it does not read the trailer or cargo flags.
	 */
	private void routed(){
		// cfspinnrow and dividcf are shown by cargod, so they must be hidden here as well.
		cfspinnrow.setVisibility(View.GONE);
		dividcf.setVisibility(View.GONE);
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
		kolmotrow.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		dividerkol.setVisibility(View.GONE);
		kurstiprow.setVisibility(View.GONE);
		divider4.setVisibility(View.GONE);
		coderow.setVisibility(View.GONE);
		divider5.setVisibility(View.GONE);
		codvalrow.setVisibility(View.GONE);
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
		divider11ff.setVisibility(View.GONE);
		row12.setVisibility(View.GONE);
		row12ff.setVisibility(View.GONE);
		divider12.setVisibility(View.GONE);
		row13.setVisibility(View.GONE);
		divider19.setVisibility(View.GONE);
		divider19ff.setVisibility(View.GONE);
		row20.setVisibility(View.GONE);
		row20ff.setVisibility(View.GONE);
		divider20.setVisibility(View.GONE);
		divider20ff.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
		row21ff.setVisibility(View.GONE);
		divider21.setVisibility(View.GONE);
		divider21ff.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
		row22ff.setVisibility(View.GONE);
		divider13.setVisibility(View.GONE);
		row14.setVisibility(View.GONE);
		divider14.setVisibility(View.GONE);
		row15.setVisibility(View.GONE);
		divider15.setVisibility(View.GONE);
		createdcompany.setVisibility(View.GONE);		
		row16.setVisibility(View.GONE);	
		divider16.setVisibility(View.GONE);
		row17.setVisibility(View.GONE);
		divider17.setVisibility(View.GONE);
		row18.setVisibility(View.GONE);
		divider18.setVisibility(View.GONE);
		row19.setVisibility(View.GONE);
		divider22.setVisibility(View.GONE);
		row23.setVisibility(View.GONE);
		dividerhl.setVisibility(View.GONE);
		hladilsprow.setVisibility(View.GONE);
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
		// divider59 is hidden with row59. divider60 is the first divider of this section that
		// shows.
		divider59.setVisibility(View.GONE);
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
		// row69 has no divider of its own. finasdelrow comes straight after it.
		row69.setVisibility(View.VISIBLE);
		finasdelrow.setVisibility(View.VISIBLE);
		scroller.fullScroll(ScrollView.FOCUS_UP);
		scroller.fullScroll(ScrollView.FOCUS_UP);
	}
	
	/**
	 * Hides everything rem1kmvis can show, including the ff row and its divider, whatever
	 * kursakt_i holds.
	 */
	private void rem1kmgone(){
		divider20.setVisibility(View.GONE);
		row21.setVisibility(View.GONE);
		row21ff.setVisibility(View.GONE);
		divider20ff.setVisibility(View.GONE);
	}
	
	/**
	 * Counterpart of rem1kmgone for row22. Note the numbering offset: divider21 goes with row22.
	 */
	private void rem2kmgone(){
		divider21.setVisibility(View.GONE);
		divider21ff.setVisibility(View.GONE);
		row22.setVisibility(View.GONE);
		row22ff.setVisibility(View.GONE);
	}
	
	/**
	 * divider20 goes with row21. The ff pair depends on kursakt_i: 0 shows it, 1 hides it.
	 */
	private void rem1kmvis(){
		divider20.setVisibility(View.VISIBLE);
		row21.setVisibility(View.VISIBLE);
		if(kursakt_i==0){
			row21ff.setVisibility(View.VISIBLE);
			divider20ff.setVisibility(View.VISIBLE);
		}else if(kursakt_i==1){
			row21ff.setVisibility(View.GONE);
			divider20ff.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Same rule as rem1kmvis, applied to row22, row22ff and divider21ff.
	 */
	private void rem2kmvis(){
		divider21.setVisibility(View.VISIBLE);
		row22.setVisibility(View.VISIBLE);
		if(kursakt_i==0){
			row22ff.setVisibility(View.VISIBLE);
			divider21ff.setVisibility(View.VISIBLE);
		}else if(kursakt_i==1){
			row22ff.setVisibility(View.GONE);
			divider21ff.setVisibility(View.GONE);
		}
	}

	

    /**
     * db must be assigned by the time the activity is destroyed. Both closing calls run after the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.closedb();
        db.close();
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit__run, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each action switches the form to the matching section.
		boolean b = true;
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
		// Ids not handled here go to the superclass, and its result is returned. The four section
		// actions always report the event as consumed.
		default:
			b=super.onOptionsItemSelected(item);
		
		}
		return b;
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing false means the inflater does not attach the view to container. The fragment
			// machinery adds the returned view itself, so attaching it here would add it twice.
			View rootView = inflater.inflate(R.layout.edit_run_frag, container, false);
			return rootView;
		}
	}
}
