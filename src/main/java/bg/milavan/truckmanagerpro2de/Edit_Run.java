package bg.milavan.truckmanagerpro2de;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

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
	private TableRow divider1;
	private TableRow row8;
	private TextView startodt;
	private EditText startoded;
	/**
	 * The watcher is kept in a field so the same instance can later be passed to
	 * removeTextChangedListener. A watcher that is reachable only through the view cannot be
	 * detached that way.
	 */
	private TextWatcher tlstartoded;
	
	private TableRow divider2;
	private TableRow row9;
	private TextView izprashtt;
	private AutoCompleteTextView izprashted;
	
	private TableRow divider3;
	private TableRow row10;
	private TextView poluchatt;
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
	private EditText cenprobkmed;
	
	private TableRow divider17;
	private TableRow row24;
	private TextView obemmetidt;
	private EditText obemmetided;

	private TableRow divider18;
	private TableRow row25;
	private TextView validt;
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
	
	private TableRow divider27, driverrow;
	private Spinner driverspin;
	private TextView drivert;
	
	private TableRow  divider28, row69, divider68, row68, divider29;
	private TableRow createtruck, createdcompany,
			createdriver, createtrailer;
	private TextView createtruckt, createdrivert, createtrailert, createcompanysel;
	private TableRow truckrow;
	private TextView truckt;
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
	
	private TextView startodc;
	
	private TextView startdyrjidc;
	
	private TextView startgradidc;
	
	private TextView startshtatidc;
	
	private TextView rem1t;
	private Spinner rem1spinner;
	private TextView rem1secnumt;
	private TextView rem1secnumc;
	private EditText rem1secnumed;
	
	private TextView rem2t;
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
	private TextView krajnadatachast, krajnadatachassel;
	
	private TableRow codvalrow;
    private TableRow rem1row, rem2row;

	private ProDb db;
	private TimeDateforms ff;
	private IsNotNull nl;
	private DBkursById kurs_obj;
	private DBkursaktiv kursstatusdb;
	private DBkamionById kamionkurs_obj;
	/**
	 * These two start as empty strings rather than null, so reading them before they are assigned
	 * gives "" instead of null.
	 */
	private String tehiztichadata ="";
	private String regiztichadata = "";
	/**
	 * Java already gives int fields 0 and boolean fields false, so these initializers only spell
	 * out the starting state. Any code that treats 0 or false specially sees these values until
	 * they are first assigned.
	 */
	private int trid = 0;
	private int rem1id = 0;
	private int rem2id = 0;
	private int drid = 0;
	private int currid = 0;
	private int kursakt_i = 0;
	private boolean trailer1yn = false;
	private boolean trailer2yn = false;
	private boolean codyn = false;
	private boolean cargohlyn = false;
	private int runid=0;
	private int rem1ods=0;
	private int rem2ods=0;
	/**
	 * These references start as null, which is also Java's default for reference fields. They must
	 * be assigned before any member is dereferenced.
	 */
	private String valutavidedit = null;
	private DBcodCollected codcol_obj = null;
	private ScrollView scroller = null;

	
}
