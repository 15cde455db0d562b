package bg.milavan.truckmanagerpro2de;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for editing one existing run. onCreate loads the run record for the "runid" extra and the
 * truck it points to. It then binds every row, label and counter of edit_run_act and preselects
 * the spinners and inputs from the stored columns.
 */
public class Edit_Run extends ActionBarActivity {

	private static Typeface fonta;
	private TextView billtoc;
	private TextView billtot;
	private TextView bolc;
	private TextView bolt;
	private TextView but_save;
	private TextView cargobruttegloc;
	private TextView cargobrutteglot;
	private TextView cargocomentc;
	private TextView cargocomentt;
	private TextView cargonettegloc;
	private TextView cargonetteglot;
	private TextView carrierc;
	private TextView carriert;
	private TextView cenprobkmc;
	private EditText cenprobkmed;
	private TextView cenprobkmt;
	private Spinner cfspinner;
	private TableRow cfspinnrow;
	private TextView cftempt;
	private TextView codamountc;
	private EditText codamounted;
	private TextView codamountt;
	private TableRow coderow;
	private Spinner codespinner;
	private TextView codet;
	private TableRow codvalrow;
	private Spinner codvalspinner;
	private TextView codvalt;
	private TextView createcompanysel;
	private TableRow createdcompany;
	private TableRow createdriver;
	private TextView createdrivert;
	private TableRow createtrailer;
	private TextView createtrailert;
	private TableRow createtruck;
	private TextView createtruckt;
	private ProDb db;
	private TableRow dividcf;
	private TableRow divider1;
	private TableRow divider10;
	private TableRow divider11;
	private TableRow divider11ff;
	private TableRow divider12;
	private TableRow divider13;
	private TableRow divider14;
	private TableRow divider15;
	private TableRow divider16;
	private TableRow divider17;
	private TableRow divider18;
	private TableRow divider19;
	private TableRow divider19ff;
	private TableRow divider2;
	private TableRow divider20;
	private TableRow divider20ff;
	private TableRow divider21;
	private TableRow divider21ff;
	private TableRow divider22;
	private TableRow divider23;
	private TableRow divider24;
	private TableRow divider25;
	private TableRow divider26;
	private TableRow divider27;
	private TableRow divider28;
	private TableRow divider29;
	private TableRow divider3;
	private TableRow divider30;
	private TableRow divider31;
	private TableRow divider32;
	private TableRow divider4;
	private TableRow divider5;
	private TableRow divider50;
	private TableRow divider51;
	private TableRow divider52;
	private TableRow divider53;
	private TableRow divider54;
	private TableRow divider55;
	private TableRow divider56;
	private TableRow divider57;
	private TableRow divider58;
	private TableRow divider59;
	private TableRow divider6;
	private TableRow divider60;
	private TableRow divider61;
	private TableRow divider62;
	private TableRow divider63;
	private TableRow divider64;
	private TableRow divider65;
	private TableRow divider66;
	private TableRow divider67;
	private TableRow divider68;
	private TableRow divider7;
	private TableRow divider8;
	private TableRow divider9;
	private TableRow dividerhl;
	private TableRow dividerkol;
	private TableRow dividerstart1;
	private TextView dostadresc;
	private TextView dostadrest;
	private TextView dostdyrjc;
	private TextView dostdyrjt;
	private TextView dostgradc;
	private TextView dostgradt;
	private TextView dostpkodc;
	private TextView dostpkodt;
	private TableRow driverrow;
	private TextView drivert;
	private TimeDateforms ff;
	private TableRow finasdelrow;
	private TextView finasdelsel;
	private TextView finishadridc;
	private TextView finishadridt;
	private TextView finishdyrjidc;
	private TextView finishdyrjidt;
	private TextView finishgradidc;
	private TextView finishgradidt;
	private TextView finishpkodidc;
	private TextView finishpkodidt;
	private TextView finishshtatidc;
	private TextView finishshtatidt;
	private MyFonts font;
	private TextView hladcartempc;
	private TextView hladcartempt;
	private Spinner hladilspin;
	private TableRow hladilsprow;
	private TextView hladilspt;
	private TextView izprashtc;
	private TextView izprashtt;
	private TextView kambruttegloc;
	private TextView kambrutteglot;
	private DBkamionById kamionkurs_obj;
	private TextView kamionsecnumc;
	private TextView kamionsecnumt;
	private TextView kamnettegloc;
	private TextView kamnetteglot;
	private Spinner kolmotqspin;
	private TextView kolmotqt;
	private TableRow kolmotrow;
	private TextView krajnadatachassel;
	private TextView krajnadatachast;
	private DBkursById kurs_obj;
	private TableRow kurstiprow;
	private Spinner kurstipspinner;
	private TextView kurstipt;
	private TextView nalsumc;
	private TextView nalsumt;
	private IsNotNull nl;
	private TextView obemmetidt;
	private TableRow odometrow;
	private TextView odomett;
	private TextView odorem1c;
	private TextView odorem1cff;
	private TextView odorem1t;
	private TextView odorem1tff;
	private TextView odorem2c;
	private TextView odorem2cff;
	private TextView odorem2t;
	private TextView odorem2tff;
	private TextView poluchatc;
	private TextView poluchatt;
	private TextView proc;
	private TextView prot;
	private TextView proverkatempchasavminc;
											   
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
		}
		
		// Live character counter. beforeTextChanged resets it to the full budget, and
		// onTextChanged overwrites it with budget minus current length: a 4-character rate leaves
		// 9 - 4 = 5. The watcher is added after setText above, so the stored text does not update
		// the counter until the first edit.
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
		}
		String specinstff_str = kurs_obj.getCol(52);
		if(nl.notNull(specinstff_str)){
			specinsedff.setText(specinstff_str);
		}
		
		// Same counter with a budget of 255: 40 characters typed leaves 215. It starts at 255 even
		// when column 47 already filled the field.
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


}
