/*
 * Shows a read-only summary of the truck run that is currently active and links to the screens
 * that act on it. onCreate binds every label and field once, then mymath reloads the run record
 * and its truck, trailers, driver, companies, expenses and fuel totals through the DB helper
 * classes. mymath shows a row only when its value passes the null checker and folds the run,
 * finance, contract and cargo tables into toggle headers. onResume calls mymath again, so the
 * screen follows changes made in screens started from here. The menu's important item appears only
 * while mymath's reminder count is above zero.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Each row in the layout is a label TextView, a value EditText and a TableRow, and most rows have
 * a divider TableRow; mymath shows or hides the row and its divider as one pair.
 */
public class InProgress extends ActionBarActivity {
	private LFormat formatter;
	/**
	 * Record of the active run. mymath reads it by column index, so each getCol number below names
	 * a fixed column of that record.
	 */
	private DBkursById kurs;
	/**
	 * The truck, trailer and driver helpers are built with id 0 and serve only the reminder checks
	 * at the top of mymath.
	 */
	private DBkamionById kamion_obj;
	private DBremarkeById remarke_obj;
	private DBdriverDataById shofior_obj=null;
	private Context context=null;
	private ProDb database;
	private DBcustomQ custom;
	private TextView but_info;
	private TextView but_fuel;
	private TextView but_expenses;
	private TextView but_check;
	private TextView but_timer;
	private RelativeLayout runfinance;
	private RelativeLayout contratrel;
	private RelativeLayout cargorel;
	private LinearLayout runrowbut;
	private LinearLayout runfinancerowbut;
	private LinearLayout contratrowbut;
	private LinearLayout cargorowbut;
	private TextView runtitel;
	private TableLayout runinfotab;
	private TextView startpt;
	private TableRow startrow;
	private EditText startped;
	private TextView finishpt;
	private TableRow finishrow;
	private TextView startdatet;
	private TableRow startdaterow;
	private EditText speciinsted;
	private EditText finishped;
	private EditText startdateed;
	private TableRow specinsrow;
	private TextView speciinstt;
	private EditText dostdatachsed;
	private TextView dostdatachst;
	private TableRow dostdatchasrow;
	private TextView bolt;
	private TableRow bolrow;
	private TextView prot;
	private TableRow prorow;
	private TextView trucktt;
	private TableRow truckrow;
	private TextView trucktodot;
	private TableRow truckodorow;
	private EditText boled;
	private EditText proed;
	private EditText truckted;
	private EditText trucktodoed;
	private TextView drivertt;
	private TableRow driverrow;
	private EditText driverted;
	private TextView trailer1t;
	private TableRow trailer1row;
	private EditText trailer1ed;
	private TextView trailer1odot;
	private TableRow trailer1odorow;
	private EditText trailer1odoed;
	private TextView trailer2t;
	private TextView trailer2odot;
	private TableRow trailer2row;
	private TableRow trailer2odorow;
	private EditText trailer2ed;
	private EditText trailer2odoed;
	private TextView cartforkt;
	private TableRow cartforkrow;
	private EditText cartforked;
	private TextView contrattit;
	private TableLayout contracttab;
	private TableRow shipperrow;
	private EditText shippered;
	private TextView shippert;
	private TableRow consigneerow;
	private EditText consigneeed;
	private TextView consigneet;
	private TableRow billtorow;
	private EditText billtoed;
	private TextView billtot;
	private TableRow carrierrow;
	private EditText carriered;
	private TextView carriert;
	private TextView cargotit;
	private TableLayout cargotab;
	private TableRow cargotyperow;
	private EditText cargotypeed;
	private TextView cargotypet;
	private TableRow cargocommentrow;
	private EditText cargocommented;
	private TextView cargocommentt;
	private TableRow refrigedrow;
	private EditText refrigeded;
	private TextView refrigedt;
	private TableRow reftemprow;
	private EditText reftemped;
	private TextView reftempt;
	private TableRow deladresrow;
	private EditText deladresed;
	private TextView deladrest;
	private TableRow sealntruckrow;
	private EditText sealntrucked;
	private TextView sealntruckt;
	private TableRow sealntrailer1row;
	private EditText sealntrailer1ed;
	private TextView sealntrailer1t;
	private TableRow sealntrailer2row;
	private EditText sealntrailer2ed;
	private TextView sealntrailer2t;
	private TableRow truckteglonrow;
	private TextView truckteglont;
	private EditText trucktegloned;
	private TableRow truckteglobrrow;
	private TextView truckteglobrt;
	private EditText truckteglobred;
	private TableRow trailer1teglonrow;
	private TextView trailer1teglont;
	private EditText trailer1tegloned;
	private TableRow trailer1teglobrrow;
	private TextView trailer1teglobrt;
	private EditText trailer1teglobred;
	private TableRow trailer2teglonrow;
	private TextView trailer2teglont;
	private EditText trailer2tegloned;
	private TableRow trailer1teg2obrrow;
	private TextView trailer2teglobrt;
	private EditText trailer2teglobred;
	private TableRow cargoteglonrow;
	private TextView cargoteglont;
	private EditText cargotegloned;
	private TableRow cargoteglobrrow;
	private TextView cargoteglobrt;
	private EditText cargoteglobred;
	/**
	 * Distance unit of trailer 1 and trailer 2, taken from column 9 of the trailer record. mymath
	 * sets each one in the trailer block that comes before the odometer block which appends it.
	 */
	private String rem1odm=null;
	private String rem2odm=null;
	/**
	 * Id of the active run. mymath reloads it on every call, and the expense, fuel and budget
	 * queries are keyed by it.
	 */
	private int kid=0;
	/**
	 * Open state of the four collapsible tables, 0 for hidden and 1 for shown. mymath resets them
	 * to 0 in the same call that hides the tables, so the first tap always opens.
	 */
	private int run_int=0;
	private int finance_int=0;
	private int contract_int=0;
	private int cargo_int=0;
	private MyFonts font;
	/**
	 * Static, so it is shared by every instance of this activity and replaced by each onCreate;
	 * mymath reuses it for the texts it rewrites.
	 */
	private static Typeface fonta;
	private IsNotNull nullChecker;
	private TimeDateforms dateformatter;
	private TextView startdatachas;
	private TextView startodokamion;
	private TextView codt;
	private TableRow codrow;
	private EditText coded;
	private TextView codamountt;
	private TableRow codamountrow;
	private EditText codamounted;
	private EditText runbudgeted;
	private TextView runbudgett;
	private TableRow runbudgetrow;
	private TableRow runraterow;
	private EditText runrateed;
	private TextView runratet;
	private TableRow expensesrow;
	private EditText expensesed;
	private TextView expensest;
	private TextView expensesfuelt;
	private TextView expensesbudgtott;
	private EditText expensesfueled;
	private EditText expensesbudgtoted;
	private TableRow expensesfuelrow;
	private TableRow expensesbudgtotrow;
	private TableRow expensestotalrow;
	private EditText expensestotaled;
	private TextView expensestotalt;
	private TableRow expensescashrow;
	private TextView expensescasht;
	private EditText expensescashed;
	private TextView runfinancetitel;
	private TableLayout runfinancetab;
	/**
	 * Menu item for the important screen. It stays null until onCreateOptionsMenu runs, which is
	 * why mymath checks it before use.
	 */
	private MenuItem action_vajno;
	/**
	 * Number of pending reminders counted by mymath; zero hides the important menu item and any
	 * positive count shows it.
	 */
	private int vajnoima=0;
	/**
	 * Separator rows. Each is hidden together with the data row it belongs to, so no empty line or
	 * double line is left behind.
	 */
	private TableRow divider1;
	private TableRow divider2;
	private TableRow divider3;
	private TableRow divider4;
	private TableRow divider6;
	private TableRow divider7;
	private TableRow divider8;
	private TableRow divider9;
	private TableRow divider10;
	private TableRow divider11;
	private TableRow divider12;
	private TableRow divider13;
	private TableRow divider14;
	private TableRow divider1x;
	private TableRow divider2x;
	private TableRow divider3x;
	private TableRow divider4x;
	private TableRow divider5x;
	private TableRow divider6x;
	private TableRow divider7x;
	private TableRow divider8x;
	private TableRow divider9z;
	private TableRow divider10z;
	private TableRow divider11z;
	private TableRow divider12z;
	private TableRow divider13z;
	private TableRow divider14z;
	private TableRow divider15z;
	private TableRow divider6z;
	private TableRow divider7z;
	private TableRow divider8z;
	private TableRow divider1c;
	private TableRow divider2c;
	private TableRow divider3c;
	private TableRow divider1z;
	private TableRow divider2z;
	private TableRow divider3z;
	private TableRow divider4z;
	private TableRow divider5z;
	private TableRow divider6c;
	
	/**
	 * Binds the views and draws the labels once, then fills the data through mymath. Android calls
	 * onResume right after onCreate, so on a fresh start mymath runs twice; the second pass yields
	 * the same screen because mymath resets everything it changes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be inflated before any findViewById below, or every lookup would return
		// null.
		setContentView(R.layout.in_progress);
		setTitle("");
		dateformatter=new TimeDateforms(InProgress.this);
		nullChecker=new IsNotNull();
		font=new MyFonts(InProgress.this);
		// Font style 3 is used for every label on this screen.
		fonta=font.font(3);
		database=new ProDb(this);	
		
		formatter=new LFormat();
		context=this;
		custom=new DBcustomQ(context);
		kamion_obj=new DBkamionById(this,0);
		remarke_obj=new DBremarkeById(this,0);
		shofior_obj=new DBdriverDataById(getApplicationContext(), 0);
		// Finds which run is active. Everything that follows reads that run's record.
		DBkursaktiv aktk=new DBkursaktiv();
		kid=aktk.aktivkursid(this);
		kurs=new DBkursById(this, kid);
		// Column 25 of the run holds the truck id. It has to parse as an int, or parseInt throws
		// NumberFormatException and the activity fails to start.
		int ikamion=Integer.parseInt(kurs.getCol(25));
		DBkamionById kam=new DBkamionById(this,ikamion);
		
		but_info=(TextView)findViewById(R.id.but_info);
		but_fuel=(TextView)findViewById(R.id.but_fuel);
		but_expenses=(TextView)findViewById(R.id.but_expenses);
		but_check=(TextView)findViewById(R.id.but_check);
		but_timer=(TextView)findViewById(R.id.but_timer);
		
		runtitel=(TextView)findViewById(R.id.runtitel);
		// Labels are the localized strings in upper case, so their text follows the device
		// language.
		String runtt=getString(R.string.run).toUpperCase();
		runtitel.setTypeface(fonta);
		runtitel.setText(runtt);
		startdatachas=(TextView)findViewById(R.id.startdatachas);
		String startdt=dateformatter.datachas(kurs.getCol(22));
		startdatachas.setTypeface(fonta);
		startdatachas.setText(startdt);

		startodokamion=(TextView)findViewById(R.id.startodokamion);
		// Start odometer from run column 1, formatted by LFormat and followed by the truck's
		// distance unit from truck column 7, for example a formatted reading plus " km".
		String ododata=formatter.formatkmmi(kurs.getCol(1))+" "+kam.getCol(7);
		startodokamion.setTypeface(fonta);
		startodokamion.setText(ododata);
		
		runfinancetitel=(TextView)findViewById(R.id.runfinancetitel);
		String financett=getString(R.string.finance).toUpperCase();
		runfinancetitel.setTypeface(fonta);
		runfinancetitel.setText(financett);
		
		codt=(TextView)findViewById(R.id.codt);
		String codtt=getString(R.string.cod).toUpperCase();
		codt.setTypeface(fonta);
		codt.setText(codtt);
		codamountt=(TextView)findViewById(R.id.codamountt);
		String codamtt=getString(R.string.codamount).toUpperCase();
		codamountt.setTypeface(fonta);
		codamountt.setText(codamtt);
		runbudgett=(TextView)findViewById(R.id.runbudgett);
		String budgett=getString(R.string.availaberunbudget).toUpperCase();
		runbudgett.setTypeface(fonta);
		runbudgett.setText(budgett);
		runratet=(TextView)findViewById(R.id.runratet);
		// The rate label names the truck's distance unit from truck column 7, so the rate reads as
		// an amount per that unit.
		String runratett=getString(R.string.rateper).toUpperCase()+" "+kam.getCol(7).toUpperCase();
		runratet.setTypeface(fonta);
		runratet.setText(runratett);
		expensest=(TextView)findViewById(R.id.expensest);
		String expensett=getString(R.string.expenses).toUpperCase();
		expensest.setTypeface(fonta);
		expensest.setText(expensett);
		expensesfuelt=(TextView)findViewById(R.id.expensesfuelt);
		String expensfueltt=getString(R.string.expensesfuel).toUpperCase();
		expensesfuelt.setTypeface(fonta);
		expensesfuelt.setText(expensfueltt);
		expensesbudgtott=(TextView)findViewById(R.id.expensesbudgtott);
		String expensesbudgtottt=getString(R.string.restrunbudget).toUpperCase();
		expensesbudgtott.setTypeface(fonta);
		expensesbudgtott.setText(expensesbudgtottt);
		expensescasht=(TextView)findViewById(R.id.expensescasht);
		String expensescashtt=getString(R.string.cashpayments).toUpperCase();
		expensescasht.setTypeface(fonta);
		expensescasht.setText(expensescashtt);
		expensestotalt=(TextView)findViewById(R.id.expensestotalt);
		String expenstotaltt=getString(R.string.expensestotal).toUpperCase();
		expensestotalt.setTypeface(fonta);
		expensestotalt.setText(expenstotaltt);
		contrattit=(TextView)findViewById(R.id.contrattit);
		String contractt=getString(R.string.contract).toUpperCase();
		contrattit.setTypeface(fonta);
		contrattit.setText(contractt);
		shippert=(TextView)findViewById(R.id.shippert);
		String shiptt=getString(R.string.shipper).toUpperCase();
		shippert.setTypeface(fonta);
		shippert.setText(shiptt);
		consigneet=(TextView)findViewById(R.id.consigneet);
		String consigntt=getString(R.string.consignee).toUpperCase();
		consigneet.setTypeface(fonta);
		consigneet.setText(consigntt);
		billtot=(TextView)findViewById(R.id.billtot);
		String billtott=getString(R.string.billto).toUpperCase();
		billtot.setTypeface(fonta);
		billtot.setText(billtott);
		carriert=(TextView)findViewById(R.id.carriert);
		String carrtt=getString(R.string.carrier).toUpperCase();
		carriert.setTypeface(fonta);
		carriert.setText(carrtt);
		cargotit=(TextView)findViewById(R.id.cargotit);
		String cargott=getString(R.string.cargo).toUpperCase();
		cargotit.setTypeface(fonta);
		cargotit.setText(cargott);
		cargotypet=(TextView)findViewById(R.id.cargotypet);
		String cargotypett=getString(R.string.loadtype).toUpperCase();
		cargotypet.setTypeface(fonta);
		cargotypet.setText(cargotypett);
		cargocommentt=(TextView)findViewById(R.id.cargocommentt);
		String cargocmmtt=getString(R.string.cargocomment).toUpperCase();
		cargocommentt.setTypeface(fonta);
		cargocommentt.setText(cargocmmtt);
		refrigedt=(TextView)findViewById(R.id.refrigedt);
		String refedtt=getString(R.string.refrigeratedcargo).toUpperCase();
		refrigedt.setTypeface(fonta);
		refrigedt.setText(refedtt);
		reftempt=(TextView)findViewById(R.id.reftempt);
		String reftemptt=getString(R.string.reefercargotemperature).toUpperCase();
		reftempt.setTypeface(fonta);
		reftempt.setText(reftemptt);
		deladrest=(TextView)findViewById(R.id.deladrest);
		String deladr_str=getString(R.string.deliveryaddress).toUpperCase();
		deladrest.setTypeface(fonta);
		deladrest.setText(deladr_str);
		sealntruckt=(TextView)findViewById(R.id.sealntruckt);
		// Seal, BOL, PRO and truck labels get a trailing "#" to mark the value as a number.
		String sealntruck_str=getString(R.string.trucksealnumber).toUpperCase()+ " #";
		sealntruckt.setTypeface(fonta);
		sealntruckt.setText(sealntruck_str);
		sealntrailer1t=(TextView)findViewById(R.id.sealntrailer1t);
		String sealntr1_str=getString(R.string.trailer1sealnumber).toUpperCase()+ " #";
		sealntrailer1t.setTypeface(fonta);
		sealntrailer1t.setText(sealntr1_str);
		sealntrailer2t=(TextView)findViewById(R.id.sealntrailer2t);
		String sealntr2_str=getString(R.string.trailer2sealnumber).toUpperCase()+ " #";
		sealntrailer2t.setTypeface(fonta);
		sealntrailer2t.setText(sealntr2_str);
		truckteglont=(TextView)findViewById(R.id.truckteglont);
		String truckteglo_str=getString(R.string.trucknetweight).toUpperCase();
		truckteglont.setTypeface(fonta);
		truckteglont.setText(truckteglo_str);
		truckteglobrt=(TextView)findViewById(R.id.truckteglobrt);
		String truckteglobr_str=getString(R.string.truckgrossweight).toUpperCase();
		truckteglobrt.setTypeface(fonta);
		truckteglobrt.setText(truckteglobr_str);
		trailer1teglont=(TextView)findViewById(R.id.trailer1teglont);
		String trailer1tegn_str=getString(R.string.trailer1netweight).toUpperCase();
		trailer1teglont.setTypeface(fonta);
		trailer1teglont.setText(trailer1tegn_str);
		trailer1teglobrt=(TextView)findViewById(R.id.trailer1teglobrt);
		String trailer1teglbr_str=getString(R.string.trailer1grossweight).toUpperCase();
		trailer1teglobrt.setTypeface(fonta);
		trailer1teglobrt.setText(trailer1teglbr_str);
		trailer2teglont=(TextView)findViewById(R.id.trailer2teglont);
		String trailer2teglon_str=getString(R.string.trailer2netweight).toUpperCase();
		trailer2teglont.setTypeface(fonta);
		trailer2teglont.setText(trailer2teglon_str);
		trailer2teglobrt=(TextView)findViewById(R.id.trailer2teglobrt);
		String trailer2tegbr_str=getString(R.string.trailer2grossweight).toUpperCase();
		trailer2teglobrt.setTypeface(fonta);
		trailer2teglobrt.setText(trailer2tegbr_str);
		cargoteglont=(TextView)findViewById(R.id.cargoteglont);
		String cargoteglont_str=getString(R.string.cargonetweight).toUpperCase();
		cargoteglont.setTypeface(fonta);
		cargoteglont.setText(cargoteglont_str);
		cargoteglobrt=(TextView)findViewById(R.id.cargoteglobrt);
		String cargotegbr_str=getString(R.string.cargogrossweight).toUpperCase();
		cargoteglobrt.setTypeface(fonta);
		cargoteglobrt.setText(cargotegbr_str);
		startpt=(TextView)findViewById(R.id.startpt);
		String startpt_str=getString(R.string.startlocation).toUpperCase();
		startpt.setTypeface(fonta);
		startpt.setText(startpt_str);
		finishpt=(TextView)findViewById(R.id.finishpt);
		String finishpt_str=getString(R.string.destination).toUpperCase();
		finishpt.setTypeface(fonta);
		finishpt.setText(finishpt_str);
		startdatet=(TextView)findViewById(R.id.startdatet);
		String startdatet_str=getString(R.string.startdate).toUpperCase();
		startdatet.setTypeface(fonta);
		startdatet.setText(startdatet_str);
		speciinstt=(TextView)findViewById(R.id.speciinstt);
		String specinst_str=getString(R.string.specialinstr).toUpperCase();
		speciinstt.setTypeface(fonta);
		speciinstt.setText(specinst_str);
		dostdatachst=(TextView)findViewById(R.id.dostdatachst);
		String dostsrok_str=getString(R.string.deliverydateandtime).toUpperCase();
		dostdatachst.setTypeface(fonta);
		dostdatachst.setText(dostsrok_str);
		bolt=(TextView)findViewById(R.id.bolt);
		String bolt_str=getString(R.string.bol).toUpperCase()+" "+"#";
		bolt.setTypeface(fonta);
		bolt.setText(bolt_str);
		prot=(TextView)findViewById(R.id.prot);
		String prot_str=getString(R.string.pronumber).toUpperCase()+" "+"#";
		prot.setTypeface(fonta);
		prot.setText(prot_str);
		trucktt=(TextView)findViewById(R.id.trucktt);
		String truck_str=getString(R.string.truck).toUpperCase()+" "+"#";
		trucktt.setTypeface(fonta);
		trucktt.setText(truck_str);
		trucktodot=(TextView)findViewById(R.id.trucktodot);
		String truckodo_str=getString(R.string.truckodometerstart).toUpperCase();
		trucktodot.setTypeface(fonta);
		trucktodot.setText(truckodo_str);
		drivertt=(TextView)findViewById(R.id.drivertt);
		String driver_str=getString(R.string.driver).toUpperCase();
		drivertt.setTypeface(fonta);
		drivertt.setText(driver_str);
		trailer1t=(TextView)findViewById(R.id.trailer1t);
		String trailer1t_str=getString(R.string.trailer1).toUpperCase();
		trailer1t.setTypeface(fonta);
		trailer1t.setText(trailer1t_str);
		trailer1odot=(TextView)findViewById(R.id.trailer1odot);
		String trailer1odo_str=getString(R.string.trailer1odometerstart).toUpperCase();
		trailer1odot.setTypeface(fonta);
		trailer1odot.setText(trailer1odo_str);
		trailer2t=(TextView)findViewById(R.id.trailer2t);
		String trailer2t_str=getString(R.string.trailer2).toUpperCase();
		trailer2t.setTypeface(fonta);
		trailer2t.setText(trailer2t_str);
		trailer2odot=(TextView)findViewById(R.id.trailer2odot);
		String trailer2odot_str=getString(R.string.trailer2odometerstart).toUpperCase();
		trailer2odot.setTypeface(fonta);
		trailer2odot.setText(trailer2odot_str);
		cartforkt=(TextView)findViewById(R.id.cartforkt);
		String cartforkt_str=getString(R.string.cartforklift).toUpperCase();
		cartforkt.setTypeface(fonta);
		cartforkt.setText(cartforkt_str);
		cargoteglont=(TextView)findViewById(R.id.cargoteglont);
		String cargoteglon_str=getString(R.string.cargonetweight).toUpperCase();
		cargoteglont.setTypeface(fonta);
		cargoteglont.setText(cargoteglon_str);
		cargoteglobrt=(TextView)findViewById(R.id.cargoteglobrt);
		String cargoteglobr_str=getString(R.string.cargogrossweight).toUpperCase();
		cargoteglobrt.setTypeface(fonta);
		cargoteglobrt.setText(cargoteglobr_str);
		// Value fields. mymath writes to them on every pass, so they must be looked up before the
		// call below.
		startped=(EditText)findViewById(R.id.startped);
		finishped=(EditText)findViewById(R.id.finishped);
		startdateed=(EditText)findViewById(R.id.startdateed);
		speciinsted=(EditText)findViewById(R.id.speciinsted);
		dostdatachsed=(EditText)findViewById(R.id.dostdatachsed);
		boled=(EditText)findViewById(R.id.boled);
		proed=(EditText)findViewById(R.id.proed);
		truckted=(EditText)findViewById(R.id.truckted);
		trucktodoed=(EditText)findViewById(R.id.trucktodoed);
		driverted=(EditText)findViewById(R.id.driverted);
		trailer1ed=(EditText)findViewById(R.id.trailer1ed);
		trailer1odoed=(EditText)findViewById(R.id.trailer1odoed);
		trailer2ed=(EditText)findViewById(R.id.trailer2ed);
		trailer2odoed=(EditText)findViewById(R.id.trailer2odoed);
		coded=(EditText)findViewById(R.id.coded);
		codamounted=(EditText)findViewById(R.id.codamounted);
		runbudgeted=(EditText)findViewById(R.id.runbudgeted);
		runrateed=(EditText)findViewById(R.id.runrateed);
		expensesed=(EditText)findViewById(R.id.expensesed);
		expensesfueled=(EditText)findViewById(R.id.expensesfueled);
		expensesbudgtoted=(EditText)findViewById(R.id.expensesbudgtoted);
		expensescashed=(EditText)findViewById(R.id.expensescashed);
		expensestotaled=(EditText)findViewById(R.id.expensestotaled);
		shippered=(EditText)findViewById(R.id.shippered);
		consigneeed=(EditText)findViewById(R.id.consigneeed);
		billtoed=(EditText)findViewById(R.id.billtoed);
		carriered=(EditText)findViewById(R.id.carriered);
		cargotypeed=(EditText)findViewById(R.id.cargotypeed);
		cargocommented=(EditText)findViewById(R.id.cargocommented);
		refrigeded=(EditText)findViewById(R.id.refrigeded);
		reftemped=(EditText)findViewById(R.id.reftemped);
		deladresed=(EditText)findViewById(R.id.deladresed);
		sealntrucked=(EditText)findViewById(R.id.sealntrucked);	
		sealntrailer1ed=(EditText)findViewById(R.id.sealntrailer1ed);
		sealntrailer2ed=(EditText)findViewById(R.id.sealntrailer2ed);
		trucktegloned=(EditText)findViewById(R.id.trucktegloned);
		truckteglobred=(EditText)findViewById(R.id.truckteglobred);
		trailer1tegloned=(EditText)findViewById(R.id.trailer1tegloned);
		trailer1teglobred=(EditText)findViewById(R.id.trailer1teglobred);
		trailer2tegloned=(EditText)findViewById(R.id.trailer2tegloned);
		trailer2teglobred=(EditText)findViewById(R.id.trailer2teglobred);
		cargotegloned=(EditText)findViewById(R.id.cargotegloned);
		cargoteglobred=(EditText)findViewById(R.id.cargoteglobred);
		cartforked=(EditText)findViewById(R.id.cartforked);
		// Header rows act as toggle buttons for the four TableLayouts below them.
		runrowbut=(LinearLayout)findViewById(R.id.runrowbut);
		runfinancerowbut=(LinearLayout)findViewById(R.id.runfinancerowbut);
		contratrowbut=(LinearLayout)findViewById(R.id.contratrowbut);
		cargorowbut=(LinearLayout)findViewById(R.id.cargorowbut);
		runinfotab=(TableLayout)findViewById(R.id.runinfotab);
		runfinancetab=(TableLayout)findViewById(R.id.runfinancetab);
		contracttab=(TableLayout)findViewById(R.id.contracttab);
		cargotab=(TableLayout)findViewById(R.id.cargotab);
		// Rows and dividers are kept as fields so mymath can change their visibility on every
		// pass.
		startrow=(TableRow)findViewById(R.id.startrow);
		deladresrow=(TableRow)findViewById(R.id.deladresrow);
		divider1=(TableRow)findViewById(R.id.divider1);
		finishrow=(TableRow)findViewById(R.id.finishrow);
		divider2=(TableRow)findViewById(R.id.divider2);
		startdaterow=(TableRow)findViewById(R.id.startdaterow);
		divider3=(TableRow)findViewById(R.id.divider3);
		specinsrow=(TableRow)findViewById(R.id.specinsrow);
		divider4=(TableRow)findViewById(R.id.divider4);
		dostdatchasrow=(TableRow)findViewById(R.id.dostdatchasrow);
		bolrow=(TableRow)findViewById(R.id.bolrow);
		divider6=(TableRow)findViewById(R.id.divider6);
		divider6c=(TableRow)findViewById(R.id.divider6c);
		prorow=(TableRow)findViewById(R.id.prorow);
		divider7=(TableRow)findViewById(R.id.divider7);
		truckrow=(TableRow)findViewById(R.id.truckrow);
		divider8=(TableRow)findViewById(R.id.divider8);
		truckodorow=(TableRow)findViewById(R.id.truckodorow);
		divider9=(TableRow)findViewById(R.id.divider9);
		driverrow=(TableRow)findViewById(R.id.driverrow);
		divider10=(TableRow)findViewById(R.id.divider10);
		trailer1row=(TableRow)findViewById(R.id.trailer1row);
		divider11=(TableRow)findViewById(R.id.divider11);
		trailer1odorow=(TableRow)findViewById(R.id.trailer1odorow);
		divider12=(TableRow)findViewById(R.id.divider12);
		trailer2row=(TableRow)findViewById(R.id.trailer2row);
		divider13=(TableRow)findViewById(R.id.divider13);
		trailer2odorow=(TableRow)findViewById(R.id.trailer2odorow);
		divider14=(TableRow)findViewById(R.id.divider14);
		cartforkrow=(TableRow)findViewById(R.id.cartforkrow);
		codrow=(TableRow)findViewById(R.id.codrow);
		divider1x=(TableRow)findViewById(R.id.divider1x);
		codamountrow=(TableRow)findViewById(R.id.codamountrow);
		divider2x=(TableRow)findViewById(R.id.divider2x);
		runbudgetrow=(TableRow)findViewById(R.id.runbudgetrow);
		divider3x=(TableRow)findViewById(R.id.divider3x);
		runraterow=(TableRow)findViewById(R.id.runraterow);
		divider4x=(TableRow)findViewById(R.id.divider4x);
		expensesrow=(TableRow)findViewById(R.id.expensesrow);
		divider5x=(TableRow)findViewById(R.id.divider5x);
		divider6x=(TableRow)findViewById(R.id.divider6x);
		divider7x=(TableRow)findViewById(R.id.divider7x);
		divider8x=(TableRow)findViewById(R.id.divider8x);
		expensesfuelrow=(TableRow)findViewById(R.id.expensesfuelrow);
		expensesbudgtotrow=(TableRow)findViewById(R.id.expensesbudgtotrow);
		expensescashrow=(TableRow)findViewById(R.id.expensescashrow);
		expensestotalrow=(TableRow)findViewById(R.id.expensestotalrow);
		shipperrow=(TableRow)findViewById(R.id.shipperrow);
		divider1c=(TableRow)findViewById(R.id.divider1c);
		consigneerow=(TableRow)findViewById(R.id.consigneerow);
		divider2c=(TableRow)findViewById(R.id.divider2c);
		billtorow=(TableRow)findViewById(R.id.billtorow);
		divider3c=(TableRow)findViewById(R.id.divider3c);
		carrierrow=(TableRow)findViewById(R.id.carrierrow);
		cargotyperow=(TableRow)findViewById(R.id.cargotyperow);
		divider1z=(TableRow)findViewById(R.id.divider1z);
		cargocommentrow=(TableRow)findViewById(R.id.cargocommentrow);
		divider2z=(TableRow)findViewById(R.id.divider2z);
		refrigedrow=(TableRow)findViewById(R.id.refrigedrow);
		divider3z=(TableRow)findViewById(R.id.divider3z);
		reftemprow=(TableRow)findViewById(R.id.reftemprow);
		divider4z=(TableRow)findViewById(R.id.divider4z);
		divider5z=(TableRow)findViewById(R.id.divider5z);
		sealntruckrow=(TableRow)findViewById(R.id.sealntruckrow);
		divider6z=(TableRow)findViewById(R.id.divider6z);
		sealntrailer1row=(TableRow)findViewById(R.id.sealntrailer1row);
		divider7z=(TableRow)findViewById(R.id.divider7z);
		sealntrailer2row=(TableRow)findViewById(R.id.sealntrailer2row);
		divider8z=(TableRow)findViewById(R.id.divider8z);
		truckteglonrow=(TableRow)findViewById(R.id.truckteglonrow);
		divider9z=(TableRow)findViewById(R.id.divider9z);
		truckteglobrrow=(TableRow)findViewById(R.id.truckteglobrrow);
		divider10z=(TableRow)findViewById(R.id.divider10z);
		trailer1teglonrow=(TableRow)findViewById(R.id.trailer1teglonrow);
		divider11z=(TableRow)findViewById(R.id.divider11z);
		trailer1teglobrrow=(TableRow)findViewById(R.id.trailer1teglobrrow);
		divider12z=(TableRow)findViewById(R.id.divider12z);
		trailer2teglonrow=(TableRow)findViewById(R.id.trailer2teglonrow);
		divider13z=(TableRow)findViewById(R.id.divider13z);
		trailer1teg2obrrow=(TableRow)findViewById(R.id.trailer1teg2obrrow);
		divider14z=(TableRow)findViewById(R.id.divider14z);
		cargoteglonrow=(TableRow)findViewById(R.id.cargoteglonrow);
		divider15z=(TableRow)findViewById(R.id.divider15z);
		cargoteglobrrow=(TableRow)findViewById(R.id.cargoteglobrrow);
		runfinance=(RelativeLayout)findViewById(R.id.runfinance);
		contratrel=(RelativeLayout)findViewById(R.id.contratrel);
		cargorel=(RelativeLayout)findViewById(R.id.cargorel);
		
		// Runs after every view is bound, since mymath dereferences them without checks.
		mymath();
	}

	/**
	 * Inflates the menu and sets the important item's visibility from the count that mymath has
	 * already stored. mymath may have run before the menu exists, so both places apply the same
	 * rule.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.in_progress, menu);
		// Kept in a field so mymath can switch visibility later without rebuilding the menu.
		action_vajno=menu.findItem(R.id.action_vajno);
	        	if(vajnoima==0){
	        		action_vajno.setVisible(false);
	        	}else if(vajnoima>0){
	        		action_vajno.setVisible(true);
	        	}
		return true;
	}

	/**
	 * Each known item opens its screen on top of this one without finishing it, and returns true
	 * to mark the event as handled. Unknown ids go to the superclass, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret=true;
        switch (item.getItemId()) {
          case R.id.action_search:{
        	  Intent search=new Intent(context,Search.class);
        	  startActivity(search);
          	break;
          }
          case R.id.action_vajno:{
        	  Intent important=new Intent(context,Important.class);
        	  startActivity(important);
          	break;
          }
          case R.id.action_belejka:{
        	  Intent note=new Intent(context,Note.class);
        	  startActivity(note);
        	  break;
          }
		case R.id.action_emergency:{
			  Intent emergency=new Intent(context,Emergency.class);
			  startActivity(emergency);
			  break;
		}
          // For example the home or up action has none of the ids above and is passed to the
          // activity's default handling.
          default:
        	  ret= super.onOptionsItemSelected(item);
        	  break;
        }
        return ret;
	}
	
	
	/**
	 * Fills every field of the active run from its record, hides rows whose value is empty,
	 * collapses the four sections and rebinds all click listeners. It runs from onCreate and again
	 * from onResume, so it must stay safe to repeat. Each call first makes the optional rows visible
	 * and clears their fields, so only the current values decide what is shown.
	 */
	public void mymath(){
		
		// count pending reminders to decide whether the "important" menu item is shown
		vajnoima=custom.vajno1();
		// Each helper adds at most 1 whatever its reminder check returns, so three date checks and
		// two distance checks add at most 5 to the base count from vajno1. For example a base of 2
		// with a due truck date and a due trailer distance gives 4.
		if(shofior_obj.shofiorReminderDate()>0){
			vajnoima+=1;
		}
		if(kamion_obj.kamionReminderDate()>0){
			vajnoima+=1;
		}
		if(remarke_obj.remarkeReminderDate()>0){
			vajnoima+=1;
		}
		if(kamion_obj.kamionRemiderKMMI()>0){
			vajnoima+=1;
		}
		if(remarke_obj.remarkeRemiderKMMI()>0){
			vajnoima+=1;
		}
		// Before the menu exists action_vajno is null and only the count is stored;
		// onCreateOptionsMenu applies it later.
		if(vajnoima==0){
      		if(action_vajno!=null){
      			action_vajno.setVisible(false);
      		}
      	}else if(vajnoima>0){
      		if(action_vajno!=null){
      			action_vajno.setVisible(true);
      		}
      	}
		
		// The toggle states go back to 0 because the four tables are hidden again further down.
		run_int=0;
		finance_int=0;
		contract_int=0;
		cargo_int=0;
		// Everything that mymath can hide is first made visible again. Without this, a row hidden
		// on an earlier pass would stay hidden after its value was filled in, because the code
		// below only ever hides.
		showViews(specinsrow, divider3, divider4, dostdatchasrow, divider10, trailer1row, divider11,
				trailer1odorow, divider12, trailer2row, divider13, trailer2odorow, divider1x, codamountrow,
				divider2x, runbudgetrow, runraterow, divider3x, expensesrow, divider4x, expensesfuelrow,
				divider5x, expensestotalrow, divider6x, expensescashrow, divider8x, expensesbudgtotrow,
				divider7x, bolrow, prorow, divider6, shipperrow, divider6c, consigneerow, divider1c,
				billtorow, divider2c, carrierrow, divider3c, cargotyperow, cargocommentrow, divider1z,
				reftemprow, divider3z, deladresrow, divider4z, sealntruckrow, divider5z, sealntrailer1row,
				divider6z, sealntrailer2row, divider7z, truckteglonrow, divider8z, truckteglobrrow,
				divider9z, trailer1teglonrow, divider10z, trailer1teglobrrow, divider11z, trailer2teglonrow,
				divider12z, trailer1teg2obrrow, divider13z, cargoteglonrow, divider14z, cargoteglobrrow,
				divider15z, divider2z);
		// Values are cleared so a field whose new value is empty, or whose branch writes nothing,
		// does not keep text from an earlier pass.
		clearTexts(speciinsted, dostdatachsed, trailer1ed, trailer1odoed, trailer2ed, trailer2odoed,
				cartforked, coded, codamounted, runbudgeted, runrateed, expensesed, expensesfueled,
				expensestotaled, expensescashed, expensesbudgtoted, boled, proed, shippered, consigneeed,
				billtoed, carriered, cargotypeed, cargocommented, refrigeded, reftemped, deladresed,
				sealntrucked, sealntrailer1ed, sealntrailer2ed, trucktegloned, truckteglobred,
				trailer1tegloned, trailer1teglobred, trailer2tegloned, trailer2teglobred, cargotegloned,
				cargoteglobred);
		// Two-entry yes/no array: a stored "0" shows entry 0 and a stored "1" shows entry 1.
		String yn[] = getResources().getStringArray(R.array.yesno);
		DBkursaktiv aktk=new DBkursaktiv();
		// The active run and its truck are looked up again, so a change made in another screen
		// shows up when this screen resumes.
		kid=aktk.aktivkursid(this);
		kurs=new DBkursById(this, kid);
		// Same rule as in onCreate: truck column 25 must be an integer id or parseInt throws.
		int ikamion=Integer.parseInt(kurs.getCol(25));
		DBkamionById kam=new DBkamionById(this,ikamion);

		// A second helper for the same truck id. It supplies the truck label from its column 25
		// and the weight unit from its column 18.
		String truck_str=kurs.getCol(25);
		DBkamionById kamionobj=new DBkamionById(this,Integer.parseInt(truck_str));
		startdatachas=(TextView)findViewById(R.id.startdatachas);
		String startdt=dateformatter.datachas(kurs.getCol(22));
		startdatachas.setTypeface(fonta);
		startdatachas.setText(startdt);

		String ododata=formatter.formatkmmi(kurs.getCol(1))+" "+kam.getCol(7);
		startodokamion.setTypeface(fonta);
		startodokamion.setText(ododata);
		
		runratet=(TextView)findViewById(R.id.runratet);
		String runratett=getString(R.string.rateper).toUpperCase()+" "+kam.getCol(7).toUpperCase();
		runratet.setTypeface(fonta);
		runratet.setText(runratett);
		
		// The start address is built from run columns 12 (street), 13 (city), 53 (state) and 14
		// (country), plus a postal code looked up by city name. Parts left empty stay as "" so the
		// length checks below can skip them.
		String pkod_str="", grad_str="",adre_str="",shtat_str="",dyrj_str="", startadr_str = "";
		if(nullChecker.notNull(kurs.getCol(12)))adre_str=kurs.getCol(12);
		if(nullChecker.notNull(kurs.getCol(13))){
			grad_str=kurs.getCol(13);
			DBgetGradById gradobj=new DBgetGradById(InProgress.this,0);
			// gradobj.ID turns the city name into an id. pkodall returns two parallel rows, ids in
			// row 0 and postal codes in row 1, and the loop takes the code whose id matches.
			String pkodgrad_str=gradobj.ID(kurs.getCol(13));
			String[][] pkods=gradobj.pkodall();
			// The loop does not stop at the first match, so when several entries share the id, the
			// last one in the table wins. If row 0 is empty, or pkodall gives null, the postal
			// code stays "".
			if((pkods!=null)&&(pkods[0].length>0)){
				for(int i=0;i<pkods[0].length;i++){
					if(pkods[0][i].equals(pkodgrad_str)){
						pkod_str=pkods[1][i];
					}
				}	
			}
		}
		if(nullChecker.notNull(kurs.getCol(53)))shtat_str=kurs.getCol(53);
		if(nullChecker.notNull(kurs.getCol(14)))dyrj_str=kurs.getCol(14);

		if(adre_str.length()>0)startadr_str="" +adre_str;
		if(grad_str.length()>0){
			if(startadr_str.length()>0){
				startadr_str=startadr_str+"\n"+grad_str;
			}else{
				startadr_str=grad_str;
			}
		}
		// The state is added only after a city, giving "City, ST". A state with no city is left
		// out so the text does not start with a comma.
		if((shtat_str.length()>0)&&(grad_str.length()>0))startadr_str=startadr_str+", "+shtat_str;
		// Worked example: street "Main St 5", city "Dallas", state "TX", code "75001", country
		// "US" gives "Main St 5\nDallas, TX 75001\nUS". With only a city "Dallas" the result is
		// just "Dallas".
		if((pkod_str!=null)&&(pkod_str.length()>0))startadr_str=startadr_str+" "+pkod_str;
		// The country goes on its own line after the newline even when no earlier part is set, so
		// a country-only address starts with a line break.
		if(dyrj_str.length()>0)startadr_str=startadr_str+"\n"+dyrj_str;
		
		startped.setText(startadr_str);
		// The destination uses the same rules on run columns 15 (street), 16 (city), 54 (state)
		// and 17 (country), with its own postal lookup.
		String fpkod_str="", fgrad_str="",fadre_str="",fshtat_str="",fdyrj_str="",fintadr_str="";
		if(nullChecker.notNull(kurs.getCol(15)))fadre_str=kurs.getCol(15);
		if(nullChecker.notNull(kurs.getCol(16))){
			fgrad_str=kurs.getCol(16);
			DBgetGradById gradobj=new DBgetGradById(InProgress.this,0);
			String fpkodgrad_str=gradobj.ID(kurs.getCol(16));
			String[][] pkods=gradobj.pkodall();
			if((pkods!=null)&&(pkods[0].length>0)){
				for(int i=0;i<pkods[0].length;i++){
					if(pkods[0][i].equals(fpkodgrad_str)){
						fpkod_str=pkods[1][i];
					}
				}	
			}
		}
		if(nullChecker.notNull(kurs.getCol(54)))fshtat_str=kurs.getCol(54);
		if(nullChecker.notNull(kurs.getCol(17)))fdyrj_str=kurs.getCol(17);
		
		if(fadre_str.length()>0)fintadr_str=""+fadre_str;
		if(fgrad_str.length()>0){
			if(fintadr_str.length()>0){
				fintadr_str=fintadr_str+"\n"+fgrad_str;
			}else{
				fintadr_str=fgrad_str;
			}
		}
		if((fshtat_str.length()>0)&&(fgrad_str.length()>0))fintadr_str=fintadr_str+", "+fshtat_str;
		if((fpkod_str!=null)&&(fpkod_str.length()>0))fintadr_str=fintadr_str+" "+fpkod_str;
		if(fdyrj_str.length()>0)fintadr_str=fintadr_str+"\n"+fdyrj_str;

		finishped.setText(fintadr_str);
		// The start date in run column 22 is formatted by TimeDateforms.datachas, the same way as
		// the header date.
		String startdate_str=dateformatter.datachas(kurs.getCol(22));
		startdateed.setText(startdate_str);
		
		// Special instructions in run column 47. When the check rejects the value, the row and
		// divider3 are hidden and the text cleared earlier stays empty.
		String specinst_str=kurs.getCol(47);
		if(nullChecker.notNull(specinst_str)){
			speciinsted.setText(specinst_str);
		}else{
			if(!nullChecker.notNull(specinst_str)){
				specinsrow.setVisibility(View.GONE);
				divider3.setVisibility(View.GONE);
			}	
		}
		
		// Delivery deadline in run column 5. It is formatted only when present, and otherwise its
		// row and divider4 are hidden.
		String deliv_str=kurs.getCol(5);
		if(nullChecker.notNull(deliv_str)){
			deliv_str=dateformatter.datachas(deliv_str);
			dostdatachsed.setText(deliv_str);
		}else{
			if(!nullChecker.notNull(deliv_str)){
				divider4.setVisibility(View.GONE);
				dostdatchasrow.setVisibility(View.GONE);
			}	
		}
		
		
		// The truck row always shows and is never hidden, because every run is tied to a truck
		// through column 25.
		String truck_str1=kamionobj.getCol(25);
		truckted.setText(truck_str1);
		String truckodost_str=formatter.formatkmmi(kurs.getCol(1))+" "+kam.getCol(7);
		trucktodoed.setText(truckodost_str);
		String driver_str=kurs.getCol(24);
		// Run column 24 holds the driver id and must parse as an int. The row shows first name and
		// family name joined by a space.
		DBdriverDataById shofiorobj=new DBdriverDataById(this,Integer.parseInt(driver_str));
		driver_str=shofiorobj.ime()+" "+shofiorobj.familia();
		driverted.setText(driver_str);
		// Trailer 1 id in run column 26. When it is set, the trailer's label comes from column 23
		// and its distance unit from column 9.
		String trailer1_str=kurs.getCol(26);
		if(nullChecker.notNull(trailer1_str)){
			DBremarkeById remarkeobj=new DBremarkeById(this,Integer.parseInt(trailer1_str));
			trailer1_str=remarkeobj.getCol(23);
			// Stored here so the trailer 1 odometer block below can append the unit, which is why
			// this block must stay ahead of it.
			rem1odm=remarkeobj.getCol(9);
			trailer1ed.setText(trailer1_str);
		}else{
			if(!nullChecker.notNull(trailer1_str)){
				divider10.setVisibility(View.GONE);
				trailer1row.setVisibility(View.GONE);
			}	
		}
		
		// Trailer 1 start odometer in run column 28, formatted and followed by the unit from the
		// trailer block above.
		String trailer1odo_str=kurs.getCol(28);
		if(nullChecker.notNull(trailer1odo_str)){
			trailer1odo_str=formatter.formatkmmi(trailer1odo_str)+" "+rem1odm;
			trailer1odoed.setText(trailer1odo_str);
		}else{
			if(!nullChecker.notNull(trailer1odo_str)){
				divider11.setVisibility(View.GONE);
				trailer1odorow.setVisibility(View.GONE);
			}	
		}
		
		
		// Trailer 2 uses run column 27 for its id and column 30 for its odometer, with the same
		// label and unit columns as trailer 1.
		String trailer2_str=kurs.getCol(27);
		if(nullChecker.notNull(trailer2_str)){
			DBremarkeById remarkeobj=new DBremarkeById(this,Integer.parseInt(trailer2_str));
			rem2odm=remarkeobj.getCol(9);
			trailer2_str=remarkeobj.getCol(23);
			trailer2ed.setText(trailer2_str);
		}else{
			if(!nullChecker.notNull(trailer2_str)){
				divider12.setVisibility(View.GONE);
				trailer2row.setVisibility(View.GONE);
			}	
		}
		
		String trailer2odo_str=kurs.getCol(30);
		if(nullChecker.notNull(trailer2odo_str)){
			trailer2odo_str=formatter.formatkmmi(trailer2odo_str)+" "+rem2odm;
			trailer2odoed.setText(trailer2odo_str);
		}else{
			if(!nullChecker.notNull(trailer2odo_str)){
				divider13.setVisibility(View.GONE);
				trailer2odorow.setVisibility(View.GONE);
			}	
		}
		
		
		// Cart/forklift flag in run column 44. "0" and "1" become the localized no/yes; any other
		// stored value is shown unchanged.
		String cartforklift_str=kurs.getCol(44);
		if(nullChecker.notNull(cartforklift_str)){
			// The row is never hidden here; with no value it stays visible with the field cleared
			// earlier.
			if(cartforklift_str.equals("0"))cartforklift_str=yn[0];
			else if(cartforklift_str.equals("1"))cartforklift_str=yn[1];
		cartforked.setText(cartforklift_str);
		}
		
		
		// COD flag in run column 56. Values other than "0" and "1" write an empty string to the
		// field.
		String codyn_str=kurs.getCol(56);
		if(nullChecker.notNull(codyn_str)){
			String codyn_str1="";
			 if(codyn_str.equals("0")){
				codyn_str1=yn[0];
			}else if(codyn_str.equals("1")){
				codyn_str1=yn[1];
			}
			coded.setText(codyn_str1);
		}
		
		// The amount row depends on the flag. With "1" it shows the amount from column 57 and the
		// currency from column 58, or the n/a string plus the currency when the amount is missing.
		// With "0" the row is hidden. With any other value or none, it stays visible and empty.
		if("1".equals(codyn_str)){
			String codamount_str=kurs.getCol(57);
			if(nullChecker.notNull(codamount_str)){
				String codvaluta_str=kurs.getCol(58);
				codamount_str=formatter.formatdigit(codamount_str)+" "+codvaluta_str;
				codamounted.setText(codamount_str);
			}else if(!nullChecker.notNull(codamount_str)){
				String codvaluta_str=kurs.getCol(58);
				String na=getString(R.string.na);
				codamounted.setText(na+" "+codvaluta_str);
			}
		}else if("0".equals(codyn_str)){
			divider1x.setVisibility(View.GONE);
			codamountrow.setVisibility(View.GONE);
		}
		
		// Available budget in run column 45 and rate per distance unit in column 46, each
		// formatted and followed by the run currency from column 34. A missing value hides its row
		// and divider.
		String availrunbudg_str=kurs.getCol(45);
		if(nullChecker.notNull(availrunbudg_str)){
			availrunbudg_str=formatter.formatdigit(availrunbudg_str)+" "+kurs.getCol(34);
			runbudgeted.setText(availrunbudg_str);
		}else if(!nullChecker.notNull(availrunbudg_str)){
			divider2x.setVisibility(View.GONE);
			runbudgetrow.setVisibility(View.GONE);
		}
		
		String rateperkmi_str=kurs.getCol(46);
		if(nullChecker.notNull(rateperkmi_str)){
			rateperkmi_str=formatter.formatdigit(rateperkmi_str)+" "+kurs.getCol(34);
			runrateed.setText(rateperkmi_str);
		}else if(!nullChecker.notNull(rateperkmi_str)){
			runraterow.setVisibility(View.GONE);
			divider3x.setVisibility(View.GONE);
		}
		
		// The sum of this run's expenses comes from the expenses helper keyed by the run id. A
		// value the check rejects, such as a null sum, hides the row.
		DBrazhodiById razhodiobj=new DBrazhodiById(this,0);
		String razhodi_str=razhodiobj.kursRazhodSum(kid);
		if(nullChecker.notNull(razhodi_str)){
			razhodi_str=formatter.formatdigit(razhodi_str)+" "+kurs.getCol(34);
			expensesed.setText(razhodi_str);
		}else if(!nullChecker.notNull(razhodi_str)){
			expensesrow.setVisibility(View.GONE);
			divider4x.setVisibility(View.GONE);
		}
		
		
		// Fuel spending for the run, from the fuel helper and keyed the same way.
		DBfuelDataById gorivo_obj=new DBfuelDataById(this,0);
		String razhodigorivo_str=gorivo_obj.kursRazhodiGorivo(kid);
		if(nullChecker.notNull(razhodigorivo_str)){
			razhodigorivo_str=formatter.formatdigit(razhodigorivo_str)+" "+kurs.getCol(34);
			expensesfueled.setText(razhodigorivo_str);
		}else if(!nullChecker.notNull(razhodigorivo_str)){
			expensesfuelrow.setVisibility(View.GONE);
			divider5x.setVisibility(View.GONE);
		}
		
		// One query helper provides the total, the cash payments and the remaining budget for the
		// run. Each result is shown with the run currency, and each row hides on its own when its
		// value is rejected.
		DBcustomQ exptot_obj=new DBcustomQ(this);
		String razhoditotal_str=exptot_obj.razhodikurs(kid);
		if(nullChecker.notNull(razhoditotal_str)){
			razhoditotal_str=formatter.formatdigit(razhoditotal_str)+" "+kurs.getCol(34);
			expensestotaled.setText(razhoditotal_str);
		}else if(!nullChecker.notNull(razhoditotal_str)){
			expensestotalrow.setVisibility(View.GONE);
			divider6x.setVisibility(View.GONE);
		}
		
		String cashp_str=exptot_obj.razhodiCashKurs(kid);
		if(nullChecker.notNull(cashp_str)){
			cashp_str=formatter.formatdigit(cashp_str)+" "+kurs.getCol(34);
			expensescashed.setText(cashp_str);
		}else if(!nullChecker.notNull(cashp_str)){
			expensescashrow.setVisibility(View.GONE);
			divider8x.setVisibility(View.GONE);
		}

		// The remaining budget row depends on whether the run has a budget in column 45, not on
		// the query result, so a run with a budget always shows this row.
		String bugrest_str=exptot_obj.razhodiBudgedKurs(kid);
		String budg=bugrest_str;
		if(nullChecker.notNull(kurs.getCol(45))){
			bugrest_str=formatter.formatdigit(bugrest_str)+" "+kurs.getCol(34);
			expensesbudgtoted.setText(bugrest_str);
			// A negative remainder turns the text yellow to mark spending over budget. For example
			// a budget of 500 and spending of 620 would give "-120", which parses below 0.
			if ((nullChecker.notNull(budg))&&(Double.parseDouble(budg)<0)){
				expensesbudgtoted.setTextColor(getResources().getColor(R.color.yellow));
			}	
		}else if (!nullChecker.notNull(kurs.getCol(45))){
			expensesbudgtotrow.setVisibility(View.GONE);
			divider7x.setVisibility(View.GONE);
		}
		
		
		
		// BOL number in run column 6. Only the row is hidden, because the BOL row has no divider
		// of its own.
		String bol_str=kurs.getCol(6);
		if(nullChecker.notNull(bol_str)){
			boled.setText(bol_str);
		}else if(!nullChecker.notNull(bol_str)){
			bolrow.setVisibility(View.GONE);
		}
		String pro_str=kurs.getCol(7);
		if(nullChecker.notNull(pro_str)){
			proed.setText(pro_str);
		}else if(!nullChecker.notNull(pro_str)){
			prorow.setVisibility(View.GONE);
			divider6.setVisibility(View.GONE);
		}
		
		// Shipper, consignee, bill-to and carrier are company ids in run columns 18 to 21. Each id
		// must parse as an int, and the row shows the company's column 1.
		String shipper_str=kurs.getCol(18);
		if(nullChecker.notNull(shipper_str)){
			DBfirmaById firma_obj=new DBfirmaById(this,Integer.parseInt(shipper_str));
			shipper_str=firma_obj.getCol(1);
			shippered.setText(shipper_str);
		}else if(!nullChecker.notNull(shipper_str)){
			shipperrow.setVisibility(View.GONE);
			divider6c.setVisibility(View.GONE);
		}
		
		String consignee_str=kurs.getCol(19);
		if(nullChecker.notNull(consignee_str)){
			DBfirmaById firma_obj=new DBfirmaById(this,Integer.parseInt(consignee_str));
			consignee_str=firma_obj.getCol(1);
			consigneeed.setText(consignee_str);
		}else if(!nullChecker.notNull(consignee_str)){
			consigneerow.setVisibility(View.GONE);
			divider1c.setVisibility(View.GONE);
		}
		
		String billto_str=kurs.getCol(20);
		if(nullChecker.notNull(billto_str)){
			DBfirmaById firma_obj=new DBfirmaById(this,Integer.parseInt(billto_str));
			billto_str=firma_obj.getCol(1);
			billtoed.setText(billto_str);
		}else if(!nullChecker.notNull(billto_str)){
			billtorow.setVisibility(View.GONE);
			divider2c.setVisibility(View.GONE);
		}
		
		String carrier_str=kurs.getCol(21);
		if(nullChecker.notNull(carrier_str)){
			DBfirmaById firma_obj=new DBfirmaById(this,Integer.parseInt(carrier_str));
			carrier_str=firma_obj.getCol(1);
			carriered.setText(carrier_str);
		}else if(!nullChecker.notNull(carrier_str)){
			carrierrow.setVisibility(View.GONE);
			divider3c.setVisibility(View.GONE);
		}
		
		// Load type in run column 8. Only the row is hidden, because it has no divider of its own.
		String loadtype_str=kurs.getCol(8);
		if(nullChecker.notNull(loadtype_str)){
			cargotypeed.setText(loadtype_str);
		}else if(!nullChecker.notNull(loadtype_str)){
			cargotyperow.setVisibility(View.GONE);
		}	
		
		String cargocomment_str=kurs.getCol(51);
		if(nullChecker.notNull(cargocomment_str)){
			cargocommented.setText(cargocomment_str);
		}else if(!nullChecker.notNull(cargocomment_str)){
			cargocommentrow.setVisibility(View.GONE);
			divider1z.setVisibility(View.GONE);
		}
		
		// Refrigerated flag in run column 9, mapped through the yes/no array. Any other value
		// writes an empty string.
		String refrigcargoyn_str=kurs.getCol(9);
		if(nullChecker.notNull(refrigcargoyn_str)){
			String refyn="";
			if(refrigcargoyn_str.equals("0")){
				refyn=yn[0];
			}
			if(refrigcargoyn_str.equals("1")){
				refyn=yn[1];
			}
			refrigeded.setText(refyn);
		}
		// The temperature row shows only for "1" with a value from column 10, followed by the unit
		// from column 55. It is hidden for "0", or for "1" without a temperature, and any other
		// flag value leaves it visible and empty.
		if("1".equals(refrigcargoyn_str)){
		String tempcargo_str=kurs.getCol(10);
		if(nullChecker.notNull(tempcargo_str)){
			tempcargo_str=tempcargo_str+" "+kurs.getCol(55);
			reftemped.setText(tempcargo_str);
		}else if(!nullChecker.notNull(tempcargo_str)){
			reftemprow.setVisibility(View.GONE);
			divider3z.setVisibility(View.GONE);
		}
		}else if("0".equals(refrigcargoyn_str)){
			reftemprow.setVisibility(View.GONE);
			divider3z.setVisibility(View.GONE);
		}		
		
		// Run column 4 holds a delivery address id. The text is rebuilt from street, city, postal
		// code and country on separate lines, so this variable ends up holding the composed text
		// and not the id.
		String deladres_str=kurs.getCol(4);
		if(nullChecker.notNull(deladres_str)){
			DBgetAdresdostavkaById adresdost_obj=new DBgetAdresdostavkaById(this,Integer.parseInt(deladres_str));
			String adres1_str=adresdost_obj.getAdres();
			String grad1_str=adresdost_obj.getGrad();
			String pkod1_str=adresdost_obj.getPkod();
			String dyrj1_str=adresdost_obj.getDyrjava();
			deladres_str="";
			if(nullChecker.notNull(adres1_str))deladres_str=""+adres1_str;
			if(nullChecker.notNull(grad1_str)){
				if(deladres_str.length()>0){
					deladres_str=deladres_str+"\n"+grad1_str;
				}else {
					deladres_str=grad1_str;
				}
			}
			// The postal code is added only when a city is present, so it stays on the city's
			// line. Example: street "Dock 3", city "Hamburg", code "20457", country "DE" gives
			// "Dock 3\nHamburg 20457\nDE".
			if((nullChecker.notNull(pkod1_str))&&(nullChecker.notNull(grad1_str)))deladres_str=deladres_str+" "+pkod1_str;
			if(nullChecker.notNull(dyrj1_str)){
				if(deladres_str.length()>0){
					deladres_str=deladres_str+"\n"+dyrj1_str;
				}else {
					deladres_str=dyrj1_str;
				}
			}
			
		deladresed.setText(deladres_str);
		}
		// This check sits outside the block, so the row also hides when the composed text is
		// rejected by the null checker, and not only when the id is missing.
		if(!nullChecker.notNull(deladres_str)){
			deladresrow.setVisibility(View.GONE);
			divider4z.setVisibility(View.GONE);
		}
		
		// Seal numbers for the truck and both trailers come from run columns 48 to 50. Each is
		// shown as stored and hidden with its divider when missing.
		String trucksealn_str=kurs.getCol(48);
		if(nullChecker.notNull(trucksealn_str)){
			sealntrucked.setText(trucksealn_str);
		}else if(!nullChecker.notNull(trucksealn_str)){
			sealntruckrow.setVisibility(View.GONE);
			divider5z.setVisibility(View.GONE);
		}
		
		String trailer1sealn_str=kurs.getCol(49);
		if(nullChecker.notNull(trailer1sealn_str)){
		sealntrailer1ed.setText(trailer1sealn_str);
		}else if(!nullChecker.notNull(trailer1sealn_str)){
			sealntrailer1row.setVisibility(View.GONE);
			divider6z.setVisibility(View.GONE);
		}
		
		String trailer2sealn_str=kurs.getCol(50);
		if(nullChecker.notNull(trailer2sealn_str)){
		sealntrailer2ed.setText(trailer2sealn_str);
		}else if(!nullChecker.notNull(trailer2sealn_str)){
			sealntrailer2row.setVisibility(View.GONE);
			divider7z.setVisibility(View.GONE);
		}
		
		// Net and gross weights come from run columns 35 to 42, for truck, trailer 1, trailer 2
		// and cargo. Each is formatted and followed by the weight unit from truck column 18.
		String trucknet_str=kurs.getCol(35);
		if(nullChecker.notNull(trucknet_str)){
			trucknet_str=formatter.formatdigit(trucknet_str)+" "+kamionobj.getCol(18);
			trucktegloned.setText(trucknet_str);
		}else if(!nullChecker.notNull(trucknet_str)){
			truckteglonrow.setVisibility(View.GONE);
			divider8z.setVisibility(View.GONE);
		}
		String truckbret_str=kurs.getCol(36);
		if(nullChecker.notNull(truckbret_str)){
			truckbret_str=formatter.formatdigit(truckbret_str)+" "+kamionobj.getCol(18);
			truckteglobred.setText(truckbret_str);
		}else if(!nullChecker.notNull(truckbret_str)){
			truckteglobrrow.setVisibility(View.GONE);
			divider9z.setVisibility(View.GONE);
		}
		
		String trailer1nteg_str=kurs.getCol(37);
		if(nullChecker.notNull(trailer1nteg_str)){
			trailer1nteg_str=formatter.formatdigit(trailer1nteg_str)+" "+kamionobj.getCol(18);
			trailer1tegloned.setText(trailer1nteg_str);
		}else if(!nullChecker.notNull(trailer1nteg_str)){
			trailer1teglonrow.setVisibility(View.GONE);
			divider10z.setVisibility(View.GONE);
		}
		
		String trailer1brteg_str=kurs.getCol(38);
		if(nullChecker.notNull(trailer1brteg_str)){
			trailer1brteg_str=formatter.formatdigit(trailer1brteg_str)+" "+kamionobj.getCol(18);
			trailer1teglobred.setText(trailer1brteg_str);
		}else if(!nullChecker.notNull(trailer1brteg_str)){
			trailer1teglobrrow.setVisibility(View.GONE);
			divider11z.setVisibility(View.GONE);
		}
		
		String trailer2nteg_str=kurs.getCol(39);
		if(nullChecker.notNull(trailer2nteg_str)){
			trailer2nteg_str=formatter.formatdigit(trailer2nteg_str)+" "+kamionobj.getCol(18);
			trailer2tegloned.setText(trailer2nteg_str);
		}else if(!nullChecker.notNull(trailer2nteg_str)){
			trailer2teglonrow.setVisibility(View.GONE);
			divider12z.setVisibility(View.GONE);
		}
		
		String trailer2brteg_str=kurs.getCol(40);
		if(nullChecker.notNull(trailer2brteg_str)){
			trailer2brteg_str=formatter.formatdigit(trailer2brteg_str)+" "+kamionobj.getCol(18);
			trailer2teglobred.setText(trailer2brteg_str);
		}else if(!nullChecker.notNull(trailer2brteg_str)){
			trailer1teg2obrrow.setVisibility(View.GONE);
			divider13z.setVisibility(View.GONE);
		}
		
		String cargotegn_str=kurs.getCol(41);
		if(nullChecker.notNull(cargotegn_str)){
			cargotegn_str=formatter.formatdigit(cargotegn_str)+" "+kamionobj.getCol(18);
			cargotegloned.setText(cargotegn_str);
		}else if(!nullChecker.notNull(cargotegn_str)){
			cargoteglonrow.setVisibility(View.GONE);
			divider14z.setVisibility(View.GONE);
		}
		
		String cargotegbr_str=kurs.getCol(42);
		if(nullChecker.notNull(cargotegbr_str)){
			cargotegbr_str=formatter.formatdigit(cargotegbr_str)+" "+kamionobj.getCol(18);
			cargoteglobred.setText(cargotegbr_str);
		}else if(!nullChecker.notNull(cargotegbr_str)){
			cargoteglobrrow.setVisibility(View.GONE);
			divider15z.setVisibility(View.GONE);
		}
		// section headers toggle their tables open and closed
		runinfotab.setVisibility(View.GONE);
		// setOnClickListener replaces the earlier listener, so calling mymath again leaves one
		// toggle per header and not a stack of them.
		runrowbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(run_int==0){
					runinfotab.setVisibility(View.VISIBLE);
					run_int=1;
				}else if(run_int==1){
					runinfotab.setVisibility(View.GONE);
					run_int=0;
				}
			}
		});
		// The finance, contract and cargo tables follow the same rules: hidden on every pass, with
		// the state flag reset earlier so the next tap opens them.
		runfinancetab.setVisibility(View.GONE);
		runfinancerowbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(finance_int==0){
					runfinancetab.setVisibility(View.VISIBLE);
					finance_int=1;
				}else if(finance_int==1){
					runfinancetab.setVisibility(View.GONE);
					finance_int=0;
				}
			}
		});
		contracttab.setVisibility(View.GONE);
		contratrowbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(contract_int==0){
					contracttab.setVisibility(View.VISIBLE);
					contract_int=1;
				}else if(contract_int==1){
					contracttab.setVisibility(View.GONE);
					contract_int=0;
				}
			}
		});
		cargotab.setVisibility(View.GONE);
		cargorowbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cargo_int==0){
					cargotab.setVisibility(View.VISIBLE);
					cargo_int=1;
				}else if(cargo_int==1){
					cargotab.setVisibility(View.GONE);
					cargo_int=0;
				}
			}
		});
		// The whole contract section disappears when BOL, PRO and all four company references are
		// rejected, since the table would be empty. Otherwise the section is shown again, which
		// undoes a hide from an earlier pass.
		if((!nullChecker.notNull(bol_str))&&
				(!nullChecker.notNull(pro_str))&&
				(!nullChecker.notNull(shipper_str))&&
				(!nullChecker.notNull(consignee_str))&&
				(!nullChecker.notNull(billto_str))&&
				(!nullChecker.notNull(carrier_str))){
			contratrel.setVisibility(View.GONE);
		}else{
			contratrel.setVisibility(View.VISIBLE);
		}

		
		if((!nullChecker.notNull(loadtype_str))&&
				(!nullChecker.notNull(cargocomment_str))&&
				((nullChecker.notNull(refrigcargoyn_str)))&&
				(!nullChecker.notNull(deladres_str))&&
				(!nullChecker.notNull(trucksealn_str))&&
				(!nullChecker.notNull(trailer1sealn_str))&&
				(!nullChecker.notNull(trailer2sealn_str))&&
				(!nullChecker.notNull(trucknet_str))&&
				(!nullChecker.notNull(truckbret_str))&&
				(!nullChecker.notNull(trailer1nteg_str))&&
				(!nullChecker.notNull(trailer1brteg_str))&&
				(!nullChecker.notNull(trailer2nteg_str))&&
				(!nullChecker.notNull(trailer2brteg_str))&&
				(!nullChecker.notNull(cargotegn_str))&&
				(!nullChecker.notNull(cargotegbr_str))){
			divider2z.setVisibility(View.GONE);
		}
		
		
		// The cargo section follows the same rule over load type, comment, refrigerated flag,
		// delivery address, the three seals and the eight weights. These are the values read
		// above, some already formatted with a unit appended.
		if((!nullChecker.notNull(loadtype_str))&&
				(!nullChecker.notNull(cargocomment_str))&&
				(!nullChecker.notNull(refrigcargoyn_str))&&
				(!nullChecker.notNull(deladres_str))&&
				(!nullChecker.notNull(trucksealn_str))&&
				(!nullChecker.notNull(trailer1sealn_str))&&
				(!nullChecker.notNull(trailer2sealn_str))&&
				(!nullChecker.notNull(trucknet_str))&&
				(!nullChecker.notNull(truckbret_str))&&
				(!nullChecker.notNull(trailer1nteg_str))&&
				(!nullChecker.notNull(trailer1brteg_str))&&
				(!nullChecker.notNull(trailer2nteg_str))&&
				(!nullChecker.notNull(trailer2brteg_str))&&
				(!nullChecker.notNull(cargotegn_str))&&
				(!nullChecker.notNull(cargotegbr_str))){
			cargorel.setVisibility(View.GONE);
		}else{
			cargorel.setVisibility(View.VISIBLE);
		}
		
		// Finish is opened for a result with request code 500, and onActivityResult closes this
		// screen when it returns RESULT_OK.
		but_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Finish.class);
				startActivityForResult(i, 500);
			}
		});
		// Fuel, expenses, check and timer each start their screen and then finish this one, so
		// returning from them does not come back to this instance.
		but_fuel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(), Fuel.class);
				startActivity(it);
				finish();
			}
		});
		but_expenses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Expenses.class);
				startActivity(i);
				finish();
			}
		});
		but_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Check.class);
				startActivity(i);
				finish();
			}
		});
		but_timer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Timer.class);
				startActivity(i);
				finish();
			}
		});
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		/**
		 * Inflates the fragment layout with attachToRoot false, because the fragment manager adds
		 * the returned view to the container itself.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.in_progress_frag,
					container, false);
			return rootView;
		}
	}

	/**
	 * Only request 500 with RESULT_OK closes this screen; a cancelled Finish leaves it open and
	 * onResume refreshes it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the run was finished in the Finish screen
		if ((requestCode == 500)&&(resultCode==RESULT_OK)) {
			finish();
		}
	}
	
	/**
	 * Closes the database helper created in onCreate, after the superclass has handled its own
	 * teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.closedb();
		database.close();
	}
	
	/**
	 * Sets each given view to VISIBLE. mymath uses it to restore rows before deciding what to hide
	 * again.
	 */
	private void showViews(View... views){
		for(View v:views){
			v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Empties each given field, so a field that gets no new value in this pass keeps no stale
	 * text.
	 */
	private void clearTexts(EditText... eds){
		for(EditText e:eds){
			e.setText("");
		}
	}

	/**
	 * Refreshes the screen every time it comes to the front, for example after an expense or fuel
	 * entry changed the totals shown here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mymath();
	}
}
