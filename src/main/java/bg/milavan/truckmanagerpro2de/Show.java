/*
 * Lets the user pick a record category, a date range or a single run, an optional truck or driver
 * and a sort order, then lists the matching rows and opens a detail screen when one is tapped.
 * onCreate loads the choice lists into spinners and wires the listeners. The position of the kakvo
 * spinner picks both the order-by list and, in showRes, which database helper query runs, which
 * adapter fills the list and which header is shown. The filter state lives in fields that the
 * listeners, showRes and onActivityResult all share. Date pickers and detail screens report back
 * through onActivityResult, which either stores a date or reruns showRes, and onResume reruns the
 * last query while keeping the saved scroll position.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Works as two panels that take turns. scr1 holds the filter options and rel2 holds the results
 * list and its header. showRes hides scr1 and shows rel2, and the options button switches them
 * back. This keeps the chosen filters on screen and unchanged between searches.
 */
public class Show extends ActionBarActivity {

	/**
	 * reldates holds the start and end date pickers and is shown only in date mode. rel2 starts
	 * hidden in onCreate, so the first thing the user sees is the options panel scr1.
	 */
	private RelativeLayout rel1,rel2,scr1,reldates;
	/**
	 * kakvo picks the category by position (0 to 29). kakvodata picks date mode (0) or run mode
	 * (1). kursove lists the runs in row order of kursove_arr. kakvokojkamshof picks all, truck or
	 * driver. kojkamshof holds the concrete choice, with "all" at position 0. orderby and incrdecr
	 * positions are passed to the queries as orderbyint and ascdesc.
	 */
	private Spinner kakvo,kakvodata,kursove,kakvokojkamshof,kojkamshof,orderby,incrdecr;
	private ArrayAdapter<String> kad;
	private ListView lview;
	/**
	 * Both stay null until a date is picked, and go back to null when the picker is cancelled. The
	 * raw picker strings are handed unchanged to every query, while the labels show a formatted
	 * copy.
	 */
	private String startdate=null,enddate=null;
	private TextView tinfo,but_show,but_ops,startdatesel,enddatesel,orderbyt;
	private String[] kakvo_arr=null;
	private String[] datekurs_arr=null;
	/**
	 * Indexed as [column][row]. Column 0 holds each run's id as a string, so kursove_arr[0].length
	 * is the number of runs.
	 */
	private String[][] kursove_arr;
	/**
	 * One multi-line label per run, in the same order as the rows of kursove_arr. Because of this,
	 * a kursove spinner position is also the row index that showRes uses to read the run id.
	 */
	private String[] kursspin_arr;
	private DBkursById kurs_obj=null;
	private TimeDateforms tdforms;
	private IsNotNull notnul;
	/**
	 * Entry 0 is the "all" label and entry i comes from row i-1 of kamions_arr. This is why a
	 * kojkamshof position minus one gives the row that holds the truck id.
	 */
	private String[] kamionspin_arr;
	/**
	 * Built like kamionspin_arr, from shofiors_arr, so position minus one is again the row of the
	 * chosen driver.
	 */
	private String[] shofspin_arr;
	private String[][] kamions_arr,shofiors_arr;
	/**
	 * kamshof_arr always starts with "all", then adds truck and/or driver only when those lists
	 * exist, so its length is between one and three. ascdesc_arr feeds the incrdecr spinner.
	 */
	private String[] kamshof_arr=null,ascdesc_arr=null;
	private String selectdate,noresultsfound,to,from,date,run,all,bol,pro,truck,driver;
	 private MyFonts font;
  	 private static Typeface fonta ;
  	 /**
  	  * Rebuilt each time the category changes. It is kept as a field so that a category position
  	  * without its own branch leaves the previous order-by list in place. datekursad holds the
  	  * current date/run mode adapter.
  	  */
  	 private ArrayAdapter<String> runordad=null;
  	 private ArrayAdapter<String> datekursad=null;
  	private String[] runorderby_arr=null,timerorderby_arr=null,checkorderby_arr=null,reeferorderby_arr=null,
  			cartforkorderby_arr=null,authorityorderby_arr=null,fuelorderby_arr=null,expenseorderby_arr=null,
  			distancestateorderby_arr=null,codorderby_arr=null,truckorderby_arr=null,trailerodoroedr_arr=null,
  			driverorderby_arr=null,companyorderby_arr=null,sumexpensesorderby_arr=null,noteorderby_arr=null,
  			sumfuelorderby_arr=null,last40orderbyarr_arr=null;
  	 private String[] truckodoorderby_arr,equipmentorderby_arr,foodorderby_arr,snimkaorderby_arr,techdeforderby_arr,exporteddoc_arr;
  	/**
  	 * Results of the last query for each category, kept so a row tap can read the id at the tapped
  	 * position. Each is replaced only when its own category is shown again.
  	 */
  	private String[][] reckurs;
  	private DBtajmerById tajmer_obj=null;
  	 private String[][] timer_arr;
  	 private DBgetDnevnaproverkaById check_obj=null;
  	 private String[][] check_arr;
  	 private DBcheckhladilnoremarkeById hlad_obj=null;
  	private String[][] hlad_arr;
  	/**
  	 * A one-entry list holding just the "all" label. kojkamshof shows it when "all" is chosen, so
  	 * its position is then 0 and showRes adds no truck or driver filter.
  	 */
  	private String[] koj={};
  	private DBproverakolmotokarById kolmot_obj=null;
  	private String[][] kolmot_arr;
  	private DBkontrolproverkaById orgred_obj=null;
  	private String[][] orgred_arr;
  	private DBfuelDataById gorivo_obj=null;
  	private String[][] gorivo_arr;
  	private DBrazhodiById razhod_obj=null;
  	private String[][] razhod_arr;
  	private DBprogbeposhtatById stated_obj=null;
  	private String[][] stated_arr;
  	private DBcodCollected cod_obj=null;
  	private String[][] cod_arr;
  	private DBkamionById kamion_obj=null;
  	private String[][] kamion_arr;
  	private DBremarkeById remarke_obj=null;
  	private String[][] remarke_arr;
  	private DBdriverDataById shofior_obj=null;
  	private String[][] shofior_arr;
  	private DBfirmaById firma_obj=null;
  	private String[][] firma_arr;
  	private DBgetProbegkamionshById probeg_obj=null;
  	private String[][] probeg_arr;
  	private DBkamionekipirovkaById ekipirovka_obj=null;
  	private String[][] ekipirovka_arr;
  	private DBhranaById hrana_obj=null;
  	private String[][] hrana_arr;
  	private DBgetSnimkaById snimka_obj=null;
  	private String[][] snimka_arr;
  	private DBtechnicheskidefektById tehdef_obj=null;
  	private String[][] tehdef_arr;
  	private DBgetBelejkaById belejka_obj=null;
  	private String[][] belejka_arr;
  	private DBcustomQ customq_obj=null;
  	private String[] sumexpenses_arr,sumexpensestotal_arr,sumrunstotal_arr,sumfuel_arr,sumcodstotal_arr,sumdistancestate_arr;
  	private String[][] last40days_arr,recapus7_arr,recapeu_arr;
  	private DBgetExportedDoc exportedDoc_obj=null;
  	private String[][] expdoc_arr;
  	
  	/**
  	 * res_int stays 0 until showRes has run once, and onResume refreshes only after that. isdate
  	 * is set to 1 when a date picker is opened and cleared on the next onResume, so returning from
  	 * the picker does not rerun the query.
  	 */
  	private int res_int=0,isdate=0;
  	/*list scroll position to restore after refresh*/
  	private int index=0,top=0;
  	/**
  	 * The topmost visible list row at the moment of a tap. Its getTop() offset, stored in top,
  	 * lets the list come back to the same spot after a refresh.
  	 */
  	private View firstChild=null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_act);
		 // Fixes the orientation to whichever one is current at launch, so later device rotation
		 // does not change this screen's layout.
		 if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}else{
				 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
	
			setTitle("");
			// The title is cleared and the action bar hidden, so the layout's own buttons are the
			// only controls.
			getSupportActionBar().hide();
			tdforms=new TimeDateforms(Show.this);
		rel1=(RelativeLayout) findViewById(R.id.rel1);
		scr1=(RelativeLayout) findViewById(R.id.scr1);
		rel2=(RelativeLayout) findViewById(R.id.rel2);
		rel2.setVisibility(View.GONE);
		lview=(ListView) findViewById(R.id.lview);
		kakvo=(Spinner) findViewById(R.id.spinkakvo);
		kakvodata=(Spinner) findViewById(R.id.spinkursdata);
		kursove=(Spinner) findViewById(R.id.spinkursove);
		kakvokojkamshof=(Spinner) findViewById(R.id.spinkakvokamshofior);
		kojkamshof=(Spinner) findViewById(R.id.spinkojkamshof);
		orderby=(Spinner) findViewById(R.id.orderby);
		incrdecr=(Spinner) findViewById(R.id.incrdecr);
		but_show=(TextView) findViewById(R.id.but_show);
		but_show.setText(getString(R.string.show).toUpperCase());
		but_ops=(TextView) findViewById(R.id.but_ops);
		but_ops.setText(getString(R.string.options).toUpperCase());	
		startdatesel=(TextView) findViewById(R.id.startdatesel);
		enddatesel=(TextView) findViewById(R.id.enddatesel);
		orderbyt=(TextView) findViewById(R.id.orderbyt);
		tinfo=(TextView) findViewById(R.id.tinfo);
		selectdate=getString(R.string.selectdate);	
		reldates=(RelativeLayout) findViewById(R.id.reldates);
		// Loads the category names and one order-by list per category from resources. The position
		// chosen in an order-by list is what the queries receive as orderbyint, so the order of
		// each resource array matters to the queries.
		kakvo_arr=(String[]) getResources().getStringArray(R.array.spinkakvoarr);
		ascdesc_arr=(String[]) getResources().getStringArray(R.array.ordertypearr);
		runorderby_arr=(String[]) getResources().getStringArray(R.array.runorderbyarr);
		timerorderby_arr=(String[]) getResources().getStringArray(R.array.timerorderbyarr);
		checkorderby_arr=(String[]) getResources().getStringArray(R.array.checkorderbyarr);
		reeferorderby_arr=(String[]) getResources().getStringArray(R.array.reeferorderbyarr);
		cartforkorderby_arr=(String[]) getResources().getStringArray(R.array.cartforkorderbyarr);
		authorityorderby_arr=(String[]) getResources().getStringArray(R.array.authorityorderbyarr);
		fuelorderby_arr=(String[]) getResources().getStringArray(R.array.fuelorderbyarr);
		expenseorderby_arr=(String[]) getResources().getStringArray(R.array.expenseorderbyarr);
		distancestateorderby_arr=(String[]) getResources().getStringArray(R.array.distancestateorderbyarr);
		codorderby_arr=(String[]) getResources().getStringArray(R.array.codorderbyarr);
		truckodoorderby_arr=(String[]) getResources().getStringArray(R.array.truckodoorderbyarr);
		equipmentorderby_arr=(String[]) getResources().getStringArray(R.array.equipmentorderbyarr);
		foodorderby_arr=(String[]) getResources().getStringArray(R.array.foodorderbyarr);
		snimkaorderby_arr=(String[]) getResources().getStringArray(R.array.snimkaorderbyarr);
		techdeforderby_arr=(String[]) getResources().getStringArray(R.array.techdeforderbyarr);
		truckorderby_arr=(String[]) getResources().getStringArray(R.array.truckorderbyarr);
		trailerodoroedr_arr=(String[]) getResources().getStringArray(R.array.trailerorderbyarr);
		driverorderby_arr=(String[]) getResources().getStringArray(R.array.driverorderbyarr);
		companyorderby_arr=(String[]) getResources().getStringArray(R.array.companyorderbyarr);
		noteorderby_arr=(String[]) getResources().getStringArray(R.array.noteorderbyarr);
		sumexpensesorderby_arr=(String[]) getResources().getStringArray(R.array.sumexpensesorderbyarr);
		sumfuelorderby_arr=(String[]) getResources().getStringArray(R.array.sumfuelorderbyarr);
		last40orderbyarr_arr=(String[]) getResources().getStringArray(R.array.last40orderbyarr);
		exporteddoc_arr=(String[]) getResources().getStringArray(R.array.exporteddocorderbyarr);
		noresultsfound=getString(R.string.noresultsfound);
		/*ascdesc*/
		if (ascdesc_arr!=null) {
			ArrayAdapter<String> ascdesc_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,ascdesc_arr);
			ascdesc_ad.setDropDownViewResource(R.layout.myspinnerdrop);
			incrdecr.setAdapter(ascdesc_ad);
		}
		// Each helper is built once here and reused for every query that showRes runs.
		kurs_obj=new DBkursById(getApplicationContext(), 0);
		notnul=new IsNotNull();
		
		/*fonts*/
		   font = new MyFonts(getApplicationContext());
		     fonta= font.font(3);
		 		kamion_obj=new DBkamionById(getApplicationContext(), 0);
		 		shofior_obj=new DBdriverDataById(getApplicationContext(), 0);
		 		tajmer_obj=new DBtajmerById(getApplicationContext(), 0);
		 		check_obj =new DBgetDnevnaproverkaById(getApplicationContext(), 0);
		 		hlad_obj=new DBcheckhladilnoremarkeById(getApplicationContext(), 0);
		 		kolmot_obj=new DBproverakolmotokarById(getApplicationContext(), 0);
		 		orgred_obj=new DBkontrolproverkaById(getApplicationContext(), 0);
		 		gorivo_obj=new DBfuelDataById(getApplicationContext(), 0);
		 		razhod_obj=new DBrazhodiById(getApplicationContext(), 0);
		 		stated_obj=new DBprogbeposhtatById(getApplicationContext(), 0);
		 		cod_obj=new DBcodCollected(getApplicationContext(), 0);
			 		remarke_obj=new DBremarkeById(getApplicationContext(), 0);
			 		firma_obj=new DBfirmaById(getApplicationContext(), 0);
			 		probeg_obj=new DBgetProbegkamionshById(getApplicationContext(), 0);
			 		ekipirovka_obj=new DBkamionekipirovkaById(getApplicationContext(), 0);
			 		hrana_obj=new DBhranaById(getApplicationContext(), 0);
			 		snimka_obj=new DBgetSnimkaById(getApplicationContext(), 0);
			 		tehdef_obj=new DBtechnicheskidefektById(getApplicationContext(), 0);
			 		belejka_obj=new DBgetBelejkaById(getApplicationContext(), 0);
			 		// customq_obj serves the total-expenses summary and exportedDoc_obj serves the
			 		// exported-documents list. Unlike the other helpers, both are built from the
			 		// context alone.
			 		customq_obj=new DBcustomQ(getApplicationContext());
			 		exportedDoc_obj=new DBgetExportedDoc(getApplicationContext());
		orderbyt.setTypeface(fonta);
		orderbyt.setText(getString(R.string.order).toUpperCase());
		to=getString(R.string.to);
		from=getString(R.string.from);
		date=getString(R.string.bydate);
		run=getString(R.string.byrun);
		all=getString(R.string.all);
		bol=getString(R.string.bol).toUpperCase();
		pro=getString(R.string.pronumber).toUpperCase();
		truck=getString(R.string.truck).toUpperCase();
		driver=getString(R.string.driver).toUpperCase();
		// Runs, trucks and drivers are read once, so the spinners built from them do not change
		// while this activity lives. The same arrays are later used to turn spinner positions back
		// into ids.
		kursove_arr=kurs_obj.all();
		kamions_arr=kamion_obj.all();
		shofiors_arr=shofior_obj.all();
		koj=new String[1];
		koj[0]=all;
		// Run mode is offered only when at least one run exists; with no run table at all, only
		// date mode is listed. If kursove_arr is non-null but has no rows, datekurs_arr stays null
		// and kakvodata gets its first adapter from the kakvo listener instead.
		if (kursove_arr!=null&&kursove_arr[0].length>0) {
			kursspin_arr=new String[kursove_arr[0].length];
			if (kursspin_arr!=null) {
				datekurs_arr=new String[2];	
				datekurs_arr[0]=date;
				datekurs_arr[1]=run;
			}
		}else if (kursove_arr==null) {
			if (datekurs_arr==null) {
				datekurs_arr=new String[1];	
				datekurs_arr[0]=date;
			}
		}
		 // Builds one label per run from the cells of its row. A sketch of the shape: "id. from
		 // origin\nto destination\n… driver name\n… truck name\n…". The optional parts are added
		 // only when notNull accepts them, and the builder is emptied after each run.
		 if (kursspin_arr!=null && kursove_arr!=null) {
			 StringBuilder sb=new StringBuilder();
			 int lenarr=kursspin_arr.length;
				 for (int i = 0; i < lenarr; i++) {
					 sb.append(kursove_arr[0][i]);
					 sb.append(". ");
					 sb.append(from);
					 sb.append(" ");
					 // Cell 6 is printed followed by ", " and cell 7, or cell 7 alone when cell 6
					 // is absent. For example, cells 6 = null and 7 = "B" give "from B", while
					 // cells 6 = "A" and 7 = "B" give "from A, B".
					 if (notnul.notNull(kursove_arr[6][i])) {
						 sb.append(kursove_arr[6][i]);
					}
					 if (notnul.notNull(kursove_arr[6][i])) {
						 sb.append(", ");
						 sb.append(kursove_arr[7][i]);
					}else {
						 sb.append(kursove_arr[7][i]);
					}
					 // Cell 4 adds one more ", "-separated part only when present. Cell 8 is
					 // always appended after its own comma.
					 if (notnul.notNull(kursove_arr[4][i])) {
						 sb.append(", ");
						 sb.append(kursove_arr[4][i]);
					}
					 sb.append(", ");
					 sb.append(kursove_arr[8][i]);
					 sb.append("\n");
					 sb.append(to);
					 sb.append(" ");
					 // The destination line follows the same rule with cells 9 and 10, then cell 5
					 // only when present, then cell 11 always.
					 if (notnul.notNull(kursove_arr[9][i])) {
						 sb.append(kursove_arr[9][i]);	
					}
					 if (notnul.notNull(kursove_arr[9][i])) {
						 sb.append(", ");
						 sb.append(kursove_arr[10][i]);	
					}else {
						 sb.append(kursove_arr[10][i]);	
					}
					 if (notnul.notNull(kursove_arr[5][i])) {
						 sb.append(", ");
						 sb.append(kursove_arr[5][i]);
					}
					 sb.append(", ");
					 sb.append(kursove_arr[11][i]);
					 sb.append("\n");
					 // Cell 17 is always printed. Cell 18 is added in brackets only when present,
					 // then the driver line uses cell 13 and the truck line uses cell 14.
					 sb.append(kursove_arr[17][i]);
					 if (notnul.notNull(kursove_arr[18][i])) {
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
					 
					 
					 // The BOL and PRO lines appear only when cells 2 and 3 are present, so a
					 // label can have between five and seven lines before the last two parts.
					 if (notnul.notNull(kursove_arr[2][i])) {
						 sb.append(bol);
						 sb.append("# ");
						 sb.append(kursove_arr[2][i]);	
						 sb.append("\n");
					}
					 if (notnul.notNull(kursove_arr[3][i])) {
						 sb.append(pro);
						 sb.append("# ");						 
						 sb.append(kursove_arr[3][i]);					
						 sb.append("\n");
					}
					 // The last parts are cell 1 with cell 19 in brackets, then cell 12 on its own
					 // line.
					 sb.append(kursove_arr[1][i]);
					 sb.append(" (");
					 sb.append(kursove_arr[19][i]);
					 sb.append(")");
					 sb.append("\n");
					 sb.append(kursove_arr[12][i]);
					 kursspin_arr[i]=sb.toString();
					 // The builder is emptied so the next run's label does not contain this one.
					 sb.delete(0, sb.length());
					}	
		}
		 // Both the date fields and the run list start hidden. The first onItemSelected of
		 // kakvodata shows the one that fits its position.
		 reldates.setVisibility(View.GONE);
			 kursove.setVisibility(View.GONE);
		if (kakvo_arr!=null&&kakvo_arr.length>0) {
			ArrayAdapter<String> kakvoad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,kakvo_arr);
			kakvoad.setDropDownViewResource(R.layout.myspinnerdrop);
			kakvo.setAdapter(kakvoad);
		}
		if (datekurs_arr!=null&&datekurs_arr.length>0) {
			ArrayAdapter<String> datekursad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,datekurs_arr);
			datekursad.setDropDownViewResource(R.layout.myspinnerdrop);
			kakvodata.setAdapter(datekursad);
		}
		if (kursspin_arr!=null&&kursspin_arr.length>0) {
			ArrayAdapter<String> kursovead = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner2,kursspin_arr);
			kursovead.setDropDownViewResource(R.layout.myspinner2drop);
			kursove.setAdapter(kursovead);
		}
		// For example, two trucks named "T1" and "T2" give [all, "T1", "T2"]. The y index trails i
		// by one so that row 0 lands at position 1.
		if (kamions_arr!=null && kamions_arr[0].length>0) {
			kamionspin_arr=new String[kamions_arr[0].length+1];
			if (kamionspin_arr!=null) {
				kamionspin_arr[0]=all;
				int kslen=kamionspin_arr.length;
				for (int i = 1,y=0; i < kslen; i++,y++) {
					kamionspin_arr[i]=kamions_arr[1][y];
				}
			}
		}
		
		// Each driver entry joins cells 1 and 2 of that driver's row with a space. As with trucks,
		// "all" takes position 0.
		if (shofiors_arr!=null && shofiors_arr[0].length>0) {
			shofspin_arr=new String[shofiors_arr[0].length+1];
			if (shofspin_arr!=null) {
				shofspin_arr[0]=all;
				int kslen=shofspin_arr.length;
				StringBuilder sbs=new StringBuilder();
				for (int i = 1,y=0; i < kslen; i++,y++) {
					sbs.append(shofiors_arr[1][y]);
					sbs.append(" ");
					sbs.append(shofiors_arr[2][y]);
					shofspin_arr[i]=sbs.toString();
					sbs.delete(0, sbs.length());
				}
			}
		}
		 // The choice list shrinks to match what exists. With trucks only it is [all, truck], and
		 // with drivers only it is [all, driver]. showRes uses the same cases to turn position 1
		 // back into a driver when only drivers exist.
		 if (kamionspin_arr!=null&&shofspin_arr!=null&&kamionspin_arr.length>0&&shofspin_arr.length>0) {
			 kamshof_arr=new String[3];
			 if (kamshof_arr!=null) {
				 kamshof_arr[0]=all;
				 kamshof_arr[1]=truck;
				 kamshof_arr[2]=driver;
			}
		}else if (kamionspin_arr!=null&&shofspin_arr==null&&kamionspin_arr.length>0) {
			kamshof_arr=new String[2];
			 if (kamshof_arr!=null) {
				 kamshof_arr[0]=all;
				 kamshof_arr[1]=truck;
			}
		}else if (kamionspin_arr==null&&shofspin_arr!=null&&shofspin_arr.length>0) {
			kamshof_arr=new String[2];
			 if (kamshof_arr!=null) {
				 kamshof_arr[0]=all;
				 kamshof_arr[1]=driver;
			}
		}else if (kamionspin_arr==null&&shofspin_arr==null) {
			kamshof_arr=new String[1];
			 if (kamshof_arr!=null) {
				 kamshof_arr[0]=all;
			}
		}
		if (kamshof_arr!=null&&kamshof_arr.length>0) {
			ArrayAdapter<String> kamshoad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,kamshof_arr);
			kamshoad.setDropDownViewResource(R.layout.myspinnerdrop);
			kakvokojkamshof.setAdapter(kamshoad);
		}
		 
		 
			// Switches the visible filter. Position 0 shows the date fields and position 1 shows
			// the run list.
			kakvodata.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapter, View arg1,
						int position, long arg3) {
					if (position==0) {	
						reldates.setVisibility(View.VISIBLE);
							kursove.setVisibility(View.GONE);
					}else if (position==1) {
						// When no runs exist, a toast is shown and the selection goes back to 0.
						// That new selection fires this listener again, and the date fields then
						// appear.
						if (kursove_arr!=null&&kursove_arr[0].length>0) {
							reldates.setVisibility(View.GONE);
							kursove.setVisibility(View.VISIBLE);
						}else if (kursove_arr==null||kursove_arr[0].length==0) {
							Toast.makeText(getApplicationContext(), getString(R.string.norundata), Toast.LENGTH_LONG).show();
							kakvodata.setSelection(0);
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			// Compares the selected label text rather than its position, because position 1 can
			// mean truck or driver depending on which lists exist in kamshof_arr. Each branch
			// swaps the kojkamshof adapter, which moves that spinner back to its list's entries.
			kakvokojkamshof.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapter, View arg1,
						int position, long arg3) {
					String sel=adapter.getSelectedItem().toString();
					
					// "All" shows only koj, so the concrete choice is always position 0 and
					// showRes skips the truck or driver lookup.
					if (sel.equals(all)) {
							ArrayAdapter<String> allad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,koj);
							allad.setDropDownViewResource(R.layout.myspinnerdrop);
							kojkamshof.setAdapter(allad);
					}else if (sel.equals(truck)) {
						if (kamionspin_arr!=null && kamionspin_arr.length>0) {
							ArrayAdapter<String> kamssad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,kamionspin_arr);
							kamssad.setDropDownViewResource(R.layout.myspinnerdrop);
							kojkamshof.setAdapter(kamssad);
						}
					}if (sel.equals(driver)) {
						if (shofspin_arr!=null && shofspin_arr.length>0) {
							ArrayAdapter<String> shofsad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,shofspin_arr);
							shofsad.setDropDownViewResource(R.layout.myspinnerdrop);
							kojkamshof.setAdapter(shofsad);
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			 // Runs on each category change. It rebuilds the date/run mode list and the order-by
			 // list for the chosen position.
			 kakvo.setOnItemSelectedListener(new OnItemSelectedListener() {

		  			@Override
		  			public void onItemSelected(AdapterView<?> adapter, View arg1,
		  					int position, long id) {
		  			
		  				// Positions 0, 15 and 16 offer only date mode. Every other position offers
		  				// both date and run mode.
		  				if (position==0||position==15||position==16) {
		  					datekurs_arr=null;
							if (datekurs_arr==null) {
								datekurs_arr=new String[1];	
								datekurs_arr[0]=date;	
							}
						}else if (position!=0||position!=15||position!=16) {
							datekurs_arr=new String[2];	
							datekurs_arr[0]=date;
							datekurs_arr[1]=run;
						}
		  				// A new mode adapter is set on every category change. This makes
		  				// kakvodata's listener fire again, which re-shows the date fields or the
		  				// run list.
		  				if (datekurs_arr!=null&&datekurs_arr.length>0) {
							datekursad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,datekurs_arr);
							datekursad.setDropDownViewResource(R.layout.myspinnerdrop);
							kakvodata.setAdapter(datekursad);
						}
		  				// Each position gets its own order-by list. Positions 21 to 28 all share
		  				// sumfuelorderby_arr, and positions above 29 match no branch and keep the
		  				// previous runordad.
		  				if (position==0) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,runorderby_arr);
						}else if (position==1) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,timerorderby_arr);
						}else if (position==2) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,checkorderby_arr);
						}else if (position==3) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,reeferorderby_arr);
						}else if (position==4) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,cartforkorderby_arr);
						}else if (position==5) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,authorityorderby_arr);
						}else if (position==6) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,fuelorderby_arr);
						}else if (position==7) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,expenseorderby_arr);
						}else if (position==8) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,distancestateorderby_arr);
						}else if (position==9) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,codorderby_arr);
						}else if (position==10) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,truckorderby_arr);
						}else if (position==11) {//trailer
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,trailerodoroedr_arr);
						}else if (position==12) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,driverorderby_arr);
						}else if (position==13) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,companyorderby_arr);
						}else if (position==14) {//odometar
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,truckodoorderby_arr);
						}else if (position==15) {//equipment
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,equipmentorderby_arr);
						}else if (position==16) {//food
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,foodorderby_arr);
						}else if (position==17) {//camera
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,snimkaorderby_arr);
						}else if (position==18) {//tehdefects
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,techdeforderby_arr);
						}else if (position==19) {//note
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,noteorderby_arr);
						}else if (position==20) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumexpensesorderby_arr);
						}else if (position==21) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==22) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==23) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==24) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==25) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==26) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==27) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==28) {
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,sumfuelorderby_arr);
						}else if (position==29) {//exportedDoc
		  					runordad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner,exporteddoc_arr);
						}
		  				if (runordad!=null) {
							runordad.setDropDownViewResource(R.layout.myspinnerdrop);
			  				orderby.setAdapter(runordad);
						}
		  			}

		  			@Override
		  			public void onNothingSelected(AdapterView<?> arg0) {
		  				
		  			}
		  		});
			// Opens the picker with "datachas" set to 0 and the current start date, and the result
			// comes back under request 3000. isdate is set so that onResume, which runs after the
			// picker closes, does not repeat the query.
			startdatesel.setOnClickListener(new OnClickListener() {						
				@Override
				public void onClick(View v) {
					Intent t=new Intent(getApplicationContext(),DateTimePick.class);
					t.putExtra("datachas", 0);
					t.putExtra("datetime", startdate);
					startActivityForResult(t,3000);
					isdate=1;
				}
			});	
			// Does the same for the end date, under request 3001, so onActivityResult can tell the
			// two dates apart.
			enddatesel.setOnClickListener(new OnClickListener() {						
				@Override
				public void onClick(View v) {
					Intent t=new Intent(getApplicationContext(),DateTimePick.class);
					t.putExtra("datachas", 0);
					t.putExtra("datetime", enddate);
					startActivityForResult(t,3001);
					isdate=1;
				}
			});	
		// Resets the saved scroll so a new search starts at the top of the list.
		but_show.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				index=0;top=0;
				 showRes();			
			}
		});
		// Shows the options panel again without clearing any filter or result, so pressing Show
		// repeats the search from the current choices.
		but_ops.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				scr1.setVisibility(View.VISIBLE);
				rel2.setVisibility(View.GONE);
			}
		});
		// Opens the detail screen of the tapped row. The category is read from the current kakvo
		// position, so it assumes the list still holds that category's last result.
		lview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos,
					long id) {
				// Saves the list position and pixel offset before leaving. The showRes call that
				// follows the return passes them to setSelectionFromTop, so the user comes back to
				// the same place.
				index=lview.getFirstVisiblePosition();
				firstChild = lview.getChildAt(0);
				top = (firstChild == null) ? 0 : firstChild.getTop();
				int kakvo_int=kakvo.getSelectedItemPosition();
				// Runs open only for a non-empty id greater than 0. The id string must parse as an
				// int, otherwise parseInt throws.
				if (kakvo_int==0) {//runs
					if (reckurs!=null&&notnul.notNull(reckurs[0][pos])) {
						int runid=Integer.parseInt(reckurs[0][pos]);
						
						if (runid>0) {
								Intent showrun=new Intent(getApplicationContext(),Show_Run.class);
								showrun.putExtra("runid", runid);
								startActivityForResult(showrun,3023);
						}
					}
				}else if (kakvo_int==1) {//Timer:
					// timer_arr and check_arr are indexed [row][column], unlike the other results.
					// So the id is read from the tapped row's column 7 for timers and column 5 for
					// checks.
					if (timer_arr!=null) {
						int tid=Integer.parseInt(timer_arr[pos][7]);
						Intent showrun=new Intent(getApplicationContext(),Show_Timer.class);
						showrun.putExtra("tid", tid);
						startActivityForResult(showrun,3002);
						
					}
				}else if (kakvo_int==2) {//Checks
					if (check_arr!=null) {
						int chid=Integer.parseInt(check_arr[pos][5]);
						Intent showrun=new Intent(getApplicationContext(),Show_Check.class);
						showrun.putExtra("chid", chid);
						startActivity(showrun);
						
					}
				}else if (kakvo_int==3) {//reeferChecks
					// The other results are [column][row]. The id sits in column 12 for reefer
					// checks, 15 for fuel and 8 for cod, and in column 0 for the rest.
					if (hlad_arr!=null) {
						int rchid=Integer.parseInt(hlad_arr[12][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Reefercheck.class);
						showrun.putExtra("rchid", rchid);
						startActivity(showrun);
						
					}
				}else if (kakvo_int==4) {//cartforklift
					if (kolmot_arr!=null) {
						int kfid=Integer.parseInt(kolmot_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Cart_Forklift.class);
						showrun.putExtra("kfid", kfid);
						startActivity(showrun);
					}
				}else if (kakvo_int==5) {//authoritychecks
					if (orgred_arr!=null) {
						int orfid=Integer.parseInt(orgred_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Authority_Check.class);
						showrun.putExtra("orfid", orfid);
						startActivity(showrun);
					}
				}else if (kakvo_int==6) {//fuel
					if (gorivo_arr!=null) {
						int gorid=Integer.parseInt(gorivo_arr[15][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Fill_Up.class);
						showrun.putExtra("gorid", gorid);
						startActivity(showrun);
					}
				}else if (kakvo_int==7) {//expenses
					if (razhod_arr!=null) {
						int razid=Integer.parseInt(razhod_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Expense.class);
						showrun.putExtra("razid", razid);
						startActivity(showrun);
					}
				}else if (kakvo_int==8) {//distance by state
					if (stated_arr!=null) {
						int statid=Integer.parseInt(stated_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Distance_By_State.class);
						showrun.putExtra("statid", statid);
						startActivity(showrun);
					}
				}else if (kakvo_int==9) {//cod
					if (cod_arr!=null) {
						int codid=Integer.parseInt(cod_arr[8][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Cod.class);
						showrun.putExtra("codid", codid);
						startActivity(showrun);
					}
				}else if (kakvo_int==10) {
					// Trucks, trailers and drivers open with request codes 3020 to 3022. When
					// those screens return RESULT_OK, onActivityResult reloads the list, as it
					// does for timers (3002), pictures (3003) and runs (3023).
					if (kamion_arr!=null) {
						int trid=Integer.parseInt(kamion_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Truck.class);
						showrun.putExtra("trid", trid);
						startActivityForResult(showrun,3020);
						
					}
				}else if (kakvo_int==11) {
					if (remarke_arr!=null) {
						int remid=Integer.parseInt(remarke_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Trailer.class);
						showrun.putExtra("remid", remid);
						startActivityForResult(showrun,3021);
						
					}
				}else if (kakvo_int==12) {
					if (shofior_arr!=null) {
						int shid=Integer.parseInt(shofior_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Driver.class);
						showrun.putExtra("shid", shid);
						startActivityForResult(showrun,3022);
						
					}
				}else if (kakvo_int==13) {
					if (firma_arr!=null) {
						int cmpid=Integer.parseInt(firma_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Company.class);
						showrun.putExtra("cmpid", cmpid);
						startActivity(showrun);
						
					}
				}else if (kakvo_int==14) {
					if (probeg_arr!=null) {
						int prbid=Integer.parseInt(probeg_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Odometer.class);
						showrun.putExtra("prbid", prbid);
						startActivity(showrun);
						
					}
				}else if (kakvo_int==15) {
					if (ekipirovka_arr!=null) {
						int eqid=Integer.parseInt(ekipirovka_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Equipment.class);
						showrun.putExtra("eqid", eqid);
						startActivity(showrun);						
					}
				}else if (kakvo_int==16) {
					if (hrana_arr!=null) {
						int hrid=Integer.parseInt(hrana_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Food.class);
						showrun.putExtra("hrid", hrid);
						startActivity(showrun);				
					}
				}else if (kakvo_int==17) {
					if (snimka_arr!=null) {
						int snid=Integer.parseInt(snimka_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Picture.class);
						showrun.putExtra("snid", snid);
						startActivityForResult(showrun,3003);					
					}
				}else if (kakvo_int==18) {
					if (tehdef_arr!=null) {
						int tdid=Integer.parseInt(tehdef_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Technical_Defect.class);
						showrun.putExtra("tdid", tdid);
						startActivity(showrun);				
					}
				}else if (kakvo_int==19) {
					if (belejka_arr!=null) {
						int blid=Integer.parseInt(belejka_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Note.class);
						showrun.putExtra("blid", blid);
						startActivity(showrun);					
					}
				}else if (kakvo_int==29) {
					if (expdoc_arr!=null) {
						int expdid=Integer.parseInt(expdoc_arr[0][pos]);
						Intent showrun=new Intent(getApplicationContext(),Show_Exported_Doc.class);
						showrun.putExtra("expdocid", expdid);
						startActivity(showrun);					
					}
				}
			}
		});
	}
	/*shows*/
	private void showRes(){
		// Gathers every filter from the spinners and date fields, runs the query for the selected
		// category and shows its rows. It is called by the Show button, after a detail screen
		// returns RESULT_OK, and from onResume.
		int kakvo_int=kakvo.getSelectedItemPosition();
		 int kursidpo=kakvodata.getSelectedItemPosition();
		 String kursid_str=null;
		 int kursid=0;
		 // The run id is read from the run spinner whenever runs exist, even in date mode, and is
		 // passed along with kursidpo, the mode position. It stays 0 when there are no runs or the
		 // id is empty.
		 if (kursove_arr!=null&&kursove_arr[0].length>0) {
			 kursid_str=kursove_arr[0][kursove.getSelectedItemPosition()];
		}
		 if (notnul.notNull(kursid_str)) {
			 kursid=Integer.parseInt(kursid_str);
		}
		 int kakvokojkamshof=this.kakvokojkamshof.getSelectedItemPosition();
		 int kojkamshof=this.kojkamshof.getSelectedItemPosition(),kojkamshofkakvo=0;
		 String kojkamshof_str=null;
		// Turns the chosen position into a truck or driver id; position 0 ("all") leaves it at 0.
		// For example, if column 0 of kamions_arr holds {"7","9"} and the second truck (position
		// 2) is chosen, this reads kamions_arr[0][1] and gives 9.
		if (kojkamshof>0) {
			if (kamionspin_arr!=null&&shofspin_arr!=null&&kamionspin_arr.length>0&&shofspin_arr.length>0) {
				// When both lists exist, position 1 of kakvokojkamshof means truck and position 2
				// means driver, matching the order of kamshof_arr.
				if (kakvokojkamshof==1) {
					kojkamshof_str=kamions_arr[0][kojkamshof-1];
					if (notnul.notNull(kojkamshof_str)) {
						kojkamshofkakvo=Integer.parseInt(kojkamshof_str);
					}
				}else if (kakvokojkamshof==2) {
					kojkamshof_str=shofiors_arr[0][kojkamshof-1];
					if (notnul.notNull(kojkamshof_str)) {
						kojkamshofkakvo=Integer.parseInt(kojkamshof_str);
					}
				}
			}else if (kamionspin_arr==null||kamionspin_arr.length==0) {
				if (shofspin_arr!=null&&shofspin_arr.length>0) {
					kojkamshof_str=shofiors_arr[0][kojkamshof-1];
					if (notnul.notNull(kojkamshof_str)) {
						kojkamshofkakvo=Integer.parseInt(kojkamshof_str);
					}
					kakvokojkamshof=2;
				}
			}else if (shofspin_arr==null||shofspin_arr.length==0) {
				if (kamionspin_arr!=null&&kamionspin_arr.length>0) {
					kojkamshof_str=kamions_arr[0][kojkamshof-1];
					if (notnul.notNull(kojkamshof_str)) {
						kojkamshofkakvo=Integer.parseInt(kojkamshof_str);
					}
					kakvokojkamshof=1;
				}
			}
		}
		// orderbyint is the position in the category's order-by list and ascdesc is the position
		// in the ascending/descending list. Both are passed unchanged to the helper queries.
		int orderbyint= orderby.getSelectedItemPosition();
		int ascdesc=incrdecr.getSelectedItemPosition();
		 // Every branch follows one pattern. It runs the query with the same eight filters; a
		 // non-empty result gets an adapter, a header and the results panel. A null result shows
		 // noresultsfound with the list hidden. A non-null result with no rows matches neither
		 // branch, so the screen stays as it was.
		 if (kakvo_int==0) {
			 reckurs=kurs_obj.allRunsShow(startdate,enddate,kursidpo,kursid,kakvokojkamshof,kojkamshofkakvo,orderbyint,ascdesc);
				// reckurs is [column][row], so its row count is reckurs[0].length. The header text
				// is taken from cell [2][0] of the result itself.
				if (reckurs!=null&&reckurs[0].length>0) {
					kad=new Ad_Run1small(getApplicationContext(), reckurs,reckurs[0]);
					lview.setAdapter(kad);
					tinfo.setText(reckurs[2][0]);
					lview.setVisibility(View.VISIBLE);
					scr1.setVisibility(View.GONE);
					rel2.setVisibility(View.VISIBLE);
				}else if (reckurs==null) {
					scr1.setVisibility(View.GONE);
					rel2.setVisibility(View.VISIBLE);
					lview.setVisibility(View.GONE);
					tinfo.setText(noresultsfound);
				}
		}else if (kakvo_int==1) {//Timer:
			// timer_arr is [row][column], so its length is the row count, and tarr is a
			// null-filled array of that size handed to the adapter. The header comes from a second
			// query, showTimerAllSum, called with the same filters.
			timer_arr=tajmer_obj.showTimerAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
			if (timer_arr!=null&&timer_arr.length>0) {
				String[] tarr=new String[timer_arr.length];
				// The adapter depends on the sort direction: position 1 uses Ad_Fuel_small2 and 0
				// uses the reverse adapter. Any other value keeps the previous kad.
				if (ascdesc==1) {
					kad=new Ad_Fuel_small2(getApplicationContext(), timer_arr,tarr);
				}else if (ascdesc==0) {
					kad=new Ad_Fuel_small2reverse(getApplicationContext(), timer_arr,tarr);
				}
				lview.setAdapter(kad);
				tinfo.setText(tajmer_obj.showTimerAllSum(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc));
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			}else if (timer_arr==null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		}else if (kakvo_int==2) {//Checks:
			// Checks are also [row][column]. Their header comes from showChecksAllStat, called
			// with the same filters.
			check_arr=check_obj.showChecksAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
			if (check_arr!=null&&check_arr.length>0) {
				String[] tarr=new String[check_arr.length];
				kad=new Ad_Expenses_small(getApplicationContext(), check_arr,tarr);
				lview.setAdapter(kad);
				tinfo.setText(check_obj.showChecksAllStat(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc));
				lview.setVisibility(View.VISIBLE);
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			}else if (check_arr==null) {
				scr1.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
				lview.setVisibility(View.GONE);
				tinfo.setText(noresultsfound);
			}
		
	}else if (kakvo_int==3) {//Hladilnichecks
		// From here the results are [column][row] again, and each header is a fixed cell in row 0:
		// column 11 for reefer checks, 7 for cart/forklift, 12 for authority checks, 14 for fuel,
		// and so on per category.
		hlad_arr=hlad_obj.showHladChecksAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (hlad_arr!=null&&hlad_arr[0].length>0) {
			String[] tarr=new String[hlad_arr[0].length];
			kad=new Ad_ShowHlad_small(getApplicationContext(), hlad_arr,tarr);
			lview.setAdapter(kad);
			tinfo.setText(hlad_arr[11][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (hlad_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==4) {//kolmoti:
		kolmot_arr=kolmot_obj.showChecksAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (kolmot_arr!=null&&kolmot_arr[0].length>0) {
			String[] tarr=new String[kolmot_arr[0].length];
			kad=new Ad_Kolmot_small(getApplicationContext(), kolmot_arr,tarr);
			lview.setAdapter(kad);
			tinfo.setText(kolmot_arr[7][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (kolmot_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==5) {
		orgred_arr=orgred_obj.showChecksAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (orgred_arr!=null&&orgred_arr[0].length>0) {
			kad=new Ad_Authorities_small(getApplicationContext(), orgred_arr,orgred_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(orgred_arr[12][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (orgred_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==6) {//Fuel
		gorivo_arr=gorivo_obj.showFuelAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (gorivo_arr!=null&&gorivo_arr[0].length>0) {
			kad=new Ad_Fuel_smallShow(getApplicationContext(),gorivo_arr,gorivo_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(gorivo_arr[14][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (gorivo_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==7) {//expenses
		razhod_arr=razhod_obj.showExpensesAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (razhod_arr!=null&&razhod_arr[0].length>0) {
			kad=new Ad_Expenses_smallShow(getApplicationContext(), razhod_arr,razhod_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(razhod_arr[11][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (razhod_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==8) {//distance by state:
		stated_arr=stated_obj.showDisByStateAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (stated_arr!=null&&stated_arr[0].length>0) {
			kad=new Ad_DistByState_smallShow(getApplicationContext(), stated_arr,stated_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(stated_arr[11][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (stated_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==9) {//cod
		cod_arr=cod_obj.showCodsAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (cod_arr!=null&&cod_arr[0].length>0) {
			kad=new Ad_Cod_smallShow(getApplicationContext(), cod_arr,cod_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(cod_arr[7][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (cod_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==10) {//Trucks:
		kamion_arr=kamion_obj.showKamioniAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (kamion_arr!=null&&kamion_arr[0].length>0) {
			kad=new Ad_Kamioni_smallShow(getApplicationContext(), kamion_arr,kamion_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(kamion_arr[5][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (kamion_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==11) {//Remarke:
		remarke_arr=remarke_obj.showRemarketaAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (remarke_arr!=null&&remarke_arr[0].length>0) {
			// Trailer results reuse the truck list adapter and take their header from column 5, as
			// trucks do.
			kad=new Ad_Kamioni_smallShow(getApplicationContext(), remarke_arr,remarke_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(remarke_arr[5][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (remarke_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==12) {//Driver:
		shofior_arr=shofior_obj.showShofioriAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (shofior_arr!=null&&shofior_arr[0].length>0) {
			kad=new Ad_Shofiori_smallShow(getApplicationContext(), shofior_arr,shofior_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(shofior_arr[4][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (shofior_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==13) {//Company:
		firma_arr=firma_obj.showFirmiAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (firma_arr!=null&&firma_arr[0].length>0) {
			kad=new Ad_Firmi_smallShow(getApplicationContext(), firma_arr,firma_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(firma_arr[7][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (firma_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==14) {//Odometer:
		probeg_arr=probeg_obj.showPrboegsAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (probeg_arr!=null&&probeg_arr[0].length>0) {
			kad=new Ad_KamionProbeg_smallShow(getApplicationContext(), probeg_arr,probeg_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(probeg_arr[7][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (probeg_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==15) {//Equipment:
		ekipirovka_arr=ekipirovka_obj.showEkipirovkaAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (ekipirovka_arr!=null&&ekipirovka_arr[0].length>0) {
			kad=new Ad_Ekippirovka_smallShow(getApplicationContext(), ekipirovka_arr,ekipirovka_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(ekipirovka_arr[9][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (ekipirovka_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==16) {//Food:
		hrana_arr=hrana_obj.showHranaAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (hrana_arr!=null&&hrana_arr[0].length>0) {
			kad=new Ad_Hrana_smallShow(getApplicationContext(), hrana_arr,hrana_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(hrana_arr[10][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (hrana_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==17) {//Snimki:
		snimka_arr=snimka_obj.showSnimkiAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (snimka_arr!=null&&snimka_arr[0].length>0) {
			kad=new Ad_Snimki3small(getApplicationContext(), snimka_arr,snimka_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(snimka_arr[4][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (snimka_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==18) {//TehnDefective:
		tehdef_arr=tehdef_obj.showTechdefAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (tehdef_arr!=null&&tehdef_arr[0].length>0) {
			kad=new Ad_TechDef_smallShow(getApplicationContext(), tehdef_arr,tehdef_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(tehdef_arr[7][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (tehdef_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==19) {//tetradki:
		belejka_arr=belejka_obj.showBelejkiAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (belejka_arr!=null&&belejka_arr[0].length>0) {
			kad=new Ad_Notes_smallShow(getApplicationContext(), belejka_arr,belejka_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(belejka_arr[6][0]);
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (belejka_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==20) {//ShowSumExsp
		// Positions 20 to 25 return one-dimensional arrays of summary lines. These are shown with
		// Ad_SumShow_Small under a header taken from string resources rather than from the result.
		sumexpenses_arr=razhod_obj.showSumExpensesAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (sumexpenses_arr!=null&&sumexpenses_arr.length>0) {
			kad=new Ad_SumShow_Small(getApplicationContext(), sumexpenses_arr);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.sumexpenses).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (sumexpenses_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==21) {//Fuel
		sumfuel_arr=gorivo_obj.showSumFuelAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (sumfuel_arr!=null&&sumfuel_arr.length>0) {
			kad=new Ad_SumShow_Small(getApplicationContext(),sumfuel_arr);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.sumfuel).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (sumfuel_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==22) {//sumtotalexp.
		// The total-expenses summary comes from the custom query helper, not from a category
		// helper.
		sumexpensestotal_arr=customq_obj.showSumTotalExpensesAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (sumexpensestotal_arr!=null&&sumexpensestotal_arr.length>0) {
			kad=new Ad_SumShow_Small(getApplicationContext(),sumexpensestotal_arr);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.sumtotalexpenses).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (sumexpensestotal_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==23) {
		sumrunstotal_arr=kurs_obj.showSumRunsAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (sumrunstotal_arr!=null&&sumrunstotal_arr.length>0) {
			kad=new Ad_SumShow_Small(getApplicationContext(),sumrunstotal_arr);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.sumtotalruns).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (sumrunstotal_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==24) {
		sumcodstotal_arr=cod_obj.showSumCodsAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (sumcodstotal_arr!=null&&sumcodstotal_arr.length>0) {
			kad=new Ad_SumShow_Small(getApplicationContext(),sumcodstotal_arr);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.sumtotalcod).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (sumcodstotal_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==25) {
		sumdistancestate_arr=stated_obj.showSumDisByStateAll(startdate,enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (sumdistancestate_arr!=null&&sumdistancestate_arr.length>0) {
			kad=new Ad_SumShow_Small(getApplicationContext(),sumdistancestate_arr);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.sumdistancebystate).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (sumdistancestate_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==26) {//timer, last 40 days
		// Positions 26 to 28 return two-dimensional results for the timer. Position 26 checks row
		// 0's length, while 27 and 28 check only the outer length before reading element [0].
		last40days_arr=tajmer_obj.last40daysDriving(startdate, enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (last40days_arr!=null&&last40days_arr[0].length>0) {
			kad=new Ad_timer_small7days(getApplicationContext(), last40days_arr,last40days_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.timerlast40days).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (last40days_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==27) {//timer recap US
		recapus7_arr=tajmer_obj.sumTimerUSCASum(startdate, enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (recapus7_arr!=null&&recapus7_arr.length>0) {
			kad=new Ad_SumShowRecapT_Small(getApplicationContext(), recapus7_arr,recapus7_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.timerrecapus7).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (recapus7_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==28) {//timer recap EU
		recapeu_arr=tajmer_obj.sumTimerEUSum(startdate, enddate, kursidpo, kursid, kakvokojkamshof, kojkamshofkakvo, orderbyint, ascdesc);
		if (recapeu_arr!=null&&recapeu_arr.length>0) {
			kad=new Ad_SumShowRecapT_Small(getApplicationContext(), recapeu_arr,recapeu_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.timerrecapeu).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (recapeu_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}else if (kakvo_int==29) {//exported DOC 
		// The exported-document query takes only the dates and the sort order. The run and
		// truck/driver filters do not affect this list.
		expdoc_arr=exportedDoc_obj.showAllDocuments(startdate, enddate,orderbyint, ascdesc);
		if (expdoc_arr!=null&&expdoc_arr[0].length>0) {
			kad=new Ad_ExportedDoc_small(getApplicationContext(), expdoc_arr,expdoc_arr[0]);
			lview.setAdapter(kad);
			tinfo.setText(getString(R.string.exporteddocument).toUpperCase());
			lview.setVisibility(View.VISIBLE);
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
		}else if (expdoc_arr==null) {
			scr1.setVisibility(View.GONE);
			rel2.setVisibility(View.VISIBLE);
			lview.setVisibility(View.GONE);
			tinfo.setText(noresultsfound);
		}
	}
		// Scrolls to the saved place. After the Show button this is position 0 at offset 0; after
		// a detail screen it is the position saved on the last tap. It runs even when no results
		// were found.
		lview.setSelectionFromTop(index, top);
		// Marks that a result has been shown, so later onResume calls refresh the list.
		res_int=1;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A picked start date is kept raw in startdate for the queries and shown formatted by
		// tdforms.data. A null or empty extra leaves the previous date and label as they were.
		if (requestCode==3000&&resultCode==RESULT_OK) {
			String date=data.getStringExtra("date");
			
			if (notnul.notNull(date)) {
				startdate=date;
				String sett=tdforms.data(date);
				startdatesel.setText(sett);
			}
		}else if (requestCode==3000&&resultCode==RESULT_CANCELED) {
			startdatesel.setText(selectdate);
			startdate=null;
		}if (requestCode==3001&&resultCode==RESULT_OK) {
			String date=data.getStringExtra("date");
			if (notnul.notNull(date)) {
				enddate=date;
				String sett=tdforms.data(date);
				enddatesel.setText(sett);
			}
		}else if (requestCode==3001&&resultCode==RESULT_CANCELED) {
			enddatesel.setText(selectdate);
			enddate=null;
			
		}if ((requestCode==3002||requestCode==3003||requestCode==3020||requestCode==3021||requestCode==3022||requestCode==3023)&&resultCode==RESULT_OK) {
			showRes();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show, menu);
		// Returning true makes the inflated menu available to the activity.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// Every item is left to the default handling of the parent activity.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the last query whenever the screen comes back, but only once a result has been
		// shown and not right after a date picker. In the date-picker case it clears isdate, so
		// the next return refreshes normally.
		if (res_int>0&&isdate==0) {
			showRes();//last response
		}else{
			isdate=0;
		}
	}

	/**A fragment containing a simple view.*/
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates show_frag without attaching it. Passing container and false lets the layout
			// take its size parameters from the parent, which adds the view itself.
			View rootView = inflater.inflate(R.layout.show_frag, container,
					false);
			return rootView;
		}
	}
	
}
