package bg.milavan.truckmanagerpro2de;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for building and exporting a report. spinkakvo picks the report kind, and spinkursdata
 * picks whether to filter by date range or by run. spinkakvokamshofior and spinkojkamshof narrow
 * the export to one truck or one driver, and orderby with incrdecr set the sort. The panels take
 * turns being visible: rel1/scr1 holds the options, rel2 the export, show and email buttons, rel3
 * the signature pad, and relchecks, relifta and relreefer are extra selection steps. Every choice
 * lives in fields between clicks, so each button reads the others' state rather than receiving
 * arguments.
 */
/**
 * Export screen: the user picks an export type, a date range or a run, a truck or driver, and a
 * sort order, and showRes turns that selection into a preview panel.
 */
/**
 * Screen that gathers a date range and filters, then runs one report generator per export on its
 * own worker thread. The result goes into resultexport and the handler gets message 0.
 */
/**
 * Builds export documents on background threads. Each export method snapshots the current
 * selections, shows pdialog, runs one generator, stores its output in resultexport and sends empty
 * message 0 to handler.
 */
// An activity that starts report exports.
// The methods below read the selected course, driver and truck from the spinners,
// then run the matching report generator on a background thread.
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
/**
 * These are static, so every instance of this activity shares them; getPodpis sets them and
 * clears them within one call.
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
//IVDFR and company data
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
/**
 * These are the truck and driver spinner lists; showRes tests only whether they are null or
 * empty.
 */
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
/**
 * startdate and enddate are null until chosen. The daily log branch may fill one from the
 * other.
 */
/**
 * Read by the worker threads at run time, not captured when an export starts.
 */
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
/**
 * Tables indexed as [row][column]. Row 0 holds ids, row 1 holds the truck label or the first
 * part of the driver name, and drivers also have a second name part in row 2. Column i belongs
 * to spinner position i + 1.
 */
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
/**
 * Written on a worker thread and read once the handler takes message 0. Being volatile makes
 * that write visible to the UI thread.
 */
/**
 * Set by the worker threads and read after their completion message; volatile makes the
 * worker's write visible to the reading thread.
 */
/**
 * Written by the worker thread and read after its handler message, so it is volatile for
 * cross-thread visibility.
 */
/**
 * Holds the export status in [0] and the file name in [1]. The field is volatile so a value
 * written by another thread is visible when showExport reads it.
 */
private volatile String[] resultexport=null;
private TimeDateforms ff=null;
/**
 * podpis 0 or 1 selects yn[0] or yn[1] for the signature line.
 */
private int podpis=0;
private String[] yn=null;
/**
 * ddldate is true only after showRes has resolved a single-day daily log selection.
 */
private boolean ddldate=false;

private DBgetEmailById emailarr=null;
private String[][] emailarrs=null;
private DBgetCodriver codrarr=null;
private String[][] codrivrarr=null;
private DBgetHometerminal hterminal=null;
private String[][] hterminalarr=null;

/**
 * Records which export last ran: 1 daily log, 2 Timer, 4 Check data, 5 IVDFR, 6 distance/fuel.
 */
/**
 * Set by each export method before its worker starts, so it names the export whose result
 * arrives.
 */
/**
 * Each export method below sets its own code, 14 through 20, so this holds the export started
 * last.
 */
private int kojstartira=0;
private long idrecord=0;
private ArrayAdapter<String> adcodrv=null;
private ArrayAdapter<String> adhterm=null;
private ArrayAdapter<String> ademails=null;
/**
 * check_arr and reefercheck_arr hold the last query results backing lview and reeferlview.
 */
private String[][] check_arr=null;
/**
 * Starts at -200 instead of 0; keep the same start value if this is reset.
 */
/**
 * -200 is never a valid index; it must be set before exportdvir reads check_arr with it.
 */
private int checkidpass=-200;
private String[][] reefercheck_arr=null;
/**
 * Starts at -200 like checkidpass; keep the two consistent.
 */
/**
 * -200 is never a valid index; it must be set before exportReeferDoc reads reefercheck_arr
 * with it.
 */
private int reefer_id=-200;
/**
 * Only the exports with an XLS generator set supportsXls to true. useXls picks that generator
 * over the HTML one.
 */
private boolean useXls=false;
private boolean supportsXls=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_act);
        // 2 is the landscape value of Configuration.orientation. The screen is locked to its
        // current orientation because all selections live in fields that a rotation would rebuild.
        if (getResources().getConfiguration().orientation == 2)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("");
        getSupportActionBar().hide();
        exporting = getString(R.string.exporting);
        plswait = getString(R.string.pleasewait);
        font = new MyFonts(getApplicationContext());
        fonta = font.font(3);
        emailarr = new DBgetEmailById(Export.this, 0);
        codrarr = new DBgetCodriver(Export.this);
        hterminal = new DBgetHometerminal(Export.this);

        // Not cancellable, so the dialog stays until the handler dismisses it.
        pdialog = new ProgressDialog(Export.this);
        pdialog.setTitle(exporting);
        pdialog.setMessage(plswait);
        pdialog.setCancelable(false);

        // Created on the main thread, so handleMessage runs on the UI thread. Any message,
        // whatever its content, closes the dialog and calls showExport.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pdialog.dismiss();
                showExport();
            }
        };

        // Only index 0 and index 1 are read, for the signature status text.
        yn = getResources().getStringArray(R.array.yesno);

        rel1 = (RelativeLayout) findViewById(R.id.rel1);
        scr1 = (RelativeLayout) findViewById(R.id.scr1);

        // Only rel1 and scr1 start visible. Each later step shows its own panel and hides the
        // others.
        rel2 = (RelativeLayout) findViewById(R.id.rel2);
        rel2.setVisibility(View.GONE);
        rel3 = (RelativeLayout) findViewById(R.id.rel3);
        rel3.setVisibility(View.GONE);
        relchecks = (RelativeLayout) findViewById(R.id.relchecks);
        relchecks.setVisibility(View.GONE);
        relifta = (RelativeLayout) findViewById(R.id.relifta);
        relifta.setVisibility(View.GONE);
        relreefer = (RelativeLayout) findViewById(R.id.relreefer);
        relreefer.setVisibility(View.GONE);

        iftastatust = (TextView) findViewById(R.id.iftastatust);

        feinssnt = (TextView) findViewById(R.id.feinssnt);
        feinssnt.setTypeface(fonta);
        feinssnt.setText(getString(R.string.feinssn).toUpperCase());

        accountnot = (TextView) findViewById(R.id.accountnot);
        accountnot.setTypeface(fonta);
        accountnot.setText(getString(R.string.accountno).toUpperCase());

        tripnot = (TextView) findViewById(R.id.tripnot);
        tripnot.setTypeface(fonta);
        tripnot.setText(getString(R.string.tripno).toUpperCase());

        fleetnot = (TextView) findViewById(R.id.fleetnot);
        fleetnot.setTypeface(fonta);
        fleetnot.setText(getString(R.string.fleetno).toUpperCase());

        driveriftat = (TextView) findViewById(R.id.driveriftat);
        driveriftat.setTypeface(fonta);
        driveriftat.setText(getString(R.string.driversname).toUpperCase());

        feinssned = (EditText) findViewById(R.id.feinssned);
        accountnoed = (EditText) findViewById(R.id.accountnoed);
        fleetnoed = (EditText) findViewById(R.id.fleetnoed);
        driveriftaed = (AutoCompleteTextView) findViewById(R.id.driveriftaed);
        tripnoed = (EditText) findViewById(R.id.tripnoed);
        // Fills the autocomplete of the ifta driver name field from all drivers. all() returns
        // column-first arrays: [0].length is the record count, and [1] and [2] are joined with a
        // space.
        DBdriverDataById driver_obj = new DBdriverDataById(
                getApplicationContext(), 0);
        String[][] driverarr = driver_obj.all();
        // A null result, or one with no records, leaves the field without suggestions.
        if (driverarr != null && driverarr[0].length > 0) {
            String[] drivarr = new String[driverarr[0].length];
            StringBuilder drarr = new StringBuilder();
            for (int i = 0; i < driverarr[0].length; i++) {
                drarr.append(driverarr[1][i]);
                drarr.append(" ");
                drarr.append(driverarr[2][i]);
                drivarr[i] = drarr.toString();
                // The builder is cleared after each name so entries do not run together.
                drarr.delete(0, drarr.length());
            }
            ArrayAdapter<String> araddriv = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.myspinner, drivarr);
            araddriv.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам
            // адаптера
            driveriftaed.setThreshold(1); // при 1 въведена буква дропдауна ще
            // се появи
            driveriftaed.setAdapter(araddriv);
        }

        spinsxy = (LinearLayout) findViewById(R.id.spinsxy);

        div2x = (LinearLayout) findViewById(R.id.div2x);

        spinsorderby = (LinearLayout) findViewById(R.id.spinsorderby);
        spinkakvo = (Spinner) findViewById(R.id.spinkakvo);
        spinkursdata = (Spinner) findViewById(R.id.spinkursdata);
        spinkursove = (Spinner) findViewById(R.id.spinkursove);
        spinkakvokamshofior = (Spinner) findViewById(R.id.spinkakvokamshofior);
        spinkojkamshof = (Spinner) findViewById(R.id.spinkojkamshof);
        orderby = (Spinner) findViewById(R.id.orderby);
        incrdecr = (Spinner) findViewById(R.id.incrdecr);

        but_xls = (TextView) findViewById(R.id.but_xls);
        but_xls.setText(getString(R.string.excel_xls).toUpperCase() + " "
                + getString(R.string.data).toUpperCase());
        but_show = (TextView) findViewById(R.id.but_show);
        but_show.setText(getString(R.string.next).toUpperCase());
        but_ops = (TextView) findViewById(R.id.but_ops);
        but_ops.setText(getString(R.string.options).toUpperCase());
        startdatesel = (TextView) findViewById(R.id.startdatesel);
        enddatesel = (TextView) findViewById(R.id.enddatesel);
        orderbyt = (TextView) findViewById(R.id.orderbyt);
        tinfo = (TextView) findViewById(R.id.tinfo);
        codrivert = (TextView) findViewById(R.id.codrivert);
        hometremt = (TextView) findViewById(R.id.hometremt);
        divsignit = (TextView) findViewById(R.id.divsignit);
        but_sign_it = (TextView) findViewById(R.id.but_sign_it);
        but_export_it = (TextView) findViewById(R.id.but_export_it);
        ttit = (TextView) findViewById(R.id.ttit);
        podpisstat = (TextView) findViewById(R.id.podpisstat);

        but_podpisdone = (TextView) findViewById(R.id.but_podpisdone);
        but_backoptions = (TextView) findViewById(R.id.but_backoptions);
        but_reeferbackoptions = (TextView) findViewById(R.id.but_reeferbackoptions);
        but_nextexport = (TextView) findViewById(R.id.but_nextexport);
        but_reefernextexport = (TextView) findViewById(R.id.but_reefernextexport);
        infocheck = (TextView) findViewById(R.id.infocheck);
        reeferinfocheck = (TextView) findViewById(R.id.reeferinfocheck);
        divcheckinfo = (TextView) findViewById(R.id.divcheckinfo);
        but_backoptionsifta = (TextView) findViewById(R.id.but_backoptionsifta);
        but_nextexportifta = (TextView) findViewById(R.id.but_nextexportifta);

        but_export_it.setText(getString(R.string.export));
        but_sign_it.setText(getString(R.string.signature));
        but_podpisdone.setText(getString(R.string.done).toUpperCase());
        but_nextexport.setText(getString(R.string.next).toUpperCase());
        but_reefernextexport.setText(getString(R.string.next).toUpperCase());
        but_backoptions.setText(getString(R.string.options).toUpperCase());
        but_reeferbackoptions.setText(getString(R.string.options).toUpperCase());
        infocheck.setText(getString(R.string.infocheck));
        reeferinfocheck.setText(getString(R.string.infocheck));
        but_nextexportifta.setText(getString(R.string.next).toUpperCase());
        but_backoptionsifta.setText(getString(R.string.options).toUpperCase());

        codrivered = (AutoCompleteTextView) findViewById(R.id.codrivered);

        lview = (ListView) findViewById(R.id.lview);
        reeferlview = (ListView) findViewById(R.id.reeferlview);
        tpodpis = (TextView) findViewById(R.id.tpodpis);
        tpodpis.setText(getString(R.string.signature).toUpperCase());
        // Saved before any toggle changes it, so turning the pad off can restore the layout's
        // right padding.
        padd = tpodpis.getPaddingRight();
        clear = (TextView) findViewById(R.id.clear);
        clear.setText(getString(R.string.clear).toUpperCase());
        cleardiv = (TextView) findViewById(R.id.cleardiv);
        clear.setVisibility(View.GONE);
        cleardiv.setVisibility(View.GONE);
        epodpis = (SignatureView) findViewById(R.id.epodpis);
        epodpis.setVisibility(View.GONE);
        // The pad keeps a drawing cache, which the clear button destroys and rebuilds.
        epodpis.setDrawingCacheEnabled(true);
        desc9 = (LinearLayout) findViewById(R.id.desc9);
        desc5 = (LinearLayout) findViewById(R.id.desc5);
        desc6 = (LinearLayout) findViewById(R.id.desc6);
        div3x = (LinearLayout) findViewById(R.id.div3x);
        desc5ht = (LinearLayout) findViewById(R.id.desc5ht);
        desc6ht = (LinearLayout) findViewById(R.id.desc6ht);
        desc5zz = (LinearLayout) findViewById(R.id.desc5zz);
        desc6zz = (LinearLayout) findViewById(R.id.desc6zz);
        desc9zz = (LinearLayout) findViewById(R.id.desc9zz);
        desc5zz.setVisibility(View.GONE);
        desc6zz.setVisibility(View.GONE);
        desc9zz.setVisibility(View.GONE);

        emailt = (TextView) findViewById(R.id.emailt);
        emailt.setTypeface(fonta);
        emailt.setText(getString(R.string.email).toUpperCase());

        emailed = (AutoCompleteTextView) findViewById(R.id.emailed);

        hometermed = (AutoCompleteTextView) findViewById(R.id.hometermed);

        but_show_it = (TextView) findViewById(R.id.but_show_it);
        but_show_it.setText(getString(R.string.show));
        but_email_it = (TextView) findViewById(R.id.but_email_it);
        but_email_it.setText(getString(R.string.email));

        l1wht = (LinearLayout) findViewById(R.id.l1wht);
        whtruckt = (TextView) findViewById(R.id.whtruckt);
        ll1wht = (LinearLayout) findViewById(R.id.ll1wht);
        whtrucked = (EditText) findViewById(R.id.whtrucked);
        div2wht = (LinearLayout) findViewById(R.id.div2wht);
        l2wht = (LinearLayout) findViewById(R.id.l2wht);
        whtrailer1t = (TextView) findViewById(R.id.whtrailer1t);
        ll2wht = (LinearLayout) findViewById(R.id.ll2wht);
        whtrailer1ed = (EditText) findViewById(R.id.whtrailer1ed);
        div3wht = (LinearLayout) findViewById(R.id.div3wht);
        l3wht = (LinearLayout) findViewById(R.id.l3wht);
        whtrailer2t = (TextView) findViewById(R.id.whtrailer2t);
        ll3wht = (LinearLayout) findViewById(R.id.ll3wht);
        whtrailer2ed = (EditText) findViewById(R.id.whtrailer2ed);
        whtruckt.setTypeface(fonta);
        whtruckt.setText(getString(R.string.truckloadwidthheight).toUpperCase());
        whtrailer1t.setTypeface(fonta);
        whtrailer1t.setText(getString(R.string.trailer1loadwidthheight)
                .toUpperCase());
        whtrailer2t.setTypeface(fonta);
        whtrailer2t.setText(getString(R.string.trailer2loadwidthheight)
                .toUpperCase());

        l1wht.setVisibility(View.GONE);
        ll1wht.setVisibility(View.GONE);
        div2wht.setVisibility(View.GONE);
        l2wht.setVisibility(View.GONE);
        ll2wht.setVisibility(View.GONE);
        div3wht.setVisibility(View.GONE);
        l3wht.setVisibility(View.GONE);
        ll3wht.setVisibility(View.GONE);

        selectdate = getString(R.string.selectdate);
        reldates = (RelativeLayout) findViewById(R.id.reldates);

        // Sort labels are loaded per report kind. The spinkakvo listener picks which list orderby
        // gets.
        kakvo_arr = getResources().getStringArray(R.array.spinkakvoarrexport);
        ascdesc_arr = getResources().getStringArray(R.array.ordertypearr);
        runorderby_arr = getResources().getStringArray(R.array.runorderbyarr);
        timerorderby_arr = getResources().getStringArray(
                R.array.timerorderbyarr);
        checkorderby_arr = getResources().getStringArray(
                R.array.checkorderbyarr);
        reeferorderby_arr = getResources().getStringArray(
                R.array.reeferorderbyarr);
        cartforkorderby_arr = getResources().getStringArray(
                R.array.cartforkorderbyarr);
        authorityorderby_arr = getResources().getStringArray(
                R.array.authorityorderbyarr);
        fuelorderby_arr = getResources().getStringArray(
                R.array.fuelorderbyarr);
        expenseorderby_arr = getResources().getStringArray(
                R.array.expenseorderbyarr);
        distancestateorderby_arr = getResources().getStringArray(
                R.array.distancestateorderbyarr);
        codorderby_arr = getResources().getStringArray(R.array.codorderbyarr);
        truckodoorderby_arr = getResources().getStringArray(
                R.array.truckodoorderbyarr);
        equipmentorderby_arr = getResources().getStringArray(
                R.array.equipmentorderbyarr);
        foodorderby_arr = getResources().getStringArray(R.array.foodorderbyarr);
        snimkaorderby_arr = getResources().getStringArray(
                R.array.snimkaorderbyarr);
        tehdeforderby_arr = getResources().getStringArray(
                R.array.techdeforderbyarr);
        truckorderby_arr = getResources().getStringArray(
                R.array.truckorderbyarr);
        trailerorderby_arr = getResources().getStringArray(
                R.array.trailerorderbyarr);
        driverorderby_arr = getResources().getStringArray(
                R.array.driverorderbyarr);
        companyorderby_arr = getResources().getStringArray(
                R.array.companyorderbyarr);
        noteorderby_arr = getResources().getStringArray(R.array.noteorderbyarr);
        sumexpensesorderby_arr = getResources().getStringArray(
                R.array.sumexpensesorderbyarr);
        sumfuelorderby_arr = getResources().getStringArray(
                R.array.sumfuelorderbyarr);
        orderbynonearr = getResources().getStringArray(R.array.orderbynonearr);
        noresultsfound = getString(R.string.noresultsfound);

        // The position chosen here is passed to checkExport as podredikak.
        if (ascdesc_arr != null) {
            ArrayAdapter<String> ascdesc_ad = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.myspinner, ascdesc_arr);
            ascdesc_ad.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам
            // адаптера
            incrdecr.setAdapter(ascdesc_ad);
        }
        kurs_obj = new DBkursById(getApplicationContext(), 0);
        nl = new IsNotNull();
        kamion_obj = new DBkamionById(getApplicationContext(), 0);
        shofior_obj = new DBdriverDataById(getApplicationContext(), 0);
        nastrojki_obj = new DBgetNastrojki(getApplicationContext());

        ff = new TimeDateforms(getApplicationContext());

        orderbyt.setTypeface(fonta);
        orderbyt.setText(getString(R.string.order).toUpperCase());
        codrivert.setTypeface(fonta);
        codrivert.setText(getString(R.string.codriversname).toUpperCase());
        hometremt.setTypeface(fonta);
        hometremt.setText(getString(R.string.hometerminaladdress)
                .toUpperCase());

        ttit.setTypeface(fonta);
        ttit.setText(getString(R.string.driversdailylog));

        to = getString(R.string.to);
        from = getString(R.string.from);

        date = getString(R.string.bydate);
        run = getString(R.string.byrun);

        all = getString(R.string.all);
        bol = getString(R.string.bol).toUpperCase();
        pro = getString(R.string.pronumber).toUpperCase();
        truck = getString(R.string.truck).toUpperCase();
        driver = getString(R.string.driver).toUpperCase();

        // All three tables are read once in onCreate. Runs, trucks or drivers added later appear
        // only when the screen opens again.
        kursove_arr = kurs_obj.all(); // взема маршрутите
        kamions_arr = kamion_obj.all();
        shofiors_arr = shofior_obj.all();

        // A one-entry list used for spinkojkamshof when all is chosen, so the second spinner never
        // sits empty.
        koj = new String[1]; // кой камион е
        koj[0] = all;

        // By date is always offered. By run is added only when at least one run exists. The
        // spinkakvo listener rebuilds this list on every selection anyway.
        if (kursove_arr != null && kursove_arr[0].length > 0) {
            kursspin_arr = new String[kursove_arr[0].length];
            datekurs_arr = new String[2];
            datekurs_arr[0] = date;
            datekurs_arr[1] = run;
        } else if (kursove_arr == null) {
            datekurs_arr = new String[1];
            datekurs_arr[0] = date;
        }

        if (kursspin_arr != null & kursove_arr != null) {
            // Builds one multi-line label per run in kursove_arr column order. Because the order
            // matches, spinner position i is column i. The builder is reused and cleared after
            // each run.
            StringBuilder sb = new StringBuilder();
            final int lenarr = kursspin_arr.length;
            for (int i = 0; i < lenarr; i++) {
                sb.append(kursove_arr[0][i]);
                sb.append(". ");
                sb.append(from);
                sb.append(" ");
                // The first line is id, the from label, then [6], [7], an optional [4] and [8].
                // For example, id 12 with [6] A, [7] B, [4] empty and [8] C gives "12. <from> A,
                // B, C". When [6] fails nl.notNull, the comma before [7] is left out: "12. <from>
                // B, C".
                if (nl.notNull(kursove_arr[6][i])) {
                    sb.append(kursove_arr[6][i]);
                }
                if (nl.notNull(kursove_arr[6][i])) {
                    sb.append(", ");
                    sb.append(kursove_arr[7][i]);
                } else {
                    sb.append(kursove_arr[7][i]);
                }
                if (nl.notNull(kursove_arr[4][i])) {
                    sb.append(", ");
                    sb.append(kursove_arr[4][i]);
                }
                sb.append(", ");
                sb.append(kursove_arr[8][i]);
                sb.append("\n");
                sb.append(to);
                sb.append(" ");
                // The to line follows the same pattern, using [9], [10], an optional [5] and [11].
                if (nl.notNull(kursove_arr[9][i])) {
                    sb.append(kursove_arr[9][i]);
                }
                if (nl.notNull(kursove_arr[9][i])) {
                    sb.append(", ");
                    sb.append(kursove_arr[10][i]);
                } else {
                    sb.append(kursove_arr[10][i]);
                }
                if (nl.notNull(kursove_arr[5][i])) {
                    sb.append(", ");
                    sb.append(kursove_arr[5][i]);
                }
                sb.append(", ");
                sb.append(kursove_arr[11][i]);
                sb.append("\n");
                // [17] is followed by [18] in parentheses only when [18] passes nl.notNull.
                sb.append(kursove_arr[17][i]);
                if (nl.notNull(kursove_arr[18][i])) {
                    sb.append(" (");
                    sb.append(kursove_arr[18][i]);
                    sb.append(")");
                }
                sb.append("\n");
                sb.append(driver);
                sb.append(" ");
                sb.append(kursove_arr[13][i]);
                sb.append("\n");
                sb.append(truck);
                sb.append(" ");
                sb.append(kursove_arr[14][i]);
                sb.append("\n");
                // BOL and PRO lines are added only when [2] or [3] passes nl.notNull, so a label
                // has between 7 and 9 lines.
                if (nl.notNull(kursove_arr[2][i])) {
                    sb.append(bol);
                    sb.append("# ");
                    sb.append(kursove_arr[2][i]);
                    sb.append("\n");
                }
                if (nl.notNull(kursove_arr[3][i])) {
                    sb.append(pro);
                    sb.append("# ");
                    sb.append(kursove_arr[3][i]);
                    sb.append("\n");
                }
                // The last two lines are [1] with [19] in parentheses, then [12] with no trailing
                // newline.
                sb.append(kursove_arr[1][i]);
                sb.append(" (");
                sb.append(kursove_arr[19][i]);
                sb.append(")");
                sb.append("\n");
                sb.append(kursove_arr[12][i]);
                kursspin_arr[i] = sb.toString();
                sb.delete(0, sb.length());
            }
        }

        // Both stay hidden until spinkursdata reports a selection.
        reldates.setVisibility(View.GONE);
        spinkursove.setVisibility(View.GONE);

        if (kakvo_arr != null && kakvo_arr.length > 0) {
            ArrayAdapter<String> kakvoad = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.myspinner, kakvo_arr);
            kakvoad.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам
            // адаптера
            spinkakvo.setAdapter(kakvoad);
        }
        if (datekurs_arr != null && datekurs_arr.length > 0) {
            ArrayAdapter<String> datekursad = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.myspinner, datekurs_arr);
            datekursad.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам
            // адаптера
            spinkursdata.setAdapter(datekursad);
        }

        // Run labels span several lines, so they use the myspinner2 layouts.
        if (kursspin_arr != null && kursspin_arr.length > 0) {
            ArrayAdapter<String> kursovead = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.myspinner2, kursspin_arr);
            kursovead.setDropDownViewResource(R.layout.myspinner2drop); // подреждам
            // адаптера
            spinkursove.setAdapter(kursovead);
        }

        // kamionspin_arr puts the all entry at position 0 and the trucks after it, so it is one
        // longer than the truck count. For example, 2 trucks give {all, t1, t2}, and position p
        // reads kamions_arr column p - 1.
        if (kamions_arr != null && kamions_arr[0].length > 0) {
            kamionspin_arr = new String[kamions_arr[0].length + 1];
            kamionspin_arr[0] = all;
            final int kslen = kamionspin_arr.length;
            for (int i = 1, y = 0; i < kslen; i++, y++) {
                kamionspin_arr[i] = kamions_arr[1][y];
            }
        }

        // Drivers use the same offset: all at 0, then "column1 column2" of each driver. For
        // example, names A and B give "A B".
        if (shofiors_arr != null && shofiors_arr[0].length > 0) {
            shofspin_arr = new String[shofiors_arr[0].length + 1];
            shofspin_arr[0] = all;
            final int kslen = shofspin_arr.length;
            StringBuilder sbs = new StringBuilder();
            for (int i = 1, y = 0; i < kslen; i++, y++) {
                sbs.append(shofiors_arr[1][y]);
                sbs.append(" ");
                sbs.append(shofiors_arr[2][y]);
                shofspin_arr[i] = sbs.toString();
                sbs.delete(0, sbs.length());
            }
        }

        // The entries of kamshof_arr depend on which lists loaded. With both it is {all, truck,
        // driver}, with trucks only {all, truck}, and with drivers only {all, driver}. A position
        // number therefore means different things, which is why the export handlers rewrite kyde.
        if (kamionspin_arr != null && shofspin_arr != null
                && kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
            kamshof_arr = new String[3];
            kamshof_arr[0] = all;
            kamshof_arr[1] = truck;
            kamshof_arr[2] = driver;
        } else if (kamionspin_arr != null && shofspin_arr == null
                && kamionspin_arr.length > 0) {
            kamshof_arr = new String[2];
            kamshof_arr[0] = all;
            kamshof_arr[1] = truck;
        } else if (kamionspin_arr == null && shofspin_arr != null
                && shofspin_arr.length > 0) {
            kamshof_arr = new String[2];
            kamshof_arr[0] = all;
            kamshof_arr[1] = driver;
        } else if (kamionspin_arr == null && shofspin_arr == null) {
            kamshof_arr = new String[1];
            kamshof_arr[0] = all;
        }
        if (kamshof_arr != null && kamshof_arr.length > 0) {
            ArrayAdapter<String> kamshoad = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.myspinner, kamshof_arr);
            kamshoad.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам
            // адаптера
            spinkakvokamshofior.setAdapter(kamshoad);
        }

        spinkursdata
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView,
                                               View view, int i, long l) {
                        // Position 0 is by date: the date pickers show and the run spinner hides.
                        if (i == 0) {
                            reldates.setVisibility(View.VISIBLE);
                            spinkursove.setVisibility(View.GONE);
                        } else if (i == 1) {
                            if (kursove_arr != null
                                    && kursove_arr[0].length > 0) {
                                // Position 1 is by run: the run spinner replaces the date pickers,
                                // but only when runs were loaded.
                                reldates.setVisibility(View.GONE);
                                spinkursove.setVisibility(View.VISIBLE);
                            } else if (kursove_arr == null
                                    || kursove_arr[0].length == 0) {
                                // When kursove_arr is null or empty there is nothing to pick, so the user
                                // is told and the spinner goes back to by date. That selection
                                // fires this listener again with position 0.
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.norundata),
                                        Toast.LENGTH_LONG).show();
                                spinkursdata.setSelection(0);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        // The choice is matched by label text, not by position, so the same code works for every
        // kamshof_arr layout. truck and driver are the same upper-cased strings that were put into
        // kamshof_arr, so equals matches them.
        spinkakvokamshofior
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView,
                                               View view, int i, long l) {

                        String sel = adapterView.getSelectedItem().toString();
                        if (sel.equals(all)) {
                            // koj holds a single all entry, so spinkojkamshof offers only position
                            // 0. The export handlers then leave kojid at 0.
                            ArrayAdapter<String> allad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, koj);
                            allad.setDropDownViewResource(R.layout.myspinnerdrop);
                            spinkojkamshof.setAdapter(allad);
                        } else if (sel.equals(truck)) {
                            if (kamionspin_arr != null
                                    && kamionspin_arr.length > 0) {
                                ArrayAdapter<String> kamssad = new ArrayAdapter<String>(
                                        getApplicationContext(),
                                        R.layout.myspinner, kamionspin_arr);
                                kamssad.setDropDownViewResource(R.layout.myspinnerdrop);
                                spinkojkamshof.setAdapter(kamssad);
                            }
                        }
                        if (sel.equals(driver)) {
                            if (shofspin_arr != null && shofspin_arr.length > 0) {
                                ArrayAdapter<String> shofsad = new ArrayAdapter<String>(
                                        getApplicationContext(),
                                        R.layout.myspinner, shofspin_arr);
                                shofsad.setDropDownViewResource(R.layout.myspinnerdrop);
                                spinkojkamshof.setAdapter(shofsad);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        spinkakvo
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView,
                                               View view, int i, long l) {

                        // Report 0 is offered only by date. Every other report gets by date and by
                        // run. Setting a new adapter puts spinkursdata back on its first entry, by
                        // date.
                        if (i == 0) {
                            datekurs_arr = new String[1];
                            datekurs_arr[0] = date;
                        } else if (i != 0) {
                            datekurs_arr = new String[2];
                            datekurs_arr[0] = date;
                            datekurs_arr[1] = run;
                        }
                        if (datekurs_arr != null && datekurs_arr.length > 0) {
                            datekursad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, datekurs_arr);
                            datekursad
                                    .setDropDownViewResource(R.layout.myspinnerdrop); // подреждам
                            // адаптера
                            spinkursdata.setAdapter(datekursad);
                        }
                        // The truck or driver filter and the sort spinners are hidden for report
                        // 0, and shown for all others.
                        if (i == 0) {
                            spinsxy.setVisibility(View.GONE);
                            div2x.setVisibility(View.GONE);
                            spinsorderby.setVisibility(View.GONE);
                            orderbyt.setVisibility(View.GONE);
                        } else if (i != 0) {
                            spinsxy.setVisibility(View.VISIBLE);
                            div2x.setVisibility(View.VISIBLE);
                            spinsorderby.setVisibility(View.VISIBLE);
                            orderbyt.setVisibility(View.VISIBLE);
                        }
                        // Report 19 exports only for a chosen run, so by run is selected up front.
                        // The count is 2 whenever i is not 0. Selecting 1 fires the spinkursdata
                        // listener, which shows the run spinner, or returns to by date when
                        // kursove_arr is null.
                        if (i == 19) {
                            if (spinkursdata.getAdapter().getCount() > 1) {
                                spinkursdata.setSelection(1);
                            }
                        }

                        // Only reports 2 and 6 have their own sort lists, checkorderby_arr and
                        // codorderby_arr. Every other position gets orderbynonearr. A position
                        // above 28 keeps whatever runordad held before.
                        if (i == 0) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 1) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 2) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, checkorderby_arr);
                        } else if (i == 3) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 4) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 5) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 6) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, codorderby_arr);
                        } else if (i == 7) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 8) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 9) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 10) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 11) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 12) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 13) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 14) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 15) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 16) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 17) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 18) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 19) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 20) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 21) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 22) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 23) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 24) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 25) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 26) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 27) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        } else if (i == 28) {
                            runordad = new ArrayAdapter<String>(
                                    getApplicationContext(),
                                    R.layout.myspinner, orderbynonearr);
                        }

                        // runordad is null only before the first selection, when none of the
                        // branches above has run yet.
                        if (runordad != null) {
                            runordad.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам
                            // адаптера
                            orderby.setAdapter(runordad);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        // Request code 3010 marks the start date. The current startdate is passed along and is
        // null before the first pick.
        startdatesel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent t = new Intent(getApplicationContext(),
                        DateTimePick.class);
                t.putExtra("datachas", 0);
                t.putExtra("datetime", startdate);
                startActivityForResult(t, 3010);
            }
        });

        // Request code 3011 marks the end date, with the current enddate passed along.
        enddatesel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent t = new Intent(getApplicationContext(),
                        DateTimePick.class);
                t.putExtra("datachas", 0);
                t.putExtra("datetime", enddate);
                startActivityForResult(t, 3011);
            }
        });

        // Yellow text means xls output is on. It takes effect in show and email only when
        // supportsXls is also set.
        but_xls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useXls) {
                    useXls = false;
                    but_xls.setTextColor(getResources().getColor(R.color.white));
                } else if (!useXls) {
                    useXls = true;
                    but_xls.setTextColor(getResources()
                            .getColor(R.color.yellow));
                }
            }
        });

        but_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // supportsXls is cleared before each new listing, so the xls paths stay off until
                // it is set again.
                supportsXls = false;
                showRes();
                setAdapters();
            }
        });

        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                int chid;
                if (check_arr != null) {
                    // A row opens only on a second tap. The first tap stores its index in
                    // checkidpass and shows its id under infocheck, and a second tap on the same
                    // row opens Show_Check. -200 stands for no selection, and every back or
                    // options button puts it back.
                    if (checkidpass != -200 && checkidpass == i) {

                        if (checkidpass == i) {
                            Intent showrun = new Intent(getApplicationContext(),
                                    Show_Check.class);
                            // check_arr is indexed row first, so [i][5] is the id of row i.
                            // reefercheck_arr below is indexed column first. The value must be a
                            // decimal integer, or parseInt throws.
                            chid = Integer.parseInt(check_arr[i][5]);
                            showrun.putExtra("chid", chid);
                            startActivity(showrun);
                        }
                    } else {
                        checkidpass = i;
                        infocheck.setText(getString(R.string.infocheck)
                                + "\n"
                                + getString(R.string.selected)
                                .toUpperCase() + " "
                                + check_arr[i][5]);
                    }
                }
            }
        });

        reeferlview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                int rchid;
                if (reefercheck_arr != null) {
                    // Same two-tap rule as the check list: the first tap stores reefer_id, and a
                    // second tap on that row opens Show_Reefercheck. -200 means nothing is
                    // selected.
                    if (reefer_id != -200 && reefer_id == i) {

                        if (reefer_id == i) {
                            Intent showrun = new Intent(getApplicationContext(),
                                    Show_Reefercheck.class);
                            // reefercheck_arr is indexed column first, so [12][i] is the id of row
                            // i. parseInt throws if it is not a decimal integer.
                            rchid = Integer.parseInt(reefercheck_arr[12][i]);
                            showrun.putExtra("rchid", rchid);
                            startActivity(showrun);
                        }

                    } else {
                        reefer_id = i;
                        reeferinfocheck.setText(getString(R.string.infocheck)
                                + "\n"
                                + getString(R.string.selected)
                                .toUpperCase()
                                + " "
                                + reefercheck_arr[12][i]);
                    }
                }
            }
        });

        // Leaving the ifta panel drops resultexport, so show and email do nothing until another
        // export stores a result.
        but_backoptionsifta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relifta.setVisibility(View.GONE);
                scr1.setVisibility(View.VISIBLE);
                resultexport = null;
            }
        });

        but_nextexportifta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pokakvo, kursid = 0, kyde, koj, kojid = 0;
                String kojstr = null;
                StringBuilder sbifta;
                pokakvo = spinkursdata.getSelectedItemPosition();
                if (kursove_arr != null && kursove_arr[0].length > 0) {
                    // kursspin_arr was filled in the same column order as kursove_arr, so the run
                    // spinner's position is also the column index of that run's id in
                    // kursove_arr[0].
                    kojstr = kursove_arr[0][spinkursove
                            .getSelectedItemPosition()];
                }
                // With no runs kojstr stays null and kursid stays 0, which the checks below treat
                // as no run chosen.
                if (nl.notNull(kojstr)) {
                    kursid = Integer.parseInt(kojstr);
                }

                kyde = spinkakvokamshofior.getSelectedItemPosition();

                koj = spinkojkamshof.getSelectedItemPosition();
                // koj 0 is the all entry, so kojid stays 0 and no single truck or driver is
                // filtered.
                if (koj > 0) {
                    if (kamionspin_arr != null && shofspin_arr != null
                            && kamionspin_arr.length > 0
                            && shofspin_arr.length > 0) {
                        if (kyde == 1) {
                            // Position 0 of spinkojkamshof is always the all entry, so position
                            // koj maps to column koj - 1 of the truck table. For example, position
                            // 3 reads kamions_arr[0][2].
                            kojstr = kamions_arr[0][koj - 1];
                            if (nl.notNull(kojstr)) {
                                kojid = Integer.parseInt(kojstr);
                            }
                        } else if (kyde == 2) {
                            kojstr = shofiors_arr[0][koj - 1];
                            if (nl.notNull(kojstr)) {
                                kojid = Integer.parseInt(kojstr);
                            }
                        }
                    } else {
                        // With only drivers loaded, kamshof_arr is {all, driver}, so the driver
                        // choice sits at position 1, not 2. kyde is forced to 2 so the checks
                        // below see the same code as when both lists exist.
                        if ((kamionspin_arr == null || kamionspin_arr.length == 0)
                                && shofspin_arr != null && shofspin_arr.length > 0) {
                            kojstr = shofiors_arr[0][koj - 1];
                            if (nl.notNull(kojstr)) {
                                kojid = Integer.parseInt(kojstr);
                            }
                            kyde = 2;
                        } else {
                            // With trucks only, kamshof_arr is {all, truck}, so position 1 already
                            // means truck. kyde is still set to 1 so that this path matches the
                            // both-lists case.
                            if (kamionspin_arr != null
                                    && kamionspin_arr.length > 0
                                    && (shofspin_arr == null || shofspin_arr.length == 0)) {
                                kojstr = kamions_arr[0][koj - 1];
                                if (nl.notNull(kojstr)) {
                                    kojid = Integer.parseInt(kojstr);
                                }
                                kyde = 1;
                            }
                        }
                    }
                }

                sbifta = new StringBuilder();
                sbifta.append(getString(R.string.ivdrlong).toUpperCase());
                sbifta.append("\n");

                // && binds tighter than ||, so this reads (by run with a run id) or (truck chosen
                // with a truck id). When kyde is 1 the truck branch is taken even if a run is also
                // picked, and that branch needs both dates and a driver name.
                if (pokakvo == 1 && kursid > 0 || kyde == 1 && kojid > 0) {
                    if (kyde == 1) {
                        if (nl.notNull(startdate)
                                && nl.notNull(enddate)) {

                            sbifta.append(ff.dendata(startdate));
                            sbifta.append("\n");
                            sbifta.append(ff.dendata(enddate));

                            // Trimmed, so a name of only spaces counts as missing.
                            String shofifta_str = driveriftaed.getText().toString().trim();
                            if (nl.notNull(shofifta_str)) {

                                // On success the title takes the text collected so far and the
                                // builder is emptied. The status line written at the end of this
                                // handler therefore shows nothing when the step passes.
                                ttit.setText(sbifta.toString());
                                sbifta.delete(0, sbifta.length());

                                if (podpis == 0) {
                                    podpisstat.setText(getString(
                                            R.string.signature).toUpperCase()
                                            + ": " + yn[0]);
                                } else if (podpis == 1) {
                                    podpisstat.setText(getString(
                                            R.string.signature).toUpperCase()
                                            + ": " + yn[1]);
                                }

                                DBprogbeposhtatById probeg_obj = new DBprogbeposhtatById(getApplicationContext(), 0);
                                // Ordering arguments are passed as 0, 0, since this data is not
                                // sorted by the spinners.
                                int state_data = probeg_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, 0, 0);

                                // The export panel opens even when nothing is found. Only tinfo
                                // tells the user, and the export button checks again.
                                if (state_data == 0) {
                                    tinfo.setText(getString(R.string.nodatafound));
                                }

                                // Switches to the export panel. The signature button is shown and
                                // the width and height rows are hidden, since they belong to the
                                // dvir export.
                                relifta.setVisibility(View.GONE);
                                desc5.setVisibility(View.GONE);
                                desc6.setVisibility(View.GONE);
                                divsignit.setVisibility(View.VISIBLE);
                                but_sign_it.setVisibility(View.VISIBLE);
                                div3x.setVisibility(View.GONE);
                                desc5ht.setVisibility(View.GONE);
                                desc6ht.setVisibility(View.GONE);
                                rel2.setVisibility(View.VISIBLE);
                            } else if (!nl.notNull(shofifta_str)) {
                                sbifta.append("\n");
                                sbifta.append(getString(R.string.driversname));
                            }
                        } else if (nl.notNull(startdate)
                                && !nl.notNull(enddate)) {
                            sbifta.append(ff.dendata(startdate));
                            sbifta.append("\n");
                            sbifta.append(getString(R.string.selectdate));
                            sbifta.append(" ");
                            sbifta.append(getString(R.string.end));
                            sbifta.append("\n");
                        } else if (nl.notNull(enddate)
                                && !nl.notNull(startdate)) {
                            sbifta.append(getString(R.string.selectdate));
                            sbifta.append(" ");
                            sbifta.append(getString(R.string.start));
                            sbifta.append("\n");
                            sbifta.append(ff.dendata(enddate));
                            sbifta.append("\n");
                        } else if (!nl.notNull(enddate)
                                && !nl.notNull(startdate)) {
                            sbifta.append(getString(R.string.selectdate));
                            sbifta.append(" ");
                            sbifta.append(getString(R.string.start));
                            sbifta.append("\n");
                            sbifta.append(getString(R.string.selectdate));
                            sbifta.append(" ");
                            sbifta.append(getString(R.string.end));
                            sbifta.append("\n");
                        }
                    } else {
                        // The run path needs no dates, only the driver name.
                        if (pokakvo == 1) {
                            String shofifta_str = driveriftaed.getText().toString().trim();
                            if (nl.notNull(shofifta_str)) {

                                // Same as the truck path: the title takes the heading and the
                                // builder is cleared, which blanks iftastatust at the end.
                                ttit.setText(sbifta.toString());
                                sbifta.delete(0, sbifta.length());

                                if (podpis == 0) {
                                    podpisstat.setText(getString(
                                            R.string.signature).toUpperCase()
                                            + ": " + yn[0]);
                                } else if (podpis == 1) {
                                    podpisstat.setText(getString(
                                            R.string.signature).toUpperCase()
                                            + ": " + yn[1]);
                                }

                                DBprogbeposhtatById probeg_obj = new DBprogbeposhtatById(getApplicationContext(), 0);
                                int state_data = probeg_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, 0, 0);

                                if (state_data == 0) {
                                    tinfo.setText(getString(R.string.nodatafound));
                                }

                                relifta.setVisibility(View.GONE);
                                desc5.setVisibility(View.GONE);
                                desc6.setVisibility(View.GONE);
                                divsignit.setVisibility(View.VISIBLE);
                                but_sign_it.setVisibility(View.VISIBLE);
                                div3x.setVisibility(View.GONE);
                                desc5ht.setVisibility(View.GONE);
                                desc6ht.setVisibility(View.GONE);
                                rel2.setVisibility(View.VISIBLE);
                            } else if (!nl.notNull(shofifta_str)) {
                                sbifta.append("\n");
                                sbifta.append(getString(R.string.driversname));
                            }
                        }
                    }
                } else if (pokakvo != 1 && kyde != 1) {
                    sbifta.append(getString(R.string.selecttruck));
                    sbifta.append(" / ");
                    sbifta.append(getString(R.string.run));
                    sbifta.append("\n");
                } else if (pokakvo == 1 && kursid == 0) {
                    sbifta.append(getString(R.string.selectrun));
                    sbifta.append("\n");
                } else if (kyde == 1 && kojid == 0) {
                    sbifta.append(getString(R.string.selecttruck));
                    sbifta.append("\n");
                }

                // The status line always shows what the builder holds at the end. After a
                // successful step that is nothing, because the builder was cleared above.
                iftastatust.setText(sbifta.toString());
                sbifta.delete(0, sbifta.length());
            }
        });

        // Leaves the check list for the dvir export. A row must have been selected with a first
        // tap, so checkidpass is 0 or more.
        but_nextexport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_arr != null && checkidpass >= 0) {

                    // Reloads the selected check by its id from column 5 of check_arr. parseInt
                    // throws if that value is not a decimal integer.
                    DBgetDnevnaproverkaById proverka_obj = new DBgetDnevnaproverkaById(getApplicationContext(), Integer.parseInt(check_arr[checkidpass][5]));

                    String kamionstr = proverka_obj.kamion_ID();
                    // The truck width and height row appears only when the check names a truck.
                    if (nl.notNull(kamionstr)) {

                        l1wht.setVisibility(View.VISIBLE);
                        ll1wht.setVisibility(View.VISIBLE);

                        // This local kamion_obj hides the field of the same name and leaves the
                        // field unchanged.
                        DBkamionById kamion_obj = new DBkamionById(getApplicationContext(), Integer.parseInt(kamionstr));
                        String mmes = kamion_obj.getCol(14);
                        // The stored value from column 14 is shown only as a hint, so the field
                        // itself stays empty.
                        if (nl.notNull(mmes)) {
                            whtrucked.setHint(mmes);
                        }
                    }
                    String rem1str = proverka_obj.remarke_ID();
                    // The first trailer row appears only when the check names a first trailer. Its
                    // hint comes from column 15 of that trailer.
                    if (nl.notNull(rem1str)) {

                        div2wht.setVisibility(View.VISIBLE);
                        l2wht.setVisibility(View.VISIBLE);
                        ll2wht.setVisibility(View.VISIBLE);

                        DBremarkeById remarke_obj = new DBremarkeById(getApplicationContext(), Integer.parseInt(rem1str));
                        String mmes = remarke_obj.getCol(15);
                        if (nl.notNull(mmes)) {
                            whtrailer1ed.setHint(mmes);
                        }
                    }
                    String rem2str = proverka_obj.remarke2_ID();
                    // The second trailer row follows the same rule as the first one.
                    if (nl.notNull(rem2str)) {

                        div3wht.setVisibility(View.VISIBLE);
                        l3wht.setVisibility(View.VISIBLE);
                        ll3wht.setVisibility(View.VISIBLE);

                        DBremarkeById remarke_obj = new DBremarkeById(getApplicationContext(), Integer.parseInt(rem2str));
                        String mmes = remarke_obj.getCol(15);
                        if (nl.notNull(mmes)) {
                            whtrailer2ed.setHint(mmes);
                        }
                    }
                    String podpis33 = proverka_obj.podpisano();
                    // The check's own stored signature decides the yes or no shown here, not the
                    // podpis toggle.
                    if (nl.notNull(podpis33)) {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[1]);
                    } else {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[0]);
                    }

                    ttit.setText(getString(R.string.dvir).toUpperCase());
                    desc5.setVisibility(View.GONE);
                    desc6.setVisibility(View.GONE);
                    divsignit.setVisibility(View.VISIBLE);
                    but_sign_it.setVisibility(View.VISIBLE);
                    // The dvir export keeps div3x and both desc*ht rows visible, unlike the ifta
                    // and reefer paths, which hide them.
                    div3x.setVisibility(View.VISIBLE);
                    desc5ht.setVisibility(View.VISIBLE);
                    desc6ht.setVisibility(View.VISIBLE);

                    relchecks.setVisibility(View.GONE);
                    rel2.setVisibility(View.VISIBLE);
                }
            }
        });

        but_reefernextexport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a reefer row picked with a first tap, so reefer_id is 0 or more.
                if (reefercheck_arr != null && reefer_id >= 0) {

                    ttit.setText(getString(R.string.reeferinspection).toUpperCase());
                    desc9.setVisibility(View.VISIBLE);

                    desc5.setVisibility(View.GONE);
                    desc6.setVisibility(View.GONE);
                    div3x.setVisibility(View.GONE);
                    desc5ht.setVisibility(View.GONE);
                    desc6ht.setVisibility(View.GONE);
                    // The reefer export has no signature step, so the signature button and its
                    // status are hidden and blanked.
                    divsignit.setVisibility(View.GONE);
                    but_sign_it.setVisibility(View.GONE);
                    podpisstat.setText("");
                    desc5zz.setVisibility(View.GONE);
                    desc6zz.setVisibility(View.GONE);
                    desc9zz.setVisibility(View.GONE);
                    // The address, home terminal and co-driver fields are emptied so no text left
                    // from an earlier export is carried into this one.
                    emailed.setText("");
                    hometermed.setText("");
                    codrivered.setText("");

                    relreefer.setVisibility(View.GONE);
                    rel2.setVisibility(View.VISIBLE);
                }
            }
        });

        but_backoptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scr1.setVisibility(View.VISIBLE);
                relchecks.setVisibility(View.GONE);
                infocheck.setText(getString(R.string.infocheck));
                // Resets the selection, so the next tap on the check list only selects.
                checkidpass = -200;
            }
        });

        but_reeferbackoptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relreefer.setVisibility(View.GONE);
                scr1.setVisibility(View.VISIBLE);
                reeferinfocheck.setText(getString(R.string.infocheck));
                // Resets the selection, so the next tap on the reefer list only selects.
                reefer_id = -200;
            }
        });

        // Full return to the options panel. Every panel row, text field and selection goes back to
        // its first state.
        but_ops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scr1.setVisibility(View.VISIBLE);
                rel2.setVisibility(View.GONE);

                desc9.setVisibility(View.VISIBLE);
                desc5.setVisibility(View.VISIBLE);
                desc6.setVisibility(View.VISIBLE);
                div3x.setVisibility(View.VISIBLE);
                desc5ht.setVisibility(View.VISIBLE);
                desc6ht.setVisibility(View.VISIBLE);

                desc5zz.setVisibility(View.GONE);
                desc6zz.setVisibility(View.GONE);
                desc9zz.setVisibility(View.GONE);
                // Reloads the email, home terminal and co-driver suggestions from the database
                // before the next export.
                setAdapters();
                emailed.setText("");
                hometermed.setText("");
                // With idrecord and kojstartira at 0, the email button does nothing and no history
                // row is updated until a new export sets them.
                idrecord = 0;
                kojstartira = 0;
                codrivered.setText("");

                checkidpass = -200;
                reefer_id = -200;

                tinfo.setText("");

                infocheck.setText(getString(R.string.infocheck));
                reeferinfocheck.setText(getString(R.string.infocheck));

                l1wht.setVisibility(View.GONE);
                ll1wht.setVisibility(View.GONE);
                div2wht.setVisibility(View.GONE);
                l2wht.setVisibility(View.GONE);
                ll2wht.setVisibility(View.GONE);
                div3wht.setVisibility(View.GONE);
                l3wht.setVisibility(View.GONE);
                ll3wht.setVisibility(View.GONE);

                // Typed widths are dropped together with the rows that hold them, so a new dvir
                // export starts empty.
                whtrucked.setText("");
                whtrailer1ed.setText("");
                whtrailer2ed.setText("");
            }
        });

        // Opens the signature pad over everything: both scr1 and rel2 are hidden.
        but_sign_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scr1.setVisibility(View.GONE);
                rel2.setVisibility(View.GONE);
                rel3.setVisibility(View.VISIBLE);
            }
        });

        but_podpisdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports 0, 2 and 4 have a return path from the pad. For any other report
                // rel3 stays open.
                int kakvo = spinkakvo.getSelectedItemPosition();

                if (kakvo == 0) {

                    scr1.setVisibility(View.GONE);
                    rel3.setVisibility(View.GONE);
                    rel2.setVisibility(View.VISIBLE);

                    // yn comes from the yesno array: index 0 is shown when podpis is 0, index 1
                    // when podpis is 1.
                    if (podpis == 0) {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[0]);
                    } else if (podpis == 1) {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[1]);
                    }

                } else if (kakvo == 2) {

                    // For report 2 the stored signature of the selected check is read, and it
                    // decides the status when the pad toggle is off.
                    String podpisa = "";
                    if (check_arr != null && checkidpass >= 0) {
                        DBgetDnevnaproverkaById proverka_obj = new DBgetDnevnaproverkaById(getApplicationContext(), Integer.parseInt(check_arr[checkidpass][5]));
                        podpisa = proverka_obj.podpisano();
                    }

                    scr1.setVisibility(View.GONE);
                    rel3.setVisibility(View.GONE);
                    rel2.setVisibility(View.VISIBLE);

                    if (podpis == 0) {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[0]);
                    } else if (podpis == 1) {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[1]);
                    }
                    // This second pass overrides the text set just above when podpis is 0, so a
                    // signed check still shows yes.
                    if (podpis == 0) {
                        if (!nl.notNull(podpisa)) {
                            podpisstat.setText(getString(R.string.signature)
                                    .toUpperCase()
                                    + ": "
                                    + yn[0]);
                        } else if (nl.notNull(podpisa)) {
                            podpisstat.setText(getString(R.string.signature)
                                    .toUpperCase()
                                    + ": "
                                    + yn[1]);
                        }
                    }
                } else if (kakvo == 4) {
                    // Report 4 leaves scr1 as it is and only swaps the pad for the export panel.
                    rel3.setVisibility(View.GONE);
                    rel2.setVisibility(View.VISIBLE);

                    if (podpis == 0) {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[0]);
                    } else if (podpis == 1) {
                        podpisstat.setText(getString(R.string.signature)
                                .toUpperCase()
                                + ": "
                                + yn[1]);
                    }
                }
            }
        });

        tpodpis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label toggles podpis between 0 and 1. While 1, the pad and the clear button
                // show and the label is centred without padding.
                if (podpis == 0) {

                    podpis = 1;
                    tpodpis.setTextColor(getResources()
                            .getColor(R.color.yellow));
                    tpodpis.setGravity(Gravity.CENTER);
                    tpodpis.setPadding(0, 0, 0, 0);
                    epodpis.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.VISIBLE);
                    cleardiv.setVisibility(View.VISIBLE);

                } else if (podpis == 1) {

                    podpis = 0;
                    tpodpis.setTextColor(getResources().getColor(R.color.white));
                    tpodpis.setGravity(Gravity.RIGHT
                            | Gravity.CENTER_VERTICAL);
                    // Restores the right padding saved from the layout in onCreate, so repeated
                    // toggles do not drift.
                    tpodpis.setPadding(0, 0, padd, 0);
                    epodpis.setVisibility(View.GONE);
                    clear.setVisibility(View.GONE);
                    cleardiv.setVisibility(View.GONE);
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wiping the strokes alone would leave the old cache, so the cache is destroyed
                // and rebuilt from the blank pad.
                epodpis.clear();
                epodpis.destroyDrawingCache();
                epodpis.buildDrawingCache(true);
            }
        });

        // Runs the export for the chosen report. Most kinds first ask the matching table's
        // checkExport for a count with the same filters. A count of 0 writes nodatafound and no
        // file.
        but_export_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int kakvo = spinkakvo.getSelectedItemPosition();

                // 0 stands for no choice in every id. kursid and kojid stay 0 unless a run or a
                // single truck or driver is picked.
                int pokakvo = 0, podredipo = 0, podredikak = 0, kursid = 0, kyde = 0, koj = 0;
                int kojid = 0;
                String kojstr = null;

                pokakvo = spinkursdata.getSelectedItemPosition();
                if (kursove_arr != null && kursove_arr[0].length > 0) {
                    // Same mapping as the ifta handler: the run spinner's position is the column
                    // index of the run id in kursove_arr[0], because kursspin_arr was built column
                    // by column.
                    kojstr = kursove_arr[0][spinkursove
                            .getSelectedItemPosition()];
                }
                if (nl.notNull(kojstr)) {
                    kursid = Integer.parseInt(kojstr);
                }

                kyde = spinkakvokamshofior.getSelectedItemPosition();

                koj = spinkojkamshof.getSelectedItemPosition();
                if (koj > 0) {
                    if (kamionspin_arr != null && shofspin_arr != null
                            && kamionspin_arr.length > 0
                            && shofspin_arr.length > 0) {
                        if (kyde == 1) {
                            // Position 0 is the all entry, so truck position koj reads column koj
                            // - 1. Position 1 is the first truck at kamions_arr[0][0].
                            kojstr = kamions_arr[0][koj - 1];
                            if (nl.notNull(kojstr)) {
                                kojid = Integer.parseInt(kojstr);
                            }
                        } else if (kyde == 2) {
                            kojstr = shofiors_arr[0][koj - 1];
                            if (nl.notNull(kojstr)) {
                                kojid = Integer.parseInt(kojstr);
                            }
                        }
                    } else {
                        // With drivers only, the driver choice is at position 1 of
                        // spinkakvokamshofior. kyde is rewritten to 2 so every checkExport call
                        // below gets the driver code.
                        if ((kamionspin_arr == null || kamionspin_arr.length == 0)
                                && shofspin_arr != null && shofspin_arr.length > 0) {
                            kojstr = shofiors_arr[0][koj - 1];
                            if (nl.notNull(kojstr)) {
                                kojid = Integer.parseInt(kojstr);
                            }
                            kyde = 2;
                        } else {
                            // Trucks only: position 1 already means truck. kyde is set to 1
                            // explicitly, keeping one code per filter kind for checkExport.
                            if (kamionspin_arr != null
                                    && kamionspin_arr.length > 0
                                    && (shofspin_arr == null || shofspin_arr.length == 0)) {
                                kojstr = kamions_arr[0][koj - 1];
                                if (nl.notNull(kojstr)) {
                                    kojid = Integer.parseInt(kojstr);
                                }
                                kyde = 1;
                            }
                        }
                    }
                }

                // podredipo is a position in whichever sort list spinkakvo last put on orderby, so
                // its meaning changes with the report. podredikak is a position in ordertypearr.
                podredipo = orderby.getSelectedItemPosition();
                podredikak = incrdecr.getSelectedItemPosition();

                if (kakvo == 0) {
                    // Report 0 exports only while ddldate is set. Otherwise the button does
                    // nothing.
                    if (ddldate) {
                        DBtajmerById tajmer_obj = new DBtajmerById(getApplicationContext(), 0);
                        int res[][] = tajmer_obj.drawtimer(startdate, enddate, pokakvo = 0, kursid = 0, kyde = 0, kojid = 0);
                        if (res != null && res.length > 0) {
                            exportDDL(startdate, enddate);
                        } else {
                            tinfo.setText(getString(R.string.nodatafoundforthisday));
                        }
                    }

                } else if (kakvo == 1) {
                    DBtajmerById tajmer_obj = new DBtajmerById(getApplicationContext(), 0);
                    int res = tajmer_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

                    if (res > 0) {
                        exportTdoc();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 2) {
                    // Report 2 exports without a count check, relying on the check chosen in
                    // relchecks.
                    exportdvir();

                } else if (kakvo == 3) {
                    DBgetDnevnaproverkaById prov_obj = new DBgetDnevnaproverkaById(getApplicationContext(), 0);
                    int tests = prov_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (tests > 0) {
                        exportCheckDataDoc();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 4) {
                    DBprogbeposhtatById probeg_obj = new DBprogbeposhtatById(getApplicationContext(), 0);
                    // The ordering arguments are 0, 0 here, as in the ifta step, so this report
                    // ignores the sort spinners.
                    int state_data = probeg_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, 0, 0);

                    if (state_data == 0) { // няма данни
                        tinfo.setText(getString(R.string.nodatafound));
                    } else if (state_data > 0) {
                        exportIVDFR();
                    }

                } else if (kakvo == 5) {
                    StringBuilder sbifta = new StringBuilder();
                    if (pokakvo == 1) {
                        if (kursid == 0) {
                            sbifta.append(getString(R.string.selectrun));
                            sbifta.append("\n");
                        }
                    } else {
                        if (kyde == 1) {
                            if (kojid == 0) {
                                sbifta.append(getString(R.string.selecttruck));
                                sbifta.append("\n");
                            }
                            if (nl.notNull(startdate) && nl.notNull(enddate)) {
                                sbifta.append(ff.dendata(startdate));
                                sbifta.append("\n");
                                sbifta.append(ff.dendata(enddate));
                                sbifta.append("\n");
                            } else if (nl.notNull(startdate) && !nl.notNull(enddate)) {
                                sbifta.append(ff.dendata(startdate));
                                sbifta.append("\n");
                                sbifta.append(getString(R.string.selectdate));
                                sbifta.append(" ");
                                sbifta.append(getString(R.string.end));
                                sbifta.append("\n");
                            } else if (nl.notNull(enddate) && !nl.notNull(startdate)) {
                                sbifta.append(getString(R.string.selectdate));
                                sbifta.append(" ");
                                sbifta.append(getString(R.string.start));
                                sbifta.append("\n");
                                sbifta.append(ff.dendata(enddate));
                                sbifta.append("\n");
                            } else if (!nl.notNull(enddate) && !nl.notNull(startdate)) {
                                sbifta.append(getString(R.string.selectdate));
                                sbifta.append(" ");
                                sbifta.append(getString(R.string.start));
                                sbifta.append("\n");
                                sbifta.append(getString(R.string.selectdate));
                                sbifta.append(" ");
                                sbifta.append(getString(R.string.end));
                                sbifta.append("\n");
                            }
                        } else if (pokakvo != 1 && kyde != 1) {
                            sbifta.append(getString(R.string.selecttruck));
                            sbifta.append(" / ");
                            sbifta.append(getString(R.string.run));
                            sbifta.append("\n");
                        }
                    }

                    // Report 5 exports only for a run with its id, or by date with both dates and
                    // one chosen truck.
                    if (pokakvo == 1 && kursid > 0) {
                        DBprogbeposhtatById probeg_obj = new DBprogbeposhtatById(getApplicationContext(), 0);
                        int data = probeg_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, 0, 0);
                        if (data > 0) {
                            exportDistanceFueldata();
                        } else {
                            tinfo.setText(getString(R.string.nodatafound));
                        }

                    } else if (pokakvo == 0 && nl.notNull(startdate) && nl.notNull(enddate) && kyde == 1 && kojid > 0) {

                        DBprogbeposhtatById probeg_obj = new DBprogbeposhtatById(getApplicationContext(), 0);
                        int data = probeg_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, 0, 0);
                        if (data > 0) {
                            exportDistanceFueldata();
                        } else {
                            tinfo.setText(getString(R.string.nodatafound));
                        }
                    }

                } else if (kakvo == 6) {
                    DBcodCollected cod_obj = new DBcodCollected(getApplicationContext(), 0);
                    int data = cod_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportCODReport();

                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 7) {
                    DBcodCollected cod_obj = new DBcodCollected(getApplicationContext(), 0);
                    int data = cod_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportCODData();

                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 8) {
                    DBcheckhladilnoremarkeById hlad_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);
                    int data = hlad_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {

                        exportReeferDoc();

                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 9) {
                    DBcheckhladilnoremarkeById hlad_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);
                    int data = hlad_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportReeferData();

                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 10) {
                    DBfuelDataById fuel_obj = new DBfuelDataById(getApplicationContext(), 0);
                    int data = fuel_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportFuelData();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 11) {
                    DBrazhodiById razhodi_obj = new DBrazhodiById(getApplicationContext(), 0);
                    int data = razhodi_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportExpensesData();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 12) {
                    DBkamionekipirovkaById kamek_obj = new DBkamionekipirovkaById(getApplicationContext(), 0);
                    int data = kamek_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportEkipirovkaData();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 13) {
                    DBhranaById hrana_obj = new DBhranaById(getApplicationContext(), 0);
                    int data = hrana_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportHranaData();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 14) {
                    DBtechnicheskidefektById techdef_obj = new DBtechnicheskidefektById(getApplicationContext(), 0);
                    int data = techdef_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportTechDefData();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 15) {
                    DBkontrolproverkaById kontr_obj = new DBkontrolproverkaById(getApplicationContext(), 0);
                    int data = kontr_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportAuthorityCheckData();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 16) {
                    DBkursById kurs_obj = new DBkursById(getApplicationContext(), 0);
                    int data = kurs_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                    if (data > 0) {
                        exportRunData();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 17) {
                    // Reports 17 and 19 need a chosen run. Any other filter shows selectrun
                    // without calling the database.
                    if (pokakvo == 1 && kursid > 0) {

                        DBkursById kurs_obj = new DBkursById(getApplicationContext(), 0);
                        int data = kurs_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                        if (data > 0) {
                            exportRunRecordData();
                        } else {
                            tinfo.setText(getString(R.string.nodatafound));
                        }
                    } else {
                        tinfo.setText(getString(R.string.selectrun));
                    }

                } else if (kakvo == 18) {

                    DBgetProbegkamionshById prob_obj = new DBgetProbegkamionshById(getApplicationContext(), 0);
                    int data = prob_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

                    if (data > 0) {
                        exportTimeLine();
                    } else {
                        tinfo.setText(getString(R.string.nodatafound));
                    }

                } else if (kakvo == 19) {
                    if (pokakvo == 1 && kursid > 0) {

                        DBkursById kurs_obj = new DBkursById(getApplicationContext(), 0);
                        int data = kurs_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);
                        if (data > 0) {
                            exportRunReportHitchcock();
                        } else {
                            tinfo.setText(getString(R.string.nodatafound));
                        }
                    } else {
                        tinfo.setText(getString(R.string.selectrun));
                    }

                }
            }
        });

        but_show_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resultexport[1] holds the path of the last exported file.
                if (resultexport != null && resultexport.length > 0) {
                    if (nl.notNull(resultexport[1])) {
                        File file = new File(resultexport[1]);
                        if (file.exists()) {

                            Uri doc;
                            Intent showit;
                            String select = "";

                            // Without xls the file opens as HTML in a browser picked from the
                            // chooser. With xls on, it opens only when supportsXls is also set;
                            // with supportsXls off, this button does nothing.
                            if (!useXls) {
                                doc = Uri.fromFile(file);
                                select = getString(R.string.selectwebbrowser);
                                showit = new Intent(Intent.ACTION_VIEW);
                                showit.setDataAndType(doc, "text/html");
                                startActivity(Intent.createChooser(showit,
                                        select));
                            } else if (useXls && supportsXls) {
                                doc = Uri.fromFile(file);
                                select = getString(R.string.excel_xls);
                                showit = new Intent(Intent.ACTION_VIEW);
                                showit.setDataAndType(doc,
                                        "application/vnd.ms-excel");
                                // No app may accept the Excel type, so a missing handler is caught
                                // and reported with a toast.
                                try {
                                    startActivity(Intent.createChooser(showit,
                                            select));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.excel_app),
                                            Toast.LENGTH_LONG).show();
                                }
                            }

                        } else {
                            tinfo.setText(getString(R.string.filenotfound));
                        }
                    }
                }
            }
        });

        but_email_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // kojstartira says which kind of document resultexport currently holds, and it
                // picks the mail subject. 1 driversdailylog, 2 timerdata, 3 dvir, 4
                // dailycheckdata, 5 ivdrlong, 6 distanceandfueldata, 7 codreport, 8 coddatalong, 9
                // reeferinspection, 10 reefercheckdata, 11 fueldata, 12 expensesdata, 13
                // equipmentdata, 14 fooddata, 15 technicaldefectdata, 16 authoritycheckdata, 17
                // rundata, 18 run, 19 timeline, and 20 is the last kind. A value of 0 matches no
                // branch, so the button does nothing until an export sets it.
                if (kojstartira == 1) {

                    // Every kind runs the same checks in the same order: a result exists, its path
                    // passes nl.notNull, the file is on disk, an email was typed, and the email
                    // passes Txtchk. The first check that fails writes its message to tinfo and
                    // stops. resultexport[1] is the file path.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        // The email id is looked up once and stored in both the
                                        // history update and the log row, so both rows point at
                                        // the same address record.
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.driversdailylog), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        // startActivity returns as soon as the chooser opens. The
                                        // history update and log row below are therefore written
                                        // whether or not the user actually sends the mail.
                                        startActivity(Intent.createChooser(intent, sende));

                                        // idrecord links this send to a row of eksportdokistoriq,
                                        // which is then marked as mailed with the chosen email id.
                                        // When idrecord is 0, as it is after the options button,
                                        // only the emaileddoc log row is added.
                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        // Each send appends a new emaileddoc row. Mailing the same
                                        // file twice records it twice, both times with the same
                                        // filepath.
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        // A new SimpleDateFormat is made per send with the default
                                        // locale and time zone. datachas therefore holds
                                        // device-local time on a 24-hour clock.
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 2) {
                    // Kind 2 mails with the timerdata subject, and its body follows the xls
                    // switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.timerdata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        // Kinds 2, 4, 6, 8, 10, 11, 12, 15, 16, 17 and 18 switch
                                        // the body to maildocinfoxls when useXls and supportsXls
                                        // are both on. The other kinds always send maildocinfo.
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 3) {
                    // Kind 3 mails with the dvir subject and a fixed body.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.dvir), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 4) {
                    // Kind 4 mails with the dailycheckdata subject, and its body follows the xls
                    // switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.dailycheckdata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 5) {
                    // Kind 5 mails with the ivdrlong subject and a fixed body.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.ivdrlong), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 6) {
                    // Kind 6 mails with the distanceandfueldata subject, and its body follows the
                    // xls switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.distanceandfueldata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 7) {
                    // Kind 7 mails with the codreport subject and a fixed body.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.codreport), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 8) {
                    // Kind 8 mails with the coddatalong subject, and its body follows the xls
                    // switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.coddatalong), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 9) {
                    // Kind 9 mails with the reeferinspection subject and a fixed body.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.reeferinspection), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 10) {
                    // Kind 10 mails with the reefercheckdata subject, and its body follows the xls
                    // switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.reefercheckdata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 11) {
                    // Kind 11 mails with the fueldata subject, and its body follows the xls
                    // switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.fueldata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 12) {
                    // Kind 12 mails with the expensesdata subject, and its body follows the xls
                    // switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.expensesdata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 13) {
                    // Kind 13 mails with the equipmentdata subject and a fixed body.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.equipmentdata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 14) {
                    // Kind 14 mails with the fooddata subject and a fixed body.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.fooddata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 15) {
                    // Kind 15 mails with the technicaldefectdata subject, and its body follows the
                    // xls switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.technicaldefectdata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 16) {
                    // Kind 16 mails with the authoritycheckdata subject, and its body follows the
                    // xls switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.authoritycheckdata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 17) {
                    // Kind 17 mails with the rundata subject, and its body follows the xls switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.rundata), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 18) {
                    // Kind 18 mails with the run subject, and its body follows the xls switch.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.run), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        String extratext2 = extratext;
                                        if (useXls && supportsXls) {
                                            extratext2 = getString(R.string.maildocinfoxls);
                                        }

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 19) {
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.timeline), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);
                                        // Kind 19 copies the body into extratext2 but never swaps
                                        // it, so the timeline mail always carries maildocinfo,
                                        // even with xls on.
                                        String extratext2 = extratext;

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext2);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                } else if (kojstartira == 20) {
                    // Kind 20 is the last kind. Its subject is fixed and its body is always
                    // maildocinfo.
                    if (resultexport != null && resultexport.length > 0) {
                        if (nl.notNull(resultexport[1])) {
                            final File file = new File(resultexport[1]);
                            if (file.exists()) {
                                String email = emailed.getText().toString().trim();
                                if (nl.notNull(email)) {
                                    if (Txtchk.isEmailValid(email)) {

                                        DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                                        final long emailid = exemail.id(email);

                                        final Uri doc = Uri.fromFile(file);
                                        final String subject = getString(R.string.runreporthitchcock), extratext = getString(R.string.maildocinfo), sende = getString(R.string.sendemailwith);

                                        final Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("text/plain");
                                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                        intent.putExtra(Intent.EXTRA_TEXT, extratext);
                                        intent.putExtra(Intent.EXTRA_STREAM, doc);

                                        startActivity(Intent.createChooser(intent, sende));

                                        if (idrecord > 0) {
                                            ProDb db = new ProDb(getApplicationContext());
                                            ContentValues val = new ContentValues();
                                            val.put("email_ID", emailid);
                                            val.put("izpratenopoemail", "1");
                                            db.updatedb("eksportdokistoriq", val, "eksportdokistoriq_ID=?", new String[]{String.valueOf(idrecord)});
                                            db.close();
                                        }
                                        ProDb db = new ProDb(getApplicationContext());
                                        ContentValues vals = new ContentValues();
                                        final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                        vals.put("datachas", timestamp);
                                        vals.put("email_ID", emailid);
                                        vals.put("docopisanie", subject);
                                        vals.put("filepath", resultexport[1]);
                                        db.insertdb("emaileddoc", vals, "row_ID");
                                        db.close();
                                    } else if (!Txtchk.isEmailValid(email)) {
                                        tinfo.setText(getString(R.string.enteravalidemail));
                                        emailed.requestFocus();
                                    }
                                } else if (!nl.notNull(email)) {
                                    tinfo.setText(getString(R.string.enteremail));
                                    emailed.requestFocus();
                                }
                            } else {
                                tinfo.setText(getString(R.string.filenotfound));
                            }
                        }
                    }
                }
            }
        });
        // Run last, so the suggestions are filled only after every widget has been bound.
        setAdapters();
    }

    /**
     * Fills the address, home terminal and co-driver suggestions. Each list is column 1 of its
     * table's all(). It is run at start and after options.
     */
    private void setAdapters() {
        emailarrs = emailarr.all();
        // A null result, or one with no rows, leaves the previous adapter in place, so suggestions
        // from the last fill remain.
        if (emailarrs != null && emailarrs[1].length > 0) {
            // Suggestions appear after one typed character.
            emailed.setThreshold(1); // при 1 въведена буква дропдауна ще се появи
            ademails = new ArrayAdapter<String>(Export.this, R.layout.myspinner, emailarrs[1]);
            ademails.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам адаптера
            emailed.setAdapter(ademails);
        }
        hterminalarr = hterminal.all();
        if (hterminalarr != null && hterminalarr[1].length > 0) {
            hometermed.setThreshold(1); // при 1 въведена буква дропдауна ще се появи
            adhterm = new ArrayAdapter<String>(Export.this, R.layout.myspinner, hterminalarr[1]);
            adhterm.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам адаптера
            hometermed.setAdapter(adhterm);
        }
        codrivrarr = codrarr.all();
        if (codrivrarr != null && codrivrarr[1].length > 0) {
            codrivered.setThreshold(1); // при 1 въведена буква дропдауна ще се появи
            adcodrv = new ArrayAdapter<String>(Export.this, R.layout.myspinner, codrivrarr[1]);
            adcodrv.setDropDownViewResource(R.layout.myspinnerdrop); // подреждам адаптера
            codrivered.setAdapter(adcodrv);
        }
    }


    /**
     * showRes reads every filter spinner, resolves the run and truck or driver ids, and fills the
     * title, info text and result panel for the chosen export type. It can also write startdate,
     * enddate, ddldate, check_arr, reefercheck_arr and the list adapters, so its effects outlast
     * the call.
     */
    private void showRes() {
        int kakvo = spinkakvo.getSelectedItemPosition();
        int pokakvo = spinkursdata.getSelectedItemPosition();
        int kursid = 0;
        String kursid_str = null;
        // With kursove_arr null or its id row empty, kursid stays 0.
        if (kursove_arr != null && kursove_arr[0].length > 0) {
            // Run spinner positions map straight to columns of kursove_arr[0], with no offset,
            // unlike the truck and driver spinners. Integer.parseInt below throws
            // NumberFormatException if the stored id is not a plain integer.
            kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
        }
        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }
        int kyde = spinkakvokamshofior.getSelectedItemPosition();
        int koj = spinkojkamshof.getSelectedItemPosition();
        int kojid = 0;
        // Resolve the selected truck or driver id; when only one list is filled, it decides the kind
        if (koj > 0) {
            String koj_str = null;
            // With both lists filled, a kyde other than 1 or 2 leaves kojid at 0. That also keeps
            // the truck or driver line out of every title.
            if (kamionspin_arr != null && shofspin_arr != null && kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
                if (kyde == 1) {
                    // Spinner position 0 carries no id, since only koj > 0 reaches this point.
                    // Position koj therefore maps to column koj - 1, so position 3 reads
                    // kamions_arr[0][2]. Every title below uses the same koj - 1 column to fetch
                    // the truck label or driver name.
                    koj_str = kamions_arr[0][koj - 1];
                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }

                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];
                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else {
                // If both lists are null or empty, neither inner block runs and kojid stays 0 even
                // though koj > 0.
                if (kamionspin_arr != null && kamionspin_arr.length > 0) {


                    if (shofspin_arr == null || shofspin_arr.length == 0) {

                        koj_str = kamions_arr[0][koj - 1];
                        if (nl.notNull(koj_str)) {
                            kojid = Integer.parseInt(koj_str);
                        }
                        // kyde is overwritten here, so every later branch treats the selection as
                        // a truck whatever the kind spinner shows. This happens only when the
                        // driver list is empty.
                        kyde = 1;
                    }


                }
                if (shofspin_arr != null && shofspin_arr.length > 0) {


                    if (kamionspin_arr == null || kamionspin_arr.length == 0) {


                        koj_str = shofiors_arr[0][koj - 1];
                        if (nl.notNull(koj_str)) {
                            kojid = Integer.parseInt(koj_str);
                        }
                        kyde = 2;
                    }


                }
            }

        }
        // These are spinner positions for the sort column and direction, passed unchanged to the
        // queries.
        int podredipo = orderby.getSelectedItemPosition();
        int podredikak = incrdecr.getSelectedItemPosition();

        // kakvo is the export type chosen in spinkakvo. Every branch hides scr1 and shows one
        // result panel: relchecks for 2, relifta for 4, relreefer for 8, and rel2 for the rest.
        if (kakvo == 0) {

            // ddldate is cleared first and set true again only when one single day is resolved. It
            // stays false for no date or for a range that spans more than one day.
            ddldate = false;
            scr1.setVisibility(View.GONE);

            rel2.setVisibility(View.VISIBLE);


            // Only the daily log offers signing. The other branches hide divsignit and but_sign_it
            // and blank podpisstat.
            divsignit.setVisibility(View.VISIBLE);
            but_sign_it.setVisibility(View.VISIBLE);
            tinfo.setText("");
            if (nl.notNull(startdate)) {
                ttit.setText(getString(R.string.driversdailylog).toUpperCase() + "\n" + ff.dendata(startdate));
            } else if (nl.notNull(enddate)) {
                ttit.setText(getString(R.string.driversdailylog).toUpperCase() + "\n" + ff.dendata(enddate));

            } else {
                ttit.setText(getString(R.string.driversdailylog).toUpperCase());
            }
            // A podpis value other than 0 or 1 leaves the previous signature text in place. yn
            // must hold at least two entries.
            if (podpis == 0) {
                podpisstat.setText(getString(R.string.signature).toUpperCase() + ": " + yn[0]);
            } else if (podpis == 1) {
                podpisstat.setText(getString(R.string.signature).toUpperCase() + ": " + yn[1]);
            }


            // The daily log covers exactly one day. With both dates set, they must fall on the
            // same calendar day: 08:00 and 22:30 of one day pass, but times on consecutive days
            // show thedatemustbethesame.
            if (nl.notNull(startdate) || nl.notNull(enddate)) {
                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    Date date1 = new Date();
                    Date date2 = new Date();
                    // startdate and enddate are parsed with this pattern, so both are expected in
                    // the yyyy-MM-dd HH:mm:ss form.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date1 = sdf.parse(startdate);
                        date2 = sdf.parse(enddate);
                    } catch (ParseException e) {
                    }

                    Calendar cal1 = Calendar.getInstance();
                    Calendar cal2 = Calendar.getInstance();
                    cal1.setTime(date1);
                    cal2.setTime(date2);

                    // YEAR is checked before DAY_OF_YEAR because day numbers repeat every year.
                    // Each mismatch shows the same message and leaves ddldate false.
                    if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
                        if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) {
                            if (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
                                ddldate = true;
                            } else {
                                tinfo.setText(getString(R.string.thedatemustbethesame));
                            }

                        } else {
                            tinfo.setText(getString(R.string.thedatemustbethesame));
                        }

                    } else {

                        tinfo.setText(getString(R.string.thedatemustbethesame));
                    }

                } else {


                    // With only one date set, it is copied into the other, so the log spans that
                    // single day. This writes the fields themselves, so later calls see both dates
                    // as set.
                    if (nl.notNull(startdate)) {
                        if (!nl.notNull(enddate)) {
                            enddate = startdate;
                        }
                    } else if (nl.notNull(enddate)) {
                        if (!nl.notNull(startdate)) {
                            startdate = enddate;
                        }
                    }

                    // Both date labels are refreshed to the one chosen day, so the start and end
                    // selectors show the same date.
                    if (nl.notNull(startdate) && nl.notNull(enddate)) {
                        startdatesel.setText(ff.data(startdate));
                        enddatesel.setText(ff.data(enddate));
                        ddldate = true;
                    }
                }

            } else {
                tinfo.setText(getString(R.string.selectdate));
            }

        } else if (kakvo == 1) {
            // Exports other than the daily log hide the signing views and the extra desc panels.
            // They also clear emailed, hometermed and codrivered so that no value from a daily log
            // carries over.
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.timerdata).toUpperCase());
                }

                // This line is added only when a truck or driver id was actually parsed.
                // kamions_arr[1] gives the truck label, and shofiors_arr rows 1 and 2 give the two
                // parts of the driver name, all at column koj - 1.
                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                // kursid is 0 here when the run list is empty or its id was null, so the title
                // then reads run 0.
                ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            tinfo.setText("");

        } else if (kakvo == 2) {
            tinfo.setText("");
            DBgetDnevnaproverkaById check_obj = new DBgetDnevnaproverkaById(getApplicationContext(), 0);
            check_arr = check_obj.showChecksAll(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            // A non-null but empty result matches neither branch, so lview and infocheck keep
            // whatever an earlier call showed.
            if (check_arr != null && check_arr.length > 0) {

                // tarr gets one slot per outer entry of check_arr. The reefer branch instead sizes
                // its array from the first row.
                String tarr[] = new String[check_arr.length];

                kad = new Ad_Expenses_small(getApplicationContext(), check_arr, tarr);

                lview.setAdapter(kad);

                infocheck.setText(getString(R.string.infocheck));
                lview.setVisibility(View.VISIBLE);
            } else if (check_arr == null) {
                // nodatafound is shown only for a null result; an empty one is handled by neither
                // branch.
                infocheck.setText(getString(R.string.nodatafound).toUpperCase());
                lview.setVisibility(View.GONE);
            }

            scr1.setVisibility(View.GONE);
            relchecks.setVisibility(View.VISIBLE);
        } else if (kakvo == 3) {
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);

            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");

            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");


            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.dailycheck).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            tinfo.setText("");
        } else if (kakvo == 4) {


            // kakvo 4 lists what is still missing in relifta rather than in ttit. Run mode reports
            // only a missing run. Truck mode reports a missing truck, then the set dates or a
            // prompt for each missing end. The text always ends with the driversname label.
            StringBuilder sbifta = new StringBuilder();
            sbifta.append(getString(R.string.ivdrlong).toUpperCase());
            sbifta.append("\n");
            if (pokakvo == 1) {

                // In run mode only the run is checked; the dates are ignored here.
                if (kursid == 0) {
                    sbifta.append(getString(R.string.selectrun));
                    sbifta.append("\n");
                }


            } else if (kyde == 1) {
                if (kojid == 0) {
                    sbifta.append(getString(R.string.selecttruck));
                    sbifta.append("\n");
                }
                if (nl.notNull(startdate) && nl.notNull(enddate)) {

                    sbifta.append(ff.dendata(startdate));
                    sbifta.append("\n");
                    sbifta.append(ff.dendata(enddate));
                    sbifta.append("\n");

                } else if (nl.notNull(startdate) && !nl.notNull(enddate)) {
                    sbifta.append(ff.dendata(startdate));
                    sbifta.append("\n");
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.end));
                    sbifta.append("\n");

                } else if (nl.notNull(enddate) && !nl.notNull(startdate)) {
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.start));
                    sbifta.append("\n");
                    sbifta.append(ff.dendata(enddate));
                    sbifta.append("\n");

                } else if (!nl.notNull(enddate) && !nl.notNull(startdate)) {
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.start));
                    sbifta.append("\n");
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.end));
                    sbifta.append("\n");

                }

            } else if (pokakvo != 1 && kyde != 1) {
                sbifta.append(getString(R.string.selecttruck));
                sbifta.append(" / ");
                sbifta.append(getString(R.string.run));
                sbifta.append("\n");
            }

            sbifta.append(getString(R.string.driversname));
            iftastatust.setText(sbifta.toString());
            // toString() has already produced the text shown, so clearing the builder does not
            // change the view.
            sbifta.delete(0, sbifta.length());

            scr1.setVisibility(View.GONE);
            relifta.setVisibility(View.VISIBLE);
        } else if (kakvo == 5) {

            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.distanceandfueldata).toUpperCase());
            // The kakvo 5 title lists only the dates that are set. It never carries a truck,
            // driver or run line.
            if (nl.notNull(startdate)) {
                sb.append("\n");
                sb.append(ff.dendata(startdate));
            }

            if (nl.notNull(enddate)) {
                sb.append("\n");
                sb.append(ff.dendata(enddate));
            }
            ttit.setText(sb.toString());

            // This is the same missing-selection text as kakvo 4, but it is shown in tinfo under
            // the export title instead of in relifta.
            StringBuilder sbifta = new StringBuilder();
            if (pokakvo == 1) {

                if (kursid == 0) {
                    sbifta.append(getString(R.string.selectrun));
                    sbifta.append("\n");
                }


            } else {


                if (kyde == 1) {
                    if (kojid == 0) {
                        sbifta.append(getString(R.string.selecttruck));
                        sbifta.append("\n");
                    }
                    if (nl.notNull(startdate) && nl.notNull(enddate)) {

                        sbifta.append(ff.dendata(startdate));
                        sbifta.append("\n");
                        sbifta.append(ff.dendata(enddate));
                        sbifta.append("\n");

                    } else if (nl.notNull(startdate) && !nl.notNull(enddate)) {
                        sbifta.append(ff.dendata(startdate));
                        sbifta.append("\n");
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.end));
                        sbifta.append("\n");

                    } else if (nl.notNull(enddate) && !nl.notNull(startdate)) {
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.start));
                        sbifta.append("\n");
                        sbifta.append(ff.dendata(enddate));
                        sbifta.append("\n");

                    } else if (!nl.notNull(enddate) && !nl.notNull(startdate)) {
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.start));
                        sbifta.append("\n");
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.end));
                        sbifta.append("\n");

                    }

                } else if (pokakvo != 1 && kyde != 1) {
                    sbifta.append(getString(R.string.selecttruck));
                    sbifta.append(" / ");
                    sbifta.append(getString(R.string.run));
                    sbifta.append("\n");
                }

            }


            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            tinfo.setText(sbifta.toString());

        } else if (kakvo == 6) {

            // Title rule shared by the report branches below. In date mode (pokakvo 0) it shows
            // both dates, or the one that is set with a start or end label, then the truck or
            // driver if an id was resolved. In run mode (pokakvo 1) it shows the run id, which is
            // 0 when none is selected. Any other pokakvo leaves the previous title untouched.
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.codreport).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            DBcodCollected cod_obj = new DBcodCollected(getApplicationContext(), 0);
            // checkExport returns a record count for the current filters, and zero or less shows
            // nodatafound. The same date, run, truck or driver, and sort arguments are passed in
            // the same order to every checkExport call.
            int brzapisi = cod_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);


        } else if (kakvo == 7) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.coddata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            DBcodCollected cod_obj = new DBcodCollected(getApplicationContext(), 0);
            int brzapisi = cod_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 8) {


            tinfo.setText("");
            DBcheckhladilnoremarkeById check_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);
            this.reefercheck_arr = check_obj.showHladChecksAll(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            // As with daily checks, a non-null empty result changes neither reeferlview nor
            // reeferinfocheck.
            if (reefercheck_arr != null && reefercheck_arr.length > 0) {

                // Sized by the length of reefercheck_arr[0], not by the outer length used for tarr
                // in kakvo 2.
                String tarr[] = new String[reefercheck_arr[0].length];

                reeferad = new Ad_ShowHlad_small(getApplicationContext(), reefercheck_arr, tarr);


                reeferlview.setAdapter(reeferad);

                reeferinfocheck.setText(getString(R.string.infocheck));
                reeferlview.setVisibility(View.VISIBLE);
            } else if (reefercheck_arr == null) {
                reeferinfocheck.setText(getString(R.string.nodatafound).toUpperCase());
                reeferlview.setVisibility(View.GONE);
            }

            scr1.setVisibility(View.GONE);
            relreefer.setVisibility(View.VISIBLE);
        } else if (kakvo == 9) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBcheckhladilnoremarkeById check_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);

            int brzapisi = check_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 10) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.fueldata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBfuelDataById fuel_obj = new DBfuelDataById(getApplicationContext(), 0);
            int brzapisi = fuel_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 11) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.expensesdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBrazhodiById razhodi_obj = new DBrazhodiById(getApplicationContext(), 0);
            int brzapisi = razhodi_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 12) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.equipmentdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBkamionekipirovkaById kamek_obj = new DBkamionekipirovkaById(getApplicationContext(), 0);
            int brzapisi = kamek_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 13) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.fooddata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");

            hometermed.setText("");
            codrivered.setText("");

            DBhranaById hrana_obj = new DBhranaById(getApplicationContext(), 0);
            int brzapisi = hrana_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 14) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBtechnicheskidefektById techdef_obj = new DBtechnicheskidefektById(getApplicationContext(), 0);
            int brzapisi = techdef_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 15) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBkontrolproverkaById kontr_obj = new DBkontrolproverkaById(getApplicationContext(), 0);
            int brzapisi = kontr_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 16) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.rundata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            // This local variable shadows the kurs_obj field, which this method leaves unchanged.
            DBkursById kurs_obj = new DBkursById(getApplicationContext(), 0);
            int brzapisi = kurs_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 17) {

            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.run).toUpperCase());
            // Run-only exports need pokakvo 1 and a positive run id; otherwise the title asks for
            // a run. A negative id matches neither branch, so the title gets no second line, yet
            // tinfo below still asks for a run.
            if (pokakvo == 1 && kursid > 0) {

                sb.append("\n");
                sb.append(getString(R.string.run));
                sb.append(" ");
                sb.append(kursid);
            } else if (pokakvo != 1 || kursid == 0) {
                sb.append("\n");
                sb.append(getString(R.string.selectrun));
            }
            ttit.setText(sb.toString());
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            // The test is kursid <= 0, so a negative id triggers the prompt as well as 0.
            if (pokakvo != 1 || kursid <= 0) {
                tinfo.setText(getString(R.string.selectrun));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 18) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.timeline).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            DBgetProbegkamionshById prob_obj = new DBgetProbegkamionshById(getApplicationContext(), 0);
            int brzapisi = prob_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 19) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.runreporthitchcock).toUpperCase());
            // Same rule as kakvo 17: the run id appears only in run mode with a positive id. A
            // negative id leaves only the title line, while tinfo below still asks for a run.
            if (pokakvo == 1 && kursid > 0) {

                sb.append("\n");
                sb.append(getString(R.string.run));
                sb.append(" ");
                sb.append(kursid);
            } else if (pokakvo != 1 || kursid == 0) {
                sb.append("\n");
                sb.append(getString(R.string.selectrun));
            }
            ttit.setText(sb.toString());
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            if (pokakvo != 1 || kursid <= 0) {
                tinfo.setText(getString(R.string.selectrun));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        }

    }

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		
        // Request 3010 is the start date picker and 3011 the end date picker. The raw value is
        // stored for the generators, and ff.data formats it for the label.
        if (requestCode == 3010 && resultCode == RESULT_OK) {
        	String date = data.getStringExtra("date");
        	if (nl.notNull(date)) {
        		date = data.getStringExtra("date");
            	this.startdate = date;
            	date = ff.data(date);
            	this.startdatesel.setText(date);
            	
        	}
        } else if (requestCode == 3010 && resultCode == RESULT_CANCELED) {
        	this.startdatesel.setText(this.selectdate);
        	this.startdate = null;
        }
        
        if (requestCode == 3011 && resultCode == RESULT_OK) {
        	String date = data.getStringExtra("date");
        	if (nl.notNull(date)) {
            	date = data.getStringExtra("date");
            	this.enddate = date;
            	date = ff.data(date);
            	this.enddatesel.setText(date);
        	}
        	
        } else if (requestCode == 3011 && resultCode == RESULT_CANCELED){
        	this.enddatesel.setText(this.selectdate);
        	this.enddate = null;
        }
    }




	//Экспорт ДЗЕ
	private void exportDDL(final String startdatet, final String enddatet) {
		final String tajmertip = nastrojki_obj.tajmertip();
		final String codriver_str = codrivered.getText().toString().trim();
		final String hometerm_str = hometermed.getText().toString().trim();
		
		if (nl.notNull(codriver_str)) {
			codrarr.idexists(codriver_str);
		}
		if(nl.notNull(hometerm_str)) {
			hterminal.idexists(hometerm_str);
		}
		
		String podpis_str = "";
		if(podpis == 1) {
			// The signature is fetched only when podpis is 1; otherwise an empty string is passed
			// on.
			podpis_str = this.getPodpis();
		}
		
		// An empty or null timer type counts as 0. A non-numeric value makes Integer.parseInt
		// throw NumberFormatException.
		int tajmertipn=0;
		if (nl.notNull(tajmertip)) tajmertipn = Integer.parseInt(tajmertip);
		if (tajmertipn > 0 && tajmertipn != 6) {
			kojstartira = 1;
			// 3 or 4 picks the US log, 1 or 2 the Ca log and 5 the Eu log. A value of 7 or more
			// sets kojstartira to 1 but starts no thread.
			if (tajmertipn == 3 || tajmertipn == 4) {
				final String fcodriver_str = codriver_str;
				final String fpodpis_str = podpis_str;
				final String fhometerm_str = hometerm_str;
				pdialog.show();
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Each export gets a fresh thread because Looper.prepare throws if called
						// twice on the same thread.
						Looper.prepare();
						final DriversDailyLogUsHTML generator = new DriversDailyLogUsHTML(
								getApplicationContext(), startdatet, enddatet, fpodpis_str, fcodriver_str, fhometerm_str);

						resultexport = generator.exportDoc();
						// Sent only after resultexport is assigned, so the handler always sees
						// this run's result.
						handler.sendEmptyMessage(0);
						Looper.myLooper().quit();

						Looper.loop();

					}

				}).start();
			} else if (tajmertipn ==1 || tajmertipn == 2) {
				// Here the generator is built on the UI thread, and only exportDoc runs in the
				// background.
				final DriversDailyLogCaHTML generator = new DriversDailyLogCaHTML(
						getApplicationContext(), startdatet, enddatet, podpis_str, codriver_str, hometerm_str);

				pdialog.show();
				new Thread(new Runnable() {

					@Override
					public void run() {
						Looper.prepare();

						resultexport = generator.exportDoc();
						handler.sendEmptyMessage(0);
						Looper.myLooper().quit();

						Looper.loop();

					}

				}).start();
			} else if (tajmertipn == 5) {
				final DriversDailyLogEuHTML generator = new DriversDailyLogEuHTML(
						getApplicationContext(), startdatet, enddatet, podpis_str, codriver_str, hometerm_str);

				pdialog.show();
				new Thread(new Runnable() {

					@Override
					public void run() {
						Looper.prepare();

						resultexport = generator.exportDoc();
						handler.sendEmptyMessage(0);
						Looper.myLooper().quit();

						Looper.loop();

					}

				}).start();
			}
		} else if (tajmertipn == 0 || tajmertipn == 6) {
			if (tinfo != null) tinfo.setText(getString(R.string.timertypenotsellected));
		}
	}
	
	//По данни от модула Timer
	private void exportTdoc() {
		kojstartira = 2;
		int pokakvo = spinkakvo.getSelectedItemPosition();
		pokakvo = spinkursdata.getSelectedItemPosition();
		int kursid = 0;
		String kursid_str = null;
		// Row 0 of kursove_arr holds ids in spinner order. kursid stays 0 when the array is null,
		// row 0 is empty, or the id is empty.
		if (kursove_arr != null)
			if (kursove_arr[0].length > 0)
				kursid_str = kursove_arr[0][spinkursove
						.getSelectedItemPosition()];
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();
		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;

		String koj_str = null;
		// Position 0 of spinkojkamshof means nothing specific is selected. Position n maps to
		// index n-1 in row 0, e.g. position 3 reads kamions_arr[0][2].
		if (koj > 0) {

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				// kyde 1 selects trucks and kyde 2 selects drivers. When both lists have entries,
				// the first spinner decides which one is used.
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						kojid = Integer.parseInt(koj_str);
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						kojid = Integer.parseInt(koj_str);
				}
			} else if (((kamionspin_arr == null) || (kamionspin_arr.length == 0))
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					kojid = Integer.parseInt(koj_str);

				kyde = 2;
			} else if ((kamionspin_arr != null) && (kamionspin_arr.length > 0)
					&& ((shofspin_arr == null || shofspin_arr.length == 0))) {
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					kojid = Integer.parseInt(koj_str);

				kyde = 1;
			}
		}

		// The anonymous Runnable can only capture final locals, so the computed values are copied
		// here.
		final int fkojid = kojid;
		final int podredipo = orderby.getSelectedItemPosition();
		final int podredikak = incrdecr.getSelectedItemPosition();
		final int fpokakvo = pokakvo;
		final int fkursid = kursid;
		final int fkyde = kyde;
		// Timer, Check data and distance/fuel exports set this flag; the daily log and IVDFR
		// exports never do.
		supportsXls = true;		
		// Frozen at start, so toggling useXls during the run does not change the output format.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls == true) {
					// startdate and enddate are read from the fields when the thread runs. They
					// are null if the picker was cancelled.
					TimerDataXLS generator2 = new TimerDataXLS(
							getApplicationContext(), startdate, enddate,
							fpokakvo, fkursid,
							fkyde, fkojid, podredipo, podredikak);

					resultexport = generator2.exportDoc();
				} else if (f_useXls == false) {
					TimerHtmlDoc generator = new TimerHtmlDoc(
							getApplicationContext(), startdate, enddate,
							fpokakvo, fkursid,
							fkyde, fkojid, podredipo, podredikak);
					resultexport = generator.exportDoc();
					// delete() runs after exportDoc, so resultexport is already filled before the
					// generator is released.
					generator.delete();
				}
				Looper.myLooper().quit();
				handler.sendEmptyMessage(0);

				Looper.loop();

			}

		}).start();

	}

	//По данни от Check Данните - все едно Timer
	private void exportCheckDataDoc() {
		kojstartira = 4;
		int pokakvo = spinkakvo.getSelectedItemPosition();
		pokakvo = spinkursdata.getSelectedItemPosition();
		int kursid = 0;
		String kursid_str = null;
		if (kursove_arr != null)
			if (kursove_arr[0].length > 0)
				kursid_str = kursove_arr[0][spinkursove
						.getSelectedItemPosition()];
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();
		final int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;

		String koj_str = null;
		if (koj > 0) {

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) kojid = Integer.parseInt(koj_str);
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						kojid = Integer.parseInt(koj_str);
				}
			} else if (((kamionspin_arr == null) || (kamionspin_arr.length == 0))
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					kojid = Integer.parseInt(koj_str);

				kyde = 2;
			} else if ((kamionspin_arr != null) && (kamionspin_arr.length > 0)
					&& ((shofspin_arr == null || shofspin_arr.length == 0))) {
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) kojid = Integer.parseInt(koj_str);

				kyde = 1;
			}
		}

		final int podredipo = orderby.getSelectedItemPosition();
		final int podredikak = incrdecr.getSelectedItemPosition();
		final int fpokakvo = pokakvo;
		final int fkursid = kursid;
		final int fkyde = kyde;
		final int fkojid = kojid;
		supportsXls = true;		
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls == true) {
					CheckDataXLS generator2 = new CheckDataXLS(
							getApplicationContext(), startdate, enddate,
							fpokakvo, fkursid,
							fkyde, fkojid, podredipo, podredikak);

					resultexport = generator2.exportDoc();
				} else if (f_useXls == false) {
					CheckDataHtml generator = new CheckDataHtml(
							getApplicationContext(), startdate, enddate,
							fpokakvo, fkursid,
							fkyde, fkojid, podredipo, podredikak);
					resultexport = generator.exportDoc();
					generator.delete();
				}
				Looper.myLooper().quit();
				handler.sendEmptyMessage(0);

				Looper.loop();

			}

		}).start();

	}

	//IVDFR
	private void exportIVDFR() {
		int pokakvo = spinkursdata.getSelectedItemPosition();
		int kursid = 0;
		String kursid_str = null;
		if (kursove_arr != null)
			if (kursove_arr[0].length > 0)
				kursid_str = kursove_arr[0][spinkursove
						.getSelectedItemPosition()];
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();
		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;

		String koj_str = null;
		if (koj > 0) {

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						kojid = Integer.parseInt(koj_str);
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						kojid = Integer.parseInt(koj_str);
				}
			} else if (((kamionspin_arr == null) || (kamionspin_arr.length == 0))
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					kojid = Integer.parseInt(koj_str);

				kyde = 2;
			} else if ((kamionspin_arr != null) && (kamionspin_arr.length > 0)
					&& ((shofspin_arr == null || shofspin_arr.length == 0))) {
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					kojid = Integer.parseInt(koj_str);

				kyde = 1;
			}
		}

		// IVDFR has no XLS path and leaves supportsXls unchanged.
		kojstartira = 5;

		String podpis_str = "";
		if(podpis == 1) {
			podpis_str = this.getPodpis();
		}

		//IFTA
		final String shofer_str = driveriftaed.getText().toString().trim();
		final String feinssn_str = feinssned.getText().toString().trim();
		final String accountno_str = accountnoed.getText().toString().trim();
		final String tripno_str = tripnoed.getText().toString().trim();
		final String fleetno_str = fleetnoed.getText().toString().trim();
		//Край на IFTA

		pdialog.show();
		final int fkojid = kojid;
		final int fkursid = kursid;
		final String fpodpis_str = podpis_str;
		final int fpokakvo = pokakvo;
		final int fkyde = kyde;
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();

				ProbegGorivoHtml generator = new ProbegGorivoHtml(
						getApplicationContext(), fkojid, fkursid, startdate,
						enddate, feinssn_str, accountno_str, tripno_str, fleetno_str, fpodpis_str, shofer_str, fpokakvo, fkyde, fkojid);

				resultexport = generator.exportDoc();
				handler.sendEmptyMessage(0);
				Looper.myLooper().quit();

				Looper.loop();

			}

		}).start();

	}
	
	//По данни от модула гориво - пробег
	private void exportDistanceFueldata() {
		int pokakvo = spinkursdata.getSelectedItemPosition();
		int kursid = 0;
		String kursid_str = null;
		if (kursove_arr != null)
			if (kursove_arr[0].length > 0)
				kursid_str = kursove_arr[0][spinkursove
						.getSelectedItemPosition()];
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();
		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;

		String koj_str = null;
		if (koj > 0) {

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						kojid = Integer.parseInt(koj_str);
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						kojid = Integer.parseInt(koj_str);
				}
			} else if (((kamionspin_arr == null) || (kamionspin_arr.length == 0))
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					kojid = Integer.parseInt(koj_str);

				kyde = 2;
			} else if ((kamionspin_arr != null) && (kamionspin_arr.length > 0)
					&& ((shofspin_arr == null || shofspin_arr.length == 0))) {
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					kojid = Integer.parseInt(koj_str);

				kyde = 1;
			}
		}

		kojstartira = 6;
		final int fpokakvo = pokakvo;
		final int fkursid = kursid;
		final int fkyde = kyde;
		final int fkojid = kojid;
		supportsXls = true;		
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();

				if (f_useXls == true) {
					ProbegGorivoDataXLS generator2 = new ProbegGorivoDataXLS(
							getApplicationContext(), startdate, enddate,
							fpokakvo, fkursid,
							fkyde, fkojid);

					resultexport = generator2.exportDoc();
				} else if (f_useXls == false) {
					ProbegGorivoDataHtml generator = new ProbegGorivoDataHtml(
							getApplicationContext(), startdate, enddate,
							fpokakvo, fkursid,
							fkyde, fkojid);
					resultexport = generator.exportDoc();
					generator.delete();
				}
				Looper.myLooper().quit();
				
				handler.sendEmptyMessage(0);

				Looper.loop();

			}

		}).start();

	}

    private void exportExpensesData() {
        // Records which export is running: 12 here, 13 equipment, 3 dvir, 9 reefer document, 10
        // reefer data, 11 fuel, 7 COD report, 8 COD data.
        kojstartira = 12;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                // Course ids sit in row 0, indexed directly by spinner position with no offset,
                // unlike the selection below; a null or empty list leaves kursid at 0.
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        // A string rejected by nl.notNull leaves kursid at 0; a non-numeric one makes parseInt
        // throw NumberFormatException.
        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        // Only nonzero positions select an id. When both spinner arrays are null or empty no
        // branch matches, so kojid stays 0 and kyde keeps the raw spinner position.
        if (koj > 0) {
            // The guards test the spinner arrays, while the ids come from kamions_arr and
            // shofiors_arr. With both lists filled, kyde must be 1 or 2, or kojid stays 0.
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    // Position 0 maps to no id and leaves kojid at 0; position n reads entry n-1,
                    // so position 3 reads kamions_arr[0][2]. Row 0 of kamions_arr and shofiors_arr
                    // must line up with the spinner entries after position 0.
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                // Only the second list has entries, so the id is read from it and kyde is forced
                // to 2 whatever the first spinner shows.
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                // Only the first list has entries, so kyde is forced to 1.
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        // Final copies let the anonymous Runnable capture these values and fix the selections as
        // they were when the export started.
        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        // Marks this export as offering XLS; exports with only an HTML generator leave the flag
        // untouched.
        supportsXls = true;
        // Reading useXls once means the worker keeps the format chosen at start even if the field
        // changes while it runs.
        final boolean f_useXls = useXls;

        // Shown on the calling thread before the worker starts, so the dialog is up before any
        // completion message can arrive.
        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                // Looper.prepare gives this worker thread its own message queue, which Android
                // requires before a Handler can be created on the thread.
                Looper.prepare();

                if (f_useXls) {
                    // startdate and enddate are fields read when this thread runs, not copies
                    // taken at start, so a change made before the worker reaches here changes the
                    // range.
                    RazhodiDataXLS generator = new RazhodiDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                } else if (!f_useXls) {
                    RazhodiDataHtml generator = new RazhodiDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    // Only the HTML generators get delete() after exportDoc; the XLS branch never
                    // calls it.
                    generator.delete();
                }

                // Sent only after resultexport is assigned, so the message always follows the new
                // result.
                handler.sendEmptyMessage(0);
                Looper.myLooper().quit();

                // The looper was quit above, so Looper.loop returns at once and this thread ends
                // after sending its message.
                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, but HTML only, so supportsXls is not set and
     * useXls is ignored.
     */
    private void exportEkipirovkaData() {
        kojstartira = 13;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;
        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                EquipmentDataHtml generator = new EquipmentDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                resultexport = generator.exportDoc();
                generator.delete();
                Looper.myLooper().quit();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Takes no spinner selections; the report is keyed by the selected row of check_arr and the
     * three text fields.
     */
    private void exportdvir() {
        kojstartira = 3;

        String podpis_str = "";

        // Only podpis 1 fetches a signature; any other value passes an empty string.
        if (podpis == 1) {
            podpis_str = getPodpis();
        }

        String hometerm_str = hometermed.getText().toString().trim();
        if (nl.notNull(hometerm_str)) {
            hterminal.idexists(hometerm_str);
        }

        String truckwh = whtrucked.getText().toString().trim();
        String trailer1wh = whtrailer1ed.getText().toString().trim();
        String trailer2wh = whtrailer2ed.getText().toString().trim();

        final String fpodpis_str = podpis_str;
        final String fhometerm_str = hometerm_str;
        final String ftruckwh = truckwh;
        final String ftrailer1wh = trailer1wh;
        final String ftrailer2wh = trailer2wh;
        pdialog.show();


        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                // checkidpass must index a row of check_arr whose column 5 is numeric; at its
                // initial -200 the lookup throws on this worker thread before the completion
                // message is sent.
                DailyVechInspRep generator = new DailyVechInspRep(getApplicationContext(), fpodpis_str, fhometerm_str, Integer.parseInt(check_arr[checkidpass][5]), ftruckwh, ftrailer1wh, ftrailer2wh);
                resultexport = generator.exportDoc();
                Looper.myLooper().quit();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Takes no selections or date range; the document is keyed only by reefer_id.
     */
    private void exportReeferDoc() {
        kojstartira = 9;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                // Indexed row first by 12, unlike check_arr: reefercheck_arr[12] must hold a
                // numeric value at reefer_id, which must be set beforehand.
                ReeferDocHtml generator = new ReeferDocHtml(getApplicationContext(), Integer.parseInt(reefercheck_arr[12][reefer_id]));
                resultexport = generator.exportDoc();
                Looper.myLooper().quit();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, choosing between the reefer XLS and HTML
     * generators.
     */
    private void exportReeferData() {
        kojstartira = 10;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        supportsXls = true;
        final boolean f_useXls = useXls;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                if (f_useXls) {
                    ReeferCheckDataXLS generator = new ReeferCheckDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                } else if (!f_useXls) {
                    ReeferCheckDataHtml generator = new ReeferCheckDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    generator.delete();
                }
                Looper.myLooper().quit();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, choosing between the fuel XLS and HTML
     * generators.
     */
    private void exportFuelData() {
        kojstartira = 11;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        supportsXls = true;
        final boolean f_useXls = useXls;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                if (f_useXls) {
                    FuelDataXLS generator = new FuelDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                } else if (!f_useXls) {
                    FuelDataHtml generator = new FuelDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    generator.delete();
                }
                Looper.myLooper().quit();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * HTML only, so supportsXls is not set; it additionally passes the sort selections.
     */
    private void exportCODReport() {


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        // Raw spinner positions, passed unchanged to the generator as sort field and direction.
        int podredipo = (int) orderby.getSelectedItemPosition();
        int podredikak = (int) incrdecr.getSelectedItemPosition();

        // Set after the selections are read but still before the worker starts.
        kojstartira = 7;

        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        final int fpodredipo = podredipo;
        final int fpodredikak = podredikak;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                CodrDocHtml generator = new CodrDocHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid, fpodredipo, fpodredikak);
                resultexport = generator.exportDoc();
                Looper.myLooper().quit();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, choosing between the COD XLS and HTML
     * generators.
     */
    private void exportCODData() {

        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        orderby.getSelectedItemPosition();
        incrdecr.getSelectedItemPosition();

        kojstartira = 8;

        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        supportsXls = true;
        final boolean f_useXls = useXls;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                if (f_useXls) {
                    CodDataXLS generator2 = new CodDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator2.exportDoc();
                } else if (!f_useXls) {
                    CodDataHtml generator = new CodDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    generator.delete();
                }
                Looper.myLooper().quit();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

	/**
	 * Sets code 14 and runs FoodDataHtml on a worker thread with the selected course, period mode,
	 * truck-or-driver choice and item.
	 */
	private void exportHranaData() {
		kojstartira = 14;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				// Row 0 of kursove_arr holds the ids, and the course spinner position indexes it
				// directly with no offset.
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		// Stays 0 when no course data is loaded or the selected id is null.
		int kursid = 0;
		// parseInt throws NumberFormatException on a non-numeric id.
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		// 1 selects trucks and 2 selects drivers, as the branches below show. Any other value
		// leaves kojid 0 when both lists are loaded.
		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		// Position 0 of the item spinner has no id of its own, so kojid stays 0. Position n reads
		// id index n - 1, so position 3 reads index 2. If neither list has entries, kojid stays 0
		// and kyde keeps its spinner value.
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				// Only drivers are loaded, so kyde is forced to 2 whatever the type spinner shows.
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				// Only trucks are loaded, so kyde is forced to 1 whatever the type spinner shows.
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		// The Runnable can only capture final locals, so the values are fixed here. Later spinner
		// changes do not reach a running export.
		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Shown before the thread starts, so it is up before the handler message can arrive.
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives the worker thread its own Looper, which Android requires before a Handler
				// is created on that thread.
				Looper.prepare();
				FoodDataHtml exHl = new FoodDataHtml(getApplicationContext(), startdate, enddate,
						fpokakvo, fkursid, fkyde, fkojid);
				// resultexport must be assigned before the message is sent, or the handler may
				// read the previous value.
				resultexport = exHl.exportDoc();
				// Only the HTML generators get delete(). The XLS branches below never call it.
				exHl.delete();
				handler.sendEmptyMessage(0);
				Looper.myLooper().quit();
				// Runs this thread's message queue and returns only once the Looper is quit.
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 15, repeats the selection steps of exportHranaData, then runs the XLS or HTML
	 * tech-def generator depending on useXls.
	 */
	private void exportTechDefData() {
		kojstartira = 15;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					TechDefDataXLS exHl = new TechDefDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					TechDefDataHtml exHl = new TechDefDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 16 and uses the same selection steps, with an XLS or HTML authority generator
	 * chosen by useXls.
	 */
	private void exportAuthorityCheckData() {
		kojstartira = 16;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					AuthorityDataXLS exHl = new AuthorityDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					AuthorityDataHtml exHl = new AuthorityDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 17 and uses the same selection steps, with RunsDataXLS or RunsDataHtml chosen by
	 * useXls.
	 */
	private void exportRunData() {
		kojstartira = 17;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					RunsDataXLS exHl = new RunsDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					RunsDataHtml exHl = new RunsDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 18 and uses the same selection steps, with RunDataXLS or RunDataHtml chosen by
	 * useXls.
	 */
	private void exportRunRecordData() {
		kojstartira = 18;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					RunDataXLS exHl = new RunDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					RunDataHtml exHl = new RunDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Sets code 19 and runs TimeLineHtml only. It leaves supportsXls unchanged, since this export
	 * has no XLS generator.
	 */
	private void exportTimeLine() {
		kojstartira = 19;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				
					TimeLineHtml exHl = new TimeLineHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
					Looper.myLooper().quit();
				
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Sets code 20 and runs RunDataHitchcockHtml only. It leaves supportsXls unchanged, since this
	 * export has no XLS generator.
	 */
	private void exportRunReportHitchcock() {
		kojstartira = 20;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				
					RunDataHitchcockHtml exHl = new RunDataHitchcockHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
					Looper.myLooper().quit();
				
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.export, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// Every item goes to the superclass handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.export_frag, container,
					false);
			return rootView;
		}
	}
	
	/**
	 * Reads the current selections and reports the outcome held in resultexport. On success for a
	 * known document type, it also hides the export controls and records the export in the history
	 * table.
	 */
	private void showExport() {
		/** What to export */
		spinkakvo.getSelectedItemPosition();

		int kursid = 0;
		// pokakvo decides how the history title is qualified. 0 appends the date range and the
		// chosen truck or driver, 1 appends the run id, and any other value appends nothing.
		int pokakvo = spinkursdata.getSelectedItemPosition();

		String kurstr = null;
		// Only the id row kursove_arr[0] is read, and its columns must line up one to one with the
		// spinkursove positions.
		if(kursove_arr!=null && kursove_arr[0].length > 0){
			kurstr = kursove_arr[0][spinkursove.getSelectedItemPosition()];
		}
		if(nl.notNull(kurstr)){
			// Integer.parseInt throws NumberFormatException, so the id row must hold plain decimal
			// integers. kursid stays 0 when no run id string is found.
			kursid = Integer.parseInt(kurstr);
		}
		/** What to export */

		/** From who to export */
		int kakvokamshofior = spinkakvokamshofior.getSelectedItemPosition(); // 0-none,
																				// 1-kamion,
																				// 2-shofior
		int kojkamshof = spinkojkamshof.getSelectedItemPosition();
		// 0 means no truck or driver; the title builders check id_kamshof > 0 before reading the
		// name columns.
		int id_kamshof = 0;
		if(kojkamshof>0){
			String kamshof = null;
			// With both lists filled, the type comes from spinkakvokamshofior. A type of 0 leaves
			// id_kamshof at 0, so no truck or driver is named in the history title.
			if(kamionspin_arr!=null && shofspin_arr!=null && kamionspin_arr.length>0 && shofspin_arr.length>0){
				if (kakvokamshofior == 1) {	
					// Spinner position 0 selects nobody, which is why this block runs only for
					// kojkamshof > 0, and position n reads column n-1. kamions_arr[0] holds the
					// ids and kamions_arr[1] the truck text used later in the history title.
					kamshof = kamions_arr[0][kojkamshof-1];
					if(nl.notNull(kamshof))
					id_kamshof = Integer.parseInt(kamshof);
				} else if (kakvokamshofior == 2) {
					// shofiors_arr[0] holds the driver ids; rows 1 and 2 at the same column are
					// joined with a space into the driver text further down.
					kamshof = shofiors_arr[0][kojkamshof-1];
					if(nl.notNull(kamshof))
					id_kamshof = Integer.parseInt(kamshof);
				}
			}else if(kamionspin_arr==null || kamionspin_arr.length==0){
	    		if(shofspin_arr!=null && shofspin_arr.length>0){
	    			kamshof = shofiors_arr[0][kojkamshof-1];
					if(nl.notNull(kamshof))
					id_kamshof = Integer.parseInt(kamshof);
					kakvokamshofior = 2;
				}
			}else if(kamionspin_arr!=null && kamionspin_arr.length>0){
				if(shofspin_arr==null || shofspin_arr.length==0){
					kamshof = kamions_arr[0][kojkamshof-1];
					if(nl.notNull(kamshof))
						id_kamshof = Integer.parseInt(kamshof);
					kakvokamshofior = 1;
				}
			}
		}
		/** From who to export */

		/** Order by */
		orderby.getSelectedItemPosition();
		incrdecr.getSelectedItemPosition();
		/** Order by */

		if (resultexport != null && resultexport.length>0) {
			
			// resultexport[0] is a status code. "1" means exported, with the file name in [1]; "0"
			// means no data, "2" no SD card and "3" an export error. Any other code leaves tinfo
			// as it was.
			if (resultexport[0].equals("1")) { // Exported
				// A success without a file name changes nothing on screen and writes no history
				// row.
				if(nl.notNull(resultexport[1])){
					// WHICH DOCUMENT
					if (kojstartira == 1) { // Driver's daily log
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */

						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						
						// SimpleDateFormat uses the device's default time zone, so datachas is
						// local time. The yyyy-MM-dd HH:mm:ss form sorts as text in the same order
						// as in time.
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						// The type name is upper-cased, and each qualifier goes on its own
						// following line after "\n": first the dates, then the truck or driver.
						String tipdok = getString(R.string.driversdailylog)
								.toUpperCase();
						// Unlike the other dated branches, only one date is appended here, with no
						// start or end label, and startdate wins when both are set. No truck,
						// driver or run line is added.
						if (pokakvo == 0) {
							if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n"
										+ ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n"
										+ ff.dendata(enddate);
							}
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	// Every new history row starts with izpratenopoemail as the string "0".
				    	val.put("izpratenopoemail", "0");
						
						// idrecord keeps the id returned by this insert and is overwritten by
						// every later successful export.
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 2) { // Timer data
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// The timer data branch also hides the signature controls and clears the
						// signature status text.
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						podpisstat.setText("");
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */

						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.timerdata)
								.toUpperCase();
						if (pokakvo == 0) {
							// With both dates, the line reads "start - end" without labels. With
							// only one date, it is prefixed with the start or end label so the
							// reader can tell which bound it is.
							if (nl.notNull(startdate)
									&& nl.notNull(enddate)) {
								tipdok = tipdok
										+ "\n"
										+ ff.dendata(startdate)
										+ " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n"
										+ getString(R.string.start) + " "
										+ ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n"
										+ getString(R.string.end) + " "
										+ ff.dendata(enddate);
							}
							// The truck or driver line is added only when a real id was parsed,
							// and its text comes from the same column kojkamshof-1 as that id.
							if (kakvokamshofior == 1 && id_kamshof > 0) {		
								String drivdet = getString(R.string.truck) + " "
										+ kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							// kursid is 0 when no run was selected, so the line then ends in " 0".
							String krdet = getString(R.string.run) + " "
									+ kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 3) { // DVIR
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// The DVIR branch hides the three wht rows and their dividers instead of
						// the signature controls.
						l1wht.setVisibility(View.GONE);
						ll1wht.setVisibility(View.GONE);
						div2wht.setVisibility(View.GONE);
						l2wht.setVisibility(View.GONE);
						ll2wht.setVisibility(View.GONE);
						div3wht.setVisibility(View.GONE);
						l3wht.setVisibility(View.GONE);
						ll3wht.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */

						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						// The DVIR title carries no date, truck, driver or run qualifier, whatever
						// pokakvo holds.
						String tipdok = getString(R.string.dvir).toUpperCase();
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
				    	
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 4) { // Daily check
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						// As in the timer data branch, the signature status text is cleared here
						// as well as hidden.
						podpisstat.setText("");
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.dailycheckdata)
								.toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)
									&& nl.notNull(enddate)) {
								tipdok = tipdok
										+ "\n"
										+ ff.dendata(startdate)
										+ " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n"
										+ getString(R.string.start) + " "
										+ ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n"
										+ getString(R.string.end) + " "
										+ ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) + " "
										+ kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									+ kursid;
							tipdok = tipdok + "\n" + krdet;
						}												
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
				    	
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 5) { // IVDR
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.ivdrlong)
								.toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)
									&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n"+ ff.dendata(startdate)
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n"+ getString(R.string.start) +
												  " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n"+ getString(R.string.end) + 
												  " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									+ kursid;
							tipdok = tipdok + "\n" + krdet;
						}	
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 6) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.distanceandfueldata)
								.toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 7) { // COD report
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.codreport).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 8) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.coddatalong)
								.toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 9) {
						// MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						// The reefer inspection title is the type name alone, with no qualifier
						// lines.
						String tipdok = getString(R.string.reeferinspection)
								.toUpperCase();						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 10) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.reefercheckdata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 11) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.fueldata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 12) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.expensesdata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 13) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.equipmentdata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 14) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.fooddata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 15) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.technicaldefectdata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " +ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
						
					} else if (kojstartira == 16) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.authoritycheckdata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
					} else if (kojstartira == 17) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.rundata).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
					} else if (kojstartira == 18) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						// This type uses the run label itself as its title. That is the same
						// string that precedes the run id when pokakvo is 1, so such a title shows
						// the label twice.
						String tipdok = getString(R.string.run).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
					} else if (kojstartira == 19) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.timeline).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
					} else if (kojstartira == 20) {
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						desc9.setVisibility(View.GONE);
						desc5.setVisibility(View.GONE);
						desc6.setVisibility(View.GONE);
						div3x.setVisibility(View.GONE);
						desc5ht.setVisibility(View.GONE);
						desc6ht.setVisibility(View.GONE);

						// not drivers epod
						divsignit.setVisibility(View.GONE);
						but_sign_it.setVisibility(View.GONE);
						/** MAKE NOT VISIBLE THE CHECKS AND THE EXPORT BUTTON */
						
						desc5zz.setVisibility(View.VISIBLE);
						desc6zz.setVisibility(View.VISIBLE);
						desc9zz.setVisibility(View.VISIBLE);
						tinfo.setText(getString(R.string.exportedfile) + ": "
								+ resultexport[1]);
						
						/** SAVE THE DOCUMENT IN HISTORY DB */
						ProDb db = new ProDb(getApplicationContext());
						ContentValues val = new ContentValues();

						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String thisdate = formatter.format(new Date());
						
						String tipdok = getString(R.string.runreporthitchcock).toUpperCase();
						if (pokakvo == 0) {
							if (nl.notNull(startdate)&& nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + ff.dendata(startdate) 
											  + " - " + ff.dendata(enddate);
							} else if (nl.notNull(startdate)) {
								tipdok = tipdok + "\n" + getString(R.string.start) 
												  + " " + ff.dendata(startdate);
							} else if (nl.notNull(enddate)) {
								tipdok = tipdok + "\n" + getString(R.string.end) 
												  + " " + ff.dendata(enddate);
							}
							if (kakvokamshofior == 1 && id_kamshof > 0) {							
								String drivdet = getString(R.string.truck) 
											   + " " + kamions_arr[1][kojkamshof-1];
								tipdok = tipdok + "\n" + drivdet; // for truck
							} else if (kakvokamshofior == 2 && id_kamshof > 0) {
								String drivdet = getString(R.string.driver)
										+ " " + shofiors_arr[1][kojkamshof-1] + " " + shofiors_arr[2][kojkamshof-1]; 
								tipdok = tipdok + "\n" + drivdet; // for driver
							}
						} else if (pokakvo == 1) {
							String krdet = getString(R.string.run) + " "
									       + kursid;
							tipdok = tipdok + "\n" + krdet;
						}
						
						val.put("datachas", thisdate);
						val.put("tipdokument", tipdok);
						val.put("zapisanopapkaiime", resultexport[1]);
				    	val.put("izpratenopoemail", "0");
						
						idrecord = db.insertdb("eksportdokistoriq", val, "eksportdokistoriq_ID");
						db.close();
						/** SAVE THE DOCUMENT IN HISTORY DB */
					}

				}
			} else if (resultexport[0].equals("0")) { //no data found
				// No controls are hidden on this path, so the export options stay on screen.
				tinfo.setText(getString(R.string.nodatafound));
			} else if (resultexport[0].equals("2")) { //no sdcard
				tinfo.setText(getString(R.string.nosdcard));
			} else if (resultexport[0].equals("3")) { //exporting error
				tinfo.setText(getString(R.string.exportingerror));
			}
		}
	}

	/**
	 * Captures the signature view, scales it to 320 by 200 and returns it as Base64-encoded PNG.
	 * Returns null when the view gives no drawing cache.
	 */
	private String getPodpis() {
		String popdisimg = null;
		// When the view yields no drawing cache, the block below is skipped and null is returned
		// without encoding anything.
		bitmap = epodpis.getDrawingCache();
		if (bitmap != null) {

			// Each ratio divides a side by its own target, so the scaled bitmap always comes out
			// at 320 by 200 whatever the view size. For example, a 640 by 400 cache gives ratios 2
			// and 2, and a 480 by 200 cache gives 1.5 and 1; both end at 320 by 200. The drawn
			// signature's aspect ratio is therefore not kept.
			float widratio = bitmap.getWidth() / 320f;
			float heiratio = bitmap.getHeight() / 200f;
			int widthbmp = Math.round(bitmap.getWidth() / widratio);
			int heightbmp = Math.round(bitmap.getHeight() / heiratio);

			resizedbitmap = Bitmap.createScaledBitmap(bitmap, widthbmp,
					heightbmp, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so Bitmap.compress ignores the quality argument of 10 and it does
			// not make the output smaller.
			resizedbitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
			// Base64.DEFAULT breaks the output into lines, so whatever stores or sends this string
			// must accept embedded newlines.
			popdisimg = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

			// The static fields are cleared after encoding so the class-wide references do not
			// keep the last signature bitmaps between calls.
			if (bitmap != null) {
				bitmap = null;
			}
			if (resizedbitmap != null) {
				resizedbitmap = null;
			}
		}
		return popdisimg;
	}
}
