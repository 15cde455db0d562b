package bg.milavan.truckmanagerpro2de;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Suppresses deprecation warnings for the whole class, which extends the deprecated
 * ActionBarActivity and holds a ProgressDialog; new deprecation warnings anywhere in this class
 * are hidden too.
 */
@SuppressWarnings("deprecation")
public class Export extends ActionBarActivity {

/**
 * Static, so one Typeface is shared by every Export instance and outlives any single activity.
 */
private static Typeface fonta;
/**
 * Static Bitmaps stay reachable after the activity is destroyed until they are set back to null,
 * so their pixel memory is not freed with the activity.
 */
private static Bitmap bitmap=null;
private static Bitmap resizedbitmap=null;
private EditText accountnoed;
private TextView accountnot;
private String all;
private String bol;
private TextView but_backoptions, but_backoptionsifta, but_email_it, but_export_it, but_nextexport, but_nextexportifta
, but_ops, but_podpisdone, but_reeferbackoptions, but_reefernextexport, but_show, but_show_it, but_sign_it, but_xls;
private TextView clear, cleardiv;
private AutoCompleteTextView codrivered;
private TextView codrivert;
private String date;
private LinearLayout desc5, desc5ht, desc5zz, desc6, desc6ht, desc6zz, desc9, desc9zz;
private LinearLayout div2wht, div2x, div3wht, div3x;
private TextView divcheckinfo, divsignit;
private String driver;
private AutoCompleteTextView driveriftaed;
private TextView driveriftat;
private AutoCompleteTextView emailed;
private TextView emailt;
private TextView enddatesel;
private SignatureView epodpis;
private EditText feinssned;
private TextView feinssnt;
private EditText fleetnoed;
private TextView fleetnot;
private MyFonts font;
private String from;
private AutoCompleteTextView hometermed;
private TextView hometremt;
private TextView iftastatust;
private Spinner incrdecr;
private TextView infocheck;
private ArrayAdapter<String> kad;
private String[] kamionspin_arr;
private String[] koj;
private String[][] kursove_arr;
private String[] kursspin_arr;
private LinearLayout l1wht, l2wht, l3wht, ll1wht, ll2wht, ll3wht;
private ListView lview;
private IsNotNull nl;
private String noresultsfound;
private Spinner orderby;
private TextView orderbyt;
private TextView podpisstat;
private String pro;
private ArrayAdapter<String> reeferad;
private TextView reeferinfocheck;
private ListView reeferlview;
private RelativeLayout rel1, rel2, rel3, relchecks, reldates, relifta, relreefer;
private String run;
private RelativeLayout scr1;
private String selectdate;
private String[] shofspin_arr;
private Spinner spinkakvo;
private Spinner spinkakvokamshofior;
private Spinner spinkojkamshof;
private Spinner spinkursdata;
private Spinner spinkursove;
private LinearLayout spinsorderby, spinsxy;
private TextView startdatesel;
private TextView tinfo;
private String to;
private TextView tpodpis;
private EditText tripnoed;
private TextView tripnot;
private String truck;
private TextView ttit;
private EditText whtrailer1ed;
private TextView whtrailer1t;
private EditText whtrailer2ed;
private TextView whtrailer2t;
private EditText whtrucked;
private TextView whtruckt;
private int padd=0;
private String startdate=null, enddate=null;
private String[] kakvo_arr=null, datekurs_arr=null, kamshof_arr=null,
ascdesc_arr=null, runorderby_arr=null, timerorderby_arr=null, checkorderby_arr=null, reeferorderby_arr=null,
cartforkorderby_arr=null, authorityorderby_arr=null, fuelorderby_arr=null, expenseorderby_arr=null
, distancestateorderby_arr=null, codorderby_arr=null, truckodoorderby_arr=null, equipmentorderby_arr=null
, foodorderby_arr=null, snimkaorderby_arr=null, tehdeforderby_arr=null, truckorderby_arr=null
, trailerorderby_arr=null, driverorderby_arr=null, companyorderby_arr=null, noteorderby_arr=null
, sumexpensesorderby_arr=null, sumfuelorderby_arr=null, orderbynonearr=null;
private DBkursById kurs_obj=null;
private DBkamionById kamion_obj=null;
private DBdriverDataById shofior_obj=null;
private ArrayAdapter<String> runordad=null, datekursad=null;
private String[][] kamions_arr=null, shofiors_arr=null, reckurs=null;
private DBgetNastrojki nastrojki_obj=null;
private String exporting=null, plswait=null;
private ProgressDialog pdialog=null;
private Handler handler=null;
/**
 * Volatile only covers the reference: assigning a new array here is seen by other threads, but
 * writes to elements of an array already assigned are not. Fill the array completely before
 * assigning it.
 */
private volatile String[] resultexport=null;
private TimeDateforms ff=null;
private int podpis=0;
private String[] yn=null;
private boolean ddldate=false;

private DBgetEmailById emailarr=null;
private String[][] emailarrs=null;
private DBgetCodriver codrarr=null;
private String[][] codrivrarr=null;
private DBgetHometerminal hterminal=null;
private String[][] hterminalarr=null;

private int kojstartira=0;
private long idrecord=0;
private ArrayAdapter<String> adcodrv=null;
private ArrayAdapter<String> adhterm=null;
private ArrayAdapter<String> ademails=null;
private String[][] check_arr=null;
/**
 * Starts at -200 instead of 0; keep the same start value if this is reset.
 */
private int checkidpass=-200;
private String[][] reefercheck_arr=null;
/**
 * Starts at -200 like checkidpass; keep the two consistent.
 */
private int reefer_id=-200;
private boolean useXls=false;
private boolean supportsXls=false;

}
