/*
 * Shows one screen of truck, driver, trailer, cargo and company details. All of it is filled once
 * in onCreate from database lookup objects and split into seven sections that the user opens and
 * closes by tapping. The source depends on the id returned by DBkursaktiv. When that id is
 * positive, the run row read through DBkursById supplies the truck, driver, trailer, cargo and
 * company ids. Otherwise the ids stored in DBgetNastrojki fill the truck, driver, trailers and
 * carrier, and the run, cargo and other company fields stay empty. The lookup objects and the
 * open/closed flags are fields, and every later filling block reads objects built at the top of
 * onCreate, so that creation order must be kept.
 */
package bg.milavan.truckmanagerpro2de;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * All logic runs in onCreate. The fields only keep view references, lookup objects and section
 * flags alive for the click listeners and for later blocks of the same method.
 */
public class Emergency extends ActionBarActivity {
    /**
     * Static, so every instance of the activity shares this typeface. Each onCreate replaces it
     * with font(3) from a new MyFonts before any label reads it.
     */
    private static Typeface fonta=null;
    /**
     * Created in onCreate with the activity as context. Its only use here is to produce the
     * typeface stored in fonta.
     */
    private MyFonts font = null;
    // section headers
    private TextView runt;
    /**
     * Header captions for the sections. Each one gets fonta and an upper-cased resource string,
     * and stays fixed after onCreate.
     */
    private TextView truckinfot;
    private TextView driverinfot;
    private TextView trailert1;
    private TextView trailert2;
    private TextView cargoinfot;
    private TextView companyinfot;
    // run info
    private TextView startpt;
    private EditText startped;
    private TextView finishpt;
    private EditText finishped;
    /**
     * Tappable header rows. onCreate gives each one a click listener that shows or hides exactly
     * one TableLayout below.
     */
    private LinearLayout but_run;
    private LinearLayout but_truck;
    private LinearLayout but_driver;
    private LinearLayout but_trailer1;
    private LinearLayout but_trailer2;
    private LinearLayout but_cargo;
    private LinearLayout but_company;
    private TextView tiptovart;
    private EditText tiptovared;
    private TextView specinstt;
    private  EditText specinsted;
    // tables
    private TableLayout tabruninfo;
    private TableLayout tabtruckinfo;
    private TableLayout tabdriverinfo;
    private TableLayout tabtrailer1info1;
    /**
     * Despite its name, this field is bound to R.id.tabtrailerinfo2 and is toggled by
     * but_trailer2, so it holds the trailer 2 section.
     */
    private TableLayout tabtrailer1info2;
    private TableLayout tabcargoinfo;
    private TableLayout tabcompanyinfo;
    // truck
    private TextView regnomert;
    /**
     * Truck label/value pairs. The TextView of each pair shows the caption and the EditText shows
     * the value, which is set only when the source column is present.
     */
    private EditText regnomered;
    private TextView ownert;
    private EditText ownered;
    private TextView carriert;
    private EditText carriered;
    private TextView markat;
    private EditText markaed;
    private TextView modelt;
    private EditText modeled;
    private TextView cvqtt;
    private EditText cvqted;
    private TextView visochinat;
    private EditText visochinaed;
    private TextView shirochinat;
    private EditText shirochinaed;
    private TextView dyljinat;
    private EditText dyljinaed;
    private TextView teglot;
    private  EditText tegloed;
    private TextView cargomaxt;
    private EditText cargomaxed;
    private TextView gorivotipt;
    private EditText gorivotiped;
    private TextView rezervoart;
    private EditText rezervoared;
    private TextView akumt;
    private EditText akumed;
    private TextView akumopt;
    private EditText akumoped;
    private TextView pojart;
    private EditText pojared;
    private TextView aptechkat;
    private EditText aptechkaed;
    private TextView techt;
    private EditText teched;
    // driver
    private TextView imsht;
    private EditText imshed;
    private TextView personnumt;
    private EditText personnumed;
    private TextView inclicekont;
    private EditText inclicekoned;
    private TextView inctelkont;
    private  EditText  inctelkoned;
    private TextView knijkanomt;
    private  EditText knijkanomed;
    private TextView knijkavalt;
    private EditText knijkavaled;
    private TextView lichnanomt;
    private EditText lichnanomed;
    private  TextView lichnavalt;
    private  EditText lichnavaled;
    private TextView opasnitovt;
    private EditText opasnitoved;
    private  TextView mediztit;
    private EditText mediztied;
    // trailer1
    private TextView t1regnomert;
    /**
     * Trailer 1 label/value pairs. Every caption is the trailer1 string followed by the field's
     * own string.
     */
    private EditText t1regnomered;
    private TextView t1sobstt;
    private EditText t1sobsted;
    private TextView   t1carriert;
    private  EditText   t1carriered;
    private TextView   t1markat;
    private EditText t1markaed;
    private  TextView   t1modelt;
    private  EditText t1modeled;
    private TextView t1cvqtt;
    private  EditText t1cvqted;
    private TextView t1vist;
    private  EditText t1vised;
    private TextView t1shirt;
    private EditText t1shired;
    private  TextView t1dylt;
    private EditText t1dyled;
    private TextView t1teglot;
    private  EditText t1tegloed;
    private TextView t1cargoteglot;
    private EditText t1cargotegloed;
    private  TextView t1osmaxt;
    private  EditText t1osmaxed;
    private TextView t1hladt;
    private EditText t1hladed;
    private TextView t1gorivot;
    private  EditText t1gorivoed;
    private TextView t1rezervoart;
    private EditText t1rezervoared;
    private TextView t1akumt;
    private  EditText t1akumed;
    private TextView t1akumdatt;
    private EditText t1akumdated;
    private TextView t1godteht;
    private EditText t1godtehed;
    // obj
    private DBkursById kurs_obj=null;
    /**
     * Used only to obtain the active run id at the start of onCreate.
     */
    private DBkursaktiv aktivkurs_obj=null;
    private DBkamionById kamion_obj=null;
    /**
     * Truck looked up by the id stored in the settings. It feeds the truck section and the company
     * carrier field only when there is no positive active run id.
     */
    private DBkamionById kamion2_obj=null;
    /**
     * Looked up from the same run column as kamion_obj. The cargo block reads it only for the
     * suffix placed after the net and gross weights.
     */
    private DBkamionById kamionc_obj=null;
    private DBgetNastrojki nastrojki_obj=null;
    private DBfirmaById carrier_obj=null;
    /**
     * Shared by both trailer blocks. When both trailers exist, the trailer 2 block overwrites what
     * the trailer 1 block stored here.
     */
    private DBfirmaById carrier1r_obj=null;
    private DBfirmaById fshipper_obj=null;
    private DBfirmaById freciever_obj=null;
    private DBfirmaById fbillto_obj=null;
    private DBfirmaById fcarrier_obj=null;
    private DBshofiorById shofior_obj=null;
    /**
     * Trailer lookups. When neither the run nor the settings name a trailer, these stay null and
     * the matching trailer block is skipped entirely, which leaves its values as laid out.
     */
    private DBremarkeById rem1_obj=null;
    private DBremarkeById rem2_obj=null;
    /**
     * Every optional String column passes through notNull before it is shown or parsed.
     */
    private IsNotNull nullChecker=null;
    /**
     * Open/closed flags for the seven sections: 0 means the table is GONE and 1 means VISIBLE.
     * Only these two values are ever assigned, so each tap flips between them. They start at 0 to
     * match the tables hidden in onCreate.
     */
    private int visruni=0;
    private int vistrucki=0;
    private int visdriveri=0;
    private int vistrailer1i=0;
    private  int vistrailer2i=0;
    private  int viscargoi=0;
    private  int viscompanyi=0;
    //trailer2
    private TextView   t2regnomert;
    /**
     * Trailer 2 label/value pairs, mirroring the trailer 1 fields. They are filled from rem2_obj
     * using the same column layout.
     */
    private EditText t2regnomered;
    private TextView t2sobstt;
    private EditText t2sobsted;
    private TextView   t2carriert;
    private  EditText   t2carriered;
    private TextView   t2markat;
    private EditText t2markaed;
    private  TextView   t2modelt;
    private  EditText t2modeled;
    private TextView t2cvqtt;
    private  EditText t2cvqted;
    private TextView t2vist;
    private  EditText t2vised;
    private TextView t2shirt;
    private EditText t2shired;
    private  TextView t2dylt;
    private EditText t2dyled;
    private TextView t2teglot;
    private  EditText t2tegloed;
    private TextView t2cargoteglot;
    private EditText t2cargotegloed;
    private  TextView t2osmaxt;
    private  EditText t2osmaxed;
    private TextView t2hladt;
    private EditText t2hladed;
    private TextView t2gorivot;
    private  EditText t2gorivoed;
    private TextView t2rezervoart;
    private EditText t2rezervoared;
    private TextView t2akumt;
    private  EditText t2akumed;
    private TextView t2akumdatt;
    private EditText t2akumdated;
    private TextView t2godteht;
    private EditText t2godtehed;
    // cargo
    private TextView ctiptovart;
    /**
     * Cargo label/value pairs. They are filled only from the active run.
     */
    private EditText ctiptovared;
    private  TextView chladt;
    private EditText chladed;
    private TextView cbolt;
    private EditText cboled;
    private TextView cprot;
    private EditText cproed;
    private TextView ctegnett;
    private EditText ctegneted;
    private TextView ctegbrutt;
    private EditText ctegbruted;
    private  TextView ckomentt;
    private EditText ckomented;
    // company
    private  TextView fshippert;
    /**
     * Company label/value pairs. Each value holds a multi-line block built from a DBfirmaById row.
     */
    private EditText fshippered;
    private  TextView frecievert;
    private EditText frecievered;
    private  TextView fbilltot;
    private  EditText fbilltoed;
    private  TextView fcarriert;
    private  EditText fcarriered;
    /**
     * Built with the instance, before onCreate runs. Every numeric column passes through its
     * formatdigit, and the result is followed by a space and a unit string read from another
     * column.
     */
    private  LFormat numberFormatter=new LFormat();
    /**
     * Needs a Context, so it is created in onCreate. Its dendata is applied to every date-like
     * column before display.
     */
    private TimeDateforms dateFormatter=null;
    /**
     * Loaded from the R.array.yesno resource. Index 1 is shown when a flag column equals "1", and
     * index 0 for any other non-null flag.
     */
    private String yn[]=null;


    /**
     * Fills the whole screen in one pass: resolve ids, build the lookup objects, then bind and
     * populate each section in turn, attaching that section's toggle listener. Nothing is reloaded
     * later, so data changed elsewhere appears only when the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the layout and action bar calls that follow.
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first; without it those
        // lookups would find no views.
        setContentView(R.layout.emergency_act);
        // The screen uses its own header rows instead of the action bar, so the bar is hidden
        // right away.
        getSupportActionBar().hide();
        font=new MyFonts(this);
        // The same typeface object is applied to every caption set below.
        fonta=font.font(3);
        nullChecker=new IsNotNull();
        // Built from the application context rather than the activity.
        dateFormatter=new TimeDateforms(getApplicationContext());
        // Must be loaded before the trailer and cargo blocks index into it.
        yn=getResources().getStringArray(R.array.yesno);
        aktivkurs_obj=new DBkursaktiv();
        // A positive value selects the run-based path throughout onCreate. Zero or less means no
        // active run, and the blocks then fall back to settings ids or leave fields empty.
        int aktivk=aktivkurs_obj.aktivkursid(this);

        if (aktivk>0) {
            // Created only for a positive id. Every later read of kurs_obj sits inside the same
            // aktivk>0 test, so it is never read while null.
            kurs_obj = new DBkursById(getApplicationContext(), aktivk);
        }
        if (aktivk>0) {
            // Column 25 of the run row is parsed as the truck id. Integer.parseInt throws
            // NumberFormatException for a null or non-numeric string, which would end onCreate.
            kamion_obj = new DBkamionById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(25)));
        }
        // Created unconditionally, because the fallback ids are read even when a run is active.
        nastrojki_obj=new DBgetNastrojki(getApplicationContext());
        String akt_rem1=null;
        String akt_rem2=null;
        if (aktivk>0) {
            // Columns 26 and 27 of the run row hold the trailer ids. When present, they take
            // priority over the settings ids read below.
            akt_rem1 = kurs_obj.getCol(26);
            akt_rem2 = kurs_obj.getCol(27);
        }
        // Fallback ids read as Strings. Any of them may be null when the setting was never stored.
        String nkamion=nastrojki_obj.kamion_ID();
        String nshofior=nastrojki_obj.shofior_ID();
        String nrem1=nastrojki_obj.remarke1_ID();
        String nrem2=nastrojki_obj.remarke2_ID();
        // Zero means "not set". Later tests use >0, so a stored value of 0 or below is treated the
        // same as an absent one.
        int naskamion=0;
        int nasshofior=0;
        int nrem1i=0;
        int nrem2i=0;
        if (nullChecker.notNull(nrem1)) {nrem1i=Integer.parseInt(nrem1);}
        if (nullChecker.notNull(nrem2)) {nrem2i=Integer.parseInt(nrem2);}
        // Example: run column 26 = "7" and settings remarke1 = "3" selects trailer 7. With column
        // 26 null, trailer 3 is used. With both absent, rem1_obj stays null and the trailer 1
        // block is skipped.
        if (nullChecker.notNull(akt_rem1)) {rem1_obj=new DBremarkeById(getApplicationContext(),Integer.parseInt(akt_rem1));}
        else {
            if (nrem1i>0) {rem1_obj=new DBremarkeById(getApplicationContext(),nrem1i);}
        }
        // Same priority rule for the second trailer: the run's column 27 first, then the settings
        // remarke2 id.
        if (nullChecker.notNull(akt_rem2)) {rem2_obj=new DBremarkeById(getApplicationContext(),Integer.parseInt(akt_rem2));}
        else {
            if (nrem2i>0){rem2_obj=new DBremarkeById(getApplicationContext(),nrem2i);}
        }

        if (nullChecker.notNull(nshofior)) {nasshofior=Integer.parseInt(nshofior);}
        if (nullChecker.notNull(nkamion)) {naskamion=Integer.parseInt(nkamion);}
        // kamion2_obj is built whenever the settings hold a truck, even during an active run, but
        // it is read only in the branches taken when aktivk is not positive.
        if (naskamion>0) {kamion2_obj=new DBkamionById(getApplicationContext(),naskamion);}
        // The driver comes from run column 24 when a run is active, otherwise from the settings
        // id. With neither, shofior_obj stays null, and the driver block below tests the same two
        // conditions before reading it.
        if (aktivk>0) {
            shofior_obj=new DBshofiorById(getApplicationContext(),Integer.parseInt(kurs_obj.getCol(24)));
        }
        else {
            if (nasshofior>0) {shofior_obj=new DBshofiorById(getApplicationContext(),nasshofior);}
        }
        // Header rows that act as section toggles. Their listeners are attached further down,
        // after each section is filled.
        but_run=(LinearLayout)findViewById(R.id.but_run);
        but_truck=(LinearLayout)findViewById(R.id.but_truck);
        but_driver=(LinearLayout)findViewById(R.id.but_driver);
        but_trailer1=(LinearLayout)findViewById(R.id.but_trailer1);
        but_trailer2=(LinearLayout)findViewById(R.id.but_trailer2);
        but_cargo=(LinearLayout)findViewById(R.id.but_cargo);
        but_company=(LinearLayout)findViewById(R.id.but_company);
        runt=(TextView)findViewById(R.id.runt);
        runt.setTypeface(fonta);
        // String.toUpperCase() uses the device's default locale, so the casing of captions follows
        // the current language setting.
        runt.setText(getString(R.string.run).toUpperCase());
        truckinfot=(TextView)findViewById(R.id.truckinfot);
        truckinfot.setTypeface(fonta);
        truckinfot.setText(getString(R.string.truck).toUpperCase());
        driverinfot=(TextView)findViewById(R.id.driverinfot);
        driverinfot.setTypeface(fonta);
        driverinfot.setText(getString(R.string.driver).toUpperCase());
        trailert1=(TextView)findViewById(R.id.trailert1);
        trailert1.setTypeface(fonta);
        trailert1.setText(getString(R.string.trailer1).toUpperCase());
        trailert2=(TextView)findViewById(R.id.trailert2);
        trailert2.setTypeface(fonta);
        trailert2.setText(getString(R.string.trailer2).toUpperCase());
        cargoinfot=(TextView)findViewById(R.id.cargoinfot);
        cargoinfot.setTypeface(fonta);
        cargoinfot.setText(getString(R.string.cargo).toUpperCase());
        companyinfot=(TextView)findViewById(R.id.companyinfot);
        companyinfot.setTypeface(fonta);
        companyinfot.setText(getString(R.string.company).toUpperCase());
        // all sections start collapsed
        tabruninfo=(TableLayout)findViewById(R.id.tabruninfo);
        // All seven tables start hidden. This matches the initial 0 of every vis flag, which the
        // listeners rely on for their first tap to open the section.
        tabruninfo.setVisibility(View.GONE);
        tabtruckinfo=(TableLayout)findViewById(R.id.tabtruckinfo);
        tabtruckinfo.setVisibility(View.GONE);
        tabdriverinfo=(TableLayout)findViewById(R.id.tabdriverinfo);
        tabdriverinfo.setVisibility(View.GONE);
        tabtrailer1info1=(TableLayout)findViewById(R.id.tabtrailer1info1);
        tabtrailer1info1.setVisibility(View.GONE);
        // The view id here is tabtrailerinfo2, not a trailer 1 id, and the trailer 2 header
        // toggles this table.
        tabtrailer1info2=(TableLayout)findViewById(R.id.tabtrailerinfo2);
        tabtrailer1info2.setVisibility(View.GONE);
        tabcargoinfo=(TableLayout)findViewById(R.id.tabcargoinfo);
        tabcargoinfo.setVisibility(View.GONE);
        tabcompanyinfo=(TableLayout)findViewById(R.id.tabcompanyinfo);
        tabcompanyinfo.setVisibility(View.GONE);
        // run info
        startpt=(TextView)findViewById(R.id.startpt);
        startpt.setTypeface(fonta);
        startpt.setText(getString(R.string.startlocation).toUpperCase());
        startped=(EditText)findViewById(R.id.startped);
        // The start field shows run columns 13 and 14 on two lines. For example, "A" and "B"
        // become "A\nB".
        if (aktivk>0) {
            String start_str=kurs_obj.getCol(13)+"\n"+kurs_obj.getCol(14);
            startped.setText(start_str);
        }
        else {
            // Only an id of exactly 0 shows the noactiverun message. A negative id leaves whatever
            // text the layout gives the field.
            if (aktivk==0) {
                startped.setText(getString(R.string.noactiverun));
            }
        }
        finishpt=(TextView)findViewById(R.id.finishpt);
        finishpt.setTypeface(fonta);
        finishpt.setText(getString(R.string.destination).toUpperCase());
        finishped=(EditText)findViewById(R.id.finishped);
        if (aktivk>0) {
            // The destination uses columns 16 and 17 in the same two-line form as the start
            // location.
            String finishp_str=kurs_obj.getCol(16)+"\n"+kurs_obj.getCol(17);
            finishped.setText(finishp_str);
        }
        else {
            if (aktivk==0) {
                // With no active run, the destination is cleared rather than given a message,
                // because the message already appears in the start field.
                finishped.setText("");
            }
        }
        tiptovart=(TextView)findViewById(R.id.tiptovart);
        tiptovart.setTypeface(fonta);
        tiptovart.setText(getString(R.string.loadtype).toUpperCase());
        tiptovared=(EditText)findViewById(R.id.tiptovared);
        // Load type merges run column 8 with run column 51. Example: "Steel" and "Fragile" give
        // "Steel\nFragile". With only column 51 present, the field shows "Fragile". With neither
        // present, it shows "".
        if (aktivk>0) {
            String tovar_str=kurs_obj.getCol(8);
            String kommentart=kurs_obj.getCol(51);
            // Both parts absent: the field is explicitly emptied.
            if (!(nullChecker.notNull(tovar_str)) && !(nullChecker.notNull(kommentart))){
                tiptovared.setText("");
            }
            else {
                String total="";
                // The newline is added only when both parts exist, so a single part never gets a
                // leading or trailing line break.
                if (nullChecker.notNull(tovar_str)) {
                    total = tovar_str;
                    if (nullChecker.notNull(kommentart)) {
                        total = total + "\n" + kommentart;
                    }
                }
                else if (nullChecker.notNull(kommentart)) {total=kommentart;}
                tiptovared.setText(total);
            }
        } else {tiptovared.setText("");}
        specinstt=(TextView)findViewById(R.id.specinstt);
        specinstt.setTypeface(fonta);
        specinstt.setText(getString(R.string.specialinstr).toUpperCase());
        specinsted=(EditText) findViewById(R.id.specinsted);
        // Special instructions come from run column 47. With an active run but a null column, the
        // field is left untouched rather than cleared.
        if (aktivk>0) {
            String specinst_str=kurs_obj.getCol(47);
            if (nullChecker.notNull(specinst_str)) {specinsted.setText(specinst_str);}
        }
        else {
            specinsted.setText("");
        }
        // Toggle pattern repeated for every section. Flag 0 means the table is hidden, so a tap
        // sets the flag to 1 and shows it; flag 1 hides it and sets the flag back to 0. The flag
        // lives in a field because the anonymous listener must write it.
        but_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visruni == 0) {
                    visruni = 1;
                    tabruninfo.setVisibility(View.VISIBLE);
                } else {
                    if (visruni == 1) {
                        visruni = 0;
                        tabruninfo.setVisibility(View.GONE);
                    }
                }
            }
        });
        // truck info
        regnomert=(TextView)findViewById(R.id.regnomert);
        regnomert.setTypeface(fonta);
        regnomert.setText(getString(R.string.plate).toUpperCase());
        regnomered=(EditText)findViewById(R.id.regnomered);
        ownert=(TextView)findViewById(R.id.ownert);
        ownert.setTypeface(fonta);
        ownert.setText(getString(R.string.owner).toUpperCase());
        ownered=(EditText)findViewById(R.id.ownered);
        carriert=(TextView)findViewById(R.id.carriert);
        carriert.setTypeface(fonta);
        carriert.setText(getString(R.string.carrier).toUpperCase());
        carriered=(EditText)findViewById(R.id.carriered);
        markat=(TextView)findViewById(R.id.markat);
        markat.setTypeface(fonta);
        markat.setText(getString(R.string.make).toUpperCase());
        markaed=(EditText)findViewById(R.id.markaed);
        modelt=(TextView)findViewById(R.id.modelt);
        modelt.setTypeface(fonta);
        modelt.setText(getString(R.string.model).toUpperCase());
        modeled=(EditText)findViewById(R.id.modeled);
        cvqtt=(TextView)findViewById(R.id.cvqtt);
        cvqtt.setTypeface(fonta);
        cvqtt.setText(getString(R.string.colort).toUpperCase());
        cvqted=(EditText)findViewById(R.id.cvqted);
        visochinat=(TextView)findViewById(R.id.visochinat);
        visochinat.setTypeface(fonta);
        visochinat.setText(getString(R.string.height).toUpperCase());
        visochinaed=(EditText)findViewById(R.id.visochinaed);
        shirochinat=(TextView)findViewById(R.id.shirochinat);
        shirochinat.setTypeface(fonta);
        shirochinat.setText(getString(R.string.width).toUpperCase());
        shirochinaed=(EditText)findViewById(R.id.shirochinaed);
        dyljinat=(TextView)findViewById(R.id.dyljinat);
        dyljinat.setTypeface(fonta);
        dyljinat.setText(getString(R.string.length).toUpperCase());
        dyljinaed=(EditText)findViewById(R.id.dyljinaed);
        teglot=(TextView)findViewById(R.id.teglot);
        teglot.setTypeface(fonta);
        teglot.setText(getString(R.string.weight).toUpperCase());
        tegloed=(EditText)findViewById(R.id.tegloed);
        cargomaxt=(TextView)findViewById(R.id.cargomaxt);
        cargomaxt.setTypeface(fonta);
        cargomaxt.setText(getString(R.string.maximumloadweight).toUpperCase());
        cargomaxed=(EditText)findViewById(R.id.cargomaxed);
        gorivotipt=(TextView)findViewById(R.id.gorivotipt);
        gorivotipt.setTypeface(fonta);
        gorivotipt.setText(getString(R.string.fueltype).toUpperCase());
        gorivotiped=(EditText)findViewById(R.id.gorivotiped);
        rezervoart=(TextView)findViewById(R.id.rezervoart);
        rezervoart.setTypeface(fonta);
        rezervoart.setText(getString(R.string.tankcapacity).toUpperCase());
        rezervoared=(EditText)findViewById(R.id.rezervoared);
        akumt=(TextView)findViewById(R.id.akumt);
        akumt.setTypeface(fonta);
        akumt.setText(getString(R.string.battery).toUpperCase());
        akumed=(EditText)findViewById(R.id.akumed);
        akumopt=(TextView)findViewById(R.id.akumopt);
        akumopt.setTypeface(fonta);
        akumopt.setText(getString(R.string.batteryinspection).toUpperCase());
        akumoped=(EditText)findViewById(R.id.akumoped);
        pojart=(TextView)findViewById(R.id.pojart);
        pojart.setTypeface(fonta);
        pojart.setText(getString(R.string.fireextinguisherinspection).toUpperCase());
        pojared=(EditText)findViewById(R.id.pojared);
        aptechkat=(TextView)findViewById(R.id.aptechkat);
        aptechkat.setTypeface(fonta);
        aptechkat.setText(getString(R.string.firstaidkitinspection).toUpperCase());
        aptechkaed=(EditText)findViewById(R.id.aptechkaed);
        techt=(TextView)findViewById(R.id.techt);
        techt.setTypeface(fonta);
        techt.setText(getString(R.string.godtehinsp).toUpperCase());
        teched=(EditText)findViewById(R.id.teched);
        // Truck values come from kamion_obj when a run is active. The else branch repeats the same
        // column mapping with kamion2_obj from the settings, so a change to one mapping must be
        // made in both.
        if (aktivk>0) {
            // Column 25 is written without a null check, unlike most other columns.
            regnomered.setText(kamion_obj.getCol(25));
            String owner_str = kamion_obj.getCol(27);
            if (nullChecker.notNull(owner_str)) {
                ownered.setText(owner_str);
            }
            int carrieri = 0;
            // Column 28 holds the carrier company id. When it is absent or not positive, no
            // company lookup happens and the carrier field stays empty. Otherwise column 1 of that
            // company row is shown.
            String carr_str = kamion_obj.getCol(28);
            if (nullChecker.notNull(carr_str)) {
                carrieri = Integer.parseInt(carr_str);
            }
            if (carrieri > 0) {
                carrier_obj = new DBfirmaById(getApplicationContext(),
                        carrieri);
                String carrierime = carrier_obj.getCol(1);
                carriered.setText(carrierime);
            }
            String marka_str = kamion_obj.getCol(3);
            if (nullChecker.notNull(marka_str)) {
                markaed.setText(marka_str);
            }
            String model_str = kamion_obj.getCol(4);
            if (nullChecker.notNull(model_str)) {
                modeled.setText(model_str);
            }
            String cvqt_str = kamion_obj.getCol(5);
            if (nullChecker.notNull(cvqt_str)) {
                cvqted.setText(cvqt_str);
            }
            // The string in column 14 is appended after a space to the height, width and length
            // values from columns 15, 16 and 17. Example: column 15 "4" becomes formatdigit("4") +
            // " " + column 14.
            String merkidylj = kamion_obj.getCol(14);
            String vis_str = kamion_obj.getCol(15);
            if (nullChecker.notNull(vis_str)) {
                visochinaed.setText(numberFormatter.formatdigit(vis_str) + " " +
                        merkidylj);
            }
            String shir_str = kamion_obj.getCol(16);
            if (nullChecker.notNull(shir_str)) {
                shirochinaed.setText(numberFormatter.formatdigit(shir_str) + " " +
                        merkidylj);
            }
            String dylj_str = kamion_obj.getCol(17);
            if (nullChecker.notNull(dylj_str)) {
                dyljinaed.setText(numberFormatter.formatdigit(dylj_str) + " " +
                        merkidylj);
            }
            // The column 18 string is the shared suffix for the weight in column 19 and the
            // maximum load in column 20.
            String teglometrik = kamion_obj.getCol(18);
            String teglo_str = kamion_obj.getCol(19);
            if (nullChecker.notNull(teglo_str)) {
                tegloed.setText(numberFormatter.formatdigit(teglo_str) + " "
                        + teglometrik);
            }
            String maxcarteg_str = kamion_obj.getCol(20);
            if (nullChecker.notNull(maxcarteg_str)) {
                cargomaxed.setText(
                        numberFormatter.formatdigit(maxcarteg_str) +
                                " " + teglometrik);
            }
            String gortip_str = kamion_obj.getCol(8);
            if (nullChecker.notNull(gortip_str)) {
                gorivotiped.setText(gortip_str);
            }
            // The column 11 string is the suffix for the tank capacity in column 12.
            String obemmetric = kamion_obj.getCol(11);
            String rezervoar_str = kamion_obj.getCol(12);
            if (nullChecker.notNull(rezervoar_str)) {
                rezervoared.setText(
                        numberFormatter.formatdigit(rezervoar_str) + " "
                                + obemmetric);
            }
            // Columns 40, 38, 37 and 33 pass through dendata before display. Column 39 is shown as
            // stored.
            String akudat_str = kamion_obj.getCol(40);
            if (nullChecker.notNull(akudat_str)) {
                akumoped.setText(dateFormatter.dendata(akudat_str));
            }
            String akum_str = kamion_obj.getCol(39);
            if (nullChecker.notNull(akum_str)) {
                akumed.setText(akum_str);
            }
            String pojar_str = kamion_obj.getCol(38);
            if (nullChecker.notNull(pojar_str)) {
                pojared.setText(dateFormatter.dendata(pojar_str));
            }
            String apt_str = kamion_obj.getCol(37);
            if (nullChecker.notNull(apt_str)) {
                aptechkaed.setText(dateFormatter.dendata(apt_str));
            }
            String godteh_str = kamion_obj.getCol(33);
            if (nullChecker.notNull(godteh_str)) {
                teched.setText(dateFormatter.dendata(godteh_str));
            }
        } else { if (naskamion>0) {
            // Same column layout as the run-based branch above, read from kamion2_obj.
            regnomered.setText(kamion2_obj.getCol(25));
            String owner_str = kamion2_obj.getCol(27);
            if (nullChecker.notNull(owner_str)) {
                ownered.setText(owner_str);
            }
            int carrieri = 0;
            String carr_str = kamion2_obj.getCol(28);
            if (nullChecker.notNull(carr_str)) {
                carrieri = Integer.parseInt(carr_str);
            }
            if (carrieri > 0) {
                carrier_obj = new DBfirmaById(getApplicationContext(),
                        carrieri);
                String carrierime = carrier_obj.getCol(1);
                carriered.setText(carrierime);
            }
            String marka_str = kamion2_obj.getCol(3);
            if (nullChecker.notNull(marka_str)) {
                markaed.setText(marka_str);
            }
            String model_str = kamion2_obj.getCol(4);
            if (nullChecker.notNull(model_str)) {
                modeled.setText(model_str);
            }
            String cvqt_str = kamion2_obj.getCol(5);
            if (nullChecker.notNull(cvqt_str)) {
                cvqted.setText(cvqt_str);
            }
            // The column 14 suffix applies to height, width and length here too.
            String merkidylj = kamion2_obj.getCol(14);
            String vis_str = kamion2_obj.getCol(15);
            if (nullChecker.notNull(vis_str)) {
                visochinaed.setText(numberFormatter.formatdigit(vis_str) + " " +
                        merkidylj);
            }
            String shir_str = kamion2_obj.getCol(16);
            if (nullChecker.notNull(shir_str)) {
                shirochinaed.setText(numberFormatter.formatdigit(shir_str) + " " +
                        merkidylj);
            }
            String dylj_str = kamion2_obj.getCol(17);
            if (nullChecker.notNull(dylj_str)) {
                dyljinaed.setText(numberFormatter.formatdigit(dylj_str) + " " +
                        merkidylj);
            }
            // The column 18 suffix serves both the weight and the maximum load.
            String teglometrik = kamion2_obj.getCol(18);
            String teglo_str = kamion2_obj.getCol(19);
            if (nullChecker.notNull(teglo_str)) {
                tegloed.setText(numberFormatter.formatdigit(teglo_str) + " "
                        + teglometrik);
            }
            String maxcarteg_str = kamion2_obj.getCol(20);
            if (nullChecker.notNull(maxcarteg_str)) {
                cargomaxed.setText(
                        numberFormatter.formatdigit(maxcarteg_str) +
                                " " + teglometrik);
            }
            String gortip_str = kamion2_obj.getCol(8);
            if (nullChecker.notNull(gortip_str)) {
                gorivotiped.setText(gortip_str);
            }
            String obemmetric = kamion2_obj.getCol(11);
            String rezervoar_str = kamion2_obj.getCol(12);
            if (nullChecker.notNull(rezervoar_str)) {
                rezervoared.setText(
                        numberFormatter.formatdigit(rezervoar_str) + " "
                                + obemmetric);
            }
            // The date columns again go through dendata, while column 39 is shown as stored.
            String akudat_str = kamion2_obj.getCol(40);
            if (nullChecker.notNull(akudat_str)) {
                akumoped.setText(dateFormatter.dendata(akudat_str));
            }
            String akum_str = kamion2_obj.getCol(39);
            if (nullChecker.notNull(akum_str)) {
                akumed.setText(akum_str);
            }
            String pojar_str = kamion2_obj.getCol(38);
            if (nullChecker.notNull(pojar_str)) {
                pojared.setText(dateFormatter.dendata(pojar_str));
            }
            String apt_str = kamion2_obj.getCol(37);
            if (nullChecker.notNull(apt_str)) {
                aptechkaed.setText(dateFormatter.dendata(apt_str));
            }
            String godteh_str = kamion2_obj.getCol(33);
            if (nullChecker.notNull(godteh_str)) {
                teched.setText(dateFormatter.dendata(godteh_str));
            }
        }

        }
        // Same toggle pattern, bound to the truck table through vistrucki.
        but_truck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vistrucki == 0) {
                    vistrucki = 1;
                    tabtruckinfo.setVisibility(View.VISIBLE);
                } else {
                    if (vistrucki == 1) {
                        vistrucki = 0;
                        tabtruckinfo.setVisibility(View.GONE);
                    }
                }
            }
        });
        //driver
        imsht=(TextView)findViewById(R.id.imsht);
        imsht.setTypeface(fonta);
        imsht.setText(getString(R.string.name).toUpperCase());
        imshed=(EditText)findViewById(R.id.imshed);
        personnumt=(TextView)findViewById(R.id.personnumt);
        personnumt.setTypeface(fonta);
        personnumt.setText(getString(R.string.personnelnumber).toUpperCase());
        personnumed=(EditText)findViewById(R.id.personnumed);
        inclicekont=(TextView)findViewById(R.id.inclicekont);
        inclicekont.setTypeface(fonta);
        inclicekont.setText(getString(R.string.emergencycontactperson).toUpperCase());
        inclicekoned=(EditText)findViewById(R.id.inclicekoned);
        inctelkont=(TextView)findViewById(R.id.inctelkont);
        inctelkont.setTypeface(fonta);
        inctelkont.setText(getString(R.string.emergencycontacttelephone).toUpperCase());
        inctelkoned=(EditText)findViewById(R.id.inctelkoned);
        knijkanomt=(TextView)findViewById(R.id.knijkanomt);
        knijkanomt.setTypeface(fonta);
        // The " #" is appended after upper-casing, so it is not affected by the locale.
        knijkanomt.setText(getString(R.string.driverlicense).toUpperCase()
                +" #");
        knijkanomed=(EditText)findViewById(R.id.knijkanomed);
        knijkavalt=(TextView)findViewById(R.id.knijkavalt);
        knijkavalt.setTypeface(fonta);
        knijkavalt.setText(getString(R.string.driverlicenseexpires).toUpperCase());
        knijkavaled=(EditText)findViewById(R.id.knijkavaled);
        lichnanomt=(TextView)findViewById(R.id.lichnanomt);
        lichnanomt.setTypeface(fonta);
        lichnanomt.setText(getString(R.string.idcard).toUpperCase()+" #");
        lichnanomed=(EditText)findViewById(R.id.lichnanomed);
        lichnavalt=(TextView)findViewById(R.id.lichnavalt);
        lichnavalt.setTypeface(fonta);
        lichnavalt.setText(getString(R.string.idcardexpires).toUpperCase());
        lichnavaled=(EditText)findViewById(R.id.lichnavaled);
        opasnitovt=(TextView)findViewById(R.id.opasnitovt);
        opasnitovt.setTypeface(fonta);
        opasnitovt.setText(getString(R.string.hazmatendorsementexpires).toUpperCase());
        opasnitoved=(EditText)findViewById(R.id.opasnitoved);
        mediztit=(TextView)findViewById(R.id.mediztit);
        mediztit.setTypeface(fonta);
        mediztit.setText(getString(R.string.medicalcardexpires).toUpperCase());
        mediztied=(EditText)findViewById(R.id.mediztied);
        // This condition is true exactly in the two cases where shofior_obj was created above, so
        // shofior_obj is never null inside the block.
        if ((nasshofior>0) || (aktivk>0) ) {
            String shofime_str = shofior_obj.getCol(1);
            String shoffam_str = shofior_obj.getCol(2);
            // First and last name come from columns 1 and 2, joined by one space without a null
            // check.
            imshed.setText(shofime_str+" "+shoffam_str);
            String persn_str=shofior_obj.getCol(4);
            if (nullChecker.notNull(persn_str)) {personnumed.setText(persn_str);}
            String inclickon_str=shofior_obj.getCol(11);
            if (nullChecker.notNull(inclickon_str)) {inclicekoned.setText(inclickon_str);}
            String inctel_str=shofior_obj.getCol(12);
            if (nullChecker.notNull(inctel_str)) {inctelkoned.setText(inctel_str);}
            // Column 17 is shown as stored. The expiry-style columns 18, 22, 24 and 23 go through
            // dendata.
            String knijka_str=shofior_obj.getCol(17);
            if (nullChecker.notNull(knijka_str)) {knijkanomed.setText(knijka_str);}
            String knijkaval_str=shofior_obj.getCol(18);
            if (nullChecker.notNull(knijkaval_str)) {
                knijkavaled.setText(dateFormatter.dendata(knijkaval_str));
            }
            String lichna_str=shofior_obj.getCol(21);
            if (nullChecker.notNull(lichna_str)) lichnanomed.setText(lichna_str);
            String lichval_str=shofior_obj.getCol(22);
            if (nullChecker.notNull(lichval_str)) {
                lichnavaled.setText(dateFormatter.dendata(lichval_str));
            }
            String hazmat_str=shofior_obj.getCol(24);
            if (nullChecker.notNull(hazmat_str)) {
                opasnitoved.setText(dateFormatter.dendata(hazmat_str));
            }
            String medizt_str=shofior_obj.getCol(23);
            if (nullChecker.notNull(medizt_str)) {
                mediztied.setText(dateFormatter.dendata(medizt_str));
            }
        }
        // Toggles the driver table through visdriveri.
        but_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visdriveri == 0) {
                    visdriveri = 1;
                    tabdriverinfo.setVisibility(View.VISIBLE);
                } else {
                    if (visdriveri == 1) {
                        visdriveri = 0;
                        tabdriverinfo.setVisibility(View.GONE);
                    }
                }
            }
        });
        //trailer1
        t1regnomert=(TextView)findViewById(R.id.t1regnomert);
        t1regnomert.setTypeface(fonta);
        // Every trailer 1 caption is the trailer1 string plus a space plus the field string, both
        // upper-cased. Example: trailer1 + " " + plate + " #".
        t1regnomert.setText(getString(R.string.trailer1).toUpperCase()+" "+
                getString(R.string.plate).toUpperCase()+" #");
        t1regnomered=(EditText)findViewById(R.id.t1regnomered);
        t1sobstt=(TextView)findViewById(R.id.t1sobstt);
        t1sobstt.setTypeface(fonta);
        t1sobstt.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.owner).toUpperCase());
        t1sobsted=(EditText)findViewById(R.id.t1sobsted);
        t1carriert=(TextView)findViewById(R.id.t1carriert);
        t1carriert.setTypeface(fonta);
        t1carriert.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.carrier).toUpperCase());
        t1carriered=(EditText)findViewById(R.id.t1carriered);
        t1markat=(TextView)findViewById(R.id.t1markat);
        t1markat.setTypeface(fonta);
        t1markat.setText(getString(R.string.trailer1).toUpperCase()+" "+ getString(R.string.make).toUpperCase());
        t1markaed=(EditText)findViewById(R.id.t1markaed);
        t1modelt=(TextView)findViewById(R.id.t1modelt);
        t1modelt.setTypeface(fonta);
        t1modelt.setText(getString(R.string.trailer1).toUpperCase()+" "+ getString(R.string.model).toUpperCase());
        t1modeled=(EditText)findViewById(R.id.t1modeled);
        t1cvqtt=(TextView)findViewById(R.id.t1cvqtt);
        t1cvqtt.setTypeface(fonta);
        t1cvqtt.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.colort).toUpperCase());
        t1cvqted=(EditText)findViewById(R.id.t1cvqted);
        t1vist=(TextView)findViewById(R.id.t1vist);
        t1vist.setTypeface(fonta);
        t1vist.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.height).toUpperCase());
        t1vised=(EditText)findViewById(R.id.t1vised);
        t1shirt=(TextView)findViewById(R.id.t1shirt);
        t1shirt.setTypeface(fonta);
        t1shirt.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.width).toUpperCase());
        t1shired=(EditText)findViewById(R.id.t1shired);
        t1dylt=(TextView)findViewById(R.id.t1dylt);
        t1dylt.setTypeface(fonta);
        t1dylt.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.length).toUpperCase());
        t1dyled=(EditText)findViewById(R.id.t1dyled);
        t1teglot=(TextView)findViewById(R.id.t1teglot);
        t1teglot.setTypeface(fonta);
        t1teglot.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.weight).toUpperCase());
        t1tegloed=(EditText)findViewById(R.id.t1tegloed);
        t1cargoteglot=(TextView)findViewById(R.id.t1cargoteglot);
        t1cargoteglot.setTypeface(fonta);
        t1cargoteglot.setText(getString(R.string.trailer1).toUpperCase()+" "+
                getString(R.string.maximumloadweight).toUpperCase());
        t1cargotegloed=(EditText)findViewById(R.id.t1cargotegloed);
        t1osmaxt=(TextView)findViewById(R.id.t1osmaxt);
        t1osmaxt.setTypeface(fonta);
        // This caption has no counterpart in the truck section. The matching value comes from
        // trailer column 14.
        t1osmaxt.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.maximumaxleweight).toUpperCase());
        t1osmaxed=(EditText)findViewById(R.id.t1osmaxed);
        t1hladt=(TextView)findViewById(R.id.t1hladt);
        t1hladt.setTypeface(fonta);
        t1hladt.setText(getString(R.string.trailer1).toUpperCase()+" "+
                getString(R.string.refrigeratedtrailer).toUpperCase());
        t1hladed=(EditText)findViewById(R.id.t1hladed);
        t1gorivot=(TextView)findViewById(R.id.t1gorivot);
        t1gorivot.setTypeface(fonta);
        t1gorivot.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.fueltype).toUpperCase());
        t1gorivoed=(EditText)findViewById(R.id.t1gorivoed);
        t1rezervoart=(TextView)findViewById(R.id.t1rezervoart);
        t1rezervoart.setTypeface(fonta);
        t1rezervoart.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.tankcapacity).toUpperCase());
        t1rezervoared=(EditText)findViewById(R.id.t1rezervoared);
        t1akumt=(TextView)findViewById(R.id.t1akumt);
        t1akumt.setTypeface(fonta);
        t1akumt.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.batteryinspection).toUpperCase());
        t1akumed=(EditText)findViewById(R.id.t1akumed);
        t1akumdatt=(TextView)findViewById(R.id.t1akumdatt);
        t1akumdatt.setTypeface(fonta);
        t1akumdatt.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.battery).toUpperCase());
        t1akumdated=(EditText)findViewById(R.id.t1akumdated);
        t1godteht=(TextView)findViewById(R.id.t1godteht);
        t1godteht.setTypeface(fonta);
        t1godteht.setText(getString(R.string.trailer1).toUpperCase()+" "+getString(R.string.godtehinsp).toUpperCase());
        t1godtehed=(EditText)findViewById(R.id.t1godtehed);

        // Skipped entirely when no trailer 1 id was found, which leaves every trailer 1 value as
        // laid out.
        if (rem1_obj!=null) {
            String regnomer_str=rem1_obj.getCol(23);
            // Column 23 is written without a null check.
            t1regnomered.setText(regnomer_str);
            String sobst_str=rem1_obj.getCol(25);
            if (nullChecker.notNull(sobst_str)) {t1sobsted.setText(sobst_str);}
            String carr_str=rem1_obj.getCol(26);
            // Column 26 is parsed as the carrier company id, and that company's column 1 is shown
            // only when present. A non-numeric value would make parseInt throw.
            if (nullChecker.notNull(carr_str)) {
                carrier1r_obj= new DBfirmaById(getApplicationContext(),Integer.parseInt(carr_str));
                String ime=carrier1r_obj.getCol(1);
                if (nullChecker.notNull(ime)) {t1carriered.setText(ime);}
            }
            String marka_str=rem1_obj.getCol(3);
            if (nullChecker.notNull(marka_str)) {t1markaed.setText(marka_str);}
            String model_str=rem1_obj.getCol(4);
            if (nullChecker.notNull(model_str)) {t1modeled.setText(model_str);}
            String cvqt_str=rem1_obj.getCol(5);
            if (nullChecker.notNull(cvqt_str)) {t1cvqted.setText(cvqt_str);}
            // Trailer rows use a different layout from truck rows. The column 15 string is the
            // suffix for columns 16, 17 and 18, and the column 11 string is the suffix for columns
            // 12, 13 and 14.
            String dylmetric=rem1_obj.getCol(15);
            String vis_str=rem1_obj.getCol(16);
            if (nullChecker.notNull(vis_str)) {t1vised.setText(numberFormatter.formatdigit(vis_str)+" "+dylmetric);}
            String shir_str=rem1_obj.getCol(17);
            if (nullChecker.notNull(shir_str)) {t1shired.setText(numberFormatter.formatdigit(shir_str)+" "+dylmetric);}
            String dyl_str=rem1_obj.getCol(18);
            if (nullChecker.notNull(dyl_str)) {t1dyled.setText(numberFormatter.formatdigit(dyl_str)+" "+dylmetric);}
            String tegmetric=rem1_obj.getCol(11);
            String teglo_str=rem1_obj.getCol(12);
            if (nullChecker.notNull(teglo_str)) {t1tegloed.setText(numberFormatter.formatdigit(teglo_str)+" "+tegmetric);}
            String cargoteg_str=rem1_obj.getCol(13);
            if (nullChecker.notNull(cargoteg_str)) {t1cargotegloed.setText(numberFormatter.formatdigit(cargoteg_str)+" "+tegmetric);}
            String osmax_str=rem1_obj.getCol(14);
            if (nullChecker.notNull(osmax_str)) {t1osmaxed.setText(numberFormatter.formatdigit(osmax_str)+" "+tegmetric);}
            // The column 6 flag: "1" shows index 1 of yn, plus column 7 on a new line when
            // present. Any other non-null value shows index 0. A null flag leaves the field
            // untouched.
            String hlad_str=rem1_obj.getCol(6);
            if (nullChecker.notNull(hlad_str)) {
                if (hlad_str.equals("1")) {
                    String hladop_str=rem1_obj.getCol(7);
                    String total=yn[1];
                    if (nullChecker.notNull(hladop_str)) {
                        total=total+"\n"+hladop_str;
                    }
                    t1hladed.setText(total);
                } else {
                    t1hladed.setText(yn[0]);
                }
            }
            // Column 45 is shown as stored. The column 46 string is the suffix after the formatted
            // column 47.
            String gor_str=rem1_obj.getCol(45);
            if (nullChecker.notNull(gor_str)) {t1gorivoed.setText(gor_str);}
            String obemmetric=rem1_obj.getCol(46);
            String rez_str=rem1_obj.getCol(47);
            if (nullChecker.notNull(rez_str)) {t1rezervoared.setText(
                    numberFormatter.formatdigit(rez_str)+" "+obemmetric
            );}
            // Column 48 goes unformatted into t1akumdated, while column 49 goes through dendata
            // into t1akumed.
            String aku_str=rem1_obj.getCol(48);
            if (nullChecker.notNull(aku_str)) {t1akumdated.setText(aku_str);}
            String akum_str=rem1_obj.getCol(49);
            if (nullChecker.notNull(akum_str)) {t1akumed.setText(
                    dateFormatter.dendata(akum_str));}
            // Column 31 is passed through dendata into the last trailer 1 field.
            String godteh_str=rem1_obj.getCol(31);
            if (nullChecker.notNull(godteh_str)) {t1godtehed.setText(dateFormatter.dendata(godteh_str));}
        }

        // Opens and closes only tabtrailer1info1, guarded by vistrailer1i.
        but_trailer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vistrailer1i == 0) {
                    vistrailer1i = 1;
                    tabtrailer1info1.setVisibility(View.VISIBLE);
                } else {
                    if (vistrailer1i == 1) {
                        vistrailer1i = 0;
                        tabtrailer1info1.setVisibility(View.GONE);
                    }
                }
            }
        });

        //trailer2
        t2regnomert=(TextView)findViewById(R.id.t2regnomert);
        t2regnomert.setTypeface(fonta);
        // Same caption scheme as trailer 1, using the trailer2 prefix.
        t2regnomert.setText(getString(R.string.trailer2).toUpperCase()+" "+
                getString(R.string.plate).toUpperCase()+" #");
        t2regnomered=(EditText)findViewById(R.id.t2regnomered);
        t2sobstt=(TextView)findViewById(R.id.t2sobstt);
        t2sobstt.setTypeface(fonta);
        t2sobstt.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.owner).toUpperCase());
        t2sobsted=(EditText)findViewById(R.id.t2sobsted);
        t2carriert=(TextView)findViewById(R.id.t2carriert);
        t2carriert.setTypeface(fonta);
        t2carriert.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.carrier).toUpperCase());
        t2carriered=(EditText)findViewById(R.id.t2carriered);
        t2markat=(TextView)findViewById(R.id.t2markat);
        t2markat.setTypeface(fonta);
        t2markat.setText(getString(R.string.trailer2).toUpperCase()+" "+ getString(R.string.make).toUpperCase());
        t2markaed=(EditText)findViewById(R.id.t2markaed);
        t2modelt=(TextView)findViewById(R.id.t2modelt);
        t2modelt.setTypeface(fonta);
        t2modelt.setText(getString(R.string.trailer2).toUpperCase()+" "+ getString(R.string.model).toUpperCase());
        t2modeled=(EditText)findViewById(R.id.t2modeled);
        t2cvqtt=(TextView)findViewById(R.id.t2cvqtt);
        t2cvqtt.setTypeface(fonta);
        t2cvqtt.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.colort).toUpperCase());
        t2cvqted=(EditText)findViewById(R.id.t2cvqted);
        t2vist=(TextView)findViewById(R.id.t2vist);
        t2vist.setTypeface(fonta);
        t2vist.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.height).toUpperCase());
        t2vised=(EditText)findViewById(R.id.t2vised);
        t2shirt=(TextView)findViewById(R.id.t2shirt);
        t2shirt.setTypeface(fonta);
        t2shirt.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.width).toUpperCase());
        t2shired=(EditText)findViewById(R.id.t2shired);
        t2dylt=(TextView)findViewById(R.id.t2dylt);
        t2dylt.setTypeface(fonta);
        t2dylt.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.length).toUpperCase());
        t2dyled=(EditText)findViewById(R.id.t2dyled);
        t2teglot=(TextView)findViewById(R.id.t2teglot);
        t2teglot.setTypeface(fonta);
        t2teglot.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.weight).toUpperCase());
        t2tegloed=(EditText)findViewById(R.id.t2tegloed);
        t2cargoteglot=(TextView)findViewById(R.id.t2cargoteglot);
        t2cargoteglot.setTypeface(fonta);
        t2cargoteglot.setText(getString(R.string.trailer2).toUpperCase()+" "+
                getString(R.string.maximumloadweight).toUpperCase());
        t2cargotegloed=(EditText)findViewById(R.id.t2cargotegloed);
        t2osmaxt=(TextView)findViewById(R.id.t2osmaxt);
        t2osmaxt.setTypeface(fonta);
        t2osmaxt.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.maximumaxleweight).toUpperCase());
        t2osmaxed=(EditText)findViewById(R.id.t2osmaxed);
        t2hladt=(TextView)findViewById(R.id.t2hladt);
        t2hladt.setTypeface(fonta);
        t2hladt.setText(getString(R.string.trailer2).toUpperCase()+" "+
                getString(R.string.refrigeratedtrailer).toUpperCase());
        t2hladed=(EditText)findViewById(R.id.t2hladed);
        t2gorivot=(TextView)findViewById(R.id.t2gorivot);
        t2gorivot.setTypeface(fonta);
        t2gorivot.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.fueltype).toUpperCase());
        t2gorivoed=(EditText)findViewById(R.id.t2gorivoed);
        t2rezervoart=(TextView)findViewById(R.id.t2rezervoart);
        t2rezervoart.setTypeface(fonta);
        t2rezervoart.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.tankcapacity).toUpperCase());
        t2rezervoared=(EditText)findViewById(R.id.t2rezervoared);
        t2akumt=(TextView)findViewById(R.id.t2akumt);
        t2akumt.setTypeface(fonta);
        t2akumt.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.batteryinspection).toUpperCase());
        t2akumed=(EditText)findViewById(R.id.t2akumed);
        t2akumdatt=(TextView)findViewById(R.id.t2akumdatt);
        t2akumdatt.setTypeface(fonta);
        t2akumdatt.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.battery).toUpperCase());
        t2akumdated=(EditText)findViewById(R.id.t2akumdated);
        t2godteht=(TextView)findViewById(R.id.t2godteht);
        t2godteht.setTypeface(fonta);
        t2godteht.setText(getString(R.string.trailer2).toUpperCase()+" "+getString(R.string.godtehinsp).toUpperCase());
        t2godtehed=(EditText)findViewById(R.id.t2godtehed);

        // Skipped when no trailer 2 id was found. Otherwise it uses the same column numbers as the
        // trailer 1 block.
        if (rem2_obj!=null) {
            String regnomer_str=rem2_obj.getCol(23);
            t2regnomered.setText(regnomer_str);
            String sobst_str=rem2_obj.getCol(25);
            if (nullChecker.notNull(sobst_str)) {t2sobsted.setText(sobst_str);}
            String carr_str=rem2_obj.getCol(26);
            if (nullChecker.notNull(carr_str)) {
                // Reassigns the field used by trailer 1. Its earlier value is not read after the
                // trailer 1 block, so only this block's lookup remains.
                carrier1r_obj= new DBfirmaById(getApplicationContext(),Integer.parseInt(carr_str));
                String ime=carrier1r_obj.getCol(1);
                if (nullChecker.notNull(ime)) {t2carriered.setText(ime);}
            }
            String marka_str=rem2_obj.getCol(3);
            if (nullChecker.notNull(marka_str)) {t2markaed.setText(marka_str);}
            String model_str=rem2_obj.getCol(4);
            if (nullChecker.notNull(model_str)) {t2modeled.setText(model_str);}
            String cvqt_str=rem2_obj.getCol(5);
            if (nullChecker.notNull(cvqt_str)) {t2cvqted.setText(cvqt_str);}
            // Same suffix columns as trailer 1: column 15 for the sizes and column 11 for the
            // weights.
            String dylmetric=rem2_obj.getCol(15);
            String vis_str=rem2_obj.getCol(16);
            if (nullChecker.notNull(vis_str)) {t2vised.setText(numberFormatter.formatdigit(vis_str)+" "+dylmetric);}
            String shir_str=rem2_obj.getCol(17);
            if (nullChecker.notNull(shir_str)) {t2shired.setText(numberFormatter.formatdigit(shir_str)+" "+dylmetric);}
            String dyl_str=rem2_obj.getCol(18);
            if (nullChecker.notNull(dyl_str)) {t2dyled.setText(numberFormatter.formatdigit(dyl_str)+" "+dylmetric);}
            String tegmetric=rem2_obj.getCol(11);
            String teglo_str=rem2_obj.getCol(12);
            if (nullChecker.notNull(teglo_str)) {t2tegloed.setText(numberFormatter.formatdigit(teglo_str)+" "+tegmetric);}
            String cargoteg_str=rem2_obj.getCol(13);
            if (nullChecker.notNull(cargoteg_str)) {t2cargotegloed.setText(
                    numberFormatter.formatdigit(cargoteg_str)+" "+tegmetric);
            }
            String osmax_str=rem2_obj.getCol(14);
            if (nullChecker.notNull(osmax_str)) {t2osmaxed.setText(
                    numberFormatter.formatdigit(osmax_str)+" "+tegmetric);
            }
            // The same flag rule as trailer 1: "1" selects index 1 of yn plus optional column 7,
            // and other values select index 0.
            String hlad_str=rem2_obj.getCol(6);
            if (nullChecker.notNull(hlad_str)) {
                if (hlad_str.equals("1")) {
                    String hladop_str=rem2_obj.getCol(7);
                    String total=yn[1];
                    if (nullChecker.notNull(hladop_str)) {
                        total=total+"\n"+hladop_str;
                    }
                    t2hladed.setText(total);
                } else {
                    t2hladed.setText(yn[0]);
                }
            }
            String gor_str=rem2_obj.getCol(45);
            if (nullChecker.notNull(gor_str)) {t2gorivoed.setText(gor_str);}
            String obemmetric=rem2_obj.getCol(46);
            String rez_str=rem2_obj.getCol(47);
            if (nullChecker.notNull(rez_str)) {t2rezervoared.setText(
                    numberFormatter.formatdigit(rez_str)+" "+obemmetric
            );}
            // Column 48 is shown as stored and column 49 through dendata, as for trailer 1.
            String aku_str=rem2_obj.getCol(48);
            if (nullChecker.notNull(aku_str)) {t2akumdated.setText(aku_str);}
            String akum_str=rem2_obj.getCol(49);
            if (nullChecker.notNull(akum_str)) {t2akumed.setText(
                    dateFormatter.dendata(akum_str));}
            String godteh_str=rem2_obj.getCol(31);
            if (nullChecker.notNull(godteh_str)) {t2godtehed.setText(dateFormatter.dendata(godteh_str));}
        }

        // Controls tabtrailer1info2, the table bound to R.id.tabtrailerinfo2.
        but_trailer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vistrailer2i == 0) {
                    vistrailer2i = 1;
                    tabtrailer1info2.setVisibility(View.VISIBLE);
                } else {
                    if (vistrailer2i == 1) {
                        vistrailer2i = 0;
                        tabtrailer1info2.setVisibility(View.GONE);
                    }
                }
            }
        });
        // cargo
        ctiptovart=(TextView)findViewById(R.id.ctiptovart);
        ctiptovart.setTypeface(fonta);
        ctiptovart.setText(getString(R.string.loadtype).toUpperCase());
        // The cargo values exist only for an active run. Without one, this section shows captions
        // and empty fields.
        ctiptovared=(EditText)findViewById(R.id.ctiptovared);
        chladt=(TextView)findViewById(R.id.chladt);
        chladt.setTypeface(fonta);
        chladt.setText(getString(R.string.refrigeratedcargo).toUpperCase());
        chladed=(EditText)findViewById(R.id.chladed);
        cbolt=(TextView)findViewById(R.id.cbolt);
        cbolt.setTypeface(fonta);
        cbolt.setText(getString(R.string.bol).toUpperCase()+" #");
        cboled=(EditText)findViewById(R.id.cboled);
        cprot=(TextView)findViewById(R.id.cprot);
        cprot.setTypeface(fonta);
        cprot.setText(getString(R.string.pronumber).toUpperCase()+" #");
        cproed=(EditText)findViewById(R.id.cproed);
        ctegnett=(TextView)findViewById(R.id.ctegnett);
        ctegnett.setTypeface(fonta);
        ctegnett.setText(getString(R.string.cargonetweight).toUpperCase());
        ctegneted=(EditText)findViewById(R.id.ctegneted);
        ctegbrutt=(TextView)findViewById(R.id.ctegbrutt);
        ctegbrutt.setTypeface(fonta);
        ctegbrutt.setText(getString(R.string.cargogrossweight).toUpperCase());
        ctegbruted=(EditText)findViewById(R.id.ctegbruted);
        ckomentt=(TextView)findViewById(R.id.ckomentt);
        ckomentt.setTypeface(fonta);
        ckomentt.setText(getString(R.string.cargocomment).toUpperCase());
        ckomented=(EditText)findViewById(R.id.ckomented);
        // Every read of kurs_obj in this block relies on the aktivk>0 test, since kurs_obj is null
        // otherwise.
        if (aktivk>0) {
            String tiptovar_str=kurs_obj.getCol(8);
            // Column 8 is shown alone here, whereas the run section merges it with column 51.
            if (nullChecker.notNull(tiptovar_str)) { ctiptovared.setText(tiptovar_str);}
            // Column 9 flag. With "1", column 10 is formatted and followed by the column 55
            // string. Example: column 10 "4" gives index 1 of yn + "\n" + formatdigit("4") + " " +
            // column 55. With no column 10, only index 1 of yn is shown.
            String hlad_str=kurs_obj.getCol(9);
            if (nullChecker.notNull(hlad_str)) {
                if (hlad_str.equals("1")) {
                    String temp=kurs_obj.getCol(10);
                    String cf=kurs_obj.getCol(55);
                    if (nullChecker.notNull(temp)) {
                        String total=yn[1]+"\n"+numberFormatter.formatdigit(temp)+" "+cf;
                        chladed.setText(total);
                    } else {
                        chladed.setText(yn[1]);
                    }
                } else {
                    chladed.setText(yn[0]);
                }
            }
            // Columns 6 and 7 are shown as stored, each only when present.
            String bol_str=kurs_obj.getCol(6);
            if (nullChecker.notNull(bol_str)) {cboled.setText(bol_str);}
            String pron_str=kurs_obj.getCol(7);
            if (nullChecker.notNull(pron_str)) {cproed.setText(pron_str);}
            // Looks up the truck again from run column 25. The column 18 string from that row
            // becomes the suffix after the net weight in column 41 and the gross weight in column
            // 42.
            kamionc_obj=new DBkamionById(getApplicationContext(),Integer.parseInt(kurs_obj.getCol(25)));
            String teglomet=kamionc_obj.getCol(18);
            String net_str=kurs_obj.getCol(41);
            if (nullChecker.notNull(net_str)) {ctegneted.setText(numberFormatter.formatdigit(net_str)+" "+teglomet);}
            String brut_str=kurs_obj.getCol(42);
            if (nullChecker.notNull(brut_str)) {ctegbruted.setText(numberFormatter.formatdigit(brut_str)+" "+teglomet);}
            // Column 51 is the same column that the load type field above appends on its second
            // line.
            String kom_str=kurs_obj.getCol(51);
            if (nullChecker.notNull(kom_str)) {ckomented.setText(kom_str);}
        }

        but_cargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viscargoi == 0) {
                    viscargoi = 1;
                    tabcargoinfo.setVisibility(View.VISIBLE);
                } else {
                    if (viscargoi == 1) {
                        viscargoi = 0;
                        tabcargoinfo.setVisibility(View.GONE);
                    }
                }
            }
        });
        // companies
        fshippert=(TextView)findViewById(R.id.fshippert);
        fshippert.setTypeface(fonta);
        // The four company captions are always set. Which value blocks run depends on the active
        // run and the settings truck.
        fshippert.setText(getString(R.string.shipper).toUpperCase());
        fshippered=(EditText)findViewById(R.id.fshippered);
        frecievert=(TextView)findViewById(R.id.frecievert);
        frecievert.setTypeface(fonta);
        frecievert.setText(getString(R.string.consignee).toUpperCase());
        frecievered=(EditText)findViewById(R.id.frecievered);
        fbilltot=(TextView)findViewById(R.id.fbilltot);
        fbilltot.setTypeface(fonta);
        fbilltot.setText(getString(R.string.billto).toUpperCase());
        fbilltoed=(EditText)findViewById(R.id.fbilltoed);
        fcarriert=(TextView)findViewById(R.id.fcarriert);
        fcarriert.setTypeface(fonta);
        fcarriert.setText(getString(R.string.carrier).toUpperCase());
        fcarriered=(EditText)findViewById(R.id.fcarriered);

        // These stay null when there is no active run. Then only the carrier field can be filled,
        // through the settings truck.
        String idshipper=null;
        String idreceiver=null;
        String idbillto=null;
        String idcarrier=null;
        if (aktivk>0) {
            // Run columns 18, 19, 20 and 21 hold the shipper, receiver, bill-to and carrier
            // company ids. Each block runs only when its id is present.
            idshipper = kurs_obj.getCol(18);
            if (nullChecker.notNull(idshipper)) {
                fshipper_obj = new DBfirmaById(getApplicationContext(),
                        Integer.parseInt(idshipper));
                String ime=fshipper_obj.getCol(1);
                String adres=fshipper_obj.getCol(3);
                String grad=fshipper_obj.getCol(4);
                String pkod=fshipper_obj.getCol(18);
                String shtat=fshipper_obj.getCol(5);
                String dyrjava=fshipper_obj.getCol(6);
                String lice=fshipper_obj.getCol(2);
                String tel1=fshipper_obj.getCol(7);
                String tel2=fshipper_obj.getCol(8);
                String inctel=fshipper_obj.getCol(9);
                // Example with only name N, address S, city C, state T, postal code P and country
                // K present: "N\nS\nC T P\nK\n\n". State and postal code each bring their own
                // leading space, so a missing city makes the line start with a space.
                StringBuilder ship=new StringBuilder();
                if (nullChecker.notNull(ime)) {ship.append(ime); ship.append("\n");}
                if (nullChecker.notNull(adres)) {ship.append(adres); ship.append("\n");}
                if (nullChecker.notNull(grad)) {ship.append(grad);}
                if (nullChecker.notNull(shtat)) {ship.append(" "); ship.append(shtat);}
                if (nullChecker.notNull(pkod)) {ship.append(" "); ship.append(pkod);}
                if (nullChecker.notNull(dyrjava)) {
                    ship.append("\n"); ship.append(dyrjava); ship.append("\n\n");
                }
                if (nullChecker.notNull(lice)) {ship.append(lice); ship.append("\n");}
                if (nullChecker.notNull(tel1)) {ship.append(tel1); ship.append("\n");}
                // The second phone adds a blank line, setting the emergency phone part apart from
                // the lines above.
                if (nullChecker.notNull(tel2)) {ship.append(tel2); ship.append("\n\n");}
                if (nullChecker.notNull(inctel)) {
                    // The emergency phone part is the caption string followed by ":\n" and the
                    // number on its own line.
                    ship.append(getString(R.string.emergencycontacttelephone));
                    ship.append(":\n"); ship.append(inctel); ship.append("\n");
                }
                fshippered.setText(ship.toString());
            }
            // The receiver block uses the same column layout and line assembly as the shipper
            // block.
            idreceiver = kurs_obj.getCol(19);
            if (nullChecker.notNull(idreceiver)) {
                freciever_obj = new DBfirmaById(getApplicationContext(),
                        Integer.parseInt(idreceiver));
                String ime=freciever_obj.getCol(1);
                String adres=freciever_obj.getCol(3);
                String grad=freciever_obj.getCol(4);
                String pkod=freciever_obj.getCol(18);
                String shtat=freciever_obj.getCol(5);
                String dyrjava=freciever_obj.getCol(6);
                String lice=freciever_obj.getCol(2);
                String tel1=freciever_obj.getCol(7);
                String tel2=freciever_obj.getCol(8);
                String inctel=freciever_obj.getCol(9);
                StringBuilder ship=new StringBuilder();
                if (nullChecker.notNull(ime)) {ship.append(ime); ship.append("\n");}
                if (nullChecker.notNull(adres)) {ship.append(adres); ship.append("\n");}
                if (nullChecker.notNull(grad)) {ship.append(grad);}
                if (nullChecker.notNull(shtat)) {ship.append(" "); ship.append(shtat);}
                if (nullChecker.notNull(pkod)) {ship.append(" "); ship.append(pkod);}
                if (nullChecker.notNull(dyrjava)) {
                    ship.append("\n"); ship.append(dyrjava); ship.append("\n\n");
                }
                if (nullChecker.notNull(lice)) {ship.append(lice); ship.append("\n");}
                if (nullChecker.notNull(tel1)) {ship.append(tel1); ship.append("\n");}
                if (nullChecker.notNull(tel2)) {ship.append(tel2); ship.append("\n\n");}
                if (nullChecker.notNull(inctel)) {
                    ship.append(getString(R.string.emergencycontacttelephone));
                    ship.append(":\n"); ship.append(inctel); ship.append("\n");
                }
                frecievered.setText(ship.toString());
            }
            // The bill-to block uses the same layout, filled from run column 20.
            idbillto = kurs_obj.getCol(20);
            if (nullChecker.notNull(idbillto)) {
                fbillto_obj = new DBfirmaById(getApplicationContext(),
                        Integer.parseInt(idbillto));
                String ime=fbillto_obj.getCol(1);
                String adres=fbillto_obj.getCol(3);
                String grad=fbillto_obj.getCol(4);
                String pkod=fbillto_obj.getCol(18);
                String shtat=fbillto_obj.getCol(5);
                String dyrjava=fbillto_obj.getCol(6);
                String lice=fbillto_obj.getCol(2);
                String tel1=fbillto_obj.getCol(7);
                String tel2=fbillto_obj.getCol(8);
                String inctel=fbillto_obj.getCol(9);
                StringBuilder ship=new StringBuilder();
                if (nullChecker.notNull(ime)) {ship.append(ime); ship.append("\n");}
                if (nullChecker.notNull(adres)) {ship.append(adres); ship.append("\n");}
                if (nullChecker.notNull(grad)) {ship.append(grad);}
                if (nullChecker.notNull(shtat)) {ship.append(" "); ship.append(shtat);}
                if (nullChecker.notNull(pkod)) {ship.append(" "); ship.append(pkod);}
                if (nullChecker.notNull(dyrjava)) {
                    ship.append("\n"); ship.append(dyrjava); ship.append("\n\n");
                }
                if (nullChecker.notNull(lice)) {ship.append(lice); ship.append("\n");}
                if (nullChecker.notNull(tel1)) {ship.append(tel1); ship.append("\n");}
                if (nullChecker.notNull(tel2)) {ship.append(tel2); ship.append("\n\n");}
                if (nullChecker.notNull(inctel)) {
                    ship.append(getString(R.string.emergencycontacttelephone));
                    ship.append(":\n"); ship.append(inctel); ship.append("\n");
                }
                fbilltoed.setText(ship.toString());
            }
            // The carrier block uses the same layout, filled from run column 21.
            idcarrier = kurs_obj.getCol(21);
            if (nullChecker.notNull(idcarrier)) {
                fcarrier_obj = new DBfirmaById(getApplicationContext(),
                        Integer.parseInt(idcarrier));
                String ime=fcarrier_obj.getCol(1);
                String adres=fcarrier_obj.getCol(3);
                String grad=fcarrier_obj.getCol(4);
                String pkod=fcarrier_obj.getCol(18);
                String shtat=fcarrier_obj.getCol(5);
                String dyrjava=fcarrier_obj.getCol(6);
                String lice=fcarrier_obj.getCol(2);
                String tel1=fcarrier_obj.getCol(7);
                String tel2=fcarrier_obj.getCol(8);
                String inctel=fcarrier_obj.getCol(9);
                StringBuilder ship=new StringBuilder();
                if (nullChecker.notNull(ime)) {ship.append(ime); ship.append("\n");}
                if (nullChecker.notNull(adres)) {ship.append(adres); ship.append("\n");}
                if (nullChecker.notNull(grad)) {ship.append(grad);}
                if (nullChecker.notNull(shtat)) {ship.append(" "); ship.append(shtat);}
                if (nullChecker.notNull(pkod)) {ship.append(" "); ship.append(pkod);}
                if (nullChecker.notNull(dyrjava)) {
                    ship.append("\n"); ship.append(dyrjava); ship.append("\n\n");
                }
                if (nullChecker.notNull(lice)) {ship.append(lice); ship.append("\n");}
                if (nullChecker.notNull(tel1)) {ship.append(tel1); ship.append("\n");}
                if (nullChecker.notNull(tel2)) {ship.append(tel2); ship.append("\n\n");}
                if (nullChecker.notNull(inctel)) {
                    ship.append(getString(R.string.emergencycontacttelephone));
                    ship.append(":\n"); ship.append(inctel); ship.append("\n");
                }
                fcarriered.setText(ship.toString());
            }
        }
        else {
            // No positive run id: the carrier company is taken from column 28 of the settings
            // truck, the same column the truck section uses for its carrier name.
            if (naskamion>0) {
                String carrierid = kamion2_obj.getCol(28);
                if (nullChecker.notNull(carrierid)) {
                    fcarrier_obj = new DBfirmaById(getApplicationContext(),
                            Integer.parseInt(carrierid));
                    String ime=fcarrier_obj.getCol(1);
                    String adres=fcarrier_obj.getCol(3);
                    String grad=fcarrier_obj.getCol(4);
                    String pkod=fcarrier_obj.getCol(18);
                    String shtat=fcarrier_obj.getCol(5);
                    String dyrjava=fcarrier_obj.getCol(6);
                    String lice=fcarrier_obj.getCol(2);
                    String tel1=fcarrier_obj.getCol(7);
                    String tel2=fcarrier_obj.getCol(8);
                    String inctel=fcarrier_obj.getCol(9);
                    // The lines are assembled the same way as in the run-based company blocks
                    // above.
                    StringBuilder ship=new StringBuilder();
                    if (nullChecker.notNull(ime)) {ship.append(ime); ship.append("\n");}
                    if (nullChecker.notNull(adres)) {ship.append(adres); ship.append("\n");}
                    if (nullChecker.notNull(grad)) {ship.append(grad);}
                    if (nullChecker.notNull(shtat)) {ship.append(" "); ship.append(shtat);}
                    if (nullChecker.notNull(pkod)) {ship.append(" "); ship.append(pkod);}
                    if (nullChecker.notNull(dyrjava)) {
                        ship.append("\n"); ship.append(dyrjava); ship.append("\n\n");
                    }
                    if (nullChecker.notNull(lice)) {ship.append(lice); ship.append("\n");}
                    if (nullChecker.notNull(tel1)) {ship.append(tel1); ship.append("\n");}
                    if (nullChecker.notNull(tel2)) {ship.append(tel2); ship.append("\n\n");}
                    if (nullChecker.notNull(inctel)) {
                        ship.append(getString(R.string.emergencycontacttelephone));
                        ship.append(":\n"); ship.append(inctel); ship.append("\n");
                    }
                    fcarriered.setText(ship.toString());
                }
            }
        }

        // Toggles the company table through viscompanyi.
        but_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viscompanyi == 0) {
                    viscompanyi = 1;
                    tabcompanyinfo.setVisibility(View.VISIBLE);
                } else {
                    if (viscompanyi == 1) {
                        viscompanyi = 0;
                        tabcompanyinfo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Inflates R.menu.emergency into the options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.emergency, menu);
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every selection is passed to the superclass, which applies the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public PlaceholderFragment() {
        }

        /**
         * Inflates the fragment's layout. Fragment manager state is not touched here.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Passing false leaves attaching to the fragment manager. The container is used only
            // to supply layout parameters.
            View rootView = inflater.inflate(R.layout.emergency_frag, container, false);
            return rootView;
        }
    }
}
